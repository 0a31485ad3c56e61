package com.briviren.IPXPROV4.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.activity.MainActivity;
import com.briviren.IPXPROV4.adapter.FullRecyclerViewAdapter;
import com.briviren.IPXPROV4.adapter.RecyclerViewAdapter;
import com.briviren.IPXPROV4.manager.SunellSensorManager;
import com.briviren.IPXPROV4.mvp.view.LiveFragmentInterface;
import com.briviren.IPXPROV4.utils.CommUtils;
import com.briviren.IPXPROV4.utils.UIUtils;
import com.briviren.IPXPROV4.view.DraggableGridViewPager;
import com.briviren.IPXPROV4.view.MarqueeMustView;
import com.briviren.IPXPROV4.view.VideoPlayWindow;

import java.util.ArrayList;
import java.util.List;

public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, LiveFragmentInterface,
    VideoPlayWindow.LiveVideoPlayListener, RecyclerViewAdapter.ShowAddFavoritesDialogInterface, RecyclerViewAdapter.AddFavoritesInterface,
    FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface, FullRecyclerViewAdapter.AddFavoritesInterface,
    DraggableGridViewPager.VideoControlInterface, ExpandableListView.OnChildClickListener,
    ExpandableListView.OnGroupClickListener, SunellSensorManager.PanoramicPlay {
  public boolean mIsLand = false;
  /**
   * 1 shows the page-number text. Any other value shows the page point indicator instead, in both
   * orientations.
   */
  private int mScreenMode = 1;//直播模式
  private int m_num;
  private DraggableGridViewPager mDraggableGridViewPager;
  private OrientationEventListener mOrientationListener;
  private LinearLayout live_land_scop_bottom;
  private RadioGroup live_full_screen_bt;
  private RadioGroup live_screen_bt;
  private ImageView live_full_screen;
  private ImageView live_screen;
  private ImageView live_full_stream;
  private ImageView live_stream;
  private ImageView live_full_fish;
  private ImageView live_fish;
  private ImageView live_full_panorama_mode;
  private ImageView live_panorama_mode;
  private LinearLayout live_full_qualitygroup;
  private LinearLayout live_qualitygroup;
  private ImageView player_landscape_screen;
  private HorizontalScrollView live_Vertical_screen_bottom;
  private LinearLayout live_land_scop_right;
  private LinearLayout live_capture_and_rec;
  private RadioGroup live_full_panorama_mode_layout;
  private RadioGroup live_panorama_mode_layout;
  private LinearLayout live_full_fishmode;
  private LinearLayout live_fishmode;
  private RelativeLayout live_full_fish_layout;

  private LinearLayout full_favorites_layout;

  private TextView live_full_real_time_mode;
  private TextView live_full_smoooth_mode;
  private ImageView live_full_play_mode;
  private LinearLayout live_full_point;
  private LinearLayout live_point;
  private TextView live_pager_num;
  private TextView live_full_pager_num;
  private RelativeLayout live_viewgroup;
  private boolean ShowScreenLayout = false;
  private boolean isClickStream = false;
  /**
   * This is true while an orientation change started by a button waits for the device to be
   * physically turned to match.
   */
  private boolean isClickFullScreen = false;
  private boolean mClickLand = true;
  private boolean mClickPort = true;
  private RelativeLayout live_screen_layout;
  private LinearLayout live_full_fishmode_h_dialog1;
  private LinearLayout live_full_fishmode_h_dialog2;
  private TextView live_real_time_mode;
  private TextView live_smoooth_mode;
  private ImageView live_play_mode;
  private boolean isShow = false;
  private boolean isOpenFish = false;
  private boolean isShowFavorites = false;
  private boolean isClikAlarmBt = false;
  private boolean isShowPanorama = false;
  private TextView live_qualityHD;
  private TextView live_qualityFluency;
  private TextView live_full_qualityHD;
  private TextView live_full_qualityFluency;
  private Dialog fishModeDialog;
  private List<MarqueeMustView> tvList = new ArrayList<>();
  private boolean isShowPlayMode = false;
  private boolean isSelecte = false;
  private boolean isShow1 = false;

  /**
   * tvList holds the portrait labels at indices 0 to 4 and the landscape labels from index 5 on.
   * Unselected portrait labels are black and unselected landscape labels are white. The selected
   * label at num is cyan. isSelecte is stored so an orientation switch can recolour the same item.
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
   * Sensor angles are sorted into bands: 1 to 30 and 330 to 359 count as portrait; 61 to 90 and
   * 230 to 300 count as landscape. Angles between the bands, and exactly 0, change nothing, so the
   * screen does not flip back and forth near a boundary.
   */
  private final void startListener() {
    mOrientationListener = new OrientationEventListener(getActivity()) {
      @Override
      public void onOrientationChanged(int rotation) {
        // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported when the device is lying
        // flat.
        if (getActivity() == null || CommUtils.getInstant().getIsStopRotation() || rotation == -1) {
          return;
        }
        Log.e("ContentValues", "onOrientationChanged: "+ rotation );
        //设置竖屏
        if (((rotation > 0) && (rotation <= 30)) || (rotation >= 330)) {
          // After a button toggle the sensor does not request an orientation. It only syncs the
          // flags and clears isClickFullScreen, so later rotations work normally again.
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
            if (!mIsLand) {
              // The outer test only passes 61 to 90 or 230 to 300, so the first branch covers 230
              // to 300 and the second covers 61 to 90.
              if ((rotation >= 230) && (rotation <= 310)) {

                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
              } else if ((rotation > 30) && (rotation <= 90)) {
                // 横屏
                getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
              }
              // setOrientationLandScape also sets mIsLand to true. The assignment below repeats it
              // so the state holds even when that method returns early.
              setOrientationLandScape();
              mIsLand = true;
              isClickFullScreen = false;
            }
          }
        }
      }
    };
    // Without a usable sensor the listener stays disabled, and only the buttons can change
    // orientation.
    if (mOrientationListener.canDetectOrientation()) {
      mOrientationListener.enable();
    } else {
      mOrientationListener.disable();
    }
  }

  /**
   * Exceptions are swallowed, so a detached fragment, where getActivity() is null, leaves the bars
   * unchanged.
   */
  public void hideBottomUIMenu() {
    //隐藏虚拟按键，并且全屏
    try {
      if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.GONE);
      } else if (Build.VERSION.SDK_INT >= 19) {
        //for new api versions.
        View decorView = getActivity().getWindow().getDecorView();
        // IMMERSIVE_STICKY lets a swipe show the bars briefly. They hide again on their own
        // without clearing these flags.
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
      View decorView = getActivity().getWindow().getDecorView();
      int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
      decorView.setSystemUiVisibility(uiOptions);
    }
  }

  @SuppressLint("NewApi")
  private void setOrientationLandScape() {
    // Nothing changes while the activity's mPosition is 1. mIsLand is still updated by the caller.
    if (((MainActivity) getActivity()).mPosition == 1) {
      return;
    }
    player_landscape_screen.setVisibility(View.VISIBLE);
    hideBottomUIMenu();
    mDraggableGridViewPager.isScroll = false;
    // From here on, later blocks can overwrite visibility set by earlier ones. The last write
    // wins, so reordering these blocks changes what is shown.
    if (isOpenFish)
      live_land_scop_bottom.setVisibility(View.VISIBLE);
    live_full_screen_bt.setVisibility(View.GONE);
    live_full_qualitygroup.setVisibility(View.GONE);
    live_land_scop_right.setVisibility(View.VISIBLE);
    if (mScreenMode == 1) {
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
    // FLAG_FULLSCREEN is added here and cleared again in setOrientationPortrait with a bitwise
    // AND.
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
    if (isClickStream && !isShow1) {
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
    if (isShowPlayMode && isShow1) {
      live_full_qualitygroup.setVisibility(View.VISIBLE);
      live_full_qualityHD.setVisibility(View.GONE);
      live_full_qualityFluency.setVisibility(View.GONE);
      live_full_real_time_mode.setVisibility(View.VISIBLE);
      live_full_smoooth_mode.setVisibility(View.VISIBLE);
      live_land_scop_right.setVisibility(View.GONE);
      live_full_play_mode.setImageDrawable(
          getActivity().getDrawable(R.mipmap.toolbar_smooth_selected));
    } else {
      // This else also hides the quality group that the stream block above may have just shown.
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

      // fishModeDialog must be non-null whenever isOpenFish is true. The portrait toolbar's fish
      // dialog is closed because the full-screen toolbar takes its place.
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

      // Both panorama groups must have at least 5 RadioButton children. getChildAt returns null
      // past the end, and the cast and isChecked would then throw.
      for (int i = 0; i < 5; i++) {
        RadioButton rb = (RadioButton) live_panorama_mode_layout.getChildAt(i);
        if (rb.isChecked()) {
          RadioButton rb1 = (RadioButton) live_full_panorama_mode_layout.getChildAt(i);
          rb1.setChecked(true);
        }
      }

    } else {
      live_full_panorama_mode_layout.setVisibility(View.GONE);
      live_panorama_mode.setImageDrawable(
          getActivity().getDrawable(R.mipmap.toolbar_panorama));
      live_full_panorama_mode.setImageDrawable(
          getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
    }

    // The right-hand control column shows only when no toolbar panel is open.
    if (ShowScreenLayout || isClickStream || isOpenFish || isClikAlarmBt || isShowPanorama
        || isShowPlayMode) {
      live_land_scop_right.setVisibility(View.GONE);
    } else {
      live_land_scop_right.setVisibility(View.VISIBLE);
    }

    // This copies the checked layout button from the portrait group to the landscape group. Both
    // groups need at least 4 RadioButton children.
    for (int i = 0; i < 4; i++) {
      RadioButton rb = (RadioButton) live_screen_bt.getChildAt(i);
      if (rb.isChecked()) {
        RadioButton rb1 = (RadioButton) live_full_screen_bt.getChildAt(i);
        rb1.setChecked(true);
      }
    }

    // The selection moves to the same item in the other label set. For example, portrait item 2
    // becomes landscape item 7.
    if (isSelecte) {
      m_num = m_num + 5;
      setTextViewColor(m_num, true);
    }
    delayedHideMenu();

    ((MainActivity) getActivity()).hideTabSlid(true);

  }

  /**
   * 设置竖屏
   */
  @SuppressLint("NewApi")
  private void setOrientationPortrait() {
    // Nothing changes while the activity's mPosition is 1, the same as in the landscape method.
    if (((MainActivity) getActivity()).mPosition == 1) {
      return;
    }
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
    isShowFavorites = false;
    full_favorites_layout.setVisibility(View.GONE);
    live_full_pager_num.setVisibility(View.GONE);
    live_full_panorama_mode_layout.setVisibility(View.GONE);
    live_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
    live_capture_and_rec.setVisibility(View.VISIBLE);
    live_Vertical_screen_bottom.setVisibility(View.VISIBLE);
    live_screen_layout.setVisibility(View.VISIBLE);
    live_viewgroup.setVisibility(View.VISIBLE);
    if (mScreenMode == 1) {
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
    // This is requested here as well because a button toggle reaches this method without the
    // sensor having requested portrait.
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
        RadioButton rb = (RadioButton) live_full_panorama_mode_layout.getChildAt(i);
        if (rb.isChecked()) {
          RadioButton rb1 = (RadioButton) live_panorama_mode_layout.getChildAt(i);
          rb1.setChecked(true);
        }
      }
    } else {
      live_panorama_mode_layout.setVisibility(View.GONE);
      live_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
      live_full_panorama_mode.setImageDrawable(
          getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
    }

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
    if (isShowPlayMode && isShow1) {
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

    if (isOpenFish || isClickStream || ShowScreenLayout || isClikAlarmBt || isShowPanorama
        || isShowPlayMode) {
      // The params object is edited in place. The new height of 100 dp with a panel open, or 160
      // dp without one, applies on the next layout pass.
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

    // This copies the checked layout button back from the landscape group to the portrait group.
    // Both groups need at least 4 RadioButton children.
    for (int i = 0; i < 4; i++) {
      RadioButton rb = (RadioButton) live_full_screen_bt.getChildAt(i);
      if (rb.isChecked()) {
        RadioButton rb1 = (RadioButton) live_screen_bt.getChildAt(i);
        rb1.setChecked(true);
      }
    }

    if (isSelecte) {
      // This reverses the +5 shift from landscape. For example, landscape item 7 becomes portrait
      // item 2.
      m_num = m_num - 5;
      setTextViewColor(m_num, true);
    }

    ((MainActivity) getActivity()).hideTabSlid(false);

  }

}
