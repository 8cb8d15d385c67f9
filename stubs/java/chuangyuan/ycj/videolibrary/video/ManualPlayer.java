/* Stand-in for the video player library's ManualPlayer. */
package chuangyuan.ycj.videolibrary.video;

import android.app.Activity;
import android.content.res.Configuration;

import chuangyuan.ycj.videolibrary.widget.VideoPlayerView;

// TODO(issue 4): drive the view's VideoView.
public class ManualPlayer {

    public ManualPlayer(Activity activity, VideoPlayerView playerView) {
    }

    public void setPlayUri(String uri) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public boolean onBackPressed() {
        return true;
    }
}
