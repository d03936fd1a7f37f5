package app.support

/** Whether the icon assistant is on. */
class ActionLabelState(@JvmField var pendingCheck: Boolean) : LabelState()
