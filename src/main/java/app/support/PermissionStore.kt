package app.support

import android.content.Context
import android.content.pm.PackageManager

class PermissionStore(private val context: Context) {
    fun isGranted(permission: String): Boolean = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
