package app.support

/** Format pieces of the date-time separator: 22 accepts 't' when parsing, 23 writes 'T'. */
class SwitchingCallback(@JvmField val id: Int) : Callback {
    override fun invoke(builder: Any?): Any {
        // Any id other than 22 writes the uppercase 'T'.
        SharedHelpers.appendChar(builder as FormatBuilder, if (id == 22) 't' else 'T')
        return Unit
    }
}
