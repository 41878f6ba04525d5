/*
 * Records share analytics for the share flow. logShareSuccess and logShareFailure funnel into
 * logShareEvent, which collects the show or sticker id into a JSONObject on the caller's thread
 * and posts sendShareLog to a Worker. sendShareLog merges those ids with the network, status and
 * reason into an attribute map and sends it as action 80001 through MobclickAgent.
 * getSharePageName separately maps the current screen and shared object to a page label.
 */
package com.quaronia.main.helpers.utils;

import android.app.Activity;

import com.quaronia.common.analytics.MobclickAgent;
import com.quaronia.common.analytics.utils.NiceLogWriter;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.activities.ShowDetailListActivity;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.utils.Worker;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class StatHelper {

    private static final String LOG_TAG = "StatHelper";

    public static String getSharePageName(ShareBase shareBase) {
        String pageName = "";
        Activity current = NiceApplication.getApplication().getCurrentActivity();
        // Screens other than the two checked here leave the label empty.
        if (current instanceof MainActivity) {
            pageName = "home";
        } else if (current instanceof ShowDetailListActivity) {
            pageName = "photo";
        }
        // Checked last, so sharing a User reports "profile" whatever screen is open.
        if (shareBase instanceof User) {
            pageName = "profile";
        }
        return pageName;
    }

    /**
     * 记录分享埋点 (act 80001)
     */
    public static void logShareEvent(final String funTapped, final String sns, final ShareBase sharedobject, final boolean success, final String errorMsg) {
        try {
            // JSONObject.put declares JSONException, which is why the object is built inside the
            // try.
            final JSONObject params = new JSONObject();
            if (sharedobject != null) {
                if (sharedobject instanceof Show) {
                    params.put("sid", String.valueOf(((Show) sharedobject).id));
                } else if (sharedobject instanceof Sticker) {
                    params.put("pid", String.valueOf(((Sticker) sharedobject).id));
                }
            }

            Worker.postWorker(new Runnable() {
                @Override
                public void run() {
                    sendShareLog(funTapped, sns, params, success, errorMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logShareFailure(String function_tapped, String sns, ShareBase sharedobject, Throwable cause) {
        // A null cause reports an empty reason. A cause with no message passes null instead.
        logShareEvent(function_tapped, sns, sharedobject, false, cause != null ? cause.getMessage() : "");
    }

    public static void logShareSuccess(String function_tapped, String sns, ShareBase sharedobject) {
        logShareEvent(function_tapped, sns, sharedobject, true, "");
    }

    public static void sendShareLog(String funTapped, String sns, JSONObject params, boolean success, String errorMsg) {
        try {
            Map<String, String> attrs = new HashMap<>();
            attrs.put("sns", sns);
            attrs.put("reason", errorMsg);
            // Status is "1" for success and "0" for failure.
            attrs.put("status", success ? "1" : "0");

            if (params != null) {
                Iterator<String> keys = params.keys();
                String attrKey;
                while (keys.hasNext()) {
                    attrKey = keys.next();
                    // Keys from params are copied after the fixed keys, so a params key with the
                    // same name would replace them. logShareEvent only adds sid or pid.
                    attrs.put(attrKey, params.getString(attrKey));
                }
            }

            NiceLogWriter.LogPojo logPojo = new NiceLogWriter.LogPojo();
            logPojo.act = "80001";
            logPojo.tpid = funTapped;
            logPojo.attrs = attrs;

            MobclickAgent.onActionEvent(logPojo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
