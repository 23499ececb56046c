/*
 * Packing list category; equality and copy() use only the title, not the ID or order.
 */
package com.garvero.airport.common

data class PackingListCategory(
    var title : String = ""
){
    var isCollapsed  : Boolean = false
    var categoryID   : String = ""
    var displayOrder : Int = 1
}
