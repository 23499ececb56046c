package com.garvero.airport.common

import android.content.DialogInterface

internal object ExtensionsNoButtonClosure : (DialogInterface) -> Unit {
	override fun invoke(it: DialogInterface) {
	}
}
