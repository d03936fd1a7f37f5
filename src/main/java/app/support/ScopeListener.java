package app.support;

import java.util.List;

/** What a screen node hears from the store that shows it. */
public interface ScopeListener {
    void onDestroy();

    /**
     * Raw lists, so their element types are not checked at compile time.
     */
    void onUpdate(RangeValue childrenRange, List removed, List dispatched, List before, List after, boolean isDefaultNull);

    void upsertApps(ScopeOwner owner);

    void onDetach();

    void onChanged(boolean isTop);

    void onFinished();
}
