/*
 * Handles a phone-bind config reply on a worker thread. On code 0 it saves the bind-phone and
 * upload-contact flags and posts a PhoneBindCallbackTask carrying the parsed config to the main
 * thread. A non-zero code, an exception while parsing, or a transport error each call the
 * callback's onFailure directly, without going through MainThreadPoster.
 */
package com.quaronia.main.data.providable;

import com.quaronia.common.network.ThreadMode;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;

import org.json.JSONObject;

import unnamed.ConfigDataPrvdr;
import unnamed.MainThreadPoster;
import unnamed.PhoneBindCallbackTask;
import unnamed.PhoneBindConfig;
import unnamed.PreferenceUtils;

public class ConfigDataPrvdr$4 extends AsyncHttpTaskJSONListener {
    final ConfigDataPrvdr outer;
    /**
     * Must be non-null, because every failure path calls it without a null check.
     */
    public final ConfigDataPrvdr.Callback listener;

    public ConfigDataPrvdr$4(ConfigDataPrvdr configDataPrvdr, ConfigDataPrvdr.Callback callback) {
        this.outer = configDataPrvdr;
        this.listener = callback;
    }

    @ThreadMode(ThreadMode.Type.WORKER)
    @Override
    public void onComplete(String signature, JSONObject ret) {
        try {
            // A non-zero code reports onFailure.
            if (ret.getInt("code") == 0) {
                PhoneBindConfig phoneBindConfig = PhoneBindConfig.parse(ret.optJSONObject("data"));
                PreferenceUtils.putString("bind_phone_enable", phoneBindConfig.bindPhoneEnable);
                PreferenceUtils.putString("upload_contact_enable", phoneBindConfig.uploadContactEnable);
                MainThreadPoster.post(new PhoneBindCallbackTask(this, phoneBindConfig));
            } else {
                this.listener.onFailure();
            }
        } catch (Exception e) {
            this.listener.onFailure();
        }
    }

    @Override
    public void onError(Throwable e) {
        this.listener.onFailure();
    }
}
