package app.support;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Drawable;
import android.os.UserManager;

/** A shortcut another app asks to pin. */
public final class PinnedShortcut {
    private final Context context;
    public final ShortcutInfo info;

    public PinnedShortcut(Context context, ShortcutInfo info) {
        this.context = context;
        this.info = info;
    }

    public long getUserSerial() {
        // A user's serial number, unlike its handle, is meant to stay stable and so suits storing.
        return context.getSystemService(UserManager.class).getSerialNumberForUser(info.getUserHandle());
    }

    /** The shortcut's icon at the given density (0 = default), or null when it has none. */
    public Drawable getIcon(int density) {
        // LauncherApps gives shortcut icons only to the default launcher; otherwise this call
        // throws a SecurityException.
        return context.getSystemService(LauncherApps.class).getShortcutIconDrawable(info, density);
    }
}
