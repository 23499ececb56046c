/*
 * One packing list entry, which can be a plain item or another row kind through type.
 */
package com.garvero.airport.common

/**
 * Only title is a constructor property, so equals, hashCode and copy() ignore IDs, quantities and
 * check state.
 */
data class PackingListItem(
    var title: String = ""
) {
    var currentQty: Int = 0
    var type: PackingListItemType = PackingListItemType.LIST_ITEM

    var categoryID: String = ""
    var itemID: String = ""

    var displayOrder : Int = 1
    var totalQty : Int = 1

    var isChecked : Boolean = false

    var catArrIndex : Int = 0
    var isCollapsed : Boolean = false
}
