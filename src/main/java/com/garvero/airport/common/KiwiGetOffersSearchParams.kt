package com.garvero.airport.common

import org.threeten.bp.LocalDate

class KiwiGetOffersSearchParams {
    var fromIata: String = ""
    var fromCity: String = ""
    var toIata: String = ""
    var toCity: String = ""

    /**
     * Both dates stay null until set. triptype already defaults to round, so a one-way search must
     * override it.
     */
    var departureDate: LocalDate? = null
    var returnDate: LocalDate? = null

    var triptype: String = "round" // "round" or "oneway"
    var cabinClass: String = "M" // M, W, C or F
    var adults: Int = 0
    var children: Int = 0
    var infants: Int = 0
    var maxStops: Int = 0

    var sort: String = "" // "", price, date or duration
    var currency: String = ""
    var locale: String = ""
}
