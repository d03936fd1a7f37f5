package app.support

/** Holds the app's trackers; listeners are the ones started. */
class TrackerHost {
    class Listeners {
        val registered = mutableListOf<Any>()

        /**
         * Synchronized so concurrent registrations don't lose entries. A listener added twice is
         * kept twice.
         */
        @Synchronized
        fun register(listener: Any) {
            registered += listener
        }
    }

    val listeners = Listeners()
}
