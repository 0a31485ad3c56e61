/*
 * Hosts a two-tab screen, live at index 0 and playback at index 1, that plays video for a device
 * list passed in as JSON through the launching intent. onCreate parses the list, gives each tab
 * its own copy, reads a saved playback flag and registers this instance in MainActivityManager's
 * list, where upDataFlow and playNextRecordVideo find it. Switching tabs through onTitleClick or
 * setTitleClick turns off the other tab's active modes and stops its open windows before the new
 * tab starts. Alarm popups appear one at a time, guarded by isShowPopuwindow and closed by a
 * 2-second timer. Leaving by the nav list returns the selected channels with result 3; onDestroy
 * releases the shared managers and clears the saved playback flag.
 */
package com.briviren.IPXPROV4.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.finddreams.languagelib.MultiLanguageUtil;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.activity.ActivityManager.MainActivityManager;
import com.briviren.IPXPROV4.base.MyApplication;
import com.briviren.IPXPROV4.bean.AlarmInfo;
import com.briviren.IPXPROV4.bean.DeviceInfo;
import com.briviren.IPXPROV4.bean.Devices;
import com.briviren.IPXPROV4.bean.FLAG;
import com.briviren.IPXPROV4.bean.Imagevideo;
import com.briviren.IPXPROV4.bean.MessageEvent;
import com.briviren.IPXPROV4.factory.FragmentFactory;
import com.briviren.IPXPROV4.fragment.LiveFragment;
import com.briviren.IPXPROV4.fragment.PlaybackFragment;
import com.briviren.IPXPROV4.manager.PhotoVideoManager;
import com.briviren.IPXPROV4.proxy.ThreadPoolProxy;
import com.briviren.IPXPROV4.proxy.ThreadPoolProxyFactory;
import com.briviren.IPXPROV4.utils.CommUtils;
import com.briviren.IPXPROV4.utils.UIUtils;
import com.briviren.IPXPROV4.videoWindowMannager.LiveVideoManager;
import com.briviren.IPXPROV4.videoWindowMannager.PlayBackVideoManager;
import com.briviren.IPXPROV4.view.VideoPlayWindow;
import com.briviren.IPXPROV4.view.VideoPlaybackWindow;
import com.briviren.IPXPROV4.view.VideoWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, PagerSlidingTabStrip.OnTitleClickListener {

    private ImageView live_back;
    private PagerSlidingTabStrip mTabs;
    private RelativeLayout tab_slid;
    private ViewPager mViewPager;
    private String[] mTitles;
    private MyFragmentStatePagerAdapter adapter;
    private ImageView nav_list;
    private List<DeviceInfo> deviceInfoList;
    private List<DeviceInfo> liveDeviceInfoList = new ArrayList<>();
    private List<DeviceInfo> playbackDeviceInfoList = new ArrayList<>();
    /**
     * True while a new alarm popup may be shown; cleared when one is shown and set again by the
     * cancel button or when the timer finishes.
     */
    private boolean isShowPopuwindow = true;
    /**
     * Index of the active tab (0 live, 1 playback); tab clicks compare against it so that choosing
     * the tab already shown does nothing.
     */
    public int mPosition = 0;
    private PopupWindow mPopupWindow;
    private View objPopupView;
    private TextView device_alarm_info;
    private TextView alarm_type;
    private ImageView alarm_cansle;
    private boolean isShowFavorites = false;
    /**
     * Set from the intent when the screen is opened to play back an alarm; together with
     * alarmPBVideoTime it is handed to the fragments in onResume.
     */
    private boolean alarmPBVideo = false;
    private String alarmPBVideoTime;
    private ThreadPoolProxy createNormalPoolProxy = ThreadPoolProxyFactory.createNormalPoolProxy();
    /**
     * The same list object held by MainActivityManager, so clearing it here also empties it for
     * upDataFlow and playNextRecordVideo.
     */
    private ArrayList<MainActivity> mainActivityList;
    private WindowManager wm;
    /**
     * Screen width and height in pixels; these bound the dragging of the flow overlay and are
     * refreshed in onConfigurationChanged.
     */
    private int with;
    private int height;
    private DisplayMetrics outMetrics;
    private TextView m_tv;
    private RelativeLayout m_tv_layout;
    /**
     * Finger position inside the overlay at ACTION_DOWN, plus the overlay's x at that moment, used
     * to compute drag deltas and to tell a drag from a tap.
     */
    private float downX;
    private float downY;
    private float downViewX;
    /**
     * Top safe inset of a display cutout, measured once; displayCutoutLength is the popup's
     * current y offset and switches between this value and 0 with orientation.
     */
    private int saveDisplayCutoutLength = 0;
    private int displayCutoutLength = 0;
    /**
     * Loaded from the "PlayBackVideo" preferences; when true the screen opens on the playback tab,
     * and onDestroy writes it back as false.
     */
    private boolean isPlayBack = false;

    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        m_tv_layout = findViewById(R.id.m_tv_layout);
        m_tv = findViewById(R.id.m_tv);
        Intent intent = getIntent();
        String deviceInfo = intent.getStringExtra("deviceInfo");
        // The "deviceInfo" extra must hold a JSON array of DeviceInfo; both addAll calls below
        // need the parsed list to be non-null.
        deviceInfoList = CommUtils.getInstant().getGson().fromJson(deviceInfo, new TypeToken<List<DeviceInfo>>() {
        }.getType());
        // Each tab gets its own list, but addAll copies only references, so both lists point to
        // the same DeviceInfo objects as deviceInfoList.
        liveDeviceInfoList.addAll(deviceInfoList);
        playbackDeviceInfoList.addAll(deviceInfoList);
        alarmPBVideo = intent.getBooleanExtra("alarmPBVideo", false);
        alarmPBVideoTime = intent.getStringExtra("alarmPBVideoTime");
        // Read before initData because initData uses isPlayBack to choose the starting tab.
        SharedPreferences sharedPreferences = MyApplication.getContext().getSharedPreferences("PlayBackVideo", Context.MODE_PRIVATE);
        isPlayBack = sharedPreferences.getBoolean("isPlayBack", false);
        initView();
        initViewListener();
        initData();
        // EventBus throws if a subscriber is registered twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Clearing first leaves this instance as entry 0, the entry that upDataFlow and
        // playNextRecordVideo read.
        MainActivityManager.getInstance().getMainActivityList().clear();
        mainActivityList = MainActivityManager.getInstance().getMainActivityList();
        mainActivityList.add(this);
        wm = (WindowManager) this
                .getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);

        outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
//获取宽与高
        wm.getDefaultDisplay().getMetrics(outMetrics);
        with = outMetrics.widthPixels;
        height = outMetrics.heightPixels;
        // Makes the flow overlay draggable, keeps it inside the screen while it moves, and snaps
        // it to the nearer side edge when the finger lifts.
        m_tv_layout.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean ret = false;
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ret = true;
                        downX = motionEvent.getX();
                        downY = motionEvent.getY();
                        downViewX = m_tv_layout.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        ret = true;
                        // The overlay moves with the finger, so the event x minus downX is the
                        // distance to shift it. Example: x 100, width 200, screen 1080 and moveX
                        // 900 gives 1200 > 1080, so x is clamped to 880.
                        float moveX = motionEvent.getX() - downX;
                        float moveY = motionEvent.getY() - downY;
                        float viewX = m_tv_layout.getX();
                        float viewY = m_tv_layout.getY();
                        int viewHeigth = m_tv_layout.getHeight();
                        int viewWidth = m_tv_layout.getWidth();
                        if (viewX + moveX + viewWidth > with) {
                            m_tv_layout.setX(with - viewWidth);
                        } else if (viewX + moveX <= 0) {
                            m_tv_layout.setX(0);
                        } else {
                            m_tv_layout.setX(viewX + moveX);
                        }
                        if (viewY + moveY + viewHeigth > height) {
                            m_tv_layout.setY(height - viewHeigth);
                        } else if (viewY + moveY <= 0) {
                            m_tv_layout.setY(0);
                        } else {
                            m_tv_layout.setY(viewY + moveY);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        ret = true;
                        float upX = m_tv_layout.getX();
                        // Integer division runs before the float conversion; for width 1080 this
                        // is 540, and an overlay released at x 600 snaps to 1080 minus its width.
                        float halfWidth = with / 2;
                        if (m_tv_layout.getX() > halfWidth) {
                            m_tv_layout.setX(with - m_tv_layout.getWidth());
                        } else {
                            m_tv_layout.setX(0);
                        }
                        // upX was read before snapping, so the event counts as consumed only if
                        // the overlay moved during the gesture; a plain tap returns false.
                        ret = downViewX != upX;
                        break;
                }

                return ret;
            }
        });
        // Default result; goToPreViewList replaces it with 3 together with the selected-channel
        // list.
        setResult(9);
        hasNotchInScreen();
    }

    /**
     * From API 28, the view's root insets are read in a runnable posted to the decor view, which
     * runs after the window is attached. The cutout's top safe inset then becomes the popup
     * offset; without a cutout both lengths stay 0.
     */
    private void hasNotchInScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View decorView = getWindow().getDecorView();
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
                    // getDisplayCutout 只有在API 28 以上才有
                    DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
                    if (displayCutout != null) {
                        // 判断是否是刘海屏
                        saveDisplayCutoutLength = displayCutout.getSafeInsetTop();
                        displayCutoutLength = saveDisplayCutoutLength;
                    }
                }
            });
        }

    }

    /**
     * Marks the app as foreground, turns push off while the screen is visible, and passes the
     * playback and alarm flags to both fragments, which are taken from adapter.getItem
     * (FragmentFactory.createFragment).
     */
    protected void onResume() {
        super.onResume();
        CommUtils.getInstant().setInbackGround(false);
        PushManager.getInstance().turnOffPush(MyApplication.getContext());
        LiveFragment liveFragment = (LiveFragment) adapter.getItem(0);
        PlaybackFragment playbackFragment = (PlaybackFragment) adapter.getItem(1);
        if (isPlayBack) {
            playbackFragment.setIsPlayBack(isPlayBack);
        }
        // Outside alarm playback the playback fragment gets an empty time string instead of the
        // intent's alarm time.
        if (alarmPBVideo) {
            liveFragment.setIsAlarmPB(alarmPBVideo);
            playbackFragment.setAlarmPBTime(alarmPBVideo, alarmPBVideoTime);
        } else {
            liveFragment.setIsAlarmPB(alarmPBVideo);
            playbackFragment.setAlarmPBTime(alarmPBVideo, "");
        }
        liveFragment.setIsPlayBack(isPlayBack);
        // The overlay is hidden unless "videoFlowShow" is saved as true; nothing here sets it
        // visible, so in that case it stays as the layout declares.
        SharedPreferences sharedPreferences = MyApplication.getContext().getSharedPreferences("VideoFlow", Context.MODE_PRIVATE);
        boolean videoFlowShow = sharedPreferences.getBoolean("videoFlowShow", false);
        if (!videoFlowShow) {
            m_tv_layout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Switches to playback. It clears any alarm time, calls the toggle of each live mode that is
     * on (fisheye, screen layout, stream, recording) to turn it off, stops the open live windows,
     * and only then starts playback.
     */
    private void playBack() {
        LiveFragment liveFragment = (LiveFragment) adapter.getItem(0);
        PlaybackFragment playbackFragment = (PlaybackFragment) adapter.getItem(1);
        playbackFragment.setAlarmPBTime(false, "");
        if (liveFragment.getIsOpenFish()) {
            liveFragment.openFishMode();
        }
        if (liveFragment.getIsShowScreenLayout()) {
            liveFragment.screenModel();
        }
        if (liveFragment.getIsClickStream()) {
            liveFragment.streamModule();
        }
        if (liveFragment.getIsRecord()) {
            liveFragment.recordeButton();
        }
        closeLiveVedio();
        playbackFragment.startRecordPlay();

    }


    private void initViewListener() {
        live_back.setOnClickListener(this);
        alarm_cansle.setOnClickListener(this);
        nav_list.setOnClickListener(this);
    }

    private void initView() {
        live_back = findViewById(R.id.live_back);
        mTabs = findViewById(R.id.pagerSliding);
        tab_slid = findViewById(R.id.tab_slid);
        mViewPager = findViewById(R.id.viewPager);
        // The popup layout is inflated once with no parent; its cancel button and text views are
        // found here and reused for every alarm.
        objPopupView = LayoutInflater.from(this).inflate(R.layout.alarm_popuwindow, null);
        alarm_cansle = objPopupView.findViewById(R.id.alarm_cansle);
        nav_list = findViewById(R.id.nav_list);
        nav_list.setVisibility(View.GONE);
        device_alarm_info = objPopupView.findViewById(R.id.device_alarm_info);
        alarm_type = objPopupView.findViewById(R.id.alarm_type);
    }


    private void initData() {
        // The size of the titles array sets the tab count through getCount.
        mTitles = UIUtils.getStrings(R.array.titles);
        adapter = new MyFragmentStatePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);//给ViewPager设置适配器
        mTabs.setViewPager(mViewPager);//将ViewPager与指针绑定
        // Alarm launches and the saved playback flag both open the playback tab; mPosition is set
        // to 1 as well, so a later click on that tab is not handled as a switch.
        if (alarmPBVideo || isPlayBack) {
            mViewPager.setCurrentItem(1);
            mTabs.setCurPosition(1);
            mPosition = 1;
            mTabs.notifyDataSetChanged();
        }
        mTabs.setOnTitleClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Back stops the Java-side live and playback windows, then calls native closeAllVideo,
            // empties the manager list and finishes with the default result 9.
            case R.id.live_back:            //返回
                closeLiveVedio();
                closePlaybackVedio();
                closeAllVideo();

                mainActivityList.clear();
                finish();
                break;
            case R.id.nav_list:
                // Returns to the list in non-playback mode, sending the currently selected
                // channels.
                CommUtils.getInstant().setVideoAdd(false);
                goToPreViewList(false);
                break;
            case R.id.alarm_cansle:
                // Closing the popup by hand re-enables the next alarm popup, as the timer's
                // onFinish also does.
                isShowPopuwindow = true;
                mPopupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
    }

    /**
     * For each live window that is open, stops recording first if it is recording, then stops the
     * video and hides its surface; null or unopened windows are skipped.
     */
    private void closeLiveVedio() {
        ArrayList<VideoPlayWindow> videoWindowList = LiveVideoManager.getInstance().getVideoWindowList();
        for (int j = 0; j < videoWindowList.size(); j++) {
            VideoPlayWindow videoPlayWindow = videoWindowList.get(j);
            if ((videoPlayWindow != null) && (videoPlayWindow.getVideoStatus() == VideoWindow.STATUS_OPENED)) {
                if (videoPlayWindow.getIsRecord()) {
                    videoPlayWindow.stopRecord();
                }
                videoPlayWindow.stopVideo();

                videoPlayWindow.hideSurfaceView();
            }
        }
    }

    /**
     * Called by the tab strip, which moves the pager itself, so only the content switch runs here.
     */
    @Override
    public void onTitleClick(int position) {
        if (mPosition != position) {
            if (position == 0) {
                live();
            } else if (position == 1) {
                playBack();
            }
            mPosition = position;
        }
    }

    /**
     * Switches tabs from code: it also moves the pager and the tab indicator, runs the content
     * switch and refreshes the strip.
     */
    public void setTitleClick(int position) {
        if (mPosition != position) {
            if (position == 0) {
                mViewPager.setCurrentItem(0);
                mTabs.setCurPosition(0);
                live();
            } else if (position == 1) {
                mViewPager.setCurrentItem(1);
                mTabs.setCurPosition(1);
                playBack();
            }
            mPosition = position;
            mTabs.notifyDataSetChanged();
        }
    }

    /**
     * Mirror of playBack for going to the live tab: it clears the alarm flag, turns off each
     * active playback mode through its toggle, stops playback windows, then reloads the live
     * device play list.
     */
    private void live() {
        LiveFragment liveFragment = (LiveFragment) adapter.getItem(0);
        PlaybackFragment playbackFragment = (PlaybackFragment) adapter.getItem(1);
        liveFragment.setIsAlarmPB(false);
        if (playbackFragment.getIsOpenFish()) {
            playbackFragment.openFishMode();
        }
        if (playbackFragment.getIsShowScreenLayout()) {
            playbackFragment.screenModel();
        }
        if (playbackFragment.getIsClickStream()) {
            playbackFragment.streamModule();
        }
        if (playbackFragment.getIsRecord()) {
            playbackFragment.recordeButton();
        }
        closePlaybackVedio();
        liveFragment.devicePlayList();
    }

    /**
     * Same teardown as closeLiveVedio, applied to the playback windows held by
     * PlayBackVideoManager.
     */
    private void closePlaybackVedio() {
        ArrayList<VideoPlaybackWindow> videoWindowList = PlayBackVideoManager.getInstance().getVideoWindowList();
        for (int j = 0; j < videoWindowList.size(); j++) {
            VideoPlaybackWindow videoPlaybackWindow = videoWindowList.get(j);
            if ((videoPlaybackWindow != null) && (videoPlaybackWindow.getVideoStatus() == VideoWindow.STATUS_OPENED)) {
                if (videoPlaybackWindow.getIsRecord()) {
                    videoPlaybackWindow.stopRecord();
                }
                videoPlaybackWindow.stopVideo();
                videoPlaybackWindow.hideSurfaceView();
            }
        }
    }

    /**
     * Lets the fragments hide or show the tab bar, for example when a fragment switches layout.
     */
    public void hideTabSlid(boolean ishide) {
        if (ishide) {
            tab_slid.setVisibility(View.GONE);
        } else {
            tab_slid.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops every open window, marks the app as in the background, queues media-scan broadcasts
     * for saved files, then turns push back on while the screen is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        closeLiveVedio();
        closePlaybackVedio();
        CommUtils.getInstant().setInbackGround(true);
        createNormalPoolProxy.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The pooled task at once posts its work back to the UI thread, so the scan
                    // broadcasts are sent from the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PhotoVideoManager photoVideoManagerInstanst = PhotoVideoManager.getInstanst();
                            if (photoVideoManagerInstanst != null) {
                                List<Imagevideo> allBucketList = photoVideoManagerInstanst.getAllBucketList();
                                if (allBucketList != null) {
                                    for (int i = 0; i < allBucketList.size(); i++) {
                                        Imagevideo imagevideo = allBucketList.get(i);
                                        List<Imagevideo.ImgUrl> list = imagevideo.getList();
                                        if (list != null) {
                                            for (int j = 0; j < list.size(); j++) {
                                                // One ACTION_MEDIA_SCANNER_SCAN_FILE broadcast per
                                                // file path, so the files appear in the media store.
                                                MyApplication.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(list.get(j).getImgUrl()))));
                                            }
                                        } else {
                                            // A bucket with a null list ends the whole loop, so
                                            // later buckets send no broadcasts.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        PushManager.getInstance().turnOnPush(MyApplication.getContext());

    }

    /**
     * Applies the saved language again, re-reads the screen size for drag limits, and drops the
     * cutout offset in landscape, where the cutout is not at the top.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MultiLanguageUtil.init(MyApplication.getContext());
        int languageID = MultiLanguageUtil.getInstance().getLanguageType();
        MultiLanguageUtil.getInstance().updateLanguage(languageID);
        wm.getDefaultDisplay().getMetrics(outMetrics);
//获取宽与高
        with = outMetrics.widthPixels;
        height = outMetrics.heightPixels;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            displayCutoutLength = 0;
        } else {
            displayCutoutLength = saveDisplayCutoutLength;
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // Called before the shared managers are released so native playback ends first.
        closeAllVideo();
        MyApplication.isStartActivity = false;
        MainActivityManager.getInstance().release();
        LiveVideoManager.getInstance().release();
        PlayBackVideoManager.getInstance().release();
        // Clears FragmentFactory's fragment map so a later instance does not get this instance's
        // fragments.
        FragmentFactory.mCacheFramgents.clear();
        CommUtils.getInstant().setIsStopRotation(false);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        SharedPreferences sharedPreferences = MyApplication.getContext().getSharedPreferences("PlayBackVideo", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // Written with commit, which is synchronous, so the next launch starts on the live tab
        // unless the flag is saved as true again.
        edit.putBoolean("isPlayBack", false);
        edit.commit();
        PushManager.getInstance().turnOffPush(MyApplication.getContext());

    }

    /**
     * Pager adapter whose pages come from FragmentFactory by position, each built with the live
     * and playback device lists.
     */
    public class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

        public MyFragmentStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return FragmentFactory.createFragment(position, liveDeviceInfoList, playbackDeviceInfoList);
        }

        //得到多少个fragment
        @Override
        public int getCount() {
            // No pages are shown until mTitles is loaded in initData.
            return mTitles != null ? mTitles.length : 0;
        }

        //每个标签条目的文字
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

    }


    /**
     * Can be called from any thread because it posts to the UI thread. On first use it builds a
     * focusable popup that closes on an outside touch, 60dp tall and as wide as the shorter screen
     * side minus 100 px (1080x2340 gives 980).
     */
    public void showPAopuwindow(final AlarmInfo alarmInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mPopupWindow == null) {
                    WindowManager manager = getWindowManager();
                    Display display = manager.getDefaultDisplay();
                    // 作为参数传入的是pop布局文件加载并且转化成的view。
                    // 第二个参数是：弹出框的宽度；第三个参数是：弹出框的高度。 第四个参数是：弹出框是否可以获得焦点。
                    int width = 0;
                    if (display.getWidth() > display.getHeight()) {
                        width = display.getHeight() - 100;
                    } else {
                        width = display.getWidth() - 100;
                    }
                    mPopupWindow = new PopupWindow(objPopupView, width, UIUtils.dip2px(60), true);
                    // 设置弹出框的进出动画
                    mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
                    mPopupWindow.setTouchable(true);
                    // 设置点击其他地方，弹出框消失
                    mPopupWindow.setOutsideTouchable(true);

                    mPopupWindow.setClippingEnabled(false);
                    // 加一个背景
                    mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xddffffff));
                    mPopupWindow.update();
                }
                // While a popup is shown the flag is false, so alarms that arrive meanwhile are
                // dropped, not queued.
                if (isShowPopuwindow) {
                    int minor_type = alarmInfo.getMinor_type();
                    int major_type = alarmInfo.getMajor_type();
                    // major 1 with minor 1 or 10 maps to TK_AlarmByIO, major 6 to TK_AlarmBySmart,
                    // major 1 with minor 2 to TK_AlarmByMove, and any other pair to TK_OtherAlarm.
                    if ((major_type == 1) && ((minor_type == 1) || (minor_type == 10))) {
                        alarm_type.setText(UIUtils.getString(R.string.TK_AlarmByIO));
                    } else if (major_type== 6) {
                        alarm_type.setText(UIUtils.getString(R.string.TK_AlarmBySmart));
                    } else if ((major_type == 1) && (minor_type == 2)) {
                        alarm_type.setText(UIUtils.getString(R.string.TK_AlarmByMove));
                    } else {
                        alarm_type.setText(UIUtils.getString(R.string.TK_OtherAlarm));
                    }
                    // A positive src_id with an empty channel nickname gives "nick (Channel:id)",
                    // for example "Cam (Channel:3)"; a non-empty one gives "nick (channelNick)"; a
                    // null one or src_id of 0 or below gives the nickname alone.
                    int src_id = alarmInfo.getSrc_id();
                    if (src_id > 0) {
                        if (alarmInfo.getChannelNickname() != null) {
                            if (alarmInfo.getChannelNickname().length() == 0) {
                                device_alarm_info.setText(alarmInfo.getNickname() + " (" + UIUtils.getString(R.string.TK_Channel) + ":" + src_id + ")");
                            } else if (alarmInfo.getChannelNickname().length() > 0) {
                                device_alarm_info.setText(alarmInfo.getNickname() + " (" + alarmInfo.getChannelNickname() + ")");
                            }
                        } else if (alarmInfo.getNickname() != null) {
                            device_alarm_info.setText(alarmInfo.getNickname());
                        }
                    } else if (alarmInfo.getNickname() != null) {
                        device_alarm_info.setText(alarmInfo.getNickname());
                    }
                    try {
                        // The popup is anchored at the top, offset by the cutout inset. Exceptions
                        // from showing are ignored, and the flag is cleared either way, so
                        // re-enabling depends on the timer or the cancel button.
                        mPopupWindow.showAtLocation(tab_slid,
                                Gravity.TOP, 0, displayCutoutLength);
                        timer.start();
                    } catch (Exception e) {

                    }
                    isShowPopuwindow = false;
                }
            }
        });


    }

    /**
     * Runs for 2000 ms; ticks do nothing. When it finishes it closes the popup, allows the next
     * one, and hides the system bars again in any fragment that is in landscape.
     */
    CountDownTimer timer = new CountDownTimer(2000, 10) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            mPopupWindow.dismiss();
            isShowPopuwindow = true;
            for (int i = 0; i < adapter.getCount(); i++) {
                if (i == 0) {
                    LiveFragment liveFragment = (LiveFragment) adapter.getItem(0);
                    if (liveFragment.mIsLand)
                        liveFragment.hideBottomUIMenu();
                } else if (i == 1) {
                    PlaybackFragment playbackFragment = (PlaybackFragment) adapter.getItem(1);
                    if (playbackFragment.mIsLand)
                        playbackFragment.hideBottomUIMenu();
                }
            }
        }
    };

    /**
     * Builds a Devices entry for each selected channel of each device, sends the list back as JSON
     * with result 3, and finishes. isPB is stored globally in CommUtils for the receiving screen.
     */
    public void goToPreViewList(boolean isPB) {
        if (isPB) {
            CommUtils.getInstant().setIsPB(true);
        } else {
            CommUtils.getInstant().setIsPB(false);
        }
        List<Devices> devicesList = new ArrayList<>();
        for (int i = 0; i < deviceInfoList.size(); i++) {
            DeviceInfo deviceInfo = deviceInfoList.get(i);
            List<DeviceInfo.Channels> channelList = deviceInfo.getChannels();
            // A single-channel device is added only when that channel is non-null and selected; a
            // device with no channels adds nothing.
            if ((channelList.size() == 1)) {
                if (((channelList.get(0) != null) && ((channelList.get(0) == null) || (channelList.get(0).getIsSelect())))) {
                    String deviceId = deviceInfo.getID();
                    int channelId = channelList.get(0).getID();
                    Devices devices = new Devices();
                    devices.setChannelID(channelId);
                    devices.setID(deviceId);
                    devices.setSelect(true);
                    devices.setStatus(channelList.get(0).getStatus());
                    devicesList.add(devices);
                }
            } else if (channelList.size() > 1) {
                for (int j = 0; j < channelList.size(); j++) {
                    DeviceInfo.Channels channels = channelList.get(j);
                    if (channels.getIsSelect()) {
                        String deviceId = deviceInfo.getID();
                        int channelId = channels.getID();
                        Devices devices = new Devices();
                        devices.setChannelID(channelId);
                        devices.setID(deviceId);
                        devices.setSelect(true);
                        devices.setStatus(channels.getStatus());
                        devicesList.add(devices);
                    }
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("devicesList", CommUtils.getInstant().getGson().toJson(devicesList));
        setResult(3, intent);
        finish();
    }


    /**
     * Receives MessageEvents on the main thread; both handled flags currently cause no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // 将在主线程执行回调方法
        if (messageEvent.getFLAG() == FLAG.OPEN_VIDEO) {
        } else if (messageEvent.getFLAG() == FLAG.REMOVE_CHANNEL) {

        }
    }

    public MyFragmentStatePagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * Works through entry 0 of the manager list rather than this instance, and does nothing once
     * the list is emptied by back or onDestroy; the text is set on that activity's UI thread.
     */
    public void upDataFlow(final String p_strFlow) {
        ArrayList<MainActivity> mainActivityList = MainActivityManager.getInstance().getMainActivityList();
        if (mainActivityList.size() != 0) {
            final MainActivity mainActivity = mainActivityList.get(0);
            if (mainActivity != null) {
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mainActivity.getTextView().setText(p_strFlow);
                    }
                });
            }
        }
    }

    public TextView getTextView() {
        return m_tv;
    }

    /**
     * Finds the registered instance the same way and passes the request to its playback fragment
     * on the calling thread, without moving to the UI thread.
     */
    public void playNextRecordVideo(final String p_strDeviceId, final int p_nChannelId, final int p_nEventId, final String p_strCurrentPlayTime) {
        ArrayList<MainActivity> mainActivityList = MainActivityManager.getInstance().getMainActivityList();
        if (mainActivityList.size() != 0) {
            final MainActivity mainActivity = mainActivityList.get(0);
            if (mainActivity != null) {
                PlaybackFragment item = (PlaybackFragment) mainActivity.getAdapter().getItem(1);
                item.playNextRecordVideo(p_strDeviceId, p_nChannelId, p_nEventId, p_strCurrentPlayTime);
            }

        }
    }

    /**
     * Native method; called on back after the Java-side windows are closed, and first in
     * onDestroy.
     */
    public native void closeAllVideo();

}
