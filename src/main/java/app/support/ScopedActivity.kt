package app.support

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** An activity with a lifecycle and a coroutine scope bound to it, that runs suspend blocks of itself. */
open class ScopedActivity : ActivityBase(), LifecycleOwner {
    val lifecycleTracker = LifecycleTracker(this)
    val lifecycleScope = ListenerHolder(lifecycleTracker)

    override fun getLifecycle(): Lifecycle = lifecycleTracker

    /** Runs a suspend block with this activity as its receiver, in the lifecycle's scope. */
    @Suppress("UNCHECKED_CAST")
    fun launch(block: SuspendFunction2): Job = lifecycleScope.launch { (block as suspend ScopedActivity.() -> Any?)(this@ScopedActivity) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.register()
        lifecycleTracker.handle(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        lifecycleTracker.handle(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        lifecycleTracker.handle(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        lifecycleTracker.handle(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleTracker.handle(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        lifecycleTracker.handle(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }
}
