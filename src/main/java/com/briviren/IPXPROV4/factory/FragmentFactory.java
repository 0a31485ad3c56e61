/*
 * Builds or reuses one fragment per tab position and keeps them in a static map keyed by position.
 * Each call pushes the matching device list into the fragment, whether it is new or cached.
 * Callers therefore get a fragment that holds the list they just passed in. The live list goes
 * only to position 0 and the playback list only to position 1.
 */
package com.briviren.IPXPROV4.factory;

import android.support.v4.app.Fragment;

import com.briviren.IPXPROV4.bean.DeviceInfo;
import com.briviren.IPXPROV4.fragment.LiveFragment;
import com.briviren.IPXPROV4.fragment.PlaybackFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentFactory {
    public static final int FRAGMENT_LIVE = 0;
    public static final int FRAGMENT_PLAYBACK = 1;

    /**
     * Shared across all callers for the life of the process, so a position is built once and then
     * reused.
     */
    public static Map<Integer, Fragment> mCacheFramgents = new HashMap<Integer, Fragment>();
    public static Fragment createFragment(int position, List<DeviceInfo> liveDeviceInfoLst, List<DeviceInfo> playbackDeviceInfoLst) {
        Fragment fragment = null;

        if(mCacheFramgents.containsKey(position)) {
            fragment = mCacheFramgents.get(position);
            if(FRAGMENT_LIVE == position) {
                 ((LiveFragment)fragment).setDeviceInfo(liveDeviceInfoLst);
            } else if(FRAGMENT_PLAYBACK == position) {
                ((PlaybackFragment)fragment).setDeviceInfoList(playbackDeviceInfoLst);
            }

          return fragment;
        }

        switch (position) {
            case FRAGMENT_LIVE:
                fragment = new LiveFragment();
                ((LiveFragment)fragment).setDeviceInfo(liveDeviceInfoLst);
                break;
            case FRAGMENT_PLAYBACK:
                fragment = new PlaybackFragment();
                ((PlaybackFragment)fragment).setDeviceInfoList(playbackDeviceInfoLst);
                break;
            // Any other position leaves fragment null. That null is still cached, so later calls
            // with the same position return null from the cache branch without updating any list.
            default:
                break;
        }

        mCacheFramgents.put(position, fragment);
        return fragment;
    }
}
