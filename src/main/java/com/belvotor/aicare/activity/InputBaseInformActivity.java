/*
 * Collects a user's sex, age, height and weight on one screen: two tappable layouts choose the sex
 * and three horizontal pickers choose the numbers. initView wires the views and schedules a
 * delayed scroll that positions each picker, onWindowFocusChanged fills the pickers with value
 * lists and selection listeners, and each listener writes the chosen text into the shared bundle
 * field. When the launching intent carries a "tag" extra the screen edits stored data:
 * loadBasicInfo seeds the views and scroll indexes from UserBaseInfoDao, and the next button
 * writes back to the database. Without that extra the bundle goes on to InputDiseaseInformActivity
 * together with the phone extra.
 */
package com.belvotor.aicare.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.db.UserBaseInfoDao;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.util.TouchFeedbackUtil;
import com.belvotor.aicare.view.HorizontalPickerView;

import java.util.ArrayList;

public class InputBaseInformActivity extends BaseActivity{
    HorizontalPickerView pickerAge, pickerHeight, pickerWeight;
    TextView btnNext;
    LinearLayout liMan, liWoman;//包含性别为男和女的线性布局
    TextView txtMan,txtWoman,txtCancelLastPage,txtCurrentPageTitle;
    ImageView imgCancelLastPage;
    ImageView ivMan, ivWoman;//可选择的男，女图标
    View inputBaseInforTopBar;
    /**
     * Single bundle shared by the three picker listeners, GetUserSexInfo and the next button; it
     * holds "age", "height" and "weight" as the displayed strings, plus "sex" and, on the new-user
     * path, "phone".
     */
    Bundle bundle;
    String phone;
    /**
     * true means male. It starts true, so in edit mode with no stored or tapped sex the saved sex
     * is 男; on the new-user path next stays disabled until a sex layout is tapped.
     */
    boolean sexJudge=true;
    /**
     * Child indexes that the delayed scroll in initView moves to the picker's left edge. The
     * defaults leave 40, 175 and 60 two cells to the right of that edge: age child 38 shows 38,
     * height child 53 shows 173 and weight child 46 shows 58.
     */
    int initAge=38;
    int initHeight=53;
    int initWeight=46;
    TouchFeedbackUtil feedbackUtil=TouchFeedbackUtil.getInstance();
    String sex;
    ArrayList<String> ageList, heightList;
    ArrayAdapter<Integer> adapterAge, adapterHeight, adapterWeight;
    int mNormalAge=52;
    int mNormalHeight=0;
    /**
     * Set in initView; the adapters multiply their padding constants by it. It stays 0 until
     * initView runs, which would give zero side padding.
     */
    float currentDensity=0.0f;
    TextView txtAge=null;
    TextView txtHeight=null;
    TextView txtWeight=null;
    /**
     * In initInputData the start values are inclusive and the stop values exclusive, giving
     * weights 12 to 204 and heights 120 to 229; ages are the AGE_COUNT values from 0 to 99.
     */
    private static final int WEIGHT_COUNT_START  = 12;
    private static final int WEIGHT_COUNT_STOP   = 205;
    private static final int HEIGHT_COUNT_START  = 120;
    private static final int HEIGHT_COUNT_STOP   = 230;
    private static final int AGE_COUNT           = 100;
    /**
     * Created at construction with this activity as argument; every edit-mode read and write goes
     * through it.
     */
    UserBaseInfoDao userInfoDao= new UserBaseInfoDao(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views used below are assigned in initView, so they must already be set when
        // super.onCreate returns; otherwise these calls would fail with null references.
        super.onCreate(savedInstanceState);
       ApplicationManager.getInstance().addActivity(this);
        bundle=new Bundle();
        // Only forwarded to the next screen on the new-user path.
        phone = getIntent().getStringExtra("phone");
        //根据数据库中的用户信息填充到控件中进行显示
        if(getIntent().getStringExtra("tag")!=null){
            // Edit mode. Stored values are loaded here, before the runnable scheduled in initView
            // fires a second later, because that runnable reads initAge, initHeight and initWeight
            // only when it runs.
            loadBasicInfo();
            txtCancelLastPage.setText("我的健康");
        }
        else {
            // New-user mode: next stays disabled until a sex layout is tapped in viewClick, which
            // re-enables it and swaps its background.
            btnNext.setEnabled(false);
            btnNext.setBackgroundResource(R.drawable.share_to_wechat_unfinished);
            txtCancelLastPage.setText("身体状况");
        }
        feedbackUtil.backgroundChangeForSolid(btnNext);
    }

    /**
     * Returns the default display's width in pixels. The adapters compare it to exactly 1080 to
     * choose wider padding, so any other width, e.g. 1440, takes the narrower branch.
     */
    public int screenWidth(){
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        return width;
    }
    public int screenHeight(){
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int height = display.getHeight();
        return height;
    }
    @Override
    public void initView() {
        setContentView(R.layout.input_baseinform_activity);
        pickerAge = (HorizontalPickerView) findViewById(R.id.horizontal_picker_age);
        pickerHeight = (HorizontalPickerView) findViewById(R.id.horizontal_picker_height);
        pickerWeight = (HorizontalPickerView) findViewById(R.id.horizontal_picker_weight);
        inputBaseInforTopBar=findViewById(R.id.input_base_infor_top_bar);
        txtCancelLastPage=(TextView)inputBaseInforTopBar.findViewById(R.id.txt_cancel_last_page);
        txtCurrentPageTitle=(TextView)inputBaseInforTopBar.findViewById(R.id.txt_current_page_title);
        imgCancelLastPage=(ImageView)inputBaseInforTopBar.findViewById(R.id.img_cancel_last_page);
        liMan = (LinearLayout) findViewById(R.id.li_input_base_info_man);
        liWoman= (LinearLayout) findViewById(R.id.li_input_base_info_woman);
        txtMan=(TextView)findViewById(R.id.txt_input_base_info_man);
        txtWoman=(TextView)findViewById(R.id.txt_input_base_info_woman);
        ivMan=(ImageView)findViewById(R.id.iv_input_base_head_man);
        ivWoman=(ImageView)findViewById(R.id.iv_input_base_head_woman);
        feedbackUtil.backgroundChangeForTopBar(imgCancelLastPage);
        feedbackUtil.backgroundChangeForTopBar(txtCancelLastPage);
        // Both the back arrow and the back label just close the screen, so in edit mode nothing is
        // written and no result is set here.
        imgCancelLastPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txtCancelLastPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txtCurrentPageTitle.setText("身体状况");

        btnNext = (TextView) findViewById(R.id.btn_next);
        // The next button and both sex layouts share this activity as listener; viewClick tells
        // them apart by view id.
        btnNext.setOnClickListener(this);
        liMan.setOnClickListener(this);
        liWoman.setOnClickListener(this);
        this.currentDensity=getResources().getDisplayMetrics().density;
        // The handler is created on the UI thread, so the runnable runs there. The one-second
        // delay gives initInputData, triggered by the first focus gain, time to bind adapters and
        // lay out children, because getX is only meaningful after layout.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Log.i("count", "age2="+initAge+", height2="+initHeight+", weight2="+initWeight);
                int childWidthAge = pickerAge.getChildAt(0).getWidth();
               // 表示在pickerAge内把第一个childview当成ViewGroup
                ViewGroup viewGroupAge = (ViewGroup) pickerAge.getChildAt(0);
                // The picker's first child is the container holding one TextView per adapter
                // position, so child initAge is the cell showing the value initAge. getChildAt
                // returns null for an out-of-range index, e.g. a stored age of 1 gives initAge -1;
                // the resulting NullPointerException falls back to a fixed 40-pixel scroll.
                txtAge = (TextView) viewGroupAge.getChildAt(initAge
                );  //表示pickerAge内第initAge个child,为TextView
                try {
                    pickerAge.smoothScrollTo((int) txtAge.getX(), 0);
                }catch (NullPointerException e){
                    pickerAge.smoothScrollTo(40, 0);
                }
                int childWidthHeight = pickerHeight.getChildAt(0).getWidth();
                // 表示在pickerHeight内把第一个childview当成ViewGroup
                ViewGroup viewGroupHeight = (ViewGroup) pickerHeight.getChildAt(0);
                txtHeight = (TextView) viewGroupHeight.getChildAt(initHeight);
                // An out-of-range height index yields null and the picker is simply not scrolled,
                // while age and weight fall back to fixed offsets.
                if (txtHeight != null) {
                    pickerHeight.smoothScrollTo((int) txtHeight.getX(), 0);
                }
                int childWidthWeight = pickerWeight.getChildAt(0).getWidth();
                // 表示在pickerWeight内把第一个childview当成ViewGroup
                ViewGroup viewGroupWeight = (ViewGroup) pickerWeight.getChildAt(0);
                // A stored weight outside 14 to 206 gives an index outside the 193 children; the
                // catch then scrolls to a fixed 50 pixels.
                txtWeight = (TextView) viewGroupWeight.getChildAt(initWeight);
                // 表示pickerWeight内第initWeight个child,为TextView
                try{
                    pickerWeight.smoothScrollTo((int) txtWeight.getX(), 0);
                }catch (NullPointerException e){
                    pickerWeight.smoothScrollTo(50, 0);
                }
            }
        };
        handler.postDelayed(runnable, 1000);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every gain of focus, not just the first, e.g. when returning from another
        // screen, so the lists and adapters are rebuilt and rebound each time. Values already put
        // in the bundle are kept.
        if(hasFocus){
            initInputData();
            Log.i("timeinfo", System.currentTimeMillis() + ">>>time");
        }

    }

    /**
     * 各类控件点击事件回调方法
     */
    @Override
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.li_input_base_info_man:
                // sexJudge, not the sex string, is what reaches the bundle through GetUserSexInfo.
                // Tapping either sex also enables next, the only way out of the disabled state set
                // in onCreate for new users.
                sexJudge=true;
                txtWoman.setTextColor(getResources().getColor(R.color.gray));
                txtMan.setTextColor(getResources().getColor(R.color.green));
                ivWoman.setImageResource(R.drawable.head_default_woman);
                ivMan.setImageResource(R.drawable.head_man);
                liMan.setBackgroundResource(R.drawable.account_login_sex_not_select);
                liWoman.setBackgroundResource(R.drawable.account_login_sex_celect);
                sex="男";//存储性别信息
                btnNext.setEnabled(true);
                btnNext.setBackgroundResource(R.drawable.account_login_text_back);
                break;
            case R.id.li_input_base_info_woman:
                sexJudge=false;
                sex="女";
                sexJudge=false;
                txtWoman.setTextColor(getResources().getColor(R.color.green));
                txtMan.setTextColor(getResources().getColor(R.color.gray));
                ivWoman.setImageResource(R.drawable.head_woman);
                ivMan.setImageResource(R.drawable.head_default);
                liWoman.setBackgroundResource(R.drawable.account_login_sex_not_select);
                liMan.setBackgroundResource(R.drawable.account_login_sex_celect);
                btnNext.setEnabled(true);
                btnNext.setBackgroundResource(R.drawable.account_login_text_back);
                break;
            case R.id.btn_next:

                // Each key is written only by a picker's selection listener, so until all three
                // pickers have reported a selection the press just shows a toast. Values are the
                // displayed strings, e.g. "170".
                if(bundle.getString("age")!=null && bundle.getString("height")!=null && bundle.getString("weight")!=null){
                         if(getIntent().getStringExtra("tag")!=null){
                        // Edit mode: sex is added to the bundle first, then each value is written
                        // column by column, and 0x110 is returned to the caller as the result code
                        // before closing.
                        GetUserSexInfo();
                        userInfoDao.updateOnly("user_age",bundle.get("age"));
                        userInfoDao.updateOnly("user_height",bundle.get("height"));
                        userInfoDao.updateOnly("user_weight",bundle.get("weight"));
                        userInfoDao.updateOnly("user_sex",bundle.get("sex"));
                        setResult(0x110);
                        finish();
                    }
                    else {
                        // New-user mode: the bundle carries age, height, weight, sex and phone as
                        // extras to the next screen. This activity is not finished, so if the user
                        // comes back and presses next again the same bundle instance is reused.
                        GetUserSexInfo();
                        Intent intent = new Intent(InputBaseInformActivity.this, InputDiseaseInformActivity.class);
                        bundle.putString("phone", phone);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
                else{
                    Toast.makeText(InputBaseInformActivity.this,"录入信息不能为空！",Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    public void initInputData() {
        // Built again on every focus gain. Example: list2 holds 110 heights, so adapter position p
        // shows 120+p and position 50 shows 170.
        final ArrayList<Integer> list= new ArrayList<>();
        for (int i = 0; i < AGE_COUNT; i++)   {list.add(Integer.valueOf(i));  }//添加年龄的数据
        final ArrayList<Integer> list2= new ArrayList<>();
        for (int i = HEIGHT_COUNT_START; i < HEIGHT_COUNT_STOP ; i++)   { list2.add(Integer.valueOf(i));  }//添加身高的数据
        final ArrayList<Integer> list3= new ArrayList<>();
        for (int i = WEIGHT_COUNT_START; i < WEIGHT_COUNT_STOP; i ++)  { list3.add(Integer.valueOf(i));  }//添加体重的数据
        Log.i("timeinfo", System.currentTimeMillis() + ">>>timeList");
        // Called from onWindowFocusChanged on the UI thread, where runOnUiThread runs the binding
        // at once instead of queuing it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bindPickerViewDataAge(list);
                bindPickerViewDataHeight(list2);
                bindPickerViewDataWeight(list3);
            }
        });

    }



    /**
     * 绑定年龄数据
     */
    public void bindPickerViewDataAge(final ArrayList<Integer> list) {
        Log.d("densty",currentDensity+">>>>>>>>>>>>>density");
        // Resource id 0 is passed because getView inflates its own view. The root of
        // simple_list_item_1 is the text1 TextView, so convertView and textView are the same view
        // and the padding applies to the cell itself.
        adapterAge = new ArrayAdapter<Integer>(this, 0, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                int number = getItem(position);
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, null);//虚拟布局内显示了数字
                }
                final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                textView.setText(number + "");
                textView.setTextSize(25);
                textView.setTextColor(Color.parseColor("#A6C2BC"));
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
                // Side padding depends on digit count so that cells keep similar widths. On a
                // 1080-pixel-wide screen with density 3.0, a two-digit age gets 23*3=69 pixels on
                // each side and a single digit gets 87. Top 30 and bottom 10 are raw pixels, not
                // scaled. Ages never reach three digits, since the list ends at 99.
                if(screenWidth()==1080){
                    if(textView.getText().length()==2){
                        convertView.setPadding((int)(23 * currentDensity),30,(int)(23 * currentDensity),10);//左上右下设置间距
                    }else if(textView.getText().length()==1){
                        convertView.setPadding((int)(29 * currentDensity),30,(int)(29 * currentDensity),10);//左上右下设置间距
                    }
                }
                else{
                    if(textView.getText().length()==2){
                        convertView.setPadding((int)(21 * currentDensity),30,(int)(21 * currentDensity),10);//左上右下设置间距
                    }else if(textView.getText().length()==1){
                        convertView.setPadding((int)(29 * currentDensity),30,(int)(29 * currentDensity),10);//左上右下设置间距
                    }
                }
                return convertView;
            }
        };
        pickerAge.setAdapter(adapterAge);
        // On selection every adapter position is recoloured: the chosen cell turns green and its
        // text is stored as "age", and all others turn grey. The loop expects one TextView child
        // per adapter position in the container, 100 for ages.
        pickerAge.setOnSelectedListener(new HorizontalPickerView.OnSelectedListener() {
            @Override
            public void selected(View view, int position) {
                ViewGroup viewGroup = (ViewGroup) pickerAge.getChildAt(0);
                Log.i("count", adapterAge.getCount() + "getCount");
                for (int i = 0; i < adapterAge.getCount(); i++) {
                    TextView textView = (TextView) viewGroup.getChildAt(i);
                    if (i == position) {
                        textView.setTextColor(Color.parseColor("#34A347"));
                        String getAge=textView.getText().toString();
                        bundle.putString("age",getAge);
                    } else {
                        textView.setTextColor(Color.parseColor("#A6C2BC"));
                    }
                }
            }
        });
    }

    /**
     * 绑定身高数据
     */
    public void bindPickerViewDataHeight(final ArrayList<Integer> list) {

        adapterHeight = new ArrayAdapter<Integer>(this, 0, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                int number =   getItem(position);
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, null);//虚拟布局内显示了数字
                }
                final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                textView.setTextColor(Color.parseColor("#A6C2BC"));
                textView.setText(number + "");
                textView.setTextSize(25);
                TextPaint tp = textView.getPaint();
                // Every height from 120 to 229 has three digits, so only the screen width chooses
                // the padding: 16 or 14 times density.
                if(screenWidth()==1080){
                    convertView.setPadding((int)(16 * currentDensity),30,(int)(16 * currentDensity),10);//左上右下设置间距
                }
                else{
                    convertView.setPadding((int)(14 * currentDensity),30,(int)(14 * currentDensity),10);//左上右下设置间距
                }
                tp.setFakeBoldText(true);

                return convertView;
            }
        };
        pickerHeight.setAdapter(adapterHeight);
        pickerHeight.setOnSelectedListener(new HorizontalPickerView.OnSelectedListener() {
            @Override
            public void selected(View view, int position) {
                ViewGroup viewGroup = (ViewGroup) pickerHeight.getChildAt(0);
                Log.i("count", adapterHeight.getCount() + "getCount");
                // Each cell is first reset to grey, then the chosen one turns green and its text
                // becomes "height"; the else branch repeats the reset.
                for (int i = 0; i < adapterHeight.getCount(); i++) {
                    TextView textView = (TextView) viewGroup.getChildAt(i);
                    textView.setTextColor(Color.parseColor("#A6C2BC"));

                    if (i == position) { //当前被选中的高度
                        textView.setTextColor(Color.parseColor("#34A347"));
                        String getHeight=textView.getText().toString();
                        bundle.putString("height",getHeight);
                        Log.i("count", getHeight + "getCount");
                    } else {
                        textView.setTextColor(Color.parseColor("#A6C2BC"));
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * 绑定体重数据
     */
    public void bindPickerViewDataWeight(final ArrayList<Integer> list) {

        adapterWeight = new ArrayAdapter<Integer>(this, 0, list) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                int number = getItem(position);
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, null);//虚拟布局内显示了数字
                }
                final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
                // Logged before setText, so this reports the length of the text the view held
                // before, not of the number being bound.
                Log.d("viewLength",textView.getText().length()+">>>");
                textView.setText(number + "");
                textView.setTextSize(25);
                textView.setTextColor(Color.parseColor("#A6C2BC"));
                TextPaint tp = textView.getPaint();
                tp.setFakeBoldText(true);
                // Weights run from 12 to 204, so only two- and three-digit branches are needed.
                // With density 3.0 on a 1080-pixel screen, 60 gets 69 pixels on each side and 150
                // gets 48.
                if(screenWidth()==1080){
                    if(textView.getText().length()==2){
                        convertView.setPadding((int)(23 * currentDensity),30,(int)(23 * currentDensity),10);//左上右下设置间距
                    }else if(textView.getText().length()==3){
                        convertView.setPadding((int)(16 * currentDensity),30,(int)(16 * currentDensity),10);//左上右下设置间距
                    }
                }
                else{
                    if(textView.getText().length()==2){
                        convertView.setPadding((int)(21 * currentDensity),30,(int)(21 * currentDensity),10);//左上右下设置间距
                    }else if(textView.getText().length()==3){
                        convertView.setPadding((int)(14 * currentDensity),30,(int)(14 * currentDensity),10);//左上右下设置间距
                    }
                }
                return convertView;
            }
        };
        pickerWeight.setAdapter(adapterWeight);
        // Same recolouring as for age; the chosen weight's text goes into the bundle as "weight".
        pickerWeight.setOnSelectedListener(new HorizontalPickerView.OnSelectedListener() {
            @Override
            public void selected(View view, int position) {
                ViewGroup viewGroup = (ViewGroup) pickerWeight.getChildAt(0);
                for (int i = 0; i < adapterWeight.getCount(); i++) {
                    TextView textView = (TextView) viewGroup.getChildAt(i);
                    if (i == position) {
                        textView.setTextColor(Color.parseColor("#34A347"));
                        String getWeight=textView.getText().toString();
                        bundle.putString("weight",getWeight);
                    } else {
                        textView.setTextColor(Color.parseColor("#A6C2BC"));
                    }
                }
            }
        });
    }
    /**
     * Turns sexJudge into the "sex" bundle value 男 or 女. The two branches cover both boolean
     * values, so exactly one is written on every call.
     */
    private void GetUserSexInfo(){
        if(sexJudge==true){
            bundle.putString("sex","男");
        }
        else if(sexJudge==false){
            bundle.putString("sex","女");
        }
    }
    public void loadBasicInfo(){
        // Stored sex may be 男 or 1 for male, 女 or 2 for female. Any other non-null value changes
        // only the button text and leaves sexJudge true with the views as laid out. A null sex
        // also leaves the button text unchanged.
        if(userInfoDao.queryColumeData("user_sex")!=null){
            btnNext.setText("完成");
            if(userInfoDao.queryColumeData("user_sex").equals("男")|userInfoDao.queryColumeData("user_sex").equals("1")){
                sexJudge=true;
                txtWoman.setTextColor(getResources().getColor(R.color.gray));
                txtMan.setTextColor(getResources().getColor(R.color.green));
                ivWoman.setImageResource(R.drawable.head_default_woman);
                ivMan.setImageResource(R.drawable.head_man);
                liMan.setBackgroundResource(R.drawable.account_login_sex_not_select);
                liWoman.setBackgroundResource(R.drawable.account_login_sex_celect);
            }
            if(userInfoDao.queryColumeData("user_sex").equals("女")|userInfoDao.queryColumeData("user_sex").equals("2")){
                sexJudge=false;
                txtWoman.setTextColor(getResources().getColor(R.color.green));
                txtMan.setTextColor(getResources().getColor(R.color.gray));
                ivWoman.setImageResource(R.drawable.head_woman);
                ivMan.setImageResource(R.drawable.head_default);
                liWoman.setBackgroundResource(R.drawable.account_login_sex_not_select);//将女性线性布局设为选中状态
                liMan.setBackgroundResource(R.drawable.account_login_sex_celect);
            }

        }
        // Each stored value must parse as an integer, or Integer.valueOf throws
        // NumberFormatException. The subtraction picks the child two cells before the value's own
        // index, where age a sits at a, height h at h-120 and weight w at w-12. E.g. stored weight
        // 70 gives initWeight 56, the cell showing 68.
        if(userInfoDao.queryColumeData("user_age")!=null){
            initAge=Integer.valueOf(userInfoDao.queryColumeData("user_age"))-2;
        }
        if(userInfoDao.queryColumeData("user_height")!=null){
            // Example: a stored height of 170 gives initHeight 48, the cell showing 168, so 170
            // sits two cells right of the left edge after the delayed scroll.
            initHeight=Integer.valueOf(userInfoDao.queryColumeData("user_height"))-122;
        }
        if(userInfoDao.queryColumeData("user_weight")!=null){
            initWeight=Integer.valueOf(userInfoDao.queryColumeData("user_weight"))-14;
        }
        Log.i("count", "age1="+initAge+", height1="+initHeight+", weight1="+initWeight);
    }
}
