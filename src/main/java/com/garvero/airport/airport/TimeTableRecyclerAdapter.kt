/*
 * Displays a flight timetable in a RecyclerView, where section entries become headers with a bold
 * prefix and all other entries become flight rows. getItemViewType picks the layout for each
 * entry, onCreateViewHolder inflates it and refreshes the shared time pattern, and
 * onBindViewHolder hands the entry to the matching holder. Rows show the other airport, the time,
 * terminal details, the airline and the status. They load the airline logo through Glide unless
 * airlineLogos already holds it, and FlightLogoListener fills that map after each successful load.
 */
package com.garvero.airport.airport

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.garvero.airport.MainActivity
import com.garvero.airport.R
import com.garvero.airport.common.FlightSchedule
import com.garvero.airport.databinding.TimetableRowBinding
import com.garvero.airport.databinding.TimetableSectionBinding
import androidx.recyclerview.widget.RecyclerView
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

class TimeTableRecyclerAdapter(private val items:ArrayList<FlightSchedule>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Must be assigned before any flight row is clicked, because the click handler calls it
     * without a check.
     */
    lateinit var listener: itemSelected
    /**
     * View type codes: getItemViewType returns them, and onCreateViewHolder and onBindViewHolder
     * branch on them.
     */
    private val LAYOUT_VIEW_DATA = 1
    private val LAYOUT_VIEW_HEADER = 2

    // airline logos already loaded, keyed by airline IATA code
    var airlineLogos: ArrayMap<String, Drawable> = ArrayMap()

    /**
     * Shared by every row holder; onCreateViewHolder overwrites both from the activity setting, so
     * rows bound after that use the current format.
     */
    var timePattern = "HH:mm"
    var isTime24 = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // set time format
        try {
            val mainActivity = parent.context as MainActivity
            if(mainActivity.isTimeFormat24Hr) {
                timePattern = "HH:mm"
                isTime24 = true
            } else {
                // The pattern letter a adds the AM/PM marker, e.g. 14:05 becomes 02:05 PM.
                timePattern = "hh:mm a"
                isTime24 = false
            }
        } catch (e: Error) {}
        return when(viewType) {
            LAYOUT_VIEW_DATA -> {
                val itemBinding = TimetableRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TimeTableRowViewHolder(itemBinding)
            }
            else -> {
                val itemBinding = TimetableSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TimeTableSectionViewHolder(itemBinding)
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        // Entries flagged isSection become headers; all others are flight rows.
        return if(items[position].isSection) LAYOUT_VIEW_HEADER else LAYOUT_VIEW_DATA;
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if(viewHolder.itemViewType == LAYOUT_VIEW_DATA) {
            // Set on every bind so that a recycled view reports the flight now shown at this
            // position.
            viewHolder.itemView.setOnClickListener { _ -> listener.flightSelected(item) }
            (viewHolder as TimeTableRowViewHolder).bindData(item)
        } else if (viewHolder.itemViewType == LAYOUT_VIEW_HEADER) {
            (viewHolder as TimeTableSectionViewHolder).bindData(item)
        }
    }

    inner class TimeTableRowViewHolder(private val binding: TimetableRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(flight:FlightSchedule) {
            // Arrivals show the origin city and arrival details; any other type is treated as a
            // departure and shows the destination, terminal and gate.
            if(flight.scheduleType == "arrival") {
                binding.txtCode.text = String.format("%s - %s", flight.depCity.city, flight.depIata)
                if(isTime24) {
                    binding.txtTime.textSize = 25.0f
                } else {
                    // The smaller size leaves room for the longer 12-hour text.
                    binding.txtTime.textSize = 18.0f
                }
                binding.txtTime.text = flight.arrEstimated?.format(DateTimeFormatter.ofPattern(timePattern))
                // Falls back to the scheduled time when the estimated one leaves the field empty.
                if(binding.txtTime.text == "") {
                    binding.txtTime.text = flight.arrScheduled?.format(DateTimeFormatter.ofPattern(timePattern))
                }
                var terminalInfo = ""
                if(flight.arrTerminal != "") {
                    // Pieces are appended only when present; with terminal 2 and baggage 5 the
                    // text is the terminal label and 2, then the baggage label and 5.
                    terminalInfo = String.format("%s %s ", binding.root.context.getString(R.string.terminal), flight.arrTerminal)
                }
                if(flight.arrBaggage != "") {
                    terminalInfo = String.format("%s %s %s", terminalInfo, binding.root.context.getString(R.string.baggage), flight.arrBaggage)
                }
                binding.txtCity.text = terminalInfo
            } else {
                binding.txtCode.text = String.format("%s - %s", flight.arrCity.city, flight.arrIata)
                binding.txtTime.text = flight.depEstimated?.format(DateTimeFormatter.ofPattern(timePattern))
                if(binding.txtTime.text == "") {
                    binding.txtTime.text = flight.depScheduled?.format(DateTimeFormatter.ofPattern(timePattern))
                }
                var terminalInfo = ""
                if(flight.depTerminal != "") {
                    terminalInfo = String.format("%s %s ", binding.root.context.getString(R.string.terminal), flight.depTerminal)
                }
                if(flight.depGate != "") {
                    terminalInfo = String.format("%s %s %s", terminalInfo, binding.root.context.getString(R.string.gate), flight.depGate)
                }
                binding.txtCity.text = terminalInfo
            }


            // The label needs both the name and the flight number, e.g. a name and AB123 give
            // "name (AB123)"; otherwise it is cleared so a recycled row shows no stale airline.
            if(flight.airlineName != "" && flight.airlineIataNumber !="") {
                binding.txtAirlineName.text = String.format("%s (%s)", flight.airlineName, flight.airlineIataNumber)
            } else {
                binding.txtAirlineName.text = ""
            }

            // Capitalizes the first letter, so landed shows as Landed.
            binding.txtStatus.text = flight.status.replaceFirstChar { if(it.isLowerCase()) it.titlecase(
                Locale.ROOT) else it.toString() }
            // Compared case-insensitively, so Cancelled and CANCELLED both get the cancelled
            // background.
            if(flight.status.lowercase(Locale.ROOT) == "cancelled") {
                binding.txtStatus.setBackgroundResource(R.drawable.fs_cancelled_bg)
            } else {
                binding.txtStatus.setBackgroundResource(R.drawable.fs_active_bg)
            }
            val logoStr = "https://images.kiwi.com/airlines/128/" + flight.airlineIata + ".png"
            // A cached drawable is set directly; otherwise Glide loads the image, and
            // FlightLogoListener stores it under the same code once it arrives.
            if(airlineLogos.containsKey(flight.airlineIata)){
                binding.flightLogo.setImageDrawable(airlineLogos[flight.airlineIata])
            } else {
                Glide.with(binding.root.context).load(logoStr).listener(FlightLogoListener(this@TimeTableRecyclerAdapter, flight)).into(binding.flightLogo)
            }
        }
    }

    inner class TimeTableSectionViewHolder(private val binding: TimetableSectionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(flight:FlightSchedule) {
            val indexOfComma = flight.sectionTitle.indexOf(",")
            val spannableString = SpannableString(flight.sectionTitle)
            // Bolds the text before the first comma: for "Today, later" the comma is at index 5,
            // so characters 0 to 4 ("Today") are bold.
            spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, indexOfComma, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.headerText.text = spannableString
        }
    }

    interface itemSelected {
        fun flightSelected(flight: FlightSchedule)
    }
}
