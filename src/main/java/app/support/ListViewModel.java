package app.support;

import java.util.List;

/** A list screen's entries and the view items built from them. */
public final class ListViewModel {
    /**
     * Volatile so a state set on one thread is seen at once by readers on others.
     */
    public volatile ListState state;

    public ListViewModel(ListState state) {
        this.state = state;
    }

    /** Null when the entries are the same as shown, else the entries and their new view items (CoroutineBlock 12). */
    public Object rebuild(List shown) {
        return new CoroutineBlock(this, shown, null, 12).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
