/*
 * Draws a 24-hour playback timeline. The center line is the play time, recorded segments are bars
 * in the lower half, and hour ticks sit above them. Worker threads push the time and the segment
 * list, and the UI thread reads them through volatile fields and a copied list. Dragging shifts
 * the center. On release the time goes to the listener, which is also asked for the adjacent day's
 * records when that day has no segments.
 */
package com.briviren.IPXPROV4.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.bean.RecordTimeSegment;
import com.briviren.IPXPROV4.bean.TimeStruct;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 回放时间轴: 宽度显示 24 小时, 中线是播放时间, 拖动刻度选择时间.
 * setCalendar / setRecordTime 会在工作线程调用.
 */
public class ScalePanel extends View {
    /**
     * Time shown across the full width, in milliseconds, so each side of the center line shows 12
     * hours.
     */
    private static final long SPAN = 24 * 3600 * 1000L;

    private volatile long mCenterTime = System.currentTimeMillis();
    private volatile boolean mIsDragging;
    private List<RecordTimeSegment> mRecordTimeList;
    private OnValueChangeListener mListener;
    private float mDownX;
    private long mDownTime;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnValueChangeListener {
        void onSeekTime(TimeStruct pTime);

        void onStartSeekTime();

        //11 要后一天的录像, 13 要前一天的录像
        void onChangeHour(Calendar pCalendar);
    }

    public ScalePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    /**
     * Updates arriving during a drag are dropped so the worker thread cannot move the scale under
     * the finger; postInvalidate is used because this may run off the UI thread.
     */
    public void setCalendar(Calendar calendar) {
        if (!mIsDragging) {
            mCenterTime = calendar.getTimeInMillis();
            postInvalidate();
        }
    }

    public void setRecordTime(List<RecordTimeSegment> recordTimeList) {
        mRecordTimeList = recordTimeList;
        postInvalidate();
    }

    /**
     * Keeps year, month and time of day and replaces only the day; with the default lenient
     * Calendar, a day past the month's end rolls into the next month.
     */
    public void sendDayOfMonth(int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mCenterTime);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        mCenterTime = calendar.getTimeInMillis();
        postInvalidate();
    }

    public Calendar timeStructToCalendar(TimeStruct time) {
        Calendar calendar = Calendar.getInstance();
        // TimeStruct months are 1-based and Calendar months 0-based, hence the -1 (seekEnd adds 1
        // going back); milliseconds are cleared so equal TimeStructs map to equal instants.
        calendar.set(time.getYear(), time.getMonth() - 1, time.getDay(), time.getHour(), time.getMinute(), time.getSecond());
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public Date timeStructToDate(TimeStruct time) {
        return timeStructToCalendar(time).getTime();
    }

    private float timeToX(long time) {
        // Linear map with the center time at mid-width: for a width of 1080, a time 6 hours after
        // the center lands at 540 + 21,600,000 × 1080 / 86,400,000 = 810.
        return getWidth() / 2f + (time - mCenterTime) * (float) getWidth() / SPAN;
    }

    //列表可能正被其他线程修改, 取一份副本
    private List<RecordTimeSegment> records() {
        List<RecordTimeSegment> list = mRecordTimeList;
        List<RecordTimeSegment> copy = new ArrayList<>();
        if (list != null) {
            // The field is read once into a local and iterated through an array copy; null entries
            // are dropped, and a null field yields an empty list.
            for (RecordTimeSegment segment : list.toArray(new RecordTimeSegment[0])) {
                if (segment != null) copy.add(segment);
            }
        }
        return copy;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int height = getHeight();
        mPaint.setColor(getResources().getColor(R.color.playback_timeline_color));
        for (RecordTimeSegment segment : records()) {
            canvas.drawRect(timeToX(timeStructToCalendar(segment.getRecordBeginTime()).getTimeInMillis()), height / 2f,
                    timeToX(timeStructToCalendar(segment.getRecordEndTime()).getTimeInMillis()), height, mPaint);
        }
        //整点刻度, 每 3 小时一个标签, 零点显示日期
        mPaint.setColor(Color.GRAY);
        Calendar hour = Calendar.getInstance();
        // Starts at the whole hour at or before the left edge, so the first tick may lie just off
        // screen; the loop runs up to and including the right edge.
        hour.setTimeInMillis(mCenterTime - SPAN / 2);
        hour.set(Calendar.MINUTE, 0);
        hour.set(Calendar.SECOND, 0);
        hour.set(Calendar.MILLISECOND, 0);
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH:00");
        SimpleDateFormat dayFormat = new SimpleDateFormat("MM-dd");
        for (; hour.getTimeInMillis() <= mCenterTime + SPAN / 2; hour.add(Calendar.HOUR_OF_DAY, 1)) {
            float x = timeToX(hour.getTimeInMillis());
            int hourOfDay = hour.get(Calendar.HOUR_OF_DAY);
            // Ticks rise from mid-height; every third hour reaches 0.3 of the height, others stop
            // at 0.4, and only the long ticks get a label.
            canvas.drawLine(x, height / 2f, x, height * (hourOfDay % 3 == 0 ? 0.3f : 0.4f), mPaint);
            if (hourOfDay % 3 == 0) {
                String label = (hourOfDay == 0 ? dayFormat : hourFormat).format(hour.getTime());
                canvas.drawText(label, x - mPaint.measureText(label) / 2, height * 0.25f, mPaint);
            }
        }
        mPaint.setColor(getResources().getColor(R.color.mn_calendar_color_event_bg));
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, height, mPaint);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(mCenterTime));
        canvas.drawText(time, getWidth() / 2f + 4, -mPaint.ascent(), mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsDragging = true;
                mDownX = event.getX();
                mDownTime = mCenterTime;
                // The listener is called without a null check, so it must be set before the first
                // touch.
                mListener.onStartSeekTime();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging right moves to earlier times: 270 px on a 1080 px width moves the
                // center 6 hours before its value at touch-down.
                mCenterTime = mDownTime - (long) ((event.getX() - mDownX) * SPAN / getWidth());
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mCenterTime = mDownTime - (long) ((event.getX() - mDownX) * SPAN / getWidth());
                mIsDragging = false;
                invalidate();
                if (mCenterTime != mDownTime) {
                    seekEnd();
                }
                break;
        }
        return true;
    }

    private void seekEnd() {
        Calendar center = Calendar.getInstance();
        center.setTimeInMillis(mCenterTime);
        mListener.onSeekTime(new TimeStruct(center.get(Calendar.YEAR), center.get(Calendar.MONTH) + 1, center.get(Calendar.DAY_OF_MONTH),
                center.get(Calendar.HOUR_OF_DAY), center.get(Calendar.MINUTE), center.get(Calendar.SECOND)));
        //下午时右边缘进入后一天, 上午时左边缘进入前一天; 那一天还没有录像段时请求它
        boolean next = center.get(Calendar.HOUR_OF_DAY) >= 12;
        Calendar day = Calendar.getInstance();
        day.set(center.get(Calendar.YEAR), center.get(Calendar.MONTH), center.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        day.set(Calendar.MILLISECOND, 0);
        // Example: a center at 15:20 checks the day after the center's date; from and to are that
        // day's midnight and the following midnight.
        day.add(Calendar.DAY_OF_MONTH, next ? 1 : -1);
        long from = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, 1);
        long to = day.getTimeInMillis();
        for (RecordTimeSegment segment : records()) {
            // One segment overlapping that day is enough to skip the request.
            if (timeStructToCalendar(segment.getRecordBeginTime()).getTimeInMillis() < to
                    && timeStructToCalendar(segment.getRecordEndTime()).getTimeInMillis() > from) {
                return;
            }
        }
        // The hour becomes 11 for the next day or 13 for the previous day, matching the codes in
        // the interface; minutes and seconds stay as dragged.
        center.set(Calendar.HOUR_OF_DAY, next ? 11 : 13);
        mListener.onChangeHour(center);
    }
}
