package app.support;

import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;

import java.util.Collections;
import java.util.List;

public final class ShortcutLoader {
    /** The package's dynamic, manifest and pinned shortcuts; pinnedOnly keeps the pinned ones alone. */
    public static List<ShortcutInfo> load(ShortcutSource source, ShortcutQuery query, boolean pinnedOnly, Object unused, int mask) {
        LauncherApps.ShortcutQuery q = new LauncherApps.ShortcutQuery()
                .setPackage(query.packageName)
                .setQueryFlags(pinnedOnly ? LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED
                        : LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC | LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST
                        | LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED);
        List<ShortcutInfo> shortcuts = source.launcherApps.getShortcuts(q, query.user);
        return shortcuts == null ? Collections.emptyList() : shortcuts;
    }
}
