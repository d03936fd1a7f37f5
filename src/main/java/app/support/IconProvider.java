package app.support;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Loads a row's icon. */
public interface IconProvider {
    /**
     * May return one shared drawable on every call, so don't change its state.
     */
    Drawable load(Context context);
}
