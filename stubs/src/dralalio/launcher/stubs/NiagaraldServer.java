package dralalio.launcher.stubs;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's user-data backend: PUT /userdata keeps the body, GET /userdata gives back
 * what was kept (404 before), GET /ping counts the app's pings. While the account has an error
 * (accountError: {"code", "details"}), GET /userdata answers it with 403.
 */
public final class NiagaraldServer extends LocalServer {
    public volatile String userData;
    public volatile String accountError;
    public final AtomicInteger pings = new AtomicInteger();

    public NiagaraldServer() throws IOException {
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (path.equals("/ping")) {
            pings.incrementAndGet();
            answer(exchange, 204, "text/plain", "");
        } else if (path.equals("/userdata") && method.equals("PUT")) {
            userData = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answer(exchange, 204, "text/plain", "");
        } else if (path.equals("/userdata") && method.equals("GET") && accountError != null) {
            answer(exchange, 403, "application/json", accountError);
        } else if (path.equals("/userdata") && method.equals("GET") && userData != null) {
            answer(exchange, 200, "application/json", userData);
        } else {
            answer(exchange, 404, "text/plain", "not found");
        }
    }
}
