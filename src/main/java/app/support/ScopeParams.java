package app.support;

import android.content.Context;
import android.content.SharedPreferences;

/** What every screen node is made with. */
public final class ScopeParams {
    public final LazyValue storeLazy;
    public final LazyValue stateLazy;
    public final Context context;
    public final SharedPreferences prefs;
    public final LiveValue liveValue;
    public final ItemId registry;
    public final ScopeOwner owner;
    public final ScopeRouter router;
    public final NodeBinder binder;
    public final ScopeConfig config;

    /**
     * Every field is final, so a node's dependencies cannot change after construction.
     */
    public ScopeParams(LazyValue storeLazy, LazyValue stateLazy, Context context, SharedPreferences prefs, LiveValue liveValue,
            ItemId registry, ScopeOwner owner, ScopeRouter router, NodeBinder binder, ScopeConfig config) {
        this.storeLazy = storeLazy;
        this.stateLazy = stateLazy;
        this.context = context;
        this.prefs = prefs;
        this.liveValue = liveValue;
        this.registry = registry;
        this.owner = owner;
        this.router = router;
        this.binder = binder;
        this.config = config;
    }
}
