/*
 * Static wrappers around starting activities and starting or stopping services. Each catches any
 * Exception, reports it to ErrorReporter and returns false rather than throwing.
 */
package com.quaronia.socket.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import unnamed.ErrorReporter;

/*
 * 操作和系统关联的接口
 */
public class SafeService {

    public static boolean startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return false;
    }

    public static boolean startActivityForResult(Activity context, Intent intent, int requestCode) {
        try {
            context.startActivityForResult(intent, requestCode);

            return true;
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        return false;
    }

    public static boolean startService(Context context, Intent intent) {
        boolean r;
        try {
            context.startService(intent);
            r = true;
        } catch (Exception e) {
            r = false;
            ErrorReporter.report(e);
        }
        return r;
    }

    public static boolean stopService(Context context, Intent intent) {
        boolean r;
        try {
            // The boolean from stopService is discarded, so true here only means the call did not
            // throw.
            context.stopService(intent);
            r = true;
        } catch (Exception e) {
            r = false;
            ErrorReporter.report(e);
        }
        return r;
    }
}
