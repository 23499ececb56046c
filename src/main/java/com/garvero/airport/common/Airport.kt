/*
 * Holds one airport's details, its city, weather, star ratings, arrival and departure timetables
 * and food-shop list, filled from JSON fetched over HTTP and partly cached in SharedPreferences. A
 * caller first tries loadDataFromPrefs, which restores the cached fields only when they were saved
 * under 30 minutes ago, and otherwise calls fetchAirport and then saveDataToPrefs. city, weather
 * and ratings are lateinit and are set only by loadFromPrefs or fetchAirport, so saving,
 * getSchedules and the city part of clearData depend on one of those running first. getSchedules
 * builds a single list that mixes section header entries with flights. Every fetch reads the URL
 * synchronously with readText, blocking the calling thread.
 */
package com.garvero.airport.common

import android.content.SharedPreferences
import android.location.Location
import java.io.IOException
import java.net.URL
import java.util.Date
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class Airport {
    /**
     * These three are lateinit, so reading any of them before loadFromPrefs or fetchAirport has
     * run throws UninitializedPropertyAccessException.
     */
    lateinit var city: City
    lateinit var weather: Weather
    lateinit var ratings: Ratings

    /**
     * Every request URL is built from iata, and clearData leaves it unchanged, so an airport can
     * be refetched after being cleared.
     */
    var iata: String = ""
    var icao: String = ""
    var title: String = ""
    var address: String = ""
    var phone: String = ""
    var email: String = ""
    var url: String = ""
    var facebook: String = ""
    var twitter: String = ""
    var wiki: String = ""
    var wikiExtract: String = ""
    var foundedDate: String = ""
    var passengers: String = ""
    var cargo: String = ""
    var aircrafts = ""
    var hasFoodShops = false
    var hasTimetable = false
    var foodshops_url = ""
    var lounges_url = ""
    var showIAds = true
    /**
     * Set only by getSchedules when it stores a list of the matching type.
     */
    lateinit var arrivalsLastUpdated: LocalTime
    lateinit var departuresLastUpdated: LocalTime

    /**
     * getSchedules replaces these lists with new ones rather than appending to them.
     */
    var arrivals = arrayListOf<FlightSchedule>()
    var departures = arrayListOf<FlightSchedule>()
    var foodShops = arrayListOf<FoodShop>()

    /**
     * Returns true only when the cache is fresh and holds an airport; false means the caller must
     * fetch. A null prefs throws at the !! on the next line. If nothing was ever saved,
     * last_updated is 0, so diff equals the current epoch milliseconds, which is far over the
     * limit, and the method returns false.
     */
    fun loadDataFromPrefs(prefs: SharedPreferences?): Boolean {

        val last_updated = prefs!!.getLong("airport_lastupd", 0)
        // diff is in milliseconds; the limit 30*60000 is 1,800,000 ms, which is 30 minutes.
        val diff = Date().time - last_updated

        // if last update is more than 30 min, update airport.
        if(diff > 30*60000) {
            logd ("Last Updated ($last_updated) Difference is $diff needs update.")
            return false
        }

        logd("load saved.")

        // A fresh timestamp alone is not enough: the IATA key must also exist before the fields
        // are restored.
        if(prefs.contains("airport_iata")) {
            loadFromPrefs(prefs)
            return true
        }

        return false
    }

    /**
     * Reads back the keys written by saveDataToPrefs, so a key renamed on only one side silently
     * restores its default. Arrivals, departures, food shops and the last-updated times are not
     * cached and are left as they are.
     */
    fun loadFromPrefs(prefs: SharedPreferences) {
        iata = prefs.getString("airport_iata","")!!
        icao = prefs.getString("airport_icao","")!!
        title = prefs.getString("airport_title","")!!
        address = prefs.getString("airport_address","")!!
        phone = prefs.getString("airport_phone","")!!
        email = prefs.getString("airport_email","")!!
        url = prefs.getString("airport_url","")!!
        facebook = prefs.getString("airport_facebook","")!!
        twitter = prefs.getString("airport_twitter","")!!
        wiki = prefs.getString("airport_wiki","")!!
        wikiExtract = prefs.getString("airport_wiki_extract","")!!
        foundedDate = prefs.getString("airport_founded","")!!
        passengers = prefs.getString("airport_passengers","")!!
        aircrafts = prefs.getString("airport_aircrafts","")!!
        cargo = prefs.getString("airport_cargo","")!!
        hasFoodShops = prefs.getBoolean("airport_hasfoodshop",false)
        // Defaults to true, which matches the default fetchAirport uses when has_timetable is
        // absent.
        hasTimetable = prefs.getBoolean("airport_hastimetable",true)
        foodshops_url = prefs.getString("airport_foodshops_url", "")!!
        lounges_url = prefs.getString("airport_lounges_url","")!!
        // saveDataToPrefs never writes show_ads, so this is true unless some other code stores
        // that key.
        showIAds = if (prefs.contains("show_ads")) prefs.getBoolean("show_ads",true) else true

        city = City(prefs.getString("airport_cityid","")!!)
        city.city = prefs.getString("airport_city","")!!
        city.state = prefs.getString("airport_state","")!!
        city.country = prefs.getString("airport_country","")!!
        city.countryCode = prefs.getString("airport_countrycode","")!!
        // A new Location with an empty provider name is created to hold the cached coordinates.
        city.location = android.location.Location("")
        // Coordinates were saved as Float, so the restored Double keeps only about seven
        // significant digits of the fetched value.
        city.location.latitude = prefs.getFloat("airport_lat",0.0f).toDouble()
        city.location.longitude = prefs.getFloat("airport_long",0.0f).toDouble()
        city.timezoneID = prefs.getString("airport_timezone","")!!

        ratings = Ratings(iata)
        ratings.oneStarCount = prefs.getInt("airport_rating_1",0)
        ratings.twoStarCount = prefs.getInt("airport_rating_2",0)
        ratings.threeStarCount = prefs.getInt("airport_rating_3",0)
        ratings.fourStarCount = prefs.getInt("airport_rating_4",0)
        ratings.fiveStarCount = prefs.getInt("airport_rating_5",0)

        weather = Weather(iata)
        weather.temp = prefs.getFloat("airport_temp",0.0f).toDouble()
        weather.tempMin = prefs.getFloat("airport_temp_min",0.0f).toDouble()
        weather.tempMax = prefs.getFloat("airport_temp_max",0.0f).toDouble()
        // Only the stored value "c" (or a missing key) gives Celsius; any other string gives
        // Fahrenheit.
        if(prefs.getString("airport_temp_format","c") == "c") {
            weather.temperatureFormat = TemperatureFormat.CELSIUS
        } else {
            weather.temperatureFormat = TemperatureFormat.FAHRENHEIT
        }
        weather.iconID = prefs.getString("airport_temp_icon", "")!!
        weather.statusCode = prefs.getString("airport_temp_code", "")!!
        weather.title = prefs.getString("airport_temp_title", "")!!
        weather.subTitle = prefs.getString("airport_temp_subtitle","")!!

    }

    /**
     * Writes every scalar field plus city, ratings and weather in one editor and always returns
     * true. A null prefs, or city, ratings or weather still uninitialized, throws before anything
     * is written. apply() stores the changes asynchronously. The new timestamp restarts the
     * 30-minute freshness window that loadDataFromPrefs checks.
     */
    fun saveDataToPrefs(prefs: SharedPreferences?) : Boolean {

        with (prefs!!.edit()) {
            putString("airport_iata", iata)
            putString("airport_icao", icao)
            putString("airport_title", title)
            putString("airport_address", address)
            putString("airport_phone",  phone)
            putString("airport_email",  email)
            putString("airport_url",  url)
            putString("airport_facebook",  facebook)
            putString("airport_twitter", twitter)
            putString("airport_wiki", wiki)
            putString("airport_wiki_extract",  wikiExtract)
            putString("airport_founded", foundedDate)
            putString("airport_passengers", passengers)
            putString("airport_aircrafts", aircrafts)
            putString("airport_cargo", cargo)
            putBoolean("airport_hasfoodshop", hasFoodShops)
            putBoolean("airport_hastimetable", hasTimetable)
            putString("airport_foodshops_url", foodshops_url)
            putString("airport_lounges_url", lounges_url)

            putString("airport_cityid", city.cityId)
            putString("airport_city", city.city)
            putString("airport_state", city.state)
            putString("airport_country", city.country)
            putString("airport_countrycode", city.countryCode)
            putFloat("airport_lat", city.location.latitude.toFloat())
            putFloat("airport_long", city.location.longitude.toFloat())
            putString("airport_timezone", city.timezoneID)

            putInt("airport_rating_1", ratings.oneStarCount)
            putInt("airport_rating_2", ratings.twoStarCount)
            putInt("airport_rating_3", ratings.threeStarCount)
            putInt("airport_rating_4", ratings.fourStarCount)
            putInt("airport_rating_5", ratings.fiveStarCount)

            putFloat("airport_temp", weather.temp.toFloat())
            putFloat("airport_temp_min", weather.tempMin.toFloat())
            putFloat("airport_temp_max", weather.tempMax.toFloat())
            // Only two codes are written, "f" or "c", matching the check in loadFromPrefs.
            var tempFormat = if (weather.temperatureFormat == TemperatureFormat.FAHRENHEIT) "f" else "c"
            putString("airport_temp_format", tempFormat)
            putString("airport_temp_icon", weather.iconID)
            putString("airport_temp_code", weather.statusCode)
            putString("airport_temp_title", weather.title)
            putString("airport_temp_subtitle", weather.subTitle)

            putLong("airport_lastupd", Date().time)
            // The count is read from the stored preferences, not from the pending edit, then
            // incremented: a stored 4 is written back as 5.
            var nums = prefs.getInt("airport_loaded_count",0)
            nums++
            logd("Airport loaded $nums times.")
            putInt("airport_loaded_count",nums)
            apply()
        }
        return true
    }

    /**
     * Blanks the descriptive fields but keeps iata. hasTimetable becomes false here, while both
     * loaders default it to true.
     */
    fun clearData() {
        icao = ""
        title = ""
        address = ""
        phone = ""
        email = ""
        url = ""
        facebook = ""
        twitter = ""
        wiki = ""
        wikiExtract = ""
        foundedDate = ""
        passengers = ""
        aircrafts = ""
        cargo = ""
        hasFoodShops = false
        hasTimetable = false
        foodshops_url = ""
        lounges_url = ""

        // If city was never initialized, reading it throws UninitializedPropertyAccessException.
        // The empty catch swallows that, so the lists and timestamps are then left untouched.
        try {
            if (city.isLocationInitialized()) {
                arrivals.clear()
                departures.clear()

                // LocalTime arithmetic wraps around midnight, so 10:00 minus 20 hours is 14:00 on
                // the same clock.
                if (::arrivalsLastUpdated.isInitialized) arrivalsLastUpdated = arrivalsLastUpdated.minusHours(20)
                if (::departuresLastUpdated.isInitialized) departuresLastUpdated = departuresLastUpdated.minusHours(20)
                city.cityId = ""
                city.city = ""
                city.state = ""
                city.country = ""
                city.countryCode = ""
                city.timezoneID = ""
                foodShops.clear()
            }
        } catch (ee:Exception) {

        }
    }

    /**
     * Refreshes only ratings and weather from one JSON object. An empty iata or an empty response
     * body returns with no change. Ratings are replaced only when the response has a "ratings"
     * key, while weather is always rebuilt, with 0.0 or "" for any missing key.
     */
    @Throws(IOException::class, JSONException::class)
    fun updateWeatherAndRating() {
        if(iata == "")
            return

        val o: JSONObject
        val url = URL(makeUpdateWeather(iata))
        val mString = url.readText()
        if(mString == "")
            return
        o = JSONObject(mString)
        setRating(o)
        setWeather(o)
    }

    /** Throws Exception **/
    fun fetchAirport(iata: String) {

        // The response must be a JSON array. Each element overwrites every field, so with several
        // elements the last one wins, and an empty array leaves all fields as they were.
        val url = URL(makeGetAirportURL(iata, "singleairport"))

        val mString = url.readText()

        val a = JSONArray(mString)

        for(index in 0 until a.length()) {
            val o = a.getJSONObject(index)

            // iata is replaced by the response's s_code, or by "" when that key is absent, so it
            // can differ from the parameter that built the URL.
            this.iata = if (o.has("s_code")) o.getString("s_code") else ""
            this.icao = if (o.has("s_icao_code")) o.getString("s_icao_code") else ""
            this.title = if (o.has("s_title")) o.getString("s_title") else ""
            this.address = if (o.has("s_address")) o.getString("s_address") else ""
            // Unlike most fields, phone, email, founded date, passengers, aircrafts and cargo fall
            // back to "-" rather than "".
            this.phone = if (o.has("phone")) o.getString("phone") else "-"
            this.email = if (o.has("s_email")) o.getString("s_email") else "-"
            this.url = if (o.has("s_url")) o.getString("s_url") else ""
            this.facebook = if (o.has("facebook")) o.getString("facebook") else ""
            this.twitter = if (o.has("twitter")) o.getString("twitter") else ""
            this.wiki = if (o.has("wiki")) o.getString("wiki") else ""
            this.wikiExtract = if (o.has("s_wiki_extract")) o.getString("s_wiki_extract") else ""
            this.foundedDate = if (o.has("s_founded_date")) o.getString("s_founded_date") else "-"
            this.passengers = if (o.has("passengers")) o.getString("passengers") else "-"
            this.aircrafts = if (o.has("aircrafts")) o.getString("aircrafts") else "-"
            this.cargo = if (o.has("cargo")) o.getString("cargo") else "-"
            this.hasFoodShops =  if (o.has("hasfoodshoplist")) o.getBoolean("hasfoodshoplist") else false
            this.hasTimetable =  if (o.has("has_timetable")) o.getBoolean("has_timetable") else true
            this.foodshops_url = if (o.has("foodshops_url")) o.getString("foodshops_url") else ""
            this.lounges_url = if (o.has("s_lounge_url")) o.getString("s_lounge_url") else ""

            // s_cityid is read without a has() check, so a missing key throws JSONException and
            // aborts the fetch partway through an element.
            this.city = City(o.getString("s_cityid"))
            this.city.city = if (o.has("s_city")) o.getString("s_city") else ""
            this.city.state = if (o.has("s_state")) o.getString("s_state") else ""
            this.city.country = if (o.has("s_country")) o.getString("s_country") else ""
            this.city.countryCode = if (o.has("s_countrycode")) o.getString("s_countrycode") else ""
            this.city.location = Location("")
            // Coordinates arrive as strings; a non-numeric value throws NumberFormatException.
            this.city.location.latitude = if (o.has("s_latitude")) o.getString("s_latitude").toDouble() else 0.0
            this.city.location.longitude = if (o.has("s_longitude")) o.getString("s_longitude").toDouble() else 0.0
            this.city.timezoneID = if (o.has("s_timezone")) o.getString("s_timezone") else ""

            // Ratings start out fresh here; counts arrive later through updateWeatherAndRating.
            // Weather is read from the same airport object.
            this.ratings = Ratings(this.iata)
            setWeather(o)

        }
    }

    private fun setWeather(o: JSONObject) {
        this.weather = Weather(iata)
        this.weather.temp = if (o.has("temp")) o.getString("temp").toDouble() else 0.0
        this.weather.tempMin = if (o.has("tempMin")) o.getString("tempMin").toDouble() else 0.0
        this.weather.tempMax = if (o.has("tempMax")) o.getString("tempMax").toDouble() else 0.0
        this.weather.temperatureFormat = TemperatureFormat.CELSIUS
        this.weather.iconID = if (o.has("icon")) o.getString("icon") else ""
        this.weather.statusCode = if (o.has("weatherCode")) o.getString("weatherCode") else ""
        this.weather.title = if (o.has("weatherTitle")) o.getString("weatherTitle") else ""
        this.weather.subTitle = if (o.has("weatherDesc")) o.getString("weatherDesc") else ""
    }

    /**
     * Each array element has a "stars" value from "1" to "5" and a "total_rates" count. Other star
     * values are ignored, and for a duplicated star the last count wins. For example,
     * [{"stars":"5","total_rates":"12"}] sets fiveStarCount to 12 and leaves the other counts as
     * the new Ratings object holds them. An empty array sets all five counts to 0.
     */
    private fun setRating(o: JSONObject) {
        if (o.has("ratings")) {
            this.ratings = Ratings(iata)
            val a = o.getJSONArray("ratings")
            val len = a.length()
            if (len <= 0) {
                ratings.oneStarCount = 0
                ratings.twoStarCount = 0
                ratings.threeStarCount = 0
                ratings.fourStarCount = 0
                ratings.fiveStarCount = 0
            } else {
                for (ai in 0 until len) {
                    val o1 = a.getJSONObject(ai)
                    when (o1.getString("stars")) {
                        "1" -> ratings.oneStarCount = o1.getString("total_rates").toInt()
                        "2" -> ratings.twoStarCount = o1.getString("total_rates").toInt()
                        "3" -> ratings.threeStarCount = o1.getString("total_rates").toInt()
                        "4" -> ratings.fourStarCount = o1.getString("total_rates").toInt()
                        "5" -> ratings.fiveStarCount = o1.getString("total_rates").toInt()
                    }
                }
            }
        }
    }

    /** Throws Exception **/
    fun getSchedules(scheduleType: String): Boolean {

        // Collects the IATA codes of remote airports whose city name came back empty, one entry
        // per affected flight, so the same code can repeat. These are reported at the end.
        val errorCities = arrayListOf<String>()

        // Holds the flights in response order, with a header entry (isSection true) placed before
        // each flight that opens a new time section.
        val schedulesSmartList: ArrayList<FlightSchedule> = arrayListOf()
        logd(makeScheduleURL(this.iata, scheduleType))
        val url = URL(makeScheduleURL(this.iata, scheduleType))

        val mString = url.readText()
        // Only the exact text "[]" returns false and keeps the previous list. Any other non-array
        // text throws JSONException from the next parse.
        if(mString == "[]") {
            return false
        }

        val a = JSONArray(mString)

        // Takes the first entry whose scheduleType object has a scheduledTime; sections are
        // measured from that time. first throws NoSuchElementException if no entry qualifies.
        val firstScheduleEntry = (0 until a.length()).map { a.getJSONObject(it) }.first { it.optJSONObject(scheduleType)?.has("scheduledTime") == true }
        val fo = firstScheduleEntry.getJSONObject(scheduleType)
        val ds = fo.getString("scheduledTime")

        // The section length in hours depends on the entry count: up to 100 entries gives 6, 101
        // to 299 gives 3, and 300 or more gives 1. numberOfsections (2, 4 or 12) is only logged.
        var sectionDuration = 6
        if(a.length() > 100 && a.length() < 300) {
            sectionDuration = 3
        }
        if(a.length() >= 300) {
            sectionDuration = 1
        }
        val numberOfsections = 12 / sectionDuration;

        // LocalDateTime.parse needs ISO-8601 local date-time text with no offset, or it throws
        // DateTimeParseException.
        val refDate = LocalDateTime.parse(ds)
        // index is the number of the next section that may open a header; a header opens once a
        // flight is at least index times sectionDuration hours after refDate.
        var index = 0

        logd("Number of entries: " + a.length() + ", Number of Sections : " + numberOfsections)

        for (i in 0 until a.length()) {
            var o = a.getJSONObject(i)
            var flightSch = FlightSchedule(scheduleType)
            flightSch.status = if (o.has("status")) o.getString("status") else ""

            // Endpoint fields are parsed only for entries with a departure object. Such entries
            // must also carry arrival, or getJSONObject throws and the whole method fails.
            if (o.has("departure")) {
                val depO = o.getJSONObject("departure")
                val arrO = o.getJSONObject("arrival")
                flightSch.depIata = if (depO.has("iataCode")) depO.getString("iataCode") else ""
                flightSch.depTitle = if (depO.has("s_title")) depO.getString("s_title") else ""
                flightSch.depTerminal = if (depO.has("terminal")) depO.getString("terminal") else ""
                flightSch.depGate = if (depO.has("gate")) depO.getString("gate") else ""

                if (depO.has("scheduledTime")) {
                    flightSch.depScheduled = LocalDateTime.parse(depO.getString("scheduledTime"))
                }

                // The estimated time falls back to the scheduled time when it is missing or empty.
                // If scheduledTime is also absent, both stay null.
                if (depO.has("estimatedTime") && depO.getString("estimatedTime") != "") {
                    flightSch.depEstimated = LocalDateTime.parse(depO.getString("estimatedTime"))
                } else {
                    flightSch.depEstimated = flightSch.depScheduled
                }

                flightSch.depActual = if (depO.has("actualTime")) depO.getString("actualTime") else ""
                flightSch.depEstRunway = if (depO.has("estimatedRunway")) depO.getString("estimatedRunway") else ""
                flightSch.depActualRunway = if (depO.has("actualRunway")) depO.getString("actualRunway") else ""

                flightSch.arrIata = if (arrO.has("iataCode")) arrO.getString("iataCode") else ""
                flightSch.arrTitle = if (arrO.has("s_title")) arrO.getString("s_title") else ""

                flightSch.arrTerminal = if (arrO.has("terminal")) arrO.getString("terminal") else ""
                flightSch.arrGate = if (arrO.has("gate")) arrO.getString("gate") else ""
                flightSch.arrBaggage = if (arrO.has("baggage")) arrO.getString("baggage") else ""

                if (arrO.has("scheduledTime")) {
                    flightSch.arrScheduled = LocalDateTime.parse(arrO.getString("scheduledTime"))
                }

                if (arrO.has("estimatedTime") && arrO.getString("estimatedTime") != "") {
                    flightSch.arrEstimated = LocalDateTime.parse(arrO.getString("estimatedTime"))
                } else {
                    flightSch.arrEstimated = flightSch.arrScheduled
                }

                flightSch.arrActual = if (arrO.has("actualTime")) arrO.getString("actualTime") else ""
                flightSch.arrEstRunway = if (arrO.has("estimatedRunway")) arrO.getString("estimatedRunway") else ""
                flightSch.arrActualRunway = if (arrO.has("actualRunway")) arrO.getString("actualRunway") else ""

                // ZoneId.of throws for an empty or unknown timezone id, and !! throws when the
                // estimated time is null. The empty catch then leaves the zoned times unset while
                // keeping every field already assigned before the throw.
                try {
                    // For arrivals, the departure side is the remote airport read from JSON, and
                    // the arrival side is filled from this airport's own city and title.
                    if (scheduleType == "arrival") {
                        val cityID: String = if (depO.has("s_cityid")) depO.getString("s_cityid") else ""
                        flightSch.depCity = City(cityID)
                        flightSch.depCity.city = if (depO.has("s_city")) depO.getString("s_city") else ""
                        if (flightSch.depCity.city == "") {
                            errorCities.add (flightSch.depIata)
                        }
                        flightSch.depCity.country = if (depO.has("s_country")) depO.getString("s_country") else ""
                        flightSch.depCity.countryCode = if (depO.has("s_countrycode")) depO.getString("s_countrycode") else ""
                        // A Location is created only when s_latitude is present; otherwise
                        // depCity.location stays as City sets it.
                        if (depO.has("s_latitude")) {
                            flightSch.depCity.location = Location("")
                            if (depO.has("s_latitude"))
                                flightSch.depCity.location.latitude = depO.getString("s_latitude").toDouble()
                            if (depO.has("s_longitude"))
                                flightSch.depCity.location.longitude = depO.getString("s_longitude").toDouble()
                        }

                        flightSch.depCity.timezoneID = if (depO.has("s_timezone")) depO.getString("s_timezone") else ""

                        flightSch.arrCity = City(this.city.cityId)
                        flightSch.arrCity.city = this.city.city
                        flightSch.arrCity.state = this.city.state
                        flightSch.arrCity.country = this.city.country
                        flightSch.arrCity.countryCode = this.city.countryCode
                        // This assigns the same Location object, so every local-side city shares
                        // this.city's location rather than holding a copy.
                        flightSch.arrCity.location = this.city.location
                        flightSch.arrCity.timezoneID = this.city.timezoneID
                        flightSch.arrTitle = this.title

                        flightSch.arrZonedTime = flightSch.arrEstimated!!.atZone(ZoneId.of(flightSch.arrCity.timezoneID))
                        flightSch.depZonedTime = flightSch.depEstimated!!.atZone(ZoneId.of(flightSch.depCity.timezoneID))

                    } else {
                        flightSch.depCity = City(this.city.cityId)
                        flightSch.depCity.city = this.city.city
                        flightSch.depCity.state = this.city.state
                        flightSch.depCity.country = this.city.country
                        flightSch.depCity.countryCode = this.city.countryCode
                        flightSch.depCity.location = this.city.location
                        flightSch.depCity.timezoneID = this.city.timezoneID
                        flightSch.depTitle = this.title

                        var cityID: String = if (arrO.has("s_cityid")) arrO.getString("s_cityid") else ""
                        flightSch.arrCity = City(cityID)
                        flightSch.arrCity.city = if (arrO.has("s_city")) arrO.getString("s_city") else ""
                        if(flightSch.arrCity.city == "") {
                            errorCities.add (flightSch.arrIata)
                        }
                        flightSch.arrCity.country = if (arrO.has("s_country")) arrO.getString("s_country") else ""
                        flightSch.arrCity.countryCode = if (arrO.has("s_countrycode")) arrO.getString("s_countrycode") else ""

                        if (arrO.has("s_latitude")) {
                            flightSch.arrCity.location = Location("")
                            if (arrO.has("s_latitude"))
                                flightSch.arrCity.location.latitude = arrO.getString("s_latitude").toDouble()
                            if (arrO.has("s_longitude"))
                                flightSch.arrCity.location.longitude = arrO.getString("s_longitude").toDouble()
                        }
                        flightSch.arrCity.timezoneID = if (arrO.has("s_timezone")) arrO.getString("s_timezone") else ""

                        flightSch.arrZonedTime = flightSch.arrEstimated!!.atZone(ZoneId.of(flightSch.arrCity.timezoneID))
                        flightSch.depZonedTime = flightSch.depEstimated!!.atZone(ZoneId.of(flightSch.depCity.timezoneID))

                    }
                } catch (e: Exception) {

                }
            }

            // Missing airline or flight objects are replaced by an empty JSONObject, so the four
            // fields below become "".
            val airlineObject = if (o.has("airline")) o.getJSONObject("airline") else JSONObject()
            val flightObject = if (o.has("flight")) o.getJSONObject("flight") else JSONObject()

            flightSch.airlineName = if (airlineObject.has("name")) airlineObject.getString("name") else ""
            flightSch.airlineIata = if (airlineObject.has("iataCode")) airlineObject.getString("iataCode") else ""
            flightSch.airlineNumber = if (flightObject.has("number")) flightObject.getString("number") else ""
            flightSch.airlineIataNumber = if (flightObject.has("iataNumber")) flightObject.getString("iataNumber") else ""

            // && binds tighter than ||, so the test is the departure estimate for departures and
            // the arrival estimate for every other type. Flights without that estimate get no
            // header but are still added.
            if(scheduleType == "departure" && flightSch.depEstimated != null || scheduleType != "departure" && flightSch.arrEstimated != null) {

                val nextDate : LocalDateTime? = if (scheduleType == "departure") flightSch.depEstimated else flightSch.arrEstimated
                // The offset is in whole seconds and is negative for flights earlier than refDate.
                val diffInSeconds = Duration.between(refDate, nextDate).toMillis() / 1000
                // Example with sectionDuration 3 and index 2: the threshold is 21,600 s. A flight
                // 7 h after refDate (25,200 s) passes, index stays max(2, 25200/10800 = 2) = 2,
                // the section covers 6 h to 9 h, and index becomes 3. A later flight at 13 h sets
                // index to 4, so the empty 9 h to 12 h section gets no header.
                val isWithinSection = diffInSeconds >= (sectionDuration * 60 * 60 * index)

                // i == 0 forces a header before the first entry. If that entry is earlier than
                // refDate, the negative quotient truncates to 0 or below, so index stays 0 and the
                // header starts at refDate.
                if (isWithinSection || i == 0) {
                    var section = FlightSchedule(scheduleType)
                    section.isSection = true
                    index = maxOf(index, (diffInSeconds / (sectionDuration * 60 * 60)).toInt())
                    val secStart = refDate.plusHours((sectionDuration * index).toLong())
                    val secEnd = secStart.plusHours(sectionDuration.toLong())

                    val dateFormat = "MMM dd, HH:mm"
                    var timeFormat = "HH:mm"

                    // When the section ends on another day, the end time also shows the day of the
                    // month, so 22:00 to 01:00 renders as "<month> 05, 22:00  -  06, 01:00".
                    if(secStart.dayOfMonth != secEnd.dayOfMonth) {
                        timeFormat = "dd, HH:mm"
                    } else if(secStart.month != secEnd.month) {
                        timeFormat = dateFormat
                    }

                    // Both patterns are built on each header. Month abbreviations from MMM follow
                    // the device's default locale.
                    val dateFormatter = DateTimeFormatter.ofPattern(dateFormat)
                    val timeFormatter = DateTimeFormatter.ofPattern(timeFormat)

                    section.sectionTitle = secStart.format(dateFormatter) + "  -  " + secEnd.format(timeFormatter)

                    schedulesSmartList.add(section)
                    index++
                }
            }
            schedulesSmartList.add(flightSch)
        }

        // Only "arrival" and "departure" store the list and its time. Any other type builds a
        // list, discards it and still returns true.
        if (scheduleType == "arrival") {
            arrivals = schedulesSmartList
            arrivalsLastUpdated = LocalTime.now()
        } else if (scheduleType == "departure") {
            departures = schedulesSmartList
            departuresLastUpdated = LocalTime.now()
        }

        // Reporting failures are swallowed, so a failed report never changes the returned result.
        try {
            WebportAPI().reportMissingAirports(errorCities)
        } catch (e: Exception) {

        }
        return true
    }

    /** Throws Exception **/
    @Throws(IOException::class, JSONException::class)
    fun fetchFoodShops() : Boolean {

        // Builds the food-shop list from a JSON array. Unlike the schedule lists, foodShops is
        // cleared and refilled in place.
        logd ("Requesting FoodShops${makeFoodShopsURL(iata)}")

        val url = URL(makeFoodShopsURL(iata))

        val mString = url.readText()
        // The list is cleared before the empty check, so a "[]" response leaves it empty and
        // returns false.
        foodShops.clear()

        if(mString == "[]")
            return false

        val jsonFoodArray = JSONArray(mString)

        for (index in 0 until jsonFoodArray.length()) {
            val foodO = jsonFoodArray.getJSONObject(index)
            // Only type "food" gives DINE; any other value, or a missing type, gives SHOP.
            var type = FoodShopTypes.SHOP
            if(foodO.has("type") && foodO.getString("type") == "food")
                type = FoodShopTypes.DINE

            val shopEntry = FoodShop(type)
            shopEntry.name = if(foodO.has("shop_name")) foodO.getString("shop_name") else ""
            shopEntry.location = if(foodO.has("location")) foodO.getString("location") else ""
            shopEntry.displayTag = if(foodO.has("display_tag1")) foodO.getString("display_tag1") else ""
            shopEntry.timing = if(foodO.has("timing")) foodO.getString("timing") else ""
            shopEntry.shopPhone = if(foodO.has("phone")) foodO.getString("phone") else ""
            shopEntry.description = if(foodO.has("desc")) foodO.getString("desc") else ""
            foodShops.add(shopEntry)
        }
        return true
    }
}
