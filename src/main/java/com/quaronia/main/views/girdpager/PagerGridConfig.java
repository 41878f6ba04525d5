/*
 * Holds process-wide pager grid settings in static fields, so every snap helper reads the same
 * fling threshold, and a change made through one caller affects all of them. The two log methods
 * write under one tag, and only while debug is on.
 */
package com.quaronia.main.views.girdpager;

import com.quaronia.utils.Log;

public class PagerGridConfig {

    private static final String LOG_TAG = "PagerGrid";
    /**
     * Fling velocity that must be exceeded to turn a page, in pixels per second as RecyclerView
     * reports it; the default is 1000.
     */
    private static int flingThreshold = 1000;
    private static float speedLimit = 60;
    private static boolean debugEnabled = false;

    public static void logError(String message) {
        if (!isDebugEnabled()) {
            return;
        }
        Log.e(LOG_TAG, message);
    }

    public static void logInfo(String message) {
        if (!isDebugEnabled()) {
            return;
        }
        Log.i(LOG_TAG, message);
    }

    public static int getFlingThreshold() {
        return flingThreshold;
    }

    public static float getSpeedLimit() {
        return speedLimit;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void setFlingThreshold(int flingThreshold) {
        PagerGridConfig.flingThreshold = flingThreshold;
    }

    public static void setSpeedLimit(float speedLimit) {
        PagerGridConfig.speedLimit = speedLimit;
    }

    public static void setDebugEnabled(boolean debugEnabled) {
        PagerGridConfig.debugEnabled = debugEnabled;
    }
}
