package app.support;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset text files are written in. */
public final class TextCharsets {
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;
    public static final Charset DEFAULT = DEFAULT_CHARSET;
}
