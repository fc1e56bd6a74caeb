/*
 * Lists the user's walking records, fetched page by page through RecordData. initView sets the
 * layout, finds the list and top bar, creates RecordData, and then calls initListData and
 * initTopBar in that order. initListData shows a loading dialog and adds a footer holding a
 * show-all row and a problem button. When JudgeNetWork reports a network, it requests page 1 and
 * builds the adapter on the UI thread once the listener delivers the list. viewClick closes the
 * screen, opens RunIntoProblemActivity, or loads the next page. Tapping a record opens
 * WalkRecordDetailsActivity for it.
 */
package com.belvotor.aicare.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.adapter.WalkRecordBaseAdapter;
import com.belvotor.aicare.data.CloudDataListener;
import com.belvotor.aicare.data.RecordData;
import com.belvotor.aicare.entity.WalkRecodAdapterModle;
import com.belvotor.aicare.entity.WalkRecordGsonBean;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.util.JudgeNetWork;
import com.belvotor.aicare.util.TouchFeedbackUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HealthyWalkRecordActivity extends BaseActivity {

    ListView listWalkRecord;
    View recordItemTopBar;
    View btnFeelMean;
    ImageView imgCancelLastPage;
    ImageView imgFeelMean;
    RecordData recordData;
    TextView txtCancelLastPage;
    TextView txtCurrentPageTitle;
    RelativeLayout reShowAll;
    RelativeLayout reShare;
    TextView txtFeelMean;
    /**
     * Records from the most recent callback. Item clicks index into this list, and it is replaced
     * whenever a page arrives.
     */
    List<WalkRecordGsonBean.DataBeanX.DataBean.HisMsgBean> recordDataList;
    WalkRecordBaseAdapter adapter;
    List<WalkRecodAdapterModle> recordModleList;
    PtrClassicFrameLayout mPtrFrame;

    /**
     * Last page requested. It starts at 1 to match the first request in initListData and only ever
     * grows.
     */
    int mPage=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationManager.getInstance().addActivity(this);
        recordModleList=new ArrayList<>();
    }



    public void initListData(){

        // The dialog is dismissed only in the page-1 callback. Without a network it stays up until
        // the user cancels it with Back, since it can be cancelled but not by touching outside it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
        progressDialog.setCancelable(true);// 设置是否可以通过点击Back键取消
        progressDialog.setTitle("提示");
        progressDialog.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog进度条
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });
        progressDialog.setMessage("正在加载健走记录...");
        progressDialog.show();


        View footerView=LayoutInflater.from(this).inflate(R.layout.record_show_more_item_layout,null);
        reShowAll= (RelativeLayout) footerView.findViewById(R.id.re_my_healthy_show_allinfo);
        reShare= (RelativeLayout) footerView.findViewById(R.id.re_share);
        btnFeelMean= footerView.findViewById(R.id.btn_is_problem);
        imgFeelMean = (ImageView) btnFeelMean.findViewById(R.id.img_share_to_wechat);
        txtFeelMean = (TextView) btnFeelMean.findViewById(R.id.txt_share_to_wechat);
        TouchFeedbackUtil.getInstance().backgroundChangeForHollow(btnFeelMean, listWalkRecord);
        TouchFeedbackUtil.getInstance().backgroundChangeForSolid(reShowAll, listWalkRecord);
        txtFeelMean.setText("身体不适？");
        imgFeelMean.setVisibility(View.GONE);
        btnFeelMean.setOnClickListener(this);
        reShowAll.setOnClickListener(this);
        // The footer is added as not selectable, so it raises no item clicks and position always
        // indexes a record row.
        listWalkRecord.addFooterView(footerView,null,false);

        // Without a network no request is made and no adapter is set.
        if(JudgeNetWork.isNetWork(this)){
            recordData.walkRecord("1","1");
            recordData.setOnRecordDataListener(new CloudDataListener.OnRecordDataListener() {
                @Override
                public void onRecordData(List<WalkRecordGsonBean.DataBeanX.DataBean.HisMsgBean> walkRecordList) {
                    recordDataList = walkRecordList;
                    // runOnUiThread makes the adapter and visibility changes run on the UI thread,
                    // whichever thread delivers the list.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter = new WalkRecordBaseAdapter(HealthyWalkRecordActivity.this,recordDataList);
                            // Fewer than 10 records hides the show-all row: 7 records hide it,
                            // while 10 or more keep it visible.
                            if(recordDataList.size()<10){
                                reShowAll.setVisibility(View.GONE);
                            }else{
                                reShowAll.setVisibility(View.VISIBLE);
                            }
                            listWalkRecord.setAdapter(adapter);

                            // 隐藏进度条
                            progressDialog.dismiss();
                        }
                    });
                }
            });
        }

        //listview的点击事件
        listWalkRecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d("itemPosition",position+">>>>>>>clickItemPosition");
                TouchFeedbackUtil.getInstance().clickSound(HealthyWalkRecordActivity.this);
                TouchFeedbackUtil.getInstance().clickVibrator(HealthyWalkRecordActivity.this);
                // position matches the index in recordDataList because the non-clickable footer is
                // the only added row.
                WalkRecordGsonBean.DataBeanX.DataBean.HisMsgBean recordArray=recordDataList.get(position);
                Log.d("recordArray",recordArray+">>>>>>>recordArray");
                Intent intent=new Intent(HealthyWalkRecordActivity.this,WalkRecordDetailsActivity.class);
                Bundle bundle=new Bundle();
                // The details screen receives tag 1, the whole record, and its id as report_id.
                bundle.putInt("tag",1);
                bundle.putSerializable("recordArray",recordArray);
                bundle.putString("report_id",recordArray.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }


    @Override
    public void initView() {
        setContentView(R.layout.healthy_walk_record_activity);
        listWalkRecord= (ListView) findViewById(R.id.list_healthy_walk_record);
        recordItemTopBar=findViewById(R.id.walk_record_top);
        txtCancelLastPage= (TextView) recordItemTopBar.findViewById(R.id.txt_cancel_last_page);
        txtCurrentPageTitle = (TextView) recordItemTopBar.findViewById(R.id.txt_current_page_title);
        imgCancelLastPage= (ImageView) recordItemTopBar.findViewById(R.id.img_cancel_last_page);
        // Removes the lines between rows.
        listWalkRecord.setDivider(null);
        //联网获取数据
        recordData = new RecordData(this);

        // recordData and listWalkRecord must exist before this call, because it adds the footer to
        // the list and issues the first request.
        initListData();
        initTopBar();

    }




    public void initTopBar(){
        txtCancelLastPage.setText("我的健康");
        txtCurrentPageTitle.setText("健走记录");
        txtCancelLastPage.setOnClickListener(this);
        imgCancelLastPage.setOnClickListener(this);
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
            case R.id.btn_is_problem:
                Intent intent=new Intent(HealthyWalkRecordActivity.this,RunIntoProblemActivity.class);
                startActivity(intent);
                break;

                //每点击一次mpage++，实现换成下一页数据的目的；
                //初始化页数从1开始
            case R.id.re_my_healthy_show_allinfo:
                // Each tap asks for the next page: the first tap sends 2, the next 3, and so on.
                mPage++;
                recordData.walkRecord("1",""+mPage);
                // A new listener is registered on every tap.
                recordData.setOnRecordDataListener(new CloudDataListener.OnRecordDataListener() {
                    @Override
                    public void onRecordData(List<WalkRecordGsonBean.DataBeanX.DataBean.HisMsgBean> walkRecordList) {
                        recordDataList = walkRecordList;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The delivered page replaces the list shown rather than being
                                // appended. If page 2 holds 7 records, only those 7 are shown and
                                // the show-all row is hidden.
                                adapter = new WalkRecordBaseAdapter(HealthyWalkRecordActivity.this,recordDataList);
                                if(recordDataList.size()<10){
                                    reShowAll.setVisibility(View.GONE);
                                }else{
                                    reShowAll.setVisibility(View.VISIBLE);
                                }
                                listWalkRecord.setAdapter(adapter);
                            }
                        });
                    }
                });
                break;
        }
    }

}
