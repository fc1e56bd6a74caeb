/*
 * Shows a centered reward PopupWindow over a given layout and sets the host window's alpha back to
 * fully opaque when it closes. The Window passed to the constructor is kept for that reset.
 * showTaskAwardPopupWindow builds, shows and wires the popup, and both the close icon and the
 * dismiss listener call backGroundAlpha with 1.
 */
package com.belvotor.aicare.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.belvotor.aicare.R;

public class TaskAwardPopup {
    /**
     * The host window whose alpha the close handlers set back to 1.
     */
    Window mGetWindow;
    public TaskAwardPopup(Window getwindow) {
        mGetWindow=getwindow;

    }
    /**
     * 奖励弹出框
     */

    public void showTaskAwardPopupWindow(Context mContext, RelativeLayout relativeLayout, int width, int height) {

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.task_award_popup_layout, null);

        ImageView imgClose=contentView.findViewById(R.id.img_task_award_close);

        // Width and height come straight from the caller, either as pixels or as LayoutParams
        // constants.
        final PopupWindow popupWindow = new PopupWindow(contentView, width, height);
        // 设置PopupWindow是否响应触摸事件
        popupWindow.setTouchable(true);
        // 设置PopupWindow是否响应窗口外部的触摸事件
         popupWindow.setOutsideTouchable(true);
//         设置PopupWindow是否对点击事件产生反应
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch reach the popup's own handling, including
                // dismissal on an outside touch.
                return false;
            }
        });

        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.showAtLocation(relativeLayout, Gravity.CENTER, 0, 0);

         imgClose.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // dismiss also fires the dismiss listener below, so alpha ends at 1 on every
                 // close path, and the call after it sets the same value again.
                 popupWindow.dismiss();
                 backGroundAlpha(1f,mGetWindow);
             }
         });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backGroundAlpha(1f,mGetWindow);

            }
        });
    }
    /**
     * 设置背景阴影半透明
     */
    public void backGroundAlpha(float bgAlpha,Window getWindow) {
        WindowManager.LayoutParams lp = getWindow.getAttributes();
        // Window alpha runs from 0.0, transparent, to 1.0, opaque, and setAttributes must be
        // called for the change to take effect.
        lp.alpha = bgAlpha;  //0.0f~1.0f
        getWindow.setAttributes(lp);
    }



}
