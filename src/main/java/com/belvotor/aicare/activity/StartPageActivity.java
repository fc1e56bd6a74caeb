/*
 * Shows the launch image and decides where the app goes next. With a network connection,
 * forceUpdate sends two version-check requests on background threads, and each posts its reply to
 * the handler on the main thread. The handler parses the reply, sets forcedUpdate and fires the
 * listener, which lets only the first call reach isUpdate. A forced result opens an update dialog.
 * Otherwise, as with no network, a tap on the image enters at once and a two-second timer enters
 * if no tap came. The target depends on baseInfoQuerySize: zero leads to login/registration, above
 * zero to the main screen.
 */
package com.belvotor.aicare.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.entity.ForcedUpdate;
import com.belvotor.aicare.net.OkhttpDataDownload;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.util.JudgeNetWork;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动页
 * 检查是否强制更新，然后根据是否已有用户数据进入登录注册页或主页
 */
public class StartPageActivity extends BaseActivity {
    ImageView imageView;
    /**
     * Single-use timer for the delayed entry; the task nulls this field after it has launched the
     * next screen.
     */
    Timer timerFirstRun = new Timer();
    /**
     * Set by a tap on the launch image; the timer task checks it so that a tapped start does not
     * open a second screen after the delay.
     */
    boolean isClickOpen = false;
    //////////判断是否强制更新
    boolean forcedUpdate = false;
    /**
     * Set in forceUpdate before any request thread starts, so the handler never finds it unset
     * when a reply comes in.
     */
    onForcedUpdateListener onForcedUpdateListener;
    /**
     * Download link from a forced-update reply; it stays empty unless a reply carried forced value
     * 2.
     */
    String uilUpdate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationManager.getInstance().addActivity(StartPageActivity.this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.start_page_activity_layout);
        imageView = (ImageView) findViewById(R.id.img_first_page);
        // Without a connection no version check runs and the update gate is skipped entirely.
        if (JudgeNetWork.isNetWork(StartPageActivity.this)) {//判断网络
            forceUpdate();//请求强制更新接口
        } else { //无网络直接进入
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isClickOpen = true;
                    officialEnterAppAtOnce();
                }
            });
            officialEnterApp();
        }
    }

    @Override
    public void viewClick(View v) {
    }

    /**
     * Reached only through the update listener. A non-forced result wires the tap shortcut and
     * starts the two-second timer, the same as the offline path in initView. A forced one shows
     * only the dialog, so no entry path is started.
     */
    public void isUpdate() {
        if (!forcedUpdate) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isClickOpen = true;
                    officialEnterAppAtOnce();
                }
            });
            officialEnterApp();
        } else {
            Log.i("forced_update", "isUpdate: ");
            showUpdate();
        }
    }

    /**
     * 正式进入程序(延迟2秒后)
     */
    public void officialEnterApp() {
        // The task runs on the timer's own thread after 2000 ms. Example: with no tap in the first
        // two seconds, baseInfoQuerySize 0 gives RegAndLoginActivity and a size of 3 gives
        // MainActivity with maintag 1. A negative size opens nothing but still stops the timer.
        timerFirstRun.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!isClickOpen) {
                    /////////判断是否已有用户数据
                    if (baseInfoQuerySize == 0) {
                        Intent intent = new Intent(StartPageActivity.this,
                                RegAndLoginActivity.class);
                        startActivity(intent);
                    } else if (baseInfoQuerySize > 0) {
                        Intent intent = new Intent(StartPageActivity.this, MainActivity.class);
                        intent.putExtra("maintag", 1);
                        startActivity(intent);
                    }
                    timerFirstRun.cancel();
                    timerFirstRun.purge();
                    timerFirstRun = null;
                }
            }
        }, 2000);
    }

    /**
     * 立即进入程序
     */
    public void officialEnterAppAtOnce() {
        ///////////判断是否有本地数据
        if (baseInfoQuerySize == 0) {
            // Makes the same choice as the timer task, without delay; it leaves the timer alone
            // and relies on isClickOpen to stop the delayed launch.
            Intent intent = new Intent(StartPageActivity.this,
                    RegAndLoginActivity.class);
            startActivity(intent);
        } else if (baseInfoQuerySize > 0) {
            Intent intent = new Intent(StartPageActivity.this, MainActivity.class);
            intent.putExtra("maintag", 1);
            startActivity(intent);
        }
    }

    /**
     * Guards the listener, since two replies can arrive and each one calls onForcedUpdate; only
     * the first, in arrival order, reaches isUpdate.
     */
    boolean once = true; //判断调用onForcedUpdate接口只调用一次

    /**
     * 用于判断是否强制更新
     */
    public void forceUpdate() {
        setOnForcedUpdateListener(new onForcedUpdateListener() {
            @Override
            public void onForcedUpdate(boolean type) {
                if (once) {
                    once = false;
                    isUpdate();
                }
            }
        });
        final OkhttpDataDownload dataDownload = new OkhttpDataDownload(); //创建对象
        // Sends two identical requests, each on its own thread with its own key and value lists
        // holding the app version string from resources; whichever reply the handler processes
        // first decides the outcome.
        for (int i = 1; i <= 2; i++) {
            final ArrayList<String> keys = new ArrayList<String>();
            final ArrayList<String> values = new ArrayList<String>();
            keys.add("version");
            values.add(getResources().getString(R.string.app_version));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String GsonTrans = dataDownload.DnowloadWeek(keys, values,
                            "http://203.0.113.10/android/?service=Version.ForcedUpdate");
                    Message messageWeek = new Message();
                    messageWeek.obj = GsonTrans;
                    messageWeek.what = 1001; //这里声明出来就可以根据不同的消息再进入不同的方法
                    handler.sendMessage(messageWeek);
                }
            }).start();
        }
    }

    /**
     * Created when the activity is constructed, so it is tied to the main thread's looper and
     * handleMessage runs there, where the views and dialog are touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    String gson1 = (String) msg.obj;
                    try {
                        Gson gson = new Gson();
                        ForcedUpdate forcedUpdate1 = gson.fromJson(gson1, ForcedUpdate.class);
                        // Forced value 1 means no update is required and 2 means a required
                        // update; any other value calls no listener for that reply.
                        switch (forcedUpdate1.getData().getData().getForced()) {
                            case 1:
                                forcedUpdate = false;
                                onForcedUpdateListener.onForcedUpdate(forcedUpdate);
                                Log.i("forced_update", "1: ");
                                break;
                            case 2:
                                forcedUpdate = true;
                                // Stored before the listener call, so showUpdate, which runs inside
                                // it, opens this link.
                                uilUpdate = forcedUpdate1.getData().getData().getDownload_link();
                                onForcedUpdateListener.onForcedUpdate(forcedUpdate);
                                Log.i("forced_update", "2: ");
                                break;
                        }
                    } catch (Exception e) {
                        // A reply that is null, not valid JSON or missing nested data lands here.
                        // The listener still fires with the current forcedUpdate, which is false
                        // unless an earlier reply set it, so a failed check lets the user in.
                        Log.i("forced_update", "catch: ");
                        onForcedUpdateListener.onForcedUpdate(forcedUpdate);
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * 强制更新的接口
     */
    public interface onForcedUpdateListener {
        void onForcedUpdate(boolean type);
    }

    /**
     * 强制更新的接口回调
     */
    public void setOnForcedUpdateListener(onForcedUpdateListener onForcedUpdateListener) {
        this.onForcedUpdateListener = onForcedUpdateListener;
    }

    /**
     * 显示更新对话框
     */
    public void showUpdate() {
        // The dialog offers only the link action and ignores touches outside it; nothing in this
        // class dismisses it.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        View conView = LayoutInflater.from(this).inflate(R.layout.simple_hint_dialog_layout, null);
        TextView txtUp = (TextView) conView.findViewById(R.id.txt_simple_hint_dialog_up);
        TextView txtDown = (TextView) conView.findViewById(R.id.txt_simple_hint_dialog_down);
        dialog.setContentView(conView);
        dialog.setCanceledOnTouchOutside(false);
        txtUp.setText("更新到最新版本才能继续使用，请前往更新");
        txtDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the download link the backend sent.
                Uri uri = Uri.parse(uilUpdate);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(it);
            }
        });
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so the start page cannot be left with the back key; all other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 拦截返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
