/*
 * Callbacks the presenter uses to report loaded playback data and the result of the delete prompt.
 */
package com.oblania.igewenmini.ui.playback.playback_details;

public interface IPlayBackDetails {
    void playDataOk(PlayBackDetailsBean playBackDetailsBean);

    void delSelectItemOk();

    void delSelectItemcancel();
}
