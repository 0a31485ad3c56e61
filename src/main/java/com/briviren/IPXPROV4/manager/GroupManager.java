/*
 * Exposes group management through native methods on one eagerly created instance. They add,
 * modify, list and delete groups and device memberships, return ints or strings, and take a
 * callback function name for registration.
 */
package com.briviren.IPXPROV4.manager;

public class GroupManager {
    private static GroupManager instance = new GroupManager();

    private GroupManager() {
    }

    public static GroupManager getInstanst() {
        return instance;
    }

    public native int addDeviceToGroup(String groupid, String deviceUrl, int type);

    public native String addGroup(String groupName);

    public native void clearGroupList(String groupIDs);

    public native int deleteGroup(String groupID);

    public native void deleteDeviceFormGroup(String url);

    public native int modifyGroup(String groupInfo);

    public native String getGroupList();

    public native String registerGroupManagerInfo(String callbackFunctionName);
}
