package dralalio.launcher.shortcut

/** A shortcut could not be made: kind 1 is a database error, kind 2 a shortcut that isn't stored. */
class ShortcutCreationException(message: String?, cause: Throwable?, @JvmField val kind: Int) : Exception(message, cause)
