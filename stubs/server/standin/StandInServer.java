package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the outside servers the app talks to, for the tests and the start command: one small
 * HTTP server on 127.0.0.1 (a free port). It stands in for
 * <ul>
 * <li>the speed test's download file (the APK on dl.pddpic.com, or the policy's key_download_list):
 * {@code /speed/download?bytes=N&rate=R} serves N bytes (default 4 MiB), paced at R bytes a second
 * when R is given, as a link of that speed would deliver them;</li>
 * <li>the speed test's upload URL (https://speedtest.example/wifi/upload): {@code /speed/upload?rate=R}
 * reads and counts the posted bytes (paced at R when given) and answers with the count;</li>
 * <li>the IP/region lookup page (http://www.cip.cc): {@code /ip} answers the caller's address in the
 * lines the app parses, "IP : address" and "地址 : area  kind", from the kind of that address
 * (loopback, local network or public);</li>
 * <li>the speed test's ping host (www.baidu.com): 127.0.0.1, pinged with this machine's ping.</li>
 * </ul>
 * {@link #pointApp()} sets the system properties the app reads these from; unset, the app uses the
 * URLs and host it names. Later areas add their handlers with {@link #handle}; the maker's API
 * servers are in {@link #api} (ApiStandIn).
 */
public final class StandInServer implements AutoCloseable {
    public static final String DOWNLOAD_URL = "speed.download.url";
    public static final String UPLOAD_URL = "speed.upload.url";
    public static final String IP_URL = "speed.ip.url";
    public static final String PING_BIN = "speed.ping.bin";
    public static final String PING_HOST = "speed.ping.host";

    /** The served file of the start command and the tests: 4 MiB at 2 MiB a second (16 Mbps). */
    public static final long DOWNLOAD_BYTES = 4L << 20;
    public static final long DOWNLOAD_RATE = 2L << 20;
    /** The upload is read at 8 MiB a second (64 Mbps). */
    public static final long UPLOAD_RATE = 8L << 20;

    private final HttpServer http;
    private final ExecutorService executor;
    /** Bytes sent by /speed/download and read by /speed/upload since the start. */
    public final AtomicLong downloadedBytes = new AtomicLong();
    public final AtomicLong uploadedBytes = new AtomicLong();
    public final ApiStandIn api = new ApiStandIn();

    private StandInServer(HttpServer http, ExecutorService executor) {
        this.http = http;
        this.executor = executor;
    }

    /** Starts the server on 127.0.0.1 with a port the system chooses. */
    public static StandInServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        StandInServer server = new StandInServer(http, executor);
        server.handle("/speed/download", server::download);
        server.handle("/speed/upload", server::upload);
        server.handle("/ip", StandInServer::ipLookup);
        server.api.register(server);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address of a path on this server, e.g. url("/ip"). */
    public String url(String pathAndQuery) {
        return "http://127.0.0.1:" + port() + pathAndQuery;
    }

    public void handle(String path, HttpHandler handler) {
        http.createContext(path, handler);
    }

    /**
     * Points the app's settings at this server: the download file (DOWNLOAD_BYTES at DOWNLOAD_RATE), the
     * upload (read at UPLOAD_RATE), the IP lookup, and the ping to 127.0.0.1 with the device's ping,
     * or this machine's where the device's is missing.
     */
    public StandInServer pointApp() {
        System.setProperty(DOWNLOAD_URL, url("/speed/download?bytes=" + DOWNLOAD_BYTES + "&rate=" + DOWNLOAD_RATE));
        System.setProperty(UPLOAD_URL, url("/speed/upload?rate=" + UPLOAD_RATE));
        System.setProperty(IP_URL, url("/ip"));
        System.setProperty(PING_BIN, new File("/system/bin/ping").exists() ? "/system/bin/ping" : "ping");
        System.setProperty(PING_HOST, "127.0.0.1");
        api.pointApp(this);
        return this;
    }

    @Override
    public void close() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void download(HttpExchange exchange) throws IOException {
        long bytes = queryLong(exchange, "bytes", DOWNLOAD_BYTES);
        long rate = queryLong(exchange, "rate", 0);
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes);
        byte[] chunk = new byte[64 * 1024];
        long start = System.nanoTime();
        long sent = 0;
        try (OutputStream out = exchange.getResponseBody()) {
            while (sent < bytes) {
                int n = (int) Math.min(chunk.length, bytes - sent);
                // Each chunk leaves when a link of the given rate would have delivered it.
                if (rate > 0) {
                    sleepUntil(start + (sent + n) * 1_000_000_000L / rate);
                }
                out.write(chunk, 0, n);
                out.flush();
                sent += n;
                downloadedBytes.addAndGet(n);
            }
        } catch (IOException e) {
            // The client stopped reading: what was sent stays counted.
        }
    }

    private void upload(HttpExchange exchange) throws IOException {
        long rate = queryLong(exchange, "rate", 0);
        byte[] buffer = new byte[64 * 1024];
        int step = rate > 0 ? (int) Math.max(1, Math.min(buffer.length, rate / 50)) : buffer.length;
        long start = System.nanoTime();
        long received = 0;
        try (InputStream in = exchange.getRequestBody()) {
            int n;
            while ((n = in.read(buffer, 0, step)) > 0) {
                received += n;
                uploadedBytes.addAndGet(n);
                if (rate > 0) {
                    sleepUntil(start + received * 1_000_000_000L / rate);
                }
            }
        } catch (IOException e) {
            // The client stopped sending before its declared length: what arrived stays counted.
        }
        respond(exchange, "text/plain", String.valueOf(received));
    }

    private static void ipLookup(HttpExchange exchange) throws IOException {
        InetAddress address = exchange.getRemoteAddress().getAddress();
        String area;
        String kind;
        if (address.isLoopbackAddress()) {
            area = "本机";
            kind = "回环地址";
        } else if (address.isSiteLocalAddress() || address.isLinkLocalAddress()) {
            area = "局域网";
            kind = "内网地址";
        } else {
            area = "互联网";
            kind = "公网地址";
        }
        respond(exchange, "text/plain; charset=utf-8",
                "IP\t: " + address.getHostAddress() + "\n地址\t: " + area + "  " + kind + "\n");
    }

    private static void respond(HttpExchange exchange, String type, String body) {
        respond(exchange, 200, type, body.getBytes(StandardCharsets.UTF_8));
    }

    /** Answers with the code and the body, of the type when one is given; an empty body has no length. */
    static void respond(HttpExchange exchange, int code, String type, byte[] body) {
        try {
            if (type != null) {
                exchange.getResponseHeaders().set("Content-Type", type);
            }
            exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (IOException e) {
            // The client is gone.
        } finally {
            exchange.close();
        }
    }

    /** The raw value of the request's query parameter, or "" when it has none. */
    static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return "";
    }

    private static long queryLong(HttpExchange exchange, String name, long fallback) {
        String value = query(exchange, name);
        return value.isEmpty() ? fallback : Long.parseLong(value);
    }

    private static void sleepUntil(long nanoTime) {
        long wait = nanoTime - System.nanoTime();
        if (wait > 0) {
            try {
                Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
