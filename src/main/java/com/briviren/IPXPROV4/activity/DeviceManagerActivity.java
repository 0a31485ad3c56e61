/*
 * Hosts a Cordova web view that loads a local launch page once storage permissions are granted,
 * then serves as the target for callbacks that native code pushes into that page's JavaScript. The
 * alarm, group-list, SDK-event and network callbacks look up the most recently registered instance
 * in DeviceActivityManager's video window list and call loadUrl("javascript:...") on that
 * instance's UI thread, quoting string arguments through toJsString. Alarm and device payloads are
 * also parsed with Gson and passed to EventBus subscribers, to a PandaDeviceActivity and to the
 * first MainActivity. The lifecycle methods turn a push SDK on while paused and off while resumed,
 * and register a network receiver whose callback reaches onMobileChange. On destroy the activity
 * clears the window list and resets the temporary temperature-image directory.
 */
package com.briviren.IPXPROV4.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.activity.ActivityManager.DeviceActivityManager;
import com.briviren.IPXPROV4.activity.ActivityManager.MainActivityManager;
import com.briviren.IPXPROV4.activity.ActivityManager.PandaDeviceActivityManager;
import com.briviren.IPXPROV4.HTML5.nativeSDK;
import com.briviren.IPXPROV4.base.MyApplication;
import com.briviren.IPXPROV4.bean.AlarmInfo;
import com.briviren.IPXPROV4.bean.EventInfo;
import com.briviren.IPXPROV4.bean.Imagevideo;
import com.briviren.IPXPROV4.bean.PandaDevice.TemperatureInfo;
import com.briviren.IPXPROV4.broadcast.NetWorkChangReceiver;
import com.briviren.IPXPROV4.getui.GeTuiIntentService;
import com.briviren.IPXPROV4.getui.GeTuiPushService;
import com.briviren.IPXPROV4.nativeFuntion.Inview4_SDK;
import com.briviren.IPXPROV4.proxy.ThreadPoolProxy;
import com.briviren.IPXPROV4.proxy.ThreadPoolProxyFactory;
import com.briviren.IPXPROV4.utils.CommUtils;
import com.briviren.IPXPROV4.utils.FileUtils;
import com.briviren.IPXPROV4.utils.PermissionUtils;
import com.briviren.IPXPROV4.utils.UIUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.apache.cordova.CordovaActivity;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the network-change listener, so NetWorkChangReceiver events arrive in
 * onMobileChange. The shared window list, not this reference, decides which instance's page
 * receives each JavaScript call.
 */
public class DeviceManagerActivity extends CordovaActivity implements
        NetWorkChangReceiver.NetEvevt {

    /**
     * The web view taken from appView right after init, kept so that onMessage can put it back on
     * screen.
     */
    private View view = null;
    /**
     * Background pool, used in this class only by onDestroy to reset the temperature-image
     * directory away from the UI thread.
     */
    private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory
            .createNormalPoolProxy();

    /**
     * Package-named directory under external storage where downloaded temperature images are
     * written. It is computed once when the class loads, so MyApplication's context must exist by
     * then. onDestroy deletes and recreates the same path.
     */
    private static String tempImgLocalPath = Environment
            .getExternalStorageDirectory().toString()
            + "/"
            + MyApplication.getContext().getPackageName() + "/pt/";

    /**
     * Shared parser for alarm and device payloads and for serializing the face-search groups.
     */
    private static Gson gson = new Gson();

    /**
     * Storage permissions requested at startup. A refusal reported for either of them ends the
     * activity in onRequestPermissionsResult.
     */
    private static String[] requestPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private NetWorkChangReceiver netWorkChangReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.init();
        view = appView.getView();
        // The layout resource stays on screen until the page reports finished, when onMessage
        // swaps the saved web view back in.
        setContentView(R.layout.activity_device_manager);
        // 读取权限
        PermissionUtils.requestMultiPermissions(this, mPermissionGrant,
                requestPermissions);
        // 初始化个推推送
        PushManager.getInstance().initialize(MyApplication.getContext(), GeTuiPushService.class);
        PushManager.getInstance().registerPushIntentService(MyApplication.getContext(), GeTuiIntentService.class);
        // 注册网络监听广播
        netWorkChangReceiver = new NetWorkChangReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netWorkChangReceiver, intentFilter);
        // Connects the receiver's callbacks to onMobileChange; the receiver is unregistered again
        // in onDestroy.
        netWorkChangReceiver.setNetEvevtListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // -1 is the default when the extra is absent, so any supplied num, including 0, makes
            // the page run handleSelectTabType. Exceptions from the intent are ignored.
            int num = intent.getIntExtra("num", -1);
            if (num != -1) {
                loadUrl("javascript:handleSelectTabType()");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Grant callback handed to PermissionUtils for the storage permissions. On a grant it starts
     * the web app; the launch page is loaded from nowhere else in this class.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            // Waits 500 ms on a plain thread and then switches to the UI thread, where loadUrl and
            // the window list are used.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            launchUrl = "file:///android_asset/www/CommonCode/Launch.html";
                            // Adds this instance to the shared window list at most once, so that
                            // callbacks picking the list's last entry can reach it. The contains
                            // check keeps a repeated grant from adding a duplicate.
                            ArrayList<DeviceManagerActivity> deviceManagerActivityList = DeviceActivityManager
                                    .getInstance().getVideoWindowList();
                            if (!deviceManagerActivityList.contains(DeviceManagerActivity.this)) {
                                deviceManagerActivityList
                                        .add(DeviceManagerActivity.this);
                            }
                            loadUrl(launchUrl);
                        }
                    });
                }
            }).start();
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An interrupted request delivers empty arrays; it is a cancellation, not a refusal.
        if (permissions.length == 0) {
            return;
        }
        // Only the first result decides, and an empty grantResults array counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        } else {
            Toast.makeText(this, UIUtils.getString(R.string.TK_FailToOpenPermission), Toast.LENGTH_LONG).show();
            // A denied storage permission closes the activity, since without the grant callback
            // the launch page is never loaded.
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                    permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                finish();
            }
        }
        // The result is passed on even after finish. Storage results go to this activity's grant
        // callback, and any other permission goes to the callback exposed by the Cordova plugin
        // registered as nativeSDK.
        if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionUtils.requestPermissionsResult(this, requestCode,
                    permissions,
                    grantResults,
                    mPermissionGrant);
        } else {
            PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults,
                    ((nativeSDK) appView.getPluginManager().getPlugin("nativeSDK")).mPermissionGrant);
        }
    }

    @Override
    public Object onMessage(String id, Object data) {
        // Cordova sends onPageFinished when a page load completes, and the saved web view then
        // replaces the layout shown since onCreate. Later page loads set the same view again.
        if (id.equals("onPageFinished")) {
            setContentView(view);
        }
        return super.onMessage(id, data);
    }

    /**
     * 设备信息推送接口
     */
    public void CCallJavaDeviceInfo(String p_strDeviceInfo) {
        // Converts the JSON payload to EventInfo and posts it on the default EventBus, where
        // subscribers registered elsewhere receive it. A parse error propagates to the caller.
        EventBus.getDefault().post(gson.fromJson(p_strDeviceInfo, EventInfo.class));
    }

    /**
     * 报警信息推送
     */
    public void CCallJavaAlarmInfo(final String p_strAlarm) {
        // Failures in any of the three stages below are swallowed, and a return in an earlier
        // stage also skips the later ones.
        try {
            final ArrayList<DeviceManagerActivity> deviceManagerActivityList = DeviceActivityManager
                    .getInstance().getVideoWindowList();
            // The alarm goes to the page of the last registered window, which need not be this
            // instance. The raw text is quoted so that it arrives as a JavaScript string.
            int size = deviceManagerActivityList.size();
            if (size != 0) {
                final DeviceManagerActivity deviceManagerActivity = deviceManagerActivityList
                        .get(size - 1);
                if (deviceManagerActivity == null) {
                    return;
                }
                deviceManagerActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deviceManagerActivity.loadUrl("javascript:handleAlarmInfo("
                                + toJsString(p_strAlarm) + ")");
                    }
                });
            }

            final ArrayList<PandaDeviceActivity> pandaDeviceActivityList = PandaDeviceActivityManager
                    .getInstance().getPandaDeviceActivityList();
            // Payloads without major_type are treated as temperature data. They are handled only
            // when exactly one PandaDeviceActivity is open and its refresh is not paused. The
            // popup stage below requires major_type, so the early return on a UID mismatch never
            // suppresses a popup.
            if (!p_strAlarm.contains("major_type")
                    && pandaDeviceActivityList.size() == 1) {
                if (!pandaDeviceActivityList.get(0).getIsPauseRefresh()) {
                    // Locks the DeviceActivityManager singleton, so concurrent alarm callbacks
                    // parse and download one at a time.
                    synchronized (DeviceActivityManager.getInstance()) {
                        TemperatureInfo temperatureInfo = CommUtils.getInstant()
                                .getGson()
                                .fromJson(p_strAlarm, TemperatureInfo.class);
                        // The reported UID must contain the panda screen's first device id;
                        // otherwise the alarm is dropped.
                        if (!temperatureInfo.getUID().contains(
                                pandaDeviceActivityList.get(0)
                                        .getFirstDeviceId())) {
                            return;
                        }
                        String detailImageURL = temperatureInfo
                                .getDetailImageURL();
                        if (detailImageURL != null) {
                            // The local file name is the last slash-separated segment of the URL,
                            // so a URL ending in a/b/img1.jpg is saved as tempImgLocalPath plus
                            // img1.jpg. Two images with the same final segment write to the same
                            // file.
                            String[] split = detailImageURL.split("/");
                            String serverUID = temperatureInfo
                                    .getServerUID();
                            String path = tempImgLocalPath
                                    + split[split.length - 1];
                            int nRet = Inview4_SDK.getInstant()
                                    .downTemperatureImg(serverUID, path,
                                            detailImageURL);
                            // Only a return code of 0 counts as success. The local path is then
                            // attached and the info posted on EventBus; any other code posts
                            // nothing.
                            if (nRet == 0) {
                                temperatureInfo
                                        .setTemperatureImgLocalPath(path);
                                EventBus.getDefault().post(temperatureInfo);
                            }
                        }
                    }
                }
            }
            SharedPreferences share = MyApplication.getContext().getSharedPreferences("AlarmNotif", Activity.MODE_PRIVATE);
            // The default of -1 means a missing key enables popups; only a stored 0 disables them.
            int alarmNotifyFlag = share.getInt("AlarmNotifyFlag", -1);
            if (alarmNotifyFlag != 0) {
                ArrayList<MainActivity> mainActivityList = MainActivityManager
                        .getInstance().getMainActivityList();
                int mainListSize = mainActivityList.size();
                // A popup needs a registered MainActivity and a major_type field. The payload is
                // then parsed as AlarmInfo and shown by the first main activity.
                if (mainListSize != 0 && p_strAlarm.contains("major_type")) {
                    AlarmInfo alarmInfo = gson
                            .fromJson(p_strAlarm, AlarmInfo.class);
                    MainActivity mainActivity = mainActivityList.get(0);
                    mainActivity.showPAopuwindow(alarmInfo);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Passes the group data as a quoted JavaScript string to updateGroupList in the last
     * registered window's page. Nothing happens when no window is registered.
     */
    public void updateGroupList(final String groupInfo) {
        final ArrayList<DeviceManagerActivity> deviceManagerActivityList = DeviceActivityManager
                .getInstance().getVideoWindowList();
        int size = deviceManagerActivityList.size();
        if (size != 0) {
            final DeviceManagerActivity deviceManagerActivity = deviceManagerActivityList
                    .get(size - 1);
            if (deviceManagerActivity != null) {
                deviceManagerActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deviceManagerActivity.loadUrl("javascript:updateGroupList("
                                + toJsString(groupInfo) + ")");
                    }
                });
            }
        }
    }

    /**
     * The calling thread only schedules the page update. The setDrops call and the MainActivity
     * finish at the end run at once, possibly before the scheduled runnable.
     */
    public void handleInviewSDK(final int eventID, final String p_strLogoutInfo) {
        ArrayList<DeviceManagerActivity> deviceManagerActivityList = DeviceActivityManager
                .getInstance().getVideoWindowList();
        final int size = deviceManagerActivityList.size();
        if (size != 0) {
            final DeviceManagerActivity deviceManagerActivity = deviceManagerActivityList
                    .get(size - 1);
            if (deviceManagerActivity == null) {
                return;
            }
            deviceManagerActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Event 1 also closes the first open PandaDeviceActivity before telling the
                    // page. Events 1 and 11 pass the id and the text joined by a comma as one
                    // quoted string, so id 11 with text x gives handleInviewSDK("11,x").
                    if (eventID == 1) {
                        ArrayList<PandaDeviceActivity> pandaDeviceActivityList = PandaDeviceActivityManager
                                .getInstance().getPandaDeviceActivityList();
                        if (pandaDeviceActivityList.size() > 0) {
                            PandaDeviceActivity pandaDeviceActivity = pandaDeviceActivityList
                                    .get(0);
                            pandaDeviceActivity.finish();
                        }
                        deviceManagerActivity
                                .loadUrl("javascript:handleInviewSDK("
                                        + toJsString(eventID + "," + p_strLogoutInfo)
                                        + ")");
                    } else if (eventID == 11) {
                        deviceManagerActivity
                                .loadUrl("javascript:handleInviewSDK("
                                        + toJsString(eventID + "," + p_strLogoutInfo)
                                        + ")");
                    } else if (eventID == 5) {
                        // 人脸搜索图片按日期分组后传给页面
                        String faceSearchPath = Environment
                                .getExternalStorageDirectory().toString()
                                + "/"
                                + MyApplication.getContext().getPackageName()
                                + "/FaseSearchImg/";
                        // Files directly inside the face-search directory are grouped by the first
                        // ten characters of their names, read as yyyy-MM-dd. Every name must be at
                        // least ten characters long, or substring throws on the UI thread.
                        File imageFile = new File(faceSearchPath);
                        if (imageFile.exists()) {
                            File[] imageFileList = imageFile.listFiles();
                            if (imageFileList != null) {
                                HashMap<String, Imagevideo> hashMap = new HashMap<>();
                                List<Imagevideo> objList = new ArrayList<>();
                                SimpleDateFormat sdf = new SimpleDateFormat(
                                        "yyyy-MM-dd");
                                for (int i = 0; i < imageFileList.length; i++) {
                                    String imageFileName = imageFileList[i]
                                            .getName();
                                    File file = new File(faceSearchPath
                                            + imageFileName);
                                    // Empty files are skipped.
                                    if (file != null && file.length() != 0) {
                                        String date = imageFileName.substring(
                                                0, 10);
                                        // An existing group takes only further .jpg files. A new
                                        // group is kept only if the file that starts it is a .jpg;
                                        // otherwise the group is discarded, and the next file with
                                        // that date is tested again.
                                        if (hashMap.containsKey(date)) {
                                            if (imageFileName.contains(".jpg")) {
                                                Imagevideo imagevideo = hashMap
                                                        .get(date);
                                                imagevideo.setDate(date);
                                                imagevideo.setIsDown(true);
                                                Imagevideo.ImgUrl imgUrl = Objects
                                                        .requireNonNull(
                                                                imagevideo).new ImgUrl();
                                                imgUrl.setIsSelect(false);
                                                imgUrl.setImgUrl(imageFileList[i]
                                                        .getAbsolutePath());
                                                imagevideo.getList().add(imgUrl);
                                            }
                                        } else {
                                            Imagevideo imagevideo = new Imagevideo();
                                            imagevideo.setIsAllSelect(false);
                                            imagevideo.setDate(date);
                                            imagevideo.setIsDown(true);
                                            Imagevideo.ImgUrl imgUrl = Objects
                                                    .requireNonNull(imagevideo).new ImgUrl();
                                            imgUrl.setIsSelect(false);
                                            imgUrl.setImgUrl(imageFileList[i]
                                                    .getAbsolutePath());
                                            imagevideo.getList().add(imgUrl);
                                            if (imageFileName.contains(".jpg")) {
                                                hashMap.put(date, imagevideo);
                                                objList.add(imagevideo);
                                            }
                                        }
                                    }
                                }
                                // Bubble sort on the parsed dates that swaps neighbours when the
                                // earlier entry is older, so the newest day ends up first. An
                                // unparsable date is logged and that pair is left in place.
                                for (int i = 1; i < objList.size(); i++) {
                                    for (int j = 0; j < objList.size() - i; j++) {
                                        try {
                                            Date d1 = sdf.parse(objList.get(j)
                                                    .getDate());
                                            Date d2 = sdf.parse(objList
                                                    .get(j + 1).getDate());
                                            if (d1.getTime() < d2.getTime()) {
                                                Collections.swap(objList, j,
                                                        j + 1);
                                            }
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // The Gson array is inserted unquoted, so the page receives it as
                                // a JavaScript array literal rather than a string.
                                String json = gson.toJson(objList);
                                deviceManagerActivity.loadUrl("javascript:handleInviewSDK("
                                        + eventID + "," + json + ")");
                            }
                        }
                    } else if (eventID == 6) {
                        // 人脸选择图片列表传给页面
                        String selectImagePath = Environment
                                .getExternalStorageDirectory().toString()
                                + "/"
                                + MyApplication.getContext().getPackageName()
                                + "/FaseSelectImg/";
                        File selectImageDir = new File(selectImagePath);
                        if (selectImageDir.exists()) {
                            File[] files = selectImageDir.listFiles();
                            if (files != null) {
                                // Builds an object holding the directory path and the names of the
                                // regular files in it. Subdirectories are left out, and the order
                                // is whatever listFiles returns.
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("path", selectImagePath);
                                    JSONArray fileList = new JSONArray();
                                    for (File _file : files) {
                                        if (_file.isFile()) {
                                            String _name = _file.getName();
                                            try {
                                                fileList.put(_name);
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                    jsonObject.put("list", fileList);
                                    String json = jsonObject.toString();
                                    Log.e(TAG,
                                            "devmgr_run: " + json);
                                    // As with event 5, the JSON text is inserted unquoted and
                                    // reaches the page as an object literal.
                                    deviceManagerActivity.loadUrl("javascript:handleInviewSDK("
                                            + eventID + "," + json + ")");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });
        }
        // Events 5 and 6 only deliver file lists and leave the drops flag alone. Every other id
        // sets it, even when no window is registered.
        if (eventID != 5 && eventID != 6) {
            CommUtils.getInstant().setDrops(true);
        }
        ArrayList<MainActivity> mainActivityList = MainActivityManager
                .getInstance().getMainActivityList();
        int mainListSize = mainActivityList.size();
        // The first MainActivity is finished for every event id, including 5 and 6, whether or not
        // a window was found.
        if (mainListSize != 0) {
            MainActivity mainActivity = mainActivityList.get(0);
            mainActivity.finish();
        }
    }

    private static String toJsString(String value) {
        return JSONObject.quote(String.valueOf(value)).replace("%", "\\u0025");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the activity is visible, the background flag is cleared and push delivery is
        // turned off; onPause reverses both.
        CommUtils.getInstant().setInbackGround(false);
        PushManager.getInstance().turnOffPush(MyApplication.getContext());
    }

    private int alarmPushFlag;

    @Override
    protected void onPause() {
        super.onPause();
        CommUtils.getInstant().setInbackGround(true);
        SharedPreferences share = MyApplication.getContext().getSharedPreferences("AlarmNotif", Activity.MODE_PRIVATE);
        // Records the AlarmPushFlag preference on each pause, defaulting to 1 when it was never
        // stored.
        alarmPushFlag = share.getInt("AlarmPushFlag", 1);
        PushManager.getInstance().turnOnPush(MyApplication.getContext());
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Push is turned off before teardown, and the push service is stopped below, so the pause
        // that preceded destruction does not leave push switched on.
        PushManager.getInstance().turnOffPush(MyApplication.getContext());
        super.onDestroy();
        ArrayList<DeviceManagerActivity> deviceManagerActivityList = DeviceActivityManager
                .getInstance().getVideoWindowList();
        // Clears the whole shared window list, not just this instance, so callbacks find no window
        // until a new instance is granted permissions again.
        deviceManagerActivityList.clear();
        if (netWorkChangReceiver != null) {
            unregisterReceiver(netWorkChangReceiver);
        }
        Intent intent = new Intent(this, GeTuiPushService.class);
        stopService(intent);
        // On a pool thread, deletes the temperature-image directory (the same path as
        // tempImgLocalPath) and recreates it empty.
        createNormalPoolProxy.execute(new Runnable() {
            @Override
            public void run() {
                String path = Environment.getExternalStorageDirectory()
                        .toString()
                        + "/"
                        + MyApplication.getContext().getPackageName()
                        + "/pt/";// 温度图片的临时目录
                FileUtils.deleteDirectory(path);
                FileUtils.createDirs(path);
            }
        });
    }

    @Override
    public void onMobileChange(final int netMobile) {
        // Called by the network receiver. The value is an int, so it is placed inside single
        // quotes without escaping and the page receives it as a string; 2 becomes
        // monitorMobile('2').
        ArrayList<DeviceManagerActivity> deviceManagerActivityList = DeviceActivityManager
                .getInstance().getVideoWindowList();
        final int size = deviceManagerActivityList.size();
        if (size != 0) {
            final DeviceManagerActivity deviceManagerActivity = deviceManagerActivityList
                    .get(size - 1);
            if (deviceManagerActivity != null) {
                deviceManagerActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        deviceManagerActivity
                                .loadUrl("javascript:monitorMobile('"
                                        + netMobile + "')");
                    }
                });
            }
        }
    }

}
