package com.briviren.IPXPROV4.bean;

/**
 * A favourites group as GroupManager lists it.
 */
public class GroupInfoList {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
