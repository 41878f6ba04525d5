/*
 * Tracks the app version code last saved under a caller-chosen preference key, and tells whether
 * the installed version is above it.
 */
package com.quaronia.main.editor.utils;

import android.text.TextUtils;

import com.quaronia.main.NiceApplication;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.SharedPrefHelper;

public class AppVersionUtils {

    public static boolean isNewerVersionRecorded(final String versionKey) {
        if (TextUtils.isEmpty(versionKey)) {
            return false;
        }
        // A missing key reads as 0, so any positive version code counts as newer until
        // saveVersionCode has stored it; an empty key always answers false.
        int versionCode = SharedPrefHelper.getInstance().getInt(versionKey, 0);
        return SysUtilsNew.getVersionCode(NiceApplication.getApplication()) > versionCode;
    }

    public static void saveVersionCode(final String versionKey) {
        if (TextUtils.isEmpty(versionKey)) {
            return;
        }
        // The write is posted to a worker, so a check made right after may still see the old
        // value.
        Worker.postWorker(new Runnable() {
            @Override
            public void run() {
                int version = SysUtilsNew.getVersionCode(NiceApplication.getApplication());
                SharedPrefHelper.getInstance().putInt(versionKey, version);
            }
        });
    }

}
