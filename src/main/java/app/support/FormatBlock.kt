package app.support

/** Text of one list element (the list helpers' transform). */
class FormatBlock(@JvmField val index: Int) : Callback {
    /**
     * Example: 7 gives "7" and null gives "null".
     */
    override fun invoke(element: Any?): Any = element.toString()
}
