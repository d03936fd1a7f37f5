package app.support;

/** kotlin.ResultKt under the name the callers use. */
public final class ResultUtils {
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
