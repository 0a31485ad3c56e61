/*
 * Drives a device live-preview screen. It builds the page dots and starts or stops the
 * PandaVideoWindow children of a PandaGridViewPager by page count and position. It passes each
 * EventInfo to the window whose device and channel match, and lets a floating view be dragged and
 * snapped to a side. Open and stop act only on windows whose getVideoStatus matches. The touch
 * handler keeps the ACTION_DOWN position in fields for later events of the same gesture.
 */
package com.briviren.IPXPROV4.mvp.presenter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.activity.ActivityManager.PandaDeviceActivityManager;
import com.briviren.IPXPROV4.base.MyApplication;
import com.briviren.IPXPROV4.bean.DeviceInfo;
import com.briviren.IPXPROV4.bean.EventInfo;
import com.briviren.IPXPROV4.factory.PandaDeviceFragmentFactory;
import com.briviren.IPXPROV4.mvp.view.PandaDeviceActivityInterface;
import com.briviren.IPXPROV4.view.PandaGridViewPager;
import com.briviren.IPXPROV4.view.PandaVideoWindow;

import java.util.List;

public class PandaDeviceActivityPre {

    private PandaDeviceActivityInterface mPandaDeviceActivityInterface;
    /**
     * Finger position and view x saved at ACTION_DOWN; downViewX is compared at ACTION_UP to tell
     * a tap from a drag.
     */
    private float downX;
    private float downViewX;
    private float downY;
    public PandaDeviceActivityPre(Context context,PandaDeviceActivityInterface view) {
        this.mPandaDeviceActivityInterface = view;
    }
    //设置小圆点
    public void setPointNum(LinearLayout panda_point, Context context, int pageCount, int position) {
        // Runs three passes. If the container has fewer than three children, each pass adds one
        // dot, so a first call on an empty container builds three dots with the first focused.
        // Once three exist, a pass only restyles them: pageCount 1 focuses dot 0, pageCount 2
        // focuses dot 1 for position 0 or dot 2 for position 1, and any other pageCount leaves all
        // dots unfocused.
        for (int i = 0; i < 3; i++) {
            if (panda_point.getChildCount() == 3) {
                int childCount = panda_point.getChildCount();
                for (int j = 0; j < childCount; j++) {
                    // Resets every dot to unfocused so only the chosen one ends up focused.
                    panda_point.getChildAt(j).setBackgroundResource(R.mipmap.livepreview_unfocused);
                    if (pageCount == 1 && j == 0) {
                        panda_point.getChildAt(j).setBackgroundResource(R.mipmap.livepreview_focused);
                    } else if (pageCount == 2) {
                        if (position == 0 && j == 1) {
                            panda_point.getChildAt(j).setBackgroundResource(R.mipmap.livepreview_focused);
                        } else if (position == 1 && j == 2) {
                            panda_point.getChildAt(j).setBackgroundResource(R.mipmap.livepreview_focused);
                        }
                    }
                }
            } else {
                LinearLayout.LayoutParams lp = null;
                if (lp == null) {
                    lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                }
                //设置每一个小点的间隙
                lp.setMargins(10, 0, 0, 0);
                //新建一个ImageView
                ImageView objImageView = new ImageView(context);
                //设置代码中的布局属性
                objImageView.setLayoutParams(lp);
                //添加到容器
                panda_point.addView(objImageView);
                //获取焦点时的小圆点
                if (i == 0) {
                    objImageView.setBackgroundResource(R.mipmap.livepreview_focused);
                }
                //没有获取焦点时的小圆点
                else {
                    objImageView.setBackgroundResource(R.mipmap.livepreview_unfocused);
                }
            }
        }
    }
    //初始化播放窗口
    public void initVideoPlayWindow(PandaGridViewPager panda_scroll_view, List<DeviceInfo> deviceInfoList) {
        // Sets the grid to two columns, one row and one page before reading the child width. The
        // top and bottom padding is a sixth of that width, so a width of 600 gives 100 px each.
        panda_scroll_view.setColCount(2);
        panda_scroll_view.setRowCount(1);
        panda_scroll_view.setPageCount(1);
        int viewChildWidth = panda_scroll_view.getViewChildWidth();
        for (int i = 0;i<deviceInfoList.size();i++) {
            // Expects a PandaVideoWindow at each index up to the list size; any other child type
            // throws ClassCastException.
            PandaVideoWindow videoWindow = (PandaVideoWindow) panda_scroll_view.getChildAt(i);
            videoWindow.setPadding(0, viewChildWidth / 6, 0, viewChildWidth / 6);
            DeviceInfo deviceInfo = deviceInfoList.get(i);
            // A null device ends the whole loop, so later entries are left uninitialized.
            if (deviceInfo == null) break;
            int size = deviceInfo.getChannels().size();

            // The same window gets initPlayer once for each channel of the device.
            for (int j = 0; j < size; j++) {
                videoWindow.initPlayer(deviceInfo, deviceInfo.getChannels().get(j));
            }
            for (int j = 0; j < size; j++) {
                if (videoWindow != null) {
                    // Opens only from INITED or STOPED, so a window that is already open is not
                    // opened again.
                    if (videoWindow.getVideoStatus() == PandaVideoWindow.PANDA_STATUS_INITED || videoWindow.getVideoStatus() == PandaVideoWindow.PANDA_STATUS_STOPED) {
                        videoWindow.openVideo();
                    }
                }
            }
        }
    }
    //播放下一页时，如果有未播放的视频就播放，没有就不播放
    public void openVideo(int position,PandaGridViewPager panda_scroll_view){
        // For one page, every child that is stopped or only initialized is opened. For two pages,
        // only the child at position is opened and any other open child is stopped, so with two
        // children and position 1, child 0 stops and child 1 opens. Any other page count does
        // nothing.
        int pageCount = panda_scroll_view.getPageCount();
        if (pageCount == 1) {
            int childCount = panda_scroll_view.getChildCount();
            for (int i = 0; i < childCount; i++) {
                PandaVideoWindow videoWindow = (PandaVideoWindow) panda_scroll_view.getChildAt(i);
                if (videoWindow.getVideoStatus() == PandaVideoWindow.PANDA_STATUS_STOPED|| videoWindow.getVideoStatus() == PandaVideoWindow.PANDA_STATUS_INITED) {
                    videoWindow.openVideo();
                }
            }
        }
        else if (pageCount == 2) {
            int childCount = panda_scroll_view.getChildCount();
            for (int i = 0; i < childCount; i++) {
                PandaVideoWindow videoWindow = (PandaVideoWindow) panda_scroll_view.getChildAt(i);
                if (i == position){
                    if (videoWindow.getVideoStatus() == PandaVideoWindow.PANDA_STATUS_STOPED|| videoWindow.getVideoStatus() == PandaVideoWindow.PANDA_STATUS_INITED) {
                        videoWindow.openVideo();
                    }
                }else {
                    if (videoWindow.getVideoStatus() == PandaVideoWindow.PANDA_STATUS_OPENED) {
                        videoWindow.stopVideo();
                    }
                }
            }
        }
    }
    //停止所有视频播放
    public void stopVideo(PandaGridViewPager panda_scroll_view) {
        int childCount = panda_scroll_view.getChildCount();
        for (int i = 0; i < childCount; i++) {
            PandaVideoWindow videoWindow = (PandaVideoWindow) panda_scroll_view.getChildAt(i);
            // Only OPENED windows are stopped; windows in other states are left as they are.
            if (videoWindow.getVideoStatus() == PandaVideoWindow.PANDA_STATUS_OPENED) {
                videoWindow.stopVideo();
            }
        }
    }
    //点击退出设备预览，关闭所有视频
    public void closeAllVideo( PandaGridViewPager panda_scroll_view ){
        int childCount = panda_scroll_view.getChildCount();
        for (int i = 0; i < childCount; i++) {
            PandaVideoWindow videoWindow = (PandaVideoWindow) panda_scroll_view.getChildAt(i);
            // Stops every window whatever its status. It then calls the native close, resets the
            // start flag, clears cached fragments and removes the activity.
            videoWindow.stopVideo();
        }
        closeAllVideo();
        MyApplication.isStartActivity = false;
        PandaDeviceFragmentFactory.mCacheFramgents.clear();
        PandaDeviceActivityManager.getInstance().deletePandaDeviceActivity();
    }
    //将返回的事件信息传递给对应的窗口
    public void eventToPandaVideoWindow(PandaGridViewPager panda_scroll_view, EventInfo messageEvent) {
        int childCount = panda_scroll_view.getChildCount();
        for (int i = 0; i < childCount; i++) {
            PandaVideoWindow videoWindow = (PandaVideoWindow) panda_scroll_view.getChildAt(i);
            String deviceId = videoWindow.getDeviceId();
            int channelId = videoWindow.getChannelId();
            // A window must match both device id and channel. The window's id is the receiver of
            // equals, so it must be non-null.
            if (deviceId.equals(messageEvent.getDeviceID()) && channelId == messageEvent.getChannelID()) {
                videoWindow.ChangeVideoStatus(messageEvent);
            }
        }
    }

    //触摸小窗口滑动的事件
    public boolean viewOnTouch(View view, MotionEvent event,int screenWidth,int screenHeight){
        boolean ret = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for DOWN and MOVE consumes the gesture so later events reach this
                // handler.
                ret = true;
                downX = event.getX();
                downY = event.getY();
                downViewX = view.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                ret = true;
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                float viewX = view.getX();
                float viewY = view.getY();
                int width = view.getWidth();
                int height = view.getHeight();
                // 计算x坐标位置是否超出边界
                if (viewX + dx + width > screenWidth) {
                    viewX = screenWidth - width;
                } else if (viewX + dx <= 0) {
                    viewX = 0;
                } else {
                    viewX = viewX + dx;
                }
                view.setX(viewX);
                //计算y坐标位置是否超出边界
                if (viewY + dy + height > screenHeight) {
                    viewY = screenHeight - height;
                } else if (viewY + dy <= 0) {
                    viewY = 0;
                } else {
                    viewY = viewY + dy;
                }
                view.setY(viewY);
                break;
            case MotionEvent.ACTION_UP:
                ret = true;
                // 松开时贴靠到较近的一侧，未移动则视为点击
                float currentViewX = view.getX();
                int middleView = screenWidth / 2;
                // Snaps to the nearer side. An x past half the screen moves to the right edge;
                // otherwise it moves to 0.
                if (view.getX() > middleView) {
                    view.setX(screenWidth - view.getWidth());
                } else {
                    view.setX(0);
                }
                // Exact equality means the view was not dragged. The handler then returns false
                // and asks the view to pause refresh, treating the touch as a tap.
                if (downViewX == currentViewX) {
                    ret = false;
                    mPandaDeviceActivityInterface.setIsPauseRefresh();
                }
                break;
        }
        return ret;
    }
    //关闭所有设备
    public native void closeAllVideo();
}
