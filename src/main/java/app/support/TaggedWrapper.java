/*
 * A single final class that plays one of several unrelated roles, chosen by the integer kind fixed
 * at construction, with value holding the object that role works on. Each role method casts value
 * to the type it expects, so calling a method that does not fit the instance's kind fails with a
 * ClassCastException. The roles include a consent map encoded by toString, a scope stack checked
 * by checkNoPendingItems and checkScope, a billing proxy result handler, a swipe-dismiss start, a
 * toolbar panel-close handler and a binder call that writes a parcel.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.EnumMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

public final class TaggedWrapper
        implements BillingCallback, SwipeCallback, IntCallback, PanelCallback,
        Supplier, CompletionCallback, CancelCallback, RemoteCall {
    // Selects the role of this instance; value holds the object that role works on.
    public final int kind;
    public final Object value;

    /**
     * Nothing checks that value suits kind; the caller must pair them to match the methods it will
     * call.
     */
    public TaggedWrapper(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Kind 7 gets an empty EnumMap keyed by ConsentPurpose, and kind 11 gets an ArrayDeque with
     * initial capacity 16, used as the scope stack. Any other kind gets an empty SparseArray.
     */
    public TaggedWrapper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                this.value = new EnumMap(ConsentPurpose.class);
                return;
            case 11:
                this.value = new ArrayDeque(16);
                return;
            default:
                this.value = new SparseArray();
                return;
        }
    }

    /**
     * The config argument is not kept; the ScopeHolder is what accept later writes into the
     * parcel.
     */
    public TaggedWrapper(Config config, ScopeHolder scopeHolder) {
        this.kind = 6;
        this.value = scopeHolder;
    }

    public TaggedWrapper(View view) {
        this.kind = 0;
        if (Build.VERSION.SDK_INT >= 30) {
            Api30Helper helper = new Api30Helper(view);
            helper.view = view;
            this.value = helper;
        } else {
            this.value = new UserCache(view);
        }
    }

    /**
     * Both fields are assigned before this is handed to the registry, so the Registration never
     * sees an instance without its source.
     */
    public TaggedWrapper(Registry registry, Source source) {
        this.kind = 10;
        this.value = source;
        registry.register(new Registration(1, this));
    }

    /**
     * The entries are copied into a new map, so later putConsent calls do not change the caller's
     * map.
     */
    public TaggedWrapper(EnumMap enumMap) {
        this.kind = 7;
        this.value = new EnumMap(ConsentPurpose.class);
        ((EnumMap) this.value).putAll(enumMap);
    }

    /**
     * Only a string of exactly one character is looked up. Null, "" or "ab" keep UNINITIALIZED.
     */
    public static TaggedWrapper ofSingleChar(String text) {
        ParseState state = ParseState.UNINITIALIZED;
        if (!TextUtils.isEmpty(text) && text.length() <= 1) {
            state = CharValues.ofChar(text.charAt(0));
        }
        return new TaggedWrapper(9, state);
    }

    /**
     * Needs a kind 11 instance. It throws if any scope is still on the stack, and the message
     * gives the stack size and the top scope.
     */
    public void checkNoPendingItems() throws IOException {
        ArrayDeque arrayDeque = (ArrayDeque) this.value;
        if (!arrayDeque.isEmpty()) {
            throw new IOException("data item not completed, stackSize: " + arrayDeque.size() + " scope: " + currentScope());
        }
    }

    // Only the string scopes -1 and -2 are rejected when they differ from the expected one.
    public void checkScope(long expected) throws IOException {
        // With expected 5, a current scope of 3 passes and -1 throws. An empty stack gives 0,
        // which always passes.
        long currentScope = currentScope();
        if (currentScope != expected && (currentScope == -1 || currentScope == -2)) {
            throw new IOException(ErrorMessages.build(expected, "expected non-string scope or scope ", " but found ").append(currentScope).toString());
        }
    }

    public long currentScope() {
        ArrayDeque arrayDeque = (ArrayDeque) this.value;
        // peek reads the head of the deque, so the most recently pushed scope counts as current.
        return arrayDeque.isEmpty() ? 0L : ((Long) arrayDeque.peek()).longValue();
    }

    @Override
    public void onComplete() {
        ((ResultReceiverHolder) this.value).callback.finish();
    }

    @Override
    public Object get() {
        return ContextHelper.resolve((Context) this.value);
    }

    @Override
    public void onIntValue(int value) {
        ((ScopeTarget) this.value).onIntValue(value);
    }

    @Override
    public void onCancel() {
        ((ScopeTarget) this.value).onCancel();
    }

    @Override
    public void onPanelClosed(MenuBuilder menuBuilder) {
        Toolbar toolbar = (Toolbar) this.value;
        ToolbarListener toolbarListener = ToolbarListener.of(toolbar);
        // A toolbar listener whose onCancel returns true consumes the close, and the snackbar
        // listeners are then not updated.
        if (toolbarListener != null && toolbarListener.onCancel()) {
            return;
        }
        for (SnackbarTopViewListener listener : SnackbarTopViewListener.of(toolbar)) {
            listener.target.update();
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        // Returns false, so the selected item is reported as not handled.
        return false;
    }

    public void putConsent(ConsentPurpose consentPurpose, ConsentStatus consentStatus) {
        ((EnumMap) this.value).put(consentPurpose, consentStatus);
    }

    public void setConsentFromCode(ConsentPurpose consentPurpose, int code) {
        // The codes map as follows: -30 to TCF, -20 and 0 to API, -10 to MANIFEST, 30 to
        // INITIALIZATION, and any other code to UNSET.
        ConsentStatus consentStatus = code != -30 ? code != -20 ? code != -10 ? code != 0 ? code != 30 ? ConsentStatus.UNSET : ConsentStatus.INITIALIZATION : ConsentStatus.API : ConsentStatus.MANIFEST : ConsentStatus.API : ConsentStatus.TCF;
        ((EnumMap) this.value).put(consentPurpose, consentStatus);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 7:
                // Kind 7 encodes as '1' followed by one status code per ConsentPurpose, in enum
                // declaration order. A purpose with no entry is written as UNSET's code.
                StringBuilder sb = new StringBuilder(1);
                sb.append('1');
                for (ConsentPurpose consentPurpose : ConsentPurpose.values()) {
                    ConsentStatus consentStatus = (ConsentStatus) ((EnumMap) this.value).get(consentPurpose);
                    if (consentStatus == null) {
                        consentStatus = ConsentStatus.UNSET;
                    }
                    sb.append(consentStatus.code);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public void accept(Object host, Object holder) {
        BaseSessionHost sessionHost = (SessionHost) host;
        ResultReceiverHolder resultReceiverHolder = (ResultReceiverHolder) holder;
        // The binder wraps the caller's holder so the remote side can deliver its result back to
        // it.
        ResultBinder resultBinder = new ResultBinder(resultReceiverHolder, 2);
        RequestWriter requestWriter = (RequestWriterImpl) sessionHost.getWriter();
        ScopeHolder scopeHolder = (ScopeHolder) this.value;
        Parcel obtainParcel = requestWriter.obtainParcel();
        // The binder is written before the scope holder and the parcel is sent with transaction
        // code 3. The receiving side reads the fields in this same order.
        obtainParcel.writeStrongBinder(resultBinder);
        ParcelWriter.writeTo(obtainParcel, scopeHolder);
        requestWriter.transact(obtainParcel, 3);
    }

    @Override
    public void onBillingResult(Object result) {
        ActivityResult proxyResultEvent = (ActivityResult) result;
        ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) this.value;
        Intent intent = proxyResultEvent.getData();
        // The billing response code is taken from the result intent, whichever activity result
        // code came back.
        int responseCode = BillingHelper.getBillingResultFromIntent(intent, "ProxyBillingActivityV2").responseCode;
        ResultReceiver resultReceiver = proxyBillingActivityV2.resultReceiver;
        if (resultReceiver != null) {
            // The receiver gets the response code plus the intent extras, or null extras when
            // there is no intent.
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        if (proxyResultEvent.getResultCode() != -1 || responseCode != 0) {
            Log.isLoggable("ProxyBillingActivityV2", 5);
        }
        // The activity finishes in every case, after the result has been forwarded.
        proxyBillingActivityV2.finish();
    }

    @Override
    public boolean onSwipeStart(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.value;
        // A view the behavior refuses to dismiss is left untouched and false is returned.
        if (!swipeDismissBehavior.canSwipeDismissView(view)) {
            return false;
        }
        boolean isRtl = false;
        if (view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            isRtl = true;
        }
        int direction = ((DismissBehavior) swipeDismissBehavior).direction;
        // The view slides left by its width for direction 0 in RTL or direction 1 in LTR, and
        // right otherwise. For example, a 300-pixel-wide view with direction 0 in LTR moves +300.
        ViewCompatHelper.setTranslationX(view, (direction == 0 && isRtl) || (direction == 1 && !isRtl) ? -view.getWidth() : view.getWidth());
        // Zero alpha together with the off-screen offset makes the view look already swiped away.
        view.setAlpha(0.0F);
        // The owner hears of the dismiss, as after a swipe, and takes the view away.
        if (swipeDismissBehavior.getListener() != null) {
            swipeDismissBehavior.getListener().onDismiss(view);
        }
        return true;
    }
}
