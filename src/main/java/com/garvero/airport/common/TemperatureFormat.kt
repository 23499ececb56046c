/*
 * Two temperature unit choices, Celsius and Fahrenheit, with no conversion logic.
 */
package com.garvero.airport.common

enum class TemperatureFormat {
    CELSIUS,
    FAHRENHEIT
}
