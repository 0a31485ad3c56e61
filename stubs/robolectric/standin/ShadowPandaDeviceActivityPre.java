/*
 * Part of the stand-in for the device and platform library (not available): the temperature
 * screen presenter's native closeAllVideo, closing every channel of its player.
 */
package standin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.briviren.IPXPROV4.mvp.presenter.PandaDeviceActivityPre")
public class ShadowPandaDeviceActivityPre {

    @Implementation
    protected void closeAllVideo() {
        StandInVideo.closeAll(StandInVideo.PANDA);
    }
}
