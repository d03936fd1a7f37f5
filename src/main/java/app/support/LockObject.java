package app.support;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/** The continuation a mode-4 ResultDispatcher runs (continueWithTask): source task to next task. */
public interface LockObject extends Continuation<Object, Task<Object>> {
}
