package dralalio.launcher.ui

import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.widget.ImageView
import android.provider.AlarmClock
import android.view.ViewGroup
import android.media.AudioManager
import android.media.AudioTrack
import android.media.AudioSystem
import app.support.ActivityHost
import org.robolectric.shadows.ShadowAudioSystem
import app.support.AnimationLoopCoroutine
import app.support.IconStyle
import app.support.WidgetAppearance
import app.support.WidgetSpec
import app.support.ViewBounds
import app.support.TextIconDrawable
import dralalio.launcher.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeScreenTest {
    /**
     * Set up, idled and laid out at 540 × 960, so the rows exist and the screenshot size is known.
     */
    private fun home(): HomeActivity {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 540, 960)
        return activity
    }

    private fun row(activity: HomeActivity, position: Int) = activity.homeList.getChildAt(position)

    @Test
    fun tappingTheGlanceItemTogglesTheScreenshotOverlay() {
        val activity = home()
        // Each tap adds or removes the overlay.
        activity.glanceItem.itemView.performClick()
        val overlay = activity.rootView.findViewById<View>(R.id.screenshot_listener)
        assertNotNull(overlay)
        activity.glanceItem.itemView.performClick()
        assertNull(activity.rootView.findViewById<View>(R.id.screenshot_listener))
        activity.glanceItem.itemView.performClick()
        // A long click on the overlay removes it too.
        activity.rootView.requireViewById<View>(R.id.screenshot_listener).performLongClick()
        assertNull(activity.rootView.findViewById<View>(R.id.screenshot_listener))
    }

    @Test
    fun theScreenshotButtonSavesTheHomeScreenAsAPngAndComesBack() {
        val activity = home()
        val resolver = shadowOf(activity.contentResolver)
        val png = java.io.ByteArrayOutputStream()
        // The picture's row is the first insert of the test: id 1.
        resolver.registerOutputStream(android.content.ContentUris.withAppendedId(app.support.MediaCollection.PICTURES.uri, 1), png)
        activity.glanceItem.itemView.performClick()
        val overlay = activity.rootView.requireViewById<View>(R.id.screenshot_listener)
        overlay.performClick()
        // Waits up to 100 rounds of 20 ms while the PNG is still empty or the overlay is hidden
        // for the capture. The overlay must be visible again at the end.
        repeat(100) { if (png.size() == 0 || overlay.visibility != View.VISIBLE) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        // The name is "Screenshot_" followed by two groups of six digits joined by a dash.
        assertTrue(resolver.insertStatements.single().contentValues.getAsString("_display_name").matches(Regex("Screenshot_\\d{6}-\\d{6}\\.png")))
        // The home screen's size, as home() lays it out.
        val bitmap = android.graphics.BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size())
        assertEquals(540 to 960, bitmap.width to bitmap.height)
        assertEquals(View.VISIBLE, overlay.visibility)
    }

    @Test
    fun anOffloadedShutterClickUnregistersItsStreamCallbackAtTearDown() {
        // Offload support for the shutter's format makes the click play through an offloaded
        // track, which is the one that registers a stream callback.
        ShadowAudioSystem.setOffloadPlaybackSupport(ActivityHost.FORMAT, ActivityHost.ATTRIBUTES, AudioManager.PLAYBACK_OFFLOAD_SUPPORTED)
        ShadowAudioSystem.setDirectPlaybackSupport(ActivityHost.FORMAT, ActivityHost.ATTRIBUTES, AudioSystem.DIRECT_OFFLOAD_SUPPORTED)
        val host = home().shutter
        host.playClick()
        val track = host.track!!
        val callback = host.listener!!.callback as AudioTrack.StreamEventCallback
        callback.onTearDown(track)
        // onTearDown has already unregistered the callback, so unregistering it again throws.
        assertThrows(IllegalArgumentException::class.java) { track.unregisterStreamEventCallback(callback) }
        host.release()
    }

    @Test
    fun theGlanceItemShowsTheDateAndDimsWhilePressed() {
        val activity = home()
        val text = activity.glanceItem.textView
        assertTrue(text.text.isNotEmpty())
        val item = activity.glanceItem.itemView
        // Pressing dims the item to 0.6, and a cancel restores it to 1.
        item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertEquals(0.6f, item.alpha)
        item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1f, 1f, 0))
        assertEquals(1f, item.alpha)
        assertTrue(activity.glanceItem.isDismissable)
    }

    @Test
    fun theTextRowShowsTitleAndSecondaryText() {
        val row = row(home(), 0)
        assertEquals("Clock style", row.requireViewById<TextView>(R.id.header_text_view).text.toString())
        val secondary = row.requireViewById<TextView>(R.id.content_text_view)
        assertEquals(View.VISIBLE, secondary.visibility)
        assertTrue(secondary.text.isNotEmpty())
    }

    @Test
    fun theStyleIconDrawsItsGlyphOnTheShape() {
        val icon = row(home(), 0).requireViewById<ImageView>(R.id.icon_image_view).drawable as TextIconDrawable
        icon.setBounds(0, 0, 100, 100)
        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        icon.draw(Canvas(bitmap))
        // Rows 40 to 59 across the full width must hold white from the glyph.
        val colours = (0 until 100).flatMap { x -> (40 until 60).map { y -> bitmap.getPixel(x, y) } }.toSet()
        assertTrue(colours.contains(Color.WHITE))
        // Outside the circle nothing is drawn, and the transparent region says so.
        assertEquals(0, bitmap.getPixel(2, 2))
        assertTrue(icon.transparentRegion!!.contains(2, 2))
        assertFalse(icon.transparentRegion!!.contains(50, 50))
        // An empty glyph text is refused.
        assertThrows(IllegalArgumentException::class.java) { TextIconDrawable("", IconStyle(0, 0), null, 0) }
    }

    @Test
    fun theLinkRowKeepsItsLinksClickable() {
        val row = row(home(), 1)
        val subtitle = row.requireViewById<TextView>(R.id.secondary_text_view)
        assertEquals(View.VISIBLE, subtitle.visibility)
        assertTrue(subtitle.movementMethod is LinkMovementMethod)
        assertTrue(subtitle.urls.single().url.startsWith("https://"))
        // Its icon is tinted with the theme palette's second colour.
        val activity = row.context as HomeActivity
        val icon = row.requireViewById<ImageView>(R.id.icon_image_view).drawable
        icon.setBounds(0, 0, 20, 20)
        val bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        icon.draw(Canvas(bitmap))
        // The centre pixel of a 20 px icon carries the tint.
        assertEquals(activity.getColor(R.color.palette_1), bitmap.getPixel(10, 10))
    }

    @Test
    fun tappingTheTimeOpensTheClockAppFromIt() {
        val activity = home()
        // The home screen's parts settle first; the bounds are the time's as it is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        // Taken before the tap, because the intent's source bounds must match where the time sits
        // on screen.
        val bounds = ViewBounds.screenRect(activity.clockText)
        activity.clockText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, started.intent.action)
        assertEquals(bounds, started.intent.sourceBounds)
        assertNotNull(started.options)
    }

    @Test
    fun theWidgetSlotShowsTheNextAlarmWidget() {
        // Set before home() builds the activity, so the widget is made at this scale.
        org.robolectric.RuntimeEnvironment.setFontScale(1.5f)
        val activity = home()
        val slot = activity.requireViewById<ViewGroup>(R.id.widget_slot)
        val widget = slot.getChildAt(0) as TextView
        assertEquals("No alarm set", widget.text.toString())
        // A text size of 16 at a font scale of 1.5 renders at 24.
        assertEquals(24f * activity.resources.displayMetrics.density, widget.textSize, 0.01f)
        // Rendering again reuses the widget already in the slot.
        kotlinx.coroutines.runBlocking {
            // Rendering again with a scale of 2f must keep the single child and apply the new
            // scale to it.
            AnimationLoopCoroutine(WidgetSpec("line", WidgetAppearance(2f), "next_alarm", null), activity.widgetSlot, activity.widgetSlot.renderer)(this)
        }
        assertEquals(1, slot.childCount)
        assertEquals(2f, widget.scaleX)
    }

    @Test
    fun theTipsCarouselFadesThroughTheTipsThenTheCommands() {
        val activity = home()
        val label = activity.requireViewById<TextView>(R.id.tip_label)
        // Timeline: hidden at the start, first tip shown at 800 ms, hidden again at 2400 ms,
        // second tip shown at 3200 ms.
        assertEquals(View.INVISIBLE, label.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(800))
        assertEquals(View.VISIBLE, label.visibility)
        // The tips come first, then the commands.
        val cards = activity.tipCards.items.map { it.label }
        assertEquals(cards[0], label.text.toString())
        assertTrue(activity.requireViewById<ImageView>(R.id.tip_icon).drawable is TextIconDrawable)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1600))
        assertEquals(View.INVISIBLE, label.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(800))
        assertEquals(cards[1], label.text.toString())
        // In the card order, "/screenshot" comes right after "No favorites yet".
        assertEquals("/screenshot", cards[cards.indexOf("No favorites yet") + 1])
    }
}
