/*
 * Inserts a new packing-list trip row from the supplied values, then copies the template's
 * categories and list items into the trip's category and item tables. The new trip row ID is
 * written back into template.templateID, and each new category row ID into that category's
 * categoryID. Items find their category ID through catArrIndex, so the category loop must finish
 * before the item loop reads those IDs. If the trip insert fails, nothing else is written.
 */
package com.garvero.airport.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.garvero.airport.common.PackingListItemType
import com.garvero.airport.common.PackingListTemplate

internal class DatabaseHandlerAddPackingListTripTransaction (private val db: SQLiteDatabase,
                                              private val values: ContentValues,
                                              private val template: PackingListTemplate): (SQLiteDatabase) -> Unit {
    override fun invoke(transaction: SQLiteDatabase) {
        val rowID = db.insert(DatabaseHandler.tbl_pl_trips, null, values)
        // SQLiteDatabase.insert returns -1 on failure, so only a real new row lets the copy go on.
        if (rowID >= 1) {
            template.templateID = rowID.toString()
            // Add categories for this tripID
            for (i in 0 until template.categories.size) {
                val categoryValues = ContentValues()
                categoryValues.put(DatabaseHandler.col_pl_trip_id, rowID)
                categoryValues.put(DatabaseHandler.col_pl_cat_title, template.categories.get(i).title)
                categoryValues.put(DatabaseHandler.col_pl_category_collapsed, "n")
                categoryValues.put(DatabaseHandler.col_pl_display_order, template.categories.get(i).displayOrder)
                val categoryRowID = db.insert(DatabaseHandler.tbl_pl_trip_categories, null, categoryValues)
                // If a category insert fails, its categoryID keeps the template's old value, and
                // items pointing at it store that value instead.
                if (categoryRowID >= 1)
                    template.categories.get(i).categoryID = categoryRowID.toString()
            }

            // Save items for this trip
            for (i in 0 until template.items.size) {
                // Only entries of type LIST_ITEM become rows; entries of any other type are
                // skipped.
                if (template.items.get(i).type == PackingListItemType.LIST_ITEM) {
                    val itemValues = ContentValues()
                    itemValues.put(DatabaseHandler.col_pl_trip_id, template.templateID)
                    itemValues.put(DatabaseHandler.col_pl_item, template.items.get(i).title)
                    itemValues.put(DatabaseHandler.col_pl_item_checked, "n")
                    // catArrIndex is a position in template.categories, e.g. catArrIndex 2 picks
                    // the third category and its newly assigned ID; an index outside the list
                    // throws.
                    val categoryID = template.categories[template.items[i].catArrIndex].categoryID
                    itemValues.put(DatabaseHandler.col_pl_cat_id, categoryID)
                    itemValues.put(DatabaseHandler.col_pl_total_qty, template.items.get(i).totalQty)
                    // Each copied item starts unchecked with current quantity 0, while totalQty is
                    // taken from the template.
                    itemValues.put(DatabaseHandler.col_pl_current_qty, "0")
                    itemValues.put(DatabaseHandler.col_pl_display_order, template.items.get(i).displayOrder)
                    db.insert(DatabaseHandler.tbl_pl_trip_items, null, itemValues)
                }
            }
        }
    }
}
