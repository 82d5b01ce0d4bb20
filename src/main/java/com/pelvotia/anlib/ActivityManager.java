/*
 * Keeps a static registry of activities so callers can finish them by class or all at once;
 * destroyed entries are pruned before adding and before finishing by class.
 */
package com.pelvotia.anlib;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 登记的页面，可按类关闭（如支付完成后关闭下单流程中的页面）
 */
public class ActivityManager {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        removeDestroyed();
        // Adding the same activity twice keeps a single entry.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * 关闭登记过的该类页面
     */
    public static void finishActivity(Class<?> cls) {
        removeDestroyed();
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            Activity activity = it.next();
            // Exact class match, so subclasses of cls are not finished.
            if (activity.getClass() == cls) {
                activity.finish();
                it.remove();
            }
        }
    }

    public static void finishAllActivity() {
        // Destroyed entries are not pruned first; they are finished again and then dropped with
        // the rest.
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }

    private static void removeDestroyed() {
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            if (it.next().isDestroyed()) {
                it.remove();
            }
        }
    }
}
