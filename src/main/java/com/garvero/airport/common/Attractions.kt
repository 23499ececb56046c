/*
 * Groups a city's attractions in a mutable list; equality compares only cityID.
 */
package com.garvero.airport.common

import java.util.ArrayList

data class Attractions (var cityID: String = "") {
    var city: String = ""
    var country: String = ""
    var countryCode: String = ""
    var places: ArrayList<Attraction> = arrayListOf()
}
