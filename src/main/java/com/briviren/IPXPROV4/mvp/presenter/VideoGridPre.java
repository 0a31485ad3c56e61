/*
 * Drives the grid of video windows for a presenter. bindWindows ties each window to its adapter
 * channel and owning device, and setScreenNum resizes the grid to side × side, then plays only the
 * page that holds the selected window. closeAllVedio and resetSurface stop playback and later
 * reopen it across a trip to the background. mClosedWindows is the only state, and it links those
 * two calls: closeAllVedio fills it and resetSurface drains and clears it. focuseWindow,
 * showRecordIcon and capture look a window up by child index and skip it, or return -1, when no
 * child sits there.
 */
package com.briviren.IPXPROV4.mvp.presenter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.bean.DeviceInfo;
import com.briviren.IPXPROV4.view.DraggableGridViewPager;
import com.briviren.IPXPROV4.view.VideoWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * What the live and playback presenters share: the grid of video windows, where window i shows
 * adapter item i. A page holds mode windows (1, 4, 9, 16), drawn as a side × side grid.
 */
public abstract class VideoGridPre {
    /**
     * Windows that were playing when closeAllVedio ran. Only closeAllVedio adds to it, and only
     * resetSurface reopens and clears it.
     */
    private final List<VideoWindow> mClosedWindows = new ArrayList<>();

    /**
     * Shows the current page (1-based) on the view.
     */
    protected abstract void showPager(int currentPager);

    /**
     * Windows per page to grid side: 1→1, 4→2, 9→3, 16→4.
     */
    static int side(int mode) {
        // Rounds the square root, so 9 gives 3 and 16 gives 4. A mode that is not a perfect square
        // rounds to the nearest side (2 gives 1), and 0 is lifted to 1.
        return Math.max(1, (int) Math.round(Math.sqrt(mode)));
    }

    /**
     * getChildAt returns null for an index outside the children, which the callers below check
     * for. The cast expects every child to be a VideoWindow.
     */
    static VideoWindow window(DraggableGridViewPager grid, int i) {
        return (VideoWindow) grid.getChildAt(i);
    }

    //把每个窗口绑定到它的通道和所属设备，空通道清空窗口
    void bindWindows(DraggableGridViewPager grid, ArrayAdapter<DeviceInfo.Channels> adapter, List<DeviceInfo> deviceInfoList) {
        // Stops at whichever runs out first, the windows or the adapter items, so extra windows
        // keep their previous binding.
        for (int i = 0; i < grid.getChildCount() && i < adapter.getCount(); i++) {
            VideoWindow videoWindow = window(grid, i);
            DeviceInfo.Channels channel = adapter.getItem(i);
            // a window already showing this channel keeps its device (a device's channel list may
            // have been replaced since)
            DeviceInfo owner = channel != null && channel == videoWindow.getChannelInfo() ? videoWindow.getDeviceInfo() : null;
            // Otherwise the first device whose channel list contains the channel (by equals) owns
            // it. A null channel or a null list leaves owner null.
            for (int j = 0; owner == null && channel != null && deviceInfoList != null && j < deviceInfoList.size(); j++) {
                DeviceInfo deviceInfo = deviceInfoList.get(j);
                if (deviceInfo != null && deviceInfo.getChannels() != null && deviceInfo.getChannels().contains(channel)) {
                    owner = deviceInfo;
                    break;
                }
            }
            // An open window is stopped before it is re-initialised with its new channel.
            if (videoWindow.getVideoStatus() == VideoWindow.STATUS_OPENED) {
                videoWindow.stopVideo();
            }
            videoWindow.initPlayer(owner, channel);
            // The window id is its grid index i, so it stays in step with the adapter position.
            videoWindow.setWindowId(i);
        }
    }

    //打开当前页的窗口，停止其它页正在播放的窗口
    void playPage(DraggableGridViewPager grid, int mode, int pager) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            VideoWindow videoWindow = window(grid, i);
            // Integer division maps window i to its page: with mode 4, windows 4 to 7 form page 1.
            if (i / mode == pager) {
                // Only windows that are initialised or stopped are opened. An already open window
                // keeps running, and any other status is left alone.
                if (videoWindow.getVideoStatus() == VideoWindow.STATUS_INITED || videoWindow.getVideoStatus() == VideoWindow.STATUS_STOPED) {
                    videoWindow.openVideo();
                }
            } else if (videoWindow.getVideoStatus() == VideoWindow.STATUS_OPENED) {
                // Windows off the page are stopped, so only the visible page plays.
                videoWindow.stopVideo();
            }
        }
    }

    /**
     * side × side windows a page, showing the page that holds selWin; returns that page.
     */
    int showPage(DraggableGridViewPager grid, int side, int selWin) {
        // Columns and rows are set first because they recompute the page count that setCurrentItem
        // clamps against.
        grid.setColCount(side);
        grid.setRowCount(side);
        // With side 3, selWin 10 lands on page 10 / 9 = 1.
        grid.setCurrentItem(selWin / (side * side));
        // Reads the page back because setCurrentItem clamps it into the existing pages, for
        // example to 0 when there is only one.
        return grid.getCurrentItem();
    }

    //分屏：side 为每行窗口数 1-4
    public void setScreenNum(DraggableGridViewPager grid, ArrayAdapter<DeviceInfo.Channels> adapter, List<DeviceInfo> deviceInfoList, int side, int selWin) {
        int pager = showPage(grid, side, selWin);
        playPage(grid, side * side, pager);
        // showPager counts pages from 1, so page 0 is shown as 1.
        showPager(pager + 1);
    }

    //双击：在 mode 与上一次的分屏之间切换，停在选中窗口所在页
    public void videoWindowDouble(DraggableGridViewPager grid, ArrayAdapter<DeviceInfo.Channels> adapter, int mode, int lastMode, int selWin, List<DeviceInfo> deviceInfoList) {
        // Converts the window count to a side (4 becomes 2) and reuses setScreenNum.
        setScreenNum(grid, adapter, deviceInfoList, side(mode), selWin);
    }

    //从后台回来：closeAllVedio 停掉的窗口重新注册画面并打开
    public void resetSurface(DraggableGridViewPager grid, ArrayAdapter<DeviceInfo.Channels> adapter, int mode, int pager, int selWin) {
        for (VideoWindow videoWindow : mClosedWindows) {
            // Windows already open again are skipped. The rest are re-initialised with the device
            // and channel they held, then opened.
            if (videoWindow.getVideoStatus() != VideoWindow.STATUS_OPENED) {
                videoWindow.initPlayer(videoWindow.getDeviceInfo(), videoWindow.getChannelInfo());
                videoWindow.openVideo();
            }
        }
        // Cleared so the next closeAllVedio starts a fresh list.
        mClosedWindows.clear();
    }

    //停止所有视频播放，记下正在播放的窗口
    public void closeAllVedio(DraggableGridViewPager grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            VideoWindow videoWindow = window(grid, i);
            // The status is checked before stopVideo so the list records what was playing. Every
            // window is stopped, whatever its status.
            if (videoWindow.getVideoStatus() == VideoWindow.STATUS_OPENED) {
                mClosedWindows.add(videoWindow);
            }
            videoWindow.stopVideo();
        }
    }

    //选中的窗口加上边框
    public void focuseWindow(DraggableGridViewPager grid, int lastWindow, int window) {
        VideoWindow last = window(grid, lastWindow);
        if (last != null) {
            // The previous window goes back to no padding on black. An index with no child is
            // skipped.
            last.setPadding(0, 0, 0, 0);
            last.setBackgroundColor(Color.BLACK);
        }
        VideoWindow now = window(grid, window);
        if (now != null) {
            // A 3-pixel padding around the accent background marks the selected window.
            now.setPadding(3, 3, 3, 3);
            now.setBackgroundColor(Color.parseColor("#00bcd4"));
        }
    }

    //设置小圆点：每页一个，当前页高亮
    public void setPointNum(LinearLayout point, LinearLayout fullPoint, DraggableGridViewPager grid, Context context, int pager) {
        LinearLayout[] rows = {point, fullPoint};
        for (LinearLayout row : rows) {
            // Both dot rows are emptied first, so repeated calls replace the dots instead of
            // adding more.
            row.removeAllViews();
            // One dot per page of the grid. pager is 0-based and picks the highlighted dot.
            for (int i = 0; i < grid.getPageCount(); i++) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(10, 0, 0, 0);
                ImageView objImageView = new ImageView(context);
                objImageView.setLayoutParams(lp);
                objImageView.setBackgroundResource(i == pager ? R.mipmap.livepreview_focused : R.mipmap.livepreview_unfocused);
                row.addView(objImageView);
            }
        }
    }

    public void showRecordIcon(DraggableGridViewPager grid, boolean isRecord, int window) {
        VideoWindow videoWindow = window(grid, window);
        if (videoWindow != null) {
            videoWindow.showRecordIcon(isRecord);
        }
    }

    //抓图，0 成功
    public int capture(DraggableGridViewPager grid, int window) {
        VideoWindow videoWindow = window(grid, window);
        // Returns -1 when no window sits at that index; otherwise it returns whatever the window's
        // capture returns.
        return videoWindow == null ? -1 : videoWindow.capture();
    }
}
