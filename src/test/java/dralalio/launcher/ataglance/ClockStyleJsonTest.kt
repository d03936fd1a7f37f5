package dralalio.launcher.ataglance

import app.support.SerializedStyle
import app.support.StyleSink
import dralalio.launcher.text.RemoteFont
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each saved clock style through the codec the style repository uses. */
@RunWith(RobolectricTestRunner::class)
class ClockStyleJsonTest {
    /**
     * One sink serves both directions, so every case checks that writing and reading agree.
     */
    private val sink = StyleSink()
    private val albert = RemoteFont("albert-sans", 3)
    private val monoton = RemoteFont("monoton", 4)
    private val albertJson = """{"name":"albert-sans","category":3}"""
    private val monotonJson = """{"name":"monoton","category":4}"""

    /**
     * The style must write exactly this JSON, and the JSON must read back to an equal style, so
     * key order in each expected string matters.
     */
    private fun roundTrip(style: SerializedStyle, json: String) {
        assertEquals(json, sink.convertStyle(style))
        assertEquals(style, sink.convertPreference(json))
    }

    @Test
    fun analogClockFlagsAreABareInt() {
        // The flags are written as one decimal number: 0x111101 is 1118465. Without "style" the
        // JSON reads back as null.
        roundTrip(AnalogClockStyleSerialized(0x111101), """{"type":"analog_clock","style":1118465}""")
        assertNull(sink.convertPreference("""{"type":"analog_clock"}"""))
    }

    @Test
    fun bigSmallClockSkipsUnsetColoursAndCopiesWithAnotherFont() {
        // The two null colours are left out of the JSON. A set colour, even -1, is written.
        val style = BigSmallClockStyleSerialized(albert, 60, 30, null, null, 4, -2)
        roundTrip(
            style,
            """{"type":"big_small_clock","font":$albertJson,"hours_text_size":60,"minutes_text_size":30,""" +
                """"horizontal_gap":4,"minutes_text_vertical_offset":-2}""",
        )
        roundTrip(
            BigSmallClockStyleSerialized(albert, 60, 30, -1, null, 4, -2),
            """{"type":"big_small_clock","font":$albertJson,"hours_text_size":60,"minutes_text_size":30,""" +
                """"hours_text_color_override":-1,"horizontal_gap":4,"minutes_text_vertical_offset":-2}""",
        )
        // copy keeps every field except the font.
        assertEquals(
            BigSmallClockStyleSerialized(monoton, 60, 30, null, null, 4, -2),
            BigSmallClockStyleSerialized.copy(style, monoton),
        )
        // minutes_text_vertical_offset is required.
        assertNull(
            sink.convertPreference(
                """{"type":"big_small_clock","font":$albertJson,"hours_text_size":60,"minutes_text_size":30,"horizontal_gap":4}""",
            ),
        )
    }

    @Test
    fun dayOfWeekNeedsBothFonts() {
        roundTrip(
            DayOfWeekStyleSerialized(albert, monoton),
            """{"type":"day_of_week","primary_font":$albertJson,"secondary_font":$monotonJson}""",
        )
        assertNull(sink.convertPreference("""{"type":"day_of_week","primary_font":$albertJson}"""))
    }

    @Test
    fun defaultLeavesOutTheDefaultScale() {
        roundTrip(DefaultStyleSerialized(albert), """{"type":"default","font":$albertJson}""")
        roundTrip(DefaultStyleSerialized(albert, 1.5f), """{"type":"default","font":$albertJson,"extra_clock_scale":1.5}""")
        // A null font is written as an explicit null. A missing font key makes the JSON
        // unreadable.
        roundTrip(DefaultStyleSerialized(null), """{"type":"default","font":null}""")
        assertNull(sink.convertPreference("""{"type":"default","extra_clock_scale":1.5}"""))
    }

    @Test
    fun minimalistTextNeedsBothFonts() {
        roundTrip(
            MinimalistTextStyleSerialized(monoton, albert),
            """{"type":"minimalist_text","primary_font":$monotonJson,"secondary_font":$albertJson}""",
        )
        assertNull(sink.convertPreference("""{"type":"minimalist_text","secondary_font":$albertJson}"""))
    }

    @Test
    fun overlapClockRejectsAnUnknownField() {
        roundTrip(OverlapClockStyleSerialized(monoton), """{"type":"overlap_clock","font":$monotonJson}""")
        // An extra key makes the whole style unreadable rather than being ignored.
        assertNull(sink.convertPreference("""{"type":"overlap_clock","font":$monotonJson,"size":3}"""))
    }

    @Test
    fun verticalClockKeepsItsGap() {
        // No gap is passed, yet -30 is written, and JSON without it is rejected.
        roundTrip(VerticalClockStyleSerialized(albert), """{"type":"vertical_clock","font":$albertJson,"vertical_gap":-30}""")
        assertNull(sink.convertPreference("""{"type":"vertical_clock","font":$albertJson}"""))
    }
}
