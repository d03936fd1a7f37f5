package app.support

/** An entry of owner (the tips shown) that takes itself out when dismissed. */
class RemoveAction(@JvmField val owner: MutableCollection<RemoveAction>) {
    init {
        // Adding here means building one is enough to list it in owner.
        owner.add(this)
    }

    fun dismiss(card: Marker) = DispatchLambda(11, this).invoke(card) as Boolean
}
