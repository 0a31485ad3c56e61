/*
 * Part of the stand-in for the device and platform library (not available): the temperature
 * device screen's player, on the state in StandInVideo.PANDA.
 */
package standin;

import android.view.Surface;

import com.briviren.IPXPROV4.nativeFuntion.PandaDeviceVideoPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import static standin.StandInVideo.PANDA;

@Implements(PandaDeviceVideoPlayer.class)
public class ShadowPandaDeviceVideoPlayer {

    @Resetter
    public static void reset() {
        PANDA.clear();
    }

    @Implementation
    protected int registerDeviceInfo(Surface surface, String deviceID, int channelID, int orgID) {
        StandInVideo.channel(PANDA, deviceID, channelID).registered = true;
        return 0;
    }

    @Implementation
    protected int openVideo(String deviceID, int channelID, boolean hardDecod) {
        return StandInVideo.open(PANDA, deviceID, channelID);
    }

    @Implementation
    protected void stopVideo(String deviceID, int channelID) {
        StandInVideo.stop(PANDA, deviceID, channelID);
    }
}
