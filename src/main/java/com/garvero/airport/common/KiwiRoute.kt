/*
 * Describes one flight leg with carrier, flight number, endpoints and local and UTC times; as a
 * data class it compares and copies by carrier alone, so two legs of one carrier are equal.
 */
package com.garvero.airport.common

import org.threeten.bp.LocalDateTime

data class KiwiRoute(var carrier: String = "") {
    var flightno: String = ""
    var airlineName: String = ""
    var depIata: String = ""
    var depCityName: String = ""
    var arrIata: String = ""
    var arrCityName: String = ""

    var depart: LocalDateTime? = null
    var departUTC: LocalDateTime? = null
    var arrive: LocalDateTime? = null
    var arriveUTC: LocalDateTime? = null
}
