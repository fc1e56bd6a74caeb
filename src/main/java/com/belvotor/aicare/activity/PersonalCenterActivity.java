/*
 * Personal-centre screen that shows the stored user name, with rows that open the name and phone
 * editors, achievements, feedback and a logout dialog. initView wires the top bar and the item
 * rows to this activity's click handling and reads the name through UserBaseInfoDao.queryOnly, and
 * viewClick routes the taps. The name and phone editors are started for a result; a result code of
 * 0x123 makes onActivityResult reread the name from the database. The screen sets its own result
 * to 0x110 during initView, so the caller gets that code on return.
 */
package com.belvotor.aicare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.common.UpdateUserInfoResultCode;
import com.belvotor.aicare.db.UserBaseInfoDao;
import com.belvotor.aicare.dialog.PersonCnterExitDialog;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.util.TouchFeedbackUtil;

/**
 * 个人中心：名字、电话、全部成就、意见反馈、退出登录
 */
public class PersonalCenterActivity extends BaseActivity {

    View topBar;
    TextView txtCancelLastPage, txtCurrentPageTitle, txtName, txtExit;
    ImageView imgCancelLastPage;
    UserBaseInfoDao userInfoDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationManager.getInstance().addActivity(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.personal_center_activity);
        // The top bar is an included layout, so its back label, title and back icon are looked up
        // inside it rather than in the activity.
        topBar = findViewById(R.id.include_personal_top);
        txtCancelLastPage = (TextView) topBar.findViewById(R.id.txt_cancel_last_page);
        txtCurrentPageTitle = (TextView) topBar.findViewById(R.id.txt_current_page_title);
        imgCancelLastPage = (ImageView) topBar.findViewById(R.id.img_cancel_last_page);
        txtName = (TextView) findViewById(R.id.txt_personal_name);
        txtExit = (TextView) findViewById(R.id.txt_personal_exit);

        // The back label shows the name of the screen this one returns to.
        txtCancelLastPage.setText("我的健康");
        txtCurrentPageTitle.setText("个人中心");
        txtCancelLastPage.setOnClickListener(this);
        imgCancelLastPage.setOnClickListener(this);
        // Five views, including the exit text, each get this activity as click listener and a
        // touch-feedback background. An id missing from the layout would make findViewById return
        // null and the next line throw.
        int[] items = {R.id.re_personal_name, R.id.re_personal_phone, R.id.re_personal_achievement, R.id.re_personal_feedback, R.id.txt_personal_exit};
        for (int i = 0; i < items.length; i++) {
            View item = findViewById(items[i]);
            item.setOnClickListener(this);
            TouchFeedbackUtil.getInstance().backgroundChangeForPersonalItem(item);
        }

        userInfoDao = new UserBaseInfoDao(this);
        // The name shown is the one stored in the local database.
        txtName.setText(userInfoDao.queryOnly().getUserName());
        // 返回我的健康页面时刷新名字、疾病和头像
        setResult(0x110);
    }

    @Override
    public void viewClick(View v) {
        switch (v.getId()) {
            // The back icon and the back label both finish the screen.
            case R.id.img_cancel_last_page:
            case R.id.txt_cancel_last_page:
                finish();
                break;
            case R.id.re_personal_name:
                Intent intentName = new Intent(this, UpdatePersonalName.class);
                // The editor receives the current name under the extra key name.
                intentName.putExtra("name", userInfoDao.queryOnly().getUserName());
                startActivityForResult(intentName, UpdateUserInfoResultCode.UPDATE_NAME);
                break;
            case R.id.re_personal_phone:
                startActivityForResult(new Intent(this, UpdatePersonalPhone.class), UpdateUserInfoResultCode.UPDATE_PHONE);
                break;
            case R.id.re_personal_achievement:
                startActivity(new Intent(this, AllAchievementActivity.class));
                break;
            case R.id.re_personal_feedback:
                startActivity(new Intent(this, UserFeedbackActivity.class));
                break;
            case R.id.txt_personal_exit:
                // The logout dialog receives this activity as both of its arguments.
                new PersonCnterExitDialog(this, this).personExitDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code, so 0x123 returned by either
        // editor rereads the name.
        if (resultCode == 0x123) {
            txtName.setText(userInfoDao.queryOnly().getUserName());
        }
    }
}
