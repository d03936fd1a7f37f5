package app.support;

import android.content.Context;

/** Imports the user-data file (niagarald_data) that the last download left (CoroutineBlock 13). */
public final class UserDataImporter {
    public static final UserDataImporter Companion = new UserDataImporter();

    /** A ResultBox: null when there is no file, a kotlin.Result.Failure, or the decoded text. */
    public static ResultBox importData(Context context, ImportSource source) {
        // Runs case 13's body at once on the calling thread, with no completion. A result that
        // isn't a ResultBox fails the cast.
        return (ResultBox) new CoroutineBlock(context, source, null, 13).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
