package app.support;

import androidx.room.RoomDatabase;

import kotlin.jvm.functions.Function1;

/** Room's DBUtil.performBlocking under the name these callers use; DbTransactions does the work. */
public final class DbUtils {
    public static Object perform(RoomDatabase database, boolean readOnly, boolean inTransaction, Function1 block) {
        // readOnly comes before inTransaction. Swapping the two still compiles, so keep the order.
        return DbTransactions.run(database, readOnly, inTransaction, block);
    }
}
