package app.support

import android.view.View
import java.lang.ref.WeakReference

/** The view that shows the icons, redrawn when the icon pack changes. */
class ViewRef(view: View) {
    /**
     * Weak, so this doesn't keep the view alive; refresh does nothing once the view is collected.
     */
    private val ref = WeakReference(view)

    /**
     * invalidate must run on the view's UI thread.
     */
    fun refresh() = ref.get()?.invalidate()
}
