package app.support;

import java.util.List;

/** Shortcut loading as the merged code calls it (the mask is Kotlin's default-argument mask; both its bits pick the defaults). */
public final class ShortcutLoads {
    private ShortcutLoads() {
    }

    public static List<ShortcutItem> load(ShortcutLoader loader, LoadRequest request, int mask) {
        return loader.loadAll(request);
    }
}
