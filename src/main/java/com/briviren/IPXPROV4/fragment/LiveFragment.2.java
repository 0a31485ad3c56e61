package com.briviren.IPXPROV4.fragment;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.adapter.FullRecyclerViewAdapter;
import com.briviren.IPXPROV4.adapter.RecyclerViewAdapter;
import com.briviren.IPXPROV4.bean.DeviceInfo;
import com.briviren.IPXPROV4.manager.SunellSensorManager;
import com.briviren.IPXPROV4.mvp.presenter.LiveFragmentPre;
import com.briviren.IPXPROV4.mvp.view.LiveFragmentInterface;
import com.briviren.IPXPROV4.utils.CommUtils;
import com.briviren.IPXPROV4.view.DraggableGridViewPager;
import com.briviren.IPXPROV4.view.VideoPlayWindow;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Live-view fragment that shows device channels in a paged grid of VideoPlayWindow cells; one or
 * 16 windows per page.
 */
public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, LiveFragmentInterface, VideoPlayWindow.LiveVideoPlayListener, RecyclerViewAdapter.ShowAddFavoritesDialogInterface, RecyclerViewAdapter.AddFavoritesInterface, FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface, FullRecyclerViewAdapter.AddFavoritesInterface, DraggableGridViewPager.VideoControlInterface, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener,SunellSensorManager.PanoramicPlay{

    private LiveFragmentPre mLiveFragmentPre;

    private DraggableGridViewPager mDraggableGridViewPager;
    private Handler mHandler;

    private RadioGroup live_screen_bt,live_full_screen_bt;
    private LinearLayout live_point,live_full_point;
    private ImageView live_play_stop,live_full_play_stop;
    private ImageView live_audio_open,live_full_audio_open;
    private TextView live_pager_num,live_full_pager_num;
    private LinearLayout live_capture_and_rec;
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;

    /**
     * Static and shared, so onResume rebuilds the grid from whatever list is set here. If it is
     * null, onResume takes the reset branch instead.
     */
    public static List<DeviceInfo> deviceInfoList;
    boolean m_bNu = false;
    @Override
    public void onResume() {

        super.onResume();
        //如果不是从后台切回来
        if (!isInBackground&&deviceInfoList != null) {
            // This branch runs only on the first resume after the view is created. onPause always
            // sets isInBackground, and onDestroyView clears it.
            try {
                // Cleared first so that every resume does not append the channels a second time.
                mAdapter.clear();
                for (int i = 0; i < deviceInfoList.size(); i++) {

                    DeviceInfo deviceInfo = deviceInfoList.get(i);
                    List<DeviceInfo.Channels> channelsList = deviceInfo.getChannels();

                    // A device with a null channel list adds no cells, but it still counts in size
                    // below.
                    if (channelsList != null) {
                        int channelSize = channelsList.size();
                        for (int j = 0; j < channelSize; j++) {
                            mAdapter.add(deviceInfo.getChannels().get(j));
                        }
                    }
                }
                // Live streams are not started while alarm playback or playback is active.
                if(!isAlarmPBVideo&&!isPlayBack){
                    devicePlayList();
                }

                // This counts devices, not channels. A device with four channels still counts as
                // one.
                int size = deviceInfoList.size();
                if (size == 0) {
                    m_bNu = true;
                    // The radio children map to window counts in order: 0→1, 1→4, 2→9, 3→16. With
                    // no devices, the current mode is kept and only its button is re-selected.
                    if (mScreenMode == 1) {
                        mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList, 1, selecteWindow);

                    }else if(mScreenMode==4){
                        ((RadioButton) live_screen_bt.getChildAt(1)).setChecked(true);

                        live_pager_num.setVisibility(View.GONE);
                        live_full_pager_num.setVisibility(View.GONE);
                        live_point.setVisibility(View.VISIBLE);
                    }else if (mScreenMode==9){
                        ((RadioButton) live_screen_bt.getChildAt(2)).setChecked(true);

                        live_pager_num.setVisibility(View.GONE);
                        live_full_pager_num.setVisibility(View.GONE);
                        live_point.setVisibility(View.VISIBLE);
                    }else if (mScreenMode==16){
                        ((RadioButton) live_screen_bt.getChildAt(3)).setChecked(true);

                        live_pager_num.setVisibility(View.GONE);
                        live_full_pager_num.setVisibility(View.GONE);
                        live_point.setVisibility(View.VISIBLE);
                    }

                }else {
                    m_bNu = true;
                    // Picks the layout from the device count, e.g. 6 devices → child 2 (9 windows)
                    // and 12 → child 3 (16). Otherwise the single-window layout is used.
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
                // Exceptions are only logged; isInBackground is still cleared below.
                e.printStackTrace();
            }
        }else {
            //如果是从后台切回来 或者 摄像头有删减   需要全部为关闭状态  ，点击按钮实现播放
            mLiveFragmentPre.resetSurface(mDraggableGridViewPager, mAdapter, mScreenMode, mCurrentPager, selecteWindow);
        }
        // Cleared here so the next resume without an intervening pause rebuilds the list.
        isInBackground = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInBackground = false;
        // The next view always starts in single-window mode.
        mScreenMode = 1;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private boolean isInBackground = false;

    @Override
    public void onPause() {
        super.onPause();
        isSetDeviceInfo = false;
        isInBackground = true;
        // Only the selected window is inspected. If it is absent, nothing is closed and the icons
        // keep their state.
        VideoPlayWindow viewList = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (null != viewList) {
            if (isOpenFish) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) live_capture_and_rec.getLayoutParams();
                closeFishEyeUI(viewList, params);
            }
            if (isShowPanorama){
                panoramaMode();
                // Set back to true after panoramaMode so fullPanoramaMode runs with the flag set.
                isShowPanorama=true;
                fullPanoramaMode();
            }
            // All video is closed below, so the audio icons and flag go back to their off state.
            if (viewList.getIsOpenAudio()) {
                live_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
                live_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
                isAudioOpen = false;

            }
            live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
            live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
            mLiveFragmentPre.closeAllVedio(mDraggableGridViewPager);
        }
    }
    private void initData() {
        mLiveFragmentPre = new LiveFragmentPre(getActivity(), this);

        // Layout resource 0 is unused because getView builds every cell itself. Recycled views are
        // reused, and only new windows get mHandler so their messages reach it.
        mAdapter = new ArrayAdapter<DeviceInfo.Channels>(getActivity(), 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    VideoPlayWindow vpw = new VideoPlayWindow(getActivity());
                    vpw.setHandler(mHandler);
                    convertView = vpw;
                }
                return convertView;
            }
        };
        mDraggableGridViewPager.setAdapter(mAdapter);

    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // what == 2 is posted by a VideoPlayWindow on double click.
                switch (msg.what) {

                    // a double click on a video window toggles between single and multi-window layout
                    case 2:
                        isDoubleClick = true;
                        VideoPlayWindow viewList = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
                        if (viewList != null) {
                            // An empty window ignores the double click. isDoubleClick then stays
                            // true, since the reset only happens at status 11 or at the end.
                            if (viewList.getDeviceInfo() == null) {
                                return;
                            }else {
                                // At video status 11 the toggle is dropped and the flag cleared.
                                if(viewList.getVideoStatus()==11){
                                    isDoubleClick=false;
                                    return;
                                }
                            }
                            // Swaps the current and previous mode. For example, from 9 a double
                            // click gives mode 1 with last 9, and the next double click gives 9
                            // with last 1. If both are 1, no radio button changes.
                            if (mScreenMode == 1) {
                                int temp;
                                temp = mLastScreenMode;
                                mScreenMode = temp;
                                mLastScreenMode = 1;
                                if (mScreenMode == 4) {
                                    ((RadioButton) live_full_screen_bt.getChildAt(1)).setChecked(true);
                                    ((RadioButton) live_screen_bt.getChildAt(1)).setChecked(true);
                                } else if (mScreenMode == 9) {
                                    ((RadioButton) live_full_screen_bt.getChildAt(2)).setChecked(true);
                                    ((RadioButton) live_screen_bt.getChildAt(2)).setChecked(true);
                                } else if (mScreenMode == 16) {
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
                                mScreenMode = 1;
                                if (mIsLand) {
                                    live_full_point.setVisibility(View.GONE);
                                    live_full_pager_num.setVisibility(View.VISIBLE);
                                }
                            }
                            // The presenter gets both the new and the previous mode along with the
                            // selected window.
                            mLiveFragmentPre.videoWindowDouble(mDraggableGridViewPager, mAdapter, mScreenMode, mLastScreenMode, selecteWindow, deviceInfoList);
                            if (mScreenMode != 1) {
                                mLiveFragmentPre.setPointNum(live_point, live_full_point, mDraggableGridViewPager, getActivity(), mCurrentPager);
                            }

                            // Visibility is set again after the presenter call and follows only
                            // the final mode: page dots for multi-window, page number for single.
                            if (mIsLand) {
                                if (mScreenMode != 1) {
                                    live_full_point.setVisibility(View.VISIBLE);
                                    live_full_pager_num.setVisibility(View.GONE);
                                } else {
                                    live_full_point.setVisibility(View.GONE);
                                    live_full_pager_num.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (mScreenMode != 1) {
                                    live_point.setVisibility(View.VISIBLE);
                                    live_pager_num.setVisibility(View.GONE);
                                } else {
                                    live_point.setVisibility(View.GONE);
                                    live_pager_num.setVisibility(View.VISIBLE);
                                }
                            }

                            live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                            live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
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
     * Windows per page; the code uses only 1, 4, 9 or 16.
     */
    private int mScreenMode = 1;

    private boolean isAudioOpen = false;

    /**
     * Child index of the selected window in mDraggableGridViewPager.
     */
    private int selecteWindow = 0;// defaut 0

    public boolean mIsLand = false;

    /**
     * Mode to return to when a double click leaves single-window mode.
     */
    private int mLastScreenMode = 1;

    private int mCurrentPager = 0;

    private boolean isDoubleClick = false;

    private boolean isOpenFish=false;


    private boolean isAlarmPBVideo=false;
    private boolean isShowPanorama=false;
    private boolean isPlayBack=false;

    private boolean isSetDeviceInfo=false;
}
