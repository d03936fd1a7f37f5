package app.support

/** Where Anycons votes come from. */
open class VoteSource
