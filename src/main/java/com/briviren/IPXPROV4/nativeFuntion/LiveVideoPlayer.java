/*
 * Eager singleton in front of a native live-video engine that is addressed by device id and
 * channel number. registerPlayInfor hands a view's Surface to native code with a device id,
 * channel and org id, and the other calls, such as open and stop, recording, PTZ, audio, fisheye,
 * zoom and alarm output, name a device and channel pair. Most public methods only reorder or
 * rename arguments and forward them to a private native method, so Java and native names and
 * argument orders differ. OpenVideo is the only method with Java logic: it reads the
 * hardware-decoding preference before it opens the video.
 */
package com.briviren.IPXPROV4.nativeFuntion;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Surface;

import com.briviren.IPXPROV4.base.MyApplication;
import com.briviren.IPXPROV4.view.LiveVideoSurface;

public class LiveVideoPlayer {
    /**
     * Play-state codes 1 and 2 use the same int values as the gesture codes below, so the two sets
     * can't be told apart by value alone.
     */
    private final int STATUS_PALYING = 1;
    private final int STATUS_STOP = 2;
    //视频处理状态
    private final int STATUS_GESTURE_DIGITALREGION = 1;
    private final int STATUS_GESTURE_PTZ = 2;
    private final int STATUS_GESTURE_PTZ3D = 3;

    private int m_status = STATUS_STOP;
    private int m_GestureStatus = STATUS_GESTURE_DIGITALREGION;
    /**
     * Built during class initialisation, so getInstant needs no locking and all callers share this
     * instance and its fields.
     */
    private static LiveVideoPlayer mLiveVideoPlayer = new LiveVideoPlayer();

    /**
     * Private, so instances come only from getInstant.
     */
    private LiveVideoPlayer(){

    }

    public static LiveVideoPlayer getInstant(){
        return mLiveVideoPlayer;
    }
    

    /**
     * Gets the Surface through p_LiveVideoSurface.sfh.getSurface() and forwards it with the device
     * id, channel and org id, returning the native int unchanged; a null p_LiveVideoSurface throws
     * NullPointerException before any native call.
     */
    public int registerPlayInfor(final LiveVideoSurface p_LiveVideoSurface, final String p_strDeviceId, final int p_nChannellId,int orgID) {
        return registerDeviceInfo(p_LiveVideoSurface.sfh.getSurface(), p_strDeviceId, p_nChannellId,orgID);
    }

    private  native int registerDeviceInfo(Surface p_Surface, String p_strDeviceId, int p_nChannellId,int orgID);

    public int OpenVideo(final String strDeviceID, int nChannelId) {
        Context contex=MyApplication.getContext();
        // Reads the private preferences file "hardDecod". If the key "hardDecodFlag" has never
        // been written, getBoolean yields true, so hardware decoding is on by default.
        SharedPreferences hardDecods = MyApplication.getContext().getSharedPreferences("hardDecod",Context.MODE_PRIVATE);
        boolean hardDecodFlag = hardDecods.getBoolean("hardDecodFlag", true);
        // The native result is dropped and the method always returns 0, so a caller cannot tell a
        // failed open from this value.
        openVideo(strDeviceID, nChannelId, hardDecodFlag);
        return 0;
    }

    private native int openVideo(final String strDeviceID, int nChannelId, boolean hardDecod);

    /**
     * 停止预览
     */

    public void StopVideo(final String strDeviceID, int nChannelId) {
        stopVideo(strDeviceID, nChannelId);
    }

    private native void stopVideo(final String strDeviceID, int nChannelId);

    /**
     * 预览中开始录制，参数排序按接口来
     */
    public int startRecord(final String strDeviceID, int nChannelID, final String filepath) {
        // The argument types (String, String, int) select the private native overload rather than
        // this public (String, int, String) method, so it does not recurse. For example,
        // startRecord("cam", 0, "/a.mp4") calls native startRecord("/a.mp4", "cam", 0). Both
        // arguments are Strings, so swapping them would compile and pass the wrong path.
        return startRecord(filepath, strDeviceID, nChannelID);
    }

    private native int startRecord(String filepath,String sn,int channelId);

    public void stopRecord(int nChannelID, final String strDeviceID) {
        // The public signature is (int, String) and the native one is (String, int); the different
        // parameter types let both share the name stopRecord.
        stopRecord(strDeviceID, nChannelID);
    }

    private native void stopRecord(final String strDeviceID, int nChannelID);


    /*************************************视频质量设置*****************************************/
    public int setQuality(final int nChannelID, final String strDeviceID, int p_nVideoQuality) {
        // Moves the device id to the front: setQuality(2, "cam", 1) calls native setQuality("cam",
        // 2, 1) and returns its int.
        return setQuality(strDeviceID, nChannelID, p_nVideoQuality);
    }

    private native int setQuality(String strDeviceID,int nChannelID,int quality);


    /***********************************PTZ 控制********************************/

    /**
     * 打开PTZ 控制
     */
    public int OpenPTZ(final String strDeviceID, int nChannelID) {
        // OpenPTZ and openPTZ are distinct methods because Java names are case-sensitive;
        // arguments keep their order and the native int is returned.
        return openPTZ(strDeviceID, nChannelID);
    }

    private native int openPTZ(final String strDeviceID, final int nChannelID);

    public int MovePTZ(final String strDeviceID, final int nChannelID, double p_speedX, double p_speedY) {
        // Both speeds are forwarded as doubles, and Java applies no range check to them.
        return movePTZ(strDeviceID, nChannelID, p_speedX, p_speedY);
    }

    private native int movePTZ(final String strDeviceID, final int nChannelID, double p_speedX, double p_speedY);

    public int StopPTZ(final String strDeviceID, int nChannelID) {
        // Same pass-through pattern as OpenPTZ; only the case of the name differs.
        return stopPTZ(strDeviceID, nChannelID);
    }

    private native int stopPTZ(final String strDeviceID, int nChannelID);

    public void ClosePTZ(final String strDeviceID, int nChannelID) {
        // The native int from closePTZ is discarded, so callers get no status.
        closePTZ(strDeviceID, nChannelID);
    }

    private native int closePTZ(final String strDeviceID, int nChannelID);

    /************************************音频控制****************************************/
    public int startAudio(int nChannelID, final String strDeviceID) {
        // Reorders to native (device id, channel); overloading on parameter types keeps this call
        // from reaching itself.
        return startAudio(strDeviceID, nChannelID);
    }

    private native int startAudio(final String strDeviceID, int nChannelID);

    public int stopAudio(int nChannelID, final String strDeviceID) {

        // Same swap as startAudio, returning the native int unchanged.
        return stopAudio(strDeviceID, nChannelID);
    }

    private native int stopAudio(final String strDeviceID, int nChannelID);

    /**
     * 参数排序按接口来
     * 获取流数
     *
     * @param channeldID 通道ID
     * @param deviceID 设备ID
     * @return 流数
     */
    public int getStreamNumber(int channeldID, final String deviceID) {
        // Flips (channel, device) to (device, channel) and returns the native count unchanged.
        return getStreamNumber(deviceID, channeldID);
    }

    private native int getStreamNumber(String deviceID, int channeldID);

    /**
     * 参数排序按接口来
     * 获取视频质量
     *
     * @param channeldID 通道ID
     * @param deviceID 设备ID
     * @return 视频质量
     */
    public int getQuality(int channeldID, final String deviceID) {
        // Delegates to a native with a different name, getVideoQuality, with the device id first.
        return getVideoQuality(deviceID, channeldID);
    }

    private native int getVideoQuality(String deviceID, int channeldID);

    /**
     * 参数排序按接口来
     * 抓图
     *
     * @param channeldID 通道ID
     * @param deviceID 设备ID
     * @param p_strFileName 图片路径
     */
    public int capture(int channeldID, final String deviceID, final String p_strFileName) {
        // Both String arguments are passed, so their order matters: capture(0, "cam", "/a.jpg")
        // calls native capture("/a.jpg", "cam", 0). The compiler would not catch the two Strings
        // being swapped.
        return capture(p_strFileName, deviceID, channeldID);
    }

    private native int capture(String fileName, String deviceID, int channeldID);

    /**
     * openFishEye
     */
    public void OpenFishEye(final String p_DeviceId, int channelId, boolean openFishEye) {
        // Drops the native int result, so the caller gets no status.
        openFishEye(p_DeviceId, channelId, openFishEye);
    }

    private native int openFishEye(final String p_DeviceId, int channelId, boolean openFishEye);
    /**
     * Public native with no Java wrapper; mode and the start and move coordinates pass straight
     * through.
     */
    public native int handlePanoramicGesture(String mDeviceID, int mChannelID, int mode, float start_x, float start_y, float move_x, float move_y);
    public native int handlePanoramicScale(String sn, int ch, float scale);

    /**
     * setFishDisplayMode
     */
    public void setFishDisplayMode(final String id, int channelId, int fishMode) {
        // setFishDisplayMode and SetFishDisplayMode differ only in case, which Java treats as two
        // separate methods.
        SetFishDisplayMode(id, channelId, fishMode);
    }

    private native void SetFishDisplayMode(final String id, int channelId, int fishMode);

    /**
     * 鱼眼显示模式设置
     */
    public native int  setPanoramicMode(String p_DeviceId,int nChannelID, int p_nMode);

    /**
     * Public native taking a device id, channel and path; nothing is returned.
     */
    public native void  setSnapPath(String p_DeviceId,int nChannelID, String path);

    /**
     *  参数排序按接口来
     *  鱼眼图形坐标动变换
     */
    public void changeImageWithCoordParam(final String deviceID, int channeldID, float x, float y, int gestureStatus) {
        // gestureStatus is forwarded as given; Java does not check it against the STATUS_GESTURE
        // constants.
        ChangeImageWithCoordParam(deviceID, channeldID, x, y, gestureStatus);
    }

    private native void ChangeImageWithCoordParam(String deviceID, int channeldID, float x, float y, int gestureStatus);


    public void doubleClicks(final String deviceID, int channeldID) {
        DoubleClicks(deviceID, channeldID);
    }

    private native void DoubleClicks(String deviceID, int channeldID);


    /**
     * onPinchGrs
     */
    public void onPinchGrs(final String id, int channelId, int type, float scale) {
        OnPinchGrs(id, channelId, type, scale);
    }

    private native void OnPinchGrs(final String id, int channelId, int type, float scale);

    /**
     * SetCruise
     */
    public void setCruise(final String deviceId, int channeldID, boolean cruise) {
        // cruise is passed straight to native SetCruise, and nothing is stored on the Java side.
        SetCruise(deviceId, channeldID, cruise);
    }

    private native void SetCruise(final String deviceId, final int channeldID, final boolean cruise);


    /***********************************电子变倍**********************************/

    /**
     * 参数排序按接口来
     * 电子变倍
     */
    public int zoom(String p_strDeviceID, final int p_nChannelID, final int p_nSpeedValue) {
        // Forwards to native Zoom with the same argument order and returns its int.
        return Zoom(p_strDeviceID, p_nChannelID, p_nSpeedValue);
    }

    private native int Zoom(final String p_strDeviceID, final int p_nChannelID, final int p_nSpeedValue);

    /**
     *  电子变倍
     */
    public void ElectronicAmplification(String id, int channelId, float x1, float y1, int type, float radius) {
        // The public name starts with a capital and the native one does not; all arguments,
        // including radius, pass through unchanged, and nothing is returned.
        electronicAmplification(id, channelId, x1, y1, type, radius);
    }

    private native void electronicAmplification(String id, int channelId, float x1, float y1, int type, float radius);

    /**************************配置信息获取**************************************/

    /**
     * 参数排序按接口来
     */
    public String GetVideoParam(final String p_strDeviceID, int p_nChannelID, int p_nStreamID) {
        // Returns the native String unchanged, with no parsing on the Java side.
        return getVideoParam(p_strDeviceID, p_nChannelID, p_nStreamID);
    }

    private native String getVideoParam(final String p_strDeviceID, final int p_nChannelID, int p_nStreamID);

    /**
     * 参数排序按接口来
     */
    public int SetVideoParam(final String p_strDeviceID, final int p_nChannelID, final String p_strVideoParam) {
        // p_strVideoParam is handed to native setVideoParam unmodified, and the native int is
        // returned.
        return setVideoParam(p_strDeviceID, p_nChannelID, p_strVideoParam);
    }

    private native int setVideoParam(final String p_strDeviceID, final int p_nChannelID, final String strParam);

    /*********************************3D定位******************************************/
    /**
     * 参数排序按接口来
     */
    public int ThreeDimensionalLocation(final String p_strDeviceID, int p_nChannelID, int p_nX, int p_nY, int zoomRate) {
        // The coordinates are ints here, unlike the float gesture coordinates used elsewhere in
        // this class.
        return threeDimensionalLocation(p_strDeviceID, p_nChannelID, p_nX, p_nY, zoomRate);//zoomrate 电子放大比例
    }

    private native int threeDimensionalLocation(String p_strDeviceID, int p_nChannelID, int p_nX, int p_nY,int zoomRate);

    /************************************设备报警相关****************************************/

    /**
     * GetDeviceAlarmNum
     */
    public int GetDeviceAlarmNum(final String p_strDeviceID, int p_nChannelID) {
        return getDeviceAlarmNum(p_strDeviceID, p_nChannelID);
    }

    private native int getDeviceAlarmNum(final String p_strDeviceID, final int p_nChannelID);

    /**
     * ControlAlarmOutPut
     */
    public int ControlAlarmOutPut(final String p_strDeviceID, final int p_nChannelID, final int alarmout_id, final int control_flag) {
        // alarmout_id and control_flag are forwarded without checks, and the native int is
        // returned.
        return controlAlarmOutPut(p_strDeviceID, p_nChannelID, alarmout_id, control_flag);
    }

    private native int controlAlarmOutPut(final String p_strDeviceID, final int p_nChannelID, final int alarmout_id, final int control_flag);

    /**
     * Public native taking only the sn String and returning a String.
     */
    public native String getDeviceIsSuppert(final String sn);

    /**
     * Hands the rotateMatrix float array to native code without checking its length.
     */
    public native void handleRoateMatrix(String id, int channelId, float[] rotateMatrix);

    public native void handleRoateVR(String id, int channelId, int pRoateY);

    /**
     * Public natives with no Java wrapper; auto_rotate and mode are plain ints forwarded as given.
     */
    public native int set_auto_rotate(String sn, int ch, int auto_rotate);

    public native int setPlayMode(String sn, int channel, int mode);
}
