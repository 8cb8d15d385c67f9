/*
 * Fades views in or out with half-second alpha animations, reached through one lazily created
 * shared instance; fill-after holds the final opacity after the animation ends.
 */
package com.oblania.igewenmini.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;

public class AnimationUtil {
    private static AnimationUtil animationUtil = null;

    private AnimationUtil() {

    }

    public static AnimationUtil getInstance() {
        if (animationUtil == null) {
            animationUtil = new AnimationUtil();
        }
        return animationUtil;
    }

    public void gradualGone(View view) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(500);
        // Without fill-after the view would snap back to full opacity when the fade ends; the
        // view's visibility flag is left unchanged.
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
    }

    public void gradualVisible(View view){
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
    }
}
