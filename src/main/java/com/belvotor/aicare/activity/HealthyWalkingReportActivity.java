/*
 * Builds and shows the report for one finished walking session from the values in the launching
 * intent, then records and uploads it. During view setup, loadRaderData derives the scores, fills
 * the radar chart, progress bars and texts, and speaks a summary. For sessions of at least 200
 * steps it also fills the shared key and value lists, saves the session locally and uploads it on
 * a worker thread; initView then updates running totals in shared preferences, the per-weekday
 * table and the achievement dates. Network replies come back through the handler, which stores the
 * returned report id or falls back to keeping the report for a later upload. The discomfort
 * buttons open a follow-up screen carrying that report id, and the top bar offers going home,
 * sharing and muting speech.
 */
package com.belvotor.aicare.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechSynthesizer;
import com.google.gson.Gson;
import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.data.DataUpload;
import com.belvotor.aicare.data.ReportData;
import com.belvotor.aicare.db.BluetoothConnectedBean;
import com.belvotor.aicare.db.BluetoothConnectedDao;
import com.belvotor.aicare.db.DataAchievementInfoBean;
import com.belvotor.aicare.db.NoNetReportBean;
import com.belvotor.aicare.db.NoNetReportDao;
import com.belvotor.aicare.db.ReTempDiscomfortDao;
import com.belvotor.aicare.db.TopThreeRecordInfoBean;
import com.belvotor.aicare.db.TopThreeRecordInfoDao;
import com.belvotor.aicare.db.WalkingRecordDataBean;
import com.belvotor.aicare.db.WalkingRecordDataDao;
import com.belvotor.aicare.db.WeekListBean;
import com.belvotor.aicare.db.WeekListDao;
import com.belvotor.aicare.db.WeekReportAccumulateBean;
import com.belvotor.aicare.db.WeekReportAccumulateDao;
import com.belvotor.aicare.dialog.ShareWechatDialog;
import com.belvotor.aicare.entity.ReportBackGsonBean;
import com.belvotor.aicare.entity.StepAccuData;
import com.belvotor.aicare.net.OkhttpUpLoad;
import com.belvotor.aicare.util.AchievementUtil;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.util.DateFormatTime;
import com.belvotor.aicare.util.DateManager;
import com.belvotor.aicare.util.JudgeNetWork;
import com.belvotor.aicare.util.LoadWeekTableUtil;
import com.belvotor.aicare.util.TouchFeedbackUtil;
import com.belvotor.aicare.view.RadarView;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Members used here but not declared here, such as speechSynthesizer, iwxapi and bleDeviceManager,
 * are inherited from BaseActivity. Click listeners are registered as this, and the clicks are
 * handled in viewClick below.
 */
public class HealthyWalkingReportActivity extends BaseActivity {

    TextView txtCompleteness,txtDistance,txtStep,txtTime,summaryAnalysis;
    View TopBar,discomfortAll;
    TextView txtBack,txtTitle,txtSwitch;
    TextView txtStepFast,txtStepSlow,txtStepNormal;
    TextView txt1,txt2,txt3,txt4,txt5,txt6,txt7,txt8,txt9,txt10,txt11,txt12;
    ImageView ivBack,imgSwitch;
    ProgressBar proComplete,proDiatance,proStep,proTime;
    RadarView mChart;
    TouchFeedbackUtil feedbackUtil=TouchFeedbackUtil.getInstance();
    /**
     * Creation time in milliseconds as text, set once in initView. It is stored on the top-three
     * record, and the handler later passes it with the server's report id so the id lands on that
     * same row.
     */
    String dateTime;
    int currentCalendarCode=0;
    ReportData reportData = new ReportData(this);
    DateManager dateManager = new DateManager();
    DataUpload dataUpload = new DataUpload();
    /**
     * Parallel lists of upload field names and values, where index i of one matches index i of the
     * other. loadRaderData appends 26 entries first and initView appends 13 more afterwards.
     * saveNotUpload reads indices 0 to 25, so it depends on that order.
     */
    ArrayList<String> key;
    ArrayList<Object> value;
    WeekReportAccumulateDao weekReportAccumulateDao=new WeekReportAccumulateDao(this);
    /**
     * Becomes true once the step count is at least 200. Only then are the report, the running
     * totals and the week tables written.
     */
    Boolean unfinished=false;
    /**
     * 1 means speech is audible and 0 means muted. initTopBar forces 1, so every report opens with
     * sound on.
     */
    int musicSwitch=1;
    ScrollView scrollViewAll;
    RelativeLayout share;
    LinearLayout liShare;

    /**
     * Receives worker-thread results on the looper of the thread that constructs the activity.
     * what 1 carries the report upload reply, and what 2 carries the accumulated-steps reply.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    String reportGson = (String)msg.obj;
                    try{
                        // A parse failure or a reply without a data object throws inside this try.
                        // The catch then keeps the report in the offline table instead.
                        ReportBackGsonBean reportBackGsonBean = new Gson().fromJson(reportGson,ReportBackGsonBean.class);
                        String reportId=reportBackGsonBean.getData().getReportId();
                        // Passes the server id together with the dateTime the top-three row was
                        // stored under. After that, the id goes into this activity's intent so
                        // answerQuestion can forward it.
                        threeRecordInfoDao.modifyOnly(reportId,dateTime);
                        //之后的不适反馈带上本次报告id
                        getIntent().putExtra("report_id",reportId);
                    }catch (Exception e){
                        saveNotUpload();
                    }
                    break;
                case 2:
                    String stepJson = (String)msg.obj;
                    Log.i("stepJson","stepJson = "+stepJson);
                    try{
                        StepAccuData accuData = new Gson().fromJson(stepJson,StepAccuData.class);
                        // ret 200 means the server accepted the pending steps. The pending counter
                        // is cleared, and the local lifetime total is replaced with the stepnumber
                        // from the first msg entry. Any other code leaves both as they are, so
                        // RefreshLocalData sends the same pending sum again next session.
                        if(accuData.getRet()==200){
                            SharedPreferences preferencesNotUpdate = getSharedPreferences("step_not_update",MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferencesNotUpdate.edit();
                            editor.putInt("StepNum", 0);
                            editor.commit();

                            SharedPreferences sharedPreferencesAll = getSharedPreferences("HealthReportNum", MODE_PRIVATE);
                            SharedPreferences.Editor editorAll = sharedPreferencesAll.edit();
                            // A non-numeric stepnumber makes Integer.valueOf throw, and the catch
                            // below only logs the raw reply.
                            editorAll.putInt("StepNum", Integer.valueOf(accuData.getData().getMsg().get(0).getStepnumber()));
                            editorAll.commit();
                        }

                    }catch (Exception e){
                        // Failures here are only logged, so both step counters keep their previous
                        // values.
                        Log.i("stepJson","error : "+stepJson);
                    }

                    break;
            }
        }
    };
    ShareWechatDialog shareDialog = new ShareWechatDialog();
    /**
     * Writes the full session into the local walking-record table, once per recorded report.
     */
    WalkingRecordDataDao Reportdao = new WalkingRecordDataDao(this);
    TopThreeRecordInfoDao threeRecordInfoDao = new TopThreeRecordInfoDao(this);
    boolean judgeHealthy = true;
    NoNetReportDao noNetReportDao = new NoNetReportDao(this);
    /**
     * Guards saveNotUpload so the offline report is stored at most once, even if both the
     * no-network path and the handler failure path reach it.
     */
    Boolean uploadOnce = true;
    /**
     * Cleared on the first discomfort tap, so only the first chosen problem is written to the week
     * list.
     */
    boolean problemOnce = true;
    /**
     * Passed unchanged to the answer screen; nothing in this class changes it.
     */
    boolean judgeOnce = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers this activity with ApplicationManager and then resets the stored voice state
        // to on.
        ApplicationManager.getInstance().addActivity(this);
        setDefaultBGM();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any speech still playing and sets the synthesizer's volume parameter back to 9,
        // undoing a mute chosen on this screen.
        speechSynthesizer.stop();
        speechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "9");
    }

    @Override
    public void initView() {
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.healthy_walking_report);
        //本条报告的生成时间，上传成功后用于标记本地记录
        dateTime = ""+System.currentTimeMillis();
        TopBar = findViewById(R.id.include_healthy_walking_report_top);
        txtBack = (TextView) TopBar.findViewById(R.id.txt_cancel_last_page);
        txtTitle = (TextView) TopBar.findViewById(R.id.txt_current_page_title);
        ivBack = (ImageView) TopBar.findViewById(R.id.img_cancel_last_page);
        mChart = (RadarView) findViewById(R.id.radarview_healthy_walking_report);

        proComplete = (ProgressBar) findViewById(R.id.progressbar_healthy_walking_report_completeness);
        proDiatance = (ProgressBar) findViewById(R.id.progressbar_healthy_walking_report_distance);
        proStep = (ProgressBar) findViewById(R.id.progressbar_healthy_walking_report_step);
        proTime = (ProgressBar) findViewById(R.id.progressbar_healthy_walking_report_time);
        txtCompleteness = (TextView) findViewById(R.id.txt_healthy_walking_report_completeness);
        txtDistance = (TextView) findViewById(R.id.txt_healthy_walking_report_distance);
        txtStep = (TextView) findViewById(R.id.txt_healthy_walking_report_step);
        txtTime = (TextView) findViewById(R.id.txt_healthy_walking_report_time);
        txtStepFast = (TextView) findViewById(R.id.txt_healthy_walking_report_fast_step);
        txtStepSlow = (TextView) findViewById(R.id.txt_healthy_walking_report_slow_step);
        txtStepNormal = (TextView) findViewById(R.id.txt_healthy_walking_report_normal_step);
        summaryAnalysis = (TextView) findViewById(R.id.txt_healthy_walking_report_summary_analysis);
        share = (RelativeLayout) findViewById(R.id.re_healthy_walking_report_share);
        scrollViewAll = (ScrollView) findViewById(R.id.sv_healthy_walking_report);
        liShare = (LinearLayout) findViewById(R.id.li_healthy_report_share);
        txtSwitch = (TextView) findViewById(R.id.txt_switch_page_title);
        imgSwitch = (ImageView) findViewById(R.id.img_switch_page_title);
        txtSwitch.setOnClickListener(this);
        imgSwitch.setOnClickListener(this);

        // Any focus change on the share area, gained or lost, cuts off the spoken summary.
        liShare.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                speechSynthesizer.stop();
            }
        });
        // Both lists must exist before loadRaderData appends its 26 entries to them a few lines
        // below.
        key = new ArrayList<>();
        value = new ArrayList<>();

        LoggerProxy.printable(true);
        // Order matters here. initTopBar sets the speech volume before loadRaderData speaks the
        // summary. loadRaderData also fills key and value before the code below appends to them.
        initTopBar();
        loadRaderData();
        initDiscomfort();
        addDeviceHint();

        //上传数据和显示界面

        Bundle bundle = getIntent().getExtras();
        // All extras are read with zero defaults, except noon, which falls back to 早. getExtras()
        // must return a bundle, because the reads assume the launching intent carried one.
        int mScore = bundle.getInt("score");
        double mDistence = bundle.getDouble("distence");
        int mStep = bundle.getInt("step");
        int mTime = bundle.getInt("time");
        int mGrade = bundle.getInt("grade");
        int mFatMass = bundle.getInt("fat_mass");
        int mFrequency = bundle.getInt("frequency");
        int mHintErrorCount = bundle.getInt("hint_count");
        String noon = bundle.getString("noon","早");

        //不少于200步才记录
        if(mStep>=200){
            // Same 200-step threshold as in loadRaderData, checked again on the same step extra.
            unfinished=true;
        }

        //计算完成标准情况

        SharedPreferences sharedBMI = getSharedPreferences("user_bmi", MODE_PRIVATE);
        // The default "0" parses as BMI 0.0. A stored value that is not a number makes
        // Double.parseDouble throw.
        String mBMI = sharedBMI.getString("bmi", "0");
        String distence = reportData.finishStandardJL(mFrequency, Double.parseDouble(mBMI), mDistence);
        String zt = reportData.finishStandardZT(mTime, mHintErrorCount);
        // A negative count, which happens when hints outnumber the 15-second slots, stays at 0
        // instead.
        int correctCount = 0;
        if(correctCount(mTime,mHintErrorCount)>=0){
            correctCount = correctCount(mTime,mHintErrorCount);
        }
        String mHealthEffect=reportData.healthEffect();
        String mTimeEffect=reportData.timeEffect();
        String notice=reportData.notice();
        String mFinishStandard;
        // When the posture verdict contains 正常, the distance verdict follows the count sentence.
        // Otherwise the posture verdict does.
        if(zt.contains("正常")){
            mFinishStandard = "此次健走过程中你按照健康提示语行走的姿态有"+correctCount+"次是符合标准的。"+distence;
        }else{
            mFinishStandard = "此次健走过程中你按照健康提示语行走的姿态有"+correctCount+"次是符合标准的。"+zt;
        }

        //上传健走报告

        SharedPreferences sharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
        // user_id must be a numeric string. The "null" fallback makes parseInt throw
        // NumberFormatException.
        int mUserId = Integer.parseInt(sharedPreferences.getString("user_id", "null"));
        if(unfinished){
            // These 13 entries are appended after the 26 added by loadRaderData, so they sit at
            // indices 26 to 38. They are not part of the upload snapshot taken there, and
            // saveNotUpload never reads them.
            Object[] valueNum = {mUserId,""+mScore,mScore+"%","" + mDistence,"" + mStep,"" + mTime,mGrade,mFinishStandard,
                    mHealthEffect,mTimeEffect,notice,"" + mFatMass,"" + System.currentTimeMillis()};
            String[] keyNum ={"userId","score","completeness","distance","stepNumber","travelTime","goodSports","cpct",
                    "health_ef","time_ef","attention","fats","date"};
            for(int i=0;i<valueNum.length;i++){
                value.add(valueNum[i]);
                key.add(keyNum[i]);
                System.out.println(valueNum[i]);
            }

            // RefreshLocalData must run before UpadteAchievement, which reads the days, StepNum
            // and wxNum values it has just committed.
            RefreshLocalData();
            writeSingleToList(mScore,mFatMass,noon,this);

            //存储成就信息
            UpadteAchievement();

            // The weekly summary is only sent when a network is available. Exceptions from
            // building it, such as a non-numeric stored count, are swallowed so the report screen
            // still opens.
            if(JudgeNetWork.isNetWork(this)){
            try {
                uploadWeekListBreak(""+mUserId);
            } catch (Exception e) {
            }
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    //计算正确的次数
    public int correctCount(int mWalkTime,int mHintCount){
        //一次算15秒
        int allCount= mWalkTime/15;
        // Each 15 units of walk time count as one posture check, and subtracting the hint count
        // leaves the checks passed. Example: 600 with 5 hints gives 40 − 5 = 35, while 100 with 10
        // hints gives 6 − 10 = −4, which callers turn into 0.
        int correctCount = allCount-mHintCount;
        return correctCount;
    }

    @Override
    public void viewClick(View v) {
        // The twelve discomfort labels map to positions 1 to 12 in layout order. The same
        // positions select the problem name in saveProblem and are passed to the answer screen.
        switch (v.getId()) {
            case R.id.img_cancel_last_page:
                cancleHomePage();
                break;
            case R.id.txt_cancel_last_page:
                cancleHomePage();
                break;
            case R.id.txt_one:
                answerQuestion(1);
                break;
            case R.id.txt_two:
                answerQuestion(2);
                break;
            case R.id.txt_three:
                answerQuestion(3);
                break;
            case R.id.txt_four:
                answerQuestion(4);
                break;
            case R.id.txt_five:
                answerQuestion(5);
                break;
            case R.id.txt_six:
                answerQuestion(6);
                break;
            case R.id.txt_seven:
                answerQuestion(7);
                break;
            case R.id.txt_eight:
                answerQuestion(8);
                break;
            case R.id.txt_nine:
                answerQuestion(9);
                break;
            case R.id.txt_ten:
                answerQuestion(10);
                break;
            case R.id.txt_eleven:
                answerQuestion(11);
                break;
            case R.id.txt_twelve:
                answerQuestion(12);
                break;
            case R.id.re_healthy_walking_report_share:
                // If the share API reports that its client app is missing, only a toast is shown
                // and the share dialog is skipped.
                if (!iwxapi.isWXAppInstalled()) {
                    Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                    break;
                }
                shareDialog.showShareDialog3(this, iwxapi, liShare);

                break;
            case R.id.txt_switch_page_title:
                voiceSwitch();
                break;
            case R.id.img_switch_page_title:
                voiceSwitch();
                break;
        }
    }

    public void cancleHomePage() {

        // CLEAR_TOP returns to a MainActivity instance already below this one instead of stacking
        // a new one. The report extra tells it where the user came from, and finish() then drops
        // this screen.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("report", "report");
        startActivity(intent);
        finish();
    }

    public void initTopBar() {
        txtBack.setText("首页");
        txtTitle.setText("健走报告");
        ivBack.setOnClickListener(this);
        txtBack.setOnClickListener(this);
        share.setOnClickListener(this);

        //声音默认开启
        musicSwitch = 1;
        // The label names the action, not the state: with sound on it reads 关闭声音. voiceSwitch
        // relies on these exact label strings and drawables.
        switch (musicSwitch) {
            case 1:
                speechSynthesizer.setStereoVolume((float) 1.0, (float) 1.0);
                speechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "9");
                txtSwitch.setText("关闭声音");
                imgSwitch.setImageResource(R.drawable.voice_swich_off);
                break;
            case 0:
                speechSynthesizer.setStereoVolume((float) 0, (float) 0);
                speechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "0");
                txtSwitch.setText("打开声音");
                imgSwitch.setImageResource(R.drawable.voice_swich_on);
                break;
        }
    }

    public void voiceSwitch() {
        // The current state is read back from the label text, so these strings must stay identical
        // to the ones in initTopBar. Each toggle sets both the stereo volume and the volume
        // parameter, then persists 0 or 1 under voice_state.
        if (txtSwitch.getText().equals("关闭声音")) {
            txtSwitch.setText("打开声音");
            imgSwitch.setImageResource(R.drawable.voice_swich_on);
            speechSynthesizer.setStereoVolume((float) 0, (float) 0);
            speechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "0");
            SharedPreferences sharedVolumeState = getSharedPreferences("volume_state", MODE_PRIVATE);
            sharedVolumeState.edit().putInt("voice_state", 0).commit();
        } else if (txtSwitch.getText().equals("打开声音")) {
            txtSwitch.setText("关闭声音");
            imgSwitch.setImageResource(R.drawable.voice_swich_off);
            speechSynthesizer.setStereoVolume((float) 1.0, (float) 1.0);
            speechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "9");
            SharedPreferences sharedVolumeState = getSharedPreferences("volume_state", MODE_PRIVATE);
            sharedVolumeState.edit().putInt("voice_state", 1).commit();
        }

    }

    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-press event (repeat count 0) is handled, and it does the same as the
        // home button. Held-key repeats and other keys go to the default handling.
        boolean z ;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent intent2 = new Intent(HealthyWalkingReportActivity.this, MainActivity.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent2.putExtra("report","report");
            startActivity(intent2);
            finish();
            z = true;
        } else {
            z = super.onKeyDown(keyCode, event);
        }
        return z;
    }

    public void RefreshLocalData(){
        // Adds this session to the lifetime totals in HealthReportNum: one more walk, plus the
        // added steps, distance and fat, and the active-day count. The if/else reads for fat and
        // distance yield the stored value, or 0 when none is stored.
        SharedPreferences sharedPreferencesNum = getSharedPreferences("HealthReportNum", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferencesNum.edit();
        int HealthNum = sharedPreferencesNum.getInt("HealthNum",0);
        int StepNum = sharedPreferencesNum.getInt("StepNum",0);
        int Share = sharedPreferencesNum.getInt("wxNum", 0);
        int Fats;
        if (sharedPreferencesNum.getInt("fat_mass", 0) == 0) {
            Fats=0;
        } else {
            Fats= sharedPreferencesNum.getInt("fat_mass", 0);
        }
        int Distence;
        if (sharedPreferencesNum.getInt("distence", 0) == 0) {
            Distence= 0;
        } else {
            Distence= sharedPreferencesNum.getInt("distence", 0);
        }

        //读取日期信息
        AchievementUtil achievementUtil=new AchievementUtil();
        DataAchievementInfoBean infoBean= achievementUtil.GetAchievementInfo(this);
        long lastTime=infoBean.getTimeLast();
        int Days=infoBean.getDays();

        // Days goes up by one only when today's date differs from the last recorded achievement
        // time. Several walks on the same day therefore count as one day.
        if(!DateFormatTime.getTimeDataForYearsToNumber(System.currentTimeMillis()).equals(DateFormatTime.getTimeDataForYearsToNumber(lastTime))){
            Days++;
        }

        Bundle bundle = getIntent().getExtras();
        double mDistence = bundle.getDouble("distence");
        int mStep = bundle.getInt("step");
        int mFatMass = bundle.getInt("fat_mass");
        editor.putInt("HealthNum", HealthNum+1);
        editor.putInt("StepNum", StepNum+mStep);
        // The share count is written back unchanged; only sharing elsewhere would raise it.
        editor.putInt("wxNum", Share);
        // Only the distance is truncated before adding, so 1234.9 adds 1234 to the stored integer
        // total.
        editor.putInt("distence", (int)mDistence+Distence);
        editor.putInt("fat_mass", Fats+mFatMass);
        editor.putInt("days", Days);
        editor.putLong("date", System.currentTimeMillis());
        editor.commit();

        //未上传的 为了联网更新
        SharedPreferences preferencesNotUpdate = getSharedPreferences("step_not_update",MODE_PRIVATE);
        // Steps not yet confirmed by the server pile up under step_not_update. The upload sends
        // the whole pending sum, and the handler clears it on ret 200. Example: 1500 pending plus
        // 2000 now stores and sends 3500.
        SharedPreferences.Editor editor11 = preferencesNotUpdate .edit();
        int StepNumber = preferencesNotUpdate.getInt("StepNum",0);
        editor11.putInt("StepNum", StepNumber+mStep);
            editor11.commit();
        if(JudgeNetWork.isNetWork(this)){
        // walkTimes is always 1 here, and share is the stored share count at this moment.
        UpdateToCloud(StepNumber+mStep, 1, Share);
        }
    }

    private void UpdateToCloud(final int step, final int walkTimes, final int share) {

        SharedPreferences sharedPreferences = getSharedPreferences("", MODE_PRIVATE);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final long Time = System.currentTimeMillis();
                Log.i("health", Time + "本地获取的时间");
                // The user id is read inside the worker thread. An empty fallback is sent as an
                // empty field rather than failing.
                SharedPreferences sharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE);
                String userid = sharedPreferences.getString("user_id", "");
                OkHttpClient mOkHttpClient = new OkHttpClient();
                RequestBody formBody = new FormBody.Builder()
                        .add("userId", userid)
                        .add("stepnumber", step + "")
                        .add("open_time", walkTimes + "")
                        .add("share", share + "")
                        .add("date", System.currentTimeMillis() + "")
                        .build();
                Request request = new Request.Builder()
                        //创建一个请求
                        .url("http://203.0.113.10/android/?service=Accumulated.Update")
                        .post(formBody)
                        .build();

                //创建一个Call
                final Call call = mOkHttpClient.newCall(request);
                // Only successful HTTP replies reach the handler, as what 2. Failures and non-2xx
                // replies are dropped, which leaves the pending steps for a later session.
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String responseJson = response.body().string();
                            Message message = new Message();
                            message.obj = responseJson;
                            message.what = 2;
                            handler.sendMessage(message);

                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                    }
                });
            }
        });
        thread.start();
    }

    public void UpadteAchievement(){
        // Marks achievement tiers with today's date, based on the lifetime totals just committed.
        // Each stored string holds six comma-separated slots, one per tier. Only the slot for the
        // tier the current total falls in is overwritten, and the others keep their earlier dates.
        // Example: 12000 steps fall in 10000 to 49999, so steps[1] gets today.
        SharedPreferences preferences=getSharedPreferences("HealthReportNum",MODE_PRIVATE);
        int day=preferences.getInt("days",0);
        int step=preferences.getInt("StepNum",0);
        int share=preferences.getInt("wxNum",0);

        SharedPreferences preAchievement=getSharedPreferences("achievement_info",MODE_PRIVATE);
        String[] steps = preAchievement.getString("step", "").split("[,]");
        String[] days =preAchievement.getString("day", "").split("[,]");
        String[] shares=preAchievement.getString("share", "").split("[,]");
        String dateNow= DateFormatTime.getTimeDataForYearsToDate(System.currentTimeMillis());

        // Day tiers start at 3, 7, 30, 180, 365 and 720 active days. Below 3, no slot changes.
        if(day>=3&&day<7){days[0] = dateNow;}
        if(day>=7&&day<30){days[1] = dateNow;}
        if(day>=30&&day<180){days[2] = dateNow;}
        if(day>=180&&day<365){days[3] = dateNow;}
        if(day>=365&&day<720){days[4] = dateNow;}
        if(day>=720){days[5] = dateNow;}

        // Step tiers start at 5000, 10000, 50000, 100000, 200000 and 500000 lifetime steps.
        if(step>=5000&&step<10000){steps[0] = dateNow;}
        if(step>=10000&&step<50000){steps[1] = dateNow;}
        if(step>=50000&&step<100000){steps[2] = dateNow;}
        if(step>=100000&&step<200000){steps[3] = dateNow;}
        if(step>=200000&&step<500000){steps[4] = dateNow;}
        if(step>=500000){steps[5]=dateNow;}

        // Share tiers start at 1, 10, 50, 200, 500 and 1000 shares.
        if(share>=1&&share<10){shares[0] = dateNow;}
        if(share>=10&&share<50){shares[1] = dateNow;}
        if(share>=50&&share<200){shares[2] = dateNow;}
        if(share>=200&&share<500){shares[3] = dateNow;}
        if(share>=500&&share<1000){shares[4] = dateNow;}
        if(share>=1000){shares[5]=dateNow;}

        StringBuilder Steps =new StringBuilder();
        StringBuilder Shares=new StringBuilder();

        // Each string is rebuilt with exactly six slots joined by commas, which is the layout the
        // split above reads back next time.
        String s=days[0]+","+days[1]+","+days[2]+","+days[3]+","+days[4]+","+days[5];
        Steps.append(steps[0]+","+steps[1]+","+steps[2]+","+steps[3]+","+steps[4]+","+steps[5]);
        Shares.append(shares[0]+","+shares[1]+","+shares[2]+","+shares[3]+","+shares[4]+","+shares[5]);

        SharedPreferences.Editor editAchievement=preAchievement.edit();
        editAchievement.putString("day",""+s);
        editAchievement.putString("step",Steps.toString());
        editAchievement.putString("share", Shares.toString());
        editAchievement.commit();

        // The upload sends the freshly committed strings, read back from preferences inside the
        // worker thread.
        if(JudgeNetWork.isNetWork(this)){
            new Thread(new Runnable() {
                @Override
                public void run() {

                    SharedPreferences sharedPreferences=getSharedPreferences("user_info",MODE_PRIVATE);
                    String userid=sharedPreferences.getString("user_id","");
                    SharedPreferences preAchievement=getSharedPreferences("achievement_info",MODE_PRIVATE);

                    OkHttpClient mOkHttpClient = new OkHttpClient();
                    RequestBody formBody = new FormBody.Builder()
                            .add("userId",userid)
                            .add("days", preAchievement.getString("day",""))
                            .add("stepnumber",preAchievement.getString("step",""))
                            .add("share", preAchievement.getString("share",""))
                            .build();
                    Request request = new Request.Builder()
                            //创建一个请求
                            .url("http://203.0.113.10/android/?service=Achievement.Update")
                            .post(formBody)
                            .build();

                    //创建一个Call
                    final Call call = mOkHttpClient.newCall(request);
                    call.enqueue(new okhttp3.Callback() {
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.isSuccessful()) {

                                Log.i("all_achievement", response.body().toString());

                            }
                        }

                        @Override
                        public void onFailure(Call call, IOException e) {
                        }
                    });
                }
            }).start();
        }


    }
    public double Decimal1(double input) {
        // new BigDecimal(double) keeps the exact binary value, and HALF_UP then rounds to one
        // place. Examples: 87.25 gives 87.3, and 85.0 stays 85.0.
        double output = new BigDecimal(input).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        return output;
    }

    public double Decimal2(double input){
        double output=0;
        try {
            // Same rounding, but to two places: 3.14159 gives 3.14. NaN or infinite input makes
            // BigDecimal throw NumberFormatException, and 0 is returned instead.
            output=new BigDecimal(input).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (NumberFormatException e) {

        }
        return output;
    }

    public double standPoint(int step){
        // Zero steps give 0. Otherwise the result is random and uses only integer arithmetic:
        // nextInt(1000)/2 lies in 0 to 499, so 1000 minus it lies in 501 to 1000, and /10
        // truncates to a whole number from 50 to 100. Example: a draw of 301 gives 150, then 850,
        // then 85.
        if (step==0)return 0;
        return (1000 - new Random().nextInt(1000)/2)/10;
    }

    public double getSi(double consis){
        // Values below 2 score 0. From 2 up, each extra unit costs 50 points: 2.0 gives 100.0, 2.4
        // gives 80.0, and 3.0 gives 50.0.
        if(consis<2){
            return 0;
        }else {
           return  Decimal1(100.0-(consis-2)*50);
        }
    }

    public double getStandStage(double stan){
        // The ladder input is a random value in [50, 60) drawn here. The branches rise 2 points
        // per unit up to 100 at 60, then fall 3 or 4 per unit. Example: 55 maps to (55 − 50) × 2 +
        // 80 = 90.
        double stand=new Random().nextDouble()*10+50;
        double standStageScore=0;
        if(stand<=10){
            standStageScore=0;
        }else if(stand<=20&&stand>10){
            standStageScore=(stand-10)*2;
        }else if(stand<=30&&stand>20){
            standStageScore=(stand-20)*2+20;
        }else if(stand<=40&&stand>30){
            standStageScore=(stand-30)*2+40;
        } else if(stand<=50&&stand>40){
            standStageScore=(stand-40)*2+60;
        }else if(stand<=60&&stand>50){
            standStageScore=(stand-50)*2+80;
        }else if(stand<=70&&stand>60){
            standStageScore =100-(stand-60)*3;
        }else if(stand<=80&&stand>70){
            standStageScore=70-(stand-70)*3;
        }else if(stand<=90&&stand>80){
            standStageScore=40-(stand-80)*4;
        }else if(stand>90){
            standStageScore=0;
        }
        // Any ladder result under 60 is replaced with a random value between 30 and 60.
        if (standStageScore<60){
            standStageScore=new Random().nextDouble()*30+30;
        }

        return standStageScore;
    }
    public void loadRaderData(){
        // Computes every score from the intent extras and drives the screen: chart, bars, texts
        // and spoken summary. For sessions of at least 200 steps it also builds the 26-entry
        // upload list, replaces the top-three record, uploads or stores the report, and saves it
        // to the walking table.
        Bundle bundle = getIntent().getExtras();
        int mScore = bundle.getInt("score");
        double mDistence = bundle.getDouble("distence");
        int mStep = bundle.getInt("step");
        int mTime = bundle.getInt("time");
        int AllTime=bundle.getInt("total_time");
        int mGrade = bundle.getInt("grade");
        int mFatMass = bundle.getInt("fat_mass");
        int mFrequency = bundle.getInt("frequency");
        int mHintErrorCount = bundle.getInt("hint_count");


        int fastStep= bundle.getInt("fast_step");
        int slowStep=bundle.getInt("slow_step");

        // Passes 60 × time as the seconds value for the device usage record.
        writeDeviceInfo(60*mTime);

        final double symmetry = bundle.getDouble("symmetry");
        int[] serializable = (int[]) bundle.getSerializable("stand_point");
        double consistency=bundle.getDouble("consistency");
        double standAve=bundle.getDouble("stand_ave");
        Log.i("report_con","/////"+consistency);
        double squareScore=getSi(consistency);//缓冲冲击力评分
        double standPointScore=standPoint(mStep);
        double speedScore;
        // Speed is the share of steps that were neither fast nor slow, as a percentage. The
        // division is integer before Decimal1, so the value is whole: 1000 steps with 100 fast and
        // 50 slow give 850 × 100 / 1000 = 85, then 85.0. Zero steps skip the division and score 0.
        if(mStep!=0){speedScore=Decimal1((mStep-fastStep-slowStep)* 100 /mStep);}else {speedScore=0;}

        SharedPreferences idpre=getSharedPreferences("user_info",MODE_PRIVATE);
        String userId=idpre.getString("user_id","");


        //完成度
        int timeScore;//完成度

        // Time completeness is capped at 100 when the walk ran past total_time. Example: 20 of a
        // planned 30 gives 2000 / 30 = 66.
        if(mTime<=AllTime){timeScore=  100 * mTime / AllTime;}else {timeScore=100;}

        int stepScore;//完成度
        // Planned steps are frequency × total time. Example: 2400 steps against 100 × 30 = 3000
        // gives 80. A zero product gives 0, and there is no cap above 100.
        if(mFrequency*AllTime!=0){stepScore= 100 * mStep / (mFrequency * AllTime);}else {stepScore=0;}
        int distanceScore;//完成度
        // Only the distance is cast to int before the multiply, and planned distance is half the
        // planned steps. Example: 1350 against 100 × 30 / 2 = 1500 gives 90.
        if(AllTime * mFrequency / 2!=0){distanceScore= (int)mDistence * 100/(AllTime * mFrequency/2);}else {distanceScore=0;}
        // Weighted 0.6 speed, 0.2 time, 0.15 steps and 0.05 distance, then truncated. Example: 85,
        // 66, 80 and 90 give 51 + 13.2 + 12 + 4.5 = 80.7, which becomes 80.
        int completeness=(int)(0.6*speedScore+0.2*timeScore+0.15*stepScore+0.05*distanceScore);
        
        //行走平稳度
        double consistencyScore=completeness;

        // The stance score is rounded to one place after the random ladder above.
        double standScore=Decimal1(getStandStage(standAve));
        // The weights sum to 1, so the composite stays on the 0 to 100 scale of its parts when
        // they are in that range. Example: 80, 80, 90, 85 and 85 give 24 + 24 + 18 + 8.5 + 8.5 =
        // 83.0.
        double compositeScore=0.3*consistencyScore+0.3*squareScore+0.2*standScore+0.1*standPointScore+0.1*speedScore;
        compositeScore=Decimal1(compositeScore);
        // initRadarView sets the six titles, and the data array below lists the scores in the same
        // order as those titles.
        initRadarView();

        mChart.setData(new double[]{squareScore,standScore,standPointScore,compositeScore,speedScore,consistencyScore});

        //如果小于200步是为不完整的数据，并不记录在数据库中
        if(mStep>=200){
            unfinished=true;
        }
        Log.i("healthy_walking_time", "总时间="+AllTime+", 实际健走时间="+mTime+",step = "+mStep+"///"+unfinished);

        //上传本周累计数据
        if(unfinished){
            // Runs before the report lists are built, so the per-day totals are updated even if
            // the report upload later fails.
            upLoadWeekAccumulate(mStep,mDistence,mTime, userId);
        }

        //显示健走数据
        txtStep.setText("" + mStep);
        txtDistance.setText("" + mDistence);
        txtTime.setText("" + mTime);
        txtCompleteness.setText("" + completeness);
        proComplete.setProgress(completeness);
        proDiatance.setProgress(distanceScore);
        proStep.setProgress(stepScore);
        proTime.setProgress(timeScore);

        txtStepFast.setText(""+fastStep);
        txtStepSlow.setText(""+slowStep);
        txtStepNormal.setText(""+(mStep-fastStep-slowStep));

        String mHealthEffect=GetSummaryAnalysis();
        // Under 200 steps, a fixed incomplete-data message replaces the analysis text.
        if (mStep<200){
            summaryAnalysis.setText("您的行走数据不完整，无法得到步态分析结果");
        }else {
            summaryAnalysis.setText(mHealthEffect);
        }
        //参考标准JL
        SharedPreferences sharedBMI = getSharedPreferences("user_bmi", MODE_PRIVATE);
        String mBMI = sharedBMI.getString("bmi", "0");
        // Rebuilds the same posture and distance verdict sentence as initView, here for the report
        // payload.
        String distence = reportData.finishStandardJL(mFrequency, Double.parseDouble(mBMI), mDistence);
        String zt = reportData.finishStandardZT(mTime, mHintErrorCount);
        String timeEffect = reportData.timeEffect();
        String notice = reportData.notice();
        int correctCount = 0;
        if(correctCount(mTime,mHintErrorCount)>=0){
            correctCount = correctCount(mTime,mHintErrorCount);
        }
        String mFinishStandard;
        if(zt.contains("正常")){
            mFinishStandard = "此次健走过程中你按照健康提示语行走的姿态有"+correctCount+"次是符合标准的。"+distence;
        }else{
            mFinishStandard = "此次健走过程中你按照健康提示语行走的姿态有"+correctCount+"次是符合标准的。"+zt;
        }

        //结束语
        String finishSpeaking = "本次运动结束，您的速度评分为"+speedScore+"，完成度评分为"+consistencyScore+",缓冲击力评分为"+squareScore+",着地期评分为"+standScore+"，腾空期评分为"+standPointScore+"，综合评分"+ compositeScore+ "分。"+ "本次健走行走距离" + mDistence+"米，总步数为"+mStep+"步，标准健走步数为"+
                (mStep-fastStep-slowStep)+"步。"+mHealthEffect;

        // The spoken text mirrors the displayed one: under 200 steps only the incomplete notice is
        // spoken, with the season hint appended by finishSpeak.
        if(mStep<200){
            finishSpeak("您的行走数据不完整，无法得到步态分析结果。");
        }else {
            finishSpeak(finishSpeaking);

        }

        if(unfinished){
            // Keys and values are appended in matching order. saveNotUpload reads the values by
            // these positions, from 0 (user id) to 25 (normal steps).
            key.add("userId");
            key.add("score");
            key.add("completeness");
            key.add("distance");
            key.add("stepNumber");
            key.add("travelTime");
            key.add("goodSports");
            key.add("cpct");
            key.add("health_ef");
            key.add("time_ef");
            key.add("attention");
            key.add("fats");
            key.add("date");

            key.add("speed");
            key.add("consistency");
            key.add("symmetry");
            key.add("touchdown_period");
            key.add("touch_ground_normal");
            key.add("comprehensive_standard");
            key.add("completeness_standard");
            key.add("distance_standard");
            key.add("stepnumber_standard");
            key.add("date_standard");
            key.add("faster");
            key.add("slower");
            key.add("normal");

            value.add(userId);
            value.add("" + mScore);
            value.add("" + completeness);
            value.add("" + mDistence);
            value.add("" + mStep);
            value.add("" + mTime);
            value.add("" + mGrade);
            value.add("" + mFinishStandard);
            value.add("" + mHealthEffect);
            value.add("" + timeEffect);
            value.add("" + notice);
            value.add("" + mFatMass);
            value.add("" + System.currentTimeMillis());
            value.add("" +speedScore);
            value.add("" + consistencyScore);
            value.add("" + squareScore);
            value.add("" + standScore);
            value.add("" + standPointScore);
            value.add("" +compositeScore );
            // completeness_standard is fixed at 100, and the distance standard is half the step
            // standard of frequency × total time.
            value.add("100" );
            value.add("" +mFrequency * AllTime*0.5);
            value.add("" + mFrequency * AllTime);
            value.add("" + AllTime);
            value.add("" + fastStep);
            value.add("" + slowStep);
            value.add("" + (mStep-fastStep-slowStep));

            // The top-three table is emptied and refilled with this single session under dateTime.
            // The handler later uses that key to attach the server report id.
            threeRecordInfoDao.clearAll();
            threeRecordInfoDao.add(new TopThreeRecordInfoBean("1001", "" + mScore, "" + mDistence, "" + completeness, "" + mStep, "" + mTime, "" + mGrade, mFinishStandard,
                    mHealthEffect, timeEffect, notice, "", "", "", "", "", "" + mFatMass, dateTime,
                    "" +speedScore, "" + consistencyScore, "" + squareScore, "" + standScore, "" + standPointScore, "" +compositeScore, "100",
                    "" +mFrequency * AllTime*0.5, "" + mFrequency * AllTime, "" + AllTime, fastStep+"", slowStep+"", (mStep-fastStep-slowStep)+""));

            if(JudgeNetWork.isNetWork(this)){
                // Snapshots of key and value are taken now, so the 13 entries initView appends
                // afterwards are not uploaded with this report.
                final ArrayList<String> keyUp = new ArrayList<>(key);
                final ArrayList<Object> valueUp = new ArrayList<>(value);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // reportUpload runs off the main thread. Its result is posted as what 1
                        // and parsed on the handler's thread, where any bad reply also leads to
                        // saveNotUpload.
                        String result = dataUpload.reportUpload(keyUp,valueUp);
                        Message message = new Message();
                        message.obj = result;
                        message.what = 1;
                        handler.sendMessage(message);
                        Log.i("healthy_walking_report", "result=" + result);
                    }
                }).start();
            }else {
                // Without a network, the report goes straight to the offline table.
                saveNotUpload();
            }

            //将健走的数据存入本地数据库
            Reportdao.add(new WalkingRecordDataBean(""+mScore,""+mDistence,""+completeness,
                    ""+mStep,""+mTime,""+mGrade,mFinishStandard,mHealthEffect,timeEffect,notice,
                    "","","","","",""+mFatMass,""+System.currentTimeMillis(),
                    "" +speedScore, "" + consistency, "" + squareScore, "" + standAve, "" + standPointScore, "100",
                    "100" ,""+mFrequency * mTime*0.5, ""+ mFrequency * mTime, "" + AllTime, "" + fastStep, "" + slowStep,
                    "" + (mStep-fastStep-slowStep)));

            // Updates the consecutive-day streak, and only for recorded sessions.
            addAccumulateTimesAndWalkTime();


        }
    }
    public void upLoadWeekAccumulate(final int steps, final double distance, final int walkingTime, final String userId){
        // Keeps one row per calendar day holding that day's summed steps, distance and duration.
        // When the table is empty, this session becomes the first row.
        List<WeekReportAccumulateBean> weekBean = new ArrayList<>();
        weekBean = weekReportAccumulateDao.query();
        if(weekBean.size()==0){
            WeekReportAccumulateBean beanAdd = new WeekReportAccumulateBean();
            beanAdd.setDate(""+System.currentTimeMillis());
            beanAdd.setDistence(""+distance);
            beanAdd.setDuration(""+walkingTime);
            beanAdd.setStep(""+steps);
            weekReportAccumulateDao.add(beanAdd);
            final ArrayList<String> keys = new ArrayList<>();
            final ArrayList<Object> values = new ArrayList<>();
            keys.add("userId");
            keys.add("stepnumber");
            keys.add("distance");
            keys.add("date");
            keys.add("duration");

            values.add(userId);
            values.add(""+steps);
            values.add(""+distance);
            values.add(""+System.currentTimeMillis());
            values.add(""+walkingTime);
            // With a network, the row's totals are also sent on a worker thread; without one, only
            // the local row changes.
            if(JudgeNetWork.isNetWork(this)){
                //上传至服务器
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        dataUpload.weekAccumulateUpload(keys,values);
                    }
                }).start();
            }


        }else{
            boolean isDateNow = true;
            for(int i=0;i<weekBean.size();i++){
                // A row dated today is replaced: it is deleted, then re-added with the summed
                // totals and a fresh timestamp. Example: 3000 steps stored today plus 2000 now
                // gives a new row with 5000, and 5000 is what is uploaded.
                if((DateFormatTime.getTimeDataForYearsMonthDay(Long.valueOf(weekBean.get(i).getDate())))
                        .equals(DateFormatTime.getTimeDataForYearsMonthDay(System.currentTimeMillis()))){
                    isDateNow = false;
                    int id = weekBean.get(i).getId();
                    int stepOld = Integer.valueOf(weekBean.get(i).getStep());
                    double distanceOld =  Double.valueOf(weekBean.get(i).getDistence());
                    int durationOld = Integer.valueOf(weekBean.get(i).getDuration());

                    weekReportAccumulateDao.deleteOnly(id);
                    WeekReportAccumulateBean beanAdd = new WeekReportAccumulateBean();
                    beanAdd.setDate(""+System.currentTimeMillis());
                    beanAdd.setDistence(""+(distanceOld+distance));
                    beanAdd.setDuration(""+(durationOld+walkingTime));
                    beanAdd.setStep(""+(stepOld+steps));
                    weekReportAccumulateDao.add(beanAdd);

                    final ArrayList<String> keys = new ArrayList<>();
                    final ArrayList<Object> values = new ArrayList<>();
                    keys.add("userId");
                    keys.add("stepnumber");
                    keys.add("distance");
                    keys.add("date");
                    keys.add("duration");

                    values.add(userId);
                    values.add(""+(stepOld+steps));
                    values.add(""+(distanceOld+distance));
                    values.add(""+System.currentTimeMillis());
                    values.add(""+(durationOld+walkingTime));
                    if(JudgeNetWork.isNetWork(this)){
                        //上传至服务器
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        dataUpload.weekAccumulateUpload(keys,values);
                    }
                }).start();
                    }

                }
            }
            // No row matched today, so the session starts a new day row, and rows from other days
            // are kept.
            if(isDateNow){
                WeekReportAccumulateBean beanAdd = new WeekReportAccumulateBean();
                beanAdd.setDate(""+System.currentTimeMillis());
                beanAdd.setDistence(""+distance);
                beanAdd.setDuration(""+walkingTime);
                beanAdd.setStep(""+steps);
                weekReportAccumulateDao.add(beanAdd);
                final ArrayList<String> keys = new ArrayList<>();
                final ArrayList<Object> values = new ArrayList<>();
                keys.add("userId");
                keys.add("stepnumber");
                keys.add("distance");
                keys.add("date");
                keys.add("duration");

                values.add(userId);
                values.add(""+steps);
                values.add(""+distance);
                values.add(""+ System.currentTimeMillis());
                values.add(""+walkingTime);
                if(JudgeNetWork.isNetWork(this)){
                    //上传至服务器
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        dataUpload.weekAccumulateUpload(keys,values);
                    }
                }).start();
                }
            }
        }
    }

    public String GetSummaryAnalysis(){
        // The summary is the time-effect text followed by the health-effect text.
        String mHealthEffect = reportData.healthEffect();
        String mTimeEffect=reportData.timeEffect();
        return  mTimeEffect+mHealthEffect;
    }

    //语音播报结束语
    public void finishSpeak(String text) {
        // Appends 温馨提示 and a season hint chosen by currentCalendar codes 1 to 4. Any other code
        // adds no hint.
        StringBuffer hintSeason = new StringBuffer();
        hintSeason.append(text+"温馨提示,");

        currentCalendarCode = dateManager.currentCalendar();
        Log.i("baidu_tts","currentCalendarCode= "+currentCalendarCode);
        switch (currentCalendarCode) {
            case 1:
                hintSeason.append("春季气候干燥且气温较低，要注意保暖并做好补水措施。");
                break;
            case 2:
                hintSeason.append("夏季气温较高，运动完不可立即冲凉，以免感冒。");
                break;
            case 3:
                hintSeason.append("秋季气温适宜，但要注意补充水分及早晚温差变化。");
                break;
            case 4:
                hintSeason.append("冬季寒冷，运动开始前要进行充分热身和伸展运动");
                break;
            default:
                break;
        }
        String speakSeason=hintSeason.toString().trim();
        Log.i("baidu_tts","恭喜："+speakSeason);
        // stop() before speak cuts off any speech still playing, so the new text starts at once.
        speechSynthesizer.stop();
        speechSynthesizer.speak(speakSeason);
    }



    public void writeSingleToList(int score,int fat,String noon,Context context){
        //将单次中的分数、脂肪量、早中晚次数写入周列表
        Log.i("week_list","getWeekday: "+LoadWeekTableUtil.getWeekday());
        // Rows are keyed by weekday name. The row for today's weekday is updated if present;
        // otherwise a new row is added.
        WeekListDao weekListDao=new WeekListDao(context);
        List<WeekListBean> queryList = weekListDao.query();
        //判断是否存在这一天的数据
        boolean doesItHas=false;
        // hasid is an index into queryList, not a row id. The row id is fetched from that element
        // for each update.
        int hasid=0;
        if(queryList!=null){
            for(int i=0;i<queryList.size();i++){
                if(LoadWeekTableUtil.getWeekday().equals(queryList.get(i).getWeekday())){
                    doesItHas=true;
                    hasid=i;
                    break;
                }
            }
        }else {queryList=new ArrayList<>();}

        Log.i("week_list","hasid: "+hasid);
        Log.i("week_list","doesItHas: "+doesItHas);
        if(doesItHas){
            //当天最高分
            int maxScore;
            // Keeps the higher of the stored maximum and this score. Example: 78 stored and 85 now
            // writes 85.
            if(Integer.valueOf(queryList.get(hasid).getMaxscore())>score){
                maxScore = Integer.valueOf(queryList.get(hasid).getMaxscore());
            }else{
                maxScore = score;
            }
            // Fat is added to the stored value, and the walk count goes up by one. Stored values
            // must parse as integers.
            weekListDao.updateOnly(queryList.get(hasid).getId(),"maxscore",""+maxScore);
            //脂肪量
            weekListDao.updateOnly(queryList.get(hasid).getId(),"fat",
                    (""+(Integer.valueOf(queryList.get(hasid).getFat())+fat)));
            //次数加1
            weekListDao.updateOnly(queryList.get(hasid).getId(),"totaltime",
                    (""+(Integer.valueOf(queryList.get(hasid).getTotaltime())+1)));


            //早中晚
            switch (noon){
                // Only 早, 中 or 晚 increment a time-of-day slot. Any other noon value still updates
                // the columns above, but no slot.
                case "早":
                    weekListDao.updateOnly(queryList.get(hasid).getId(),"morning",
                            (""+(Integer.valueOf(queryList.get(hasid).getMorning())+1)));
                    break;
                case "中":
                    weekListDao.updateOnly(queryList.get(hasid).getId(),"noon",
                            (""+(Integer.valueOf(queryList.get(hasid).getNoon())+1)));
                    break;
                case "晚":
                    weekListDao.updateOnly(queryList.get(hasid).getId(),"evening",
                            (""+(Integer.valueOf(queryList.get(hasid).getEvening())+1)));
                    break;
            }

        }else{
            // A new row is added only for the three known noon values.
            switch (noon){
                case "早":
                    // The new row starts with this score as its maximum, a count of 1, an empty
                    // problem, this fat, and a 1 in the slot for the time of day.
                    weekListDao.add(new WeekListBean(""+score,"1",LoadWeekTableUtil.getWeekday(),"",
                            ""+fat,"1","0","0"));
                    break;
                case "中":
                    weekListDao.add(new WeekListBean(""+score,"1",LoadWeekTableUtil.getWeekday(),"",
                            ""+fat,"0","1","0"));
                    break;
                case "晚":
                    weekListDao.add(new WeekListBean(""+score,"1",LoadWeekTableUtil.getWeekday(),"",
                            ""+fat,"0","0","1"));
                    break;
            }
        }
    }
    public void uploadWeekListBreak(final String userId){
        WeekListDao weekListDao=new WeekListDao(this);
        // Sums the weekday rows into one weekly summary and uploads it on a worker thread. Counts
        // are parsed with Double.valueOf in the caller's thread, so a non-numeric value throws
        // there, before any thread starts.
        final List<WeekListBean> querylist = weekListDao.query();

        // breakday and scores are indexed Monday (0) to Sunday (6). A day with a row gets 1 and
        // its maximum score, and days without a row stay 0.
        final int[] breakday={0,0,0,0,0,0,0};
        final int[] scores=new int[7];
        int openTimes=0;
        int fat=0;
        int morning=0;
        int noon=0;
        int evening=0;

        StringBuilder disease = new StringBuilder();


        for(int i=0;i<querylist.size();i++){
            openTimes+=(int)Double.valueOf(querylist.get(i).getTotaltime()).doubleValue();
            fat+=(int)Double.valueOf(querylist.get(i).getFat()).doubleValue();
            disease.append((querylist.get(i).getProblem()));
            morning+=(int)Double.valueOf(querylist.get(i).getMorning()).doubleValue();
            noon+=(int)Double.valueOf(querylist.get(i).getNoon()).doubleValue();
            evening+=(int)Double.valueOf(querylist.get(i).getEvening()).doubleValue();
            switch (querylist.get(i).getWeekday()){
                case "星期一":breakday[0]=1;scores[0]=(int)Double.valueOf(querylist.get(i).getMaxscore()).doubleValue();
                    break;
                case "星期二":breakday[1]=1;scores[1]=(int)Double.valueOf(querylist.get(i).getMaxscore()).doubleValue();
                    break;
                case "星期三":breakday[2]=1;scores[2]=(int)Double.valueOf(querylist.get(i).getMaxscore()).doubleValue();
                    break;
                case "星期四":breakday[3]=1;scores[3]=(int)Double.valueOf(querylist.get(i).getMaxscore()).doubleValue();
                    break;
                case "星期五":breakday[4]=1;scores[4]=(int)Double.valueOf(querylist.get(i).getMaxscore()).doubleValue();
                    break;
                case "星期六":breakday[5]=1;scores[5]=(int)Double.valueOf(querylist.get(i).getMaxscore()).doubleValue();
                    break;
                case "星期日":breakday[6]=1;scores[6]=(int)Double.valueOf(querylist.get(i).getMaxscore()).doubleValue();
                    break;

            }
        }
        StringBuilder breakdays = new StringBuilder();
         StringBuilder scoreUp=new StringBuilder();
        // Both strings are built with a leading comma that replaceFirst removes, giving for
        // example 1,0,1,0,0,0,0.
        for(int i=0;i<breakday.length;i++){
            breakdays.append(","+breakday[i]);
            scoreUp.append(","+scores[i]);
        }
        final String breakDay=breakdays.toString().replaceFirst(",","").trim();
        final String score= scoreUp.toString().replaceFirst(",","").trim();
        final String openTime= ""+openTimes;
       final String fatUp=""+fat;
       // Problems are concatenated in row order, and only the first comma is removed: a stored
       // ",抽筋" becomes "抽筋".
       final String diseaseUp=disease.toString().replaceFirst(",","");
        final String morningUp=""+morning;
        final String noonUp=""+noon;
        final String eveningUp=""+evening;
        Log.i("problem_list","diseaseUp: "+diseaseUp);

        new Thread(new Runnable() {
            @Override
            public void run() {
                OkhttpUpLoad upLoad=new OkhttpUpLoad();
                ArrayList<String> keylist = new ArrayList<String>();
                ArrayList<Object> valueList = new ArrayList<Object>();
                keylist.add("userId");
                keylist.add("broken_days");
                keylist.add("score");
                keylist.add("open_times");
                keylist.add("fat");
                keylist.add("disease");
                keylist.add("morning");
                keylist.add("noon");
                keylist.add("evening");

                valueList.add(userId);
                valueList.add(breakDay);
                valueList.add(score);
                valueList.add(openTime);
                valueList.add(fatUp);
                valueList.add(diseaseUp);
                valueList.add(morningUp);
                valueList.add(noonUp);
                valueList.add(eveningUp);

                // Runs inside the worker thread so the network call stays off the main thread.
                upLoad.uploadAndReport(keylist,valueList,"http://203.0.113.10/android/?service=NowWeekReport.Update");

            }
        }).start();

    }
    //重置音乐默认开启
    public void setDefaultBGM(){
        // voice_state is set back to 1 every time the screen is created, before any toggle on it.
        SharedPreferences sharedVolumeState = getSharedPreferences("volume_state",MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedVolumeState.edit();
        editor.putInt("voice_state",1);
        editor.commit();
    }

    public void saveNotUpload(){

        // Stores the 26-entry report from value in the offline table at most once. It reads
        // indices 0 to 25 in the order loadRaderData appended them, so it must only run after that
        // method has filled value.
        if(uploadOnce){
            uploadOnce = false;
            NoNetReportBean reportBean = new NoNetReportBean(value.get(0).toString(),value.get(1).toString(),
                    value.get(2).toString(),value.get(3).toString(),value.get(4).toString(),value.get(5).toString()
                    ,value.get(6).toString(),value.get(7).toString(),value.get(8).toString(),value.get(9).toString(),
                    value.get(10).toString(),value.get(11).toString(),value.get(12).toString(),
                    value.get(13).toString(),value.get(14).toString(),value.get(15).toString(),
                    value.get(16).toString(),value.get(17).toString(),value.get(18).toString(),
                    value.get(19).toString(),value.get(20).toString(),value.get(21).toString(),
                    value.get(22).toString(),value.get(23).toString(),value.get(24).toString(),
                    value.get(25).toString());
            Log.i("not_upload",value.get(0).toString());
            Log.i("not_upload",value.get(1).toString());
            Log.i("not_upload",value.get(2).toString());
            Log.i("not_upload",value.get(3).toString());
            Log.i("not_upload",value.get(4).toString());
            Log.i("not_upload","reportBean : "+reportBean.toString());
            noNetReportDao.add(reportBean);
        }
    }

    public void writeDeviceInfo(int second){
        // For each saved device whose name contains ASL, the first entry of getPowers() is used;
        // for ASR, the second. Consumption is the stored power minus the current reading, so 80
        // stored and 72 now gives 8. The current reading and the session duration then replace the
        // stored ones.
        int[] power = bleDeviceManager.getPowers();
        BluetoothConnectedDao connectedDao = new BluetoothConnectedDao(this);
        List<BluetoothConnectedBean> beanList = connectedDao.query();
        String lastTime = DateFormatTime.getFromSecond(second*1000);
        for(int i=0;i<beanList.size();i++){
            if(beanList.get(i).getMacName().contains("ASL")){
                connectedDao.updateOnly(beanList.get(i).getId(),"power_consumption",
                        (""+(Integer.valueOf(beanList.get(i).getPowerNow()) - power[0])));
                connectedDao.updateOnly(beanList.get(i).getId(),"power_now",""+power[0]);
                connectedDao.updateOnly(beanList.get(i).getId(),"latest_duration",
                        DateFormatTime.getFromSecond(second*1000));
            }
            if(beanList.get(i).getMacName().contains("ASR")){
                connectedDao.updateOnly(beanList.get(i).getId(),"power_consumption",
                        (""+(Integer.valueOf(beanList.get(i).getPowerNow()) - power[1])));
                connectedDao.updateOnly(beanList.get(i).getId(),"power_now",""+power[1]);
                connectedDao.updateOnly(beanList.get(i).getId(),"latest_duration",
                        DateFormatTime.getFromSecond(second*1000));
            }
        }
    }

    public void addAccumulateTimesAndWalkTime(){
        SharedPreferences preAccu = getSharedPreferences("HealthReportNum", MODE_PRIVATE);
        SharedPreferences.Editor editor=preAccu.edit();

        // Streak logic: a stored date equal to today changes nothing, and yesterday's date adds
        // one. Any gap, or the fixed fallback date on first run, resets the streak to 1. Example:
        // a stored date of yesterday with 4 writes 5 and uploads 5.
        String dateOld=preAccu.getString("continuous_date","1970-01-1");
        String dateNow=DateFormatTime.getTimeDataForYearsMonthDay(System.currentTimeMillis());
        if(!dateOld.equals(dateNow)){
            // Yesterday is taken as exactly 24 hours before now, formatted the same way as
            // dateNow.
            String dateYesterday=DateFormatTime.getTimeDataForYearsMonthDay(System.currentTimeMillis()-24*3600*1000);
            if(dateOld.equals(dateYesterday)){
                int continuous=preAccu.getInt("continuous",0);
                editor.putInt("continuous",continuous+1);
                editor.putString("continuous_date",dateNow);
                uploadContinuous(continuous+1,dateNow);
            }else {
                editor.putInt("continuous",1);
                editor.putString("continuous_date",dateNow);
                uploadContinuous(1,dateNow);
            }
        }
        // The commit runs even when nothing changed, which is harmless for an empty edit.
        editor.commit();
    }

    public void uploadContinuous(final int day, final String dateNow){
        // With a network, sends the streak length, today's date and type 1 on a worker thread.
        // Offline, the streak is kept only locally.
        final String userId=getSharedPreferences("user_info",MODE_PRIVATE).getString("user_id","null");
        if(JudgeNetWork.isNetWork(this)){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    OkhttpUpLoad upLoad = new OkhttpUpLoad();
                    ArrayList<String> keylist = new ArrayList<String>();
                    ArrayList<Object> valueList = new ArrayList<Object>();
                    keylist.add("userid");
                    keylist.add("days");
                    keylist.add("last_time");
                    keylist.add("type");

                    valueList.add(userId);
                    valueList.add(""+day);
                    valueList.add(dateNow);
                    valueList.add("1");
                    upLoad.uploadAndReport(keylist, valueList,
                            "http://203.0.113.10/android/?service=ConsecutiveDays.Select");
                }
            }).start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //初始化不适症状选项
    public void initDiscomfort(){
        // Labels the twelve buttons. Their order matches positions 1 to 12 in viewClick, which
        // also pick the problem name in saveProblem.
        discomfortAll =findViewById(R.id.include_discomfort_all);
        txt1 = (TextView) discomfortAll.findViewById(R.id.txt_one);
        txt2 = (TextView) discomfortAll.findViewById(R.id.txt_two);
        txt3 = (TextView) discomfortAll.findViewById(R.id.txt_three);
        txt4 = (TextView) discomfortAll.findViewById(R.id.txt_four);
        txt5 = (TextView) discomfortAll.findViewById(R.id.txt_five);
        txt6 = (TextView) discomfortAll.findViewById(R.id.txt_six);
        txt7 = (TextView) discomfortAll.findViewById(R.id.txt_seven);
        txt8 = (TextView) discomfortAll.findViewById(R.id.txt_eight);
        txt9 = (TextView) discomfortAll.findViewById(R.id.txt_nine);
        txt10 = (TextView) discomfortAll.findViewById(R.id.txt_ten);
        txt11 = (TextView) discomfortAll.findViewById(R.id.txt_eleven);
        txt12 = (TextView) discomfortAll.findViewById(R.id.txt_twelve);

        txt1.setText("脚掌疼痛");
        txt2.setText("腿部疼痛");
        txt3.setText("膝盖疼痛");
        txt4.setText("胸部不适");
        txt5.setText("腹部不适");
        txt6.setText("胃部不适");
        txt7.setText("腿部酸胀");
        txt8.setText("腰部酸胀");
        txt9.setText("抽筋");
        txt10.setText("舌干口燥");
        txt11.setText("浑身无力");
        txt12.setText("头昏目眩");

        txt1.setOnClickListener(this);
        txt2.setOnClickListener(this);
        txt3.setOnClickListener(this);
        txt4.setOnClickListener(this);
        txt5.setOnClickListener(this);
        txt6.setOnClickListener(this);
        txt7.setOnClickListener(this);
        txt8.setOnClickListener(this);
        txt9.setOnClickListener(this);
        txt10.setOnClickListener(this);
        txt11.setOnClickListener(this);
        txt12.setOnClickListener(this);
    }

    //选择一个问题去回答
    public void answerQuestion(int position){
        //存储选中的数据
        if(problemOnce) {saveProblem(position);}

        // report_id is the id the handler put into this intent after a successful upload. It is
        // "0" before that or when the upload failed. The request code is 4097.
        Intent intent = new Intent(this,ProblemaAnswerActivity.class);
        intent.putExtra("position",position);
        String reportID ="0";
        if(getIntent().getStringExtra("report_id")!=null){
            reportID = getIntent().getStringExtra("report_id");
        }
        intent.putExtra("report_id",reportID);
        intent.putExtra("judge_once",judgeOnce);
        startActivityForResult(intent, 4097);
    }

    //存储选中的问题
    public void saveProblem(int position){
        // problemOnce is cleared first so later taps skip this method. The name for the position
        // is looked up, then either stored in a new row for today's weekday, or appended with a
        // comma to the problem text of the first row the query returns.
        problemOnce = false;
        ReTempDiscomfortDao discomfortDao = new ReTempDiscomfortDao(this);
        WeekListDao weekListDao = new WeekListDao(this);
        String problemName = discomfortDao.queryDiseaseItem(""+position);
        List<WeekListBean> querylist = weekListDao.query();
        if(querylist.size()==0){
            weekListDao.add(new WeekListBean("0","0",
                    LoadWeekTableUtil.getWeekday(),problemName,"0","0","0","0"));
        }else{
        weekListDao.updateOnly(querylist.get(0).getId(),"problem"
                ,(querylist.get(0).getProblem()+","+problemName));
        }
        Log.i("problem_list","problemName: "+problemName);
    }

    //设备提示计数加1
    public void addDeviceHint(){
        // The counter goes up by one each time initView runs, and is stored alongside voice_state.
        SharedPreferences preVS = getSharedPreferences("volume_state",MODE_PRIVATE);
        int deviceHint = preVS.getInt("device_hint",0);
        SharedPreferences.Editor editor =preVS.edit();
        editor.putInt("device_hint",deviceHint+1);
        editor.commit();
    }
    void initRadarView(){
        // The title order must stay in step with the data array passed to setData in
        // loadRaderData.
        String names[] = {"缓冲击力", "着地期", "腾空期","综合","速度","完成度"};
        mChart.setValuePaintColor(Color.parseColor("#b4e5b1"));
        mChart.setMainPaintColor(Color.parseColor("#d6d1d1"));
        mChart.setTitles(names);
    }
}
