package app.support

/** The backup screen: its sheets go through the store. */
class BackupScreen(@JvmField val dispatcher: ActionStore)
