/*
 * Robolectric tests cover the activity that shows a single device of DeviceType 14: a grid of its
 * video channels, a list of temperature records and a list of over-temperature captures. Each test
 * starts the activity with a deviceInfo extra built from the shared device data, then drives it by
 * posting EventInfo results and TemperatureInfo records on the default EventBus and reads
 * per-channel state from the PANDA map. push downloads a record's image into a temporary folder
 * through Inview4_SDK before posting, while records posted directly carry no local image. An
 * @After step destroys the activity and resets the shared data, so that no state carries into the
 * next test.
 */
package com.briviren.IPXPROV4.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.activity.ActivityManager.PandaDeviceActivityManager;
import com.briviren.IPXPROV4.base.MyApplication;
import com.briviren.IPXPROV4.bean.EventInfo;
import com.briviren.IPXPROV4.bean.PandaDevice.TemperatureInfo;
import com.briviren.IPXPROV4.nativeFuntion.Inview4_SDK;
import com.briviren.IPXPROV4.utils.CommUtils;
import com.briviren.IPXPROV4.view.PandaGridViewPager;
import com.briviren.IPXPROV4.view.PandaVideoWindow;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInData;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandInVideo.PANDA;

@RunWith(RobolectricTestRunner.class)
public class PandaDeviceActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Holds the controller of the last started activity; close() reads it, so every test has to
     * call start.
     */
    private ActivityController<PandaDeviceActivity> controller;
    private JsonObject device;

    @After
    public void close() {
        // Tests that already destroyed the activity are not destroyed a second time.
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        StandInData.reset();
        PANDA.clear();
    }

    @Test
    public void videoGridOpensEachChannelShowsItsStateAndPages() {
        Intent intent = intent();
        // Channel index 1, the second window, is set offline before start, so its open fails while
        // the first channel plays.
        JsonObject thermal = device.getAsJsonArray("Channels").get(1).getAsJsonObject();
        thermal.addProperty("Status", 0); // offline in the library: its open fails
        PandaDeviceActivity activity = start(intent);
        assertEquals("Entrance thermometer", text(activity.findViewById(R.id.panda_device_name)));
        PandaGridViewPager grid = activity.findViewById(R.id.panda_scroll_view);
        assertEquals(2, grid.getChildCount());
        PandaVideoWindow first = (PandaVideoWindow) grid.getChildAt(0), second = (PandaVideoWindow) grid.getChildAt(1);
        // Each channel gets a window, but only the first, the page in view, is registered and
        // opened.
        assertTrue(PANDA.get("DEV0003:1").registered && PANDA.get("DEV0003:1").playing);
        assertFalse(PANDA.get("DEV0003:2").playing);

        report("DEV0003", 1, 0x64);
        report("DEV0003", 2, 0x65);
        report("DEV0001", 2, 0x64); // another device's result changes nothing
        // After its success the first window shows its surface and hides the progress bar; the
        // failed second window shows the refresh icon and hides its surface.
        assertEquals(View.VISIBLE, first.mLiveVideoSurface.getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.panda_videowindow_progress).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.panda_video_fresh).getVisibility());
        assertEquals(View.GONE, second.mLiveVideoSurface.getVisibility());

        thermal.addProperty("Status", 1); // back online: the refresh icon retries
        second.findViewById(R.id.panda_video_fresh).performClick();
        assertTrue(PANDA.get("DEV0003:2").playing);
        // A 0xc8 result on the retry leaves the "No privilege" text and hides the progress bar.
        report("DEV0003", 2, 0xc8);
        assertEquals("No privilege", text(second.findViewById(R.id.panda_info_camera_tv)));
        assertEquals(View.GONE, second.findViewById(R.id.panda_videowindow_progress).getVisibility());

        // a double tap: one window per page; page 2 opens its window, stops the first, moves the dot
        touch(grid, 10_000, MotionEvent.ACTION_DOWN, 80, MotionEvent.ACTION_UP, 80);
        touch(grid, 10_100, MotionEvent.ACTION_DOWN, 80, MotionEvent.ACTION_UP, 80);
        // Page 1 shows the second window: the first channel stops, the second window shows
        // progress while it opens, dot 0 loses focus and dot 2 gains it.
        grid.setCurrentItem(1);
        assertFalse(PANDA.get("DEV0003:1").playing);
        assertEquals(View.VISIBLE, second.findViewById(R.id.panda_videowindow_progress).getVisibility());
        ViewGroup dots = activity.findViewById(R.id.panda_point);
        assertEquals(R.mipmap.livepreview_unfocused, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.livepreview_focused, shadowOf(dots.getChildAt(2).getBackground()).getCreatedFromResId());

        // the floating button: a tap pauses the refresh, a drag moves it to the nearer side, a tap resumes
        ImageView refresh = activity.findViewById(R.id.panda_device_pause_statrt_refresh);
        touch(refresh, 20_000, MotionEvent.ACTION_DOWN, 5, MotionEvent.ACTION_UP, 5);
        assertTrue(activity.getIsPauseRefresh());
        assertEquals(R.mipmap.fresh_selected_2x, shadowOf(refresh.getDrawable()).getCreatedFromResId());
        // A drag to x -5000 ends far left of the screen, and the button settles at x 0, the left
        // side.
        touch(refresh, 21_000, MotionEvent.ACTION_DOWN, 5, MotionEvent.ACTION_MOVE, -5000, MotionEvent.ACTION_UP, -5000);
        assertEquals(0f, refresh.getX(), 0f);
        touch(refresh, 22_000, MotionEvent.ACTION_DOWN, 5, MotionEvent.ACTION_UP, 5);
        assertFalse(activity.getIsPauseRefresh());

        // Back finishes the activity. Once destroy has run, the channel is stopped,
        // isStartActivity is cleared and the activity manager list is empty.
        activity.findViewById(R.id.panda_device_back).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertFalse(PANDA.get("DEV0003:2").playing);
        assertFalse(MyApplication.isStartActivity);
        assertTrue(PandaDeviceActivityManager.getInstance().getPandaDeviceActivityList().isEmpty());
    }

    @Test
    public void temperatureRecordsAndCapturesListNewestFirstAndOpenTheBigPicture() {
        PandaDeviceActivity activity = start(intent());
        // The second identical push is dropped, so three records show, newest first; 38.24 prints
        // with one decimal as 38.2°C.
        push("Tom", "09:00:00", 7, 36.5, 0, "TK_DefaultLib");
        push("Tom", "09:00:00", 7, 36.5, 0, "TK_DefaultLib"); // a repeat is dropped
        push("", "09:01:00", -99999, 37.6, 2, "");
        push("Ann", "09:02:00", 8, 38.24, 1, "Staff");
        RecyclerView records = activity.findViewById(R.id.panda_device_temp_record);
        assertEquals(3, records.getAdapter().getItemCount());
        assertEquals("38.2°C", text(item(records, 0, R.id.temp_record_tem)));
        assertEquals("09:02:00", text(item(records, 0, R.id.temp_record_time)));
        // Label backgrounds follow each record: the overed 1 record is red, the overed 2 record
        // orange and the overed 0 record normal.
        assertEquals(R.mipmap.label_red_2x, shadowOf(item(records, 0, R.id.temp_record_tem).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.label_orange_2x, shadowOf(item(records, 1, R.id.temp_record_tem).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.label_normal_2x, shadowOf(item(records, 2, R.id.temp_record_tem).getBackground()).getCreatedFromResId());

        // Row 1 has an empty name, so the big picture hides the name row and shows "Abnormal". A
        // click on the layout dismisses it, and the same dialog is shown again for row 2.
        item(records, 1, R.id.temp_record_img).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.tmp_big_layout_name).getVisibility());
        assertEquals("Abnormal", text(dialog.findViewById(R.id.tmp_big_tv_tem_alarm)));
        dialog.findViewById(R.id.tem_big_layout).performClick();
        assertFalse(dialog.isShowing());
        item(records, 2, R.id.temp_record_img).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("2024-05-07 09:00:00", text(dialog.findViewById(R.id.tmp_big_tv_time_value)));
        assertEquals("Tom", text(dialog.findViewById(R.id.tmp_big_tv_name_value)));
        // The group key TK_DefaultLib is shown as "Default group".
        assertEquals("Default group", text(dialog.findViewById(R.id.tmp_big_tv_face_lib_value)));
        assertEquals("36.5°C", text(dialog.findViewById(R.id.tmp_big_tv_tem_value)));
        assertEquals("Normal", text(dialog.findViewById(R.id.tmp_big_tv_tem_alarm)));

        // the captures tab holds the over-temperature record only
        ((ViewGroup) activity.findViewById(R.id.panda_pagerSliding)).getChildAt(1).performClick();
        RecyclerView captures = activity.findViewById(R.id.panda_device_over_temp_capture);
        assertEquals(1, captures.getAdapter().getItemCount());
        item(captures, 0, R.id.temp_record_img).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Ann", text(dialog.findViewById(R.id.tmp_big_tv_name_value)));
        assertEquals("Over temperature", text(dialog.findViewById(R.id.tmp_big_tv_tem_alarm)));
    }

    @Test
    public void capturesKeepTheNewestSixteenAndTheDialogWaitsForAnImageStillToRead() throws Exception {
        PandaDeviceActivity activity = start(intent());
        ((ViewGroup) activity.findViewById(R.id.panda_pagerSliding)).getChildAt(1).performClick();
        // Seventeen pushes, 09:10 to 09:26, but captures keep 16 newest first, so 09:10 is dropped
        // and 09:11 is last at index 15.
        for (int i = 10; i < 27; i++) {
            push("P" + i, "09:" + i + ":00", i, 38.5, 1, "Staff");
        }
        RecyclerView captures = activity.findViewById(R.id.panda_device_over_temp_capture);
        assertEquals(16, captures.getAdapter().getItemCount());
        assertEquals("09:26:00", text(item(captures, 0, R.id.temp_record_time)));
        assertEquals("09:11:00", text(item(captures, 15, R.id.temp_record_time)));
        item(captures, 0, R.id.temp_record_img).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.dismiss();

        // This record has no local image path, so the click must not reuse the dismissed dialog
        // with the 09:26 data.
        EventBus.getDefault().post(record("Late", "09:30:00", 30, 39.0, 1, "Staff")); // no local image yet
        item(captures, 0, R.id.temp_record_img).performClick();
        assertFalse(dialog.isShowing()); // not with the previous capture's data
        // Up to 500 rounds of a 10 ms real sleep and a looper idle, about five seconds at most,
        // until the dialog shows.
        for (int i = 0; i < 500 && !dialog.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("Late", text(dialog.findViewById(R.id.tmp_big_tv_name_value)));
    }

    @Test
    public void aChannelLeftOutOpensNoWindowAndTheScreenStillCloses() {
        Intent intent = intent();
        JsonArray deviceList = new JsonParser().parse(intent.getStringExtra("deviceInfo")).getAsJsonArray();
        // The second per-channel entry gets a JSON null in place of its channel; the first channel
        // still opens and the grid still holds two children.
        deviceList.get(1).getAsJsonObject().getAsJsonArray("Channels").set(0, JsonNull.INSTANCE); // as nativeSDK passes a null channel
        PandaDeviceActivity activity = start(intent.putExtra("deviceInfo", deviceList.toString()));
        assertTrue(PANDA.get("DEV0003:1").playing);
        assertEquals(2, ((PandaGridViewPager) activity.findViewById(R.id.panda_scroll_view)).getChildCount());
        controller.pause().stop().destroy();
        assertFalse(PANDA.get("DEV0003:1").playing);
        assertTrue(PandaDeviceActivityManager.getInstance().getPandaDeviceActivityList().isEmpty());
    }

    @Test
    public void aRecordWithoutItsImageShowsNoOtherRecordsImage() {
        PandaDeviceActivity activity = start(intent());
        RecyclerView records = activity.findViewById(R.id.panda_device_temp_record);
        push("Ann", "09:02:00", 8, 38.5, 1, "Staff");
        assertNotNull(image(records));
        EventBus.getDefault().post(record("Bob", "09:03:00", 9, 38.6, 1, "Staff")); // its image is not here
        assertNull(image(records));
        ((ViewGroup) activity.findViewById(R.id.panda_pagerSliding)).getChildAt(1).performClick();
        RecyclerView captures = activity.findViewById(R.id.panda_device_over_temp_capture);
        push("Cid", "09:04:00", 10, 38.7, 1, "Staff");
        assertNotNull(image(captures));
        EventBus.getDefault().post(record("Dan", "09:05:00", 11, 38.8, 1, "Staff"));
        assertNull(image(captures));
    }

    /** The extra nativeSDK.goVideoView gives for the deviceType 14 device: one DeviceInfo per channel. */
    private Intent intent() {
        // Keeps the last DeviceType 14 device across all organisations; if none is found, device
        // stays null and the loop below fails.
        for (JsonElement organisation : StandInData.get().getAsJsonArray("organisations")) {
            for (JsonElement candidate : organisation.getAsJsonObject().getAsJsonArray("devices")) {
                if (candidate.getAsJsonObject().get("DeviceType").getAsInt() == 14) {
                    device = candidate.getAsJsonObject();
                }
            }
        }
        JsonArray deviceList = new JsonArray();
        for (JsonElement channel : device.getAsJsonArray("Channels")) {
            // deepCopy gives each entry its own Channels array, so replacing that array leaves the
            // stored device untouched.
            JsonObject one = device.deepCopy();
            one.add("Channels", new JsonArray());
            one.getAsJsonArray("Channels").add(channel);
            deviceList.add(one);
        }
        return new Intent(RuntimeEnvironment.getApplication(), PandaDeviceActivity.class)
                .putExtra("deviceInfo", deviceList.toString());
    }

    private PandaDeviceActivity start(Intent intent) {
        // isStartActivity and org ID 2 are set before the build, so the activity already sees them
        // while it is created.
        MyApplication.isStartActivity = true;
        CommUtils.getInstant().setOrgID(2);
        // setup() runs create through resume and makes the activity visible, but window focus has
        // to be delivered separately.
        controller = Robolectric.buildActivity(PandaDeviceActivity.class, intent).setup();
        controller.windowFocusChanged(true);
        return controller.get();
    }

    /** A video result as DeviceManagerActivity.CCallJavaDeviceInfo passes it on from the library. */
    private static void report(String deviceID, int channelID, int result) {
        // The JSON carries commandType 2 and is read with the app's own Gson, so its fields map as
        // they do in the app.
        EventBus.getDefault().post(CommUtils.getInstant().getGson().fromJson("{\"deviceID\":\"" + deviceID
                + "\",\"channelID\":" + channelID + ",\"returnResult\":" + result + ",\"commandType\":2}", EventInfo.class));
    }

    private static TemperatureInfo record(String name, String time, int personID, double temperature, int overed, String group) {
        // The record's time is prefixed with a fixed date, and the big picture shows that full
        // date and time.
        return CommUtils.getInstant().getGson().fromJson("{\"UID\":\"DEV0003\",\"ServerUID\":\"S1\","
                + "\"DetailImageURL\":\"http://server/pt/temp_0001.jpg\",\"Name\":\"" + name + "\",\"PersonID\":" + personID
                + ",\"PersonGoupName\":\"" + group + "\",\"Temperature\":" + temperature + ",\"Overed\":" + overed
                + ",\"Time\":\"2024-05-07 " + time + "\"}", TemperatureInfo.class);
    }

    /** A record as DeviceManagerActivity.CCallJavaAlarmInfo posts it, its image downloaded first. */
    private void push(String name, String time, int personID, double temperature, int overed, String group) {
        TemperatureInfo info = record(name, time, personID, temperature, overed, group);
        // Colons become underscores in the file name, so each time gets its own file under pt/ in
        // the temp folder; the download must return 0 before the path is set on the record.
        String path = tmp.getRoot() + "/pt/" + time.replace(':', '_') + ".jpg";
        assertEquals(0, Inview4_SDK.getInstant().downTemperatureImg(info.getServerUID(), path, info.getDetailImageURL()));
        info.setTemperatureImgLocalPath(path);
        EventBus.getDefault().post(info);
    }

    private static Drawable image(RecyclerView list) {
        // The image of row 0, which is null when the top record has no image.
        return ((ImageView) item(list, 0, R.id.temp_record_img)).getDrawable();
    }

    private static View item(RecyclerView list, int position, int id) {
        // Scrolling and idling lay the row out so its view holder exists; otherwise
        // findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Touch events at y 80, pairs of action and x, 50 ms apart. */
    private static void touch(View view, long time, int... actionsAndX) {
        for (int i = 0; i < actionsAndX.length; i += 2) {
            // Each event gets eventTime time + i*25, which is 50 ms per action-and-x pair, with y
            // 80 and metaState 0; downTime stays time for every event.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 25, actionsAndX[i], actionsAndX[i + 1], 80, 0));
        }
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
