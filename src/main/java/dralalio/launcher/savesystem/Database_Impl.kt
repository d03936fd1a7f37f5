package dralalio.launcher.savesystem

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.support.AppEntryDao
import app.support.DatabaseAccess
import app.support.WidgetStore

/** What Room's annotation processor would write for Database: the schema and the DAOs. */
@Suppress("ClassName")
class Database_Impl : Database() {
    private val shortcutDao by lazy { DatabaseAccess(this) }

    override fun shortcutDao() = shortcutDao

    private val widgetStore by lazy { WidgetStore(this) }

    override fun widgetStore() = widgetStore
    private val appEntries by lazy { AppEntryDao(this) }

    override fun appEntries() = appEntries

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper =
        config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(
                    object : SupportSQLiteOpenHelper.Callback(VERSION) {
                        override fun onCreate(db: SupportSQLiteDatabase) = SCHEMA.forEach(db::execSQL)

                        override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                    }
                )
                .build()
        )

    override fun createInvalidationTracker() = InvalidationTracker(this, *TABLES)

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        TABLES.forEach { db.execSQL("DELETE FROM `$it`") }
    }

    companion object {
        const val VERSION = 1
        val TABLES = arrayOf("Shortcut", "Purchase", "AppEntry", "Widget")
        val SCHEMA =
            listOf(
                "CREATE TABLE IF NOT EXISTS `Shortcut` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`package_name` TEXT NOT NULL, `class_name` TEXT, `user` INTEGER NOT NULL, `shortcut_id` TEXT NOT NULL, " +
                    "`launch_intents` TEXT NOT NULL, `categories` TEXT NOT NULL, `label` TEXT NOT NULL, `original_label` TEXT, " +
                    "`normalized_label` TEXT NOT NULL, `section_label` TEXT NOT NULL, `flags` INTEGER NOT NULL, " +
                    "`original_icon` BLOB, `time_stamp` INTEGER NOT NULL, `type` INTEGER NOT NULL, " +
                    "`fallback_app_id` INTEGER NOT NULL, `app_id` INTEGER NOT NULL, `usage` INTEGER NOT NULL, `icon_res` TEXT, " +
                    "`long_label` TEXT, `rank` INTEGER NOT NULL, `custom_icon_id` INTEGER, `icon` BLOB, `icon_not_badged` BLOB, " +
                    "`original_icon_color` INTEGER NOT NULL, `icon_color` INTEGER NOT NULL)",
                "CREATE TABLE IF NOT EXISTS `Purchase` (`purchase_token` TEXT PRIMARY KEY NOT NULL, `sku` TEXT NOT NULL, " +
                    "`purchase_time` INTEGER NOT NULL, `order_id` TEXT NOT NULL, `jwt` TEXT, `flags` INTEGER NOT NULL)",
                "CREATE TABLE IF NOT EXISTS `Widget` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`package_name` TEXT NOT NULL, `class_name` TEXT NOT NULL, `user` INTEGER NOT NULL, " +
                    "`time_stamp` INTEGER NOT NULL, `widget_id` INTEGER NOT NULL, `label` TEXT NOT NULL, " +
                    "`normalized_label` TEXT NOT NULL, `section_label` TEXT, `width` INTEGER NOT NULL, " +
                    "`height` INTEGER NOT NULL, `flags` INTEGER NOT NULL, `alignment` INTEGER NOT NULL)",
                "CREATE TABLE IF NOT EXISTS `AppEntry` (`packageName` TEXT NOT NULL, `className` TEXT NOT NULL, " +
                    "`userId` INTEGER NOT NULL, `flags` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`packageName`, `className`, `userId`))",
            )
    }
}
