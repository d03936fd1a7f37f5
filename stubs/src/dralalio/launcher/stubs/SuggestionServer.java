package dralalio.launcher.stubs;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the web-search suggestion server: GET ?q=TEXT answers the suggestion XML
 * (toplevel / CompleteSuggestion / suggestion data="...") with the known searches that start with
 * the text, in their order, at most ten.
 */
public final class SuggestionServer extends LocalServer {
    private final List<String> searches;

    public SuggestionServer(List<String> searches) throws IOException {
        this.searches = searches;
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        String query = "";
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (pair.startsWith("q=")) {
                query = URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8).toLowerCase(Locale.ROOT);
            }
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><toplevel>");
        int count = 0;
        for (String search : searches) {
            if (count < 10 && search.toLowerCase(Locale.ROOT).startsWith(query)) {
                xml.append("<CompleteSuggestion><suggestion data=\"").append(search.replace("&", "&amp;").replace("\"", "&quot;"))
                        .append("\"/></CompleteSuggestion>");
                count++;
            }
        }
        answer(exchange, 200, "text/xml; charset=UTF-8", xml.append("</toplevel>").toString());
    }
}
