/*
 * Shows a grid of world clocks, one cell per City, with that city's current time, weekday and
 * date, name, country and flag. onCreateViewHolder inflates a cell, and onBindViewHolder hands the
 * City at that position to the holder's bind. bind reads the shared clock_settings object to pick
 * 12- or 24-hour display and this adapter's editMode to show or hide the delete icon. Delete taps
 * go to listener. Times are computed only when a cell is bound, so a cell changes only when the
 * adapter rebinds it.
 */
package com.garvero.airport.traveltools

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garvero.airport.common.City
import com.garvero.airport.databinding.RowGridWorldclockBinding
import java.util.Locale
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class WorldClockRecyclerAdapter(
    private val items : ArrayList<City>
) : RecyclerView.Adapter<WorldClockRecyclerAdapter.WorldClockViewHolder>() {

    /**
     * Must be assigned before any delete icon is tapped, because reading an unset lateinit
     * property throws.
     */
    lateinit var listener: WorldClockListener

    interface WorldClockListener {
        fun onAddClockSelected();
        fun onDelClockSelected(clockCity: City);
    }

    /**
     * Read during bind, so a change reaches the visible cells only after they are rebound, for
     * example after notifyDataSetChanged.
     */
    var editMode = false;

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorldClockViewHolder {

        val binding = RowGridWorldclockBinding.inflate(
            LayoutInflater.from(parent.context),parent,false
        );

        return WorldClockViewHolder(binding);
    }

    override fun onBindViewHolder(holder: WorldClockViewHolder, position: Int) {
        val data = items[position];
        holder.bind(data);

    }

    override fun getItemCount(): Int {
        return items.size;
    }

    inner class WorldClockViewHolder(
        private val binder : RowGridWorldclockBinding
    ): RecyclerView.ViewHolder(binder.root){

        fun bind(clockCity : City){

            // the "add new clock" placeholder row has nothing to bind
            if ( clockCity.cityIata != "ADD_NEW_CLOCK") {

                //
                // standard clock row
                //

                if (editMode) {
                    binder.imgDelclock.visibility = View.VISIBLE;
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space, so the cell layout stays
                    // the same in both modes.
                    binder.imgDelclock.visibility = View.INVISIBLE;
                }

                var dateformat: DateTimeFormatter;

                // "hh" is the 12-hour hour, 01 to 12, so 13:05 shows as "01:05" and the PM marker
                // goes in txtRowAmPm. "HH" shows "13:05".
                if (clock_settings.showAMPM) {
                    dateformat = DateTimeFormatter.ofPattern("hh:mm")
                } else {
                    dateformat = DateTimeFormatter.ofPattern("HH:mm")
                }

                binder.imgDelclock.setOnClickListener {
                    // Looks up the city by the holder's position at click time, not the City
                    // passed to bind.
                    listener.onDelClockSelected(items[adapterPosition]);
                }


                val dayformat = DateTimeFormatter.ofPattern("MMM dd")
                // ZoneId.of throws for an unknown or malformed zone ID, so timezoneID must be a
                // valid zone ID such as a region name.
                val cityTime = ZonedDateTime.now(ZoneId.of(clockCity.timezoneID))

                if (clock_settings.showAMPM) {
                    // Pattern "a" gives the AM/PM marker text for the default locale.
                    binder.txtRowAmPm.text = cityTime.format(DateTimeFormatter.ofPattern("a"))
                    binder.txtRowAmPm.visibility = View.VISIBLE
                } else {
                    binder.txtRowAmPm.visibility = View.INVISIBLE
                    binder.txtRowAmPm.text = ""
                }

                    binder.clockCardView.visibility = View.VISIBLE

                    // dayOfWeek.toString() is the enum name in capitals, so on 5 January this
                    // reads "MONDAY, JAN 05" once the localized "Jan 05" is upper-cased.
                    binder.txtMonthDate.text =
                        cityTime.dayOfWeek.toString() + ", " + cityTime.format(dayformat).uppercase(
                            Locale.ROOT
                        )
                    binder.txtClockTime.text = cityTime.format(dateformat)
                    binder.txtCity.text = clockCity.city
                    binder.txtCountry.text = clockCity.country

                    // flag resource name from the country code
                    val flagResource = "flag_" + clockCity.countryCode.lowercase(Locale.getDefault())

                    // getIdentifier returns 0 when no mipmap has that name, and the branch below
                    // tests for that.
                    val resourceId = binder.root.context.resources.getIdentifier(
                        flagResource,
                        "mipmap",
                        binder.root.context.packageName
                    )

                    // If the flag for the country code does not exist in the resource file, use blank
                    if (resourceId != 0) {
                        Glide.with(binder.root.context).load(resourceId).into(binder.clockFlag)
                        binder.clockFlag.alpha = 1.0f
                    } else {
                        Glide.with(binder.root.context).load(
                            binder.root.context.resources.getIdentifier(
                                "flag_dummy",
                                "mipmap",
                                binder.root.context.packageName
                            )
                        ).into(binder.clockFlag)

                        // A zero alpha hides the placeholder image but keeps its space in the
                        // cell.
                        binder.clockFlag.alpha = 0.0f
                    }
            }
        }
    }

}
