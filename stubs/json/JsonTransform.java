// Stand-in for the crash report JSON transform of the bundled crash SDK, as the decompiled code names it
// (json; not served): the parser type, and readValue, which reads one JSON string value.
package json;

import android.util.JsonReader;

import java.io.IOException;

public final class JsonTransform {
    public interface ObjectParser {
        Object parse(JsonReader reader);
    }

    public static Object readValue(JsonReader reader) {
        try {
            return reader.nextString();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
