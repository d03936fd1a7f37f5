package app.support

import android.app.Activity
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope

/** The home screen's update tip (its UpdateChecker under ActionLambda's name): the scope its work runs in. */
class HomeController(@JvmField val scope: CoroutineScope, activity: Activity, preferences: SharedPreferences, tips: TipManager, analytics: String) :
    UpdateChecker(activity, preferences, tips, analytics)
