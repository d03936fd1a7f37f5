package app.support

/** A list item that can be clicked. */
interface ClickedItem
