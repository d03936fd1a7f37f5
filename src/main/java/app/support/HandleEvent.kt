package app.support

/**
 * Has no members, so it only marks which types are events.
 */
interface HandleEvent
