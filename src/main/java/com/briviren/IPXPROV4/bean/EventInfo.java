/*
 * Carries one device event: the device and channel, a result code, the command type, a window id
 * and optional wifi text. The Command constants are the values commandType is meant to hold.
 */
package com.briviren.IPXPROV4.bean;

public class EventInfo {

    /**
     * commandType defaults to 0, so an event whose command was never set reads as CommandNone.
     */
    public static final int CommandNone = 0;
    public static final int CommandCloseVideo = 1;//close video
    public static final int CommandOpenVideo = 2;//open video
    public static final int CommandCloseDevice = 3;//close device
    public static final int CommandReopenVideo = 4;//open Limited video
    public static final int CommandRecvClose = 5;//Received Close Command

    private String deviceID;
    private int channelID;
    /**
     * Stored as given; this class does not read or interpret the result code.
     */
    private int returnResult;
    private int commandType;//Command Type, one of the Command* constants above.
    /**
     * Starts at -1 instead of 0, so an event whose window was never set can be told apart from one
     * set to window 0.
     */
    private int windowId = -1;
    /**
     * Null until setWifiData is called; nothing here reads or parses it.
     */
    private String wifiData;

    public int getChannelID() {
        return channelID;
    }

    public void setChannelID(int channelID) {
        this.channelID = channelID;
    }

    public int getReturnResult() {
        return returnResult;
    }

    public void setReturnResult(int returnResult) {
        this.returnResult = returnResult;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public int getCommandType() {
        return commandType;
    }

    public void setCommandType(int commandType) {
        this.commandType = commandType;
    }

    public int getWindowId() {
        return windowId;
    }

    public void setWindowId(int windowId) {
        this.windowId = windowId;
    }

    public String getWifiData() {
        return wifiData;
    }

    public void setWifiData(String wifiData) {
        this.wifiData = wifiData;
    }
}
