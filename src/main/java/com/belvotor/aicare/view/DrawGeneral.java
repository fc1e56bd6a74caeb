/*
 * Draws columns of filled circles onto a canvas, placed from a bitmap's size, with each circle's
 * radius taken from a caller-supplied array. drawBottomPOS lays out six columns around the
 * mCx2/mCy2 reference fields. initCenterCircle resets those fields from the bitmap size, and
 * column 2 moves mCy2 as it draws. drawTopPOS lays out eleven columns from a fixed left edge using
 * local coordinates only. In both methods, later columns reuse coordinates computed by earlier
 * cases, so the switch cases must run in order from 0 upward.
 */
package com.belvotor.aicare.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class DrawGeneral {

    /**
     * Reference point for drawBottomPOS. The initial 100 values are overwritten by
     * initCenterCircle at the start of every drawBottomPOS call.
     */
    int mCx2 = 100;
    int mCy2 = 100;
    /**
     * Sets the bottom layout's spacing (2*8+2 = 18 px per row), not the drawn radii, which come
     * from radiusB.
     */
    int mRadius = 8;
    /**
     * Sets drawTopPOS spacing the same way: 2*6+2 = 14 px between rows and between columns.
     */
    int radius = 6;

    public DrawGeneral() {
    }

    /**
     * radiusB must hold at least 39 entries (indices 0 to 38), and only the bitmap's size is read.
     * Example with a 300x900 bitmap: the reference is x=187, y=710, the six columns sit at x 154,
     * 171, 187, 203, 219 and 235, and each step down is 18 px.
     */
    public void drawBottomPOS(Canvas mCanvas, Paint mCirclePaint, Bitmap bodyPoints, int[] radiusB){

        final int mPadding = 2;
        int mCx3 = 0;
        int mCx4 = 0;
        final int mWidth = bodyPoints.getWidth();
        final int mHeight = bodyPoints.getHeight();

        initCenterCircle(mWidth, mHeight);

        // The loop plus switch simply runs the six cases in order. Order matters because case 4
        // uses mCx3 from case 3 and case 5 uses mCx4 from case 4.
        for (int i = 0; i < 6; i++){

            switch (i){
                case 0:
                    // 绘制小左腿（外）
                    int mCx0 = mCx2 - (mRadius + 8) - (mRadius + 9);
                    int mCy0 = mCy2 + mRadius * 2 + mPadding;
                    for (int k = 0; k < 6; k++) {
                        mCy0 += mRadius * 2 + mPadding;
                        mCanvas.drawCircle(mCx0, mCy0, radiusB[k], mCirclePaint);
                    }
                    break;

                case 1:
                    initCenterCircle(mWidth, mHeight);

                    // 绘制大左腿（外）
                    int mCx1 = mCx2 - (mRadius + 8);
                    int mCy1 = mCy2 - mRadius;
                    for (int j = 0; j < 7; j++) {
                        mCy1 += mRadius * 2 + mPadding;
                        mCanvas.drawCircle(mCx1, mCy1, radiusB[6 + j], mCirclePaint);
                    }
                    break;

                case 2:
                    initCenterCircle(mWidth, mHeight);

                    // 绘制左腿（内）
                    for (int k = 0; k < 7; k++) {
                        // This column advances the field itself rather than a local copy, so after
                        // the loop mCy2 points at its last circle.
                        mCy2 += mRadius * 2 + mPadding;
                        mCanvas.drawCircle(mCx2, mCy2, radiusB[13 + k], mCirclePaint);
                    }
                    break;

                case 3:
                    // The reset is needed because case 2 moved mCy2 seven steps down; without it
                    // this column would start 126 px lower.
                    initCenterCircle(mWidth, mHeight);

                    // 绘制右腿（内）
                    mCx3 = mCx2 + mRadius + 8;
                    int mCy6_1 = mCy2 - mRadius;
                    for (int k = 0; k < 7; k++) {
                        mCy6_1 += mRadius * 2 + mPadding;
                        mCanvas.drawCircle(mCx3, mCy6_1, radiusB[20 + k], mCirclePaint);
                    }
                    break;

                case 4:
                    // 绘制大右腿（外）
                    mCx4 = mCx3 + mRadius + 8;
                    // This case does not call initCenterCircle, so it repeats that method's y
                    // formula directly.
                    mCy2 = mHeight / 9 * 7 + 10;
                    for (int k = 0; k < 7; k++) {
                        mCy2 += mRadius * 2 + mPadding;
                        mCanvas.drawCircle(mCx4, mCy2, radiusB[27 + k], mCirclePaint);
                    }
                    break;

                case 5:
                    // 绘制小右腿（外）
                    int mCx5 = mCx4 + mRadius + 8;
                    mCy2 = mHeight / 9 * 7 + 10;
                    // Starting mRadius below the reference puts the first circle at y+26, e.g. 736
                    // for y 710, which offsets it from column 4's first circle at 728.
                    int mCy5 = mCy2 + mRadius;
                    for (int k = 0; k < 6; k++) {
                        mCy5 += mRadius * 2 + mPadding;
                        mCanvas.drawCircle(mCx5, mCy5, radiusB[33 + k], mCirclePaint);
                    }
                    break;
            }
        }
    }

    /**
     * Draws columns of 3, 7, 8, 8, 8, 7, 8, 8, 8, 8 and 4 circles, so radiusL needs at least 41
     * entries and radiusR at least 36. Only the bitmap height is read, giving a base y of H/3 +
     * 10. The x position starts at a fixed 60 and moves 14 px right per column, ending at 200.
     * These locals shadow the mCx2/mCy2 fields, which this method leaves untouched.
     */
    public void drawTopPOS(Canvas mCanvas, Paint mPaint, Bitmap bodyPoints, int[] radiusL, int[] radiusR){

        final int mPaddingTop = 10;
        final int mPadding = 2;
        int mCx0 = 0;
        int mCy0 = 0;
        int mCx1 = 0;
        int mCy1 = 0;
        int mCx2 = 0;
        int mCy2 = 0;
        int mCx3 = 0;
        int mCy3 = 0;
        int mCx4 = 0;
        int mCy4 = 0;
        int mCx5 = 0;
        int mCy5 = 0;
        int mCx6 = 0;
        int mCy6 = 0;
        int mCx7 = 0;
        int mCy7 = 0;
        int mCx8 = 0;
        int mCy8 = 0;
        int mCx9 = 0;
        int mCy9 = 0;

        // 从左到右逐列绘制圆点，前六列取自radiusL，后五列取自radiusR
        for (int i = 0; i < 11; i++){

            switch (i){
                case 0:
                    mCx0 = 60;
                    mCy0 = bodyPoints.getHeight() / 3 + mPaddingTop;
                    for (int k = 0; k < 3; k++) {
                        mCy0 += radius * 2 + mPadding;
                        mCanvas.drawCircle(mCx0, mCy0, radiusL[k], mPaint);
                    }
                    break;

                case 1:
                    // Reset because case 0's loop advanced mCy0; column 1 then starts 34 px
                    // (5*6+4) above the base.
                    mCy0 = bodyPoints.getHeight() / 3 + mPaddingTop;
                    mCx1 = mCx0 + radius * 2 + mPadding;
                    mCy1 = mCy0 - (radius * 5 + 4);
                    for (int k = 0; k < 7; k++) {
                        mCy1 += radius * 2 + mPadding;
                        mCanvas.drawCircle(mCx1, mCy1, radiusL[k + 3], mPaint);
                    }
                    break;

                case 2:
                    mCy1 = mCy0 - (radius * 5 + 4);
                    mCx2 = mCx1 + radius * 2 + mPadding;
                    // Starting 2*radius - 5 = 7 px below mCy1 offsets this column half a row from
                    // column 1.
                    mCy2 = mCy1 + radius * 2;
                    mCy2 -= 5;
                    for (int k = 0; k < 8; k++) {
                        mCy2 += radius * 2 + mPadding;
                        mCanvas.drawCircle(mCx2, mCy2, radiusL[k + 10], mPaint);
                    }
                    break;

                case 3:
                    mCy2 = mCy1 + radius * 2 + mPadding;
                    mCx3 = mCx2 + radius * 2 + mPadding;
                    mCy3 = mCy2 - (radius * 2 + mPadding);
                    for (int k = 0; k < 8; k++) {
                        mCy3 += radius * 2 + mPadding;
                        mCanvas.drawCircle(mCx3, mCy3, radiusL[k + 18], mPaint);
                    }
                    break;

                case 4:
                    mCy3 = mCy2 - (radius * 2 + mPadding);
                    mCx4 = mCx3 + radius * 2 + mPadding;
                    mCy4 = mCy3 + radius;
                    for (int k = 0; k < 8; k++) {
                        mCy4 += radius * 2 + mPadding;
                        mCanvas.drawCircle(mCx4, mCy4, radiusL[k + 26], mPaint);
                    }
                    break;

                case 5:
                    mCy4 = mCy3 + radius * 2 + mPadding;
                    mCx5 = mCx4 + radius * 2 + mPadding;
                    mCy5 = mCy4 - (radius * 2 + mPadding);
                    for (int k = 0; k < 7; k++) {
                        mCy5 += radius * 2 + mPadding;
                        mCanvas.drawCircle(mCx5, mCy5, radiusL[k + 34], mPaint);
                    }
                    break;

                case 6:
                    mCy5 = mCy4 - (radius * 2 + mPadding);
                    mCx6 = mCx5 + radius * 2 + mPadding;
                    mCy6 = mCy5 - radius;
                    for (int k = 0; k < 8; k++) {
                        mCy6 += radius * 2 + mPadding;
                        // Right-side columns read radiusR in descending blocks (28, 20, 12, 4,
                        // then 0). As a result, radiusR index 0 is the rightmost column and the
                        // indices grow toward the middle.
                        mCanvas.drawCircle(mCx6, mCy6, radiusR[k + 28], mPaint);
                    }
                    break;

                case 7:
                    mCy6 = mCy5 - radius;
                    mCx7 = mCx6 + radius * 2 + mPadding;
                    mCy7 = mCy6 - radius;
                    for (int k = 0; k < 8; k++) {
                        mCy7 += radius * 2 + mPadding;
                        mCanvas.drawCircle(mCx7, mCy7, radiusR[k + 20], mPaint);
                    }
                    break;

                case 8:
                    mCy7 = mCy6 - radius;
                    mCx8 = mCx7 + radius * 2 + mPadding;
                    mCy8 = mCy7 + radius;
                    for (int k = 0; k < 8; k++) {
                        mCy8 += radius * 2 + mPadding;
                        mCanvas.drawCircle(mCx8, mCy8, radiusR[k + 12], mPaint);
                    }
                    break;

                case 9:
                    mCy8 = mCy7 + radius * 2 + mPadding;
                    mCx9 = mCx8 + radius * 2 + mPadding;
                    mCy9 = mCy8 - (radius * 2 + mPadding);
                    for (int k = 0; k < 8; k++) {
                        mCy9 += radius * 2 + mPadding;
                        mCanvas.drawCircle(mCx9, mCy9, radiusR[k + 4], mPaint);
                    }
                    break;

                case 10:
                    mCy9 = mCy8 - (radius * 2 + mPadding);
                    int mCx10 = mCx9 + radius * 2 + mPadding;
                    // The last column starts 35 px (5*6+5) below mCy9 and holds only four circles.
                    int mCy10 = mCy9 + (radius * 5 + 5);
                    for (int k = 0; k < 4; k++) {
                        mCy10 += radius * 2 + mPadding;
                        mCanvas.drawCircle(mCx10, mCy10, radiusR[k], mPaint);
                    }
                    break;
            }
        }
    }

    /**
     * Divides before multiplying, so the result truncates: a height of 100 gives 100/9 = 11, times
     * 7 = 77, plus 10 = 87. A width of 300 gives x = 150 - 8 + 45 = 187.
     */
    private void initCenterCircle(int width, int height){
        mCx2 = width / 2 - mRadius;
        mCx2 += 45;
        mCy2 = height / 9 * 7 + 10;
    }
}
