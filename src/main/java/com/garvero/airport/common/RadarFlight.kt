/*
 * Mutable record of one tracked aircraft's position, altitude, heading and route codes; only regNo
 * takes part in equals and hashCode.
 */
package com.garvero.airport.common

import com.google.android.gms.maps.model.LatLng

data class RadarFlight(var regNo:String="") {
    var flag: String = ""
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var location: LatLng
    var alt:Int = 0
    var dir: Double = 0.0
    var speed: Int = 0
    var squawk: String = ""
    var flightIcao: String = ""
    var flightIata: String = ""
    var depIata: String = ""
    var depCity: String = ""
    var arrIata: String = ""
    var arrCity: String = ""
    var airlineIcao: String = ""
    var airlineIata:String =  ""
    var aircraftIcao: String =  ""
    var status: String = ""
}
