package app.support

typealias HelperCallback = androidx.sqlite.db.SupportSQLiteOpenHelper.Callback
