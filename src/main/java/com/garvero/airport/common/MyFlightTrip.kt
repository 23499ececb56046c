/*
 * Holds one flight booking whose airline and schedule are set later, not at construction.
 */
package com.garvero.airport.common

class MyFlightTrip {
    var rowid: Long = 0

    var isTrackable : Boolean = false

    var pnr : String = ""

    lateinit var airlineInfo : AirlineInfo
    lateinit var flightInfo : FlightSchedule

    /**
     * Check these flags before reading airlineInfo or flightInfo, because unset lateinit reads
     * throw.
     */
    val isAirlineInfoInitialised get() = ::airlineInfo.isInitialized
    val isFlightInfoInitialised get() = ::flightInfo.isInitialized
}
