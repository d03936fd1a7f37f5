package app.support

/** Picks a shape, and applies it at once when the sheet can. */
class ShapeSelectHandler(private val router: ShapeRouter, private val shape: Int, private val action: CoroutineAction?) : () -> Unit {
    override fun invoke() {
        router.select(shape)
        action?.invoke()
    }
}
