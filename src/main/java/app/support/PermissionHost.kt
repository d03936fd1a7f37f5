package app.support

/** Asks the user for a runtime permission and waits for the answer. */
interface PermissionHost {
    /**
     * Suspends until the user answers; true means granted.
     */
    suspend fun requestPermission(permission: String): Boolean
}
