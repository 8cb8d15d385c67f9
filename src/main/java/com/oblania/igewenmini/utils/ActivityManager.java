/*
 * Keeps one shared, lazily created list of open activities so that all of them can be finished at
 * once, as sign-out does.
 */
package com.oblania.igewenmini.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的页面, 以便一次关闭全部.
 */
public class ActivityManager {
    private static ActivityManager activityManager;
    private List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        if (activityManager == null) {
            activityManager = new ActivityManager();
        }
        return activityManager;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finshAllActivities() {
        // Loops over a copy, so the list can change during finish calls without breaking the
        // iteration; afterwards the list is emptied.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
