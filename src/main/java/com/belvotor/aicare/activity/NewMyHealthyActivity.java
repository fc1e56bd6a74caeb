/*
 * Shows the user's health home screen with profile figures, a disease note, a walking grade with
 * total steps, the latest walk record, a rounded head photo and a background cover, and opens
 * other screens when rows are tapped. initView finds the views, builds the photo URIs and loads
 * everything from local storage, going to the server only when local data is missing. Network and
 * file work runs on new threads, which post results back through HealthHandler: code 0 carries the
 * background-image JSON, 1 reports a saved background file, and 2 carries fetched walk records.
 * Edits made on child screens come back through onActivityResult, which refreshes the view and
 * sends the change to the server.
 */
package com.belvotor.aicare.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.ble.BleDeviceManager;
import com.belvotor.aicare.data.CloudDataListener;
import com.belvotor.aicare.data.RecordData;
import com.belvotor.aicare.db.BluetoothConnectedDao;
import com.belvotor.aicare.db.DataUserBaseInfoBean;
import com.belvotor.aicare.db.TopThreeRecordInfoBean;
import com.belvotor.aicare.db.TopThreeRecordInfoDao;
import com.belvotor.aicare.db.UserBaseInfoDao;
import com.belvotor.aicare.entity.UserBackgroundPhoto;
import com.belvotor.aicare.entity.WalkRecordGsonBean;
import com.belvotor.aicare.net.OkhttpDataDownload;
import com.belvotor.aicare.net.OkhttpUpLoad;
import com.belvotor.aicare.popup.UpdateHidePopup;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.util.BitmapUtils;
import com.belvotor.aicare.util.DateFormatTime;
import com.belvotor.aicare.util.FileManagerUtils;
import com.belvotor.aicare.util.JudgeNetWork;
import com.belvotor.aicare.util.NumberFormatUtil;
import com.belvotor.aicare.common.ActivityTagCode;
import com.belvotor.aicare.common.UpdateUserInfoResultCode;
import com.selteto.selteto_sports_library.controller.SportsManager;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen controller; every click listener is this activity, and taps reach viewClick, which is
 * declared by BaseActivity and overridden here.
 */
public class NewMyHealthyActivity extends BaseActivity {
    /**
     * A single uploader used from the UI thread and from the worker threads started below.
     */
    OkhttpUpLoad upLoad = new OkhttpUpLoad();
    /**
     * Nothing in this class assigns it, so it is still null when initView passes it to
     * BleDeviceManager.getInstance.
     */
    public SportsManager sportsManager = null;
    public BleDeviceManager bleDeviceManager = null;
    /**
     * Built during field initialisation, so the no-argument Handler binds to the looper of the
     * thread that constructs the activity, and every message posted by the worker threads is
     * handled there.
     */
    HealthHandler myHandler = new HealthHandler(this);
    private ImageView imgBack, imgHead, imgBackground;
    private TextView txtBack, txtRank, txtAllstep, txtRecordDate, txtRecordStep, txtRecordTime, txtRecordMore, txtPhysicalCondition;
    private TextView txtHealthManage, txtStandBy;
    private RelativeLayout reBackground, rePersonCenter, reRank, reLastRecord, rePhysicalCondition;
    private RelativeLayout reHealthManage, reShoesManage, reHealthData, rlJumpAchievement;
    private LinearLayout liRecord;
    private UserBaseInfoDao userInfoDao;
    /**
     * Local file URI of the head photo, set in initView and decoded by initHeadPhoto.
     */
    public Uri uri;
    /**
     * Local file URI of the background photo; the crop intent always writes its output here, and
     * showHeadPhoto reads it back.
     */
    public Uri uriBackground;
    public OkhttpDataDownload okhttpDataDownload;
    public TopThreeRecordInfoDao recordInfoDao;
    /**
     * Null until loadLastRecord runs; viewClick reads its last element and loadLastRecord shows
     * element 0.
     */
    public List<TopThreeRecordInfoBean> recordList;
    /**
     * Prefix joined with the relative path from the background-image query to build the image
     * download address.
     */
    public String urlAhead = "http://203.0.113.10/upload";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this screen to the activity list kept by ApplicationManager.
        ApplicationManager.getInstance().addActivity(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_new_my_healthy);
        imgBack = (ImageView) findViewById(R.id.img_my_health_top_back);
        txtBack = (TextView) findViewById(R.id.txt_my_health_top_back);
        reBackground = (RelativeLayout) findViewById(R.id.re_my_health_top_background);
        imgBackground = (ImageView) findViewById(R.id.img_my_health_background);
        imgHead = (ImageView) findViewById(R.id.img_my_health_head_image);
        rePersonCenter = (RelativeLayout) findViewById(R.id.re_my_health_person_center);
        txtRank = (TextView) findViewById(R.id.txt_my_health_my_rank);
        reRank = (RelativeLayout) findViewById(R.id.re_my_health_achievement_rank);
        txtAllstep = (TextView) findViewById(R.id.txt_my_health_step_num);
        liRecord = (LinearLayout) findViewById(R.id.li_my_health_record);
        reLastRecord = (RelativeLayout) findViewById(R.id.re_my_health_last_record);
        txtRecordDate = (TextView) findViewById(R.id.txt_my_health_record_date);
        txtRecordStep = (TextView) findViewById(R.id.txt_my_health_record_step);
        txtRecordTime = (TextView) findViewById(R.id.txt_my_health_record_time);
        txtRecordMore = (TextView) findViewById(R.id.txt_my_health_record_more);
        rePhysicalCondition = (RelativeLayout) findViewById(R.id.re_my_health_physical_condition);
        reHealthManage = (RelativeLayout) findViewById(R.id.re_my_health_health_manage);
        reShoesManage = (RelativeLayout) findViewById(R.id.re_my_health_shoes_manage);
        reHealthData = (RelativeLayout) findViewById(R.id.re_my_health_health_data);
        txtPhysicalCondition = (TextView) findViewById(R.id.txt_my_health_physical_condition);
        txtHealthManage = (TextView) findViewById(R.id.txt_my_health_health_manage);
        txtStandBy = (TextView) findViewById(R.id.txt_my_health_standby);
        rlJumpAchievement = (RelativeLayout) findViewById(R.id.re_my_health_achievement_jump);


        imgBack.setOnClickListener(this);
        txtBack.setOnClickListener(this);
        reBackground.setOnClickListener(this);
        rePersonCenter.setOnClickListener(this);
        reRank.setOnClickListener(this);
        reLastRecord.setOnClickListener(this);
        txtRecordMore.setOnClickListener(this);
        rePhysicalCondition.setOnClickListener(this);
        reHealthManage.setOnClickListener(this);
        reShoesManage.setOnClickListener(this);
        reHealthData.setOnClickListener(this);
        rlJumpAchievement.setOnClickListener(this);


        // Both URIs are built from the inherited headPath and backPath with fixed file names, and
        // they must exist before initHeadPhoto and showHeadPhoto read them.
        uri = Uri.fromFile(new File(headPath + "/", "my_head_photo.jpg"));
        uriBackground = Uri.fromFile(new File(backPath + "/", "my_background_photo.jpg"));
        okhttpDataDownload = new OkhttpDataDownload();
        // Must run before initUserInfo, which calls setAutoConnect on this manager.
        bleDeviceManager = BleDeviceManager.getInstance(this, this, sportsManager);

        // Order matters: initUserInfo creates userInfoDao, which clicks and onActivityResult use
        // later, and loadLastRecord creates recordInfoDao, which checkLastRecord and the handler
        // need.
        initUserInfo();
        initHeadPhoto();
        loadRank();
        loadLastRecord();
        // Tries the local background file first; if it can't be decoded, showHeadPhoto falls back
        // to fetching the image from the server.
        showHeadPhoto(uriBackground);
    }

    @Override
    public void viewClick(View v) {
        Intent intentPhysicalCondition;
        Intent intentHealthManage;
        // Routes taps by view id: both back controls close the screen, and both the rank row and
        // the achievement row open MyGradeActivity.
        switch (v.getId()) {
            case R.id.img_my_health_top_back:
                finish();
                break;
            case R.id.txt_my_health_top_back:
                finish();
                break;
            case R.id.re_my_health_person_center:
                Intent intentPersonCenter = new Intent(NewMyHealthyActivity.this, PersonalCenterActivity.class);
                // Started for a result so that coming back reloads the head photo through the
                // OPEN_PERSON_CENTER branch.
                startActivityForResult(intentPersonCenter, UpdateUserInfoResultCode.OPEN_PERSON_CENTER);
                break;
            case R.id.re_my_health_achievement_rank:
                Intent intentRank = new Intent(NewMyHealthyActivity.this, MyGradeActivity.class);
                startActivity(intentRank);
                break;
            case R.id.re_my_health_achievement_jump:
                Intent intentRank2 = new Intent(NewMyHealthyActivity.this, MyGradeActivity.class);
                startActivity(intentRank2);
                break;
            case R.id.re_my_health_last_record:
                Intent intentLastRecord = new Intent(NewMyHealthyActivity.this, WalkRecordDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("tag", 0);
                // Sends the last element of recordList, while loadLastRecord displays element 0;
                // the two are the same row when the table holds one record.
                bundle.putSerializable("myhealthRecordArray", recordList.get(recordList.size() - 1));
                bundle.putString("report_id", recordList.get(recordList.size() - 1).getReportid());
                intentLastRecord.putExtras(bundle);
                startActivity(intentLastRecord);
                break;
            case R.id.txt_my_health_record_more:
                Intent intentRecord = new Intent(NewMyHealthyActivity.this, ExerciseDataActivity.class);
                startActivity(intentRecord);
                break;
            case R.id.re_my_health_physical_condition:
                intentPhysicalCondition = new Intent(NewMyHealthyActivity.this, InputBaseInformActivity.class);
                intentPhysicalCondition.putExtra("tag", ActivityTagCode.UPDATE_MY_HEALTHY_USER);
                startActivityForResult(intentPhysicalCondition, UpdateUserInfoResultCode.UPDATE_MY_HEALTHY_USER);
                break;
            case R.id.re_my_health_health_manage:
                intentHealthManage = new Intent(NewMyHealthyActivity.this, InputDiseaseInformActivity.class);
                List<DataUserBaseInfoBean> userInfoBeans = userInfoDao.query();
                // When no user row is stored, null is passed as the current disease.
                String desease = userInfoBeans.size() > 0 ? userInfoBeans.get(0).getUserDisease() : null;
                intentHealthManage.putExtra("tag", ActivityTagCode.UPDATE_DISEASE_TAG);
                intentHealthManage.putExtra("desease", desease);
                startActivityForResult(intentHealthManage, UpdateUserInfoResultCode.UPDATE_DISEASE);
                break;
            case R.id.re_my_health_shoes_manage:
                skipToDevice();
                break;
            case R.id.re_my_health_health_data:
                Intent intentWeek = new Intent(NewMyHealthyActivity.this, WeekReportListActivity.class);
                startActivity(intentWeek);
                break;
            case R.id.re_my_health_top_background:
                UpdateHidePopup hidePopup = new UpdateHidePopup();
                // The popup is anchored to reLastRecord and reports back to this activity;
                // backGroundAlpha dims the window to half opacity while it is shown.
                hidePopup.showUpdateBackGroundImage(NewMyHealthyActivity.this, getWindow(), reLastRecord, this);
                hidePopup.backGroundAlpha(0.5f, getWindow());
                break;
        }
    }

    public void initUserInfo() {
        // Auto-connect is switched off each time the user info is loaded.
        bleDeviceManager.setAutoConnect(false);
        SharedPreferences preferences = getSharedPreferences("user_info", MODE_PRIVATE);
        preferences.getString("user_phone", null);
        userInfoDao = new UserBaseInfoDao(this);
        List<DataUserBaseInfoBean> userInfoList = userInfoDao.query();
        if (userInfoList.size() > 0) {
            // Only the first stored row is used. The weight is doubled and labelled 斤, and the
            // height is labelled 厘米, so a weight of 60 and a height of 170 show as "120斤,170厘米".
            txtPhysicalCondition.setText(Integer.valueOf(userInfoList.get(0).getUserWeight()) * 2 + "斤," + userInfoList.get(0).getUserHeight() + "厘米");
            // A null disease shows placeholder text in the lighter grey. Any other value, even an
            // empty one, is shown as is in the darker grey.
            if (userInfoList.get(0).getUserDisease() != null) {
                txtHealthManage.setTextColor(Color.parseColor("#9b9b9b"));
                txtHealthManage.setText("" + userInfoList.get(0).getUserDisease());
            } else {
                txtHealthManage.setTextColor(Color.parseColor("#c7c7c7"));
                txtHealthManage.setText("暂无疾病");
            }
        } else {
            // With no user row, the disease text keeps its layout value and only the body figures
            // show the placeholder.
            txtPhysicalCondition.setText("暂无数据");
        }
    }

    public void initHeadPhoto() {
        try {
            Bitmap headBitmap = null;
            // Decoded at a reduced scale close to 1280x720. A null result means the file could not
            // be opened, and the bundled logo is used in its place.
            Bitmap cropPhoto = decodeSampledBitmapFromResource(uri, 1280, 720);
            if (cropPhoto != null) {
                headBitmap = cropPhoto;
            } else {
                headBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo_icon);
            }
            // Rounding happens before the null check. Any exception thrown here is caught below,
            // and the previous image stays.
            Bitmap RoundedCornerBitmap = BitmapUtils.getRoundedCornerBitmap(headBitmap);
            if (headBitmap != null) {
                imgHead.setImageBitmap(RoundedCornerBitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is picked by requestCode alone, and resultCode is never read, so a branch
        // also runs when the child screen closes without a change.
        switch (requestCode) {
            case UpdateUserInfoResultCode.UPDATE_MY_HEALTHY_USER:
                // Re-reads the single stored user row. Each of the five fields goes in its own
                // request on its own thread, so they may reach the server in any order.
                DataUserBaseInfoBean userInfoNow = userInfoDao.queryOnly();
                upLoadBasesingle("age", "" + userInfoNow.getUserAge());
                upLoadBasesingle("height", "" + userInfoNow.getUserHeight());
                upLoadBasesingle("weight", "" + userInfoNow.getUserWeight());
                upLoadBasesingle("sex", "" + userInfoNow.getUserSex());
                upLoadBasesingle("user_name", "" + userInfoNow.getUserName());

                //刷新 个人数据界面
                txtPhysicalCondition.setText(Integer.valueOf(userInfoNow.getUserWeight()) * 2 + "斤," + userInfoNow.getUserHeight() + "厘米");

                SharedPreferences preference = getSharedPreferences("user_info", MODE_PRIVATE);
                // Falls back to "0" when no id is stored.
                String userid = preference.getString("user_id", "0");
                //用户信息
                JSONObject personObject = new JSONObject();
                try {
                    personObject.put("name", "" + userInfoNow.getUserName());
                    personObject.put("gender", userInfoNow.getUserSex());
                    personObject.put("height", userInfoNow.getUserHeight());
                    personObject.put("weight", userInfoNow.getUserWeight());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //key identify
                ZhugeSDK.getInstance().identify(getApplicationContext(), userid, personObject);
                break;
            case UpdateUserInfoResultCode.OPEN_PERSON_CENTER:
                initHeadPhoto();
                break;
            case UpdateUserInfoResultCode.CAMERA_RESULT_CODE:
                // Camera path: the captured image at uriBackground is cropped, and the crop result
                // returns as PHOTO_CROP_CODE.
                cropPhoto(uriBackground, UpdateUserInfoResultCode.PHOTO_CROP_CODE);
                Log.i("background_top", "1024");
                break;
            case UpdateUserInfoResultCode.PHOTO_CROP_CODE:
                Log.i("background_top", "1025");
                showHeadPhoto(uriBackground);
                // Shows the cropped file right away, then uploads it from the fixed
                // external-storage path.
                uploadBackgroundPhotoFile();
                break;
            case UpdateUserInfoResultCode.SYS_PHOTO_CODE:
                Log.i("background_top", "1026");
                if (data != null) {
                    Uri photoUri = data.getData();
                    // Gallery path: the picked image is cropped and written to uriBackground by
                    // the crop intent's output extra. A null data intent skips the crop, so
                    // nothing changes.
                    cropPhoto(photoUri, UpdateUserInfoResultCode.SYS_PHOTO_CROP_CODE);//从图库选取图片后裁减
                }
                break;
            case UpdateUserInfoResultCode.SYS_PHOTO_CROP_CODE://从图库选取图片裁剪完回调
                Log.i("background_top", "1027");
                // Same finish as the camera path, because both crops write to the same file.
                showHeadPhoto(uriBackground);
                uploadBackgroundPhotoFile();
                break;
            case UpdateUserInfoResultCode.UPDATE_DISEASE:
                DataUserBaseInfoBean userInfoBeanDisease = userInfoDao.queryOnly();
                // The placeholder text here differs from the one initUserInfo shows for a null
                // disease.
                if (userInfoBeanDisease.getUserDisease() != null) {
                    txtHealthManage.setTextColor(Color.parseColor("#9b9b9b"));
                    txtHealthManage.setText(userInfoBeanDisease.getUserDisease());
                } else {
                    txtHealthManage.setTextColor(Color.parseColor("#c7c7c7"));
                    txtHealthManage.setText("暂无数据");
                }

                SharedPreferences preference2 = getSharedPreferences("user_info", MODE_PRIVATE);
                // parseInt throws NumberFormatException if the stored id is not numeric. The
                // default "0" gives 0.
                int userId = Integer.parseInt(preference2.getString("user_id", "0"));

                HashMap<String, Object> uploadDataMap2 = new HashMap<>();
                uploadDataMap2.put("userId", userId);
                uploadDataMap2.put("dId", userInfoBeanDisease.getUserDiseasePosition());
                uploadDataMap2.put("disease", userInfoBeanDisease.getUserDisease());
                // Sends the id, the disease position and the disease text on a background thread.
                upLoadBaseInfo(uploadDataMap2);

                break;
        }
    }

    //更改单一信息
    public void upLoadBasesingle(String key, String value) {
        // Builds two parallel lists in which index i of keys pairs with index i of values. For
        // example, key "height" gives keys [userId, height] and values [id, "170"].
        SharedPreferences preference = getSharedPreferences("user_info", MODE_PRIVATE);
        String userId = preference.getString("user_id", "0");
        final ArrayList<String> keys = new ArrayList<>();//更新 的条目
        final ArrayList<Object> values = new ArrayList<>();
        keys.add("userId");
        keys.add(key);
        values.add(userId);
        values.add(value);
        // Each call starts its own thread, and the server reply is never read.
        new Thread() {
            @Override
            public void run() {
                upLoad.updateData(keys, values, "http://203.0.113.10" + "/android/?service=UserBasic.Upbasic");
            }
        }.start();
    }

    //更新基本信息
    public void upLoadBaseInfo(final HashMap<String, Object> uploadDataMap2) {
        // Hands the map to upLoadFile on a new thread; no result comes back to the screen.
        new Thread() {
            @Override
            public void run() {
                upLoad.upLoadFile(uploadDataMap2);
            }
        }.start();
    }

    public void loadRank() {
        // Counters come from the "HealthReportNum" preferences, and any missing key counts as 0.
        SharedPreferences preference = getSharedPreferences("HealthReportNum", MODE_PRIVATE);
        int steps = preference.getInt("StepNum", 0);
        int walkNum = preference.getInt("HealthNum", 0);
        int continuous = preference.getInt("continuous", 0);
        int shares = preference.getInt("wxNum", 0);

        // The grade runs from 1 to 6. The tests are separate, and each one overwrites the last, so
        // the highest level whose thresholds all hold wins. For example, 700000 steps, 100 walks
        // and 10 continuous pass level 3 (88000 and 10) but fail level 4, which needs continuous
        // of at least 15, so the grade is 3.
        int grade = 1;
        if (steps >= 0) {
            grade = 1;
        }
        if (steps >= 23000 && walkNum >= 3) {
            grade = 2;

        }
        if (steps >= 88000 && walkNum >= 10) {
            grade = 3;
        }
        if (steps >= 660000 && walkNum >= 80 && continuous >= 15) {
            grade = 4;
        }
        if (steps >= 6600000 && walkNum >= 500 && continuous >= 230 && shares >= 360) {
            grade = 5;
        }
        if (steps >= 50000000 && walkNum >= 2000 && continuous >= 420 && shares >= 660) {
            grade = 6;
        }
        txtRank.setText("健走" + grade + "级");
        // Total steps come from the same StepNum counter used for grading.
        txtAllstep.setText(NumberFormatUtil.numThousand(steps) + " 步");
    }

    //加载最近一次记录
    public void loadLastRecord() {
        // Creates the DAO that checkLastRecord and addRecordDataToSQL use, so this method must run
        // before either of them.
        recordInfoDao = new TopThreeRecordInfoDao(NewMyHealthyActivity.this);
        //本地有一条记录加载近一次记录（此数据本地只保存一条）
        recordList = recordInfoDao.query();
        // If any row exists, element 0 is shown. Otherwise the record block is hidden and the
        // standby text shown, and a server fetch starts only when a network is available. With no
        // network it stays on the standby text.
        if (recordList.size() > 0) {
            liRecord.setVisibility(View.VISIBLE);
            txtStandBy.setVisibility(View.GONE);
            txtRecordStep.setText("" + recordList.get(0).getStepnumber());
            txtRecordTime.setText(( recordList.get(0).getTraveltime()));
            // The stored date string must be numeric, because loadRecordDate parses it as a long.
            loadRecordDate(recordList.get(0).getDate(), txtRecordDate);
        } else {
            liRecord.setVisibility(View.GONE);
            txtStandBy.setVisibility(View.VISIBLE);
            if (JudgeNetWork.isNetWork(NewMyHealthyActivity.this)) {
                checkLastRecord();
            }
        }
    }

    //        加载本地无记录时，从数据库下载记录
    public void checkLastRecord() {
        RecordData recordData = new RecordData(NewMyHealthyActivity.this);
        // The table is emptied before the fetch, so the handler's insert leaves only the fetched
        // record.
        recordInfoDao.clearAll();
        recordData.walkRecord("1", "1");
        // The callback does not touch the database itself; it hands the list to myHandler as
        // message 2.
        recordData.setOnRecordDataListener(new CloudDataListener.OnRecordDataListener() {
            @Override
            public void onRecordData(List<WalkRecordGsonBean.DataBeanX.DataBean.HisMsgBean> walkRecordList) {
                Message msg = new Message();
                msg.what = 2;
                msg.obj = walkRecordList;
                myHandler.sendMessage(msg);
            }
        });
    }

    //本地不存在记录时，加载最近一次记录
    public void addRecordDataToSQL(List<WalkRecordGsonBean.DataBeanX.DataBean.HisMsgBean> recordList, int i) {
        // Copies the downloaded record field by field into a TopThreeRecordInfoBean, so the
        // argument order must match that constructor's parameters. The four values cast to String
        // throw ClassCastException if parsing produced another type.
        WalkRecordGsonBean.DataBeanX.DataBean.HisMsgBean hisMsgBean = recordList.get(i);
        recordInfoDao.add(new TopThreeRecordInfoBean(hisMsgBean.getId(),
                hisMsgBean.getScore(),
                hisMsgBean.getDistance(),
                hisMsgBean.getCompleteness(),
                hisMsgBean.getStepnumber(),
                hisMsgBean.getTraveltime(),
                hisMsgBean.getGoodsports(),
                hisMsgBean.getCpct(),
                hisMsgBean.getHealth_ef(),
                hisMsgBean.getTime_ef(),
                hisMsgBean.getAttention(),
                hisMsgBean.getStatus(),
                (String) hisMsgBean.getProblem(),
                (String) hisMsgBean.getResolve(),
                (String) hisMsgBean.getReason(),
                (String) hisMsgBean.getAdvice(),
                hisMsgBean.getFats(),
                hisMsgBean.getDate(),
                hisMsgBean.getSpeed(),
                hisMsgBean.getConsistency(),
                hisMsgBean.getSymmetry(),
                hisMsgBean.getTouchdown_period(),
                hisMsgBean.getTouch_ground_normal(),
                hisMsgBean.getComprehensive_standard(),
                hisMsgBean.getCompleteness_standard(),
                hisMsgBean.getDistance_standard(),
                hisMsgBean.getStepnumber_standard(),
                hisMsgBean.getDate_standard(),
                hisMsgBean.getFaster(),
                hisMsgBean.getSlower(),
                hisMsgBean.getNormal()
        ));
    }

    // 加载记录的详细日期
    public void loadRecordDate(String s, TextView textView) {
        // Long.valueOf throws NumberFormatException for a null or non-numeric string. The parsed
        // number is formatted by DateFormatTime.
        String dateView = DateFormatTime.getTimeDateToRecord(Long.valueOf(s));
        textView.setText(dateView);
    }

    //        裁剪背景图片
    public void cropPhoto(Uri headUri, int code) {
        // Uses the system crop action. Whatever the source URI, the result is written to
        // uriBackground as a 16:9, 1280x720 JPEG, and it returns under the request code the caller
        // passed.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(headUri, "image/*");
        intent.putExtra("crop", "true");//设置可裁剪
        intent.putExtra("scale", true);//支持缩放
        // 宽高比例
        intent.putExtra("aspectX", 16);
        intent.putExtra("aspectY", 9);
        // 图片的宽高属性
        intent.putExtra("outputX", 1280);
        intent.putExtra("outputY", 720);
        intent.putExtra("output", uriBackground);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());//图片格式
        startActivityForResult(intent, code);
    }

    /**
     * A static nested handler that reaches the activity only through a WeakReference, so pending
     * messages do not keep a closed activity reachable.
     */
    public static class HealthHandler extends Handler {
        WeakReference<NewMyHealthyActivity> mActivity;

        HealthHandler(NewMyHealthyActivity activity) {
            mActivity = new WeakReference<NewMyHealthyActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Looked up again for every message.
            NewMyHealthyActivity theActivity = mActivity.get();
            switch (msg.what) {
                case 0:
                    // Message 0 holds the background-query JSON from downloadUserBGimgPath.
                    String userBGimgJson = (String) msg.obj;
                    try {
                        UserBackgroundPhoto userBackgroundPhoto = new Gson().fromJson(userBGimgJson, UserBackgroundPhoto.class);
                        String backgroundImgPath = userBackgroundPhoto.getData().getMsg();
                        // An empty path shows the bundled cover. A non-empty path is downloaded
                        // when a network is available, and otherwise the cover is shown too.
                        if (backgroundImgPath.equals("")) {
                            theActivity.imgBackground.setBackgroundResource(R.drawable.my_health_cover);
                            return;
                        } else {
                            if (JudgeNetWork.isNetWork(theActivity)) {
                                // The download runs off the handler thread. saveBackgroundPhoto
                                // then writes the file on another thread and posts message 1.
                                new Thread() {
                                    @Override
                                    public void run() {
                                        Bitmap photoBitmap = theActivity.upLoad.loadImage(theActivity.urlAhead + backgroundImgPath);
                                        theActivity.saveBackgroundPhoto(photoBitmap);
                                    }
                                }.start();
                            } else {
                                theActivity.imgBackground.setBackgroundResource(R.drawable.my_health_cover);
                            }
                        }
                    } catch (Exception ex) {
                        // 解析失败时不做处理
                    }
                    break;
                case 1:
                    Log.i("background_img", "handler=1");
                    // Message 1 means the file has been written, so the background is decoded
                    // again from uriBackground.
                    theActivity.showHeadPhoto(theActivity.uriBackground);
                    break;
                case 2:
//                    保存数据
                    List<WalkRecordGsonBean.DataBeanX.DataBean.HisMsgBean> recordList = (List<WalkRecordGsonBean.DataBeanX.DataBean.HisMsgBean>) msg.obj;
                    int reListNum = recordList.size();
                    // At most one record is stored: a one-item list saves index 0, and a longer
                    // list also saves only index 0.
                    if (reListNum > 0 && reListNum <= 1) {
                        for (int i = 0; i < reListNum; i++) {
                            theActivity.addRecordDataToSQL(recordList, i);
                        }
                    } else if (reListNum > 1) {
                        for (int i = 0; i < 1; i++) {
                            theActivity.addRecordDataToSQL(recordList, i);
                        }
                    }

                    if (reListNum > 0) {
                        // Reloads after 500 ms so loadLastRecord queries the table again and shows
                        // the inserted row. With an empty list, nothing reloads and the standby
                        // text stays.
                        theActivity.myHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                theActivity.loadLastRecord();
                            }
                        }, 500);
                    }
                    break;
            }
        }
    }


    public void downloadUserBGimgPath(final String userId) {
        Log.i("background_img", "downloadUserBGimgPath");
        // With no network, nothing is requested and the background is left unchanged.
        if (JudgeNetWork.isNetWork(this)) {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    final ArrayList<String> key = new ArrayList<String>();
                    final ArrayList<String> value = new ArrayList<String>();
                    key.add("userId");
                    value.add(userId);

                    // Queries by user id. The returned string goes to the handler as message 0
                    // whatever its content, and the handler ignores parse failures.
                    String userBackgroundJson = okhttpDataDownload.DnowloadWeek(key, value, "http://203.0.113.10/android/?service=BgImg.SelectImg");      //下载数据
                    Message message = new Message();
                    message.obj = userBackgroundJson;
                    message.what = 0;
                    myHandler.sendMessage(message);
                }
            }).start();
        }
    }

    /**
     * Each caller in this class passes uriBackground, so this method loads the background cover,
     * not the head photo.
     */
    public void showHeadPhoto(Uri headPhotoUri) {
        Log.i("background_img", "showHeadPhoto");
        SharedPreferences preference = getSharedPreferences("user_info", MODE_PRIVATE);
        // The id is parsed before the try block, so both fallback paths below can use it.
        int userId = Integer.parseInt(preference.getString("user_id", "0"));
        try {
            Bitmap cropPhoto = decodeSampledBitmapFromResource(headPhotoUri, 1280, 720);
            Bitmap RoundedCornerBitmap = BitmapUtils.getRoundedCornerBitmap(cropPhoto);
            Log.i("background_img", cropPhoto + ">>>>>>cropPhoto");
            // A decoded image is rounded and set as the background drawable. A null result or any
            // exception starts the server download, which on success saves the file and comes back
            // here through message 1.
            if (cropPhoto != null) {
                imgBackground.setBackgroundDrawable(new BitmapDrawable(RoundedCornerBitmap));
            } else {
                Log.i("background_img", "cropPhoto = null");
                downloadUserBGimgPath("" + userId);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.i("background_img", "FileNotFoundException");
            downloadUserBGimgPath("" + userId);
        }
    }

    /**
     * Picks the sample factor from the smaller of the two rounded side ratios. A 4000x3000 image
     * with a 1280x720 target gives a height ratio of round(4.17)=4 and a width ratio of
     * round(3.125)=3, so the factor is 3.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // An image no larger than the target on either side keeps a factor of 1.
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 取宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Decodes in two passes. The first fills outWidth and outHeight without allocating pixels, and
     * the second decodes at the reduced scale. If the stream can't be opened, the error is logged
     * and null is returned.
     */
    public Bitmap decodeSampledBitmapFromResource(Uri headPhotoUri, int reqWidth, int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeStream(getContentResolver().openInputStream(headPhotoUri), null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(headPhotoUri), null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    //        上传背景图片
    public void uploadBackgroundPhotoFile() {
        Log.i("background_img", "uploadBackgroundPhotoFile");
        if (JudgeNetWork.isNetWork(NewMyHealthyActivity.this)) {

            SharedPreferences preference = getSharedPreferences("user_info", MODE_PRIVATE);
            int userId = Integer.parseInt(preference.getString("user_id", "0"));

            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            // Uploads the file at this fixed path, not uriBackground, so the cropped image is sent
            // only if uriBackground points to this same file. With no network, nothing is sent.
            File file = new File(path + "/aiCare/temp/background_photo/" + "my_background_photo.jpg");
            HashMap<String, Object> uploadDataMap = new HashMap<>();
            uploadDataMap.put("userId", userId);
            uploadDataMap.put("img", file);

            new Thread() {
                @Override
                public void run() {
                    upLoad.upLoadFileUrl(uploadDataMap, "http://203.0.113.10" + "/android/?service=BgImg.UpBgimg");
                }
            }.start();
        }
    }

    public void saveBackgroundPhoto(final Bitmap bitmap) {
        Log.i("background_img", "saveBackgroundPhoto");
        Log.d("saveBitmap", bitmap + "...........saveBitmap");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Builds the target path inside the background_photo directory made by
                // FileManagerUtils.
                String photoPath = FileManagerUtils.mkdirFile("background_photo") + "/my_background_photo.jpg";
                File file = new File(photoPath);
                // Creates the file if missing. A failure is only logged, and the stream open below
                // then throws FileNotFoundException.
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    FileOutputStream outputStream = new FileOutputStream(file);
                    // A null bitmap still opens the file, which truncates it, and leaves it empty.
                    // Message 1 is sent in that case too.
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    }
                    outputStream.flush();
                    outputStream.close();
                    // Posted only when the write and close finish without an exception, so
                    // showHeadPhoto re-reads the file only after it is complete.
                    myHandler.sendEmptyMessage(1);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //跳转判断
    public void skipToDevice() {
        BluetoothConnectedDao bluetoothConnectedDao = new BluetoothConnectedDao(this);
        // A null or empty list of saved devices opens the connect screen, and any stored entry
        // opens the device detail screen.
        if (bluetoothConnectedDao.query() == null) {
            Intent intent = new Intent(this, ConnectDeviceActivity.class);
            startActivity(intent);
        } else {
            if (bluetoothConnectedDao.query().size() > 0) {
                Intent intent = new Intent(this, DeviceDetailActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, ConnectDeviceActivity.class);
                startActivity(intent);
            }

        }
    }

}
