package app.support

object SessionDispatcher {
    /** Shows the built sheet in the session, in place of the one before. */
    @JvmStatic
    fun dispatch(session: Session, sheet: SheetBuilder) {
        session.sheet = sheet
    }
}
