package com.briviren.IPXPROV4.bean;

import java.util.List;

/**
 * A day's recordings as the device library lists them; times are "yyyy-MM-dd HH:mm:ss".
 */
public class RecordData {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String startTime;
        private String endTime;

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
