package app.support;

import kotlin.ResultKt;

// Rethrows the failure a resumed block was given, under the two names the callers use.
public final class FailureChecks {
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void throwIfFailure(Object result) {
        throwOnFailure(result);
    }
}
