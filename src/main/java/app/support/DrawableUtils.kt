package app.support

import android.graphics.drawable.Drawable
import android.os.UserHandle

/** Icon helpers. */
object DrawableUtils {
    /** The provider's icon of an app, with Kotlin's default-argument mask: bit 2 leaves out the user (no badge), bit 4 the shaping (off). */
    @JvmStatic
    fun load(provider: IconProviderImpl, app: AppEntry, user: UserHandle?, shaped: Boolean, mask: Int): Drawable =
        provider.getIcon(app, if (mask and 2 != 0) null else user, mask and 4 == 0 && shaped)
}
