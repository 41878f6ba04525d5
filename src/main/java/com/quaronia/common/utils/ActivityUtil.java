/*
 * Debounces screen launches: isFastOpenActivity reports whether an Intent targets the same
 * component class, or the same action when no component is set, as the previous call did within
 * one second. The last target and time are static, so every caller shares them.
 */
package com.quaronia.common.utils;

import android.content.ComponentName;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.quaronia.utils.Log;

/**
 * @Introduce 行为 由于开发过程界面的跳转 由于各种原因 可能不会立即关闭之前的页面 导致用户重复跳转 在此做处理
 */
public class ActivityUtil {
    private static final String TAG = "ActivityUtil";
    private static final long FAST_OPEN_INTERVAL = 1000; // 快速打开两个相同页面的时间间隔

    private static long lastOpenTime;
    private static String lastClassName;

    /**
     * 是否快速连续打开了同一个页面
     *
     */
    public static boolean isFastOpenActivity(@NonNull Intent intent) {
        String className;
        if (intent.getComponent() != null) {
            className = intent.getComponent().getClassName();
        } else if (intent.getAction() != null){
            className = intent.getAction();
        } else {
            // An Intent with neither component nor action is never reported and leaves the stored
            // state untouched.
            return false;
        }
        boolean isFastOpen = false;
        long curTime = System.currentTimeMillis();
        if (className.equals(lastClassName)) {
            Log.i(TAG, "tag == mActivityJumpTag " + (curTime - lastOpenTime));
            // 在一秒内重复打开同一个界面
            if ((curTime - lastOpenTime) <= FAST_OPEN_INTERVAL) {
                Log.i(TAG, "isFastOpenActivity "+className);
                isFastOpen = true;
            }
        }
        // Updated even when a launch is reported, so each tap within a second of the previous one
        // is caught.
        lastClassName = className;
        lastOpenTime = curTime;
        return isFastOpen;
    }
}
