/*
 * Shows the suggested daily step calculation for the first stored user: today's step figure from
 * DeviceStepUtil, a baseline step formula chosen by age, and a list of step adjustments for
 * recognised conditions. initView binds the annotated views with ButterKnife, finds the rest by
 * id, then calls initBasic, which fills the figures and calls initDisease. Both methods read
 * element 0 of the same DAO query, so they depend on at least one stored user record.
 */
package com.belvotor.aicare.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.db.DataUserBaseInfoBean;
import com.belvotor.aicare.db.UserBaseInfoDao;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.util.DeviceStepUtil;

import java.util.Arrays;

public class DeviceCalculatorActivity extends BaseActivity {

    /**
     * Created in initBasic before either query; initDisease relies on that order.
     */
    UserBaseInfoDao baseInfoDao;

    TextView txtStep, txtAge, deviceCal, deviceResult, txtProblem, txtTotal;

    @BindView(R.id.txt_calculator_line_bottom)
    TextView lineBottom;
    @BindView(R.id.rl_calculator_disease)
    RelativeLayout rlDisease;

    @BindView(R.id.img_cancel_last_page)
    ImageView imgCancelLastPage;
    @BindView(R.id.txt_cancel_last_page)
    TextView txtCancelLastPage;
    @BindView(R.id.txt_current_page_title)
    TextView txtCurrentPageTitle;
    @BindView(R.id.txt_switch_page_title)
    TextView txtSwitchPageTitle;
    @BindView(R.id.img_switch_page_title)
    ImageView imgSwitchPageTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 添加到堆栈
        ApplicationManager.getInstance().addActivity(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_device_calculator);

        // The bind must follow setContentView, since the annotated fields stay unset until then
        // and the listeners and initBasic below use them.
        ButterKnife.bind(this);

        txtStep = (TextView) findViewById(R.id.txt_calculator_all_step);            // 今日总步数
        txtAge = (TextView) findViewById(R.id.txt_calculator_age);                  // 岁数相关信息
        deviceCal = (TextView) findViewById(R.id.txt_calculator_device_step_up);    // 文章中公式
        deviceResult = (TextView) findViewById(R.id.txt_calculator_device_step_down);// 公式计算结果
        txtProblem = (TextView) findViewById(R.id.txt_calculator_problem);          // 存在问题
        txtTotal = (TextView) findViewById(R.id.txt_calculator_final_step);         // 最后总步数


        imgCancelLastPage.setOnClickListener(this);
        txtCancelLastPage.setOnClickListener(this);


        initBasic();
    }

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

    public void initBasic() {
        baseInfoDao = new UserBaseInfoDao(this);
        txtCancelLastPage.setText("每日详情");
        txtCurrentPageTitle.setText("建议步数计算器");
        txtSwitchPageTitle.setVisibility(View.GONE);
        imgSwitchPageTitle.setVisibility(View.GONE);

        // txtStep and txtTotal both show the DeviceStepUtil value, and it is read separately for
        // each.
        txtStep.setText(""+DeviceStepUtil.deviceStep(this));    // 今日总步数
        txtTotal.setText("= " + DeviceStepUtil.deviceStep(this)); // 结果步数
        int age = ((DataUserBaseInfoBean) baseInfoDao.query().get(0)).getUserAge();
        txtAge.setText(age + "岁");                               // 用户年岁信息
        // Ages over 27 lose 110 steps per year from 10000; for age 35 that is 10000 - 8 × 110 =
        // 9120. Under 20 gives 8000, and 20 to 27 gives 10000, which matches the formula at
        // exactly 27.
        if (age > 27) {// 计算结果
            deviceCal.setText("10000- (" + age + "-27) × 110");
            deviceResult.setText("= " + (10000 - (age - 27) * 110) + "步");
        } else if (age < 20) {
            deviceCal.setText("20岁以下基准步数");
            deviceResult.setText("= 8000步");
        } else {
            deviceCal.setText("20-27岁间基准步数");
            deviceResult.setText("= 10000步");
        }
        initDisease();
    }

    /**
     * 用户疾病信息
     */
    public void initDisease() {
        String disease = ((DataUserBaseInfoBean) baseInfoDao.query().get(0)).getUserDisease();
        StringBuffer buffer = new StringBuffer();
        if (disease != null) {
            rlDisease.setVisibility(View.VISIBLE);
            lineBottom.setVisibility(View.VISIBLE);
            // The split array is only logged. Matching uses contains on the whole string, so
            // labels come out in this fixed order, each at most once, and a stored text that
            // contains a label as part of a longer one also matches.
            String[] diseases = disease.split("[,]");
            Log.i("user_disease", "diseases: " + Arrays.toString(diseases).toString());
            if (disease.contains("脂肪肝")) {
                // A newline is added only when the buffer already has text, so the first matched
                // label starts without one.
                if (buffer.toString().length() > 0) {
                    buffer.append("\n脂肪肝 ( -1000)");
                } else
                    buffer.append("脂肪肝 ( -1000)");
            }
            if (disease.contains("血糖高")) {
                if (buffer.toString().length() > 0) {
                    buffer.append("\n血糖高 ( +1000)");
                } else
                    buffer.append("血糖高 ( +1000)");
            }
            if (disease.contains("血脂高")) {
                if (buffer.toString().length() > 0) {
                    buffer.append("\n血脂高 ( +1000)");
                } else
                    buffer.append("血脂高 ( +1000)");
            }
            if (disease.contains("血压低")) {
                if (buffer.toString().length() > 0) {
                    buffer.append("\n血压低 ( -1000)");
                } else
                    buffer.append("血压低 ( -1000)");
            }
            if (disease.contains("高血压")) {
                if (buffer.toString().length() > 0) {
                    buffer.append("\n高血压 ( +1000)");
                } else
                    buffer.append("高血压 ( +1000)");
            }
            if (disease.contains("骨质疏松")) {
                if (buffer.toString().length() > 0) {
                    buffer.append("\n骨质疏松 ( -1000)");
                } else
                    buffer.append("骨质疏松 ( -1000)");
            }
            if (disease.contains("冠心病")) {
                if (buffer.toString().length() > 0) {
                    buffer.append("\n冠心病 ( +1000)");
                } else
                    buffer.append("冠心病 ( +1000)");
            }
            if (disease.contains("颈椎病")) {
                if (buffer.toString().length() > 0) {
                    buffer.append("\n颈椎病 ( +1000)");
                } else
                    buffer.append("颈椎病 ( +1000)");
            }
            if (disease.contains("糖尿病")) {
                if (buffer.toString().length() > 0) {
                    buffer.append("\n糖尿病 ( +1000)");
                } else
                    buffer.append("糖尿病 ( +1000)");
            }
            if (disease.contains("痛风")) {
                if (buffer.toString().length() > 0) {
                    buffer.append("\n痛风 (≤6000)");
                } else
                    buffer.append("痛风 (≤6000)");
            }
            txtProblem.setText(buffer.toString());
            // Both branches show the row, so any non-null condition text shows it, even when no
            // label matched and the text is empty.
            if (buffer.toString().length() > 0) {
                rlDisease.setVisibility(View.VISIBLE);
                lineBottom.setVisibility(View.VISIBLE);
            } else {
                rlDisease.setVisibility(View.VISIBLE);
                lineBottom.setVisibility(View.VISIBLE);
            }
            buffer.setLength(0);
        } else {
            // Only a null condition text hides the row and its divider.
            rlDisease.setVisibility(View.GONE);
            lineBottom.setVisibility(View.GONE);
        }
    }
}
