/*
 * Builds a personal health screen from local storage and one network call. It shows the stored
 * user's name and disease, a rounded head photo read from a file, up to three walk records in a
 * list, a weekly report, and three achievement cards with a detail popup. The views are bound and
 * the local data is loaded when initView runs. The weekly report is first built from
 * SharedPreferences values and problem counts, then may be replaced when the server response
 * reaches the main-thread handler. The shared state is bean, listNotComplete, recordList and the
 * table_tag flag in the statment_info preferences, which decides whether the report is visible.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.belvotor.aicare.adapter.MyHealthRecordBaseAdapter;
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
import com.belvotor.aicare.util.ToolsUtil;
import com.belvotor.aicare.util.TouchFeedbackUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MyHealthyActivityNew extends BaseActivity {
    RelativeLayout reUserInfo;
    LinearLayout diseaseAll;
    ImageView imgUserInfoMore;
    ScrollView scrollMyHealth;
    TextView txtMyHealthName, txtMyHealthDisease;
    View myHealthyTopBar;
    TextView txtCancelLastPage, txtCurrentPageTitle;
    ImageView imgCancelLastPage;
    ImageView imgHeadPhoto;//头像
    ShareWechatDialog shareDialog = new ShareWechatDialog();
    //本周运动健康得分内容
    public WeekTableAll WeekTable;
    /**
     * Achievement counters copied from AchievementUtil by GetUserInfomation. In viewClick, step,
     * day and wxNum decide whether the popup's share button is enabled.
     */
    private int day, step, num, wxNum;
    RelativeLayout reThisWeekShowAll;
    TextView txtWeekScore, txtWeekContent;
    TextView txtWeekDiseaseOne, txtWeekDiseaseTwo, txtWeekDiseaseThree;
    TextView txtDiseaseNumOne, txtDiseaseNumTwo, txtDiseaseNumThree;
    TextView txtScoreTrendsContent, txtHealthInfluenceContent;
    //浮动Bar
    TextView txtScoreFirstValue, txtFirstMonthDay, txtFirstClock, txtFirstRecordContent;
    TextView txtScoreSecondValue, txtSecondMonthDay, txtSecondClock, txtSecondRecordContent;
    TextView txtScoreThirdValue, txtThirdMonthDay, txtThirdClock, txtThirdRecordContent;


    View includeWeek, includeShareWechat, AchievementAwardItem;
    ProgressBar succesProgressbarOne, succesProgressbarTwo, succesProgressbarThree;
    TouchFeedbackUtil feedbackUtil = TouchFeedbackUtil.getInstance();
    ToolsUtil toolsUtil = new ToolsUtil();
    ProblemInfoDao problemInfoDao = new ProblemInfoDao(this);
    /**
     * Weekly report on screen. loadStatmentData builds it from local data, the 1234 handler case
     * replaces it with the first server entry, and the show-all click passes it on to the next
     * screen.
     */
    private HisMsgSevenBean bean;
    /**
     * contentView is inflated once in initView and reused by every popup and by the achievement
     * share dialog.
     */
    View contentView, weekTable, shareToWechat;//popupWindow布局， 保存的周报， 分享到微信
    RelativeLayout reAchievementStep, reAchievementHealth, reAchievementShare;
    RelativeLayout liMyWeekDiseaseOne, liMyWeekDiseaseTwo, liMyWeekDiseaseThree;
    LinearLayout liWeekTableShare;
    RelativeLayout reWeekTable;
    RelativeLayout btnShowAllAchivement;
    TextView txtStep10000, txtHealthNum, txtWxShare;
    /**
     * After LoadAchievement it holds exactly three entries, in the order steps, days, shares.
     * loadAchievement and the popup clicks read them by index 0, 1 and 2.
     */
    ArrayList<AchievementNotCompleteData> listNotComplete;
    TextView txtStepDiscribe, txtDaysDiscribe, txtShareDiscribe;
    TextView txtStepCenter, txtDaysCenter, txtShareCenter;
    MyHealthRecordBaseAdapter adapter;
    TopThreeRecordInfoDao recordInfoDao;
    /**
     * Holds at most three records. A list position or a bubble index maps directly into it.
     */
    List<TopThreeRecordInfoBean> recordList;
    ListView lvRecordData;
    TextView txtHealthyRecord, txtCutLine;
    RelativeLayout reShowAllRecordData;
    List<SeccussAwardModle> seccussAwardModles;
    UserBaseInfoDao userInfoDao;
    private PopupWindow popupWindow;
    ImageView icIcon, ivPopClose1;
    TextView txtPopShare1;
    TextView txtDetails,txtAccumulate,txtAchivement,txtxFinish;

    /**
     * Points at my_head_photo.jpg under headPath. initView sets it before initHeadPhoto reads it.
     */
    Uri uri;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationManager.getInstance().addActivity(this);
        seccussAwardModles = new ArrayList<SeccussAwardModle>();
         /*========设置成功奖励进度条progress值和最大Max值=========*/
        succesProgressbarOne.setProgress(95);//对应第一个成就progressbar进度
        succesProgressbarOne.setMax(100);
        succesProgressbarTwo.setProgress(98);//对应第二个成就progressbar进度
        succesProgressbarTwo.setMax(100);
        succesProgressbarThree.setProgress(60);//对应第三个成就progressbar进度
        succesProgressbarThree.setMax(100);
        // The counters read here feed the popup share checks. loadAchievement needs
        // listNotComplete to be filled already by LoadAchievement.
        GetUserInfomation();
        initUserData();
        loadAchievement();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the counters and shows the cached achievement entries again. listNotComplete
        // itself is rebuilt only by LoadAchievement, which is called from initView, not here.
        GetUserInfomation();
        loadAchievement();

    }


    @Override
    public void initView() {
        // The content view must be set before any findViewById call below.
        setContentView(R.layout.my_health_activity_layout_new);
        recordInfoDao = new TopThreeRecordInfoDao(this);
        reShowAllRecordData = (RelativeLayout) findViewById(R.id.re_my_health_show_more_record);
        scrollMyHealth = (ScrollView) findViewById(R.id.my_health_scroll);
        // Inflated without a parent so it can be used as popup content. The same instance serves
        // every showPopupWindow call and the achievement share dialog.
        contentView = LayoutInflater.from(this).inflate(R.layout.pop_achievement_step, null);

        // weekTable and includeWeek, assigned further down, look up the same id, so both refer to
        // the same included view. weekTable is the one handed to the share dialog.
        weekTable = findViewById(R.id.include_my_health_week);
        shareToWechat = findViewById(R.id.include_my_health_share_wechat);

        txtHealthyRecord = (TextView) findViewById(R.id.txt_healthy_walk_notes);
        lvRecordData = (ListView) findViewById(R.id.lv_record_data);
        /*========成就数据展示=========*/
        AchievementAwardItem = findViewById(R.id.seccess_award_item);
        succesProgressbarOne = (ProgressBar) AchievementAwardItem.findViewById(R.id.success_progressbar_one);
        succesProgressbarTwo = (ProgressBar) AchievementAwardItem.findViewById(R.id.success_progressbar_two);
        succesProgressbarThree = (ProgressBar) AchievementAwardItem.findViewById(R.id.success_progressbar_three);
        btnShowAllAchivement = (RelativeLayout) AchievementAwardItem.findViewById(R.id.btn_show_all_achivement);

        txtStep10000 = (TextView) AchievementAwardItem.findViewById(R.id.txt_seccusse_progress_one);
        txtHealthNum = (TextView) AchievementAwardItem.findViewById(R.id.txt_seccusse_progress_two);
        txtWxShare = (TextView) AchievementAwardItem.findViewById(R.id.txt_seccusse_progress_three);

        txtStepCenter = (TextView) AchievementAwardItem.findViewById(R.id.txt_my_health_achievement_center_step);
        txtDaysCenter = (TextView) AchievementAwardItem.findViewById(R.id.txt_my_health_achievement_center_days);
        txtShareCenter = (TextView) AchievementAwardItem.findViewById(R.id.txt_my_health_achievement_center_share);

        txtStepDiscribe = (TextView) AchievementAwardItem.findViewById(R.id.txt_success_inform_one);
        txtDaysDiscribe = (TextView) AchievementAwardItem.findViewById(R.id.txt_success_inform_two);
        txtShareDiscribe = (TextView) AchievementAwardItem.findViewById(R.id.txt_success_inform_three);

        reAchievementStep = (RelativeLayout) AchievementAwardItem.findViewById(R.id.rl_achievement_step);
        reAchievementHealth = (RelativeLayout) AchievementAwardItem.findViewById(R.id.rl_achievement_healthnum);
        reAchievementShare = (RelativeLayout) AchievementAwardItem.findViewById(R.id.rl_achievement_wxshare);


        liMyWeekDiseaseOne = (RelativeLayout) findViewById(R.id.li_my_week_disese_one);
        liMyWeekDiseaseTwo = (RelativeLayout) findViewById(R.id.li_my_week_disese_two);
        liMyWeekDiseaseThree = (RelativeLayout) findViewById(R.id.li_my_week_disese_three);

        imgUserInfoMore = (ImageView) findViewById(R.id.img_user_info_more);
        reUserInfo = (RelativeLayout) findViewById(R.id.re_user_Info);


        txtMyHealthName = (TextView) findViewById(R.id.txt_my_health_name);
        txtMyHealthDisease = (TextView) findViewById(R.id.txt_my_health_disease);
        myHealthyTopBar = findViewById(R.id.my_healthy_top_bar);
        txtCancelLastPage = (TextView) myHealthyTopBar.findViewById(R.id.txt_cancel_last_page);
        txtCurrentPageTitle = (TextView) myHealthyTopBar.findViewById(R.id.txt_current_page_title);
        imgCancelLastPage = (ImageView) myHealthyTopBar.findViewById(R.id.img_cancel_last_page);
        reThisWeekShowAll = (RelativeLayout) findViewById(R.id.re_this_week_show_all);



        //浮动Bar
        txtScoreFirstValue = (TextView) findViewById(R.id.txt_my_healthy_score_oneday_value);
        txtScoreSecondValue = (TextView) findViewById(R.id.txt_my_healthy_score_twoday_value);
        txtScoreThirdValue = (TextView) findViewById(R.id.txt_my_healthy_score_threeday_value);
        txtFirstMonthDay = (TextView) findViewById(R.id.txt_my_healthy_month_oneday);
        txtSecondMonthDay = (TextView) findViewById(R.id.txt_my_healthy_month_twoday);
        txtThirdMonthDay = (TextView) findViewById(R.id.txt_my_healthy_month_threeday);
        txtFirstClock = (TextView) findViewById(R.id.txt_my_healthy_clock_oneday);
        txtSecondClock = (TextView) findViewById(R.id.txt_my_healthy_clock_twoday);
        txtThirdClock = (TextView) findViewById(R.id.txt_my_healthy_clock_threeday);
        txtFirstRecordContent = (TextView) findViewById(R.id.txt_my_healthy_inform_content_one);
        txtSecondRecordContent = (TextView) findViewById(R.id.txt_my_healthy_inform_content_two);
        txtThirdRecordContent = (TextView) findViewById(R.id.txt_my_healthy_inform_content_three);


        imgHeadPhoto = (ImageView) findViewById(R.id.img_my_health_hide);


        includeWeek = findViewById(R.id.include_my_health_week);
        includeShareWechat = findViewById(R.id.include_my_health_share_wechat);
        txtWeekScore = (TextView) includeWeek.findViewById(R.id.txt_this_week_healthy_score);
        txtWeekContent = (TextView) includeWeek.findViewById(R.id.txt_this_week_healthy_content);
        txtWeekDiseaseOne = (TextView) includeWeek.findViewById(R.id.txt_my_week_disease_one);
        txtWeekDiseaseTwo = (TextView) includeWeek.findViewById(R.id.txt_my_week_disease_two);
        txtWeekDiseaseThree = (TextView) includeWeek.findViewById(R.id.txt_my_week_disease_three);
        txtDiseaseNumOne = (TextView) includeWeek.findViewById(R.id.tv_my_health_disease_one);
        txtDiseaseNumTwo = (TextView) includeWeek.findViewById(R.id.tv_my_health_disease_two);
        txtDiseaseNumThree = (TextView) includeWeek.findViewById(R.id.tv_my_health_disease_three);
        txtScoreTrendsContent = (TextView) includeWeek.findViewById(R.id.txt_this_week_score_tendency_content);
        txtHealthInfluenceContent = (TextView) includeWeek.findViewById(R.id.txt_this_week_health_influence_content);
        diseaseAll = (LinearLayout) findViewById(R.id.li_my_week_disease_all);
        txtCutLine = (TextView) findViewById(R.id.txt_cut_line_my_health_record);
        //注册监听器
        txtWeekDiseaseOne.setOnClickListener(this);
        txtWeekDiseaseTwo.setOnClickListener(this);
        txtWeekDiseaseThree.setOnClickListener(this);

        txtCurrentPageTitle.setText("我的健康");
        feedbackUtil.backgroundChangeForTopBar(txtCancelLastPage);
        feedbackUtil.backgroundChangeForTopBar(imgCancelLastPage);

        feedbackUtil.backgroundChangeForSolid(reUserInfo, scrollMyHealth);
        reUserInfo.setOnClickListener(this);

        txtCancelLastPage.setOnClickListener(this);
        imgCancelLastPage.setOnClickListener(this);

        btnShowAllAchivement.setOnClickListener(this);
        reThisWeekShowAll.setOnClickListener(this);


        listNotComplete = new ArrayList<>();
        // The list stays disabled until the delayed 1104 message has resized it, so taps cannot
        // arrive before its height is set.
        lvRecordData.setEnabled(false);
        reAchievementStep.setOnClickListener(this);
        reAchievementHealth.setOnClickListener(this);
        reAchievementShare.setOnClickListener(this);
        shareToWechat.setOnClickListener(this);

        reWeekTable = (RelativeLayout) findViewById(R.id.re_include_my_health_week);
        liWeekTableShare = (LinearLayout) findViewById(R.id.li_include_my_health_week_share);


        uri = Uri.fromFile(new File(headPath + "/", "my_head_photo.jpg"));
        // The order of these calls matters. LoadAchievement fills listNotComplete for
        // loadAchievement, uri already exists for initHeadPhoto, and loadStatmentData builds bean
        // before SetWeekInfo reads it. GainWeekTableNet returns at once, and its response may
        // replace bean later.
        LoadAchievement();
        initHeadPhoto();
        loadStatmentData();
        SetWeekInfo();
        GainWeekTableNet();
        // Visibility follows the stored table_tag, so a report fetched in an earlier session shows
        // before the new response arrives.
        HideWeekTable();
        //加这个不显示分割线
        lvRecordData.setDivider(null);
        loadRecordData();
    }

    /**
     * Reads the stored records, keeps at most three, reverses their order, binds them to the list,
     * wires the clicks and schedules a resize.
     */
    public void loadRecordData() {
        // This local DAO hides the recordInfoDao field of the same name.
        TopThreeRecordInfoDao recordInfoDao = new TopThreeRecordInfoDao(this);
        recordList = recordInfoDao.query();
        // With more than three rows, only indexes 2, 1 and 0 are kept, so a query result A,B,C,D,E
        // becomes C,B,A. With three or fewer rows the whole list is reversed, so A,B becomes B,A.
        if (recordList.size()>3){
            List<TopThreeRecordInfoBean> topThreeRecordInfoDaos = new ArrayList<>();
            for (int i=2;i>=0;i--){
                topThreeRecordInfoDaos.add(recordList.get(i));
            }
            recordList = topThreeRecordInfoDaos;

        }else {
            List<TopThreeRecordInfoBean> topThreeRecordInfoDaos = new ArrayList<>();
            for (int i=recordList.size()-1;i>=0;i--){
                topThreeRecordInfoDaos.add(recordList.get(i));
            }
            recordList = topThreeRecordInfoDaos;
        }
        adapter = new MyHealthRecordBaseAdapter(this, recordList);
        lvRecordData.setAdapter(adapter);
        // With no records, the list, its heading, the show-more row and the divider line are all
        // hidden.
        if (recordList.size() == 0) {
            lvRecordData.setVisibility(View.GONE);
            txtHealthyRecord.setVisibility(View.GONE);
            reShowAllRecordData.setVisibility(View.GONE);
            txtCutLine.setVisibility(View.GONE);
        }

        // After 200 ms, on the thread that created this Handler, it refreshes the adapter and
        // sends 1104 so the height is computed once rows exist. The three counts are only logged.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                int jk = lvRecordData.getAdapter().getCount();
                int jc = lvRecordData.getCount();
                int jx = adapter.getCount();
                Log.d("jsk", jk + ">>>>>>>>jsk" + jc + ">>>>>>>>>" + jx + ">>>>>" + recordList.size());
                handler.sendEmptyMessage(1104);

            }
        }, 200);


        reShowAllRecordData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyHealthyActivityNew.this, HealthyWalkRecordActivity.class);
                startActivity(intent);
            }
        });

        lvRecordData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyHealthyActivityNew.this, WalkRecordDetailsActivity.class);
                // The position maps straight into recordList because the adapter was built from
                // that same list.
                TopThreeRecordInfoBean recordInfoBean = recordList.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("tag", 0);
                bundle.putSerializable("myhealthRecordArray",recordInfoBean);
                bundle.putString("report_id", recordInfoBean.getReportid());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    /**
     * Created while the activity is constructed, so it handles messages on the main thread. That
     * is why the network callback sends results here before any view is touched. Case 1234 carries
     * the week report JSON; case 1104 finishes sizing the record list.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1234:
                    // Renames keys to fit WeekTableAll. Every "data" becomes "dataSeven", and then
                    // only the first becomes "datainfo". For example,
                    // {"data":{"data":{"hisMsg":[]}}} becomes
                    // {"datainfo":{"dataSeven":{"hisMsgSeven":[]}}}. The text "data" is rewritten
                    // wherever it appears in the body, values included.
                    String JsonAchieve = ((String) msg.obj).replaceAll("data", "dataSeven").replaceFirst("dataSeven", "datainfo").replace("count(*)", "count").replaceFirst("hisMsg", "hisMsgSeven");
                    // A body that does not parse is logged and dropped, leaving the locally built
                    // report in place.
                    try {
                        WeekTable = new Gson().fromJson(JsonAchieve, WeekTableAll.class);
                    } catch (JsonParseException e) {
                        Log.i("week_table", "parse failed", e);
                        break;
                    }
                    // If any level of the nested structure is missing, processing also stops
                    // without touching the screen.
                    if (WeekTable == null || WeekTable.getDatainfo() == null || WeekTable.getDatainfo().getDataSeven() == null
                            || WeekTable.getDatainfo().getDataSeven().getHisMsgSeven() == null) {
                        break;
                    }
                    Log.i("week_table", WeekTable.toString());

                    // With an empty list, visibility falls back to the stored table_tag. A
                    // non-empty list first stores tag 1 so HideWeekTable shows the report; nothing
                    // in this file writes 0 back.
                    if (WeekTable.getDatainfo().getDataSeven().getHisMsgSeven().size() == 0) {
                        HideWeekTable();
                    } else {
                        SharedPreferences preferences = getSharedPreferences("statment_info", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putInt("table_tag", 1);
                        editor.commit();
                        // Only the first entry is used, and it replaces the locally built bean
                        // before the views are refilled.
                        bean = WeekTable.getDatainfo().getDataSeven().getHisMsgSeven().get(0);
                        SetWeekInfo();
                        HideWeekTable();
                    }
                    break;
                case 1104:
                    // Resizes the list through ToolsUtil based on its children, refreshes the
                    // adapter, and only then allows item clicks.
                    toolsUtil.setListViewHeightBasedOnChildrenNew(lvRecordData, 10);
                    adapter.notifyDataSetChanged();
                    lvRecordData.setEnabled(true);
                    break;
            }
        }
    };

    @Override
    public void viewClick(View v) {
        Intent intent;
        switch (v.getId()) {

            // Each achievement case opens the popup first, because showPopupWindow binds icIcon,
            // txtAccumulate and the other popup views used right after it. Entries 0, 1 and 2 of
            // listNotComplete match steps, days and shares.
            case R.id.rl_achievement_step:
                showPopupWindow();
                icIcon.setImageResource(R.drawable.bs_hz_big);
                txtAccumulate.setText("累计健走" + step +"步");
                txtxFinish.setText(listNotComplete.get(0).getCenter());
                txtAchivement.setText(listNotComplete.get(0).getDateTime());
                txtDetails.setText("["+listNotComplete.get(0).getDiscribe()+"]");
                // Sharing is enabled only at the top step tier, 500000 steps, using the count from
                // GetUserInfomation. Each time the popup opens, a new click listener replaces the
                // old one on the same button.
                if (step >= 500000) {
                    txtPopShare1.setEnabled(true);
                    txtPopShare1.setText("分享");
                    txtPopShare1.setBackgroundResource(R.drawable.share_to_wechat_back_press);
                    txtPopShare1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sharing needs the WeChat client; without it, only a toast is shown.
                            if (!iwxapi.isWXAppInstalled()) {
                                Toast.makeText(MyHealthyActivityNew.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                            } else {
                                shareDialog.showShareDialog3(MyHealthyActivityNew.this, iwxapi, contentView);
                            }
                        }
                    });
                } else {
                    txtPopShare1.setEnabled(false);
                    txtPopShare1.setBackgroundResource(R.drawable.share_to_wechat_unfinished);
                    txtPopShare1.setText("未完成");

                }
                break;
            case R.id.rl_achievement_healthnum:
                showPopupWindow();
                icIcon.setImageResource(R.drawable.ts_hz_big);
                txtAccumulate.setText("累计健走" + day +"天");
                txtxFinish.setText(listNotComplete.get(1).getCenter());
                txtAchivement.setText(listNotComplete.get(1).getDateTime());
                txtDetails.setText("["+listNotComplete.get(1).getDiscribe()+"]");
                // Same rule for days: the share button is enabled only at 720 or more.
                if (day >= 720) {
                    txtPopShare1.setEnabled(true);
                    txtPopShare1.setText("分享");
                    txtPopShare1.setBackgroundResource(R.drawable.share_to_wechat_back_press);
                    txtPopShare1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!iwxapi.isWXAppInstalled()) {
                                Toast.makeText(MyHealthyActivityNew.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                            } else {
                                shareDialog.showShareDialog3(MyHealthyActivityNew.this, iwxapi, contentView);
                            }
                        }
                    });
                } else {
                    txtPopShare1.setEnabled(false);
                    txtPopShare1.setBackgroundResource(R.drawable.share_to_wechat_unfinished);
                    txtPopShare1.setText("未完成");

                }

                break;
            case R.id.rl_achievement_wxshare:
                showPopupWindow();
                icIcon.setImageResource(R.drawable.fx_hz_big);
                txtAccumulate.setText("累计分享" + wxNum +"次");
                txtxFinish.setText(listNotComplete.get(2).getCenter());
                txtAchivement.setText(listNotComplete.get(2).getDateTime());
                txtDetails.setText("["+listNotComplete.get(2).getDiscribe()+"]");
                // Same rule for shares: the button is enabled only at 1000 or more.
                if (wxNum >= 1000) {
                    txtPopShare1.setEnabled(true);
                    txtPopShare1.setText("分享");
                    txtPopShare1.setBackgroundResource(R.drawable.share_to_wechat_back_press);
                    txtPopShare1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!iwxapi.isWXAppInstalled()) {
                                Toast.makeText(MyHealthyActivityNew.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                            } else {
                                shareDialog.showShareDialog3(MyHealthyActivityNew.this, iwxapi, contentView);
                            }
                        }
                    });
                } else {
                    txtPopShare1.setEnabled(false);
                    txtPopShare1.setBackgroundResource(R.drawable.share_to_wechat_unfinished);
                    txtPopShare1.setText("未完成");

                }

                break;
            case R.id.btn_show_all_achivement:
                intent = new Intent(this, AchievementActivity.class);
                startActivity(intent);
                break;
            // The image closes this screen, while the text next to it opens NewMyHealthyActivity
            // instead.
            case R.id.img_cancel_last_page:
                finish();
                break;
            case R.id.txt_cancel_last_page:
                Intent intentTest = new Intent(this, NewMyHealthyActivity.class);
                startActivity(intentTest);
                break;
            case R.id.txt_my_week_disease_one:
                Intent intent4 = new Intent();
                intent4.setClass(MyHealthyActivityNew.this, ProblemaAnswerActivity.class);
                // The label's visible text is the key for the disease id passed as "position".
                intent4.putExtra("position", new ReTempDiscomfortDao(this).queryDiseaseId(txtWeekDiseaseOne.getText().toString()));
                startActivity(intent4);
                break;
            case R.id.txt_my_week_disease_two:
                Intent intent5 = new Intent();
                intent5.setClass(MyHealthyActivityNew.this, ProblemaAnswerActivity.class);
                intent5.putExtra("position", new ReTempDiscomfortDao(this).queryDiseaseId(txtWeekDiseaseTwo.getText().toString()));
                startActivity(intent5);
                break;
            case R.id.txt_my_week_disease_three:
                Intent intent6 = new Intent();
                intent6.setClass(MyHealthyActivityNew.this, ProblemaAnswerActivity.class);
                intent6.putExtra("position", new ReTempDiscomfortDao(this).queryDiseaseId(txtWeekDiseaseThree.getText().toString()));
                startActivity(intent6);
                break;
            case R.id.re_my_healthy_show_allinfo:
                Intent intent1 = new Intent(this, HealthyWalkRecordActivity.class);
                startActivity(intent1);
                break;
            // Shares the included week report view itself, after the same WeChat client check.
            case R.id.include_my_health_share_wechat:
                if (!iwxapi.isWXAppInstalled()) {
                    Toast.makeText(MyHealthyActivityNew.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                } else {
                    shareDialog.showShareDialog3(this, iwxapi, weekTable);
                }
                break;
            case R.id.re_user_Info:
                Intent intent2 = new Intent(this, PersonalCenterActivity.class);
                // Uses request code 0x110. onActivityResult compares the result code against
                // 0x110, not this request code.
                startActivityForResult(intent2, 0x110);
                break;
            // Bubble indexes 0 to 2 point into recordList, so each one must be below its size.
            case R.id.bubble_healthy_oneday_one:
                startRecordDetailPage(0);
                break;
            case R.id.bubble_healthy_oneday_two:
                startRecordDetailPage(1);
                break;
            case R.id.bubble_healthy_oneday_three:
                startRecordDetailPage(2);
                break;
            case R.id.re_this_week_show_all:

                Intent intent3 = new Intent(MyHealthyActivityNew.this, AllHealthyStatement.class);
                Bundle bundle = new Bundle();
                // Stamps the report with the current time in milliseconds as a decimal string
                // before passing it on. The shared bean object itself is changed.
                long TimeNow = System.currentTimeMillis();
                bean.setDate("" + TimeNow);
                Log.i("week_table", bean.toString());
                bundle.putSerializable("bean", bean);
                intent3.putExtras(bundle);
                startActivity(intent3);
                break;
        }
    }


    /**
     * Opens the detail screen for one shown record, with the same extras as a list tap: tag 0, the
     * record, and its report id.
     */
    public void startRecordDetailPage(int position) {
        Intent intent = new Intent(MyHealthyActivityNew.this, WalkRecordDetailsActivity.class);
        intent.putExtra("tag", 0);
        intent.putExtra("myhealthRecordArray", recordList.get(position));
        intent.putExtra("report_id", recordList.get(position).getReportid());
        startActivity(intent);
    }

    /**
     * 加载上周健走日讯数据
     */
    public void loadStatmentData() {
        // Each value falls back to its default when its key is absent. average_score is stored as
        // an int and widened to float here.
        SharedPreferences sharedStatmentData = getSharedPreferences("statment_info", MODE_PRIVATE);
        int statmentScore = sharedStatmentData.getInt("statment_score", 0);  //健走得分
        int walkCount = sharedStatmentData.getInt("walk_count", 0);//健走次数
        float averageScore = sharedStatmentData.getInt("average_score", 0);//平均得分
        int brokenSignCount = sharedStatmentData.getInt("broken_sign_date", 0);//连续打卡次数
        int maxWalkCount = sharedStatmentData.getInt("max_walk_count", 0);//最多打卡次数
        int maxProblemCount = sharedStatmentData.getInt("max_pro_count", 0);//最多问题次数
        String maxProblemName = sharedStatmentData.getString("max_pro_name", "null");//最多问题名称
        int sumProblemCount = sharedStatmentData.getInt("sum_pro_count", 0);//问题总次数
        int accountFat = sharedStatmentData.getInt("account_fat", 0);//几胖
        String season = sharedStatmentData.getString("season", "春");//季节
        int averageMaxTemperature = sharedStatmentData.getInt("average_max_temp", 0);//平均最高温度
        int firstMaxTemperature = sharedStatmentData.getInt("first_date_temp", 0);//首个最高气温
        int lastMaxTemperature = sharedStatmentData.getInt("last_date_temp", 0);//最后一个最高气温
        String weather = sharedStatmentData.getString("weather", "晴");//天气情况，下雨，刮风，下影
        String time = sharedStatmentData.getString("time", "早");//时间：晨，早，中，晚，夜
        // Builds the problem names ordered by count, highest first, alongside the matching counts.
        List<ProblemInfoBeen> problemList = problemInfoDao.query();
        List<Integer> problemCountList = new ArrayList<>();
        List<String> problemNameList = new ArrayList<>();
        List<String> newProblemNameList = new ArrayList<>();
        for (int i = 0; i < problemList.size(); i++) {
            problemCountList.add(problemList.get(i).getCount());
            problemNameList.add(problemList.get(i).getProblem());
        }
        // Sorting and then reversing gives the counts in descending order.
        Collections.sort(problemCountList);
        Collections.reverse(problemCountList);
        // used marks problems already matched, so equal counts map to different problems, taken in
        // query order. For example, A=2, B=5, C=2 gives counts 5,2,2 and names B,A,C.
        boolean[] used = new boolean[problemList.size()];
        for (int i = 0; i < problemCountList.size(); i++) {
            for (int j = 0; j < problemList.size(); j++) {
                if (!used[j] && problemCountList.get(i).equals(problemList.get(j).getCount())) {
                    used[j] = true;
                    newProblemNameList.add(problemNameList.get(j));
                    break;
                }
            }
        }
        StringBuilder names = new StringBuilder();
        StringBuilder nums = new StringBuilder();
        // Both strings end with a comma, as in "B,A,C," and "5,2,2,". String.split in SetWeekInfo
        // drops the trailing empty item.
        if (newProblemNameList.size() != 0) {
            for (int i = 0; i < newProblemNameList.size(); i++) {
                names.append(newProblemNameList.get(i) + ",");
                nums.append(problemCountList.get(i) + ",");
            }
        }
        // The utility turns the raw figures and these two strings into the report object that
        // SetWeekInfo displays.
        bean = LoadWeekTableUtil.GetWeekTableDetails(statmentScore, walkCount, averageScore, brokenSignCount, maxWalkCount,
                maxProblemCount, maxProblemName, sumProblemCount, accountFat, season, averageMaxTemperature,
                firstMaxTemperature, lastMaxTemperature, weather, time, names.toString(), nums.toString(), this);
    }

    /**
     * 设置本周运动健康得分内容
     */
    public void SetWeekInfo() {
        // bean must be non-null here. It is set either by loadStatmentData or by the 1234 handler
        // case.
        txtWeekScore.setText(bean.getAve_score());
        txtWeekContent.setText(bean.getSummary());
        txtScoreTrendsContent.setText(bean.getScore_trend());
        txtHealthInfluenceContent.setText(bean.getHealth_ef());
        String[] names = null;
        String[] nums = null;
        if (bean.getProblem() != null) {
            names = bean.getProblem().split(",");
        }
        if (bean.getProblem_num() != null) {
            nums = bean.getProblem_num().split(",");
        }
        // If either the names or the counts string is missing, the whole disease row is hidden.
        if (names == null || nums == null) {
            diseaseAll.setVisibility(View.GONE);
            txtWeekDiseaseOne.setVisibility(View.INVISIBLE);
            txtWeekDiseaseTwo.setVisibility(View.INVISIBLE);
            txtWeekDiseaseThree.setVisibility(View.INVISIBLE);
            txtDiseaseNumOne.setVisibility(View.INVISIBLE);
            txtDiseaseNumTwo.setVisibility(View.INVISIBLE);
            txtDiseaseNumThree.setVisibility(View.INVISIBLE);
        } else {
            // Shows as many labels as there are names, up to three, and ignores any names beyond
            // three. nums is read at the same positions, so it needs at least as many entries as
            // names. With zero names, no branch runs and the views keep their previous state.
            if (names.length >= 3) {
                txtWeekDiseaseOne.setVisibility(View.VISIBLE);
                txtWeekDiseaseOne.setText(names[0]);
                txtWeekDiseaseTwo.setVisibility(View.VISIBLE);
                txtWeekDiseaseTwo.setText(names[1]);
                txtWeekDiseaseThree.setVisibility(View.VISIBLE);
                txtWeekDiseaseThree.setText(names[2]);

                txtDiseaseNumOne.setVisibility(View.VISIBLE);
                txtDiseaseNumOne.setText("" + nums[0]);
                txtDiseaseNumTwo.setVisibility(View.VISIBLE);
                txtDiseaseNumTwo.setText("" + nums[1]);
                txtDiseaseNumThree.setVisibility(View.VISIBLE);
                txtDiseaseNumThree.setText("" + nums[2]);

            }
            if (names.length == 2) {
                txtWeekDiseaseOne.setVisibility(View.VISIBLE);
                txtWeekDiseaseOne.setText(names[0]);
                txtWeekDiseaseTwo.setVisibility(View.VISIBLE);
                txtWeekDiseaseTwo.setText(names[1]);
                txtWeekDiseaseThree.setVisibility(View.INVISIBLE);
                txtDiseaseNumOne.setVisibility(View.VISIBLE);
                txtDiseaseNumOne.setText("" + nums[0]);
                txtDiseaseNumTwo.setVisibility(View.VISIBLE);
                txtDiseaseNumTwo.setText("" + nums[1]);
                txtDiseaseNumThree.setVisibility(View.INVISIBLE);
            }
            if (names.length == 1) {
                txtWeekDiseaseOne.setVisibility(View.VISIBLE);
                txtWeekDiseaseOne.setText(names[0]);
                txtWeekDiseaseTwo.setVisibility(View.INVISIBLE);
                txtWeekDiseaseThree.setVisibility(View.INVISIBLE);
                txtDiseaseNumOne.setVisibility(View.VISIBLE);
                txtDiseaseNumOne.setText("" + nums[0]);
                txtDiseaseNumTwo.setVisibility(View.INVISIBLE);
                txtDiseaseNumThree.setVisibility(View.INVISIBLE);

            }
        }

    }

    /**
     * Appends a bar image to the given row, shifted right by leftBar pixels through its left
     * margin. Every bar added gets the same view id.
     */
    public void addHistoryTimeBar(int leftBar, LinearLayout liHistoryTimeBar) {

        ImageView imgHistoryTimeBar = new ImageView(this);
        imgHistoryTimeBar.setImageResource(R.drawable.history_walk_day_bar);
        imgHistoryTimeBar.setId(R.id.img_history_walk_day_bar_for);
        imgHistoryTimeBar.setPadding(0, 0, 0, 0);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = leftBar;
        liHistoryTimeBar.addView(imgHistoryTimeBar, params);

    }

    /**
     * 初始化用户信息
     */
    public void initUserData() {
        // Shows the first stored user's name and disease. With no rows, the labels keep their
        // layout text.
        userInfoDao = new UserBaseInfoDao(this);
        List<DataUserBaseInfoBean> userInfoList = userInfoDao.query();
        if (userInfoList.size() > 0) {
            txtMyHealthName.setText(userInfoList.get(0).getUserName());
            txtMyHealthDisease.setText(userInfoList.get(0).getUserDisease());
        }
    }

    /**
     * 加载圆角头像，没有照片时使用默认头像
     */
    public void initHeadPhoto() {
        try {
            // A missing file throws FileNotFoundException, which leaves the image unchanged. A
            // file that cannot be decoded yields null and falls back to the default drawable.
            Bitmap cropPhoto = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
            if (cropPhoto == null) {
                cropPhoto = BitmapFactory.decodeResource(getResources(), R.drawable.normal_hide);
            }
            // The rounded copy is what gets displayed; the decoded source bitmap is only its
            // input.
            Bitmap roundBitmap = BitmapUtils.getRoundedCornerBitmap(cropPhoto);
            if (cropPhoto != null) {
                imgHeadPhoto.setImageBitmap(roundBitmap);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on the result code, so the refresh runs only when the returning screen reports
        // 0x110. It reads the stored user twice, then reloads the photo from the same uri.
        switch (resultCode) {
            case 0x110:
                String updateName = userInfoDao.queryOnly().getUserName();
                String updateDisease = userInfoDao.queryOnly().getUserDisease();
                txtMyHealthName.setText(updateName);
                txtMyHealthDisease.setText(updateDisease);
                initHeadPhoto();
                break;
        }
    }

    /**
     * 加载奖励系统数据
     */
    public void loadAchievement() {
        // Copies the three cached entries onto the cards: description, percentage text, bar
        // progress and target label. listNotComplete must already hold three entries in the order
        // steps, days, shares.
        txtStepDiscribe.setText(listNotComplete.get(0).getDiscribe());
        txtStep10000.setText(listNotComplete.get(0).getProgress() + "");
        succesProgressbarOne.setProgress(listNotComplete.get(0).getProgressBar());
        txtStepCenter.setText(listNotComplete.get(0).getDateTime());

        txtDaysDiscribe.setText(listNotComplete.get(1).getDiscribe());
        txtHealthNum.setText(listNotComplete.get(1).getProgress() + "");
        succesProgressbarTwo.setProgress(listNotComplete.get(1).getProgressBar());
        txtDaysCenter.setText(listNotComplete.get(1).getDateTime());

        txtShareDiscribe.setText(listNotComplete.get(2).getDiscribe());
        txtWxShare.setText(listNotComplete.get(2).getProgress() + "");
        succesProgressbarThree.setProgress(listNotComplete.get(2).getProgressBar());
        txtShareCenter.setText(listNotComplete.get(2).getDateTime());

    }

    /**
     * 弹出成就体系
     */

    private void showPopupWindow() {
        // A new focusable window is built on each call around the one shared contentView.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(contentView);
        // 设置触摸点击外侧popueWindow会消失
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Together with setOutsideTouchable, the empty BitmapDrawable background lets a touch
        // outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        View rootview = getWindow().getDecorView();
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 10);

        Log.i("pop", "执行pop代码");
        /*布局控件赋值分离*/

        View include = contentView.findViewById(R.id.include_pop_achievement_step);

        // The popup views are looked up on every call. Because contentView is reused, these
        // lookups return the same views each time. Callers fill the views after this method
        // returns.
        ivPopClose1 = (ImageView) contentView.findViewById(R.id.iv_pop_achievement_step_close);

        txtPopShare1 = (TextView) contentView.findViewById(R.id.txt_pop_achievent_step_share);


        icIcon = (ImageView) include.findViewById(R.id.iv_achieve_pop_include_icon);
        txtAccumulate = (TextView) include.findViewById(R.id.txt_achieve_accumulate);
        txtxFinish = (TextView) contentView.findViewById(R.id.txt_pop_achievent_finish_time);
        txtAchivement = (TextView) contentView.findViewById(R.id.txt_pop_achievent_step_10000);
        txtDetails = (TextView) contentView.findViewById(R.id.txt_pop_achieve_step_detail);

        ivPopClose1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        txtPopShare1.setFocusable(false);
        //使背景发生变化
        getWindow().getAttributes().alpha = 0.5f;

        // getAttributes returns the window's live attributes object. The 0.5 alpha written above
        // therefore reaches the window when addFlags below pushes the attributes. On dismiss,
        // backgroundAlpha(1f) restores full opacity.
        class poponDismissListener implements PopupWindow.OnDismissListener {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        }
        popupWindow.setOnDismissListener(new poponDismissListener());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 设置背景透明
     */

    public void backgroundAlpha(float bgAlpha) {
        // setAttributes applies the new alpha to the window immediately, unlike the bare field
        // write in showPopupWindow.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    public void GetUserInfomation() {
        // Reads the counters fresh on every call. These fields drive only the share checks in
        // viewClick; the card values come from the HealthReportNum preferences read in
        // LoadAchievement.
        AchievementUtil achievementUtil = new AchievementUtil();
        DataAchievementInfoBean infoBean = achievementUtil.GetAchievementInfo(this);
        step = infoBean.getStepNum();
        num = infoBean.getHealthNum();
        wxNum = infoBean.getWxNum();
        day = infoBean.getDays();

    }

    /**
     * 获取当前日期
     */
    public String GetTimeNow() {
        // Formats the current time as a year-month-day string through DateFormatTime.
        String timeNow = DateFormatTime.getTimeDataForYearsMonthDay(System.currentTimeMillis());
        return timeNow;
    }

    /**
     * 隐藏周报
     */
    public void HideWeekTable() {
        // Tag 0, which is also the default when never written, hides both the report and its share
        // row. Any other value shows them.
        SharedPreferences preferences = getSharedPreferences("statment_info", Context.MODE_PRIVATE);
        int tableTag = preferences.getInt("table_tag", 0);
        if (tableTag == 0) {
            reWeekTable.setVisibility(View.GONE);
            liWeekTableShare.setVisibility(View.GONE);
        } else {
            reWeekTable.setVisibility(View.VISIBLE);
            liWeekTableShare.setVisibility(View.VISIBLE);
        }
    }

    public void GainWeekTableNet() {
        // The request is built on a new thread and then enqueued. OkHttp runs the callbacks on its
        // own worker threads, not the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferences preferences = getSharedPreferences("user_info", MODE_PRIVATE);
                // A missing id gives the default, and the trimmed value is sent as the userId form
                // field.
                String userIdString = preferences.getString("user_id", "").trim();
                String UserId;
                if (userIdString == null) {
                    UserId = "0";
                } else {
                    UserId = userIdString;
                }
                String url = "http://203.0.113.10/android/?service=CycleReport.SelectList";
                OkHttpClient mOkHttpClient = new OkHttpClient();
                RequestBody formBody = new FormBody.Builder()
                        .add("userId", UserId)
                        .build();
                Request request = new Request.Builder().url(url).post(formBody).build();
                Call call = mOkHttpClient.newCall(request);
                call.enqueue(new Callback() {
                    //请求失败
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Failures are only logged, and the screen keeps the locally built report.
                        Log.i("healthy", "onFailure: 失败");
                    }

                    //请求成功
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        //通过Handler把返回数据交给主线程处理
                        String str = response.body().string();
                        // The body is read off the main thread and sent to the handler as message
                        // 1234. Parsing and all view updates then happen on the main thread.
                        Message messageHistory = new Message();
                        messageHistory.what = 1234;
                        messageHistory.obj = str;
                        handler.sendMessage(messageHistory);
                    }
                });
            }
        }).start();
    }


    /**
     * 加载成就体系 对应信息
     */

    public void LoadAchievement() {
        // Cleared first so that repeated calls leave exactly three entries rather than appending
        // more.
        listNotComplete.clear();
        SharedPreferences preferences = getSharedPreferences("achievement_info", Context.MODE_PRIVATE);
        // Each category's per-tier descriptions come from a comma-separated string. Index 0 to 5
        // is chosen by tier, and the top tier reuses index 5.
        String step = preferences.getString("step", "");
        String day = preferences.getString("day", "");
        String share = preferences.getString("share", "");
        String[] steps = step.split("[,]");
        String[] days = day.split("[,]");
        String[] shares = share.split("[,]");
        SharedPreferences preHealth = getSharedPreferences("HealthReportNum", Context.MODE_PRIVATE);
        // The counts used for tiers come from the HealthReportNum preferences, not from
        // AchievementUtil.
        int day1 = preHealth.getInt("days", 0);
        int step1 = preHealth.getInt("StepNum", 0);
        int share1 = preHealth.getInt("wxNum", 0);
        Log.i("achievement_info", "day1=" + day1 + ",step1=" + step1 + ",share1=" + share1);
        /*健走步数相关*/
        if (step1 < 5000) {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, (step1 / 50) + "%", (step1 / 50),
                    "健走菜鸟", "步数达到5000步", steps[0]));
        }
        if (step1 >= 5000 && step1 < 10000) {

            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, (step1 / 100) + "%", (step1 / 100),
                    "健走新手", "步数达到10000步", steps[1]));
        }
        if (step1 >= 10000 && step1 < 50000) {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, (step1 / 500) + "%", (step1 / 500),
                    "健走先锋", "步数达到50000步", steps[2]));

        }
        if (step1 >= 50000 && step1 < 100000) {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, (step1 / 1000) + "%", (step1 / 1000),
                    "健走达人", "步数达到100000步", steps[3]));

        }
        if (step1 >= 100000 && step1 < 200000) {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, (step1 / 2000) + "%", (step1 / 2000),
                    "健走超人", "步数达到200000步", steps[4]));

        }
        if (step1 >= 200000 && step1 < 500000) {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, (step1 / 5000) + "%", (step1 / 5000),
                    "健走大神", "步数达到500000步", steps[5]));
        }
        // At 500000 or more, the bar is pinned at 100 with the top tier's labels.
        if (step1 >= 500000) {
            //步数
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, (100) + "%", (100),
                    "健走大神", "步数达到500000步", steps[5]));
        }
        /*健走天数相关*/
        if (day1 < 3) {
            // The day tiers are 3, 7, 30, 180, 365 and 720. Progress is day1*100/target with
            // integer division, so 5 days against 7 gives 500/7 = 71. The else-if chain adds
            // exactly one day entry.
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.ts_hz_small, (day1 * 100 / 3) + "%", (day1 * 100 / 3),
                    "坚持以恒", "累计健走3天", days[0]));
        } else if (day1 >= 3 && day1 < 7) {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.ts_hz_small, (day1 * 100 / 7) + "%", (day1 * 100 / 7),
                    "天天运动", "累计健走7天", days[1]));
        } else if (day1 >= 7 && day1 < 30) {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.ts_hz_small, (day1 * 100 / 30) + "%", (day1 * 100 / 30),
                    "运动达人", "累计健走30天", days[2]));
        } else if (day1 >= 30 && day1 < 180) {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.ts_hz_small, (day1 * 100 / 180) + "%", (day1 * 100 / 180),
                    "运动狂者", "累计健走180天", days[3]));
        } else if (day1 >= 180 && day1 < 365) {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.ts_hz_small, (day1 * 100 / 365) + "%", (day1 * 100 / 365),
                    "不可思议的运动者", "累计健走365天", days[4]));
        } else if (day1 >= 365 && day1 < 720) {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.ts_hz_small, (day1 * 100 / 720) + "%", (day1 * 100 / 720),
                    "难以抵达的高度", "累计健走720天", days[5]));
        } else if (day1 >= 720) {
            // At 720 or more days, the bar is pinned at 100 with the top tier's labels.
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.ts_hz_small, (100) + "%", (100),
                    "难以抵达的高度", "累计健走720天", days[5]));
        }


        // Zero shares shows 0 against the first tier. From 1 upward the tiers are 10, 50, 200, 500
        // and 1000, so 25 shares gives 25*100/50 = 50. Exactly one share entry is added.
        if (share1 < 1) {
            //微信分享相关
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.fx_hz_small, (0) + "%", 0,
                    "善缘交好友", "微信分享1次", shares[0]));
        } else if (share1 >= 1 && share1 < 10) {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.fx_hz_small, (share1 * 100 / 10) + "%", (share1 * 100 / 10),
                    "社交达人", "微信分享10次", shares[1]));
        } else if (share1 >= 10 && share1 < 50) {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.fx_hz_small, (share1 * 100 / 50) + "%", (share1 * 100 / 50),
                    "广结善缘", "微信分享50次", shares[2]));
        } else if (share1 >= 50 && share1 < 200) {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.fx_hz_small, (share1 * 100 / 200) + "%", (share1 * 100 / 200),
                    "知己遍天下", "微信分享200次", shares[3]));
        } else if (share1 >= 200 && share1 < 500) {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.fx_hz_small, (share1 * 100 / 500) + "%", (share1 * 100 / 500),
                    "结缘四海", "微信分享500次", shares[4]));
        } else if (share1 >= 500 && share1 < 1000) {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.fx_hz_small, (share1 * 100 / 1000) + "%", (share1 * 100 / 1000),
                    "神通广大", "微信分享1000次", shares[5]));
        } else if (share1 >= 1000) {
            // At 1000 or more shares, the bar is pinned at 100 with the top tier's labels.
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.fx_hz_small, (100) + "%", (100),
                    "神通广大", "微信分享1000次", shares[5]));
        }

    }
}
