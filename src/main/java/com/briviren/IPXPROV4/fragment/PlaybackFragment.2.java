package com.briviren.IPXPROV4.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.base.MyApplication;
import com.briviren.IPXPROV4.bean.DeviceInfo;
import com.briviren.IPXPROV4.bean.RecordTimeSegment;
import com.briviren.IPXPROV4.calendar.listeners.OnCalendarRangeChooseListener;
import com.briviren.IPXPROV4.manager.MediaPlayerManager;
import com.briviren.IPXPROV4.mvp.presenter.PlaybackFragmentPre;
import com.briviren.IPXPROV4.mvp.view.PlaybackFragmentInterface;
import com.briviren.IPXPROV4.utils.UIUtils;
import com.briviren.IPXPROV4.view.DraggableGridViewPager;
import com.briviren.IPXPROV4.view.MarqueeMustView;
import com.briviren.IPXPROV4.view.ScalePanel;
import com.briviren.IPXPROV4.view.VideoPlaybackWindow;
import com.briviren.IPXPROV4.view.WaitDialog;
import com.briviren.IPXPROV4.view.phasedseekbar.PhasedListener;
import com.briviren.IPXPROV4.view.phasedseekbar.PhasedSeekBar;
import com.briviren.IPXPROV4.view.phasedseekbar.SimplePhasedAdapter;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlaybackFragment extends Fragment implements View.OnClickListener, PlaybackFragmentInterface, ScalePanel.OnValueChangeListener, OnCalendarRangeChooseListener, RadioGroup.OnCheckedChangeListener, VideoPlaybackWindow.HideFishModeListener, DraggableGridViewPager.VideoControlInterface, PhasedListener {
    @BindView(R.id.playback_pager_num)
    TextView playback_pager_num;
    @BindView(R.id.playback_full_pager_num)
    TextView playback_full_pager_num;
    @BindView(R.id.playback_panorama_mode_tv)
    MarqueeMustView playback_panorama_mode_tv;
    @BindView(R.id.playback_fish_tv)
    MarqueeMustView playback_fish_tv;
    @BindView(R.id.playback_audio_open_tv)
    MarqueeMustView playback_audio_open_tv;
    @BindView(R.id.playback_fullscreen_tv)
    MarqueeMustView playback_fullscreen_tv;
    @BindView(R.id.playback_screen_tv)
    MarqueeMustView playback_screen_tv;
    @BindView(R.id.playback_date_tv)
    MarqueeMustView playback_date_tv;
    @BindView(R.id.playback_seelecte_time_tv)
    MarqueeMustView playback_seelecte_time_tv;
    @BindView(R.id.playback_speed_tv)
    MarqueeMustView playback_speed_tv;
    @BindView(R.id.playback_stream_tv)
    MarqueeMustView playback_stream_tv;
    @BindView(R.id.playback_full_stream_tv)
    MarqueeMustView playback_full_stream_tv;
    @BindView(R.id.playback_full_play_tv)
    MarqueeMustView playback_full_play_tv;
    @BindView(R.id.playback_full_panorama_mode_tv)
    MarqueeMustView playback_full_panorama_mode_tv;
    @BindView(R.id.playback_full_fish_tv)
    MarqueeMustView playback_full_fish_tv;
    @BindView(R.id.playback_full_audio_open_tv)
    MarqueeMustView playback_full_audio_open_tv;
    @BindView(R.id.playback_full_fullscreen_tv)
    MarqueeMustView playback_full_fullscreen_tv;
    @BindView(R.id.playback_full_date_tv)
    MarqueeMustView playback_full_date_tv;
    @BindView(R.id.playback_full_time_tv)
    MarqueeMustView playback_full_time_tv;
    @BindView(R.id.playback_full_speed_tv)
    MarqueeMustView playback_full_speed_tv;
    @BindView(R.id.playback_point)
    LinearLayout playback_point;
    @BindView(R.id.playback_full_point)
    LinearLayout playback_full_point;
    @BindView(R.id.playback_qualityHD)
    TextView playback_qualityHD;
    @BindView(R.id.playback_qualityFluency)
    TextView playback_qualityFluency;
    @BindView(R.id.playback_qualityMobile)
    TextView playback_qualityMobile;
    @BindView(R.id.live_full_qualityHD)
    TextView playback_full_qualityHD;
    @BindView(R.id.live_full_qualityFluency)
    TextView playback_full_qualityFluency;
    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager;
    @BindView(R.id.playback_screen_bt)
    RadioGroup playback_screen_bt;
    @BindView(R.id.playback_full_screen_bt)
    RadioGroup playback_full_screen_bt;
    @BindView(R.id.playback_full_screen_tv)
    MarqueeMustView playback_full_screen_tv;
    @BindView(R.id.delecte_window)
    RelativeLayout delecte_window;
    @BindView(R.id.playback_full_psb_hor)
    PhasedSeekBar playback_full_psb_hor;
    @BindView(R.id.playback_full_play)
    ImageView playback_full_play;
    @BindView(R.id.playback_play)
    ImageView playback_play;
    @BindView(R.id.playback_psb_hor)
    PhasedSeekBar playback_psb_hor;
    //弹出选择窗口
    private Dialog record_playback_select;
    private MediaPlayerManager mediaPlayerManager;
    //当前窗口屏幕模式选择
    private int mSelecteWindowID = 0;
    /**
     * Screen modes are the window counts 1, 4, 9 and 16. mLastScreenMode holds the mode a double
     * tap returns to.
     */
    private int mLastScreenMode = 1;
    private int mScreenMode = 1;
    private PlaybackFragmentPre mPlaybackFragmentPre;
    private boolean isPause = false;
    /**
     * This field is static, so every instance of this fragment shares the same list.
     */
    private static List<DeviceInfo> playbackDeviceInfoList;
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    private List<RecordTimeSegment> mRecordTimeList;
    private boolean isRecord = false;//判断是否录像
    //是否横屏
    public boolean mIsLand = false;
    private Dialog fishModeDialog;
    private Handler handler;
    private WaitDialog m_WaitDialog;

    private int mCurrentPager = 0;

    private boolean isShowScalePanel = false;

    private boolean isDoubleClick = false;

    //存文字的集合
    private List<MarqueeMustView> tvList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RelativeLayout mPlaybackView = (RelativeLayout) inflater.inflate(R.layout.playback_fragment, container, false);
        record_playback_select = new Dialog(getActivity(), R.style.DialogStyle);
        //注册初始化绑定控件
        ButterKnife.bind(this, mPlaybackView);
        //初始化Handler
        initHandler();
        //初始化控件
        initView();
        //初始化dialog
        initDialog();
        //初始化View监听
        initViewListener();
        //初始化相关数据
        initData();
        //启动监听
        startListener();
        //date picker
        initTimePicker();
        mGridViewPager.setisRealOrPlayback(false);
        //mediaPlayerManager初始化
        mediaPlayerManager = new MediaPlayerManager(getActivity());
        mediaPlayerManager.initMediaPlayer();
        // This flag is cleared every time the view is created.
        isRecord = false;
        //读取保存的分屏模式
        mScreenMode = MyApplication.getContext().getSharedPreferences("pb_ScreenMode", Context.MODE_PRIVATE).getInt("screenMode", 1);
        // onCreateView can run again for the same fragment, and EventBus throws when an object
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mPlaybackView;
    }

    private void initView() {
        playback_pager_num.setText("1/1");
        playback_full_pager_num.setText("1/1");
        ((RadioButton) playback_screen_bt.getChildAt(0)).setChecked(true);
        playback_qualityHD.setText(UIUtils.getString(R.string.TK_HighDefinition));
        playback_qualityFluency.setText(UIUtils.getString(R.string.TK_Fluency));
        playback_qualityMobile.setText(UIUtils.getString(R.string.TK_Stream3));
        fishModeDialog = new Dialog(getActivity(), R.style.fishDialogStyle);
        m_WaitDialog = new WaitDialog(getActivity(), R.string.TK_QueryingRecord);
        playback_screen_tv.setText(UIUtils.getString(R.string.TK_ScreenSwitch));
        playback_stream_tv.setText(UIUtils.getString(R.string.TK_BitstreamBtn));
        playback_date_tv.setText(UIUtils.getString(R.string.TK_Calendar));
        playback_seelecte_time_tv.setText(UIUtils.getString(R.string.TK_TimeSelect));
        playback_speed_tv.setText(UIUtils.getString(R.string.TK_DoubleSpeed));
        playback_panorama_mode_tv.setText(UIUtils.getString(R.string.TK_PanoramicFishEye));
        playback_fish_tv.setText(UIUtils.getString(R.string.TK_FishEye));
        playback_audio_open_tv.setText(UIUtils.getString(R.string.TK_Audio));
        playback_fullscreen_tv.setText(UIUtils.getString(R.string.TK_FullScreen));
        playback_full_screen_tv.setText(UIUtils.getString(R.string.TK_ScreenSwitch));
        playback_full_stream_tv.setText(UIUtils.getString(R.string.TK_BitstreamBtn));
        playback_full_play_tv.setText(UIUtils.getString(R.string.TK_PausePlay));
        playback_full_date_tv.setText(UIUtils.getString(R.string.TK_Calendar));
        playback_full_time_tv.setText(UIUtils.getString(R.string.TK_TimeSelect));
        playback_full_speed_tv.setText(UIUtils.getString(R.string.TK_DoubleSpeed));
        playback_full_panorama_mode_tv.setText(UIUtils.getString(R.string.TK_PanoramicFishEye));
        playback_full_fish_tv.setText(UIUtils.getString(R.string.TK_FishEye));
        playback_full_audio_open_tv.setText(UIUtils.getString(R.string.TK_Audio));
        playback_full_fullscreen_tv.setText(UIUtils.getString(R.string.TK_VerticalScreen));
        //码流
        playback_full_qualityHD.setText(UIUtils.getString(R.string.TK_HighDefinition));
        playback_full_qualityFluency.setText(UIUtils.getString(R.string.TK_Fluency));
        //删除窗口
        mGridViewPager.setRemoveWindowView(delecte_window);
        //倍速调节条
        playback_psb_hor.setAdapter(new SimplePhasedAdapter(getResources(), new int[]{
                R.drawable.toolbar_seep_1_8_selector,
                R.drawable.toolbar_seep_1_4_selector,
                R.drawable.toolbar_seep_1_2_selector,
                R.drawable.toolbar_seep_1_selector,
                R.drawable.toolbar_seep_2_selector,
                R.drawable.toolbar_seep_4_selector,
                R.drawable.toolbar_seep_8_selector,
                R.drawable.toolbar_seep_16_selector,
                R.drawable.toolbar_seep_32_selector
        }));
        playback_psb_hor.setListener(this);
        // Index 3 of the nine speed drawables is the 1x entry. Index 0 is 1/8, and index 8 is 32.
        playback_psb_hor.setPosition(3);
        // This uses the same drawable list as the portrait bar, so a position means the same speed
        // on both bars.
        playback_full_psb_hor.setAdapter(new SimplePhasedAdapter(getResources(), new int[]{
                R.drawable.toolbar_seep_1_8_selector,
                R.drawable.toolbar_seep_1_4_selector,
                R.drawable.toolbar_seep_1_2_selector,
                R.drawable.toolbar_seep_1_selector,
                R.drawable.toolbar_seep_2_selector,
                R.drawable.toolbar_seep_4_selector,
                R.drawable.toolbar_seep_8_selector,
                R.drawable.toolbar_seep_16_selector,
                R.drawable.toolbar_seep_32_selector
        }));
        playback_full_psb_hor.setListener(this);
        playback_full_psb_hor.setPosition(3);

        //给存放文字的集合加入
        tvList.add(playback_screen_tv);
        tvList.add(playback_stream_tv);
        tvList.add(playback_speed_tv);
        tvList.add(playback_panorama_mode_tv);
        tvList.add(playback_fish_tv);
        tvList.add(playback_full_screen_tv);
        tvList.add(playback_full_stream_tv);
        tvList.add(playback_full_speed_tv);
        tvList.add(playback_full_panorama_mode_tv);
        tvList.add(playback_full_fish_tv);

        // If no preference is saved, the labels are shown. When it is false, each label keeps the
        // visibility set in its layout.
        boolean isShowText = MyApplication.getContext().getSharedPreferences("ShowText", Context.MODE_PRIVATE).getBoolean("isShowText", true);
        if (isShowText) {
            playback_screen_tv.setVisibility(View.VISIBLE);
            playback_stream_tv.setVisibility(View.VISIBLE);
            playback_speed_tv.setVisibility(View.VISIBLE);
            playback_panorama_mode_tv.setVisibility(View.VISIBLE);
            playback_fish_tv.setVisibility(View.VISIBLE);
            playback_date_tv.setVisibility(View.VISIBLE);
            playback_seelecte_time_tv.setVisibility(View.VISIBLE);
            playback_audio_open_tv.setVisibility(View.VISIBLE);
            playback_fullscreen_tv.setVisibility(View.VISIBLE);
            playback_full_screen_tv.setVisibility(View.VISIBLE);
            playback_full_stream_tv.setVisibility(View.VISIBLE);
            playback_full_speed_tv.setVisibility(View.VISIBLE);
            playback_full_panorama_mode_tv.setVisibility(View.VISIBLE);
            playback_full_fish_tv.setVisibility(View.VISIBLE);
            playback_full_play_tv.setVisibility(View.VISIBLE);
            playback_full_date_tv.setVisibility(View.VISIBLE);
            playback_full_time_tv.setVisibility(View.VISIBLE);
            playback_full_audio_open_tv.setVisibility(View.VISIBLE);
            playback_full_fullscreen_tv.setVisibility(View.VISIBLE);
        }
    }

    private LinearLayout playback_fishmode_h_dialog1;
    private ImageView dialog_fishmode_h;
    private ImageView dialog_fishmode_column;
    private ImageView dialog_fishmode_180;
    private ImageView dialog_fishmode_90;
    private LinearLayout playback_fishmode_h_dialog2;
    private ImageView dialog2_fishmode_h;
    private ImageView dialog2_fishmode_panorama;

    private void initDialog() {
        // 获取Dialog布局
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.fishmode_dialog, null);
        //初始化Dialog中的两个布局
        playback_fishmode_h_dialog1 = (LinearLayout) mView.findViewById(R.id.live_fishmode_h_dialog1);
        dialog_fishmode_h = (ImageView) playback_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_h);
        dialog_fishmode_column = (ImageView) playback_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_column);
        dialog_fishmode_180 = (ImageView) playback_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_180);
        dialog_fishmode_90 = (ImageView) playback_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_90);
        playback_fishmode_h_dialog2 = (LinearLayout) mView.findViewById(R.id.live_fishmode_h_dialog2);
        dialog2_fishmode_h = (ImageView) playback_fishmode_h_dialog2.findViewById(R.id.dialog2_fishmode_h);
        dialog2_fishmode_panorama = (ImageView) playback_fishmode_h_dialog2.findViewById(R.id.dialog2_fishmode_panorama);
        fishModeDialog.setContentView(mView);
        Window dialogWindow = fishModeDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay(); //获取屏幕宽度

        // The width is the display width when the dialog is built, and it is not measured again
        // after rotation. The height is 120dp converted to pixels.
        lp.width = d.getWidth();
        lp.height = UIUtils.dip2px(120);
        dialogWindow.setAttributes(lp);//设置对话框参数
        fishModeDialog.setCancelable(true);//可取消
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {

        // The no-argument Handler binds to the looper of the creating thread, which is the main
        // thread here because this runs from onCreateView. The anonymous class holds a reference
        // to the fragment.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    //按天查询录像结果
                    case 100:
                        // The message text must hold at least four "~"-separated fields, and the
                        // fourth must parse as an int. Fewer fields throw
                        // ArrayIndexOutOfBoundsException, and a non-numeric fourth field throws
                        // NumberFormatException. For example, "a~b~c~2" passes "a" and "b" as the
                        // first two arguments and 2 as the last.
                        String[] all = ((String) msg.obj).split("~");
                        setDayRecord(all[0], all[1], mRecordTimeList, true, Integer.parseInt(all[3]));
                        startUpdateScalePanleThread();
                        break;
                    //双击窗口切换单屏/多屏
                    case 2:

                        // This is raised before any radio button is checked, because setChecked
                        // fires a group's checked-change listener if one is set, and that listener
                        // can then tell the change came from a double tap.
                        isDoubleClick = true;

                        // ViewGroup.getChildAt returns null when the index is past the last child,
                        // so the null check also covers a stale selected index.
                        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);

                        //窗口存在且已绑定设备时才执行以下代码
                        if (playWindow != null && playWindow.getDeviceInfo() != null) {
                            // For status 11 the layout is left as it is and the flag is lowered.
                            // The return here ends handleMessage just as break would.
                            if (playWindow.getVideoStatus() == 11) {
                                isDoubleClick = false;
                                return ;
                            }
                            isShowScalePanel = true;
                            // Double tap swaps between single screen and the remembered
                            // multi-screen mode. Starting from 9, a tap gives mScreenMode 1 and
                            // mLastScreenMode 9, and a second tap gives 9 and 1 again. If both are
                            // already 1, the mode stays 1.
                            if (mScreenMode == 1) {
                                int temp = mLastScreenMode;
                                mLastScreenMode = 1;
                                mScreenMode = temp;
                                // Radio button index 0, 1, 2 and 3 stand for modes 1, 4, 9 and 16.
                                // Both groups are checked so the portrait and landscape bars show
                                // the same mode.
                                if (mScreenMode == 4) {
                                    ((RadioButton) playback_full_screen_bt.getChildAt(1)).setChecked(true);
                                    ((RadioButton) playback_screen_bt.getChildAt(1)).setChecked(true);
                                } else if (mScreenMode == 9) {
                                    ((RadioButton) playback_full_screen_bt.getChildAt(2)).setChecked(true);
                                    ((RadioButton) playback_screen_bt.getChildAt(2)).setChecked(true);
                                } else if (mScreenMode == 16) {
                                    ((RadioButton) playback_full_screen_bt.getChildAt(3)).setChecked(true);
                                    ((RadioButton) playback_screen_bt.getChildAt(3)).setChecked(true);
                                }
                            } else {
                                int temp = mScreenMode;
                                ((RadioButton) playback_full_screen_bt.getChildAt(0)).setChecked(true);
                                ((RadioButton) playback_screen_bt.getChildAt(0)).setChecked(true);
                                mLastScreenMode = temp;
                                mScreenMode = 1;
                            }
                            mPlaybackFragmentPre.videoWindowDouble(mGridViewPager, mAdapter, mScreenMode, mLastScreenMode, mSelecteWindowID, playbackDeviceInfoList);
                            if (mScreenMode != 1) {
                                // Dots are rebuilt only in multi-screen mode, since single screen
                                // uses the text counter.
                                mPlaybackFragmentPre.setPointNum(playback_point, playback_full_point, mGridViewPager, getActivity(), mCurrentPager);
                            }
                            // Only the bar for the current orientation is updated. Multi-screen
                            // shows the page dots and single screen shows the text counter.
                            if (mIsLand) {
                                if (mScreenMode != 1) {
                                    playback_full_point.setVisibility(View.VISIBLE);
                                    playback_full_pager_num.setVisibility(View.GONE);
                                } else {
                                    playback_full_point.setVisibility(View.GONE);
                                    playback_full_pager_num.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (mScreenMode != 1) {
                                    playback_point.setVisibility(View.VISIBLE);
                                    playback_pager_num.setVisibility(View.GONE);
                                } else {
                                    playback_point.setVisibility(View.GONE);
                                    playback_pager_num.setVisibility(View.VISIBLE);
                                }
                            }
                            // The layout change ends with playback resumed, so both play buttons
                            // switch to the pause icon. Context.getDrawable(int) needs API 21.
                            playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                            playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));

                            mPlaybackFragmentPre.resume(mGridViewPager, mSelecteWindowID);
                            isPause = false;

                            isDoubleClick = false;
                        }
                        break;
                }
            }
        };
    }

    private void initData() {
        mPlaybackFragmentPre = new PlaybackFragmentPre(getActivity(), this);

        // The resource id 0 is never used, because getView builds its own views.
        mAdapter = new ArrayAdapter<DeviceInfo.Channels>(getActivity(), 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The window id and handler are set only when a view is created, so a recycled
                // view keeps the id it was created with.
                if (convertView == null) {
                    VideoPlaybackWindow videoPlayWindow = new VideoPlaybackWindow(getActivity());
                    videoPlayWindow.setWindowId(position);
                    videoPlayWindow.setHandler(handler);
                    convertView = videoPlayWindow;
                }
                return convertView;
            }
        };
        // One null entry gives the adapter a count of 1, so the pager starts with a single empty
        // window.
        mAdapter.add(null);
        mGridViewPager.setAdapter(mAdapter);
    }

}
