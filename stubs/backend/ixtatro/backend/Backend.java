// Stand-in for the app's backend (NetConst.HOST): a small in-memory HTTP server for tests and local runs.
package ixtatro.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * HTTP server on 127.0.0.1. App paths are served under /api/ (the app's host becomes
 * http://127.0.0.1:PORT/api/), test controls under /admin/. Every /api/ reply has HTTP 200 and the
 * envelope {"code":0,"status":"success","message":..,"data":..} or {"code":N,"status":"error","message":..}
 * (code 3 = unknown api_token). Each area registers its paths in a class of its own (AccountApi,
 * OrderApi, ...); add a line to the constructor for a new area.
 */
public final class Backend {
    public static final int DEFAULT_PORT = 18765;
    public static final String MARK = "ixtatro-stand-in";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<Integer, Backend> RUNNING = new HashMap<>();

    /** One path's logic. Return a value for "data" (null = no data), or {@link #ok(Object, String)}. */
    public interface Handler { Object handle(Request r) throws ApiError; }

    /** A refusal: becomes {"code":code,"status":"error","message":message}. */
    public static class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        public final int code;
        public ApiError(int code, String message) { super(message); this.code = code; }
    }

    /** A success with its own message. */
    public static final class Reply {
        final Object data; final String message;
        Reply(Object data, String message) { this.data = data; this.message = message; }
    }

    public static Reply ok(Object data) { return new Reply(data, "操作成功"); }
    public static Reply ok(Object data, String message) { return new Reply(data, message); }

    /** An uploaded file of a multipart request. */
    public static final class Upload {
        public final String field, filename, contentType; public final byte[] bytes;
        Upload(String field, String filename, String contentType, byte[] bytes) {
            this.field = field; this.filename = filename; this.contentType = contentType; this.bytes = bytes;
        }
    }

    /** A parsed request: params from the query string and the JSON, form or multipart body (values as strings). */
    public static final class Request {
        public final String path, method, contentType;
        public final byte[] body;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, Upload> files = new LinkedHashMap<>();
        Request(String path, String method, String contentType, byte[] body) {
            this.path = path; this.method = method; this.contentType = contentType == null ? "" : contentType; this.body = body;
        }
        public String bodyText() { return new String(body, StandardCharsets.UTF_8); }
        public String get(String key) { return params.get(key); }
        public String opt(String key, String def) { String v = params.get(key); return v == null || v.isEmpty() ? def : v; }
        /** The trimmed value, or an ApiError(1, message) when missing or empty. */
        public String need(String key, String message) throws ApiError {
            String v = params.get(key);
            if (v == null || v.trim().isEmpty()) throw new ApiError(1, message);
            return v.trim();
        }
    }

    public final Store store;
    public final int port;
    private final Map<String, Handler> api = new HashMap<>();
    private final Map<String, Handler> admin = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService pool;
    /** Requests being answered, for tests that wait until the app's replies are out. */
    private final AtomicInteger busy = new AtomicInteger();

    private Backend(int port) throws IOException {
        this.store = new Store();
        new AccountApi(store).register(this);
        new OrderApi(store).register(this);
        new AddressApi(store).register(this);
        new ProfileApi(store).register(this);
        new MoneyApi(store).register(this); new CouponApi(store).register(this);
        adminRoutes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.port = server.getAddress().getPort();
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "ixtatro-backend"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Registers an app path (relative to /api/, e.g. "getLogin"). */
    public void route(String path, Handler h) { api.put(path, h); }

    /** Registers a test control under /admin/ (e.g. "order"); the reply is the usual envelope. */
    public void adminRoute(String path, Handler h) { admin.put(path, h); }

    /** A path outside /api/ (a stand-in for an outside service): the handler builds the whole JSON reply. */
    public interface RawHandler { JsonObject handle(Request r); }
    private final Map<String, RawHandler> raw = new HashMap<>();

    /** Registers a full path outside /api/ and /admin/ (e.g. "/kop/api"); the reply is sent as the handler returns it. */
    public void routeRaw(String fullPath, RawHandler h) { raw.put(fullPath, h); }

    /** GET paths under a prefix (e.g. "/files/") that serve stored bytes: the handler gets the rest of the path, null = 404. */
    public interface FileHandler { Upload handle(String rest); }
    private final Map<String, FileHandler> filePaths = new HashMap<>();

    public void routeFiles(String prefix, FileHandler h) { filePaths.put(prefix, h); }

    /** Starts a stand-in on 127.0.0.1:port (0 = any free port); returns the one this class loader already runs there. */
    public static synchronized Backend start(int port) {
        Backend b = RUNNING.get(port);
        if (b != null) return b;
        try {
            b = new Backend(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start backend stand-in on port " + port + ": " + e, e);
        }
        RUNNING.put(port, b);
        RUNNING.put(b.port, b);
        System.out.println("backend stand-in on http://127.0.0.1:" + b.port + "/api/");
        return b;
    }

    public synchronized void stop() {
        synchronized (Backend.class) { RUNNING.values().removeIf(x -> x == this); }
        server.stop(0);
        pool.shutdownNow();
    }

    /** Starts the stand-in unless one (perhaps from another class loader) already answers on this port. */
    public static synchronized void ensureRunning(int port) {
        if (RUNNING.containsKey(port)) return;
        try {
            start(port);
        } catch (IllegalStateException e) {
            if (!(e.getCause() instanceof BindException)) throw e;
            if (!isStandIn(port)) throw new IllegalStateException("port " + port + " is taken by something else", e);
        }
    }

    private static boolean isStandIn(int port) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/admin/ping").openConnection();
            c.setConnectTimeout(2000); c.setReadTimeout(2000);
            try (InputStream in = c.getInputStream()) {
                return new String(readAll(in), StandardCharsets.UTF_8).contains(MARK);
            }
        } catch (IOException e) {
            return false;
        }
    }

    public static int portFrom(String[] args) {
        if (args != null && args.length > 0) return Integer.parseInt(args[0]);
        return Integer.getInteger("ixtatro.backend.port", DEFAULT_PORT);
    }

    public static void main(String[] args) {
        start(portFrom(args));   // the HTTP dispatcher thread keeps the JVM alive
    }

    // ---- admin ----

    private void adminRoutes() {
        admin.put("ping", r -> { JsonObject o = new JsonObject(); o.addProperty("backend", MARK); o.addProperty("port", port); o.addProperty("busy", busy.get() - 1); return o; });
        admin.put("reset", r -> { store.reset(); return store.snapshot(); });
        admin.put("set", r -> { store.adminSet(r.body.length == 0 ? new JsonObject() : parseObject(r.bodyText())); return store.snapshot(); });
        admin.put("state", r -> store.snapshot());
    }

    // ---- dispatch ----

    private void serve(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            String p = ex.getRequestURI().getPath();
            for (Map.Entry<String, FileHandler> f : filePaths.entrySet())
                if (p.startsWith(f.getKey())) { sendFile(ex, f.getValue(), p.substring(f.getKey().length())); return; }
            Handler h = null; boolean isAdmin = false;
            if (p.startsWith("/api/")) h = api.get(p.substring(5).replaceAll("^/+|/+$", ""));
            else if (p.startsWith("/admin/")) { h = admin.get(p.substring(7).replaceAll("/+$", "")); isAdmin = true; }
            RawHandler rh = raw.get(p.replaceAll("/+$", ""));
            if (h == null && rh != null) {
                Request r = parse(ex);
                JsonObject reply;
                synchronized (store) { reply = rh.handle(r); }
                store.log(r, reply);
                send(ex, 200, reply);
                return;
            }
            if (h == null) { send(ex, 404, envelope(404, "error", "no such path: " + p, null)); return; }
            if (!isAdmin && store.replyDelayMs > 0) {
                try { Thread.sleep(store.replyDelayMs); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            }
            Request r = parse(ex);
            JsonObject reply;
            try {
                Object out;
                synchronized (store) { out = h.handle(r); }
                Reply rep = out instanceof Reply ? (Reply) out : ok(out);
                reply = envelope(0, "success", rep.message, rep.data);
            } catch (ApiError e) {
                reply = envelope(e.code, "error", e.getMessage(), null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = envelope(1, "error", "服务器内部错误: " + e, null);
            }
            if (!isAdmin) store.log(r, reply);
            send(ex, 200, reply);
        } finally {
            ex.close();
            busy.decrementAndGet();
        }
    }

    static JsonObject envelope(int code, String status, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("status", status);
        o.addProperty("message", message == null ? "" : message);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    private static void send(HttpExchange ex, int http, JsonObject o) throws IOException {
        byte[] b = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(http, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    private void sendFile(HttpExchange ex, FileHandler h, String rest) throws IOException {
        Upload f;
        synchronized (store) { f = h.handle(rest); }
        if (f == null) { send(ex, 404, envelope(404, "error", "no such file", null)); return; }
        ex.getResponseHeaders().set("Content-Type", f.contentType == null ? "application/octet-stream" : f.contentType);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(200, head ? -1 : f.bytes.length);
        if (!head) try (OutputStream os = ex.getResponseBody()) { os.write(f.bytes); }
    }

    // ---- request parsing ----

    static Request parse(HttpExchange ex) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) { body = readAll(in); }
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        Request r = new Request(ex.getRequestURI().getPath(), ex.getRequestMethod(), ct, body);
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        String lct = r.contentType.toLowerCase();
        String text = r.bodyText().trim();
        if (lct.startsWith("multipart/")) parseMultipart(r);
        else if (lct.contains("json") || text.startsWith("{")) {
            if (!text.isEmpty() && !"null".equals(text)) {
                for (Map.Entry<String, JsonElement> e : parseObject(text).entrySet()) {
                    JsonElement v = e.getValue();
                    if (v.isJsonNull()) continue;
                    r.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else parseForm(r.bodyText(), r.params);
        return r;
    }

    static JsonObject parseObject(String text) {
        JsonElement e = new JsonParser().parse(text);
        if (!e.isJsonObject()) throw new IllegalArgumentException("JSON object expected");
        return e.getAsJsonObject();
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    /** multipart/form-data: text parts go into params, file parts into files (bytes kept as sent). */
    private static void parseMultipart(Request r) {
        String boundary = null;
        for (String part : r.contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) boundary = part.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        String all = new String(r.body, StandardCharsets.ISO_8859_1);   // byte-for-byte
        String delim = "--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) break;
            int next = all.indexOf("\r\n" + delim, start);
            if (next < 0) break;
            String part = all.substring(start, next);
            if (part.startsWith("\r\n")) part = part.substring(2);
            int sep = part.indexOf("\r\n\r\n");
            if (sep >= 0) {
                String head = part.substring(0, sep), content = part.substring(sep + 4);
                String name = headerParam(head, "name"), filename = headerParam(head, "filename"), type = null;
                for (String line : head.split("\r\n"))
                    if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (name != null) {
                    if (filename != null) r.files.put(name, new Upload(name, filename, type, bytes));
                    else r.params.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static String headerParam(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) continue;
            for (String p : line.split(";")) {
                p = p.trim();
                if (p.startsWith(key + "=")) {
                    String v = p.substring(key.length() + 1);
                    if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                    return new String(v.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
