/* Stand-in for the NIM SDK's AudioPlayer, built on android.media.MediaPlayer. */
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.media.MediaPlayer;

public class AudioPlayer {
    private final String filePath;
    private final OnPlayListener listener;
    private MediaPlayer player;

    public AudioPlayer(Context context, String filePath, OnPlayListener listener) {
        this.filePath = filePath;
        this.listener = listener;
    }

    /**
     * This stub never calls onPlaying or onInterrupt, unlike the SDK's player, which reports
     * progress through onPlaying while audio plays. Preparation also runs synchronously on the
     * calling thread here.
     */
    public void start(int audioStreamType) {
        stop();
        player = new MediaPlayer();
        try {
            player.setAudioStreamType(audioStreamType);
            player.setDataSource(filePath);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stop();
                    listener.onCompletion();
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    stop();
                    listener.onError("error " + what);
                    return true;
                }
            });
            player.prepare();
            listener.onPrepared();
            player.start();
        } catch (Exception e) {
            stop();
            listener.onError(e.toString());
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }
}
