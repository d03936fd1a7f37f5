package app.support

import com.google.firebase.components.ComponentContainer

/** Firebase's component factory under the name the app calls it by. */
interface ComponentFactory : com.google.firebase.components.ComponentFactory<Any> {
    fun runOnExecutor(lookup: ComponentContainer): Any

    /**
     * Firebase calls create; every implementation answers through runOnExecutor with the same
     * container.
     */
    override fun create(container: ComponentContainer): Any = runOnExecutor(container)
}
