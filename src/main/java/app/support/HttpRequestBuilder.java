package app.support;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/** OkHttp's Request.Builder with the url set as a field, as the merged code does. */
public final class HttpRequestBuilder {
    public HttpUrl url;
    private final Request.Builder builder = new Request.Builder();

    public HttpRequestBuilder method(String method, RequestBody body) {
        builder.method(method, body);
        return this;
    }

    public Request build() {
        return builder.url(url).build();
    }
}
