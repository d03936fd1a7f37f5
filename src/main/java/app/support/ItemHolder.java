package app.support;

import android.view.View;

public final class ItemHolder {
    public final View view;

    public ItemHolder(View view) {
        this.view = view;
    }
}
