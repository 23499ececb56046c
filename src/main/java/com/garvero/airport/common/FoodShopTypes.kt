/*
 * The two values that a FoodShop's shopType can take.
 */
package com.garvero.airport.common

enum class FoodShopTypes {
	SHOP, DINE
}
