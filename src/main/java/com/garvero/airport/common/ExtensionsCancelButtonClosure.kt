package com.garvero.airport.common

import android.content.DialogInterface

internal object ExtensionsCancelButtonClosure : (DialogInterface) -> Unit {
	override fun invoke(it: DialogInterface) {
	}
}
