/*
 * Abstract base for tests of MainActivity's video screen. devices builds the "deviceInfo" JSON,
 * and start launches the activity with it while keeping the controller so close can destroy the
 * activity after each test. The main looper is paused and only moves forward through idle. await
 * polls a condition while the app's worker threads run, and result posts an open result on the
 * default EventBus. The remaining helpers find views, click them, switch tabs and send touches,
 * and each step idles the looper afterwards.
 */
package com.briviren.IPXPROV4.activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.briviren.IPXPROV4.base.MyApplication;
import com.briviren.IPXPROV4.bean.EventInfo;
import com.briviren.IPXPROV4.view.DraggableGridViewPager;
import com.briviren.IPXPROV4.view.VideoWindow;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.StandInVideo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the video screen as goVideoView does: one DeviceInfo per channel in the "deviceInfo"
 * extra, channels of the stand-in's data.
 */
abstract class VideoScreenTest {
    /**
     * Stays null until start is called, which close checks for.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;

    /** "ID:channel" of the stand-in's data: DEV0001:1 and DEV0002:1 online, DEV0001:2 offline; DEV0002 is type 3. */
    static String devices(String... channels) {
        StringBuilder json = new StringBuilder("[");
        for (String channel : channels) {
            // Each argument must be "ID:channel"; without a colon, c[1] throws
            // ArrayIndexOutOfBoundsException.
            String[] c = channel.split(":");
            // A length above 1 means an object already follows "[", so a comma is added. Each
            // channel becomes its own device object with Status 1 and IsSelect true. For example,
            // ("DEV0001:1", "DEV0002:1") gives two objects with DeviceType 1 and 3.
            json.append(json.length() > 1 ? "," : "").append("{\"ID\":\"").append(c[0]).append("\",\"NickName\":\"").append(c[0])
                    .append("\",\"Status\":1,\"DeviceType\":").append(c[0].equals("DEV0002") ? 3 : 1).append(",\"Channels\":[{\"ID\":").append(c[1]).append(",\"Status\":1,\"IsSelect\":true}]}");
        }
        // With no channels the result is "[]".
        return json.append("]").toString();
    }

    static Intent intent(String... channels) {
        return new Intent(MyApplication.getContext(), MainActivity.class).putExtra("deviceInfo", devices(channels));
    }

    MainActivity start(Intent intent) {
        // setup takes the activity through resume before the looper is idled.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    @After
    public void close() {
        // Skips the teardown when no activity was started or when the test already destroyed it.
        if (controller != null && !activity.isDestroyed()) {
            // Runs the lifecycle back down in order, so the activity's pause, stop and destroy
            // code all execute.
            controller.pause().stop().destroy();
        }
    }

    static void idle() {
        // Moves the paused looper's clock forward 50 ms and runs the tasks that fall due within
        // it; later delayed tasks stay queued.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Waits for the app's worker threads, running the main looper meanwhile. */
    static void await(String what, java.util.concurrent.Callable<Boolean> done) throws Exception {
        // Polls up to 100 times with 20 ms of real sleep, plus 50 ms of looper time, between
        // checks.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(20);
            idle();
        }
        // Runs the check once more so that the failure message names the condition that never
        // became true.
        assertTrue(what, done.call());
    }

    /** The library's open result, as DeviceManagerActivity.CCallJavaDeviceInfo passes it on. */
    static void result(String channel, int returnResult) {
        EventInfo eventInfo = new EventInfo();
        // The string is split the same way devices splits it, so the same "ID:channel" text
        // addresses the window.
        eventInfo.setDeviceID(channel.split(":")[0]);
        eventInfo.setChannelID(Integer.parseInt(channel.split(":")[1]));
        eventInfo.setReturnResult(returnResult);
        EventBus.getDefault().post(eventInfo);
        // Runs the main-looper work that the event causes.
        idle();
    }

    static StandInVideo.Channel live(String channel) {
        return StandInVideo.LIVE.get(channel);
    }

    static StandInVideo.Channel playback(String channel) {
        return StandInVideo.PLAYBACK.get(channel);
    }

    @SuppressWarnings("unchecked")
    <T extends View> T view(int id) {
        // The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
        // assignment.
        return (T) activity.findViewById(id);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    VideoWindow window(int gridId, int i) {
        // Expects the grid's i-th direct child to be a VideoWindow.
        return (VideoWindow) ((DraggableGridViewPager) view(gridId)).getChildAt(i);
    }

    void tab(int position) {
        ((ViewGroup) view(com.briviren.IPXPROV4.R.id.pagerSliding)).getChildAt(position).performClick();
        // Lets the tab switch settle before the caller asserts.
        idle();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now and metaState is 0, so each call sends a single
        // standalone event.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        idle();
    }
}
