/*
 * Wraps one list of GroupList entries, stored and returned as the same reference.
 */
package com.briviren.IPXPROV4.bean.SunViewT5;

import java.util.List;

public class Data {

    private List<GroupList> GroupList;
    public void setGroupList(List<GroupList> GroupList) {
        this.GroupList = GroupList;
    }
    public List<GroupList> getGroupList() {
        return this.GroupList;
    }

}
