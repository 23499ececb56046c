package com.garvero.airport.common

import android.content.DialogInterface

internal object ExtensionsYesButtonClosure : (DialogInterface) -> Unit {
	override fun invoke(it: DialogInterface) {
	}
}
