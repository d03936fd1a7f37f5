package stubs.backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's pricing backend (GET external-purchases/pricing), which can't be had here.
 * Listens on 127.0.0.1 and prices the pro plans in the currency that the request's "currency"
 * header names, converting its own euro list prices; the "country" header is echoed back.
 * An unknown currency or a missing header gets 400.
 */
public final class PricingServer implements AutoCloseable {
    // List prices in euro cents, and euros per unit of each currency it knows.
    private static final Map<String, Integer> PLANS = Map.of("monthly", 299, "yearly", 1999);
    private static final Map<String, Double> RATES = Map.of("EUR", 1.0, "USD", 1.10, "GBP", 0.85, "CHF", 0.95);

    private final HttpServer server;

    public PricingServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/external-purchases/pricing", exchange -> {
            String currency = exchange.getRequestHeaders().getFirst("currency");
            String country = exchange.getRequestHeaders().getFirst("country");
            Double rate = currency == null ? null : RATES.get(currency.toUpperCase(Locale.ROOT));
            String body;
            int code = 200;
            if (rate == null || country == null) {
                code = 400;
                body = "{\"error\":\"unknown currency or country\"}";
            } else {
                StringBuilder plans = new StringBuilder();
                for (String plan : new String[]{"monthly", "yearly"}) {
                    if (plans.length() > 0) plans.append(',');
                    plans.append('"').append(plan).append("\":").append(Math.round(PLANS.get(plan) * rate));
                }
                body = "{\"currency\":\"" + currency.toUpperCase(Locale.ROOT) + "\",\"country\":\"" + country + "\",\"plans\":{" + plans + "}}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    /** The address to set as the app's backend_url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
