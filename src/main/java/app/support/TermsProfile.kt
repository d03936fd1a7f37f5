package app.support

/** Whom the terms-change screen logs to. */
class TermsProfile(@JvmField val analytics: Any?) {
    /** "See what changed": opens the summary page and logs the tap (ActionLambda 18). */
    fun openChanges(scope: BindingScope, url: String) = ActionLambda(18, url, this).invoke(scope, null)
}
