package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's backend (not the real server): a small JDK HttpServer that serves every
 * path of InterfaceData under /rentCar/ and answers {"resultState","msg","data"} computed from
 * {@link State}. Paths with an auth/ segment need header token to be a live token, else 401.
 * A GET of any other path serves an uploaded file (or the placeholder for reference pictures).
 * <p>
 * Standalone: {@code java stub.backend.BackendServer <port> [data file]}; the tests start it in
 * their own JVM through {@link #start(int)}.
 */
public class BackendServer {
    public interface Route {
        Map<String, Object> handle(Call c);
    }

    static final Map<String, Route> routes = new HashMap<>();
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer server;

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? new File(args[1]) : null);
        System.out.println("backend stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/rentCar/");
    }

    /** Starts the server once; later calls do nothing. */
    public static void start(int port) {
        start(port, null);
    }

    public static synchronized void start(int port, File data) {
        if (server != null) {
            return;
        }
        State.dataFile = data != null ? data : new File("stubs/server/data.json");
        State.reset();
        UserHandler.register(routes);
        HomeHandler.register(routes);
        OrderHandler.register(routes);
        MessageHandler.register(routes);
        AccountHandler.register(routes);
        OwnerCarHandler.register(routes);
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
        server.createContext("/rentCar/", BackendServer::serve);
        server.start();
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/rentCar/".length());
            Route route = routes.get(path);
            if (route == null) {
                byte[] file;
                synchronized (State.tables) {
                    file = State.file(path);
                }
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file,
                        path.endsWith(".png") ? "image/png" : "image/jpeg");
                return;
            }
            Map<String, Object> reply;
            synchronized (State.tables) {
                Call call = new Call(ex, path);
                if (("/" + path).contains("/auth/") && call.user == null) {
                    reply = null;
                } else {
                    reply = route.handle(call);
                }
            }
            if (reply == null) {
                send(ex, 401, new byte[0], "text/plain");
            } else {
                send(ex, 200, gson.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, new byte[0], "text/plain");
        }
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
        }
        ex.close();
    }
}
