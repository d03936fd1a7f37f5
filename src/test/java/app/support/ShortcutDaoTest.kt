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

/** The Shortcut and Purchase queries, through the DAO of the database the app's container holds. */
@RunWith(RobolectricTestRunner::class)
class ShortcutDaoTest {
    private val database = GlobalContext.get().get<Database>()
    private val dao = GlobalContext.get().get<DatabaseAccess>()
    private val db: SupportSQLiteDatabase = database.openHelper.writableDatabase

    private fun shortcut(id: Int, type: Int, flags: Int, rank: Int, icon: ByteArray? = null) =
        db.execSQL(
            "INSERT INTO Shortcut (id, package_name, class_name, user, shortcut_id, launch_intents, categories, label, " +
                "original_label, normalized_label, section_label, flags, original_icon, time_stamp, type, fallback_app_id, app_id, " +
                "usage, icon_res, long_label, rank, custom_icon_id, icon, icon_not_badged, original_icon_color, icon_color) " +
                "VALUES (?, 'p', NULL, 10, ?, 'i', 'c', ?, NULL, 'mail app', 'M', ?, NULL, ?, ?, 0, 1, 3, NULL, NULL, ?, NULL, ?, NULL, ?, 5)",
            arrayOf<Any?>(id, "s$id", "Label $id", flags, 100L + id, type, rank, icon, 0xFF112233L),
        )

    private fun purchase(token: String, jwt: String?) =
        db.execSQL("INSERT INTO Purchase VALUES (?, 'pro', 7, 'order', ?, 1)", arrayOf<Any?>(token, jwt))

    private fun fill() {
        shortcut(1, 0, 0, 2, byteArrayOf(1, 2))
        shortcut(2, 0, 4, 9)
        shortcut(3, 1, 2, 0)
        shortcut(4, 0, 6, 1)
    }

    @Test
    fun loadsAllShortcutsWithEveryColumn() = runBlocking {
        fill()
        val all = dao.allShortcuts().sortedBy { it.id }
        assertEquals(listOf(1, 2, 3, 4), all.map { it.id })
        val first = all[0]
        assertArrayEquals(byteArrayOf(1, 2), first.icon)
        assertNull(first.iconNotBadged)
        assertNull(first.className)
        assertEquals(0xFF112233L.toInt(), first.originalIconColor)
        assertEquals(listOf("mail", "app"), first.normalizedLabel.words)
        assertEquals(101L, first.timeStamp)
    }

    @Test
    fun loadsType0InDisplayOrderAndTheirIds() = runBlocking {
        fill()
        assertEquals(listOf(4, 2, 1), dao.shortcutsInOrder().map { it.id })
        assertEquals(setOf(1, 2, 4), dao.shortcutIds().toSet())
    }

    @Test
    fun loadsFlaggedRowsAndSummaries() = runBlocking {
        fill()
        assertEquals(setOf(3, 4), dao.flaggedShortcuts().map { it.id }.toSet())
        val summaries = dao.flaggedSummaries()
        assertEquals(listOf(3, 4), summaries.map { it.id })
        assertEquals("Label 3", summaries[0].label)
        assertEquals(1, summaries[0].type)
    }

    @Test
    fun loadsStampsOfType0() = runBlocking {
        fill()
        assertEquals(ShortcutStamp(4, 102, 10, "s2", "p"), dao.shortcutStamps().first { it.shortcutId == "s2" })
        assertEquals(3, dao.shortcutStamps().size)
    }

    @Test
    fun deletesAllShortcuts() = runBlocking {
        fill()
        dao.deleteAllShortcuts()
        assertTrue(dao.allShortcuts().isEmpty())
    }

    @Test
    fun loadsAndDeletesPurchases() = runBlocking {
        purchase("a", null)
        purchase("b", "jwt")
        assertEquals(setOf(Purchase("a", "pro", 7, "order", null, 1), Purchase("b", "pro", 7, "order", "jwt", 1)), dao.purchases().toSet())
        assertEquals(2, dao.purchasesBlocking().size)
        dao.deleteAllPurchases()
        assertTrue(dao.purchases().isEmpty())
    }

    @Test
    fun aMissingColumnFailsByName() {
        val cursor = Database2(db).query("SELECT id FROM Shortcut")
        try {
            CursorColumns.getColumnIndex(cursor, "label")
            fail()
        } catch (e: IllegalArgumentException) {
            assertTrue(e.message!!.contains("label"))
        } finally {
            cursor.close()
        }
    }
}
