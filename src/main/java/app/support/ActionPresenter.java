package app.support;

import android.content.Context;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.view.menu.SubMenuBuilder;

/**
 * The presenter of the home menu: it opens submenus (telling its popup callback) and passes a
 * closing menu on to its callback.
 */
public final class ActionPresenter implements MenuPresenter {
    private final MenuCallback popupCallback = new TypedHandler(2, this);
    public MenuBuilder menu;
    public MenuCallback callback;

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
        this.menu = menu;
    }

    @Override
    public void setCallback(MenuPresenter.Callback callback) {
        this.callback = callback instanceof MenuCallback ? (MenuCallback) callback : null;
    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        return subMenu.hasVisibleItems() && popupCallback.dispatchMenuItem(subMenu);
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        popupCallback.updateMenu(menu, allMenusAreClosing);
    }

    @Override
    public MenuView getMenuView(ViewGroup root) {
        return null;
    }

    @Override
    public void updateMenuView(boolean cleared) {
    }

    @Override
    public boolean flagActionItems() {
        return false;
    }

    @Override
    public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return null;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
    }
}
