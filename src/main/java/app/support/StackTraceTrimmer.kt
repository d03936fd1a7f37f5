package app.support

/** Shortens an overlong stack trace before it is reported. */
interface StackTraceTrimmer {
    fun trimStackTrace(elements: Array<StackTraceElement?>): Array<StackTraceElement?>
}
