/*
 * A SurfaceView that is its own holder callback and offers a two-step draw. prepare locks the
 * holder's canvas and showSurface posts it, so prepare must come first. The three lifecycle
 * callbacks only log.
 */
package com.briviren.IPXPROV4.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class LiveVideoSurface extends SurfaceView implements SurfaceHolder.Callback {
	private static final String LOG_TAG = "LiveVideoSurface";
	private final String TAG = "gldraw";
	public SurfaceHolder sfh;

	private Canvas canvas;

	public LiveVideoSurface(Context context) {
		this(context, null);
	}

	public LiveVideoSurface(Context context, AttributeSet attrs) {
		super(context, attrs);

		sfh = this.getHolder();
		// Registering this sends the holder's create, change and destroy events to the overrides
		// below.
		sfh.addCallback(this);
	}

	public void prepare() {
		long lCurrentTime = System.currentTimeMillis();
		Log.i(TAG, "prepare 111 time :" + lCurrentTime);
		// SurfaceHolder.lockCanvas returns null when the surface can't be locked, for example
		// before it is created.
		canvas = sfh.lockCanvas();
	}

	public void showSurface() {
		long lCurrentTime = System.currentTimeMillis();
		Log.i(TAG, "showSurface time :" + lCurrentTime);
		// Skips posting when prepare was never called or the lock returned null.
		if (null != canvas)
			sfh.unlockCanvasAndPost(canvas);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Log.d(TAG, "surfaceChanged: surfaceChanged");
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.d(TAG, "surfaceChanged: surfaceCreated");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d(TAG, "surfaceChanged: surfaceDestroyed");
	}
}
