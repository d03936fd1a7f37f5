package dralalio.launcher.theming.wallpapers

/** A wallpaper of a collection: its name and drawable resource. */
data class WallpaperInfo(val name: String, val resId: Int)
