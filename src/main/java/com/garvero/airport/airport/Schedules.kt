/*
 * Shows one airport's arrival or departure timetable in a RecyclerView. It refreshes the timetable
 * in the background when it is empty or old, scrolls to the next upcoming flight, filters rows as
 * the user types and opens flight tracking for a tapped row. The schedule type comes from the
 * arguments set by newInstance. The Airport survives recreation as JSON in the saved state. The
 * adapter shares the schedules list that the fragment clears and refills, so each refill ends with
 * notifyDataSetChanged.
 */
package com.garvero.airport.airport

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.garvero.airport.common.DateDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.garvero.airport.R
import com.garvero.airport.common.Airport
import com.garvero.airport.common.FlightSchedule
import com.garvero.airport.common.SpeedyLinearLayoutManager
import com.garvero.airport.common.hideKeyboard
import com.garvero.airport.common.logd
import com.garvero.airport.databinding.FragmentSchedulesBinding
import java.util.Locale
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

private const val ARG_SCHEDULE_TYPE = "arr"

class Schedules : Fragment(), TextWatcher {

    lateinit var airport: Airport
    private var listener: SchedulesFragListener? = null
    /**
     * The list the adapter displays. It holds either the full arrivals or departures of airport,
     * or the current search matches.
     */
    var schedules = ArrayList<FlightSchedule>()
    private lateinit var adapter: TimeTableRecyclerAdapter
    /**
     * Only "arrival" and "departure" are tested. Any other value shows departures and searches
     * them, but onViewCreated always treats it as stale and refreshes.
     */
    private var scheduleType = ""

    private var _binder: FragmentSchedulesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the !! throws.
     */
    internal val binder get() = _binder!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The !! needs the key to be present whenever saved state exists, and
            // onSaveInstanceState always writes it. The adapter is registered so ZonedDateTime
            // fields can be parsed back.
            val json = savedInstanceState.getString("AIRPORT_TIMETABLE")!!
            if (json.isNotEmpty()) {
                airport = GsonBuilder().registerTypeAdapter(ZonedDateTime::class.java, DateDeserializer()).create()
                    .fromJson(json, Airport::class.java)
            }
        }
        arguments?.let {
            // With no arguments, scheduleType stays "". If the bundle lacks the key, the !!
            // throws.
            scheduleType = it.getString(ARG_SCHEDULE_TYPE)!!
        }
        logd("LOAD ME !!!")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binder = FragmentSchedulesBinding.inflate(inflater, container, false)
        val view = binder.root

        //Create a user interface
        binder.timetableListView.layoutManager = SpeedyLinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        //Apply Adapter to schedules list view
        adapter = TimeTableRecyclerAdapter(schedules)
        // Tracking opens only for flights that are not cancelled (checked case-insensitively),
        // that have a non-empty airline IATA code, and whose two city locations can be read. Any
        // exception from those reads shows the same "not available" toast.
        adapter.listener = object : TimeTableRecyclerAdapter.itemSelected {
            override fun flightSelected(flight: FlightSchedule) {

                //Flight Tracking feature
                try {
                    if (flight.status.toLowerCase(Locale.ROOT) == "cancelled") {
                        Toast.makeText(activity, getString(R.string.flight_tracking_na), Toast.LENGTH_LONG).show()
                    } else if (flight.arrCity.location.latitude.toString() != "" && flight.airlineIata != "" && flight.depCity.location.latitude.toString() != "") {
                        binder.filterFlightText.hideKeyboard()
                        openFlightTracking(flight)
                    } else {
                        Toast.makeText(activity, getString(R.string.flight_tracking_na), Toast.LENGTH_LONG).show()
                    }
                } catch (e: Exception) {
                    Toast.makeText(activity, getString(R.string.flight_tracking_na), Toast.LENGTH_LONG).show()
                }
            }
        }
        binder.timetableListView.adapter = adapter

        if (scheduleType == "arrival") binder.filterFlightText.hint = getString(R.string.searcharrivals)
        else binder.filterFlightText.hint = getString(R.string.searchdepartures)

        binder.filterFlightClear.setOnClickListener {
            binder.filterFlightText.setText("")
            binder.filterFlightText.clearFocus()
            binder.filterFlightText.hideKeyboard()
        }

        binder.filterFlightText.addTextChangedListener(this)
        // Enter only hides the keyboard and is consumed. Every other key is passed on.
        binder.filterFlightText.setOnKeyListener { _, keyCode, _ ->
            var consumed = false

            when (keyCode) {
                KeyEvent.KEYCODE_ENTER -> {
                    binder.filterFlightText.hideKeyboard()
                    consumed = true
                }
            }

            consumed
        }


        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SchedulesFragListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cached list is reused only when it is non-empty and was updated less than 400
        // seconds ago. Example: updated at 10:00:00 and now 10:06:40 gives 400 seconds, so it
        // refreshes. At 10:05:00 it gives 300, so the cached list is shown. Both ends are times of
        // day from LocalTime.
        val isStale = if (scheduleType == "arrival" && airport.arrivals.size > 0) {
            //Arrival is greater than 0, time to test last updated
            val d = Duration.between(airport.arrivalsLastUpdated, LocalTime.now())
            logd(d.seconds.toString())
            d.seconds >= 400
        } else if (scheduleType == "departure" && airport.departures.size > 0) {
            //Departure is greater than 0, time to test last updated
            val d = Duration.between(airport.departuresLastUpdated, LocalTime.now())
            logd(d.seconds.toString())
            d.seconds >= 400
        } else {
            true
        }

        if (isStale) {
            binder.schedulesPb.visibility = View.VISIBLE
            binder.schedulesPb.bringToFront()
            // getSchedules runs off the main thread and reports success as a Boolean. The UI block
            // swallows any exception, including the one binder throws if the view was destroyed
            // before the fetch finished.
            doAsync {
                val result = airport.getSchedules(scheduleType)
                uiThread {
                    try {
                        binder.schedulesPb.visibility = View.GONE
                        if (result) {
                            loadSchedule()
                        }
                    } catch (e : Exception) {

                    }
                }
            }
        } else {
            loadSchedule()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binder = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Serialises the whole airport, including its loaded arrivals and departures, so onCreate
        // can rebuild it.
        val json = Gson().toJson(airport)
        outState.putString("AIRPORT_TIMETABLE", json)
    }

    /**
     * Always reloads the full list for the current type, replacing any search results.
     */
    fun loadSchedule() {
        schedules.clear()
        if (scheduleType == "arrival") schedules.addAll(airport.arrivals) else schedules.addAll(airport.departures)
        adapter.notifyDataSetChanged()
        // The delay gives the RecyclerView time to apply the new data before
        // getPositionForCurrentLocalTime scrolls.
        Handler(Looper.getMainLooper()).postDelayed({ getPositionForCurrentLocalTime() }, 200)
    }

    /**
     * Picks the first non-section row whose estimated time is more than one minute after the
     * current time in the airport's time zone. If no row qualifies, it picks index 0. toMinutes
     * truncates, so a row 1m59s ahead is skipped and one 2 minutes ahead is chosen. Example: at
     * 14:00 with rows at 13:50, 14:01 and 14:05, the 14:05 row is chosen. Any exception, such as
     * an unknown zone ID, leaves the list unscrolled.
     */
    private fun getPositionForCurrentLocalTime() {

        try {
            val currentDateTime = LocalDateTime.now(ZoneId.of(airport.city.timezoneID))
            var result = 0
            var found = false

            var i = 0
            while (i < schedules.size) {
                // Once found is set, later rows are still visited but never replace result.
                if (!schedules[i].isSection && !found) {

                    val timeVal = if (scheduleType == "arrival")
                        schedules[i].arrEstimated
                    else
                        schedules[i].depEstimated

                    if (timeVal != null && Duration.between(currentDateTime, timeVal).toMinutes() > 1) {
                        found = true
                        result = i
                    }
                }
                i++
            }
            binder.timetableListView.smoothScrollToPosition(result)
        } catch (e: Exception) {

        }
    }

    fun openFlightTracking(flight: FlightSchedule) {
        // The tracker is added over R.id.main_content and put on the back stack, so Back removes
        // it and shows this list again.
        val ft = FlightTrackerFragment.newInstance()
        ft.flight = flight
        requireActivity().supportFragmentManager.beginTransaction().add(R.id.main_content, ft, "FRAGMENT_FLIGHTTRACKING_TAG").addToBackStack(null).commit()
    }

    interface SchedulesFragListener {}


    companion object {
        @JvmStatic
        fun newInstance(scheduleType: String): Schedules {
            val fragment = Schedules()
            val args = Bundle()
            args.putString(ARG_SCHEDULE_TYPE, scheduleType)
            fragment.arguments = args
            return fragment
        }

    }

    //Search Event
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Runs on every edit, including the clear button's setText("").
     */
    override fun afterTextChanged(s: Editable?) {
        //Search. Arrivals search the origin airports, departures search the destinations
        val searchText = s.toString()
        filterList(searchText)
    }

    /**
     * Searches always start from the airport's full list, not from the rows shown now. A non-empty
     * term shorter than 3 characters leaves the list as it is, so typing "ab" keeps the previous
     * results on screen. An empty term restores everything and scrolls to the current time.
     */
    private fun filterList(searchText: String) {
        if (searchText.length > 2) {
            val matches = ArrayList<FlightSchedule>()
            val originalList = ArrayList<FlightSchedule>()

            //Get the list to search it
            if (scheduleType == "arrival") {
                originalList.addAll(airport.arrivals)
            } else originalList.addAll(airport.departures)

            for (i in originalList.indices) {

                var airportLocation = ""
                var airportIata = ""
                val airlineName = originalList[i].airlineName
                val airlineFlightNumber = originalList[i].airlineIataNumber

                if (scheduleType == "arrival") {
                    try {
                        // When the city object cannot be read, airportLocation stays empty and the
                        // row can still match on its other fields.
                        airportLocation = originalList[i].depCity.city
                    } catch (e: Exception) {
                    }
                    airportIata = originalList[i].depIata
                } else {
                    try {
                        airportLocation = originalList[i].arrCity.city
                    } catch (e: Exception) {
                    }
                    airportIata = originalList[i].arrIata
                }

                // Matching is a case-insensitive substring test on the other airport's IATA code,
                // the flight number, the airline name and the other airport's city. "lon", for
                // example, matches a city named London.
                if (airportIata.contains(searchText, ignoreCase = true)
                    || airlineFlightNumber.contains(searchText, ignoreCase = true)
                    || airlineName.contains(searchText, ignoreCase = true)
                    || airportLocation.contains(searchText, ignoreCase = true)) {
                    matches.add(originalList[i])
                }
            }
            logd("found ${matches.size}")
            schedules.clear()
            schedules.addAll(matches)
            adapter.notifyDataSetChanged()

        } else if (searchText.isEmpty()) {
            //If the search term has been removed, reset to the full list
            loadSchedule()
        }
    }

}
