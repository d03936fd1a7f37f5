package app.support;

import android.view.View;

import kotlinx.coroutines.CoroutineScope;

/** RippleView's companion: plays the apply button's ripple. */
public final class RippleCompanion {
    /** Starts the ripple over the view in the scope and returns at once (CoroutineBlock 26). */
    public void play(CoroutineScope scope, View view) {
        CoroutineBlock ripple = new CoroutineBlock(view, null, 26);
        ripple.receiver = scope;
        // Calling invokeSuspend with Unit starts the block immediately, so the receiver must be
        // set before it.
        ripple.invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
