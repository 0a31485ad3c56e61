/*
 * Stores one encoder level number, which is 0 until it is set.
 */
package com.briviren.IPXPROV4.bean;

public class EncodeLevelList {
    private int encoder_level;

    public void setEncoder_level(int encoder_level) {
        this.encoder_level = encoder_level;
    }
    public int getEncoder_level() {
        return encoder_level;
    }
}
