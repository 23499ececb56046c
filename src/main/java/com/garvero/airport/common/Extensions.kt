/*
 * Collects Android helpers used across the app: view-layout callbacks, connectivity checks,
 * intents for the dialer, browser and email, alert-dialog and toast shortcuts, keyboard hiding,
 * and reads of the saved airport from shared preferences. It also turns a FlightSchedule into a
 * JSON string and back; the two functions must agree on keys and date format for a round trip to
 * work. The remaining functions build request URLs for the info host from the shared lang, version
 * and device-type constants plus the caller's arguments. All functions are stateless apart from
 * the preferences file and the Constants values they read.
 */
package com.garvero.airport.common

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.garvero.airport.MainActivity
import com.garvero.airport.R
import com.garvero.airport.common.Constants.DEFAULT_COUNTRY
import com.garvero.airport.common.Constants.DEFAULT_COUNTRY_CODE
import com.garvero.airport.common.Constants.INFO_HOST
import com.garvero.airport.common.Constants.deviceType
import com.garvero.airport.common.Constants.langShort
import com.garvero.airport.common.Constants.version
import com.garvero.airport.common.Constants.versionName

import java.net.URLEncoder

import org.json.JSONObject
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/** This is for adding event to execute when the view gets loaded. */
fun View.waitForLayout(f: () -> Unit) {

    // The listener removes itself on the first global layout pass, so f runs exactly once, even if
    // the view is laid out again later.
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            f()
        }
    })
}

/**
 * Unlike waitForLayout, this keeps listening through layout passes where the view is still 0 wide
 * or 0 high, and runs f once on the first pass with a non-zero size.
 */
fun View.afterMeasured(f: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (measuredWidth > 0 && measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                f()
            }
        }
    })
}

/**
 * The parent is passed as root even when attachToRoot is false, so the inflated view gets this
 * group's layout params without being added to it; the caller adds it.
 */
fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

fun Context.isConnected(): Boolean {
    // Any code other than 0 counts as connected, so a network reporting only a transport not
    // checked below, such as ethernet, reads as not connected.
    return getConnectionType(this) != 0
}
/**
 * The checks run in a fixed order, so when several transports are reported Wi-Fi wins over
 * cellular and cellular over VPN; 3 comes back only when neither of the first two is present.
 */
fun getConnectionType(context: Context): Int {
    var result = 0 // Returns connection type. 0: none; 1: mobile data; 2: wifi; 3: vpn
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    if (cm != null) {
        val capabilities =
            cm.getNetworkCapabilities(cm.activeNetwork)
        // Null capabilities, like a missing connectivity service, leave the result at 0.
        if (capabilities != null) {
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                result = 2
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                result = 1
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                result = 3
            }
        }
    }
    return result
}

fun logd(text: String) {
    // A single fixed tag lets all app debug output be filtered together in logcat.
    Log.d("~AIRPORT_APP", text)
}

fun openDialer(context: Context, num: String) {
    // ACTION_DIAL only opens the dialer with the number filled in and places no call, so no call
    // permission is needed; without a dialer the exception is caught and nothing happens.
    val intent = Intent(Intent.ACTION_DIAL)
    intent.data = Uri.parse("tel:$num")
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // TODO: Handle cases where no phone app is available
    }
}

fun Context.openBrowser(url: String) {
    // There is no catch here, so ActivityNotFoundException reaches the caller when no app can open
    // the URL.
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url)
    startActivity(intent)
}

/**
 * The dialog cannot be dismissed by back or by touching outside, so the block should add at least
 * one button. The block runs after title and message are set and may override them. The dialog is
 * returned unshown; the caller must call show().
 */
fun Context.alert(message: CharSequence = "", title: CharSequence = "", dialogBuilder: AlertDialog.Builder.() -> Unit) : Dialog {
    val builder = AlertDialog.Builder(this)

    builder.setCancelable(false)
    builder.setTitle(title)
    builder.setMessage(message)
    builder.dialogBuilder()
    return builder.create()
}

fun AlertDialog.Builder.okButton(handleClick: (dialogInterface: DialogInterface) -> Unit = {}) {
    // okButton and yesButton both fill the positive slot, and cancelButton and noButton the
    // negative slot; the builder keeps only the last button set for a slot.
    setPositiveButton(android.R.string.ok) { dialog, _ -> handleClick(dialog) }
}

fun AlertDialog.Builder.cancelButton(handleClick: (dialogInterface: DialogInterface) -> Unit = {}) {
    setNegativeButton(android.R.string.cancel) { dialog, _ -> handleClick(dialog) }
}

fun AlertDialog.Builder.yesButton(handleClick : (dialogInterface: DialogInterface) -> Unit = {}) {
    setPositiveButton(context.getString(R.string.yes)) { dialog, _ -> handleClick(dialog)}
}

fun AlertDialog.Builder.noButton(handleClick : (dialogInterface: DialogInterface) -> Unit = {}) {
    setNegativeButton(context.getString(R.string.no)) { dialog, _ -> handleClick(dialog) }
}

/**
 * Each toast is shown at once and also returned, so the caller can cancel it early.
 */
fun Context.toast(message: Int) = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }
fun Context.toast(message: CharSequence) = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }
fun Context.longToast(message: Int) = Toast.makeText(this, message, Toast.LENGTH_LONG).apply { show() }
fun Context.longToast(message: CharSequence) = Toast.makeText(this, message, Toast.LENGTH_LONG).apply { show() }

fun composeEmail(context: Context, addresses: Array<String>, subject: String="") {
    // If no app handles the intent, the exception is caught and the call does nothing.
    val intent = Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("mailto:") // only email apps should handle this
        putExtra(Intent.EXTRA_EMAIL, addresses)
        putExtra(Intent.EXTRA_SUBJECT, subject)
    }
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // TODO: Handle cases where no email app is available
    }
}

fun EditText.showKeyboard() {
    try {
        // Focus is requested first because the soft keyboard is shown for the focused view; any
        // failure is only logged.
        requestFocus();
        val imm : InputMethodManager = context.getSystemService(
            Context.INPUT_METHOD_SERVICE) as InputMethodManager;
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
    } catch (e :Exception) {

        logd("showKeyboard error : " + e)

    }
}

fun EditText.hideKeyboard() {
    try {
        val imm: InputMethodManager = context.getSystemService(
            Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Closing uses this field's window token, so it needs the view to be attached to a window.
        imm.hideSoftInputFromWindow(windowToken, 0);
    }catch (e : Exception ){}

}

fun Fragment.hideKeyboard() {
    try{
        // Uses the fragment's root view and does nothing when the fragment has no view or no
        // activity.
        view?.let { activity?.hideKeyboard(it) }
    }
    catch(e : Exception){ }
}

/**
 * The host is cast to MainActivity; when the fragment sits in another activity, or has none, the
 * exception is caught and logged and the title stays unchanged.
 */
fun Fragment.changeMainActivityTitle(style : AirportTitleStyle, text : String = "", centerText : Boolean = false){
    try {
        (activity as MainActivity).changeTitle(text, style,centerText)
    }catch (e : Exception){
        logd("Error in title change " + e)
    }
}

fun Activity.hideKeyboard() {
    try{
        // When nothing has focus, a new detached View stands in so the call still has a view to
        // pass.
        hideKeyboard(currentFocus ?: View(this))
    }
    catch (e : Exception){}
}

fun Context.hideKeyboard(view: View) {
    try{
        // Every failure here is swallowed, so callers cannot tell whether the keyboard was closed.
        val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    } catch (e : Exception){}
}

fun Context.showSimpleAlert(message : String, title : String){
    // Builds a non-cancelable dialog with just an OK button that only dismisses it, then shows it
    // at once.
    val dialog = this.alert(message, title) {
        okButton { }
    }
    dialog.show()
}

fun Context.currentLoadedIata() : String{
    var s = ""

    // All three readers below use the same preferences file in private mode, so writers must use
    // this exact file name and these keys.
    val sharedPref = getSharedPreferences("com.garvero.airport.prefsfile", Context.MODE_PRIVATE)
    try {
        // getString returns the default when the key is missing, so the result is never null here.
        // A key holding a non-string value throws, which is caught and logged, and "" is returned.
        s = sharedPref.getString("airport_iata", "")!!
    }catch (e : Exception){
        logd(e.toString())
    }
    return s

}

fun Context.currentLoadedCountryCode() : String{
    var s = ""

    val sharedPref = getSharedPreferences("com.garvero.airport.prefsfile", Context.MODE_PRIVATE)
    try {
        // Falls back to DEFAULT_COUNTRY_CODE when nothing is stored; the catch still returns ""
        // and not that default.
        s = sharedPref.getString("airport_countrycode", DEFAULT_COUNTRY_CODE)!!
    }catch (e : Exception){
        logd(e.toString())
    }
    return s

}

fun Context.currentLoadedCountry() : String{
    var s = ""

    val sharedPref = getSharedPreferences("com.garvero.airport.prefsfile", Context.MODE_PRIVATE)
    try {
        // Falls back to DEFAULT_COUNTRY when nothing is stored; on an exception the result is "".
        s = sharedPref.getString("airport_country", DEFAULT_COUNTRY)!!
    }catch (e : Exception){
        logd(e.toString())
    }
    return s

}

fun View.getBitmapFromView(): Bitmap {
    // The view must already have a non-zero width and height, for example inside afterMeasured,
    // because a bitmap cannot be 0 by 0. ARGB_8888 uses 4 bytes per pixel, so a 1080 by 400 view
    // takes 1,728,000 bytes.
    val b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val c = Canvas(b)
    val bgDrawable: Drawable? = background
    if (bgDrawable != null) {

        // The canvas is filled white first so transparent parts of the background and the view
        // come out white, not transparent, in the bitmap.
        c.drawColor(Color.WHITE)
        bgDrawable.draw(c)

    } else c.drawColor(Color.WHITE)
    draw(c)
    return b
}

fun flightScheduleToString(fs : FlightSchedule) : String {
    val json = JSONObject()
    // Writes local date-times with millisecond precision in ISO form, which LocalDateTime.parse in
    // flightScheduleFromString reads back without a formatter.
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")

    json.put("scheduleType",fs.scheduleType)

    //Flight
    json.put("status", fs.status)
    json.put("depIata", fs.depIata)
    json.put("depTitle", fs.depTitle)
    json.put("depTerminal", fs.depTerminal)
    json.put("depGate",  fs.depGate)
    // The scheduled and estimated times for departure and arrival must be non-null, or the !!
    // throws a NullPointerException before any string is returned.
    json.put("depScheduled" , fs.depScheduled!!.format(formatter))
    json.put("depEstimated" , fs.depEstimated!!.format(formatter))
    // org.json drops a key when its value is null, so null string fields are missing from the
    // output and read back as "" by flightScheduleFromString.
    json.put("depActual" , fs.depActual)
    json.put("depEstRunway" , fs.depEstRunway)
    json.put("depActualRunway" , fs.depActualRunway)

    //DEP CITY
    json.put("depCityID" ,  fs.depCity.cityId)
    json.put("depCity" , fs.depCity.city)
    json.put("depState" , fs.depCity.state)
    json.put("depCountry" , fs.depCity.country)
    json.put("depCountryCode" , fs.depCity.countryCode)
    json.put("depLatitude" , fs.depCity.location.latitude)
    json.put("depLongitude" , fs.depCity.location.longitude)
    json.put("depTimezoneID" , fs.depCity.timezoneID)

    //ARR
    json.put("arrIata", fs.arrIata)
    json.put("arrTitle", fs.arrTitle)
    json.put("arrTerminal", fs.arrTerminal)
    json.put("arrGate",  fs.arrGate)
    json.put("arrScheduled" , fs.arrScheduled!!.format(formatter))
    json.put("arrEstimated" , fs.arrEstimated!!.format(formatter))
    json.put("arrActual" , fs.arrActual)
    json.put("arrEstRunway" , fs.arrEstRunway)
    json.put("arrActualRunway" , fs.arrActualRunway)

    //ARR CITY
    json.put("arrCityID" ,  fs.arrCity.cityId)
    json.put("arrCity" , fs.arrCity.city)
    json.put("arrState" , fs.arrCity.state)
    json.put("arrCountry" , fs.arrCity.country)
    json.put("arrCountryCode" , fs.arrCity.countryCode)
    json.put("arrLatitude" , fs.arrCity.location.latitude)
    json.put("arrLongitude" , fs.arrCity.location.longitude)
    json.put("arrTimezoneID" , fs.arrCity.timezoneID)

    //Airline
    json.put("airlineName" , fs.airlineName)
    json.put("airlineIata"  , fs.airlineIata)
    json.put("airlineNumber"  , fs.airlineNumber)
    json.put("airlineIataNumber"  , fs.airlineIataNumber)

    return json.toString()
}

fun flightScheduleFromString(jsonString : String) : FlightSchedule{
    val json = JSONObject(jsonString)

    // scheduleType, depCityID and arrCityID are read with no has() check, so a JSON object missing
    // any of them makes getString throw a JSONException. Every other key is optional.
    var fs = FlightSchedule(json.getString("scheduleType"))

    //Flight
    fs.status = if (json.has("status")) json.getString("status") else ""
    fs.depIata = if (json.has("depIata")) json.getString("depIata") else ""
    fs.depTitle = if (json.has("depTitle")) json.getString("depTitle") else ""
    fs.depTerminal = if (json.has("depTerminal")) json.getString("depTerminal") else ""
    fs.depGate = if (json.has("depGate")) json.getString("depGate") else ""
    if (json.has("depScheduled"))
        fs.depScheduled = LocalDateTime.parse(json.getString("depScheduled"))
    // With no depEstimated key, the estimate copies whatever depScheduled holds at this point, so
    // a schedule saved without an estimate reads back with equal times.
    fs.depEstimated = if (json.has("depEstimated")) LocalDateTime.parse(json.getString("depEstimated")) else fs.depScheduled
    fs.depActual = if (json.has("depActual")) json.getString("depActual") else ""
    fs.depEstRunway = if (json.has("depEstRunway")) json.getString("depEstRunway") else ""
    fs.depActualRunway = if (json.has("depActualRunway")) json.getString("depActualRunway") else ""

    //DEP CITY
    fs.depCity = City(json.getString("depCityID"))
    fs.depCity.city = if (json.has("depCity")) json.getString("depCity") else ""
    fs.depCity.state = if (json.has("depState")) json.getString("depState") else ""
    fs.depCity.country = if (json.has("depCountry")) json.getString("depCountry") else ""
    fs.depCity.countryCode = if (json.has("depCountryCode")) json.getString("depCountryCode") else ""
    // A new Location is created for each city; latitude and longitude are set only when their keys
    // exist and otherwise keep the new object's defaults.
    fs.depCity.location = Location("")
    if (json.has("depLatitude"))
        fs.depCity.location.latitude = json.getString("depLatitude").toDouble()
    if (json.has("depLongitude"))
        fs.depCity.location.longitude = json.getString("depLongitude").toDouble()

    fs.depCity.timezoneID = if (json.has("depTimezoneID"))  json.getString("depTimezoneID") else ""

    //ARR
    fs.arrIata = if (json.has("arrIata")) json.getString("arrIata") else ""
    fs.arrTitle = if (json.has("arrTitle")) json.getString("arrTitle") else ""
    fs.arrTerminal = if (json.has("arrTerminal")) json.getString("arrTerminal") else ""
    fs.arrGate = if (json.has("arrGate")) json.getString("arrGate") else ""
    if (json.has("arrScheduled"))
        fs.arrScheduled = LocalDateTime.parse(json.getString("arrScheduled"))
    // As for departure, a missing arrEstimated falls back to the arrival scheduled time.
    fs.arrEstimated = if (json.has("arrEstimated")) LocalDateTime.parse(json.getString("arrEstimated")) else fs.arrScheduled
    fs.arrActual = if (json.has("arrActual")) json.getString("arrActual") else ""
    fs.arrEstRunway = if (json.has("arrEstRunway")) json.getString("arrEstRunway") else ""
    fs.arrActualRunway = if (json.has("arrActualRunway")) json.getString("arrActualRunway") else ""

    //ARR CITY
    fs.arrCity = City(json.getString("arrCityID"))
    fs.arrCity.city = if (json.has("arrCity")) json.getString("arrCity") else ""
    fs.arrCity.state = if (json.has("arrState")) json.getString("arrState") else ""
    fs.arrCity.country = if (json.has("arrCountry")) json.getString("arrCountry") else ""
    fs.arrCity.countryCode = if (json.has("arrCountryCode")) json.getString("arrCountryCode") else ""
    fs.arrCity.location = Location("")
    if (json.has("arrLatitude"))
        fs.arrCity.location.latitude = json.getString("arrLatitude").toDouble()
    if (json.has("arrLongitude"))
        fs.arrCity.location.longitude = json.getString("arrLongitude").toDouble()

    fs.arrCity.timezoneID = if (json.has("arrTimezoneID")) json.getString("arrTimezoneID") else ""

    //Airline
    fs.airlineName = if (json.has("airlineName")) json.getString("airlineName") else ""
    fs.airlineIata = if (json.has("airlineIata")) json.getString("airlineIata") else ""
    fs.airlineNumber= if (json.has("airlineNumber")) json.getString("airlineNumber") else ""
    fs.airlineIataNumber= if (json.has("airlineIataNumber")) json.getString("airlineIataNumber") else ""

    return fs
}

fun isTablet(context: Context): Boolean {
    // Kotlin binds the infix and tighter than >=, so the masked size is compared. With Android's
    // constants, size LARGE (3) and XLARGE (4) count as a tablet, and SMALL (1) and NORMAL (2) do
    // not.
    return context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
}

fun makeGetAirportURL(iata: String, content : String, airHotelCarList : Boolean = false): String {
    // The boolean becomes y or n in the airhotelcar parameter; true with content "x" ends the URL
    // with content=x&airhotelcar=y.
    val carhotellist = if (airHotelCarList) "y" else "n"
    // This builder and the next three send the version constant as v, while the later builders
    // send versionName.
    return "$INFO_HOST/rpc/v2/getAirport.php?lang=$langShort&v=$version&d=$deviceType&key=$iata&content=$content&airhotelcar=$carhotellist"
}

fun makeUpdateWeather(iata: String): String {
    return "$INFO_HOST/rpc/v2/updateWeather.php?lang=$langShort&v=$version&d=$deviceType&key=$iata"
}
fun makeScheduleURL(iata: String, scheduleType: String): String {
    return "$INFO_HOST/rpc/v2/timetable.php?lang=$langShort&v=$version&d=$deviceType&iata=$iata&type=$scheduleType"
}
fun makeFoodShopsURL(iata: String): String {
    return "$INFO_HOST/rpc/v2/foodshops.php?lang=$langShort&v=$version&d=$deviceType&airport=$iata"
}
fun makeFetchCitiesForClock(searchkey: String): String {
    return "$INFO_HOST/rpc/v2/getv2cities.php?lang=$langShort&v=$versionName&d=$deviceType&key=$searchkey"
}
fun makeUpdateRatesURL(): String {
    return "$INFO_HOST/rpc/v2/getcurrency.php?lang=$langShort&v=$versionName&d=$deviceType&all=yes"
}
fun makeAutoCompleteURL(key: String, type: AutoCompleteType): String {
    // AIRLINE and AIRPORT each get their own endpoint; any other type, including later enum
    // values, falls through to the cities search. The airport search is the only one here not
    // under the v2 path and adds content=listonly.
    if (type == AutoCompleteType.AIRLINE)
        return "$INFO_HOST/rpc/v2/searchairline.php?lang=$langShort&v=$versionName&d=$deviceType&key=$key"
    else if (type == AutoCompleteType.AIRPORT)
        return "$INFO_HOST/rpc/getairportfromcodes.php?lang=$langShort&v=$versionName&d=$deviceType&content=listonly&key=$key"
    else
        return "$INFO_HOST/rpc/v2/getCities.php?lang=$langShort&v=$versionName&d=$deviceType&type=normal&key=$key"
}

fun makesearchScheduleURL(flight: String, flightnumber: String, day: Int, month: Int, year: Int): String {
    // Day, month and year are written as plain integers with no zero padding, so March 5 becomes
    // day=5&month=3.
    return "$INFO_HOST/rpc/v2/flightSchedulev3.php?lang=$langShort&v=$versionName&d=$deviceType&flight=$flight&flightnumber=$flightnumber&day=$day&month=$month&year=$year"
}

fun makeUpdateFlightFromSchedule(dep: String, arr: String, type: String, airlineIata: String, flightNumber: Int): String {
    // The flight number is an Int, so leading zeros are lost: a flight number of 7 is sent as
    // flightNumber=7.
    return "$INFO_HOST/rpc/v2/updateFlightFromSchedule.php?lang=$langShort&v=$versionName" +
            "&d=$deviceType&departureIata=$dep&arrivalIata=$arr" +
            "&type=$type&airlineIata=$airlineIata" +
            "&flightNumber=$flightNumber"
}

fun makeNextFlightURL(fromIata: String, toIata: String, currency: String, locale: String): String {
    // All values go in as path segments after fixed keys, not as a query string, and no lang,
    // version or device parameters are added.
    return "$INFO_HOST/ajax/nextflight/from/$fromIata/to/$toIata/response/json/type/kiwi/currency/$currency/locale/$locale"
}

fun makeUpdateEmergencyContactsURL(): String {
    // The country is always DEFAULT_COUNTRY_CODE, not the country saved by
    // currentLoadedCountryCode.
    return "$INFO_HOST/rpc/v2/contacts.php?lang=$langShort&v=$versionName&d=$deviceType&country=$DEFAULT_COUNTRY_CODE"
}

fun makeGetAttractionsURL(): String {
    return "$INFO_HOST/rpc/v2/attractions.php?lang=$langShort&v=$versionName&d=$deviceType&city_id=7886&iata=LHE"
}

fun makeGetOffersURL(request : KiwiGetOffersSearchParams): String {
    val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
    // departureDate must be set, or the !! throws; dates use day/month/year, for example 05/03/
    // and then the four-digit year.
    var dates = "depart=" + request.departureDate!!.format(formatter)

    // The return date is added only when triptype is exactly "round", and returnDate must then be
    // non-null. The language sent comes from the request's locale, not from langShort.
    if (request.triptype == "round")
        dates = dates + "&return=" + request.returnDate!!.format(formatter)
    return "$INFO_HOST/rpc/v2/getOffers.php?app=LHE&d=$deviceType&from=" +
            "${request.fromIata}&to=${request.toIata}&$dates" +
            "&maxstops=${request.maxStops}&triptype=${request.triptype}&adults=${request.adults}&" +
            "children=${request.children}&infants=${request.infants}&curr=${request.currency}&lang=${request.locale}&" +
            "cabin=${request.cabinClass}&v=$versionName&filter=${request.sort}"
}
fun makeTopDestinationsURL(): String {
    return "$INFO_HOST/rpc/v2/topDestinations.php?lang=$langShort&v=$versionName&d=$deviceType&from=LHE"
}

fun makeLiveFlightsURL(): String {
    return "$INFO_HOST/rpc/v2/liveflights.php?lang=$langShort&v=$versionName&d=$deviceType"
}
fun makeLogNewTripURL(dep: String, arr: String, airline: String, number: String): String {
    return "$INFO_HOST/rpc/v2/lTripRoute.php?app=LHE&lang=$langShort&v=$versionName&d=$deviceType&dep=$dep&arr=$arr&airline=$airline&flight_number=$number"
}
fun makeLogNewHotelTripURL(hotel: String, cityid: String): String {
    // Hotel and car names are form-encoded as UTF-8, so "Grand Hotel" is sent as Grand+Hotel and
    // reserved characters such as & are escaped.
    val encodedHotelQuery = URLEncoder.encode(hotel, "utf-8")
    return "$INFO_HOST/rpc/v2/lTripHotel.php?app=LHE&lang=$langShort&v=$versionName&d=$deviceType&h=$encodedHotelQuery&cid=$cityid"
}

fun makeLogNewCarTripURL(car: String, cityid: String): String {
    val encodedCarQuery = URLEncoder.encode(car, "utf-8")
    return "$INFO_HOST/rpc/v2/lTripCar.php?app=LHE&lang=$langShort&v=$versionName&d=$deviceType&c=$encodedCarQuery&cid=$cityid"
}
fun makeLogNewClockURL(iata: String, cityName: String): String {
    return "$INFO_HOST/rpc/v2/lClock.php?app=LHE&lang=$langShort&v=$versionName&d=$deviceType&iata=$iata&city=$cityName"
}

fun makeLogNewPackingList(): String {
    return "$INFO_HOST/rpc/v2/lPackList.php?app=LHE&lang=$langShort&v=$versionName&d=$deviceType"
}

fun makeLogNextFlightKiwi(from: String, to: String): String {
    return "$INFO_HOST/rpc/v2/lNextFlight.php?app=LHE&lang=$langShort&v=$versionName&d=$deviceType&from=$from&to=$to&k=y"
}

fun makeLogExplorePlaceRequest(place: String): String {
    // Request and share logging hit the same endpoint and differ only in the t parameter, r here
    // and s in makeLogExplorePlaceShare.
    return "$INFO_HOST/rpc/v2/lExplore.php?app=LHE&lang=$langShort&v=$versionName&d=$deviceType&place=$place&t=r"
}

fun makeLogExplorePlaceShare(place: String): String {
    return "$INFO_HOST/rpc/v2/lExplore.php?app=LHE&lang=$langShort&v=$versionName&d=$deviceType&place=$place&t=s"
}

fun makeLogGetOffersKiwi(request : KiwiGetOffersSearchParams): String {
    // Only the airports and trip type are logged here; dates, passengers and currency from the
    // request are left out.
    return "$INFO_HOST/rpc/v2/lGetOffersKiwi.php?app=LHE&lang=$langShort&v=$versionName&d=$deviceType&from=" +
            "${request.fromIata}&to=${request.toIata}&triptype=${request.triptype}"
}

fun makeLogUpgradeURL(result: String): String {
    return "$INFO_HOST/rpc/v2/y.php?result=$result&iata=LHE&lang=$langShort&v=$versionName&d=$deviceType"
}

fun cityPhotoWideURL(city_kiwi_id: String) : String
{
    // The folder is the first character of the id, so an id of "abc_xy" is looked up under folder
    // a. An empty id makes substring throw.
    val folder = city_kiwi_id.substring(0,1)
    return String.format("http://airport-info.example/assets/cities/$folder/%s.jpg", city_kiwi_id)
}

fun cityPhotoSquare(city_kiwi_id: String) : String
{
    // The id fills the %s slot directly with a fixed image size segment, without the
    // first-character folder used by cityPhotoWideURL.
    return String.format("http://images.kiwi.com/photos/385x320/%s.webp", city_kiwi_id)
}
