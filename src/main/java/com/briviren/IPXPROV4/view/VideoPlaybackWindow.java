/*
 * Binds one playback window to a recorded device channel through PlaybackVideoPlayer. It supplies
 * the base window's surface, open, stop, record and capture hooks, and adds seek, pause, speed,
 * audio and display controls. Opening can start from a chosen time, and each open queues a
 * background lookup of the play date's and previous day's records. The window keeps the play date,
 * pause, speed and audio flags itself, updating them on success or on request. Most calls assume a
 * device and channel are bound.
 */
package com.briviren.IPXPROV4.view;

import android.content.Context;
import android.os.Handler;

import com.briviren.IPXPROV4.base.MyApplication;
import com.briviren.IPXPROV4.bean.TimeStruct;
import com.briviren.IPXPROV4.nativeFuntion.PlaybackVideoPlayer;
import com.briviren.IPXPROV4.proxy.ThreadPoolProxyFactory;
import com.briviren.IPXPROV4.utils.CommUtils;
import com.briviren.IPXPROV4.videoWindowMannager.PlayBackVideoManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 回放的一个窗口（一个通道的录像），通过 PlaybackVideoPlayer 播放。
 * After each open it queries the play date's records off the UI thread and posts them to its
 * handler: what=100, obj "previous day's records~play date's records~play date~windowId".
 */
public class VideoPlaybackWindow extends VideoWindow {
    public interface HideFishModeListener {
        void hideFishMode(int windowId);
    }

    private final PlaybackVideoPlayer mPlaybackVideoPlayer = PlaybackVideoPlayer.getInstant();
    private HideFishModeListener mHideFishModeListener;
    private boolean mIsPause;
    // speed code sent to the library, 0 = never changed; UI position 0..8 (3 = 1x)
    private int mRate = 0;
    private int mRateUIPosition = 3;
    // "yyyy-MM-dd"
    private String mPlayDate = dayFormat().format(new Date());
    // "yyyy-MM-dd HH:mm:ss" to start from, null = where the library starts
    private String mPlayTime;

    public VideoPlaybackWindow(Context context) {
        super(context);
        // Registers with PlayBackVideoManager as soon as it is constructed, before any device is
        // bound.
        PlayBackVideoManager.getInstance().addVideoWindow(this);
    }

    public void setHideFishModeListener(HideFishModeListener listener) {
        mHideFishModeListener = listener;
    }

    public int getVideoWindowId() {
        return mWindowId;
    }

    @Override
    protected void registerSurface() {
        // Passes the Surface taken from the surface holder, plus the org ID from CommUtils.
        mPlaybackVideoPlayer.registerDeviceInfo(mLiveVideoSurface.sfh.getSurface(), mDeviceInfo.getID(), mChannel.getID(), CommUtils.getInstant().getOrgID());
    }

    @Override
    protected void open() {
        final String deviceId = mDeviceInfo.getID();
        final int channelId = mChannel.getID();
        // A chosen start time is handed to the library before opening; without one, the library
        // picks the start.
        if (mPlayTime != null) {
            mPlaybackVideoPlayer.setPlayTime(deviceId, channelId, mPlayTime);
        }
        // The decoding mode comes from the hardDecod preferences and defaults to hardware decoding
        // when the flag was never stored.
        boolean hardDecodFlag = MyApplication.getContext().getSharedPreferences("hardDecod", Context.MODE_PRIVATE).getBoolean("hardDecodFlag", true);
        mPlaybackVideoPlayer.openVideo(deviceId, channelId, hardDecodFlag);
        // A fresh open always counts as playing.
        mIsPause = false;
        // Date, window ID and handler are captured now, so a later seek or date change does not
        // alter what this lookup queries or reports.
        final String playDate = mPlayDate;
        final int windowId = mWindowId;
        final Handler handler = mHandler;
        ThreadPoolProxyFactory.createNormalPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread, and makes two library lookups per open.
                String records = dayRecords(deviceId, channelId, playDate);
                if (handler != null) {
                    handler.sendMessage(handler.obtainMessage(100, records + "~" + playDate + "~" + windowId));
                }
            }
        });
    }

    @Override
    protected void stop() {
        mPlaybackVideoPlayer.stopVideo(mDeviceInfo.getID(), mChannel.getID());
        mIsPause = false;
    }

    @Override
    protected int startRecordTo(String path) {
        return mPlaybackVideoPlayer.startRecord(path, mDeviceInfo.getID(), mChannel.getID());
    }

    @Override
    protected void stopRecording() {
        mPlaybackVideoPlayer.stopRecord(mDeviceInfo.getID(), mChannel.getID());
    }

    @Override
    protected int captureTo(String path) {
        return mPlaybackVideoPlayer.capture(path, mDeviceInfo.getID(), mChannel.getID());
    }

    @Override
    protected void onFishModeTap() {
        if (mHideFishModeListener != null) {
            mHideFishModeListener.hideFishMode(mWindowId);
        }
    }

    /**
     * "previous day's records~play date's records" (record JSON as the library gives it).
     */
    private String dayRecords(String deviceId, int channelId, String playDate) {
        SimpleDateFormat sdf = dayFormat();
        String previousDay = playDate;
        try {
            Calendar calendar = Calendar.getInstance();
            // Example: a play date on the first of a month gives the last day of the previous
            // month, since Calendar.add carries into the month. If the date cannot be parsed,
            // previousDay stays equal to playDate and both halves hold the same day.
            calendar.setTime(sdf.parse(playDate));
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            previousDay = sdf.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mPlaybackVideoPlayer.getDayRecordList(deviceId, channelId, previousDay) + "~"
                + mPlaybackVideoPlayer.getDayRecordList(deviceId, channelId, playDate);
    }

    // SimpleDateFormat isn't thread-safe and these run on worker threads too
    private static SimpleDateFormat dayFormat() {
        // Locale.US writes the date strings with ASCII digits whatever the device locale.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    public String getDayRecordeList() {
        // Runs both record lookups on the calling thread, for the current play date.
        return dayRecords(mDeviceInfo.getID(), mChannel.getID(), mPlayDate);
    }

    public String getDayRecordList(String day) {
        return mPlaybackVideoPlayer.getDayRecordList(mDeviceInfo.getID(), mChannel.getID(), day);
    }

    /**
     * Days with records in the year up to today, for the calendar.
     */
    public String getDateRecordeList() {
        SimpleDateFormat sdf = dayFormat();
        Calendar start = Calendar.getInstance();
        // The range runs from midnight on the same day one year ago to 23:59:59 today.
        start.add(Calendar.YEAR, -1);
        return mPlaybackVideoPlayer.getRecordDateList(mDeviceInfo.getID(), mChannel.getID(),
                sdf.format(start.getTime()) + " 00:00:00", sdf.format(new Date()) + " 23:59:59");
    }

    public String getPlayDate() {
        return mPlayDate;
    }

    /**
     * Plays from a time "yyyy-MM-dd HH:mm:ss".
     */
    public void setChooseData(String time) {
        mPlayTime = time;
        // The first 10 characters are the yyyy-MM-dd date, so time must be at least that long.
        // open() reads both fields, so they are set before reopening.
        mPlayDate = time.substring(0, 10);
        openVideo();
    }

    /**
     * The argument is a full yyyy-MM-dd HH:mm:ss time, as setChooseData takes it; with no device
     * bound nothing happens.
     */
    public void rearrangeResetVideo(String date) {
        if (mDeviceInfo == null) {
            return;
        }
        registerSurface();
        setChooseData(date);
    }

    public TimeStruct getCurrentVideoTime() {
        // Returns null when no device is bound, so callers must check.
        if (mDeviceInfo == null) {
            return null;
        }
        return mPlaybackVideoPlayer.getCurrentVideoTime(mDeviceInfo.getID(), mChannel.getID());
    }

    public void seek(String seekTime, String startTime, String endTime, boolean seekOver) {
        // The library takes start, end, then seek time. The play date follows the seek time's day,
        // so the next open queries that day's records, and playback counts as running again.
        mPlaybackVideoPlayer.seek(mDeviceInfo.getID(), mChannel.getID(), startTime, endTime, seekTime, seekOver);
        mPlayDate = seekTime.substring(0, 10);
        mIsPause = false;
    }

    public void playNextRecordVideo(String startTime, String endTime) {
        mPlaybackVideoPlayer.playNextRecordVideo(mDeviceInfo.getID(), mChannel.getID(), startTime, endTime);
    }

    public int pause() {
        // The pause flag changes only on a 0 result; resume works the same way.
        int nRet = mPlaybackVideoPlayer.pause(mDeviceInfo.getID(), mChannel.getID());
        if (nRet == 0) {
            mIsPause = true;
        }
        return nRet;
    }

    public int resume() {
        int nRet = mPlaybackVideoPlayer.resume(mDeviceInfo.getID(), mChannel.getID());
        if (nRet == 0) {
            mIsPause = false;
        }
        return nRet;
    }

    public boolean getIsPause() {
        return mIsPause;
    }

    public int getSurfaceViewIsVISIBLE() {
        return mLiveVideoSurface.getVisibility();
    }

    public void set_pb_video_speed(int rate, int rateUIPosition) {
        // Both values are stored before the library call, so getRate and getRateUIPosition report
        // the last request; mRate stays 0 until the first call.
        mRate = rate;
        mRateUIPosition = rateUIPosition;
        mPlaybackVideoPlayer.set_pb_video_speed(mDeviceInfo.getID(), mChannel.getID(), rate);
    }

    public int getRate() {
        return mRate;
    }

    public int getRateUIPosition() {
        return mRateUIPosition;
    }

    public int openAudio() {
        // The audio flag is set only on a 0 result; closeAudio clears it unconditionally.
        int nRet = mPlaybackVideoPlayer.openAudio(mDeviceInfo.getID(), mChannel.getID());
        if (nRet == 0) {
            mIsOpenAudio = true;
        }
        return nRet;
    }

    public void closeAudio() {
        mPlaybackVideoPlayer.closeAudio(mDeviceInfo.getID(), mChannel.getID());
        mIsOpenAudio = false;
    }

    public int getStreamNumber() {
        return mPlaybackVideoPlayer.getStreamNumber(mDeviceInfo.getID(), mChannel.getID());
    }

    public int getVideoQuality() {
        return mPlaybackVideoPlayer.getVideoQuality(mDeviceInfo.getID(), mChannel.getID());
    }

    public int setVideoQuality(int quality) {
        return mPlaybackVideoPlayer.setVideoQuality(mDeviceInfo.getID(), mChannel.getID(), quality);
    }

    public void openFishEye(boolean openFishEye) {
        mPlaybackVideoPlayer.openFishEye(mDeviceInfo.getID(), mChannel.getID(), openFishEye);
        mIsOpenFish = openFishEye;
    }

    public void setFishDisplayMode(int fishMode) {
        mPlaybackVideoPlayer.setFishDisplayMode(mDeviceInfo.getID(), mChannel.getID(), fishMode);
    }

    public void setPanoramicMode(int mode, boolean isOpen) {
        mPlaybackVideoPlayer.setPanoramicMode(mDeviceInfo.getID(), mChannel.getID(), mode);
        // The panorama flag follows isOpen rather than the mode.
        mIsOpenPanorama = isOpen;
    }

    public void setCruise(boolean cruise) {
        mPlaybackVideoPlayer.SetCruise(mDeviceInfo.getID(), mChannel.getID(), cruise);
    }

    public void set_auto_rotate(int autoRotate) {
        mPlaybackVideoPlayer.set_auto_rotate(mDeviceInfo.getID(), mChannel.getID(), autoRotate);
    }
}
