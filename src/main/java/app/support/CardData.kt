package app.support

/** A content card's parts. */
class CardData(
    @JvmField val header: CharSequence?, @JvmField val body: CharSequence?, @JvmField val cover: Any?, @JvmField val accent: Int,
    @JvmField val footer: CharSequence?,
)
