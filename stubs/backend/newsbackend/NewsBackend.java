// Stand-in for the app's news backend (Model/Apilinks), which can't be had here: an HTTP server on
// a loopback port answering from a data file (stubs/backend/news.json) and the image files beside it
// (stubs/backend/uploads/). The app keeps its URLs and reaches it through the JVM's proxy setting.
package newsbackend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NewsBackend {
    /** The data file's shape: categories {id, name}; papers {cat_id, name, url, image}. */
    static class Data {
        List<Map<String, String>> categories;
        List<Map<String, String>> papers;
    }

    /** Serves {@code dataFile} on a free loopback port and points the JVM's HTTP proxy at it. */
    public static HttpServer start(File dataFile) throws IOException {
        Gson gson = new Gson();
        Data data = gson.fromJson(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8), Data.class);
        File uploads = new File(dataFile.getParentFile(), "uploads");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/viewcategory", exchange ->
                send(exchange, 200, "application/json", gson.toJson(answer(data.categories)).getBytes(StandardCharsets.UTF_8)));
        server.createContext("/viewNews", exchange -> {
            String catId = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get("cat_id");
            List<Map<String, String>> papers = new ArrayList<>();
            for (Map<String, String> paper : data.papers) {
                if (paper.get("cat_id").equals(catId)) {
                    Map<String, String> entry = new LinkedHashMap<>(paper);
                    entry.remove("cat_id");
                    papers.add(entry);
                }
            }
            send(exchange, 200, "application/json", gson.toJson(answer(papers)).getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/uploads/", exchange -> {
            File image = new File(uploads, exchange.getRequestURI().getPath().substring("/uploads/".length()));
            if (image.isFile()) {
                send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }

    /** {"status":"true","data":[...]}, or {"status":"false"} when there is nothing to list. */
    private static Map<String, Object> answer(List<Map<String, String>> list) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", String.valueOf(!list.isEmpty()));
        if (!list.isEmpty()) answer.put("data", list);
        return answer;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
