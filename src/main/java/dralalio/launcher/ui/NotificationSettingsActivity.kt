package dralalio.launcher.ui

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.support.ActionLambda
import app.support.ActivityHolder
import app.support.BoundView
import app.support.NotificationOption
import app.support.NotificationSettingsController
import app.support.PermissionChecker

/** The notification options; picking one first asks for the notification permission where needed. */
class NotificationSettingsActivity : ActivityHolder() {
    lateinit var controller: NotificationSettingsController
    val buttons = mutableListOf<Button>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created after super.onCreate, and the lateinit controller must not be read before this.
        controller = NotificationSettingsController(PermissionChecker(this), lifecycleScope, this)
        val column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        for (key in OPTIONS) {
            // The button shows the option key itself as its text.
            val button = Button(this).apply { text = key }
            // Each click builds a new action for this button's key.
            button.setOnClickListener { ActionLambda(9, controller, NotificationOption(key)).invoke(BoundView(it), it) }
            buttons += button
            column.addView(button)
        }
        setContentView(column)
    }

    companion object {
        val OPTIONS = listOf("all", "important", "none")
    }
}
