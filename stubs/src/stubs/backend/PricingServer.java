package stubs.backend;

import com.sun.net.httpserver.HttpExchange;

import dralalio.launcher.stubs.LocalServer;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the app's pricing backend (GET external-purchases/pricing), which can't be had here.
 * Listens on 127.0.0.1 and prices the pro plans in the currency that the request's "currency"
 * header names, converting its own euro list prices; the "country" header is echoed back.
 * An unknown currency or a missing header gets 400.
 */
public final class PricingServer extends LocalServer {
    // List prices in euro cents, and euros per unit of each currency it knows.
    private static final Map<String, Integer> PLANS = Map.of("monthly", 299, "yearly", 1999);
    private static final Map<String, Double> RATES = Map.of("EUR", 1.0, "USD", 1.10, "GBP", 0.85, "CHF", 0.95);

    public PricingServer() throws IOException {
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().startsWith("/external-purchases/pricing")) {
            answer(exchange, 404, "text/plain", "");
            return;
        }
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
        answer(exchange, code, "application/json", body);
    }

    /** The address to set as the app's backend_url. */
    public String url() {
        return url("/");
    }
}
