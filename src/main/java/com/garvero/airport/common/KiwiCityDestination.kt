/*
 * Holds one destination city's name, codes, country, location, rank and tags; as a data class, its
 * equals, hashCode and copy use only id, so copy() resets every other field.
 */
package com.garvero.airport.common

import android.location.Location

data class KiwiCityDestination(var id: String = "") {
    var name: String = ""
    var cityCode: String = ""
    var country: String = ""
    var countryCode: String = ""
    lateinit var location: Location
    var globalRank: Int = 0
    val tags: ArrayList<String> = ArrayList()
}
