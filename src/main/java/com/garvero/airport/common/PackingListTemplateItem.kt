/*
 * Template entry whose totalQty and displayOrder default to 0, whereas PackingListItem starts both
 * at 1.
 */
package com.garvero.airport.common

data class PackingListTemplateItem(
    var title: String = ""
)
{
    var type : PackingListItemType = PackingListItemType.LIST_ITEM

    var categoryID   : String = ""
    var itemID       : String = ""
    var displayOrder : Int = 0
    var totalQty     : Int = 0

    var catArrIndex  : Int = 0
}
