/*
 * Entry screen that offers login and registration; both open AccountLoginActivity and differ only
 * in the isreg extra (0 for login, 1 for register). initView does all the setup: it registers the
 * activity with ApplicationManager and shows an exit-only warning on systems older than KitKat. It
 * also wires the two buttons and disconnects every device through bleDeviceManager. The back key
 * needs two presses within two seconds to close all registered activities.
 */
package com.belvotor.aicare.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.util.TouchFeedbackUtil;

public class RegAndLoginActivity extends BaseActivity {
    TextView btnLogin,btnRegister;
    /**
     * Time in milliseconds of the last back press that showed the toast; it starts at 0, so the
     * first press always shows the toast.
     */
    private long exitTime = 0;
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        ApplicationManager.getInstance().addActivity(this);
        setContentView(R.layout.reg_and_login_activity_layout);
        // Below API 19 a dialog is shown that cannot be closed by touching outside it; its only
        // button dismisses it and closes every registered activity.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            dialog = new Dialog(this, R.style.dialog);
            View view = LayoutInflater.from(this).inflate(R.layout.login_dialog_layout, null);
            TextView txtContent = (TextView) view.findViewById(R.id.txt_dialog_content);
            TextView txtTitle = (TextView) view.findViewById(R.id.txt_dialog_title);
            TextView txtNo = (TextView) view.findViewById(R.id.txt_dialog_no);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);
            String contentData = "您的手机系统版本过低，暂不能与智能鞋连接，建议升级手机系统或者更换手机尝试";
            txtContent.setText(contentData);
            txtTitle.setText("提示");
            // The dialog is a field so this listener can dismiss it before exiting.
            txtNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    ApplicationManager.getInstance().exitAllActivity();
                }
            });
            dialog.show();
        }
        btnLogin = (TextView)findViewById(R.id.txt_login_btn);
        btnRegister = (TextView)findViewById(R.id.txt_reg_btn);
        btnLogin.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        TouchFeedbackUtil.getInstance().backgroundChangeForSolid(btnLogin);
        TouchFeedbackUtil.getInstance().backgroundChangeForSolid(btnRegister);
        disConnectBleDevice();

    }

    @Override
    public void viewClick(View v) {
        switch (v.getId()){
            case R.id.txt_login_btn://登录
                Intent intentLogin = new Intent(this, AccountLoginActivity.class);
                // isreg tells the shared AccountLoginActivity which mode to start in.
                intentLogin.putExtra("isreg",0);
                startActivity(intentLogin);
                break;
            case R.id.txt_reg_btn://注册
                Intent intentRegister = new Intent(this, AccountLoginActivity.class);
                intentRegister.putExtra("isreg",1);
                startActivity(intentRegister);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For example, a press at time t shows the toast and records t, and a second press at
        // t+1500 ms is within 2000 ms and exits. A second press at t+2500 ms only shows the toast
        // again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                ApplicationManager.getInstance().exitAllActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //一进入登录页面立马断开连接的设备
    void disConnectBleDevice() {
        // Any exception is printed and swallowed, so the page still loads when the disconnect
        // fails.
        try {
            bleDeviceManager.getDeviceOperate().disconAllDevice();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
