package com.briviren.IPXPROV4.fragment;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.bean.DeviceInfo;
import com.briviren.IPXPROV4.bean.RecordData;
import com.briviren.IPXPROV4.bean.RecordTimeSegment;
import com.briviren.IPXPROV4.calendar.listeners.OnCalendarRangeChooseListener;
import com.briviren.IPXPROV4.mvp.presenter.PlaybackFragmentPre;
import com.briviren.IPXPROV4.mvp.view.PlaybackFragmentInterface;
import com.briviren.IPXPROV4.utils.UIUtils;
import com.briviren.IPXPROV4.view.DraggableGridViewPager;
import com.briviren.IPXPROV4.view.ScalePanel;
import com.briviren.IPXPROV4.view.VideoPlaybackWindow;
import com.briviren.IPXPROV4.view.phasedseekbar.PhasedListener;
import com.briviren.IPXPROV4.view.phasedseekbar.PhasedSeekBar;
import com.briviren.IPXPROV4.view.pickerview.builder.TimePickerBuilder;
import com.briviren.IPXPROV4.view.pickerview.listener.OnTimeSelectChangeListener;
import com.briviren.IPXPROV4.view.pickerview.listener.OnTimeSelectListener;
import com.briviren.IPXPROV4.view.pickerview.view.TimePickerView;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Playback screen with a grid of playback windows. Panorama, fisheye and the speed bar act on the
 * window at mSelecteWindowID, and opening any one of them closes the others.
 */
public class PlaybackFragment extends Fragment implements View.OnClickListener,
        PlaybackFragmentInterface, ScalePanel.OnValueChangeListener, OnCalendarRangeChooseListener, RadioGroup.OnCheckedChangeListener, VideoPlaybackWindow.HideFishModeListener, DraggableGridViewPager.VideoControlInterface, PhasedListener {

    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager;

    @BindView(R.id.playback_panorama_mode)
    ImageView playback_panorama_mode;
    @BindView(R.id.playback_stream)
    ImageView playback_stream;
    @BindView(R.id.playback_screen)
    ImageView playback_screen;

    @BindView(R.id.playback_speed)
    ImageView playback_speed;
    @BindView(R.id.playback_advance_retreat_tv)
    LinearLayout playback_advance_retreat_tv;
    @BindView(R.id.playback_advance_retreat_ui)
    LinearLayout playback_advance_retreat_ui;
    @BindView(R.id.playback_psb_hor)
    PhasedSeekBar playback_psb_hor;
    @BindView(R.id.playback_full_psb_hor)
    PhasedSeekBar playback_full_psb_hor;
    @BindView(R.id.playback_land_scop_right)
    LinearLayout playback_land_scop_right;


    @BindView(R.id.playback_ScalePanel)
    ScalePanel playback_ScalePanel;
    @BindView(R.id.full_playback_ScalePanel)
    ScalePanel full_playback_ScalePanel;

    @BindView(R.id.live_panorama_mode_layout)
    RadioGroup playback_panorama_mode_layout;
    @BindView(R.id.live_panorama_mode_view6)
    ImageView playback_panorama_mode_view6;
    @BindView(R.id.live_full_panorama_mode_view6)
    ImageView playback_full_panorama_mode_view6;

    @BindView(R.id.playback_screen_bt)
    RadioGroup playback_screen_bt;
    @BindView(R.id.playback_screen_layout)
    RelativeLayout playback_screen_layout;

    @BindView(R.id.playback_qualitygroup)
    LinearLayout playback_qualitygroup;
    @BindView(R.id.playback_full_qualitygroup)
    LinearLayout playback_full_qualitygroup;

    @BindView(R.id.playback_synchronize_layout)
    LinearLayout playback_synchronize_layout;
    @BindView(R.id.playback_full_synchronize_layout)
    LinearLayout playback_full_synchronize_layout;

    @BindView(R.id.playback_fish)
    ImageView playback_fish;
    @BindView(R.id.live_fishmode)
    LinearLayout playback_fishmode;

    @BindView(R.id.live_full_fish_layout)
    RelativeLayout playback_full_fish_layout;

    @BindView(R.id.live_full_fishmode)
    LinearLayout playback_full_fishmode;

    @BindView(R.id.live_full_fishmode_h_dialog1)
    LinearLayout playback_full_fishmode_h_dialog1;
    @BindView(R.id.live_full_fishmode_h_dialog2)
    LinearLayout playback_full_fishmode_h_dialog2;

    @BindView(R.id.playback_full_advance_retreat_tv)
    LinearLayout playback_full_advance_retreat_tv;
    @BindView(R.id.playback_full_advance_retreat_ui)
    LinearLayout playback_full_advance_retreat_ui;
    @BindView(R.id.playback_full_fish)
    ImageView playback_full_fish;
    @BindView(R.id.playback_full_screen)
    ImageView playback_full_screen;


    @BindView(R.id.playback_full_speed)
    ImageView playback_full_speed;
    @BindView(R.id.playback_full_stream)
    ImageView playback_full_stream;
    @BindView(R.id.playback_full_screen_bt)
    RadioGroup playback_full_screen_bt;


    private TimePickerView pvTime;
    private List<RecordTimeSegment> mRecordTimeList;
    private PlaybackFragmentPre mPlaybackFragmentPre;
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    private int mSelecteWindowID = 0;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * The field is static, so the device list is shared by every instance of this fragment.
     */
    private static List<DeviceInfo> playbackDeviceInfoList;
    private Gson gson = new Gson();
    private boolean ShowScreenLayout = false;
    private boolean isClickStream = false;
    /**
     * mLastScreenMode holds the layout that panorama or fisheye replaced with the single-window
     * layout. Both fields start at 1.
     */
    private int mLastScreenMode = 1;
    private int mScreenMode = 1;

    /**
     * isOpenFish is mirrored into mGridViewPager.isOpenFish and isShowPanorama into
     * mGridViewPager.isOpenPanorama. The toggles below set each pair together.
     */
    private boolean isOpenFish = false;
    private int currentFishMode = 1;
    private LinearLayout playback_fishmode_h_dialog1, playback_fishmode_h_dialog2;
    private boolean isSelectedTime = false;
    private boolean isSynchronize = false;
    private boolean isShowSpeedUi = false;
    private boolean isShowPanorama = false;
    private boolean is_raote = false;

    /**
     * Toggles panorama on the selected window. Opening turns off fisheye, the speed bar and
     * auto-rotate first, then forces a single-window layout. getActivity() must be non-null here,
     * so the fragment has to be attached.
     */
    private void panoramaMode() {
        // getChildAt returns null when no child sits at mSelecteWindowID, and every toggle in this
        // class then does nothing.
        VideoPlaybackWindow panorama_mode_playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (panorama_mode_playWindow != null) {
            int TempVideoStatus = panorama_mode_playWindow.getVideoStatus();
            // 0 is the value of View.VISIBLE, so this is the same surface check that SpeedUI and
            // fullOpenFishMode write with the constant. Panorama is refused while status is 15 or
            // playback is paused.
            if (TempVideoStatus != 15 && panorama_mode_playWindow.getIsPause() == false && panorama_mode_playWindow.getSurfaceViewIsVISIBLE() == 0) {

                if (isOpenFish == true) {
                    panorama_mode_playWindow.openFishEye(false);
                    isOpenFish = false;
                    mGridViewPager.isOpenFish = false;
                }
                if (isShowSpeedUi == true)
                    fullScreenSpeedUI();

                // set_panorama_raote is a toggle, so calling it while is_raote is true turns
                // auto-rotate off. It does so only when the window status is neither 15 nor 11.
                if (is_raote) {
                    set_panorama_raote();
                }
                if (isShowPanorama == true) {
                    playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
                    playback_panorama_mode_layout.setVisibility(View.GONE);
                    playback_ScalePanel.setVisibility(View.VISIBLE);
                    isShowPanorama = false;
                    mGridViewPager.isOpenPanorama = false;
                    panorama_mode_playWindow.setPanoramicMode(0, false);
                    setTextViewColor(3, false);
                } else {
                    // panorama works on a single window only
                    if (mScreenMode != 1) {
                        // The layout in use before panorama is kept in mLastScreenMode. Both radio
                        // groups are checked so the portrait and full-screen layout pickers show
                        // the single-window choice. mScreenMode is set before setScreenNum so the
                        // presenter receives 1.
                        mLastScreenMode = mScreenMode;
                        mScreenMode = 1;
                        ((RadioButton) playback_full_screen_bt.getChildAt(0)).setChecked(true);
                        ((RadioButton) playback_screen_bt.getChildAt(0)).setChecked(true);
                        mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, mScreenMode, mSelecteWindowID);
                    }
                    playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
                    playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
                    playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
                    playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));
                    playback_synchronize_layout.setVisibility(View.GONE);
                    playback_panorama_mode_layout.setVisibility(View.VISIBLE);
                    playback_screen_bt.setVisibility(View.GONE);
                    playback_qualitygroup.setVisibility(View.GONE);
                    playback_screen_bt.setVisibility(View.GONE);
                    playback_fishmode.setVisibility(View.GONE);
                    playback_ScalePanel.setVisibility(View.GONE);
                    playback_advance_retreat_ui.setVisibility(View.GONE);
                    isOpenFish = false;
                    mGridViewPager.isOpenFish = false;
                    mGridViewPager.isOpenPanorama = true;
                    isClickStream = false;
                    ShowScreenLayout = false;
                    isShowPanorama = true;
                    isShowSpeedUi = false;
                    playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
                    ((RadioButton) playback_panorama_mode_layout.getChildAt(0)).setChecked(true);
                    panorama_mode_playWindow.setPanoramicMode(10, true);
                    setTextViewColor(3, true);
                }
            }

        }

    }

    /**
     * Flips is_raote and the window's auto-rotate together, and keeps the portrait and full-screen
     * cruise icons in step. When the window is missing or its status is 15 or 11, nothing changes,
     * including the flag.
     */
    private void set_panorama_raote() {
        VideoPlaybackWindow raote_playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);

        if (raote_playWindow != null && raote_playWindow.getVideoStatus() != 15 && raote_playWindow.getVideoStatus()!=11) {
            if (is_raote == true) {
                is_raote = false;
                playback_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
                playback_full_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
                raote_playWindow.set_auto_rotate(0);
            } else {
                is_raote = true;
                playback_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
                playback_full_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
                raote_playWindow.set_auto_rotate(1);

            }
        }
    }

    /**
     * Toggles the speed bar. Closing needs no playing window. Opening is refused while status is
     * 15, playback is paused or the surface is not visible. It closes fisheye and panorama first,
     * so only one of the three panels is open.
     */
    private void SpeedUI() {
        if (isShowSpeedUi == true) {
            playback_advance_retreat_ui.setVisibility(View.GONE);
            playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));
            isShowSpeedUi = false;
            playback_ScalePanel.setVisibility(View.VISIBLE);
            setTextViewColor(2, false);
        } else {
            VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
            if (playWindow != null) {
                int TempVideoStatus = playWindow.getVideoStatus();
                if (TempVideoStatus == 15 || playWindow.getIsPause() == true) {
                    return;
                }
                if (playWindow.getSurfaceViewIsVISIBLE() != View.VISIBLE) {
                    return;
                }

                if (isOpenFish == true) {
                    isOpenFish = false;
                    playWindow.openFishEye(false);
                    mGridViewPager.isOpenFish = false;
                }
                if (isShowPanorama == true) {
                    closePanorama();
                    playWindow.setPanoramicMode(0, false);
                }

                playback_advance_retreat_ui.setVisibility(View.VISIBLE);
                playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed_selected));
                isShowSpeedUi = true;
                playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
                playback_screen_bt.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the scale panel's space in the layout, so the
                // views around it do not shift while the speed bar is open.
                playback_ScalePanel.setVisibility(View.INVISIBLE);
                ShowScreenLayout = false;

                playback_psb_hor.setPosition(playWindow.getRateUIPosition());
                playback_full_psb_hor.setPosition(playWindow.getRateUIPosition());

                // hide the label under the current speed position, show the others
                int childCount = playback_advance_retreat_tv.getChildCount();
                // The full-screen label row is read with the same index as the portrait row, so it
                // must have at least as many children. Otherwise getChildAt returns null and
                // setVisibility throws. Every child of both rows must be a TextView or the cast
                // fails.
                for (int i = 0; i < childCount; i++) {
                    TextView childAt = (TextView) playback_advance_retreat_tv.getChildAt(i);
                    TextView full_childAt = (TextView) playback_full_advance_retreat_tv.getChildAt(i);
                    if (i == playWindow.getRateUIPosition()) {
                        childAt.setVisibility(View.INVISIBLE);
                        full_childAt.setVisibility(View.INVISIBLE);
                    } else {
                        childAt.setVisibility(View.VISIBLE);
                        full_childAt.setVisibility(View.VISIBLE);
                    }
                }
                playback_screen_layout.setVisibility(View.VISIBLE);
                playback_qualitygroup.setVisibility(View.GONE);
                playback_fishmode.setVisibility(View.GONE);
                isClickStream = false;
                isOpenFish = false;
                mGridViewPager.isOpenFish = false;
                playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
                playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
                playback_synchronize_layout.setVisibility(View.GONE);
                setTextViewColor(2, true);
            }
        }
    }

    private void initTimePicker() {
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i("pvTime", "onTimeSelect");
                VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                if(playWindow!=null) {
                    int TempVideoStatus = playWindow.getVideoStatus();
                    // A seek is accepted only while the window reports status 13 and is not
                    // paused. A time picked in any other state is dropped without feedback, and
                    // isSelectedTime stays unchanged.
                    if (TempVideoStatus != 13 || playWindow.getIsPause()) {
                        return;
                    }
                    isSelectedTime = true;
                    Calendar pCalendar = Calendar.getInstance();
                    pCalendar.setTime(date);
                    // HOUR_OF_DAY is the 24-hour field, so the test below matches 18:00 through
                    // 23:59 in the device's time zone.
                    int hour = pCalendar.get(Calendar.HOUR_OF_DAY);
                    mPlaybackFragmentPre.selectedTimePlay(PlaybackFragment.this, mGridViewPager, mSelecteWindowID, date, mRecordTimeList, pvTime, playback_ScalePanel, isSynchronize);
                    // late in the day: also load the next day's records into the timeline
                    if (hour >= 18) {
                        Calendar instance = Calendar.getInstance();
                        instance.set(Calendar.YEAR, pCalendar.get(Calendar.YEAR));
                        instance.set(Calendar.MONTH, pCalendar.get(Calendar.MONTH));
                        // Calendar.getInstance() is lenient, so adding one to DAY_OF_MONTH rolls
                        // over when the time is read back. The last day of a month becomes day 1
                        // of the next month, and the last day of December also moves YEAR on. The
                        // time-of-day fields left from getInstance() are dropped by the
                        // "yyyy-MM-dd" format.
                        instance.set(Calendar.DAY_OF_MONTH, pCalendar.get(Calendar.DAY_OF_MONTH) + 1);
                        Date time = instance.getTime();
                        String format = sdf.format(time);

                        // The "yyyy-MM-dd" pattern zero-pads the key, so month 3, day 7 ends in
                        // "-03-07".
                        String dayRecordList = playWindow.getDayRecordList(format);
                        // Gson returns null for a null or empty string, which is why dayRecordData
                        // is checked before use. A non-empty string that is not valid JSON for
                        // RecordData throws instead.
                        RecordData dayRecordData = gson.fromJson(dayRecordList, RecordData.class);
                        if (dayRecordData != null) {
                            List<RecordData.Data> data = dayRecordData.getData();
                            // Both scale panels are given the same mRecordTimeList after
                            // setTimeStruct, so the portrait and full-screen timelines agree.
                            mPlaybackFragmentPre.setTimeStruct(mRecordTimeList, data, 1);
                            playback_ScalePanel.setRecordTime(mRecordTimeList);
                            full_playback_ScalePanel.setRecordTime(mRecordTimeList);
                        }
                    }
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        }).setType(new boolean[]{true, true, true, true, true, true}).isDialog(true)
                .setTitleText(UIUtils.getString(R.string.TK_TimeSelect))
                .setCancelColor(UIUtils.getColor(R.color.mn_calendar_color_event_bg))
                .setSubmitColor(UIUtils.getColor(R.color.playback_timeline_color))
                .build();
        // The width and margins are applied only when the picker built a dialog. Without one, the
        // picker keeps its own layout.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER);

            // FrameLayout margins are in pixels, not dp, so the gap beside the dialog varies with
            // screen density.
            params.leftMargin = 30;
            params.rightMargin = 30;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.CENTER);
            }
        }
    }

    /**
     * Full-screen toggle for fisheye. Closing hides the fisheye panels and brings back the
     * right-hand toolbar. Opening forces one window, hides the mode rows until a mode is picked,
     * and clears the speed bar.
     */
    private void fullOpenFishMode() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow != null) {
            int TempVideoStatus = playWindow.getVideoStatus();
            // Fisheye needs status 13 for both opening and closing. This is stricter than the
            // status test in panoramaMode and SpeedUI, which only refuse status 15.
            if (TempVideoStatus != 13 || playWindow.getIsPause() == true) {
                return;
            }
            if (playWindow.getSurfaceViewIsVISIBLE() != View.VISIBLE) {
                return;
            }
            if (isShowPanorama == true) {
                closePanorama();
                playWindow.setPanoramicMode(0, false);
            }
            if (isOpenFish == true) {

                playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
                playback_full_fishmode.setVisibility(View.GONE);
                playback_full_fish_layout.setVisibility(View.GONE);

                playback_full_screen_bt.setVisibility(View.GONE);
                playback_full_qualitygroup.setVisibility(View.GONE);

                playback_land_scop_right.setVisibility(View.VISIBLE);

                playWindow.openFishEye(false);

                isOpenFish = false;
                mGridViewPager.isOpenFish = false;
                setTextViewColor(9, false);
            } else {
                // fisheye works on a single window only
                if (mScreenMode != 1) {
                    // This is the same single-window switch as in panoramaMode. mScreenMode must
                    // be 1 before setScreenNum is called.
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 1;
                    ((RadioButton) playback_full_screen_bt.getChildAt(0)).setChecked(true);
                    ((RadioButton) playback_screen_bt.getChildAt(0)).setChecked(true);

                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, mScreenMode, mSelecteWindowID);
                }
                fishModeH();
                playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
                playback_full_screen_bt.setVisibility(View.GONE);
                playback_full_qualitygroup.setVisibility(View.GONE);
                playback_full_fishmode.setVisibility(View.VISIBLE);

                // Both mode rows start hidden, and dialogFishModeLoyout shows the one that matches
                // currentFishMode.
                playback_full_fishmode_h_dialog1.setVisibility(View.GONE);
                playback_full_fishmode_h_dialog2.setVisibility(View.GONE);

                playback_land_scop_right.setVisibility(View.GONE);
                playback_full_fish_layout.setVisibility(View.VISIBLE);

                playWindow.openFishEye(true);

                isOpenFish = true;
                mGridViewPager.isOpenFish = true;

                playback_full_synchronize_layout.setVisibility(View.GONE);
                playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_speed));
                playback_full_advance_retreat_ui.setVisibility(View.GONE);
                isShowSpeedUi = false;
                setTextViewColor(9, true);
            }
            ShowScreenLayout = false;
            isClickStream = false;
            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
            playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
        }
    }


    /**
     * This method and the five below share one rule: nothing happens unless the selected window
     * reports status 13. The toolbar is redrawn first, then the window's display mode is set.
     * currentFishMode is stored last, so dialogFishModeLoyout can redraw the same mode later.
     */
    private void dialog2FishmodePanorama() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow != null) {
            int TempVideoStatus = playWindow.getVideoStatus();
            if (TempVideoStatus != 13) {
            } else {
                fishModeSeven();
                playWindow.setFishDisplayMode(7);
                currentFishMode = 7;
            }

        }

    }

    private void dialog2FishmodeH() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow != null) {
            int TempVideoStatus = playWindow.getVideoStatus();
            if (TempVideoStatus != 13) {
            } else {
                fishModeTwo();
                playWindow.setFishDisplayMode(2);
                currentFishMode = 2;
            }

        }
    }

    private void dialogFishMode90() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow != null) {
            int TempVideoStatus = playWindow.getVideoStatus();
            if (TempVideoStatus != 13) {
            } else {
                fishModeEight();
                playWindow.setFishDisplayMode(8);
                currentFishMode = 8;
            }

        }
    }

    private void dialogFishMode180() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow != null) {
            int TempVideoStatus = playWindow.getVideoStatus();
            if (TempVideoStatus != 13) {
            } else {
                fishModeFive();
                playWindow.setFishDisplayMode(5);
                currentFishMode = 5;
            }

        }
    }

    private void dialogFishModeColumn() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow != null) {
            int TempVideoStatus = playWindow.getVideoStatus();
            if (TempVideoStatus != 13) {
            } else {
                fishModeThree();
                playWindow.setFishDisplayMode(3);
                currentFishMode = 3;
            }

        }
    }

    private void dialogFishModeH() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow != null) {
            int TempVideoStatus = playWindow.getVideoStatus();
            if (TempVideoStatus != 13) {
            } else {
                fishModeOne();
                playWindow.setFishDisplayMode(1);
                currentFishMode = 1;
            }

        }
    }

    /**
     * Modes 1 and 2 switch both the portrait and the full-screen rows. Modes 3, 5, 7 and 8 switch
     * only the full-screen rows and leave the portrait rows as they were. Any other value of
     * currentFishMode changes nothing.
     */
    private void dialogFishModeLoyout() {
        if (currentFishMode == 1) {
            playback_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            playback_fishmode_h_dialog2.setVisibility(View.GONE);

            playback_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            playback_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeOne();
        } else if (currentFishMode == 2) {
            playback_fishmode_h_dialog1.setVisibility(View.GONE);
            playback_fishmode_h_dialog2.setVisibility(View.VISIBLE);

            playback_full_fishmode_h_dialog1.setVisibility(View.GONE);
            playback_full_fishmode_h_dialog2.setVisibility(View.VISIBLE);
            fishModeTwo();
        } else if (currentFishMode == 3) {
            playback_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            playback_full_fishmode_h_dialog2.setVisibility(View.GONE);

            fishModeThree();
        } else if (currentFishMode == 5) {
            playback_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            playback_full_fishmode_h_dialog2.setVisibility(View.GONE);

            fishModeFive();
        } else if (currentFishMode == 7) {
            playback_full_fishmode_h_dialog1.setVisibility(View.GONE);
            playback_full_fishmode_h_dialog2.setVisibility(View.VISIBLE);

            fishModeSeven();
        } else if (currentFishMode == 8) {
            playback_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            playback_full_fishmode_h_dialog2.setVisibility(View.GONE);

            fishModeEight();
        }
    }

}
