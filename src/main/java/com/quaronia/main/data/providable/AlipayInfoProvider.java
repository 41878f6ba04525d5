/*
 * Runs an Alipay authorization login. login() fetches an auth code from AccountProvider and opens
 * AuthAlipayActivity for a result with request code 100. The host activity must pass its activity
 * result to onAuthActivityResult(), which builds a JSON object holding bind_id and token and hands
 * it to the listener as a login success. The class is a single shared instance, so the listener
 * set through setSNSInfoListener() must be in place before that result arrives.
 */
package com.quaronia.main.data.providable;

import android.app.Activity;
import android.content.Intent;

import com.quaronia.common.data.interfaces.ISNSInfo;
import com.quaronia.common.data.listeners.SNSInfoListener;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.AuthResult;
import com.quaronia.main.pay.activities.AuthAlipayActivity;
import com.quaronia.main.shop.enumerable.AlipayWithdrawData;
import com.quaronia.main.shop.provider.AccountProvider;
import com.quaronia.main.views.ToastUtils;

import sns.SnsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayInfoProvider implements ISNSInfo {
    private static final String TAG = "AlipayInfoPrvdr";
    private static final String PLATFORM = "alipay";

    /**
     * One listener serves the whole singleton, so each call to setSNSInfoListener replaces the one
     * before it.
     */
    private SNSInfoListener listener;
    private static AlipayInfoProvider instance;

    public static AlipayInfoProvider getInstance() {
        synchronized (AlipayInfoProvider.class) {
            if (instance == null) {
                synchronized (AlipayInfoProvider.class) {
                    instance = new AlipayInfoProvider();
                }
            }
            return instance;
        }
    }

    private AlipayInfoProvider() {
    }

    @Override
    public void getInfo(final Activity activity) {
    }

    /**
     * Declared to throw Exception so it fits the RxJava consumer in login(); request code 100 has
     * to match the check in onAuthActivityResult.
     */
    private static void startAuthActivity(Activity activity, AlipayWithdrawData alipayWithdrawData) throws Exception {
        if (activity != null) {
            Intent intent = new Intent();
            intent.setClass(activity, AuthAlipayActivity.class);
            // The code field of the fetched data goes to AuthAlipayActivity under "extra_info";
            // with a null activity nothing is launched.
            intent.putExtra("extra_info", alipayWithdrawData.code);
            activity.startActivityForResult(intent, 100);
        }
    }

    public void onAuthActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or failed auth is ignored without notifying the listener.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            try {
                // org.json putOpt skips null values, so a missing user id or auth code leaves that
                // key out of data.
                AuthResult info = (AuthResult) intent.getSerializableExtra("auth_info");
                JSONObject data = new JSONObject();
                data.putOpt("bind_id", info.getUserId());
                data.putOpt("token", info.getAuthCode());
                this.listener.onLoginSuccess(PLATFORM, data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Error consumer for login(): it prints the failure and shows the network-error toast only
     * when an activity is available.
     */
    private static void handleAuthError(Activity activity, Throwable e) throws Exception {
        e.printStackTrace();
        if (activity != null) {
            ToastUtils.show(activity, R.string.network_error);
        }
    }

    @Override
    public void login(final Activity activity) {
        // The first consumer handles the emitted code and the second handles any error from the
        // auth-code request.
        AccountProvider.getAlipayOpenAuthCode()
                .subscribe(aliPayWithdrawData -> AlipayInfoProvider.startAuthActivity(activity, aliPayWithdrawData), throwable -> AlipayInfoProvider.handleAuthError(activity, throwable));
    }

    @Override
    public void setSNSInfoListener(SNSInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        SnsUtils.handle(this);
    }
}
