package com.briviren.IPXPROV4.bean;

/**
 * The channel the page picked for goVideoView.
 */
public class ChannelInfo {
    private int ID;

    public int getID() {
        return ID;
    }
}
