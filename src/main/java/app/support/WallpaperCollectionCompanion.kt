package app.support

/** The companion of the wallpaper collection screen. */
open class WallpaperCollectionCompanion
