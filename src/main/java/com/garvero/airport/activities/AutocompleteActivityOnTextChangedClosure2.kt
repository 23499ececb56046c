package com.garvero.airport.activities

import android.location.Location
import com.garvero.airport.common.AirlineInfo
import com.garvero.airport.common.AirportInfo
import com.garvero.airport.common.AutoCompleteType
import com.garvero.airport.common.City
import com.garvero.airport.common.logd
import com.garvero.airport.common.makeAutoCompleteURL
import java.net.URL
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import org.json.JSONArray

internal class AutocompleteActivityOnTextChangedClosure2(private val query: CharSequence, private val activity: AutocompleteActivity) : (AnkoAsyncContext<AutocompleteActivity>) -> Unit {
	override fun invoke(asyncContext: AnkoAsyncContext<AutocompleteActivity>) {
		val queryText = query.toString()

		logd(makeAutoCompleteURL(queryText, activity.type))
		val url = makeAutoCompleteURL(queryText, activity.type)
		val response = try { URL(url).readText() } catch (e: Exception) { "" }
		if (Thread.currentThread().isInterrupted) return
		val tempAirlineList = ArrayList<AirlineInfo>()
		val tempAirportList = ArrayList<AirportInfo>()
		val tempCityList = ArrayList<City>()
		// Parse the response and refresh the lists on the UI thread
		asyncContext.uiThread {
			try {
				val array = JSONArray(response)
				logd("Received length ${array.length()}")
				(0..array.length() - 1).forEach {
					val jsonLine = array.getJSONObject(it)
					if (activity.type == AutoCompleteType.AIRLINE) {
						val airlineCode = if (jsonLine.has("s_airline_code")) jsonLine.getString("s_airline_code") else ""
						if (airlineCode != "") {
							val airlineInfo = AirlineInfo(airlineCode)
							airlineInfo.title = if (jsonLine.has("s_airline_name")) jsonLine.getString("s_airline_name") else ""
							airlineInfo.icao = if (jsonLine.has("s_icao_code")) jsonLine.getString("s_icao_code") else ""
							airlineInfo.url = if (jsonLine.has("s_url")) jsonLine.getString("s_url") else ""
							airlineInfo.phone = if (jsonLine.has("s_phone")) jsonLine.getString("s_phone") else ""
							airlineInfo.flightStatusUrl = if (jsonLine.has("s_flight_status_url")) jsonLine.getString("s_flight_status_url") else ""
							airlineInfo.webCheckinUrl = if (jsonLine.has("s_web_checkin_url")) jsonLine.getString("s_web_checkin_url") else ""

							tempAirlineList.add(airlineInfo)
						}
					} else if (activity.type == AutoCompleteType.AIRPORT) {
						val airportCode = if (jsonLine.has("s_code")) jsonLine.getString("s_code") else ""
						if (airportCode != "") {
							val airportInfo = AirportInfo(airportCode)
							airportInfo.title = if (jsonLine.has("s_title")) jsonLine.getString("s_title") else ""

							val cityId = if (jsonLine.has("s_cityid")) jsonLine.getString("s_cityid") else ""
							airportInfo.city = City(cityId)
							airportInfo.city.city = if (jsonLine.has("s_city")) jsonLine.getString("s_city") else ""
							airportInfo.city.state = if (jsonLine.has("s_state")) jsonLine.getString("s_state") else ""
							airportInfo.city.country = if (jsonLine.has("s_country")) jsonLine.getString("s_country") else ""
							airportInfo.city.countryCode = if (jsonLine.has("s_countrycode")) jsonLine.getString("s_countrycode") else ""
							airportInfo.city.timezoneID = if (jsonLine.has("s_timezone")) jsonLine.getString("s_timezone") else ""

							airportInfo.city.location = Location("")
							airportInfo.city.location.latitude = if (jsonLine.has("s_latitude")) jsonLine.getString("s_latitude").toDouble() else 0.0
							airportInfo.city.location.longitude = if (jsonLine.has("s_longitude")) jsonLine.getString("s_longitude").toDouble() else 0.0

							tempAirportList.add(airportInfo)
						}
					} else if (activity.type == AutoCompleteType.CITY) {
						val cityName = if (jsonLine.has("city")) jsonLine.getString("city") else ""
						if (cityName != "") {
							val cityInfo = City("")
							cityInfo.city = cityName
							cityInfo.cityId = if (jsonLine.has("cityid")) jsonLine.getString("cityid") else ""
							cityInfo.state = if (jsonLine.has("state")) jsonLine.getString("state") else ""
							cityInfo.country = if (jsonLine.has("country")) jsonLine.getString("country") else ""
							cityInfo.countryCode = if (jsonLine.has("countrycode")) jsonLine.getString("countrycode") else ""

							cityInfo.location = Location("")
							if (jsonLine.has("latitude") && jsonLine.has("longitude")) {
								val latitudeStr = jsonLine.getString("latitude")
								val longitudeStr = jsonLine.getString("longitude")
								if (latitudeStr != "" && longitudeStr != "") {
									cityInfo.location.latitude = latitudeStr.toDouble()
									cityInfo.location.longitude = longitudeStr.toDouble()
								}
							}

							tempCityList.add(cityInfo)
						}
					}
				}

				if (activity.type == AutoCompleteType.AIRLINE) {
					activity.airlineList.clear()
					activity.airlineList.addAll(tempAirlineList)
					activity.adapter.notifyDataSetChanged()
				} else if (activity.type == AutoCompleteType.AIRPORT) {
					activity.airportList.clear()
					activity.airportList.addAll(tempAirportList)
					activity.adapter.notifyDataSetChanged()
				} else if (activity.type == AutoCompleteType.CITY) {
					activity.cityList.clear()
					activity.cityList.addAll(tempCityList)
					activity.adapter.notifyDataSetChanged()
				}

				activity.hideProgress()
			} catch (e: Exception) {
				logd("Err: ${tempCityList.size}, ${e.localizedMessage}")
				activity.hideProgress()
			}

		}
	}
}
