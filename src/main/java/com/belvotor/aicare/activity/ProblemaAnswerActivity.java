/*
 * Shows the answer for one problem chosen by the position extra: the symptom explanation, cause
 * and advice come from ProblemData at that position and fill three text views. On creation it also
 * records the visit in the problem table, either inserting the problem's name with count 1 or
 * raising its stored count by one. When the launching intent carries a report id and the
 * judge_once flag, it also posts the same answer to the server on a background thread. The top-bar
 * back controls and the hardware back key all leave through cancleHomePage, which sets result
 * 0x1101 before finishing.
 */
package com.belvotor.aicare.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.data.ProblemData;
import com.belvotor.aicare.db.ProblemInfoBeen;
import com.belvotor.aicare.db.ProblemInfoDao;
import com.belvotor.aicare.db.ReTempDiscomfortDao;
import com.belvotor.aicare.dialog.ShareWechatDialog;
import com.belvotor.aicare.net.OkhttpUpLoad;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.util.TouchFeedbackUtil;

import java.util.ArrayList;
import java.util.List;

public class ProblemaAnswerActivity extends BaseActivity {
    View problemAnswerTopBar,problemAnswerShare;
    TouchFeedbackUtil feedbackUtil = TouchFeedbackUtil.getInstance();
    ImageView imgCancelLastPage,imgShareToWechat;
    TextView txtCancelLastPage,txtCurrentPageTitle,txtShareToWechat;
    RelativeLayout reShareToWechat;
    ScrollView scrollAnswerQuestion;
    TextView txtSymResolveContent,txtFormingReasonContent,
            txtAdviceContent;
    /**
     * Defaults to 0 when no extra is sent; RunIntoProblemActivity sends a 1-based number from 1 to
     * 12.
     */
    int problemPosition = 0;//接收上一个页面传递过来的点击的文字的下标
    ProblemData problemData = new ProblemData(ProblemaAnswerActivity.this);
    ReTempDiscomfortDao discomfortDao = new ReTempDiscomfortDao(ProblemaAnswerActivity.this);
    ProblemInfoDao problemInfoDao = new ProblemInfoDao(ProblemaAnswerActivity.this);
    /**
     * Visit count read from the problem table for the current problem, before it is incremented
     * and written back.
     */
    int mCount = 0;
    /**
     * True only when the caller asked for an upload; it decides, together with report_id, whether
     * uploadProblem runs.
     */
    boolean judgeOnce = false;

    ShareWechatDialog shareDialog = new ShareWechatDialog();
    RelativeLayout rlShare;
    OkhttpUpLoad okhttpUpLoad = new OkhttpUpLoad();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationManager.getInstance().addActivity(this);
        problemPosition = getIntent().getIntExtra("position",0);
        // dataShow writes into the text views, so initView must already have bound them when this
        // runs.
        dataShow();
        //将问题添加到问题数据库当中
        String problemName = discomfortDao.queryDiseaseItem(problemPosition + "");
        List<ProblemInfoBeen> problemList = problemInfoDao.queryProblemExsit(problemName);
        // Both insert branches store count 1; the outer check only separates an empty table from
        // one that may already hold this name.
        if (problemInfoDao.query().size() > 0){
            //判断数据当前是否存在，如果不存在 再添加，存在就走更新流程
            if (problemList.size() == 0){
                problemInfoDao.add(new ProblemInfoBeen(discomfortDao.queryDiseaseItem(problemPosition + ""),1));
            }else {
                // The count is stored as text. For example, "3" becomes 4 and is written back,
                // while a null count is treated as 0 and becomes 1.
                String mCountString = problemInfoDao.queryProblemCount(problemName);
                if (mCountString != null){
                    mCount = Integer.parseInt(mCountString);
                }else {
                    mCount = 0;
                }
                mCount ++;
                Log.d("mCount",mCount + ">>>>>>mCount");
                problemInfoDao.updateOnly("count",mCount,problemName);
            }
        }else {
            problemInfoDao.add(new ProblemInfoBeen(discomfortDao.queryDiseaseItem(problemPosition + ""),1));
        }
        // A missing extra already yields false; the catch keeps the same default if reading the
        // extra throws.
        try {
            judgeOnce = getIntent().getBooleanExtra("judge_once", false);
        }catch (Exception e){
            judgeOnce = false;
        }

        // RunIntoProblemActivity always sends a report_id, "0" when it has none, so for that
        // caller judge_once alone decides whether the upload happens.
        if (getIntent().getStringExtra("report_id") != null && judgeOnce){
            uploadProblem(getIntent().getStringExtra("report_id"),discomfortDao.queryDiseaseItem(problemPosition + ""),
                    problemData.symResolve(problemPosition),problemData.formingReason(problemPosition),problemData.advice(problemPosition));
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.problem_answer_activity);
        problemAnswerTopBar = findViewById(R.id.problem_answer_top_bar);
        problemAnswerShare = findViewById(R.id.problem_answer_share_to_wechat);
        reShareToWechat = (RelativeLayout) problemAnswerShare.findViewById(R.id.re_share_to_wechat);
        txtShareToWechat = (TextView) problemAnswerShare.findViewById(R.id.txt_share_to_wechat);
        imgShareToWechat = (ImageView) problemAnswerShare.findViewById(R.id.img_share_to_wechat);
        txtCancelLastPage = (TextView)problemAnswerTopBar.findViewById(R.id.txt_cancel_last_page);
        txtCurrentPageTitle = (TextView)problemAnswerTopBar.findViewById(R.id.txt_current_page_title);
        imgCancelLastPage = (ImageView)problemAnswerTopBar.findViewById(R.id.img_cancel_last_page);
        scrollAnswerQuestion = (ScrollView)findViewById(R.id.scroll_answer_question);
        txtSymResolveContent = (TextView)findViewById(R.id.txt_symptoms_resolve_content);
        txtFormingReasonContent = (TextView)findViewById(R.id.txt_forming_reason_content);
        txtAdviceContent = (TextView)findViewById(R.id.txt_advice_content);
        //微信分享
        rlShare = (RelativeLayout)findViewById(R.id.rl_problem_answer_share);

        // Registers touch feedback for the share bar and its child views before the click listener
        // is attached.
        feedbackUtil.backgroundChangeForGroupView(problemAnswerShare,txtShareToWechat,imgShareToWechat,reShareToWechat,scrollAnswerQuestion);
        problemAnswerShare.setOnClickListener(this);
        initTopBar();
    }

    @Override
    public void viewClick(View v) {
        // The back image and the back text share one exit path, so both return the same result
        // code.
        switch (v.getId()){
            case R.id.img_cancel_last_page:
                cancleHomePage();
                break;
            case R.id.txt_cancel_last_page:
                cancleHomePage();
                break;
            case R.id.problem_answer_share_to_wechat:
                //分享到微信
                if(!iwxapi.isWXAppInstalled()){
                    Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                }else {
                    shareDialog.showShareDialog3(this, iwxapi,rlShare);
                }
                break;
        }
    }

    public void cancleHomePage(){
        // 0x1101 is the result code; the caller shown handles request 0x1001 without reading this
        // code.
        setResult(0x1101);
        finish();
    }

    public void initTopBar(){
        txtCancelLastPage.setText("返回");
        txtCurrentPageTitle.setText("问题解答");
        feedbackUtil.backgroundChangeForTopBar(txtCancelLastPage);
        feedbackUtil.backgroundChangeForTopBar(imgCancelLastPage);
        txtCancelLastPage.setOnClickListener(this);
        imgCancelLastPage.setOnClickListener(this);
    }
    public void dataShow(){
        Log.i("problemPosition",problemPosition + ">>>>>>>>>>problemPosition");
        txtSymResolveContent.setText(problemData.symResolve(problemPosition));
        txtFormingReasonContent.setText(problemData.formingReason(problemPosition));
        txtAdviceContent.setText(problemData.advice(problemPosition));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down event of a press leaves the page; repeat events from a held key
        // fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            cancleHomePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //从网络上传解答到服务器
    public void uploadProblem(final String reportId, final String problem, final String resolve,
                              final String reason, final String advice){
        // Runs on a separate thread because Android rejects network calls on the main thread; the
        // result of updateData is not read.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The keys and values are parallel lists matched by index, so reordering one list
                // without the other would pair fields with the wrong values.
                ArrayList<String> key = new ArrayList<>();
                ArrayList<Object> value = new ArrayList<Object>();
                key.add("reportId");key.add("problem");key.add("resolve");
                key.add("reason");key.add("advice");
                value.add(reportId);value.add(problem);value.add(resolve);
                value.add(reason);value.add(advice);
                okhttpUpLoad.updateData(key,value,"http://203.0.113.10/android/?service=SingleReport.InsertSp");
            }
        }).start();
    }

}
