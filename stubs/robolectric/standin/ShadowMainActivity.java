/*
 * Part of the stand-in for the device and platform library (not available): MainActivity's native
 * closeAllVideo, closing every live and playback channel.
 */
package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(className = "com.briviren.IPXPROV4.activity.MainActivity")
public class ShadowMainActivity extends ShadowActivity {

    @Implementation
    protected void closeAllVideo() {
        StandInVideo.closeAll(StandInVideo.LIVE);
        StandInVideo.closeAll(StandInVideo.PLAYBACK);
    }
}
