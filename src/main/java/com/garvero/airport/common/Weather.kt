/*
 * Mutable weather snapshot for one iata code; only iata affects equality.
 */
package com.garvero.airport.common

data class Weather(var iata:String="") {
    var temp: Double = 0.0
    var tempMin: Double = 0.0
    var tempMax: Double = 0.0
    /**
     * Must be set before it is read, or access throws.
     */
    lateinit var temperatureFormat: TemperatureFormat
    var statusCode: String = ""
    var title: String = ""
    var subTitle: String = ""
    var iconID: String = ""


}
