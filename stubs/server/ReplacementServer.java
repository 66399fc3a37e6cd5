// Replacement for the app's server (the real one can't be had here): a small HTTP server on this machine, built on
// the JDK's com.sun.net.httpserver. It keeps real state (folders, files, accounts, messages, ...) in memory and in
// files under a data folder, and computes every answer from it. One class per area registers that area's endpoints.
// The app's URL strings point at http://localhost:18080/. Tests and the start command start it in-process.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class ReplacementServer {

    public static final int PORT = 18080;
    public static final String BASE_URL = "http://localhost:" + PORT;

    /** One endpoint: computes the reply to a request from the server's state. */
    public interface Endpoint {
        Reply handle(Request request) throws Exception;
    }

    private static ReplacementServer running;

    public final ServerState state;
    private final HttpServer http;
    private final Map<String, Endpoint> routes = new ConcurrentHashMap<String, Endpoint>();

    private ReplacementServer(int port, File dataDir) throws IOException {
        state = new ServerState(dataDir);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::dispatch);
        http.setExecutor(Executors.newCachedThreadPool());
        StartApi.register(this);
        ChatApi.register(this);
        DownloadApi.register(this);
        UploadApi.register(this);
        FolderApi.register(this);
        FeedbackApi.register(this);
        MyPageApi.register(this);
        DetailApi.register(this);
        SettingsApi.register(this);
    }

    /** Starts the server once per process (tests share it) and returns it. */
    public static synchronized ReplacementServer start() {
        if (running == null) {
            try {
                ReplacementServer server = new ReplacementServer(PORT, Files.createTempDirectory("server-data").toFile());
                server.http.start();
                running = server;
            } catch (IOException e) {
                throw new IllegalStateException("replacement server could not start on port " + PORT, e);
            }
        }
        return running;
    }

    /** Routes a path (such as "/api/download") to an endpoint. */
    public void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    public String url(String path) {
        return BASE_URL + path;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = Request.read(exchange);
            Endpoint endpoint = routes.get(request.path);
            if (endpoint == null && request.path.startsWith(ServerState.FILES_PATH)) {
                reply = state.serveFile(request.path);
            } else if (endpoint == null) {
                reply = Reply.status(404, "NotFound");
            } else {
                synchronized (state) {
                    reply = endpoint.handle(request);
                }
            }
        } catch (Exception e) {
            reply = Reply.status(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
        exchange.close();
    }
}
