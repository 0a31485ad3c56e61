/*
 * Three capability flags for a device: IO alarm, resolution setting and video speed; each stays
 * false, meaning unsupported, until it is set.
 */
package com.briviren.IPXPROV4.bean;

public class DeviceVersionSuppor {

    private boolean ioAlarm;//是否支持IO报警
    private boolean resolution;//是否支持分辨率设置
    private boolean videoSpeed;//否支持视频播放按钮

    /**
     * The getters use the get prefix instead of is, so code that works by accessor name sees
     * getIoAlarm, getResolution and getVideoSpeed.
     */
    public void setIoAlarm(boolean ioAlarm) {
        this.ioAlarm = ioAlarm;
    }
    public boolean getIoAlarm() {
        return ioAlarm;
    }

    public void setResolution(boolean resolution) {
        this.resolution = resolution;
    }
    public boolean getResolution() {
        return resolution;
    }
    public void setVideoSpeed(boolean videoSpeed) {
        this.videoSpeed = videoSpeed;
    }
    public boolean getVideoSpeed() {
        return videoSpeed;
    }

}
