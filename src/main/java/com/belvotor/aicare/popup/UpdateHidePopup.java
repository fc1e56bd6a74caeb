/*
 * Builds a bottom sheet with camera, album and cancel rows, used to change either the head photo
 * or the background image; the two show methods differ only in the directory and file name the
 * camera writes to. Each row dismisses the sheet, restores the caller's window alpha through
 * backGroundAlpha, and may start an activity for result on the given Activity. Camera capture
 * first checks the CAMERA permission and requests it instead when it is missing. Results return to
 * that Activity keyed by the UpdateUserInfoResultCode constants, so its onActivityResult and
 * permission callback complete the flow.
 */
package com.belvotor.aicare.popup;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvotor.aicare.R;
import com.belvotor.aicare.util.FileManagerUtils;
import com.belvotor.aicare.util.TouchFeedbackUtil;
import com.belvotor.aicare.common.UpdateUserInfoResultCode;

import java.io.File;

public class UpdateHidePopup {

    /**
     * 修改头像弹出
     */

    public void showUpdateHidePopup(Context mContext, Window mGetWindow, RelativeLayout relativeLayout, Activity activity) {
        // mContext, mGetWindow, relativeLayout and activity must all be non-null; relativeLayout
        // supplies the window token for showAtLocation, and camera permission requests cast
        // mContext to Activity, so it must be one.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.hide_update_popup_layout, null);
        TextView takePhotosText=contentView.findViewById(R.id.txt_update_hide_take_photos);
        TextView selectAlbumText=contentView.findViewById(R.id.txt_update_hide_select_to_album);
        TextView cancelText=contentView.findViewById(R.id.txt_update_hide_cancel);
        RelativeLayout reCamera=contentView.findViewById(R.id.re_head_camera);
        RelativeLayout rePhoto=contentView.findViewById(R.id.re_head_photo);
        RelativeLayout reCancel=contentView.findViewById(R.id.re_head_cancel);
        // The sheet is full width and only as tall as its content, which together with the bottom
        // gravity below makes a bottom sheet.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the sheet takes key input and the back key can close it.
        popupWindow.setFocusable(true);
        // 设置PopupWindow是否响应触摸事件
        popupWindow.setTouchable(true);
        // 设置PopupWindow是否响应窗口外部的触摸事件
        popupWindow.setOutsideTouchable(true);

        TouchFeedbackUtil.getInstance().backgroundChangeForSolid(reCamera);
        TouchFeedbackUtil.getInstance().backgroundChangeForSolid(rePhoto);
        TouchFeedbackUtil.getInstance().backgroundChangeForSolid(reCancel);
        // 点击窗口外部时关闭PopupWindow
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_OUTSIDE only arrives because outside touches are enabled above; consuming
                // it after dismiss keeps the tap from reaching anything else, while all other
                // events pass through.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });

        // A non-null background is set so the PopupWindow handles outside touches and dismissal as
        // configured.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.update_hide_popup_anim);
        // The sheet is shown before the row listeners are attached, which works because no click
        // can arrive until this method returns on the UI thread.
        popupWindow.showAtLocation(relativeLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        //打开相机
        reCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first means the sheet is gone whether the camera or the permission
                // dialog follows.
                popupWindow.dismiss();
                backGroundAlpha(1.0f,mGetWindow);
                // The returned path is used as the parent directory of the output file, and it is
                // obtained before the permission check, so it runs on every tap.
                String headPath=FileManagerUtils.mkdirFile("head_photo");
                // If the camera permission is missing, the capture is not retried after the grant;
                // the user must tap again. The result arrives with request code
                // CAMERA_PERMISSION_CODE.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CAMERA}, UpdateUserInfoResultCode.CAMERA_PERMISSION_CODE);
                } else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes the full image to this fixed path, overwriting any earlier
                    // head photo; the result comes back with request code CAMERA_RESULT_CODE and
                    // no image data in the intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(headPath + "/", "my_head_photo.jpg")));
                    activity.startActivityForResult(intent, UpdateUserInfoResultCode.CAMERA_RESULT_CODE);
                }

            }
        });
        //打开相册
        rePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //从相册获取图片
                popupWindow.dismiss();
                backGroundAlpha(1.0f,mGetWindow);
                Intent getAlbum = new Intent(Intent.ACTION_PICK, null);
                // setDataAndType is needed because setData and setType each clear the other;
                // together they ask for an image from the shared external media store.
                getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Request code SYS_PHOTO_CODE identifies an album pick; the chosen image URI arrives in
                // the result intent.
                activity.startActivityForResult(getAlbum, UpdateUserInfoResultCode.SYS_PHOTO_CODE);
            }
        });
        reCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet; the dismiss listener also restores alpha, so this
                // call sets the same value again.
                popupWindow.dismiss();
                backGroundAlpha(1.0f,mGetWindow);
            }
        });


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This runs on every dismissal path, including outside taps and the back key, so
                // the window is opaque again after the sheet closes.
                backGroundAlpha(1f,mGetWindow);
                popupWindow.setAnimationStyle(R.anim.pop_close);
            }
        });
    }

    /**
     * 设置背景阴影半透明
     */
    public void backGroundAlpha(float bgAlpha,Window getWindow) {
        // For example, 0.5f lets the content behind show through at half strength and 1f is fully
        // opaque; the attributes must be written back with setAttributes to apply.
        WindowManager.LayoutParams lp = getWindow.getAttributes();
        lp.alpha = bgAlpha;  //0.0f~1.0f
        getWindow.setAttributes(lp);
    }
    /**
     * 更换背景弹出
     */

    public void showUpdateBackGroundImage(Context mContext, Window mGetWindow, RelativeLayout relativeLayout, Activity activity) {
        // Same layout, sheet and behavior as showUpdateHidePopup; only the camera's target
        // directory and file name differ.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.hide_update_popup_layout, null);
        TextView takePhotosText=contentView.findViewById(R.id.txt_update_hide_take_photos);
        TextView selectAlbumText=contentView.findViewById(R.id.txt_update_hide_select_to_album);
        TextView cancelText=contentView.findViewById(R.id.txt_update_hide_cancel);
        RelativeLayout reCamera=contentView.findViewById(R.id.re_head_camera);
        RelativeLayout rePhoto=contentView.findViewById(R.id.re_head_photo);
        RelativeLayout reCancel=contentView.findViewById(R.id.re_head_cancel);
        // Sized and configured exactly as the head photo sheet.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // 设置PopupWindow是否响应触摸事件
        popupWindow.setTouchable(true);
        // 设置PopupWindow是否响应窗口外部的触摸事件
        popupWindow.setOutsideTouchable(true);

        TouchFeedbackUtil.getInstance().backgroundChangeForSolid(reCamera);
        TouchFeedbackUtil.getInstance().backgroundChangeForSolid(rePhoto);
        TouchFeedbackUtil.getInstance().backgroundChangeForSolid(reCancel);
        // 点击窗口外部时关闭PopupWindow
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Outside taps dismiss the sheet and are consumed; other events pass on to it.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.update_hide_popup_anim);
        // Anchored full width to the bottom edge of the window that holds relativeLayout.
        popupWindow.showAtLocation(relativeLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        //打开相机
        reCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                backGroundAlpha(1.0f,mGetWindow);
                // Same request code CAMERA_RESULT_CODE as the head photo capture, so the caller must
                // know which sheet it opened to find the file here.
                String headPath=FileManagerUtils.mkdirFile("background_photo");
                // A missing permission leads to a request with CAMERA_PERMISSION_CODE, the same
                // code the head photo flow uses, so the grant result does not say which sheet
                // asked.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CAMERA}, UpdateUserInfoResultCode.CAMERA_PERMISSION_CODE);
                } else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The full-size image goes to my_background_photo.jpg in the background_photo
                    // directory, replacing any earlier one.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(headPath + "/", "my_background_photo.jpg")));
                    activity.startActivityForResult(intent, UpdateUserInfoResultCode.CAMERA_RESULT_CODE);
                }
            }
        });
        //打开相册
        rePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //从相册获取图片
                popupWindow.dismiss();
                backGroundAlpha(1.0f,mGetWindow);
                Intent getAlbum = new Intent(Intent.ACTION_PICK, null);
                getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // SYS_PHOTO_CODE is shared with the head photo album pick, so only the caller's
                // own context tells which image the chosen URI is for.
                activity.startActivityForResult(getAlbum, UpdateUserInfoResultCode.SYS_PHOTO_CODE);
            }
        });
        reCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                backGroundAlpha(1.0f,mGetWindow);
            }
        });


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // Restores full opacity however the sheet was closed.
                backGroundAlpha(1f,mGetWindow);
                popupWindow.setAnimationStyle(R.anim.pop_close);
            }
        });
    }
}
