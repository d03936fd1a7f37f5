package app.support;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DisposableHandle;

/**
 * Interrupts the thread that made it when the parent job is cancelled, for a blocking call that
 * cancellation must end. States: 0 working, 1 finished, 2 interrupting, 3 interrupted.
 */
public final class ThreadState implements Function1<Throwable, Unit> {
    /**
     * Every state change goes through this updater's compare-and-set, so invoke and clearInterrupt
     * never both win the move out of 0.
     */
    public static final AtomicIntegerFieldUpdater<ThreadState> STATE =
            AtomicIntegerFieldUpdater.newUpdater(ThreadState.class, "state");
    private volatile int state;
    /**
     * Taken at construction, so the object must be made on the thread that will block.
     */
    private final Thread targetThread = Thread.currentThread();
    /**
     * Null until the caller stores the handle of the installed handler; clearInterrupt skips
     * dispose while it is null.
     */
    public DisposableHandle cancelHandle;

    @Override
    public Unit invoke(Throwable cause) {
        // Only a call still working is interrupted; a finished one is left alone.
        if (STATE.compareAndSet(this, 0, 2)) {
            // State 2 marks the interrupt in flight. clearInterrupt spins on it, so the interrupt
            // never lands after the wait ended.
            targetThread.interrupt();
            // Only now may clearInterrupt clear the flag, since the interrupt has been delivered.
            STATE.set(this, 3);
        }
        return Unit.INSTANCE;
    }

    /** Ends the wait: drops the handler, or clears an interrupt that cancellation set. */
    public void clearInterrupt() {
        // Loops while the state is 2, until invoke reaches 3.
        while (true) {
            int current = STATE.get(this);
            if (current == 0) {
                // Winning 0 to 1 shuts out any later cancellation, so the handler is no longer
                // needed.
                if (STATE.compareAndSet(this, 0, 1)) {
                    if (cancelHandle != null) {
                        cancelHandle.dispose();
                    }
                    return;
                }
            } else if (current == 3) {
                // Clears the flag that cancellation set, so a later blocking call on this thread
                // isn't cut short; the state stays 3.
                Thread.interrupted();
                return;
            } else if (current != 2) {
                // State 1 means clearInterrupt already ran; a second call throws here.
                invalidState(current);
            }
        }
    }

    public static void invalidState(int state) {
        throw new IllegalStateException("Illegal state " + state);
    }
}
