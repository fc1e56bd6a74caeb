/*
 * Lets the user edit their name. The screen opens with the value of the intent extra "name", and a
 * Save label is added to the top bar once the window gains focus. On save, a non-blank entry is
 * written to the local user table, result code 0x123 is set, and the trimmed name is sent to the
 * server on a background thread before the activity finishes. A blank entry only shows a toast and
 * keeps the screen open. initView binds every view before it calls initTopBar, which relies on
 * those fields.
 */
package com.belvotor.aicare.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.db.UserBaseInfoDao;
import com.belvotor.aicare.net.OkhttpUpLoad;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.view.NameEditText;

import java.util.ArrayList;

public class UpdatePersonalName extends BaseActivity {

    RelativeLayout reBaeTopBar;
    View updateNameTopBar;
    TextView txtCancelLastPage;
    TextView txtCurrentPageTitle;
    ImageView imgCancelLastPage;
    NameEditText editUpdateName;
    /**
     * Created once with the activity and used from the worker thread that upLoadBasesingle starts.
     */
    OkhttpUpLoad upLoad = new OkhttpUpLoad();
    /**
     * Reassigned to a new UserBaseInfoDao on every saveName call.
     */
    UserBaseInfoDao userInfoDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationManager.getInstance().addActivity(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.update_personal_name_activity);
        updateNameTopBar = findViewById(R.id.update_name_top_bar);
        // The bar's views are looked up inside the included bar view, and reBaeTopBar is the
        // container the Save label is later added to.
        reBaeTopBar = (RelativeLayout)updateNameTopBar.findViewById(R.id.re_base_top_bar);
        txtCancelLastPage = (TextView)updateNameTopBar.findViewById(R.id.txt_cancel_last_page);
        txtCurrentPageTitle = (TextView)updateNameTopBar.findViewById(R.id.txt_current_page_title);
        imgCancelLastPage = (ImageView)updateNameTopBar.findViewById(R.id.img_cancel_last_page);

        editUpdateName = (NameEditText)findViewById(R.id.edit_update_name);
        // Must come after the lookups above, because initTopBar dereferences these fields.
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
        // getStringExtra returns null when the extra is absent.
        String name = getIntent().getStringExtra("name");
        imgCancelLastPage.setOnClickListener(this);
        txtCancelLastPage.setOnClickListener(this);
        txtCurrentPageTitle.setText("名字");
        txtCancelLastPage.setText("个人中心");
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // throwing.
        editUpdateName.setText(name+"");//设置默认值
        // The length matches the text just set, so the cursor lands at the end, e.g. after "Li" at
        // position 2.
        editUpdateName.setSelection((name+"").length());//光标位置
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only when focus is gained, not when it is lost.
        if(hasFocus){
            addSaveButton();
        }
    }

    public void addSaveButton(){
        Log.i("viewgroup", reBaeTopBar+">>>");
        TextView txtSave = new TextView(this);
        txtSave.setText("保存");
        txtSave.setTextColor(Color.parseColor("#34A347"));
        txtSave.setTextSize(17);
        txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a field of only spaces, such as "   ", count as empty and take
                // the toast branch.
                if(!editUpdateName.getText().toString().trim().equals("")){
                    // The local row is updated before finish, and the upload is started but not
                    // awaited, so the activity closes while it runs.
                    saveName();
                    // Result code 0x123 (291) is returned to the activity that started this
                    // screen.
                    setResult(0x123);
                    upLoadBasesingle("user_name", editUpdateName.getText().toString().trim());
                    finish();
                }else{
                    Toast.makeText(UpdatePersonalName.this, "请输入正确的姓名", Toast.LENGTH_SHORT).show();
                }
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // LayoutParams margins are in pixels, while setTextSize(17) above is in sp.
        params.rightMargin = 20;
        reBaeTopBar.addView(txtSave, params);
    }

    //保存姓名
    public void saveName(){
        // Stores the text as typed, untrimmed, while the upload sends the trimmed form.
        String getName = editUpdateName.getText().toString();
        userInfoDao = new UserBaseInfoDao(this);
        userInfoDao.updateOnly("user_name",getName);
    }


    public void upLoadBasesingle(String key,String value){
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences userInfo = getSharedPreferences("user_info", 0);
        // Falls back to "0" when no user id has been stored.
        String userId = userInfo.getString("user_id", "0");
        // keys and values are parallel lists matched by index, e.g. ["userId","user_name"] with
        // ["42","Li"].
        final ArrayList<String> keys = new ArrayList<String>();
        final ArrayList<Object> values = new ArrayList<Object>();
        keys.add("userId");
        keys.add(key);
        values.add(userId);
        values.add(value);
        // The request runs on its own thread, since Android forbids network I/O on the main
        // thread.
        new Thread(){
            @Override
            public void run() {
                upLoad.updateData(keys, values, "http://203.0.113.10/android/?service=UserBasic.Upbasic");
            }
        }.start();
    }
}
