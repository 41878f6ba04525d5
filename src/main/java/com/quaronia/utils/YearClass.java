/*
 * get() computes the estimate on its first call and then returns the cached value, so the Context
 * matters only that first time.
 */
package com.quaronia.utils;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Estimates the year in which a device of this class would have been high-end, from its total
 * memory and core count (e.g. 2 GB and 4 cores give 2013). Computed once.
 */
public class YearClass {
    /**
     * -1 marks "not computed"; compute never returns it, since its result is at least 2008.
     */
    private static volatile int yearClass = -1;

    public static int get(Context context) {
        if (yearClass == -1) {
            synchronized (YearClass.class) {
                // Checked again under the lock so two threads racing past the first check compute
                // only once.
                if (yearClass == -1) {
                    yearClass = compute(context);
                }
            }
        }
        return yearClass;
    }

    private static int compute(Context context) {
        long totalMem = 0;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            totalMem = info.totalMem;
        } catch (Exception e) {
            DebugUtils.log(e);
        }
        int cores = Runtime.getRuntime().availableProcessors();
        long mb = totalMem / (1024L * 1024L);
        int byMem;
        // mb is 0 when memory could not be read, e.g. a null Context throws inside the try, and
        // then counts as 2012.
        if (mb <= 0) byMem = 2012;
        else if (mb <= 768) byMem = 2010;
        else if (mb <= 1024) byMem = 2011;
        else if (mb <= 1536) byMem = 2012;
        else if (mb <= 2048) byMem = 2013;
        else if (mb <= 3072) byMem = 2014;
        else if (mb <= 4096) byMem = 2015;
        else byMem = 2016;
        int byCores;
        if (cores <= 1) byCores = 2008;
        else if (cores <= 2) byCores = 2011;
        else if (cores <= 4) byCores = 2013;
        else byCores = 2015;
        // Average of both years, rounded up: 3 GB (2014) and 8 cores (2015) give (2014 + 2015 + 1)
        // / 2 = 2015.
        return (byMem + byCores + 1) / 2;
    }
}
