/*
 * Shows the user's current walking grade, 1 to 6, worked out from four counters kept in private
 * shared preferences, and for each of six grade rows shows a green or gray medal and a tick or
 * gray point for each requirement. initView inflates and binds the views, registers this activity
 * as their click listener, then calls initBasic. initBasic reads the counters and passes them to
 * initGradeAtPresent, which sets the main medal, grade label and step total and then paints the
 * six rows. A click on a grade row opens MyGradeDetailActivity with that row's number, and either
 * back control finishes the activity.
 */
package com.belvotor.aicare.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.util.ApplicationManager;

public class MyGradeActivity extends BaseActivity {

    /**
     * All view fields stay null until initView binds them, so nothing may touch them before
     * initView has run.
     */
    TextView txtBack, txtGradeMain, txtStepMain;
    /**
     * Each grade row has as many label/icon pairs as its grade has requirements: one for grade
     * one, two each for grades two and three, three for grade four, and four each for grades five
     * and six.
     */
    TextView txtOne1, txtTwo1, txtTwo2, txtThree1, txtThree2, txtFour1, txtFour2, txtFour3;
    TextView txtFive1, txtFive2, txtFive3, txtFive4, txtSix1, txtSix2, txtSix3, txtSix4;
    ImageView imgBack, imgMedalMain, imgGradeOne, imgGradeTwo, imgGradeThree, imgGradeFour;
    ImageView imgGradeFive, imgGradeSix, imgOne1, imgTwo1, imgTwo2, imgThree1, imgThree2;
    ImageView imgFour1, imgFour2, imgFour3, imgFive1, imgFive2, imgFive3, imgFive4;
    ImageView imgSix1, imgSix2, imgSix3, imgSix4;
    RelativeLayout rlGradeOne, rlGradeTwo, rlGradeThree, rlGradeFour, rlGradeFive, rlGradeSix;


    /**
     * Only registers this activity with the ApplicationManager singleton after the base setup; the
     * layout is not inflated here but in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ApplicationManager.getInstance().addActivity(this);
    }

    @Override
    public void initView() {
        // The layout must be set before any findViewById call, otherwise every lookup below
        // returns null and the casts and listener calls fail.
        setContentView(R.layout.activity_my_grade);

        txtBack = (TextView)findViewById(R.id.txt_cancel_last_page);
        imgBack = (ImageView)findViewById(R.id.img_cancel_last_page);

        imgMedalMain = (ImageView)findViewById(R.id.img_my_grade_medal);
        txtGradeMain = (TextView)findViewById(R.id.txt_my_grade_grade_at_present);
        txtStepMain = (TextView)findViewById(R.id.txt_my_grade_step_at_present);

        rlGradeOne = (RelativeLayout)findViewById(R.id.rl_my_grade_one);
        imgGradeOne = (ImageView)findViewById(R.id.img_my_grade_icon_one);
        txtOne1 = (TextView)findViewById(R.id.txt_my_grade_one_1);
        imgOne1 = (ImageView)findViewById(R.id.img_my_grade_one_1);

        rlGradeTwo = (RelativeLayout)findViewById(R.id.rl_my_grade_two);
        imgGradeTwo = (ImageView)findViewById(R.id.img_my_grade_icon_two);
        txtTwo1 = (TextView)findViewById(R.id.txt_my_grade_two_1);
        imgTwo1 = (ImageView)findViewById(R.id.img_my_grade_two_1);
        txtTwo2 = (TextView)findViewById(R.id.txt_my_grade_two_2);
        imgTwo2 = (ImageView)findViewById(R.id.img_my_grade_two_2);

        rlGradeThree = (RelativeLayout)findViewById(R.id.rl_my_grade_three);
        imgGradeThree = (ImageView)findViewById(R.id.img_my_grade_icon_three);
        txtThree1 = (TextView)findViewById(R.id.txt_my_grade_three_1);
        imgThree1 = (ImageView)findViewById(R.id.img_my_grade_three_1);
        txtThree2 = (TextView)findViewById(R.id.txt_my_grade_three_2);
        imgThree2 = (ImageView)findViewById(R.id.img_my_grade_three_2);

        rlGradeFour = (RelativeLayout)findViewById(R.id.rl_my_grade_four);
        imgGradeFour = (ImageView)findViewById(R.id.img_my_grade_icon_four);
        txtFour1 = (TextView)findViewById(R.id.txt_my_grade_four_1);
        imgFour1 = (ImageView)findViewById(R.id.img_my_grade_four_1);
        txtFour2 = (TextView)findViewById(R.id.txt_my_grade_four_2);
        imgFour2 = (ImageView)findViewById(R.id.img_my_grade_four_2);
        txtFour3 = (TextView)findViewById(R.id.txt_my_grade_four_3);
        imgFour3 = (ImageView)findViewById(R.id.img_my_grade_four_3);

        rlGradeFive = (RelativeLayout)findViewById(R.id.rl_my_grade_five);
        imgGradeFive = (ImageView)findViewById(R.id.img_my_grade_icon_five);
        txtFive1 = (TextView)findViewById(R.id.txt_my_grade_five_1);
        imgFive1 = (ImageView)findViewById(R.id.img_my_grade_five_1);
        txtFive2 = (TextView)findViewById(R.id.txt_my_grade_five_2);
        imgFive2 = (ImageView)findViewById(R.id.img_my_grade_five_2);
        txtFive3 = (TextView)findViewById(R.id.txt_my_grade_five_3);
        imgFive3 = (ImageView)findViewById(R.id.img_my_grade_five_3);
        txtFive4 = (TextView)findViewById(R.id.txt_my_grade_five_4);
        imgFive4 = (ImageView)findViewById(R.id.img_my_grade_five_4);

        rlGradeSix = (RelativeLayout)findViewById(R.id.rl_my_grade_six);
        imgGradeSix = (ImageView)findViewById(R.id.img_my_grade_icon_six);
        txtSix1 = (TextView)findViewById(R.id.txt_my_grade_six_1);
        imgSix1 = (ImageView)findViewById(R.id.img_my_grade_six_1);
        txtSix2 = (TextView)findViewById(R.id.txt_my_grade_six_2);
        imgSix2 = (ImageView)findViewById(R.id.img_my_grade_six_2);
        txtSix3 = (TextView)findViewById(R.id.txt_my_grade_six_3);
        imgSix3 = (ImageView)findViewById(R.id.img_my_grade_six_3);
        txtSix4 = (TextView)findViewById(R.id.txt_my_grade_six_4);
        imgSix4 = (ImageView)findViewById(R.id.img_my_grade_six_4);

        // Passing this as the listener means every registered view's clicks arrive at this
        // activity, where viewClick tells them apart by id.
        txtBack.setOnClickListener(this);
        imgBack.setOnClickListener(this);

        rlGradeOne.setOnClickListener(this);
        rlGradeTwo.setOnClickListener(this);
        rlGradeThree.setOnClickListener(this);
        rlGradeFour.setOnClickListener(this);
        rlGradeFive.setOnClickListener(this);
        rlGradeSix.setOnClickListener(this);

        // Runs last because initBasic and the methods it calls write into the views bound above.
        initBasic();

    }

    @Override
    public void viewClick(View v) {
        // Dispatches on the clicked view's id; only the two back controls and the six grade rows
        // are registered, so these cases cover every click this activity wires up.
        switch (v.getId()) {

            // The back arrow and the back label both just close the screen, returning to whatever
            // activity started it.
            case R.id.img_cancel_last_page:

                finish();

                break;

            case R.id.txt_cancel_last_page:

                finish();

                break;

            // Each row passes its own fixed grade number, 1 to 6, independent of the grade the
            // user has reached.
            case R.id.rl_my_grade_one:

                skipToDetails(1);

                break;

            case R.id.rl_my_grade_two:

                skipToDetails(2);

                break;

            case R.id.rl_my_grade_three:

                skipToDetails(3);

                break;

            case R.id.rl_my_grade_four:

                skipToDetails(4);

                break;

            case R.id.rl_my_grade_five:

                skipToDetails(5);

                break;

            case R.id.rl_my_grade_six:

                skipToDetails(6);

                break;

            // Any other id is ignored.
            default:
                break;
        }
    }

    /**
     * Starts the detail screen with an int extra named "grade"; the value is not checked here, so
     * callers keep it within 1 to 6.
     */
    void skipToDetails(int grade) {

        Intent intent = new Intent(this, MyGradeDetailActivity.class);
        intent.putExtra("grade", grade);
        startActivity(intent);
    }

    void initBasic() {

        // Reads the four counters from the private "HealthReportNum" preferences; a missing key
        // yields 0, so a user with no stored data ends up at grade 1 with every row above it gray.
        SharedPreferences preNum = this.getSharedPreferences("HealthReportNum", this.MODE_PRIVATE);
        int steps = preNum.getInt("StepNum", 0);
        int walkNum = preNum.getInt("HealthNum", 0);
        int continuous = preNum.getInt("continuous", 0);
        int shares = preNum.getInt("wxNum", 0);

        // The counters are read once per initView, so values saved while this screen is open are
        // not shown until it is created again.
        initGradeAtPresent(steps, walkNum, continuous, shares);

        // When the starter put the int extra "person" equal to 1, the back label gets new text;
        // without the extra the default 0 leaves the layout's text.
        if (getIntent().getIntExtra("person", 0) == 1)
            txtBack.setText("个人中心");
    }

    /**
     * Each later check overwrites the earlier result, and every grade's thresholds include the
     * ones below it, so the highest grade whose conditions all hold wins. Example: steps 100000,
     * walkNum 12, continuous 20 passes grades 2 and 3 but fails grade 4 on walkNum (12 < 80),
     * giving grade 3.
     */
    void initGradeAtPresent(int steps, int walkNum, int continuous, int shares) {  //目前等级

        int grade = 1;
        // A negative step count skips this check but keeps the initial value, so grade is never
        // below 1.
        if (steps >= 0)
            grade = 1;
        if ((steps >= 23000) && (walkNum >=3))
            grade = 2;
        if ((steps >= 88000) && (walkNum >= 10))
            grade = 3;
        if ((steps >= 660000) && (walkNum >= 80) && (continuous >= 15))
            grade = 4;
        if ((steps >= 6600000) && (walkNum >= 500) && (continuous >= 230) && (shares >= 360))
            grade = 5;
        if ((steps >= 50000000) && (walkNum >= 2000) && (continuous >= 420) && (shares >= 660))
            grade = 6;

        // Shows the raw step counter followed by the step unit, regardless of grade.
        txtStepMain.setText(steps + " 步");
        // The switch needs no default because grade is always between 1 and 6 at this point.
        switch (grade) {
            case 1:
                imgMedalMain.setImageResource(R.drawable.grade_large_green_1);
                txtGradeMain.setText("健走1级");
                break;
            case 2:
                imgMedalMain.setImageResource(R.drawable.grade_large_green_2);
                txtGradeMain.setText("健走2级");
                break;
            case 3:
                imgMedalMain.setImageResource(R.drawable.grade_large_green_3);
                txtGradeMain.setText("健走3级");
                break;
            case 4:
                imgMedalMain.setImageResource(R.drawable.grade_large_green_4);
                txtGradeMain.setText("健走4级");
                break;
            case 5:
                imgMedalMain.setImageResource(R.drawable.grade_large_green_5);
                txtGradeMain.setText("健走5级");
                break;
            case 6:
                imgMedalMain.setImageResource(R.drawable.grade_large_green_6);
                txtGradeMain.setText("健走6级");
                break;
        }

        // Rows one and two take no current grade, while rows three to six also take it so a
        // requirement is ticked only once the grade just below that row has been reached.
        initGradeOne(steps, walkNum, continuous, shares);
        initGradeTwo(steps, walkNum, continuous, shares);
        initGradeThree(steps, walkNum, continuous, shares, grade);
        initGradeFour(steps, walkNum, continuous, shares, grade);
        initGradeFive(steps, walkNum, continuous, shares, grade);
        initGradeSix(steps, walkNum, continuous, shares, grade);

    }

    /**
     * With a non-negative step count the first row is always shown as reached; a negative count
     * leaves its views as the layout defines them.
     */
    void initGradeOne(int step, int walkNum, int continuous, int shares) {
        if (step >= 0) {
            imgGradeOne.setImageResource(R.drawable.grade_small_green_1);
            imgOne1.setImageResource(R.drawable.tick_green);
            txtOne1.setTextColor(getResources().getColor(R.color.green));
        }
    }

    /**
     * The medal turns green only when both requirements hold, while each requirement's tick below
     * is decided on its own, so one tick can be green while the medal stays gray.
     */
    void initGradeTwo(int step, int walkNum, int continuous, int shares) {
        if ((step >= 23000) && (walkNum >=3))
            imgGradeTwo.setImageResource(R.drawable.grade_small_green_2);
        else imgGradeTwo.setImageResource(R.drawable.grade_small_gray_2);
        // Met requirements get a green tick and green label, unmet ones a gray point and the
        // green_word label color.
        if (walkNum >=3) {
            imgTwo1.setImageResource(R.drawable.tick_green);
            txtTwo1.setTextColor(getResources().getColor(R.color.green));
        } else {
            imgTwo1.setImageResource(R.drawable.point_gray);
            txtTwo1.setTextColor(getResources().getColor(R.color.green_word));
        }
        if (step >= 23000) {
            imgTwo2.setImageResource(R.drawable.tick_green);
            txtTwo2.setTextColor(getResources().getColor(R.color.green));
        } else {
            imgTwo2.setImageResource(R.drawable.point_gray);
            txtTwo2.setTextColor(getResources().getColor(R.color.green_word));
        }
    }

    /**
     * Unlike row two, each tick here also needs nowGrade of at least 2. Example: walkNum 15 with
     * steps 10000 gives grade 1, since steps are below 23000, so the walkNum tick stays gray even
     * though 15 is at least 10.
     */
    void initGradeThree(int step, int walkNum, int continuous, int shares, int nowGrade) {
        // This medal check matches the grade 3 condition exactly, and higher grades imply it, so
        // the medal is green exactly when nowGrade is 3 or more.
        if ((step >= 88000) && (walkNum >= 10))
            imgGradeThree.setImageResource(R.drawable.grade_small_green_3);
        else imgGradeThree.setImageResource(R.drawable.grade_small_gray_3);
        if (walkNum >= 10 && nowGrade >= 2) {
            imgThree1.setImageResource(R.drawable.tick_green);
            txtThree1.setTextColor(getResources().getColor(R.color.green));
        } else {
            imgThree1.setImageResource(R.drawable.point_gray);
            txtThree1.setTextColor(getResources().getColor(R.color.green_word));
        }
        if (step >= 88000 && nowGrade >= 2) {
            imgThree2.setImageResource(R.drawable.tick_green);
            txtThree2.setTextColor(getResources().getColor(R.color.green));
        } else {
            imgThree2.setImageResource(R.drawable.point_gray);
            txtThree2.setTextColor(getResources().getColor(R.color.green_word));
        }
    }

    /**
     * Grade four adds the continuous requirement, and each of its three ticks needs nowGrade of at
     * least 3.
     */
    void initGradeFour(int step, int walkNum, int continuous, int shares, int nowGrade) {
        // As with row three, the thresholds nest inside the higher grades, so this medal is green
        // exactly when nowGrade is 4 or more.
        if ((step >= 660000) && (walkNum >= 80) && (continuous >= 15))
            imgGradeFour.setImageResource(R.drawable.grade_small_green_4);
        else imgGradeFour.setImageResource(R.drawable.grade_small_gray_4);
        if (walkNum >= 80 && nowGrade >= 3) {
            imgFour1.setImageResource(R.drawable.tick_green);
            txtFour1.setTextColor(getResources().getColor(R.color.green));
        } else {
            imgFour1.setImageResource(R.drawable.point_gray);
            txtFour1.setTextColor(getResources().getColor(R.color.green_word));
        }
        if (step >= 660000 && nowGrade >= 3) {
            imgFour2.setImageResource(R.drawable.tick_green);
            txtFour2.setTextColor(getResources().getColor(R.color.green));
        } else {
            imgFour2.setImageResource(R.drawable.point_gray);
            txtFour2.setTextColor(getResources().getColor(R.color.green_word));
        }
        // The continuous counter is gated like the others: continuous 20 at grade 2 still shows a
        // gray point here.
        if (continuous >= 15 && nowGrade >= 3) {
            imgFour3.setImageResource(R.drawable.tick_green);
            txtFour3.setTextColor(getResources().getColor(R.color.green));
        } else {
            imgFour3.setImageResource(R.drawable.point_gray);
            txtFour3.setTextColor(getResources().getColor(R.color.green_word));
        }
    }

    /**
     * Grade five is the first row with the shares requirement; all four of its ticks need nowGrade
     * of at least 4.
     */
    void initGradeFive(int step, int walkNum, int continuous, int shares, int nowGrade) {
        if ((step >= 6600000) && (walkNum >= 500) && (continuous >= 230) && (shares >= 360))
            imgGradeFive.setImageResource(R.drawable.grade_small_green_5);
        else imgGradeFive.setImageResource(R.drawable.grade_small_gray_5);
        if (walkNum >= 500 && nowGrade >= 4){
            imgFive1.setImageResource(R.drawable.tick_green);
            txtFive1.setTextColor(getResources().getColor(R.color.green));
        } else {
            imgFive1.setImageResource(R.drawable.point_gray);
            txtFive1.setTextColor(getResources().getColor(R.color.green_word));
        }
        if (step >= 6600000 && nowGrade >= 4) {
            imgFive2.setImageResource(R.drawable.tick_green);
            txtFive2.setTextColor(getResources().getColor(R.color.green));
        } else {
            imgFive2.setImageResource(R.drawable.point_gray);
            txtFive2.setTextColor(getResources().getColor(R.color.green_word));
        }
        if (continuous >= 230 && nowGrade >= 4) {
            imgFive3.setImageResource(R.drawable.tick_green);
            txtFive3.setTextColor(getResources().getColor(R.color.green));
        } else {
            imgFive3.setImageResource(R.drawable.point_gray);
            txtFive3.setTextColor(getResources().getColor(R.color.green_word));
        }
        // Shares count only once grade 4 is reached, so a user with 400 shares at grade 3 sees a
        // gray point here.
        if (shares >= 360 && nowGrade >= 4) {
            imgFive4.setImageResource(R.drawable.tick_green);
            txtFive4.setTextColor(getResources().getColor(R.color.green));
        } else {
            imgFive4.setImageResource(R.drawable.point_gray);
            txtFive4.setTextColor(getResources().getColor(R.color.green_word));
        }

    }

    /**
     * The top row uses the largest thresholds; its four ticks need nowGrade of at least 5.
     */
    void initGradeSix(int step, int walkNum, int continuous, int shares, int nowGrade) {

        // No higher grade exists, so this medal is green exactly when nowGrade is 6.
        if ((step >= 50000000) && (walkNum >= 2000) && (continuous >= 420) && (shares >= 660))
            imgGradeSix.setImageResource(R.drawable.grade_small_green_6);
        else imgGradeSix.setImageResource(R.drawable.grade_small_gray_6);
        // A walkNum of 2000 or more at grade 4 still shows a gray point here, because the gate
        // needs grade 5.
        if (walkNum >= 2000 && nowGrade >= 5)
            {
                imgSix1.setImageResource(R.drawable.tick_green);
                txtSix1.setTextColor(getResources().getColor(R.color.green));
            } else{
                imgSix1.setImageResource(R.drawable.point_gray);
                txtSix1.setTextColor(getResources().getColor(R.color.green_word));
        }
        if (step >= 50000000 && nowGrade >= 5){
            imgSix2.setImageResource(R.drawable.tick_green);
            txtSix2.setTextColor(getResources().getColor(R.color.green));
        } else {
            imgSix2.setImageResource(R.drawable.point_gray);
            txtSix2.setTextColor(getResources().getColor(R.color.green_word));
        }
        if (continuous >= 420 && nowGrade >= 5){
            imgSix3.setImageResource(R.drawable.tick_green);
            txtSix3.setTextColor(getResources().getColor(R.color.green));
        } else {
            imgSix3.setImageResource(R.drawable.point_gray);
            txtSix3.setTextColor(getResources().getColor(R.color.green_word));
        }
        // This is the last requirement row; after it every row, medal and tick has been set from
        // the same counter values read in initBasic.
        if (shares >= 660 && nowGrade >= 5){
            imgSix4.setImageResource(R.drawable.tick_green);
            txtSix4.setTextColor(getResources().getColor(R.color.green));
        } else {
            imgSix4.setImageResource(R.drawable.point_gray);
            txtSix4.setTextColor(getResources().getColor(R.color.green_word));
        }

    }

}
