/*
 * Holds one resolution entry's encoding limits: the width, height and size label, plus minimum and
 * maximum pairs for bitrate, quality, frame rate and interval. Values are stored as given, and
 * nothing checks that each minimum is no greater than its maximum.
 */
package com.briviren.IPXPROV4.bean;

/**
 * 分辨率、帧率、码率、码率类型、I帧间隔
 */
public class BaseCap {
    /**
     * "min_bps": 0//最小码率大小值，这里的最小码率是固定码率的最小值
     * "max_bps": 1536//最大码率大小值，这里的最大码率是固定码率的最大值
     * "min_qul": 1//最小码率质量值，码率大小在分辨率对应的最小和最大码率大小之间可以调节，如果是质量值调节时，默认的大小码率就是设备配置的默认值
     * "max_qul": 6//最大码率质量值
     * "min_fps": 1//最小帧速率
     * "max_fps": 25//最大帧速率
     * "max_inval": 100//最大帧间大小
     * "min_inval": 1//最小帧间大小
     * "width": 720//分辨率宽
     * "height": 576//分辨率高
     * "size": "D1",//分辨率大小对应的字符串
     *
     * */
    private int height;
    /**
     * Width and height are set separately and are not checked against the size label, so keeping
     * them consistent is up to the caller.
     */
    private int width;
    private String size;
    /**
     * Each bound has its own setter and getter, so a caller changing a range has to set both ends.
     */
    private int max_bps;
    private int min_bps;
    private int max_fps;
    private int min_fps;
    /**
     * Stored as plain ints and not checked, so a bad pair such as minimum 100 and maximum 1 would
     * be kept as it is.
     */
    private int max_inval;
    private int min_inval;
    /**
     * All these fields default to 0 until set, so an entry that is only partly filled reports a
     * range of 0 to 0 for any pair that was left out.
     */
    private int max_qul;
    private int min_qul;

    public void setMax_qul(int max) {
        this.max_qul = max;
    }
    public int getMax_qul() {
        return max_qul;
    }
    public void setMin_qul(int min) {
        this.min_qul = min;
    }
    public int getMin_qul() {
        return min_qul;
    }
    public void setMax_inval(int max) {
        this.max_inval = max;
    }
    public int getMax_inval() {
        return max_inval;
    }
    public void setMin_inval(int min) {
        this.min_inval = min;
    }
    public int getMin_inval() {
        return min_inval;
    }

    public void setMax_bps(int max) {
        this.max_bps = max;
    }
    public int getMax_bps() {
        return max_bps;
    }
    public void setMin_bps(int min) {
        this.min_bps = min;
    }
    public int getMin_bps() {
        return min_bps;
    }
    public void setMax_fps(int max) {
        this.max_fps = max;
    }
    public int getMax_fps() {
        return max_fps;
    }
    public void setMin_fps(int min) {
        this.min_fps = min;
    }
    public int getMin_fps() {
        return min_fps;
    }
    public void setSize(String size) {
        this.size = size;
    }
    public String getSize() {
        return size;
    }
    public void setWidth(int width) {
        this.width = width;
    }
    public int getWidth() {
        return width;
    }
    public void setHeight(int height) {
        this.height = height;
    }
    public int getHeight() {
        return height;
    }

}
