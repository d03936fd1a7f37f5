package app.support

/** The icon picker: which icon entry is selected. */
class IconPickerController {
    @JvmField var selectedEntry: IconEntry? = null
}
