package com.briviren.IPXPROV4.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.activity.MainActivity;
import com.briviren.IPXPROV4.calendar.listeners.OnCalendarRangeChooseListener;
import com.briviren.IPXPROV4.manager.MediaPlayerManager;
import com.briviren.IPXPROV4.mvp.presenter.PlaybackFragmentPre;
import com.briviren.IPXPROV4.mvp.view.PlaybackFragmentInterface;
import com.briviren.IPXPROV4.utils.CommUtils;
import com.briviren.IPXPROV4.utils.UIUtils;
import com.briviren.IPXPROV4.view.DraggableGridViewPager;
import com.briviren.IPXPROV4.view.ScalePanel;
import com.briviren.IPXPROV4.view.VideoPlaybackWindow;
import com.briviren.IPXPROV4.view.phasedseekbar.PhasedListener;
import com.briviren.IPXPROV4.view.phasedseekbar.PhasedSeekBar;

/**
 * Playback screen: a pager of playback windows with portrait and landscape toolbars that mirror
 * each other. Device rotation is handled by startListener.
 */
public class PlaybackFragment extends Fragment implements View.OnClickListener,
        PlaybackFragmentInterface, ScalePanel.OnValueChangeListener,
        OnCalendarRangeChooseListener,RadioGroup.OnCheckedChangeListener, VideoPlaybackWindow.HideFishModeListener,
        DraggableGridViewPager.VideoControlInterface, PhasedListener {

    //variable define
    private int mSelecteWindowID = 0;
    /**
     * When true, the portrait layout restores the split-screen selector instead of the other
     * toolbar panels.
     */
    private boolean ShowScreenLayout = false;
    private boolean isClickStream = false;
    private PlaybackFragmentPre mPlaybackFragmentPre;
    /**
     * A value of 1 shows the page-number text in portrait; any other value shows the point
     * indicator.
     */
    private int mScreenMode = 1;
    private boolean isClickFullScreen = false;
    public boolean mIsLand = false; // true is Landscape
    /**
     * mClickLand and mClickPort are read by the orientation listener only while isClickFullScreen
     * is set, to decide whether a sensor reading settles the manual toggle.
     */
    private boolean mClickLand = true;
    private boolean mClickPort = true;
    private boolean isShowScalePanel = false;
    private boolean isOpenFish = false;
    /**
     * When false, captureButton skips the capture and reports failure, because ret stays -1.
     */
    private boolean isOK = true;
    private boolean isShowSpeedUi = false;
    private boolean isShowPanorama = false;
    private MediaPlayerManager mediaPlayerManager;
    private Handler handler;

    private OrientationEventListener mOrientationListener;

    //Touch list
    @BindView(R.id.playback_point)
    LinearLayout playback_point;	//horziontal point
    @BindView(R.id.playback_pager_num)
    TextView playback_pager_num;

    //fish mode
    @BindView(R.id.live_fishmode)
    LinearLayout playback_fishmode;

    @BindView(R.id.live_full_fishmode)
    LinearLayout playback_full_fishmode;

    @BindView(R.id.playback_fish)
    ImageView playback_fish;

    @BindView(R.id.live_full_fish_layout)
    RelativeLayout playback_full_fish_layout;

    @BindView(R.id.playback_advance_retreat_ui)
    LinearLayout playback_advance_retreat_ui;

    @BindView(R.id.playback_full_advance_retreat_ui)
    LinearLayout playback_full_advance_retreat_ui;

    @BindView(R.id.playback_psb_hor)
    PhasedSeekBar playback_psb_hor;

    @BindView(R.id.playback_full_psb_hor)
    PhasedSeekBar playback_full_psb_hor;

    @BindView(R.id.playback_speed)
    ImageView playback_speed;

    @BindView(R.id.playback_panorama_mode)
    ImageView playback_panorama_mode;

    @BindView(R.id.playback_full_panorama_mode)
    ImageView playback_full_panorama_mode;

    @BindView(R.id.live_panorama_mode_layout)
    RadioGroup playback_panorama_mode_layout;

    @BindView(R.id.live_full_panorama_mode_layout)
    RadioGroup playback_full_panorama_mode_layout;

    @BindView(R.id.playback_Vertical_screen_bottom)
    HorizontalScrollView playback_Vertical_screen_bottom;

    @BindView(R.id.playback_land_scop_bottom)
    LinearLayout playback_land_scop_bottom;

    @BindView(R.id.playback_land_scop_right)
    LinearLayout playback_land_scop_right;

    @BindView(R.id.playback_ScalePanel)
    ScalePanel playback_ScalePanel;

    @BindView(R.id.full_playback_ScalePanel)
    ScalePanel full_playback_ScalePanel;

    @BindView(R.id.playback_stream)
    ImageView playback_stream;

    @BindView(R.id.playback_qualitygroup)
    LinearLayout playback_qualitygroup;

    @BindView(R.id.playback_viewgroup)
    RelativeLayout playback_viewgroup;

    @BindView(R.id.playback_screen_bt)
    RadioGroup playback_screen_bt;

    @BindView(R.id.playback_screen)
    ImageView playback_screen;

    @BindView(R.id.playback_screen_layout)
    RelativeLayout playback_screen_layout;

    @BindView(R.id.playback_full_pager_num)
    TextView playback_full_pager_num;

    @BindView(R.id.playback_full_screen_bt)
    RadioGroup playback_full_screen_bt;

    @BindView(R.id.playback_full_qualitygroup)
    LinearLayout playback_full_qualitygroup;

    @BindView(R.id.playback_full_point)
    LinearLayout playback_full_point;	//horziontal point

    @BindView(R.id.playback_full_stream)
    ImageView playback_full_stream;

    @BindView(R.id.playback_full_synchronize_layout)
    LinearLayout playback_full_synchronize_layout;

    @BindView(R.id.playback_capture_and_rec)
    LinearLayout playback_capture_and_rec;


    //screen split
    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager;

    private Dialog record_playback_select;

    /**
     * Acts only when the selected window has status 13 and is not paused. The player is resumed
     * first if it is stopped, so the frame is taken from running video.
     */
    private void captureButton()
    {
        int ret = -1;
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);

        if(playWindow!=null&& playWindow.getVideoStatus()==13 && !playWindow.getIsPause())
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
     * The constant expressions reduce to plain degrees. Portrait is (0,30] or [330,359]. Landscape
     * is [230,300] or (60,90]. Readings in 31–60, 91–229 and 301–329 change nothing, so small
     * tilts near a boundary do not flip the layout. A reading of exactly 0 also falls in no band.
     */
    private final void startListener() {
        mOrientationListener = new OrientationEventListener(getActivity()) {
            public void onOrientationChanged(int i) {
                // Ignores readings once the fragment is detached or while CommUtils has rotation
                // stopped.
                if (getActivity() != null && !CommUtils.getInstant().getIsStopRotation()) {
                    int orientateRotation = i;
                    // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, sent when the device
                    // lies flat.
                    if (orientateRotation == -1) return;
                    if ((i > 0 && i <= 360 * 30 / 360) || i >= 360 * 330 / 360) {
                        // A pending manual full-screen toggle is only acknowledged here. The flag
                        // is cleared and mIsLand is synced without relaying out the UI, so the
                        // sensor does not undo the user's choice. If mIsLand and mClickLand are
                        // both set the other way, the reading is dropped but still returns.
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

                        if (mIsLand) {
                            setOrientationPortrait();
                            mIsLand = false;
                            isClickFullScreen = false;
                            return;
                        }

                    } else if ((i >= 360 * 230 / 360 && i <= 360 * 300 / 360) || (i > 360 * 60 / 360 && i <= 360 * 90 / 360)) {
                        // Same rule for landscape: with a toggle pending, only the flags change,
                        // and only when already landscape or when mClickPort allows it.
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
                            // Inside the outer band this picks LANDSCAPE for 230–300 and
                            // REVERSE_LANDSCAPE for 61–90.
                            if (i >= 360 * 230 / 360 && i <= 360 * 310 / 360) {
                                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            } else if (i > 360 * 30 / 360 && i <= 360 * 90 / 360) {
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

        // Without an orientation sensor the listener stays disabled and only manual toggling
        // changes layout.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }
    }

    /**
     * On API 12–18 View.GONE is passed as the visibility flags. From API 19, IMMERSIVE_STICKY
     * keeps the bars hidden after a swipe reveals them briefly. Below API 12 nothing changes.
     */
    public void hideBottomUIMenu() {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getActivity().getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = getActivity().getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    protected void showBottomUIMenu(){
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            View v = this.getActivity().getWindow().getDecorView();
            v.setSystemUiVisibility(View.VISIBLE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            View decorView = getActivity().getWindow().getDecorView();
            // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every flag set by hideBottomUIMenu.
            int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    //screen orientation
    @SuppressLint("NewApi")
    private void setOrientationPortrait()
    {
        // Does nothing while MainActivity.mPosition is 0.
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
        // Mode 1 shows the page-number text; other modes show the point indicator.
        if(mScreenMode==1){
            playback_point.setVisibility(View.GONE);
            playback_pager_num.setVisibility(View.VISIBLE);
        }else{
            playback_point.setVisibility(View.VISIBLE);
            playback_pager_num.setVisibility(View.GONE);
        }

        //cancel full screen
        WindowManager.LayoutParams attr = getActivity().getWindow().getAttributes();
        // Clearing FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS lets content sit inside the system
        // bars again before portrait is requested.
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setAttributes(attr);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        mIsLand = false;
        mClickLand = false;
        isShowScalePanel = false;

        // The blocks below run in a fixed order. Each later active mode overrides icons and panel
        // visibility set by earlier ones: split layout, then panorama, then stream, then fish. Any
        // active mode hides the scale panel.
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
        if (isShowPanorama) {
            playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            playback_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama_selected));
            playback_panorama_mode_layout.setVisibility(View.VISIBLE);
            playback_ScalePanel.setVisibility(View.GONE);
            // Copies the checked panorama choice from the landscape group to the portrait group by
            // index. Both groups must hold at least 5 RadioButton children in matching order, or
            // the cast or the null child throws.
            for (int i = 0; i < 5; i++) {
                RadioButton p = (RadioButton) playback_full_panorama_mode_layout.getChildAt(i);
                if (p.isChecked()) {
                    ((RadioButton) playback_panorama_mode_layout.getChildAt(i)).setChecked(true);
                }
            }
        } else {
            playback_panorama_mode_layout.setVisibility(View.GONE);
            playback_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_panorama));
            playback_full_panorama_mode.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_panorama));
        }
        // Fetched once here and captured by the delayed rate update below.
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
        // Mirrors the landscape split selection into the portrait group by index; both need at
        // least 4 RadioButton children.
        for (int i = 0; i < 4; i++) {
            RadioButton p = (RadioButton) playback_full_screen_bt.getChildAt(i);
            if (p.isChecked()) {
                ((RadioButton) playback_screen_bt.getChildAt(i)).setChecked(true);
            }
        }

        //resize the open record dialog for portrait
        if (record_playback_select.isShowing())
        {
            Window dialogWindow = record_playback_select.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            WindowManager m = getActivity().getWindowManager();
            Display d = m.getDefaultDisplay();
            // Width and height are taken crosswise from the display. For getWidth 1920 and
            // getHeight 1080: width=1080, height=1920, so the dialog becomes 864 x 1152. For
            // getWidth 1080 and getHeight 1920: width=1920, height=1080, so it becomes 864 x 1536.
            int width = d.getHeight();
            int height = d.getWidth();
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

            // The seek-bar update is deferred 50 ms on the handler. Both the normal and
            // full-screen bars get the same rate position from the same window.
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

}
