/*
 * A RelativeLayout that inflates a video surface, a refresh image, a progress bar and an info
 * text, and drives one device channel's video through a PandaoDeviceWindowPre presenter.
 * initPlayer stores the device and channel and hands the presenter the surface. openVideo and
 * stopVideo then switch views and ask the presenter to act. Results come back through
 * ChangeVideoStatus, which maps the return code to view visibility and mVideoStatus. Tapping the
 * refresh image calls openVideo again.
 */
package com.briviren.IPXPROV4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briviren.IPXPROV4.R;
import com.briviren.IPXPROV4.bean.DeviceInfo;
import com.briviren.IPXPROV4.bean.EventInfo;
import com.briviren.IPXPROV4.mvp.presenter.PandaoDeviceWindowPre;
import com.briviren.IPXPROV4.mvp.view.PandaDeviceWindowInterfase;
import com.briviren.IPXPROV4.utils.UIUtils;

public class PandaVideoWindow extends RelativeLayout implements PandaDeviceWindowInterfase {
	/**
	 * Return codes compared with EventInfo.getReturnResult in ChangeVideoStatus.
	 */
	public static final int OPEN_PANDA_DEVICE_VIDEO_SUCCESS = 0x64;
	public static final int OPEN_PANDA_DEVICE_VIDEO_FAILED = 0x65;
	public static final int CLOSE_PANDA_DEVICE_VIDEO_SUCCESS = 0x66;
	public static final int CLOSE_PANDA_DEVICE_VIDEO_FAILED = 0x67;
	public static final int READ_PANDA_DEVICE_STREAM_TIMEOUT = 0x68;
	public static final int READ_PANDA_DEVICE_STREAM_FAILED = 0x69;
	public static final int PANDA_DEVICE_VIDEO_NO_LIMIT = 0xc8;
	/**
	 * Values kept in mVideoStatus.
	 */
	public static final int PANDA_STATUS_INITED = 0x0b;
	public static final int PANDA_STATUS_OPENED = 0x0d;
	public static final int PANDA_STATUS_STOPED = 0x0f;

	private Context mContext;
	private int mWindowId;
	private DeviceInfo mDeiviceInfo;
	private DeviceInfo.Channels mChannel;
	public LiveVideoSurface mLiveVideoSurface;
	/**
	 * Set to OPENED only on open success, and to STOPED on open failure, read failure, timeout or
	 * close success.
	 */
	public int mVideoStatus = PANDA_STATUS_INITED;

	private ImageView panda_video_fresh;
	private ProgressBar panda_videowindow_progress;
	private TextView panda_info_camera_tv;
	private PandaoDeviceWindowPre pandaoDeviceWindowPre;

	public PandaVideoWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		mContext = context;
		pandaoDeviceWindowPre = new PandaoDeviceWindowPre(null, this.mContext);
		initView();
		initViewListener();
	}

	public PandaVideoWindow(Context context) {
		this(context, null);
	}

	/**
	 * Initialize the connection of each view.
	 */
	private void initView() {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, then attached to this layout by addView.
		View layout = inflater.inflate(R.layout.panda_video_window, null);
		mLiveVideoSurface = layout.findViewById(R.id.panda_video_surface);
		panda_video_fresh = layout.findViewById(R.id.panda_video_fresh);
		panda_videowindow_progress = layout.findViewById(R.id.panda_videowindow_progress);
		panda_info_camera_tv = layout.findViewById(R.id.panda_info_camera_tv);
		addView(layout);
	}

	public void initViewListener() {
		panda_video_fresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A retry goes through openVideo, so device and channel status are checked again.
				openVideo();
			}
		});
	}

	public int getVideoStatus() {
		return mVideoStatus;
	}

	/**
	 * Init the device and tunnel.
	 * @param pDeviceInfo
	 *            device information.
	 * @param channel
	 *            tunnel information.
	 */
	public int initPlayer(DeviceInfo pDeviceInfo, DeviceInfo.Channels channel) {
		if (null != pDeviceInfo && null != channel) {
			this.mDeiviceInfo = pDeviceInfo;
			this.mChannel = channel;
			// A channel status of 0 shows the refresh image and never calls the presenter, leaving
			// mVideoStatus as it was.
			if(channel.getStatus() == 0){
				mLiveVideoSurface.setVisibility(View.GONE);
				panda_video_fresh.setVisibility(View.VISIBLE);
			}else{
				// The presenter gets the Surface from the child surface's holder, so that surface
				// view must already be inflated.
				pandaoDeviceWindowPre.initPlayer(this.mDeiviceInfo.getID(), this.mChannel.getID(), mLiveVideoSurface.sfh.getSurface());
				mVideoStatus = PANDA_STATUS_INITED;
			}
		} else {
			// With a null device or channel, both views are hidden and any earlier device and
			// channel stay stored. The method returns 0 on every path.
			mLiveVideoSurface.setVisibility(View.GONE);
			panda_video_fresh.setVisibility(View.GONE);
		}
		return 0;
	}

	/**
	 * Open video byte stream.
	 */
	public void openVideo() {
		// Either stored object whose status is not 1 counts as unavailable. For example, device
		// status 1 with channel status 0 takes this branch. If both are null, neither branch runs
		// and nothing happens.
		if ((mDeiviceInfo != null && mDeiviceInfo.getStatus() != 1)
				|| (mChannel != null && mChannel.getStatus() != 1)) {
			mLiveVideoSurface.setVisibility(View.GONE);
			panda_video_fresh.setVisibility(View.VISIBLE);
			panda_videowindow_progress.setVisibility(View.GONE);
		} else if (mDeiviceInfo != null && mChannel != null) {
			// The surface stays hidden while the progress bar shows, until ChangeVideoStatus
			// receives OPEN_PANDA_DEVICE_VIDEO_SUCCESS.
			mLiveVideoSurface.setVisibility(View.GONE);
			panda_video_fresh.setVisibility(View.GONE);
			panda_videowindow_progress.setVisibility(View.VISIBLE);
			pandaoDeviceWindowPre.openVideo(mDeiviceInfo.getID(), mChannel.getID());
		}
	}

	/**
	 * Stop video byte stream.
	 */
	public void stopVideo() {
		if ((mDeiviceInfo != null && mDeiviceInfo.getStatus() != 1) || (mChannel != null && mChannel.getStatus() != 1)) {
			mLiveVideoSurface.setVisibility(View.GONE);
			panda_video_fresh.setVisibility(View.VISIBLE);
			panda_videowindow_progress.setVisibility(View.GONE);
		} else if (mDeiviceInfo != null && mChannel != null) {
			// Only the progress bar is hidden here. The surface stays visible until
			// CLOSE_PANDA_DEVICE_VIDEO_SUCCESS arrives.
			panda_videowindow_progress.setVisibility(View.GONE);
			pandaoDeviceWindowPre.StopVideo(mDeiviceInfo.getID(), mChannel.getID());
		}
	}

	/**
	 * Get the ID of current device.
	 * @return device ID that current device carry.
	 */
	public String getDeviceId() {
		if (mDeiviceInfo != null) {
			return mDeiviceInfo.getID();
		}
		return null;
	}

	/**
	 * Get the ID of current tunnel.
	 * @return tunnel ID that current tunnel carry.
	 */
	public int getChannelId() {
		// -1 means no channel has been stored by initPlayer.
		if (mChannel != null)
			return mChannel.getID();
		else
			return -1;
	}

	/**
	 * Updates the window's views and video status from a presenter result.
	 * @param restltInfo result event carrying the return code.
	 */
	public void ChangeVideoStatus(EventInfo restltInfo) {
		// A null event leaves the views and status unchanged.
		if (null == restltInfo) {
			return;
		}
		int returnResult = restltInfo.getReturnResult();
		// A return code not listed below changes nothing.
		switch (returnResult) {	
		case OPEN_PANDA_DEVICE_VIDEO_SUCCESS:
			mVideoStatus = PANDA_STATUS_OPENED;
			panda_video_fresh.setVisibility(View.GONE);
			panda_videowindow_progress.setVisibility(View.GONE);
			mLiveVideoSurface.setVisibility(View.VISIBLE);
			break;
		case OPEN_PANDA_DEVICE_VIDEO_FAILED:
			panda_videowindow_progress.setVisibility(View.GONE);
			panda_video_fresh.setVisibility(View.VISIBLE);
			mVideoStatus = PANDA_STATUS_STOPED;
			break;
		// Read failure and timeout show the refresh image but leave the surface and progress bar
		// as they are.
		case READ_PANDA_DEVICE_STREAM_FAILED:
			panda_video_fresh.setVisibility(View.VISIBLE);
			mVideoStatus = PANDA_STATUS_STOPED;
			break;
		case READ_PANDA_DEVICE_STREAM_TIMEOUT:
			panda_video_fresh.setVisibility(View.VISIBLE);
			mVideoStatus = PANDA_STATUS_STOPED;
			break;
		case CLOSE_PANDA_DEVICE_VIDEO_SUCCESS:
			mVideoStatus = PANDA_STATUS_STOPED;
			mLiveVideoSurface.setVisibility(View.GONE);
			panda_video_fresh.setVisibility(View.VISIBLE);
			panda_videowindow_progress.setVisibility(View.GONE);
			break;
		// No privilege shows the info text and refresh image but leaves mVideoStatus unchanged.
		case PANDA_DEVICE_VIDEO_NO_LIMIT:
			panda_videowindow_progress.setVisibility(View.GONE);
			panda_video_fresh.setVisibility(View.VISIBLE);
			panda_info_camera_tv.setVisibility(View.VISIBLE);
			panda_info_camera_tv.setText(UIUtils.getString(R.string.TK_NOPrivilege));
			break;
		}
	}
}
