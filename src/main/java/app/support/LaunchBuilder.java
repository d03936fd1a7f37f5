package app.support;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;

/** kotlinx coroutine builders in the form the merged code calls them. */
public final class LaunchBuilder {
    private LaunchBuilder() {
    }

    /** Runs the block to its end on a blocking event loop of this thread (runBlocking). */
    public static Object runBlocking(CoroutineContext context, Function2 block) throws InterruptedException {
        // A null context is taken as empty, since runBlocking needs a non-null one; this blocks
        // the calling thread.
        return BuildersKt.runBlocking(context == null ? EmptyCoroutineContext.INSTANCE : context, block);
    }
}
