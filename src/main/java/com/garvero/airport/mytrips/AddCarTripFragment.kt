/*
 * Collects a rental car trip from a form and stores it through DatabaseHandler. onViewCreated sets
 * the pickup date a week ahead at noon, opens the database and wires the form rows to a city
 * search, two date pickers and a save button. The city search launches AutocompleteActivity, and
 * its registered result callback copies the returned extras into the shared carTrip. The date
 * pickers write pickupDate and dropoffDate into that same object. saveTrip reads the text fields,
 * validates them in order, inserts the trip, sends a log request in the background and pops the
 * back stack.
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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.garvero.airport.R
import com.garvero.airport.activities.AutocompleteActivity
import com.garvero.airport.common.AutoCompleteType
import com.garvero.airport.common.City
import com.garvero.airport.common.MyCarTrip
import com.garvero.airport.common.hideKeyboard
import com.garvero.airport.common.logd
import com.garvero.airport.common.makeLogNewCarTripURL
import com.garvero.airport.common.showSimpleAlert
import com.garvero.airport.database.DatabaseHandler
import com.garvero.airport.databinding.FragmentAddCarTripBinding
import java.net.URL
import java.util.Locale
import org.jetbrains.anko.doAsync
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import androidx.fragment.app.Fragment

class AddCarTripFragment : Fragment() {
    private var _binder: FragmentAddCarTripBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it after onDestroyView has nulled
     * _binder throws.
     */
    private val binder get() = _binder!!
    lateinit var db: DatabaseHandler
    /**
     * The one trip under construction: every handler mutates it, and saveTrip hands it to db.
     */
    var carTrip: MyCarTrip = MyCarTrip()
    /**
     * Pattern gives full weekday, short month and two-digit day, e.g. "Friday, Mar 07" in an
     * English locale.
     */
    val df: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE, MMM dd", Locale.getDefault())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View {
        _binder = FragmentAddCarTripBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val aWeekFromNow: LocalDate = LocalDate.now().plusDays(7)
        // Every date in this fragment is set to 12:00, so the comparison in saveTrip depends only
        // on the calendar day.
        carTrip.pickupDate = aWeekFromNow.atTime(12, 0)
        binder.addcarPickupdate.setText(carTrip.pickupDate.format(df))
        // saveTrip uses db, so it relies on onViewCreated having run first.
        db = DatabaseHandler(requireContext())

        binder.addcarRow2.setOnClickListener {
            searchCity() }
        binder.addcarRow3.setOnClickListener {
            selectStartDate() }
        binder.addcarRow4.setOnClickListener {
            selectEndDate() }
        binder.addCarSaveBtn.setOnClickListener {
            saveTrip() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binder = null
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * constructed, before it is started, as the Activity Result API requires.
     */
    private val selectCity: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            try {
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent: Intent = result.data!!
                    // A missing "cityid" gives City(""). A null result.data makes the !! above
                    // throw, which the catch below logs, leaving carTrip.city unchanged.
                    carTrip.city = City(if (intent.hasExtra("cityid")) intent.extras!!.getString("cityid")!! else "")
                    carTrip.city.city = if (intent.hasExtra("city")) intent.extras!!.getString("city", "") else ""
                    carTrip.city.state = if (intent.hasExtra("state")) intent.extras!!.getString("state", "") else ""
                    carTrip.city.country = if (intent.hasExtra("country")) intent.extras!!.getString("country", "") else ""
                    carTrip.city.countryCode = if (intent.hasExtra("countrycode")) intent.extras!!.getString("countrycode", "") else ""
                    carTrip.city.location = Location("")
                    // Coordinates are read only when a city was returned
                    carTrip.city.location.latitude = if (intent.hasExtra("city")) intent.extras!!.getString("latitude", "").toDouble() else 0.0
                    carTrip.city.location.longitude = if (intent.hasExtra("city")) intent.extras!!.getString("longitude", "").toDouble() else 0.0
                    // The form shows the text built by cityTitle from the fields just copied.
                    binder.addcarCityinfo.setText(carTrip.city.cityTitle())
                }
            } catch (e: Exception) {
                logd("ERRROR:selectCityCartripIntent " + e.localizedMessage)
            }
        }
    private fun searchCity() {
        hideKeyboard()
        val i = Intent(activity, AutocompleteActivity::class.java)
        i.putExtra("type", AutoCompleteType.CITY)
        try {
            // If no activity can handle the intent, the exception is swallowed and nothing
            // happens.
            selectCity.launch(i)
        } catch (e: ActivityNotFoundException) {
        }
    }
    private fun selectStartDate() {
        hideKeyboard()
        // Use the pickup date as the default date in the picker
        val year = carTrip.pickupDate.year
        // DatePickerDialog months are 0-based while monthValue is 1-based, so March (3) becomes 2.
        // The callback adds 1 back.
        val month = carTrip.pickupDate.monthValue - 1
        val day = carTrip.pickupDate.dayOfMonth

        val datePickerDialog = DatePickerDialog(requireContext(),
            { _, year_, monthOfYear, dayOfMonth ->
                carTrip.pickupDate = LocalDate.of(year_, monthOfYear + 1, dayOfMonth).atTime(12, 0)
                binder.addcarPickupdate.setText(carTrip.pickupDate.format(df))
            }, year, month, day)
        // 1000 * 60 * 60 * 24 = 86,400,000 ms, which fits in an Int. The earliest selectable
        // moment is 24 hours ago, so today stays selectable.
        datePickerDialog.datePicker.minDate = Instant.now().toEpochMilli() - 1000 * 60 * 60 * 24 //yesterday
        datePickerDialog.show()
    }
    private fun selectEndDate() {
        hideKeyboard()
        // Use the dropoff date, or else the pickup date, as the default date in the picker
        var year = carTrip.pickupDate.year
        var month = carTrip.pickupDate.monthValue - 1
        var day = carTrip.pickupDate.dayOfMonth

        // After a dropoff has been chosen once, reopening this picker starts from that date
        // instead of the pickup date.
        if (carTrip.isDropoffDateInitialized) {
            year = carTrip.dropoffDate.year
            month = carTrip.dropoffDate.monthValue - 1
            day = carTrip.dropoffDate.dayOfMonth
        }

        val datePickerDialog = DatePickerDialog(requireContext(),
            { _, year_, monthOfYear, dayOfMonth ->
                carTrip.dropoffDate = LocalDate.of(year_ , monthOfYear + 1, dayOfMonth).atTime(12, 0)
                binder.addcarDropoffdate.setText(carTrip.dropoffDate.format(df))
            }, year, month, day)
        datePickerDialog.datePicker.minDate = Instant.now().toEpochMilli() - 1000 * 60 * 60 * 24 //yesterday
        datePickerDialog.show()
    }

    private fun saveTrip() {
        carTrip.carName = binder.addcarCarname.text.toString()
        carTrip.reservationNo = binder.addcarReservation.text.toString()
        carTrip.notes = binder.addcarNotes.text.toString()

        // Checks run in order and stop at the first failure, which shows an alert. Pickup needs no
        // check because onViewCreated always sets it.
        if (carTrip.carName == "")
            requireContext().showSimpleAlert(getString(R.string.rentalcarempty), "")
        else if (!carTrip.isCityInitialized)
            requireContext().showSimpleAlert(getString(R.string.citynotselected), "")
        else if (!carTrip.isDropoffDateInitialized)
            requireContext().showSimpleAlert(getString(R.string.dropoffdateempty), "")
        else if (carTrip.pickupDate > carTrip.dropoffDate) {
            requireContext().showSimpleAlert(getString(R.string.hoteldateswrong), "")
        } else {
            hideKeyboard()
            val result = db.addCarTrip(carTrip)
            try {
                if (result) {
                    // The name is copied to a local before the async block, but
                    // carTrip.city.cityId is still read on the background thread.
                    val carName = carTrip.carName
                    // The request runs off the main thread and its response is ignored.
                    // popBackStack does not wait for it.
                    doAsync {
                        //log call to server
                        URL(makeLogNewCarTripURL(carName, carTrip.city.cityId)).readText(Charsets.UTF_8)
                    }
                    parentFragmentManager.popBackStack()
                } else
                    requireContext().showSimpleAlert(getString(R.string.createrentaltriperror), "")
            } catch (e: Exception) {
                // Only exceptions raised after addCarTrip returns reach this catch.
                logd("New car trip add : Error")
            }
        }
    }

    companion object {
        /**
         * Takes no arguments. Each instance starts with a fresh MyCarTrip.
         */
        @JvmStatic
        fun newInstance() = AddCarTripFragment()
    }
}
