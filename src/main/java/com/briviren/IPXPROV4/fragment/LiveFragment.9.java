package com.briviren.IPXPROV4.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.adapter.FullRecyclerViewAdapter;
import com.briviren.IPXPROV4.adapter.RecyclerViewAdapter;
import com.briviren.IPXPROV4.base.MyApplication;
import com.briviren.IPXPROV4.bean.DeviceInfo;
import com.briviren.IPXPROV4.manager.SunellSensorManager;
import com.briviren.IPXPROV4.mvp.presenter.LiveFragmentPre;
import com.briviren.IPXPROV4.mvp.view.LiveFragmentInterface;
import com.briviren.IPXPROV4.utils.UIUtils;
import com.briviren.IPXPROV4.view.DraggableGridViewPager;
import com.briviren.IPXPROV4.view.MarqueeMustView;
import com.briviren.IPXPROV4.view.VideoPlayWindow;

import java.util.ArrayList;
import java.util.List;

public class LiveFragment extends Fragment implements View.OnClickListener,
        LiveFragmentInterface, RadioGroup.OnCheckedChangeListener,
        VideoPlayWindow.LiveVideoPlayListener, RecyclerViewAdapter.ShowAddFavoritesDialogInterface,
        RecyclerViewAdapter.AddFavoritesInterface, DraggableGridViewPager.VideoControlInterface,
        FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface, FullRecyclerViewAdapter.AddFavoritesInterface,
        ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, SunellSensorManager.PanoramicPlay {

    public static List<DeviceInfo> deviceInfoList;
    private static int saveScreenMode = 1;
    private ImageView live_audio_open;
    private LinearLayout live_capture_and_rec;
    private ImageView live_fish;
    private LinearLayout live_fishmode;
    private ImageView live_full_audio_open;
    private TextView live_full_pager_num;
    private ImageView live_full_play_stop;
    private LinearLayout live_full_point;
    private TextView live_full_qualityFluency;
    private TextView live_full_qualityHD;
    private TextView live_full_qualityMobile;
    private ImageView live_full_record;
    private Button live_menu_live;
    private Button live_menu_playback;
    private TextView live_pager_num;
    private ImageView live_panorama_mode;
    private RadioGroup live_panorama_mode_layout;
    private ImageView live_play_mode;
    private ImageView live_play_stop;
    private LinearLayout live_point;
    private TextView live_qualityFluency;
    private TextView live_qualityHD;
    private TextView live_qualityMobile;
    private LinearLayout live_qualitygroup;
    private TextView live_real_time_mode;
    private ImageView live_record;
    private ImageView live_screen;
    private RadioGroup live_screen_bt;
    private RelativeLayout live_screen_layout;
    private TextView live_smoooth_mode;
    private ImageView live_stream;
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;
    private DraggableGridViewPager mDraggableGridViewPager;
    private LiveFragmentPre mLiveFragmentPre;
    private OrientationEventListener mOrientationListener;
    private int m_num;
    private int mScreenMode = 1;
    private boolean ShowScreenLayout = false;
    private boolean isRecord = false;
    private boolean isAudioOpen = false;
    private boolean isClickStream = false;
    private int selecteWindow = 0;
    public boolean mIsLand = false; // 是否横屏
    private int mLastScreenMode = 1; //记录切换前的分屏模式
    private int mCurrentPager = 0; // 当前分屏的某一页
    private boolean isDoubleClick = false;
    private boolean isInBackground = false;

    private boolean isOpenFish = false;
    private boolean isClikAlarmBt = false;
    private boolean isShowPanorama = false;
    private List<MarqueeMustView> tvList = new ArrayList<>();
    private boolean isShowPlayMode = false;
    boolean m_bNu = false;
    private boolean isShow1 = false;

    @SuppressLint("NewApi")
    public void streamModule() {
        // ViewGroup.getChildAt returns null when selecteWindow is past the last child, so the null
        // check covers an empty or shrunken grid. Windows with status 15 or 11 never open the
        // panel.
        final VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow == null || playWindow.getVideoStatus() == 15 || playWindow.getVideoStatus() == 11) {
            return;
        }
        // Fisheye and panorama are switched off on the window before the panel is toggled, so the
        // stream panel never shows while either one is active.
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
        // Hide branch: one panel is already open. When only one of the two flags is set, m_num
        // picks which label (1 = stream, 2 = play mode) loses its highlight. When both are set,
        // the panel closes without changing any label color.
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
            // practice these two checks depend only on isShow1. False highlights label 1; true
            // highlights label 2.
            if (isClickStream && !isShow1) {
                m_num = 1;
                setTextViewColor(m_num, true);
            }
            if (isShowPlayMode && isShow1) {
                m_num = 2;
                setTextViewColor(m_num, true);
            }
        }
        // Play mode 1 highlights the real-time label and play mode 0 highlights the smooth label.
        // Any other value leaves both black.
        if (isShowPlayMode) {
            live_real_time_mode.setTextColor(playWindow.getPlayMode() == 1 ? Color.parseColor("#00bcd4") : Color.BLACK);
            live_smoooth_mode.setTextColor(playWindow.getPlayMode() == 0 ? Color.parseColor("#00bcd4") : Color.BLACK);
        }
    }

    public boolean getIsClickStream() {
        return isClickStream;
    }

    /**
     * Opens the quality panel and clears the layout, fisheye and panorama state, so only one
     * toolbar panel is active at a time.
     */
    private void showStreamModule(LinearLayout.LayoutParams linearParams) {
        // isShow1 tells whether the panel was opened from the stream button (false) or from the
        // play-mode button (true). Only the matching icon gets its selected image.
        if (!isShow1 && !isShowPlayMode) {
            live_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
        }

        if (isShow1 && !isClickStream) {
            live_play_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
        }

        live_qualitygroup.setVisibility(View.VISIBLE);
        // The screen-layout area is shown only in portrait.
        if (!mIsLand) {
            live_screen_layout.setVisibility(View.VISIBLE);
        }

        live_screen_bt.setVisibility(View.GONE);
        live_fishmode.setVisibility(View.GONE);
        // The control strip is 100dp while the quality group is visible and 160dp when it is
        // hidden. Keep these values in step with hideStreamModule.
        linearParams.height = UIUtils.dip2px(100);
        live_capture_and_rec.setLayoutParams(linearParams);
        live_capture_and_rec.setGravity(Gravity.CENTER);
        isClikAlarmBt = false;
        ShowScreenLayout = false;
        live_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
        isOpenFish = false;
        mDraggableGridViewPager.isOpenFish = false;
        // The pager keeps its own fisheye and panorama flags, so they are cleared here along with
        // the fragment's own.
        mDraggableGridViewPager.isOpenPanorama = false;
        live_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
        isShowPanorama = false;
        isClickStream = true;

        // Must run after isClickStream is set to true above. showStreamType does nothing while
        // that flag is false.
        showStreamType();

        isShowPlayMode = true;
        live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
        live_panorama_mode_layout.setVisibility(View.GONE);
    }

    /**
     * Undoes showStreamModule: restores the unselected icons and the 160dp strip, and clears every
     * panel flag.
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

    private void showStreamType() {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        // Quality labels are refreshed only for a window with status 13. A stream number of 1
        // shows HD alone, 2 shows HD and fluency, and any other value leaves visibility as it was.
        // The mobile label is always hidden.
        if (playWindow.getVideoStatus() == 13 && isClickStream) {
            int num1 = playWindow.getStreamNumber();
            if (num1 == 1) {
                live_qualityHD.setVisibility(View.VISIBLE);
                live_qualityMobile.setVisibility(View.GONE);
                live_qualityFluency.setVisibility(View.GONE);
                live_full_qualityHD.setVisibility(View.VISIBLE);
                live_full_qualityMobile.setVisibility(View.GONE);
                live_full_qualityFluency.setVisibility(View.GONE);
            } else if (num1 == 2) {
                live_qualityHD.setVisibility(View.VISIBLE);
                live_qualityFluency.setVisibility(View.VISIBLE);
                live_qualityMobile.setVisibility(View.GONE);
                live_full_qualityHD.setVisibility(View.VISIBLE);
                live_full_qualityFluency.setVisibility(View.VISIBLE);
                live_full_qualityMobile.setVisibility(View.GONE);
            }

            // Quality 2 highlights fluency and quality 1 highlights HD. Any other value turns
            // every label black. The portrait and full-screen labels are always kept alike.
            int num = playWindow.getQuality();
            if (num == 2) {
                live_qualityHD.setTextColor(Color.BLACK);
                live_qualityMobile.setTextColor(Color.BLACK);
                live_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));
                live_full_qualityHD.setTextColor(Color.BLACK);
                live_full_qualityMobile.setTextColor(Color.BLACK);
                live_full_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));
            } else if (num == 1) {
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


    @SuppressLint("NewApi")
    public void recordeButton() {
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow == null) {
            return;
        }
        // Recording toggles only for a window with status 13.
        if (playWindow.getVideoStatus() != 13 || playWindow.getVideoStatus() == 11) {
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
        // Runs after isRecord has flipped, so the window icon shows the new state.
        mLiveFragmentPre.showRecordIcon(mDraggableGridViewPager, isRecord, selecteWindow);
    }

    public boolean getIsRecord() {
        return isRecord;
    }

    @SuppressLint("NewApi")
    private void audioButton() {
        // Before audio is opened on the selected window, it is stopped on every other window, so
        // at most one window plays sound.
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
        // The handler does nothing while isDoubleClick is true or until m_bNu is true, so
        // programmatic checks made during setup do not rebuild the grid.
        if (isDoubleClick || !m_bNu) return;
        live_play_stop.setImageDrawable(getActivity().getDrawable((R.mipmap.toolbar_pause)));
        live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
        VideoPlayWindow playWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (playWindow == null) return;
        // mScreenMode holds windows per page (1, 4, 9, 16), while setScreenNum takes the grid side
        // (1 to 4). For example, nine windows means a 3 × 3 grid. mLastScreenMode keeps the mode
        // that was active before the switch.
        switch (checkedId) {
            case R.id.live_onescreen:
                mLastScreenMode = mScreenMode;
                mScreenMode = 1;
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList,
                        1, selecteWindow);

                live_pager_num.setVisibility(View.VISIBLE);
                live_full_pager_num.setVisibility(View.GONE);
                live_point.setVisibility(View.GONE);
                break;
            case R.id.live_fourscreen:
                mLastScreenMode = mScreenMode;
                mScreenMode = 4;
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList,
                        2, selecteWindow);

                live_pager_num.setVisibility(View.GONE);
                live_full_pager_num.setVisibility(View.GONE);
                live_point.setVisibility(View.VISIBLE);
                break;
            case R.id.live_ninescreen:
                mLastScreenMode = mScreenMode;
                mScreenMode = 9;
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList,
                        3, selecteWindow);

                live_pager_num.setVisibility(View.GONE);
                live_full_pager_num.setVisibility(View.GONE);
                live_point.setVisibility(View.VISIBLE);
                break;
            case R.id.live_sixteenscreen:
                mLastScreenMode = mScreenMode;
                mScreenMode = 16;
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList,
                        4, selecteWindow);

                live_pager_num.setVisibility(View.GONE);
                live_full_pager_num.setVisibility(View.GONE);
                live_point.setVisibility(View.VISIBLE);
                break;
            case R.id.live_full_onescreen:
                mLastScreenMode = mScreenMode;
                mScreenMode = 1;
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList,
                        1, selecteWindow);
                live_pager_num.setVisibility(View.GONE);
                live_full_pager_num.setVisibility(View.VISIBLE);
                live_full_point.setVisibility(View.GONE);
                break;
            case R.id.live_full_fourscreen:
                mLastScreenMode = mScreenMode;
                mScreenMode = 4;
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList,
                        2, selecteWindow);
                live_full_pager_num.setVisibility(View.GONE);
                live_full_point.setVisibility(View.VISIBLE);
                break;
            case R.id.live_full_ninescreen:
                mLastScreenMode = mScreenMode;
                mScreenMode = 9;
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList,
                        3, selecteWindow);
                live_full_pager_num.setVisibility(View.GONE);
                live_full_point.setVisibility(View.VISIBLE);
                break;
            case R.id.live_full_sixteenscreen:
                mLastScreenMode = mScreenMode;
                mScreenMode = 16;
                mLiveFragmentPre.setScreenNum(mDraggableGridViewPager, mAdapter, deviceInfoList,
                        4, selecteWindow);
                live_full_pager_num.setVisibility(View.GONE);
                live_full_point.setVisibility(View.VISIBLE);
                break;
            // The VR view registers the sensor and the panoramic listener before rotation starts.
            // Every other panorama view calls closeVr first, so the sensor is unregistered
            // whenever VR is left.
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

        // Written after every checked change, including panorama changes, where mScreenMode is
        // unchanged. commit() writes synchronously. saveScreenMode keeps the same value in memory
        // for the process.
        SharedPreferences pre = MyApplication.getContext().getSharedPreferences("Live_ScreenMode", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        saveScreenMode = mScreenMode;
        editor.putInt("screenMode", mScreenMode);
        editor.commit();

        // Page dots exist only for multi-window layouts. In single-window mode the pager label is
        // used instead.
        if (mScreenMode != 1) {
            mLiveFragmentPre.setPointNum(live_point, live_full_point, mDraggableGridViewPager, getActivity(), mCurrentPager);
        }

    }


    private void closeVr(VideoPlayWindow playWindow) {
        SunellSensorManager.getSunellSensorManager().unregisterSensor();
        playWindow.handleRoateVR(0);
    }

    /**
     * The mode is applied only when the selected window exists and has status 13. Otherwise the
     * call is silently dropped.
     */
    private void setPanoramicMode(int p_nMode, boolean isOpenPanoramic) {
        final VideoPlayWindow mVideoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);

        if (null == mVideoPlayWindow || mVideoPlayWindow.getVideoStatus() != 13) {
            return;
        }
        mVideoPlayWindow.setPanoramicMode(p_nMode, isOpenPanoramic);
    }

    @Override
    public void Screen(int currentPager) {
        live_pager_num.setText(currentPager + "/" + mAdapter.getCount() / mScreenMode);
        live_full_pager_num.setText(currentPager + "/" + mAdapter.getCount() / mScreenMode);
        int iIndex = mAdapter.getCount();
        for (int i = 0; i < iIndex; i++) {
            VideoPlayWindow mVideoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(i);
            if (null == mVideoPlayWindow) {
                break;
            }
            mVideoPlayWindow.setWindowId(i);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mOrientationListener.disable();
        isInBackground = false;
        mScreenMode = 1;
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
        mLiveFragmentPre.devicePlayList(deviceInfoList, mAdapter, mDraggableGridViewPager,
                mScreenMode, selecteWindow, mCurrentPager, LiveFragment.this);
        // With no channels the label reads "1/0".
        if (mAdapter.getCount() == 0) {
            live_pager_num.setText("1" + "/" + mAdapter.getCount());
            live_full_pager_num.setText("1" + "/" + mAdapter.getCount());
        } else {
            // The page count rounds up. For example, 10 channels in four-screen mode give 10 % 4 =
            // 2, so 10 / 4 + 1 = 3 pages, shown as "1/3" on the first page. mCurrentPager is
            // zero-based, hence the + 1. mScreenMode must never be 0.
            int num1 = mAdapter.getCount() % mScreenMode;
            int num3 = 0;
            if (num1 == 0) {
                num3 = mAdapter.getCount() / mScreenMode;
                live_pager_num.setText((mCurrentPager + 1) + "/" + num3);
                live_full_pager_num.setText((mCurrentPager + 1) + "/" + num3);
            } else {
                num3 = mAdapter.getCount() / mScreenMode + 1;
                live_pager_num.setText((mCurrentPager + 1) + "/" + num3);
                live_full_pager_num.setText((mCurrentPager + 1) + "/" + num3);
            }
        }

        // The live tab is marked selected and the playback tab is reset.
        live_menu_live.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(R.mipmap.device_live_selected), null, null);
        live_menu_live.setTextColor(getResources().getColor(R.color.playback_timeline_color));

        live_menu_playback.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(R.mipmap.device_playback), null, null);
        live_menu_playback.setTextColor(Color.BLACK);

        // Surfaces are reset only after the play list has been rebuilt. The play/stop icons then
        // show pause, because windows are playing again.
        mLiveFragmentPre.resetSurface(mDraggableGridViewPager, mAdapter,
                mScreenMode, mCurrentPager, selecteWindow);
        live_play_stop.setImageDrawable(getActivity().getDrawable((R.mipmap.toolbar_pause)));
        live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
    }

}
