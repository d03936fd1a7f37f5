package app.support

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

/** Renders app icons as the launcher shows them. */
class UserManagerHolder(@JvmField val resourceAccess: ResourceAccess) {
    /**
     * Case 3 of ThemeLoader does the rendering through runOnIo.
     */
    suspend fun render(icon: Drawable): Bitmap = ThemeLoader(this, icon, null, 3).runOnIo()
}
