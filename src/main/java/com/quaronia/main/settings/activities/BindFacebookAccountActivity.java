/*
 * Binds the user's Facebook login to the app account without a layout of its own. onCreate clears
 * the Facebook session, starts a token tracker and clicks a detached login button. Each new token
 * goes to handleAccessToken, which asks for missing permissions and fetches the user's id and
 * name, and bindAccount sends them with the token to the server. Success stores the ids and tokens
 * and posts a sticky notification; success and failure both finish the activity.
 */
package com.quaronia.main.settings.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.views.FacebookLoginButton;

import java.util.Collections;

import org.json.JSONObject;

import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.quaronia.main.data.providable.UserInfoProvider;
import org.greenrobot.eventbus.EventBus;
import unnamed.FacebookSession;
import unnamed.Logger;
import unnamed.PreferenceUtils;

/**
 * 绑定开始Facebook账号页
 *
 */
public class BindFacebookAccountActivity extends BaseActivity {

    private static final String TAG = BindFacebookAccountActivity.class.getSimpleName();
    /**
     * Created in initTracking; onActivityResult forwards results to it once it exists.
     */
    private CallbackManager callbackManager;
    /**
     * Stays null if construction threw; onDestroy stops it only when set.
     */
    private AccessTokenChangeTracker tokenTracker;


    /**
     * 绑定Facebook账号
     */
    private void bindAccount(final String bindId, final String bindName, final String token) {
        // The loading indicator stays until onBindSuccess or onBindError dismisses it.
        this.showLoading();

        JSONObject data = new JSONObject();
        try {
            data.put("bind_id", bindId);
            data.put("platform", "facebook");
            data.put("bind_name", bindName);
            data.put("token", token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Completion leads to onBindSuccess and an error to onBindError.
        UserInfoProvider.bindAccount(data).subscribe(() -> {
            this.onBindSuccess(bindId, token);
        }, error -> {
            this.onBindError(error);
        });
    }

    /**
     * 绑定Facebook账号成功
     */
    private void onBindSuccess(String bindId, String token) throws Exception {
        Toast.makeText(this, R.string.fb_bind_sucs, Toast.LENGTH_SHORT).show();

        // 更新Preferences设置
        PreferenceUtils.put("facebook_id", bindId);
        PreferenceUtils.put("facebook_token", token);
        PreferenceUtils.put("facebook_share_token", token);
        // Share target "0" is the id ModifyFacebookAccountActivity gives its personal-timeline
        // entry, so shares start on the user's own account with the personal token.
        PreferenceUtils.put("facebook_share_to_id", "0");

        // Sticky, so a subscriber that registers after this activity finishes still receives it.
        EventBus.getDefault().postSticky(
                NotificationCenter.create().setType("TYPE_BIND_FACEBOOK_ACCOUNT_SUC"));
        dismissProgressDialogOnUi();
        this.finish();
    }

    /**
     * 绑定Facebook账号失败
     *
     * @param error 错误
     */
    private void onBindError(Throwable error) throws Exception {
        this.dismissProgressDialogOnUi();
        // Only these two codes, compared as strings with the error message, show a toast and clear
        // the session; any other error closes the page with no message.
        if (String.valueOf(200105).equals(error.getMessage())
                || String.valueOf(200104).equals(error.getMessage())) {
            Toast.makeText(this, R.string.bind_failed_other, Toast.LENGTH_SHORT).show();
            FacebookSession.getInstance().clear();
        }
        this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSession.getInstance().clear();
        // The tracker must exist before performClick starts the login, or the token change it
        // produces would be missed.
        initTracking();
        // Never added to a layout; it only triggers the login with the session's read permissions.
        FacebookLoginButton loginButton = new FacebookLoginButton(this);
        loginButton.setReadPermissions(FacebookSession.getInstance().getReadPermissions());
        loginButton.performClick();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tokenTracker != null) {
            tokenTracker.stopTokenTracking();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the Facebook SDK finish logins started by the button or by LoginManager in
        // handleAccessToken.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initTracking() {
        callbackManager = CallbackManager.Factory.create();
        try {
            tokenTracker = new AccessTokenChangeTracker();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes every non-null new token to handleAccessToken; a logout, with a null token, is only
     * logged.
     */
    class AccessTokenChangeTracker extends AccessTokenTracker {

        public AccessTokenChangeTracker() {
        }

        @Override
        public void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
            Logger.debug(TAG, "oldAccessToken=" + (oldAccessToken == null ? "NULL" : oldAccessToken.toString()) + ";\t" +
                    "currentAccessToken=" + (currentAccessToken == null ? "NULL" : currentAccessToken.toString()));
            boolean isLoggedIn = (currentAccessToken != null);
            if (isLoggedIn) {
                handleAccessToken(currentAccessToken);
            }
        }

        public void stopTokenTracking() {
            stopTracking();
        }
    }

    private void handleAccessToken(final AccessToken accessToken) {
        if (accessToken == null || accessToken.isExpired()) {
            return;
        }
        // 权限判断
        if (!accessToken.getPermissions().contains("user_photos")) {
            // Only one request is made per call, checked in the order user_photos (through the
            // session's read permissions), publish_actions, manage_pages. A grant yields a new
            // token, so the tracker calls back here for the next one, while the Graph request
            // below still runs in this call.
            LoginManager.getInstance().logInWithReadPermissions(this,
                    FacebookSession.getInstance().getReadPermissions());
            Logger.debug(TAG, "request permission >>> read permissions ");
        } else if (!accessToken.getPermissions().contains("publish_actions")) {
            LoginManager.getInstance().logInWithPublishPermissions(this, Collections.singletonList("publish_actions"));
            Logger.debug(TAG, "request permission >>> publish_actions");
        } else if (!accessToken.getPermissions().contains("manage_pages")) {
            LoginManager.getInstance().logInWithPublishPermissions(this, Collections.singletonList("manage_pages"));
            Logger.debug(TAG, "request permission >>> manage_pages");
        }

        // When the token is empty, nothing is requested, because it becomes the token passed to
        // bindAccount.
        if (accessToken.getToken().isEmpty()) {
            return;
        }

        // Binds with the returned id and name and the token given to this method; a null result
        // binds nothing and the activity stays open.
        GraphRequest graphUser = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                if (object == null) {
                    return;
                }

                String id = object.optString("id");
                String name = object.optString("name");
                String token = accessToken.getToken();
                bindAccount(id, name, token);
            }
        });

        Bundle userParameters = new Bundle();
        userParameters.putString("fields", "id,name,locale,updated_time");
        graphUser.setParameters(userParameters);
        GraphRequest.executeBatchAsync(graphUser);
    }
}
