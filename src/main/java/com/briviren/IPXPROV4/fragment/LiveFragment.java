/*
 * Shows live video in a grid of VideoPlayWindow views, paged at 1, 4, 9 or 16 windows, with
 * portrait and landscape toolbars for layout, quality, play mode, fish-eye, panorama, capture,
 * recording and audio. setDeviceInfo reconciles incoming devices with the static deviceInfoList,
 * onResume turns that list into one adapter item per channel, and devicePlayList hands layout and
 * playback to LiveFragmentPre. Every toolbar handler acts on the grid child at selecteWindow.
 * Panel flags such as isOpenFish, isShowPanorama, isClickStream and ShowScreenLayout let
 * orientation switches and bar toggles restore the open panel. onCreateView's init steps must run
 * in the order written.
 */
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
import com.briviren.IPXPROV4.view.VideoWindow;
import com.briviren.IPXPROV4.view.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import com.briviren.IPXPROV4.activity.MainActivity;
import com.briviren.IPXPROV4.bean.FLAG;
import com.briviren.IPXPROV4.bean.MessageEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 实视
 */
public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, LiveFragmentInterface, VideoPlayWindow.LiveVideoPlayListener, RecyclerViewAdapter.ShowAddFavoritesDialogInterface, RecyclerViewAdapter.AddFavoritesInterface, FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface, FullRecyclerViewAdapter.AddFavoritesInterface, DraggableGridViewPager.VideoControlInterface,ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, SunellSensorManager.PanoramicPlay {

    /**
     * Per-group child rows read by onChildClick, which keeps at most one child checked inside the
     * tapped group. Its outer index is the group position, so it must hold an entry for every
     * group other than 0 that can be tapped.
     */
    public List<List<ChildModel>> childStrings;
    /**
     * Whether the landscape bottom bar is currently shown. landSingleClick flips it and both
     * orientation setters reset it to false. delayedHideMenu restarts the ten-second hide timer
     * only when it is true after the flip.
     */
    private boolean isShow;
    /**
     * The what value that the grid's double-click listener posts to mHandler. The handler treats
     * it as a toggle between single view and the last multi-window layout.
     */
    public static final int MESSAGE_DOUBLETAP = 0x02;

    //画面切换
    private boolean isOpenFish = false;
    /**
     * Last fish-eye display mode sent to a window. The dialog handlers write 1, 2, 3, 5, 7 or 8,
     * fishModeH and fishModeV write 1 and 2, and closeFishEyeUI resets it to 1.
     * dialogFishModeLoyout reads it to pick which dialog row and icon to highlight.
     */
    private int currentFishMode = 1;
    /**
     * Cruise state of the selected window. setCruise can clear it at any time but sets it only
     * while fish-eye is on. closeFishEyeUI clears it along with the window's own cruise.
     */
    private boolean isCruise = false;

    /**
     * Source of the stored favorites group list that addFavoritesOK checks for duplicate names,
     * and the store handed to the presenter's addGroup.
     */
    private GroupManager mGroupManager;

    private EditText add_favorites_et;
    private TextView add_favorites_cancel, add_favorites_ok;
    /**
     * Dialog for naming a new favorites group. initView creates it with the same style as the
     * fish-eye dialog, and showDialog shows it.
     */
    private Dialog addFavoritesDialog;
    /**
     * The one list object both favorites adapters were built on. addFavoritesOK therefore appends
     * here and notifies both adapters instead of handing them new lists.
     */
    private List<GroupInfoList> groups = new ArrayList<>();
    private RecyclerView live_favorites_group;
    private RecyclerView full_favorites_group;
    private RecyclerViewAdapter recyclerViewAdapter;
    private FullRecyclerViewAdapter fullRecyclerViewAdapter;
    /**
     * Set through setIsAlarmPB. While it is true, onResume still fills the adapter but skips
     * devicePlayList, so the windows are not laid out and played again.
     */
    private boolean isAlarmPBVideo = false;
    /**
     * Layout radio rows for portrait and landscape. Children 0 to 3 stand for 1, 4, 9 and 16
     * windows, and both rows report to onCheckedChanged. The orientation setters copy the checked
     * index from one row to the other.
     */
    private RadioGroup live_screen_bt, live_full_screen_bt;
    /**
     * VR choices in the two panorama rows. initView hides both, and when one is checked,
     * onCheckedChanged registers the rotation sensor.
     */
    private RadioButton live_full_panorama_mode_view_vr,live_panorama_mode_view_vr;
    /**
     * Auto-rotate toggles inside the panorama rows. Both call set_panorama_raote and show the same
     * selected or plain icon.
     */
    private ImageView live_full_panorama_mode_view6,live_panorama_mode_view6;
    /**
     * True while the shared quality row is open. showStreamModule and landscapeStreamLayout set it
     * together with isClickStream, and the click handlers then clear one of the two to mark which
     * content the row shows.
     */
    private boolean isShowPlayMode = false;
    /**
     * Whether the last setTextViewColor call highlighted a label. The orientation setters use it
     * to move the highlight between the portrait and landscape label sets.
     */
    private boolean isSelecte = false;
    /**
     * True while the landscape layout is active. setOrientationLandScape and the orientation
     * listener set it, and setOrientationPortrait clears it.
     */
    public boolean mIsLand = false;

    /**
     * Permission asked for before audio is toggled. A grant runs audioButton through
     * mPermissionGrant.
     */
    private static String[] requestPermissions =
            new String[]{
                    Manifest.permission.RECORD_AUDIO,
            };

    private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();

    /**
     * Device list that drives the grid. Being static, it is shared by every instance of this class
     * and outlives the fragment's views. setDeviceInfo writes it, onResume turns it into adapter
     * items, and several calls pass it to the presenter.
     */
    public static List<DeviceInfo> deviceInfoList;
    /**
     * Holds one item per channel, in window order. Placeholder devices add null items, so getItem
     * can return null for an empty window, and the click listeners check for that.
     */
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;

    /**
     * Static copy of the last list setDeviceInfo accepted. Its window total is the baseline the
     * next call compares against, and closeVideo passes it to the presenter together with
     * deviceInfoList.
     */
    private static List<DeviceInfo> saveDeviceInfoList = new ArrayList<>();
    /**
     * Window count that setDeviceInfo pads deviceInfoList up to. onCheckedChanged stores
     * mScreenMode here after every accepted radio change, and setDeviceInfo raises it when the
     * shown windows no longer fit. A value of 0 makes setDeviceInfo take the incoming list
     * unchanged.
     */
    private static int saveScreenMode = 1;
    /**
     * Each layout mode equals its number of windows per page. It therefore doubles as the divisor
     * for page counts and as the multiplier from a page index to that page's first window index.
     */
    public static final int SCREENONE = 1;
    public static final int SCREENFOUR = 4;
    public static final int SCREENNINE = 9;
    public static final int SCREENSIXTEEN = 16;
    /**
     * Window index set by saveVideoWindowId, or -1 for none. When setDeviceInfo ends up with
     * exactly one new device, it writes that device into the entry at this index instead of
     * replacing the whole list.
     */
    private static int mWindowId = -1;
    /******** widget start  ********/
    private View deviceMenuListView;
    /**
     * Device menu dialog. Its content view holds the jump buttons bound in initView, and the live
     * and playback buttons dismiss it.
     */
    private Dialog deviceMenuListDialog;
    /**
     * Grid of video windows. Every handler finds its target with getChildAt(selecteWindow), so
     * child indices are taken to match adapter positions. The fragment also sets the grid's public
     * isScroll, isOpenFish and isOpenPanorama fields directly.
     */
    private DraggableGridViewPager mDraggableGridViewPager;
    /******** widget end  ********/

    /******** data start  ********/
    private int mScreenMode = SCREENONE;
    /**
     * In practice true while the layout radio row is open. showScreenModel and showLandscapeScreen
     * set it, and the hide methods and every other panel opener clear it.
     */
    private boolean ShowScreenLayout = false;//当前窗口是否按全屏显示
    private List<List<ChildModel>> videoParam;//视频参数
    private boolean isRecord = false; //是否录像
    private boolean isAudioOpen = false;//是否开启音频
    /**
     * True while the quality row shows stream choices. A tap on another window also reads it, so
     * the row can be refreshed for that window.
     */
    private boolean isClickStream = false;
    /**
     * Index of the selected window in both the grid and the adapter. Item clicks, long clicks,
     * rearranges and page changes move it, and onCreateView and onDestroy reset it to 0.
     */
    private int selecteWindow = 0;
    /**
     * Previous selection. It is passed with selecteWindow to focuseWindow so the presenter can
     * move the focus from one window to the other.
     */
    private int lastSelecteWindow = -1;
    /**
     * Set when a toolbar button forced the orientation. The orientation listener then only records
     * the state once the device is turned to match, instead of requesting the opposite orientation
     * straight away.
     */
    private boolean isClickFullScreen = false;
    /**
     * Together with mClickPort, lets the orientation listener accept a button-forced orientation.
     * The setters clear mClickLand, so a forced landscape holds until the device is physically
     * turned.
     */
    private boolean mClickLand = true;
    private boolean mClickPort = true;
    /**
     * Mode to return to from single view. The double-tap handler swaps it with mScreenMode, and
     * the fish-eye and panorama openers store the multi-window mode here before forcing single
     * view.
     */
    private int mLastScreenMode = SCREENONE;
    /**
     * Current page index, set from onPageSelected. It feeds the page label and decides which dot
     * is highlighted.
     */
    private int mCurrentPager = 0;
    /**
     * Set while the double-tap message is handled. During that time onCheckedChanged returns at
     * once and onPageSelected leaves the selection alone, so the radio checks and page moves the
     * handler causes don't rerun layout or move the selection.
     */
    private boolean isDoubleClick = false;
    /**
     * Built in onCreateView. captureButton starts it before each capture when it is not already
     * playing.
     */
    private MediaPlayerManager mediaPlayerManager;
    /**
     * Set in onPause and cleared at the end of onResume. A resume that follows a pause therefore
     * takes the reset branch instead of rebuilding the adapter.
     */
    private boolean isInBackground = false;//当前是否在后台
    private boolean isOpen;
    /**
     * Index into tvList of the last label that a panel handler highlighted or cleared: 0 to 4 for
     * portrait labels and 5 to 9 for their landscape twins in the same order.
     */
    private int m_num;
    /**
     * Presenter that does the layout, playback, capture, recording, audio and group work on the
     * grid. initData creates it.
     */
    private LiveFragmentPre mLiveFragmentPre;
    /**
     * Single Toast that showToast reuses, so a new message replaces the text of the one on screen.
     */
    private Toast toast;
    /**
     * Quality codes handed to setVideoQuality. showStreamType matches a window's getQuality
     * against 1 and 2 in the same way.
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
    /**
     * Landscape quality row. It holds both the quality labels and the play-mode labels, and each
     * opener shows one set and hides the other, so one row serves both panels.
     */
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

    /**
     * Portrait page dots, filled by the presenter's setPointNum. onPageSelected restyles
     * live_full_point by the same child index, so both rows need the same number of dots.
     */
    private LinearLayout live_point;

    private LinearLayout live_land_scop_right;//右边操作
    private LinearLayout live_land_scop_bottom;//底部操作(竖屏)
    /**
     * Its height switches between 100dp when a secondary panel row is shown and 160dp when none
     * is.
     */
    private LinearLayout live_capture_and_rec;//截图和录像视图
    private LinearLayout full_favorites_layout;//是否显示收藏夹
    /**
     * Given to the grid as the drop target for removing a window.
     */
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
    /**
     * Portrait quality row, shared by the stream and play-mode panels in the same way as its
     * landscape twin.
     */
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

    /**
     * Two rows inside the fish-eye dialog, with their landscape copies in the fragment layout
     * below. dialogFishModeLoyout shows the row that holds the current mode.
     */
    private LinearLayout live_fishmode_h_dialog1;
    private LinearLayout live_fishmode_h_dialog2;
    private LinearLayout live_full_fishmode_h_dialog1;
    private LinearLayout live_full_fishmode_h_dialog2;
    /******** widget end  ********/

    private Dialog fishModeDialog;
    /**
     * Bound in initDialog from the inflated fishmode_dialog layout. The dialog_full_ and
     * dialog2_full_ copies come from the fragment layout in initView.
     */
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
    /**
     * Main-thread handler built in initHandler. Every video window receives it from the adapter,
     * and the grid's double-click listener posts MESSAGE_DOUBLETAP to it.
     */
    private Handler mHandler;
    /**
     * Whether the landscape favorites panel should be visible. landSingleClick uses it to hide or
     * restore the panel along with the bars.
     */
    private boolean isShowFavorites = false;

    /**
     * Four localized header titles, resolved through UIUtils when the fragment object is created.
     */
    public String[] groupStrings = {UIUtils.getString(R.string.TK_StreamType), UIUtils.getString(R.string.TK_Resolution), UIUtils.getString(R.string.TK_Frame), UIUtils.getString(R.string.TK_Bitrate)};
    private Button live_menu_playback;
    private Button live_menu_faceDataBase;
    private Button live_menu_faceSearch;
    /**
     * Cleared by most panel toggles and tested by the visibility rules in landSingleClick and the
     * orientation setters.
     */
    private boolean isClikAlarmBt = false;
    /**
     * True while the panorama view is on for the selected window. panoramaMode, fullPanoramaMode
     * and closePanorama manage it.
     */
    private boolean isShowPanorama = false;
    /**
     * Auto-rotate state, flipped only by set_panorama_raote. Closing panorama calls that method to
     * turn auto-rotate off.
     */
    private boolean is_raote = false;
    /**
     * Toolbar labels in a fixed order. Indices 0 to 4 hold screen, stream, play mode, panorama and
     * fish-eye for portrait, and 5 to 9 hold the same five for landscape. setTextViewColor and the
     * plus-or-minus-5 shift in the orientation setters depend on this order.
     */
    private List<MarqueeMustView> tvList = new ArrayList<>();
    /**
     * Last quality code set through setQualityHD or setQualityFluency. It starts at 2.
     */
    private int quality = 2;
    /**
     * Sensor listener that startListener builds and enables and onDestroy disables.
     */
    private OrientationEventListener mOrientationListener;

    /**
     * Created by initWaitDialog. ioAlarm cancels it, so initWaitDialog must have run before any
     * alarm result arrives.
     */
    private WaitDialog m_WaitDialog = null;
    /**
     * Set through setIsPlayBack. While it is true, onResume skips devicePlayList.
     */
    private boolean isPlayBack = false;
    /**
     * Gate for onCheckedChanged, false until onResume sets it. onResume sets it before checking
     * any radio button, so those checks do rerun the layout.
     */
    boolean m_bNu = false;

    /**
     * Runs only once per fragment instance, because isSetDeviceInfo is set here and nothing shown
     * resets it. The incoming list is copied first: the matching loop below removes entries from
     * newDevices, and the copy is what gets restored and saved.
     */
    public void setDeviceInfo(List<DeviceInfo> newDevices) {
        // onPause clears isSetDeviceInfo, so the first call after each pause is processed again.
        // Further calls before the next pause are ignored.
        if ((!isSetDeviceInfo)) {
            isSetDeviceInfo = true;
            // Window counts: a device with null channels counts as one window, otherwise it counts
            // one per channel. For example, saved devices A with 2 channels and B with null
            // channels give savedTotal 3.
            int savedTotal = 0;
            int newTotal = 0;
            List<DeviceInfo> list = new ArrayList<>();
            list.addAll(newDevices);

            // The sums are only computed in video-add mode with type 1 and when all three lists
            // are non-null. Otherwise savedTotal and newTotal stay 0.
            if ((saveDeviceInfoList != null) && (newDevices != null) && (deviceInfoList != null) && CommUtils.getInstant().getVideoAdd() && (CommUtils.getInstant().getGoToVideoType() == 1) ) {
                for (int i = 0; i < saveDeviceInfoList.size(); i++) {
                    DeviceInfo dInfo = saveDeviceInfoList.get(i);
                    if (dInfo != null) {
                        List<DeviceInfo.Channels> channels = dInfo.getChannels();
                        if (channels == null) {
                            savedTotal++;
                        } else {
                            savedTotal += channels.size();
                        }
                    }
                }

                for (int i = 0; i < newDevices.size(); i++) {
                    DeviceInfo dInfo = newDevices.get(i);
                    if (dInfo != null) {
                        List<DeviceInfo.Channels> channels = dInfo.getChannels();
                        if (channels == null) {
                            newTotal++;
                        } else {
                            newTotal += channels.size();
                        }
                    }
                }
                // Splits every shown device with more than one channel into one single-channel
                // copy per channel, carrying over name, type, status, ID, address, port, link type
                // and credentials. Devices with one channel or none add nothing here. For example,
                // shown [A with 3 channels, B with 1] yields three copies of A alone.
                List<DeviceInfo> deviceInfos = new ArrayList<>();
                for (int i = 0; i < deviceInfoList.size(); i++) {
                    DeviceInfo shownDevice = deviceInfoList.get(i);
                    if (shownDevice != null) {
                        List<DeviceInfo.Channels> channels = shownDevice.getChannels();
                        if (channels != null && channels.size() > 1) {
                            for (int j = 0; j < channels.size(); j++) {
                                DeviceInfo channelDevice = new DeviceInfo();
                                channelDevice.setNickName(shownDevice.getNickName());
                                channelDevice.setDeviceType(shownDevice.getDeviceType());  //设备类型
                                channelDevice.setStatus(shownDevice.getStatus());
                                channelDevice.setID(shownDevice.getID());  //序列号号
                                channelDevice.setAddress(shownDevice.getAddress());  //地址
                                channelDevice.setLocalPort(shownDevice.getLocalPort());  //端口号
                                channelDevice.setNetLinkType(shownDevice.getNetLinkType());  //网络类型
                                channelDevice.setPassword(shownDevice.getPassword());  //密码
                                channelDevice.setUser(shownDevice.getUser());  //用户名
                                List<DeviceInfo.Channels> channelsList = new ArrayList<>();
                                channelsList.add(channels.get(j));
                                channelDevice.setChannels(channelsList);
                                deviceInfos.add(channelDevice);
                            }
                        }
                    }
                }
                // The split list replaces deviceInfoList only when at least one multi-channel
                // device produced entries; otherwise the shown list stays as it was.
                if (deviceInfos.size() > 0)
                    deviceInfoList = deviceInfos;
            }

            // Merges only when the new window total equals the saved total or is exactly one more.
            // For example, a saved total of 4 merges with a new total of 4 or 5, while 6 replaces
            // deviceInfoList wholesale. When the sums above were skipped, both stay 0, so
            // this test passes.
            if (((newTotal > savedTotal) && ((newTotal - savedTotal) == 1)) || (savedTotal == newTotal)){
                // isEnd keeps the outcome of the last comparison in the matching loop below. size
                // is the current window total of deviceInfoList, counted with the same rule as the
                // totals above.
                boolean isEnd = true;
                int size = 0;
                // Only video-add mode with type 1 reconciles the two lists. Otherwise the incoming
                // list object itself becomes deviceInfoList.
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
                        // A mode of 0 takes the new list as is. The early return skips the save of
                        // saveDeviceInfoList at the end.
                        if (saveScreenMode == 0) {
                            deviceInfoList = newDevices;
                            return;
                        }
                        // Grows the padding target when the shown windows no longer fit. Up to 16
                        // windows it rounds up to the next layout size, e.g. 3 windows become 4
                        // and 7 become 9. Past 16 it rounds up to a multiple of the current mode:
                        // 20 windows in mode 16 give 20 % 16 = 4, so the target becomes (20 / 16 +
                        // 1) * 16 = 32.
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
                        // Pads deviceInfoList with placeholder devices whose only channel is null
                        // until it holds saveScreenMode windows; with 6 shown windows and mode 9
                        // it adds 3. Each null channel later becomes an empty window in the
                        // adapter.
                        for (int i = size; i < saveScreenMode; i++) {
                            DeviceInfo placeholder = new DeviceInfo();
                            List<DeviceInfo.Channels> channels = new ArrayList<>();
                            channels.add(null);
                            placeholder.setChannels(channels);
                            deviceInfoList.add(placeholder);
                        }

                        // Removes from newDevices every entry already on screen, matched by device
                        // ID plus first channel ID. Whatever is left is new. After a removal, k--
                        // keeps the outer index on the element that slid into place. isEnd is
                        // overwritten on every comparison, so it reflects only the last pair
                        // compared.
                        for (int k = 0; k < newDevices.size(); k++) {
                            DeviceInfo newDevice = newDevices.get(k);
                            for (int i = 0; i < deviceInfoList.size(); i++) {
                                DeviceInfo shownDevice = deviceInfoList.get(i);
                                // Skips entries whose ID is "-1", whose channel list is null or
                                // whose first channel is null. It also skips a new device whose
                                // first channel is null.
                                if (shownDevice.getID().equals("-1")) continue;
                                if (shownDevice == null) continue;
                                List<DeviceInfo.Channels> channels = shownDevice.getChannels();
                                if (channels == null) continue;
                                if (shownDevice.getChannels().get(0) == null) continue;
                                if (newDevice.getChannels().get(0) == null) continue;
                                // A match needs the same device ID and the same ID on the first
                                // channel. Other channels are not compared.
                                if (shownDevice.getID().equals(newDevice.getID()) && (shownDevice.getChannels().get(0).getID() == newDevice.getChannels().get(0).getID() )) {
                                    try {
                                        newDevices.remove(k);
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
                        // skips the save at the end, so saveDeviceInfoList keeps the previous list.
                        if ((newDevices.size() == newTotal) || ((savedTotal == newTotal) && !isEnd)) {
                            deviceInfoList = list;
                            return;
                        } else {
                            // With exactly one unmatched device left and a saved window index,
                            // that device's fields are copied into the existing entry at
                            // mWindowId, so the rest of deviceInfoList and its padding stay in
                            // place. Otherwise the whole incoming copy replaces it.
                            if ((newDevices.size() == 1) && (mWindowId != -1)){
                                DeviceInfo newDevice = newDevices.get(0);
                                DeviceInfo windowDevice = deviceInfoList.get(mWindowId);
                                windowDevice.setNickName(newDevice.getNickName());
                                windowDevice.setDeviceType(newDevice.getDeviceType());
                                windowDevice.setStatus(newDevice.getStatus());
                                windowDevice.setID(newDevice.getID());
                                windowDevice.setAddress(newDevice.getAddress());
                                windowDevice.setLocalPort(newDevice.getLocalPort());
                                windowDevice.setNetLinkType(newDevice.getNetLinkType());
                                windowDevice.setPassword(newDevice.getPassword());
                                windowDevice.setUser(newDevice.getUser());
                                windowDevice.setChannels(newDevice.getChannels());
                            }else
                                deviceInfoList = list;
                        }
                    }
                } else
                    deviceInfoList = newDevices;
            }else {
                // Totals that differ by more than one, or that shrink, replace the shown list with
                // the incoming list object.
                deviceInfoList = newDevices;
            }
            // Reached on every path except the early returns. The copy taken at the start becomes
            // the baseline for the next call.
            saveDeviceInfoList.clear();
            saveDeviceInfoList.addAll(list);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Which button opened the shared quality row: false for the stream button, true for the
     * play-mode button. Both orientation setters and showStreamModule read it to choose which icon
     * and which labels to show.
     */
    private boolean isPlayModeTab = false;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RelativeLayout mLiveView = (RelativeLayout) inflater.inflate(R.layout.live_fragment, container, false);
        // The init order matters. initView creates fishModeDialog and finds the views, initDialog
        // fills that dialog and finds its buttons, and only then can initListener attach listeners
        // to all of them. initHandler runs before initData so the handler already exists when the
        // adapter builds windows.
        initView(mLiveView);
        initHandler();
        initData();
        initDialog();
        initListener();
        startListener();
        // Prepared here and used by captureButton.
        mediaPlayerManager = new MediaPlayerManager(getActivity());
        mediaPlayerManager.initMediaPlayer();
        // Each new view starts with no recording and the first window selected.
        isRecord = false;
        selecteWindow = 0;
        //获取分屏显示
        mScreenMode = MyApplication.getContext().getSharedPreferences("Live_ScreenMode", Context.MODE_PRIVATE).getInt("screenMode", SCREENONE);
        // The check avoids a second registration when onCreateView runs again for the same
        // instance. onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mLiveView;
    }

    /**
     * Creates the wait dialog on first use only; later calls keep the existing one.
     */
    private void initWaitDialog() {
        if (null == m_WaitDialog) {
            m_WaitDialog = new WaitDialog(getActivity(), R.string.TK_Operating);
        }
    }

    /**
     * Gate for setDeviceInfo. Its first call sets it, and onPause clears it.
     */
    private boolean isSetDeviceInfo = false;
    private Button live_menu_deiviceEdte;
    private Button live_menu_configuration;
    private Button live_menu_live;
    /**
     * Inflates the fish-eye dialog content, binds its two icon rows and anchors the dialog at the
     * bottom of the screen, full width and 120dp tall. It needs fishModeDialog from initView and
     * must run before initListener, which attaches listeners to these icons.
     */
    private void initDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fishmode_dialog, null);
        live_fishmode_h_dialog1 = view.findViewById(R.id.live_fishmode_h_dialog1);
        dialog_fishmode_h = live_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_h);
        dialog_fishmode_column = live_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_column);
        dialog_fishmode_180 = live_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_180);
        dialog_fishmode_90 = live_fishmode_h_dialog1.findViewById(R.id.dialog_fishmode_90);
        live_fishmode_h_dialog2 = view.findViewById(R.id.live_fishmode_h_dialog2);
        dialog2_fishmode_h = live_fishmode_h_dialog2.findViewById(R.id.dialog2_fishmode_h);
        dialog2_fishmode_panorama = live_fishmode_h_dialog2.findViewById(R.id.dialog2_fishmode_panorama);
        fishModeDialog.setContentView(view);
        Window dialogWindow = fishModeDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获取屏幕的尺寸
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        lp.width = display.getWidth();
        lp.height = UIUtils.dip2px(120);
        dialogWindow.setAttributes(lp);
        fishModeDialog.setCancelable(true);
    }

    /**
     * PermissionUtils calls this once recording permission is available, either straight from the
     * request or after onRequestPermissionsResult. It toggles audio on the selected window.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            audioButton();
        }
    };

    /**
     * Ten-second one-shot timer whose ticks are ignored. delayedHideMenu starts it only when the
     * landscape bars have just been shown, so on finish landSingleClick hides them again.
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

    @Override
    public void onResume() {

        super.onResume();
        //如果不是从后台切回来
        if (!isInBackground&&deviceInfoList != null) {
            try {
                // Rebuilds the adapter with every channel of every device, null placeholder
                // channels included, so adapter positions line up with windows.
                mAdapter.clear();
                for (int i = 0; i < deviceInfoList.size(); i++) {

                    DeviceInfo deviceInfo = deviceInfoList.get(i);
                    List<DeviceInfo.Channels> channelsList = deviceInfo.getChannels();

                    if (channelsList != null) {
                        int channelSize = channelsList.size();
                        for (int j = 0; j < channelSize; j++) {
                            mAdapter.add(deviceInfo.getChannels().get(j));
                        }
                    }
                }
                // Alarm playback and playback entries keep their windows; only a plain live entry
                // lays out and plays the list.
                if(!isAlarmPBVideo&&!isPlayBack){
                    devicePlayList();
                }

                // Here size counts devices, not channels. With no devices, single view calls
                // setScreenNum directly. Other modes check their radio, which runs
                // onCheckedChanged now that m_bNu is true, provided that radio was not already
                // checked.
                int size = deviceInfoList.size();
                if (size == 0) {
                    m_bNu = true;
                    if (mScreenMode == SCREENONE) {
                        mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 1, selecteWindow);

                    }else if(mScreenMode==SCREENFOUR){
                        ((RadioButton) live_screen_bt.getChildAt(1)).setChecked(true);

                        live_pager_num.setVisibility(View.GONE);
                        live_full_pager_num.setVisibility(View.GONE);
                        live_point.setVisibility(View.VISIBLE);
                    }else if (mScreenMode==SCREENNINE){
                        ((RadioButton) live_screen_bt.getChildAt(2)).setChecked(true);

                        live_pager_num.setVisibility(View.GONE);
                        live_full_pager_num.setVisibility(View.GONE);
                        live_point.setVisibility(View.VISIBLE);
                    }else if (mScreenMode==SCREENSIXTEEN){
                        ((RadioButton) live_screen_bt.getChildAt(3)).setChecked(true);

                        live_pager_num.setVisibility(View.GONE);
                        live_full_pager_num.setVisibility(View.GONE);
                        live_point.setVisibility(View.VISIBLE);
                    }

                }else {
                    // With devices, a preview entry picks the layout from the device count, e.g. 6
                    // devices check the nine-window radio. Any other entry starts in single view.
                    m_bNu = true;
                    if (CommUtils.getInstant().getGoVideoViewByPreview()) {
                        if (size == 1 || size == 0) {
                            ((RadioButton) live_screen_bt.getChildAt(0)).setChecked(true);
                        } else if (size > 1 && size <= 4) {
                            ((RadioButton) live_screen_bt.getChildAt(1)).setChecked(true);
                        } else if (size > 4 && size <= 9) {
                            ((RadioButton) live_screen_bt.getChildAt(2)).setChecked(true);
                        } else if (size > 9) {
                            ((RadioButton) live_screen_bt.getChildAt(3)).setChecked(true);
                        }
                    } else {
                        ((RadioButton) live_screen_bt.getChildAt(0)).setChecked(true);
                    }
                }
            } catch (Exception e) {
                // A failure while rebuilding is only logged, and the fragment stays in whatever
                // state it had reached.
                e.printStackTrace();
            }
        }else {
            //如果是从后台切回来 或者 摄像头有删减   需要全部为关闭状态  ，点击按钮实现播放
            mLiveFragmentPre.resetSurface(mDraggableGridViewPager, mAdapter, mScreenMode, mCurrentPager, selecteWindow);
        }
        // Cleared here so that the next resume without a pause takes the rebuild path again.
        isInBackground = false;
    }

    @Override
    public void onDestroyView() {
        // Resets the layout mode and unregisters from EventBus, so no event reaches views that are
        // gone.
        super.onDestroyView();
        isInBackground = false;
        mScreenMode = SCREENONE;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The VR view's sensor and listener end with the windows they turn.
        SunellSensorManager.getSunellSensorManager().unregisterSensor();
        SunellSensorManager.getSunellSensorManager().setPanoramicPlayListener(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the gate lets the next setDeviceInfo call merge a new list after the fragment
        // comes back.
        isSetDeviceInfo = false;
        isInBackground = true;
        // All cleanup below is tied to the selected window; with no window there, nothing is
        // closed.
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (null != playWindow) {
            if (isOpenFish) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) live_capture_and_rec.getLayoutParams();
                closeFishEyeUI(playWindow, params);
            }
            // For a playing window this runs both panorama toggles in their closing branch.
            // panoramaMode clears isShowPanorama, the flag is set back to true, and
            // fullPanoramaMode then sees panorama on and closes its landscape side.
            if (isShowPanorama){
                panoramaMode();
                isShowPanorama=true;
                fullPanoramaMode();
            }
            // Only the icons and the flag are reset here; closeAllVedio below closes the windows
            // themselves.
            if (playWindow.getIsOpenAudio()) {
                live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
                live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
                isAudioOpen = false;

            }
            live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
            live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
            mLiveFragmentPre.closeAllVedio(mDraggableGridViewPager);
        }
    }

    /**
     * Creates the presenter and an adapter whose getView builds a VideoPlayWindow for each new
     * slot and reuses it otherwise. Because getView is overridden, it never inflates the resource
     * ID 0.
     */
    private void initData() {
        mLiveFragmentPre = new LiveFragmentPre(getActivity(), this);

        mAdapter = new ArrayAdapter<DeviceInfo.Channels>(getActivity(), 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    VideoPlayWindow videoPlayWindow = new VideoPlayWindow(getActivity());
                    videoPlayWindow.setHandler(mHandler);
                    convertView = videoPlayWindow;
                }
                return convertView;
            }
        };
        mDraggableGridViewPager.setAdapter(mAdapter);

    }

    /**
     * The handler is created on the main thread in onCreateView. Double-tap messages are therefore
     * handled there, after the listener that posted them has returned.
     */
    @SuppressLint("HandlerLeak")
    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {

                    // a double click on a video window toggles between single and multi-window layout
                    case MESSAGE_DOUBLETAP:
                        // Set before any radio check below, so onCheckedChanged and onPageSelected
                        // ignore the changes this handler makes.
                        isDoubleClick = true;
                        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
                        if (playWindow != null) {
                            // An empty window ignores the double click and clears the flag, as
                            // at status 11, so layout and page changes are not held back.
                            if (playWindow.getDeviceInfo() == null) {
                                isDoubleClick = false;
                                return;
                            }else {
                                if(playWindow.getVideoStatus()==VideoWindow.STATUS_INITED){
                                    isDoubleClick=false;
                                    return;
                                }
                            }
                            // A toggle. In single view it restores mLastScreenMode and checks its
                            // radio in both rows; otherwise it stores the current mode and checks
                            // single view. For example, a double tap in 4-window mode gives
                            // mScreenMode 1 and mLastScreenMode 4, and a second double tap gives
                            // back 4 and 1. If mLastScreenMode is already SCREENONE, no radio
                            // changes.
                            if (mScreenMode == SCREENONE) {
                                mScreenMode = mLastScreenMode;
                                mLastScreenMode = SCREENONE;
                                if (mScreenMode == SCREENFOUR) {
                                    ((RadioButton) live_full_screen_bt.getChildAt(1)).setChecked(true);
                                    ((RadioButton) live_screen_bt.getChildAt(1)).setChecked(true);
                                } else if (mScreenMode == SCREENNINE) {
                                    ((RadioButton) live_full_screen_bt.getChildAt(2)).setChecked(true);
                                    ((RadioButton) live_screen_bt.getChildAt(2)).setChecked(true);
                                } else if (mScreenMode == SCREENSIXTEEN) {
                                    ((RadioButton) live_full_screen_bt.getChildAt(3)).setChecked(true);
                                    ((RadioButton) live_screen_bt.getChildAt(3)).setChecked(true);
                                }
                                if (mIsLand){
                                    live_full_point.setVisibility(View.VISIBLE);
                                    live_full_pager_num.setVisibility(View.GONE);
                                }
                            } else {
                                int temp = mScreenMode;
                                ((RadioButton) live_full_screen_bt.getChildAt(0)).setChecked(true);
                                ((RadioButton) live_screen_bt.getChildAt(0)).setChecked(true);
                                mLastScreenMode = temp;
                                mScreenMode = SCREENONE;
                                if (mIsLand) {
                                    live_full_point.setVisibility(View.GONE);
                                    live_full_pager_num.setVisibility(View.VISIBLE);
                                }
                            }
                            // The presenter rebuilds the layout around the selected window. Dots
                            // are refreshed only for multi-window modes.
                            mLiveFragmentPre.videoWindowDouble(mDraggableGridViewPager, mAdapter, mScreenMode, mLastScreenMode, selecteWindow, deviceInfoList);
                            if (mScreenMode != SCREENONE) {
                                mLiveFragmentPre.setPointNum(live_point, live_full_point, mDraggableGridViewPager, getActivity(), mCurrentPager);
                            }

                            if (mIsLand) {
                                if (mScreenMode != SCREENONE) {
                                    live_full_point.setVisibility(View.VISIBLE);
                                    live_full_pager_num.setVisibility(View.GONE);
                                } else {
                                    live_full_point.setVisibility(View.GONE);
                                    live_full_pager_num.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (mScreenMode != SCREENONE) {
                                    live_point.setVisibility(View.VISIBLE);
                                    live_pager_num.setVisibility(View.GONE);
                                } else {
                                    live_point.setVisibility(View.GONE);
                                    live_pager_num.setVisibility(View.VISIBLE);
                                }
                            }

                            live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                            live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                            // Cleared last, after every radio and page change made above.
                            isDoubleClick = false;
                        }

                            break;


                    default:
                        break;
                }
            }
        };
    }

    /**
     * This fragment is the single click and check listener for all toolbar, panel and dialog
     * views. onClick and onCheckedChanged dispatch on the view ID.
     */
    private void initListener() {
        live_screen_bt.setOnCheckedChangeListener(this);
        live_capture.setOnClickListener(this);
        live_record.setOnClickListener(this);
        live_screen.setOnClickListener(this);
        live_audio_open.setOnClickListener(this);
        live_fullscreen.setOnClickListener(this);
        live_screen_bt.setOnClickListener(this);
        live_stream.setOnClickListener(this);
        live_qualityHD.setOnClickListener(this);
        live_qualityFluency.setOnClickListener(this);
        live_qualityMobile.setOnClickListener(this);
        live_play_stop.setOnClickListener(this);
        live_fish.setOnClickListener(this);
        live_fishmode_h.setOnClickListener(this);
        live_fishmode_v.setOnClickListener(this);
        live_fishmode_cruise.setOnClickListener(this);
        live_fishshow_fish.setOnClickListener(this);
        dialog_fishmode_h.setOnClickListener(this);
        dialog_fishmode_column.setOnClickListener(this);
        dialog_fishmode_180.setOnClickListener(this);
        dialog_fishmode_90.setOnClickListener(this);
        dialog2_fishmode_h.setOnClickListener(this);
        dialog2_fishmode_panorama.setOnClickListener(this);
        live_panorama_mode.setOnClickListener(this);
        live_panorama_mode_view6.setOnClickListener(this);
        live_panorama_mode_layout.setOnCheckedChangeListener(this);
        live_menu_deiviceEdte.setOnClickListener(this);
        live_menu_faceDataBase.setOnClickListener(this);
        live_menu_faceSearch.setOnClickListener(this);
        live_menu_deiviceEdte.setOnClickListener(this);
        live_menu_configuration.setOnClickListener(this);
        live_menu_live.setOnClickListener(this);
        live_menu_playback.setOnClickListener(this);
        live_real_time_mode.setOnClickListener(this);
        live_smoooth_mode.setOnClickListener(this);
        live_play_mode.setOnClickListener(this);
        live_full_capture.setOnClickListener(this);
        live_full_record.setOnClickListener(this);
        live_full_screen.setOnClickListener(this);
        live_full_audio_open.setOnClickListener(this);
        live_full_stream.setOnClickListener(this);
        live_full_fullscreen.setOnClickListener(this);
        live_full_screen_bt.setOnCheckedChangeListener(this);
        live_full_qualityHD.setOnClickListener(this);
        live_full_qualityFluency.setOnClickListener(this);
        live_full_qualityMobile.setOnClickListener(this);
        live_full_fish.setOnClickListener(this);
        live_full_play_stop.setOnClickListener(this);
        live_full_fishmode_h.setOnClickListener(this);
        live_full_fishmode_v.setOnClickListener(this);
        live_full_fishmode_cruise.setOnClickListener(this);
        live_full_fishshow_fish.setOnClickListener(this);
        dialog_full_fishmode_h.setOnClickListener(this);
        dialog_full_fishmode_column.setOnClickListener(this);
        dialog_full_fishmode_180.setOnClickListener(this);
        dialog_full_fishmode_90.setOnClickListener(this);
        dialog2_full_fishmode_h.setOnClickListener(this);
        dialog2_full_fishmode_panorama.setOnClickListener(this);
        live_full_panorama_mode.setOnClickListener(this);
        live_full_panorama_mode_view6.setOnClickListener(this);
        live_full_panorama_mode_layout.setOnCheckedChangeListener(this);

        live_full_real_time_mode.setOnClickListener(this);
        live_full_smoooth_mode.setOnClickListener(this);
        live_full_play_mode.setOnClickListener(this);
        player_landscape_screen.setOnClickListener(this);
        mDraggableGridViewPager.setVideoControlInterface(this);
        mDraggableGridViewPager.setOnPageChangeListener(new DraggableGridViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.d("ContentValues", "onPageScrolled: position = "+position);
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPager = position;
                // Outside a double tap, paging moves the selection to the first window of the new
                // page; for example, 4-window mode on page 2 selects window 8.
                if (!isDoubleClick) {
                    lastSelecteWindow = selecteWindow;//重置上次选择的窗口
                    selecteWindow = (mScreenMode * position);//选择窗口

                }
                if (mScreenMode != SCREENONE) {//一分屏时不需要改变导航点
                    // Highlights the dot for the current page in both dot rows. Single view has no
                    // dots, so this step is skipped there.
                    for (int i = 0; i < live_point.getChildCount(); i++) {//导航点显示
                        if (mCurrentPager == i) {
                            ((ImageView) live_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_focused);
                            ((ImageView) live_full_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_focused);

                        } else {
                            ((ImageView) live_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_unfocused);
                            ((ImageView) live_full_point.getChildAt(i)).setBackgroundResource(R.mipmap.livepreview_unfocused);
                        }
                    }
                }

                mLiveFragmentPre.onPageSlected(mScreenMode, mCurrentPager, mDraggableGridViewPager, mAdapter);
                int size = mAdapter.getCount();
                // Rounded up as in devicePlayList, e.g. 10 channels in 4-screen mode on page 3
                // shows "3/3".
                live_pager_num.setText((position + 1) + "/" + ((size + mScreenMode - 1) / mScreenMode));
                live_full_pager_num.setText((position + 1) + "/" + ((size + mScreenMode - 1) / mScreenMode));

                // The record icon is reset only when the newly selected window is not recording; a
                // recording window leaves the icon as it was.
                VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);

                if (playWindow!=null){
                    if (!playWindow.getIsRecord()){
                        live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
                        live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
                        isRecord = false;
                    }
                }
                // Refreshes the quality labels for the new window when the stream panel is open,
                // then moves the focus frame.
                showStreamType();//码流切换
                mLiveFragmentPre.focuseWindow(mDraggableGridViewPager, lastSelecteWindow, selecteWindow);//聚焦于当前窗口；
                live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                // If audio was on but the new window has none, the icon and flag are turned off to
                // match it.
                if (isAudioOpen && playWindow != null){
                    if (!playWindow.getIsOpenAudio()){
                        live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
                        live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
                        isAudioOpen = false;
                    }
                }
               // Play mode 1 highlights the real-time labels and 0 highlights the smooth labels,
               // in both orientations.
               if (isShowPlayMode && playWindow != null){
                   live_real_time_mode.setTextColor(playWindow.getPlayMode()==1? Color.parseColor("#00bcd4"):Color.BLACK);
                   live_full_real_time_mode.setTextColor(playWindow.getPlayMode()==1?Color.parseColor("#00bcd4"):Color.BLACK);
                   live_smoooth_mode.setTextColor(playWindow.getPlayMode()==0? Color.parseColor("#00bcd4"):Color.BLACK);
                   live_full_smoooth_mode.setTextColor(playWindow.getPlayMode()==0? Color.parseColor("#00bcd4"):Color.BLACK);
               }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("ContentValues", "onPageScrollStateChanged: position = "+state);
            }
        });
        mDraggableGridViewPager.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SuppressLint("NewApi")
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Empty slots have a null item and are ignored.
                DeviceInfo.Channels channel = mAdapter.getItem(position);
                if (channel != null) {
                    lastSelecteWindow = selecteWindow;//重置上次选择的窗口
                    selecteWindow = position;
                    // In landscape, this tap also toggles the bars through delayedHideMenu.
                    delayedHideMenu();
                    // Icons and panels are synced only when the selection actually changes. The
                    // record, audio and play-stop icons are read from the new window.
                    if (selecteWindow != lastSelecteWindow) {//当窗口不等于上个窗口时才自动聚焦
                        mLiveFragmentPre.focuseWindow(mDraggableGridViewPager, lastSelecteWindow, selecteWindow);
                        // The newly selected window.
                        final VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
                        if (playWindow != null) {

                            if (playWindow.getIsRecord()){
                                live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record_selected));
                                live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record_selected));
                                isRecord = true;
                            }else {
                                live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
                                live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
                                isRecord = false;
                            }

                            if (playWindow.getIsOpenAudio()){
                                live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio));
                                live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio));
                                isAudioOpen = true;
                            }else {
                                live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
                                live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
                                isAudioOpen = false;
                            }
                            if (playWindow.getVideoStatus()==VideoWindow.STATUS_OPENED) {
                                live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                                live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                            }else if (playWindow.getVideoStatus()==VideoWindow.STATUS_STOPED) {
                                live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
                                live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));
                            }
                            // If fish-eye was on, the flag is cleared and the newly selected
                            // window is told to leave fish-eye view.
                            if (playWindow.getVideoStatus()==VideoWindow.STATUS_OPENED&&isOpenFish){
                                isOpenFish=false;
                                playWindow.openFishEye(isOpenFish);
                                mDraggableGridViewPager.isOpenFish = isOpenFish;
                            }
                            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) live_capture_and_rec.getLayoutParams();
                            // An open stream panel is reopened for the new window so that its
                            // stream count and quality show.
                            if (isClickStream) {//表示点击了主子码流图标
                                showStreamModule(layoutParams);
                            }
                            if (isShowPlayMode) {//表示点击了播放模式图标
                               live_real_time_mode.setTextColor(playWindow.getPlayMode()==1? Color.parseColor("#00bcd4"):Color.BLACK);
                               live_full_real_time_mode.setTextColor(playWindow.getPlayMode()==1?Color.parseColor("#00bcd4"):Color.BLACK);
                               live_smoooth_mode.setTextColor(playWindow.getPlayMode()==0? Color.parseColor("#00bcd4"):Color.BLACK);
                               live_full_smoooth_mode.setTextColor(playWindow.getPlayMode()==0? Color.parseColor("#00bcd4"):Color.BLACK);
                            }
                            }

                    }
                }
            }
        });
        mDraggableGridViewPager.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                DeviceInfo.Channels channel = mAdapter.getItem(position);
                if (channel != null) {
                    lastSelecteWindow = selecteWindow;//重置上次选择的窗口
                    selecteWindow = position;
                    mLiveFragmentPre.focuseWindow(mDraggableGridViewPager, lastSelecteWindow, selecteWindow);
                }
                return true;
            }
        });
        mDraggableGridViewPager.setOnDoubleClickListener(new DraggableGridViewPager.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                // The double tap is not handled here but posted to mHandler, which runs it later
                // on the main thread.
                Message msg = new Message();
                msg.what = MESSAGE_DOUBLETAP;
                mHandler.sendMessage(msg);
            }
        });

        mDraggableGridViewPager.setOnRearrangeListener(new DraggableGridViewPager.OnRearrangeListener() {
            @Override
            public void onRearrange(int oldIndex, int newIndex) {
                DeviceInfo.Channels oldChannels = mAdapter.getItem(oldIndex);
                DeviceInfo.Channels newChannels = mAdapter.getItem(newIndex);
                if (oldChannels != null) {
                    lastSelecteWindow = selecteWindow;//重置上次选择的窗口
                    selecteWindow = newIndex;
                    mLiveFragmentPre.focuseWindow(mDraggableGridViewPager, lastSelecteWindow, selecteWindow);

                } else if (oldChannels == null&&newChannels!=null) {
                    lastSelecteWindow=selecteWindow;
                    selecteWindow= selecteWindow+1;
                    mLiveFragmentPre.focuseWindow(mDraggableGridViewPager, lastSelecteWindow, selecteWindow);
                }

                // Notifications stay off during the four edits so the grid refreshes once. Tracing
                // oldIndex 1 to newIndex 3 on [a,b,c,d,e]: removing b and inserting it at 3 gives
                // [a,c,d,b,e]; removing the item at 2 (d) and inserting it at 1 gives [a,d,c,b,e].
                // b and d have swapped.
                mAdapter.setNotifyOnChange(false);
                DeviceInfo.Channels oldIndexChannels = mAdapter.getItem(oldIndex);
                DeviceInfo.Channels newIndexChannels = mAdapter.getItem(newIndex);
                mAdapter.remove(oldIndexChannels);
                mAdapter.insert(oldIndexChannels, newIndex);
                if (oldIndex > newIndex) {
                    mAdapter.remove(mAdapter.getItem(newIndex + 1));
                    mAdapter.insert(newIndexChannels, oldIndex);
                } else {
                    mAdapter.remove(mAdapter.getItem(newIndex - 1));
                    mAdapter.insert(newIndexChannels, oldIndex);
                }
                mAdapter.notifyDataSetChanged();
                VideoPlayWindow newIndexWindow = (VideoPlayWindow)mDraggableGridViewPager.getChildAt(newIndex);
                VideoPlayWindow oldIndexWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(oldIndex);
                // Both swapped windows are reset so each restarts with its new channel, and the
                // play-stop icons show pause.
                newIndexWindow.rearrangeResetVideo();
                oldIndexWindow.rearrangeResetVideo();
                live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
            }
        });
    }

    /**
     * Cancels any pending hide and toggles the landscape bars. It restarts the ten-second timer
     * only if the toggle has just shown them in landscape.
     */
    private void delayedHideMenu() {
        timer.cancel();
        landSingleClick();
        if (mIsLand&&isShow){
            timer.start();
        }
    }

    /**
     * Binds the fragment and menu views and sets their localized texts. Radio 0 is checked here
     * before initListener attaches the listener, so that check triggers no layout change.
     */
    private void initView(RelativeLayout mLiveView) {
        live_capture = mLiveView.findViewById(R.id.live_capture);
        live_record = mLiveView.findViewById(R.id.live_record);
        live_screen = mLiveView.findViewById(R.id.live_screen);
        live_audio_open = mLiveView.findViewById(R.id.live_audio_open);
        live_stream = mLiveView.findViewById(R.id.live_stream);
        live_fullscreen = mLiveView.findViewById(R.id.live_fullscreen);
        live_screen_bt = mLiveView.findViewById(R.id.live_screen_bt);
        ((RadioButton) live_screen_bt.getChildAt(0)).setChecked(true);
        mDraggableGridViewPager = mLiveView.findViewById(R.id.live_scroll_view);
        // Marks this grid as live rather than playback.
        mDraggableGridViewPager.setisRealOrPlayback(true);
        live_screen_layout = mLiveView.findViewById(R.id.live_screen_layout);
        live_qualitygroup = mLiveView.findViewById(R.id.live_qualitygroup);
        live_viewgroup = mLiveView.findViewById(R.id.live_viewgroup);
        live_point = mLiveView.findViewById(R.id.live_point);
        live_capture_and_rec = mLiveView.findViewById(R.id.live_capture_and_rec);
        live_qualityHD = mLiveView.findViewById(R.id.live_qualityHD);
        live_qualityHD.setText(UIUtils.getString(R.string.TK_HighDefinition));
        live_qualityFluency = mLiveView.findViewById(R.id.live_qualityFluency);
        live_qualityFluency.setText(UIUtils.getString(R.string.TK_Fluency));
        live_qualityMobile = mLiveView.findViewById(R.id.live_qualityMobile);
        live_qualityMobile.setText(UIUtils.getString(R.string.TK_Stream3));
        live_pager_num = mLiveView.findViewById(R.id.live_pager_num);
        live_full_pager_num = mLiveView.findViewById(R.id.live_full_pager_num);
        live_pager_num.setText("1/1");
        live_full_pager_num.setText("1/1");
        live_Vertical_screen_bottom = mLiveView.findViewById(R.id.live_Vertical_screen_bottom);
        live_fish = mLiveView.findViewById(R.id.live_fish);
        live_play_stop = mLiveView.findViewById(R.id.live_play_stop);
        live_fishmode = mLiveView.findViewById(R.id.live_fishmode);
        live_fishmode_h = mLiveView.findViewById(R.id.live_fishmode_h);
        live_fishmode_v = mLiveView.findViewById(R.id.live_fishmode_v);
        live_fishmode_cruise = mLiveView.findViewById(R.id.live_fishmode_cruise);
        live_fishshow_fish = mLiveView.findViewById(R.id.live_fishshow_fish);
        live_panorama_mode = mLiveView.findViewById(R.id.live_panorama_mode);
        live_panorama_mode_view6 = mLiveView.findViewById(R.id.live_panorama_mode_view6);
        live_panorama_mode_layout = mLiveView.findViewById(R.id.live_panorama_mode_layout);
        live_panorama_mode_view_vr = mLiveView.findViewById(R.id.live_panorama_mode_view_vr);
        live_panorama_mode_view_vr.setVisibility(View.GONE);
        fishModeDialog = new Dialog(getActivity(), R.style.fishDialogStyle);
        deviceMenuListDialog = new Dialog(getActivity(), R.style.fishDialogStyle);
        addFavoritesDialog = new Dialog(getActivity(), R.style.fishDialogStyle);
        // The device menu content is inflated here, and its buttons are bound like the other views
        // so initListener can reach them.
        deviceMenuListView = LayoutInflater.from(getActivity()).inflate(R.layout.device_menu_list_layout, null);
        live_menu_faceDataBase = deviceMenuListView.findViewById(R.id.live_menu_faceDataBase);
        live_menu_faceDataBase.setText(UIUtils.getString(R.string.TK_FaceDatabase));
        live_menu_faceSearch = deviceMenuListView.findViewById(R.id.live_menu_faceSearch);
        live_menu_faceSearch.setText(UIUtils.getString(R.string.TK_FaceSearch));
        live_menu_deiviceEdte = deviceMenuListView.findViewById(R.id.live_menu_deiviceEdte);
        live_menu_deiviceEdte.setText(UIUtils.getString(R.string.TK_EditDevice));
        live_menu_configuration = deviceMenuListView.findViewById(R.id.live_menu_configuration);
        live_menu_configuration.setText(UIUtils.getString(R.string.TK_ConfigurationMaintenance));
        live_menu_live = deviceMenuListView.findViewById(R.id.live_menu_live);
        live_menu_live.setText(UIUtils.getString(R.string.TK_Live));
        live_menu_playback = deviceMenuListView.findViewById(R.id.live_menu_playback);
        live_menu_playback.setText(UIUtils.getString(R.string.TK_Playback));
        live_real_time_mode = mLiveView.findViewById(R.id.live_real_time_mode);
        live_real_time_mode.setText(UIUtils.getString(R.string.TK_Live));
        live_smoooth_mode = mLiveView.findViewById(R.id.live_smoooth_mode);
        live_smoooth_mode.setText(UIUtils.getString(R.string.TK_Smooth));
        live_play_mode = mLiveView.findViewById(R.id.live_play_mode);
        live_screen_tv = mLiveView.findViewById(R.id.live_screen_tv);
        live_screen_tv.setText(UIUtils.getString(R.string.TK_ScreenSwitch));
        live_stream_tv = mLiveView.findViewById(R.id.live_stream_tv);
        live_stream_tv.setText(UIUtils.getString(R.string.TK_BitstreamBtn));
        live_panorama_mode_tv = mLiveView.findViewById(R.id.live_panorama_mode_tv);
        live_panorama_mode_tv.setText(UIUtils.getString(R.string.TK_PanoramicFishEye));
        live_fish_tv = mLiveView.findViewById(R.id.live_fish_tv);
        live_fish_tv.setText(UIUtils.getString(R.string.TK_FishEye));
        live_audio_open_tv = mLiveView.findViewById(R.id.live_audio_open_tv);
        live_audio_open_tv.setText(UIUtils.getString(R.string.TK_Audio));
        live_fullscreen_tv = mLiveView.findViewById(R.id.live_fullscreen_tv);
        live_fullscreen_tv.setText(UIUtils.getString(R.string.TK_FullScreen));
        live_play_mode_tv = mLiveView.findViewById(R.id.live_play_mode_tv);
        live_play_mode_tv.setText(UIUtils.getString(R.string.TK_PlayMode));
        // The add order fixes tvList indices 0 to 4; the five landscape labels added below take 5
        // to 9 in the same order.
        tvList.add(live_screen_tv);
        tvList.add(live_stream_tv);
        tvList.add(live_play_mode_tv);
        tvList.add(live_panorama_mode_tv);
        tvList.add(live_fish_tv);
        live_full_screen_tv = mLiveView.findViewById(R.id.live_full_screen_tv);
        live_full_screen_tv.setText(UIUtils.getString(R.string.TK_ScreenSwitch));
        live_full_stream_tv = mLiveView.findViewById(R.id.live_full_stream_tv);
        live_full_stream_tv.setText(UIUtils.getString(R.string.TK_BitstreamBtn));
        live_full_panorama_mode_tv = mLiveView.findViewById(R.id.live_full_panorama_mode_tv);
        live_full_panorama_mode_tv.setText(UIUtils.getString(R.string.TK_PanoramicFishEye));
        live_full_fish_tv = mLiveView.findViewById(R.id.live_full_fish_tv);
        live_full_fish_tv.setText(UIUtils.getString(R.string.TK_FishEye));
        live_full_play_stop_tv = mLiveView.findViewById(R.id.live_full_play_stop_tv);
        live_full_play_stop_tv.setText(UIUtils.getString(R.string.TK_PausePlay));
        live_full_fullscreen_tv = mLiveView.findViewById(R.id.live_full_fullscreen_tv);
        live_full_fullscreen_tv.setText(UIUtils.getString(R.string.TK_VerticalScreen));
        live_full_audio_open_tv = mLiveView.findViewById(R.id.live_full_audio_open_tv);
        live_full_audio_open_tv.setText(UIUtils.getString(R.string.TK_Audio));
        live_full_play_mode = mLiveView.findViewById(R.id.live_full_play_mode);
        live_full_play_mode_tv = mLiveView.findViewById(R.id.live_full_play_mode_tv);
        live_full_play_mode_tv.setText(UIUtils.getString(R.string.TK_PlayMode));
        live_full_real_time_mode = mLiveView.findViewById(R.id.live_full_real_time_mode);
        live_full_real_time_mode.setText(UIUtils.getString(R.string.TK_Live));
        live_full_smoooth_mode = mLiveView.findViewById(R.id.live_full_smoooth_mode);
        live_full_smoooth_mode.setText(UIUtils.getString(R.string.TK_Smooth));
        tvList.add(live_full_screen_tv);
        tvList.add(live_full_stream_tv);
        tvList.add(live_full_play_mode_tv);
        tvList.add(live_full_panorama_mode_tv);
        tvList.add(live_full_fish_tv);

        // The ShowText preference, true by default, makes all toolbar labels visible. When it is
        // false, their visibility stays as the layout declares it.
        SharedPreferences mSharedPreferences = MyApplication.getContext().getSharedPreferences("ShowText", Context.MODE_PRIVATE);
        boolean isShowText = mSharedPreferences.getBoolean("isShowText", true);
        if (isShowText) {
            live_screen_tv.setVisibility(View.VISIBLE);
            live_stream_tv.setVisibility(View.VISIBLE);
            live_panorama_mode_tv.setVisibility(View.VISIBLE);
            live_fish_tv.setVisibility(View.VISIBLE);
            live_audio_open_tv.setVisibility(View.VISIBLE);
            live_play_mode_tv.setVisibility(View.VISIBLE);
            live_fullscreen_tv.setVisibility(View.VISIBLE);
            live_full_screen_tv.setVisibility(View.VISIBLE);
            live_full_stream_tv.setVisibility(View.VISIBLE);
            live_full_panorama_mode_tv.setVisibility(View.VISIBLE);
            live_full_fish_tv.setVisibility(View.VISIBLE);
            live_full_play_stop_tv.setVisibility(View.VISIBLE);
            live_full_fullscreen_tv.setVisibility(View.VISIBLE);
            live_full_audio_open_tv.setVisibility(View.VISIBLE);
            live_full_play_mode_tv.setVisibility(View.VISIBLE);
        }
        /**   全屏     **/
        live_land_scop_right = mLiveView.findViewById(R.id.live_land_scop_right);
        live_full_capture = mLiveView.findViewById(R.id.live_full_capture);
        live_full_record = mLiveView.findViewById(R.id.live_full_record);
        live_full_screen_bt = mLiveView.findViewById(R.id.live_full_screen_bt);
        live_full_qualitygroup = mLiveView.findViewById(R.id.live_full_qualitygroup);
        live_full_qualityHD = mLiveView.findViewById(R.id.live_full_qualityHD);
        live_full_qualityHD.setText(UIUtils.getString(R.string.TK_HighDefinition));
        live_full_qualityFluency = mLiveView.findViewById(R.id.live_full_qualityFluency);
        live_full_qualityFluency.setText(UIUtils.getString(R.string.TK_Fluency));
        live_full_qualityMobile = mLiveView.findViewById(R.id.live_full_qualityMobile);
        live_land_scop_bottom = mLiveView.findViewById(R.id.live_land_scop_bottom);
        live_full_screen = mLiveView.findViewById(R.id.live_full_screen);
        live_full_audio_open = mLiveView.findViewById(R.id.live_full_audio_open);
        live_full_stream = mLiveView.findViewById(R.id.live_full_stream);
        live_full_fullscreen = mLiveView.findViewById(R.id.live_full_fullscreen);
        live_full_play_stop = mLiveView.findViewById(R.id.live_full_play_stop);
        live_full_point = mLiveView.findViewById(R.id.live_full_point);
        full_favorites_layout = mLiveView.findViewById(R.id.full_favorites_layout);
        full_favorites_group = mLiveView.findViewById(R.id.full_favorites_group);
        // The landscape favorites list: a vertical list over the shared groups, with a header view
        // holding the add label.
        LinearLayoutManager mLayoutManage = new LinearLayoutManager(getActivity());
        mLayoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        full_favorites_group.setLayoutManager(mLayoutManage);
        fullRecyclerViewAdapter = new FullRecyclerViewAdapter(getActivity(), groups);
        fullRecyclerViewAdapter.setShowAddFavoritesDialogInterface(this);
        fullRecyclerViewAdapter.setAddFavoritesInterface(this);
        full_favorites_group.setAdapter(fullRecyclerViewAdapter);
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.full_item_head_layout, full_favorites_group, false);
        final TextView add_favorites_tx = headView.findViewById(R.id.full_add_favorites_tx);
        add_favorites_tx.setText(UIUtils.getString(R.string.TK_Add));
        fullRecyclerViewAdapter.setHeadView(headView);
        live_full_fish = mLiveView.findViewById(R.id.live_full_fish);
        live_full_fish_layout = mLiveView.findViewById(R.id.live_full_fish_layout);
        live_full_fishmode = mLiveView.findViewById(R.id.live_full_fishmode);
        live_full_fishmode_h_dialog1 = mLiveView.findViewById(R.id.live_full_fishmode_h_dialog1);
        live_full_fishmode_h_dialog2 = mLiveView.findViewById(R.id.live_full_fishmode_h_dialog2);
        live_full_fishmode_h = mLiveView.findViewById(R.id.live_full_fishmode_h);
        live_full_fishmode_v = mLiveView.findViewById(R.id.live_full_fishmode_v);
        live_full_fishmode_cruise = mLiveView.findViewById(R.id.live_full_fishmode_cruise);
        live_full_fishshow_fish = mLiveView.findViewById(R.id.live_full_fishshow_fish);
        dialog_full_fishmode_h = mLiveView.findViewById(R.id.dialog_full_fishmode_h);
        dialog_full_fishmode_column = mLiveView.findViewById(R.id.dialog_full_fishmode_column);
        dialog_full_fishmode_180 = mLiveView.findViewById(R.id.dialog_full_fishmode_180);
        dialog_full_fishmode_90 = mLiveView.findViewById(R.id.dialog_full_fishmode_90);
        dialog2_full_fishmode_h = mLiveView.findViewById(R.id.dialog2_full_fishmode_h);
        dialog2_full_fishmode_panorama = mLiveView.findViewById(R.id.dialog2_full_fishmode_panorama);
        live_full_panorama_mode = mLiveView.findViewById(R.id.live_full_panorama_mode);
        live_full_panorama_mode_view6 = mLiveView.findViewById(R.id.live_full_panorama_mode_view6);
        live_full_panorama_mode_layout = mLiveView.findViewById(R.id.live_full_panorama_mode_layout);
        live_full_panorama_mode_view_vr = mLiveView.findViewById(R.id.live_full_panorama_mode_view_vr);
        live_full_panorama_mode_view_vr.setVisibility(View.GONE);
        delecte_window = mLiveView.findViewById(R.id.delecte_window);
        // The delete area is passed to the grid, so dragging a window onto it can remove that
        // window.
        mDraggableGridViewPager.setRemoveWindowView(delecte_window);
        player_landscape_screen = mLiveView.findViewById(R.id.player_landscape_screen);
    }

  /**
   * Highlights only label num when isSelecte is true and resets every other label, landscape
   * labels past index 4 to white and portrait ones to black. A num outside 0 to 9, or isSelecte
   * false, clears them all. The flag is also stored for the orientation setters.
   */
  private void setTextViewColor(int num, boolean isSelecte) {
    this.isSelecte = isSelecte;
    if (tvList != null) {
      for (int i = 0; i < tvList.size(); i++) {
        if (i > 4) {
          if (num == i && isSelecte) {
            tvList.get(i).setTextColor(Color.parseColor("#00bcd4"));
          } else {
            tvList.get(i).setTextColor(Color.parseColor("#ffffff"));
          }
        } else {
          if (num == i && isSelecte) {
            tvList.get(i).setTextColor(Color.parseColor("#00bcd4"));
          } else {
            tvList.get(i).setTextColor(Color.parseColor("#000000"));
          }
        }
      }
    }
  }

  /**
   * Follows device rotation in degrees. Portrait covers above 0 up to 30, and 330 and over;
   * landscape covers 230 to 300, and above 60 up to 90; other angles change nothing. A rotation
   * lock or an unknown orientation (-1) is ignored.
   */
  private final void startListener() {
    mOrientationListener = new OrientationEventListener(getActivity()) {
      @Override
      public void onOrientationChanged(int rotation) {
        if (getActivity() == null || CommUtils.getInstant().getIsStopRotation() || rotation == -1) {
          return;
        }
        Log.e("ContentValues", "onOrientationChanged: "+ rotation );
        //设置竖屏
        if (((rotation > 0) && (rotation <= 30)) || (rotation >= 330)) {
          // After a forced orientation, the listener waits for the device to match. Pressing the
          // fullscreen button in portrait sets mIsLand true and mClickLand false, so an upright
          // device at 10 degrees changes nothing. Turning it to 270 then sets mClickLand and
          // clears isClickFullScreen, and normal following resumes.
          if (isClickFullScreen) {
            if (!mIsLand || mClickLand) {
              mClickPort = true;
              isClickFullScreen = false;
              mIsLand = false;
            }
          } else {
            if (mIsLand) {
              getActivity().setRequestedOrientation(
                  ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏
              setOrientationPortrait();
              mIsLand = false;
              isClickFullScreen = false;
            }
          }

          //设置横屏
        } else if (((rotation >= 230) && (rotation <= 300)) || ((rotation > 60)
            && (rotation <= 90))) {
          if (isClickFullScreen) {
            if (mIsLand || mClickPort) {
              mClickLand = true;
              isClickFullScreen = false;
              mIsLand = true;
            }
          } else {
            // Within the outer ranges, 230 to 300 degrees request landscape and above 60 up to 90
            // request reverse landscape.
            if (!mIsLand) {
              if ((rotation >= 230) && (rotation <= 310)) {

                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
              } else if ((rotation > 30) && (rotation <= 90)) {
                // 横屏
                getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
              }
              setOrientationLandScape();
              mIsLand = true;
              isClickFullScreen = false;
            }
          }
        }
      }
    };
    // Listening is enabled only on devices that can report orientation.
    if (mOrientationListener.canDetectOrientation()) {
      mOrientationListener.enable();
    } else {
      mOrientationListener.disable();
    }
  }

  /**
   * Hides the system bars for landscape. From API 19 it uses immersive sticky mode with fullscreen
   * and hidden navigation, and any exception is swallowed.
   */
  public void hideBottomUIMenu() {
    //隐藏虚拟按键，并且全屏
    try {
      if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.GONE);
      } else if (Build.VERSION.SDK_INT >= 19) {
        //for new api versions.
        View decorView = getActivity().getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(uiOptions);
      }
    } catch (Exception e) {
    }
  }

  /**
   * show bottom ui menu 显示虚拟按键
   */
  protected void showBottomUIMenu() {
    //显示虚拟按键
    if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
      getActivity().getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
    } else if (Build.VERSION.SDK_INT >= 19) {
      // From API 19, clearing all flags brings the status and navigation bars back.
      View decorView = getActivity().getWindow().getDecorView();
      int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
      decorView.setSystemUiVisibility(uiOptions);
    }
  }

  /**
   * Switches to the landscape layout. It hides the portrait rows, shows the side column and sets
   * the fullscreen window flags, then restores in landscape form whichever panel the flags say is
   * open. It does nothing while MainActivity's mPosition is 1.
   */
  @SuppressLint("NewApi")
  private void setOrientationLandScape() {
    if (((MainActivity) getActivity()).mPosition == 1) {
      return;
    }
    player_landscape_screen.setVisibility(View.VISIBLE);
    hideBottomUIMenu();
    // Grid scrolling is turned off on each orientation switch; the play-stop buttons turn it back
    // on.
    mDraggableGridViewPager.isScroll = false;
    if (isOpenFish)
      live_land_scop_bottom.setVisibility(View.VISIBLE);
    live_full_screen_bt.setVisibility(View.GONE);
    live_full_qualitygroup.setVisibility(View.GONE);
    live_land_scop_right.setVisibility(View.VISIBLE);
    // Single view shows the page number, while multi-window views show dots.
    if (mScreenMode == SCREENONE) {
      live_full_point.setVisibility(View.GONE);
      live_full_pager_num.setVisibility(View.VISIBLE);
    } else {
      live_full_point.setVisibility(View.VISIBLE);
      live_full_pager_num.setVisibility(View.GONE);
    }
    live_capture_and_rec.setVisibility(View.GONE);
    live_Vertical_screen_bottom.setVisibility(View.GONE);
    live_screen_layout.setVisibility(View.GONE);
    live_qualitygroup.setVisibility(View.GONE);
    live_viewgroup.setVisibility(View.GONE);
    live_pager_num.setVisibility(View.GONE);
    live_panorama_mode_layout.setVisibility(View.GONE);
    WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
    getActivity().getWindow().setAttributes(attrs);
    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);//全屏
    mIsLand = true;
    mClickLand = false;
    isShow = false;
    if (ShowScreenLayout) {
      live_full_screen_bt.setVisibility(View.VISIBLE);
      live_full_qualitygroup.setVisibility(View.GONE);
      live_full_fishmode.setVisibility(View.GONE);
      live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
      live_full_screen.setImageDrawable(
          getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
      live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
    } else {
      live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
      live_full_screen_bt.setVisibility(View.GONE);
    }
    // The stream row is restored only when the stream button opened it. The play-mode check below
    // may then show the same row with the play-mode labels instead.
    if (isClickStream && !isPlayModeTab) {
      live_full_qualitygroup.setVisibility(View.VISIBLE);
      live_full_screen_bt.setVisibility(View.GONE);
      live_full_fishmode.setVisibility(View.GONE);
      live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
      live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
      live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
      live_full_qualityHD.setVisibility(View.VISIBLE);
      live_full_qualityFluency.setVisibility(View.VISIBLE);
      live_full_real_time_mode.setVisibility(View.GONE);
      live_full_smoooth_mode.setVisibility(View.GONE);
      live_land_scop_right.setVisibility(View.GONE);
    } else {
      live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
      live_full_qualitygroup.setVisibility(View.GONE);
    }
    if (isShowPlayMode && isPlayModeTab) {
      live_full_qualitygroup.setVisibility(View.VISIBLE);
      live_full_qualityHD.setVisibility(View.GONE);
      live_full_qualityFluency.setVisibility(View.GONE);
      live_full_real_time_mode.setVisibility(View.VISIBLE);
      live_full_smoooth_mode.setVisibility(View.VISIBLE);
      live_land_scop_right.setVisibility(View.GONE);
      live_full_play_mode.setImageDrawable(
          getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
    } else {
      live_full_qualitygroup.setVisibility(View.GONE);
      live_full_play_mode.setImageDrawable(
          getActivity().getDrawable(R.mipmap.full_toolbar_smooth));

    }

    if (isOpenFish) {
      live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
      live_full_fishmode.setVisibility(View.VISIBLE);
      live_full_fish_layout.setVisibility(View.VISIBLE);
      live_full_fishmode_h_dialog1.setVisibility(View.GONE);
      live_full_fishmode_h_dialog2.setVisibility(View.GONE);

      fishModeDialog.dismiss();
    } else {
      live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
      live_full_fishmode.setVisibility(View.GONE);
      live_full_fish_layout.setVisibility(View.GONE);
      live_full_fishmode_h_dialog1.setVisibility(View.GONE);
      live_full_fishmode_h_dialog2.setVisibility(View.GONE);
    }
    if (isShowPanorama) {
      live_full_panorama_mode.setImageDrawable(
          getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
      live_panorama_mode.setImageDrawable(
          getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
      live_full_panorama_mode_layout.setVisibility(View.VISIBLE);

      // Copies the checked panorama choice from the five portrait buttons to the landscape ones.
      // Checking may fire onCheckedChanged for the landscape button.
      for (int i = 0; i < 5; i++) {
        RadioButton portraitButton = (RadioButton) live_panorama_mode_layout.getChildAt(i);
        if (portraitButton.isChecked()) {
          RadioButton fullButton = (RadioButton) live_full_panorama_mode_layout.getChildAt(i);
          fullButton.setChecked(true);
        }
      }

    } else {
      live_full_panorama_mode_layout.setVisibility(View.GONE);
      live_panorama_mode.setImageDrawable(
          getActivity().getDrawable(R.mipmap.toolbar_panorama));
      live_full_panorama_mode.setImageDrawable(
          getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
    }

    // The side column stays hidden whenever any panel is open, since the panel takes its place.
    if (ShowScreenLayout || isClickStream || isOpenFish || isClikAlarmBt || isShowPanorama
        || isShowPlayMode) {
      live_land_scop_right.setVisibility(View.GONE);
    } else {
      live_land_scop_right.setVisibility(View.VISIBLE);
    }

    // Copies the checked layout radio to the landscape row, which may fire onCheckedChanged for
    // it.
    for (int i = 0; i < 4; i++) {
      RadioButton portraitButton = (RadioButton) live_screen_bt.getChildAt(i);
      if (portraitButton.isChecked()) {
        RadioButton fullButton = (RadioButton) live_full_screen_bt.getChildAt(i);
        fullButton.setChecked(true);
      }
    }

    // Shifts the highlighted label to its landscape twin, e.g. stream label 1 becomes 6.
    if (isSelecte) {
      m_num = m_num + 5;
      setTextViewColor(m_num, true);
    }
    // isShow was just set to false, so this shows the bars and starts the auto-hide timer.
    delayedHideMenu();

    ((MainActivity) getActivity()).hideTabSlid(true);

  }

  /**
   * 设置竖屏
   */
  @SuppressLint("NewApi")
  private void setOrientationPortrait() {
    // Like the landscape setter, it does nothing while MainActivity's mPosition is 1.
    if (((MainActivity) getActivity()).mPosition == 1) {
      return;
    }
    // Restores the system bars and hides every landscape-only view. It then shows the portrait
    // rows, clears the fullscreen flags and requests portrait itself, and finally restores open
    // panels in portrait form.
    showBottomUIMenu();
    player_landscape_screen.setVisibility(View.GONE);
    mDraggableGridViewPager.isScroll = false;
    live_land_scop_bottom.setVisibility(View.GONE);
    live_full_screen_bt.setVisibility(View.GONE);
    live_full_qualitygroup.setVisibility(View.GONE);
    live_land_scop_right.setVisibility(View.GONE);
    live_full_fishmode.setVisibility(View.GONE);
    live_full_fish_layout.setVisibility(View.GONE);
    live_full_point.setVisibility(View.GONE);
    // The favorites panel exists only in landscape, so its flag is cleared.
    isShowFavorites = false;
    full_favorites_layout.setVisibility(View.GONE);
    live_full_pager_num.setVisibility(View.GONE);
    live_full_panorama_mode_layout.setVisibility(View.GONE);
    live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
    live_capture_and_rec.setVisibility(View.VISIBLE);
    live_Vertical_screen_bottom.setVisibility(View.VISIBLE);
    live_screen_layout.setVisibility(View.VISIBLE);
    live_viewgroup.setVisibility(View.VISIBLE);
    if (mScreenMode == SCREENONE) {
      live_point.setVisibility(View.GONE);
      live_pager_num.setVisibility(View.VISIBLE);
    } else {
      live_point.setVisibility(View.VISIBLE);
      live_pager_num.setVisibility(View.GONE);
    }
    WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
    attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getActivity().getWindow().setAttributes(attrs);
    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    mIsLand = false;
    mClickLand = false;
    isShow = false;
    if (ShowScreenLayout) {
      live_screen_bt.setVisibility(View.VISIBLE);
      live_qualitygroup.setVisibility(View.GONE);
      live_fishmode.setVisibility(View.GONE);
      live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
      live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
      live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
      live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));

    } else {
      live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
      live_screen_bt.setVisibility(View.GONE);
    }
    if (isShowPanorama) {
      live_panorama_mode.setImageDrawable(
          getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
      live_full_panorama_mode.setImageDrawable(
          getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
      live_panorama_mode_layout.setVisibility(View.VISIBLE);
      for (int i = 0; i < 5; i++) {
        RadioButton fullButton = (RadioButton) live_full_panorama_mode_layout.getChildAt(i);
        if (fullButton.isChecked()) {
          RadioButton portraitButton = (RadioButton) live_panorama_mode_layout.getChildAt(i);
          portraitButton.setChecked(true);
        }
      }
    } else {
      live_panorama_mode_layout.setVisibility(View.GONE);
      live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
      live_full_panorama_mode.setImageDrawable(
          getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
    }

    // Stream and play mode share live_qualitygroup, and each shows its own labels. The row is
    // hidden only when neither is open.
    if (isClickStream) {
      live_qualitygroup.setVisibility(View.VISIBLE);
      live_screen_bt.setVisibility(View.GONE);
      live_fishmode.setVisibility(View.GONE);
      live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
      live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
      live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
      live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
      live_qualityHD.setVisibility(View.VISIBLE);
      live_qualityFluency.setVisibility(View.VISIBLE);
      live_real_time_mode.setVisibility(View.GONE);
      live_smoooth_mode.setVisibility(View.GONE);
    } else if (!isClickStream && !isShowPlayMode) {
      live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
      live_qualitygroup.setVisibility(View.GONE);
    }
    if (isShowPlayMode && isPlayModeTab) {
      live_qualitygroup.setVisibility(View.VISIBLE);
      live_qualityHD.setVisibility(View.GONE);
      live_qualityFluency.setVisibility(View.GONE);
      live_real_time_mode.setVisibility(View.VISIBLE);
      live_smoooth_mode.setVisibility(View.VISIBLE);
      live_play_mode.setImageDrawable(
          getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
      live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
    } else if (!isClickStream && !isShowPlayMode) {
      live_qualitygroup.setVisibility(View.GONE);
      live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
    }
    if (isOpenFish) {
      live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
      live_fishmode.setVisibility(View.VISIBLE);
      live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
      live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
      live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
    } else {
      live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
      live_fishmode.setVisibility(View.GONE);
    }

    // Any open panel needs the secondary row, so the capture area shrinks to 100dp; with none open
    // it returns to 160dp.
    if (isOpenFish || isClickStream || ShowScreenLayout || isClikAlarmBt || isShowPanorama
        || isShowPlayMode) {
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) live_capture_and_rec
          .getLayoutParams();
      layoutParams.height = UIUtils.dip2px(100);
      live_screen_layout.setVisibility(View.VISIBLE);
    } else {
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) live_capture_and_rec
          .getLayoutParams();
      layoutParams.height = UIUtils.dip2px(160);
      live_screen_layout.setVisibility(View.GONE);
    }

    // Copies the landscape layout choice back to the portrait row.
    for (int i = 0; i < 4; i++) {
      RadioButton fullButton = (RadioButton) live_full_screen_bt.getChildAt(i);
      if (fullButton.isChecked()) {
        RadioButton portraitButton = (RadioButton) live_screen_bt.getChildAt(i);
        portraitButton.setChecked(true);
      }
    }

    // Moves the highlight back from the landscape label to its portrait twin, e.g. 6 back to 1.
    if (isSelecte) {
      m_num = m_num - 5;
      setTextViewColor(m_num, true);
    }

    ((MainActivity) getActivity()).hideTabSlid(false);

  }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Most actions target the selected window, looked up once here; the cases that need it
        // check for null.
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        switch (v.getId()) {
            case R.id.player_landscape_screen:
                // Toggles the rotation lock. Unlocking re-enables the listener. Locking sets
                // isShow, so that in landscape delayedHideMenu hides the bars at once without
                // starting the timer.
                if (CommUtils.getInstant().getIsStopRotation()) {
                    //true，屏幕朝向跟随感应动
                    mOrientationListener.enable();
                    //退出锁定，屏幕朝向方向跟着方向传感器走
                    CommUtils.getInstant().setIsStopRotation(false);
                    player_landscape_screen.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.player_landscape_screen_on_pressed));
                } else {
                    isShow = true;
                    delayedHideMenu();
                    //锁定屏幕，使得方向传感器不影响屏幕的横竖
                    CommUtils.getInstant().setIsStopRotation(true);
                    player_landscape_screen.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.player_landscape_screen_off_normal));
                }
                break;
            case R.id.live_fullscreen:
                // isClickFullScreen is set before the request, so the orientation listener does
                // not swing back to portrait while the device is still upright.
                isClickFullScreen = true;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                setOrientationLandScape();
                break;
            case R.id.live_panorama_mode://全景按鈕选中状态
                panoramaMode();
                break;
            case R.id.live_screen:
                screenModel();
                break;
            case R.id.live_stream:
                // Stream button. If the row is already open for play mode, it only switches the
                // row to stream labels; otherwise streamModule toggles the row. streamModule sets
                // both flags when opening, so clearing isShowPlayMode afterwards leaves the row
                // marked as stream only.
                isPlayModeTab = false;
                live_qualityHD.setVisibility(View.VISIBLE);
                live_qualityFluency.setVisibility(View.VISIBLE);
                live_real_time_mode.setVisibility(View.GONE);
                live_smoooth_mode.setVisibility(View.GONE);
                if (live_qualitygroup.getVisibility() == View.VISIBLE && !isClickStream) {
                    isClickStream = true;
                    live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
                    live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
                    m_num = 1;
                    setTextViewColor(m_num, true);
                } else {
                    streamModule();
                }
                isShowPlayMode = false;
                break;
            case R.id.live_play_mode:
                //功能模式
                isPlayModeTab = true;
                // Play-mode button, the mirror of the stream case. It switches the row's content
                // if the row is open for stream, or else toggles it. It then marks the row as play
                // mode only and shows the real-time and smooth labels.
                if (live_qualitygroup.getVisibility() == View.VISIBLE && !isShowPlayMode) {
                    isShowPlayMode = true;
                    live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
                    live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
                    m_num = 2;
                    setTextViewColor(m_num, true);
                } else {
                    streamModule();
                }
                isClickStream = false;
                live_qualityHD.setVisibility(View.GONE);
                live_qualityFluency.setVisibility(View.GONE);
                live_real_time_mode.setVisibility(View.VISIBLE);
                live_smoooth_mode.setVisibility(View.VISIBLE);
                break;
            case R.id.live_real_time_mode:
                // Sets the window's play mode, then colors the labels from the mode read back from
                // the window, in both orientations.
                if (playWindow == null) break;
                playWindow.setPlayMode(1);
                live_real_time_mode.setTextColor(playWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_full_real_time_mode.setTextColor(playWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_smoooth_mode.setTextColor(playWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_full_smoooth_mode.setTextColor(playWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                break;
            case R.id.live_smoooth_mode:
                if (playWindow == null) break;
                playWindow.setPlayMode(0);
                live_real_time_mode.setTextColor(playWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_full_real_time_mode.setTextColor(playWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_smoooth_mode.setTextColor(playWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_full_smoooth_mode.setTextColor(playWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                break;
            case R.id.live_qualityFluency:
                setQualityFluency();
                break;
            case R.id.live_qualityHD:
                setQualityHD();
                break;
            case R.id.live_qualityMobile:
                setQualityMobile();
                break;
            case R.id.live_fish:
                openFishMode();
                break;
            // Highlights the row for currentFishMode before showing the dialog.
            case R.id.live_fishshow_fish:
                dialogFishModeLoyout();
                fishModeDialog.show();
                break;
            case R.id.live_fishmode_v:
                fishModeV();
                break;
            case R.id.live_fishmode_h:
                fishModeH();
                break;
            case R.id.live_fishmode_cruise:
                setCruise();
                break;
            case R.id.live_record:
                recordeButton();
                break;
            case R.id.live_capture:
                captureButton();
                break;
            case R.id.live_play_stop:
                // Play-stop re-enables grid scrolling.
                mDraggableGridViewPager.isScroll = true;
                playAndStop();
                break;
            //横屏按键
            case R.id.live_full_panorama_mode://全景按鈕选中状态
                fullPanoramaMode();
                break;
            case R.id.live_panorama_mode_view6:
                set_panorama_raote();
                break;
            case R.id.live_full_panorama_mode_view6:
                set_panorama_raote();
                break;
            case R.id.live_full_screen:
                // Landscape layout button: keeps the system bars hidden and toggles the layout
                // radio row.
                hideBottomUIMenu();
                landscapeScreen();
                break;
            case R.id.live_full_stream:
                //码流
                isPlayModeTab = false;
                // Landscape stream button, like the portrait one but through
                // landscapeStreamLayout. Either way, the row then shows the quality choices.
                if (live_full_qualitygroup.getVisibility() == View.VISIBLE && !isClickStream) {
                    isClickStream = true;
                    live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
                    live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_smooth));
                    m_num = 7;
                    setTextViewColor(m_num, true);
                } else {
                    landscapeStreamLayout();
                }
                isShowPlayMode = false;
                //码流与模式不一样的地方
                live_full_qualityHD.setVisibility(View.VISIBLE);
                live_full_qualityFluency.setVisibility(View.VISIBLE);
                live_full_real_time_mode.setVisibility(View.GONE);
                live_full_smoooth_mode.setVisibility(View.GONE);

                break;
            case R.id.live_full_play_mode:
                //功能模式
                isPlayModeTab = true;
                // Landscape play-mode button, the mirror of the stream case, with the real-time
                // and smooth labels.
                if (live_full_qualitygroup.getVisibility() == View.VISIBLE && !isShowPlayMode) {
                    isShowPlayMode = true;
                    live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
                    live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
                    m_num = 7;
                    setTextViewColor(m_num, true);
                } else {
                    landscapeStreamLayout();
                }
                isClickStream = false;
                //功能模式与码流不一样的地方
                live_full_qualityHD.setVisibility(View.GONE);
                live_full_qualityFluency.setVisibility(View.GONE);
                live_full_real_time_mode.setVisibility(View.VISIBLE);
                live_full_smoooth_mode.setVisibility(View.VISIBLE);

                break;
            case R.id.live_full_real_time_mode:
                if (playWindow == null) break;
                playWindow.setPlayMode(1);
                live_full_real_time_mode.setTextColor(playWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_real_time_mode.setTextColor(playWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_full_smoooth_mode.setTextColor(playWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_smoooth_mode.setTextColor(playWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                break;
            case R.id.live_full_smoooth_mode:
                if (playWindow == null) break;
                playWindow.setPlayMode(0);
                live_full_real_time_mode.setTextColor(playWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_real_time_mode.setTextColor(playWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_full_smoooth_mode.setTextColor(playWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                live_smoooth_mode.setTextColor(playWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
                break;
            case R.id.live_full_qualityFluency://流畅度
                setQualityFluency();
                break;
            case R.id.live_full_qualityHD://质量
                setQualityHD();
                break;
            case R.id.live_full_fish:
                fullOpenFishMode();
                break;
            case R.id.live_full_qualityMobile:
                setQualityMobile();
                break;
            case R.id.live_full_capture:
                captureButton();
                break;
            case R.id.live_full_record:
                recordeButton();
                break;
            case R.id.live_full_fishshow_fish:
                live_full_fishmode.setVisibility(View.GONE);
                dialogFishModeLoyout();
                break;
            case R.id.live_full_fishmode_cruise:
                setCruise();
                break;
            case R.id.live_full_fishmode_h:
                fishModeH();
                break;
            case R.id.live_full_fishmode_v:
                fishModeV();
                break;
            case R.id.live_full_fullscreen:
                // Leaving fullscreen also releases the rotation lock and the forced-orientation
                // state before switching to portrait.
                CommUtils.getInstant().setIsStopRotation(false);
                player_landscape_screen.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.player_landscape_screen_on_pressed));//全屏图标
                isClickFullScreen = false;
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//0横屏，1竖屏
                setOrientationPortrait();
                break;

            case R.id.live_full_audio_open:
                /*
                * 请求开启录音权限
                * */
                VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
                // Audio is toggled only for a playing window, and only after the recording
                // permission is granted through mPermissionGrant.
                if (videoPlayWindow != null) {
                    if (videoPlayWindow.getVideoStatus() == VideoWindow.STATUS_OPENED) {
                        PermissionUtils.requestMultiPermissions(getActivity(), mPermissionGrant, requestPermissions);
                    }
                }
                break;

            case R.id.live_audio_open:
                /*
                * 请求开启录音权限
                * */
                if (playWindow != null) {
                    if (playWindow.getVideoStatus() == VideoWindow.STATUS_OPENED) {
                        PermissionUtils.requestMultiPermissions(getActivity(), mPermissionGrant, requestPermissions);
                    }
                }
                break;

                /*****横屏模式播放/停止*/
            case R.id.live_full_play_stop:
                mDraggableGridViewPager.isScroll = true;
                playAndStop();
                break;
            //联动跳转
            case R.id.live_menu_faceSearch:
                // The four jump buttons need a window with a device. activityFinish returns that
                // device's ID with the codes 6, 7, 5 and 8.
                if (playWindow == null || playWindow.getDeviceInfo() == null) break;
                activityFinish(playWindow.getDeviceInfo().getID(), 6);
                break;
            case R.id.live_menu_deiviceEdte:
                if (playWindow == null || playWindow.getDeviceInfo() == null) break;
                activityFinish(playWindow.getDeviceInfo().getID(), 7);
                break;
            case R.id.live_menu_faceDataBase:
                if (playWindow == null || playWindow.getDeviceInfo() == null) break;
                activityFinish(playWindow.getDeviceInfo().getID(), 5);
                break;
            case R.id.live_menu_configuration:
                if (playWindow == null || playWindow.getDeviceInfo() == null) break;
                activityFinish(playWindow.getDeviceInfo().getID(), 8);
                break;
            case R.id.live_menu_live:
                // The live and playback buttons close the menu and select the first or second
                // title tab in MainActivity.
                deviceMenuListDialog.dismiss();
                ((MainActivity) getActivity()).setTitleClick(0);// 继续播放后，需要将title中的视频设置选中
                break;
            case R.id.live_menu_playback:
                deviceMenuListDialog.dismiss();
                ((MainActivity) getActivity()).setTitleClick(1);
                break;

            /************鱼眼模式*************/
            case R.id.dialog_fishmode_180:
                dialogFishMode180();
                break;
            case R.id.dialog_fishmode_90:
                dialogFishMode90();
                break;
            case R.id.dialog_fishmode_column:
                dialogFishModeColumn();
                break;
            case R.id.dialog_fishmode_h:
                dialogFishModeH();
                break;
            case R.id.dialog_full_fishmode_180:
                dialogFishMode180();
                break;
            case R.id.dialog_full_fishmode_90:
                dialogFishMode90();
                break;
            case R.id.dialog_full_fishmode_column:
                dialogFishModeColumn();
                break;
            case R.id.dialog_full_fishmode_h:
                dialogFishModeH();
                break;
            /*******全景模式**********/
            case R.id.dialog2_fishmode_panorama:
                dialog2FishmodePanorama();
                break;
            case R.id.dialog2_full_fishmode_panorama:
                dialog2FishmodePanorama();
                break;
            case R.id.dialog2_fishmode_h:
                dialog2FishmodeH();
                break;
            case R.id.dialog2_full_fishmode_h:
                dialog2FishmodeH();
                break;

            /**添加*/
            case R.id.add_favorites_ok:
                // Only addFavoritesOK dismisses the dialog here, and only when it succeeds.
                addFavoritesOK();
                break;
            case R.id.add_favorites_cancel:
                addFavoritesDialog.dismiss();
                break;


        }
    }

    //联动跳转
    private void activityFinish(String deviceId,  int jumpId) {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        // Ends the host activity with jumpId as the result code and the device ID as the
        // currentDeviceId extra. Nothing happens without a selected window.
        if (playWindow != null) {
            Intent intent = new Intent();
            intent.putExtra("currentDeviceId", deviceId);
            ((MainActivity) getActivity()).setResult(jumpId, intent);
            ((MainActivity) getActivity()).finish();
        }
    }

    /**
     * Validates the trimmed name and rejects an empty name or one already among the stored groups
     * (equals, so case-sensitive). It then adds the group to the shared list, refreshes both
     * adapters and lets the presenter store it with the selected window.
     */
    private void addFavoritesOK() {
        String groupName = add_favorites_et.getText().toString().trim();
        if (groupName.equals("") || groupName.length() == 0) {
            return;
        }
        String firsrChar = String.valueOf(groupName.charAt(0));
        String lastChar = String.valueOf(groupName.charAt(groupName.length() - 1));
        if (firsrChar.equals(" ") || lastChar.equals(" ")) {
            return;
        }
        String groupList = mGroupManager.getGroupList();
        GroupInfoList newGroup = new GroupInfoList();
        List<GroupInfoList> savedGroups = mLiveFragmentPre.getObjectList(groupList, GroupInfoList.class);
        if (savedGroups != null) {
            for (int i = 0; i < savedGroups.size(); i++) {
                GroupInfoList group = savedGroups.get(i);
                if (group.getName().equals(groupName)) {
                    return;
                }
            }
        }
        addFavoritesDialog.dismiss();
        newGroup.setName(groupName);
        groups.add(newGroup);
        recyclerViewAdapter.notifyDataSetChanged();
        fullRecyclerViewAdapter.notifyDataSetChanged();
        add_favorites_et.setText("");
        mLiveFragmentPre.addGroup(mDraggableGridViewPager, selecteWindow, mGroupManager, groupName);
    }

    /**
     * Landscape panorama toggle for a window that is neither stopped nor only initialized. Closing
     * resets the window's panoramic mode to 0 and shows the side column. Opening turns fish-eye
     * off and checks single view, which lets onCheckedChanged relayout. It then selects the first
     * panorama choice, hides the other panels and sets panoramic mode 10.
     */
    private void fullPanoramaMode() {
        VideoPlayWindow full_panorama_mode_playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (full_panorama_mode_playWindow != null && full_panorama_mode_playWindow.getVideoStatus() != VideoWindow.STATUS_STOPED && full_panorama_mode_playWindow.getVideoStatus() != VideoWindow.STATUS_INITED) {

            if (isOpenFish) {
                full_panorama_mode_playWindow.openFishEye(false);
                isOpenFish = false;
                mDraggableGridViewPager.isOpenFish = false;
            }
            if (isShowPanorama) {
                closePanorama();
                full_panorama_mode_playWindow.setPanoramicMode(0, false);
                live_land_scop_right.setVisibility(View.VISIBLE);
                m_num = 8;
                setTextViewColor(m_num, false);
            } else {
                //打开全景
                isShowPanorama = true;
                ((RadioButton) live_full_screen_bt.getChildAt(0)).setChecked(true);
                ((RadioButton) live_full_panorama_mode_layout.getChildAt(0)).setChecked(true);
                live_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
                live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
                live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
                live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
                live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_smooth));
                live_full_panorama_mode_layout.setVisibility(View.VISIBLE);
                live_full_screen_bt.setVisibility(View.GONE);
                live_land_scop_right.setVisibility(View.GONE);
                live_full_qualitygroup.setVisibility(View.GONE);
                live_full_fishmode.setVisibility(View.GONE);
                live_full_fish_layout.setVisibility(View.GONE);
                full_favorites_layout.setVisibility(View.GONE);
                mDraggableGridViewPager.isOpenPanorama = true;
                isShowFavorites = false;
                ShowScreenLayout = false;
                isClickStream = false;//码流
                isShowPlayMode = false;//功能模式
                isClikAlarmBt = false;//布控
                //开启全景功能
                full_panorama_mode_playWindow.setPanoramicMode(10, true);
                setTextViewColor(8, true);
                m_num = 8;
            }
        }
    }

    /**
     * Portrait panorama toggle with the same status check. It turns fish-eye and auto-rotate off
     * first. Opening forces single view directly through setScreenNum, shrinks the capture area to
     * 100dp and sets mode 10; closing restores 160dp and mode 0.
     */
    private void panoramaMode() {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        //判断如果该窗口无数据或者连接中,不执行任何操作
        if (playWindow == null ||
                playWindow.getVideoStatus() == VideoWindow.STATUS_STOPED || playWindow.getVideoStatus() == VideoWindow.STATUS_INITED)
            return;
        //如果开启了鱼眼模式,先去关闭鱼眼
        if (isOpenFish) {
            playWindow.openFishEye(false);
            isOpenFish = false;
            mDraggableGridViewPager.isOpenFish = false;
        }
        //如果开启了自转模式,则关闭自传模式
        if (is_raote)
            set_panorama_raote();
        //获取布局,改变布局的高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) live_capture_and_rec.getLayoutParams();
        //关闭全景
        if (isShowPanorama) {
            live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
            live_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
            live_panorama_mode_layout.setVisibility(View.GONE);
            live_full_panorama_mode_layout.setVisibility(View.GONE);
            live_screen_layout.setVisibility(View.GONE);
            layoutParams.height = UIUtils.dip2px(160);
            live_capture_and_rec.setLayoutParams(layoutParams);
            live_capture_and_rec.setGravity(Gravity.CENTER);
            isShowPanorama = false;
            mDraggableGridViewPager.isOpenPanorama = false;
            playWindow.setPanoramicMode(0, false);
            setTextViewColor(3, false);
            m_num = 3;
        } else {
            //打开全景
            if (mScreenMode != SCREENONE) {
                mLastScreenMode = mScreenMode;
                mScreenMode = SCREENONE;
                ((RadioButton)live_full_screen_bt.getChildAt(0)).setChecked(true);
                ((RadioButton)live_screen_bt.getChildAt(0)).setChecked(true);
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager,
                        mAdapter, deviceInfoList, mScreenMode, selecteWindow);
            }
            live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            live_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
            live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
            live_screen_layout.setVisibility(View.VISIBLE);
            live_panorama_mode_layout.setVisibility(View.VISIBLE);
            live_screen_bt.setVisibility(View.GONE);
            live_qualitygroup.setVisibility(View.GONE);

            layoutParams.height = UIUtils.dip2px(100);
            live_capture_and_rec.setLayoutParams(layoutParams);
            live_capture_and_rec.setGravity(Gravity.CENTER);
            if (!mIsLand){
                live_screen_layout.setVisibility(View.VISIBLE);
            }
            live_screen_bt.setVisibility(View.GONE);
            live_fishmode.setVisibility(View.GONE);
            isOpenFish = false;
            mDraggableGridViewPager.isOpenFish = false;
            mDraggableGridViewPager.isOpenPanorama = true;
            isClickStream = false;
            isShowPlayMode = false;
            isClikAlarmBt = false;
            ShowScreenLayout = false;
            isShowPanorama = true;
            live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
            ((RadioButton) live_panorama_mode_layout.getChildAt(0)).setChecked(true);
            playWindow.setPanoramicMode(10, true);
            setTextViewColor(3, true);
            m_num = 3;
        }

    }

    /**
     * Flips auto-rotation on the selected window, 1 for on and 0 for off, and sets the matching
     * icon in both orientations. It needs a window that is neither stopped nor only initialized.
     */
    private void set_panorama_raote(){
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        //判断如果该窗口无数据或者连接中,不执行任何操作
        if (playWindow == null ||
                playWindow.getVideoStatus() == VideoWindow.STATUS_STOPED || playWindow.getVideoStatus() == VideoWindow.STATUS_INITED)
            return;
        // 设置或者关闭自传～
        if (is_raote) {
            is_raote = false;
            live_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
            live_full_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
            playWindow.set_auto_rotate(0);
        } else {
            is_raote = true;
            live_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
            live_full_panorama_mode_view6.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
            playWindow.set_auto_rotate(1);
        }
    }

    //关闭全景
    private void closePanorama() {
        // Clears the panorama flags, icons and rows in both orientations and turns auto-rotate
        // off. The callers shown also reset the window itself with setPanoramicMode(0, false).
        isShowPanorama = false;
        live_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
        live_full_panorama_mode_layout.setVisibility(View.GONE);
        mDraggableGridViewPager.isOpenPanorama = false;
        live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
        live_panorama_mode_layout.setVisibility(View.GONE);
        if (is_raote)
            set_panorama_raote();
    }

    /**
     * Closes fish-eye, panorama and audio first, each through its own toggle. It then stops a
     * playing window, also resetting the record icons, or opens a stopped one; any other status
     * gets only the closing steps.
     */
    private void playAndStop() {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow == null)
            return;
        if (isOpenFish)
            openFishMode();
        if (isShowPanorama)
            panoramaMode();
        if (isAudioOpen)
            clossAudio();
        if (playWindow.getVideoStatus() == VideoWindow.STATUS_OPENED) {
            live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
            live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
            live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
            isRecord = false;
            live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));
            playWindow.stopVideo();
        } else if (playWindow.getVideoStatus() == VideoWindow.STATUS_STOPED) {
            live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
            live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
            playWindow.openVideo();
        }
    }

    /**
     * Landscape fish-eye toggle, which needs a playing window. Opening closes panorama, forces
     * single view, selects horizontal mode through fishModeH and shows the fish rows; closing
     * restores the side column. Either way, the stream, layout and play-mode panels are closed.
     */
    private void fullOpenFishMode() {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow == null || playWindow.getVideoStatus() != VideoWindow.STATUS_OPENED || playWindow.getVideoStatus() == VideoWindow.STATUS_INITED)
            return;
        if (isShowPanorama) {
            closePanorama();
            playWindow.setPanoramicMode(0,false);
        }
        if (isOpenFish) {
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
            live_full_fishmode.setVisibility(View.GONE);
            live_full_fish_layout.setVisibility(View.GONE);
            live_full_screen_bt.setVisibility(View.GONE);
            live_full_qualitygroup.setVisibility(View.GONE);
            live_land_scop_right.setVisibility(View.VISIBLE);
            playWindow.openFishEye(false);
            isOpenFish = false;
            mDraggableGridViewPager.isOpenFish = false;
            setTextViewColor(9, false);
            m_num = 9;
        } else {
            if (mScreenMode != SCREENONE) {
                mLastScreenMode = mScreenMode;
                mScreenMode = SCREENONE;
                ((RadioButton)live_full_screen_bt.getChildAt(0)).setChecked(true);
                ((RadioButton)live_screen_bt.getChildAt(0)).setChecked(true);
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager,
                        mAdapter, deviceInfoList, mScreenMode, selecteWindow);
            }
            fishModeH();
            live_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
            live_full_screen_bt.setVisibility(View.GONE);
            live_full_qualitygroup.setVisibility(View.GONE);
            live_full_fishmode.setVisibility(View.VISIBLE);
            live_full_fish_layout.setVisibility(View.VISIBLE);
            live_full_fishmode_h_dialog1.setVisibility(View.GONE);
            live_full_fishmode_h_dialog2.setVisibility(View.GONE);
            live_land_scop_right.setVisibility(View.GONE);
            playWindow.openFishEye(true);
            isOpenFish = true;
            mDraggableGridViewPager.isOpenFish = true;
            setTextViewColor(9, true);
            m_num = 9;
        }
        ShowScreenLayout = false;
        isClickStream = false;
        isShowPlayMode = false;
        isClikAlarmBt = false;
        live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
        live_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
        live_full_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_smooth));
        full_favorites_layout.setVisibility(View.GONE);
        isShowFavorites = false;
    }

    /**
     * The six dialog handlers share one shape. For a playing window, they update the icons in both
     * dialog copies, send the display mode and remember it in currentFishMode. This one sends mode
     * 7.
     */
    private void dialog2FishmodePanorama() {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow == null || playWindow.getVideoStatus() != VideoWindow.STATUS_OPENED)
            return;
        fishModeSeven();
        playWindow.setFishDisplayMode(7);
        currentFishMode = 7;
    }

    /**
     * Sends mode 2 and selects the fish icon in the second row.
     */
    private void dialog2FishmodeH() {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow == null || playWindow.getVideoStatus() != VideoWindow.STATUS_OPENED)
            return;
        fishModeTwo();
        playWindow.setFishDisplayMode(2);
        currentFishMode = 2;
    }

    /**
     * Sends mode 8 and selects the 90 icon in the first row.
     */
    private void dialogFishMode90() {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow == null || playWindow.getVideoStatus() != VideoWindow.STATUS_OPENED)
            return;
        fishModeEight();
        playWindow.setFishDisplayMode(8);
        currentFishMode = 8;
    }

    /**
     * Sends mode 5 and selects the 180 icon in the first row.
     */
    private void dialogFishMode180() {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow == null || playWindow.getVideoStatus() != VideoWindow.STATUS_OPENED)
            return;
        fishModeFive();
        playWindow.setFishDisplayMode(5);
        currentFishMode = 5;
    }

    /**
     * Sends mode 3 and selects the column icon in the first row.
     */
    private void dialogFishModeColumn() {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow == null || playWindow.getVideoStatus() != VideoWindow.STATUS_OPENED)
            return;
        fishModeThree();
        playWindow.setFishDisplayMode(3);
        currentFishMode = 3;
    }

    /**
     * Sends mode 1 and selects the fish icon in the first row.
     */
    private void dialogFishModeH() {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow == null || playWindow.getVideoStatus() != VideoWindow.STATUS_OPENED)
            return;
        fishModeOne();
        playWindow.setFishDisplayMode(1);
        currentFishMode = 1;
    }

    /**
     * Shows the dialog row that holds currentFishMode and highlights the matching icon. Modes 1,
     * 3, 5 and 8 are in the first row, and 2 and 7 in the second. Only modes 1 and 2 also switch
     * the portrait rows; the others switch the landscape rows alone.
     */
    private void dialogFishModeLoyout() {
        if (currentFishMode == 1) {
            live_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            live_fishmode_h_dialog2.setVisibility(View.GONE);
            live_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            live_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeOne();
        } else if (currentFishMode == 2) {
            live_fishmode_h_dialog1.setVisibility(View.GONE);
            live_fishmode_h_dialog2.setVisibility(View.VISIBLE);
            live_full_fishmode_h_dialog1.setVisibility(View.GONE);
            live_full_fishmode_h_dialog2.setVisibility(View.VISIBLE);
            fishModeTwo();
        } else if (currentFishMode == 3) {
            live_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            live_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeThree();
        } else if (currentFishMode == 5) {

            live_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            live_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeFive();
        } else if (currentFishMode == 7) {
            live_full_fishmode_h_dialog1.setVisibility(View.GONE);
            live_full_fishmode_h_dialog2.setVisibility(View.VISIBLE);
            fishModeSeven();
        } else if (currentFishMode == 8) {
            live_full_fishmode_h_dialog1.setVisibility(View.VISIBLE);
            live_full_fishmode_h_dialog2.setVisibility(View.GONE);
            fishModeEight();
        }
    }

    /**
     * Icon helpers: each selects one icon in its dialog row and unselects the rest, in both the
     * portrait dialog and the landscape copy, without touching the window. This one selects the
     * panorama icon of the second row.
     */
    private void fishModeSeven() {
        dialog2_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog2_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama_selected));
        dialog2_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish));
        dialog2_full_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama_selected));
    }

    /**
     * Selects the fish icon of the second row.
     */
    private void fishModeTwo() {
        dialog2_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog2_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama));
        dialog2_full_fishmode_h.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_fish_selected));
        dialog2_full_fishmode_panorama.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fishshow_panorama));
    }

    /**
     * Selects the 90 icon of the first row.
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

    /**
     * Selects the 180 icon of the first row.
     */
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

    /**
     * Selects the column icon of the first row.
     */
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

    /**
     * Selects the fish icon of the first row.
     */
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
     * Vertical fish-eye: highlights the V icons and sends mode 2 to a playing window. It records 2
     * in currentFishMode even when no window is playing.
     */
    private void fishModeV() {
        live_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h);
        live_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v_selected);
        live_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h);
        live_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v_selected);

        VideoPlayWindow objPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (objPlayWindow != null && objPlayWindow.getVideoStatus() == VideoWindow.STATUS_OPENED) {
            objPlayWindow.setFishDisplayMode(2);
        }
        currentFishMode = 2;
    }

    /**
     * Horizontal fish-eye: highlights the H icons, sends mode 1 to a playing window and records 1
     * either way.
     */
    private void fishModeH() {
        live_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        live_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        live_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        live_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);

        VideoPlayWindow objPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (objPlayWindow != null && objPlayWindow.getVideoStatus() == VideoWindow.STATUS_OPENED) {
            objPlayWindow.setFishDisplayMode(1);
        }
        currentFishMode = 1;
    }

    /**
     * Cruise toggle for a playing window. Turning cruise off always works; turning it on is
     * refused unless fish-eye is open.
     */
    private void setCruise() {
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (objPlayWindow == null || objPlayWindow.getVideoStatus() != VideoWindow.STATUS_OPENED)
            return;

        if (isCruise) {
            objPlayWindow.setCruise(false);
            isCruise = false;
            live_fishmode_cruise.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
            live_full_fishmode_cruise.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
        } else {
            if (!isOpenFish) {
                return;
            }
            objPlayWindow.setCruise(true);
            isCruise = true;
            live_fishmode_cruise.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
            live_full_fishmode_cruise.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise_selected));
        }
    }

    /**
     * Portrait fish-eye toggle, which needs a playing window. Closing goes through closeFishEyeUI.
     * Opening forces single view, shows the fish row with the capture area at 100dp, turns
     * panorama off and marks label 4. Both paths close the layout and stream panels.
     */
    public void openFishMode() {
        LinearLayout.LayoutParams layoutParams=null;
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (objPlayWindow == null || objPlayWindow.getVideoStatus() != VideoWindow.STATUS_OPENED || objPlayWindow.getVideoStatus() == VideoWindow.STATUS_INITED) {
            return;
        }

        layoutParams = (LinearLayout.LayoutParams) live_capture_and_rec
                .getLayoutParams();

        if(isOpenFish){
            closeFishEyeUI(objPlayWindow, layoutParams);
            setTextViewColor(4,false);
            m_num =4;
        }else{
            if (mScreenMode != SCREENONE) {
                mLastScreenMode = mScreenMode;	// 保存当前屏幕模式
                mScreenMode = SCREENONE;
                ((RadioButton) live_full_screen_bt.getChildAt(0)).setChecked(true);
                ((RadioButton) live_screen_bt.getChildAt(0)).setChecked(true);
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter,
                        deviceInfoList, mScreenMode, selecteWindow);
            }
            // 设置按钮状态
            live_fish.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
            live_full_fish.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fish_selected));
            layoutParams.height = UIUtils.dip2px(100);
            live_screen_layout.setVisibility(View.VISIBLE);
            live_screen_bt.setVisibility(View.GONE);
            live_qualitygroup.setVisibility(View.GONE);
            live_fishmode.setVisibility(View.VISIBLE);
            isClikAlarmBt = false;
            objPlayWindow.openFishEye(true);
            isOpenFish = true;
            mDraggableGridViewPager.isOpenFish = true;
            mDraggableGridViewPager.isOpenPanorama = false;
            isShowPanorama = false;
            live_panorama_mode.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_panorama));
            live_panorama_mode_layout.setVisibility(View.GONE);

            setTextViewColor(4,true);
            m_num = 4;
        }
        ShowScreenLayout = false;
        isClickStream = false;
        isShowPlayMode = false;
        live_stream.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_stream));
        live_screen.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_layout));
        live_play_mode.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_smooth));
    }

    /**
     * Full fish-eye reset used when closing. Icons return to the horizontal default, the rows are
     * hidden and the capture area goes back to 160dp. The window's fish-eye and cruise are turned
     * off and currentFishMode returns to 1. Both setTextViewColor calls pass false, so every label
     * returns to its default color.
     */
    private void closeFishEyeUI(VideoPlayWindow objPlayWindow, LinearLayout.LayoutParams layoutParams){
        // 设置按钮状态
        live_fish.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fish));
        live_full_fish.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_fish));
        live_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        live_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        live_full_fishmode_h.setImageResource(R.mipmap.toolbar_fishmode_h_selected);
        live_full_fishmode_v.setImageResource(R.mipmap.toolbar_fishmode_v);
        live_fishmode.setVisibility(View.GONE);
        live_screen_layout.setVisibility(View.GONE);
        live_screen_bt.setVisibility(View.GONE);
        live_qualitygroup.setVisibility(View.GONE);
        live_full_fish_layout.setVisibility(View.GONE);
        layoutParams.height = UIUtils.dip2px(160);

        objPlayWindow.openFishEye(false);
        objPlayWindow.setCruise(false);
        isCruise = false;
        isClikAlarmBt = false;
        live_fishmode_cruise.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
        live_full_fishmode_cruise.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fishmode_cruise));
        isOpenFish = false;
        currentFishMode = 1;
        mDraggableGridViewPager.isOpenFish = false;
        setTextViewColor(4,false);

        setTextViewColor(10,false);
    }

    public boolean getIsOpenFish() {
        return isOpenFish;
    }

    /**
     * 软件截屏
     */
    private void captureButton() {
        // 先找到选中的视频窗口
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (objPlayWindow == null || objPlayWindow.getVideoStatus() != VideoWindow.STATUS_OPENED || objPlayWindow.getVideoStatus() == VideoWindow.STATUS_INITED) {
            return;
        }
        // Starts the player before the presenter captures. A return of 0 means success and chooses
        // which toast appears.
        if (!mediaPlayerManager.isPlaying()) {
            mediaPlayerManager.play();
        }
        int nRet = mLiveFragmentPre.capture(mDraggableGridViewPager, selecteWindow);
        if (nRet != 0) {
            showToast(UIUtils.getString(R.string.TK_CaptureImageFail));
        } else {
            showToast(UIUtils.getString(R.string.TK_CaptureImageSucceed));
        }
    }

    /**
     * The three quality setters share one shape. The presenter returns 0 on success, in which case
     * the chosen label is highlighted in both rows; otherwise a failure toast shows. Audio is
     * closed afterwards in either case. Unlike the other two, this setter leaves quality
     * unchanged.
     */
    private void setQualityMobile() {
        int nRet = mLiveFragmentPre.setVideoQuality(mDraggableGridViewPager, selecteWindow, QUALITY_MOBILE);
        if (nRet == 0) {
            live_qualityMobile.setTextColor(Color.parseColor("#00bcd4"));
            live_qualityHD.setTextColor(Color.parseColor("#000000"));
            live_qualityFluency.setTextColor(Color.parseColor("#000000"));
            live_full_qualityMobile.setTextColor(Color.parseColor("#00bcd4"));
            live_full_qualityHD.setTextColor(Color.parseColor("#000000"));
            live_full_qualityFluency.setTextColor(Color.parseColor("#000000"));
        }else{
            showToast(UIUtils.getString(R.string.TK_SettingFail));
        }
        if (isAudioOpen) {
            clossAudio();
        }
    }

    /**
     * Fluency setter; a success also records QUALITY_FLUENCY in quality.
     */
    private void setQualityFluency() {
        int nRet = mLiveFragmentPre.setVideoQuality(mDraggableGridViewPager, selecteWindow, QUALITY_FLUENCY);
        if (nRet == 0) {
            quality = QUALITY_FLUENCY;
            live_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));
            live_qualityHD.setTextColor(Color.parseColor("#000000"));
            live_qualityMobile.setTextColor(Color.parseColor("#000000"));
            live_full_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));
            live_full_qualityHD.setTextColor(Color.parseColor("#000000"));
            live_full_qualityMobile.setTextColor(Color.parseColor("#000000"));
        }else{
            showToast(UIUtils.getString(R.string.TK_SettingFail));
        }
        if (isAudioOpen) {
            clossAudio();
        }
    }

    /**
     * HD setter; a success also records QUALITY_HD in quality.
     */
    private void setQualityHD() {
        int nRet = mLiveFragmentPre.setVideoQuality(mDraggableGridViewPager, selecteWindow, QUALITY_HD);
        if (nRet == 0) {
            quality = QUALITY_HD;
            live_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
            live_qualityFluency.setTextColor(Color.parseColor("#000000"));
            live_qualityMobile.setTextColor(Color.parseColor("#000000"));
            live_full_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
            live_full_qualityFluency.setTextColor(Color.parseColor("#000000"));
            live_full_qualityMobile.setTextColor(Color.parseColor("#000000"));
        }else{
            showToast(UIUtils.getString(R.string.TK_SettingFail));
        }
        if (isAudioOpen) {
            clossAudio();
        }
    }

    /**
     * 横屏选择视频流
     */
    @SuppressLint("NewApi")
    private void landscapeStreamLayout() {
        // Landscape stream or play-mode toggle for a playing window. It turns fish-eye off and
        // closes panorama through fullPanoramaMode before opening or closing the row.
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (objPlayWindow == null || objPlayWindow.getVideoStatus() != VideoWindow.STATUS_OPENED || objPlayWindow.getVideoStatus() == VideoWindow.STATUS_INITED) {
            return;
        }


        if (isOpenFish) {
            objPlayWindow.openFishEye(false);
            isOpenFish = false;
            mDraggableGridViewPager.isOpenFish = false;
        }

        // isShowPanorama is true here, so fullPanoramaMode takes its closing branch.
        if(isShowPanorama){
            fullPanoramaMode();
        }


        // isClickStream and isShowPlayMode are set and cleared together, so one press opens the
        // quality row and the next press closes it. isPlayModeTab decides whether the stream icon or the
        // play mode icon is highlighted.
        if (!isClickStream && !isShowPlayMode) {
            if(!isPlayModeTab&&!isShowPlayMode){
                live_full_stream.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
                m_num = 6;
                setTextViewColor(6,true);
            }
            if(isPlayModeTab&&!isClickStream){
                live_full_play_mode.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
                m_num = 7;
                setTextViewColor(7,true);
            }
            live_full_qualitygroup.setVisibility(View.VISIBLE);
            live_full_screen_bt.setVisibility(View.GONE);
            live_full_fishmode.setVisibility(View.GONE);
            live_land_scop_right.setVisibility(View.GONE);
            isClickStream = true;
            isShowPlayMode = true;
            showStreamType();
        } else {

            // Closing clears whichever label was highlighted for the open content.
            if(isClickStream){
                m_num = 6;
                setTextViewColor(6,false);
            }
            if(isShowPlayMode){
                m_num = 7;
                setTextViewColor(7,false);
            }

            live_full_stream.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_stream));
            live_full_play_mode.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_smooth));
            live_full_qualitygroup.setVisibility(View.GONE);
            live_full_fishmode.setVisibility(View.GONE);
            live_land_scop_right.setVisibility(View.VISIBLE);
            isClickStream = false;
            isShowPlayMode =false;
        }
        isClikAlarmBt = false;
        live_full_screen.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_layout));
        live_full_fish.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_fish));
        live_full_fish_layout.setVisibility(View.GONE);
        full_favorites_layout.setVisibility(View.GONE);
        isShowFavorites = false;
        ShowScreenLayout = false;
    }

    /**
     * 横屏选择屏幕布局
     */
    @SuppressLint("NewApi")
    private void landscapeScreen() {
        // Landscape layout-row toggle. It only needs a window to exist, closes fish-eye and
        // panorama on it, and leaves play mode and favorites closed.
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (objPlayWindow == null) {
            return;
        }

        if (isOpenFish) {
            objPlayWindow.openFishEye(false);
            isOpenFish = false;
            mDraggableGridViewPager.isOpenFish = false;
        }


        if(isShowPanorama){
            closePanorama();
            objPlayWindow.setPanoramicMode(0,false);
        }


        if (ShowScreenLayout) {
            hideLandscapeScreen();
            setTextViewColor(5,false);
            m_num = 5;
        } else {
            showLandscapeScreen();
            setTextViewColor(5,true);
            m_num = 5;
        }
        live_full_stream.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_stream));
        live_full_fish.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_fish));
        live_full_play_mode.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_smooth));
        live_full_fishmode.setVisibility(View.GONE);
        live_full_fish_layout.setVisibility(View.GONE);
        full_favorites_layout.setVisibility(View.GONE);
        isShowPlayMode =false;
        isShowFavorites = false;
    }

    /**
     * 显示横屏布局
     */
    private void showLandscapeScreen() {
        // Opens the landscape layout row in place of the side column and closes the quality row.
        live_full_screen.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
        live_full_screen_bt.setVisibility(View.VISIBLE);
        live_land_scop_right.setVisibility(View.GONE);
        live_full_qualitygroup.setVisibility(View.GONE);
        ShowScreenLayout = true;
        isClickStream = false;
        isShowPlayMode =false;
        live_full_stream.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_stream));
    }

    /**
     * 隐藏横屏布局
     */
    private void hideLandscapeScreen() {
        // Closes the landscape layout row and brings back the side column.
        live_full_screen.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_layout));
        live_full_screen_bt.setVisibility(View.GONE);
        live_land_scop_right.setVisibility(View.VISIBLE);
        ShowScreenLayout = false;
        isClickStream = false;
        isShowPlayMode =false;
        live_full_stream.setImageDrawable(this.getActivity().getDrawable(R.mipmap.full_toolbar_stream));
    }

    /**
     * 屏幕模式
     */
    @SuppressLint("NewApi")
    public void screenModel() {
        // Portrait layout-row toggle. Fish-eye and panorama are turned off on the window only if
        // it is playing, and with no window nothing happens.
        VideoPlayWindow objPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        // 如果是播放状态，将鱼眼和全景关闭
        if (objPlayWindow != null) {
            if (objPlayWindow.getVideoStatus() == VideoWindow.STATUS_OPENED) {
                if (isOpenFish) {
                    isOpenFish = false;
                    mDraggableGridViewPager.isOpenFish = false;
                    objPlayWindow.openFishEye(false);
                }

                if(isShowPanorama){
                    isShowPanorama = false;
                    mDraggableGridViewPager.isOpenPanorama = false;
                    objPlayWindow.setPanoramicMode(0,false);
                }

            }
        } else {
            return;
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) live_capture_and_rec
                .getLayoutParams();
        if (ShowScreenLayout) {
            hideScreenModel(layoutParams);
            setTextViewColor(0,false);
            m_num = 0;
        } else {
            showScreenModel(layoutParams);
            setTextViewColor(0,true);
            m_num = 0;
        }
    }

    public boolean getIsShowScreenLayout() {
        return ShowScreenLayout;
    }

    /**
     * Closes the portrait layout row and restores the 160dp capture area. It also clears the
     * stream, play-mode and fish-eye flags.
     */
    private void hideScreenModel(LinearLayout.LayoutParams layoutParams) {
        live_screen.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_layout));
        live_screen_bt.setVisibility(View.GONE);
        live_screen_layout.setVisibility(View.GONE);
        live_fishmode.setVisibility(View.GONE);
        layoutParams.height = UIUtils.dip2px(160);
        live_capture_and_rec.setLayoutParams(layoutParams);
        live_capture_and_rec.setGravity(Gravity.CENTER);
        ShowScreenLayout = false;
        isClickStream = false;
        isShowPlayMode =false;
        isOpenFish = false;
        mDraggableGridViewPager.isOpenFish = false;
        live_fish.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fish));
        live_stream.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_stream));
        live_play_mode.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_smooth));
    }

    /**
     * Opens the portrait layout row at 100dp and closes every other portrait panel, panorama
     * included.
     */
    private void showScreenModel(LinearLayout.LayoutParams layoutParams) {
        live_screen.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
        live_screen_bt.setVisibility(View.VISIBLE);
        live_screen_layout.setVisibility(View.VISIBLE);
        live_qualitygroup.setVisibility(View.GONE);
        live_fishmode.setVisibility(View.GONE);
        layoutParams.height = UIUtils.dip2px(100);
        live_capture_and_rec.setLayoutParams(layoutParams);
        live_capture_and_rec.setGravity(Gravity.CENTER);
        ShowScreenLayout = true;
        isClickStream = false;
        isShowPlayMode =false;
        isOpenFish = false;
        mDraggableGridViewPager.isOpenFish = false;
        mDraggableGridViewPager.isOpenPanorama = false;
        live_fish.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_fish));
        live_stream.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_stream));
        live_play_mode.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_smooth));
        isShowPanorama = false;
        live_panorama_mode.setImageDrawable(this.getActivity().getDrawable(R.mipmap.toolbar_panorama));
        live_panorama_mode_layout.setVisibility(View.GONE);
    }

    @SuppressLint("NewApi")
    public void streamModule() {
        // Portrait stream or play-mode toggle for a window that is neither stopped nor only
        // initialized. Fish-eye and panorama are closed first. An open row then closes and its
        // label is cleared, while a closed row opens.
        final VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow == null || playWindow.getVideoStatus() == VideoWindow.STATUS_STOPED || playWindow.getVideoStatus() == VideoWindow.STATUS_INITED) {
            return;
        }
        if (isOpenFish) {
            playWindow.openFishEye(false);
            isOpenFish = false;
            mDraggableGridViewPager.isOpenFish = false;
        }
        if (isShowPanorama) {
            closePanorama();
            playWindow.setPanoramicMode(0, false);
        }
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) live_capture_and_rec.getLayoutParams();
        if (isClickStream || isShowPlayMode) {
            if (isClickStream && !isShowPlayMode) {
                m_num = 1;
                setTextViewColor(m_num, false);
            }
            if (!isClickStream && isShowPlayMode) {
                m_num = 2;
                setTextViewColor(m_num, false);
            }
            hideStreamModule(linearParams);

        } else {
            showStreamModule(linearParams);
            // showStreamModule has already set isClickStream and isShowPlayMode to true, so in
            // practice these two checks depend only on isPlayModeTab. False highlights label 1; true
            // highlights label 2.
            if (isClickStream && !isPlayModeTab) {
                m_num = 1;
                setTextViewColor(m_num, true);
            }
            if (isShowPlayMode && isPlayModeTab) {
                m_num = 2;
                setTextViewColor(m_num, true);
            }
        }
        // Whenever the row shows play mode, its labels are recolored from the window's mode.
        if (isShowPlayMode) {
            live_real_time_mode.setTextColor(playWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
            live_smoooth_mode.setTextColor(playWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
        }
    }

    public boolean getIsClickStream() {
        return isClickStream;
    }

    private void showStreamModule(LinearLayout.LayoutParams linearParams) {
        // isPlayModeTab tells whether the panel was opened from the stream button (false) or from the
        // play-mode button (true). Only the matching icon gets its selected image.
        if (!isPlayModeTab && !isShowPlayMode) {
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
        }

        if (isPlayModeTab && !isClickStream) {
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
        }

        live_qualitygroup.setVisibility(View.VISIBLE);
        if (!mIsLand) {
            live_screen_layout.setVisibility(View.VISIBLE);
        }

        live_screen_bt.setVisibility(View.GONE);
        live_fishmode.setVisibility(View.GONE);
        linearParams.height = UIUtils.dip2px(100);
        live_capture_and_rec.setLayoutParams(linearParams);
        live_capture_and_rec.setGravity(Gravity.CENTER);
        isClikAlarmBt = false;
        ShowScreenLayout = false;
        live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
        isOpenFish = false;
        mDraggableGridViewPager.isOpenFish = false;
        mDraggableGridViewPager.isOpenPanorama = false;
        live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
        isShowPanorama = false;
        // isClickStream must be true before showStreamType runs, because showStreamType does
        // nothing otherwise.
        isClickStream = true;

        showStreamType();

        isShowPlayMode = true;
        live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
        live_panorama_mode_layout.setVisibility(View.GONE);
    }

    /**
     * Closes the portrait quality row and restores 160dp. It clears the stream, play-mode and
     * fish-eye flags together.
     */
    private void hideStreamModule(LinearLayout.LayoutParams linearParams) {
        live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
        live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth));
        live_qualitygroup.setVisibility(View.GONE);
        live_screen_layout.setVisibility(View.GONE);
        live_fishmode.setVisibility(View.GONE);
        live_fishmode.setVisibility(View.GONE);
        linearParams.height = UIUtils.dip2px(160);
        live_capture_and_rec.setLayoutParams(linearParams);
        live_capture_and_rec.setGravity(Gravity.CENTER);
        isClickStream = false;
        isOpenFish = false;
        isClikAlarmBt = false;
        isShowPlayMode = false;
        mDraggableGridViewPager.isOpenFish = false;
        live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
    }

    /**
     * Shows the quality choices for the selected playing window while the stream panel is open.
     * One stream shows only HD, and two show HD and Fluency; the mobile choice is hidden in both
     * cases, and any other count leaves visibility as it was. Quality 2 highlights Fluency, 1
     * highlights HD, and any other value highlights none.
     */
    private void showStreamType() {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow != null && playWindow.getVideoStatus() == VideoWindow.STATUS_OPENED && isClickStream) {
            int streamNumber = playWindow.getStreamNumber();
            if (streamNumber == 1) {
                live_qualityHD.setVisibility(View.VISIBLE);
                live_qualityMobile.setVisibility(View.GONE);
                live_qualityFluency.setVisibility(View.GONE);
                live_full_qualityHD.setVisibility(View.VISIBLE);
                live_full_qualityMobile.setVisibility(View.GONE);
                live_full_qualityFluency.setVisibility(View.GONE);
            } else if (streamNumber == 2) {
                live_qualityHD.setVisibility(View.VISIBLE);
                live_qualityFluency.setVisibility(View.VISIBLE);
                live_qualityMobile.setVisibility(View.GONE);
                live_full_qualityHD.setVisibility(View.VISIBLE);
                live_full_qualityFluency.setVisibility(View.VISIBLE);
                live_full_qualityMobile.setVisibility(View.GONE);
            }

            int videoQuality = playWindow.getQuality();
            if (videoQuality == 2) {
                live_qualityHD.setTextColor(Color.BLACK);
                live_qualityMobile.setTextColor(Color.BLACK);
                live_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));
                live_full_qualityHD.setTextColor(Color.BLACK);
                live_full_qualityMobile.setTextColor(Color.BLACK);
                live_full_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));
            } else if (videoQuality == 1) {
                live_qualityFluency.setTextColor(Color.BLACK);
                live_qualityMobile.setTextColor(Color.BLACK);
                live_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
                live_full_qualityFluency.setTextColor(Color.BLACK);
                live_full_qualityMobile.setTextColor(Color.BLACK);
                live_full_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
            } else {
                live_qualityFluency.setTextColor(Color.BLACK);
                live_qualityHD.setTextColor(Color.BLACK);
                live_qualityMobile.setTextColor(Color.BLACK);
                live_full_qualityFluency.setTextColor(Color.BLACK);
                live_full_qualityHD.setTextColor(Color.BLACK);
                live_full_qualityMobile.setTextColor(Color.BLACK);
            }
        }

    }

    /**
     * Record toggle for a playing window, driven by the fragment-wide isRecord rather than the
     * window's own state. showRecordIcon then updates the window's indicator.
     */
    @SuppressLint("NewApi")
    public void recordeButton() {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow == null) {
            return;
        }
        if (playWindow.getVideoStatus() != VideoWindow.STATUS_OPENED || playWindow.getVideoStatus() == VideoWindow.STATUS_INITED) {
            return;
        }
        if (isRecord) {
            live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
            live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
            mLiveFragmentPre.stopRecord(mDraggableGridViewPager, mAdapter, selecteWindow);
            isRecord = false;

        } else {
            live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record_selected));
            live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record_selected));
            mLiveFragmentPre.starRecord(mDraggableGridViewPager, mAdapter, selecteWindow);
            isRecord = true;

        }
        mLiveFragmentPre.showRecordIcon(mDraggableGridViewPager, isRecord, selecteWindow);
    }

    public boolean getIsRecord() {
        return isRecord;
    }

    /**
     * Audio toggle. Before opening, every grid child with audio on is stopped, so at most one
     * window plays sound.
     */
    @SuppressLint("NewApi")
    private void audioButton() {
        if (isAudioOpen) {
            clossAudio();
        } else {
            for (int i = 0; i < mDraggableGridViewPager.getChildCount(); i++) {
                VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(i);
                if (null != playWindow) {
                    if (playWindow.getIsOpenAudio()) {
                        playWindow.stopAudio();
                    }
                }
            }
            openAudio();
        }
    }

    /**
     * Audio is opened and closed only through the presenter for the selected window. The icon
     * shows the audio image when audio is on and the selected image when it is off.
     */
    private void openAudio() {
        live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio));
        live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio));

        mLiveFragmentPre.openAudio(mDraggableGridViewPager, mAdapter, selecteWindow);

        isAudioOpen = true;
    }

    private void clossAudio() {
        live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
        live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
        mLiveFragmentPre.closeAudio(mDraggableGridViewPager, mAdapter, selecteWindow);

        isAudioOpen = false;

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ignored during a double tap and before onResume has run. After every accepted change the
        // play-stop icons show pause, and without a selected window nothing else happens.
        if (isDoubleClick || !m_bNu) return;
        live_play_stop.setImageDrawable(getActivity().getDrawable((R.mipmap.toolbar_pause)));
        live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow == null) return;
        switch (checkedId) {
            // The layout cases store the old mode and pass 1 to 4 to setScreenNum for 1, 4, 9 and
            // 16 windows. Portrait cases show the portrait page number or dots, and landscape
            // cases show the landscape ones.
            case R.id.live_onescreen:
                mLastScreenMode = mScreenMode;
                mScreenMode = SCREENONE;
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList,
                        1, selecteWindow);

                live_pager_num.setVisibility(View.VISIBLE);
                live_full_pager_num.setVisibility(View.GONE);
                live_point.setVisibility(View.GONE);
                break;
            case R.id.live_fourscreen:
                mLastScreenMode = mScreenMode;
                mScreenMode = SCREENFOUR;
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList,
                        2, selecteWindow);

                live_pager_num.setVisibility(View.GONE);
                live_full_pager_num.setVisibility(View.GONE);
                live_point.setVisibility(View.VISIBLE);
                break;
            case R.id.live_ninescreen:
                mLastScreenMode = mScreenMode;
                mScreenMode = SCREENNINE;
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList,
                        3, selecteWindow);

                live_pager_num.setVisibility(View.GONE);
                live_full_pager_num.setVisibility(View.GONE);
                live_point.setVisibility(View.VISIBLE);
                break;
            case R.id.live_sixteenscreen:
                mLastScreenMode = mScreenMode;
                mScreenMode = SCREENSIXTEEN;
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList,
                        4, selecteWindow);

                live_pager_num.setVisibility(View.GONE);
                live_full_pager_num.setVisibility(View.GONE);
                live_point.setVisibility(View.VISIBLE);
                break;
            case R.id.live_full_onescreen:
                mLastScreenMode = mScreenMode;
                mScreenMode = SCREENONE;
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList,
                        1, selecteWindow);
                live_pager_num.setVisibility(View.GONE);
                live_full_pager_num.setVisibility(View.VISIBLE);
                live_full_point.setVisibility(View.GONE);
                break;
            case R.id.live_full_fourscreen:
                mLastScreenMode = mScreenMode;
                mScreenMode = SCREENFOUR;
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList,
                        2, selecteWindow);
                live_full_pager_num.setVisibility(View.GONE);
                live_full_point.setVisibility(View.VISIBLE);
                break;
            case R.id.live_full_ninescreen:
                mLastScreenMode = mScreenMode;
                mScreenMode = SCREENNINE;
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList,
                        3, selecteWindow);
                live_full_pager_num.setVisibility(View.GONE);
                live_full_point.setVisibility(View.VISIBLE);
                break;
            case R.id.live_full_sixteenscreen:
                mLastScreenMode = mScreenMode;
                mScreenMode = SCREENSIXTEEN;
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList,
                        4, selecteWindow);
                live_full_pager_num.setVisibility(View.GONE);
                live_full_point.setVisibility(View.VISIBLE);
                break;
            // VR registers the rotation sensor with this fragment as its listener and puts the
            // window into VR handling. Every other panorama choice unregisters the sensor first.
            // The mode numbers are passed straight to the window.
            case R.id.live_panorama_mode_view_vr:
                SunellSensorManager.getSunellSensorManager().registerSensor(getActivity());
                SunellSensorManager.getSunellSensorManager().setPanoramicPlayListener(this);
                playWindow.handleRoateVR(1);
                setPanoramicMode(11, true);
                break;
            case R.id.live_panorama_mode_view1:
                closeVr(playWindow);
                setPanoramicMode(10, true);
                break;
            case R.id.live_panorama_mode_view4:
                closeVr(playWindow);
                setPanoramicMode(12, true);
                break;
            case R.id.live_panorama_mode_view2:
                closeVr(playWindow);
                setPanoramicMode(11, true);
                break;
            case R.id.live_panorama_mode_view5:
                closeVr(playWindow);
                setPanoramicMode(0, true);
                break;
            case R.id.live_full_panorama_mode_view_vr:
                SunellSensorManager.getSunellSensorManager().registerSensor(getActivity());
                SunellSensorManager.getSunellSensorManager().setPanoramicPlayListener(this);
                playWindow.handleRoateVR(1);
                setPanoramicMode(11, true);
                break;
            case R.id.live_full_panorama_mode_view1:
                closeVr(playWindow);
                setPanoramicMode(10, true);
                break;
            case R.id.live_full_panorama_mode_view4:
                closeVr(playWindow);
                setPanoramicMode(12, true);
                break;
            case R.id.live_full_panorama_mode_view2:
                closeVr(playWindow);
                setPanoramicMode(11, true);
                break;
            case R.id.live_full_panorama_mode_view5:
                closeVr(playWindow);
                setPanoramicMode(0, true);
                break;
        }

        // After any accepted change, panorama ones included, the current mode is stored both in
        // the preference onCreateView reads and in saveScreenMode, which setDeviceInfo pads to.
        // commit writes synchronously.
        SharedPreferences pre = MyApplication.getContext().getSharedPreferences("Live_ScreenMode", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        saveScreenMode = mScreenMode;
        editor.putInt("screenMode", mScreenMode);
        editor.commit();

        // Dots are rebuilt only for multi-window layouts.
        if (mScreenMode != SCREENONE) {
            mLiveFragmentPre.setPointNum(live_point, live_full_point, mDraggableGridViewPager, getActivity(), mCurrentPager);
        }

    }

    /**
     * Stops sensor updates and tells the window to leave VR handling.
     */
    private void closeVr(VideoPlayWindow playWindow) {
        SunellSensorManager.getSunellSensorManager().unregisterSensor();
        playWindow.handleRoateVR(0);
    }

    /**
     * Forwards a panoramic mode only to a playing selected window; any other request is dropped.
     */
    private void setPanoramicMode(int p_nMode, boolean isOpenPanoramic) {
        final VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);

        if (null == playWindow || playWindow.getVideoStatus() != VideoWindow.STATUS_OPENED) {
            return;
        }
        playWindow.setPanoramicMode(p_nMode, isOpenPanoramic);
    }

    @Override
    public void Screen(int currentPager) {
        // Builds the page label from the page number the caller passes, used as is, over the page
        // total rounded up: 10 channels in 4-window mode give 3 pages.
        live_pager_num.setText(currentPager + "/" + (mAdapter.getCount() + mScreenMode - 1) / mScreenMode);
        live_full_pager_num.setText(currentPager + "/" + (mAdapter.getCount() + mScreenMode - 1) / mScreenMode);
        // Numbers the grid children by position and stops at the first missing child, so window
        // IDs match adapter positions.
        int iIndex = mAdapter.getCount();
        for (int i = 0; i < iIndex; i++) {
            VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(i);
            if (null == playWindow) {
                break;
            }
            playWindow.setWindowId(i);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops orientation callbacks and empties the label list, so later setTextViewColor calls
        // have nothing to color.
        mOrientationListener.disable();
        isInBackground = false;
        mScreenMode = SCREENONE;
        selecteWindow = 0;
        tvList.clear();
    }

    @Override
    public void play(VideoPlayWindow videoPlayWindow) {

    }

    @Override
    public void stop(VideoPlayWindow videoPlayWindow) {

    }

    @Override
    public void refreshRecordstatu(int windowId) {
        // Handles a recording end reported for a window. If the fragment has a recording flagged,
        // it stops it through the presenter for that window and resets the icons. A window still
        // flagged as recording is then stopped directly.
        if (isRecord) {
            live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
            live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));

            mLiveFragmentPre.stopRecord(mDraggableGridViewPager, mAdapter, windowId);
            isRecord = false;
            mLiveFragmentPre.showRecordIcon(mDraggableGridViewPager, isRecord, windowId);
        }

        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(windowId);

        if (null != playWindow) {
            if (playWindow.getIsRecord()) {
                playWindow.stopRecord();
            }
        }
    }

    public void devicePlayList() {
        // Asks the presenter to lay out and play the channel list, passing this fragment as the
        // page callback, then sets the page label. With no channels the label reads 1/0. Otherwise
        // pages round up: 10 channels in 4-window mode leave remainder 2, giving 3 pages, so page
        // 0 reads 1/3.
        mLiveFragmentPre.devicePlayList(deviceInfoList, mAdapter, mDraggableGridViewPager,
                mScreenMode, selecteWindow, mCurrentPager, LiveFragment.this);
        if (mAdapter.getCount() == 0) {
            live_pager_num.setText("1" + "/" + mAdapter.getCount());
            live_full_pager_num.setText("1" + "/" + mAdapter.getCount());
        } else {
            int remainder = mAdapter.getCount() % mScreenMode;
            int pageCount = 0;
            if (remainder == 0) {
                pageCount = mAdapter.getCount() / mScreenMode;
                live_pager_num.setText((mCurrentPager + 1) + "/" + pageCount);
                live_full_pager_num.setText((mCurrentPager + 1) + "/" + pageCount);
            } else {
                pageCount = mAdapter.getCount() / mScreenMode + 1;
                live_pager_num.setText((mCurrentPager + 1) + "/" + pageCount);
                live_full_pager_num.setText((mCurrentPager + 1) + "/" + pageCount);
            }
        }

        // Marks live as the active entry in the device menu and playback as inactive.
        live_menu_live.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(R.mipmap.device_live_selected), null, null);
        live_menu_live.setTextColor(getResources().getColor(R.color.playback_timeline_color));

        live_menu_playback.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(R.mipmap.device_playback), null, null);
        live_menu_playback.setTextColor(Color.BLACK);

        // Windows are reset after the layout, and the play-stop icons show pause.
        mLiveFragmentPre.resetSurface(mDraggableGridViewPager, mAdapter,
                mScreenMode, mCurrentPager, selecteWindow);
        live_play_stop.setImageDrawable(getActivity().getDrawable((R.mipmap.toolbar_pause)));
        live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
    }

    private void showToast(String msg) {
        // Reusing one Toast makes rapid messages replace each other instead of queueing.
        if (toast != null) {
            toast.setText(msg);
        } else {
            toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A missing or denied first result shows a failure toast. The result is still forwarded,
        // so PermissionUtils decides whether mPermissionGrant runs.
        if (grantResults.length <= 0
                || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getActivity(), UIUtils.getString(R.string.TK_FailToOpenPermission), Toast.LENGTH_LONG).show();
        }
        PermissionUtils.requestPermissionsResult(getActivity(), requestCode, permissions, grantResults, mPermissionGrant);
    }

    @Override
    public void hideFishMode(int windowId) {
        // Window tap callback. Only in landscape and only for the selected window, it toggles the
        // bars; with fish-eye open it also shows the fish row with both dialog rows hidden.
        if(mIsLand) {
            if (windowId == selecteWindow && isOpenFish) {
                delayedHideMenu();
                live_full_fishmode.setVisibility(View.VISIBLE);
                live_full_fishmode_h_dialog1.setVisibility(View.GONE);
                live_full_fishmode_h_dialog2.setVisibility(View.GONE);
            } else if (windowId == selecteWindow && isShowPanorama) {
                delayedHideMenu();
            }
        }
    }

    @Override
    public void openVideoSuccec(int windowId) {
        if (selecteWindow == windowId) {
            VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
                if (videoPlayWindow != null && videoPlayWindow.getVideoStatus() == VideoWindow.STATUS_OPENED) {
                }
        }
    }

    @Override
    public void ioAlarm(int ioAlarmOutId) {
        // Codes 113 and 114 show the TK_IOAlarmOpenFailed and TK_IOAlarmgCloseFailed strings, and
        // 115 and 116 show open or close according to isOpen. The wait dialog is cancelled after
        // every code.
        if (ioAlarmOutId == 113) {
            showToast(UIUtils.getString(R.string.TK_IOAlarmOpenFailed));
        } else if (ioAlarmOutId == 114) {
            showToast(UIUtils.getString(R.string.TK_IOAlarmgCloseFailed));
        } else if (ioAlarmOutId == 115 || ioAlarmOutId == 116){
            if (isOpen) {
                showToast(UIUtils.getString(R.string.TK_Open));
            } else {
                showToast(UIUtils.getString(R.string.TK_Close));
            }
        }
        m_WaitDialog.canncel();
    }

    /**
     * UI隐藏、显示
     */
    private void landSingleClick() {
        // Toggles the landscape bottom bar with its slide animation and does nothing in portrait.
        // Hiding also hides each open panel and, in single view, the page number; showing restores
        // them from the flags. The side column is changed only when no panel is open, since an
        // open panel takes its place.
        if (mIsLand) {
            hideBottomUIMenu();
            if (isShow) {
                Animation land_scape_bottom_outAnima = AnimationUtils.loadAnimation(getActivity(), R.anim.land_scape_bottom_out);
                live_land_scop_bottom.startAnimation(land_scape_bottom_outAnima);
                // INVISIBLE keeps the bar's space in the layout while it is hidden.
                live_land_scop_bottom.setVisibility(View.INVISIBLE);
                isShow = false;
                if (ShowScreenLayout) {
                    live_full_screen_bt.setVisibility(View.GONE);
                }
                if (isClickStream||isShowPlayMode) {
                    live_full_qualitygroup.setVisibility(View.GONE);
                }
                if (isOpenFish) {
                    live_full_fish_layout.setVisibility(View.GONE);
                }
                if (isShowFavorites) {
                    full_favorites_layout.setVisibility(View.GONE);
                }
                if (isShowPanorama) {
                    live_full_panorama_mode_layout.setVisibility(View.GONE);
                }

                if (!ShowScreenLayout && !isClickStream && !isOpenFish && !isClikAlarmBt && !isShowPanorama&&!isShowPlayMode) {
                    live_land_scop_right.setVisibility(View.GONE);
                }
                if (mScreenMode == SCREENONE) {
                    live_full_pager_num.setVisibility(View.GONE);
                }
            } else {
                live_land_scop_bottom.setVisibility(View.VISIBLE);
                Animation land_scape_bottom_inAnima = AnimationUtils.loadAnimation(getActivity(), R.anim.land_scape_bottom_in);
                live_land_scop_bottom.startAnimation(land_scape_bottom_inAnima);
                isShow = true;
                if (ShowScreenLayout) {
                    live_full_screen_bt.setVisibility(View.VISIBLE);
                }
                if (isClickStream||isShowPlayMode) {
                    live_full_qualitygroup.setVisibility(View.VISIBLE);
                }
                if (isOpenFish) {
                    live_full_fish_layout.setVisibility(View.VISIBLE);
                }
                if (isShowFavorites) {
                    full_favorites_layout.setVisibility(View.VISIBLE);
                }
                if(isShowPanorama) {
                    live_full_panorama_mode_layout.setVisibility(View.VISIBLE);
                }
                if (!ShowScreenLayout && !isClickStream && !isOpenFish && !isShowPanorama&&!isShowPlayMode) {
                    live_land_scop_right.setVisibility(View.VISIBLE);
                }
                if (mScreenMode == SCREENONE) {
                    live_full_pager_num.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void showDialog(int position) {
        // The clicked position is not used; the same dialog serves every group.
        addFavoritesDialog.show();
    }

    @Override
    public void addDeviceToFavorites(int position, GroupInfoList groupInfoList) {

    }

    public void setIsAlarmPB(boolean isAlarmPB) {
        this.isAlarmPBVideo = isAlarmPB;
    }

    // The window closeVideo is closing, for Event.
    private int closeWindow;

    /**
     * 当某个视频预览窗口关闭的时候
     *
     * @param position
     */
    @Override
    public void closeVideo(int position) {
        // Closes the window at position. If a recording is flagged, it stops recording on the
        // selected window. It then posts REMOVE_CHANNEL while the window still has its channel,
        // stops the window, removes its UI, closes audio and lets the presenter drop the channel
        // from both lists.
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(position);
        if (videoPlayWindow != null) {
            if (isRecord) {
                live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
                live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
                mLiveFragmentPre.stopRecord(mDraggableGridViewPager, mAdapter, this.selecteWindow);
                isRecord = false;
            }
            if (videoPlayWindow.getChannelInfo() != null) {
                closeWindow = position;
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setFLAG(FLAG.REMOVE_CHANNEL);
                messageEvent.setChanneleID(videoPlayWindow.getChannelInfo().getID());
                messageEvent.setDeviceID(videoPlayWindow.getDeviceInfo().getID());
                EventBus.getDefault().post(messageEvent);
            }
            videoPlayWindow.stopVideo();
            videoPlayWindow.removeVedioUI();
            if (isAudioOpen) {
                clossAudio();
            }
            live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
            live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));
            mLiveFragmentPre.closeVideo(saveDeviceInfoList, deviceInfoList, videoPlayWindow);
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                long id) {

        // Returning false keeps the list's default expand and collapse.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        // Group 0 changes nothing. In any other group, the tapped child flips its checked state
        // and every other child is unchecked. For example, tapping checked child 1 of three leaves
        // all three unchecked.
        if (groupPosition == 0) {
            for (int i = 0; i < 4; i++) {
            }
        } else {
            for (int i = 0; i < childStrings.get(groupPosition).size(); i++) {
                if (i == childPosition) {
                    ChildModel childModel = childStrings.get(groupPosition).get(i);
                    if (childModel.isChecked()) {
                        childStrings.get(groupPosition).get(i).setChecked(false);
                    } else {
                        childStrings.get(groupPosition).get(i).setChecked(true);
                    }
                } else {
                    childStrings.get(groupPosition).get(i).setChecked(false);
                }
            }

        }
        return false;
    }

    /**
     * Runs on the main thread because it changes views. REMOVE_CHANNEL is posted only by
     * closeVideo, and is delivered before that returns, so it clears the selection flag of the
     * channel in the window being closed (closeWindow), which still has its channel then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // OPEN_VIDEO only switches the play-stop icons to pause.
        if (messageEvent.getFLAG() == FLAG.OPEN_VIDEO) {
            live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
            live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
        } else if (messageEvent.getFLAG() == FLAG.REMOVE_CHANNEL) {
            VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(closeWindow);
            if (videoPlayWindow != null) {
                videoPlayWindow.getChannelInfo().setIsSelect(false);
            }
        }

    }

    public void saveVideoWindowId(int id) {
        // setDeviceInfo reads this to pick the window that a single new device replaces.
        mWindowId = id;
    }

    public void setIsPlayBack(boolean isPlayBack) {
        this.isPlayBack = isPlayBack;
    }

    @Override
    public void handleRoateVR(int mode) {
        // Sensor callbacks go only to the selected window and are dropped when it is missing.
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (videoPlayWindow != null) {
            videoPlayWindow.handleRoateVR(mode);
        }

    }

    @Override
    public void handleRoateMatrix(float[] rotateMatrix) {
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (videoPlayWindow != null) {
            // VR mode 1 is set again before each matrix, so the window applies the matrix while in
            // VR handling.
            videoPlayWindow.handleRoateVR(1);
            videoPlayWindow.handleRoateMatrix(rotateMatrix);
        }
    }

}
