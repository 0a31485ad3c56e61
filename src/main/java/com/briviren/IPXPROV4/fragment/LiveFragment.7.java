package com.briviren.IPXPROV4.fragment;

import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.adapter.FullRecyclerViewAdapter;
import com.briviren.IPXPROV4.adapter.RecyclerViewAdapter;
import com.briviren.IPXPROV4.bean.DeviceInfo;
import com.briviren.IPXPROV4.manager.SunellSensorManager;
import com.briviren.IPXPROV4.mvp.presenter.LiveFragmentPre;
import com.briviren.IPXPROV4.mvp.view.LiveFragmentInterface;
import com.briviren.IPXPROV4.utils.UIUtils;
import com.briviren.IPXPROV4.view.DraggableGridViewPager;
import com.briviren.IPXPROV4.view.VideoPlayWindow;
import java.util.List;

/**
 * Live view screen. Fisheye, panorama and rotation act on the window at selecteWindow in
 * mDraggableGridViewPager, and every toolbar icon exists in both a portrait copy and a full-screen
 * copy that must be kept in step.
 */
public class LiveFragment extends Fragment implements
        RadioGroup.OnCheckedChangeListener,
        View.OnClickListener,
        LiveFragmentInterface,
        VideoPlayWindow.LiveVideoPlayListener,
        RecyclerViewAdapter.ShowAddFavoritesDialogInterface,
        RecyclerViewAdapter.AddFavoritesInterface,
        FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface,
        FullRecyclerViewAdapter.AddFavoritesInterface,
        DraggableGridViewPager.VideoControlInterface,
        ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener,
        SunellSensorManager.PanoramicPlay {

    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    private LiveFragmentPre mLiveFragmentPre;
    /**
     * Starts at 1, and is forced back to 1 whenever fisheye or panorama opens.
     */
    private int mScreenMode = 1;
    private boolean ShowScreenLayout = false;
    private ImageView live_screen, live_stream, live_play_mode, live_record,
            live_play_stop;
    private ImageView live_full_screen, live_full_stream, live_full_play_mode,
            live_full_record, live_full_play_stop;
    private LinearLayout live_screen_layout;
    private RadioGroup live_screen_bt;
    private RelativeLayout live_full_fish_layout;
    private RadioGroup live_full_screen_bt;
    private LinearLayout full_favorites_layout;
    private DraggableGridViewPager mDraggableGridViewPager;
    /**
     * Static, so every instance of this fragment shares the same list.
     */
    public static List<DeviceInfo> deviceInfoList;

    private ImageView dialog2_fishmode_h, dialog2_fishmode_panorama;
    private ImageView dialog2_full_fishmode_h, dialog2_full_fishmode_panorama;
    private ImageView dialog_fishmode_h, dialog_fishmode_column, dialog_fishmode_180,
            dialog_fishmode_90;
    private ImageView dialog_full_fishmode_h, dialog_full_fishmode_column, dialog_full_fishmode_180,
            dialog_full_fishmode_90;
    private LinearLayout live_capture_and_rec;
    private ImageView live_fish;
    private LinearLayout live_fishmode;
    private LinearLayout live_fishmode_h_dialog1;
    private LinearLayout live_fishmode_h_dialog2;
    private ImageView live_full_fish;
    private LinearLayout live_full_fishmode;
    private LinearLayout live_full_fishmode_h_dialog1;
    private LinearLayout live_full_fishmode_h_dialog2;
    private ImageView live_panorama_mode, live_full_panorama_mode;
    private RadioGroup live_panorama_mode_layout, live_full_panorama_mode_layout;
    private ImageView live_panorama_mode_view6, live_full_panorama_mode_view6;
    private LinearLayout live_land_scop_right;

    private boolean isRecord = false;
    private boolean isAudioOpen = false;
    private boolean isClickStream = false;

    //记录当前选中的窗口
    private int selecteWindow = 0;
    private LinearLayout live_qualitygroup;
    private LinearLayout live_full_qualitygroup;
    public boolean mIsLand = false;
    //上次播放的模式
    private int mLastScreenMode = 1;
    /**
     * Set to 3 by panorama and 9 by fisheye, matching the first argument passed to
     * setTextViewColor.
     */
    private int m_num;

    /**
     * isOpenFish and isShowPanorama are mirrored in mDraggableGridViewPager.isOpenFish and
     * isOpenPanorama; every change here also updates the pager.
     */
    private boolean isOpenFish = false;
    private boolean isShowFavorites = false;
    private boolean isClikAlarmBt = false;
    private boolean isShowPanorama = false;
    private boolean is_raote = false;
    private boolean isShowPlayMode = false;


    private void panoramaMode() {
        // The status guard here matches the one in set_panorama_raote, so when that toggle is
        // called below it always runs and clears is_raote.
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        //判断如果该窗口无数据或者连接中,不执行任何操作
        if (playWindow == null ||
                playWindow.getVideoStatus() == 15 || playWindow.getVideoStatus() == 11)
            return;
        //如果开启了鱼眼模式,先去关闭鱼眼
        if (isOpenFish) {
            // Fisheye and panorama are never left on together; fisheye is turned off on the window
            // and in the pager before panorama changes.
            playWindow.openFishEye(false);
            isOpenFish = false;
            mDraggableGridViewPager.isOpenFish = false;
        }
        //如果开启了自转模式,则关闭自传模式
        if (is_raote)
            set_panorama_raote();
        //获取布局,改变布局的高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) live_capture_and_rec.getLayoutParams();
        //关闭全景
        if (isShowPanorama) {
            // Closing panorama returns the capture bar to 160dp and hides the screen layout row.
            // This branch does not restore mLastScreenMode, so the grid stays in single-window
            // layout.
            live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
            live_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
            live_panorama_mode_layout.setVisibility(View.GONE);
            live_full_panorama_mode_layout.setVisibility(View.GONE);
            live_screen_layout.setVisibility(View.GONE);
            layoutParams.height = UIUtils.dip2px(160);
            live_capture_and_rec.setLayoutParams(layoutParams);
            live_capture_and_rec.setGravity(Gravity.CENTER);
            isShowPanorama = false;
            mDraggableGridViewPager.isOpenPanorama = false;
            playWindow.setPanoramicMode(0, false);
            setTextViewColor(3, false);
            m_num = 3;
        } else {
            //打开全景
            if (mScreenMode != 1) {
                // Panorama works on one window, so any multi-window layout is saved in
                // mLastScreenMode and replaced with mode 1. Both radio groups are checked so the
                // portrait and full-screen bars agree, and the grid is rebuilt around
                // selecteWindow.
                mLastScreenMode = mScreenMode;
                mScreenMode = 1;
                ((RadioButton)live_full_screen_bt.getChildAt(0)).setChecked(true);
                ((RadioButton)live_screen_bt.getChildAt(0)).setChecked(true);
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager,
                        mAdapter, deviceInfoList, mScreenMode, selecteWindow);
            }
            live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            live_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
            live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            live_screen_layout.setVisibility(View.VISIBLE);
            live_panorama_mode_layout.setVisibility(View.VISIBLE);
            live_screen_bt.setVisibility(View.GONE);
            live_qualitygroup.setVisibility(View.GONE);

            // The capture bar shrinks to 100dp to make room for the screen layout row shown above.
            layoutParams.height = UIUtils.dip2px(100);
            live_capture_and_rec.setLayoutParams(layoutParams);
            live_capture_and_rec.setGravity(Gravity.CENTER);
            if (!mIsLand){
                live_screen_layout.setVisibility(View.VISIBLE);
            }
            live_screen_bt.setVisibility(View.GONE);
            live_fishmode.setVisibility(View.GONE);
            isOpenFish = false;
            mDraggableGridViewPager.isOpenFish = false;
            mDraggableGridViewPager.isOpenPanorama = true;
            // Opening panorama clears the other popup flags, so only one toolbar popup counts as
            // open at a time.
            isClickStream = false;
            isShowPlayMode = false;
            isClikAlarmBt = false;
            ShowScreenLayout = false;
            isShowPanorama = true;
            live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            ((RadioButton) live_panorama_mode_layout.getChildAt(0)).setChecked(true);
            // Turning panorama on sends mode 10; turning it off sends mode 0 with false.
            playWindow.setPanoramicMode(10, true);
            setTextViewColor(3, true);
            m_num = 3;
        }

    }

    /**
     * Toggles auto-rotate and keeps the portrait and full-screen cruise icons in step with
     * is_raote. Does nothing, and leaves is_raote unchanged, if the window is missing or its
     * status is 15 or 11.
     */
    private void set_panorama_raote(){
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        //判断如果该窗口无数据或者连接中,不执行任何操作
        if (playWindow == null ||
                playWindow.getVideoStatus() == 15 || playWindow.getVideoStatus() == 11)
            return;
        // 设置或者关闭自传～
        if (is_raote) {
            is_raote = false;
            live_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
            live_full_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
            playWindow.set_auto_rotate(0);
        } else {
            is_raote = true;
            live_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
            live_full_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
            playWindow.set_auto_rotate(1);
        }
    }


    //关闭全景
    private void closePanorama() {
        // Only flags and icons are reset here; the caller must also tell the window to leave
        // panoramic mode.
        isShowPanorama = false;
        live_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
        live_full_panorama_mode_layout.setVisibility(View.GONE);
        mDraggableGridViewPager.isOpenPanorama = false;
        live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
        live_panorama_mode_layout.setVisibility(View.GONE);
        // Rotation is switched off whenever panorama closes, so is_raote is never left true
        // without panorama.
        if (is_raote)
            set_panorama_raote();
    }

    private void playAndStop() {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow == null)
            return;
        // openFishMode and panoramaMode are toggles; calling them only while the flag is set turns
        // that mode off before playback changes.
        if (isOpenFish)
            openFishMode();
        if (isShowPanorama)
            panoramaMode();
        if (isAudioOpen)
            clossAudio();
        // Status 13 stops the video and clears recording state and icons, and status 15 reopens
        // it. Any other status leaves the window and icons untouched.
        if (playWindow.getVideoStatus() == 13) {
            live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
            live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
            live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
            isRecord = false;
            live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));
            playWindow.stopVideo();
        } else if (playWindow.getVideoStatus() == 15) {
            live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
            live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
            playWindow.openVideo();
        }
    }

    //当前鱼眼的显示模式
    private int currentFishMode = 1;

    private void fullOpenFishMode() {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        // Returns unless the window's status is exactly 13, so fisheye can only be toggled while
        // that window reports status 13.
        if (playWindow == null || playWindow.getVideoStatus() != 13 || playWindow.getVideoStatus() == 11)
            return;
        // closePanorama only resets flags and icons, so the window is told separately to leave
        // panoramic mode before fisheye starts.
        if (isShowPanorama) {
            closePanorama();
            playWindow.setPanoramicMode(0,false);
        }
        if (isOpenFish) {
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            live_full_fishmode.setVisibility(View.GONE);
            live_full_fish_layout.setVisibility(View.GONE);
            live_full_screen_bt.setVisibility(View.GONE);
            live_full_qualitygroup.setVisibility(View.GONE);
            live_land_scop_right.setVisibility(View.VISIBLE);
            playWindow.openFishEye(false);
            isOpenFish = false;
            mDraggableGridViewPager.isOpenFish = false;
            setTextViewColor(9, false);
            m_num = 9;
        } else {
            // Like panorama, fisheye forces single-window layout and saves the previous mode in
            // mLastScreenMode.
            if (mScreenMode != 1) {
                mLastScreenMode = mScreenMode;
                mScreenMode = 1;
                ((RadioButton)live_full_screen_bt.getChildAt(0)).setChecked(true);
                ((RadioButton)live_screen_bt.getChildAt(0)).setChecked(true);
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager,
                        mAdapter, deviceInfoList, mScreenMode, selecteWindow);
            }
            fishModeH();
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
            live_full_screen_bt.setVisibility(View.GONE);
            live_full_qualitygroup.setVisibility(View.GONE);
            live_full_fishmode.setVisibility(View.VISIBLE);
            live_full_fish_layout.setVisibility(View.VISIBLE);
            live_full_fishmode_h_dialog1.setVisibility(View.GONE);
            live_full_fishmode_h_dialog2.setVisibility(View.GONE);
            // The right-side landscape bar is hidden while fisheye controls are shown and made
            // visible again when fisheye closes.
            live_land_scop_right.setVisibility(View.GONE);
            playWindow.openFishEye(true);
            isOpenFish = true;
            mDraggableGridViewPager.isOpenFish = true;
            setTextViewColor(9, true);
            m_num = 9;
        }
        // Whichever way fisheye toggles, the other popups are closed and their full-screen icons
        // reset to unselected.
        ShowScreenLayout = false;
        isClickStream = false;
        isShowPlayMode = false;
        isClikAlarmBt = false;
        live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
        live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
        live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_smooth));
        full_favorites_layout.setVisibility(View.GONE);
        isShowFavorites = false;
    }

    /**
     * The dialog*Fishmode* methods below need status 13. Each one updates the icons, sends the
     * mode number to the window and stores it in currentFishMode, so dialogFishModeLoyout can
     * restore it later.
     */
    private void dialog2FishmodePanorama() {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow == null || playWindow.getVideoStatus() != 13)
            return;
        fishModeSeven();
        playWindow.setFishDisplayMode(7);
        currentFishMode = 7;
    }

    private void dialog2FishmodeH() {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow == null || playWindow.getVideoStatus() != 13)
            return;
        fishModeTwo();
        playWindow.setFishDisplayMode(2);
        currentFishMode = 2;
    }

    private void dialogFishMode90() {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow == null || playWindow.getVideoStatus() != 13)
            return;
        fishModeEight();
        playWindow.setFishDisplayMode(8);
        currentFishMode = 8;
    }

    private void dialogFishMode180() {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow == null || playWindow.getVideoStatus() != 13)
            return;
        fishModeFive();
        playWindow.setFishDisplayMode(5);
        currentFishMode = 5;
    }

    private void dialogFishModeColumn() {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow == null || playWindow.getVideoStatus() != 13)
            return;
        fishModeThree();
        playWindow.setFishDisplayMode(3);
        currentFishMode = 3;
    }

    private void dialogFishModeH() {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow == null || playWindow.getVideoStatus() != 13)
            return;
        fishModeOne();
        playWindow.setFishDisplayMode(1);
        currentFishMode = 1;
    }

    /**
     * Modes 1 and 2 set both the portrait and full-screen dialogs, but 3, 5, 7 and 8 set only the
     * full-screen ones and leave the portrait dialogs as they were. Modes 1, 3, 5 and 8 show
     * dialog1, 2 and 7 show dialog2, and any other value changes nothing.
     */
    private void dialogFishModeLoyout() {
        if (currentFishMode == 1) {
            live_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            live_fishmode_h_dialog2.setVisibility(View.GONE);
            live_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            live_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeOne();
        } else if (currentFishMode == 2) {
            live_fishmode_h_dialog1.setVisibility(View.GONE);
            live_fishmode_h_dialog2.setVisibility(View.VISIBLE);
            live_full_fishmode_h_dialog1.setVisibility(View.GONE);
            live_full_fishmode_h_dialog2.setVisibility(View.VISIBLE);
            fishModeTwo();
        } else if (currentFishMode == 3) {
            live_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            live_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeThree();
        } else if (currentFishMode == 5) {

            live_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            live_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeFive();
        } else if (currentFishMode == 7) {
            live_full_fishmode_h_dialog1.setVisibility(View.GONE);
            live_full_fishmode_h_dialog2.setVisibility(View.VISIBLE);
            fishModeSeven();
        } else if (currentFishMode == 8) {
            live_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            live_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeEight();
        }
    }

    /**
     * fishModeSeven and fishModeTwo mark one of the two dialog2 icons as selected, in both the
     * portrait and full-screen copies.
     */
    private void fishModeSeven() {
        dialog2_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog2_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama_selected));
        dialog2_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog2_full_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama_selected));
    }

    private void fishModeTwo() {
        dialog2_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog2_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama));
        dialog2_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog2_full_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama));
    }

    /**
     * fishModeEight, Five, Three and One mark exactly one of the four dialog icons as selected, in
     * both the portrait and full-screen copies.
     */
    private void fishModeEight() {
        dialog_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
        dialog_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
        dialog_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90_selected));
        dialog_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog_full_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
        dialog_full_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
        dialog_full_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90_selected));
    }

    private void fishModeFive() {
        dialog_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
        dialog_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180_selected));
        dialog_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));
        dialog_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog_full_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
        dialog_full_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180_selected));
        dialog_full_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));
    }

    private void fishModeThree() {
        dialog_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column_selected));
        dialog_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
        dialog_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));
        dialog_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog_full_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column_selected));
        dialog_full_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
        dialog_full_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));
    }

    private void fishModeOne() {
        dialog_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
        dialog_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
        dialog_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));
        dialog_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog_full_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
        dialog_full_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
        dialog_full_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));
    }

}
