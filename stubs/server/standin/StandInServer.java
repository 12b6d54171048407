/*
 * Stand-in for the school's HTTP services, which can't be had here: one small server on
 * 127.0.0.1:80 that tells the services apart by Host and path (XXY at service-a.example/TApi, quick
 * answer at service-a.example/XxDaApi, XXJZ at service-b.example/TApi, files on every other host and
 * path). It keeps its data in memory, seeded from seed.json beside this file, and answers the paths
 * the app calls from that store in the BaseResult shape {"succed","m","d"}. Each area's paths live in
 * a *Routes class registered below. Paths match without regard to case, as the app spells them both
 * ways. Run alone: main(); tests call ensureRunning() and reset().
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class StandInServer {
    public static final String XXY = "XXY";
    public static final String XXJZ = "XXJZ";
    public static final String XXQD = "XXQD";

    public interface Route {
        Object handle(Request req) throws Exception;
    }

    /** A route that answers without a session (a path a run uses to play someone other than the teacher). */
    public interface NoSession {
    }

    /** Thrown by a route to answer {"succed":false,"m":message}. */
    public static class Refused extends RuntimeException {
        public Refused(String message) {
            super(message);
        }
    }

    private static final Map<String, Route> routes = new HashMap<>();
    /** The data, seeded from seed.json; routes read and change it. */
    public static JSONObject store;
    /** Uploaded and seeded files by path (no leading slash). */
    public static final Map<String, byte[]> files = new HashMap<>();
    /** Session token -> teacher, per service. */
    private static final Map<String, JSONObject> sessions = new HashMap<>();
    private static HttpServer server;

    static {
        AccountRoutes.register();
        GroupsRoutes.register();
        ScoreRoutes.register();
        QiangdaRoutes.register();
        TaskRoutes.register();
        PaperRoutes.register();
        PaperAddRoutes.register();
        MarkRoutes.register();
        KnowledgeRoutes.register();
        JywRoutes.register();
        TiKuRoutes.register();
    }

    public static void route(String service, String path, Route route) {
        routes.put(service + " " + path.toLowerCase(), route);
    }

    public static synchronized void reload() throws IOException {
        String seed = System.getProperty("standin.seed", "stubs/server/standin/seed.json");
        store = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8));
        sessions.clear();
        files.clear();
        JSONObject seeded = store.getJSONObject("files");
        if (seeded != null) {
            for (String path : seeded.keySet()) {
                files.put(path, seeded.getString(path).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    public static synchronized void start(int port) throws IOException {
        reload();
        // on the address the hosts file gives the services (127.0.0.1 in stubs/hosts)
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("service-a.example"), port), 0);
        server.createContext("/", StandInServer::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    /** Starts the server on port 80 unless one answers there already (e.g. from another class loader). */
    public static synchronized void ensureRunning() throws IOException {
        if (server != null) {
            return;
        }
        try {
            start(80);
        } catch (BindException e) {
            server = null;
        }
    }

    /** Reseeds the running server, in whichever class loader it runs, through its control path. */
    public static void reset() throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://service-a.example/__standin/reset").openConnection();
        c.setRequestMethod("POST");
        if (c.getResponseCode() != 200) {
            throw new IOException("stand-in reset failed");
        }
        c.disconnect();
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
        System.out.println("stand-in services on " + server.getAddress());
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            Request req = new Request(ex);
            String host = req.host;
            // as sent: a path that begins with // (the pages' //tapi) would parse as a host
            String path = ex.getRequestURI().toString().replaceFirst("[?#].*$", "");
            if (path.equals("/__standin/reset")) {
                reload();
                send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String service = null;
            String rest = path;
            if (host.equals("service-a.example") && startsWithIgnoreCase(path, "/TApi")) {
                service = XXY;
                rest = path.substring(5);
            } else if (host.equals("service-a.example") && startsWithIgnoreCase(path, "/XxDaApi")) {
                service = XXQD;
                rest = path.substring(8);
            } else if (host.equals("service-b.example") && startsWithIgnoreCase(path, "/TApi")) {
                service = XXJZ;
                rest = path.substring(5);
            } else if (host.equals("service-b.example") && startsWithIgnoreCase(path, "//tapi")) {
                service = "PAGE";
                rest = path.substring(6);
            }
            if (service == null) {
                serveFile(ex, path);
                return;
            }
            if (rest.isEmpty()) {
                rest = "/";
            }
            Route route = routes.get(service + " " + rest.toLowerCase());
            if (route == null) {
                send(ex, 404, "text/plain", ("no route " + service + " " + rest).getBytes(StandardCharsets.UTF_8));
                return;
            }
            req.service = service;
            String sessionService = service.equals(XXQD) ? XXY : service.equals("PAGE") ? XXJZ : service;
            req.teacher = sessions.get(sessionService + " " + req.cookie("session"));
            Object d;
            synchronized (StandInServer.class) {
                if (req.teacher == null && !(route instanceof AccountRoutes.Login) && !(route instanceof NoSession)) {
                    throw new Refused("登录已过期，请重新登录");
                }
                d = route.handle(req);
            }
            if (d instanceof Page) {
                send(ex, 200, "text/html; charset=utf-8", ((Page) d).html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            sendResult(ex, true, "", d);
        } catch (Refused r) {
            sendResult(ex, false, r.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static boolean startsWithIgnoreCase(String s, String prefix) {
        return s.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    /** Starts a session for the teacher on the service and returns the Set-Cookie value. */
    static String login(String service, JSONObject teacher) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(service + " " + token, teacher);
        return "session=" + token + "; path=/";
    }

    private static void sendResult(HttpExchange ex, boolean succed, String m, Object d) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("succed", succed);
        body.put("m", m);
        body.put("d", d);
        byte[] json = JSON.toJSONString(body, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        send(ex, 200, "application/json; charset=utf-8", json);
    }

    private static void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] data = files.get(URLDecoder.decode(path, "UTF-8").replaceFirst("^/+", ""));
        if (data == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/octet-stream", data);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A whole HTML page to send as it is (the WebView pages). */
    public static class Page {
        final String html;

        public Page(String html) {
            this.html = html;
        }
    }

    /** Page i (from 1) of size n of a list, in the PageList shape: list and pc (page count). */
    public static JSONObject page(List<?> all, int pageIndex, int pageSize) {
        JSONObject p = new JSONObject(true);
        int from = Math.max(0, (pageIndex - 1) * pageSize);
        p.put("list", new JSONArray(new java.util.ArrayList<Object>(all.subList(Math.min(from, all.size()),
                Math.min(from + pageSize, all.size())))));
        p.put("pc", (all.size() + pageSize - 1) / pageSize);
        return p;
    }

    /** What the app sent: form fields (query, url-encoded or multipart body), files and cookies. */
    public static class Request {
        public String service;
        public JSONObject teacher;
        public final String host;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new LinkedHashMap<>();
        final HttpExchange exchange;

        Request(HttpExchange ex) throws IOException {
            exchange = ex;
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceFirst(":\\d+$", "");
            parseForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int dflt) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? dflt : Integer.parseInt(v.trim());
        }

        public String cookie(String name) {
            String header = exchange.getRequestHeaders().getFirst("Cookie");
            if (header != null) {
                for (String part : header.split(";")) {
                    String[] kv = part.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(name)) {
                        return kv[1];
                    }
                }
            }
            return null;
        }

        /**
         * Sends the header spelt Set-Cookie, as real servers do and the app matches it; the JDK's
         * Headers would send Set-cookie, so the entry goes into its map directly (needs
         * --add-opens jdk.httpserver/com.sun.net.httpserver=ALL-UNNAMED).
         */
        @SuppressWarnings("unchecked")
        public void setCookie(String value) throws Exception {
            Field map = Headers.class.getDeclaredField("map");
            map.setAccessible(true);
            ((Map<String, List<String>>) map.get(exchange.getResponseHeaders()))
                    .put("Set-Cookie", Collections.singletonList(value));
        }

        private void parseForm(String form) throws IOException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String value = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                String name = attribute(head, "name");
                String fileName = attribute(head, "filename");
                if (name == null) {
                    continue;
                }
                if (fileName != null) {
                    files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
                    fileNames.put(name, fileName);
                } else {
                    params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private static String attribute(String head, String name) {
            int i = head.indexOf(" " + name + "=\"");
            if (i < 0) {
                i = head.indexOf(";" + name + "=\"");
            }
            if (i < 0) {
                return null;
            }
            int start = i + name.length() + 3;
            return head.substring(start, head.indexOf('"', start));
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
