/*
 * Opens each travel tool from the drawer of a started app and checks it against the test server
 * and the app's database: currency rates and their half-hour cache, emergency contacts and their
 * one-day refresh, world clocks added through the city picker, and packing lists built from
 * templates. open is the shared entry point: it taps a drawer item and returns a fragment of the
 * requested type, which each section binds to its view binding. Pickers that run as their own
 * activity are driven through AndroidHost.pick, and failure cases swap airport.infoHost through
 * AndroidHost.withHost. restore resets the world clock's showAMPM and the default country
 * constants after every test, since they are static state shared across tests.
 */
package com.garvero.airport

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.garvero.airport.activities.AutocompleteActivity
import com.garvero.airport.activities.CityPickerActivity
import com.garvero.airport.common.Constants
import com.garvero.airport.common.Contacts
import com.garvero.airport.common.Currency
import com.garvero.airport.common.PackingListItemType
import com.garvero.airport.common.PackingListTemplateName
import com.garvero.airport.database.DatabaseHandler
import com.garvero.airport.databinding.ActivityPackingListNewBinding
import com.garvero.airport.databinding.FragmentCurrencyBinding
import com.garvero.airport.databinding.FragmentEmergencyContactsBinding
import com.garvero.airport.databinding.FragmentPackingListDetailedViewBinding
import com.garvero.airport.databinding.FragmentPackingListHomeBinding
import com.garvero.airport.databinding.FragmentWorldClockBinding
import com.garvero.airport.databinding.RowEmergencyContactsListBinding
import com.garvero.airport.databinding.RowGridWorldclockBinding
import com.garvero.airport.databinding.RowListPackingTripsBinding
import com.garvero.airport.databinding.RowPackingDetailedListAddnewBinding
import com.garvero.airport.databinding.RowPackingDetailedListCategoryBinding
import com.garvero.airport.databinding.RowPackingDetailedListItemBinding
import com.garvero.airport.databinding.RowTopCurrenciesBinding
import com.garvero.airport.traveltools.CurrencyFragment
import com.garvero.airport.traveltools.EmergencyContacts
import com.garvero.airport.traveltools.WorldClock
import com.garvero.airport.traveltools.clock_settings
import com.garvero.airport.traveltools.packinglist.PackingListDetailedView
import com.garvero.airport.traveltools.packinglist.PackingListHome
import com.leinardi.android.speeddial.FabWithLabelView
import com.leinardi.android.speeddial.SpeedDialView
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDate

/** Travel tools: currency converter, emergency contacts, world clock, packing lists. */
@RunWith(RobolectricTestRunner::class)
class TravelToolsTest {
    /**
     * A getter, so each use reads the date again; a threeten LocalDate, the type
     * addPackingListTrip takes here.
     */
    private val today get() = LocalDate.now()

    /**
     * Reified, so callers name only the fragment type, as in open<CurrencyFragment>.
     */
    private inline fun <reified T : Fragment> open(main: MainActivity, item: Int): T {
        Ui.drawer(main, item)
        return Ui.shown(main)
    }

    /**
     * showAMPM is static and the world-clock tests switch it, so it goes back to 12-hour after
     * each test along with the default country.
     */
    @After
    fun restore() {
        clock_settings.showAMPM = true
        Constants.DEFAULT_COUNTRY_CODE = "PK"; Constants.DEFAULT_COUNTRY = "Pakistan"
    }

    // ---------------------------------------------------------------- currency

    private fun currency(main: MainActivity): FragmentCurrencyBinding {
        // Waits for the bottom section, which shows once rates are in, so the binding is ready for
        // input.
        val b = FragmentCurrencyBinding.bind(open<CurrencyFragment>(main, R.id.nav_currency).requireView())
        AndroidHost.waitFor("the rates") { b.curBottomSection.visibility == View.VISIBLE }
        return b
    }

    /**
     * Taps a currency row, then in the AutocompleteActivity finds code in currencyList and taps
     * the result row at that index; indexOfFirst gives -1 if the code is absent.
     */
    private fun pickCurrency(main: MainActivity, row: View, code: String) {
        row.performClick()
        AndroidHost.pick(main) { p ->
            val i = (p as AutocompleteActivity).currencyList.indexOfFirst { (it as Currency).code == code }
            Ui.row(p.findViewById(R.id.search_results), i).performClick()
        }
    }

    @Test
    fun convertsAnAmountSwapsAndKeepsTheChoice() {
        val main = AndroidHost.startApp()
        val b = currency(main)
        // Converted as typed, with no button press.
        b.cur1EditText.setText("100")
        assertEquals("92", b.cur2Text.text.toString()) // USD -> EUR at 0.92
        pickCurrency(main, b.currency1Root, "GBP")
        pickCurrency(main, b.currency2Root, "PKR")
        assertEquals("35,253.16", b.cur2Text.text.toString()) // 100 / 0.79 * 278.5
        // The list below shows 100 GBP in other currencies; USD is the first row at 100 / 0.79 =
        // 126.58.
        val usd = RowTopCurrenciesBinding.bind(Ui.row(Ui.rows(b.curListview, 17), 0))
        assertEquals("USD" to "126.58", usd.curListCode.text.toString() to usd.curListAmount.text.toString())

        // Swap exchanges the codes and moves the converted amount into the input: 35,253.16 PKR
        // converts back to 100 GBP.
        b.curSwapIcon.performClick()
        assertEquals("PKR" to "GBP", b.cur1Spinner.text.toString() to b.cur2Spinner.text.toString())
        assertEquals("100", b.cur2Text.text.toString())

        // Reopening the screen keeps both codes and both amounts.
        val again = currency(main)
        assertEquals("PKR" to "GBP", again.cur1Spinner.text.toString() to again.cur2Spinner.text.toString())
        assertEquals("35,253.16" to "100", again.cur1EditText.text.toString() to again.cur2Text.text.toString())
    }

    @Test
    fun amountsAreReadAndSwappedInTheDevicesNumberFormat() {
        val main = AndroidHost.startApp()
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY) // decimal comma, dots between thousands
        try {
            val b = currency(main)
            // Input is parsed with the default locale's decimal comma, so 1,5 is one and a half.
            b.cur1EditText.setText("1,5")
            assertEquals("1,38", b.cur2Text.text.toString()) // 1.5 USD in EUR at 0.92
            pickCurrency(main, b.currency2Root, "PKR")
            b.cur1EditText.setText("100")
            // 100 USD at 278.5 is 27850, written with a dot between thousands.
            assertEquals("27.850", b.cur2Text.text.toString())
            b.curSwapIcon.performClick()
            // Swap carries the formatted amount over and it is still read as 27850, so the reverse
            // gives 100 again.
            assertEquals("27.850" to "100", b.cur1EditText.text.toString() to b.cur2Text.text.toString())
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun ratesAreKeptForHalfAnHourThenFetchedAgain() {
        val prefs = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("com.garvero.airport.prefsfile", Context.MODE_PRIVATE)
        // Seeds kept rates with EUR at 0.5, clearly apart from the server's 0.92, stamped
        // minutesAgo minutes back at 60000 ms a minute.
        fun ratesFetched(minutesAgo: Long) = prefs.edit().putString("currency_pricelist", """{"USD":1,"EUR":0.5}""")
            .putLong("currency_lastupd", System.currentTimeMillis() - minutesAgo * 60000).commit()
        val main = AndroidHost.startApp()
        val infoHost = System.getProperty("airport.infoHost")
        System.setProperty("airport.infoHost", "http://127.0.0.1:1") // a fetch would never end
        try {
            // 29 minutes is inside the half hour, so the kept 0.5 is used and no fetch is needed.
            ratesFetched(29)
            assertEquals("0.5", currency(main).cur2Text.text.toString()) // 1 USD in EUR, from the kept rates
        } finally {
            System.setProperty("airport.infoHost", infoHost)
        }
        // 31 minutes is past it, so with the host restored the rates are fetched again and EUR
        // reads the server's 0.92.
        ratesFetched(31)
        assertEquals("0.92", currency(main).cur2Text.text.toString())
    }

    /** Opens [screen] with the info host closed, then answering an error page: each time it shows [retry] under the network message. */
    private fun <B> failuresOfferTheRetry(main: MainActivity, screen: () -> B, retry: (B) -> View, message: (B) -> TextView): B =
        listOf(AndroidHost.CLOSED, AndroidHost.errorPage).map { host ->
            AndroidHost.withHost("airport.infoHost", host) {
                // Each failure runs the screen inside withHost and checks the message once the
                // retry shows; the binding from the error-page run is returned so its retry can be
                // tapped after the host is back.
                screen().also { b -> AndroidHost.waitFor("the retry") { retry(b).visibility == View.VISIBLE } }
            }.also { b -> assertEquals(main.getString(R.string.network_unavailable), message(b).text.toString()) }
        }.last()

    @Test
    fun aFailedRateDownloadOffersTheRetryAndKeepsNothing() {
        val main = AndroidHost.startApp()
        // Currency's retry control is curRetryText and its message view curLoadingText.
        val b = failuresOfferTheRetry(main, { FragmentCurrencyBinding.bind(open<CurrencyFragment>(main, R.id.nav_currency).requireView()) },
            { it.curRetryText }, { it.curLoadingText })
        // The real host is back here, so the retry loads the rates; nothing from the failed
        // attempts was kept.
        b.curRetryText.performClick()
        AndroidHost.waitFor("the rates") { b.curBottomSection.visibility == View.VISIBLE }
        assertEquals("0.92", b.cur2Text.text.toString())
    }

    // ---------------------------------------------------------------- emergency contacts

    private fun contacts(main: MainActivity) =
        FragmentEmergencyContactsBinding.bind(open<EmergencyContacts>(main, R.id.nav_emergency).requireView())

    /**
     * Titles of all rows of list, in order.
     */
    private fun titles(list: RecyclerView) =
        (0 until list.adapter!!.itemCount).map { RowEmergencyContactsListBinding.bind(Ui.row(list, it)).ecListTitle.text.toString() }

    @Test
    fun contactsComeFromTheServerAndATapOpensTheDialer() {
        val main = AndroidHost.startApp()
        // Eight contacts are shown, and the same eight are saved in the database.
        val list = Ui.rows(contacts(main).ecList, 8)
        assertEquals(8, DatabaseHandler(main).getEmergencyContactList().size)
        // Row 2 is the fire brigade with two numbers, 16 / 1122; a tap dials only the first,
        // tel:16.
        val fire = RowEmergencyContactsListBinding.bind(Ui.row(list, 2))
        assertEquals("Fire brigade" to "16 / 1122", fire.ecListTitle.text.toString() to fire.ecListNumber.text.toString())
        fire.ecListRowItem.performClick()
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:16", dial.action to dial.dataString)
    }

    @Test
    fun contactsAreRefreshedOnlyOnceOlderThanADay() {
        val main = AndroidHost.startApp()
        val db = DatabaseHandler(main)
        // Replaces the saved contacts with one stale PK entry whose lastUpdated is hoursAgo hours
        // back at 3600000 ms an hour.
        fun saved(hoursAgo: Long) = db.saveEmergencyContacts(arrayListOf(Contacts("Old police").apply {
            countryCode = "PK"; phone1 = "15"; lastUpdated = System.currentTimeMillis() - hoursAgo * 3600000
        }))
        // 23 hours is under a day, so the saved entry is shown as it is.
        saved(23)
        val kept = contacts(main)
        assertEquals(listOf("Old police"), titles(kept.ecList))
        assertNotEquals(main.getString(R.string.updatingemergencycontact), kept.ecLoadingText.text.toString()) // no refresh began
        // 25 hours is over a day, so opening the screen refreshes from the server.
        saved(25)
        val list = Ui.rows(contacts(main).ecList, 8)
        assertEquals("Police", titles(list)[0])
        // The refresh replaces the stale row rather than adding beside it.
        assertFalse(db.getEmergencyContactList().any { it.title == "Old police" })
    }

    @Test
    fun aFailedContactsRequestOffersTheRetry() {
        val main = AndroidHost.startApp()
        // Contacts use ecRetryText and ecLoadingText.
        val b = failuresOfferTheRetry(main, { contacts(main) }, { it.ecRetryText }, { it.ecLoadingText })
        // After the retry the server's list arrives, Police first.
        b.ecRetryText.performClick()
        assertEquals("Police", titles(Ui.rows(b.ecList, 8))[0])
    }

    // ---------------------------------------------------------------- world clock

    private fun worldClock(main: MainActivity): Pair<WorldClock, FragmentWorldClockBinding> {
        val clock = open<WorldClock>(main, R.id.nav_worldclock)
        return clock to FragmentWorldClockBinding.bind(clock.requireView())
    }

    private fun speedDial(main: MainActivity, dial: SpeedDialView, actionId: Int) {
        // The dial is opened first so its action views exist, then the fab of actionId is clicked
        // and queued work run.
        dial.open()
        main.findViewById<FabWithLabelView>(actionId).fab.performClick()
        AndroidHost.idle()
    }

    /** Opens the city picker from the world clock, types [key] and taps the first city listed. */
    private fun addClock(main: MainActivity, clock: WorldClock, key: String, before: (CityPickerActivity) -> Unit = {}) {
        // newViewID is the world clock's speed-dial action for adding a clock.
        speedDial(main, FragmentWorldClockBinding.bind(clock.requireView()).wcSpeedDial, clock.newViewID)
        AndroidHost.pick(main) { p ->
            before(p as CityPickerActivity)
            // before has already run, so a test can hold the picker or try other input first; then
            // key is typed and row 0 tapped.
            p.findViewById<EditText>(R.id.editText).setText(key)
            Ui.row(Ui.rows(p.findViewById(R.id.resultsListView)), 0).performClick()
        }
    }

    /** Checks a clock row shows [zone]'s time now, in 12- or 24-hour form. */
    private fun assertClock(row: RowGridWorldclockBinding, zone: String, twelveHour: Boolean) {
        // hh is the 12-hour hour with a leading zero, HH the 24-hour one; the AM/PM marker is a
        // separate view.
        val format = DateTimeFormatter.ofPattern(if (twelveHour) "hh:mm" else "HH:mm")
        val before = ZonedDateTime.now(ZoneId.of(zone)).format(format)
        val shown = row.txtClockTime.text.toString()
        // The row is read between two clock readings, so a minute that turns in between still
        // passes: the shown text may match either.
        assertTrue("$zone shows $shown", shown == before || shown == ZonedDateTime.now(ZoneId.of(zone)).format(format))
        // The AM/PM label is VISIBLE in 12-hour form and INVISIBLE, not GONE, in 24-hour form.
        assertEquals(if (twelveHour) View.VISIBLE else View.INVISIBLE, row.txtRowAmPm.visibility)
    }

    @Test
    fun addsClocksSwitchesTo24HoursAndDeletes() {
        val main = AndroidHost.startApp()
        val (clock, b) = worldClock(main)
        addClock(main, clock, "Dub")
        addClock(main, clock, "New")
        // Clocks are saved in the order added, New York with its zone id.
        val saved = DatabaseHandler(main).listClocks()
        assertEquals(listOf("Dubai", "New York"), saved.map { it.city })
        assertEquals("America/New_York", saved[1].timezoneID)
        val grid = Ui.rows(b.resultsListView, 2)
        // Binds grid row i on each call, so rows read after a switch are current.
        val row = { i: Int -> RowGridWorldclockBinding.bind(Ui.row(grid, i)) }
        assertEquals("New York" to "United States", row(1).txtCity.text.toString() to row(1).txtCountry.text.toString())
        assertClock(row(0), "Asia/Dubai", true)
        assertClock(row(1), "America/New_York", true)

        // The switch turns both rows to 24-hour form without the AM/PM label.
        b.clockAmpmSwitch.performClick()
        AndroidHost.idle()
        assertClock(row(0), "Asia/Dubai", false)
        assertClock(row(1), "America/New_York", false)

        // Edit mode first, then row 0's delete removes Dubai from the database and from the grid.
        b.btnEdit.performClick()
        row(0).imgDelclock.performClick()
        AndroidHost.idle()
        assertEquals(listOf("New York"), DatabaseHandler(main).listClocks().map { it.city })
        assertEquals(1, grid.adapter!!.itemCount)
    }

    @Test
    fun aClockKeepsTheCitysCoordinatesAndLeavesThePickedCityAsItIs() {
        val main = AndroidHost.startApp()
        lateinit var picker: CityPickerActivity
        addClock(main, worldClock(main).first, "Dub") { picker = it }
        val saved = DatabaseHandler(main).listClocks().single()
        assertEquals(25.2048 to 55.2708, saved.location.latitude to saved.location.longitude) // data.json's Dubai
        // The picker's own Dubai still has the same coordinates after the clock was saved.
        assertEquals(25.2048 to 55.2708, picker.cities[0].location.let { it.latitude to it.longitude })
    }

    @Test
    fun clockFormatIsRememberedAndThePickerNeedsThreeCharacters() {
        worldClock(AndroidHost.startApp()).second.clockAmpmSwitch.performClick() // to 24 hours
        clock_settings.showAMPM = true // as a new process starts
        val main = AndroidHost.startApp()
        val (clock, b) = worldClock(main)
        // The switch starts off, so the 24-hour choice was read back from storage, not from
        // showAMPM.
        assertFalse(b.clockAmpmSwitch.isChecked)
        addClock(main, clock, "Dub") { picker ->
            picker.findViewById<EditText>(R.id.editText).setText("Du")
            // Two characters start nothing: no cities, and reading task fails, the sign that no
            // search began.
            AndroidHost.idle()
            assertEquals(0, picker.cities.size)
            assertTrue("no search began", runCatching { picker.task }.isFailure)
        }
        // Typing Dub afterwards adds Dubai, shown in 24-hour form.
        assertClock(RowGridWorldclockBinding.bind(Ui.row(Ui.rows(b.resultsListView), 0)), "Asia/Dubai", false)
    }

    /** What Glide was last asked to show in [view]. */
    private fun glideRequest(view: View) = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString()

    @Test
    fun aFailedCitySearchStopsThePickersSpinner() {
        val main = AndroidHost.startApp()
        val (clock, b) = worldClock(main)
        // Runs once with the host closed and once with it answering an error page.
        for (host in listOf(AndroidHost.CLOSED, AndroidHost.errorPage)) AndroidHost.withHost("airport.infoHost", host) {
            speedDial(main, b.wcSpeedDial, clock.newViewID)
            AndroidHost.pick(main) { p ->
                p.findViewById<EditText>(R.id.editText).setText("Dub")
                val loading = p.findViewById<View>(R.id.img_loading)
                // The spinner counts as stopped when Glide was last asked to show blank_200 in the
                // loading view.
                AndroidHost.waitFor("the spinner to stop") { "[model=${R.mipmap.blank_200}," in glideRequest(loading) }
                // Closes the picker so the next pass can open it again.
                p.findViewById<View>(R.id.img_close).performClick()
            }
        }
    }

    // ---------------------------------------------------------------- packing lists

    private fun packingHome(main: MainActivity) =
        FragmentPackingListHomeBinding.bind(open<PackingListHome>(main, R.id.nav_packinglist).requireView())

    /**
     * Each row as name, dates and progress joined by spaces, e.g. Hunza 12 Mar - 15 Mar 0 / 86
     * (0%).
     */
    private fun trips(list: RecyclerView) = (0 until list.adapter!!.itemCount).map {
        val row = RowListPackingTripsBinding.bind(Ui.row(list, it))
        "${row.packListRowTripName.text} ${row.packListRowTripDates.text} ${row.packListRowProgressText.text}"
    }

    private fun newList(main: MainActivity, home: FragmentPackingListHomeBinding, fill: (Activity, ActivityPackingListNewBinding) -> Unit) {
        // Starts a new list through the newPackingListId speed-dial action, then hands the form
        // activity and its binding to fill.
        speedDial(main, home.plSpeedDial, Ui.shown<PackingListHome>(main).newPackingListId)
        // The binding is bound to the first child of the form's content view.
        AndroidHost.pick(main) { form -> fill(form, ActivityPackingListNewBinding.bind(form.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))) }
    }

    private fun openList(main: MainActivity): FragmentPackingListDetailedViewBinding {
        // Opens the first list on the home screen.
        RowListPackingTripsBinding.bind(Ui.row(Ui.rows(packingHome(main).packList), 0)).cardviewRoot.performClick()
        AndroidHost.idle()
        return FragmentPackingListDetailedViewBinding.bind(Ui.shown<PackingListDetailedView>(main).requireView())
    }

    private fun item(list: RecyclerView, i: Int) = RowPackingDetailedListItemBinding.bind(Ui.row(list, i))
    private fun category(list: RecyclerView, i: Int) = RowPackingDetailedListCategoryBinding.bind(Ui.row(list, i))
    /**
     * Titles of checked list items, categories excluded, in the first upcoming trip.
     */
    private fun checked(main: MainActivity) = DatabaseHandler(main).let { db ->
        db.getPackingList(db.getPackingListTrips(true)[0].tripID).items.filter { it.type == PackingListItemType.LIST_ITEM && it.isChecked }.map { it.title }
    }

    /**
     * Day and month, as in 05 Mar, the form the list rows show.
     */
    private val dayMonth = org.threeten.bp.format.DateTimeFormatter.ofPattern("dd MMM")
    private fun dates(start: LocalDate, end: LocalDate) = "${dayMonth.format(start)} - ${dayMonth.format(end)}"

    @Test
    fun createsListsFromTheDefaultAndTheEmptyTemplate() {
        val main = AndroidHost.startApp()
        val home = packingHome(main)
        newList(main, home) { _, f ->
            f.plNewTripName.setText("Hunza")
            // The end date opens a DatePickerDialog.
            f.plNewRowEndDate.performClick()
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            val end = today.plusDays(10)
            // DatePicker months start at 0, so monthValue is lowered by one.
            picker.updateDate(end.year, end.monthValue - 1, end.dayOfMonth)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            AndroidHost.idle()
            f.plNewSaveBtn.performClick()
        }
        newList(main, home) { form, f ->
            f.plNewTripName.setText("Lahore weekend")
            // Row 4 opens the template picker, where the row titled Empty list is tapped.
            f.plNewRow4.performClick()
            AndroidHost.pick(form) { p ->
                val i = (p as AutocompleteActivity).packingTemplateList.indexOfFirst { (it as PackingListTemplateName).title == "Empty list" }
                Ui.row(p.findViewById(R.id.search_results), i).performClick()
            }
            // The chosen template's name shows on the form before saving.
            assertEquals("Empty list", f.selectedTemplate.text.toString())
            f.plNewSaveBtn.performClick()
        }
        // Both lists start seven days out; the first ends on the picked day ten days out, the
        // second on the default fourteen days out. The default template gives 86 items, the empty
        // one none.
        val start = today.plusDays(7)
        assertEquals(listOf(
            "Hunza ${dates(start, today.plusDays(10))} 0 / 86 (0%)",
            "Lahore weekend ${dates(start, today.plusDays(14))} 0 / 0 (0%)"
        ), trips(Ui.rows(home.packList, 2)))
        // Both lists are upcoming.
        assertEquals(2, DatabaseHandler(main).getPackingListTrips(true).size)
    }

    @Test
    fun checksAddsAndDeletesItemsWithProgress() {
        val main = AndroidHost.startApp()
        // One trip from tomorrow to five days out, which openList opens.
        DatabaseHandler(main).addPackingListTrip("Skardu", today.plusDays(1), today.plusDays(5), "1")
        val b = openList(main)
        val list = b.packDetailedList
        assertEquals("Skardu" to "0 / 86 (0%)", b.packDetailedTripName.text.toString() to b.packDetailedProgressText.text.toString())
        // Row 0 is the Getting ready header and row 1 its first item.
        assertEquals("Getting ready" to "Passport / visa", category(list, 0).rowPackDetailedCatTitle.text.toString() to item(list, 1).rowPackDetailedItemCheckbox.text.toString())
        item(list, 1).rowPackDetailedItemCheckbox.performClick()
        item(list, 2).rowPackDetailedItemCheckbox.performClick()
        // 2 / 86 is 2.3%, shown as 2%.
        assertEquals("2 / 86 (2%)", b.packDetailedProgressText.text.toString())

        // Getting ready's 13 items take rows 1 to 13, so row 14 is its new-item row; done there
        // adds Power bank in that place.
        RowPackingDetailedListAddnewBinding.bind(Ui.row(list, 14)).rowPackDetailedAddnewText.apply {
            setText("Power bank"); onEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        assertEquals("Power bank", item(list, 14).rowPackDetailedItemCheckbox.text.toString())
        // 87 items now; 2 / 87 is 2.3%, still 2%.
        assertEquals("2 / 87 (2%)", b.packDetailedProgressText.text.toString())
        item(list, 1).rowPackDetailedItemMenu.performClick() // delete Passport / visa
        // Passport / visa was checked, so the checked count and the total both drop: 1 / 86 is
        // 1.16%, shown as 1%.
        assertEquals("1 / 86 (1%)", b.packDetailedProgressText.text.toString())
        // The rows below move up by one after the delete.
        assertEquals("Insurance documents", item(list, 1).rowPackDetailedItemCheckbox.text.toString())

        // Back on the home list the row shows the same progress, and the database has the added
        // item and not the deleted one.
        main.supportFragmentManager.popBackStack()
        AndroidHost.idle()
        assertTrue(trips(Ui.shown<PackingListHome>(main).requireView().findViewById(R.id.pack_list))[0].endsWith("1 / 86 (1%)"))
        val db = DatabaseHandler(main)
        val items = db.getPackingList(db.getPackingListTrips(true)[0].tripID).items.map { it.title }
        assertTrue("Power bank" in items && "Passport / visa" !in items)
    }

    @Test
    fun addsCollapsesAndDeletesCategoriesThenDeletesTheList() {
        val main = AndroidHost.startApp()
        val db = DatabaseHandler(main)
        db.addPackingListTrip("Skardu", today.plusDays(1), today.plusDays(5), "1")
        val b = openList(main)
        val list = b.packDetailedList
        // Adds a category named Camera kit through the new-category fields.
        b.packDetailedTripMenuNew.performClick()
        b.packDetailedNewCategoryName.setText("Camera kit")
        b.packDetailedNewCategorySave.performClick()
        val rows = list.adapter!!.itemCount
        // The new category's header is the second-to-last row.
        assertEquals("Camera kit", category(list, rows - 2).rowPackDetailedCatTitle.text.toString())

        category(list, 0).rowPackDetailedCatRoot.performClick() // collapse Getting ready: 13 items and its new-item row
        // Collapsing removes 14 rows, and the collapsed state is saved in the database.
        assertEquals(rows - 14, list.adapter!!.itemCount)
        val tripId = db.getPackingListTrips(true)[0].tripID
        assertTrue(db.getPackingList(tripId).categories[0].isCollapsed)
        category(list, 0).rowPackDetailedCatRoot.performClick()
        assertEquals(rows, list.adapter!!.itemCount)

        category(list, 0).rowPackDetailedCatMenu.performClick() // delete Getting ready
        // Deleting Getting ready removes its 13 items: 86 - 13 = 73.
        assertEquals("0 / 73 (0%)", b.packDetailedProgressText.text.toString())
        assertFalse(db.getPackingList(tripId).categories.any { it.title == "Getting ready" })

        // Deleting the list asks for confirmation; after OK the home list is empty and the
        // database holds no upcoming trips.
        b.packDetailedTripMenuDelete.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AndroidHost.idle()
        assertEquals(0, Ui.shown<PackingListHome>(main).requireView().findViewById<RecyclerView>(R.id.pack_list).adapter!!.itemCount)
        assertEquals(0, db.getPackingListTrips(true).size)
    }

    @Test
    fun checkingBelowACollapsedCategoryCountsThatItem() {
        val main = AndroidHost.startApp()
        DatabaseHandler(main).addPackingListTrip("Skardu", today.plusDays(1), today.plusDays(5), "1")
        val b = openList(main)
        val list = b.packDetailedList
        category(list, 0).rowPackDetailedCatRoot.performClick() // collapse Getting ready
        item(list, 2).rowPackDetailedItemCheckbox.performClick() // the first item of the next category
        // With Getting ready collapsed, row 1 is the next header and row 2 its first item; only
        // that item is counted and saved as checked.
        assertEquals("1 / 86 (1%)", b.packDetailedProgressText.text.toString())
        assertEquals(listOf(item(list, 2).rowPackDetailedItemCheckbox.text.toString()), checked(main))
        category(list, 0).rowPackDetailedCatRoot.performClick()
        // Expanded again, none of Getting ready's items at rows 1 to 13 is checked, so the tap did
        // not land on a hidden row.
        assertFalse((1..13).any { item(list, it).rowPackDetailedItemCheckbox.isChecked })
    }

    @Test
    fun aListNeedsANameAndIsUpcomingUntilItsEndDate() {
        val main = AndroidHost.startApp()
        val db = DatabaseHandler(main)
        // A list ending today is still upcoming; one that ended yesterday is past.
        db.addPackingListTrip("Ends today", today.minusDays(3), today, "2")
        db.addPackingListTrip("Ended yesterday", today.minusDays(4), today.minusDays(1), "2")
        val home = packingHome(main)
        assertEquals(listOf("Ends today ${dates(today.minusDays(3), today)} 0 / 0 (0%)"), trips(home.packList))
        // The past segment lists only the ended one.
        home.plSegmentPast.performClick()
        assertEquals(listOf("Ended yesterday ${dates(today.minusDays(4), today.minusDays(1))} 0 / 0 (0%)"), trips(home.packList))

        newList(main, home) { form, f ->
            f.plNewSaveBtn.performClick()
            // Saving with no name shows the name-required alert and keeps the form open; Cancel
            // then leaves it.
            assertEquals(form.getString(R.string.pl_tripnamerequired), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
            assertFalse(form.isFinishing)
            f.plNewCancel.performClick()
        }
        // No list was added: still one upcoming and one past.
        assertEquals(1 to 1, db.getPackingListTrips(true).size to db.getPackingListTrips(false).size)
    }
}
