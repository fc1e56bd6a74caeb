/*
 * Shows a history report list that starts with the single HisMsgSevenBean passed in the launching
 * Intent and grows when the user pulls up to load more. initView builds the list and wires the top
 * bar and pull layout. Each load-more gesture waits 2 seconds, then PostUserInfoSevenDay posts the
 * stored user id with OkHttp and forwards the raw response text to the handler as message 0x79.
 * The handler rewrites JSON keys, parses them into WeekTableAll and rebuilds the list from index 0
 * plus the records that share its date. The list and isMoreData are shared between the handler and
 * the load-more callback, and both run on the main thread.
 */
package com.belvotor.aicare.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.adapter.AllHealthyStatementAdapter;
import com.belvotor.aicare.entity.HisMsgSevenBean;
import com.belvotor.aicare.entity.WeekTableAll;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.util.JudgeNetWork;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AllHealthyStatement extends BaseActivity {
    private AllHealthyStatementAdapter adapter;
    private PtrClassicFrameLayout frameLayout;
    private ImageView imageViewBack;
    private ListView lvWeek;
    private TextView textViewHide, textViewTitle;
    private View viewWeek;
    private WeekTableAll tableAll;
    private String UserInfo = "";
    /**
     * Backing list for the adapter: index 0 is filled from the Intent in initView and is never
     * removed, and each reload replaces everything after it.
     */
    ArrayList<HisMsgSevenBean> sevenBean = new ArrayList<>();
    HisMsgSevenBean beanAdd = new HisMsgSevenBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationManager.getInstance().addActivity(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.all_healthy_statement_activity);
        viewWeek = findViewById(R.id.history_week_statement_top_bar);
        imageViewBack = (ImageView) viewWeek.findViewById(R.id.img_cancel_last_page);
        textViewHide = (TextView) viewWeek.findViewById(R.id.txt_cancel_last_page);
        textViewTitle = (TextView) viewWeek.findViewById(R.id.txt_current_page_title);
        lvWeek = (ListView) findViewById(R.id.lv_all_healthy_statement);
        frameLayout = (PtrClassicFrameLayout) findViewById(R.id.fr_all_healthy_statement);
        Intent intent = getIntent();
        Log.i("weektable",sevenBean.toString());
        // The activity must be started with extras that hold a HisMsgSevenBean under "bean"; if
        // the Intent has no extras bundle, getExtras() returns null and this line throws.
        beanAdd = (HisMsgSevenBean) intent.getExtras().get("bean");
        sevenBean.add(beanAdd);
        Log.i("weektable",sevenBean.toString());
        Log.i("weektable",beanAdd.toString());
        adapter = new AllHealthyStatementAdapter(this, sevenBean);
        lvWeek.setAdapter(adapter);
        // The handler later changes sevenBean and calls notifyDataSetChanged on this same adapter,
        // so refreshed rows appear without a new adapter.
        adapter.notifyDataSetChanged();
        InitTopBar();
        SetFrlayout();
        lvWeek.setVerticalScrollBarEnabled(false);
        frameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.img_cancel_last_page:
                finish();
                finish();
                break;
            case R.id.txt_cancel_last_page:
                finish();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Registers this activity as click listener for the back icon and back text, whose ids
     * viewClick switches on to finish the page.
     */
    public void InitTopBar() {
        //控件设置监听
        imageViewBack.setOnClickListener(this);
        textViewHide.setOnClickListener(this);

        // Eight spaces keep the back text view's width in the bar while showing nothing readable.
        textViewHide.setText("        ");
        textViewTitle.setText("历史报表");
    }

    boolean isMoreData = true;

    /**
     * Sends the current user's id as form field "userId" and does not wait for the answer; the
     * result reaches the list only through handler message 0x79.
     */
    public void PostUserInfoSevenDay() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                //建立请求表单，添加上传服务器的参数
                SharedPreferences sp1 = getSharedPreferences("user_info", Context.MODE_PRIVATE);
                // Reads "user_id" from the "user_info" preferences; with nothing stored the
                // default "" is sent.
                String name1 = sp1.getString("user_id", "").trim();
                if (name1 == null) {
                    name1 = "0";
                }
                OkHttpClient mOkHttpClient = new OkHttpClient();
                RequestBody formBody = new FormBody.Builder()
                        .add("userId", name1)
                        .build();
                Request request = new Request.Builder()
                        .url("http://203.0.113.10/android/?service=CycleReport.SelectList")
                        .post(formBody)
                        .build();
                Call call = mOkHttpClient.newCall(request);
                // enqueue runs the request asynchronously and calls back on OkHttp's own thread,
                // so neither callback touches views directly.
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.i("healthy", "onFailure: 失败");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Reads the whole body as a string on the callback thread, so the main
                        // thread only receives finished text.
                        String responseText = response.body().string();
                        Message messageHistory = new Message();
                        // 0x79 is the only code handleMessage acts on; any other what value falls
                        // to the default branch.
                        messageHistory.what = 0x79;
                        messageHistory.obj = responseText;
                        handler.sendMessage(messageHistory);
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Created on the main thread with the activity, so handleMessage runs there and may change the
     * list and show toasts.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0x79:
                    // Renames keys so the text fits WeekTableAll. For example,
                    // {"data":{"data":{"hisMsg":[..]}}} first becomes
                    // {"dataSeven":{"dataSeven":{"hisMsg":[..]}}}, then
                    // {"datainfo":{"dataSeven":{"hisMsgSeven":[..]}}}. replaceAll changes every
                    // "data" in the text, values included.
                    String JsonAchieve = ((String) msg.obj).replaceAll("data", "dataSeven").replaceFirst("dataSeven", "datainfo").replace("count(*)", "count").replaceFirst("hisMsg","hisMsgSeven");
                    tableAll = null;
                    try {
                        // A parse error is logged and leaves tableAll null, so the null chain
                        // below skips the update.
                        tableAll = new Gson().fromJson(JsonAchieve, WeekTableAll.class);
                    } catch (JsonParseException e) {
                        Log.i("healthy", "parse failed");
                    }
                    if (tableAll != null && tableAll.getDatainfo() != null && tableAll.getDatainfo().getDataSeven() != null
                            && tableAll.getDatainfo().getDataSeven().getHisMsgSeven() != null){
                        ArrayList<HisMsgSevenBean> beanNet = tableAll.getDatainfo().getDataSeven().getHisMsgSeven();
                        // Drops every entry after index 0 so reloads do not pile up duplicates;
                        // with only one entry, subList(1, 1) is empty and nothing is removed.
                        sevenBean.subList(1, sevenBean.size()).clear();

                        // Keeps only records whose date equals index 0's date. For example, 3
                        // server records with 1 matching date give a list of 2 rows and show the
                        // toast twice, once for each record that does not match.
                        for (int i = 0; i < beanNet.size(); i ++){
                            if (sevenBean.get(0).getDate().equals(beanNet.get(i).getDate())){
                                sevenBean.add(beanNet.get(i));
                            }else {
                                if (isMoreData){
                                    isMoreData = false;
                                }
                                Toast.makeText(AllHealthyStatement.this,"没有更多数据",Toast.LENGTH_SHORT).show();
                            }
                        }
                        adapter.notifyDataSetChanged();

                        Log.i("healthy", "sevenBean" + sevenBean.toString());
                    }

                    break;

                default:
                    break;
            }
        }

    };

    /**
     * Sets up the pull layout for pull-up loading only: checkCanDoRefresh returns false so pulling
     * down never starts a refresh, and load-more starts only when the content can be pulled up
     * further.
     */
    public void SetFrlayout() {
        frameLayout.setMode(PtrFrameLayout.Mode.LOAD_MORE);
        // Resistance 1.5 slows the drag, and the ratio 1.2 means the pull must reach 1.2 times the
        // header height to trigger.
        frameLayout.setResistance(1.5f);
        frameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        //持续时间200毫秒
        frameLayout.setDurationToClose(200);
        frameLayout.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the action fires on release past the threshold rather than as
        // soon as the threshold is reached.
        frameLayout.setPullToRefresh(false);
        frameLayout.setKeepHeaderWhenRefresh(true);
        frameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, final View content, View header) {
                return false;
            }

            @Override
            public void onLoadMoreBegin(final PtrFrameLayout frame) {
                // After a 2 second delay the flag is reset and the request is sent when the
                // network is up; otherwise a toast asks the user to connect.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isMoreData = true;
                        if (JudgeNetWork.isNetWork(AllHealthyStatement.this)) {
                            PostUserInfoSevenDay();
                        }else {
                            Toast.makeText(AllHealthyStatement.this,"请连接网络",Toast.LENGTH_SHORT).show();
                        }
                        adapter.notifyDataSetChanged();
                        // Closes the footer right after the request is sent, before any response;
                        // rows arrive later when the handler runs.
                        frameLayout.refreshComplete();
                    }
                }, 2000);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return PtrDefaultHandler2.checkContentCanBePulledUp(frame, content, footer);
            }

        });
    }
}
