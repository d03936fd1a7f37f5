package app.support;

import android.os.UserHandle;

/** The shortcuts of one package under one user. */
public final class ShortcutQuery {
    public final String packageName;
    public final UserHandle user;

    public ShortcutQuery(String packageName, UserHandle user) {
        this.packageName = packageName;
        this.user = user;
    }
}
