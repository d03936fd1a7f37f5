package app.support

/**
 * A short name for Firebase's component key with a qualifier.
 */
typealias QualifiedKey<T> = com.google.firebase.components.Qualified<T>
