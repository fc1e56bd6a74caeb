/*
 * Turns a bitmap into PNG bytes for image sharing, optionally recycling it afterwards.
 */
package com.belvotor.aicare.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 分享图片用的工具
 */
public class ImageShareUtil {

    /**
     * 图片转为PNG字节数组(微信消息的缩略图)
     *
     * @param needRecycle 转换后是否回收图片
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // The bitmap is recycled only after compress has read it; once needRecycle is true the
            // caller must not draw or read that bitmap again.
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, so the catch is never reached.
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
