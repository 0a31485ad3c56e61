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
import com.briviren.IPXPROV4.view.WaitDialog;
import com.briviren.IPXPROV4.view.phasedseekbar.PhasedListener;
import com.briviren.IPXPROV4.view.phasedseekbar.PhasedSeekBar;
import com.briviren.IPXPROV4.view.pickerview.view.TimePickerView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Playback screen fragment. It implements PlaybackFragmentInterface and the listener interfaces of
 * its own widgets, so it handles all their callbacks itself.
 */
public class PlaybackFragment extends Fragment implements View.OnClickListener,
		OnCalendarRangeChooseListener,
		PlaybackFragmentInterface, ScalePanel.OnValueChangeListener,
		PhasedListener, RadioGroup.OnCheckedChangeListener,
		DraggableGridViewPager.VideoControlInterface,
		VideoPlaybackWindow.HideFishModeListener {

	public static final int OPEN_VIDEO_SUCCESS = 100;
	private static int QUALITY_HD = 1;
	private static int QUALITY_FLUENCY = 2;
	private static int QUALITY_MOBILE = 3;
	/**
	 * These two lists are static, so they outlive any single fragment instance. This one holds the
	 * list passed to the last setDeviceInfoList call that got as far as the end of that method;
	 * its window count is compared with the next call's.
	 */
	private static List<DeviceInfo> playbackSaveDeviceInfoList = new ArrayList<DeviceInfo>();
	/**
	 * The current per-window device list. It starts null, so the channel-splitting step in
	 * setDeviceInfoList is skipped until something has been assigned here.
	 */
	private static List<DeviceInfo> playbackDeviceInfoList;
	public static RecordDateList recordDateList;
	public static final int SCREENONE = 1;
	public static final int SCREENFOUR = 4;
	public static final int SCREENNINE = 9;
	public static final int SCREENSIXTEEN = 16;
	public static final int MESSAGE_DOUBLETAP = 2;
	private static String[] requestPermissions = new String[]{"android.permission.RECORD_AUDIO"};

	private Calendar mFullCalendar;

	/**
	 * 0 means no screen mode has been saved yet. setDeviceInfoList then takes the incoming list
	 * unchanged.
	 */
	private static int playBackSaveScreenMode = 0;
	/**
	 * -1 means no window is playing. In that case a single new device is not written into any
	 * window.
	 */
	private static int playBackWindowId = -1; //播放的窗口ID
	private String mAlarmPBVideoTime;
	@BindView(R.id.playback_date)
	ImageView playback_date;
	@BindView(R.id.playback_date_tv)
	MarqueeMustView playback_date_tv;
	@BindView(R.id.full_playback_ScalePanel)
	ScalePanel full_playback_ScalePanel;
	@BindView(R.id.playback_full_pager_num)
	TextView playback_full_pager_num;
	private Calendar mNormalCalendar;
	private MediaPlayerManager mediaPlayerManager;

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
	@BindView(R.id.playback_psb_hor)
	PhasedSeekBar playback_psb_hor;
	@BindView(R.id.playback_full_psb_hor)
	PhasedSeekBar playback_full_psb_hor;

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
	private Handler handler;
	private boolean isPlayBack;
	private ArrayAdapter<DeviceInfo.Channels> mAdapter;
	@BindView(R.id.playback_scroll_view)
	DraggableGridViewPager mGridViewPager;
	private OrientationEventListener mOrientationListener;
	private PlaybackFragmentPre mPlaybackFragmentPre;
	private List<RecordTimeSegment> mRecordTimeList;
	private WaitDialog m_WaitDialog;
	@BindView(R.id.playback_Vertical_screen_bottom)
	HorizontalScrollView playback_Vertical_screen_bottom;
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
	private TimePickerView pvTime;
	private RecordData recordData;
	private Dialog record_playback_select;
	private Toast toast;
	private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();
	private int mSelecteWindowID = 0;
	private int lastSelecteWindow = 0;
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private Date mClickData = new Date();
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private Gson gson = new Gson();
	private List<RecordData.Data> mChooseDataList = new ArrayList<RecordData.Data>();
	private boolean mIsScaleThreadRun = false;
	private boolean ShowScreenLayout = false;
	private boolean isClickStream = false;
	private boolean isAudioOpen = false;
	private int mLastScreenMode = 1;
	private int mScreenMode = 1;
	private boolean isPause = false;
	private boolean isRecord = false;
	private boolean isClickFullScreen = false;
	public boolean mIsLand = false;
	private boolean mClickLand = true;
	private boolean mClickPort = true;
	private int mCurrentPager = 0;
	private int mLastPager = 0;
	private boolean isInBackground = false;
	private long mLastOperateTime = 0L;
	private long mLastClickOperateTime = 0L;
	private boolean isShowScalePanel = false;
	private boolean isOpenFish = false;
	private int currentFishMode = 1;
	private boolean isCruise = false;
	private boolean isOK = true;
	private boolean isSelectedTime = false;
	private boolean isAlarmPBVideo = false;
	private boolean isDoubleClick = false;
	private boolean isSynchronize = false;
	private boolean isShowSpeedUi = false;
	private boolean isShowPanorama = false;
	private boolean is_raote = false;
	private List<MarqueeMustView> tvList = new ArrayList<MarqueeMustView>();
	/**
	 * Runs audioButton only once RECORD_AUDIO has been granted. The request code is ignored.
	 */
	private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
		@Override
		public void onPermissionGranted(int requestCode) {
			PlaybackFragment.this.audioButton();
		}
	};

	private boolean isSetDeviceInfo = false;
	/**
	 * Only the first call on each fragment instance does anything; later calls return at once. A
	 * device with null channels counts as one window, a null entry counts as none, and any other
	 * device counts one window per channel. For example, a 4-channel device plus a device with
	 * null channels makes 5 windows.
	 */
	public void setDeviceInfoList(List<DeviceInfo> deviceInfo) {
		if (!isSetDeviceInfo) {
			isSetDeviceInfo = true;
			int size1 = 0;
			int size2 = 0;
			// Snapshot taken before the removals below. It is the list saved at the end, and it
			// replaces the windows on the two "replace" returns.
			List<DeviceInfo> list = new ArrayList<DeviceInfo>();
			list.addAll(deviceInfo);
			if (playbackSaveDeviceInfoList != null && deviceInfo != null && playbackDeviceInfoList != null) {
				// Everything in this block runs only when getVideoAdd() is true and
				// getGoToVideoType() is 2. Otherwise size1 and size2 stay 0.
				if (CommUtils.getInstant().getVideoAdd() && CommUtils.getInstant().getGoToVideoType() == 2) {
					for (int i = 0; i < playbackSaveDeviceInfoList.size(); i++) {
						DeviceInfo dInfo = playbackSaveDeviceInfoList.get(i);
						if (dInfo != null) {
							List<DeviceInfo.Channels> channels = dInfo.getChannels();
							if (channels == null) {
								size1 = size1 + 1;
							} else {
								size1 = size1 + channels.size();
							}
						}
					}

					for (int i = 0; i < deviceInfo.size(); i++) {
						DeviceInfo dInfo = deviceInfo.get(i);
						if (dInfo != null) {
							List<DeviceInfo.Channels> channels = dInfo.getChannels();
							if (channels == null) {
								size2 = size2 + 1;
							} else {
								size2 = size2 + channels.size();
							}
						}
					}

					// split each multi-channel device into one entry per channel
					List<DeviceInfo> deviceInfos = new ArrayList<DeviceInfo>();
					// Only devices with more than one channel go into deviceInfos. Each copy
					// carries just the fields set here, the parent's ID, and one channel. If no
					// device has more than one channel, deviceInfos stays empty and the current
					// window list is kept as it is.
					for (int k = 0; k < playbackDeviceInfoList.size(); k++) {
						DeviceInfo deviceInfo1 = playbackDeviceInfoList.get(k);
						if (deviceInfo1 != null) {
							List<DeviceInfo.Channels> channels = deviceInfo1.getChannels();
							if (channels != null && channels.size() > 1) {
								for (int j = 0; j < channels.size(); j++) {
									DeviceInfo deviceInfo2 = new DeviceInfo();
									deviceInfo2.setNickName(deviceInfo1.getNickName());
									deviceInfo2.setDeviceType(deviceInfo1.getDeviceType());
									deviceInfo2.setStatus(deviceInfo1.getStatus());
									deviceInfo2.setID(deviceInfo1.getID());
									deviceInfo2.setAddress(deviceInfo1.getAddress());
									deviceInfo2.setLocalPort(deviceInfo1.getLocalPort());
									deviceInfo2.setNetLinkType(deviceInfo1.getNetLinkType());
									deviceInfo2.setPassword(deviceInfo1.getPassword());
									deviceInfo2.setUser(deviceInfo1.getUser());
									List<DeviceInfo.Channels> channelsList = new ArrayList<DeviceInfo.Channels>();
									channelsList.add(channels.get(j));
									deviceInfo2.setChannels(channelsList);
									deviceInfos.add(deviceInfo2);
								}
							}
						}
					}
					if (deviceInfos.size() > 0) {
						playbackDeviceInfoList = deviceInfos;
					}
				}
			}

			// The windows are merged only when the new window count equals the saved count or
			// exceeds it by exactly one, or when the mode above is off. Any larger change replaces
			// the list outright in the else branch.
			if (!CommUtils.getInstant().getVideoAdd() || CommUtils.getInstant().getGoToVideoType() != 2 ||
					((size2 > size1 && size2 - size1 == 1) || size1 == size2)) {
				if (CommUtils.getInstant().getVideoAdd() && CommUtils.getInstant().getGoToVideoType() == 2) {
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

						// Nothing has been saved yet, so the caller's own list becomes the window
						// list, not a copy. This return also skips saving the snapshot at the end.
						if (playBackSaveScreenMode == 0) {
							playbackDeviceInfoList = deviceInfo;
							return;
						} else if (size > playBackSaveScreenMode) {
							if (size == 1 || size == 0) {
								playBackSaveScreenMode = 1;
							} else if (size > 1) {
								playBackSaveScreenMode = size;
							}
						}

						// pad with empty windows up to the saved screen mode
						for (int i = size; i < playBackSaveScreenMode; i++) {
							DeviceInfo deviceInfo1 = new DeviceInfo();
							List<DeviceInfo.Channels> channels = new ArrayList<DeviceInfo.Channels>();
							DeviceInfo.Channels channelsList = null;
							channels.add(channelsList);
							deviceInfo1.setChannels(channels);
							playbackDeviceInfoList.add(deviceInfo1);
						}
						// Removes from the incoming list every entry whose ID and first channel ID
						// match a window already present. What remains is only what is new.
						// Windows whose ID is "-1" are never matched.
						boolean isSame = true;
						for (int k = 0; k < deviceInfo.size(); k++) {
							DeviceInfo deviceInfo2 = deviceInfo.get(k);
							for (int i = 0; i < playbackDeviceInfoList.size(); i++) {
								DeviceInfo deviceInfo1 = playbackDeviceInfoList.get(i);
								if (!deviceInfo1.getID().equals("-1")) {
									if (deviceInfo1 != null) {
										List<DeviceInfo.Channels> channels = deviceInfo1.getChannels();
										if (channels != null) {
											if (deviceInfo1.getID().equals(deviceInfo2.getID()) && deviceInfo1.getChannels().get(0).getID() == deviceInfo2.getChannels().get(0).getID()) {
												try {
													deviceInfo.remove(k);
													k--;
												} catch (Exception e) {
												}
												// isSame is overwritten by every comparison, so
												// after the loops it reflects only the last pair
												// compared.
												isSame = true;
											} else {
												isSame = false;
											}
										}
									}
								}
							}
						}

						// The remaining entries are compared with size2, the incoming window
						// count. For example, with all entries single-channel, this holds when
						// nothing matched. The whole snapshot then replaces the windows, and the
						// saved list is not updated.
						if (deviceInfo.size() == size2) {
							playbackDeviceInfoList = list;
							return;
						} else if (size1 == size2 && !isSame) {
							playbackDeviceInfoList = list;
							return;
						} else if (deviceInfo.size() == 1) {
							//只更新播放的窗口
							if (playBackWindowId != -1) {
								DeviceInfo deviceInfo2 = deviceInfo.get(0);
								DeviceInfo deviceInfo3 = playbackDeviceInfoList.get(playBackWindowId);
								deviceInfo3.setNickName(deviceInfo2.getNickName());
								deviceInfo3.setDeviceType(deviceInfo2.getDeviceType());
								deviceInfo3.setStatus(deviceInfo2.getStatus());
								deviceInfo3.setID(deviceInfo2.getID());
								deviceInfo3.setAddress(deviceInfo2.getAddress());
								deviceInfo3.setLocalPort(deviceInfo2.getLocalPort());
								deviceInfo3.setNetLinkType(deviceInfo2.getNetLinkType());
								deviceInfo3.setPassword(deviceInfo2.getPassword());
								deviceInfo3.setUser(deviceInfo2.getUser());
								deviceInfo3.setChannels(deviceInfo2.getChannels());
							}
						}
					}
				} else {
					// Outside the mode above, the caller's list is used as-is.
					playbackDeviceInfoList = deviceInfo;
				}
			} else {
				playbackDeviceInfoList = deviceInfo;
			}
			// Reached only by paths that did not return early. The pre-removal snapshot becomes
			// the reference for the next call's size1.
			playbackSaveDeviceInfoList.clear();
			playbackSaveDeviceInfoList.addAll(list);
		}
	}

}
