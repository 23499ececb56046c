/*
 * Hosts the app's single screen: a drawer-driven container that swaps content fragments, a toolbar
 * that fragments retitle and recolour, and the ad and in-app purchase setup. onCreate reads the
 * private prefs file for the ad flag and time format, wires the drawer toggle, starts the billing
 * connection, and then either gathers consent through the User Messaging Platform or goes straight
 * to ad initialization. The content view's afterMeasured callback then runs initScreen, which
 * fills shared Constants and shows the home fragment. Drawer selections run 250 ms after the
 * drawer starts closing. A completed remove-ads purchase stores show_ads=false and removes the
 * banner, so later launches skip all ad setup.
 */
package com.garvero.airport

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager
import androidx.preference.PreferenceManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.common.util.ClientLibraryUtils
import com.google.android.material.navigation.NavigationView
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.jakewharton.threetenabp.AndroidThreeTen
import com.garvero.airport.airport.AirportHome
import com.garvero.airport.common.AirportTitleStyle
import com.garvero.airport.common.Attractions
import com.garvero.airport.common.Constants
import com.garvero.airport.common.KiwiCityDestination
import com.garvero.airport.common.RadarFlight
import com.garvero.airport.common.afterMeasured
import com.garvero.airport.common.alert
import com.garvero.airport.common.composeEmail
import com.garvero.airport.common.hideKeyboard
import com.garvero.airport.common.isTablet
import com.garvero.airport.common.logd
import com.garvero.airport.databinding.ActivityMainBinding
import com.garvero.airport.databinding.NavHeaderMainBinding
import com.garvero.airport.explore.AttractionsList
import com.garvero.airport.getoffers.GetOffersHome
import com.garvero.airport.mytrips.MyTripsFragment
import com.garvero.airport.radar.RadarMapFragment
import com.garvero.airport.traveltools.CurrencyFragment
import com.garvero.airport.traveltools.EmergencyContacts
import com.garvero.airport.traveltools.WorldClock
import com.garvero.airport.traveltools.packinglist.PackingListHome
import org.threeten.bp.LocalDateTime
import java.util.concurrent.atomic.AtomicBoolean

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener, FragmentManager.OnBackStackChangedListener, BillingClientStateListener, PurchasesUpdatedListener {

    /**
     * Root view binding; assigned in onCreate before any other code here touches a view.
     */
    private lateinit var binding : ActivityMainBinding

    private var consentForm: ConsentForm? = null
    /**
     * Assigned only inside loadForm, so isPrivacyOptionsRequired may be read only after loadForm
     * has run.
     */
    private lateinit var consentInformation: ConsentInformation
    //Billing client
    private lateinit var prefs: SharedPreferences
    /**
     * Assigned only when Constants.STORE_TYPE is "google"; every billing method below assumes that
     * setup ran.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Filled asynchronously by loadAllSKUs when the product query returns; purchaseRemoveAds wraps
     * its use in a try, so a tap before the query arrives does nothing.
     */
    lateinit var skuAdDetail: ProductDetails

    //Nav header
    private lateinit var navHeaderBinding: NavHeaderMainBinding
    lateinit var toggle: ActionBarDrawerToggle
    /**
     * Mirrors the isTimeFormat24 key in prefs; the nav header switch keeps both in step.
     */
    var isTimeFormat24Hr = true
    /**
     * Read from show_ads in onCreate; a missing key counts as true, and it becomes false in
     * storage once the remove-ads purchase is handled.
     */
    var Ads = true
    /**
     * Guards InitializeAds so the SDK is initialized once per activity, although loadForm can
     * reach InitializeAds from two paths.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    private var TAG: String = "MainActivity"
    var mInterstitialAdmob: InterstitialAd? = null
    var retryAttempt = 0.0

    // True when the user must be offered a way to change the consent choice
    val isPrivacyOptionsRequired: Boolean
        get() = consentInformation.privacyOptionsRequirementStatus ==
                ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    /**
     * Set after AndroidThreeTen.init in onCreate, which must precede any LocalDateTime use.
     */
    lateinit var radarLastUpdated: LocalDateTime

    lateinit var attractions: Attractions

    var cityDestinations: ArrayList<KiwiCityDestination> = ArrayList()
    var radarBirds: ArrayList<RadarFlight> = ArrayList()
    var isAttractionsLoaded = false
    var isDestinationsLoaded = false

    private var handler: Handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // threetenabp must be initialized before LocalDateTime.now() on the next line can resolve
        // the time zone.
        AndroidThreeTen.init(this)
        radarLastUpdated = LocalDateTime.now()
        // Registers this activity's onBackStackChanged; a second, lambda listener is added further
        // down and both run on each change.
        supportFragmentManager.addOnBackStackChangedListener(this)
        // This private file holds show_ads and isTimeFormat24; the IAB TCF consent string is read
        // from the default shared preferences in loadForm instead.
        prefs = getSharedPreferences("com.garvero.airport.prefsfile", Context.MODE_PRIVATE)

        // Billing answers asynchronously, so the Ads value read next reflects only the stored
        // flag; a purchase found later hides the banner through removeAdPermanently.
        setupBillingClient()

        Ads = if (prefs.contains("show_ads")) prefs.getBoolean("show_ads", true) else true

        binding = ActivityMainBinding.inflate(layoutInflater)
        // Header view 0 is the nav header layout; binding it separately gives access to the time
        // format switch and the airport labels.
        navHeaderBinding = NavHeaderMainBinding.bind(binding.navView.getHeaderView(0))

        setContentView(binding.root)

        setSupportActionBar(binding.appToolbar)
        // The toggle ties the toolbar's hamburger icon to the drawer; syncState makes the icon
        // match the drawer's current open or closed state.
        toggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            binding.appToolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        binding.navView.setNavigationItemSelectedListener(this)
        // A null tint list keeps each menu icon in its own colours instead of the theme tint.
        binding.navView.itemIconTintList = null

        // With any entry on the back stack the toolbar shows an up arrow that goes back, and the
        // drawer is locked closed so a swipe cannot open it over a pushed screen; at zero entries
        // the hamburger and drawer are restored and resynced.
        supportFragmentManager.addOnBackStackChangedListener {
            val stackHeight = supportFragmentManager.backStackEntryCount
            if (stackHeight > 0) { // if we have something on the stack (doesn't include the current shown fragment)
                toggle.isDrawerIndicatorEnabled = false
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                toggle.setToolbarNavigationClickListener { onBackPressed() }
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            } else {
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
                toggle.isDrawerIndicatorEnabled = true
                toggle.setToolbarNavigationClickListener(null)
                toggle.syncState()
            }
        }

        logd("Main activity : Should show Ads: " + Ads)

        // On first launch the key is missing, so true is written and used; later launches read the
        // stored value.
        isTimeFormat24Hr = if (prefs.contains("isTimeFormat24")) {
            prefs.getBoolean("isTimeFormat24", true)
        } else {
            prefs.edit().apply{
                putBoolean("isTimeFormat24", true)
            }.apply()
            true
        }

        navHeaderBinding.timeFormatSettings.isChecked = isTimeFormat24Hr
        // The switch writes through to prefs and to isTimeFormat24Hr; nothing here redraws views
        // that already show times.
        navHeaderBinding.timeFormatSettings.setOnCheckedChangeListener { _, isChecked ->
            prefs.edit().apply {
                putBoolean("isTimeFormat24", isChecked)
            }.apply()
            isTimeFormat24Hr = isChecked
        }

        // Three paths: ads with GDPR go through loadForm, ads without GDPR initialize directly,
        // and no ads just removes the banner view.
        if (Ads) {
            if (Constants.GDPR) {
                //Get user Consent
                logd("show gdpr")
                loadForm()
            } else{
                logd("bypass gdpr")
                InitializeAds()
            }
        }
        else {
            try {
                hideAdView()
            }
            catch (ex: Exception) {
                logd("Ads error remove")
            }
        }

        // Constants.scale and initScreen run inside this callback, not directly in onCreate, so
        // the home fragment is loaded from there.
        binding.mainContent.afterMeasured {
            Constants.scale = resources.displayMetrics.density
            initScreen()
        }
    }

    /**
     * The keyboard is dismissed first; when the drawer is open, back only closes it, otherwise
     * normal back handling pops the stack or finishes.
     */
    override fun onBackPressed() {
        try {
            hideKeyboard()
        } catch (_: Exception) {}
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }

    }

    /**
     * Reads the stored IAB purpose consent string: hasFirstPurpose is true only when its first
     * character is '1', so "1011" gives true, "0111" gives false and an empty string gives false.
     */
    private fun loadForm(){

        logd("checking consent")
        val prefm = PreferenceManager.getDefaultSharedPreferences(this)
        var purposeConsents = prefm.getString("IABTCF_PurposeConsents","")
        val hasFirstPurpose = if (purposeConsents?.isEmpty()!!) false else purposeConsents?.first().toString() == "1"

        // Set tag for under age of consent. Here false means users are not under age
        // of consent.
        val params = ConsentRequestParameters
            .Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // The update is asynchronous; on success the form is shown only if required, and ads start
        // in its callback once canRequestAds allows it, while a failure is only logged.
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    this@MainActivity
                ) { loadAndShowError ->
                    // Consent has been gathered.
                    logd(String.format("%s: %s", loadAndShowError?.errorCode, loadAndShowError?.message))
                    val prefs = PreferenceManager.getDefaultSharedPreferences(this@MainActivity)
                    purposeConsents = prefs.getString("IABTCF_PurposeConsents","")
                    if (consentInformation.canRequestAds()) {
                        logd(" --------------------Consent: " + consentInformation.consentStatus)
                        InitializeAds()
                    }
                }
            },
            {  requestConsentError ->
                // Consent gathering failed.
                logd(String.format("%s: %s", requestConsentError.errorCode, requestConsentError.message))
            })

        // Checked right away as well, using consent kept from an earlier session, so returning
        // users get ads without waiting for the update; both paths may call InitializeAds, and the
        // atomic flag stops the second one.
        if (consentInformation.canRequestAds()) {
            InitializeAds()
        }
    }

    /**
     * Runs only while Ads is true and only once; sets the request configuration, starts the SDK,
     * then loads the banner or removes it, and finally requests an interstitial.
     */
    fun InitializeAds(){
        logd("Initializing Admob....")
        if(Ads){
            // Check if initialize function is called once.
            // InitializeAds may get called mulitple times if accept is clicked in the gdpr popup
            if (isMobileAdsInitializeCalled.get()) {
                return
            }
            // Devices in this list receive test ads instead of live ones through the request
            // configuration below.
            var testDeviceIds = ArrayList<String>()
            testDeviceIds.add("E99E5B2276F70139051FD99D3BBDD19C")
            testDeviceIds.add("0D11B38728DDD59B796C9B61B3D751A9")
            testDeviceIds.add("9027F2A3C8940A5E905B49B9EB82EC4C")
            testDeviceIds.add("67980918742B255E60266C2A7EABF40F")
            testDeviceIds.add("802C0067D0364933D467FA1F2F0F651D")
            testDeviceIds.add("0CFCD48074759B64A03327567C35CFB1")
            testDeviceIds.add("BC86D385FDC075B4001DB45859E24AFD")
            testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB")

            var configuration = RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build()

            // Applied before initialize and before any ad load here, so the first requests already
            // carry it.
            MobileAds.setRequestConfiguration(configuration)
            // Initialize the Google Mobile Ads SDK.
            MobileAds.initialize(this) {}
            isMobileAdsInitializeCalled.set(true)

            // When the banner is enabled it is drawn with a software layer and the remove-ads menu
            // item becomes visible; otherwise the banner view is removed and the item hidden.
            if(Constants.SHOWADMOB_BANNER) {
                binding.adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                val adRequest = AdRequest.Builder().build()
                binding.adView.loadAd(adRequest)
                binding.navView.menu.findItem(R.id.nav_remove_ads).isVisible = true
            }
            else{
                hideAdView()
            }
            loadInterstitialAd()
        }
    }

    /**
     * Loads only when nothing is held, so repeated calls while an ad is cached are no-ops;
     * dismissal clears the field and loads the next one, while a load or show failure only clears
     * it, leaving the next call to try again.
     */
    fun loadInterstitialAd(){
        if (Constants.SHOWADMOB_INTERSTITIAL && Ads && mInterstitialAdmob == null) {
            var adRequest = AdRequest.Builder().build()
            InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                adRequest, object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        logd("Interstitial Load Error : " + adError.message)
                        mInterstitialAdmob = null
                    }

                    override fun onAdLoaded(interstitialAd: InterstitialAd) {
                        logd("interstitial Ad was loaded.")
                        mInterstitialAdmob = interstitialAd
                        mInterstitialAdmob?.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                mInterstitialAdmob = null
                                loadInterstitialAd()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                mInterstitialAdmob = null
                            }
                        }
                    }
                })
        }
    }

    /**
     * show does not clear the field; clearing happens in the dismissal or failure callback set in
     * loadInterstitialAd.
     */
    fun playInterstitialAd(){
        if (Ads) {
            if (mInterstitialAdmob != null) {
                mInterstitialAdmob?.show(this)
            } else {
                logd("The interstitial ad wasn't ready yet.")
            }
        }
    }

    /**
     * True only when ads are on and a loaded interstitial is cached.
     */
    fun isInterstitialAdLoaded(): Boolean {
        return (Ads && mInterstitialAdmob != null)
    }

    /**
     * Takes the banner out of its parent layout and hides the remove-ads menu item, so that item
     * is visible only while a banner is present.
     */
    fun hideAdView() {
        binding.theParent.removeView(binding.adView)
        binding.adView.invalidate()
        binding.navView.menu.findItem(R.id.nav_remove_ads).isVisible = false
    }

    /**
     * Fills shared Constants from resources, Build and display metrics, sets the nav header's
     * fonts and texts, picks the device type, and shows the home fragment last.
     */
    private fun initScreen() {
        //Init constants
        Constants.langShort = getString(R.string.lang_short)

        Constants.model = Build.MODEL.toString()
        Constants.version = Build.VERSION.SDK_INT.toString()

        // If the package info lookup fails, Constants.versionName keeps whatever value it had
        // before.
        try {
            val pInfo = ClientLibraryUtils.getPackageInfo(this, packageName)
            Constants.versionName = pInfo!!.versionName
        } catch (ex: Exception) {
        }

        val metrics = resources.displayMetrics
        // Pixels divided by density give dp: a 2400 px tall screen at density 3.0 is 800 dp.
        Constants.dpHeight = metrics.heightPixels / metrics.density
        Constants.dpWidth = metrics.widthPixels  / metrics.density
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        //Init Nav header font
        val customFont = Typeface.createFromAsset(this.applicationContext.assets, "fonts/HelveticaNeueLight.ttf")
        navHeaderBinding.txtDrawerAirportTitle.typeface = customFont
        navHeaderBinding.txtDrawerAirportCity.typeface = customFont
        navHeaderBinding.txtDrawerIata.typeface = customFont

        // The header shows the single-airport frame and hides the all-airports frame, with fixed
        // IATA, title and city text.
        navHeaderBinding.frameCustomAirport.visibility = View.VISIBLE
        navHeaderBinding.frameAllAirport.visibility = View.GONE
        navHeaderBinding.txtDrawerAirportTitle.visibility = View.VISIBLE
        navHeaderBinding.txtDrawerIata.text = "LHE"
        navHeaderBinding.txtDrawerAirportTitle.text = "Allama Iqbal International Airport"
        navHeaderBinding.txtDrawerAirportCity.text = "Lahore, Pakistan"

        //Set device Type
        when {
            // Tablets report "google-t" and everything else "google-p".
            isTablet(this) -> {
                Constants.deviceType = "google-t"
            }
            else -> {
                Constants.deviceType = "google-p"
            }
        }
        loadHomeFragment()
    }

    /**
     * Pops every back stack entry synchronously before replacing, so home becomes the root and the
     * back stack listener unlocks the drawer.
     */
    private fun loadHomeFragment() {
        while (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
        }
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.main_content, AirportHome.newInstance(), "FRAGMENT_AIRPORT_HOME_TAG")
            .commit()
        binding.navView.menu.findItem(R.id.nav_airport).isChecked = true
    }

    /**
     * Like the other drawer loaders, this replaces without adding to the back stack, so the stack
     * stays empty and the drawer stays unlocked; its tag is matched in onBackStackChanged.
     */
    private fun loadPackingListFragment() {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.main_content, PackingListHome.newInstance(), "FRAGMENT_PACKINGLIST_HOME_TAG")
            .commit()
        binding.navView.menu.findItem(R.id.nav_packinglist).isChecked = true
    }

    private fun loadWorldClock() {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.main_content, WorldClock.newInstance(), "FRAGMENT_WORLDCLOCK_TAG")
            .commit()
        binding.navView.menu.findItem(R.id.nav_worldclock).isChecked = true
    }

    private fun loadCurrency() {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.main_content, CurrencyFragment.newInstance(), "FRAGMENT_CURRENCY_TAG")
            .commit()
         binding.navView.menu.findItem(R.id.nav_currency).isChecked = true
    }

    private fun loadGetOffers() {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.main_content, GetOffersHome.newInstance(), "FRAGMENT_GETOFFERS_TAG")
            .commit()
        binding.navView.menu.findItem(R.id.nav_getoffers).isChecked = true
    }

    /**
     * The tag used here is what onBackStackChanged checks before reloading the trips list.
     */
    private fun loadMyTrips() {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.main_content, MyTripsFragment.newInstance(), "FRAGMENT_MYTRIPS_TAG")
            .commit()
        binding.navView.menu.findItem(R.id.nav_mytrips).isChecked = true
    }

    private fun loadSkyRadar() {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.main_content, RadarMapFragment.newInstance(), "FRAGMENT_RADAR_MAP_TAG")
            .commit()
        binding.navView.menu.findItem(R.id.nav_radar).isChecked = true
    }

    private fun loadExplore() {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.main_content, AttractionsList.newInstance(), "FRAGMENT_ATTRACTIONS")
            .commit()
        binding.navView.menu.findItem(R.id.nav_explore).isChecked = true
    }

    private fun loadEmergencyContacts() {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.main_content, EmergencyContacts.newInstance(), "FRAGMENT_EMERGENCY_CONTACT_TAG")
            .commit()
        binding.navView.menu.findItem(R.id.nav_emergency).isChecked = true
    }

    /**
     * The up arrow arrives as android.R.id.home and goes through onBackPressed, which closes the
     * drawer or pops the stack.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        // Handle action bar actions click
        return super.onOptionsItemSelected(item)
    }

    /**
     * Takes the last fragment in the manager's list as the one now shown; when that is the
     * headless fragment tagged by Glide, the one before it is used instead.
     */
    override fun onBackStackChanged() {
        var fragments = supportFragmentManager.fragments
        var fragmentCount = fragments.size
        var currentFragment = fragments.last()
        try {
            if (currentFragment.tag == "com.bumptech.glide.manager") {
                logd("Current Fragment : " + currentFragment.tag)
                if (fragmentCount > 1) {
                    try {
                        currentFragment =
                            supportFragmentManager.fragments[supportFragmentManager.fragments.size - 2]
                        logd("Current Fragment : " + currentFragment.tag)
                    } catch (ex: Exception) {
                    }
                }
            }
        }
        catch (ex: Exception) {}

        //retest of list adapter when fragment appears
        try {
            // When trips or the packing list becomes visible again, its list is reloaded so it
            // reflects changes made on the screen that was popped; a failed cast is ignored.
            if (currentFragment.tag == "FRAGMENT_MYTRIPS_TAG") {
                (currentFragment as MyTripsFragment).reloadList()
            }
            else if (currentFragment.tag == "FRAGMENT_PACKINGLIST_HOME_TAG") {
                (currentFragment as PackingListHome).reloadList()
            }
        }
        catch (ex: Exception) { }
    }

    /**
     * Closes the drawer first and runs the chosen action 250 ms later on a new main-thread
     * handler; returning true marks the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        hideKeyboard()
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        Handler(Looper.getMainLooper()).postDelayed({// This method will be executed once the timer is over

            when (item.itemId) {
                R.id.nav_airport -> loadHomeFragment()
                R.id.nav_packinglist -> loadPackingListFragment()
                R.id.nav_currency -> loadCurrency()
                R.id.nav_worldclock -> loadWorldClock()
                R.id.nav_getoffers -> loadGetOffers()
                R.id.nav_mytrips -> loadMyTrips()
                R.id.nav_explore -> loadExplore()
                R.id.nav_radar -> loadSkyRadar()
                R.id.nav_emergency -> loadEmergencyContacts()

                R.id.nav_rate -> rateApp()
                R.id.nav_share -> shareApp()
                R.id.nav_remove_ads -> purchaseRemoveAds()
                R.id.nav_writeus -> {
                    // A null version name turns into the text "null", so the subject reads like
                    // "[Android] AppName - null".
                    val pInfo = ClientLibraryUtils.getPackageInfo(this, packageName)
                    val versionName = pInfo?.versionName
                    val emailSubject = "[Android] " + getString(R.string.app_name) + " - " + versionName
                    composeEmail(this, arrayOf("feedback@mail.example"), emailSubject)
                }
                // Opens the UMP privacy options form; any error is only logged.
                R.id.consent_options -> {
                    logd("Opening privacy")
                    UserMessagingPlatform.showPrivacyOptionsForm(
                        this
                    ) { formError ->
                        if (formError != null) {
                            //Display your error
                            logd(formError.errorCode.toString())
                        }
                    }
                }
            }
        }, 250)

        return true
    }

    /**
     * Sends the app name, a description and a store link as plain text through a chooser; any
     * failure is swallowed.
     */
    fun shareApp() {
            try {
                val sendIntent = Intent()
                sendIntent.action = Intent.ACTION_SEND
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                val sAux = "\n" + getString(R.string.app_name) + " : " + getString(R.string.airport_info) + "\n\n"
                sendIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    sAux + "https://play.google.com/store/apps/details?id=com.frugalflyer.airport.lhe\n\n"
                )
                startActivity(Intent.createChooser(sendIntent, "choose one"))
            } catch (e: Exception) {  }
    }

    /**
     * Tries the store app's market scheme first; with no app to handle it,
     * ActivityNotFoundException falls to the web URL, and a failure there is not caught.
     */
    fun rateApp(){
        try{
            val uri = Uri.parse("market://details?id=com.frugalflyer.airport.lhe")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
        catch (e:Exception){
            val uri = Uri.parse("http://play.google.com/store/apps/details?id=com.frugalflyer.airport.lhe")
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

    }

    /**
     * An empty text falls back to the default airport name; DEFAULT and ORANGE set the toolbar
     * colour, and any other style leaves the current background.
     */
    fun changeTitle(text: String, airportTitleStyle: AirportTitleStyle, centerText: Boolean = false){

        val title = if (text == "") "Allama Iqbal International Airport" else text
        if(centerText){
            binding.toolbarTitle.gravity = Gravity.CENTER
        }
        else{
            binding.toolbarTitle.gravity = Gravity.CENTER_VERTICAL
        }
        binding.toolbarTitle.text = title
        if(airportTitleStyle == AirportTitleStyle.DEFAULT) binding.appToolbar.background = ColorDrawable(ContextCompat.getColor(this, R.color.airport_home_gradient_start))
        else if(airportTitleStyle == AirportTitleStyle.ORANGE) binding.appToolbar.background = ColorDrawable(ContextCompat.getColor(this, R.color.colorAccentGradientStart))
    }

    /**
     * Billing is set up only for the "google" store type, which leaves billingClient unassigned
     * otherwise.
     */
    private fun setupBillingClient(){
        if(Constants.STORE_TYPE == "google")
            setupGoogleBillingClient()
    }

    /**
     * Pending purchases are enabled and this activity receives purchase updates through
     * onPurchasesUpdated.
     */
    private fun setupGoogleBillingClient(){
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(this).build()

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Once connected, the product details are fetched and earlier purchases are
                // restored.
                if (billingResult.responseCode ==  BillingResponseCode.OK) {
                    loadAllSKUs()
                    checkPurchases()
                }
            }
            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /**
     * Starts the purchase flow for the single product in skuAdDetail; the result arrives in
     * onPurchasesUpdated.
     */
    fun purchaseRemoveAds(){
        try {
            val productDetailsParamsList = mutableListOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(skuAdDetail)
                    .build()
            )

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

            billingClient.launchBillingFlow(this, billingFlowParams)
        }
        catch (ex: Exception){

        }
    }

    /**
     * Queries only Constants.skuList[0] as an in-app product and keeps the details whose id
     * matches.
     */
    private fun loadAllSKUs(){
        if ((billingClient.isReady())) {
            val productList = listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(Constants.skuList[0])
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
            val params = QueryProductDetailsParams.newBuilder().setProductList(productList)
            billingClient.queryProductDetailsAsync(params.build()) { billingResult,  productDetailsList ->
                if (billingResult.responseCode == BillingResponseCode.OK && productDetailsList.isNotEmpty()) {
                    for(skuDetails : ProductDetails in productDetailsList){
                        // Process the result.
                        if(skuDetails.productId == Constants.skuList[0]){
                            skuAdDetail = skuDetails
                        }
                    }
                }
            }
        }
    }

    /**
     * Restores past in-app purchases at startup; the response code is not checked, and every
     * returned purchase goes through handlePurchase.
     */
    fun checkPurchases(){
        try {
            val queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
            billingClient.queryPurchasesAsync(queryPurchasesParams.build()) { _, purchaseList ->
                if(purchaseList.isNotEmpty()) {
                    for(purchases in purchaseList) {
                        handlePurchase(purchases)
                    }
                }
            }
        }
        catch(ex: Exception) {
            logd(ex.toString())
        }
    }

    /**
     * Only the purchase's first product id is checked; a purchased remove-ads item disables ads,
     * while pending purchases are left untouched.
     */
    private fun handlePurchase(purchase: Purchase){
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // Grant entitlement to the user.
            val skuId = purchase.products[0]
            when(skuId){
                Constants.skuList[0] -> removeAdPermanently()
            }
        }
        else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
        }
    }

    /**
     * Present for the interface; startConnection is given its own anonymous listener, so the
     * connection reports to that one and not to these two.
     */
    override fun onBillingServiceDisconnected() {

    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {

    }

    /**
     * Handles the result of launchBillingFlow: purchases not yet in the PURCHASED state are
     * skipped, a match on skuAdDetail disables ads and shows a thank-you alert, and every
     * purchased item is acknowledged.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if( billingResult.responseCode ==  BillingResponseCode.OK && purchases != null){
            for(purchase in purchases){
                if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                    continue
                }
                val skuID = purchase.products[0]
                if (skuID == skuAdDetail.productId) {
                    removeAdPermanently()
                    val str = getString(R.string.shopthankyou)
                    val ttl =  getString(R.string.app_name)
                    alert(str, ttl, PurchaseAlertBuilder).show()
                }
                //Acknowledge here
                val purchaseToken = purchase.purchaseToken
                // Play refunds purchases that stay unacknowledged, so acknowledgement runs for
                // each completed purchase, whatever its product.
                acknowledgePurchase(purchaseToken)
            }

        } else if (billingResult.responseCode == BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user canceling the purchase flow.
        } else {
            // Handle any other error codes.
        }
    }

    /**
     * The acknowledgement result is ignored by the empty callback.
     */
    private fun acknowledgePurchase(purchaseToken: String){
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
        billingClient.acknowledgePurchase(acknowledgePurchaseParams.build()) {  }
    }


    /**
     * Storing show_ads=false makes the next onCreate start with Ads false; hideAdView removes the
     * banner now, and any failure is swallowed.
     */
    private fun removeAdPermanently(){
        try{
            val editor = prefs.edit()
            editor.putBoolean("show_ads", false)
            editor.apply()
            hideAdView()
        } catch (ex: Exception){ }
    }
}
