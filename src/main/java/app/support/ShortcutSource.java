package app.support;

import android.content.Context;
import android.content.pm.LauncherApps;

/** The apps' shortcuts, as LauncherApps gives them to the home app. */
public final class ShortcutSource {
    public final LauncherApps launcherApps;

    public ShortcutSource(Context context) {
        launcherApps = context.getSystemService(LauncherApps.class);
    }

    /** The shortcuts the query asks for (CoroutineBlock 25). */
    public java.util.List load(ShortcutQuery query) {
        return (java.util.List) new CoroutineBlock(this, query, null, 25).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
