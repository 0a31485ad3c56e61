/*
 * Part of the stand-in for the device and platform library (not available): loads the stand-in's
 * data, one JSON file (stubs/data/inview.json, or the path in the system property
 * "inview.data"). Files the library would download lie in the folder "files" beside it.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public final class StandInData {
    private static JsonObject data;

    private StandInData() {
    }

    public static File file() {
        return new File(System.getProperty("inview.data", "stubs/data/inview.json"));
    }

    /** The folder of files the library serves for downloads. */
    public static File filesDir() {
        return new File(file().getAbsoluteFile().getParentFile(), "files");
    }

    /** The loaded data; the shadows change it as the library would, until reset. */
    public static synchronized JsonObject get() {
        if (data == null) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file()), StandardCharsets.UTF_8)) {
                data = new JsonParser().parse(reader).getAsJsonObject();
            } catch (Exception e) {
                throw new IllegalStateException("stand-in data not readable: " + file(), e);
            }
        }
        return data;
    }

    /** Drops what the shadows changed; the next get() reads the file again. */
    public static synchronized void reset() {
        data = null;
    }
}
