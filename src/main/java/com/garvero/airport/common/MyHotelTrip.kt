/*
 * Holds one hotel stay whose type is fixed to HOTEL and cannot be reassigned.
 */
package com.garvero.airport.common

import org.threeten.bp.LocalDateTime

class MyHotelTrip {
    var rowid: Long = 0

    lateinit var checkinDate: LocalDateTime
    lateinit var checkoutDate: LocalDateTime

    lateinit var city : City

    val tripType : MyTripsType = MyTripsType.HOTEL
    var hotelName : String = ""
    var reservationNo : String = ""
    var notes : String = ""

    /**
     * Only checkout and city have guards, so checkinDate must be set before anything reads it.
     */
    val isCheckoutDateInitialized get() = ::checkoutDate.isInitialized
    val isCityInitialized get() = ::city.isInitialized

}
