package com.github.mikephil.charting.animation;

/**
 * Stand-in for MPAndroidChart v3's easing options (com.github.mikephil.charting.animation), which
 * no registry serves here. Maps the option to the curve the chart's animation follows.
 */
public class Easing {

    public enum EasingOption {
        /**
         * This is the only option here; the library's enum has many more.
         */
        EaseOutQuad
    }

    /** Eased progress for linear progress t in 0..1. */
    public static float ease(EasingOption option, float t) {
        if (option == EasingOption.EaseOutQuad) {
            return -t * (t - 2);
        }
        return t;
    }
}
