/*
 * Starts a Facebook login as soon as the screen is created, asks for further permissions one at a
 * time, and posts the resulting Facebook identity to the server as a bind. onCreate closes and
 * clears any active session, shows the loading indicator and clicks a FacebookLoginButton in code.
 * UiLifecycleHelper receives the lifecycle calls and the authorize result and reports session
 * changes to statusCallback. onSessionStateChanged steps through the permissions and then requests
 * the profile, and bindFacebook sends bind_id, platform, bind_name and token, with
 * FacebookBindCallback handling the reply.
 */
package com.quaronia.main.activities;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.quaronia.main.views.FacebookLoginButton;

import java.util.Arrays;

import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.FacebookBindCallback;
import unnamed.FacebookMeCallback;
import unnamed.FacebookStatusCallback;

/**
 * Bind facebook account.
 *
 */
public class BindFacebookAccountActivity extends BaseActivity {
    private static final String TAG = BindFacebookAccountActivity.class.getSimpleName();
    private UiLifecycleHelper lifecycleHelper;

    private Session.StatusCallback statusCallback = new FacebookStatusCallback(this);

    public static void onSessionStateChanged(BindFacebookAccountActivity activity, final Session session, SessionState state,
                                             Exception exception) {
        // An opened session is handled; a session closed with an exception only dismisses the loading indicator.
        if (state.isOpened()) {
            activity.dismissProgressDialogOnUi();
            String token = session.getAccessToken();
            // An empty token ends the flow after the loading indicator is dismissed.
            if (!token.isEmpty()) {
                // Each pass asks for only the first missing permission, in the order
                // publish_actions, manage_pages, user_photos. For example, a session that has only
                // publish_actions next requests manage_pages. Only when all three are present is
                // the profile requested.
                if (!session.getPermissions().contains("publish_actions")) {
                    session.requestNewPublishPermissions(new Session.NewPermissionsRequest(activity, Arrays.asList("publish_actions")));
                } else if (!session.getPermissions().contains("manage_pages")) {
                    session.requestNewPublishPermissions(new Session.NewPermissionsRequest(activity, Arrays.asList("manage_pages")));
                } else if (!session.getPermissions().contains("user_photos")) {
                    session.requestNewPublishPermissions(new Session.NewPermissionsRequest(activity, Arrays.asList("user_photos")));
                } else {
                    // 获取用户信息
                    Request request = Request.newMeRequest(session, new FacebookMeCallback(activity, session));
                    com.facebook.Request.executeBatchAsync(request);
                }
            }
        } else if (exception != null) {
            activity.dismissProgressDialogOnUi();
        }
    }

    public static void bindFacebook(BindFacebookAccountActivity activity, String userId, String userName, String fbToken) {
        ApiRequest apiRequest = new ApiRequest();
        // Loading is shown again for the server call; FacebookBindCallback receives the user id
        // and token but not the name.
        activity.showLoading();
        apiRequest.listener = new FacebookBindCallback(activity, userId, fbToken);

        JSONObject data = new JSONObject();
        try {
            data.put("bind_id", userId);
            data.put("platform", "facebook");
            data.put("bind_name", userName);
            data.put("token", fbToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
        apiRequest.postBind(data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleHelper = new UiLifecycleHelper(this, statusCallback);
        lifecycleHelper.onCreate(savedInstanceState);

        FacebookLoginButton loginButton = new FacebookLoginButton(BindFacebookAccountActivity.this);
        Session session = Session.getActiveSession();
        if (session != null) {
            // Clearing the session and its token forces a fresh login instead of reusing a cached
            // one.
            session.closeAndClearTokenInformation();
            Session.setActiveSession(null);
        }
        showLoading();
        // The login starts from a click made in code, with the loading indicator already up.
        loginButton.performClick();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        lifecycleHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycleHelper.onPause();
    }

    @Override
    protected void onDestroy() {
        // The helper is released before the activity itself.
        lifecycleHelper.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the default authorize request is forwarded to the helper; every other result goes
        // only to super.
        if (requestCode == Session.DEFAULT_AUTHORIZE_ACTIVITY_CODE) {
            lifecycleHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

}
