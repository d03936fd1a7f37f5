package app.support

typealias HelperConfiguration = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
