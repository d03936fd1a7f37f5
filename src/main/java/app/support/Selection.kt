package app.support

/** The provider picked first and second. */
class Selection(@JvmField val primary: Any?, @JvmField val secondary: Any?)
