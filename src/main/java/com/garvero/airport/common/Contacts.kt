/*
 * Holds up to five phone numbers per title; equality compares title alone.
 */
package com.garvero.airport.common

data class Contacts(var title: String = "") {
    var countryCode: String = ""
    var phone1: String = ""
    var phone2: String = ""
    var phone3: String = ""
    var phone4: String = ""
    var phone5: String = ""
    var lastUpdated: Long = 0L
}
