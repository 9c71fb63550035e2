/*
 * Stand-in for the app's backend and its reward-video ad server, which cannot be had here: a small
 * HTTP server that runs inside the test JVM on 127.0.0.1. It answers the app's askapi endpoints
 * (Backend), the reward-video adapi endpoints (RewardVideoAds), and serves placeholder images, the
 * ad video (GET /static/NAME), small HTML pages for the app's WebViews (GET /page/NAME) and a
 * placeholder update package (GET /download/NAME).
 *
 * Start it with StubServer.ensureStarted() before the app's network classes load: it sets the
 * system properties question.server and rewardvideo.host that the app reads. While the system
 * property stubserver.down is "true", every askapi call answers HTTP 503, as a backend that is down.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final Backend backend;
    private final RewardVideoAds rewardVideoAds;

    private StubServer(String base) {
        backend = new Backend(base);
        rewardVideoAds = new RewardVideoAds(base);
    }

    /**
     * Starts the server once per JVM and answers its base URL, "http://127.0.0.1:PORT/". Does
     * nothing but answer the URL when the system property question.server is already set, so
     * callers in several classloaders share one server.
     */
    public static String ensureStarted() {
        synchronized (System.getProperties()) {
            String running = System.getProperty("question.server");
            if (running != null) {
                return running;
            }
            String base = start();
            System.setProperty("question.server", base);
            System.setProperty("rewardvideo.host", base);
            return base;
        }
    }

    private static String start() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            StubServer stub = new StubServer(base);
            server.createContext("/", stub::serve);
            server.setExecutor(Executors.newFixedThreadPool(4, task -> {
                Thread thread = new Thread(task, "stubserver");
                thread.setDaemon(true);
                return thread;
            }));
            // The dispatcher thread takes its daemon flag from the thread that starts the server.
            Thread starter = new Thread(server::start, "stubserver-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            return base;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stub server could not start", e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            // From the raw URI: a path starting "//" would otherwise be read as a host name.
            String path = exchange.getRequestURI().toString().split("\\?")[0].replaceAll("/+", "/");
            boolean post = "POST".equals(exchange.getRequestMethod());
            if (post && path.startsWith("/askapi/") && Boolean.getBoolean("stubserver.down")) {
                send(exchange, 503, "text/plain; charset=utf-8", "Service unavailable");
            } else if (post && path.startsWith("/askapi/")) {
                JsonObject body;
                try {
                    body = json(body(exchange));
                } catch (JsonParseException e) {
                    send(exchange, 400, "application/json; charset=utf-8", envelope(400, "请求格式错误"));
                    return;
                }
                String token = exchange.getRequestHeaders().getFirst("token");
                Backend.Reply reply = backend.handle(path.substring("/askapi/".length()), token, body);
                if (reply == null) {
                    send(exchange, 404, "application/json; charset=utf-8", envelope(404, "接口不存在：" + path));
                } else {
                    send(exchange, 200, "application/json; charset=utf-8",
                            GSON.toJson(obj("code", reply.code, "message", reply.message, "data", reply.data)));
                }
            } else if (post && path.startsWith("/adapi/video/")) {
                Map<String, Object> reply = rewardVideoAds.handle(path.substring("/adapi/video/".length()), params(exchange));
                if (reply == null) {
                    send(exchange, 404, "application/json; charset=utf-8", envelope(404, "接口不存在：" + path));
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply));
                }
            } else if (path.startsWith("/static/")) {
                file(exchange, "static/", path.substring("/static/".length()));
            } else if (path.startsWith("/page/")) {
                file(exchange, "pages/", path.substring("/page/".length()));
            } else if (path.startsWith("/download/") && path.endsWith(".apk")) {
                send(exchange, 200, "application/vnd.android.package-archive",
                        "Placeholder update package of the test stub server (stubserver).");
            } else {
                send(exchange, 404, "text/plain; charset=utf-8", "Not found: " + path);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "application/json; charset=utf-8", envelope(500, "服务器错误：" + e));
        } finally {
            exchange.close();
        }
    }

    /** Serves a resource under resources/stubserver/FOLDER, by a plain file name only. */
    private static void file(HttpExchange exchange, String folder, String name) throws IOException {
        InputStream in = name.matches("[A-Za-z0-9_.-]+")
                ? StubServer.class.getResourceAsStream("/stubserver/" + folder + name) : null;
        if (in == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "Not found: " + name);
            return;
        }
        byte[] bytes;
        try (in) {
            bytes = in.readAllBytes();
        }
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".mp4") ? "video/mp4"
                : name.endsWith(".html") ? "text/html; charset=utf-8"
                : "application/octet-stream";
        send(exchange, 200, type, bytes);
    }

    /** Form-encoded parameters (the reward-video client's way), or the members of a JSON body. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        String body = body(exchange);
        Map<String, String> params = new HashMap<>();
        if (body.trim().startsWith("{")) {
            JsonObject object = json(body);
            object.keySet().forEach(key -> params.put(key, Backend.text(object, key)));
            return params;
        }
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static JsonObject json(String text) {
        if (text.isBlank()) {
            return new JsonObject();
        }
        JsonElement element = JsonParser.parseString(text);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static String envelope(int code, String message) {
        return GSON.toJson(obj("code", code, "message", message, "data", null));
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head || bytes.length == 0 ? -1 : bytes.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** A JSON object from alternating keys and values, in that order. */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
