/*
 * Drives the live tab's grid of VideoPlayWindow children on behalf of LiveFragment. devicePlayList
 * binds the device list through the inherited bindWindows, sizes the grid from mode, focuses
 * selWin and plays the current page. onPageSlected replays the grid for the new page. The other
 * methods look up a window by child index and forward record, audio, quality and grouping actions
 * to it. closeVideo keeps the saved and shown device lists in step when a channel is dragged away.
 */
package com.briviren.IPXPROV4.mvp.presenter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.briviren.IPXPROV4.bean.DeviceInfo;
import com.briviren.IPXPROV4.fragment.LiveFragment;
import com.briviren.IPXPROV4.manager.GroupManager;
import com.briviren.IPXPROV4.mvp.view.LiveFragmentInterface;
import com.briviren.IPXPROV4.utils.CommUtils;
import com.briviren.IPXPROV4.view.DraggableGridViewPager;
import com.briviren.IPXPROV4.view.VideoPlayWindow;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the live tab: binds the grid's VideoPlayWindows to the device list and drives
 * them for the fragment.
 */
public class LiveFragmentPre extends VideoGridPre {

    /**
     * The fragment's view. Only its Screen method is called here, to show the page number.
     */
    private LiveFragmentInterface mLiveFragmentInterface;

    public LiveFragmentPre(Context context, LiveFragmentInterface view) {
        this.mLiveFragmentInterface = view;
    }

    @Override
    protected void showPager(int currentPager) {
        mLiveFragmentInterface.Screen(currentPager);
    }

    private VideoPlayWindow playWindow(DraggableGridViewPager grid, int window) {
        // ViewGroup.getChildAt returns null for an index past the child count, which the
        // per-window actions below check for.
        return (VideoPlayWindow) grid.getChildAt(window);
    }

    //把设备列表放到窗口里，打开当前页
    public void devicePlayList(List<DeviceInfo> deviceInfoList, ArrayAdapter<DeviceInfo.Channels> adapter, DraggableGridViewPager grid, int mode, int selWin, int pager, LiveFragment liveFragment) {
        bindWindows(grid, adapter, deviceInfoList);
        // Every child gets the fragment as its live listener, including windows on pages not yet
        // shown.
        for (int i = 0; i < grid.getChildCount(); i++) {
            playWindow(grid, i).setLiveVideoPlayListener(liveFragment);
        }
        // side(mode) supplies one value for both columns and rows, so each page is a square grid.
        grid.setColCount(side(mode));
        grid.setRowCount(side(mode));
        // playPage below uses getCurrentItem rather than pager, that is, the page the grid
        // actually holds after this call.
        grid.setCurrentItem(pager);
        focuseWindow(grid, -1, selWin);
        playPage(grid, mode, grid.getCurrentItem());
    }

    //翻页：打开新一页的窗口，停止其它窗口
    public void onPageSlected(int mode, int pager, DraggableGridViewPager grid, ArrayAdapter<DeviceInfo.Channels> adapter) {
        playPage(grid, mode, pager);
        // Grid pages count from 0, while the number shown counts from 1.
        showPager(pager + 1);
    }

    //拖到删除区：从两个列表里去掉这个通道，清空窗口
    public void closeVideo(List<DeviceInfo> saveDeviceInfoList, List<DeviceInfo> deviceInfoList, VideoPlayWindow videoPlayWindow) {
        DeviceInfo deviceInfo = videoPlayWindow.getDeviceInfo();
        DeviceInfo.Channels channel = videoPlayWindow.getChannelInfo();
        // A window with no device or channel bound has nothing to remove and is left untouched.
        if (deviceInfo == null || channel == null) {
            return;
        }
        String deviceId = deviceInfo.getID();
        // The saved list drops an emptied device entirely. The shown list keeps it as a "-1"
        // placeholder so the later windows keep their positions.
        removeChannel(saveDeviceInfoList, deviceId, channel.getID(), true);
        removeChannel(deviceInfoList, deviceId, channel.getID(), false);
        videoPlayWindow.initPlayer(null, null);
    }

    // A device left without channels becomes an empty window (ID "-1", one null channel); the
    // saved list drops it.
    private void removeChannel(List<DeviceInfo> list, String deviceId, int channelId, boolean drop) {
        // Checking for null in the loop condition makes a null list a no-op.
        for (int i = 0; list != null && i < list.size(); i++) {
            DeviceInfo deviceInfo = list.get(i);
            List<DeviceInfo.Channels> channels = deviceInfo == null ? null : deviceInfo.getChannels();
            DeviceInfo.Channels channel = null;
            // If channel IDs repeat, the last match wins. Null entries left by placeholders are
            // skipped.
            for (int j = 0; channels != null && j < channels.size(); j++) {
                if (channels.get(j) != null && channels.get(j).getID() == channelId) {
                    channel = channels.get(j);
                }
            }
            // A device changes only when both its device ID and the channel ID agree. Placeholders
            // hold only a null channel, so they never match.
            if (channel == null || !deviceId.equals(deviceInfo.getID())) {
                continue;
            }
            // Example: a device with channels 1 and 2 that loses 2 keeps channel 1. Losing its
            // only channel turns it into a placeholder instead.
            if (channels.size() > 1) {
                channels.remove(channel);
            } else {
                deviceInfo.setID("-1");
                deviceInfo.setNickName("");
                channels.clear();
                channels.add(null);
                if (drop) {
                    list.remove(i);
                }
            }
            // Only the first matching device is changed. Returning here also means the index
            // shifted by list.remove is never read.
            return;
        }
    }

    public void starRecord(DraggableGridViewPager grid, ArrayAdapter<DeviceInfo.Channels> adapter, int window) {
        VideoPlayWindow videoPlayWindow = playWindow(grid, window);
        if (videoPlayWindow != null) {
            videoPlayWindow.startRecord();
        }
    }

    public void stopRecord(DraggableGridViewPager grid, ArrayAdapter<DeviceInfo.Channels> adapter, int window) {
        VideoPlayWindow videoPlayWindow = playWindow(grid, window);
        // Stop is forwarded only while the window reports that it is recording.
        if (videoPlayWindow != null && videoPlayWindow.getIsRecord()) {
            videoPlayWindow.stopRecord();
        }
    }

    public void openAudio(DraggableGridViewPager grid, ArrayAdapter<DeviceInfo.Channels> adapter, int window) {
        VideoPlayWindow videoPlayWindow = playWindow(grid, window);
        if (videoPlayWindow != null) {
            videoPlayWindow.openAudio();
        }
    }

    public void closeAudio(DraggableGridViewPager grid, ArrayAdapter<DeviceInfo.Channels> adapter, int window) {
        VideoPlayWindow videoPlayWindow = playWindow(grid, window);
        if (videoPlayWindow != null) {
            videoPlayWindow.stopAudio();
        }
    }

    //画质 1 清晰 2 流畅 3 移动，0 成功
    public int setVideoQuality(DraggableGridViewPager grid, int window, int quality) {
        VideoPlayWindow videoPlayWindow = playWindow(grid, window);
        // Gives -1 when no child has that index; otherwise gives the window's own result code.
        return videoPlayWindow == null ? -1 : videoPlayWindow.setVideoQuality(quality);
    }

    //JSON 数组转成对象列表，空串返回 null
    public <T> List<T> getObjectList(String json, Class<T> cls) {
        // Missing input gives null, while "[]" gives an empty list. Malformed text or a top level
        // that is not an array makes Gson throw rather than return null.
        if (json == null || json.isEmpty()) {
            return null;
        }
        List<T> list = new ArrayList<>();
        for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
            // Converting each element with the concrete class keeps items typed as T. Parsing the
            // whole array as a generic List would give Gson maps because of type erasure.
            list.add(CommUtils.getInstant().getGson().fromJson(element, cls));
        }
        return list;
    }

    //新建收藏分组，并把选中窗口的通道加进去
    public void addGroup(DraggableGridViewPager grid, int window, GroupManager groupManager, String groupName) {
        // The group is created even if the window is empty; in that case no channel is added to
        // it.
        String groupId = groupManager.addGroup(groupName);
        VideoPlayWindow videoPlayWindow = playWindow(grid, window);
        if (groupId != null && !groupId.isEmpty() && videoPlayWindow != null && videoPlayWindow.getDeviceInfo() != null) {
            DeviceInfo deviceInfo = videoPlayWindow.getDeviceInfo();
            // Members are keyed "deviceID/channelID"; for example, device "17" with channel 2
            // gives "17/2".
            groupManager.addDeviceToGroup(groupId, deviceInfo.getID() + "/" + videoPlayWindow.getChannelInfo().getID(), deviceInfo.getDeviceType());
        }
    }
}
