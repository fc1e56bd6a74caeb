/*
 * Lets the user edit their phone number, reusing the name-editing layout and its view ids. Once
 * the window gains focus, a Save label is added to the top bar. Tapping it writes the field text
 * under user_phone in the local user table, sets result code 0x234, and finishes. There is no
 * emptiness check and no server upload, so an empty field stores an empty string. The field starts
 * empty, since initTopBar sets no text on it.
 */
package com.belvotor.aicare.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.db.UserBaseInfoDao;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.view.DeleteEditTextView;

public class UpdatePersonalPhone extends BaseActivity {

    RelativeLayout reBaeTopBar;
    View updatePhoneTopBar;
    TextView txtCancelLastPage;
    TextView txtCurrentPageTitle;
    ImageView imgCancelLastPage;
    DeleteEditTextView editUpdateName;

    UserBaseInfoDao userInfoDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with the shared ApplicationManager instance.
        ApplicationManager.getInstance().addActivity(this);
    }

    @Override
    public void initView() {
        // Inflates the same layout as the name screen, so the ids below refer to that layout's
        // views.
        setContentView(R.layout.update_personal_name_activity);
        updatePhoneTopBar = findViewById(R.id.update_name_top_bar);
        reBaeTopBar = (RelativeLayout)updatePhoneTopBar.findViewById(R.id.re_base_top_bar);
        txtCancelLastPage = (TextView)updatePhoneTopBar.findViewById(R.id.txt_cancel_last_page);
        txtCurrentPageTitle = (TextView)updatePhoneTopBar.findViewById(R.id.txt_current_page_title);
        imgCancelLastPage = (ImageView)updatePhoneTopBar.findViewById(R.id.img_cancel_last_page);

        editUpdateName = (DeleteEditTextView)findViewById(R.id.edit_update_name);
        // Must follow the lookups, because initTopBar uses the bound fields.
        initTopBar();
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
            default:
                break;
        }
    }

    public void initTopBar(){
        imgCancelLastPage.setOnClickListener(this);
        txtCancelLastPage.setOnClickListener(this);
        txtCurrentPageTitle.setText("电话");
        txtCancelLastPage.setText("个人中心");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only gaining focus adds the label; losing focus does nothing.
        if(hasFocus){
            addSaveButton();
        }
    }

    public void addSaveButton(){
        Log.i("viewgroup", reBaeTopBar+">>>");
        TextView txtSave = new TextView(this);
        txtSave.setText("保存");
        // The size is in sp, and this screen uses 20 where the name screen uses 17.
        txtSave.setTextSize(20);
        txtSave.setTextColor(Color.parseColor("#34A347"));
        txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePhone();
                // Result code 0x234 (564) is set after the local write and before finish.
                setResult(0x234);
                finish();
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // The right margin is in pixels.
        params.rightMargin = 20;
        reBaeTopBar.addView(txtSave, params);
    }

    //保存电话
    public void savePhone(){
        // Any text is accepted as is, without trimming or format checks.
        String getPhone = editUpdateName.getText().toString();
        userInfoDao = new UserBaseInfoDao(this);
        userInfoDao.updateOnly("user_phone",getPhone);
    }
}
