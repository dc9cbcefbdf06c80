// Stand-in for the search-suggestion service (complete/search?client=chrome&q=) and the dictionary service
// (api/v2/entries/en/<word>), in their JSON shapes. Suggestions complete the typed prefix from the phrase list
// data/words.txt, most asked first; dictionary entries are looked up by word in data/dictionary.txt, and an
// unknown word gets the dictionary service's not-found answer (404).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class WordService {
    private static final int MAX_SUGGESTIONS = 10;

    private final List<String> phrases = new ArrayList<>();
    /** Each word's lines: "word\tphonetic" first, then its senses and origin. */
    private final Map<String, List<String[]>> entries = new LinkedHashMap<>();

    WordService(File words, File dictionary) throws IOException {
        for (String line : Files.readAllLines(words.toPath(), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                phrases.add(line);
            }
        }
        List<String[]> entry = null;
        for (String line : Files.readAllLines(dictionary.toPath(), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                entry = null;
            } else if (entry == null) {
                entry = new ArrayList<>();
                entries.put(line.split("\t")[0].toLowerCase(Locale.ROOT), entry);
                entry.add(line.split("\t"));
            } else {
                entry.add(line.split("\t"));
            }
        }
    }

    void answer(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
        if (path.equals("/complete/search")) {
            // [query, [suggestions], [descriptions], [], {types and relevance}]
            String q = query.getOrDefault("q", "");
            String prefix = q.toLowerCase(Locale.ROOT).trim();
            JsonArray found = new JsonArray(), descriptions = new JsonArray(), types = new JsonArray(), relevance = new JsonArray();
            for (int i = 0; i < phrases.size() && found.size() < MAX_SUGGESTIONS; i++) {
                // Only phrases that start with the lowercased, trimmed query are matched, taken in
                // file order, so a phrase stored with capitals never matches and an empty query
                // gets no suggestions; the public suggestion service ranks its own matches
                // instead.
                if (!prefix.isEmpty() && phrases.get(i).startsWith(prefix)) {
                    found.add(phrases.get(i));
                    descriptions.add("");
                    types.add("QUERY");
                    // Relevance comes only from list position; for example, the phrase at index 3
                    // gets 1250 - 3 = 1247, so earlier lines always rank higher.
                    relevance.add(1250 - i);
                }
            }
            JsonObject details = new JsonObject();
            details.add("google:suggesttype", types);
            details.add("google:suggestrelevance", relevance);
            JsonArray body = new JsonArray();
            body.add(q);
            body.add(found);
            body.add(descriptions);
            body.add(new JsonArray());
            body.add(details);
            WebServices.json(exchange, 200, body);
        } else if (path.startsWith("/api/v2/entries/en/")) {
            String word = path.substring("/api/v2/entries/en/".length()).trim().toLowerCase(Locale.ROOT);
            List<String[]> entry = entries.get(word);
            if (entry == null) {
                JsonObject notFound = new JsonObject();
                notFound.addProperty("title", "No Definitions Found");
                notFound.addProperty("message", "Sorry pal, we couldn't find definitions for the word you were looking for.");
                notFound.addProperty("resolution", "You can try the search again at later time or head to the web instead.");
                WebServices.json(exchange, 404, notFound);
                return;
            }
            JsonArray body = new JsonArray();
            body.add(entry(entry));
            WebServices.json(exchange, 200, body);
        } else {
            WebServices.send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** {word, phonetic, phonetics, meanings (senses grouped by part of speech, in order), origin}. */
    private static JsonObject entry(List<String[]> lines) {
        JsonObject o = new JsonObject();
        String[] head = lines.get(0);
        o.addProperty("word", head[0]);
        JsonArray phonetics = new JsonArray();
        if (head.length > 1) {
            o.addProperty("phonetic", head[1]);
            JsonObject phonetic = new JsonObject();
            phonetic.addProperty("text", head[1]);
            // No recordings here.
            phonetic.addProperty("audio", "");
            phonetics.add(phonetic);
        }
        o.add("phonetics", phonetics);
        Map<String, JsonArray> meanings = new LinkedHashMap<>();
        for (String[] line : lines.subList(1, lines.size())) {
            if (line[0].equals("origin")) {
                o.addProperty("origin", line[1]);
                continue;
            }
            JsonObject definition = new JsonObject();
            definition.addProperty("definition", line[1]);
            if (line.length > 2) {
                definition.addProperty("example", line[2]);
            }
            // Synonyms and antonyms are always empty here, while the public dictionary service can
            // fill them.
            definition.add("synonyms", new JsonArray());
            definition.add("antonyms", new JsonArray());
            meanings.computeIfAbsent(line[0], k -> new JsonArray()).add(definition);
        }
        JsonArray meaningArray = new JsonArray();
        for (Map.Entry<String, JsonArray> meaning : meanings.entrySet()) {
            JsonObject m = new JsonObject();
            m.addProperty("partOfSpeech", meaning.getKey());
            m.add("definitions", meaning.getValue());
            meaningArray.add(m);
        }
        o.add("meanings", meaningArray);
        return o;
    }
}
