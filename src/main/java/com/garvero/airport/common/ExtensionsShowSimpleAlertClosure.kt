package com.garvero.airport.common

import android.app.AlertDialog

internal object ExtensionsShowSimpleAlertClosure : (AlertDialog.Builder) -> Unit {
	override fun invoke(alert: AlertDialog.Builder) {
		alert.yesButton { }
	}
}
