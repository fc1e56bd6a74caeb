/*
 * Reconnects the phone to the last paired Bluetooth insole and moves on once a connection exists.
 * initView binds views, starts a 9000 scan with a 10 second timer that asks the handler for
 * another scan, and registers listeners that connect to any found device whose name matches the
 * one saved in "local_ble_device". When the connected list becomes non-empty, or a device is
 * already connected, message 2 waits 2 seconds and then opens the walking page if the "walk" extra
 * equals "walk", or returns 8450. A 300 ms timer animates the dots after the stage text. The
 * change-bind dialog disconnects everything and opens ConnectDeviceActivity for result 10086.
 */
package com.belvotor.aicare.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.ble.BleDeviceManager;
import com.belvotor.aicare.db.BluetoothConnectedDao;
import com.belvotor.aicare.entity.BleDeviceInfo;
import com.belvotor.aicare.util.ApplicationManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 自动连接页面
 */
public class AutoConnectingActivity extends BaseActivity {
    @BindView(R.id.txt_cancel_last_page)
    TextView txtCancelLastPage;
    @OnClick(R.id.txt_cancel_last_page)
    public void back2(){
        finish();
    }

    @BindView(R.id.txt_current_page_title)
    TextView txtCurrentPageTitle;
    @BindView(R.id.txt_auto_connecting_hint)
    TextView txtAutoConnectingHint;
    @BindView(R.id.txt_auto_connecting_stage)
    TextView txtAutoConnectingStage;
    TextView txtName;
    Timer timer;
    Timer timerPoint;


    /**
     * Every timer and listener callback posts here so that view updates run on the main thread.
     */
    AutoHandler autoHandler = new AutoHandler(this);
    /**
     * Cycles 1, 2, 3, 0 on the dot timer's thread.
     */
    int pointCount = 0;

    @OnClick(R.id.img_cancel_last_page)
    public void back1(){
        finish();
    }
    @OnClick(R.id.txt_change_bind)
    public void changeBind(){
        showChangeBind();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //加入activity管理
        ApplicationManager.getInstance().addActivity(this);

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_auto_connecting);
        ButterKnife.bind(this);
        txtName = (TextView) findViewById(R.id.txt_auto_connecting_name);
        autoScan();
        initBasic();
        setPoint();
        setConnecting();
    }
    @Override
    public void viewClick(View v) {

    }
    //扫描
    void autoScan(){
        // A failure to start the scan is only printed; the follow-up timer is scheduled either
        // way.
        try {
            bleDeviceManager.getDeviceOperate().startScanBleDevice(9000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cancels a pending timer first, so calling autoScan again from onActivityResult does not
        // leave two delayed rescans.
        if (timer != null){
            timer.cancel();
            timer.purge();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        //连接之前的设备
                        autoHandler.sendEmptyMessage(1);
                    }
                },
                10000
        );
    }
    void initBasic(){
        if (bleDeviceManager.getConnecting() != null){
            // Skips the first 11 characters of the connecting string, which must therefore be at
            // least 11 characters long.
            String name = bleDeviceManager.getConnecting().substring(11);
            txtName.setText(name+ "  连接中");
        }else {
            txtName.setText("连接中");

        }

        // The back label reads "首页" (home) only when neither "more_check" nor "noon" was passed;
        // otherwise it reads "健康行走".
        if (getIntent().getStringExtra("more_check") == null && getIntent().getStringExtra("noon") == null) {
            txtCancelLastPage.setText("首页");
        }else {
            txtCancelLastPage.setText("健康行走");

        }
        txtCurrentPageTitle.setText("蓝牙配对");
        // Stops any speech still playing so the prompt starts at once.
        speechSynthesizer.stop();
        speechSynthesizer.speak("请将您的右脚鞋垫与手机贴合");

        if (Build.VERSION.SDK_INT >= 21){
            txtAutoConnectingHint.setLetterSpacing(0.2f);
        }
        bleDeviceManager.setAutoConnect(true);
        //自己连接成功发，去抽取ble连接list是否有
        bleDeviceManager.setOnConnectedListListener(new BleDeviceManager.OnConnectedListListener() {
            @Override
            public void deviceList(ArrayList<BleDeviceInfo> List) {
                //连接成功才有值
                if (List.size() > 0){
                    autoHandler.sendEmptyMessage(2);
                }
            }
        });
        // For each device found, compares its name with the stored "device_name" (default
        // "no_device_name" when nothing is saved) and connects to every match by MAC address.
        bleDeviceManager.setOnDeviceListListener(new BleDeviceManager.OnDeviceListListener() {
            @Override
            public void deviceList(ArrayList<BleDeviceInfo> list) {
                if (list.size() > 0){
                    //只连接上一次连接成功的设备
                    SharedPreferences shared = getSharedPreferences("local_ble_device", Context.MODE_PRIVATE);
                    String nameDevice = shared.getString("device_name", "no_device_name");
                    for (int i = 0;i < list.size();i++){
                        if (list.get(i).getDeviceName().equals(nameDevice)){
                            bleDeviceManager.conOnlyDevice(list.get(i).getMacAddress(),list.get(i).getDeviceName());
                        }
                    }
                }
            }
        });





    }

    /**
     * Holds the activity through a WeakReference so queued messages and delayed runnables do not
     * keep a finished activity reachable.
     */
    static class AutoHandler extends Handler {
        WeakReference<AutoConnectingActivity> weakReference ;
        AutoHandler(AutoConnectingActivity activity){
            weakReference = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final AutoConnectingActivity theActivity = weakReference.get();
            switch (msg.what){
                case 1:
                    //先找到设备，给点信号
                    theActivity.bleDeviceManager.scanBleDeviceAssignTime(10000);
                    break;
                case 2:
                    //判断上一个界面是否是健康行走页面。
                    theActivity.autoHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // If "walk" is present but is not "walk", neither branch runs and the
                            // page stays open.
                            if (theActivity.getIntent().getStringExtra("walk") != null) {
                                if (theActivity.getIntent().getStringExtra("walk").equals("walk")){
                                    Intent intent = new Intent(theActivity,HealthyWalkingActivity.class);
                                    theActivity.startActivityForResult(intent,10001);
                                    theActivity.finish();
                                }
                            }else {
                                theActivity.setResult(8450);
                                theActivity.finish();
                            }
                        }
                    },2000);


                    break;
                case 4:
                    String s = (String) msg.obj;
                    theActivity.txtAutoConnectingStage.setText(s);
                    break;

                case 5:
                    int stateCode = msg.arg1;
                    String deviceName = (String) msg.obj;
                    String displayName = "";
                    // Names longer than 10 characters lose their first 11; for example, a 15
                    // character name shows its last 4 characters plus two spaces, and shorter
                    // names show no prefix.
                    if (deviceName.length() > 10){
                        displayName = deviceName.substring(11) + "  ";
                    }
                    // States 100 and 102 show the name prefix, 101 shows only "连接中", and any other
                    // code leaves the text unchanged.
                    switch (stateCode){
                        case 100:
                            theActivity.txtName.setText(displayName + "连接中");
                            break;
                        case 101:
                            theActivity.txtName.setText("连接中");
                            break;
                        case 102:
                            theActivity.txtName.setText(displayName +"连接中");
                            break;
                        default:
                            break;

                    }
                    break;
            }

        }
    }

    /**
     * 发送连接状态给 handler
     * @param type
     * @param name
     */
    private void sendConnecting(int type,String name){
        // Packs the state code in arg1 and the device name in obj for message 5.
        Message message = new Message();
        message.obj = name;
        message.arg1 = type;
        message.what = 5;
        autoHandler.sendMessage(message);

    }
    private void setConnecting(){
        // Both branches read the first stored connection record, so at least one must exist in the
        // database.
        if (bleDeviceManager.getBleConList().size() > 0){
            txtAutoConnectingStage.setVisibility(View.GONE);
            BluetoothConnectedDao infoDao = new BluetoothConnectedDao(this);
            txtName.setText(infoDao.query().get(0).getNickname()+ " 已连接");
            //已经连接：不会再有连接成功的回调，直接继续
            autoHandler.sendEmptyMessage(2);
        }else {
            txtAutoConnectingStage.setVisibility(View.VISIBLE);
            BluetoothConnectedDao infoDao = new BluetoothConnectedDao(this);

                // No connection yet, so the stage dots stay visible and success is left to the
                // connected-list listener.
                txtName.setText(infoDao.query().get(0).getNickname()+ " 连接中");

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 10086:
                // A confirmed result from the binding page is passed up with the same code, and
                // the scan restarts when nothing is connected.
                if (resultCode == 8450){
                    setResult(8450);
                    finish();
                }
                if (bleDeviceManager.getBleConList().size() < 1){
                    autoScan();
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both timers so no TimerTask keeps posting to the handler after the page is
        // destroyed.
        if (timer != null){
            timer.purge();
            timer.cancel();
        }
        if (timerPoint != null){
            timerPoint.cancel();
            timerPoint.purge();
        }
    }
    void showChangeBind(){
        // Warns that changing the binding may lose some exercise data, and offers cancel or "更改绑定"
        // (change binding).
        final Dialog dialog = new Dialog(this,R.style.dialog);
        View conView = LayoutInflater.from(this).inflate(R.layout.person_exit_dialog_layout,null);
        TextView txtLeft = (TextView) conView.findViewById(R.id.txt_person_exit_left);
        TextView txtright = (TextView) conView.findViewById(R.id.txt_person_exit_right);
        TextView txtTop = (TextView) conView.findViewById(R.id.txt_person_exit_top);

        dialog.setContentView(conView);
        txtTop.setText("此操作可能会让您丢失\n一些运动数据");
        txtTop.setTextSize(20);
        if (Build.VERSION.SDK_INT >= 21){
            txtTop.setLetterSpacing(0.2f);
        }
        txtLeft.setText("取消");
        txtright.setText("更改绑定");


        txtLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        txtright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AutoConnectingActivity.this,ConnectDeviceActivity.class);
                if (getIntent().getStringExtra("walk") != null) {
                    intent.putExtra("walk","walk");
                }
                // Forwards the "walk" marker to the binding page, then disconnects all devices;
                // result 10086 is handled in onActivityResult.
                startActivityForResult(intent, 10086);
                try {
                    bleDeviceManager.getDeviceOperate().disconAllDevice();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * 设置连接中的动态省略点
     */
    void setPoint(){
        // Fires every 300 ms after a 300 ms start delay, sending the dot string as message 4.
        timerPoint = new Timer();
        timerPoint.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        String s = "";

                        Message message = new Message();
                        pointCount ++;
                        // Resets after 3, so the stage text cycles ".", "..", "...", "".
                        if (pointCount > 3){
                            pointCount = 0 ;
                        }
                        switch (pointCount){
                            case 0:
                                s ="";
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
                        autoHandler.sendMessage(message);
                    }
                },
                300,300
        );
    }

}
