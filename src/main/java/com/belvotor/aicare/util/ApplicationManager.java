/*
 * Keeps one process-wide list of open activities so that exitAllActivity can finish them together.
 * Activities register through addActivity, which first drops entries that are already finishing or
 * destroyed.
 */
package com.belvotor.aicare.util;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 管理所有打开的Activity, 退出时一次全部关闭
 */
public class ApplicationManager {

    /**
     * Created lazily under the synchronized getInstance, but the list itself is unsynchronized, so
     * add and exit must be called from one thread, normally the main thread.
     */
    private static ApplicationManager instance;
    private List<Activity> activityList = new LinkedList<>();

    private ApplicationManager() {
    }

    public static synchronized ApplicationManager getInstance() {
        if (instance == null) {
            instance = new ApplicationManager();
        }
        return instance;
    }

    //添加Activity到列表
    public void addActivity(Activity activity) {
        // Pruning finished or destroyed activities before each add keeps the list from holding on
        // to dead activities.
        Iterator<Activity> iterator = activityList.iterator();
        while (iterator.hasNext()) {
            Activity old = iterator.next();
            if (old == null || old.isFinishing() || old.isDestroyed()) {
                iterator.remove();
            }
        }
        // Duplicates are not checked, so adding the same activity twice stores it twice; finishing
        // it twice only repeats a request that is already pending.
        activityList.add(activity);
    }

    //关闭列表中所有的Activity
    public void exitAllActivity() {
        for (Activity activity : activityList) {
            // Activities that are already finishing are skipped, and the list is cleared
            // afterwards so that later adds start from empty.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }
}
