package app.support

import android.content.Context

/** Builds sheets: each dispatched callback fills a new SheetBuilder, which the session then shows. */
class ActionStore(private val context: Context, val session: Session) {
    fun dispatch(content: Callback): SheetBuilder {
        val sheet = SheetBuilder(context)
        content.invoke(sheet)
        DispatchLambda(14, session).invoke(sheet)
        return sheet
    }

    /** Asks whether to reset the icons set one by one (the sheet for any kind past 28). */
    fun askResetIcons(icons: Collection<String>) = dispatch(DispatchLambda(29, BaseCollection(icons)))
}
