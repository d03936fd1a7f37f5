package app.support

import dralalio.launcher.theming.wallpapers.WallpaperInfo

/** A tapped wallpaper. */
class WallpaperBundle(@JvmField val wallpaperInfo: WallpaperInfo)
