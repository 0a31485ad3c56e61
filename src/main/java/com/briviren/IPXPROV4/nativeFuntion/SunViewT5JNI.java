package com.briviren.IPXPROV4.nativeFuntion;

/**
 * Eagerly created singleton. Native lookup depends on this class name and on each method name,
 * including names such as setTiem, so none may be renamed on the Java side alone.
 */
public class SunViewT5JNI {
  private static SunViewT5JNI sunViewT5JNI = new SunViewT5JNI();

  private SunViewT5JNI() {
  }

  public static SunViewT5JNI getInstant() {
    return sunViewT5JNI;
  }

  //建立连接，初始化 p CONFIGPATH 存放保存文件的地址
  public native String init(final String CONFIGPATH);

  //获取温度统计数据根据分组 P0:分组编号
  public native String getTemperatureStatisticsOfGroup(int p0, String Time1, String Time2, int dataMode, int faceAngle);

  //获取多个分组的温度统计数据
  public native String getTemperatureStatisticsOfGroups(int p0, String Time1, String Time2, int[] groupIDs, int faceAngle);

  //获取温度统计数据根据人员id p0：人员id
  public native String getTemperatureStatisticsOfPerson(int p0, int dataMode, String Time1, String Time2);

  //获取分组的温度统计分布
  public native String getTemperatureStatisticsDistributionOfGroups(String Time1);

  //获取多个人员的温度统计数据
  public native String getTemperatureStatisticsOfPersons(int groupID, String time1, String time2, int dataMode, int faceAngle, int p5);

  //获取人员温度数据正常 超温 体温过低信息
  public native String OverTemperatureAlarmQuery(String datamode);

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

  public native void setTiem(String name, String time);

  //删除所有报警记录
  public native void deleteAllAlarm();

  //从数据库获取最近的报警记录
  public native String getRecentAlarmFromDB(String filter, int limit);

  //获取json字符串
  public native String get_person_group();

  //获取人脸比对结果
  public native String get_snap_compare_result(int tag, int p_Org, int p_PersonGroup, String p_StartTime, String p_EndTime,
      String p_FacePhoto, int p_PageCurrent, int p_PageSize);

  public native int downloadFileOpen(String ftpPath, String localPath);

  public native String get_organization();
}
