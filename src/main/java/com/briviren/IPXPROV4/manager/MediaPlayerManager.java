/*
 * Plays a shutter sound from one MediaPlayer. initMediaPlayer must run first; until it does, play
 * does nothing and isPlaying reports false.
 */
package com.briviren.IPXPROV4.manager;

import android.content.Context;
import android.media.MediaPlayer;

import com.briviren.IPXPROV4.R;

/**
 * 抓图时的快门声 (res/raw/shutter.wav).
 */
public class MediaPlayerManager {
    private Context mContext;
    private MediaPlayer mMediaPlayer;

    public MediaPlayerManager(Context context) {
        mContext = context;
    }

    public void initMediaPlayer() {
        // MediaPlayer.create returns null when the sound can't be prepared; then nothing plays
        mMediaPlayer = MediaPlayer.create(mContext, R.raw.shutter);
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public void play() {
        if (mMediaPlayer != null) {
            // Rewinding first means every call starts the sound from its beginning, even after an
            // earlier play has finished.
            mMediaPlayer.seekTo(0);
            mMediaPlayer.start();
        }
    }
}
