package com.briviren.IPXPROV4.fragment;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.adapter.FullRecyclerViewAdapter;
import com.briviren.IPXPROV4.adapter.RecyclerViewAdapter;
import com.briviren.IPXPROV4.bean.ChildModel;
import com.briviren.IPXPROV4.bean.DeviceInfo;
import com.briviren.IPXPROV4.bean.FLAG;
import com.briviren.IPXPROV4.bean.GroupInfoList;
import com.briviren.IPXPROV4.bean.MessageEvent;
import com.briviren.IPXPROV4.manager.SunellSensorManager;
import com.briviren.IPXPROV4.mvp.presenter.LiveFragmentPre;
import com.briviren.IPXPROV4.mvp.view.LiveFragmentInterface;
import com.briviren.IPXPROV4.utils.PermissionUtils;
import com.briviren.IPXPROV4.utils.UIUtils;
import com.briviren.IPXPROV4.view.DraggableGridViewPager;
import com.briviren.IPXPROV4.view.VideoPlayWindow;
import com.briviren.IPXPROV4.view.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, LiveFragmentInterface, VideoPlayWindow.LiveVideoPlayListener, RecyclerViewAdapter.ShowAddFavoritesDialogInterface, RecyclerViewAdapter.AddFavoritesInterface, FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface, FullRecyclerViewAdapter.AddFavoritesInterface, DraggableGridViewPager.VideoControlInterface, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, SunellSensorManager.PanoramicPlay {

    private DraggableGridViewPager mDraggableGridViewPager;
    //DeviceInfo列表
    public static List<DeviceInfo> deviceInfoList;
    /**
     * Static, so the saved list is shared by all instances and outlives the fragment.
     */
    private static List<DeviceInfo> saveDeviceInfoList = new ArrayList<>();
    //保存的视频窗口ID
    private static int mWindowId = -1;
    //窗口尺寸
    private int mScreenMode = 1;
    //全屏隐藏布局操作按钮
    private RadioGroup live_full_screen_bt;
    //全屏按钮是否显示
    private boolean ShowScreenLayout = false;
    //实时视频流按钮
    private LinearLayout live_full_qualitygroup;
    //全屏页码
    private TextView live_full_pager_num;
    //是否在录制
    private boolean isRecord = false;
    //是否开启音频
    private boolean isAudioOpen = false;
    //横屏底部布局
    private LinearLayout live_land_scop_bottom;
    //横屏右侧布局
    private LinearLayout live_land_scop_right;
    //播放、录像按钮
    private ImageView live_play_stop, live_record, live_full_play_stop, live_full_record;
    //是否进行了流切换
    private boolean isClickStream = false;

    private RadioGroup live_full_panorama_mode_layout;

    /**
     * Index of the selected child in mDraggableGridViewPager. Every per-window action looks the
     * window up by this index.
     */
    private int selecteWindow = 0;
    //是否处于横屏
    public boolean mIsLand = false;
    //是否显示底部
    private boolean isShow = false;
    //是否显示鱼眼模式布局
    private boolean isOpenFish=false;
    //鱼眼模式布局
    private LinearLayout live_full_fishmode,live_full_fishmode_h_dialog1,live_full_fishmode_h_dialog2;

    private RelativeLayout live_full_fish_layout;
    //是否显示添加到收藏界面
    private boolean isShowFavorites = false;
    //全屏收藏布局
    private LinearLayout full_favorites_layout;
    //添加收藏对话框
    private Dialog addFavoritesDialog;
    //选取通道
    private ArrayAdapter<DeviceInfo.Channels> mAdapter;

    private boolean isAlarmPBVideo = false;

    private boolean isClikAlarmBt = false;
    //开启关闭 IO
    private boolean isOpen;
    //是否正在显示全景模式
    private boolean isShowPanorama = false;

    private LiveFragmentPre mLiveFragmentPre;

    private WaitDialog m_WaitDialog = null;

    private Toast toast;

    private boolean isPlayBack = false;

    private boolean isShowPlayMode = false;

    /**
     * Reuses one Toast so that quick successive messages replace the text on screen instead of
     * queuing a new toast per call.
     */
    private void showToast(String msg) {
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
        // An empty result and a denial of the first permission both show the failure toast, and
        // only the first entry is checked. The result is forwarded to PermissionUtils either way.
        if (grantResults.length <= 0
                || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getActivity(), UIUtils.getString(R.string.TK_FailToOpenPermission), Toast.LENGTH_LONG).show();
        }
        PermissionUtils.requestPermissionsResult(getActivity(), requestCode, permissions, grantResults, mPermissionGrant);
    }

    /**
     * 权限获取成功后打开音频
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            audioButton();
        }
    };

    @Override
    public void hideFishMode(int mWindowId) {
        if(mIsLand) {
            if (mWindowId == selecteWindow && isOpenFish) {
                delayedHideMenu();
                live_full_fishmode.setVisibility(View.VISIBLE);
                live_full_fishmode_h_dialog1.setVisibility(View.GONE);
                live_full_fishmode_h_dialog2.setVisibility(View.GONE);
            } else if (mWindowId == selecteWindow && isShowPanorama) {
                delayedHideMenu();
            }
        }
    }

    @Override
    public void openVideoSuccec(int mWindowId) {
        if (selecteWindow == mWindowId) {
            VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
                if (videoPlayWindow != null && videoPlayWindow.getVideoStatus() == 13) {
                }
        }
    }

    @Override
    public void ioAlarm(int ioAlarmOutId) {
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
        if (mIsLand) {
            hideBottomUIMenu();
            if (isShow) {
                Animation land_scape_bottom_outAnima = AnimationUtils.loadAnimation(getActivity(), R.anim.land_scape_bottom_out);
                live_land_scop_bottom.startAnimation(land_scape_bottom_outAnima);
                // INVISIBLE keeps the bar's layout space, so the other views do not shift while it
                // is hidden.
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

                // The right column is hidden only when none of the panels that use it is active.
                if (!ShowScreenLayout && !isClickStream && !isOpenFish && !isClikAlarmBt && !isShowPanorama&&!isShowPlayMode) {
                    live_land_scop_right.setVisibility(View.GONE);
                }
                // The page number is shown only when mScreenMode is 1.
                if (mScreenMode == 1) {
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
                if (mScreenMode == 1) {
                    live_full_pager_num.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void showDialog(int position) {
        addFavoritesDialog.show();
    }

    @Override
    public void addDeviceToFavorites(int position, GroupInfoList groupInfoList) {

    }

    public void setIsAlarmPB(boolean isAlarmPB) {
        this.isAlarmPBVideo = isAlarmPB;
    }

    /**
     * 当某个视频预览窗口关闭的时候
     *
     * @param position
     */
    @Override
    public void closeVideo(int position) {
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(position);
        if (videoPlayWindow != null) {
            if (isRecord) {
                live_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
                live_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
                mLiveFragmentPre.stopRecord(mDraggableGridViewPager, mAdapter, this.selecteWindow);
                isRecord = false;
            }
            // The removal event is posted only for a window that has a channel. getDeviceInfo() is
            // expected to be non-null whenever a channel is set.
            if (videoPlayWindow.getChannelInfo() != null) {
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

    public List<List<ChildModel>> childStrings;

    /**
     * Returning false keeps the default expand and collapse behaviour.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                long id) {

        return false;
    }


    /**
     * Outside group 0, the children act like a radio group that can be cleared. Tapping a child
     * toggles it and unchecks every other child in that group. childStrings must hold a list for
     * groupPosition. Returning false lets the list handle the click as well.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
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
     * Runs on the main thread because it changes views. REMOVE_CHANNEL, including the one posted
     * by closeVideo, clears the selection flag on the window at selecteWindow. A window found
     * there is expected to have channel info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getFLAG() == FLAG.OPEN_VIDEO) {
            live_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
            live_full_play_stop.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
        } else if (messageEvent.getFLAG() == FLAG.REMOVE_CHANNEL) {
            VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
            if (videoPlayWindow != null) {
                videoPlayWindow.getChannelInfo().setIsSelect(false);
            }
        }

    }

    public void saveVideoWindowId(int id) {
        mWindowId = id;
    }

    public void setIsPlayBack(boolean isPlayBack) {
        this.isPlayBack = isPlayBack;
    }

    @Override
    public void handleRoateVR(int mode) {
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (videoPlayWindow != null) {
            videoPlayWindow.handleRoateVR(mode);
        }

    }

    @Override
    public void handleRoateMatrix(float[] rotateMatrix) {
        VideoPlayWindow videoPlayWindow = (VideoPlayWindow) mDraggableGridViewPager.getChildAt(selecteWindow);
        if (videoPlayWindow != null) {
            videoPlayWindow.handleRoateVR(1);
            videoPlayWindow.handleRoateMatrix(rotateMatrix);
        }
    }
}
