/*
 * Lazily creates the temperature-record fragment or the over-temperature-capture fragment for a
 * tab position. It caches the result in a static map, so each position returns the same instance
 * on later calls.
 */
package com.briviren.IPXPROV4.factory;

import android.support.v4.app.Fragment;

import com.briviren.IPXPROV4.fragment.OverTemCaptureFragment;
import com.briviren.IPXPROV4.fragment.TemRecordFragment;

import java.util.HashMap;
import java.util.Map;

public class PandaDeviceFragmentFactory {
    public static final int TEMPERATURE_RECORD = 0;
    public static final int OVER_TEMPERATURE_CAPTURE = 1;

    public static Map<Integer, Fragment> mCacheFramgents = new HashMap<Integer, Fragment>();
    public static Fragment createFragment(int position) {
        Fragment fragment = null;

        // A cache hit returns the stored instance as it is, with no reconfiguration.
        if(mCacheFramgents.containsKey(position)) {
            fragment = mCacheFramgents.get(position);
            return fragment;
        }

        switch (position) {
            case TEMPERATURE_RECORD:
                fragment = new TemRecordFragment();
                break;
            case OVER_TEMPERATURE_CAPTURE:
                fragment = new OverTemCaptureFragment();
                break;
            // An unknown position caches and returns null.
            default:
                break;
        }
        mCacheFramgents.put(position, fragment);
        return fragment;
    }
}
