/*
 * Wraps the Weibo SDK for sign-in and profile lookup. login starts SDK authorization, and
 * handleAuthResult passes activity results to the SDK, which delivers the outcome to authListener.
 * authListener saves the access token and uid and reports onLoginSuccess with a JSON of id, token
 * and name. getInfo chains two HTTP calls using the saved token, first for the uid and then for
 * the profile, and reports onInfoSuccess or onInfoError. The SDK handle and its init flag are
 * static and shared by all instances, while the token, uid, listener and pending requests belong
 * to each instance.
 */
package com.quaronia.main.data.providable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.quaronia.common.data.interfaces.ISNSInfo;
import com.quaronia.common.data.listeners.SNSInfoListener;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.NiceApplication;
import com.quaronia.utils.Log;
import com.quaronia.utils.storage.LocalDataPrvdr;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.SdkListener;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

import app.account.AccountRepository;

public class WeiboSNSInfo implements ISNSInfo {
    private final static String TAG = "WeiboInfo";
    private final static String userInfoUrl = "https://api.weibo.com/2/users/show.json";
    private final static String uidUrl = "https://api.weibo.com/2/account/get_uid.json";
    private final static String platformName = "sina";

    /**
     * Created once per process by initSdk and reused by every instance.
     */
    private static IWBAPI wbApi;
    /**
     * Set only from the asynchronous onInitSuccess callback, so until that fires, each initSdk
     * call registers the app again.
     */
    private static boolean sdkInitialized;

    private CompositeDisposable disposables = null;
    private SNSInfoListener listener;
    private String accessToken;
    private String uid;
    private final WbAuthListener authListener = new WbAuthListener() {
        @Override
        public void onComplete(Oauth2AccessToken oauth2AccessToken) {
            // A null token or an invalid session goes to onError, the same callback used for SDK
            // errors and for user cancel.
            if (oauth2AccessToken == null || !oauth2AccessToken.isSessionValid()) {
                if (listener != null) {
                    listener.onError();
                }
                return;
            }
            accessToken = oauth2AccessToken.getAccessToken();
            uid = oauth2AccessToken.getUid();
            JSONObject json = new JSONObject();
            // If a put throws, the storage calls after it are skipped too, yet onLoginSuccess
            // still fires with whatever fields were added.
            try {
                json.put("wid", uid);
                json.put("token", oauth2AccessToken.getAccessToken());
                json.put("name", oauth2AccessToken.getScreenName());
                LocalDataPrvdr.set("weibo_token", accessToken);
                LocalDataPrvdr.set("weibo_id", uid);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (listener != null) {
                listener.onLoginSuccess(platformName, json);
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (listener != null) {
                listener.onError();
            }
        }

        @Override
        public void onCancel() {
            if (listener != null) {
                listener.onError();
            }
        }
    };

    /**
     * Restores the token and uid saved by an earlier login, so getInfo can run without a new login
     * in this instance.
     */
    public WeiboSNSInfo() {
        initSdk();
        accessToken = LocalDataPrvdr.get("weibo_token");
        uid = LocalDataPrvdr.get("weibo_id");
    }

    private void addDisposable(@NonNull Disposable d) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(d);
    }

    /**
     * Uses the accessToken field, which is either restored in the constructor or set by the last
     * successful login. Only the base URL is logged, without the token.
     */
    private void requestUid() {
        String url = uidUrl + "?access_token=" + accessToken;
        Log.i(TAG, "url:" + uidUrl);
        addDisposable(AccountRepository.getInstance()
                .fetchUrlAlt(url)
                .compose(RxHelper.observableTransformer())
                .subscribe(
                        this::handleUidResponse,
                        this::onUidError
                ));
    }

    /**
     * Creates the handle through initSdk if it does not exist yet.
     */
    @NonNull
    public static IWBAPI getWbApi() {
        if (wbApi == null) {
            initSdk();
        }
        return wbApi;
    }

    /**
     * The profile request carries both the token and the uid returned by the first call.
     */
    private void requestUserInfo(final String uid) {
        String newUrl = userInfoUrl + "?access_token=" + accessToken + "&uid=" + uid;
        Log.i(TAG, "newUrl:" + userInfoUrl);
        addDisposable(AccountRepository.getInstance()
                .fetchUrl(newUrl)
                .compose(RxHelper.observableTransformer())
                .subscribe(
                        this::handleUserInfoResponse,
                        this::onUserInfoError
                ));
    }

    private void notifyInfoError(String error) {
        if (listener != null) {
            listener.onInfoError(platformName, new Exception(error));
        }
    }

    private void notifyInfoSuccess(JSONObject json) {
        if (listener != null) {
            listener.onInfoSuccess(platformName, json);
        }
    }

    /**
     * The AuthInfo is built on every call but is used only while registration has not yet
     * succeeded.
     */
    public static void initSdk() {
        Context context = NiceApplication.getAppContext();
        AuthInfo authInfo = new AuthInfo(context, "YOUR_WEIBO_APP_KEY", "http://www.redirect.example", "all");
        if (wbApi == null) {
            wbApi = WBAPIFactory.createWBAPI(context);
        }
        if (!sdkInitialized) {
            wbApi.registerApp(context, authInfo, new SdkListener() {
                @Override
                public void onInitSuccess() {
                    sdkInitialized = true;
                    Log.i(TAG, "onInitSuccess");
                }

                @Override
                public void onInitFailure(Exception e) {
                    Log.i(TAG, "onInitFailure : " + e);
                }
            });
        }
    }

    /**
     * A body with an error_code key reports its error text. Otherwise its uid starts the profile
     * call, for example {"uid":12345} leads to requestUserInfo("12345"). Malformed JSON is
     * reported through onInfoError with the parse message.
     */
    private void handleUidResponse(String res) throws Exception {
        try {
            JSONObject json = new JSONObject(res);
            if (json.has("error_code")) {
                notifyInfoError(json.optString("error"));
            } else {
                requestUserInfo(json.optString("uid"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyInfoError(e.getMessage());
        }
    }

    private void handleUserInfoResponse(String json) throws Exception {
        try {
            JSONObject obj = new JSONObject(json);
            // An error_code key means failure even if other fields are present; otherwise the
            // whole response object is passed on as the profile.
            if (obj.has("error_code")) {
                notifyInfoError(obj.optString("error"));
            } else {
                notifyInfoSuccess(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyInfoError(e.getMessage());
        }
    }

    private void disposeRequests() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void login(Activity activity) {
        // With no SDK handle, the listener gets onError and authorization is not attempted.
        if (wbApi == null) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        wbApi.authorize(activity, authListener);
    }

    /**
     * Hands the activity result to the SDK, which then reports to authListener.
     */
    public void handleAuthResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (wbApi != null) {
            wbApi.authorizeCallback(activity, requestCode, resultCode, data);
        }
    }

    /**
     * A network failure on either call reaches the listener as onInfoError with the throwable's
     * message.
     */
    private void onUidError(Throwable throwable) throws Exception {
        notifyInfoError(throwable.getMessage());
    }

    private void onUserInfoError(Throwable throwable) throws Exception {
        notifyInfoError(throwable.getMessage());
    }

    @Override
    public void getInfo(Activity activity) {
        // The activity is not used; the request relies only on the saved token.
        requestUid();
    }

    @Override
    public void setSNSInfoListener(SNSInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        // Cancels pending uid and profile requests; a later getInfo starts a new container.
        disposeRequests();
    }
}
