package app.support

import android.graphics.ColorMatrixColorFilter

/** The colour filters icons are drawn with. */
class IconColorFilters {
    /**
     * grey is made on first use, once, and that one filter is shared by all icons.
     */
    companion object {
        /** Greys out an icon (a hidden or disabled app). */
        val grey by lazy { ServiceFactory(17).create() as ColorMatrixColorFilter }
    }
}
