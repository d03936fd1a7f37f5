package app.support

import dralalio.launcher.savesystem.Database

/** Access to the database's Shortcut rows; its queries are the database's lambdas run through DbTransactions. */
open class ShortcutDao(@JvmField val database: Database)
