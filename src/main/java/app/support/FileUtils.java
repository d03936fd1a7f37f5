package app.support;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** kotlin.io file helpers under the names the callers use. */
public final class FileUtils {
    public static String readText(File file) throws IOException {
        // Reads the whole file into memory as UTF-8, whatever the platform default is.
        return new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static void writeText(OutputStream out, String text, Charset charset) throws IOException {
        // The stream is neither flushed nor closed; the caller owns it.
        out.write(text.getBytes(charset));
    }

    public static void copyRecursively(File from, File to) {
        // overwrite is false, so an existing target file stops the copy with an error.
        kotlin.io.FilesKt.copyRecursively(from, to, false, (file, error) -> FileUtils.<RuntimeException>rethrow(error));
    }

    // Kotlin's default: any error stops the copy and is thrown as it is.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> kotlin.io.OnErrorAction rethrow(Throwable error) throws T {
        throw (T) error;
    }
}
