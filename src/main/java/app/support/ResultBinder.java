package app.support;

import android.os.Binder;
import android.os.Parcel;

/** The binder the remote service answers on: it stores the answer and completes the holder. */
public final class ResultBinder extends Binder {
    private final ResultReceiverHolder holder;
    private final int kind;

    public ResultBinder(ResultReceiverHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // The answer is stored before completing, so whatever completion starts already sees it.
        // Transaction code and flags are ignored, and true marks the call handled.
        holder.result = data.readString();
        new TaggedWrapper(kind, holder).onComplete();
        return true;
    }
}
