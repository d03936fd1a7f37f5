package app.support

import dralalio.launcher.theming.wallpapers.WallpaperCollectionActivity

/** Handles a tap on a wallpaper of the collection. */
class WallpaperClickHandler(@JvmField val activity: WallpaperCollectionActivity)
