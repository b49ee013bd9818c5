// Stand-in for the game's server, the two country lookups and the house-ad server.
// It answers on loopback (127.0.0.1) only, with fixed lines it is given; it is not a rebuild of them.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.Executors;

/**
 * Routes each request by path and replies with fixed data. Values from
 * stubs/server/standin.properties are merged with the given map, and given keys win. The "init",
 * "country" and "ad" keys fill the matching replies and are empty when unset. The report paths get
 * an empty 200, and /ads/banners/ serves a plain file from stubs/server. Every path and raw query
 * is logged for requests(). Port 0 picks a free port, which base() reports.
 */
public class StandInServer {
    private final HttpServer http;
    private final Map<String, String> given;
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());

    private StandInServer(HttpServer http, Map<String, String> given) {
        this.http = http;
        this.given = given;
    }

    public static StandInServer start(int port, Map<String, String> given) throws IOException {
        Map<String, String> all = new HashMap<>(fileValues());
        if (given != null) all.putAll(given);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        StandInServer s = new StandInServer(http, all);
        http.createContext("/", s::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return s;
    }

    private static Map<String, String> fileValues() throws IOException {
        Map<String, String> m = new HashMap<>();
        Path f = Paths.get("stubs/server/standin.properties");
        if (Files.isRegularFile(f)) {
            Properties p = new Properties();
            try (Reader r = Files.newBufferedReader(f, StandardCharsets.UTF_8)) { p.load(r); }
            for (String k : p.stringPropertyNames()) m.put(k, p.getProperty(k));
        }
        return m;
    }

    public String base() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public List<String> requests() {
        synchronized (log) { return new ArrayList<>(log); }
    }

    public void stop() { http.stop(0); }

    private String get(String key) { return given.getOrDefault(key, ""); }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            ex.getRequestBody().readAllBytes(); // POST body ignored
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            String line = query == null ? path : path + "?" + query;
            log.add(line);
            switch (path) {
                case "/Game/DotBox/getdata.aspx":
                case "/Android/CrashLog/getdata.aspx":
                case "/Ads/Main/SetAction.aspx":
                    System.out.println(path + "?" + (query == null ? "" : query));
                    send(ex, 200, "text/plain", new byte[0]);
                    return;
                case "/Game/Report/InitVariable.aspx":
                    sendText(ex, "text/plain", get("init"));
                    return;
                case "/":
                    sendText(ex, "application/json", "{\"countryCode\":\"" + get("country") + "\"}");
                    return;
                case "/geoip":
                    sendText(ex, "application/json", "{\"country_code\":\"" + get("country") + "\"}");
                    return;
                case "/Ads/Main/GetAdv.aspx":
                    sendText(ex, "text/plain", get("ad"));
                    return;
                default:
            }
            String pre = "/ads/banners/";
            if (path.startsWith(pre)) {
                String name = path.substring(pre.length());
                Path f = Paths.get("stubs/server", name);
                if (!name.isEmpty() && !name.contains("/") && !name.contains("..") && Files.isRegularFile(f)) {
                    send(ex, 200, "image/png", Files.readAllBytes(f));
                    return;
                }
            }
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void sendText(HttpExchange ex, String type, String body) throws IOException {
        send(ex, 200, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    public static void main(String[] args) throws Exception {
        int port = 0;
        Map<String, String> given = new HashMap<>();
        for (String a : args) {
            int eq = a.indexOf('=');
            if (eq > 0) given.put(a.substring(0, eq), a.substring(eq + 1));
            else port = Integer.parseInt(a);
        }
        StandInServer s = start(port, given);
        System.out.println("listening " + s.base());
        Thread.currentThread().join(); // run until killed
    }
}
