/*
 * Screen that shows left and right foot-pressure views and a lock button, and on setup logs a
 * summary of the stored week list and weather data. initView fills the views and then runs test2
 * and test1, which read the week and weather tables through their DAOs and only log their results.
 * The lock button opens a popup holding a slide-to-unlock control. The popup closes after two
 * seconds, or when the slide completes, and then the window alpha goes back to 1. startLock is a
 * separate path that asks DevicePolicyManager to lock the screen, or first asks the user to grant
 * device-admin rights.
 */
package com.belvotor.aicare.activity;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;
import com.belvotor.aicare.db.WeatherDataBean;
import com.belvotor.aicare.db.WeatherDataDao;
import com.belvotor.aicare.db.WeekListBean;
import com.belvotor.aicare.db.WeekListDao;
import com.belvotor.aicare.receiver.LockReceiver;
import com.belvotor.aicare.util.ApplicationManager;
import com.belvotor.aicare.util.DateManager;
import com.belvotor.aicare.view.FootPrintView;
import com.belvotor.aicare.view.SlideUnlockView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NewHealthyWalkingActivity extends BaseActivity {
    /**
     * A new PopupWindow is assigned on every showPopupWindow call. The delayed task in viewClick
     * and the unlock listener act on whichever window was created last.
     */
    private PopupWindow popupWindow;
    /**
     * Inflated once in onCreate and reused as the content of every popup, so the same
     * SlideUnlockView instance is shown each time.
     */
    View viewLock;
    private DevicePolicyManager mDevicePolicyManager;
    /**
     * Set only by startLock. activeManager reads it, so it must not run before startLock.
     */
    private ComponentName mComponentName;
    FootPrintView footLeft;
    FootPrintView footRight;
    private Button btnLock;
    public SlideUnlockView slideUnlockView;
    WeekListDao weekListDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationManager.getInstance().addActivity(this);
        // Inflated with no parent because the view is attached later by the PopupWindow, not by
        // the activity layout.
        viewLock = LayoutInflater.from(this).inflate(R.layout.layout_lock, null);
    }

    @Override
    public void initView() {
        setContentView(R.layout.foot_test_layout);
        footLeft = (FootPrintView) findViewById(R.id.foot_view_left);
        footRight = (FootPrintView) findViewById(R.id.foot_view_right);
        btnLock = (Button) findViewById(R.id.btn_lock);
        btnLock.setOnClickListener(this);
        initFoot();

        // Both calls run on every initView. test2 reads the week and weather tables and skips the
        // parts that need rows when a table is empty.
        test2();
        test1();
    }

    /**
     * Only the left foot gets values, each of its three pressures set to 500. The right foot is
     * left as created.
     */
    public void initFoot() {
        footLeft.setPressureB(500);
        footLeft.setPressureTI(500);
        footLeft.setPressureTO(500);
    }

    @Override
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_lock:
                showPopupWindow();
                // Closes the popup two seconds after it opens. The isShowing check skips the
                // dismiss when the unlock slide has already closed it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (popupWindow.isShowing())
                            popupWindow.dismiss();
                    }
                }, 2000);
                break;
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            }
        }
    };

    /**
     * With admin rights the screen is locked right away and the activity finishes. Without them
     * only the activation screen is opened, and the lock is not retried by this method afterwards.
     */
    public void startLock() {
        //获取设备策略服务
        mDevicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        //设备管理器
        /**
         * mComponentName 代表管理员权限的组件
         */
        mComponentName = new ComponentName(this, LockReceiver.class);
        //判断该组件是否有系统管理员的权限
        boolean isAdmin = mDevicePolicyManager.isAdminActive(mComponentName);
        if (isAdmin) {
            //立即锁屏
            mDevicePolicyManager.lockNow();
            finish();
        } else {
            //激活设备管理器获取权限
            activeManager();
        }
    }

    /**
     * 激活设备管理器
     */
    private void activeManager() {
        //使用隐式意图调用系统方法来激活指定的设备管理器
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        // The component passed here is the LockReceiver admin component that startLock just built.
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, mComponentName);
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "确定要开启锁屏功能吗？");
        startActivity(intent);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * 锁屏弹窗
     */
    private void showPopupWindow() {
        // 创建弹出对话框
        popupWindow = new PopupWindow(viewLock, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(viewLock);
        popupWindow.setTouchable(true);
        //设置成false,点击其他地方无反应
        popupWindow.setOutsideTouchable(false);
        //自定义view出来了之后需要调用show方法
        //  选择父视图
        View rootview = getWindow().getDecorView();
        // Centred on the decor view and shifted 10 pixels down.
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 10);
        Log.i("pop", "执行pop代码");

        slideUnlockView = (SlideUnlockView) viewLock.findViewById(R.id.circle_lock);
        // A new listener is attached on each show, replacing the previous one on the reused view.
        slideUnlockView.setOnUnLockListener(new SlideUnlockView.OnUnLockListener() {
            @Override
            public void setUnLocked(boolean unLock) {
                if (unLock) {
                    Log.i("lock", "unlock ****************");
                    // Reset before dismissing so the next time the shared view is shown it starts
                    // from the locked position.
                    slideUnlockView.reset();
                    popupWindow.dismiss();
                }
            }
        });

        //当popWindow消失的时候，恢复原先的显示
        getWindow().getAttributes().alpha = 0.8f;
        // On any dismissal, whether by timer or by unlock, the window alpha is restored to 1
        // through backgroundAlpha.
        class poponDismissListener implements PopupWindow.OnDismissListener {
            public void onDismiss() {
                backgroundAlpha(1f);
            }

        }
        popupWindow.setOnDismissListener(new poponDismissListener());

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }

    /**
     * Changing the attributes object alone does not redraw the window. setAttributes is what
     * applies the new alpha.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Overwrites the problem field of row 1 with a fixed comma list. The list starts with a comma,
     * the same form test2 expects when it strips the first comma.
     */
    public void test() {
        weekListDao = new WeekListDao(this);

        weekListDao.updateOnly(1, "problem", ",抽筋,黑指甲,膝盖疼痛,胃部不适,抽筋,大腿酸胀,膝盖疼痛,胃部不适,胃部不适,大腿酸胀,腰部酸胀,抽筋,大腿酸胀");
    }

    /**
     * Aggregates every week-list row into totals, a ranked list of problem counts, the busiest
     * time of day and the weekly fat total, then averages the stored weather temperatures. All
     * results are only logged.
     */
    public void test2() {
        weekListDao = new WeekListDao(this);

        int score = 0;
        int dayTimes = 0;
        int fat_week = 0;
        String seasons = "春";
        int temperatureMID = 0;
        //获取所有数据
        List<WeekListBean> queryList = weekListDao.query();

        List<Integer> maxScore = new ArrayList<Integer>();
        StringBuilder problems = new StringBuilder();
        List<Integer> walkTimes = new ArrayList<>();
        List<Integer> fatBurn = new ArrayList<>();
        int morning = 0;
        int noon = 0;
        int evening = 0;

        // Each row's fields are strings parsed with Integer.valueOf. dayTimes ends as the largest
        // single totaltime, not a sum.
        for (int i = 0; i < queryList.size(); i++) {
            maxScore.add(Integer.valueOf(queryList.get(i).getMaxscore()));
            problems.append(queryList.get(i).getProblem());
            walkTimes.add(Integer.valueOf(queryList.get(i).getTotaltime()));
            fatBurn.add(Integer.valueOf(queryList.get(i).getFat()));
            morning += Integer.valueOf(queryList.get(i).getMorning());
            noon += Integer.valueOf(queryList.get(i).getNoon());
            evening += Integer.valueOf(queryList.get(i).getEvening());
            if (dayTimes < Integer.valueOf(queryList.get(i).getTotaltime())) {
                dayTimes = Integer.valueOf(queryList.get(i).getTotaltime());
            }
        }

        for (int i = 0; i <maxScore.size(); i++) {
            score += maxScore.get(i);
        }
        // The division is done in float, so the fraction is kept: scores 3 and 4 give 3.5. With no
        // rows, completeness is 0.
        float completeness = maxScore.isEmpty() ? 0f : (float) score / maxScore.size();
        // Example: 5 rows averaging 3.5 give 5 × 3.5 / 7 = 2.5, and the cast truncates it to 2.
        int weekProgress = (int) (queryList.size() * completeness / 7);
        // Assumes at most seven rows. An eighth row would make this negative.
        int daysLeft = 7 - queryList.size();


        //统计问题数量
        String transPro = problems.toString().trim();

        // Each row's problem text begins with a comma, so after concatenation only the first comma
        // is extra: ",a,b" + ",c" becomes "a,b,c". With no rows the split yields one empty string,
        // which gets counted once.
        String proSplit = transPro.replaceFirst(",", "");
        Log.i("week_list", " proSplit " + proSplit + "");
        String[] problemCo = proSplit.toString().trim().split(",");

        Map<String, Integer> problemMap = new HashMap<String, Integer>();
        for (int i = 0; i < problemCo.length; i++) {
            if (problemMap.containsKey(problemCo[i])) {
                problemMap.put(problemCo[i], problemMap.get(problemCo[i]) + 1);
            } else {
                problemMap.put(problemCo[i], 1);
            }
        }

        // sortMap returns the entries in ascending order of count.
        Map<String, Integer> map = sortMap(problemMap);

        StringBuilder problemName = new StringBuilder();
        StringBuilder problemNum = new StringBuilder();
        ArrayList<String> proNa = new ArrayList<>();
        ArrayList<String> proNu = new ArrayList<>();

        for (Map.Entry<String, Integer> mapEntry : map.entrySet()) {
            System.out.println("key:" + mapEntry.getKey() + "  value:" + mapEntry.getValue());
            proNa.add(mapEntry.getKey());
            proNu.add(mapEntry.getValue() + "");
        }


        // Walking the ascending map backwards puts the most frequent problem first. For {a=1, b=3}
        // this gives names "b,a" and counts "3,1".
        for (int i = proNa.size() - 1; i >= 0; i--) {

            problemName.append("," + proNa.get(i));

            problemNum.append("," + proNu.get(i));
        }
        // Strips the leading comma that the loop puts before the first item.
        String proNameList = problemName.toString().replaceFirst(",", "");
        String proCountList = problemNum.toString().replaceFirst(",", "");

        Log.i("week_list", "proNameList: " + proNameList + "    ,proCountList: " + proCountList);

        String time;
        // Morning wins ties with either period. Noon must beat morning strictly but wins a tie
        // with evening. With all three at zero, the morning label is chosen.
        if (morning >= noon && morning >= evening) {
            time = "早";
        } else if (noon > morning && noon >= evening) {
            time = "中";
        } else {
            time = "晚";
        }
        Log.i("week_list", "time: " + time);

        for (int i = 0; i < fatBurn.size(); i++) {
            fat_week += fatBurn.get(i);
        }

        DateManager dateManager = new DateManager();
        int currentCalendarCode = dateManager.currentCalendar();
        Log.i("baidu_tts", "currentCalendarCode= " + currentCalendarCode);
        // Codes 1 to 4 each pick a season label. Any other code keeps the initial label set at the
        // top of the method.
        switch (currentCalendarCode) {
            case 1:
                seasons = "春";
                break;
            case 2:
                seasons = "夏";
                break;
            case 3:
                seasons = "秋";
                break;
            case 4:
                seasons = "冬";
                break;

        }
        Log.i("week_list", "seasons: " + seasons);

        WeatherDataDao weatherDataDao = new WeatherDataDao(this);
        List<WeatherDataBean> weatherList = weatherDataDao.query();

        List<Integer> temp = new ArrayList<>();
        for (int i = 0; i < weatherList.size(); i++) {
            // Removes the first "℃" and splits on "~", then takes the second part. For "12~20℃"
            // that is "20". It is parsed as a double and truncated, so "20.5" gives 20.
            String[] dayT = weatherList.get(i).getTemperature().replaceFirst("℃", "").split("~");

            temp.add((int)Double.valueOf(dayT[1]).doubleValue());
            temperatureMID += (int)Double.valueOf(dayT[1]).doubleValue();
        }
        // With an empty weather table there are no temperatures to report, so the method stops here.
        if (temp.isEmpty()) {
            return;
        }
        // First and last follow the order returned by the weather query.
        int temperatureFirst = temp.get(0);
        int temperatureLast = temp.get(temp.size() - 1);
        // Integer mean, truncated: temperatures 20 and 21 sum to 41, and 41 / 2 gives 20.
        temperatureMID = temperatureMID / temp.size();

        Log.i("week_list", "temperatureFirst: " + temperatureFirst);
        Log.i("week_list", "temperatureLast: " + temperatureLast);
        Log.i("week_list", "temp: " + temp.toString());
        Log.i("week_list", "temperatureMID: " + temperatureMID);

    }

    /**
     * Builds and returns a new LinkedHashMap whose iteration order is ascending by value. The
     * entry set of the input map is copied into a list, so the input map itself is not reordered.
     * The entries are printed before sorting and logged after.
     */
    public static Map<String, Integer> sortMap(Map<String, Integer> map) {
        //获取map的key-value集合所组成的set集合
        Set<Map.Entry<String, Integer>> mapEntries = map.entrySet();
        for (Map.Entry<String, Integer> objectEntry : mapEntries) {
            System.out.println("key:" + objectEntry.getKey() + "   value:" + String.valueOf(objectEntry.getValue()));
        }
        //将set集合转换为List集合，然后进行排序
        List<Map.Entry<String, Integer>> result = new LinkedList<Map.Entry<String, Integer>>(mapEntries);

        // Collections.sort is stable, so problems with equal counts keep the order they had in the
        // HashMap's entry set.
        Collections.sort(result, new Comparator<Map.Entry<String, Integer>>() {
            public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
                return o1.getValue().compareTo(o2.getValue());
            }
        });
        //将已经排序规则的list集合放入LinkedHashMap中进行数据保存
        Map<String, Integer> linkMap = new LinkedHashMap<String, Integer>();
        for (Map.Entry<String, Integer> newentity : result) {
            linkMap.put(newentity.getKey(), newentity.getValue());
        }

        for (Map.Entry<String, Integer> objectEntry2 : linkMap.entrySet()) {
            Log.i("week_list", "key:" + objectEntry2.getKey() + "  value:" + String.valueOf(objectEntry2.getValue()));
        }
        return linkMap;
    }


    /**
     * Logs only the problem field of the first row the week-list query returns.
     */
    public void test1() {
        WeekListDao weekListDao1 = new WeekListDao(this);
        //获取所有数据
        List<WeekListBean> queryList1 = weekListDao1.query();
        // Nothing is logged when the week list is empty.
        if (queryList1.isEmpty()) {
            return;
        }
        Log.i("problem_list", "problem = " + queryList1.get(0).getProblem());
    }


}
