/*
 * Runs a native network speed test on each URL in the "urls" extra for "test_time", reporting the
 * two values the test writes whenever it returns 0.
 */
package com.quaronia.main.services;

import android.app.IntentService;
import android.content.Intent;

import com.quaronia.nicevideo.nativecode.FFMpegTranscoder;

import java.util.ArrayList;

import unnamed.CrashReporter;
import unnamed.NetSpeedReporter;

public class NetSpeedService extends IntentService {

    private static final String TAG = NetSpeedService.class.getSimpleName();

    public NetSpeedService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if(intent == null) {
            return;
        }
        ArrayList<String> urls = intent.getStringArrayListExtra("urls");
        int test_time = intent.getIntExtra("test_time", 0);
        // Nothing runs when the list is missing or empty, or when test_time is absent (default 0)
        // or not positive.
        if(urls != null && urls.size() > 0 && test_time > 0) {
            // One two-slot array is shared by every URL, and each test overwrites it before its
            // report.
            int[] ret = new int[2];
            for(String url : urls) {
                try {
                    if(FFMpegTranscoder.test_network_speed(url, test_time, ret) == 0) {
                        NetSpeedReporter.report(url, ret[0], ret[1]);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    CrashReporter.report(e);
                }
            }
        }
    }

}
