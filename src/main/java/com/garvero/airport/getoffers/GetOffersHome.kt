/*
 * Runs a flight-offer search form. It fills one shared search-parameter object from two airport
 * pickers launched as separate activities, two date dialogs, trip-type and cabin radio groups, and
 * passenger steppers, and mirrors each change into the bound views. When the view is created it
 * sets defaults and then overlays the last submitted form from shared preferences. If a
 * destination was handed in beforehand, it then forces a one-way search to that destination and
 * submits straight away. Submitting runs the checks in order, stops at the first failure with an
 * alert, saves the form to preferences and adds a results fragment that is given the parameter
 * object.
 */
package com.garvero.airport.getoffers

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.garvero.airport.R
import com.garvero.airport.activities.AutocompleteActivity
import com.garvero.airport.common.AirportTitleStyle
import com.garvero.airport.common.AutoCompleteType
import com.garvero.airport.common.KiwiCityDestination
import com.garvero.airport.common.KiwiGetOffersSearchParams
import com.garvero.airport.common.changeMainActivityTitle
import com.garvero.airport.common.hideKeyboard
import com.garvero.airport.common.logd
import com.garvero.airport.common.showSimpleAlert
import com.garvero.airport.databinding.FragmentGetOffersHomeBinding
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * The fragment is itself the radio-group listener, so both the trip-type group and the cabin group
 * are handled in one onCheckedChanged.
 */
class GetOffersHome : Fragment(), RadioGroup.OnCheckedChangeListener {
    /**
     * Nullable backing field for the view binding. It is set in onCreateView and cleared in
     * onDestroyView so the fragment holds no views after they are destroyed.
     */
    private var _binder: FragmentGetOffersHomeBinding? = null
    /**
     * Assigned in onCreate. loadHistory and saveHistory read it later, which works because
     * onCreate always runs before onViewCreated.
     */
    private lateinit var prefs:SharedPreferences
    
    /**
     * A single mutable parameter object that every picker, stepper, validation check and the
     * results fragment reads or writes. It lives as long as the fragment instance, so it outlives
     * any one view.
     */
    private val requestParams = KiwiGetOffersSearchParams()

    /**
     * Display-only pattern (short weekday, two-digit day, short month) for the date labels. It is
     * never parsed back.
     */
    private val df: DateTimeFormatter = DateTimeFormatter.ofPattern("E, dd MMM")
    /**
     * Storage pattern for dates in preferences. saveHistory and loadHistory must share it, or the
     * parse in loadHistory throws and the rest of the history is skipped.
     */
    val dtf: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    /**
     * Set by the caller before the view exists. onViewCreated reads it once and clears it, so a
     * later view recreation does not submit again.
     */
    var shouldSubmitDestinationData = false
    /**
     * Used only when the flag above is set: its cityCode and name become the arrival airport.
     */
    var destinationData = KiwiCityDestination("")

    /**
     * Activity-result launchers have to be registered while the fragment is being constructed,
     * which is why they are field initializers. On RESULT_OK the "iata" and "city" extras are
     * copied, and a missing extra becomes an empty string, which submitRequest then rejects. Any
     * exception, such as a null result intent, is only logged.
     */
    private val selectFromAirport =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                try {
                    if (result.resultCode == Activity.RESULT_OK) {

                        requestParams.fromIata = if (result.data!!.hasExtra("iata")) {
                            result.data!!.extras!!.getString("iata", "")
                        } else {
                            ""
                        }
                        requestParams.fromCity = if (result.data!!.hasExtra("city")) {
                            result.data!!.extras!!.getString("city", "")
                        } else {
                            ""
                        }

                        // Label format is "city - code", the same one used by every other from/to
                        // label in this form.
                        binder.getoffersFrom.text = String.format("%s - %s", requestParams.fromCity, requestParams.fromIata)

                    }
                } catch (e: Exception) {
                    logd("ERRROR:Getoffers.from " + e.localizedMessage)
                }
            }

    /**
     * Mirror of the departure launcher, writing the arrival fields and label instead.
     */
    private val selectToAirport =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                try {
                    if (result.resultCode == Activity.RESULT_OK) {
                        requestParams.toIata = if (result.data!!.hasExtra("iata")) {
                            result.data!!.extras!!.getString("iata", "")
                        } else {
                            ""
                        }
                        requestParams.toCity = if (result.data!!.hasExtra("city")) {
                            result.data!!.extras!!.getString("city", "")
                        } else {
                            ""
                        }
                        binder.getoffersTo.text = String.format("%s - %s", requestParams.toCity, requestParams.toIata)
                    }
                } catch (e: Exception) {
                    logd("ERRROR:Getoffers.to " + e.localizedMessage)
                }
            }


    // This property is only valid between onCreateView and onDestroyView.
    private val binder get() = _binder!!

    /**
     * Opens the private preferences file here so it is ready before onViewCreated calls
     * loadHistory.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeMainActivityTitle(AirportTitleStyle.DEFAULT, resources.getString(R.string.gettraveloffers))
        prefs = requireContext().getSharedPreferences(
                "com.garvero.airport.prefsfile", Context.MODE_PRIVATE)

    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binder = FragmentGetOffersHomeBinding.inflate(inflater, container, false)
        return binder.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binder = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is attached before the programmatic checks below, so those checks also run
        // onCheckedChanged and set triptype to "round" and the cabin code.
        binder.getoffersTriptype.setOnCheckedChangeListener(this)

        binder.getoffersTriptypeRoundtrip.isChecked = true
        binder.getoffersClass.setOnCheckedChangeListener(this)

        binder.getoffersClassEconomy.isChecked = true

        binder.getoffersFrom.text = String.format("%s - %s", "Lahore", "LHE")

        requestParams.fromIata = "LHE"
        requestParams.fromCity = "Lahore"

        // The defaults are two and four days ahead. Both dates are non-null from here on, which
        // the date dialogs and saveHistory rely on through their !! dereferences.
        requestParams.departureDate = LocalDate.now().plusDays(2)
        requestParams.returnDate = LocalDate.now().plusDays(4)
        binder.getoffersDepdate.text = requestParams.departureDate!!.format(df).toString()
        binder.getoffersReturndate.text = requestParams.returnDate!!.format(df).toString()
        // Goes through the stepper so the label is written the same way as on a tap. The count it
        // produces depends on whatever adults value the parameter object already holds, within the
        // nine-passenger cap.
        adultPlus()
        binder.getoffersNonstop.isChecked = false

        binder.getoffersFrom.setOnClickListener { chooseFromAirport() }
        binder.getoffersTo.setOnClickListener { chooseToAirport() }
        binder.getoffersDepdate.setOnClickListener { chooseDepDate() }
        binder.getoffersReturndate.setOnClickListener { chooseRetDate() }

        binder.getoffersAdultsPlus.setOnClickListener { adultPlus() }
        binder.getoffersAdultsMinus.setOnClickListener { adultMinus() }
        binder.getoffersChildrenPlus.setOnClickListener { childrenPlus() }
        binder.getoffersChildrenMinus.setOnClickListener { childrenMinus() }
        binder.getoffersInfantsPlus.setOnClickListener { infantPlus() }
        binder.getoffersInfantsMinus.setOnClickListener { infantMinus() }

        binder.getoffersSearch.setOnClickListener { submitRequest() }

        
        // History is loaded after the defaults so saved values overwrite them, and before the
        // destination branch so that branch overrides the history.
        loadHistory()
        if(shouldSubmitDestinationData) {
            shouldSubmitDestinationData = false
            // Checking one-way fires onCheckedChanged, which sets triptype to "oneway" and hides
            // the return-date row.
            binder.getoffersTriptypeOneway.isChecked = true

            //set default params
            requestParams.fromIata = "LHE"
            requestParams.fromCity = "Lahore"

            binder.getoffersFrom.text = String.format("%s - %s", "Lahore", "LHE")

            // The arrival airport comes entirely from the handed-in destination and replaces any
            // airport restored from history.
            requestParams.toIata = destinationData.cityCode
            requestParams.toCity = destinationData.name

            binder.getoffersTo.text = String.format("%s - %s", requestParams.toCity, requestParams.toIata)

            requestParams.departureDate = LocalDate.now().plusDays(2)
            binder.getoffersDepdate.text = requestParams.departureDate!!.format(df).toString()
            requestParams.returnDate = LocalDate.now().plusDays(4)
            binder.getoffersReturndate.text = requestParams.returnDate!!.format(df).toString()

          
            binder.getoffersNonstop.isChecked = false
            binder.getoffersClassEconomy.isChecked = true

            // Submits immediately, but every check still applies. For example, if the destination
            // code equals the departure code, the same-airport alert shows instead of results.
            submitRequest()
        }
    }

    /**
     * Tells the two groups apart by reference. A null group matches neither branch, and an unknown
     * checkedId leaves the parameters unchanged.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (group) {
            binder.getoffersTriptype -> {
                when (checkedId) {
                    binder.getoffersTriptypeOneway.id -> {
                        requestParams.triptype = "oneway"
                        // INVISIBLE rather than GONE keeps the row's space, so the layout does not
                        // shift when the trip type toggles.
                        binder.getoffersReturndateRoot.visibility = View.INVISIBLE
                    }
                    binder.getoffersTriptypeRoundtrip.id -> {
                        requestParams.triptype = "round"
                        binder.getoffersReturndateRoot.visibility = View.VISIBLE
                    }
                }

                logd("triptype changed to " + requestParams.triptype)
            }
            binder.getoffersClass -> {
                when (checkedId) {
                    // Each cabin button maps to a one-letter code that is stored in cabinClass
                    // exactly as written here.
                    binder.getoffersClassEconomy.id -> {
                        requestParams.cabinClass = "M"
                    }
                    binder.getoffersClassEconomyPremium.id -> {
                        requestParams.cabinClass = "W"
                    }
                    binder.getoffersClassBusiness.id -> {
                        requestParams.cabinClass = "C"
                    }
                    binder.getoffersClassFirst.id -> {
                        requestParams.cabinClass = "F"
                    }
                }
            }
        }
    }

    /**
     * Both airport pickers start the same autocomplete activity with the AIRPORT type. Only the
     * launcher differs, and it decides which side receives the result. A missing activity is
     * ignored silently.
     */
    private fun chooseFromAirport() {
        val intent = Intent(activity, AutocompleteActivity::class.java)
        intent.putExtra("type", AutoCompleteType.AIRPORT)
        try {
            selectFromAirport.launch(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    private fun chooseToAirport() {
        val intent = Intent(activity, AutocompleteActivity::class.java)
        intent.putExtra("type", AutoCompleteType.AIRPORT)
        try {
            selectToAirport.launch(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    private fun chooseDepDate() {
        hideKeyboard()
        // DatePickerDialog months are zero-based and LocalDate months are one-based, so the code
        // subtracts 1 going in and adds 1 coming out. For example, the picker's month 2 is stored
        // as month 3.
        val dp = DatePickerDialog(
                requireContext(),
                DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                    requestParams.departureDate = LocalDate.of(year, month + 1, dayOfMonth)
                    binder.getoffersDepdate.text = requestParams.departureDate!!.format(df)
                },
                requestParams.departureDate!!.year, requestParams.departureDate!!.monthValue - 1, requestParams.departureDate!!.dayOfMonth)
        // minDate is set 86,400,000 ms (one day) before now so today stays selectable. The product
        // fits in an Int, so it does not overflow.
        dp.datePicker.minDate = Instant.now().toEpochMilli() - (1000 * 60 * 60 * 24)
        dp.show()
    }

    private fun chooseRetDate() {
        hideKeyboard()
        // Same as the departure picker. Nothing here keeps the return date on or after departure;
        // submitRequest checks that for round trips.
        val dp = DatePickerDialog(
                requireContext(),
                DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                    requestParams.returnDate = LocalDate.of(year, month + 1, dayOfMonth)
                    binder.getoffersReturndate.text = requestParams.returnDate!!.format(df)
                },
                requestParams.returnDate!!.year, requestParams.returnDate!!.monthValue - 1, requestParams.returnDate!!.dayOfMonth)
        dp.datePicker.minDate = Instant.now().toEpochMilli() - (1000 * 60 * 60 * 24)
        dp.show()
    }

    private fun resetPAX() {
        requestParams.adults = 1
        requestParams.children = 0
        requestParams.infants = 0
        binder.getoffersAdultsCount.text = requestParams.adults.toString()
        binder.getoffersChildrenCount.text = requestParams.children.toString()
        binder.getoffersInfantsCount.text = requestParams.infants.toString()
    }

    /**
     * The three plus steppers share a cap of nine passengers in total. For example, 5 adults, 3
     * children and 1 infant add up to 9, so none of the plus buttons adds more.
     */
    private fun adultPlus() {
        val totalPax = requestParams.adults + requestParams.children + requestParams.infants
        if (totalPax < 9) {
            requestParams.adults += 1
            binder.getoffersAdultsCount.text = requestParams.adults.toString()
        }
    }

    /**
     * The minus steppers stop at zero, so adults can reach 0. submitRequest then rejects a zero
     * total, or infants with no adult.
     */
    private fun adultMinus() {
        if (requestParams.adults > 0) {
            requestParams.adults -= 1
            binder.getoffersAdultsCount.text = requestParams.adults.toString()
        }
    }

    private fun childrenPlus() {
        val totalPax = requestParams.adults + requestParams.children + requestParams.infants
        if (totalPax < 9) {
            requestParams.children += 1
            binder.getoffersChildrenCount.text = requestParams.children.toString()
        }
    }

    private fun childrenMinus() {
        if (requestParams.children > 0) {
            requestParams.children -= 1
            binder.getoffersChildrenCount.text = requestParams.children.toString()
        }
    }

    private fun infantPlus() {
        val totalPax = requestParams.adults + requestParams.children + requestParams.infants
        if (totalPax < 9) {
            requestParams.infants += 1
            binder.getoffersInfantsCount.text = requestParams.infants.toString()
        }
    }

    private fun infantMinus() {
        if (requestParams.infants > 0) {
            requestParams.infants -= 1
            binder.getoffersInfantsCount.text = requestParams.infants.toString()
        }
    }

    /**
     * Checks run in a fixed order. The first one that fails shows an alert under the get-offers
     * title and returns without saving or navigating. activity?.let skips the alert if the
     * fragment is detached.
     */
    private fun submitRequest() {
        val title = resources.getString(R.string.getoffers)
        if (requestParams.fromIata == "") {
            activity?.let {
                it.showSimpleAlert(resources.getString(R.string.depairportrequired), title)
            }
            return
        }
        if (requestParams.toIata == "") {
            activity?.let {
                it.showSimpleAlert(resources.getString(R.string.arrairportrequired), title)
            }
            return
        }
        // Compares codes only, so picking the same airport for both sides is rejected even if the
        // city names differ.
        if (requestParams.fromIata == requestParams.toIata) {
            activity?.let {
                it.showSimpleAlert(resources.getString(R.string.deparrsame), title)
            }
            return
        }
        if (requestParams.departureDate == null) {
            activity?.let {
                it.showSimpleAlert(resources.getString(R.string.depdaterequired), title)
            }
            return
        }
        // The return date is checked only for round trips. Equal dates pass because isAfter is
        // strict.
        if (requestParams.triptype == "round") {
            if (requestParams.returnDate == null) {
                activity?.let {
                    it.showSimpleAlert(resources.getString(R.string.retdaterequired), title)
                }
                return
            }
            if (requestParams.departureDate!!.isAfter(requestParams.returnDate)) {
                activity?.let {
                    it.showSimpleAlert(resources.getString(R.string.trip_dateswrong), title)
                }
                return
            }
        }
        if (requestParams.adults + requestParams.infants + requestParams.children <= 0) {
            activity?.let {
                it.showSimpleAlert(resources.getString(R.string.paxrequired), title)
            }
            return
        }
        // Infants are refused unless at least one adult is present, even when children are
        // present.
        if (requestParams.adults == 0 && requestParams.infants > 0) {
            activity?.let {
                it.showSimpleAlert(resources.getString(R.string.noinfants), title)
            }
            return
        }
        
        // The nonstop checkbox maps to 0 maximum stops; unchecked maps to 2.
        if (binder.getoffersNonstop.isChecked) {
            requestParams.maxStops = 0
        } else {
            requestParams.maxStops = 2
        }
        // Clears any sort order left on the shared object before the results fragment receives it.
        requestParams.sort = ""
        
        // History is written only after every check has passed, so an invalid form is never saved.
        saveHistory()
        val resultsFragment = GetOffersResults.newInstance()
        resultsFragment.request = requestParams
        // Uses add, not replace, so this form stays underneath, and because of the back-stack
        // entry, pressing back returns to it.
        requireActivity().supportFragmentManager.beginTransaction()
                .add(R.id.main_content, resultsFragment, "FRAGMENT_GETOFFERS_RESULTS_TAG")
                .addToBackStack(null)
                .commit()

    }
    
    /**
     * Stores the form as strings and an int. The return date is dereferenced with !! even for
     * one-way trips, which relies on the defaults set in onViewCreated. Trip type and stops are
     * read from the widgets, not from requestParams.
     */
    private fun saveHistory(){
        val editor = prefs.edit()
        editor.putString("getoffers_form_history_from_iata",requestParams.fromIata)
        editor.putString("getoffers_form_history_from_city",requestParams.fromCity)
        editor.putString("getoffers_form_history_to_iata",requestParams.toIata)
        editor.putString("getoffers_form_history_to_city",requestParams.toCity)
        editor.putString("getoffers_form_history_dep_date", requestParams.departureDate!!.format(dtf))
        editor.putString("getoffers_form_history_ret_date", requestParams.returnDate!!.format(dtf))
        
        editor.putString("getoffers_form_history_triptype",
                if(binder.getoffersTriptypeOneway.isChecked){"oneway"}else{"round"}
                )
        
        editor.putInt("getoffers_form_history_maxstops",
                if (binder.getoffersNonstop.isChecked) {0} else {2}
        )
        
        // apply writes the changes in the background, so navigation does not wait for the disk.
        editor.apply()
    }
    
    /**
     * An empty string from preferences means "never saved", and in that case the current value is
     * kept. Any exception is logged and stops the remaining fields from loading, though fields
     * restored before it stay.
     */
    private fun loadHistory(){
        try {
            val savedFromIata = prefs.getString("getoffers_form_history_from_iata", "")
            if (savedFromIata != "") { requestParams.fromIata = savedFromIata!! }

            val savedFromCity = prefs.getString("getoffers_form_history_from_city", "")
            if (savedFromCity != "") { requestParams.fromCity = savedFromCity!! }

            binder.getoffersFrom.text = String.format("%s - %s", requestParams.fromCity, requestParams.fromIata)

            val savedToIata = prefs.getString("getoffers_form_history_to_iata", "")
            if (savedToIata != "") { requestParams.toIata = savedToIata!! }

            val savedToCity = prefs.getString("getoffers_form_history_to_city", "")
            if (savedToCity != "") { requestParams.toCity = savedToCity!! }

            binder.getoffersTo.text = String.format("%s - %s", requestParams.toCity, requestParams.toIata)

            val savedDepDate = prefs.getString("getoffers_form_history_dep_date", "")
            if (savedDepDate != "") {
                // Accepted only if the date is after yesterday, so a saved date of today is
                // restored while yesterday's is dropped and the two-days-ahead default stays.
                val depDate = LocalDate.parse(savedDepDate, dtf)
                //only load saved departure/return dates if they are not in the past
                if (depDate.isAfter(LocalDate.now().minusDays(1))) {
                    requestParams.departureDate = LocalDate.parse(savedDepDate, dtf)
                    binder.getoffersDepdate.text = requestParams.departureDate!!.format(df)
                }
            }

            val savedReturnDate = prefs.getString("getoffers_form_history_ret_date", "")
            if (savedReturnDate != "") {
                // Checked on its own, so a stale return date can be dropped while a future
                // departure date is restored.
                val retDate = LocalDate.parse(savedReturnDate, dtf)
                //only load saved departure/return dates if they are not in the past
                if (retDate.isAfter(LocalDate.now().minusDays(1))) {
                    requestParams.returnDate = LocalDate.parse(savedReturnDate, dtf)
                    binder.getoffersReturndate.text = requestParams.returnDate!!.format(df)
                }
            }

            // Checking a button fires onCheckedChanged, which updates triptype and the return-row
            // visibility. A missing value falls back to round trip.
            if (prefs.getString("getoffers_form_history_triptype", "") == "oneway") {
                binder.getoffersTriptypeOneway.isChecked = true
            } else {
                binder.getoffersTriptypeRoundtrip.isChecked = true
            }

            // This can only turn nonstop on. The default of 2 leaves the checkbox as onViewCreated
            // set it.
            if (prefs.getInt("getoffers_form_history_maxstops", 2) == 0) {
                binder.getoffersNonstop.isChecked = true
            }
        }catch (e: Exception) {
            logd("Err in Loading History : " + e.localizedMessage)
        }
    }

    /**
     * A plain factory with no arguments. The destination fields must be set on the returned
     * instance before its view is created.
     */
    companion object {
        @JvmStatic
        fun newInstance() = GetOffersHome()
    }
}
