/*
 * Base view for one video pane. It inflates a layout holding a LiveVideoSurface, a refresh icon, a
 * progress bar and a record mark, and leaves the player calls (register, open, stop, record,
 * capture) to subclasses. A caller binds the pane with initPlayer. openVideo then shows the
 * progress bar and sets mIsOpening before calling open(). The answer comes later as an EventInfo
 * over EventBus on the main thread, and onEventInfo swaps the bar for the surface or for the
 * refresh icon. The pane is registered on attach and unregistered on detach, and records and
 * snapshots go to timestamped files under external storage.
 */
package com.briviren.IPXPROV4.view;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.base.MyApplication;
import com.briviren.IPXPROV4.bean.DeviceInfo;
import com.briviren.IPXPROV4.bean.EventInfo;
import com.briviren.IPXPROV4.utils.FileUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * What VideoPlayWindow (live) and VideoPlaybackWindow share: like PandaVideoWindow, a
 * LiveVideoSurface, a refresh icon and a progress bar (plus a record mark), switched by the
 * EventInfo results of this window's own device and channel. mVideoStatus: 11 inited, 13 playing,
 * 15 stopped.
 */
public abstract class VideoWindow extends RelativeLayout {
    /**
     * Return codes compared with EventInfo.getReturnResult(); any other code goes to onResult.
     */
    public static final int OPEN_VIDEO_SUCCESS = 0x64;
    public static final int OPEN_VIDEO_FAILED = 0x65;
    public static final int READ_STREAM_TIMEOUT = 0x68;
    public static final int READ_STREAM_FAILED = 0x69;
    public static final int STATUS_INITED = 0x0b;
    public static final int STATUS_OPENED = 0x0d;
    public static final int STATUS_STOPED = 0x0f;

    protected int mWindowId;
    /**
     * May stay null; the double-tap listener checks it before sending.
     */
    protected Handler mHandler;
    /**
     * Set and cleared together with mChannel in initPlayer, so a non-null mDeviceInfo means
     * mChannel is non-null too; openVideo and onEventInfo rely on that and test only mDeviceInfo.
     */
    protected DeviceInfo mDeviceInfo;
    protected DeviceInfo.Channels mChannel;
    protected LiveVideoSurface mLiveVideoSurface;
    protected int mVideoStatus = STATUS_INITED;
    /**
     * mIsOpenFish and mIsOpenPanorama decide in onTouchEvent whether the gesture detector takes
     * touches; mIsRecord is set by startRecord on success and cleared by stopRecord.
     */
    protected boolean mIsOpenAudio, mIsRecord, mIsOpenFish, mIsOpenPanorama;
    // an open was asked and its result has not come yet
    private boolean mIsOpening;
    private ImageView video_fresh;
    private ImageView video_record_icon;
    private ProgressBar video_progress;
    private final GestureDetector mGestureDetector;

    public VideoWindow(Context context) {
        super(context);
        // Inflating with this as root attaches the layout's views to this RelativeLayout, so the
        // findViewById calls below search the window itself.
        View mView = LayoutInflater.from(context).inflate(R.layout.video_window, this);
        mLiveVideoSurface = mView.findViewById(R.id.video_surface);
        video_fresh = mView.findViewById(R.id.video_fresh);
        video_record_icon = mView.findViewById(R.id.video_record_icon);
        video_progress = mView.findViewById(R.id.video_progress);
        // The refresh icon retries the open; openVideo re-checks device and channel status each
        // time.
        video_fresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openVideo();
            }
        });
        // 鱼眼/全景时手势归窗口：单击交给 fragment 隐藏菜单，双击发 what=2 切换分屏
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // What a single tap does is left to subclasses; the base hook is empty.
                onFishModeTap();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(2);
                }
                return true;
            }
        });
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public void setWindowId(int windowId) {
        mWindowId = windowId;
    }

    public int getVideoStatus() {
        return mVideoStatus;
    }

    public DeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    public DeviceInfo.Channels getChannelInfo() {
        return mChannel;
    }

    public boolean getIsOpenAudio() {
        return mIsOpenAudio;
    }

    public boolean getIsRecord() {
        return mIsRecord;
    }

    /**
     * Binds the window to a channel and registers its surface; null device or channel empties it.
     */
    public void initPlayer(DeviceInfo deviceInfo, DeviceInfo.Channels channel) {
        // All four views are hidden first, so a rebind never shows the previous channel's surface,
        // icon or record mark.
        removeVedioUI();
        mVideoStatus = STATUS_INITED;
        // A result still pending for the old binding is no longer waited for, so a late
        // OPEN_VIDEO_SUCCESS is ignored.
        mIsOpening = false;
        if (deviceInfo == null || channel == null) {
            mDeviceInfo = null;
            mChannel = null;
            return;
        }
        mDeviceInfo = deviceInfo;
        mChannel = channel;
        // Only a fully bound window registers its surface; the empty case returns before this.
        registerSurface();
    }

    public void openVideo() {
        // No device bound, because initPlayer was never called or was given null, so there is
        // nothing to open.
        if (mDeviceInfo == null) {
            return;
        }
        // The surface stays hidden until the open succeeds.
        mLiveVideoSurface.setVisibility(View.GONE);
        // Status 1 on both device and channel is the only case that opens; anything else shows the
        // refresh icon at once without calling open().
        if (mDeviceInfo.getStatus() != 1 || mChannel.getStatus() != 1) {
            video_progress.setVisibility(View.GONE);
            video_fresh.setVisibility(View.VISIBLE);
            return;
        }
        // the surface shows when OPEN_VIDEO_SUCCESS comes back
        video_fresh.setVisibility(View.GONE);
        video_progress.setVisibility(View.VISIBLE);
        // Set before open(), so a result posted by open() finds the window waiting.
        mIsOpening = true;
        open();
    }

    public void stopVideo() {
        if (mDeviceInfo == null) {
            return;
        }
        // Recording is stopped before the stream it records from.
        if (mIsRecord) {
            stopRecord();
        }
        stop();
        // Clearing the flag makes onEventInfo drop a success or failure that still arrives for the
        // stopped open.
        mIsOpening = false;
        // Audio reads as off after a stop until it is set again.
        mIsOpenAudio = false;
        mVideoStatus = STATUS_STOPED;
        mLiveVideoSurface.setVisibility(View.GONE);
        video_progress.setVisibility(View.GONE);
        video_fresh.setVisibility(View.VISIBLE);
    }

    public void hideSurfaceView() {
        mLiveVideoSurface.setVisibility(View.GONE);
    }

    /**
     * Leaves every overlay hidden, including the refresh icon, whereas stopVideo shows it.
     */
    public void removeVedioUI() {
        mLiveVideoSurface.setVisibility(View.GONE);
        video_fresh.setVisibility(View.GONE);
        video_progress.setVisibility(View.GONE);
        video_record_icon.setVisibility(View.GONE);
    }

    public void showRecordIcon(boolean show) {
        video_record_icon.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Records into the album folder ("yyyy-MM-dd HHmmssSSS.mp4").
     */
    public int startRecord() {
        // The flag turns on only for a 0 return; on any other code mIsRecord stays false and the
        // code goes back to the caller.
        int nRet = startRecordTo(albumPath(".mp4"));
        if (nRet == 0) {
            mIsRecord = true;
        }
        return nRet;
    }

    public void stopRecord() {
        // The flag and icon are cleared whatever stopRecording does.
        stopRecording();
        mIsRecord = false;
        showRecordIcon(false);
    }

    /**
     * Snapshot into the album folder ("yyyy-MM-dd HHmmssSSS.jpg"); 0 = success.
     */
    public int capture() {
        return captureTo(albumPath(".jpg"));
    }

    private String albumPath(String suffix) {
        // The folder is <external storage>/<package name>/PhotoAlbum/ and is created on every call
        // before it is used.
        String dir = Environment.getExternalStorageDirectory().toString() + "/" + MyApplication.getContext().getPackageName() + "/PhotoAlbum/";
        FileUtils.createDirs(dir);
        // Locale.US keeps the digits ASCII whatever the device locale, and the milliseconds part
        // keeps two files taken in the same second apart.
        return dir + new SimpleDateFormat("yyyy-MM-dd HHmmssSSS", Locale.US).format(new Date()) + suffix;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard is needed because EventBus throws when a subscriber is registered twice, so a
        // window attached again stays registered only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detach the window gets no more results.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInfo(EventInfo eventInfo) {
        // Events for other devices or channels are ignored, which lets many windows share the one
        // bus.
        if (mDeviceInfo == null || !mDeviceInfo.getID().equals(eventInfo.getDeviceID()) || mChannel.getID() != eventInfo.getChannelID()) {
            return;
        }
        switch (eventInfo.getReturnResult()) {
            case OPEN_VIDEO_SUCCESS:
                // Only an open this window is waiting for may show the surface.
                if (mIsOpening) {
                    mIsOpening = false;
                    mVideoStatus = STATUS_OPENED;
                    video_fresh.setVisibility(View.GONE);
                    video_progress.setVisibility(View.GONE);
                    mLiveVideoSurface.setVisibility(View.VISIBLE);
                    onVideoOpened();
                }
                break;
            case OPEN_VIDEO_FAILED:
                // A failure for an open that isn't pending is ignored; a pending one clears the
                // flag and falls through into the stream-error cases.
                if (!mIsOpening) {
                    break;
                }
                mIsOpening = false;
            case READ_STREAM_TIMEOUT:
            case READ_STREAM_FAILED:
                // Stream errors apply whether or not an open is pending.
                mVideoStatus = STATUS_STOPED;
                video_progress.setVisibility(View.GONE);
                video_fresh.setVisibility(View.VISIBLE);
                break;
            default:
                // Codes not handled here go to the subclass hook.
                onResult(eventInfo.getReturnResult());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside fisheye and panorama the RelativeLayout's default handling applies.
        if (!mIsOpenFish && !mIsOpenPanorama) {
            return super.onTouchEvent(event);
        }
        // Returning true claims the whole gesture, so the detector sees the up events it needs to
        // tell taps from double taps.
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Called from initPlayer once the device and channel are set.
     */
    protected abstract void registerSurface();

    /**
     * Called by openVideo after the status checks; its outcome must come back as an EventInfo.
     */
    protected abstract void open();

    protected abstract void stop();

    /**
     * Must return 0 on success, since startRecord marks recording only for 0.
     */
    protected abstract int startRecordTo(String path);

    protected abstract void stopRecording();

    /**
     * Same return convention as startRecordTo; capture passes the value straight back.
     */
    protected abstract int captureTo(String path);

    /**
     * Runs on the main thread after the surface has been made visible.
     */
    protected void onVideoOpened() {
    }

    protected void onFishModeTap() {
    }

    protected void onResult(int returnResult) {
    }
}
