/*
 * No-op dialog callback for keeping the flight trip; nothing changes.
 */
package com.garvero.airport.mytrips

import android.content.DialogInterface

object DetailedTripFragmentKeepTripListener : (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
    }
}
