/*
 * Shows flight offers for one search request. onCreate restores the request and sets its locale
 * and currency. onViewCreated fills the header from the request, builds an adapter over the shared
 * flights list and starts the first fetch. fetchResults downloads the offers off the main thread,
 * then on the UI thread copies the "data" array into that list and switches between the loading,
 * retry, list and no-flights views. Picking a sort option writes request.sort and fetches again.
 */
package com.garvero.airport.getoffers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.garvero.airport.common.DateDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.garvero.airport.R
import com.garvero.airport.common.Constants
import com.garvero.airport.common.KiwiGetOffersSearchParams
import com.garvero.airport.common.logd
import com.garvero.airport.common.makeGetOffersURL
import com.garvero.airport.databinding.FragmentGetOffersResultsBinding
import java.net.URL
import java.util.Currency
import java.util.Locale
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONObject
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class GetOffersResults : Fragment(), GetOffersResultRecyclerAdapter.GetOffersResultListener,
    RadioGroup.OnCheckedChangeListener {

    /**
     * Set only between onCreateView and onDestroyView; binder throws outside that window.
     */
    private var _binder: FragmentGetOffersResultsBinding? = null
    private val binder get() = _binder!!

    /**
     * Assigned in onViewCreated; fetchResults and the sort handler use it, so they must run after
     * that.
     */
    lateinit var adapter: GetOffersResultRecyclerAdapter
    var isAttached: Boolean = false
    /**
     * The adapter holds this same object, so changes such as sort updates are seen by both.
     */
    var request: KiwiGetOffersSearchParams = KiwiGetOffersSearchParams()

    /**
     * Produces an abbreviated weekday, a two-digit day and an abbreviated month in the default
     * locale.
     */
    var df: DateTimeFormatter = DateTimeFormatter.ofPattern("E, dd MMM")
    /**
     * Passed to the adapter by reference; fetchResults clears and refills it in place, then
     * notifies the adapter.
     */
    var flights = ArrayList<JSONObject>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // restore the request stored in onSaveInstanceState
            val requestString = savedInstanceState.getString("request")!!
            if (requestString.isNotEmpty()) {
                // The saved JSON holds ZonedDateTime fields, which are read back through
                // DateDeserializer.
                val gson = GsonBuilder()
                    .registerTypeAdapter(
                        ZonedDateTime::class.java, DateDeserializer()
                    ).create()
                request = gson.fromJson(requestString, KiwiGetOffersSearchParams::class.java)
            }
        }
        // Runs on every create, so a restored locale is replaced by the first two letters of the
        // device language, lowercased; for example, "de" stays "de".
        request.locale = Locale.getDefault().language.substring(0, 2).lowercase(Locale.ROOT)
        request.currency = Currency.getInstance(Locale.getDefault()).currencyCode
        // Unsupported values fall back: locale to "en" and currency to "USD".
        if (!Constants.SUPPORTED_LOCALES.contains(request.locale))
            request.locale = "en" // set default as english
        if (!Constants.KIWI_CURRENCIES.contains(request.currency))
            request.currency = "USD" // set default as USD
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binder = FragmentGetOffersResultsBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binder.getoffersResultList.layoutManager = LinearLayoutManager(requireContext())
        // The adapter receives the same flights list and request objects, so later changes to
        // either reach it without a new adapter.
        adapter = GetOffersResultRecyclerAdapter(flights, request, request.currency)
        adapter.listener = this
        binder.getoffersResultList.adapter = adapter

        adapter.notifyDataSetChanged() // empty list display

        // departureDate must be set; returnDate is read only when triptype is "round".
        binder.getoffersResultDeparturedate.text = request.departureDate!!.format(df)
        binder.getoffersResultReturndate.text =
            if (request.triptype == "round") request.returnDate!!.format(df) else ""
        binder.getoffersResultDepart.text = request.fromIata
        binder.getoffersResultArrive.text = request.toIata
        binder.getoffersResultDepartCity.text = request.fromCity
        binder.getoffersResultArriveCity.text = request.toCity
        binder.getoffersResultTriptype.text =
            resources.getString(
                if (request.triptype == "round")
                    R.string.roundtrip else R.string.oneway
            )

        // Only the codes M, W, C and F set a label; any other code leaves the layout's text
        // unchanged.
        if (request.cabinClass == "M")
            binder.getoffersResultClass.text =
                (resources.getString(R.string.economy))
        else if (request.cabinClass == "W")
            binder.getoffersResultClass.text =
                (resources.getString(R.string.economypremium))
        else if (request.cabinClass == "C")
            binder.getoffersResultClass.text =
                (resources.getString(R.string.business))
        else if (request.cabinClass == "F")
            binder.getoffersResultClass.text =
                (resources.getString(R.string.firstclass))
        // Checked before the listener is attached, so this default does not trigger a second
        // fetch.
        binder.getoffersResultsOwSortgroupCheapest.isChecked = true
        binder.getoffersResultsOwSortgroup.setOnCheckedChangeListener(this)
        // The total is the sum of all passengers; for example, 2 adults, 1 child and 0 infants
        // gives "3 PAX".
        binder.getoffersResultPax.text = String.format(
            "%d PAX",
            request.adults + request.children + request.infants
        )

        // A limit of 0 shows the nonstop label; for example, 2 fills the stops template with 2.
        if (request.maxStops > 0)
            binder.getoffersResultNonstop.text =
                String.format(resources.getString(R.string.stops), request.maxStops)
        else
            binder.getoffersResultNonstop.text =
                (resources.getString(R.string.nonstop))

        // The retry text re-runs the whole fetch with the current request.
        binder.getoffersResultRetryText.setOnClickListener {
            fetchResults()
        }

        fetchResults()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that a late async callback sees null and skips UI work.
        _binder = null
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            GetOffersResults()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Serialized so that onCreate can rebuild the request after recreation.
        outState.putString("request", Gson().toJson(request))
    }

    private fun fetchResults() {
        showLoading()
        // Old rows are removed and the adapter is notified before the request starts, so stale
        // offers never show during loading.
        flights.clear()
        adapter.notifyDataSetChanged()
        doAsync {
            logd(makeGetOffersURL(request))
            val url = URL(makeGetOffersURL(request))
            // Any network or URL failure becomes null, which leads to the retry view.
            val result = try { url.readText() } catch (e: Exception) { null }

            uiThread {
                // The result can arrive after detach or after the view is destroyed; touching
                // binder then would throw, so the update is skipped.
                if (isAttached && _binder != null) {
                    hideLoading()
                    if (result == null) showRetry()
                    else if (result != "") {
                        try {
                            val json = JSONObject(result)
                            // A body without "data", or with an empty array, shows the no-flights
                            // view; malformed JSON falls to the catch block and shows retry.
                            if (json.has("data")) {
                                val dataArray = json.getJSONArray("data")
                                for (i in 0 until dataArray.length()) {
                                    flights.add(dataArray.getJSONObject(i))
                                }
                                if (flights.size > 0) {
                                    adapter.notifyDataSetChanged()
                                    showList()
                                } else {
                                    showNoFlights()
                                }
                            } else {
                                // no data
                                showNoFlights()
                            }
                        } catch (e: Exception) {
                            logd("Err in getting offers ${e.localizedMessage}")
                            showRetry()
                        }
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read by the fetch callback to decide whether UI updates are still allowed.
        isAttached = true
    }

    override fun onDetach() {
        super.onDetach()
        isAttached = false
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Only the sort group is handled. Each option sets the matching sort key and refetches,
        // which also clears the current list.
        if (group == binder.getoffersResultsOwSortgroup) {
            when (checkedId) {
                binder.getoffersResultsOwSortgroupCheapest.id -> {
                    request.sort = "price"
                    fetchResults()
                }
                binder.getoffersResultsOwSortgroupEarliest.id -> {
                    request.sort = "date"
                    fetchResults()
                }
                binder.getoffersResultsOwSortgroupFastest.id -> {
                    request.sort = "duration"
                    fetchResults()
                }
            }
        }
    }

    // UI methods
    internal fun showRetry() {
        // Hides the loading, list and sort views and shows retry; the no-flights view is left as
        // it is.
        binder.getoffersResultLoading.visibility = View.INVISIBLE
        binder.getoffersResultRetry.visibility = View.VISIBLE
        binder.getoffersResultList.visibility = View.INVISIBLE
        binder.getoffersResultsOwSortgroup.visibility = View.INVISIBLE
    }

    internal fun showNoFlights() {
        // Called after hideLoading, so the loading indicator is already hidden.
        binder.getoffersResultNoflights.visibility = View.VISIBLE
        binder.getoffersResultList.visibility = View.INVISIBLE
        binder.getoffersResultsOwSortgroup.visibility = View.INVISIBLE
        binder.getoffersResultRetry.visibility = View.INVISIBLE
    }

    private fun showLoading() {
        binder.getoffersResultList.visibility = View.INVISIBLE
        binder.getoffersResultsOwSortgroup.visibility = View.INVISIBLE
        binder.getoffersResultRetry.visibility = View.INVISIBLE
        binder.getoffersResultLoading.visibility = View.VISIBLE
    }

    internal fun hideLoading() {
        // Hides every view except no-flights, leaving fetchResults to pick the view that matches
        // the result.
        binder.getoffersResultList.visibility = View.INVISIBLE
        binder.getoffersResultsOwSortgroup.visibility = View.INVISIBLE
        binder.getoffersResultRetry.visibility = View.INVISIBLE
        binder.getoffersResultLoading.visibility = View.INVISIBLE
    }

    internal fun showList() {
        // The only method that hides the no-flights view, so the sort controls are shown only with
        // a non-empty list.
        binder.getoffersResultList.visibility = View.VISIBLE
        binder.getoffersResultsOwSortgroup.visibility = View.VISIBLE
        binder.getoffersResultRetry.visibility = View.INVISIBLE
        binder.getoffersResultLoading.visibility = View.INVISIBLE
        binder.getoffersResultNoflights.visibility = View.INVISIBLE
    }


}
