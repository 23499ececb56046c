/*
 * Lists the two styles an airport title can take.
 */
package com.garvero.airport.common

enum class AirportTitleStyle {
    ORANGE,
    DEFAULT,
}
