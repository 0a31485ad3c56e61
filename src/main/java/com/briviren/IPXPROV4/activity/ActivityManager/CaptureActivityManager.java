/*
 * Keeps one process-wide list of CaptureActivity objects in a singleton that the static block
 * creates when the class loads, so getInstance always returns the same non-null object. Callers
 * add activities without duplicates, trim the list back to its first entry with deleteWindow, or
 * read the list object itself.
 */
package com.briviren.IPXPROV4.activity.ActivityManager;

import com.zbar.CaptureActivity;

import java.util.ArrayList;

public class CaptureActivityManager {

    private static CaptureActivityManager instance = null;
    public ArrayList<CaptureActivity> captureActivityList;
    private CaptureActivityManager() {
        captureActivityList = new ArrayList<CaptureActivity>();
    }
    static {
        instance = new CaptureActivityManager();
    }

    public static CaptureActivityManager getInstance() {
        return instance;
    }

    public void addCaptureActivity(CaptureActivity activity) {
        // contains compares with equals, so adding an activity that is already present leaves one
        // entry.
        if (captureActivityList.contains(activity) == false)
            captureActivityList.add(activity);
    }

    public void deleteWindow() {
        // Walks back from the end and stops at index 1, so the entry at index 0 stays; with size 3
        // it removes index 2 and then 1, and a list of size 0 or 1 is left as it is.
        for (int i = captureActivityList.size() - 1; i >= 1; i--) {
            captureActivityList.remove(i);
        }
    }

    public ArrayList<CaptureActivity> getCaptureActivityList(){
        return captureActivityList;
    }
}
