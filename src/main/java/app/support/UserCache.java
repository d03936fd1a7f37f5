package app.support;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft-keyboard controller for releases before API 30 (through InputMethodManager); also made
 * from a set of module elements, which it keeps.
 */
public final class UserCache {
    public final View view;
    /**
     * Kept as given, not copied; null for an instance made from a view.
     */
    public final ModuleElement[] elements;

    public UserCache(View view) {
        this.view = view;
        this.elements = null;
    }

    public UserCache(ModuleElement[] elements) {
        this.view = null;
        this.elements = elements;
    }

    /**
     * Only for an instance made from a view. The other constructor leaves view null, and this call
     * then throws NullPointerException.
     */
    public void show() {
        // Focus comes first, as showSoftInput acts on the focused view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for an explicit show, not SHOW_IMPLICIT.
        imm.showSoftInput(view, 0);
    }
}
