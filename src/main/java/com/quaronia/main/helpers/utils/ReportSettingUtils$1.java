/*
 * Handles a JSON HTTP response by passing it, together with this listener, to a ReportSettingTask
 * run on a worker thread. shouldCache reports false. The static getIntValue reads an optional int
 * from such a response.
 */
package com.quaronia.main.helpers.utils;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.ReportSettingTask;
import unnamed.ThreadUtil;

public final class ReportSettingUtils$1 extends AsyncHttpTaskJSONListener {
    // Returns the int stored under the key, or -1 when the key is absent
    public static int getIntValue(ReportSettingUtils$1 listener, JSONObject jsonObject, String key) throws Exception {
        // `has` is checked before `getInt`, so a missing key gives -1, but a present key with a
        // non-integer value throws instead.
        return jsonObject.has(key) ? jsonObject.getInt(key) : -1;
    }

    @Override
    public final void onComplete(String url, final JSONObject jsonObject) {
        // Handling leaves the calling thread here; the task receives this listener as well as the
        // parsed JSON.
        ThreadUtil.runOnWorker(new ReportSettingTask(this, jsonObject));
    }

    @Override
    public final void onError(Throwable throwable) {
        new StringBuilder("error :").append(throwable.getMessage());
    }

    @Override
    public final boolean shouldCache() {
        return false;
    }
}
