/*
 * A dialog callback that takes the dialog and does nothing with it.
 */
package com.garvero.airport.common

import android.content.DialogInterface

internal object ExtensionsYesButtonNoOpListener : (DialogInterface) -> Unit {
	override fun invoke(it: DialogInterface) {
	}
}
