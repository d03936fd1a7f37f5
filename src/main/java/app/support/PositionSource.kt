package app.support

/** Something that knows a list position. */
interface PositionSource
