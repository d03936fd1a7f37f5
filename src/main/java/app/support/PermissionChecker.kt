package app.support

import android.content.Context
import android.content.pm.PackageManager

/** Whether the app holds a runtime permission. */
class PermissionChecker(private val context: Context) {
    /**
     * Checks the app's own grant, not that of a calling process.
     */
    fun isGranted(permission: String) = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
