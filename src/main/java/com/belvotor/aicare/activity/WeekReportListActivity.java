/*
 * Shows a paged list of past weekly reports in a RecyclerView and loads the next page from
 * WeekListData when the scroll listener reports the end of the list. initView builds the views,
 * creates msgBeanList and an adapter over that same list, and starts the first load. Each page
 * that arrives is appended to msgBeanList in the listener callback, and a message to WeekHandler
 * then refreshes the adapter and advances requestPage. A page shorter than ten items clears
 * moreData, and after that further scroll triggers only show a toast. An empty first page opens a
 * hint dialog.
 */
package com.belvotor.aicare.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.Listener.EndLessOnScrollListener;
import com.belvotor.aicare.R;
import com.belvotor.aicare.adapter.WeekListRecycleAdapter;
import com.belvotor.aicare.data.CloudDataListener;
import com.belvotor.aicare.data.WeekListData;
import com.belvotor.aicare.entity.WeekListGsonBean;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.util.JudgeNetWork;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WeekReportListActivity extends BaseActivity{
    private TextView txtBack;
    private ImageView imgBack;
    private View viewTop;
    private TextView txtTitle;
    private RecyclerView rcvWeek;
    private WeekListData weekListData;
    /**
     * Backing list for recycleAdapter. Pages are appended to it in place, so rows appear only
     * after notifyDataSetChanged runs.
     */
    List<WeekListGsonBean.DatasBean.DataBean.HisMsgBean> msgBeanList;
    /**
     * One-based page number sent with the next request. It is advanced only in WeekHandler, after
     * a page has arrived.
     */
    private int requestPage = 1;
    public WeekListRecycleAdapter recycleAdapter;
    /**
     * Set to false once a page returns fewer than ten items. From then on onLoadMore shows a toast
     * instead of calling loadRecord.
     */
    private boolean moreData = true;
    WeekHandler weekHandler = new WeekHandler(this);
    /**
     * Holds the activity through a WeakReference, so queued messages do not keep it reachable. A
     * message that arrives after the activity is gone is dropped.
     */
    private static class WeekHandler extends Handler {
        WeakReference<WeekReportListActivity> mActivity;
        WeekHandler(WeekReportListActivity activity) {
            mActivity = new WeakReference<WeekReportListActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final WeekReportListActivity theActivity = mActivity.get();
            if (theActivity == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // The empty-result dialog can appear only for the first request, because
                    // requestPage is still 1 here and the increment below runs after this check.
                    if (theActivity.requestPage == 1 && theActivity.msgBeanList.size() == 0){
                        theActivity.showNullDialog();
                    }
                    theActivity.recycleAdapter.notifyDataSetChanged();
                    // Moves to the next page once this page is shown. Example: the first page
                    // arrives with 10 items, requestPage becomes 2, and the next loadRecord asks
                    // for page "2".
                    theActivity.requestPage ++;;
                    break;
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationManager.getInstance().addActivity(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_week_report_list);
        viewTop = findViewById(R.id.week_list_data_top_bar);
        txtBack = (TextView) viewTop.findViewById(R.id.txt_cancel_last_page);
        txtTitle = (TextView) viewTop.findViewById(R.id.txt_current_page_title);
        imgBack = (ImageView) viewTop.findViewById(R.id.img_cancel_last_page);
        rcvWeek = (RecyclerView) findViewById(R.id.rcv_week_list);
        txtBack.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        weekListData = new WeekListData(this);
        msgBeanList = new ArrayList<>();
        initTopBar();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcvWeek.setLayoutManager(layoutManager);
        // The adapter gets the same list object that loadRecord appends to, so no copy has to be
        // kept in sync.
        recycleAdapter = new WeekListRecycleAdapter(this, msgBeanList);
        rcvWeek.setAdapter(recycleAdapter);
        // The first page is requested before the scroll listener is attached. Later pages come
        // only from onLoadMore.
        loadRecord();
        rcvWeek.addOnScrollListener(new EndLessOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                if(moreData ) {
                    loadRecord();
                }else {
                    Toast.makeText(WeekReportListActivity.this,"已经没有更多的数据啦~",Toast.LENGTH_SHORT).show();
                }

            }
        });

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

        }
    }

    public void loadRecord() {
        if (JudgeNetWork.isNetWork(this)){
            weekListData.weeklistDetails("2",requestPage + "");
            weekListData.setOnWeekListListener(new CloudDataListener.OnWeekListListener() {
                @Override
                public void OnWeekList(List<WeekListGsonBean.DatasBean.DataBean.HisMsgBean> weekList) {
                    for (int i = 0;i < weekList.size();i ++){
                        msgBeanList.add(weekList.get(i));
                    }
                    // A page with fewer than ten items is treated as the last. Example: 7 items
                    // sets moreData to false. Exactly 10 items keeps it true, so one more request
                    // is made.
                    if (weekList.size() < 10){
                        moreData = false;
                    }
                    Log.i("exercise_data",msgBeanList.toString() );
                    // The adapter refresh and the page increment are left to WeekHandler (what =
                    // 0) instead of being done in this callback.
                    weekHandler.sendEmptyMessage(0);
                    Log.i("week_","OnWeekList: ");
                }
            });

        }else {
            // With no network nothing is requested, and requestPage and moreData stay as they
            // were.
            Toast.makeText(this,"请确保网络畅通",Toast.LENGTH_SHORT).show();
        }
    }

    private void initTopBar(){
        txtTitle.setText("历史报表");
        txtBack.setText("我的健康");
    }
    /**
     * Builds a one-button hint dialog. Its confirm text dismisses the dialog.
     */
    public void showNullDialog() {
        final Dialog dialogNull = new Dialog(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.simple_hint_dialog_layout, null);
        TextView txtUp = (TextView) view.findViewById(R.id.txt_simple_hint_dialog_up);
        TextView txtDown = (TextView) view.findViewById(R.id.txt_simple_hint_dialog_down);
        txtUp.setText("暂时没有更多数据哦");
        txtDown.setText("确认");
        dialogNull.setContentView(view);
        txtDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogNull.dismiss();
            }
        });
        dialogNull.show();
    }
}
