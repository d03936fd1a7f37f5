package app.support;

import java.io.IOException;
import java.io.UncheckedIOException;
import kotlin.jvm.functions.Function1;
import okhttp3.Response;

/** Reads a response body as text (label 1 of its merged class). */
public final class ResponseReader implements Function1<Response, String> {
    public ResponseReader(int label) {
    }

    @Override
    public String invoke(Response response) {
        try {
            return response.body().string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
