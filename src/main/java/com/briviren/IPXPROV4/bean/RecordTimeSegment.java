/*
 * Pairs the begin and end TimeStruct of one recording. PlaybackFragmentPre builds these from the
 * device's text times and uses the begin time to skip repeats.
 */
package com.briviren.IPXPROV4.bean;

/**
 * One recording on the playback time scale.
 */
public class RecordTimeSegment {
    private TimeStruct recordBeginTime;
    private TimeStruct recordEndTime;

    public RecordTimeSegment(TimeStruct recordBeginTime, TimeStruct recordEndTime) {
        this.recordBeginTime = recordBeginTime;
        this.recordEndTime = recordEndTime;
    }

    public TimeStruct getRecordBeginTime() {
        return recordBeginTime;
    }

    public TimeStruct getRecordEndTime() {
        return recordEndTime;
    }
}
