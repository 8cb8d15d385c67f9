/*
 * Plays one chat voice recording through the NIM SDK audio player and forwards only the completion
 * event to a single registered listener; the other player callbacks do nothing. The player is
 * bound to its file path at construction, so each recording needs its own instance, and start,
 * stop and isPlaying all act on that one player.
 */
package com.oblania.igewenmini.utils;

import android.content.Context;
import android.media.AudioManager;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;

/**
 *  聊天语言播发
 */

public class ChatOnPlay {
    AudioPlayer player;
    OnCompletionLisener onCompletionLisener;
    public ChatOnPlay(Context context, String filePath){
        player = new AudioPlayer(context, filePath, new OnPlayListener() {
            @Override
            public void onPrepared() {

            }

            @Override
            public void onCompletion() {
                // The listener is read when playback finishes, so it must be set before then or
                // this call throws NullPointerException.
                onCompletionLisener.onCompletion();
            }

            @Override
            public void onInterrupt() {

            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onPlaying(long l) {

            }
        });
    }

    public void chatPlayStart(){
        // STREAM_MUSIC routes playback through the media volume stream.
        player.start(AudioManager.STREAM_MUSIC);
    }

    public void chatPlayStop(){
        player.stop();
    }

    public boolean isPlaying(){
        return player.isPlaying();
    }

    public interface OnCompletionLisener{
        void onCompletion();
    }

    public void setOnCompletionLisener(OnCompletionLisener onCompletionLisener){
        this.onCompletionLisener = onCompletionLisener;
    }

}
