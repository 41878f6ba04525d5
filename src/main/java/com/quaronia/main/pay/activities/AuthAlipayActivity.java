/*
 * Runs an Alipay authorization for the string passed in the launching intent and returns the
 * outcome as this activity's result. onCreate reads the extra and starts a background thread.
 * runAuth calls the SDK's blocking authV2 on that thread and posts the raw result map to a
 * main-looper handler. The handler sets RESULT_OK with an "auth_info" extra only when status is
 * "9000" and code is "200", sets RESULT_CANCELED otherwise, and then finishes the activity.
 */
package com.quaronia.main.pay.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.AuthResult;

import java.util.Map;

public class AuthAlipayActivity extends TitledActivity {
    public final static String EXTRA_INFO = "extra_info";
    protected String orderInfo = "";

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is always the map posted by runAuth, which is why the unchecked cast holds.
            AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
            // resultStatus 为“9000”且 result_code 为“200”则代表授权成功
            if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                final Intent intent = new Intent();
                intent.putExtra("auth_info", authResult);
                setResult(RESULT_OK, intent);
            } else {
                // 其他状态值则为授权失败
                setResult(RESULT_CANCELED);
            }
            AuthAlipayActivity.this.finish();
        }
    };

    /**
     * Runs on the thread started by startAuth because authV2 blocks until the user is done;
     * handing the map to the handler moves setResult and finish back onto the main thread.
     */
    private void runAuth() {
        //构造AuthTask 对象
        AuthTask authTask = new AuthTask(AuthAlipayActivity.this);
        //调用授权接口，获取授权结果
        Map<String, String> result = authTask.authV2(orderInfo, true);

        Message msg = new Message();
        msg.obj = result;
        handler.sendMessage(msg);
    }

    public void startAuth() {
        Runnable authRunnable = () -> AuthAlipayActivity.this.runAuth();
        new Thread(authRunnable).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transparent);
        // Becomes null if the extra is absent, and is passed to authV2 unchanged.
        this.orderInfo = this.getIntent().getStringExtra(EXTRA_INFO);

        startAuth();
    }
}
