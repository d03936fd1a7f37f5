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
}

class FontSet(val clock: LoadedFont)

/** Opens the app's fonts, assets/fonts/NAME.ttf. */
class FontRepository(private val context: Context) : FontSource {
    val defaultFontSet = FontSet(LoadedFont(Typeface.DEFAULT, "default"))

    override suspend fun load(font: RemoteFont): Result<FontFile> =
        withContext(Dispatchers.IO) {
            runCatching {
                // createFromAsset does not say when the file is missing, so open it first.
                context.assets.open("fonts/${font.name}.ttf").close()
                FontFile(Typeface.createFromAsset(context.assets, "fonts/${font.name}.ttf"), font)
            }
        }
}

class FontLoader
