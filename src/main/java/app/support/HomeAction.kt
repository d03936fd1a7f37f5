package app.support

/** A tip's action on the home screen. */
class HomeAction(@JvmField val name: String)
