package app.support;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** What a contact's avatar icon is made from (CoroutineBlock 17 builds it). */
public final class ContactIconRequest {
    public final Context context;
    public final ResourceAccess resources;
    public final IconStyleFactory styleFactory;
    public final String lookupKey;
    public final String displayName;
    public final ProfileInfo profile;
    public final int colorIndex;
    public final boolean monochrome;

    /**
     * Takes the contact's key, name and work flag now; the row itself is not kept.
     */
    public ContactIconRequest(Context context, ResourceAccess resources, IconStyleFactory styleFactory, ContactRow contact,
                              int colorIndex, boolean monochrome) {
        this.context = context;
        this.resources = resources;
        this.styleFactory = styleFactory;
        this.lookupKey = contact.lookupKey;
        this.displayName = contact.displayName;
        this.profile = new ProfileInfo(contact.work);
        this.colorIndex = colorIndex;
        this.monochrome = monochrome;
    }

    public Drawable load() {
        // Called directly, outside a coroutine; the block's result must be a Drawable or the cast
        // throws.
        return (Drawable) new CoroutineBlock(this, context, null, 17).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
