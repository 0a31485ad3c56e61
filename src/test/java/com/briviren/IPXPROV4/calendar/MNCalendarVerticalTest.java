/*
 * Checks the playback calendar popup inside a bare activity. Record days come from
 * PlaybackFragment's static recordDateList and the play day from CommUtils; both are set before
 * the view is attached and the looper idled. The test then checks the month header, a record day's
 * background against a plain day's, the underline on the play day, and that one tap reports
 * exactly that date once.
 */
package com.briviren.IPXPROV4.calendar;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.bean.RecordDateList;
import com.briviren.IPXPROV4.calendar.listeners.OnCalendarRangeChooseListener;
import com.briviren.IPXPROV4.fragment.PlaybackFragment;
import com.briviren.IPXPROV4.utils.CommUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MNCalendarVerticalTest {

    /**
     * Returns the first direct child with that exact text, or null. Every child is cast to
     * TextView, so a child of any other type throws.
     */
    private static TextView day(MNCalendarVertical calendar, String text) {
        for (int i = 0; i < calendar.getChildCount(); i++) {
            TextView child = (TextView) calendar.getChildAt(i);
            if (text.contentEquals(child.getText())) return child;
        }
        return null;
    }

    @Test
    public void recordDaysAndThePlayDayAreMarkedAndATapGivesThatDay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Two record days in March 2024; 15 is also the play day set below.
        PlaybackFragment.recordDateList = new Gson().fromJson("{\"data\":[\"2024-03-05\",\"2024-03-15\"]}", RecordDateList.class);
        View view = LayoutInflater.from(activity).inflate(R.layout.calenar_popuwindow, null);
        CommUtils.getInstant().setMyPlayBackTime("2024-03-15");
        MNCalendarVertical calendar = (MNCalendarVertical) view.findViewById(R.id.playback_mnCalendarVertical);
        final List<Date> dates = new ArrayList<>();
        calendar.setOnCalendarRangeChooseListener(new OnCalendarRangeChooseListener() {
            public void onRangeDate(Date date) {
                dates.add(date);
            }
        });
        activity.setContentView(view);
        // Runs the work the calendar posted while being laid out, before any child is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        int recordColor = activity.getResources().getColor(R.color.mn_calendar_color_event_bg);
        assertEquals("2024-03", day(calendar, "2024-03").getText().toString());
        // Day 5 is a record day, so it carries the event color; day 6 is not, so its ColorDrawable
        // holds 0. The cast throws if the background is of a different type.
        assertEquals(recordColor, ((ColorDrawable) day(calendar, "5").getBackground()).getColor());
        assertEquals(0, ((ColorDrawable) day(calendar, "6").getBackground()).getColor());
        TextView playDay = day(calendar, "15");
        assertTrue((playDay.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        playDay.performClick();
        // The date is local midnight of 15 March 2024; the next line checks that the tap reported
        // it exactly once.
        assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 15).getTime(), dates.get(0));
        assertEquals(1, dates.size());
    }
}
