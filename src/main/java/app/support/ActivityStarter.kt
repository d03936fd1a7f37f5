package app.support

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/** Starts an activity from another, with options. */
object ActivityStarter {
    @JvmStatic
    fun start(intent: Intent, activity: Activity, options: Bundle?) = activity.startActivity(intent, options)
}
