package app.support

/** Where launcher items are kept. */
interface ItemStore
