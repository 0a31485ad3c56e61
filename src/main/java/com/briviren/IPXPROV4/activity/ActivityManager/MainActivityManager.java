package com.briviren.IPXPROV4.activity.ActivityManager;

import com.briviren.IPXPROV4.activity.MainActivity;

import java.util.ArrayList;

/**
 * Registry of MainActivity instances. Unlike the other managers, its list is created lazily and
 * dropped by release().
 */
public class MainActivityManager {
    private static MainActivityManager instance = null;
    public ArrayList<MainActivity> liveVideoWindowList = null;

    private MainActivityManager() {
    }

    static {
        instance = new MainActivityManager();
    }

    public static MainActivityManager getInstance() {
        return instance;
    }

    public void addLiveActivity(MainActivity vw) {
        if (liveVideoWindowList == null)
            liveVideoWindowList = new ArrayList<MainActivity>();

        if (liveVideoWindowList.contains(vw) == false)
            liveVideoWindowList.add(vw);
    }

    /**
     * After this the field is null, so the next add or get starts a new empty list. Callers still
     * holding the old list see it emptied.
     */
    public void release() {
        if (liveVideoWindowList != null) {
            liveVideoWindowList.clear();
            liveVideoWindowList = null;
        }
    }

    /**
     * Never returns null: it recreates the list if none was made yet or it was released.
     */
    public ArrayList<MainActivity> getMainActivityList() {
        if (liveVideoWindowList == null)
            liveVideoWindowList = new ArrayList<MainActivity>();

        return liveVideoWindowList;
    }
}
