package app.support;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

/** An activity's panel menus: opens and closes them and tells the window's callback. */
public final class CompatDelegate {
    public final Window window;
    public final boolean hasActionBar;
    public PanelState[] panels;
    public boolean destroyed;

    public CompatDelegate(Window window, boolean hasActionBar, PanelState... panels) {
        this.window = window;
        this.hasActionBar = hasActionBar;
        this.panels = panels;
    }

    public void callOnPanelClosed(int featureId, PanelState panel, MenuBuilder menu) {
        Window.Callback callback = window.getCallback();
        // No callback once destroyed, so a closing panel never reaches a torn-down activity's
        // callback.
        if (callback != null && !destroyed) {
            // A passed menu wins; null falls back to the panel's own menu.
            callback.onPanelClosed(featureId, menu != null ? menu : panel.menu);
        }
    }

    public void closePanel(PanelState panel, boolean doCallback) {
        // Closing a closed panel does nothing, so the callback fires at most once per opening.
        if (!panel.isOpen) {
            return;
        }
        // Marked closed before the callback, so a close made from inside the callback returns
        // early.
        panel.isOpen = false;
        if (doCallback) {
            callOnPanelClosed(panel.featureId, panel, null);
        }
    }
}
