package app.support

import java.io.OutputStream
import java.nio.charset.Charset

/** Writes text to a stream. */
object StreamText {
    /**
     * The whole text is encoded into memory first, then written in one call.
     */
    @JvmStatic
    fun write(out: OutputStream, text: String, charset: Charset) = out.write(text.toByteArray(charset))
}
