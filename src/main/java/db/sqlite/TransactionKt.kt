/*
 * Runs a block inside an SQLite transaction, marks it successful only if the block returns, and
 * always ends it.
 */
package db.sqlite

import android.database.sqlite.SQLiteDatabase

inline fun <T> SQLiteDatabase.withTransaction(exclusive: Boolean = true, body: SQLiteDatabase.() -> T): T {
    if (exclusive) beginTransaction() else beginTransactionNonExclusive()
    try {
        val result = body()
        setTransactionSuccessful()
        return result
    } finally {
        endTransaction()
    }
}
