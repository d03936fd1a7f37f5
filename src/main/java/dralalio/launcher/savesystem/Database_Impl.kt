package dralalio.launcher.savesystem

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.support.CheckpointDao
import app.support.CustomIconDaoImpl
import app.support.AppEntryDao
import app.support.DatabaseAccess
import app.support.WidgetStore
import app.support.ItemDao
import app.support.NotificationDao

/** What Room's annotation processor would write for Database: the schema and the DAOs. */
@Suppress("ClassName")
class Database_Impl : Database() {
    private val shortcutDao by lazy { DatabaseAccess(this) }

    override fun shortcutDao() = shortcutDao

    private val widgetStore by lazy { WidgetStore(this) }

    override fun widgetStore() = widgetStore

    private val customIconDao by lazy { CustomIconDaoImpl(this) }

    override fun customIconDao() = customIconDao

    private val checkpointDao by lazy { CheckpointDao(this) }

    override fun checkpointDao() = checkpointDao

    private val notificationDao by lazy { NotificationDao(this) }

    override fun notificationDao() = notificationDao

    private val itemDao by lazy { ItemDao(this) }

    override fun itemDao() = itemDao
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
        val TABLES = arrayOf("Shortcut", "Purchase", "CustomIcon", "AppEntry", "notification_source", "notification_record", "icon_cache", "item", "Widget")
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
                "CREATE TABLE IF NOT EXISTS `CustomIcon` (`item_id` INTEGER NOT NULL, `item_type` INTEGER NOT NULL, " +
                    "`source_ippn` TEXT, PRIMARY KEY(`item_id`, `item_type`))",
                "CREATE TABLE IF NOT EXISTS `notification_source` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`serial` INTEGER NOT NULL, `packageName` TEXT, `tag` TEXT, `channelId` TEXT, `channelName` TEXT)",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_notification_source` ON `notification_source` " +
                    "(`serial`, `packageName`, `tag`, `channelId`)",
                "CREATE TABLE IF NOT EXISTS `notification_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`keyHash` INTEGER NOT NULL, `sourceId` INTEGER NOT NULL, `postTime` INTEGER NOT NULL, " +
                    "`postedWhen` INTEGER NOT NULL, `lastAlertTime` INTEGER NOT NULL, `version` INTEGER NOT NULL, " +
                    "`importance` INTEGER NOT NULL, `visibility` INTEGER NOT NULL, `rank` INTEGER NOT NULL, `category` TEXT, " +
                    "`flags` INTEGER NOT NULL)",
                "CREATE TABLE IF NOT EXISTS `icon_cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`serial` INTEGER NOT NULL, `packageName` TEXT, `className` TEXT, `icon` BLOB)",
                "CREATE TABLE IF NOT EXISTS `item` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, " +
                    "`packageName` TEXT, `userSerial` INTEGER NOT NULL)",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_item_name` ON `item` (`name`)",
                "CREATE TABLE IF NOT EXISTS `AppEntry` (`packageName` TEXT NOT NULL, `className` TEXT NOT NULL, " +
                    "`userId` INTEGER NOT NULL, `flags` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`packageName`, `className`, `userId`))",
            )
    }
}
