/*
 * Holds a list of face-compare records. Each record is a MessageList with a time, device id, name,
 * similarity, image url and three temperature fields. Every setter stores its argument as given
 * and every getter returns the stored value, so the list and each field stay null or zero until
 * set.
 */
package com.briviren.IPXPROV4.bean.FaceCompare;

import java.util.List;

public class FaceCompareMessageList {

    /**
     * Stored by reference as passed in, so later changes the caller makes to that list also show
     * through getMessageList.
     */
    private List<MessageList> messageList;
    public void setMessageList(List<MessageList> messageList) {
        this.messageList = messageList;
    }
    public List<MessageList> getMessageList() {
        return this.messageList;
    }

    /**
     * A non-static inner class, so creating one in code needs an enclosing instance, as in
     * outer.new MessageList().
     */
    public class MessageList {

        private String time;
        public void setTime(String time) {
            this.time = time;
        }
        public String getTime() {
            return this.time;
        }

        private String dev_uid;
        public void setDev_uid(String dev_uid) {
            this.dev_uid = dev_uid;
        }
        public String getDev_uid() {
            return this.dev_uid;
        }

        private String name;
        public void setName(String name) {
            this.name = name;
        }
        public String getName() {
            return this.name;
        }

        /**
         * Kept as text rather than a number, so callers must parse it before comparing values.
         */
        private String similarity;
        public void setSimilarity(String similarity) {
            this.similarity = similarity;
        }
        public String getSimilarity() {
            return this.similarity;
        }

        private String url;
        public void setUrl(String url) {
            this.url = url;
        }
        public String getUrl() {
            return this.url;
        }

        private int temp_type;
        public void setTemp_type(int temp_type) {
            this.temp_type = temp_type;
        }

        private int temp_unit;
        public void setTemp_value(float temp_value) {
            this.temp_value = temp_value;
        }

        private float temp_value;
        public void setTemp_unit(int temp_unit) {
            this.temp_unit = temp_unit;
        }

        public int getTemp_type() {
            return this.temp_type;
        }

        public float getTemp_value() {
            return this.temp_value;
        }

        public int getTemp_unit() {
            return this.temp_unit;
        }

    }
}
