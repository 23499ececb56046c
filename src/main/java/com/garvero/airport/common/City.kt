/*
 * Holds a city's names, codes, location and timezone, and builds a display title from its name
 * parts. Equality compares only cityId, and location stays unset until assigned.
 */
package com.garvero.airport.common

import android.location.Location
import java.util.Locale

data class City (var cityId: String = ""){
    var internal_rowid: Long = 0
    var city: String = ""
    var state: String = ""
    var country: String = ""
    var countryCode: String = ""
    lateinit var location: Location
    var timezoneID: String = ""
    var cityIata: String = ""
    var geoNameId: String = ""

    // Joins the non-empty parts as "City, State, Country" with each part's first letter capitalized
    fun cityTitle(): String {
        // An empty city gives an empty string, so no leading separator appears.
        val cityFix: String = if (this.city != "")
            this.city.replaceFirstChar {
                // Titlecasing uses the device's default locale.
                if (it.isLowerCase()) it.titlecase(
                    Locale.getDefault()
                ) else it.toString()
            }
        else ""

        // Each step builds on the previous result, adding ", " only when something came before; an
        // empty state passes cityFix through unchanged.
        val stateFix: String = if (this.state != "")
            (if (cityFix != "") cityFix + ", " else "") + this.state.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(
                    Locale.getDefault()
                ) else it.toString()
            }
        else cityFix

        // Example: city "paris", state "", country "france" gives "Paris, France".
        val countryFix: String = if (this.country != "")
            (if (stateFix != "") stateFix + ", " else "") + this.country.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(
                    Locale.getDefault()
                ) else it.toString()
            }
        else stateFix

        return countryFix
    }

    fun isLocationInitialized(): Boolean {
        // Lets callers check location before reading it, avoiding the lateinit exception.
        return ::location.isInitialized
    }
}
