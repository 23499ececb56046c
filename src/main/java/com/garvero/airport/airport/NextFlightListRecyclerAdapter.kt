/*
 * Shows a mixed list of flights in a RecyclerView, using one row layout for FlightSchedule items
 * and another for KiwiFlight offers. getItemViewType and onBindViewHolder both test whether the
 * item is a FlightSchedule, so each item reaches the holder built for its layout in
 * onCreateViewHolder. The schedule row shows the airline icon, flight number and scheduled times.
 * The offer row shows the route, times, duration, up to three distinct flight numbers with logos,
 * stops and price, and tapping it opens the offer's deep link in the system browser.
 */
package com.garvero.airport.airport

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.garvero.airport.R
import com.garvero.airport.common.FlightSchedule
import com.garvero.airport.common.KiwiFlight
import com.garvero.airport.common.logd
import com.garvero.airport.common.makeLogNextFlightKiwi
import com.garvero.airport.databinding.RowGetOffersResultsOnewayBinding
import com.garvero.airport.databinding.RowNextFlightListBinding

import java.net.URL

import org.jetbrains.anko.doAsync
import org.threeten.bp.Duration
import org.threeten.bp.format.DateTimeFormatter


/**
 * Every element of items that is not a FlightSchedule must be a KiwiFlight; onBindViewHolder casts
 * it, so any other type throws ClassCastException.
 */
class NextFlightListRecyclerAdapter(private val items: ArrayList<Any>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface NextFlightListListener {
    }

    lateinit var listener: NextFlightListListener

    /**
     * Month and day for row dates, for example "Mar 05"; the month text follows the default
     * locale.
     */
    val dfMonthDay =
        DateTimeFormatter.ofPattern("MMM dd")
    val dfTime = DateTimeFormatter.ofPattern("HH:mm")

    /**
     * View type codes returned by getItemViewType and read back in onCreateViewHolder; they only
     * need to be distinct.
     */
    private val layoutWebport = 1
    private val layoutKiwi = 2


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        // Any view type other than layoutWebport gets the offer row, so only the two shown codes
        // are expected.
        if (viewType == layoutWebport) {
            val binding =
                RowNextFlightListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            holder = RowNextFlightViewHolder(binding)
        } else {
            val binding = RowGetOffersResultsOnewayBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            holder = RowGetOffersViewHolder(binding)
        }
        return holder
    }

    // Replaces the contents of a view (invoked by the layout manager). Get the
    // appropriate data according to position, then replace the contents of the view.
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        if (item is FlightSchedule) {
            (viewHolder as RowNextFlightViewHolder).bind(item)

        } else {
            (viewHolder as RowGetOffersViewHolder).bind(item as KiwiFlight)
        }
    }

    /**
     * Uses the same FlightSchedule test as onBindViewHolder, which keeps each cast there matched
     * to the holder class made for this type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is FlightSchedule) {
            layoutWebport
        } else layoutKiwi
    }

    // Return the number of items in the list
    override fun getItemCount() = items.size


    inner class RowNextFlightViewHolder(private val binder: RowNextFlightListBinding) :
        RecyclerView.ViewHolder(binder.root) {

        /**
         * depScheduled and arrScheduled must be non-null, or the !! operators below throw while
         * binding.
         */
        fun bind(item: FlightSchedule) {
            val iconPath = "http://pics.avs.io/64/64/${item.airlineIata}.png"
            // The icon URL is built from the airline IATA code; if loading fails, Glide shows the
            // placeholder drawable instead.
            Glide.with(binder.root.context)
                .load(iconPath)
                .error(R.drawable.ic_airplane_placeholder)
                .into(binder.nextFlightListIcon)
            binder.nextFlightListFlightnumber.text = item.airlineIataNumber
            binder.nextFlightListAirline.text = item.airlineName
            binder.nextFlightListDepDate.text = item.depScheduled!!.format(dfMonthDay)
            binder.nextFlightListDepTime.text = item.depScheduled!!.format(dfTime)
            binder.nextFlightListArrDate.text = item.arrScheduled!!.format(dfMonthDay)
            binder.nextFlightListArrTime.text = item.arrScheduled!!.format(dfTime)
        }
    }

    inner class RowGetOffersViewHolder(private val binder: RowGetOffersResultsOnewayBinding) :
        RecyclerView.ViewHolder(
            binder.root
        ) {

        fun bind(item: KiwiFlight) {
            // Any exception while binding is only logged, so a failing item may leave the row
            // partly filled.
            try {
                binder.getoffersResultOwFrom.text = item.fromIata
                binder.getoffersResultOwTo.text = item.toIata

                // Collects flight numbers in route order without duplicates; routes AB 12, AB 12,
                // CD 7 give [AB 12, CD 7].
                val uniqueFlights = arrayListOf<String>()

                for (i in 0 until item.routes.size) {
                    val route = item.routes[i]
                    // The first leg supplies the departure time and the last leg the arrival time;
                    // with a single route both come from that route.
                    if (i == 0) {
                        binder.getoffersResultOwDeptime.text = route.depart!!.format(dfTime)
                    }
                    val flightNo = String.format("%s %s", route.carrier, route.flightno)
                    if (!uniqueFlights.contains(flightNo)) {
                        uniqueFlights.add(flightNo)
                    }
                    if (i == item.routes.lastIndex) {
                        binder.getoffersResultOwArrtime.text = route.arrive!!.format(dfTime)
                    }
                }

                // item.duration is in seconds; for 9000 seconds, hours is 2 and mins is 150 - 120
                // = 30, shown as "2h 30m".
                val d = Duration.ofSeconds(item.duration)
                val hours = Math.floor(d.toHours().toDouble()).toInt()
                val mins = Math.floor((d.toMinutes() - hours * 60).toDouble()).toInt()

                binder.getoffersResultOwDuration.text = String.format("%dh %dm", hours, mins)
                binder.getoffersResultOwRoute.text = item.routeString

                // Only the first three distinct flights get a slot; each slot is shown or hidden
                // on every bind so a recycled row never keeps an earlier item's flights.
                if (uniqueFlights.size >= 1) {
                    binder.getoffersResultOwFlight1Root.visibility = View.VISIBLE
                    // The first two characters of "carrier flightno" are taken as the airline code
                    // for the logo; a string shorter than two characters throws and falls to the
                    // outer catch.
                    val iata = uniqueFlights[0].substring(0, 2)
                    val airlineLogoPath =
                        String.format("%s%s.png", "https://images.kiwi.com/airlines/128/", iata)
                    Glide.with(binder.root.context)
                        .load(airlineLogoPath)
                        .into(binder.getoffersResultOwFlight1Logo)

                    binder.getoffersResultOwFlight1Num.text = uniqueFlights[0]

                } else {
                    binder.getoffersResultOwFlight1Root.visibility = View.GONE
                }

                if (uniqueFlights.size >= 2) {
                    val iata = uniqueFlights[1].substring(0, 2)
                    val airlineLogoPath =
                        String.format("%s%s.png", "https://images.kiwi.com/airlines/128/", iata)
                    Glide.with(binder.root.context)
                        .load(airlineLogoPath)
                        .into(binder.getoffersResultOwFlight2Logo)

                    binder.getoffersResultOwFlight2Root.visibility = View.VISIBLE
                    binder.getoffersResultOwFlight2Num.text = uniqueFlights[1]
                } else {
                    binder.getoffersResultOwFlight2Root.visibility = View.GONE
                }

                if (uniqueFlights.size >= 3) {
                    val iata = uniqueFlights[2].substring(0, 2)
                    val airlineLogoPath =
                        String.format("%s%s.png", "https://images.kiwi.com/airlines/128/", iata)
                    Glide.with(binder.root.context)
                        .load(airlineLogoPath)
                        .into(binder.getoffersResultOwFlight3Logo)

                    binder.getoffersResultOwFlight3Root.visibility = View.VISIBLE
                    binder.getoffersResultOwFlight3Num.text = uniqueFlights[2]
                } else {
                    binder.getoffersResultOwFlight3Root.visibility = View.GONE
                }

                // Zero stops uses the nonstop string; otherwise the numstops string is a format
                // pattern filled with the stop count.
                if (item.stops == 0) {
                    binder.getoffersResultOwMaxstops.text =
                        binder.root.context.resources.getString(R.string.nonstop)
                } else {
                    val msg = binder.root.context.resources.getString(R.string.numstops)
                    binder.getoffersResultOwMaxstops.text = String.format(msg, item.stops)
                }

                binder.getoffersResultOwPrice.text = item.price.toString()
                binder.getoffersResultOwCurr.text = item.currency
                // A fresh listener is set on every bind, replacing the one from the item this
                // recycled row showed before.
                binder.getoffersResultOwClick.setOnClickListener(View.OnClickListener {
                    try {
                        // Report the click in the background; the response is not used
                        doAsync {
                            URL(makeLogNextFlightKiwi(item.fromIata, item.toIata)).readText()
                        }
                        // Opening the browser does not wait for the background request; exceptions
                        // from either call are swallowed, so a failed tap does nothing.
                        showSysBrowser(item.deepLink)
                    } catch (e: Exception) {
                    }
                })
            } catch (e: Exception) {
                logd(e.toString())
            }
        }

        /**
         * Starts an ACTION_VIEW intent with the row's context, letting the system choose the app
         * that opens the URL.
         */
        private fun showSysBrowser(url: String) {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            binder.root.context.startActivity(i)
        }
    }
}
