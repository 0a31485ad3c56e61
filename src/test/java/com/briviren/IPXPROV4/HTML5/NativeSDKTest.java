/*
 * Robolectric tests that call the "nativeSDK" plugin the way the HTML5 pages do and check its
 * replies along with what the actions leave behind: SharedPreferences, started intents, files
 * under external storage, broadcasts and vibration. Replies are JSON with a "value" (0 for success
 * and -1 for the failures checked) and, where there is data, a "result" that is itself a JSON
 * string, which array and object parse. call and send are inherited from LauncherTest, while
 * atOnce goes around them to fire many calls before any reply is awaited. Expected IDs, names and
 * counts are those of the data the library is loaded with.
 */
package com.briviren.IPXPROV4.HTML5;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Vibrator;
import android.widget.ListView;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.activity.LauncherTest;
import com.briviren.IPXPROV4.activity.MainActivity;
import com.briviren.IPXPROV4.activity.PhotoActivity;
import com.briviren.IPXPROV4.manager.PhotoVideoManager;
import com.finddreams.languagelib.MultiLanguageUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sun.net.httpserver.HttpServer;

import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import standin.StandInData;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** nativeSDK's actions called as the pages call them, the stand-in library behind. */
@RunWith(RobolectricTestRunner.class)
public class NativeSDKTest extends LauncherTest {
    /**
     * The day the alarm, attendance and temperature queries run over, from midnight to its last
     * second.
     */
    private static final String DAY = "2024-05-07 00:00:00", DAY_END = "2024-05-07 23:59:59";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        startLauncher(false);
        appView.getPluginManager().getPlugin("nativeSDK"); // initialised as the page's first call does
    }

    /**
     * The reply's "result" holds JSON as a string, so it is parsed a second time.
     */
    private static JSONArray array(JSONObject reply) throws Exception {
        return new JSONArray(reply.getString("result"));
    }

    private static JSONObject object(JSONObject reply) throws Exception {
        return new JSONObject(reply.getString("result"));
    }

    /** The page's calls sent at once, without the main thread running between them; their replies in order. */
    private Reply[] atOnce(JSONArray... calls) throws Exception {
        // Each call gets its own Reply, so a reply sent to the wrong call shows up as a wrong
        // value in that call's slot.
        Reply[] replies = new Reply[calls.length];
        for (int i = 0; i < calls.length; i++) {
            replies[i] = new Reply(appView);
            // All calls are executed on the test thread before anything waits, so replies the
            // plugin sends through the main thread's handler pile up and come back together.
            appView.getPluginManager().getPlugin("nativeSDK").execute("nativeSDK", calls[i], replies[i]);
        }
        // Waits for every reply, not just the last, since replies through the handler can finish
        // out of order.
        await("every call replied", () -> Arrays.stream(replies).allMatch(reply -> reply.message != null));
        return replies;
    }

    private static JSONObject ok(Reply reply) throws Exception {
        // The ordinal is compared because Reply keeps the status as an int.
        assertEquals(PluginResult.Status.OK.ordinal(), reply.status);
        return new JSONObject(reply.message);
    }

    private void failed(JSONArray call) throws Exception {
        // One call on its own; an ERROR status is what the page sees as a failure.
        assertEquals(PluginResult.Status.ERROR.ordinal(), atOnce(call)[0].status);
    }

    @Test
    public void callsAtTheSameTimeEachGetTheirOwnReply() throws Exception {
        // 160 calls made of 40 rounds of the same four, so each call's kind can be found by its
        // index modulo 4.
        JSONArray[] calls = new JSONArray[160];
        for (int i = 0; i < calls.length; i += 4) {
            calls[i] = new JSONArray().put("getUnreadNumber");
            calls[i + 1] = new JSONArray().put("getDevicesByOrgID").put(2);
            calls[i + 2] = new JSONArray().put("getRecentAlarmFromDB").put(DAY).put(5); // answered through the handler
            calls[i + 3] = new JSONArray().put("getAlarmSearchFromDevice"); // through the handler too; not logged in
        }
        Reply[] replies = atOnce(calls);
        for (int i = 0; i < calls.length; i += 4) {
            assertEquals(2, ok(replies[i]).getInt("result"));
            assertEquals("DEV0003", array(ok(replies[i + 1])).getJSONObject(0).getString("ID"));
            assertEquals("A2", array(ok(replies[i + 2])).getJSONObject(0).getString("uuid"));
            // Not logged in, so this call fails with -1 and carries no result at all.
            assertEquals(-1, ok(replies[i + 3]).getInt("value"));
            assertFalse(ok(replies[i + 3]).has("result"));
        }
    }

    @Test
    public void theVideoScreensResultGoesToTheCallThatOpenedIt() throws Exception {
        // The first device of organisation 1 is the one opened.
        JSONObject device = array(call("getDevicesByOrgID", 1)).getJSONObject(0);
        Reply opened = send("goVideoView", device.toString(), "", "1");
        // The video screen is started for a result, and request keeps its intent so the result can
        // be delivered later.
        ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
        call("getUnreadNumber"); // the page counts an alarm's unread while the video shows
        // Result code 9 comes back after another call has already replied; the check is that it
        // still lands in the goVideoView reply.
        shadowOf(launcher).receiveResult(request.intent, 9, new Intent());
        // Runs the main looper so the result is processed before the reply is read.
        shadowOf(getMainLooper()).idle();
        assertEquals(5, new JSONObject(opened.message).getInt("value"));
    }

    @Test
    public void failuresReachThePageAsErrors() throws Exception {
        failed(new JSONArray().put("getDevicesByOrgID").put(99)); // no such organisation: "~-1"
        // a face of the search results whose name is no time
        String searched = external("FaseSearchImg/2024-05-07_09:19:58.jpg");
        // Two bytes are enough, since only the file name is in question.
        Files.write(new File(searched).toPath(), new byte[]{1, 2});
        failed(new JSONArray().put("addPlatFormPerson").put(new JSONObject().put("Name", "Ann").put("GroupID", 2).put("faceImgPath", searched)));
        // a file in the album not named by its day
        File album = album();
        // The well-named file beside it shows that a single badly named file fails the whole
        // search.
        assertTrue(new File(album, "notes.jpg").createNewFile() && new File(album, "2024-05-03 090000.jpg").createNewFile());
        failed(new JSONArray().put("searchImage").put(1));
    }

    @Test
    public void loginAndLogout() throws Exception {
        // A wrong password gives -1.
        assertEquals(-1, call("Inview_Login", "admin", "wrong", "127.0.0.1").getInt("value"));
        JSONObject login = call("Inview_Login", "admin", "admin123", "127.0.0.1");
        assertEquals(0, login.getInt("value"));
        assertEquals("Head office", object(login).getJSONArray("organisations").getJSONObject(0).getString("Name"));
        // The device alarm search depends on the session: 0 while logged in, and -1 again after
        // logout.
        assertEquals(0, call("getAlarmSearchFromDevice").getInt("value"));
        assertEquals(0, call("Inview_Logout").getInt("value"));
        assertEquals(-1, call("getAlarmSearchFromDevice").getInt("value"));
    }

    @Test
    public void devicesOfAnOrganisation() throws Exception {
        JSONObject reply = call("getDevicesByOrgID", 2);
        assertEquals(0, reply.getInt("value"));
        assertEquals("DEV0003", array(reply).getJSONObject(0).getString("ID"));
        assertEquals(2, array(reply).length());
    }

    @Test
    public void alarmsCountReadListDeleteFlagsAndVibrate() throws Exception {
        assertEquals(2, call("getUnreadNumber").getInt("result"));
        // DAY with a limit of 5 returns both alarms, A2 first.
        JSONArray recent = array(call("getRecentAlarmFromDB", DAY, 5));
        assertEquals("A2", recent.getJSONObject(0).getString("uuid"));
        assertEquals(2, recent.length());
        assertEquals(0, call("setUnreadToRead").getInt("value"));
        assertEquals(0, call("getUnreadNumber").getInt("result"));
        assertEquals(0, call("deleteAllAlarm").getInt("value"));
        // Checked in the library's data itself, not only through another call.
        assertEquals(0, StandInData.get().getAsJsonArray("alarms").size());

        call("setAlarmNotifyFlag", true, false);
        SharedPreferences flags = app.getSharedPreferences("AlarmNotif", Context.MODE_PRIVATE);
        // Both flags are read with -1 as the default, so a key that wasn't written fails.
        assertEquals(0, flags.getInt("AlarmNotifyFlag", -1));
        assertEquals(1, flags.getInt("AlarmPushFlag", -1));

        assertEquals(0, call("setAlarmShock").getInt("value"));
        // The vibrator pattern in milliseconds: wait 100, vibrate 400, pause 100, vibrate 400.
        assertArrayEquals(new long[]{100, 400, 100, 400}, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getPattern());
    }

    @Test
    public void goVideoViewOpensTheChannelAskedOnceAndNoOfflineDevice() throws Exception {
        JSONArray devices = array(call("getDevicesByOrgID", 1));
        // Organisation 2's second device is offline; asking for it is not handled and starts
        // nothing.
        JSONObject offline = array(call("getDevicesByOrgID", 2)).getJSONObject(1);
        assertFalse(send("goVideoView", offline.toString(), "", "2").handled);
        assertNull(shadowOf(launcher).getNextStartedActivityForResult());

        // Opens channel 2 of organisation 1's first device.
        send("goVideoView", devices.getJSONObject(0).toString(), "{\"ID\":2}", "1");
        send("goVideoView", devices.getJSONObject(0).toString(), "", "1"); // a second tap while it opens
        ShadowActivity.IntentForResult request = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(MainActivity.class.getName(), request.intent.getComponent().getClassName());
        JSONArray deviceInfo = new JSONArray(request.intent.getStringExtra("deviceInfo"));
        // Only the device asked for is passed to the screen, with the chosen channel first and
        // marked selected.
        assertEquals(1, deviceInfo.length());
        JSONObject channel = deviceInfo.getJSONObject(0).getJSONArray("Channels").getJSONObject(0);
        assertEquals(2, channel.getInt("ID"));
        assertTrue(channel.getBoolean("IsSelect"));
        // The second tap started no further screen.
        assertNull(shadowOf(launcher).getNextStartedActivityForResult());
    }

    @Test
    public void appSettingsSavedReadAndApplied() throws Exception {
        // Every flag is the string "true" or "false", as the page sends them.
        String settings = "{\"userType\":0,\"currentLanguage\":0,\"alarmNotify\":{\"apnsPush\":\"true\",\"appNotify\":\"false\","
                + "\"appRedNote\":\"true\"},\"inviewUser\":{},\"isHardDecod\":\"false\",\"autoPlayFavoriteDevice\":\"false\","
                + "\"phoneFlowUseAlert\":\"true\",\"videoFlowShow\":\"false\",\"videoBottomBarText\":\"true\"}";
        assertEquals(0, call("saveAppInfo", settings).getInt("value"));
        // Read back unchanged, character for character.
        assertEquals(settings, call("readAppInfo").getString("result"));
        // Each getter's default is the opposite of the expected value, so a setting that wasn't
        // written fails the check.
        assertTrue(app.getSharedPreferences("ShowText", 0).getBoolean("isShowText", false));
        assertFalse(app.getSharedPreferences("hardDecod", 0).getBoolean("hardDecodFlag", true));
        assertFalse(app.getSharedPreferences("VideoFlow", 0).getBoolean("videoFlowShow", true));
        assertEquals(0, app.getSharedPreferences("AlarmNotif", 0).getInt("AlarmNotifyFlag", -1));
        assertEquals(1, app.getSharedPreferences("AlarmNotif", 0).getInt("AlarmPushFlag", -1));

        JSONObject init = object(call("initAppInfo", settings));
        assertEquals(1, init.getInt("languageID")); // the system's language is taken as English
        assertEquals(app.getString(R.string.app_name), init.getString("appname"));
        assertEquals("1.0", init.getString("version"));
        // The screenshot folder as given by external(), with its trailing slash.
        assertEquals(external("ChannelIcon/"), init.getString("ScreenshotPath"));
        assertEquals(0, call("changeLanguage", 2).getInt("value"));
        // The language choice reaches the language library's singleton.
        assertEquals(2, MultiLanguageUtil.getInstance().getLanguageType());
    }

    @Test
    public void albumOpensOnceTheCameraIsGrantedListsDeletesAndScansImages() throws Exception {
        // The gotoAlbum reply stays open until the album screen picks a file.
        Reply reply = send("gotoAlbum", 3);
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // Robolectric records the permission request as a started activity; taking it off the
        // queue here leaves the later checks to see only the screens the plugin starts.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(launcher).getNextStartedActivityForResult().intent.getAction());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // 0 is PackageManager.PERMISSION_GRANTED, delivered as the system would after the grant.
        launcher.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        // The folder is emptied before the files are made, so only these three are listed.
        File album = album();
        File clip = new File(album, "2024-05-03 090500.mp4"), photo = new File(album, "2024-05-03 090000.jpg");
        File older = new File(album, "2024-05-01 101010.jpg");
        for (File file : new File[]{clip, photo, older}) {
            assertTrue(file.createNewFile());
        }
        PhotoActivity albumScreen = open(PhotoActivity.class);
        ListView list = albumScreen.findViewById(R.id.lv_photo);
        // Item 0 is the clip: both files of that day are listed newest first, and the clip's time
        // of day is the later one.
        list.performItemClick(null, 0, 0);
        closed(albumScreen);
        // The picked file's path becomes the gotoAlbum reply.
        assertEquals(clip.getPath(), new JSONObject(reply.message).getString("result"));

        send("selectImage", 2);
        // The mode given to selectImage travels as the "mode" extra, and selectLocalImage uses 0.
        assertEquals(2, shadowOf(launcher).getNextStartedActivityForResult().intent.getIntExtra("mode", -1));
        send("selectLocalImage");
        assertEquals(0, shadowOf(launcher).getNextStartedActivityForResult().intent.getIntExtra("mode", -1));

        JSONArray all = array(call("searchImage", 1)); // by day, newest first
        assertEquals("2024-05-03", all.getJSONObject(0).getString("date"));
        // Mode 1 lists the clip together with the photo under their shared day.
        assertEquals(2, all.getJSONObject(0).getJSONArray("list").length());
        assertEquals("2024-05-01", all.getJSONObject(1).getString("date"));
        // Mode 2 also gives two entries here.
        assertEquals(2, array(call("searchImage", 2)).length());
        // deleteImage takes a JSON array of paths passed as a string.
        assertEquals(0, call("deleteImage", "[\"" + photo + "\",\"" + older + "\"]").getInt("value"));
        assertFalse(photo.exists() || older.exists());
        // Only the clip's day is left.
        assertEquals(1, array(call("searchImage", 1)).length());
        assertEquals(0, call("deleteImage", "[\"" + clip + "\"]").getInt("value"));

        call("saveImageToPhotoAlbum", "/sdcard/a.jpg");
        // The last broadcast sent is the media scan for the saved file.
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        // The path is sent as a file: URI.
        assertEquals("file:///sdcard/a.jpg", scan.getDataString());
    }

    /** The album folder, emptied; the manager fixes its path when first loaded, perhaps in an earlier test. */
    private static File album() throws Exception {
        // mMediaPath is private and fixed when the manager first loads, so it is read by
        // reflection rather than rebuilt.
        Field path = PhotoVideoManager.class.getDeclaredField("mMediaPath");
        path.setAccessible(true);
        File album = new File((String) path.get(PhotoVideoManager.getInstanst()));
        // mkdirs makes sure the folder exists, so listFiles returns an array rather than null on a
        // fresh run.
        album.mkdirs();
        for (File file : album.listFiles()) {
            file.delete();
        }
        // The flags are reset after emptying, so no earlier test's state of them carries over.
        PhotoVideoManager.getInstanst().setIsImgVideoInitDate(false);
        PhotoVideoManager.getInstanst().setIsImgInitDate(false);
        PhotoVideoManager.getInstanst().setIsVideoInitDate(false);
        return album;
    }

    @Test
    public void attendanceGroupsDetailsAndQuery() throws Exception {
        JSONArray groups = array(call("get_AttendanceGroup"));
        assertEquals("Staff", groups.getJSONObject(0).getString("Name"));
        assertEquals(2, groups.getJSONObject(0).getJSONArray("Persons").length());
        assertEquals("Zhang Min", object(call("get_AttendanceDetails", 3)).getString("Name"));
        // An unknown person ID gives -1 rather than an empty object.
        assertEquals(-1, call("get_AttendanceDetails", 99).getInt("value"));
        // Person 1001 has a single record within DAY, with ID 2.
        JSONArray found = array(call("GetAttendanceQuery", "{\"PersonID\":1001,\"startTime\":\"" + DAY + "\",\"endTime\":\"" + DAY_END + "\"}"));
        assertEquals(1, found.length());
        assertEquals(2, found.getJSONObject(0).getInt("ID"));
    }

    @Test
    public void archivesHealthAndTemperatureTrends() throws Exception {
        assertEquals(1, array(call("get_ArchiveGroup")).getJSONObject(0).getInt("Archived"));
        assertEquals(2, object(call("get_ArchiveStatistics", "{\"GroupID\":1}")).getInt("Persons"));
        JSONObject health = new JSONObject("{\"paid\":1002,\"height\":160,\"weight\":50.5,\"leftEyeVision\":\"5.1\","
                + "\"rightEyeVision\":\"5.0\",\"pastMedical\":\"\",\"familyMedical\":\"none\"}");
        assertEquals(5.1, object(call("addHealthArchive", health)).getDouble("leftEyeVision"), 0.001);
        // The arguments follow the page's order for this action; only group 1 is asked for.
        JSONObject archives = object(call("getHealthArchive", new JSONArray("[1]"), -1, 0, 1, "", 0, ""));
        assertEquals(2, archives.getInt("Total"));
        assertEquals("Zhang Min", archives.getJSONArray("Archives").getJSONObject(0).getString("Name"));
        // The high-temperature threshold, compared exactly.
        assertEquals(37.3, object(call("getTemperatureFilterParam")).getDouble("HighTemperature"), 0);
        JSONArray trend = array(call("getPersonTempTrend", 1001, 1, DAY, DAY_END));
        assertEquals(36.7, trend.getJSONObject(0).getDouble("Temperature"), 0);
        // Person 1001 has one reading on DAY.
        assertEquals(1, trend.length());
        assertEquals(1, object(call("getOverTempDiagnosis", 1002, 1)).getInt("Total"));
    }

    @Test
    public void faceDataBaseGroupsPersonsAndFaceImages() throws Exception {
        assertEquals("4.0.2", object(call("initFaceDataBase", "")).getString("Version"));
        assertEquals(3, object(call("getPersonGroupDataBase")).getInt("PersonCount"));
        assertEquals(2, array(call("getGroupDataBaseSelector")).length());
        assertEquals("Visitors", object(call("getGroupDataBaseForGroupCode", "G002")).getString("Name"));
        // The new database gets ID 3, and the same add without a Code fails.
        assertEquals(3, object(call("addPlatFormDataBase", "{\"Name\":\"Guests\",\"Code\":\"G003\"}")).getInt("ID"));
        assertEquals(-1, call("addPlatFormDataBase", "{\"Name\":\"Guests\"}").getInt("value"));
        assertEquals("VIP", object(call("editPlatFormDataBase", "{\"ID\":3,\"Name\":\"VIP\"}")).getString("Name"));
        // Deleting it again leaves the data as the other tests expect.
        assertEquals(0, call("deletePlatFormDataBases", "[3]").getInt("value"));
        assertEquals(2, array(call("getPlatFormPersonType")).length());
        assertEquals(2, array(call("getAllFaceDevice")).length());
        assertEquals(1, object(call("getPlatFormPerson", new JSONArray("[1]"), JSONObject.NULL, "Li")).getInt("Total"));

        // a face of the library's search results is renamed by its time before it goes up
        String searched = external("FaseSearchImg/2024-05-0709:19:58.jpg");
        Files.write(new File(searched).toPath(), new byte[]{1, 2});
        // The expected file name is that time in epoch milliseconds, parsed here in the default
        // time zone.
        long time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2024-05-07 09:19:58").getTime();
        JSONObject person = object(call("addPlatFormPerson", new JSONObject().put("Name", "Ann").put("GroupID", 2).put("faceImgPath", searched)));
        // The uploaded face's URL and the local file both take the new name.
        assertEquals("register/defaultPackage/" + time + ".jpg", person.getString("FaceUrl"));
        assertEquals(external("FaseSearchImg/" + time + ".jpg"), person.getString("faceImgPath"));
        int id = person.getInt("ID");
        JSONObject edited = object(call("editPlatFormPerson", new JSONObject().put("ID", id).put("faceImgPath", "/x/ann2.jpg"), 1));
        // On edit the URL keeps the given file's name as it is.
        assertEquals("register/defaultPackage/ann2.jpg", edited.getString("FaceUrl"));
        assertEquals(0, call("deletePlatFormPersons", String.valueOf(id)).getInt("value"));

        // a person's face, downloaded into the chosen faces
        String local = external("FaseSelectImg/face_1001.jpg");
        assertEquals(local, call("getLocalFaceImgPath", "register/defaultPackage/face_1001.jpg", 0).getString("result"));
        // A non-empty file shows that bytes were actually written.
        assertTrue(new File(local).length() > 0);
    }

    @Test
    public void faceSearchAndResultDetail() throws Exception {
        File face = new File(external("FaseSelectImg/face_1001.jpg"));
        // Three bytes, so a change in length would show if the search rewrote the file.
        Files.write(face.toPath(), new byte[]{1, 2, 3});
        JSONObject query = new JSONObject().put("imageUrl", face.getPath()).put("similarity", 60).put("startTime", DAY)
                .put("endTime", DAY_END).put("deviceUid", "").put("deviceName", "").put("page", 1);
        JSONObject found = object(call("searchFaceImage", query));
        assertEquals(2, found.getInt("Total"));
        // Each found face is saved under FaseSearchImg with the name of its snap.
        assertEquals(external("FaseSearchImg/snap_0001.jpg"), found.getJSONArray("Faces").getJSONObject(0).getString("localPath"));
        assertEquals(3, face.length()); // the face searched is kept as it was
        JSONObject detail = object(call("getFaceSearchResultImgDetail", "http://127.0.0.1/snap/snap_0001.jpg"));
        assertEquals("Zhang Min", detail.getJSONObject("Person").getString("Name"));
    }

    @Test
    public void temperatureStatisticsAndAlarms() throws Exception {
        Calendar weekAgo = Calendar.getInstance();
        // Six days back plus today makes the seven-day span that initSunViewT5 starts from.
        weekAgo.add(Calendar.DAY_OF_MONTH, -6);
        JSONObject init = object(call("initSunViewT5"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(weekAgo.getTime()), init.getString("startTime"));
        // The alarm database lives under external storage in db/.
        assertEquals(external("db/SunViewT5AlarmDevice.db"), init.getString("path"));
        assertEquals(2, array(call("get_person_group")).length());
        JSONObject staff = object(call("get_temperature_statistics_of_group", 1, DAY, DAY_END, 0, 0));
        assertEquals(2, staff.getInt("Total"));
        // Of group 1's two persons on DAY, one went over the threshold.
        assertEquals(1, staff.getInt("Over"));
        String groups = "{\"IDList\":[{\"ID\":1},{\"ID\":2}],\"startTime\":\"" + DAY + "\",\"endTime\":\"" + DAY_END + "\",\"QueryType\":0,\"orgQueryType\":0}";
        // The second group's entry reports one low reading.
        assertEquals(1, array(call("get_temperature_statistics_of_groups", groups)).getJSONObject(1).getInt("Low"));
        assertEquals(2, array(call("get_temperature_statistics_distribution_of_groups", groups)).length());
        assertEquals(2, object(call("get_temperature_statistics_of_persons", groups, 10, 1)).getJSONArray("Persons").length());
        assertEquals(1, array(call("get_temperature_statistics_of_person", 1001, DAY, DAY_END, 0)).length());
        JSONObject over = object(call("get_snap_compare_result", 0, 0, 2, "", DAY, DAY_END, 1, 10));
        assertEquals("register/defaultPackage/face_1002.jpg", over.getJSONArray("Records").getJSONObject(0).getString("FaceURL"));
        assertEquals(1, over.getInt("Total"));

        // The index 3 passed in comes back unchanged as "i".
        JSONObject image = object(call("downloadImg", "ftp://127.0.0.1/pt/temp_0002.jpg", 3, "1"));
        assertEquals("Staff", image.getString("PersonGoupName"));
        assertEquals(3, image.getInt("i"));
        assertTrue(new File(image.getString("strImagPath")).length() > 0);

        // The newest alarm comes first: message 2 ahead of 1.
        assertEquals(2, array(call("SunViewT5getRecentAlarmFromDB", DAY, 10)).getJSONObject(0).getInt("AlarmMessageId"));
        assertEquals(0, call("AlarmComnfirmationSure", "{\"AlarmMessageId\":1,\"Confirmed\":1}").getInt("value"));
        // Confirming a message that doesn't exist fails.
        assertEquals(-1, call("AlarmComnfirmationSure", "{\"AlarmMessageId\":9}").getInt("value"));
        // The filter finds only the message confirmed just above.
        assertEquals(1, array(call("OverTemperatureAlarmQuery", "{\"Confirmed\":1}")).getJSONObject(0).getInt("AlarmMessageId"));
        assertEquals(0, call("SunViewT5DeleteAllAlarm").getInt("value"));
        // After deleting all, even an empty filter finds nothing.
        assertEquals(0, array(call("OverTemperatureAlarmQuery", "{}")).length());
    }

    @Test
    public void qrCodeImageOfTheText() throws Exception {
        JSONObject reply = call("getRQ", "DEV0001");
        // The image is written under RQPhoto.
        assertTrue(reply.getString("result").startsWith(external("RQPhoto/")));
        Bitmap bitmap = BitmapFactory.decodeFile(reply.getString("result"));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Decoding the pixels back with ZXing must give the original text.
        assertEquals("DEV0001", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText());
    }

    @Test
    public void networkTypeSsidAndUpgradeDownload() throws Exception {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Wi-Fi is made both the active network and the TYPE_WIFI entry.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        // Wi-Fi is reported as 0.
        assertEquals(0, call("getNetType").getInt("result"));
        WifiInfo info = app.getSystemService(WifiManager.class).getConnectionInfo();
        shadowOf(info).setSSID("Office");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
        assertEquals("Office", call("getSSID").getString("result"));
        // Switching to mobile and removing the Wi-Fi entry turns the type to 1.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        assertEquals(1, call("getNetType").getInt("result"));

        byte[] body = "upgrade v2".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free loopback port, which is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Only /app.apk is served, so any other path gets HttpServer's 404.
        server.createContext("/app.apk", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort();
            JSONObject reply = call("downloadUpgradeFile", url + "/app.apk", "app.apk");
            // The file is saved under UpgradePackage with the name given.
            assertEquals(external("UpgradePackage/app.apk"), reply.getString("result"));
            assertArrayEquals(body, Files.readAllBytes(new File(reply.getString("result")).toPath()));
            // A 404 counts as a failure, with -1.
            assertEquals(-1, call("downloadUpgradeFile", url + "/missing.apk", "b.apk").getInt("value"));
            // A name that climbs out of the folder is refused, and nothing appears one level up.
            assertEquals(-1, call("downloadUpgradeFile", url + "/app.apk", "../app.apk").getInt("value"));
            assertFalse(new File(external("app.apk")).exists());
        } finally {
            // Stopped in finally, so a failed check doesn't leave the server bound.
            server.stop(0);
        }
    }
}
