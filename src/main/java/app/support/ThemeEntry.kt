package app.support

import java.io.File

/** One installed theme and its file. */
class ThemeEntry(@JvmField val file: File) {
    /**
     * Reads the whole file as UTF-8; throws IOException if the file is gone.
     */
    fun read(): String = file.readText()
}
