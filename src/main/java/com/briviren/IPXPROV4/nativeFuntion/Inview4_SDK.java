/*
 * Eagerly created singleton that exposes native entry points: init, login and logout, and calls
 * for devices, persons and groups, face search, temperature, alarms and attendance. Nearly every
 * call returns a String or an int status straight from native code, and the Java side adds no
 * logic or checks. Because native methods are bound by name and signature, renaming a method, this
 * class or its package needs a matching change on the native side.
 */
package com.briviren.IPXPROV4.nativeFuntion;

public class Inview4_SDK {
    /**
     * Built during class initialisation, so getInstant needs no locking and every caller shares
     * this one instance.
     */
    private static Inview4_SDK inview4_sdk = new Inview4_SDK();
    /**
     * Private, so instances come only from getInstant.
     */
    private Inview4_SDK(){

    }
    public static Inview4_SDK getInstant(){
        return inview4_sdk;
    }
    public native int init(String configPath);

    public native String Login(String ip,String user,String password);

    public native int LogOut();

    public native String getDeviceByOrgID(int orgID);

    public native String getArchiveGroup(String imgPath);

    public native String getPersonTypeList();

    public native String addPersonGroupDataBase(String json);

    public native String getGroupDataBaseForGroupCode(String gCode);

    /**
     * Returns an int rather than a String; the local path comes before the remote path, followed
     * by an int serverType.
     */
    public native int downPersonFaceImage(String localPath,String remotePath,int serverType);

    public native String getAllFaceDevice();

    public native String deletePersonGroupDataBase(String json);

    public native String updatePersonGroupDataBase(String json);

    public native String registerFaceDataBase();

    public native String getGroupDataBaseSelector();

    public native String getFaceSearchResultImgDetail(String param);

    /**
     * Nine arguments are forwarded as given, with no Java-side validation of similarity, the time
     * strings, paths or page.
     */
    public native String searchSnapFace(int similarity,String startTime,String endTime,String localImage, String remoteImage,
                                        String resultDir,String deviceUid,String deviceName, int page);

    public native String getArchiveStatistics(String json);

    /**
     * orgIds is passed as a whole int array, so several organisations go to native code in one
     * call, with paging, sorting and the time filter alongside.
     */
    public native String getHealthArchive(int[] orgIds,int personID, int sort, int page,String name,int timeType,String time);

    public native String addPerson(String json,String remoteImgPath);

    //传入userid
    public native String deletePerson(String id);

    //传入userid json
    public native String updatePerson(String json,int userid);

    public native String getPersonList(int[] groupIDs,int page,String name);

    public native int downTemperatureImg(String serverUID, String localPath,String imageUrl);

    public native String getTemperatureFilterParam();

    public native int getAlarmSearchInview();

    public native int getUnreadNumber();

    //! 将报警数据未读变为已读
    public native int setUnreadToRead();

    public native int deleteAllAlarm();

    public native String getPersonTempTrend( int personID, int timeType, String startT, String endT);

    public native String getRecentAlarmFromDB(String filter, int limit);

    public native String getOverTempDiagnosis( int personID, int page);

    public native String addHealthArchive(int personID,float height, float weight, float leftEyeVision,float rightEyeVision,String pastMedical,String familyMedical);

    public native String getAttendanceGroupAndPersion();

    public native String getAttendancePersonGroup();

    public native String getAttendanceDetails(int orgId);

    public native String getAttendanceQuery(String arg);

    /**
     * Returns void, so the caller gets no result from handing over the client type and token.
     */
    public native void setAPNSClientID(int clientType, String token);

    public native void setAttendanceNotifyImgPath(String path);
}
