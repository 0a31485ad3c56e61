/*
 * Singleton holding the PandaDeviceActivity list, which the static block creates when the class
 * loads. Adding and clearing both lock on MyApplication.class, so they wait on the same monitor as
 * any other code that synchronizes on that class object. The getter returns the list directly and
 * takes no lock.
 */
package com.briviren.IPXPROV4.activity.ActivityManager;

import com.briviren.IPXPROV4.activity.PandaDeviceActivity;
import com.briviren.IPXPROV4.base.MyApplication;

import java.util.ArrayList;

public class PandaDeviceActivityManager {

    private static PandaDeviceActivityManager instance = null;
    public ArrayList<PandaDeviceActivity> pandaDeviceActivityList;
    private PandaDeviceActivityManager() {
        pandaDeviceActivityList = new ArrayList<PandaDeviceActivity>();
    }
    static {
        instance = new PandaDeviceActivityManager();
    }

    public static PandaDeviceActivityManager getInstance() {
        return instance;
    }

    public void addPandaDeviceActivity(PandaDeviceActivity activity) {
        // Uses the MyApplication class object as the monitor, not this manager, so add and clear
        // take turns with every other block locked on that class.
        synchronized (MyApplication.class) {
            if (pandaDeviceActivityList.contains(activity) == false)
                pandaDeviceActivityList.add(activity);
        }
    }

    public void deletePandaDeviceActivity(){
        synchronized (MyApplication.class) {
            // Removes every entry, including the first, unlike the deleteWindow methods of the
            // other managers, which keep index 0.
            pandaDeviceActivityList.clear();
        }
    }

    /**
     * Returns the same list that add and clear change, without taking the lock.
     */
    public ArrayList<PandaDeviceActivity> getPandaDeviceActivityList() {
        return this.pandaDeviceActivityList;
    }
}
