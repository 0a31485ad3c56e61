/*
 * Holds app-wide settings: user type and language as int codes, nested AlarmNotify and InviewUser
 * objects, and several display and playback options kept as strings. Each field has a plain getter
 * and setter with no checks, so ints start at 0 and objects and strings start at null.
 */
package com.briviren.IPXPROV4.bean.initAppInfo;

public class AppInfo {


    private int userType;
    public void setUserType(int userType) {
        this.userType = userType;
    }
    public int getUserType() {
        return this.userType;
    }

    private int currentLanguage;
    public void setCurrentLanguage(int currentLanguage) {
        this.currentLanguage = currentLanguage;
    }
    public int getCurrentLanguage() {
        return this.currentLanguage;
    }

    /**
     * Nested objects are held by reference, so changes made through getAlarmNotify or
     * getInviewUser also alter this AppInfo. Reading their fields before they are set throws a
     * NullPointerException.
     */
    private AlarmNotify alarmNotify;
    public void setAlarmNotify(AlarmNotify alarmNotify) {
        this.alarmNotify = alarmNotify;
    }
    public AlarmNotify getAlarmNotify() {
        return this.alarmNotify;
    }

    private InviewUser inviewUser;
    public void setInviewUser(InviewUser inviewUser) {
        this.inviewUser = inviewUser;
    }
    public InviewUser getInviewUser() {
        return this.inviewUser;
    }

    /**
     * The flag-like options from here down are Strings, not booleans, so their true and false
     * forms depend on what callers store.
     */
    private String isHardDecod;
    public void setIsHardDecod(String isHardDecod) {
        this.isHardDecod = isHardDecod;
    }
    public String getIsHardDecod() {
        return this.isHardDecod;
    }

    private String autoPlayFavoriteDevice;
    public void setAutoPlayFavoriteDevice(String autoPlayFavoriteDevice) {
        this.autoPlayFavoriteDevice = autoPlayFavoriteDevice;
    }
    public String getAutoPlayFavoriteDevice() {
        return this.autoPlayFavoriteDevice;
    }

    private String phoneFlowUseAlert;
    public void setPhoneFlowUseAlert(String phoneFlowUseAlert) {
        this.phoneFlowUseAlert = phoneFlowUseAlert;
    }
    public String getPhoneFlowUseAlert() {
        return this.phoneFlowUseAlert;
    }

    private String videoFlowShow;
    public void setVideoFlowShow(String videoFlowShow) {
        this.videoFlowShow = videoFlowShow;
    }

    public String getVideoFlowShow() {
        return videoFlowShow;
    }

    private String videoBottomBarText;
    public void setVideoBottomBarText(String videoBottomBarText) {
        this.videoBottomBarText = videoBottomBarText;
    }

    public String getVideoBottomBarText() {
        return videoBottomBarText;
    }
}
