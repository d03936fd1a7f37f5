package app.support;

import kotlin.ResultKt;

/** Kotlin's Result check: rethrows the failure a coroutine was resumed with. */
public final class FailureChecks {
    private FailureChecks() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void throwIfFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
