package app.support

/**
 * Star-projected, so a Play services task of any result type fits.
 */
typealias TaskResult = com.google.android.gms.tasks.Task<*>
