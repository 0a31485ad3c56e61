/*
 * Hands each received broadcast on to one registered listener as the current network state from
 * NetUtils.getNetworkState.
 */
package com.briviren.IPXPROV4.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.briviren.IPXPROV4.utils.NetUtils;

/**
 * 网络变化广播：把当前网络类型（NetUtils.NETWORK_*）交给监听者.
 */
public class NetWorkChangReceiver extends BroadcastReceiver {

    public interface NetEvevt {
        void onMobileChange(int netMobile);
    }

    private NetEvevt netEvevt;

    public void setNetEvevtListener(NetEvevt netEvevt) {
        this.netEvevt = netEvevt;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before a listener is set are dropped, not queued.
        if (netEvevt != null) {
            netEvevt.onMobileChange(NetUtils.getNetworkState(context));
        }
    }
}
