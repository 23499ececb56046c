/*
 * Calls yesButton on the given alert builder with an empty click handler.
 */
package com.garvero.airport.common

import android.app.AlertDialog

internal object ExtensionsShowSimpleAlertYesButtonBuilder : (AlertDialog.Builder) -> Unit {
	override fun invoke(alert: AlertDialog.Builder) {
		alert.yesButton { }
	}
}
