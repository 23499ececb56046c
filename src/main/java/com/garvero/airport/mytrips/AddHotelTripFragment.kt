/*
 * Collects a new hotel stay from the user and stores it. onViewCreated sets a default check-in
 * date, opens the database handler and wires four rows. A city search through an autocomplete
 * activity fills hotelTrip.city, two date pickers set the check-in and check-out dates, and a save
 * button validates and stores the trip. All of these steps read and write the one shared
 * hotelTrip. On a successful save the fragment sends a background request carrying the hotel name
 * and city id, then leaves by popping the back stack.
 */
package com.garvero.airport.mytrips

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.garvero.airport.R
import com.garvero.airport.activities.AutocompleteActivity
import com.garvero.airport.common.AutoCompleteType
import com.garvero.airport.common.City
import com.garvero.airport.common.MyHotelTrip
import com.garvero.airport.common.hideKeyboard
import com.garvero.airport.common.logd
import com.garvero.airport.common.makeLogNewHotelTripURL
import com.garvero.airport.common.showSimpleAlert
import com.garvero.airport.database.DatabaseHandler
import com.garvero.airport.databinding.FragmentAddHotelTripBinding
import java.net.URL
import java.util.Locale
import kotlin.jvm.JvmStatic
import org.jetbrains.anko.doAsync
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class AddHotelTripFragment : Fragment() {

    private lateinit var db : DatabaseHandler
    private var _binder: FragmentAddHotelTripBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binder is null outside
     * that window.
     */
    private val binder get() = _binder!!

    /**
     * The single mutable record that the city result, both pickers and saveTrip fill in. It lives
     * as long as the fragment instance.
     */
    var hotelTrip = MyHotelTrip()
    /**
     * Formats a full weekday name, a short month name and a two-digit day in the device locale. It
     * is used for both date labels.
     */
    val df = DateTimeFormatter.ofPattern("EEEE, MMM dd", Locale.getDefault())

    companion object {
        @JvmStatic
        fun newInstance(): AddHotelTripFragment {
            return AddHotelTripFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binder = FragmentAddHotelTripBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment may still
        // sit on the back stack.
        _binder = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The default check-in is seven days from today at 12:00. Checkout has no default, so
        // saveTrip rejects the trip until a checkout date is picked.
        hotelTrip.checkinDate = LocalDate.now().plusDays(7).atTime(12,0)
        binder.addhotelCheckindate.text = hotelTrip.checkinDate.format(df)
        
        db = DatabaseHandler(requireContext())

        binder.addhotelRow2.setOnClickListener { searchCity() }
        binder.addhotelRow3.setOnClickListener { selectStartDate() }
        binder.addhotelRow4.setOnClickListener { selectEndDate() }
        binder.addHotelSaveBtn.setOnClickListener { saveTrip() }
    }

    private fun searchCity() {
        hideKeyboard()

        val intent = Intent(activity, AutocompleteActivity::class.java)
        intent.putExtra("type", AutoCompleteType.CITY)
        try {
            // If no activity can handle the intent, launch throws, and the exception is swallowed
            // so the tap does nothing.
            selectCity.launch(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * Registered as a property initializer so that registration happens when the fragment is
     * constructed, as the result API requires. Only RESULT_OK results are applied. A City is built
     * from the "cityid" extra, or from an empty id when that extra is missing.
     */
    private val selectCity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        try {
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                hotelTrip.city = City(if (data!!.hasExtra("cityid")) data.extras!!.getString("cityid")!! else "")
                hotelTrip.city.city = if (data.hasExtra("city")) data.extras!!.getString("city", "") else ""
                hotelTrip.city.state = if (data.hasExtra("state")) data.extras!!.getString("state", "") else ""
                hotelTrip.city.country = if (data.hasExtra("country")) data.extras!!.getString("country", "") else ""
                hotelTrip.city.countryCode = if (data.hasExtra("countrycode")) data.extras!!.getString("countrycode", "") else ""
                hotelTrip.city.location = Location("")
                hotelTrip.city.location.latitude = if (data.hasExtra("city")) data.extras!!.getString("latitude", "").toDouble() else 0.0
                hotelTrip.city.location.longitude = if (data.hasExtra("city")) data.extras!!.getString("longitude", "").toDouble() else 0.0

                binder.addhotelCityinfo.text = hotelTrip.city.cityTitle()
            }
        } catch (e: Exception) {
            // Every failure in this handler, including null result data, is only logged.
            logd("ERRROR:selectCityIntent ${e.localizedMessage}")
        }
    }

    private fun selectStartDate() {
        hideKeyboard()

        // The dialog uses months 0–11 while LocalDate uses 1–12, hence the -1 here and the +1 in
        // the callback. For example, picking March reports 2, which is stored as 3.
        val datePickerDialog = DatePickerDialog(requireContext(),
            { _, year, month, day ->
                hotelTrip.checkinDate = LocalDate.of(year, month+1, day).atTime(12,0)
                binder.addhotelCheckindate.text = hotelTrip.checkinDate.format(df)
            },
            hotelTrip.checkinDate.year,
            hotelTrip.checkinDate.monthValue-1,
            hotelTrip.checkinDate.dayOfMonth)
        // The minimum is set one day (86,400,000 ms) before now, so today stays selectable and
        // earlier days are blocked.
        datePickerDialog.datePicker.minDate = Instant.now().toEpochMilli()-(24*60*60*1000)
        datePickerDialog.show()
    }
    private fun selectEndDate() {
        hideKeyboard()

        var startYear = hotelTrip.checkinDate.year
        var startMonth = hotelTrip.checkinDate.monthValue-1
        var startDay = hotelTrip.checkinDate.dayOfMonth

        // The picker opens on the existing checkout date once one is set, and otherwise on the
        // check-in date.
        if (hotelTrip.isCheckoutDateInitialized) {
            startYear = hotelTrip.checkoutDate.year
            startMonth = hotelTrip.checkoutDate.monthValue-1
            startDay = hotelTrip.checkoutDate.dayOfMonth
        }

        val datePickerDialog = DatePickerDialog(requireContext(),
            { _, year, month, day ->
                hotelTrip.checkoutDate = LocalDate.of(year, month+1, day).atTime(12,0)
                binder.addhotelCheckoutdate.text = hotelTrip.checkoutDate.format(df)
            },
            startYear, startMonth, startDay)
        datePickerDialog.datePicker.minDate = Instant.now().toEpochMilli()-(24*60*60*1000)
        datePickerDialog.show()
    }

    private fun saveTrip() {
        hotelTrip.hotelName = binder.addhotelHotelname.text.toString()
        hotelTrip.reservationNo = binder.addhotelReservation.text.toString()
        hotelTrip.notes = binder.addhotelNotes.text.toString()

        // The checks run in this order: name, city, checkout set, then check-in not after
        // checkout. The first failure shows an alert and aborts. A same-day stay passes because
        // compareTo returns 0.
        if (hotelTrip.hotelName == "") {
            requireContext().showSimpleAlert(getString(R.string.hotelnameempty), "")
            return
        } else if (!hotelTrip.isCityInitialized) {
            requireContext().showSimpleAlert(getString(R.string.citynotselected), "")
            return
        } else if (!hotelTrip.isCheckoutDateInitialized) {
            requireContext().showSimpleAlert(getString(R.string.checkoutdateempty), "")
            return
        } else if (hotelTrip.checkinDate.compareTo(hotelTrip.checkoutDate)>0) {
            requireContext().showSimpleAlert(getString(R.string.hoteldateswrong), "")
            return
        }

        hideKeyboard()
        // addHotelTrip reports success as a boolean. Only a true result leads to the network call
        // and to leaving the screen.
        val savedInDb = db.addHotelTrip(hotelTrip)
        try {
            if (savedInDb) {
                val hotelName = hotelTrip.hotelName
                doAsync {
                    // The URL's response text is read and then discarded. The city id is read from
                    // the shared hotelTrip when the block runs.
                    val url = URL(makeLogNewHotelTripURL(hotelName, hotelTrip.city.cityId))
                    url.readText()
                }
                // Returns to the previous screen without waiting for the background request to
                // finish.
                parentFragmentManager.popBackStack()
            } else {
                requireContext().showSimpleAlert(getString(R.string.createhoteltriperror), "")
            }
        } catch (e: Exception){
            logd("New hotel trip add : Error")
        }
    }
}
