/*
 * Deletes a whole trip: its items, then its categories, then the trip row whose rowid is tripID.
 * The && chain stops at the first delete that returns -1. succeeded becomes true only if all three
 * pass.
 */
package com.garvero.airport.database

import android.database.sqlite.SQLiteDatabase
import java.util.concurrent.atomic.AtomicReference

internal class DatabaseHandlerDeletePackingListTripTransaction(private val db: SQLiteDatabase, private val tripID: String,
                                                private val succeeded: AtomicReference<Boolean?>): (SQLiteDatabase) -> Unit {
    override fun invoke(transaction: SQLiteDatabase) {
        if (db.delete(DatabaseHandler.tbl_pl_trip_items,
                DatabaseHandler.col_pl_trip_id + "=?", arrayOf(tripID)) != -1
            && db.delete(DatabaseHandler.tbl_pl_trip_categories,
                DatabaseHandler.col_pl_trip_id + "=?", arrayOf(tripID)) != -1
            && db.delete(DatabaseHandler.tbl_pl_trips,
                DatabaseHandler.col_rowid + "=?", arrayOf(tripID)) != -1) {
            succeeded.set(true)
        }
    }
}
