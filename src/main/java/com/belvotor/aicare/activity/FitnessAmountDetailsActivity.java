/*
 * Shows one day's activity as an hourly stacked bar chart together with totals for steps,
 * distance, calories, cadence and the time spent walking, running, climbing and sitting. initView
 * builds a horizontal date picker from the registration date to today, draws an empty chart, pulls
 * server-only days into the local store when online, and binds the picker. A picker selection is
 * debounced and then loads data in one of two ways: today's records come from the connected BLE
 * device, and other days come from the local DailyDataDao. Both loaders write the shared step and
 * time counters and the entries list, then send message 1 to FitnessHandler, which renders
 * everything from those fields.
 */
package com.belvotor.aicare.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.gson.Gson;
import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.db.DailyDataBean;
import com.belvotor.aicare.db.DailyDataDao;
import com.belvotor.aicare.db.DataUserBaseInfoBean;
import com.belvotor.aicare.db.UserBaseInfoDao;
import com.belvotor.aicare.entity.DailyTimeJsonBean;
import com.belvotor.aicare.entity.FitnessDailyData;
import com.belvotor.aicare.net.DownLoadDailyList;
import com.belvotor.aicare.net.DownloadSingleDaily;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.util.DateFormatTime;
import com.belvotor.aicare.util.DeviceStepUtil;
import com.belvotor.aicare.util.JudgeNetWork;
import com.belvotor.aicare.utils.GetMaxMin;
import com.belvotor.aicare.view.HorizontalPickerView;
import com.belvotor.aicare.view.MyBarChart;
import com.selteto.selteto_sports_library.controller.OnSportsData;
import com.selteto.selteto_sports_library.modle.AllRecordModel;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Each data source fills the same counters and entries list in place, so only one load should be
 * in progress at a time; the debounce in selectByDate and the indexNow guard in showBySelect serve
 * that purpose.
 */
public class FitnessAmountDetailsActivity extends BaseActivity {

    TextView txtBack, txtMileage, txtStep, txtFat, txtFrequency, txtWalk, txtRun, txtSit, tstClimb, txtTopSpeed;
    MyBarChart mChart;

    RelativeLayout rlHealth;

    HorizontalPickerView pickerWeight;

    /**
     * Number of past days the picker offers. The picker holds selectLength + 1 items, and the last
     * one, at index selectLength, is today.
     */
    int selectLength = 0;

    /**
     * Step counters summed over the day. The device path doubles each raw step value, while the
     * database path stores the values as read.
     */
    int runStep = 0;
    int walkStep = 0;
    int stairStep = 0;
    /**
     * Durations are handed to timeFormat, which multiplies them by 1000, so they are treated as
     * seconds.
     */
    double runTime = 0;
    double walkTime = 0;
    double stairTime = 0;
    double restTime = 0;
    /**
     * Highest per-mode cadence in any single device record. Only initListener sets it.
     */
    int max = 0;
    /**
     * Day-wide steps per minute, capped at 160 by both loaders.
     */
    int average = 0;
    /**
     * Dates the server reports but the local store lacks. downLoadDailyData takes them from the
     * front, one at a time.
     */
    ArrayList<Integer> dateMissing;

    /**
     * Created during field initialisation, so it is bound to the looper of the thread that
     * constructs the activity.
     */
    FitnessHandler handler = new FitnessHandler(this);

    /**
     * Twenty-five stacked bars at x = 0..24, one per hour slot. Each bar has five segments: base,
     * walk, run, jitter and sit/stand.
     */
    ArrayList<BarEntry> entries;

    ArrayAdapter<String> adapterWeight;
    View txtDate = null;
    /**
     * select is the highlighted picker position that getView and the selection listener restyle.
     * It starts at 0.
     */
    int defaultIndex = 0, select = defaultIndex;
    /**
     * These two lists are parallel and indexed like the picker: list3 holds the display labels and
     * list2 holds the integer date keys passed to initLocalBar.
     */
    ArrayList<String> list3;
    ArrayList<Integer> list2;
    /**
     * Index of the day currently loaded. Because it starts at 0, a first selection of index 0 does
     * not trigger a load.
     */
    int indexNow = 0;
    float currentDensity;


    public OnSelectListener onSelectListener;

    DailyDataDao dailyDataDao;


    /**
     * Pending debounce timer from selectByDate. It is null when no load is waiting.
     */
    Timer timerSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationManager.getInstance().addActivity(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_fitness_amount_details);

        txtMileage = (TextView) findViewById(R.id.txt_fitness_mileage);
        txtStep = (TextView) findViewById(R.id.txt_fitness_step);
        txtFat = (TextView) findViewById(R.id.txt_fitness_fat);
        txtFrequency = (TextView) findViewById(R.id.txt_fitness_frequency);
        txtWalk = (TextView) findViewById(R.id.txt_fitness_walk);
        txtRun = (TextView) findViewById(R.id.txt_fitness_run);
        txtSit = (TextView) findViewById(R.id.txt_fitness_sit);
        tstClimb = (TextView) findViewById(R.id.txt_fitness_climb);
        txtTopSpeed = (TextView) findViewById(R.id.txt_fitness_top_speed);
        mChart = (MyBarChart) findViewById(R.id.lc_fitness);
        txtBack = (TextView) findViewById(R.id.txt_fitness_back);
        pickerWeight = (HorizontalPickerView) findViewById(R.id.pick_fitness_date);
        rlHealth = (RelativeLayout) findViewById(R.id.rl_fitness_health_describe);
        currentDensity = getResources().getDisplayMetrics().density;


        txtBack.setOnClickListener(this);
        dailyDataDao = new DailyDataDao(this);
        rlHealth.setOnClickListener(this);

        // selectLength must be known before initList, because it sizes both picker lists.
        initSelectLength();
        initList(selectLength);

        // entries must exist before generateBarData wraps them into the first data set.
        initDefaultData();
        // Shows zero steps and distance until real data arrives.
        setStepAndMile(0);
        initBarChart();
        // 设置数据

        setData(new BarData(generateBarData().getDataSets()));

        // The server sync only starts when a network is available; the chart itself does not
        // depend on it.
        if (JudgeNetWork.isNetWork(this)) {
            refreshDailyData();
        }

        // Registers the debounced listener that the picker's selection callback calls.
        selectByDate();

        initInputData();
        initDatePicker();
    }

    @Override
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.txt_fitness_back:
                finish();
                break;
            case R.id.rl_fitness_health_describe:
                Intent intentCalculator = new Intent(this, DeviceCalculatorActivity.class);
                startActivity(intentCalculator);
                break;
        }
    }

    /**
     * 使用手机日期计算天数
     */
    void initSelectLength(){
        // A reg_time of 0 means nothing was stored, and the picker falls back to seven days.
        long timeReg = getSharedPreferences("user_info", MODE_PRIVATE)
                .getLong("reg_time", 0);
        if(timeReg==0){
            selectLength = 7;
        }
        else{
            // Converting each timestamp to a date string and back drops the time of day, so the
            // difference counts whole days. For example, registering yesterday gives a difference
            // of 86,400,000 ms, so days is 1 and selectLength is 2.
            long regLong = DateFormatTime.getTimeDataForYearsMonthDayLong(
                    DateFormatTime.getTimeDataForYearsMonthDay(timeReg));
            long nowLong = DateFormatTime.getTimeDataForYearsMonthDayLong(
                    DateFormatTime.getTimeDataForYearsMonthDay(System.currentTimeMillis()));
            int days = (int) ((nowLong - regLong) / (60 * 60 * 24 * 1000));
            selectLength = days + 1;
        }

    }

    /**
     * 初始化日期选择,pickerView需要的数据
     */
    void initList(int size) {
        // Builds size + 1 items from oldest to newest. With size 7 there are eight items, running
        // from seven days ago to today, and the last one is labelled 今日.
        list3 = new ArrayList<>();
        list2 = new ArrayList<>();
        long timeNow = System.currentTimeMillis();
        long timeOneDay = 24 * 60 * 60 * 1000;
        for (int i = size; i >= 0; i--) {
            if (i != 0) {
                // i is an int, but timeOneDay is a long, so the product is computed in long
                // arithmetic.
                list3.add(DateFormatTime.getPickMonthDay((timeNow - (i * timeOneDay))));
                list2.add(Integer.valueOf(DateFormatTime.getYearMonthDayInteger(timeNow - (i * timeOneDay))));
            } else {
                list3.add("今日");
                list2.add(Integer.valueOf(DateFormatTime.getYearMonthDayInteger(timeNow - (i * timeOneDay))));
            }
        }
    }

    /**
     * connect时,ble上拿数据
     */
    void initListener() {
        Log.i("on_select_daily", "----------------++++  indexNow: " + indexNow);
        // With no connected device, the else branch loads today from the local store instead.
        if (bleDeviceManager.getBleConList().size() > 0) {
            bleDeviceManager.getmSportsManager().startGetAllRecord(new OnSportsData.OnAllRecordListener() {
                @Override
                public void onAllRecord(List<AllRecordModel> models) {

                    // Replaces entries with 25 default bars so hours missing from this reply show
                    // as empty.
                    initDefaultData();
                    for (int i = 0; i < models.size(); i++) {
                        Log.i("main_connect", "runStep: " + models.get(i).getRunSteps() + "  stairStep: " + models.get(i).getUpStreerSteps() + "  walkStep: " + models.get(i).getWalkSteps() +
                                "  runTime: " + models.get(i).getRunTimes() + "  stairTime: " + models.get(i).getUpStepTimes() + "  walkTime: " + models.get(i).getWalkTimes());
                    }
                    // The counters are cleared before summing, so a repeated callback does not add
                    // to the previous day's totals.
                    runStep = 0;
                    walkStep = 0;
                    stairStep = 0;
                    runTime = 0;
                    walkTime = 0;
                    stairTime = 0;
                    restTime = 0;
                    max = 0;
                    average = 0;

                    int buff2 = 0;
                    for (int i = 0; i < models.size(); i++) {
                        runTime = runTime + models.get(i).getRunTimes();
                        walkTime = walkTime + models.get(i).getWalkTimes();
                        stairTime = stairTime + models.get(i).getUpStepTimes();
                        restTime = restTime + models.get(i).getRestTimes();

                        // Raw step values are doubled here. The per-record cadence below uses the
                        // undoubled values.
                        runStep = runStep + models.get(i).getRunSteps() * 2;
                        walkStep = walkStep + models.get(i).getWalkSteps() * 2;
                        stairStep = stairStep + models.get(i).getUpStreerSteps() * 2;

                        // Records for hour 0 still count toward the totals but are never drawn. An
                        // hour's bar is replaced only when both its active time and its step count
                        // are positive.
                        if (models.get(i).getHour() != 0) {
                            if (models.get(i).getUpStepTimes() + models.get(i).getRunTimes() + models.get(i).getWalkTimes() > 0)
                                if (models.get(i).getUpStreerSteps() + models.get(i).getWalkSteps() + models.get(i).getRunSteps() > 0)
                                    entries.get(models.get(i).getHour()).setVals(new float[]{1, models.get(i).getWalkTimes() / 60, models.get(i).getRunTimes() / 60, models.get(i).getJitterTimes() / 60, models.get(i).getRestTimes() / 60});
                        }
                        int buffRun = 0;
                        int buffStair = 0;
                        int buffWalk = 0;
                        // Cadence is steps * 60 / time for each mode, and modes with zero time are
                        // skipped to avoid dividing by zero. For example, 100 walk steps over 50
                        // gives 120. buff2 keeps the largest value across all records.
                        if (models.get(i).getUpStepTimes() != 0) {
                            buffStair = models.get(i).getUpStreerSteps() * 60 / models.get(i).getUpStepTimes();
                        }
                        if (models.get(i).getRunTimes() != 0) {
                            buffRun = models.get(i).getRunSteps() * 60 / models.get(i).getRunTimes();
                        }
                        if (models.get(i).getWalkTimes() != 0) {
                            buffWalk = models.get(i).getWalkSteps() * 60 / models.get(i).getWalkTimes();
                        }

                        if (GetMaxMin.getMax(new int[]{buffStair, buffRun, buffWalk}) > buff2) {
                            buff2 = GetMaxMin.getMax(new int[]{buffStair, buffRun, buffWalk});
                        }
                    }
                    max = buff2;
                    // Example: if the doubled steps total 2400 over a total time of 1200, average
                    // is 120. A total of 3000 over 900 gives 200, which the cap reduces to 160.
                    if (runTime + walkTime + stairTime != 0) {
                        average = (int) ((runStep + walkStep + stairStep) * 60 / (runTime + walkTime + stairTime));
                    } else {
                        average = 0;
                    }
                    if (average > 160) {
                        average = 160;
                    }

                    // Rendering happens in FitnessHandler on its looper thread, not inside this
                    // callback.
                    handler.sendEmptyMessage(1);
                }

            }, DateFormatTime.getMonthFromCurrent(System.currentTimeMillis()), DateFormatTime.getDayFromCurrent(System.currentTimeMillis()));
            // The one-second delay is fixed and counted from the request; it is not chained to the
            // record callback.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    writeLocalData();
                }
            }, 1000);
        } else {
            // Today's key is computed the same way as list2's last item, so it matches rows
            // written for today.
            initLocalBar(DateFormatTime.getYearMonthDayInteger(System.currentTimeMillis()));
        }
    }

    private void initBarChart() {

        mChart.getDescription().setEnabled(false);
        // Touch is disabled, so the chart is display-only.
        mChart.setTouchEnabled(false);
        mChart.setDrawGridBackground(false);

        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);

        mChart.setPinchZoom(false);

        mChart.setBackgroundColor(Color.WHITE);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextSize(8f);
        leftAxis.setTextColor(Color.DKGRAY);
        leftAxis.setEnabled(true);
        leftAxis.setDrawAxisLine(false);
        // The left axis is fixed at 0–60 and all its labels are blanked. Only the gray limit line
        // at 0 stays visible as a baseline.
        leftAxis.setAxisMaximum(60f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "";
            }
        });
        LimitLine limitLine = new LimitLine(0, "");
        limitLine.setLineWidth(1f);
        limitLine.setLineColor(Color.parseColor("#C2C2C2"));
        limitLine.setYOffset(20f);
        limitLine.setXOffset(20f);
        leftAxis.addLimitLine(limitLine);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(8f);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(0f);
        xAxis.setLabelRotationAngle(0f);

        xAxis.setYOffset((float) 3);
        // This later call overrides the size of 8 set above, so the x labels use 10.
        xAxis.setTextSize(10);
        xAxis.setTextColor(Color.parseColor("#A8A8A8"));

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String s = "";
                // Only x positions 0, 8, 16 and 24 get a label; every other position returns an
                // empty string.
                switch ((int) value) {
                    case 0:
                        s = "0:00";
                        break;
                    case 8:
                        s = "8:00";
                        break;
                    case 16:
                        s = "16:00";
                        break;
                    case 24:
                        s = "24:00";
                        break;
                }
                return s;
            }
        });

        YAxis rightAxis = mChart.getAxisRight();

        rightAxis.setEnabled(false);

        mChart.getAxisLeft().setAxisMinimum(0f);

        Legend legend = mChart.getLegend();
        legend.setTextSize(12);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);

        legend.setXOffset(-1f);


    }

    private void initDefaultData(){
        // A new list is created rather than the old one reused, so the chart keeps showing the
        // previous list until generateBarData wraps the new one, as setBarData does.
        if (entries != null){
            entries.clear();
            entries = null;
        }
        entries = new ArrayList<>();
        for (int index = 0; index < 25; index++) {
            // The default stack is a 1-unit base segment plus a 1-unit sit/stand segment. Given
            // the colour order in generateBarData, this draws a white base with a gray cap.
            entries.add(new BarEntry(index, new float[]{1, 0, 0, 0,1}));
        }
    }

    /**
     * 设置图表数据并播放动画
     */
    void setData(BarData data) {
        // Called on every refresh, so the 1200 ms rise animation replays each time.
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);
        mChart.animateY(1200, Easing.EasingOption.EaseOutQuad);
    }

    /**
     * 设置颜色和数据
     */
    private BarData generateBarData() {
        BarDataSet set2;

        set2 = new BarDataSet(entries, "");

        // The labels and colours follow the stack index: 0 is the white base with an empty label,
        // then 1 walk, 2 run, 3 jitter and 4 sit/stand.
        set2.setStackLabels(new String[]{"", "走路", "跑步", "抖腿", "坐站"});

        set2.setColors(Color.WHITE, Color.parseColor("#69CC63"), Color.parseColor("#1198EA"), Color.parseColor("#F5A623"), Color.parseColor("#D9D9D9"));
        set2.setValueTextColor(Color.rgb(61, 165, 255));

        set2.setValueTextSize(10f);
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        // Values are not drawn, so the value text settings on this set do not show.
        set2.setDrawValues(false);


        set2.setBarBorderWidth(1.0f);
        set2.setBarShadowColor(Color.WHITE);
        set2.setBarBorderColor(Color.WHITE);

        set2.setFormLineWidth(10f);

        BarData d = new BarData(set2);
        d.setBarWidth(20f);


        return d;
    }

    /**
     * 设置Bar的数据，改变就调用
     */
    private void setBarData() {
        // Any bar whose four data segments are all zero is reset to the default stack, so empty
        // hours always show the gray placeholder.
        for (int i = 0; i < entries.size(); i++) {
            float[] datas = entries.get(i).getYVals();
            if (datas[1] == 0 && datas[2] == 0 && datas[3] == 0&& datas[4] == 0) {
                entries.get(i).setVals(new float[]{1, 0, 0, 0,1});
            }
        }
        // The data set is rebuilt from the current entries list, because initDefaultData may have
        // replaced it since the last draw.
        setData(new BarData(generateBarData().getDataSets()));
    }

    // 精确到小数点后一位
    public double Decimal1(double bfb) {
        BigDecimal bd = new BigDecimal(bfb);
        // Mode 4 is BigDecimal.ROUND_HALF_UP. For example, 1.26 becomes 1.3 and 1.24 becomes 1.2.
        bd = bd.setScale(1, 4);
        return bd.doubleValue();
    }

    /**
     * 根据拿到的数据--设置建议步数和运动里程
     */
    private void setStepAndMile(int step) {
        String recommendStepText = "您的建议步数 " + DeviceStepUtil.deviceStep(this) + " 步";
        String stepText = "" + step;
        // For example, 1000 steps gives 1000 * 0.6 / 1000 = 0.6.
        String mileText = "" + Decimal1((step * 0.6) / 1000);
        String description = "您今天运动了 " + stepText + " 步，大概 " + mileText + " 公里";

        SpannableString ss = new SpannableString(recommendStepText);
        // The span offsets rely on the fixed wording: the prefix "您的建议步数 " is 7 characters, the
        // number is large, and the last 2 characters " 步" are small. Changing the text means
        // changing these offsets.
        ss.setSpan(new TextAppearanceSpan(this, R.style.style_fitness_small), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(this, R.style.style_fitness_big), 7, recommendStepText.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(this, R.style.style_fitness_small), recommendStepText.length() - 2, recommendStepText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtStep.setText(ss, android.widget.TextView.BufferType.SPANNABLE);

        SpannableString ss2 = new SpannableString(description);
        // The prefix "您今天运动了 " is 7 characters and the middle text " 步，大概 " is 6, which gives the
        // +7 and +13 offsets. For example, with step 1000 the number takes characters 7–11, the
        // middle text 11–17, and "0.6" 17–20.
        ss2.setSpan(new TextAppearanceSpan(this, R.style.style_fitness_small), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new TextAppearanceSpan(this, R.style.style_fitness_big), 7, stepText.length() + 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new TextAppearanceSpan(this, R.style.style_fitness_small), stepText.length() + 7, stepText.length() + 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new TextAppearanceSpan(this, R.style.style_fitness_big), stepText.length() + 13, stepText.length() + 13 + mileText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new TextAppearanceSpan(this, R.style.style_fitness_small), stepText.length() + 13 + mileText.length(), description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtMileage.setText(ss2, TextView.BufferType.SPANNABLE);

    }


    /**
     * 初始化日期选择器,滚动到默认日期后显示
     */
    public void initDatePicker() {
        // The picker stays hidden until it has been scrolled and then fades in, so the jump does
        // not show.
        pickerWeight.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup viewGroup = (ViewGroup) pickerWeight.getChildAt(0);
                // Scrolls to the item at selectLength - 1, the one just before the 今日 item. If
                // that child is not laid out yet, getX throws and the fallback scroll to 50 is
                // used.
                txtDate = viewGroup.getChildAt(selectLength - 1);
                try {
                    pickerWeight.scrollTo((int) txtDate.getX(), 0);
                } catch (NullPointerException e) {
                    pickerWeight.scrollTo(50, 0);
                }
            }
        }, 150);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // At 600 ms this runs after the 150 ms scroll.
                pickerWeight.setVisibility(View.VISIBLE);
                startAlphaAnimation();
            }
        }, 600);
    }

    public void startAlphaAnimation() {
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(500);                        //动画时间
        alpha.setFillAfter(true);                    // true:停在动画结束位置
        alpha.setFillBefore(true);
        alpha.setRepeatMode(Animation.REVERSE);
        alpha.setRepeatCount(Animation.INFINITE);
        pickerWeight.startAnimation(alpha);
        pickerWeight.clearAnimation();
        alpha.cancel();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The adapter is rebound every time the window regains focus. select keeps the same
        // position highlighted.
        if (hasFocus) {
            initInputData();
        }
    }


    /**
     * 在UI线程中绑定日期选择器的数据
     */
    public void initInputData() {
        // When called on the main thread, runOnUiThread runs the binding immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                bindPickerViewDataWeight(list3);
            }
        });
    }

    /**
     * 日期数据绑定
     */
    public void bindPickerViewDataWeight(ArrayList<String> list) {
        // Resource id 0 is passed because getView inflates date_select_layout itself.
        adapterWeight = new ArrayAdapter<String>(FitnessAmountDetailsActivity.this, 0, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                String value = getItem(position);
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.date_select_layout, null);
                }
                TextView txtWeight = (TextView) convertView.findViewById(R.id.date_select_date);
                TextView txtLine = (TextView) convertView.findViewById(R.id.date_select_green_line);
                Log.d("viewLength", txtWeight.getText().length() + ">>>");
                txtWeight.setText("" + value);
                // Every item first gets the unselected style, and the selected position is
                // restyled after that. A recycled view therefore never keeps a previous highlight.
                txtWeight.setTextSize(16);
                txtWeight.setTextColor(Color.parseColor("#8FD98A"));
                txtLine.setVisibility(View.INVISIBLE);

                if (position == select) {
                    txtWeight.setTextColor(Color.parseColor("#69cc63"));
                    txtWeight.setTextSize(18);
                    txtLine.setVisibility(View.VISIBLE);
                }
                TextPaint tp = txtWeight.getPaint();
                tp.setFakeBoldText(true);  // 加粗
                // A minimum width of one seventh of the screen fits about seven dates across.
                convertView.setMinimumWidth(screenWidth() / 7);
                return convertView;
            }
        };

        pickerWeight.setAdapter(adapterWeight);
        pickerWeight.setOnSelectedListener(new HorizontalPickerView.OnSelectedListener() {
            @Override
            public void selected(final View view, final int index) {
                Log.i("select_picker", "index: " + index);
                select = index;
                // The picker's first child is the row of item views, indexed the same way as the
                // adapter.
                ViewGroup ll = (ViewGroup) pickerWeight.getChildAt(0);

                for (int i = 0; i < adapterWeight.getCount(); i++) {

                    View view1 = ll.getChildAt(i);
                    TextView txtDate = (TextView) view1.findViewById(R.id.date_select_date);
                    TextView txtline = (TextView) view1.findViewById(R.id.date_select_green_line);

                    if (i == index) {
                        txtDate.setTextColor(Color.parseColor("#69CC63"));
                        txtDate.setTextSize(18);
                        txtline.setVisibility(View.VISIBLE);
                        // The listener is called only for the chosen index, and only when
                        // selectByDate has set it.
                        if (null != onSelectListener) {
                            onSelectListener.onSelect(index);
                        }
                    } else {
                        txtDate.setTextSize(16);
                        txtDate.setTextColor(Color.parseColor("#8FD98A"));
                        txtline.setVisibility(View.INVISIBLE);
                    }

                }
            }
        });
    }

    /**
     * 选择日期后延时加载:
     * 今日从BLE设备取数据,其他日期从本地数据库取
     */
    public void selectByDate() {
        setOnSelectListener(new OnSelectListener() {
            @Override
            public void onSelect(final int index) {
                // Debounce: each new selection cancels the pending load. Only a selection that
                // stays put for 500 ms loads data, and that load runs on the main thread.
                if (timerSelect != null) {
                    timerSelect.cancel(); // 将原任务从队列中移除
                    timerSelect.purge();
                    timerSelect = null;
                }
                // A java.util.Timer cannot be reused once cancelled, so each selection gets a new
                // one.
                timerSelect = new Timer();
                timerSelect.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The TimerTask runs on the timer's own thread, so loading is moved back
                        // to the UI thread because it touches views.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showBySelect(index);
                            }
                        });

                    }
                }, 500);

            }
        });
    }

    public void showBySelect(int index) {
        Log.i("on_select_daily", "index: " + index + "     indexNow: " + indexNow+"    length: "+selectLength);
        if (indexNow != index) {
            // Index selectLength is the 今日 item, so today goes to the device path or its local
            // fallback.
            if (index == selectLength) {//跟着设备走，请求设备数据
                initListener();
                indexNow = index;
            } else {//所有的本地Database拿
                indexNow = index;
                // Other days look up their stored row using the integer key at the same position
                // in list2.
                initLocalBar(list2.get(index));
            }
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }


    public interface OnSelectListener {
        void onSelect(int index);
    }

    /**
     * Returns the display width in pixels, which is used to size the picker items.
     */
    public int screenWidth() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        Log.i("display_width", "screenWidth: " + width);
        return width;
    }


    public void initLocalBar(int dateWhen) {
        initDefaultData();
        Log.i("daily_local_data", "dateWhen: " + dateWhen);
        // Only the first matching row is read.
        List<DailyDataBean> mList = dailyDataDao.queryOne(dateWhen);
        Log.i("daily_local_data", "mList: " + mList.toString());
        if (mList.size() > 0) {
            runStep = mList.get(0).getRunStep();
            walkStep = mList.get(0).getWalkStep();
            stairStep = mList.get(0).getStairStep();
            runTime = mList.get(0).getRunTime();
            walkTime = mList.get(0).getWalkTime();
            stairTime = mList.get(0).getStairTime();
            restTime = mList.get(0).getRestTime();
            // This follows the same steps-per-minute formula and 160 cap as the device path.
            average = (int) ((runStep + walkStep + stairStep) * 60 / (walkTime + runTime + stairTime));
            if (average > 160) {
                average = 160;
            }
            String barString = mList.get(0).getBarData();
            Gson gson = new Gson();
            FitnessDailyData dailyData = gson.fromJson(barString, FitnessDailyData.class);
            List<FitnessDailyData.LineDataBean> dataBeanList = dailyData.getLineData();
            Log.i("daily_local_data", "dataBeanList: " + dataBeanList.toString());

            for (int i = 0; i < dataBeanList.size(); i++) {
                for (int j = 0; j < entries.size(); j++) {
                    // Each stored bar_hour list holds the hour at position 0, which is matched
                    // against the entry's x. Positions 1, 2, 4 and 5 fill the walk, run, jitter
                    // and sit/stand segments after being divided by 60. Position 3 is not charted.
                    if (dataBeanList.get(i).getBar_hour().get(0) == entries.get(j).getX()) {
                        entries.get(j).setVals(new float[]{1, dataBeanList.get(i).getBar_hour().get(1) / 60, dataBeanList.get(i).getBar_hour().get(2) / 60,
                                dataBeanList.get(i).getBar_hour().get(4) / 60, dataBeanList.get(i).getBar_hour().get(5) / 60});
                    }
                }
            }
            handler.sendEmptyMessage(1);
        } else {
            // When there is no row for the date, the counters are zeroed and every bar is reset to
            // the placeholder, so the previous day's figures are cleared.
            runStep = 0;
            walkStep = 0;
            stairStep = 0;
            runTime = 0;
            walkTime = 0;
            stairTime = 0;
            restTime = 0;
            average = 0;
            for (int j = 0; j < entries.size(); j++) {
                entries.get(j).setVals(new float[]{1, 0, 0, 0,1});
            }
            handler.sendEmptyMessage(1);
       }


    }

    public void refreshDailyData() {
        dateMissing = new ArrayList<>();
        DownLoadDailyList dailyList = new DownLoadDailyList(this);
        // Dates already in the local store are captured before the server list arrives.
        final List<DailyDataBean> listDate = dailyDataDao.queryDate();
        Log.i("today_time_down", "listDate.size: " + listDate.size());
        dailyList.downloadDailyTimeList();

        final ArrayList<Integer> dateLocal = new ArrayList<>();
        for (int i = 0; i < listDate.size(); i++) {
            dateLocal.add(listDate.get(i).getDate());
        }

        dailyList.setOnUpdateSuccessListener(new DownLoadDailyList.OnUpdateSuccessListener() {
            @Override
            public void onSuccess(List<DailyTimeJsonBean.DataBeanX.MsgBean.DataBean> list) {
                Log.i("today_time_down", "list: " + list.toString());
                // Server dates are parsed into ints so they compare with the local integer date
                // keys.
                for (int i = 0; i < list.size(); i++) {
                    dateMissing.add(Integer.parseInt(list.get(i).getDatatime()));
                }
                Log.i("today_time_down", "dateMissing: " + dateMissing.toString());

                Log.i("today_time_down", "dateLocal: " + dateLocal.size());
                // Removing every date already stored locally leaves only the days that exist on
                // the server alone.
                for (int i = 0; i < dateLocal.size(); i++) {
                    for (int j = 0; j < dateMissing.size(); j++) {
                        if (dateMissing.get(j).equals(dateLocal.get(i)))
                            dateMissing.remove(dateMissing.get(j));
                    }
                }
                Log.i("today_time_down", "dateMissing: " + dateMissing.toString());
                if (dateMissing.size() > 0) {
                    // Downloads start only when at least one date is missing, which is the
                    // precondition for downLoadDailyData.
                    downLoadDailyData();
                }
            }
        });

    }

    public void downLoadDailyData() {
        DownloadSingleDaily singleDaily = new DownloadSingleDaily(this);
        // Always requests the first missing date; dateMissing must not be empty here.
        singleDaily.downloadDailyTimeList(dateMissing.get(0));
        singleDaily.setOnUpdateSuccessListener(new DownloadSingleDaily.OnUpdateSuccessListener() {
            @Override
            public void onSuccess(int date) {
                for (int i = 0; i < dateMissing.size(); i++) {
                    // The Integer element is unboxed, so == compares date values.
                    if (dateMissing.get(i) == date)
                        dateMissing.remove(i);
                }
                if (dateMissing.size() > 0) {
                    // Each success starts the next download, so days are fetched one after
                    // another. If a download never reports success, the chain stops.
                    downLoadDailyData();
                }
            }
        });
    }

    /**
     * The activity is held through a WeakReference, so queued messages do not keep a finished
     * activity alive.
     */
    static class FitnessHandler extends Handler {

        WeakReference<FitnessAmountDetailsActivity> weakReference;

        FitnessHandler(FitnessAmountDetailsActivity activity) {
            weakReference = new WeakReference<FitnessAmountDetailsActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FitnessAmountDetailsActivity activity = weakReference.get();
            switch (msg.what) {
                case 1:
                    //当天步数（走+跑+爬楼）
                    int allstep = activity.runStep + activity.walkStep + activity.stairStep;
                    // buffer is only logged. When allstep is 0 it is NaN, and nothing else reads
                    // it.
                    double buffer = (activity.runStep * 3 + activity.walkStep * 2 + activity.stairStep * 3) / (double) allstep;
                    Log.i("buffer", "buffer: " + buffer);
                    // The plain texts set here for mileage and steps are replaced by the styled
                    // texts from setStepAndMile a few lines below.
                    activity.txtMileage.setText("" + activity.Decimal1((allstep * 0.6 / 1000)));
                    activity.txtStep.setText("" + allstep);
                    // For example, 1000 steps at a weight of 60 gives 600 * 1.036 * 60 / 1000 =
                    // 37.296, which is shown as 37.3.
                    activity.fatFormat(activity.txtFat, allstep);
                    activity. frequencyFormat(activity.txtFrequency, activity.average);

                    activity.timeFormat(activity.txtWalk, (long) activity.walkTime);
                    activity.timeFormat(activity.txtRun, (long) activity.runTime);
                    activity.timeFormat(activity.tstClimb, (long) activity.stairTime);
                    activity.timeFormat(activity.txtSit, (long) activity.restTime);

                    activity.txtTopSpeed.setText("建议行走步数：" + DeviceStepUtil.deviceStep(activity) + "步");
                    activity.setStepAndMile(allstep);
                    // Redrawing last means the bars reflect the entries written by whichever
                    // loader sent this message.
                    activity.setBarData();
                    break;
            }
        }
    }

    public void timeFormat(TextView txt, long time) {

        Log.i("timeFormat", "second: " + time);
        // The seconds are converted to milliseconds, shifted by a fixed offset, and then split
        // into hour and minute by DateFormatTime.
        int hour = DateFormatTime.getHourFromCurrent(time* 1000 - 28800000);
        int minute = DateFormatTime.getMiniuteFromCurrent(time* 1000 - 28800000);
        String hourText = hour + " ";
        String minuteText = minute + " ";
        if (hour > 0) {
            // For example, 1 hour 5 minutes gives "1 时 5 分". The offset +2 covers "时 ", and the
            // numbers are large while the units are small.
            String description = hourText + "时" + " " + minuteText + "分";
            SpannableString ss = new SpannableString(description);
            ss.setSpan(new TextAppearanceSpan(this, R.style.style_time_big), 0, hourText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TextAppearanceSpan(this, R.style.style_time_small), hourText.length(), hourText.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TextAppearanceSpan(this, R.style.style_time_big), hourText.length() + 2, hourText.length() + 2 + minuteText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TextAppearanceSpan(this, R.style.style_time_small), hourText.length() + 2 + minuteText.length(), description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txt.setText(ss, android.widget.TextView.BufferType.SPANNABLE);
        } else {
            // With zero hours, only the minutes and "分" are shown.
            String description = minuteText + "分";
            SpannableString ss = new SpannableString(description);
            ss.setSpan(new TextAppearanceSpan(this, R.style.style_time_big), 0, minuteText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TextAppearanceSpan(this, R.style.style_time_small), minuteText.length(), description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txt.setText(ss, android.widget.TextView.BufferType.SPANNABLE);
        }
    }

    public void  fatFormat(TextView txt,int step) {
            UserBaseInfoDao infoDao = new UserBaseInfoDao(this);
            List<DataUserBaseInfoBean> listInfo = infoDao.query();
            // The weight comes from the first user-info row and must parse as an integer.
            String weight = listInfo.get(0).getUserWeight();
            int kgW = (Integer.parseInt(weight));
            // Calories are step * 0.6 * 1.036 * weight / 1000, rounded to one decimal by Decimal1.
            double s = (((step*0.6) * 1.036 * kgW) / 1000);
            double kiloCalorie = Decimal1(s);
            String calorieText = kiloCalorie + " ";
            String description = calorieText + "千卡";
            SpannableString ss = new SpannableString(description);
            ss.setSpan(new TextAppearanceSpan(this, R.style.style_time_big), 0, calorieText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new TextAppearanceSpan(this, R.style.style_time_small), calorieText.length(), description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txt .setText(ss, android.widget.TextView.BufferType.SPANNABLE);
    }
    public void frequencyFormat(TextView txt,int frequency) {
        // The number and its trailing space use the large style, and the unit " 步/分钟" uses the
        // small style.
        String calorieText = frequency + " ";
        String description = calorieText + "步/分钟";
        SpannableString ss = new SpannableString(description);
        ss.setSpan(new TextAppearanceSpan(this, R.style.style_time_big), 0, calorieText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(this, R.style.style_time_small), calorieText.length(), description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt .setText(ss, android.widget.TextView.BufferType.SPANNABLE);
    }
}
