package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's shop server, which can't be had here: a small HTTP server on 127.0.0.1
 * answering the app's POSTs by path (the host of the app's URLs is replaced, the path is kept)
 * with {"code","msg","data"}: 2000 on success, 4000 when the input is refused, 1001 on "/auth/"
 * paths without a valid token, HTTP 404 for an unknown path. Pictures under /img/ that no one stored
 * are plain squares of one colour.
 * <p>
 * Routes are registered by one class per area of the app, each with a static
 * {@code register(ShopServer)}; the areas in {@link #AREAS} that exist are loaded, so an area is
 * added by writing its class only. Requests are handled one at a time on one thread.
 */
public class ShopServer {

    /** Area classes (package shopserver) registered when present, with the part of the app each serves. */
    static final String[] AREAS = {
            "StartApi",      // start & onboarding
            "AccountApi",    // login & account
            "HomeApi",       // home / goods browsing
            "ChannelApi",    // home channels: brands, JD/PDD, Douyin videos, takeaway
            "SearchApi",     // search
            "GoodsApi",      // goods detail & buy-through
            "CollectApi",    // collections, history
            "BeanApi",       // gold beans, tasks, sign-in, mall
            "ProfitApi",     // profit, withdrawal, Alipay
            "TeamApi",       // team & orders
            "MessageApi",    // messages
            "SupportApi",    // settings & support
            "WebApi",        // web pages
            "ShareApi",      // sharing & inviting
    };

    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Catalogue catalogue;
    private final ShopState state;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer http;
    private ExecutorService executor;
    private String url = "";

    public ShopServer() {
        catalogue = Catalogue.load();
        state = new ShopState(catalogue);
        for (String area : AREAS) {
            Class<?> cls;
            try {
                cls = Class.forName("shopserver." + area);
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                Method register = cls.getMethod("register", ShopServer.class);
                register.invoke(null, this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot register " + area, e);
            }
        }
    }

    /** Adds the handler of a path; a path can have one handler only. */
    public void route(String path, Route route) {
        if (routes.put(path, route) != null) {
            throw new IllegalStateException("route registered twice: " + path);
        }
    }

    public Map<String, Route> routes() {
        return Collections.unmodifiableMap(routes);
    }

    public ShopState state() {
        return state;
    }

    public Catalogue catalogue() {
        return catalogue;
    }

    /** Starts on 127.0.0.1 at the port (0 = any free port); returns the bound port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "shopserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.start();
        int bound = http.getAddress().getPort();
        url = "http://127.0.0.1:" + bound;
        catalogue.setBaseUrl(url);
        return bound;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** "http://127.0.0.1:PORT" once started. */
    public String url() {
        return url;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Request req = Request.parse(this, ex);
            byte[] file = state.files.get(req.path);
            if (file != null) {
                send(ex, 200, "image/jpeg", file);
                return;
            }
            if (req.path.startsWith("/img/")) {
                send(ex, 200, "image/png", ShareApi.placeholder(req.path));
                return;
            }
            Route route = routes.get(req.path);
            if (route == null) {
                send(ex, 404, envelope(404, "接口不存在", null));
                return;
            }
            Reply reply;
            try {
                if (req.path.contains("/auth/")) {
                    req.requireUser();
                }
                Object out = route.handle(req);
                reply = out instanceof Reply ? (Reply) out : Reply.ok(out);
            } catch (ShopError e) {
                reply = Reply.of(e.code, e.getMessage(), null);
            }
            if (reply.body instanceof byte[]) {
                send(ex, 200, reply.contentType, (byte[]) reply.body);
            } else if (reply.body instanceof String) {
                send(ex, 200, reply.contentType, ((String) reply.body).getBytes(StandardCharsets.UTF_8));
            } else if (reply.body != null) {
                send(ex, 200, reply.contentType, gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, envelope(reply.code, reply.msg, reply.data));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, envelope(500, "服务器错误", null));
        } finally {
            ex.close();
        }
    }

    private byte[] envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", gson.toJsonTree(data));
        return gson.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private void send(HttpExchange ex, int status, byte[] json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", json);
    }

    private void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
