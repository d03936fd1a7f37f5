package app.support;

import kotlin.jvm.functions.Function1;
import okhttp3.Response;

/** Takes the response of a call whose answer isn't needed: its status code (label 21 of its merged class). */
public final class ResponseCallback implements Function1<Response, Integer> {
    public ResponseCallback(int label) {
    }

    @Override
    public Integer invoke(Response response) {
        return response.code();
    }
}
