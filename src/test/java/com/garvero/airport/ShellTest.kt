/*
 * Drives the app's main activity under Robolectric to check the shell around the screens: the
 * navigation drawer and its back stack, the saved 12/24-hour clock setting, the upgrade card and
 * the remove-ads purchase, and the rate, share, write-to-us and privacy entries. Each test starts
 * the app through AndroidHost, finds views by id and reads the shared preferences file the app
 * writes to. InfoHost sits between the app and its info server by swapping the airport.infoHost
 * system property, so a test can see which requests were sent and hold their answers back. restore
 * calls clearPurchasesForTest after every test, since some tests record a remove_ads purchase.
 */
package com.garvero.airport

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.garvero.airport.airport.AirportHome
import com.garvero.airport.airport.Schedules
import com.garvero.airport.databinding.FragmentAirportHomeBinding
import com.garvero.airport.databinding.FragmentEmergencyContactsBinding
import com.garvero.airport.explore.AttractionsList
import com.garvero.airport.getoffers.GetOffersHome
import com.garvero.airport.mytrips.MyTripsFragment
import com.garvero.airport.radar.RadarMapFragment
import com.garvero.airport.traveltools.CurrencyFragment
import com.garvero.airport.traveltools.EmergencyContacts
import com.garvero.airport.traveltools.WorldClock
import com.garvero.airport.traveltools.packinglist.PackingListHome
import com.google.android.material.navigation.NavigationView
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** The shell: drawer, 12/24-hour time, remove ads, upgrade card, rate/share/write to us, privacy options. */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    private val app get() = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter, so each use looks the preferences up again; tests seed airport_loaded_count before
     * startApp and read show_ads and isTimeFormat24 afterwards.
     */
    private val prefs get() = app.getSharedPreferences("com.garvero.airport.prefsfile", Context.MODE_PRIVATE)

    /**
     * Called after every test because some tests record a remove_ads purchase with
     * recordPurchaseForTest.
     */
    @After
    fun restore() = BillingClient.clearPurchasesForTest()

    private fun title(main: MainActivity) = main.findViewById<TextView>(R.id.toolbar_title).text.toString()
    private fun item(main: MainActivity, id: Int) = main.findViewById<NavigationView>(R.id.nav_view).menu.findItem(id)
    /**
     * Kotlin's infix and binds tighter than !=, so this reads (displayOptions and
     * DISPLAY_HOME_AS_UP) != 0: true only while the up arrow is set.
     */
    private fun upArrow(main: MainActivity) = main.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0

    /** The info host in front of the replacement server: it records each request and answers once [open] holds. */
    private class InfoHost(private val open: () -> Boolean = { true }) : AutoCloseable {
        // Filled on the server thread and read on the test thread, hence a copy-on-write list;
        // each entry is a request URI with its query, such as /rpc/v2/y.php?result=yes&iata=LHE.
        val requests = CopyOnWriteArrayList<String>()
        // Properties initialise in declaration order, so this reads the real host before init
        // replaces it; answers are fetched from it and close puts it back.
        private val upstream = System.getProperty("airport.infoHost")
        // Port 0 lets the system pick a free loopback port; the backlog of 0 asks for the default.
        private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { ex ->
                requests.add(ex.requestURI.toString())
                // The request is logged before this wait, so a test can see it was sent while its
                // answer is held, polling every 10 ms until open returns true.
                while (!open()) Thread.sleep(10)
                val body = URL(upstream + ex.requestURI).readBytes()
                // For HttpServer a length of -1 means no body while 0 would mean chunked, so an
                // empty upstream answer is sent as -1.
                ex.sendResponseHeaders(200, if (body.isEmpty()) -1 else body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            start()
        }
        // From here on the app's info requests go to this server, on the port the system picked.
        init { System.setProperty("airport.infoHost", "http://127.0.0.1:${server.address.port}") }
        // Matches by prefix, so a path such as /rpc/v2/getAirport.php matches whatever query
        // follows it.
        fun logged(what: String) = AndroidHost.waitFor(what) { requests.any { it.startsWith(what) } }
        // Puts the real host back before stopping with no delay; the use blocks call this even
        // when an assertion inside them fails.
        override fun close() { System.setProperty("airport.infoHost", upstream); server.stop(0) }
    }

    @Test
    fun drawerOpensEachScreenAndBackLeavesAPushedScreen() {
        val main = AndroidHost.startApp()
        Ui.home(main)
        // Each entry pairs a drawer item with the fragment class it should show and the title
        // string it should set.
        val screens = listOf(
            Triple(R.id.nav_mytrips, MyTripsFragment::class.java, R.string.mytrips),
            Triple(R.id.nav_packinglist, PackingListHome::class.java, R.string.packinglist),
            Triple(R.id.nav_worldclock, WorldClock::class.java, R.string.worldclock),
            Triple(R.id.nav_currency, CurrencyFragment::class.java, R.string.currencyconverter),
            Triple(R.id.nav_getoffers, GetOffersHome::class.java, R.string.gettraveloffers),
            Triple(R.id.nav_explore, AttractionsList::class.java, R.string.drawer_explore),
            Triple(R.id.nav_radar, RadarMapFragment::class.java, R.string.drawer_radar),
            Triple(R.id.nav_emergency, EmergencyContacts::class.java, R.string.emergencytitle),
        )
        // For every screen the toolbar title must match its string and its drawer item must be
        // checked.
        for ((id, type, text) in screens) {
            Ui.drawer(main, id)
            Ui.shown(main, type)
            assertEquals(main.getString(text), title(main))
            assertTrue(item(main, id).isChecked)
        }
        Ui.rows(FragmentEmergencyContactsBinding.bind(Ui.shown<EmergencyContacts>(main).requireView()).ecList) // numbers are in
        // Returning to the airport item brings back the home screen, titled with the airport's
        // name and with no up arrow.
        Ui.drawer(main, R.id.nav_airport)
        val home = Ui.home(main)
        assertEquals("Allama Iqbal International Airport", title(main))
        assertTrue(item(main, R.id.nav_airport).isChecked)
        assertFalse(upArrow(main))

        // The arrivals button is clicked only once its layout is visible, which happens when the
        // airport has loaded.
        AndroidHost.waitFor("the timetable buttons") { home.airportArrDepLayout.visibility == View.VISIBLE }
        home.airportArrivalsBtn.performClick()
        Ui.shown<Schedules>(main)
        // A pushed screen such as Schedules shows the up arrow and turns off the drawer indicator.
        assertTrue(upArrow(main))
        assertFalse(main.toggle.isDrawerIndicatorEnabled)
        // Back pops Schedules, so home's drawer indicator returns and the up arrow goes.
        main.onBackPressedDispatcher.onBackPressed()
        Ui.shown<AirportHome>(main)
        assertFalse(upArrow(main))
        assertTrue(main.toggle.isDrawerIndicatorEnabled)
    }

    @Test
    fun timeFormatIsSavedAndTheClockFollowsItOnTheNextStart() {
        // A fresh start shows the clock in 24-hour form, HH:mm with no suffix.
        val main = AndroidHost.startApp()
        val home = Ui.home(main)
        assertTrue(home.airportTimeText.text.matches(Regex("\\d\\d:\\d\\d")))
        main.findViewById<ToggleButton>(R.id.time_format_settings).performClick() // off: 12-hour
        // The toggle saves its state at once; the default of true only applies if the key were
        // missing.
        assertFalse(prefs.getBoolean("isTimeFormat24", true))
        // The clock switches without a restart, e.g. 14:05 is shown as 02:05 PM.
        AndroidHost.waitFor("a 12-hour clock") { home.airportTimeText.text.matches(Regex("\\d\\d:\\d\\d [AP]M")) }

        // A second start must read the saved false back: the toggle starts unchecked and the clock
        // already carries the AM/PM suffix.
        val again = AndroidHost.startApp()
        assertFalse(again.findViewById<ToggleButton>(R.id.time_format_settings).isChecked)
        assertTrue(Ui.home(again).airportTimeText.text.matches(Regex("\\d\\d:\\d\\d [AP]M")))
    }

    @Test
    fun unpaidRemoveAdsFromTheUpgradeCardAndTheDrawerChangesNothing() {
        prefs.edit().putInt("airport_loaded_count", 4).commit() // four earlier loads
        val main = AndroidHost.startApp()
        val home = Ui.home(main)
        // With four loads already counted the upgrade card is visible on this start.
        assertEquals(View.VISIBLE, home.pleaseUpgradeRoot.visibility)
        // The InfoHost is in place only for the click; logged waits until the yes answer for LHE
        // has reached it.
        InfoHost().use { host -> home.upgradeYes.performClick(); host.logged("/rpc/v2/y.php?result=yes&iata=LHE") }
        assertEquals(View.GONE, home.pleaseUpgradeRoot.visibility)

        // No purchase is recorded here, so the remove-ads flow finds nothing to grant.
        Ui.drawer(main, R.id.nav_remove_ads)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the flow runs and answers
        // Everything stays as for a free user: the banner view exists, the drawer item is visible,
        // Ads is true, show_ads stays true and no thank-you dialog opened.
        assertNotNull(main.findViewById<View>(R.id.adView))
        assertTrue(item(main, R.id.nav_remove_ads).isVisible)
        assertTrue(main.Ads)
        assertTrue(prefs.getBoolean("show_ads", true))
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun upgradeCardShowsAfterMoreThanThreeLoadsOnceAndLogsNo() {
        // Three earlier loads: the card shows only when more than three loads were counted before
        // a start, so it first appears on the second start below.
        prefs.edit().putInt("airport_loaded_count", 3).commit()
        assertEquals(View.GONE, Ui.home(AndroidHost.startApp()).pleaseUpgradeRoot.visibility) // its load is the fourth
        val home = Ui.home(AndroidHost.startApp())
        assertEquals(View.VISIBLE, home.pleaseUpgradeRoot.visibility)
        // Answering no hides the card and logs result=no for LHE.
        InfoHost().use { host -> home.upgradeNo.performClick(); host.logged("/rpc/v2/y.php?result=no&iata=LHE") }
        assertEquals(View.GONE, home.pleaseUpgradeRoot.visibility)
        assertEquals(View.GONE, Ui.home(AndroidHost.startApp()).pleaseUpgradeRoot.visibility) // asked once
    }

    @Test
    fun recordedPurchaseFromTheUpgradeCardIsGrantedWithAThankYouAndNoAdsOnTheNextStart() {
        // Four earlier loads, so the card is up on this start.
        prefs.edit().putInt("airport_loaded_count", 4).commit()
        AndroidHost.startServer()
        // Read by the InfoHost's open lambda on the server thread; while false, every info
        // request, the airport load included, is held.
        var loaded = false
        val main = InfoHost { loaded }.use { host ->
            val main = AndroidHost.startApp()
            val home = FragmentAirportHomeBinding.bind(Ui.shown<AirportHome>(main).requireView())
            // Seeing the getAirport request logged shows the airport is still loading when the
            // purchase is made.
            host.logged("/rpc/v2/getAirport.php") // the airport is still loading
            // Recorded before the tap, so the purchase flow behind the yes button finds a
            // remove_ads purchase to grant.
            BillingClient.recordPurchaseForTest("remove_ads")
            home.upgradeYes.performClick()
            // The thank-you dialog must appear while the airport answer is still held back.
            AndroidHost.waitFor("the thank-you dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
            // Releasing the held requests lets the airport load and be saved; the show_ads check
            // below shows the grant outlives that save.
            loaded = true
            Ui.home(main)
            main
        }
        // The InfoHost is closed by now and the real host restored; the thank-you dialog is still
        // the latest one.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(main.getString(R.string.shopthankyou), shadowOf(dialog).message)
        assertFalse(prefs.getBoolean("show_ads", true)) // also once the airport is saved
        assertNull(main.findViewById<View>(R.id.adView))
        assertFalse(item(main, R.id.nav_remove_ads).isVisible)
        // A fresh client queries in-app purchases: single fails unless exactly one purchase
        // exists, and that purchase must be acknowledged.
        var acknowledged = false
        BillingClient.newBuilder(main).setListener { _, _ -> }.build().queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        ) { _, purchases -> acknowledged = purchases.single().isAcknowledged }
        // Runs queued work so the query callback has set acknowledged.
        AndroidHost.idle()
        assertTrue(acknowledged)
        // The dialog's OK button is visible and dismisses it.
        val ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        assertEquals(View.VISIBLE, ok.visibility)
        ok.performClick()
        AndroidHost.idle()
        assertFalse(dialog.isShowing)

        // A new start reads the saved show_ads false: no card, Ads false, no banner, and the
        // remove-ads item stays hidden.
        val again = AndroidHost.startApp()
        assertEquals(View.GONE, Ui.home(again).pleaseUpgradeRoot.visibility)
        assertFalse(again.Ads)
        assertNull(again.findViewById<View>(R.id.adView))
        assertFalse(item(again, R.id.nav_remove_ads).isVisible)
    }

    @Test
    fun purchaseRecordedBeforeTheStartIsGrantedByThePurchasesCheckAndStays() {
        // The purchase exists before the app starts, so only the start-up purchases check can
        // grant it.
        BillingClient.recordPurchaseForTest("remove_ads")
        val main = AndroidHost.startApp()
        Ui.home(main) // saved after the check
        assertFalse(prefs.getBoolean("show_ads", true))
        assertNull(main.findViewById<View>(R.id.adView))
        assertFalse(item(main, R.id.nav_remove_ads).isVisible)
    }

    @Test
    fun rateShareAndWriteToUsStartTheirIntents() {
        val main = AndroidHost.startApp()
        Ui.home(main)
        Ui.drawer(main, R.id.nav_share)
        // Share opens a chooser wrapping an ACTION_SEND intent whose text holds the store page
        // address for this app's package.
        AndroidHost.waitFor("the share chooser") { shadowOf(main).peekNextStartedActivity() != null }
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The untyped overload is deprecated; the suppression covers this line only.
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://play.google.com/store/apps/details?id=com.frugalflyer.airport.lhe"))

        // Write to us starts ACTION_SENDTO with a bare mailto: address and a subject naming the
        // platform, the app and version 1.0.
        Ui.drawer(main, R.id.nav_writeus)
        AndroidHost.waitFor("the mail") { shadowOf(main).peekNextStartedActivity() != null }
        val mail = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertEquals("[Android] Lahore Airport - 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT))

        // The two rate targets: the store app's market URI and the web page used when no store app
        // is installed.
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.frugalflyer.airport.lhe"))
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.frugalflyer.airport.lhe"))
        val packages = shadowOf(app.packageManager)
        // A browser resolves the web intent, so the fallback can start.
        packages.addResolveInfoForIntent(web, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        // With checkActivities on, Robolectric throws ActivityNotFoundException when nothing
        // resolves an intent, so the app must choose a target that resolves.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).checkActivities(true)
        // The first pass has no store app, so rate must fall back to the web page; the second
        // registers one for the market URI, which rate must then prefer.
        for (storeApp in listOf(false, true)) {
            if (storeApp) packages.addResolveInfoForIntent(market, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store"; name = "Store" } })
            Ui.drawer(main, R.id.nav_rate)
            AndroidHost.waitFor("the rating link") { shadowOf(main).peekNextStartedActivity() != null }
            val rate = shadowOf(main).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, rate.action)
            assertEquals(if (storeApp) market.data else web.data, rate.data)
        }
    }

    @Test
    fun privacyOptionsAsksForTheFormWhichReturnsWithoutError() {
        val main = AndroidHost.startApp()
        Ui.home(main)
        // Cleared so only messages from this tap are read.
        ShadowLog.clear()
        Ui.drawer(main, R.id.consent_options)
        // The app logs Opening privacy under ~AIRPORT_APP before it asks for the form.
        AndroidHost.waitFor("the privacy form") { ShadowLog.getLogsForTag("~AIRPORT_APP").any { it.msg == "Opening privacy" } }
        AndroidHost.idle()
        // Keeps only messages after the first Opening privacy; the assertion prints them if it
        // fails.
        val after = ShadowLog.getLogsForTag("~AIRPORT_APP").map { it.msg }.dropWhile { it != "Opening privacy" }.drop(1)
        assertFalse(after.toString(), after.any { it.matches(Regex("-?\\d+")) }) // no form error code
    }
}
