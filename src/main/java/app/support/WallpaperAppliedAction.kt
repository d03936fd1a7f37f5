package app.support

import android.app.Activity
import dralalio.launcher.theming.wallpapers.WallpaperCollectionActivity
import dralalio.launcher.theming.wallpapers.WallpaperInfo

/** After the collection screen applied a wallpaper (case 3): it reports the name and closes. */
class WallpaperAppliedAction(val kind: Int, val activity: WallpaperCollectionActivity, val info: WallpaperInfo) : () -> Unit {
    override fun invoke() {
        // putExtra changes the activity's own intent and returns it. The result must be set before
        // finish to reach the caller.
        activity.setResult(Activity.RESULT_OK, activity.intent.putExtra(WallpaperCollectionActivity.APPLIED, info.name))
        activity.finish()
    }
}
