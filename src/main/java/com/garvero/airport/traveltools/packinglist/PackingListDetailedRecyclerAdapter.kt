/*
 * Shows a packing list as one flat list of category headers, checkable items and "add new" text
 * rows. Each row's layout comes from its PackingListItem type. getItemViewType maps the type to a
 * view-type constant, onCreateViewHolder inflates the matching binding, and onBindViewHolder casts
 * the holder and binds it. Collapsing, checking, adding and deleting are all passed to listener.
 * The adapter itself changes only isCollapsed and isChecked on items. Two fonts are loaded once in
 * the constructor and shared by every item row.
 */
package com.garvero.airport.traveltools.packinglist

import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.garvero.airport.R
import com.garvero.airport.common.PackingListItem
import com.garvero.airport.common.PackingListItemType
import com.garvero.airport.common.hideKeyboard
import com.garvero.airport.common.logd
import com.garvero.airport.databinding.RowPackingDetailedListAddnewBinding
import com.garvero.airport.databinding.RowPackingDetailedListCategoryBinding
import com.garvero.airport.databinding.RowPackingDetailedListItemBinding

class PackingListDetailedRecyclerAdapter(
    private val items : ArrayList<PackingListItem>, activityContext : Context

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be set before the user touches any row, since every click handler calls it.
     */
    lateinit var listener : PackingListDetailedListener
    val ctx = activityContext;

    /**
     * Loaded once so each bind reuses the same Typeface. The semibold font marks unchecked items
     * and the regular font marks checked ones.
     */
    val ralewayBold = ResourcesCompat.getFont(activityContext, R.font.raleway_semibold);
    val raleway = ResourcesCompat.getFont(activityContext, R.font.raleway);

    /**
     * Any item type other than a category or a new-item placeholder is treated as VIEWTYPE_ITEM.
     */
    val VIEWTYPE_CATEGORY = 1
    val VIEWTYPE_ITEM = 2
    val VIEWTYPE_ADDNEW = 3

    /**
     * Every method has an empty default body, so an implementer overrides only the callbacks it
     * needs.
     */
    interface PackingListDetailedListener {
        fun packingListItemChecked(item : PackingListItem, position : Int) {};
        fun packingListAddItem(item : PackingListItem, itemText : String, position : Int) {};
        fun deletePackingListItem(item : PackingListItem) {};
        fun deletePackingListCategory(item : PackingListItem) {};
        fun toggleCategory(categoryId : String, catArrayIndex : Int, collapse : Boolean, position: Int) {}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val viewHolder : RecyclerView.ViewHolder

        if (viewType == VIEWTYPE_CATEGORY) {

            val binding = RowPackingDetailedListCategoryBinding.inflate(
                LayoutInflater.from(parent.context),parent,false
            );

            viewHolder = PackingDetailedCategoryViewHolder(binding);

        } else if (viewType == VIEWTYPE_ADDNEW) {

            val binding = RowPackingDetailedListAddnewBinding.inflate(
                LayoutInflater.from(parent.context),parent,false
            );

            viewHolder = PackingDetailedAddNewViewHolder(binding);

        } else {

            val binding = RowPackingDetailedListItemBinding.inflate(
                LayoutInflater.from(parent.context),parent,false
            );

            viewHolder = PackingDetailedItemViewHolder(binding);

        }

        return viewHolder;
    }

    override fun getItemViewType(position: Int): Int {

        return if (items[position].type == PackingListItemType.LIST_CATEGORY) { VIEWTYPE_CATEGORY }
        else if (items[position].type == PackingListItemType.LIST_NEWPLACEHOLDER) { VIEWTYPE_ADDNEW }
        else { VIEWTYPE_ITEM }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val data = items[position];


        // These casts are valid because they test the same item types that getItemViewType used to
        // pick the holder class.
        if (data.type == PackingListItemType.LIST_CATEGORY) {
            (holder as PackingDetailedCategoryViewHolder).bind(data, position);
        } else if (data.type == PackingListItemType.LIST_NEWPLACEHOLDER) {
            (holder as PackingDetailedAddNewViewHolder).bind(data, position);
        } else {
            (holder as PackingDetailedItemViewHolder).bind(data, position);
        }

    }

    override fun getItemCount(): Int {
        return items.size;
    }

    inner class PackingDetailedCategoryViewHolder(
        private val binder : RowPackingDetailedListCategoryBinding
    ): RecyclerView.ViewHolder(binder.root){

        fun bind(item : PackingListItem, position: Int){

            // If binding throws, the error is logged and the row is left partly bound.
            try {

                binder.rowPackDetailedCatTitle.text = item.title

                //setup collapsiblity
                if (item.isCollapsed) {
                    binder.rowPackDetailedCatCollapse.setImageResource(R.drawable.ic_arrow_filled_right)
                } else {
                    binder.rowPackDetailedCatCollapse.setImageResource(R.drawable.ic_arrow_filled_down)
                }

                binder.rowPackDetailedCatRoot.setOnClickListener{
                    //toggle category collapse
                    item.isCollapsed = !item.isCollapsed;
                    listener.toggleCategory(item.categoryID, item.catArrIndex, item.isCollapsed, position);
                }

                // menu item onclick
                binder.rowPackDetailedCatMenu.setOnClickListener{
                    //delete category
                    listener.deletePackingListCategory(item);
                }

            } catch (e: Exception) {
                logd("Bind Data Error " + e)
            }

        }
    }

    inner class PackingDetailedAddNewViewHolder(
        private val binder : RowPackingDetailedListAddnewBinding
    ): RecyclerView.ViewHolder(binder.root){

        fun bind(item : PackingListItem, position: Int){

            try {

                //set action to create new item
                binder.rowPackDetailedAddnewText.setOnEditorActionListener { _: TextView?, _: Int, _: KeyEvent? ->

                    val newItemText = binder.rowPackDetailedAddnewText.text.toString().trim();

                    // Trimming first means input that is empty or only whitespace never adds an
                    // item.
                    if ( newItemText != "") {

                        listener.packingListAddItem(item, newItemText, position);

                        //clear values
                                Handler(Looper.getMainLooper()).postDelayed({
                        // Runs 300 ms later on the main thread, after the listener has been
                        // called, to clear the field and hide the keyboard.
                        binder.rowPackDetailedAddnewText.setText("")

                        binder.rowPackDetailedAddnewText.hideKeyboard()
                                }, 300)
                    }

                    false
                }

            } catch (e: Exception) {
            }

        }
    }

    inner class PackingDetailedItemViewHolder(
        private val binder : RowPackingDetailedListItemBinding
    ): RecyclerView.ViewHolder(binder.root){

        fun bind(item : PackingListItem, position: Int){

            try {

                // Remove listener early to avoid firing while binding
                binder.rowPackDetailedItemCheckbox.setOnCheckedChangeListener(null)

                // Set while no listener is attached, so restoring a recycled row's state does not
                // report a check change for the new item.
                binder.rowPackDetailedItemCheckbox.isChecked = item.isChecked;

                // modifyCheckBox reads the checkbox's current state, so it must run after
                // isChecked has been set above.
                modifyCheckBox();

                binder.rowPackDetailedItemCheckbox.text = item.title

                //checkbox on click
                binder.rowPackDetailedItemCheckbox.setOnCheckedChangeListener { _, isChecked ->
                    items[position].isChecked = isChecked;

                    modifyCheckBox();

                    listener.packingListItemChecked(item, position);
                }

                // menu item onclick
                binder.rowPackDetailedItemMenu.setOnClickListener{

                    listener.deletePackingListItem(item);

                }


            } catch (e: Exception) {
            }

        }

        /**
         * Checked rows use the regular font and are struck through. Unchecked rows use semibold,
         * and the and-inv clears only the strike-through bit, so other paint flags are kept.
         */
        private fun modifyCheckBox() {

            if (binder.rowPackDetailedItemCheckbox.isChecked) {
                binder.rowPackDetailedItemCheckbox.typeface = raleway
                binder.rowPackDetailedItemCheckbox.paintFlags = binder.rowPackDetailedItemCheckbox.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                binder.rowPackDetailedItemCheckbox.typeface = ralewayBold
                binder.rowPackDetailedItemCheckbox.paintFlags = binder.rowPackDetailedItemCheckbox.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }

        }
    }

}
