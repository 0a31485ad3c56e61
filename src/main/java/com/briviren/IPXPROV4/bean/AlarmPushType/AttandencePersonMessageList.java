/*
 * Holds one per-person attendance push as parsed from its JSON: a list of entries, each with a
 * time, a name and a state as text. The fields have no setters, so only a reflective parser fills
 * them.
 */
package com.briviren.IPXPROV4.bean.AlarmPushType;

import java.util.List;

public class AttandencePersonMessageList {

    private List<AttandencePersonMessage> messageList;
    public List<AttandencePersonMessage> getMessageList() {
        return this.messageList;
    }

    public class AttandencePersonMessage {

        private String time;
        public String getTime() {
            return this.time;
        }

        private String name;
        public String getName() {
            return this.name;
        }

        /**
         * Text holding 1 to 11, parsed by the notification.
         */
        private String attendance_state;
        public String getAttendance_state() {
            return this.attendance_state;
        }
    }
}
