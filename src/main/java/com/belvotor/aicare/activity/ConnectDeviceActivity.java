/*
 * Runs the screen that binds and connects a BLE insole, then moves on to the monitoring screen, to
 * MainActivity, or back to the caller with a result. initView finds the views, reads the "walk"
 * extra and calls initBasic, which either opens Bluetooth (maintag 1) or speaks a prompt and
 * starts a repeating scan; it then registers the bleDeviceManager listeners and starts the dot
 * timer. Manager callbacks, the timer thread and delayed steps all reach the UI as messages to
 * LinkHandler. A store callback of type 0 leads to MainActivity or the naming dialog, while type 1
 * or closing that dialog leads to startHealthyWalking, which openOnce limits to a single run.
 */
package com.belvotor.aicare.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.ble.BleDeviceManager;
import com.belvotor.aicare.db.BluetoothConnectedDao;
import com.belvotor.aicare.entity.BleDeviceInfo;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.util.SortUtils;
import com.belvotor.aicare.view.NameEditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 立即连接 页面
 */

public class ConnectDeviceActivity extends BaseActivity {
    /**
     * From 300 ms on, the dot timer (message 4) replaces whatever initBasic put in txtHint1 with
     * "", ".", ".." or "...".
     */
    TextView txtBack, txtHelp, txtHint1, txtHint2, txtFinish, txtName;
    ImageView imgBack;
    Dialog dialog;
    /**
     * Holds the "walk" extra; startHealthyWalking navigates only when it equals "walk", and
     * returns result 8450 when it is null.
     */
    String tag = null;
    /**
     * The handler holds the activity only weakly, so delayed posts do not keep a finished activity
     * alive; handleMessage ignores messages once the reference is cleared.
     */
    private LinkHandler handler = new LinkHandler(this);
    /**
     * Both the type 1 store callback and the dialog's dismiss listener call startHealthyWalking,
     * so this flag lets only the first call act.
     */
    boolean openOnce = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationManager.getInstance().addActivity(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_manual_link);

        txtBack = (TextView) findViewById(R.id.txt_manual_link_back);
        txtHelp = (TextView) findViewById(R.id.txt_manual_link_help);
        imgBack = (ImageView) findViewById(R.id.img_manual_link_back);
        txtHint1 = (TextView) findViewById(R.id.txt_manual_link_hint_1);
        txtHint2 = (TextView) findViewById(R.id.txt_manual_link_hint_2);
        txtFinish = (TextView) findViewById(R.id.txt_manual_link_finish);
        txtName = (TextView) findViewById(R.id.txt_manual_link_hint_name);


        txtHelp.setOnClickListener(this);
        txtBack.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        txtFinish.setOnClickListener(this);
        tag = getIntent().getStringExtra("walk");
        // initBasic writes to txtName, txtHint1, txtHint2 and txtFinish, so it must run after
        // every findViewById above.
        initBasic();
        addScanDeviceList();
        connectStateChange();
        // The timer started here runs on its own thread until onDestroy cancels it.
        setPoint();
    }

    @Override
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.img_manual_link_back:
                finish();
                break;
            case R.id.txt_manual_link_back:
                finish();
                break;
            case R.id.txt_manual_link_help:
                // 点击帮助
                Intent intentHelp = new Intent(this, HelpActivity.class);
                startActivity(intentHelp);
                break;
            case R.id.txt_manual_link_finish:
                // 进入主页
                final Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("maintag", 1);
                // Posting through the handler means onDestroy's removeCallbacksAndMessages drops
                // this start if the activity is destroyed within the 500 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(intent);
                    }
                },500);
                break;
        }
    }

    /**
     * 发现新设备后的逻辑
     */
    public void addScanDeviceList() {
        // Each call schedules its own 3 s check, so the first call here and one per scan-list
        // update can leave several checks pending at once.
        autoConnect();
        bleDeviceManager.setOnDeviceListListener(new BleDeviceManager.OnDeviceListListener() {
            @Override
            public void deviceList(ArrayList<BleDeviceInfo> rightList) {
                autoConnect();
                Log.i("loadScanDevice", "loadScanDevice: " + rightList.toString() + "deviceList.size = " + rightList.size());
            }
        });
    }

    /**
     * 得到蓝牙连接状态逻辑
     */
    public void connectStateChange() {
        bleDeviceManager.setOnConnectedListListener(new BleDeviceManager.OnConnectedListListener() {
            @Override
            public void deviceList(ArrayList<BleDeviceInfo> list) {
                if (list.size() > 0) {
                }
            }


        });
        bleDeviceManager.setOnConStateListener(new BleDeviceManager.OnConStateListener() {
            @Override
            public void ConState(int stateCode, String deviceName) {
                // Only codes 100, 101 and 102 update the name label; any other code is ignored.
                switch (stateCode) {
                    case 100:
                        sendConnecting(stateCode, deviceName);
                        break;
                    case 101:
                        sendConnecting(stateCode, deviceName);
                        break;
                    case 102:
                        sendConnecting(stateCode, deviceName);
                        break;
                }
            }
        });
    }

    /**
     * Callbacks from the manager reach txtName only through this message (what 5, code in arg1,
     * name in obj), so the view is updated on the looper the handler was created on.
     */
    private void sendConnecting(int type, String name) {
        Message message = new Message();
        message.obj = name;
        message.arg1 = type;
        message.what = 5;
        handler.sendMessage(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("device_name_", "onActivityResult: " + requestCode);
        // Only request code 87588 triggers editConnectedDevice; every other result is only logged.
        if (requestCode == 87588) {
            Log.i("device_name_", "onActivityResult: " + requestCode);
            bleDeviceManager.editConnectedDevice();
        }
    }

    /**
     * 连接成功后进入监测页面或返回上一页
     */
    public void startHealthyWalking() {
        Log.i("con_list_size", "startHealthyWalking: ");
        if (openOnce) {
            openOnce = false;
            Log.i("con_list_size", "tag = " + tag);
            if (tag != null) {
                // 与各种情况做逻辑处理
                if (tag.equals("walk")) {
                    // The zero delay runs the send on a later pass of the message loop rather than
                    // inside the caller's callback. If tag is set to anything but "walk", nothing
                    // happens, and openOnce is already false, so later calls do nothing either.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(3);
                        }
                    }, 0);
                }
            } else if (tag == null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Returns result code 8450 to the caller and closes this screen.
                        setResult(8450);
                        finish();
                    }
                }, 0);
            }
        }
    }

    /**
     * Both branches show the same hints; they differ only in the finish button, the spoken prompt
     * and whether binding goes through openBle (permissions, service, delayed startScan) or
     * straight to scanDevice.
     */
    void initBasic() {
        // 清缓存
        bleDeviceManager.clearScanDevice();
        // 判断连接状态（名称）
        if (bleDeviceManager.getConnecting() != null) {
            // Like the handler's case 5, a name of 10 characters or fewer shows no name.
            String name = bleDeviceManager.getConnecting();
            if (name.length() > 10) {
                // A 14-character name keeps its last 3 characters, because the first 11 are
                // dropped.
                name = name.substring(11);// 替换开头字段
                txtName.setText(name + "  连接中");
            } else {
                txtName.setText("连接中");
            }
        } else {
            txtName.setText("连接中");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            txtHint1.setLetterSpacing(0.1f);
            txtHint2.setLetterSpacing(0.2f);
        }
        if (getIntent().getIntExtra("maintag", 0) == 1) {
            txtHint1.setText("绑定中");
            txtHint2.setText("请将您的右脚鞋垫与手机贴合");
            txtFinish.setVisibility(View.VISIBLE);
            openBle();
        } else {
            txtFinish.setVisibility(View.GONE);
            txtHint1.setText("绑定中");
            txtHint2.setText("请将您的右脚鞋垫与手机贴合");
            speechSynthesizer.stop();
            // 语音提示
            speechSynthesizer.speak("请将您的右脚鞋垫与手机贴合");
            scanDevice();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled first so it stops posting message 4;
        // removeCallbacksAndMessages(null) then clears every pending runnable and message,
        // including the scan loop, autoConnect checks and navigation.
        if (timerPoint != null) {
            timerPoint.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 扫描设备
     */
    void scanDevice() {
        Log.i("connect_scan_device", "scanDevice: ");
        try {
            // The scan lasts 9 s and message 0 arrives at 10 s to call scanDevice again, so
            // scanning repeats about every 10 s until onDestroy clears the handler.
            bleDeviceManager.getDeviceOperate().startScanBleDevice(9000L);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            }, 10000L);
        } catch (Exception e) {
            e.printStackTrace();
            // 服务未绑定：先绑定，稍后再扫描（立即重试会无限递归）
            bleDeviceManager.bindBleService();
            // The failed scan is retried through message 0 after 1.5 s, giving the bind time
            // before the next attempt.
            handler.sendEmptyMessageDelayed(0, 1500);
        }
    }

    /**
     * 排序， 获取信号最好的设备
     */
    void autoConnect() {
        // The list is read 3 s after the call, so it reflects devices found by then, not at call
        // time.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ArrayList<BleDeviceInfo> deviceList = bleDeviceManager.getBleList(); // 所有已保存设备
                SortUtils.sortDeviceList(deviceList);// 排序然后进行连接，保证连接最强信号的设备
                // Index 0 of the sorted list is connected only when the list is non-empty and no
                // device is already connected; otherwise the check does nothing.
                if (deviceList.size() > 0 && bleDeviceManager.getBleConList().size() < 1) {
                    bleDeviceManager.conOnlyDevice(deviceList.get(0).getMacAddress(), deviceList.get(0).getDeviceName());
                }
            }
        }, 3000);
    }

    /* *
     * = 蓝牙连接处理逻辑
     * */
    void openBle() {
        // 获取权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23+ this may open a permission request; the bind below and the delayed
            // startScan run whatever the answer.
            isPermission();
        }
        // 绑定服务
        bleDeviceManager.bindBleService();
        //确认蓝牙以打开
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startScan();
            }
        }, 1500);
    }

    /**
     * 获取信号最强设备连接 两种情况 （打开后，与页面加载后）
     */
    void startScan() {
        // When Bluetooth is off, this only asks to turn it on; a connection then depends on the
        // autoConnect calls made from addScanDeviceList.
        if (bleDeviceManager.isOpenBluetooth()) {
            // 排序然后进行连接，保证连接最强信号的设备
            autoConnect();
        } else {
            //去打开蓝牙
            bleDeviceManager.openBluetooth();
        }
    }

    /**
     * 判断是否需要动态获取权限
     */
    public void isPermission() {
        Log.i("my_permission", "isPermission: ");
        // Only the two location permissions are checked and requested.
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION};
        List<String> mPermissionList = new ArrayList<>();
        mPermissionList.clear();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                // 添加还未授予的权限
                mPermissionList.add(permissions[i]);
            }
        }
        // 申请权限
        if (mPermissionList.isEmpty()) {// 未授予的权限为空，表示都授予了
            // 绑定服务
            bleDeviceManager.bindBleService();
        } else {//请求权限方法
            String[] permissionsQ = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
            // Request code 1 is the one that onRequestPermissionsResult handles.
            ActivityCompat.requestPermissions(this, permissionsQ, 1);
        }
    }

    /**
     * 权限获取结果的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // The first denied permission that still allows a rationale triggers a fresh
                // request and returns; denials without a rationale are only logged, and the
                // service is bound anyway.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        // 权限未授予
                        boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                        if (showRequestPermission) {
                            //重新申请
                            isPermission();
                            return;
                        }
                        Log.i("isPermission", "已禁止: ");
                    }
                }
                bleDeviceManager.bindBleService();
                break;
            default:
                break;
        }
    }

    Timer timerPoint;
    int pointCount = 0;

    void setPoint() {
        timerPoint = new Timer();
        // The first tick comes after 300 ms and later ticks every 300 ms after that.
        timerPoint.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                // The counter cycles 1, 2, 3, 0, so the text goes ".", "..", "...", "" and repeats
                // every 1.2 s. Because this runs on the Timer thread, the text is sent as message
                // 4.
                pointCount += 1;
                if (pointCount > 3) {
                    pointCount = 0;
                }
                String s = "";
                switch (pointCount) {
                    case 0:
                        s = "";
                        break;
                    case 1:
                        s = ".";
                        break;
                    case 2:
                        s = "..";
                        break;
                    case 3:
                        s = "...";
                        break;
                }
                message.obj = s;
                message.what = 4;
                handler.sendMessage(message);
            }
        }, 300, 300);
    }

    @Override
    public void onStorePop() {
        bleDeviceManager.setOnDeviceStoreListener(new BleDeviceManager.OnDeviceStoreListener() {
            @Override
            public void onStore(int type) {
                // Type 0 leads through message 6 to MainActivity or the naming dialog, type 1
                // announces success and goes to startHealthyWalking, and any other type is
                // ignored.
                switch (type) {
                    case 0:
                        Log.i("device_store", "onStorePop: ");
                        handler.sendEmptyMessage(6);
                        break;
                    case 1:
                        Log.i("device_store", "onStorePop: ");
                        speechSynthesizer.stop();
                        speechSynthesizer.speak("连接成功");
                        startHealthyWalking();// 进入监测页面
                        break;
                }
            }
        });
    }

    /**
     * Both buttons dismiss the dialog, and the dismiss listener set at the end calls
     * startHealthyWalking, so cancelling and confirming both move on.
     */
    public void popupName() {
        dialog = new Dialog(this, R.style.dialog);
        // 填充自定义layout
        View conView = LayoutInflater.from(this).inflate(R.layout.device_name_edit_layout, null);
        TextView txtLeft = (TextView) conView.findViewById(R.id.txt_name_edit_left); // 取消或者跳过
        TextView txtRight = (TextView) conView.findViewById(R.id.txt_name_edit_right); // 编辑或者完成
        final NameEditText edtName = (NameEditText) conView.findViewById(R.id.edt_name_edit);
        dialog.setContentView(conView);
        //  设置文字颜色
        edtName.setTextColor(getResources().getColor(R.color.green_word));
        txtLeft.setText("取消");
        txtRight.setText("确定");
        // 取消或者跳过
        txtLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // 完成
        txtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BluetoothConnectedDao connectedDao = new BluetoothConnectedDao(ConnectDeviceActivity.this);
                // The entered text is passed to updateName as is.
                connectedDao.updateName(edtName.getText().toString());
                dialog.dismiss();
            }
        });
        dialog.show();
        // 弹出キーボード
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                editPopup(edtName);
            }
        }, 100);
        // 弹窗消失后进入监测页面
        dialogDismiss(dialog);
    }

    /**
     * 弹窗消失后进入监测页面
     */
    public void dialogDismiss(Dialog dialog) {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                startHealthyWalking();// 进入监测页面
            }
        });
    }

    /**
     * 弹出软键盘
     */
    public void editPopup(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    private static class LinkHandler extends Handler {
        WeakReference<ConnectDeviceActivity> linkActivity;

        LinkHandler(ConnectDeviceActivity connectRightActivity) {
            linkActivity = new WeakReference<>(connectRightActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null reference means the activity has been collected, so the message is dropped.
            ConnectDeviceActivity theActivity = linkActivity.get();
            if (theActivity == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // 扫描
                    theActivity.scanDevice();
                    break;
                case 3:
                    Log.i("con_list_size", "handleMessage: ");
                    // 进入监测页面
                    Intent intent = new Intent();
                    intent.setClass(theActivity, HealthyWalkingActivity.class);
                    // The activity finishes right after starting HealthyWalkingActivity, so the
                    // result for request 10001 does not come back to it.
                    theActivity.startActivityForResult(intent, 10001);
                    theActivity.finish();
                    break;
                case 4:
                    String s = (String) msg.obj;
                    theActivity.txtHint1.setText(s);
                    break;
                case 5:
                    int stateCode = msg.arg1;
                    String deviceName = (String) msg.obj;
                    String displayName = "";
                    // Names of 10 characters or fewer give an empty prefix; longer ones drop their
                    // first 11 characters and add two spaces before "连接中".
                    if (deviceName.length() > 10) {
                        displayName = deviceName.substring(11) + "  ";
                    }
                    switch (stateCode) {
                        case 100:
                            theActivity.txtName.setText(displayName + "连接中");
                            break;
                        case 101:
                            // Code 101 always shows the plain text, whatever the name.
                            theActivity.txtName.setText("连接中");
                            break;
                        case 102:
                            theActivity.txtName.setText(displayName + "连接中");
                            break;
                    }
                    break;
                case 6:
                    Log.i("popup_name", "popup_name:************* ");
                    // When opened with maintag 1, MainActivity is started with main_connect set
                    // and this screen is left open; otherwise success is spoken and the naming
                    // dialog opens.
                    if (theActivity.getIntent().getIntExtra("maintag", 0) == 1) {
                        Intent intent1 = new Intent(theActivity, MainActivity.class);
                        intent1.putExtra("maintag", 1);
                        intent1.putExtra("main_connect", 1);
                        theActivity.startActivity(intent1);

                    } else {
                        theActivity.speechSynthesizer.stop();
                        theActivity.speechSynthesizer.speak("绑定成功");
                        theActivity.popupName();
                    }
                    break;
            }
        }
    }
}
