/*
 * Handles the browse-config reply on a worker thread: when the response code is 0 it stores the
 * "data" integer under BROWSE_CONFIG, both in preferences and in the in-memory AppUtils cache, so
 * each store receives the same value.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.ConfigDataPrvdr;
import unnamed.PreferenceUtils;

public final class ConfigDataPrvdr$1 extends AsyncHttpTaskJSONListener {

    @ThreadMode(ThreadMode.Type.WORKER)
    @Override
    public final void onComplete(String signature, JSONObject ret) {
        try {
            if (ret.getInt("code") == 0) {
                // Starts at 0, so a reply with code 0 but no "data" key stores 0 and replaces any
                // limit saved earlier.
                int limit = 0;
                if (ret.has("data")) {
                    limit = ret.getInt("data");
                }
                PreferenceUtils.putInt("BROWSE_CONFIG", limit);
                AppUtils.putCache("BROWSE_CONFIG", limit);
            }
        } catch (Exception e) {
            // A missing "code" or a non-integer value makes getInt throw, and then neither store
            // is written.
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Throwable e) {
        ConfigDataPrvdr.log();
    }

    @Override
    public final boolean shouldCache() {
        return false;
    }
}
