package app.support

/** The item being edited; params is replaced by the item with its new tags when they change. */
class GetContext(@JvmField var params: Any) {
    /**
     * Passes tags to DispatchLambda case 9; params is not changed here directly.
     */
    fun setTags(tags: Set<String>) {
        DispatchLambda(9, this).invoke(tags)
    }
}
