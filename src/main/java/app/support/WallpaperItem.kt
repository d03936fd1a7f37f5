package app.support

import dralalio.launcher.theming.wallpapers.WallpaperInfo

class WallpaperItem(val wallpaperInfo: WallpaperInfo)
