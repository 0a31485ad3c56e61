package com.briviren.IPXPROV4.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.adapter.FullRecyclerViewAdapter;
import com.briviren.IPXPROV4.adapter.RecyclerViewAdapter;
import com.briviren.IPXPROV4.base.MyApplication;
import com.briviren.IPXPROV4.bean.ChildModel;
import com.briviren.IPXPROV4.bean.DeviceInfo;
import com.briviren.IPXPROV4.bean.GroupInfoList;
import com.briviren.IPXPROV4.manager.GroupManager;
import com.briviren.IPXPROV4.manager.MediaPlayerManager;
import com.briviren.IPXPROV4.manager.SunellSensorManager;
import com.briviren.IPXPROV4.mvp.presenter.LiveFragmentPre;
import com.briviren.IPXPROV4.mvp.view.LiveFragmentInterface;
import com.briviren.IPXPROV4.proxy.ThreadPoolProxy;
import com.briviren.IPXPROV4.proxy.ThreadPoolProxyFactory;
import com.briviren.IPXPROV4.utils.CommUtils;
import com.briviren.IPXPROV4.utils.PermissionUtils;
import com.briviren.IPXPROV4.utils.UIUtils;
import com.briviren.IPXPROV4.view.DraggableGridViewPager;
import com.briviren.IPXPROV4.view.MarqueeMustView;
import com.briviren.IPXPROV4.view.VideoPlayWindow;
import com.briviren.IPXPROV4.view.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 实视
 */
public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, LiveFragmentInterface, VideoPlayWindow.LiveVideoPlayListener, RecyclerViewAdapter.ShowAddFavoritesDialogInterface, RecyclerViewAdapter.AddFavoritesInterface, FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface, FullRecyclerViewAdapter.AddFavoritesInterface, DraggableGridViewPager.VideoControlInterface,ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, SunellSensorManager.PanoramicPlay {

    public List<List<ChildModel>> childStrings;
    private boolean isShow;
    public static final int MESSAGE_DOUBLETAP = 0x02;

    //画面切换
    private boolean isOpenFish = false;
    private int currentFishMode = 1;
    private boolean isCruise = false;

    private GroupManager mGroupManager;

    private EditText add_favorites_et;
    private TextView add_favorites_cancel, add_favorites_ok;
    private Dialog addFavoritesDialog;
    private List<GroupInfoList> groups = new ArrayList<>();
    private RecyclerView live_favorites_group;
    private RecyclerView full_favorites_group;
    private RecyclerViewAdapter recyclerViewAdapter;
    private FullRecyclerViewAdapter fullRecyclerViewAdapter;
    private boolean isAlarmPBVideo = false;
    private RadioGroup live_screen_bt, live_full_screen_bt;
    private RadioButton live_full_panorama_mode_view_vr,live_panorama_mode_view_vr;
    private ImageView live_full_panorama_mode_view6,live_panorama_mode_view6;
    private boolean isShowPlayMode = false;
    private boolean isSelecte = false;
    public boolean mIsLand = false;

    /**
     * Needed before audio can be switched on.
     */
    private static String[] requestPermissions =
            new String[]{
                    Manifest.permission.RECORD_AUDIO,
            };

    private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();

    /**
     * Static and shared across instances. setDeviceInfo may replace it, pad it or edit its entries
     * in place.
     */
    public static List<DeviceInfo> deviceInfoList;
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;

    /**
     * Static, so the saved list and screen mode outlive a single fragment instance and feed the
     * next setDeviceInfo call.
     */
    private static List<DeviceInfo> saveDeviceInfoList = new ArrayList<>();
    /**
     * Holds 1, 4, 9, 16 or a larger multiple, as set by setDeviceInfo. A value of 0 makes
     * setDeviceInfo skip merging.
     */
    private static int saveScreenMode = 1;
    /**
     * Each value is the number of video windows in that layout.
     */
    public static final int SCREENONE = 1;
    public static final int SCREENFOUR = 4;
    public static final int SCREENNINE = 9;
    public static final int SCREENSIXTEEN = 16;
    /**
     * -1 means no window is selected, and setDeviceInfo then does not write into a specific
     * window.
     */
    private static int mWindowId = -1;
    /******** widget start  ********/
    private View deviceMenuListView;
    private Dialog deviceMenuListDialog;
    private DraggableGridViewPager mDraggableGridViewPager;
    /******** widget end  ********/

    /******** data start  ********/
    private int mScreenMode = SCREENONE;
    private boolean ShowScreenLayout = false;//当前窗口是否按全屏显示
    private List<List<ChildModel>> videoParam;//视频参数
    private boolean isRecord = false; //是否录像
    private boolean isAudioOpen = false;//是否开启音频
    private boolean isClickStream = false;
    private int selecteWindow = 0;
    private int lastSelecteWindow = -1;
    private boolean isClickFullScreen = false;
    private boolean mClickLand = true;
    private boolean mClickPort = true;
    private int mLastScreenMode = SCREENONE;
    private int mCurrentPager = 0;
    private boolean isDoubleClick = false;
    private MediaPlayerManager mediaPlayerManager;
    private boolean isInBackground = false;//当前是否在后台
    private boolean isOpen;
    private int m_num;
    private LiveFragmentPre mLiveFragmentPre;
    private Toast toast;
    /**
     * Quality levels, numbered 1 to 3.
     */
    static private int QUALITY_HD = 1;    //画质：清晰
    static private int QUALITY_FLUENCY = 2;  //画质：流畅
    static private int QUALITY_MOBILE = 3;  //画质：移动瞬时
    /******** data end  ********/

    /******** widget start  ********/
    private ImageView player_landscape_screen;//操作栏：横屏按钮
    private ImageView live_full_audio_open;//横屏时操作栏：音频按钮
    private ImageView live_full_play_stop;//横屏时操作栏：暂停按钮
    private ImageView live_full_fullscreen;//横屏时操作栏：全屏按钮
    private ImageView live_full_screen;//横屏时操作栏：分屏按钮
    private ImageView live_full_capture;//横屏时操作栏：抓拍按钮
    private ImageView live_full_record;//横屏时操作栏：录像按钮
    private ImageView live_full_stream;//码流类别切换
    private ImageView live_full_play_mode;//解码模式
    private ImageView live_full_fish;//鱼眼切换
    private ImageView live_full_panorama_mode;//展示模型
    private LinearLayout live_full_qualitygroup;
    private TextView live_full_qualityFluency;
    private TextView live_full_qualityHD;
    private TextView live_full_qualityMobile;
    private RadioGroup live_full_panorama_mode_layout;

    private MarqueeMustView live_full_play_stop_tv;
    private MarqueeMustView live_full_audio_open_tv;
    private MarqueeMustView live_full_fullscreen_tv;
    private MarqueeMustView live_full_screen_tv;
    private MarqueeMustView live_full_stream_tv;
    private MarqueeMustView live_full_play_mode_tv;
    private MarqueeMustView live_full_fish_tv;
    private MarqueeMustView live_full_panorama_mode_tv;

    private LinearLayout live_point;

    private LinearLayout live_land_scop_right;//右边操作
    private LinearLayout live_land_scop_bottom;//底部操作(竖屏)
    private LinearLayout live_capture_and_rec;//截图和录像视图
    private LinearLayout full_favorites_layout;//是否显示收藏夹
    private RelativeLayout delecte_window;//删除窗口
    private LinearLayout live_full_fishmode;
    private RelativeLayout live_screen_layout;
    private RelativeLayout live_viewgroup;

    private ImageView live_stream;
    private ImageView live_play_mode;
    private ImageView live_capture;//截图按钮
    private ImageView live_record;//录像按钮
    private ImageView live_play_stop;//暂停按钮
    private ImageView live_screen;//分屏按钮
    private ImageView live_audio_open;//音频按钮
    private ImageView live_fullscreen;//全屏按钮
    private ImageView live_fishmode_h;//鱼眼模式
    private ImageView live_fishshow_fish;//鱼眼变鱼
    private ImageView live_full_fishmode_h;//鱼眼模式
    private ImageView live_full_fishmode_v;//鱼眼模式
    private ImageView live_fishmode_v;//鱼眼模式
    private ImageView live_full_fishshow_fish;//鱼眼变鱼
    private ImageView live_fish;//鱼眼
    private ImageView live_fishmode_cruise;//鱼眼巡航
    private ImageView live_full_fishmode_cruise;//鱼眼巡航
    private ImageView live_panorama_mode;
    private RadioGroup live_panorama_mode_layout;
    private TextView live_pager_num;//页数
    private TextView live_full_pager_num;//横屏时页数
    private TextView live_real_time_mode;//实时模式
    private TextView live_smoooth_mode;//流畅模式
    private TextView live_qualityFluency;
    private TextView live_qualityHD;
    private TextView live_qualityMobile;
    private TextView live_full_real_time_mode;//实时模式
    private TextView live_full_smoooth_mode;//流畅模式
    private HorizontalScrollView live_Vertical_screen_bottom;//按钮栏(滑动切换)
    private LinearLayout live_qualitygroup;
    private LinearLayout live_full_point;
    private LinearLayout live_fishmode;

    private MarqueeMustView live_audio_open_tv;
    private MarqueeMustView live_fullscreen_tv;
    private MarqueeMustView live_screen_tv;
    private MarqueeMustView live_stream_tv;
    private MarqueeMustView live_play_mode_tv;
    private MarqueeMustView live_fish_tv;
    private MarqueeMustView live_panorama_mode_tv;
    private RelativeLayout live_full_fish_layout;

    private LinearLayout live_fishmode_h_dialog1;
    private LinearLayout live_fishmode_h_dialog2;
    private LinearLayout live_full_fishmode_h_dialog1;
    private LinearLayout live_full_fishmode_h_dialog2;
    /******** widget end  ********/

    private Dialog fishModeDialog;
    private ImageView dialog_fishmode_h;
    private ImageView dialog_fishmode_column;
    private ImageView dialog_fishmode_180;
    private ImageView dialog_fishmode_90;
    private ImageView dialog_full_fishmode_h;
    private ImageView dialog_full_fishmode_column;
    private ImageView dialog_full_fishmode_180;
    private ImageView dialog_full_fishmode_90;
    private ImageView dialog2_fishmode_h;
    private ImageView dialog2_fishmode_panorama;
    private ImageView dialog2_full_fishmode_h;
    private ImageView dialog2_full_fishmode_panorama;
    private Handler mHandler;
    private boolean isShowFavorites = false;

    /**
     * The labels are resolved when the fragment object is constructed, so string resources must be
     * available at that point.
     */
    public String[] groupStrings = {UIUtils.getString(R.string.TK_StreamType), UIUtils.getString(R.string.TK_Resolution), UIUtils.getString(R.string.TK_Frame), UIUtils.getString(R.string.TK_Bitrate)};
    private Button live_menu_playback;
    private Button live_menu_faceDataBase;
    private Button live_menu_faceSearch;
    private boolean isClikAlarmBt = false;
    private boolean isShowPanorama = false;
    private boolean is_raote = false;
    private List<MarqueeMustView> tvList = new ArrayList<>();
    /**
     * 2 matches QUALITY_FLUENCY.
     */
    private int quality = 2;
    private OrientationEventListener mOrientationListener;

    private WaitDialog m_WaitDialog = null;
    private boolean isPlayBack = false;
    boolean m_bNu = false;

    /**
     * Runs only once per fragment instance, because isSetDeviceInfo is set here and nothing shown
     * resets it. The incoming list is copied first: the matching loop below removes entries from
     * deviceInfo, and the copy is what gets restored and saved.
     */
    public void setDeviceInfo(List<DeviceInfo> deviceInfo) {
        // A repeated call after the first one does nothing.
        if ((!isSetDeviceInfo)) {
            isSetDeviceInfo = true;
            int sum = 0;
            int sum1 = 0;
            List<DeviceInfo> list = new ArrayList<>();
            list.addAll(deviceInfo);

            // The sums are only computed in video-add mode with type 1 and when all three lists
            // are non-null. Otherwise sum and sum1 stay 0.
            if ((saveDeviceInfoList != null) && (deviceInfo != null) && (deviceInfoList != null) && CommUtils.getInstant().getVideoAdd() && (CommUtils.getInstant().getGoToVideoType() == 1) ) {
                // Window count of the previous call: a device with null channels counts as one,
                // otherwise each channel counts. For example, one 3-channel device plus one
                // null-channel device gives 4.
                for (int i = 0; i < saveDeviceInfoList.size(); i++) {
                    DeviceInfo dInfo = saveDeviceInfoList.get(i);
                    if (dInfo != null) {
                        List<DeviceInfo.Channels> channels = dInfo.getChannels();
                        if (channels == null) {
                            sum++;
                        } else {
                            sum += channels.size();
                        }
                    }
                }

                for (int i = 0; i < deviceInfo.size(); i++) {
                    DeviceInfo dInfo = deviceInfo.get(i);
                    if (dInfo != null) {
                        List<DeviceInfo.Channels> channels = dInfo.getChannels();
                        if (channels == null) {
                            sum1++;
                        } else {
                            sum1 += channels.size();
                        }
                    }
                }
                // Splits every device with more than one channel into one entry per channel,
                // copying the device fields. When any such device exists, deviceInfoList is
                // replaced by only these split entries. Devices with zero, one or null channels do
                // not appear in them.
                List<DeviceInfo> deviceInfos = new ArrayList<>();
                for (int i = 0; i < deviceInfoList.size(); i++) {
                    DeviceInfo deviceInfo1 = deviceInfoList.get(i);
                    if (deviceInfo1 != null) {
                        List<DeviceInfo.Channels> channels = deviceInfo1.getChannels();
                        if (channels != null && channels.size() > 1) {
                            for (int j = 0; j < channels.size(); j++) {
                                DeviceInfo deviceInfo2 = new DeviceInfo();
                                deviceInfo2.setNickName(deviceInfo1.getNickName());
                                deviceInfo2.setDeviceType(deviceInfo1.getDeviceType());  //设备类型
                                deviceInfo2.setStatus(deviceInfo1.getStatus());
                                deviceInfo2.setID(deviceInfo1.getID());  //序列号号
                                deviceInfo2.setAddress(deviceInfo1.getAddress());  //地址
                                deviceInfo2.setLocalPort(deviceInfo1.getLocalPort());  //端口号
                                deviceInfo2.setNetLinkType(deviceInfo1.getNetLinkType());  //网络类型
                                deviceInfo2.setPassword(deviceInfo1.getPassword());  //密码
                                deviceInfo2.setUser(deviceInfo1.getUser());  //用户名
                                List<DeviceInfo.Channels> channelsList = new ArrayList<>();
                                channelsList.add(channels.get(j));
                                deviceInfo2.setChannels(channelsList);
                                deviceInfos.add(deviceInfo2);
                            }
                        }
                    }
                }
                // With no multi-channel device, deviceInfoList is kept unchanged.
                if (deviceInfos.size() > 0)
                    deviceInfoList = deviceInfos;
            }

            // Merges only when the new window total equals the saved total or is exactly one more.
            // For example, a saved total of 4 merges with a new total of 4 or 5, while 6 replaces
            // deviceInfoList wholesale. When the branch at 267 was skipped, both sums stay 0, so
            // this test passes.
            if (((sum1 > sum) && ((sum1 - sum) == 1)) || (sum == sum1)){
                boolean isEnd = true;
                int size = 0;
                if ((CommUtils.getInstant().getVideoAdd()) && (CommUtils.getInstant().getGoToVideoType() == 1) ) {
                    if (deviceInfoList != null) {
                        for (int i = 0; i < deviceInfoList.size(); i++) {
                            DeviceInfo dInfo = deviceInfoList.get(i);
                            if (dInfo != null) {
                                List<DeviceInfo.Channels> channels = dInfo.getChannels();
                                if (channels == null) {
                                    size++;
                                } else {
                                    size += channels.size();
                                }
                            }
                        }
                        // A mode of 0 takes the new list as is. The early return skips the save at
                        // 415.
                        if (saveScreenMode == 0) {
                            deviceInfoList = deviceInfo;
                            return;
                        }
                        // Grows saveScreenMode to the smallest layout that fits. It never shrinks
                        // here. Above 16 it rounds up to a multiple of the current mode. For
                        // example, size 20 with mode 16 gives 20 % 16 = 4, so the mode becomes (20
                        // / 16 + 1) * 16 = 32.
                        if (size > saveScreenMode) {
                            if ((size == 1) || (size == 0)){
                                saveScreenMode = SCREENONE;
                            }else if ((size > 1) && (size <= SCREENFOUR)){
                                saveScreenMode = SCREENFOUR;
                            }else if ((size > SCREENFOUR) && (size <= SCREENNINE)){
                                saveScreenMode = SCREENNINE;
                            }else if ((size > SCREENNINE) && (size <= SCREENSIXTEEN)){
                                saveScreenMode = SCREENSIXTEEN;
                            }else {
                                int num = size % saveScreenMode;
                                if (num == 0) {
                                    saveScreenMode = size;
                                } else {
                                    saveScreenMode = ((size / saveScreenMode) + 1) * saveScreenMode;
                                }
                            }
                        }
                        // Pads deviceInfoList with placeholder devices, each holding a single null
                        // channel, until there is one entry per window. For example, 3 real
                        // entries in mode 4 get one placeholder.
                        for (int i = size; i < saveScreenMode; i++) {
                            DeviceInfo deviceInfo1 = new DeviceInfo();
                            List<DeviceInfo.Channels> channels = new ArrayList<>();
                            channels.add(null);
                            deviceInfo1.setChannels(channels);
                            deviceInfoList.add(deviceInfo1);
                        }

                        // Removes from deviceInfo every entry already on screen, matched by device
                        // ID plus first channel ID. Whatever is left is new. After a removal, k--
                        // keeps the outer index on the element that slid into place. isEnd is
                        // overwritten on every comparison, so it reflects only the last pair
                        // compared.
                        for (int k = 0; k < deviceInfo.size(); k++) {
                            DeviceInfo deviceInfo2 = deviceInfo.get(k);
                            for (int i = 0; i < deviceInfoList.size(); i++) {
                                DeviceInfo deviceInfo1 = deviceInfoList.get(i);
                                // Entries with ID "-1" never take part in matching.
                                if (deviceInfo1.getID().equals("-1")) continue;
                                if (deviceInfo1 == null) continue;
                                List<DeviceInfo.Channels> channels = deviceInfo1.getChannels();
                                if (channels == null) continue;
                                if (deviceInfo1.getChannels().get(0) == null) continue;
                                if (deviceInfo2.getChannels().get(0) == null) continue;
                                if (deviceInfo1.getID().equals(deviceInfo2.getID()) && (deviceInfo1.getChannels().get(0).getID() == deviceInfo2.getChannels().get(0).getID() )) {
                                    try {
                                        // The surrounding try swallows any exception from the
                                        // removal and leaves k and isEnd unchanged.
                                        deviceInfo.remove(k);
                                        k--;
                                        isEnd = true;
                                    } catch (Exception e) {

                                    }
                                } else {
                                    isEnd = false;
                                }
                            }
                        }
                        // If nothing was removed, or the totals match and the last comparison
                        // differed, the untouched copy becomes deviceInfoList. Returning here
                        // skips the save at 415, so saveDeviceInfoList keeps the previous list.
                        if ((deviceInfo.size() == sum1) || ((sum == sum1) && !isEnd)) {
                            deviceInfoList = list;
                            return;
                        } else {
                            // A single new entry with a selected window is written field by field
                            // into the existing entry at mWindowId, so it appears in that window
                            // without rebuilding the list. mWindowId must index into
                            // deviceInfoList, which the padding above sizes to saveScreenMode.
                            if ((deviceInfo.size() == 1) && (mWindowId != -1)){
                                DeviceInfo deviceInfo2 = deviceInfo.get(0);
                                DeviceInfo deviceInfo3 = deviceInfoList.get(mWindowId);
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
                            }else
                                deviceInfoList = list;
                        }
                    }
                } else
                    deviceInfoList = deviceInfo;
            }else {
                deviceInfoList = deviceInfo;
            }
            // Stores the unmodified copy, so the next call compares against what was passed in,
            // not against the merged result.
            saveDeviceInfoList.clear();
            saveDeviceInfoList.addAll(list);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private boolean isShow1 = false;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RelativeLayout mLiveView = (RelativeLayout) inflater.inflate(R.layout.live_fragment, container, false);
        initView(mLiveView);
        initHandler();
        initData();
        // fishModeDialog must already exist when this runs, because initDialog calls
        // setContentView on it without a null check.
        initDialog();
        initListener();
        startListener();
        mediaPlayerManager = new MediaPlayerManager(getActivity());
        mediaPlayerManager.initMediaPlayer();
        isRecord = false;
        selecteWindow = 0;
        //获取分屏显示
        mScreenMode = MyApplication.getContext().getSharedPreferences("Live_ScreenMode", Context.MODE_PRIVATE).getInt("screenMode", SCREENONE);
        // EventBus throws if the same subscriber registers twice, and onCreateView can run again
        // for the same fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mLiveView;
    }

    /**
     * Creates the wait dialog lazily and only once, then reuses it.
     */
    private void initWaitDialog() {
        if (null == m_WaitDialog) {
            m_WaitDialog = new WaitDialog(getActivity(), R.string.TK_Operating);
        }
    }

    private boolean isSetDeviceInfo = false;
    private Button live_menu_deiviceEdte;
    private Button live_menu_configuration;
    private Button live_menu_live;
    /**
     * The fish mode dialog sits at the bottom of the screen, spans the full display width and is
     * 120 dp tall.
     */
    private void initDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fishmode_dialog, null);
        live_fishmode_h_dialog1 = (LinearLayout) view.findViewById(R.id.live_fishmode_h_dialog1);
        dialog_fishmode_h = (ImageView) live_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_h);
        dialog_fishmode_column = (ImageView) live_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_column);
        dialog_fishmode_180 = (ImageView) live_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_180);
        dialog_fishmode_90 = (ImageView) live_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_90);
        live_fishmode_h_dialog2 = (LinearLayout) view.findViewById(R.id.live_fishmode_h_dialog2);
        dialog2_fishmode_h = (ImageView) live_fishmode_h_dialog2.findViewById(R.id.dialog2_fishmode_h);
        dialog2_fishmode_panorama = (ImageView) live_fishmode_h_dialog2.findViewById(R.id.dialog2_fishmode_panorama);
        fishModeDialog.setContentView(view);
        Window dialogWindow = fishModeDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获取屏幕的尺寸
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();
        lp.width = d.getWidth();
        // Converts 120 dp to pixels for the current screen density.
        lp.height = UIUtils.dip2px(120);
        dialogWindow.setAttributes(lp);
        fishModeDialog.setCancelable(true);
    }

    /**
     * Called after RECORD_AUDIO is granted, so the audio toggle that needed the permission runs
     * then.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            audioButton();
        }
    };

    /**
     * Ten seconds in total with a one-second tick. onTick does nothing, and only onFinish acts,
     * calling landSingleClick. The timer is not started here.
     */
    CountDownTimer timer = new CountDownTimer(1000 * 10, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            landSingleClick();
        }
    };

}
