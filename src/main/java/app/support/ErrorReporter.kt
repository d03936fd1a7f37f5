package app.support

/** Reports a non-fatal error: the app's CrashReporter. */
typealias ErrorReporter = CrashReporter
