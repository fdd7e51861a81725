// Stand-in for the Twitter API server: statuses/show and media files from a data folder, on loopback.
package twitterapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Serves GET /1.1/statuses/show.json?id=N from data/statuses/N.json, with "{base}" replaced by
 * this server's base URL, and GET /media/PATH from data/media/PATH.
 */
public class TwitterApiServer {
    private final File dataDir;
    private HttpServer server;
    private String base;

    public TwitterApiServer(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts on a free port and returns the base URL, ending in "/". */
    public String start() throws IOException {
        return start(0);
    }

    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/1.1/statuses/show.json", this::status);
        server.createContext("/media/", this::media);
        server.start();
        return base + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Checks no authorization and ignores trim_user and the other parameters, while the Twitter
     * API rejects unauthenticated calls and trims the user on request.
     */
    private void status(HttpExchange exchange) throws IOException {
        String id = null;
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("id=")) {
                id = pair.substring(3);
            }
        }
        File file = new File(dataDir, "statuses/" + id + ".json");
        if (id == null || !id.matches("\\d+") || !file.isFile()) {
            send(exchange, 404, "application/json",
                    "{\"errors\":[{\"code\":144,\"message\":\"No status found with that ID.\"}]}"
                            .getBytes(StandardCharsets.UTF_8));
            return;
        }
        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // Stored statuses name their media through {base}, so media links point back at this
        // server rather than at Twitter's own hosts.
        send(exchange, 200, "application/json", json.replace("{base}", base).getBytes(StandardCharsets.UTF_8));
    }

    private void media(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/media/".length());
        File file = new File(dataDir, "media/" + path);
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = path.toLowerCase();
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".mp4") ? "video/mp4"
                : name.endsWith(".m3u8") ? "application/x-mpegURL"
                : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Arguments: the data folder, then an optional port. Prints the base URL and serves until stopped. */
    public static void main(String[] args) throws IOException {
        TwitterApiServer server = new TwitterApiServer(new File(args[0]));
        System.out.println(server.start(args.length > 1 ? Integer.parseInt(args[1]) : 0));
    }
}
