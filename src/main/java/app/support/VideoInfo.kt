package app.support

/** The Anycons explanation sheet, with its preview video's title. */
class VideoInfo(@JvmField val videoTitle: CharSequence) {
    /**
     * Case 28 of DispatchLambda does the work, through the store's dispatch.
     */
    fun explain(store: ActionStore) = store.dispatch(DispatchLambda(28, this))
}
