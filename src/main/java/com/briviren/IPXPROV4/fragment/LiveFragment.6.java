package com.briviren.IPXPROV4.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.activity.MainActivity;
import com.briviren.IPXPROV4.adapter.FullRecyclerViewAdapter;
import com.briviren.IPXPROV4.adapter.RecyclerViewAdapter;
import com.briviren.IPXPROV4.bean.GroupInfoList;
import com.briviren.IPXPROV4.manager.GroupManager;
import com.briviren.IPXPROV4.manager.SunellSensorManager;
import com.briviren.IPXPROV4.mvp.presenter.LiveFragmentPre;
import com.briviren.IPXPROV4.mvp.view.LiveFragmentInterface;
import com.briviren.IPXPROV4.utils.CommUtils;
import com.briviren.IPXPROV4.utils.PermissionUtils;
import com.briviren.IPXPROV4.view.DraggableGridViewPager;
import com.briviren.IPXPROV4.view.VideoPlayWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Live-view screen. A single onClick handles both the portrait controls and the landscape ("full")
 * controls. Most actions target the pager child at selecteWindow.
 */
public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener,
        View.OnClickListener, LiveFragmentInterface, VideoPlayWindow.LiveVideoPlayListener,
        RecyclerViewAdapter.ShowAddFavoritesDialogInterface,
        RecyclerViewAdapter.AddFavoritesInterface,
        FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface,
        FullRecyclerViewAdapter.AddFavoritesInterface,
        DraggableGridViewPager.VideoControlInterface,
        ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener,
        SunellSensorManager.PanoramicPlay {

    /**
     * Code passed to setTextViewColor. This file uses 1 and 2 for the portrait stream and
     * play-mode tabs, 7 for landscape and 8 for panorama.
     */
    private int m_num;

    private ImageView player_landscape_screen;//锁定屏幕旋转图标
    private LinearLayout live_land_scop_right;
    private ImageView live_stream, live_play_mode;
    private LinearLayout live_qualitygroup;
    private TextView live_qualityHD, live_qualityFluency, live_real_time_mode, live_smoooth_mode;

    private ImageView live_full_stream, live_full_screen, live_full_fish, live_full_play_mode, live_full_panorama_mode;
    private RadioGroup live_full_screen_bt, live_full_panorama_mode_layout;
    private LinearLayout live_full_qualitygroup, live_full_fishmode;
    private RelativeLayout live_full_fish_layout;
    private TextView live_full_qualityHD, live_full_qualityFluency, live_full_real_time_mode, live_full_smoooth_mode;

    /**
     * Mirrored into mDraggableGridViewPager.isOpenFish whenever it is cleared here.
     */
    private boolean isOpenFish = false;

    private Dialog deviceMenuListDialog;
    private Dialog fishModeDialog;
    private Dialog addFavoritesDialog;
    private EditText add_favorites_et;
    private OrientationEventListener mOrientationListener;//播放屏幕朝向

    private DraggableGridViewPager mDraggableGridViewPager;
    private LinearLayout full_favorites_layout;
    private RecyclerViewAdapter recyclerViewAdapter;
    private FullRecyclerViewAdapter fullRecyclerViewAdapter;
    private boolean ShowScreenLayout = false;
    private boolean isClickStream = false;

    /**
     * Index of the selected window among mDraggableGridViewPager's children.
     */
    private int selecteWindow = 0;
    //全屏切换按钮标志位，false为竖屏，true为横屏
    private boolean isClickFullScreen = false;
    //竖屏模式下，点击屏幕，显示top、bottom布局标志位
    private boolean isShow = false;

    private LiveFragmentPre mLiveFragmentPre;
    private GroupManager mGroupManager;
    private List<GroupInfoList> groups = new ArrayList<>();
    private boolean isShowFavorites = false;
    /**
     * Cleared when landscape panorama is opened.
     */
    private boolean isClikAlarmBt = false;
    private boolean isShowPanorama = false;
    private boolean isShowPlayMode = false;
    /**
     * True after a play-mode tab was tapped, false after a stream tab.
     */
    private boolean isShow1 = false;

    /*
        * 请求语音权限
        * */
    private static String[] requestPermissions = new String[]{
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * 权限授权回调接口
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        // Called with the granted request code once record-audio permission is given.
        @Override
        public void onPermissionGranted(int requestCode) {
            audioButton();
        }
    };

    /**
     * NewApi is suppressed for the Context.getDrawable(int) calls, which exist only from API 21.
     */
    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // getChildAt returns null when the pager has no child at selecteWindow. The audio cases
        // check for that.
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        switch (v.getId()) {
            case R.id.player_landscape_screen:
                // When locked, tapping unlocks: the orientation listener is re-enabled and the
                // icon switches to the unlocked image. Locking does not disable the listener; only
                // the shared CommUtils flag records the lock.
                if (CommUtils.getInstant().getIsStopRotation()) {
                    //true，屏幕朝向跟随感应动
                    mOrientationListener.enable();
                    //退出锁定，屏幕朝向方向跟着方向传感器走
                    CommUtils.getInstant().setIsStopRotation(false);
                    // on_pressed is the unlocked icon; off_normal at the locking branch is the
                    // locked one.
                    player_landscape_screen.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.player_landscape_screen_on_pressed));
                } else {
                    // isShow is set before delayedHideMenu() is called.
                    isShow = true;
                    delayedHideMenu();
                    //锁定屏幕，使得方向传感器不影响屏幕的横竖
                    CommUtils.getInstant().setIsStopRotation(true);
                    player_landscape_screen.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.player_landscape_screen_off_normal));
                }
                break;
            case R.id.live_fullscreen:
                // The requested orientation is forced to landscape before the landscape layout is
                // applied. isClickFullScreen true means landscape.
                isClickFullScreen = true;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setOrientationLandScape();
                break;
            case R.id.live_panorama_mode://全景按鈕选中状态
                panoramaMode();
                break;
            case R.id.live_screen:
                screenModel();
                break;
            case R.id.live_stream:
                isShow1 = false;
                live_qualityHD.setVisibility(View.VISIBLE);
                live_qualityFluency.setVisibility(View.VISIBLE);
                live_real_time_mode.setVisibility(View.GONE);
                live_smoooth_mode.setVisibility(View.GONE);
                // First tap while the panel is visible marks the stream tab as selected and
                // highlights it with code 1. Any later tap, or a tap while the panel is hidden,
                // goes to streamModule().
                if (live_qualitygroup.getVisibility() == View.VISIBLE && !isClickStream) {
                    isClickStream = true;
                    live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
                    live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
                    m_num = 1;
                    setTextViewColor(m_num, true);
                } else {
                    streamModule();
                }
                isShowPlayMode = false;
                break;
            case R.id.live_play_mode:
                //功能模式
                isShow1 = true;
                // Play-mode counterpart of the stream tab, highlighting with code 2. Both tabs
                // share one panel and only swap which rows are visible.
                if (live_qualitygroup.getVisibility() == View.VISIBLE && !isShowPlayMode) {
                    isShowPlayMode = true;
                    live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
                    live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
                    m_num = 2;
                    setTextViewColor(m_num, true);
                } else {
                    streamModule();
                }
                // Clearing the stream flag here lets the next stream tap take its first-tap branch
                // again. Each tab resets the other's flag.
                isClickStream = false;
                live_qualityHD.setVisibility(View.GONE);
                live_qualityFluency.setVisibility(View.GONE);
                live_real_time_mode.setVisibility(View.VISIBLE);
                live_smoooth_mode.setVisibility(View.VISIBLE);
                break;
            case R.id.live_real_time_mode:
                // The mode is written to the selected window and read back, so both portrait and
                // landscape labels follow the window's actual value. Only modes 1 and 0 are set
                // here.
                playWindow.setPlayMode(1);
                live_real_time_mode.setTextColor(playWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_full_real_time_mode.setTextColor(playWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_smoooth_mode.setTextColor(playWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_full_smoooth_mode.setTextColor(playWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                break;
            case R.id.live_smoooth_mode:
                playWindow.setPlayMode(0);
                live_real_time_mode.setTextColor(playWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_full_real_time_mode.setTextColor(playWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_smoooth_mode.setTextColor(playWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_full_smoooth_mode.setTextColor(playWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                break;
            case R.id.live_qualityFluency:
                setQualityFluency();
                break;
            case R.id.live_qualityHD:
                setQualityHD();
                break;
            case R.id.live_qualityMobile:
                setQualityMobile();
                break;
            case R.id.live_fish:
                openFishMode();
                break;
            case R.id.live_fishshow_fish:
                dialogFishModeLoyout();
                // dialogFishModeLoyout() runs before show(). The landscape path at the fishshow
                // button only hides the fish-mode row and calls it without showing fishModeDialog.
                fishModeDialog.show();
                break;
            case R.id.live_fishmode_v:
                fishModeV();
                break;
            case R.id.live_fishmode_h:
                fishModeH();
                break;
            case R.id.live_fishmode_cruise:
                setCruise();
                break;
            case R.id.live_record:
                recordeButton();
                break;
            case R.id.live_capture:
                captureButton();
                break;
            case R.id.live_play_stop:
                // The pager's isScroll flag is set to true before every play or stop, in both
                // orientations.
                mDraggableGridViewPager.isScroll = true;
                playAndStop();
                break;
            //横屏按键
            case R.id.live_full_panorama_mode://全景按鈕选中状态
                fullPanoramaMode();
                break;
            case R.id.live_panorama_mode_view6:
                set_panorama_raote();
                break;
            case R.id.live_full_panorama_mode_view6:
                set_panorama_raote();
                break;
            case R.id.live_full_screen:
                hideBottomUIMenu();
                landscapeScreen();
                break;
            case R.id.live_full_stream:
                //码流
                isShow1 = false;
                // Landscape stream tab. It shares isClickStream and isShowPlayMode with the
                // portrait tabs, so toggling in one orientation affects the other.
                if (live_full_qualitygroup.getVisibility() == View.VISIBLE && !isClickStream) {
                    isClickStream = true;
                    live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
                    live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_smooth));
                    m_num = 7;
                    setTextViewColor(m_num, true);
                } else {
                    landscapeStreamLayout();
                }
                isShowPlayMode = false;
                //码流与模式不一样的地方
                live_full_qualityHD.setVisibility(View.VISIBLE);
                live_full_qualityFluency.setVisibility(View.VISIBLE);
                live_full_real_time_mode.setVisibility(View.GONE);
                live_full_smoooth_mode.setVisibility(View.GONE);

                break;
            case R.id.live_full_play_mode:
                //功能模式
                isShow1 = true;
                if (live_full_qualitygroup.getVisibility() == View.VISIBLE && !isShowPlayMode) {
                    isShowPlayMode = true;
                    live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
                    live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
                    // Landscape uses code 7 for both the stream and the play-mode tab, unlike
                    // portrait's 1 and 2.
                    m_num = 7;
                    setTextViewColor(m_num, true);
                } else {
                    landscapeStreamLayout();
                }
                isClickStream = false;
                //功能模式与码流不一样的地方
                live_full_qualityHD.setVisibility(View.GONE);
                live_full_qualityFluency.setVisibility(View.GONE);
                live_full_real_time_mode.setVisibility(View.VISIBLE);
                live_full_smoooth_mode.setVisibility(View.VISIBLE);

                break;
            case R.id.live_full_real_time_mode:
                playWindow.setPlayMode(1);
                live_full_real_time_mode.setTextColor(playWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_real_time_mode.setTextColor(playWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_full_smoooth_mode.setTextColor(playWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_smoooth_mode.setTextColor(playWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                break;
            case R.id.live_full_smoooth_mode:
                playWindow.setPlayMode(0);
                live_full_real_time_mode.setTextColor(playWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_real_time_mode.setTextColor(playWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_full_smoooth_mode.setTextColor(playWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_smoooth_mode.setTextColor(playWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                break;
            case R.id.live_full_qualityFluency://流畅度
                setQualityFluency();
                break;
            case R.id.live_full_qualityHD://质量
                setQualityHD();
                break;
            case R.id.live_full_fish:
                fullOpenFishMode();
                break;
            case R.id.live_full_qualityMobile:
                setQualityMobile();
                break;
            case R.id.live_full_capture:
                captureButton();
                break;
            case R.id.live_full_record:
                recordeButton();
                break;
            case R.id.live_full_fishshow_fish:
                live_full_fishmode.setVisibility(View.GONE);
                dialogFishModeLoyout();
                break;
            case R.id.live_full_fishmode_cruise:
                setCruise();
                break;
            case R.id.live_full_fishmode_h:
                fishModeH();
                break;
            case R.id.live_full_fishmode_v:
                fishModeV();
                break;
            case R.id.live_full_fullscreen:
                // Leaving fullscreen always clears the rotation lock and restores the unlocked
                // icon before returning to portrait.
                CommUtils.getInstant().setIsStopRotation(false);
                player_landscape_screen.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.player_landscape_screen_on_pressed));//全屏图标
                isClickFullScreen = false;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//0横屏，1竖屏
                setOrientationPortrait();
                break;

            case R.id.live_full_audio_open:
                /*
                * 请求开启录音权限
                * */
                VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
                // The record-audio permission is requested only for a window whose status is 13.
                // When it is granted, mPermissionGrant calls audioButton().
                if (videoPlayWindow != null) {
                    if (videoPlayWindow.getVideoStatus() == 13) {
                        PermissionUtils.requestMultiPermissions(getActivity(), mPermissionGrant, requestPermissions);
                    }
                }
                break;

            case R.id.live_audio_open:
                /*
                * 请求开启录音权限
                * */
                if (playWindow != null) {
                    if (playWindow.getVideoStatus() == 13) {
                        PermissionUtils.requestMultiPermissions(getActivity(), mPermissionGrant, requestPermissions);
                    }
                }
                break;

                /*****横屏模式播放/停止*/
            case R.id.live_full_play_stop:
                mDraggableGridViewPager.isScroll = true;
                playAndStop();
                break;
            //联动跳转
            case R.id.live_menu_faceSearch:
                // Jump ids 6, 7, 5 and 8 become the activity result code, with the device id in
                // the "currentDeviceId" extra. MainActivity then finishes.
                activityFinish(playWindow.getDeviceInfo().getID(), 6);
                break;
            case R.id.live_menu_deiviceEdte:
                activityFinish(playWindow.getDeviceInfo().getID(), 7);
                break;
            case R.id.live_menu_faceDataBase:
                activityFinish(playWindow.getDeviceInfo().getID(), 5);
                break;
            case R.id.live_menu_configuration:
                activityFinish(playWindow.getDeviceInfo().getID(), 8);
                break;
            case R.id.live_menu_live:
                // The menu dialog is dismissed before the title tab is switched. Tab 0 is live, 1
                // is playback.
                deviceMenuListDialog.dismiss();
                ((MainActivity) getActivity()).setTitleClick(0);// 继续播放后，需要将title中的视频设置选中
                break;
            case R.id.live_menu_playback:
                deviceMenuListDialog.dismiss();
                ((MainActivity) getActivity()).setTitleClick(1);
                break;

            /************鱼眼模式*************/
            case R.id.dialog_fishmode_180:
                dialogFishMode180();
                break;
            case R.id.dialog_fishmode_90:
                dialogFishMode90();
                break;
            case R.id.dialog_fishmode_column:
                dialogFishModeColumn();
                break;
            case R.id.dialog_fishmode_h:
                dialogFishModeH();
                break;
            case R.id.dialog_full_fishmode_180:
                dialogFishMode180();
                break;
            case R.id.dialog_full_fishmode_90:
                dialogFishMode90();
                break;
            case R.id.dialog_full_fishmode_column:
                dialogFishModeColumn();
                break;
            case R.id.dialog_full_fishmode_h:
                dialogFishModeH();
                break;
            /*******全景模式**********/
            case R.id.dialog2_fishmode_panorama:
                dialog2FishmodePanorama();
                break;
            case R.id.dialog2_full_fishmode_panorama:
                dialog2FishmodePanorama();
                break;
            case R.id.dialog2_fishmode_h:
                dialog2FishmodeH();
                break;
            case R.id.dialog2_full_fishmode_h:
                dialog2FishmodeH();
                break;

            /**添加*/
            case R.id.add_favorites_ok:
                addFavoritesOK();
                break;
            case R.id.add_favorites_cancel:
                addFavoritesDialog.dismiss();
                break;


        }
    }

    //联动跳转
    private void activityFinish(String deviceId,  int jumpId) {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow != null) {
            Intent intent = new Intent();
            intent.putExtra("currentDeviceId", deviceId);
            ((MainActivity) getActivity()).setResult(jumpId, intent);
            ((MainActivity) getActivity()).finish();
        }
    }


    /**
     * Adds the current window to a new favorites group. Blank names and names already in the
     * stored group list (exact, case-sensitive match) return early and leave the dialog open with
     * its text.
     */
    private void addFavoritesOK() {
        String groupName = add_favorites_et.getText().toString().trim();
        if (groupName.equals("") || groupName.length() == 0) {
            return;
        }
        String firsrChar = String.valueOf(groupName.charAt(0));
        String lastChar = String.valueOf(groupName.charAt(groupName.length() - 1));
        if (firsrChar.equals(" ") || lastChar.equals(" ")) {
            return;
        }
        String groupList = mGroupManager.getGroupList();
        GroupInfoList g = new GroupInfoList();
        // Duplicates are checked against the list parsed from GroupManager, not the in-memory
        // groups list. A null parse result counts as no groups.
        List<GroupInfoList> mList = mLiveFragmentPre.getObjectList(groupList, GroupInfoList.class);
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                GroupInfoList gt = mList.get(i);
                if (gt.getName().equals(groupName)) {
                    return;
                }
            }
        }
        // The dialog is dismissed only after validation passes. The local list and both adapters
        // are updated before the presenter stores the group.
        addFavoritesDialog.dismiss();
        g.setName(groupName);
        groups.add(g);
        recyclerViewAdapter.notifyDataSetChanged();
        fullRecyclerViewAdapter.notifyDataSetChanged();
        add_favorites_et.setText("");
        mLiveFragmentPre.addGroup(mDraggableGridViewPager, selecteWindow, mGroupManager, groupName);
    }

    /**
     * Toggles panorama for the selected window in landscape. Does nothing when there is no window
     * at selecteWindow or its status is 15 or 11. Fisheye is always turned off first, in both the
     * fragment and the pager flag, so panorama and fisheye are never left on together.
     */
    private void fullPanoramaMode() {
        VideoPlayWindow full_panorama_mode_playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (full_panorama_mode_playWindow != null && full_panorama_mode_playWindow.getVideoStatus() != 15 && full_panorama_mode_playWindow.getVideoStatus() != 11) {

            if (isOpenFish) {
                full_panorama_mode_playWindow.openFishEye(false);
                isOpenFish = false;
                mDraggableGridViewPager.isOpenFish = false;
            }
            if (isShowPanorama) {
                closePanorama();
                full_panorama_mode_playWindow.setPanoramicMode(0, false);
                // Closing panorama brings back the right-hand landscape bar that opening it hid.
                live_land_scop_right.setVisibility(View.VISIBLE);
                m_num = 8;
                setTextViewColor(m_num, false);
            } else {
                //打开全景
                isShowPanorama = true;
                ((RadioButton) live_full_screen_bt.getChildAt(0)).setChecked(true);
                ((RadioButton) live_full_panorama_mode_layout.getChildAt(0)).setChecked(true);
                live_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
                live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
                live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
                live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
                live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_smooth));
                live_full_panorama_mode_layout.setVisibility(View.VISIBLE);
                live_full_screen_bt.setVisibility(View.GONE);
                live_land_scop_right.setVisibility(View.GONE);
                live_full_qualitygroup.setVisibility(View.GONE);
                live_full_fishmode.setVisibility(View.GONE);
                live_full_fish_layout.setVisibility(View.GONE);
                full_favorites_layout.setVisibility(View.GONE);
                mDraggableGridViewPager.isOpenPanorama = true;
                isShowFavorites = false;
                ShowScreenLayout = false;
                isClickStream = false;//码流
                isShowPlayMode = false;//功能模式
                isClikAlarmBt = false;//布控
                //开启全景功能
                full_panorama_mode_playWindow.setPanoramicMode(10, true);
                setTextViewColor(8, true);
                m_num = 8;
            }
        }
    }


}
