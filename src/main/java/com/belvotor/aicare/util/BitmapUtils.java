/*
 * Produces a copy of a bitmap with rounded corners by drawing an opaque rounded rectangle and then
 * compositing the source over it with SRC_IN.
 */
package com.belvotor.aicare.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 图片处理工具
 */
public class BitmapUtils {

    /**
     * 把图片裁成圆角：圆角半径取短边的一半，正方形的头像即成圆形
     *
     * @param bitmap 原图，为 null 时返回 null
     * @return 圆角图片
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // ARGB_8888 has an alpha channel, which the transparent corners need.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Rect rect = new Rect(0, 0, width, height);
        RectF rectF = new RectF(rect);
        // The radius is half the shorter side: 100x100 gives radius 50 and a full circle, while
        // 200x100 also gives 50, producing a pill shape.
        float roundPx = Math.min(width, height) / 2f;
        // The canvas starts fully transparent, so everything outside the rounded rectangle stays
        // see-through.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // 只保留与圆角矩形重叠的部分
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        // The input bitmap is neither changed nor recycled; the caller owns both bitmaps.
        return output;
    }
}
