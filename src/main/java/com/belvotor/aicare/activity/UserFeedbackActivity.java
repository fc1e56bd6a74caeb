/*
 * Collects free-text feedback and submits it together with the stored user id. initView binds the
 * views, reads the user id, creates the DataUpload, and wires the top bar before any listener can
 * fire. On submit, the network check comes first, then the check for non-empty trimmed text. A
 * valid entry shows a confirmation, starts the upload on a worker thread, and closes the screen
 * 500 ms later. Whenever the network is available, the input field is cleared after the click.
 */
package com.belvotor.aicare.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.data.DataUpload;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.util.JudgeNetWork;
import com.belvotor.aicare.view.FeedbackEditText;

import java.util.ArrayList;

public class UserFeedbackActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView txtBack;
    private TextView txtTitle;
    private FeedbackEditText edtAdvice;
    private TextView txtSubmit;
    DataUpload upload;
    /**
     * Starts as an empty string and is replaced in initView by the stored user id, or by an empty
     * string if none is stored.
     */
    private String userId ="";
    private View topBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationManager.getInstance().addActivity(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_user_feedback);
        topBar=findViewById(R.id.include_feedback_top);

        ivBack=(ImageView) topBar.findViewById(R.id.img_cancel_last_page);
        txtBack=(TextView) topBar.findViewById(R.id.txt_cancel_last_page);
        txtTitle=(TextView) topBar.findViewById(R.id.txt_current_page_title);

        txtSubmit=(TextView) findViewById(R.id.txt_feedback_submit);
        edtAdvice=(FeedbackEditText) findViewById(R.id.edt_feedback_advice);
        txtSubmit.setOnClickListener(this);
        userId = getSharedPreferences("user_info", 0)
                .getString("user_id", "");
        // Must exist before any submit click, because updateAdvice uses it on the worker thread.
        upload = new DataUpload();
        LoadBasic();
    }
    @Override
    public void viewClick(View v) {
        switch (v.getId()){
            case R.id.img_cancel_last_page:
                finish();
                break;
            case R.id.txt_cancel_last_page:
                finish();
                break;
            case R.id.txt_feedback_submit:
                // Trimmed text, so an entry of only whitespace counts as empty.
                final String submitAdvice = edtAdvice.getText().toString().trim();
                // Parallel lists matched by index, e.g. ["userId","content"] with ["42","Too
                // slow"].
                final ArrayList<String> keys = new ArrayList<String>();
                final ArrayList<Object> values = new ArrayList<Object>();
                keys.add("userId");
                keys.add("content");
                values.add(userId);
                values.add(submitAdvice);
                // Checked before the content, so when offline even blank input gets the network
                // toast.
                boolean isNetWorkOpen = JudgeNetWork.isNetWork(UserFeedbackActivity.this);
                if(isNetWorkOpen){
                    if(!submitAdvice.equals("")){
                        // The confirmation is shown when the upload is started, not when it
                        // completes, and the result of userSubmitUpload is not read here.
                        Toast.makeText(UserFeedbackActivity.this,"您的意见已成功反馈",Toast.LENGTH_LONG).show();
                        updateAdvice(keys,values);
                        // new Handler() binds to the calling thread's looper, and the finish runs
                        // 500 ms later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    }else{
                        Toast.makeText(UserFeedbackActivity.this,"请正确输入！",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(UserFeedbackActivity.this,"请确认网络畅通", Toast.LENGTH_SHORT).show();
                }
                // Clears the field whenever the network is open, including after a blank entry was
                // rejected.
                if(isNetWorkOpen){
                    edtAdvice.setText(null);
                }
                break;
        }
    }
    //基础信息的更新
    public void LoadBasic() {
        ivBack.setOnClickListener(this);
        txtBack.setOnClickListener(this);
        txtTitle.setText("意见反馈");
        txtBack.setText("个人中心");
    }

    /**
     * Starts a new thread on each call and passes the lists as built in viewClick to
     * userSubmitUpload.
     */
    public void updateAdvice(final ArrayList<String> keys, final ArrayList<Object> values){
        new Thread(new Runnable() {
            public void run() {
                upload.userSubmitUpload(keys,values);
            }
        }).start();
    }
}
