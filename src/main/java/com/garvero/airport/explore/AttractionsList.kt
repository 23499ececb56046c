/*
 * Shows the explore list of attractions, taking the data from this fragment if it already holds
 * places, else from the copy cached on MainActivity, else by downloading and parsing a JSON array.
 * The download runs off the main thread and the parse on the UI thread. After parsing, the result
 * is cached on the activity, the loading overlay is hidden and the RecyclerView adapter is built.
 * One overlay switches between loading and network-error states, and its retry text reruns the
 * same lookup. Tapping a row opens a detail fragment, and downloaded thumbnails are stored back
 * onto the matching place.
 */
package com.garvero.airport.explore

import android.graphics.drawable.Drawable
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
import com.garvero.airport.common.Attraction
import com.garvero.airport.common.Attractions
import com.garvero.airport.common.changeMainActivityTitle
import com.garvero.airport.common.logd
import com.garvero.airport.common.makeGetAttractionsURL
import com.garvero.airport.databinding.FragmentAttractionsListBinding
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONArray
import java.net.URL

class AttractionsList : Fragment(), ExploreListRecyclerAdapter.ExploreListListener {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; binder throws while it
     * is null, so view code must run only while the view exists.
     */
    private var _binder: FragmentAttractionsListBinding? = null
    private val binder get() = _binder!!
    /**
     * Left uninitialized until a list is taken from the activity or parsed, which is why
     * initExplore checks isInitialized before reading it.
     */
    lateinit var  cityAttractions: Attractions
    private lateinit var adapter: ExploreListRecyclerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binder = FragmentAttractionsListBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binder = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeMainActivityTitle(AirportTitleStyle.DEFAULT, getString(R.string.drawer_explore))
        binder.exploreListInfocaption.text = resources.getText(R.string.drawer_explore)
        setupRetry()
        initExplore()
    }

    private fun initExplore() {
        // An initialized but empty list falls through to the activity cache or to a new download.
        if (this::cityAttractions.isInitialized && cityAttractions.places.size>0){
            loadList()
        } else {
            if ((activity as MainActivity).isAttractionsLoaded) {
                cityAttractions = (activity as MainActivity).attractions
                loadList()
            } else {
                fetchAttractions()
            }
        }
    }

    private fun fetchAttractions() {
        showLoading()
        // Only the network read runs in the background; the parse and every view change happen
        // inside uiThread.
        doAsync{
            val url = URL(makeGetAttractionsURL())
            // a failed request leaves no answer, which the parse below turns into the network error
            val json = try { url.readText() } catch (e: Exception) { "" }
            uiThread {
                try{
                    // An empty or non-array answer throws here, so the catch below shows the retry
                    // overlay and nothing is cached on the activity.
                    val jsonArray = JSONArray(json)
                    cityAttractions = Attractions("7886")
                    cityAttractions.places.clear() // no need if its a new class object
                    for (a in 0 until jsonArray.length()) {
                        val c = jsonArray.getJSONObject(a)

                        // Each missing key gets an empty string or zero instead of failing, but a
                        // present lat, lon or points value that is not a number throws and aborts
                        // the whole list.
                        val wId = if(c.has("wikidata_id")) c.getString("wikidata_id") else ""
                        val place = Attraction(wId)

                        place.title= if(c.has("title")) c.getString("title") else ""
                        place.subtitle= if(c.has("subtitle")) c.getString("subtitle") else ""
                        place.description= if(c.has("description")) c.getString("description") else ""
                        place.address= if(c.has("address")) c.getString("address") else ""
                        place.wikiUrl= if(c.has("wiki_url")) c.getString("wiki_url") else ""
                        place.distance= if(c.has("distance")) c.getDouble("distance") else 0.0
                        place.location = Location("")
                        place.location.latitude= if(c.has("lat")) c.getString("lat").toDouble() else 0.0
                        place.location.longitude= if(c.has("lon")) c.getString("lon").toDouble() else 0.0
                        place.openedDate= if(c.has("opened")) c.getString("opened") else ""
                        place.classification= if(c.has("class")) c.getString("class") else ""
                        place.points= if(c.has("points")) c.getString("points").toInt() else 0
                        val tmpPics = if(c.has("pictures")) c.getString("pictures") else ""
                        // Split always returns at least one element, so a missing pictures key
                        // gives one empty name, while "a.jpg,b.jpg" gives two names.
                        place.pictures = tmpPics.split(",")

                        cityAttractions.places.add(place)
                    }

                    (activity as MainActivity).attractions = cityAttractions
                    (activity as MainActivity).isAttractionsLoaded = true
                    // The list is cached on the activity just above, so a later view reuses it
                    // through initExplore; only then is the overlay hidden and the adapter built.
                    hideLoading()
                    loadList()
                }catch (e: Exception) {
                    logd("Error in fetch attractions")
                    // If the view was destroyed while the request ran, no error state is drawn.
                    if (_binder != null) showNetworkError()
                }
            }
        }
    }

    internal fun loadList() {
        // A fresh adapter is made on each call over the same places list, and the listener is set
        // before the adapter is attached because rows read it when clicked.
        binder.exploreList.layoutManager = LinearLayoutManager(context)
        adapter = ExploreListRecyclerAdapter(cityAttractions.places)
        adapter.listener = this
        binder.exploreList.adapter = adapter
    }

    /**
     * The detail fragment is added over the main content rather than replacing the list, and the
     * back stack entry lets back return to the list.
     */
    override fun placeSelected(item: Attraction) {
        val pDetail = AttractionDetail.newInstance()
        pDetail.place = item
        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.main_content, pDetail, "FRAGMENT_ATTRACTIONS_DETAIL")
            .addToBackStack(null)
            .commit()
    }

    /**
     * Stores the drawable on the place at that adapter position so later binds can show it; an
     * out-of-range position is only logged.
     */
    override fun thumbDownloaded(resource: Drawable, position: Int) {
        try{
            cityAttractions.places[position].thumbImage = resource
        }catch(e: Exception){
            logd("thumb save error ")
        }
    }

    fun setupRetry() {
        // Retry reruns the whole lookup, and because a failed fetch caches nothing, it downloads
        // again.
        binder.exploreRetryText.setOnClickListener {
            initExplore()
        }
    }

    fun showNetworkError() {
        binder.exploreLoadingRoot.visibility = View.VISIBLE
        Glide.with(requireActivity()).load(R.drawable.ic_warning).into(binder.exploreLoaderIcon)
        binder.exploreLoadingText.text = getText(R.string.network_unavailable)
        binder.exploreRetryText.visibility = View.VISIBLE
        // Raising the overlay keeps it above a list that was already shown.
        binder.exploreLoadingRoot.bringToFront()
    }

    private fun showLoading() {
        binder.exploreLoadingRoot.visibility = View.VISIBLE
        Glide.with(requireActivity()).load(R.drawable.ic_explore_loading).into(binder.exploreLoaderIcon)
        binder.exploreLoadingText.text = getText(R.string.loading)
        // INVISIBLE keeps the retry text's space in the layout while it is hidden.
        binder.exploreRetryText.visibility = View.INVISIBLE
        binder.exploreLoadingRoot.bringToFront()
    }

    internal fun hideLoading() {
        binder.exploreLoadingRoot.visibility = View.INVISIBLE
        binder.exploreLoadingText.text = getText(R.string.loading)
        binder.exploreRetryText.visibility = View.INVISIBLE
    }

    companion object {
        @JvmStatic
        fun newInstance(): AttractionsList {
            return AttractionsList()
        }
    }
}
