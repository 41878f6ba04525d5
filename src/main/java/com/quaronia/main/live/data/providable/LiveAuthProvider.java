/*
 * Asks the server whether the current user may broadcast live and turns the reply into a LiveMode.
 * requestLiveAuth builds the request and returns the listener itself as the Single. As a side
 * effect it saves the raw auth and real-name flags to local storage. getLiveAuth wraps that Single
 * so work subscribes on the computation scheduler and results arrive on the Android main thread.
 */
package com.quaronia.main.live.data.providable;

import android.text.TextUtils;

import com.quaronia.common.data.listeners.RxJsonTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.main.live.data.LiveMode;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class LiveAuthProvider {
    /**
     * 获取直播状态
     */
    public static Single<LiveMode> getLiveAuth() {
        return requestLiveAuth()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 请求获取直播状态接口
     */
    public static Single<com.quaronia.main.live.data.LiveMode> requestLiveAuth() {
        RxJsonTaskListener<com.quaronia.main.live.data.LiveMode> taskListener = new RxJsonTaskListener<com.quaronia.main.live.data.LiveMode>() {
            @Override
            public com.quaronia.main.live.data.LiveMode onTransform(JSONObject data) throws Throwable {
                int code = data.getInt("code");
                // getInt throws when "code" is absent, and any non-zero code fails the Single with
                // an Exception that has no message.
                if (code != 0) {
                    throw new Exception();
                }
                JSONObject livePermission = data.optJSONObject("data");
                String auth = livePermission.optString("auth");
                // optString yields "" for a missing key, so an absent flag is stored as "" and the
                // matching LiveMode field ends up false.
                LocalDataPrvdr.set("live_access", auth);

                String isRealNameAuth = livePermission.optString("is_realname_auth");
                LocalDataPrvdr.set("live_real_name_auth", isRealNameAuth);

                String verifyType = livePermission.optString("verify_type");

                LiveMode liveMode = new LiveMode();
                liveMode.hasPermission = "yes".equals(auth);
                liveMode.realNameAuthed = !TextUtils.isEmpty(isRealNameAuth) && isRealNameAuth.equals("yes");
                liveMode.source = LiveMode.Source2.fromValue(verifyType);
                return liveMode;
            }
        };
        // load() is called here, while requestLiveAuth runs, and the same listener object is then
        // returned as the Single that carries the transformed LiveMode.
        ApiTaskFactory.get("live/isAuth", taskListener).load();
        return taskListener;
    }
}
