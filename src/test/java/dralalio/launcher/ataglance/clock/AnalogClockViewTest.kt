package dralalio.launcher.ataglance.clock

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import dralalio.launcher.ui.HomeActivity
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnalogClockViewTest {
    /**
     * The clock as inflated from the home screen's layout, with that layout's attributes applied.
     */
    private fun homeClock(): AnalogClockView = Robolectric.buildActivity(HomeActivity::class.java).setup().get().clock

    /**
     * Measures and lays out at exactly size by size, then draws into a fresh transparent bitmap,
     * so unpainted pixels read as 0.
     */
    private fun AnalogClockView.render(size: Int): Bitmap {
        measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY))
        layout(0, 0, size, size)
        return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }
    }

    @Test
    fun takesItsColoursAndSizesFromTheLayout() {
        val clock = homeClock()
        val density = clock.resources.displayMetrics.density
        assertEquals(0xFF263238.toInt(), clock.faceColor)
        assertEquals(Color.WHITE, clock.textColor)
        // The layout gives these sizes in dp, so the expected values scale with density.
        assertEquals(2.5f * density, clock.handStrokeWidth)
        assertEquals(11f * density, clock.numbersTextSize)
    }

    @Test
    fun withoutAttributesFollowsTheTheme() {
        val clock = AnalogClockView(Robolectric.buildActivity(HomeActivity::class.java).setup().get(), null)
        // With no attributes set, the style is 0x1101 and the colours come from the theme's
        // background and primary text.
        assertEquals(0x1101, clock.style)
        val theme = clock.context.obtainStyledAttributes(intArrayOf(android.R.attr.colorBackground, android.R.attr.textColorPrimary))
        assertEquals(theme.getColor(0, 0), clock.faceColor)
        assertEquals(theme.getColorStateList(1)!!.defaultColor, clock.textColor)
        theme.recycle()
        // Nothing is stateful, so a new state changes no colour.
        assertFalse(clock.resolveColors())
    }

    @Test
    fun drawsTheFaceAndTheHandsForTheTime() {
        val clock = homeClock()
        clock.time = LocalDateTime.of(2026, 1, 5, 3, 0)
        val size = 400
        val bitmap = clock.render(size)
        val c = size / 2
        // 3:00: the minute hand points up and the hour hand right; down and left are bare face.
        assertEquals(Color.WHITE, bitmap.getPixel(c, c - 60))
        assertEquals(Color.WHITE, bitmap.getPixel(c + 40, c))
        assertEquals(0xFF263238.toInt(), bitmap.getPixel(c, c + 60))
        assertEquals(0xFF263238.toInt(), bitmap.getPixel(c - 40, c + 20))
        // Outside the circle nothing is drawn.
        assertEquals(0, bitmap.getPixel(2, 2))
    }

    @Test
    fun withoutAFaceHandsTakeTheSecondaryColour() {
        val clock = homeClock()
        clock.setStyle(0)
        clock.time = LocalDateTime.of(2026, 1, 5, 3, 0)
        val bitmap = clock.render(400)
        // Without a face, the minute hand at twelve is painted in the face colour, the point below
        // the centre stays transparent, and the hands start at the centre.
        assertEquals(0xFF263238.toInt(), bitmap.getPixel(200, 140))
        assertEquals(0, bitmap.getPixel(200, 260))
        assertEquals(0f, clock.handOffset)
    }

    @Test
    fun geometryFollowsSizeAndPadding() {
        val clock = homeClock()
        val density = clock.resources.displayMetrics.density
        clock.setPadding(10, 20, 30, 40)
        clock.layout(0, 0, 240, 180)
        clock.updateDimensions()
        // Content 200 x 120: radius 60, centred in the padded box.
        assertEquals(60f, clock.radius)
        // 10 + 200 / 2 = 110 across and 20 + 120 / 2 = 80 down.
        assertEquals(110f, clock.centerX)
        assertEquals(80f, clock.centerY)
        // 0.85 x 60 - 3.6 = 47.4 pixels.
        assertEquals(0.85f * 60f - 3.6f, clock.minuteHandLength, 1e-4f)
        // Compact only when the radius is under 48 dp, so the expected value follows the test
        // device's density.
        assertEquals(60f < 48f * density, clock.isCompact)
        assertEquals(3f * density, clock.handOffset)
    }

    @Test
    fun rejectsAnUnknownMinuteTicksStyleAndDrawsHoursTicksAlone() {
        val clock = homeClock()
        // setStyle throws IllegalStateException for this minute-ticks value instead of ignoring
        // it.
        assertThrows(IllegalStateException::class.java) { clock.setStyle(0x1301) }
        // Hours ticks alone: a tick at twelve, none a minute later.
        clock.setStyle(0x1000)
        val ticks = clock.render(400)
        // The point is at the top rim. Alpha above 0x80 rather than full opacity allows for
        // antialiased edges.
        assertTrue(Color.alpha(ticks.getPixel(200, 3)) > 0x80)
        assertEquals(0, ticks.getPixel(221, 3))
        clock.setStyle(0x201)
        // getStyle gives back what setStyle was given.
        assertTrue(clock.getStyle() == 0x201)
    }
}
