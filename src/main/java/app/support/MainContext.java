package app.support;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/** The main-thread dispatcher. */
public final class MainContext {
    /**
     * Fixed when the class loads, unlike MainDispatcher, which reads Dispatchers.Main on each
     * access.
     */
    public static final MainCoroutineDispatcher INSTANCE = Dispatchers.getMain();
}
