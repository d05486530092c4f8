package com.pribevan.www.base.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈管理
 * <p>
 * Every screen registers itself in onCreate (addActivity) and leaves in onDestroy (deleteActivity),
 * so the list holds the live screens in the order they were created. deleteAllActivitys closes them
 * all, for example when the user leaves the app from the home screen. All calls come from the main
 * thread.
 */
public class ActivityManager {

    private static volatile ActivityManager sInstance;

    /**
     * Live activities, oldest first.
     */
    private static final List<Activity> sActivities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        if (sInstance == null) {
            synchronized (ActivityManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivityManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 添加Activity到栈
     *
     * @param activity the screen being created
     * @param clazz    the class it was created as (the caller's getClass()); an activity whose
     *                 class does not match is not registered
     */
    public static void addActivity(Activity activity, Class<? extends Activity> clazz) {
        if (activity == null || (clazz != null && !clazz.isInstance(activity))) {
            return;
        }
        // The same instance is kept once, even if onCreate registration runs twice.
        if (!sActivities.contains(activity)) {
            sActivities.add(activity);
        }
    }

    /**
     * 从栈中移除Activity (without finishing it; called from onDestroy)
     */
    public static void deleteActivity(Activity activity) {
        if (activity != null) {
            sActivities.remove(activity);
        }
    }

    /**
     * 结束指定的Activity and remove it from the stack.
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        sActivities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 结束所有Activity. The list is copied first because each finished activity removes itself
     * again from its onDestroy.
     */
    public static void deleteAllActivitys() {
        List<Activity> activities = new ArrayList<>(sActivities);
        sActivities.clear();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
