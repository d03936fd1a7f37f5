package app.support

interface NameSource {
    fun getName(): String?
}
