/*
 * Dialog callback that deletes the fragment's flight trip by rowid and leaves the screen.
 */
package com.garvero.airport.mytrips

import android.content.DialogInterface

class DetailedTripFragmentDeleteTripListener(private val fragment: DetailedTripFragment) : (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        fragment.db.delFlightTrip(fragment.flightTrip.rowid)
        fragment.parentFragmentManager.popBackStack()
    }
}
