/*
 * Draws a ScrollView's full content, an activity's decor view or any single view into an ARGB_8888
 * bitmap on a white background. It then writes that bitmap as a PNG into the directory
 * FileManagerUtils.mkdirFile gives for SHOT_DIR, and returns the directory path rather than the
 * file path. Every capture reuses the same file name, so each shot replaces the previous one.
 */
package com.belvotor.aicare.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截屏工具: 把整个界面或一个控件画成图片, 存为 screen_test.png, 返回图片所在目录
 */
public class ScrollShotUtils {

    private static final String SHOT_DIR = "screen_shot";
    private static final String SHOT_NAME = "screen_test.png";

    /**
     * 截取ScrollView的全部内容(包括未显示在屏幕上的部分)
     */
    public static String getBitmapByView(ScrollView scrollView) {
        // The height is the sum of the children's laid-out heights, so content scrolled off screen
        // is included; a ScrollView holds one child, so a 2400 px tall child gives a 2400 px tall
        // bitmap.
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        // Both sizes are kept at least 1 because Bitmap.createBitmap throws for a zero width or
        // height, which is what views report before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(scrollView.getWidth(), 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill keeps areas the view leaves transparent from coming out transparent in
        // the PNG.
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return saveBitmap(bitmap);
    }

    /**
     * 截取当前界面
     */
    public static String getBitmapByActivity(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        return getBitmapByView2(decorView);
    }

    /**
     * 截取一个控件当前的大小
     */
    public static String getBitmapByView2(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return saveBitmap(bitmap);
    }

    //存为 <目录>/screen_test.png, 返回目录
    private static String saveBitmap(Bitmap bitmap) {
        String dir = FileManagerUtils.mkdirFile(SHOT_DIR);
        try {
            FileOutputStream out = new FileOutputStream(new File(dir, SHOT_NAME));
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            // A failed write is only printed, and the directory is still returned.
            e.printStackTrace();
        }
        // The pixel memory is freed at once; the bitmap is never handed to the caller.
        bitmap.recycle();
        return dir;
    }
}
