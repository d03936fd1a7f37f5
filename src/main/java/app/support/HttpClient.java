package app.support;

import okhttp3.OkHttpClient;

// An OkHttpClient made from the app's HttpClientBuilder.
public class HttpClient extends OkHttpClient {
    /**
     * Settings are read once, here; later changes to the builder never reach this client.
     */
    public HttpClient(HttpClientBuilder builder) {
        super(builder.toOkHttp());
    }
}
