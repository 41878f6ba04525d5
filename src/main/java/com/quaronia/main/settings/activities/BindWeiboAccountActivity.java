/*
 * Binds a Weibo account to the current user. onCreate starts a Weibo login, and its success
 * callback yields an id and token that are sent to UserInfoProvider.bindAccount with platform
 * "sina". On success, the token and id are saved in LocalDataPrvdr, the id is optionally passed to
 * the worker service as a cookie, and a success ShareResultEvent is posted when a share action was
 * given. Every bind outcome then finishes the activity. The login's activity result is routed back
 * to WeiboSNSInfo so authorization can complete.
 */
package com.quaronia.main.settings.activities;

import android.content.Intent;
import android.os.Bundle;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.ShareAction;
import com.quaronia.common.data.interfaces.ISNSInfo;
import com.quaronia.common.data.listeners.SNSInfoListener;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.data.providable.WeiboSNSInfo;
import com.quaronia.main.helpers.events.ShareResultEvent;
import com.quaronia.main.services.IWorkerService;
import com.quaronia.utils.Log;
import com.quaronia.utils.storage.LocalDataPrvdr;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class BindWeiboAccountActivity extends BaseActivity {
    private static final String TAG = "BindWeiboAccountActivit";

    /**
     * weiboId and token are set by the login callback and read by bindAccount and onBindSuccess.
     */
    private String weiboId;
    private String token;
    private ISNSInfo snsInfo;
    /**
     * Holds the "isNeedBroadCast" intent extra; only the value "1" triggers the worker-service
     * call.
     */
    private String needBroadcast;
    /**
     * Optional intent extra; when present, the bind outcome is reported on EventBus as a
     * ShareResultEvent.
     */
    private ShareAction shareAction;

    /**
     * 绑定weibo帐号
     *
     * @param wid 微博唯一标识
     */
    private void bindAccount(final String wid) {
        JSONObject snsInfo = new JSONObject();
        // A failing put is only logged, and the request is still sent with whatever fields were
        // added.
        try {
            snsInfo.put("bind_id", wid);
            snsInfo.put("platform", "sina");
            snsInfo.put("token", token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Subscribes with a completion action and an error consumer, and both paths end by
        // finishing the activity.
        UserInfoProvider.bindAccount(snsInfo).subscribe(() -> onBindSuccess(wid), error -> onBindError(error));
    }

    private void onBindSuccess(String wid) throws Exception {
        try {
            Toaster.show(R.string.bind_weibo_sucs);

            // The stored id is weiboId, the same value passed in as wid.
            LocalDataPrvdr.set("weibo_token", token);
            LocalDataPrvdr.set("weibo_id", weiboId);

            if (needBroadcast != null && needBroadcast.equals("1")) {
                // The service may not be ready yet, so the cookie is set from its ready callback,
                // and failures there are only logged.
                withWorkerService(new BaseActivity.WorkerServiceReadyListener() {
                    @Override
                    public void onServiceReady(IWorkerService workerService) {
                        try {
                            workerService.setCookie(wid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            Log.d(TAG, "shareAction is: " + shareAction);

            if (shareAction != null) {
                EventBus.getDefault().post(new ShareResultEvent(shareAction, ShareResultEvent.ShareResult.success));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Finishes even when a step above threw.
        this.finish();
    }

    private void onBindError(Throwable error) throws Exception {
        // Only these two error messages show a toast and report failure to the share listener; any
        // other error just finishes.
        if (Integer.toString(200105).equals(error.getMessage()) || Integer.toString(200104).equals(error.getMessage())) {
            Toaster.show(R.string.bind_failed_other);

            if (shareAction != null) {
                EventBus.getDefault().post(new ShareResultEvent(shareAction, ShareResultEvent.ShareResult.failed));
            }
        }
        this.finish();
    }

    /**
     * 开始微博登录
     */
    public void startLogin() {
        snsInfo = new WeiboSNSInfo();
        // The listener is set before login so that the result callbacks have a target.
        snsInfo.setSNSInfoListener(new SNSInfoListener() {

            @Override
            public void onLoginSuccess(String platform, JSONObject jo) {

                try {
                    // A missing wid or token throws, which is only logged, leaving the activity
                    // open without a bind request.
                    BindWeiboAccountActivity.this.weiboId = jo.getString("wid");
                    BindWeiboAccountActivity.this.token = jo.getString("token");
                    bindAccount(weiboId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                // A failed login closes the activity without posting any event.
                BindWeiboAccountActivity.this.finish();
            }
        });

        snsInfo.login(this);
    }

    /**
     * 微博登录回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cast relies on startLogin having set snsInfo in onCreate; any exception here only
        // shows the unknown-error toast.
        try {
            ((WeiboSNSInfo) snsInfo).handleAuthResult(this, requestCode, resultCode, data);
        } catch (Exception e) {
            Toaster.show(R.string.unknow_error);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Login starts before the two extras are read; onBindSuccess and onBindError read those
        // fields later, from the bind callback.
        this.startLogin();
        this.needBroadcast = this.getIntent().getStringExtra("isNeedBroadCast");
        shareAction = (ShareAction) this.getIntent().getSerializableExtra("shareAction");
    }
}
