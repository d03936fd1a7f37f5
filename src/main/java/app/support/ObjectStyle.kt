package app.support

/** Stored settings values, read by key. */
interface ObjectStyle
