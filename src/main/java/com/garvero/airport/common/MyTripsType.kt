/*
 * Trip kinds; MyHotelTrip always reports HOTEL through its read-only tripType.
 */
package com.garvero.airport.common

enum class MyTripsType{
    FLIGHT,
    HOTEL,
    RENTALCAR
}
