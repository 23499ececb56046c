/*
 * Holds one flight offer: endpoints, local and UTC times, distance, duration, stops, prices,
 * currency, booking link and its legs in routes; the four time fields start null, and fromCity and
 * toCity must be assigned before they are read.
 */
package com.garvero.airport.common

import org.threeten.bp.LocalDateTime

class KiwiFlight {
    var fromIata: String = ""
    var toIata: String = ""
    lateinit var fromCity: City
    lateinit var toCity: City

    var depart: LocalDateTime? = null
    var arrive: LocalDateTime? = null
    var departUTC: LocalDateTime? = null
    var arriveUTC: LocalDateTime? = null

    var distance: Double = 0.0
    var duration: Long = 0 // seconds
    var stops: Int = 0
    var price: Int = 0
    var priceEUR: Int = 0
    var currency: String = ""
    var deepLink: String = ""
    var open: String = ""

    var routes: ArrayList<KiwiRoute> = ArrayList()
    var routeString: String = ""
}
