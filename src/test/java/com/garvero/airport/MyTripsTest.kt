/*
 * Checks the My trips screens against the app's database: the upcoming and past tabs, the add
 * forms for flights, hotel stays and rental cars, the detail screens with their calls, links,
 * tracking, sharing and deleting, and the flight refresh. Trips are written straight into
 * DatabaseHandler by addFlight, addHotel and addCar, shaped as the app saves them, and are then
 * found on screen by the labels that shown builds. main must be set by AndroidHost.startApp before
 * db is first read, because db is lazy and built on main. Refresh tests steer the outcome by
 * pointing airport.infoHost at failing or scripted hosts, or by reporting the network as down.
 */
package com.garvero.airport

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garvero.airport.airport.FlightTrackerFragment
import com.garvero.airport.common.AirlineInfo
import com.garvero.airport.common.City
import com.garvero.airport.common.FlightSchedule
import com.garvero.airport.common.MyCarTrip
import com.garvero.airport.common.MyFlightTrip
import com.garvero.airport.common.MyHotelTrip
import com.garvero.airport.common.MyTripsType
import com.garvero.airport.database.DatabaseHandler
import com.garvero.airport.databinding.ActivityAutocompleteBinding
import com.garvero.airport.databinding.FragmentAddCarTripBinding
import com.garvero.airport.databinding.FragmentAddFlightTripBinding
import com.garvero.airport.databinding.FragmentAddHotelTripBinding
import com.garvero.airport.databinding.FragmentDetailedCarTripBinding
import com.garvero.airport.databinding.FragmentDetailedHotelTripBinding
import com.garvero.airport.databinding.FragmentDetailedTripBinding
import com.garvero.airport.databinding.FragmentMyTripsBinding
import com.garvero.airport.databinding.RowListMytripsBinding
import com.garvero.airport.databinding.RowListMytripsCarBinding
import com.garvero.airport.databinding.RowListMytripsHotelBinding
import com.garvero.airport.databinding.RowMultipleRoutesBinding
import com.garvero.airport.mytrips.AddCarTripFragment
import com.garvero.airport.mytrips.AddFlightTripFragment
import com.garvero.airport.mytrips.AddHotelTripFragment
import com.garvero.airport.mytrips.DetailedCarTripFragment
import com.garvero.airport.mytrips.DetailedHotelTripFragment
import com.garvero.airport.mytrips.DetailedTripFragment
import com.garvero.airport.mytrips.ListTripsRecyclerAdapter
import com.garvero.airport.mytrips.MyTripsFragment
import com.leinardi.android.speeddial.FabWithLabelView
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

/** My trips: list, add, view, refresh, share and delete flight trips; add, view, share and delete hotel and car trips. */
@RunWith(RobolectricTestRunner::class)
class MyTripsTest {
    /**
     * Set at the start of every test, directly or through threeTrips.
     */
    private lateinit var main: MainActivity
    /**
     * Lazy, so the handler is built on first use, after main exists.
     */
    private val db by lazy { DatabaseHandler(main) }

    // ------------------------------------------------------------------ the jobs

    @Test
    fun listShowsUpcomingAndPastTripsEachInItsOwnRow() {
        main = AndroidHost.startApp()
        // depIn counts minutes, so 3 * DAY is three days ahead and -10 * DAY ten days back.
        addFlight("203", "LHE", "DXB", depIn = 3 * DAY)
        addFlight("303", "LHE", "ISB", depIn = -10 * DAY)
        addHotel("Pearl Continental", 7, 10)
        addHotel("Avari", -20, -18)
        addCar("Toyota Corolla", 1, 5)
        val trips = myTrips()
        // Upcoming trips are listed by start: the car in 1 day, the flight in 3 and the hotel in
        // 7.
        assertEquals(listOf("car Toyota Corolla", "PK 203", "hotel Pearl Continental"), shown(Ui.rows(trips.mytripsList, 3)))
        // The past segment switches the same list to the flight ten days back and the hotel twenty
        // days back.
        trips.segmentPast.performClick()
        assertEquals(listOf("PK 303", "hotel Avari"), shown(trips.mytripsList))
    }

    @Test
    fun addFlightTripFindsItsRouteAndListsItUnderUpcoming() {
        main = AndroidHost.startApp()
        val trips = myTrips()
        val form = addFlightForm(trips)
        // pick types PK into the airline picker and taps the first result.
        form.row2.performClick(); pick("PK")
        assertEquals("Pakistan International Airlines", form.txtAirlineName.text.toString())
        // The route for 203 is looked up in the background, hence the wait for its arrival code.
        search(form, "203")
        AndroidHost.waitFor("the route") { form.txtArrIata.text.toString() == "DXB" }
        assertEquals("LHE", form.txtDepIata.text.toString())
        assertEquals("03:20 PM", form.txtDepTime.text.toString())
        form.txtPnr.setText("X7K2PQ")
        form.addFlightSaveBtn.performClick()
        Ui.shown<MyTripsFragment>(main)
        assertEquals(listOf("PK 203"), shown(Ui.rows(trips.mytripsList)))
        val saved = savedFlight("203")!!
        assertEquals("X7K2PQ", saved.pnr)
        // The route found leaves tomorrow at 15:20 local time.
        assertEquals(LocalDate.now().plusDays(1).atTime(15, 20), saved.flightInfo.depScheduled)
        // The saved arrival city carries its time zone.
        assertEquals("Asia/Dubai", saved.flightInfo.arrCity.timezoneID)
    }

    @Test
    fun flightTripShowsItsDetailsCallsWebAndTracking() {
        main = AndroidHost.startApp()
        // Leaves in 210 minutes and flies 200; updatedAgo 0 marks it as just refreshed, so opening
        // it inside six hours of departure asks for no refresh.
        addFlight("203", "LHE", "DXB", depIn = 210, minutes = 200, pnr = "X7K2PQ", updatedAgo = 0)
        val trips = myTrips()
        open(Ui.rows(trips.mytripsList), "PK 203")
        val trip = FragmentDetailedTripBinding.bind(Ui.shown<DetailedTripFragment>(main).requireView())
        assertEquals("Pakistan International Airlines", trip.tripFlightAirlineTitle.text.toString())
        assertEquals("PK 203", trip.tripFlightAirlineNumber.text.toString())
        assertEquals("LHE Lahore DXB Dubai", listOf(trip.tripFlightDepIata, trip.tripFlightDepCity, trip.tripFlightArrIata, trip.tripFlightArrCity).joinToString(" ") { it.text })
        // 200 minutes shows as 3h 20m followed by a full stop.
        assertEquals("3h 20m.", trip.tripFlightDuration.text.toString())
        assertEquals("X7K2PQ", trip.tripFlightPnr.text.toString())
        trip.tripFlightAirlinePhoneBtn.performClick()
        // The phone number and links come from the AirlineInfo written by addFlight.
        assertEquals("${Intent.ACTION_DIAL} tel:+92 21 111 786 786", started())
        trip.tripFlightWebcheckinBtn.performClick()
        assertEquals("${Intent.ACTION_VIEW} https://www.piac.com.pk/check-in", started())
        trip.tripFlightAirlineWebBtn.performClick()
        assertEquals("${Intent.ACTION_VIEW} https://www.piac.com.pk", started())
        assertTrue(trip.tripFlightTrackFlightBtn.isEnabled)
        trip.tripFlightTrackFlightBtn.performClick()
        // The tracker opens on the trip's own flight, arriving at DXB.
        assertEquals("DXB", Ui.shown<FlightTrackerFragment>(main).flight.arrIata)
    }

    @Test
    fun openingAFlightCloseToDepartureRefreshesItFromTheServer() {
        main = AndroidHost.startApp()
        // Two hours ahead and never refreshed, which counts as 21 minutes ago, so opening it falls
        // inside the refresh rule.
        addFlight("303", "LHE", "ISB", depIn = 120)
        open(Ui.rows(myTrips().mytripsList), "PK 303")
        val trip = FragmentDetailedTripBinding.bind(Ui.shown<DetailedTripFragment>(main).requireView())
        // The server's answer for 303 sets gate 11, terminal M and a 10:00 estimate; waiting on
        // the database shows the answer was saved.
        AndroidHost.waitFor("the refreshed flight") { savedFlight("303")!!.flightInfo.depGate == "11" }
        assertEquals("M", savedFlight("303")!!.flightInfo.depTerminal)
        assertEquals(LocalTime.of(10, 0), savedFlight("303")!!.flightInfo.depEstimated!!.toLocalTime())
        // The screen shows the new time only after the answer is handled, so it is waited for
        // separately.
        AndroidHost.waitFor("the refreshed screen") { trip.tripFlightDepTime.text.toString() == "10:00 AM" }
        assertEquals(main.getString(R.string.flightupdated), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFailedRefreshHidesTheUpdatingIndicatorAndSaysTheNetworkIsUnavailable() {
        main = AndroidHost.startApp()
        addFlight("303", "LHE", "ISB", depIn = 120)
        addFlight("304", "LHE", "ISB", depIn = 150)
        addFlight("305", "LHE", "ISB", depIn = 180)
        val list = Ui.rows(myTrips().mytripsList, 3)
        // Each request to this host takes the next answer: the first gets status 200 with no
        // content, the second and all later ones get 500.
        val emptyThenFailed = AndroidHost.scriptedHost(0, "", null) // no answer from the first board, then the other one fails
        for ((number, host) in listOf("303" to AndroidHost.CLOSED, "304" to AndroidHost.errorPage, "305" to emptyThenFailed)) {
            // Cleared so the toast checked below comes from this pass.
            ShadowToast.reset()
            AndroidHost.withHost("airport.infoHost", host) {
                open(list, "PK $number")
                val trip = FragmentDetailedTripBinding.bind(Ui.shown<DetailedTripFragment>(main).requireView())
                // Inside withHost so the refresh uses the failing host; the indicator turning GONE
                // marks the end of the attempt.
                AndroidHost.waitFor("the updating indicator to go") { trip.tripFlightUpdatingProgress.visibility == View.GONE }
            }
            // All three failures end with the same network message.
            assertEquals(main.getString(R.string.network_unavailable), ShadowToast.getTextOfLatestToast())
            back()
        }
    }

    @Test
    fun leavingAFlightBeforeItsRefreshArrivesIsFine() {
        main = AndroidHost.startApp()
        addFlight("303", "LHE", "ISB", depIn = 120)
        val list = Ui.rows(myTrips().mytripsList)
        // This host answers each request after 1000 ms with a body that is not JSON.
        AndroidHost.withHost("airport.infoHost", AndroidHost.scriptedHost(1000, "<p/>")) {
            open(list, "PK 303")
            back()
            Thread.sleep(2500) // the answer comes to the closed screen
            // idle runs the answer that was posted for the screen already left; the next line
            // checks My trips is still shown.
            AndroidHost.idle()
        }
        Ui.shown<MyTripsFragment>(main)
    }

    /** The app started with a flight, a hotel stay and a car trip, listed in My trips. */
    private fun threeTrips(): RecyclerView {
        // A flight in three days, a hotel in seven days and a car tomorrow, all upcoming; the list
        // is returned once it has three rows.
        main = AndroidHost.startApp()
        addFlight("203", "LHE", "DXB", depIn = 3 * DAY)
        addHotel("Pearl Continental", 7, 10)
        addCar("Toyota Corolla", 1, 5)
        return Ui.rows(myTrips().mytripsList, 3)
    }

    @Test
    fun sharingATripSendsItsCardAsAPngThroughTheFileProvider() {
        val list = threeTrips()
        open(list, "PK 203")
        FragmentDetailedTripBinding.bind(Ui.shown<DetailedTripFragment>(main).requireView()).tripFlightShareBtn.performClick()
        // A flight uses the share-trip title and text, hotels and cars the booking ones.
        assertCardShared(R.string.sharetrip, R.string.thistripwas)
        back()
        open(list, "hotel Pearl Continental")
        FragmentDetailedHotelTripBinding.bind(Ui.shown<DetailedHotelTripFragment>(main).requireView()).hotelTripDetailedShareBtn.performClick()
        assertCardShared(R.string.sharebooking, R.string.thisbookingwas)
        back()
        open(list, "car Toyota Corolla")
        FragmentDetailedCarTripBinding.bind(Ui.shown<DetailedCarTripFragment>(main).requireView()).carTripDetailedShareBtn.performClick()
        assertCardShared(R.string.sharebooking, R.string.thisbookingwas)
    }

    @Test
    fun deletingATripAfterTheConfirmationRemovesItFromDatabaseAndList() {
        val list = threeTrips()
        open(list, "PK 203")
        val flight = FragmentDetailedTripBinding.bind(Ui.shown<DetailedTripFragment>(main).requireView())
        flight.tripFlightDelBtn.performClick()
        // Cancel first: the dialog's title names the flight and its route, and all three trips are
        // still saved.
        assertEquals("(PK 203) LHE-DXB", confirm(R.string.deltripconfirm, DialogInterface.BUTTON_NEGATIVE))
        assertEquals(3, db.listTrips(true).size)
        flight.tripFlightDelBtn.performClick()
        confirm(R.string.deltripconfirm, DialogInterface.BUTTON_POSITIVE)
        // Confirming removes the flight from the list at once.
        assertEquals(listOf("car Toyota Corolla", "hotel Pearl Continental"), shown(list))
        open(list, "hotel Pearl Continental")
        FragmentDetailedHotelTripBinding.bind(Ui.shown<DetailedHotelTripFragment>(main).requireView()).hotelTripDetailedDelBtn.performClick()
        confirm(R.string.delbookingconfirm, DialogInterface.BUTTON_POSITIVE)
        assertEquals(listOf("car Toyota Corolla"), shown(list))
        open(list, "car Toyota Corolla")
        FragmentDetailedCarTripBinding.bind(Ui.shown<DetailedCarTripFragment>(main).requireView()).carTripDetailedDelBtn.performClick()
        confirm(R.string.delbookingconfirm, DialogInterface.BUTTON_POSITIVE)
        assertEquals(emptyList<String>(), shown(list))
        // Nothing is left in the set listTrips(true) returns.
        assertTrue(db.listTrips(true).isEmpty())
    }

    @Test
    fun addingAHotelStayAndARentalCarStoresThemWithTheirTypes() {
        main = AndroidHost.startApp()
        val trips = myTrips()
        // The form is chosen by the speed dial item id that MyTripsFragment exposes.
        val hotel = FragmentAddHotelTripBinding.bind(addForm<AddHotelTripFragment>(trips) { it.newHotelTripID })
        hotel.addhotelHotelname.setText("Pearl Continental")
        hotel.addhotelRow2.performClick(); pick("Lahore")
        assertEquals("Lahore, Punjab, Pakistan", hotel.addhotelCityinfo.text.toString())
        // Row 4 sets the check-out date, ten days ahead.
        hotel.addhotelRow4.performClick(); setDate(LocalDate.now().plusDays(10))
        hotel.addhotelReservation.setText("HX-4471")
        hotel.addhotelNotes.setText("Late check-in")
        hotel.addHotelSaveBtn.performClick()
        val car = FragmentAddCarTripBinding.bind(addForm<AddCarTripFragment>(trips) { it.newCarTripID })
        car.addcarCarname.setText("Toyota Corolla")
        car.addcarRow2.performClick(); pick("Lahore")
        // For the car, row 3 sets pick-up in 8 days and row 4 drop-off in 9.
        car.addcarRow3.performClick(); setDate(LocalDate.now().plusDays(8))
        car.addcarRow4.performClick(); setDate(LocalDate.now().plusDays(9))
        car.addCarSaveBtn.performClick()
        Ui.shown<MyTripsFragment>(main)
        // The hotel, whose check-in is a week ahead, is listed before the car picked up in 8 days.
        assertEquals(listOf("hotel Pearl Continental", "car Toyota Corolla"), shown(Ui.rows(trips.mytripsList, 2)))
        val saved = db.listTrips(true)
        assertEquals(listOf(MyTripsType.HOTEL, MyTripsType.RENTALCAR), saved.map { it.tripType })
        val stay = saved[0].trip as MyHotelTrip
        // 7886 is Lahore's city id, as in places below.
        assertEquals(listOf("7886", "HX-4471", "Late check-in"), listOf(stay.city.cityId, stay.reservationNo, stay.notes))
        // Each chosen day is saved at 12:00.
        assertEquals(LocalDate.now().plusDays(10).atTime(12, 0), stay.checkoutDate)
        assertEquals(LocalDate.now().plusDays(8).atTime(12, 0), (saved[1].trip as MyCarTrip).pickupDate)
    }

    @Test
    fun hotelStayAndRentalCarShowTheirDetails() {
        main = AndroidHost.startApp()
        addHotel("Pearl Continental", 7, 10, reservation = "HX-4471", notes = "Late check-in")
        addCar("Toyota Corolla", 8, 12)
        val list = Ui.rows(myTrips().mytripsList, 2)
        open(list, "hotel Pearl Continental")
        val hotel = FragmentDetailedHotelTripBinding.bind(Ui.shown<DetailedHotelTripFragment>(main).requireView())
        // day(7) and day(10) give the dates as the detail screen formats them.
        assertEquals(listOf("Pearl Continental", day(7), day(10), "Lahore", "Lahore, Punjab, Pakistan", "HX-4471", "Late check-in"),
            listOf(hotel.hotelTripDetailedTitle, hotel.hotelTripDetailedStartDate, hotel.hotelTripDetailedEndDate, hotel.hotelTripDetailedCity,
                hotel.hotelTripDetailedState, hotel.hotelTripDetailedRecord, hotel.hotelTripDetailedNotes).map { it.text.toString() })
        back()
        open(list, "car Toyota Corolla")
        val car = FragmentDetailedCarTripBinding.bind(Ui.shown<DetailedCarTripFragment>(main).requireView())
        // A car trip saved with no reservation or notes shows a dash for each.
        assertEquals(listOf("Toyota Corolla", day(8), day(12), "Lahore", "Lahore, Punjab, Pakistan", "-", "-"),
            listOf(car.carTripDetailedTitle, car.carTripDetailedStartDate, car.carTripDetailedEndDate, car.carTripDetailedCity,
                car.carTripDetailedState, car.carTripDetailedRecord, car.carTripDetailedNotes).map { it.text.toString() })
    }

    // ------------------------------------------------------------------ the rules they rest on

    @Test
    fun routeSearchFillsOneRouteListsSeveralAndFallsBackToManualEntryOnNone() {
        main = AndroidHost.startApp()
        val form = addFlightForm(myTrips())
        form.row2.performClick(); pick("PK")
        // 999 is on no board: the no-flights alert, the route list hidden, the manual entry row
        // shown and no departure filled in.
        search(form, "999")
        assertAlert(R.string.noflightsfounddesc)
        assertEquals(View.GONE, form.routeListRoot.visibility)
        assertEquals(View.VISIBLE, form.row4.visibility)
        assertEquals("", form.txtDepIata.text.toString())
        // 303 has two routes, from KHI and from LHE; picking row 1 fills LHE to ISB and hides the
        // list.
        search(form, "303")
        val routes = Ui.rows(form.routeRecyclerview, 2)
        assertEquals(listOf("KHI", "LHE"), (0..1).map { RowMultipleRoutesBinding.bind(Ui.row(routes, it)).txtMultiDepIata.text.toString() })
        Ui.row(routes, 1).performClick()
        assertEquals("LHE ISB", "${form.txtDepIata.text} ${form.txtArrIata.text}")
        assertEquals(View.GONE, form.routeListRoot.visibility)
        // 263 has one route, filled in directly without a list.
        search(form, "263")
        AndroidHost.waitFor("the one route") { form.txtArrIata.text.toString() == "AUH" }
        assertEquals(View.GONE, form.routeListRoot.visibility)
    }

    @Test
    fun aFailedRouteSearchFindsNoFlightAndFallsBackToManualEntry() {
        main = AndroidHost.startApp()
        val form = addFlightForm(myTrips())
        form.row2.performClick(); pick("PK")
        for (host in listOf(AndroidHost.CLOSED, AndroidHost.errorPage)) {
            AndroidHost.withHost("airport.infoHost", host) {
                search(form, "203")
                assertAlert(R.string.noflightsfounddesc)
            }
            // After each failure the route list and progress are gone and the manual entry row is
            // shown.
            assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), listOf(form.routeListRoot, form.progressView, form.row4).map { it.visibility })
        }
    }

    @Test
    fun addFlightFormWantsAirlineNumberAndAnArrivalAfterTheDeparture() {
        main = AndroidHost.startApp()
        val form = addFlightForm(myTrips())
        // Both search and save need an airline first.
        form.searchRouteButton.performClick(); assertAlert(R.string.airlinerequired)
        form.addFlightSaveBtn.performClick(); assertAlert(R.string.airlinerequired)
        form.row2.performClick(); pick("PK")
        // With an airline but no number, the search asks for the flight number.
        form.searchRouteButton.performClick(); assertAlert(R.string.flightnumberrequired)
        search(form, "999"); assertAlert(R.string.noflightsfounddesc) // manual entry
        form.row4SelectDepAirport.performClick(); pick("LHE")
        form.row4SelectArrAirport.performClick(); pick("ISB")
        form.row5SelectDepTime.performClick(); setTime(10, 0)
        form.row5SelectArrTime.performClick(); setTime(11, 0)
        // Row 6 sets the arrival date; manual entry leaves tomorrow, so landing today is before
        // leaving.
        form.row6.performClick(); setDate(LocalDate.now()) // lands the day before it leaves
        form.addFlightSaveBtn.performClick(); assertAlert(R.string.trip_dateswrong)
        // The refused dates saved nothing.
        assertNull(savedFlight("999"))
        // Landing tomorrow at 11:00 after a 10:00 departure is accepted.
        form.row6.performClick(); setDate(LocalDate.now().plusDays(1))
        form.addFlightSaveBtn.performClick()
        Ui.shown<MyTripsFragment>(main)
        assertEquals("LHE-ISB", savedFlight("999")!!.flightInfo.let { "${it.depIata}-${it.arrIata}" })
    }

    @Test
    fun pickingTheArrivalTimeAgainKeepsAnOvernightFlightLandingTheNextDay() {
        main = AndroidHost.startApp()
        val form = addFlightForm(myTrips())
        form.row2.performClick(); pick("PK")
        search(form, "999"); assertAlert(R.string.noflightsfounddesc) // manual entry, leaving tomorrow
        form.row5SelectDepTime.performClick(); setTime(23, 0)
        // Leaving tomorrow at 23:00 and landing at 01:00 puts the arrival two days ahead, labelled
        // as EEEE, MMM dd.
        val nextDay = LocalDate.now().plusDays(2).format(DateTimeFormatter.ofPattern("EEEE, MMM dd"))
        form.row5SelectArrTime.performClick(); setTime(1, 0)
        assertEquals(nextDay, form.txtArrivalDate.text.toString())
        // Picking 02:00 again keeps that date instead of adding another day.
        form.row5SelectArrTime.performClick(); setTime(2, 0)
        assertEquals(nextDay, form.txtArrivalDate.text.toString())
    }

    @Test
    fun hotelAndCarFormsWantACityAndAnEndNotBeforeTheStart() {
        main = AndroidHost.startApp()
        val trips = myTrips()
        val hotel = FragmentAddHotelTripBinding.bind(addForm<AddHotelTripFragment>(trips) { it.newHotelTripID })
        hotel.addhotelHotelname.setText("Avari")
        // A hotel with a name but no city fails on the city first.
        hotel.addHotelSaveBtn.performClick(); assertAlert(R.string.citynotselected)
        hotel.addhotelRow2.performClick(); pick("Lahore")
        // Check-out three days ahead falls before check-in.
        hotel.addhotelRow4.performClick(); setDate(LocalDate.now().plusDays(3)) // check-in is a week ahead
        hotel.addHotelSaveBtn.performClick(); assertAlert(R.string.hoteldateswrong)
        // Back leaves the hotel form unsaved.
        back()
        val car = FragmentAddCarTripBinding.bind(addForm<AddCarTripFragment>(trips) { it.newCarTripID })
        car.addcarCarname.setText("Toyota Corolla")
        car.addCarSaveBtn.performClick(); assertAlert(R.string.citynotselected)
        car.addcarRow2.performClick(); pick("Lahore")
        car.addcarRow4.performClick(); setDate(LocalDate.now().plusDays(3)) // pick-up is a week ahead
        car.addCarSaveBtn.performClick(); assertAlert(R.string.hoteldateswrong)
        // No hotel or car was saved by the refused attempts.
        assertTrue(db.listTrips(true).isEmpty())
        // Drop-off on the pick-up day is accepted.
        car.addcarRow4.performClick(); setDate(LocalDate.now().plusDays(7)) // the same day is fine
        car.addCarSaveBtn.performClick()
        Ui.shown<MyTripsFragment>(main)
        assertEquals(listOf(MyTripsType.RENTALCAR), db.listTrips(true).map { it.tripType })
    }

    @Test
    fun refreshIsAskedFromSixHoursBeforeDepartureToThreeHoursAfterArrivalOnceTwentyMinutesPassed() {
        main = AndroidHost.startApp()
        // 301 leaves in 5h50, within six hours of departure; 302 leaves in 6h10, outside; 306 is
        // within but was refreshed 19 minutes ago, under the 20 needed.
        addFlight("301", "LHE", "ISB", depIn = 5 * 60 + 50)
        addFlight("302", "LHE", "ISB", depIn = 6 * 60 + 10)
        addFlight("306", "LHE", "ISB", depIn = 60, updatedAgo = 19)
        // 304 left 3h50 ago and flew 60 minutes, so it landed 2h50 ago, within three hours; 305
        // left 4h10 ago and landed 3h10 ago, past the limit.
        addFlight("304", "LHE", "ISB", depIn = -(60 + 2 * 60 + 50), minutes = 60)
        addFlight("305", "LHE", "ISB", depIn = -(60 + 3 * 60 + 10), minutes = 60)
        AndroidHost.setNetwork(false) // offline, a refresh the app asks for shows "network unavailable" at once
        val trips = myTrips()
        val list = Ui.rows(trips.mytripsList, 3)
        // Of the upcoming flights only 301 asks.
        assertEquals(listOf(true, false, false), listOf("301", "302", "306").map { asksForRefresh(list, it) })
        trips.segmentPast.performClick()
        // Of the past flights only 304 asks.
        assertEquals(listOf(true, false), listOf("304", "305").map { asksForRefresh(list, it) })
    }

    @Test
    fun anEmptyRefreshAnswerIsAskedAgainWithTheOtherScheduleType() {
        main = AndroidHost.startApp()
        // Before departure the app asks the departure board first: KHI's is not known to the server, LHE's arrival board has it.
        addFlight("303", "KHI", "LHE", depIn = 120, minutes = 105)
        // 999 is on neither board, so both requests come back empty.
        addFlight("999", "LHE", "ISB", depIn = 150) // on no board at all
        val before = savedFlight("999")!!.flightInfo
        val list = Ui.rows(myTrips().mytripsList, 2)
        open(list, "PK 303")
        // A baggage belt of 2 comes only from the arrival board's answer, so it shows the second
        // request was made.
        AndroidHost.waitFor("the arrival board's answer") { savedFlight("303")!!.flightInfo.arrBaggage == "2" }
        back()
        open(list, "PK 999")
        // lastUpdated moves forward even though both answers were empty, while the estimate stays
        // as it was.
        AndroidHost.waitFor("the second empty answer") { savedFlight("999")!!.flightInfo.lastUpdated!!.isAfter(before.lastUpdated) }
        assertEquals(before.depEstimated, savedFlight("999")!!.flightInfo.depEstimated)
    }

    // ------------------------------------------------------------------ helpers

    private fun myTrips(): FragmentMyTripsBinding {
        // Opens My trips from the drawer and binds the shown fragment's view.
        Ui.drawer(main, R.id.nav_mytrips)
        return FragmentMyTripsBinding.bind(Ui.shown<MyTripsFragment>(main).requireView())
    }

    /** Opens an add form from the speed dial. */
    private inline fun <reified T : androidx.fragment.app.Fragment> addForm(trips: FragmentMyTripsBinding, action: (MyTripsFragment) -> Int): View {
        // The speed dial item id is read from the shown MyTripsFragment before the dial is opened.
        val id = action(Ui.shown<MyTripsFragment>(main))
        // Opening the main button first makes the items appear; each item is a FabWithLabelView
        // whose own button gets the click.
        trips.speedDial.mainFab.performClick()
        trips.speedDial.findViewById<FabWithLabelView>(id).fab.performClick()
        return Ui.shown<T>(main).requireView()
    }

    private fun addFlightForm(trips: FragmentMyTripsBinding) =
        FragmentAddFlightTripBinding.bind(addForm<AddFlightTripFragment>(trips) { it.newflightTripID })

    private fun search(form: FragmentAddFlightTripBinding, number: String) {
        // The number is typed first, since the search button reads the field.
        form.txtFlightNo.setText(number)
        form.searchRouteButton.performClick()
    }

    /** Types [text] into the picker the app started and taps the first result. */
    private fun pick(text: String) = AndroidHost.pick(main) { picker ->
        val search = ActivityAutocompleteBinding.bind(picker.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // The picker's root view is bound as the autocomplete layout to reach its search field and
        // list.
        search.searchText.setText(text)
        Ui.row(Ui.rows(search.searchResults), 0).performClick()
    }

    private fun setDate(date: LocalDate) {
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog counts months from 0, hence monthValue - 1.
        dialog.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        // The positive button applies the date, and idle lets the form handle it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AndroidHost.idle()
    }

    private fun setTime(hour: Int, minute: Int) {
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        dialog.updateTime(hour, minute)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AndroidHost.idle()
    }

    /** Waits for the form's alert with [message] and closes it. */
    private fun assertAlert(message: Int) {
        AndroidHost.waitFor("the alert \"${main.getString(message)}\"") {
            // Counts only a dialog still showing with this exact message, so an earlier alert that
            // was closed does not match.
            ShadowAlertDialog.getLatestAlertDialog()?.let { it.isShowing && shadowOf(it).message.toString() == main.getString(message) } == true
        }
        // Closes the alert so the form can be used again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AndroidHost.idle()
    }

    /** Answers the delete confirmation with [button]; returns its title. */
    private fun confirm(message: Int, button: Int): String {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Checks the dialog asks the expected question before answering it.
        assertEquals(main.getString(message), shadowOf(dialog).message.toString())
        dialog.getButton(button).performClick()
        AndroidHost.idle()
        // The title is read after the click; the shadow still holds it.
        return shadowOf(dialog).title.toString()
    }

    /** The action and data of the activity the app started last. */
    private fun started() = shadowOf(main).nextStartedActivity.let { "${it.action} ${it.dataString}" }

    private fun back() {
        // Back, then idle so the fragment change has run before the next step.
        main.onBackPressed()
        AndroidHost.idle()
    }

    /** What each row shows: a flight's number, a hotel's or a car's name, each from its own row layout. */
    private fun shown(list: RecyclerView): List<String> = (0 until list.adapter!!.itemCount).map { i ->
        val row = Ui.row(list, i)
        // The row's kind is told by its view holder class; a holder that is neither a flight nor a
        // hotel is read as a car.
        when (list.findViewHolderForAdapterPosition(i)) {
            is ListTripsRecyclerAdapter.MyTripsListFlightTripViewHolder -> RowListMytripsBinding.bind(row).myflightsListRowAirlineNum.text
            is ListTripsRecyclerAdapter.MyTripsListHotelTripViewHolder -> "hotel " + RowListMytripsHotelBinding.bind(row).mytripsListHotelTitle.text
            else -> "car " + RowListMytripsCarBinding.bind(row).mytripsListCarTitle.text
        }.toString()
    }

    private fun open(list: RecyclerView, what: String) {
        // indexOf gives -1 when the label is missing, which the assert turns into a readable
        // failure.
        val position = shown(list).indexOf(what)
        assertTrue("$what is listed", position >= 0)
        Ui.row(list, position).performClick()
        // idle lets the click's fragment change run before the screen is looked up.
        AndroidHost.idle()
    }

    /** Opens the flight while offline: says whether it asked for a refresh (the app then says the network is unavailable). */
    private fun asksForRefresh(list: RecyclerView, number: String): Boolean {
        ShadowToast.reset()
        open(list, "PK $number")
        Ui.shown<DetailedTripFragment>(main)
        // Offline, an ask for a refresh ends at once in the network toast, and toasts were reset
        // just before, so that toast marks an ask.
        val asked = ShadowToast.getTextOfLatestToast() == main.getString(R.string.network_unavailable)
        back()
        return asked
    }

    private fun assertCardShared(title: Int, text: Int) {
        val chooser = shadowOf(main).nextStartedActivity
        // Sharing starts a chooser that wraps the send intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(main.getString(title), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString())
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        // The receiving app must be granted read access to the content URI.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        @Suppress("DEPRECATION") val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The image goes out through the FileProvider under images.
        assertEquals("content://com.frugalflyer.airport.lhe.fileProvider/images/shared_image.png", uri.toString())
        // The share text is the string resource filled in with the store link.
        assertEquals(main.getString(text, "http://play.google.com/store/apps/details?id=com.frugalflyer.airport.lhe"), send.getStringExtra(Intent.EXTRA_TEXT))
        val png = File(main.cacheDir, "images/shared_image.png").readBytes()
        // The file begins with the PNG signature bytes, so a PNG was written.
        assertArrayEquals(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte()), png.copyOf(4))
        // Removed so the next share check reads a newly written file.
        File(main.cacheDir, "images/shared_image.png").delete()
    }

    /**
     * Dates as the hotel and car detail screens show them, e.g. day(7) for a week ahead.
     */
    private fun day(daysAhead: Long) = LocalDate.now().plusDays(daysAhead).format(DateTimeFormatter.ofPattern("EEE, MMM dd"))

    // ------------------------------------------------------------------ trips saved as the app saves them

    private class Place(val id: String, val city: String, val state: String, val country: String, val code: String,
                        val tz: String, val lat: Double, val lon: Double)

    /**
     * City data for the four airports the tests use, as the app's City records hold it.
     */
    private val places = mapOf(
        "LHE" to Place("7886", "Lahore", "Punjab", "Pakistan", "PK", "Asia/Karachi", 31.5216, 74.4036),
        "ISB" to Place("7843", "Islamabad", "Islamabad Capital Territory", "Pakistan", "PK", "Asia/Karachi", 33.549, 72.8256),
        "KHI" to Place("7832", "Karachi", "Sindh", "Pakistan", "PK", "Asia/Karachi", 24.9065, 67.1608),
        "DXB" to Place("2301", "Dubai", "Dubai", "United Arab Emirates", "AE", "Asia/Dubai", 25.2532, 55.3657))

    /**
     * Builds a City as a picker would return it, for the trips written below.
     */
    private fun city(iata: String) = places.getValue(iata).let { p ->
        City(p.id).apply {
            city = p.city; state = p.state; country = p.country; countryCode = p.code; timezoneID = p.tz
            // The coordinates are held on a Location.
            location = Location("").apply { latitude = p.lat; longitude = p.lon }
        }
    }

    /** A PIA flight leaving [depIn] minutes from now, [minutes] long; refreshed [updatedAgo] minutes ago if given (a new trip counts 21). */
    private fun addFlight(number: String, from: String, to: String, depIn: Long, minutes: Long = 60, pnr: String = "", updatedAgo: Long? = null) {
        val trip = MyFlightTrip()
        trip.airlineInfo = AirlineInfo("PK").apply {
            title = "Pakistan International Airlines"; icao = "PIA"; flightNumber = number; phone = "+92 21 111 786 786"
            url = "https://www.piac.com.pk"; webCheckinUrl = "https://www.piac.com.pk/check-in"
        }
        trip.flightInfo = FlightSchedule("").apply {
            depIata = from; depCity = city(from); arrIata = to; arrCity = city(to)
            // Departure counted in the departure city's zone and cut to whole minutes; e.g. depIn
            // 120 at 09:37:12 Lahore time gives 11:37.
            val dep = ZonedDateTime.now(ZoneId.of(depCity.timezoneID)).plusMinutes(depIn).truncatedTo(ChronoUnit.MINUTES)
            depScheduled = dep.toLocalDateTime()
            // Arrival is the same instant moved to the arrival zone: 15:20 at LHE plus 200 minutes
            // is 18:40 in Lahore, 17:40 in Dubai.
            arrScheduled = dep.plusMinutes(minutes).withZoneSameInstant(ZoneId.of(arrCity.timezoneID)).toLocalDateTime()
        }
        trip.pnr = pnr
        // The insert must succeed, or the test stops here.
        assertTrue(db.addNewFlightTrip(trip))
        // Writes lastUpdated straight into the table, updatedAgo minutes back, in the pattern with
        // milliseconds; every row with that flight number is changed.
        if (updatedAgo != null) db.writableDatabase.execSQL("UPDATE flighttrips SET lastUpdated = ? WHERE airlineNumber = ?",
            arrayOf(LocalDateTime.now().minusMinutes(updatedAgo).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")), number))
    }

    private fun addHotel(name: String, from: Long, to: Long, reservation: String = "", notes: String = "") {
        assertTrue(db.addHotelTrip(MyHotelTrip().apply {
            hotelName = name; city = city("LHE"); reservationNo = reservation; this.notes = notes
            // Check-in and check-out are days from today at 12:00, so negative values give a past
            // stay.
            checkinDate = LocalDate.now().plusDays(from).atTime(12, 0); checkoutDate = LocalDate.now().plusDays(to).atTime(12, 0)
        }))
    }

    private fun addCar(name: String, from: Long, to: Long) {
        assertTrue(db.addCarTrip(MyCarTrip().apply {
            carName = name; city = city("LHE")
            // Pick-up and drop-off are days from today at 12:00.
            pickupDate = LocalDate.now().plusDays(from).atTime(12, 0); dropoffDate = LocalDate.now().plusDays(to).atTime(12, 0)
        }))
    }

    /**
     * Searches both listTrips sets; singleOrNull gives null when no trip or more than one trip has
     * the number.
     */
    private fun savedFlight(number: String) = (db.listTrips(true) + db.listTrips(false)).map { it.trip }
        .filterIsInstance<MyFlightTrip>().singleOrNull { it.airlineInfo.flightNumber == number }

    private companion object {
        /**
         * One day in minutes, the unit of depIn.
         */
        const val DAY = 24 * 60L
    }
}
