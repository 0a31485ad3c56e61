/*
 * Part of the stand-in for the device and platform library (not available): Robolectric calls a
 * ShadowProvider's reset after every test, as its annotation processor would generate for the
 * shadows' @Resetter methods. Registered in src/test/resources/META-INF/services; the shadows
 * themselves are listed in robolectric.properties.
 */
package standin;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public class StandInShadowProvider implements ShadowProvider {

    @Override
    public void reset(ClassTracker classTracker) {
        ShadowInview4_SDK.reset();
        ShadowLiveVideoPlayer.reset();
        ShadowPlaybackVideoPlayer.reset();
        ShadowPandaDeviceVideoPlayer.reset();
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}
