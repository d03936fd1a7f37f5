package app.support;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewCompatHelper {
    /**
     * Weak keys, so a view in the map can still be collected, and its entry goes with it.
     */
    public static final WeakHashMap<View, Object> animatorMap = new WeakHashMap<>();

    public static void setTranslationX(View view, int offset) {
        view.setTranslationX(offset);
    }
}
