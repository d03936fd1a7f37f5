package app.support;

import androidx.room.RoomDatabase;
import kotlin.jvm.functions.Function1;

/** Runs a database block, in a transaction on request, on this thread without being interruptible. */
public final class DbTransactions {
    private DbTransactions() {
    }

    public static Object run(RoomDatabase database, boolean readOnly, boolean inTransaction, Function1 block) {
        // LauncherBackgroundTask body 23 runs the block to its end even if the thread is interrupted.
        return BackgroundTasks.runDirect(new LauncherBackgroundTask(new DbBlock(database, readOnly, inTransaction, block, null), null));
    }
}
