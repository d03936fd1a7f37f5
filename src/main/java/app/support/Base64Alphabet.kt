package app.support

import okio.ByteString.Companion.encodeUtf8

object Base64Alphabet {
    /**
     * The standard Base64 alphabet, where a character's index is its six-bit value.
     */
    val standard: okio.ByteString = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeUtf8()
}
