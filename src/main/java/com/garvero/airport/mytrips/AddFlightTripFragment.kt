/*
 * Builds one flight trip from user input and stores it in the local database. All input collects
 * in the shared flightTrip field: an airline and flight number, a departure date, and either a
 * route picked from an online schedule search or airports and times entered by hand.
 * searchForRoute fetches schedule JSON on a background thread and shows a route list overlay.
 * routeSelected copies the chosen route into flightTrip and reveals rows 4 to 8. The airline and
 * airport pickers return through activity-result callbacks, and saveNewFlight checks the collected
 * fields before writing the trip.
 */
package com.garvero.airport.mytrips

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.garvero.airport.R
import com.garvero.airport.activities.AutocompleteActivity
import com.garvero.airport.common.AirlineInfo
import com.garvero.airport.common.AutoCompleteType
import com.garvero.airport.common.City
import com.garvero.airport.common.Constants
import com.garvero.airport.common.FlightSchedule
import com.garvero.airport.common.MyFlightTrip
import com.garvero.airport.common.alert
import com.garvero.airport.common.hideKeyboard
import com.garvero.airport.common.logd
import com.garvero.airport.common.makeLogNewTripURL
import com.garvero.airport.common.makesearchScheduleURL
import com.garvero.airport.database.DatabaseHandler
import com.garvero.airport.databinding.FragmentAddFlightTripBinding
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONObject
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import java.net.URL
import java.util.Locale

/**
 * Listens to the route adapter so that a tapped search result reaches routeSelected.
 */
class AddFlightTripFragment : Fragment(), MultipleRoutesRecyclerAdapter.MultipleRoutesListener {
// ================================= PROPERTIES
    private var _binder: FragmentAddFlightTripBinding? = null // backing property
    /**
     * Holds a value only between onCreateView and onDestroyView. Reading it outside that window
     * throws, and this includes the background block in searchForRoute if the view has already
     * been destroyed.
     */
    internal val binder: FragmentAddFlightTripBinding
        get() = _binder!!// The property getter

    /**
     * The one trip being built. Every picker callback writes into it, and saveNewFlight passes it
     * to the database as it stands.
     */
    var flightTrip = MyFlightTrip()
    /**
     * Formats dates as the full weekday name, the short month name and a two-digit day, in the
     * device locale. Used for both the departure and arrival date labels.
     */
    val df = DateTimeFormatter.ofPattern("EEEE, MMM dd", Locale.getDefault())
    /**
     * Formats times on a 12-hour clock with an AM/PM marker, so 14:05 shows as "02:05 PM".
     */
    val dfTime = DateTimeFormatter.ofPattern("hh:mm a")
    /**
     * The list handed to MultipleRoutesRecyclerAdapter in onViewCreated as the route search
     * results.
     */
    var multipleRoutesList : ArrayList<FlightSchedule> = arrayListOf()
    internal lateinit var adapter: MultipleRoutesRecyclerAdapter

    private lateinit var db : DatabaseHandler

    /**
     * Creates the fragment with no arguments, so all trip state starts empty.
     */
    companion object {
        @JvmStatic
        fun newInstance() = AddFlightTripFragment()
    }

    /**
     * Runs before the view exists, so flightInfo is ready for the picker callbacks to write into
     * once the view is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        flightTrip.flightInfo = FlightSchedule("")
    }
    /**
     * Inflates without attaching to the container, because the fragment manager attaches the
     * returned root itself.
     */
    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binder = FragmentAddFlightTripBinding.inflate(inflater, container, false) // ViewBinding requirement.
        return binder.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be collected while the fragment sits on
        // the back stack.
        _binder = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
// --- INITIALIZE DATABASE
        db = DatabaseHandler(requireContext())
// --- INITIALIZE ROUTE RECYCLERVIEW (multiple route results recyclerview) --- //
        binder.routeRecyclerview.layoutManager = LinearLayoutManager(context)
        // The adapter gets its listener before it is set on the RecyclerView, so a tapped route
        // always reaches routeSelected.
        adapter = MultipleRoutesRecyclerAdapter(multipleRoutesList)
        adapter.listener = this
        binder.routeRecyclerview.adapter = adapter
// Setup
        hideRoute()
        // Defaults the departure to this moment tomorrow. The date and time pickers read
        // depScheduled with !! and rely on this value being set first.
        flightTrip.flightInfo.depScheduled = LocalDateTime.now().plusDays(1)
        binder.txtDepartureDate.text = flightTrip.flightInfo.depScheduled!!.format(df)

        // --- SETUP PICKERS
        binder.row1.setOnClickListener { showDatePicker() }
        // Each row opens its own picker, and every picker writes straight into flightTrip, so rows
        // can be used in any order until saveNewFlight checks them.
        binder.row2.setOnClickListener { showSelectAirline() }
        binder.searchRouteButton.setOnClickListener { searchForRoute() }
        binder.row4SelectDepAirport.setOnClickListener { searchDepAirport() }
        binder.row4SelectArrAirport.setOnClickListener { searchArrAirport() }
        binder.row5SelectDepTime.setOnClickListener { showDepTimePicker() }
        binder.row5SelectArrTime.setOnClickListener { showArrTimePicker() }
        binder.row6.setOnClickListener { showArrDatePicker() }
        binder.addFlightSaveBtn.setOnClickListener { saveNewFlight() }

    }

    /**
     * ============================================= ROUTE PICKER METHODS ================================= *
     * In this section you can find all methods responsible for creating route and presenting it to the end-user
     * */
// --- AIRLINE ROUTE INFORMATION ----
    /**
     * Method for searching for the list of routes given by the earlier input variables. The routes are loaded
     * as JSON in the background and the route list is shown meanwhile.
     * */
    private fun searchForRoute() {
        // The two checks run in this order, so a missing airline is reported before a missing
        // flight number.
        hideKeyboard()
        if (!flightTrip.isAirlineInfoInitialised) requireContext().alert(getString(R.string.airlinerequired),"", AddFlightTripFragmentAirlineAlertOkButton).show()
        else if (binder.txtFlightNo.text.toString()=="") requireContext().alert(getString(R.string.flightnumberrequired),"", AddFlightTripFragmentFlightNumberAlertOkButton).show()
        else {
            // Clears terminals and gates left over from an earlier route before the new search.
            // routeSelected fills them again from the chosen result.
            flightTrip.flightInfo.depTerminal = ""; flightTrip.flightInfo.depGate = ""; flightTrip.flightInfo.arrTerminal = ""; flightTrip.flightInfo.arrGate = ""
            // The URL uses the airline IATA code, the typed flight number and the day, month and
            // year of depScheduled. The time of day is not part of the search.
            logd(makesearchScheduleURL(flightTrip.airlineInfo.iata,binder.txtFlightNo.text.toString(),flightTrip.flightInfo.depScheduled!!.dayOfMonth,flightTrip.flightInfo.depScheduled!!.monthValue,flightTrip.flightInfo.depScheduled!!.year))
            doAsync {
                // Builds the same URL again inside the background block, because the network read
                // must not run on the main thread.
                val url = URL(makesearchScheduleURL(flightTrip.airlineInfo.iata,binder.txtFlightNo.text.toString(),flightTrip.flightInfo.depScheduled!!.dayOfMonth,flightTrip.flightInfo.depScheduled!!.monthValue,flightTrip.flightInfo.depScheduled!!.year))
                // a failed request leaves no answer, which the result task handles as a failed search
                val body = try { url.readText() } catch (e: Exception) { "" }
                // Anko's uiThread passes the response body, which may be empty, to the result task
                // on the main thread, and only while the fragment is still referenced.
                uiThread(AddFlightTripFragmentRouteSearchResultTask(body, this@AddFlightTripFragment))
            }
            // The overlay and progress bar show at once, while the request is still running in the
            // background.
            binder.routeListRoot.visibility = View.VISIBLE
            binder.routeListRoot.bringToFront()
            showRouteProgressBar()
            startAnimationRouteList()
        }
    }
    /**
     * Called from the adapter when a route is tapped. It hides the list, then copies the route
     * field by field into the existing flightInfo, so any field not assigned here keeps its
     * earlier value.
     */
    override fun routeSelected(item: FlightSchedule) {
        stopAnimationRouteList()
        hideRouteRecyclerView()
        binder.routeListRoot.visibility = View.GONE
        flightTrip.flightInfo.depIata = item.depIata
        flightTrip.flightInfo.depTitle = item.depTitle
        flightTrip.flightInfo.depTerminal = item.depTerminal
        flightTrip.flightInfo.depGate = item.depGate
        // Replaces the departure date the user picked with the route's own scheduled time.
        flightTrip.flightInfo.depScheduled = item.depScheduled
        flightTrip.flightInfo.depCity = item.depCity
        flightTrip.flightInfo.arrIata = item.arrIata
        flightTrip.flightInfo.arrTitle = item.arrTitle
        flightTrip.flightInfo.arrTerminal = item.arrTerminal
        flightTrip.flightInfo.arrGate = item.arrGate
        flightTrip.flightInfo.arrScheduled = item.arrScheduled
        flightTrip.flightInfo.arrCity = item.arrCity
        flightTrip.flightInfo.durationInMinutes = item.durationInMinutes

        // The time and date labels read depScheduled and arrScheduled with !!, so the chosen route
        // must carry both times.
        binder.txtDepIata.text = flightTrip.flightInfo.depIata
        binder.txtDepCity.text = flightTrip.flightInfo.depCity.city
        binder.txtArrIata.text = flightTrip.flightInfo.arrIata
        binder.txtArrCity.text = flightTrip.flightInfo.arrCity.city
        binder.txtDepTime.text = flightTrip.flightInfo.depScheduled!!.format(dfTime)
        binder.txtArrTime.text = flightTrip.flightInfo.arrScheduled!!.format(dfTime)
        binder.txtArrivalDate.text = flightTrip.flightInfo.arrScheduled!!.format(df)

        showRoute()
    }

// --- LISTED ROUTE ACTIONS
    /**
     * Starts animating the card view, which will later display list of the routes.
     * */
    fun startAnimationRouteList() { binder.routeListCardview.translationY = 2f * Constants.dpHeight; binder.routeListCardview.visibility = View.VISIBLE; binder.routeListCardview.animate()?.translationY(0.2f*Constants.dpHeight) }
    /**
     * Animates the route list cardview away and hides it.
     * */
    fun stopAnimationRouteList() { binder.routeListCardview.animate()?.translationY(2f * Constants.dpHeight); binder.routeListCardview.visibility = View.GONE }
    /**
     * Displayed while the list of routes is being loaded.
     * */
    fun showRouteProgressBar() { binder.progressView.visibility = View.VISIBLE }
    /**
     * After loading list of routes this window will contain the actual list of routes.
     * */
    fun showRouteRecyclerView() { binder.routeRecyclerviewParent.visibility = View.VISIBLE }
    /**
     * Hides the routes list recycler view.
     * */
    fun hideRouteRecyclerView() { binder.routeRecyclerviewParent.visibility = View.GONE }
    /**
     * Hides the progress view once the list of routes has loaded.
     * */
    fun hideRouteProgressBar() { binder.progressView.visibility = View.GONE }

    /**
     * Shows a plain alert. saveNewFlight uses it to report each validation failure.
     */
    fun showAlert(message:String, title:String) { requireContext().alert(message, title, AddFlightTripFragmentAlertOkButton).show() }

// --- SHOW / HIDE ROW METHODS
    fun clearRoute() {
        // PNR is an editable field, so it is cleared with setText. The others are labels and are
        // set through text.
        binder.txtDepIata.text = ""
        binder.txtDepCity.text = ""
        binder.txtArrIata.text = ""
        binder.txtArrCity.text = ""
        binder.txtDepTime.text = ""
        binder.txtArrTime.text = ""
        binder.txtArrivalDate.text = ""
        binder.txtPnr.setText("")
    }
    /**
     * Rows 4 to 8 hold route details. They stay hidden until routeSelected calls showRoute. line8
     * does not exist, so row8 is the last item toggled.
     */
    fun hideRoute() {
        binder.row4.visibility = View.GONE
        binder.line4.visibility = View.GONE
        binder.row5.visibility = View.GONE
        binder.line5.visibility = View.GONE
        binder.row6.visibility = View.GONE
        binder.line6.visibility = View.GONE
        binder.row7.visibility = View.GONE
        binder.line7.visibility = View.GONE
        binder.row8.visibility = View.GONE
    }
    /**
     * Reverses hideRoute exactly, row for row and divider for divider.
     */
    fun showRoute() {
        binder.row4.visibility = View.VISIBLE
        binder.line4.visibility = View.VISIBLE
        binder.row5.visibility = View.VISIBLE
        binder.line5.visibility = View.VISIBLE
        binder.row6.visibility = View.VISIBLE
        binder.line6.visibility = View.VISIBLE
        binder.row7.visibility = View.VISIBLE
        binder.line7.visibility = View.VISIBLE
        binder.row8.visibility = View.VISIBLE

    }

// --- PARSE JSON ROUTE TO FLIGHTSCHEDULE OBJECT
    fun parseFlightScheduleFromJSON(jsonObject: JSONObject): FlightSchedule {
        // Turns one route object from the schedule search into a FlightSchedule. A missing key
        // gives an empty string, 0 or 0.0 instead of an error.
        var item = FlightSchedule()
        // Numbers are read as text and then converted, because JSONObject.getString also returns
        // numeric values as text. A value that is not a number throws NumberFormatException.
        item.durationInMinutes = if (jsonObject.has("durationMinutes")) jsonObject.getString("durationMinutes").toInt() else 0

        item.depIata = if (jsonObject.has("originIATA")) jsonObject.getString("originIATA") else ""
        item.depTitle = if (jsonObject.has("originName")) jsonObject.getString("originName") else ""
        item.depTerminal = if (jsonObject.has("depTerminal")) jsonObject.getString("depTerminal") else ""
        item.depCity = City("")
        item.depCity.city = if (jsonObject.has("originCity")) jsonObject.getString("originCity") else ""
        item.depCity.country = if (jsonObject.has("originCountry")) jsonObject.getString("originCountry") else ""
        item.depCity.timezoneID = if (jsonObject.has("originTimezone")) jsonObject.getString("originTimezone") else ""
        item.depCity.location = Location("")
        // Coordinates go into an android Location with an empty provider name, which the code uses
        // only to carry latitude and longitude.
        item.depCity.location.latitude = if (jsonObject.has("originLatitude")) jsonObject.getString("originLatitude").toDouble() else 0.0
        item.depCity.location.longitude = if (jsonObject.has("originLongitude")) jsonObject.getString("originLongitude").toDouble() else 0.0
        // The text must be an ISO local date-time with no offset, or LocalDateTime.parse throws.
        // If the key is missing, depScheduled keeps whatever FlightSchedule() starts with.
        if (jsonObject.has("depDateTime")) item.depScheduled = LocalDateTime.parse(jsonObject.getString("depDateTime"))
        item.arrIata = if (jsonObject.has("destinationIATA")) jsonObject.getString("destinationIATA") else ""
        item.arrTitle = if (jsonObject.has("destinationName")) jsonObject.getString("destinationName") else ""
        item.arrTerminal = if (jsonObject.has("arrTerminal")) jsonObject.getString("arrTerminal") else ""
        item.arrCity = City("")
        item.arrCity.city = if (jsonObject.has("destinationCity")) jsonObject.getString("destinationCity") else ""
        item.arrCity.country = if (jsonObject.has("destinationCountry")) jsonObject.getString("destinationCountry") else ""
        item.arrCity.timezoneID = if (jsonObject.has("destinationTimezone")) jsonObject.getString("destinationTimezone") else ""
        item.arrCity.location = Location("")
        item.arrCity.location.latitude =   if (jsonObject.has("destinationLatitude")) jsonObject.getString("destinationLatitude").toDouble() else 0.0
        item.arrCity.location.longitude =  if (jsonObject.has("destinationLongitude")) jsonObject.getString("destinationLongitude").toDouble() else 0.0
        if (jsonObject.has("arrDateTime")) item.arrScheduled = LocalDateTime.parse(jsonObject.getString("arrDateTime"))

        return item
    }



    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, before it reaches CREATED as AndroidX requires. Cancelling the picker, or any
     * other result code, leaves flightTrip unchanged.
     */
    private val selectAirline = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        try {
            if (it.resultCode == Activity.RESULT_OK) {
                // An exception here or below is caught and logged. Fields assigned before the
                // failure stay, and the airline label is not updated.
                val intent = it.data!!
                val extras: Bundle? = intent.extras
                // Replaces airlineInfo as a whole, so no details from an earlier airline remain.
                // Each missing extra becomes an empty string.
                flightTrip.airlineInfo = AirlineInfo(if (intent.hasExtra("iata")) extras!!.getString("iata", "") else "")
                flightTrip.airlineInfo.title = if (intent.hasExtra("title")) extras!!.getString("title", "") else ""
                flightTrip.airlineInfo.icao = if (intent.hasExtra("icao")) extras!!.getString("icao", "") else ""
                flightTrip.airlineInfo.url = if (intent.hasExtra("url")) extras!!.getString("url", "") else ""
                flightTrip.airlineInfo.phone = if (intent.hasExtra("phone")) extras!!.getString("phone", "") else ""
                flightTrip.airlineInfo.flightStatusUrl = if (intent.hasExtra("flightstatus")) extras!!.getString("flightstatus", "") else ""
                flightTrip.airlineInfo.webCheckinUrl = if (intent.hasExtra("webcheckin")) extras!!.getString("webcheckin", "") else ""

                binder.txtAirlineName.text = flightTrip.airlineInfo.title
            }
        } catch (e: Exception ) { logd("ERRROR:AddFlightTrip.Airline ${e.localizedMessage}") }
    }

    /**
     * Sends AutoCompleteType.AIRLINE as the "type" extra to AutocompleteActivity. The result comes
     * back through selectAirline.
     */
    private fun showSelectAirline() {
        val intent = Intent (activity, AutocompleteActivity::class.java)
        intent.putExtra("type", AutoCompleteType.AIRLINE)
        // If the activity cannot be found, the tap does nothing.
        try { selectAirline.launch(intent) } catch (ex: ActivityNotFoundException) { }
    }

    /**
     * Edits only the departure date. The hour and minute already in depScheduled are carried into
     * the new value.
     */
    private fun showDatePicker() {
        hideKeyboard()
        val year = flightTrip.flightInfo.depScheduled!!.year
        // DatePickerDialog counts months from 0 and threeten counts them from 1. So month 3 is
        // passed as 2, and the callback adds 1 back to get 3.
        val month = flightTrip.flightInfo.depScheduled!!.monthValue - 1
        val day = flightTrip.flightInfo.depScheduled!!.dayOfMonth
        val hour = flightTrip.flightInfo.depScheduled!!.hour
        val minute = flightTrip.flightInfo.depScheduled!!.minute

        // Only the departure date label is refreshed. Route rows and the arrival time keep their
        // earlier values.
        val dpd = DatePickerDialog ( requireContext(), { _, years, monthOfYear, dayOfMonth ->
            flightTrip.flightInfo.depScheduled = LocalDateTime.of(years,monthOfYear+1,dayOfMonth,hour,minute)
            binder.txtDepartureDate.text = flightTrip.flightInfo.depScheduled!!.format(df)
            }, year, month, day   )
        // Subtracts 86,400,000 ms (one day) from now, so today can still be picked even though its
        // current time has already passed.
        dpd.datePicker.minDate = Instant.now().toEpochMilli() - 1000*60*60*24 // ONLY NOT PASSED DATES
        dpd.show()
    }
    /**
     * Starts from the arrival time if one is set, otherwise from the departure. Only the date
     * changes, and the starting hour and minute are kept.
     */
    private fun showArrDatePicker() {
        hideKeyboard()
        var year = flightTrip.flightInfo.depScheduled!!.year
        var month = flightTrip.flightInfo.depScheduled!!.monthValue - 1
        var day = flightTrip.flightInfo.depScheduled!!.dayOfMonth
        var hour = flightTrip.flightInfo.depScheduled!!.hour
        var minute = flightTrip.flightInfo.depScheduled!!.minute

        // arrScheduled stays null until a route is chosen or the arrival time or arrival date is
        // set, so the first use of this picker starts on the departure date.
        if (flightTrip.flightInfo.arrScheduled != null) {
            year = flightTrip.flightInfo.arrScheduled!!.year
            month = flightTrip.flightInfo.arrScheduled!!.monthValue - 1
            day = flightTrip.flightInfo.arrScheduled!!.dayOfMonth
            hour = flightTrip.flightInfo.arrScheduled!!.hour
            minute = flightTrip.flightInfo.arrScheduled!!.minute
        }
        val dpd = DatePickerDialog ( requireContext(), { _, years, monthOfYear, dayOfMonth ->
            flightTrip.flightInfo.arrScheduled = LocalDateTime.of(years,monthOfYear+1,dayOfMonth,hour,minute)
            binder.txtArrivalDate.text = flightTrip.flightInfo.arrScheduled!!.format(df)
        }, year, month, day   )
        // Unlike the departure picker, the minimum is now itself, with no one-day allowance.
        dpd.datePicker.minDate = Instant.now().toEpochMilli()
        dpd.show()
    }

    /**
     * Edits only the time of day of the departure and keeps its date. It offers 9:00 if no
     * departure is set.
     */
    private fun showDepTimePicker() {
        hideKeyboard()
        var hour = 9
        var minute = 0
        if (flightTrip.flightInfo.depScheduled != null) {
            hour = flightTrip.flightInfo.depScheduled!!.hour
            minute = flightTrip.flightInfo.depScheduled!!.minute
        }
        // The callback reads depScheduled with !!, which onViewCreated always sets. Passing false
        // gives a 12-hour dial, matching dfTime.
        TimePickerDialog(requireContext(), { _,H,M ->
            val year = flightTrip.flightInfo.depScheduled!!.year
            val month = flightTrip.flightInfo.depScheduled!!.month
            val day = flightTrip.flightInfo.depScheduled!!.dayOfMonth
            // Uses the Month enum overload of LocalDateTime.of, so no month offset is needed here.
            flightTrip.flightInfo.depScheduled = LocalDateTime.of(year,month,day,H,M)
            binder.txtDepartureDate.text = flightTrip.flightInfo.depScheduled!!.format(df)
            binder.txtDepTime.text = flightTrip.flightInfo.depScheduled!!.format(dfTime)
        }, hour, minute, false).show()
    }
    /**
     * Sets the arrival time on the departure's calendar day. Any date picked earlier with
     * showArrDatePicker is overwritten.
     */
    private fun showArrTimePicker() {
        hideKeyboard()
        var hour = 9
        var minute = 0
        // The day, month and year come only from the departure.
        var day = flightTrip.flightInfo.depScheduled!!.dayOfMonth
        var month = flightTrip.flightInfo.depScheduled!!.monthValue
        var year = flightTrip.flightInfo.depScheduled!!.year
        if (flightTrip.flightInfo.arrScheduled != null) {
            // the arrival day follows from the departure day: the next day when it lands at an earlier hour
            hour = flightTrip.flightInfo.arrScheduled!!.hour
            minute = flightTrip.flightInfo.arrScheduled!!.minute
        }
        TimePickerDialog(requireContext(), { _,H,M ->

            val time = LocalDateTime.of(year,month,day,H,M)
            // For a departure at 22:30 and a chosen 01:15, 22:30 is after 01:15, so arrival
            // becomes 01:15 on the day after departure. If 22:30 is chosen, it is not after, so
            // arrival falls on the same day.
            if (flightTrip.flightInfo.depScheduled!!.toLocalTime().isAfter(LocalTime.of(H,M))) {
                flightTrip.flightInfo.arrScheduled = time.plusDays(1)
            } else {
                flightTrip.flightInfo.arrScheduled = time
            }
            binder.txtArrTime.text = flightTrip.flightInfo.arrScheduled!!.format(dfTime)
            binder.txtArrivalDate.text = flightTrip.flightInfo.arrScheduled!!.format(df)
            logd(flightTrip.flightInfo.arrScheduled.toString())
        }, hour, minute, false).show()
    }
    /**
     * Fills the departure airport and its city from the autocomplete result. Latitude and
     * longitude arrive as strings.
     */
    private val selectDepAirport = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        try {
            if (it.resultCode == Activity.RESULT_OK) {
                val intent = it.data!!
                val extras: Bundle? = intent.extras
                // Each missing extra becomes an empty string. saveNewFlight treats an empty
                // depIata as no departure airport.
                flightTrip.flightInfo.depIata = if (intent.hasExtra("iata")) extras!!.getString("iata", "") else ""

                flightTrip.flightInfo.depTitle = if (intent.hasExtra("title")) extras!!.getString("title", "") else ""

                flightTrip.flightInfo.depCity = City(if (intent.hasExtra("cityid")) extras!!.getString("cityid", "") else "")

                flightTrip.flightInfo.depCity.city = if (intent.hasExtra("city")) extras!!.getString("city", "") else ""

                flightTrip.flightInfo.depCity.state = if (intent.hasExtra("state")) extras!!.getString("state", "") else ""

                flightTrip.flightInfo.depCity.country = if (intent.hasExtra("country")) extras!!.getString("country", "") else ""

                flightTrip.flightInfo.depCity.countryCode = if (intent.hasExtra("countrycode")) extras!!.getString("countrycode", "") else ""

                flightTrip.flightInfo.depCity.location = Location("")
                // Text that is not numeric throws NumberFormatException. The catch below logs it,
                // keeps the fields already assigned and skips updating the labels.
                flightTrip.flightInfo.depCity.location.latitude = if (intent.hasExtra("latitude")) extras!!.getString("latitude", "").toDouble() else 0.0

                flightTrip.flightInfo.depCity.location.longitude = if (intent.hasExtra("longitude")) extras!!.getString("longitude", "").toDouble() else 0.0

                flightTrip.flightInfo.depCity.timezoneID = if (intent.hasExtra("timezone")) extras!!.getString("timezone", "") else ""

                // Only the IATA code and city name are shown. The rest of the city data is stored
                // for the database.
                binder.txtDepIata.text = flightTrip.flightInfo.depIata
                binder.txtDepCity.text = flightTrip.flightInfo.depCity.city
            }
        } catch (e:Exception) { logd("ERRROR:AddFlightTrip.Dep ${e.localizedMessage}")}
    }
    /**
     * Uses the same AIRPORT type as searchArrAirport. Which field is filled depends only on which
     * launcher returns the result.
     */
    private fun searchDepAirport() {
        hideKeyboard()
        val intent = Intent (activity, AutocompleteActivity::class.java)
        intent.putExtra("type", AutoCompleteType.AIRPORT)
        try { selectDepAirport.launch(intent) } catch (ex: ActivityNotFoundException) { }
    }
    /**
     * Same steps as selectDepAirport, but writes to the arrival fields and labels.
     */
    private val selectArrAirport = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        try {
            if (it.resultCode == Activity.RESULT_OK) {
                val intent = it.data!!
                val extras: Bundle? = intent.extras
                flightTrip.flightInfo.arrIata = if (intent.hasExtra("iata")) extras!!.getString("iata", "") else ""

                flightTrip.flightInfo.arrTitle = if (intent.hasExtra("title")) extras!!.getString("title", "") else ""

                flightTrip.flightInfo.arrCity = City(if (intent.hasExtra("cityid")) extras!!.getString("cityid", "") else "")

                flightTrip.flightInfo.arrCity.city = if (intent.hasExtra("city")) extras!!.getString("city", "") else ""

                flightTrip.flightInfo.arrCity.state = if (intent.hasExtra("state")) extras!!.getString("state", "") else ""

                flightTrip.flightInfo.arrCity.country = if (intent.hasExtra("country")) extras!!.getString("country", "") else ""

                flightTrip.flightInfo.arrCity.countryCode = if (intent.hasExtra("countrycode")) extras!!.getString("countrycode", "") else ""

                flightTrip.flightInfo.arrCity.location = Location("")
                // Number conversion and failure handling work the same way as for the departure
                // coordinates.
                flightTrip.flightInfo.arrCity.location.latitude = if (intent.hasExtra("latitude")) extras!!.getString("latitude", "").toDouble() else 0.0

                flightTrip.flightInfo.arrCity.location.longitude = if (intent.hasExtra("longitude")) extras!!.getString("longitude", "").toDouble() else 0.0

                flightTrip.flightInfo.arrCity.timezoneID = if (intent.hasExtra("timezone")) extras!!.getString("timezone", "") else ""

                binder.txtArrIata.text = flightTrip.flightInfo.arrIata
                binder.txtArrCity.text = flightTrip.flightInfo.arrCity.city
            }
        } catch (e:Exception) { logd("ERRROR:AddFlightTrip.Arr ${e.localizedMessage}")}
    }
    /**
     * Opens the airport autocomplete. The result fills the arrival side through selectArrAirport.
     */
    private fun searchArrAirport() {
        hideKeyboard()
        val intent = Intent (activity, AutocompleteActivity::class.java)
        intent.putExtra("type", AutoCompleteType.AIRPORT)
        try { selectArrAirport.launch(intent) } catch (ex: ActivityNotFoundException) { }
    }
    /**
     * Checks run in a fixed order and stop at the first failure: airline, flight number, departure
     * airport, arrival airport, both times set, arrival time label filled, then departure not
     * after arrival.
     */
    private fun saveNewFlight() {
        // The arrival label test below catches a trip whose arrival came only from the date picker
        // and never had a time chosen.
        if (!flightTrip.isAirlineInfoInitialised) showAlert(getString(R.string.airlinerequired),"")
        else if (binder.txtFlightNo.text.toString()=="") showAlert(getString(R.string.flightnumberrequired),"")
        else if (flightTrip.flightInfo.depIata=="") showAlert(getString(R.string.depairportrequired),"")
        else if (flightTrip.flightInfo.arrIata=="") showAlert(getString(R.string.arrairportrequired),"")
        else if (flightTrip.flightInfo.depScheduled==null || flightTrip.flightInfo.arrScheduled==null) showAlert(getString(R.string.deparrtimerequired),"")
                else if (binder.txtArrTime.text=="") showAlert(getString(R.string.deparrtimerequired),"")
                else {
                    // Equal departure and arrival times pass. Only a departure strictly later than
                    // the arrival is refused.
                    if (flightTrip.flightInfo.depScheduled!!.isAfter(flightTrip.flightInfo.arrScheduled!!)) showAlert(getString(R.string.trip_dateswrong),"")
                    else {

                        hideKeyboard()
                        // The flight number and PNR are copied from the text fields only here, so
                        // edits made before saving are always picked up.
                        flightTrip.airlineInfo.flightNumber = binder.txtFlightNo.text.toString()
                        flightTrip.pnr = binder.txtPnr.text.toString()
                        binder.txtDepTime.text = flightTrip.flightInfo.depScheduled!!.format(dfTime)
                        binder.txtArrTime.text = flightTrip.flightInfo.arrScheduled!!.format(dfTime)
                        // Returns whether the trip was stored. Nothing else happens if it returns
                        // false, apart from the alert.
                        val res = db.addNewFlightTrip(flightTrip)
                        // LOG THE ADDED ROUTE TO THE ROUTE SERVER
                        try {
                            // The server is told about the trip only after the local save
                            // succeeds.
                            if (res) {
                                // The response body is read and then discarded.
                                doAsync {
                                    val url = URL(
                                        makeLogNewTripURL(
                                            flightTrip.flightInfo.depIata,
                                            flightTrip.flightInfo.arrIata,
                                            flightTrip.airlineInfo.iata,
                                            flightTrip.airlineInfo.flightNumber
                                        )
                                    )
                                    // The server's reply is not checked, and the fragment is
                                    // closed right away.
                                    url.readText()
                                }
                                // Returns to the previous screen, which discards this fragment and
                                // its unsaved state.
                                parentFragmentManager.popBackStack()
                            } else showAlert(
                                getString(R.string.createflighttriperror),
                                ""
                            )
                        } catch (ex: Exception) {
                        }
                    }
                }
    }


}
