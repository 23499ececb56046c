/*
 * Holds a packing list for one trip, with its items and categories.
 */
package com.garvero.airport.common

import org.threeten.bp.LocalDate

data class PackingList (
    var title: String = "",
){
    var tripID : String = ""
    var items : ArrayList<PackingListItem> = ArrayList()
    var categories : ArrayList<PackingListCategory> = ArrayList()

    /**
     * Reading either date before it is assigned throws, since both are lateinit without guard
     * flags.
     */
    lateinit var startDate: LocalDate
    lateinit var endDate:   LocalDate
}
