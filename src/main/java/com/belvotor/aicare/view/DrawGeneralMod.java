/*
 * Paints honeycomb-shaped patterns of circles onto a caller's Canvas, one circle per entry of a
 * float array whose value sets that circle's opacity. The constructor fixes circle size and
 * spacing from a Bitmap's width. Each draw method then lays out columns around its own anchor
 * point: a centre column plus columns stepped left and right, each one circle shorter and shifted
 * down by half a spacing. drawBottomPOS draws nine columns and reads 61 entries, while drawTopOut
 * and drawTopIn draw only the seven inner columns, around different anchors, and read entries 0–29
 * and 35–55. Every method writes alpha into the shared Paint before each circle it draws.
 */
package com.belvotor.aicare.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws hexagonal grids of circles whose alpha values come from radiusB.
 */
public class DrawGeneralMod {

    /**
     * Smaller size (bitmap width / 36), used only for the vertical anchor of the two top grids;
     * circle size and spacing always come from mRadius.
     */
    int radius = 0;

    int mCx2 = 100;
    int mCy2 = 100;
    /**
     * Radius of every circle drawn, bitmap width / 32; a bitmap narrower than 32 pixels gives 0,
     * so the circles have zero radius and are one pixel apart.
     */
    int mRadius;

    /**
     * Only the bitmap's width is read, once, here; later changes to the bitmap do not resize the
     * grids. For a 320-pixel-wide bitmap, mRadius = 10 and radius = 8.
     */
    public DrawGeneralMod(Bitmap b) {
        mRadius = b.getWidth() / 32;
        radius = b.getWidth() / 36;
    }

    /**
     * radiusB must hold at least 61 values, or the loop throws ArrayIndexOutOfBoundsException;
     * values in 0..1 map to alpha 0..255. On return the paint keeps the alpha of the last circle,
     * radiusB[60].
     */
    public void drawBottomPOS(Canvas canvas, Paint circlePaint, int height, int width, float[] radiusB) {

        // Anchor of the centre column, four radii right of the horizontal middle; with width 320
        // and mRadius 10 it is x = 200, so the columns span x = 128 to 272.
        int cx2 = width / 2 + 4 * mRadius;
        // Places the grid so the lowest centre-column circle sits one spacing above the bottom
        // edge: with distance 21, cy2 = height − 147, the first circle lands at height − 189 and
        // the ninth at height − 21.
        int cy2 = height - (2 * mRadius + 1) * 7;
        // Centre-to-centre step: one diameter plus one pixel, so touching circles leave a
        // one-pixel gap; it is always odd, so the later half-steps are rounded down by integer
        // division (21 / 2 = 10).
        int distance = (2 * mRadius + 1);
        // 0.866 approximates √3/2, the column spacing at which diagonal neighbours in staggered
        // columns are also about one step apart; with distance 21 this truncates to 18.
        int intWidth = (int) (distance * 0.866);

        // Each j picks one column: 0 is the centre, 1–4 step right and 5–8 step left, each column
        // one circle shorter and starting half a step lower than its inner neighbour, which gives
        // the hexagon outline.
        for (int j = 0; j < 9; j++) {
            switch (j) {
                case 0:
                    int mBx0 = cx2;
                    int mBy0 = cy2 - distance * 3;
                    for (int i = 0; i < 9; i++) {
                        // The y value grows before each draw, so the first circle is one step
                        // below the start value: cy2 − 2·distance for the centre column.
                        mBy0 = mBy0 + distance;
                        // radiusB is read column by column: the centre takes indices 0–8, the
                        // right columns 9–16, 17–23, 24–29 and 30–34, and the left columns 35–42,
                        // 43–49, 50–55 and 56–60.
                        circlePaint.setAlpha((int) (radiusB[i] * 255));
                        canvas.drawCircle(mBx0, mBy0, mRadius, circlePaint);
                    }
                    break;
                case 1:
                    int mBx1 = cx2 + intWidth;
                    // Half-step offset for the first staggered column; with distance 21 it adds
                    // 10, not 10.5.
                    int mBy1 = cy2 - distance * 3 + distance / 2;
                    for (int i = 0; i < 8; i++) {
                        mBy1 = mBy1 + distance;
                        circlePaint.setAlpha((int) (radiusB[i + 9] * 255));
                        canvas.drawCircle(mBx1, mBy1, mRadius, circlePaint);
                    }
                    break;
                case 2:
                    int mBx2 = cx2 + intWidth * 2;
                    int mBy2 = (cy2 - distance * 3) + distance;
                    for (int i = 0; i < 7; i++) {
                        mBy2 = mBy2 + distance;
                        circlePaint.setAlpha((int) (radiusB[i + 17] * 255));
                        canvas.drawCircle(mBx2, mBy2, mRadius, circlePaint);
                    }
                    break;
                case 3:
                    int mBx3 = cx2 + intWidth * 3;
                    int mBy3 = (cy2 - distance * 3) + distance * 3 / 2;
                    for (int i = 0; i < 6; i++) {
                        mBy3 = mBy3 + distance;
                        circlePaint.setAlpha((int) (radiusB[i + 24] * 255));
                        canvas.drawCircle(mBx3, mBy3, mRadius, circlePaint);
                    }
                    break;
                case 4:
                    int mBx4 = cx2 + intWidth * 4;
                    int mBy4 = (cy2 - distance * 3) + distance * 2;
                    for (int i = 0; i < 5; i++) {
                        mBy4 = mBy4 + distance;
                        circlePaint.setAlpha((int) (radiusB[i + 30] * 255));
                        canvas.drawCircle(mBx4, mBy4, mRadius, circlePaint);
                    }
                    break;
                case 5:
                    // Left columns mirror the right ones in height and offset; only the x
                    // direction and the radiusB range differ.
                    int mBx5 = cx2 - intWidth;
                    int mBy5 = cy2 - distance * 3 + distance / 2;
                    for (int i = 0; i < 8; i++) {
                        mBy5 = mBy5 + distance;
                        circlePaint.setAlpha((int) (radiusB[i + 35] * 255));
                        canvas.drawCircle(mBx5, mBy5, mRadius, circlePaint);
                    }
                    break;
                case 6:
                    int mBx6 = cx2 - intWidth * 2;
                    int mBy6 = (cy2 - distance * 3) + distance;
                    for (int i = 0; i < 7; i++) {
                        mBy6 = mBy6 + distance;
                        circlePaint.setAlpha((int) (radiusB[i + 43] * 255));
                        canvas.drawCircle(mBx6, mBy6, mRadius, circlePaint);
                    }
                    break;
                case 7:
                    int mBx7 = cx2 - intWidth * 3;
                    int mBy7 = (cy2 - distance * 3) + distance * 3 / 2;
                    for (int i = 0; i < 6; i++) {
                        mBy7 = mBy7 + distance;
                        circlePaint.setAlpha((int) (radiusB[i + 50] * 255));
                        canvas.drawCircle(mBx7, mBy7, mRadius, circlePaint);
                    }
                    break;
                // Outermost left column: five circles starting two full steps lower, using the
                // last entries 56–60.
                case 8:
                    int mBx8 = cx2 - intWidth * 4;
                    int mBy8 = (cy2 - distance * 3) + distance * 2;
                    for (int i = 0; i < 5; i++) {
                        mBy8 = mBy8 + distance;
                        circlePaint.setAlpha((int) (radiusB[i + 56] * 255));
                        canvas.drawCircle(mBx8, mBy8, mRadius, circlePaint);
                    }
                    break;
            }
        }
    }

    /**
     * Same layout as drawBottomPOS, anchored in the left quarter of the width and near the top;
     * height is not read. Columns 4 and 8 have no case, so only seven columns are drawn, indices
     * 30–34 and 56–60 are never read, and radiusB needs at least 56 values.
     */
    public void drawTopOut(Canvas canvas, Paint circlePaint, int height, int width, float[] radiusB) {
        int cx2 = width / 4;
        // Vertical anchor uses the smaller radius, not the spacing: with radius 8 it is 18 · 7 =
        // 126, so the centre column spans y = 84 to 252 while the step is still 21.
        int cy2 = (2 * radius + 2) * 7;
        int distance = (2 * mRadius + 1);
        int intWidth = (int) (distance * 0.866);

        // Runs j up to 8 but the switch has no case for 4 or 8, so those passes draw nothing; the
        // paint ends with the alpha of radiusB[55].
        for (int j = 0; j < 9; j++) {
            switch (j) {
                case 0:
                    int mBx0 = cx2;
                    int mBy0 = cy2 - distance * 3;
                    for (int i = 0; i < 9; i++) {
                        mBy0 = mBy0 + distance;
                        circlePaint.setAlpha((int) (radiusB[i] * 255));
                        canvas.drawCircle(mBx0, mBy0, mRadius, circlePaint);
                    }
                    break;
                case 1:
                    int mBx1 = cx2 + intWidth;
                    int mBy1 = cy2 - distance * 3 + distance / 2;
                    for (int i = 0; i < 8; i++) {
                        mBy1 = mBy1 + distance;
                        circlePaint.setAlpha((int) (radiusB[i + 9] * 255));
                        canvas.drawCircle(mBx1, mBy1, mRadius, circlePaint);
                    }
                    break;
                case 2:
                    int mBx2 = cx2 + intWidth * 2;
                    int mBy2 = (cy2 - distance * 3) + distance;
                    for (int i = 0; i < 7; i++) {
                        mBy2 = mBy2 + distance;
                        circlePaint.setAlpha((int) (radiusB[i + 17] * 255));
                        canvas.drawCircle(mBx2, mBy2, mRadius, circlePaint);
                    }
                    break;
                case 3:
                    int mBx3 = cx2 + intWidth * 3;
                    int mBy3 = (cy2 - distance * 3) + distance * 3 / 2;
                    for (int i = 0; i < 6; i++) {
                        mBy3 = mBy3 + distance;
                        circlePaint.setAlpha((int) (radiusB[i + 24] * 255));
                        canvas.drawCircle(mBx3, mBy3, mRadius, circlePaint);
                    }
                    break;
                case 5:
                    int mBx5 = cx2 - intWidth;
                    int mBy5 = cy2 - distance * 3 + distance / 2;
                    for (int i = 0; i < 8; i++) {
                        mBy5 = mBy5 + distance;
                        circlePaint.setAlpha((int) (radiusB[i + 35] * 255));
                        canvas.drawCircle(mBx5, mBy5, mRadius, circlePaint);
                    }
                    break;
                case 6:
                    int mBx6 = cx2 - intWidth * 2;
                    int mBy6 = (cy2 - distance * 3) + distance;
                    for (int i = 0; i < 7; i++) {
                        mBy6 = mBy6 + distance;
                        circlePaint.setAlpha((int) (radiusB[i + 43] * 255));
                        canvas.drawCircle(mBx6, mBy6, mRadius, circlePaint);
                    }
                    break;
                case 7:
                    int mBx7 = cx2 - intWidth * 3;
                    int mBy7 = (cy2 - distance * 3) + distance * 3 / 2;
                    for (int i = 0; i < 6; i++) {
                        mBy7 = mBy7 + distance;
                        circlePaint.setAlpha((int) (radiusB[i + 50] * 255));
                        canvas.drawCircle(mBx7, mBy7, mRadius, circlePaint);
                    }
                    break;
            }
        }
    }

    /**
     * Same seven-column layout and radiusB indexing as drawTopOut, anchored at three quarters of
     * the width, giving a second grid side by side with the first.
     */
    public void drawTopIn(Canvas canvas, Paint circlePaint, int height, int width, float[] radiusB) {
        int cx2 = width * 3 / 4;
        // A different anchor formula from drawTopOut: with radius 8 it is 17 · 10 = 170, so with
        // distance 21 the centre column starts at y = 128, 44 pixels below the drawTopOut grid.
        int cy2 = (2 * radius + 1) * 10;
        int distance = (2 * mRadius + 1);
        int intWidth = (int) (distance * 0.866);

        for (int j = 0; j < 9; j++) {
            switch (j) {
                case 0:
                    int mBx0 = cx2;
                    int mBy0 = cy2 - distance * 3;
                    for (int i = 0; i < 9; i++) {
                        mBy0 = mBy0 + distance;
                        circlePaint.setAlpha((int) (radiusB[i] * 255));
                        canvas.drawCircle(mBx0, mBy0, mRadius, circlePaint);
                    }
                    break;
                case 1:
                    int mBx1 = cx2 + intWidth;
                    int mBy1 = cy2 - distance * 3 + distance / 2;
                    for (int i = 0; i < 8; i++) {
                        mBy1 = mBy1 + distance;
                        circlePaint.setAlpha((int) (radiusB[i + 9] * 255));
                        canvas.drawCircle(mBx1, mBy1, mRadius, circlePaint);
                    }
                    break;
                case 2:
                    int mBx2 = cx2 + intWidth * 2;
                    int mBy2 = (cy2 - distance * 3) + distance;
                    for (int i = 0; i < 7; i++) {
                        mBy2 = mBy2 + distance;
                        circlePaint.setAlpha((int) (radiusB[i + 17] * 255));
                        canvas.drawCircle(mBx2, mBy2, mRadius, circlePaint);
                    }
                    break;
                case 3:
                    int mBx3 = cx2 + intWidth * 3;
                    int mBy3 = (cy2 - distance * 3) + distance * 3 / 2;
                    for (int i = 0; i < 6; i++) {
                        mBy3 = mBy3 + distance;
                        circlePaint.setAlpha((int) (radiusB[i + 24] * 255));
                        canvas.drawCircle(mBx3, mBy3, mRadius, circlePaint);
                    }
                    break;
                case 5:
                    int mBx5 = cx2 - intWidth;
                    int mBy5 = cy2 - distance * 3 + distance / 2;
                    for (int i = 0; i < 8; i++) {
                        mBy5 = mBy5 + distance;
                        circlePaint.setAlpha((int) (radiusB[i + 35] * 255));
                        canvas.drawCircle(mBx5, mBy5, mRadius, circlePaint);
                    }
                    break;
                case 6:
                    int mBx6 = cx2 - intWidth * 2;
                    int mBy6 = (cy2 - distance * 3) + distance;
                    for (int i = 0; i < 7; i++) {
                        mBy6 = mBy6 + distance;
                        circlePaint.setAlpha((int) (radiusB[i + 43] * 255));
                        canvas.drawCircle(mBx6, mBy6, mRadius, circlePaint);
                    }
                    break;
                case 7:
                    int mBx7 = cx2 - intWidth * 3;
                    int mBy7 = (cy2 - distance * 3) + distance * 3 / 2;
                    for (int i = 0; i < 6; i++) {
                        mBy7 = mBy7 + distance;
                        circlePaint.setAlpha((int) (radiusB[i + 50] * 255));
                        canvas.drawCircle(mBx7, mBy7, mRadius, circlePaint);
                    }
                    break;
            }
        }
    }
}
