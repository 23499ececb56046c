/*
 * Shows a list of destination cities, downloading it once from a web service and caching it on
 * MainActivity so later visits can skip the download. When the view is ready, the title is set and
 * initDestinations picks a source: this fragment's own list, the activity's cached list, or a
 * fresh fetch. A fetch downloads on a background thread, parses the JSON on the UI thread into
 * KiwiCityDestination objects, hands the list to the activity and rebuilds the adapter. Tapping a
 * row opens GetOffersHome preloaded with that city.
 */
package com.garvero.airport.airport

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.garvero.airport.MainActivity
import com.garvero.airport.R
import com.garvero.airport.common.AirportTitleStyle
import com.garvero.airport.common.KiwiCityDestination
import com.garvero.airport.common.changeMainActivityTitle
import com.garvero.airport.common.logd
import com.garvero.airport.common.makeTopDestinationsURL
import com.garvero.airport.databinding.FragmentTopDestinationsBinding
import com.garvero.airport.getoffers.GetOffersHome
import java.net.URL
import java.util.ArrayList
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONObject

class TopDestinations : Fragment(), DestinationsRecyclerAdapter.DestinationsListener {

    /**
     * Cleared in onDestroyView, so binder throws once the view is gone; code that can run after
     * that, like the async callback, has to check _binder instead.
     */
    private var _binder: FragmentTopDestinationsBinding? = null
    private val binder get() = _binder!!

    /**
     * Outlives the view, so returning from the back stack reuses it without refetching. After a
     * fetch the activity holds this same list object, so clearing it here also empties the
     * activity's cache.
     */
    var destinations = ArrayList<KiwiCityDestination>()
    private lateinit var adapter: DestinationsRecyclerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binder = FragmentTopDestinationsBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        changeMainActivityTitle(AirportTitleStyle.DEFAULT, getString(R.string.topdestinations))
        initDestinations()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binder = null
    }

    private fun initDestinations() {
        // Order matters: the fragment's own list wins, then the activity cache, and only when both
        // are empty is the network hit.
        if (destinations.size > 0) {
            loadList()
        } else {
            // Assumes the host is MainActivity; any other host makes this cast throw.
            val mainActivity = activity as MainActivity
            if (mainActivity.isDestinationsLoaded) {
                destinations = (activity as MainActivity).cityDestinations
                loadList()
            } else {
                fetchDestinations()
            }
        }
    }

    fun fetchDestinations() {
        showLoading()

        doAsync {
            // a failed request leaves no answer, which the parse below turns into the network error
            val webData = try { URL(makeTopDestinationsURL()).readText() } catch (e: Exception) { "" }
            uiThread {
                try {
                    // Emptied before parsing so a repeated fetch replaces the old entries rather
                    // than appending to them.
                    destinations.clear()
                    val data = JSONObject(webData)
                    if (data.has("locations")) {
                        val locationsJSONArray = data.getJSONArray("locations")
                        logd("${locationsJSONArray.length()} destinations fetched")
                        for (i in 0 until locationsJSONArray.length()) {
                            val cityObject = locationsJSONArray.getJSONObject(i)
                            // Missing keys fall back to empty text or rank 0. Inside a present
                            // country or location object, though, a missing field throws and
                            // aborts the whole list.
                            val destination = KiwiCityDestination(
                                id = if (cityObject.has("id")) cityObject.getString("id") else ""
                            ).apply {
                                name = if (cityObject.has("name")) cityObject.getString("name") else ""
                                cityCode = if (cityObject.has("code")) cityObject.getString("code") else ""
                                country = if (cityObject.has("country")) {
                                    cityObject.getJSONObject("country").getString("name")
                                } else ""
                                countryCode = if (cityObject.has("country")) {
                                    cityObject.getJSONObject("country").getString("code")
                                } else ""
                                location = Location("")
                                globalRank = if (cityObject.has("global_rank_dst")) cityObject.getInt("global_rank_dst") else 0
                                if (cityObject.has("location")) {
                                    // Coordinates arrive as strings; a non-numeric value throws
                                    // NumberFormatException, which the catch below turns into the
                                    // error screen.
                                    location.latitude = cityObject.getJSONObject("location").getString("lat").toDouble()
                                    location.longitude = cityObject.getJSONObject("location").getString("lon").toDouble()
                                }
                                if (cityObject.has("tags")) {
                                    val tagsArray = cityObject.getJSONArray("tags")
                                    for (j in 0 until tagsArray.length()) {
                                        // Each tag entry is an object, and only its tag string is
                                        // kept.
                                        tags.add(tagsArray.getJSONObject(j).getString("tag"))
                                    }
                                }
                            }
                            destinations.add(destination)
                        }
                        (activity as MainActivity).let {
                            it.cityDestinations = this@TopDestinations.destinations
                            it.isDestinationsLoaded = true
                        }
                        // If the view is already gone, binder throws here; the catch then sees
                        // _binder as null and skips the error screen.
                        hideLoading()
                        loadList()
                    }
                } catch (ee: Exception) {
                    logd("Error in fetch destinations ${ee.localizedMessage}")
                    if (_binder != null) showNetworkError()
                }

            }
        }
    }

    fun loadList() {
        // Builds a new layout manager and adapter on every call, so a view recreated after
        // destruction gets a fresh, working list.
        binder.topdestList.layoutManager = LinearLayoutManager(context)
        adapter = DestinationsRecyclerAdapter(destinations)

        adapter.listener = this
        binder.topdestList.adapter = adapter
    }

    /**
     * Reuses the loading overlay: a warning icon and the network text replace the spinner image,
     * and the retry text becomes visible.
     */
    fun showNetworkError() {
        binder.apply {
            topdestLoadingRoot.visibility = View.VISIBLE
            Glide.with(requireActivity()).load(R.drawable.ic_warning).into(topdestLoaderIcon)
            topdestLoadingText.text = getText(R.string.network_unavailable)
            topdestRetryText.visibility = View.VISIBLE
            // Raises the overlay above the list so it covers any rows already shown.
            topdestLoadingRoot.bringToFront()
        }
    }

    fun showLoading() {
        binder.apply {
            topdestLoadingRoot.visibility = View.VISIBLE
            Glide.with(requireActivity()).load(R.drawable.ic_destinations).into(topdestLoaderIcon)
            topdestLoadingText.text = getText(R.string.loading)
            topdestRetryText.visibility = View.INVISIBLE
            topdestLoadingRoot.bringToFront()
        }
    }

    fun hideLoading() {
        binder.apply {
            topdestLoadingRoot.visibility = View.INVISIBLE
            // Resets the text to the loading string so the next showLoading starts from a clean
            // state.
            topdestLoadingText.text = getText(R.string.loading)
            topdestRetryText.visibility = View.INVISIBLE
        }
    }

    /**
     * Replaces the main content and adds to the back stack, so Back returns here. This fragment's
     * view is destroyed, but destinations persists for reuse.
     */
    override fun destinationSelected(item: KiwiCityDestination) {
        requireActivity().supportFragmentManager
            .beginTransaction()
            .replace(R.id.main_content,
                GetOffersHome.newInstance().apply {
                // Set on the new instance before commit, so GetOffersHome has the chosen city by
                // the time it creates its view.
                shouldSubmitDestinationData = true
                destinationData = item
                },
                "FRAGMENT_GETOFFERS_TAG")
            .addToBackStack(null)
            .commit()
    }

    companion object {
        @JvmStatic
        fun newInstance(): TopDestinations = TopDestinations()
    }
}
