// Stand-in for the wallpaper services: the built-in list (wallpapers.php: sections of files) and the online
// lists (new.php, paged by the last published id; popular.php, paged by offset), in their JSON shapes. The
// wallpapers are those of data/wallpapers.tsv; each one's size and resolution are read from its image file in
// data/wallpapers/, which is served under /launcher/wallpapers/files/.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WallpaperService {
    /** new.php pages by the last id, so its page size is the server's; popular.php steps 60 (the code's offset step). */
    private static final int NEW_PAGE = 6, POPULAR_PAGE = 60;

    final File images;
    private final List<String[]> wallpapers = new ArrayList<>();

    WallpaperService(File list, File images) throws IOException {
        this.images = images;
        for (String line : Files.readAllLines(list.toPath(), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                wallpapers.add(line.split("\t"));
            }
        }
    }

    void answer(HttpExchange exchange, String name, Map<String, String> query, String self) throws IOException {
        String files = self + "/launcher/wallpapers/files/";
        if (name.equals("wallpapers.php")) {
            // [{name, files: [{thumb, wallpaper, width, height, size}]}], one section per group.
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (String[] w : wallpapers) {
                int[] size = resolution(w[6]);
                JsonObject file = new JsonObject();
                file.addProperty("thumb", files + w[6]);
                file.addProperty("wallpaper", files + w[6]);
                file.addProperty("width", size[0]);
                file.addProperty("height", size[1]);
                file.addProperty("size", new File(images, w[6]).length());
                groups.computeIfAbsent(w[1], k -> new JsonArray()).add(file);
            }
            JsonArray body = new JsonArray();
            for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
                JsonObject section = new JsonObject();
                section.addProperty("name", group.getKey());
                section.add("files", group.getValue());
                body.add(section);
            }
            WebServices.json(exchange, 200, body);
        } else if (name.equals("new.php") || name.equals("popular.php")) {
            // {last_published_id (new only), items: [{id, author, license, variations: {adapted, preview_small}}]}
            List<String[]> sorted = new ArrayList<>(wallpapers);
            List<String[]> page;
            JsonObject body = new JsonObject();
            if (name.equals("new.php")) {
                sorted.sort(Comparator.comparingLong((String[] w) -> Long.parseLong(w[0])).reversed());
                long last = Long.parseLong(query.getOrDefault("last_published_id", String.valueOf(Long.MAX_VALUE)));
                sorted.removeIf(w -> Long.parseLong(w[0]) >= last);
                page = sorted.subList(0, Math.min(NEW_PAGE, sorted.size()));
                body.addProperty("last_published_id", page.isEmpty() ? (last == Long.MAX_VALUE ? 0 : last) : Long.parseLong(page.get(page.size() - 1)[0]));
            } else {
                sorted.sort(Comparator.comparingLong((String[] w) -> Long.parseLong(w[3])).reversed());
                int offset = Math.min(sorted.size(), Integer.parseInt(query.getOrDefault("offset", "0")));
                page = sorted.subList(offset, Math.min(offset + POPULAR_PAGE, sorted.size()));
            }
            JsonArray items = new JsonArray();
            for (String[] w : page) {
                int[] size = resolution(w[6]);
                JsonObject variant = new JsonObject();
                variant.addProperty("size", new File(images, w[6]).length());
                variant.addProperty("url", files + w[6]);
                JsonObject resolution = new JsonObject();
                resolution.addProperty("width", size[0]);
                resolution.addProperty("height", size[1]);
                variant.add("resolution", resolution);
                JsonObject variations = new JsonObject();
                variations.add("adapted", variant);
                variations.add("preview_small", variant);
                JsonObject item = new JsonObject();
                item.addProperty("id", Long.parseLong(w[0]));
                item.addProperty("author", w[4]);
                item.addProperty("license", w[5]);
                item.add("variations", variations);
                items.add(item);
            }
            body.add("items", items);
            WebServices.json(exchange, 200, body);
        } else {
            WebServices.send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Width and height from the PNG header (IHDR follows the 8-byte signature and the chunk's length and type). */
    private int[] resolution(String file) throws IOException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(new File(images, file)))) {
            in.skipBytes(16);
            return new int[]{in.readInt(), in.readInt()};
        }
    }
}
