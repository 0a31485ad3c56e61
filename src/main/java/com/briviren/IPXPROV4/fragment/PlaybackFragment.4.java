package com.briviren.IPXPROV4.fragment;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.activity.MainActivity;
import com.briviren.IPXPROV4.bean.RecordData;
import com.briviren.IPXPROV4.bean.RecordTimeSegment;
import com.briviren.IPXPROV4.calendar.listeners.OnCalendarRangeChooseListener;
import com.briviren.IPXPROV4.mvp.presenter.PlaybackFragmentPre;
import com.briviren.IPXPROV4.mvp.view.PlaybackFragmentInterface;
import com.briviren.IPXPROV4.utils.PermissionUtils;
import com.briviren.IPXPROV4.view.DraggableGridViewPager;
import com.briviren.IPXPROV4.view.MarqueeMustView;
import com.briviren.IPXPROV4.view.ScalePanel;
import com.briviren.IPXPROV4.view.VideoPlaybackWindow;
import com.briviren.IPXPROV4.view.phasedseekbar.PhasedListener;
import com.briviren.IPXPROV4.view.pickerview.view.TimePickerView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PlaybackFragment extends Fragment implements View.OnClickListener, PlaybackFragmentInterface, ScalePanel.OnValueChangeListener,
        OnCalendarRangeChooseListener, RadioGroup.OnCheckedChangeListener, VideoPlaybackWindow.HideFishModeListener,
        DraggableGridViewPager.VideoControlInterface, PhasedListener {


    @BindView(R.id.playback_play)
    ImageView playback_play;
    @BindView(R.id.playback_full_play)
    ImageView playback_full_play;
    @BindView(R.id.playback_ScalePanel)
    ScalePanel playback_ScalePanel;
    @BindView(R.id.playback_full_stream)
    ImageView playback_full_stream;
    @BindView(R.id.playback_full_screen)
    ImageView playback_full_screen;
    @BindView(R.id.playback_full_fish)
    ImageView playback_full_fish;
    @BindView(R.id.live_full_fish_layout)
    RelativeLayout playback_full_fish_layout;
    @BindView(R.id.playback_full_panorama_mode)
    ImageView playback_full_panorama_mode;
    @BindView(R.id.playback_full_speed)
    ImageView playback_full_speed;
    @BindView(R.id.live_full_fishmode)
    LinearLayout playback_full_fishmode;
    @BindView(R.id.playback_full_screen_bt)
    RadioGroup playback_full_screen_bt;
    @BindView(R.id.playback_screen_layout)
    RelativeLayout playback_screen_layout;
    @BindView(R.id.playback_full_qualitygroup)
    LinearLayout playback_full_qualitygroup;
    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager;
    /**
     * Child index into mGridViewPager. setDayRecord compares it with getVideoWindowId(), so the
     * two numbering schemes must match.
     */
    private int mSelecteWindowID = 0;
    private Calendar mNormalCalendar;
    private PlaybackFragmentPre mPlaybackFragmentPre;
    private TimePickerView pvTime;
    private Dialog record_playback_select;
    private Date mClickData = new Date();
    private Gson gson = new Gson();
    private List<RecordData.Data> mChooseDataList = new ArrayList<>();
    @BindView(R.id.playback_full_advance_retreat_ui)
    LinearLayout playback_full_advance_retreat_ui;
    @BindView(R.id.playback_land_scop_right)
    LinearLayout playback_land_scop_right;
    @BindView(R.id.playback_full_synchronize_layout)
    LinearLayout playback_full_synchronize_layout;
    @BindView(R.id.live_full_panorama_mode_layout)
    RadioGroup playback_full_panorama_mode_layout;
    @BindView(R.id.full_playback_ScalePanel)
    ScalePanel full_playback_ScalePanel;

    private boolean ShowScreenLayout = false;
    private boolean isClickStream = false;
    private boolean isPause = false;
    private boolean isOpenFish = false;
    private boolean isSelectedTime = false;
    private boolean isSynchronize = false;
    private boolean isShowSpeedUi = false;
    private boolean isShowPanorama = false;
    private boolean is_raote = false;
    private Dialog fishModeDialog;
    private List<MarqueeMustView> tvList = new ArrayList<>();
    private RecordData recordData;
    private List<RecordTimeSegment> mRecordTimeList;
    private static String[] requestPermissions = {Manifest.permission.RECORD_AUDIO};
    /**
     * audioButton() runs from this grant callback, so the audio toggle follows the RECORD_AUDIO
     * request instead of the click itself.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            audioButton();
        }
    };

    /**
     * Chooses record data for the window at child index windowId and refreshes the portrait and
     * full-screen timelines. Nothing happens when no child exists at that index.
     */
    public void setDayRecord(String cacheData, String json, List<RecordTimeSegment> list, boolean cacheFlag, int windowId) {
        final VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(windowId);
        if (playWindow != null) {
            RecordData cacheRecordData = null;
            RecordData dayRecordData = null;
            RecordData selectDayRecordData = null;
            List<RecordData.Data> list1 = null;
            if (cacheData != "") {
                cacheRecordData = gson.fromJson(cacheData, RecordData.class);
            }
            if (json != "") {
                dayRecordData = gson.fromJson(json, RecordData.class);
            }

            // Day data takes precedence, and cached data is used only when the day JSON produced
            // nothing.
            if (dayRecordData != null) {
                selectDayRecordData = dayRecordData;
            } else {
                if (cacheRecordData != null) {
                    selectDayRecordData = cacheRecordData;
                } else {
                    // With no data from either source, only the selected window's panels change:
                    // they get an empty segment list, so the previous timeline does not stay on
                    // screen. Other windows return untouched.
                    if (mSelecteWindowID == playWindow.getVideoWindowId()) {
                        if (mRecordTimeList == null) {
                            mRecordTimeList = new ArrayList<>();
                        }
                        mRecordTimeList.clear();
                        playback_ScalePanel.setRecordTime(mRecordTimeList);
                        full_playback_ScalePanel.setRecordTime(mRecordTimeList);
                    }
                    return;
                }
            }
            // Both ScalePanels show the timeline of the selected window only, so data for any
            // other window is parsed but not shown.
            if (mSelecteWindowID == playWindow.getVideoWindowId()) {
                if (cacheRecordData != null) {
                    list1 = cacheRecordData.getData();
                }
                List<RecordData.Data> list2 = selectDayRecordData.getData();
                // mChooseDataList is copied from list2 before the cached entries are inserted, so
                // it holds only the selected data's own entries, not the merged list.
                mChooseDataList.clear();
                mChooseDataList.addAll(list2);
                if (list1 != null) {
                    // Cached entries are inserted in front of the selected entries, so
                    // setTimeStruct sees cache first. For example, cache [a, b] and day [c] give
                    // [a, b, c].
                    list2.addAll(0, list1);
                }
                recordData = selectDayRecordData;
                if (mRecordTimeList == null) {
                    mRecordTimeList = new ArrayList<>();
                }
                // The list is cleared before setTimeStruct gets it, so segments from an earlier
                // day or window are not mixed in. The same instance goes to both panels.
                mRecordTimeList.clear();
                mPlaybackFragmentPre.setTimeStruct(mRecordTimeList, list2, 1);
                playback_ScalePanel.setRecordTime(mRecordTimeList);
                full_playback_ScalePanel.setRecordTime(mRecordTimeList);
            }
        }
    }

    /**
     * Highlights the label at num (and its counterpart five positions away) when selected;
     * the other labels get their default colour.
     */
    private void setTextViewColor(int num, boolean isSelecte) {
        if (tvList != null) {
            for (int i = 0; i < tvList.size(); i++) {
                // && binds tighter than ||, so when isSelecte is false every label takes its
                // default colour whatever num is. When true, num 8 highlights labels 3 and 8, and
                // num 7 highlights 2 and 7.
                if (num != i && num - 5 != i && num + 5 != i || !isSelecte) {
                    // Labels at index 5 and above default to white, and those at 0 to 4 to black.
                    if (i > 4) {
                        tvList.get(i).setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        tvList.get(i).setTextColor(Color.parseColor("#000000"));
                    }
                } else {
                    tvList.get(i).setTextColor(Color.parseColor("#00bcd4"));
                }
            }
        }
    }

    /**
     * 按钮监听事件
     */
    @Override
    public void onClick(View v) {
        // This lookup serves the menu cases below. It can be null when no child exists at
        // mSelecteWindowID.
        final VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        switch (v.getId()) {
            case R.id.playback_calendar_save:
                // After saveCalendar both play buttons show the pause icon and isPause is cleared,
                // so the toolbar and flag agree with a running playback.
                isSelectedTime = false;
                mPlaybackFragmentPre.saveCalendar(this, mClickData, mGridViewPager, mSelecteWindowID, mRecordTimeList,isSynchronize);
                record_playback_select.dismiss();
                playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                isPause = false;
                break;
            case R.id.playback_qualityFluency:
            case R.id.live_full_qualityFluency:
                setQualityFluency();
                break;
            case R.id.playback_full_screen:
                hideBottomUIMenu();
                landscapeScreen();
                break;
            case R.id.playback_screen:
                screenModel();
                break;
            case R.id.playback_qualityMobile:
            case R.id.live_full_qualityMobile:
                setQualityMobile();
                break;
            case R.id.playback_stream:
                streamModule();
                break;
            case R.id.playback_full_stream:
                landscapeStreamLayout();
                break;
            case R.id.playback_play:
            case R.id.playback_full_play:
                mGridViewPager.isScroll = true;
                vedioPause();
                break;
            case R.id.playback_qualityHD:
            case R.id.live_full_qualityHD:
                setQualityHD();
                break;
            case R.id.playback_fish:
                openFishMode();
                break;
            case R.id.playback_full_fish:
                fullOpenFishMode();
                break;
            case R.id.playback_record:
            case R.id.live_full_record:
                recordeButton();
                break;
            case R.id.playback_capture:
            case R.id.live_full_capture:
                captureButton();
                break;
            case R.id.playback_full_audio_open:
            case R.id.playback_audio_open:
                VideoPlaybackWindow videoPlaybackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                if (videoPlaybackWindow != null) {
                    // The permission request runs only for a window with status 13 that is not
                    // paused and whose surface value is 0. audioButton() is then reached through
                    // mPermissionGrant, not from this click.
                    if (videoPlaybackWindow.getVideoStatus() == 13 && !videoPlaybackWindow.getIsPause() && videoPlaybackWindow.getSurfaceViewIsVISIBLE() == 0){
                        PermissionUtils.requestMultiPermissions(getActivity(), mPermissionGrant, requestPermissions);
                    }
                }
                break;
            case R.id.playback_full_time:
                VideoPlaybackWindow objFullPlayWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                // The full-screen time picker needs status 13 and an unpaused window. The portrait
                // picker at playback_seelecte_time opens without that check.
                if (objFullPlayWindow != null)
                    if (objFullPlayWindow.getVideoStatus() == 13 && !objFullPlayWindow.getIsPause()){
                        //时间选择器
                        pvTime.setDate(mNormalCalendar);
                        pvTime.show(v);
                    }
                break;
            case R.id.playback_date:
            case R.id.playback_full_date:
                showCalendarDialog();
                break;
            case R.id.playback_full_fullscreen:
                // The requested orientation and the matching layout call go together. The
                // full-screen button returns to portrait, and the portrait one goes to landscape.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                setOrientationPortrait();
                break;
            case R.id.playback_fullscreen:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setOrientationLandScape();
                break;
            case R.id.playback_calendar_close:
                record_playback_select.dismiss();
                break;
            case R.id.dialog_fishmode_180:
            case R.id.dialog_full_fishmode_180:
                dialogFishMode180();
                break;
            case R.id.dialog2_fishmode_panorama:
            case R.id.dialog2_full_fishmode_panorama:
                dialog2FishmodePanorama();
                break;
            case R.id.dialog_full_fishmode_column:
            case R.id.dialog_fishmode_column:
                dialogFishModeColumn();
                break;
            case R.id.dialog_fishmode_h:
            case R.id.dialog_full_fishmode_h:
                dialogFishModeH();
                break;
            case R.id.dialog2_full_fishmode_h:
            case R.id.dialog2_fishmode_h:
                dialog2FishmodeH();
                break;
            case R.id.dialog_fishmode_90:
            case R.id.dialog_full_fishmode_90:
                dialogFishMode90();
                break;
            case R.id.live_fishshow_fish:
                dialogFishModeLoyout();
                fishModeDialog.show();
                break;
            case R.id.live_full_fishmode_cruise:
            case R.id.live_fishmode_cruise:
                setCruise();
                break;
            case R.id.live_full_fishmode_h:
            case R.id.live_fishmode_h:
                fishModeH();
                break;
            case R.id.live_full_fishmode_v:
            case R.id.live_fishmode_v:
                fishModeV();
                break;
            case R.id.live_full_fishshow_fish:
                // Unlike the portrait fish button, this path hides the full-screen fish strip and
                // does not call fishModeDialog.show().
                playback_full_fishmode.setVisibility(View.GONE);
                dialogFishModeLoyout();
                break;
            case R.id.playback_seelecte_time:
                //时间选择器
                pvTime.setDate(mNormalCalendar);
                pvTime.show(v);
                break;
            case R.id.playback_panorama_mode:
                panoramaMode();
                break;
            case R.id.playback_full_panorama_mode:
                fullScreenPanorama();
                break;
            case R.id.live_panorama_mode_view6:
            case R.id.live_full_panorama_mode_view6:
                set_panorama_raote();
                break;
            case R.id.playback_speed:
                SpeedUI();
                break;
            case R.id.playback_full_speed:
                fullScreenSpeedUI();
                break;
            case R.id.live_menu_faceSearch:
                // Each menu entry ends the activity with its own result code. The window fetched
                // at the top of onClick is used here without the null check that activityFinish
                // performs.
                activityFinish(playbackWindow.getDeviceInfo().getID(), 6);
                break;
            case R.id.live_menu_faceDataBase:
                activityFinish(playbackWindow.getDeviceInfo().getID(), 5);
                break;
            case R.id.live_menu_configuration:
                activityFinish(playbackWindow.getDeviceInfo().getID(), 8);
                break;
            case R.id.live_menu_deiviceEdte:
                activityFinish(playbackWindow.getDeviceInfo().getID(), 7);
                break;
            default:
                break;
        }
    }

    /**
     * The host is cast to MainActivity, so this fragment must live in MainActivity or the cast
     * throws. The request code becomes the activity's result code, with the device ID as an extra.
     */
    private void activityFinish(String deviceID,int requestCode){
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow != null) {
            Intent intent1 = new Intent();
            intent1.putExtra("currentDeviceId", deviceID);
            ((MainActivity) getActivity()).setResult(requestCode, intent1);
            ((MainActivity) getActivity()).finish();
        }
    }

    /**
     * Toggles the full-screen panorama bar. It acts only when the status is neither 15 nor 11, the
     * window is not paused and its surface value is 0. Fish eye, the speed bar and rotation are
     * switched off first, so only the panorama overlay stays.
     */
    private void fullScreenPanorama() {
        VideoPlaybackWindow full_panorama_mode_playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (full_panorama_mode_playWindow != null ) {
            if (full_panorama_mode_playWindow.getVideoStatus() != 15 && full_panorama_mode_playWindow.getVideoStatus() != 11 && !full_panorama_mode_playWindow.getIsPause() && full_panorama_mode_playWindow.getSurfaceViewIsVISIBLE() == 0) {
                if (isOpenFish) {
                    full_panorama_mode_playWindow.openFishEye(false);
                    isOpenFish = false;
                    mGridViewPager.isOpenFish = false;
                }
                // fullScreenSpeedUI is a toggle, so calling it while isShowSpeedUi is true closes
                // the speed bar.
                if (isShowSpeedUi){
                    fullScreenSpeedUI();
                }
                if (is_raote){
                    set_panorama_raote();
                }
                // Closing resets panoramic mode to 0, clears the highlight on label 8 and brings
                // back the right-hand landscape bar.
                if (isShowPanorama) {
                    closePanorama();
                    full_panorama_mode_playWindow.setPanoramicMode(0, false);
                    setTextViewColor(8, false);
                    playback_land_scop_right.setVisibility(View.VISIBLE);
                } else {
                    // Opening resets the other full-screen icons to their unselected images, hides
                    // their groups and clears their flags, so only the panorama bar is shown.
                    isShowPanorama = true;
                    playback_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
                    playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
                    playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
                    playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
                    playback_full_panorama_mode_layout.setVisibility(View.VISIBLE);
                    playback_full_screen_bt.setVisibility(View.GONE);
                    playback_land_scop_right.setVisibility(View.GONE);
                    playback_full_qualitygroup.setVisibility(View.GONE);
                    playback_full_fishmode.setVisibility(View.GONE);
                    playback_full_fish_layout.setVisibility(View.GONE);
                    mGridViewPager.isOpenPanorama = true;
                    ShowScreenLayout = false;
                    isClickStream = false;
                    // Both RadioGroups must have a RadioButton as their first child, or these
                    // casts throw. Checking it resets the selection to the first entry each time
                    // the bar opens.
                    RadioButton checkedView = (RadioButton) playback_full_panorama_mode_layout.getChildAt(0);
                    checkedView.setChecked(true);
                    RadioButton checkedView1 = (RadioButton) playback_full_screen_bt.getChildAt(0);
                    checkedView1.setChecked(true);
                    full_panorama_mode_playWindow.setPanoramicMode(10, true);
                    setTextViewColor(8, true);
                }
            }
        }
    }

    /**
     * Toggles the full-screen advance/retreat bar. It needs status 13, which is stricter than the
     * panorama toggle, and an unpaused window with surface value 0. Fish eye and panorama are
     * turned off first.
     */
    private void fullScreenSpeedUI() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow != null ) {
            if (playWindow.getVideoStatus() == 13 && !playWindow.getIsPause() && playWindow.getSurfaceViewIsVISIBLE() == 0){
                if (isOpenFish) {
                    playWindow.openFishEye(false);
                    isOpenFish = false;
                    mGridViewPager.isOpenFish = false;
                }
                if (isShowPanorama) {
                    closePanorama();
                    // Panorama is closed with mode 0, the same values the close path in
                    // fullScreenPanorama uses.
                    playWindow.setPanoramicMode(0, false);
                }

                if (isShowSpeedUi) {
                    playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_speed));
                    playback_full_advance_retreat_ui.setVisibility(View.GONE);
                    isShowSpeedUi = false;
                    // Label 7 is paired with label 2 by setTextViewColor, so both lose their
                    // highlight.
                    setTextViewColor(7, false);
                } else {
                    playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed_selected));
                    playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
                    playback_full_advance_retreat_ui.setVisibility(View.VISIBLE);
                    playback_full_qualitygroup.setVisibility(View.GONE);
                    playback_full_screen_bt.setVisibility(View.GONE);
                    playback_land_scop_right.setVisibility(View.GONE);
                    playback_screen_layout.setVisibility(View.GONE);
                    playback_full_synchronize_layout.setVisibility(View.GONE);
                    playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
                    playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
                    playback_full_fish_layout.setVisibility(View.GONE);
                    ShowScreenLayout = false;
                    // The pager's fish flag is cleared even if the fragment's isOpenFish was
                    // already false.
                    mGridViewPager.isOpenFish = false;
                    isClickStream = false;
                    isShowSpeedUi = true;
                    setTextViewColor(7, true);
                }
            }
        }
    }

}
