/*
 * Lays out a seven-column calendar covering each month from the earliest to the latest of today,
 * the recorded days and the playback day. onAttachedToWindow reads the shared
 * PlaybackFragment.recordDateList and the CommUtils playback time. It then rebuilds items as month
 * titles, leading blanks and Date cells, and scrolls to the playback month. DayAdapter renders
 * each cell and hands a tapped day to the listener. The grid is rebuilt on every attach, so data
 * loaded later only changes the layout on the next attach.
 */
package com.briviren.IPXPROV4.calendar;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.calendar.constant.MNConst;
import com.briviren.IPXPROV4.calendar.listeners.OnCalendarRangeChooseListener;
import com.briviren.IPXPROV4.fragment.PlaybackFragment;
import com.briviren.IPXPROV4.utils.CommUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 竖向滚动的月历. 有录像的日期 (PlaybackFragment.recordDateList) 和正在回放的日期有标记,
 * 点击某天回调 onRangeDate. 日期在显示时读取.
 */
public class MNCalendarVertical extends RecyclerView {
    private OnCalendarRangeChooseListener onCalendarRangeChooseListener;
    private List<Object> items = new ArrayList<>();//月份标题 String, 空格 null, 日期 Date
    /**
     * Starts empty and keeps the last list it saw, so a null list at attach leaves the previous
     * days marked.
     */
    private List<String> recordDays = new ArrayList<>();
    /**
     * The playback day in the day format, or null when no playback time is set or it fails to
     * parse.
     */
    private String playDay;
    /**
     * Marked by Date.equals, which compares the millisecond value. Cells are local midnights, so a
     * tapped day stays marked after the grid is rebuilt.
     */
    private Date selectedDay;

    public MNCalendarVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 7);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Month titles span all 7 columns, so each month starts on a fresh row; blanks and
                // days take one column each.
                return items.get(position) instanceof String ? 7 : 1;
            }
        });
        setLayoutManager(layoutManager);
    }

    public void setOnCalendarRangeChooseListener(OnCalendarRangeChooseListener listener) {
        onCalendarRangeChooseListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (PlaybackFragment.recordDateList != null && PlaybackFragment.recordDateList.getData() != null) {
            recordDays = PlaybackFragment.recordDateList.getData();
        }
        playDay = null;
        String playBackTime = CommUtils.getInstant().getMyPlayBackTime();
        // Copied so that adding playDay does not alter recordDays, which drives the record
        // highlight.
        List<String> days = new ArrayList<>(recordDays);
        // Both bounds start at now, so the current month is always shown, even with no records.
        Calendar first = Calendar.getInstance();
        Calendar last = Calendar.getInstance();
        try {
            if (playBackTime != null) {
                // Parsing and then re-formatting reduces the stored time to the same day format
                // the cells use, so the string comparison below can match.
                playDay = MNConst.sdf_yyy_MM_dd.format(MNConst.sdf_yyy_MM_dd.parse(playBackTime));
                days.add(playDay);
            }
            for (String day : days) {
                Date date = MNConst.sdf_yyy_MM_dd.parse(day);
                if (date.before(first.getTime())) first.setTime(date);
                if (date.after(last.getTime())) last.setTime(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        items.clear();
        int playPosition = 0;
        Calendar month = Calendar.getInstance();
        // clear() zeroes the time fields, so each cell Date is a local midnight.
        month.clear();
        month.set(first.get(Calendar.YEAR), first.get(Calendar.MONTH), 1);
        // Days are added by advancing month itself, so after a month's last day it sits on the 1st
        // of the next month. Example: with last at 10 May 14:00, 1 June 00:00 is after it, so the
        // loop stops after May.
        while (!month.after(last)) {
            String title = MNConst.sdf_yyyy_MM.format(month.getTime());
            // Remembers the playback month's title row for the first scroll; with no playback day
            // it stays 0, the earliest month.
            if (playDay != null && playDay.startsWith(title)) playPosition = items.size();
            items.add(title);
            // Adds one null per weekday before the 1st. Example: a month starting on Wednesday (4)
            // gets three blanks, for Sunday (1) through Tuesday (3).
            for (int i = Calendar.SUNDAY; i < month.get(Calendar.DAY_OF_WEEK); i++) items.add(null);
            int max = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i = 0; i < max; i++) {
                items.add(month.getTime());
                month.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        setAdapter(new DayAdapter());
        scrollToPosition(playPosition);
    }

    private class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (40 * getResources().getDisplayMetrics().density)));
            textView.setGravity(Gravity.CENTER);
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            final Object item = items.get(position);
            // Rows are recycled, so background, typeface, underline and click listener are reset
            // on every bind. Without this, a reused title or blank would keep a day's marks.
            textView.setBackgroundColor(0);
            textView.setTypeface(null, item instanceof String ? Typeface.BOLD : Typeface.NORMAL);
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            textView.setOnClickListener(null);
            if (!(item instanceof Date)) {
                // Shows the title text, or an empty cell for a null blank.
                textView.setText((String) item);
                return;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime((Date) item);
            textView.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            String day = MNConst.sdf_yyy_MM_dd.format((Date) item);
            // The tapped-day color wins over the record color. The playback day is also bolded and
            // underlined, whatever its background.
            if (item.equals(selectedDay)) {
                textView.setBackgroundColor(getResources().getColor(R.color.playback_timeline_color));
            } else if (recordDays.contains(day)) {
                textView.setBackgroundColor(getResources().getColor(R.color.mn_calendar_color_event_bg));
            }
            if (day.equals(playDay)) {
                textView.setTypeface(null, Typeface.BOLD);
                textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedDay = (Date) item;
                    // A full refresh is needed so the previously tapped day loses its highlight.
                    notifyDataSetChanged();
                    onCalendarRangeChooseListener.onRangeDate(selectedDay);
                }
            });
        }
    }
}
