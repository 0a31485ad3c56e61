/*
 * Describes one encoding format: its name, its numeric type, and the BaseCap entries it supports,
 * one for each resolution.
 */
package com.briviren.IPXPROV4.bean;

import java.util.List;

/**
 * 编码格式
 */
public class CapParam {
    /**
     *            "base_cap": [
     *                {
     *                    "max_bps": 8192,
     *                    "min_bps": 0,
     *                    "max_qul": 6,
     *                    "min_qul": 1,
     *                    "max_fps": 20,
     *                    "min_fps": 1,
     *                    "max_inval": 100,
     *                    "min_inval": 1,
     *                    "width": 1920,
     *                    "height": 1080,
     *                    "size": "1080P"
     *                },
     * */
    /**
     * en_type = 0;//编码格式 0:H264 1:H265 2:MJPG
     * */
    private String en_name;
    /**
     * Kept by reference, and null until setBase_cap is called, so callers should check it before
     * looping over it.
     */
    private List<BaseCap> base_cap;
    /**
     * Defaults to 0, which the note above maps to H264, until setEn_type is called.
     */
    private int en_type;

    public void setEn_type(int type) {
        this.en_type = type;
    }
    public int getEn_type() {
        return en_type;
    }
    public void setEn_name(String name) {
        this.en_name = name;
    }
    public String getEn_name() {
        return en_name;
    }
    public void setBase_cap(List<BaseCap> cap) {
        this.base_cap = cap;
    }
    public List<BaseCap> getBase_cap() {
        return base_cap;
    }
}
