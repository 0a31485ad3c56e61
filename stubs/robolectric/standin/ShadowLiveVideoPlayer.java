/*
 * Part of the stand-in for the device and platform library (not available): the live player's
 * natives behind LiveVideoPlayer's wrappers, on the state in StandInVideo.LIVE.
 */
package standin;

import android.view.Surface;

import com.briviren.IPXPROV4.nativeFuntion.LiveVideoPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import static standin.StandInVideo.LIVE;

@Implements(LiveVideoPlayer.class)
public class ShadowLiveVideoPlayer {

    @Resetter
    public static void reset() {
        LIVE.clear();
    }

    @Implementation
    protected int registerDeviceInfo(Surface surface, String deviceID, int channelID, int orgID) {
        StandInVideo.channel(LIVE, deviceID, channelID).registered = true;
        return 0;
    }

    @Implementation
    protected int openVideo(String deviceID, int channelID, boolean hardDecod) {
        return StandInVideo.open(LIVE, deviceID, channelID);
    }

    @Implementation
    protected void stopVideo(String deviceID, int channelID) {
        StandInVideo.stop(LIVE, deviceID, channelID);
    }

    @Implementation
    protected int startRecord(String filepath, String deviceID, int channelID) {
        return StandInVideo.startRecord(StandInVideo.playing(LIVE, deviceID, channelID), filepath, deviceID, channelID);
    }

    @Implementation
    protected void stopRecord(String deviceID, int channelID) {
        StandInVideo.stopRecord(LIVE.get(deviceID + ":" + channelID));
    }

    @Implementation
    protected int setQuality(String deviceID, int channelID, int quality) {
        return StandInVideo.setQuality(StandInVideo.playing(LIVE, deviceID, channelID), deviceID, quality);
    }

    @Implementation
    protected int getVideoQuality(String deviceID, int channelID) {
        return StandInVideo.channel(LIVE, deviceID, channelID).quality;
    }

    @Implementation
    protected int getStreamNumber(String deviceID, int channelID) {
        return StandInVideo.streams(deviceID);
    }

    @Implementation
    protected int startAudio(String deviceID, int channelID) {
        return audio(deviceID, channelID, true);
    }

    @Implementation
    protected int stopAudio(String deviceID, int channelID) {
        return audio(deviceID, channelID, false);
    }

    private int audio(String deviceID, int channelID, boolean on) {
        StandInVideo.Channel channel = StandInVideo.playing(LIVE, deviceID, channelID);
        if (channel == null) {
            return -1;
        }
        channel.audio = on;
        return 0;
    }

    @Implementation
    protected int capture(String fileName, String deviceID, int channelID) {
        return StandInVideo.capture(StandInVideo.playing(LIVE, deviceID, channelID), fileName, deviceID, channelID);
    }

    @Implementation
    protected int setPlayMode(String deviceID, int channelID, int mode) {
        StandInVideo.channel(LIVE, deviceID, channelID).playMode = mode;
        return 0;
    }

    @Implementation
    protected int openFishEye(String deviceID, int channelID, boolean openFishEye) {
        StandInVideo.channel(LIVE, deviceID, channelID).fishEye = openFishEye;
        return 0;
    }

    @Implementation
    protected void SetFishDisplayMode(String deviceID, int channelID, int fishMode) {
        StandInVideo.channel(LIVE, deviceID, channelID).fishDisplayMode = fishMode;
    }

    @Implementation
    protected void SetCruise(String deviceID, int channelID, boolean cruise) {
        StandInVideo.channel(LIVE, deviceID, channelID).cruise = cruise;
    }

    @Implementation
    protected int setPanoramicMode(String deviceID, int channelID, int mode) {
        StandInVideo.channel(LIVE, deviceID, channelID).panoramicMode = mode;
        return 0;
    }

    @Implementation
    protected int set_auto_rotate(String deviceID, int channelID, int autoRotate) {
        StandInVideo.channel(LIVE, deviceID, channelID).autoRotate = autoRotate;
        return 0;
    }

    @Implementation
    protected void handleRoateVR(String deviceID, int channelID, int rotateY) {
        StandInVideo.channel(LIVE, deviceID, channelID).rotateVR = rotateY;
    }

    @Implementation
    protected void handleRoateMatrix(String deviceID, int channelID, float[] matrix) {
        StandInVideo.channel(LIVE, deviceID, channelID).rotateMatrix = matrix.clone();
    }

    @Implementation
    protected String getDeviceIsSuppert(String deviceID) {
        return StandInVideo.support(deviceID);
    }
}
