package app.support

/** The key of the "Default" icons row. */
data class DefaultOptionState(val pack: AppInfo?)
