package dralalio.launcher.savesystem

import androidx.room.RoomDatabase
import app.support.CheckpointDao
import app.support.CustomIconDao
import app.support.AppEntryDao
import app.support.DatabaseAccess
import app.support.WidgetStore
import app.support.ItemDao
import app.support.NotificationDao

/** The app's Room database; Room builds it through Database_Impl. */
abstract class Database : RoomDatabase() {
    abstract fun shortcutDao(): DatabaseAccess

    abstract fun widgetStore(): WidgetStore

    abstract fun customIconDao(): CustomIconDao

    abstract fun checkpointDao(): CheckpointDao

    /** Room's open helper (getOpenHelper()). */
    fun openHelper() = openHelper

    abstract fun notificationDao(): NotificationDao

    abstract fun itemDao(): ItemDao
    abstract fun appEntries(): AppEntryDao

    companion object {
        const val NAME = "launcher.db"
    }
}
