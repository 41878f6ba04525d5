/*
 * Wraps four Android Context and Activity launch calls so that any exception they throw is logged
 * through Logger.logException and becomes a false return instead of propagating. A true result
 * only means the platform call returned without throwing. For example, a stopService call that
 * finds no running service still returns true.
 */
package com.quaronia.socket.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import unnamed.Logger;

public class SafeService {

    public static boolean startActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.logException(e);
            return false;
        }
    }

    public static boolean startActivityForResult(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            Logger.logException(e);
            return false;
        }
    }

    public static boolean startService(Context context, Intent service) {
        try {
            context.startService(service);
            return true;
        } catch (Exception e) {
            Logger.logException(e);
            return false;
        }
    }

    public static boolean stopService(Context context, Intent service) {
        try {
            context.stopService(service);
            return true;
        } catch (Exception e) {
            Logger.logException(e);
            return false;
        }
    }
}
