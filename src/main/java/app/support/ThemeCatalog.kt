package app.support

import java.io.File

/** The installed themes: one file each in dir, named by the SHA-256 hex of the theme's key. */
class ThemeCatalog(private val dir: File) {
    /**
     * Null when no file has that name, or when the name is a directory.
     */
    fun findTheme(hash: String): ThemeEntry? = File(dir, hash).takeIf { it.isFile }?.let { ThemeEntry(it) }
}
