/*
 * Gives an alert dialog builder a yesButton whose handler is empty, so pressing it does nothing
 * more.
 */
package com.garvero.airport.mytrips

import android.app.AlertDialog

import com.garvero.airport.common.yesButton

internal object AddFlightTripFragmentFlightNumberAlertOkButton : Function1<AlertDialog.Builder, Unit>{
    override fun invoke(builder: AlertDialog.Builder) {
        builder.yesButton { }
    }
}
