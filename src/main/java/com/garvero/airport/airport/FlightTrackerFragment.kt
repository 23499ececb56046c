/*
 * Shows one flight's schedule details and animates its progress on a Google map. The flight must
 * be set before the view is created, or it is restored from the JSON written in
 * onSaveInstanceState. onViewCreated fills the text views and, when the airline IATA code is
 * non-empty, requests the map and fixes both end points. onMapReady draws a great-circle path with
 * a plane marker; once the map has loaded it frames both airports, adds labels and starts a
 * one-second main-thread loop that moves the marker by elapsed flight time.
 */
package com.garvero.airport.airport

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AlignmentSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.binaryfork.spanny.Spanny
import com.garvero.airport.common.DateDeserializer
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CustomCap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.maps.android.SphericalUtil
import com.google.maps.android.ui.IconGenerator
import com.garvero.airport.MainActivity
import com.garvero.airport.R
import com.garvero.airport.common.FlightSchedule
import com.garvero.airport.common.logd
import com.garvero.airport.databinding.FragmentFlightTrackerBinding
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Passes itself to getMapAsync, so the map arrives in onMapReady.
 */
class FlightTrackerFragment : Fragment(), OnMapReadyCallback {

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * through the !! because _binder is null.
     */
    private val binder
        get() = _binder!!

    private var _binder: FragmentFlightTrackerBinding? = null

    private lateinit var mMap: GoogleMap

    /**
     * Public so the creator can assign it after newInstance; onViewCreated reads it
     * unconditionally, so it must be set or restored before the view is created.
     */
    lateinit var flight: FlightSchedule

    /**
     * These four are assigned only when airlineIata is non-empty, the same case in which the map
     * is requested, so onMapReady can rely on them.
     */
    private lateinit var destinationLatLng: LatLng
    private lateinit var destinationMarker: MarkerOptions
    private lateinit var originLatLng: LatLng
    private lateinit var originMarker: MarkerOptions
    private lateinit var flightMarker: Marker
    /**
     * Gates the tick loop: a tick reposts itself only while this is true.
     */
    private var shouldTimerRun = false
    /**
     * Indexed by progress percentage, so positions 0 to 100 run from origin to destination.
     */
    private var flightPath = arrayListOf<LatLng>()
    private val boundsBuilder = LatLngBounds.builder()

    /**
     * Bound to the main looper so each tick runs on the UI thread, where the map marker and text
     * views are changed.
     */
    private var handler = Handler(Looper.getMainLooper())

    companion object {

        @JvmStatic // for Java interoperability
        fun newInstance(): FlightTrackerFragment {

            // Create new fragment
            return FlightTrackerFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        if (savedInstanceState != null) {
            // Throws if a saved bundle has no "flight" entry; an empty string leaves flight
            // unassigned.
            val json = savedInstanceState.getString("flight")!!
            if (json.isNotEmpty()) {
                // Registers DateDeserializer so ZonedDateTime values in the saved JSON can be
                // rebuilt.
                val gson: Gson = GsonBuilder().registerTypeAdapter(
                        ZonedDateTime::class.java,
                        DateDeserializer()
                ).create()

                flight = gson.fromJson(json, FlightSchedule::class.java)
            }
        }
        // Inflate the layout for this fragment
        _binder = FragmentFlightTrackerBinding.inflate(inflater, container, false)

        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an airline IATA code no map is requested and the end points stay unset, but the
        // text fields are still filled below.
        if (flight.airlineIata != "") {
            // Get the SupportMapFragment and request notification
            // when the map is ready to be used.
            val mapFragment = childFragmentManager.findFragmentById(R.id.gmap) as SupportMapFragment
            mapFragment.getMapAsync(this)

            // origin and destination positions and markers
            originLatLng = LatLng(flight.depCity.location.latitude, flight.depCity.location.longitude)
            destinationLatLng = LatLng(flight.arrCity.location.latitude, flight.arrCity.location.longitude)
            originMarker = MarkerOptions().position(originLatLng)
            destinationMarker = MarkerOptions().position(destinationLatLng)
        }

        // Runs whether or not the map was requested.
        setupUI()
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the flag makes any tick that is already queued finish without posting another.
        shouldTimerRun = false
    }

    override fun onDestroy() {
        super.onDestroy()
        shouldTimerRun = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null) // the map's load starts the timer again

        _binder = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // save state
        val gson = Gson()
        // Read back under the same key in onCreateView when the fragment is recreated.
        val flightJson = gson.toJson(flight)
        outState.putString("flight", flightJson)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        googleMap.getUiSettings().setZoomControlsEnabled(true)

        // Built here because it needs originLatLng and destinationLatLng, which onViewCreated sets
        // before requesting the map.
        flightPath = computeFlightPath()

        // flight icon
        val markerOptions = MarkerOptions().icon(
                BitmapDescriptorFactory.fromResource(
                        R.mipmap.flight_tracker_flight
                )
        )
        flightMarker = mMap.addMarker(markerOptions.position(originLatLng))!!
        // Points the plane along the initial great-circle heading; ticks move it without changing
        // this rotation.
        flightMarker.rotation = SphericalUtil.computeHeading(originLatLng, destinationLatLng).toFloat()

        // Centres the icon on its position so it sits on the path and rotates about its middle.
        flightMarker.setAnchor(0.5f, 0.5f)
        // Keeps the plane drawn above the airport labels added later, which keep the default
        // z-index.
        flightMarker.zIndex = 10f

        // add path line
        val polylineOptions =
                PolylineOptions()
                        .addAll(flightPath)
                        .width(8f)
                        .color(Color.BLACK)
                        .geodesic(true)
                        .startCap(CustomCap(BitmapDescriptorFactory.fromResource(R.mipmap.polyline_cap)))
                        .endCap(CustomCap(BitmapDescriptorFactory.fromResource(R.mipmap.polyline_cap)))

        mMap.addPolyline(polylineOptions)
        boundsBuilder.include(originMarker.position)
        boundsBuilder.include(destinationMarker.position)

        // newLatLngBounds with padding needs a laid-out map, so framing waits for the map to
        // finish loading.
        mMap.setOnMapLoadedCallback {
            val bounds = boundsBuilder.build()
            // Fits origin and destination with 150 pixels of padding on every side.
            val cu = CameraUpdateFactory.newLatLngBounds(bounds, 150)
            mMap.moveCamera(cu)
            mMap.animateCamera(cu)

            // icon generator setup
            val iconFactory = IconGenerator(context)
            iconFactory.setColor(Color.DKGRAY)
            iconFactory.setStyle(IconGenerator.STYLE_BLUE)

            // Label text is the IATA code, then the city, with ", " and the country code added
            // only when a code exists.
            mMap.addMarker(createIconMarker(iconFactory, makeCharSequence(
                flight.depIata,
                flight.depCity.city + if (flight.depCity.countryCode != "") ", "+flight.depCity.countryCode else ""
            ), originLatLng))
            mMap.addMarker(createIconMarker(iconFactory, makeCharSequence(
                flight.arrIata,
                flight.arrCity.city + if (flight.arrCity.countryCode != "") ", "+flight.arrCity.countryCode else ""
            ), destinationLatLng))

            // Set before the first call so updateFlightMarker schedules the next tick.
            shouldTimerRun = true
            updateFlightMarker()
        }
    }

    private fun setupUI() {
        logd("Loaded Tracker...")

        binder.txtAirlineName.text = flight.airlineName
        binder.txtAirlineIataNumber.text = flight.airlineIataNumber
        binder.txtFlightStatus.text = flight.status
        // The date shown comes from the estimated arrival, not the departure.
        binder.txtFlightDate.text = flight.arrEstimated?.format(DateTimeFormatter.ofPattern("MMM dd, yyyy"))
        binder.txtDepCity.text = flight.depCity.city
        if (flight.depCity.countryCode != "")
            binder.txtDepCity.text = String.format("%s, %s", binder.txtDepCity.text, flight.depCity.countryCode)
        // Assumes the host activity is MainActivity; its isTimeFormat24Hr picks between 24-hour
        // and 12-hour AM/PM output.
        binder.txtDepTime.text = if ((activity as MainActivity).isTimeFormat24Hr)
            flight.depEstimated?.format(DateTimeFormatter.ofPattern("HH:mm"))
        else flight.depEstimated?.format(DateTimeFormatter.ofPattern("hh:mm a"))
        binder.txtArrCity.text = flight.arrCity.city
        if (flight.arrCity.countryCode != "")
            binder.txtArrCity.text = String.format("%s, %s", binder.txtArrCity.text, flight.arrCity.countryCode)
        binder.txtArrTime.text = if ((activity as MainActivity).isTimeFormat24Hr)
            flight.arrEstimated?.format(DateTimeFormatter.ofPattern("HH:mm"))
        else flight.arrEstimated?.format(DateTimeFormatter.ofPattern("hh:mm a"))
        // Empty terminal, gate or baggage values leave the label blank instead of showing a bare
        // prefix.
        binder.txtDepTerminal.text = if (flight.depTerminal != "")
            getString(R.string.terminal) + " " + flight.depTerminal else ""
        binder.txtDepGate.text = if (flight.depGate != "")
            getString(R.string.gate) + " " + flight.depGate else ""
        binder.txtArrTerminal.text = if (flight.arrTerminal != "")
            getString(R.string.terminal) + " " + flight.arrTerminal else ""
        binder.txtArrBaggage.text = if (flight.arrBaggage != "")
            getString(R.string.baggage) + " " + flight.arrBaggage else ""
        binder.txtFlightDuration.text = getFlightDuration()

    }

    private fun updateFlightMarker() {
        // schedule the timer, to wake up every second
        val runnableCode: Runnable = object : Runnable {
            override fun run() {
                updateFlightMarker()
            }
        }

        // The next tick is queued before the position work, so an exception caught below does not
        // end the loop.
        if (shouldTimerRun)
            handler.postDelayed(runnableCode, 1000)
        else
            handler.removeCallbacks(runnableCode)

        if (shouldTimerRun) {
            try {
                // Both estimated times are moved to GMT so departure and arrival in different
                // zones compare on one clock.
                val timezoneID = ZoneId.of("GMT")
                val now = Instant.now().atZone(timezoneID)
                val flightDepartureTime = ZonedDateTime.of(
                        flight.depEstimated,
                        ZoneId.of(flight.depCity.timezoneID)
                ).withZoneSameInstant(ZoneId.of("GMT"))
                val flightArrivalTime = ZonedDateTime.of(
                        flight.arrEstimated,
                        ZoneId.of(flight.arrCity.timezoneID)
                ).withZoneSameInstant(ZoneId.of("GMT"))

                val diffBetweenDepartureArrival =
                        Duration.between(flightDepartureTime, flightArrivalTime)
                // Stays 0 unless a branch below sets it, so before departure the marker sits on
                // path index 0, the origin.
                var diffPercent = 0f
                val totalMinutes = diffBetweenDepartureArrival.toMinutes().toFloat()
                if (now.isBefore(flightDepartureTime))
                    logd("--flight not started")
                else if (now.isAfter(flightArrivalTime)) {
                    logd("flight has finished")
                    // Landed is shown only when more than ten minutes have passed since departure.
                    if (Duration.between(flightDepartureTime, now).toMinutes() > 10)
                        binder.txtFlightStatus.text = getString(R.string.landed)
                    // The tick already queued above still runs once, then finds the flag false and
                    // neither reposts nor moves the marker.
                    shouldTimerRun = false
                    // place the marker at the destination
                    diffPercent = 100f
                } else if (now.isBefore(flightArrivalTime)) {
                    val minutesElapsed =
                            Duration.between(flightDepartureTime, now).toMinutes().toFloat()
                    // Example: departure 10:00 GMT, arrival 12:00 GMT gives 120 minutes; at 11:00,
                    // 60 elapsed minutes give 50, so the marker moves to path index 50.
                    diffPercent = 100 * minutesElapsed / totalMinutes
                }
                // Truncation maps 0 to 100 onto the 101 path points; 100 is the destination.
                flightMarker.position = flightPath[diffPercent.toInt()]
            } catch (e: Exception) {
                logd("Error in flight tracking")
            }

        }
    }

    private fun createIconMarker(
        iconFactory: IconGenerator,
        text: CharSequence,
        position: LatLng
    ): MarkerOptions {
        // Anchoring at the generator's anchor puts the speech-bubble tip on the airport position.
        return MarkerOptions().
        icon(BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon(text))).
        position(position).anchor(iconFactory.anchorU, iconFactory.anchorV)
    }

    private fun makeCharSequence(line1: String, line2: String): CharSequence {
        val text = line1 + line2

        val spannable = SpannableStringBuilder(text)
        val boldSpan = StyleSpan(Typeface.BOLD)
        val underlineSpan = UnderlineSpan()
        val centerSpan =  AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER)
        // Size, bold, underline and centring spans cover only the IATA code; the city line
        // appended next carries no spans.
        val iataLine = Spanny(
            line1,
            RelativeSizeSpan(1.1f),
            boldSpan,
            underlineSpan,
            centerSpan
        )
        val cityLine = "\n%s".format(line2)
        val textAll = iataLine.append(cityLine)

        spannable.setSpan(StyleSpan(Typeface.ITALIC), 0, line1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), line1.length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return textAll
    }

    /**
     * Returns the initial great-circle heading in degrees from north, in the range
     * SphericalUtil.computeHeading gives, -180 to 180.
     */
    fun calculateBearing(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Float {
        return SphericalUtil.computeHeading(
                LatLng(lat1, lng1),
                LatLng(lat2, lng2)
        ).toFloat()
    }

    // Great-circle path from origin to destination, 101 points in total
    private fun computeFlightPath(): ArrayList<LatLng> {
        val res: ArrayList<LatLng> = ArrayList()

        // With origin and destination added separately, 99 loop steps give the 101 points that
        // progress percentages index.
        val maxStep = 100
        var currentStep = 0
        var f = 0.0
        val lat1 = originLatLng.latitude * (Math.PI/180)
        val lon1 = originLatLng.longitude * (Math.PI/180)
        val lat2 = destinationLatLng.latitude * (Math.PI/180)
        val lon2 = destinationLatLng.longitude * (Math.PI/180)
        // Central angle between the end points in radians, from the haversine formula; equal
        // points give 0.
        val d =
                2 * asin(
                        sqrt(
                                (sin((lat1 - lat2) / 2)).pow(2.0) + cos(lat1) * cos(lat2) * (sin((lon1 - lon2) / 2)).pow(
                                        2.0
                                )
                        )
                )

        // start
        res.add(originLatLng)
        // Runs for steps 0 to 98, so f goes from 0.01 to 0.99 and never reaches the end points.
        while (currentStep < maxStep - 1) {

            f += 1.0 / maxStep.toFloat()
            // A and B weight origin and destination on the great circle; when d is 0 both become
            // NaN because sin(d) is 0.
            val A = sin((1 - f) * d) / sin(d)
            val B = sin(f * d) / sin(d)
            // Converts the weighted mix to 3D Cartesian coordinates on the unit sphere before
            // turning it back into latitude and longitude.
            val x = A * cos(lat1) * cos(lon1) + B * cos(lat2) * cos(lon2)
            val y = A * cos(lat1) * sin(lon1) + B * cos(lat2) * sin(lon2)
            val z = A * sin(lat1) + B * sin(lat2)
            val lat = atan2(z, sqrt(x.pow(2.0) + y.pow(2.0)))
            val lon = atan2(y, x)
            // Converts radians back to degrees for LatLng.
            val latLng = LatLng(lat * (180 / Math.PI), lon * (180 / Math.PI))
            res.add(latLng)

            currentStep++
        }
        // end
        res.add(destinationLatLng)
        return res
    }

    fun getFlightDuration(): String {

        // Each estimated time is read in its own city's zone, then both are moved to GMT so the
        // gap counts real elapsed time.
        val depLocal = ZonedDateTime.of(
                flight.depEstimated,
                ZoneId.of(flight.depCity.timezoneID)
        )

        val arrLocal = ZonedDateTime.of(
                flight.arrEstimated,
                ZoneId.of(flight.arrCity.timezoneID)
        )

        val depFlight = depLocal.withZoneSameInstant(ZoneId.of("GMT"))
        val arrFlight = arrLocal.withZoneSameInstant(ZoneId.of("GMT"))

        val duration = Duration.between(depFlight, arrFlight)
        // Example: 135 minutes gives 2 whole hours and 135 - 120 = 15 minutes, shown as "2h 15m".
        val hours: Double = floor(duration.toHours().toDouble())
        val mins = duration.toMinutes().toDouble() - (hours * 60)

        return String.format("%dh %dm", hours.toInt(), mins.toInt())
    }

}
