// Stand-in for the web services the code calls (the weather service, search suggestions, the dictionary,
// the wallpaper lists and images, the icon-pack images), which this machine cannot reach. One HTTP server on
// 127.0.0.1 answers the paths and query shapes the code builds, from the data files in stubs/server/data/.
// The code reaches it when app.settings.ServiceHosts points the hosts in HOSTS at the address start() returns.
package server;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class WebServices {
    /** The hosts the code names, all served here. */
    public static final String[] HOSTS = {"api.accuweather.com", "google.com", "api.dictionaryapi.dev",
            "api.wallpapers.example", "api.app-backend.example", "api.iconhost.example"};

    private static String base;

    private WebServices() {
    }

    /**
     * Starts the server once (later calls return the same address) and returns its base address,
     * e.g. "http://127.0.0.1:40123". The data folder is the system property "webservices.data", by
     * default stubs/server/data under the working directory (the project root).
     */
    public static synchronized String start() throws IOException {
        if (base == null) {
            File data = new File(System.getProperty("webservices.data", "stubs/server/data"));
            WeatherService weather = new WeatherService(new File(data, "cities.tsv"));
            WordService words = new WordService(new File(data, "words.txt"), new File(data, "dictionary.txt"));
            WallpaperService wallpapers = new WallpaperService(new File(data, "wallpapers.tsv"), new File(data, "wallpapers"));
            File icons = new File(data, "iconPacks");
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                try {
                    String path = exchange.getRequestURI().getPath();
                    Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
                    String self = "http://" + exchange.getRequestHeaders().getFirst("Host");
                    if (path.startsWith("/launcher/iconPacks/")) {
                        file(exchange, icons, path.substring("/launcher/iconPacks/".length()));
                    } else if (path.startsWith("/launcher/wallpapers/files/")) {
                        file(exchange, wallpapers.images, path.substring("/launcher/wallpapers/files/".length()));
                    } else if (path.startsWith("/launcher/wallpapers/")) {
                        wallpapers.answer(exchange, path.substring("/launcher/wallpapers/".length()), query, self);
                    } else if (path.startsWith("/complete/") || path.startsWith("/api/v2/entries/")) {
                        words.answer(exchange, path, query);
                    } else if (path.startsWith("/locations/") || path.startsWith("/currentconditions/") || path.startsWith("/forecasts/")) {
                        weather.answer(exchange, path, query);
                    } else {
                        send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                    }
                } catch (Exception e) {
                    send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
            });
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "web-services");
                thread.setDaemon(true);
                return thread;
            }));
            // Started from a daemon thread, so that the server's own thread is a daemon too and the
            // program using it ends when it is done.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            base = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        return base;
    }

    /** The query's parameters, decoded. */
    static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                map.put(URLDecoder.decode(name, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    /** A file under dir, refusing names that leave it; 404 when there is none. */
    static void file(HttpExchange exchange, File dir, String name) throws IOException {
        File file = new File(dir, name);
        if (name.contains("..") || !file.isFile()) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, name.endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(file.toPath()));
        }
    }

    static void json(HttpExchange exchange, int code, JsonElement body) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
