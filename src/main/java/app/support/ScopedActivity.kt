package app.support

import android.os.Bundle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** An activity with a coroutine scope bound to its lifecycle, that runs suspend blocks of itself. */
open class ScopedActivity : BaseActivity() {
    /**
     * Lazy, so lifecycle is read on first use rather than during construction.
     */
    val lifecycleScope by lazy { ListenerHolder(LifecycleTracker(lifecycle)) }

    /** Runs a suspend block with this activity as its receiver, in the lifecycle's scope. */
    @Suppress("UNCHECKED_CAST")
    fun launch(block: SuspendFunction2): Job = lifecycleScope.launch { (block as suspend ScopedActivity.() -> Any?)(this@ScopedActivity) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered after super.onCreate, so the lifecycle has started before the scope listens.
        lifecycleScope.register()
    }
}
