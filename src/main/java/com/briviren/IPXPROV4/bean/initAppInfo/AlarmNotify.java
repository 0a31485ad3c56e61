/*
 * Groups three notification settings, each stored as a String rather than a boolean, so callers
 * compare text and get null until a setter runs.
 */
package com.briviren.IPXPROV4.bean.initAppInfo;

public class AlarmNotify {

    private String apnsPush;
    public void setApnsPush(String apnsPush) {
        this.apnsPush = apnsPush;
    }
    public String getApnsPush() {
        return this.apnsPush;
    }

    private String appNotify;
    public void setAppNotify(String appNotify) {
        this.appNotify = appNotify;
    }
    public String getAppNotify() {
        return this.appNotify;
    }

    private String appRedNote;
    public void setAppRedNote(String appRedNote) {
        this.appRedNote = appRedNote;
    }
    public String getAppRedNote() {
        return this.appRedNote;
    }

}
