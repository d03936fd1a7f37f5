package app.support

import android.database.sqlite.SQLiteDatabase

/** The app's database. */
class Database2(@JvmField val db: SQLiteDatabase) {
    /** Runs task in one transaction: its writes all stay, or none do when it throws. */
    @Suppress("UNCHECKED_CAST")
    fun <T> runInTransaction(task: CallableTask<T>): T {
        db.beginTransaction()
        try {
            val result = DispatchLambda(13, task).invoke(this) as T
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }
}
