/*
 * Process-wide register of open activities: screens are pushed and removed one at a time, and
 * finishAll calls finish on every screen still registered.
 */
package com.dorsatra.manager.util;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The stack is not emptied here, so entries leave only through remove.
     */
    public void finishAll() {
        for (Activity activity: activities)
            activity.finish();
    }

    private static ActivityStack instance = new ActivityStack();
    /**
     * Public and static, so code elsewhere can change it without going through the singleton.
     */
    public static Stack<Activity> activities = new Stack<>();
}
