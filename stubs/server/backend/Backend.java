// Stand-in for the app's backend server (the webservices/*.asmx endpoints the app calls); used by the tests and
// the start command. Server, routing, envelope and sessions live here; the features live in the *Api classes.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend stand-in: an HTTP server on 127.0.0.1 that serves the app's paths under every base URL it uses.
 * <p>
 * Wire format: the fields {@code Request} (AES text of a JSON object, may be empty) and {@code Keydata} (AES text of
 * {"UserID":..,"Token":..}) come as URL query parameters or as a form body, by POST or GET. The reply is HTTP 200
 * {"Status":"SUCCESS"|"FAILURE","Body":..} with the body mirrored into "Message" and "Data" for the envelope
 * classes that read those names. Paths match without regard to case, below any of {@link #BASES}.
 * <p>
 * A feature adds its paths in an {@link Api} class listed in {@link #FEATURES}; each path is one line, e.g.
 * {@code b.route("Svc.asmx/Method", this::method)}.
 */
public class Backend {

    /** The feature classes; each registers its own paths. */
    static final List<Api> FEATURES = Arrays.asList(
            new LoginApi(),
            new AccountApi(),
            new RechargeApi(),
            new PlansApi(),
            new ElectricityApi(),
            new MemberApi(),
            new BalanceReportApi(),
            new StockApi(),
            new CashCollectionApi(),
            new ComplaintApi(),
            new MoneyTransferApi(),
            new InfoApi(),
            new AepsApi(),
            new UpiApi(),
            new SolnoniaApi());

    /** Base paths a route is served under (the app's base URLs all point at one of these). */
    public static final String[] BASES = {"webservices/", "AlleDMR/"};

    /** What a route asks of Keydata. */
    public enum Auth {
        /** Keydata is not read (login, OTP login, forgot password, free sign-up send ""). */
        NONE,
        /** Keydata must name a session that login issued; the acting user is taken from it. */
        SESSION,
        /** A valid session is used when Keydata carries one; "" or {} (before login) gives no user. */
        OPTIONAL
    }

    /** A path's work: read the call, change the state, answer. */
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    /** For a path outside the Request/Keydata format (e.g. a third-party API); answers the exchange itself. */
    public interface RawHandler {
        void handle(HttpExchange exchange, Backend backend) throws Exception;
    }

    static final class Route {
        final Auth auth;
        final Handler handler;

        Route(Auth auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, RawHandler> rawRoutes = new HashMap<>();
    /** token → user id, as login handed them out. */
    private final Map<String, Integer> sessions = new HashMap<>();
    private final State state;
    private HttpServer server;
    private ExecutorService executor;

    private Backend(State state) {
        this.state = state;
        for (Api api : FEATURES) {
            api.register(this);
        }
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port), state loaded from the data file. */
    public static Backend start(int port) {
        Backend backend = new Backend(State.load());
        try {
            backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        backend.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        backend.server.setExecutor(backend.executor);
        backend.server.createContext("/", backend::serve);
        backend.server.start();
        return backend;
    }

    /** Start command: {@code java -cp <test classpath> backend.Backend [port]} (default 8080). */
    public static void main(String[] args) throws Exception {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening; point the app's base URLs at " + backend.baseUrl() + "webservices/");
        Thread.currentThread().join();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/"; the app's base URLs are this plus "webservices/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The webservices base URL the app's settings take. */
    public String webservicesUrl() {
        return baseUrl() + "webservices/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /** Reloads the state from the data file and drops all sessions and records. */
    public void reset() {
        synchronized (state) {
            state.reload();
            sessions.clear();
        }
    }

    /** The data and records, for tests to read and steer. */
    public State state() {
        return state;
    }

    // ---- registering paths -------------------------------------------------------------------------------

    /** A path that needs a session (the usual case). */
    public void route(String path, Handler handler) {
        route(path, Auth.SESSION, handler);
    }

    /** A path that does not read Keydata. */
    public void open(String path, Handler handler) {
        route(path, Auth.NONE, handler);
    }

    public void route(String path, Auth auth, Handler handler) {
        routes.put(key(path), new Route(auth, handler));
    }

    /** The handler a path is answered by (a test wraps it to watch a reply the app does not show). */
    public Handler handler(String path) {
        return routes.get(key(path)).handler;
    }

    /** A path answered outside the envelope format, matched on the whole path (no base stripped). */
    public void raw(String path, RawHandler handler) {
        rawRoutes.put(key(path), handler);
    }

    private static String key(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        return p.toLowerCase(Locale.ROOT);
    }

    // ---- sessions --------------------------------------------------------------------------------------------

    /** Issues a new token for the user (what login does); tests may call it to set up a logged-in app. */
    public String openSession(int userId) {
        synchronized (state) {
            String token = UUID.randomUUID().toString().replace("-", "");
            sessions.put(token, userId);
            return token;
        }
    }

    public boolean hasSession(int userId, String token) {
        synchronized (state) {
            Integer id = sessions.get(token);
            return id != null && id == userId;
        }
    }

    // ---- serving ---------------------------------------------------------------------------------------------

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String full = key(path);
            RawHandler raw = rawRoutes.get(full);
            if (raw != null) {
                synchronized (state) {
                    raw.handle(exchange, this);
                }
                return;
            }
            Route route = routes.get(full);
            if (route == null) {
                for (String base : BASES) {
                    String b = base.toLowerCase(Locale.ROOT);
                    if (full.startsWith(b)) {
                        route = routes.get(full.substring(b.length()));
                        break;
                    }
                }
            }
            if (route == null) {
                send(exchange, 404, "text/plain", "Not found: " + path);
                return;
            }
            Map<String, String> params = params(exchange);
            Reply reply;
            synchronized (state) {
                reply = call(route, params, path);
            }
            if (reply.httpCode != 200) {
                send(exchange, reply.httpCode, "text/plain", reply.text == null ? "" : reply.text);
                return;
            }
            send(exchange, 200, "application/json; charset=utf-8", envelope(reply));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", "Internal error: " + e);
        } finally {
            exchange.close();
        }
    }

    private Reply call(Route route, Map<String, String> params, String path) throws Exception {
        String request = params.get("request");
        JsonObject json = new JsonObject();
        if (request != null && !Crypto.clean(request).isEmpty()) {
            try {
                JsonElement parsed = JsonParser.parseString(Crypto.decrypt(request));
                if (parsed.isJsonObject()) {
                    json = parsed.getAsJsonObject();
                }
            } catch (Exception e) {
                return Reply.fail("Invalid request");
            }
        }
        State.User user = null;
        if (route.auth != Auth.NONE) {
            String keydata = params.get("keydata");
            JsonObject key = new JsonObject();
            if (keydata != null && !Crypto.clean(keydata).isEmpty()) {
                try {
                    key = JsonParser.parseString(Crypto.decrypt(keydata)).getAsJsonObject();
                } catch (Exception e) {
                    return Reply.fail("Invalid session. Please login again.");
                }
            }
            boolean carries = key.has("UserID") || key.has("Token");
            if (carries || route.auth == Auth.SESSION) {
                Integer id = null;
                try {
                    id = key.has("UserID") && !key.get("UserID").isJsonNull() ? key.get("UserID").getAsInt() : null;
                } catch (Exception ignored) {
                    // not a number: no session
                }
                String token = key.has("Token") && !key.get("Token").isJsonNull() ? key.get("Token").getAsString() : null;
                if (id == null || token == null || !hasSession(id, token) || state.user(id) == null) {
                    return Reply.fail("Invalid session. Please login again.");
                }
                user = state.user(id);
            }
        }
        try {
            return route.handler.handle(new Call(this, state, json, user, params, path));
        } catch (Reply.Failure e) {
            return Reply.fail(e.getMessage());
        }
    }

    private String envelope(Reply reply) {
        String body = reply.text == null ? "" : reply.text;
        if (reply.encrypt && !body.isEmpty()) {
            body = Crypto.encrypt(body);
        }
        Map<String, String> env = new LinkedHashMap<>();
        env.put("Status", reply.success ? "SUCCESS" : "FAILURE");
        env.put("Body", body);
        env.put("Message", body);
        env.put("Data", body);
        return gson.toJson(env);
    }

    /** Query parameters and form-body fields; names in lower case. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseQuery(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        if (body.length > 0) {
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            String text = new String(body, StandardCharsets.UTF_8);
            if (contentType == null || contentType.toLowerCase(Locale.ROOT).contains("x-www-form-urlencoded")) {
                parseQuery(text, params);
            } else if (contentType.toLowerCase(Locale.ROOT).contains("json")) {
                try {
                    JsonObject o = JsonParser.parseString(text).getAsJsonObject();
                    for (String k : o.keySet()) {
                        if (o.get(k).isJsonPrimitive()) {
                            params.put(k.toLowerCase(Locale.ROOT), o.get(k).getAsString());
                        }
                    }
                } catch (Exception ignored) {
                    // not a JSON object: no fields
                }
            }
        }
        return params;
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8).toLowerCase(Locale.ROOT),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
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

    /** Writes a whole reply; also for raw handlers. */
    public static void send(HttpExchange exchange, int code, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** The paths served (lower case, without base), for a look at what is there. */
    public List<String> paths() {
        List<String> list = new ArrayList<>(routes.keySet());
        list.addAll(rawRoutes.keySet());
        list.sort(null);
        return list;
    }
}
