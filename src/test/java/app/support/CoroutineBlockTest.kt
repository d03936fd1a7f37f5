package app.support

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.IPinItemRequest
import android.content.pm.LauncherApps
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.RemoteViews
import dralalio.launcher.shortcut.AddItemActivity
import android.content.pm.PermissionInfo
import android.content.pm.ShortcutInfo
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Process
import android.os.UserHandle
import android.os.UserManager
import android.util.Base64
import dralalio.launcher.HostWallpaperService
import dralalio.launcher.LauncherApplication
import dralalio.launcher.R
import dralalio.launcher.ataglance.DefaultStyleSerialized
import dralalio.launcher.savesystem.Database
import dralalio.launcher.text.FontStorage
import dralalio.launcher.text.RemoteFont
import dralalio.launcher.ui.HomeActivity
import dralalio.launcher.util.exception.DecException
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipInputStream
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** CoroutineBlock's jobs, run through the objects the app's container makes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CoroutineBlockTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication

    /**
     * Resolves from the app's Koin container, so each test uses the instances the app itself
     * wires.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get(T::class)

    private fun db() = get<Database>().openHelper().writableDatabase

    @Test
    fun applyingAStyleSavesItsJson() {
        // The font and size only need to survive the round trip, and the saved JSON must parse
        // back to an equal style.
        val style = DefaultStyleSerialized(RemoteFont("monoton", 4), 1.19f)
        assertTrue(runBlocking { app.styleRepository.applyStyle(style) })
        val saved = app.getSharedPreferences("launcher", Context.MODE_PRIVATE).getString("dralalio.launcher.key.AT_A_GLANCE_STYLE", null)!!
        assertEquals(style, StyleSink().convertPreference(saved))
    }

    @Test
    fun itemAtAGridLocation() {
        val apps = get<AppsRepository>()
        (apps.locationStore as LocationStoreImpl).place(ItemLocation(1, 4, false), "clock")
        // Only the exact placed location returns the item; a neighbouring one or a negative first
        // coordinate gives null rather than throwing.
        assertEquals("clock", apps.itemAt(ItemLocation(1, 4, false)))
        assertNull(apps.itemAt(ItemLocation(1, 5, false)))
        assertNull(apps.itemAt(ItemLocation(-1, 4, false)))
    }

    @Test
    fun keyedFlowEntryCountsItsChanges() {
        val holder = get<FlowHolder>()
        // touch counts per key: two touches of "a" and one of "b" give a to 2 and b to 1.
        holder.touch(FlowKey("a"))
        holder.touch(FlowKey("a"))
        holder.touch(FlowKey("b"))
        assertEquals(mapOf(FlowKey("a") to 2, FlowKey("b") to 1), holder.flow.value)
    }

    @Test
    fun drawablesAndSpecsRenderAsIcons() {
        // The icon is drawn at the system app-icon size, so its centre pixel carries the
        // drawable's colour.
        val size = app.resources.getDimensionPixelSize(android.R.dimen.app_icon_size)
        val icon = get<DrawableRepository>().render(ColorDrawable(Color.RED))
        assertEquals(size, icon.bitmap.width)
        assertEquals(Color.RED, icon.bitmap.getPixel(size / 2, size / 2))
        val spec = get<IconDrawableProvider>().render(IconSpec(ColorDrawable(Color.BLUE))) as BitmapHolder
        assertEquals(Color.BLUE, spec.bitmap.getPixel(size / 2, size / 2))
    }

    @Test
    fun chosenIconPackWinsOverTheFallback() {
        val repository = get<DrawableRepository>()
        // The fallback reads a separate preferences file, so it is a different instance from the
        // container's config.
        val fallback = IconPackConfig(app.getSharedPreferences("other", Context.MODE_PRIVATE))
        assertSame(fallback, repository.effectiveIconPack(fallback))
        // Once a pack is chosen, it is returned instead of the fallback.
        get<IconPackSource>().current = get<IconPackConfig>()
        assertSame(get<IconPackConfig>(), repository.effectiveIconPack(fallback))
    }

    @Test
    fun listRebuildsOnlyWhenChanged() {
        class Entry(val id: Int) : ListEntry {
            override fun isSameAs(other: ListEntry) = other is Entry && other.id == id
        }
        val model = ListViewModel(ListState(listOf(Entry(1), Entry(2))))
        // The same ids in the same order give null, meaning nothing to rebuild.
        assertNull(model.rebuild(listOf(Entry(1), Entry(2))))
        // A changed entry gives a pair whose second element is the new list, here 2 entries.
        val rebuilt = model.rebuild(listOf(Entry(1), Entry(3))) as Pair<*, *>
        assertEquals(2, (rebuilt.second as List<*>).size)
        assertEquals(1, ((model.rebuild(listOf(Entry(1))) as Pair<*, *>).second as List<*>).size.minus(1))
    }

    @Test
    fun userDataImportResults() {
        val key = ByteArray(16) { it.toByte() }
        val source = ImportSource(Base64.encodeToString(key, Base64.NO_WRAP))
        val file = File(app.filesDir, "niagarald_data")
        // Without the file, the import gives a null value rather than a failure.
        assertNull(UserDataImporter.importData(app, source).value)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(ByteArray(16)))
        // The file holds base64 of a 16-byte IV followed by the AES-CBC ciphertext, and the import
        // decrypts it back to the JSON text.
        file.writeText(Base64.encodeToString(ByteArray(16) + cipher.doFinal("{\"rows\":[]}".toByteArray()), Base64.NO_WRAP))
        assertEquals("{\"rows\":[]}", UserDataImporter.importData(app, source).value)
        file.writeText("not data")
        // Unreadable content comes back as a Failure wrapping DecException instead of throwing.
        assertTrue(UserDataImporter.importData(app, source).value.toString().startsWith("Failure(${DecException::class.java.name}"))
    }

    @Test
    fun longPressOnAHomeLineStartsItsDrag() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get()
        val list = home.parts.list
        // The list is measured and laid out at 480 x 800 so that it has a child to long-press.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        val helper = home.tileGridController!!.dragHelper
        // There is no velocity tracker until a drag starts, and the long press creates one.
        assertNull(helper.velocityTracker)
        assertTrue(list.getChildAt(0).performLongClick())
        assertTrue(helper.velocityTracker != null)
    }

    @Test
    @Config(shadows = [HostWallpaperService::class])
    fun aTapOnTheHomeBackgroundGoesToTheLiveWallpaper() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val background = home.requireViewById<View>(R.id.home)
        // The wallpaper gets screen coordinates: the event position plus the view's screen offset,
        // so (10, 20) at offset (0, 63) gives "10,83".
        val at = IntArray(2).also { background.getLocationOnScreen(it) }
        background.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 20f, 0))
        // Nothing is sent on ACTION_DOWN; the tap is reported only after ACTION_UP and a pass of
        // the main looper.
        assertTrue(HostWallpaperService.commands.isEmpty())
        background.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 20f, 0))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("android.wallpaper.tap ${at[0] + 10},${at[1] + 20}"), HostWallpaperService.commands)
    }

    @Test
    fun microGIsTheDeclarerOfItsPermission() {
        assertFalse(Robolectric.buildActivity(HomeActivity::class.java).setup().get().usesMicroG)
        // Once this package declares the permission, a new HomeActivity reports usesMicroG after
        // its looper work.
        shadowOf(app.packageManager).addPermissionInfo(
            PermissionInfo().apply { name = "org.microg.gms.EXTENDED_ACCESS"; packageName = "com.google.android.gms" },
        )
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(home.usesMicroG)
    }

    @Test
    fun contactAvatars() {
        val contact = ContactRow("key1", "Ada Lovelace", false)
        val style = get<IconStyleFactory>().create(app, 2)
        val personal = ContactIconRequest(app, get<DrawableSource>(), get(), contact, 2, false).load() as BitmapHolder
        val size = personal.bitmap.width
        // style.shape is compared as a pixel colour near the top centre of the avatar.
        assertEquals(style.shape, personal.bitmap.getPixel(size / 2, size / 8))
        // A contact whose third field is true gets a BadgedDrawable instead of a plain bitmap.
        val work = ContactIconRequest(app, get<DrawableSource>(), get(), ContactRow("key2", "", true), 2, false).load()
        assertTrue(work is BadgedDrawable)
        // Initials come from the first and last words, and a double space counts as one gap, so
        // "Ada  Byron Lovelace" gives "AL".
        assertEquals("AL", TextIconCompanion.initialsOf("Ada  Byron Lovelace"))
        // A name made only of spaces and a dash has no initials, so the result is null.
        assertNull(TextIconCompanion.initialsOf(" - "))
    }

    /** The contacts provider's filter queries: one match per profile for any name. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
            // The second path segment tells the enterprise filter from the personal one; work rows
            // get id "w1" and a "Work " prefix.
            val work = uri.pathSegments[1] == "filter_enterprise"
            return MatrixCursor(projection).apply { addRow(arrayOf(if (work) "w1" else "p1", (if (work) "Work " else "") + uri.lastPathSegment)) }
        }

        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun contactSearchAddsWorkContacts() {
        // Registering under the contacts authority sends the repository's queries to this stub.
        Robolectric.setupContentProvider(Contacts::class.java, "com.android.contacts")
        val contacts = get<ContactsRepository>()
        assertEquals(listOf("Ada"), contacts.search("Ada").map { (it as ContactRow).displayName })
        // Adding a work profile makes search also query the enterprise filter, and personal
        // results come first.
        shadowOf(app.getSystemService(UserManager::class.java)).addProfile(0, 10, "Work", 0)
        assertEquals(listOf("Ada" to false, "Work Ada" to true), contacts.search("Ada").map { (it as ContactRow).displayName to it.work })
    }

    /** Runs the main looper until the screen's background work has shown its result. */
    private fun shown(activity: AddItemActivity): AddItemActivity {
        // The result is posted to the main looper, so the loop sleeps and idles until the label
        // fills or 5 s pass.
        val end = System.currentTimeMillis() + 5000
        while (activity.label.text.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        return activity
    }

    private fun pinRequest(type: Int, shortcut: ShortcutInfo?, widget: AppWidgetProviderInfo?, extras: Bundle?) =
        Intent().putExtra(LauncherApps.EXTRA_PIN_ITEM_REQUEST, LauncherApps.PinItemRequest(object : IPinItemRequest {
            override fun isValid() = true
            override fun accept(options: Bundle?) = true
            override fun getShortcutInfo() = shortcut
            override fun getAppWidgetProviderInfo() = widget
            override fun getExtras() = extras
            override fun asBinder() = null
        }, type))

    @Test
    fun pinnedWidgetShowsItsPreviewAndLabel() {
        val widget = AppWidgetProviderInfo().apply {
            provider = ComponentName(app, "Weather")
            providerInfo = ActivityInfo().apply { packageName = app.packageName; name = "Weather"; nonLocalizedLabel = "Weather"; applicationInfo = app.applicationInfo }
            // As the system sends them: complex dimensions that the request turns into pixels.
            minWidth = TypedValue.createComplexDimension(120f, TypedValue.COMPLEX_UNIT_PX)
            minHeight = TypedValue.createComplexDimension(60f, TypedValue.COMPLEX_UNIT_PX)
        }
        val extras = Bundle().apply { putParcelable(AppWidgetManager.EXTRA_APPWIDGET_PREVIEW, RemoteViews("android", android.R.layout.simple_list_item_1)) }
        val intent = pinRequest(LauncherApps.PinItemRequest.REQUEST_TYPE_APPWIDGET, null, widget, extras)
        val activity = shown(Robolectric.buildActivity(AddItemActivity::class.java, intent).setup().get())
        assertEquals("Weather", activity.label.text)
        // A minWidth of 120 px becomes a preview bitmap 120 px wide.
        assertEquals(120, (activity.preview.drawable as BitmapHolder).bitmap.width)
    }

    @Test
    fun pinnedShortcutWithoutAnIconShowsItsLabel() {
        val shortcut = ShortcutInfo.Builder(app, "compose").setShortLabel("Compose").build()
        val intent = pinRequest(LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT, shortcut, null, null)
        val activity = shown(Robolectric.buildActivity(AddItemActivity::class.java, intent).setup().get())
        assertEquals("Compose", activity.label.text.toString())
        // A shortcut with no icon shows its label but no preview drawable.
        assertNull(activity.preview.drawable)
    }

    @Test
    fun textAndColourIcons() {
        val style = IconStyle(Color.GREEN, Color.WHITE)
        val labels = AppIconRequest(get(), "Maps", "M2", false).load(style)
        assertTrue(labels.first is BitmapHolder && labels.second is BitmapHolder)
        // A null third argument means no second icon is made.
        assertNull(AppIconRequest(get(), "Maps", null, false).load(style).second)
        val colour = get<ColorIconLoader>().load(style)
        assertEquals(Color.WHITE, colour.bitmap.getPixel(colour.bitmap.width / 2, colour.bitmap.height / 2))
        // The same style returns the cached bitmap instance.
        assertSame(colour, get<ColorIconLoader>().load(style))
    }

    @Test
    fun fileCopiedIntoAnOpenStream() {
        val file = File(app.filesDir, "data.bin").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val out = ByteArrayOutputStream()
        get<BackupFileProvider>().send(file, out)
        // send leaves the stream open, so a later write still succeeds and lands after the file's
        // bytes.
        out.write(4)
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), out.toByteArray())
    }

    @Test
    fun encryptedBackup() {
        // A font file ensures the archive has a fonts/ entry.
        File(get<FontStorage>().fontsDir, "a.ttf").apply { parentFile!!.mkdirs(); writeText("font") }
        val out = ByteArrayOutputStream()
        get<BackupWriter>().write(out)
        val bytes = out.toByteArray()
        // The header is "nlb", then byte 3 holds 16, then bytes 4 to 19 are the IV; the encrypted
        // zip starts at 20.
        assertEquals("nlb", String(bytes, 0, 3))
        assertEquals(16, bytes[3].toInt())
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // Decryption only works if this key matches the one write used.
        cipher.init(Cipher.DECRYPT_MODE, BackupWriter.createKey(BackupKeyParams(2, false)), IvParameterSpec(bytes.copyOfRange(4, 20)))
        val zip = ZipInputStream(CipherInputStream(ByteArrayInputStream(bytes, 20, bytes.size - 20), cipher))
        val names = generateSequence { zip.nextEntry?.name }.toSet()
        assertTrue(names.containsAll(listOf("backup_info.json", "launcher.db", "preferences.xml", "fonts/a.ttf")))
    }
}
