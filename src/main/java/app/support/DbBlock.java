package app.support;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/** A database block as a suspend lambda: gets the open database and runs the block, in a transaction on request. */
public final class DbBlock extends ContinuationBase implements SuspendFunction2 {
    private final RoomDatabase database;
    private final boolean readOnly;
    private final boolean inTransaction;
    private final Function1 block;

    public DbBlock(RoomDatabase database, boolean readOnly, boolean inTransaction, Function1 block, Continuation completion) {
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
        ResultKt.throwOnFailure(result);
        SupportSQLiteDatabase db = readOnly ? database.getOpenHelper().getReadableDatabase()
                : database.getOpenHelper().getWritableDatabase();
        if (!inTransaction) {
            return block.invoke(db);
        }
        db.beginTransaction();
        try {
            Object value = block.invoke(db);
            db.setTransactionSuccessful();
            return value;
        } finally {
            db.endTransaction();
        }
    }
}
