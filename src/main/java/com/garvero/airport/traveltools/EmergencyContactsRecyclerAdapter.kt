/*
 * Shows emergency contacts as a list, one row per Contacts item, with the contact title and all of
 * its non-empty phone numbers joined by " / ". Tapping a row hands the first non-empty number to
 * the listener. The adapter builds one EmergencyContactsViewHolder per inflated row and binds the
 * item at each position into it. The listener is lateinit, so it must be assigned before any row
 * can be tapped.
 */
package com.garvero.airport.traveltools

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garvero.airport.common.Contacts
import com.garvero.airport.databinding.RowEmergencyContactsListBinding

/**
 * Recycler View Adapter for airport
 * emergency contact numbers list
 */
class EmergencyContactsRecyclerAdapter internal constructor(
    private val items: ArrayList<Contacts>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, which would
     * happen on the first row tap.
     */
    lateinit var listener: EmergencyContactsListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowEmergencyContactsListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EmergencyContactsViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast below holds because onCreateViewHolder only ever creates
        // EmergencyContactsViewHolder, whatever the viewType.
        val item: Contacts = items[position]
        (viewHolder as EmergencyContactsViewHolder).bind(item)
    }

    override fun getItemCount(): Int { return this.items.size }

    inner class EmergencyContactsViewHolder (private val binder: RowEmergencyContactsListBinding) :
        RecyclerView.ViewHolder(binder.root) {

        /**
         * Binds the contact title and its phone numbers to the row
         * and calls the first non-empty number when the row is tapped.
         */
        fun bind(item: Contacts) {

            binder.ecListTitle.text = item.title

            run {
                // Empty numbers are skipped so no separator leads or doubles. For example, phone1
                // "" with phone2 "112" and phone3 "911" gives "112 / 911". If all five are empty,
                // the row shows an empty string.
                var detail = item.phone1
                if (item.phone2 != "") {
                    detail = if (detail == "") item.phone2 else String.format("%s / %s", detail, item.phone2)
                }
                if (item.phone3 != "") {
                    detail = if (detail == "") item.phone3 else String.format("%s / %s", detail, item.phone3)
                }
                if (item.phone4 != "") {
                    detail = if (detail == "") item.phone4 else String.format("%s / %s", detail, item.phone4)
                }
                if (item.phone5 != "") {
                    detail = if (detail == "") item.phone5 else String.format("%s / %s", detail, item.phone5)
                }
                binder.ecListNumber.text = detail
            }

            binder.ecListRowItem.setOnClickListener {

                // Numbers are checked in order from phone1 to phone5 and the first non-empty one
                // is used. If all five are empty, callNumber receives "".
                var phone = item.phone1

                if (phone == "") {
                    phone = item.phone2
                }

                if (phone == "") {
                    phone = item.phone3
                }

                if (phone == "") {
                    phone = item.phone4
                }

                if (phone == "") {
                    phone = item.phone5
                }

                listener.callNumber(phone)
            }
        } // end of bind()
    } // end of ViewHolder

    /**
     * callNumber has an empty default body, so an implementer that does not override it does
     * nothing on a tap.
     */
    interface EmergencyContactsListener {
        /**
         * Called with the phone number
         * of the tapped row
         */
        @Suppress("EmptyMethod")
        fun callNumber(number: String) { }
    }

}
