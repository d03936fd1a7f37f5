package app.support

/** The home screen's status panel. */
interface StatusHolder {
    val shown: Boolean
}
