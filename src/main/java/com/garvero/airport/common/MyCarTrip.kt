/*
 * Holds one rental-car booking with dates, city, car name, reservation number and notes, and its
 * tripType is always RENTALCAR.
 */
package com.garvero.airport.common

import org.threeten.bp.LocalDateTime

class MyCarTrip {
    var rowid: Long = 0

    lateinit var pickupDate: LocalDateTime
    lateinit var dropoffDate: LocalDateTime

    lateinit var city : City

    val tripType : MyTripsType = MyTripsType.RENTALCAR
    var carName : String = ""
    var reservationNo : String = ""
    var notes : String = ""

    /**
     * Reading an unset lateinit throws, so these let callers check first; pickupDate has no such
     * check and must be set before use.
     */
    val isDropoffDateInitialized get() = ::dropoffDate.isInitialized
    val isCityInitialized get() = ::city.isInitialized

}
