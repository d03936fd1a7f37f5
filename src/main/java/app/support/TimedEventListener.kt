package app.support

interface TimedEventListener {
    fun onEvent(s: String, l: Long)
}
