package app.support;

import android.content.Context;

/** An element bound to a Context. */
public final class ContextElement {
    public final Context context;
    public final int flags;

    public ContextElement(Context context, int flags) {
        this.context = context;
        this.flags = flags;
    }
}
