/*
 * A Serializable holder for one alarm record: the device and channel names, source ids and types,
 * network link type, a read flag, time and a unique id. It only stores values and does no checks
 * or conversions.
 */
package com.briviren.IPXPROV4.bean;

import java.io.Serializable;

/**
 * Serializable, so instances can be passed through Java serialization, for example as Intent
 * extras, as long as every field stays serializable.
 */
public class AlarmInfo implements Serializable {
    private String channelNickname;
    private String device_id;
    private String info;
    private String ip;
    /**
     * major_type and minor_type are stored as plain ints with no range checks; this class gives
     * them no meaning.
     */
    private int major_type;
    private int minor_type;
    private int net_linktype;
    private String nickname;
    /**
     * Kept as an int, not a boolean, so any value the source sends is kept as it is.
     */
    private int read;
    private int src_id;
    private int src_type;
    /**
     * Stored as the text it was given; nothing here parses it or checks its format.
     */
    private String time;
    private String uuid;

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
    public String getDevice_id() {
        return device_id;
    }
    public void setInfo(String info) {
        this.info = info;
    }
    public String getInfo() {
        return info;
    }
    public void setIp(String ip) {
        this.ip = ip;
    }
    public String getIp() {
        return ip;
    }
    public void setMajor_type(int major_type) {
        this.major_type = major_type;
    }
    public int getMajor_type() {
        return major_type;
    }
    public void setMinor_type(int minor_type) {
        this.minor_type = minor_type;
    }
    public int getMinor_type() {
        return minor_type;
    }
    public void setNet_linktype(int net_linktype) {
        this.net_linktype = net_linktype;
    }
    public int getNet_linktype() {
        return net_linktype;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public String getNickname() {
        return nickname;
    }
    public void setRead(int read) {
        this.read = read;
    }
    public int getRead() {
        return read;
    }
    public void setSrc_id(int src_id) {
        this.src_id = src_id;
    }
    public int getSrc_id() {
        return src_id;
    }
    public void setSrc_type(int src_type) {
        this.src_type = src_type;
    }
    public int getSrc_type() {
        return src_type;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public String getTime() {
        return time;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
    public String getUuid() {
        return uuid;
    }

    public void setChannelNickname(String channelNickname) {
        this.channelNickname = channelNickname;
    }
    public String getChannelNickname() {
        return channelNickname;
    }


}
