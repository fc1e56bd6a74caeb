/*
 * Builds 500 ms vertical slide animations whose offsets are measured in the view's own height.
 */
package com.belvotor.aicare.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 动画处理类
 */
public class AnimationUtils {

    /*
   view 从顶部回到当前位置
    */
    public static TranslateAnimation topToViewLocation() {
        // Animation.RESTART has the same value, 1, as Animation.RELATIVE_TO_SELF, so -1f here
        // means one full view height above the view's place.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RESTART, 0f, Animation.RESTART, 0f,
                Animation.RESTART, -1f, Animation.RESTART, 0f
        );
        mHiddenAction.setDuration(500);
        return mHiddenAction;

    }

    /*
    view的纵向平移动画
    mPosition   1  从当前位置向上移出一个自身高度
                2  从下方一个自身高度处回到当前位置
     */
    public static TranslateAnimation bottomToViewTop(int mPosition) {
        float mFromY = 0.0f;
        float mtoY = 0.0f;
        // Any mPosition other than 1 or 2 leaves both values at 0, which gives a 500 ms animation
        // with no movement.
        if (mPosition == 1) {
            mFromY = 0.0f;
            mtoY = -1.0f;
        } else if (mPosition == 2) {
            mFromY = 1.0f;
            mtoY = 0.0f;
        }
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RESTART, 0f, Animation.RESTART, 0f,
                Animation.RESTART, mFromY, Animation.RESTART, mtoY
        );
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }
}
