/*
 * Flips a view half a turn about its own centre in 200 ms, to -180 degrees when onOff is true and
 * back to 0 when false.
 */
package com.belvotor.aicare.utils;

import android.view.View;
import android.view.animation.RotateAnimation;

public class AnimationUtils {


    public static void startModeSelectAnimation(View view, boolean onOff) {
        RotateAnimation rotateAnimation;
        if (onOff) {
             rotateAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        } else {
            rotateAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        }
        // Fill-after keeps the end angle, so the view stays flipped once the animation ends.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(200);
        view.startAnimation(rotateAnimation);
    }
}
