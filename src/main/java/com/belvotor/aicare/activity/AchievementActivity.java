/*
 * Shows the user's walking achievements in two lists, one for step tiers already reached and one
 * for tiers still in progress, and opens a detail popup when an item is tapped. initView drives
 * everything. It reads the total step count from the HealthReportNum preferences and the stored
 * per-tier strings from achievement_info, builds list and listNotComplete, hides any section that
 * ends up empty, and then binds each list to its RecyclerView adapter. Both item click handlers
 * share one inflated popup view, the popIsShowing flag and the view fields that showPopupWindow
 * fills, so showPopupWindow must run before those fields are touched. Closing the popup restores
 * the window alpha and clears the flag.
 */
package com.belvotor.aicare.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.adapter.AchievementRecycleAdapter;
import com.belvotor.aicare.adapter.AchievementRecycleCompleteAdapter;
import com.belvotor.aicare.dialog.ShareWechatDialog;
import com.belvotor.aicare.entity.AchievementData;
import com.belvotor.aicare.entity.AchievementNotCompleteData;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.util.DateFormatTime;
import com.belvotor.aicare.util.ToolsUtil;
import com.belvotor.aicare.util.TouchFeedbackUtil;
import com.belvotor.aicare.view.DividerItemDecoration;
import com.belvotor.aicare.view.FullyLinearLayoutManager;

import java.util.ArrayList;

/**
 * @Description：成就页面
 */

public class AchievementActivity extends BaseActivity implements AchievementRecycleAdapter.MyItemClickListener, AchievementRecycleAdapter.MyItemLongClickListener{
    View topBar;
    TextView txtTitle;
    TextView txtBack;
    ImageView ivBack;

    /**
     * Completed step tiers in ascending threshold order, filled by LoadAchievementInfo and handed
     * unchanged to the completed adapter.
     */
    ArrayList<AchievementData> list;
    /**
     * Holds list in reverse order after LoadDefaultAchievement or LoadAllAchievement; the adapters
     * are built from list and listNotComplete.
     */
    ArrayList<AchievementData> listReversal;
    /**
     * Tiers not yet reached, with their progress percentages; it backs the in-progress adapter, so
     * positions in that click handler index into this list.
     */
    ArrayList<AchievementNotCompleteData> listNotComplete;
    ArrayList<AchievementNotCompleteData> listNotCompleteReversal;


    RecyclerView lvAchievement;
    RecyclerView lvNotComplete;
    RelativeLayout reIsCompleteMore;
    RelativeLayout reNotCompleteMore;
    ImageView ivCutNotComplete;
    ImageView ivCutIsComplete;
    AchievementRecycleAdapter achievementAdapter;



    //是否完成adapter
    AchievementRecycleCompleteAdapter achievementRecycleCompleteAdapter;
    //弹窗
    PopupWindow popupWindow;

    ShareWechatDialog shareDialog = new ShareWechatDialog();
    ToolsUtil toolsUtil = new ToolsUtil();



    TextView txtTitleNot;

    TextView txtTitleComplete;
    //弹窗的view
    View contentView;

    //弹出框关闭属性
    ImageView ivPopClose1;

    //弹出框分享属性
    TextView txtPopShare1;


    //以下为弹出框个别属性
    ImageView icIcon;
    TextView txtAccumulate;
    TextView txtAchivement;
    TextView txtDetails;
    TextView txtxFinish;

    /**
     * Keeps popups from stacking: it is set true just before showPopupWindow and reset only by the
     * dismiss listener, so taps while a popup is open are ignored.
     */
    boolean popIsShowing = false;



    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationManager.getInstance().addActivity(this);
        //获取Pop视图
        contentView = LayoutInflater.from(this).inflate(R.layout.pop_achievement_step,null);

    }

    /**
     * Builds the page in a fixed order: views first, then the data lists, then the hiding of empty
     * sections, then the adapters, so each adapter receives the final contents of its list.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_achievement);
        lvAchievement = (RecyclerView) findViewById(R.id.lv_achievement_is_completed);
        reIsCompleteMore = (RelativeLayout) findViewById(R.id.re_achievement_is_complete_more);

        lvNotComplete = (RecyclerView) findViewById(R.id.lv_achievement_not_completed);
        reNotCompleteMore = (RelativeLayout) findViewById(R.id.re_achievement_not_complete_more);

        txtTitleNot = (TextView) findViewById(R.id.txt_not_completed);
        txtTitleComplete = (TextView) findViewById(R.id.txt_is_completed);
        ivCutNotComplete = (ImageView) findViewById(R.id.iv_achievement_cut_not_complete);
        ivCutIsComplete = (ImageView) findViewById(R.id.iv_achievement_cut_is_complete);
        topBar = findViewById(R.id.include_achievement_activity_top);

        txtTitle = (TextView) topBar.findViewById(R.id.txt_current_page_title);
        txtBack = (TextView) topBar.findViewById(R.id.txt_cancel_last_page);
        ivBack = (ImageView) topBar.findViewById(R.id.img_cancel_last_page);

        // The completed lists must exist before LoadAchievementInfo adds to them; listNotComplete
        // is created later, just before its own loaders run.
        list = new ArrayList<>();
        listReversal = new ArrayList<>();

        // Both more rows report to this activity as click listener; viewClick has no case for
        // their ids.
        reIsCompleteMore.setOnClickListener(this);
        reNotCompleteMore.setOnClickListener(this);


        //加载成就完成情况并将list反序

        LoadAchievementInfo();
        // Both reversal calls write the same reversed copy of list into listReversal, and the
        // second one replaces the first.
        LoadDefaultAchievement();
        //加载所有成就
        LoadAllAchievement();

        //加载未完成成就
        listNotComplete = new ArrayList<>();
        listNotCompleteReversal = new ArrayList<>();
        // LoadNotCompleteAchievement needs the in-progress views already looked up because it
        // hides them when no tier remains. The later reload clears listNotComplete and fills it
        // again with every remaining tier, so the subset picked by
        // LoadDefaultNotCompleteAchievement is replaced before the adapter gets the list.
        LoadNotCompleteAchievement();
        //默认成就
        LoadDefaultNotCompleteAchievement();
        //重新加载未完成成就
        LoadNotCompleteAchievement();

        //隐藏不需要的栏目
        HideStatementList();

        //listview中加载已完成数据


            achievementRecycleCompleteAdapter = new AchievementRecycleCompleteAdapter(list, this);
            FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);
            lvAchievement.setNestedScrollingEnabled(false);
            lvAchievement.setLayoutManager(linearLayoutManager);
            lvAchievement.addItemDecoration(new DividerItemDecoration(this, 1));
            lvAchievement.setAdapter(achievementRecycleCompleteAdapter);
            achievementRecycleCompleteAdapter.setOnItemClickListener(new AchievementRecycleCompleteAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {

                    // Counts are read again on every tap, so the popup shows the values stored
                    // now; days, StepNum and wxNum each read as 0 when absent.
                    SharedPreferences preferences = getSharedPreferences("HealthReportNum", MODE_PRIVATE);
                    int day = preferences.getInt("days", 0);
                    int step = preferences.getInt("StepNum", 0);
                    int share = preferences.getInt("wxNum", 0);
                    // postion indexes list directly because the adapter was built from that same
                    // list.
                    AchievementData data = list.get(postion);
                    if (popIsShowing == false) {
                        popIsShowing = true;
                        showPopupWindow();
                        // The share button and close icon are reset to enabled and visible every
                        // time because all popups reuse one content view and the in-progress
                        // handler leaves the share button disabled.
                        txtPopShare1.setBackgroundResource(R.drawable.share_to_wechat_back_press);
                        txtPopShare1.setEnabled(true);
                        ivPopClose1.setVisibility(View.VISIBLE);
                        txtPopShare1.setVisibility(View.VISIBLE);
                        // The small badge drawable identifies the achievement kind and selects the
                        // big icon and the accumulated-count text. For StepNum 12000 a step badge
                        // shows 累计健走12000步. An item matching none of the three badges keeps the
                        // icon and text from the previous popup.
                        if (data.getImg() == R.drawable.bs_hz_small) {
                            icIcon.setImageResource(R.drawable.bs_hz_big);
                            txtAccumulate.setText("累计健走" + step + "步");

                        }
                        if (data.getImg() == R.drawable.ts_hz_small) {
                            icIcon.setImageResource(R.drawable.ts_hz_big);
                            txtAccumulate.setText("累计健走" + day + "天");

                        }
                        if (data.getImg() == R.drawable.fx_hz_small) {
                            icIcon.setImageResource(R.drawable.fx_hz_big);
                            txtAccumulate.setText("累计分享" + share + "次");

                        }
                        txtPopShare1.setText("分享");
                        // Completed items put getDateTime in the finish-time view, getDiscribe in
                        // the details view and getCenter in the title view.
                        txtxFinish.setText(data.getDateTime());
                        txtDetails.setText(data.getDiscribe());
                        txtAchivement.setText(data.getCenter());

                        // A new listener replaces the previous one on each open, since every popup
                        // shares the same share view.
                        txtPopShare1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.i("screen", "截图点击有效");

                                // isWXAppInstalled comes from the WeChat SDK; without the client a
                                // toast is shown and no dialog opens.
                                if (!iwxapi.isWXAppInstalled()) {
                                    Toast.makeText(AchievementActivity.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                                    return;
                                } else {
                                    // The dialog receives the popup's content view and its close
                                    // and share views, together with the WeChat API object.
                                    shareDialog.showShareDialogAchievement(AchievementActivity.this, iwxapi, contentView, ivPopClose1, txtPopShare1);
                                }

                            }
                        });

                    }
                }


            });


        {
            //listview中加载未完成数据
            achievementAdapter = new AchievementRecycleAdapter(listNotComplete, this);
            FullyLinearLayoutManager linearLayoutManager2 = new FullyLinearLayoutManager(this);
            lvNotComplete.setNestedScrollingEnabled(false);
            lvNotComplete.setLayoutManager(linearLayoutManager2);
            lvNotComplete.addItemDecoration(new DividerItemDecoration(this, 1));
            lvNotComplete.setAdapter(achievementAdapter);
            achievementAdapter.setOnItemClickListener(new AchievementRecycleAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    Log.i("achievement_adapter", "onItemClick: ");
                    SharedPreferences preferences = getSharedPreferences("HealthReportNum", MODE_PRIVATE);
                    int day = preferences.getInt("days", 0);
                    int step = preferences.getInt("StepNum", 0);
                    int share = preferences.getInt("wxNum", 0);

                    Log.i("achievement_adapter", "onItemClick: ");
                    // postion indexes listNotComplete, the same list the in-progress adapter was
                    // built from.
                    AchievementNotCompleteData data = listNotComplete.get(postion);
                    if (popIsShowing == false)
                    {
                        popIsShowing = true;
                        showPopupWindow();
                        // The share button is disabled and given the unfinished background, so the
                        // listener left over from a completed popup cannot fire.
                        txtPopShare1.setEnabled(false);
                        txtPopShare1.setBackgroundResource(R.drawable.share_to_wechat_unfinished);
                        if (data.getImg() == R.drawable.bs_hz_small) {
                            icIcon.setImageResource(R.drawable.bs_hz_big);
                            txtAccumulate.setText("累计健走" + step + "步");

                        }
                        if (data.getImg() == R.drawable.ts_hz_small) {
                            icIcon.setImageResource(R.drawable.ts_hz_big);
                            txtAccumulate.setText("累计健走" + day + "天");

                        }
                        if (data.getImg() == R.drawable.fx_hz_small) {
                            icIcon.setImageResource(R.drawable.fx_hz_big);
                            txtAccumulate.setText("累计分享" + share + "次");

                        }
                        txtPopShare1.setText("未完成");

                        // Here getCenter goes to the finish-time view and getDateTime to the title
                        // view, the opposite of the completed handler.
                        txtxFinish.setText(data.getCenter());
                        txtDetails.setText(data.getDiscribe());
                        txtAchivement.setText(data.getDateTime());
                    }

                }
            });
        }

        // Runs last, after setContentView, because it writes into views of the included top bar.
        initTopBar();
    }

    /**
     * Handles clicks for views that use this activity as their listener; only the back image and
     * back text have cases, and both finish the activity.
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


            default:
                break;
        }

    }

    /**
     * Empty; both adapters get anonymous click listeners in initView instead.
     */
    @Override
    public void onItemClick(View view, int postion) {

    }

    @Override
    public void onItemLongClick(View view, int postion) {

    }

   //展示成就的详细介绍
    public void LoadAchievementInfo() {
        // achievement_info stores per-tier strings as comma-separated lists. Only the step list is
        // used here, and arrStep[k] becomes the last argument of the k-th tier's entry.
        SharedPreferences preferences = getSharedPreferences("achievement_info", MODE_PRIVATE);
        String step = preferences.getString("step", "");
        String day = preferences.getString("day", "");
        String share = preferences.getString("share", "");
        String[] arrStep = step.split("[,]");
        day.split("[,]");
        share.split("[,]");
        SharedPreferences preferences1 = getSharedPreferences("HealthReportNum", MODE_PRIVATE);
        preferences1.getInt("days", 0);
        int step1 = preferences1.getInt("StepNum", 0);
        preferences1.getInt("wxNum", 0);
        // Each range adds every tier at or below the count, lowest first, so list stays ordered by
        // threshold. For StepNum 60000 the 50000 range matches and three entries are added from
        // arrStep[0] to arrStep[2]. arrStep must hold at least as many entries as tiers reached,
        // or the index throws. A count under 5000 adds nothing.
        if (step1 >= 5000 && step1 < 10000) {
            list.add(new AchievementData(R.drawable.bs_hz_small, "健走菜鸟", "步数达到5000步", arrStep[0]));
        }
        if (step1 >= 10000 && step1 < 50000) {
            list.add(new AchievementData(R.drawable.bs_hz_small, "健走菜鸟", "步数达到5000步", arrStep[0]));
            list.add(new AchievementData(R.drawable.bs_hz_small, "健走新手", "步数达到10000步", arrStep[1]));
        }
        if (step1 >= 50000 && step1 < 100000) {
            list.add(new AchievementData(R.drawable.bs_hz_small, "健走菜鸟", "步数达到5000步", arrStep[0]));
            list.add(new AchievementData(R.drawable.bs_hz_small, "健走新手", "步数达到10000步", arrStep[1]));
            list.add(new AchievementData(R.drawable.bs_hz_small, "健走先锋", "步数达到50000步", arrStep[2]));
        }
        if (step1 >= 100000 && step1 < 200000) {
            list.add(new AchievementData(R.drawable.bs_hz_small, "健走菜鸟", "步数达到5000步", arrStep[0]));
            list.add(new AchievementData(R.drawable.bs_hz_small, "健走新手", "步数达到10000步", arrStep[1]));
            list.add(new AchievementData(R.drawable.bs_hz_small, "健走先锋", "步数达到50000步", arrStep[2]));
            list.add(new AchievementData(R.drawable.bs_hz_small, "健走达人", "步数达到100000步", arrStep[3]));
        }
        if (step1 >= 200000 && step1 < 500000) {
            list.add(new AchievementData(R.drawable.bs_hz_small, "健走菜鸟", "步数达到5000步", arrStep[0]));
            list.add(new AchievementData(R.drawable.bs_hz_small, "健走新手", "步数达到10000步", arrStep[1]));
            list.add(new AchievementData(R.drawable.bs_hz_small, "健走先锋", "步数达到50000步", arrStep[2]));
            list.add(new AchievementData(R.drawable.bs_hz_small, "健走达人", "步数达到100000步", arrStep[3]));
            list.add(new AchievementData(R.drawable.bs_hz_small, "健走超人", "步数达到200000步", arrStep[4]));
        }
        if (step1 >= 500000) {
            list.add(new AchievementData(R.drawable.bs_hz_small, "健走菜鸟", "步数达到5000步", arrStep[0]));
            list.add(new AchievementData(R.drawable.bs_hz_small, "健走新手", "步数达到10000步", arrStep[1]));
            list.add(new AchievementData(R.drawable.bs_hz_small, "健走先锋", "步数达到50000步", arrStep[2]));
            list.add(new AchievementData(R.drawable.bs_hz_small, "健走达人", "步数达到100000步", arrStep[3]));
            list.add(new AchievementData(R.drawable.bs_hz_small, "健走超人", "步数达到200000步", arrStep[4]));
            list.add(new AchievementData(R.drawable.bs_hz_small, "健走大神", "步数达到500000步", arrStep[5]));

        }
    }

    /**
     * Creates a new focusable PopupWindow over the shared contentView on each call and centres it
     * on the decor view. It then looks up the detail views into fields, which the click handlers
     * fill right after this method returns.
     */
    private void showPopupWindow() {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(contentView);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A BitmapDrawable built from a null bitmap gives the popup a background drawable, which
        // PopupWindow relies on to dismiss the popup on an outside touch.
        Bitmap bitmap = null;
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
        popupWindow.setBackgroundDrawable(bitmapDrawable);
        // The anchor is the activity's attached decor view. showAtLocation uses only its window
        // token for placement.
        View rootview = getWindow().getDecorView();
        popupWindow.showAtLocation(rootview, Gravity.CENTER,0,10);
        Log.i("pop","执行pop代码");

        // The icon and accumulated-count views sit inside the included layout, so they are found
        // through include; the other views come from contentView directly.
        View include = contentView.findViewById(R.id.include_pop_achievement_step);
        ivPopClose1 = (ImageView) contentView.findViewById(R.id.iv_pop_achievement_step_close);
        txtPopShare1 = (TextView) contentView.findViewById(R.id.txt_pop_achievent_step_share);

        icIcon = (ImageView) include.findViewById(R.id.iv_achieve_pop_include_icon);
        txtAccumulate = (TextView) include.findViewById(R.id.txt_achieve_accumulate);

        txtxFinish = (TextView) contentView.findViewById(R.id.txt_pop_achievent_finish_time);
        txtAchivement = (TextView) contentView.findViewById(R.id.txt_pop_achievent_step_10000);
        txtDetails = (TextView) contentView.findViewById(R.id.txt_pop_achieve_step_detail);

        TouchFeedbackUtil.getInstance().backgroundChangeForSolid(ivPopClose1);
        // Dismissing here runs the dismiss listener set below, just as an outside touch does.
        ivPopClose1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });
        // Dims the activity behind the popup to half alpha by writing to the window's attributes
        // object; the dismiss listener later sets it back to 1 through backgroundAlpha.
        getWindow().getAttributes().alpha = 0.5f;
        //pop窗口关闭事件
        class poponDismissListener implements PopupWindow.OnDismissListener{

            /**
             * Clearing popIsShowing here is what lets the item click handlers open a popup again.
             */
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                popIsShowing = false;
            }

        }
        popupWindow.setOnDismissListener(new poponDismissListener());
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }

    /**
     * Writes alpha and then calls setAttributes so the window picks up the change; the dismiss
     * listener passes 1 to restore full opacity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Reverses list into listReversal through a temporary copy, so list [菜鸟, 新手, 先锋] gives [先锋,
     * 新手, 菜鸟]. An empty list leaves listReversal empty, and list itself is not changed.
     */
    public void LoadDefaultAchievement() {
        listReversal.clear();
       ArrayList<AchievementData> listCount = new ArrayList<>();
        for (int i = list.size(); i > 0; i--) {
            listCount.add(list.get(i-1));
        }
        for (int i = 0; i < listCount.size(); i++) {
            listReversal.add(listCount.get(i));
        }
        Log.i("achievement_info", listReversal.toString());
    }

    /**
     * Does the same reversal without the temporary list; clearing first keeps repeated calls from
     * doubling the entries.
     */
    public void LoadAllAchievement() {
        listReversal.clear();
        for (int i = list.size(); i > 0; i--) {
            listReversal.add( list.get(i-1));
        }
        Log.i("achievement_info", listReversal.toString());
    }


    //加载未完成的成就
    public void LoadNotCompleteAchievement() {
        // Clearing first means a second call rebuilds the list instead of appending to it, which
        // initView relies on.
        listNotComplete.clear();
        SharedPreferences preferences = getSharedPreferences("achievement_info", MODE_PRIVATE);
        String step = preferences.getString("step", "");
        String day = preferences.getString("day", "");
        String share = preferences.getString("share", "");
        step.split("[,]");
        // Every in-progress entry carries today's date string as its last argument.
        String dateNow = DateFormatTime.getTimeDataForYearsMonthDay(System.currentTimeMillis());
        day.split("[,]");
        share.split("[,]");
        SharedPreferences preferences1 = getSharedPreferences("HealthReportNum", MODE_PRIVATE);
        int day1 = preferences1.getInt("days", 0);
        int step1 = preferences1.getInt("StepNum", 0);
        int wxNum = preferences1.getInt("wxNum", 0);
        Log.i("achievement_info", "day1="+day1+",step1="+step1+",share1="+wxNum);
        // Each range adds only the tiers above the count. Progress is step1 divided by one
        // hundredth of the tier goal, truncated by integer division. For 3200 steps, the 5000 goal
        // gives 3200/50 = 64, passed both as the label 64% and as the int 64, and the 10000 goal
        // gives 3200/100 = 32.
        if (step1 < 5000) {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, step1/50 + "%",step1/50, "健走菜鸟", "步数达到5000步", dateNow));
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, step1/100 + "%",step1/100, "健走新手", "步数达到10000步", dateNow));
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, step1/500 + "%",step1/500, "健走先锋", "步数达到50000步", dateNow));
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, step1/1000 + "%",step1/1000, "健走达人", "步数达到100000步", dateNow));
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, step1/2000 + "%",step1/2000, "健走超人", "步数达到200000步", dateNow));
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, step1/5000 + "%",step1/5000, "健走大神", "步数达到500000步", dateNow));
        }
        if (step1 >= 5000 && step1 < 10000) {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, step1/100 + "%",step1/100, "健走新手", "步数达到10000步", dateNow));
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, step1/500 + "%",step1/500, "健走先锋", "步数达到50000步", dateNow));
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, step1/1000 + "%",step1/1000, "健走达人", "步数达到100000步", dateNow));
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, step1/2000 + "%",step1/2000, "健走超人", "步数达到200000步", dateNow));
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, step1/5000 + "%",step1/5000, "健走大神", "步数达到500000步", dateNow));
        }


        if (step1 >= 10000 && step1 < 50000) {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, step1/500 + "%",step1/500, "健走先锋", "步数达到50000步", dateNow));
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, step1/1000 + "%",step1/1000, "健走达人", "步数达到100000步", dateNow));
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, step1/2000 + "%",step1/2000, "健走超人", "步数达到200000步", dateNow));
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, step1/5000 + "%",step1/5000, "健走大神", "步数达到500000步", dateNow));
        }
        if (step1 >= 50000 && step1 < 100000) {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, step1/1000 + "%",step1/1000, "健走达人", "步数达到100000步", dateNow));
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, step1/2000 + "%",step1/2000, "健走超人", "步数达到200000步", dateNow));
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, step1/5000 + "%",step1/5000, "健走大神", "步数达到500000步", dateNow));
        }
        if (step1 >= 100000 && step1 < 200000) {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, step1/2000 + "%",step1/2000, "健走超人", "步数达到200000步", dateNow));
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, step1/5000 + "%",step1/5000, "健走大神", "步数达到500000步", dateNow));
        }
        if (step1 >= 200000 && step1 < 500000) {
            listNotComplete.add(new AchievementNotCompleteData(R.drawable.bs_hz_small, step1/5000 + "%",step1/5000, "健走大神", "步数达到500000步", dateNow));
        }
        // At 500000 steps or more no range matches, so the list stays empty and the in-progress
        // section is hidden below.
        Log.i("achievement_info", listNotComplete.toString());
        //如果无数据
        if (listNotComplete.size() == 0)
        {
            lvNotComplete.setVisibility(View.GONE);
            txtTitleNot.setVisibility(View.GONE);
            reNotCompleteMore.setVisibility(View.GONE);
        }
    }
 //将listNotComplete默认显示,无数据情况未处理
    public void LoadDefaultNotCompleteAchievement() {
        // Keeps the first entry of each badge kind, in the order steps, days, shares, and replaces
        // listNotComplete with those picks, so at most three remain. LoadNotCompleteAchievement
        // adds only step badges, so after it this leaves just the lowest unreached step tier, or
        // nothing if the list was empty.
        listNotCompleteReversal.clear();
        //数据类型为步数
        for (int i = 0; i < listNotComplete.size(); i++) {
            if (listNotComplete.get(i).getImg() == R.drawable.bs_hz_small) {
                listNotCompleteReversal.add(listNotComplete.get(i));
                break;
            }
        }
        //数据类型为天数
        for (int i = 0; i < listNotComplete.size(); i++) {
            if (listNotComplete.get(i).getImg() == R.drawable.ts_hz_small) {
                listNotCompleteReversal.add(listNotComplete.get(i));
                break;
            }
        }
        //数据类型为分享次数
        for (int i = 0; i < listNotComplete.size(); i++) {
            if (listNotComplete.get(i).getImg() == R.drawable.fx_hz_small) {
                listNotCompleteReversal.add(listNotComplete.get(i));
                break;
            }
        }
        // listNotCompleteReversal keeps the picks while listNotComplete is cleared and refilled
        // from it.
        listNotComplete.clear();
        for (int i = 0; i < listNotCompleteReversal.size(); i++) {
            listNotComplete.add(listNotCompleteReversal.get(i));
        }

    }


    public void initTopBar() {
        // An intent extra person equal to 1 labels the back text 个人中心; a missing extra reads as 0
        // and gives 我的健康.
        if (getIntent().getIntExtra("person", 0) == 1) {
            txtBack.setText("个人中心");
        } else {
            txtBack.setText("我的健康");
        }
            txtTitle.setText("全部成就");
            // Both back controls route to viewClick, which finishes the activity.
            txtBack.setOnClickListener(this);
            ivBack.setOnClickListener(this);
    }


   //隐藏不需要的成就栏目
    public void HideStatementList() {
        //无已完成的成就
        if (list.size() == 0) {
            // Hides the completed section's list, title, more row and its ImageView when no tier
            // has been reached.
            ivCutIsComplete.setVisibility(View.GONE);
            lvAchievement.setVisibility(View.GONE);
            txtTitleComplete.setVisibility(View.GONE);
            reIsCompleteMore.setVisibility(View.GONE);
        }
        //无进行中的成就
        if (listNotComplete.size() == 0) {
            // Also hides ivCutNotComplete, which LoadNotCompleteAchievement leaves visible when it
            // hides the rest of the in-progress section.
            ivCutNotComplete.setVisibility(View.GONE);
            lvNotComplete.setVisibility(View.GONE);
            txtTitleNot.setVisibility(View.GONE);
            reNotCompleteMore.setVisibility(View.GONE);
        }
    }

}
