/*
 * Shows what one walking grade requires and whether the user meets each requirement. The grade
 * comes from an intent extra, and the current counts are read from a private preferences file.
 * initBasic fills the header text and the medal image, then passes everything to initAdapter,
 * which adds one list row per condition of that grade. Each add* helper compares one stored count
 * with a fixed threshold and packs the result, a label, the current value and a hint into a
 * MyGradeDetailsData row.
 */
package com.belvotor.aicare.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.adapter.GradeDetailsRecycleAdapter;
import com.belvotor.aicare.entity.MyGradeDetailsData;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.view.FullyLinearLayoutManager;

import java.util.ArrayList;

public class MyGradeDetailActivity extends BaseActivity {

    TextView txtBack;
    ImageView imgBack;
    TextView txtTitle;
    ImageView imgGradeMain;
    TextView txtStep;
    TextView txtGrade;
    RecyclerView rcvGrade;

    /**
     * The adapter and its backing list are created in initAdapter and filled there for the
     * requested grade.
     */
    GradeDetailsRecycleAdapter adapter;
    ArrayList<MyGradeDetailsData> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationManager.getInstance().addActivity(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_grade_detail);
        txtBack = (TextView) findViewById(R.id.txt_cancel_last_page);
        imgBack = (ImageView) findViewById(R.id.img_cancel_last_page);
        txtTitle = (TextView) findViewById(R.id.txt_current_page_title);

        imgGradeMain = (ImageView) findViewById(R.id.img_my_grade_detail_medal);
        txtStep = (TextView) findViewById(R.id.txt_my_grade_detail_step_at_present);
        txtGrade = (TextView) findViewById(R.id.txt_my_grade_detail_grade_at_present);
        rcvGrade = (RecyclerView) findViewById(R.id.rcv_my_grade_details);
        // 设置点击事件监听
        txtBack.setOnClickListener(this);
        imgBack.setOnClickListener(this);

        // 基础信息
        initBasic();
    }

    /**
     * Both back views register this activity as their listener. Either id finishes the screen, and
     * any other id does nothing.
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
        }
    }

    void initBasic() {
        // Missing keys read as 0, so a user with no stored data sees every count as zero.
        SharedPreferences preNum = getSharedPreferences("HealthReportNum", MODE_PRIVATE);
        int steps = preNum.getInt("StepNum", 0);
        int walkNum = preNum.getInt("HealthNum", 0);
        int continuous = preNum.getInt("continuous", 0);
        int shares = preNum.getInt("wxNum", 0);
        // When the caller passes no grade, the screen describes grade 1.
        int grade = getIntent().getIntExtra("grade", 1);

        txtGrade.setText("健走" + grade + "级");
        txtStep.setText(steps + " 步");
        txtTitle.setText("健走" + grade + "级");
        // Only grades 1 to 6 set a medal image. Any other value keeps whatever image the layout
        // declares.
        switch (grade) {
            case 1:
                imgGradeMain.setImageResource(R.drawable.grade_large_green_1);
                break;
            case 2:
                imgGradeMain.setImageResource(R.drawable.grade_large_green_2);
                break;
            case 3:
                imgGradeMain.setImageResource(R.drawable.grade_large_green_3);
                break;
            case 4:
                imgGradeMain.setImageResource(R.drawable.grade_large_green_4);
                break;
            case 5:
                imgGradeMain.setImageResource(R.drawable.grade_large_green_5);
                break;
            case 6:
                imgGradeMain.setImageResource(R.drawable.grade_large_green_6);
                break;
        }

        initAdapter(grade, steps, walkNum, continuous, shares);
    }

    /**
     * The thresholds are fixed per grade here. Changing a requirement means editing the matching
     * case below.
     */
    void initAdapter(int grade, int step, int walkNum, int continuous, int shares) {
        list = new ArrayList<>();
        adapter = new GradeDetailsRecycleAdapter(list, this);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this);

        // Nested scrolling is turned off so the list does not handle scroll gestures of its own.
        rcvGrade.setNestedScrollingEnabled(false);
        rcvGrade.setLayoutManager(linearLayoutManager);
        rcvGrade.setAdapter(adapter);

        // Higher grades raise every threshold and add conditions. Grade 1 has one row, grades 2
        // and 3 have two, grade 4 has three, and grades 5 and 6 have four. A grade outside 1 to 6
        // leaves the list empty, and the log then reports size 0.
        switch (grade) {
            case 1:
                // A threshold of 0 is met by any non-negative count, including the default 0. So
                // the grade 1 row shows as met even with no stored steps.
                list.add(addStep(0, step));
                break;
            case 2:
                list.add(addWalkNum(3, walkNum));
                list.add(addStep(23000, step));
                break;
            case 3:
                list.add(addWalkNum(10, walkNum));
                list.add(addStep(88000, step));
                break;
            case 4:
                list.add(addWalkNum(80, walkNum));
                list.add(addStep(660000, step));
                list.add(addContinuous(15, continuous));
                break;
            case 5:
                list.add(addWalkNum(500, walkNum));
                list.add(addStep(6600000, step));
                list.add(addContinuous(230, continuous));
                list.add(addShares(360, shares));
                Log.i("my_grade", "initAdapter: "+ list.toString());
                break;
            case 6:
                list.add(addWalkNum(2000, walkNum));
                list.add(addStep(50000000, step));
                list.add(addContinuous(420, continuous));
                list.add(addShares(660, shares));
                break;
        }
        // Rows are appended after the adapter is attached, so this call is what asks the
        // RecyclerView to rebind and show them.
        adapter.notifyDataSetChanged();
        Log.i("my_grade", "list.size = " + list.size());
    }

    /**
     * The condition counts as met when the count reaches or passes the threshold. For example,
     * with a threshold of 23000, a count of 23000 gives true and 22999 gives false. The strings
     * carry the threshold and the current count into the row's label, progress text and hint.
     */
    MyGradeDetailsData addStep(int condition, int present) {
        boolean conclude;
        if (present >= condition) {
            conclude = true;
        } else {
            conclude = false;
        }
        return new MyGradeDetailsData(conclude, "健走步数 ≥ " + condition,
                "目前步数： " + present,
                "使用悦行健步鞋，在软件中记录行走的步数达到" + condition + "步，即可满足此条件");
    }

    /**
     * Same comparison as addStep, applied to the stored count of walks.
     */
    MyGradeDetailsData addWalkNum(int condition, int present) {
        boolean conclude;
        if (present >= condition) {
            conclude = true;
        } else {
            conclude = false;
        }
        return new MyGradeDetailsData(conclude, "健走次数 ≥ " + condition,
                "目前次数： " + present,
                "使用悦行健步鞋，在软件中完成健康行走的次数达到" + condition + "次，即可满足此条件");
    }

    /**
     * Same comparison, applied to the stored count of consecutive days the app was opened.
     */
    MyGradeDetailsData addContinuous(int condition, int present) {
        boolean conclude;
        if (present >= condition) {
            conclude = true;
        } else {
            conclude = false;
        }
        return new MyGradeDetailsData(conclude, "连用次数 ≥ " + condition,
                "目前次数： " + present,
                "使用悦行健步鞋，连续开启软件的天数达到" + condition + "次，即可满足此条件");
    }

    /**
     * Same comparison, applied to the stored share count. Only grades 5 and 6 use this row.
     */
    MyGradeDetailsData addShares(int condition, int present) {
        boolean conclude;
        if (present >= condition) {
            conclude = true;
        } else {
            conclude = false;
        }
        return new MyGradeDetailsData(conclude, "分享次数 ≥ " + condition,
                "目前次数： " + present,
                "使用悦行健步鞋，在软件中记录到的分享次数达到" + condition + "次，即可满足此条件");
    }
}
