/*
 * Connects a Cordova web page to native Android features. Each call from script enters execute
 * with the method name in args[0] and goes to one branch. That branch answers through its
 * CallbackContext with a JSON object holding an integer "value" status and a "result" payload.
 * Most branches run on Cordova's thread pool and call the inview4_SDK or sunViewT5JNI singletons,
 * which return strings, often as "payload~code", that are split before the reply. Names that
 * execute does not match go to sendSDKResult, which replies through mHandler. Screen-opening flows
 * keep the callback in m_callbackContext and finish in onActivityResult, sometimes after
 * mPermissionGrant; initialize prepares the SDK database and working folders before any call.
 */
package com.briviren.IPXPROV4.HTML5;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Pair;

import com.finddreams.languagelib.MultiLanguageUtil;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.briviren.IPXPROV4.activity.ActivityManager.DeviceActivityManager;
import com.briviren.IPXPROV4.activity.MainActivity;
import com.briviren.IPXPROV4.activity.PandaDeviceActivity;
import com.briviren.IPXPROV4.activity.PhotoActivity;
import com.briviren.IPXPROV4.base.MyApplication;
import com.briviren.IPXPROV4.bean.ChannelInfo;
import com.briviren.IPXPROV4.bean.DeviceInfo;
import com.briviren.IPXPROV4.bean.Imagevideo;
import com.briviren.IPXPROV4.bean.SunViewT5.PersonGroupInfo;
import com.briviren.IPXPROV4.bean.SunViewT5.PersonGroupInfoList;
import com.briviren.IPXPROV4.bean.initAppInfo.AppInfo;
import com.briviren.IPXPROV4.manager.PhotoVideoManager;
import com.briviren.IPXPROV4.nativeFuntion.Inview4_SDK;
import com.briviren.IPXPROV4.nativeFuntion.Read_WriteAPPInfo;
import com.briviren.IPXPROV4.nativeFuntion.SunViewT5JNI;
import com.briviren.IPXPROV4.utils.CommUtils;
import com.briviren.IPXPROV4.utils.FileUtils;
import com.briviren.IPXPROV4.utils.NetUtils;
import com.briviren.IPXPROV4.utils.PermissionUtils;
import com.briviren.IPXPROV4.utils.RQcode;
import com.zbar.CaptureActivity;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class nativeSDK extends CordovaPlugin {

	/**
	 * Callback kept for replies that come later, from onActivityResult or after mPermissionGrant
	 * opens a picker; each goVideoView launch and each album or image request overwrites it, so
	 * only the latest such request receives the answer.
	 */
	private CallbackContext m_callbackContext;
	/**
	 * Native SDK singleton fetched in initialize; most branches use it for login, alarms, persons,
	 * face search and health records.
	 */
	private Inview4_SDK inview4_SDK;
	private PhotoVideoManager photoVideoManager;
	/**
	 * Native singleton used for temperature statistics, person groups and alarm history; its
	 * database file lives under sunviewT5Path/db.
	 */
	private SunViewT5JNI sunViewT5JNI;
	/**
	 * Permission list handed to PermissionUtils before the album or image picker opens; only the
	 * camera is requested.
	 */
	private String[] requestPermissions = {Manifest.permission.CAMERA};
	/**
	 * The objDeviceManager field is filled in initialize and written only by onActivityResult case
	 * 3, because execute and sendSDKResult declare per-call locals of the same name. jsonObject is
	 * created once and reused by every downloadImg run.
	 */
	private JSONObject objDeviceManager, objAlarmManager,jsonObject;
	/**
	 * Arguments of the last album or image request, read by mPermissionGrant after the permission
	 * is granted.
	 */
	private JSONArray m_args;
	/**
	 * Reader and writer for the app settings file at appInfoFilePath/appInfoFile.json, created in
	 * initialize.
	 */
	private Read_WriteAPPInfo objRead_WriteAPPInfo;
	String packagePath = "/data/data/";
	/**
	 * devicePath, inviewSDK4FilePath and appInfoFilePath all resolve to the same private app data
	 * folder; the SDK database and the settings file sit directly in it.
	 */
	private String devicePath = packagePath + MyApplication.getContext().getPackageName();
	private String inviewSDK4FilePath = packagePath + MyApplication.getContext().getPackageName();
	private String appInfoFilePath = packagePath + MyApplication.getContext().getPackageName();
	/**
	 * Platform cache files for devices, groups, limits and sub-user groups, each passed to
	 * FileUtils.getFile during initialize.
	 */
	private String appPlatformDeviceInfoFilePath = packagePath + MyApplication.getContext().getPackageName() + "/PlatformDeviceInfo.json";
	private String appPlatformGroupInfoFilePath = packagePath + MyApplication.getContext().getPackageName()+ "/PlatformGroupInfo.json";
	private String appPlatformSubUserGroupFilePath = packagePath + MyApplication.getContext().getPackageName()+ "/PlatformSubUserGroup.json";
	private String appPlatformLimitsInfoFilePath = packagePath + MyApplication.getContext().getPackageName()+ "/PlatformLimitsInfo.json";
	private Gson gson = new Gson();
	/**
	 * Day-only format, used for the initSunViewT5 query window and for parsing album item dates in
	 * getTmgVideoList.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Full timestamp format, used to read the capture time stored in face image file names before
	 * they are renamed to millisecond names.
	 */
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Per-instance guard, so the SDK init and the folder reset in initialize run at most once for
	 * this plugin object.
	 */
	private boolean isInitInviewSDK4 = false;
	/**
	 * Scratch list for goVideoView: filled, serialised into the Intent extra, then cleared before
	 * the activity starts.
	 */
	ArrayList<DeviceInfo> deviceList = new ArrayList<DeviceInfo>();
	/**
	 * SD卡存储地址
	 */
	String strPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/PhotoAlbum/";
	/**
	 * Working folders on external storage; initialize deletes most of them and recreates them
	 * empty.
	 */
	private String takePhotoPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/TakePhoto/";
	private String cropPhotoPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/CropPhoto/";
	private String selectImagePath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/FaseSelectImg/";
	/**
	 * faseSearchImgPath has no trailing slash, so code joins it with "/"; selectImagePath ends
	 * with a slash and is concatenated directly with a file name.
	 */
	private String faseSearchImgPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/FaseSearchImg";
	/**
	 * Folder for QR images made by getRQ, each named by the time in milliseconds when it was made.
	 */
	private String RQPhotoPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/RQPhoto";
	private String faceLibraryListImgPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/FaceImg";
	/**
	 * Two spellings of the channel icon folder: the slash version is wiped and recreated in
	 * initialize, and the other is reported to the page as ScreenshotPath by initAppInfo.
	 */
	private String deviceChannaleIconPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/ChannelIcon/";
	private String deviceChannaleIconPath1 = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/ChannelIcon";
	/**
	 * Only folder that downloadUpgradeFile writes into; isInsideDirectory checks each target
	 * against it.
	 */
	private String upgradePackage = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/UpgradePackage";

	/**
	 * Folder passed to inview4_SDK.getArchiveGroup for archive group images.
	 */
	private String attendanceImgPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/Attendance/";

	/**
	 * SunViewT5存储路径
	 */
	private String sunviewT5Path = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName();
	/**
	 * Notification image folder; in initialize it is deleted on first run, then emptied and
	 * recreated.
	 */
	private String notificationImgPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/NotificationImg";
	/**
	 * Snapshot image folder handed to inview4_SDK in initialize through
	 * setAttendanceNotifyImgPath.
	 */
	private String attandenceNotifyImgLocalPath = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/pt";

	/*
	 * 获得相机权限后的操作 1：扫码 2：相册 3：选择图片
	 */
	private int mode = 0;
	/**
	 * Message that onActivityResult case 3 posts to mHandler; other handler replies build a local
	 * Message.
	 */
	private Message msg;

	/**
	 * Cordova calls this before any execute. It fetches the native singletons, runs a one-time
	 * cleanup keyed by a preference marker, creates the platform cache files, and, once per
	 * instance, opens the SDK database and resets the working folders. The settings reader is
	 * created last.
	 */
	@Override
	public void initialize(CordovaInterface cordova, CordovaWebView webView) {
		super.initialize(cordova, webView);
		// Singletons are fetched only when the field is still null, so calling initialize again
		// keeps the same objects.
		if (sunViewT5JNI == null)
			sunViewT5JNI = SunViewT5JNI.getInstant();
		 SharedPreferences sharedPreferences = MyApplication.getContext().getSharedPreferences("device", Context.MODE_PRIVATE);
		 // The marker in the "device" preference file reads -1 only when it was never written. The
		 // block therefore runs once per set of app data: it stores 1 and deletes the stored
		 // folders and DeviceInfoManager.xml.
		 int  sunell=sharedPreferences.getInt("Sunell", -1);
		 if(sunell==-1){
			 SharedPreferences.Editor et = MyApplication.getContext().getSharedPreferences ("device", Context.MODE_PRIVATE).edit();
			 et.putInt ("Sunell",1);
			 // commit() writes synchronously, so the marker is stored before the deletions start.
			 et.commit();
			 String DeviceManagerFilePath = "/data/data/"+ MyApplication.getContext().getPackageName()+"/DeviceInfoManager.xml";
			 FileUtils.deleteDirectory(sunviewT5Path);
			 FileUtils.deleteFile(DeviceManagerFilePath);
			 FileUtils.deleteFile(attandenceNotifyImgLocalPath);
			 FileUtils.deleteFile(notificationImgPath);
			 FileUtils.deleteFile(strPath);
		 }
		// Instance result objects are created only when missing; execute's branches use their own
		// locals instead.
		if (objDeviceManager == null){
			objDeviceManager = new JSONObject();
		}
		if (objAlarmManager == null) {
			objAlarmManager = new JSONObject();
		}
		if (inview4_SDK == null)
			inview4_SDK = Inview4_SDK.getInstant();

		//创建升级安装文件路径
		FileUtils.createDirs(upgradePackage);
		//创建所有设备信息
		FileUtils.getFile(appPlatformDeviceInfoFilePath);
		// The remaining platform cache files for groups, limits and sub-user groups go through
		// FileUtils.getFile, the same call used for the device info file.
		FileUtils.getFile(appPlatformGroupInfoFilePath);
		FileUtils.getFile(appPlatformLimitsInfoFilePath);
		FileUtils.getFile(appPlatformSubUserGroupFilePath);

		// Opens the SDK database, tells the SDK where snapshot images go, then empties the cache
		// folders by deleting and recreating them. Deleting first means no image from an earlier
		// session can be matched by the name lookups in getLocalFaceImgPath or searchFaceImage.
		if (isInitInviewSDK4 == false) {
			//创建数据库存储路径
			FileUtils.createDirs(inviewSDK4FilePath);
			// The database file is passed to FileUtils.getFile before inview4_SDK.init receives
			// its path.
			FileUtils.getFile(inviewSDK4FilePath + "/InviewSDK4.db");
			inview4_SDK.init(inviewSDK4FilePath + "/InviewSDK4.db");
			//设置抓拍图片路径
			inview4_SDK.setAttendanceNotifyImgPath (this.attandenceNotifyImgLocalPath);
			//删除所有存储文件
			FileUtils.deleteDirectory (attandenceNotifyImgLocalPath);
			FileUtils.deleteDirectory (sunviewT5Path+"/pt");
			FileUtils.deleteDirectory (faseSearchImgPath);
			FileUtils.deleteDirectory (takePhotoPath);
			FileUtils.deleteDirectory (cropPhotoPath);
			FileUtils.deleteDirectory (notificationImgPath);
			FileUtils.deleteDirectory (attendanceImgPath);
			FileUtils.deleteDirectory (selectImagePath);
			FileUtils.deleteDirectory (deviceChannaleIconPath);

			//重新创建文件路径
			FileUtils.createDirs (sunviewT5Path);
			// The pt and db subfolders must exist before downloadImg writes into pt and
			// initSunViewT5 opens SunViewT5AlarmDevice.db in db.
			FileUtils.createDirs (sunviewT5Path+"/pt");
			FileUtils.createDirs (sunviewT5Path+"/db");
			FileUtils.createDirs(selectImagePath);
			FileUtils.createDirs(faseSearchImgPath);
			FileUtils.createDirs(takePhotoPath);
			FileUtils.createDirs(cropPhotoPath);
			FileUtils.createDirs(RQPhotoPath);
			FileUtils.createDirs(notificationImgPath);
			FileUtils.createDirs(attendanceImgPath);
			FileUtils.deleteDirectory (attandenceNotifyImgLocalPath);
			// The snapshot folder is removed again just before it is created, so it starts this
			// session empty.
			FileUtils.createDirs (attandenceNotifyImgLocalPath);
			FileUtils.createDirs (deviceChannaleIconPath);
			// Set only after every step, so an exception earlier leaves the guard false and a
			// later initialize repeats the block.
			isInitInviewSDK4 = true;
		}
		// Created once; readAppInfo and saveAppInfo depend on this object existing.
		if (objRead_WriteAPPInfo == null) {
			objRead_WriteAPPInfo = new Read_WriteAPPInfo();
		}
	}

	/**
	 * Routes on args[0], not on action. It returns true once a branch has accepted the call, even
	 * when the reply comes later from a worker thread. An exception while a branch is being set up
	 * clears MyApplication.isStartActivity, fails the callback with "Bye", and falls through to
	 * super.execute.
	 */
	@Override
	public boolean execute(final String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {
		// 每次调用用自己的结果对象，并发的后台任务互不覆盖
		final JSONObject objDeviceManager = new JSONObject(), objAlarmManager = new JSONObject();
		// args[0] names the operation, so each branch reads its real parameters from index 1
		// onward.
		String method = args.get(0).toString();
		try {
			if (method.equals("goVideoView")) {
				CommUtils.getInstant().setGoVideoViewByPreview (false);
				CommUtils.getInstant().setVideoAdd (false);
				// Only one player launch at a time. The flag is set here and cleared by the
				// rejection below or by the outer catch. While it is set, a repeated goVideoView
				// returns true without opening a screen or answering.
				if (!MyApplication.isStartActivity) {
					MyApplication.isStartActivity = true;
					m_callbackContext = callbackContext;
					// Live and playback screen modes both start at 1 and playback is switched off,
					// so the player opens in live view.
					SharedPreferences.Editor editorMode = MyApplication
							.getContext()
							.getSharedPreferences("Live_ScreenMode",
									Context.MODE_PRIVATE).edit();
					editorMode.putInt("screenMode", 1);
					editorMode.commit();
					SharedPreferences.Editor editorModel = MyApplication
							.getContext()
							.getSharedPreferences("pb_ScreenMode",
									Context.MODE_PRIVATE).edit();
					editorModel.putInt("screenMode", 1);
					editorModel.commit();
					String strDeviceInfo = args.get(1).toString();
					String strChannelInfo = args.get(2).toString();
					SharedPreferences.Editor editPlayBack = MyApplication.getContext().getSharedPreferences("PlayBackVideo", Context.MODE_PRIVATE).edit ();
					editPlayBack.putBoolean("isPlayBack", false);
					editPlayBack.commit ();

					DeviceInfo deviceInfo = gson.fromJson(strDeviceInfo, DeviceInfo.class);
					if (deviceInfo != null) {
						// Untyped or offline devices are refused: device type 0 or status 0
						// releases the launch flag and returns false, so Cordova treats the call
						// as unhandled.
						if (deviceInfo.getDeviceType() == 0 || deviceInfo.getStatus() == 0 || strDeviceInfo ==  "" || strDeviceInfo ==  null) {
							MyApplication.isStartActivity = false;
							return false;
						}
					}
					// A channel was chosen by the page: only that channel is kept, and it is
					// marked selected.
					if (strChannelInfo.length() != 0) {
						ChannelInfo channelInfo = gson.fromJson(strChannelInfo, ChannelInfo.class);
						List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
						int ID = channelInfo.getID();
						DeviceInfo.Channels devicechannelInfo = null;
						// 设备类型3的通道号从0开始
						if (deviceInfo.getDeviceType() == 3) {
							// Channel lookup example: for device type 3, channel ID 2 reads
							// channels.get(2); for any other type it reads channels.get(1),
							// because IDs there count from 1.
							devicechannelInfo = channels.get(ID);
						} else {
							devicechannelInfo = channels.get(ID - 1);
						}
						// The chosen entry is read before clear() and then added back as the only
						// element, so the loop below marks just that one channel selected.
						channels.clear();
						channels.add(devicechannelInfo);
						for (int i = 0; i < deviceInfo.getChannels().size(); i++) {
							deviceInfo.getChannels().get(i).setIsSelect(true);
						}
						deviceList.clear();
						deviceList.add(deviceInfo);
					} else {
						// No channel chosen and no channel list: a single default channel is built
						// with ID 1, status 1 and an empty nick name.
						if (deviceInfo.getChannels() == null) {
							DeviceInfo.Channels channel = deviceInfo.new Channels();
							channel.setID(1);
							channel.setIsSelect(true);
							channel.setNickName ("");
							channel.setStatus(1);
							deviceInfo.setChannels(new ArrayList<DeviceInfo.Channels>());
							deviceInfo.getChannels().add(channel);
							deviceList.clear();
							deviceList.add(deviceInfo);
						} else {
							// Otherwise the device is split, with each channel becoming its own
							// DeviceInfo copy that holds only that channel, selected. A device
							// with four channels yields four deviceList entries, and a null entry
							// stays null inside its copy.
							deviceList.clear();
							List<DeviceInfo.Channels> list_Channels = deviceInfo.getChannels();
							if (list_Channels != null) {
								for (int i = 0; i < list_Channels.size(); i++) {
										List<DeviceInfo.Channels> lisCh = new ArrayList<DeviceInfo.Channels>();
										DeviceInfo deinfo = new DeviceInfo();
										deinfo.setNickName(deviceInfo.getNickName());
										deinfo.setID(deviceInfo.getID());
										deinfo.setUser(deviceInfo.getUser());
										deinfo.setPassword(deviceInfo.getPassword());
										deinfo.setNetLinkType(deviceInfo.getNetLinkType());
										deinfo.setLocalPort(deviceInfo.getLocalPort());
										deinfo.setAddress(deviceInfo.getAddress());
										deinfo.setStatus(deviceInfo.getStatus());
										deinfo.setDeviceType(deviceInfo.getDeviceType());
										deinfo.setExpand(deviceInfo.getExpand());
										DeviceInfo.Channels channel = list_Channels.get(i);
										if (channel != null) {
											DeviceInfo.Channels channelCopy = deinfo.new Channels();
											channelCopy.setNickName(channel.getNickName());
											channelCopy.setIsSelect(true);
											channelCopy.setStatus(channel.getStatus());
											channelCopy.setID(channel.getID());
											lisCh.add(channelCopy);
										} else {
											lisCh.add(null);
										}
										deinfo.setChannels(lisCh);
										deviceList.add(deinfo);
								}
							}
						}
					}
					String strOrgID = args.get(3).toString();
					// args[3] carries the organisation ID as a string. A non-numeric value throws
					// NumberFormatException, which the outer catch answers with "Bye" after
					// releasing the launch flag.
					CommUtils.getInstant().setOrgID (Integer.parseInt (strOrgID));
					// The saved language is applied before the new screen is built, so that screen
					// uses the current language.
					MultiLanguageUtil.init(MyApplication.getContext());
					int languageType = MultiLanguageUtil.getInstance().getLanguageType();
					MultiLanguageUtil.getInstance().updateLanguage(languageType);

					// deviceList is serialised and then cleared, so only the JSON string travels
					// in the Intent and the next launch starts empty.
					String json = CommUtils.getInstant().getGson().toJson(deviceList);
					deviceList.clear();
					Intent intent;
					// Device type 14 opens PandaDeviceActivity and every other type opens
					// MainActivity. Both use request code 0, and onActivityResult answers by the
					// result code they return.
					if(deviceInfo.getDeviceType() == 14)
					{
						intent = new Intent(cordova.getActivity(),PandaDeviceActivity.class);
					}
					else {
						intent = new Intent(cordova.getActivity(), MainActivity.class);
					}
					intent.putExtra("deviceInfo", json);
					cordova.startActivityForResult((CordovaPlugin) this, intent, 0);
				}
				return true;
			} else if (method.equals("setUnreadToRead")) {
				// The SDK return code goes back as "value" with a null result; this branch and
				// deleteAllAlarm have the same shape.
				cordova.getThreadPool().execute (new Runnable () {
					int nRet = -1;
					@Override
					public void run () {
						try {
							nRet = inview4_SDK.setUnreadToRead ();
							objAlarmManager.put ("value", nRet);
							objAlarmManager.put ("result", null);
							callbackContext.success (objAlarmManager);
						} catch (Exception e) {
						}
					}
				});
				return true;
			} else if (method.equals("deleteAllAlarm")) {
				cordova.getThreadPool().execute(new Runnable() {
					int nRet = -1;
					@Override
					public void run() {
						try {
							nRet = inview4_SDK.deleteAllAlarm();
							objAlarmManager.put("value", nRet);
							objAlarmManager.put("result", null);
							callbackContext.success(objAlarmManager);
						} catch (Exception e) {
						}
					}
				});
				return true;
			} else if (method.equals("Inview_Login")) {
				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						try {
							// Arguments arrive as user, password, address, but Login takes the
							// address first. A non-empty reply is returned as the result with
							// value 0; an empty one gives -1.
							String strUser = args.get(1).toString();
							String strPwd = args.get(2).toString();
							String strIP = args.get(3).toString();
							String strResult = inview4_SDK.Login(strIP, strUser, strPwd);
							if (strResult.length() > 0) {
								objDeviceManager.put("value", 0);
								objDeviceManager.put("result", strResult);
							} else {
								objDeviceManager.put("value", -1);
								objDeviceManager.put("result", null);
							}
							callbackContext.success(objDeviceManager);
							// setDrops(false) runs only after the reply has been sent; Logout sets
							// it back to true.
							CommUtils.getInstant().setDrops(false);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
				return true;
			} else if (method.equals("Inview_Logout")) {
				cordova.getThreadPool().execute(new Runnable() {

					@Override
					public void run() {
						try {
							// Logout is reported as value 0 whatever LogOut does, since its
							// outcome is not read.
							inview4_SDK.LogOut();
							objDeviceManager.put("value", 0);
							objDeviceManager.put("result", null);
							callbackContext.success(objDeviceManager);
							CommUtils.getInstant().setDrops(true);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				return true;
			} else if (method.equals("getDevicesByOrgID")) {
				cordova.getThreadPool().execute(new Runnable() {
					public void run() {
						try {
							int nID = args.getInt(1);
							String strResult = inview4_SDK.getDeviceByOrgID(nID);
							if (strResult != null && strResult.length() > 0) {
								// The SDK replies "payload~count". For example, "[...]~5" gives
								// value 5 and result "[...]". A null or empty reply, or an empty
								// part, fails with "Bye".
								String split[] = strResult.split("~");

								String result = split[0];
								String num = split[1];
								if (result.length() > 0 && num.length() > 0) {
									objDeviceManager.put("value", Integer.valueOf(num));
									objDeviceManager.put("result", split[0]);
									callbackContext.success(objDeviceManager);
									return;
								}
							}
							callbackContext.error("Bye");
						} catch (Exception e) {
							callbackContext.error("Bye");
						}
					}
				});
				return true;
			} else if (method.equals("getUnreadNumber")) {
				cordova.getThreadPool().execute(new Runnable() {

					@Override
					public void run() {
						try {
							// The unread count goes in "result" while "value" stays 0.
							int result = inview4_SDK.getUnreadNumber();
							objDeviceManager.put("value", 0);
							objDeviceManager.put("result", result);
							callbackContext.success(objDeviceManager);
						} catch (Exception e) {
						}
					}
				});
				return true;
			} else if (method.equals("gotoAlbum")) {
				// Mode 2 tells mPermissionGrant to open the photo picker. The callback and
				// arguments are saved for it, and the chosen photo comes back in onActivityResult
				// case 4.
				mode = 2;
				m_callbackContext = callbackContext;
				m_args = args;
				PermissionUtils.requestMultiPermissions(cordova.getActivity(), mPermissionGrant, requestPermissions);
				return true;
			} else if (method.equals("initFaceDataBase")) {
				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						try {
							// args[1] is read only so a missing argument throws before the SDK is
							// called; its value is not used.
							args.getString(1);
							String strResult = inview4_SDK.registerFaceDataBase();
							// Replies of four characters or fewer count as failure, with value -2:
							// "abcd" fails and "abcde" passes.
							if (strResult.length() > 4) {
								objDeviceManager.put("value", 0);
								objDeviceManager.put("result", strResult);
							} else {
								objDeviceManager.put("value", -2);
								objDeviceManager.put("result", null);
							}
							callbackContext.success(objDeviceManager);
						} catch (Exception e) {
						}
					}
				});
				return true;
			} else if (method.equals("getRQ")) {
				// Runs on the calling thread. The QR image for args[1] is written as
				// "<millis>.png" in RQPhotoPath, and the same millis value builds the returned
				// path, so that path names the written file.
				String strText = args.getString(1);
				Date date = Calendar.getInstance().getTime();
				long mTime = date.getTime();
				RQcode.getRQcode(strText, RQPhotoPath, mTime + ".png");
				objDeviceManager.put("value", 0);
				objDeviceManager.put("result", RQPhotoPath + "/" + mTime + ".png");
				callbackContext.success(objDeviceManager);
				return true;
			} else if (method.equals("getNetType")) {
				// "value" is always 0. The result is 0 for Wi-Fi and 1 for any other state,
				// including no connection.
				int netType = NetUtils.getNetworkState(cordova.getActivity());
				if (netType == NetUtils.NETWORK_WIFI) {
					objDeviceManager.put("value", 0);
					objDeviceManager.put("result", 0);
				} else {
					objDeviceManager.put("value", 0);
					objDeviceManager.put("result", 1);
				}
				callbackContext.success(objDeviceManager);
				return true;
			} else if (method.equals("selectImage")) {
				// Mode 3 also opens the photo picker, but mPermissionGrant reads args[1] without a
				// fallback, so the page must supply it.
				mode = 3;
				m_callbackContext = callbackContext;
				m_args = args;
				PermissionUtils.requestMultiPermissions(cordova.getActivity(), mPermissionGrant, requestPermissions);
				return true;
			} else if (method.equals("readAppInfo")) {
				//创建appInfo文件
				FileUtils.createDirs(appInfoFilePath);
				// The folder and file are prepared before reading, so the first read finds an
				// empty file and returns value -1.
				FileUtils.getFile(appInfoFilePath + "/appInfoFile.json");
				FileUtils.isWriteable(appInfoFilePath + "/appInfoFile.json");

				String nStrResult = objRead_WriteAPPInfo.readAppInfo(appInfoFilePath + "/appInfoFile.json");
				if (nStrResult.length() > 0) {
					objDeviceManager.put("value", 0);
					objDeviceManager.put("result", nStrResult);
				} else {
					objDeviceManager.put("value", -1);
					objDeviceManager.put("result", null);
				}
				callbackContext.success(objDeviceManager);
				return true;
			} else if (method.equals("saveAppInfo")) {
				String strAppInfo = args.getString(1);
				// The raw JSON is written to the file first, then parsed and applied to the
				// preferences by saveAppInfo. A throw during parsing or applying is answered with
				// "Bye" after the file has already been updated.
				objRead_WriteAPPInfo.writeAppInfo(appInfoFilePath + "/appInfoFile.json", strAppInfo);
				AppInfo typeAppInfo = gson.fromJson(strAppInfo, AppInfo.class);
				saveAppInfo(typeAppInfo);
				objDeviceManager.put("value", 0);
				objDeviceManager.put("result", null);
				callbackContext.success(objDeviceManager);
				return true;
			} else if (method.equals("get_AttendanceGroup")) {
				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						try {
							String strAttendanceGroup = inview4_SDK.getAttendancePersonGroup();
							// A null or empty SDK reply becomes value -1 with a null result; the
							// archive, statistics and details branches below follow the same rule.
							if (strAttendanceGroup != null && strAttendanceGroup.length() > 0) {
								objDeviceManager.put("value", 0);
								objDeviceManager.put("result", strAttendanceGroup);
							} else {
								objDeviceManager.put("value", -1);
								objDeviceManager.put("result", null);
							}
							callbackContext.success(objDeviceManager);
						} catch (Exception e) {
						}
					}
				});
				return true;
			} else if (method.equals("get_ArchiveGroup")) {
				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						try {
							// The SDK receives attendanceImgPath as the folder for the archive
							// group images.
							String strArchiveGroup = inview4_SDK.getArchiveGroup(attendanceImgPath);
							if (strArchiveGroup != null && strArchiveGroup.length() > 0) {
								objDeviceManager.put("value", 0);
								objDeviceManager.put("result", strArchiveGroup);
							} else {
								objDeviceManager.put("value", -1);
								objDeviceManager.put("result", null);
							}
							callbackContext.success(objDeviceManager);
						} catch (Exception e) {
						}
					}
				});
				return true;
			} else if (method.equals("get_ArchiveStatistics")) {
				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						try {
							String strQueryinfo = args.getString(1);
							String strArchiveGroup = inview4_SDK.getArchiveStatistics(strQueryinfo);
							if (strArchiveGroup != null && strArchiveGroup.length() > 0) {
								objDeviceManager.put("value", 0);
								objDeviceManager.put("result", strArchiveGroup);
							} else {
								objDeviceManager.put("value", -1);
								objDeviceManager.put("result", null);
							}
							callbackContext.success(objDeviceManager);
						} catch (Exception e) {
						}
					}
				});
				return true;
			} else if (method.equals("get_AttendanceDetails")) {
				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						try {
							int nCallLogID = args.getInt(1);
							// args[1] is the call log ID of the attendance record whose details
							// are requested.
							String strAttendance = inview4_SDK.getAttendanceDetails (nCallLogID);
							if (strAttendance != null && strAttendance.length() > 0) {
								objDeviceManager.put("value", 0);
								objDeviceManager.put("result", strAttendance);
							} else {
								objDeviceManager.put("value", -1);
								objDeviceManager.put("result", null);
							}
							callbackContext.success(objDeviceManager);
						} catch (Exception e) {
						}
					}
				});
				return true;
			} else if (method.equals("GetAttendanceQuery")) {
				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						try {
							String strQueryInfo = args.getString(1);
							String strAttendance = inview4_SDK.getAttendanceQuery(strQueryInfo);
							// An empty query reply becomes value -1.
							if (strAttendance.length() > 0) {
								objDeviceManager.put("value", 0);
								objDeviceManager.put("result", strAttendance);
							} else {
								objDeviceManager.put("value", -1);
								objDeviceManager.put("result", null);
							}
							callbackContext.success(objDeviceManager);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
				return true;

			}
			//初始化SunViewT5
			 else if (method.equals("initSunViewT5")) {
				cordova.getThreadPool().execute(new Runnable() {
					@Override
					public void run() {
						try{
							// The query window covers today and the six days before it, formatted
							// as day strings. It is set before init, so the database opens with
							// that range already in place.
							Calendar sCalendar = Calendar.getInstance();
							sCalendar.add(Calendar.DAY_OF_MONTH, -6);
							Calendar eCalendar = Calendar.getInstance();
							String sTmime = sdf.format(sCalendar.getTime());
							String eTime = sdf.format(eCalendar.getTime());
							sunViewT5JNI.setTiem(sTmime,eTime);
							String strResult=sunViewT5JNI.init(sunviewT5Path + "/db/SunViewT5AlarmDevice.db");
							// An empty init reply is reported as -2, and any other reply is
							// returned as the result with value 0.
							if(strResult.length()<=0){
								objDeviceManager.put("value", -2);
								objDeviceManager.put("result",null);
								callbackContext.success(objDeviceManager);
							}else {
								objDeviceManager.put("value", 0);
								objDeviceManager.put("result",strResult);
								callbackContext.success(objDeviceManager);
							}
						}catch (Exception e){
						}
					}
				});
				return true;
			}
			//按照分组获取温度统计（分布）
			else if (method.equals ("get_temperature_statistics_of_group")) {
				cordova.getThreadPool().execute (new Runnable () {
					@Override
					public void run () {
						try{
							String result;
							// Arguments arrive as group ID, start, end, query type, org query
							// type, while the JNI call takes query type first and group ID fourth.
							int personGroupID=args.getInt (1);
							String strStartTime=args.getString (2);
							String strEndTime=args.getString (3);
							int queryType=args.getInt (4);
							int orgQureyType=args.getInt (5);
							result=sunViewT5JNI.getTemperatureStatisticsOfGroup (queryType,strStartTime,strEndTime,personGroupID,orgQureyType);
							// Replies are "payload~code", with code "0" meaning success. "[...]~0"
							// gives value 0 and result "[...]"; "x~3" gives value -1 and a null
							// result. A parse failure answers "Bye".
							String split[] = result.split("~");

							if (split[1].equals("0")) {
								objDeviceManager.put("value", 0);
								objDeviceManager.put("result", split[0]);
								callbackContext.success (objDeviceManager);
							}
							else {
								objDeviceManager.put("value", -1);
								objDeviceManager.put("result", null);
								callbackContext.success (objDeviceManager);
							}
						}catch (Exception e){
							callbackContext.error("Bye");
						}
					}
				});
				return true;
			}
			//获得SunViewT5人员分组
			else if(method.equals ("get_person_group")) {
				cordova.getThreadPool ().execute (new Runnable () {
					@Override
					public void run () {
						try {
							String result;
							// Same "payload~code" handling as the group statistics branch.
							result=sunViewT5JNI.get_person_group ();
							String split[] = result.split("~");

							if (split[1].equals("0")) {
								objDeviceManager.put("value", 0);
								objDeviceManager.put("result", split[0]);
								callbackContext.success (objDeviceManager);
							}
								else {
								objDeviceManager.put("value", -1);
								objDeviceManager.put("result", null);
								callbackContext.success (objDeviceManager);
							}
						}catch (Exception e){
							callbackContext.error("Bye");
						}
					}
				});
				return true;
			}
			//多个分组温度
			else if (method.equals ("get_temperature_statistics_of_groups")) {
				cordova.getThreadPool ().execute (new Runnable () {
					@Override
					public void run () {
						try {
							String result;
							String strPersonGroupIDs = args.getString (1);
							// args[1] is JSON parsed into PersonGroupInfoList. The group IDs are
							// copied into an int array in list order, and the query type, time
							// range and org query type come from the same object.
							PersonGroupInfoList personGroupInfoList = gson.fromJson (strPersonGroupIDs,PersonGroupInfoList.class);
							if (personGroupInfoList != null) {
								List<PersonGroupInfo> lstPersonGroupInfo = personGroupInfoList.getIDList ();
								if (lstPersonGroupInfo != null) {
									int[] arrPersonID =  new int[lstPersonGroupInfo.size ()];
									for (int i = 0; i < lstPersonGroupInfo.size (); i++){
										PersonGroupInfo personGroupInfo = lstPersonGroupInfo.get (i);
										arrPersonID[i] = personGroupInfo.getID ();
									}

									result = sunViewT5JNI.getTemperatureStatisticsOfGroups (personGroupInfoList.getQueryType (),personGroupInfoList.getStartTime (),personGroupInfoList.getEndTime (),arrPersonID,personGroupInfoList.getOrgQueryType ());
									String split[] = result.split ("~");
									if (split[1].equals ("0")) {
										objDeviceManager.put ("value", 0);
										objDeviceManager.put ("result", split[0]);
										callbackContext.success (objDeviceManager);
									} else {
										objDeviceManager.put("value", -1);
										objDeviceManager.put("result", null);
										callbackContext.success (objDeviceManager);
									}
								}
							}
						}catch (Exception ex){
							callbackContext.error("Bye");
						}
					}
				});
				return true;
			}
			//多个分组温度分布
			else if (method.equals ("get_temperature_statistics_distribution_of_groups")) {
				cordova.getThreadPool ().execute (new Runnable() {
					@Override
					public void run () {
						try {
							String strResult;
							String json = args.getString (1);
							// The JSON argument is passed through unchanged. The error path
							// returns early, so exactly one reply leaves this branch.
							strResult = sunViewT5JNI.getTemperatureStatisticsDistributionOfGroups (json);
							if (strResult.length () > 0) {
								objDeviceManager.put ("value", 0);
								objDeviceManager.put ("result", strResult);
							} else {
								objDeviceManager.put ("value", -1);
								objDeviceManager.put ("result", null);
							}
						}
						catch (Exception ex) {
							callbackContext.error("Bye");
							return;
						}
						callbackContext.success (objDeviceManager);
					}
				});
				return true;
			}
			//获得分组内人员的温度信息
			else if (method.equals ("get_temperature_statistics_of_persons")) {
				cordova.getThreadPool ().execute (new Runnable () {
					@Override
					public void run () {
						try {
							String strPersonGroupIDs = args.getString (1);
							int pageSize = args.getInt (2);
							int pageNum = args.getInt (3);
							PersonGroupInfoList personGroupInfoList = gson.fromJson (strPersonGroupIDs,PersonGroupInfoList.class);
							if (personGroupInfoList != null) {
								List<PersonGroupInfo> lstPersonGroupInfo = personGroupInfoList.getIDList ();
								if (lstPersonGroupInfo != null) {
									// Only the ID of the first group entry is sent, together with
									// pageSize from args[2] and pageNum from args[3].
									String result = sunViewT5JNI.getTemperatureStatisticsOfPersons (personGroupInfoList.getQueryType (), personGroupInfoList.getStartTime (), personGroupInfoList.getEndTime (), lstPersonGroupInfo.get (0).getID (), pageSize, pageNum);
									String split[] = result.split ("~");
									if (split[1].equals ("0")) {
										objDeviceManager.put ("value", 0);
										objDeviceManager.put ("result", split[0]);
										callbackContext.success (objDeviceManager);
									} else {
										objDeviceManager.put("value", -1);
										objDeviceManager.put("result", null);
										callbackContext.success (objDeviceManager);
									}
								}
							}
						}
						catch (Exception ex) {
							callbackContext.error("Bye");
						}
					}
				});
				return true;
			}
			//获得个人温度历史数据(曲线图)
			else if (method.equals ("get_temperature_statistics_of_person")) {
				cordova.getThreadPool ().execute (new Runnable () {
					@Override
					public void run () {
						try {
							int nPID = args.getInt (1);
							String strStartTime = args.getString (2);
							String strEndTime = args.getString (3);
							int queryType = args.getInt (4);
							// Arguments arrive as person ID, start, end, query type, while the JNI
							// call takes query type first.
							String result = sunViewT5JNI.getTemperatureStatisticsOfPerson (queryType,nPID,strStartTime,strEndTime);

							String split[] = result.split("~");
							if (split[1].equals("0")) {
								objDeviceManager.put("value", 0);
								objDeviceManager.put("result", split[0]);
								callbackContext.success (objDeviceManager);
							} else {
								objDeviceManager.put("value", -1);
								objDeviceManager.put("result", null);
								callbackContext.success (objDeviceManager);
							}
						}catch (Exception ex){
							callbackContext.error("Bye");
						}
					}
				});
				return true;
			}
			//获取抓所照和原始照比对结果
			else if (method.equals("get_snap_compare_result")) {
				cordova.getThreadPool ().execute (new Runnable () {
					@Override
					public void run () {
						try {
							//人员分组
							int nPersonGroupID = args.getInt (1);
							//人员类型
							int nPersonType = args.getInt (2);
							//温度类型
							int ntemperatureType = args.getInt (3);
							//证件号
							String strCertificateNo = args.getString (4);
							String strStartTime = args.getString (5);
							String strEndTime = args.getString (6);
							//页码
							int nPageNum = args.getInt (7);
							//每页记录数
							int nPageSize = args.getInt (8);

							// The eight filter arguments are passed in the order they were read,
							// with page number before page size.
							String strResult = sunViewT5JNI.get_snap_compare_result (nPersonGroupID,nPersonType,ntemperatureType,strCertificateNo,strStartTime,strEndTime,nPageNum,nPageSize);
							String split[] = strResult.split("~");
							if (split[1].equals("0")) {
								objDeviceManager.put("value", 0);
								objDeviceManager.put("result", split[0]);
								callbackContext.success (objDeviceManager);
							} else {
								objDeviceManager.put("value", -1);
								objDeviceManager.put("result", null);
								callbackContext.success (objDeviceManager);
							}
						} catch (Exception e) {
							e.printStackTrace ();
							callbackContext.error("Bye");
						}
				}
			})	;
				return true;
			}
			else if (method.equals ("downloadImg")) {
				cordova.getThreadPool ().execute (new Runnable() {
					@Override
					public void run () {
						// Locks on the DeviceActivityManager instance so downloadImg runs one at a
						// time. They share the jsonObject field and write into the same pt folder.
						synchronized(DeviceActivityManager.getInstance()) {
							try {
							//异常图片下载链接
							String exceptionImagePath = args.getString (1);
							//异常图片条数
							int imageNumber = args.getInt (2);
							String personGroupID = args.getString (3);
							// The local name is the last "/" segment of the download path, so
							// "a/b/c.jpg" is stored as sunviewT5Path/pt/c.jpg. The file is fetched
							// only when missing or zero-length, so repeat requests reuse it.
							String[] split = exceptionImagePath.split("/");
							//判断字符串是否存在
							if (split.length > 0) {
								String strImagPath = sunviewT5Path + "/pt/" + split[split.length - 1];
								File file = new File (strImagPath);
								//判断图片是否存在
								if (!file.exists () || file.length () == 0) {
									sunViewT5JNI.downloadFileOpen (strImagPath, exceptionImagePath);
								}

								if (jsonObject == null)
									jsonObject = new JSONObject ();
								// The shared jsonObject has its keys overwritten on each run.
								// personGroupID must be numeric, because it is parsed to look up
								// the group name from sunViewT5JNI.
								jsonObject.put ("i", imageNumber);
								jsonObject.put ("strImagPath", strImagPath);
								jsonObject.put ("personGroupID", personGroupID);
								String PersonGoupName = sunViewT5JNI.getPersonGroupName (Integer.parseInt (personGroupID));
								jsonObject.put ("PersonGoupName", PersonGoupName);

								objDeviceManager.put ("value", 0);
								objDeviceManager.put ("result", jsonObject.toString ());
								callbackContext.success (objDeviceManager);
							}
							else {
								objDeviceManager.put ("value", -1);
								objDeviceManager.put ("result", null);
								callbackContext.success (objDeviceManager);
							}
						}catch (Exception ex){
							ex.printStackTrace ();
						}
						}
					}
				});
				return true;
			}

			//获取SunViewT5报警历史数据
			else if (method.equals ("SunViewT5getRecentAlarmFromDB")) {
				cordova.getThreadPool ().execute (new Runnable () {
					@Override
					public void run () {

						// Locks on MyApplication.class. Any failure, such as a null or empty reply
						// or an empty part, is answered as success with value -1 and an empty
						// result instead of an error.
						synchronized(MyApplication.class) {
						try {
							String strStartTime = args.get (1).toString ();
							int nNumber = args.getInt (2);
							String strResult = sunViewT5JNI.getRecentAlarmFromDB (strStartTime, nNumber);
							if (strResult != null && strResult.length() > 0) {
								String split[] = strResult.split ("~");
								String result = split[0];
								String num = split[1];
								if (result.length() > 0 && num.length() > 0) {
									objDeviceManager.put ("value", Integer.valueOf (split[1]));
									objDeviceManager.put ("result", split[0]);
									callbackContext.success (objDeviceManager);
									return;
								}
							}
							// Thrown on purpose so that the catch block below sends the -1 reply.
							throw new JSONException ("no result~code: " + strResult);
						} catch (Exception e) {
							e.printStackTrace ();
							try {
								objDeviceManager.put ("value", -1);
								objDeviceManager.put ("result", "");
								callbackContext.success (objDeviceManager);
							} catch (JSONException e1) {
								e1.printStackTrace ();
							}
						}
						}
					}
				});
				return true;
			}
			//删除sunviewT5的报警记录
			else if (method.equals ("SunViewT5DeleteAllAlarm")) {
				cordova.getThreadPool ().execute (new Runnable () {
					@Override
					public void run () {
						try {
							// The return of deleteAllAlarm is not read; the reply is always value
							// 0.
							sunViewT5JNI.deleteAllAlarm ();
							objDeviceManager.put ("value", 0);
							objDeviceManager.put ("result", null);
							callbackContext.success (objDeviceManager);
						} catch (JSONException e) {
							e.printStackTrace ();
						}
					}
				});
				return true;
			}
			//页面加载完成，交给父类处理
			else if (method.equals("isLoaded")) {
				// This branch does not return, so control leaves the chain and reaches
				// super.execute; the page gets no callback for this call.
				MyApplication.isLoadOver = true;
			}
			//获取组信息
			else if (method.equals ("getGroupDataBaseForGroupCode")) {
				cordova.getThreadPool ().execute (new Runnable () {
					@Override
					public void run () {
						try {
							String strCode = args.getString (1);
							// The "payload~code" reply is split with the code as "value"; an empty
							// reply becomes -1.
							String strResult = inview4_SDK.getGroupDataBaseForGroupCode (strCode);
							if (strResult.length() > 0 ) {
								String split[] = strResult.split("~");
								objDeviceManager.put ("value", Integer.valueOf (split[1]));
								objDeviceManager.put ("result", split[0]);
							} else {
								objDeviceManager.put("value", -1);
								objDeviceManager.put("result", null);
							}
							callbackContext.success (objDeviceManager);
						} catch (Exception e) {
							callbackContext.error("Bye");
						}
					}
				});
				return true;
			}
			//获取人脸抓拍文件
			else if (method.equals ("getLocalFaceImgPath")) {
				cordova.getThreadPool ().execute (new Runnable () {
					@Override
					public void run () {
						try {
							String strFaseImgPath = args.getString (1);
							int imgServerType = args.getInt (2);

							// The file name is the last "/" segment of args[1]; args[2] selects
							// the image server for the download step.
							String[] split = strFaseImgPath.split("/");
							String strFaseImgName = split[split.length - 1];
							String filterFaseImgPath = "";
							boolean bRet = false;

							//去本地查找
							File faseDownImgFile = new File(selectImagePath);
							// Step one: use the first file in selectImagePath whose name contains
							// the requested name.
							String[] faseDownImgList = faseDownImgFile.list();
							for (int i = 0; i < faseDownImgList.length; i++) {
								if (faseDownImgList[i].contains (strFaseImgName)) {
									filterFaseImgPath = selectImagePath + faseDownImgList[i];
									break;
								}
							}

							// Step two: if nothing was found, or the match is empty, search
							// faseSearchImgPath and copy the match into selectImagePath.
							if (filterFaseImgPath.length () == 0 || (filterFaseImgPath.length () > 0 && new File (filterFaseImgPath).length () == 0) ) {
								File searchImgFile = new File (faseSearchImgPath);
								String[] searchImgList = searchImgFile.list ();
								for (int i = 0; i < searchImgList.length; i++) {
									if (searchImgList[i].contains (strFaseImgName)) {
										 bRet = FileUtils.copyFile (faseSearchImgPath + "/" + strFaseImgName, selectImagePath + strFaseImgName, false);
										if (bRet)
											filterFaseImgPath = faseSearchImgPath + "/" + searchImgList[i];
										break;
									}
								}
							}
							//开始下载文件
							if (filterFaseImgPath.length () == 0) {
								// Step three: download through the SDK into selectImagePath, and
								// use that path when the return code is 0. The reply always has
								// value 0, with an empty result when all three steps fail.
								int nRet = inview4_SDK.downPersonFaceImage (selectImagePath + strFaseImgName, strFaseImgPath, imgServerType);
								Thread.sleep (20);
								if (nRet == 0)
									filterFaseImgPath = selectImagePath + strFaseImgName;
							}
							objDeviceManager.put ("value", 0);
							objDeviceManager.put ("result", filterFaseImgPath);
						} catch (JSONException e) {
							e.printStackTrace ();
						} catch (InterruptedException e) {
							e.printStackTrace ();
						}
						callbackContext.success (objDeviceManager);
					}
				});
				return true;
			}
			//获取所有人员普通信息(分页)
			else if (method.equals ("getPlatFormPerson")) {
				cordova.getThreadPool ().execute (new Runnable () {
					@Override
					public void run () {
						try {
							// Page 1 and an empty search name are the defaults when args[2] or
							// args[3] is JSON null.
							int nPageID = 1;
							String strSearchName = "";
							// args[1] is a JSON array of group IDs copied into an int array for
							// the SDK.
							JSONArray jArryInt = args.getJSONArray (1);
							int length = jArryInt.length ();
							int[] nArrGroupID = new int[length];
							for (int i = 0; i < length; i++){
								nArrGroupID[i] = jArryInt.getInt (i);
							}
							if (!args.isNull (2))
								nPageID = args.getInt (2);
							if(!args.isNull (3))
								strSearchName =args.getString (3);
							String json = inview4_SDK.getPersonList (nArrGroupID,nPageID,strSearchName);
							if(json.length() > 0){
								objDeviceManager.put("value", 0);
								objDeviceManager.put("result", json);
							}
							else{
								objDeviceManager.put("value", -1);
								objDeviceManager.put("result", null);
							}
							callbackContext.success (objDeviceManager);
						} catch (Exception e) {
						}
					}
				});
				return true;
			}
			//获取人员组数据库
			else if (method.equals ("getPersonGroupDataBase")) {
				cordova.getThreadPool ().execute (new Runnable () {
					@Override
					public void run () {
						try {
							// Same SDK call as initFaceDataBase, but its reply is returned with
							// value 0 whatever its length.
							String strVensionInfo = inview4_SDK.registerFaceDataBase ();
							objDeviceManager.put ("value", 0);
							objDeviceManager.put ("result", strVensionInfo);
							callbackContext.success (objDeviceManager);
						} catch (Exception e) {
						}
					}
				});
					return true;
			}
			//添加人员
			else if (method.equals("addPlatFormPerson")) {
				cordova.getThreadPool ().execute (new Runnable () {
					@Override
					public void run () {
						try {
							JSONObject personinfoJson = args.getJSONObject (1);
							String faceImgPath = personinfoJson.getString ("faceImgPath");
							String romoteImgPath ;
							String[] split = faceImgPath.split ("/");
							//满足如下条件 才是检索图片
							if (faceImgPath.contains ("FaseSearchImg") && faceImgPath.contains ("-") && faceImgPath.contains (":") && !faceImgPath.contains(" ")){
								String timeDir = split[split.length - 1].substring (0, 10);
								String timeSubFile = split[split.length - 1].substring (10, 22);
								String faseImgTime = timeDir + " " + timeSubFile;
								Date parse = simpleDateFormat.parse (faseImgTime);
								long mTime = parse.getTime ();

								// The image is copied under its millisecond name, and the JSON
								// path changes only if the copy worked. The remote name uses the
								// millisecond name either way.
								boolean b_Ret = FileUtils.copyFile (faceImgPath, faseSearchImgPath + "/" + mTime + ".jpg", false);
								if (b_Ret) {
									faceImgPath = faseSearchImgPath + "/" + mTime + ".jpg";
									personinfoJson.put ("faceImgPath", faceImgPath);
								}
								romoteImgPath = "register/defaultPackage/" + mTime + ".jpg";
							}
							else{
							// 截取图片名称，作为远端服务器的图片名称
							romoteImgPath = "register/defaultPackage/" + split[split.length - 1];
							}
							// The person JSON and remote image path go to the SDK, whose
							// "payload~code" reply is split with the code as "value".
							String strResult = inview4_SDK.addPerson (personinfoJson.toString (), romoteImgPath);
							if (strResult.length () > 0) {
								String resultParts[] = strResult.split ("~");
								objDeviceManager.put ("value", Integer.valueOf (resultParts[1]));
								objDeviceManager.put ("result", resultParts[0]);
							} else {
								objDeviceManager.put ("value", -1);
								objDeviceManager.put ("result", null);
							}
							callbackContext.success (objDeviceManager);
						} catch (Exception e) {
							callbackContext.error("Bye");
						}
					}
				});
				return true;
			}
			//获取组信息
			else if (method.equals("getGroupDataBaseSelector")) {
				cordova.getThreadPool ().execute (new Runnable () {
					@Override
					public void run () {
						try {
							String result = inview4_SDK.getGroupDataBaseSelector ();
							if(result.length() > 0){
								objDeviceManager.put ("value", 0);
								objDeviceManager.put ("result", result);
							}
							else{
								objDeviceManager.put ("value", -1);
								objDeviceManager.put ("result", null);
							}

							callbackContext.success (objDeviceManager);
						} catch (Exception e) {
						}
					}
				});
				return true;
			}
			//更新平台用户
			else if (method.equals("editPlatFormPerson")) {
				cordova.getThreadPool ().execute (new Runnable () {
					@Override
					public void run () {
						try {
							JSONObject jsonObjectPersonList = args.getJSONObject (1);
							int nModify = args.getInt (2);
							// nModify 1 marks a changed face image. Its remote path is built from
							// the file name and stored under the "romoteImgPath" key as spelled.
							if (nModify == 1) {
								String strFaceImagePath = jsonObjectPersonList.getString ("faceImgPath");
								String[] split = strFaceImagePath.split ("/");
								String strRemoteImgPath = "register/defaultPackage/" + split[split.length - 1];
								jsonObjectPersonList.put ("romoteImgPath", strRemoteImgPath);
							}
							String json = inview4_SDK.updatePerson (jsonObjectPersonList.toString (),nModify);
							if (json.length() > 0) {
								objDeviceManager.put ("value", 0);
								objDeviceManager.put ("result", json);
							} else {
								objDeviceManager.put ("value", -1);
								objDeviceManager.put ("result", null);
							}
							callbackContext.success (objDeviceManager);
						} catch (Exception e) {
						}
					}
				});
				return true;
			}
			//删除人员(多个删除)
			else if (method.equals("deletePlatFormPersons")) {
				cordova.getThreadPool ().execute (new Runnable () {
					@Override
					public void run () {
						try {
							String strDeletePersonList = args.getString(1);
							// The deletion list string from args[1] is forwarded unchanged; the
							// reply is split as "payload~code".
							String strResult = inview4_SDK.deletePerson (strDeletePersonList);
							if (strResult.length() > 0) {
								String split[] = strResult.split("~");
								objDeviceManager.put ("value", Integer.valueOf (split[1]));
								objDeviceManager.put ("result", split[0]);
							} else {
								objDeviceManager.put ("value", -1);
								objDeviceManager.put ("result", null);
							}
							callbackContext.success (objDeviceManager);
						} catch (Exception e) {
							callbackContext.error("Bye");
						}
					}
				});
				return true;
			}
			//增加人员组
			else if (method.equals("addPlatFormDataBase")) {
				cordova.getThreadPool ().execute (new Runnable() {
					@Override
					public void run () {
						try {
							String json = args.getString (1);
							// The group JSON is forwarded unchanged; the edit and delete branches
							// below follow the same "payload~code" handling.
							String strResult = inview4_SDK.addPersonGroupDataBase (json);
							if (strResult.length() > 0) {
								String split[] = strResult.split ("~");
								objDeviceManager.put ("value", Integer.valueOf (split[1]));
								objDeviceManager.put ("result", split[0]);
							} else {
								objDeviceManager.put ("value", -1);
								objDeviceManager.put ("result", null);
							}
							callbackContext.success (objDeviceManager);
						} catch (Exception e) {
							callbackContext.error("Bye");
						}
					}
				});
				return true;
			}
			//编辑人员组
			else if (method.equals("editPlatFormDataBase")) {
				cordova.getThreadPool ().execute (new Runnable () {
					@Override
					public void run () {
						try {
							String json = args.getString (1);
							String strResult = inview4_SDK.updatePersonGroupDataBase (json);
							if (strResult.length() > 0) {
								String split[] = strResult.split ("~");
								objDeviceManager.put ("value", Integer.valueOf (split[1]));
								objDeviceManager.put ("result", split[0]);
							} else {
								objDeviceManager.put ("value", -1);
								objDeviceManager.put ("result", null);
							}
							callbackContext.success (objDeviceManager);
						} catch (Exception e) {
							callbackContext.error("Bye");
						}
					}
				});
				return true;
			}
			//删除人员组
			else if (method.equals("deletePlatFormDataBases")) {
				cordova.getThreadPool ().execute (new Runnable () {
					@Override
					public void run () {
						try {
							String json = args.getString (1);
							String strResult = inview4_SDK.deletePersonGroupDataBase (json);
							if (strResult.length() > 0) {
								String split[] = strResult.split ("~");
								objDeviceManager.put ("value", Integer.valueOf (split[1]));
								objDeviceManager.put ("result", split[0]);
							} else {
								objDeviceManager.put ("value", -1);
								objDeviceManager.put ("result", null);
							}
							callbackContext.success (objDeviceManager);
						} catch (Exception e) {
							callbackContext.error("Bye");
						}
					}
				});
				return true;
			}
			//获取人员属性
			else if (method.equals("getPlatFormPersonType")) {
				cordova.getThreadPool ().execute (new Runnable () {
					@Override
					public void run () {
						try {
							// The person type list comes back as "payload~code" and is split the
							// same way.
							String strResult = inview4_SDK.getPersonTypeList ();
							if (strResult.length() > 0) {
								String split[] = strResult.split ("~");
								objDeviceManager.put ("value", Integer.valueOf (split[1]));
								objDeviceManager.put ("result", split[0]);
							} else {
								objDeviceManager.put ("value", -1);
								objDeviceManager.put ("result", null);
							}
							callbackContext.success (objDeviceManager);
						} catch (Exception e) {
							callbackContext.error("Bye");
						}
					}
				});
				return true;
			}
			//搜索人脸
			else if (method.equals("searchFaceImage")) {
				cordova.getThreadPool ().execute (new Runnable () {
					@Override
					public void run () {
						try {
							JSONObject jSearch = args.getJSONObject (1);
							String strImageName = jSearch.getString ("imageUrl");
							//截取图片名称
							String[] split = strImageName.split ("/");
							String strFaceSearchImgName =  split[split.length - 1];
							//检查本地是否已有此图片，有则复制到选择图片目录
							String[] faseSearchImgList = new File (faseSearchImgPath).list();
							if (faseSearchImgList.length == 0){
								faseSearchImgList = new File (selectImagePath).list ();
							}
							for (int i = 0; i < faseSearchImgList.length; i++){
								if (faseSearchImgList[i].contains (strFaceSearchImgName)){
									// If the given path no longer exists, the copy already in
									// selectImagePath is used. Otherwise the image is copied there
									// now, keeping it safe before the next step wipes
									// faseSearchImgPath.
									if (!(new File (strImageName)).exists ()){
										strImageName = selectImagePath + strFaceSearchImgName;
									}
									else {
										boolean b_Ret = FileUtils.copyFile (strImageName, selectImagePath + strFaceSearchImgName, false);
										if (b_Ret){
											strImageName = selectImagePath + strFaceSearchImgName;
										}
									}
									break;
								}
							}
							// The results folder is emptied before every search and recreated only
							// when the delete reports success.
							if (FileUtils.deleteDirectory (faseSearchImgPath)) {
								FileUtils.createDirs (faseSearchImgPath);
							}
							//判断是否是已经重命名过的图片
							if ((strImageName.contains ("FaseSearchImg") || strImageName.contains ("FaseSelectImg")) && strImageName.contains ("-") && strImageName.contains (":") && !strImageName.contains(" ")){
								String timeDir = strFaceSearchImgName.substring (0, 10);
								String timeSubFile = strFaceSearchImgName.substring (10, 22);
								String faseImgTime = timeDir + " " + timeSubFile;
								Date parse = simpleDateFormat.parse (faseImgTime);
								long mTime = parse.getTime ();
								boolean b_Ret = FileUtils.copyFile (strImageName, selectImagePath + mTime + ".jpg", false);
								if (b_Ret) {
									strImageName = selectImagePath + mTime + ".jpg";
									strFaceSearchImgName = mTime + ".jpg";

								}
							}
							else if (strImageName.contains ("FaseSelectImg") && strImageName.contains(" ")){
								// Selected images whose names contain a space already hold
								// "yyyy-MM-dd HH:mm:ss", so the whole name is parsed.
								Date parse = simpleDateFormat.parse (strFaceSearchImgName);
								long mTime = parse.getTime ();
								boolean b_Ret = FileUtils.copyFile (strImageName, selectImagePath + mTime + ".jpg", false);
								if (b_Ret) {
									strImageName = selectImagePath + mTime + ".jpg";
									strFaceSearchImgName = mTime + ".jpg";
								}
							}
							//远端临时图片路径
							String romoteFileURL = "register/tmp/" + strFaceSearchImgName;

							// The SDK receives similarity, time range, local image, remote temp
							// name, results folder, device uid and name, and page, all from
							// jSearch apart from the paths. Its reply is "payload~code".
							String strResult = inview4_SDK.searchSnapFace (jSearch.getInt ("similarity"),jSearch.getString ("startTime"),jSearch.getString ("endTime"),strImageName,romoteFileURL,faseSearchImgPath,jSearch.getString ("deviceUid"),jSearch.getString ("deviceName"),jSearch.getInt ("page"));
							if(strResult.length() > 0){
								String resultParts[] = strResult.split ("~");
								objDeviceManager.put ("value", Integer.valueOf (resultParts[1]));
								objDeviceManager.put ("result", resultParts[0]);
							}
							else {
								objDeviceManager.put ("value", -1);
								objDeviceManager.put ("result", null);

							}
							callbackContext.success (objDeviceManager);
						}
						catch (Exception e) {
							callbackContext.error("Bye");
						}
					}
				});
				return true;
			}
			//获取人脸识别详细记录
			else if (method.equals("getFaceSearchResultImgDetail")) {
				cordova.getThreadPool ().execute (new Runnable () {
					@Override
					public void run () {
						try {
							String strImgUrl = args.getString (1);
							// The detail reply is "payload~code" with the code as "value"; empty
							// gives -1.
							String strResult = inview4_SDK.getFaceSearchResultImgDetail (strImgUrl);
							if(strResult.length() > 0){
								String resultParts[] = strResult.split ("~");
								objDeviceManager.put ("value", Integer.valueOf (resultParts[1]));
								objDeviceManager.put ("result", resultParts[0]);
							}
							else {
								objDeviceManager.put ("value", -1);
								objDeviceManager.put ("result", null);
							}
							callbackContext.success (objDeviceManager);
						} catch (Exception e) {
							callbackContext.error("Bye");
						}
					}
				});
				return true;
			}
			//编辑人脸信息,选择本地相册
			else if (method.equals("selectLocalImage")) {
				// Same flow as gotoAlbum: mode 2, with the type taken from args[1], defaulting to
				// 0.
				mode = 2;
				m_callbackContext = callbackContext;
				m_args = args;
				PermissionUtils.requestMultiPermissions(cordova.getActivity(), mPermissionGrant, requestPermissions);
				return true;
			}
			else if (method.equals ("downloadUpgradeFile")) {
				cordova.getThreadPool ().execute (new Runnable() {
					@Override
					public void run () {
						try {
							String strURLPath = args.getString (1);
							String strFileName = args.getString(2);
							String strUpgradeFile = upgradePackage + "/" + strFileName;
							// The path check runs first, and && skips the download when the name
							// resolves outside upgradePackage, so "../x.apk" is rejected. Every
							// failure still answers success with value -1.
							boolean isSuccess = isInsideDirectory (upgradePackage, strUpgradeFile) && NetUtils.downloadImg (strURLPath,strUpgradeFile);
							if(isSuccess){
								objDeviceManager.put ("value", 0);
								objDeviceManager.put ("result", strUpgradeFile);
							}
							else {
								objDeviceManager.put ("value", -1);
								objDeviceManager.put ("result", null);
							}
						}
						catch (Exception e) {
							try {
								e.printStackTrace();
								objDeviceManager.put ("value", -1);
								objDeviceManager.put ("result", null);
							} catch (JSONException e1) {
								e1.printStackTrace();
							}
						}
						callbackContext.success(objDeviceManager);
					}
				});
				return true;
			}
			//告警确认
			else if (method.equals ("AlarmComnfirmationSure")) {
				cordova.getThreadPool ().execute (new Runnable () {
					@Override
					public void run () {
						int nRet = -1;
						try {
							String strAlarmInfo = args.getString (1);
							// The JNI return code for the confirmation is sent back as "value"
							// with a null result.
							nRet = sunViewT5JNI.SetOverTemperatureAlarmMessage (strAlarmInfo);
							objDeviceManager.put ("value", nRet);
							objDeviceManager.put ("result", null);
							callbackContext.success (objDeviceManager);
						}
						catch (Exception e) {
						}
					}
				});
				return true;
			}
			else if (method.equals ("OverTemperatureAlarmQuery")) {
				cordova.getThreadPool ().execute (new Runnable () {
					@Override
					public void run () {
						try {
							String strTemperatureAlarmInfo = args.getString (1);
							// The query JSON is forwarded unchanged; an empty reply gives -1.
							String strResult = sunViewT5JNI.OverTemperatureAlarmQuery (strTemperatureAlarmInfo);
							if (strResult.length() > 0) {
								objDeviceManager.put ("value", 0);
								objDeviceManager.put ("result", strResult);
							} else {
								objDeviceManager.put ("value", -1);
								objDeviceManager.put ("result", null);
							}
							callbackContext.success (objDeviceManager);
						}
						catch (Exception e) {
						}
					}
				});
				return true;
			}
			//获取所有人脸设备
			else if (method.equals ("getAllFaceDevice")) {
				cordova.getThreadPool ().execute (new Runnable () {
					@Override
					public void run () {
						try {
							// A null or empty device list gives -1.
							String strFaceDevice = inview4_SDK.getAllFaceDevice ();
							if (strFaceDevice != null && strFaceDevice.length() > 0) {
								objDeviceManager.put ("value", 0);
								objDeviceManager.put ("result", strFaceDevice);
							} else {
								objDeviceManager.put ("value", -1);
								objDeviceManager.put ("result", null);
							}
							callbackContext.success (objDeviceManager);
						}
						catch (Exception e) {
						}
					}
				});
				return true;
			}
			else if (method.equals ("getHealthArchive")) {
				cordova.getThreadPool ().execute (new Runnable () {
					@Override
					public void run () {
						try {
							//组织
							JSONArray jOrg = args.getJSONArray (1);
							// The organisation IDs from args[1] are copied into an int array for
							// the SDK.
							int length = jOrg.length ();
							int[] arrOrgID = new int[length];
							for (int i = 0; i < length; i++) {
								arrOrgID[i] = jOrg.getInt (i);
							}
							//人员ID，-1时传-99999
							int nPersonID = args.getInt (2);
							if (nPersonID == -1)
								nPersonID = -99999;
							//最后更新类型
							int nSort = args.getInt (3);
							//页码
							int nPage = args.getInt (4);
							//名称
							String strName = args.getString (5);
							//时间类型
							int nTimeQueryType = args.getInt (6);
							//查询时间
							String strTime = args.getString (7);
							// The health archive query takes organisations, person, sort, page,
							// name, time type and time in the order they were read.
							String strResult = inview4_SDK.getHealthArchive (arrOrgID, nPersonID, nSort, nPage, strName, nTimeQueryType, strTime);
							if (strResult.length() > 0) {
								objDeviceManager.put ("value", 0);
								objDeviceManager.put ("result", strResult);
							} else {
								objDeviceManager.put ("value", -1);
								objDeviceManager.put ("result", null);
							}
							callbackContext.success (objDeviceManager);
						}
						catch (Exception e) {
						}
					}
				});
				return true;
			}
			//返回温度警戒线信息
			else if (method.equals ("getTemperatureFilterParam")) {
				cordova.getThreadPool ().execute (new Runnable () {
					@Override
					public void run () {
						try {
							// An empty filter reply gives -1; the trend, diagnosis and health
							// archive branches below follow the same rule.
							String strResult = inview4_SDK.getTemperatureFilterParam();
							if (strResult.length() > 0) {
								objDeviceManager.put ("value", 0);
								objDeviceManager.put ("result", strResult);
							} else {
								objDeviceManager.put ("value", -1);
								objDeviceManager.put ("result", null);
							}
							callbackContext.success (objDeviceManager);
						}
						catch (Exception e) {
						}
					}
				});
				return true;
			}
			//人员体温趋势
			else if (method.equals ("getPersonTempTrend")) {
				cordova.getThreadPool ().execute (new Runnable () {
					@Override
					public void run () {
						try {
							//人员ID
							int paID = args.getInt (1);
							//查询类型
							int queryTimeType = args.getInt (2);
							String strStartTime = args.getString (3);
							String strEndTime = args.getString (4);
							String strResult = inview4_SDK.getPersonTempTrend (paID,queryTimeType,strStartTime,strEndTime);
							if (strResult.length() > 0) {
								objDeviceManager.put ("value", 0);
								objDeviceManager.put ("result", strResult);
							} else {
								objDeviceManager.put ("value", -1);
								objDeviceManager.put ("result", null);
							}
							callbackContext.success (objDeviceManager);
						}
						catch (Exception e) {
						}
					}
				});
				return true;
			}
			//获取超温诊断信息
			else if (method.equals ("getOverTempDiagnosis")) {
				cordova.getThreadPool ().execute (new Runnable () {
					@Override
					public void run () {
						try {
							//人员ID
							int paID = args.getInt (1);
							//页码
							int nPage = args.getInt (2);
							String strResult = inview4_SDK.getOverTempDiagnosis (paID,nPage);
							if (strResult.length() > 0) {
								objDeviceManager.put ("value", 0);
								objDeviceManager.put ("result", strResult);
							} else {
								objDeviceManager.put ("value", -1);
								objDeviceManager.put ("result", null);
							}
							callbackContext.success (objDeviceManager);
						}
						catch (Exception e) {
						}
					}
				});
				return true;
			}
			//添加健康档案
			else if (method.equals ("addHealthArchive")) {
				cordova.getThreadPool ().execute (new Runnable () {
					@Override
					public void run () {
						try {
							JSONObject jHealthInfo = args.getJSONObject (1);
							int paid = jHealthInfo.getInt ("paid");
							// Height and weight are read as numbers and narrowed to float. Eye
							// vision values arrive as strings and are parsed, so "5.0" works and
							// non-numeric text throws.
							float height = (float)jHealthInfo.getDouble ("height");
							float weight = (float)jHealthInfo.getDouble ("weight");
							float leftEyeVision = Float.parseFloat (jHealthInfo.getString("leftEyeVision"));
							float rightEyeVision = Float.parseFloat (jHealthInfo.getString("rightEyeVision"));
							String pastMedical = jHealthInfo.getString ("pastMedical");
							String familyMedical = jHealthInfo.getString ("familyMedical");

							String strResult = inview4_SDK.addHealthArchive (paid,height,weight,leftEyeVision,rightEyeVision,pastMedical,familyMedical);
							if (strResult.length() > 0) {
								objDeviceManager.put ("value", 0);
								objDeviceManager.put ("result", strResult);
							} else {
								objDeviceManager.put ("value", -1);
								objDeviceManager.put ("result", null);
							}
							callbackContext.success (objDeviceManager);
						}
						catch (Exception e) {
						}
					}
				});
				return true;
			}
			//共享档案数据
			else if (method.equals ("shareArchiveData")) {
				cordova.getThreadPool ().execute (new Runnable () {
					@Override
					public void run () {
						try {
							// Only args[1] is read; this branch makes no SDK call and sends no
							// reply.
							args.getInt (1);
						}
						catch (Exception e) {
						}
					}
				});
				return true;
			}
			//保存图片信息到相册
			else if (method.equals("saveImageToPhotoAlbum")){
				String strPath = args.getString (1);
				// The broadcast asks the media scanner to index the file at args[1], so gallery
				// apps list it. The reply does not wait for the scan.
				MyApplication.getContext ().sendBroadcast (new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",Uri.fromFile(new File(strPath))));
				objDeviceManager.put ("value", 0);
				objDeviceManager.put ("result", null);
				callbackContext.success (objDeviceManager);
				return true;
			}
			//震动报警
			else if (method.equals ("setAlarmShock")) {
				// 震动两次，不重复
				Vibrator vibrator = (Vibrator)cordova.getActivity ().getSystemService(Context.VIBRATOR_SERVICE);
				long[] whockMode = {
						100, 400, 100, 400
				};
				// Timing pattern: wait 100 ms, vibrate 400 ms, wait 100 ms, vibrate 400 ms. Repeat
				// index -1 plays it once.
				vibrator.vibrate (whockMode, -1);
				objDeviceManager.put ("value", 0);
				objDeviceManager.put ("result", null);
				callbackContext.success (objDeviceManager);
				return true;
			}
			else{
				// Every name not matched above is handled by sendSDKResult, which replies from a
				// worker thread through mHandler.
				sendSDKResult(args, callbackContext);
				return true;
			}
		} catch (Exception e) {
			// Clears the launch flag so a failed goVideoView does not block later launches.
			MyApplication.isStartActivity = false;
			callbackContext.error("Bye");
		}
		return super.execute(action, args, callbackContext);
	}

     // 保存一些信息
	private void saveAppInfo(AppInfo appInfo) {
		// Copies AppInfo settings into four preference files. The text, decoding and flow flags
		// count as true unless the string is exactly "false", while the push flag is 1 only for
		// exactly "true". Each editor is committed before the next file is opened.
		SharedPreferences.Editor editor = MyApplication.getContext()
				.getSharedPreferences("ShowText", Context.MODE_PRIVATE).edit();
		editor.putBoolean("isShowText", !appInfo.getVideoBottomBarText()
				.equals("false"));
		editor.commit();
		editor = MyApplication
				.getContext()
				.getSharedPreferences("hardDecod", Context.MODE_PRIVATE).edit();
		boolean hardDecodFlag = !appInfo.getIsHardDecod().equals("false");
		editor.putBoolean("hardDecodFlag", hardDecodFlag);
		editor.commit();
		// Uses endsWith: "false" stores 0, and "true" or any other value stores 1.
		boolean m_bAPPNotifyFlag = appInfo.getAlarmNotify().getAppNotify().endsWith("false") ? false : true;
		editor = MyApplication.getContext().getSharedPreferences("AlarmNotif", Context.MODE_PRIVATE).edit();
		editor.putInt("AlarmNotifyFlag", m_bAPPNotifyFlag ? 1 : 0);
		editor.putInt("AlarmPushFlag", appInfo.getAlarmNotify().getApnsPush().equals("true") ? 1 : 0);
		editor.commit();
		editor = MyApplication.getContext().getSharedPreferences("VideoFlow", Context.MODE_PRIVATE).edit();
		boolean m_bVideoFlow = !appInfo.getVideoFlowShow().equals("false") ? true : false;
		editor.putBoolean("videoFlowShow", m_bVideoFlow);
		editor.commit();

		// The language is applied last, after every preference has been stored.
		MultiLanguageUtil.init(MyApplication.getContext());
		MultiLanguageUtil.getInstance().updateLanguage(appInfo.getCurrentLanguage());

	}

	//判断文件路径是否位于指定目录内
	private boolean isInsideDirectory(String baseDir, String path) throws IOException {
		// Canonical paths resolve ".", ".." and links. Under base "/x/UpgradePackage", the path
		// "/x/UpgradePackage/../a.apk" becomes "/x/a.apk" and is rejected.
		String base = new File(baseDir).getCanonicalPath();
		String target = new File(path).getCanonicalPath();
		// The separator is appended, so the base folder itself and a sibling such as
		// "/x/UpgradePackageOld/f" both fail the check.
		return target.startsWith(base + File.separator);
	}

    //拆分"结果~返回值"格式的字符串
	private void messagerSplit(String reply, JSONObject objDeviceManager) throws JSONException {
		// For "abc~3", "value" gets 3 and "result" gets "abc". A null or empty reply, or an empty
		// part, throws JSONException so the caller answers "Bye". The reply must contain a "~".
		if (reply != null && reply.length() > 0) {
			String split[] = reply.split("~");

			String result = split[0];
			String num = split[1];
			if (result.length() > 0 && num.length() > 0) {
				objDeviceManager.put("value", Integer.valueOf(split[1]));
				objDeviceManager.put("result", split[0]);
				return;
			}
		}
		throw new JSONException("no result~code: " + reply);
	}

	//传递返回的结果
	private void sendSDKResult(final JSONArray args, final CallbackContext callbackContext) throws JSONException {
		// The method name and a fresh result object are captured per call, so concurrent worker
		// tasks never share a reply object.
		final String method = args.get(0).toString();
		final JSONObject objDeviceManager = new JSONObject();
		cordova.getThreadPool().execute(new Runnable() {
			// nRet starts at -1 and travels as arg1, but mHandler forwards only the callback and
			// the result object.
			int nRet = -1;
			public void run() {
				try {
					if(method.equals("getAlarmSearchFromDevice")){
						// The SDK return code is the whole answer for the device alarm search.
						nRet = inview4_SDK.getAlarmSearchInview ();
						objDeviceManager.put("value", nRet);
						objDeviceManager.put("result", null);
					}else if(method.equals("getRecentAlarmFromDB")){
						String strStartTime = args.get(1).toString();
						int nNumber = args.getInt(2);
						String strResult = inview4_SDK.getRecentAlarmFromDB(strStartTime, nNumber);
						// The recent alarm reply is split by messagerSplit; a malformed reply
						// throws and is answered "Bye".
						messagerSplit(strResult, objDeviceManager);
					}else if(method.equals("searchImage")){
						List<Imagevideo> list = null;
						// The manager is stored in the field, which is what later deleteImage
						// calls use. Radio 1 lists all buckets, 2 images, 3 videos; any other
						// value leaves the reply object empty.
						photoVideoManager = PhotoVideoManager.getInstanst();
						int nSelectRadio = args.getInt(1);
						switch (nSelectRadio) {
							case 1:
								list = photoVideoManager.getAllBucketList();
								getTmgVideoList(list, objDeviceManager);
								break;
							case 2:
								list = photoVideoManager.getImgBucketList();
								getTmgVideoList(list, objDeviceManager);
								break;
							case 3:
								list = photoVideoManager.getVideoBucketList();
								getTmgVideoList(list, objDeviceManager);
								break;
							default:
								break;
						}
					} else if (method.equals("deleteImage")) {  //批量删除图片或视频
						String deletePath = args.get(1).toString();
						String[] deletePaths;
						// The argument is a JSON-looking string such as ["a","b"]. Splitting on ["
						// and then on "] leaves a","b, and splitting on "," gives a and b. ["a"]
						// yields a single path a.
						String[] split = deletePath.split("\\[\"");
						split = split[1].split("\"\\]");
						if (deletePath.contains("\",\"")) {
							deletePaths = split[0].split("\",\"");
						} else {
							deletePaths = new String[1];
							deletePaths[0] = split[0];
						}
						// photoVideoManager here is the field set by an earlier searchImage call
						// on this plugin instance.
						boolean isSuc = photoVideoManager.deleteImgVideo(deletePaths);
						objDeviceManager.put("value", (isSuc == true ? 0 : -1));
						objDeviceManager.put("result", null);
					}
					else if (method.equals ("setAlarmNotifyFlag")) {
						// args[1] is the push flag and args[2] the notify flag; turnOffPush is
						// called whichever values arrive.
						boolean AlarmPushFlag = args.getBoolean (1);
						boolean AlarmNotifyFlag = args.getBoolean (2);

						Context context = MyApplication.getContext();
						SharedPreferences.Editor editor = context.getSharedPreferences("AlarmNotif", Context.MODE_PRIVATE).edit();

						editor.putInt("AlarmNotifyFlag", AlarmNotifyFlag ? 1 : 0);
						editor.putInt("AlarmPushFlag", AlarmPushFlag ? 1 : 0);
						editor.commit();
						PushManager.getInstance().turnOffPush(MyApplication.getContext());
						objDeviceManager.put("value", 0);
					}
					else if(method.equals ("initAppInfo")) {
						String json = args.getString (1);
						// Settings are applied through saveAppInfo before the version and app name
						// are read from the package info.
						AppInfo appInfo = gson.fromJson(json, AppInfo.class);
						int currentLanguage = appInfo.getCurrentLanguage();
						saveAppInfo(appInfo);
						//关闭PushService
						PushManager.getInstance().turnOffPush(MyApplication.getContext());
						//获取版本号和应用名
						PackageInfo pI = MyApplication.getContext().getPackageManager().getPackageInfo(cordova.getActivity().getPackageName(), 0);
						String version = pI.versionName;
						String appname = MyApplication.getContext().getResources().getString(pI.applicationInfo.labelRes);

						// Language 0 is replaced by 1 before it is applied and reported.
						if (currentLanguage == 0) {
							Locale locale;
							locale = Locale.getDefault();
							String language = locale.getLanguage();
							String country = locale.getCountry();
							currentLanguage = 1;
						}

						MultiLanguageUtil.init(MyApplication.getContext ());
						MultiLanguageUtil.getInstance().updateLanguage(currentLanguage);
						nRet = 0;
						// The result JSON carries the language ID, version name, app label, device
						// name and the channel icon folder.
						JSONObject jsonObject = new JSONObject();
						jsonObject.put ("languageID", currentLanguage);
						jsonObject.put ("version", version);
						jsonObject.put ("appname", appname);
						jsonObject.put ("phoneName", Build.DEVICE);
						jsonObject.put ("ScreenshotPath", deviceChannaleIconPath);
						objDeviceManager.put ("value", 0);
						objDeviceManager.put ("result", jsonObject.toString());
					}
					else if (method.equals ("changeLanguage")) {
						MultiLanguageUtil.init(MyApplication.getContext ());
						// args[1] is the new language ID, applied immediately.
						int currentLanguage = args.getInt (1);
						MultiLanguageUtil.getInstance().updateLanguage(currentLanguage);

						objDeviceManager.put ("value", 0);
						objDeviceManager.put ("result", null);

						nRet = 0;
					}
					else if(method.equals ("getSSID")){
						if(isWifiConnect()){
							WifiManager wifiManager = (WifiManager) MyApplication.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
							WifiInfo info = wifiManager.getConnectionInfo();
							String ssid = info.getSSID();
							// getSSID returns the name inside double quotes, and the first and
							// last characters are dropped: "\"Home\"" becomes Home.
							ssid = ssid.substring (1,ssid.length () - 1);
							objDeviceManager.put ("value",0);
							objDeviceManager.put ("result",ssid);
						}
						else{

							objDeviceManager.put ("value",-1);
							objDeviceManager.put ("result",null);
						}
					}
				} catch (Exception e) {
					// Errors answer "Bye" directly and return, so the handler post below is
					// skipped.
					e.printStackTrace();
					callbackContext.error("Bye");
					return;
				}
				// Success is posted to mHandler with the callback and result object. An unmatched
				// name also gets here and receives success with an empty object.
				Message msg = new Message();
				msg.what = 0;
				msg.arg1 = nRet;
				msg.obj = new Pair<CallbackContext, JSONObject>(callbackContext, objDeviceManager);
				mHandler.sendMessage(msg);
			}
		});

	}

	/**
	 * 检测当前是否已经连接wifi
	 */
	public boolean isWifiConnect() {
		// Checks only the Wi-Fi network type; mobile data counts as not connected.
		ConnectivityManager connManager = (ConnectivityManager) MyApplication.getContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return mWifiInfo.isConnected();
	}

	//按日期从新到旧排序后返回列表
	private void getTmgVideoList(List<Imagevideo> list, JSONObject objDeviceManager) throws ParseException, JSONException {
		// Bubble sort by the item's day string, swapping when the earlier item is older, so the
		// newest comes first. Dates in order oldest, middle, newest end as newest, middle, oldest.
		// An unparsable date throws ParseException.
		int count = list.size();
		for (int j = 1; j < count; j++)
			for (int i = 0; i < count - j; i++) {
				Date date1 = sdf.parse(list.get(i).getDate());
				Date date2 = sdf.parse(list.get(i + 1).getDate());
				if ((date1.getTime() < date2.getTime()))
					Collections.swap(list, i, i + 1);
			}
		// The sorted list is returned as a Gson JSON string with value 0.
		String strJson = gson.toJson(list);
		objDeviceManager.put("value", 0);
		objDeviceManager.put("result", strJson);
	}

	/**
	 * 申请权限
	 */
	public PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {

		// Runs once the camera permission is granted and acts on the mode stored by execute. Mode
		// 1 opens the scanner with request code 1; modes 2 and 3 open PhotoActivity with request
		// code 4. Mode 2 falls back to type 0 when args[1] is missing.
		@Override
		public void onPermissionGranted(int requestCode) {
			try {
				if (mode == 1) { // 扫码
					Intent intent = new Intent(cordova.getActivity(), CaptureActivity.class);
					cordova.startActivityForResult((CordovaPlugin) nativeSDK.this, intent, 1);
				}else if (mode == 2) {
					int type = 0;
					try {
						type = m_args.getInt(1);
					}catch (Exception e) {
					}
					Intent intent = new Intent(cordova.getActivity(), PhotoActivity.class);
					intent.putExtra("mode", type);
					cordova.startActivityForResult((CordovaPlugin) nativeSDK.this, intent, 4);
				}else if (mode == 3) {
					int type = m_args.getInt(1);
					Intent intent = new Intent(cordova.getActivity(), PhotoActivity.class);
					intent.putExtra("mode", type);
					cordova.startActivityForResult((CordovaPlugin) nativeSDK.this, intent, 4);
				}
			} catch (Exception e) {
			}
		}

	};

	// 返回跳转
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Chooses the reply by resultCode; requestCode is not read. Every case answers the stored
		// m_callbackContext, and unlisted codes send nothing.
		JSONObject json = new JSONObject();

		switch (resultCode) {
			case 1:
				// Result code 1 returns the scanned text from the "UUIDStringResult" extra.
				String result = data.getExtras().getString("UUIDStringResult");
				try {
					json.put("value", 0);
					json.put("result", result);
					m_callbackContext.success(json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 2:
				try {
					json.put("value", 0);
					json.put("result", null);
					m_callbackContext.success(json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 3: {
				String devicesList = data.getStringExtra("devicesList");
				if (devicesList == "" && devicesList == null)
					break;
				try {
					// Case 3 writes into the instance objDeviceManager and delivers the device
					// list through mHandler, not by calling success here.
					objDeviceManager.put ("value", 0);
					objDeviceManager.put ("result", devicesList);
					msg = new Message();
					msg.what = 0;
					msg.arg1 = 0;
					msg.obj = new Pair<CallbackContext, JSONObject>(m_callbackContext, objDeviceManager);
					mHandler.sendMessage(msg);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
			case 4:
				// Result code 4 returns the chosen photo path.
				String photoPath = data.getStringExtra("photoPath");
				if (photoPath == "" && photoPath == null)
					break;
				try {
					json.put("value", 0);
					json.put("result", photoPath);
					m_callbackContext.success(json);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 5:
				try {
					// Result codes 5 to 8 return the "currentDeviceId" extra with value 1 to 4;
					// code 9 returns value 5 with no result.
					String deviceId = data.getStringExtra("currentDeviceId");
					json.put("value", 1);
					json.put("result", deviceId);
					m_callbackContext.success(json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 6:
				try {
					String deviceId = data.getStringExtra("currentDeviceId");
					json.put("value", 2);
					json.put("result", deviceId);
					m_callbackContext.success(json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 7:
				try {
					String deviceId = data.getStringExtra("currentDeviceId");
					json.put("value", 3);
					json.put("result", deviceId);
					m_callbackContext.success(json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 8:
				try {
					String deviceId = data.getStringExtra("currentDeviceId");
					json.put("value", 4);
					json.put("result", deviceId);
					m_callbackContext.success(json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 9:
				try {
					json.put("value", 5);
					json.put("result", null);
					m_callbackContext.success(json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Delivers replies posted by worker tasks and by onActivityResult case 3. Only what 0 is
	 * handled, and it calls success on the paired callback with the paired object.
	 */
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					int nRet = msg.arg1;
					Pair<CallbackContext, JSONObject> reply = (Pair<CallbackContext, JSONObject>) msg.obj;
					reply.first.success(reply.second);
					break;
			}
		}
	};

}
