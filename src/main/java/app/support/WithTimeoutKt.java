package app.support;

public final class WithTimeoutKt {
    // Gives the sheet a header button that runs action.
    public static void setHeaderAction(DialogBuilder builder, CoroutineAction action, int titleRes) {
        // Replaces any earlier header action; the title text is read now from the sheet's context.
        builder.headerAction = new DialogItem("header", builder.context.getText(titleRes), null, null, java.util.Collections.singletonList(action), null);
    }
}
