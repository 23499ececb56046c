/*
 * Template category whose display order defaults to 0, unlike PackingListCategory's 1.
 */
package com.garvero.airport.common

data class PackingListTemplateCategory(
    var title : String = ""
){
    var categoryID   : String = ""
    var displayOrder : Int = 0
}
