package app.support;

import com.google.android.gms.tasks.OnCanceledListener;

/** Play services' OnCanceledListener under the name ResultDispatcher uses (onComplete for onCanceled). */
public interface ResultTarget extends OnCanceledListener {
    void onComplete();

    @Override
    default void onCanceled() {
        // A cancel is reported as onComplete; the name does not mean success.
        onComplete();
    }
}
