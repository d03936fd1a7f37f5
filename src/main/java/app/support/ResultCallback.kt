package app.support

/** Takes the outcome of a request to a server. */
interface ResultCallback
