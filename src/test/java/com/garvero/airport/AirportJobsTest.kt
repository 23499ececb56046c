/*
 * Drives the airport screens of the running app and checks what they show and start: the arrivals
 * and departures boards with their filter, the flight tracker with its map and timer, next flights
 * to a picked airport, top destinations, the location map, the sublink intents and the pickers.
 * Each test starts the app through AndroidHost.startApp, which opens MainActivity against the
 * local replacement server, and then reaches a screen by clicks. The private helpers board,
 * tracker, picker and choose hold those click paths. Tests that point airport.infoHost at a
 * failing host restore it in a finally block or through AndroidHost.withHost, so later steps reach
 * the local server again.
 */
package com.garvero.airport

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.garvero.airport.activities.AutocompleteActivity
import com.garvero.airport.activities.MapsActivity
import com.garvero.airport.airport.FlightTrackerFragment
import com.garvero.airport.airport.NextFlightFragment
import com.garvero.airport.airport.Schedules
import com.garvero.airport.airport.TopDestinations
import com.garvero.airport.common.AutoCompleteType
import com.garvero.airport.databinding.FragmentFlightTrackerBinding
import com.garvero.airport.databinding.FragmentGetOffersHomeBinding
import com.garvero.airport.databinding.FragmentNextFlightBinding
import com.garvero.airport.databinding.FragmentSchedulesBinding
import com.garvero.airport.databinding.FragmentTopDestinationsBinding
import com.garvero.airport.databinding.NavHeaderMainBinding
import com.garvero.airport.databinding.RowDestinationBinding
import com.garvero.airport.databinding.RowGetOffersResultsOnewayBinding
import com.garvero.airport.databinding.TimetableRowBinding
import com.garvero.airport.databinding.TimetableSectionBinding
import com.garvero.airport.explore.AttractionsList
import com.garvero.airport.getoffers.GetOffersResults
import com.garvero.airport.traveltools.packinglist.PackingListHome
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

/** The airport jobs: timetables, flight tracker, next flights, top destinations, location map, sublinks, pickers. */
@RunWith(RobolectricTestRunner::class)
class AirportJobsTest {
    /**
     * Declared with a getter, not as a stored value, so the zone is looked up on each read, and
     * each read happens inside a test after startApp.
     */
    private val lahore get() = ZoneId.of("Asia/Karachi") // not before the app's AndroidThreeTen.init

    /** Opens arrivals or departures from the home buttons, shown after the interstitial wait. */
    private fun board(main: MainActivity, arrivals: Boolean): Pair<Schedules, RecyclerView> {
        // waitFor keeps the main looper running with its clock moving, so the wait before the
        // button layout turns visible can pass.
        val home = Ui.home(main)
        AndroidHost.waitFor("the arrivals/departures buttons") { home.airportArrDepLayout.visibility == View.VISIBLE }
        (if (arrivals) home.airportArrivalsBtn else home.airportDeparturesBtn).performClick()
        // The fragment and its list are returned together, so a test can read the data in
        // schedules and the rows on screen.
        val board = Ui.shown<Schedules>(main)
        return board to Ui.rows(FragmentSchedulesBinding.bind(board.requireView()).timetableListView)
    }

    /** The tracker on screen, once its map shows the route. */
    private fun tracker(main: MainActivity): Pair<FragmentFlightTrackerBinding, GoogleMap> {
        val tracker = Ui.shown<FlightTrackerFragment>(main)
        // getMapAsync hands the map to a callback, so it is held in a var that stays null until
        // waitFor runs the main looper and the callback fires.
        var map: GoogleMap? = null
        (tracker.childFragmentManager.findFragmentById(R.id.gmap) as SupportMapFragment).getMapAsync { map = it }
        // Three markers mean the route is drawn: the plane plus one label per airport, as the
        // tracker test reads markers[0] as the plane and the rest as the airports.
        AndroidHost.waitFor("the route on the map") { (map?.markers?.size ?: 0) == 3 }
        // map!! cannot throw here, because waitFor returned only after map was set and had three
        // markers.
        return FragmentFlightTrackerBinding.bind(tracker.requireView()) to map!!
    }

    /** Starts the picker of [type] as its callers do. */
    private fun picker(main: MainActivity, type: AutoCompleteType): AutocompleteActivity =
        AndroidHost.start(Intent(main, AutocompleteActivity::class.java).putExtra("type", type))

    /** How many of the tasks waiting on the main thread [type] posted. */
    private fun waiting(type: Class<*>): Int {
        // Walks the main looper's pending messages through the queue's private fields mMessages
        // and next with ReflectionHelpers, because the queue offers no public list; the chain ends
        // where next is null.
        var message = ReflectionHelpers.getField<Message?>(Looper.getMainLooper().queue, "mMessages")
        var count = 0
        while (message != null) {
            // A Runnable posted from a class, its lambdas or its inner classes has a class name
            // that starts with that class's name, so the prefix match counts all of them; messages
            // without a callback are skipped by the safe calls.
            if (message.callback?.javaClass?.name?.startsWith(type.name) == true) count++
            message = ReflectionHelpers.getField<Message?>(message, "next")
        }
        // Example: one pending tick posted from FlightTrackerFragment gives 1, and none gives 0.
        return count
    }

    /** Types [text] in [picker] (unless null), waits for its list and taps the row at [position]. */
    private fun choose(picker: Activity, text: String?, position: Int) {
        // A null text leaves the search field untouched, for pickers that list their choices
        // without typing (currency and packing template below).
        text?.let { picker.findViewById<EditText>(R.id.search_text).setText(it) }
        // position + 1 is the number of rows needed before the row at position exists: tapping row
        // 1 needs two rows.
        val list = Ui.rows(picker.findViewById(R.id.search_results), position + 1)
        Ui.row(list, position).performClick()
    }

    @Test
    fun arrivalsShowTheDayInTimeSectionsScrolledToNow() {
        val (board, list) = board(AndroidHost.startApp(), arrivals = true)
        // The current time in the airport's zone, so it can be compared with arrEstimated, which
        // holds a local time of day.
        val now = LocalDateTime.now(lahore)
        // Index of the first flight row landing more than one minute from now, with section
        // headers skipped; -1 when no flight is left.
        val next = board.schedules.indexOfFirst { !it.isSection && Duration.between(now, it.arrEstimated).toMinutes() > 1 }
        // The check on next > 0 skips -1, when nothing is left to scroll to; otherwise the row
        // must become bound, meaning the list scrolled to it.
        if (next > 0) AndroidHost.waitFor("the next arrival on screen") { list.findViewHolderForAdapterPosition(next) != null }
        assertEquals(14, board.schedules.count { !it.isSection }) // data.json's arrivals
        assertEquals(4, board.schedules.count { it.isSection }) // 6-hour sections from 03:10
        // The first header ends with the first six-hour block, from 03:10 to 09:10.
        assertTrue(TimetableSectionBinding.bind(Ui.row(list, 0)).headerText.text.endsWith("03:10  -  09:10"))
        // Row 1 is the first flight under that header.
        val first = TimetableRowBinding.bind(Ui.row(list, 1))
        assertEquals("Dubai - DXB", first.txtCode.text.toString())
        assertEquals("03:10", first.txtTime.text.toString())
        assertEquals("Emirates (EK622)", first.txtAirlineName.text.toString())
    }

    @Test
    fun filterKeepsMatchesFromThreeCharactersAndACancelledFlightHasNoTracker() {
        val main = AndroidHost.startApp()
        val (board, list) = board(main, arrivals = false)
        val text = FragmentSchedulesBinding.bind(board.requireView()).filterFlightText
        val all = board.schedules.size
        // setText triggers the filter at once; the flights left are then read from
        // board.schedules, which the fragment narrows.
        fun filter(s: String): List<String> {
            text.setText(s)
            return board.schedules.map { it.airlineIataNumber }
        }
        assertEquals(all, filter("PK").size) // under 3 characters: all kept
        // The airport code and the city name (in any case) each match the same two flights.
        assertEquals(listOf("PA401", "ER521"), filter("KHI"))
        assertEquals(listOf("PA401", "ER521"), filter("karachi"))
        // Lower-case pk3 still matches by flight number, giving PK303 alone.
        assertEquals(listOf("PK303"), filter("pk3"))
        assertEquals(listOf("EK623"), filter("Emirates"))
        assertEquals(listOf<String>(), filter("xyz"))
        // The clear button brings back every row, counted on the adapter rather than on schedules.
        FragmentSchedulesBinding.bind(board.requireView()).filterFlightClear.performClick()
        assertEquals(all, list.adapter!!.itemCount)

        assertEquals(listOf("GF767"), filter("Gulf"))
        // idle lets the list bind its rows to the filtered data before row 0 is read.
        AndroidHost.idle()
        val row = Ui.row(list, 0)
        assertEquals("Cancelled", TimetableRowBinding.bind(row).txtStatus.text.toString())
        // Tapping the cancelled flight must show the not-available toast and add no tracker
        // fragment under its tag.
        row.performClick()
        AndroidHost.idle()
        assertEquals(main.getString(R.string.flight_tracking_na), ShadowToast.getTextOfLatestToast())
        assertNull(main.supportFragmentManager.findFragmentByTag("FRAGMENT_FLIGHTTRACKING_TAG"))
    }

    @Test
    fun backspaceInTheFilterFieldReachesTheField() {
        val (board, _) = board(AndroidHost.startApp(), arrivals = false)
        val text = FragmentSchedulesBinding.bind(board.requireView()).filterFlightText
        text.setText("KHI")
        text.setSelection(3)
        // A down and an up event of the delete key, as a hardware keyboard sends them; the result
        // is KH only if the key reaches the EditText and deletes the character before the cursor
        // at 3.
        text.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        text.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
        assertEquals("KH", text.text.toString())
    }

    @Test
    fun leavingTheTrackerStopsItsTimer() {
        val main = AndroidHost.startApp()
        val (board, list) = board(main, arrivals = false)
        Ui.row(list, board.schedules.indexOfFirst { it.airlineIataNumber == "PK757" }).performClick() // 23:40 to LHR: not landed today
        // Waits for the route on the map, by which time the tracker has posted its timer.
        tracker(main)
        assertEquals(1, waiting(FlightTrackerFragment::class.java)) // the next tick
        Ui.drawer(main, R.id.nav_packinglist) // the tracker stays on the back stack without its view
        Ui.shown<PackingListHome>(main)
        // Once the tracker's view is gone, no runnable of its class is left in the queue; a tick
        // still queued here would fail the test.
        assertEquals(0, waiting(FlightTrackerFragment::class.java))
    }

    @Test
    fun trackerShowsTheRouteThePlaneByElapsedTimeAndTimesInTheDrawersFormat() {
        val main = AndroidHost.startApp()
        val (board, list) = board(main, arrivals = true)
        val pk303 = board.schedules.indexOfFirst { it.airlineIataNumber == "PK303" } // KHI 07:10 - LHE 08:55
        Ui.row(list, pk303).performClick()
        val (screen, map) = tracker(main)
        assertEquals("07:10", screen.txtDepTime.text.toString())
        assertEquals("08:55", screen.txtArrTime.text.toString())
        assertEquals("Karachi, PK", screen.txtDepCity.text.toString())
        // 1h 45m is the span from 07:10 to 08:55.
        assertEquals("1h 45m", screen.txtFlightDuration.text.toString())
        val path = map.polylines.single().points
        // The route has 101 points, one for each whole percent from 0 to 100, so point i stands
        // for i percent of the flight.
        assertEquals(101, path.size)
        // Its ends are KHI's and LHE's coordinates, the same ones the airport picker returns for
        // KHI and the location map uses for LHE.
        assertEquals(listOf(LatLng(24.9065, 67.1608), LatLng(31.5216, 74.4036)), listOf(path.first(), path.last()))
        assertEquals(listOf(path.first(), path.last()), map.markers.drop(1).map { it.position }) // the airports' labels
        val flight = board.schedules[pk303]
        // The board's estimates are local times at the airport, so they are placed in its zone
        // before comparing them with Instant.now().
        val dep = flight.depEstimated!!.atZone(lahore).toInstant()
        val arr = flight.arrEstimated!!.atZone(lahore).toInstant()
        val now = Instant.now()
        // Share of the flight flown in whole percent, 0 before departure and 100 after arrival;
        // e.g. 52 minutes into the 105-minute flight gives 100 * 52 / 105 = 49.
        val share = if (now.isBefore(dep)) 0 else if (now.isAfter(arr)) 100
            else (100 * Duration.between(dep, now).toMinutes() / Duration.between(dep, arr).toMinutes()).toInt()
        val plane = path.indexOf(map.markers[0].position) // placed a moment before `now`
        // One point behind is allowed because the tracker placed the plane before now was read
        // here.
        assertTrue("plane at $plane, expected $share", plane in share - 1..share)

        // Back returns to the board, so the same list and row index can be used again.
        main.onBackPressedDispatcher.onBackPressed()
        // The time format switch in the drawer header changes the format; the tracker opened next
        // must show 12-hour times with AM or PM.
        NavHeaderMainBinding.bind(main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)).timeFormatSettings.performClick()
        Ui.row(list, pk303).performClick()
        val (screen12, _) = tracker(main)
        assertEquals("07:10 AM", screen12.txtDepTime.text.toString())
        assertEquals("08:55 AM", screen12.txtArrTime.text.toString())
    }

    @Test
    fun nextFlightsToAPickedAirportShowTimesStopsPricesAndOpenTheBookingLink() {
        val main = AndroidHost.startApp()
        Ui.sublink(main, R.string.nextflight)
        val screen = FragmentNextFlightBinding.bind(Ui.shown<NextFlightFragment>(main).requireView())
        // Opens the arrival airport picker; AndroidHost.pick then runs it, searches for Dubai,
        // taps the first row and hands the result back to MainActivity.
        screen.nextFlightRow2SelectArr.performClick()
        AndroidHost.pick(main) { choose(it, "Dubai", 0) }
        assertEquals("Dubai International Airport", screen.nextFlightTxtArrIata.text.toString())
        // At least two offers are needed so both a nonstop and a one-stop row can appear.
        val list = Ui.rows(screen.nextFlightList, 2)
        val stops = (0 until list.adapter!!.itemCount).map {
            val row = RowGetOffersResultsOnewayBinding.bind(Ui.row(list, it))
            // Every offer runs from LHE to DXB and is priced in USD.
            assertEquals("LHE DXB USD", "${row.getoffersResultOwFrom.text} ${row.getoffersResultOwTo.text} ${row.getoffersResultOwCurr.text}")
            assertTrue(row.getoffersResultOwDeptime.text.matches(Regex("\\d\\d:\\d\\d")))
            assertTrue(row.getoffersResultOwPrice.text.toString().toInt() > 0)
            row.getoffersResultOwMaxstops.text.toString()
        }
        // The stop label is a string resource for nonstop and a count followed by "stops"
        // otherwise, even for one stop.
        assertTrue(stops.containsAll(listOf(main.getString(R.string.nonstop), "1 stops")))
        RowGetOffersResultsOnewayBinding.bind(Ui.row(list, 0)).getoffersResultOwClick.performClick()
        // The booking link is started as an ACTION_VIEW intent, read from the activity's record of
        // started activities.
        val booking = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, booking.action)
        assertTrue(booking.dataString!!.startsWith("https://www.kiwi.com/en/search/results/LHE/DXB/"))
    }

    @Test
    fun nextFlightsToLheItselfShowsTheSameAirportAlert() {
        val main = AndroidHost.startApp()
        Ui.sublink(main, R.string.nextflight)
        val screen = FragmentNextFlightBinding.bind(Ui.shown<NextFlightFragment>(main).requireView())
        screen.nextFlightRow2SelectArr.performClick()
        AndroidHost.pick(main) { choose(it, "Lahore", 0) }
        // Picking LHE, the airport the search starts from, raises the same-airport alert, and no
        // offers are listed.
        assertEquals(main.getString(R.string.deparrsame), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertEquals(0, screen.nextFlightList.adapter!!.itemCount)
    }

    @Test
    fun nextFlightsSayNoFlightsWhenTheSearchFailsAndMayBeLeftBeforeItsAnswer() {
        val main = AndroidHost.startApp()
        Ui.sublink(main, R.string.nextflight)
        val screen = FragmentNextFlightBinding.bind(Ui.shown<NextFlightFragment>(main).requireView())
        // The host in use before the test, restored for each picker and again in finally.
        val infoHost = System.getProperty("airport.infoHost")
        fun search(host: String) {
            // The picker itself searches through airport.infoHost, so the working host is set
            // while it runs; the failing host is set only after the row is tapped, for the
            // next-flight search that follows.
            System.setProperty("airport.infoHost", infoHost) // for the picker
            screen.nextFlightRow2SelectArr.performClick()
            AndroidHost.pick(main) { choose(it, "Dubai", 0); System.setProperty("airport.infoHost", host) }
        }
        try {
            // CLOSED fails at connection and errorPage answers 200 with HTML; both must end with
            // the no-flights message.
            for (host in listOf(AndroidHost.CLOSED, AndroidHost.errorPage)) {
                search(host)
                // The progress bar turning invisible marks the end of the search, whether it
                // worked or not.
                AndroidHost.waitFor("the search to end") { screen.nextFlightProgressBar.visibility == View.INVISIBLE }
                assertEquals(main.getString(R.string.nextflightnoflights), screen.nextFlightTxtInfo.text.toString())
            }
        } finally {
            System.setProperty("airport.infoHost", infoHost)
        }
        search(infoHost)
        val end = System.currentTimeMillis() + 5000 // the answer is queued on the main thread, not yet run
        // Waits in real time, up to 5 seconds, until the main looper has queued work, meaning the
        // answer was posted; the looper is not run, so the answer stays unhandled.
        while (shadowOf(Looper.getMainLooper()).isIdle && System.currentTimeMillis() < end) Thread.sleep(5)
        // The screen is left while its answer is still queued.
        main.onBackPressedDispatcher.onBackPressed()
        AndroidHost.idle() // the answer reaches a screen that is gone
        // Reaching the home screen shows that the late answer did not break the activity.
        Ui.home(main)
    }

    @Test
    fun topDestinationsShowTheNetworkErrorWhenTheirRequestFailsOrIsUnreadable() {
        val main = AndroidHost.startApp()
        for (host in listOf(AndroidHost.CLOSED, AndroidHost.errorPage)) {
            // withHost restores airport.infoHost at the end of each pass, before back is pressed.
            AndroidHost.withHost("airport.infoHost", host) {
                Ui.sublink(main, R.string.topdestinations)
                val screen = FragmentTopDestinationsBinding.bind(Ui.shown<TopDestinations>(main).requireView())
                val error = main.getString(R.string.network_unavailable)
                // The loading text turns into the network error both for an unreachable host and
                // for an answer that is not JSON.
                AndroidHost.waitFor("the network error") { screen.topdestLoadingText.text.toString() == error }
                assertEquals(View.VISIBLE, screen.topdestRetryText.visibility)
            }
            // Back leaves the screen, so the next pass opens it again.
            main.onBackPressedDispatcher.onBackPressed()
        }
    }

    @Test
    fun topDestinationsRankCitiesAndATapSearchesOffersFromLhe() {
        val main = AndroidHost.startApp()
        Ui.sublink(main, R.string.topdestinations)
        // Waits for 14 ranked cities; the first must be ranked 1.
        val list = Ui.rows(FragmentTopDestinationsBinding.bind(Ui.shown<TopDestinations>(main).requireView()).topdestList, 14)
        val first = RowDestinationBinding.bind(Ui.row(list, 0))
        assertEquals("Dubai 1", "${first.destListCity.text} ${first.destListRankText.text}")
        first.destListRoot.performClick()
        val results = Ui.shown<GetOffersResults>(main)
        // The offers form stays in the fragment manager under its tag below the results, so its
        // fields can still be read.
        val form = FragmentGetOffersHomeBinding.bind(main.supportFragmentManager.findFragmentByTag("FRAGMENT_GETOFFERS_TAG")!!.requireView())
        assertEquals("Lahore - LHE", form.getoffersFrom.text.toString())
        assertEquals("Dubai - DXB", form.getoffersTo.text.toString())
        // The search built from the tap is one-way from LHE to DXB.
        assertEquals("LHE DXB oneway", "${results.request.fromIata} ${results.request.toIata} ${results.request.triptype}")
    }

    @Test
    fun topDestinationsListAfterExploreAndAgainFromTheKeptCopy() {
        val main = AndroidHost.startApp()
        Ui.drawer(main, R.id.nav_explore)
        Ui.shown<AttractionsList>(main)
        // Explore is opened first and its attractions loaded, and only then is top destinations
        // opened.
        AndroidHost.waitFor("the attractions") { main.isAttractionsLoaded }
        Ui.drawer(main, R.id.nav_airport)
        Ui.sublink(main, R.string.topdestinations)
        Ui.rows(FragmentTopDestinationsBinding.bind(Ui.shown<TopDestinations>(main).requireView()).topdestList, 14)

        main.onBackPressedDispatcher.onBackPressed()
        val infoHost = System.getProperty("airport.infoHost")
        System.setProperty("airport.infoHost", "http://127.0.0.1:1") // nothing answers there
        try {
            // The second opening must list the same 14 rows with nothing answering, so they come
            // from the copy kept by the first load.
            Ui.sublink(main, R.string.topdestinations)
            Ui.rows(FragmentTopDestinationsBinding.bind(Ui.shown<TopDestinations>(main).requireView()).topdestList, 14)
        } finally {
            System.setProperty("airport.infoHost", infoHost)
        }
    }

    @Test
    fun locationMapMarksLheAtTheCoordinatesOfTheExtras() {
        val main = AndroidHost.startApp()
        Ui.sublink(main, R.string.location)
        // The location sublink asks for MapsActivity with the coordinates as the string extras lat
        // and long; the test starts it itself with AndroidHost.start.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals("31.5216 74.4036", "${intent.getStringExtra("lat")} ${intent.getStringExtra("long")}")
        val maps = AndroidHost.start<MapsActivity>(intent)
        var map: GoogleMap? = null
        (maps.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        // The marker is there only once the map is ready, so the wait runs until the callback has
        // set map and the map has a marker.
        AndroidHost.waitFor("the marker") { map?.markers?.isNotEmpty() == true }
        val marker = map!!.markers.single()
        assertEquals(LatLng(31.5216, 74.4036), marker.position)
        assertEquals("Allama Iqbal International Airport", marker.title)
        assertEquals(13f, map!!.cameraPosition.zoom)
    }

    @Test
    fun callDirectionsWebsiteFoodShopsLoungesAndWikipediaStartTheirIntents() {
        val main = AndroidHost.startApp()
        // Each sublink starts one activity; its action and data are joined into one string to
        // compare.
        fun open(label: Int): String {
            Ui.sublink(main, label)
            return shadowOf(main).nextStartedActivity.let { "${it.action} ${it.dataString}" }
        }
        assertEquals("${Intent.ACTION_DIAL} tel:114", open(R.string.phone))
        val view = Intent.ACTION_VIEW
        assertEquals("$view https://www.google.com/maps/dir/?api=1&destination=LHE%20airport", open(R.string.directions))
        assertEquals("$view https://paa.gov.pk", open(R.string.website))
        assertEquals("$view https://paa.gov.pk/lahore/food-and-shops", open(R.string.foodshops))
        assertEquals("$view https://paa.gov.pk/lahore/lounges", open(R.string.lounges))
        assertEquals("$view https://en.wikipedia.org/wiki/Allama_Iqbal_International_Airport", open(R.string.wikipedia))
    }

    @Test
    fun pickersListTheirChoicesAndReturnTheExtrasTheirCallersRead() {
        val main = AndroidHost.startApp()
        fun pick(type: AutoCompleteType, text: String?, position: Int): Map<String, Any?> {
            val picker = picker(main, type)
            choose(picker, text, position)
            // Tapping a row ends the picker with RESULT_OK.
            assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
            val extras = shadowOf(picker).resultIntent.extras!!
            // The result and type extras are left out, keeping the fields each caller reads; e.g.
            // an airport gives iata, title, icao, its city fields, coordinates and timezone.
            return extras.keySet().filter { it != "result" && it != "type" }.associateWith { extras.get(it) }
        }
        assertEquals(mapOf("iata" to "PA", "title" to "airblue", "icao" to "ABQ", "url" to "https://www.airblue.com",
            "phone" to "+92 51 111 247 258", "flightstatus" to "https://www.airblue.com/flightstatus",
            "webcheckin" to "https://www.airblue.com/checkin"), pick(AutoCompleteType.AIRLINE, "Air", 0))
        // An airport with no ICAO code returns it as an empty string, not as a missing key.
        assertEquals(mapOf("iata" to "KHI", "title" to "Jinnah International Airport", "icao" to "", "cityid" to "7832",
            "city" to "Karachi", "state" to "Sindh", "country" to "Pakistan", "countrycode" to "PK", "latitude" to "24.9065",
            "longitude" to "67.1608", "timezone" to "Asia/Karachi"), pick(AutoCompleteType.AIRPORT, "Kar", 0))
        // Position 1 is the second match for Man.
        assertEquals(mapOf("cityid" to "3102", "city" to "Manchester", "state" to "England", "country" to "United Kingdom",
            "countrycode" to "GB", "latitude" to "53.4808", "longitude" to "-2.2426"), pick(AutoCompleteType.CITY, "Man", 1))
        // The currency and packing-template pickers list their choices without typing, so text is
        // null.
        assertEquals(mapOf("code" to "EUR", "title" to "Euro", "flag" to "eu"), pick(AutoCompleteType.CURRENCY, null, 1))
        assertEquals(mapOf("templateID" to "2", "title" to main.getString(R.string.emptylist)),
            pick(AutoCompleteType.PACKINGTEMPLATE, null, 1))
    }

    @Test
    fun pickerSearchesFromThreeCharactersForAirportsAndTwoForTheOthers() {
        val main = AndroidHost.startApp()
        // Airports need three characters and the other types two; the first string of each pair is
        // one character short.
        for ((type, short, enough) in listOf(Triple(AutoCompleteType.AIRPORT, "Du", "Dub"), Triple(AutoCompleteType.AIRLINE, "E", "Em"))) {
            val picker = picker(main, type)
            val text = picker.findViewById<EditText>(R.id.search_text)
            text.setText(short)
            // task is lateinit; reading it before a search starts throws, which shows no search
            // began.
            assertThrows(UninitializedPropertyAccessException::class.java) { picker.task } // no search started
            assertEquals(0, picker.adapter.itemCount)
            text.setText(enough)
            // The longer text fills the list.
            Ui.rows(picker.findViewById(R.id.search_results))
        }
    }
}
