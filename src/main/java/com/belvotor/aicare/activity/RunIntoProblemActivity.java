/*
 * Lists twelve problem labels, one per text view, filled in order from the discomfort table, and
 * opens ProblemaAnswerActivity for the tapped label. Each tap sends a 1-based position (the first
 * view sends 1), the report id from the launching intent or "0", and the judgeOnce flag. When the
 * activity is launched with the problem extra set to true, the first tap also appends the problem
 * name to the first week-list row. Returning from the answer page clears both flags, so later taps
 * neither save nor request an upload.
 */
package com.belvotor.aicare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.db.ReTempDiscomfortBean;
import com.belvotor.aicare.db.ReTempDiscomfortDao;
import com.belvotor.aicare.db.WeekListBean;
import com.belvotor.aicare.db.WeekListDao;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.util.TouchFeedbackUtil;

import java.util.List;

public class RunIntoProblemActivity extends BaseActivity {
    View runIntoProblemTopBar, diseaseAndSymroms;
    TextView txtCancelLastPage, txtCurrentPageTitle, txtRunIntoProblemFirstHint;
    ImageView imgCancelLastPage;
    TextView txtJdtt, txtJhtt,
            txtXtsz, txtDtsz,
            txtYbsz, txtWbbs,
            txtCsp, txtZjbh, txtCj, txtJhgt,
            txtXttt, txtXgtt;
    boolean[] isSelectNum = {
            false, false, false, false, false, false,
            false, false, false, false, false, false
    };
    TouchFeedbackUtil feedbackUtil = TouchFeedbackUtil.getInstance();
    /**
     * Starts true so that the first answer page opened can upload; onActivityResult clears it.
     */
    boolean judgeOnce = true;
    /**
     * Set from the problem extra in initView; saveProblem and onActivityResult clear it so at most
     * one problem is saved.
     */
    boolean problemOnce = false;

    ReTempDiscomfortDao discomfortDao = new ReTempDiscomfortDao(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       ApplicationManager.getInstance().addActivity(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.run_into_problem_activity);
        runIntoProblemTopBar = findViewById(R.id.run_into_broblem_top_bar);
        diseaseAndSymroms = findViewById(R.id.disease_and_symroms);
        txtRunIntoProblemFirstHint = (TextView) findViewById(R.id.txt_run_into_problem_first_hint);

        txtCancelLastPage = (TextView) runIntoProblemTopBar.findViewById(R.id.txt_cancel_last_page);
        txtCurrentPageTitle = (TextView) runIntoProblemTopBar.findViewById(R.id.txt_current_page_title);
        imgCancelLastPage = (ImageView) runIntoProblemTopBar.findViewById(R.id.img_cancel_last_page);

        // The twelve views are taken in txt_one to txt_twelve order; this order must match table
        // indices 0 to 11 and the positions 1 to 12 sent on tap.
        txtJdtt = (TextView) diseaseAndSymroms.findViewById(R.id.txt_one);
        txtJhtt = (TextView) diseaseAndSymroms.findViewById(R.id.txt_two);
        txtXtsz = (TextView) diseaseAndSymroms.findViewById(R.id.txt_three);
        txtDtsz = (TextView) diseaseAndSymroms.findViewById(R.id.txt_four);
        txtYbsz = (TextView) diseaseAndSymroms.findViewById(R.id.txt_five);
        txtWbbs = (TextView) diseaseAndSymroms.findViewById(R.id.txt_six);
        txtCsp = (TextView) diseaseAndSymroms.findViewById(R.id.txt_seven);
        txtZjbh = (TextView) diseaseAndSymroms.findViewById(R.id.txt_eight);
        txtCj = (TextView) diseaseAndSymroms.findViewById(R.id.txt_nine);
        txtJhgt = (TextView) diseaseAndSymroms.findViewById(R.id.txt_ten);
        txtXttt = (TextView) diseaseAndSymroms.findViewById(R.id.txt_eleven);
        txtXgtt = (TextView) diseaseAndSymroms.findViewById(R.id.txt_twelve);

        feedbackUtil.backgroundChangeForTopBar(txtCancelLastPage);
        feedbackUtil.backgroundChangeForTopBar(imgCancelLastPage);

        txtJdtt.setOnClickListener(this);
        txtJhtt.setOnClickListener(this);
        txtXtsz.setOnClickListener(this);
        txtDtsz.setOnClickListener(this);
        txtYbsz.setOnClickListener(this);
        txtWbbs.setOnClickListener(this);
        txtCsp.setOnClickListener(this);
        txtZjbh.setOnClickListener(this);
        txtCj.setOnClickListener(this);
        txtJhgt.setOnClickListener(this);
        txtXttt.setOnClickListener(this);
        txtXgtt.setOnClickListener(this);

        problemOnce = getIntent().getBooleanExtra("problem",false);
        initTopBar();
        initProblemData();
        initShowProblemData();
    }

//初始化从数据库中取到的问题信息
    public void initShowProblemData(){
        // Needs at least twelve rows from the query; the row at index i labels the i-th view in
        // this array.
        TextView[] txtProblemList = {
                txtJdtt, txtJhtt, txtXtsz, txtDtsz,txtYbsz, txtWbbs,txtCsp, txtZjbh,txtCj,
                txtJhgt, txtXttt, txtXgtt
        };
        List<ReTempDiscomfortBean> discomfortBeanList = discomfortDao.query();
        for (int i = 0; i < txtProblemList.length; i++){
            txtProblemList[i].setText(discomfortBeanList.get(i).getNebula());
        }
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

            // View index 0 sends position 1, so the answer page and saveProblem look up items by
            // this 1-based number.
            case R.id.txt_one:
                getDiseaseData(0,txtJdtt);
                answerQuestion(1);
                break;
            case R.id.txt_two:
                getDiseaseData(1,txtJhtt);
                answerQuestion(2);
                break;
            case R.id.txt_three:
                getDiseaseData(2,txtXtsz);
                answerQuestion(3);
                break;
            case R.id.txt_four:
                getDiseaseData(3,txtDtsz);
                answerQuestion(4);
                break;
            case R.id.txt_five:
                getDiseaseData(4,txtYbsz);
                answerQuestion(5);
                break;
            case R.id.txt_six:
                getDiseaseData(5,txtWbbs);
                answerQuestion(6);
                break;
            case R.id.txt_seven:
                getDiseaseData(6,txtCsp);
                answerQuestion(7);
                break;
            case R.id.txt_eight:
                getDiseaseData(7,txtZjbh);
                answerQuestion(8);
                break;
            case R.id.txt_nine:
                getDiseaseData(8,txtCj);
                answerQuestion(9);
                break;
            case R.id.txt_ten:
                getDiseaseData(9,txtJhgt);
                answerQuestion(10);
                break;
            case R.id.txt_eleven:
                getDiseaseData(10,txtXttt);
                answerQuestion(11);
                break;
            case R.id.txt_twelve:
                getDiseaseData(11,txtXgtt);
                answerQuestion(12);
                break;
        }
    }

    public void getDiseaseData(int selectNum,TextView txtDisease){
    }

    //跳转到问题具体解答页面
    public void answerQuestion(int postion){
        // Only the first tap after a launch with the problem extra saves, because saveProblem
        // clears the flag.
        if (problemOnce){
            //保存当前页面被点击跳转的问题
            saveProblem(postion);
        }
        Intent intent = new Intent(this,ProblemaAnswerActivity.class);
        intent.putExtra("position",postion);
        // Defaults to "0" so the answer page always receives a non-null report_id.
        String reportID = "0";
        if (getIntent().getStringExtra("report_id") != null){
            reportID = getIntent().getStringExtra("report_id");
        }
        intent.putExtra("report_id",reportID);
        intent.putExtra("judge_once",judgeOnce);
        // Request code 0x1001 is the one onActivityResult matches to clear the flags.
        startActivityForResult(intent, 0x1001);
    }

    //top bar
    public void initTopBar() {
        txtCancelLastPage.setText("健走报告");
        txtCurrentPageTitle.setText("遇到问题");
        txtCancelLastPage.setOnClickListener(this);
        imgCancelLastPage.setOnClickListener(this);
    }

    //将数据库中的问题信息赋值到相关字段中
    public void initProblemData(){
        List<ReTempDiscomfortBean> discomfortList = discomfortDao.query();
        // In count + + 1 the second plus is unary, so the index is simply count + 1. The reads
        // therefore cover indices 0 to 11, and the query must return at least twelve rows.
        int count = 0;
        txtJdtt.setText(discomfortList.get(count).getNebula());
        txtJhtt.setText(discomfortList.get(count+ + 1).getNebula());
        txtXtsz.setText(discomfortList.get(count + + 2).getNebula());
        txtDtsz.setText(discomfortList.get(count + + 3).getNebula());
        txtYbsz.setText(discomfortList.get(count + + 4).getNebula());
        txtWbbs.setText(discomfortList.get(count + + 5).getNebula());
        txtCsp.setText(discomfortList.get(count + + 6).getNebula());
        txtZjbh.setText(discomfortList.get(count + + 7).getNebula());
        txtCj.setText(discomfortList.get(count + + 8).getNebula());
        txtJhgt.setText(discomfortList.get(count + + 9).getNebula());
        txtXttt.setText(discomfortList.get(count + + 10).getNebula());
        txtXgtt.setText(discomfortList.get(count + + 11).getNebula());

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for request 0x1001, including the 0x1101 sent by the answer page, clears
        // both flags.
        switch (requestCode){
            case 0x1001:
                judgeOnce = false;
                problemOnce = false;
                break;
        }
    }
    WeekListDao weekListDao;
    public void saveProblem(int postion){
        // Cleared before the write, so a later tap in this activity does not append again.
        problemOnce = false;
        weekListDao = new WeekListDao(RunIntoProblemActivity.this);
        String problemName = discomfortDao.queryDiseaseItem(postion + "");
        List<WeekListBean> querylist = weekListDao.query();
        // Appends to the first row's problem field with a comma separator; for example, "A" with
        // problem "B" becomes "A,B". The week list must hold at least one row.
        weekListDao.updateOnly(querylist.get(0).getId(),"problem",
                querylist.get(0).getProblem() + "," + problemName);
       Log.i("problem_list","problemName: " + problemName);
    }
}
