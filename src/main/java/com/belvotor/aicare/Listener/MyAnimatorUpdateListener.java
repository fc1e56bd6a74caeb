/*
 * Redeclares the single per-frame callback of ValueAnimator.AnimatorUpdateListener unchanged,
 * under a project-owned type.
 */
package com.belvotor.aicare.Listener;

import android.animation.ValueAnimator;

/**
 * 动画更新监听，SearchView 用它接收每一帧的动画值
 */
public interface MyAnimatorUpdateListener extends ValueAnimator.AnimatorUpdateListener {
    @Override
    void onAnimationUpdate(ValueAnimator animation);
}
