package app.support;

/** Kotlin's throwOnFailure for the merged lambdas: throws the exception of a failed result. */
public final class ResultKt {
    public static void throwOnFailure(Object result) {
        // Returns normally for a success; for a failed result it throws the stored exception.
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** A failed result in the form invokeSuspend gets it. */
    public static Object failure(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }
}
