/*
 * Robolectric tests that drive the app's offers search, attraction explore screens and aircraft
 * radar through their real fragments, dialogs and views, then check the rows, started intents and
 * map markers these produce. Each test starts the app, navigates by drawer item or home sublink,
 * and reads view bindings bound to the fragment now shown. The private helpers at the end hold the
 * shared steps: opening the form, picking an airport or date, submitting, capturing an intent and
 * waiting for a map. Some tests point the airport.infoHost system property at an unreachable or
 * deliberately held local server to reach the failure and late-answer paths, and the infoHost
 * field lets restore put the old value back.
 */
package com.garvero.airport

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garvero.airport.databinding.FragmentAttractionDetailBinding
import com.garvero.airport.databinding.FragmentAttractionsListBinding
import com.garvero.airport.databinding.FragmentGetOffersHomeBinding
import com.garvero.airport.databinding.FragmentGetOffersResultsBinding
import com.garvero.airport.databinding.FragmentRadarMapBinding
import com.garvero.airport.databinding.RadarInfoWindowBinding
import com.garvero.airport.databinding.RowExploreListBinding
import com.garvero.airport.databinding.RowGetOffersResultsOnewayBinding
import com.garvero.airport.databinding.RowGetOffersResultsRoundtripBinding
import com.garvero.airport.explore.AttractionDetail
import com.garvero.airport.explore.AttractionsList
import com.garvero.airport.getoffers.GetOffersHome
import com.garvero.airport.getoffers.GetOffersResults
import com.garvero.airport.radar.RadarMapFragment
import com.garvero.airport.traveltools.packinglist.PackingListHome
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/** Get offers, Explore and the sky radar. */
@RunWith(RobolectricTestRunner::class)
class OffersExploreRadarTest {
    /**
     * The airport.infoHost value saved before a test overrides it; null means there is nothing to
     * put back.
     */
    private var infoHost: String? = null

    /**
     * Runs after every test, and the radar reuse test also calls it directly partway through; when
     * the saved value is null it sets nothing.
     */
    @After
    fun restore() {
        infoHost?.let { System.setProperty("airport.infoHost", it) }
        // Clearing the field turns the later @After call into a no-op once restore has already run
        // inside a test.
        infoHost = null
    }

    // ------------------------------------------------------------------ jobs

    @Test
    fun searchListsRoundTripOffersAndACardOpensItsBookingLink() {
        // This form is opened from the home booking sublink, not the drawer, so that route is
        // covered too.
        val main = AndroidHost.startApp()
        val form = offersForm(main, sublink = R.string.bookflights)
        pickAirport(main, form.getoffersTo, "Dubai")
        assertEquals("Dubai - DXB", form.getoffersTo.text.toString())
        form.getoffersClassBusiness.performClick()
        // A single tap on adults-plus has to yield 2 PAX below, so the form opens with one adult.
        form.getoffersAdultsPlus.performClick()
        val results = search(main, form)
        assertEquals("2 PAX", results.getoffersResultPax.text.toString())
        assertEquals(main.getString(R.string.business), results.getoffersResultClass.text.toString())

        // Expects two round-trip cards in the results list.
        val list = Ui.rows(results.getoffersResultList, 2)
        val cards = (0..1).map { RowGetOffersResultsRoundtripBinding.bind(Ui.row(list, it)) }
        assertEquals("LHE - DXB", cards[0].getoffersResultRtobRoute.text.toString())
        assertEquals("DXB - LHE", cards[0].getoffersResultRtibRoute.text.toString())
        assertEquals("PA 471", cards[0].getoffersResultRtobFlight1Num.text.toString()) // the cheapest: PA 471 out at 22:55
        assertEquals("22:55", cards[0].getoffersResultRtobDeptime.text.toString())
        assertEquals(main.getString(R.string.nonstop), cards[0].getoffersResultRtobMaxstops.text.toString())
        assertEquals("USD", cards[0].getoffersResultRtCurr.text.toString())
        // The first card's price is no higher than the second's, so the default ordering is
        // cheapest first.
        assertTrue(cards[0].getoffersResultRtPrice.text.toString().toInt() <= cards[1].getoffersResultRtPrice.text.toString().toInt())

        // Tapping the card's click area has to start a view intent whose URL carries origin LHE
        // and destination DXB in its path.
        val booking = opens(main) { cards[0].getoffersResultRtClick.performClick() }
        assertEquals(Intent.ACTION_VIEW, booking.action)
        assertTrue(booking.dataString!!.startsWith("https://www.kiwi.com/en/search/results/LHE/DXB/"))
    }

    @Test
    fun exploreListsAttractionsAndTheDetailOpensMapShareAndWikipedia() {
        val main = AndroidHost.startApp()
        Ui.sublink(main, R.string.drawer_explore)
        // The explore list must fill with six attraction rows, and Badshahi Mosque comes first.
        val list = Ui.rows(FragmentAttractionsListBinding.bind(Ui.shown<AttractionsList>(main).requireView()).exploreList, 6)
        assertEquals("Badshahi Mosque", RowExploreListBinding.bind(Ui.row(list, 0)).exploreListPlaceTitle.text.toString())
        // Tapping the second row opens the detail screen for that attraction.
        Ui.row(list, 1).performClick()

        val detail = FragmentAttractionDetailBinding.bind(Ui.shown<AttractionDetail>(main).requireView())
        assertEquals("Lahore Fort", detail.exploreDetailPlaceTitle.text.toString())
        assertEquals("Walled City, Lahore", detail.exploreDetailAddressTxt.text.toString())
        assertEquals("Opened: 1566", detail.exploreDetailOpenedTxt.text.toString())
        assertTrue(detail.exploreDetailWikiExtract.text.startsWith("Citadel of the Mughal emperors"))

        // The location button starts an intent, and the test launches that intent as its own
        // activity so it can check the marker drawn at the place's coordinates.
        val mapIntent = opens(main) { detail.exploreDetailLocationBtnParent.performClick() }
        val maps = AndroidHost.start<AppCompatActivity>(mapIntent)
        val map = googleMap(maps.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment)
        AndroidHost.waitFor("the place's marker") { map.markers.isNotEmpty() }
        assertEquals(LatLng(31.5882, 74.3153), map.markers[0].position)
        assertEquals("Lahore Fort", map.markers[0].title)

        // Sharing goes through a chooser, so the ACTION_SEND intent is read from the chooser's
        // EXTRA_INTENT rather than from the started intent itself.
        val share = opens(main) { detail.exploreDetailShareBtnParent.performClick() }
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Lahore Fort\nWalled City, Lahore"))

        // The Wikipedia button opens the article URL built from the place's title.
        val wiki = opens(main) { detail.exploreDetailWikiBtnParent.performClick() }
        assertEquals("https://en.wikipedia.org/wiki/Lahore_Fort", wiki.dataString)
    }

    @Test
    fun radarDrawsTheAircraftInViewAndAMarkerShowsItsInfo() {
        val main = AndroidHost.startApp()
        Ui.sublink(main, R.string.drawer_radar)
        // radarMap returns only after exactly two markers are drawn, which are the aircraft inside
        // the camera's view.
        val map = radarMap(main)
        // 9 aircraft in the data: one has no position (skipped), two are within the camera's view around LHE
        assertEquals(8, main.radarBirds.size)
        // single fails unless exactly one marker sits at this position, so the position picks out
        // one aircraft without ambiguity.
        val edf = map.markers.single { it.position == LatLng(31.55, 74.52) }
        // A true result means the marker click was consumed, here by showing the custom info
        // window.
        assertTrue(map.onMarkerClickListener.onMarkerClick(edf))
        // The marker's info window view is bound to the radar info layout, and the aircraft's
        // fields are read from it.
        val info = RadarInfoWindowBinding.bind(edf.infoWindowView!!)
        assertEquals("ABQ400", info.radarInfoFlightCode.text.toString())
        assertEquals("KHI", info.radarInfoFromIata.text.toString())
        assertEquals("Lahore", info.radarInfoToCity.text.toString())
        assertEquals("3000", info.radarInfoAltitude.text.toString())
        assertEquals("300", info.radarInfoSpeed.text.toString())
        assertEquals("AP-EDF", info.radarInfoRegistration.text.toString())
    }

    // ------------------------------------------------------------------ rules the jobs rest on

    @Test
    fun offersFormChecksShowTheirAlertsAndOpenNoResults() {
        // The alerts come one at a time, and each case is reached only after the earlier ones
        // pass, so this order pins which check the form reports first.
        val main = AndroidHost.startApp()
        val form = offersForm(main)
        alertOnSearch(main, form, R.string.arrairportrequired) // no destination yet
        // LHE is also the preset departure, so choosing it as the destination triggers the
        // same-airport alert.
        pickAirport(main, form.getoffersTo, "LHE")
        alertOnSearch(main, form, R.string.deparrsame)
        pickAirport(main, form.getoffersTo, "DXB")
        pickDate(form.getoffersDepdate, LocalDate.now().plusDays(6)) // the return stays at today + 4
        alertOnSearch(main, form, R.string.trip_dateswrong)
        form.getoffersTriptypeOneway.performClick() // one way: the return date no longer counts
        // Starting from the one preset adult, this tap leaves no passengers at all.
        form.getoffersAdultsMinus.performClick()
        alertOnSearch(main, form, R.string.paxrequired)
        // An infant with zero adults gets its own alert.
        form.getoffersInfantsPlus.performClick()
        alertOnSearch(main, form, R.string.noinfants)
        // Both dates are preset when the form opens (GetOffersHome:130-131), so "date required" cannot be reached here.
        assertNull(main.supportFragmentManager.findFragmentByTag("FRAGMENT_GETOFFERS_RESULTS_TAG"))
    }

    @Test
    fun changingTheSortAsksAgainAndReordersTheOneWayOffers() {
        val main = AndroidHost.startApp()
        val form = offersForm(main)
        pickAirport(main, form.getoffersTo, "DXB")
        form.getoffersTriptypeOneway.performClick()
        val results = search(main, form)
        // Rows are bound again on each call, because re-sorting rebinds the list and any earlier
        // bindings would show stale rows.
        fun column(read: (RowGetOffersResultsOnewayBinding) -> TextView): List<String> {
            val list = Ui.rows(results.getoffersResultList, 5)
            return (0 until 5).map { read(RowGetOffersResultsOnewayBinding.bind(Ui.row(list, it))).text.toString() }
        }
        // Price is the starting sort, so the five one-way prices must already be in ascending
        // order.
        val prices = column { it.getoffersResultOwPrice }.map { it.toInt() }
        assertEquals(prices.sorted(), prices)

        results.getoffersResultsOwSortgroupEarliest.performClick()
        val times = column { it.getoffersResultOwDeptime }
        assertEquals(times.sorted(), times)
        assertEquals("05:10", times[0]) // EK 623, not the cheapest

        results.getoffersResultsOwSortgroupFastest.performClick()
        // A duration such as "2h 35m" splits on "h " and "m" into "2", "35" and "", which gives 2
        // * 60 + 35 = 155 minutes.
        val minutes = column { it.getoffersResultOwDuration }.map { d -> d.split("h ", "m").let { it[0].toInt() * 60 + it[1].toInt() } }
        assertEquals(minutes.sorted(), minutes)
        // After the fastest sort the slowest offer lands last, and here that is the one-stop route
        // through KHI.
        assertEquals("LHE - KHI - DXB", column { it.getoffersResultOwRoute }[4]) // the slowest: PA 401 with a stop
    }

    @Test
    fun theOffersFormIsThereAgainOnTheNextVisit() {
        val main = AndroidHost.startApp()
        val form = offersForm(main)
        pickAirport(main, form.getoffersTo, "Istanbul")
        form.getoffersTriptypeOneway.performClick()
        form.getoffersNonstop.performClick()
        val departure = LocalDate.now().plusDays(10)
        pickDate(form.getoffersDepdate, departure)
        val results = search(main, form)
        assertEquals(main.getString(R.string.nonstop), results.getoffersResultNonstop.text.toString())
        // Waiting for the rows makes sure the search finished before the form is opened again.
        Ui.rows(results.getoffersResultList) // the offers are in

        // The form is opened again from the drawer, and the destination, date, trip type and
        // nonstop choice made before must all still be there.
        val again = offersForm(main)
        assertEquals("Istanbul - IST", again.getoffersTo.text.toString())
        // The pattern prints an abbreviated weekday, a two-digit day and an abbreviated month, the
        // same way the form shows the date.
        assertEquals(departure.format(DateTimeFormatter.ofPattern("E, dd MMM")), again.getoffersDepdate.text.toString())
        assertTrue(again.getoffersTriptypeOneway.isChecked && again.getoffersNonstop.isChecked)
        // With one way checked, the return date block stays hidden, though it still takes up its
        // space.
        assertEquals(View.INVISIBLE, again.getoffersReturndateRoot.visibility)
    }

    @Test
    fun radarVisitWithinTheRefreshIntervalReusesMainActivitysCopy() {
        val main = AndroidHost.startApp()
        Ui.drawer(main, R.id.nav_radar)
        radarMap(main)
        // The time of the first fetch, which the later visits are compared against.
        val fetched = main.radarLastUpdated

        // The original host is saved so that restore, whether called directly or after the test,
        // can reset it.
        infoHost = System.getProperty("airport.infoHost")
        System.setProperty("airport.infoHost", "http://127.0.0.1:1") // nothing answers there now
        // The current fragment is kept so that radarMap waits for the new instance created by the
        // next drawer tap.
        val first = Ui.shown<RadarMapFragment>(main)
        Ui.drawer(main, R.id.nav_radar)
        radarMap(main, first) // drawn from MainActivity's copy
        // An unchanged timestamp shows that no request was made, and with the host unreachable,
        // markers could only have come from the stored copy.
        assertEquals(fetched, main.radarLastUpdated)

        // Brings back the real host before forcing a stale copy, so the fetch that follows can
        // succeed.
        restore()
        main.radarLastUpdated = fetched.minusMinutes(3) // the copy is now older than the 2.5 min interval
        val second = Ui.shown<RadarMapFragment>(main)
        Ui.drawer(main, R.id.nav_radar)
        radarMap(main, second)
        assertTrue(main.radarLastUpdated.isAfter(fetched)) // fetched again
    }

    @Test
    fun offersShowTheirRetryWhenTheSearchFailsAndMayBeLeftBeforeTheAnswer() {
        val main = AndroidHost.startApp()
        val form = offersForm(main)
        pickAirport(main, form.getoffersTo, "DXB")
        // With the host closed, the search fails and the test waits for the retry prompt to show.
        val results = AndroidHost.withHost("airport.infoHost", AndroidHost.CLOSED) {
            search(main, form).also { AndroidHost.waitFor("the retry") { it.getoffersResultRetry.visibility == View.VISIBLE } }
        }
        // The loading indicator is hidden once the retry is shown.
        assertEquals(View.INVISIBLE, results.getoffersResultLoading.visibility)
        // The retry runs against the restored host, and rows arriving shows that it loaded the
        // offers.
        results.getoffersResultRetryText.performClick()
        Ui.rows(results.getoffersResultList)

        // The latch holds the server's answer until the results screen has been left.
        val gate = CountDownLatch(1)
        // heldHost answers every request with an empty 200 body, but only after the gate opens.
        AndroidHost.withHost("airport.infoHost", heldHost(gate)) {
            results.getoffersResultsOwSortgroupEarliest.performClick() // asks again
            Ui.drawer(main, R.id.nav_packinglist) // the results stay on the back stack without their view
            Ui.shown<PackingListHome>(main)
            // Opening the gate lets the server reply, so the answer reaches the results fragment
            // after its view has been destroyed; the test passes if handling it throws nothing.
            gate.countDown()
            val end = System.currentTimeMillis() + 5000 // the answer is queued on the main thread
            // Polls every 5 ms, for up to 5 seconds, until the main looper has work queued.
            while (shadowOf(Looper.getMainLooper()).isIdle && System.currentTimeMillis() < end) Thread.sleep(5)
            // Runs the queued answer on the main thread while the packing list is shown.
            AndroidHost.idle()
        }
    }

    @Test
    fun exploreShowsTheNetworkErrorWhenTheListFailsOrIsUnreadableAndItsRetryLoadsIt() {
        val main = AndroidHost.startApp()
        val error = main.getString(R.string.network_unavailable)
        // errorPage is tried first and CLOSED second, and the screen from each is kept so the last
        // one's retry can be used afterwards.
        val screens = listOf(AndroidHost.errorPage, AndroidHost.CLOSED).map { host ->
            AndroidHost.withHost("airport.infoHost", host) {
                Ui.drawer(main, R.id.nav_explore)
                val screen = FragmentAttractionsListBinding.bind(Ui.shown<AttractionsList>(main).requireView())
                // A failed request and an unreadable body must both end in the same
                // network-unavailable text.
                AndroidHost.waitFor("the network error") { screen.exploreLoadingText.text.toString() == error }
                screen
            }
        }
        // The retry is tapped outside withHost, and six rows must then load.
        screens.last().exploreRetryText.performClick()
        Ui.rows(screens.last().exploreList, 6)
    }

    @Test
    fun radarSaysNoAircraftWhenTheirRequestFailsOrIsUnreadable() {
        val main = AndroidHost.startApp()
        // Both an unreadable answer and a refused connection are checked on fresh radar visits.
        for (host in listOf(AndroidHost.errorPage, AndroidHost.CLOSED)) AndroidHost.withHost("airport.infoHost", host) {
            Ui.drawer(main, R.id.nav_radar)
            val screen = FragmentRadarMapBinding.bind(Ui.shown<RadarMapFragment>(main).requireView())
            // A hidden progress indicator marks the end of the request, and only then is the
            // not-available text checked.
            AndroidHost.waitFor("the request to end") { screen.radarProgress.visibility == View.INVISIBLE }
            assertEquals(View.VISIBLE, screen.radarNotAvailableText.visibility)
        }
    }

    // ------------------------------------------------------------------ steps

    /** A host that answers each request with an empty body once [gate] opens. */
    private fun heldHost(gate: CountDownLatch) = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        .apply { createContext("/") { gate.await(); it.sendResponseHeaders(200, -1); it.close() }; start() }
        .let { "http://127.0.0.1:${it.address.port}" }

    /** The offers form, opened from the drawer or from a home sublink. */
    private fun offersForm(main: MainActivity, sublink: Int? = null): FragmentGetOffersHomeBinding {
        // sublink is a string resource for a home-screen sublink; without it, the drawer item is
        // used.
        if (sublink != null) Ui.sublink(main, sublink) else Ui.drawer(main, R.id.nav_getoffers)
        return FragmentGetOffersHomeBinding.bind(Ui.shown<GetOffersHome>(main).requireView())
    }

    private fun pickAirport(main: MainActivity, field: View, text: String) {
        // Tapping the field opens the airport picker; the text is typed into its search box and
        // the first result is chosen.
        field.performClick()
        AndroidHost.pick(main) { picker ->
            picker.findViewById<EditText>(R.id.search_text).setText(text)
            Ui.row(Ui.rows(picker.findViewById(R.id.search_results)), 0).performClick()
        }
    }

    /**
     * Confirming through the dialog's positive button runs the same listener that a user's choice
     * would.
     */
    private fun pickDate(field: View, date: LocalDate) {
        field.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog counts months from zero, so the date's March, month 3, is passed as 2.
        picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AndroidHost.idle()
    }

    private fun search(main: MainActivity, form: FragmentGetOffersHomeBinding): FragmentGetOffersResultsBinding {
        // This taps search and binds the results screen; if validation fails, an alert appears
        // instead of that screen.
        form.getoffersSearch.performClick()
        return FragmentGetOffersResultsBinding.bind(Ui.shown<GetOffersResults>(main).requireView())
    }

    /**
     * Each check expects exactly one alert, compares its message with the string resource, and
     * dismisses it with OK so the next attempt starts with no dialog open.
     */
    private fun alertOnSearch(main: MainActivity, form: FragmentGetOffersHomeBinding, message: Int) {
        form.getoffersSearch.performClick()
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(main.getString(message), shadowOf(alert).message.toString())
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick() // OK
        AndroidHost.idle()
    }

    /** The intent that [tap] starts. */
    private fun opens(main: MainActivity, tap: () -> Unit): Intent {
        // Clearing the queue makes nextStartedActivity return the intent started by tap, not one
        // left over from earlier steps.
        shadowOf(main).clearNextStartedActivities()
        tap()
        AndroidHost.idle()
        return shadowOf(main).nextStartedActivity
    }

    private fun googleMap(fragment: SupportMapFragment): GoogleMap {
        var map: GoogleMap? = null
        // The map is handed over through a callback that can arrive later, so the helper waits
        // until it is set.
        fragment.getMapAsync { map = it }
        AndroidHost.waitFor("the map") { map != null }
        return map!!
    }

    /** The radar map of a RadarMapFragment other than [old], once its two aircraft in view are drawn. */
    private fun radarMap(main: MainActivity, old: RadarMapFragment? = null): GoogleMap {
        var radar: RadarMapFragment? = null
        AndroidHost.waitFor("a new radar") {
            // The identity check against old skips the fragment from the previous visit, and a
            // null view means the fragment is not ready yet.
            radar = (main.supportFragmentManager.findFragmentById(R.id.main_content) as? RadarMapFragment)?.takeIf { it !== old && it.view != null }
            radar != null
        }
        val map = googleMap(radar!!.childFragmentManager.findFragmentById(R.id.radarMap) as SupportMapFragment)
        // Exactly two markers, the aircraft in view around LHE, means drawing has finished.
        AndroidHost.waitFor("the aircraft in view") { map.markers.size == 2 }
        return map
    }
}
