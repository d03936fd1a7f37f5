/*
 * Lets subclasses take typed items by casting each object that bind receives to PreferenceEntry
 * before handing it to bindItem.
 */
package app.support;

import android.view.View;

public abstract class BaseViewBinder extends BaseViewHolder {
    public BaseViewBinder(View view) {
        super(view);
    }

    @Override
    public final void bind(Object obj) {
        bindItem((PreferenceEntry) obj);
    }

    public abstract void bindItem(PreferenceEntry preferenceEntry);
}
