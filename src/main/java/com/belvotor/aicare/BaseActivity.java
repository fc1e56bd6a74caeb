/*
 * A base screen for the app's activities that sets up shared services in onCreate: it creates the
 * sports and BLE device managers, the WeChat API handle, photo folders, user-info count and speech
 * synthesizer. It then calls the subclass's initView and registers receivers for the Home key and
 * Bluetooth state. Clicks play a sound and vibrate before going to the subclass's viewClick. When
 * the BLE manager signals a store event, or Home is pressed, writeLocalData fetches today's
 * records from the device and reduces them to totals, a per-hour chart line and an average
 * cadence. It saves these to the database and preferences and uploads them when a network is
 * available.
 */
package com.belvotor.aicare;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.tts.client.SpeechSynthesizer;
import com.belvotor.aicare.ble.BleDeviceManager;
import com.belvotor.aicare.db.DailyDataBean;
import com.belvotor.aicare.db.DailyDataDao;
import com.belvotor.aicare.db.UserBaseInfoDao;
import com.belvotor.aicare.log.AppLog;
import com.belvotor.aicare.net.UpdateDailyData;
import com.belvotor.aicare.util.DateFormatTime;
import com.belvotor.aicare.util.FileManagerUtils;
import com.belvotor.aicare.util.JudgeNetWork;
import com.belvotor.aicare.util.TouchFeedbackUtil;
import com.belvotor.aicare.utils.GetMaxMin;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.selteto.selteto_sports_library.controller.OnSportsData;
import com.selteto.selteto_sports_library.controller.SportsManager;
import com.selteto.selteto_sports_library.modle.AllRecordModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：活动基类
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

    // APP_ID 替换为你的应用从官方网站申请到的合法appID
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static String ActivityCycleTimeTag = "ActivityCycleTimeTag";
    public IWXAPI iwxapi;
    public String headPath;
    public String backPath;
    public BroadcastReceiver myHomeKeyEventReceiver;
    public BroadcastReceiver bluetoothSwitchReceiver;
    public SpeechSynthesizer speechSynthesizer;
    UserBaseInfoDao baseInfoDao;

    public int baseInfoQuerySize = 0;

    /**
     * 把appId注册到微信中.
     */
    public void regToWechat() {
        // Registering with the same app id that the handle was created with lets later WeChat
        // calls through iwxapi work for this activity.
        iwxapi = WXAPIFactory.createWXAPI(this, APP_ID, true);
        iwxapi.registerApp(APP_ID);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both managers must exist before onStorePop and onStoreData run below, because those
        // dereference bleDeviceManager; the BLE manager is handed the same SportsManager.
        sportsManager = new SportsManager(this);
        bleDeviceManager = BleDeviceManager.getInstance(this, this, sportsManager);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppLog.i(ActivityCycleTimeTag, "-----------------------------onCreate");
        headPath = FileManagerUtils.mkdirFile("head_photo");
        backPath = FileManagerUtils.mkdirFile("background_photo");
        regToWechat();
        baseInfoDao = new UserBaseInfoDao(this);
        // This is the number of stored user-info rows, taken once at creation so subclasses can
        // read it from initView onwards.
        baseInfoQuerySize = baseInfoDao.query().size();
        speechSynthesizer = SpeechSynthesizer.getInstance();
        speechSynthesizer.setContext(this);

        // initView runs after every shared field above is set, so subclass views may use the
        // managers, paths and synthesizer.
        initView();
        initHomeKeyReceiver();
        initBluetoothReceiver();
        onStorePop();
        onStoreData();
    }

    @Override
    public void onClick(View v) {
        TouchFeedbackUtil.getInstance().clickSound(this);
        TouchFeedbackUtil.getInstance().clickVibrator(this);
        // Feedback comes first, then the subclass handles the click.
        viewClick(v);
    }


    public abstract void initView();

    public abstract void viewClick(View v);

    @Override
    protected void onStart() {
        super.onStart();
        AppLog.i(ActivityCycleTimeTag, "-----------------------------onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        AppLog.i(ActivityCycleTimeTag, "-----------------------------onResume");
    }


    @Override
    protected void onStop() {
        super.onStop();
        AppLog.i(ActivityCycleTimeTag, "-----------------------------onStop");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        AppLog.i(ActivityCycleTimeTag, "-----------------------------onPause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppLog.i(ActivityCycleTimeTag, "-----------------------------onRestart");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers are registered in onCreate, so each destroy unregisters exactly what its
        // own create registered.
        unregisterReceiver(myHomeKeyEventReceiver);
        unregisterReceiver(bluetoothSwitchReceiver);
        AppLog.i(ActivityCycleTimeTag, "-----------------------------onDestroy");

    }

    void initHomeKeyReceiver() {
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        myHomeKeyEventReceiver = new BroadcastReceiver() {
            String SYSTEM_REASON = "reason";
            //按下Home键的标识
            String SYSTEM_HOME_KEY = "homekey";
            //长按Home键的标识
            String SYSTEM_HOME_KEY_LONG = "recentapps";

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                    String reason = intent.getStringExtra(SYSTEM_REASON);
                    // Only the plain Home press triggers a save; the recent-apps reason is matched
                    // but does nothing.
                    if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
                        //表示按了home键,程序到了后台
                        Log.i("home_key_receiver", "点击了Home键-+");
                        // The save is wrapped so that a failure while writing cannot escape into
                        // the broadcast dispatch.
                        try {
                            writeLocalData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG)) {
                        //表示长按home键,显示最近使用的程序列表
                    }
                }
            }
        };
        registerReceiver(myHomeKeyEventReceiver, intentFilter);
    }

    void initBluetoothReceiver() {
        //蓝牙开启关闭通知器
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);//蓝牙状态变化
        bluetoothSwitchReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case BluetoothAdapter.ACTION_STATE_CHANGED://Action为STATE_CHANGED时
                        // A missing extra yields 0, which matches none of the platform STATE_*
                        // values, so nothing happens.
                        int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                        switch (blueState) {
                            case BluetoothAdapter.STATE_TURNING_ON://正在打开
                                Log.i("bluetooth_switch", "STATE_TURNING_ON: ");
                                // Sends message 1 to the scan handler 1.5 seconds later, giving
                                // the adapter time to finish turning on.
                                bleDeviceManager.scanHandler.sendEmptyMessageDelayed(1, 1500);
                                break;
                            case BluetoothAdapter.STATE_ON:// 打开
                                bleDeviceManager.bindBleService();
                                Log.i("bluetooth_switch", "STATE_ON: ");
                                break;
                            case BluetoothAdapter.STATE_TURNING_OFF://正在关闭
                                Log.i("bluetooth_switch", "STATE_TURNING_OFF: ");
                                break;
                            case BluetoothAdapter.STATE_OFF://关闭
                                // Stopping first cuts off any announcement in progress so the
                                // Bluetooth-off notice is heard at once.
                                speechSynthesizer.stop();
                                speechSynthesizer.speak("蓝牙已关闭");
                                Log.i("bluetooth_switch", "STATE_OFF: ");
                                break;
                        }
                        break;
                }
            }
        };
        registerReceiver(bluetoothSwitchReceiver, filter);
    }

    public SportsManager sportsManager = null;
    public BleDeviceManager bleDeviceManager = null;

    /**
     * These counters are fields shared by every writeLocalData callback, so each callback zeroes
     * the totals before summing.
     */
    int runTimeBase = 0;// 跑步的时间
    int walkTimeBase = 0;// 走路的时间
    int stairTimeBase = 0;// 台阶的时间
    int joggleTimeBase = 0;// 抖腿的时间
    int restTimeBase = 0;// 休息的时间

    int runStepBase = 0;// 跑步的步数
    int walkStepBase = 0;// 走路的步数
    int stairStepBase = 0;// 台阶的步数

    int maxBase = 0;// 最高平均步频
    int averageBase = 0;// 平均步频

    /**
     * Does nothing unless at least one device is in the connected list; otherwise it asks the
     * sports manager for all records of the current month and day, and the work happens in the
     * callback.
     */
    public void writeLocalData() {
        Log.i("write_local", "writeLocalData: 1");
        if (bleDeviceManager.getBleConList().size() > 0) {


            bleDeviceManager.getmSportsManager().startGetAllRecord(new OnSportsData.OnAllRecordListener() {
                @Override
                public void onAllRecord(List<AllRecordModel> allRecordModels) {

                    Log.i("write_local", "writeLocalData: 2");

                    // Reset needed because an earlier callback on this activity leaves its totals
                    // in these fields.
                    runTimeBase = 0;
                    walkTimeBase = 0;
                    stairTimeBase = 0;
                    joggleTimeBase = 0;
                    restTimeBase = 0;

                    runStepBase = 0;
                    walkStepBase = 0;
                    stairStepBase = 0;

                    JSONObject jsonObject = new JSONObject();
                    JSONArray array = new JSONArray();

                    DailyDataDao dailyDataDao = new DailyDataDao(BaseActivity.this);
                    // This holds 25 chart points, x = 0..24, all starting at y = 0; only hours
                    // that pass the checks below get a value.
                    ArrayList<com.github.mikephil.charting.data.Entry> envList = new ArrayList<>();
                    for (int h = 0; h < 25; h++) {
                        envList.add(new com.github.mikephil.charting.data.Entry(h, 0));
                    }

                    // 每天的
                    int thisDayMax = 0;

                    for (int i = 0; i < allRecordModels.size(); i++) {
                        runTimeBase += allRecordModels.get(i).getRunTimes();
                        walkTimeBase += allRecordModels.get(i).getWalkTimes();
                        stairTimeBase += allRecordModels.get(i).getUpStepTimes();
                        restTimeBase += allRecordModels.get(i).getRestTimes();
                        joggleTimeBase += allRecordModels.get(i).getJitterTimes();
                        // Each record's step count is doubled when added to the totals, while the
                        // per-record rates below use the raw counts.
                        runStepBase += allRecordModels.get(i).getRunSteps() * 2;
                        walkStepBase += allRecordModels.get(i).getWalkSteps() * 2;
                        stairStepBase += allRecordModels.get(i).getUpStreerSteps() * 2;

                        int stair = 0;
                        int run = 0;
                        int walk = 0;

                        if (allRecordModels.get(i).getUpStepTimes() != 0) {
                            // Steps per minute for one activity, e.g. 100 run steps over 50 time
                            // units gives 100*60/50 = 120; a zero time leaves the rate 0 and
                            // avoids dividing by zero.
                            stair = allRecordModels.get(i).getUpStreerSteps() * 60 / allRecordModels.get(i).getUpStepTimes();
                        }
                        if (allRecordModels.get(i).getRunTimes() != 0) {
                            run = allRecordModels.get(i).getRunSteps() * 60 / allRecordModels.get(i).getRunTimes();
                        }
                        if (allRecordModels.get(i).getWalkTimes() != 0) {
                            walk = allRecordModels.get(i).getWalkSteps() * 60 / allRecordModels.get(i).getWalkTimes();
                        }

                        // thisDayMax keeps the highest single rate among stair, run and walk
                        // across all records.
                        if (GetMaxMin.getMax(new int[]{stair, run, walk}) > thisDayMax) {
                            thisDayMax = GetMaxMin.getMax(new int[]{stair, run, walk});
                        }


                        // Hour 0 records still count toward the totals but get no bar or line
                        // point; a bar needs both some time and some steps.
                        if (allRecordModels.get(i).getHour() != 0) {
                            if (allRecordModels.get(i).getUpStepTimes() + allRecordModels.get(i).getRunTimes() + allRecordModels.get(i).getWalkTimes() > 0) {
                                if (allRecordModels.get(i).getUpStreerSteps() + allRecordModels.get(i).getWalkSteps() + allRecordModels.get(i).getRunSteps() > 0) {
                                    JSONObject jsonObject1 = new JSONObject();

                                    // The bar array order is hour, walk, run, stair, jitter, rest
                                    // times.
                                    jsonObject1.fluentPut("bar_hour", new float[]{allRecordModels.get(i).getHour(), allRecordModels.get(i).getWalkTimes(), allRecordModels.get(i).getRunTimes(), allRecordModels.get(i).getUpStepTimes(), allRecordModels.get(i).getJitterTimes(), allRecordModels.get(i).getRestTimes()});
                                    array.add(jsonObject1);

                                    // X 轴跟 Y 轴数值
                                    com.github.mikephil.charting.data.Entry entry = envList.get(allRecordModels.get(i).getHour());
                                    // The point's y is the hour's combined steps per minute with
                                    // integer division, e.g. 90 steps over 30 time units gives
                                    // 180.
                                    entry.setY((allRecordModels.get(i).getUpStreerSteps() + allRecordModels.get(i).getWalkSteps() + allRecordModels.get(i).getRunSteps()) * 60 / (allRecordModels.get(i).getUpStepTimes() + allRecordModels.get(i).getRunTimes() + allRecordModels.get(i).getWalkTimes()));
                                }
                            }
                        }

                    }
                    Log.i("line_date_local", "objects: " + array.toString());

                    // The stored and uploaded bar JSON has the form
                    // {"lineData":[{"bar_hour":[...]}, ...]}.
                    jsonObject.fluentPut("lineData", array);

                    Log.i("line_date_local", "object.toString(): " + jsonObject.toString());


                    DailyDataBean dailyDataBean = new DailyDataBean();
                    dailyDataBean.setBarData(jsonObject.toString());
                    // The row is keyed by today's date as an integer; the update stamp is the
                    // current time in seconds, stored as a string.
                    dailyDataBean.setDate(DateFormatTime.getYearMonthDayInteger(System.currentTimeMillis()));
                    dailyDataBean.setRestTime(restTimeBase);
                    dailyDataBean.setRunTime(runTimeBase);
                    dailyDataBean.setStairTime(stairTimeBase);
                    dailyDataBean.setJoggleTime(joggleTimeBase);
                    dailyDataBean.setWalkTime(walkTimeBase);
                    dailyDataBean.setRunStep(runStepBase);
                    dailyDataBean.setWalkStep(walkStepBase);
                    dailyDataBean.setStairStep(stairStepBase);
                    dailyDataBean.setUpdate(System.currentTimeMillis() / 1000 + "");
                    dailyDataDao.addSingle(dailyDataBean);

                    maxBase = thisDayMax;

                    if (runTimeBase + walkTimeBase + stairTimeBase != 0) {
                        // This uses the doubled totals, e.g. 200 run steps over 50 units gives
                        // 200*60/50 = 240, which the clamp below cuts to 160.
                        averageBase = (runStepBase + walkStepBase + stairStepBase) * 60 / (runTimeBase + walkTimeBase + stairTimeBase);
                    } else {
                        averageBase = 0;
                    }

                    if (averageBase > 160) {
                        averageBase = 160;
                    }


                    SharedPreferences shared = getSharedPreferences("local_data", MODE_PRIVATE);
                    // 实例化Preferences.Editor对象
                    SharedPreferences.Editor editor = shared.edit();
                    // 步数字段
                    editor.putInt("run_step", runStepBase);
                    editor.putInt("walk_step", walkStepBase);
                    editor.putInt("stair_step", stairStepBase);
                    //平均频率
                    editor.putInt("frequency", averageBase);
                    // 每种走路的时间
                    editor.putInt("walk_time", walkTimeBase);
                    editor.putInt("run_time", runTimeBase);
                    editor.putInt("stair_time", stairTimeBase);
                    editor.putInt("rest_time", restTimeBase);

                    // 体力缓冲值
                    if (walkStepBase + runStepBase + stairStepBase != 0) {
                        // This is a step-weighted mean of 2 for walking and 3 for running or
                        // stairs, e.g. walk 100, run 50, stair 0 gives (200+150)/150 ≈ 2.33; with
                        // no steps it is 0.
                        editor.putFloat("buffer", (float) (walkStepBase * 2 + runStepBase * 3 + stairStepBase * 3) / (walkStepBase + runStepBase + stairStepBase));
                    } else {
                        editor.putFloat("buffer", 0);
                    }

                    StringBuffer stringBuffer = new StringBuffer();
                    for (int i = 0; i < envList.size(); i++) {
                        // Each of the 25 y values is prefixed with a comma, so the string starts
                        // with a comma and holds 25 fields after it.
                        stringBuffer.append("," + envList.get(i).getY());
                    }

                    editor.putString("date", DateFormatTime.getTimeDataForYearsMonthDay(System.currentTimeMillis()));
                    editor.putString("line", stringBuffer.toString());

                    // commit writes synchronously, so the preferences are on disk before the
                    // upload starts.
                    editor.commit();


                    //上传到服务器
                    Log.i("write_local", "writeLocalData: 3");
                    if (JudgeNetWork.isNetWork(BaseActivity.this)) {
                        // The upload is skipped when offline; the row saved above still holds the
                        // data.
                        updateDailyData(walkTimeBase, runTimeBase, stairTimeBase, joggleTimeBase, restTimeBase, walkStepBase, runStepBase, stairStepBase, jsonObject.toString());
                    }
                }
            }, DateFormatTime.getMonthFromCurrent(System.currentTimeMillis()), DateFormatTime.getDayFromCurrent(System.currentTimeMillis()));
        }

    }

    /**
     * Sends today's date and the given totals; when the server reports success, the row for the
     * returned date has its "update" column set to the returned value.
     */
    public void updateDailyData(int walk_time, int run_time, int ups_time, int joggle_time, int rest_time, int walk_step, int run_step, int up_step, String bar_data) {
        UpdateDailyData updateDailyData = new UpdateDailyData(this);
        updateDailyData.updateDailyData(DateFormatTime.getYearMonthDayInteger(System.currentTimeMillis()) + "", walk_time, run_time, ups_time, joggle_time, rest_time, walk_step, run_step, up_step, bar_data);
        updateDailyData.setOnUpdateSuccessListener(new UpdateDailyData.OnUpdateSuccessListener() {
            @Override
            public void onSuccess(int date, int update) {
                DailyDataDao dailyDataDao = new DailyDataDao(BaseActivity.this);
                dailyDataDao.updateOnly(date, "update", update + "");
            }
        });
    }

    public void onStorePop() {
        // A store event with type 0 announces binding and type 1 announces connection; every type
        // schedules a save.
        bleDeviceManager.setOnDeviceStoreListener(new BleDeviceManager.OnDeviceStoreListener() {
            @Override
            public void onStore(int type) {


                // The save waits five seconds after the event; the announcement below plays at
                // once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 上传数据
                        writeLocalData();
                    }
                }, 5000);
                switch (type) {
                    case 0:
                        speechSynthesizer.stop();
                        speechSynthesizer.speak("绑定成功");
                        break;
                    case 1:
                        speechSynthesizer.stop();
                        speechSynthesizer.speak("连接成功");
                        break;
                }
            }
        });
    }


    public void onStoreData() {
        // Unlike onStorePop, this listener saves immediately and speaks nothing.
        bleDeviceManager.setOnStoreDataListener(new BleDeviceManager.OnStoreDataListener() {
            @Override
            public void onStore() {


                Log.i("onStoreData", "onStore: ");
                writeLocalData();
            }
        });
    }
}
