package app.support

import android.view.View

/** Binds a screen's views to click actions, which get this host and the clicked view. */
class ActionHost {
    fun bind(view: View, action: (ActionHost, View) -> Any?) = view.setOnClickListener { action(this, it) }
}
