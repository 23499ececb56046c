/*
 * Reusable packing list; equality and copy() consider only the title, not items or categories.
 */
package com.garvero.airport.common

data class PackingListTemplate (
    var title: String = ""
){
    var templateID : String = ""
    var items : ArrayList<PackingListTemplateItem> = ArrayList()
    var categories : ArrayList<PackingListTemplateCategory> = ArrayList()
}
