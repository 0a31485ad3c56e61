package com.briviren.IPXPROV4.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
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
import android.widget.TextView;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.adapter.FullRecyclerViewAdapter;
import com.briviren.IPXPROV4.adapter.RecyclerViewAdapter;
import com.briviren.IPXPROV4.bean.DeviceInfo;
import com.briviren.IPXPROV4.manager.MediaPlayerManager;
import com.briviren.IPXPROV4.manager.SunellSensorManager;
import com.briviren.IPXPROV4.mvp.presenter.LiveFragmentPre;
import com.briviren.IPXPROV4.mvp.view.LiveFragmentInterface;
import com.briviren.IPXPROV4.utils.UIUtils;
import com.briviren.IPXPROV4.view.DraggableGridViewPager;
import com.briviren.IPXPROV4.view.VideoPlayWindow;
import java.util.List;

public class LiveFragment extends Fragment implements
        RadioGroup.OnCheckedChangeListener, View.OnClickListener, LiveFragmentInterface,
        VideoPlayWindow.LiveVideoPlayListener, RecyclerViewAdapter.ShowAddFavoritesDialogInterface,
        RecyclerViewAdapter.AddFavoritesInterface, FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface,
        FullRecyclerViewAdapter.AddFavoritesInterface, DraggableGridViewPager.VideoControlInterface,
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, SunellSensorManager.PanoramicPlay {

    /**
     * This list is static and shared by every instance. It is passed to setScreenNum whenever the
     * grid is rebuilt.
     */
    public static List<DeviceInfo> deviceInfoList;

    /**
     * Both mScreenMode and mLastScreenMode start at 1, the single-window layout.
     */
    private int mScreenMode = 1;

    /**
     * Fields with "full" in their names are the landscape copies of the portrait controls. Each
     * state change updates both sets so the shown state survives a rotation.
     */
    private ImageView live_full_stream, live_full_fish,
            live_full_screen, live_full_fishmode_v,
            live_full_fishmode_h, live_full_fishmode_cruise,
            live_full_play_mode;

    private LinearLayout live_full_qualitygroup, live_full_fishmode;
    private RelativeLayout live_full_fish_layout;
    private TextView live_full_qualityFluency,
            live_full_qualityHD, live_full_qualityMobile;

    private RadioGroup live_full_screen_bt;
    private LinearLayout live_land_scop_right;

    private ImageView live_fish, live_fishmode_cruise, live_fishmode_h, live_fishmode_v,
            live_panorama_mode, live_play_mode, live_screen, live_stream;
    private LinearLayout live_capture_and_rec, live_fishmode, live_qualitygroup;
    private RadioGroup live_panorama_mode_layout, live_screen_bt;
    private RelativeLayout live_screen_layout;
    private TextView live_qualityFluency, live_qualityHD, live_qualityMobile;

    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    private DraggableGridViewPager mDraggableGridViewPager;
    private LiveFragmentPre mLiveFragmentPre;
    private MediaPlayerManager mediaPlayerManager;

    /**
     * ShowScreenLayout, isClickStream, isShowPlayMode, isOpenFish and isShowPanorama track which
     * option panel is open. Opening one clears the others.
     */
    private boolean ShowScreenLayout = false;
    private boolean isAudioOpen = false;
    private boolean isClickStream = false;
    private int selecteWindow = 0;

    private int mLastScreenMode = 1;

    private boolean isOpenFish = false;
    private int currentFishMode = 1;
    private boolean isCruise = false;
    private boolean isShowFavorites = false;
    private boolean isClikAlarmBt = false;
    //全景
    private boolean isShowPanorama = false;
    //清晰度
    private static int QUALITY_HD = 1;
    private static int QUALITY_FLUENCY = 2;
    private static int QUALITY_MOBILE = 3;
    private int quality = QUALITY_FLUENCY;

    private LinearLayout full_favorites_layout;

    private boolean isShowPlayMode =false;
    private boolean isShow1 =false;

    private int m_num;

    private void fishModeV() {
        live_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h);
        live_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v_selected);
        live_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h);
        live_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v_selected);

        VideoPlayWindow objPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        // The icon and currentFishMode change even when the window is not playing, but the player
        // gets the new mode only while playing. Vertical is display mode 2.
        if (objPlayWindow != null && objPlayWindow.getVideoStatus() == 13) {
            objPlayWindow.setFishDisplayMode(2);
        }
        currentFishMode = 2;
    }

    private void fishModeH() {
        live_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        live_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        live_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        live_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);

        VideoPlayWindow objPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        // Horizontal is display mode 1, which is also the default that closeFishEyeUI restores.
        if (objPlayWindow != null && objPlayWindow.getVideoStatus() == 13) {
            objPlayWindow.setFishDisplayMode(1);
        }
        currentFishMode = 1;
    }

    private void setCruise() {
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (objPlayWindow == null || objPlayWindow.getVideoStatus() != 13)
            return;

        if (isCruise) {
            objPlayWindow.setCruise(false);
            isCruise = false;
            live_fishmode_cruise.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
            live_full_fishmode_cruise.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
        } else {
            // Cruise can always be turned off while playing, but it can only be turned on while
            // fisheye is open.
            if (!isOpenFish) {
                return;
            }
            objPlayWindow.setCruise(true);
            isCruise = true;
            live_fishmode_cruise.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
            live_full_fishmode_cruise.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
        }
    }

    public void openFishMode() {
        LinearLayout.LayoutParams layoutParams=null;
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        // Every action on the selected window requires status 13, the playing state named in
        // screenModel. An empty or stopped window makes the press do nothing, and no flag or icon
        // changes.
        if (objPlayWindow == null || objPlayWindow.getVideoStatus() != 13 || objPlayWindow.getVideoStatus() == 11) {
            return;
        }

        layoutParams = (LinearLayout.LayoutParams) live_capture_and_rec
                .getLayoutParams();

        if(isOpenFish){
            closeFishEyeUI(objPlayWindow, layoutParams);
            setTextViewColor(4,false);
            // m_num records which toolbar item was last toggled, using the same index passed to
            // setTextViewColor: 0 screen, 4 fisheye, 5 landscape layout, 6 stream, 7 play mode.
            m_num =4;
        }else{
            // Fisheye is drawn only in single-window layout. Any multi-window mode is saved in
            // mLastScreenMode and replaced by mode 1 before fisheye opens. Both radio groups are
            // checked so portrait and landscape agree.
            if (mScreenMode != 1) {
                mLastScreenMode = mScreenMode;	// 保存当前屏幕模式
                mScreenMode = 1;
                ((RadioButton) live_full_screen_bt.getChildAt(0)).setChecked(true);
                ((RadioButton) live_screen_bt.getChildAt(0)).setChecked(true);
                // The grid is rebuilt with the new mode before openFishEye is called, so the
                // window found above must stay at index selecteWindow after setScreenNum.
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter,
                        deviceInfoList, mScreenMode, selecteWindow);
            }
            // 设置按钮状态
            live_fish.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
            live_full_fish.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
            layoutParams.height = UIUtils.dip2px(100);
            live_screen_layout.setVisibility(View.VISIBLE);
            live_screen_bt.setVisibility(View.GONE);
            live_qualitygroup.setVisibility(View.GONE);
            live_fishmode.setVisibility(View.VISIBLE);
            isClikAlarmBt = false;
            objPlayWindow.openFishEye(true);
            isOpenFish = true;
            mDraggableGridViewPager.isOpenFish = true;
            mDraggableGridViewPager.isOpenPanorama = false;
            isShowPanorama = false;
            live_panorama_mode.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_panorama));
            live_panorama_mode_layout.setVisibility(View.GONE);

            setTextViewColor(4,true);
            m_num = 4;
        }
        ShowScreenLayout = false;
        isClickStream = false;
        isShowPlayMode = false;
        live_stream.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_stream));
        live_screen.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_layout));
        live_play_mode.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_smooth));
    }

    private void closeFishEyeUI(VideoPlayWindow objPlayWindow, LinearLayout.LayoutParams layoutParams){
        // 设置按钮状态
        live_fish.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fish));
        live_full_fish.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_fish));
        // Closing fisheye resets the display mode icons and currentFishMode to horizontal, and it
        // also stops cruise. Reopening then starts from mode 1 with cruise off.
        live_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        live_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        live_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        live_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        live_fishmode.setVisibility(View.GONE);
        live_screen_layout.setVisibility(View.GONE);
        live_screen_bt.setVisibility(View.GONE);
        live_qualitygroup.setVisibility(View.GONE);
        live_full_fish_layout.setVisibility(View.GONE);
        // The button row is 160dp when no option row is shown and 100dp when one is shown below it
        // (screen layouts, fisheye modes or quality).
        layoutParams.height = UIUtils.dip2px(160);

        objPlayWindow.openFishEye(false);
        objPlayWindow.setCruise(false);
        isCruise = false;
        isClikAlarmBt = false;
        live_fishmode_cruise.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
        live_full_fishmode_cruise.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
        isOpenFish = false;
        currentFishMode = 1;
        mDraggableGridViewPager.isOpenFish = false;
        setTextViewColor(4,false);

        setTextViewColor(10,false);
    }

    public boolean getIsOpenFish() {
        return isOpenFish;
    }

    /**
     * 软件截屏
     */
    private void captureButton() {
        // 先找到选中的视频窗口
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (objPlayWindow == null || objPlayWindow.getVideoStatus() != 13 || objPlayWindow.getVideoStatus() == 11) {
            return;
        }
        // Playback is resumed before the capture is taken. A nonzero result from capture means
        // failure.
        if (!mediaPlayerManager.isPlaying()) {
            mediaPlayerManager.play();
        }
        int nRet = mLiveFragmentPre.capture(mDraggableGridViewPager, selecteWindow);
        if (nRet != 0) {
            showToast(UIUtils.getString(R.string.TK_CaptureImageFail));
        } else {
            showToast(UIUtils.getString(R.string.TK_CaptureImageSucceed));
        }
    }

    private void setQualityMobile() {
        // Changing the stream quality closes audio whether or not the change succeeded. QUALITY_HD
        // is 1, QUALITY_FLUENCY is 2 and QUALITY_MOBILE is 3.
        int nRet = mLiveFragmentPre.setVideoQuality(mDraggableGridViewPager, selecteWindow, QUALITY_MOBILE);
        if (nRet == 0) {
            // The selected quality is shown in #00bcd4 and the others in black, in both the
            // portrait and the full-screen groups.
            live_qualityMobile.setTextColor(Color.parseColor("#00bcd4"));
            live_qualityHD.setTextColor(Color.parseColor("#000000"));
            live_qualityFluency.setTextColor(Color.parseColor("#000000"));
            live_full_qualityMobile.setTextColor(Color.parseColor("#00bcd4"));
            live_full_qualityHD.setTextColor(Color.parseColor("#000000"));
            live_full_qualityFluency.setTextColor(Color.parseColor("#000000"));
        }else{
            showToast(UIUtils.getString(R.string.TK_SettingFail));
        }
        if (isAudioOpen) {
            clossAudio();
        }
    }

    private void setQualityFluency() {
        int nRet = mLiveFragmentPre.setVideoQuality(mDraggableGridViewPager, selecteWindow, QUALITY_FLUENCY);
        if (nRet == 0) {
            quality = 2;
            live_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));
            live_qualityHD.setTextColor(Color.parseColor("#000000"));
            live_qualityMobile.setTextColor(Color.parseColor("#000000"));
            live_full_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));
            live_full_qualityHD.setTextColor(Color.parseColor("#000000"));
            live_full_qualityMobile.setTextColor(Color.parseColor("#000000"));
        }else{
            showToast(UIUtils.getString(R.string.TK_SettingFail));
        }
        if (isAudioOpen) {
            clossAudio();
        }
    }

    private void setQualityHD() {
        int nRet = mLiveFragmentPre.setVideoQuality(mDraggableGridViewPager, selecteWindow, QUALITY_HD);
        if (nRet == 0) {
            quality = 1;
            live_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
            live_qualityFluency.setTextColor(Color.parseColor("#000000"));
            live_qualityMobile.setTextColor(Color.parseColor("#000000"));
            live_full_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
            live_full_qualityFluency.setTextColor(Color.parseColor("#000000"));
            live_full_qualityMobile.setTextColor(Color.parseColor("#000000"));
        }else{
            showToast(UIUtils.getString(R.string.TK_SettingFail));
        }
        if (isAudioOpen) {
            clossAudio();
        }
    }

    /**
     * 横屏选择视频流
     */
    @SuppressLint("NewApi")
    private void landscapeStreamLayout() {
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (objPlayWindow == null || objPlayWindow.getVideoStatus() != 13 || objPlayWindow.getVideoStatus() == 11) {
            return;
        }


        // Fisheye is turned off on the player and in the flags before the quality row opens,
        // because the landscape panels share one area.
        if (isOpenFish) {
            objPlayWindow.openFishEye(false);
            isOpenFish = false;
            mDraggableGridViewPager.isOpenFish = false;
        }

        if(isShowPanorama){
            fullPanoramaMode();
        }


        // isClickStream and isShowPlayMode are set and cleared together, so one press opens the
        // quality row and the next press closes it. isShow1 decides whether the stream icon or the
        // play mode icon is highlighted.
        if (!isClickStream && !isShowPlayMode) {
            if(!isShow1&&!isShowPlayMode){
                live_full_stream.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
                m_num = 6;
                setTextViewColor(6,true);
            }
            if(isShow1&&!isClickStream){
                live_full_play_mode.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
                m_num = 7;
                setTextViewColor(7,true);
            }
            live_full_qualitygroup.setVisibility(View.VISIBLE);
            live_full_screen_bt.setVisibility(View.GONE);
            live_full_fishmode.setVisibility(View.GONE);
            live_land_scop_right.setVisibility(View.GONE);
            isClickStream = true;
            isShowPlayMode = true;
            showStreamType();
        } else {

            if(isClickStream){
                m_num = 6;
                setTextViewColor(6,false);
            }
            if(isShowPlayMode){
                m_num = 7;
                setTextViewColor(7,false);
            }

            live_full_stream.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_stream));
            live_full_play_mode.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_smooth));
            live_full_qualitygroup.setVisibility(View.GONE);
            live_full_fishmode.setVisibility(View.GONE);
            live_land_scop_right.setVisibility(View.VISIBLE);
            isClickStream = false;
            isShowPlayMode =false;
        }
        isClikAlarmBt = false;
        live_full_screen.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_layout));
        live_full_fish.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_fish));
        live_full_fish_layout.setVisibility(View.GONE);
        full_favorites_layout.setVisibility(View.GONE);
        isShowFavorites = false;
        ShowScreenLayout = false;
    }

    /**
     * 横屏选择屏幕布局
     */
    @SuppressLint("NewApi")
    private void landscapeScreen() {
        // Unlike the other toolbar actions, this one needs only a window to exist, not a playing
        // one.
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (objPlayWindow == null) {
            return;
        }

        if (isOpenFish) {
            objPlayWindow.openFishEye(false);
            isOpenFish = false;
            mDraggableGridViewPager.isOpenFish = false;
        }


        // Panorama is closed on the player, with mode 0, before the layout row is toggled.
        if(isShowPanorama){
            closePanorama();
            objPlayWindow.setPanoramicMode(0,false);
        }


        // ShowScreenLayout decides whether this press hides or shows the layout row. The other
        // landscape panels and icons are reset in either case.
        if (ShowScreenLayout) {
            hideLandscapeScreen();
            setTextViewColor(5,false);
            m_num = 5;
        } else {
            showLandscapeScreen();
            setTextViewColor(5,true);
            m_num = 5;
        }
        live_full_stream.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_stream));
        live_full_fish.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_fish));
        live_full_play_mode.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_smooth));
        live_full_fishmode.setVisibility(View.GONE);
        live_full_fish_layout.setVisibility(View.GONE);
        full_favorites_layout.setVisibility(View.GONE);
        isShowPlayMode =false;
        isShowFavorites = false;
    }

    /**
     * 显示横屏布局
     */
    private void showLandscapeScreen() {
        live_full_screen.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
        live_full_screen_bt.setVisibility(View.VISIBLE);
        live_land_scop_right.setVisibility(View.GONE);
        live_full_qualitygroup.setVisibility(View.GONE);
        // The layout row and the quality row are mutually exclusive, so opening layouts clears the
        // stream and play mode flags.
        ShowScreenLayout = true;
        isClickStream = false;
        isShowPlayMode =false;
        live_full_stream.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_stream));
    }

    /**
     * 隐藏横屏布局
     */
    private void hideLandscapeScreen() {
        live_full_screen.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_layout));
        live_full_screen_bt.setVisibility(View.GONE);
        live_land_scop_right.setVisibility(View.VISIBLE);
        ShowScreenLayout = false;
        isClickStream = false;
        isShowPlayMode =false;
        live_full_stream.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_stream));
    }

    /**
     * 屏幕模式
     */
    @SuppressLint("NewApi")
    public void screenModel() {
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        // 如果是播放状态，将鱼眼和全景关闭
        if (objPlayWindow != null) {
            // The player is told to leave fisheye and panorama only while it is playing.
            // showScreenModel and hideScreenModel clear isOpenFish in every case.
            if (objPlayWindow.getVideoStatus() == 13) {
                if (isOpenFish) {
                    isOpenFish = false;
                    mDraggableGridViewPager.isOpenFish = false;
                    objPlayWindow.openFishEye(false);
                }

                if(isShowPanorama){
                    isShowPanorama = false;
                    mDraggableGridViewPager.isOpenPanorama = false;
                    objPlayWindow.setPanoramicMode(0,false);
                }

            }
        } else {
            // With no window at the selected index, nothing changes, including the layout row.
            return;
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) live_capture_and_rec
                .getLayoutParams();
        if (ShowScreenLayout) {
            hideScreenModel(layoutParams);
            setTextViewColor(0,false);
            m_num = 0;
        } else {
            showScreenModel(layoutParams);
            setTextViewColor(0,true);
            m_num = 0;
        }
    }

    public boolean getIsShowScreenLayout() {
        return ShowScreenLayout;
    }

    private void hideScreenModel(LinearLayout.LayoutParams layoutParams) {
        live_screen.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_layout));
        live_screen_bt.setVisibility(View.GONE);
        live_screen_layout.setVisibility(View.GONE);
        live_fishmode.setVisibility(View.GONE);
        layoutParams.height = UIUtils.dip2px(160);
        // setLayoutParams is called here so the new row height is applied at once.
        live_capture_and_rec.setLayoutParams(layoutParams);
        live_capture_and_rec.setGravity(Gravity.CENTER);
        ShowScreenLayout = false;
        isClickStream = false;
        isShowPlayMode =false;
        isOpenFish = false;
        mDraggableGridViewPager.isOpenFish = false;
        live_fish.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fish));
        live_stream.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_stream));
        live_play_mode.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_smooth));
    }

    private void showScreenModel(LinearLayout.LayoutParams layoutParams) {
        live_screen.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
        live_screen_bt.setVisibility(View.VISIBLE);
        live_screen_layout.setVisibility(View.VISIBLE);
        live_qualitygroup.setVisibility(View.GONE);
        live_fishmode.setVisibility(View.GONE);
        layoutParams.height = UIUtils.dip2px(100);
        live_capture_and_rec.setLayoutParams(layoutParams);
        live_capture_and_rec.setGravity(Gravity.CENTER);
        ShowScreenLayout = true;
        isClickStream = false;
        isShowPlayMode =false;
        isOpenFish = false;
        mDraggableGridViewPager.isOpenFish = false;
        // Showing screen layouts leaves both fisheye and panorama off, and it resets their icons
        // and hides the panorama mode row.
        mDraggableGridViewPager.isOpenPanorama = false;
        live_fish.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fish));
        live_stream.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_stream));
        live_play_mode.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_smooth));
        isShowPanorama = false;
        live_panorama_mode.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_panorama));
        live_panorama_mode_layout.setVisibility(View.GONE);
    }
}
