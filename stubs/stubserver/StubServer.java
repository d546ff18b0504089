// Stands in for the app's server: a small HTTP/1.1 server on loopback that answers the app's paths
// in the envelope http/JsonConverter reads. It writes HTTP itself over a ServerSocket because
// com.sun.net.httpserver rewrites header names ("Header_security_token"), while ActivityCallback
// matches the token header as "HEADER_SECURITY_TOKEN" exactly.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    /** Answers one route: returns the envelope's result, or throws ApiError. */
    public interface Handler {
        Object handle(Request r) throws Exception;
    }

    private static class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }
    }

    /** All data; handlers run one at a time under its lock. */
    public final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stubserver");
        t.setDaemon(true);
        return t;
    });
    private final ServerSocket socket;
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private StubServer(ServerSocket socket) {
        this.socket = socket;
        // Each area registers its own routes.
        AuthRoutes.register(this);
        HomeRoutes.register(this);
        ChatRoutes.register(this);
        MyRoutes.register(this);
        FriendRoutes.register(this);
        ReportRoutes.register(this);
        EventRoutes.register(this);
        VenueRoutes.register(this);
        FeedRoutes.register(this);
        MatchRoutes.register(this);
    }

    /** Listens on 127.0.0.1:port (0 = any free port) in background threads. */
    public static StubServer start(int port) {
        StubServer s;
        try {
            s = new StubServer(new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Thread t = new Thread(s::acceptLoop, "stubserver-accept");
        t.setDaemon(true);
        t.start();
        return s;
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    public String origin() {
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    /** What the app's ip_url preference must be set to. */
    public String baseUrl() {
        return origin() + "/api";
    }

    /** Full URL of a file kept in the store. */
    public String fileUrl(String name) {
        return origin() + "/files/" + name;
    }

    /** A Picture map (url_280_280, scaleAccessUrl, rawAccessUrl) of a file kept in the store. */
    Map<String, String> picture(String name) {
        Map<String, String> p = new LinkedHashMap<>();
        for (String key : new String[]{"url_280_280", "scaleAccessUrl", "rawAccessUrl"}) p.put(key, fileUrl(name));
        return p;
    }

    /** The time now as the app's times are written, "yyyy-MM-dd HH:mm". */
    static String now() {
        return LocalDateTime.now().format(MINUTE);
    }

    /** The last SMS code sent to the mobile, standing in for the SMS gateway. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    /** pattern is the path after the double prefix, e.g. "api/activity/{id}". */
    private void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    public void get(String pattern, Handler handler) {
        route("GET", pattern, handler);
    }

    public void post(String pattern, Handler handler) {
        route("POST", pattern, handler);
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket c = socket.accept();
                pool.execute(() -> serve(c));
            } catch (IOException e) {
                // the accept failed; keep listening
            }
        }
    }

    /** One request per connection, answered with Connection: close. */
    private void serve(Socket c) {
        try (Socket s = c) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            String line = readLine(in);
            if (line == null || line.isEmpty()) return;
            String[] first = line.split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String h; (h = readLine(in)) != null && !h.isEmpty(); ) {
                int colon = h.indexOf(':');
                if (colon > 0) headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
            }
            if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            }
            byte[] body = readBody(in, headers);
            String target = first[1];
            int q = target.indexOf('?');
            String path = q < 0 ? target : target.substring(0, q);
            if (path.startsWith("/files/")) {
                byte[] file;
                synchronized (store) {
                    file = store.files.get(decode(path.substring(7)));
                }
                if (file == null) write(out, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), null);
                else write(out, 200, URLConnection.guessContentTypeFromName(path), file, null);
                return;
            }
            Request req = new Request();
            req.method = first[0];
            req.token = headers.get("header_security_token");
            if (q >= 0) parseForm(target.substring(q + 1), req.params);
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("multipart/")) {
                parseMultipart(body, attr(type, "boundary"), req);
            } else {
                req.body = new String(body, StandardCharsets.UTF_8);
                if (type.startsWith("application/x-www-form-urlencoded")) parseForm(req.body, req.params);
            }
            String json = dispatch(req, path);
            write(out, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8), req.newToken);
        } catch (IOException e) {
            // the client went away
        }
    }

    private String dispatch(Request req, String path) {
        synchronized (store) {
            req.user = store.userByToken(req.token);
            try {
                if (!path.startsWith("/api/")) throw new ApiError(404, "未知路径 " + path);
                req.path = decode(path.substring(5));
                Route route = match(req);
                if (route == null) throw new ApiError(404, "未知路径 " + req.method + " " + req.path);
                return envelope(200, "success", route.handler.handle(req));
            } catch (ApiError e) {
                req.newToken = null;
                return envelope(e.code, e.getMessage(), null);
            } catch (Exception e) {
                e.printStackTrace();
                return envelope(500, String.valueOf(e), null);
            }
        }
    }

    /** The matching route with the fewest path variables, its variables put into req.vars. */
    private Route match(Request req) {
        String[] p = req.path.split("/");
        Route best = null;
        Map<String, String> bestVars = null;
        for (Route r : routes) {
            if (r.parts.length != p.length || !r.method.equals(req.method)) continue;
            Map<String, String> vars = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < p.length && ok; i++) {
                if (r.parts[i].startsWith("{")) vars.put(r.parts[i].substring(1, r.parts[i].length() - 1), p[i]);
                else ok = r.parts[i].equals(p[i]);
            }
            if (ok && (best == null || vars.size() < bestVars.size())) {
                best = r;
                bestVars = vars;
            }
        }
        if (best != null) req.vars.putAll(bestVars);
        return best;
    }

    /** {"code":..,"msg":..,"result":..}; result is nested JSON, which JsonConverter passes on as text. */
    static String envelope(int code, String msg, Object result) {
        return "{\"code\":" + code + ",\"msg\":" + JSON.toJSONString(msg) + ",\"result\":"
                + JSON.toJSONString(result, SerializerFeature.DisableCircularReferenceDetect) + "}";
    }

    private static void write(OutputStream out, int status, String type, byte[] bytes, String token) throws IOException {
        StringBuilder h = new StringBuilder("HTTP/1.1 ").append(status).append(status == 200 ? " OK" : " Not Found")
                .append("\r\nContent-Type: ").append(type == null ? "application/octet-stream" : type)
                .append("\r\nContent-Length: ").append(bytes.length).append("\r\nConnection: close\r\n");
        if (token != null) h.append("HEADER_SECURITY_TOKEN: ").append(token).append("\r\n");
        out.write(h.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int ch;
        while ((ch = in.read()) != -1 && ch != '\n') {
            if (ch != '\r') b.write(ch);
        }
        return ch == -1 && b.size() == 0 ? null : b.toString("ISO-8859-1");
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        DataInputStream data = new DataInputStream(in);
        String length = headers.get("content-length");
        if (length != null) {
            byte[] body = new byte[Integer.parseInt(length)];
            data.readFully(body);
            return body;
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                byte[] chunk = new byte[n];
                data.readFully(chunk);
                b.write(chunk);
            }
            for (String t; (t = readLine(in)) != null && !t.isEmpty(); ) {
                // trailers
            }
        }
        return b.toByteArray();
    }

    private static String decode(String s) throws UnsupportedEncodingException {
        return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
    }

    private static void parseForm(String text, Map<String, String> params) throws UnsupportedEncodingException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts go to params, parts with a filename to files. */
    private static void parseMultipart(byte[] body, String boundary, Request req) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0 && pos + delim.length + 1 < body.length && body[pos + delim.length] != '-') {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int split = indexOf(body, blank, start);
            if (next < 0 || split < 0) break;
            String partHeaders = new String(body, start, split - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, split + 4, next - 2);
            String name = attr(partHeaders, "name");
            String filename = attr(partHeaders, "filename");
            if (filename == null) req.params.put(name, new String(content, StandardCharsets.UTF_8));
            else req.files.computeIfAbsent(name, k -> new ArrayList<>()).add(new Request.Upload(filename, content));
            pos = next;
        }
    }

    /** Value of key=value or key="value" after a ';' or space in a header. */
    private static String attr(String header, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=(\"([^\"]*)\"|[^;\\s]*)").matcher(header);
        if (!m.find()) return null;
        return m.group(2) != null ? m.group(2) : m.group(1);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
