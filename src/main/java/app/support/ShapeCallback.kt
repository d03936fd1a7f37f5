package app.support

/** Told which shape row (index) was tapped, with its icon. */
fun interface ShapeCallback {
    fun onShape(index: Int, iconRes: Int)
}
