/*
 * Part of the stand-in for the device and platform library (not available): the video players.
 * ShadowLiveVideoPlayer, ShadowPlaybackVideoPlayer, ShadowPandaDeviceVideoPlayer and the two
 * closeAllVideo shadows keep here, per player, each "deviceID:channelID" channel's state.
 * A channel opens when the data's organisations[].devices[] hold it with a Status other than 0.
 * Open and stop results go back as the library sends them: EventInfo JSON to
 * DeviceManagerActivity.CCallJavaDeviceInfo, called by name on the last activity of
 * DeviceActivityManager (nobody is called when there is none).
 * Data used besides the devices: "video" {deviceID: {streams, support: DeviceVersionSuppor}} and
 * "recordings" [{deviceID, channelID, day, start, end}], where day is relative to today (0 today,
 * -1 yesterday) and start/end are "HH:mm:ss".
 */
package standin;

import android.graphics.Bitmap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class StandInVideo {
    public static final int OPENED = 0x64;
    public static final int OPEN_FAILED = 0x65;
    public static final int CLOSED = 0x66;
    public static final int CLOSE_FAILED = 0x67;

    /** One channel in one player. */
    public static final class Channel {
        public boolean registered, playing, paused, audio, fishEye, cruise, recording;
        public int quality = 1, speed, playMode, fishDisplayMode, panoramicMode, autoRotate, rotateVR;
        public float[] rotateMatrix;
        public String recordPath;
        /** Play position "yyyy-MM-dd HH:mm:ss" (playback), null when none. */
        public String position;
    }

    public static final Map<String, Channel> LIVE = new HashMap<>();
    public static final Map<String, Channel> PLAYBACK = new HashMap<>();
    public static final Map<String, Channel> PANDA = new HashMap<>();

    private StandInVideo() {
    }

    static Channel channel(Map<String, Channel> player, String deviceID, int channelID) {
        String key = deviceID + ":" + channelID;
        Channel channel = player.get(key);
        if (channel == null) {
            channel = new Channel();
            player.put(key, channel);
        }
        return channel;
    }

    /** The channel if it is playing, else null. */
    static Channel playing(Map<String, Channel> player, String deviceID, int channelID) {
        Channel channel = player.get(deviceID + ":" + channelID);
        return channel != null && channel.playing ? channel : null;
    }

    static boolean online(String deviceID, int channelID) {
        for (JsonElement organisation : StandInData.get().getAsJsonArray("organisations")) {
            for (JsonElement device : organisation.getAsJsonObject().getAsJsonArray("devices")) {
                JsonObject d = device.getAsJsonObject();
                if (!d.get("ID").getAsString().equals(deviceID)) {
                    continue;
                }
                for (JsonElement channel : d.getAsJsonArray("Channels")) {
                    JsonObject c = channel.getAsJsonObject();
                    if (c.get("ID").getAsInt() == channelID) {
                        return c.get("Status").getAsInt() != 0;
                    }
                }
            }
        }
        return false;
    }

    static int open(Map<String, Channel> player, String deviceID, int channelID) {
        boolean online = online(deviceID, channelID);
        Channel channel = channel(player, deviceID, channelID);
        channel.playing = online;
        channel.paused = false;
        report(deviceID, channelID, online ? OPENED : OPEN_FAILED, 2);
        return online ? 0 : -1;
    }

    static int stop(Map<String, Channel> player, String deviceID, int channelID) {
        Channel channel = playing(player, deviceID, channelID);
        if (channel != null) {
            stopRecord(channel);
            channel.playing = channel.paused = channel.audio = false;
        }
        report(deviceID, channelID, channel != null ? CLOSED : CLOSE_FAILED, 1);
        return channel != null ? 0 : -1;
    }

    static void closeAll(Map<String, Channel> player) {
        for (Channel channel : player.values()) {
            stopRecord(channel);
            channel.playing = channel.paused = channel.audio = false;
        }
    }

    private static void report(String deviceID, int channelID, int result, int command) {
        try {
            Class<?> manager = Class.forName("com.briviren.IPXPROV4.activity.ActivityManager.DeviceActivityManager");
            List<?> activities = (List<?>) manager.getMethod("getVideoWindowList")
                    .invoke(manager.getMethod("getInstance").invoke(null));
            Object activity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
            if (activity == null) {
                return;
            }
            JsonObject info = new JsonObject();
            info.addProperty("deviceID", deviceID);
            info.addProperty("channelID", channelID);
            info.addProperty("returnResult", result);
            info.addProperty("commandType", command);
            activity.getClass().getMethod("CCallJavaDeviceInfo", String.class).invoke(activity, info.toString());
        } catch (ClassNotFoundException e) {
            // no activity class in this build: nobody to call
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A frame of the channel as a JPEG at path. */
    static int capture(Channel channel, String path, String deviceID, int channelID) {
        if (channel == null) {
            return -1;
        }
        Bitmap frame = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xFF000000 | (deviceID + ":" + channelID).hashCode());
        try (OutputStream out = new FileOutputStream(path)) {
            return frame.compress(Bitmap.CompressFormat.JPEG, 80, out) ? 0 : -1;
        } catch (IOException e) {
            return -1;
        }
    }

    /** The clip file appears on start and is finished by stopRecord. */
    static int startRecord(Channel channel, String path, String deviceID, int channelID) {
        if (channel == null || !write(path, "clip " + deviceID + ":" + channelID + "\n", false)) {
            return -1;
        }
        channel.recording = true;
        channel.recordPath = path;
        return 0;
    }

    static int stopRecord(Channel channel) {
        if (channel == null || !channel.recording) {
            return -1;
        }
        channel.recording = false;
        return write(channel.recordPath, "end\n", true) ? 0 : -1;
    }

    private static boolean write(String path, String text, boolean append) {
        try (OutputStream out = new FileOutputStream(path, append)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    static int setQuality(Channel channel, String deviceID, int quality) {
        if (channel == null || quality < 1 || quality > streams(deviceID)) {
            return -1;
        }
        channel.quality = quality;
        return 0;
    }

    private static JsonObject video(String deviceID) {
        JsonObject video = StandInData.get().getAsJsonObject("video");
        return video.has(deviceID) ? video.getAsJsonObject(deviceID) : null;
    }

    static int streams(String deviceID) {
        JsonObject video = video(deviceID);
        return video == null ? 0 : video.get("streams").getAsInt();
    }

    static String support(String deviceID) {
        JsonObject video = video(deviceID);
        return video == null ? "{}" : video.getAsJsonObject("support").toString();
    }

    static boolean isTime(String time) {
        return time != null && time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}");
    }

    /** The channel's recordings as {"startTime","endTime"} "yyyy-MM-dd HH:mm:ss", in data order. */
    static JsonArray recordings(String deviceID, int channelID) {
        JsonArray segments = new JsonArray();
        for (JsonElement element : StandInData.get().getAsJsonArray("recordings")) {
            JsonObject recording = element.getAsJsonObject();
            if (recording.get("deviceID").getAsString().equals(deviceID)
                    && recording.get("channelID").getAsInt() == channelID) {
                String day = LocalDate.now().plusDays(recording.get("day").getAsInt()).toString();
                JsonObject segment = new JsonObject();
                segment.addProperty("startTime", day + " " + recording.get("start").getAsString());
                segment.addProperty("endTime", day + " " + recording.get("end").getAsString());
                segments.add(segment);
            }
        }
        return segments;
    }

    /** {"data":[days "yyyy-MM-dd"]} of the recordings from the day of start to the day of end. */
    static String recordDays(String deviceID, int channelID, String start, String end) {
        TreeSet<String> days = new TreeSet<>();
        for (JsonElement segment : recordings(deviceID, channelID)) {
            String day = segment.getAsJsonObject().get("startTime").getAsString().substring(0, 10);
            if (day.compareTo(start.substring(0, 10)) >= 0 && day.compareTo(end.substring(0, 10)) <= 0) {
                days.add(day);
            }
        }
        JsonArray data = new JsonArray();
        for (String day : days) {
            data.add(day);
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        return result.toString();
    }

    /** {"data":[segments]} of the recordings on the day of start ("yyyy-MM-dd..."). */
    static String daySegments(String deviceID, int channelID, String start) {
        JsonArray data = new JsonArray();
        for (JsonElement segment : recordings(deviceID, channelID)) {
            if (segment.getAsJsonObject().get("startTime").getAsString().startsWith(start.substring(0, 10))) {
                data.add(segment);
            }
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        return result.toString();
    }
}
