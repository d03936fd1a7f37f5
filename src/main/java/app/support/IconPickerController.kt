package app.support

/** The icon picker: which icon entry is selected, and the list that redraws when it changes. */
class IconPickerController(@JvmField val adapter: ItemListAdapter) {
    /**
     * Starts null: no entry is selected until the first tap.
     */
    @JvmField var selectedEntry: IconEntry? = null

    /** A tap on an entry selects it (ActionLambda 0). */
    fun select(scope: ViewBindingScope, entry: IconEntry) = ActionLambda(0, this, adapter).invoke(scope, entry)
}
