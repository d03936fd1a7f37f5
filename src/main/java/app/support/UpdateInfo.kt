package app.support

/** An available update of the app: its version code. */
open class UpdateInfo(val versionCode: Int)
