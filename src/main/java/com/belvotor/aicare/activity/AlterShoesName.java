/*
 * Lets the user rename the current pair of shoes, starting from the name passed as the
 * "shoes_name" extra. Whenever the window gains focus, a "保存" (save) text button is added to the
 * top bar. Tapping it stores the trimmed name as the nickname of the first saved Bluetooth record,
 * uploads it on a new thread when the network is available, returns result code 4353 and closes.
 */
package com.belvotor.aicare.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.data.DataUpload;
import com.belvotor.aicare.db.BluetoothConnectedBean;
import com.belvotor.aicare.db.BluetoothConnectedDao;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.util.JudgeNetWork;
import com.belvotor.aicare.view.NameEditText;

import java.util.ArrayList;
import java.util.List;

public class AlterShoesName extends BaseActivity {
    ImageView imgCancleLastPage;

    NameEditText edtName;

    RelativeLayout reBaseTopBar;

    View alterNameTopBar;

    TextView txtCancleLastPage;

    TextView txtCurrentPageTitle;

    /**
     * Constructed with the activity as its context when the instance is created, before onCreate
     * runs.
     */
    BluetoothConnectedDao connectedDao = new BluetoothConnectedDao(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationManager.getInstance().addActivity(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.alter_shoes_name);

        alterNameTopBar = findViewById(R.id.alter_name_top_bar);

        txtCancleLastPage = (TextView) alterNameTopBar.findViewById(R.id.txt_cancel_last_page);

        txtCurrentPageTitle = (TextView) alterNameTopBar.findViewById(R.id.txt_current_page_title);

        imgCancleLastPage = (ImageView) alterNameTopBar.findViewById(R.id.img_cancel_last_page);

        reBaseTopBar = (RelativeLayout) alterNameTopBar.findViewById(R.id.re_base_top_bar);

        edtName = (NameEditText) findViewById(R.id.edit_alter_shoes_name);

        initBasicInfo();

    }

    // 保存设置鞋子名字
    public void saveDeviceName() {

        String device = getIntent().getStringExtra("shoes_name");
        Log.i("deviceDetailAdapter", "saveDeviceName: " + device);
        // Both the read and the update below assume at least one stored connection record, since
        // get(0) is used.
        List<BluetoothConnectedBean> connectedList = connectedDao.query();

        // Saving happens only when the page was opened with a "shoes_name" extra; without one, the
        // button still closes the page but nothing is stored.
        if (device != null) {
            // Writes the trimmed text into the "nickname" column of the first record's id.
            connectedDao.updateOnly(connectedList.get(0).getId(),"nickname",edtName.getText().toString().trim());



            // Sends the same trimmed name to the server with the type value "2".
            updateShoes("2",edtName.getText().toString().trim());
        }
    }

    // 添加保存按钮
    public void addSaveButton() {

        TextView txtSave = new TextView(this);
        txtSave.setText("保存");
        txtSave.setTextColor(Color.parseColor("#34A347"));
        txtSave.setTextSize(17);
        txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDeviceName();
                // The result is set before finish so the caller receives 4353; the upload thread
                // may still be running at that point.
                setResult(4353);
                finish();
            }
        });
        // Places the button at the right edge of the bar, centered vertically, with a 20 pixel
        // right margin.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT
                , RelativeLayout.LayoutParams.WRAP_CONTENT);

        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        params.addRule(RelativeLayout.CENTER_VERTICAL);

        params.rightMargin = 20;
        reBaseTopBar.addView(txtSave, params);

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
            default:
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            addSaveButton();
        }
    }

    public void initBasicInfo() {

        txtCurrentPageTitle.setText("修改名字");

        txtCancleLastPage.setText("鞋子详情");
        txtCancleLastPage.setOnClickListener(this);
        imgCancleLastPage.setOnClickListener(this);
        // The edit box starts with the current name from the launching Intent.
        edtName.setText(getIntent().getStringExtra("shoes_name"));
    }

    /**
     * 修改鞋子的相关数据到服务器
     */
    public void updateShoes(String type,String deviceName) {

        String userId = getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("user_id", "");
        DataUpload dataUpload = new DataUpload();
        // key and value are parallel lists matched by index: userId, type and device_name.
        ArrayList<String> key = new ArrayList<>();
        ArrayList<Object> value = new ArrayList<>();
        key.add("userId");
        key.add("type");
        key.add("device_name");
        value.add(userId);
        value.add(type);
        value.add(deviceName);
        // Without a network the change is not queued or retried; only the local database keeps the
        // new name.
        if (JudgeNetWork.isNetWork(this)) {
            uploadingReport(dataUpload,key,value);

            Log.i("not_upload", "value1: " + value.toString());
        }
    }

    /**
     * 开启一个线程来上传鞋子的数据到服务器
     */

    public void uploadingReport(final DataUpload dataUpload, final ArrayList<String> key, final ArrayList<Object> value) {
        // Runs the upload off the main thread; each save starts its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i("not_upload", "value2: " + value.toString());
                dataUpload.shoesUpload(key, value);
            }
        }).start();
    }

}
