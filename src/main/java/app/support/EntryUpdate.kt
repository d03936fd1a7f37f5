package app.support

/** One change to an item's entry in the EntryStore (kind 0: a launch). */
class EntryUpdate(val item: LaunchableItem, val kind: Int)
