package dralalio.launcher.text;

import android.content.Context;

import java.io.File;

/** Where downloaded fonts are kept. */
public final class FontStorage {
    public final File fontsDir;

    public FontStorage(Context context) {
        fontsDir = new File(context.getFilesDir(), "fonts");
    }
}
