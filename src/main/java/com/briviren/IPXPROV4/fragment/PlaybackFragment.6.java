package com.briviren.IPXPROV4.fragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.bean.DeviceInfo;
import com.briviren.IPXPROV4.bean.RecordTimeSegment;
import com.briviren.IPXPROV4.calendar.listeners.OnCalendarRangeChooseListener;
import com.briviren.IPXPROV4.mvp.presenter.PlaybackFragmentPre;
import com.briviren.IPXPROV4.mvp.view.PlaybackFragmentInterface;
import com.briviren.IPXPROV4.view.DraggableGridViewPager;
import com.briviren.IPXPROV4.view.ScalePanel;
import com.briviren.IPXPROV4.view.VideoPlaybackWindow;
import com.briviren.IPXPROV4.view.phasedseekbar.PhasedListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Playback screen. The normal toolbar and the full-screen toolbar exist as parallel sets of views,
 * so every icon or visibility change below is applied to both copies to keep them in step.
 */
public class PlaybackFragment extends Fragment implements View.OnClickListener, PlaybackFragmentInterface,
        ScalePanel.OnValueChangeListener, OnCalendarRangeChooseListener, RadioGroup.OnCheckedChangeListener,

        VideoPlaybackWindow.HideFishModeListener, DraggableGridViewPager.VideoControlInterface, PhasedListener {
    @BindView(R.id.playback_full_screen_bt)
    RadioGroup playback_full_screen_bt;
    @BindView(R.id.live_full_panorama_mode_layout)
    RadioGroup playback_full_panorama_mode_layout;

    @BindView(R.id.playback_synchronize_layout)
    LinearLayout playback_synchronize_layout;
    @BindView(R.id.playback_screen_bt)
    RadioGroup playback_screen_bt;
    @BindView(R.id.live_panorama_mode_layout)
    RadioGroup playback_panorama_mode_layout;
    //播放速度
    @BindView(R.id.playback_advance_retreat_ui)
    LinearLayout playback_advance_retreat_ui;
    //页数
    @BindView(R.id.playback_pager_num)
    TextView playback_pager_num;
    @BindView(R.id.playback_full_pager_num)
    TextView playback_full_pager_num;


    @BindView(R.id.playback_screen_layout)
    RelativeLayout playback_screen_layout;

    @BindView(R.id.dialog_full_fishmode_h)
    ImageView dialog_full_fishmode_h;
    @BindView(R.id.dialog_full_fishmode_column)
    ImageView dialog_full_fishmode_column;
    @BindView(R.id.dialog_full_fishmode_180)
    ImageView dialog_full_fishmode_180;
    @BindView(R.id.dialog_full_fishmode_90)
    ImageView dialog_full_fishmode_90;
    private ImageView dialog_fishmode_h;
    private ImageView dialog_fishmode_column;
    private ImageView dialog_fishmode_180;
    private ImageView dialog_fishmode_90;

    @BindView(R.id.dialog2_full_fishmode_h)
    ImageView dialog2_full_fishmode_h;
    @BindView(R.id.dialog2_full_fishmode_panorama)
    ImageView dialog2_full_fishmode_panorama;
    private ImageView dialog2_fishmode_h;
    private ImageView dialog2_fishmode_panorama;

    //代码控制的哪个WINDOW
    private int mSelecteWindowID = 0;
    @BindView(R.id.playback_stream)
    ImageView playback_stream;
    @BindView(R.id.playback_screen)
    ImageView playback_screen;

    private PlaybackFragmentPre mPlaybackFragmentPre;
    private boolean ShowScreenLayout = false;
    private boolean isClickStream = false;
    /**
     * Holds the layout that was active before fish-eye forced a single window. mScreenMode is the
     * layout currently shown.
     */
    private int mLastScreenMode = 1;
    private int mScreenMode = 1;
    private boolean isPause = false;
    private boolean isOpenFish = false;
    private int currentFishMode = 1;
    private boolean isCruise = false;
    @BindView(R.id.playback_ScalePanel)
    ScalePanel playback_ScalePanel;
    @BindView(R.id.live_fishmode)
    LinearLayout playback_fishmode;
    @BindView(R.id.playback_fish)
    ImageView playback_fish;
    @BindView(R.id.playback_play)
    ImageView playback_play;
    @BindView(R.id.live_fishmode_h)
    ImageView playback_fishmode_h;
    @BindView(R.id.live_fishmode_v)
    ImageView playback_fishmode_v;
    @BindView(R.id.live_fishmode_cruise)
    ImageView playback_fishmode_cruise;
    @BindView(R.id.live_full_fishmode_h)
    ImageView playback_full_fishmode_h;
    @BindView(R.id.live_full_fishmode_v)
    ImageView playback_full_fishmode_v;
    @BindView(R.id.live_full_fishmode_cruise)
    ImageView playback_full_fishmode_cruise;
    @BindView(R.id.full_playback_ScalePanel)
    ScalePanel full_playback_ScalePanel;
    @BindView(R.id.playback_full_play)
    ImageView playback_full_play;
    @BindView(R.id.playback_full_fish)
    ImageView playback_full_fish;
    @BindView(R.id.playback_speed)
    ImageView playback_speed;
    @BindView(R.id.playback_full_panorama_mode)
    ImageView playback_full_panorama_mode;
    @BindView(R.id.playback_panorama_mode)
    ImageView playback_panorama_mode;


    private boolean isAlarmPBVideo = false;//警报回放的标志,true为是
    @BindView(R.id.playback_qualitygroup)
    LinearLayout playback_qualitygroup;

    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    /**
     * Static, so the device list is shared by every instance of this fragment rather than owned by
     * one.
     */
    private static List<DeviceInfo> playbackDeviceInfoList;

    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager;
    private List<RecordTimeSegment> mRecordTimeList;
    private String mAlarmPBVideoTime;
    private boolean isShowSpeedUi = false;
    private boolean isShowPanorama = false;
    private boolean is_raote=false;




    /**
     * Second fish-eye dialog has two options. This selects the panorama option and clears the
     * other, in both the normal and full-screen copies.
     */
    private void fishModeSeven() {
        dialog2_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog2_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama_selected));
        dialog2_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog2_full_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama_selected));
    }


    /**
     * Same two-option dialog as fishModeSeven, with the other option selected.
     */
    private void fishModeTwo() {
        dialog2_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog2_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama));
        dialog2_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog2_full_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama));
    }

    /**
     * Four-option dialog. Exactly one icon carries the selected drawable, in both the normal and
     * full-screen copies. The fishModeFive, fishModeThree and fishModeOne methods follow the same
     * pattern with a different option selected.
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

    /**
     * Toggles cruise on the selected window. Nothing changes, including the flag and icons, unless
     * the window exists and reports status 0x0d. Turning cruise on also requires fish-eye to be
     * open, but turning it off does not.
     */
    private void setCruise() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow != null && playWindow.getVideoStatus() == 0x0d) {
            if (isCruise) {
                playWindow.setCruise(false);
                isCruise = false;
                playback_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
                playback_full_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
            } else {
                if (isOpenFish) {
                    playWindow.setCruise(true);
                    isCruise = true;
                    playback_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
                    playback_full_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
                }

            }
        }
    }


    /**
     * Icons change at once, but the window only receives mode 0x02 while its status is 0x0d.
     * currentFishMode is recorded either way, so it reflects the user's choice even if the window
     * was not ready.
     */
    private void fishModeV() {
        playback_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h);
        playback_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v_selected);
        playback_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h);
        playback_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v_selected);
        VideoPlaybackWindow objPlayWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (objPlayWindow != null && objPlayWindow.getVideoStatus() == 0x0d) {
            objPlayWindow.setFishDisplayMode(0x02);
        }

        currentFishMode = 0x02;
    }

    /**
     * Mirror of fishModeV for mode 0x01, the same default that closeFishEye restores.
     */
    private void fishModeH() {
        playback_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        playback_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        playback_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        playback_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        VideoPlaybackWindow objPlayWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (objPlayWindow != null && objPlayWindow.getVideoStatus() == 0x0d) {
            objPlayWindow.setFishDisplayMode(0x01);
        }
        currentFishMode = 0x01;
    }


    /**
     * Toggles fish-eye on the selected window. It returns early unless the window exists, has
     * status 0x0d, is not paused, and has a visible surface.
     */
    public void openFishMode() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow == null || playWindow.getVideoStatus() != 0x0d || playWindow.getIsPause() ||
                playWindow.getSurfaceViewIsVISIBLE() != View.VISIBLE) {
            return;
        }
        // Panorama and fish-eye are never shown together, so panorama is closed first on either
        // path.
        if (isShowPanorama) {
            this.closePanorama();
            playWindow.setPanoramicMode(0, false);
        }
        if (isOpenFish) {
            closeFishEye(playWindow);
            setTextViewColor(4, false);
        } else {
            // Fish-eye needs a single-window layout. The previous layout is saved, the first radio
            // button in both groups is checked, and the presenter rebuilds the grid with mode
            // 0x01.
            if (mScreenMode != 0x01) {
                mLastScreenMode = mScreenMode;
                mScreenMode = 0x01;
                ((RadioButton) playback_full_screen_bt.getChildAt(0)).setChecked(true);
                ((RadioButton) playback_screen_bt.getChildAt(0)).setChecked(true);
                mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter,playbackDeviceInfoList, mScreenMode, mSelecteWindowID);

            }
            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
            playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
            // While fish-eye is open, the layout, quality, sync and scale panels are hidden and
            // the fish-eye mode panel is shown.
            playback_screen_layout.setVisibility(View.VISIBLE);
            playback_screen_bt.setVisibility(View.GONE);
            playback_qualitygroup.setVisibility(View.GONE);
            playback_fishmode.setVisibility(View.VISIBLE);
            playback_ScalePanel.setVisibility(View.INVISIBLE);
            playback_synchronize_layout.setVisibility(View.GONE);
            playWindow.openFishEye(true);
            isOpenFish = true;
            // The pager keeps its own copy of the fish-eye flag. It must match isOpenFish, and
            // closeFishEye clears both.
            mGridViewPager.isOpenFish = true;
            // The speed panel is closed and its flag reset, so reopening it starts from the hidden
            // state.
            playback_advance_retreat_ui.setVisibility(View.GONE);
            playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));
            isShowSpeedUi = false;
            setTextViewColor(4, true);
        }
        // Both the open and close paths reset the stream and layout toggles and their icons.
        ShowScreenLayout = false;
        isClickStream = false;
        playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
        playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
    }

    /**
     * Clears panorama state in this fragment and in the pager, for both toolbars. The panoramic
     * mode of the window itself is reset by the caller.
     */
    private void closePanorama() {
        isShowPanorama = false;
        playback_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
        playback_full_panorama_mode_layout.setVisibility(View.GONE);
        mGridViewPager.isOpenPanorama = false;
        playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
        playback_panorama_mode_layout.setVisibility(View.GONE);
        // If is_raote is set, set_panorama_raote is run again on close.
        if(is_raote){
            set_panorama_raote();
        }
    }

    /**
     * Returns fish-eye to its defaults: mode 0x01 with its icon selected, the first option in the
     * four-option dialog selected, cruise off, and the scale panel visible again.
     */
    private void closeFishEye(VideoPlaybackWindow playWindow) {
        playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
        playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
        playback_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        playback_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        playback_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        playback_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        dialog_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog_fishmode_column.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_column));
        dialog_fishmode_180.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_180));
        dialog_fishmode_90.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_90));
        playback_fishmode.setVisibility(View.GONE);
        playback_screen_bt.setVisibility(View.GONE);
        playback_qualitygroup.setVisibility(View.GONE);
        playback_ScalePanel.setVisibility(View.VISIBLE);
        playWindow.openFishEye(false);
        // Cruise is switched off together with fish-eye, so it never stays on after fish-eye
        // closes.
        playWindow.setCruise(false);
        isCruise = false;
        playback_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
        playback_full_fishmode_cruise.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
        isOpenFish = false;
        currentFishMode = 0x01;
        mGridViewPager.isOpenFish = false;
        setTextViewColor(4, false);

        setTextViewColor(9, false);
    }

    public boolean getIsOpenFish() {
        return isOpenFish;
    }

    /**
     * Starts playback of recordings for the current layout and selected window, and resets the
     * timeline, pager label and play button.
     */
    public void startRecordPlay() {

        // Any exception ends the method without notice, and the steps after the one that threw do
        // not run.
        try {
            // The list is created once and then cleared and reused. The same instance is handed to
            // both scale panels, so they always share one record list.
            if (mRecordTimeList == null) {
                mRecordTimeList = new ArrayList<>();
            }
            mRecordTimeList.clear();
            playback_ScalePanel.setRecordTime(mRecordTimeList);
            full_playback_ScalePanel.setRecordTime(mRecordTimeList);
            // The presenter receives this fragment as a callback and starts playback before the UI
            // below is reset.
            mPlaybackFragmentPre.starRecordPlay(mAdapter, mGridViewPager, playbackDeviceInfoList, mSelecteWindowID, mScreenMode,
                    this);
            // Both scale panels are given today's day of the month, for example 15 on the 15th.
            Calendar instance = Calendar.getInstance();
            playback_ScalePanel.sendDayOfMonth(instance.get(Calendar.DATE));
            full_playback_ScalePanel.sendDayOfMonth(instance.get(Calendar.DATE));
            // The pager label always restarts at page 1 of the adapter count, for example "1/3"
            // with three entries.
            playback_pager_num.setText("1/" + mAdapter.getCount());
            playback_full_pager_num.setText("1/" + mAdapter.getCount());
            // The button shows the pause icon because playback has just started, and isPause is
            // cleared to match.
            playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
            playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
            isPause = false;
            // For alarm playback, the selected window is sent mAlarmPBVideoTime. It is skipped if
            // the pager has no child at that index.
            if (isAlarmPBVideo) {
                VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                if (playbackWindow != null)
                    playbackWindow.setChooseData(mAlarmPBVideoTime);
            }
        }catch (Exception e){

        }

    }


}
