package app.support

/** A view whose clicks reload its scope. */
class ClickHolder(@JvmField val scope: Reloader)
