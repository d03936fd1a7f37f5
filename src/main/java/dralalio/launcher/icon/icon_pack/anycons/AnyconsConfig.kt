package dralalio.launcher.icon.icon_pack.anycons

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** A built-in Anycons icon style and its options; saved as JSON in an "anycons:" icon-pack id. */
@Serializable
sealed class AnyconsConfig {
    /**
     * None of the styles in this file override it, so it is false for each of them.
     */
    open val isHidden: Boolean get() = false

    /** The plain white shape, or the app's colour. */
    open val white: Boolean get() = false

    /**
     * Each SerialName is the "type" value inside stored ids. Renaming one makes ids already saved
     * fail to decode.
     */
    @Serializable @SerialName("material")
    data class Material(val shade: Shade, val thickness: Thickness) : AnyconsConfig() {
        enum class Shade { VIVID, PASTEL }
        enum class Thickness { THIN, BOLD }
    }

    @Serializable @SerialName("sticker")
    data class Sticker(val colorPalette: ColorPalette) : AnyconsConfig() {
        enum class ColorPalette { APP_COLORS, WHITE }
        override val white get() = colorPalette == ColorPalette.WHITE
    }

    @Serializable @SerialName("dots")
    data class Dots(val shape: Shape, val colorPalette: ColorPalette) : AnyconsConfig() {
        enum class Shape { DOT, SQUARE }
        enum class ColorPalette { APP_COLORS, WHITE }
        override val white get() = colorPalette == ColorPalette.WHITE
    }

    @Serializable @SerialName("outline")
    data class Outline(val fillType: FillType, val thickness: Thickness) : AnyconsConfig() {
        enum class FillType { NO_FILL, FILL }
        enum class Thickness { THIN, BOLD }
    }

    @Serializable @SerialName("watercolor")
    data class Watercolor(val colorPalette: ColorPalette) : AnyconsConfig() {
        enum class ColorPalette { APP_COLORS, WHITE }
        override val white get() = colorPalette == ColorPalette.WHITE
    }

    @Serializable @SerialName("marble")
    data class Marble(val colorPalette: ColorPalette) : AnyconsConfig() {
        enum class ColorPalette { APP_COLORS, WHITE }
        override val white get() = colorPalette == ColorPalette.WHITE
    }

    @Serializable @SerialName("bright")
    data class Bright(val colorPalette: ColorPalette) : AnyconsConfig() {
        enum class ColorPalette { APP_COLORS, WHITE }
        override val white get() = colorPalette == ColorPalette.WHITE
    }

    /**
     * Basic has no fields, so equality goes by class alone and every instance hashes to 0.
     */
    @Serializable @SerialName("basic")
    class Basic : AnyconsConfig() {
        override fun equals(other: Any?) = other is Basic
        override fun hashCode() = 0
    }

    @Serializable @SerialName("outline_chroma")
    data class OutlineChroma(val thickness: Thickness, val colorPalette: ColorPalette) : AnyconsConfig() {
        enum class Thickness { THIN, BOLD }
        enum class ColorPalette { APP_COLORS, WHITE }
        override val white get() = colorPalette == ColorPalette.WHITE
    }

    /** The style's name in lists, such as "Anycons Material". */
    val label: String get() = "Anycons " + javaClass.simpleName

    /**
     * For example, Basic encodes as anycons:{"type":"basic"}.
     */
    fun toId(): String = PREFIX + Json.encodeToString(serializer(), this)

    companion object {
        // toId adds this prefix and fromJson strips it. removePrefix leaves a string without the
        // prefix unchanged, so bare JSON decodes too.
        const val PREFIX = "anycons:"

        /** Reads an "anycons:" id; throws SerializationException when it can't. */
        fun fromJson(id: String): AnyconsConfig = Json.decodeFromString(serializer(), id.removePrefix(PREFIX))
    }
}
