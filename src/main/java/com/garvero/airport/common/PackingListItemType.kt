/*
 * Row kinds that a packing list entry's type field can hold.
 */
package com.garvero.airport.common

enum class PackingListItemType {
    LIST_ITEM,
    LIST_CATEGORY,
    LIST_NEWPLACEHOLDER
}
