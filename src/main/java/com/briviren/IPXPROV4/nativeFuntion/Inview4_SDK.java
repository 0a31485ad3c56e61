package com.briviren.IPXPROV4.nativeFuntion;

/**
 * Eagerly created singleton over native functions; the private constructor leaves getInstant as
 * the only way to reach them.
 */
public class Inview4_SDK {
    private static Inview4_SDK inview4_sdk = new Inview4_SDK();
    private Inview4_SDK(){

    }
    public static Inview4_SDK getInstant(){
        return inview4_sdk;
    }
    /**
     * Native bindings resolve by package, class and method name, so renaming or moving any of
     * these breaks the call at runtime with UnsatisfiedLinkError. The same error is thrown if the
     * library providing them has not been loaded before the first call.
     */
    public native int init(String configPath);

    public native String Login(String sn,String id,String id2);

    public native int LogOut();

    public native String getDeviceByOrgID(int orgID);

    public native String getArchiveGroup(String queryTime);

    public native String getPersonTypeList();

    public native String addPersonGroupDataBase(String json);

    public native String getGroupDataBaseForGroupCode(String gCode);

    public native int downPersonFaceImage(String id,String path,int w);

    public native String getAllFaceDevice();

    public native String deletePersonGroupDataBase(String json);

    public native String updatePersonGroupDataBase(String json);

    public native String registerFaceDataBase();

    public native String getGroupDataBaseSelector();

    public native String getFaceSearchResultImgDetail(String param);

    public native String searchSnapFace(int orgId,String startTime,String endTime,String type, String face,
                                        String faceUrl,String thresh,String b, int searchType);

    public native String getArchiveStatistics(String json);

    public native String getHealthArchive(int[] orgIds,int s, int l, int timeFlag,String startTime,int archType,String data);

    public native String addPerson(String json,String Imgs);

    //传入userid
    public native String deletePerson(String id);

    //传入userid json
    public native String updatePerson(String json,int userid);

    public native String getPersonList(int[] orgids,int t,String str);

    public native int downTemperatureImg(String url, String path,String fileName);

    public native String getTemperatureFilterParam();

    public native int getAlarmSearchInview();

    public native int getUnreadNumber();

    //! 将报警数据未读变为已读
    public native int setUnreadToRead();

    public native int deleteAllAlarm();

    public native String getPersonTempTrend( int r_, int t_, String startT, String endT);

    public native String getRecentAlarmFromDB(String filter, int limit);

    public native String getOverTempDiagnosis( int startT, int timeWin);

    public native String addHealthArchive(int orgId,float height, float weight, float temp,float age,String taskId,String remark);

    public native String getAttendanceGroupAndPersion();

    public native String getAttendancePersonGroup();

    public native String getAttendanceDetails(int orgId);

    public native String getAttendanceQuery(String arg);

    public native void setAPNSClientID(int clientType, String token);

    public native void setAttendanceNotifyImgPath(String path);
}
