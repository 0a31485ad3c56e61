/*
 * Holds one process-wide list of DeviceManagerActivity objects in a singleton that the static
 * block builds when the class loads. Activities are added once each, deleteWindow cuts the list
 * back to its first entry, and getVideoWindowList returns the list itself.
 */
package com.briviren.IPXPROV4.activity.ActivityManager;

import com.briviren.IPXPROV4.activity.DeviceManagerActivity;

import java.util.ArrayList;

public class DeviceActivityManager {

    private static DeviceActivityManager instance = null;
    public ArrayList<DeviceManagerActivity> deviceManagerActivityList;
    private DeviceActivityManager() {
        deviceManagerActivityList = new ArrayList<DeviceManagerActivity>();
    }
    static {
        instance = new DeviceActivityManager();
    }

    public static DeviceActivityManager getInstance() {
        return instance;
    }

    public void addDeviceManagerActivity(DeviceManagerActivity activity) {
        if (deviceManagerActivityList.contains(activity) == false)
            deviceManagerActivityList.add(activity);
    }

    public void deleteWindow() {
        // Stops at index 1, so the first activity added is kept; with 4 entries it removes indexes
        // 3, 2 and 1 in that order.
        for (int i = deviceManagerActivityList.size() - 1; i >= 1; i--) {
            deviceManagerActivityList.remove(i);
        }
    }

    /**
     * Returns the same list object the manager holds, so whatever the caller adds or removes
     * changes the manager's list too.
     */
    public ArrayList<DeviceManagerActivity> getVideoWindowList(){
        return deviceManagerActivityList;
    }
}
