package com.briviren.IPXPROV4.fragment;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.adapter.FullRecyclerViewAdapter;
import com.briviren.IPXPROV4.adapter.RecyclerViewAdapter;
import com.briviren.IPXPROV4.base.MyApplication;
import com.briviren.IPXPROV4.bean.GroupInfoList;
import com.briviren.IPXPROV4.manager.SunellSensorManager;
import com.briviren.IPXPROV4.mvp.view.LiveFragmentInterface;
import com.briviren.IPXPROV4.utils.UIUtils;
import com.briviren.IPXPROV4.view.DraggableGridViewPager;
import com.briviren.IPXPROV4.view.MarqueeMustView;
import com.briviren.IPXPROV4.view.VideoPlayWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own listener for radio groups, clicks, both favorites adapters, the grid
 * pager, the expandable list and panoramic playback, so one callback method may be reached from
 * both the portrait and the full-screen controls.
 */
public class LiveFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, LiveFragmentInterface, VideoPlayWindow.LiveVideoPlayListener, RecyclerViewAdapter.ShowAddFavoritesDialogInterface, RecyclerViewAdapter.AddFavoritesInterface, FullRecyclerViewAdapter.ShowAddFavoritesDialogInterface, FullRecyclerViewAdapter.AddFavoritesInterface, DraggableGridViewPager.VideoControlInterface, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, SunellSensorManager.PanoramicPlay {

    /**
     * This same list object is handed to fullRecyclerViewAdapter in initView, so later changes
     * must go through this list and not a new one if the adapter is to see them.
     */
    private List<GroupInfoList> groups = new ArrayList<>();
    private RelativeLayout live_screen_layout;
    private RelativeLayout live_viewgroup;
    private RadioGroup live_screen_bt;
    private LinearLayout live_qualitygroup;
    private TextView live_qualityHD, live_qualityFluency, live_qualityMobile, live_pager_num, live_full_pager_num;
    private LinearLayout live_point, live_capture_and_rec;
    private TextView live_real_time_mode, live_smoooth_mode;//实时播放,流畅播放
    private HorizontalScrollView live_Vertical_screen_bottom;
    private ImageView live_capture, live_record, live_screen, live_stream, live_audio_open, live_fullscreen, live_fish, live_play_mode, live_play_stop, live_panorama_mode;
    private LinearLayout live_fishmode;
    private ImageView live_fishmode_h, live_fishmode_v, live_fishmode_cruise, live_fishshow_fish, live_panorama_mode_view6;
    private RadioGroup live_panorama_mode_layout;
    private RadioButton live_panorama_mode_view_vr;
    private Dialog fishModeDialog;
    private View deviceMenuListView;
    private MarqueeMustView live_screen_tv, live_stream_tv, live_audio_open_tv, live_fullscreen_tv, live_fish_tv, live_panorama_mode_tv, live_play_mode_tv, live_full_play_mode_tv,
            live_full_play_stop_tv, live_full_fullscreen_tv, live_full_audio_open_tv, live_full_fish_tv, live_full_panorama_mode_tv, live_full_stream_tv, live_full_screen_tv;
    /**
     * Filled only by initView. It holds ten labels: five portrait ones, then five full-screen
     * ones, each group ordered as screen, stream, play mode, panorama, fish. The audio, fullscreen
     * and play/stop labels are not added.
     */
    private List<MarqueeMustView> tvList = new ArrayList<>();
    private Button live_menu_faceDataBase, live_menu_faceSearch, live_menu_deiviceEdte, live_menu_configuration, live_menu_live,
            live_menu_playback;
    private Dialog deviceMenuListDialog, addFavoritesDialog;
    private LinearLayout live_land_scop_right, full_favorites_layout, live_full_point;
    private ImageView live_full_capture, live_full_record, live_full_screen, live_full_stream, live_full_audio_open, live_full_fullscreen,
            live_full_fishshow_fish, live_full_play_stop, live_full_play_mode, live_full_panorama_mode,
            live_full_panorama_mode_view6;
    private ImageView live_full_fish;
    private RelativeLayout live_full_fish_layout;
    private LinearLayout live_full_fishmode, live_full_fishmode_h_dialog1, live_full_fishmode_h_dialog2;
    private ImageView dialog_full_fishmode_h, dialog_full_fishmode_column, dialog_full_fishmode_180, dialog_full_fishmode_90, dialog2_full_fishmode_h, dialog2_full_fishmode_panorama;

    private ImageView player_landscape_screen;
    private LinearLayout live_land_scop_bottom;
    private TextView live_full_qualityHD, live_full_qualityFluency, live_full_qualityMobile;
    private LinearLayout live_full_qualitygroup;
    private ImageView live_full_fishmode_h, live_full_fishmode_v, live_full_fishmode_cruise;
    private TextView live_full_real_time_mode, live_full_smoooth_mode;//实时播放,流畅播放
    private RelativeLayout delecte_window;

    private RecyclerView full_favorites_group;
    private FullRecyclerViewAdapter fullRecyclerViewAdapter;
    private DraggableGridViewPager mDraggableGridViewPager;
    private RadioGroup live_full_panorama_mode_layout, live_full_screen_bt;
    private RadioButton live_full_panorama_mode_view_vr;

    /**
     * Must run while the fragment is attached, since getActivity() supplies the context for the
     * three dialogs, the inflaters and the layout manager. Each call appends to tvList, so running
     * it twice on one instance leaves duplicate labels there.
     */
    private void initView(RelativeLayout mLiveView) {
        live_capture = (ImageView) mLiveView.findViewById(R.id.live_capture);
        live_record = (ImageView) mLiveView.findViewById(R.id.live_record);
        live_screen = (ImageView) mLiveView.findViewById(R.id.live_screen);
        live_audio_open = (ImageView) mLiveView.findViewById(R.id.live_audio_open);
        live_stream = (ImageView) mLiveView.findViewById(R.id.live_stream);
        live_fullscreen = (ImageView) mLiveView.findViewById(R.id.live_fullscreen);
        // The first child is checked at startup, and it is cast to RadioButton, so any other view
        // placed first in this group throws ClassCastException here.
        live_screen_bt = (RadioGroup) mLiveView.findViewById(R.id.live_screen_bt);
        ((RadioButton) live_screen_bt.getChildAt(0)).setChecked(true);
        mDraggableGridViewPager = (DraggableGridViewPager) mLiveView.findViewById(R.id.live_scroll_view);
        mDraggableGridViewPager.setisRealOrPlayback(true);
        live_screen_layout = (RelativeLayout) mLiveView.findViewById(R.id.live_screen_layout);
        live_qualitygroup = (LinearLayout) mLiveView.findViewById(R.id.live_qualitygroup);
        live_viewgroup = (RelativeLayout) mLiveView.findViewById(R.id.live_viewgroup);
        live_point = (LinearLayout) mLiveView.findViewById(R.id.live_point);
        live_capture_and_rec = (LinearLayout) mLiveView.findViewById(R.id.live_capture_and_rec);
        live_qualityHD = (TextView) mLiveView.findViewById(R.id.live_qualityHD);
        live_qualityHD.setText(UIUtils.getString(R.string.TK_HighDefinition));
        live_qualityFluency = (TextView) mLiveView.findViewById(R.id.live_qualityFluency);
        live_qualityFluency.setText(UIUtils.getString(R.string.TK_Fluency));
        live_qualityMobile = (TextView) mLiveView.findViewById(R.id.live_qualityMobile);
        live_qualityMobile.setText(UIUtils.getString(R.string.TK_Stream3));
        live_pager_num = (TextView) mLiveView.findViewById(R.id.live_pager_num);
        live_full_pager_num = (TextView) mLiveView.findViewById(R.id.live_full_pager_num);
        // Both page indicators start at "1/1" before any page count is known.
        live_pager_num.setText("1/1");
        live_full_pager_num.setText("1/1");
        live_Vertical_screen_bottom = (HorizontalScrollView) mLiveView.findViewById(R.id.live_Vertical_screen_bottom);
        live_fish = (ImageView) mLiveView.findViewById(R.id.live_fish);
        live_play_stop = (ImageView) mLiveView.findViewById(R.id.live_play_stop);
        live_fishmode = (LinearLayout) mLiveView.findViewById(R.id.live_fishmode);
        live_fishmode_h = (ImageView) mLiveView.findViewById(R.id.live_fishmode_h);
        live_fishmode_v = (ImageView) mLiveView.findViewById(R.id.live_fishmode_v);
        live_fishmode_cruise = (ImageView) mLiveView.findViewById(R.id.live_fishmode_cruise);
        live_fishshow_fish = (ImageView) mLiveView.findViewById(R.id.live_fishshow_fish);
        live_panorama_mode = (ImageView) mLiveView.findViewById(R.id.live_panorama_mode);
        live_panorama_mode_view6 = (ImageView) mLiveView.findViewById(R.id.live_panorama_mode_view6);
        live_panorama_mode_layout = (RadioGroup) mLiveView.findViewById(R.id.live_panorama_mode_layout);
        live_panorama_mode_view_vr = (RadioButton) mLiveView.findViewById(R.id.live_panorama_mode_view_vr);
        live_panorama_mode_view_vr.setVisibility(View.GONE);
        // All three dialogs share fishDialogStyle and use the activity as their context. Only
        // fishModeDialog is built before deviceMenuListView; none of them is given content or
        // shown in this method.
        fishModeDialog = new Dialog(getActivity(), R.style.fishDialogStyle);
        deviceMenuListDialog = new Dialog(getActivity(), R.style.fishDialogStyle);
        addFavoritesDialog = new Dialog(getActivity(), R.style.fishDialogStyle);
        // Inflated with a null parent, so the root element's layout_ attributes are not applied
        // until the view is added to a container.
        deviceMenuListView = LayoutInflater.from(getActivity()).inflate(R.layout.device_menu_list_layout, null);
        live_menu_faceDataBase = (Button) deviceMenuListView.findViewById(R.id.live_menu_faceDataBase);
        live_menu_faceDataBase.setText(UIUtils.getString(R.string.TK_FaceDatabase));
        live_menu_faceSearch = (Button) deviceMenuListView.findViewById(R.id.live_menu_faceSearch);
        live_menu_faceSearch.setText(UIUtils.getString(R.string.TK_FaceSearch));
        live_menu_deiviceEdte = (Button) deviceMenuListView.findViewById(R.id.live_menu_deiviceEdte);
        live_menu_deiviceEdte.setText(UIUtils.getString(R.string.TK_EditDevice));
        live_menu_configuration = (Button) deviceMenuListView.findViewById(R.id.live_menu_configuration);
        live_menu_configuration.setText(UIUtils.getString(R.string.TK_ConfigurationMaintenance));
        live_menu_live = (Button) deviceMenuListView.findViewById(R.id.live_menu_live);
        live_menu_live.setText(UIUtils.getString(R.string.TK_Live));
        live_menu_playback = (Button) deviceMenuListView.findViewById(R.id.live_menu_playback);
        live_menu_playback.setText(UIUtils.getString(R.string.TK_Playback));
        live_real_time_mode = (TextView) mLiveView.findViewById(R.id.live_real_time_mode);
        live_real_time_mode.setText(UIUtils.getString(R.string.TK_Live));
        live_smoooth_mode = (TextView) mLiveView.findViewById(R.id.live_smoooth_mode);
        live_smoooth_mode.setText(UIUtils.getString(R.string.TK_Smooth));
        live_play_mode = (ImageView) mLiveView.findViewById(R.id.live_play_mode);
        live_screen_tv = (MarqueeMustView) mLiveView.findViewById(R.id.live_screen_tv);
        live_screen_tv.setText(UIUtils.getString(R.string.TK_ScreenSwitch));
        live_stream_tv = (MarqueeMustView) mLiveView.findViewById(R.id.live_stream_tv);
        live_stream_tv.setText(UIUtils.getString(R.string.TK_BitstreamBtn));
        live_panorama_mode_tv = (MarqueeMustView) mLiveView.findViewById(R.id.live_panorama_mode_tv);
        live_panorama_mode_tv.setText(UIUtils.getString(R.string.TK_PanoramicFishEye));
        live_fish_tv = (MarqueeMustView) mLiveView.findViewById(R.id.live_fish_tv);
        live_fish_tv.setText(UIUtils.getString(R.string.TK_FishEye));
        live_audio_open_tv = (MarqueeMustView) mLiveView.findViewById(R.id.live_audio_open_tv);
        live_audio_open_tv.setText(UIUtils.getString(R.string.TK_Audio));
        live_fullscreen_tv = (MarqueeMustView) mLiveView.findViewById(R.id.live_fullscreen_tv);
        live_fullscreen_tv.setText(UIUtils.getString(R.string.TK_FullScreen));
        live_play_mode_tv = (MarqueeMustView) mLiveView.findViewById(R.id.live_play_mode_tv);
        live_play_mode_tv.setText(UIUtils.getString(R.string.TK_PlayMode));
        tvList.add(live_screen_tv);
        tvList.add(live_stream_tv);
        tvList.add(live_play_mode_tv);
        tvList.add(live_panorama_mode_tv);
        tvList.add(live_fish_tv);
        live_full_screen_tv = (MarqueeMustView) mLiveView.findViewById(R.id.live_full_screen_tv);
        live_full_screen_tv.setText(UIUtils.getString(R.string.TK_ScreenSwitch));
        live_full_stream_tv = (MarqueeMustView) mLiveView.findViewById(R.id.live_full_stream_tv);
        live_full_stream_tv.setText(UIUtils.getString(R.string.TK_BitstreamBtn));
        live_full_panorama_mode_tv = (MarqueeMustView) mLiveView.findViewById(R.id.live_full_panorama_mode_tv);
        live_full_panorama_mode_tv.setText(UIUtils.getString(R.string.TK_PanoramicFishEye));
        live_full_fish_tv = (MarqueeMustView) mLiveView.findViewById(R.id.live_full_fish_tv);
        live_full_fish_tv.setText(UIUtils.getString(R.string.TK_FishEye));
        live_full_play_stop_tv = (MarqueeMustView) mLiveView.findViewById(R.id.live_full_play_stop_tv);
        live_full_play_stop_tv.setText(UIUtils.getString(R.string.TK_PausePlay));
        live_full_fullscreen_tv = (MarqueeMustView) mLiveView.findViewById(R.id.live_full_fullscreen_tv);
        live_full_fullscreen_tv.setText(UIUtils.getString(R.string.TK_VerticalScreen));
        live_full_audio_open_tv = (MarqueeMustView) mLiveView.findViewById(R.id.live_full_audio_open_tv);
        live_full_audio_open_tv.setText(UIUtils.getString(R.string.TK_Audio));
        live_full_play_mode = (ImageView) mLiveView.findViewById(R.id.live_full_play_mode);
        live_full_play_mode_tv = (MarqueeMustView) mLiveView.findViewById(R.id.live_full_play_mode_tv);
        live_full_play_mode_tv.setText(UIUtils.getString(R.string.TK_PlayMode));
        live_full_real_time_mode = (TextView) mLiveView.findViewById(R.id.live_full_real_time_mode);
        live_full_real_time_mode.setText(UIUtils.getString(R.string.TK_Live));
        live_full_smoooth_mode = (TextView) mLiveView.findViewById(R.id.live_full_smoooth_mode);
        live_full_smoooth_mode.setText(UIUtils.getString(R.string.TK_Smooth));
        tvList.add(live_full_screen_tv);
        tvList.add(live_full_stream_tv);
        tvList.add(live_full_play_mode_tv);
        tvList.add(live_full_panorama_mode_tv);
        tvList.add(live_full_fish_tv);

        // The flag is read through the application context, not the activity. When the key has
        // never been written, the default true makes all labels visible.
        SharedPreferences mSharedPreferences = MyApplication.getContext().getSharedPreferences("ShowText", Context.MODE_PRIVATE);
        boolean isShowText = mSharedPreferences.getBoolean("isShowText", true);
        // Only the true case is handled. When the flag is false, the labels keep whatever
        // visibility the layout declares; nothing here hides them.
        if (isShowText) {
            // Fourteen labels are made visible: seven portrait, then seven full-screen. This
            // includes the audio, fullscreen and play/stop labels that tvList leaves out.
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
        live_land_scop_right = (LinearLayout) mLiveView.findViewById(R.id.live_land_scop_right);
        live_full_capture = (ImageView) mLiveView.findViewById(R.id.live_full_capture);
        live_full_record = (ImageView) mLiveView.findViewById(R.id.live_full_record);
        live_full_screen_bt = (RadioGroup) mLiveView.findViewById(R.id.live_full_screen_bt);
        live_full_qualitygroup = (LinearLayout) mLiveView.findViewById(R.id.live_full_qualitygroup);
        live_full_qualityHD = (TextView) mLiveView.findViewById(R.id.live_full_qualityHD);
        live_full_qualityHD.setText(UIUtils.getString(R.string.TK_HighDefinition));
        live_full_qualityFluency = (TextView) mLiveView.findViewById(R.id.live_full_qualityFluency);
        live_full_qualityFluency.setText(UIUtils.getString(R.string.TK_Fluency));
        live_full_qualityMobile = (TextView) mLiveView.findViewById(R.id.live_full_qualityMobile);
        live_land_scop_bottom = (LinearLayout) mLiveView.findViewById(R.id.live_land_scop_bottom);
        live_full_screen = (ImageView) mLiveView.findViewById(R.id.live_full_screen);
        live_full_audio_open = (ImageView) mLiveView.findViewById(R.id.live_full_audio_open);
        live_full_stream = (ImageView) mLiveView.findViewById(R.id.live_full_stream);
        live_full_fullscreen = (ImageView) mLiveView.findViewById(R.id.live_full_fullscreen);
        live_full_play_stop = (ImageView) mLiveView.findViewById(R.id.live_full_play_stop);
        live_full_point = (LinearLayout) mLiveView.findViewById(R.id.live_full_point);
        full_favorites_layout = (LinearLayout) mLiveView.findViewById(R.id.full_favorites_layout);
        full_favorites_group = (RecyclerView) mLiveView.findViewById(R.id.full_favorites_group);
        // The full-screen favorites list scrolls vertically.
        LinearLayoutManager mLayoutManage = new LinearLayoutManager(getActivity());
        mLayoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        full_favorites_group.setLayoutManager(mLayoutManage);
        // The adapter is built over groups, which starts empty, so the list shows only its header
        // until groups is filled.
        fullRecyclerViewAdapter = new FullRecyclerViewAdapter(getActivity(), groups);
        // The fragment receives both the add-dialog and add-favorites callbacks from this adapter.
        fullRecyclerViewAdapter.setShowAddFavoritesDialogInterface(this);
        fullRecyclerViewAdapter.setAddFavoritesInterface(this);
        full_favorites_group.setAdapter(fullRecyclerViewAdapter);
        // Inflated against the RecyclerView with attachToRoot false, so the RecyclerView's layout
        // params apply but the view is not added to it. The adapter takes it as a header instead.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.full_item_head_layout, full_favorites_group, false);
        final TextView add_favorites_tx = (TextView) headView.findViewById(R.id.full_add_favorites_tx);
        add_favorites_tx.setText(UIUtils.getString(R.string.TK_Add));
        fullRecyclerViewAdapter.setHeadView(headView);
        live_full_fish = (ImageView) mLiveView.findViewById(R.id.live_full_fish);
        live_full_fish_layout = (RelativeLayout) mLiveView.findViewById(R.id.live_full_fish_layout);
        live_full_fishmode = (LinearLayout) mLiveView.findViewById(R.id.live_full_fishmode);
        live_full_fishmode_h_dialog1 = (LinearLayout) mLiveView.findViewById(R.id.live_full_fishmode_h_dialog1);
        live_full_fishmode_h_dialog2 = (LinearLayout) mLiveView.findViewById(R.id.live_full_fishmode_h_dialog2);
        live_full_fishmode_h = (ImageView) mLiveView.findViewById(R.id.live_full_fishmode_h);
        live_full_fishmode_v = (ImageView) mLiveView.findViewById(R.id.live_full_fishmode_v);
        live_full_fishmode_cruise = (ImageView) mLiveView.findViewById(R.id.live_full_fishmode_cruise);
        live_full_fishshow_fish = (ImageView) mLiveView.findViewById(R.id.live_full_fishshow_fish);
        dialog_full_fishmode_h = (ImageView) mLiveView.findViewById(R.id.dialog_full_fishmode_h);
        dialog_full_fishmode_column = (ImageView) mLiveView.findViewById(R.id.dialog_full_fishmode_column);
        dialog_full_fishmode_180 = (ImageView) mLiveView.findViewById(R.id.dialog_full_fishmode_180);
        dialog_full_fishmode_90 = (ImageView) mLiveView.findViewById(R.id.dialog_full_fishmode_90);
        dialog2_full_fishmode_h = (ImageView) mLiveView.findViewById(R.id.dialog2_full_fishmode_h);
        dialog2_full_fishmode_panorama = (ImageView) mLiveView.findViewById(R.id.dialog2_full_fishmode_panorama);
        live_full_panorama_mode = (ImageView) mLiveView.findViewById(R.id.live_full_panorama_mode);
        live_full_panorama_mode_view6 = (ImageView) mLiveView.findViewById(R.id.live_full_panorama_mode_view6);
        live_full_panorama_mode_layout = (RadioGroup) mLiveView.findViewById(R.id.live_full_panorama_mode_layout);
        live_full_panorama_mode_view_vr = (RadioButton) mLiveView.findViewById(R.id.live_full_panorama_mode_view_vr);
        live_full_panorama_mode_view_vr.setVisibility(View.GONE);
        delecte_window = (RelativeLayout) mLiveView.findViewById(R.id.delecte_window);
        // The pager is given the delete-window view found in this layout, so this view must exist
        // before the pager can use it.
        mDraggableGridViewPager.setRemoveWindowView(delecte_window);
        player_landscape_screen = (ImageView) mLiveView.findViewById(R.id.player_landscape_screen);
    }
}
