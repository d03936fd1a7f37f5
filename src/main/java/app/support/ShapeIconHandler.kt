package app.support

/** Tells the callback which shape row was tapped. */
class ShapeIconHandler(private val iconRes: Int, private val callback: ShapeCallback, private val index: Int, val state: AnyconsState, val shape: Int, val extra: Any?) : () -> Unit {
    override fun invoke() = callback.onShape(index, iconRes)
}
