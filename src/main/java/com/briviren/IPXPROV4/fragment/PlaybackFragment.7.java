package com.briviren.IPXPROV4.fragment;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.base.MyApplication;
import com.briviren.IPXPROV4.bean.DeviceInfo;
import com.briviren.IPXPROV4.bean.RecordData;
import com.briviren.IPXPROV4.bean.RecordDateList;
import com.briviren.IPXPROV4.bean.RecordTimeSegment;
import com.briviren.IPXPROV4.bean.TimeStruct;
import com.briviren.IPXPROV4.calendar.MNCalendarVertical;
import com.briviren.IPXPROV4.calendar.listeners.OnCalendarRangeChooseListener;
import com.briviren.IPXPROV4.mvp.presenter.PlaybackFragmentPre;
import com.briviren.IPXPROV4.mvp.view.PlaybackFragmentInterface;
import com.briviren.IPXPROV4.proxy.ThreadPoolProxy;
import com.briviren.IPXPROV4.proxy.ThreadPoolProxyFactory;
import com.briviren.IPXPROV4.utils.CommUtils;
import com.briviren.IPXPROV4.utils.UIUtils;
import com.briviren.IPXPROV4.view.DraggableGridViewPager;
import com.briviren.IPXPROV4.view.ScalePanel;
import com.briviren.IPXPROV4.view.VideoPlaybackWindow;
import com.briviren.IPXPROV4.view.WaitDialog;
import com.briviren.IPXPROV4.view.phasedseekbar.PhasedListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 回放界面
 */
public class PlaybackFragment extends Fragment implements View.OnClickListener, PlaybackFragmentInterface, ScalePanel.OnValueChangeListener, OnCalendarRangeChooseListener, RadioGroup.OnCheckedChangeListener, VideoPlaybackWindow.HideFishModeListener, DraggableGridViewPager.VideoControlInterface, PhasedListener {

    /**
     * One pool serves the scale polling loop, the calendar fetch and the adjacent-day fetch.
     */
    private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();

    /**
     * Static, so the mode outlives this fragment instance.
     */
    private static int playBackSaveScreenMode = 0;//切换再回来保存模式  默认是0

    @BindView(R.id.playback_play)
    ImageView playback_play;
    @BindView(R.id.playback_ScalePanel)
    ScalePanel playback_ScalePanel;
    @BindView(R.id.full_playback_ScalePanel)
    ScalePanel full_playback_ScalePanel;
    @BindView(R.id.playback_pager_num)
    TextView playback_pager_num;
    @BindView(R.id.playback_full_pager_num)
    TextView playback_full_pager_num;
    @BindView(R.id.playback_full_play)
    ImageView playback_full_play;
    private Dialog record_playback_select;
    private Calendar mNormalCalendar;
    private Calendar mFullCalendar;
    private WaitDialog m_WaitDialog;
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    private PlaybackFragmentPre mPlaybackFragmentPre;
    private List<RecordTimeSegment> mRecordTimeList;
    /**
     * Used as an index both into the grid's children and into mAdapter.
     */
    private int mSelecteWindowID = 0;//记录选中的窗口
    public static RecordDateList recordDateList;
    private static List<DeviceInfo> playbackDeviceInfoList;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private Date mClickData = new Date();//点击的日期//选择的日期的时间

    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//用于时间的格式化
    private Gson gson = new Gson();

    private TimeStruct currentVideoTime;//视频的实际时间
    private boolean mIsScaleThreadRun = false;
    private int mLastScreenMode = 1;             //上一次屏幕模式 取值为mScreenMode
    private int mScreenMode = 1;                 //当前屏幕模式
    private boolean isPause = false;

    //把网格View页面放入扩展ViewPager中
    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager;
    @BindView(R.id.playback_point)
    LinearLayout playback_point;//页数点点
    @BindView(R.id.playback_full_point)
    LinearLayout playback_full_point;//页数点点
    private int mCurrentPager = 0;                  //当前页

    private long mLastOperateTime = 0;              //上次操作时间
    private boolean isOK = true;//当前视频时间是否有效
    private boolean isDoubleClick = false;

    private void startUpdateScalePanleThread() {
        // The flag stops a second polling loop from being queued when this is called again while
        // one is already running.
        if (!mIsScaleThreadRun) {
            mIsScaleThreadRun = true;
            createNormalPoolProxy.execute(new Runnable() {
                @Override
                public void run() {
                    // Polls once a second until mIsScaleThreadRun is cleared. An interrupted sleep
                    // is only logged and the loop goes on, so clearing the flag is the only way to
                    // end it.
                    while (mIsScaleThreadRun) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        //带视频播放窗口方式 获取时间
                        VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                        if (playbackWindow != null) {
                            currentVideoTime = playbackWindow.getCurrentVideoTime();
                            // A null time or a year of 1970 counts as no valid position. isOK goes
                            // false and both scale panels keep the last time they were given.
                            if ((currentVideoTime == null) || (currentVideoTime.getYear()) == 1970) {
                                isOK = false;
                                continue;
                            }
                            isOK = true;
                            mNormalCalendar.set(Calendar.YEAR, currentVideoTime.getYear());
                            // TimeStruct months start at 1 and Calendar months at 0, so month 3
                            // becomes Calendar.MARCH (2).
                            mNormalCalendar.set(Calendar.MONTH, currentVideoTime.getMonth() - 1);
                            mNormalCalendar.set(Calendar.DAY_OF_MONTH, currentVideoTime.getDay());
                            mNormalCalendar.set(Calendar.HOUR_OF_DAY, currentVideoTime.getHour());
                            mNormalCalendar.set(Calendar.MINUTE, currentVideoTime.getMinute());
                            mNormalCalendar.set(Calendar.SECOND, currentVideoTime.getSecond());

                            // The full-screen panel is given its own Calendar with the same
                            // fields, so the two panels never share one instance.
                            mFullCalendar.set(Calendar.YEAR, currentVideoTime.getYear());
                            mFullCalendar.set(Calendar.MONTH, currentVideoTime.getMonth() - 1);
                            mFullCalendar.set(Calendar.DAY_OF_MONTH, currentVideoTime.getDay());
                            mFullCalendar.set(Calendar.HOUR_OF_DAY, currentVideoTime.getHour());
                            mFullCalendar.set(Calendar.MINUTE, currentVideoTime.getMinute());
                            mFullCalendar.set(Calendar.SECOND, currentVideoTime.getSecond());

                            playback_ScalePanel.setCalendar(mNormalCalendar);
                            full_playback_ScalePanel.setCalendar(mFullCalendar);
                        }
                    }
                }
            });
        }
    }

    //显示录像的本地日历
    private void showCalendarDialog() {
        final VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        DeviceInfo.Channels item = mAdapter.getItem(mSelecteWindowID);
        // The adapter item and the window at the selected index must both exist before anything is
        // fetched.
        if (item == null || playbackWindow == null) {
            showToast(UIUtils.getString(R.string.TK_ChooseDevice));
            return;
        }

        // The wait dialog is shown before the worker starts and is dismissed from the UI thread
        // after the fetch.
        m_WaitDialog.show();
        createNormalPoolProxy.execute(new Runnable() {
            @Override
            public void run() {
                String dateRecordeList = playbackWindow.getDateRecordeList();
                if (dateRecordeList == "" && dateRecordeList == null) {
                    m_WaitDialog.canncel();
                    showToast(UIUtils.getString(R.string.TK_ChooseDevice));
                } else {
                    recordDateList = gson.fromJson(dateRecordeList, RecordDateList.class);
                    if (recordDateList == null) {
                        // Dialogs are touched only on the UI thread. The worker only fetches and
                        // parses the record dates.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                m_WaitDialog.canncel();
                            }
                        });
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //赋值展示
                            m_WaitDialog.canncel();
                            initCalendarView(playbackWindow);

                            Window dialogWindow = record_playback_select.getWindow();
                            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

                            WindowManager m = getActivity().getWindowManager();
                            Display d = m.getDefaultDisplay();  //为获取屏幕宽、高

                            int width = d.getWidth();
                            int height = d.getHeight();
                            // 横屏
                            if (width > height) {
                                // In landscape the dialog is a square of 4/5 of the shorter side,
                                // e.g. 1920x1080 gives 864x864.
                                lp.width = (height) * 4 / 5;
                                lp.height = (height) * 4 / 5;
                            }
                            // 竖屏
                            else {
                                // In portrait, e.g. 1080x1920 gives 864x1152.
                                lp.width = (width) * 4 / 5; // 宽度为屏幕宽度*0.8
                                lp.height = (height) * 3 / 5;
                            }

                            dialogWindow.setAttributes(lp); //设置生效
                            record_playback_select.setCancelable(true);
                            record_playback_select.show();
                        }
                    });
                }
            }
        });


    }

    //初始化日历
    private void initCalendarView(VideoPlaybackWindow playbackWindow) {
        //1、初始化日历
        View calendarView = LayoutInflater.from(getActivity()).inflate(R.layout.calenar_popuwindow, null);
        MNCalendarVertical playback_mnCalendarVertical = (MNCalendarVertical) calendarView.findViewById(R.id.playback_mnCalendarVertical);
        // The selected window's play date is handed to CommUtils before the calendar view is wired
        // up.
        CommUtils.getInstant().setMyPlayBackTime(playbackWindow.getPlayDate());

        final TextView playback_calendar_close = (TextView) calendarView.findViewById(R.id.playback_calendar_close);
        final TextView playback_calendar_save = (TextView) calendarView.findViewById(R.id.playback_calendar_save);
        final TextView playback_calendar = (TextView) calendarView.findViewById(R.id.playback_calendar);
        //根据是中文还是英语进行更改
        playback_calendar.setText(UIUtils.getString(R.string.TK_Calendar));
        playback_calendar_save.setText(UIUtils.getString(R.string.TK_Select));
        playback_calendar_close.setText(UIUtils.getString(R.string.TK_Close));
        // Close and select are handled by this fragment's onClick.
        playback_calendar_close.setOnClickListener(this);
        playback_calendar_save.setOnClickListener(this);


        //2、监听
        playback_mnCalendarVertical.setOnCalendarRangeChooseListener(this);

        // A freshly inflated calendar view replaces the dialog content each time it opens.
        record_playback_select.setContentView(calendarView);
    }

    //在播放的过程中来定位到对应的时间
    @Override
    public void onSeekTime(TimeStruct pTime) {
        Log.d("ContentValues", "linrendi_onSeekTime:1 ");
        //800ms内只处理一次拖动
        long nCurrentTime = System.currentTimeMillis();
        // At most one seek runs per 800 ms. mLastOperateTime starts at 0, so the first drag always
        // passes. A drag 500 ms after the last accepted one is dropped, even if it is the final
        // position.
        if (nCurrentTime - mLastOperateTime >= 800) {
            mLastOperateTime = nCurrentTime;
            synchronize(pTime);
        }
    }

    private boolean isSynchronize = false;//是通道同步

    private void synchronize(TimeStruct pTime) {
        int nStart;
        int nEnd;
        // With channel sync on, every window in the grid gets the same seek. Otherwise the range
        // is just [mSelecteWindowID, mSelecteWindowID + 1).
        if (isSynchronize == true) {//通道同步
            nStart = 0;
            nEnd = mGridViewPager.getChildCount();
        } else {
            nStart = mSelecteWindowID;
            nEnd = mSelecteWindowID + 1;

        }

        for (int j = nStart; j < nEnd; j++) {//通道同步时遍历所有窗口
            final VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(j);

            // Each break here ends the whole loop, so windows after an empty adapter or a missing
            // window are not sought either.
            if (mAdapter.getCount() == 0 ){
                break;
            }
            DeviceInfo.Channels item = mAdapter.getItem(mSelecteWindowID);
            if (item == null || playbackWindow == null) {
                showToast(UIUtils.getString(R.string.TK_ChooseDevice));
                break;
            }
            Log.d("ContentValues", "linrendi_onSeekTime:2 ");
            // Only windows whose status is 13 are sought. Others are skipped without any message.
            if (playbackWindow.getVideoStatus() == 13) {
                //获取当前时间段下的时间数据
                if (mRecordTimeList != null) {
                    Calendar calendar = playback_ScalePanel.timeStructToCalendar(pTime);
                    String seekTime = simpleDateFormat.format(calendar.getTime());
                    //录像数据
                    for (int i = 0; i < mRecordTimeList.size(); i++) {
                        final RecordTimeSegment recordTimeSegment = mRecordTimeList.get(i);
                        TimeStruct recordBeginTime = recordTimeSegment.getRecordBeginTime();//获取还原回去
                        TimeStruct recordEndTime = recordTimeSegment.getRecordEndTime();
                        //转化为Calendar时间
                        final Calendar recordBeginTimeCalendar = playback_ScalePanel.timeStructToCalendar(recordBeginTime);
                        final Calendar recordEndTimeCalendar = playback_ScalePanel.timeStructToCalendar(recordEndTime);

                        //根据拖动时间是否在这个范围里面确定是否要拖动
                        if (calendar.getTime().getTime() >= recordBeginTimeCalendar.getTime().getTime() && calendar.getTime().getTime() <= recordEndTimeCalendar.getTime().getTime()) {
                            try {

                                Calendar currentVideoTimeCalendar = playback_ScalePanel.timeStructToCalendar(currentVideoTime);
                                String startTime = simpleDateFormat.format(recordBeginTimeCalendar.getTime());
                                String endTime = simpleDateFormat.format(recordEndTimeCalendar.getTime());
                                boolean bSeekOver = true;
                                // bSeekOver is false only when the current video time already lies
                                // in the same segment as the target. It is true when the seek
                                // moves into another segment.
                                if (currentVideoTimeCalendar.getTime().getTime() >= recordBeginTimeCalendar.getTime().getTime() && currentVideoTimeCalendar.getTime().getTime() <= recordEndTimeCalendar.getTime().getTime()) {
                                    bSeekOver = false;
                                }
                                playbackWindow.seek(seekTime, startTime, endTime, bSeekOver);
                                playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));//显示正在播放的按钮
                                playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));//显示正在播放的按钮
                                isPause = false;
                                break;

                            } catch (Exception e) {
                                break;
                            }
                        }
                    }


                }
            }
        }
    }

    @Override
    public void onStartSeekTime() {
        Log.d("ContentValues", "linrendi_onStartSeekTime: ");
    }

    //首尾返回的小时
    //11取后一天的数据 13取前一天的数据
    @Override
    public void onChangeHour(final Calendar pCalendar) {
        Log.d("ContentValues", "linrendi_onChangeHour: " + pCalendar.get(Calendar.HOUR_OF_DAY));
        final int hour = pCalendar.get(Calendar.HOUR_OF_DAY);
        final VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (mAdapter.getCount() == 0 ){
            return;
        }
        DeviceInfo.Channels item = mAdapter.getItem(mSelecteWindowID);
        if (item == null || playbackWindow == null) {
            return;
        }
        if (mRecordTimeList == null) {
            return;
        }
        // Adjacent days are fetched only for the selected window with status 13 and an already
        // loaded record list.
        if (playbackWindow.getVideoStatus() != 13) {
            return;
        }

        //在线程池中获取相邻一天的录像数据
        createNormalPoolProxy.execute(new Runnable() {
            @Override
            public void run() {

                if (hour == 11) {
                    Calendar instance = Calendar.getInstance();
                    instance.set(Calendar.YEAR, pCalendar.get(Calendar.YEAR));
                    instance.set(Calendar.MONTH, pCalendar.get(Calendar.MONTH));
                    // Calendar is lenient, so day + 1 rolls over: January 31 becomes February 1
                    // once getTime runs. The time of day stays at the current clock time, but sdf
                    // keeps only the date.
                    instance.set(Calendar.DAY_OF_MONTH, pCalendar.get(Calendar.DAY_OF_MONTH) + 1);//指定到那一天
                    Date time = instance.getTime();
                    String format = sdf.format(time);
                    //获取指定那天的录像数据 数据在json里面 需要解析出来
                    String dayRecordList = playbackWindow.getDayRecordList(format);
                    // Gson returns null for an empty reply. In that case the record list and both
                    // panels stay as they were.
                    RecordData dayRecordData = gson.fromJson(dayRecordList, RecordData.class);
                    if (dayRecordData != null) {
                        List<RecordData.Data> data = dayRecordData.getData();
                        // The last argument is 1 for the next day and 0 for the previous day.
                        // mRecordTimeList is changed in place and then handed to both panels.
                        mPlaybackFragmentPre.setTimeStruct(mRecordTimeList, data, 1);
                        playback_ScalePanel.setRecordTime(mRecordTimeList);
                        full_playback_ScalePanel.setRecordTime(mRecordTimeList);
                    }
                } else if (hour == 13) {
                    Calendar instance = Calendar.getInstance();
                    instance.set(Calendar.YEAR, pCalendar.get(Calendar.YEAR));
                    instance.set(Calendar.MONTH, pCalendar.get(Calendar.MONTH));
                    // Day - 1 on the 1st rolls back the same way, e.g. March 1 becomes February 28
                    // or 29.
                    instance.set(Calendar.DAY_OF_MONTH, pCalendar.get(Calendar.DAY_OF_MONTH) - 1);//指定到那一天
                    Date time = instance.getTime();
                    String format = sdf.format(time);

                    //获取指定那天的录像数据 数据在json里面 需要解析出来
                    String dayRecordList = playbackWindow.getDayRecordList(format);
                    RecordData dayRecordData = gson.fromJson(dayRecordList, RecordData.class);
                    if (dayRecordData != null) {
                        List<RecordData.Data> data = dayRecordData.getData();
                        mPlaybackFragmentPre.setTimeStruct(mRecordTimeList, data, 0);
                        playback_ScalePanel.setRecordTime(mRecordTimeList);
                        full_playback_ScalePanel.setRecordTime(mRecordTimeList);
                    }

                }

            }
        });
    }


    /**
     * 点击某个日期的监听
     *
     * @param clickData
     */
    @Override
    public void onRangeDate(Date clickData) {
        // Only stores the picked date; nothing is loaded here.
        mClickData = clickData;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {


        // While isDoubleClick is true, every check change is ignored, including the saved mode.
        if (!isDoubleClick) {
            switch (checkedId) {
                case R.id.live_panorama_mode_view1://直播里面 1分屏
                    setPanoramicMode(10, true);
                    break;
                case R.id.live_panorama_mode_view2:
                    setPanoramicMode(11, true);
                    break;
                case R.id.live_panorama_mode_view4:
                    setPanoramicMode(12, true);
                    break;
                case R.id.live_panorama_mode_view5:
                    setPanoramicMode(0, true);
                    break;

                //-------------------------------------------------
                case R.id.live_full_panorama_mode_view1:
                    setPanoramicMode(10, true);
                    break;
                case R.id.live_full_panorama_mode_view2:
                    setPanoramicMode(11, true);
                    break;
                case R.id.live_full_panorama_mode_view4:
                    setPanoramicMode(12, true);
                    break;
                case R.id.live_full_panorama_mode_view5:
                    setPanoramicMode(0, true);
                    break;
                //---------------------------------------------------
                case R.id.playback_fourscreen:
                    // The previous mode is saved before each change, so mLastScreenMode always
                    // trails mScreenMode by one switch.
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 4;
                    // The fifth argument is the grid side, the square root of mScreenMode: 4
                    // passes 2, 9 passes 3, 16 passes 4 and 1 passes 1.
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 2, mSelecteWindowID);
                    playback_pager_num.setVisibility(View.GONE);
                    playback_point.setVisibility(View.VISIBLE);
                    break;
                case R.id.playback_ninescreen:
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 9;
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 3, mSelecteWindowID);
                    playback_pager_num.setVisibility(View.GONE);
                    playback_point.setVisibility(View.VISIBLE);
                    break;
                case R.id.playback_sixteenscreen:
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 16;
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 4, mSelecteWindowID);
                    playback_pager_num.setVisibility(View.GONE);
                    playback_point.setVisibility(View.VISIBLE);
                    break;
                case R.id.playback_onescreen:
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 1;
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 1, mSelecteWindowID);
                    playback_pager_num.setVisibility(View.VISIBLE);//单分屏显示
                    playback_full_pager_num.setVisibility(View.GONE);//隐藏全屏
                    playback_point.setVisibility(View.GONE);
                    break;
                //全屏标签点击事件
                case R.id.playback_full_fourscreen:
                    playback_full_pager_num.setVisibility(View.GONE);
                    playback_full_point.setVisibility(View.VISIBLE);
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 4;
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 2, mSelecteWindowID);
                    break;
                case R.id.playback_full_ninescreen:
                    playback_full_pager_num.setVisibility(View.GONE);
                    playback_full_point.setVisibility(View.VISIBLE);
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 9;
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 3, mSelecteWindowID);
                    break;
                case R.id.playback_full_sixteenscreen:
                    playback_full_pager_num.setVisibility(View.GONE);
                    playback_full_point.setVisibility(View.VISIBLE);
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 16;
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 4, mSelecteWindowID);
                    break;
                case R.id.playback_full_onescreen:
                    playback_full_pager_num.setVisibility(View.VISIBLE);//全屏标签显示
                    playback_full_point.setVisibility(View.GONE);
                    mLastScreenMode = mScreenMode;
                    mScreenMode = 1;
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 1, mSelecteWindowID);
                    break;
            }


            // The static field keeps the mode for a new fragment in the same process. The
            // "screenMode" preference keeps it across restarts, and commit writes it
            // synchronously. Panoramic cases leave mScreenMode unchanged, so the same value is
            // written again.
            playBackSaveScreenMode = mScreenMode;//进入其他界面后
            // 屏幕模式存储下来
            SharedPreferences sp = MyApplication.getContext().getSharedPreferences("pb_ScreenMode", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("screenMode", mScreenMode);//得到的是几分屏
            editor.commit();
            // Page dots are rebuilt only for multi-screen layouts. Single screen shows the page
            // number instead.
            if (mScreenMode != 1) {
                mPlaybackFragmentPre.setPointNum(playback_point, playback_full_point, mGridViewPager, getActivity(), mCurrentPager);
            }
        }
    }


    private void setPanoramicMode(int p_nMode, boolean isOpenPanoramic) {
        VideoPlaybackWindow mVideoPlayWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        // Panoramic mode reaches only the selected window, and only when its status is 13.
        // Otherwise the request is dropped silently.
        if (mVideoPlayWindow != null && mVideoPlayWindow.getVideoStatus() == 13) {
            mVideoPlayWindow.setPanoramicMode(p_nMode, isOpenPanoramic);
        }
    }

}
