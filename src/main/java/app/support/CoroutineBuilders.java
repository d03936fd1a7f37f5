package app.support;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/** kotlinx.coroutines' launch; start and mask are the defaulted-argument form: hands on to TaskLauncher. */
@SuppressWarnings("unchecked")
public final class CoroutineBuilders {
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        return TaskLauncher.launch(scope, context, start, block, mask);
    }
}
