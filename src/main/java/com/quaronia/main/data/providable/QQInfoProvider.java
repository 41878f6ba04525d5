/*
 * Implements ISNSInfo for QQ sign-in through the Tencent SDK. login creates an SDK instance and
 * starts the SDK login with uiListener, and the activity result must then be forwarded to
 * onActivityResult, which passes it back to uiListener. On success uiListener stores access_token
 * and openid in LocalDataPrvdr before reporting onLoginSuccess. getInfo later reads those stored
 * values, builds the user-info URL from them and reports the profile through onInfoSuccess or
 * onInfoError. Results go to the SNSInfoListener set with setSNSInfoListener, and listener
 * callbacks are skipped when none is set.
 */
package com.quaronia.main.data.providable;

import android.app.Activity;
import android.content.Intent;

import com.quaronia.common.data.interfaces.IAsyncHttpTask;
import com.quaronia.common.data.interfaces.ISNSInfo;
import com.quaronia.common.data.listeners.SNSInfoListener;
import com.quaronia.common.network.HttpTaskFactory;
import com.quaronia.common.network.NetworkRequest;
import com.quaronia.common.network.listeners.AsyncNetworkJSONListener;
import com.quaronia.main.NiceApplication;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.storage.LocalDataPrvdr;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import sns.SnsUtils;

import org.json.JSONObject;

/**
 * @description: QQ登录实现
 */
public class QQInfoProvider implements ISNSInfo {
    private static final String TAG = "QQInfoPrvdr";

    private Tencent tencent;
    private static final String SNS_NAME = "tencent";
    private SNSInfoListener listener;
    private static final String GRAPH_USER_INFO_URL = "https://graph.qq.com/user/get_user_info?";

    /**
     * Shared by login and onActivityResult, so every SDK login outcome passes through it.
     */
    private IUiListener uiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            if (listener != null) {
                try {
                    JSONObject json = (JSONObject) o;
                    Log.d(TAG, "login data received");

                    // The token and openid are stored before onLoginSuccess so a later getInfo can
                    // read them; a payload that is not a JSONObject fails the cast and becomes
                    // onLoginError.
                    if (json.has("access_token")) {
                        LocalDataPrvdr.set("qq_access_token", json.getString("access_token"));
                    }
                    if (json.has("openid")) {
                        LocalDataPrvdr.set("qq_openid", json.getString("openid"));
                    }

                    listener.onLoginSuccess(SNS_NAME, json);
                } catch (Exception e) {
                    DebugUtils.log(e);
                    e.printStackTrace();
                    listener.onLoginError(SNS_NAME, e);
                }
            } else {
                DebugUtils.log(new Exception("snsInfoListener == null"));
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (listener != null) {
                // Errors and cancellation are reported as onInfoError, not onLoginError.
                listener.onInfoError(SNS_NAME, new Exception(formatUiError(uiError)));
            }
            // Logged even when no listener is set.
            DebugUtils.log(new Exception(formatUiError(uiError)));
        }

        @Override
        public void onCancel() {
            if (listener != null) {
                listener.onInfoError(SNS_NAME, new Exception("qq login onCancel()"));
            }
        }

        @Override
        public void onWarning(int i) {

        }
    };

    @Override
    public void setSNSInfoListener(SNSInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void login(final Activity activity) {
        try {
            tencent = createTencent();
            Log.d(TAG, "tencent.isSessionValid() is: " + tencent.isSessionValid());
            // Login starts only when there is no valid session; with a valid session the SDK logs
            // out instead, and the listener receives no callback.
            if (tencent != null && !tencent.isSessionValid()) {
                tencent.login(activity, "all", uiListener);
            } else {
                DebugUtils.log(new Exception("QQ session is Invalid"));
                tencent.logout(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }
    }

    private static Tencent createTencent() {
        // Each login and logout call builds a new instance from the application context.
        return Tencent.createInstance("YOUR_QQ_APP_ID", NiceApplication.getApplication());

    }

    @Override
    public void getInfo(Activity activity) {
        try {
            JSONObject data = new JSONObject();
            // Uses the credentials saved by uiListener.onComplete after a successful login.
            data.put("access_token", LocalDataPrvdr.get("qq_access_token"));
            data.put("openid", LocalDataPrvdr.get("qq_openid"));
            QQInfoProvider.this.fetchUserInfo(data);
        } catch (Exception e) {
            DebugUtils.log(e);
            e.printStackTrace();
        }

    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        Log.e(TAG, "handleActivityResult " + requestCode + " " + resultCode);

        // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED. OK hands the intent to the SDK,
        // canceled is reported as an error, and any other code is reported as a cancel.
        switch (resultCode) {
            case -1: {
                // Uses the instance stored by the most recent login call.
                tencent.handleLoginData(intent, uiListener);
                break;
            }
            case 0: {
                if (uiListener != null) {
                    // A null UiError makes formatUiError throw internally and return its fixed
                    // fallback text.
                    uiListener.onError(null);
                }
                break;
            }
            default: {
                if (uiListener != null) {
                    uiListener.onCancel();
                }
                break;
            }
        }

    }

    @Override
    public void onDestroy() {
        SnsUtils.handle(this);
    }

    public void fetchUserInfo(JSONObject data) {
        String url = buildUserInfoUrl(data);

        IAsyncHttpTask httpTask = HttpTaskFactory.getHttpTask(url);
        httpTask.setAsyncHttpTaskListener(new AsyncNetworkJSONListener() {
            @Override
            public void onComplete(NetworkRequest request, JSONObject response) {
                try {

                    // A response counts as a profile only if it has nickname; any other body is
                    // reported with its full text as the error message.
                    if (response.has("nickname") && listener != null) {
                        Log.d(TAG, "data is: " + response);
                        listener.onInfoSuccess(SNS_NAME, response);
                    } else if (listener != null) {
                        listener.onInfoError(SNS_NAME, new Exception(response.toString()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onInfoError(SNS_NAME, e);
                }
            }
        });
        httpTask.load();
    }

    private String buildUserInfoUrl(JSONObject json) {
        String url = "";
        try {
            // If access_token or openid is absent, getString throws and the empty URL is returned.
            url = GRAPH_USER_INFO_URL
                    + "access_token=" + json.getString("access_token")
                    + "&openid=" + json.getString("openid")
                    + "&appid=" + "YOUR_QQ_APP_ID";

            Log.d(TAG, "url is: " + GRAPH_USER_INFO_URL);
        } catch (Exception e) {

            e.printStackTrace();
        }
        return url;
    }

    private String formatUiError(UiError uiError) {
        try {
            // Joins code, message and detail with five-underscore separators; a null UiError falls
            // into the catch and gives the fixed text.
            return "UiError code:" + uiError.errorCode + "_____" + "errorMsg:" + uiError
                    .errorMessage + "_____" + "errorDetail:" + uiError.errorDetail;
        } catch (Exception e) {
            DebugUtils.log(new Exception(e));
            return "handleUiError  Exception";
        }
    }

    public void logout(Object activity) {
        // Uses a new SDK instance and logs out only when its session is valid.
        tencent = createTencent();
        if (tencent != null){
            if (tencent.isSessionValid()){
                tencent.logout((Activity) activity);
            }
        }
    }
}
