package app.support

import android.view.View

/** A content card's parts. */
class CardData(
    @JvmField val header: CharSequence?, @JvmField val body: CharSequence?, @JvmField val cover: Any?, @JvmField val accent: Int,
    @JvmField val footer: CharSequence?,
) {
    /** Binds the card into its view and brings it in (ActionLambda 15). */
    fun bind(scope: ViewBindingScope, view: View, animator: CardAnimator) = ActionLambda(15, this, animator).invoke(scope, view)
}
