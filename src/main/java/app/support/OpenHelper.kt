package app.support

typealias OpenHelper = androidx.sqlite.db.SupportSQLiteOpenHelper
