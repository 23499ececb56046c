/*
 * Launches the Splash activity under Robolectric to check the start-up path: the config given in
 * the server.cfg system property decides between the update panel, the network alert and going on
 * to MainActivity, and can switch off the banner, the interstitial and the consent step through
 * the Constants flags. Other tests start the whole app and check the LHE home screen, first from
 * the server and then from its saved copy, and the °C/°F switch. restore clears server.cfg and
 * sets the three flags back to true after every test, since the config test turns them off.
 */
package com.garvero.airport

import android.content.Intent
import android.view.View
import com.garvero.airport.common.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The start: launch check, the LHE home screen from the server, the temperature unit. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun restore() {
        System.clearProperty("server.cfg")
        Constants.SHOWADMOB_BANNER = true; Constants.SHOWADMOB_INTERSTITIAL = true; Constants.GDPR = true
    }

    /**
     * The network is turned on before launching, so the config request is made.
     */
    private fun splash(): Splash {
        AndroidHost.setNetwork(true)
        return AndroidHost.launch()
    }

    @Test
    fun newerMinimumVersionShowsTheStorePanelInsteadOfMain() {
        // A minimum version above the app's own.
        System.setProperty("server.cfg", """{"min":"2.5"}""")
        val splash = splash()
        val binding = splash.binding
        AndroidHost.waitFor("the new-version panel") { binding.newVersionRoot.visibility == View.VISIBLE }
        // Nothing starts while the panel shows; only the update button starts an activity, a view
        // of this app's store entry.
        assertNull(shadowOf(splash).nextStartedActivity)
        binding.newVersionUpdateButton.performClick()
        val store = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.endsWith("id=com.frugalflyer.airport.lhe"))
    }

    @Test
    fun configCanHideBannerInterstitialAndConsent() {
        // Each hide key turns off one flag; min 1.0 lets the start go on to MainActivity.
        System.setProperty("server.cfg", """{"b":"hide","i":"hide","gdpr":"hide","min":"1.0"}""")
        val main = AndroidHost.follow<MainActivity>(splash())
        assertFalse(Constants.SHOWADMOB_BANNER || Constants.SHOWADMOB_INTERSTITIAL || Constants.GDPR)
        assertNull(main.findViewById<View>(R.id.adView)) // the banner is removed
    }

    @Test
    fun noNetworkShowsTheAlert() {
        // With no network the alert shows at once and no activity starts.
        AndroidHost.setNetwork(false)
        val splash = AndroidHost.launch<Splash>()
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(splash.getString(R.string.network_unavailable), shadowOf(alert).message)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun aFailedOrUnreadableConfigShowsTheNetworkAlert() {
        // Shared check: the progress hides, the network alert shows and nothing starts.
        fun alerts(splash: Splash) {
            AndroidHost.waitFor("the progress to hide") { splash.binding.progress.visibility == View.INVISIBLE }
            assertEquals(splash.getString(R.string.network_unavailable), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
            assertNull(shadowOf(splash).nextStartedActivity)
        }
        // Three failures: a closed config host, an HTML error page, and JSON whose min is not a
        // number.
        AndroidHost.withHost("airport.configHost", AndroidHost.CLOSED) { alerts(splash()) }
        System.setProperty("server.cfg", "<html><body>Service unavailable</body></html>")
        alerts(splash())
        System.setProperty("server.cfg", """{"min":"two"}""")
        alerts(splash())
    }

    @Test
    fun homeShowsLheFromTheServerThenFromItsSavedCopy() {
        val home = Ui.home(AndroidHost.startApp())
        assertEquals("LHE", home.airportIata.text.toString())
        assertEquals("OPLA", home.airportIcao.text.toString())
        assertTrue(home.airportCityText.text.startsWith("Lahore"))
        assertTrue(home.airportTemp.text.endsWith("°C"))
        assertTrue(home.sublinksGridView.adapter!!.itemCount >= 10)

        // Second start with the info host unreachable: the home must come from the copy saved by
        // the first start.
        val infoHost = System.getProperty("airport.infoHost")
        System.setProperty("airport.infoHost", "http://127.0.0.1:1") // nothing answers there
        // finally restores the host even when the assertion fails, so later tests reach the
        // server.
        try {
            val again = Ui.home(AndroidHost.startApp())
            assertEquals("OPLA", again.airportIcao.text.toString())
        } finally {
            System.setProperty("airport.infoHost", infoHost)
        }
    }

    @Test
    fun tappingTheTemperatureSwitchesUnits() {
        val home = Ui.home(AndroidHost.startApp())
        // Each tap flips the unit, °C to °F and back.
        home.tempParent.performClick()
        assertTrue(home.airportTemp.text.endsWith("°F"))
        home.tempParent.performClick()
        assertTrue(home.airportTemp.text.endsWith("°C"))
    }
}
