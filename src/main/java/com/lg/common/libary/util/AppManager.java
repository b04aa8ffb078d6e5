/*
 * Process-wide list of live activities: the base activity adds itself in onCreate and removes
 * itself in onDestroy. Every method that touches the list is synchronized on the singleton.
 * finishAllActivity empties the list before finishing the activities, so the later removeActivity
 * calls from their onDestroy find nothing left to remove.
 */
package com.lg.common.libary.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈管理
 */
public class AppManager {

    private static AppManager instance;
    private final List<Activity> activityStack = new ArrayList<Activity>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Duplicate adds are ignored, so each activity appears at most once.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束指定的 Activity
     */
    public synchronized void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // finish() is skipped for activities that are already finishing.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束所有 Activity
     */
    public synchronized void finishAllActivity() {
        // Iterating over a copy keeps the loop independent of the shared list, which is cleared on
        // the next line.
        List<Activity> all = new ArrayList<Activity>(activityStack);
        activityStack.clear();
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 退出应用：关闭所有界面，进程留给系统回收
     */
    public void AppExit(Context context) {
        finishAllActivity();
    }
}
