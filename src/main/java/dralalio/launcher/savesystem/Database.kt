package dralalio.launcher.savesystem

import androidx.room.RoomDatabase
import app.support.AppEntryDao
import app.support.DatabaseAccess
import app.support.WidgetStore

/** The app's Room database; Room builds it through Database_Impl. */
abstract class Database : RoomDatabase() {
    abstract fun shortcutDao(): DatabaseAccess

    abstract fun widgetStore(): WidgetStore
    abstract fun appEntries(): AppEntryDao

    companion object {
        const val NAME = "launcher.db"
    }
}
