// Stand-in for Firebase Crashlytics' report JSON reader (not available here), under the name the
// project calls it. Reports are not typed here: a record, entry or frame is read as the map of its
// fields (objects as maps, arrays as lists, numbers as their text), in the order they come.
package app.reports;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.json.JsonParser;
import app.ui.callbacks.CallableTask;

public final class JsonParsers {
    /**
     * The report encoder, which the project reads before each parse. Reports are not written here,
     * so none is set.
     */
    public static CallableTask task;

    private JsonParsers() {
    }

    public static Object parseRecord(JsonReader reader) throws IOException {
        return readObject(reader);
    }

    public static Object parseEntry(JsonReader reader) throws IOException {
        return readObject(reader);
    }

    public static Object parseFrame(JsonReader reader) throws IOException {
        return readObject(reader);
    }

    /**
     * Reads a JSON array, each element through the parser.
     */
    public static List parseArray(JsonReader reader, JsonParser parser) throws IOException {
        ArrayList list = new ArrayList();
        reader.beginArray();
        while (reader.hasNext()) {
            list.add(parser.parse(reader));
        }
        reader.endArray();
        return list;
    }

    private static Map readObject(JsonReader reader) throws IOException {
        LinkedHashMap fields = new LinkedHashMap();
        reader.beginObject();
        while (reader.hasNext()) {
            fields.put(reader.nextName(), readValue(reader));
        }
        reader.endObject();
        return fields;
    }

    private static Object readValue(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                return readObject(reader);
            case BEGIN_ARRAY:
                ArrayList list = new ArrayList();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(readValue(reader));
                }
                reader.endArray();
                return list;
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            default:
                return reader.nextString();
        }
    }
}
