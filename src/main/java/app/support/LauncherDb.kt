package app.support

import dralalio.launcher.savesystem.Database

/** The app's Room database as the components receive it. */
class LauncherDb(@JvmField val database: Database)
