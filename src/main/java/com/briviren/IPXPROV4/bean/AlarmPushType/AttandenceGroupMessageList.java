/*
 * Holds one attendance-group push as parsed from its JSON. Each entry gives a time, a group and
 * per-category counts of late, early-leaving, absent and clock-in or clock-out results. There are
 * no setters or constructors, so the fields can only be filled by a reflective parser.
 */
package com.briviren.IPXPROV4.bean.AlarmPushType;

import java.util.List;

public class AttandenceGroupMessageList {

    /**
     * Stays null when the JSON carries no "messageList", so callers must check it before
     * iterating.
     */
    private List<AttandenceGroupMessage> messageList;
    public List<AttandenceGroupMessage> getMessageList() {
        return this.messageList;
    }

    /**
     * The counts stay null when the push leaves them out, and the notification skips those.
     */
    public class AttandenceGroupMessage {

        private String time;
        public String getTime() {
            return this.time;
        }

        private String attendance_group;
        public String getAttendance_group() {
            return this.attendance_group;
        }

        private Integer late;
        public Integer getLate() {
            return this.late;
        }

        private Integer leave_early;
        public Integer getLeave_early() {
            return this.leave_early;
        }

        private Integer absent;
        public Integer getAbsent() {
            return this.absent;
        }

        private Integer normal_clock_in;
        public Integer getNormal_clock_in() {
            return this.normal_clock_in;
        }

        private Integer normal_clock_out;
        public Integer getNormal_clock_out() {
            return this.normal_clock_out;
        }

        private Integer no_clock_in;
        public Integer getNo_clock_in() {
            return this.no_clock_in;
        }

        private Integer no_clock_out;
        public Integer getNo_clock_out() {
            return this.no_clock_out;
        }
    }
}
