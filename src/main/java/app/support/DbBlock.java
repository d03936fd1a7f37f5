package app.support;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.concurrent.Callable;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/** A database block as a suspend lambda: runs the block on a connection, in a transaction on request. */
public final class DbBlock extends ContinuationBase implements SuspendFunction2 {
    private final RoomDatabase database;
    private final boolean readOnly;
    private final boolean inTransaction;
    private final Function1 block;

    public DbBlock(RoomDatabase database, boolean readOnly, boolean inTransaction, Function1 block, Continuation completion) {
        // Arity 2: the receiver and the continuation.
        super(2, completion);
        this.database = database;
        this.readOnly = readOnly;
        this.inTransaction = inTransaction;
        this.block = block;
    }

    @Override
    public Continuation create(Continuation completion, Object receiver) {
        return new DbBlock(database, readOnly, inTransaction, block, completion);
    }

    @Override
    public Object invoke(Object receiver, Object completion) {
        return ((DbBlock) create((Continuation) completion, receiver)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failed resume is rethrown before any connection is opened.
        ResultKt.throwOnFailure(result);
        SupportSQLiteOpenHelper helper = database.getOpenHelper();
        // readOnly picks the readable handle. Either call may open or create the database first.
        Database2 connection = new Database2(readOnly ? helper.getReadableDatabase() : helper.getWritableDatabase());
        // runInTransaction wraps the whole block, so an exception rolls it all back and is
        // rethrown.
        return inTransaction ? database.runInTransaction((Callable<Object>) () -> block.invoke(connection))
                : block.invoke(connection);
    }
}
