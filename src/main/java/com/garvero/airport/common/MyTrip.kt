/*
 * Pairs an untyped trip object with its start time and trip kind.
 */
package com.garvero.airport.common

import org.threeten.bp.LocalDateTime

class MyTrip {
    lateinit var startDateTime: LocalDateTime
    lateinit var tripType : MyTripsType
    lateinit var trip : Any
}
