/*
 * Accepts a JSON reply and does nothing with it or with any error, so receiving the result has no
 * further effect; shouldCache returns false.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.ConfigDataPrvdr;

public class ConfigDataPrvdr$7 extends AsyncHttpTaskJSONListener {
    final ConfigDataPrvdr outer;

    public ConfigDataPrvdr$7(ConfigDataPrvdr configDataPrvdr) {
        this.outer = configDataPrvdr;
    }

    @Override
    public void onComplete(String signature, JSONObject ret) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
