package app.support;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/** kotlinx coroutine builders in the form the merged code calls them. */
public final class LaunchBuilder {
    private LaunchBuilder() {
    }

    /** launch: hands on to TaskLauncher. */
    @SuppressWarnings("unchecked")
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        return TaskLauncher.launch(scope, context, start, block, mask);
    }

    /** Runs the block to its end on a blocking event loop of this thread (runBlocking). */
    public static Object withContext(CoroutineContext context, Function2 block) throws InterruptedException {
        return BuildersKt.runBlocking(context == null ? EmptyCoroutineContext.INSTANCE : context, block);
    }
}
