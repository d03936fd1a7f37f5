package app.support

/** An available update of the app: its version code. */
class UpdateInfo(val versionCode: Int)
