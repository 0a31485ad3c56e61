/*
 * Singleton for MainActivity objects whose list does not exist until the first add or get creates
 * it. release empties the list and drops it, and the next add or get starts a new one.
 */
package com.briviren.IPXPROV4.activity.ActivityManager;

import com.briviren.IPXPROV4.activity.MainActivity;

import java.util.ArrayList;

public class MainActivityManager {
    private static MainActivityManager instance = null;
    public ArrayList<MainActivity> mainActivityList = null;

    private MainActivityManager() {
    }

    static {
        instance = new MainActivityManager();
    }

    public static MainActivityManager getInstance() {
        return instance;
    }

    public void addLiveActivity(MainActivity activity) {
        // The field starts as null and release sets it back to null, so each add has to create the
        // list again when it is missing.
        if (mainActivityList == null)
            mainActivityList = new ArrayList<MainActivity>();

        if (mainActivityList.contains(activity) == false)
            mainActivityList.add(activity);
    }

    public void release() {
        if (mainActivityList != null) {
            mainActivityList.clear();
            // Lists handed out before release are the same object that was just cleared, so they
            // stay empty after this call; the manager's next list is a new object.
            mainActivityList = null;
        }
    }

    public ArrayList<MainActivity> getMainActivityList() {
        // Creating the list here means callers never get null, even before any add or after
        // release.
        if (mainActivityList == null)
            mainActivityList = new ArrayList<MainActivity>();

        return mainActivityList;
    }
}
