/*
 * Links one stream id to the BaseCap entries that stream supports; stream_id is 0, the main stream
 * by the notes in EncoderParam, until it is set.
 */
package com.briviren.IPXPROV4.bean;

import java.util.List;

public class EncoderParamData {

    private int stream_id;
    private List<BaseCap> base_cap;
    public void setStream_id(int stream_id) {
        this.stream_id = stream_id;
    }
    public int getStream_id() {
        return stream_id;
    }
    public void setBase_cap(List<BaseCap> base_cap) {
        this.base_cap = base_cap;
    }
    public List<BaseCap> getBase_cap() {
        return base_cap;
    }
}
