// Stand-in for the ObjectParser of Firebase Crashlytics' report JSON reader (not available here),
// under the name the project calls it: reads one value of a report.
package app.json;

import android.util.JsonReader;

import java.io.IOException;

public interface JsonParser {
    Object parse(JsonReader reader) throws IOException;
}
