package app.support

/** Firebase's component factory under the name the app calls it by. */
interface ComponentFactory : com.google.firebase.components.ComponentFactory<Any> {
    fun runOnExecutor(lookup: ComponentLookup): Any

    override fun create(container: ComponentLookup): Any = runOnExecutor(container)
}
