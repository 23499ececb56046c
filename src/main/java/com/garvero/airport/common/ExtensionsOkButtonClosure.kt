package com.garvero.airport.common

import android.content.DialogInterface

internal object ExtensionsOkButtonClosure : (DialogInterface) -> Unit {
	override fun invoke(it: DialogInterface) {
	}
}
