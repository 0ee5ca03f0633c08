package youtubeapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the YouTube Data API v3 search endpoint (GET /youtube/v3/search), which can't be
 * reached here. It searches the films of catalogue.tsv beside it (run from the project root):
 * java stubs/youtubeapi/SearchServer.java 8089
 */
public class SearchServer {
    static final String CATALOGUE = "stubs/youtubeapi/catalogue.tsv";

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    /** Serves the search on port (0 for a free one) until stopped. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/youtube/v3/search", SearchServer::search);
        server.start();
        return server;
    }

    /**
     * No key is checked here, while the YouTube Data API refuses a request that carries neither a
     * key nor an OAuth token.
     */
    private static void search(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String[] words = params.getOrDefault("q", "").toLowerCase().trim().split("\\s+");
        List<String[]> found = new ArrayList<>();
        Map<String[], Integer> matches = new HashMap<>();
        // Columns: videoId, title, description, publishedAt, hd|sd, captioned yes|no, long yes|no.
        for (String line : Files.readAllLines(Paths.get(CATALOGUE), StandardCharsets.UTF_8)) {
            String[] film = line.split("\t");
            String text = (film[1] + " " + film[2]).toLowerCase();
            int count = 0;
            for (String word : words) {
                count += word.isEmpty() || text.contains(word) ? 1 : 0;
            }
            if (count > 0
                    && !("high".equals(params.get("videoDefinition")) && !film[4].equals("hd"))
                    && !("closedCaption".equals(params.get("videoCaption")) && !film[5].equals("yes"))
                    && !("long".equals(params.get("videoDuration")) && !film[6].equals("yes"))) {
                found.add(film);
                matches.put(film, count);
            }
        }
        if ("date".equals(params.get("order"))) {
            found.sort(Comparator.comparing((String[] film) -> film[3]).reversed());
        } else {
            found.sort(Comparator.comparing(matches::get).reversed());
        }
        // maxResults is not bounded here, while the API accepts only 0 to 50; a value that is not
        // a number makes parseInt throw instead of giving an error response.
        int max = Integer.parseInt(params.getOrDefault("maxResults", "5"));
        StringBuilder json = new StringBuilder("{\"items\":[");
        for (int i = 0; i < Math.min(max, found.size()); i++) {
            String[] film = found.get(i);
            // Each item has only id.videoId and a snippet with title, description, publishedAt and
            // one high thumbnail pointing back at this server, while the API's items also carry
            // fields such as kind and etag.
            json.append(i > 0 ? "," : "").append("{\"id\":{\"videoId\":").append(quote(film[0]))
                    .append("},\"snippet\":{\"title\":").append(quote(film[1]))
                    .append(",\"description\":").append(quote(film[2]))
                    .append(",\"publishedAt\":").append(quote(film[3]))
                    .append(",\"thumbnails\":{\"high\":{\"url\":")
                    .append(quote("http://" + exchange.getRequestHeaders().getFirst("Host") + "/vi/" + film[0] + "/hqdefault.jpg"))
                    .append("}}}}");
        }
        byte[] body = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
