package ninja.sesame.lib.bridge.v1;

import android.net.Uri;

/**
 * Stand-in for the Sesame app's bridge library (Sesame is another app; its library is not in the
 * registry): a shortcut that Sesame offers, with the fields the launcher reads.
 */
public class SesameShortcut {
    public final String type;
    public final String packageName;
    public final String componentName;
    public final Uri iconUri;
    public final String plainLabel;

    public SesameShortcut(String type, String packageName, String componentName, Uri iconUri, String plainLabel) {
        this.type = type;
        this.packageName = packageName;
        this.componentName = componentName;
        this.iconUri = iconUri;
        this.plainLabel = plainLabel;
    }
}
