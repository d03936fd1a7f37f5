package app.support

/**
 * Has no members, so any class can act as a host.
 */
interface WorkerHost
