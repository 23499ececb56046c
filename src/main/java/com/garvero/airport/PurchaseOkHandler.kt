package com.garvero.airport

import android.content.DialogInterface

/**
 * Shared no-op click handler, so each dialog needs no new lambda.
 */
object PurchaseOkHandler : Function1<DialogInterface, Unit> {
        override fun invoke(it: DialogInterface) {
                // Nothing to do; the OK button only closes the dialog.
        }
}
