/*
 * Global display settings read by the world clock adapter.
 */
package com.garvero.airport.traveltools

import androidx.annotation.Keep

@Keep
object clock_settings {
    var showAMPM = true;
    var editMode = false;
}
