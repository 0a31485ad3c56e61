/*
 * Eager singleton over native calls for temperature statistics, person groups, alarms, encryption,
 * snapshot comparison and file download. init takes a config path and returns a String, whereas
 * Inview4_SDK.init returns an int. Queries take times as Strings and ids or page values as ints,
 * and hand back Strings; Java only forwards them.
 */
package com.briviren.IPXPROV4.nativeFuntion;

public class SunViewT5JNI {
  /**
   * Created during class initialisation, and the private constructor means getInstant always
   * returns this object.
   */
  private static SunViewT5JNI sunViewT5JNI = new SunViewT5JNI();

  private SunViewT5JNI() {
  }

  public static SunViewT5JNI getInstant() {
    return sunViewT5JNI;
  }

  //建立连接，初始化 p CONFIGPATH 存放保存文件的地址
  public native String init(final String CONFIGPATH);

  //获取温度统计数据根据分组 groupID:分组编号
  public native String getTemperatureStatisticsOfGroup(int queryType, String startTime, String endTime, int groupID, int orgQueryType);

  //获取多个分组的温度统计数据
  public native String getTemperatureStatisticsOfGroups(int queryType, String startTime, String endTime, int[] groupIDs, int orgQueryType);

  //获取温度统计数据根据人员id personID：人员id
  public native String getTemperatureStatisticsOfPerson(int queryType, int personID, String startTime, String endTime);

  //获取分组的温度统计分布
  public native String getTemperatureStatisticsDistributionOfGroups(String json);

  //获取多个人员的温度统计数据
  public native String getTemperatureStatisticsOfPersons(int queryType, String startTime, String endTime, int groupID, int pageSize, int pageNum);

  //获取人员温度数据正常 超温 体温过低信息
  public native String OverTemperatureAlarmQuery(String json);

  //获取数据库人员分组数据
  public native String getPersonGroupInfo();

  //获取对应人员分组的人员
  public native String getPersonGroupName(int groupID);

  //设置超温报警参数（json）
  public native int SetOverTemperatureAlarmMessage(String jsonMessage);

  //TransEncrypt
  public native String TransEncrypt(String s0);

  //TransDecrypt
  public native String TransDecrypt(String s);

  /**
   * Takes start and end date strings and returns void, so success cannot be checked from the call.
   */
  public native void setTiem(String startDate, String endDate);

  //删除所有报警记录
  public native void deleteAllAlarm();

  //从数据库获取最近的报警记录
  public native String getRecentAlarmFromDB(String filter, int limit);

  //获取json字符串
  public native String get_person_group();

  //获取人脸比对结果
  public native String get_snap_compare_result(int groupID, int personType, int temperatureType, String certificateNo,
      String startTime, String endTime, int pageNum, int pageSize);

  /**
   * The local path comes first and the remote path second, the same order as
   * Inview4_SDK.downPersonFaceImage.
   */
  public native int downloadFileOpen(String localPath, String remotePath);

  /**
   * Takes no arguments and returns the native String as-is.
   */
  public native String get_organization();
}
