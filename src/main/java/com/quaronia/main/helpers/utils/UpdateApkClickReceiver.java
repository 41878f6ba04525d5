/*
 * Installs the APK at the intent's "path" extra only when its "percent" extra is exactly 100; a
 * missing percent counts as 0 and is ignored, and any Throwable is printed rather than rethrown.
 */
package com.quaronia.main.helpers.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;
import unnamed.Logger;

public class UpdateApkClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            int percent = intent.getIntExtra("percent", 0);
            String path = intent.getStringExtra("path");
            Logger.e("UpdateApkClickReceiver", "onReceive " + path + " " + percent);
            if (percent != 100) {
                return;
            }
            AppUtils.installApp(path);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
