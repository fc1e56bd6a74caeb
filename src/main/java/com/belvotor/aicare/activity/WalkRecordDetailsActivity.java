/*
 * Shows the report for one walking record: the record arrives as a serializable Intent extra, and
 * its numeric strings fill a six-axis radar chart, four progress bars and text fields. The "tag"
 * extra picks the source: 0 means a TopThreeRecordInfoBean under "myhealthRecordArray", 1 means a
 * history bean under "recordArray". initView runs the setup in a fixed order: views, then the
 * sound state, then the symptom buttons, then the data, and the data load for tag 0 also reads the
 * report aloud. A sound toggle saves its state to SharedPreferences, and twelve symptom labels
 * each open an answer screen with their position.
 */
package com.belvotor.aicare.activity;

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
import com.belvotor.aicare.db.TopThreeRecordInfoBean;
import com.belvotor.aicare.dialog.ShareWechatDialog;
import com.belvotor.aicare.entity.WalkRecordGsonBean;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.util.TouchFeedbackUtil;
import com.belvotor.aicare.view.RadarView;

/**
 * Every clickable view registers this activity as its listener, and viewClick handles the clicks
 * by view id.
 */
public class WalkRecordDetailsActivity extends BaseActivity {
    /**
     * Set to 1 again in initTopBar just before the switch that reads it, so the screen always
     * opens with sound on.
     */
    int musicSwitch = 1;
    TouchFeedbackUtil feedbackUtil = TouchFeedbackUtil.getInstance();
    ShareWechatDialog shareDialog = new ShareWechatDialog();
    /**
     * Filled only when tag is 1, otherwise it stays null; recordInfoBean plays the same role for
     * tag 0.
     */
    WalkRecordGsonBean.DataBeanX.DataBean.HisMsgBean hisMsgBean = null;
    View recordDetailsTopBar;
    TextView txtCancelLastPage;
    TextView txtCurrentPageTitle;
    ImageView imgCancelLastPage;
    View discomfortAll;
    TextView txtSwitch;
    ImageView imgSwitch;
    RadarView detailRadar;
    TextView txtQuickerStepNum;
    TextView txtSlowerStepNum;
    TextView txtNormalStepNum;
    TextView txtCompleteness;
    TextView txtDistance;
    TextView txtStep;
    TextView txtTime;

    TextView txtSummary;
    ProgressBar progressCompless;
    ProgressBar progressDistence;
    ProgressBar progressTime;
    ProgressBar progressStep;
    RelativeLayout rlShare;
    ScrollView scrollViewAll;
    LinearLayout liShare;
    TextView txt1;
    TextView txt2;
    TextView txt3;
    TextView txt4;
    TextView txt5;
    TextView txt6;
    TextView txt7;
    TextView txt8;
    TextView txt9;
    TextView txt10;
    TextView txt11;
    TextView txt12;
    TopThreeRecordInfoBean recordInfoBean = null;
    /**
     * Passed as "judge_once" to each answer screen and not changed in this class.
     */
    boolean judgeOnce = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with the app-wide manager right after creation.
        ApplicationManager.getInstance().addActivity(this);
    }

    @Override
    public void initView() {
        // The layout must be set before any findViewById below, or each lookup returns null.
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
        txtSummary = (TextView) findViewById(R.id.txt_healthy_walking_report_summary_analysis);
        txtSwitch = (TextView) findViewById(R.id.txt_switch_page_title);
        imgSwitch = (ImageView) findViewById(R.id.img_switch_page_title);
        // These listeners send clicks to viewClick, including the two sound-toggle views and the
        // back label and icon.
        txtSwitch.setOnClickListener(this);
        imgSwitch.setOnClickListener(this);
        txtCancelLastPage.setOnClickListener(this);
        txtCurrentPageTitle.setOnClickListener(this);
        imgCancelLastPage.setOnClickListener(this);
        rlShare.setOnClickListener(this);
        // initTopBar sets the volume before loadProgressbarData can call speakReport, so the
        // report is narrated at the volume chosen here.
        initTopBar();
        initRadarview();
        initDiscomfort();
        // Requires extras carrying an int "tag"; any tag other than 0 or 1 loads no data, and the
        // views keep their layout defaults.
        if (getIntent().getExtras().getInt("tag") == 0) {
            receiveItemsData(0);
            loadRadarviewData(0);
            loadProgressbarData(0);

        } else if (getIntent().getExtras().getInt("tag") == 1) {
            receiveItemsData(1);
            loadRadarviewData(1);
            loadProgressbarData(1);
        }
    }

    /**
     * Stores the bean for the given tag; the two load methods below then read only the field that
     * matches the same tag.
     */
    public void receiveItemsData(int tag) {
        switch (tag) {
            case 0:
                recordInfoBean = (TopThreeRecordInfoBean) getIntent().getExtras().getSerializable("myhealthRecordArray");
                break;
            case 1:
                hisMsgBean = (WalkRecordGsonBean.DataBeanX.DataBean.HisMsgBean) getIntent().getExtras().getSerializable("recordArray");
                break;
        }
    }

    public void initRadarview() {
        // The order of these titles fixes the axes: value i in loadRadarviewData is drawn under
        // title i.
        String[] titles = {"缓冲击力", "着地期", "腾空期", "综合", "速度", "完成度"};
        detailRadar.setValuePaintColor(Color.parseColor("#b4e5b1"));
        detailRadar.setMainPaintColor(Color.parseColor("#d6d1d1"));
        detailRadar.setTitles(titles);
    }

    public void loadRadarviewData(int tag) {
        // Starts as six zeros, so for an unknown tag the chart shows an empty polygon.
        double ff[] = {0, 0, 0, 0, 0, 0};
        switch (tag) {
            case 0:
                // Each getter returns a string, so it is parsed here; for example "85" becomes
                // 85.0 on axis 0.
                ff[0] = Double.parseDouble(recordInfoBean.getSymmetry());
                ff[1] = Double.parseDouble(recordInfoBean.getTouchdown_period());
                ff[2] = Double.parseDouble(recordInfoBean.getTouch_ground_normal());
                ff[3] = Double.parseDouble(recordInfoBean.getComprehensive_standard());
                ff[4] = Double.parseDouble(recordInfoBean.getSpeed());
                ff[5] = Double.parseDouble(recordInfoBean.getConsistency());
                break;
            case 1:
                ff[0] = Double.parseDouble(hisMsgBean.getSymmetry());
                ff[1] = Double.parseDouble(hisMsgBean.getTouchdown_period());
                ff[2] = Double.parseDouble(hisMsgBean.getTouch_ground_normal());
                ff[3] = Double.parseDouble(hisMsgBean.getComprehensive_standard());
                ff[4] = Double.parseDouble(hisMsgBean.getSpeed());
                ff[5] = Double.parseDouble(hisMsgBean.getConsistency());
        }
        detailRadar.setData(ff);
    }

    /**
     * Parses eight numbers and four strings from the selected bean, then pushes them to the bars
     * and text fields.
     */
    public void loadProgressbarData(int tag) {
        try {
            double completeness = 0;
            double completeness_standard = 0;
            double distance = 0;
            double distance_standard = 0;
            double stepnumber = 0;
            double step_standard = 0;
            double traveltime = 0;
            double time_standard = 0;
            String mfaster = null;
            String mslower = null;
            String mnormal = null;
            String health_ef = null;
            // All parsing happens in this switch before any view is touched, so a malformed number
            // jumps to the catch with no bar or text updated.
            switch (tag) {

                case 0:


                    completeness = Double.parseDouble(recordInfoBean.getCompleteness());
                    completeness_standard = Double.parseDouble(recordInfoBean.getCompleteness_standard());
                    distance = Double.parseDouble(recordInfoBean.getDistance());
                    distance_standard = Double.parseDouble(recordInfoBean.getDistance_standard());
                    stepnumber = Double.parseDouble(recordInfoBean.getStepnumber());
                    step_standard = Double.parseDouble(recordInfoBean.getStepnumber_standard());
                    traveltime = Double.parseDouble(recordInfoBean.getTraveltime());
                    time_standard = Double.parseDouble(recordInfoBean.getDate_standard());
                    mfaster = recordInfoBean.getFaster();
                    mslower = recordInfoBean.getSlower();
                    mnormal = recordInfoBean.getNormal();
                    health_ef = recordInfoBean.getHealth_ef();
                    // Called only after every tag-0 value has parsed, so a parse failure also
                    // skips the narration; tag 1 is never narrated.
                    speakReport();
                    break;
                case 1:
                    completeness = Double.parseDouble(hisMsgBean.getCompleteness());
                    completeness_standard = Double.parseDouble(hisMsgBean.getCompleteness_standard());
                    distance = Double.parseDouble(hisMsgBean.getDistance());
                    distance_standard = Double.parseDouble(hisMsgBean.getDistance_standard());
                    stepnumber = Double.parseDouble(hisMsgBean.getStepnumber());
                    step_standard = Double.parseDouble(hisMsgBean.getStepnumber_standard());
                    traveltime = Double.parseDouble(hisMsgBean.getTraveltime());
                    time_standard = Double.parseDouble(hisMsgBean.getDate_standard());
                    mfaster = hisMsgBean.getFaster();
                    mslower = hisMsgBean.getSlower();
                    mnormal = hisMsgBean.getNormal();
                    health_ef = hisMsgBean.getHealth_ef();
                    break;
            }
            // The int cast truncates, so completeness 87.6 sets the bar to 87.
            progressCompless.setProgress((int) completeness);
            // The distance bar divides by distance_standard and scales by 200. For example, distance
            // 1500 with distance_standard 3000 gives 100. If the standard is 0, double division gives
            // Infinity or NaN, and the int cast turns these into Integer.MAX_VALUE or 0.
            progressDistence.setProgress((int) (distance * 200 / distance_standard));
            // Step and time bars use a scale of 100: 5000 steps against a standard of 10000 gives
            // 50.
            progressStep.setProgress((int) (stepnumber * 100 / step_standard));
            progressTime.setProgress((int) (traveltime * 100 / time_standard));
            // The three step counts are shown as the raw strings from the bean, unparsed.
            txtQuickerStepNum.setText(mfaster);
            txtSlowerStepNum.setText(mslower);
            txtNormalStepNum.setText(mnormal);
            // Concatenating a double shows its Java form, so a distance string "1500" appears as
            // "1500.0".
            txtCompleteness.setText(completeness + "");
            txtStep.setText(stepnumber + "");
            txtDistance.setText(distance + "");
            txtTime.setText(traveltime + "");
            // Concatenation with "" turns a null summary into the text "null".
            txtSummary.setText(health_ef + "");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void viewClick(View view) {
        // Back icon and back label both close the screen.
        switch (view.getId()) {
            case R.id.img_cancel_last_page:
            case R.id.txt_cancel_last_page:
                finish();
                break;
            // Each symptom label passes its 1-based position, matching the order set in
            // initDiscomfort.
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
                // When WeChat is not installed, a toast says so instead of opening the dialog;
                // otherwise the dialog receives liShare, the layout section used for sharing.
                if (!iwxapi.isWXAppInstalled()) {
                    Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                } else {
                    shareDialog.showShareDialogLi(this, iwxapi, liShare);
                }
                break;
            // The text and icon of the sound toggle share one handler.
            case R.id.txt_switch_page_title:
                voiceSwitch();
                break;
            case R.id.img_switch_page_title:
                voiceSwitch();
                break;
        }
    }

    /**
     * Sets the back label to "我的健康" and the title to "健走详情", gives both touch feedback, then sets
     * up the sound state.
     */
    public void initTopBar() {

        txtCancelLastPage.setText("我的健康");
        txtCurrentPageTitle.setText("健走详情");
        feedbackUtil.backgroundChangeForTopBar(txtCancelLastPage);
        feedbackUtil.backgroundChangeForTopBar(txtCurrentPageTitle);

        // Stops any speech still playing before this screen sets its own volume and may start a
        // new report.
        speechSynthesizer.stop();
        // Forcing 1 means case 1 runs: stereo volume 1,1, synthesizer volume "9", and a label
        // offering to turn sound off.
        musicSwitch = 1;
        switch (musicSwitch) {
            case 0:
                speechSynthesizer.setStereoVolume(0, 0);
                speechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "0");
                txtSwitch.setText("打开声音");
                imgSwitch.setImageResource(R.drawable.voice_swich_on);
                break;
            case 1:
                speechSynthesizer.setStereoVolume(1, 1);
                speechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "9");
                txtSwitch.setText("关闭声音");
                imgSwitch.setImageResource(R.drawable.voice_swich_off);
                break;
        }
    }

    /**
     * The toggle state lives in the label text: "关闭声音" means sound is on, and "打开声音" means it is
     * off.
     */
    public void voiceSwitch() {
        // Each branch flips the label, the icon and the synthesizer volume together, so they stay
        // in step; a label matching neither text does nothing.
        if (txtSwitch.getText().equals("关闭声音")) {
            txtSwitch.setText("打开声音");
            imgSwitch.setImageResource(R.drawable.voice_swich_on);
            speechSynthesizer.setStereoVolume(0, 0);
            speechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "0");
            // Mode 0 is Context.MODE_PRIVATE; "voice_state" is stored as 0 for off and 1 for on,
            // and apply writes it asynchronously.
            SharedPreferences pf = getSharedPreferences("volume_state", 0);
            SharedPreferences.Editor edit = pf.edit();
            edit.putInt("voice_state", 0);
            edit.apply();
        } else if (txtSwitch.getText().equals("打开声音")) {
            txtSwitch.setText("关闭声音");
            imgSwitch.setImageResource(R.drawable.voice_swich_off);
            speechSynthesizer.setStereoVolume(1, 1);
            speechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "9");
            SharedPreferences pf = getSharedPreferences("volume_state", 0);
            SharedPreferences.Editor edit = pf.edit();
            edit.putInt("voice_state", 1);
            edit.apply();
        }
    }

    /**
     * Reads only recordInfoBean, so it must run only for tag 0, after receiveItemsData has filled
     * that field.
     */
    public void speakReport() {
        // The spoken values follow the same pairing as the radar axes, plus distance, total steps,
        // the standard-step count and the summary text.
        String finishSpeaking = "您的速度评分为" + recordInfoBean.getSpeed() + "，完成度评分为" + recordInfoBean.getConsistency() +
                ",缓冲击力评分为" + recordInfoBean.getSymmetry() + ",着地期评分为" + recordInfoBean.getTouchdown_period() + "，腾空期评分为" + recordInfoBean.getTouch_ground_normal()
                + "，综合评分" + recordInfoBean.getComprehensive_standard() + "分。本次健走行走距离" + recordInfoBean.getDistance() + "米，总步数为" + recordInfoBean.getStepnumber() + "步，标准健走步数为" + recordInfoBean.getNormal() + "步。" +
                recordInfoBean.getHealth_ef();
        // Speaks at the volume set in initTopBar or by the latest toggle.
        speechSynthesizer.speak(finishSpeaking);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops narration so the report is not read on after the screen is gone.
        speechSynthesizer.stop();
    }

    /**
     * The twelve labels are looked up inside the included layout, so they must be found through
     * discomfortAll and not the whole content view.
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
        // The label order here fixes the positions 1 to 12 that viewClick passes to
        // answerQuestion.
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
        // Without these listeners the symptom labels would never reach viewClick.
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

    /**
     * Opens the answer screen for one symptom position and waits for a result.
     */
    public void answerQuestion(int position) {
        Intent intent = new Intent(this, ProblemaAnswerActivity.class);
        intent.putExtra("position", position);
        // Falls back to "0" when the incoming Intent has no "report_id", so the extra is always
        // sent.
        String reportID = "0";
        if (getIntent().getStringExtra("report_id") != null) {
            reportID = getIntent().getStringExtra("report_id");
        }
        intent.putExtra("report_id", reportID);
        // judgeOnce is always true here, so every answer screen receives true.
        intent.putExtra("judge_once", judgeOnce);
        // The result comes back to onActivityResult with request code 4097.
        startActivityForResult(intent, 4097);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to the base class only; nothing here branches on the request code.
        super.onActivityResult(requestCode, resultCode, data);

    }
}
