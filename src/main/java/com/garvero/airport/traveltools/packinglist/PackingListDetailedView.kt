/*
 * Shows one trip's packing list in a RecyclerView and lets the user tick items, add items and
 * categories, collapse categories and delete items, categories or the whole list. packList holds
 * the full list as one flat items array of category rows, item rows and per-category placeholder
 * rows. listArray is the filtered copy the adapter draws, rebuilt by refreshRecyclerView. Each
 * edit calls DatabaseHandler first, changes packList only when that call reports success, then
 * redraws through updateProgress and refreshRecyclerView. packList is kept across recreation as
 * JSON in the saved instance state.
 */
package com.garvero.airport.traveltools.packinglist

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.binaryfork.spanny.Spanny
import com.garvero.airport.common.DateDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.garvero.airport.R
import com.garvero.airport.common.Constants
import com.garvero.airport.common.PackingList
import com.garvero.airport.common.PackingListCategory
import com.garvero.airport.common.PackingListItem
import com.garvero.airport.common.PackingListItemType
import com.garvero.airport.common.alert
import com.garvero.airport.common.hideKeyboard
import com.garvero.airport.common.logd
import com.garvero.airport.common.noButton
import com.garvero.airport.common.showKeyboard
import com.garvero.airport.common.yesButton
import com.garvero.airport.database.DatabaseHandler
import com.garvero.airport.databinding.FragmentPackingListDetailedViewBinding
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Acts as the adapter's listener, so row actions (tick, add, collapse, delete) come back through
 * the overrides below.
 */
class PackingListDetailedView : Fragment(),
    PackingListDetailedRecyclerAdapter.PackingListDetailedListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; binder's !! throws if it is read outside
     * that window.
     */
    private var _binder: FragmentPackingListDetailedViewBinding? = null
    private val binder get() = _binder!!
    lateinit var db: DatabaseHandler
    var packList = PackingList()
    /**
     * This same list object is handed to the adapter, so it must be cleared and refilled in place,
     * never reassigned.
     */
    var listArray = arrayListOf<PackingListItem>()
    lateinit var adapter: PackingListDetailedRecyclerAdapter
    /**
     * Formats a date as two-digit day plus short month, for example "05 Mar".
     */
    val dfDayMonth: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM")

    companion object {
        @JvmStatic fun newInstance(): PackingListDetailedView {
            return PackingListDetailedView()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        db =
            DatabaseHandler(requireContext())
        // Restores packList from the "packlist" JSON written by onSaveInstanceState; the !! throws
        // if a saved bundle lacks that key, and an empty string keeps the default list.
        savedInstanceState?.let { bundle ->
            bundle.getString("packlist")!!.let { json ->
                if (json.isNotEmpty()) {
                    // ZonedDateTime fields need the registered DateDeserializer to be rebuilt from
                    // JSON.
                    val gson =
                        GsonBuilder().registerTypeAdapter(ZonedDateTime::class.java, DateDeserializer())
                            .create()
                    packList = gson.fromJson(json, PackingList::class.java)
                }
            }
        }
        _binder =
            FragmentPackingListDetailedViewBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binder = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the whole in-memory list, including unsaved collapse state held in categories,
        // under the key onCreateView reads.
        outState.putString("packlist", Gson().toJson(packList))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binder.packDetailedList.layoutManager =
            LinearLayoutManager(requireContext())
        // The adapter must exist before updateData runs, because refreshRecyclerView calls
        // notifyDataSetChanged on it.
        adapter = PackingListDetailedRecyclerAdapter(listArray, requireContext())
        adapter.listener = this
        binder.packDetailedList.adapter = adapter
        binder.packDetailedTripMenuNew.setOnClickListener {
            showAddCategory()
        }
        binder.packDetailedTripMenuDelete.setOnClickListener {
            deletePackingList()
        }
        // Returning false lets the default editor action still run; blank or whitespace-only names
        // are ignored here and on the save button.
        binder.packDetailedNewCategoryName.setOnEditorActionListener { _, _, _ ->
            if (binder.packDetailedNewCategoryName.text.toString().trim() != "") {
                saveNewCategory()
            }
            false
        }
        binder.packDetailedNewCategorySave.setOnClickListener {
            if (binder.packDetailedNewCategoryName.text.toString().trim() != "") {
                saveNewCategory()
            }
        }
        updateData()
    }

    private fun updateData() {
        binder.packDetailedTripName.text = packList.title
        binder.packDetailedTripDates.text = String.format("%s - %s",
            dfDayMonth.format(packList.startDate), dfDayMonth.format(packList.endDate)
        )
        updateProgress()
        refreshRecyclerView()
    }

    /**
     * Keeps every row of an expanded category but only the category row of a collapsed one.
     * Example: rows [cat A, item, placeholder] with A collapsed become just [cat A]. The category
     * is looked up by catArrIndex, so that index must match its position in packList.categories.
     */
    private fun refreshRecyclerView() {
        listArray.clear()
        for (i in 0 until packList.items.size) {
            if (packList.categories[packList.items[i].catArrIndex].isCollapsed) {
                if (packList.items[i].type == PackingListItemType.LIST_CATEGORY) {
                    listArray.add(packList.items[i])
                }
            } else {
                listArray.add(packList.items[i])
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Counts only LIST_ITEM rows, so category and placeholder rows never affect progress. Example:
     * 3 of 4 ticked gives 75, shown as "3 / 4 (75%)" with the bar at 75; with no items percent
     * stays 0 instead of dividing by zero.
     */
    private fun updateProgress() {
        var total = 0
        var checked = 0
        for (i in 0 until packList.items.size) {
            if (packList.items[i].type == PackingListItemType.LIST_ITEM) {
                total++
                if (packList.items[i].isChecked) {
                    checked++
                }
            }
        }
        var percent = 0F
        if (total > 0) {
            percent = (checked.toFloat() / total) * 100F
        }
        logd("percent: $percent")
        binder.packDetailedProgressText.text = Spanny(
            String.format("%d / %d", checked, total), StyleSpan(Typeface.NORMAL)
        ).append(String.format(" (%.0f%%)", percent), StyleSpan(Typeface.BOLD),
            ForegroundColorSpan(Color.BLACK))
        binder.packDetailedProgressBar.progress = percent.toInt()
    }

    override fun packingListItemChecked(item: PackingListItem, position: Int) {
        super.packingListItemChecked(item, position)
        if (item.type == PackingListItemType.LIST_ITEM) {
            // Only the progress is redrawn here; the list rows are left as the adapter already
            // shows them.
            if (db.togglePackingListItem(item)) {
                logd("toggle")
                updateProgress()
            }
        }
    }

    override fun packingListAddItem(item: PackingListItem, itemText: String, position: Int) {
        super.packingListAddItem(item, itemText, position)
        val newID =
            db.addPackingListItem(packList.tripID, item.categoryID, itemText)
        // An ID below 1 is treated as a failed insert, and nothing changes in memory.
        if (newID >= 1) {
            logd("$itemText added with ID $newID")
            val addItem = PackingListItem(itemText)
            addItem.isChecked = false
            addItem.catArrIndex = item.catArrIndex
            addItem.categoryID = item.categoryID
            addItem.itemID = newID.toString()
            addItem.type = PackingListItemType.LIST_ITEM
            // Inserting at the placeholder's index pushes the placeholder down, so the new item
            // lands last among its category's items.
            packList.items.add(getInsertPosition(item.categoryID), addItem)
            updateProgress()
            refreshRecyclerView()
        }
    }

    /**
     * Finds the index of the category's placeholder row; if none exists it returns 0, which would
     * put the item at the top of the list.
     */
    fun getInsertPosition(categoryId: String): Int { //returns end of category location for inserting new item
        val size = packList.items.size
        for (i in 0 until size) {
            if (packList.items[i].categoryID == categoryId && packList.items[i].type == PackingListItemType.LIST_NEWPLACEHOLDER) {
                return i
            }
        }
        return 0
    }

    override fun toggleCategory(
        categoryId: String,
        catArrayIndex: Int,
        collapse: Boolean,
        position: Int
    ) {
        super.toggleCategory(categoryId, catArrayIndex, collapse, position)
        // The collapse flag is stored in the database first and mirrored into packList only on
        // success.
        if (db.toggleCategory(packList.tripID, categoryId, collapse)) {
            packList.categories[catArrayIndex].isCollapsed = collapse
            try {
                hideKeyboard()
            } catch (e: Exception) { }
            refreshRecyclerView()
        }
    }

    // slides in the new category card and opens the keyboard
    private fun showAddCategory() {
        // Starts the card above its shown position by twice Constants.dpHeight, then animates it
        // down to 90.
        binder.packDetailedNewCategoryCard.translationY =
            -(Constants.dpHeight * 2F)
        binder.packDetailedNewCategoryFrame.visibility = View.VISIBLE
        binder.packDetailedNewCategoryCard.animate().translationY(90F)
        binder.packDetailedNewCategoryName.showKeyboard()
    }

    private fun hideAddCategory() {
        binder.packDetailedNewCategoryCard.animate().translationY(
            -(Constants.dpHeight * 2F)
        )
        // The frame is hidden at once, so the slide-up animation started just before is not seen.
        binder.packDetailedNewCategoryFrame.visibility = View.GONE
    }

    private fun saveNewCategory() {
        val name = binder.packDetailedNewCategoryName.text.toString()
        val catId =
            db.addCategory(packList.tripID, name)
        if (catId >= 1) {
            val cat = PackingListCategory(name)
            cat.categoryID = catId.toString()
            // Read before the add, this is the new category's index in categories, which both new
            // rows carry as catArrIndex.
            val index = packList.categories.size
            packList.categories.add(cat)
            val catItem = PackingListItem(name)
            catItem.categoryID = catId.toString()
            catItem.catArrIndex = index
            catItem.type = PackingListItemType.LIST_CATEGORY
            packList.items.add(catItem)
            val placeHolder = PackingListItem()
            placeHolder.categoryID = catId.toString()
            placeHolder.catArrIndex = index
            placeHolder.type = PackingListItemType.LIST_NEWPLACEHOLDER
            // The placeholder after the category row marks where getInsertPosition will put this
            // category's items.
            packList.items.add(placeHolder)
            updateProgress()
            refreshRecyclerView()
            // After 250 ms the card and keyboard are hidden and the list scrolls to the new
            // category's last row. Exceptions are swallowed, for example binder throwing if the
            // view was destroyed meanwhile.
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    hideAddCategory()
                    hideKeyboard()
                    binder.packDetailedList.scrollToPosition(listArray.size - 1)
                } catch (e: Exception) { }
            }, 250)
        }
    }

    override fun deletePackingListItem(item: PackingListItem) {
        super.deletePackingListItem(item)
        try {
            hideKeyboard()
        } catch (e: Exception) {
            logd("Hide Keyboard error on deletePackingListItem: ${e.localizedMessage}")
        }
        if (db.deletePackingListItem(packList.tripID, item.itemID)) {
            // Removes the first row equal to the given item.
            packList.items.remove(item)
            updateProgress()
            refreshRecyclerView()
        }
    }

    override fun deletePackingListCategory(item: PackingListItem) {
        super.deletePackingListCategory(item)
        try {
            hideKeyboard()
        } catch (e: Exception) {
            logd("Hide Keyboard error on deletePackingListCategory: ${e.localizedMessage}")
        }
        // Rather than removing rows and the category entry here, the whole list is reloaded from
        // the database by trip ID, which replaces packList and every catArrIndex with what the
        // database returns.
        if (db.deletePackingListCategory(packList.tripID, item.categoryID)) {
            val tripId = packList.tripID
            packList = PackingList()
            packList = db.getPackingList(tripId)
            updateProgress()
            refreshRecyclerView()
        }
    }

    /**
     * Asks for confirmation with the list title formatted into the message; the screen is popped
     * off the back stack only if the database delete succeeds, and No just closes the dialog.
     */
    fun deletePackingList() {
        try {
            hideKeyboard()
        } catch (e: Exception) {
            logd("Hide Keyboard error on deletePackingList: ${e.localizedMessage}")
        }
        requireContext().alert(
            String.format(
                getString(R.string.confirmdeletepackinglist),
                packList.title
            ), ""
        ) {
            yesButton {
                if (db.deletePackingListTrip(packList.tripID)) {
                    parentFragmentManager.popBackStack() //navigate back
                }
            }
            noButton { }
        }.show()
    }
}
