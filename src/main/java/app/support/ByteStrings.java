package app.support;

import okio.ByteString;

/** Okio's ByteString members that Kotlin code outside Okio can't name: the no-copy constructor and the cached text. */
final class ByteStrings {
    private ByteStrings() {}

    static ByteString wrap(byte[] data) {
        // Wraps the array without copying, so later changes to data show through the ByteString.
        return new ByteString(data);
    }

    static String cachedUtf8(ByteString byteString) {
        // The $okio suffix is how Kotlin names Okio's internal members when seen from Java.
        return byteString.getUtf8$okio();
    }

    static void setUtf8(ByteString byteString, String text) {
        byteString.setUtf8$okio(text);
    }
}
