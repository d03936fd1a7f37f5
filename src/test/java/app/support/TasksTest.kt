package app.support

import android.os.Looper
import com.google.android.gms.tasks.Task
import dralalio.launcher.ui.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executor

/** The app's Task (ResultListener) and the listener adapters of ResultDispatcher. */
@RunWith(RobolectricTestRunner::class)
class TasksTest {
    /**
     * Runs each listener on the calling thread, so heard is complete as soon as a call returns.
     */
    private val direct = Executor { it.run() }
    private val heard = ArrayList<String>()

    private fun listen(task: Task<Any>) {
        task.addOnSuccessListener(direct) { heard += "success $it" }
            .addOnFailureListener(direct) { heard += "failure ${it.message}" }
            .addOnCanceledListener(direct) { heard += "canceled" }
            .addOnCompleteListener(direct) { heard += "complete" }
    }

    @Test
    fun eachListenerHearsOnlyItsOutcome() {
        // Added after the failure, the listeners still fire at once.
        listen(ResultListener().also { it.setException(IllegalStateException("boom")) })
        val canceled = ResultListener()
        listen(canceled)
        canceled.setCanceled()
        canceled.setResult(2) // too late: the first outcome stands
        // Failure, then cancellation: success never fires, and complete follows each outcome.
        assertEquals(listOf("failure boom", "complete", "canceled", "complete"), heard)
    }

    @Test
    fun continuationRelaysTheNextTaskOrItsFailure() {
        val source = ResultListener()
        val next = ResultListener()
        listen(source.continueWithTask(direct) { next.also { n -> n.setResult((it.result as Int) + 1) } })
        // A throwing continuation fails its own task with that exception.
        listen(source.continueWithTask<Any>(direct) { throw IllegalArgumentException("bad") })
        source.setResult(1)
        // Both continuations run when source completes, in the order they were added.
        assertEquals(listOf("success 2", "complete", "failure bad", "complete"), heard)
    }

    @Test
    fun listenersOfAStoppedActivityAreDetached() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val task = ResultListener()
        // Tied to the activity, so stopping it detaches the listener; the result after stop
        // reaches nothing, even once the main looper is idled.
        task.addOnSuccessListener(controller.get()) { heard += "success" }
        controller.pause().stop()
        task.setResult(1)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(heard.isEmpty())
        val continuation = ResultDispatcher(direct, LockObject { it }, ResultListener())
        // cancel() throws UnsupportedOperationException.
        assertSame(UnsupportedOperationException::class.java, runCatching { continuation.cancel() }.exceptionOrNull()?.javaClass)
    }
}
