/*
 * Keeps process-wide flags and values in one instance, created when the class loads and reached
 * through getInstant, plus one Gson that every caller shares. Callers communicate by setting a
 * field on one screen and reading it on another. Nothing here is synchronized or persisted, so
 * values last only as long as the process.
 */
package com.briviren.IPXPROV4.utils;

import com.google.gson.Gson;

/**
 * App-wide state shared by the launcher, the plugin and the video screens.
 */
public class CommUtils {
    /**
     * Created eagerly, so getInstant never returns null.
     */
    private static CommUtils mCommUtils = new CommUtils();
    private Gson gson = new Gson();
    // 应用是否在后台
    private boolean inbackGround = false;
    // 是否锁定旋转
    private boolean isStopRotation = false;
    /**
     * 0 until setOrgID is called.
     */
    private int orgID;
    // 是否在已打开的视频界面中添加视频
    private boolean videoAdd = false;
    // 添加视频的目标：1 预览，2 回放
    private int goToVideoType;
    private boolean goVideoViewByPreview = false;
    // 是否已退出平台登录
    private boolean drops = false;
    private boolean isPB = false;
    // 回放日历的播放日期
    private String myPlayBackTime;

    /**
     * Private so the eager instance is the only one.
     */
    private CommUtils() {
    }

    public static CommUtils getInstant() {
        return mCommUtils;
    }

    public Gson getGson() {
        return gson;
    }

    public boolean getInbackGround() {
        return inbackGround;
    }

    public void setInbackGround(boolean inbackGround) {
        this.inbackGround = inbackGround;
    }

    public boolean getIsStopRotation() {
        return isStopRotation;
    }

    public void setIsStopRotation(boolean isStopRotation) {
        this.isStopRotation = isStopRotation;
    }

    public int getOrgID() {
        return orgID;
    }

    public void setOrgID(int orgID) {
        this.orgID = orgID;
    }

    public boolean getVideoAdd() {
        return videoAdd;
    }

    public void setVideoAdd(boolean videoAdd) {
        this.videoAdd = videoAdd;
    }

    public int getGoToVideoType() {
        return goToVideoType;
    }

    public boolean getGoVideoViewByPreview() {
        return goVideoViewByPreview;
    }

    public void setGoVideoViewByPreview(boolean goVideoViewByPreview) {
        this.goVideoViewByPreview = goVideoViewByPreview;
    }

    public void setDrops(boolean drops) {
        this.drops = drops;
    }

    public void setIsPB(boolean isPB) {
        this.isPB = isPB;
    }

    public String getMyPlayBackTime() {
        return myPlayBackTime;
    }

    public void setMyPlayBackTime(String myPlayBackTime) {
        this.myPlayBackTime = myPlayBackTime;
    }
}
