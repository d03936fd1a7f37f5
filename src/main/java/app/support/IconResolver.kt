package app.support

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri

/** Finds an icon for something another app offers: its icon URI, else its app's icon, else the default icon. */
class IconResolver(private val context: Context) {
    fun resolveIcon(iconUri: Uri?, label: String?, packageName: String?): Drawable {
        if (iconUri != null) {
            // Any failure opening or decoding the URI, or a null result, falls through to the
            // app's icon.
            runCatching { context.contentResolver.openInputStream(iconUri)?.use { Drawable.createFromStream(it, label) } }
                .getOrNull()?.let { return it }
        }
        if (packageName != null) {
            try {
                return context.packageManager.getApplicationIcon(packageName)
            } catch (_: PackageManager.NameNotFoundException) {
            }
        }
        // Reached when neither the URI nor the package gives an icon.
        return context.packageManager.defaultActivityIcon
    }
}
