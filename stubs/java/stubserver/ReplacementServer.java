/*
 * Stand-in for the servers the app calls, which can't be reached here: the remote config host
 * (R.string.srv_link), the hotspot API (Firestore's base_url) and the VPN server files. It answers
 * on this machine's loopback from the data files in stubs/data, read afresh at each request.
 *   GET  /<path>      the file stubs/data/www/<path>; a folder gives its file names, one a line
 *   POST /api         the hotspot API (HotspotApi)
 * Tests and the start example start it in their own process with start().
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class ReplacementServer {
    private static final int PORT = Integer.getInteger("stubs.port", 8765);
    static final File DATA = new File(System.getProperty("stubs.dir", "stubs/data"));
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (BindException e) {
            return; // already served, by a copy of this class in another test sandbox
        }
        server.createContext("/", ReplacementServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            if ("POST".equals(exchange.getRequestMethod()) && exchange.getRequestURI().getPath().equals("/api")) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                send(exchange, 200, HotspotApi.answer(body).getBytes(StandardCharsets.UTF_8));
                return;
            }
            File file = new File(new File(DATA, "www"), exchange.getRequestURI().getPath());
            if (!file.getCanonicalPath().startsWith(new File(DATA, "www").getCanonicalPath()) || !file.exists()) {
                send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
            } else if (file.isDirectory()) {
                String[] names = file.list();
                Arrays.sort(names);
                send(exchange, 200, String.join("\n", names).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, Files.readAllBytes(file.toPath()));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
