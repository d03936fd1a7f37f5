/*
 * An abstract node bound to a scope, built from the collaborators carried by ScopeParams. attach
 * registers the node with the registry, launches a job and adds the node to the owner's package
 * manager; cancelScope undoes these steps in reverse order. refresh updates the shared
 * DisplayState, posts the node to liveValue, then has the store dispatch the node's children. The
 * store and display state sit behind two LazyValue fields, so they are resolved on first use.
 * Equality and hashing rest only on the state field.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

import java.util.List;
import java.util.concurrent.CancellationException;
import kotlin.jvm.internal.Intrinsics;

public abstract class ScopeNode extends BaseNode implements ScopeListener {
    public final NodeState state;
    
    public final Context context;

    public final SharedPreferences prefs;

    public final LiveValue liveValue;

    public final LazyValue storeLazy;

    public final LazyValue stateLazy;

    public final ItemId registry;
    
    public final ScopeOwner owner;

    public final ScopeRouter router;

    public final NodeBinder binder;

    public final ScopeConfig config;

    public final boolean retained;
    public final boolean active;
    public boolean pending;
    public List children;
    public List value;
    public NodeScope job;
    public final ScopeNode parent;

    public NodeTransition getTransition() {
        return null;
    }

    public boolean isEnabled() {
        return retained;
    }

    public boolean isActive() {
        return active;
    }

    public boolean canAttach() {
        // With a parent, attaching needs the store to contain that parent; without one, it needs
        // the store to report top-level.
        return this.parent != null ? this.getStore().contains(this.parent) : this.getStore().isTopLevel();
    }

    public ScopeHost getHost() {
        return null;
    }

    public ScopeNode(ScopeParams params, NodeState state, int[] resIds, boolean pending, ScopeNode parent) {
        super(resIds, pending);
        this.state = state;
        this.parent = parent;
        this.storeLazy = params.storeLazy;
        this.stateLazy = params.stateLazy;
        this.context = params.context;
        this.prefs = params.prefs;
        this.liveValue = params.liveValue;
        this.registry = params.registry;
        this.owner = params.owner;
        this.router = params.router;
        this.binder = params.binder;
        this.config = params.config;
        this.children = EmptyChildList.empty;
        this.active = true;
        // value starts as the same empty list object as children, so until either field is
        // reassigned syncState publishes an empty list.
        this.value = this.children;
        this.retained = true;
    }

    public ScopeNode(ScopeParams params, NodeState state, int[] resIds, int options) {
        // pending starts false here, and the parent comes from the option bits via defaultParent.
        this(params, state, resIds, false, defaultParent(params, options));
    }

    public final boolean isCurrentNode() {
        ScopeNode node = this.getStore().node;
        // areEqual falls back to equals, so a different node with the same state also counts as
        // current.
        return Intrinsics.areEqual(node, this);
    }

    public void attach() {
        ((ScopeRegistry) this.registry).register(this);
        // The job is kept so that cancelScope can cancel it later.
        this.job = JobLauncher.launch(this.config);
        ((DefaultScopeOwner) this.owner).packageManager.add(this);
    }

    public void clearPending() {
        this.pending = false;
    }

    public void bindView(final View view) {
        ((DefaultNodeBinder) this.binder).bind(view);
    }

    public void refresh() {
        // The display state is synced before the node is posted and its children are dispatched
        // with the true flag.
        this.syncState();
        this.liveValue.post(this);
        this.getStore().dispatchChanges(this.getChildren(), true);
    }

    public boolean canHideFab(FloatingActionButton fab, float dy) {
        return false;
    }

    public boolean canMove(int source_position, int target_position) {
        return false;
    }

    // Bit 0x10 of the options selects the store's current node as parent.
    private static ScopeNode defaultParent(ScopeParams params, int options) {
        ScopeNode node;
        // For options 17 the mask gives 16, so the parent is the store's current node; for options
        // 1 it gives 0 and there is no parent. The store is resolved before the node is built.
        if ((options & 16) != 0) {
            node = ((ScopeStore) params.storeLazy.getValue()).node;
        } else {
            node = null;
        }
        return node;
    }

    public List getChildren() {
        return this.children;
    }

    public final ScopeStore getStore() {
        return (ScopeStore) this.storeLazy.getValue();
    }

    public final DisplayState getState() {
        return (DisplayState) this.stateLazy.getValue();
    }

    public final void syncState() {
        // reset runs on every call, but only the current node goes on to write the live value.
        this.getState().reset();
        if (!this.isCurrentNode()) {
            return;
        }
        DisplayState info = this.getState();
        MutableValue v = info.live;
        if (this instanceof OverlayNode) {
            // An overlay publishes the state's stored value only once; later syncs skip this until
            // a non-overlay current node clears launched.
            if (!info.launched) {
                if (!Intrinsics.areEqual(v.getValue(), info.value)) {
                    v.setValue(info.value);
                }
                info.launched = true;
            }
        } else {
            // A non-overlay node takes ownership and clears launched, so a later overlay publishes
            // again. setValue is skipped when the values are already equal.
            info.owner = this;
            info.launched = false;
            if (!Intrinsics.areEqual(v.getValue(), this.value)) {
                v.setValue(this.value);
            }
        }
    }

    public void onCleared() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onUpdate(final RangeValue childrenRange, final List removed, final List dispatched, final List before, final List after, final boolean isDefaultNull) {
    }

    @Override
    public final void upsertApps(final ScopeOwner owner) {
    }

    @Override
    public final void onDetach() {
    }

    @Override
    public final void onChanged(boolean isTop) {
    }

    @Override
    public void onFinished() {
    }

    public void cancelScope() {
        CancellationException cancellation = new CancellationException("Scope of " + this + " cancelled");
        cancellation.initCause(null);
        // The job is cancelled first, then the node is removed from the owner and the registry,
        // the reverse of attach.
        JobCanceller.cancel(this.job, cancellation);
        ((DefaultScopeOwner) this.owner).packageManager.remove(this);
        ((ScopeRegistry) this.registry).unregister(this);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ScopeNode)) {
            return false;
        } else {
            NodeState otherState = ((ScopeNode) other).state;
            // States are compared by reference, so two nodes sharing one NodeState are equal;
            // hashCode uses the same field to stay consistent with this.
            return this.state == otherState;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.state);
    }

    @Override
    public final String toString() {
        return "Ls(st=" + this.state + ")";
    }
}
