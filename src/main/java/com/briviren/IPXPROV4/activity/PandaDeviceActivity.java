/*
 * Shows a device screen built from a list of devices passed as JSON in the launching Intent: a
 * paged grid of video windows, one per channel, above a tab pager of temperature fragments.
 * onCreate binds views, registers with EventBus and PandaDeviceActivityManager, then builds both
 * pagers. The video windows are set up on the first window focus change, stopped in onPause and
 * reopened in onResume. Page, touch and event callbacks are handed to PandaDeviceActivityPre,
 * which calls back through setIsPauseRefresh. CCallJavaAlarmInfo parses alarm strings and reposts
 * them on EventBus when exactly one such activity is registered and its refresh is not paused.
 */
package com.briviren.IPXPROV4.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.activity.ActivityManager.PandaDeviceActivityManager;
import com.briviren.IPXPROV4.base.MyApplication;
import com.briviren.IPXPROV4.bean.DeviceInfo;
import com.briviren.IPXPROV4.bean.EventInfo;
import com.briviren.IPXPROV4.bean.PandaDevice.TemperatureInfo;
import com.briviren.IPXPROV4.factory.PandaDeviceFragmentFactory;
import com.briviren.IPXPROV4.fragment.OverTemCaptureFragment;
import com.briviren.IPXPROV4.fragment.TemRecordFragment;
import com.briviren.IPXPROV4.mvp.presenter.PandaDeviceActivityPre;
import com.briviren.IPXPROV4.mvp.view.PandaDeviceActivityInterface;
import com.briviren.IPXPROV4.utils.CommUtils;
import com.briviren.IPXPROV4.utils.UIUtils;
import com.briviren.IPXPROV4.view.NoScrollViewPager;
import com.briviren.IPXPROV4.view.PandaGridViewPager;
import com.briviren.IPXPROV4.view.PandaVideoWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PandaDeviceActivity extends AppCompatActivity implements View.OnClickListener, PandaDeviceActivityInterface, PagerSlidingTabStrip.OnTitleClickListener, PandaGridViewPager.OnPageChangeListener, View.OnTouchListener {

    @BindView(R.id.panda_device_back)
    ImageView panda_device_back;
    @BindView(R.id.panda_device_name)
    TextView panda_device_name;
    @BindView(R.id.panda_scroll_view)
    PandaGridViewPager panda_scroll_view;
    @BindView(R.id.panda_point)
    LinearLayout panda_point;
    @BindView(R.id.panda_pagerSliding)
    PagerSlidingTabStrip panda_pagerSliding;
    @BindView(R.id.panda_viewPager)
    NoScrollViewPager panda_viewPager;
    @BindView(R.id.panda_device_pause_statrt_refresh)
    ImageView panda_device_pause_statrt_refresh;
    @BindView(R.id.panda_device_rl)
    RelativeLayout panda_device_rl;
    private MyFragmentStatePagerAdapter adapter;
    /**
     * Tab titles from R.array.panda_titles; their count is also the number of tab fragments.
     */
    private String[] mTitles;
    private PandaDeviceActivityPre pandaDeviceActivityPre;
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    /**
     * Starts at 0, so a click on the first tab is ignored until another tab has been clicked.
     */
    private int mPosition = 0;//用来记录选中的title
    /**
     * Parsed from the "deviceInfo" Intent extra; Gson returns null for a null string, so this
     * stays null when the extra is missing.
     */
    private List<DeviceInfo> deviceInfoList = null;

    /**
     * Grid page last selected, reopened by onResume after a pause.
     */
    private int selecteWindow = 0;//选中的窗口
    /**
     * Guard so initVideoPlayWindow runs on the first focus change only; reset in onDestroy.
     */
    private boolean isWindowFocusChanged = false;//可见，为了保证只执行一次
    /**
     * Set in onPause; the first onResume sees false and opens nothing.
     */
    private boolean isPause = false;//是否退出
    /**
     * Toggled by setIsPauseRefresh; while true, CCallJavaAlarmInfo drops incoming alarms.
     */
    private boolean isPauseRefresh = false;//是否停止接收告警

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panda_device);
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The manager's list size is what CCallJavaAlarmInfo tests before forwarding alarms.
        PandaDeviceActivityManager.getInstance().addPandaDeviceActivity(this);
        // Must exist before initViewListener and initData, which both call into it.
        pandaDeviceActivityPre = new PandaDeviceActivityPre(this,this);
        initViewListener();
        initData();
    }

    private void initViewListener() {
        panda_device_back.setOnClickListener(this);
        panda_scroll_view.setOnPageChangeListener(this);
        panda_device_pause_statrt_refresh.setOnTouchListener(this);
    }

    private void initData() {
        mTitles = UIUtils.getStrings(R.array.panda_titles);
        adapter = new MyFragmentStatePagerAdapter(getSupportFragmentManager());
        panda_viewPager.setAdapter(adapter);
        panda_pagerSliding.setViewPager(panda_viewPager);
        panda_pagerSliding.setOnTitleClickListener(this);
        // Resource 0 is never inflated because getView is overridden; a window is created only
        // when no recycled view is given, and the channel item is not bound here.
        mAdapter = new ArrayAdapter<DeviceInfo.Channels>(this, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = new PandaVideoWindow(PandaDeviceActivity.this);
                }
                return convertView;
            }
        };
        // Draws the page dots with page 0 marked before any channel is added.
        pandaDeviceActivityPre.setPointNum(panda_point, PandaDeviceActivity.this, panda_scroll_view.getPageCount(), 0);
        String srtDeviceInfo = getIntent().getStringExtra("deviceInfo");
        // The TypeToken keeps the generic List<DeviceInfo> type so Gson builds DeviceInfo
        // elements.
        deviceInfoList = CommUtils.getInstant().getGson().fromJson(srtDeviceInfo, new TypeToken<List<DeviceInfo>>() {
        }.getType());
        if (deviceInfoList != null && deviceInfoList.size() > 0) {
            // Channels of all devices are flattened in order, e.g. devices with 2 and 3 channels
            // give 5 grid items.
            for (int i = 0; i < deviceInfoList.size(); i++) {
                DeviceInfo deviceInfo = deviceInfoList.get(i);
                // A null device or channel list returns from initData at once, so the grid gets no
                // adapter and the name is not set.
                if(deviceInfo == null){
                    return;
                }
                List<DeviceInfo.Channels> channels = deviceInfo.getChannels();
                if(channels == null){
                    return;
                }
                for (int j = 0; j < channels.size(); j++) {
                    mAdapter.add(channels.get(j));
                }
            }
            panda_scroll_view.setAdapter(mAdapter);
            // The header shows only the first device's nickname.
            panda_device_name.setText(deviceInfoList.get(0).getNickName());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.panda_device_back:
                finish();
                break;
        }
    }

    /**
     * Creates tab fragments through PandaDeviceFragmentFactory by position, one per title.
     */
    public class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

        public MyFragmentStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PandaDeviceFragmentFactory.createFragment(position);
        }

        @Override
        public int getCount() {
            return mTitles != null ? mTitles.length : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    /**
     * 当titel被点击的时候使用
     *
     * @param position
     */
    @Override
    public void onTitleClick(int position) {
        // Repeated clicks on the current tab do nothing; the target fragment is read from the
        // factory cache and cast, so it must already be cached.
        if (mPosition != position) {
            // Any position other than TEMPERATURE_RECORD refreshes the over-temperature capture
            // fragment.
            if (position == PandaDeviceFragmentFactory.TEMPERATURE_RECORD) {
                ((TemRecordFragment) PandaDeviceFragmentFactory.mCacheFramgents.get(PandaDeviceFragmentFactory.TEMPERATURE_RECORD)).notifyDataSetChanged();
            } else {
                ((OverTemCaptureFragment) PandaDeviceFragmentFactory.mCacheFramgents.get(PandaDeviceFragmentFactory.OVER_TEMPERATURE_CAPTURE)).notifyDataSetChanged();
            }
            mPosition = position;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Kept so onResume can reopen the same page.
        selecteWindow = position;
        pandaDeviceActivityPre.openVideo(position,panda_scroll_view);
        pandaDeviceActivityPre.setPointNum(panda_point, PandaDeviceActivity.this, panda_scroll_view.getPageCount(), position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * With position <= 0, switches between a 1x1 grid over two pages with no padding and a 2x1
     * grid on one page; e.g. a child width of 600 gives 100 px padding above and below each
     * window.
     */
    @Override
    public void onColCountChange(int position) {
        int pageCount = panda_scroll_view.getPageCount();
        int childCount = panda_scroll_view.getChildCount();
        if (pageCount == 1 && position <= 0) {
            panda_scroll_view.setColCount(1);
            panda_scroll_view.setRowCount(1);
            panda_scroll_view.setPageCount(2);
            for (int i = 0; i < childCount; i++) {
                PandaVideoWindow videoWindow = (PandaVideoWindow) panda_scroll_view.getChildAt(i);
                videoWindow.setPadding(0, 0, 0, 0);
            }
        } else if (pageCount == 2 && position <= 0) {
            int viewChildWidth = panda_scroll_view.getViewChildWidth();
            for (int i = 0; i < childCount; i++) {
                PandaVideoWindow videoWindow = (PandaVideoWindow) panda_scroll_view.getChildAt(i);
                videoWindow.setPadding(0, viewChildWidth / 6, 0, viewChildWidth / 6);
            }
            panda_scroll_view.setColCount(2);
            panda_scroll_view.setRowCount(1);
            panda_scroll_view.setPageCount(1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only reopens after onPause has stopped the streams.
        if (isPause == true) {
            pandaDeviceActivityPre.openVideo(selecteWindow, panda_scroll_view);
            isPause = false;
        }
        // Push is off while this screen is in front and turned back on in onPause.
        PushManager.getInstance().turnOffPush(MyApplication.getContext());// 关闭个推
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every stream in the grid.
        pandaDeviceActivityPre.stopVideo(panda_scroll_view);//关闭所有的直播流
        isPause = true;//标识此时第一个画面是开着的，需要重启
        PushManager.getInstance().turnOnPush(MyApplication.getContext());//开启个推
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (isWindowFocusChanged == false) {
            isWindowFocusChanged = true;
            pandaDeviceActivityPre.initVideoPlayWindow(panda_scroll_view, deviceInfoList);
        }
    }

    /**
     * 暂停/开始刷新按钮的触摸交给presenter处理，并传入容器的宽高
     *
     * @param view
     * @param motionEvent
     * @return
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The presenter gets the container size along with the touch; its return value tells
        // whether the event is consumed.
        int width = panda_device_rl.getWidth();
        int height = panda_device_rl.getHeight();
        return pandaDeviceActivityPre.viewOnTouch(view, motionEvent, width, height);
    }

    @Override
    public void setIsPauseRefresh() {
        if (isPauseRefresh) {
            panda_device_pause_statrt_refresh.setImageResource(R.mipmap.fresh_2x);
            isPauseRefresh = false;
        } else {
            panda_device_pause_statrt_refresh.setImageResource(R.mipmap.fresh_selected_2x);
            isPauseRefresh = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cleared so a new instance sets up the windows again.
        isWindowFocusChanged = false;
        pandaDeviceActivityPre.closeAllVideo(panda_scroll_view);
        PushManager.getInstance().turnOffPush(MyApplication.getContext());// 关闭个推
    }

    /**
     * MAIN delivers on the UI thread, so the presenter can update the video windows directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventInfo messageEvent) {
        pandaDeviceActivityPre.eventToPandaVideoWindow(panda_scroll_view, messageEvent);
    }
    /**
     * Read by CCallJavaAlarmInfo on the first registered activity.
     */
    public boolean getIsPauseRefresh() {
        return isPauseRefresh;
    }

    /**
     * 收到告警信息时，若未停止接收告警，则把带截图地址的温度信息发送出去
     * @param p_strAlarm
     */
    public void CCallJavaAlarmInfo(String p_strAlarm) {
        //告警来了刷新
        synchronized (PandaDeviceActivityManager.getInstance()) { //告警信息来了
            // Locks on the manager singleton while reading its activity list.
            ArrayList<PandaDeviceActivity> pandaDeviceActivityList = PandaDeviceActivityManager.getInstance().getPandaDeviceActivityList();
            // Strings containing "major_type" are skipped, as are alarms when more than one
            // activity is registered or refresh is paused.
            if(!p_strAlarm.contains("major_type")&&pandaDeviceActivityList.size()==1&&!pandaDeviceActivityList.get(0).getIsPauseRefresh()){
                TemperatureInfo temperatureInfo = CommUtils.getInstant().getGson().fromJson(p_strAlarm, TemperatureInfo.class);
                String detailImageURL = temperatureInfo.getDetailImageURL();
                // Only alarms with a detail image URL are posted.
                if(detailImageURL != null){
                    EventBus.getDefault().post(temperatureInfo);//显示在实时状态
                }
            }
        }
    }

    /**
     * 获取当前是哪一个标题
     * @return
     */
    public int getTitelPosition() {
       return mPosition;
    }
    /**
     * Returns the first device ID, or an empty string for an empty list; a null list throws inside
     * the try and also yields an empty string.
     */
    public String getFirstDeviceId() {
        String deviceId = "";
        try {
            if (deviceInfoList != null && deviceInfoList.size() == 0) {
                deviceId="";
            } else {
                DeviceInfo deviceInfo = deviceInfoList.get(0);
                deviceId = deviceInfo.getID();
            }
        } catch (Exception e) {
        }
        return deviceId;
    }
}
