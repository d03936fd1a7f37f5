package app.support

import androidx.sqlite.db.SupportSQLiteDatabase
import dralalio.launcher.savesystem.Database
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The Shortcut and Purchase queries that the app runs, through the DAO of the database the app's container holds. */
@RunWith(RobolectricTestRunner::class)
class ShortcutDaoTest {
    /**
     * Both come from the app's Koin container, so rows written through db are seen by the DAO's
     * queries.
     */
    private val database = GlobalContext.get().get<Database>()
    private val dao = GlobalContext.get().get<DatabaseAccess>()
    private val db: SupportSQLiteDatabase = database.openHelper.writableDatabase

    /**
     * Rows go in as raw SQL, so these fixtures do not depend on the app's insert code. The nine
     * arguments fill the ? marks in column order: id, shortcut_id, label, flags, time_stamp, type,
     * rank, icon, original_icon_color.
     */
    private fun shortcut(id: Int, type: Int, flags: Int, rank: Int, icon: ByteArray? = null) =
        db.execSQL(
            "INSERT INTO Shortcut (id, package_name, class_name, user, shortcut_id, launch_intents, categories, label, " +
                "original_label, normalized_label, section_label, flags, original_icon, time_stamp, type, fallback_app_id, app_id, " +
                "usage, icon_res, long_label, rank, custom_icon_id, icon, icon_not_badged, original_icon_color, icon_color) " +
                "VALUES (?, 'p', NULL, 10, ?, 'i', 'c', ?, NULL, 'mail app', 'M', ?, NULL, ?, ?, 0, 1, 3, NULL, NULL, ?, NULL, ?, NULL, ?, 5)",
            arrayOf<Any?>(id, "s$id", "Label $id", flags, 100L + id, type, rank, icon, 0xFF112233L),
        )

    /**
     * No column list, so the values must follow the table's column order; it matches Purchase's
     * constructor order below.
     */
    private fun purchase(token: String, jwt: String?) =
        db.execSQL("INSERT INTO Purchase VALUES (?, 'pro', 7, 'order', ?, 1)", arrayOf<Any?>(token, jwt))

    private fun fill() {
        shortcut(1, 0, 0, 2, byteArrayOf(1, 2))
        shortcut(2, 0, 4, 9)
        shortcut(3, 1, 2, 0)
        shortcut(4, 0, 6, 1)
    }

    @Test
    fun loadsType0InDisplayOrderWithEveryColumn() = runBlocking {
        fill()
        val rows = dao.shortcutsInOrder()
        // id 3 has type 1 and is left out. The order follows flags 6, 4, 0, not rank 1, 9, 2.
        assertEquals(listOf(4, 2, 1), rows.map { it.id })
        // rows[2] is id 1, the only row given an icon.
        val first = rows[2]
        assertArrayEquals(byteArrayOf(1, 2), first.icon)
        assertNull(first.iconNotBadged)
        assertNull(first.className)
        assertEquals(0xFF112233L.toInt(), first.originalIconColor)
        assertEquals(listOf("mail", "app"), first.normalizedLabel.words)
        // time_stamp is 100 + id.
        assertEquals(101L, first.timeStamp)
    }

    @Test
    fun loadsAndDeletesPurchases() = runBlocking {
        purchase("a", null)
        purchase("b", "jwt")
        // Compared as sets so the query's row order does not matter; a NULL jwt comes back as
        // null.
        assertEquals(setOf(Purchase("a", "pro", 7, "order", null, 1), Purchase("b", "pro", 7, "order", "jwt", 1)), dao.purchases().toSet())
        dao.deleteAllPurchases()
        assertTrue(dao.purchases().isEmpty())
    }

    @Test
    fun aMissingColumnFailsByName() {
        val cursor = Database2(db).query("SELECT id FROM Shortcut")
        try {
            CursorColumns.getColumnIndex(cursor, "label")
            // Reached only if no exception was thrown.
            fail()
        } catch (e: IllegalArgumentException) {
            assertTrue(e.message!!.contains("label"))
        } finally {
            cursor.close()
        }
    }
}
