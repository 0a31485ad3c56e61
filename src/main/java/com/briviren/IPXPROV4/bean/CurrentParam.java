/*
 * Stores one channel and stream's current encoding settings as plain fields: resolution, video and
 * audio format, frame rate, bitrate with its type and quality, and the level limit.
 */
package com.briviren.IPXPROV4.bean;

/**
 * 当前设备的  分辨率、帧率、码率、码率类型...
 */
public class CurrentParam {

    /**
     * Every int field starts at 0, which by these notes means main stream, H264, variable bitrate
     * and g711 audio until they are set.
     */
    private int chn;//当前编码通道号
    private int stream;//当前编码码流，0：主码流；1：子码流；2：第三码流
    private int width;/*分辨率大小*/
    /**
     * Read and written only through setHight and getHight; there is no getHeight, so any code that
     * works by accessor name has to use hight.
     */
    private int height;
    private int v_enc;/*编码格式0：H264；1：H265；2：MJPGE*/
    private int fps;/*帧率*/
    private int bps;/*码率*/
    /**
     * if_int and i_unit are stored and returned without any checks; this class gives them no
     * further meaning.
     */
    private int if_int;
    private int quality;/*码率质量*/
    private int bit_type;/*码率类型, 0：可变码率；1：固定码率; 2: 补偿固定码率(一帧段)*/
    private int v_enc_level;/*限制编码级别*/
    private int i_unit;
    private int a_enc;/*音频格式 0:g711, 1:g726, 2:ADPCMA*/
    /**
     * The only object field, so it stays null until setStreamname is called.
     */
    private String streamname;

    public void setChn(int chn) {
        this.chn = chn;
    }
    public int getChn() {
        return chn;
    }
    public void setStream(int stream) {
        this.stream = stream;
    }
    public int getStream() {
        return stream;
    }
    public void setWidth(int width) {
        this.width = width;
    }
    public int getWidth() {
        return width;
    }
    public void setHight(int hight) {
        this.height = hight;
    }
    public int getHight() {
        return height;
    }
    public void setV_enc(int v_enc) {
        this.v_enc = v_enc;
    }
    public int getV_enc() {
        return v_enc;
    }
    public void setFps(int fps) {
        this.fps = fps;
    }
    public int getFps() {
        return fps;
    }
    public void setBps(int bps) {
        this.bps = bps;
    }
    public int getBps() {
        return bps;
    }
    public void setIf_int(int if_int) {
        this.if_int = if_int;
    }
    public int getIf_int() {
        return if_int;
    }
    public void setQuality(int quality) {
        this.quality = quality;
    }
    public int getQuality() {
        return quality;
    }
    public void setBit_type(int bit_type) {
        this.bit_type = bit_type;
    }
    public int getBit_type() {
        return bit_type;
    }
    public void setV_enc_level(int v_enc_level) {
        this.v_enc_level = v_enc_level;
    }
    public int getV_enc_level() {
        return v_enc_level;
    }
    public void setI_unit(int i_unit) {
        this.i_unit = i_unit;
    }
    public int getI_unit() {
        return i_unit;
    }
    public void setA_enc(int a_enc) {
        this.a_enc = a_enc;
    }
    public int getA_enc() {
        return a_enc;
    }
    public void setStreamname(String streamname) {
        this.streamname = streamname;
    }
    public String getStreamname() {
        return streamname;
    }


}
