package com.briviren.IPXPROV4.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.activity.MainActivity;
import com.briviren.IPXPROV4.bean.DeviceInfo;
import com.briviren.IPXPROV4.calendar.listeners.OnCalendarRangeChooseListener;
import com.briviren.IPXPROV4.mvp.presenter.PlaybackFragmentPre;
import com.briviren.IPXPROV4.mvp.view.PlaybackFragmentInterface;
import com.briviren.IPXPROV4.utils.CommUtils;
import com.briviren.IPXPROV4.utils.PermissionUtils;
import com.briviren.IPXPROV4.utils.UIUtils;
import com.briviren.IPXPROV4.view.DraggableGridViewPager;
import com.briviren.IPXPROV4.view.ScalePanel;
import com.briviren.IPXPROV4.view.VideoPlaybackWindow;
import com.briviren.IPXPROV4.view.phasedseekbar.PhasedListener;
import com.briviren.IPXPROV4.view.phasedseekbar.PhasedSeekBar;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlaybackFragment extends Fragment implements View.OnClickListener, PlaybackFragmentInterface, ScalePanel.OnValueChangeListener, OnCalendarRangeChooseListener, RadioGroup.OnCheckedChangeListener, VideoPlaybackWindow.HideFishModeListener, DraggableGridViewPager.VideoControlInterface, PhasedListener {

    /**
     * Index into mGridViewPager's children for the window that toolbar actions apply to.
     */
    private int mSelecteWindowID = 0;
    private boolean ShowScreenLayout = false;
    private boolean isClickStream = false;
    private boolean isAudioOpen = false;
    @BindView(R.id.playback_viewgroup)
    RelativeLayout playback_viewgroup;
    @BindView(R.id.playback_capture_and_rec)
    LinearLayout playback_capture_and_rec;
    @BindView(R.id.playback_record)
    ImageView playback_record;
    @BindView(R.id.playback_screen_bt)
    RadioGroup playback_screen_bt;
    @BindView(R.id.playback_land_scop_bottom)
    LinearLayout playback_land_scop_bottom;
    @BindView(R.id.playback_land_scop_right)
    LinearLayout playback_land_scop_right;
    @BindView(R.id.playback_Vertical_screen_bottom)
    HorizontalScrollView playback_Vertical_screen_bottom;
    @BindView(R.id.playback_audio_open)
    ImageView playback_audio_open;
    @BindView(R.id.playback_full_advance_retreat_ui)
    LinearLayout playback_full_advance_retreat_ui;
    @BindView(R.id.playback_full_audio_open)
    ImageView playback_full_audio_open;
    @BindView(R.id.playback_full_fish)
    ImageView playback_full_fish;
    @BindView(R.id.live_full_fish_layout)
    RelativeLayout playback_full_fish_layout;
    @BindView(R.id.live_full_fishmode)
    LinearLayout playback_full_fishmode;
    @BindView(R.id.live_full_fishmode_h_dialog1)
    LinearLayout playback_full_fishmode_h_dialog1;
    @BindView(R.id.live_full_fishmode_h_dialog2)
    LinearLayout playback_full_fishmode_h_dialog2;
    @BindView(R.id.playback_full_pager_num)
    TextView playback_full_pager_num;
    @BindView(R.id.playback_full_panorama_mode)
    ImageView playback_full_panorama_mode;
    @BindView(R.id.live_full_panorama_mode_layout)
    RadioGroup playback_full_panorama_mode_layout;
    @BindView(R.id.playback_full_play)
    ImageView playback_full_play;
    @BindView(R.id.playback_full_point)
    LinearLayout playback_full_point;
    @BindView(R.id.playback_full_psb_hor)
    PhasedSeekBar playback_full_psb_hor;
    @BindView(R.id.playback_full_qualitygroup)
    LinearLayout playback_full_qualitygroup;
    @BindView(R.id.playback_full_screen)
    ImageView playback_full_screen;
    @BindView(R.id.playback_full_screen_bt)
    RadioGroup playback_full_screen_bt;
    @BindView(R.id.playback_full_speed)
    ImageView playback_full_speed;
    @BindView(R.id.playback_full_stream)
    ImageView playback_full_stream;
    @BindView(R.id.playback_pager_num)
    TextView playback_pager_num;
    @BindView(R.id.playback_panorama_mode)
    ImageView playback_panorama_mode;
    @BindView(R.id.live_panorama_mode_layout)
    RadioGroup playback_panorama_mode_layout;
    @BindView(R.id.playback_play)
    ImageView playback_play;
    @BindView(R.id.playback_point)
    LinearLayout playback_point;
    @BindView(R.id.playback_psb_hor)
    PhasedSeekBar playback_psb_hor;
    @BindView(R.id.playback_qualitygroup)
    LinearLayout playback_qualitygroup;
    @BindView(R.id.playback_screen_layout)
    RelativeLayout playback_screen_layout;
    @BindView(R.id.playback_stream)
    ImageView playback_stream;

    @BindView(R.id.live_full_record)
    ImageView playback_full_record;
    @BindView(R.id.full_playback_ScalePanel)
    ScalePanel full_playback_ScalePanel;

    /**
     * Windows per page. 1 means single-window mode and controls whether the page number or the
     * page dots are shown.
     */
    private int mScreenMode = 1;
    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager;
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;

    private boolean isPause = false;
    private boolean isRecord = false;
    private boolean isClickFullScreen = false;
    public boolean mIsLand = false;
    private boolean mClickLand = true;
    private int mCurrentPager = 0;
    private Dialog record_playback_select;
    private Handler handler;
    private Dialog fishModeDialog;
    /**
     * Static, so the list is shared by all instances and outlives fragment recreation.
     */
    private static List<DeviceInfo> playbackDeviceInfoList;
    private PlaybackFragmentPre mPlaybackFragmentPre;
    private boolean isPlayBack;
    private boolean isInBackground = false;
    private boolean isShowScalePanel = false;
    private boolean isOpenFish = false;
    private boolean isAlarmPBVideo = false;//判断是否右报警界面触发到回放页面
    private boolean isShowSpeedUi = false;//是否显示快进快退布局
    private boolean isShowPanorama = false;
    private boolean isSetDeviceInfo = false;
    private String mAlarmPBVideoTime;

    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {

        @Override
        public void onPermissionGranted(int requestCode) {
            audioButton();
        }

    };
    @SuppressLint("NewApi")
    private void setOrientationLandScape() {
        // Runs only when the host MainActivity's mPosition is not 0. The host must be a
        // MainActivity.
        if (((MainActivity) getActivity()).mPosition != 0) {

            mGridViewPager.isScroll = false;
            hideBottomUIMenu();
            if (isOpenFish) {
                playback_land_scop_bottom.setVisibility(View.VISIBLE);
            }
            playback_full_screen_bt.setVisibility(View.GONE);
            playback_full_qualitygroup.setVisibility(View.GONE);
            playback_land_scop_right.setVisibility(View.VISIBLE);
            if (mScreenMode == 1) {
                playback_full_point.setVisibility(View.GONE);
                playback_full_pager_num.setVisibility(View.VISIBLE);
            } else {
                playback_full_point.setVisibility(View.VISIBLE);
                playback_full_pager_num.setVisibility(View.GONE);
            }
            playback_capture_and_rec.setVisibility(View.GONE);
            playback_qualitygroup.setVisibility(View.GONE);
            playback_viewgroup.setVisibility(View.GONE);
            playback_screen_layout.setVisibility(View.GONE);
            playback_Vertical_screen_bottom.setVisibility(View.GONE);
            playback_viewgroup.setVisibility(View.GONE);
            playback_pager_num.setVisibility(View.GONE);
            playback_panorama_mode_layout.setVisibility(View.GONE);
            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            WindowManager.LayoutParams params = getActivity().
                    getWindow().getAttributes();
            // FLAG_FULLSCREEN hides the status bar. FLAG_LAYOUT_NO_LIMITS lets the window extend
            // past the screen decorations.
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getActivity().getWindow().setAttributes(params);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            // 屏幕设置横屏
            mIsLand = true;
            mClickLand = false;
            isClickFullScreen = true;
            isShowScalePanel = false;
            if (ShowScreenLayout) {
                playback_full_screen_bt.setVisibility(View.VISIBLE);
                playback_full_qualitygroup.setVisibility(View.GONE);
                playback_full_fishmode.setVisibility(View.GONE);
                playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
                playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
                playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
            } else {
                playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
                playback_full_screen_bt.setVisibility(View.GONE);
            }

            // This may be null when no child exists at the selected index. The speed update below
            // checks for that.
            final VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
            if (isShowSpeedUi) {
                playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed_selected));
                playback_full_advance_retreat_ui.setVisibility(View.VISIBLE);

            } else {
                playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_speed));
                playback_full_advance_retreat_ui.setVisibility(View.GONE);
            }

            if (isClickStream) {
                playback_full_qualitygroup.setVisibility(View.VISIBLE);
                playback_full_screen_bt.setVisibility(View.GONE);
                playback_full_fishmode.setVisibility(View.GONE);
                playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
                playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
                playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
            } else {
                playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
                playback_full_qualitygroup.setVisibility(View.GONE);
            }

            if (isShowPanorama) {
                playback_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
                playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
                playback_full_panorama_mode_layout.setVisibility(View.VISIBLE);
                // 同步竖屏与全屏的全景模式选中项
                for (int i = 0; i < 5; i++) {
                    RadioButton bt = (RadioButton) playback_panorama_mode_layout.getChildAt(i);
                    if (bt.isChecked()) {
                        RadioButton bts = (RadioButton) playback_full_panorama_mode_layout.getChildAt(i);
                        bts.setChecked(true);
                    }
                }


            } else {
                playback_full_panorama_mode_layout.setVisibility(View.GONE);
                playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
                playback_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
            }

            if (isOpenFish) {
                playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
                playback_full_fishmode.setVisibility(View.VISIBLE);
                playback_full_fish_layout.setVisibility(View.VISIBLE);
                playback_full_fishmode_h_dialog1.setVisibility(View.GONE);
                playback_full_fishmode_h_dialog2.setVisibility(View.GONE);
                // fishModeDialog must exist whenever isOpenFish is set.
                fishModeDialog.dismiss();
            } else {
                playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
                playback_full_fishmode.setVisibility(View.GONE);
                playback_full_fish_layout.setVisibility(View.GONE);
                playback_full_fishmode_h_dialog1.setVisibility(View.GONE);
                playback_full_fishmode_h_dialog2.setVisibility(View.GONE);
            }

            // This overrides the right-toolbar visibility set earlier: it is shown only when no
            // sub-panel is open.
            if (ShowScreenLayout||isClickStream||isOpenFish||isShowSpeedUi||isShowPanorama){
                playback_land_scop_right.setVisibility(View.GONE);
            }else{
                playback_land_scop_right.setVisibility(View.VISIBLE);
            }

            // Copies the checked layout button to the landscape group. Both groups must hold
            // RadioButtons at indices 0 to 3.
            for (int i = 0; i < 4; i++) {
                RadioButton bt = (RadioButton) playback_screen_bt.getChildAt(i);
                if (bt.isChecked()) {
                    RadioButton bts = (RadioButton) playback_full_screen_bt.getChildAt(i);
                    bts.setChecked(true);
                }
            }

            // Hidden on entry regardless of mScreenMode. landLingleClick shows it again in single
            // mode when the panel opens.
            playback_full_pager_num.setVisibility(View.GONE);
            // record_playback_select must already exist. It is resized only while it is showing.
            if (record_playback_select.isShowing()) {
                Window dialogWindow = record_playback_select.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                WindowManager m = getActivity().getWindowManager();
                Display d = m.getDefaultDisplay();
                // Width and height both come from the display width, so the dialog is square: on a
                // 1920-pixel-wide display it becomes 1536 by 1536. Multiplying before dividing
                // keeps integer precision (1001 * 4 / 5 = 800).
                lp.width = d.getWidth() * 4 / 5;
                lp.height = d.getWidth() * 4 / 5;
                dialogWindow.setAttributes(lp);
            }

            if (playWindow != null && isShowSpeedUi) {
                // playWindow is final so the Runnable can capture it. The rate position is read
                // when the Runnable runs, 50 ms later, not when it is posted.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playback_psb_hor.setPosition(playWindow.getRateUIPosition());
                        playback_full_psb_hor.setPosition(playWindow.getRateUIPosition());
                    }
                },50);
            }

                ((MainActivity) getActivity()).hideTabSlid(true);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isInBackground is false after view creation, because onDestroyView resets it, and true
        // after onPause. Only a fresh view rebuilds the adapter from the device list; returning
        // from background just re-attaches the surfaces.
        if (!isInBackground) {
            try {
                mAdapter.clear();
                if (playbackDeviceInfoList != null) {
                    for (int i = 0; i < playbackDeviceInfoList.size(); i++) {
                        DeviceInfo deviceInfo = playbackDeviceInfoList.get(i);
                        // Type 1 devices get one channel with ID 1. A new list replaces theirs on
                        // every resume, so repeated resumes never stack duplicate channels.
                        if (deviceInfo.getDeviceType() == 1) {
                            DeviceInfo.Channels channels = deviceInfo.new Channels();
                            channels.setID(1);
                            channels.setNickName(UIUtils.getString(R.string.TK_Channel));
                            channels.setStatus(1);
                            deviceInfo.setChannels(new ArrayList<DeviceInfo.Channels>());
                            deviceInfo.getChannels().add(channels);
                        }
                        List<DeviceInfo.Channels> channels =  deviceInfo.getChannels();
                        // A device with no channel list ends onResume at once. Later devices are
                        // not added, playback does not start and no screen layout is chosen.
                        if (channels == null) return;
                        for (int j = 0; j < channels.size(); j++) {
                            mAdapter.add(channels.get(j));
                        }
                    }
                    // Playback starts before the screen layout is chosen below. setAlarmPBTime
                    // must run before this resume for the alarm case to take effect.
                    if (isAlarmPBVideo||isPlayBack) {
                        startRecordPlay();
                    }
                    int size = playbackDeviceInfoList.size();
                    // With an empty list, single mode still builds one window, and any other mode
                    // checks the second layout button.
                    if (size == 0) {
                        if (mScreenMode == 1) {
                            mPlaybackFragmentPre.setScreenNum(mGridViewPager,mAdapter, playbackDeviceInfoList, 1, mSelecteWindowID);
                        } else {
                            ((RadioButton) playback_screen_bt.getChildAt(1)).setChecked(true);
                            playback_pager_num.setVisibility(View.GONE);
                            playback_point.setVisibility(View.VISIBLE);
                        }return;
                    }
                    if (CommUtils.getInstant().getGoVideoViewByPreview()) {
                        // size is at least 1 here. From the preview, one device selects the first
                        // layout button and several select the second. Otherwise the first is
                        // always selected.
                        if (size == 1 || size==0) {
                            ((RadioButton) playback_screen_bt.getChildAt(0)).setChecked(true);
                        } else if (size > 1) {
                            ((RadioButton) playback_screen_bt.getChildAt(1)).setChecked(true);
                        }
                    }else{
                        ((RadioButton) playback_screen_bt.getChildAt(0)).setChecked(true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            mPlaybackFragmentPre.resetSurface(mGridViewPager,mAdapter,mScreenMode,mCurrentPager,mSelecteWindowID);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the fragment as backgrounded so the next onResume calls resetSurface instead of
        // rebuilding the channel list.
        isSetDeviceInfo = false;
        isInBackground = true;
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        // Nothing is reset or closed when the selected window does not exist.
        if (playWindow != null) {
        if (isOpenFish){closeFishEye(playWindow);}
        if (isShowPanorama){
            panoramaMode();
            // The flag is set back to true after panoramaMode(), so fullScreenPanorama() runs with
            // it set and the panorama state survives the pause.
            isShowPanorama=true;
            fullScreenPanorama();
        }
            if (playWindow.getIsOpenAudio()) {
                playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
                playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
                isAudioOpen = false;
            }
            playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
            playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
            isPause = false;
            if (isShowSpeedUi){
                // Both seek bars return to position 3 after 50 ms, once the videos below have been
                // closed.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playback_psb_hor.setPosition(3);
                        playback_full_psb_hor.setPosition(3);
                    }
                },50);
            }
            // Every window is closed last, after the UI state above has been reset.
            mPlaybackFragmentPre.closeAllVedio(mGridViewPager);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInBackground = false;
        // Back to single-window mode on window 0, so the next view starts from the same state as a
        // first launch.
        mScreenMode = 1;
        mSelecteWindowID = 0;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void Screen(final int currentPager) {
        // The page total uses integer division: 9 channels in 4-window mode show "1/2".
        playback_pager_num.setText(currentPager + "/" + mAdapter.getCount() / mScreenMode);
        int count = mAdapter.getCount();
        VideoPlaybackWindow mVideoPlayWindow;
        // Window ids follow child order and stop at the first missing child.
        for (int i = 0; i < count; i++) {
            mVideoPlayWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(i);
            if (mVideoPlayWindow == null) {
                return;
            }
            mVideoPlayWindow.setWindowId(i);
        }
    }

    /**
     * 刷新录像状态
     *
     * @param i 窗口序号
     */
    @Override
    public void refreshRecordstatu(int i) {
        // Stops the fragment-level recording and its icon first. It then stops the window's own
        // recording if that is still running.
        if (isRecord) {
            playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
            playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
            mPlaybackFragmentPre.stopRecord(mGridViewPager, i);
            isRecord = false;
            mPlaybackFragmentPre.showRecordIcon(mGridViewPager, isRecord, i);
        }
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(i);
        if (playWindow != null && playWindow.getIsRecord()) {
            playWindow.stopRecord();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 开启权限
            showToast(UIUtils.getString(R.string.TK_FailToOpenPermission));
        } else { // 没有同意权限
            showToast(UIUtils.getString(R.string.TK_FailToOpenPermission));
        }
        // PermissionUtils reports a grant through mPermissionGrant, which opens audio.
        PermissionUtils.requestPermissionsResult(getActivity(), requestCode, permissions, grantResults,
                mPermissionGrant);
    }

    @Override
    public void hideFishMode(int mWindowId) {
        // Only the selected window, in landscape, toggles the control panel. With fish-eye open,
        // the mode row stays visible and both sub-dialogs are hidden.
        if (mIsLand) {
            if (mWindowId == mSelecteWindowID && isOpenFish) {
                landLingleClick();
                playback_full_fishmode.setVisibility(View.VISIBLE);
                playback_full_fishmode_h_dialog1.setVisibility(View.GONE);
                playback_full_fishmode_h_dialog2.setVisibility(View.GONE);
            } else if(mWindowId == mSelecteWindowID && isShowPanorama){
                landLingleClick();
            }
        }
    }

    private void landLingleClick() {
        // This toggles the landscape control panel. Sub-panels are hidden without clearing their
        // flags, so showing the panel again restores them.
        if (mIsLand||isClickFullScreen) {
            hideBottomUIMenu();
            if (isShowScalePanel) {
                Animation scalePanelOutAnima = AnimationUtils.loadAnimation(getActivity(), R.anim.popup_out);
                Animation land_scape_bottom_outAnima = AnimationUtils.loadAnimation(getActivity(), R.anim.land_scape_bottom_out);
                full_playback_ScalePanel.startAnimation(scalePanelOutAnima);
                playback_land_scop_bottom.startAnimation(land_scape_bottom_outAnima);
                // INVISIBLE keeps the views' layout space while they are out.
                playback_land_scop_bottom.setVisibility(View.INVISIBLE);
                full_playback_ScalePanel.setVisibility(View.INVISIBLE);
                if (mScreenMode == 1){
                    playback_full_pager_num.setVisibility(View.GONE);
                }
                isShowScalePanel = false;
                if (ShowScreenLayout){
                    playback_full_screen_bt.setVisibility(View.GONE);
                }
                if (isClickStream){
                    playback_full_qualitygroup.setVisibility(View.GONE);
                }
                if (isOpenFish){
                    playback_full_fish_layout.setVisibility(View.GONE);
                }
                if (isShowSpeedUi){
                    playback_full_advance_retreat_ui.setVisibility(View.GONE);
                }
                if (isShowPanorama){
                    playback_full_panorama_mode_layout.setVisibility(View.GONE);
                }

                if (!ShowScreenLayout&&!isClickStream&&!isOpenFish&&!isShowSpeedUi&&!isShowPanorama){
                    playback_land_scop_right.setVisibility(View.GONE);
                }
            } else {
                // Views are made visible before the in-animation starts so it can be seen.
                full_playback_ScalePanel.setVisibility(View.VISIBLE);
                playback_land_scop_bottom.setVisibility(View.VISIBLE);
                Animation scalePanelInAnima = AnimationUtils.loadAnimation(getActivity(), R.anim.popup_in);
                Animation land_scape_bottom_inAnima = AnimationUtils.loadAnimation(getActivity(), R.anim.land_scape_bottom_in);
                full_playback_ScalePanel.startAnimation(scalePanelInAnima);
                playback_land_scop_bottom.startAnimation(land_scape_bottom_inAnima);
                isShowScalePanel = true;
                if (mScreenMode == 1){
                    playback_full_pager_num.setVisibility(View.VISIBLE);
                }
                if (ShowScreenLayout){
                    playback_full_screen_bt.setVisibility(View.VISIBLE);
                }
                if (isClickStream){
                    playback_full_qualitygroup.setVisibility(View.VISIBLE);
                }
                if (isOpenFish){
                    playback_full_fish_layout.setVisibility(View.VISIBLE);
                }

                if (isShowSpeedUi){
                    playback_full_advance_retreat_ui.setVisibility(View.VISIBLE);
                }

                if (isShowPanorama){
                    playback_full_panorama_mode_layout.setVisibility(View.VISIBLE);
                }
                // The right toolbar appears only when no sub-panel is open, because an open
                // sub-panel takes its place.
                if (!ShowScreenLayout&&!isClickStream&&!isOpenFish&&!isShowSpeedUi&&!isShowPanorama){
                    playback_land_scop_right.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void setAlarmPBTime(boolean isAlarmPBVideo,String mAlarmPBVideoTime) {
        this.isAlarmPBVideo = isAlarmPBVideo;
        this.mAlarmPBVideoTime=mAlarmPBVideoTime;

    }
}
