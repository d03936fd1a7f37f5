/*
 * Lifecycle listener with two behaviours, chosen by the constructor and stored in kind. Built with
 * a lifecycle source, it waits for the first resume, posts a DeferredTask to the main looper with
 * a 500 ms delay and then unregisters itself. Built with a suspended call, it resumes that call
 * with Unit when the lifecycle is destroyed. Every other callback does nothing.
 */
package app.support;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;
import kotlin.Unit;

public final class DeferredEmojiInit implements LifecycleListener {
    /**
     * 0 pairs with a LifecycleSource target and 1 with a SuspendedCall target. The casts in
     * onResume and onDestroy depend on that pairing.
     */
    public final int kind;
    public final Object target;

    public DeferredEmojiInit(final EmojiCompatInitializer initializer, final LifecycleSource lifecycle) {
        super();
        this.kind = 0;
        this.target = lifecycle;
    }

    public DeferredEmojiInit(final SuspendedCall call) {
        super();
        this.kind = 1;
        this.target = call;
    }

    private final void noOpStart() {
    }

    private final void noOpCreate() {
    }

    @Override
    public final void onCreate() {
        switch (this.kind) {
        }
    }

    private final void noOpDetach() {
    }

    private final void noOpPause() {
    }

    @Override
    public final void onDestroy() {
        switch (this.kind) {
            case 0:
                break;
            default: {
                ((SuspendedCall) this.target).resume(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onPause() {
        switch (this.kind) {
        }
    }

    @Override
    public final void onResume() {
        switch (this.kind) {
            case 0: {
                final Handler handler = (Build.VERSION.SDK_INT >= 28) ? 
                    AsyncHandlers.create(Looper.getMainLooper()) : 
                    new Handler(Looper.getMainLooper());
                handler.postDelayed(new DeferredTask(0), 500L);
                ((LifecycleSource) this.target).removeListener(this);
                break;
            }
            default: {
            }
        }
    }

    private final void noOpResume() {
    }

    private final void noOpStop() {
    }

    private final void noOpAttach() {
    }

    private final void noOpDestroy() {
    }
}
