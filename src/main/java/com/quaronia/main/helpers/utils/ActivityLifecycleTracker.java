/*
 * Tracks which activity is current and when the app moves between foreground and background, using
 * activity lifecycle callbacks registered once through register. A count of started activities
 * marks the switches: when it falls to zero the app is treated as backgrounded, and when it rises
 * from zero after that it is foregrounded. Each switch fetches launch config, notifies an
 * AbsActivity and posts a FocusEvent or RefreshAllEvent. On destroy, the activity is dropped as
 * the application's current activity and from ActivityManager's static context.
 */
package com.quaronia.main.helpers.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.quaronia.common.analytics.activities.AbsActivity;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.data.providable.LaunchConfigManager;
import com.quaronia.main.helpers.events.FocusEvent;
import com.quaronia.main.helpers.events.RefreshAllEvent;
import com.quaronia.utils.Log;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = ActivityLifecycleTracker.class.getSimpleName();
    private static ActivityLifecycleTracker instance;
    /**
     * Static and false at first, so the first start at launch does not count as a return to the
     * foreground.
     */
    private static boolean inBackground = false;
    /**
     * Number of activities started but not yet stopped. For example, A starts (1), B starts (2), A
     * stops (1) with no switch; B stops (0) for background; a later start (0 to 1) is foreground.
     */
    private int startedCount = 0;

    private static void clearCurrentActivity(@NonNull Activity activity) {
        Activity currentActivity = NiceApplication.getApplication().getCurrentActivity();
        // Cleared only when the destroyed activity is still the current one, so a newer current
        // activity set by another create or resume is kept.
        if (currentActivity != null && currentActivity.equals(activity)) {
            NiceApplication.getApplication().setCurrentActivity(null);
        }
    }

    /**
     * Only the first call registers, so repeated calls don't deliver each callback twice.
     */
    public static void register(Application application) {
        if (instance == null) {
            instance = new ActivityLifecycleTracker();
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        NiceApplication.getApplication().setCurrentActivity(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (startedCount++ == 0 && inBackground) {
            Log.e(TAG, "config----- app回到前台");
            onEnterForeground(activity);
        }
        inBackground = false;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        NiceApplication.getApplication().setCurrentActivity(activity);
    }


    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (--startedCount == 0 && !inBackground) {
            Log.i(TAG, "config ------ app 退至后台");
            inBackground = true;
            onEnterBackground(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        clearCurrentActivity(activity);
        clearActivityManagerContext(activity);
    }

    public static boolean isInBackground() {
        return inBackground;
    }

    private void onEnterBackground(@NonNull Activity currentActivity) {
        LaunchConfigManager.fetchBackgroundConfig(currentActivity);
        if (currentActivity instanceof AbsActivity) {
            ((AbsActivity) currentActivity).onPauseToBackground();
        }

        EventBus.getDefault().post(new FocusEvent());
    }

    private void onEnterForeground(@NonNull Activity currentActivity) {
        LaunchConfigManager.fetchForegroundConfig(currentActivity);
        // 调用成员activity回前台消息
        if (currentActivity instanceof AbsActivity) {
            ((AbsActivity) currentActivity).onResumeFromBackground();
        }
        EventBus.getDefault().post(new RefreshAllEvent());
    }

    /**
     * 通过反射清除 ActivityManager 静态字段 mContext 对该 activity 的引用
     */
    private void clearActivityManagerContext(Activity activity) {
        try {
            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            Class<?> amClass = am.getClass();
            Field mContextField = amClass.getDeclaredField("mContext");
            int modifiers = mContextField.getModifiers();
            // True only when the STATIC bit is set, which get(null) and set(null, null) below
            // need; any failure, such as no such field, is printed and ignored.
            if ((modifiers | Modifier.STATIC) == modifiers) {
                mContextField.setAccessible(true);
                if (mContextField.get(null) == activity) {
                    mContextField.set(null, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
