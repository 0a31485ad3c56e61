package com.briviren.IPXPROV4.fragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.bean.DeviceInfo;
import com.briviren.IPXPROV4.bean.FLAG;
import com.briviren.IPXPROV4.bean.MessageEvent;
import com.briviren.IPXPROV4.bean.RecordTimeSegment;
import com.briviren.IPXPROV4.bean.TimeStruct;
import com.briviren.IPXPROV4.calendar.listeners.OnCalendarRangeChooseListener;
import com.briviren.IPXPROV4.mvp.presenter.PlaybackFragmentPre;
import com.briviren.IPXPROV4.mvp.view.PlaybackFragmentInterface;
import com.briviren.IPXPROV4.view.DraggableGridViewPager;
import com.briviren.IPXPROV4.view.ScalePanel;
import com.briviren.IPXPROV4.view.VideoPlaybackWindow;
import com.briviren.IPXPROV4.view.phasedseekbar.PhasedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlaybackFragment extends Fragment implements View.OnClickListener, PlaybackFragmentInterface, ScalePanel.OnValueChangeListener, OnCalendarRangeChooseListener, RadioGroup.OnCheckedChangeListener, VideoPlaybackWindow.HideFishModeListener, DraggableGridViewPager.VideoControlInterface,PhasedListener{


    /**
     * Static, so these lists are shared by every instance of this fragment and outlive it.
     */
    private static List<DeviceInfo> playbackDeviceInfoList;

    /**
     * Holds -1 until saveVideoWindowId stores a window.
     */
    private static int playBackWindowId = -1;
    private List<RecordTimeSegment> mRecordTimeList;
    private static List<DeviceInfo> playbackSaveDeviceInfoList = new ArrayList<>();
    private int mSelecteWindowID = 0;

    private boolean isPlayBack = false;
    private PlaybackFragmentPre mPlaybackFragmentPre;

    /**
     * Uses the same pattern as the play-time strings, so it both parses the current time and
     * formats segment bounds.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private boolean isRecord = false;
    private boolean isOK = true;

    @BindView(R.id.full_playback_ScalePanel)
    ScalePanel full_playback_ScalePanel;
    @BindView(R.id.playback_ScalePanel)
    ScalePanel playback_ScalePanel;
    @BindView(R.id.playback_play)
    ImageView playback_play;
    @BindView(R.id.playback_record)
    ImageView playback_record;
    @BindView(R.id.playback_full_play)
    ImageView playback_full_play;
    @BindView(R.id.live_full_record)
    ImageView playback_full_record;
    @BindView(R.id.playback_advance_retreat_tv)
    LinearLayout playback_advance_retreat_tv;
    @BindView(R.id.playback_full_advance_retreat_tv)
    LinearLayout playback_full_advance_retreat_tv;
    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager;



    /**
     * Stops playback in the given window, ends any recording, and clears both timelines. It also
     * resets the play icons and releases the window's channel from both device lists. An empty
     * slot (null view) is ignored.
     */
    @Override
    public void closeVideo(int windowID) {
        VideoPlaybackWindow view = (VideoPlaybackWindow) mGridViewPager.getChildAt(windowID);
        if (view != null) {
            view.stopVideo();
            if (isRecord) {
                playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
                playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
                // Recording is marked stopped even when isOK is false and stopRecord is skipped.
                if (isOK)
                    mPlaybackFragmentPre.stopRecord(mGridViewPager, mSelecteWindowID);
                isRecord = false;
            }
            // Created on demand so both scale panels always get a non-null, empty list.
            if (mRecordTimeList == null) {
                mRecordTimeList = new ArrayList<>();
            }
            mRecordTimeList.clear();
            playback_ScalePanel.setRecordTime(mRecordTimeList);
            full_playback_ScalePanel.setRecordTime(mRecordTimeList);

            view.removeVedioUI();
            playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
            playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));
            // First drop the closed channel from the saved list. A device whose only channel
            // matches is blanked to ID "-1" with a single null channel and removed from the list.
            // With several channels, only the matching one is dropped. The break after each
            // removal keeps the loop from running on with shifted indexes.
            for (int k = 0; k < playbackSaveDeviceInfoList.size(); k++) {
                DeviceInfo deviceInfo = playbackSaveDeviceInfoList.get(k);
                if (deviceInfo != null) {
                    DeviceInfo previewDeviceInfo = view.getDeviceInfo();
                    if (previewDeviceInfo != null) {
                        if (previewDeviceInfo.getID().equals(deviceInfo.getID())) {
                            List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
                            if (channels != null) {
                                if (channels.size() == 1) {
                                    DeviceInfo.Channels channels1 = channels.get(0);
                                    if (view.getChannelInfo().getID() == channels1.getID()) {
                                        deviceInfo.setID("-1");
                                        deviceInfo.setNickName("");
                                        channels.clear();
                                        channels.add(null);
                                        playbackSaveDeviceInfoList.remove(k);
                                        break;
                                    }
                                } else if (channels.size() > 1) {
                                    for (int j = 0; j < channels.size(); j++) {
                                        DeviceInfo.Channels channels1 = channels.get(j);
                                        if (view.getChannelInfo().getID() == channels1.getID()) {
                                            channels.remove(j);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // A null entry ends the whole method, not just this pass, so later devices in the list
            // are never searched.
            for (int i = 0; i < playbackDeviceInfoList.size(); i++) {
                DeviceInfo deviceInfo = playbackDeviceInfoList.get(i);
                if (deviceInfo == null)
                    return;
                DeviceInfo previewDeviceInfo = view.getDeviceInfo();
                if (previewDeviceInfo != null) {
                    if (previewDeviceInfo.getID().equals(deviceInfo.getID())) {
                        List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
                        if (channels != null) {
                            if (channels.size() == 1) {
                                DeviceInfo.Channels channels1 = channels.get(0);
                                // A lone null channel means this slot was already emptied, so only
                                // the ID and nickname are reset.
                                if (channels1 == null) {
                                    deviceInfo.setID("-1");
                                    deviceInfo.setNickName("");
                                    return;
                                }
                                if (view.getChannelInfo().getID() == channels1.getID()) {
                                    deviceInfo.setID("-1");
                                    deviceInfo.setNickName("");
                                    // Status and selection are reset before clear(), while the
                                    // channel can still be reached through the list.
                                    channels.get(0).setStatus(0);
                                    channels.get(0).setIsSelect(false);
                                    channels.clear();
                                    channels.add(null);
                                    return;
                                }
                            } else if (channels.size() > 1) {
                                for (int j = 0; j < channels.size(); j++) {
                                    DeviceInfo.Channels channels1 = channels.get(j);
                                    if (view.getChannelInfo().getID() == channels1.getID()) {
                                        // The removed channel is still held in channels1, so its
                                        // status and selection can be reset after removal.
                                        channels.remove(j);
                                        channels1.setStatus(0);
                                        channels1.setIsSelect(false);

                                        break;
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getFLAG()== FLAG.OPEN_VIDEO){

        }else if (event.getFLAG()==FLAG.REMOVE_CHANNEL){

        }
    }



    @Override
    public void onPositionSelected(int position) {
        // Hides the label at the chosen position in both the normal and full-screen bars and shows
        // the others. The full-screen bar needs at least as many children as the normal one.
        int childCount = playback_advance_retreat_tv.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView line = (TextView) playback_advance_retreat_tv.getChildAt(i);
            TextView full_line = (TextView) playback_full_advance_retreat_tv.getChildAt(i);
            if (i == position) {
                line.setVisibility(View.INVISIBLE);
                full_line.setVisibility(View.INVISIBLE);
            } else {
                line.setVisibility(View.VISIBLE);
                full_line.setVisibility(View.VISIBLE);
            }
        }
        VideoPlaybackWindow view = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (view != null) {
            // The position is always the second argument, and the first follows this table. For
            // example, position 2 sends (0, 2) and position 8 sends (7, 8). Positions outside 0 to
            // 8 change nothing.
            switch (position) {
                case 0:
                    view.set_pb_video_speed(0, 0);
                    break;
                case 1:
                    view.set_pb_video_speed(1, 1);
                    break;
                case 2:
                    view.set_pb_video_speed(0, 2);
                    break;
                case 3:
                    view.set_pb_video_speed(1, 3);
                    break;
                case 4:
                    view.set_pb_video_speed(4, 4);
                    break;
                case 5:
                    view.set_pb_video_speed(5, 5);
                    break;
                case 6:
                    view.set_pb_video_speed(6, 6);
                    break;
                case 7:
                    view.set_pb_video_speed(7, 7);
                    break;
                case 8:
                    view.set_pb_video_speed(7, 8);
                    break;
            }
        }
    }

    public void saveVideoWindowId(int windowId) {
        playBackWindowId = windowId;
    }

    public void setIsPlayBack(boolean isPlayBack) {
        this.isPlayBack = isPlayBack;
    }

    /**
     * Plays the first segment, in list order, whose begin time is strictly later than the current
     * play time. A segment starting in the same second is skipped, and if none qualifies nothing
     * plays.
     */
    public void playNextRecordVideo(String p_strDeviceId, int p_nChannelId, int p_nEventId, String p_strCurrentPlayTime) {
        //p_strCurrentPlayTime
        //格式：yyyy-MM-dd HH:mm:ss
        if (mRecordTimeList != null && mRecordTimeList.size() > 0) {
            for (int i = 0; i < mRecordTimeList.size(); i++) {
               RecordTimeSegment recordTimeSegment= mRecordTimeList.get(i);
                TimeStruct mRecordBeginTime = recordTimeSegment.getRecordBeginTime();
                TimeStruct mRecordEndTime = recordTimeSegment.getRecordEndTime();
                Date recordBeginDate = playback_ScalePanel.timeStructToDate(mRecordBeginTime);
                long recordBeginTimeStamp = recordBeginDate.getTime();
                Date recordEndDate = playback_ScalePanel.timeStructToDate(mRecordEndTime);
                try {
                    Date playCurrentDate = simpleDateFormat.parse(p_strCurrentPlayTime);
                    long playCurrentTimeStamp = playCurrentDate.getTime();
                    if (recordBeginTimeStamp > playCurrentTimeStamp) {
                        VideoPlaybackWindow view = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                        String beginTime = simpleDateFormat.format(recordBeginDate);
                        String endTime = simpleDateFormat.format(recordEndDate);
                        view.playNextRecordVideo(beginTime, endTime);
                        break;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
