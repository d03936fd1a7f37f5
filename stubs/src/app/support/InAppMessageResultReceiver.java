package app.support;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/** Stand-in for the billing library's receiver of the store's in-app message answer: hands the code to the app's callback. */
public final class InAppMessageResultReceiver extends ResultReceiver {
    private final InAppMessageCallback callback;

    public InAppMessageResultReceiver(Handler handler, InAppMessageCallback callback, int label) {
        super(handler);
        this.callback = callback;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        callback.onInAppMessageResponse(resultCode);
    }
}
