/*
 * Builds the personal health screen: user name and condition, avatar, three achievement progress
 * cards with a detail popup, bubbles for the last three walk records, and a weekly health report.
 * initView binds every view, computes the achievement tiers into listNotComplete, loads the
 * avatar, and builds a local weekly report bean from SharedPreferences and the problem table. It
 * then shows that report and asks the server for one that may replace it. The server reply reaches
 * handler on the main thread. There it overwrites bean, sets table_tag in the "statment_info"
 * preferences and redraws the week section. Clicks on the registered views go through viewClick,
 * which opens the achievement popup, shares to WeChat through iwxapi, or starts other activities.
 * onResume rereads the achievement counters and redraws the progress cards from the list built in
 * initView.
 */
package com.belvotor.aicare.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.data.ChartData;
import com.belvotor.aicare.db.DataAchievementInfoBean;
import com.belvotor.aicare.db.DataUserBaseInfoBean;
import com.belvotor.aicare.db.ProblemInfoBeen;
import com.belvotor.aicare.db.ProblemInfoDao;
import com.belvotor.aicare.db.ReTempDiscomfortDao;
import com.belvotor.aicare.db.TopThreeRecordInfoBean;
import com.belvotor.aicare.db.TopThreeRecordInfoDao;
import com.belvotor.aicare.db.UserBaseInfoDao;
import com.belvotor.aicare.dialog.ShareWechatDialog;
import com.belvotor.aicare.entity.AchievementNotCompleteData;
import com.belvotor.aicare.entity.HisMsgSevenBean;
import com.belvotor.aicare.entity.SeccussAwardModle;
import com.belvotor.aicare.entity.WeekTableAll;
import com.belvotor.aicare.util.AchievementUtil;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.util.BitmapUtils;
import com.belvotor.aicare.util.DateFormatTime;
import com.belvotor.aicare.util.LoadWeekTableUtil;
import com.belvotor.aicare.util.TouchFeedbackUtil;
import com.belvotor.aicare.view.BubbleLinearLayout;
import com.belvotor.aicare.view.LineChartView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MyHealthyActivity extends BaseActivity 
{
    /**
     * Text views for the three achievement cards, the week header and the achievement popup;
     * txtAchivement, txtDetails and txtPopShare1 stay null until showPopupWindow has run once,
     * because that method looks them up inside contentView.
     */
    TextView txtWeekContent, txtHealthyRecord, txtStep10000, txtHealthNum, txtWxShare, txtStepCenter, txtDaysCenter, txtShareCenter,
        txtStepDiscribe, txtDaysDiscribe, txtShareDiscribe, txtAchivement, txtDetails, txtPopShare1;
    /**
     * One bar per achievement category, in the order steps, days, shares, matching indexes 0, 1
     * and 2 of listNotComplete.
     */
    ProgressBar succesProgressbarOne, succesProgressbarTwo, succesProgressbarThree;
    LineChartView lineChartView;                // 曲线图View
    ChartData chartData;
    /**
     * A single dialog instance serves every WeChat share on this screen, for both the achievement
     * popup body and the week table.
     */
    ShareWechatDialog shareDialog = new ShareWechatDialog();
    /**
     * weekTable and includeWeek are found by the same layout id, as are shareToWechat and
     * includeShareWechat, so each pair refers to one view.
     */
    View shareToWechat, AchievementAwardItem, weekTable, includeWeek, includeShareWechat;
    TouchFeedbackUtil feedbackUtil = TouchFeedbackUtil.getInstance();
    LinearLayout liHistoryTimeBarOne, liHistoryTimeBarTwo, liWeekTableShare, diseaseAll;         
    RelativeLayout btnShowAllAchivement, btnShowAllWalkRecord, reAchievementStep, reAchievementHealth, reAchievementShare, 
        liMyWeekDiseaseOne, liMyWeekDiseaseTwo, liMyWeekDiseaseThree,reUserInfo, reHealthyWalkNote, reWeekTable, reThisWeekShowAll;
    BubbleLinearLayout bubbleHealthyOnedayOne, bubbleHealthyOnedayTwo, bubleHealthyOnedayThree;
    ImageView imgHistoryWalkDayOne, imgHistoryWalkDayTwo, imgHistoryWalkDayThree, imgHistoryWalkDayBarNormalOne, 
    imgHistoryWalkDayBarNormalTwo, imgUserInfoMore, imgHeadPhoto, imgCancelLastPage;
    ScrollView scrollMyHealth;
    /**
     * After LoadAchievement it holds exactly three entries: index 0 is the step tier, index 1 the
     * day tier and index 2 the share tier. viewClick and loadAchievement read the entries by these
     * positions.
     */
    ArrayList<AchievementNotCompleteData> listNotComplete;
    /**
     * Inflated once in initView with no parent; the same view object is the body of every
     * achievement popup and the content passed to the share dialog from that popup.
     */
    View contentView;                                           // 达成成就<content>
    /**
     * Counters filled by GetUserInfomation from AchievementUtil; step, day and wxNum feed the
     * popup text and the thresholds that enable sharing.
     */
    private int step, num, day, wxNum;                          // 记录达成成就步数
    UserBaseInfoDao userInfoDao;                                // 用户信息数据库dao
    TextView txtMyHealthName, txtMyHealthDisease, txtCurrentPageTitle, txtCancelLastPage;             // 上部分顶端栏（头像、病症）
    View myHealthyTopBar;
    /**
     * Recreated on each showPopupWindow call around the shared contentView; the close icon and the
     * dismiss listener act on the most recent instance.
     */
    private PopupWindow popupWindow;                            // 成就popupwindow
    ImageView icIcon;
    TextView txtAccumulate;
    TextView txtxFinish;
    TextView txtFirstMonthDay, txtSecondMonthDay, txtThirdMonthDay, txtFirstRecordContent, txtSecondRecordContent, txtThirdRecordContent;
    TextView txtFirstClock, txtSecondClock, txtThirdClock;                             // 文本框打卡时间的text
    TextView txtScoreFirstValue, txtScoreSecondValue, txtScoreThirdValue;                       // 每日得分的text(每日的具体得分时显示在散点图上，不是气泡处)
    ImageView ivPopClose1;
    /**
     * File URI of the avatar, "my_head_photo.jpg" under headPath; set in initView and read by
     * initHeadPhoto after start and after the personal center returns.
     */
    Uri uri;
    TextView txtWeekScore, txtWeekDiseaseOne, txtWeekDiseaseTwo, txtWeekDiseaseThree, txtDiseaseNumOne, txtDiseaseNumTwo, txtDiseaseNumThree,
    txtScoreTrendsContent, txtHealthInfluenceContent;
    /**
     * Report shown in the week section. loadStatmentData builds it from local data, and the first
     * server report replaces it if one arrives. SetWeekInfo and the show-all click both
     * dereference it.
     */
    private HisMsgSevenBean bean;
    /**
     * Last server response that parsed; it stays null until a reply parses successfully.
     */
    public WeekTableAll WeekTable;
    List<SeccussAwardModle> seccussAwardModles;
    List<String[]> scoreList = null;
    List<String[]> dateList = null;
    List<String[]> clockList = null;
    List<String[]> contentList = null;
    /**
     * Created during field initialization with this activity as its context; loadStatmentData
     * queries it for the per-problem counts.
     */
    ProblemInfoDao problemInfoDao = new ProblemInfoDao(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // Adds this activity to the list kept by the shared ApplicationManager instance.
        ApplicationManager.getInstance().addActivity(this);
        seccussAwardModles = new ArrayList<SeccussAwardModle>();
        // The progress bar fields are assigned in initView, so initView must already have run when
        // these lines execute. The preset values here are replaced by loadAchievement a few lines
        // below.
        succesProgressbarOne.setProgress(95);
        succesProgressbarOne.setMax(100);
        succesProgressbarTwo.setProgress(98);
        succesProgressbarTwo.setMax(100);
        succesProgressbarThree.setProgress(60);
        succesProgressbarThree.setMax(100);
        // Order matters: counters first, then name and condition from the user table, then the
        // bars, copied from the tier list that initView built.
        GetUserInfomation();
        initUserData();
        loadAchievement();
    }
    
    @Override
    protected void onResume() 
    {
        // Rereads the counters, but listNotComplete is reused as built in initView, so the bars
        // redraw from the tier entries computed at that time.
        super.onResume();
        GetUserInfomation();
        loadAchievement();
    }

    @Override
    public void initView() 
    {
        // The layout must be set before any findViewById below, because those lookups search this
        // content view.
        setContentView(R.layout.my_health_activity_layout);
        scrollMyHealth = (ScrollView)findViewById(R.id.my_health_scroll);
        lineChartView = (LineChartView)findViewById(R.id.line_chart_healthy_walk_record);
        // 达成获得勋章，未完成勋章pop界面
        contentView = LayoutInflater.from(this).inflate(R.layout.pop_achievement_step, null);
        weekTable = findViewById(R.id.include_my_health_week);
        shareToWechat = findViewById(R.id.include_my_health_share_wechat);
        txtHealthyRecord = (TextView)findViewById(R.id.txt_healthy_walk_notes);
        // 达成勋章进度条
        AchievementAwardItem = findViewById(R.id.seccess_award_item);
        succesProgressbarOne = (ProgressBar)AchievementAwardItem.findViewById(R.id.success_progressbar_one);
        succesProgressbarTwo = (ProgressBar)AchievementAwardItem.findViewById(R.id.success_progressbar_two);
        succesProgressbarThree = (ProgressBar)AchievementAwardItem.findViewById(R.id.success_progressbar_three);
        
        btnShowAllAchivement = (RelativeLayout)AchievementAwardItem.findViewById(R.id.btn_show_all_achivement);
        txtStep10000 = (TextView)AchievementAwardItem.findViewById(R.id.txt_seccusse_progress_one);
        txtHealthNum = (TextView)AchievementAwardItem.findViewById(R.id.txt_seccusse_progress_two);
        txtWxShare = (TextView)AchievementAwardItem.findViewById(R.id.txt_seccusse_progress_three);
        
        // 中部进度条指向的时间
        txtStepCenter = (TextView)AchievementAwardItem.findViewById(R.id.txt_my_health_achievement_center_step);
        txtDaysCenter = (TextView)AchievementAwardItem.findViewById(R.id.txt_my_health_achievement_center_days);
        txtShareCenter = (TextView)AchievementAwardItem.findViewById(R.id.txt_my_health_achievement_center_share);
        
        // 步数描述
        txtStepDiscribe = (TextView)AchievementAwardItem.findViewById(R.id.txt_success_inform_one);
        txtDaysDiscribe = (TextView)AchievementAwardItem.findViewById(R.id.txt_success_inform_two);
        txtShareDiscribe = (TextView)AchievementAwardItem.findViewById(R.id.txt_success_inform_three);
        // 获得成就rellayout
        reAchievementStep = (RelativeLayout)AchievementAwardItem.findViewById(R.id.rl_achievement_step);
        reAchievementHealth = (RelativeLayout)AchievementAwardItem.findViewById(R.id.rl_achievement_healthnum);
        reAchievementShare = (RelativeLayout)AchievementAwardItem.findViewById(R.id.rl_achievement_wxshare);
        
        // 本周问题布局
        liMyWeekDiseaseOne = (RelativeLayout)findViewById(R.id.li_my_week_disese_one);
        liMyWeekDiseaseTwo = (RelativeLayout)findViewById(R.id.li_my_week_disese_two);
        liMyWeekDiseaseThree = (RelativeLayout)findViewById(R.id.li_my_week_disese_three);
        bubbleHealthyOnedayOne = (BubbleLinearLayout)findViewById(R.id.bubble_healthy_oneday_one);
        bubbleHealthyOnedayTwo = (BubbleLinearLayout)findViewById(R.id.bubble_healthy_oneday_two);
        bubleHealthyOnedayThree = (BubbleLinearLayout)findViewById(R.id.bubble_healthy_oneday_three);
        imgHistoryWalkDayBarNormalOne = (ImageView)findViewById(R.id.img_history_walk_day_bar_normalone);
        imgHistoryWalkDayBarNormalTwo = (ImageView)findViewById(R.id.img_history_walk_day_bar_normaltwo);
        imgHistoryWalkDayOne = (ImageView)findViewById(R.id.img_history_walk_day_one);
        imgHistoryWalkDayTwo = (ImageView)findViewById(R.id.img_history_walk_day_two);
        imgHistoryWalkDayThree = (ImageView)findViewById(R.id.img_history_walk_day_three);
        reHealthyWalkNote = (RelativeLayout)findViewById(R.id.re_healthy_walk_note);
        liHistoryTimeBarOne = (LinearLayout)findViewById(R.id.li_history_time_bar_one);
        liHistoryTimeBarTwo = (LinearLayout)findViewById(R.id.li_history_time_bar_two);
        imgUserInfoMore = (ImageView)findViewById(R.id.img_user_info_more);
        reUserInfo = (RelativeLayout)findViewById(R.id.re_user_Info);
        txtMyHealthName = (TextView)findViewById(R.id.txt_my_health_name);
        txtMyHealthDisease = (TextView)findViewById(R.id.txt_my_health_disease);
        // 健康记录上顶端栏跳转布局
        myHealthyTopBar = findViewById(R.id.my_healthy_top_bar);
        txtCancelLastPage = (TextView)myHealthyTopBar.findViewById(R.id.txt_cancel_last_page);
        txtCurrentPageTitle = (TextView)myHealthyTopBar.findViewById(R.id.txt_current_page_title);
        imgCancelLastPage = (ImageView)myHealthyTopBar.findViewById(R.id.img_cancel_last_page);
        // 查看所有查看记录
        btnShowAllWalkRecord = (RelativeLayout)findViewById(R.id.re_my_healthy_show_allinfo);
        reThisWeekShowAll = (RelativeLayout)findViewById(R.id.re_this_week_show_all);
        // 在散点上显示的分数
        txtScoreFirstValue = (TextView)findViewById(R.id.txt_my_healthy_score_oneday_value);
        txtScoreSecondValue = (TextView)findViewById(R.id.txt_my_healthy_score_twoday_value);
        txtScoreThirdValue = (TextView)findViewById(R.id.txt_my_healthy_score_threeday_value);
        // 文本框的日期
        txtFirstMonthDay = (TextView)findViewById(R.id.txt_my_healthy_month_oneday);
        txtSecondMonthDay = (TextView)findViewById(R.id.txt_my_healthy_month_twoday);
        txtThirdMonthDay = (TextView)findViewById(R.id.txt_my_healthy_month_threeday);
        // 文本框的时间
        txtFirstClock = (TextView)findViewById(R.id.txt_my_healthy_clock_oneday);
        txtSecondClock = (TextView)findViewById(R.id.txt_my_healthy_clock_twoday);
        txtThirdClock = (TextView)findViewById(R.id.txt_my_healthy_clock_threeday);
        // 文本框内容
        txtFirstRecordContent = (TextView)findViewById(R.id.txt_my_healthy_inform_content_one);
        txtSecondRecordContent = (TextView)findViewById(R.id.txt_my_healthy_inform_content_two);
        txtThirdRecordContent = (TextView)findViewById(R.id.txt_my_healthy_inform_content_three);
        // 用户头像
        imgHeadPhoto = (ImageView)findViewById(R.id.img_my_health_hide);
        // 星期表布局
        includeWeek = findViewById(R.id.include_my_health_week);
        // 微信分享
        includeShareWechat = findViewById(R.id.include_my_health_share_wechat);
        // 健康指数
        txtWeekScore = (TextView)includeWeek.findViewById(R.id.txt_this_week_healthy_score);
        // 本周健康总结
        txtWeekContent = (TextView)includeWeek.findViewById(R.id.txt_this_week_healthy_content);
        // 本周问题名称

        txtWeekDiseaseOne = (TextView) includeWeek.findViewById(R.id.txt_my_week_disease_one);
        txtWeekDiseaseTwo = (TextView) includeWeek.findViewById(R.id.txt_my_week_disease_two);
        txtWeekDiseaseThree = (TextView) includeWeek.findViewById(R.id.txt_my_week_disease_three);
        // 本周问题次数
        txtDiseaseNumOne = (TextView) includeWeek.findViewById(R.id.tv_my_health_disease_one);
        txtDiseaseNumTwo = (TextView) includeWeek.findViewById(R.id.tv_my_health_disease_two);
        txtDiseaseNumThree = (TextView) includeWeek.findViewById(R.id.tv_my_health_disease_three);
        txtScoreTrendsContent = (TextView)includeWeek.findViewById(R.id.txt_this_week_score_tendency_content);
        txtHealthInfluenceContent = (TextView)includeWeek.findViewById(R.id.txt_this_week_health_influence_content);
        
        diseaseAll = (LinearLayout)findViewById(R.id.li_my_week_disease_all);
        
        // Each problem label opens an answer page for its current text, so the label must hold a
        // name that ReTempDiscomfortDao can resolve to an id.
        txtWeekDiseaseOne.setOnClickListener(this);
        txtWeekDiseaseTwo.setOnClickListener(this);
        txtWeekDiseaseThree.setOnClickListener(this);
        
        txtCurrentPageTitle.setText("我的健康");
        // 改变健康记录顶端栏返回布局背景颜色
        feedbackUtil.backgroundChangeForTopBar(txtCancelLastPage);
        feedbackUtil.backgroundChangeForTopBar(imgCancelLastPage);
        // 改变用户信息布局背景颜色
        feedbackUtil.backgroundChangeForSolid(reUserInfo, scrollMyHealth);
        // 用户信息跳转详细界面
        reUserInfo.setOnClickListener(this);
        // 取消健康记录顶端栏
        txtCancelLastPage.setOnClickListener(this);
        imgCancelLastPage.setOnClickListener(this);
        btnShowAllAchivement.setOnClickListener(this);
        // 查看所有健康记录点击事件
        btnShowAllWalkRecord.setOnClickListener(this);
        // 查看本周所有健康信息
        reThisWeekShowAll.setOnClickListener(this);
        // 气泡点击事件
        bubbleHealthyOnedayOne.setOnClickListener(this);
        bubbleHealthyOnedayTwo.setOnClickListener(this);
        bubleHealthyOnedayThree.setOnClickListener(this);
        
        // 曲线图
        chartData = new ChartData(this, lineChartView);
        
        // 不带参数初始化未完成的勋章
        listNotComplete = new ArrayList<AchievementNotCompleteData>();
        
        // 达成成就点击事件
        reAchievementStep.setOnClickListener(this);
        reAchievementHealth.setOnClickListener(this);
        reAchievementShare.setOnClickListener(this);
        // 微信分享点击事件
        shareToWechat.setOnClickListener(this);
        // 星期表头
        reWeekTable = (RelativeLayout) findViewById(R.id.re_include_my_health_week);
        liWeekTableShare = (LinearLayout) findViewById(R.id.li_include_my_health_week_share);
        // 图表初始化
        chartData.chartMonth();
        // The month axis and score series are drawn into lineChartView through chartData before
        // the achievement tiers are computed.
        chartData.chartScore();
        // 头像文件路径
        uri = Uri.fromFile(new File(headPath + "/", "my_head_photo.jpg"));
        // 加载达成成就
        LoadAchievement();
        // 头像进行绑定
        initHeadPhoto();
        
        // The week section runs in this order: build bean from local data, show it, request the
        // server copy asynchronously, then apply the stored visibility flag. SetWeekInfo
        // dereferences bean, so loadStatmentData must come first.
        loadStatmentData();
        
        SetWeekInfo();
        
        // Returns at once; the reply is applied later in handler, possibly after HideWeekTable
        // below has run.
        GainWeekTableNet();
        
        // Uses the table_tag stored by an earlier server reply, so on a first launch the table
        // stays hidden until a non-empty report has been received.
        HideWeekTable();
    }

    @Override
    public void viewClick(View v) 
    {
        // Single dispatcher for the views registered with setOnClickListener(this) in initView;
        // unknown ids fall through to default and do nothing.
        switch (v.getId()) 
        
        {
            // 健走勋章点击弹出勋章pop界面
            case R.id.rl_achievement_step:
                // showPopupWindow must run first, since it looks up icIcon, txtAccumulate,
                // txtxFinish, txtAchivement, txtDetails and txtPopShare1 inside contentView; they
                // are null before its first call.
                showPopupWindow();
                icIcon.setImageResource(R.drawable.bs_hz_big);
                txtAccumulate.setText("累计健走" + step + "步");
                // Index 0 is the step tier from LoadAchievement; its getCenter text goes in the
                // finish-time slot and getDateTime in the title slot.
                txtxFinish.setText(listNotComplete.get(0).getCenter());
                txtAchivement.setText(listNotComplete.get(0).getDateTime());
                // 设置描述语（多了“[]”）
                txtDetails.setText("[" +listNotComplete.get(0).getDiscribe() + "]");
                // 500000 is the top step tier, and only from there is sharing enabled. Example: a
                // counter of 480000 gives the disabled 未完成 state.
                if(step>=500000)
                {
                    txtPopShare1.setEnabled(true);
                    txtPopShare1.setText("分享");
                    txtPopShare1.setBackgroundResource(R.drawable.share_to_wechat_back_press);
                    // A new listener replaces any earlier one on the shared button each time the
                    // popup opens for a finished achievement.
                    txtPopShare1.setOnClickListener(new View.OnClickListener()
                    {

                        @Override
                        public void onClick(View v)
                        {
                            // Shares the popup body when the WeChat client is installed; otherwise
                            // it only shows a toast.
                            if (!iwxapi.isWXAppInstalled()) 
                            {
                                Toast.makeText(MyHealthyActivity.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                            } 
                            else {
                                shareDialog.showShareDialog3(MyHealthyActivity.this, iwxapi, contentView);
                            }
                            
                        }
                    });
                }
                else
                {
                    // The button is disabled and shows the unfinished background. A listener
                    // attached on an earlier open stays set, but a disabled view does not report
                    // clicks.
                    txtPopShare1.setEnabled(false);
                    txtPopShare1.setBackgroundResource(R.drawable.share_to_wechat_unfinished);
                    txtPopShare1.setText("未完成");
                }
            break; 
           // Same flow as the step card, using index 1 (the day tier), the day counter and the
           // 720-day top tier.
           case R.id.rl_achievement_healthnum:
               showPopupWindow();
               icIcon.setImageResource(R.drawable.ts_hz_big);
               txtAccumulate.setText("累计健走" + day + "天");
               // 设置成就达成的日期
               txtxFinish.setText(listNotComplete.get(1).getCenter());
               txtAchivement.setText(listNotComplete.get(1).getDateTime());
               // 设置描述语
               txtDetails.setText("[" +listNotComplete.get(1).getDiscribe() + "]");
               // Example: 400 days is below 720, so the button stays in the 未完成 state.
               if(day>=720)
               {
                   txtPopShare1.setEnabled(true);
                   txtPopShare1.setText("分享");
                   txtPopShare1.setBackgroundResource(R.drawable.share_to_wechat_back_press);
                   txtPopShare1.setOnClickListener(new View.OnClickListener()
                   {

                       @Override
                       public void onClick(View v)
                       {
                           if (!iwxapi.isWXAppInstalled()) 
                           {
                               Toast.makeText(MyHealthyActivity.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                           } 
                           else {
                               shareDialog.showShareDialog3(MyHealthyActivity.this, iwxapi, contentView);
                           }
                           
                       }
                   });
               }
               else
               {
                   txtPopShare1.setEnabled(false);
                   txtPopShare1.setBackgroundResource(R.drawable.share_to_wechat_unfinished);
                   txtPopShare1.setText("未完成");
               }
            break;
           case R.id.rl_achievement_wxshare:
               showPopupWindow();
               icIcon.setImageResource(R.drawable.fx_hz_big);
               // Index 2 is the share tier; sharing from the popup unlocks at 1000 shares, the top
               // share tier.
               txtAccumulate.setText("累计分享" + wxNum + "次");
               // 设置成就达成的日期
               txtxFinish.setText(listNotComplete.get(2).getCenter());
               txtAchivement.setText(listNotComplete.get(2).getDateTime());
               // 设置描述语
               txtDetails.setText("[" +listNotComplete.get(2).getDiscribe() + "]");
               if(wxNum>=1000)
               {
                   txtPopShare1.setEnabled(true);
                   txtPopShare1.setText("分享");
                   txtPopShare1.setBackgroundResource(R.drawable.share_to_wechat_back_press);
                   txtPopShare1.setOnClickListener(new View.OnClickListener()
                   {

                       @Override
                       public void onClick(View v)
                       {
                           if (!iwxapi.isWXAppInstalled()) 
                           {
                               Toast.makeText(MyHealthyActivity.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                           } 
                           else {
                               shareDialog.showShareDialog3(MyHealthyActivity.this, iwxapi, contentView);
                           }
                           
                       }
                   });
               }
               else
               {
               txtPopShare1.setEnabled(false);
               txtPopShare1.setBackgroundResource(R.drawable.share_to_wechat_unfinished);
               txtPopShare1.setText("未完成");
               }
               break;
            case R.id.btn_show_all_achivement:
                Intent intent = new Intent(MyHealthyActivity.this, AchievementActivity.class);
                startActivity(intent);
                break;
            case R.id.img_cancel_last_page:
                // Both back controls in the top bar only close this screen.
                finish();
                break;
            case R.id.txt_cancel_last_page:
                // 直接执行返回的方法
                finish();
                break;
            case R.id.txt_my_week_disease_one:
                Intent intent4 = new Intent();
                intent4.setClass(MyHealthyActivity.this, ProblemaAnswerActivity.class);
                // Resolves the displayed problem name to its id in the discomfort table and passes
                // that id as the "position" extra.
                intent4.putExtra("position", new ReTempDiscomfortDao(this).queryDiseaseId(txtWeekDiseaseOne.getText().toString()));
                startActivity(intent4);
                break;
            case R.id.txt_my_week_disease_two:
                Intent intent5 = new Intent();
                intent5.setClass(MyHealthyActivity.this, ProblemaAnswerActivity.class);
                intent5.putExtra("position", new ReTempDiscomfortDao(this).queryDiseaseId(txtWeekDiseaseTwo.getText().toString()));
                startActivity(intent5);
                break;
            case R.id.txt_my_week_disease_three:
                Intent intent6 = new Intent();
                intent6.setClass(MyHealthyActivity.this, ProblemaAnswerActivity.class);
                intent6.putExtra("position", new ReTempDiscomfortDao(this).queryDiseaseId(txtWeekDiseaseThree.getText().toString()));
                startActivity(intent6);
                break;
            case R.id.re_my_healthy_show_allinfo:
                Intent intent1 = new Intent(MyHealthyActivity.this, HealthyWalkRecordActivity.class);
                startActivity(intent1);
                break;
            case R.id.include_my_health_share_wechat:
                // Shares the whole included week layout rather than the achievement popup body.
                if (!iwxapi.isWXAppInstalled()) 
                {
                    Toast.makeText(MyHealthyActivity.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                } 
                else 
                {
                    shareDialog.showShareDialog3(MyHealthyActivity.this, iwxapi, weekTable);
                }
                break;
            case R.id.re_user_Info:
                Intent intent2 = new Intent(MyHealthyActivity.this, PersonalCenterActivity.class);
                // Uses request code 0x110; onActivityResult matches the result code against the
                // same value.
                startActivityForResult(intent2, 0x110);
                break;
            case R.id.bubble_healthy_oneday_one:
                // 跳转某一天健走记录详情界面
                startRecordDetailPage(0);
                break;
            case R.id.bubble_healthy_oneday_two:
                // Bubble positions 0, 1 and 2 map to the first three records returned by the
                // top-three table, in query order.
                startRecordDetailPage(1);
                break;
            case R.id.bubble_healthy_oneday_three:
                startRecordDetailPage(2);
                break;
            case R.id.re_this_week_show_all:
                Intent intent3 = new Intent(MyHealthyActivity.this, AllHealthyStatement.class);
                Bundle bundle = new Bundle();
                long TimeNow = System.currentTimeMillis();
                // Stamps the report with the current time in milliseconds as a decimal string just
                // before sending it. The shown bean itself is changed, so the stamp stays on it.
                bean.setDate(""+TimeNow);
                Log.i("week_table", bean.toString());
                // The report travels as a Serializable extra, so HisMsgSevenBean must stay
                // serializable for this to work.
                bundle.putSerializable("bean",bean);
                intent3.putExtras(bundle);
                startActivity(intent3);
                break;
            default:
                break;
        }
    }
   
    // 跳转健走记录详情界面
    public void startRecordDetailPage(int position) 
    {
        // Queried again on each click, so a bubble maps to the table contents at tap time.
        List<TopThreeRecordInfoBean> records = new TopThreeRecordInfoDao(this).query();
        // 气泡下没有记录时不跳转
        if (position >= records.size())
        {
            // Example: with two stored records, tapping the third bubble (position 2) returns here
            // without opening anything.
            return;
        }
        Intent intent = new Intent(MyHealthyActivity.this, WalkRecordDetailsActivity.class);
        TopThreeRecordInfoBean recordInfoBean = records.get(position);
        // The detail page receives tag 0, the whole record bean and its report id.
        intent.putExtra("tag", 0);
        intent.putExtra("myhealthRecordArray", recordInfoBean);
        intent.putExtra("report_id", recordInfoBean.getReportid());
        startActivity(intent);
    }

    /**
     * 加载本周健康信息
     */
    public void loadStatmentData()
    {
        // Every input comes from the "statment_info" preferences. A missing key falls back to 0 or
        // to the text default given in the call.
        SharedPreferences sharedStatmentData = getSharedPreferences("statment_info", Context.MODE_PRIVATE);
        int statmentScore = sharedStatmentData.getInt("statment_score", 0);
        int walkCount = sharedStatmentData.getInt("walk_count", 0);
        // Stored as an int and widened to float for GetWeekTableDetails.
        float averageScore = sharedStatmentData.getInt("average_score", 0);
        int brokenSignCount = sharedStatmentData.getInt("broken_sign_date", 0);
        int maxWalkCount = sharedStatmentData.getInt("max_walk_count", 0);
        int maxProblemCount = sharedStatmentData.getInt("max_pro_count", 0);
        String maxProblemName = sharedStatmentData.getString("max_pro_name", "null");
        int sumProblemCount = sharedStatmentData.getInt("sum_pro_count", 0);
        int accountFat = sharedStatmentData.getInt("account_fat", 0);
        String season = sharedStatmentData.getString("season", "春");
        int averageMaxTemperature = sharedStatmentData.getInt("average_max_temp", 0);
        int firstMaxTemperature = sharedStatmentData.getInt("first_date_temp", 0);
        int lastMaxTemperature = sharedStatmentData.getInt("last_date_temp", 0);
        String weather = sharedStatmentData.getString("weather", "晴");
        String time = sharedStatmentData.getString("time", "早");
        // 查出问题
        List<ProblemInfoBeen> problemList = problemInfoDao.query();
        // Counts and names are copied in table order; below, the counts are sorted and each is
        // matched back to a name.
        List<Integer> problemCountList = new ArrayList<Integer>();
        List<String> problemNameList = new ArrayList<String>();
        List<String> newProblemNameList = new ArrayList<String>();
        for (int i = 0; i < problemList.size(); i++) 
        {
            problemCountList.add(problemList.get(i).getCount());
            problemNameList.add(problemList.get(i).getProblem());
        }
        // Sorting ascending and then reversing gives the counts in descending order;
        // problemNameList keeps table order.
        Collections.sort(problemCountList);
        Collections.reverse(problemCountList);
        // used marks problems already taken, so equal counts map to different names instead of
        // repeating the first match.
        boolean[] used = new boolean[problemList.size()];

        // 问题按照数量排序
        for (int i = 0; i < problemCountList.size(); i++) 
        {
            // Each count takes the first unused problem with that count. Example: A=2, B=5, C=2
            // gives counts 5, 2, 2 and names B, A, C.
            for (int j = 0; j < problemList.size(); j++)
            {
                if (!used[j] && problemCountList.get(i).equals(problemList.get(j).getCount()))
                {
                    used[j] = true;
                    newProblemNameList.add(problemNameList.get(j));
                    break;
                }
            }
        }
        
        // 生成1,3,2,3,这种格式
        StringBuilder names = new StringBuilder();
        // Both strings end with a trailing comma, for example names "B,A,C," and nums "5,2,2,";
        // String.split(",") in SetWeekInfo drops the trailing empty field. With no problems, both
        // builders stay empty.
        StringBuilder nums = new StringBuilder();
        if(newProblemNameList.size()!=0)
        {
            for (int i = 0; i < newProblemNameList.size(); i++) 
            {
                names.append(newProblemNameList.get(i)+",");
                nums.append(String.valueOf(problemCountList.get(i)) + ",");
            }
        }
        // The helper turns these figures and the two joined strings into the report bean that
        // SetWeekInfo displays.
        bean = LoadWeekTableUtil.GetWeekTableDetails(statmentScore, walkCount, averageScore, brokenSignCount, maxWalkCount, maxProblemCount, maxProblemName, sumProblemCount, accountFat, season, averageMaxTemperature, firstMaxTemperature, lastMaxTemperature, weather, time, names.toString(), nums.toString(), this);
    }
    
    /**
     * 设置本周健康界面情况
     */
    public void SetWeekInfo()
    {
        // Score, summary, trend and health-effect text come straight from bean, whether it was
        // built locally or sent by the server.
        txtWeekScore.setText(bean.getAve_score());
        txtWeekContent.setText(bean.getSummary());
        txtScoreTrendsContent.setText(bean.getScore_trend());
        txtHealthInfluenceContent.setText(bean.getHealth_ef());
        String[] names = null,nums = null;
        // Splits the comma-joined names and counts; a null field leaves its array null.
        if(bean.getProblem()!=null)
        {
            names = bean.getProblem().split(",");
        }
        if(bean.getProblem_num()!=null)
        {
            nums = bean.getProblem_num().split(",");
        }
        
        if(names!=null&&0!=0)
        {
            if(names.length>=3)
            {
                txtWeekDiseaseOne.setVisibility(View.VISIBLE);
                txtWeekDiseaseOne.setText(names[0]);
                txtWeekDiseaseTwo.setVisibility(View.VISIBLE);
                txtWeekDiseaseTwo.setText(names[1]);
                txtWeekDiseaseThree.setVisibility(View.VISIBLE);
                txtWeekDiseaseThree.setText(names[2]);
                
                txtDiseaseNumOne.setVisibility(View.VISIBLE);
                txtDiseaseNumOne.setText(""+nums[0]);
                txtDiseaseNumTwo.setVisibility(View.VISIBLE);
                txtDiseaseNumTwo.setText(""+nums[1]);
                txtDiseaseNumThree.setVisibility(View.VISIBLE);
                txtDiseaseNumThree.setText(""+nums[2]);
            }
            if(names.length==2)
            {
                txtWeekDiseaseOne.setVisibility(View.VISIBLE);
                txtWeekDiseaseOne.setText(names[0]);
                txtWeekDiseaseTwo.setVisibility(View.VISIBLE);
                txtWeekDiseaseTwo.setText(names[1]);
                txtWeekDiseaseThree.setVisibility(View.INVISIBLE);

                txtDiseaseNumOne.setVisibility(View.VISIBLE);
                txtDiseaseNumOne.setText(""+nums[0]);
                txtDiseaseNumTwo.setVisibility(View.VISIBLE);
                txtDiseaseNumTwo.setText(""+nums[1]);
                txtDiseaseNumThree.setVisibility(View.INVISIBLE);
            }
            if(names.length==1)
            {
                txtWeekDiseaseOne.setVisibility(View.VISIBLE);
                txtWeekDiseaseOne.setText(names[0]);
                txtWeekDiseaseTwo.setVisibility(View.INVISIBLE);
                txtWeekDiseaseThree.setVisibility(View.INVISIBLE);
                
                txtDiseaseNumOne.setVisibility(View.VISIBLE);
                txtDiseaseNumOne.setText(""+nums[0]);
                txtDiseaseNumTwo.setVisibility(View.INVISIBLE);
                txtDiseaseNumThree.setVisibility(View.INVISIBLE);
            }
        }
        else
        {
            // Hides the whole problem row as well as every name and count label.
            diseaseAll.setVisibility(View.GONE);
            txtWeekDiseaseOne.setVisibility(View.INVISIBLE);
            txtWeekDiseaseTwo.setVisibility(View.INVISIBLE);
            txtWeekDiseaseThree.setVisibility(View.INVISIBLE);
            
            txtDiseaseNumOne.setVisibility(View.INVISIBLE);
            txtDiseaseNumTwo.setVisibility(View.INVISIBLE);
            txtDiseaseNumThree.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 健走历史记录添加时间条
     * @param leftBar 时间条左边距
     * @param liHistoryTimeBar 时间条所在布局
     */
    public void addHistoryTimeBar(int leftBar, LinearLayout liHistoryTimeBar) {
        // Each bar created here carries the same view id, R.id.img_history_walk_day_bar_for.
        ImageView imgHistoryTimeBar = new ImageView(this);
        imgHistoryTimeBar.setImageResource(R.drawable.history_walk_day_bar);
        imgHistoryTimeBar.setId(R.id.img_history_walk_day_bar_for);
        imgHistoryTimeBar.setPadding(0, 0, 0, 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margin is in pixels, as LayoutParams margins are; bars are appended in call order
        // inside the given row.
        params.leftMargin = leftBar;
        liHistoryTimeBar.addView(imgHistoryTimeBar, params);
    }

    public void initUserData() {
        // Assigns the shared dao that onActivityResult reuses later, so this must run before a
        // result arrives.
        userInfoDao = new UserBaseInfoDao(this);
        List<DataUserBaseInfoBean> userInfoList = userInfoDao.query();
        // Only the first row is shown; with an empty table, both labels keep the text from the
        // layout.
        if (userInfoList.size() > 0) {
            txtMyHealthName.setText(userInfoList.get(0).getUserName());
            txtMyHealthDisease.setText(userInfoList.get(0).getUserDisease());
        }
    }

    public void initHeadPhoto() {
        try {
            // openInputStream throws FileNotFoundException when no avatar file exists. That
            // exception is caught below, and the view keeps its current image.
            Bitmap cropPhoto = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
            // A file that exists but fails to decode falls back to the bundled default avatar.
            if (cropPhoto == null) {
                cropPhoto = BitmapFactory.decodeResource(getResources(), R.drawable.normal_hide);
            }
            // The corners are rounded before the bitmap is placed in the view.
            Bitmap roundBitmap = BitmapUtils.getRoundedCornerBitmap(cropPhoto);
            if (cropPhoto != null) {
                imgHeadPhoto.setImageBitmap(roundBitmap);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        // Switches on resultCode, not requestCode; only a result of 0x110 reloads the name,
        // condition and avatar.
        switch (resultCode) {
           case 0x110:
                // Each queryOnly call reads the user table again, once for the name and once for
                // the condition.
                String updateName = userInfoDao.queryOnly().getUserName();
                String updateDisease = userInfoDao.queryOnly().getUserDisease();
                txtMyHealthName.setText(updateName);
                txtMyHealthDisease.setText(updateDisease);
                initHeadPhoto();
                break;
            default:
                break;
        }
    }
    
    // 加载达成成就的进度条
    public void loadAchievement()
    {
        // Copies each tier entry into its card: description, percentage text, bar value and date
        // text. LoadAchievement adds one entry per category, so indexes 0, 1 and 2 exist.
        txtStepDiscribe.setText(listNotComplete.get(0).getDiscribe());
        txtStep10000.setText(""+listNotComplete.get(0).getProgress());
        succesProgressbarOne.setProgress(listNotComplete.get(0).getProgressBar());
        txtStepCenter.setText(listNotComplete.get(0).getDateTime());
        
        txtDaysDiscribe.setText(listNotComplete.get(1).getDiscribe());
        txtHealthNum.setText(""+listNotComplete.get(1).getProgress());
        succesProgressbarTwo.setProgress(listNotComplete.get(1).getProgressBar());
        txtDaysCenter.setText(listNotComplete.get(1).getDateTime());
        
        txtShareDiscribe.setText(listNotComplete.get(2).getDiscribe());
        txtWxShare.setText(""+listNotComplete.get(2).getProgress());
        succesProgressbarThree.setProgress(listNotComplete.get(2).getProgressBar());
        txtShareCenter.setText(listNotComplete.get(2).getDateTime());
    }
    // pop界面
    private void showPopupWindow() 
    {
        // Builds a new focusable, wrap-content popup on each call. The empty BitmapDrawable set
        // below gives it a background, which together with setOutsideTouchable lets a touch
        // outside close it.
        popupWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setContentView(contentView);
        // 设置弹框可触摸
        popupWindow.setTouchable(true);
        // 设置点击弹框外部时关闭弹框
        popupWindow.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap)null));
        // The decor view is only the anchor; the popup is centered in the window and shifted 10
        // pixels down.
        View rootview = getWindow().getDecorView();
        // 设置弹出位置 参数1：父布局， 参数2：对齐方式，后面两个代表偏移量
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 10);
        Log.i("pop","执行pop代码");
        // 添加进去的include布局要这样获取（否则无法获取该布局里面的控件）
        View include = contentView.findViewById(R.id.include_pop_achievement_step);
        // 找到关闭按钮
        ivPopClose1 = (ImageView)contentView.findViewById(R.id.iv_pop_achievement_step_close);
        txtPopShare1 = (TextView)contentView.findViewById(R.id.txt_pop_achievent_step_share);
        // 找到include添加进去的布局
        icIcon = (ImageView)include.findViewById(R.id.iv_achieve_pop_include_icon);
        // Views from the included layout are looked up through the include view, and the remaining
        // ones directly in contentView.
        txtAccumulate = (TextView)include.findViewById(R.id.txt_achieve_accumulate);
        // 成就顶端完成时间
        txtxFinish = (TextView)contentView.findViewById(R.id.txt_pop_achievent_finish_time);
        // 成就
        txtAchivement = (TextView)contentView.findViewById(R.id.txt_pop_achievent_step_10000);
        // 成就描述
        txtDetails = (TextView)contentView.findViewById(R.id.txt_pop_achieve_step_detail);
        // 关闭按钮点击事件
        ivPopClose1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        txtPopShare1.setFocusable(false);
        // Lowers the window alpha to 0.5 and adds FLAG_DIM_BEHIND at the end. The dismiss listener
        // restores alpha 1 through backgroundAlpha.
        getWindow().getAttributes().alpha = 0.5f;
        class poponDismissListener implements PopupWindow.OnDismissListener 
        {
            @Override
            public void onDismiss() 
            {
                backgroundAlpha(1f);
            }
        }
        // Each popup gets its own listener, so closing by the close icon or by an outside touch
        // both restore full opacity.
        popupWindow.setOnDismissListener(new poponDismissListener());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     *            屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // Writes alpha into the window attributes and reapplies them, so the change shows at once.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp); 
    }
    
    /**
     * 获取用户累计健走步数、健走天数、跟微信分享次数
     */
    public void GetUserInfomation()
    {
        // Reads the counters through AchievementUtil. LoadAchievement takes its progress values
        // from the "HealthReportNum" preferences instead, so the popup text and the bars read
        // different sources.
        AchievementUtil util = new AchievementUtil();
        DataAchievementInfoBean infoBean = util.GetAchievementInfo(this);
        step = infoBean.getStepNum();
        num = infoBean.getHealthNum();
        wxNum = infoBean.getWxNum();
        day = infoBean.getDays();

    }
    
    /**
     * 获取当前实际时间
     * @return 当前日期字符串
     */
    public String GetTimeNow()
    {
        // Formats the current time as year, month and day through DateFormatTime.
        String timeNow = DateFormatTime.getTimeDataForYearsMonthDay(System.currentTimeMillis());
        return timeNow;
    }
    
    /**
     * 确认是否隐藏周数据统计表
     */
    public void HideWeekTable()
    {
        // table_tag 0, the default, hides the table header and its share row; handler writes 1
        // once the server has sent a non-empty report.
        int tableTag = getSharedPreferences("statment_info", Context.MODE_PRIVATE).getInt("table_tag", 0);
        if(tableTag==0)
        {
            reWeekTable.setVisibility(View.GONE);
            liWeekTableShare.setVisibility(View.GONE);
        }
        else
        {
            reWeekTable.setVisibility(View.VISIBLE);
            liWeekTableShare.setVisibility(View.VISIBLE);
        }
    }

    /**
     *  服务器返回的一周数据
     */
    public void GainWeekTableNet()
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads the stored user id from the "user_info" preferences and trims surrounding
                // whitespace before posting it.
                String userIdString = getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("user_id", "").trim();
                String UserId = "";
                if(userIdString==null)
                {
                    UserId = "0";
                }
                else
                {
                    UserId = userIdString;
                }
                // A new client is built for each request; the call is posted with a single userId
                // form field.
                OkHttpClient mOkHttpClient = new OkHttpClient();
                RequestBody formBody = new FormBody.Builder()
                        .add("userId", UserId)
                        .build();
                final Request request = new Request.Builder().url("http://203.0.113.10/android/?service=CycleReport.SelectList").post(formBody).build();
                Call call = mOkHttpClient.newCall(request);
                // enqueue runs the call on OkHttp's own threads, so these callbacks are not on the
                // main thread and hand their result to handler.
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A failed request is only logged, and the locally built report stays on
                        // screen.
                        Log.i("healthy", "onFailure: 失败");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The raw body text goes into a Message with what 0x4D2, which handler
                        // parses on its own thread.
                        String str = response.body().string();
                        Message messageHistory = new Message();
                        messageHistory.what = 0x4D2;
                        messageHistory.obj = str;
                        handler.sendMessage(messageHistory);
                    }
                });
            }
        }).start();
    }

    /**
     * Created without an explicit Looper while the activity is being constructed, so it uses that
     * thread's looper; the view updates in handleMessage depend on this.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0x4D2:
                    // Renames keys so Gson matches WeekTableAll: each "data" becomes "dataSeven"
                    // and the first of those becomes "datainfo". It also turns "count(*)" into
                    // "count" and the first "hisMsg" into "hisMsgSeven". Example:
                    // {"data":{"data":{"hisMsg":[]}}} becomes
                    // {"datainfo":{"dataSeven":{"hisMsgSeven":[]}}}. Any other text containing
                    // "data" is renamed too.
                    String JsonAchieve = ((String)msg.obj).replaceAll("data", "dataSeven")
                            .replaceFirst("dataSeven","datainfo").replace("count(*)", "count").replaceFirst("hisMsg", "hisMsgSeven");
                    // 获取到一周的统计表
                    Gson gsonWeek = new Gson();
                    try
                    {
                        WeekTable = gsonWeek.fromJson(JsonAchieve, WeekTableAll.class);
                    }
                    catch (JsonParseException e)
                    {
                        // JSON that fails to parse is logged, and the current report stays.
                        Log.i("week_table", "parse error");
                        break;
                    }
                    // If any level of the nested structure is missing, handling ends without
                    // changes.
                    if (WeekTable == null || WeekTable.getDatainfo() == null || WeekTable.getDatainfo().getDataSeven() == null
                            || WeekTable.getDatainfo().getDataSeven().getHisMsgSeven() == null)
                    {
                        break;
                    }
                    Log.i("week_table", WeekTable.toString());
                    // An empty report list leaves table_tag and the locally built report
                    // untouched.
                    if(WeekTable.getDatainfo().getDataSeven().getHisMsgSeven().size()!=0)
                    {
                        SharedPreferences preferences = getSharedPreferences("statment_info", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("table_tag", 1);
                        // Storing table_tag 1 lets HideWeekTable show the table now and on later
                        // launches.
                        editor.commit();
                        // 取第一条周报
                        bean = WeekTable.getDatainfo().getDataSeven().getHisMsgSeven().get(0);
                        SetWeekInfo();
                        HideWeekTable();
                    }
                    break;
            }
        };
    };

    
    /**
     * 加载达成成就的勋章进度
     */
    public void LoadAchievement()
    {
        // The list is cleared before filling, so each call leaves exactly three entries: step,
        // day, share.
        listNotComplete.clear();
        SharedPreferences preferences = getSharedPreferences("achievement_info", Context.MODE_PRIVATE);
        // Comma-separated date texts, one per tier; tier k reads entry k, up to index 5.
        String step = preferences.getString("step", "");
        String day = preferences.getString("day", "");
        String share = preferences.getString("share", "");
        
        String[] steps = step.split("[,]"); 
        String[] days = day.split("[,]");
        String[] shares = share.split("[,]");

        // Progress values come from the "HealthReportNum" preferences, not from AchievementUtil.
        SharedPreferences preHealth = getSharedPreferences("HealthReportNum", Context.MODE_PRIVATE);

        int day1 = preHealth.getInt("days", 0);
        int step1 = preHealth.getInt("StepNum", 0);
        int share1 = preHealth.getInt("wxNum",0);
        Log.i("achievement_info", "day1="+day1 + ",step1="+step1 + ",share1="+share1);
        
        if (step1 < 5000) 
        {
            // Exactly one step branch matches any value. The percentage is step1 divided by
            // goal/100 with integer division. Example: 7300 steps falls in the 5000–10000 tier,
            // and 7300/100 = 73, shown as "73%" toward 10000.
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, step1 / 50+"%", step1 / 50, "健走菜鸟","步数达到5000步", steps[0]));
        }
        if (step1 >= 5000 && step1 < 10000) 
        {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, step1 / 100+"%", step1 / 100, "健走新手","步数达到10000步", steps[1]));
        }
        if (step1 >= 10000 && step1 < 50000) 
        {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, step1 / 500+"%", step1 / 500, "健走先锋","步数达到50000步", steps[2]));
        }
        if (step1 >= 50000 && step1 < 100000) 
        {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, step1 / 1000+"%", step1 / 1000, "健走达人","步数达到100000步", steps[3]));
        }
        if (step1 >= 100000 && step1 < 200000) 
        {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, step1 / 2000+"%", step1 / 2000, "健走超人","步数达到200000步", steps[4]));
        }
        if (step1 >= 200000 && step1 < 500000) 
        {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, step1 / 5000+"%", step1 / 5000, "健走大神","步数达到500000步", steps[5]));
        }
        // 等步数到了50万步时，默认达到100%
        if (step1>=500000)
        {
            // From 500000 steps on, the bar is pinned at 100 and the top tier's date text is
            // reused.
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, 100+"%", 100, "健走大神","步数达到500000步", steps[5]));
        }
        
        // 根据坚持健走天数完成进度增加勋章
        if(day1<3)
        {
            // An else-if chain, so exactly one day entry is added. The percentage is day1*100/goal
            // with integer division. Example: 5 days gives 5*100/7 = 71, shown as "71%" toward 7
            // days.
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.ts_hz_small,
                    day1 * 100 / 3 + "%", day1 * 100 / 3, "坚持以恒","累计健走3天", days[0]));
        }
        else if(day1>=3&&day1<7)
        {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.ts_hz_small,
                    day1 * 100 / 7 + "%", day1 * 100 / 7, "天天运动","累计健走7天", days[1]));
        }
        else if(day1>=7&&day1<30)
        {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.ts_hz_small,
                    day1 * 100 / 30 + "%", day1 * 100 / 30, "运动达人","累计健走30天", days[2]));
        }
        else if(day1>=30&&day1<180)
        {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.ts_hz_small,
                    day1 * 100 / 180 + "%", day1 * 100 / 180, "运动狂者","累计健走180天", days[3]));
        }
        else if(day1>=180&&day1<365)
        {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.ts_hz_small,
                    day1 * 100 / 365 + "%", day1 * 100 / 365, "不可思议的运动者","累计健走365天", days[4]));
        }
        else if(day1>=365&&day1<720)
        {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.ts_hz_small,
                    day1 * 100 / 720 + "%", day1 * 100 / 720, "难以抵达的高度","累计健走720天", days[5]));
        }
        else if(day1 >= 720)  
        {
            // 720 days and above stay at 100 percent on the last tier, the same threshold
            // viewClick uses to enable sharing.
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.ts_hz_small, 100
                    + "%", 100, "难以抵达的高度","累计健走720天", days[5]));
        }
        // 微信分享勋章
        if (share1 < 1)
        {
            // With no shares yet, the entry shows 0 percent toward the first share.
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.fx_hz_small, 0 + "%",
                    0, "善缘交好友","微信分享1次", shares[0]));
        }
        else if(share1>=1&&share1<10)
        {
            // Example: 25 shares lands in the 10–50 tier, and 25*100/50 = 50, shown as "50%"
            // toward 50 shares.
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.fx_hz_small, share1*100/10+"%",
                    share1*100/10, "社交达人","微信分享10次", shares[1]));
        }
        else if(share1>=10&&share1<50)
        {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.fx_hz_small, share1*100/50+"%",
                    share1*100/50, "广结善缘","微信分享50次", shares[2]));
        }
        else if(share1>=50&&share1<200)
        {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.fx_hz_small, share1*100/200+"%",
                    share1*100/200, "知己遍天下","微信分享200次", shares[3]));
        }
        else if(share1>=200&&share1<500)
        {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.fx_hz_small, share1*100/500+"%",
                    share1*100/500, "结缘四海","微信分享500次", shares[4]));
        }
        else if(share1<1000&&share1>=500)
        {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.fx_hz_small, share1*100/1000+"%",
                    share1*100/1000, "神通广大","微信分享1000次", shares[5]));
        }
        else if(share1>=1000)
        {
            // 1000 shares and above stay at 100 percent on the last tier; viewClick enables
            // sharing at the same 1000 threshold but reads wxNum.
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.fx_hz_small, 100+"%",
                    100, "神通广大","微信分享1000次", shares[5]));
        }
    }
 }
