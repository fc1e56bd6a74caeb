/*
 * Home screen that shows today's step total and an hourly step-frequency chart read from the
 * local_data preferences, shows whether the insole is connected, and opens the health, detail and
 * walking screens. initView binds the views, draws the chart, and registers a preference listener
 * so that any later write to local_data redraws. It also binds the Bluetooth service when nothing
 * is connected and starts background work. onResume reinstalls the connection listener on the
 * shared bleDeviceManager, and onDestroy removes the preference listener. Background work rebuilds
 * the weekly table, fetches weather on a worker thread, and uploads local daily records whose
 * dates the server does not list.
 */
package com.belvotor.aicare.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.ble.BleDeviceManager;
import com.belvotor.aicare.data.WeatherData;
import com.belvotor.aicare.db.DailyDataBean;
import com.belvotor.aicare.db.DailyDataDao;
import com.belvotor.aicare.entity.DailyTimeJsonBean;
import com.belvotor.aicare.net.DownLoadDailyList;
import com.belvotor.aicare.net.UploadLocalData;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.util.DateFormatTime;
import com.belvotor.aicare.util.JudgeNetWork;
import com.belvotor.aicare.util.LoadWeekTableUtil;
import com.belvotor.aicare.utils.ChartUtils;
import com.belvotor.aicare.view.MyLineChart;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：我的健康入口、今日每小时步频曲线、开始健康行走
 */
public class MainActivity extends BaseActivity {
    MyLineChart mChart;
    LinearLayout rlFitnessAmountStep;
    LinearLayout liFitnessAmountConnectingStage;
    ImageView imgMyHealth;
    TextView txtMyHealth;
    RelativeLayout rlMainMyHealthy;
    RelativeLayout rlFitnessAmountData;
    RelativeLayout rlFitnessStart;
    RelativeLayout rlFitnessAmountConnecting;

    /**
     * Looked up directly with findViewById, unlike the other view fields.
     */
    TextView txtStep;
    SharedPreferences localData;
    // BaseActivity.writeLocalData 写完 local_data 后刷新步数与曲线，无论哪一项变了（监听须被持有，否则会被回收）
    SharedPreferences.OnSharedPreferenceChangeListener localDataListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            showLocalData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationManager.getInstance().addActivity(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        txtStep = (TextView) findViewById(R.id.txt_main_step);

        rlMainMyHealthy.setOnClickListener(this);
        rlFitnessAmountData.setOnClickListener(this);
        rlFitnessStart.setOnClickListener(this);

        ChartUtils.initChart(mChart, 0, this);
        // This is the same file showLocalData reads. The listener redraws on a change to any key,
        // so several keys written in a row cause several redraws.
        localData = getSharedPreferences("local_data", MODE_PRIVATE);
        localData.registerOnSharedPreferenceChangeListener(localDataListener);
        // The listener reports only later changes, so the values already stored are drawn once
        // here.
        showLocalData();

        // 已连接时（绑定成功后进入、行走结束返回）不再重新绑定，重新绑定会清空已连接列表
        if (bleDeviceManager.getBleConList().size() < 1) {
            openBle();
        }
        // Runs on every initView, whether or not Bluetooth was bound above.
        initBackground();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 监听在单例上，其他页面会替换它，回到首页时重新设置
        bleDeviceManager.setOnConStateListener(new BleDeviceManager.OnConStateListener() {
            @Override
            public void ConState(int stateCode, String deviceName) {
                // Any state code other than DEVICE_CONNECTED, including intermediate ones, shows
                // the connecting panel.
                showConnectStage(stateCode == BleDeviceManager.DEVICE_CONNECTED);
            }
        });
        // The listener reports only future changes, so the current state is applied at once from
        // the size of the connected-device list.
        showConnectStage(bleDeviceManager.getBleConList().size() > 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        localData.unregisterOnSharedPreferenceChangeListener(localDataListener);
    }

    @Override
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.rl_main_my_healthy:
                startActivity(new Intent(this, MyHealthyActivityNew.class));
                break;
            case R.id.rl_fitness_amount_data:
                startActivity(new Intent(this, FitnessAmountDetailsActivity.class));
                break;
            case R.id.rl_fitness_start:
                // 开始健康行走：先确认鞋垫连接
                Intent intent = new Intent(this, AutoConnectingActivity.class);
                // The walk extra is attached to the connecting screen's intent; this screen does
                // not open a walking screen itself.
                intent.putExtra("walk", "walk");
                startActivity(intent);
                break;
        }
    }

    /**
     * 连接中 / 已连接（显示步数）
     */
    void showConnectStage(boolean connected) {
        // The two panels are kept mutually exclusive: exactly one is visible.
        rlFitnessAmountStep.setVisibility(connected ? View.VISIBLE : View.GONE);
        rlFitnessAmountConnecting.setVisibility(connected ? View.GONE : View.VISIBLE);
    }

    /**
     * 今日数据：步数与 25 个小时点的步频曲线（local_data 由 writeLocalData 写入）
     */
    void showLocalData() {
        List<Entry> lineValues = new ArrayList<>();
        int step = 0;
        String line = localData.getString("line", "");
        // If the stored date is not today's formatted date, the step total and every chart point
        // stay 0. The stored line is read but not used in that case.
        boolean today = DateFormatTime.getTimeDataForYearsMonthDay(System.currentTimeMillis()).equals(localData.getString("date", ""));
        if (today) {
            // The displayed total is the sum of the walk, run and stair counters.
            step = localData.getInt("walk_step", 0) + localData.getInt("run_step", 0) + localData.getInt("stair_step", 0);
        }
        // line 以逗号开头：",y0,y1,...,y24"
        String[] values = line.split(",");
        // The chart always gets 25 points, with x from 0 to 24. values[0] is the empty piece
        // before the leading comma, so hour h reads values[h + 1]. Example: ",3,5" splits into
        // ["", "3", "5"], giving y=3 at h=0, y=5 at h=1 and 0 for h=2..24. An empty line splits
        // into [""], so every point is 0.
        for (int h = 0; h < 25; h++) {
            float y = 0;
            if (today && h + 1 < values.length) {
                // A piece that is not a number makes Float.valueOf throw NumberFormatException.
                y = Float.valueOf(values[h + 1]);
            }
            lineValues.add(new Entry(h, y));
        }
        txtStep.setText(step + "");
        ChartUtils.setChartData(this, mChart, lineValues);
    }

    /**
     * 周报、天气、未上传的每日数据
     */
    void initBackground() {
        // The weekly table is written on every call, even without a network.
        new LoadWeekTableUtil().WriteWeekInfoAutomatic(this);
        if (JudgeNetWork.isNetWork(this)) {
            // The phone is read on the main thread and made final so the anonymous thread can
            // capture it.
            final String phone = getSharedPreferences("user_info", MODE_PRIVATE).getString("user_phone", "");
            // Weather is fetched off the main thread, and no result is handled here.
            new Thread() {
                @Override
                public void run() {
                    new WeatherData(MainActivity.this).initWeather(phone);
                }
            }.start();
            // Uploading runs only when a network is present.
            uploadLocalData();
        }
    }

    /**
     * 补传服务器上还没有的日子（服务器已有的日期列表与本地对比，下载见 FitnessAmountDetailsActivity）
     */
    void uploadLocalData() {
        DownLoadDailyList dailyList = new DownLoadDailyList(this);
        dailyList.setOnUpdateSuccessListener(new DownLoadDailyList.OnUpdateSuccessListener() {
            @Override
            public void onSuccess(List<DailyTimeJsonBean.DataBeanX.MsgBean.DataBean> list) {
                // Server dates are collected as strings so they can be compared with the local
                // dates below.
                List<String> dateServer = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    dateServer.add(list.get(i).getDatatime());
                }
                List<DailyDataBean> localList = new DailyDataDao(MainActivity.this).query();
                for (int i = 0; i < localList.size(); i++) {
                    DailyDataBean bean = localList.get(i);
                    // The local date is turned into a string with + "", so a day is skipped only
                    // when that string exactly equals one of the server's datatime values. A
                    // format mismatch would upload the day again.
                    if (!dateServer.contains(bean.getDate() + "")) {
                        // One UploadLocalData call is made for each day the server lacks, sending
                        // that day's times, step counts and bar data.
                        new UploadLocalData(MainActivity.this).uploadLocalNotUpData(bean.getDate() + "", bean.getWalkTime(), bean.getRunTime(), bean.getStairTime(),
                                bean.getJoggleTime(), bean.getRestTime(), bean.getWalkStep(), bean.getRunStep(), bean.getStairStep(), bean.getBarData());
                    }
                }
            }
        });
        // The request starts only after the listener is attached, so no response can arrive before
        // the callback exists.
        dailyList.downloadDailyTimeList();
    }

    /**
     * 定位权限与绑定蓝牙服务（同 ConnectDeviceActivity.openBle）
     */
    void openBle() {
        // Runtime location permission is handled only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            List<String> mPermissionList = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(permissions[i]);
                }
            }
            if (!mPermissionList.isEmpty()) {
                // Only the missing permissions are requested, with request code 1. The service is
                // bound right after this regardless of the answer, and bound again in
                // onRequestPermissionsResult if the user grants.
                ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[mPermissionList.size()]), 1);
            }
        }
        // 绑定服务
        bleDeviceManager.bindBleService();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. When both permissions were missing, that is coarse
        // location, so granting it binds again even if fine location is refused.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            bleDeviceManager.bindBleService();
        }
    }
}
