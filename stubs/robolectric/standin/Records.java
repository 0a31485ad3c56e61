/*
 * Part of the stand-in for the device and platform library (not available): what its shadows
 * share. Records are the JSON objects of StandInData; replies take the library's "payload~code"
 * form; downloads copy the file of the same name from StandInData.filesDir().
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Records {
    private Records() {
    }

    static JsonArray array(String key) {
        JsonObject data = StandInData.get();
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    static JsonArray where(String key, Predicate<JsonObject> test) {
        JsonArray found = new JsonArray();
        for (JsonElement e : array(key)) {
            if (test.test(e.getAsJsonObject())) {
                found.add(e);
            }
        }
        return found;
    }

    static JsonObject find(String key, String idKey, int id) {
        JsonArray found = where(key, r -> number(r, idKey) == id);
        return found.size() > 0 ? found.get(0).getAsJsonObject() : null;
    }

    /** Removes the records whose idKey is in ids; returns the removed ids. */
    static JsonArray remove(String key, String idKey, List<Integer> ids) {
        JsonArray removed = new JsonArray();
        JsonArray records = array(key);
        for (int i = records.size() - 1; i >= 0; i--) {
            int id = number(records.get(i).getAsJsonObject(), idKey);
            if (ids.contains(id)) {
                records.remove(i);
                removed.add(id);
            }
        }
        return removed;
    }

    static int nextId(String key, String idKey) {
        int max = 0;
        for (JsonElement e : array(key)) {
            max = Math.max(max, number(e.getAsJsonObject(), idKey));
        }
        return max + 1;
    }

    /** Every whole number in the text: "[3,4]", "3,4" and "3" all name records. */
    static List<Integer> ids(String text) {
        List<Integer> ids = new ArrayList<>();
        Matcher m = Pattern.compile("-?\\d+").matcher(text == null ? "" : text);
        while (m.find()) {
            ids.add(Integer.parseInt(m.group()));
        }
        return ids;
    }

    static JsonObject parse(String json) {
        return new JsonParser().parse(json).getAsJsonObject();
    }

    static String text(JsonObject record, String key) {
        JsonElement value = record.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** The whole number under the key; 0 when there is none. */
    static int number(JsonObject record, String key) {
        try {
            return (int) Double.parseDouble(text(record, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Times are "yyyy-MM-dd HH:mm:ss"; an empty bound is open, a bare day as end takes that day. */
    static boolean inTime(String time, String start, String end) {
        return (start == null || time.compareTo(start) >= 0)
                && (end == null || end.isEmpty() || time.compareTo(end) <= 0 || time.startsWith(end));
    }

    /** Records matching every non-empty key of the query that they carry; startTime/endTime bound "Time". */
    static JsonArray query(String key, String json) {
        JsonObject q = parse(json);
        return where(key, r -> {
            for (String k : q.keySet()) {
                if (r.has(k) && !text(q, k).isEmpty() && !text(r, k).equals(text(q, k))) {
                    return false;
                }
            }
            return inTime(text(r, "Time"), text(q, "startTime"), text(q, "endTime"));
        });
    }

    static JsonArray newestFirst(JsonArray records, String timeKey, int limit) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : records) {
            list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparing((JsonObject r) -> text(r, timeKey)).reversed());
        JsonArray out = new JsonArray();
        for (int i = 0; i < list.size() && i < limit; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    /** One page (from 1) of the records, with the total: {"Total":n, name:[…]}. */
    static JsonObject page(JsonArray records, int page, int size, String name) {
        JsonArray part = new JsonArray();
        for (int i = Math.max(page - 1, 0) * size; i < records.size() && part.size() < size; i++) {
            part.add(records.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("Total", records.size());
        result.add(name, part);
        return result;
    }

    static String reply(Object payload, int code) {
        return (payload == null ? "" : payload.toString()) + "~" + code;
    }

    /** Copies the served file named like the remote path's last segment to local: 0, or -1. */
    static int download(String remote, String local) {
        String[] parts = remote == null ? new String[0] : remote.split("/");
        File source = new File(StandInData.filesDir(), parts.length > 0 ? parts[parts.length - 1] : "");
        if (parts.length == 0 || !source.isFile() || local == null) {
            return -1;
        }
        try {
            File target = new File(local);
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    /** Temperature statistics of the records: how many are normal, over and low, max and average. */
    static JsonObject temperatureStatistics(JsonArray records) {
        int[] counts = new int[4];
        double max = 0, sum = 0;
        for (JsonElement e : records) {
            double t = e.getAsJsonObject().get("Temperature").getAsDouble();
            counts[temperatureType(e.getAsJsonObject())]++;
            max = Math.max(max, t);
            sum += t;
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("Total", records.size());
        stats.addProperty("Normal", counts[1]);
        stats.addProperty("Over", counts[2]);
        stats.addProperty("Low", counts[3]);
        stats.addProperty("MaxTemperature", max);
        stats.addProperty("AverageTemperature", records.size() == 0 ? 0 : Math.round(sum / records.size() * 10) / 10.0);
        return stats;
    }

    /** 1 normal, 2 over, 3 low: as the filter's range places the temperature. */
    static int temperatureType(JsonObject record) {
        JsonObject filter = StandInData.get().getAsJsonObject("temperatureFilter");
        double t = record.get("Temperature").getAsDouble();
        return t > filter.get("HighTemperature").getAsDouble() ? 2
                : t < filter.get("LowTemperature").getAsDouble() ? 3 : 1;
    }
}
