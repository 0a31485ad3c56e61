package com.briviren.IPXPROV4.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.calendar.listeners.OnCalendarRangeChooseListener;
import com.briviren.IPXPROV4.mvp.presenter.PlaybackFragmentPre;
import com.briviren.IPXPROV4.mvp.view.PlaybackFragmentInterface;
import com.briviren.IPXPROV4.view.DraggableGridViewPager;
import com.briviren.IPXPROV4.view.ScalePanel;
import com.briviren.IPXPROV4.view.VideoPlaybackWindow;
import com.briviren.IPXPROV4.view.phasedseekbar.PhasedListener;
import java.util.Calendar;

/**
 * Playback screen fragment. One toolbar set serves portrait and a "full" set serves landscape, and
 * most actions update both. Tool panels (layout split, stream, fish-eye, speed) are switched so
 * that opening one resets the others' flags and icons.
 */
public class PlaybackFragment extends Fragment implements
        View.OnClickListener,PlaybackFragmentInterface,
        ScalePanel.OnValueChangeListener,OnCalendarRangeChooseListener,
        RadioGroup.OnCheckedChangeListener,VideoPlaybackWindow.HideFishModeListener,
        DraggableGridViewPager.VideoControlInterface ,PhasedListener{

    //The window selected in the GrideViewPager
    private  int mSelecteWindowID =0;

    @BindView(R.id.playback_screen)
    ImageView playback_screen;        //窗口分割
    @BindView(R.id.playback_ScalePanel)
    ScalePanel playback_ScalePanel;    //分屏数量选择面板

    @BindView(R.id.playback_screen_bt)
    RadioGroup playback_screen_bt;    //屏幕按钮

    @BindView(R.id.playback_stream)
    ImageView playback_stream;        //码流选择
    @BindView(R.id.playback_qualitygroup)
    LinearLayout playback_qualitygroup;    //码流选择控制组
    @BindView(R.id.playback_qualityHD)
    TextView playback_qualityHD;                            //码流高清
    @BindView(R.id.playback_qualityFluency)
    TextView playback_qualityFluency;                        //码流流畅
    @BindView(R.id.playback_qualityMobile)
    TextView playback_qualityMobile;                        //码流手机

    @BindView(R.id.playback_audio_open)
    ImageView playback_audio_open;    //打开音频
    @BindView(R.id.playback_play)
    ImageView playback_play;            //暂停
    @BindView(R.id.playback_record)
    ImageView playback_record;        //录像
    @BindView(R.id.playback_fish)
    ImageView playback_fish;            //鱼眼

    @BindView(R.id.playback_full_screen)
    ImageView playback_full_screen;        //窗口分割
    @BindView(R.id.playback_full_screen_bt)
    RadioGroup playback_full_screen_bt;    //屏幕按钮
    @BindView(R.id.playback_full_stream)
    ImageView playback_full_stream;        //码流选择
    @BindView(R.id.playback_full_qualitygroup)
    LinearLayout playback_full_qualitygroup;    //码流选择控制组
    @BindView(R.id.live_full_qualityHD)
    TextView playback_full_qualityHD;                            //码流高清
    @BindView(R.id.live_full_qualityFluency)
    TextView playback_full_qualityFluency;                        //码流流畅
    @BindView(R.id.live_full_qualityMobile)
    TextView playback_full_qualityMobile;                        //码流手机
    @BindView(R.id.playback_full_audio_open)
    ImageView playback_full_audio_open;    //打开音频
    @BindView(R.id.playback_full_play)
    ImageView playback_full_play;            //暂停
    @BindView(R.id.live_full_record)
    ImageView playback_full_record;        //录像
    @BindView(R.id.live_full_fish_layout)
    RelativeLayout playback_full_fish_layout;        //鱼眼容器
    @BindView(R.id.playback_full_fish)
    ImageView playback_full_fish;            //鱼眼
    @BindView(R.id.playback_land_scop_right)
    LinearLayout playback_land_scop_right;        //横向右侧
    @BindView(R.id.playback_full_speed)
    ImageView playback_full_speed;        //倍率
    @BindView(R.id.playback_full_advance_retreat_ui)
    LinearLayout playback_full_advance_retreat_ui;        //倍率
    @BindView(R.id.playback_full_synchronize_layout)
    LinearLayout playback_full_synchronize_layout;        //同步播放
    @BindView(R.id.playback_speed)
    ImageView playback_speed;        //倍率
    @BindView(R.id.playback_advance_retreat_ui)
    LinearLayout playback_advance_retreat_ui;        //倍率
    @BindView(R.id.playback_synchronize_layout)
    LinearLayout playback_synchronize_layout;        //同步播放
    @BindView(R.id.live_fishmode)
    LinearLayout playback_fishmode;        //鱼眼容器
    @BindView(R.id.playback_scroll_view)
    DraggableGridViewPager mGridViewPager;//ScrollView
    @BindView(R.id.playback_screen_layout)
    RelativeLayout playback_screen_layout;
    //分屏选择栏是否显示
    private boolean ShowScreenLayout = false;
    /**
     * Codes passed to the presenter's setVideoQuality, matching the values read back from
     * getVideoQuality in showStreamType.
     */
    private static int QUALITY_HD= 1;         //码流为高清
    private static int QUALITY_FLUENCY= 2;    //码流为流畅
    private static int QUALITY_MOBILE= 3;     //码流为手机
    private boolean isClickStream=false;    //是否点击了码流按钮
    private boolean isAudioOpen =false;        //是否打开了音频，开启时打开音频，再次点击关闭
    private boolean isPause = false;        //视频是否暂停
    private boolean isRecord = false;        //是否打开了录像，开启时开启录像，再次点击关闭
    public boolean mIsLand = false;
    private boolean isOpenFish = false;        //是否打开了鱼眼
    /**
     * Gates the presenter calls for recording and quality. When false, record toggles only the
     * icon and flag, and the quality highlight stays put.
     */
    private boolean isOK = true;            //是否可以点击录像和分辨率
    private boolean isShowSpeedUi = false;     //是否显示倍率调节
    private boolean isShowPanorama = false;//Whether panoramic mode is on

    private PlaybackFragmentPre mPlaybackFragmentPre;
    private Calendar mNormalCalendar; //Time to choose
    private Toast toast;                //Popup message

    /**
     * Opens the portrait stream panel and resets the split, fish-eye and speed state. It is also
     * called from the landscape path so both toolbars agree.
     */
    private void showStreamModel(){
        playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
        if(!mIsLand)
            playback_screen_layout.setVisibility(View.VISIBLE);
        playback_screen_bt.setVisibility(View.GONE);
        playback_fishmode.setVisibility(View.GONE);
        // isClickStream must be set before showStreamType(), which returns without changing
        // anything while it is false.
        isClickStream = true;
        showStreamType();
        ShowScreenLayout = false;
        playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
        ShowScreenLayout = false;

        playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));

        isOpenFish = false;
        mGridViewPager.isOpenFish = false;
        playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
        playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));

        playback_synchronize_layout.setVisibility(View.GONE);
        playback_advance_retreat_ui.setVisibility(View.GONE);
        playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));
        isShowSpeedUi = false;
    }

    @SuppressLint("NewApi")
    private void landscapeStreamLayout() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if(playWindow!=null){
            // The stream panel only toggles when the selected window has status 13, is not paused
            // and its surface is VISIBLE. Otherwise the tap has no effect at all.
            if(playWindow.getVideoStatus()== 13){
                if(!playWindow.getIsPause()){
                    if(playWindow.getSurfaceViewIsVISIBLE()==View.VISIBLE){
                        // Fish-eye and panorama are turned off before the stream panel opens or
                        // closes. isOpenFish and mGridViewPager.isOpenFish are always cleared
                        // together so the two stay in step.
                        if(isOpenFish){
                            playWindow.openFishEye(false);
                            isOpenFish = false;
                            mGridViewPager.isOpenFish = false;
                        }
                        if(isShowPanorama){
                            closePanorama();
                            playWindow.setPanoramicMode(0, false);
                        }
                        if(isClickStream) {
                            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
                            playback_full_qualitygroup.setVisibility(View.GONE);
                            playback_land_scop_right.setVisibility(View.VISIBLE);
                            isClickStream = false;
                            setTextViewColor(6,false);
                        } else {
                            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
                            playback_full_qualitygroup.setVisibility(View.VISIBLE);
                            playback_full_screen_bt.setVisibility(View.GONE);
                            playback_land_scop_right.setVisibility(View.GONE);
                            isClickStream = true;
                            // showStreamModel shows playback_screen_layout whenever mIsLand is
                            // false, so it is hidden again right after in case mIsLand is not yet
                            // set.
                            showStreamModel();
                            playback_screen_layout.setVisibility(View.GONE);
                            playback_full_synchronize_layout.setVisibility(View.GONE);
                            playback_full_advance_retreat_ui.setVisibility(View.GONE);
                            isShowSpeedUi = false;
                            setTextViewColor(6,true);
                        }
                        playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
                        playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
                        playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_speed));
                        playback_full_fish_layout.setVisibility(View.GONE);
                        ShowScreenLayout = false;
                    }
                }
            }
        }
    }

    @SuppressLint("NewApi")
    private void landscapeScreen() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);

        if(playWindow!=null){
            // Here only the fish-eye and panorama reset depends on status 13. The split panel
            // below toggles for any non-null window, even one that is not playing.
            if(playWindow.getVideoStatus()== 13){
                if(isOpenFish){
                    isOpenFish = false;
                    playWindow.openFishEye(false);
                    mGridViewPager.isOpenFish = false;
                }
                if(isShowPanorama){
                    closePanorama();
                    playWindow.setPanoramicMode(0, false);
                }
            }
            if(ShowScreenLayout) {
                playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_layout));
                playback_full_screen_bt.setVisibility(View.GONE);
                playback_land_scop_right.setVisibility(View.VISIBLE);
                ShowScreenLayout = false;
                setTextViewColor(5,false);
            } else {
                playback_full_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
                playback_full_screen_bt.setVisibility(View.VISIBLE);
                playback_land_scop_right.setVisibility(View.GONE);
                playback_full_qualitygroup.setVisibility(View.GONE);
                playback_full_fish_layout.setVisibility(View.GONE);
                playback_full_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_fish));
                playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
                ShowScreenLayout = true;
                playback_full_synchronize_layout.setVisibility(View.GONE);
                playback_full_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_speed));
                playback_full_advance_retreat_ui.setVisibility(View.GONE);
                isShowSpeedUi = false;
                setTextViewColor(5,true);
            }
            // Opening or closing the split panel always leaves the stream panel closed, keeping
            // ShowScreenLayout and isClickStream from both being true.
            isClickStream = false;
            playback_full_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_stream));
        }
    }

    /*
       Stream module
     */
    @SuppressLint("NewApi")
    public void streamModule() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if(playWindow!=null){
            if(playWindow.getVideoStatus()== 13){
                if(!playWindow.getIsPause()){
                    if(playWindow.getSurfaceViewIsVISIBLE()==View.VISIBLE){
                        if(isOpenFish){
                            isOpenFish = false;
                            playWindow.openFishEye(false);
                            mGridViewPager.isOpenFish = false;
                        }
                        if(isShowPanorama){
                            closePanorama();
                            playWindow.setPanoramicMode(0, false);
                        }
                        if(isClickStream) {
                            // Restores the ScalePanel that was made INVISIBLE when the stream
                            // panel opened.
                            hideStreamModule();
                            setTextViewColor(1,false);
                        } else {
                            playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream_selected));
                            playback_qualitygroup.setVisibility(View.VISIBLE);
                            playback_ScalePanel.setVisibility(View.INVISIBLE);
                            playback_screen_bt.setVisibility(View.GONE);//设置屏幕按钮消失
                            showStreamModel();
                            setTextViewColor(1,true);
                        }
                        ShowScreenLayout = false;
                        playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
                    }
                }
            }
        }
    }

    //载入码流标志和现实分辨率
    private void showStreamType() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if(playWindow.getVideoStatus()== 13) {
            if(isClickStream){
                int streamNumber = playWindow.getStreamNumber();
                // With 1 stream only HD is offered; with 2, HD and fluency are offered. The mobile
                // option is never made visible here, and any other count leaves visibility as it
                // was.
                if(streamNumber ==1){//Only one kind of stream is 'HD'
                    playback_qualityHD.setVisibility(View.VISIBLE);
                    playback_qualityFluency.setVisibility(View.GONE);
                    playback_qualityMobile.setVisibility(View.GONE);

                    playback_full_qualityHD.setVisibility(View.VISIBLE);
                    playback_full_qualityMobile.setVisibility(View.GONE);
                    playback_full_qualityFluency.setVisibility(View.GONE);
                }else if(streamNumber ==2) {//If there are two streams to display HD and fluency
                    playback_qualityHD.setVisibility(View.VISIBLE);
                    playback_qualityFluency.setVisibility(View.VISIBLE);
                    playback_qualityMobile.setVisibility(View.GONE);

                    playback_full_qualityHD.setVisibility(View.VISIBLE);
                    playback_full_qualityFluency.setVisibility(View.VISIBLE);
                    playback_full_qualityMobile.setVisibility(View.GONE);
                }
                // The window's quality uses the same numbers as the QUALITY_* constants: 2
                // highlights fluency and 1 highlights HD. Other values leave the colours
                // unchanged.
                int num = playWindow.getVideoQuality();
                if (num == 2) {
                    playback_qualityHD.setTextColor(Color.BLACK);
                    playback_qualityMobile.setTextColor(Color.BLACK);
                    playback_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));

                    playback_full_qualityHD.setTextColor(Color.BLACK);
                    playback_full_qualityMobile.setTextColor(Color.BLACK);
                    playback_full_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));
                } else if(num == 1){
                    playback_qualityFluency.setTextColor(Color.BLACK);
                    playback_qualityMobile.setTextColor(Color.BLACK);
                    playback_qualityHD.setTextColor(Color.parseColor("#00bcd4"));

                    playback_full_qualityFluency.setTextColor(Color.BLACK);
                    playback_full_qualityMobile.setTextColor(Color.BLACK);
                    playback_full_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
                }
            }
        }
    }
    @SuppressLint("NewApi")
    public void recordeButton() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if(playWindow!=null){
            if(playWindow.getVideoStatus()== 13){
                if(!playWindow.getIsPause()){
                    if(isRecord){
                        stopRecorde();
                    }else{
                        startRecorde();
                    }
                    // Runs after the toggle, so it receives the new isRecord value.
                    mPlaybackFragmentPre.showRecordIcon(mGridViewPager,isRecord,mSelecteWindowID);//Show the record icon on the current window
                }
            }
        }
    }

    //Open the recording
    private void startRecorde() {
        playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record_selected));
        playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record_selected));
        if(isOK)
            mPlaybackFragmentPre.starRecord(mGridViewPager,mSelecteWindowID);
        // The flag and icon change even when isOK blocks the presenter call, so they follow the
        // button rather than the presenter result.
        isRecord = true;
    }



    public boolean getIsRecord(){
        return isRecord;
    }
    //Hide the Stream box
    private void hideStreamModule() {
        playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
        playback_qualitygroup.setVisibility(View.GONE);
        playback_ScalePanel.setVisibility(View.VISIBLE);
        playback_fishmode.setVisibility(View.GONE);
        playback_fishmode.setVisibility(View.GONE);
        isClickStream = false;
        isOpenFish = false;
        mGridViewPager.isOpenFish = false;
        playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
    }
    //set resolution HD，1
    private void setQualityHD() {
        // Starts as -1 so that when isOK is false the highlight is not moved. Only a 0 result from
        // the presenter moves it.
        int nRet=-1;
        if(isOK) {
            nRet = mPlaybackFragmentPre.setVideoQuality(mGridViewPager, mSelecteWindowID, mNormalCalendar, QUALITY_HD);
        }
        if(nRet ==0){
            playback_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
            playback_qualityFluency.setTextColor(Color.BLACK);
            playback_qualityMobile.setTextColor(Color.BLACK);

            playback_full_qualityHD.setTextColor(Color.parseColor("#00bcd4"));
            playback_full_qualityFluency.setTextColor(Color.BLACK);
            playback_full_qualityMobile.setTextColor(Color.BLACK);
        }
        // Audio is closed after any quality change attempt, whether or not it succeeded.
        if(isAudioOpen)
            clossAudio();
    }
    private void  setQualityFluency() {
        int nRet=-1;
        if(isOK)
            nRet =  mPlaybackFragmentPre.setVideoQuality(mGridViewPager,mSelecteWindowID,mNormalCalendar, QUALITY_FLUENCY);
        if(nRet==0){
            playback_qualityHD.setTextColor(Color.BLACK);
            playback_qualityMobile.setTextColor(Color.BLACK);
            playback_full_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));
            //设置窗口正在设置流畅模式
            playback_qualityFluency.setTextColor(Color.parseColor("#00bcd4"));

            playback_full_qualityHD.setTextColor(Color.BLACK);
            playback_full_qualityMobile.setTextColor(Color.BLACK);
        }
        if(isAudioOpen)
            clossAudio();
    }

    private void setQualityMobile() {
        int  nRet=-1;
        if(isOK)
            nRet = mPlaybackFragmentPre.setVideoQuality(mGridViewPager,mSelecteWindowID,mNormalCalendar,QUALITY_MOBILE);
        if(nRet ==0){
            playback_qualityMobile.setTextColor(Color.parseColor("#00bcd4"));
            playback_qualityHD.setTextColor(Color.BLACK);
            playback_qualityFluency.setTextColor(Color.BLACK);

            playback_full_qualityMobile.setTextColor(Color.parseColor("#00bcd4"));
            playback_full_qualityHD.setTextColor(Color.BLACK);
            playback_full_qualityFluency.setTextColor(Color.BLACK);
        }
        if(isAudioOpen)
            clossAudio();
    }


    //Start audio playback
    private void openAudio() {
        playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio));
        playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio));
        mPlaybackFragmentPre.openAudio(mGridViewPager,mSelecteWindowID);
        isAudioOpen = true;
    }
    @SuppressLint("NewApi")
    private void vedioPause() {
        if(isAudioOpen)
            clossAudio();
        // Audio is closed first on both pause and resume, so isAudioOpen is false after either.
        if(isPause){//Playback is suspended to resume playback
            int  nRet =  mPlaybackFragmentPre.resume(mGridViewPager,mSelecteWindowID);
            if(nRet==0){
                playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_pause));
                playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_pause));
                isPause = false;
                VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
                // After a successful resume, the window's stored rate UI position and rate are
                // pushed back to the window.
                playWindow.set_pb_video_speed(playWindow.getRateUIPosition(),playWindow.getRate());
            }
        }else{//Pause playback
            int nRet =mPlaybackFragmentPre.pause(mGridViewPager,mSelecteWindowID);
            if(nRet==0){
                playback_play.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_play));
                playback_full_play.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_play));
                isPause = true;
            }
            // Recording stops whenever a pause is tried, even when pause returned nonzero and
            // isPause stayed false.
            if(isRecord)
                stopRecorde();
        }
    }
    private void stopRecorde() {
        playback_record.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_record));
        playback_full_record.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_record));
        if(isOK)
            mPlaybackFragmentPre.stopRecord(mGridViewPager,mSelecteWindowID);
        // Same as startRecorde: the flag is cleared whether or not the presenter was called.
        isRecord = false;
    }

    @SuppressLint("NewApi")
    private void audioButton() {
        if(isAudioOpen) {
            clossAudio();
        } else {
            // Before opening, audio is closed on every window in the pager, so only the selected
            // window plays sound.
            for(int i=0;i<mGridViewPager.getChildCount();i++){
                VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(i);
                if(playWindow!=null){
                    boolean mnOpenAudio = playWindow.getIsOpenAudio();
                    if(mnOpenAudio){
                        playWindow.closeAudio();
                    }
                }
            }
            openAudio();
        }
    }

    private void clossAudio() {
        // The *_selected audio icons mark the closed state; openAudio sets the plain icons.
        playback_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_audio_selected));
        playback_full_audio_open.setImageDrawable(getActivity().getDrawable(R.mipmap.full_toolbar_audio_selected));
        mPlaybackFragmentPre.closeAudio(mGridViewPager, mSelecteWindowID);
        isAudioOpen = false;
    }

    @SuppressLint("NewApi")
    public void screenModel() {
        VideoPlaybackWindow playWindow = (VideoPlaybackWindow) mGridViewPager.getChildAt(mSelecteWindowID);
        if(playWindow!=null){
            if(playWindow.getVideoStatus()== 13){
                if(isOpenFish){
                    isOpenFish = false;
                    playWindow.openFishEye(false);
                    mGridViewPager.isOpenFish = false;
                }
                if(isShowPanorama){
                    closePanorama();
                    playWindow.setPanoramicMode(0, false);
                }
            }
            // Toggles the portrait split panel. Like landscapeScreen, the fish-eye and panorama
            // reset runs only for status 13, while the toggle runs for any non-null window.
            if(ShowScreenLayout) {
                hideScreenModel();
                setTextViewColor(0,false);
            } else {
                showScreenModel();
                setTextViewColor(0,true);
            }
        }
    }

    //是否显示了分割屏
    public boolean getIsShowScreenLayout(){
        return ShowScreenLayout;
    }

    //显示分屏选择
    private void showScreenModel(){
        playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout_selected));
        playback_screen_bt.setVisibility(View.VISIBLE);
        playback_ScalePanel.setVisibility(View.INVISIBLE);
        ShowScreenLayout = true;
        playback_screen_layout.setVisibility(View.VISIBLE);
        playback_qualitygroup.setVisibility(View.GONE);
        playback_fishmode.setVisibility(View.GONE);
        ShowScreenLayout = true;
        isClickStream = false;
        isOpenFish = false;
        mGridViewPager.isOpenFish = false;
        playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
        playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
        playback_synchronize_layout.setVisibility(View.GONE);
        playback_advance_retreat_ui.setVisibility(View.GONE);
        playback_speed.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_speed));
        isShowSpeedUi = false;
    }

    //隐藏分屏选择
    private void hideScreenModel() {
        playback_screen.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_layout));
        playback_screen_bt.setVisibility(View.GONE);
        playback_ScalePanel.setVisibility(View.VISIBLE);
        ShowScreenLayout = false;
        playback_fishmode.setVisibility(View.GONE);
        ShowScreenLayout = false;
        isClickStream = false;
        isOpenFish = false;
        mGridViewPager.isOpenFish = false;
        playback_fish.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_fish));
        playback_stream.setImageDrawable(getActivity().getDrawable(R.mipmap.toolbar_stream));
    }

    //是否点击了码流按钮
    public boolean getIsClickStream() {
        return isClickStream;
    }

    /**
     * Display information in a short toast
     * @param msg
     */
    private void showToast(String msg) {
        // One Toast is reused, so a new message replaces the text of the one on screen instead of
        // queuing another.
        if (toast != null) {
            toast.setText(msg);
        } else {
            toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
        }
        toast.show();
    }


}
