/*
 * Shows the home screen for one airport: its local clock and date, weather, statistics, a short
 * encyclopedia extract, and a grid of shortcut tiles that open other fragments, the browser, the
 * dialer or a map. onViewCreated reads the ad setting, wires the retry link, and calls
 * initAirport. initAirport either restores the airport from shared preferences or fetches it on a
 * background thread, and then updateUIWithAirportData and attachButtonFunctions fill the view. The
 * mutable `airport` object is shared by fetching, display, the temperature toggle and the
 * fragments opened from here. `binding` is valid only between onCreateView and onDestroyView, so
 * the delayed callbacks check `view` before touching it.
 */
package com.garvero.airport.airport

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.jakewharton.threetenabp.AndroidThreeTen
import com.garvero.airport.MainActivity
import com.garvero.airport.R
import com.garvero.airport.activities.AutocompleteActivity
import com.garvero.airport.activities.MapsActivity
import com.garvero.airport.common.Airport
import com.garvero.airport.common.AirportInfo
import com.garvero.airport.common.AirportTitleStyle
import com.garvero.airport.common.AutoCompleteType
import com.garvero.airport.common.Constants
import com.garvero.airport.common.SubLink
import com.garvero.airport.common.SubLinkType
import com.garvero.airport.common.TemperatureFormat
import com.garvero.airport.common.changeMainActivityTitle
import com.garvero.airport.common.isConnected
import com.garvero.airport.common.logd
import com.garvero.airport.common.openDialer
import com.garvero.airport.databinding.FragmentAirportHomeBinding
import com.garvero.airport.explore.AttractionsList
import com.garvero.airport.getoffers.GetOffersHome
import com.garvero.airport.mytrips.MyTripsFragment
import com.garvero.airport.radar.RadarMapFragment
import com.garvero.airport.traveltools.packinglist.PackingListHome
import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.floor
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONObject
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Acts as the tile listener for AirportHomeSubLinksAdapter, so every tile tap arrives in
 * subMenuSelected. Several paths cast the host activity to MainActivity, so the fragment expects
 * to live in that activity.
 */
class AirportHome : Fragment(), AirportHomeSubLinksAdapter.AirportHomeSubLinksListener {
    companion object {
        /**
         * Takes no arguments, so the fragment always starts with a default Airport that
         * initAirport or a later selection fills.
         */
        @JvmStatic fun newInstance() = AirportHome().apply {}
    }

    /**
     * Empty marker type; onAttach keeps the context as listener only when the host implements it.
     */
    interface AirportHomeListener

    private var listener: AirportHomeListener? = null

    /**
     * Assigned in onViewCreated. initAirport, askForUpgrade and the retry link all read it, so
     * none of them may run before that assignment.
     */
    lateinit var prefs : SharedPreferences

    /**
     * Set to true once airport data is on screen and back to false in onDetach; updateClock keeps
     * rescheduling itself only while this is true.
     */
    private var shouldUpdateClock : Boolean = false
    var airport : Airport = Airport()
    /**
     * Parsed from a raw resource in onCreate. Its keys are weather status codes, and each value is
     * an object whose "icon" string names a drawable suffix.
     */
    private var weatherIcons : JSONObject = JSONObject()
    private var handler: Handler = Handler(Looper.getMainLooper())
    private lateinit var adapter: AirportHomeSubLinksAdapter
    /**
     * Milliseconds spent waiting for the interstitial ad, grown by 500 on each check in
     * showDelayedArrDepButtons.
     */
    private var initialAdLoadTime = 0

    /**
     * These empty patterns are replaced in updateUIWithAirportData by zoned formatters before
     * setRoundClock first formats with them.
     */
    private var time24Formatter : DateTimeFormatter = DateTimeFormatter.ofPattern("")
    private var time12Formatter : DateTimeFormatter = DateTimeFormatter.ofPattern("")
    private var dateFormatter : DateTimeFormatter = DateTimeFormatter.ofPattern("")

    private var _binding: FragmentAirportHomeBinding? = null
    /**
     * Throws if read after onDestroyView, which is why posted callbacks test `view` first.
     */
    private val binding get() = _binding!!

    /**
     * Backing list for the tile grid, rebuilt from scratch on each updateUIWithAirportData call.
     */
    private val subLinks = ArrayList<SubLink>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads the time-zone rules that ZoneId.of needs later in updateUIWithAirportData.
        AndroidThreeTen.init(context)
        // Reads the whole raw resource into a string and parses it as one JSON object; `use`
        // closes the reader even if reading fails.
        weatherIcons = JSONObject(resources.openRawResource(R.raw.weather_icons).bufferedReader().use { it.readText() })

        subLinks.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentAirportHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same preferences file supplies the saved airport, the ad flag and the upgrade-prompt
        // counters read below.
        prefs = requireContext().getSharedPreferences("com.garvero.airport.prefsfile", MODE_PRIVATE)

        try {
            // An absent "show_ads" key leaves ads enabled.
            var isAdsEnabled = true
            if (prefs.contains("show_ads")) {
                isAdsEnabled = prefs.getBoolean("show_ads", true)
            }
            airport.showIAds = isAdsEnabled
            logd("Airport.showIAds: ${airport.showIAds}" )

            // The cast fails if the host is not MainActivity; the catch swallows that and any
            // ad-loading error, logging only a fixed message.
            if (airport.showIAds) {
                (activity as MainActivity).loadInterstitialAd()
            }
        } catch (ie:Exception){
            logd("Load Interstital Ad Exception " )
        }

        // The retry link is wired before the first load attempt, so it works if that attempt ends
        // in showNetworkError.
        setupRetry()

        initAirport()
        // Runs after initAirport regardless of whether the airport loaded.
        askForUpgrade()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AirportHomeListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clearing the flag stops the clock chain at its next tick, which would otherwise touch a
        // released view.
        shouldUpdateClock = false
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so it does not outlive the view; later `binding` reads throw
        // until onCreateView runs again.
        _binding = null
    }
    /* Custom Methods */
    private fun initAirport () {
        changeMainActivityTitle(AirportTitleStyle.DEFAULT)
        // Decision order: saved data shown directly, otherwise a fetch when online, otherwise a
        // fallback load if an IATA code was stored, otherwise the network error overlay. For
        // example, a first launch while offline with no stored code ends in showNetworkError.
        var doFetch = true

        if (airport.loadDataFromPrefs(prefs)) {
            updateUIWithAirportData()
            attachButtonFunctions()
            doFetch = false
        }

        if (doFetch) {
            if (requireContext().isConnected()) {
                // With no saved airport, the first fetch uses the fixed code "LHE".
                fetchAirportAsync("LHE")
            } else {
                if (prefs.contains("airport_iata")) {
                    airport.loadFromPrefs(prefs)
                    updateUIWithAirportData()
                    attachButtonFunctions()
                    // Clears the loading or error overlay, for instance one left visible before a
                    // retry led here.
                    hideLoading()
                } else {
                    showNetworkError()
                }
            }
        }
    }

    private fun onInitAirportClick(view: View) {
        loadSelectAirport()
    }

    private fun fetchAirportAsync (iata: String) {
        // The overlay goes up on the main thread before the background work starts.
        showLoading()
        // The network fetch runs off the main thread. The result is handed to
        // AirportHomeShowFetchedAirportTask on the UI thread with this fragment, since views may
        // only be touched there.
        doAsync {
            airport.fetchAirport(iata)
            uiThread(AirportHomeShowFetchedAirportTask(this@AirportHome))
        }
    }

    private fun loadSelectAirport () {
        // Opens the airport search screen in AIRPORT mode; selectAirport receives its result.
        val intent = Intent(activity, AutocompleteActivity::class.java)
        intent.putExtra("type", AutoCompleteType.AIRPORT)
        try {
            // Any launch failure is ignored, leaving the screen unchanged.
            selectAirport.launch(intent)
        } catch (ae: Exception) {
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is being
     * created, as the Activity Result API requires. An OK result with a non-empty "iata" hides the
     * current content, clears the airport and fetches the new one. Any other result shows the
     * search root again.
     */
    private val selectAirport =registerForActivityResult( ActivityResultContracts.StartActivityForResult() ) {
        try {
            if (it.resultCode == RESULT_OK) {
                // A result with no "iata" extra yields an empty code and is ignored. A null intent
                // makes `!!` throw, and the catch below only logs it.
                val iata = if( it.data!!.hasExtra("iata") ) it.data!!.extras!!.getString("iata", "") else ""

                if (iata != "") {
                    // INVISIBLE hides the old airport while the fetch runs;
                    // updateUIWithAirportData makes the frame visible again at its end.
                    binding.airportHomeMainframe.visibility = View.INVISIBLE
                    binding.allAirportSearchRoot.visibility = View.GONE
                    airport.clearData()
                    fetchAirportAsync(iata)
                }
            } else {
                binding.allAirportSearchRoot.visibility = View.VISIBLE
            }
        } catch (e : Exception) {
            logd("ERRROR:AirportHome.Select ${e.localizedMessage}")
        }
    }

    /**
     * Fills every section from `airport` in a fixed order: title, codes, flag, weather, clock,
     * timetable buttons, tiles, then text stats. It assumes `airport` is fully loaded and the view
     * exists.
     */
    internal fun updateUIWithAirportData() {
        changeMainActivityTitle(AirportTitleStyle.DEFAULT, airport.title)

        binding.airportCityText.text = airport.city.cityTitle()
        binding.airportIata.text = airport.iata
        binding.airportIcao.text = airport.icao
        // The flag drawable is found by name; for example, country code "PK" becomes "flag_pk".
        // getIdentifier returns 0 when no such mipmap exists.
        val flagName = "flag_" + airport.city.countryCode.toLowerCase(Locale.ROOT)
        val imageResource = resources.getIdentifier(flagName, "mipmap", context?.packageName)
        binding.airportCountryFlag.setImageResource(imageResource)

        // An empty weather IATA means no weather was loaded. INVISIBLE rather than GONE keeps the
        // layout space.
        if (airport.weather.iata != "") {
            showTemperature()
            binding.tempParent.visibility = View.VISIBLE
        } else {
            binding.tempParent.visibility = View.INVISIBLE
        }

        // Must be true before updateClock runs below, otherwise the first call would not schedule
        // a tick.
        shouldUpdateClock = true
        // Each formatter carries the airport's zone, so ZonedDateTime.now() in the device zone
        // prints as the airport's local time. ZoneId.of throws on an unknown zone ID.
        time24Formatter = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.of(airport.city.timezoneID))
        time12Formatter = DateTimeFormatter.ofPattern("hh:mm a").withZone(ZoneId.of(airport.city.timezoneID))
        dateFormatter = DateTimeFormatter.ofPattern("EEE, MMM dd").withZone(ZoneId.of(airport.city.timezoneID))
        setRoundClock()
        updateClock()

        // Arrival and departure buttons exist only with a timetable. When ads are on, they stay
        // behind a progress view until the ad is ready or the wait ends.
        if (airport.hasTimetable) {
            if (airport.showIAds) {
                showDelayedArrDepButtons()
            } else {
                binding.airportArrDepLayout.visibility = View.VISIBLE
                binding.airportArrDepProgressLayout.visibility = View.GONE
            }
        } else {
            binding.airportArrDepLayout.visibility = View.GONE
            binding.airportArrDepProgressLayout.visibility = View.GONE
        }

        // Clearing first keeps repeated calls from duplicating tiles.
        subLinks.clear()
        logd("Width ; ${Constants.dpWidth}")

        // Optional tiles appear only when their value is non-empty; the order of the adds is the
        // order of the grid.
        if (airport.phone != "") {
            subLinks.add(SubLink(SubLinkType.PHONE))
        }

        subLinks.add(SubLink(SubLinkType.NEXTFLIGHT))
        subLinks.add(SubLink(SubLinkType.RADAR))
        subLinks.add(SubLink(SubLinkType.BOOKFLIGHTS))
        subLinks.add(SubLink(SubLinkType.TOPDESTINATIONS))
        subLinks.add(SubLink(SubLinkType.EXPLORE))

        if (airport.foodshops_url != "") {
            subLinks.add(SubLink(SubLinkType.FOODSHOPS))
        }

        if (airport.lounges_url != "") {
            subLinks.add(SubLink(SubLinkType.LOUNGES))
        }

        subLinks.add(SubLink(SubLinkType.ADDFLIGHTTRIP))
        subLinks.add(SubLink(SubLinkType.NEWPACKINGLIST))
        subLinks.add(SubLink(SubLinkType.DIRECTIONS))

        if (airport.url != "") {
            subLinks.add(SubLink(SubLinkType.WEBLINK))
        }

        if (airport.wiki != "") {
            subLinks.add(SubLink(SubLinkType.WIKILINK))
        }

        subLinks.add(SubLink(SubLinkType.LOCATIONMAP))

        // One grid column per 75dp of screen width
        var gridCols = floor(Constants.dpWidth/75).toInt()

        // For example, a width of 360dp gives floor(4.8) = 4 columns.
        binding.sublinksGridView.layoutManager = GridLayoutManager(requireContext(), gridCols)
        // A fresh adapter is built over the rebuilt list, with this fragment receiving taps
        // through subMenuSelected.
        adapter = AirportHomeSubLinksAdapter(subLinks)
        adapter.listener = this
        binding.sublinksGridView.adapter = adapter
        adapter.notifyDataSetChanged()
        binding.arrDepIataText.text = airport.iata

        if (airport.wikiExtract != "") {
            // Prefixes the extract with a square bullet and two spaces.
            binding.wikiExtract.text = String.format("%s  %s", "■", airport.wikiExtract)
        } else {
            binding.wikiExtract.text = ""
        }

        // Each statistic row is hidden entirely when its value is empty, instead of showing a bare
        // label.
        if (airport.foundedDate == "") {
            binding.airportFounded.text = ""
            binding.airportFoundedParent.visibility = View.GONE
        } else {
            binding.airportFoundedParent.visibility = View.VISIBLE
            // The localized label and the value are joined as "Label: value".
            binding.airportFounded.text =  String.format("${requireContext().resources.getString(R.string.founded)}: ${airport.foundedDate}")
        }

        if (airport.passengers == "") {
            binding.airportPassengers.text = ""
            binding.airportPassengersParent.visibility = View.GONE
        } else {
            binding.airportPassengersParent.visibility = View.VISIBLE
            binding.airportPassengers.text =  String.format("${requireContext().resources.getString(R.string.passengers)}: ${airport.passengers}")
        }

        if (airport.aircrafts == "") {
            binding.airportAircrafts.text = ""
            binding.airportAircraftsParent.visibility = View.GONE
        } else {
            binding.airportAircraftsParent.visibility = View.VISIBLE
            binding.airportAircrafts.text =  String.format("${requireContext().resources.getString(R.string.aircrafts)}: ${airport.aircrafts}")
        }

        // Showing the main frame last undoes the INVISIBLE set when a new airport was chosen.
        binding.airportHomeDottedMap.visibility = View.VISIBLE
        binding.airportHomeMainframe.visibility = View.VISIBLE
    }

    internal fun attachButtonFunctions() {
        // Each tap flips the unit. In Celsius mode the stored values are converted for display (20
        // becomes 32 + 1.8 × 20 = 68) and the mode becomes Fahrenheit. In Fahrenheit mode the raw
        // stored values are shown and the mode returns to Celsius. DecimalFormat("#") prints whole
        // numbers only.
        binding.tempParent.setOnClickListener {

            var decimalFormat = DecimalFormat("#")
            var tmax = airport.weather.tempMax
            var tmin = airport.weather.tempMin
            var temp = airport.weather.temp

            if (airport.weather.temperatureFormat == TemperatureFormat.CELSIUS) {
                tmax = (32 + (1.8 * airport.weather.tempMax))
                tmin = (32 + (1.8 * airport.weather.tempMin))
                temp = (32 + (1.8 * airport.weather.temp))
                airport.weather.temperatureFormat = TemperatureFormat.FAHRENHEIT
            } else {
                airport.weather.temperatureFormat = TemperatureFormat.CELSIUS
            }

            val suffixTempFormat = if(airport.weather.temperatureFormat == TemperatureFormat.CELSIUS) "C" else "F"
            binding.airportTempHigh.text = String.format("%s °", decimalFormat.format(tmax).toString())
            binding.airportTempLow.text = String.format("%s °", decimalFormat.format(tmin).toString())
            binding.airportTemp.text = String.format("%s °%s", decimalFormat.format(temp).toString(), suffixTempFormat)
        }

        // Plays the interstitial first when ads are on; any failure is logged and navigation still
        // happens.
        binding.airportArrivalsBtn.setOnClickListener {
            try {
                if (airport.showIAds) {
                    (activity as MainActivity).playInterstitialAd()
                }
            } catch (ie:Exception){
                logd("Ad play error")
            }

            // The schedule screen gets this same airport object. Replacing main_content with a
            // back-stack entry lets Back return here.
            val schedules = Schedules.newInstance("arrival")
            schedules.airport = airport

            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.main_content, schedules, "FRAGMENT_SCHEDULES_TAG")
                .addToBackStack(null)
                .commit()
        }

        binding.airportDeparturesBtn.setOnClickListener {
            try {
                if (airport.showIAds) {
                    (activity as MainActivity).playInterstitialAd()
                }
            } catch (ie:Exception){
                logd("Ad play error")
            }

            val schedules = Schedules.newInstance("departure")
            schedules.airport = airport
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.main_content, schedules, "FRAGMENT_SCHEDULES_TAG")
                .addToBackStack(null)
                .commit()
        }
    }

    // Polls every 500ms until the interstitial ad is loaded or the wait runs out
    private fun showDelayedArrDepButtons() {
        // The progress view covers the buttons while the wait runs.
        binding.airportArrDepProgressLayout.visibility = View.VISIBLE

        // Each call schedules exactly one check 500 ms later; the check calls this method again to
        // continue polling.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            // Stops the loop once the view is gone, since `binding` would throw.
            if (this.view == null) {
                return@postDelayed
            }

            // On the 13th unsuccessful check the counter reaches 6500, about 6.5 seconds, and the
            // buttons are revealed without the ad.
            initialAdLoadTime += 500
            if ((activity as MainActivity).isInterstitialAdLoaded()) {
                logd("Ad Loaded.. in $initialAdLoadTime")
                if (this.view != null) {
                    binding.airportArrDepProgressLayout.visibility = View.GONE
                    binding.airportArrDepLayout.visibility = View.VISIBLE
                }
            } else {
                logd("Ad Not Loaded yet .. $initialAdLoadTime secs passed.")
                if (initialAdLoadTime >= 6500) {
                    logd("Loading content after  5500 secs")
                    if (this.view != null) {
                        binding.airportArrDepProgressLayout.visibility = View.GONE
                        binding.airportArrDepLayout.visibility = View.VISIBLE
                        // Resets the counter so a later wait starts again from zero.
                        initialAdLoadTime = 0
                    }
                } else if (this.view != null) {
                    showDelayedArrDepButtons()
                }
            }
        }, 500)
    }

    /* Overrides */
    override fun subMenuSelected(item: SubLink) {
        // Routes a tapped tile to its action; types with no branch do nothing.
        when (item.type) {
            SubLinkType.PHONE -> {
                openDialer(requireContext(), airport.phone)
            }

            SubLinkType.NEXTFLIGHT -> {
                loadNextFlight()
            }

            SubLinkType.RADAR -> {
                loadSkyRadar()
            }

            SubLinkType.BOOKFLIGHTS -> {
                showGetOffers()
            }

            SubLinkType.TOPDESTINATIONS -> {
                showTopDestinations()
            }

            SubLinkType.EXPLORE -> {
                showExplore()
            }

            SubLinkType.FOODSHOPS -> {
                showBrowser(airport.foodshops_url)
            }

            SubLinkType.LOUNGES -> {
                showBrowser(airport.lounges_url)
            }

            SubLinkType.ADDFLIGHTTRIP -> {
                showNewFlightTrip()
            }

            SubLinkType.NEWPACKINGLIST -> {
                showNewPackingList()
            }

            SubLinkType.DIRECTIONS -> {
                // Builds an HTTPS maps directions address with api=1 and the destination "<IATA>
                // airport", for example "LHE airport". The empty path segment adds a trailing
                // slash after "dir".
                val builtUri = Uri.Builder()
                builtUri.scheme("https")
                    .authority("www.google.com")
                    .appendPath("maps")
                    .appendPath("dir")
                    .appendPath("")
                    .appendQueryParameter("api", "1")
                    .appendQueryParameter("destination", "${airport.iata} airport")

                val urlToLoad = builtUri.build().toString()

                logd(urlToLoad)
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(urlToLoad))
                startActivity(browserIntent)
            }

            SubLinkType.WEBLINK -> {
                showBrowser(airport.url)
            }

            SubLinkType.WIKILINK -> {
                showBrowser(airport.wiki)
            }

            SubLinkType.LOCATIONMAP -> {
                loadAirportMap()
            }

            else -> { }
        }
    }

    /**
     * Shows the stored values as they are, with the suffix taken from the current unit, then looks
     * up the icon for the weather status code.
     */
    private fun showTemperature() {
        val decimalFormat = DecimalFormat("#")
        binding.airportTempHigh.text = "${decimalFormat.format(airport.weather.tempMax)} °"
        binding.airportTempLow.text =  "${decimalFormat.format(airport.weather.tempMin)} °"
        val suffixTempFormat = if(airport.weather.temperatureFormat == TemperatureFormat.CELSIUS) "C" else "F"
        binding.airportTemp.text = "${decimalFormat.format(airport.weather.temp)} °" + "$suffixTempFormat"
        binding.airportTempStatus.text =  airport.weather.title.toUpperCase(Locale.ROOT)
        var weatherIcon = ""
        // An unknown status code leaves the bare "ic_wi_" name, for which getIdentifier returns 0.
        if (weatherIcons.has(airport.weather.statusCode)) {
            weatherIcon = weatherIcons.getJSONObject(airport.weather.statusCode).getString("icon")
        }

        val img = "ic_wi_$weatherIcon"
        binding.airportTempIcon.setImageResource(
            resources.getIdentifier(img,
                "drawable", context?.packageName)
        )
    }


    @SuppressLint("SetTextI18n")
    private fun setRoundClock() {
        try {
            if (view == null) {
                return
            }

            if ((activity as MainActivity).isTimeFormat24Hr) {
                binding.airportTimeText.text = time24Formatter.format(ZonedDateTime.now()).uppercase(Locale.ROOT)
            } else {
                binding.airportTimeText.text = time12Formatter.format(ZonedDateTime.now()).uppercase(Locale.ROOT)
            }
            binding.airportDateText.text = dateFormatter.format(ZonedDateTime.now()).uppercase(Locale.ROOT)
        } catch (ex : Exception) {
        }
    }

    private fun updateClock() {

        // The runnable updates the clock and then calls updateClock again, forming a chain with
        // one tick per second.
        val myRunnable = Runnable {
            setRoundClock()
            updateClock()
        }

        // Ticks are scheduled only while shouldUpdateClock is true.
        if (shouldUpdateClock) {
            handler.postDelayed(myRunnable, 1000)
        } else {
            handler.removeCallbacks(myRunnable)
        }
    }

    private fun loadAirportMap () {
        val intent = Intent(activity, MapsActivity::class.java)
        // Coordinates are passed as strings under "lat" and "long".
        intent.putExtra("lat", airport.city.location.latitude.toString())
        intent.putExtra("long", airport.city.location.longitude.toString())
        intent.putExtra("title", airport.title)
        try {
            // Without a handling activity the tap does nothing.
            startActivity(intent)
        } catch (actnfe: ActivityNotFoundException) {
        }
    }

    private fun loadNextFlight() {
        val nextFlightFragment =  NextFlightFragment.newInstance()
        // The origin is built from the current airport's code, ICAO, title and city.
        nextFlightFragment.origin = AirportInfo(airport.iata)
        nextFlightFragment.origin.icao = airport.icao
        nextFlightFragment.origin.title = airport.title
        nextFlightFragment.origin.city = airport.city

        requireActivity().supportFragmentManager
            .beginTransaction()
            .replace(R.id.main_content, nextFlightFragment, "FRAGMENT_NEXTFLIGHT_TAG")
            .addToBackStack(null)
            .commit()
    }

    private fun loadSkyRadar() {
        val radarMapFragment =  RadarMapFragment.newInstance()
        requireActivity().supportFragmentManager
            .beginTransaction()
            .replace(R.id.main_content, radarMapFragment, "FRAGMENT_RADAR_MAP_TAG")
            .addToBackStack(null)
            .commit()
    }

    private fun showGetOffers() {
        requireActivity().supportFragmentManager
                .beginTransaction()
                .replace(R.id.main_content,  GetOffersHome.newInstance(), "FRAGMENT_GETOFFERS_TAG")
                .addToBackStack(null)
                .commit()
    }

    private fun showTopDestinations() {
        requireActivity().supportFragmentManager
                .beginTransaction()
                .replace(R.id.main_content,  TopDestinations.newInstance(), "FRAGMENT_DESTINATIONS_TAG")
                .addToBackStack(null)
                .commit()
    }

    private fun showExplore() {
        requireActivity().supportFragmentManager
            .beginTransaction()
            .replace(R.id.main_content,  AttractionsList.newInstance(), "FRAGMENT_ATTRACTIONS")
            .addToBackStack(null)
            .commit()

    }

    private fun showNewFlightTrip() {
        val myTripsFragment = MyTripsFragment.newInstance()
        // The flag is set on the new fragment before the transaction is committed.
        myTripsFragment.shouldOpenNewFlightTrip = true
        requireActivity().supportFragmentManager
                .beginTransaction()
                .replace(R.id.main_content, myTripsFragment, "FRAGMENT_MYTRIPS_TAG")
                .addToBackStack(null)
                .commit()
    }

    private fun showNewPackingList() {
        val packingListHome = PackingListHome.newInstance()
        packingListHome.shouldOpenNewList = true
        requireActivity().supportFragmentManager
                .beginTransaction()
                .replace(R.id.main_content, packingListHome, "FRAGMENT_PACKINGLIST_HOME_TAG")
                .addToBackStack(null)
                .commit()
    }

    /**
     * Opens the address with any app that handles ACTION_VIEW.
     */
    private fun showBrowser(url: String) {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(browserIntent)
    }

    /**
     * Retry reruns the whole initAirport decision, not just the fetch.
     */
    fun setupRetry() {
        binding.airportRetryText.setOnClickListener {
            initAirport()
        }
    }

    /**
     * Swaps the loader icon for a warning, shows the retry link, and brings the overlay to the
     * front.
     */
    private fun showNetworkError() {
        binding.airportLoadingRoot.visibility =View.VISIBLE
        Glide.with(requireActivity()).load(R.drawable.ic_warning).into(binding.airportLoaderIcon)
        binding.airportLoadingText.text = getText(R.string.network_unavailable)
        binding.airportRetryText.visibility = View.VISIBLE
        binding.airportHomeDottedMap.visibility = View.INVISIBLE
        binding.airportLoadingRoot.bringToFront()
    }

    /**
     * Same overlay as the error state, but with the travel icon, loading text, and the retry link
     * hidden.
     */
    fun showLoading() {
        binding.airportLoadingRoot.visibility =View.VISIBLE
        Glide.with(requireActivity()).load(R.drawable.ic_travel).into(binding.airportLoaderIcon)
        binding.airportLoadingText.text = getText(R.string.loading_airport)
        binding.airportRetryText.visibility = View.INVISIBLE
        binding.airportHomeDottedMap.visibility = View.INVISIBLE
        binding.airportLoadingRoot.bringToFront()
    }

    /**
     * Resets the overlay text for next time and shows the dotted map again.
     */
    fun hideLoading() {
        binding.airportLoadingRoot.visibility =View.INVISIBLE
        binding.airportLoadingText.text = getText(R.string.loading_airport)
        binding.airportRetryText.visibility = View.INVISIBLE
        binding.airportHomeDottedMap.visibility = View.VISIBLE
    }

    /**
     * Shows the upgrade prompt once, only when more than 3 airport loads are recorded, no prompt
     * was shown before, and MainActivity's Ads flag is true. For example, a count of 4 shows it
     * and a count of 3 does not.
     */
    private fun askForUpgrade() {
        val airportLoaded = prefs.getInt("airport_loaded_count", 0)
        val upgradeAsked = prefs.getBoolean("airport_upgrade_asked", false)
        val MainActivity = activity as MainActivity
         val showAdsForUpgrade = MainActivity.Ads

        if (airportLoaded > 3 && !upgradeAsked && showAdsForUpgrade) {
            // "Yes" logs in the background, starts the remove-ads purchase, and hides the prompt.
            binding.upgradeYes.setOnClickListener {
                doAsync(task = AirportHomeLogUpgradeYesTask)
                (activity as MainActivity).purchaseRemoveAds()
                binding.pleaseUpgradeRoot.visibility = View.GONE
            }

            // "No" hides the prompt and logs the refusal in the background.
            binding.upgradeNo.setOnClickListener {
                binding.pleaseUpgradeRoot.visibility = View.GONE
                doAsync(task = AirportHomeLogUpgradeNoTask)
            }

            binding.pleaseUpgradeRoot.visibility = View.VISIBLE
            binding.pleaseUpgradeRoot.bringToFront()
            // Marks the prompt as shown as soon as it appears, before any answer, so it never
            // appears again even if ignored. apply writes asynchronously.
            val editor = prefs.edit()
            editor.putBoolean("airport_upgrade_asked", true)
            editor.apply()
        } else {
            binding.pleaseUpgradeRoot.visibility = View.GONE
        }
    }
}
