package app.support

import android.content.Context
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

/** The framework SQLite open helper (a null name is an in-memory database). */
fun DatabaseOpenHelper(
    context: Context,
    name: String?,
    callback: HelperCallback,
    useNoBackupDirectory: Boolean,
    allowDataLossOnRecovery: Boolean
): OpenHelper = FrameworkSQLiteOpenHelperFactory().create(
    HelperConfiguration(context, name, callback, useNoBackupDirectory, allowDataLossOnRecovery)
)
