/*
 * Plays one video full screen. initView attaches a MediaController to the VideoView, initData
 * parses the "videoPath" extra as a Uri and starts playback, and onDestroy stops playback before
 * the base class unregisters the activity.
 */
package com.oblania.igewenmini.ui.chat.tools;

import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import com.oblania.igewenmini.R;
import com.oblania.igewenmini.base.BaseActivity;

/**
 * 播放聊天里的视频 (videoPath)
 */
public class PlayVideoActivity extends BaseActivity {
    VideoView playVideoView;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_play_video;
    }

    @Override
    protected void getIntents() {
    }

    @Override
    protected void initView() {
        playVideoView = (VideoView) findViewById(R.id.playVideoView);
        playVideoView.setMediaController(new MediaController(this));
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {
        // Relies on BaseActivity calling initView before initData, so the view already exists
        // here.
        playVideoView.setVideoURI(Uri.parse(getIntent().getStringExtra("videoPath")));
        playVideoView.start();
    }

    @Override
    protected void onDestroy() {
        playVideoView.stopPlayback();
        super.onDestroy();
    }
}
