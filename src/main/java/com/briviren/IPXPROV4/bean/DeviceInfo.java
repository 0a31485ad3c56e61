/*
 * Carries one device and its channels between the page's JSON and the live and playback grids.
 * LiveFragmentPre reads ID and Channels to find a window's channel. When a channel is closed it
 * rewrites ID, NickName and Channels in place, so the change shows in every list holding the same
 * instance.
 */
package com.briviren.IPXPROV4.bean;

import java.util.List;

/**
 * A device as the page hands it to goVideoView; the video screens get a list of these, one
 * channel each. An ID of "-1" marks an empty window.
 */
public class DeviceInfo {
    /**
     * Starts as "-1", so an instance built without an ID already counts as an empty window.
     */
    private String ID = "-1";
    private String NickName;
    // 1 在线，0 离线
    private int Status;
    private int DeviceType;
    private String User;
    private String Password;
    private String Address;
    private int NetLinkType;
    private int LocalPort;
    private String Expand;
    /**
     * May hold null elements. An emptied window keeps a list with a single null channel, so each
     * entry must be null-checked before use.
     */
    private List<Channels> Channels;

    public String getID() {
        return ID;
    }

    /**
     * LiveFragmentPre.removeChannel sets this to "-1" when a device loses its last channel.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(int deviceType) {
        DeviceType = deviceType;
    }

    public String getUser() {
        return User;
    }

    public void setUser(String user) {
        User = user;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public int getNetLinkType() {
        return NetLinkType;
    }

    public void setNetLinkType(int netLinkType) {
        NetLinkType = netLinkType;
    }

    public int getLocalPort() {
        return LocalPort;
    }

    public void setLocalPort(int localPort) {
        LocalPort = localPort;
    }

    public String getExpand() {
        return Expand;
    }

    public void setExpand(String expand) {
        Expand = expand;
    }

    public List<Channels> getChannels() {
        return Channels;
    }

    public void setChannels(List<Channels> channels) {
        Channels = channels;
    }

    /**
     * One channel of the device. LiveFragmentPre matches channels by comparing this int ID,
     * together with the owning device's string ID.
     */
    public class Channels {
        private int ID;
        private String NickName;
        private int Status;
        private boolean IsSelect;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public boolean getIsSelect() {
            return IsSelect;
        }

        public void setIsSelect(boolean isSelect) {
            IsSelect = isSelect;
        }
    }
}
