package app.support

import okio.ByteString

/** Okio's ByteString over [data] as it is (not copied). */
fun ByteString(data: ByteArray): ByteString = ByteStrings.wrap(data)

/** The text this ByteString was made from, kept so that utf8() need not decode it again. */
var ByteString.utf8: String?
    get() = ByteStrings.cachedUtf8(this)
    set(value) = ByteStrings.setUtf8(this, value)
