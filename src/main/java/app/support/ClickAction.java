package app.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// A button's action on the context it was tapped in; kind and id select it.
public final class ClickAction implements Function1, kotlin.jvm.functions.Function2 {
    /**
     * kind selects the action: 4 runs a text row's own action, and every other kind opens the
     * app's details screen.
     */
    public final int kind;
    public final int id;

    public ClickAction(int kind) {
        this(kind, 0, null);
    }

    public ClickAction(int kind, int id, Object continuation) {
        this.kind = kind;
        this.id = id;
    }

    @Override
    public Object invoke(Object arg) {
        switch (kind) {
            case 4: {
                // A text row runs its own action, if it has one.
                Runnable onClick = ((PreferenceEntry) arg).onClick;
                if (onClick != null) {
                    onClick.run();
                }
                return Unit.INSTANCE;
            }
            // arg must be a Context in this branch.
            default: {
                // Kind 3, id 6: the app's details screen, where restricted settings are allowed.
                Context ctx = (Context) arg;
                // NEW_TASK lets a context that is not an activity start the screen. The package
                // Uri picks this app's page.
                ctx.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", ctx.getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return Unit.INSTANCE;
            }
        }
    }

    /** As a row's action: runs on the tapped view's context. */
    @Override
    public Object invoke(Object view, Object item) {
        // Only suits kinds other than 4, because kind 4 expects a PreferenceEntry, not a Context.
        return invoke(((android.view.View) view).getContext());
    }
}
