/*
 * Equality, hashing and copy use only code; the other fields sit outside the constructor.
 */
package com.garvero.airport.common

data class Currency(var code: String = "") {
	var title: String = ""
	var flag_icon: String = ""
	var rate: Double = 0.0
	var customAmount: Double = 0.0
}
