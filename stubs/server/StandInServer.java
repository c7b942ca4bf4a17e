// Stand-in for the app's backend: a small HTTP server (JDK com.sun.net.httpserver + Gson) with its state in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Answers {@code /index.php?g=&m=&a=} (routed to the handlers of each area), {@code /electronic?qdate=},
 * the activity pages ({@code /list?cid=}, {@code /show?id=}),
 * and serves the seed's files ({@code /static/}), uploads ({@code /upload/}) and reports ({@code /reports/}).
 * Requests sent to it as an HTTP proxy (absolute URI) are answered by path too.
 */
public final class StandInServer {

    interface Handler {
        Object handle(Req q) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Holds seed.json and static/; relative to the working directory (the project root). */
    static final File DIR = new File(System.getProperty("server.dir", "stubs/server"));
    static final int PAGE_SIZE = 10;
    static JsonObject seed;
    static final Map<String, Handler> ROUTES = new HashMap<>();
    private static HttpServer server;
    /** Counts requests as they arrive and as they are answered, so a host can tell when the network is quiet. */
    private static final java.util.concurrent.atomic.AtomicLong EVENTS = new java.util.concurrent.atomic.AtomicLong();

    /** Starts the server once per JVM on 127.0.0.1 at a free port and returns that port. */
    public static synchronized int start() {
        if (server == null) {
            try {
                seed = JsonParser.parseString(new String(Files.readAllBytes(new File(DIR, "seed.json").toPath()), UTF_8)).getAsJsonObject();
                Accounts.register(ROUTES);
                News.register(ROUTES);
                UserContent.register(ROUTES);
                FoodSafety.register(ROUTES);
                Misc.register(ROUTES);
                Pages.register(ROUTES);
                HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                s.createContext("/", StandInServer::serve);
                // Started from a daemon thread: the dispatcher thread inherits that and does not keep the JVM alive.
                Thread t = new Thread(s::start);
                t.setDaemon(true);
                t.start();
                t.join();
                server = s;
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        return server.getAddress().getPort();
    }

    /** The seed content in memory: a test may change it (and put it back) to make the server answer otherwise. */
    public static JsonObject seed() {
        return seed;
    }

    /** Grows with each request received and each answered; unchanged while the server is quiet. */
    public static long requestCount() {
        return EVENTS.get();
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start());
        Thread.currentThread().join();
    }

    private static void serve(HttpExchange ex) throws IOException {
        EVENTS.incrementAndGet();
        String path = ex.getRequestURI().getRawPath();
        int status = 200;
        String type = "application/json;charset=utf-8";
        byte[] body;
        try {
            Object reply;
            if (path.equals("/index.php")) {
                Req q = new Req(ex);
                Handler h = ROUTES.get((q.p("g") + "/" + q.p("m") + "/" + q.p("a")).toLowerCase(Locale.ROOT));
                reply = h != null ? h.handle(q) : reply(404, "没有这个接口", null);
                if (h == null) status = 404;
            } else if (path.equals("/electronic")) {
                // A WebView asks for the page (Accept: text/html), the app's own request for the JSON.
                boolean html = String.valueOf(ex.getRequestHeaders().getFirst("Accept")).contains("text/html");
                reply = html ? Pages.epaper(new Req(ex), false) : News.electronic(new Req(ex));
            } else if (path.equals("/list") || path.equals("/show")) {
                reply = Pages.activity(new Req(ex), path.equals("/list"));
            } else {
                reply = null;
            }
            if (reply instanceof Pages.Page p) {
                status = p.status();
                type = "text/html;charset=utf-8";
                body = p.html().getBytes(UTF_8);
            } else if (reply != null) {
                body = GSON.toJson(reply).getBytes(UTF_8);
            } else {
                String name = path.substring(path.lastIndexOf('/') + 1);
                Misc.Upload u = path.startsWith("/upload/") ? Misc.UPLOADS.get(name)
                        : path.startsWith("/static/") ? Misc.file(name)
                        : path.startsWith("/reports/") ? Misc.report(name) : null;
                if (u == null) {
                    status = 404;
                    type = "text/plain;charset=utf-8";
                    body = ("not found: " + path).getBytes(UTF_8);
                } else {
                    type = u.type();
                    body = u.data();
                }
            }
        } catch (Exception e) {
            status = 500;
            body = GSON.toJson(reply(500, e.toString(), null)).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        ex.close();
        EVENTS.incrementAndGet();
    }

    // ---- replies -------------------------------------------------------------------------------

    /** The envelope every caller reads: code, desc and (when not null) data. */
    static Map<String, Object> reply(Object code, String desc, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("desc", desc);
        m.put("data", data);
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return reply(0, "", data);
    }

    static Map<String, Object> fail(int code, String desc) {
        return reply(code, desc, null);
    }

    /** {"listData": rows}. */
    static JsonObject listData(List<JsonObject> rows) {
        JsonObject o = new JsonObject();
        o.add("listData", array(rows));
        return o;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** A copy of the given fields of an item (a missing field becomes ""). */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.add(k, src.has(k) ? src.get(k) : new JsonPrimitive(""));
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Adds delta to a numeric string field and returns the new value. */
    static String bump(JsonObject o, String key, int delta) {
        String v = String.valueOf(Math.max(0, Integer.parseInt(str(o, key).isEmpty() ? "0" : str(o, key)) + delta));
        o.addProperty(key, v);
        return v;
    }

    /** The given page (1-based) of a list. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static List<JsonObject> seedList(String key) {
        List<JsonObject> l = new ArrayList<>();
        seed.getAsJsonArray(key).forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    /** The item of a list with this id, or null. */
    static JsonObject byId(List<JsonObject> items, String id) {
        return items.stream().filter(o -> str(o, "id").equals(id)).findFirst().orElse(null);
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    // ---- requests ------------------------------------------------------------------------------

    /** A request's parameters (query string and url-encoded or multipart form) and uploaded files. */
    static final class Req {
        final Map<String, List<String>> params = new HashMap<>();
        final List<Part> files = new ArrayList<>();
        /** http://host the request came to, for the absolute URLs handed out. */
        final String base;

        Req(HttpExchange ex) throws IOException {
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
            form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
                multipart(body, ct.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"));
            } else if (body.length > 0) {
                form(new String(body, ISO_8859_1));
            }
        }

        /** First value of a parameter, or "". */
        String p(String name) {
            List<String> v = params.get(name);
            return v == null || v.isEmpty() || v.get(0) == null ? "" : v.get(0);
        }

        List<String> all(String name) {
            return params.getOrDefault(name, new ArrayList<>());
        }

        /** The first value of each parameter, as a JSON object. */
        JsonObject paramsJson() {
            JsonObject o = new JsonObject();
            params.keySet().forEach(k -> o.addProperty(k, p(k)));
            return o;
        }

        int num(String name, int def) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        private void add(String name, String value) {
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }

        /** a=1&b=2, percent-encoded or raw UTF-8 (read as ISO-8859-1). */
        private void form(String raw) {
            if (raw == null) return;
            for (String pair : new String(raw.getBytes(ISO_8859_1), UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                add(decode(k), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(ISO_8859_1);
            int i = indexOf(body, delim, 0);
            while (i >= 0) {
                int start = i + delim.length;
                if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
                start += 2;
                int next = indexOf(body, delim, start);
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), start);
                if (next < 0 || headEnd < 0) break;
                String head = new String(body, start, headEnd - start, UTF_8);
                byte[] data = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = attr(head, "name"), filename = attr(head, "filename");
                if (filename == null) {
                    add(name, new String(data, UTF_8));
                } else {
                    Matcher t = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
                    files.add(new Part(name, filename, t.find() ? t.group(1).trim() : "application/octet-stream", data));
                }
                i = next;
            }
        }

        private static String attr(String head, String key) {
            Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = from; i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) {
                    if (a[i + j] != b[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }

    /** An uploaded file part. */
    record Part(String name, String filename, String type, byte[] data) {
    }
}
