// Stand-in for Anko SQLite (org.jetbrains.anko.db): the transaction helper DatabaseHandler calls.
package org.jetbrains.anko.db

import android.database.sqlite.SQLiteDatabase

/**
 * Unlike Anko, this does not swallow TransactionAbortException.
 */
fun <T> SQLiteDatabase.transaction(code: SQLiteDatabase.() -> T) {
    beginTransaction()
    try {
        code()
        setTransactionSuccessful()
    } finally {
        endTransaction()
    }
}
