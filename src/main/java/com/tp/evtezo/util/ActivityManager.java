/*
 * Process-wide list of activities, reached through the single instance. pushActivity moves an
 * activity to the end without duplicating it, and popAllActivity finishes them all and empties the
 * list.
 */
package com.tp.evtezo.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, so that logging out can close them all.
 */
public class ActivityManager {

    private static final ActivityManager instance = new ActivityManager();
    private final List<Activity> activities = new ArrayList<Activity>();

    public static ActivityManager getInstance() {
        return instance;
    }

    public void pushActivity(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public void popActivity(Activity activity) {
        activities.remove(activity);
    }

    public void popAllActivity() {
        // Iterating a copy lets the list change during the loop, for instance through popActivity.
        for (Activity activity : new ArrayList<Activity>(activities)) activity.finish();
        activities.clear();
    }
}
