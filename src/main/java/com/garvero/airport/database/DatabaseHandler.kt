/*
 * Stores the app's local data in one SQLite database at schema version 4 through SQLiteOpenHelper:
 * world clocks, flight trips, hotel and rental car entries, trip packing lists built from
 * templates, and emergency contacts. onCreate builds the full schema and seeds the packing list
 * templates. onUpgrade replays per-version patches that reuse the same helpers, so both paths end
 * with the same tables. No table declares a primary key, so every row is addressed by SQLite's
 * implicit rowid, which queries select explicitly, and child rows keep their parent's rowid as
 * TEXT. Dates and times are stored as ISO-style text so SQLite's date() and datetime() can filter
 * and order them, and the list methods rebuild the common model objects from those columns.
 */
package com.garvero.airport.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.location.Location

import com.garvero.airport.R
import com.garvero.airport.common.AirlineInfo
import com.garvero.airport.common.City
import com.garvero.airport.common.Constants
import com.garvero.airport.common.Contacts
import com.garvero.airport.common.FlightSchedule
import com.garvero.airport.common.MyCarTrip
import com.garvero.airport.common.MyFlightTrip
import com.garvero.airport.common.MyHotelTrip
import com.garvero.airport.common.MyTrip
import com.garvero.airport.common.MyTripsType
import com.garvero.airport.common.PackingList
import com.garvero.airport.common.PackingListCategory
import com.garvero.airport.common.PackingListItem
import com.garvero.airport.common.PackingListItemType
import com.garvero.airport.common.PackingListTemplate
import com.garvero.airport.common.PackingListTemplateCategory
import com.garvero.airport.common.PackingListTemplateItem
import com.garvero.airport.common.PackingListTemplateName
import com.garvero.airport.common.logd

import org.jetbrains.anko.db.transaction
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Passing the database name and version 4 to SQLiteOpenHelper means the framework calls onCreate
 * when the database does not exist yet and onUpgrade when the stored version is lower. ctx is kept
 * because the packing list code reads localized strings from it, both when seeding the templates
 * and when building placeholder rows.
 */
class DatabaseHandler (private val ctx: Context) : SQLiteOpenHelper(ctx, "webport",null,4) {
    /**
     * Holds every table and column name, so the CREATE statements, inserts and queries all use one
     * spelling. Several names are internal so that other classes in the package can build packing
     * list queries against the same tables and columns.
     */
    companion object {
        /**
         * SQLite's implicit row id. None of the tables declare a primary key, so rowid is the only
         * identity a row has. SELECT * does not return it, which is why each query lists rowid
         * explicitly before the star.
         */
        internal val col_rowid = "rowid"
        //General
        private val tbl_worldclock = "worldclock"
        private val col_city = "city"
        private val col_cityIata="cityIata"
        private val col_country="country"
        private val col_countryCode = "countryCode"
        private val col_timezone = "timezone"
        private val col_longitude = "longitude"
        private val col_latitude = "latitude"
        private val col_geoNameId = "geoNameId"
        private val col_isDefault = "isDefault"
        //Flight trips
        private val tbl_flight_trips = "flighttrips"
        /**
         * Departure side of a flight trip. The scheduled and estimated times are local wall-clock
         * text in the sqlDatetimeFormat pattern, meant to be read in the zone stored in
         * depTimezone.
         */
        private val col_depIata = "depIata"
        private val col_depTitle = "depTitle"
        private val col_depTerminal = "depTerminal"
        private val col_depGate = "depGate"
        private val col_depScheduled = "depScheduled"
        private val col_depEstimated = "depEstimated"
        private val col_depCity="depCity"
        private val col_depCityId="depCityId"
        private val col_depState="depState"
        private val col_depCountry="depCountry"
        private val col_depCountryCode="depCountryCode"
        private val col_depLatitude="depLatitude"
        private val col_depLongitude="depLongitude"
        private val col_depTimezone="depTimezone"
        private val col_depDelay = "depDelay"

        /**
         * The arrival side mirrors the departure columns and adds a baggage column. Arrival times
         * are likewise local to the zone stored in arrTimezone.
         */
        private val col_arrIata = "arrIata"
        private val col_arrTitle = "arrTitle"
        private val col_arrTerminal = "arrTerminal"
        private val col_arrGate = "arrGate"
        private val col_arrScheduled = "arrScheduled"
        private val col_arrEstimated = "arrEstimated"
        private val col_arrCityId="arrCityId"
        private val col_arrCity="arrCity"
        private val col_arrState="arrState"
        private val col_arrCountry="arrCountry"
        private val col_arrCountryCode="arrCountryCode"
        private val col_arrLatitude="arrLatitude"
        private val col_arrLongitude="arrLongitude"
        private val col_arrTimezone="arrTimezone"
        private val col_arrDelay = "arrDelay"
        private val col_arrBaggage = "arrBaggage"

        private val col_pnr = "pnr"

        private val col_airlineIata = "airlineIata"
        private val col_airlineIcao="airlineIcao"
        private val col_airlineTitle="airlineTitle"
        /**
         * The Kotlin name says flight number, but the stored column is airlineNumber. Databases
         * already created with this schema use that column name, so changing the string would
         * break reads and writes unless a migration renames the column too.
         */
        private val col_flightNumber="airlineNumber"
        private val col_airlinePhone="airlinePhone"
        private val col_airlineURL="airlineURL"
        private val col_airlineWebcheckin="airlineWebcheckin"

        /**
         * The only BLOB column in the flight table; every other column there is declared TEXT.
         */
        private val col_boardingPass="boardingPassImage"

        /**
         * Local time of the last refresh. addNewFlightTrip and updateFlightTrip write it, and
         * listTrips parses it back with LocalDateTime.parse.
         */
        private val col_lastUpdated="lastUpdated"
        /**
         * UTC copies of the estimated departure and arrival, computed on insert and on update from
         * the local time and the city's zone. listTrips filters and orders flights on these
         * columns because SQLite's datetime('now') is in UTC.
         */
        private val col_depGMTEstimated="depGMTEstimated"
        private val col_arrGMTEstimated="arrGMTEstimated"

        private val col_extra_param1="extra_param1"
        private val col_extra_param2="extra_param2"
        private val col_extra_param3="extra_param3"

        //Apps Settings
        private val tbl_airport_settings = "airport_settings"
        /**
         * A plain key/value table with two TEXT columns and no uniqueness rule on the key.
         */
        private val col_key = "setting_key"
        private val col_value = "setting_value"
        //PackingList
        private val tbl_pl_templates = "pl_templates"
        /**
         * The template tables hold reusable lists, and the trip tables hold per-trip copies of
         * them. Categories and items point at their parent through TEXT columns that hold the
         * parent's rowid.
         */
        private val tbl_pl_template_items = "pl_template_items"
        private val tbl_pl_template_categories = "pl_template_categories"
        internal val tbl_pl_trips = "pl_trips"
        internal val tbl_pl_trip_items = "pl_trip_items"
        internal val tbl_pl_trip_categories = "pl_trip_categories"

        private val col_pl_template_name = "template_name"
        /**
         * Rowid of the parent template, stored as TEXT in both template category rows and template
         * item rows.
         */
        private val col_pl_template_id = "template_id"

        /**
         * The item and category columns are shared between the template and trip tables, so one
         * constant serves both schemas.
         */
        internal val col_pl_item = "item"
        /**
         * Rowid of the owning category, stored as TEXT. For a trip item it is a trip category
         * rowid; for a template item it is a template category rowid.
         */
        internal val col_pl_cat_id = "cat_id"
        internal val col_pl_cat_title = "cat_title"
        /**
         * Stored as TEXT and parsed with toInt on read. A non-numeric value throws, and
         * getPackingList or getTemplate then falls into its catch and returns what it built so
         * far.
         */
        internal val col_pl_display_order = "display_order"
        internal val col_pl_total_qty = "total_qty"

        private val col_pl_trip_name = "trip_name"
        /**
         * Start and end dates use sqliteDateFormat, which date() and datetime() in
         * getPackingListTrips can parse.
         */
        private val col_pl_start_date = "start_date"
        private val col_pl_end_date = "end_date"

        internal val col_pl_trip_id = "trip_id"
        /**
         * The checked and collapsed flags are the strings y and n. Readers treat any value other
         * than y as false.
         */
        internal val col_pl_item_checked = "checked"
        /**
         * Quantity packed so far. New items start at 0, against a total that is either copied from
         * the template or set to 1.
         */
        internal val col_pl_current_qty = "current_qty"

        internal val col_pl_category_collapsed = "collapsed"
        //Emergency Contacts
        private val tbl_ec = "emergency_contacts"
        /**
         * Emergency contacts are grouped by country code. saveEmergencyContacts replaces a whole
         * country at once, and both readers ask only for Constants.DEFAULT_COUNTRY_CODE.
         */
        private val col_ec_code="country_code"
        private val col_ec_title="title"
        private val col_ec_phone1="phone1"
        private val col_ec_phone2="phone2"
        private val col_ec_phone3="phone3"
        private val col_ec_phone4="phone4"
        private val col_ec_phone5="phone5"
        /**
         * Epoch milliseconds stored as text; shouldUpdateContacts compares this value against the
         * current instant.
         */
        private val col_ec_lastupdated="last_updated"
        //Rental Hotel and Rental Cars
        private val tbl_hotel_rental_cars = "tbl_hotel_rental_cars"
        //General
        private val col_hrc_itemid = "itemid"
        /**
         * Hotels and rental cars share one table. entrytype holds the string form of a
         * MyTripsType, and it is the only column listTrips uses to tell the two apart.
         */
        private val col_hrc_title = "title"
        private val col_hrc_city = "city"
        private val col_hrc_state = "state"
        private val col_hrc_country= "country"
        private val col_hrc_countrycode = "countrycode"
        private val col_hrc_lat ="lat"
        private val col_hrc_long ="long"
        private val col_hrc_cityid ="cityid"
        private val col_hrc_tz = "tz"
        /**
         * Local date-times in sqlDatetimeFormat. Hotels store check-in and check-out here, and
         * cars store pickup and drop-off.
         */
        private val col_hrc_startdate = "startdate"
        private val col_hrc_enddate = "enddate"
        private val col_hrc_notes = "notes"
        private val col_hrc_recordno = "recordno"
        private val col_hrc_url = "url"
        private val col_hrc_phone = "phone"
        private val col_hrc_type = "entrytype"
        //Dropoff location for car rental
        private val col_hrc_dropoff_city = "dropoff_city"
        private val col_hrc_dropoff_city_id = "dropoff_cityid"
        private val col_hrc_dropoff_state = "dropoff_state"
        private val col_hrc_dropoff_country = "dropoff_country"
        private val col_hrc_dropoff_countrycode = "dropoff_countrycode"
        private val col_hrc_dropoff_lat = "dropoff_lat"
        private val col_hrc_dropoff_long = "dropoff_long"
        private val col_hrc_dropoff_tz = "dropoff_tz"
        //Personal Notes
        private val tbl_notes = "tbl_notes"
        /**
         * Note rows carry a title, text content and a BLOB; travelNotesPatch creates the table.
         */
        private val col_n_title = "title"
        private val col_n_content = "content"
        private val col_n_blob_content = "blob_content"
        /**
         * Document rows carry both a trip id and a trip type. A rowid alone would be ambiguous,
         * because flight trips and hotel/car entries sit in separate tables whose rowids can
         * coincide.
         */
        private val tbl_docs = "tbl_docs"
        private val col_doc_id = "doc_id"
        private val col_doc_title ="title"
        private val col_doc_trip_id ="trip_id"
        private val col_doc_trip_type ="trip_type"
    }  // End of companion object


    /**
     * ISO date with no time part. LocalDate.parse reads it back, and SQLite's date functions
     * accept it directly.
     */
    val sqliteDateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    /**
     * Local date-time with a T separator and milliseconds; for example, a quarter past two in the
     * afternoon gives a time part of T14:15:00.000. SQLite's datetime() accepts the T form, and
     * LocalDateTime.parse reads the text back without a custom formatter.
     */
    val sqlDatetimeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd\'T\'HH:mm:ss.SSS")


    /**
     * Runs once for a new database and must build the full version 4 schema, because onUpgrade is
     * not called afterwards. Every table that a patch adds must therefore also be created here.
     */
    override fun onCreate(db: SQLiteDatabase) {
        logd("create")
        try {
            // Worldclock rows have no declared key. The implicit rowid returned by listClocks is
            // what delClock later uses to remove a row.
            db.execSQL("CREATE TABLE " + tbl_worldclock + " (" + col_city + " TEXT, " + col_cityIata + " TEXT, " +
                    col_country + " TEXT, " + col_countryCode + " TEXT, " + col_timezone + " TEXT, " +
                    col_latitude + " TEXT, " + col_longitude + " TEXT, " + col_geoNameId + " TEXT, " +
                    col_isDefault + " TEXT)")

            // This statement matches the one in runPatch1to2. That way a fresh database and one
            // upgraded from version 1 end up with the same flight table columns in the same order.
            db.execSQL("CREATE TABLE " + tbl_flight_trips + " (" + col_depIata + " TEXT, " + col_depTitle + " TEXT, " +
                    col_depTerminal + " TEXT, " + col_depGate + " TEXT,  " + col_depScheduled + " TEXT, " + col_depEstimated + " TEXT, " +
                    col_depCity +" TEXT,  "+ col_depCityId+" TEXT, "+col_depState+" TEXT,  "+col_depCountry+" TEXT, "+col_depCountryCode+" TEXT, "+ col_depLatitude + " TEXT, " + col_depLongitude + " TEXT, " +
                    col_depTimezone+" TEXT, " + col_depDelay + " TEXT,  " +
                    col_arrIata + " TEXT,  " + col_arrTitle + " TEXT, " +
                    col_arrTerminal + " TEXT, " + col_arrGate + " TEXT, " + col_arrScheduled + " TEXT, " + col_arrEstimated + " TEXT, " +
                    col_arrCityId+" TEXT, "+ col_arrCity+" TEXT,  "+col_arrState+" TEXT,  "+col_arrCountry+" TEXT, "+col_arrCountryCode+" TEXT,  "+ col_arrLatitude + " TEXT, " + col_arrLongitude + " TEXT, " +
                    col_arrTimezone+" TEXT, " + col_arrDelay + " TEXT, " + col_arrBaggage + " TEXT, " +
                    col_pnr + " TEXT,  " +
                    col_airlineIata + " TEXT, " + col_airlineIcao+" TEXT,  "+col_airlineTitle+" TEXT, " + col_flightNumber + " TEXT, "
                    + col_airlinePhone + " TEXT,  " + col_airlineURL + " TEXT, " + col_airlineWebcheckin + " TEXT, " +
                    col_extra_param1 + " TEXT,  " + col_extra_param2 + " TEXT, " + col_extra_param3 + " TEXT, " +
                    col_boardingPass + " BLOB, " + col_lastUpdated+" TEXT, "+col_depGMTEstimated+" TEXT, "+col_arrGMTEstimated+" TEXT)")

            // Key/value settings table, created the same way as in the 1-to-2 upgrade.
            db.execSQL("CREATE TABLE " + tbl_airport_settings + " (" + col_key + " TEXT, " + col_value + " TEXT)")
            // The patch helpers are shared with onUpgrade. Calling them here gives a fresh install
            // the same packing list tables and seeded templates, contact table, hotel/car table,
            // notes table and docs table that an upgraded install ends with.
            packingListPatch(db)
            emergencyContactsPatch(db)
            hotelRentalCarsPatch(db)
            travelNotesPatch(db)
            travelDocsPatch(db)
        }
        catch (e:Exception) {
            logd("error in create database " + e.toString())
            // Rethrowing lets SQLiteOpenHelper end the transaction it wraps around onCreate
            // without marking it successful. The half-built schema is rolled back and creation
            // runs again on the next open.
            throw e
        }
    }

    /**
     * Receives the stored version and 4, and brings the schema forward one version at a time.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        logd("old Version : " + oldVersion + " , newVersion: " + newVersion)
        // Runs every step from oldVersion up to newVersion minus one, in order. A version 1
        // database opened by this code runs 1to2, 2to3 and 3to4, while a version 3 database runs
        // only 3to4.
        for (version in oldVersion until newVersion) {
            try {
                // Each step is keyed by the version being left. A version with no branch is
                // skipped without error.
                when (version) {
                    1 -> {runPatch1to2(db)}
                    2 -> {runPatch2to3(db)}
                    3 -> {runPatch3to4(db)}
                }
            } catch (e: Exception) {
                logd("Onupgrade error " + e.toString())
                // Rethrowing aborts SQLiteOpenHelper's upgrade transaction, so the stored version
                // stays at oldVersion. Every step is retried on the next open instead of leaving a
                // partly migrated file.
                throw e
            }
        }
    }

    /**
     * Delegates to SQLiteOpenHelper, whose default implementation throws when the stored version
     * is higher than the requested one. Opening a newer database with this code therefore fails
     * instead of reading an unknown schema.
     */
    override fun onDowngrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        super.onDowngrade(db, oldVersion, newVersion)
    }

    /**
     * Inserts one city row and reports whether insert returned a rowid other than -1. The database
     * is closed afterwards, and the next call reopens it through writableDatabase.
     */
    fun addClock(wc: City):Boolean {
        val db = this.writableDatabase
        val cv = ContentValues()
        cv.put(col_city, wc.city)
        cv.put(col_cityIata, wc.cityIata)
        cv.put(col_country, wc.country)
        cv.put(col_countryCode, wc.countryCode)
        cv.put(col_timezone, wc.timezoneID)
        // A city without a location falls back to a blank Location, whose latitude and longitude
        // are both 0.0. The row therefore always has coordinates for listClocks to parse.
        val location = if (wc.isLocationInitialized()) wc.location else Location("")
        cv.put(col_longitude, location.longitude)
        cv.put(col_latitude, location.latitude)
        cv.put(col_geoNameId, wc.geoNameId)
        val i =  db.insert(tbl_worldclock, null, cv)
        db.close()
        return i.toString().toInt() != -1
    }
    /**
     * Deletes one clock by the implicit rowid, passed as a bound argument. The id is the
     * internal_rowid that listClocks filled in.
     */
    fun delClock(rowid: Long): Boolean {
        val db = this.writableDatabase
        val l = db.delete(tbl_worldclock, col_rowid+"=?", arrayOf(rowid.toString()))
        db.close()
        return l != -1
    }

    /**
     * Reads every clock in table order, since there is no ORDER BY. geoNameId is stored by
     * addClock but not copied back into the City here.
     */
    fun listClocks(): ArrayList<City> {
        val worldclockList = ArrayList<City>()
        var clock: City
        val db = this.writableDatabase
        // rowid is named explicitly because the star alone would not return it.
        val query = "SELECT  rowid, * From $tbl_worldclock"
        val cursor = db.rawQuery(query, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    clock = City("")
                    clock.city = cursor.getString(cursor.getColumnIndex(col_city))
                    clock.cityIata=cursor.getString(cursor.getColumnIndex(col_cityIata))
                    clock.country=cursor.getString(cursor.getColumnIndex(col_country))
                    clock.countryCode=cursor.getString(cursor.getColumnIndex(col_countryCode))
                    clock.location = Location("")
                    clock.location.latitude = cursor.getString(cursor.getColumnIndex(col_latitude)).toDouble()
                    clock.location.longitude = cursor.getString(cursor.getColumnIndex(col_longitude)).toDouble()
                    clock.timezoneID = cursor.getString(cursor.getColumnIndex(col_timezone))
                    // getColumnIndexOrThrow is used for the rowid so that a query without that
                    // column fails at once instead of reading column index -1.
                    clock.internal_rowid = cursor.getLong(cursor.getColumnIndexOrThrow(col_rowid))

                    worldclockList.add(clock)
                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        return worldclockList
    }
    //Start of all Trips (FLights, Hotels, RentalCars, etc)
    fun listTrips(isUpcoming: Boolean):ArrayList<MyTrip> {
        // Builds one merged list from three queries: flights, hotels and rental cars. For flights,
        // the WHERE compares the UTC arrival against datetime('now'), which SQLite evaluates in
        // UTC, so a flight counts as upcoming until it has landed. The condition string also
        // carries the ORDER BY on UTC departure, ascending for upcoming and descending for past.
        val upcomingCond=">= datetime('now') ORDER BY datetime("+col_depGMTEstimated+") ASC"
        val pastCond="< datetime  ('now') ORDER BY datetime("+col_depGMTEstimated+") DESC"
        val condString=(if (isUpcoming) upcomingCond else pastCond)
        //Alter condString for hotels and carrental
        val hrcUpcomingCond=">= date('now') ORDER BY date("+col_hrc_startdate+") ASC"
        val hrcPastCond="< date('now') ORDER BY date("+ col_hrc_startdate+") DESC"
        val hrcCondString=(if (isUpcoming) hrcUpcomingCond else hrcPastCond)


        val tripsList=ArrayList<MyTrip>()
        val db = this.writableDatabase
        // The condition string is appended right after the datetime() call, so the comparison and
        // its ORDER BY form one clause.
        val query = "SELECT rowid, * FROM "+tbl_flight_trips+ " where datetime("+col_arrGMTEstimated+") "+condString
        try {
            val cursor = db.rawQuery(query,
                    null)
            if (cursor != null) {
                // moveToFirst returns false for an empty result, so when there are no matching
                // flights the code goes straight on to the hotel query.
                if (cursor.moveToFirst()) {
                    do {
                        var trip = MyTrip()
                        var flightTrip = MyFlightTrip()

                        // The rowid is kept on the MyFlightTrip so that updateFlightTrip and
                        // delFlightTrip can address this row later.
                        flightTrip.rowid=cursor.getLong(cursor.getColumnIndexOrThrow(col_rowid))
                        //Read depCity
                        flightTrip.flightInfo=FlightSchedule("")
                        flightTrip.flightInfo.depIata=cursor.getString(cursor.getColumnIndex(col_depIata))
                        flightTrip.flightInfo.depTitle=cursor.getString(cursor.getColumnIndex(col_depTitle))
                        flightTrip.flightInfo.depTerminal=cursor.getString(cursor.getColumnIndex(col_depTerminal))
                        flightTrip.flightInfo.depGate=cursor.getString(cursor.getColumnIndex(col_depGate))
                        // Times are parsed as a zone-less LocalDateTime. The matching zone is
                        // carried separately in depCity.timezoneID.
                        flightTrip.flightInfo.depScheduled= LocalDateTime.parse(cursor.getString(cursor.getColumnIndex(col_depScheduled)))
                        flightTrip.flightInfo.depEstimated= LocalDateTime.parse(cursor.getString(cursor.getColumnIndex(col_depEstimated)))
                        flightTrip.flightInfo.depCity= City("")
                        flightTrip.flightInfo.depCity.city=cursor.getString(cursor.getColumnIndex(col_depCity))
                        flightTrip.flightInfo.depCity.cityId=cursor.getString(cursor.getColumnIndex(col_depCityId))
                        flightTrip.flightInfo.depCity.state=cursor.getString(cursor.getColumnIndex(col_depState))
                        flightTrip.flightInfo.depCity.country=cursor.getString(cursor.getColumnIndex(col_depCountry))
                        flightTrip.flightInfo.depCity.countryCode=cursor.getString(cursor.getColumnIndex(col_depCountryCode))
                        flightTrip.flightInfo.depCity.location=Location("")
                        flightTrip.flightInfo.depCity.location.latitude=cursor.getString(cursor.getColumnIndex(col_depLatitude)).toDouble()
                        flightTrip.flightInfo.depCity.location.longitude=cursor.getString(cursor.getColumnIndex(col_depLongitude)).toDouble()
                        flightTrip.flightInfo.depCity.timezoneID=cursor.getString(cursor.getColumnIndex(col_depTimezone))

                        flightTrip.flightInfo.arrIata=cursor.getString(cursor.getColumnIndex(col_arrIata))
                        flightTrip.flightInfo.arrTitle=cursor.getString(cursor.getColumnIndex(col_arrTitle))
                        flightTrip.flightInfo.arrTerminal=cursor.getString(cursor.getColumnIndex(col_arrTerminal))
                        flightTrip.flightInfo.arrGate=cursor.getString(cursor.getColumnIndex(col_arrGate))
                        flightTrip.flightInfo.arrBaggage=cursor.getString(cursor.getColumnIndex(col_arrBaggage))
                        flightTrip.flightInfo.arrScheduled= LocalDateTime.parse(cursor.getString(cursor.getColumnIndex(col_arrScheduled)))
                        flightTrip.flightInfo.arrEstimated=LocalDateTime.parse(cursor.getString(cursor.getColumnIndex(col_arrEstimated)))
                        flightTrip.flightInfo.arrCity=City("")
                        flightTrip.flightInfo.arrCity.city=cursor.getString(cursor.getColumnIndex(col_arrCity))
                        flightTrip.flightInfo.arrCity.cityId=cursor.getString(cursor.getColumnIndex(col_arrCityId))
                        flightTrip.flightInfo.arrCity.state=cursor.getString(cursor.getColumnIndex(col_arrState))
                        flightTrip.flightInfo.arrCity.country=cursor.getString(cursor.getColumnIndex(col_arrCountry))
                        flightTrip.flightInfo.arrCity.countryCode=cursor.getString(cursor.getColumnIndex(col_arrCountryCode))
                        flightTrip.flightInfo.arrCity.location=Location("")
                        flightTrip.flightInfo.arrCity.location.latitude=cursor.getString(cursor.getColumnIndex(col_arrLatitude)).toDouble()
                        flightTrip.flightInfo.arrCity.location.longitude=cursor.getString(cursor.getColumnIndex(col_arrLongitude)).toDouble()
                        flightTrip.flightInfo.arrCity.timezoneID=cursor.getString(cursor.getColumnIndex(col_arrTimezone))

                        // AirlineInfo is built from the stored IATA code. That code is then reused
                        // for the logo address and for the flight label below.
                        flightTrip.airlineInfo=AirlineInfo(cursor.getString(cursor.getColumnIndex(col_airlineIata)))
                        flightTrip.airlineInfo.icao=cursor.getString(cursor.getColumnIndex(col_airlineIcao))
                        flightTrip.airlineInfo.title=cursor.getString(cursor.getColumnIndex(col_airlineTitle))
                        flightTrip.airlineInfo.flightNumber=cursor.getString(cursor.getColumnIndex(col_flightNumber))
                        flightTrip.airlineInfo.url=cursor.getString(cursor.getColumnIndex(col_airlineURL))
                        flightTrip.airlineInfo.phone=cursor.getString(cursor.getColumnIndex(col_airlinePhone))
                        flightTrip.airlineInfo.webCheckinUrl=cursor.getString(cursor.getColumnIndex(col_airlineWebcheckin))
                        // The logo address is not stored but derived from the airline IATA code
                        // read above.
                        flightTrip.airlineInfo.logoUrl="https://images.kiwi.com/airlines/128/"+flightTrip.airlineInfo.iata+".png"

                        flightTrip.pnr=cursor.getString(cursor.getColumnIndex(col_pnr))

                        // lastUpdated is parsed like the other times. A null value throws here and
                        // ends the whole listing through the catch at the end.
                        flightTrip.flightInfo.lastUpdated=LocalDateTime.parse(cursor.getString(cursor.getColumnIndex(col_lastUpdated)))

                        // The airline fields are mirrored into flightInfo, so code holding only
                        // the FlightSchedule sees the same airline. The combined label joins the
                        // IATA code and the number with a space; for example, code XY with number
                        // 123 gives XY 123.
                        flightTrip.flightInfo.airlineIata=flightTrip.airlineInfo.iata
                        flightTrip.flightInfo.airlineIataNumber=String.format("%s %s",flightTrip.airlineInfo.iata,flightTrip.airlineInfo.flightNumber)
                        flightTrip.flightInfo.airlineName=flightTrip.airlineInfo.title
                        flightTrip.flightInfo.airlineNumber=flightTrip.airlineInfo.flightNumber

                        trip.trip =flightTrip
                        trip.tripType = MyTripsType.FLIGHT
                        // All trips are later sorted on startDateTime. For a flight this is the
                        // local estimated departure parsed above.
                        trip.startDateTime = flightTrip.flightInfo.depEstimated!!

                        tripsList.add(trip)
                    } while (cursor.moveToNext())
                }
            }
            // The flight cursor is closed before the hotel cursor is opened, so only one cursor is
            // open at a time on this path.
            cursor.close()

            //Hotels
            val hotelQuery = "SELECT rowid, * FROM "+tbl_hotel_rental_cars+ " where " +
                    col_hrc_type+"='"+MyTripsType.HOTEL+"' and datetime("+col_hrc_enddate+") "+hrcCondString

            // The hotel query keeps rows whose entrytype equals the string form of
            // MyTripsType.HOTEL, the value addHotelTrip writes from trip.tripType. A hotel saved
            // with any other type string appears in neither the upcoming nor the past list.
            val hotelCursor = db.rawQuery(hotelQuery, null)
            if (hotelCursor != null) {
                if (hotelCursor.moveToFirst()) {
                    do {
                        var trip = MyTrip()
                        var hotelTrip = MyHotelTrip()

                        hotelTrip.rowid=hotelCursor.getLong(hotelCursor.getColumnIndexOrThrow(col_rowid))
                        hotelTrip.hotelName=hotelCursor.getString(hotelCursor.getColumnIndex(col_hrc_title))
                        //Read city
                        hotelTrip.city= City(hotelCursor.getString(hotelCursor.getColumnIndex(col_hrc_cityid)))
                        hotelTrip.city.city = hotelCursor.getString(hotelCursor.getColumnIndex(col_hrc_city))
                        hotelTrip.city.state = hotelCursor.getString(hotelCursor.getColumnIndex(col_hrc_state))
                        hotelTrip.city.country = hotelCursor.getString(hotelCursor.getColumnIndex(col_hrc_country))
                        hotelTrip.city.countryCode = hotelCursor.getString(hotelCursor.getColumnIndex(col_hrc_countrycode))
                        hotelTrip.city.location=Location("")
                        hotelTrip.city.location.latitude=hotelCursor.getString(hotelCursor.getColumnIndex(col_hrc_lat)).toDouble()
                        hotelTrip.city.location.longitude=hotelCursor.getString(hotelCursor.getColumnIndex(col_hrc_long)).toDouble()

                        // Check-in and check-out were written with sqlDatetimeFormat, so
                        // LocalDateTime.parse reads them back directly.
                        hotelTrip.checkinDate=LocalDateTime.parse(hotelCursor.getString(hotelCursor.getColumnIndex(col_hrc_startdate)))
                        hotelTrip.checkoutDate=LocalDateTime.parse(hotelCursor.getString(hotelCursor.getColumnIndex(col_hrc_enddate)))
                        hotelTrip.notes=hotelCursor.getString(hotelCursor.getColumnIndex(col_hrc_notes))
                        hotelTrip.reservationNo=hotelCursor.getString(hotelCursor.getColumnIndex(col_hrc_recordno))

                        trip.trip = hotelTrip
                        trip.tripType = MyTripsType.HOTEL
                        // Check-in is the sort key for hotels, matching the departure time for
                        // flights.
                        trip.startDateTime = hotelTrip.checkinDate
                        tripsList.add(trip)
                    } while (hotelCursor.moveToNext())
                }
            }
            hotelCursor.close()

            //Car Rentals
            val carrentalQuery = "SELECT rowid, * FROM "+tbl_hotel_rental_cars+ " where " +
                    col_hrc_type+"='"+MyTripsType.RENTALCAR+"' and date("+col_hrc_enddate+") "+hrcCondString

            // Car rentals use date(enddate) where hotels use datetime(enddate). Against
            // date('now') only the drop-off date decides, so a rental ending today compares equal
            // and stays upcoming.
            val carCursor = db.rawQuery(carrentalQuery, null)
            if (carCursor != null) {
                if (carCursor.moveToFirst()) {
                    do {
                        var trip = MyTrip()
                        var carTrip = MyCarTrip()

                        carTrip.rowid=carCursor.getLong(carCursor.getColumnIndexOrThrow(col_rowid))
                        carTrip.carName=carCursor.getString(carCursor.getColumnIndex(col_hrc_title))
                        //Read city
                        carTrip.city= City(carCursor.getString(carCursor.getColumnIndex(col_hrc_cityid)))
                        carTrip.city.city = carCursor.getString(carCursor.getColumnIndex(col_hrc_city))
                        carTrip.city.state = carCursor.getString(carCursor.getColumnIndex(col_hrc_state))
                        carTrip.city.country = carCursor.getString(carCursor.getColumnIndex(col_hrc_country))
                        carTrip.city.countryCode = carCursor.getString(carCursor.getColumnIndex(col_hrc_countrycode))
                        carTrip.city.location=Location("")
                        carTrip.city.location.latitude=carCursor.getString(carCursor.getColumnIndex(col_hrc_lat)).toDouble()
                        carTrip.city.location.longitude=carCursor.getString(carCursor.getColumnIndex(col_hrc_long)).toDouble()

                        carTrip.pickupDate=LocalDateTime.parse(carCursor.getString(carCursor.getColumnIndex(col_hrc_startdate)))
                        carTrip.dropoffDate=LocalDateTime.parse(carCursor.getString(carCursor.getColumnIndex(col_hrc_enddate)))
                        carTrip.notes=carCursor.getString(carCursor.getColumnIndex(col_hrc_notes))
                        carTrip.reservationNo=carCursor.getString(carCursor.getColumnIndex(col_hrc_recordno))

                        trip.trip = carTrip
                        trip.tripType = MyTripsType.RENTALCAR
                        // pickupDate is the sort key for cars, matching check-in for hotels.
                        trip.startDateTime = carTrip.pickupDate
                        tripsList.add(trip)
                    } while (carCursor.moveToNext())
                }
            }
            carCursor.close()

            // Each query ordered only its own rows, so the merged list is sorted again on
            // startDateTime: ascending for upcoming, descending for past. The local times of
            // different trips are compared directly as LocalDateTime values, with no zone applied.
            if (isUpcoming){
                tripsList.sortBy { it.startDateTime }
            }
            else{
                tripsList.sortByDescending { it.startDateTime }
            }
        }
        catch(e:Exception){
            // Any failure, such as a null or malformed time, ends all three reads. The trips
            // collected before the failure are returned without the final sort.
            logd("Error : " + e.toString())
        }
        return tripsList
    }
    /**
     * Inserts a new flight. The estimated times are seeded from the scheduled ones, both in the
     * row and on the passed trip, which is changed in place. The UTC columns are computed from
     * these times, and the departure and arrival timezone IDs must be valid zone IDs, or ZoneId.of
     * throws before anything is inserted.
     */
    fun addNewFlightTrip(trip:MyFlightTrip):Boolean{
        val db = this.writableDatabase
        val dtfmt = DateTimeFormatter.ofPattern("yyyy-MM-dd\'T\'HH:mm:ss.SSS")
        val cv = ContentValues()
        cv.put(col_depIata, trip.flightInfo.depIata)
        cv.put(col_depTitle, trip.flightInfo.depTitle)
        cv.put(col_depTerminal, trip.flightInfo.depTerminal)
        cv.put(col_depGate, trip.flightInfo.depGate)
        cv.put(col_depScheduled, trip.flightInfo.depScheduled!!.format(dtfmt))
        cv.put(col_depEstimated, trip.flightInfo.depScheduled!!.format(dtfmt))
        // This assignment comes before the UTC conversion below, which reads depEstimated with !!.
        // The conversion therefore always uses the scheduled time, even when the caller left the
        // estimate unset.
        trip.flightInfo.depEstimated=trip.flightInfo.depScheduled
        cv.put(col_depCity, trip.flightInfo.depCity.city)
        cv.put(col_depCityId, trip.flightInfo.depCity.cityId)
        cv.put(col_depState, trip.flightInfo.depCity.state)
        cv.put(col_depCountry, trip.flightInfo.depCity.country)
        cv.put(col_depCountryCode, trip.flightInfo.depCity.countryCode)
        cv.put(col_depLatitude, trip.flightInfo.depCity.location.latitude.toString())
        cv.put(col_depLongitude, trip.flightInfo.depCity.location.longitude.toString())
        cv.put(col_depTimezone, trip.flightInfo.depCity.timezoneID)

        cv.put(col_arrIata, trip.flightInfo.arrIata)
        cv.put(col_arrTitle, trip.flightInfo.arrTitle)
        cv.put(col_arrTerminal, trip.flightInfo.arrTerminal)
        cv.put(col_arrGate, trip.flightInfo.arrGate)
        cv.put(col_arrBaggage, trip.flightInfo.arrBaggage)
        cv.put(col_arrScheduled, trip.flightInfo.arrScheduled!!.format(dtfmt))
        // As on the departure side, the arrival estimate is set before the UTC conversion reads
        // it.
        trip.flightInfo.arrEstimated=trip.flightInfo.arrScheduled
        cv.put(col_arrEstimated, trip.flightInfo.arrScheduled!!.format(dtfmt))
        cv.put(col_arrCity, trip.flightInfo.arrCity.city)
        cv.put(col_arrCityId, trip.flightInfo.arrCity.cityId)
        cv.put(col_arrState, trip.flightInfo.arrCity.state)
        cv.put(col_arrCountry, trip.flightInfo.arrCity.country)
        cv.put(col_arrCountryCode, trip.flightInfo.arrCity.countryCode)
        cv.put(col_arrLatitude, trip.flightInfo.arrCity.location.latitude.toString())
        cv.put(col_arrLongitude, trip.flightInfo.arrCity.location.longitude.toString())
        cv.put(col_arrTimezone, trip.flightInfo.arrCity.timezoneID)


        // Local extension that converts a zoned time to the same instant in UTC.
        fun ZonedDateTime.withZoneSameInstantToUTC():ZonedDateTime{
            return this.withZoneSameInstant(ZoneId.of("UTC"))
        }
        // Worked example: a local departure at 10:00 in a zone at UTC+02:00 is tied to that zone
        // and converted to 08:00 UTC. The arrival is converted the same way with the arrival
        // city's zone. These UTC values are what listTrips compares against datetime('now').
        val zonedDepGMTEstimated=ZonedDateTime.of(trip.flightInfo.depEstimated!!, ZoneId.of(trip.flightInfo.depCity.timezoneID)).withZoneSameInstantToUTC()
        val zonedArrGMTEstimated=ZonedDateTime.of(trip.flightInfo.arrEstimated!!, ZoneId.of(trip.flightInfo.arrCity.timezoneID)).withZoneSameInstantToUTC()
        logd("DepEstimated : "+trip.flightInfo.depEstimated!!.format(dtfmt) +", Zoned UTC : "+zonedDepGMTEstimated.format(dtfmt))
        logd("ArrEstimated : "+trip.flightInfo.arrEstimated!!.format(dtfmt) +", Zoned UTC : "+zonedArrGMTEstimated.format(dtfmt))

        // The UTC values use the same pattern as the local times, so SQLite's datetime() parses
        // both alike.
        cv.put(col_depGMTEstimated, zonedDepGMTEstimated.format(dtfmt))
        cv.put(col_arrGMTEstimated, zonedArrGMTEstimated.format(dtfmt))

        cv.put(col_pnr, trip.pnr)

        cv.put(col_airlineIata, trip.airlineInfo.iata)
        cv.put(col_airlineIcao, trip.airlineInfo.icao)
        cv.put(col_airlineTitle, trip.airlineInfo.title)
        cv.put(col_flightNumber, trip.airlineInfo.flightNumber)
        cv.put(col_airlinePhone, trip.airlineInfo.phone)
        cv.put(col_airlineURL, trip.airlineInfo.url)
        cv.put(col_airlineWebcheckin, trip.airlineInfo.webCheckinUrl)

        cv.put(col_extra_param1, "")
        cv.put(col_extra_param2, "")
        cv.put(col_extra_param3, "")

        // Stores a last-updated time 21 minutes before the current local time. updateFlightTrip
        // later writes the plain current time.
        cv.put(col_lastUpdated, LocalDateTime.now().minusMinutes(21).format(dtfmt))
        // insert returns the new rowid or -1. The database is closed after this single write.
        val i =  db.insert(tbl_flight_trips, null, cv)
        db.close()

        return i.toString().toInt() != -1
    }
    /**
     * Refreshes only the fields of an existing flight that can change: terminals, gates, baggage,
     * scheduled and estimated times, the UTC copies and lastUpdated. Route, airline and PNR
     * columns are left as stored. Returns true when at least one row was updated.
     */
    fun updateFlightTrip(trip:MyFlightTrip):Boolean{
        val db = this.writableDatabase

        val cv = ContentValues()
        val dtfmt = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")
        cv.put(col_depTerminal, trip.flightInfo.depTerminal)
        cv.put(col_depGate, trip.flightInfo.depGate)
        cv.put(col_depScheduled, trip.flightInfo.depScheduled!!.format(dtfmt))
        cv.put(col_depEstimated, trip.flightInfo.depEstimated!!.format(dtfmt))

        cv.put(col_arrTerminal, trip.flightInfo.arrTerminal)
        cv.put(col_arrGate, trip.flightInfo.arrGate)
        cv.put(col_arrBaggage, trip.flightInfo.arrBaggage)
        cv.put(col_arrScheduled, trip.flightInfo.arrScheduled!!.format(dtfmt))
        cv.put(col_arrEstimated, trip.flightInfo.arrEstimated!!.format(dtfmt))

        fun ZonedDateTime.withZoneSameInstantToUTC(): ZonedDateTime {
            return this.withZoneSameInstant(ZoneId.of("UTC"))
        }

        // The UTC columns are recomputed from the new estimates and the city zones already on the
        // trip. A delay written into arrEstimated therefore also decides when the flight moves
        // from the upcoming list to the past list.
        val zonedDepGMTEstimated=ZonedDateTime.of(trip.flightInfo.depEstimated!!, ZoneId.of(trip.flightInfo.depCity.timezoneID)).withZoneSameInstantToUTC()
        val zonedArrGMTEstimated=ZonedDateTime.of(trip.flightInfo.arrEstimated!!, ZoneId.of(trip.flightInfo.arrCity.timezoneID)).withZoneSameInstantToUTC()
        logd("DepEstimated : "+trip.flightInfo.depEstimated!!.format(dtfmt) +", Zoned UTC : "+zonedDepGMTEstimated.format(dtfmt))
        logd("ArrEstimated : "+trip.flightInfo.arrEstimated!!.format(dtfmt) +", Zoned UTC : "+zonedArrGMTEstimated.format(dtfmt))

        cv.put(col_depGMTEstimated, zonedDepGMTEstimated.format(dtfmt))
        cv.put(col_arrGMTEstimated, zonedArrGMTEstimated.format(dtfmt))

        // Unlike the insert, the refresh time written here is the plain current local time.
        cv.put(col_lastUpdated, LocalDateTime.now().format(dtfmt))
        // The rowid is concatenated into the WHERE clause. The trip must carry the rowid that
        // listTrips set; otherwise the update matches nothing and returns false.
        val l = db.update(tbl_flight_trips, cv,col_rowid + " = " + trip.rowid,null)
        db.close()
        return l>=1
    }
    /**
     * Deletes one flight row by its rowid, passed as a bound argument.
     */
    fun delFlightTrip(rowid: Long): Boolean {
        val db = this.writableDatabase
        val l = db.delete(tbl_flight_trips, col_rowid+"=?", arrayOf(rowid.toString()))
        db.close()
        return l != -1
    }

    //**********************************************************************************************
    // Hotel trips
    //**********************************************************************************************
    fun addHotelTrip(trip:MyHotelTrip):Boolean{
        // Writes a hotel into the shared hotel/car table. The entrytype column takes
        // trip.tripType, which listTrips compares with MyTripsType.HOTEL. The city timezone, url
        // and phone columns are not filled by this method.
        val db = this.writableDatabase
        val cv = ContentValues()
        cv.put(col_hrc_title, trip.hotelName)
        cv.put(col_hrc_cityid, trip.city.cityId)
        cv.put(col_hrc_city, trip.city.city)
        cv.put(col_hrc_state, trip.city.state)
        cv.put(col_hrc_country, trip.city.country)
        cv.put(col_hrc_countrycode, trip.city.countryCode)
        cv.put(col_hrc_lat, trip.city.location.latitude)
        cv.put(col_hrc_long, trip.city.location.longitude)
        // Dates use sqlDatetimeFormat so that datetime() and date() in listTrips can parse them.
        cv.put(col_hrc_startdate, trip.checkinDate.format(sqlDatetimeFormat))
        cv.put(col_hrc_enddate, trip.checkoutDate.format(sqlDatetimeFormat))
        cv.put(col_hrc_recordno, trip.reservationNo)
        cv.put(col_hrc_notes, trip.notes)
        cv.put(col_hrc_type, trip.tripType.toString())

        // Returns true when insert gave a rowid other than -1; the database is closed after the
        // write.
        val i =  db.insert(tbl_hotel_rental_cars, null, cv)
        db.close()
        return i.toString().toInt() != -1
    }
    /**
     * Hotels and cars share one table and its rowid sequence, so this delete matches by rowid
     * alone. It is the same statement as delCarTrip, and either one removes the row.
     */
    fun delHotelTrip(rowid: Long): Boolean {
        val db = this.writableDatabase
        val l = db.delete(tbl_hotel_rental_cars, col_rowid+"=?", arrayOf(rowid.toString()))
        db.close()
        return l != -1
    }

    //**********************************************************************************************
    // Car rental trips
    //**********************************************************************************************
    fun addCarTrip(trip:MyCarTrip):Boolean{
        // Same layout as addHotelTrip: the car name goes into title, and the pickup and drop-off
        // times into startdate and enddate. trip.tripType must give the MyTripsType.RENTALCAR
        // string, or listTrips will not find the row.
        val db = this.writableDatabase
        val cv = ContentValues()
        cv.put(col_hrc_title, trip.carName)
        cv.put(col_hrc_cityid, trip.city.cityId)
        cv.put(col_hrc_city, trip.city.city)
        cv.put(col_hrc_state, trip.city.state)
        cv.put(col_hrc_country, trip.city.country)
        cv.put(col_hrc_countrycode, trip.city.countryCode)
        cv.put(col_hrc_lat, trip.city.location.latitude)
        cv.put(col_hrc_long, trip.city.location.longitude)
        // Pickup and drop-off use the same pattern as hotel dates, so listTrips handles both with
        // one condition string.
        cv.put(col_hrc_startdate, trip.pickupDate.format(sqlDatetimeFormat))
        cv.put(col_hrc_enddate, trip.dropoffDate.format(sqlDatetimeFormat))
        cv.put(col_hrc_recordno, trip.reservationNo)
        cv.put(col_hrc_notes, trip.notes)
        cv.put(col_hrc_type, trip.tripType.toString())

        val i =  db.insert(tbl_hotel_rental_cars, null, cv)
        db.close()
        return i.toString().toInt() != -1
    }
    /**
     * Deletes from the shared hotel/car table by rowid.
     */
    fun delCarTrip(rowid: Long): Boolean {
        val db = this.writableDatabase
        val l = db.delete(tbl_hotel_rental_cars, col_rowid+"=?", arrayOf(rowid.toString()))
        db.close()
        return l != -1
    }

    //********************************************************************************************************
    //Start of packing list section
    //********************************************************************************************************
    fun addPackingListTrip(tripName:String,startDate:LocalDate, endDate:LocalDate,templateID:String):Boolean{
        // Creates a trip packing list from a template. It loads the template first, then inserts
        // the trip row and copies each template category, with the items of that category, into
        // the trip tables.
        val db = this.writableDatabase
        val cv=ContentValues()
        // getTemplate runs before the transaction starts. An unknown templateID yields a template
        // with no categories, so only the trip row is written.
        var template=getTemplate(templateID)
        cv.put(col_pl_trip_name, tripName)
        // Dates are stored as plain ISO dates, which getPackingListTrips compares through
        // datetime().
        cv.put(col_pl_start_date, sqliteDateFormat.format(startDate))
        cv.put(col_pl_end_date, sqliteDateFormat.format(endDate))
        //Copy the template's categories and items into the new trip
        db.transaction {
            // Anko's transaction helper commits the trip, its categories and its items together,
            // so an insert that throws leaves no half-copied list behind. The new trip rowid
            // becomes trip_id on every child row.
            val tripID = db.insert(tbl_pl_trips, null, cv)
            if (tripID != -1L) {
                for (cat in template.categories) {
                    val catCv = ContentValues()
                    // trip_id and cat_id are TEXT columns. The numeric rowids are stored in their
                    // string form, the same form the loaders compare against in quotes.
                    catCv.put(col_pl_trip_id, tripID.toString())
                    catCv.put(col_pl_cat_title, cat.title)
                    // Copied categories start expanded and keep the template's display order.
                    catCv.put(col_pl_category_collapsed, "n")
                    catCv.put(col_pl_display_order, cat.displayOrder.toString())
                    // The new category rowid replaces the template category id on every copied
                    // item, so the items link to the trip's own category.
                    val catID = db.insert(tbl_pl_trip_categories, null, catCv)
                    if (catID != -1L) {
                        for (templateItem in template.items) {
                            // Every template item is checked against every category. Only real
                            // items (LIST_ITEM) whose categoryID equals this template category are
                            // copied, so the headers and placeholders that getTemplate adds are
                            // skipped. For the seeded default template, 6 categories times 98
                            // entries (6 headers, 86 items, 6 placeholders) make 588 checks and 86
                            // item inserts.
                            if (templateItem.type == PackingListItemType.LIST_ITEM && templateItem.categoryID == cat.categoryID) {
                                val itemCv = ContentValues()
                                itemCv.put(col_pl_trip_id, tripID.toString())
                                itemCv.put(col_pl_item, templateItem.title)
                                // Copied items start unchecked with nothing packed: a current
                                // quantity of 0 against the template's total.
                                itemCv.put(col_pl_item_checked, "n")
                                itemCv.put(col_pl_cat_id, catID.toString())
                                itemCv.put(col_pl_total_qty, templateItem.totalQty.toString())
                                itemCv.put(col_pl_current_qty, "0")
                                itemCv.put(col_pl_display_order, templateItem.displayOrder.toString())
                                db.insert(tbl_pl_trip_items, null, itemCv)
                            }
                        }
                    }
                }
            }
        }
        return true
    }
    /**
     * Lists trip packing lists on one side of today. Upcoming lists are ordered by start date,
     * then end date. Past lists are ordered by end date, newest first.
     */
    fun getPackingListTrips(isUpcoming:Boolean=true):ArrayList<PackingList>{
        val packingLists=ArrayList<PackingList>()
        val db = this.writableDatabase
        // LocalDate.now uses the device's default zone. The flight cut-off in listTrips, by
        // contrast, uses SQLite's UTC now.
        val date = LocalDate.now()

        val formatted = sqliteDateFormat.format(date)

        // datetime() turns both today's date and end_date into midnight of their day, so a list
        // ending today compares equal and counts as upcoming. ASC applies only to the end date
        // key; the start date key sorts ascending by default anyway.
        val upcomingCond=">= datetime('"+ formatted+"') ORDER BY datetime("+ col_pl_start_date+"), datetime("+col_pl_end_date+") ASC"
        val pastCond="< datetime  ('"+formatted+"') ORDER BY datetime("+ col_pl_end_date +") DESC"
        val condString=(if (isUpcoming) upcomingCond else pastCond)
        val listPlQuery="SELECT "+ col_rowid +", * from "+ tbl_pl_trips +" where datetime("+ col_pl_end_date +") "+condString
        try{
            val result=db.rawQuery(listPlQuery,null)
            if (result != null) {
                if (result.moveToFirst()) {
                    do {
                        // Each row triggers a full getPackingList load, which queries the trip row
                        // again along with all its categories and items. The trip fields are then
                        // set once more from this row.
                        val packingList=getPackingList(result.getString(result.getColumnIndex(col_rowid)))
                        packingList.tripID=result.getString(result.getColumnIndex(col_rowid))
                        packingList.title=result.getString(result.getColumnIndex(col_pl_trip_name))
                        packingList.startDate=LocalDate.parse(result.getString(result.getColumnIndex(col_pl_start_date)))
                        packingList.endDate=LocalDate.parse(result.getString(result.getColumnIndex(col_pl_end_date)))
                        packingLists.add(packingList)
                    } while (result.moveToNext())
                }
            }
            result.close()
        }
        catch(e:Exception){
            // A failure here returns the lists loaded so far.
            logd("List Packinglist error "+e.toString())
        }
        return packingLists
    }

    /**
     * Loads one trip list into a flat items array meant to be shown in order. For each category it
     * adds a LIST_CATEGORY header, then that category's LIST_ITEM rows, then a
     * LIST_NEWPLACEHOLDER. With two categories holding 3 and 0 items, the array has 1+3+1 plus
     * 1+0+1, or 7 entries. There is no ORDER BY, and display_order is read but not used for
     * sorting. An unknown tripID returns an empty PackingList.
     */
    fun getPackingList(tripID:String):PackingList{
        val tempTrip=PackingList()
        val db = this.writableDatabase

        try{
            //Get Trip
            var result=db.rawQuery("SELECT "+col_rowid+", * from "+tbl_pl_trips+" where "+col_rowid+"="+tripID,null)
            if (result != null) {
                if (result.moveToFirst()) {
                    tempTrip.tripID=result.getString(result.getColumnIndex(col_rowid))
                    tempTrip.title=result.getString(result.getColumnIndex(col_pl_trip_name))
                    tempTrip.startDate=LocalDate.parse(result.getString(result.getColumnIndex(col_pl_start_date)))
                    tempTrip.endDate=LocalDate.parse(result.getString(result.getColumnIndex(col_pl_end_date)))
                }
            }
            result.close()

            //Load categories
            result=db.rawQuery("SELECT "+ col_rowid +", * from "+ tbl_pl_trip_categories +
                    " where "+ col_pl_trip_id +" ='"+tripID+"'",null)
            // Child rows store trip_id as TEXT, so categories are selected by comparing against
            // the id as a quoted string.
            if (result != null) {
                if (result.moveToFirst()) {
                    do {
                        val cat=PackingListCategory()
                        cat.categoryID=result.getString(result.getColumnIndex(col_rowid))
                        cat.title=result.getString(result.getColumnIndex(col_pl_cat_title))
                        cat.displayOrder=result.getString(result.getColumnIndex(col_pl_display_order)).toInt()
                        // Only the stored value y counts as collapsed.
                        cat.isCollapsed=result.getString(result.getColumnIndex(col_pl_category_collapsed))=="y"
                        // catIdx is the position this category takes in categories, captured
                        // before the add. The header, the items and the placeholder all share it,
                        // so each one can find its category.
                        val catIdx=tempTrip.categories.size
                        tempTrip.categories.add(cat)

                        //Add category Item
                        val categoryItem=PackingListItem()
                        // The header repeats the category's title, collapsed state and id, so a
                        // list shown from items alone can render and toggle it.
                        categoryItem.title=cat.title
                        categoryItem.type=PackingListItemType.LIST_CATEGORY
                        categoryItem.isCollapsed=cat.isCollapsed
                        categoryItem.categoryID=cat.categoryID
                        categoryItem.catArrIndex=catIdx
                        tempTrip.items.add(categoryItem)

                        //Load items
                        val items=db.rawQuery("SELECT "+ col_rowid +", * FROM "+ tbl_pl_trip_items +
                                " where "+ col_pl_trip_id +" ='"+tripID+"' and " + col_pl_cat_id +"='"+cat.categoryID+"'",null)
                        // Items are filtered by both trip_id and cat_id. An item whose category
                        // row was removed therefore appears under no header.
                        if (items.moveToFirst()) {
                            do {
                                var item=PackingListItem()
                                item.catArrIndex=catIdx
                                item.itemID= items.getString(items.getColumnIndex(col_rowid))
                                item.categoryID= cat.categoryID
                                item.type=PackingListItemType.LIST_ITEM
                                item.title= items.getString(items.getColumnIndex(col_pl_item))
                                item.displayOrder= items.getString(items.getColumnIndex(col_pl_display_order)).toInt()
                                // Quantities are stored as TEXT and parsed with toInt. A
                                // non-number throws, and the catch returns the list built so far.
                                item.totalQty = items.getString(items.getColumnIndex(col_pl_total_qty)).toInt()
                                item.currentQty = items.getString(items.getColumnIndex(col_pl_current_qty)).toInt()
                                item.isChecked=items.getString(items.getColumnIndex(col_pl_item_checked))=="y"

                                tempTrip.items.add(item)
                            } while (items.moveToNext())
                        }

                        //Add new item placeholder item
                        var item=PackingListItem()
                        // The placeholder carries the localized add-new-item text and the id of
                        // its category. A new item entered there can then be saved with
                        // addPackingListItem under the right category.
                        item.title= ctx.getString(R.string.addnewitem)
                        item.type=PackingListItemType.LIST_NEWPLACEHOLDER
                        item.categoryID=cat.categoryID
                        item.catArrIndex=catIdx
                        tempTrip.items.add(item)

                        // The item cursor is closed once per category, after that category's
                        // placeholder has been added.
                        items.close()

                    } while (result.moveToNext())
                }
            }
            result.close()
        }
        catch(e:Exception){
            logd("getPackinglist:tripId error = "+e.toString())
        }
        return tempTrip
    }
    /**
     * Adds one item to a trip category and returns its new rowid as an Int, or -1 if the insert
     * failed. The item starts unchecked, with 0 of 1 packed and display order 1, and the database
     * is left open.
     */
    fun addPackingListItem(tripID:String,categoryID:String,item:String):Int{
        val db = this.writableDatabase
        val cv=ContentValues()
                cv.put(col_pl_trip_id, tripID)
                cv.put(col_pl_item, item)
                cv.put(col_pl_item_checked,"n")
                cv.put(col_pl_cat_id,categoryID)
                cv.put(col_pl_total_qty,"1")
                cv.put(col_pl_current_qty,"0")
                cv.put(col_pl_display_order,"1")

        val i = db.insert(tbl_pl_trip_items, null, cv)
        return i.toInt()
    }
    /**
     * Writes the item's current isChecked value as y or n; it does not invert it, so the caller
     * must flip isChecked first. itemID is converted with toInt, which throws for a non-numeric
     * id. Returns true when a row was updated.
     */
    fun togglePackingListItem(item:PackingListItem):Boolean{
        val db = this.writableDatabase

        val cv = ContentValues()
        cv.put(col_pl_item_checked, if (item.isChecked) "y" else "n")
        val l = db.update(tbl_pl_trip_items, cv,col_rowid + " = " + item.itemID.toInt(),null)
        return l >= 1
    }
    /**
     * Deletes one item, matched by both trip id and item rowid, so an item id from another trip
     * removes nothing.
     */
    fun deletePackingListItem(tripID:String,itemID:String):Boolean {
        val db = this.writableDatabase
        return db.delete(tbl_pl_trip_items, col_pl_trip_id+"='"+tripID+"' and "+ col_rowid+"="+itemID, null) != -1
    }
    /**
     * Adds an empty, expanded category with display order 1 and returns its rowid as an Int, or
     * -1. getPackingList then gives the new category its header and placeholder.
     */
    fun addCategory(tripID:String,categoryName:String):Int{
        val db = this.writableDatabase
        val cv=ContentValues()
                cv.put(col_pl_trip_id, tripID)
                cv.put(col_pl_cat_title, categoryName)
                cv.put(col_pl_category_collapsed,"n")
                cv.put(col_pl_display_order,"1")

        val i = db.insert(tbl_pl_trip_categories, null, cv)
        return i.toInt()
    }
    /**
     * Stores the collapsed state passed in, y for true and n for false. Returns true when a
     * category row matched both the trip and the rowid.
     */
    fun toggleCategory(tripID:String,categoryID:String,collapse:Boolean):Boolean{
        val db = this.writableDatabase
        val cv = ContentValues()
        cv.put(col_pl_category_collapsed, (if (collapse) "y" else "n"))
        val l = db.update(tbl_pl_trip_categories, cv,col_pl_trip_id + "='" + tripID+"' and "+col_rowid+" ="+categoryID,null)
        return l >= 1
    }
    /**
     * Removes the category and then its items in one transaction. The result reflects only the
     * category delete; the items are removed even when no category row matched.
     */
    fun deletePackingListCategory(tripID:String,categoryID:String):Boolean {
        val db = this.writableDatabase
        var result = false
        //Remove the category together with its items
        db.transaction {
            val deleted = db.delete(tbl_pl_trip_categories, col_pl_trip_id + "='" + tripID + "' and " + col_rowid + "=" + categoryID, null)
            db.delete(tbl_pl_trip_items, col_pl_trip_id + "='" + tripID + "' and " + col_pl_cat_id + "='" + categoryID + "'", null)
            result = deleted >= 1
        }
        return result
    }
    /**
     * Deletes items first, then categories, then the trip row, all in one transaction. The result
     * is true only if the trip row itself was deleted.
     */
    fun deletePackingListTrip(tripID:String):Boolean{
        val db = this.writableDatabase
        var result = false
        //Remove the trip together with its categories and items
        db.transaction {
            db.delete(tbl_pl_trip_items, col_pl_trip_id + "='" + tripID + "'", null)
            db.delete(tbl_pl_trip_categories, col_pl_trip_id + "='" + tripID + "'", null)
            result = db.delete(tbl_pl_trips, col_rowid + "=" + tripID, null) >= 1
        }
        return result
    }
    fun getTemplates():ArrayList<PackingListTemplate>{
        val templateArr=ArrayList<PackingListTemplate>()
        val db = this.writableDatabase

        try{
            var result=db.rawQuery("",
                    null)
            if (result != null) {
                if (result.moveToFirst()) {
                    do {
                    } while (result.moveToNext())
                }
            }
            result.close()
        }
        catch(e:Exception){
            logd("Error in getTemplates "+e)
        }

        return templateArr
    }
    /**
     * Loads one template in the same flat layout as getPackingList: a header per category, then
     * its items, then a placeholder. Unlike the trip version, headers and placeholders carry
     * neither categoryID nor catArrIndex, and items have no current quantity or checked state. An
     * unknown templateID returns an empty template.
     */
    fun getTemplate(templateID:String):PackingListTemplate {
        val template=PackingListTemplate()
        val db = this.writableDatabase
        var query ="SELECT "+col_rowid+",* from $tbl_pl_templates where $col_rowid='"+templateID+"'"

        try{
            val result=db.rawQuery(query,null)
            if (result != null) {
                if (result.moveToFirst()) {
                    //Load categories
                    template.templateID=result.getString(result.getColumnIndex(col_rowid))
                    template.title=result.getString(result.getColumnIndex(col_pl_template_name))

                    // Categories are selected by template_id, compared as text with the id just
                    // read from the template row.
                    val catResult=db.rawQuery("SELECT "+col_rowid+", * from "+tbl_pl_template_categories+" where "+col_pl_template_id+"='"+template.templateID+"'",null)
                    if (catResult.moveToFirst()) {
                        do {
                            val cat =PackingListTemplateCategory()
                            cat.categoryID =catResult.getString(catResult.getColumnIndex(col_rowid))
                            cat.title =catResult.getString(catResult.getColumnIndex(col_pl_cat_title))
                            cat.displayOrder =catResult.getString(catResult.getColumnIndex(col_pl_display_order)).toInt()
                            // Items receive, as catArrIndex, the index this category takes in
                            // template.categories.
                            val catIdx=template.categories.size
                            template.categories.add(cat)

                            //Add category item
                            val categoryItem=PackingListTemplateItem()
                            categoryItem.title=cat.title
                            categoryItem.type=PackingListItemType.LIST_CATEGORY
                            template.items.add(categoryItem)

                            //Load items
                            val items = db.rawQuery("SELECT "+col_rowid+", * FROM "+ tbl_pl_template_items+
                                    " where "+ col_pl_template_id +"='"+template.templateID+"' and " + col_pl_cat_id +"='"+cat.categoryID+"'",null)
                            // Items are filtered by both template and category, the same pairing
                            // addPackingListTrip relies on when it copies them.
                            if (items.moveToFirst()) {
                                do {
                                    var item=PackingListTemplateItem()
                                    item.catArrIndex=catIdx
                                    item.itemID= items.getString(items.getColumnIndex(col_rowid))
                                    item.categoryID= cat.categoryID
                                    item.type=PackingListItemType.LIST_ITEM
                                    item.title= items.getString(items.getColumnIndex(col_pl_item))
                                    item.displayOrder= items.getString(items.getColumnIndex(col_pl_display_order)).toInt()
                                    item.totalQty = items.getString(items.getColumnIndex(col_pl_total_qty)).toInt()

                                    template.items.add(item)
                                } while (items.moveToNext())
                            }

                            //Add new item placeholder item
                            val item=PackingListTemplateItem()
                            // Placeholder text comes from resources, so it follows the app's
                            // language at load time.
                            item.title= ctx.getString(R.string.addnewitem)
                            item.type=PackingListItemType.LIST_NEWPLACEHOLDER
                            template.items.add(item)

                            items.close()
                        } while (catResult.moveToNext())
                    }
                    catResult.close()
                }
            }
            result.close()
        }
        catch(e:Exception){
            logd("Error : getTemplate "+e.toString())
        }

        return template

    }
    /**
     * Returns the id and name of every template row, with no ORDER BY. After setup these include
     * the default list and the empty list that packingListPatch inserts.
     */
    fun getTemplateNames():ArrayList<PackingListTemplateName>{
        val templates=ArrayList<PackingListTemplateName>()
        val db = this.writableDatabase
        var query ="SELECT "+col_rowid+", * FROM $tbl_pl_templates";

        try{
            val result=db.rawQuery(query,
                    null)
                if (result != null) {
                if (result.moveToFirst()) {
                    do {
                        var templateName=PackingListTemplateName()
                        templateName.title=result.getString(result.getColumnIndex(col_pl_template_name))
                        templateName.templateID=result.getString(result.getColumnIndex(col_rowid))
                        templates.add(templateName)
                    } while (result.moveToNext())
                }
            }
            result.close()
        }
        catch(e:Exception){
            logd("Error in getTemplates "+e)
        }

        return templates

    }
    //********************************************************************************************************
    //Start of emergency contacts section
    //********************************************************************************************************
    fun shouldUpdateContacts():Boolean{
        // Decides whether the contacts should be fetched again. It returns true when no row exists
        // for Constants.DEFAULT_COUNTRY_CODE, when the stored last_updated is more than 86400000
        // ms (24 × 60 × 60 × 1000) old, or when reading fails. For example, a stamp of 1000 with a
        // current time of 86401001 differs by 86400001, so an update is due; a current time of
        // 86401000 differs by exactly 86400000, so it is not.
        val db = this.writableDatabase
        val queryString =
                "SELECT * from $tbl_ec where country_code='"+Constants.DEFAULT_COUNTRY_CODE+"' Limit 0,1"
        var update=true
        try {
            val result = db.rawQuery(queryString, null)
            if (result != null) {
                logd(result.count.toString())
                // LIMIT 0,1 fetches only the first row, so that row's stamp stands for the whole
                // country.
                if (result.count!=0 && result.moveToFirst()) {
                    val now=Instant.now().toEpochMilli()
                    // A null or non-numeric stamp throws, and the catch leaves update as true.
                    val last_updated=result.getString(result.getColumnIndex(col_ec_lastupdated)).toLong()
                    update = ((now - last_updated > 86400000)) // a day of clock
                }
            }
            result.close()
            }
        catch (e:Exception){
            logd("Error in shouldUpdateContacts : "+e.toString())
        }
        return update
    }
    /**
     * Returns every contact stored for Constants.DEFAULT_COUNTRY_CODE. Any exception is swallowed
     * without logging, and the contacts read so far are returned.
     */
    fun getEmergencyContactList():ArrayList<Contacts> {
        val emergencyContactList=ArrayList<Contacts>()
        val db = this.writableDatabase
        val queryString =
                "SELECT * from $tbl_ec where country_code='"+Constants.DEFAULT_COUNTRY_CODE+"'";

        try {
            val result = db.rawQuery(queryString, null)
            if (result != null) {
                if (result.moveToFirst()) {
                    do {
                        val contact = Contacts()
                        contact.title=result.getString(result.getColumnIndex(col_ec_title))
                        contact.countryCode=result.getString(result.getColumnIndex(col_ec_code))
                        contact.phone1= result.getString(result.getColumnIndex(col_ec_phone1))
                        contact.phone2= result.getString(result.getColumnIndex(col_ec_phone2))
                        contact.phone3= result.getString(result.getColumnIndex(col_ec_phone3))
                        contact.phone4= result.getString(result.getColumnIndex(col_ec_phone4))
                        contact.phone5= result.getString(result.getColumnIndex(col_ec_phone5))
                        emergencyContactList.add(contact)
                    } while (result.moveToNext())
                }
            }
            result.close()
        }

        catch(e:Exception){
        }
        return emergencyContactList
    }
    /**
     * Replaces the stored contacts for one country. The country code of the first entry decides
     * which rows are deleted, then every entry is inserted. Entries with a different code are
     * inserted without their old rows being removed.
     */
    fun saveEmergencyContacts(list:ArrayList<Contacts>){
            val db = this.writableDatabase
            try {
                    //Delete list of current contacts
                    val size=list.size
                    // With an empty list, the loop below inserts nothing after the delete.
                    val code= if (size>0) list[0].countryCode else ""
                    // The code is passed as a bound argument, unlike the concatenated codes in the
                    // read queries.
                    val l = db.delete(tbl_ec, col_ec_code + " = ?", arrayOf(code))
                    if (l != -1) {
                        // 0..size-1 covers every index; when size is 0 the range is empty.
                        for (i in 0..size-1){
                            val cv = ContentValues()
                            cv.put(col_ec_title, list[i].title)
                            cv.put(col_ec_code, list[i].countryCode)
                            cv.put(col_ec_phone1, list[i].phone1)
                            cv.put(col_ec_phone2, list[i].phone2)
                            cv.put(col_ec_phone3, list[i].phone3)
                            cv.put(col_ec_phone4, list[i].phone4)
                            cv.put(col_ec_phone5, list[i].phone5)
                            // This per-contact stamp is what shouldUpdateContacts later reads as
                            // epoch milliseconds.
                            cv.put(col_ec_lastupdated, list[i].lastUpdated)
                            db.insert(tbl_ec, null, cv)
                    }
                }
            }
            catch (e:Exception){
                logd("Error Saving "+e.toString())
            }
    }
    //**********************************************************************************************
    //Set up database functions
    //**********************************************************************************************

    private fun runPatch1to2(db: SQLiteDatabase) {
        // The step to version 2 adds the flight trips and settings tables. Its CREATE text matches
        // onCreate, so both paths produce the same columns.
        logd("Upgrade from version 1 to 2")
        db.execSQL("CREATE TABLE " + tbl_flight_trips + " (" + col_depIata + " TEXT, " + col_depTitle + " TEXT, " +
                col_depTerminal + " TEXT, " + col_depGate + " TEXT,  " + col_depScheduled + " TEXT, " + col_depEstimated + " TEXT, " +
                col_depCity +" TEXT,  "+ col_depCityId+" TEXT, "+col_depState+" TEXT,  "+col_depCountry+" TEXT, "+col_depCountryCode+" TEXT, "+ col_depLatitude + " TEXT, " + col_depLongitude + " TEXT, " +
                col_depTimezone+" TEXT, " + col_depDelay + " TEXT,  " +
                col_arrIata + " TEXT,  " + col_arrTitle + " TEXT, " +
                col_arrTerminal + " TEXT, " + col_arrGate + " TEXT, " + col_arrScheduled + " TEXT, " + col_arrEstimated + " TEXT, " +
                col_arrCityId+" TEXT, "+ col_arrCity+" TEXT,  "+col_arrState+" TEXT,  "+col_arrCountry+" TEXT, "+col_arrCountryCode+" TEXT,  "+ col_arrLatitude + " TEXT, " + col_arrLongitude + " TEXT, " +
                col_arrTimezone+" TEXT, " + col_arrDelay + " TEXT, " + col_arrBaggage + " TEXT, " +
                col_pnr + " TEXT,  " +
                col_airlineIata + " TEXT, " + col_airlineIcao+" TEXT,  "+col_airlineTitle+" TEXT, " + col_flightNumber + " TEXT, "
                + col_airlinePhone + " TEXT,  " + col_airlineURL + " TEXT, " + col_airlineWebcheckin + " TEXT, " +
                col_extra_param1 + " TEXT,  " + col_extra_param2 + " TEXT, " + col_extra_param3 + " TEXT, " +
                col_boardingPass + " BLOB, " + col_lastUpdated+" TEXT, "+col_depGMTEstimated+" TEXT, "+col_arrGMTEstimated+" TEXT)")
        db.execSQL("CREATE TABLE "+ tbl_airport_settings +" ("+ col_key +" TEXT, "+ col_value +" TEXT)")
    }
    /**
     * The step to version 3 adds the packing list tables, with their seeded templates, and the
     * emergency contacts table.
     */
    fun runPatch2to3(db: SQLiteDatabase) {
        logd("Upgrade from version 2 to 3")
        packingListPatch(db)
        emergencyContactsPatch(db)
    }
    /**
     * The step to version 4 adds the shared hotel/car table and the notes and docs tables.
     */
    fun runPatch3to4(db: SQLiteDatabase){
        logd("Upgrade from 3 ot 4")
        hotelRentalCarsPatch(db)
        travelNotesPatch(db)
        travelDocsPatch(db)
    }

    /**
     * Creates the six packing list tables, none with a declared key, so parent links are rowids
     * stored as TEXT. It then seeds a default template with six categories, all at display order
     * 1, holding 13, 16, 24, 19, 11 and 3 items, and finally an empty template. Names come from
     * string resources, so the seeded text is in the language active when the tables are created
     * and stays that way.
     */
    fun packingListPatch(db:SQLiteDatabase){
        db.execSQL("CREATE TABLE "+tbl_pl_templates+"("+ col_pl_template_name +" TEXT)")
        db.execSQL("CREATE TABLE "+ tbl_pl_template_items +"("+
                col_pl_template_id +" TEXT,"+ col_pl_item +" TEXT,"+ col_pl_cat_id +" TEXT,"+ col_pl_display_order +" TEXT,"+ col_pl_total_qty +" TEXT)")

        db.execSQL("CREATE TABLE "+ tbl_pl_template_categories+"("+ col_pl_template_id +" TEXT,"+ col_pl_cat_title +" TEXT,"+ col_pl_display_order +" TEXT)")

        db.execSQL("CREATE TABLE "+ tbl_pl_trips+"("+ col_pl_trip_name +" TEXT, "+ col_pl_start_date +" TEXT, "+ col_pl_end_date +" TEXT)")
        db.execSQL("CREATE TABLE "+ tbl_pl_trip_items +"("+ col_pl_trip_id +" TEXT, "+
                col_pl_item +" TEXT, "+ col_pl_item_checked +" TEXT, "+ col_pl_cat_id +" TEXT, "+
                col_pl_total_qty +" TEXT, "+ col_pl_current_qty+" TEXT, "+ col_pl_display_order +" TEXT)")
        db.execSQL("CREATE TABLE "+ tbl_pl_trip_categories+"("+ col_pl_trip_id +" TEXT,"+ col_pl_cat_title+" TEXT, "+ col_pl_category_collapsed +" TEXT, "+ col_pl_display_order +" TEXT)")

        //Insert a default template into templates
        var cv=ContentValues()
        cv.put(col_pl_template_name,ctx.getString(R.string.defaultlist))
        // The new template rowid is needed as template_id on every category and item below. If the
        // insert returns -1, no categories or items are seeded.
        val templateID=db.insert(tbl_pl_templates,null,cv)
        if (templateID.toString().toInt() != -1) {
            //Add default Category and items
            cv=ContentValues()
            cv.put(col_pl_template_id, templateID.toString())
            cv.put(col_pl_cat_title, ctx.getString(R.string.pl_item_GettingReady))
            // Every seeded category gets display order 1, so their relative order comes from query
            // order, not from this column.
            cv.put(col_pl_display_order, 1)
            // Each category's items are inserted only if that category's own insert succeeded, and
            // catID becomes cat_id on those items.
            val catID=db.insert(tbl_pl_template_categories,null,cv)
            if (catID.toString().toInt() != -1) {
                // Items are written with execSQL, with the values embedded in double quotes, which
                // SQLite takes as string literals here. Every seeded item gets display order 1 and
                // total quantity 1.
                db.execSQL("INSERT INTO " + tbl_pl_template_items + "(" +
                        col_pl_template_id + "," + col_pl_item + "," + col_pl_cat_id + "," +
                        col_pl_display_order + "," + col_pl_total_qty + ") VALUES(\"" + templateID + "\", \"" +
                        ctx.getString(R.string.pl_item_PassportVisa) + "\",\"" + catID + "\",\"1\",\"1\")")
                db.execSQL("INSERT INTO " + tbl_pl_template_items + "(" + col_pl_template_id + "," +
                        col_pl_item + "," + col_pl_cat_id + "," + col_pl_display_order + "," +
                        col_pl_total_qty + ") VALUES(\"" + templateID + "\", \"" +
                        ctx.getString(R.string.pl_item_InsuranceDocuments) + "\",\"" + catID + "\",\"1\",\"1\")")
                db.execSQL("INSERT INTO " + tbl_pl_template_items + "(" + col_pl_template_id + "," +
                        col_pl_item + "," + col_pl_cat_id + "," + col_pl_display_order + "," +
                        col_pl_total_qty + ") VALUES(\"" + templateID + "\", \"" +
                        ctx.getString(R.string.pl_item_Tickets) + "\",\"" + catID + "\",\"1\",\"1\")")
                db.execSQL("INSERT INTO " + tbl_pl_template_items + "(" + col_pl_template_id + "," +
                        col_pl_item + "," + col_pl_cat_id + "," + col_pl_display_order + "," +
                        col_pl_total_qty + ") VALUES(\"" + templateID + "\", \"" +
                        ctx.getString(R.string.pl_item_EmergencyInformation) + "\",\"" + catID + "\",\"1\",\"1\")")
                db.execSQL("INSERT INTO " + tbl_pl_template_items + "(" + col_pl_template_id + "," +
                        col_pl_item + "," + col_pl_cat_id + "," + col_pl_display_order + "," +
                        col_pl_total_qty + ") VALUES(\"" + templateID + "\", \"" +
                        ctx.getString(R.string.pl_item_Reservations) + "\",\"" + catID + "\",\"1\",\"1\")")
                db.execSQL("INSERT INTO " + tbl_pl_template_items + "(" + col_pl_template_id + "," +
                        col_pl_item + "," + col_pl_cat_id + "," + col_pl_display_order + "," +
                        col_pl_total_qty + ") VALUES(\"" + templateID + "\", \"" +
                        ctx.getString(R.string.pl_item_TravelContactInfo) + "\",\"" + catID + "\",\"1\",\"1\")")
                db.execSQL("INSERT INTO " + tbl_pl_template_items + "(" + col_pl_template_id + "," +
                        col_pl_item + "," + col_pl_cat_id + "," + col_pl_display_order + "," +
                        col_pl_total_qty + ") VALUES(\"" + templateID + "\", \"" +
                        ctx.getString(R.string.pl_item_MembershipCards) + "\",\"" + catID + "\",\"1\",\"1\")")
                db.execSQL("INSERT INTO " + tbl_pl_template_items + "(" + col_pl_template_id + "," +
                        col_pl_item + "," + col_pl_cat_id + "," + col_pl_display_order + "," +
                        col_pl_total_qty + ") VALUES(\"" + templateID + "\", \"" +
                        ctx.getString(R.string.pl_item_PersonalIdentification) + "\",\"" + catID + "\",\"1\",\"1\")")
                db.execSQL("INSERT INTO " + tbl_pl_template_items + "(" + col_pl_template_id + "," +
                        col_pl_item + "," + col_pl_cat_id + "," + col_pl_display_order + "," +
                        col_pl_total_qty + ") VALUES(\"" + templateID + "\", \"" +
                        ctx.getString(R.string.pl_item_GuidesMaps) + "\",\"" + catID + "\",\"1\",\"1\")")
                db.execSQL("INSERT INTO " + tbl_pl_template_items + "(" + col_pl_template_id + "," +
                        col_pl_item + "," + col_pl_cat_id + "," + col_pl_display_order + "," +
                        col_pl_total_qty + ") VALUES(\"" + templateID + "\", \"" +
                        ctx.getString(R.string.pl_item_CreditCards) + "\",\"" + catID + "\",\"1\",\"1\")")
                db.execSQL("INSERT INTO " + tbl_pl_template_items + "(" + col_pl_template_id + "," +
                        col_pl_item + "," + col_pl_cat_id + "," + col_pl_display_order + "," +
                        col_pl_total_qty + ") VALUES(\"" + templateID + "\", \"" +
                        ctx.getString(R.string.pl_item_DebitCards) + "\",\"" + catID + "\",\"1\",\"1\")")
                db.execSQL("INSERT INTO " + tbl_pl_template_items + "(" + col_pl_template_id + "," +
                        col_pl_item + "," + col_pl_cat_id + "," + col_pl_display_order + "," +
                        col_pl_total_qty + ") VALUES(\"" + templateID + "\", \"" +
                        ctx.getString(R.string.pl_item_CallingCards) + "\",\"" + catID + "\",\"1\",\"1\")")
                db.execSQL("INSERT INTO " + tbl_pl_template_items + "(" + col_pl_template_id + "," +
                        col_pl_item + "," + col_pl_cat_id + "," + col_pl_display_order + "," +
                        col_pl_total_qty + ") VALUES(\"" + templateID + "\", \"" +
                        ctx.getString(R.string.pl_item_EmergencyCash) + "\",\"" + catID + "\",\"1\",\"1\")")
            }

            // Second category, seeded with 16 items under catID2 in the same way.
            cv=ContentValues()
            cv.put(col_pl_template_id, templateID.toString())
            cv.put(col_pl_cat_title, ctx.getString(R.string.pl_item_PackingClothes))
            cv.put(col_pl_display_order, 1)
            val catID2=db.insert(tbl_pl_template_categories,null,cv)
            if (catID2.toString().toInt() != -1) {
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Pants)+"\",\""+catID2+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Shirts)+"\",\""+catID2+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Tshirts)+"\",\""+catID2+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Blouses)+"\",\""+catID2+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Shorts)+"\",\""+catID2+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Jacket)+"\",\""+catID2+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Shoes)+"\",\""+catID2+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Socks)+"\",\""+catID2+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Undergarments)+"\",\""+catID2+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Sweater)+"\",\""+catID2+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Raincoat)+"\",\""+catID2+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Belt)+"\",\""+catID2+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Swimsuit)+"\",\""+catID2+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Pajamas)+"\",\""+catID2+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Sunhat)+"\",\""+catID2+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Gloves)+"\",\""+catID2+"\",\"1\",\"1\")")
            }

            // Third category, seeded with 24 items under catID3.
            cv=ContentValues()
            cv.put(col_pl_template_id, templateID.toString())
            cv.put(col_pl_cat_title, ctx.getString(R.string.pl_item_PackingGear))
            cv.put(col_pl_display_order, 1)
            val catID3=db.insert(tbl_pl_template_categories,null,cv)
            if (catID3.toString().toInt() != -1) {

                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Camera)+"\",\""+catID3+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Laptop)+"\",\""+catID3+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Binoculars)+"\",\""+catID3+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Books)+"\",\""+catID3+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Movies)+"\",\""+catID3+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Umbrella)+"\",\""+catID3+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Moneybelt)+"\",\""+catID3+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_MobilePhone)+"\",\""+catID3+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Waterbottle)+"\",\""+catID3+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Backpack)+"\",\""+catID3+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Travelfood)+"\",\""+catID3+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_SunGlasses)+"\",\""+catID3+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Watch)+"\",\""+catID3+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Hairdryer)+"\",\""+catID3+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Headphones)+"\",\""+catID3+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_PenNotepad)+"\",\""+catID3+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Journal)+"\",\""+catID3+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Locks)+"\",\""+catID3+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_InternationalAdapters)+"\",\""+catID3+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Addressbook)+"\",\""+catID3+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Batteries)+"\",\""+catID3+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Flashlight)+"\",\""+catID3+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_TravelAlarmClock)+"\",\""+catID3+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_TabletEReader)+"\",\""+catID3+"\",\"1\",\"1\")")
            }

            // Fourth category, seeded with 19 items under catID4.
            cv=ContentValues()
            cv.put(col_pl_template_id, templateID.toString())
            cv.put(col_pl_cat_title, ctx.getString(R.string.pl_item_PackingPersonalCare))
            cv.put(col_pl_display_order, 1)
            val catID4=db.insert(tbl_pl_template_categories,null,cv)
            if (catID4.toString().toInt() != -1) {

                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Toothpaste)+"\",\""+catID4+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Toothbrush)+"\",\""+catID4+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Floss)+"\",\""+catID4+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Shaver)+"\",\""+catID4+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_LipBalm)+"\",\""+catID4+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Mouthwash)+"\",\""+catID4+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_MoistTowelettes)+"\",\""+catID4+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Tissues)+"\",\""+catID4+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Cosmetics)+"\",\""+catID4+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Deodorant)+"\",\""+catID4+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_ContactLens)+"\",\""+catID4+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Shampoo)+"\",\""+catID4+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_BodyLotions)+"\",\""+catID4+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Disinfectant)+"\",\""+catID4+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Medications)+"\",\""+catID4+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Comb)+"\",\""+catID4+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Firstaidkit)+"\",\""+catID4+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Bugspray)+"\",\""+catID4+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Sanitizer)+"\",\""+catID4+"\",\"1\",\"1\")")
            }

            // Fifth category, seeded with 11 items under catID5.
            cv=ContentValues()
            cv.put(col_pl_template_id, templateID.toString())
            cv.put(col_pl_cat_title, ctx.getString(R.string.pl_item_StuffforKids))
            cv.put(col_pl_display_order, 1)
            val catID5=db.insert(tbl_pl_template_categories,null,cv)
            if (catID5.toString().toInt() != -1) {

                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Electronicgames)+"\",\""+catID5+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_ColoringBooks)+"\",\""+catID5+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_ReadingBooks)+"\",\""+catID5+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Snacks)+"\",\""+catID5+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Toys)+"\",\""+catID5+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Infantcarrier)+"\",\""+catID5+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Stroller)+"\",\""+catID5+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Pacifier)+"\",\""+catID5+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_Wipes)+"\",\""+catID5+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_CopyofBirthcertificates)+"\",\""+catID5+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_CrayonsandMarkers)+"\",\""+catID5+"\",\"1\",\"1\")")
            }

            // Sixth category, seeded with 3 items under catID6.
            cv=ContentValues()
            cv.put(col_pl_template_id, templateID.toString())
            cv.put(col_pl_cat_title, ctx.getString(R.string.pl_item_Misc))
            cv.put(col_pl_display_order, 1)
            val catID6=db.insert(tbl_pl_template_categories,null,cv)
            if (catID6.toString().toInt() != -1) {

                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_CopyofDriversLicense)+"\",\""+catID6+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_CopyofPassport)+"\",\""+catID6+"\",\"1\",\"1\")")
                db.execSQL("INSERT INTO "+ tbl_pl_template_items +"("+ col_pl_template_id +","+
                        col_pl_item +","+ col_pl_cat_id +","+col_pl_display_order +","+ col_pl_total_qty+") VALUES(\""+ templateID+"\", \""+
                        ctx.getString(R.string.pl_item_EmergencyPhonenumberList)+"\",\""+catID6+"\",\"1\",\"1\")")
            }
        }

        //Insert Empty template
        cv=ContentValues()
        // The empty template is inserted outside the templateID check, so it exists even if the
        // default template failed. It has no categories, so a trip built from it starts with only
        // its trip row.
        cv.put(col_pl_template_name,ctx.getString(R.string.emptylist))
        db.insert(tbl_pl_templates,null,cv)
    }
    private fun emergencyContactsPatch(db:SQLiteDatabase){
        // All contact columns are TEXT, including the epoch millisecond stamp, which readers parse
        // with toLong.
        db.execSQL("CREATE TABLE "+ tbl_ec +" ("+ col_ec_code+" TEXT, "+col_ec_title+" TEXT, "+
                col_ec_phone1+" TEXT, "+ col_ec_phone2+" TEXT, "+ col_ec_phone3 +" TEXT, "+
                col_ec_phone4+" TEXT, "+ col_ec_phone5+" TEXT, "+ col_ec_lastupdated+" TEXT)")
    }
    private fun hotelRentalCarsPatch(db: SQLiteDatabase){
        // One table serves both hotels and rental cars, told apart by entrytype. Every column is
        // TEXT, including coordinates and dates.
        db.execSQL("CREATE TABLE "+ tbl_hotel_rental_cars +" ("+col_hrc_itemid+" TEXT, "+col_hrc_title+" TEXT, "+
                col_hrc_city+" TEXT, "+col_hrc_state+" TEXT, "+col_hrc_country+" TEXT, "+
                col_hrc_countrycode+" TEXT, "+col_hrc_lat+" TEXT, "+col_hrc_long+" TEXT, "+col_hrc_cityid+" TEXT, "+col_hrc_tz+" TEXT, "+
                col_hrc_startdate+" TEXT, "+col_hrc_enddate+" TEXT, "+col_hrc_notes+" TEXT, "+ col_hrc_recordno+" TEXT, "+
                col_hrc_url+" TEXT, "+col_hrc_phone+" TEXT, "+col_hrc_type+" TEXT, "+
                col_hrc_dropoff_city+" TEXT, "+col_hrc_dropoff_city_id+" TEXT, "+col_hrc_dropoff_state+" TEXT, "+col_hrc_dropoff_country+" TEXT, "+
                col_hrc_dropoff_countrycode+" TEXT, "+col_hrc_dropoff_lat+" TEXT, "+col_hrc_dropoff_long+" TEXT, "+col_hrc_dropoff_tz+" TEXT)")

    }
    private fun travelNotesPatch(db: SQLiteDatabase){
        // Notes hold two TEXT columns and one BLOB. Created both on a fresh install and by the
        // step to version 4.
        db.execSQL("CREATE TABLE "+ tbl_notes+" ("+ col_n_title+" TEXT, "+col_n_content+" TEXT, "+col_n_blob_content+" BLOB)")
    }
    private fun travelDocsPatch(db: SQLiteDatabase){
        // Docs rows link a document id and title to a trip id and trip type, all as TEXT.
        db.execSQL("CREATE TABLE "+ tbl_docs+" ("+ col_doc_id+" TEXT,"+col_doc_title+" TEXT,"+
                col_doc_trip_id+" TEXT,"+col_doc_trip_type+" TEXT)")
    }
}  // End of class
