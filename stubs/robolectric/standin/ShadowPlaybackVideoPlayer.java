/*
 * Part of the stand-in for the device and platform library (not available): the playback player,
 * on the state in StandInVideo.PLAYBACK and the data's recordings. The play position stays where
 * openVideo (the time set, else the start of today's first recording), setPlayTime, seek (which
 * also resumes) and playNextRecordVideo put it.
 */
package standin;

import android.view.Surface;

import com.briviren.IPXPROV4.bean.TimeStruct;
import com.briviren.IPXPROV4.nativeFuntion.PlaybackVideoPlayer;
import com.google.gson.JsonElement;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.time.LocalDate;

import static standin.StandInVideo.PLAYBACK;

@Implements(PlaybackVideoPlayer.class)
public class ShadowPlaybackVideoPlayer {

    @Resetter
    public static void reset() {
        PLAYBACK.clear();
    }

    @Implementation
    protected int registerDeviceInfo(Surface surface, String deviceID, int channelID, int orgID) {
        StandInVideo.channel(PLAYBACK, deviceID, channelID).registered = true;
        return 0;
    }

    @Implementation
    protected int openVideo(String deviceID, int channelID, boolean hardDecod) {
        StandInVideo.Channel channel = StandInVideo.channel(PLAYBACK, deviceID, channelID);
        if (channel.position == null) {
            String today = LocalDate.now().toString();
            for (JsonElement segment : StandInVideo.recordings(deviceID, channelID)) {
                String start = segment.getAsJsonObject().get("startTime").getAsString();
                if (start.startsWith(today) && (channel.position == null || start.compareTo(channel.position) < 0)) {
                    channel.position = start;
                }
            }
        }
        return StandInVideo.open(PLAYBACK, deviceID, channelID);
    }

    @Implementation
    protected int stopVideo(String deviceID, int channelID) {
        return StandInVideo.stop(PLAYBACK, deviceID, channelID);
    }

    @Implementation
    protected int pause(String deviceID, int channelID) {
        return pause(deviceID, channelID, true);
    }

    @Implementation
    protected int resume(String deviceID, int channelID) {
        return pause(deviceID, channelID, false);
    }

    private int pause(String deviceID, int channelID, boolean paused) {
        StandInVideo.Channel channel = StandInVideo.playing(PLAYBACK, deviceID, channelID);
        if (channel == null) {
            return -1;
        }
        channel.paused = paused;
        return 0;
    }

    @Implementation
    protected int openAudio(String deviceID, int channelID) {
        return audio(deviceID, channelID, true);
    }

    @Implementation
    protected int closeAudio(String deviceID, int channelID) {
        return audio(deviceID, channelID, false);
    }

    private int audio(String deviceID, int channelID, boolean on) {
        StandInVideo.Channel channel = StandInVideo.playing(PLAYBACK, deviceID, channelID);
        if (channel == null) {
            return -1;
        }
        channel.audio = on;
        return 0;
    }

    @Implementation
    protected String getRecordDateList(String deviceID, int channelID, String startTime, String endTime) {
        return StandInVideo.recordDays(deviceID, channelID, startTime, endTime);
    }

    @Implementation
    protected String getDayRecordList(String deviceID, int channelID, String startTime) {
        return StandInVideo.daySegments(deviceID, channelID, startTime);
    }

    @Implementation
    protected int set_pb_video_speed(String deviceID, int channelID, int speed) {
        StandInVideo.Channel channel = StandInVideo.playing(PLAYBACK, deviceID, channelID);
        if (channel == null) {
            return -1;
        }
        channel.speed = speed;
        return 0;
    }

    @Implementation
    protected TimeStruct getCurrentVideoTime(String deviceID, int channelID) {
        StandInVideo.Channel channel = StandInVideo.playing(PLAYBACK, deviceID, channelID);
        if (channel == null || channel.position == null) {
            return new TimeStruct(1970, 1, 1, 0, 0, 0);
        }
        String p = channel.position;
        return new TimeStruct(Integer.parseInt(p.substring(0, 4)), Integer.parseInt(p.substring(5, 7)),
                Integer.parseInt(p.substring(8, 10)), Integer.parseInt(p.substring(11, 13)),
                Integer.parseInt(p.substring(14, 16)), Integer.parseInt(p.substring(17, 19)));
    }

    @Implementation
    protected int seek(String deviceID, int channelID, String startTimeUTC, String endTimeUTC, String seekTimeUTC, boolean stopByPlayBackToStart) {
        StandInVideo.Channel channel = StandInVideo.playing(PLAYBACK, deviceID, channelID);
        if (channel == null || !StandInVideo.isTime(seekTimeUTC)) {
            return -1;
        }
        channel.position = seekTimeUTC;
        channel.paused = false;
        return 0;
    }

    @Implementation
    protected int setPlayTime(String deviceID, int channelID, String time) {
        if (!StandInVideo.isTime(time)) {
            return -1;
        }
        StandInVideo.channel(PLAYBACK, deviceID, channelID).position = time;
        return 0;
    }

    @Implementation
    protected void playNextRecordVideo(String deviceID, int channelID, String startT, String endT) {
        StandInVideo.Channel channel = StandInVideo.playing(PLAYBACK, deviceID, channelID);
        if (channel != null && StandInVideo.isTime(startT)) {
            channel.position = startT;
        }
    }

    @Implementation
    protected int setVideoQuality(String deviceID, int channelID, int videoQuality) {
        return StandInVideo.setQuality(StandInVideo.playing(PLAYBACK, deviceID, channelID), deviceID, videoQuality);
    }

    @Implementation
    protected int getVideoQuality(String deviceID, int channelID) {
        return StandInVideo.channel(PLAYBACK, deviceID, channelID).quality;
    }

    @Implementation
    protected int getStreamNumber(String deviceID, int channelID) {
        return StandInVideo.streams(deviceID);
    }

    @Implementation
    protected int capture(String filePath, String deviceID, int channelID) {
        return StandInVideo.capture(StandInVideo.playing(PLAYBACK, deviceID, channelID), filePath, deviceID, channelID);
    }

    @Implementation
    protected int startRecord(String filePath, String deviceID, int channelID) {
        return StandInVideo.startRecord(StandInVideo.playing(PLAYBACK, deviceID, channelID), filePath, deviceID, channelID);
    }

    @Implementation
    protected int stopRecord(String deviceID, int channelID) {
        return StandInVideo.stopRecord(PLAYBACK.get(deviceID + ":" + channelID));
    }

    @Implementation
    protected void openFishEye(String deviceID, int channelID, boolean openFishEye) {
        StandInVideo.channel(PLAYBACK, deviceID, channelID).fishEye = openFishEye;
    }

    @Implementation
    protected void setFishDisplayMode(String deviceID, int channelID, int type) {
        StandInVideo.channel(PLAYBACK, deviceID, channelID).fishDisplayMode = type;
    }

    @Implementation
    protected void SetCruise(String deviceID, int channelID, boolean cruise) {
        StandInVideo.channel(PLAYBACK, deviceID, channelID).cruise = cruise;
    }

    @Implementation
    protected int setPanoramicMode(String deviceID, int channelID, int type) {
        StandInVideo.channel(PLAYBACK, deviceID, channelID).panoramicMode = type;
        return 0;
    }

    @Implementation
    protected int set_auto_rotate(String deviceID, int channelID, int autoRotate) {
        StandInVideo.channel(PLAYBACK, deviceID, channelID).autoRotate = autoRotate;
        return 0;
    }

    @Implementation
    protected String getDeviceIsSuppert(String deviceID) {
        return StandInVideo.support(deviceID);
    }
}
