package app.support

/** The activity a dialog is shown over. */
typealias DialogHost = android.app.Activity
