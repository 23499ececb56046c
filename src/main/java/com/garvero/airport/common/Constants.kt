/*
 * Holds app-wide settings in one object: fixed values such as the store type, product SKU list,
 * supported locales, currency list and default map position, plus mutable fields that startup code
 * assigns and other code reads later; the server hosts are computed on each read.
 */
package com.garvero.airport.common

import com.google.android.gms.maps.model.LatLng

object Constants {
    // Set by Splash from the app config
    var GDPR: Boolean = true
    var SHOWADMOB_BANNER: Boolean = true
    var SHOWADMOB_INTERSTITIAL: Boolean = true

    val STORE_TYPE: String = "google"
    val skuList: List<String> = listOf("remove_ads")

    // Set by MainActivity.initScreen
    var langShort: String = "en"
    var model: String = ""
    var version: String = ""
    var versionName: String? = ""
    var deviceType: String = "google-p"
    var scale: Float = 1f
    var dpHeight: Float = 640f
    var dpWidth: Float = 360f

    /**
     * Unlike DEFAULT_LATLNG these two are var, so the default country can be replaced at runtime
     * while its map position stays fixed.
     */
    var DEFAULT_COUNTRY: String = "Pakistan"
    var DEFAULT_COUNTRY_CODE: String = "PK"
    val DEFAULT_LATLNG: LatLng = LatLng(31.5216, 74.4036)

    val SUPPORTED_LOCALES: List<String> = listOf("en", "de", "es", "fr", "it", "ru", "tr", "ar")
    val KIWI_CURRENCIES: List<String> = listOf("USD", "EUR", "GBP", "PKR", "AED", "SAR")

    // Hosts of the app's servers (base URL with scheme), overridable by a Java system property
    val INFO_HOST: String get() = System.getProperty("airport.infoHost") ?: "http://www.airport-info.example"
    val CONFIG_HOST: String get() = System.getProperty("airport.configHost") ?: "https://config.airport-app.example"
    val APP_HOST: String get() = System.getProperty("airport.appHost") ?: "http://www.apphost.example"
}
