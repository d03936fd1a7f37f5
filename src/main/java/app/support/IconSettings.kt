package app.support

/** How icons are shown: adaptiveIcons puts every icon into the adaptive shape. */
class IconSettings(@JvmField val adaptiveIcons: Boolean)
