package app.support;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/** A menu presenter's callback under the app's names; the appcompat calls hand on to them. */
public interface MenuCallback extends MenuPresenter.Callback {
    boolean dispatchMenuItem(MenuBuilder menu);

    void updateMenu(MenuBuilder menu, boolean allMenusAreClosing);

    @Override
    default boolean onOpenSubMenu(MenuBuilder menu) {
        // The result passes through: true tells the presenter the submenu was handled.
        return dispatchMenuItem(menu);
    }

    @Override
    default void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        updateMenu(menu, allMenusAreClosing);
    }
}
