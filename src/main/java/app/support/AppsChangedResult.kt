package app.support

/** The installed-apps versus database diff; checked is false when a pending check failed. */
data class AppsChangedResult(
    val upsertApps: Set<ComponentKey>,
    val removeApps: Set<ComponentKey>,
    val disableApps: Set<ComponentKey>,
    val hideApps: Set<ComponentKey>,
    val checked: Boolean,
)
