/*
 * Drives the playback tab's grid of VideoPlaybackWindow children for PlaybackFragment.
 * starRecordPlay binds devices, makes the fragment each window's listener, sizes the grid and
 * focuses selWin. Calendar and time-picker choices reach the chosen window as a start-time string.
 * The other methods forward pause, resume, audio, record and quality to one window by child index.
 * setTimeStruct turns a recording list's text times into RecordTimeSegments and merges them into
 * the time-line list, skipping begin times it already holds.
 */
package com.briviren.IPXPROV4.mvp.presenter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.briviren.IPXPROV4.bean.DeviceInfo;
import com.briviren.IPXPROV4.bean.RecordData;
import com.briviren.IPXPROV4.bean.RecordTimeSegment;
import com.briviren.IPXPROV4.bean.TimeStruct;
import com.briviren.IPXPROV4.fragment.PlaybackFragment;
import com.briviren.IPXPROV4.mvp.view.PlaybackFragmentInterface;
import com.briviren.IPXPROV4.view.DraggableGridViewPager;
import com.briviren.IPXPROV4.view.ScalePanel;
import com.briviren.IPXPROV4.view.VideoPlaybackWindow;
import com.briviren.IPXPROV4.view.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Presenter for the playback tab: binds the grid's VideoPlaybackWindows to the device list and
 * drives their recordings for the fragment. Times are "yyyy-MM-dd HH:mm:ss".
 */
public class PlaybackFragmentPre extends VideoGridPre {

    private PlaybackFragmentInterface mPlaybackFragmentInterface;

    public PlaybackFragmentPre(Context context, PlaybackFragmentInterface view) {
        this.mPlaybackFragmentInterface = view;
    }

    @Override
    protected void showPager(int currentPager) {
        mPlaybackFragmentInterface.Screen(currentPager);
    }

    private VideoPlaybackWindow playbackWindow(DraggableGridViewPager grid, int window) {
        // An index past the child count gives null, which the single-window actions check for.
        return (VideoPlaybackWindow) grid.getChildAt(window);
    }

    //开始回放：窗口绑定通道，打开选中窗口所在页
    public void starRecordPlay(ArrayAdapter<DeviceInfo.Channels> adapter, DraggableGridViewPager grid, List<DeviceInfo> deviceInfoList, int selWin, int mode, PlaybackFragment playbackFragment) {
        bindWindows(grid, adapter, deviceInfoList);
        for (int i = 0; i < grid.getChildCount(); i++) {
            playbackWindow(grid, i).setHideFishModeListener(playbackFragment);
        }
        // side(mode) is the per-side window count, applied as in the live tab.
        setScreenNum(grid, adapter, deviceInfoList, side(mode), selWin);
        focuseWindow(grid, -1, selWin);
    }

    public void onPageSlected(int mode, int pager, int lastPager, DraggableGridViewPager grid, ArrayAdapter<DeviceInfo.Channels> adapter) {
        playPage(grid, mode, pager);
        // Grid pages count from 0, while the number shown counts from 1.
        showPager(pager + 1);
    }

    //录像段转成时间轴上的段：flag 1 接在后面（当天或后一天），0 放在前面（前一天）
    public void setTimeStruct(List<RecordTimeSegment> recordTimeList, List<RecordData.Data> data, int flag) {
        if (recordTimeList == null || data == null) {
            return;
        }
        // New segments are gathered first and inserted as one block, so a day placed in front
        // keeps its own order ahead of the existing segments.
        List<RecordTimeSegment> segments = new ArrayList<>();
        for (RecordData.Data d : data) {
            TimeStruct begin = timeStruct(d.getStartTime());
            TimeStruct end = timeStruct(d.getEndTime());
            // Skips a segment whose begin or end fails to parse, or whose begin time is already on
            // the time line. Only existing entries are checked, so repeats within the same data
            // list are all added.
            if (begin != null && end != null && !contains(recordTimeList, begin)) {
                segments.add(new RecordTimeSegment(begin, end));
            }
        }
        // Example: with 3 existing segments, flag 1 inserts at index 3, the end, and flag 0 at
        // index 0, the front. Any non-zero flag appends.
        recordTimeList.addAll(flag == 0 ? 0 : recordTimeList.size(), segments);
    }

    private static boolean contains(List<RecordTimeSegment> recordTimeList, TimeStruct begin) {
        for (RecordTimeSegment segment : recordTimeList) {
            // TimeStruct has no equals, so begin times are compared as formatted strings, to the
            // second.
            if (time(segment.getRecordBeginTime()).equals(time(begin))) {
                return true;
            }
        }
        return false;
    }

    private static String time(TimeStruct timeStruct) {
        // Locale.US keeps the digits ASCII on any device; for example, 2024, 3, 5, 9, 7, 0 becomes
        // "2024-03-05 09:07:00".
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d:%02d", timeStruct.getYear(), timeStruct.getMonth(), timeStruct.getDay(), timeStruct.getHour(), timeStruct.getMinute(), timeStruct.getSecond());
    }

    private static TimeStruct timeStruct(String time) {
        try {
            Calendar calendar = Calendar.getInstance();
            // Parsing and reading back both use the default time zone, so the fields keep the
            // digits written in the text.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
            // Calendar months count from 0, hence the +1 to match TimeStruct's 1-12.
            return new TimeStruct(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        } catch (Exception e) {
            // Any failure, including a null time, gives null, which setTimeStruct skips.
            return null;
        }
    }

    //日历选中的那天从 0 点开始回放，时间轴等窗口查到那天的录像再画
    public void saveCalendar(PlaybackFragment playbackFragment, Date date, DraggableGridViewPager grid, int window, List<RecordTimeSegment> recordTimeList, boolean isSynchronize) {
        VideoPlaybackWindow videoPlaybackWindow = playbackWindow(grid, window);
        // With no window or no bound device, this returns before clearing, so the time line keeps
        // the old day.
        if (videoPlaybackWindow == null || videoPlaybackWindow.getDeviceInfo() == null) {
            return;
        }
        // The old day's segments are dropped before the new start time goes to the window.
        if (recordTimeList != null) {
            recordTimeList.clear();
        }
        // Example: 5 March 2024 is sent as "2024-03-05 00:00:00".
        videoPlaybackWindow.setChooseData(new SimpleDateFormat("yyyy-MM-dd").format(date) + " 00:00:00");
    }

    //从选中的时间开始回放
    public void selectedTimePlay(PlaybackFragment playbackFragment, DraggableGridViewPager grid, int window, Date date, List<RecordTimeSegment> recordTimeList, TimePickerView pvTime, ScalePanel scalePanel, boolean isSynchronize) {
        VideoPlaybackWindow videoPlaybackWindow = playbackWindow(grid, window);
        if (videoPlaybackWindow != null && videoPlaybackWindow.getDeviceInfo() != null) {
            // Sends the full chosen time, to the second, formatted in the default time zone. A
            // window with no device ignores the choice.
            videoPlaybackWindow.setChooseData(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
        }
    }

    public int pause(DraggableGridViewPager grid, int window) {
        VideoPlaybackWindow videoPlaybackWindow = playbackWindow(grid, window);
        // Gives -1 when no child has that index; otherwise gives the window's own result.
        return videoPlaybackWindow == null ? -1 : videoPlaybackWindow.pause();
    }

    public int resume(DraggableGridViewPager grid, int window) {
        VideoPlaybackWindow videoPlaybackWindow = playbackWindow(grid, window);
        return videoPlaybackWindow == null ? -1 : videoPlaybackWindow.resume();
    }

    public void openAudio(DraggableGridViewPager grid, int window) {
        VideoPlaybackWindow videoPlaybackWindow = playbackWindow(grid, window);
        if (videoPlaybackWindow != null) {
            videoPlaybackWindow.openAudio();
        }
    }

    public void closeAudio(DraggableGridViewPager grid, int window) {
        VideoPlaybackWindow videoPlaybackWindow = playbackWindow(grid, window);
        if (videoPlaybackWindow != null) {
            videoPlaybackWindow.closeAudio();
        }
    }

    public void starRecord(DraggableGridViewPager grid, int window) {
        VideoPlaybackWindow videoPlaybackWindow = playbackWindow(grid, window);
        if (videoPlaybackWindow != null) {
            videoPlaybackWindow.startRecord();
        }
    }

    public void stopRecord(DraggableGridViewPager grid, int window) {
        VideoPlaybackWindow videoPlaybackWindow = playbackWindow(grid, window);
        // Stop is forwarded only while the window reports that it is recording.
        if (videoPlaybackWindow != null && videoPlaybackWindow.getIsRecord()) {
            videoPlaybackWindow.stopRecord();
        }
    }

    //画质 1 清晰 2 流畅 3 移动，0 成功
    public int setVideoQuality(DraggableGridViewPager grid, int window, Calendar calendar, int quality) {
        VideoPlaybackWindow videoPlaybackWindow = playbackWindow(grid, window);
        // Gives -1 when no child has that index; otherwise gives the window's own result code.
        return videoPlaybackWindow == null ? -1 : videoPlaybackWindow.setVideoQuality(quality);
    }
}
