/*
 * Turns a JSON search answer into the flight list of a NextFlightFragment and then asks the
 * fragment to redraw it. The task holds the raw answer and the fragment. It reads the fragment's
 * origin, destination and currency, and writes its flightList, nextFlightListType and binding
 * views. Control runs from the view check, through parsing and a choice between "no flights" text
 * and a list built from "flights", to hiding the progress bar. The list holds either
 * FlightSchedule entries (webport) or KiwiFlight entries (kiwi), chosen from the "request_type"
 * key.
 */
package com.garvero.airport.airport

import android.location.Location
import android.view.View

import com.garvero.airport.R
import com.garvero.airport.common.City
import com.garvero.airport.common.FlightSchedule
import com.garvero.airport.common.KiwiFlight
import com.garvero.airport.common.KiwiRoute
import com.garvero.airport.common.NextFlightListType

import org.json.JSONObject
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Implements a one-argument function type, so it can be passed wherever a callback taking a
 * NextFlightFragment is expected. All work is done on the fragment given to the constructor.
 */
internal class NextFlightFragmentShowSearchResultTask(
    private val result: String,
    private val fragment: NextFlightFragment
) :
    (NextFlightFragment) -> Unit {
    override fun invoke(owner: NextFlightFragment) {
        // Returns before any binding or list access when the fragment has no view. In that case
        // the progress bar is also left as it was.
        if (fragment.view == null) return
        // Used only in the webport branch, to put the arrival time on the departure's date.
        val dtfDate = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        val jsonObject = try { JSONObject(result) } catch (e: Exception) { null } // none for an empty or unreadable answer
        if (jsonObject != null) {
            // Any "result" key, whatever its value, means no flights. refreshFlightsList is not
            // called on this path, so the previous list is left in place.
            if (jsonObject.has("result")) {
                fragment.binding.nextFlightTxtInfo.text = fragment.getString(R.string.nextflightnoflights)
            } else {
                // Both objects are read before the list type is known, so webport answers must
                // carry "from" and "to" too. getJSONObject throws JSONException when either is
                // missing, and that exception leaves invoke.
                val jsonObjectFrom = jsonObject.getJSONObject("from")
                val jsonObjectTo = jsonObject.getJSONObject("to")

                // A missing key counts as webport, so only an explicit "kiwi" hides the list
                // title.
                val requestType = if (jsonObject.has("request_type")) {
                    jsonObject.getString("request_type")
                } else {
                    "webport"
                }
                if (requestType == "kiwi") {
                    fragment.binding.nextFlightListTitle.visibility = View.GONE
                }else{
                    fragment.binding.nextFlightListTitle.visibility = View.VISIBLE
                }
                // Without "flights" the list is not cleared and the list type is not changed.
                // refreshFlightsList below still runs, showing the old entries.
                if (jsonObject.has("flights")) {
                    fragment.flightList.clear()
                    val jsonArray = jsonObject.getJSONArray("flights")

                    // Defaults to "" this time, but the mapping below gives the same result as the
                    // title check: only "kiwi" selects KIWI and anything else selects WEBPORT.
                    val listRequestType = if (jsonObject.has("request_type")) {
                        jsonObject.getString("request_type")
                    } else ""

                    fragment.nextFlightListType = if (listRequestType == "kiwi") {
                        NextFlightListType.KIWI
                    } else NextFlightListType.WEBPORT


                    // Kiwi timestamps must include seconds and a literal T. Text such as HH:mm
                    // without seconds makes parse throw DateTimeParseException.
                    val dtfDateTime = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
                    if (fragment.nextFlightListType == NextFlightListType.WEBPORT) {
                        for (i in 0 until jsonArray.length()) {
                            val jsonObjectFlight = jsonArray.getJSONObject(i)
                            val flightSchedule = FlightSchedule()
                            flightSchedule.depIata = fragment.origin.iata
                            flightSchedule.depTitle = fragment.origin.title
                            // Joins "dep_date" and "dep_time" with a T and parses the result with
                            // the default ISO local date-time format. Because of that format, the
                            // time part may be given as HH:mm or HH:mm:ss.
                            flightSchedule.depScheduled =
                                LocalDateTime.parse(
                                    String.format(
                                        "%sT%s",
                                        jsonObjectFlight.getString("dep_date"),
                                        jsonObjectFlight.getString("dep_time")
                                    )
                                )
                            flightSchedule.arrIata = fragment.destination.iata
                            flightSchedule.arrTitle = fragment.destination.title
                            // Read as text and converted, so a non-numeric value throws
                            // NumberFormatException.
                            val extraDay = jsonObjectFlight.getString("extra_day").toLong()
                            // The arrival is first placed on the departure's calendar date and
                            // then shifted by extraDay below. Example: departure at 22:30,
                            // arr_time 01:15 and extra_day "1" give 01:15 on the following day.
                            flightSchedule.arrScheduled =
                                LocalDateTime.parse(
                                    String.format(
                                        "%sT%s",
                                        dtfDate.format(flightSchedule.depScheduled),
                                        jsonObjectFlight.getString("arr_time")
                                    )
                                )
                            flightSchedule.arrScheduled =
                                flightSchedule.arrScheduled!!.plusDays(extraDay)
                            // Missing airline fields become empty strings rather than leaving the
                            // FlightSchedule defaults.
                            flightSchedule.airlineName =
                                if (jsonObjectFlight.has("airline_name"))
                                    jsonObjectFlight.getString("airline_name") else ""
                            flightSchedule.airlineNumber =
                                if (jsonObjectFlight.has("flightno"))
                                    jsonObjectFlight.getString("flightno") else ""
                            flightSchedule.airlineIata =
                                if (jsonObjectFlight.has("carrier"))
                                    jsonObjectFlight.getString("carrier") else ""
                            // With carrier "AB" and flightno "123" this is "AB 123". If both are
                            // missing it is a single space.
                            flightSchedule.airlineIataNumber =
                                String.format(
                                    "%s %s",
                                    flightSchedule.airlineIata,
                                    flightSchedule.airlineNumber
                                )
                            fragment.flightList.add(flightSchedule)
                        }
                    } else {
                        for (i in 0 until jsonArray.length()) {
                            val jsonObjectFlight = jsonArray.getJSONObject(i)
                            // The origin and destination city data comes from the top-level "from"
                            // and "to" objects, so it is identical for every flight in the answer.
                            // Only the times, prices and route come from each element of
                            // "flights".
                            val kiwiflight = KiwiFlight()
                            kiwiflight.fromIata =
                                if (jsonObjectFrom.has("s_code")) jsonObjectFrom.getString("s_code") else ""
                            kiwiflight.fromCity = City()
                            kiwiflight.fromCity.city =
                                if (jsonObjectFrom.has("s_city")) jsonObjectFrom.getString("s_city") else ""
                            kiwiflight.fromCity.state =
                                if (jsonObjectFrom.has("s_state")) jsonObjectFrom.getString("s_state") else ""
                            kiwiflight.fromCity.country =
                                if (jsonObjectFrom.has("s_country")) jsonObjectFrom.getString("s_country") else ""
                            kiwiflight.fromCity.countryCode =
                                if (jsonObjectFrom.has("s_countrycode")) jsonObjectFrom.getString(
                                    "s_countrycode"
                                ) else ""
                            kiwiflight.fromCity.location = Location("")
                            kiwiflight.fromCity.location.latitude =
                                if (jsonObjectFrom.has("s_latitude")) jsonObjectFrom.getString("s_latitude").toDouble() else 0.0
                            kiwiflight.fromCity.location.longitude =
                                if (jsonObjectFrom.has("s_longitude")) jsonObjectFrom.getString("s_longitude").toDouble() else 0.0
                            kiwiflight.fromCity.timezoneID =
                                if (jsonObjectFrom.has("s_timezone")) jsonObjectFrom.getString("s_timezone") else ""
                            kiwiflight.toIata =
                                if (jsonObjectTo.has("s_code")) jsonObjectTo.getString("s_code") else ""
                            kiwiflight.toCity = City()
                            kiwiflight.toCity.city =
                                if (jsonObjectTo.has("s_city")) jsonObjectTo.getString("s_city") else ""
                            kiwiflight.toCity.state =
                                if (jsonObjectTo.has("s_state")) jsonObjectTo.getString("s_state") else ""
                            kiwiflight.toCity.country =
                                if (jsonObjectTo.has("s_country")) jsonObjectTo.getString("s_country") else ""
                            kiwiflight.toCity.countryCode =
                                if (jsonObjectTo.has("s_countrycode")) jsonObjectTo.getString("s_countrycode") else ""
                            kiwiflight.toCity.location = Location("")
                            kiwiflight.toCity.location.latitude =
                                if (jsonObjectTo.has("s_latitude")) jsonObjectTo.getString("s_latitude").toDouble() else 0.0
                            kiwiflight.toCity.location.longitude =
                                if (jsonObjectTo.has("s_longitude")) jsonObjectTo.getString("s_longitude").toDouble() else 0.0
                            kiwiflight.toCity.timezoneID =
                                if (jsonObjectTo.has("s_timezone")) jsonObjectTo.getString("s_timezone") else ""
                            // Each timestamp is set only when its key is present; otherwise the
                            // field keeps whatever KiwiFlight starts with.
                            if (jsonObjectFlight.has("depart"))
                                kiwiflight.depart = LocalDateTime.parse(
                                    jsonObjectFlight.getString("depart"),
                                    dtfDateTime
                                )
                            if (jsonObjectFlight.has("arrive"))
                                kiwiflight.arrive = LocalDateTime.parse(
                                    jsonObjectFlight.getString("arrive"),
                                    dtfDateTime
                                )
                            if (jsonObjectFlight.has("depart_utc"))
                                kiwiflight.departUTC = LocalDateTime.parse(
                                    jsonObjectFlight.getString("depart_utc"),
                                    dtfDateTime
                                )
                            if (jsonObjectFlight.has("arrive_utc"))
                                kiwiflight.arriveUTC = LocalDateTime.parse(
                                    jsonObjectFlight.getString("arrive_utc"),
                                    dtfDateTime
                                )
                            // Each value is taken with getString and then converted. Price and
                            // euro values therefore must be whole numbers, because toInt throws on
                            // text like "12.5".
                            kiwiflight.distance =
                                if (jsonObjectFlight.has("distance")) jsonObjectFlight.getString("distance").toDouble() else 0.0
                            kiwiflight.duration =
                                if (jsonObjectFlight.has("duration")) jsonObjectFlight.getString("duration").toLong() else 0L
                            kiwiflight.stops =
                                if (jsonObjectFlight.has("stops")) jsonObjectFlight.getString("stops").toInt() else 0
                            kiwiflight.price =
                                if (jsonObjectFlight.has("price")) jsonObjectFlight.getString("price").toInt() else 0
                            kiwiflight.priceEUR =
                                if (jsonObjectFlight.has("euro")) jsonObjectFlight.getString("euro").toInt() else 0
                            // The currency comes from the fragment's own setting, not from the
                            // answer.
                            kiwiflight.currency = fragment.currency
                            kiwiflight.deepLink =
                                if (jsonObjectFlight.has("deeplink")) jsonObjectFlight.getString("deeplink") else ""
                            // Read from the top-level object, so every flight in one answer gets
                            // the same value. It is "outside" when the key is absent.
                            kiwiflight.open =
                                if (jsonObject.has("open")) jsonObject.getString("open") else "outside"
                            // Unlike the other flight fields, "route" is required, and
                            // getJSONArray throws when it is missing.
                            val jsonArrayRoute = jsonObjectFlight.getJSONArray("route")
                            var routeString = ""
                            for (j in 0 until jsonArrayRoute.length()) {
                                val jsonObjectRoute = jsonArrayRoute.getJSONObject(j)
                                val airline =
                                    if (jsonObjectRoute.has("carrier")) jsonObjectRoute.getString("carrier") else ""
                                // The carrier code goes into the constructor, while the remaining
                                // leg fields are assigned afterwards, each with an empty-string or
                                // unset default.
                                val kiwiroute = KiwiRoute(airline)
                                kiwiroute.flightno =
                                    if (jsonObjectRoute.has("flightno")) jsonObjectRoute.getString("flightno") else ""
                                kiwiroute.airlineName =
                                    if (jsonObjectRoute.has("airline_name")) jsonObjectRoute.getString("airline_name") else ""
                                kiwiroute.depIata =
                                    if (jsonObjectRoute.has("code_dep")) jsonObjectRoute.getString("code_dep") else ""
                                kiwiroute.depCityName =
                                    if (jsonObjectRoute.has("city_dep")) jsonObjectRoute.getString("city_dep") else ""
                                if (jsonObjectRoute.has("depart"))
                                    kiwiroute.depart = LocalDateTime.parse(
                                        jsonObjectRoute.getString("depart"),
                                        dtfDateTime
                                    )
                                if (jsonObjectRoute.has("depart_utc"))
                                    kiwiroute.departUTC = LocalDateTime.parse(
                                        jsonObjectRoute.getString("depart_utc"),
                                        dtfDateTime
                                    )
                                kiwiroute.arrIata =
                                    if (jsonObjectRoute.has("code_arr")) jsonObjectRoute.getString("code_arr") else ""
                                kiwiroute.arrCityName =
                                    if (jsonObjectRoute.has("city_arr")) jsonObjectRoute.getString("city_arr") else ""
                                if (jsonObjectRoute.has("arrive"))
                                    kiwiroute.arrive = LocalDateTime.parse(
                                        jsonObjectRoute.getString("arrive"),
                                        dtfDateTime
                                    )
                                if (jsonObjectRoute.has("arrive_utc"))
                                    kiwiroute.arriveUTC = LocalDateTime.parse(
                                        jsonObjectRoute.getString("arrive_utc"),
                                        dtfDateTime
                                    )

                                // The first leg supplies both ends and each later leg appends only
                                // its arrival code. Example: legs AAA→BBB and BBB→CCC give "AAA -
                                // BBB - CCC". An empty route array leaves the string empty.
                                if (j == 0) {
                                    routeString = String.format(
                                        "%s - %s",
                                        kiwiroute.depIata,
                                        kiwiroute.arrIata
                                    )
                                } else {
                                    routeString =
                                        String.format("%s - %s", routeString, kiwiroute.arrIata)
                                }
                                // Legs are added in array order, which is the same order used to
                                // build routeString.
                                kiwiflight.routes.add(kiwiroute)
                            }
                            kiwiflight.routeString = routeString
                            fragment.flightList.add(kiwiflight)
                        }
                    }
                }
                // Runs for every readable answer without "result", including answers without
                // "flights".
                fragment.refreshFlightsList()
            }
        } else {
            fragment.binding.nextFlightTxtInfo.text =
                fragment.getString(R.string.nextflightnoflights)
        }
        // Reached after both the "no flights" text paths and the list paths, but not after the
        // early return for a missing view.
        fragment.binding.nextFlightProgressBar.visibility = View.INVISIBLE
    }
}
