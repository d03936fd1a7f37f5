package app.support;

import android.app.Activity;
import android.os.Bundle;
import java.util.concurrent.Callable;

/**
 * Stand-in for the billing library's in-app message request to the store. The stand-in store has
 * no message for a user without purchases: it answers "no action needed" (0).
 */
public final class InAppMessageTask implements Callable<Void> {
    private final Bundle request;
    private final InAppMessageResultReceiver receiver;

    public InAppMessageTask(PlayBillingClient client, Bundle request, Activity activity, InAppMessageResultReceiver receiver) {
        this.request = request;
        this.receiver = receiver;
    }

    @Override
    public Void call() {
        Bundle answer = new Bundle();
        answer.putIntegerArrayList("KEY_CATEGORY_IDS", request.getIntegerArrayList("KEY_CATEGORY_IDS"));
        receiver.send(0, answer);
        return null;
    }
}
