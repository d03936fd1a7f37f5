/*
 * Dispatches many unrelated callback contracts through one class: the kind given at construction
 * picks the role, and target holds the object that role acts on, which each method casts to the
 * type it needs. Most methods forward straight to that target, for example fab size queries to a
 * CustomExtendedFab, scroll calls to a NestedScrollView, menu events to a presenter or AppCompat
 * delegate, frame events to a video renderer and permission results to a fragment. The
 * one-argument constructor builds a default target for a few kinds and leaves it null for the
 * rest. A caller must pair each method with the kind and target type it expects, or the cast fails
 * with ClassCastException. getInstance keeps one shared kind 0 instance, created on the first
 * call.
 */
package app.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.TaskCompletionSource;

import dralalio.launcher.screen.CustomExtendedFab;
import dralalio.launcher.util.exception.ParseServerResponseException;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlin.jvm.internal.Intrinsics;
import java.nio.charset.StandardCharsets;

public final class TypedHandler implements MenuCallback, FlingTarget, ValueProvider, FabSize, DiagnosticsCallback, ResultCallback, FrameListener, SizeListener, MessageListener, FailureListener, ResponseParser, DrawableFactory, EventHandler, RendererCallback  {

    public static final OptionSet DEFAULT_OPTIONS = new OptionSet(0, 0, 0, false, false);
    /**
     * Shared codec that kind 1 places in its UserCache element list.
     */
    public static final JsonCodec JSON_PARSER = new JsonCodec(28);
    /**
     * Set on the first getInstance call and returned by later ones.
     */
    public static TypedHandler instance;
    // Selects which role this instance plays and how target is interpreted
    public final int kind;
    /**
     * The role's subject object, cast on each use; null when the one-argument constructor gets a
     * kind it does not handle.
     */
    public Object target;

    /**
     * Pairs a kind with a caller-supplied target, with no check that the target has the type that
     * kind's methods cast it to.
     */
    public TypedHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds the target itself for kinds 1, 5, 9, 12, 13 and 24; any other kind, including 0 from
     * getInstance, leaves target null until it is assigned.
     */
    public TypedHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                EmptyModule emptyModule = EmptyModule.INSTANCE;
                // The cache is built from the shared base element followed by JSON_PARSER, in that
                // order.
                ModuleElement[] elements = {CompositeFactory.BASE_ELEMENT, JSON_PARSER};
                UserCache userCache = new UserCache(elements);
                Charset charset = StandardCharsets.UTF_8;
                target = userCache;
                return;
            case 5:
                // Kind 5 starts with a reference that holds null.
                target = new AtomicReference();
                return;
            case 9:
                TimeUnit timeUnit = TimeUnit.MINUTES;
                DispatcherSource dispatcher = DispatcherSource.DEFAULT;
                target = new ScheduledRunner(dispatcher);
                return;
            case 12:
                // Kind 12 starts in IdleState, which drain treats as replaceable by any incoming
                // event.
                target = StateFactory.create(IdleState.INSTANCE);
                return;
            case 13:
                // Color 0 is fully transparent in ARGB; getDrawable hands back this one drawable
                // for every position.
                target = new ColorDrawable(0);
                return;
            case 24:
                target = new VisibilityTracker();
                return;
            default:
                return;
        }
    }


    @Override
    public int getWidth() {
        // Width, height and both layout params all use the collapsed size, so the fab is treated
        // as a square.
        return ((CustomExtendedFab) target).getCollapsedSize();
    }

    @Override
    public float getScrollFactor() {
        // The platform scroll factor is negated before it is returned, so callers get it with the
        // opposite sign.
        return -android.view.ViewConfiguration.get(((NestedScrollView) target).getContext()).getScaledVerticalScrollFactor();
    }

    @Override
    public void onSizeChanged(FrameSize size) { }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        // Square params on both axes, e.g. a collapsed size of 56 gives 56 by 56.
        return new ViewGroup.LayoutParams(((CustomExtendedFab) target).getCollapsedSize(), ((CustomExtendedFab) target).getCollapsedSize());
    }

    @Override
    public int getPaddingStart() {
        // Start and end padding both come from the collapsed padding, so the content stays centred
        // horizontally.
        return ((CustomExtendedFab) target).getCollapsedPadding();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; that instance has kind
     * 0 and a null target.
     */
    public static synchronized TypedHandler getInstance() {
        if (instance == null) {
            instance = new TypedHandler(0);
        }
        return instance;
    }

    @Override
    public boolean dispatchMenuItem(MenuBuilder item) {
        switch (this.kind) {
            case 2:
                ActionPresenter presenter = (ActionPresenter) target;
                boolean handled = false;
                // An item equal to the presenter's own menu is not forwarded and yields false;
                // other items must be SubMenuBuilder instances.
                if (item != presenter.menu) {
                    ((SubMenuBuilder) item).getItem().getClass();
                    MenuCallback callback = presenter.callback;
                    if (callback != null) {
                        // The presenter's callback decides; with no callback the item is reported
                        // unhandled.
                        handled = callback.dispatchMenuItem(item);
                    }
                }
                return handled;
            default:
                // Every kind other than 2 treats target as a CompatDelegate.
                CompatDelegate delegate = (CompatDelegate) target;
                // Only the root menu with an action bar notifies the window callback, using
                // the bar's feature id, and never after the delegate is destroyed; this branch always
                // reports true.
                if (item == item.getRootMenu() && delegate.hasActionBar) {
                    Window.Callback windowCallback = delegate.window.getCallback();
                    if (windowCallback != null && !delegate.destroyed) {
                        windowCallback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, item);
                    }
                }
                return true;
        }
    }

    @Override
    public int getPaddingEnd() {
        return ((CustomExtendedFab) target).getCollapsedPadding();
    }

    @Override
    public void updateMenu(MenuBuilder item, boolean allMenusAreClosing) {
        switch (kind) {
            case 2:
                ActionPresenter presenter = (ActionPresenter) target;
                // Closing a submenu first closes its root menu, passing false, before the callback
                // is told.
                if (item instanceof SubMenuBuilder) {
                    item.getRootMenu().close(false);
                }
                MenuCallback callback = presenter.callback;
                if (callback != null) {
                    callback.updateMenu(item, allMenusAreClosing);
                }
                return;
            default:
                CompatDelegate delegate = (CompatDelegate) target;
                MenuBuilder rootMenu = item.getRootMenu();
                // The panel search below matches the root menu; a top-level menu is its own root.
                boolean isSubMenu = rootMenu != item;
                if (!isSubMenu) {
                    rootMenu = item;
                }
                PanelState[] panels = delegate.panels;
                // A null panel array counts as empty, leaving panel null so that nothing is
                // closed.
                int length = panels != null ? panels.length : 0;
                PanelState panel = null;
                for (int i = 0; i < length; i++) {
                    PanelState candidate = panels[i];
                    if (candidate != null && candidate.menu == rootMenu) {
                        panel = candidate;
                        break;
                    }
                }
                if (panel != null) {
                    if (isSubMenu) {
                        // From a submenu the panel is first reported closed with its feature id
                        // and then always closed with true; a top-level menu passes
                        // allMenusAreClosing through.
                        delegate.callOnPanelClosed(panel.featureId, panel, rootMenu);
                        delegate.closePanel(panel, true);
                    } else {
                        delegate.closePanel(panel, allMenusAreClosing);
                    }
                }
                return;
        }
    }

    @Override
    public void onMessage(IncomingMessage message) {
        MessageRouter router = (MessageRouter) target;
        // Code 0 re-delivers the router's current state with a null first argument; any other code
        // goes to the fallback sink and is dropped when there is none.
        if (message.code == 0) {
            router.deliver(null, router.currentState());
            return;
        }
        MessageSink fallback = router.fallback;
        if (fallback != null) {
            fallback.accept(message);
        }
    }

    @Override
    public void onError(Exception exception) {
        ((TaskCompletionSource) target).setException(exception);
    }

    @Override
    public Object get() {
        switch (kind) {
            case 16:
                // Kind 16 combines a default element with a context element built from the
                // holder's value, passing 1 as its second argument.
                Context context = (Context) ((ContextHolder) target).value;
                return CompositeFactory.combine(new ElementWrapper(ElementDefaults.DEFAULT), new ContextElement(context, 1));
            case 18:
                // Kind 18 returns the stored target unchanged.
                return target;
            default:
                Context appContext = (Context) ((ContextSource) target).get();
                // Any other kind builds an events database helper for the datatransport events
                // store, from the source's context and a schema version read from
                // EventsDbHelper.DEFAULT_OPTIONS.
                int schemaVersion = Integer.valueOf(EventsDbHelper.DEFAULT_OPTIONS);
                return new EventsDbHelper(schemaVersion, appContext, "com.google.android.datatransport.events");
        }
    }

    @Override
    public Object parseResponse(ServerResponse response, TextFormat serialFormat) throws ParseServerResponseException {
        // The body is decoded with the serializer held in target; only SerializationException is
        // wrapped, as ParseServerResponseException with code 2, and any other exception passes
        // through unchanged.
        String responseData = JsonCodec.bodyOf(response);
        try {
            return serialFormat.decode(responseData, (KSerializer) target);
        } catch (SerializationException e) {
            throw new ParseServerResponseException(2, e);
        }
    }

    @Override
    public Object getDrawable(int viewType, ItemHolder holder, int position, Random rng, ItemParent parent) {
        // All arguments are ignored; every call returns the same shared drawable.
        return (ColorDrawable) target;
    }

    @Override
    public int getHeight() {
        return ((CustomExtendedFab) target).getCollapsedSize();
    }

    @Override
    public void stopScroll() {
        ((NestedScrollView) target).fling(0);
    }



    public StateEvent getLatestEvent() {
        // Reads the current value without waiting, so it can already be stale while drain runs on
        // another thread.
        return (StateEvent) ((MutableStateFlow) target).getValue();
    }

    @Override
    public void flushQueue() {
        WakeupListener wakeupListener = ((VideoRenderer) target).wakeupListener;
        // Wakes the renderer's listener if one is set; with none the call does nothing.
        if (wakeupListener != null) {
            wakeupListener.onWakeup();
        }
    }

    // Retries until the state cell accepts the merged value
    public void drain(StateEvent item) {
        MutableStateFlow stateCell = (MutableStateFlow) target;
        Object current;
        Object next;
        do {
            current = stateCell.getValue();
            StateEvent currentEvent = (StateEvent) current;
            next = currentEvent;
            // Replaceable and idle states always take the new item; a progress state takes it only
            // when the item's sequence is higher, e.g. current 3 and item 5 gives the item while
            // item 3 keeps the current state; a final state is kept; any other state throws.
            if (next instanceof ReplaceableState ? false : !Intrinsics.areEqual(next, IdleState.INSTANCE)) {
                if (!(next instanceof ProgressState)) {
                    if (!(next instanceof FinalState)) {
                        throw new NoWhenBranchMatchedException();
                    }
                } else if (item.sequence > currentEvent.sequence) {
                    next = item;
                }
            } else {
                next = item;
            }
            MarkerSymbol nullMarker = NullMarker.NULL;
            if (current == null) {
                current = nullMarker;
            }
            if (next == null) {
                next = nullMarker;
            }
        } while (!stateCell.compareAndSet(current, next));
    }

    public void setItemVisible(int index, boolean visible) {
        VisibilityTracker tracker = (VisibilityTracker) target;
        // Only a true flag marks the index; false leaves the tracker unchanged, so nothing is
        // marked hidden here.
        if (visible) {
            tracker.markVisible(index);
        }
    }

    public void removeItemAt(int position) {
        RecyclerView recyclerView = (RecyclerView) target;
        // The child is told of its detachment and its animation is cleared before removal; a null
        // child at that index skips this, but removeViewAt still runs.
        View child = recyclerView.getChildAt(position);
        if (child != null) {
            recyclerView.onChildDetachedFromWindow(child);
            child.clearAnimation();
        }
        recyclerView.removeViewAt(position);
    }

    @Override
    public boolean fling(float yVel) {
        // Zero velocity does nothing and returns false; otherwise the running scroll is stopped
        // first and the velocity is truncated to int, e.g. 1234.9 becomes 1234.
        if (yVel == 0.0f) {
            return false;
        }
        stopScroll();
        ((NestedScrollView) target).fling((int) yVel);
        return true;
    }

    public TypedHandler(String str, TaggedValue source) {
        // Fixes kind 28 and stores a new TaggedValue with tag 18 around source.
        this.kind = 28;
        this.target = new TaggedValue(18, source);
    }

    @Override
    public void release() {
        VideoRenderer renderer = (VideoRenderer) target;
        // Calls updateDroppedCounters(0, 1) only while a surface is attached.
        if (renderer.surface != null) {
            renderer.updateDroppedCounters(0, 1);
        }
    }

    @Override
    public void postFrame() {
        VideoRenderer renderer = (VideoRenderer) target;
        Surface surface = renderer.surface;
        // Without a surface nothing is posted and the flag stays unchanged; with one, the flag is
        // set even when the dispatcher has no handler, and the event carries the elapsed realtime
        // at post time.
        if (surface != null) {
            VideoEventDispatcher dispatcher = renderer.eventDispatcher;
            Handler handler = (Handler) dispatcher.handler;
            if (handler != null) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                handler.post(new RenderedFirstFrameEvent(dispatcher, surface, elapsedRealtime));
            }
            renderer.firstFrameReported = true;
        }
    }

    @Override
    public void handleResult(Object resultObj) {
        Map<String, Boolean> map = (Map) resultObj;
        FragmentRegistry registry = (FragmentRegistry) target;
        int grantResult;
        // Keys and values are taken from the same map in iteration order, so one index in both
        // arrays refers to the same entry.
        String[] permissions = map.keySet().toArray(new String[0]);
        ArrayList granted = new ArrayList(map.values());
        // Each Boolean becomes PERMISSION_GRANTED or PERMISSION_DENIED, e.g. values true and false
        // give [0, -1].
        int[] grantResults = new int[granted.size()];
        int index = 0;
        while (true) {
            if (index >= granted.size()) {
                break;
            }
            if (((Boolean) granted.get(index)).booleanValue()) {
                grantResult = PackageManager.PERMISSION_GRANTED;
            } else {
                grantResult = PackageManager.PERMISSION_DENIED;
            }
            grantResults[index] = grantResult;
            index++;
        }
        // Takes the first pending request; when none is queued the result is dropped.
        LaunchedRequest request = registry.launchedRequests.pollFirst();
        if (request == null) {
            return;
        }
        String who = request.who;
        // The fragment that asked gets the permissions and their grant codes.
        Fragment fragment = (Fragment) registry.fragmentStore.findByWho(who);
        // A fragment that can no longer be found by its who key gets nothing.
        if (fragment == null) {
            return;
        }
        fragment.onRequestPermissionsResult(request.requestCode, permissions, grantResults);
    }

    @Override
    public void setResult(int code, Object data) {
        Throwable th;
        // Only result codes 6, 7 and 8 carry a Throwable in data; for other codes data is not cast.
        if (code == 6 || code == 7 || code == 8) {
            th = (Throwable) data;
        }
        ((ProfileInstallReceiver) target).setResultCode(code);
    }

    @Override
    public boolean handleEvent(Trigger trigger) {
        ScopedComponent component = (ScopedController) target;
        // Starts a refresh block in the component's scope; every trigger is reported unhandled by
        // the false below.
        TaskLauncher.launch(component.scope, null, 0, new RefreshBlock(component, null, 1), 3);
        return false;
    }

    public void recordCrash(SettingsProvider settings, Thread thread, Throwable th) {
        CrashController controller = (CrashController) target;
        // Holds the controller's lock for the whole write, so crashes recorded through the same
        // controller are written one at a time.
        synchronized (controller) {
            Objects.toString(th);
            thread.getName();
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
            // The timestamp is taken before the write task is queued and is passed to it.
            long currentTimeMillis = System.currentTimeMillis();
            PendingTask task = ((TaskWorker) controller.backgroundWorker.delegate).submit(new CrashWriteTask(controller, currentTimeMillis, th, thread, settings));
            try {
                // Blocks until the background task completes; any exception here is swallowed, so
                // recordCrash returns normally even when the write fails.
                TaskAwaiter.await(task);
            } catch (Exception e) {
            }
        }
    }
}
