/*
 * Stand-in for the YouTube site that the NewPipe stand-in asks: a small HTTP server on a loopback
 * port over a folder of .m4a files.
 *   /results?search_query=Q  the files whose names hold every word of Q, case apart, as JSON items
 *   /watch?v=NAME            the stream info of NAME.m4a: its URL and format (m4a)
 *   /files/FILE              the file itself; NAME.jpg or NAME.png beside NAME.m4a is its thumbnail
 * Start: mvn -q compile exec:java -Dexec.mainClass=youtube.YoutubeStandInServer -Dexec.classpathScope=test -Dexec.args="FOLDER [PORT]"
 */
package youtube;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike YouTube, which answers /results and /watch with HTML pages, this server answers both with
 * the small JSON the extractor classes parse, and it serves the folder's files under /files.
 */
public class YoutubeStandInServer {
    private final File folder;
    private final HttpServer server;

    public YoutubeStandInServer(File folder, int port) throws IOException {
        this.folder = folder;
        // Binding to the loopback address means that, unlike the public site, only clients on this
        // machine can connect.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange);
            } catch (JSONException e) {
                send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
        server.start();
    }

    /** The URL that the app's setting (NewPipe's base URL) points at. */
    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        if (path.equals("/results") && parameter(query, "search_query") != null) {
            JSONArray items = new JSONArray();
            for (File file : songs(parameter(query, "search_query"))) {
                String name = file.getName().substring(0, file.getName().length() - 4);
                items.put(new JSONObject().put("name", name)
                        .put("url", baseUrl() + "/watch?v=" + encode(name))
                        .put("thumbnailUrl", thumbnailUrl(name)));
            }
            sendJson(exchange, new JSONObject().put("items", items));
        } else if (path.equals("/watch") && parameter(query, "v") != null
                && new File(folder, parameter(query, "v") + ".m4a").isFile()) {
            JSONObject stream = new JSONObject().put("url", baseUrl() + "/files/" + encode(parameter(query, "v") + ".m4a"))
                    .put("format", "m4a");
            sendJson(exchange, new JSONObject().put("audioStreams", new JSONArray().put(stream)));
        } else if (path.startsWith("/files/") && new File(folder, path.substring(7)).isFile()) {
            File file = new File(folder, path.substring(7));
            String type = file.getName().endsWith(".m4a") ? "audio/mp4" : Files.probeContentType(file.toPath());
            send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private File[] songs(String query) {
        String[] words = query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        File[] files = folder.listFiles(file -> {
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (!name.endsWith(".m4a")) {
                return false;
            }
            for (String word : words) {
                if (!name.substring(0, name.length() - 4).contains(word)) {
                    return false;
                }
            }
            return true;
        });
        if (files == null) {
            return new File[0];
        }
        // Arrays.sort orders the matches by path, and so by file name, where YouTube ranks results
        // by relevance; nothing is paged either.
        java.util.Arrays.sort(files);
        return files;
    }

    private String thumbnailUrl(String name) {
        for (String extension : new String[]{".jpg", ".png"}) {
            if (new File(folder, name + extension).isFile()) {
                return baseUrl() + "/files/" + encode(name + extension);
            }
        }
        return "";
    }

    private static String parameter(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static void sendJson(HttpExchange exchange, JSONObject json) throws IOException {
        send(exchange, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        YoutubeStandInServer server = new YoutubeStandInServer(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("YouTube stand-in over " + args[0] + " at " + server.baseUrl()
                + " (the app's setting: -Dnewpipe.youtube.url=" + server.baseUrl() + ")");
    }
}
