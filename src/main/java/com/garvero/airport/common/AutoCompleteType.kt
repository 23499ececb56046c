/*
 * Enumerates the five categories autocomplete can work with.
 */
package com.garvero.airport.common

enum class AutoCompleteType {
    AIRLINE,
    AIRPORT,
    CITY,
    CURRENCY,
    PACKINGTEMPLATE
}
