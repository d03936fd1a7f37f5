package dralalio.launcher.ui

import android.os.Looper
import app.support.ItemKey
import app.support.ItemRepository
import app.support.ItemStore
import dralalio.launcher.LauncherApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IconPackRemovalTest {
    @Test
    fun aRemovedIconPacksCustomIconRowsAndTheStoredIconsOfItsItemsGo() {
        val app = RuntimeEnvironment.getApplication() as LauncherApplication
        val db = app.launcherDb.database.openHelper.writableDatabase
        val store = GlobalContext.get().get<ItemStore>() as ItemRepository
        val ids = runBlocking(Dispatchers.IO) { listOf("a", "b", "c").map { store.save(ItemKey(it, "com.example.$it", 0), null) } }
        ids.zip(listOf("pack.gone", "pack.gone", "pack.kept")).forEachIndexed { i, (id, pack) ->
            db.execSQL("INSERT INTO CustomIcon (item_id, item_type, source_ippn) VALUES (?, 0, ?)", arrayOf(id, pack))
            db.execSQL("INSERT INTO icon_cache (serial, packageName, icon) VALUES (0, ?, x'00')", arrayOf("com.example.${"abc"[i]}"))
        }
        db.execSQL("INSERT INTO AppEntry VALUES ('pack.gone', 'pack.gone.Main', 0, 512, 0)")
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        fun rows(sql: String) = db.query(sql).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        for (i in 0 until 200) if (rows("SELECT source_ippn FROM CustomIcon").size == 1) break else shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(20) }
        assertEquals(listOf("pack.kept"), rows("SELECT source_ippn FROM CustomIcon"))
        assertEquals(listOf("com.example.c"), rows("SELECT packageName FROM icon_cache"))
    }
}
