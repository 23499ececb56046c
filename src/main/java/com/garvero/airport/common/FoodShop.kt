/*
 * Only shopType, which has no default, drives equality, hashing and copy.
 */
package com.garvero.airport.common

data class FoodShop(var shopType: FoodShopTypes) {
	var name: String = ""
	var location: String = ""
	var displayTag: String = ""
	var timing: String = ""
	var shopPhone: String = ""
	var description: String = ""
}
