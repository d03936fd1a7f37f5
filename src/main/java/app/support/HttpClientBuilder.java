package app.support;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

// The settings an HttpClient is made from.
public final class HttpClientBuilder {
    /**
     * Both are in milliseconds. OkHttp takes 0 as no timeout and throws on a negative value.
     */
    public int connectTimeoutMillis = 10_000;
    public int readTimeoutMillis = 10_000;
    public final List<Interceptor> interceptors = new ArrayList<>();

    OkHttpClient.Builder toOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS);
        // Added in list order, which is the order they handle each call.
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return builder;
    }
}
