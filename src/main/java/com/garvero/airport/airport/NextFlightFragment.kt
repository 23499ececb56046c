/*
 * Lets the user pick a destination airport for a set origin, then fetches a list of next flights
 * over the network and shows it. onCreateView settles the locale and currency, and onViewCreated
 * wires up the list adapter and the destination picker. The picker's result callback rebuilds
 * destination from the returned extras and calls startSearch. startSearch reads the URL on a
 * background thread and hands the text to NextFlightFragmentShowSearchResultTask on the main
 * thread. flightList is shared with the adapter, so it is cleared and refilled in place, and the
 * adapter is notified after each change.
 */
package com.garvero.airport.airport

import android.app.Activity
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
import com.garvero.airport.common.AirportInfo
import com.garvero.airport.common.AirportTitleStyle
import com.garvero.airport.common.AutoCompleteType
import com.garvero.airport.common.City
import com.garvero.airport.common.Constants
import com.garvero.airport.common.NextFlightListType
import com.garvero.airport.common.alert
import com.garvero.airport.common.changeMainActivityTitle
import com.garvero.airport.common.hideKeyboard
import com.garvero.airport.common.logd
import com.garvero.airport.common.makeNextFlightURL
import com.garvero.airport.common.okButton
import com.garvero.airport.databinding.FragmentNextFlightBinding
import java.net.URL
import java.util.Currency
import java.util.Locale
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class NextFlightFragment : Fragment(), NextFlightListRecyclerAdapter.NextFlightListListener {

    /**
     * Must be filled in before the view is created, since onViewCreated uses its city and title
     * for the screen title and departure row.
     */
    var origin: AirportInfo = AirportInfo()
    var destination: AirportInfo = AirportInfo()
    /**
     * The adapter gets this same list object, so reassigning the field instead of changing its
     * contents would leave the adapter showing the old list.
     */
    var flightList: ArrayList<Any> = arrayListOf()
    var currency: String = ""
    var locale: String = ""
    var nextFlightListType: NextFlightListType = NextFlightListType.WEBPORT
    lateinit var adapter: NextFlightListRecyclerAdapter

    private var _binding: FragmentNextFlightBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    internal val binding get() = _binding!!

    companion object {
        @JvmStatic
        fun newInstance() = NextFlightFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Keeps the first two letters of the default language, lowercased. A language missing from
        // SUPPORTED_LOCALES falls back to "en", and a currency missing from KIWI_CURRENCIES falls
        // back to "USD".
        locale = Locale.getDefault().language.substring(0, 2).lowercase(Locale.ROOT)
        currency = Currency.getInstance(Locale.getDefault()).currencyCode
        logd(currency)
        if (!Constants.SUPPORTED_LOCALES.contains(locale)) locale = "en"
        if (!Constants.KIWI_CURRENCIES.contains(currency)) currency = "USD"

        _binding = FragmentNextFlightBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            changeMainActivityTitle(
                AirportTitleStyle.DEFAULT,
                String.format(resources.getString(R.string.nextflighttitle), origin.city.city)
            )

            // adapter is assigned here, and clearFlightsList and refreshFlightsList depend on it.
            // An exception anywhere in this block is logged, and every step after the failing one
            // is skipped.
            binding.nextFlightList.layoutManager = LinearLayoutManager(requireContext())
            adapter = NextFlightListRecyclerAdapter(flightList)
            adapter.listener = this
            binding.nextFlightList.adapter = adapter

            binding.nextFlightTxtDepIata.text = origin.title
            binding.nextFlightTxtDepCity.text = origin.city.cityTitle()

            binding.nextFlightRow2SelectArr.setOnClickListener {
                showDestinationAirportPicker()
            }
        } catch (e: Exception) {
            logd("Error : ${e.localizedMessage}")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view; binding then throws until the next
        // onCreateView.
        _binding = null
    }

    /**
     * Registered as a property initializer, so registration happens when the fragment is
     * constructed, before it starts, as the Activity Result API requires.
     */
    private val selectDestinationAirport =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try {
                // A cancelled pick leaves the previous destination, labels and list unchanged.
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data!!
                    // The destination is replaced first and filled field by field
                    destination = AirportInfo()
                    destination.let { airport ->
                        airport.iata = if (intent.hasExtra("iata"))  intent.extras!!.getString("iata", "")
                        else ""
                        airport.title = if (intent.hasExtra("title")) intent.extras!!.getString("title", "")
                        else ""
                        airport.city = City(if (intent.hasExtra("cityid")) intent.extras!!.getString("cityid", "") else "")
                        airport.city.let { city ->
                            city.city = if (intent.hasExtra("city")) intent.extras!!.getString("city", "") else ""
                            city.state = if (intent.hasExtra("state")) intent.extras!!.getString("state", "") else ""
                            city.country = if (intent.hasExtra("country")) intent.extras!!.getString("country", "") else ""
                            city.countryCode = if (intent.hasExtra("countrycode")) intent.extras!!.getString("countrycode", "") else ""
                            city.location = Location("")
                            city.location.let { loc ->
                                loc.latitude = if (intent.hasExtra("latitude")) intent.extras!!.getString("latitude", "").toDouble() else 0.0
                                loc.longitude = if (intent.hasExtra("longitude")) intent.extras!!.getString("longitude", "").toDouble() else 0.0
                            }
                            city.timezoneID = if (intent.hasExtra("timezone")) intent.extras!!.getString("timezone", "") else ""
                        }
                    }

                    binding.nextFlightTxtArrIata.text = destination.title
                    binding.nextFlightTxtArrCity.text = destination.city.cityTitle()
                    startSearch()
                }
            } catch (e: java.lang.Exception) {
                logd("ERRROR:NextFlightSelectDestinationActivity ${e.localizedMessage}")
            }
        }

    private fun showDestinationAirportPicker() {
        hideKeyboard()
        val intent = Intent(activity, AutocompleteActivity::class.java)
        intent.putExtra("type", AutoCompleteType.AIRPORT)
        try {
            // If no activity can handle the intent, the exception is swallowed and the tap does
            // nothing.
            selectDestinationAirport.launch(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    private fun startSearch() {
        // Equal codes, including two empty ones, show an alert and return before the current list
        // is cleared.
        if (origin.iata == destination.iata) {
            requireContext().alert(getString(R.string.deparrsame)) {
                okButton {}
            }.show()
            return
        }

        clearFlightsList()
        binding.nextFlightProgressBar.visibility = View.VISIBLE
        binding.nextFlightTxtInfo.text = String.format(
            resources.getString(R.string.nextflightsearching),
            origin.city.city,
            destination.city.city
        )

        logd(makeNextFlightURL(origin.iata, destination.iata, currency, locale))
        // The URL is read off the main thread. uiThread then runs the task object as its callback
        // with this fragment, passing the response text or "".
        doAsync {
            // a failed request leaves no answer, shown as no flights found
            val result = try { URL(makeNextFlightURL(origin.iata, destination.iata, currency, locale)).readText() } catch (e: Exception) { "" }
            uiThread(NextFlightFragmentShowSearchResultTask(result, this@NextFlightFragment))
        }
    }

    fun refreshFlightsList() {
        // When there are results, the info text uses the destination city and the origin title;
        // otherwise it shows the no-flights message. The adapter is notified after either case so
        // the list redraws.
        if (flightList.size > 0) {
            binding.nextFlightTxtInfo.text = String.format(
                getString(R.string.nextflightinfo),
                destination.city.city,
                origin.title
            )
        } else {
            binding.nextFlightTxtInfo.text = getString(R.string.nextflightnoflights)
        }
        adapter.notifyDataSetChanged()
    }

    fun clearFlightsList() {
        // Cleared in place because the adapter holds this same list.
        flightList.clear()
        adapter.notifyDataSetChanged()
    }
}
