package app.support;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;

/** Writes an entry's icon as a PNG file in the cache, for sharing. */
public final class IconExporter {
    private final Context context;

    public IconExporter(Context context) {
        this.context = context;
    }

    /** CoroutineBlock 24's export: the PNG file, or a kotlin.Result.Failure when it can't be written. */
    public static Serializable export(IconExporter exporter, IconEntry entry) {
        File dir = new File(exporter.context.getCacheDir(), "icons");
        // Characters other than letters, digits, dot, underscore and hyphen become "_": "My App!"
        // gives "My_App_.png". Titles that come out the same share one file.
        File file = new File(dir, String.valueOf(entry.title).replaceAll("[^A-Za-z0-9._-]", "_") + ".png");
        BitmapHolder icon = DrawableUtils.renderIcon(new ResourceAccess(exporter.context).getIconCache(),
                entry.iconProvider.load(exporter.context), null, false, 0);
        // A failed mkdirs shows up as the IOException of opening the stream.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            CoroutineBlock png = new CoroutineBlock(icon.getBitmap(), null, 28);
            png.receiver = out;
            png.invokeSuspend(kotlin.Unit.INSTANCE);
            return file;
        } catch (IOException e) {
            return (Serializable) kotlin.ResultKt.createFailure(e);
        }
    }
}
