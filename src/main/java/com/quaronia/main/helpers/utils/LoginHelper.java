/*
 * Runs the post-login work and gives access to visitor login checks and a "followed" notice.
 * handleLoginAsync posts handleLoginSuccess to a Worker thread. That method first refreshes the
 * user and subscribes to user changes, then reloads the user state held by UserInfoProvider.
 */
package com.quaronia.main.helpers.utils;

import androidx.annotation.WorkerThread;

import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

public class LoginHelper {
    private static final String LOG_TAG = "LoginHelper";

    /**
     * 登录成功后的处理
     */
    private static void handleLoginSuccess() {
        // User info is refreshed before the provider reloads its user state.
        syncUserData();

        refreshProvidableData();

        Log.d(LOG_TAG, "login suc");
    }

    /**
     * 同步用户数据
     */
    @WorkerThread
    private static void syncUserData() {
        UserManager.getInstance().refreshInfo();
        UserManager.getInstance().subscribeUserChanges();
    }

    @WorkerThread
    private static void refreshProvidableData() {
        UserInfoProvider.loadUserState();
    }

    public static void handleLoginAsync() {
        // The work is marked @WorkerThread, so it is posted off the caller's thread instead of
        // running inline.
        Worker.postWorker(() -> {
            LoginHelper.handleLoginSuccess();
        });
    }

    /** A visitor (not logged in) must log in first. */
    public static boolean needLogin() {
        return com.quaronia.main.login.visitor.VisitorUtils.isVisitor();
    }

    public static void startLogin(android.app.Activity activity) {
        com.quaronia.main.login.visitor.VisitorUtils.toLogin();
    }

    /** Tells that the user is already followed; unfollowing is done from the user's page. */
    public static void showUnfollowConfirm(android.app.Activity activity) {
        // A dialog cannot be shown on a missing or finishing activity, so the call is skipped. The
        // null listener only dismisses the dialog.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new android.app.AlertDialog.Builder(activity)
                .setMessage(com.quaronia.main.R.string.followed)
                .setPositiveButton(com.quaronia.main.R.string.confirm, null)
                .show();
    }
}
