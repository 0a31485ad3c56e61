/*
 * Eager singleton whose methods, apart from getInstant, are all native: playback open and stop,
 * pause and resume, audio, fisheye and panoramic gestures, record-date and day queries, speed,
 * seek, quality, capture and recording. Unlike LiveVideoPlayer, there are no Java wrappers, so
 * callers must pass arguments in native order; for example, capture takes the file path before the
 * id. Record lists come back as Strings and the current position as a TimeStruct built by native
 * code.
 */
package com.briviren.IPXPROV4.nativeFuntion;

import android.view.Surface;

import com.briviren.IPXPROV4.bean.TimeStruct;

public class PlaybackVideoPlayer {
    /**
     * Created at class initialisation, so all callers share one instance without locking.
     */
    private static PlaybackVideoPlayer mPlaybackVideoPlayer = new PlaybackVideoPlayer();

    private PlaybackVideoPlayer(){

    }

    public static PlaybackVideoPlayer getInstant(){
        return mPlaybackVideoPlayer;
    }

    /**
     * The caller chooses hardDecod; unlike LiveVideoPlayer.OpenVideo, nothing here reads the
     * stored preference.
     */
    public native int openVideo(final String strDeviceID, int nChannelId, boolean hardDecod);

    public native int stopVideo(String strDeviceID, int nChanelId);
    
    // *************************************************
    public native int pause(final String deviceID, final int channelID);


    public native void SetCruise(final String deviceId, final int channeldID, final boolean cruise);

    public native int resume(final String deviceID, final int channelID);

    public native int closeAudio(final String deviceID, int channelID);

    public native int openAudio(final String deviceID, int channelID);
    
    // *************************************************

    public native void openFishEye(final String p_DeviceId, int channelId, boolean openFishEye);
    
    /**
     * setFishDisplayMode
     *
     * @param id        id
     * @param channelId id
     * @param type      type
     */
    public native void setFishDisplayMode(final String id, int channelId, int type);

    public native int handlePanoramicGesture(String mDeviceID, int mChannelID, int mode, float start_x, float start_y, float move_x, float move_y);

    public native int handlePanoramicScale(String sn, int ch, float scale);

    public native int setPanoramicMode(String p_DeviceId, int channelId, int type);
    
    public native void changeImageWithCoordParam(final String deviceID, final int channeldID, final float x, final float y, int gestureStatus);


    public native void doubleClicks(final String id, int ch);

    public native void electronicAmplification(String id, int channelId, float x1, float y1, int event_x, float scale);

    public native void onPinchGrs(final String id, int channelId, int type, float scale);


    // **********************************************

    public native String getRecordDateList(final String DeviceId, int ChannelId, String startTime, String endTime);

    public native String getDayRecordList(final String DeviceId, int ChannelId, String startTime);

    public native int set_pb_video_speed(final String DeviceId, final int ChannelId, final int speed);

    /**
     * Returns a TimeStruct object created on the native side, not a String or int.
     */
    public native TimeStruct getCurrentVideoTime(final String DeviceId, final int ChannelId);

    /**
     * The start, end and seek times are passed as UTC strings together with the
     * stopByPlayBackToStart flag, all forwarded unchanged.
     */
    public native int seek(final String DeviceId, final int ChannelId, final String startTimeUTC, final String endTimeUTC, final String seekTimeUTC,final boolean stopByPlayBackToStart);

    public native int setPlayTime(final String id, final int channelId, final String time);

    /**
     * Returns void, so the caller gets no status for moving to the next record.
     */
    public native void playNextRecordVideo(String id, int channelId, String startT, String endT);


    // *************************************************

    // 视频质量设置
    public native int setVideoQuality(final String DeviceId, final int ChannelId, final int videoQuality);

    // 视频质量查询
    public native int getVideoQuality(final String DeviceId, final int ChannelId);

    // 视频流数查询
    public native int getStreamNumber(final String DeviceId,final int ChannelId);

    // 抓图
    public native int capture(final String filePath, final String id, int channelId);

    // 开始录制
    public native int startRecord(final String filePath, final String DeviceId,final int ChannelId);

    // 停止录制
    public native int stopRecord(String DeviceId, int ChannelId);

    /**
     * Same signature as LiveVideoPlayer's private registerDeviceInfo, but public here, so callers
     * supply the Surface themselves.
     */
    public native int registerDeviceInfo(Surface p_Surface, String p_strDeviceId, int p_nChannellId,int orgID);

    public native String getDeviceIsSuppert(final String sn);

    public native int set_auto_rotate(String sn, int ch, int auto_rotate);
}
