/*
 * Shows progress toward three achievements: 10,000 steps, ten walks and ten shares. The counts
 * come from AchievementUtil into the step, num and wxNum fields. initView binds two copies of the
 * same row layout, one card for unfinished achievements and one for finished ones. loadProgressBar
 * fills the bars and hides each row in the card it does not belong to, and SetCutLine then picks
 * the separator images to match. Tapping a row reaches viewClick, which opens a popup built on the
 * shared contentView, fills it for that achievement, and enables sharing only once the threshold
 * is met.
 */
package com.belvotor.aicare.activity;

import android.app.ActionBar;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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
import android.widget.TextView;
import android.widget.Toast;

import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.db.DataAchievementInfoBean;
import com.belvotor.aicare.dialog.ShareWechatDialog;
import com.belvotor.aicare.util.AchievementUtil;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.util.DateFormatTime;
import com.belvotor.aicare.util.TouchFeedbackUtil;

//该activity为全部成就显示
public class AllAchievementActivity extends BaseActivity {

    View allAchievementTopBar;
    /**
     * The first card holds unfinished achievements and the second holds finished ones; both
     * include the same row layout.
     */
    View achievementawarditemOne, achievementawarditemtwo;

    View viewAllAchievement, viewAllAchievement2;
    View viewGone1, viewGone2;

    /**
     * Separator images in each card; SetCutLine decides which of them show, based on which rows
     * loadProgressBar left visible.
     */
    ImageView ivPopClose1,ivCutStep1,ivCutStep2,IvCutNum1,IvCutNum2;
    TextView txtPopShare1;

    RelativeLayout rlachievement1,rlachievement2,rlWxShare,
                    rlWxShare2,rlStepNum,rlStepNum2,rlHealthNum,rlHealthNum2, screenShoot;

    TextView txtCancelLastPage, txtCurrentPageTitle;// 返回与当前页面名称

    TextView txtxFinish, txAchivement,txtAccumulate,txtDetails;
    TextView txtStepNum,txtStepNum2,txtHealthNum,txtHealthNum2,txtShareNum,txtShareNum2;


    ImageView imgCancelLastPage,icIcon;// 返回键

    TextView txtNotComplete,txtHaveComplete;
    ProgressBar progressBarone,progressBartwo,progressBarthree;//未完成
    ProgressBar progressBarAchieveOne,progressBarAchieveTwo,progressBarAchieveThree;//已完成
    LinearLayout  liShowAllTop1, liShowAllTop2;
    /**
     * The three counters compared against the thresholds 10,000, 10 and 10 in loadProgressBar,
     * SetCutLine and viewClick.
     */
    private int step;//步数
    private int num;//次数
    private int wxNum;//微信次数

    private PopupWindow popupWindow;
    /**
     * Inflated once in onCreate. Every popup from showPopupWindow reuses this view, and the share
     * dialog receives it as well.
     */
    View contentView;

    ShareWechatDialog shareDialog = new ShareWechatDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        //记录启动过的activity
        ApplicationManager.getInstance().addActivity(this);
        //成就弹窗的布局，分享时也会用到
        contentView = LayoutInflater.from(this).inflate(R.layout.pop_achievement_step, null);
        // loadProgressBar and SetCutLine reload the counters themselves, so they do not depend on
        // this call having run first.
        GetInfomation();
    }

    @Override
    public void initView() {

        setContentView(R.layout.all_achievement_activity);

        allAchievementTopBar = findViewById(R.id.all_achievement_top_bar);

        // Both cards include the same layout, so each lookup below uses identical ids against a
        // different parent. The second card's fields carry a 2 or Achieve suffix.
        achievementawarditemOne = findViewById(R.id.achievement_not_yet_completed);
        achievementawarditemtwo = findViewById(R.id.achievement_have_been_completed);

        txtCancelLastPage = (TextView) allAchievementTopBar.findViewById(R.id.txt_cancel_last_page);
        txtCurrentPageTitle = (TextView) allAchievementTopBar.findViewById(R.id.txt_current_page_title);
        imgCancelLastPage = (ImageView) allAchievementTopBar.findViewById(R.id.img_cancel_last_page);

        txtNotComplete = (TextView)findViewById(R.id.txt_not_yet_completed);
        progressBarone = (ProgressBar)achievementawarditemOne.findViewById(R.id.success_progressbar_one);
        progressBartwo = (ProgressBar)achievementawarditemOne.findViewById(R.id.success_progressbar_two);
        progressBarthree = (ProgressBar)achievementawarditemOne.findViewById(R.id.success_progressbar_three);
        txtStepNum = (TextView)achievementawarditemOne.findViewById(R.id.txt_seccusse_progress_one);
        txtHealthNum = (TextView)achievementawarditemOne.findViewById(R.id.txt_seccusse_progress_two);
        txtShareNum = (TextView)achievementawarditemOne.findViewById(R.id.txt_seccusse_progress_three);
        rlStepNum = (RelativeLayout)achievementawarditemOne.findViewById(R.id.rl_achievement_step);
        rlHealthNum = (RelativeLayout)achievementawarditemOne.findViewById(R.id.rl_achievement_healthnum);
        rlWxShare = (RelativeLayout)achievementawarditemOne.findViewById(R.id.rl_achievement_wxshare);
        viewAllAchievement = achievementawarditemOne.findViewById(R.id.viewall_achievement);
        rlachievement1 = (RelativeLayout)achievementawarditemOne.findViewById(R.id.btn_show_all_achivement);
        liShowAllTop1 = (LinearLayout)achievementawarditemOne.findViewById(R.id.li_show_all_top);
        liShowAllTop1.setBackgroundResource(R.drawable.shadow);
        viewGone1 = achievementawarditemOne.findViewById(R.id.back_show_all);
        viewGone1.setVisibility(View.GONE);
        ivCutStep1 = (ImageView)achievementawarditemOne.findViewById(R.id.iv_achieve_cut_line_step);
        IvCutNum1 = (ImageView)achievementawarditemOne.findViewById(R.id.iv_achieve_cut_line_num);

        txtHaveComplete = (TextView)findViewById(R.id.txt_have_been_completed);
        progressBarAchieveOne = (ProgressBar)achievementawarditemtwo.findViewById(R.id.success_progressbar_one);
        progressBarAchieveTwo = (ProgressBar)achievementawarditemtwo.findViewById(R.id.success_progressbar_two);
        progressBarAchieveThree = (ProgressBar)achievementawarditemtwo.findViewById(R.id.success_progressbar_three);
        txtStepNum2 = (TextView)achievementawarditemtwo.findViewById(R.id.txt_seccusse_progress_one);
        txtHealthNum2 = (TextView)achievementawarditemtwo.findViewById(R.id.txt_seccusse_progress_two);
        txtShareNum2 = (TextView)achievementawarditemtwo.findViewById(R.id.txt_seccusse_progress_three);
        rlStepNum2 = (RelativeLayout)achievementawarditemtwo.findViewById(R.id.rl_achievement_step);
        rlHealthNum2 = (RelativeLayout)achievementawarditemtwo.findViewById(R.id.rl_achievement_healthnum);
        rlWxShare2 = (RelativeLayout)achievementawarditemtwo.findViewById(R.id.rl_achievement_wxshare);
        viewAllAchievement2 = achievementawarditemtwo.findViewById(R.id.viewall_achievement);
        rlachievement2 = (RelativeLayout)achievementawarditemtwo.findViewById(R.id.btn_show_all_achivement);
        liShowAllTop2 = (LinearLayout)achievementawarditemtwo.findViewById(R.id.li_show_all_top);
        liShowAllTop2.setBackgroundResource(R.drawable.shadow);
        viewGone2 = achievementawarditemtwo.findViewById(R.id.back_show_all);
        viewGone2.setVisibility(View.GONE);
        ivCutStep2 = (ImageView)achievementawarditemtwo.findViewById(R.id.iv_achieve_cut_line_step);
        IvCutNum2 = (ImageView)achievementawarditemtwo.findViewById(R.id.iv_achieve_cut_line_num);

        screenShoot = (RelativeLayout)findViewById(R.id.rl_screenshoot);

        // Rows are hidden by loadProgressBar before SetCutLine adjusts the separators. initTopBar
        // needs the row fields bound above.
        loadProgressBar();
        initTopBar();
        SetCutLine();
    }

    @Override
    public void viewClick(View v){

        // The step, walk and share rows have the same ids in both cards, so each case serves the
        // matching row in either card.
        switch (v.getId()) {

            case R.id.rl_achievement_step:
                // Must run before the lines below, because showPopupWindow assigns icIcon,
                // txtAccumulate, txtxFinish, txAchivement, txtDetails and txtPopShare1. These
                // fields are null until the first popup opens.
                showPopupWindow();//是哪个item点击，跳出来的pop就是对应的步数/次数信息
                icIcon.setImageResource(R.drawable.bs_hz_big);
                txtAccumulate.setText(step+"步");
                txtxFinish.setText(GetTimeNow());
                txAchivement.setText("一万步");
                txtDetails.setText("[走路步数达到一万步]");
                //若没有达到成就，则让分享不能点击
                if (step >= 10000){
                    txtPopShare1.setEnabled(true);
                    txtPopShare1.setBackgroundResource(R.drawable.share_to_wechat_back_press);
                    txtPopShare1.setText("分享");
                    //点击分享按钮弹出微信分享
                    txtPopShare1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.i("screen","截图点击有效");
                            // iwxapi is checked for an installed client before the popup's
                            // contentView is handed to the share dialog; otherwise only a toast
                            // appears.
                            if (!iwxapi.isWXAppInstalled()) {
                                Toast.makeText(AllAchievementActivity.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                            }else {
                                shareDialog.showShareDialog3(AllAchievementActivity.this, iwxapi, contentView);
                            }
                        }
                    });
                    }else{
                    txtPopShare1.setEnabled(false);
                    txtPopShare1.setText("未完成");
                    txtPopShare1.setBackgroundResource(R.drawable.share_to_wechat_unfinished);
                    }
                break;

            case R.id.rl_achievement_healthnum:
                showPopupWindow();//是哪个item点击，跳出来的pop就是对应的步数/次数信息
                icIcon.setImageResource(R.drawable.ts_hz_big);
                txtAccumulate.setText("累计健走"+num+"次");
                txtxFinish.setText(GetTimeNow());
                txAchivement.setText("健走十次");
                txtDetails.setText("[累计健走次数达到十次]");
                //若没有达到成就，则让分享不能点击
                if (num>=10){
                    txtPopShare1.setEnabled(true);
                    txtPopShare1.setText("分享");
                    txtPopShare1.setBackgroundResource(R.drawable.share_to_wechat_back_press);
                    txtPopShare1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!iwxapi.isWXAppInstalled()) {
                                Toast.makeText(AllAchievementActivity.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                            }else {
                                shareDialog.showShareDialog3(AllAchievementActivity.this, iwxapi, contentView);
                            }
                        }
                    });
                }else {
                    txtPopShare1.setEnabled(false);
                    txtPopShare1.setText("未完成");
                    txtPopShare1.setBackgroundResource(R.drawable.share_to_wechat_unfinished);
                }

                break;

            case R.id.rl_achievement_wxshare:
                showPopupWindow();//是哪个item点击，跳出来的pop就是对应的步数/次数信息
                icIcon.setImageResource(R.drawable.fx_hz_big);
                txtAccumulate.setText(wxNum+"次微信分享");
                txtxFinish.setText(GetTimeNow());
                txAchivement.setText("分享十次");
                txtDetails.setText("[分享到微信次数达到十次]");
                //若没有达到成就，则让分享不能点击
                if (wxNum>=10){
                    txtPopShare1.setEnabled(true);
                    txtPopShare1.setBackgroundResource(R.drawable.share_to_wechat_back_press);
                    txtPopShare1.setText("分享");
                    txtPopShare1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!iwxapi.isWXAppInstalled()) {
                                Toast.makeText(AllAchievementActivity.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                            }else {
                                shareDialog.showShareDialog3(AllAchievementActivity.this, iwxapi, contentView);
                            }
                        }
                    });
                }else {
                    txtPopShare1.setEnabled(false);
                    txtPopShare1.setText("未完成");
                    txtPopShare1.setBackgroundResource(R.drawable.share_to_wechat_unfinished);
                }
                break;

            // Both back controls, the arrow and the label, close this activity.
            case R.id.img_cancel_last_page:
                finish();
                break;
            case R.id.txt_cancel_last_page:
                finish();
                break;
        }
    }

    // 初始化公共ActionBar
    public void initTopBar() {
        // Registers this activity as listener for all six rows and both back controls; these ids
        // are the ones viewClick switches on.
        rlStepNum.setOnClickListener(this);
        rlHealthNum.setOnClickListener(this);
        rlWxShare.setOnClickListener(this);
        rlStepNum2.setOnClickListener(this);
        rlHealthNum2.setOnClickListener(this);
        rlWxShare2.setOnClickListener(this);
        txtCancelLastPage.setOnClickListener(this);
        imgCancelLastPage.setOnClickListener(this);
        txtCancelLastPage.setText("个人中心");
        txtCurrentPageTitle.setText("全部成就");

    }
    /**
     * Reads the counters and, for each achievement, fills the unfinished row and hides its twin in
     * the finished card, or the reverse. It then hides a whole card when no row of it can be
     * visible.
     */
    public void loadProgressBar(){

        //根据获取到的信息，填入到成就信息中
        new AchievementUtil();
        DataAchievementInfoBean achieveInfo = AchievementUtil.GetAchievementInfo(AllAchievementActivity.this);
        step = achieveInfo.getStepNum();
        num=achieveInfo.getHealthNum();
        wxNum = achieveInfo.getWxNum();
        Log.i("times", "" + (step + num + wxNum));
        if(step < 10000)
        {
            // Integer division maps 10,000 steps to 100, so 4,567 steps shows 45% and sets the bar
            // to 45.
            txtStepNum.setText(step/100 + "%");
            progressBarone.setProgress(step/100);
            rlStepNum2.setVisibility(View.GONE);
        }else{
            txtStepNum2.setText("100%");
            progressBarAchieveOne.setProgress(100);
            rlStepNum.setVisibility(View.GONE);
        }
        if (num<10){
            // Each walk adds ten, so 7 walks shows 70%. The walk and share rows use the same
            // scale.
            txtHealthNum.setText((num*10)+"%");
            Log.i("healthynum",""+num);
            progressBartwo.setProgress(num*10);
            rlHealthNum2.setVisibility(View.GONE);
        }else {
            txtHealthNum2.setText("100%");
            progressBarAchieveTwo.setProgress(100);
            rlHealthNum.setVisibility(View.GONE);
        }
        if (wxNum<10){
            txtShareNum.setText((wxNum*10)+"%");
            progressBarthree.setProgress(wxNum*10);
            rlWxShare2.setVisibility(View.GONE);
        }else {
            txtShareNum2.setText("100%");
            progressBarAchieveThree.setProgress(100);
            rlWxShare.setVisibility(View.GONE);
        }
        // When all three are finished, the unfinished heading and card are hidden. When none is
        // finished, the finished ones are hidden. Any mix keeps both cards.
        if (step >=10000 && num >=10 &&wxNum >=10){
            txtNotComplete.setVisibility(View.GONE);
            achievementawarditemOne.setVisibility(View.GONE);
        }
        if (step<10000 && num <10 && wxNum < 10){
            txtHaveComplete.setVisibility(View.GONE);
            achievementawarditemtwo.setVisibility(View.GONE);
        }
        //显示全部成就的textview不显示
        rlachievement1.setVisibility(View.GONE);
        rlachievement2.setVisibility(View.GONE);
    }

    /**
     * Reloads the counters and sets the separator images in both cards according to which
     * achievements are finished.
     */
    public void SetCutLine(){
        //根据获取到的信息，填入到成就信息中
        new AchievementUtil();
        DataAchievementInfoBean achieveInfo = AchievementUtil.GetAchievementInfo(AllAchievementActivity.this);
        step = achieveInfo.getStepNum();
        num=achieveInfo.getHealthNum();
        wxNum = achieveInfo.getWxNum();
        // The eight branches cover each combination of the three finished flags exactly once, so
        // one branch runs. For example, 12,000 steps, 3 walks and 15 shares takes the branch at
        // 333: the unfinished card keeps only its walk row and needs no separators, and IvCutNum2
        // shows in the finished card.
        if (step >=10000 && num >=10 &&wxNum >=10){
            IvCutNum2.setVisibility(View.INVISIBLE);
            ivCutStep2.setVisibility(View.VISIBLE);
        }
        // In the all-finished and none-finished cases only the visible card's separators are set,
        // since loadProgressBar hides the other card.
        if (step<10000 && num <10 && wxNum < 10){
            IvCutNum1.setVisibility(View.INVISIBLE);
            ivCutStep1.setVisibility(View.VISIBLE);
        }
        if (step >=10000 && num <10 &&wxNum <10){
            IvCutNum1.setVisibility(View.GONE);
            ivCutStep1.setVisibility(View.VISIBLE);
            IvCutNum2.setVisibility(View.GONE);
            ivCutStep2.setVisibility(View.GONE);
        }
        if (step >=10000 && num >=10 &&wxNum <10){
            IvCutNum1.setVisibility(View.GONE);
            ivCutStep1.setVisibility(View.GONE);
            IvCutNum2.setVisibility(View.VISIBLE);
            ivCutStep2.setVisibility(View.GONE);

        }
        if (step >=10000 && num <10 &&wxNum >=10){
            IvCutNum1.setVisibility(View.GONE);
            ivCutStep1.setVisibility(View.GONE);
            IvCutNum2.setVisibility(View.VISIBLE);
            ivCutStep2.setVisibility(View.GONE);
        }
        if (step <10000 && num <10 &&wxNum >=10){
            IvCutNum1.setVisibility(View.VISIBLE);
            ivCutStep1.setVisibility(View.GONE);
            IvCutNum2.setVisibility(View.GONE);
            ivCutStep2.setVisibility(View.GONE);
        }
        if (step <10000 && num >=10 &&wxNum <10){
            IvCutNum1.setVisibility(View.VISIBLE);
            ivCutStep1.setVisibility(View.GONE);
            IvCutNum2.setVisibility(View.GONE);
            ivCutStep2.setVisibility(View.GONE);
        }
        if (step <10000 && num >=10 &&wxNum >=10){
            IvCutNum1.setVisibility(View.GONE);
            ivCutStep1.setVisibility(View.GONE);
            IvCutNum2.setVisibility(View.GONE);
            ivCutStep2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates a new focusable popup on the shared contentView for each tap, centres it on the
     * decor view, binds its child views to fields, and dims the activity window until the popup is
     * dismissed.
     */
    private void showPopupWindow() {
        //设置contentView
        popupWindow = new PopupWindow(contentView,
                ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(contentView);
        //允许触摸
        popupWindow.setTouchable(true);
        //设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        //设置背景，这个背景好像必须要的啊，不然出不来呢
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        //设置菜单显示的位置
        //自己的布局文件
        View rootview = getWindow().getDecorView();
        // The activity's attached decor view is only passed as the parent for showAtLocation. The popup
        // is centred and shifted 10 pixels down.
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 10);
        // The lookups below run after showing. contentView is the same view each time, so they
        // return the same child views on every call.
        Log.i("pop","执行pop代码");
        //初始化popuWindow
        View include = contentView.findViewById(R.id.include_pop_achievement_step);
        // The close and share views are looked up on contentView; the icon and accumulated-count
        // text are looked up inside its include.
        ivPopClose1 = (ImageView)contentView.findViewById(R.id.iv_pop_achievement_step_close);
        txtPopShare1 = (TextView)contentView.findViewById(R.id.txt_pop_achievent_step_share);
        icIcon = (ImageView)include.findViewById(R.id.iv_achieve_pop_include_icon);
        txtAccumulate = (TextView)include.findViewById(R.id.txt_achieve_accumulate);
        txtxFinish = (TextView)contentView.findViewById(R.id.txt_pop_achievent_finish_time);//完成的时间
        txAchivement = (TextView)contentView.findViewById(R.id.txt_pop_achievent_step_10000);//具体的成就如一万步
        txtDetails = (TextView)contentView.findViewById(R.id.txt_pop_achieve_step_detail);//具体的成就如一万步
        // Adds touch feedback to the close icon before its click listener is set.
        TouchFeedbackUtil.getInstance().backgroundChangeForSolid(ivPopClose1);
        //正在显示的pop的关闭
        ivPopClose1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing triggers the listener registered below, which restores full window
                // alpha.
                popupWindow.dismiss();

            }
        });
        //设置屏幕透明度
        getWindow().getAttributes().alpha = 0.5f;
        // The 0.5 alpha written just above goes straight into the window's live attribute object.
        // It is pushed to the window by the addFlags call below, so that call must stay after it.
        // Dismissing resets the alpha to 1 through backgroundAlpha.
        class poponDismissListener implements PopupWindow.OnDismissListener {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        }
        //pop关闭时恢复屏幕透明度
        popupWindow.setOnDismissListener(new poponDismissListener());
        //背景变暗
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Writes the attributes back with setAttributes, so the new alpha takes effect right away.
     */
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
    /**
     * Loads the three counters into their fields and logs the bean.
     */
    public void GetInfomation(){
        new AchievementUtil();
        DataAchievementInfoBean achieveInfo = AchievementUtil.GetAchievementInfo(AllAchievementActivity.this);
        step = achieveInfo.getStepNum();
        num=achieveInfo.getHealthNum();
        wxNum = achieveInfo.getWxNum();
        Log.i("times",achieveInfo.toString());
    }
    /**
     * Formats the current time as a date. The popup's finish-time field therefore shows the date
     * on which the popup opens.
     */
    public String GetTimeNow(){
        String timeNow = DateFormatTime.getTimeDataForYearsMonthDay(System.currentTimeMillis());
        return timeNow;
    }
}
