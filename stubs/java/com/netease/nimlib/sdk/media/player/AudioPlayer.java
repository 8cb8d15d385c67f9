/* Stand-in for the NIM SDK's AudioPlayer. */
package com.netease.nimlib.sdk.media.player;

import android.content.Context;

// TODO(issue 5): playback with android.media.MediaPlayer.
public class AudioPlayer {

    public AudioPlayer(Context context, String filePath, OnPlayListener listener) {
    }

    public void start(int audioStreamType) {
    }

    public void stop() {
    }

    public boolean isPlaying() {
        return false;
    }
}
