/*
 * Exposes three native methods that take a Surface or a device id and channel; callers create
 * instances with the implicit public constructor.
 */
package com.briviren.IPXPROV4.nativeFuntion;

import android.view.Surface;

public class PandaDeviceVideoPlayer {
    public  native int registerDeviceInfo(Surface p_Surface, String p_strDeviceId, int p_nChannellId,int orgID);
    public native int openVideo(final String strDeviceID, int nChannelId, boolean hardDecod);
    public native void stopVideo(final String strDeviceID, int nChannelId);
}
