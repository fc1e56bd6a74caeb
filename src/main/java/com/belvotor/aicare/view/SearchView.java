/*
 * Draws a pill-shaped outline in a gray stroke and, over it, a progress stroke that grows along
 * the same outline as a ValueAnimator runs from 1 to 0 over defaultDuration milliseconds.
 * Construction sets up the paints, listeners and animator and starts the animator at once.
 * onSizeChanged later fixes the geometry and builds the progress path. Each animation frame stores
 * the animated value and invalidates, and onDraw turns that value into a segment of the path.
 * pause() and play() set flags that the update listener reads to freeze or release the value.
 */
package com.belvotor.aicare.view;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.belvotor.aicare.Listener.MyAnimatorUpdateListener;
import com.belvotor.aicare.R;

public class SearchView extends View {

    public enum State{
        NONE,
        ENDING
    }

    private ValueAnimator.AnimatorUpdateListener mUpdateListener;

    private State mCurrentState = State.NONE;

    private int mViewWidth; //控件总宽
    private int mViewHeight; //控件总高

    private float drawWidth; //用于放置圆圈的图框的宽
    private float drawHeight; //高

    private Paint mPaint;
    private Paint myPaint;

    private Path path_circle;
    private Path path_srarch;
    private PathMeasure mMeasure;

    private ValueAnimator mEndingAnimator;

    private Animator.AnimatorListener mAnimatorListener;

    private Handler mAnimatorHandler;

    /**
     * Default is 40 minutes; setSpeed changes it, but only an animator built afterwards by
     * initAnimator or initStopAnimator uses the new duration.
     */
    private int defaultDuration = 40*60*1000 ; // ms

    /**
     * Runs from 1 to 0; drawSearch draws from this fraction of the path length to its end, so 1
     * draws nothing and 0 draws the whole outline.
     */
    private float mAnimatorValue = 0f;


    //----大圆的偏移量-----
    private float arcOffset;  //左右两边圆弧（半圆）的横坐标
    private float radius;  //左圆的半径

    private boolean isOver = false;
    private int count=0;

    /**
     * isPause is the state requested through pause(); isPaused records that the listener has
     * already captured the frozen fraction and play time, so the capture happens once per pause.
     */
    private boolean isPause= false;

    private boolean isPaused = false;

    private float fraction=0;

    private long mCurrentPlayTime = 0;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAll();
    }

    public void setSpeed(int time){
        defaultDuration=time;
    }

    public void initAll(){
        initPaint();
        initListener();
        initHandler();
        initAnimator();
        // Starting here means the timer counts from construction, not from the first draw.
        mCurrentState = State.ENDING;
        mEndingAnimator.start();
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(15);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setAntiAlias(true);

        myPaint = new Paint();
        myPaint.setStyle(Paint.Style.STROKE);
        myPaint.setStrokeWidth(15);
        myPaint.setColor(getResources().getColor(R.color.grayRound));
    }

    private void setData(){
        // A 10 px margin on each side keeps the wide stroke inside the view, and drawRound moves
        // the origin down by the same 10 px. Example: 220 x 120 gives drawWidth 200, drawHeight
        // 100, arcOffset 50, radius 50 and a stroke of 10.
        drawWidth = mViewWidth - 20;
        drawHeight = mViewHeight - 20;
        arcOffset = (drawWidth - drawHeight) / 2;
        radius = drawHeight / 2;
        mPaint.setStrokeWidth(drawHeight * 0.1f);
        myPaint.setStrokeWidth(drawHeight * 0.1f);
    }

    private void initPath() {
        path_srarch = new Path();
        path_circle = new Path();
        mMeasure = new PathMeasure();

        // The origin is the top center; the two rectangles bound the end semicircles, centered at
        // x = ±arcOffset, y = radius.
        RectF ovalRight = new RectF(arcOffset - radius, 0, arcOffset + radius, radius * 2);
        RectF ovalLeft = new RectF(-(arcOffset+radius), 0, -(arcOffset-radius), radius * 2);

        // Traced counterclockwise as one connected contour: top edge to the left, left arc from
        // the top (-90) sweeping -180 to the bottom, bottom edge to the right, right arc from the
        // bottom (90) back up to the top, then back to the start.
        path_srarch.lineTo(-arcOffset, 0);
        path_srarch.arcTo(ovalLeft, -90, -180);
        path_srarch.lineTo(arcOffset, radius*2);
        path_srarch.arcTo(ovalRight, 90, -180);
        path_srarch.lineTo(0, 0);

        Log.i("search_view", "mViewWidth: "+mViewWidth+",mViewHeight: "+mViewHeight);

        Log.i("search_view", "自适应大小：l1="+ arcOffset +",r="+ radius + "x="+ drawWidth +",y="+ drawHeight);

        mMeasure.setPath(path_srarch, false);
    }

    public boolean isPause() {
        return isPause;
    }

    public void pause(){
        isPause=true;
    }

    public void play(){
        isPause=false;
        isPaused=false;
    }

    public Animator getAnimator(){
        return mEndingAnimator;
    }

    private void initListener() {
        mUpdateListener = new MyAnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimatorValue = (float) animation.getAnimatedValue();
                invalidate();
                // While paused, the first frame saves the play time and reached fraction and
                // installs an interpolator that returns that fraction for any input, so later
                // frames yield the same value.
                if(isPause){
                    if(!isPaused) {
                        mCurrentPlayTime = animation.getCurrentPlayTime();
                        fraction = animation.getAnimatedFraction();
                        // freeze the animated value at the fraction reached when paused
                        animation.setInterpolator(new TimeInterpolator() {
                            @Override
                            public float getInterpolation(float input) {
                                return fraction;
                            }
                        });
                        isPaused=true;
                    }
                    // The animator's clock keeps running, so after one frame delay the play time
                    // is put back to the saved value; every paused frame schedules another such
                    // reset.
                    new CountDownTimer(ValueAnimator.getFrameDelay(),ValueAnimator.getFrameDelay()){

                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            mEndingAnimator.setCurrentPlayTime(mCurrentPlayTime);
                        }
                    }.start();
                }else{
                    // A null interpolator makes ValueAnimator use linear timing, which releases
                    // the freeze once play() clears both flags; playback continues from the saved
                    // play time.
                    animation.setInterpolator(null);
                }
            }
        };

        mAnimatorListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        };
    }

    private void initHandler(){
        mAnimatorHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch(mCurrentState){
                    case ENDING:
                        mCurrentState = State.ENDING;
                        break;
                }
            }
        };
    }

    public void initAnimator(){

        // Cancelling stops the old animator's updates before it is replaced; initAll starts the
        // first animator, and later ones are started by the caller through getAnimator.
        if (mEndingAnimator!=null){
            mEndingAnimator.cancel();
            mEndingAnimator = null;
        }
        mEndingAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(defaultDuration);
        mEndingAnimator.addUpdateListener(mUpdateListener);
        mEndingAnimator.addListener(mAnimatorListener);

        // Green marks the running progress stroke; initStopAnimator builds the same animator but
        // with the gray of the background ring.
        mPaint.setColor(getResources().getColor(R.color.greenRound));
    }

    public void initStopAnimator(){
        if (mEndingAnimator!=null){
            mEndingAnimator.cancel();
            mEndingAnimator = null;
        }
        mEndingAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(defaultDuration);
        mEndingAnimator.addUpdateListener(mUpdateListener);
        mEndingAnimator.addListener(mAnimatorListener);

        mPaint.setColor(getResources().getColor(R.color.grayRound));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
        setData();
        initPath(); //这个要保证宽高已经测量完成，才可以执行； 否则算出来的arcOffset，radius的值都有问题
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // resume() has an effect only on a paused animator, so this pairs with the pause in
        // onDetachedFromWindow.
        if (mEndingAnimator != null) {
            mEndingAnimator.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mEndingAnimator != null) {
            mEndingAnimator.pause();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawRound(canvas);
        drawSearch(canvas);
    }

    /**
     * 画圈
     * @param canvas
     */
    private void drawRound(Canvas canvas) {
        // Moves the origin to the top center below the 10 px margin; drawSearch draws with this
        // translation still applied, so the two must run in this order.
        canvas.translate(mViewWidth / 2, 10);

        RectF ovalRight = new RectF(arcOffset - radius, 0, arcOffset + radius, radius * 2);
        RectF ovalLeft = new RectF(-(arcOffset+radius), 0, -(arcOffset-radius), radius * 2);
        Path path_round = new Path();
        // Same outline as path_srarch but traced clockwise, drawn in full every frame as the
        // background ring.
        path_round.lineTo(arcOffset, 0);
        path_round.addArc(ovalRight, -90, 180);
        path_round.lineTo(-arcOffset, radius * 2);
        path_round.addArc(ovalLeft, 90, 180);
        path_round.lineTo(0, 0);

        canvas.drawPath(path_round, myPaint);
    }

    /**
     * 画进度动画
     * @param canvas
     */
    private void drawSearch(Canvas canvas){
        switch(mCurrentState){
            case ENDING:
                // Rebinding the path resets the measure to its first contour before its length and
                // segment are read.
                mMeasure.setPath(path_srarch, false);

                Path dst = new Path();
                // Example: with length 400 and mAnimatorValue 0.75 the segment from 300 to 400 is
                // drawn, the last quarter ending at the top center; as the value falls the stroke
                // extends backward toward the start.
                mMeasure.getSegment(mMeasure.getLength() * mAnimatorValue, mMeasure.getLength(), dst, true);
                canvas.drawPath(dst, mPaint);
                break;
        }
    }
}
