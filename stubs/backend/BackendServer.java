// The app's backend, a local stand-in (replaces the real server): JDK HTTP server, data in memory, start
// data from start-data.json. Serves api/<part>/<method> routes (envelopes with code/msg/message/data),
// the H5 pages under h5/, uploaded files under files/, placeholder images under img/ and check-in cards.
package backend;

import backend.routes.CatchRoutes;
import backend.routes.CommonRoutes;
import backend.routes.CommunityRoutes;
import backend.routes.MarketRoutes;
import backend.routes.MeRoutes;
import backend.routes.MediaRoutes;
import backend.routes.OrderRoutes;
import backend.routes.PublishRoutes;
import backend.routes.SpotRoutes;
import backend.routes.StartRoutes;
import backend.routes.VideoRoutes;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class BackendServer {

    /** One API route: turns a request into the JSON reply. */
    public interface Route {
        Object handle(ApiRequest request);
    }

    public final Store store;
    private final HttpServer server;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Set<String> openRoutes = ConcurrentHashMap.newKeySet();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = Store.load("http://localhost:" + server.getAddress().getPort() + "/");
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        StartRoutes.register(this);
        CatchRoutes.register(this);
        SpotRoutes.register(this);
        PublishRoutes.register(this);
        MediaRoutes.register(this);
        VideoRoutes.register(this);
        CommunityRoutes.register(this);
        MarketRoutes.register(this);
        OrderRoutes.register(this);
        MeRoutes.register(this);
        CommonRoutes.register(this);
    }

    /** Starts a backend on port (0: any free port) of this machine. */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    /** The address the app is given: "http://localhost:PORT/". */
    public String baseUrl() {
        return store.baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds the route for path, e.g. "/api/start/checkUpgrade". */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A route that answers whatever session the request carries (signing in). */
    public void openRoute(String path, Route route) {
        routes.put(path, route);
        openRoutes.add(path);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Route route = routes.get(path);
            if (route != null) {
                ApiRequest request = ApiRequest.read(exchange, store);
                Object reply;
                synchronized (store) {
                    reply = request.sessionProblem() != null && !openRoutes.contains(path) ? request.sessionProblem()
                            : route.handle(request);
                }
                String body = reply instanceof String ? (String) reply : JSON.toJSONString(reply);
                send(exchange, 200, body.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8",
                        body.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/h5/") && store.pageTitle(path.substring(4)) != null) {
                send(exchange, 200, "text/html; charset=utf-8", page(path.substring(4)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/") && store.file(path.substring(7)) != null) {
                send(exchange, 200, Store.contentType(path), store.file(path.substring(7)));
            } else if (path.startsWith("/Diary/Dk/shareImg/userid/") && store.shareCard(path.substring(26)) != null) {
                // the check-in card the diary shares
                send(exchange, 200, Store.contentType(store.user(path.substring(26)).getString("face")), store.shareCard(path.substring(26)));
            } else if (path.startsWith("/img/") && Store.image(path.substring(5)) != null) {
                send(exchange, 200, "image/png", Store.image(path.substring(5)));
            } else {
                send(exchange, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            JSONObject error = Api.error(500, String.valueOf(e));
            send(exchange, 500, "application/json", error.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private String page(String name) {
        String title = store.pageTitle(name);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1></body></html>";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the backend on its own: argument the port, 8765 when none. */
    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("backend at " + backend.baseUrl());
    }
}
