/*
 * Lists packing lists as cards showing the title, a day-month date range and how many of the
 * list's items are checked, and reports a tapped card to a listener. Every row uses one layout, so
 * the adapter creates a single holder type, and bind does all the work for each row.
 */
package com.garvero.airport.traveltools.packinglist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garvero.airport.common.PackingList
import com.garvero.airport.common.PackingListItemType
import com.garvero.airport.databinding.RowListPackingTripsBinding
import org.threeten.bp.format.DateTimeFormatter

class PackingListRecyclerAdapter(private val items: ArrayList<PackingList>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * "dd MMM" prints a zero-padded day and short month name in the default locale, e.g. "05 Mar";
     * the year is left out.
     */
    val dfDayMonth: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM")

    /**
     * Must be set before a card is tapped; the click reads it only then, and an unset lateinit
     * throws.
     */
    lateinit var listener: PackingListHomeListener

    interface PackingListHomeListener {
        fun tripSelected(item: PackingList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RowListPackingTripsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PackingTripViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (viewHolder as PackingTripViewHolder).bind(item)
    }

    override fun getItemCount(): Int = items.size

    inner class PackingTripViewHolder(private val binder: RowListPackingTripsBinding) :
        RecyclerView.ViewHolder(binder.root) {

        fun bind(item: PackingList) {
            binder.packListRowTripName.text = item.title
            binder.packListRowTripDates.text = String.format("%s - %s",
                dfDayMonth.format(item.startDate), dfDayMonth.format(item.endDate)
            )

            // Progress of the checked items
            var total = 0
            var checked = 0
            // Only entries of type LIST_ITEM count toward total and checked; entries of other
            // types in item.items are skipped.
            for (i in 0 until item.items.size) {
                if (item.items[i].type == PackingListItemType.LIST_ITEM) {
                    total++
                    if (item.items[i].isChecked) {
                        checked++
                    }
                }
            }
            var percent = 0F
            // Guards lists with no counted entries: 0f / 0 would be NaN, so percent stays 0 and
            // the row reads "0 / 0 (0%)".
            if (total > 0) {
                percent = (checked.toFloat() / total) * 100F
            }
            // The text rounds while the bar truncates: 2 of 3 checked gives 66.67, shown as "2 / 3
            // (67%)" with progress 66.
            binder.packListRowProgressText.text = String.format("%d / %d (%.0f%%)", checked, total, percent)
            binder.packListRowProgressBar.progress = percent.toInt()

            // Set on every bind, so a recycled card reports the list it shows now.
            binder.cardviewRoot.setOnClickListener { listener.tripSelected(item) }
        }
    }
}
