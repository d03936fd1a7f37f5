/*
 * Runs one of three deferred actions selected by taskType, with target and flag as its inputs.
 * Type 0 sends an expand or collapse action to a page handler, chosen by the flag. Type 1 reports
 * a connection-acquire timeout as a SQLite error that includes the state of both pools. Any other
 * type invalidates the target only when the flag is set. Types 0 and the others return Unit.
 */
package app.support;

import android.database.SQLException;
import android.view.accessibility.AccessibilityNodeInfo;
import kotlin.Unit;

public final class TaskRunnable implements ValueFactory {
   public final int taskType;
   public final boolean flag;
   public final Object target;

   /**
    * Builds the timeout reporter for the given pools, where isReader decides whether the message
    * names a reader or a writer connection.
    */
   public TaskRunnable(ConnectionPools pools, boolean isReader) {
      this.taskType = 1;
      this.target = pools;
      this.flag = isReader;
   }

   public TaskRunnable(int taskType, Object target, boolean flag) {
      this.taskType = taskType;
      this.flag = flag;
      this.target = target;
   }

   @Override
   public final Object create() {
      switch(this.taskType) {
         case 0:
            PageActionHandler page = (PageActionHandler)this.target;
            if (this.flag) {
               page.applyFlag(false, AccessibilityNodeInfo.ACTION_EXPAND);
            } else {
               page.applyFlag(false, AccessibilityNodeInfo.ACTION_COLLAPSE);
            }

            return Unit.INSTANCE;
         case 1:
            ConnectionPools pools = (ConnectionPools)this.target;
            String connectionType = this.flag ? "reader" : "writer";
            StringBuilder stringBuilder = new StringBuilder();
            // With isReader set, the message starts "Timed out attempting to acquire a reader
            // connection." and is followed by the writer pool dump, then the reader pool dump.
            stringBuilder.append("Timed out attempting to acquire a " + connectionType + " connection.");
            stringBuilder.append("\n\nWriter pool:\n");
            pools.writerPool.dumpState(stringBuilder);
            stringBuilder.append("Reader pool:");
            stringBuilder.append('\n');
            pools.readerPool.dumpState(stringBuilder);
            String message = stringBuilder.toString();

            try {
               // SQLiteErrors.raise receives the message and the value 5. This branch never
               // returns normally, and a SQLException from raise passes out unchanged.
               SQLiteErrors.raise(message, 5);
               throw null;
            } catch (SQLException e) {
               throw e;
            }
         default:
            // The target is cast to Invalidatable only when the flag is set, so with the flag
            // false any target passes through untouched.
            if (this.flag) {
               ((Invalidatable)this.target).invalidate();
            }

            return Unit.INSTANCE;
      }
   }
}
