/*
 * Shows live aircraft on a Google map inside a fragment. When the view is created it scales the
 * aircraft icon and requests the map, and onMapReady sets up the camera, a custom info window and
 * the listeners. Once the map has loaded, fetchBirdsInSky either downloads fresh data in the
 * background or reuses the list held by MainActivity, then schedules itself again after 180
 * seconds on the main-thread handler. Every camera idle redraws only the flights inside the
 * visible bounds and tags each marker with its index in birds, which the info window uses to find
 * the flight.
 */
package com.garvero.airport.radar

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.garvero.airport.MainActivity
import com.garvero.airport.R
import com.garvero.airport.common.AirportTitleStyle
import com.garvero.airport.common.Constants
import com.garvero.airport.common.RadarFlight
import com.garvero.airport.common.changeMainActivityTitle
import com.garvero.airport.common.logd
import com.garvero.airport.common.makeLiveFlightsURL
import com.garvero.airport.databinding.FragmentRadarMapBinding
import com.garvero.airport.databinding.RadarInfoWindowBinding
import java.net.URL
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime

class RadarMapFragment : Fragment(), OnMapReadyCallback {

    companion object {
        @JvmStatic
        fun newInstance() = RadarMapFragment()
    }

    private var _binder: FragmentRadarMapBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because the binding is null
     * outside that span.
     */
    internal val binder get() = _binder!!

    private var _infoWindow: RadarInfoWindowBinding? = null
    /**
     * Inflated once in onCreateView and refilled for whichever marker's info window is being
     * drawn.
     */
    private val infoWindow get() = _infoWindow!!

    private lateinit var mMap: GoogleMap

    lateinit var flightIcon: BitmapDescriptor
    /**
     * Marker tags hold positions in this list, so its order must stay the same while markers drawn
     * from it are on the map.
     */
    internal val birds = ArrayList<RadarFlight>()
    /**
     * Compared against whole minutes from Duration.toMinutes, so 2 elapsed minutes stays below 2.5
     * and a download only happens once 3 full minutes have passed.
     */
    private val defaultRefreshIntervalMins = 2.5

    /**
     * Bound to the main looper, so posted fetches run on the UI thread; onDestroyView removes
     * every pending callback.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeMainActivityTitle(AirportTitleStyle.DEFAULT, getString(R.string.drawer_radar))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binder = FragmentRadarMapBinding.inflate(inflater, container, false)
        _infoWindow = RadarInfoWindowBinding.inflate(inflater)
        return binder.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null) // the map's load starts the refresh again
        _binder = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val height = 70
        val width = 70
        val flightBitmap = BitmapFactory.decodeResource(resources, R.mipmap.flight_tracker_flight)
        // Scales to 70 by 70 pixels; the false flag turns off bilinear filtering.
        val smallMarker = Bitmap.createScaledBitmap(flightBitmap, width, height, false)
        flightIcon = BitmapDescriptorFactory.fromBitmap(smallMarker)

        // The cast assumes the layout hosts a SupportMapFragment under radarMap.
        val mapFragment = childFragmentManager.findFragmentById(R.id.radarMap) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        mMap.uiSettings.isZoomControlsEnabled = true
        mMap.setMinZoomPreference(4.0f)
        val center = CameraPosition.builder().target(Constants.DEFAULT_LATLNG).zoom(10f).build()
        mMap.moveCamera(CameraUpdateFactory.newCameraPosition(center))

        mMap.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker): View? {
                // The tag is the index stored by createImmediateBirds; for example, tag 5 becomes
                // "5" and then birds[5].
                val flight = birds[marker.tag.toString().toInt()]
                infoWindow.apply {
                    radarInfoFromIata.text = if (flight.depIata != "") flight.depIata else ""
                    radarInfoFromCity.text = if (flight.depCity != "") flight.depCity else ""
                    radarInfoToIata.text = if (flight.arrIata != "") flight.arrIata else ""
                    radarInfoToCity.text = if (flight.arrCity != "") flight.arrCity else ""
                    // Shows the ICAO flight code and falls back to the IATA code when the ICAO
                    // code is empty.
                    radarInfoFlightCode.text = if (flight.flightIcao != "") flight.flightIcao else flight.flightIata
                    // An altitude or speed of zero is shown as "-" rather than as 0.
                    radarInfoAltitude.text = if (flight.alt != 0) flight.alt.toString() else "-"
                    radarInfoAircraft.text = if (flight.aircraftIcao != "") flight.aircraftIcao else "-"
                    radarInfoSpeed.text = if (flight.speed != 0) flight.speed.toString() else "-"
                    radarInfoRegistration.text = if (flight.regNo != "") flight.regNo else "-"
                }
                // A non-null view here replaces the whole default window, so the Maps API does not
                // go on to call getInfoContents.
                return infoWindow.root
            }

            override fun getInfoContents(marker: Marker): View? {
                logd("get info content")
                return null
            }
        })

        // The fetch loop starts only after the map has fully loaded.
        mMap.setOnMapLoadedCallback { fetchBirdsInSky() }
        // Markers are rebuilt after every pan or zoom, so only flights in the new visible area are
        // drawn.
        mMap.setOnCameraIdleListener {
            createImmediateBirds()
            logd(mMap.cameraPosition.zoom.toString())
        }
        mMap.setOnMarkerClickListener { marker ->

            when(marker.isInfoWindowShown){
                true -> marker.hideInfoWindow()
                else -> marker.showInfoWindow()
            }
            // Returning true consumes the click, so the map does not recenter or open the window
            // by itself, and the toggle above controls it.
            return@setOnMarkerClickListener true
        }
    }

    internal fun createImmediateBirds(){
        // Returns early when the view is gone, because the map and binding are no longer usable.
        if (view == null) return
        // Clearing first removes old markers, so every tag matches the current birds list.
        mMap.clear()
        val visibleBounds = mMap.projection.visibleRegion.latLngBounds
        var markersDrawn = 0
        for (i in 0 until birds.size){
            if (visibleBounds.contains(birds[i].location)){
                mMap.addMarker(
                    MarkerOptions().icon(flightIcon).position(birds[i].location).rotation(birds[i].dir.toFloat()))?.tag = i
                markersDrawn++
            }
        }
        if (markersDrawn == 0){
            logd("No markers were drawn")
        }
        logd("Drawn $markersDrawn markers")
    }

    private fun createBirdsOnMap() {
        mMap.clear()
        for (i in 0 until birds.size) {
            mMap.addMarker(
                MarkerOptions().icon(flightIcon).position(birds[i].location)
            )
        }
    }

    private fun fetchBirdsInSky() {
        if (view == null) return
        val parentActivity = (activity as MainActivity)

        // Elapsed whole minutes since MainActivity's last radar update.
        val timeDifferenceMins = Duration.between(parentActivity.radarLastUpdated, LocalDateTime.now()).toMinutes()
        // download again when the cached data is stale or missing
        if (timeDifferenceMins >= defaultRefreshIntervalMins || parentActivity.radarBirds.isEmpty()){
            binder.radarProgress.visibility = View.VISIBLE
            doAsync {
                // a failed request leaves no answer, which the task shows as no aircraft
                val response = try { URL(makeLiveFlightsURL()).readText() } catch (e: Exception) { "" }
                // Hands the raw response, which may be empty, to the task on the UI thread,
                // together with this fragment.
                uiThread(RadarMapFragmentShowFetchedBirdsTask(this@RadarMapFragment, response))
            }
        }
        else {
            // An empty fragment list is filled from MainActivity's copy; a non-empty one is
            // redrawn as it is.
            if (birds.isEmpty()) {
                birds.clear()
                birds.addAll(parentActivity.radarBirds)
                logd("copied ${birds.size} from mainactivity")
                createImmediateBirds()
            }
            else {
                logd("using same fragment birds of count ${birds.size}")
                createImmediateBirds()
            }
        }
        // Re-posted on every call whatever the branch, so the check repeats every 180 seconds
        // until onDestroyView removes it.
        handler.postDelayed({ fetchBirdsInSky() }, (180 * 1000L))
    }
}
