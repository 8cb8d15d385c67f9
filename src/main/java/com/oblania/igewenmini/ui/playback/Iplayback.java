/*
 * Callbacks a playback screen gets from its presenter: data and delete-dialog outcomes.
 */
package com.oblania.igewenmini.ui.playback;

public interface Iplayback {
    void getPlayblck(PlaybackBean playbackBean);  //获取回放课程
    void delPlaybackCancel();  //取消删除
    void delPlaybackOk();      //确定删除
}
