/*
 * Checks three playback widgets built directly, without a layout. ScalePanel is a time scale that
 * draws record segments and seeks when dragged, PhasedSeekBar picks a speed, and TimePickerBuilder
 * builds a TimePickerView shown as a dialog. LEGACY graphics mode lets ShadowCanvas record each
 * drawn rect so the scale test can read them back. All callbacks append strings to one shared
 * calls list, so asserting on calls.toString() checks both which callbacks ran and their order.
 */
package com.briviren.IPXPROV4.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.bean.RecordTimeSegment;
import com.briviren.IPXPROV4.bean.TimeStruct;
import com.briviren.IPXPROV4.view.phasedseekbar.PhasedListener;
import com.briviren.IPXPROV4.view.phasedseekbar.PhasedSeekBar;
import com.briviren.IPXPROV4.view.phasedseekbar.SimplePhasedAdapter;
import com.briviren.IPXPROV4.view.pickerview.builder.TimePickerBuilder;
import com.briviren.IPXPROV4.view.pickerview.listener.OnTimeSelectListener;
import com.briviren.IPXPROV4.view.pickerview.view.TimePickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PlaybackWidgetsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();

    private static void touch(View view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 10, 0));
    }

    private static void drag(View view, float from, float to) {
        touch(view, MotionEvent.ACTION_DOWN, from);
        touch(view, MotionEvent.ACTION_MOVE, (from + to) / 2);
        touch(view, MotionEvent.ACTION_UP, to);
    }

    private static RecordTimeSegment segment(int day, int beginHour, int endHour) {
        // TimeStruct counts months from 1: month 3 here matches Calendar.MARCH elsewhere, as both
        // the reported seek and timeStructToDate show.
        return new RecordTimeSegment(new TimeStruct(2024, 3, day, beginHour, 0, 0), new TimeStruct(2024, 3, day, endHour, 0, 0));
    }

    @Test
    public void scaleDrawsSegmentsAtTheirTimeAndADragSeeksAndAsksForTheNeighbourDay() {
        ScalePanel panel = new ScalePanel(activity, null);
        panel.layout(0, 0, 1440, 100); // 1 px = 60 s, centre = 10:00
        panel.setCalendar(new GregorianCalendar(2024, Calendar.MARCH, 15, 10, 0, 0));
        List<RecordTimeSegment> records = new ArrayList<>();
        records.add(segment(15, 9, 11));
        panel.setRecordTime(records);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1440, 100, Bitmap.Config.ARGB_8888));
        panel.draw(canvas);
        ShadowCanvas.RectPaintHistoryEvent rect = shadowOf(canvas).getDrawnRect(0);
        // At one minute per pixel, with 10:00 at x = 720, 9:00 lies 60 px left of centre (660) and
        // 11:00 lies 60 px right (780).
        assertEquals(660f, rect.left, 0.01);
        assertEquals(780f, rect.right, 0.01);

        panel.setOnValueChangeListener(new ScalePanel.OnValueChangeListener() {
            public void onSeekTime(TimeStruct t) {
                calls.add(String.format("seek %d-%d-%d %d:%d:%d", t.getYear(), t.getMonth(), t.getDay(), t.getHour(), t.getMinute(), t.getSecond()));
            }

            public void onStartSeekTime() {
                calls.add("start");
            }

            public void onChangeHour(Calendar c) {
                calls.add("hour " + c.get(Calendar.DAY_OF_MONTH) + " " + c.get(Calendar.HOUR_OF_DAY));
            }
        });
        // A press and release with no movement gives only start and no seek.
        touch(panel, MotionEvent.ACTION_DOWN, 700);
        touch(panel, MotionEvent.ACTION_UP, 700);
        drag(panel, 700, 640);  // 1 h later, morning: the previous day is asked for
        // Drags add up: this one starts from the 11:00 the last drag left, and 90 px adds 90
        // minutes.
        drag(panel, 700, 610);  // 12:30: the next day
        // The list passed to setRecordTime is changed afterwards. A 1 px drag then moves 12:30 to
        // 12:31 and reports no hour change.
        records.add(segment(16, 0, 1));
        drag(panel, 700, 699);
        assertEquals("[start, start, seek 2024-3-15 11:0:0, hour 15 13, start, seek 2024-3-15 12:30:0, hour 15 11,"
                + " start, seek 2024-3-15 12:31:0]", calls.toString());
        // timeStructToDate maps the 1-based month back to Calendar's 0-based one, so both sides
        // name the same instant.
        assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 15, 12, 31, 0).getTime(), panel.timeStructToDate(new TimeStruct(2024, 3, 15, 12, 31, 0)));
    }

    @Test
    public void speedBarReportsTheTappedAnchorButNotSetPosition() {
        PhasedSeekBar bar = new PhasedSeekBar(activity, null);
        bar.layout(0, 0, 900, 60);
        bar.setAdapter(new SimplePhasedAdapter(activity.getResources(), new int[]{
                R.drawable.toolbar_seep_1_8_selector, R.drawable.toolbar_seep_1_4_selector, R.drawable.toolbar_seep_1_2_selector,
                R.drawable.toolbar_seep_1_selector, R.drawable.toolbar_seep_2_selector, R.drawable.toolbar_seep_4_selector,
                R.drawable.toolbar_seep_8_selector, R.drawable.toolbar_seep_16_selector, R.drawable.toolbar_seep_32_selector}));
        bar.setListener(new PhasedListener() {
            public void onPositionSelected(int position) {
                calls.add("speed " + position);
            }
        });
        // setPosition(3), the press at x = 120 and the move and release at 560 together give a
        // single call, for index 5. Setting the position in code reports nothing.
        bar.setPosition(3);
        touch(bar, MotionEvent.ACTION_DOWN, 120);
        touch(bar, MotionEvent.ACTION_MOVE, 560);
        touch(bar, MotionEvent.ACTION_UP, 560);
        assertEquals("[speed 5]", calls.toString());
    }

    @Test
    public void timePickerSubmitsTheDateSetWithHiddenColumnsKept() {
        final Object[] result = new Object[2];
        TimePickerView picker = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            public void onTimeSelect(Date date, View v) {
                result[0] = date;
                result[1] = v;
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).isDialog(true).setTitleText("T").build();
        // The sixth type flag is false, which hides one column and leaves five wheels in
        // R.id.timepicker. The 15 seconds set here still come back on submit.
        picker.setDate(new GregorianCalendar(2024, Calendar.FEBRUARY, 29, 13, 14, 15));
        View anchor = new View(activity);
        picker.show(anchor);
        Dialog dialog = picker.getDialog();
        assertEquals(5, ((ViewGroup) dialog.findViewById(R.id.timepicker)).getChildCount());
        // Submit reports the date together with the view passed to show(), then dismisses the
        // dialog.
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertEquals(new GregorianCalendar(2024, Calendar.FEBRUARY, 29, 13, 14, 15).getTime(), result[0]);
        assertSame(anchor, result[1]);
        assertFalse(dialog.isShowing());
    }
}
