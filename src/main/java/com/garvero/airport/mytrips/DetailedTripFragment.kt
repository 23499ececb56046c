/*
 * Shows one saved flight trip: airline details and links, departure and arrival times, cities,
 * trip duration, PNR, terminal and gate, plus buttons to track, web check-in, share and delete.
 * The trip is carried across recreation as JSON in the saved state, and initData fills the view
 * from it once the view exists. Near travel time, checkForUpdates fetches a schedule record on a
 * background thread and hands the answer to a result task, which applies it through
 * updateTripWithJSON. Failures go through updateFailed, which also stamps lastUpdated so the next
 * request waits twenty minutes.
 */
package com.garvero.airport.mytrips

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.garvero.airport.common.DateDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.garvero.airport.R
import com.garvero.airport.airport.FlightTrackerFragment
import com.garvero.airport.common.FlightSchedule
import com.garvero.airport.common.MyFlightTrip
import com.garvero.airport.common.alert
import com.garvero.airport.common.getBitmapFromView
import com.garvero.airport.common.isConnected
import com.garvero.airport.common.logd
import com.garvero.airport.common.longToast
import com.garvero.airport.common.noButton
import com.garvero.airport.common.openDialer
import com.garvero.airport.common.makeUpdateFlightFromSchedule
import com.garvero.airport.common.yesButton
import com.garvero.airport.database.DatabaseHandler
import com.garvero.airport.databinding.FragmentDetailedTripBinding

import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.JvmStatic

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONObject
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter


class DetailedTripFragment : Fragment() {

    /**
     * Non-null view binding, valid only between onCreateView and onDestroyView; reading it outside
     * that window throws, which is why updateFailed checks the view first.
     */
    private val binder get() = _binder!!
    private var _binder: FragmentDetailedTripBinding? = null

    /**
     * The trip being shown. Callers set it right after construction, and onCreateView replaces it
     * with the saved copy on recreation.
     */
    var flightTrip = MyFlightTrip()
    /**
     * Created in onViewCreated, so it is ready before initData and any refresh that writes the
     * trip back.
     */
    lateinit var db: DatabaseHandler

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // On recreation the trip comes from the JSON that onSaveInstanceState stores under
        // "flighttrip". Because that method always writes the key, the non-null assertion holds
        // whenever saved state exists.
        if(savedInstanceState!=null)
        {
            val json = savedInstanceState.getString("flighttrip")!!
            if(json.isNotEmpty())
            {
                // ZonedDateTime fields need the custom DateDeserializer to read back, while the
                // save side uses a plain Gson.
                val gson = GsonBuilder().registerTypeAdapter(ZonedDateTime::class.java,
                        DateDeserializer()).create()


                flightTrip = gson.fromJson(json,flightTrip::class.java)
            }
        }


        _binder = FragmentDetailedTripBinding.inflate(inflater, container, false)

        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        db = DatabaseHandler(requireContext())

        initData()



    }

    /**
     * Drops the binding with the view. Work that finishes later must not touch binder after this
     * point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binder = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val gson = Gson()
        val json = gson.toJson(flightTrip)

        outState.putString("flighttrip",json)
    }

    companion object {

        @JvmStatic
        fun newInstance() = DetailedTripFragment()
    }

    /**
     * Fills every widget from flightTrip, and its order matters. The tracking button gets a click
     * listener first, and later checks read it through hasOnClickListeners. The zone-aware times
     * must also be computed before the terminal, web check-in, tracking and update logic run.
     */
    fun initData() {

        if(flightTrip.isAirlineInfoInitialised) {
            binder.tripFlightAirlineTitle.text = flightTrip.airlineInfo.title

            Glide.with(requireActivity())
                    .load(flightTrip.airlineInfo.logoUrl)
                    .into(binder.tripFlightAirlineLogo)


        // An empty string means no value. Each airline link either gets a listener or is hidden,
        // so a blank link is never left clickable.
        if(flightTrip.airlineInfo.phone != "")
        {
            binder.tripFlightAirlinePhoneParent.visibility = View.VISIBLE
            binder.tripFlightAirlinePhoneBtn.setOnClickListener(View.OnClickListener
            {
                openDialer(requireContext(), flightTrip.airlineInfo.phone)
            })
        }   else
            binder.tripFlightAirlinePhoneParent.visibility = View.INVISIBLE

        if(flightTrip.airlineInfo.webCheckinUrl != "")
        {
            binder.tripFlightWebcheckinBtn.setOnClickListener(View.OnClickListener {
                showBrowser(flightTrip.airlineInfo.webCheckinUrl)
            })
        }   else binder.tripFlightWebcheckinBtn.visibility = View.INVISIBLE

        if(flightTrip.airlineInfo.url != "")
        {
            binder.tripFlightAirlineWebParent.visibility = View.VISIBLE
            binder.tripFlightAirlineWebBtn.setOnClickListener(View.OnClickListener {
                showBrowser(flightTrip.airlineInfo.url)
            })
        }   else binder.tripFlightAirlineWebParent.visibility = View.INVISIBLE

        // Shows the airline code and flight number joined by a space, for example "XY 123".
        binder.tripFlightAirlineNumber.text = "%s %s".format(flightTrip.airlineInfo.iata, flightTrip.airlineInfo.flightNumber)

        }



        // Both estimated times must be non-null here, or the assertions throw.
        if(flightTrip.isFlightInfoInitialised) {

            //Set flight dep and arr dates.
            binder.tripFlightDepDate.text = flightTrip.flightInfo.depEstimated!!.format(
                    DateTimeFormatter.ofPattern("EEE, dd MMM"))
            binder.tripFlightDepTime.text = flightTrip.flightInfo.depEstimated!!.format(
                    DateTimeFormatter.ofPattern("hh:mm a"))


            binder.tripFlightArrTime.text = flightTrip.flightInfo.arrEstimated!!.format(
                    DateTimeFormatter.ofPattern("hh:mm a"))
            binder.tripFlightDepIata.text = flightTrip.flightInfo.depIata
            binder.tripFlightDepCity.text = flightTrip.flightInfo.depCity.city
            binder.tripFlightArrIata.text = flightTrip.flightInfo.arrIata
            binder.tripFlightArrCity.text = flightTrip.flightInfo.arrCity.city

            //Only enable tracking if location and zones are set correctly.
            if(flightTrip.flightInfo.depCity.isLocationInitialized() &&
                    flightTrip.flightInfo.arrCity.isLocationInitialized()) {
                // A coordinate of exactly 0.0 counts as unset, so tracking also needs non-zero
                // latitude and longitude at both ends and both zone ids.
                if ((flightTrip.flightInfo.depCity.location.latitude != 0.0 &&
                                flightTrip.flightInfo.depCity.location.longitude != 0.0) &&
                        (flightTrip.flightInfo.arrCity.location.latitude != 0.0 &&
                                flightTrip.flightInfo.arrCity.location.longitude != 0.0)) {
                    if ((flightTrip.flightInfo.depCity.timezoneID != "") &&
                            (flightTrip.flightInfo.arrCity.timezoneID != "")) {

                        // The listener is attached only when every check passes. Its presence is
                        // the flag used later by hasOnClickListeners.
                        binder.tripFlightTrackFlightBtn.setOnClickListener {

                            openFlightTracking(flightTrip.flightInfo)
                        }
                    } else {
                        disableTracking()
                    }
                } else {
                    disableTracking()
                }
            }else
                disableTracking()

        }

        //Calculate duration and display it, once the flight and both cities' time zones are known.
        val zonesKnown = flightTrip.isFlightInfoInitialised &&
                flightTrip.flightInfo.depCity.timezoneID != "" && flightTrip.flightInfo.arrCity.timezoneID != ""
        // The estimated local times are tied to each city's zone, so the duration stays correct
        // across time zones. ZoneId.of throws on an id it does not recognise.
        if(zonesKnown) {
            flightTrip.flightInfo.depZonedTime = ZonedDateTime.of(
                    flightTrip.flightInfo.depEstimated,
                    ZoneId.of(flightTrip.flightInfo.depCity.timezoneID))

            flightTrip.flightInfo.arrZonedTime = ZonedDateTime.of(
                    flightTrip.flightInfo.arrEstimated,
                    ZoneId.of(flightTrip.flightInfo.arrCity.timezoneID))

            val duration = Duration.between(
                    flightTrip.flightInfo.depZonedTime,
                    flightTrip.flightInfo.arrZonedTime)

            // A stored duration is kept. Only a zero value is replaced with the computed minutes.
            if(flightTrip.flightInfo.durationInMinutes == 0) {
                flightTrip.flightInfo.durationInMinutes = duration.toMinutes().toInt()
            }
            // Splits the duration into whole hours and remaining minutes. For example, 150 minutes
            // gives 2 hours and 150 - 120 = 30 minutes, shown as "2h 30m.".
            val hoursd = Math.floor(duration.toHours().toDouble())
            val minutesd = duration.toMinutes() - hoursd * 60
            binder.tripFlightDuration.text = "%dh %dm.".format(hoursd.toInt(),minutesd.toInt())
        }

        binder.tripFlightPnr.text = if(flightTrip.pnr=="") "-" else flightTrip.pnr
        if(zonesKnown) {

            //Calculate hours to departure and enable webcheckin if in range.
            //If departure is less than half an hour away or already past show arrival terminal/gate
            //otherwise show departure terminal and gate.

            val depCityZonedTime = ZonedDateTime.now(ZoneId.of(flightTrip.flightInfo.depCity.timezoneID))

            // The check is "departure is less than 30 minutes away or already past". If departure
            // is at 14:00 and it is 13:40 in the departure city, 14:10 is after 14:00, so arrival
            // terminal and gate are shown.
            if(depCityZonedTime.plusMinutes(30).isAfter(flightTrip.flightInfo.depZonedTime)) {
                binder.tripFlightTerminalCaption.text = "%s %s".format(getString(R.string.arrshort),getString(R.string.terminal))
                binder.tripFlightGateCaption.text = "%s %s".format(getString(R.string.arrshort),getString(R.string.gate))
                binder.tripFlightTerminal.text = if(flightTrip.flightInfo.arrTerminal != "")
                    flightTrip.flightInfo.arrTerminal
                else "-"
                binder.tripFlightGate.text = if(flightTrip.flightInfo.arrGate != "")
                    flightTrip.flightInfo.arrGate
                else "-"
            }else{
                binder.tripFlightTerminalCaption.text = "%s %s".format(getString(R.string.depshort),getString(R.string.terminal))
                binder.tripFlightGateCaption.text = "%s %s".format(getString(R.string.depshort),getString(R.string.gate))
                binder.tripFlightTerminal.text = if(flightTrip.flightInfo.depTerminal != "")
                    flightTrip.flightInfo.depTerminal
                else "-"
                binder.tripFlightGate.text = if(flightTrip.flightInfo.depGate != "")
                    flightTrip.flightInfo.depGate
                else "-"
            }

            // toHours truncates toward zero, so 1h59m gives 1 and 24h50m gives 24. Departures
            // already past give negative values.
            val hours = Duration.between(depCityZonedTime, flightTrip.flightInfo.depZonedTime).toHours()
            logd(hours.toString() + " hours to dep.")
            //Check if webcheckin is allowed.
            if(hours in 2..24)
            {
                enableWebcheckin()
            }else{
                disableWebcheckin()
            }

            //Check if tracking is enabled (it has a listener only where location and zones are set).
            if(hours <= 4 && binder.tripFlightTrackFlightBtn.hasOnClickListeners())
            {
                enableTracking()
            }else{
                disableTracking()
            }
        }

        binder.tripFlightShareBtn.setOnClickListener(View.OnClickListener {
            saveSharableBitmap()
        })

        binder.tripFlightDelBtn.setOnClickListener(View.OnClickListener {

            delFlight()

        })

        //Check if app needs to update flight if within range.
        if(zonesKnown) checkForUpdates()
    }

    /**
     * Runs only inside the update window and at most once per 20 minutes after lastUpdated, which
     * must be set here or the assertion throws. The schedule type is chosen from progress: 0 to 50
     * percent asks departures, and anything else asks arrivals.
     */
    private fun checkForUpdates() {
        // AtomicReference lets the schedule type and the fetched JSON be shared between the UI
        // thread, the background block and the result task.
        val initialScheduleType = AtomicReference<String?>()
        if (isTripCloseForUpdates()) {
            val requestInterval = flightTrip.flightInfo.lastUpdated!!.plusMinutes(20)
            if (requestInterval.isBefore(LocalDateTime.now())) {
                val flightTimeCompletion = getFlightPercent()

                if (flightTimeCompletion in 0..50) {
                    logd("Asking Departures")
                    initialScheduleType.set("departure")
                } else {
                    logd("Asking arrivals")
                    initialScheduleType.set("arrival")
                }

                if (requireContext().isConnected()) {
                    showUpdating()
                    // Runs the network read off the UI thread. The flight number must parse as an
                    // Int, or toInt throws inside the try and counts as a failed update.
                    doAsync {
                        val json = AtomicReference<String?>()
                        try {
                        json.set(URL(makeUpdateFlightFromSchedule(
                                flightTrip.flightInfo.depIata,
                                flightTrip.flightInfo.arrIata,
                                initialScheduleType.get()!!,
                                flightTrip.airlineInfo.iata,
                                flightTrip.airlineInfo.flightNumber.toInt()
                        )).readText())
                        } catch (e: Exception) {
                            // uiThread runs the lambda on the main thread with the fragment held
                            // by the async context.
                            uiThread { it.updateFailed() }
                            return@doAsync
                        }
                        // The fetched JSON, the chosen schedule type, the async context and this
                        // fragment go to the result task on the UI thread.
                        uiThread(DetailedTripFragmentFlightUpdateResultTask(json,
                                initialScheduleType,
                                this,
                                this@DetailedTripFragment))
                    }
                } else {
                    requireContext().longToast(R.string.network_unavailable)
                }
            }
        }
    }

    /**
     * Copies whichever departure and arrival fields the response has into flightTrip.flightInfo,
     * saves the trip, then returns the database result. Unparseable JSON calls updateFailed and
     * returns false before anything changes.
     */
    fun updateTripWithJSON(res: String): Boolean {

        val root = try { JSONObject(res) } catch (e: Exception) { updateFailed(); return false }
        // A missing "arrival" or "departure" section becomes an empty object, so each field check
        // below simply skips it.
        val arrObj = if (root.has("arrival")) root.getJSONObject("arrival") else JSONObject()
        val deptObj = if (root.has("departure")) root.getJSONObject("departure") else JSONObject()
        // Each field sits in its own try, so one bad value, such as a time LocalDateTime.parse
        // rejects, leaves the other fields still applied. Empty time strings leave the stored time
        // unchanged.
        try {
            if(arrObj.has("scheduledTime")) {
                val schArrString = arrObj.getString("scheduledTime")

                if (schArrString != "") {
                    val schArr = LocalDateTime.parse(schArrString)
                    flightTrip.flightInfo.arrScheduled = schArr
                }
            }
        }catch(ex: Exception)
        {
        }

        try {
            if(arrObj.has("estimatedTime"))
            {
                val estArrString = arrObj.getString("estimatedTime")
                if (estArrString != "") {
                    val estArr = LocalDateTime.parse(estArrString)
                    flightTrip.flightInfo.arrEstimated = estArr
                }
            }
        }catch(ex: Exception)
        {
        }

        try {
            // Baggage is read only from the arrival section.
            if(arrObj.has("baggage"))
            {
                flightTrip.flightInfo.arrBaggage = arrObj.getString("baggage")
            }
        }catch(ex: Exception)
        {
        }

        try {
            if(arrObj.has("terminal"))
            {
                flightTrip.flightInfo.arrTerminal = arrObj.getString("terminal")
            }
        }catch(ex: Exception)
        {
        }

        try {
            if(arrObj.has("gate"))
            {
                flightTrip.flightInfo.arrGate = arrObj.getString("gate")
            }
        }catch(ex: Exception)
        {
        }

        try {
            if(deptObj.has("scheduledTime")) {
                val schDepString = deptObj.getString("scheduledTime")

                if (schDepString != "") {
                    val schDep = LocalDateTime.parse(schDepString)
                    flightTrip.flightInfo.depScheduled = schDep
                }
            }
        }catch(ex: Exception)
        {
        }

        try {
            if(deptObj.has("estimatedTime")) {
                val estDepString = deptObj.getString("estimatedTime")
                if (estDepString != "") {
                    val estDep = LocalDateTime.parse(estDepString)
                    flightTrip.flightInfo.depEstimated = estDep
                }
            }
        }catch(ex: Exception)
        {
        }

        try {
            if(deptObj.has("terminal"))
            {
                flightTrip.flightInfo.depTerminal = deptObj.getString("terminal")
            }
        }catch(ex: Exception)
        {
        }

        try {
            if(deptObj.has("gate"))
            {
                flightTrip.flightInfo.depGate = deptObj.getString("gate")
            }
        }catch(ex: Exception)
        {
        }

        // The in-memory lastUpdated is stamped after the database write, which restarts the
        // 20-minute wait. The toast shows whatever the write returns.
        val result =  db.updateFlightTrip(flightTrip)
        flightTrip.flightInfo.lastUpdated = LocalDateTime.now()

        requireContext().longToast(getString(R.string.flightupdated))

        return result
    }

    /**
     * True while departure is at most six hours ahead, or once it is past, until arrival is more
     * than 180 minutes ago. For example, if departure is 14:00 and it is 09:00 in the departure
     * city, 300 minutes is at most 360, so the result is true.
     */
    private fun isTripCloseForUpdates(): Boolean {
        val nowAtDeparture = ZonedDateTime.now(ZoneId.of(flightTrip.flightInfo.depCity.timezoneID))
        val nowAtArrival = ZonedDateTime.now(ZoneId.of(flightTrip.flightInfo.arrCity.timezoneID))

        // Each side uses the current time in its own city's zone, compared with the zoned times
        // initData set.
        if (nowAtDeparture.isAfter(flightTrip.flightInfo.depZonedTime)) {
            if (Duration.between(nowAtArrival, flightTrip.flightInfo.arrZonedTime).toMinutes() >= -180) {
                return true
            }
        } else {
            if (Duration.between(nowAtDeparture, flightTrip.flightInfo.depZonedTime).toMinutes() <= 6 * 60) {
                return true
            }
        }

        return false
    }

    /**
     * Returns the percent of flight time elapsed, computed on GMT instants. Before departure the
     * result is 0, and exactly at arrival it is also 0. After arrival it stays 100. For example,
     * 50 minutes into a 200-minute flight gives 50 * 100 / 200 = 25.
     */
    private fun getFlightPercent(): Int {
        val id = ZoneId.of("GMT")
        val now = Instant.now().atZone(id)
        val departureDate = ZonedDateTime.of(flightTrip.flightInfo.depEstimated, ZoneId.of(flightTrip.flightInfo.depCity.timezoneID)).withZoneSameInstant(id)
        val arrivalDate = ZonedDateTime.of(flightTrip.flightInfo.arrEstimated, ZoneId.of(flightTrip.flightInfo.arrCity.timezoneID)).withZoneSameInstant(id)

        val duration = Duration.between(departureDate, arrivalDate).toMinutes().toFloat()

        var result = 100.0f

        if(!now.isBefore(departureDate))
        {
            if(!now.isAfter(arrivalDate))
            {
                if(now.isBefore(arrivalDate))
                {
                    // Elapsed minutes scaled to percent. The float result is truncated to Int on
                    // return.
                    result = Duration.between(departureDate, now).toMinutes() * 100.0f / duration
                }else
                {
                    result = 0.0f
                }
            }
        }else
        {
            result = 0.0f
        }

        return result.toInt()
    }

    fun showUpdating()
    {
        binder.tripFlightUpdatingProgress.visibility = View.VISIBLE
    }

    fun hideUpdating()
    {
        binder.tripFlightUpdatingProgress.visibility = View.GONE
    }

    /**
     * A refresh that failed (no answer, or one that is not the flight): the updating indicator goes and the network
     * message shows, as when offline. It counts as asked, so the next refresh waits its 20 minutes.
     */
    fun updateFailed()
    {
        // The stamp is set even when the view is gone, so the 20-minute wait still applies when
        // the fragment is shown again.
        flightTrip.flightInfo.lastUpdated = LocalDateTime.now()
        // After onDestroyView the binding is null, so the UI steps are skipped.
        if (view == null) return
        hideUpdating()
        requireContext().longToast(R.string.network_unavailable)
    }

    private fun showBrowser(url: String) {
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.data = Uri.parse(url)
        startActivity(browserIntent)
    }

    /**
     * Adds the tracker over this fragment in main_content, not replacing it, and puts it on the
     * back stack so Back returns here.
     */
    private fun openFlightTracking(flight: FlightSchedule) {
        val tracker = FlightTrackerFragment.newInstance()
        // The tracker gets the same FlightSchedule object, not a copy made here.
        tracker.flight = flight
        val transaction = requireActivity().supportFragmentManager
                .beginTransaction()
        transaction
                .add(R.id.main_content, tracker, "FRAGMENT_FLIGHTTRACKING_TAG")
                .addToBackStack(null)
                .commit()
    }

    /**
     * Disabled buttons are dimmed to 30 percent alpha, and enabled ones are restored to full
     * alpha.
     */
    private fun disableTracking() {
        binder.tripFlightTrackFlightBtn.isEnabled = false
        binder.tripFlightTrackFlightBtn.alpha = 0.3f
    }

    private fun enableTracking() {
        binder.tripFlightTrackFlightBtn.isEnabled = true
        binder.tripFlightTrackFlightBtn.alpha = 1.0f
    }

    private fun disableWebcheckin() {
        binder.tripFlightWebcheckinBtn.isEnabled = false
        binder.tripFlightWebcheckinBtn.alpha = 0.3f
    }

    private fun enableWebcheckin() {
        binder.tripFlightWebcheckinBtn.isEnabled = true
        binder.tripFlightWebcheckinBtn.alpha = 1.0f
    }

    /**
     * Hides the delete button and PNR, and collapses the sub-links, before capturing the ticket
     * view so the image leaves them out. It then restores them at once, since the capture is
     * synchronous.
     */
    private fun saveSharableBitmap() {

        binder.tripFlightDelBtn.visibility = View.INVISIBLE
        binder.tripFlightPnr.visibility = View.INVISIBLE
        binder.tripSublinksRoot.visibility = View.GONE

        val ticketView = binder.tripsTicketViewRoot
        val bitmap = ticketView.getBitmapFromView()

        binder.tripFlightDelBtn.visibility = View.VISIBLE
        binder.tripFlightPnr.visibility = View.VISIBLE
        binder.tripSublinksRoot.visibility = View.VISIBLE

        // Each share overwrites the same cache file. Any error while writing or building the URI
        // is only logged, and nothing is shared.
        val path = File(requireContext().cacheDir, "images")
        try {
            path.mkdirs()
            val mypath = File(path, "shared_image.png")
            FileOutputStream(mypath).use { stream ->

            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)

            stream.flush()
            }

            // The FileProvider authority must match the provider declared in the manifest, or
            // getUriForFile throws and the catch below logs it.
            val myimageUri = FileProvider.getUriForFile(requireContext(), "com.frugalflyer.airport.lhe.fileProvider", mypath)

            logd(myimageUri.toString())
            shareBitmap(myimageUri)

        } catch (e: Exception) {
            logd("IOException while trying to write file for sharing . " + e)
        }
    }

    private fun shareBitmap(uri: Uri) {
        val intent = Intent(Intent.ACTION_SEND)
        // The share text is the thistripwas string filled with a store listing link for the app.
        val shareBody = String.format(getString(R.string.thistripwas),
                "http://play.google.com/store/apps/details?id=%s".format("com.frugalflyer.airport.lhe"))

        intent.putExtra(Intent.EXTRA_TEXT, shareBody)
        intent.putExtra(Intent.EXTRA_STREAM, uri)

        // Grants the receiving app read access to the content URI, since the file sits in this
        // app's private cache.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.type = "image/*"
        startActivity(Intent.createChooser(intent, getString(R.string.sharetrip)))
    }

    /**
     * Asks for confirmation with a line such as "(XY 123) AAA-BBB". The actions for yes and no
     * come from the two listener objects passed in.
     */
    private fun delFlight() {
        requireContext().alert(getString(R.string.deltripconfirm),
                "(%s %s) %s-%s".format(
                        flightTrip.airlineInfo.iata,
                        flightTrip.airlineInfo.flightNumber,
                        flightTrip.flightInfo.depIata,
                        flightTrip.flightInfo.arrIata
                )) {
            yesButton(DetailedTripFragmentDeleteTripListener(this@DetailedTripFragment))
            noButton(DetailedTripFragmentKeepTripListener)
        }.show()
    }
}
