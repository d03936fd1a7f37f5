package app.support;

import kotlin.Lazy;

// A value made on first use.
public final class LazyHolder implements Lazy {
    /**
     * Every call goes to the wrapped Lazy, so its thread-safety mode holds here unchanged.
     */
    private final Lazy lazy;

    public LazyHolder(Lazy lazy) {
        this.lazy = lazy;
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
