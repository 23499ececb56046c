package com.garvero.airport.mytrips

import android.content.DialogInterface

object DetailedTripFragmentDelFlightClosure1x2 : (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
    }
}
