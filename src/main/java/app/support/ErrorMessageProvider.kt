package app.support

/** Something that explains an error in a message. */
interface ErrorMessageProvider {
    /**
     * Returns non-null text, so Kotlin callers need not check for null.
     */
    fun getMessage(): String
}
