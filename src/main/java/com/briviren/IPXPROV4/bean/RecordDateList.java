package com.briviren.IPXPROV4.bean;

import java.util.List;

/**
 * The days ("yyyy-MM-dd") that hold recordings, as the device library lists them.
 */
public class RecordDateList {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
