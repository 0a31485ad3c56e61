/*
 * Keeps one shared, lazily created list of VideoPlaybackWindow objects behind a single instance
 * built when the class loads. Windows are added without duplicates, cut back to the first one, or
 * released. getVideoWindowList recreates an empty list after release, so it never returns null,
 * though the public field can be null.
 */
package com.briviren.IPXPROV4.videoWindowMannager;

import com.briviren.IPXPROV4.view.VideoPlaybackWindow;

import java.util.ArrayList;

public class PlayBackVideoManager {
	private static PlayBackVideoManager instance = null;
	public ArrayList<VideoPlaybackWindow> videoWindowList = null;

	static {
		instance = new PlayBackVideoManager();
	}

	private PlayBackVideoManager() {
	}

	public static PlayBackVideoManager getInstance() {
		return instance;
	}

	public void addVideoWindow(VideoPlaybackWindow window) {
		if (videoWindowList == null)
			videoWindowList = new ArrayList<VideoPlaybackWindow>();

		// Duplicates are found with equals, so a window already held is not added again.
		if (!videoWindowList.contains(window)) {
			videoWindowList.add(window);
		}
	}

	// Keeps the first window and removes all the others.
	public void deleteWindow() {
		if (videoWindowList != null) {
			// Removes from the tail down to index 1, so indices still to visit don't shift. Two
			// windows leave only index 0, and an empty list skips the loop.
			for (int windowIndex = videoWindowList.size() - 1; windowIndex >= 1; windowIndex--) {
				videoWindowList.remove(windowIndex);
			}
		}
	}

	public void release() {
		if (videoWindowList != null) {
			for (int windowIndex = 1; windowIndex < videoWindowList.size(); windowIndex++) {
				VideoPlaybackWindow videoWindow = videoWindowList.get(windowIndex);
			}
			videoWindowList.clear();
			// Nulling the field lets the next add or get start with a new list.
			videoWindowList = null;
		}
	}

	public ArrayList<VideoPlaybackWindow> getVideoWindowList() {
		if (videoWindowList == null)
			videoWindowList = new ArrayList<VideoPlaybackWindow>();

		return videoWindowList;
	}
}
