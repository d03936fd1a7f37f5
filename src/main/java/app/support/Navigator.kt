package app.support

/** Moves between the settings screens. */
interface Navigator {
    fun open(destination: String)

    fun back()
}
