/*
 * Binds one live-preview window to a device channel through LiveVideoPlayer. It fills in the base
 * window's hooks for surface registration, open, stop, recording and capture, and forwards open,
 * fisheye-tap and IO-alarm results to a listener. Each instance registers itself with
 * LiveVideoManager when constructed. Every player call is keyed by device ID and channel ID, and
 * only rearrangeResetVideo checks for a missing device, so a device and channel must be bound
 * before the other methods run.
 */
package com.briviren.IPXPROV4.view;

import android.content.Context;

import com.briviren.IPXPROV4.mvp.view.VideoPlayWindowInterfase;
import com.briviren.IPXPROV4.nativeFuntion.LiveVideoPlayer;
import com.briviren.IPXPROV4.utils.CommUtils;
import com.briviren.IPXPROV4.videoWindowMannager.LiveVideoManager;

/**
 * 实时预览的一个窗口（一个通道），通过 LiveVideoPlayer 播放。
 */
public class VideoPlayWindow extends VideoWindow implements VideoPlayWindowInterfase {
    public interface LiveVideoPlayListener {
        void hideFishMode(int windowId);

        void openVideoSuccec(int windowId);

        void ioAlarm(int ioAlarmOutId);
    }

    private final LiveVideoPlayer mLiveVideoPlayer = LiveVideoPlayer.getInstant();
    private LiveVideoPlayListener mLiveVideoPlayListener;
    // 1 实时, 0 流畅
    private int mPlayMode = 1;

    public VideoPlayWindow(Context context) {
        super(context);
        LiveVideoManager.getInstance().addLiveVideoPlayer(this);
    }

    public void setLiveVideoPlayListener(LiveVideoPlayListener listener) {
        mLiveVideoPlayListener = listener;
    }

    @Override
    protected void registerSurface() {
        // Passes the surface view itself plus the org ID from CommUtils; the playback window
        // passes the raw Surface instead.
        mLiveVideoPlayer.registerPlayInfor(mLiveVideoSurface, mDeviceInfo.getID(), mChannel.getID(), CommUtils.getInstant().getOrgID());
    }

    @Override
    protected void open() {
        mLiveVideoPlayer.OpenVideo(mDeviceInfo.getID(), mChannel.getID());
    }

    @Override
    protected void stop() {
        mLiveVideoPlayer.StopVideo(mDeviceInfo.getID(), mChannel.getID());
    }

    @Override
    protected int startRecordTo(String path) {
        return mLiveVideoPlayer.startRecord(mDeviceInfo.getID(), mChannel.getID(), path);
    }

    @Override
    protected void stopRecording() {
        // Argument order varies by call: stopRecord, capture, audio, quality and stream-number
        // calls take the channel ID first, while open, stop, startRecord and the display calls
        // take the device ID first.
        mLiveVideoPlayer.stopRecord(mChannel.getID(), mDeviceInfo.getID());
    }

    @Override
    protected int captureTo(String path) {
        return mLiveVideoPlayer.capture(mChannel.getID(), mDeviceInfo.getID(), path);
    }

    @Override
    protected void onVideoOpened() {
        if (mLiveVideoPlayListener != null) {
            mLiveVideoPlayListener.openVideoSuccec(mWindowId);
        }
    }

    @Override
    protected void onFishModeTap() {
        if (mLiveVideoPlayListener != null) {
            mLiveVideoPlayListener.hideFishMode(mWindowId);
        }
    }

    @Override
    protected void onResult(int returnResult) {
        // 113..116: IO 报警输出的结果
        if (returnResult >= 113 && returnResult <= 116 && mLiveVideoPlayListener != null) {
            mLiveVideoPlayListener.ioAlarm(returnResult);
        }
    }

    /**
     * After a drag the window sits elsewhere with a new surface: register it again and reopen.
     */
    public void rearrangeResetVideo() {
        // With no device bound there is nothing to reopen; the surface is registered again before
        // reopening so the stream draws on the new surface.
        if (mDeviceInfo == null) {
            return;
        }
        registerSurface();
        openVideo();
    }

    public int openAudio() {
        int nRet = mLiveVideoPlayer.startAudio(mChannel.getID(), mDeviceInfo.getID());
        // The audio flag is set only on a 0 result, while stopAudio clears it whatever the player
        // returns.
        if (nRet == 0) {
            mIsOpenAudio = true;
        }
        return nRet;
    }

    public void stopAudio() {
        mLiveVideoPlayer.stopAudio(mChannel.getID(), mDeviceInfo.getID());
        mIsOpenAudio = false;
    }

    public int setVideoQuality(int quality) {
        return mLiveVideoPlayer.setQuality(mChannel.getID(), mDeviceInfo.getID(), quality);
    }

    public int getQuality() {
        return mLiveVideoPlayer.getQuality(mChannel.getID(), mDeviceInfo.getID());
    }

    public int getStreamNumber() {
        return mLiveVideoPlayer.getStreamNumber(mChannel.getID(), mDeviceInfo.getID());
    }

    public int getPlayMode() {
        return mPlayMode;
    }

    public void setPlayMode(int playMode) {
        // The field takes the new mode before the player call, so getPlayMode reports the last
        // requested mode.
        mPlayMode = playMode;
        mLiveVideoPlayer.setPlayMode(mDeviceInfo.getID(), mChannel.getID(), playMode);
    }

    public void openFishEye(boolean openFishEye) {
        mLiveVideoPlayer.OpenFishEye(mDeviceInfo.getID(), mChannel.getID(), openFishEye);
        mIsOpenFish = openFishEye;
    }

    public void setFishDisplayMode(int fishMode) {
        mLiveVideoPlayer.setFishDisplayMode(mDeviceInfo.getID(), mChannel.getID(), fishMode);
    }

    public void setPanoramicMode(int mode, boolean isOpen) {
        mLiveVideoPlayer.setPanoramicMode(mDeviceInfo.getID(), mChannel.getID(), mode);
        // The panorama flag follows isOpen, not the mode value.
        mIsOpenPanorama = isOpen;
    }

    public void setCruise(boolean cruise) {
        mLiveVideoPlayer.setCruise(mDeviceInfo.getID(), mChannel.getID(), cruise);
    }

    public void set_auto_rotate(int autoRotate) {
        mLiveVideoPlayer.set_auto_rotate(mDeviceInfo.getID(), mChannel.getID(), autoRotate);
    }

    public void handleRoateVR(int roateY) {
        mLiveVideoPlayer.handleRoateVR(mDeviceInfo.getID(), mChannel.getID(), roateY);
    }

    public void handleRoateMatrix(float[] matrix) {
        mLiveVideoPlayer.handleRoateMatrix(mDeviceInfo.getID(), mChannel.getID(), matrix);
    }
}
