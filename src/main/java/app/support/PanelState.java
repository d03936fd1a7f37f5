package app.support;

import androidx.appcompat.view.menu.MenuBuilder;

/** One panel of a window (such as the options menu) with its menu. */
public final class PanelState {
    public final int featureId;
    public final MenuBuilder menu;
    /**
     * False when made; nothing in this class changes it.
     */
    public boolean isOpen;

    public PanelState(int featureId, MenuBuilder menu) {
        this.featureId = featureId;
        this.menu = menu;
    }
}
