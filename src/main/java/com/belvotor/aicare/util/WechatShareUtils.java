/*
 * Builds WeChat share requests with the Tencent OpenSDK and hands them to the caller's IWXAPI. The
 * text and web-page shares always target the timeline. The image shares first have ScrollShotUtils
 * capture a ScrollView, an Activity or a View, then read the resulting screen_test.png back from
 * the returned directory. Each attaches the image with a square thumbnail and sends it to a chat
 * when shareType is 0, or to the timeline when it is 1.
 */
package com.belvotor.aicare.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvotor.aicare.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WechatShareUtils {
    /**
     * Edge length in pixels of the square thumbnail; a capture is scaled to 150 x 150 whatever its
     * aspect ratio.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * 分享文本到微信朋友圈
     */
    public void shareWechatText(IWXAPI api,String shareText) {
        // The same text is used both as the payload and as the message description.
        WXTextObject textObj = new WXTextObject();
        textObj.text = shareText;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = shareText;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "report";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        // 调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * @param shareText 待分享的文本
     *
     * 分享页面到微信
     */
    public void shareWechatWebPage(Context mContect,IWXAPI api,String shareText){
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "www.baidu.com";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "百步走 分享到微信";
        msg.description = "你好，产品";
        // The launcher icon is decoded to serve as the preview thumbnail, then converted to bytes
        // by ImageShareUtil.
        Bitmap thumb = BitmapFactory.decodeResource(mContect.getResources(), R.drawable.ic_launcher);
        msg.thumbData = ImageShareUtil.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "report_img";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline; //发送到朋友圈
        api.sendReq(req);
    }

    /**
     * 分享图片到微信
     */
    public void shareWechatImage(IWXAPI api,int shareType,ScrollView scrollReport){
        // ScrollShotUtils returns a directory, and the image is read back from screen_test.png
        // inside it, so that file name must match what the capture writes.
        String shareImgPath = ScrollShotUtils.getBitmapByView(scrollReport);
        Bitmap bmp = BitmapFactory.decodeFile(shareImgPath+"/screen_test.png");
        WXImageObject imageObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObj;

        // The thumbnail must be scaled before bmp.recycle() frees the full image's pixels; scaling
        // a recycled bitmap throws.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        bmp.recycle();
        msg.thumbData = ImageShareUtil.bmpToByteArray(thumbBmp, true);
        // 0 sends to a single chat and 1 to the timeline; any other value builds the message but
        // sends nothing.
        if (shareType == 0) {
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "report_session";
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession; //发送到会话
            api.sendReq(req);
        } else if (shareType == 1){
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "report_circle_friends";
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline; //发送到朋友圈
            api.sendReq(req);
        }
    }

    /**
     * 分享图片到微信
     */
    public void shareWechatImage1(IWXAPI api,int shareType,Activity activity){
        // Same pipeline as shareWechatImage, but the capture is taken from the whole Activity.
        String shareImgPath = ScrollShotUtils.getBitmapByActivity(activity);
        Bitmap bmp = BitmapFactory.decodeFile(shareImgPath+"/screen_test.png");
        WXImageObject imageObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObj;

        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        bmp.recycle();
        msg.thumbData = ImageShareUtil.bmpToByteArray(thumbBmp, true);
        if (shareType == 0) {
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "report_session";
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession; //发送到会话
            api.sendReq(req);
        } else if (shareType == 1){
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "report_circle_friends";
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline; //发送到朋友圈
            api.sendReq(req);
        }
    }

    /**
     * 分享图片到微信
     */
    public void shareWechatImage3(IWXAPI api,int shareType,View view){
        // Same pipeline again, capturing an arbitrary View through getBitmapByView2.
        String shareImgPath = ScrollShotUtils.getBitmapByView2(view);
        Bitmap bmp = BitmapFactory.decodeFile(shareImgPath+"/screen_test.png");
        WXImageObject imageObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObj;

        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        bmp.recycle();
        msg.thumbData = ImageShareUtil.bmpToByteArray(thumbBmp, true);
        if (shareType == 0) {
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "report_session";
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession; //发送到会话
            api.sendReq(req);
        } else if (shareType == 1){
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "report_circle_friends";
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline; //发送到朋友圈
            api.sendReq(req);
        }
    }
    /**
     * 分享图片到微信，截图时隐藏关闭和分享按钮
     */
    public void shareWechatAchievement(IWXAPI api,int shareType, View view, ImageView close, TextView share){
        // The close and share controls are hidden before the capture so they stay out of the
        // image; they are shown again after the request is sent.
        close.setVisibility(View.INVISIBLE);
        share.setVisibility(View.INVISIBLE);
        String shareImgPath = ScrollShotUtils.getBitmapByView2(view);
        Bitmap bmp = BitmapFactory.decodeFile(shareImgPath+"/screen_test.png");
        WXImageObject imageObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObj;

        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        bmp.recycle();
        msg.thumbData = ImageShareUtil.bmpToByteArray(thumbBmp, true);
        if (shareType == 0) {
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "report_session";
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession; //发送到会话
            api.sendReq(req);
            close.setVisibility(View.VISIBLE);
            share.setVisibility(View.VISIBLE);
        } else if (shareType == 1){
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "report_circle_friends";
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline; //发送到朋友圈
            api.sendReq(req);
            close.setVisibility(View.VISIBLE);
            share.setVisibility(View.VISIBLE);
        }
    }

}
