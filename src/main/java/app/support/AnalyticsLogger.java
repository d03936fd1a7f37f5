package app.support;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class AnalyticsLogger {
    /** Launches block in scope, at once and in the scope's own context (context and start unused). */
    @SuppressWarnings("unchecked")
    public static Job launchTask(CoroutineScope scope, Object context, int start, Object block, int defaults) {
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) block);
    }
}
