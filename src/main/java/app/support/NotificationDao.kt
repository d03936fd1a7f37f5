package app.support

import dralalio.launcher.savesystem.Database

/** Access to the database's Notification rows; its queries are the database's lambdas run through DbTransactions. */
class NotificationDao(@JvmField val database: Database)
