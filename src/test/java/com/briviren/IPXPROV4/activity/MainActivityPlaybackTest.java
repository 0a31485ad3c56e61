/*
 * Robolectric tests cover the playback tab of the main activity and use the same VideoScreenTest
 * helpers as the live tests. Record segments for DEV0001:1 arrive asynchronously, so the tests
 * poll with await until the fragment's private segment list or scale calendar, read by reflection,
 * matches what they expect. Every expected date is computed from today, so the data keeps its
 * relative days whenever the tests run. Some waits use real Thread.sleep time next to looper
 * idling, because the scale follows the play position through a poll that runs once a second.
 * Touches on the scale, the speed bar and the grid are placed at fractions of each view's size.
 */
package com.briviren.IPXPROV4.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.base.MyApplication;
import com.briviren.IPXPROV4.bean.DeviceInfo;
import com.briviren.IPXPROV4.bean.RecordTimeSegment;
import com.briviren.IPXPROV4.bean.TimeStruct;
import com.briviren.IPXPROV4.fragment.PlaybackFragment;
import com.briviren.IPXPROV4.utils.UIUtils;
import com.briviren.IPXPROV4.view.DraggableGridViewPager;
import com.briviren.IPXPROV4.view.VideoPlaybackWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityPlaybackTest extends VideoScreenTest {
    private static final String GATE = "DEV0001:1", LOBBY = "DEV0002:1";

    /** DEV0001:1 records yesterday 10:00-11:20 and today 08:00-09:30 and 13:15-14:00. */
    private static String day(int offset) {
        // Gives the ISO date of today plus offset days, written yyyy-MM-dd by LocalDate.toString,
        // which is the same prefix the segment and position strings use.
        return LocalDate.now().plusDays(offset).toString();
    }

    /**
     * Reads a private PlaybackFragment field by reflection from the adapter's item 1, the playback
     * tab; a wrong name throws NoSuchFieldException to the test.
     */
    private Object field(String name) throws Exception {
        Field field = PlaybackFragment.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(activity.getAdapter().getItem(1));
    }

    /** Begin times of the segments on the time scale. */
    @SuppressWarnings("unchecked")
    private List<String> segments() throws Exception {
        List<String> begins = new ArrayList<>();
        // Loops over a copy of the fragment's list, so changes to the list during the loop don't
        // reach the iteration. Each begin time is zero padded, so hour 8 prints as 08.
        for (RecordTimeSegment segment : new ArrayList<>((List<RecordTimeSegment>) field("mRecordTimeList"))) {
            TimeStruct t = segment.getRecordBeginTime();
            begins.add(String.format("%d-%02d-%02d %02d:%02d", t.getYear(), t.getMonth(), t.getDay(), t.getHour(), t.getMinute()));
        }
        return begins;
    }

    private void awaitSegments(final String... begins) throws Exception {
        // The comparison is on the whole list in order, so an extra, missing or repeated segment
        // keeps the wait going.
        await("segments " + String.join(",", begins), () -> segments().equals(java.util.Arrays.asList(begins)));
    }

    /** Waits until the scale follows the play position (polled once a second). */
    private void awaitScaleAt(final String time) throws Exception {
        await("scale at " + time, () -> {
            Calendar c = (Calendar) field("mNormalCalendar");
            // %tF prints year-month-day, and %<tT reuses the same Calendar for hour:minute:second,
            // matching the strings built as day(...) plus a time.
            return String.format("%tF %<tT", c).equals(time);
        });
        // the poll hands the same time to the scale right after
        Thread.sleep(50);
    }

    /** Drags the scale so that its middle moves by the given hours. */
    private void dragScale(double hours) {
        View scale = view(R.id.playback_ScalePanel);
        // The scale covers 24 hours across its width, so the finger moves hours*width/24 pixels.
        // On a 1200-pixel scale, 14 hours move it from 600 to -100, shifting the middle 14 hours
        // later; negative hours move the finger right and the middle earlier.
        float x = scale.getWidth() / 2f, to = x - (float) (hours * scale.getWidth() / 24);
        touch(scale, MotionEvent.ACTION_DOWN, x, 10);
        touch(scale, MotionEvent.ACTION_MOVE, to, 10);
        touch(scale, MotionEvent.ACTION_UP, to, 10);
    }

    /** A view of the playback tab (the live tab has views of the same ids). */
    private void clickPlayback(int id) {
        // Looks the id up in the playback fragment's own view, since view(...) could return the
        // live tab's view that has the same id.
        activity.getAdapter().getItem(1).getView().findViewById(id).performClick();
        idle();
    }

    private void startPlayback(String... channels) throws Exception {
        start(intent(channels));
        tab(1);
        // GATE's result starts playback, and the three segments, yesterday's and today's two, are
        // then awaited.
        result(GATE, 0x64);
        awaitSegments(day(-1) + " 10:00", day(0) + " 08:00", day(0) + " 13:15");
    }

    @Test
    public void calendarMarksRecordedDaysAndAPickedDayPlaysWithItsSegments() throws Exception {
        startPlayback(GATE);
        click(R.id.playback_date);
        // Waits until the showing dialog holds the vertical calendar, which is built after the
        // date click.
        await("calendar", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.playback_mnCalendarVertical) != null);
        // recordDateList holds the days that have records, yesterday and then today.
        assertEquals(java.util.Arrays.asList(day(-1), day(0)), PlaybackFragment.recordDateList.getData());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup calendar = dialog.findViewById(R.id.playback_mnCalendarVertical);
        View yesterday = null;
        // Picks the cell showing yesterday's day of month that has a click listener and the event
        // background colour; the colour test leaves out other cells with the same number. The loop
        // keeps the last match, and if none matches, performClick fails on null.
        for (int i = 0; i < calendar.getChildCount(); i++) {
            TextView cell = (TextView) calendar.getChildAt(i);
            if (cell.hasOnClickListeners() && cell.getText().toString().equals(String.valueOf(LocalDate.now().minusDays(1).getDayOfMonth()))
                    && cell.getBackground() instanceof ColorDrawable && ((ColorDrawable) cell.getBackground()).getColor() == activity.getResources().getColor(R.color.mn_calendar_color_event_bg)) {
                yesterday = cell;
            }
        }
        yesterday.performClick();
        dialog.findViewById(R.id.playback_calendar_save).performClick();
        idle();
        // Saving a day starts playback at its midnight, and only that day's segment is listed.
        assertEquals(day(-1) + " 00:00:00", playback(GATE).position);
        awaitSegments(day(-1) + " 10:00");
        // at the day's right edge the next day's segments are loaded
        awaitScaleAt(day(-1) + " 00:00:00");
        // From 00:00 the scale shows 12 hours on each side. Moving the middle 14 hours later puts
        // it at 14:00, with the right edge at 02:00 of the next day, past the end of the day.
        dragScale(14);
        awaitSegments(day(-1) + " 10:00", day(0) + " 08:00", day(0) + " 13:15");
    }

    @Test
    public void aDayWithoutRecordsShowsThePreviousDaysSegmentsOnce() throws Exception {
        startPlayback(GATE);
        // as the window posts it when the library has nothing for the day
        Handler handler = (Handler) field("handler");
        // Message 100 carries the previous day's segment JSON, then "~~", the played day and "~0".
        // Afterwards the list must hold that single segment once.
        handler.obtainMessage(100, "{\"data\":[{\"startTime\":\"" + day(-1) + " 10:00:00\",\"endTime\":\"" + day(-1)
                + " 11:20:00\"}]}~~" + day(0) + "~0").sendToTarget();
        idle();
        assertEquals(java.util.Arrays.asList(day(-1) + " 10:00"), segments());
    }

    @Test
    public void timePickerPlaysFromItsTimeAndDraggingTheScaleSeeks() throws Exception {
        startPlayback(GATE);
        click(R.id.playback_seelecte_time);
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup pickers = picker.findViewById(R.id.timepicker);
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // Year, month, day, hour, minute and second go to the six NumberPickers in order, which
        // gives tomorrow at 00:30:00.
        int[] values = {tomorrow.getYear(), tomorrow.getMonthValue(), tomorrow.getDayOfMonth(), 0, 30, 0};
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) pickers.getChildAt(i)).setValue(values[i]);
        }
        picker.findViewById(R.id.btnSubmit).performClick();
        idle();
        assertEquals(day(1) + " 00:30:00", playback(GATE).position);
        // the day before the played one comes with it
        awaitSegments(day(0) + " 08:00", day(0) + " 13:15");
        awaitScaleAt(day(1) + " 00:30:00");
        // at the day's left edge the previous day's segments are loaded
        dragScale(-13.5);
        awaitSegments(day(-1) + " 10:00", day(0) + " 08:00", day(0) + " 13:15");
        assertEquals(day(1) + " 00:30:00", playback(GATE).position);
        // a second later the scale is back at the play position; seeks are 800 ms apart at least
        Thread.sleep(1100);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(800));
        // Tomorrow 00:30 minus 11 hours is today 13:30, which lies inside the 13:15-14:00 segment,
        // so the seek position is checked to within a minute of that time.
        dragScale(-11);
        String position = playback(GATE).position;
        assertTrue(position, position.compareTo(day(0) + " 13:29") > 0 && position.compareTo(day(0) + " 13:31") < 0);
    }

    @Test
    public void pauseSpeedSnapshotRecordAudioAndQuality() throws Exception {
        startPlayback(GATE);
        click(R.id.playback_play);
        assertTrue(playback(GATE).paused);
        click(R.id.playback_play);
        assertFalse(playback(GATE).paused);
        click(R.id.playback_speed);
        View speed = view(R.id.playback_psb_hor);
        // position 2 of 9 is 1/2x, sent as code 0
        touch(speed, MotionEvent.ACTION_DOWN, speed.getWidth() * 2.5f / 9, 5);
        touch(speed, MotionEvent.ACTION_UP, speed.getWidth() * 2.5f / 9, 5);
        VideoPlaybackWindow window = (VideoPlaybackWindow) window(R.id.playback_scroll_view, 0);
        assertEquals(2, window.getRateUIPosition());
        // Overwriting the recorded speed with 7 shows whether resuming sends the window's rate
        // again; after a pause and a play the speed is back to 0.
        playback(GATE).speed = 7;
        click(R.id.playback_play);
        click(R.id.playback_play);
        // resuming sends the window's speed again
        assertEquals(0, playback(GATE).speed);

        click(R.id.playback_capture);
        assertEquals(UIUtils.getString(R.string.TK_CaptureImageSucceed), ShadowToast.getTextOfLatestToast());
        click(R.id.playback_record);
        assertTrue(playback(GATE).recording);
        click(R.id.playback_record);
        assertFalse(playback(GATE).recording);
        shadowOf(activity).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(R.id.playback_audio_open);
        assertTrue(playback(GATE).audio);
        click(R.id.playback_stream);
        click(R.id.playback_qualityFluency);
        assertEquals(2, playback(GATE).quality);
    }

    @Test
    public void layoutsFishEyeAndPanorama() throws Exception {
        startPlayback(GATE, LOBBY);
        DraggableGridViewPager grid = view(R.id.playback_scroll_view);
        // Two channels at one window a page give two pages, and LOBBY on page 2 stays closed until
        // the four-window layout puts both channels on one page.
        assertEquals(2, grid.getPageCount());
        assertFalse(playback(LOBBY).playing);
        view(R.id.playback_fourscreen).performClick();
        idle();
        assertEquals(1, grid.getPageCount());
        assertTrue(playback(LOBBY).playing);
        click(R.id.playback_fish);
        assertTrue(playback(GATE).fishEye);
        // Turning fish-eye on is expected to bring the grid back to two pages.
        assertEquals(2, grid.getPageCount());
        // The fish-eye and panorama choices use the live tab's ids, so clickPlayback is needed to
        // find them in the playback view.
        clickPlayback(R.id.live_fishmode_h);
        assertEquals(1, playback(GATE).fishDisplayMode);
        clickPlayback(R.id.live_fishmode_cruise);
        assertTrue(playback(GATE).cruise);
        click(R.id.playback_fish);
        assertFalse(playback(GATE).fishEye);
        click(R.id.playback_panorama_mode);
        // Panorama starts at mode 10; the 4-view radio sets 12 and view6 turns autoRotate on, as
        // on the live tab.
        assertEquals(10, playback(GATE).panoramicMode);
        clickPlayback(R.id.live_panorama_mode_view4);
        assertEquals(12, playback(GATE).panoramicMode);
        clickPlayback(R.id.live_panorama_mode_view6);
        assertEquals(1, playback(GATE).autoRotate);
    }

    @Test
    public void alarmPlaybackFromItsTimeThenTheNextSegmentAndTheLiveTab() throws Exception {
        // The alarm extras start playback at 08:30, inside today's 08:00-09:30 segment, with no
        // tab switch.
        start(intent(GATE).putExtra("alarmPBVideo", true).putExtra("alarmPBVideoTime", day(0) + " 08:30:00"));
        assertEquals(day(0) + " 08:30:00", playback(GATE).position);
        result(GATE, 0x64);
        awaitSegments(day(-1) + " 10:00", day(0) + " 08:00", day(0) + " 13:15");
        // the library asks for the segment after the one that ended
        activity.playNextRecordVideo("DEV0001", 1, 0, day(0) + " 09:30:00");
        assertEquals(day(0) + " 13:15:00", playback(GATE).position);
        // Going back to the live tab stops playback and opens the live channel.
        tab(0);
        assertFalse(playback(GATE).playing);
        assertTrue(live(GATE).playing);
    }

    @Test
    public void aDeviceWithoutChannelsLeavesTheLaterDevicesTheirWindows() throws Exception {
        // The DEV0003 entry put in front has no Channels key, and substring(1) drops the leading
        // "[" of GATE's array so that both join into one array. GATE must still get a window and
        // play.
        start(new Intent(MyApplication.getContext(), MainActivity.class).putExtra("deviceInfo",
                "[{\"ID\":\"DEV0003\",\"NickName\":\"DEV0003\",\"Status\":1,\"DeviceType\":3}," + devices(GATE).substring(1)));
        tab(1);
        assertTrue(playback(GATE).playing);
    }

    @Test
    public void anEmptyWindowDraggedPastAChannelLeavesEveryWindowItsChannel() throws Exception {
        // empty windows (as closing a window leaves them) at 0 and 2
        String empty = "{\"ID\":\"-1\",\"Channels\":[null]}", gate = devices(GATE);
        start(new Intent(MyApplication.getContext(), MainActivity.class).putExtra("deviceInfo",
                "[" + empty + "," + gate.substring(1, gate.length() - 1) + "," + empty + "," + devices(LOBBY).substring(1)));
        tab(1);
        view(R.id.playback_fourscreen).performClick();
        idle();
        DraggableGridViewPager grid = view(R.id.playback_scroll_view);
        float w = grid.getWidth() / 2f, h = grid.getHeight() / 2f;
        // the empty window 2 dropped on window 3
        touch(grid, MotionEvent.ACTION_DOWN, w * 0.5f, h * 1.5f);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(grid, MotionEvent.ACTION_MOVE, w * 1.5f, h * 1.5f);
        touch(grid, MotionEvent.ACTION_UP, w * 1.5f, h * 1.5f);
        @SuppressWarnings("unchecked")
        ArrayAdapter<DeviceInfo.Channels> adapter = (ArrayAdapter<DeviceInfo.Channels>) field("mAdapter");
        // assertSame requires each window to hold the very object the adapter has at its index,
        // not an equal copy.
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertSame("window " + i, ((VideoPlaybackWindow) grid.getChildAt(i)).getChannelInfo(), adapter.getItem(i));
        }
    }

    @Test
    public void theOrientationListenerStopsWithTheScreen() throws Exception {
        // The accelerometer is added before start so that the orientation listener can register
        // with it.
        SensorManager sensors = (SensorManager) MyApplication.getContext().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        start(intent(GATE));
        // Reads the SensorEventListener held in the orientation listener's mSensorEventListener
        // field, which is the object checked against the SensorManager's listeners.
        SensorEventListener listener = ReflectionHelpers.getField(field("mOrientationListener"), "mSensorEventListener");
        assertTrue(shadowOf(sensors).hasListener(listener));
        controller.pause().stop().destroy();
        assertFalse(shadowOf(sensors).hasListener(listener));
    }

    @Test
    public void aGrantedAudioPermissionShowsNoFailure() throws Exception {
        startPlayback(GATE);
        // Delivers a granted RECORD_AUDIO result for request code 1 straight to the playback
        // fragment; after it, the latest toast must not be the permission failure text.
        activity.getAdapter().getItem(1).onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotEquals(UIUtils.getString(R.string.TK_FailToOpenPermission), ShadowToast.getTextOfLatestToast());
    }
}
