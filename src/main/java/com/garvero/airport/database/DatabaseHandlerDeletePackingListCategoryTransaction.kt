/*
 * Deletes one category of a trip together with its items. Items matching both tripID and
 * categoryID go first, then the category row whose rowid is categoryID. succeeded becomes true
 * only when neither delete returns -1, and it is left untouched otherwise.
 */
package com.garvero.airport.database

import android.database.sqlite.SQLiteDatabase
import com.garvero.airport.common.logd
import java.util.concurrent.atomic.AtomicReference

internal class DatabaseHandlerDeletePackingListCategoryTransaction(private val db: SQLiteDatabase, private val tripID: String,
                                                    private val categoryID: String, private val succeeded: AtomicReference<Boolean?>): (SQLiteDatabase) -> Unit {
    override fun invoke(transaction: SQLiteDatabase) {
        if (db.delete(DatabaseHandler.tbl_pl_trip_items,
                DatabaseHandler.col_pl_trip_id + "=? and " + DatabaseHandler.col_pl_cat_id + "=?", arrayOf(tripID, categoryID)) != -1) {
            logd("deleted category items")
            if (db.delete(DatabaseHandler.tbl_pl_trip_categories, DatabaseHandler.col_pl_trip_id + "=? and " +
                    DatabaseHandler.col_rowid + "=?", arrayOf(tripID, categoryID)) != -1) {
                succeeded.set(true)
            }
        }
    }
}
