package app.support

/** The shape picked in the shape chooser. */
class ShapeRouter(var shape: Int) {
    fun select(shape: Int) {
        this.shape = shape
    }
}
