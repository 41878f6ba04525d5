/*
 * Turns server-side and environment events into user-facing reactions on the current activity.
 * These events are CDN errors, risk-control checks, token errors, forced updates, restricted
 * accounts, fatal errors and pushed HTML pages, and the reactions are toasts, dialogs, activity
 * launches and route handling. Most handlers take the current activity from NiceApplication, cast
 * it to FragmentActivity to reach its fragment manager, and catch and print exceptions so a failed
 * dialog does not propagate. Two volatile flags in the singleton throttle repeated events:
 * webViewOpened for the HTML page and restrictedDialogShowing for the restricted dialog. A
 * timestamp in LocalDataPrvdr throttles fatal-error pages across restarts.
 */
package com.quaronia.main.data.managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.toast.Toaster;
import com.quaronia.common.exceptions.APICDNException;
import com.quaronia.common.exceptions.RiskControlL2PException;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.data.enumerable.MultiFuncAlertInfo;
import com.quaronia.main.helpers.popups.dialogfragments.DialogL2PCheckFragment_;
import com.quaronia.main.helpers.popups.dialogfragments.DialogPhoneCheckFragment_;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.login.activities.AntispamCommonActivity;
import com.quaronia.main.login.activities.AntispamCommonActivity_;
import com.quaronia.main.login.visitor.VisitorUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.settings.activities.SecondPassVerifyActivity_;
import com.quaronia.main.views.dialog.AppUpdateDialog;
import com.quaronia.main.views.dialog.NiceAlertDialog;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.Log;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;
import login.LoginChecker;

import org.json.JSONObject;

public final class NiceEnvManager {

    private static final String TAG = "NiceEnvManager";

    /**
     * Created lazily by getInstance; the two volatile flags live on this single instance.
     */
    private static NiceEnvManager instance;

    /**
     * 记录浏览器是否已经打开
     */
    volatile boolean webViewOpened = false;

    /**
     * Cleared by the restricted dialog's positive button, or when showing the dialog fails. Until
     * then, showRestrictedDialog returns early.
     */
    volatile boolean restrictedDialogShowing = false;

    public static NiceEnvManager getInstance() {
        if (instance == null) {
            instance = new NiceEnvManager();
        }
        return instance;
    }

    private NiceEnvManager() {

    }

    /**
     * Posted 5000 ms after openWebView starts the page, reopening the guard for the next call.
     */
    private void resetWebViewGuard() {
        webViewOpened = false;
    }

    /**
     * Also called from the restricted dialog's click listener and its failure path.
     */
    public void setRestrictedDialogShowing(boolean restrictedDialogShowing) {
        this.restrictedDialogShowing = restrictedDialogShowing;
    }

    public void saveNewUserFlag(boolean isNewUser) {
        // Persisted as the string "1" or "0" rather than a boolean.
        LocalDataPrvdr.set("is_new_user", isNewUser ? "1" : "0");
    }

    public String getVersionName(Context context) {
        return SysUtilsNew.getVersionName(context);
    }

    public void showToastMessage(String message) {
        Toaster.show(message);
    }

    /**
     * 显示弹框
     */
    private static void showAlertDialog(String title, String content, Activity activity) {
        // Shows only an OK button under a fixed fragment tag. A non-FragmentActivity makes the
        // cast throw, and the catch swallows that, so nothing is shown.
        try {
            new NiceAlertDialog.Builder().setTitle(title)
                    .setMessage(content)
                    .setCancelVisible(false)
                    .setOkVisible(true)
                    .show(
                            ((FragmentActivity) activity).getSupportFragmentManager(),
                            "200903"
                    );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 二次验证
     */
    private static void showL2PCheckDialog(RiskControlL2PException l2PException, Activity activity) {
        // Three outcomes. An account that is not bound is sent to the second-pass verify screen. A
        // bound account with an empty token gets nothing. Otherwise the L2P dialog opens with the
        // exception's api and token, tagged by the activity's toString.
        try {
            if (!l2PException.isBind()) {
                // 引导去绑定页面
                SecondPassVerifyActivity_.createBuilder(activity).start();
                return;
            }

            final String token = l2PException.getToken();
            if (TextUtils.isEmpty(token)) {
                return;
            }

            String funType = l2PException.getApi();

            DialogL2PCheckFragment_.newBuilder()
                    .withApi(funType)
                    .token(token).build()
                    .show(((FragmentActivity) activity).getSupportFragmentManager(), activity.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null exception or an empty msg produces no toast.
     */
    public void handleCdnException(APICDNException apicdnException) {
        try {
            if (apicdnException == null || TextUtils.isEmpty(apicdnException.msg)) {
                return;
            }
            showToastMessage(apicdnException.msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMessage(String msg) {
        try {
            showToastMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the current activity on the calling thread, then builds the dialog on that activity's
     * UI thread.
     */
    public void showMultiFuncAlert(final MultiFuncAlertInfo alertInfo) {
        if (alertInfo == null) {
            return;
        }
        final FragmentActivity topActivity = (FragmentActivity) NiceApplication.getApplication().getCurrentActivity();
        topActivity.runOnUiThread(() -> buildMultiFuncAlert(topActivity, alertInfo));
    }

    /**
     * 构建多功能弹框
     */
    private static void buildMultiFuncAlert(FragmentActivity activity, MultiFuncAlertInfo alertInfo) {
        // Button layout follows buttonList size. An absent or empty list gives a default positive
        // button with an empty listener. One entry styles the positive button. Two or more make
        // entry 0 the negative button and entry 1 the positive button, so a third entry is never
        // shown. A null entry leaves that button at the builder's defaults.
        try {
            AlertDialogHelper.AlertDialogBuilder builder = new AlertDialogHelper.AlertDialogBuilder(
                    activity.getSupportFragmentManager()
            );
            if (!TextUtils.isEmpty(alertInfo.title)) {
                builder.setTitle(alertInfo.title);
            }
            if (alertInfo.content != null) {
                builder.setContentStyle(alertInfo.content);
            }
            if (alertInfo.buttonList == null || alertInfo.buttonList.isEmpty()) {
                builder.setPositiveListener(new AlertDialogHelper.EmptyClickListener());

            } else if (alertInfo.buttonList.size() == 1) {
                final MultiFuncAlertInfo.ButtonInfo buttonInfo = alertInfo.buttonList.get(0);
                if (buttonInfo != null) {
                    builder.setPositiveText(buttonInfo.text)
                            .setPositiveTextColor(buttonInfo.textColor)
                            .setPositiveColor(buttonInfo.backgroundColor)
                            .setPositiveListener(v -> onSingleButtonClick(buttonInfo, activity, v));
                }
            } else {
                final MultiFuncAlertInfo.ButtonInfo first = alertInfo.buttonList.get(0);
                if (first != null) {
                    builder.setNegativeText(first.text)
                            .setNegativeTextColor(first.textColor)
                            .setNegativeColor(first.backgroundColor)
                            .setNegativeListener(v -> onFirstButtonClick(first, activity, v));
                }

                final MultiFuncAlertInfo.ButtonInfo second = alertInfo.buttonList.get(1);
                if (second != null) {
                    builder.setPositiveText(second.text)
                            .setPositiveTextColor(second.textColor)
                            .setPositiveColor(second.backgroundColor)
                            .setPositiveListener(v -> onSecondButtonClick(second, activity, v));
                }
            }
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes the button's URL in the dialog's activity; an empty URL does nothing in this handler.
     */
    private static void onSingleButtonClick(
            MultiFuncAlertInfo.ButtonInfo buttonInfo, FragmentActivity activity, View v) {
        if (!TextUtils.isEmpty(buttonInfo.url)) {
            Router
                    .handleUrlWithContext(Uri.parse(buttonInfo.url), activity);
        }
    }

    private static void onFirstButtonClick(
            MultiFuncAlertInfo.ButtonInfo buttonInfo, FragmentActivity activity, View v) {
        if (!TextUtils.isEmpty(buttonInfo.url)) {
            Router
                    .handleUrlWithContext(Uri.parse(buttonInfo.url), activity);
        }
    }

    private static void onSecondButtonClick(
            MultiFuncAlertInfo.ButtonInfo buttonInfo, FragmentActivity activity, View v) {
        if (!TextUtils.isEmpty(buttonInfo.url)) {
            Router
                    .handleUrlWithContext(Uri.parse(buttonInfo.url), activity);
        }
    }

    /**
     * Uses ActivityUtils' top activity rather than NiceApplication's current one, and skips the
     * alert when there is none, when it is finishing, or when content is empty.
     */
    public void showAlert(final String content, String title) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity != null && !topActivity.isFinishing()) {
            topActivity.runOnUiThread(() -> {
                showAlertDialog(title, content, topActivity);
            });
        }
    }

    /**
     * Delegates entirely to LoginChecker.check and swallows anything it throws.
     */
    public void hideLoading() {
        try {
            LoginChecker.check();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Throttles fatal-error pages with an expiry time stored in LocalDataPrvdr. With expires =
     * 3600, the next expiry is now + 3,600,000 ms; a missing or non-positive value gives 12 hours,
     * or 43,200,000 ms. The expiry is stored before the activity check, so the quiet window starts
     * even when no activity is available to show the page. A stored value that does not parse
     * throws into the catch, and nothing is shown.
     */
    public void handleFatalError(final JSONObject object) {
        if (object == null) {
            return;
        }
        try {
            String expireTimeStr = LocalDataPrvdr.get("key_fatal_error_expire_time", "0");
            long expireTime = Long.parseLong(expireTimeStr);
            if (System.currentTimeMillis() < expireTime) {
                return;
            }

            long expires = object.optLong("expires", 0);
            if (expires > 0) {
                expireTime = System.currentTimeMillis() + (expires * 1000);
                LocalDataPrvdr.set("key_fatal_error_expire_time", "" + expireTime);
            } else {
                // 默认12小时内只弹出一次
                expireTime = System.currentTimeMillis() + 12 * 60 * 60 * 1000;
                LocalDataPrvdr.set("key_fatal_error_expire_time", "" + expireTime);
            }

            Activity activity = NiceApplication.getApplication().getCurrentActivity();
            if (activity != null) {
                Router.handleUrl(Router.errorUri(object), new ContextRouteHandler(activity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs at error level and launches the antispam activity from the current activity; a failure
     * is printed only.
     */
    public void showCaptchaActivity() {
        Log.e(TAG, "handleForceCaptcha");
        try {
            Activity activity = NiceApplication.getApplication().getCurrentActivity();
            activity.startActivity(AntispamCommonActivity_.intent(activity).get());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the phone-check dialog on the current activity, tagged with the activity's toString.
     */
    public void showPhoneCheckDialog() {
        try {
            Activity activity = NiceApplication.getApplication().getCurrentActivity();
            DialogPhoneCheckFragment_.newBuilder()
                    .build()
                    .show(((FragmentActivity) activity).getSupportFragmentManager(), activity.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the L2P handling onto the current activity's UI thread, because showL2PCheckDialog
     * starts activities and shows fragments.
     */
    public void handleRiskControlL2P(final RiskControlL2PException e) {
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        activity.runOnUiThread(() -> showL2PCheckDialog(e, activity));
    }

    /**
     * Opens the HTML in WebViewActivityV2 only when five conditions hold: the HTML is non-empty,
     * the network check passes, a current activity exists, that activity is not already a
     * WebViewActivityV2, and the 5-second guard is clear. The page is started with enableBridge
     * set to false.
     */
    public void openWebView(String html, String charset) {
        if (TextUtils.isEmpty(html)) {
            return;
        }
        if (!NetworkUtils.isWlan(NiceApplication.getApplication())) {
            return;
        }
        final Activity activity = NiceApplication.getApplication().getCurrentActivity();
        if (activity == null) {
            return;
        }
        if (activity instanceof WebViewActivityV2) {
            return;
        }
        // Set before starting the activity, so a second call within 5000 ms returns here instead
        // of stacking pages.
        if(webViewOpened){
            return;
        }
        webViewOpened = true;
        Intent intent = new Intent(activity, WebViewActivityV2.class);
        intent.putExtra("html", html);
        intent.putExtra("charset", charset);
        intent.putExtra("enableBridge", false);
        activity.startActivity(intent);
        //5秒webview防抖
        Worker.postMain(this::resetWebViewGuard,5000);
    }

    /**
     * Logs the current activity's class name for diagnosis, logs the user out with a null
     * argument, then sends the app to login.
     */
    public void handleTokenError() {
        Log.e(TAG, "handleTokenError");
        try {
            Activity current = NiceApplication.getApplication().getCurrentActivity();
            Log.i(TAG, "currentActivity " + (current != null ? current.getLocalClassName() : null));
            UserManager.getInstance().logout(null);
            VisitorUtils.toLogin();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理服务端要求强制更新
     */
    public void handleForceUpdate() {
        // Sets the force-update flag before checking the version. When an update is found, it
        // shows a force_update dialog only on a live FragmentActivity. The dialog gets the version
        // name, an empty string and true; the url argument is not passed on.
        try {
            Log.e(TAG, "handleUserForceUpdate");
            AppUpdateManager.applyForceUpdate(true);
            AppUpdateManager.getInstance().checkVersion(new AppUpdateManager.UpdateListenerAdapter() {

                @Override
                public void onUpdateFound(@NonNull String versionName, @NonNull String url, boolean forceUpdate) {
                    Activity activity = NiceApplication.getApplication().getCurrentActivity();
                    if (activity != null && !activity.isFinishing() && activity instanceof FragmentActivity) {
                        AppUpdateDialog.createDialog(versionName, "", true)
                                .show(((FragmentActivity) activity).getSupportFragmentManager(), "force_update");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The flag is set before building, so repeat calls return early until the positive button or
     * the catch clears it. Server text needs both "title" and "info"; content is info with email
     * appended directly, for example "Contact us at" + "x@y" becomes "Contact us atx@y". A missing
     * email adds "". Otherwise string resources from the current activity are used.
     */
    public void showRestrictedDialog(JSONObject body) {
        if(restrictedDialogShowing){
            return;
        }
        setRestrictedDialogShowing(true);
        try {
            String title;
            String content;

            final Activity currentActivity = NiceApplication.getApplication().getCurrentActivity();

            if (body != null && body.has("title") && body.has("info")) {
                title = body.optString("title");
                content = body.optString("info") + body.optString("email");
            } else {
                title = currentActivity.getString(R.string.alert_msg_restricted_title);
                content = currentActivity.getString(R.string.alert_msg_restricted_text);
            }

            new AlertDialogHelper.AlertDialogBuilder(
                    ((FragmentActivity) currentActivity).getSupportFragmentManager()
            )
                    .setTitle(title)
                    .setContent(content)
                    .setPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NiceEnvManager.this.setRestrictedDialogShowing(false);
                            // On the antispam screen, confirming the dialog also closes that
                            // activity.
                            if (currentActivity instanceof AntispamCommonActivity) {
                                currentActivity.finish();
                            }
                        }
                    }
                    )
                    .show();
        } catch (Exception e) {
            // Clears the flag on failure so a later call can try to show the dialog again.
            setRestrictedDialogShowing(false);
            e.printStackTrace();
        }
    }

}
