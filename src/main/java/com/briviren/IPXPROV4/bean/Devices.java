/*
 * One device and channel entry in a selectable list, holding the device ID, channel number, a
 * selected flag and a status code.
 */
package com.briviren.IPXPROV4.bean;

public class Devices {

    /**
     * The ID and ChannelID fields start with capitals, and their accessors are setID and getID,
     * and setChannelID and getChannelID.
     */
    private String ID;
    private int ChannelID;
    private boolean select;
    /**
     * Starts at 0, and select starts false, so a new entry is unselected with status 0.
     */
    private int status=0;

    public void setID(String ID) {
        this.ID = ID;
    }
    public String getID() {
        return ID;
    }

    public void setChannelID(int ChannelID) {
        this.ChannelID = ChannelID;
    }
    public int getChannelID() {
        return ChannelID;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
    public boolean getSelect() {
        return select;
    }

    public void setStatus(int status) {
        this.status = status;
    }
    public int getStatus() {
        return status;
    }
}
