/*
 * Robolectric tests drive the main activity's live tab through helpers inherited from
 * VideoScreenTest. Each test starts the activity with a list of channel keys, feeds per-channel
 * results, clicks or touches views, and then reads two things: the per-channel records that
 * live(...) and playback(...) return, and the windows held in the draggable grid. Layout radios go
 * through check, which idles the main looper so that posted layout and paging work has run before
 * the next assertion. Touch gestures are raw down, move and up events placed at fractions of the
 * grid's size, so each target window follows from a 2x2 split. LiveFragment.deviceInfoList and the
 * shared preferences are read directly to see what the screen keeps.
 */
package com.briviren.IPXPROV4.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.base.MyApplication;
import com.briviren.IPXPROV4.bean.AlarmInfo;
import com.briviren.IPXPROV4.bean.DeviceInfo;
import com.briviren.IPXPROV4.fragment.LiveFragment;
import com.briviren.IPXPROV4.manager.SunellSensorManager;
import com.briviren.IPXPROV4.utils.UIUtils;
import com.briviren.IPXPROV4.view.DraggableGridViewPager;
import com.briviren.IPXPROV4.view.VideoWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityLiveTest extends VideoScreenTest {
    /**
     * Keys are a device ID and a channel number joined by a colon; GATE and GATE_RIGHT are two
     * channels of the device DEV0001.
     */
    private static final String GATE = "DEV0001:1", LOBBY = "DEV0002:1", GATE_RIGHT = "DEV0001:2";

    /**
     * The grid under live_scroll_view holds one VideoWindow per channel, and its page count
     * follows the layout: three channels give three pages at one window a page, and one page at
     * four a page.
     */
    private DraggableGridViewPager grid() {
        return view(R.id.live_scroll_view);
    }

    /**
     * Clicks a layout radio, then idles the main looper so the relayout and paging that the click
     * posts have run before the caller asserts.
     */
    private void check(int radioId) {
        view(radioId).performClick();
        idle();
    }

    @Test
    public void liveOpensEachChannelAndTabsSwitchToPlaybackAndBack() {
        // Three channels in the default one-window layout give one child and one page per channel.
        // Only the page in view is opened, and that page is GATE's.
        start(intent(GATE, LOBBY, GATE_RIGHT));
        assertEquals(3, grid().getChildCount());
        assertEquals(3, grid().getPageCount());
        assertTrue(live(GATE).playing);
        assertFalse(live(LOBBY).playing);
        result(GATE, 0x64);
        assertEquals(13, window(R.id.live_scroll_view, 0).getVideoStatus());
        // four windows a page: every channel is in view and opened; the offline one fails
        check(R.id.live_fourscreen);
        assertEquals(1, grid().getPageCount());
        assertTrue(live(LOBBY).playing);
        assertFalse(live(GATE_RIGHT).playing);
        result(LOBBY, 0x64);
        result(GATE_RIGHT, 0x65);
        // Window 2 holds GATE_RIGHT, and its 0x65 result leaves it at status 15, the same status a
        // stopped window shows in the play-stop test.
        assertEquals(15, window(R.id.live_scroll_view, 2).getVideoStatus());

        // The assertions that follow expect the tabs to exclude each other: the live tab stops all
        // its channels while playback runs, and the reverse happens on the way back.
        tab(1);
        assertFalse(live(GATE).playing || live(LOBBY).playing);
        assertTrue(playback(GATE).playing);
        result(GATE, 0x64);
        tab(0);
        assertFalse(playback(GATE).playing);
        assertTrue(live(GATE).playing && live(LOBBY).playing);
        // back from the background the live windows play again, the playback ones don't
        result(GATE, 0x64);
        result(LOBBY, 0x64);
        // pause().stop() and then start().resume() take the activity to the background and back;
        // idle lets the reopen work queued on resume run before the checks.
        controller.pause().stop();
        assertFalse(live(GATE).playing || live(LOBBY).playing);
        controller.start().resume();
        idle();
        assertTrue(live(GATE).playing && live(LOBBY).playing);
        assertFalse(playback(GATE).playing);
    }

    @Test
    public void layoutsOneFourNineSixteenAndPaging() {
        // Five channels at one window a page give five pages. At four a page they need ceil(5/4) =
        // 2 pages, with one pager dot and one step of the "1/2" label per page.
        start(intent(GATE, LOBBY, GATE_RIGHT, "DEV0003:1", "DEV0003:2"));
        assertEquals(5, grid().getPageCount());
        check(R.id.live_fourscreen);
        assertEquals(2, grid().getPageCount());
        assertEquals(2, ((android.widget.LinearLayout) view(R.id.live_point)).getChildCount());
        assertEquals("1/2", ((TextView) view(R.id.live_pager_num)).getText().toString());
        result(GATE, 0x64);
        result(LOBBY, 0x64);
        // DEV0003:2 is the fifth channel, so it sits alone on page 2 and stays closed while page 1
        // is shown.
        assertFalse(live("DEV0003:2").playing);
        // setCurrentItem followed by idle runs the page change handling, which updates the label
        // and swaps which channels are open.
        grid().setCurrentItem(1);
        idle();
        assertEquals("2/2", ((TextView) view(R.id.live_pager_num)).getText().toString());
        // the new page plays, the old one stops
        assertTrue(live("DEV0003:2").playing);
        assertFalse(live(GATE).playing || live(LOBBY).playing);
        check(R.id.live_ninescreen);
        assertEquals(1, grid().getPageCount());
        // Nine windows fit one page as a 3x3 grid, so each window is a third of the grid's width;
        // sixteen windows make 4x4, so each is a quarter.
        assertEquals(grid().getWidth() / 3, window(R.id.live_scroll_view, 4).getWidth());
        check(R.id.live_sixteenscreen);
        assertEquals(grid().getWidth() / 4, window(R.id.live_scroll_view, 4).getWidth());
        check(R.id.live_onescreen);
        assertEquals(5, grid().getPageCount());
        // Going back to one window a page is written to the Live_ScreenMode preferences under
        // screenMode, and the value asserted there is 1.
        assertEquals(1, MyApplication.getContext().getSharedPreferences("Live_ScreenMode", 0).getInt("screenMode", 0));
    }

    /**
     * A tap is a down and an up at the same point, with no looper time between them.
     */
    private void tap(float x, float y) {
        touch(grid(), MotionEvent.ACTION_DOWN, x, y);
        touch(grid(), MotionEvent.ACTION_UP, x, y);
    }

    /**
     * The looper is advanced a second while the finger is held down and before it moves. The drag
     * assertions rely on this hold; no time passes between the move and the release.
     */
    private void drag(float fromX, float fromY, float toX, float toY) {
        touch(grid(), MotionEvent.ACTION_DOWN, fromX, fromY);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(grid(), MotionEvent.ACTION_MOVE, toX, toY);
        touch(grid(), MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void selectDoubleTapRearrangeAndDragToDelete() {
        start(intent(GATE, LOBBY, "DEV0003:1"));
        check(R.id.live_fourscreen);
        result(GATE, 0x64);
        result(LOBBY, 0x64);
        result("DEV0003:1", 0x64);
        // w and h are half the grid's width and height. So (w*1.5, h*0.9) lies in the top-right
        // quarter, which is window 1 of the 2x2 layout, and (w*0.5, h*1.5) lies in the bottom-left
        // quarter, which is window 2.
        float w = grid().getWidth() / 2f, h = grid().getHeight() / 2f;
        // a tap selects window 1: recording now goes to LOBBY
        tap(w * 1.5f, h * 0.9f);
        click(R.id.live_record);
        assertTrue(live(LOBBY).recording);
        click(R.id.live_record);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // a double tap shows that window alone, another one brings the four back
        tap(w * 1.5f, h * 0.9f);
        tap(w * 1.5f, h * 0.9f);
        // Shown alone, each of the three channels takes a page, and page 1 belongs to window 1.
        // The later taps at (w, h), the grid's middle, land inside that single window.
        assertEquals(3, grid().getPageCount());
        assertEquals(1, grid().getCurrentItem());
        tap(w, h);
        tap(w, h);
        assertEquals(1, grid().getPageCount());
        // window 0 dropped on window 2: they swap places with their channels
        VideoWindow gate = window(R.id.live_scroll_view, 0);
        // Runs from window 0's quarter at (w*0.5, h*0.9) down to window 2's quarter at (w*0.5,
        // h*1.5).
        drag(w * 0.5f, h * 0.9f, w * 0.5f, h * 1.5f);
        assertEquals(gate, window(R.id.live_scroll_view, 2));
        // After the swap, slot 0 holds the third channel's window, whose device is DEV0003.
        assertEquals("DEV0003", window(R.id.live_scroll_view, 0).getDeviceInfo().getID());
        // dropped on the delete bar at the top, it closes its channel
        drag(w * 0.5f, h * 1.5f, w, 5);
        assertFalse(live(GATE).playing);
        assertNull(gate.getDeviceInfo());
        // The closed channel's entry in the shared list is replaced by one whose ID is "-1"; only
        // position 0 is checked.
        assertEquals("-1", LiveFragment.deviceInfoList.get(0).getID());
        // a double tap on the closed window does nothing, and the layouts still switch after it
        tap(w * 0.5f, h * 1.5f);
        tap(w * 0.5f, h * 1.5f);
        // With three entries and one of them closed, the one-window layout still gives three
        // pages, so the closed slot keeps its page.
        assertEquals(1, grid().getPageCount());
        check(R.id.live_onescreen);
        assertEquals(3, grid().getPageCount());
    }

    @Test
    public void playStopSnapshotRecordAudioQualityAndPlayMode() {
        start(intent(GATE));
        result(GATE, 0x64);
        // Captures and recordings are expected under the app's PhotoAlbum folder on external
        // storage; after one snapshot and one recording, that folder holds two files.
        File album = new File(Environment.getExternalStorageDirectory(), MyApplication.getContext().getPackageName() + "/PhotoAlbum");
        click(R.id.live_capture);
        assertEquals(UIUtils.getString(R.string.TK_CaptureImageSucceed), ShadowToast.getTextOfLatestToast());
        click(R.id.live_record);
        assertTrue(live(GATE).recording);
        click(R.id.live_record);
        assertFalse(live(GATE).recording);
        assertEquals(2, album.listFiles().length);
        // RECORD_AUDIO is granted on the shadow activity before the audio click, so the permission
        // check that the click makes passes.
        shadowOf(activity).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(R.id.live_audio_open);
        assertTrue(live(GATE).audio);
        click(R.id.live_stream);
        assertEquals(View.VISIBLE, view(R.id.live_qualitygroup).getVisibility());
        // Choosing the fluency stream sets quality 2, and the assertion after it shows that the
        // switch also closed audio.
        click(R.id.live_qualityFluency);
        assertEquals(2, live(GATE).quality);
        assertFalse(live(GATE).audio);
        // live_play_mode opens the mode choices, and the smooth choice sets playMode 0.
        click(R.id.live_play_mode);
        click(R.id.live_smoooth_mode);
        assertEquals(0, live(GATE).playMode);
        // Stopping puts the window at status 15; a second click on the same button starts the
        // channel again.
        click(R.id.live_play_stop);
        assertFalse(live(GATE).playing);
        assertEquals(15, window(R.id.live_scroll_view, 0).getVideoStatus());
        click(R.id.live_play_stop);
        assertTrue(live(GATE).playing);
    }

    @Test
    public void fishEyeAndPanoramaModes() {
        start(intent(GATE));
        result(GATE, 0x64);
        // live_fish toggles fish-eye. Its vertical and horizontal modes set fishDisplayMode to 2
        // and 1, and cruise sets its own flag.
        click(R.id.live_fish);
        assertTrue(live(GATE).fishEye);
        click(R.id.live_fishmode_v);
        assertEquals(2, live(GATE).fishDisplayMode);
        click(R.id.live_fishmode_h);
        assertEquals(1, live(GATE).fishDisplayMode);
        click(R.id.live_fishmode_cruise);
        assertTrue(live(GATE).cruise);
        click(R.id.live_fish);
        assertFalse(live(GATE).fishEye);
        // Opening panorama gives mode 10, and the 2-view and 4-view radios give 11 and 12. view6
        // is a click that turns autoRotate on, and a second click on live_panorama_mode resets
        // both the mode and autoRotate to 0.
        click(R.id.live_panorama_mode);
        assertEquals(10, live(GATE).panoramicMode);
        check(R.id.live_panorama_mode_view2);
        assertEquals(11, live(GATE).panoramicMode);
        check(R.id.live_panorama_mode_view4);
        assertEquals(12, live(GATE).panoramicMode);
        click(R.id.live_panorama_mode_view6);
        assertEquals(1, live(GATE).autoRotate);
        click(R.id.live_panorama_mode);
        assertEquals(0, live(GATE).panoramicMode);
        assertEquals(0, live(GATE).autoRotate);
        // VR (its radio is hidden) follows the rotation sensor until the screen closes
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // The rotation-vector sensor is added to the shadow SensorManager before VR is chosen, so
        // the sensor manager singleton has a sensor to register with.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR));
        click(R.id.live_panorama_mode);
        check(R.id.live_panorama_mode_view_vr);
        assertTrue(shadowOf(sensors).hasListener(SunellSensorManager.getSunellSensorManager()));
        // The listener must be gone once pause, stop and destroy have all run.
        controller.pause().stop().destroy();
        assertFalse(shadowOf(sensors).hasListener(SunellSensorManager.getSunellSensorManager()));
    }

    /**
     * Returns the first LiveFragment that the support fragment manager holds, or null when none is
     * attached.
     */
    private LiveFragment fragment() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LiveFragment) {
                return (LiveFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void closingAWindowDeselectsItsOwnChannel() {
        start(intent(GATE, LOBBY));
        // The channel records are read from the windows before closeVideo(1) runs, so the
        // assertions check the same objects the windows held.
        DeviceInfo.Channels gate = window(R.id.live_scroll_view, 0).getChannelInfo();
        DeviceInfo.Channels lobby = window(R.id.live_scroll_view, 1).getChannelInfo();
        // window 0 is selected; closing window 1 leaves its channel alone
        fragment().closeVideo(1);
        assertTrue(gate.getIsSelect());
        assertFalse(lobby.getIsSelect());
    }

    @Test
    public void noWindowModeLabelsAndJumpsDoNothing() {
        // With no channels the grid is empty. The four mode clicks and the face-search jump must
        // run without throwing and without finishing the activity.
        start(intent());
        assertEquals(0, grid().getChildCount());
        click(R.id.live_real_time_mode);
        click(R.id.live_smoooth_mode);
        click(R.id.live_full_real_time_mode);
        click(R.id.live_full_smoooth_mode);
        // A bare View with the face-search id is passed straight to the fragment's onClick,
        // without opening the menu.
        View jump = new View(activity);
        jump.setId(R.id.live_menu_faceSearch);
        fragment().onClick(jump);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void landscapeAndBack() {
        start(intent(GATE));
        // Full screen asks for landscape, shows the right-hand landscape bar, and hides the
        // portrait controls and the tab strip; live_full_fullscreen reverses each of these.
        click(R.id.live_fullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, view(R.id.live_land_scop_right).getVisibility());
        assertEquals(View.GONE, view(R.id.live_viewgroup).getVisibility());
        assertEquals(View.GONE, view(R.id.tab_slid).getVisibility());
        click(R.id.live_full_fullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, view(R.id.live_viewgroup).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.tab_slid).getVisibility());
    }

    @Test
    public void alarmPopupFlowOverlayAndBack() {
        // The flow preference is committed before start, so the activity already finds it set when
        // it creates its views.
        MyApplication.getContext().getSharedPreferences("VideoFlow", 0).edit().putBoolean("videoFlowShow", true).commit();
        start(intent(GATE));
        AlarmInfo alarm = new AlarmInfo();
        alarm.setMajor_type(1);
        alarm.setMinor_type(2);
        alarm.setSrc_id(1);
        alarm.setNickname("Front gate");
        alarm.setChannelNickname("");
        // This major and minor type pair is expected to show the TK_AlarmByMove text. Because the
        // channel nickname is empty, the info line falls back to "name (Channel:src_id)".
        activity.showPAopuwindow(alarm);
        idle();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertEquals(UIUtils.getString(R.string.TK_AlarmByMove), ((TextView) content.findViewById(R.id.alarm_type)).getText().toString());
        assertEquals("Front gate (" + UIUtils.getString(R.string.TK_Channel) + ":1)", ((TextView) content.findViewById(R.id.device_alarm_info)).getText().toString());
        // 2100 ms of looper time goes past the popup's own dismissal, so the popup is expected to
        // close by itself within about two seconds.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(popup.isShowing());

        // upDataFlow puts the given text into the overlay's m_tv once the posted update has run.
        activity.upDataFlow("256KB/s");
        idle();
        assertEquals("256KB/s", ((TextView) view(R.id.m_tv)).getText().toString());
        // dragged past the bottom right corner, the overlay stops at the screen's edges
        View overlay = view(R.id.m_tv_layout);
        int width = activity.getResources().getDisplayMetrics().widthPixels, height = activity.getResources().getDisplayMetrics().heightPixels;
        // A move to (5000, 5000) would carry the overlay far past the display, so its position is
        // clamped: x to widthPixels minus its width and y to heightPixels minus its height, within
        // half a pixel.
        touch(overlay, MotionEvent.ACTION_DOWN, 2, 2);
        touch(overlay, MotionEvent.ACTION_MOVE, 5000, 5000);
        assertEquals(height - overlay.getHeight(), overlay.getY(), 0.5f);
        assertEquals(width - overlay.getWidth(), overlay.getX(), 0.5f);

        result(GATE, 0x64);
        // Back stops the live channel and finishes the activity with result code 9.
        click(R.id.live_back);
        assertFalse(live(GATE).playing);
        assertTrue(activity.isFinishing());
        assertEquals(9, shadowOf(activity).getResultCode());
    }
}
