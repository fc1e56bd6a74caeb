/*
 * Shows the detail report for one walking session whose record arrives as a serialized extra named
 * "data". initView builds the screen in a fixed order: it binds views, labels the radar chart,
 * fills the progress bars, numbers and radar from the record and speaks a summary through the
 * inherited speechSynthesizer, then sets up the top bar and the twelve discomfort buttons. Clicks
 * go to viewClick, which closes the page, toggles speech volume, opens the WeChat share dialog, or
 * starts ProblemaAnswerActivity with the chosen discomfort number. The mute choice is written to
 * the "volume_state" preferences, and any speech still playing is stopped when the page is
 * destroyed.
 */
package com.belvotor.aicare.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.tts.client.SpeechSynthesizer;
import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.data.SingleRecordData;
import com.belvotor.aicare.dialog.ShareWechatDialog;
import com.belvotor.aicare.entity.WalkRecordGsonBean;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.util.TouchFeedbackUtil;
import com.belvotor.aicare.view.RadarView;

/**
 * Uses speechSynthesizer and iwxapi, which are inherited from BaseActivity and not declared here.
 */
public class NetSingleReportActivity extends BaseActivity {

    // ///////////////////////报告详情页面控件///////////////////////////////
    View recordDetailsTopBar;
    TextView txtCancelLastPage;
    TextView txtCurrentPageTitle;
    ImageView imgCancelLastPage;
    RadarView detailRadar;
    ProgressBar progressCompless;
    ProgressBar progressDistence;
    ProgressBar progressStep;
    ProgressBar progressTime;
    TextView txtQuickerStepNum;
    TextView txtSlowerStepNum;
    TextView txtNormalStepNum;
    TextView txtCompleteness;
    TextView txtDistance;
    TextView txtStep;
    TextView txtTime;
    TextView txtAnalysis;
    ImageView imgSwitch;
    TextView txtSwitch;
    TouchFeedbackUtil feedbackUtil = TouchFeedbackUtil.getInstance();
    ScrollView scrollViewAll;
    LinearLayout liShare; // 截图
    RelativeLayout rlShare;// 分享按钮
    View discomfortAll;// 不适

    TextView txt1, txt2, txt3, txt4, txt5, txt6, txt7, txt8, txt9, txt10, txt11, txt12;

    /**
     * Created once per activity and reused for every tap on the share button.
     */
    private ShareWechatDialog shareDialog = new ShareWechatDialog();

    /**
     * 1 means sound on and 0 means muted, as read by initTopBar's switch.
     */
    int musicSwitch = 1;// 判断音量大小
    SingleRecordData singleRecordData;// 计算单个报告详情数据工具类

    // 标记第一次打开页面
    boolean judgeOnce = true;
    /**
     * Set by loadSingleReport from the "data" extra; every displayed value and the spoken text are
     * read from it.
     */
    private WalkRecordGsonBean.DataBeanX.DataBean.HisMsgBean msgBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers this page with the app-wide ApplicationManager.
        super.onCreate(savedInstanceState);
        // 添加到activity管理类
        ApplicationManager.getInstance().addActivity(this);
    }

    @Override
    public void initView() {
        // The layout must be inflated before any findViewById call below, or each lookup returns
        // null.
        setContentView(R.layout.healthy_walking_report);
        recordDetailsTopBar = findViewById(R.id.include_healthy_walking_report_top);
        txtCancelLastPage = (TextView) recordDetailsTopBar.findViewById(R.id.txt_cancel_last_page);
        txtCurrentPageTitle = (TextView) recordDetailsTopBar.findViewById(R.id.txt_current_page_title);
        imgCancelLastPage = (ImageView) recordDetailsTopBar.findViewById(R.id.img_cancel_last_page);

        detailRadar = (RadarView) findViewById(R.id.radarview_healthy_walking_report);

        progressCompless = (ProgressBar) findViewById(R.id.progressbar_healthy_walking_report_completeness);
        progressDistence = (ProgressBar) findViewById(R.id.progressbar_healthy_walking_report_distance);
        progressStep = (ProgressBar) findViewById(R.id.progressbar_healthy_walking_report_step);
        progressTime = (ProgressBar) findViewById(R.id.progressbar_healthy_walking_report_time);
        txtQuickerStepNum = (TextView) findViewById(R.id.txt_healthy_walking_report_fast_step);
        txtSlowerStepNum = (TextView) findViewById(R.id.txt_healthy_walking_report_slow_step);
        txtNormalStepNum = (TextView) findViewById(R.id.txt_healthy_walking_report_normal_step);
        txtCompleteness = (TextView) findViewById(R.id.txt_healthy_walking_report_completeness);
        txtDistance = (TextView) findViewById(R.id.txt_healthy_walking_report_distance);
        txtStep = (TextView) findViewById(R.id.txt_healthy_walking_report_step);
        txtTime = (TextView) findViewById(R.id.txt_healthy_walking_report_time);
        rlShare = (RelativeLayout) findViewById(R.id.re_healthy_walking_report_share);
        scrollViewAll = (ScrollView) findViewById(R.id.sv_healthy_walking_report);
        liShare = (LinearLayout) findViewById(R.id.li_healthy_report_share);
        txtAnalysis = (TextView) findViewById(R.id.txt_healthy_walking_report_summary_analysis);
        txtSwitch = (TextView) findViewById(R.id.txt_switch_page_title);
        imgSwitch = (ImageView) findViewById(R.id.img_switch_page_title);

        txtSwitch.setOnClickListener(this);
        imgSwitch.setOnClickListener(this);
        txtCancelLastPage.setOnClickListener(this);
        txtCurrentPageTitle.setOnClickListener(this);
        imgCancelLastPage.setOnClickListener(this);
        rlShare.setOnClickListener(this);

        // Order matters here: radar titles are set before loadSingleReport supplies the radar
        // data, and the discomfort buttons are bound last.
        singleRecordData = new SingleRecordData(this);
        initRadarview();
        loadSingleReport();
        initTopBar();

        initDiscomfort();
    }

    /**
     * Handles the ids whose listeners are set in initView and initDiscomfort; unknown ids fall
     * through to default and do nothing.
     */
    @Override
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.img_cancel_last_page:
                finish();
                break;
            case R.id.txt_cancel_last_page:
                finish();
                break;

            // Each of the twelve discomfort buttons passes its 1-based position, from txt_one = 1
            // to txt_twelve = 12, to answerQuestion.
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

            // If WeChat is missing, only a toast is shown and no dialog opens.
            case R.id.re_healthy_walking_report_share:

                // 选择微信分享
                if (iwxapi.isWXAppInstalled()) {
                    // 显示微信分享
                    shareDialog.showShareDialogLi(this, iwxapi, liShare);
                } else {

                    Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                }
                break;
            // Both the label and the icon toggle the volume, so a tap on either has the same
            // effect.
            case R.id.txt_switch_page_title:
                // 切换音量大小
                voiceSwitch();
                break;
            case R.id.img_switch_page_title:
                // 切换音量大小
                voiceSwitch();
                break;
            default:
                break;
        }
    }
    /**
     * Sets the top-bar texts, adds touch feedback to them, then applies the initial volume state.
     */
    public void initTopBar() {
        txtCancelLastPage.setText("运动数据");
        txtCurrentPageTitle.setText("健走详情");
        feedbackUtil.backgroundChangeForTopBar(txtCancelLastPage);
        feedbackUtil.backgroundChangeForTopBar(txtCurrentPageTitle);

        // musicSwitch is forced to 1 here, so only case 1 runs and the page always opens with
        // sound on at volume "9"; the stored "voice_state" is not read in this class.
        musicSwitch = 1;

        switch (musicSwitch) {
            case 0:
                speechSynthesizer.setStereoVolume(0, 0);// 设置音量
                speechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "0");
                txtSwitch.setText("打开声音");
                imgSwitch.setImageResource(R.drawable.voice_swich_on);
                break;

            case 1:
                speechSynthesizer.setStereoVolume(1, 1);// 设置音量
                speechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "9");
                txtSwitch.setText("关闭声音");
                imgSwitch.setImageResource(R.drawable.voice_swich_off);
                break;
            default:
                break;
        }
    }
    // 开关音量
    public void voiceSwitch() {

        // The label text itself is the on/off state: "关闭声音" means sound is currently on, so a tap
        // mutes it, and the reverse. Any other text leaves everything unchanged.
        if (txtSwitch.getText().equals("关闭声音")) {
            txtSwitch.setText(  "打开声音");
            imgSwitch.setImageResource(R.drawable.voice_swich_on);
            speechSynthesizer.setStereoVolume(0, 0);// 设置音量
            speechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "0");

            // Stores 0 for muted and 1 for on under "voice_state" in the private "volume_state"
            // file; apply() writes in the background.
            SharedPreferences mSharedPreferences = this.getSharedPreferences("volume_state", Context.MODE_PRIVATE);
            mSharedPreferences.edit().putInt("voice_state", 0).apply();

        } else if (txtSwitch.getText().equals("打开声音")) {
            txtSwitch.setText("关闭声音");
            imgSwitch.setImageResource(R.drawable.voice_swich_off);
            speechSynthesizer.setStereoVolume(1, 1);// 设置音量
            speechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "9");
            SharedPreferences mSharedPreferences = this.getSharedPreferences("volume_state", Context.MODE_PRIVATE);
            mSharedPreferences.edit().putInt("voice_state", 1).apply();
        }
    }

    // 初始化雷达图 内部有标题状态等信息
    public void initRadarview() {
        // These six titles are matched by index with the six values loadSingleReport passes to
        // setData, so both arrays must keep the same order.
        String[] names = {"缓冲击力", "着地期", "腾空期", "综合", "速度", "完成度"};
        detailRadar.setValuePaintColor(Color.parseColor("#b4e5b1"));
        detailRadar.setMainPaintColor(Color.parseColor("#d6d1d1"));
        detailRadar.setTitles(names);
    }

    // ////////////////////////加载显示报告详细信息//////////////////////////////////
    public void loadSingleReport() {
        // Requires the "data" extra; without it msgBean is null and the next getter call throws.
        msgBean = (WalkRecordGsonBean.DataBeanX.DataBean.HisMsgBean) getIntent().getSerializableExtra("data");
        // Each string is parsed as a double and then cast, which truncates toward zero, so "85.7"
        // shows as 85; a non-numeric string throws NumberFormatException.
        int compless = (int) Double.valueOf(msgBean.getCompleteness()).doubleValue(); // 完成度
        int steps = (int) Double.valueOf(msgBean.getStepnumber()).doubleValue();// 步数
        int distance = (int) Double.valueOf(msgBean.getDistance()).doubleValue();// 距离
        int time = (int) Double.valueOf(msgBean.getTraveltime()).doubleValue();// 时间
        int quickerSteps = (int) Double.valueOf(msgBean.getFaster()).doubleValue();// 快步
        int slowerSteps = (int) Double.valueOf(msgBean.getSlower()).doubleValue();
        int normalSteps = (int) Double.valueOf(msgBean.getNormal()).doubleValue();
        int stepHelper = (int) Double.valueOf(msgBean.getStepnumber_standard()).doubleValue();// 标准步数
        int timeHelper = (int) Double.valueOf(msgBean.getDate_standard()).doubleValue();// 标准时间
        progressCompless.setProgress(compless);
        // Integer math with distance over the standard step count: distance 3000 and stepHelper
        // 6000 give 3000*200/6000 = 100. A zero stepHelper throws ArithmeticException.
        progressDistence.setProgress(distance * 200 / stepHelper);
        // Percentage of the standard step count: steps 4500 and stepHelper 6000 give 4500*100/6000
        // = 75.
        progressStep.setProgress(steps * 100 / stepHelper);
        // Percentage of the standard time: time 30 and timeHelper 40 give 30*100/40 = 75;
        // timeHelper must not be zero.
        progressTime.setProgress(time * 100 / (timeHelper));

        txtQuickerStepNum.setText(quickerSteps + "");
        txtSlowerStepNum.setText(slowerSteps + "");
        txtNormalStepNum.setText(normalSteps + "");
        txtCompleteness.setText(compless + "");
        txtStep.setText(steps + "");
        txtDistance.setText(distance + "");
        txtTime.setText(time+"");

        // 雷达图中显示的数字
        double hsymmetry = Double.parseDouble(msgBean.getSymmetry()); //获得缓冲击力的值
        double hdouchdown_period = Double.parseDouble(msgBean.getTouchdown_period()); //着地期
        double thsynthesis = Double.parseDouble(msgBean.getTouch_ground_normal());//腾空期
        double hcomprehensive = Double.parseDouble(msgBean.getComprehensive_standard());//综合

        double speed = Double.parseDouble(msgBean.getSpeed()); //速度
        double consistency = Double.parseDouble(msgBean.getConsistency());//完成度

        // Radar values keep their full decimal precision, unlike the truncated ints used for the
        // progress bars and numbers above.
        double[] data = {hsymmetry, hdouchdown_period, thsynthesis, hcomprehensive, speed, consistency};
        detailRadar.setData(data);
        
        //设置健康报告的文字描述
		txtAnalysis.setText(msgBean.getHealth_ef());//分析建议


        // Built from the raw strings, not the truncated ints, so speech reads values such as
        // "85.7" exactly as received; the standard step figure spoken here is getNormal().
        String result = "您的速度评分为" + msgBean.getSpeed() + "，" + "完成度评分为"
                + msgBean.getConsistency() + "," + "缓冲击力评分为"
                + msgBean.getSymmetry() + "," + "着地期评分为"
                + msgBean.getTouchdown_period() + "，" + "腾空期评分为"
                + msgBean.getTouch_ground_normal() + "，" + "综合评分"
                + msgBean.getComprehensive_standard() + "分。" + "本次健走行走距离"
                + msgBean.getDistance() + "米，" + "总步数为"
                + msgBean.getStepnumber() + "步，"
                + "标准健走步数为" + msgBean.getNormal()
                + "步。" + msgBean.getHealth_ef();  //msgBean.getHealth_ef()==>分析建议
        // Stopping first cuts off any speech already playing so the new summary starts cleanly.
        speechSynthesizer.stop();
        speechSynthesizer.speak(result);
    }

    /**
     * Stops speech so the summary doesn't keep playing after the page is closed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        speechSynthesizer.stop();
    }

    /**
     * The twelve buttons live inside the included discomfort layout, so they are found through
     * discomfortAll and not through the activity root.
     */
    public void initDiscomfort() {
        discomfortAll = findViewById(R.id.include_discomfort_all);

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


        // Labels are assigned in the same order as the positions viewClick passes, so txt1 is
        // position 1.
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
        // Registering this activity as listener routes each tap to viewClick's txt_one to
        // txt_twelve cases.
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

    // 跳转并回答问题
    public void answerQuestion(int position) {
        // Passes the 1-based discomfort position, the report id and the first-open flag to the
        // answer page.
        Intent intent = new Intent(NetSingleReportActivity.this, ProblemaAnswerActivity.class);
        intent.putExtra("position", position);
        // Falls back to "0" when the launching intent has no "report_id" extra.
        String report = "0";
        if (getIntent().getStringExtra("report_id") != null) {
            report = getIntent().getStringExtra("report_id");
        }
        intent.putExtra("report_id", report);
        // judgeOnce is never changed in this class, so true is always sent.
        intent.putExtra("judge_once", judgeOnce);
        // Request code 4097 identifies this request, but onActivityResult below only calls super,
        // so the answer page's result is not handled here.
        startActivityForResult(intent, 4097);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
