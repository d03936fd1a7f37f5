package app.support

/** Whom the terms-change screen logs to. */
class TermsProfile(@JvmField val analytics: Any?)
