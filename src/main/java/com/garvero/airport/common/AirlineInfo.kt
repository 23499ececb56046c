/*
 * Holds an airline's codes, links and phone; equality compares only iata, the constructor
 * property.
 */
package com.garvero.airport.common

data class AirlineInfo (var iata: String = "") {
    var title: String = ""
    var icao: String =""
    var url: String = ""
    var phone: String = ""
    var flightStatusUrl: String = ""
    var webCheckinUrl: String = ""
    var flightNumber: String = ""
    var logoUrl: String = ""
}
