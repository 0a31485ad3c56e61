package com.briviren.IPXPROV4.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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
import com.briviren.IPXPROV4.view.phasedseekbar.PhasedSeekBar;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Playback screen with two parallel control sets, a normal layout and a full-screen layout. Most
 * handlers update the matching view in both sets so that switching layouts shows the same state.
 */
public class PlaybackFragment extends Fragment implements View.OnClickListener, PlaybackFragmentInterface, ScalePanel.OnValueChangeListener, OnCalendarRangeChooseListener
        , RadioGroup.OnCheckedChangeListener, VideoPlaybackWindow.HideFishModeListener, DraggableGridViewPager.VideoControlInterface, PhasedListener {

    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager;

    /**
     * 普通模式
     */
    @BindView(R.id.playback_capture)
    ImageView playback_capture;//截图
    @BindView(R.id.playback_audio_open)
    ImageView playback_audio_open;//音频开关
    @BindView(R.id.playback_fullscreen)
    ImageView playback_fullscreen;//全屏
    @BindView(R.id.playback_advance_retreat_tv)
    LinearLayout playback_advance_retreat_tv;//倍速
    @BindView(R.id.playback_fish)
    ImageView playback_fish;//鱼眼
    @BindView(R.id.playback_date)
    ImageView playback_date;//日期
    @BindView(R.id.playback_ScalePanel)
    ScalePanel playback_ScalePanel;
    @BindView(R.id.live_fishmode_h)
    ImageView playback_fishmode_h;
    @BindView(R.id.live_fishmode_v)
    ImageView playback_fishmode_v;
    @BindView(R.id.live_fishmode_cruise)
    ImageView playback_fishmode_cruise;
    @BindView(R.id.live_fishshow_fish)
    ImageView playback_fishshow_fish;
    private ImageView dialog_fishmode_h;
    private ImageView dialog_fishmode_column;
    private ImageView dialog_fishmode_180;
    private ImageView dialog_fishmode_90;
    private ImageView dialog2_fishmode_h;
    private ImageView dialog2_fishmode_panorama;
    @BindView(R.id.playback_pager_num)
    TextView playback_pager_num;

    /**
     * 全屏模式
     */
    @BindView(R.id.playback_full_point)
    LinearLayout playback_full_point;
    @BindView(R.id.live_full_panorama_mode_view6)
    ImageView playback_full_panorama_mode_view6;
    @BindView(R.id.live_full_capture)
    ImageView playback_full_capture;//截图
    @BindView(R.id.playback_full_screen)
    ImageView playback_full_screen;//分屏
    @BindView(R.id.playback_full_stream)
    ImageView playback_full_stream;//码流
    @BindView(R.id.playback_full_play)
    ImageView playback_full_play;//播放
    @BindView(R.id.live_full_record)
    ImageView playback_full_record;//录像
    @BindView(R.id.playback_full_audio_open)
    ImageView playback_full_audio_open;//音频开关
    @BindView(R.id.playback_full_screen_bt)
    RadioGroup playback_full_screen_bt;
    @BindView(R.id.live_full_qualityHD)
    TextView playback_full_qualityHD;
    @BindView(R.id.live_full_qualityFluency)
    TextView playback_full_qualityFluency;
    @BindView(R.id.live_full_qualityMobile)
    TextView playback_full_qualityMobile;

    @BindView(R.id.playback_full_fullscreen)
    ImageView playback_full_fullscreen;//全屏
    @BindView(R.id.playback_full_advance_retreat_tv)
    LinearLayout playback_full_advance_retreat_tv;//倍速
    @BindView(R.id.playback_full_fish)
    ImageView playback_full_fish;//鱼眼
    @BindView(R.id.playback_full_date)
    ImageView playback_full_date;//日期
    @BindView(R.id.playback_full_time)
    ImageView playback_full_time;
    @BindView(R.id.full_playback_ScalePanel)
    ScalePanel full_playback_ScalePanel;
    @BindView(R.id.live_full_fishmode_h)
    ImageView playback_full_fishmode_h;
    @BindView(R.id.live_full_fishmode_v)
    ImageView playback_full_fishmode_v;
    @BindView(R.id.live_full_fishmode_cruise)
    ImageView playback_full_fishmode_cruise;
    @BindView(R.id.live_full_fishshow_fish)
    ImageView playback_full_fishshow_fish;
    @BindView(R.id.dialog_full_fishmode_h)
    ImageView dialog_full_fishmode_h;
    @BindView(R.id.dialog_full_fishmode_column)
    ImageView dialog_full_fishmode_column;
    @BindView(R.id.dialog_full_fishmode_180)
    ImageView dialog_full_fishmode_180;
    @BindView(R.id.dialog_full_fishmode_90)
    ImageView dialog_full_fishmode_90;
    @BindView(R.id.dialog2_full_fishmode_h)
    ImageView dialog2_full_fishmode_h;
    @BindView(R.id.dialog2_full_fishmode_panorama)
    ImageView dialog2_full_fishmode_panorama;
    @BindView(R.id.playback_full_psb_hor)
    PhasedSeekBar playback_full_psb_hor;
    @BindView(R.id.playback_full_pager_num)
    TextView playback_full_pager_num;

    @BindView(R.id.playback_full_speed)
    ImageView playback_full_speed;
    @BindView(R.id.playback_full_panorama_mode)
    ImageView playback_full_panorama_mode;
    @BindView(R.id.live_full_panorama_mode_layout)
    RadioGroup playback_full_panorama_mode_layout;

    /**
     * One item per grid slot. A null item marks an empty slot, and the click, long-click and
     * rearrange handlers ignore or special-case it.
     */
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;

    private Calendar mNormalCalendar;
    private Calendar mFullCalendar;
    private Handler handler;

    private PlaybackFragmentPre mPlaybackFragmentPre;

    /**
     * Created lazily and handed as the same instance to both ScalePanels. Clearing it and setting
     * it again empties both time bars at once.
     */
    private List<RecordTimeSegment> mRecordTimeList;

    /**
     * Wires every control to this fragment and installs the grid callbacks. It must run after view
     * binding, since it dereferences the bound views directly.
     */
    private void initViewListener() {
        // Each panel gets its own Calendar, so the normal and full-screen time bars track time
        // independently. Rearranging reads only mNormalCalendar.
        mNormalCalendar = Calendar.getInstance();
        playback_ScalePanel.setCalendar(mNormalCalendar);
        mFullCalendar = Calendar.getInstance();
        full_playback_ScalePanel.setCalendar(mFullCalendar);
        // Both panels report to the same onValueChange, so the callback has to tell them apart by
        // its source.
        playback_ScalePanel.setOnValueChangeListener(this);
        full_playback_ScalePanel.setOnValueChangeListener(this);

        playback_date.setOnClickListener(this);
        playback_capture.setOnClickListener(this);
        playback_screen.setOnClickListener(this);
        playback_stream.setOnClickListener(this);
        playback_play.setOnClickListener(this);
        playback_record.setOnClickListener(this);
        playback_audio_open.setOnClickListener(this);
        playback_screen_bt.setOnCheckedChangeListener(this);
        playback_qualityHD.setOnClickListener(this);
        playback_qualityFluency.setOnClickListener(this);
        playback_qualityMobile.setOnClickListener(this);
        playback_fullscreen.setOnClickListener(this);
        playback_fish.setOnClickListener(this);
        playback_seelecte_time.setOnClickListener(this);
        playback_fishmode_h.setOnClickListener(this);
        playback_fishmode_v.setOnClickListener(this);
        playback_fishmode_cruise.setOnClickListener(this);
        playback_fishshow_fish.setOnClickListener(this);
        dialog_fishmode_h.setOnClickListener(this);
        dialog_fishmode_column.setOnClickListener(this);
        dialog_fishmode_180.setOnClickListener(this);
        dialog_fishmode_90.setOnClickListener(this);
        dialog2_fishmode_h.setOnClickListener(this);
        dialog2_fishmode_panorama.setOnClickListener(this);
        playback_speed.setOnClickListener(this);
        playback_panorama_mode.setOnClickListener(this);
        playback_panorama_mode_view6.setOnClickListener(this);
        playback_full_panorama_mode_view6.setOnClickListener(this);
        playback_panorama_mode_layout.setOnCheckedChangeListener(this);

        playback_full_capture.setOnClickListener(this);
        playback_full_record.setOnClickListener(this);
        playback_full_screen_bt.setOnCheckedChangeListener(this);
        playback_full_panorama_mode_layout.setOnCheckedChangeListener(this);
        playback_full_qualityHD.setOnClickListener(this);
        playback_full_qualityFluency.setOnClickListener(this);
        playback_full_qualityMobile.setOnClickListener(this);
        playback_full_screen.setOnClickListener(this);
        playback_full_audio_open.setOnClickListener(this);
        playback_full_play.setOnClickListener(this);
        playback_full_date.setOnClickListener(this);
        playback_full_time.setOnClickListener(this);
        playback_full_stream.setOnClickListener(this);
        playback_full_fullscreen.setOnClickListener(this);
        playback_full_fish.setOnClickListener(this);
        playback_full_fishmode_h.setOnClickListener(this);
        playback_full_fishmode_v.setOnClickListener(this);
        playback_full_fishmode_cruise.setOnClickListener(this);
        playback_full_fishshow_fish.setOnClickListener(this);
        dialog_full_fishmode_h.setOnClickListener(this);
        dialog_full_fishmode_column.setOnClickListener(this);
        dialog_full_fishmode_180.setOnClickListener(this);
        dialog_full_fishmode_90.setOnClickListener(this);
        dialog2_full_fishmode_h.setOnClickListener(this);
        dialog2_full_fishmode_panorama.setOnClickListener(this);
        playback_full_speed.setOnClickListener(this);
        playback_full_panorama_mode.setOnClickListener(this);
        playback_panorama_mode_layout.setOnCheckedChangeListener(this);

        mGridViewPager.setVideoControlInterface(this);//视频窗口的控制接口
        mGridViewPager.setOnPageChangeListener(new DraggableGridViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("ContentValues", "onPageScrolled: position = " + position);
            }

            @Override
            public void onPageSelected(int position) {
                Log.d("ContentValues", "onPageSelected: position = " + position);
                // Keep the previous page before overwriting it; the presenter's onPageSlected
                // needs both pages.
                mLastPager = mCurrentPager;
                mCurrentPager = position;
                // During a double-click switch the selected window is kept. Otherwise selection
                // jumps to the first window of the new page.
                if (!isDoubleClick) {
                    lastSelecteWindow = mSelecteWindowID;
                    // Windows are numbered across pages. For example, with 4 windows per page,
                    // page 2 selects window 8.
                    mSelecteWindowID = mScreenMode * position;
                }

                // Page dots are only updated in multi-window modes. The loop is bounded by
                // playback_point, so playback_full_point needs at least as many children.
                if (mScreenMode != 1) {//不是一分屏
                    //焦点切换
                    for (int i = 0; i < playback_point.getChildCount(); i++) {
                        if (mCurrentPager == i) {
                            ((ImageView) playback_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_focused);
                            ((ImageView) playback_full_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_focused);
                        } else {
                            ((ImageView) playback_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_unfocused);
                            ((ImageView) playback_full_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_unfocused);
                        }
                    }
                }
                // The selected window id is used directly as a child index of the grid.
                VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                if (playWindow != null) {
                    // This only resets the record buttons when the newly focused window is not
                    // recording. A recording window leaves the current button state as it was.
                    if (!playWindow.getIsRecord()) {
                        playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
                        playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
                        isRecord = false;
                    }
                }
                if (playWindow.getChannelInfo() != null) {
                    if (!playWindow.getChannelInfo().getIsSelect()) {
                        // A channel that is not selected gets an empty time bar.
                        if (mRecordTimeList == null) {
                            mRecordTimeList = new ArrayList<RecordTimeSegment>();
                        }
                        mRecordTimeList.clear();
                        playback_ScalePanel.setRecordTime(mRecordTimeList);
                        full_playback_ScalePanel.setRecordTime(mRecordTimeList);
                    }
                }
                mPlaybackFragmentPre.onPageSlected(mScreenMode, mCurrentPager, mLastPager, mGridViewPager, mAdapter);
                int count = mAdapter.getCount();
                showStreamType();
                // Integer division truncates the page total. For example, 10 channels at 4 per
                // page gives a total of 2, and position 0 shows "1/2".
                playback_pager_num.setText(position + 1 + "/" + count / mScreenMode);
                playback_full_pager_num.setText(position + 1 + "/" + count / mScreenMode);
                mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, mSelecteWindowID);
                // After any page change the play buttons show the pause icon, the same icon used
                // elsewhere with isPause false. isPause itself is not changed here.
                playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));

                // The "_selected" audio icon marks audio off, as the click handler below shows.
                // This drops the audio flag when the new window has no open audio.
                if (isAudioOpen) {//是否开启声音
                    if (!playWindow.getIsOpenAudio()) {
                        playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
                        playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
                        isAudioOpen = false;
                    }
                }
                if (isShowSpeedUi) {//是否快放
                    // The speed bar and labels are resynced only when the window's rate is 0. The
                    // label at the window's rate position is hidden and every other label is
                    // shown.
                    if (playWindow.getRate() == 0) {
                        playback_full_psb_hor.setPosition(playWindow.getRateUIPosition());
                        playback_psb_hor.setPosition(playWindow.getRateUIPosition());
                        int childCount = playback_advance_retreat_tv.getChildCount();
                        // The normal and full-screen speed layouts are indexed together, so they
                        // must have the same number of children.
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
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int position) {
                Log.d("ContentValues", "onPageScrollStateChanged: position = " + position);
            }
        });
        mGridViewPager.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks on empty slots are ignored.
                DeviceInfo.Channels item = (DeviceInfo.Channels) mAdapter.getItem(position);
                if (item != null) {
                    landLingleClick();
                    lastSelecteWindow = mSelecteWindowID;
                    mSelecteWindowID = position;
                    final VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(position);
                    if (playbackWindow != null) {
                        // Clicking the already selected window does nothing further; no record
                        // list reload and no icon refresh.
                        if (mSelecteWindowID != lastSelecteWindow) {
                            mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, mSelecteWindowID);
                            // The record list is loaded on createNormalPoolProxy rather than on
                            // the click thread. mSelecteWindowID is read when the task runs, so a
                            // later selection change can affect which window it is applied to.
                            createNormalPoolProxy.execute(new Runnable() {
                                @Override
                                public void run() {
                                    String dayRecordeList = playbackWindow.getDayRecordeList();
                                    // The day record string is split on "~" into start and end. An
                                    // empty string yields one empty element, not zero. Length 0
                                    // only occurs when the string holds nothing but "~"
                                    // characters.
                                    String[] split = dayRecordeList.split("~");
                                    if (split.length == 0) {
                                        if (mRecordTimeList == null) {
                                            mRecordTimeList = new ArrayList<RecordTimeSegment>();
                                        }
                                        mRecordTimeList.clear();
                                        playback_ScalePanel.setRecordTime(mRecordTimeList);
                                        full_playback_ScalePanel.setRecordTime(mRecordTimeList);
                                    } else if (split.length == 1) {
                                        setDayRecord(split[0], split[0], mRecordTimeList, false, mSelecteWindowID);
                                    } else {
                                        setDayRecord(split[0], split[1], mRecordTimeList, false, mSelecteWindowID);
                                    }
                                }
                            });
                            // The record, audio and pause icons are synced from the clicked
                            // window, and each flag is set to match its icon.
                            if (playbackWindow.getIsRecord()){
                                playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record_selected));
                                playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record_selected));
                                isRecord = true;
                            }else{
                                playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
                                playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
                                isRecord = false;
                            }
                            if (playbackWindow.getIsOpenAudio()) {
                                playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio));
                                playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio));
                                isAudioOpen=true;
                            } else {
                                playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
                                playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
                                isAudioOpen = false;
                            }
                            if (playbackWindow.getIsPause()){
                                playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
                                playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));
                                isPause = true;
                            }else{
                                playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                                playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                                isPause = false;
                            }
                            // The stream panel is refreshed only if it is currently open.
                            if (isClickStream){
                                showStreamModel();
                            }
                            // Speed controls are resynced only for video status 13, using the same
                            // hide-the-current-rate-label rule as on page change.
                            if (playbackWindow.getVideoStatus() == 13) {
                                int rateUIPosition = playbackWindow.getRateUIPosition();
                                playback_full_psb_hor.setPosition(rateUIPosition);
                                playback_psb_hor.setPosition(rateUIPosition);
                                int childCount = playback_advance_retreat_tv.getChildCount();
                                for (int i = 0; i < childCount; i++) {
                                    TextView childAt = (TextView) playback_advance_retreat_tv.getChildAt(i);
                                    TextView full_childAt = (TextView) playback_full_advance_retreat_tv.getChildAt(i);
                                    if (i == rateUIPosition) {
                                        childAt.setVisibility(View.INVISIBLE);
                                        full_childAt.setVisibility(View.INVISIBLE);
                                    } else {
                                        childAt.setVisibility(View.VISIBLE);
                                        full_childAt.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        mGridViewPager.setOnDoubleClickListener(new DraggableGridViewPager.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                //双击切换
                Message msg = new Message();
                // The double click is posted to handler as message 2 instead of being handled
                // here.
                msg.what = 2;
                handler.sendMessage(msg);
            }
        });
        mGridViewPager.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                DeviceInfo.Channels item = (DeviceInfo.Channels) mAdapter.getItem(position);
                // A long press on a channel slot moves focus to it. Empty slots leave the
                // selection as it is.
                if (item != null) {
                    lastSelecteWindow = mSelecteWindowID;
                    mSelecteWindowID = position;
                    mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, mSelecteWindowID);
                }
                // Returns true for every slot, including empty ones.
                return true;
            }
        });
        mGridViewPager.setOnRearrangeListener(new DraggableGridViewPager.OnRearrangeListener() {
            @Override
            public void onRearrange(int oldIndex, int newIndex) {//改变位置通知
                Log.d("ContentValues", "oldIndex = " + oldIndex + " newIndex = " + newIndex);
                DeviceInfo.Channels item1 = (DeviceInfo.Channels) mAdapter.getItem(oldIndex);
                DeviceInfo.Channels item2 = (DeviceInfo.Channels) mAdapter.getItem(newIndex);
                // A moved channel takes the selection with it to newIndex.
                if (item1 != null) {//交换位置有数据 移动的是有通道的
                    lastSelecteWindow = mSelecteWindowID;
                    mSelecteWindowID = newIndex;
                    mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, mSelecteWindowID);
                } else if (item1 == null && item2 != null) {
                    lastSelecteWindow = mSelecteWindowID;
                    mSelecteWindowID += 1;
                    mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, mSelecteWindowID);
                }
                // 关闭自动通知，remove 和 insert 之后只通知一次
                mAdapter.setNotifyOnChange(false);
                // The item is removed first and then inserted at newIndex in the shortened list.
                // For example, with [A,B,C,D], moving 0 to 2 removes A to give [B,C,D], then
                // inserts it to give [B,C,A,D].
                DeviceInfo.Channels item = (DeviceInfo.Channels) mAdapter.getItem(oldIndex);
                mAdapter.remove(item);
                mAdapter.insert(item, newIndex);
                // A single refresh covers both changes. In ArrayAdapter this call also turns
                // automatic notification back on.
                mAdapter.notifyDataSetChanged();
                // Focus always ends on newIndex after a rearrange, whichever branch above ran.
                mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, newIndex);
                // The windows are looked up after the adapter refresh, and both swapped windows
                // restart at the normal panel's current time.
                VideoPlaybackWindow newindex = (VideoPlaybackWindow) mGridViewPager.getChildAt(newIndex);
                VideoPlaybackWindow oldindex = (VideoPlaybackWindow) mGridViewPager.getChildAt(oldIndex);
                if (newindex != null) {
                    Date currentDate = mNormalCalendar.getTime();
                    String str_currentDate = simpleDateFormat.format(currentDate);
                    newindex.rearrangeResetVideo(str_currentDate);
                    playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                    playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                    isPause = false;
                }
                if (oldindex != null) {
                    Date currentDate = mNormalCalendar.getTime();
                    String str_currentDate = simpleDateFormat.format(currentDate);
                    oldindex.rearrangeResetVideo(str_currentDate);
                }
            }
        });
    }

}
