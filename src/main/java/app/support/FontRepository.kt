package app.support

import android.content.Context
import android.graphics.Typeface
import dralalio.launcher.text.RemoteFont
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A font file opened for a RemoteFont. */
class FontFile(val typeface: Typeface, val descriptor: RemoteFont)

interface FontSource {
    suspend fun load(font: RemoteFont): Result<FontFile>

    /** The font this source is asked for, where it stands for one (FontUpdater). */
    val request: RemoteFont? get() = null
}

class FontSet(val clock: LoadedFont)

/** Opens the app's fonts, assets/fonts/NAME.ttf. */
class FontRepository(private val context: Context) : FontSource {
    /**
     * Built with each repository on the platform's default typeface.
     */
    val defaultFontSet = FontSet(LoadedFont(Typeface.DEFAULT, "default"))

    /**
     * Runs on the IO dispatcher. Any failure, a missing file included, becomes a failed Result
     * instead of being thrown.
     */
    override suspend fun load(font: RemoteFont): Result<FontFile> =
        withContext(Dispatchers.IO) {
            runCatching {
                // createFromAsset does not say when the file is missing, so open it first.
                context.assets.open("fonts/${font.name}.ttf").close()
                // Both calls must use the same path; changing one without the other would check
                // one file and load another.
                FontFile(Typeface.createFromAsset(context.assets, "fonts/${font.name}.ttf"), font)
            }
        }
}

/** Loads a font from source as a FontStyle for the screens' text (FontUpdater). */
class FontLoader(private val source: FontSource) {
    /**
     * Keeps the typeface and sets both scales to 1; a failure passes through unchanged.
     */
    suspend fun load(request: RemoteFont): Result<FontStyle> =
        source.load(request).map { FontStyle(it.typeface, 1f, 1f) }

    /** A suspend call (continuation last) giving Result<FontStyle>: the value or failure, or ResultBox of it on resume. */
    fun loadFont(request: RemoteFont?, cont: Any?): Any? {
        val outcome = suspendCall(cont) { ResultBox(load(request!!).fold({ it }, { ResultKt.failure(it) })) }
        return if (outcome is ResultBox) outcome.value else outcome
    }
}
