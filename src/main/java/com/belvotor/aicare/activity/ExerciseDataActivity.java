/*
 * Pages walking records from the server into a RecyclerView. loadRecord asks RecordData for page
 * requestPage and receives the rows through a listener. It appends them to recordDataList and
 * sends message 0 to exerciseHandler. The handler rebuilds recordsList from every raw record,
 * refreshes the adapter and advances requestPage. Scrolling to the end calls loadRecord again
 * until a page shorter than 10 rows clears moreData.
 */
package com.belvotor.aicare.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.Listener.EndLessOnScrollListener;
import com.belvotor.aicare.R;
import com.belvotor.aicare.adapter.ExerciseRecycleAdapter;
import com.belvotor.aicare.data.CloudDataListener;
import com.belvotor.aicare.data.RecordData;
import com.belvotor.aicare.entity.ExerciseRecord;
import com.belvotor.aicare.entity.WalkRecordGsonBean;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.util.DateFormatTime;
import com.belvotor.aicare.util.JudgeNetWork;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ExerciseDataActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private ExerciseRecycleAdapter recycleAdapter;
    private ArrayList<ExerciseRecord> recordsList;//recordDataList经过解析得到的数据，用户更新recycleView
    List<WalkRecordGsonBean.DataBeanX.DataBean.HisMsgBean> recordDataList;

    RecordData recordData;//获取服务器数据对象
    private boolean moreData=true;//用于加载更多数据的标识
    private int requestPage=1;//请求加载更多数据时page参数 累加的值初始化


    private View view;
    private TextView txtBack,txtTitle;
    private ImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationManager.getInstance().addActivity(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_exercise_data);
        recyclerView= (RecyclerView) findViewById(R.id.rcv_exercise_data);
        view=findViewById(R.id.exercise_data_top_bar);
        txtBack= (TextView) view.findViewById(R.id.txt_cancel_last_page);
        txtTitle= (TextView) view.findViewById(R.id.txt_current_page_title);
        imgBack= (ImageView) view.findViewById(R.id.img_cancel_last_page);
        txtBack.setOnClickListener(this);
        txtTitle.setOnClickListener(this);
        imgBack.setOnClickListener(this);

        recordsList=new ArrayList<>();
        recordDataList=new ArrayList<>();
        initTopBar();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recordData=new RecordData(this);
        // The adapter holds both the parsed list and the raw list by reference, so in-place
        // changes to them show after notifyDataSetChanged.
        recycleAdapter=new ExerciseRecycleAdapter(this,recordsList,recordDataList);
        recyclerView.setAdapter(recycleAdapter);
        recyclerView.addOnScrollListener(new EndLessOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // Once moreData is false, reaching the end only shows a "no more data" toast.
                if(moreData){
                    loadRecord();
                }else {
                    Toast.makeText(ExerciseDataActivity.this,"已经没有更多的数据啦~",Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Loads the first page right away, since requestPage starts at 1.
        loadRecord();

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

        }
    }

    public void initTopBar(){
        txtTitle.setText("运动数据");
        txtBack.setText("我的健康");
    }

    public void loadRecord(){

        if(JudgeNetWork.isNetWork(this)){
            recordData.walkRecord("1",requestPage+"");
            recordData.setOnRecordDataListener(new CloudDataListener.OnRecordDataListener() {
                @Override
                public void onRecordData(List<WalkRecordGsonBean.DataBeanX.DataBean.HisMsgBean> walkRecordList) {
                    // New rows are appended, so recordDataList holds every page loaded so far.
                    for (int i=0;i<walkRecordList.size();i++){
                        recordDataList.add(walkRecordList.get(i));
                    }
                    // A full page is taken to be 10 rows; for example, a reply of 7 rows marks the
                    // last page and stops further loads.
                    if(walkRecordList.size()<10){
                        moreData=false;
                    }
                    Log.i("exercise_data",recordDataList.toString());
                    // Hands off to exerciseHandler, so the rebuild and adapter refresh run on the
                    // thread that created the handler.
                    exerciseHandler.sendEmptyMessage(0);
                }
            });
        }else {
            Toast.makeText(ExerciseDataActivity.this,"请确保网络畅通",Toast.LENGTH_SHORT).show();
        }

    }

  //计算日期的辅助方法 ，返回格式处理后的日期
  public String formatDayDate(String data){
      // The date is parsed as a millisecond timestamp, since it is compared with
      // System.currentTimeMillis(); non-numeric text throws NumberFormatException.
      long time= Long.valueOf(data);
      String dateText;
      // Compares formatted day strings: a match with now gives "今天", a match with 24 hours earlier
      // gives "昨天", and otherwise the formatted date itself is returned.
      if(DateFormatTime.getTimeDataForMonth(time).equals(DateFormatTime.getTimeDataForMonth(System.currentTimeMillis()))){
          dateText="今天";
      }else if(DateFormatTime.getTimeDataForMonth(time).equals(DateFormatTime.getTimeDataForMonth(System.currentTimeMillis()-24*60*60*1000))) {
          dateText="昨天";
      }else {
          dateText=DateFormatTime.getTimeDataForMonth(time);
      }
      return dateText;
  }
    //计算日期的辅助方法 ，返回格式处理后的日期
    public String formatDate(String data){
        long time=Long.valueOf(data);
        String dateText=DateFormatTime.getTimeDataForHour(time) ;
        return dateText;
    }



    /**
     * Rebuilds the records from all raw data in three passes. The first converts each raw record.
     * The second zeroes dayStep for a record on the same day as the one before it. The third gives
     * each day's first record the sum of the steps of the zeroed records after it. For example,
     * same-day steps 100, 200 and 300 in order give the first record a dayStep of 600 and the
     * others 0.
     */
    public void sortRecordDara(){
        for(int i=0;i<recordDataList.size();i++){
            ExerciseRecord exerciseRecord=new ExerciseRecord();
            exerciseRecord.setDayDate(formatDayDate(recordDataList.get(i).getDate().trim()));
            exerciseRecord.setDate(formatDate(recordDataList.get(i).getDate().trim()));
            exerciseRecord.setStep(Double.valueOf(recordDataList.get(i).getStepnumber()));
            exerciseRecord.setDayStep(Double.valueOf(recordDataList.get(i).getStepnumber()));
            exerciseRecord.setReportID(recordDataList.get(i).getId());
            exerciseRecord.setTime(Integer.valueOf(recordDataList.get(i).getTraveltime()));
            recordsList.add(exerciseRecord);
        }
        for(int i=1;i<recordsList.size();i++){
            // Only neighbouring records are compared, so same-day records must be adjacent to be
            // grouped.
            if(recordsList.get(i).getDayDate().equals(recordsList.get(i-1).getDayDate())){
                recordsList.get(i).setDayStep(0);
            }
        }
        for(int i=0;i<recordsList.size();i++){
            if(recordsList.get(i).getDayStep()!=0){
                // Stops at the next non-zero dayStep, which marks the start of the next day group.
                for(int j=i+1;j<recordsList.size();j++){
                   if(recordsList.get(j).getDayStep()==0){
                       recordsList.get(i).setDayStep(recordsList.get(i).getDayStep()+recordsList.get(j).getStep());
                   }else {
                        break;
                   }
                }
            }
        }
    }
    /**
     * Static, with a weak reference, so a pending message does not hold the activity strongly.
     */
    private static class ExerciseHandler extends  Handler {
        WeakReference<ExerciseDataActivity> mActivity;

        ExerciseHandler(ExerciseDataActivity activity) {
            mActivity=new WeakReference<ExerciseDataActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            ExerciseDataActivity theActivity=mActivity.get();
            switch (msg.what){
                case 0:
                    // Cleared first because sortRecordDara rebuilds the list from the whole of
                    // recordDataList, not just the new page.
                    theActivity.recordsList.clear();
                    theActivity.sortRecordDara();
                    theActivity.recycleAdapter.notifyDataSetChanged();
                    // The page number advances only after a reply has been processed.
                    theActivity.requestPage++;

                    break;
            }
        }
    }
    /**
     * Created in a field initializer, so the handler binds to the looper of the thread that
     * constructs the activity.
     */
    ExerciseHandler exerciseHandler=new ExerciseHandler(this);
}
