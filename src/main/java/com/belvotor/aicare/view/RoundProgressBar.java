/*
 * Draws a stadium-shaped outline, two straight runs joined by semicircles, that is revealed over
 * 20 seconds by a float animation started in the constructor. Each constructor sets up the paint
 * and starts the animator. onSizeChanged builds the path and its PathMeasure. Each animation frame
 * stores the animated value and invalidates, and onDraw draws the part of the path from that
 * fraction of its length to its end.
 */
package com.belvotor.aicare.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundProgressBar extends View {

    private Paint mPaint;
    private Path mPath;

    //路径长度测量 PathMeasure按照Path的形状去测量的
    private PathMeasure mMeasure;

    //当前长度比例
    private float durationValue = 0.0f;
    //属性动画
    private ValueAnimator mAnimator;

    //view宽高
    private int mViewWidth = 100;
    private int mViewHeight = 100;

    /**
     * Animation length in milliseconds.
     */
    private long mCurrentTime = 20000;

    private ValueAnimator.AnimatorUpdateListener updateListener;

    public RoundProgressBar(Context context) {
        super(context);
        initPaint();

        initAnimator();
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();

        initAnimator();
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();

        initAnimator();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(android.R.color.holo_blue_bright));
        mPaint.setStyle(Paint.Style.STROKE); //空心
        mPaint.setStrokeWidth(10);
        mPaint.setStrokeCap(Paint.Cap.ROUND); //线端头
    }

    private void initPath() {
        mPath = new Path();

        int x = mViewWidth;
        int y = mViewHeight;

        // With x = 200 and y = 100 the right arc's square spans 50 to 100 around centre 50, so the
        // top run from 0 to (x - y) / 2 = 50 meets its top point; the left square mirrors it.
        RectF rectFRight = new RectF(x / 2 - y, 0, x / 2, y);
        RectF rectFLeft = new RectF(-x / 2, 0, -(x / 2 - y), y);

        mPath.lineTo((x - y) / 2, 0);//从X右开始画
        mPath.arcTo(rectFRight, -90, 180);//右侧半圆

        mPath.lineTo(-(x - y) / 2, y);//从x左开始画
        mPath.arcTo(rectFLeft, 90, 180);//左侧半圆

        mPath.lineTo(0, 0);//结束

        mMeasure = new PathMeasure();
        mMeasure.setPath(mPath, false);
    }

    private void initAnimator() {
        if (mAnimator != null) {
            mAnimator = null;
        }

        updateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //动画当前值，从1到0
                durationValue = (float) animation.getAnimatedValue();
                invalidate();
            }
        };

        mAnimator = ValueAnimator.ofFloat(1, 0).setDuration(mCurrentTime);
        mAnimator.addUpdateListener(updateListener);

        mAnimator.start();
    }

    /**
     * 绘制时控件大小发生变化回调的方法
     *
     * @param w    当前控件宽度
     * @param h    当前控件高度
     * @param oldw 之前控件宽度
     * @param oldh 之前控件高度
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Leaves 10 px on each side for the 10 px stroke; drawPath moves the origin right to the
        // middle and down by the same 10 px.
        mViewWidth = w - 20;
        mViewHeight = h - 20;
        initPath();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPath(canvas);
    }

    private void drawPath(Canvas canvas) {
        canvas.translate((mViewWidth + 20) / 2, 10);//移到水平中间，下移10px
        Path dst3 = new Path();//使用path对已经存在的path进行截取

        //按动画当前值截取路径
        mMeasure.getSegment(mMeasure.getLength() * durationValue, mMeasure.getLength(), dst3, true);
        canvas.drawPath(dst3, mPaint);
    }
}
