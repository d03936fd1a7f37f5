package app.support;

import androidx.appcompat.view.menu.MenuBuilder;

/** A menu's callback; a change of the menu's mode is reported as onPanelClosed. */
public interface PanelCallback extends MenuBuilder.Callback {
    void onPanelClosed(MenuBuilder menu);

    /**
     * Implementers get mode changes through onPanelClosed, with no separate hook.
     */
    @Override
    default void onMenuModeChange(MenuBuilder menu) {
        onPanelClosed(menu);
    }
}
