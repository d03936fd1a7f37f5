package app.support

import android.content.Context

/** An information sheet: a header, an icon, paragraphs, entries and two buttons, shown as a dialog. */
class InfoSheet(context: Context) : SetDefaultDialog(context) {
    /**
     * The three fields start at 0 or false.
     */
    @JvmField var iconRes = 0
    @JvmField var expanded = false
    @JvmField var dismissible = false

    fun setHeader(title: CharSequence, subtitle: CharSequence?) = setTitle(title, subtitle)

    /**
     * Returns resId's drawable without setting iconRes or showing it.
     */
    fun icon(resId: Int) = getDrawable(resId)

    fun setDeclineButton(text: CharSequence, action: (() -> Unit)?) = setNegativeButton(text, action)
}
