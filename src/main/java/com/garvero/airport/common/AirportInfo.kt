/*
 * Airport keyed by iata; reading city before assigning it throws.
 */
package com.garvero.airport.common

data class AirportInfo(var iata: String = "") {
    var title: String = ""
    var icao: String = ""
    lateinit var city: City
}
