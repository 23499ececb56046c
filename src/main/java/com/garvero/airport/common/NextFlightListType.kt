/*
 * Two values that distinguish kinds of next-flight list.
 */
package com.garvero.airport.common

enum class NextFlightListType {
    WEBPORT,
    KIWI
}
