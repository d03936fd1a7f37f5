package app.support

/** Gives the app list. */
interface ItemProvider
