package app.support

import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import dralalio.launcher.savesystem.Database

/**
 * App icons rendered once and kept; null for an app that is not installed. With a database, it also
 * keeps icons there, by user serial, package and activity.
 */
open class IconCache @JvmOverloads constructor(
    @JvmField val packageManager: PackageManager,
    @JvmField val resources: ResourceAccess,
    @JvmField val database: Database? = null,
) {
    private val icons = HashMap<IconKey, Bitmap>()

    /**
     * Synchronized so two threads never render one icon twice. A missing app is not cached, so an
     * app installed later is found.
     */
    @Synchronized
    fun load(key: IconKey): Bitmap? =
        icons[key] ?: try {
            val icon = packageManager.getApplicationIcon(key.packageName)
            DrawableUtils.toBitmapHolder(resources.getResources(), icon, null, false, 0).bitmap.also { icons[key] = it }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }

    /** Stores an icon's PNG bytes in the database; className null stands for the whole app. */
    fun put(serial: Long, packageName: String, className: String?, icon: ByteArray) {
        // Needs the database constructor argument and throws without it. A row clashing with a
        // table constraint is replaced, so putting again overwrites.
        DbTransactions.run(database!!, false, true) { conn: Database2 ->
            val values = ContentValues()
            values.put("serial", serial)
            values.put("packageName", packageName)
            values.put("className", className)
            values.put("icon", icon)
            conn.db.insert("icon_cache", SQLiteDatabase.CONFLICT_REPLACE, values)
        }
    }
}
