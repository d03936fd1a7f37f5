package dralalio.launcher.shortcut

import android.content.Intent
import android.os.Bundle
import app.support.ActivityHolder
import app.support.DispatchLambda
import app.support.PreferenceItemFactory
import app.support.SuspendBlock
import app.support.WeatherPreferenceItem
import dralalio.launcher.R
import java.lang.ref.WeakReference

/** Asks whether to put a shortcut or widget that another app offers on the home screen. */
class AddItemActivity : ActivityHolder() {
    var dialog: WeatherPreferenceItem? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shown once the activity runs, and only while it is still alive.
        DispatchLambda(
            object : SuspendBlock() {
                override suspend fun run(activity: ActivityHolder) {
                    val item = WeatherPreferenceItem(activity)
                    DispatchLambda(2, activity).invoke(item)
                    (activity as AddItemActivity).dialog = item
                }
            },
        ).invoke(WeakReference(this))
    }

    companion object {
        /** The selection dialog: what is offered, and the add and cancel buttons. */
        @JvmStatic
        fun handleSelection(activity: AddItemActivity, item: WeatherPreferenceItem) {
            item.title = activity.getText(R.string.add_item_title)
            item.message = activity.intent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME) ?: activity.getText(R.string.add_item_unnamed)
            PreferenceItemFactory.addButton(item, activity.getText(R.string.add_item_add), null, false, false, null, 62)
            PreferenceItemFactory.addSecondaryButton(item, activity.getText(R.string.button_cancel), null, 2)
        }
    }
}
