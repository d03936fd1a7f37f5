package app.support

/** The screen that owns icon tiles and rows. */
class TileOwner(val name: String)
