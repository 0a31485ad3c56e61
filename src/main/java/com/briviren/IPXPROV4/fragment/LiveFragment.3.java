package com.briviren.IPXPROV4.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.adapter.FullRecyclerViewAdapter;
import com.briviren.IPXPROV4.adapter.RecyclerViewAdapter;
import com.briviren.IPXPROV4.bean.DeviceInfo;
import com.briviren.IPXPROV4.manager.SunellSensorManager;
import com.briviren.IPXPROV4.mvp.presenter.LiveFragmentPre;
import com.briviren.IPXPROV4.mvp.view.LiveFragmentInterface;
import com.briviren.IPXPROV4.view.DraggableGridViewPager;
import com.briviren.IPXPROV4.view.VideoPlayWindow;

/**
 * Live-preview screen with a portrait toolbar and a full-screen toolbar. Almost every control has
 * a live_ and a live_full_ twin, and each state change updates both, so they show the same state
 * whichever layout is visible.
 */
public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, LiveFragmentInterface, VideoPlayWindow.LiveVideoPlayListener, RecyclerViewAdapter.ShowAddFavoritesDialogInterface, RecyclerViewAdapter.AddFavoritesInterface, FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface, FullRecyclerViewAdapter.AddFavoritesInterface, DraggableGridViewPager.VideoControlInterface, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, SunellSensorManager.PanoramicPlay {

    private DraggableGridViewPager mDraggableGridViewPager;
    private RadioGroup live_screen_bt;//分屏选择按钮
    private RadioGroup live_full_screen_bt;//分屏选择按钮

    private TextView live_pager_num;
    private TextView live_full_pager_num;
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    private ImageView live_capture,live_full_capture;//抓图
    private ImageView live_record, live_full_record;//录像
    private ImageView live_screen, live_full_screen;//是否显示云台图标
    private ImageView live_audio_open, live_full_audio_open;//打开关闭声音
    private ImageView live_full_fullscreen;//全屏
    private ImageView live_stream, live_full_stream;//码流开关
    private TextView live_qualityHD,live_full_qualityHD;//高清流
    private TextView live_qualityFluency,live_full_qualityFluency;//流畅流
    private TextView live_qualityMobile,live_full_qualityMobile;
    private ImageView live_play_stop, live_full_play_stop;//播放和停止
    private ImageView live_fish,live_full_fish;//打开关闭鱼眼
    private ImageView live_fishmode_h;//(鱼眼镜头)水平拉伸
    private ImageView live_full_fishmode_h;//(鱼眼镜头)水平拉伸
    private ImageView live_fishmode_v, live_full_fishmode_v;//(鱼眼镜头)垂直拉伸
    private ImageView live_fishmode_cruise, live_full_fishmode_cruise;//(鱼眼镜头)旋转
    private ImageView live_fishshow_fish,live_full_fishshow_fish;//打开关闭鱼眼窗口

    private ImageView dialog_fishmode_h;//(鱼眼镜头)水平拉伸
    private ImageView dialog_fishmode_column;
    private ImageView dialog_fishmode_180;
    private ImageView  dialog_fishmode_90;
    private ImageView dialog2_fishmode_h;
    private ImageView dialog2_fishmode_panorama;
    private ImageView dialog_full_fishmode_h;//(鱼眼镜头)水平拉伸
    private ImageView dialog_full_fishmode_column;
    private ImageView dialog_full_fishmode_180;
    private ImageView dialog_full_fishmode_90;
    private ImageView dialog2_full_fishmode_h;
    private ImageView dialog2_full_fishmode_panorama;
    private ImageView live_panorama_mode,live_full_panorama_mode;//全景模型
    private RadioGroup live_panorama_mode_layout,live_full_panorama_mode_layout;//幅屏切换布局
    private ImageView live_panorama_mode_view6,live_full_panorama_mode_view6;//6幅屏切换布局

    private ImageView live_full_play_mode;//播放模式模块
    private TextView live_full_real_time_mode,live_full_smoooth_mode;//实时和流畅

    private ImageView live_play_mode;//弹出播放模式
    private TextView live_real_time_mode,live_smoooth_mode;//实时和流畅

    private LinearLayout live_point, live_full_point;//显示窗口数

    private Button live_menu_live,live_menu_playback,live_menu_faceSearch,live_menu_deiviceEdte,live_menu_configuration,live_menu_faceDataBase;//侧滑按钮

    private LinearLayout live_capture_and_rec;
    /**
     * Windows per page. It is also the divisor for the page counter and the multiplier for a
     * page's first window index, so it must never be 0.
     */
    private int mScreenMode = 1;//默认为一分屏
    private LiveFragmentPre mLiveFragmentPre;
    private boolean isRecord = false;//是否录制视频；
    private boolean isAudioOpen = false;//声音是否有打开；
    private boolean isClickStream = false;//是否点击主子码流；
    private int selecteWindow = 0;//当前选择的窗口；
    /**
     * -1 means no window has been selected before.
     */
    private int lastSelecteWindow = -1;//上次选择的窗口；
    public boolean mIsLand = false;//旋转
    private ImageView player_landscape_screen;//取消全屏
    private int mCurrentPager = 0;//当前页
    private boolean isDoubleClick;//是否双击全屏
    private Handler mHandler;
    private boolean isShow = false;
    private boolean isOpenFish = false;
    private ImageView live_fullscreen;//全屏
    private boolean isShowPlayMode;

    /**
     * Routes all toolbar, fisheye, menu and play-mode views of both layouts to this fragment, then
     * wires the grid pager's page, click, long-click, double-click and rearrange callbacks.
     */
    private void initListener() {
        live_screen_bt.setOnCheckedChangeListener(this);
        live_capture.setOnClickListener(this);
        live_record.setOnClickListener(this);
        live_screen.setOnClickListener(this);
        live_audio_open.setOnClickListener(this);
        live_fullscreen.setOnClickListener(this);
        live_screen_bt.setOnClickListener(this);
        live_stream.setOnClickListener(this);
        live_qualityHD.setOnClickListener(this);
        live_qualityFluency.setOnClickListener(this);
        live_qualityMobile.setOnClickListener(this);
        live_play_stop.setOnClickListener(this);
        live_fish.setOnClickListener(this);
        live_fishmode_h.setOnClickListener(this);
        live_fishmode_v.setOnClickListener(this);
        live_fishmode_cruise.setOnClickListener(this);
        live_fishshow_fish.setOnClickListener(this);
        dialog_fishmode_h.setOnClickListener(this);
        dialog_fishmode_column.setOnClickListener(this);
        dialog_fishmode_180.setOnClickListener(this);
        dialog_fishmode_90.setOnClickListener(this);
        dialog2_fishmode_h.setOnClickListener(this);
        dialog2_fishmode_panorama.setOnClickListener(this);
        live_panorama_mode.setOnClickListener(this);
        live_panorama_mode_view6.setOnClickListener(this);
        live_panorama_mode_layout.setOnCheckedChangeListener(this);
        live_menu_deiviceEdte.setOnClickListener(this);
        live_menu_faceDataBase.setOnClickListener(this);
        live_menu_faceSearch.setOnClickListener(this);
        live_menu_deiviceEdte.setOnClickListener(this);
        live_menu_configuration.setOnClickListener(this);
        live_menu_live.setOnClickListener(this);
        live_menu_playback.setOnClickListener(this);
        live_real_time_mode.setOnClickListener(this);
        live_smoooth_mode.setOnClickListener(this);
        live_play_mode.setOnClickListener(this);
        live_full_capture.setOnClickListener(this);
        live_full_record.setOnClickListener(this);
        live_full_screen.setOnClickListener(this);
        live_full_audio_open.setOnClickListener(this);
        live_full_stream.setOnClickListener(this);
        live_full_fullscreen.setOnClickListener(this);
        live_full_screen_bt.setOnCheckedChangeListener(this);
        live_full_qualityHD.setOnClickListener(this);
        live_full_qualityFluency.setOnClickListener(this);
        live_full_qualityMobile.setOnClickListener(this);
        live_full_fish.setOnClickListener(this);
        live_full_play_stop.setOnClickListener(this);
        live_full_fishmode_h.setOnClickListener(this);
        live_full_fishmode_v.setOnClickListener(this);
        live_full_fishmode_cruise.setOnClickListener(this);
        live_full_fishshow_fish.setOnClickListener(this);
        dialog_full_fishmode_h.setOnClickListener(this);
        dialog_full_fishmode_column.setOnClickListener(this);
        dialog_full_fishmode_180.setOnClickListener(this);
        dialog_full_fishmode_90.setOnClickListener(this);
        dialog2_full_fishmode_h.setOnClickListener(this);
        dialog2_full_fishmode_panorama.setOnClickListener(this);
        live_full_panorama_mode.setOnClickListener(this);
        live_full_panorama_mode_view6.setOnClickListener(this);
        live_full_panorama_mode_layout.setOnCheckedChangeListener(this);

        live_full_real_time_mode.setOnClickListener(this);
        live_full_smoooth_mode.setOnClickListener(this);
        live_full_play_mode.setOnClickListener(this);
        player_landscape_screen.setOnClickListener(this);
        mDraggableGridViewPager.setVideoControlInterface(this);
        mDraggableGridViewPager.setOnPageChangeListener(new DraggableGridViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("ContentValues", "onPageScrolled: position = "+position);
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPager = position;
                // During a double-click the selection stays on the double-clicked window.
                // Otherwise it jumps to the first window of the new page, e.g. 4-screen mode on
                // page 2 selects window 8.
                if (!isDoubleClick) {
                    lastSelecteWindow = selecteWindow;//重置上次选择的窗口
                    selecteWindow = (mScreenMode * position);//选择窗口

                }
                // The live_full_point row needs at least as many children as live_point, since
                // both are indexed by the same i.
                if (mScreenMode != 1) {//一分屏时不需要改变导航点
                    for (int i = 0; i < live_point.getChildCount(); i++) {//导航点显示
                        if (mCurrentPager == i) {
                            ((ImageView) live_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_focused);
                            ((ImageView) live_full_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_focused);

                        } else {
                            ((ImageView) live_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_unfocused);
                            ((ImageView) live_full_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_unfocused);
                        }
                    }
                }

                mLiveFragmentPre.onPageSlected(mScreenMode, mCurrentPager, mDraggableGridViewPager, mAdapter);
                int size = mAdapter.getCount();
                // Integer division, e.g. 16 channels in 4-screen mode on page 3 shows "3/4".
                live_pager_num.setText((position + 1) + "/" + (size / mScreenMode));
                live_full_pager_num.setText((position + 1) + "/" + (size / mScreenMode));

                VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);

                // The record icon is only reset here, never set to recording. A recording window
                // keeps whatever icon was already shown.
                if (playWindow!=null){
                    if (!playWindow.getIsRecord()){
                        live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
                        live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
                        isRecord = false;
                    }
                }
                showStreamType();//码流切换
                mLiveFragmentPre.focuseWindow(mDraggableGridViewPager, lastSelecteWindow, selecteWindow);//聚焦于当前窗口；
                // Every page change shows the pause icon regardless of the new window's state.
                live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                if (isAudioOpen){
                    if (!playWindow.getIsOpenAudio()){
                        // The "_selected" audio icons mean audio is off, unlike the record icons
                        // where "_selected" means recording.
                        live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
                        live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
                        isAudioOpen = false;
                    }
                }
               if (isShowPlayMode){
                   // Play mode 1 highlights real-time and 0 highlights smooth in #00bcd4. Any
                   // other value leaves both black.
                   live_real_time_mode.setTextColor(playWindow.getPlayMode()==1? Color.parseColor("#00bcd4"):Color.BLACK);
                   live_full_real_time_mode.setTextColor(playWindow.getPlayMode()==1?Color.parseColor("#00bcd4"):Color.BLACK);
                   live_smoooth_mode.setTextColor(playWindow.getPlayMode()==0? Color.parseColor("#00bcd4"):Color.BLACK);
                   live_full_smoooth_mode.setTextColor(playWindow.getPlayMode()==0? Color.parseColor("#00bcd4"):Color.BLACK);
               }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("ContentValues", "onPageScrollStateChanged: position = "+state);
            }
        });
        mDraggableGridViewPager.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SuppressLint("NewApi")
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                DeviceInfo.Channels lastSelecteChannels = mAdapter.getItem(position);
                // Taps on a slot with no channel are ignored and leave the selection unchanged.
                if (lastSelecteChannels != null) {
                    lastSelecteWindow = selecteWindow;//重置上次选择的窗口
                    selecteWindow = position;
                    // Every tap restarts the auto-hide countdown for the landscape menu.
                    delayedHideMenu();
                    if (selecteWindow != lastSelecteWindow) {//当窗口不等于上个窗口时才自动聚焦
                        mLiveFragmentPre.focuseWindow(mDraggableGridViewPager, lastSelecteWindow, selecteWindow);
                        // This local shadows the field of the same name and holds the newly
                        // selected window, not the previous one.
                        final VideoPlayWindow lastSelecteWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
                        if (lastSelecteWindow != null) {

                            if (lastSelecteWindow.getIsRecord()){
                                live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record_selected));
                                live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record_selected));
                                isRecord = true;
                            }else {
                                live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
                                live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
                                isRecord = false;
                            }

                            if (lastSelecteWindow.getIsOpenAudio()){
                                live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio));
                                live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio));
                                isAudioOpen = true;
                            }else {
                                live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
                                live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
                                isAudioOpen = false;
                            }
                            // Status 13 shows the pause icon and 15 the play icon. Any other
                            // status leaves the icon as it was.
                            if (lastSelecteWindow.getVideoStatus()==13) {
                                live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                                live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                            }else if (lastSelecteWindow.getVideoStatus()==15) {
                                live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
                                live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));
                            }
                            // Fisheye is closed when the newly selected window has status 13. The
                            // pager's isOpenFish flag is set as well so both stay in step.
                            if (lastSelecteWindow.getVideoStatus()==13&&isOpenFish){
                                isOpenFish=false;
                                lastSelecteWindow.openFishEye(isOpenFish);
                                mDraggableGridViewPager.isOpenFish = isOpenFish;
                            }
                            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) live_capture_and_rec.getLayoutParams();
                            // The stream and play-mode panels are refreshed only while they are
                            // open, so they reflect the new window.
                            if (isClickStream) {//表示点击了主子码流图标
                                showStreamModule(layoutParams);
                            }
                            if (isShowPlayMode) {//表示点击了播放模式图标
                               live_real_time_mode.setTextColor(lastSelecteWindow.getPlayMode()==1? Color.parseColor("#00bcd4"):Color.BLACK);
                               live_full_real_time_mode.setTextColor(lastSelecteWindow.getPlayMode()==1?Color.parseColor("#00bcd4"):Color.BLACK);
                               live_smoooth_mode.setTextColor(lastSelecteWindow.getPlayMode()==0? Color.parseColor("#00bcd4"):Color.BLACK);
                               live_full_smoooth_mode.setTextColor(lastSelecteWindow.getPlayMode()==0? Color.parseColor("#00bcd4"):Color.BLACK);
                            }
                            }

                    }
                }
            }
        });
        mDraggableGridViewPager.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                DeviceInfo.Channels lastSelecteChannels = mAdapter.getItem(position);
                if (lastSelecteChannels != null) {
                    lastSelecteWindow = selecteWindow;//重置上次选择的窗口
                    selecteWindow = position;
                    mLiveFragmentPre.focuseWindow(mDraggableGridViewPager, lastSelecteWindow, selecteWindow);
                }
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
        // The double click is handed to mHandler as message 2 rather than handled inline.
        mDraggableGridViewPager.setOnDoubleClickListener(new DraggableGridViewPager.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                Message msg = new Message();
                msg.what = 2;
                mHandler.sendMessage(msg);
            }
        });

        mDraggableGridViewPager.setOnRearrangeListener(new DraggableGridViewPager.OnRearrangeListener() {
            @Override
            public void onRearrange(int oldIndex, int newIndex) {
                // Both channels are read before the list is edited. Afterwards the indices no
                // longer point at the same items.
                DeviceInfo.Channels oldChannels = mAdapter.getItem(oldIndex);
                DeviceInfo.Channels newChannels = mAdapter.getItem(newIndex);
                if (oldChannels != null) {
                    lastSelecteWindow = selecteWindow;//重置上次选择的窗口
                    selecteWindow = newIndex;
                    mLiveFragmentPre.focuseWindow(mDraggableGridViewPager, lastSelecteWindow, selecteWindow);

                } else if (oldChannels == null&&newChannels!=null) {
                    lastSelecteWindow=selecteWindow;
                    selecteWindow= selecteWindow+1;
                    mLiveFragmentPre.focuseWindow(mDraggableGridViewPager, lastSelecteWindow, selecteWindow);
                }

                // Suspends per-edit notifications so the four edits below redraw once.
                // ArrayAdapter.notifyDataSetChanged turns notifying back on.
                mAdapter.setNotifyOnChange(false);
                DeviceInfo.Channels oldIndexChannels = mAdapter.getItem(oldIndex);
                DeviceInfo.Channels newIndexChannels = mAdapter.getItem(newIndex);
                // The four edits swap the two items. For [A,B,C,D] with old 1 and new 3: remove B
                // gives [A,C,D], insert at 3 gives [A,C,D,B], removing index 2 (D) gives [A,C,B],
                // and inserting D at 1 gives [A,D,C,B].
                mAdapter.remove(oldIndexChannels);
                mAdapter.insert(oldIndexChannels, newIndex);
                // After the first insert, the item that sat at newIndex has moved one place toward
                // oldIndex: to newIndex+1 when moving left, newIndex-1 when moving right.
                if (oldIndex > newIndex) {
                    mAdapter.remove(mAdapter.getItem(newIndex + 1));
                    mAdapter.insert(newIndexChannels, oldIndex);
                } else {
                    mAdapter.remove(mAdapter.getItem(newIndex - 1));
                    mAdapter.insert(newIndexChannels, oldIndex);
                }
                mAdapter.notifyDataSetChanged();
                // Both windows are read after notifyDataSetChanged so they refer to the swapped
                // positions. Each is reset, and the toolbar shows pause.
                VideoPlayWindow newIndexWindow = (VideoPlayWindow)mDraggableGridViewPager.getChildAt(newIndex);
                VideoPlayWindow oldIndexWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(oldIndex);
                newIndexWindow.rearrangeResetVideo();
                oldIndexWindow.rearrangeResetVideo();
                live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
            }
        });
    }
    /**
     * Cancels any pending countdown and calls landSingleClick. The countdown restarts only in
     * landscape while the menu is shown, so the 10 s limit starts from the latest tap.
     */
    private void delayedHideMenu() {
        timer.cancel();
        landSingleClick();
        if (mIsLand&&isShow){
            timer.start();
        }
    }
    /**
     * 10 s countdown with a 1 s tick. Ticks do nothing, and only the finish calls landSingleClick.
     */
    CountDownTimer timer=new CountDownTimer(10000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            landSingleClick();
        }
    };
}
