package app.support

import dralalio.launcher.savesystem.Database

/** Access to the database's Item rows; its queries are the database's lambdas run through DbTransactions. */
class ItemDao(@JvmField val database: Database)
