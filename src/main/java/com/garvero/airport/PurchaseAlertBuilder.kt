/*
 * Passed as a builder lambda, it adds an OK button handled by PurchaseOkHandler, whose invoke does
 * nothing.
 */
package com.garvero.airport

import android.app.AlertDialog
import com.garvero.airport.common.okButton

object PurchaseAlertBuilder : Function1<AlertDialog.Builder, Unit> {
    override fun invoke(builder: AlertDialog.Builder) {
        builder.okButton(PurchaseOkHandler)
    }
}
