package app.support

/** A client that takes no options. */
class NoClientOptions private constructor() {
    companion object {
        /**
         * The constructor is private, so this is the only instance.
         */
        @JvmField val INSTANCE = NoClientOptions()
    }
}
