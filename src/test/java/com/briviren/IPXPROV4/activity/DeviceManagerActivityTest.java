/*
 * Robolectric tests that drive the launcher activity from start-up through the storage prompt,
 * then feed it callbacks the way the native library would, and check the JavaScript URL the
 * WebView loaded last. Each test starts the launcher through the LauncherTest base class, with
 * storage either granted beforehand or granted at the prompt. Library callbacks run on a separate
 * thread through fromLibrary, and the result is read back through url(). The video and temperature
 * screens are opened by sending goVideoView to the nativeSDK plugin and then starting the activity
 * it requested, so those tests depend on the device lists that getDevicesByOrgID returns.
 */
package com.briviren.IPXPROV4.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.briviren.IPXPROV4.HTML5.nativeSDK;
import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.activity.ActivityManager.DeviceActivityManager;
import com.briviren.IPXPROV4.broadcast.NetWorkChangReceiver;
import com.briviren.IPXPROV4.getui.GeTuiPushService;
import com.briviren.IPXPROV4.utils.UIUtils;
import com.briviren.IPXPROV4.view.DraggableGridViewPager;
import com.briviren.IPXPROV4.view.PandaGridViewPager;
import com.briviren.IPXPROV4.view.PandaVideoWindow;
import com.briviren.IPXPROV4.view.VideoWindow;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerActivityTest extends LauncherTest {
    /**
     * The storage permissions in the order the launcher is expected to request them;
     * assertArrayEquals compares order as well as content.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Robolectric application shared by the tests, used to grant permissions and to inspect
     * started services, registered receivers and popups.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startAsksForStorageStartsPushWatchesTheNetworkAndLoadsTheLaunchPage() throws Exception {
        // Passing true leaves storage ungranted, so the launcher stops at the prompt with no page
        // loaded, which the assertNull on url() below confirms.
        startLauncher(true);
        ShadowActivity.PermissionsRequest request = shadowOf(launcher).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        assertEquals(GeTuiPushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        boolean watching = false;
        // The flag turns true only for a NetWorkChangReceiver whose filter includes the
        // connectivity action, so a receiver of that class registered for other actions does not
        // count.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            watching |= wrapper.broadcastReceiver instanceof NetWorkChangReceiver
                    && wrapper.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION);
        }
        assertTrue(watching);
        assertTrue(appView.getPluginManager().getPlugin("nativeSDK") instanceof nativeSDK);
        assertNull(url());

        // Grants in the shadow and then delivers a result of two zeros, which is
        // PackageManager.PERMISSION_GRANTED, as the system answers an accepted prompt.
        shadowOf(app).grantPermissions(STORAGE);
        launcher.onRequestPermissionsResult(request.requestCode, STORAGE, new int[]{0, 0});
        // The page load finishes off the main thread, so it is polled with await instead of being
        // checked at once.
        await("launch page loaded", () -> LAUNCH_URL.equals(url()));
        assertTrue(DeviceActivityManager.getInstance().getVideoWindowList().contains(launcher));
        // After the faked start and finish callbacks, the WebView is expected to be the first
        // child of the content view.
        pageLoaded();
        assertSame(webView(), ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void storageRefusedClosesTheLauncher() throws Exception {
        startLauncher(true);
        int code = shadowOf(launcher).getLastRequestedPermission().requestCode;
        launcher.onRequestPermissionsResult(code, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(UIUtils.getString(R.string.TK_FailToOpenPermission), ShadowToast.getTextOfLatestToast());
        assertTrue(launcher.isFinishing());
        // Sleeps and then drains the main looper so that delayed work posted by the launcher gets
        // a chance to run; url() staying null shows that no page loaded after the refusal.
        Thread.sleep(600);
        shadowOf(getMainLooper()).idle();
        assertNull(url());
    }

    @Test
    public void anInterruptedPermissionRequestIsNoRefusal() throws Exception {
        startLauncher(true);
        int code = shadowOf(launcher).getLastRequestedPermission().requestCode;
        // Empty permission and result arrays are what Android delivers when a request is
        // interrupted, and the launcher is expected not to finish.
        launcher.onRequestPermissionsResult(code, new String[0], new int[0]);
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void alarmGoesToThePageAndPopsUpOnTheVideoScreen() throws Exception {
        // Storage is granted up front, so startLauncher returns with the launch page already
        // loaded.
        startLauncher(false);
        String alarm = "{\"device_id\":\"DEV0001\",\"nickname\":\"Front gate\",\"channelNickname\":\"Gate left\",\"major_type\":1,"
                + "\"minor_type\":2,\"src_id\":1,\"info\":\"50% motion\",\"time\":\"2024-05-07 09:12:30\"}";
        fromLibrary(() -> launcher.CCallJavaAlarmInfo(alarm));
        assertEquals("javascript:handleAlarmInfo(" + JSONObject.quote(alarm).replace("%", "\\u0025") + ")", url());

        // With a video screen open for the same device, the same alarm is expected to also raise a
        // popup built from the alarm's fields.
        MainActivity video = videoScreen(device("DEV0001"));
        fromLibrary(() -> launcher.CCallJavaAlarmInfo(alarm));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // This test expects major_type 1 with minor_type 2 to show the motion alarm text.
        assertEquals(UIUtils.getString(R.string.TK_AlarmByMove), text(popup.getContentView().findViewById(R.id.alarm_type)));
        // The device line is "nickname (channelNickname)".
        assertEquals("Front gate (Gate left)", text(popup.getContentView().findViewById(R.id.device_alarm_info)));
    }

    @Test
    public void libraryEventsReachThePage() throws Exception {
        startLauncher(false);
        fromLibrary(() -> launcher.updateGroupList("[{\"ID\":1}]"));
        // The group list is passed as a quoted JSON string, so its inner quotes arrive escaped.
        assertEquals("javascript:updateGroupList(\"[{\\\"ID\\\":1}]\")", url());
        fromLibrary(() -> launcher.handleInviewSDK(11, "kicked"));
        // The code and the text are joined with a comma into a single quoted argument.
        assertEquals("javascript:handleInviewSDK(\"11,kicked\")", url());

        // 5: the face search results, grouped by day, newest day first; empty files left out
        File results = new File(external("FaseSearchImg"));
        results.mkdirs();
        // Each file name is the day followed directly by the time. The files of the 11:00 hour on
        // the later day are written empty and should be skipped, which leaves two files on the
        // later day and one on the earlier day: two groups, newest first, the first holding two
        // entries.
        for (String name : new String[]{"2024-05-0609:00:00.jpg", "2024-05-0709:19:58.jpg", "2024-05-0710:02:41.jpg", "2024-05-0711:00:00.jpg"}) {
            Files.write(new File(results, name).toPath(), name.startsWith("2024-05-0711") ? new byte[0] : new byte[]{1});
        }
        fromLibrary(() -> launcher.handleInviewSDK(5, ""));
        // Removes the call prefix and the closing parenthesis. For code 5 the JSON array is passed
        // unquoted, unlike codes 11 and 1.
        String days = url().substring("javascript:handleInviewSDK(5,".length(), url().length() - 1);
        org.json.JSONArray groups = new org.json.JSONArray(days);
        assertEquals(2, groups.length());
        assertEquals("2024-05-07", groups.getJSONObject(0).getString("date"));
        assertEquals(2, groups.getJSONObject(0).getJSONArray("list").length());
        // imgUrl is an absolute path made of the folder, "/" and the file name.
        assertEquals(results + "/2024-05-0609:00:00.jpg", groups.getJSONObject(1).getJSONArray("list").getJSONObject(0).getString("imgUrl"));

        // 6: the face images chosen so far
        File chosen = new File(external("FaseSelectImg"));
        chosen.mkdirs();
        assertTrue(new File(chosen, "1715044798000.jpg").createNewFile());
        fromLibrary(() -> launcher.handleInviewSDK(6, ""));
        // The path is the folder with a trailing slash, each "/" escaped as "\/" in the JSON, and
        // the list holds bare file names.
        assertEquals("javascript:handleInviewSDK(6,{\"path\":\"" + (chosen + "/").replace("/", "\\/")
                + "\",\"list\":[\"1715044798000.jpg\"]})", url());

        // 1: logged out elsewhere; the temperature screen closes first
        PandaDeviceActivity panda = pandaScreen();
        fromLibrary(() -> launcher.handleInviewSDK(1, "logout"));
        assertEquals("javascript:handleInviewSDK(\"1,logout\")", url());
        assertTrue(panda.isFinishing());
    }

    @Test
    public void networkChangesReachThePage() throws Exception {
        startLauncher(false);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is delivered through the main looper, which must be drained before url()
        // is read.
        shadowOf(getMainLooper()).idle();
        // An active, connected Wi-Fi network is expected to give '1'.
        assertEquals("javascript:monitorMobile('1')", url());
        // No active network is expected to give '-1'.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(getMainLooper()).idle();
        assertEquals("javascript:monitorMobile('-1')", url());
    }

    @Test
    public void videoScreenShowsTheVideoTheLibraryOpensAndClosingItAnswersThePage() throws Exception {
        startLauncher(false);
        JSONObject gate = device("DEV0001");
        // The last argument "1" picks the ordinary video screen, and pandaScreen passes "2". The
        // reply is kept because the answer only arrives after the screen closes.
        Reply reply = send("goVideoView", gate.toString(), "", "1");
        MainActivity video = open(MainActivity.class);
        DraggableGridViewPager grid = video.findViewById(R.id.live_scroll_view);
        assertEquals(2, grid.getChildCount()); // one window per channel
        // the library's open results come back through CCallJavaDeviceInfo
        assertEquals(VideoWindow.STATUS_OPENED, ((VideoWindow) grid.getChildAt(0)).getVideoStatus());

        // The back button should finish the screen. closed then passes its result to the launcher,
        // and the page's reply is expected to carry value 5.
        video.findViewById(R.id.live_back).performClick();
        closed(video);
        assertEquals(5, new JSONObject(reply.message).getInt("value"));
    }

    @Test
    public void temperatureScreenShowsVideoStatesAndRecordsFromTheLibrary() throws Exception {
        startLauncher(false);
        PandaDeviceActivity panda = pandaScreen();
        PandaGridViewPager grid = panda.findViewById(R.id.panda_scroll_view);
        PandaVideoWindow visible = (PandaVideoWindow) grid.getChildAt(0);
        // The first window is expected to be open already, with its surface shown and its progress
        // indicator hidden.
        assertEquals(PandaVideoWindow.PANDA_STATUS_OPENED, visible.mVideoStatus);
        assertEquals(View.VISIBLE, visible.mLiveVideoSurface.getVisibility());
        assertEquals(View.GONE, visible.findViewById(R.id.panda_videowindow_progress).getVisibility());

        String record = "{\"UID\":\"DEV0003\",\"ServerUID\":\"SRV01\",\"DetailImageURL\":\"ftp://127.0.0.1/pt/temp_0002.jpg\","
                + "\"Name\":\"Zhang Min\",\"PersonID\":1002,\"PersonGoupName\":\"Staff\",\"Temperature\":37.8,\"Overed\":1,"
                + "\"Time\":\"2024-05-07 09:20:03\"}";
        fromLibrary(() -> launcher.CCallJavaAlarmInfo(record));
        // A record from another device must not join this screen's list but still goes to the
        // page. The URL checked is therefore the second record's, and it has no percent sign to
        // escape.
        fromLibrary(() -> launcher.CCallJavaAlarmInfo(record.replace("DEV0003", "DEV0009"))); // another device's
        RecyclerView records = panda.findViewById(R.id.panda_device_temp_record);
        assertEquals(1, records.getAdapter().getItemCount());
        assertEquals("javascript:handleAlarmInfo(" + JSONObject.quote(record.replace("DEV0003", "DEV0009")) + ")", url());
    }

    /**
     * Searches organisations 1 and then 2. Each reply's result is a JSON array string, the first
     * device whose ID matches is returned, and the test fails with the ID as its message if none
     * does.
     */
    private JSONObject device(String id) throws Exception {
        for (int org = 1; org <= 2; org++) {
            org.json.JSONArray devices = new org.json.JSONArray(call("getDevicesByOrgID", org).getString("result"));
            for (int i = 0; i < devices.length(); i++) {
                if (devices.getJSONObject(i).getString("ID").equals(id)) {
                    return devices.getJSONObject(i);
                }
            }
        }
        throw new AssertionError(id);
    }

    /**
     * Sends goVideoView without waiting for a reply, then starts the screen the plugin asked for.
     */
    private MainActivity videoScreen(JSONObject device) throws Exception {
        send("goVideoView", device.toString(), "", "1");
        return open(MainActivity.class);
    }

    private PandaDeviceActivity pandaScreen() throws Exception {
        send("goVideoView", device("DEV0003").toString(), "", "2");
        return open(PandaDeviceActivity.class);
    }

    /**
     * The view must be a TextView, or the cast throws.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
