package app.support;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;

/** Opens app entries from a context, for the target entry it was made for. */
public final class LoadRequest {
    public final Context context;
    public final AppEntry target;

    public LoadRequest(Context context, AppEntry target) {
        this.context = context;
        this.target = target;
    }

    /** Starts the entry's activity from sourceBounds with options; false when no app handles it. */
    public boolean open(AppEntry entry, Rect sourceBounds, Bundle options) {
        Intent intent = new Intent(entry.intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setSourceBounds(sourceBounds);
        try {
            context.startActivity(intent, options);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.INSTANCE.error("No app opens " + intent);
            return false;
        }
    }
}
