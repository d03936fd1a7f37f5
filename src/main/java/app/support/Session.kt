package app.support

/** The sheet the user sees, one at a time. */
class Session {
    var sheet: SheetBuilder? = null
}
