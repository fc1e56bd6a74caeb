/*
 * Shows twelve selectable disease labels whose texts come from ReTempHealthEffectYBDao, and turns
 * the user's picks into a comma-separated name string plus a matching string of 1-based positions.
 * Both clicks and the optional "desease" extra go through getDiseaseData, which toggles one label
 * and keeps isSelectNum, diseaseList and disList in step. On the finish button, saveDiseaseInfo
 * and saveDiseasePositionInfo build the two strings. With a "tag" extra, the strings overwrite the
 * stored profile's disease columns and the screen returns a result code. Without it, they create a
 * new local profile from the extras read in onCreate, upload it on a worker thread and open
 * ConnectDeviceActivity half a second later.
 */
package com.belvotor.aicare.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.db.DataUserBaseInfoBean;
import com.belvotor.aicare.db.ReTempHealthEffectYBBean;
import com.belvotor.aicare.db.ReTempHealthEffectYBDao;
import com.belvotor.aicare.db.UserBaseInfoDao;
import com.belvotor.aicare.net.OkhttpUpLoad;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.util.TouchFeedbackUtil;
import com.belvotor.aicare.common.ActivityTagCode;
import com.belvotor.aicare.common.UpdateUserInfoResultCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InputDiseaseInformActivity extends BaseActivity {

    TextView txtZfg;
    TextView txtXhbl;
    TextView txtXtg;
    TextView txtCwy;
    TextView txtTf;
    TextView txtXyd;
    TextView txtGxy;
    TextView txtGxb;
    TextView txtJzb;
    TextView txtTnb;
    TextView txtGzss;
    TextView txtXzg;
    TextView btnFinish;
    View inputIlnessInformTopBar;
    ImageView imgCancelLastPage;
    TextView txtCancelLastPage;
    TextView txtCurrentPageTitle;

    /**
     * One flag per disease view, indexed 0 to 11 like getDiseaseData's selectNum; true means the
     * view is selected, so the next click on it deselects it.
     */
    boolean[] isSelectNum = {false, false, false, false, false, false, false, false, false, false, false, false};

    TouchFeedbackUtil feedbackUtil=TouchFeedbackUtil.getInstance();
    /**
     * Texts of the selected views, in the order they were selected; the finish button joins them
     * into diseaseName.
     */
    ArrayList<String> diseaseList;
    /**
     * 1-based positions of the selected views as strings, in selection order, e.g. ["4","1"] after
     * picking the fourth view and then the first; joined into diseasePosition.
     */
    ArrayList<String> disList;
    ArrayList<Integer> diseasePositionList;
    /**
     * Comma-joined results of the two save methods, or null when nothing is selected; both go into
     * the stored profile and the upload.
     */
    String diseasePosition;
    String diseaseName;
    /**
     * Profile values from the launching intent's extras, set only when no "tag" extra is present.
     */
    String sex;
    String weight;
    String height;
    String age;
    String phone;
    UserBaseInfoDao userBaseInfoDao;
    DataUserBaseInfoBean userBaseInfoBean;

    ReTempHealthEffectYBDao diseaseDao=new ReTempHealthEffectYBDao(this);
    OkhttpUpLoad upLoad = new OkhttpUpLoad();
    /**
     * Created while the activity is constructed on the main thread, so the delayed start of the
     * next screen also runs on the main thread.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userBaseInfoDao = new UserBaseInfoDao(this);
        ApplicationManager.getInstance().addActivity(this);
        // Extras are read only in the branch without a "tag", which then needs a non-null bundle
        // carrying age, height, weight, phone and sex.
        Bundle bundle = this.getIntent().getExtras();

        Log.i("phone",phone+"phone");
        diseaseList=new ArrayList<>();
        disList=new ArrayList<>();
        // The title views are assigned only in initView, so they must already be bound when this
        // runs; with a "tag" the screen edits an existing profile and needs no other extras.
        if(getIntent().getStringExtra("tag")!=null) {
            txtCurrentPageTitle.setText("健康状况");
            txtCancelLastPage.setText("我的健康");
        } else {
            txtCurrentPageTitle.setText("健康状况");
            age = bundle.getString("age");
            height = bundle.getString("height");
            weight = bundle.getString("weight");
            phone = bundle.getString("phone");
            sex = bundle.getString("sex");
        }
        feedbackUtil.backgroundChangeForSolid(btnFinish);
        // Preselection runs after the labels are filled from the query, because getDiseaseData
        // stores each view's current text.
        LoadChooseDesease();
    }
    //显示更新页面
    public void initShowDiseaseData(){
        // The button reads "完成" only for the UPDATE_DISEASE_TAG tag and "下一步" in every other case;
        // the labels are then filled from the disease query.
        if(getIntent().getStringExtra("tag")!=null){
            if(ActivityTagCode.UPDATE_DISEASE_TAG.equals(getIntent().getStringExtra("tag"))){
                btnFinish.setText("完成");
            }else{
                btnFinish.setText("下一步");
            }
        }else{
            btnFinish.setText("下一步");
        }
        // Row i of the query is shown on the i-th view of this array, so the query must return at
        // least twelve rows or get throws IndexOutOfBoundsException; this order, not the id order,
        // decides which row each view shows.
        TextView[] txtDiseaseShow={txtZfg, txtXhbl, txtXtg, txtCwy, txtTf, txtXzg, txtXyd, txtGxy, txtGxb, txtJzb,txtTnb, txtGzss};
        List<ReTempHealthEffectYBBean> diseaseSQList=diseaseDao.query();
        for(int i=0;i<txtDiseaseShow.length;i++){
            txtDiseaseShow[i].setText(diseaseSQList.get(i).getType().toString());
        }
    }

    /**
     * Binds the layout and views, registers this activity as click listener for every disease
     * view, the finish button and both back controls, then fills the labels; onCreate reads the
     * title views set here.
     */
    @Override
    public void initView() {
        setContentView(R.layout.input_illnessinform_activity);
        inputIlnessInformTopBar=findViewById(R.id.input_ilness_inform_top_bar);
        txtCancelLastPage=inputIlnessInformTopBar.findViewById(R.id.txt_cancel_last_page);
        txtCurrentPageTitle=inputIlnessInformTopBar.findViewById(R.id.txt_current_page_title);
        imgCancelLastPage=inputIlnessInformTopBar.findViewById(R.id.img_cancel_last_page);

        // txt_one to txt_twelve map in this order to the views that viewClick passes to
        // getDiseaseData with indexes 0 to 11.
        txtZfg = findViewById(R.id.txt_one);
        txtXhbl = findViewById(R.id.txt_two);
        txtXtg = findViewById(R.id.txt_three);
        txtCwy = findViewById(R.id.txt_four);
        txtTf = findViewById(R.id.txt_five);
        txtXyd = findViewById(R.id.txt_six);
        txtGxy = findViewById(R.id.txt_seven);
        txtGxb = findViewById(R.id.txt_eight);
        txtJzb = findViewById(R.id.txt_nine);
        txtTnb = findViewById(R.id.txt_ten);
        txtGzss = findViewById(R.id.txt_eleven);
        txtXzg = findViewById(R.id.txt_twelve);
        btnFinish=findViewById(R.id.btn_finish);
        txtZfg.setOnClickListener(this);
        txtXhbl.setOnClickListener(this);
        txtXtg.setOnClickListener(this);
        txtCwy.setOnClickListener(this);
        txtTf.setOnClickListener(this);
        txtXyd.setOnClickListener(this);
        txtGxy.setOnClickListener(this);
        txtGxb.setOnClickListener(this);
        txtJzb.setOnClickListener(this);
        txtTnb.setOnClickListener(this);
        txtGzss.setOnClickListener(this);
        txtXzg.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        txtCancelLastPage.setOnClickListener(this);
        txtCancelLastPage.setText("身体状况");

        imgCancelLastPage.setOnClickListener(this);
        // Created here, before LoadChooseDesease runs from onCreate, because preselection adds to
        // it.
        diseasePositionList=new ArrayList<>();
        //textview点击效果

        feedbackUtil.backgroundChangeForTopBar(imgCancelLastPage);
        feedbackUtil.backgroundChangeForTopBar(txtCancelLastPage);
        initShowDiseaseData();
    }

    @Override
    public void viewClick(View v) {
        // Both back controls just close the screen; each disease view toggles through
        // getDiseaseData; the finish button saves.
        switch (v.getId()) {
            case R.id.img_cancel_last_page:
                finish();
                break;
            case R.id.txt_cancel_last_page:
                finish();
                break;
            // Each disease case passes its 0-based index into isSelectNum and appends that index
            // plus one, on deselecting clicks as well.
            case R.id.txt_one:
                getDiseaseData(0, txtZfg);
                diseasePositionList.add(1);
                break;
            case R.id.txt_two:
                getDiseaseData(1, txtXhbl);
                diseasePositionList.add(2);
                break;
            case R.id.txt_three:
                getDiseaseData(2, txtXtg);
                diseasePositionList.add(3);
                break;
            case R.id.txt_four:
                getDiseaseData(3, txtCwy);
                diseasePositionList.add(4);
                break;
            case R.id.txt_five:
                getDiseaseData(4, txtTf);
                diseasePositionList.add(5);
                break;
            case R.id.txt_six:
                getDiseaseData(5, txtXyd);
                diseasePositionList.add(6);
                break;
            case R.id.txt_seven:
                getDiseaseData(6, txtGxy);
                diseasePositionList.add(7);
                break;
            case R.id.txt_eight:
                getDiseaseData(7, txtGxb);
                diseasePositionList.add(8);
                break;
            case R.id.txt_nine:
                getDiseaseData(8, txtJzb);
                diseasePositionList.add(9);
                break;
            case R.id.txt_ten:
                getDiseaseData(9, txtTnb);
                diseasePositionList.add(10);
                break;
            case R.id.txt_eleven:
                getDiseaseData(10, txtGzss);
                diseasePositionList.add(11);
                break;
            case R.id.txt_twelve:
                getDiseaseData(11, txtXzg);
                diseasePositionList.add(12);
                break;
            case R.id.btn_finish:

                // Both strings are built first because either branch below reads diseaseName and
                // diseasePosition.
                saveDiseaseInfo();
                saveDiseasePositionInfo();
                // A "tag" extra selects the update path; without it a new profile is created.
                if (getIntent().getStringExtra("tag") != null) {
                    // Update path: only the two disease columns of the stored profile change. Code
                    // UPDATE_DISEASE tells the caller to refresh.
                    userBaseInfoDao.updateOnly("user_disease", diseaseName);
                    userBaseInfoDao.updateOnly("user_disease_position", diseasePosition);
                    setResult(UpdateUserInfoResultCode.UPDATE_DISEASE);
                    finish();
                }else {
                    SharedPreferences sharedUserId = getSharedPreferences("user_info", Context.MODE_PRIVATE);
                    String mUserId = sharedUserId.getString("user_id", null);
                    // Characters 7 to 10 of the stored phone become the user name, e.g. the last
                    // four digits of an 11-digit number; a stored value shorter than 11
                    // characters, including the "" default, makes substring throw.
                    String namePhone=sharedUserId.getString("user_phone","").substring(7,11);
                    // age must parse as an int here, otherwise parseInt throws before anything is
                    // stored.
                    userBaseInfoBean = new DataUserBaseInfoBean(0, namePhone,
                            Integer.parseInt(age), height, weight, diseaseName, diseasePosition, sex);
                    userBaseInfoDao.add(userBaseInfoBean);
                    // In the upload payload, "dId" carries the position string and "disease" the
                    // name string, both null when nothing was selected.
                    final HashMap<String,Object> baseDataHashMap = new HashMap<>();
                    baseDataHashMap.put("userId",mUserId);
                    baseDataHashMap.put("age",age);
                    baseDataHashMap.put("height",height);
                    baseDataHashMap.put("weight",weight);
                    baseDataHashMap.put("dId",diseasePosition);
                    baseDataHashMap.put("disease",diseaseName);
                    baseDataHashMap.put("sex", sex);
                    baseDataHashMap.put("user_name", namePhone);
                    // The upload runs on its own thread because Android forbids network calls on
                    // the main thread; its result is not awaited.
                    new Thread(){
                        @Override
                        public void run() {
                            upLoad.upLoadFile(baseDataHashMap);
                        }
                    }.start();

                    final Intent intent = new Intent(this, ConnectDeviceActivity.class);
                    intent.putExtra("maintag", 1);
                    // ConnectDeviceActivity opens after 500 ms on the main thread whether or not
                    // the upload has finished, and this activity stays open.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(intent);
                        }
                    }, 500);
                }
                break;
        }
    }

    /**
     * Joins diseaseList with a comma after each entry, removes any "null" substrings, then drops
     * the final comma, e.g. [A, B] gives "A,B," and then "A,B"; an empty list gives null.
     */
    public void saveDiseaseInfo() {

        if (diseaseList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < diseaseList.size(); i++) {
                builder.append(diseaseList.get(i) + ",");

            }
            diseaseName = builder.toString();
            if (diseaseName.indexOf("null") != -1) {
                diseaseName = diseaseName.replace("null", "");
            }
            if (diseaseName.substring(diseaseName.length() - 1, diseaseName.length()).indexOf(",") != -1) {
                diseaseName = diseaseName.substring(0, diseaseName.length() - 1);
            }
        } else if (diseaseList.size() == 0) {
            diseaseName = null;
        }
    }

    /**
     * Same join for disList: starting from null, += yields "null1,2," for ["1","2"], the replace
     * strips "null" and the trailing comma is dropped, giving "1,2"; an empty list gives null.
     */
    public void saveDiseasePositionInfo() {

        if (disList.size() > 0) {
            // start over so a repeated save does not append to the previous result
            diseasePosition = null;
            for (int i = 0; i < disList.size(); i++) {
                diseasePosition += (disList.get(i) + ",");
            }
            if (diseasePosition.indexOf("null") != -1) {
                diseasePosition = diseasePosition.replace("null", "");
            }
            if (diseasePosition.substring(diseasePosition.length() - 1, diseasePosition.length()).indexOf(",") != -1) {
                diseasePosition = diseasePosition.substring(0, diseasePosition.length() - 1);
            }
        } else if (disList.size() == 0) {
            diseasePosition = null;
        }
    }

    /**
     * Toggles the view at index selectNum, with isSelectNum deciding the direction. Selecting sets
     * the pressed background and white text, then appends the view's text to diseaseList and
     * selectNum+1 to disList. Deselecting restores the normal background and green text and
     * removes the first equal entry from each list, so each list holds one entry per selected
     * view.
     */
    public void getDiseaseData(int selectNum, TextView txtDisease) {

        if (!isSelectNum[selectNum]) {
            txtDisease.setBackgroundResource(R.drawable.ilness_back_press);
            txtDisease.setTextColor(Color.parseColor("#ffffff"));
            String getdata = txtDisease.getText().toString();
            diseaseList.add(getdata);
            disList.add(String.valueOf(selectNum + 1));
            isSelectNum[selectNum] = true;
        } else {
            txtDisease.setBackgroundResource(R.drawable.ilness_back);
            txtDisease.setTextColor(Color.parseColor("#34A347"));
            String getData = txtDisease.getText().toString();
            // Removal is by value, so the text must still equal what was added; if it differs,
            // indexOf returns -1 and remove throws.
            int index = diseaseList.indexOf(getData);
            diseaseList.remove(index);
            Log.i("remove", index + "<>>>>>>>>>>>remove");
            int index2 = disList.indexOf(String.valueOf(selectNum + 1));
            disList.remove(index2);
            isSelectNum[selectNum] = false;
        }

    }

    /**
     * Preselects every view whose disease name appears as a substring of the "desease" extra, each
     * name checked separately, so "A,B" selects both. Each match toggles, and it selects because
     * isSelectNum starts all false when this runs from onCreate.
     */
    public void LoadChooseDesease(){

        String desease=this.getIntent().getStringExtra("desease");
        if(desease!=null){
            if(desease.contains("脂肪肝")){
                getDiseaseData(0, txtZfg);
                diseasePositionList.add(1);
            }if(desease.contains("消化不良")){
                getDiseaseData(1, txtXhbl);
                diseasePositionList.add(2);
            }if(desease.contains("血糖高")){
                getDiseaseData(2, txtXtg);
                diseasePositionList.add(3);
            }if(desease.contains("肠胃炎")){
                getDiseaseData(3, txtCwy);
                diseasePositionList.add(4);
            }if(desease.contains("痛风")){
                getDiseaseData(4, txtTf);
                diseasePositionList.add(5);
            }if(desease.contains("血压低")){
                getDiseaseData(5, txtXyd);
                diseasePositionList.add(6);
            }if(desease.contains("高血压")){
                getDiseaseData(6, txtGxy);
                diseasePositionList.add(7);
            }if(desease.contains("冠心病")){
                getDiseaseData(7, txtGxb);
                diseasePositionList.add(8);
            }if(desease.contains("颈椎病")){
                getDiseaseData(8, txtJzb);
                diseasePositionList.add(9);
            }if(desease.contains("糖尿病")){
                getDiseaseData(9, txtTnb);
                diseasePositionList.add(10);
            }if(desease.contains("骨质疏松")){
                getDiseaseData(10, txtGzss);
                diseasePositionList.add(11);
            }if(desease.contains("血脂高")){
                getDiseaseData(11, txtXzg);
                diseasePositionList.add(12);
            }
        }
    }
}
