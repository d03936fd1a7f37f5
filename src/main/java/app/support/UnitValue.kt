package app.support

/** The merged lambdas' Unit result: the one value a body that returns nothing hands back. */
object UnitValue {
    /**
     * Gives the same text as kotlin.Unit's toString, so printed results look alike.
     */
    override fun toString() = "kotlin.Unit"
}
