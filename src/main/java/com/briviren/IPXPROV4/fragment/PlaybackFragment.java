package com.briviren.IPXPROV4.fragment;

import android.app.Dialog;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.bean.DeviceInfo;
import com.briviren.IPXPROV4.bean.RecordData;
import com.briviren.IPXPROV4.bean.RecordDateList;
import com.briviren.IPXPROV4.bean.RecordTimeSegment;
import com.briviren.IPXPROV4.bean.TimeStruct;
import com.briviren.IPXPROV4.calendar.listeners.OnCalendarRangeChooseListener;
import com.briviren.IPXPROV4.manager.MediaPlayerManager;
import com.briviren.IPXPROV4.mvp.presenter.PlaybackFragmentPre;
import com.briviren.IPXPROV4.mvp.view.PlaybackFragmentInterface;
import com.briviren.IPXPROV4.proxy.ThreadPoolProxy;
import com.briviren.IPXPROV4.proxy.ThreadPoolProxyFactory;
import com.briviren.IPXPROV4.utils.CommUtils;
import com.briviren.IPXPROV4.utils.PermissionUtils;
import com.briviren.IPXPROV4.view.DraggableGridViewPager;
import com.briviren.IPXPROV4.view.MarqueeMustView;
import com.briviren.IPXPROV4.view.ScalePanel;
import com.briviren.IPXPROV4.view.VideoPlaybackWindow;
import com.briviren.IPXPROV4.view.VideoWindow;
import com.briviren.IPXPROV4.view.WaitDialog;
import com.briviren.IPXPROV4.view.phasedseekbar.PhasedListener;
import com.briviren.IPXPROV4.view.phasedseekbar.PhasedSeekBar;
import com.briviren.IPXPROV4.view.pickerview.view.TimePickerView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import butterknife.ButterKnife;
import com.briviren.IPXPROV4.activity.MainActivity;
import com.briviren.IPXPROV4.base.MyApplication;
import com.briviren.IPXPROV4.bean.FLAG;
import com.briviren.IPXPROV4.bean.MessageEvent;
import com.briviren.IPXPROV4.calendar.MNCalendarVertical;
import com.briviren.IPXPROV4.utils.UIUtils;
import com.briviren.IPXPROV4.view.phasedseekbar.SimplePhasedAdapter;
import com.briviren.IPXPROV4.view.pickerview.builder.TimePickerBuilder;
import com.briviren.IPXPROV4.view.pickerview.listener.OnTimeSelectChangeListener;
import com.briviren.IPXPROV4.view.pickerview.listener.OnTimeSelectListener;
import java.text.ParseException;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is itself the click, calendar range, timeline value, speed bar, radio group, grid
 * control and fish-hide listener, so most listeners registered in initViewListener and
 * initCalendarView resolve to methods of this class.
 */
public class PlaybackFragment extends Fragment implements View.OnClickListener,
		OnCalendarRangeChooseListener,
		PlaybackFragmentInterface, ScalePanel.OnValueChangeListener,
		PhasedListener, RadioGroup.OnCheckedChangeListener,
		DraggableGridViewPager.VideoControlInterface,
		VideoPlaybackWindow.HideFishModeListener {

	/**
	 * Has the same value as the literal 100 that the handler in initHandler switches on for a
	 * day's record query result; the handler uses the literal rather than this name.
	 */
	public static final int OPEN_VIDEO_SUCCESS = 100;
	/**
	 * Quality codes sent to setVideoQuality and compared with getVideoQuality in showStreamType:
	 * HD is 1, fluency 2 and mobile 3. showStreamType highlights only codes 1 and 2, while
	 * setQualityMobile highlights the third button itself after a successful change.
	 */
	private static int QUALITY_HD = 1;
	private static int QUALITY_FLUENCY = 2;
	private static int QUALITY_MOBILE = 3;
	/**
	 * Static so it survives the fragment view being rebuilt. setDeviceInfoList replaces it with
	 * the latest accepted snapshot and counts its windows on the next call to compare with the
	 * incoming list, and closeVideo prunes a closed window's channel or whole entry from it.
	 */
	private static List<DeviceInfo> playbackSaveDeviceInfoList = new ArrayList<DeviceInfo>();
	/**
	 * Static list that backs the video windows: onResume turns each entry's channels into adapter
	 * items, and presenter calls take it to lay out screens. It can hold placeholder entries with
	 * one null channel, added as padding by setDeviceInfoList or left by closeVideo with the ID
	 * "-1".
	 */
	private static List<DeviceInfo> playbackDeviceInfoList;
	/**
	 * Filled on a pool thread in showCalendarDialog by parsing the selected window's date record
	 * JSON; it is public and static, so it can be read from outside this fragment.
	 */
	public static RecordDateList recordDateList;
	/**
	 * Screen modes are window counts per page and are used as numbers: onPageSelected sets
	 * mSelecteWindowID to mScreenMode times the page, and the page label divides the adapter count
	 * by the mode.
	 */
	public static final int SCREENONE = 1;
	public static final int SCREENFOUR = 4;
	public static final int SCREENNINE = 9;
	public static final int SCREENSIXTEEN = 16;
	/**
	 * Message code that the grid's double-click listener posts to the handler, which then toggles
	 * between one screen and the last multi-window mode.
	 */
	public static final int MESSAGE_DOUBLETAP = 2;
	/**
	 * Requested through PermissionUtils before audio is opened for a playing window; once granted,
	 * mPermissionGrant toggles audio.
	 */
	private static String[] requestPermissions = new String[]{"android.permission.RECORD_AUDIO"};

	/**
	 * Calendar for the landscape timeline; the polling thread sets it to the same time as
	 * mNormalCalendar every second while it reads a valid play time.
	 */
	private Calendar mFullCalendar;

	/**
	 * Static screen mode remembered across setDeviceInfoList calls and written by
	 * onCheckedChanged. The value 0 means no mode has been chosen yet, and then setDeviceInfoList
	 * takes the incoming list as is and returns early.
	 */
	private static int playBackSaveScreenMode = 0;
	/**
	 * Index of the playing window, recorded through saveVideoWindowId. When exactly one new device
	 * is left, setDeviceInfoList updates the list entry at this index in place; -1 skips that
	 * step.
	 */
	private static int playBackWindowId = -1; //播放的窗口ID
	/**
	 * Start time handed to the selected window's setChooseData by startRecordPlay when alarm
	 * playback was set through setAlarmPBTime.
	 */
	private String mAlarmPBVideoTime;
	@BindView(R.id.playback_date)
	ImageView playback_date;
	@BindView(R.id.playback_date_tv)
	MarqueeMustView playback_date_tv;
	/**
	 * Landscape timeline; landLingleClick slides it and the bottom bar in and out, and the polling
	 * thread keeps its calendar in step with the portrait timeline.
	 */
	@BindView(R.id.full_playback_ScalePanel)
	ScalePanel full_playback_ScalePanel;
	@BindView(R.id.playback_full_pager_num)
	TextView playback_full_pager_num;
	/**
	 * Portrait timeline calendar, moved every second by the polling thread; the time picker opens
	 * at it, quality changes pass it to the presenter, and rearranged windows restart at its time.
	 */
	private Calendar mNormalCalendar;
	/**
	 * Created and initialised in onCreateView; captureButton starts it when it is not already
	 * playing.
	 */
	private MediaPlayerManager mediaPlayerManager;

	/**
	 * Portrait timeline. Both timelines get the same mRecordTimeList instance whenever segments
	 * change, and this panel also supplies the TimeStruct conversions used by synchronize and
	 * playNextRecordVideo.
	 */
	@BindView(R.id.playback_ScalePanel)
	ScalePanel playback_ScalePanel;
	@BindView(R.id.playback_pager_num)
	TextView playback_pager_num;
	/**
	 * 录像回放全景图标
	 */
	@BindView(R.id.playback_panorama_mode)
	ImageView playback_panorama_mode;
	@BindView(R.id.playback_panorama_mode_tv)
	MarqueeMustView playback_panorama_mode_tv;
	/**
	 * 录像回放全景图标1
	 */
	@BindView(R.id.playback_full_panorama_mode)
	ImageView playback_full_panorama_mode;
	@BindView(R.id.playback_full_panorama_mode_tv)
	MarqueeMustView playback_full_panorama_mode_tv;
	@BindView(R.id.playback_viewgroup)
	RelativeLayout playback_viewgroup;
	@BindView(R.id.playback_synchronize_layout)
	LinearLayout playback_synchronize_layout;
	@BindView(R.id.playback_full_synchronize_layout)
	LinearLayout playback_full_synchronize_layout;
	/**
	 * Portrait and landscape speed bars share a nine-position adapter and this fragment as
	 * listener, so moving either one goes through onPositionSelected, which updates both label
	 * rows and the selected window.
	 */
	@BindView(R.id.playback_psb_hor)
	PhasedSeekBar playback_psb_hor;
	@BindView(R.id.playback_full_psb_hor)
	PhasedSeekBar playback_full_psb_hor;

	/**
	 * Written by the polling thread from the selected window every second and read by synchronize
	 * to decide whether a seek stays inside the segment already playing.
	 */
	private TimeStruct currentVideoTime;
	@BindView(R.id.delecte_window)
	RelativeLayout delecte_window;
	private ImageView dialog2_fishmode_h;
	private ImageView dialog2_fishmode_panorama;
	@BindView(R.id.dialog2_full_fishmode_h)
	ImageView dialog2_full_fishmode_h;
	@BindView(R.id.dialog2_full_fishmode_panorama)
	ImageView dialog2_full_fishmode_panorama;
	private ImageView dialog_fishmode_180;
	private ImageView dialog_fishmode_90;
	private ImageView dialog_fishmode_column;
	private ImageView dialog_fishmode_h;
	@BindView(R.id.dialog_full_fishmode_180)
	ImageView dialog_full_fishmode_180;
	@BindView(R.id.dialog_full_fishmode_90)
	ImageView dialog_full_fishmode_90;
	@BindView(R.id.dialog_full_fishmode_column)
	ImageView dialog_full_fishmode_column;
	@BindView(R.id.dialog_full_fishmode_h)
	ImageView dialog_full_fishmode_h;
	private Dialog fishModeDialog;
	/**
	 * Main-thread handler built in initHandler; windows created by the adapter get it, and the
	 * double-click listener and speed-bar resets post to it.
	 */
	private Handler handler;
	private boolean isPlayBack;
	/**
	 * One item per channel, with a null item standing for an empty window; grid positions and
	 * window IDs are adapter positions.
	 */
	private ArrayAdapter<DeviceInfo.Channels> mAdapter;
	/**
	 * Paged grid holding one VideoPlaybackWindow per adapter item. Most actions find their window
	 * with getChildAt(mSelecteWindowID), and a null child makes them do nothing.
	 */
	@BindView(R.id.playback_scroll_view)
	DraggableGridViewPager mGridViewPager;
	private OrientationEventListener mOrientationListener;
	private PlaybackFragmentPre mPlaybackFragmentPre;
	/**
	 * Segments shown by both timelines; it is created lazily in several places, cleared before
	 * rebuilding, and filled by the presenter's setTimeStruct.
	 */
	private List<RecordTimeSegment> mRecordTimeList;
	private WaitDialog m_WaitDialog;
	@BindView(R.id.playback_Vertical_screen_bottom)
	HorizontalScrollView playback_Vertical_screen_bottom;
	/**
	 * Row of labels under the speed bar; the label at the current speed position is made invisible
	 * and the others visible, in step with the landscape row at the same index.
	 */
	@BindView(R.id.playback_advance_retreat_tv)
	LinearLayout playback_advance_retreat_tv;
	@BindView(R.id.playback_advance_retreat_tv_3)
	TextView playback_advance_retreat_tv_3;
	@BindView(R.id.playback_advance_retreat_tv_4)
	TextView playback_advance_retreat_tv_4;
	@BindView(R.id.playback_advance_retreat_ui)
	LinearLayout playback_advance_retreat_ui;
	@BindView(R.id.playback_audio_open)
	ImageView playback_audio_open;
	@BindView(R.id.playback_audio_open_tv)
	MarqueeMustView playback_audio_open_tv;
	@BindView(R.id.playback_capture)
	ImageView playback_capture;
	@BindView(R.id.playback_capture_and_rec)
	LinearLayout playback_capture_and_rec;
	@BindView(R.id.playback_fish)
	ImageView playback_fish;
	@BindView(R.id.playback_fish_tv)
	MarqueeMustView playback_fish_tv;
	@BindView(R.id.live_fishmode)
	LinearLayout playback_fishmode;
	@BindView(R.id.live_fishmode_cruise)
	ImageView playback_fishmode_cruise;
	@BindView(R.id.live_fishmode_h)
	ImageView playback_fishmode_h;
	private LinearLayout playback_fishmode_h_dialog1;
	private LinearLayout playback_fishmode_h_dialog2;
	@BindView(R.id.live_fishmode_v)
	ImageView playback_fishmode_v;
	@BindView(R.id.live_fishshow_fish)
	ImageView playback_fishshow_fish;
	@BindView(R.id.playback_full_advance_retreat_tv)
	LinearLayout playback_full_advance_retreat_tv;
	@BindView(R.id.playback_full_advance_retreat_tv_3)
	TextView playback_full_advance_retreat_tv_3;
	@BindView(R.id.playback_full_advance_retreat_tv_4)
	TextView playback_full_advance_retreat_tv_4;
	@BindView(R.id.playback_full_advance_retreat_ui)
	LinearLayout playback_full_advance_retreat_ui;
	@BindView(R.id.playback_full_audio_open)
	ImageView playback_full_audio_open;
	@BindView(R.id.playback_full_audio_open_tv)
	MarqueeMustView playback_full_audio_open_tv;
	@BindView(R.id.live_full_capture)
	ImageView playback_full_capture;
	@BindView(R.id.playback_full_date)
	ImageView playback_full_date;
	@BindView(R.id.playback_full_date_tv)
	MarqueeMustView playback_full_date_tv;
	@BindView(R.id.playback_full_fish)
	ImageView playback_full_fish;
	@BindView(R.id.live_full_fish_layout)
	RelativeLayout playback_full_fish_layout;
	@BindView(R.id.playback_full_fish_tv)
	MarqueeMustView playback_full_fish_tv;
	@BindView(R.id.live_full_fishmode)
	LinearLayout playback_full_fishmode;
	@BindView(R.id.live_full_fishmode_cruise)
	ImageView playback_full_fishmode_cruise;
	@BindView(R.id.live_full_fishmode_h)
	ImageView playback_full_fishmode_h;
	@BindView(R.id.live_full_fishmode_h_dialog1)
	LinearLayout playback_full_fishmode_h_dialog1;
	@BindView(R.id.live_full_fishmode_h_dialog2)
	LinearLayout playback_full_fishmode_h_dialog2;
	@BindView(R.id.live_full_fishmode_v)
	ImageView playback_full_fishmode_v;
	@BindView(R.id.live_full_fishshow_fish)
	ImageView playback_full_fishshow_fish;
	@BindView(R.id.playback_full_fullscreen)
	ImageView playback_full_fullscreen;
	@BindView(R.id.playback_full_fullscreen_tv)
	MarqueeMustView playback_full_fullscreen_tv;
	/**
	 * Child order matters: the orientation setters copy the checked index between this group and
	 * its portrait twin over five children, and child 0 is checked whenever landscape panorama
	 * opens.
	 */
	@BindView(R.id.live_full_panorama_mode_layout)
	RadioGroup playback_full_panorama_mode_layout;
	@BindView(R.id.live_full_panorama_mode_view6)
	ImageView playback_full_panorama_mode_view6;
	@BindView(R.id.playback_full_play)
	ImageView playback_full_play;
	@BindView(R.id.playback_full_play_tv)
	MarqueeMustView playback_full_play_tv;
	@BindView(R.id.playback_full_point)
	LinearLayout playback_full_point;
	@BindView(R.id.live_full_qualityFluency)
	TextView playback_full_qualityFluency;
	@BindView(R.id.live_full_qualityHD)
	TextView playback_full_qualityHD;
	@BindView(R.id.live_full_qualityMobile)
	TextView playback_full_qualityMobile;
	@BindView(R.id.playback_full_qualitygroup)
	LinearLayout playback_full_qualitygroup;
	@BindView(R.id.live_full_record)
	ImageView playback_full_record;
	@BindView(R.id.playback_full_screen)
	ImageView playback_full_screen;
	/**
	 * Landscape screen-count radio group whose children line up index for index with the portrait
	 * group, so orientation changes can copy the checked position; the double-tap code checks
	 * index 0 for one screen and 1, 2 and 3 for four, nine and sixteen windows.
	 */
	@BindView(R.id.playback_full_screen_bt)
	RadioGroup playback_full_screen_bt;
	@BindView(R.id.playback_full_screen_tv)
	MarqueeMustView playback_full_screen_tv;
	@BindView(R.id.playback_full_speed)
	ImageView playback_full_speed;
	@BindView(R.id.playback_full_speed_tv)
	MarqueeMustView playback_full_speed_tv;
	@BindView(R.id.playback_full_stream)
	ImageView playback_full_stream;
	@BindView(R.id.playback_full_stream_tv)
	MarqueeMustView playback_full_stream_tv;
	@BindView(R.id.playback_full_time)
	ImageView playback_full_time;
	@BindView(R.id.playback_full_time_tv)
	MarqueeMustView playback_full_time_tv;
	@BindView(R.id.playback_fullscreen)
	ImageView playback_fullscreen;
	@BindView(R.id.playback_fullscreen_tv)
	MarqueeMustView playback_fullscreen_tv;
	/**
	 * Landscape overlay bars: the bottom bar slides with the timeline in landLingleClick, and the
	 * right bar is hidden while a landscape panel is open and shown again when one closes.
	 */
	@BindView(R.id.playback_land_scop_bottom)
	LinearLayout playback_land_scop_bottom;
	@BindView(R.id.playback_land_scop_right)
	LinearLayout playback_land_scop_right;
	@BindView(R.id.live_panorama_mode_layout)
	RadioGroup playback_panorama_mode_layout;
	@BindView(R.id.live_panorama_mode_view6)
	ImageView playback_panorama_mode_view6;
	@BindView(R.id.playback_play)
	ImageView playback_play;
	@BindView(R.id.playback_point)
	LinearLayout playback_point;
	@BindView(R.id.playback_qualityFluency)
	TextView playback_qualityFluency;
	@BindView(R.id.playback_qualityHD)
	TextView playback_qualityHD;
	@BindView(R.id.playback_qualityMobile)
	TextView playback_qualityMobile;
	@BindView(R.id.playback_qualitygroup)
	LinearLayout playback_qualitygroup;
	@BindView(R.id.playback_record)
	ImageView playback_record;
	@BindView(R.id.playback_screen)
	ImageView playback_screen;
	/**
	 * Checking a child of this group, even from code, runs onCheckedChanged once listeners are
	 * set, which relays out the grid unless isDoubleClick is set.
	 */
	@BindView(R.id.playback_screen_bt)
	RadioGroup playback_screen_bt;
	@BindView(R.id.playback_screen_layout)
	RelativeLayout playback_screen_layout;
	@BindView(R.id.playback_screen_tv)
	MarqueeMustView playback_screen_tv;
	@BindView(R.id.playback_seelecte_time)
	ImageView playback_seelecte_time;
	@BindView(R.id.playback_seelecte_time_tv)
	MarqueeMustView playback_seelecte_time_tv;
	@BindView(R.id.playback_speed)
	ImageView playback_speed;
	@BindView(R.id.playback_speed_tv)
	MarqueeMustView playback_speed_tv;
	@BindView(R.id.playback_stream)
	ImageView playback_stream;
	@BindView(R.id.playback_stream_tv)
	MarqueeMustView playback_stream_tv;
	/**
	 * Date-time picker built once in initTimePicker and shown from both time buttons.
	 */
	private TimePickerView pvTime;
	private RecordData recordData;
	/**
	 * Record calendar dialog; initCalendarView gives it new content for each opening, and both
	 * orientation setters resize it while it is showing.
	 */
	private Dialog record_playback_select;
	private Toast toast;
	/**
	 * Shared worker pool for record queries, calendar loading, adjacent-day loading and the
	 * one-second polling loop; work posted here runs off the main thread.
	 */
	private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();
	/**
	 * Index of the focused window in mGridViewPager; lastSelecteWindow keeps the previous index so
	 * focuseWindow can move the highlight from one window to the other.
	 */
	private int mSelecteWindowID = 0;
	private int lastSelecteWindow = 0;
	/**
	 * Date-only key format used to ask a window for one day's records, as when the next or
	 * previous day is loaded into the timeline.
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Last date picked in the calendar, set by onRangeDate and passed to saveCalendar when the
	 * select button is pressed.
	 */
	private Date mClickData = new Date();
	/**
	 * Date-time format for the strings given to windows when seeking, rearranging and playing the
	 * next segment, and for parsing the time that playNextRecordVideo receives.
	 */
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private Gson gson = new Gson();
	/**
	 * Copy of the selected day's own record entries, made by setDayRecord before cached entries
	 * are merged into the list passed to the presenter.
	 */
	private List<RecordData.Data> mChooseDataList = new ArrayList<RecordData.Data>();
	/**
	 * True while the polling loop runs; startUpdateScalePanleThread checks it so a second call
	 * does not start another loop while it is set, and onDestroyView clears it so the loop ends.
	 */
	private boolean mIsScaleThreadRun = false;
	/**
	 * True while the split-screen radio group is open; the stream, fish, speed and panorama
	 * handlers clear it when they open their own panel.
	 */
	private boolean ShowScreenLayout = false;
	/**
	 * True while the stream quality panel is open; item clicks and page changes use it to refresh
	 * the quality buttons for the newly selected window.
	 */
	private boolean isClickStream = false;
	/**
	 * Whether the toolbar shows audio as on; changing quality, pausing, resuming, pausing the
	 * fragment or moving to a window without audio turns it off.
	 */
	private boolean isAudioOpen = false;
	/**
	 * Mode before the last change. A double tap swaps it with mScreenMode, and fisheye or panorama
	 * store the current mode here before forcing one screen.
	 */
	private int mLastScreenMode = SCREENONE;
	private int mScreenMode = SCREENONE;
	/**
	 * Toolbar pause state for the selected window; vedioPause resumes when it is true and pauses
	 * when it is false.
	 */
	private boolean isPause = false;
	/**
	 * Toolbar record state, copied from the window on an item click and cleared by pausing,
	 * closing a window and refreshRecordstatu.
	 */
	private boolean isRecord = false;
	/**
	 * isClickFullScreen is set by setOrientationLandScape and tells the orientation listener that
	 * the next sensor reading follows a manual switch. The listener then only settles mIsLand,
	 * mClickLand and mClickPort instead of rotating again.
	 */
	private boolean isClickFullScreen = false;
	/**
	 * True while the landscape layout is shown; hideFishMode acts only when it is set, and
	 * landLingleClick acts when it or isClickFullScreen is set.
	 */
	public boolean mIsLand = false;
	private boolean mClickLand = true;
	private boolean mClickPort = true;
	/**
	 * Current and previous grid page, updated in onPageSelected and passed to the presenter for
	 * page switching and the dot indicators.
	 */
	private int mCurrentPager = 0;
	private int mLastPager = 0;
	/**
	 * Set in onPause and cleared in onDestroyView. onResume rebuilds the adapter from
	 * playbackDeviceInfoList when it is false and only resets the window surfaces when it is true.
	 */
	private boolean isInBackground = false;
	/**
	 * Time of the last timeline drag that onSeekTime accepted, used for its 800 ms limit.
	 */
	private long mLastOperateTime = 0L;
	private long mLastClickOperateTime = 0L;
	/**
	 * Whether the landscape timeline and bottom bar are shown; landLingleClick flips it, and both
	 * orientation setters reset it to false.
	 */
	private boolean isShowScalePanel = false;
	/**
	 * Fisheye state for the selected window; the fish handlers copy each change into
	 * mGridViewPager.isOpenFish.
	 */
	private boolean isOpenFish = false;
	/**
	 * Last fisheye display mode sent to the window, one of 1, 2, 3, 5, 7 or 8 as set by the fish
	 * handlers. dialogFishModeLoyout uses it to pick the button row and icon to show, and
	 * closeFishEye resets it to 1.
	 */
	private int currentFishMode = 1;
	/**
	 * Cruise state under fisheye; setCruise turns it on only while fisheye is open, and
	 * closeFishEye turns it off.
	 */
	private boolean isCruise = false;
	/**
	 * Cleared by the polling thread when the selected window reports no time or a time in 1970,
	 * and set again on a valid time. While it is false, record, capture and quality calls to the
	 * presenter are skipped.
	 */
	private boolean isOK = true;
	/**
	 * Set when a time is chosen in the time picker and cleared when a calendar date is saved.
	 */
	private boolean isSelectedTime = false;
	/**
	 * Set through setAlarmPBTime. With it, onResume starts playback and startRecordPlay passes
	 * mAlarmPBVideoTime to the selected window.
	 */
	private boolean isAlarmPBVideo = false;
	/**
	 * Set while a double tap is handled, so the radio buttons it checks do not run
	 * onCheckedChanged and a page change keeps the window the tap chose.
	 */
	private boolean isDoubleClick = false;
	/**
	 * When true, synchronize seeks every window in the grid rather than only the selected one; the
	 * flag is also passed to saveCalendar and selectedTimePlay.
	 */
	private boolean isSynchronize = false;
	/**
	 * Whether the speed bar is open; page changes, orientation changes and onPause read it to move
	 * the bar to the right position.
	 */
	private boolean isShowSpeedUi = false;
	/**
	 * Whether panorama is open for the selected window; closePanorama clears it, and the fish,
	 * speed, stream and screen handlers close panorama first when it is set.
	 */
	private boolean isShowPanorama = false;
	/**
	 * Auto-rotate state of the panorama view; closePanorama and both panorama toggles switch it
	 * off through set_panorama_raote.
	 */
	private boolean is_raote = false;
	/**
	 * setTextViewColor relies on this order. Indices 0 to 4 are the portrait screen, stream,
	 * speed, panorama and fish labels, and 5 to 9 are the landscape labels in the same order, so
	 * index i and i + 5 always name the same tool.
	 */
	private List<MarqueeMustView> tvList = new ArrayList<MarqueeMustView>();
	/**
	 * Callback for PermissionUtils: once the audio permission is granted, audioButton toggles
	 * audio for the selected window.
	 */
	private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
		@Override
		public void onPermissionGranted(int requestCode) {
			PlaybackFragment.this.audioButton();
		}
	};

	/**
	 * One-shot guard: setDeviceInfoList acts on its first call and on the first call after each
	 * onPause, which clears it, and ignores the calls in between.
	 */
	private boolean isSetDeviceInfo = false;
	/**
	 * Merges a newly delivered device list into the static window list. In the add mode
	 * (getVideoAdd true and getGoToVideoType 2), multi-channel devices are split into one entry
	 * per channel, windows are padded up to the saved screen mode, and incoming devices that
	 * already have a window are removed from deviceInfoList itself. Depending on what remains, the
	 * whole snapshot replaces the windows or one playing window is updated in place. Outside that
	 * mode the incoming list is taken directly.
	 */
	public void setDeviceInfoList(List<DeviceInfo> deviceInfoList) {
		if (!isSetDeviceInfo) {
			isSetDeviceInfo = true;
			// Window counts for the previous snapshot and the incoming list: a device with no
			// channel list counts as one window, and any other device counts one window per
			// channel.
			int savedWindowCount = 0;
			int newWindowCount = 0;
			// Snapshot of the incoming list taken before any entries are removed below; it becomes
			// the saved list and, in some branches, the window list.
			List<DeviceInfo> list = new ArrayList<DeviceInfo>();
			list.addAll(deviceInfoList);
			if (playbackSaveDeviceInfoList != null && deviceInfoList != null && playbackDeviceInfoList != null) {
				// Everything in this block runs only when getVideoAdd() is true and
				// getGoToVideoType() is 2. Otherwise savedWindowCount and newWindowCount stay 0.
				if (CommUtils.getInstant().getVideoAdd() && CommUtils.getInstant().getGoToVideoType() == 2) {
					// For example, a saved list of one two-channel device and one device with a
					// null channel list gives savedWindowCount 3; null entries add nothing.
					for (int i = 0; i < playbackSaveDeviceInfoList.size(); i++) {
						DeviceInfo dInfo = playbackSaveDeviceInfoList.get(i);
						if (dInfo != null) {
							List<DeviceInfo.Channels> channels = dInfo.getChannels();
							if (channels == null) {
								savedWindowCount = savedWindowCount + 1;
							} else {
								savedWindowCount = savedWindowCount + channels.size();
							}
						}
					}

					// The incoming list is counted the same way; these two counts alone decide
					// which branch runs below.
					for (int i = 0; i < deviceInfoList.size(); i++) {
						DeviceInfo dInfo = deviceInfoList.get(i);
						if (dInfo != null) {
							List<DeviceInfo.Channels> channels = dInfo.getChannels();
							if (channels == null) {
								newWindowCount = newWindowCount + 1;
							} else {
								newWindowCount = newWindowCount + channels.size();
							}
						}
					}

					// split each multi-channel device into one entry per channel
					List<DeviceInfo> deviceInfos = new ArrayList<DeviceInfo>();
					// Devices with more than one channel go into deviceInfos as copies. Each copy
					// carries just the fields set here, the parent's ID, and one channel. Other
					// devices go in unchanged, so only null entries are left out.
					for (int k = 0; k < playbackDeviceInfoList.size(); k++) {
						DeviceInfo device = playbackDeviceInfoList.get(k);
						if (device != null) {
							List<DeviceInfo.Channels> channels = device.getChannels();
							if (channels != null && channels.size() > 1) {
								for (int j = 0; j < channels.size(); j++) {
									DeviceInfo channelDevice = new DeviceInfo();
									channelDevice.setNickName(device.getNickName());
									channelDevice.setDeviceType(device.getDeviceType());
									channelDevice.setStatus(device.getStatus());
									channelDevice.setID(device.getID());
									channelDevice.setAddress(device.getAddress());
									channelDevice.setLocalPort(device.getLocalPort());
									channelDevice.setNetLinkType(device.getNetLinkType());
									channelDevice.setPassword(device.getPassword());
									channelDevice.setUser(device.getUser());
									List<DeviceInfo.Channels> channelsList = new ArrayList<DeviceInfo.Channels>();
									channelsList.add(channels.get(j));
									channelDevice.setChannels(channelsList);
									deviceInfos.add(channelDevice);
								}
							} else {
								deviceInfos.add(device);
							}
						}
					}
					// An empty split result leaves the previous window list in place.
					if (deviceInfos.size() > 0) {
						playbackDeviceInfoList = deviceInfos;
					}
				}
			}

			// The merge goes on when not in the add mode, or when the incoming window count equals
			// the saved count or is exactly one more. For example, saved 4 and new 5 merge, while
			// saved 4 and new 6, or saved 4 and new 3, fall to the last else, which takes the list
			// directly.
			if (!CommUtils.getInstant().getVideoAdd() || CommUtils.getInstant().getGoToVideoType() != 2 ||
					((newWindowCount > savedWindowCount && newWindowCount - savedWindowCount == 1) || savedWindowCount == newWindowCount)) {
				if (CommUtils.getInstant().getVideoAdd() && CommUtils.getInstant().getGoToVideoType() == 2) {
					// size counts the windows now in the split list, using the same rule as the
					// counts above.
					int size = 0;
					if (playbackDeviceInfoList != null) {

						for (int i = 0; i < playbackDeviceInfoList.size(); i++) {
							DeviceInfo dInfo = playbackDeviceInfoList.get(i);
							if (dInfo != null) {
								List<DeviceInfo.Channels> channels = dInfo.getChannels();
								if (channels == null) {
									size = size + 1;
								} else {
									size = size + channels.size();
								}
							}
						}

						// With no saved screen mode the incoming list is used as it is, and the
						// return also skips updating playbackSaveDeviceInfoList.
						if (playBackSaveScreenMode == 0) {
							playbackDeviceInfoList = deviceInfoList;
							return;
						} else if (size > playBackSaveScreenMode) {
							if (size == 1 || size == 0) {
								playBackSaveScreenMode = SCREENONE;
							} else if (size > 1) {
								playBackSaveScreenMode = size;
							}
						}

						// pad with empty windows up to the saved screen mode
						for (int i = size; i < playBackSaveScreenMode; i++) {
							DeviceInfo emptyDevice = new DeviceInfo();
							List<DeviceInfo.Channels> channels = new ArrayList<DeviceInfo.Channels>();
							channels.add(null);
							emptyDevice.setChannels(channels);
							playbackDeviceInfoList.add(emptyDevice);
						}
						// Removes each incoming device that already has a window: a match needs
						// equal device IDs and equal IDs on both first channels. The removal steps
						// k back so the next device is not skipped, and isSame is left holding the
						// result of the last window compared.
						boolean isSame = true;
						for (int k = 0; k < deviceInfoList.size(); k++) {
							DeviceInfo newDevice = deviceInfoList.get(k);
							for (int i = 0; i < playbackDeviceInfoList.size(); i++) {
								DeviceInfo windowDevice = playbackDeviceInfoList.get(i);
								// Entries with the ID "-1", the placeholders that closeVideo
								// leaves behind, take no part in the comparison.
								if (!windowDevice.getID().equals("-1")) {
									if (windowDevice != null) {
										List<DeviceInfo.Channels> channels = windowDevice.getChannels();
										if (channels != null) {
											if (windowDevice.getID().equals(newDevice.getID()) && channels.get(0) != null && newDevice.getChannels() != null
													&& newDevice.getChannels().get(0) != null && channels.get(0).getID() == newDevice.getChannels().get(0).getID()) {
												try {
													deviceInfoList.remove(k);
													k--;
												} catch (Exception e) {
												}
												isSame = true;
											} else {
												isSame = false;
											}
										}
									}
								}
							}
						}

						// The remaining entries are compared with newWindowCount, the incoming window
						// count. For example, with all entries single-channel, this holds when
						// nothing matched. The whole snapshot then replaces the windows, and the
						// saved list is not updated.
						if (deviceInfoList.size() == newWindowCount) {
							playbackDeviceInfoList = list;
							return;
						} else if (savedWindowCount == newWindowCount && !isSame) {
							playbackDeviceInfoList = list;
							return;
						} else if (deviceInfoList.size() == 1) {
							//只更新播放的窗口
							if (playBackWindowId != -1) {
								DeviceInfo newDevice = deviceInfoList.get(0);
								DeviceInfo playingDevice = playbackDeviceInfoList.get(playBackWindowId);
								playingDevice.setNickName(newDevice.getNickName());
								playingDevice.setDeviceType(newDevice.getDeviceType());
								playingDevice.setStatus(newDevice.getStatus());
								playingDevice.setID(newDevice.getID());
								playingDevice.setAddress(newDevice.getAddress());
								playingDevice.setLocalPort(newDevice.getLocalPort());
								playingDevice.setNetLinkType(newDevice.getNetLinkType());
								playingDevice.setPassword(newDevice.getPassword());
								playingDevice.setUser(newDevice.getUser());
								playingDevice.setChannels(newDevice.getChannels());
							}
						}
					}
				} else {
					// Not in the add mode: the incoming list becomes the window list.
					playbackDeviceInfoList = deviceInfoList;
				}
			} else {
				// In the add mode with a change in window count other than plus one: the incoming
				// list, with nothing removed, becomes the window list.
				playbackDeviceInfoList = deviceInfoList;
			}
			// Reached only by paths that did not return early. The pre-removal snapshot becomes
			// the reference for the next call's savedWindowCount.
			playbackSaveDeviceInfoList.clear();
			playbackSaveDeviceInfoList.addAll(list);
		}
	}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters here: the views must be bound before any init step uses them, initView
        // creates the fish dialog that initDialog fills, and initDialog creates the dialog buttons
        // that initViewListener listens on. initHandler runs before initData so that the windows
        // built by the adapter receive a handler.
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
        isRecord = false;
        //读取保存的分屏模式
        mScreenMode = MyApplication.getContext().getSharedPreferences("pb_ScreenMode", Context.MODE_PRIVATE).getInt("screenMode", SCREENONE);
        // The check stops a second onCreateView from registering the same subscriber twice, which
        // EventBus refuses with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mPlaybackView;
    }

    /**
     * Sets start-up texts and page labels, configures both speed bars, builds the label list and
     * shows the tool labels when the ShowText preference allows.
     */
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
        // Position 3 of the nine entries is the toolbar_seep_1_selector image; onPositionSelected
        // maps it to set_pb_video_speed(1, 3), and onPause moves both bars back to it.
        playback_psb_hor.setListener(this);
        playback_psb_hor.setPosition(3);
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

        // When the preference is false, the labels keep whatever visibility the layout gives them.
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

    /**
     * Builds the portrait fish mode dialog with two rows of buttons and pins it to the bottom of
     * the screen, full display width and 120 dp high; the rows are kept in fields so
     * dialogFishModeLoyout can show one of them.
     */
    private void initDialog() {
        // 获取Dialog布局
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.fishmode_dialog, null);
        //初始化Dialog中的两个布局
        playback_fishmode_h_dialog1 = mView.findViewById(R.id.live_fishmode_h_dialog1);
        dialog_fishmode_h = playback_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_h);
        dialog_fishmode_column = playback_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_column);
        dialog_fishmode_180 = playback_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_180);
        dialog_fishmode_90 = playback_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_90);
        playback_fishmode_h_dialog2 = mView.findViewById(R.id.live_fishmode_h_dialog2);
        dialog2_fishmode_h = playback_fishmode_h_dialog2.findViewById(R.id.dialog2_fishmode_h);
        dialog2_fishmode_panorama = playback_fishmode_h_dialog2.findViewById(R.id.dialog2_fishmode_panorama);
        fishModeDialog.setContentView(mView);
        Window dialogWindow = fishModeDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay(); //获取屏幕宽度

        lp.width = display.getWidth();
        lp.height = UIUtils.dip2px(120);
        dialogWindow.setAttributes(lp);//设置对话框参数
        fishModeDialog.setCancelable(true);//可取消
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {

        // The handler is created on the thread running onCreateView, the main thread, so
        // handleMessage can change views directly.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    //按天查询录像结果
                    case 100:
                        // The payload is fields joined by "~": index 0 is the cached record JSON,
                        // index 1 the day's JSON and index 3 the window ID; index 2 is not read
                        // here. For example, "c~d~x~2" parses c and d for window 2.
                        String[] all = ((String) msg.obj).split("~");
                        setDayRecord(all[0], all[1], mRecordTimeList, true, Integer.parseInt(all[3]));
                        // Every result asks for the polling loop, but only the first starts it
                        // while mIsScaleThreadRun stays set.
                        startUpdateScalePanleThread();
                        break;
                    //双击窗口切换单屏/多屏
                    case MESSAGE_DOUBLETAP:

                        // Set first so that the radio buttons checked below do not run
                        // onCheckedChanged and a page change during the relayout keeps the tapped
                        // window selected.
                        isDoubleClick = true;

                        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);

                        //窗口存在且已绑定设备时才执行以下代码
                        if (playWindow != null && playWindow.getDeviceInfo() != null) {
                            // A window still in STATUS_INITED keeps the current layout; the flag
                            // is cleared before leaving.
                            if (playWindow.getVideoStatus() == VideoWindow.STATUS_INITED) {
                                isDoubleClick = false;
                                return ;
                            }
                            isShowScalePanel = true;
                            // Swaps the current and last modes. From one screen with last mode 4,
                            // the mode becomes 4, the last mode 1, and radio index 1 is checked in
                            // both groups; from nine windows, the mode becomes 1, the last mode 9,
                            // and index 0 is checked.
                            if (mScreenMode == SCREENONE) {
                                int temp = mLastScreenMode;
                                mLastScreenMode = SCREENONE;
                                mScreenMode = temp;
                                if (mScreenMode == SCREENFOUR) {
                                    ((RadioButton) playback_full_screen_bt.getChildAt(1)).setChecked(true);
                                    ((RadioButton) playback_screen_bt.getChildAt(1)).setChecked(true);
                                } else if (mScreenMode == SCREENNINE) {
                                    ((RadioButton) playback_full_screen_bt.getChildAt(2)).setChecked(true);
                                    ((RadioButton) playback_screen_bt.getChildAt(2)).setChecked(true);
                                } else if (mScreenMode == SCREENSIXTEEN) {
                                    ((RadioButton) playback_full_screen_bt.getChildAt(3)).setChecked(true);
                                    ((RadioButton) playback_screen_bt.getChildAt(3)).setChecked(true);
                                }
                            } else {
                                int temp = mScreenMode;
                                ((RadioButton) playback_full_screen_bt.getChildAt(0)).setChecked(true);
                                ((RadioButton) playback_screen_bt.getChildAt(0)).setChecked(true);
                                mLastScreenMode = temp;
                                mScreenMode = SCREENONE;
                            }
                            // The presenter lays out the grid for the new mode around the
                            // double-tapped window, using the window list.
                            mPlaybackFragmentPre.videoWindowDouble(mGridViewPager, mAdapter, mScreenMode, mLastScreenMode, mSelecteWindowID, playbackDeviceInfoList);
                            // Dot indicators are rebuilt only for multi-window modes; one screen
                            // shows the text page label instead.
                            if (mScreenMode != SCREENONE) {
                                mPlaybackFragmentPre.setPointNum(playback_point, playback_full_point, mGridViewPager, getActivity(), mCurrentPager);
                            }
                            if (mIsLand) {
                                if (mScreenMode != SCREENONE) {
                                    playback_full_point.setVisibility(View.VISIBLE);
                                    playback_full_pager_num.setVisibility(View.GONE);
                                } else {
                                    playback_full_point.setVisibility(View.GONE);
                                    playback_full_pager_num.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (mScreenMode != SCREENONE) {
                                    playback_point.setVisibility(View.VISIBLE);
                                    playback_pager_num.setVisibility(View.GONE);
                                } else {
                                    playback_point.setVisibility(View.GONE);
                                    playback_pager_num.setVisibility(View.VISIBLE);
                                }
                            }
                            playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                            playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));

                            // The tapped window is resumed, which matches the pause icons set just
                            // above.
                            mPlaybackFragmentPre.resume(mGridViewPager, mSelecteWindowID);
                            isPause = false;

                            isDoubleClick = false;
                        }
                        break;
                }
            }
        };
    }

    /**
     * Creates the presenter with this fragment as its view and installs an adapter holding one
     * empty window.
     */
    private void initData() {
        mPlaybackFragmentPre = new PlaybackFragmentPre(getActivity(), this);

        // getView builds a VideoPlaybackWindow only when no view is recycled, giving it the
        // position it was first built at as its window ID and the shared handler so its messages
        // reach handleMessage.
        mAdapter = new ArrayAdapter<DeviceInfo.Channels>(getActivity(), 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    VideoPlaybackWindow videoPlayWindow = new VideoPlaybackWindow(getActivity());
                    videoPlayWindow.setWindowId(position);
                    videoPlayWindow.setHandler(handler);
                    convertView = videoPlayWindow;
                }
                return convertView;
            }
        };
        // One null item gives the grid a single empty window before any device list arrives.
        mAdapter.add(null);
        mGridViewPager.setAdapter(mAdapter);
    }

    private void initViewListener() {
        // Each timeline gets its own Calendar; the polling thread sets both to the selected
        // window's current play time.
        mNormalCalendar = Calendar.getInstance();
        playback_ScalePanel.setCalendar(mNormalCalendar);
        mFullCalendar = Calendar.getInstance();
        full_playback_ScalePanel.setCalendar(mFullCalendar);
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
                // A page holds mScreenMode windows, so its first window is mScreenMode times the
                // position: page 2 in four-window mode selects window 8. A double tap keeps the
                // window it chose instead.
                mLastPager = mCurrentPager;
                mCurrentPager = position;
                if (!isDoubleClick) {
                    lastSelecteWindow = mSelecteWindowID;
                    mSelecteWindowID = mScreenMode * position;
                }

                // Only multi-window modes have dot indicators; the dot at the current page gets
                // the focused image in both orientations.
                if (mScreenMode != SCREENONE) {//不是一分屏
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
                VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                if (playWindow != null) {
                    // If the newly selected window is not recording, the record icons and flag are
                    // reset; a recording window leaves them as they were.
                    if (!playWindow.getIsRecord()) {
                        playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
                        playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
                        isRecord = false;
                    }
                }
                if (playWindow != null && playWindow.getChannelInfo() != null) {
                    // A window whose channel is not selected has no records to show, so both
                    // timelines are emptied.
                    if (!playWindow.getChannelInfo().getIsSelect()) {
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
                // Integer division gives the page count: 8 items in four-window mode show "1/2" on
                // page 0.
                playback_pager_num.setText(position + 1 + "/" + count / mScreenMode);
                playback_full_pager_num.setText(position + 1 + "/" + count / mScreenMode);
                mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, mSelecteWindowID);
                playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));

                // Audio is only turned off in the toolbar when it was on and the new window has no
                // audio open.
                if (isAudioOpen && playWindow != null) {//是否开启声音
                    if (!playWindow.getIsOpenAudio()) {
                        playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
                        playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
                        isAudioOpen = false;
                    }
                }
                // With the speed bar open and a window rate of 0, both bars and both label rows
                // move to the window's stored speed position.
                if (isShowSpeedUi && playWindow != null) {//是否快放
                    if (playWindow.getRate() == 0) {
                        playback_full_psb_hor.setPosition(playWindow.getRateUIPosition());
                        playback_psb_hor.setPosition(playWindow.getRateUIPosition());
                        int childCount = playback_advance_retreat_tv.getChildCount();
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
                // Taps on empty windows, whose item is null, do nothing.
                DeviceInfo.Channels item = mAdapter.getItem(position);
                if (item != null) {
                    // In landscape this shows or hides the overlay bars and timeline on each tap.
                    landLingleClick();
                    lastSelecteWindow = mSelecteWindowID;
                    mSelecteWindowID = position;
                    final VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(position);
                    if (playbackWindow != null) {
                        // The rest runs only when the tap moves the selection. The cached record
                        // string is read on a pool thread and split on "~"; String.split drops
                        // trailing empty parts, so a string of only separators gives length 0 and
                        // an empty timeline. One part is used as both cache and day data,
                        // otherwise the first two parts are used.
                        if (mSelecteWindowID != lastSelecteWindow) {
                            mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, mSelecteWindowID);
                            createNormalPoolProxy.execute(new Runnable() {
                                @Override
                                public void run() {
                                    String dayRecordeList = playbackWindow.getDayRecordeList();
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
                            // The record, audio and pause icons and flags are copied from the
                            // tapped window so the toolbar shows its state.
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
                            // An open stream panel is refreshed for the tapped window's stream
                            // count and quality.
                            if (isClickStream){
                                showStreamModel();
                            }
                            // For an opened window, both speed bars and both label rows move to
                            // its stored speed position.
                            if (playbackWindow.getVideoStatus() == VideoWindow.STATUS_OPENED) {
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
                // The double tap is queued to the handler rather than handled here, so
                // handleMessage runs it after the current event has been dispatched.
                msg.what = MESSAGE_DOUBLETAP;
                handler.sendMessage(msg);
            }
        });
        mGridViewPager.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press on a filled window only moves the focus; returning true reports the
                // long click as consumed.
                DeviceInfo.Channels item = mAdapter.getItem(position);
                if (item != null) {
                    lastSelecteWindow = mSelecteWindowID;
                    mSelecteWindowID = position;
                    mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, mSelecteWindowID);
                }
                return true;
            }
        });
        mGridViewPager.setOnRearrangeListener(new DraggableGridViewPager.OnRearrangeListener() {
            @Override
            public void onRearrange(int oldIndex, int newIndex) {//改变位置通知
                Log.d("ContentValues", "oldIndex = " + oldIndex + " newIndex = " + newIndex);
                DeviceInfo.Channels movedItem = mAdapter.getItem(oldIndex);
                DeviceInfo.Channels targetItem = mAdapter.getItem(newIndex);
                // Focus follows a moved filled window to newIndex. Moving an empty window onto a
                // filled one moves the focus one place forward instead, and moving an empty window
                // onto another empty one leaves the focus alone.
                if (movedItem != null) {//交换位置有数据 移动的是有通道的
                    lastSelecteWindow = mSelecteWindowID;
                    mSelecteWindowID = newIndex;
                    mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, mSelecteWindowID);
                } else if (movedItem == null && targetItem != null) {
                    lastSelecteWindow = mSelecteWindowID;
                    mSelecteWindowID += 1;
                    mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, mSelecteWindowID);
                }
                // 关闭自动通知，remove 和 insert 之后只通知一次
                mAdapter.setNotifyOnChange(false);
                // The item is removed first and then inserted at newIndex in the shortened list.
                // For example, with [A,B,C,D], moving 0 to 2 removes A to give [B,C,D], then
                // inserts it to give [B,C,A,D].
                // ArrayAdapter removes by value and every empty slot is null, so the items are
                // moved by index in a copy that then replaces them.
                List<DeviceInfo.Channels> items = new ArrayList<DeviceInfo.Channels>();
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    items.add(mAdapter.getItem(i));
                }
                items.add(newIndex, items.remove(oldIndex));
                mAdapter.clear();
                mAdapter.addAll(items);
                mAdapter.notifyDataSetChanged();
                // Focus is set on newIndex once more after the reorder, whatever the branch above
                // chose.
                mPlaybackFragmentPre.focuseWindow(mGridViewPager, lastSelecteWindow, newIndex);
                VideoPlaybackWindow newIndexWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(newIndex);
                VideoPlaybackWindow oldIndexWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(oldIndex);
                if (newIndexWindow != null) {
                    // Both swapped windows restart at the portrait timeline's current time,
                    // formatted as "yyyy-MM-dd HH:mm:ss"; only the window now at newIndex resets
                    // the pause icons and flag.
                    Date currentDate = mNormalCalendar.getTime();
                    String str_currentDate = simpleDateFormat.format(currentDate);
                    newIndexWindow.rearrangeResetVideo(str_currentDate);
                    playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                    playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                    isPause = false;
                }
                if (oldIndexWindow != null) {
                    Date currentDate = mNormalCalendar.getTime();
                    String str_currentDate = simpleDateFormat.format(currentDate);
                    oldIndexWindow.rearrangeResetVideo(str_currentDate);
                }
            }
        });
    }

    /**
     * Turns one window's record JSON into timeline segments. The day's data is used when present,
     * otherwise the cache, and with neither the selected window's timeline is emptied. Segments
     * are rebuilt and both timelines updated only when windowId is the selected window, with
     * cached entries placed ahead of the day's entries. It is called from the handler for query
     * results and from a pool thread on item clicks.
     */
    public void setDayRecord(String cacheData, String json, List<RecordTimeSegment> list, boolean cacheFlag, int windowId) {
        // A window ID with no matching child ends the call with nothing changed.
        final VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(windowId);
        if (playWindow != null) {
            RecordData cacheRecordData = null;
            RecordData dayRecordData = null;
            RecordData selectDayRecordData = null;
            List<RecordData.Data> cacheDataList = null;
            if (cacheData != "") {
                cacheRecordData = gson.fromJson(cacheData, RecordData.class);
            }
            if (json != "") {
                dayRecordData = gson.fromJson(json, RecordData.class);
            }

            // Day data wins over the cache; when both are null the call ends, clearing the
            // timeline only if this is the selected window.
            if (dayRecordData != null) {
                selectDayRecordData = dayRecordData;
            } else {
                if (cacheRecordData != null) {
                    selectDayRecordData = cacheRecordData;
                } else {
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
            // Results for a window that is not selected are parsed but not shown.
            if (mSelecteWindowID == playWindow.getVideoWindowId()) {
                if (cacheRecordData != null) {
                    cacheDataList = cacheRecordData.getData();
                }
                List<RecordData.Data> selectDataList = selectDayRecordData.getData();
                // mChooseDataList is copied from selectDataList before the cached entries are inserted, so
                // it holds only the selected data's own entries, not the merged list.
                mChooseDataList.clear();
                mChooseDataList.addAll(selectDataList);
                if (cacheDataList != null && cacheDataList != selectDataList) {
                    // Cached entries are inserted in front of the selected entries, so
                    // setTimeStruct sees cache first. For example, cache [a, b] and day [c] give
                    // [a, b, c]. When the cache is itself the selected data, nothing is added.
                    selectDataList.addAll(0, cacheDataList);
                }
                recordData = selectDayRecordData;
                if (mRecordTimeList == null) {
                    mRecordTimeList = new ArrayList<>();
                }
                mRecordTimeList.clear();
                // The flag 1 is the same value used when the following day's records are added to
                // the timeline.
                mPlaybackFragmentPre.setTimeStruct(mRecordTimeList, selectDataList, 1);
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
                // With num 3 selected, labels 3 and 8 take the accent colour; with num 8, labels 8
                // and 3 do. All others are white at indices above 4, for the landscape bar, and
                // black otherwise. Passing false resets every label, whatever num is.
                if (num != i && num - 5 != i && num + 5 != i || !isSelecte) {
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
        // mSelecteWindowID, so they check it first.
        final VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        switch (v.getId()) {
            // Saving a calendar date hands the chosen day, the selected window, the shared segment
            // list and the sync flag to the presenter, closes the dialog and shows the playing
            // icons.
            case R.id.playback_calendar_save:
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
                // Sets the grid's isScroll flag before the pause toggle; both orientation setters
                // clear it again.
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
                    // The permission request is made only for an opened, playing, visible window;
                    // audio is toggled later by mPermissionGrant once the permission is granted.
                    if (videoPlaybackWindow.getVideoStatus() == VideoWindow.STATUS_OPENED && !videoPlaybackWindow.getIsPause() && videoPlaybackWindow.getSurfaceViewIsVISIBLE() == View.VISIBLE){
                        PermissionUtils.requestMultiPermissions(getActivity(), mPermissionGrant, requestPermissions);
                    }
                }
                break;
            case R.id.playback_full_time:
                VideoPlaybackWindow objFullPlayWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                // The landscape time button opens the picker only for an opened, playing window,
                // starting at the portrait timeline's current time.
                if (objFullPlayWindow != null)
                    if (objFullPlayWindow.getVideoStatus() == VideoWindow.STATUS_OPENED && !objFullPlayWindow.getIsPause()){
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
                // The requested orientation is applied first, then the portrait layout is rebuilt
                // from the panel flags; the full-screen button does the same for landscape.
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
                // The button row matching currentFishMode is shown before the dialog opens.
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
                // Landscape shows the mode rows in place instead of the dialog, after hiding the
                // mode bar.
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
                // Each menu entry ends the activity with its own result code. Nothing happens when
                // no window, or no device in it, is at mSelecteWindowID.
                if (playbackWindow != null && playbackWindow.getDeviceInfo() != null)
                    activityFinish(playbackWindow.getDeviceInfo().getID(), 6);
                break;
            case R.id.live_menu_faceDataBase:
                if (playbackWindow != null && playbackWindow.getDeviceInfo() != null)
                    activityFinish(playbackWindow.getDeviceInfo().getID(), 5);
                break;
            case R.id.live_menu_configuration:
                if (playbackWindow != null && playbackWindow.getDeviceInfo() != null)
                    activityFinish(playbackWindow.getDeviceInfo().getID(), 8);
                break;
            case R.id.live_menu_deiviceEdte:
                if (playbackWindow != null && playbackWindow.getDeviceInfo() != null)
                    activityFinish(playbackWindow.getDeviceInfo().getID(), 7);
                break;
            default:
                break;
        }
    }

    /**
     * Ends the host MainActivity with requestCode as its result and the device ID in the
     * currentDeviceId extra, provided a window exists at the selected index.
     */
    private void activityFinish(String deviceID,int requestCode){
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow != null) {
            Intent intent = new Intent();
            intent.putExtra("currentDeviceId", deviceID);
            ((MainActivity) getActivity()).setResult(requestCode, intent);
            ((MainActivity) getActivity()).finish();
        }
    }

    /**
     * Landscape panorama toggle. It acts only on a window that is neither stopped nor just
     * initialised, not paused, and visible, and closes fisheye, the speed bar and auto-rotate
     * first. Opening checks child 0 of the panorama group and of the landscape screen group and
     * sends mode 10, which the first panorama radio also sends; closing sends mode 0.
     */
    private void fullScreenPanorama() {
        VideoPlaybackWindow full_panorama_mode_playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (full_panorama_mode_playWindow != null ) {
            if (full_panorama_mode_playWindow.getVideoStatus() != VideoWindow.STATUS_STOPED && full_panorama_mode_playWindow.getVideoStatus() != VideoWindow.STATUS_INITED && !full_panorama_mode_playWindow.getIsPause() && full_panorama_mode_playWindow.getSurfaceViewIsVISIBLE() == View.VISIBLE) {
                if (isOpenFish) {
                    full_panorama_mode_playWindow.openFishEye(false);
                    isOpenFish = false;
                    mGridViewPager.isOpenFish = false;
                }
                if (isShowSpeedUi){
                    fullScreenSpeedUI();
                }
                if (is_raote){
                    set_panorama_raote();
                }
                if (isShowPanorama) {
                    closePanorama();
                    full_panorama_mode_playWindow.setPanoramicMode(0, false);
                    // Index 8 is the landscape panorama label.
                    setTextViewColor(8, false);
                    playback_land_scop_right.setVisibility(View.VISIBLE);
                } else {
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
                    ((RadioButton) playback_full_panorama_mode_layout.getChildAt(0)).setChecked(true);
                    ((RadioButton) playback_full_screen_bt.getChildAt(0)).setChecked(true);
                    full_panorama_mode_playWindow.setPanoramicMode(10, true);
                    setTextViewColor(8, true);
                }
            }
        }
    }

    /**
     * Landscape speed bar toggle for an opened, playing, visible window; fisheye and panorama are
     * closed first, and opening hides the stream, screen and fish panels and the right bar. Index
     * 7 is the landscape speed label. The panorama toggles also call it to close an open speed
     * bar.
     */
    private void fullScreenSpeedUI() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow != null ) {
            if (playWindow.getVideoStatus() == VideoWindow.STATUS_OPENED && !playWindow.getIsPause() && playWindow.getSurfaceViewIsVISIBLE() == View.VISIBLE){
                if (isOpenFish) {
                    playWindow.openFishEye(false);
                    isOpenFish = false;
                    mGridViewPager.isOpenFish = false;
                }
                if (isShowPanorama) {
                    closePanorama();
                    playWindow.setPanoramicMode(0, false);
                }

                if (isShowSpeedUi) {
                    playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_speed));
                    playback_full_advance_retreat_ui.setVisibility(View.GONE);
                    isShowSpeedUi = false;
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
                    mGridViewPager.isOpenFish = false;
                    isClickStream = false;
                    isShowSpeedUi = true;
                    setTextViewColor(7, true);
                }
            }
        }
    }

    /**
     * Portrait panorama toggle for a window that is not stopped, not paused and visible. Opening
     * collapses a multi-window layout to one screen, saving the old mode in mLastScreenMode, hides
     * the other portrait panels and the timeline, and sends mode 10. Closing sends mode 0 and
     * brings the timeline back. Index 3 is the portrait panorama label.
     */
    private void panoramaMode() {
        VideoPlaybackWindow panorama_mode_playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (panorama_mode_playWindow != null) {
            if (panorama_mode_playWindow.getVideoStatus() != VideoWindow.STATUS_STOPED && panorama_mode_playWindow.getIsPause() == false && panorama_mode_playWindow.getSurfaceViewIsVISIBLE() == View.VISIBLE) {

                if (isOpenFish == true) {
                    panorama_mode_playWindow.openFishEye(false);
                    isOpenFish = false;
                    mGridViewPager.isOpenFish = false;
                }
                if (isShowSpeedUi == true)
                    fullScreenSpeedUI();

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
                    if (mScreenMode != SCREENONE) {
                        mLastScreenMode = mScreenMode;
                        mScreenMode = SCREENONE;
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
     * Flips auto-rotate on the selected window, sending 1 to turn it on and 0 to turn it off, and
     * swaps both rotate icons. A missing, stopped or just-initialised window leaves the flag
     * unchanged.
     */
    private void set_panorama_raote() {
        VideoPlaybackWindow raote_playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);

        if (raote_playWindow != null && raote_playWindow.getVideoStatus() != VideoWindow.STATUS_STOPED && raote_playWindow.getVideoStatus()!=VideoWindow.STATUS_INITED) {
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
     * Portrait speed bar toggle. Closing needs no window and brings the timeline back. Opening
     * needs a window that is not stopped, not paused and visible, closes fisheye and panorama,
     * moves both bars to the window's position and hides the stream, screen and fish panels. Index
     * 2 is the portrait speed label.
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
                if (playWindow.getVideoStatus() == VideoWindow.STATUS_STOPED || playWindow.getIsPause() == true) {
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
                playback_ScalePanel.setVisibility(View.INVISIBLE);
                ShowScreenLayout = false;

                playback_psb_hor.setPosition(playWindow.getRateUIPosition());
                playback_full_psb_hor.setPosition(playWindow.getRateUIPosition());

                // hide the label under the current speed position, show the others
                int childCount = playback_advance_retreat_tv.getChildCount();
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

    /**
     * Builds the date-time picker once, with all six fields enabled. A pick acts only on an
     * opened, playing window: the presenter seeks to the chosen time, and picks late in the day
     * also add the next day's records to the timeline.
     */
    private void initTimePicker() {
        pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i("pvTime", "onTimeSelect");
                VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                if(playWindow!=null) {
                    if (playWindow.getVideoStatus() != VideoWindow.STATUS_OPENED || playWindow.getIsPause()) {
                        return;
                    }
                    isSelectedTime = true;
                    Calendar pCalendar = Calendar.getInstance();
                    pCalendar.setTime(date);
                    int hour = pCalendar.get(Calendar.HOUR_OF_DAY);
                    mPlaybackFragmentPre.selectedTimePlay(PlaybackFragment.this, mGridViewPager, mSelecteWindowID, date, mRecordTimeList, pvTime, playback_ScalePanel, isSynchronize);
                    // late in the day: also load the next day's records into the timeline
                    if (hour >= 18) {
                        Calendar instance = Calendar.getInstance();
                        instance.set(Calendar.YEAR, pCalendar.get(Calendar.YEAR));
                        instance.set(Calendar.MONTH, pCalendar.get(Calendar.MONTH));
                        instance.set(Calendar.DAY_OF_MONTH, pCalendar.get(Calendar.DAY_OF_MONTH) + 1);
                        Date time = instance.getTime();
                        String format = sdf.format(time);

                        String dayRecordList = playWindow.getDayRecordList(format);
                        RecordData dayRecordData = gson.fromJson(dayRecordList, RecordData.class);
                        if (dayRecordData != null) {
                            List<RecordData.Data> data = dayRecordData.getData();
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
        // The picker's dialog is centred with 30 px side margins; when the builder gives no
        // dialog, the defaults stay.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER);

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
     * Landscape fisheye toggle for an opened, playing, visible window. Opening closes panorama,
     * collapses to one screen, selects horizontal mode through fishModeH, shows the mode bar with
     * both dialog rows hidden and closes the speed bar. Closing brings back the right bar. Both
     * paths close the stream and screen panels. Index 9 is the landscape fish label.
     */
    private void fullOpenFishMode() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow != null) {
            if (playWindow.getVideoStatus() != VideoWindow.STATUS_OPENED || playWindow.getIsPause() == true) {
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
                if (mScreenMode != SCREENONE) {
                    mLastScreenMode = mScreenMode;
                    mScreenMode = SCREENONE;
                    ((RadioButton) playback_full_screen_bt.getChildAt(0)).setChecked(true);
                    ((RadioButton) playback_screen_bt.getChildAt(0)).setChecked(true);

                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, mScreenMode, mSelecteWindowID);
                }
                fishModeH();
                playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
                playback_full_screen_bt.setVisibility(View.GONE);
                playback_full_qualitygroup.setVisibility(View.GONE);
                playback_full_fishmode.setVisibility(View.VISIBLE);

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
     * The dialog mode handlers below share one pattern: for an opened window they mark the chosen
     * icon, send the mode to the window and store it in currentFishMode. Panorama here is mode 7,
     * the second row's fish button 2, horizontal 1, column 3, 180 is 5 and 90 is 8; any other
     * window state changes nothing.
     */
    private void dialog2FishmodePanorama() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow != null) {
            if (playWindow.getVideoStatus() != VideoWindow.STATUS_OPENED) {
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
            if (playWindow.getVideoStatus() != VideoWindow.STATUS_OPENED) {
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
            if (playWindow.getVideoStatus() != VideoWindow.STATUS_OPENED) {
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
            if (playWindow.getVideoStatus() != VideoWindow.STATUS_OPENED) {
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
            if (playWindow.getVideoStatus() != VideoWindow.STATUS_OPENED) {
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
            if (playWindow.getVideoStatus() != VideoWindow.STATUS_OPENED) {
            } else {
                fishModeOne();
                playWindow.setFishDisplayMode(1);
                currentFishMode = 1;
            }

        }
    }

    /**
     * Shows the dialog row that holds currentFishMode: modes 1, 3, 5 and 8 use the first row, and
     * 2 and 7 the second. Only modes 1 and 2 also switch the portrait dialog rows; the others set
     * only the landscape rows. Any other value changes nothing.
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

    /**
     * These helpers only swap icons, marking one button selected in both the portrait and
     * landscape rows; the callers send the mode itself to the window.
     */
    private void fishModeSeven() {
        dialog2_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog2_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama_selected));
        dialog2_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog2_full_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama_selected));
    }

    private void fishModeTwo() {
        dialog2_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog2_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama));
        dialog2_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog2_full_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama));
    }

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
     * For an opened window, cruise can be turned off at any time but turned on only while fisheye
     * is open; both cruise icons follow the flag.
     */
    private void setCruise() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow != null && playWindow.getVideoStatus() == VideoWindow.STATUS_OPENED) {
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
     * Marks vertical in both mode bars and sends mode 2 to an opened window; currentFishMode
     * becomes 2 even when the window is not opened.
     */
    private void fishModeV() {
        playback_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h);
        playback_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v_selected);
        playback_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h);
        playback_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v_selected);
        VideoPlaybackWindow objPlayWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (objPlayWindow != null && objPlayWindow.getVideoStatus() == VideoWindow.STATUS_OPENED) {
            objPlayWindow.setFishDisplayMode(0x02);
        }

        currentFishMode = 0x02;
    }

    /**
     * Marks horizontal, sends mode 1 to an opened window and records 1 either way;
     * fullOpenFishMode uses it as the starting mode.
     */
    private void fishModeH() {
        playback_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        playback_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        playback_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        playback_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        VideoPlaybackWindow objPlayWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (objPlayWindow != null && objPlayWindow.getVideoStatus() == VideoWindow.STATUS_OPENED) {
            objPlayWindow.setFishDisplayMode(0x01);
        }
        currentFishMode = 0x01;
    }

    /**
     * Portrait fisheye toggle for an opened, playing, visible window. Opening closes panorama,
     * collapses to one screen, shows the mode bar in place of the timeline and closes the speed
     * bar; closing goes through closeFishEye. Both paths close the stream and screen panels. Index
     * 4 is the portrait fish label.
     */
    public void openFishMode() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow == null || playWindow.getVideoStatus() != VideoWindow.STATUS_OPENED || playWindow.getIsPause() ||
                playWindow.getSurfaceViewIsVISIBLE() != View.VISIBLE) {
            return;
        }
        if (isShowPanorama) {
            this.closePanorama();
            playWindow.setPanoramicMode(0, false);
        }
        if (isOpenFish) {
            closeFishEye(playWindow);
            setTextViewColor(4, false);
        } else {
            if (mScreenMode != SCREENONE) {
                mLastScreenMode = mScreenMode;
                mScreenMode = SCREENONE;
                ((RadioButton) playback_full_screen_bt.getChildAt(0)).setChecked(true);
                ((RadioButton) playback_screen_bt.getChildAt(0)).setChecked(true);
                mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter,playbackDeviceInfoList, mScreenMode, mSelecteWindowID);

            }
            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
            playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
            playback_screen_layout.setVisibility(View.VISIBLE);
            playback_screen_bt.setVisibility(View.GONE);
            playback_qualitygroup.setVisibility(View.GONE);
            playback_fishmode.setVisibility(View.VISIBLE);
            playback_ScalePanel.setVisibility(View.INVISIBLE);
            playback_synchronize_layout.setVisibility(View.GONE);
            playWindow.openFishEye(true);
            isOpenFish = true;
            mGridViewPager.isOpenFish = true;
            playback_advance_retreat_ui.setVisibility(View.GONE);
            playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));
            isShowSpeedUi = false;
            setTextViewColor(4, true);
        }
        ShowScreenLayout = false;
        isClickStream = false;
        playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
        playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
    }

    /**
     * Resets the panorama flag, icons and radio rows in both orientations and turns off
     * auto-rotate if it is on. It does not change the window's panoramic mode, so callers send
     * mode 0 themselves.
     */
    private void closePanorama() {
        isShowPanorama = false;
        playback_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
        playback_full_panorama_mode_layout.setVisibility(View.GONE);
        mGridViewPager.isOpenPanorama = false;
        playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
        playback_panorama_mode_layout.setVisibility(View.GONE);
        if(is_raote){
            set_panorama_raote();
        }
    }

    /**
     * Closes fisheye on the given window, resets the mode bar and portrait dialog icons to
     * horizontal, turns cruise off and resets currentFishMode to 1, then restores both fish
     * labels, indices 4 and 9.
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
     * Starts playback of the window list. The timeline is emptied, the presenter opens the windows
     * for the current mode, both timelines get today's day of the month, and the page label shows
     * the item count. For alarm playback, the selected window also gets the alarm time. Any
     * exception is swallowed, keeping whatever steps had already run.
     */
    public void startRecordPlay() {

        try {
            if (mRecordTimeList == null) {
                mRecordTimeList = new ArrayList<>();
            }
            mRecordTimeList.clear();
            playback_ScalePanel.setRecordTime(mRecordTimeList);
            full_playback_ScalePanel.setRecordTime(mRecordTimeList);
            mPlaybackFragmentPre.starRecordPlay(mAdapter, mGridViewPager, playbackDeviceInfoList, mSelecteWindowID, mScreenMode,
                    this);
            Calendar instance = Calendar.getInstance();
            playback_ScalePanel.sendDayOfMonth(instance.get(Calendar.DATE));
            full_playback_ScalePanel.sendDayOfMonth(instance.get(Calendar.DATE));
            // Here the label's total is the raw item count, not a page count.
            playback_pager_num.setText("1/" + mAdapter.getCount());
            playback_full_pager_num.setText("1/" + mAdapter.getCount());
            playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
            playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
            isPause = false;
            if (isAlarmPBVideo) {
                VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                if (playbackWindow != null)
                    playbackWindow.setChooseData(mAlarmPBVideoTime);
            }
        }catch (Exception e){

        }

    }

    /**
     * Starts the loop that once a second reads the selected window's play time and moves both
     * timelines to it. A null time or the year 1970 counts as no time and clears isOK until a
     * valid time returns.
     */
    private void startUpdateScalePanleThread() {
        if (!mIsScaleThreadRun) {
            mIsScaleThreadRun = true;
            createNormalPoolProxy.execute(new Runnable() {
                @Override
                public void run() {
                    while (mIsScaleThreadRun) {
                        try {
                            // The sleep comes first, so the timelines first move about a second
                            // after the loop starts.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        //带视频播放窗口方式 获取时间
                        VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                        if (playbackWindow != null) {
                            currentVideoTime = playbackWindow.getCurrentVideoTime();
                            if ((currentVideoTime == null) || (currentVideoTime.getYear()) == 1970) {
                                isOK = false;
                                continue;
                            }
                            isOK = true;
                            mNormalCalendar.set(Calendar.YEAR, currentVideoTime.getYear());
                            // TimeStruct months are taken as 1-based here, while Calendar months
                            // start at 0, hence the minus one: month 3 becomes Calendar.MARCH.
                            mNormalCalendar.set(Calendar.MONTH, currentVideoTime.getMonth() - 1);
                            mNormalCalendar.set(Calendar.DAY_OF_MONTH, currentVideoTime.getDay());
                            mNormalCalendar.set(Calendar.HOUR_OF_DAY, currentVideoTime.getHour());
                            mNormalCalendar.set(Calendar.MINUTE, currentVideoTime.getMinute());
                            mNormalCalendar.set(Calendar.SECOND, currentVideoTime.getSecond());

                            mFullCalendar.set(Calendar.YEAR, currentVideoTime.getYear());
                            mFullCalendar.set(Calendar.MONTH, currentVideoTime.getMonth() - 1);
                            mFullCalendar.set(Calendar.DAY_OF_MONTH, currentVideoTime.getDay());
                            mFullCalendar.set(Calendar.HOUR_OF_DAY, currentVideoTime.getHour());
                            mFullCalendar.set(Calendar.MINUTE, currentVideoTime.getMinute());
                            mFullCalendar.set(Calendar.SECOND, currentVideoTime.getSecond());

                            // Setting the calendars back on the panels makes them show the new
                            // time; the calendar objects are the same ones set in
                            // initViewListener.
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
        // Needs both a window and a channel at the selected index, otherwise it shows a toast. The
        // date list is fetched on a pool thread while the wait dialog shows, and UI work goes back
        // to the main thread through runOnUiThread.
        final VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        DeviceInfo.Channels item = mAdapter.getItem(mSelecteWindowID);
        if (item == null || playbackWindow == null) {
            showToast(UIUtils.getString(R.string.TK_ChooseDevice));
            return;
        }

        m_WaitDialog.show();
        createNormalPoolProxy.execute(new Runnable() {
            @Override
            public void run() {
                String dateRecordeList = playbackWindow.getDateRecordeList();
                // An empty date list closes the wait dialog and shows the choose-device toast
                // instead of opening the calendar.
                if (TextUtils.isEmpty(dateRecordeList)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            m_WaitDialog.canncel();
                            showToast(UIUtils.getString(R.string.TK_ChooseDevice));
                        }
                    });
                } else {
                    recordDateList = gson.fromJson(dateRecordeList, RecordDateList.class);
                    if (recordDateList == null) {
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

                            WindowManager windowManager = getActivity().getWindowManager();
                            Display display = windowManager.getDefaultDisplay();  //为获取屏幕宽、高

                            int width = display.getWidth();
                            int height = display.getHeight();
                            // 横屏
                            if (width > height) {
                                lp.width = (height) * 4 / 5;
                                lp.height = (height) * 4 / 5;
                            }
                            // 竖屏
                            else {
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
        // A fresh calendar view is inflated for each opening, and the selected window's play date
        // is stored in CommUtils before the view is shown. The close and select buttons route to
        // onClick, and date picks to onRangeDate.
        MNCalendarVertical playback_mnCalendarVertical = calendarView.findViewById(R.id.playback_mnCalendarVertical);
        CommUtils.getInstant().setMyPlayBackTime(playbackWindow.getPlayDate());

        final TextView playback_calendar_close = calendarView.findViewById(R.id.playback_calendar_close);
        final TextView playback_calendar_save = calendarView.findViewById(R.id.playback_calendar_save);
        final TextView playback_calendar = calendarView.findViewById(R.id.playback_calendar);
        //根据是中文还是英语进行更改
        playback_calendar.setText(UIUtils.getString(R.string.TK_Calendar));
        playback_calendar_save.setText(UIUtils.getString(R.string.TK_Select));
        playback_calendar_close.setText(UIUtils.getString(R.string.TK_Close));
        playback_calendar_close.setOnClickListener(this);
        playback_calendar_save.setOnClickListener(this);


        //2、监听
        playback_mnCalendarVertical.setOnCalendarRangeChooseListener(this);

        record_playback_select.setContentView(calendarView);
    }

    //在播放的过程中来定位到对应的时间
    @Override
    public void onSeekTime(TimeStruct pTime) {
        Log.d("ContentValues", "linrendi_onSeekTime:1 ");
        //800ms内只处理一次拖动
        long nCurrentTime = System.currentTimeMillis();
        // Drags closer than 800 ms to the last accepted one are dropped: drags at 0, 500 and 900
        // ms lead to seeks at 0 and 900 only.
        if (nCurrentTime - mLastOperateTime >= 800) {
            mLastOperateTime = nCurrentTime;
            synchronize(pTime);
        }
    }

    /**
     * Seeks the selected window, or every grid child when isSynchronize is set, to pTime when it
     * falls inside a record segment. The first segment in list order that contains the time is
     * used. bSeekOver is false when the current play time lies in that same segment and true
     * otherwise: with a 10:00 to 11:00 segment, playing at 10:20 and dragging to 10:40 gives
     * false.
     */
    private void synchronize(TimeStruct pTime) {
        int nStart;
        int nEnd;
        if (isSynchronize == true) {//通道同步
            nStart = 0;
            nEnd = mGridViewPager.getChildCount();
        } else {
            nStart = mSelecteWindowID;
            nEnd = mSelecteWindowID + 1;

        }

        for (int j = nStart; j < nEnd; j++) {//通道同步时遍历所有窗口
            final VideoPlaybackWindow playbackWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(j);

            // An empty adapter ends the loop, and a missing window or empty selected channel ends
            // it with a toast.
            if (mAdapter.getCount() == 0 ){
                break;
            }
            DeviceInfo.Channels item = mAdapter.getItem(mSelecteWindowID);
            if (item == null || playbackWindow == null) {
                showToast(UIUtils.getString(R.string.TK_ChooseDevice));
                break;
            }
            Log.d("ContentValues", "linrendi_onSeekTime:2 ");
            // Windows that are not opened are passed over without a seek.
            if (playbackWindow.getVideoStatus() == VideoWindow.STATUS_OPENED) {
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
                                if (currentVideoTimeCalendar.getTime().getTime() >= recordBeginTimeCalendar.getTime().getTime() && currentVideoTimeCalendar.getTime().getTime() <= recordEndTimeCalendar.getTime().getTime()) {
                                    bSeekOver = false;
                                }
                                // The seek gets the drag time and the segment bounds as
                                // "yyyy-MM-dd HH:mm:ss" strings, and the pause icons switch to
                                // playing.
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
        // Returns early when there are no adapter items, no window or channel at the selection, no
        // segment list, or the window is not opened; otherwise the neighbouring day's records are
        // loaded on a pool thread.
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
        if (playbackWindow.getVideoStatus() != VideoWindow.STATUS_OPENED) {
            return;
        }

        //在线程池中获取相邻一天的录像数据
        createNormalPoolProxy.execute(new Runnable() {
            @Override
            public void run() {

                // Hour 11 loads the following day and passes flag 1 to setTimeStruct; hour 13
                // loads the preceding day with flag 0. Both rebuild the shared mRecordTimeList and
                // hand it to both timelines, and any other hour does nothing. Day arithmetic rolls
                // over month ends because Calendar is lenient.
                if (hour == 11) {
                    Calendar instance = Calendar.getInstance();
                    instance.set(Calendar.YEAR, pCalendar.get(Calendar.YEAR));
                    instance.set(Calendar.MONTH, pCalendar.get(Calendar.MONTH));
                    instance.set(Calendar.DAY_OF_MONTH, pCalendar.get(Calendar.DAY_OF_MONTH) + 1);//指定到那一天
                    Date time = instance.getTime();
                    String format = sdf.format(time);
                    //获取指定那天的录像数据 数据在json里面 需要解析出来
                    String dayRecordList = playbackWindow.getDayRecordList(format);
                    RecordData dayRecordData = gson.fromJson(dayRecordList, RecordData.class);
                    if (dayRecordData != null) {
                        List<RecordData.Data> data = dayRecordData.getData();
                        mPlaybackFragmentPre.setTimeStruct(mRecordTimeList, data, 1);
                        playback_ScalePanel.setRecordTime(mRecordTimeList);
                        full_playback_ScalePanel.setRecordTime(mRecordTimeList);
                    }
                } else if (hour == 13) {
                    Calendar instance = Calendar.getInstance();
                    instance.set(Calendar.YEAR, pCalendar.get(Calendar.YEAR));
                    instance.set(Calendar.MONTH, pCalendar.get(Calendar.MONTH));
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
        // Only stores the date; nothing seeks until the select button triggers saveCalendar.
        mClickData = clickData;
    }

    /**
     * Skipped entirely while a double tap is switching radios. Panorama radios send modes 10, 11,
     * 12 and 0 to an opened window. Screen radios store the window count per page in mScreenMode
     * (1, 4, 9, 16) but pass the presenter the grid side (1, 2, 3, 4).
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {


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
                    mLastScreenMode = mScreenMode;
                    mScreenMode = SCREENFOUR;
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 2, mSelecteWindowID);
                    playback_pager_num.setVisibility(View.GONE);
                    playback_point.setVisibility(View.VISIBLE);
                    break;
                case R.id.playback_ninescreen:
                    mLastScreenMode = mScreenMode;
                    mScreenMode = SCREENNINE;
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 3, mSelecteWindowID);
                    playback_pager_num.setVisibility(View.GONE);
                    playback_point.setVisibility(View.VISIBLE);
                    break;
                case R.id.playback_sixteenscreen:
                    mLastScreenMode = mScreenMode;
                    mScreenMode = SCREENSIXTEEN;
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 4, mSelecteWindowID);
                    playback_pager_num.setVisibility(View.GONE);
                    playback_point.setVisibility(View.VISIBLE);
                    break;
                case R.id.playback_onescreen:
                    mLastScreenMode = mScreenMode;
                    mScreenMode = SCREENONE;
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
                    mScreenMode = SCREENFOUR;
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 2, mSelecteWindowID);
                    break;
                case R.id.playback_full_ninescreen:
                    playback_full_pager_num.setVisibility(View.GONE);
                    playback_full_point.setVisibility(View.VISIBLE);
                    mLastScreenMode = mScreenMode;
                    mScreenMode = SCREENNINE;
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 3, mSelecteWindowID);
                    break;
                case R.id.playback_full_sixteenscreen:
                    playback_full_pager_num.setVisibility(View.GONE);
                    playback_full_point.setVisibility(View.VISIBLE);
                    mLastScreenMode = mScreenMode;
                    mScreenMode = SCREENSIXTEEN;
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 4, mSelecteWindowID);
                    break;
                case R.id.playback_full_onescreen:
                    playback_full_pager_num.setVisibility(View.VISIBLE);//全屏标签显示
                    playback_full_point.setVisibility(View.GONE);
                    mLastScreenMode = mScreenMode;
                    mScreenMode = SCREENONE;
                    mPlaybackFragmentPre.setScreenNum(mGridViewPager, mAdapter, playbackDeviceInfoList, 1, mSelecteWindowID);
                    break;
            }


            // Every handled change, panorama radios included, saves the mode statically for
            // setDeviceInfoList and in preferences for onCreateView; commit writes it
            // synchronously.
            playBackSaveScreenMode = mScreenMode;//进入其他界面后
            // 屏幕模式存储下来
            SharedPreferences sp = MyApplication.getContext().getSharedPreferences("pb_ScreenMode", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("screenMode", mScreenMode);//得到的是几分屏
            editor.commit();
            if (mScreenMode != SCREENONE) {
                mPlaybackFragmentPre.setPointNum(playback_point, playback_full_point, mGridViewPager, getActivity(), mCurrentPager);
            }
        }
    }

    /**
     * Sends a panoramic mode only to an opened selected window; in any other state the radio
     * choice has no effect on the window.
     */
    private void setPanoramicMode(int p_nMode, boolean isOpenPanoramic) {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow != null && playWindow.getVideoStatus() == VideoWindow.STATUS_OPENED) {
            playWindow.setPanoramicMode(p_nMode, isOpenPanoramic);
        }
    }

    /**
     * Puts the toolbar into stream mode: it marks stream selected, shows the portrait panel holder
     * unless in landscape, refreshes the quality buttons, and clears the screen, fish and speed
     * states and icons.
     */
    private void showStreamModel(){
        playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
        if(!mIsLand)
            playback_screen_layout.setVisibility(View.VISIBLE);
        playback_screen_bt.setVisibility(View.GONE);
        playback_fishmode.setVisibility(View.GONE);
        isClickStream = true;
        showStreamType();
        ShowScreenLayout = false;
        playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
        ShowScreenLayout = false;

        playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));

        isOpenFish = false;
        mGridViewPager.isOpenFish = false;
        playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
        playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));

        playback_synchronize_layout.setVisibility(View.GONE);
        playback_advance_retreat_ui.setVisibility(View.GONE);
        playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));
        isShowSpeedUi = false;
    }

    /**
     * Landscape stream toggle for an opened, playing, visible window; fisheye and panorama are
     * closed first. Opening hides the screen group, the right bar and the speed bar and also runs
     * showStreamModel; closing brings back the right bar. Index 6 is the landscape stream label.
     */
    @SuppressLint("NewApi")
    private void landscapeStreamLayout() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if(playWindow!=null){
            if(playWindow.getVideoStatus()== VideoWindow.STATUS_OPENED){
                if(!playWindow.getIsPause()){
                    if(playWindow.getSurfaceViewIsVISIBLE()==View.VISIBLE){
                        if(isOpenFish){
                            playWindow.openFishEye(false);
                            isOpenFish = false;
                            mGridViewPager.isOpenFish = false;
                        }
                        if(isShowPanorama){
                            closePanorama();
                            playWindow.setPanoramicMode(0, false);
                        }
                        if(isClickStream) {
                            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
                            playback_full_qualitygroup.setVisibility(View.GONE);
                            playback_land_scop_right.setVisibility(View.VISIBLE);
                            isClickStream = false;
                            setTextViewColor(6,false);
                        } else {
                            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
                            playback_full_qualitygroup.setVisibility(View.VISIBLE);
                            playback_full_screen_bt.setVisibility(View.GONE);
                            playback_land_scop_right.setVisibility(View.GONE);
                            isClickStream = true;
                            showStreamModel();
                            playback_screen_layout.setVisibility(View.GONE);
                            playback_full_synchronize_layout.setVisibility(View.GONE);
                            playback_full_advance_retreat_ui.setVisibility(View.GONE);
                            isShowSpeedUi = false;
                            setTextViewColor(6,true);
                        }
                        playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
                        playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
                        playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_speed));
                        playback_full_fish_layout.setVisibility(View.GONE);
                        ShowScreenLayout = false;
                    }
                }
            }
        }
    }

    /**
     * Landscape split-screen toggle. Fisheye and panorama are closed only for an opened window,
     * while the toggle itself only needs a window to exist. Opening hides the stream, fish and
     * speed panels; index 5 is the landscape screen label.
     */
    @SuppressLint("NewApi")
    private void landscapeScreen() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);

        if(playWindow!=null){
            if(playWindow.getVideoStatus()== VideoWindow.STATUS_OPENED){
                if(isOpenFish){
                    isOpenFish = false;
                    playWindow.openFishEye(false);
                    mGridViewPager.isOpenFish = false;
                }
                if(isShowPanorama){
                    closePanorama();
                    playWindow.setPanoramicMode(0, false);
                }
            }
            if(ShowScreenLayout) {
                playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
                playback_full_screen_bt.setVisibility(View.GONE);
                playback_land_scop_right.setVisibility(View.VISIBLE);
                ShowScreenLayout = false;
                setTextViewColor(5,false);
            } else {
                playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
                playback_full_screen_bt.setVisibility(View.VISIBLE);
                playback_land_scop_right.setVisibility(View.GONE);
                playback_full_qualitygroup.setVisibility(View.GONE);
                playback_full_fish_layout.setVisibility(View.GONE);
                playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
                playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
                ShowScreenLayout = true;
                playback_full_synchronize_layout.setVisibility(View.GONE);
                playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_speed));
                playback_full_advance_retreat_ui.setVisibility(View.GONE);
                isShowSpeedUi = false;
                setTextViewColor(5,true);
            }
            isClickStream = false;
            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
        }
    }

    /*
       Stream module
     */
    @SuppressLint("NewApi")
    public void streamModule() {
        // Portrait stream toggle for an opened, playing, visible window, closing fisheye and
        // panorama first. Opening hides the timeline and the screen group; closing goes through
        // hideStreamModule. Index 1 is the portrait stream label.
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if(playWindow!=null){
            if(playWindow.getVideoStatus()== VideoWindow.STATUS_OPENED){
                if(!playWindow.getIsPause()){
                    if(playWindow.getSurfaceViewIsVISIBLE()==View.VISIBLE){
                        if(isOpenFish){
                            isOpenFish = false;
                            playWindow.openFishEye(false);
                            mGridViewPager.isOpenFish = false;
                        }
                        if(isShowPanorama){
                            closePanorama();
                            playWindow.setPanoramicMode(0, false);
                        }
                        if(isClickStream) {
                            hideStreamModule();
                            setTextViewColor(1,false);
                        } else {
                            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
                            playback_qualitygroup.setVisibility(View.VISIBLE);
                            playback_ScalePanel.setVisibility(View.INVISIBLE);
                            playback_screen_bt.setVisibility(View.GONE);//设置屏幕按钮消失
                            showStreamModel();
                            setTextViewColor(1,true);
                        }
                        ShowScreenLayout = false;
                        playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
                    }
                }
            }
        }
    }

    //载入码流标志和现实分辨率
    private void showStreamType() {
        // Shows the quality buttons the selected window supports and highlights its current one,
        // only while the stream panel is open for an opened window. One stream shows HD only, two
        // show HD and fluency, and other counts leave the buttons as they were; a quality of 3
        // highlights nothing here.
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if(playWindow.getVideoStatus()== VideoWindow.STATUS_OPENED) {
            if(isClickStream){
                int streamNumber = playWindow.getStreamNumber();
                if(streamNumber ==1){//Only one kind of stream is 'HD'
                    playback_qualityHD.setVisibility(View.VISIBLE);
                    playback_qualityFluency.setVisibility(View.GONE);
                    playback_qualityMobile.setVisibility(View.GONE);

                    playback_full_qualityHD.setVisibility(View.VISIBLE);
                    playback_full_qualityMobile.setVisibility(View.GONE);
                    playback_full_qualityFluency.setVisibility(View.GONE);
                }else if(streamNumber ==2) {//If there are two streams to display HD and fluency
                    playback_qualityHD.setVisibility(View.VISIBLE);
                    playback_qualityFluency.setVisibility(View.VISIBLE);
                    playback_qualityMobile.setVisibility(View.GONE);

                    playback_full_qualityHD.setVisibility(View.VISIBLE);
                    playback_full_qualityFluency.setVisibility(View.VISIBLE);
                    playback_full_qualityMobile.setVisibility(View.GONE);
                }
                int num = playWindow.getVideoQuality();
                if (num == QUALITY_FLUENCY) {
                    playback_qualityHD.setTextColor(Color.BLACK);
                    playback_qualityMobile.setTextColor(Color.BLACK);
                    playback_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));

                    playback_full_qualityHD.setTextColor(Color.BLACK);
                    playback_full_qualityMobile.setTextColor(Color.BLACK);
                    playback_full_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));
                } else if(num == QUALITY_HD){
                    playback_qualityFluency.setTextColor(Color.BLACK);
                    playback_qualityMobile.setTextColor(Color.BLACK);
                    playback_qualityHD.setTextColor(Color.parseColor("#00bcd4"));

                    playback_full_qualityFluency.setTextColor(Color.BLACK);
                    playback_full_qualityMobile.setTextColor(Color.BLACK);
                    playback_full_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
                }
            }
        }
    }

    /**
     * Toggles recording on an opened, playing window, then asks the presenter to show or hide the
     * record mark on that window according to the new flag.
     */
    @SuppressLint("NewApi")
    public void recordeButton() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if(playWindow!=null){
            if(playWindow.getVideoStatus()== VideoWindow.STATUS_OPENED){
                if(!playWindow.getIsPause()){
                    if(isRecord){
                        stopRecorde();
                    }else{
                        startRecorde();
                    }
                    mPlaybackFragmentPre.showRecordIcon(mGridViewPager,isRecord,mSelecteWindowID);//Show the record icon on the current window
                }
            }
        }
    }

    //Open the recording
    private void startRecorde() {
        // The icons and flag switch to recording even when isOK is false and the presenter call is
        // skipped.
        playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record_selected));
        playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record_selected));
        if(isOK)
            mPlaybackFragmentPre.starRecord(mGridViewPager,mSelecteWindowID);
        isRecord = true;
    }

    public boolean getIsRecord(){
        return isRecord;
    }

    //Hide the Stream box
    private void hideStreamModule() {
        // Closes the portrait stream panel, brings the timeline back and resets the fish flags and
        // icon.
        playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
        playback_qualitygroup.setVisibility(View.GONE);
        playback_ScalePanel.setVisibility(View.VISIBLE);
        playback_fishmode.setVisibility(View.GONE);
        playback_fishmode.setVisibility(View.GONE);
        isClickStream = false;
        isOpenFish = false;
        mGridViewPager.isOpenFish = false;
        playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
    }

    //set resolution HD，1
    private void setQualityHD() {
        // nRet stays -1 when isOK is false, so the highlight moves only when the presenter returns
        // 0. Open audio is closed after any attempt.
        int nRet=-1;
        if(isOK) {
            nRet = mPlaybackFragmentPre.setVideoQuality(mGridViewPager, mSelecteWindowID, mNormalCalendar, QUALITY_HD);
        }
        if(nRet ==0){
            playback_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
            playback_qualityFluency.setTextColor(Color.BLACK);
            playback_qualityMobile.setTextColor(Color.BLACK);

            playback_full_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
            playback_full_qualityFluency.setTextColor(Color.BLACK);
            playback_full_qualityMobile.setTextColor(Color.BLACK);
        }
        if(isAudioOpen)
            clossAudio();
    }

    /**
     * Same steps as setQualityHD, with the fluency code.
     */
    private void  setQualityFluency() {
        int nRet=-1;
        if(isOK)
            nRet =  mPlaybackFragmentPre.setVideoQuality(mGridViewPager,mSelecteWindowID,mNormalCalendar, QUALITY_FLUENCY);
        if(nRet==0){
            playback_qualityHD.setTextColor(Color.BLACK);
            playback_qualityMobile.setTextColor(Color.BLACK);
            playback_full_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));
            //设置窗口正在设置流畅模式
            playback_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));

            playback_full_qualityHD.setTextColor(Color.BLACK);
            playback_full_qualityMobile.setTextColor(Color.BLACK);
        }
        if(isAudioOpen)
            clossAudio();
    }

    /**
     * Same steps as setQualityHD, with the mobile code.
     */
    private void setQualityMobile() {
        int  nRet=-1;
        if(isOK)
            nRet = mPlaybackFragmentPre.setVideoQuality(mGridViewPager,mSelecteWindowID,mNormalCalendar,QUALITY_MOBILE);
        if(nRet ==0){
            playback_qualityMobile.setTextColor(Color.parseColor("#00bcd4"));
            playback_qualityHD.setTextColor(Color.BLACK);
            playback_qualityFluency.setTextColor(Color.BLACK);

            playback_full_qualityMobile.setTextColor(Color.parseColor("#00bcd4"));
            playback_full_qualityHD.setTextColor(Color.BLACK);
            playback_full_qualityFluency.setTextColor(Color.BLACK);
        }
        if(isAudioOpen)
            clossAudio();
    }

    //Start audio playback
    private void openAudio() {
        // Opens audio on the selected window through the presenter and shows the audio-on icons in
        // both orientations.
        playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio));
        playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio));
        mPlaybackFragmentPre.openAudio(mGridViewPager,mSelecteWindowID);
        isAudioOpen = true;
    }

    /**
     * Audio is closed before any pause change. A successful resume re-applies the window's stored
     * rate and speed position. Pausing also stops an active recording, whether or not the pause
     * call returned 0.
     */
    @SuppressLint("NewApi")
    private void vedioPause() {
        if(isAudioOpen)
            clossAudio();
        if(isPause){//Playback is suspended to resume playback
            int  nRet =  mPlaybackFragmentPre.resume(mGridViewPager,mSelecteWindowID);
            if(nRet==0){
                playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                isPause = false;
                VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                // After a successful resume, the window's stored rate and rate UI position are
                // pushed back to the window.
                playWindow.set_pb_video_speed(playWindow.getRate(),playWindow.getRateUIPosition());
            }
        }else{//Pause playback
            int nRet =mPlaybackFragmentPre.pause(mGridViewPager,mSelecteWindowID);
            if(nRet==0){
                playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
                playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));
                isPause = true;
            }
            if(isRecord)
                stopRecorde();
        }
    }

    /**
     * The icons and flag return to not recording even when isOK is false and the presenter call is
     * skipped.
     */
    private void stopRecorde() {
        playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
        playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
        if(isOK)
            mPlaybackFragmentPre.stopRecord(mGridViewPager,mSelecteWindowID);
        isRecord = false;
    }

    /**
     * Turning audio on first closes it on every other grid child that has it open, so only the
     * selected window is left with audio.
     */
    @SuppressLint("NewApi")
    private void audioButton() {
        if(isAudioOpen) {
            clossAudio();
        } else {
            for(int i=0;i<mGridViewPager.getChildCount();i++){
                VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(i);
                if(playWindow!=null){
                    if(playWindow.getIsOpenAudio()){
                        playWindow.closeAudio();
                    }
                }
            }
            openAudio();
        }
    }

    /**
     * Shows the audio-off icons and closes audio on the selected window through the presenter.
     */
    private void clossAudio() {
        playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
        playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
        mPlaybackFragmentPre.closeAudio(mGridViewPager, mSelecteWindowID);
        isAudioOpen = false;
    }

    /**
     * Portrait split-screen toggle. Like landscapeScreen, it closes fisheye and panorama only for
     * an opened window and needs only a window to toggle. Index 0 is the portrait screen label.
     */
    @SuppressLint("NewApi")
    public void screenModel() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if(playWindow!=null){
            if(playWindow.getVideoStatus()== VideoWindow.STATUS_OPENED){
                if(isOpenFish){
                    isOpenFish = false;
                    playWindow.openFishEye(false);
                    mGridViewPager.isOpenFish = false;
                }
                if(isShowPanorama){
                    closePanorama();
                    playWindow.setPanoramicMode(0, false);
                }
            }
            if(ShowScreenLayout) {
                hideScreenModel();
                setTextViewColor(0,false);
            } else {
                showScreenModel();
                setTextViewColor(0,true);
            }
        }
    }

    //是否显示了分割屏
    public boolean getIsShowScreenLayout(){
        return ShowScreenLayout;
    }

    //显示分屏选择
    private void showScreenModel(){
        // Shows the screen radio group in place of the timeline and closes the stream, fish and
        // speed states and icons.
        playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
        playback_screen_bt.setVisibility(View.VISIBLE);
        playback_ScalePanel.setVisibility(View.INVISIBLE);
        ShowScreenLayout = true;
        playback_screen_layout.setVisibility(View.VISIBLE);
        playback_qualitygroup.setVisibility(View.GONE);
        playback_fishmode.setVisibility(View.GONE);
        ShowScreenLayout = true;
        isClickStream = false;
        isOpenFish = false;
        mGridViewPager.isOpenFish = false;
        playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
        playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
        playback_synchronize_layout.setVisibility(View.GONE);
        playback_advance_retreat_ui.setVisibility(View.GONE);
        playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));
        isShowSpeedUi = false;
    }

    //隐藏分屏选择
    private void hideScreenModel() {
        // Hides the screen radio group, brings the timeline back and resets the stream and fish
        // states and icons.
        playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
        playback_screen_bt.setVisibility(View.GONE);
        playback_ScalePanel.setVisibility(View.VISIBLE);
        ShowScreenLayout = false;
        playback_fishmode.setVisibility(View.GONE);
        ShowScreenLayout = false;
        isClickStream = false;
        isOpenFish = false;
        mGridViewPager.isOpenFish = false;
        playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
        playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
    }

    //是否点击了码流按钮
    public boolean getIsClickStream() {
        return isClickStream;
    }

    /**
     * Display information in a short toast
     * @param msg
     */
    private void showToast(String msg) {
        // Reuses one Toast, so quick repeated messages replace its text instead of queueing new
        // toasts.
        if (toast != null) {
            toast.setText(msg);
        } else {
            toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * For an opened, playing window, starts the media player if it is idle and then captures
     * through the presenter. ret stays -1 when isOK is false, which shows the failure toast.
     */
    private void captureButton()
    {
        int ret = -1;
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);

        if(playWindow!=null&& playWindow.getVideoStatus()==VideoWindow.STATUS_OPENED && !playWindow.getIsPause())
        {
            if (!mediaPlayerManager.isPlaying()) {
                mediaPlayerManager.play();
            }
            if(isOK)
                ret = mPlaybackFragmentPre.capture(mGridViewPager, mSelecteWindowID);
            if(ret != 0)
            {
                showToast(UIUtils.getString(R.string.TK_CaptureImageFail));
            }
            else
            {
                showToast(UIUtils.getString(R.string.TK_CaptureImageSucceed));
            }
        }
    }

    /**
     * Maps sensor degrees to layouts unless CommUtils reports rotation stopped. Readings in (0,
     * 30] or at least 330 count as portrait, and [230, 300] or (60, 90] as landscape; other angles
     * do nothing. Expressions such as 360 * 30 / 360 are plain degrees.
     */
    private final void startListener() {
        mOrientationListener = new OrientationEventListener(getActivity()) {
            public void onOrientationChanged(int orientation) {
                if (getActivity() != null && !CommUtils.getInstant().getIsStopRotation()) {
                    if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) return;
                    if ((orientation > 0 && orientation <= 360 * 30 / 360) || orientation >= 360 * 330 / 360) {
                        // After a manual switch, the first portrait-range reading only settles the
                        // flags and returns instead of rotating.
                        if (isClickFullScreen) {
                            if (mIsLand) {
                                if (mClickLand) {
                                    mClickPort = true;
                                    isClickFullScreen = false;
                                    mIsLand = false;
                                }
                            } else {
                                mClickPort = true;
                                isClickFullScreen = false;
                                mIsLand = false;
                            }
                            return;
                        }

                        // From landscape, a portrait-range reading rebuilds the portrait layout.
                        if (mIsLand) {
                            setOrientationPortrait();
                            mIsLand = false;
                            isClickFullScreen = false;
                            return;
                        }

                    } else if ((orientation >= 360 * 230 / 360 && orientation <= 360 * 300 / 360) || (orientation > 360 * 60 / 360 && orientation <= 360 * 90 / 360)) {
                        // After a manual switch, a landscape-range reading only settles the flags
                        // as landscape and returns.
                        if (isClickFullScreen) {
                            if (mIsLand) {
                                mClickLand = true;
                                isClickFullScreen = false;
                                mIsLand = true;
                            } else {
                                if (mClickPort) {
                                    mClickLand = true;
                                    isClickFullScreen = false;
                                    mIsLand = true;
                                }
                            }
                            return;
                        }
                        if (!mIsLand) {
                            // Within the landscape range, 230 to 310 asks for normal landscape and
                            // 31 to 90 for reverse landscape; given the outer test, reverse
                            // applies from 61 to 90. For example, 270 gives landscape and 75 gives
                            // reverse landscape.
                            if (orientation >= 360 * 230 / 360 && orientation <= 360 * 310 / 360) {
                                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            } else if (orientation > 360 * 30 / 360 && orientation <= 360 * 90 / 360) {
                                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            }
                            setOrientationLandScape();
                            mIsLand = true;
                            isClickFullScreen = false;
                            return;
                        }

                    }
                }
            }
        };

        // On a device that cannot report orientation the listener stays off, so only the buttons
        // change the layout.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }
    }

    /**
     * Hides the system bars: API levels 12 to 18 pass the View.GONE value as the visibility flags,
     * and level 19 onward hide the navigation and status bars with the sticky immersive flag, so a
     * swipe shows them only briefly.
     */
    public void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View decorView = this.getActivity().getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getActivity().getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Brings the system bars back by clearing the visibility flags for the same API ranges.
     */
    protected void showBottomUIMenu(){
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View decorView = this.getActivity().getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.VISIBLE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getActivity().getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    //screen orientation
    @SuppressLint("NewApi")
    private void setOrientationPortrait()
    {
        // Nothing happens while MainActivity's mPosition is 0. Otherwise the landscape overlays
        // are hidden, the portrait bars are shown, the full-screen window flags are cleared, and
        // the portrait panels are rebuilt from the panel flags. The flag blocks run in order, and
        // later ones override the timeline visibility set by earlier ones.
        if(((MainActivity)getActivity()).mPosition==0) return;
        mGridViewPager.isScroll=false;

        showBottomUIMenu();
        playback_land_scop_bottom.setVisibility(View.GONE);
        playback_full_screen_bt.setVisibility(View.GONE);
        playback_full_qualitygroup.setVisibility(View.GONE);
        playback_land_scop_right.setVisibility(View.GONE);
        playback_full_fishmode.setVisibility(View.GONE);
        playback_full_fish_layout.setVisibility(View.GONE);
        playback_full_point.setVisibility(View.GONE);
        full_playback_ScalePanel.setVisibility(View.INVISIBLE);
        playback_full_pager_num.setVisibility(View.GONE);
        playback_full_advance_retreat_ui.setVisibility(View.GONE);
        playback_full_synchronize_layout.setVisibility(View.GONE);
        playback_full_panorama_mode_layout.setVisibility(View.GONE);

        playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));

        playback_capture_and_rec.setVisibility(View.VISIBLE);
        playback_Vertical_screen_bottom.setVisibility(View.VISIBLE);
        playback_viewgroup.setVisibility(View.VISIBLE);
        playback_qualitygroup.setVisibility(View.GONE);
        playback_screen_layout.setVisibility(View.VISIBLE);
        playback_ScalePanel.setVisibility(View.VISIBLE);
        playback_Vertical_screen_bottom.setVisibility(View.VISIBLE);
        playback_viewgroup.setVisibility(View.VISIBLE);
        // One screen shows the text page label; more windows show the dots.
        if(mScreenMode==SCREENONE){
            playback_point.setVisibility(View.GONE);
            playback_pager_num.setVisibility(View.VISIBLE);
        }else{
            playback_point.setVisibility(View.VISIBLE);
            playback_pager_num.setVisibility(View.GONE);
        }

        //cancel full screen
        WindowManager.LayoutParams attr = getActivity().getWindow().getAttributes();
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attr);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        mIsLand = false;
        mClickLand = false;
        isShowScalePanel = false;

        if (ShowScreenLayout) { //窗口分割
            playback_screen_bt.setVisibility(View.VISIBLE);
            playback_qualitygroup.setVisibility(View.GONE);
            playback_fishmode.setVisibility(View.GONE);
            playback_ScalePanel.setVisibility(View.GONE);
            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
        } else {
            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            playback_screen_bt.setVisibility(View.GONE);
        }
        // Copies the checked panorama radio from the landscape group to the portrait group by
        // index over the first five children; without panorama the portrait row is hidden.
        if (isShowPanorama) {
            playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            playback_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            playback_panorama_mode_layout.setVisibility(View.VISIBLE);
            playback_ScalePanel.setVisibility(View.GONE);
            for (int i = 0; i < 5; i++) {
                RadioButton fullButton = (RadioButton) playback_full_panorama_mode_layout.getChildAt(i);
                if (fullButton.isChecked()) {
                    ((RadioButton) playback_panorama_mode_layout.getChildAt(i)).setChecked(true);
                }
            }
        } else {
            playback_panorama_mode_layout.setVisibility(View.GONE);
            playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
            playback_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
        }
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (isClickStream) {
            playback_qualitygroup.setVisibility(View.VISIBLE);
            playback_screen_bt.setVisibility(View.GONE);
            playback_fishmode.setVisibility(View.GONE);
            playback_ScalePanel.setVisibility(View.GONE);
            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
        } else {
            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            playback_qualitygroup.setVisibility(View.GONE);
        }
        if (isOpenFish) {
            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
            playback_fishmode.setVisibility(View.VISIBLE);
            playback_ScalePanel.setVisibility(View.GONE);
            playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
        } else {
            playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            playback_fishmode.setVisibility(View.GONE);
        }
        isClickFullScreen = false;
        // Copies the checked screen radio from landscape to portrait by index; checking a
        // different radio runs onCheckedChanged, which relays out the grid for that mode.
        for (int i = 0; i < 4; i++) {
            RadioButton fullButton = (RadioButton) playback_full_screen_bt.getChildAt(i);
            if (fullButton.isChecked()) {
                ((RadioButton) playback_screen_bt.getChildAt(i)).setChecked(true);
            }
        }

        //resize the open record dialog for portrait
        if (record_playback_select.isShowing())
        {
            Window dialogWindow = record_playback_select.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            WindowManager windowManager = getActivity().getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            // Width and height are read crossed here: a display still reporting 1920 by 1080 gives
            // width 1080 and height 1920, which takes the second branch and sizes the dialog to
            // 864 by 1152, the portrait size showCalendarDialog uses.
            int width = display.getHeight();
            int height = display.getWidth();
            if (width > height)
            {
                lp.width = height*4/5;
                lp.height = width*4/5;
            }
            else
            {
                lp.width = width*4/5;
                lp.height = height *3/5;
            }

            dialogWindow.setAttributes(lp);
        }

        if (isShowSpeedUi) {
            playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed_selected));
            playback_advance_retreat_ui.setVisibility(View.VISIBLE);
            playback_screen_layout.setVisibility(View.VISIBLE);
            playback_ScalePanel.setVisibility(View.GONE);

            // Both speed bars move to the window's speed position 50 ms later, through the
            // handler.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playback_psb_hor.setPosition(playWindow.getRateUIPosition());
                    playback_full_psb_hor.setPosition(playWindow.getRateUIPosition());
                }
            }, 50);


        } else {
            playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));
            playback_advance_retreat_ui.setVisibility(View.GONE);
        }
        ((MainActivity)getActivity()).hideTabSlid(false);
    }

    /**
     * Nothing happens while MainActivity's mPosition is 0. Otherwise the portrait bars are hidden,
     * the full-screen window flags are set, and the landscape panels are rebuilt from the same
     * flags. isClickFullScreen is set so the orientation listener treats its next reading as
     * following this switch.
     */
    @SuppressLint("NewApi")
    private void setOrientationLandScape() {
        if (((MainActivity) getActivity()).mPosition != 0) {

            mGridViewPager.isScroll = false;
            hideBottomUIMenu();
            if (isOpenFish) {
                playback_land_scop_bottom.setVisibility(View.VISIBLE);
            }
            playback_full_screen_bt.setVisibility(View.GONE);
            playback_full_qualitygroup.setVisibility(View.GONE);
            playback_land_scop_right.setVisibility(View.VISIBLE);
            if (mScreenMode == SCREENONE) {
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
                        ((RadioButton) playback_full_panorama_mode_layout.getChildAt(i)).setChecked(true);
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
                fishModeDialog.dismiss();
            } else {
                playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
                playback_full_fishmode.setVisibility(View.GONE);
                playback_full_fish_layout.setVisibility(View.GONE);
                playback_full_fishmode_h_dialog1.setVisibility(View.GONE);
                playback_full_fishmode_h_dialog2.setVisibility(View.GONE);
            }

            // The right bar shows only when no landscape panel is open.
            if (ShowScreenLayout||isClickStream||isOpenFish||isShowSpeedUi||isShowPanorama){
                playback_land_scop_right.setVisibility(View.GONE);
            }else{
                playback_land_scop_right.setVisibility(View.VISIBLE);
            }

            // Copies the checked screen radio from portrait to landscape by index, which can run
            // onCheckedChanged in the same way.
            for (int i = 0; i < 4; i++) {
                RadioButton bt = (RadioButton) playback_screen_bt.getChildAt(i);
                if (bt.isChecked()) {
                    ((RadioButton) playback_full_screen_bt.getChildAt(i)).setChecked(true);
                }
            }

            // The landscape page label is hidden here, overriding the one-screen choice above;
            // landLingleClick shows it again along with the timeline.
            playback_full_pager_num.setVisibility(View.GONE);
            if (record_playback_select.isShowing()) {
                Window dialogWindow = record_playback_select.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                WindowManager windowManager = getActivity().getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                // In landscape, the calendar dialog becomes a square of four fifths of the display
                // width.
                lp.width = display.getWidth() * 4 / 5;
                lp.height = display.getWidth() * 4 / 5;
                dialogWindow.setAttributes(lp);
            }

            if (playWindow != null && isShowSpeedUi) {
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
        if (!isInBackground) {
            try {
                mAdapter.clear();
                if (playbackDeviceInfoList != null) {
                    for (int i = 0; i < playbackDeviceInfoList.size(); i++) {
                        DeviceInfo deviceInfo = playbackDeviceInfoList.get(i);
                        // A device of type 1 has its channel list replaced by one new channel with
                        // ID 1, status 1 and the generic channel name, so it gets a single window.
                        if (deviceInfo.getDeviceType() == 1) {
                            DeviceInfo.Channels channels = deviceInfo.new Channels();
                            channels.setID(1);
                            channels.setNickName(UIUtils.getString(R.string.TK_Channel));
                            channels.setStatus(1);
                            deviceInfo.setChannels(new ArrayList<DeviceInfo.Channels>());
                            deviceInfo.getChannels().add(channels);
                        }
                        List<DeviceInfo.Channels> channels =  deviceInfo.getChannels();
                        // A device with no channel list adds no window; later devices still do.
                        if (channels == null) continue;
                        for (int j = 0; j < channels.size(); j++) {
                            mAdapter.add(channels.get(j));
                        }
                    }
                    // Playback starts only for alarm playback or when setIsPlayBack asked for it.
                    if (isAlarmPBVideo||isPlayBack) {
                        startRecordPlay();
                    }
                    int size = playbackDeviceInfoList.size();
                    // An empty list keeps one screen through the presenter or checks the second
                    // screen radio, then returns, skipping the radio choice below.
                    if (size == 0) {
                        if (mScreenMode == SCREENONE) {
                            mPlaybackFragmentPre.setScreenNum(mGridViewPager,mAdapter, playbackDeviceInfoList, 1, mSelecteWindowID);
                        } else {
                            ((RadioButton) playback_screen_bt.getChildAt(1)).setChecked(true);
                            playback_pager_num.setVisibility(View.GONE);
                            playback_point.setVisibility(View.VISIBLE);
                        }return;
                    }
                    // When arriving from preview, one device picks the first screen radio and more
                    // devices the second; otherwise the first is picked. Each check that changes
                    // the selection runs onCheckedChanged, which lays out the grid.
                    if (CommUtils.getInstant().getGoVideoViewByPreview()) {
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
                // Exceptions during the rebuild are logged, and the fragment continues with
                // whatever items were added.
                e.printStackTrace();
            }
        }else{
            mPlaybackFragmentPre.resetSurface(mGridViewPager,mAdapter,mScreenMode,mCurrentPager,mSelecteWindowID);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isSetDeviceInfo = false;
        isInBackground = true;
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if (playWindow != null) {
        if (isOpenFish){closeFishEye(playWindow);}
        if (isShowPanorama){
            // panoramaMode closes the portrait panorama when its checks pass, clearing the flag;
            // setting the flag back to true makes fullScreenPanorama take its closing path too.
            panoramaMode();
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
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playback_psb_hor.setPosition(3);
                        playback_full_psb_hor.setPosition(3);
                    }
                },50);
            }
            mPlaybackFragmentPre.closeAllVedio(mGridViewPager);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInBackground = false;
        // Ends the scale polling loop, which would otherwise hold a pool thread for good.
        mIsScaleThreadRun = false;
        // The orientation listener enabled by startListener in onCreateView stops with the view.
        mOrientationListener.disable();
        mScreenMode = SCREENONE;
        mSelecteWindowID = 0;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void Screen(final int currentPager) {
        playback_pager_num.setText(currentPager + "/" + mAdapter.getCount() / mScreenMode);
        int count = mAdapter.getCount();
        VideoPlaybackWindow playWindow;
        for (int i = 0; i < count; i++) {
            playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(i);
            if (playWindow == null) {
                return;
            }
            playWindow.setWindowId(i);
        }
    }

    /**
     * 刷新录像状态
     *
     * @param windowId 窗口序号
     */
    @Override
    public void refreshRecordstatu(int windowId) {
        // If the toolbar shows recording, recording stops on windowId and its mark is hidden; the
        // window itself is then stopped if it still reports recording.
        if (isRecord) {
            playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
            playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
            mPlaybackFragmentPre.stopRecord(mGridViewPager, windowId);
            isRecord = false;
            mPlaybackFragmentPre.showRecordIcon(mGridViewPager, isRecord, windowId);
        }
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(windowId);
        if (playWindow != null && playWindow.getIsRecord()) {
            playWindow.stopRecord();
        }
    }

    /**
     * Shows a toast when the first result is not a grant, then lets PermissionUtils handle the
     * result, which can call mPermissionGrant.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 开启权限
        } else { // 没有同意权限
            showToast(UIUtils.getString(R.string.TK_FailToOpenPermission));
        }
        PermissionUtils.requestPermissionsResult(getActivity(), requestCode, permissions, grantResults,
                mPermissionGrant);
    }

    /**
     * Called by a window in landscape. When it is the selected window with fisheye or panorama
     * open, the overlays are toggled through landLingleClick, and for fisheye the mode bar is
     * shown with both dialog rows hidden.
     */
    @Override
    public void hideFishMode(int windowId) {
        if (mIsLand) {
            if (windowId == mSelecteWindowID && isOpenFish) {
                landLingleClick();
                playback_full_fishmode.setVisibility(View.VISIBLE);
                playback_full_fishmode_h_dialog1.setVisibility(View.GONE);
                playback_full_fishmode_h_dialog2.setVisibility(View.GONE);
            } else if(windowId == mSelecteWindowID && isShowPanorama){
                landLingleClick();
            }
        }
    }

    /**
     * Acts in landscape or just after a manual full-screen switch. If the timeline is showing, it
     * and the bottom bar are animated out and every open landscape panel is hidden; otherwise they
     * are animated in and the open panels are shown again. The right bar follows only when no
     * panel is open.
     */
    private void landLingleClick() {
        if (mIsLand||isClickFullScreen) {
            hideBottomUIMenu();
            if (isShowScalePanel) {
                Animation scalePanelOutAnima = AnimationUtils.loadAnimation(getActivity(), R.anim.popup_out);
                Animation land_scape_bottom_outAnima = AnimationUtils.loadAnimation(getActivity(), R.anim.land_scape_bottom_out);
                full_playback_ScalePanel.startAnimation(scalePanelOutAnima);
                playback_land_scop_bottom.startAnimation(land_scape_bottom_outAnima);
                playback_land_scop_bottom.setVisibility(View.INVISIBLE);
                full_playback_ScalePanel.setVisibility(View.INVISIBLE);
                if (mScreenMode == SCREENONE){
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
                full_playback_ScalePanel.setVisibility(View.VISIBLE);
                playback_land_scop_bottom.setVisibility(View.VISIBLE);
                Animation scalePanelInAnima = AnimationUtils.loadAnimation(getActivity(), R.anim.popup_in);
                Animation land_scape_bottom_inAnima = AnimationUtils.loadAnimation(getActivity(), R.anim.land_scape_bottom_in);
                full_playback_ScalePanel.startAnimation(scalePanelInAnima);
                playback_land_scop_bottom.startAnimation(land_scape_bottom_inAnima);
                isShowScalePanel = true;
                if (mScreenMode == SCREENONE){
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
                if (!ShowScreenLayout&&!isClickStream&&!isOpenFish&&!isShowSpeedUi&&!isShowPanorama){
                    playback_land_scop_right.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Stores the alarm flag and time; they take effect in onResume and startRecordPlay.
     */
    public void setAlarmPBTime(boolean isAlarmPBVideo,String mAlarmPBVideoTime) {
        this.isAlarmPBVideo = isAlarmPBVideo;
        this.mAlarmPBVideoTime=mAlarmPBVideoTime;

    }

    /**
     * Stops the window, ends recording, empties the timeline and removes the window's video UI,
     * then removes the window's channel from both static lists.
     */
    @Override
    public void closeVideo(int windowID) {
        VideoPlaybackWindow view = (VideoPlaybackWindow) mGridViewPager.getChildAt(windowID);
        if (view != null) {
            view.stopVideo();
            if (isRecord) {
                playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
                playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
                if (isOK)
                    mPlaybackFragmentPre.stopRecord(mGridViewPager, mSelecteWindowID);
                isRecord = false;
            }
            if (mRecordTimeList == null) {
                mRecordTimeList = new ArrayList<>();
            }
            mRecordTimeList.clear();
            playback_ScalePanel.setRecordTime(mRecordTimeList);
            full_playback_ScalePanel.setRecordTime(mRecordTimeList);

            view.removeVedioUI();
            playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
            playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));
            // In the saved list, a single-channel entry for this channel is blanked and removed,
            // and a multi-channel entry loses only that channel; the first single-channel match
            // ends the scan.
            for (int k = 0; k < playbackSaveDeviceInfoList.size(); k++) {
                DeviceInfo deviceInfo = playbackSaveDeviceInfoList.get(k);
                if (deviceInfo != null) {
                    DeviceInfo windowDeviceInfo = view.getDeviceInfo();
                    if (windowDeviceInfo != null) {
                        if (windowDeviceInfo.getID().equals(deviceInfo.getID())) {
                            List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
                            if (channels != null) {
                                if (channels.size() == 1) {
                                    DeviceInfo.Channels channel = channels.get(0);
                                    if (view.getChannelInfo().getID() == channel.getID()) {
                                        deviceInfo.setID("-1");
                                        deviceInfo.setNickName("");
                                        channels.clear();
                                        channels.add(null);
                                        playbackSaveDeviceInfoList.remove(k);
                                        break;
                                    }
                                } else if (channels.size() > 1) {
                                    for (int j = 0; j < channels.size(); j++) {
                                        DeviceInfo.Channels channel = channels.get(j);
                                        if (view.getChannelInfo().getID() == channel.getID()) {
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
            // In the window list, a single-channel entry for this channel becomes a placeholder
            // with the ID "-1", an empty name and one null channel, after the channel's status and
            // selection are reset. An entry whose only channel is already null is just relabelled.
            // The scan returns at such a match or at a null entry; a multi-channel entry loses the
            // channel and the scan goes on.
            for (int i = 0; i < playbackDeviceInfoList.size(); i++) {
                DeviceInfo deviceInfo = playbackDeviceInfoList.get(i);
                if (deviceInfo == null)
                    return;
                DeviceInfo windowDeviceInfo = view.getDeviceInfo();
                if (windowDeviceInfo != null) {
                    if (windowDeviceInfo.getID().equals(deviceInfo.getID())) {
                        List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
                        if (channels != null) {
                            if (channels.size() == 1) {
                                DeviceInfo.Channels channel = channels.get(0);
                                if (channel == null) {
                                    deviceInfo.setID("-1");
                                    deviceInfo.setNickName("");
                                    return;
                                }
                                if (view.getChannelInfo().getID() == channel.getID()) {
                                    deviceInfo.setID("-1");
                                    deviceInfo.setNickName("");
                                    channels.get(0).setStatus(0);
                                    channels.get(0).setIsSelect(false);
                                    channels.clear();
                                    channels.add(null);
                                    return;
                                }
                            } else if (channels.size() > 1) {
                                for (int j = 0; j < channels.size(); j++) {
                                    DeviceInfo.Channels channel = channels.get(j);
                                    if (view.getChannelInfo().getID() == channel.getID()) {
                                        // The removed channel is still held in channel, so its
                                        // status and selection can be reset after removal.
                                        channels.remove(j);
                                        channel.setStatus(0);
                                        channel.setIsSelect(false);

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

    /**
     * Runs when a speed bar position is chosen: the label under the new position is hidden in both
     * rows, and the selected window gets set_pb_video_speed with a first value from this table and
     * the position as the second. Positions 0 and 2 share a first value, as do 1 and 3, and 7 and
     * 8; positions 4 to 7 pass their own index.
     */
    @Override
    public void onPositionSelected(int position) {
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

    /**
     * Records which window is playing, for the in-place update in setDeviceInfoList.
     */
    public void saveVideoWindowId(int windowId) {
        playBackWindowId = windowId;
    }

    /**
     * When set, onResume starts playback after rebuilding the adapter.
     */
    public void setIsPlayBack(boolean isPlayBack) {
        this.isPlayBack = isPlayBack;
    }

    /**
     * Plays, on the selected window, the first segment in list order that starts after
     * p_strCurrentPlayTime. For example, with segments 09:00 to 09:30 and 10:00 to 10:45 and a
     * current time of 09:40, the window gets the 10:00 to 10:45 bounds as "yyyy-MM-dd HH:mm:ss"
     * strings. A time that fails to parse is logged and the next segment is tried.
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
