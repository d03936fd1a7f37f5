package app.support;

import java.io.IOException;
import kotlin.jvm.functions.Function1;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Runs an HTTP call and hands the response to a function; the response is closed after it. */
public final class HttpCalls {
    private HttpCalls() {
    }

    public static Object execute(OkHttpClient client, Request request, Function1<Response, ?> handler) throws IOException {
        try (Response response = client.newCall(request).execute()) {
            return handler.invoke(response);
        }
    }
}
