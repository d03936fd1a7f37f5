package app.support;

import android.content.pm.PackageManager;

import java.util.ArrayList;

// The Themes screen's data: the hidden apps it lists.
public class ThemeRepository {
    private static PackageManager packageManager;

    public static void init(PackageManager manager) {
        packageManager = manager;
    }

    // One item per hidden app, named by its label (its package name when it is not installed).
    public static ArrayList<CacheScopeBase> collectItems(ItemSource source) {
        ArrayList<CacheScopeBase> items = new ArrayList<>();
        // A null source gives an empty list that can still be changed.
        if (source == null) {
            return items;
        }
        // init must have been called first, or getApplicationInfo throws NullPointerException.
        for (String name : source.apps.getValue()) {
            // The package name is the fallback label when the app is not found.
            String label = name;
            try {
                label = packageManager.getApplicationLabel(packageManager.getApplicationInfo(name, 0)).toString();
            } catch (PackageManager.NameNotFoundException e) {
                // not installed: keep the package name
            }
            items.add(new HiddenAppItem(name, label));
        }
        return items;
    }
}
