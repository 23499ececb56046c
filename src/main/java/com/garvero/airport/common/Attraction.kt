/*
 * Describes one attraction; equality compares only wikidataID, the constructor property.
 */
package com.garvero.airport.common

import android.graphics.drawable.Drawable
import android.location.Location

data class Attraction (var wikidataID: String = "") {
    var title = ""
    var subtitle = ""
    var address = ""
    var description = ""
    var wikiUrl = ""
    var distance = 0.0
    /**
     * Both location and thumbImage are lateinit, so reading either before assignment throws.
     */
    lateinit var location: Location
    var openedDate = ""
    var classification = ""
    var points = 0
    var pictures: List<String> = emptyList()
    lateinit var thumbImage: Drawable
}
