/*
 * Keeps one shared, lazily created list of live VideoPlayWindow objects, reached through a single
 * instance built when the class loads. Windows are added once each, trimmed back to the first
 * entry, or dropped entirely. getVideoWindowList rebuilds an empty list after release, so it never
 * returns null, though the public field itself can be null.
 */
package com.briviren.IPXPROV4.videoWindowMannager;

import com.briviren.IPXPROV4.view.VideoPlayWindow;

import java.util.ArrayList;

public class LiveVideoManager {
	public static final int RETUEN_CODE = 0x65;
	/**
	 * Built in the static block, so getInstance needs no locking because Java class initialisation
	 * runs once.
	 */
	private static LiveVideoManager instance = null;
	public ArrayList<VideoPlayWindow> liveVideoWindowList = null;

	static {
		instance = new LiveVideoManager();
	}

	private LiveVideoManager() {
	}

	public static LiveVideoManager getInstance() {
		return instance;
	}

	public void addLiveVideoPlayer(VideoPlayWindow window) {
		if (liveVideoWindowList == null)
			liveVideoWindowList = new ArrayList<VideoPlayWindow>();

		// contains compares with equals, so adding the same window twice keeps a single entry.
		if (!liveVideoWindowList.contains(window)) {
			liveVideoWindowList.add(window);
		}
	}

	// Keeps the first window and removes all the others.
	public void deleteWindow() {
		if (liveVideoWindowList != null) {
			// Walks from the end down to index 1 so each removal leaves lower indices in place.
			// With three windows it removes index 2, then 1, and keeps index 0. An empty list
			// gives a start of -1 and the loop never runs.
			for (int windowIndex = liveVideoWindowList.size() - 1; windowIndex >= 1; windowIndex--) {
				liveVideoWindowList.remove(windowIndex);
			}
		}
	}

	public void release() {
		if (liveVideoWindowList != null) {
			for (int windowIndex = 1; windowIndex < liveVideoWindowList.size(); windowIndex++) {
				VideoPlayWindow videoWindow = liveVideoWindowList.get(windowIndex);
			}
			liveVideoWindowList.clear();
			// Setting the field to null makes the next add or get create a fresh list.
			liveVideoWindowList = null;
		}
	}

	public ArrayList<VideoPlayWindow> getVideoWindowList() {
		if (liveVideoWindowList == null)
			liveVideoWindowList = new ArrayList<VideoPlayWindow>();

		return liveVideoWindowList;
	}
}
