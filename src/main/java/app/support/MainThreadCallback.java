package app.support;

import android.os.Handler;
import android.os.Message;

/** Handles a ValueHolder's main-thread messages: each runs its Runnable holding the value's lock. */
public final class MainThreadCallback implements Handler.Callback {
    private final ValueHolder holder;

    public MainThreadCallback(int kind, ValueHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (!(msg.obj instanceof Runnable)) {
            return false;
        }
        synchronized (holder.value) {
            ((Runnable) msg.obj).run();
        }
        return true;
    }
}
