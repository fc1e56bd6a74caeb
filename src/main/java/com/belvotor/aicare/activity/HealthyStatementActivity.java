/*
 * Shows a weekly walking health report. initView sets the layout, finds its views and sets up the
 * top bar, then loadInfomation fills in the score, summary, trend, effect and up to three problem
 * entries. The report comes from the "sevenday" intent extra or, if that extra is absent, from the
 * "week_table" shared preferences. The judgeJump flag records which source was used. Back is
 * reached from the top-bar views through viewClick, or from any key press through onKeyDown, and
 * reads that flag to decide whether to open StartPageActivity before finishing.
 */
package com.belvotor.aicare.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.dialog.ShareWechatDialog;
import com.belvotor.aicare.entity.HisMsgSevenBean;
import com.belvotor.aicare.view.ThirdFontsTextView;

public class HealthyStatementActivity extends BaseActivity {

    private View includeTop,includeShare;
    private ImageView ivJumpMyHealth;
    private TextView txtJumpMyHealth;
    private TextView txtTopTitle;
    private TextView txtHealthContent, txtScoreTendency;
    private TextView txtDesease1, txtDesease2, txtDesease3;
    private TextView txtDeseaseNum1, txtDeseaseNum2, txtDeseaseNum3;
    private TextView txtHealthInfluence;
    private ThirdFontsTextView txtScore;

    private LinearLayout diseaseAll;
    private HisMsgSevenBean sevenday;
    private ScrollView svTable;
    private View wave;
    private LinearLayout liShare;

    /**
     * One dialog helper serves every click on the share block.
     */
    ShareWechatDialog shareDialog = new ShareWechatDialog();
    /**
     * True when the report came from the intent and false when it was read from preferences. It
     * keeps its default of true until loadInfomation sets it, and Back reads it to choose where to
     * go.
     */
    Boolean judgeJump = true;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        Log.i("jump", "跳转到了");

    }


    @Override
    public void initView() {

        // The layout must be set before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.healthy_walk_table);


        includeTop = findViewById(R.id.Health_walk_table_top);
        includeShare= findViewById(R.id.include_this_week_table_share);
        txtScore = (ThirdFontsTextView) findViewById(R.id.txt_this_week_table_score_score);
        txtHealthContent = (TextView) findViewById(R.id.txt_this_week_healthy_content);
        txtDesease1 = (TextView) findViewById(R.id.txt_my_week_table_disease_one);
        txtDesease2 = (TextView) findViewById(R.id.txt_my_week_table_disease_two);
        txtDesease3 = (TextView) findViewById(R.id.txt_my_week_table_disease_three);
        txtDeseaseNum1 = (TextView) findViewById(R.id.tv_my_health_table_disease_one);
        txtDeseaseNum2 = (TextView) findViewById(R.id.tv_my_health_table_disease_two);
        txtDeseaseNum3 = (TextView) findViewById(R.id.tv_my_health_table_disease_three);
        txtScoreTendency = (TextView) findViewById(R.id.txt_this_week_score_tendency_content);
        txtHealthInfluence = (TextView) findViewById(R.id.txt_this_week_table_health_influence_content);
        // The back icon, back text and title are searched for only inside the included top bar,
        // not the whole window.
        ivJumpMyHealth = (ImageView) includeTop.findViewById(R.id.img_cancel_last_page);
        txtJumpMyHealth = (TextView) includeTop.findViewById(R.id.txt_cancel_last_page);
        txtTopTitle = (TextView) includeTop.findViewById(R.id.txt_current_page_title);
        svTable = (ScrollView) findViewById(R.id.sv_week_health_table);
        diseaseAll=(LinearLayout) findViewById(R.id.li_my_week_table_disease_all);
        wave = findViewById(R.id.txt_this_week_wave);
        liShare= (LinearLayout) findViewById(R.id.li_healthy_walk_table_share);


        // Clicks on the share block reach viewClick under the include's own id.
        includeShare.setOnClickListener(this);


        // Listeners and titles are set only after every view has been found, and loadInfomation
        // then writes into those views.
        initTopTitle();
        //加载信息
        loadInfomation();

        // The wave strip's bitmap background is set to tile.
        fixBackgroundRepeat(wave);

    }

    @Override
    public void viewClick(View v) {
        switch (v.getId()){
            // Both back controls go through Back, so the preference-loaded case still opens the
            // start page.
            case R.id.img_cancel_last_page:
                Back();
                break;
            case R.id.txt_cancel_last_page:
                Back();
                break;

            case R.id.include_this_week_table_share :
                shareDialog.showShareDialog3(this, iwxapi, liShare);
                break;


        }
    }

    /**
     * 初始化顶部信息
     */
    public void initTopTitle() {
        ivJumpMyHealth.setOnClickListener(this);
        txtJumpMyHealth.setOnClickListener(this);
        txtJumpMyHealth.setText("返回");
        txtTopTitle.setText("健走报表");
    }

    public void loadInfomation() {

        Intent intent = getIntent();
        sevenday = new HisMsgSevenBean();
        // A missing extra means no report was passed in, so each field is read from preferences
        // and defaults to an empty string.
        if(intent.getSerializableExtra("sevenday")==null){
            //没有传入数据时，读取本地保存的周报表
            SharedPreferences preWeekTable = getSharedPreferences("week_table", Context.MODE_PRIVATE);
            sevenday.setDate(preWeekTable.getString("date", ""));
            sevenday.setAve_score(preWeekTable.getString("ave_score", ""));
            sevenday.setSummary(preWeekTable.getString("summary",""));
            sevenday.setScore_trend(preWeekTable.getString("score_trend",""));
            sevenday.setProblem_num(preWeekTable.getString("problem_num",""));
            sevenday.setProblem(preWeekTable.getString("problem",""));
            sevenday.setHealth_ef(preWeekTable.getString("health_ef",""));


            judgeJump =false;
        }else {
            judgeJump =true;
            sevenday = (HisMsgSevenBean) intent.getSerializableExtra("sevenday");
        }


        txtScore.setText(sevenday.getAve_score() + "");
        txtHealthContent.setText(sevenday.getSummary());
        txtScoreTendency.setText(sevenday.getScore_trend());
        txtHealthInfluence.setText(sevenday.getHealth_ef());

        // problem holds names and problem_num holds counts. Both are comma separated and paired by
        // position: problem "a,b" with problem_num "3,1" shows a with 3 and b with 1, and hides
        // the third pair.
        String[] name = null;
        String[] nums = null;
        if (sevenday.getProblem() != null) {//名称
            name = sevenday.getProblem().split(",");
        }
        if (sevenday.getProblem_num() != null) {//数值
            nums = sevenday.getProblem_num().split(",");
        }

        // Each name shown needs a count at the same index, so nums must have at least as many
        // entries as are displayed (up to three), or the array read throws.
        if (name != null && nums != null) {
            // Names after the third are not shown.
            if (name.length >= 3) {
                txtDesease1.setVisibility(View.VISIBLE);
                txtDesease1.setText(name[0]);
                txtDesease2.setVisibility(View.VISIBLE);
                txtDesease2.setText(name[1]);
                txtDesease3.setVisibility(View.VISIBLE);
                txtDesease3.setText(name[2]);
                txtDeseaseNum1.setVisibility(View.VISIBLE);
                txtDeseaseNum1.setText("" + nums[0]);
                txtDeseaseNum2.setVisibility(View.VISIBLE);
                txtDeseaseNum2.setText("" + nums[1]);
                txtDeseaseNum3.setVisibility(View.VISIBLE);
                txtDeseaseNum3.setText("" + nums[2]);
            }
            if (name.length == 2) {
                txtDesease1.setVisibility(View.VISIBLE);
                txtDesease1.setText(name[0]);
                txtDesease2.setVisibility(View.VISIBLE);
                txtDesease2.setText(name[1]);
                // INVISIBLE keeps the empty slot's space, so the visible entries stay where they
                // are.
                txtDesease3.setVisibility(View.INVISIBLE);
                txtDeseaseNum1.setVisibility(View.VISIBLE);
                txtDeseaseNum1.setText("" + nums[0]);
                txtDeseaseNum2.setVisibility(View.VISIBLE);
                txtDeseaseNum2.setText("" + nums[1]);
                txtDeseaseNum3.setVisibility(View.INVISIBLE);
            }
            if (name.length == 1) {
                txtDesease1.setVisibility(View.VISIBLE);
                txtDesease1.setText(name[0]);
                txtDesease2.setVisibility(View.INVISIBLE);
                txtDesease3.setVisibility(View.INVISIBLE);
                txtDeseaseNum1.setVisibility(View.VISIBLE);
                txtDeseaseNum1.setText("" + nums[0]);
                txtDeseaseNum2.setVisibility(View.INVISIBLE);
                txtDeseaseNum3.setVisibility(View.INVISIBLE);
            }

        } else {
            // If either list is null, the whole problem block is removed with GONE rather than
            // left blank.
            diseaseAll.setVisibility(View.GONE);
            txtDesease1.setVisibility(View.INVISIBLE);
            txtDesease2.setVisibility(View.INVISIBLE);
            txtDesease3.setVisibility(View.INVISIBLE);

            txtDeseaseNum1.setVisibility(View.INVISIBLE);
            txtDeseaseNum2.setVisibility(View.INVISIBLE);
            txtDeseaseNum3.setVisibility(View.INVISIBLE);


        }

    }


    /**
     * Makes the view's background tile when it is a bitmap. A null background or one of another
     * drawable type is left unchanged.
     */
    public static void fixBackgroundRepeat(View view) {
        Drawable bg = view.getBackground();
        if (bg != null) {
            if (bg instanceof BitmapDrawable) {
                BitmapDrawable bmp = (BitmapDrawable) bg;
                bmp.mutate(); // make sure that we aren't sharing state anymore
                // REPEAT on both axes tiles the bitmap across the view instead of stretching it.
                bmp.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // true is returned for every key code, so all key events are consumed here, and only Back
        // leads to navigation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Back();
        }
        return true;
    }

    public void Back() {
        if(judgeJump==false){
            //没有传入数据时，返回启动页
            Intent intent = new Intent(HealthyStatementActivity.this,StartPageActivity.class);
            // The start page is launched before finish() closes this screen.
            startActivity(intent);
            finish();
        }else {
            //默认回退事件
            finish();
        }

    }
}
