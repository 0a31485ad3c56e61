/*
 * Opens video windows on one channel of a device and checks how they react to open results posted
 * on the default EventBus, and to recording and capture. open attaches the window to the activity
 * and describes device DEV0001 with channel 1, both at status 1. It then calls initPlayer and
 * openVideo, in that order. result posts an EventInfo naming a device, a channel and a return
 * code.
 */
package com.briviren.IPXPROV4.view;

import android.app.Activity;
import android.os.Environment;

import com.briviren.IPXPROV4.base.MyApplication;
import com.briviren.IPXPROV4.bean.DeviceInfo;
import com.briviren.IPXPROV4.bean.EventInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoWindowTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    // DEV0001 channel 1 is online in the stand-in's data
    private <T extends VideoWindow> T open(T window) {
        activity.setContentView(window);
        DeviceInfo device = new DeviceInfo();
        device.setID("DEV0001");
        device.setStatus(1);
        DeviceInfo.Channels channel = device.new Channels();
        channel.setID(1);
        channel.setStatus(1);
        window.initPlayer(device, channel);
        window.openVideo();
        return window;
    }

    private void result(String deviceID, int channelID, int returnResult) {
        EventInfo eventInfo = new EventInfo();
        eventInfo.setDeviceID(deviceID);
        eventInfo.setChannelID(channelID);
        eventInfo.setReturnResult(returnResult);
        EventBus.getDefault().post(eventInfo);
    }

    @Test
    public void statusFollowsOnlyItsOwnChannelsResults() {
        VideoPlayWindow window = open(new VideoPlayWindow(activity));
        // 11, or 13 if the library already answered
        int status = window.getVideoStatus();
        result("DEV0001", 2, 0x69);
        result("DEV0002", 1, 0x69);
        // A result for another channel of the same device, or for the same channel of another
        // device, leaves the status unchanged.
        assertEquals(status, window.getVideoStatus());
        result("DEV0001", 1, 0x64);
        assertEquals(13, window.getVideoStatus());
        // a failed open of the same channel elsewhere (no open pending here) changes nothing
        result("DEV0001", 1, 0x65);
        assertEquals(13, window.getVideoStatus());
        result("DEV0001", 1, 0x69);
        // The same 0x69 that changed nothing when it named another channel now moves this window
        // to 15.
        assertEquals(15, window.getVideoStatus());
    }

    @Test
    public void recordAndCaptureLeaveTheirFilesInTheAlbum() {
        File album = new File(Environment.getExternalStorageDirectory(), MyApplication.getContext().getPackageName() + "/PhotoAlbum");
        // Both window types write into the same album, so four files are expected, one recording
        // and one capture from each.
        for (VideoWindow window : Arrays.asList(open(new VideoPlayWindow(activity)), open(new VideoPlaybackWindow(activity)))) {
            assertEquals(0, window.startRecord());
            window.stopRecord();
            assertEquals(0, window.capture());
            // Advancing the looper runs any posted work and moves the clock on by 1 ms before the
            // next window starts recording.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        }
        File[] files = album.listFiles();
        assertEquals(4, files.length);
        for (File file : files) {
            // A name is a date, a space, nine digits, then mp4 or jpg. A file of zero length fails
            // the check.
            assertTrue(file.getName(), file.length() > 0 && file.getName().matches("\\d{4}-\\d\\d-\\d\\d \\d{9}\\.(mp4|jpg)"));
        }
    }
}
