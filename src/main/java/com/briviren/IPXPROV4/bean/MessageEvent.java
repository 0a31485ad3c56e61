package com.briviren.IPXPROV4.bean;

/**
 * EventBus message between the video tabs; FLAG holds one of the FLAG constants.
 */
public class MessageEvent {
    private int FLAG;
    private int channeleID;
    private String deviceID;

    public int getFLAG() {
        return FLAG;
    }

    public void setFLAG(int FLAG) {
        this.FLAG = FLAG;
    }

    public void setChanneleID(int channeleID) {
        this.channeleID = channeleID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }
}
