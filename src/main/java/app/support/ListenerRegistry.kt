package app.support

/** The listeners of a list model. */
class ListenerRegistry {
    @JvmField val listeners = ArrayList<ItemListListener>()
}
