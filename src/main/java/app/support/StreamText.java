package app.support;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/** Writes text to a stream. */
public final class StreamText {
    private StreamText() {
    }

    public static void write(OutputStream out, String text, Charset charset) throws IOException {
        out.write(text.getBytes(charset));
    }
}
