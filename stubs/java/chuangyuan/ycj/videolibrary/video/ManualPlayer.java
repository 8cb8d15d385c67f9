/*
 * Stand-in for the video player library's ManualPlayer (no served package has it): drives the
 * VideoView of a VideoPlayerView.
 */
package chuangyuan.ycj.videolibrary.video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.widget.VideoView;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

public class ManualPlayer {
    private final Activity activity;
    private final VideoView videoView;
    private String uri;
    private int position;

    public ManualPlayer(Activity activity, VideoPlayerView playerView) {
        this.activity = activity;
        this.videoView = playerView.getVideoView();
    }

    /**
     * Starts playing this address (a new one replaces the one playing).
     */
    public void setPlayUri(String uri) {
        this.uri = uri;
        position = 0;
        videoView.setVideoURI(Uri.parse(uri));
        videoView.start();
    }

    public void onResume() {
        if (uri != null && !videoView.isPlaying()) {
            videoView.seekTo(position);
            videoView.start();
        }
    }

    public void onPause() {
        position = videoView.getCurrentPosition();
        videoView.pause();
    }

    public void onDestroy() {
        videoView.stopPlayback();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        position = videoView.getCurrentPosition();
    }

    /**
     * Back in full screen returns to portrait.
     */
    public void onBackPressed() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
