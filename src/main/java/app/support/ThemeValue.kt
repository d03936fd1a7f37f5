package app.support

/** The themes loaded from storage. */
class ThemeValue(@JvmField val catalog: ThemeCatalog)
