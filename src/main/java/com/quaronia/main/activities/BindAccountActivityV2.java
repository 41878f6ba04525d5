/*
 * Shows which external accounts (phone, QQ, WeChat, Weibo, Instagram, Facebook) are bound to the
 * user, and starts binding or unbinding for each. Each platform button's text doubles as its
 * state: onBindClick compares it with the unbound label to choose between starting a bind flow and
 * offering unbind or modify, while resetButton, markBound, showPhoneBound and updateFacebookView
 * change that text. Results come back by several paths: listener and callback objects reach
 * private state through the static accessors, a sticky NotificationCenter event reports Instagram
 * and Facebook binds, and a broadcast receiver that is live between onResume and onStop reports
 * Weibo binds. initContent must run after the view fields are assigned, because it styles the
 * icons and registers with EventBus; onDestroy undoes those registrations.
 */
package com.quaronia.main.activities;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.data.enumerable.ShareRequest;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.main.R;
import com.quaronia.common.data.enumerable.Account;

import org.json.JSONObject;

import unnamed.AccountListCallback;
import unnamed.ApiRequest;
import unnamed.ApiRequestHandler;
import unnamed.AppUtils;
import unnamed.Analytics;
import unnamed.BindAccountCallback;
import unnamed.BindPhoneDialogListener;
import unnamed.DialogBuilder;
import unnamed.ErrorReporter;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImageSizeReader;
import unnamed.NetworkUtils;
import unnamed.QqLoginListener;
import com.quaronia.common.share.enumerable.ShareChannelType;
import unnamed.SinaLogin;
import unnamed.SinaLoginListener;
import unnamed.TencentLogin;
import unnamed.ThirdPartyLogin;
import unnamed.TimeFormatter;
import unnamed.UnbindAccountListener;
import unnamed.UnbindDialogListener;
import unnamed.VerifyStatusCallback;
import unnamed.WechatBindListener;
import unnamed.WechatLogin;
import unnamed.WechatLoginListener;

/**
 * 绑定/解绑定。
 *
 */
public class BindAccountActivityV2 extends TitledActivity {
    private static final String TAG = BindAccountActivityV2.class.getSimpleName();
    public Button qqButton, weiboButton;
    public TextView hintView, qqStatus, weiboStatus;
    public TextView weiboTitle, qqTitle,wechatTitle,instagramTitle;
    public Button wechatButton;
    protected Button phoneButton;
    protected TextView phoneStatus, bindInfoView, facebookStatus;
    public Button instagramButton;
    protected Button facebookButton;
    protected RelativeLayout containerLayout;
    public RelativeLayout bindingLayout;
    /**
     * Read and written only through isBusy and setBusy.
     */
    public boolean busy = false;
    /**
     * One bound account per platform; null means none is known yet. Listener classes fill these
     * through the static setters, and onEvent and WeiboBindReceiver fill them directly.
     */
    private Account phoneAccount, instagramAccount, facebookAccount, weiboAccount, wechatAccount,qqAccount;
    protected ImageView weiboIcon, qqIcon, instagramIcon,wechatIcon,facebookIcon;
    private WechatLogin wechatHelper;
    /**
     * Replaced with a fresh instance on every onResume.
     */
    private WeiboBindReceiver weiboReceiver;
    private boolean bindInProgress = false;
    /**
     * Starts as an empty string and changes only through setPendingToken.
     */
    public String pendingToken = "";

    // Accessors used by the listener classes.

    public static Account setWeiboAccount(BindAccountActivityV2 activity, Account account) {
        // Each setter returns the value it stores, so a caller can assign it and use it in one
        // expression.
        activity.weiboAccount = account;
        return account;
    }

    public static WechatLogin getWechatHelper(BindAccountActivityV2 activity) {
        return activity.wechatHelper;
    }

    public static String setPendingToken(BindAccountActivityV2 activity, String token) {
        activity.pendingToken = token;
        return token;
    }

    /**
     * Posts a bind request with bind_id, platform and token, and BindAccountCallback receives the
     * same id and platform to handle the reply. If building the JSON fails, the error is only
     * printed and the request is still posted with whatever keys were added.
     */
    public static void bindAccount(BindAccountActivityV2 activity, String bindId, String platform, String token) {
        ApiRequest bindRequest = new ApiRequest();
        bindRequest.listener = new BindAccountCallback(activity, bindId, platform);
        JSONObject params = new JSONObject();
        try {
            params.put("bind_id", bindId);
            params.put("platform", platform);
            params.put("token", token);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        bindRequest.postBind(params);
    }

    public static boolean setBindInProgress(BindAccountActivityV2 activity, boolean inProgress) {
        activity.bindInProgress = inProgress;
        return inProgress;
    }

    public static Account setQqAccount(BindAccountActivityV2 activity, Account account) {
        activity.qqAccount = account;
        return account;
    }

    public static void showBindInfo(BindAccountActivityV2 activity, String info) {
        // The info text fills the format string's argument slot.
        activity.bindInfoView.setText(activity.getString(R.string.bind_account_activity_v2_string_3, info));
    }

    public static boolean isBindInProgress(BindAccountActivityV2 activity) {
        return activity.bindInProgress;
    }

    public static boolean setBusy(BindAccountActivityV2 activity, boolean busy) {
        activity.busy = busy;
        return busy;
    }

    public static Account setPhoneAccount(BindAccountActivityV2 activity, Account account) {
        activity.phoneAccount = account;
        return account;
    }

    public static boolean isBusy(BindAccountActivityV2 activity) {
        return activity.busy;
    }

    public static Account setWechatAccount(BindAccountActivityV2 activity, Account account) {
        activity.wechatAccount = account;
        return account;
    }

    public static String getTag() {
        return TAG;
    }

    public static void showBindButtons(BindAccountActivityV2 activity) {
        // Makes every platform button and the phone status row visible together.
        activity.qqButton.setVisibility(View.VISIBLE);
        activity.weiboButton.setVisibility(View.VISIBLE);
        activity.phoneButton.setVisibility(View.VISIBLE);
        activity.phoneStatus.setVisibility(View.VISIBLE);
        activity.wechatButton.setVisibility(View.VISIBLE);
        activity.instagramButton.setVisibility(View.VISIBLE);
        activity.facebookButton.setVisibility(View.VISIBLE);
    }

    public static Account setInstagramAccount(BindAccountActivityV2 activity, Account account) {
        activity.instagramAccount = account;
        return account;
    }

    public static void startSinaLogin(BindAccountActivityV2 activity) {
        // Each Weibo login gets a new SinaLogin, whereas WeChat goes through
        // WechatLogin.getInstance.
        ThirdPartyLogin login = new SinaLogin();
        login.setListener(new SinaLoginListener(activity));
        login.start();
    }

    public static Account setFacebookAccount(BindAccountActivityV2 activity, Account account) {
        activity.facebookAccount = account;
        return account;
    }

    public static void showPhoneBound(BindAccountActivityV2 activity) {
        activity.phoneButton.setText(R.string.bind_account_activity_v2_text_2);
        // Needs phoneAccount set, with an id that contains a comma and a part after it of at least
        // four characters; otherwise split or substring throws. Example: id "x,13812345678" gives
        // head "138" and tail "5678", shown as 138****5678.
        String phone = activity.phoneAccount.id.split(",")[1];
        String label = activity.getString(R.string.bind_account_activity_v2_label);
        // Only the first three and the last four digits are shown
        String head = phone.substring(0, 3);
        String tail = phone.substring(phone.length() - 4, phone.length());
        // The label comes first, and the masked number follows in the same highlight color used by
        // updateFacebookView.
        activity.phoneStatus.setText(Html.fromHtml(label + " <font color=#e66a20>" + head + "****" + tail + "</font>"));
        activity.phoneButton.setSelected(true);
        activity.phoneButton.setTextColor(activity.getResources().getColor(R.color.bind_account_activity_v2_color));
    }

    public static void startWechatLogin(BindAccountActivityV2 activity) {
        ThirdPartyLogin login = WechatLogin.getInstance();
        login.setListener(new WechatLoginListener(activity));
        login.start();
    }

    public static void showFacebookBound(BindAccountActivityV2 activity) {
        // Needs facebookAccount to be non-null, as updateFacebookView dereferences it.
        activity.updateFacebookView();
    }

    public static Account getPhoneAccount(BindAccountActivityV2 activity) {
        return activity.phoneAccount;
    }

    public static void showPhoneHint(BindAccountActivityV2 activity) {
        String hint = activity.getString(R.string.bind_account_activity_v2_hint_2);
        // Replaces whatever phone status was shown with the hint in the highlight color.
        activity.phoneStatus.setText(Html.fromHtml("<font color=#e66a20>" + hint + "</font>"));
    }

    /**
     * 处理绑定按钮的点击.
     *
     * @param view The clicked button
     */
    public final void onBindClick(final View view) {
        //先判断网络是否正常
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // Without a network, no branch below runs.
            Toast.makeText(this, R.string.set_push_config_activity_make_text, Toast.LENGTH_LONG).show();
            return;
        }
        // Each case tells bound from unbound by comparing the button text with
        // bind_account_activity_v2_string, the label resetButton sets; any other text counts as
        // bound.
        switch (view.getId()) {
            case R.id.phone_bind: {
                // Unbound opens the number entry screen in bind mode; bound opens the
                // change-number screen with the current number.
                if (phoneButton.getText().toString().equals(getString(R.string.bind_account_activity_v2_string))) {
                    Intent it = new Intent(this, SetPhoneNumberActivity.class);
                    it.putExtra("pageType", VerifyCodeActivity.PageType.BIND_ACCOUNT);
                    startActivity(it);
                } else {
                    String phoneNumber = "";
                    if (phoneAccount != null && phoneAccount.id != null) {
                        // The number is the part after the comma; it stays empty when there is no
                        // phone account.
                        phoneNumber = phoneAccount.id.split(",")[1];
                    }
                    Intent it = new Intent(this, ChangeMobilePhoneActivity.class);
                    it.putExtra("oldPhoneNumber", phoneNumber);
                    startActivity(it);
                }
                break;
            }
            case R.id.qq_bind: {
                // Goes on only when isAppInstalled returns true for the QQ package.
                if (TimeFormatter.isAppInstalled(this, "com.tencent.mobileqq", getString(R.string.bind_account_activity_v2_string_5))) {
                    if (qqButton.getText().toString().equals(getString(R.string.bind_account_activity_v2_string))) {
                        ThirdPartyLogin task = new TencentLogin();
                        task.setListener(new QqLoginListener(this));
                        task.login(this);
                    } else {
                        // False for isBindInstagram means unbinding QQ needs a bound phone number
                        // first.
                        showBindDialog(qqAccount, false, "QQ");
                    }
                }
                break;
            }
            case R.id.wechat_bind: {
                if (TimeFormatter.isAppInstalled(this, "com.tencent.mm", getString(R.string.bind_account_activity_v2_string_8))) {
                    if (wechatButton.getText().toString().equals(getString(R.string.bind_account_activity_v2_string))) {
                        // The listener is set on the helper before requestAuth, so the
                        // authorization reply reaches WechatBindListener.
                        wechatHelper.listener = new WechatBindListener(this);
                        wechatHelper.requestAuth(this, "wxBindResp");
                    } else {
                        showBindDialog(wechatAccount, false, "微信");
                    }
                }
                break;
            }
            case R.id.weibo_bind:
                if (weiboButton.getText().toString().equals(getString(R.string.bind_account_activity_v2_string))) {
                    // The bind happens in a separate screen; this screen shows it as bound only
                    // when WeiboBindReceiver gets the workerservice_bind_weibo_suc broadcast.
                    Intent it = new Intent(this, BindWeiboAccountActivity.class);
                    it.putExtra("isNeedBroadCast", "1");
                    startActivity(it);
                } else {
                    showBindDialog(weiboAccount, false, "微博");
                }
                break;
            case R.id.instagram_bind: {
                if (instagramButton.getText().toString().equals(getString(R.string.bind_account_activity_v2_string))) {
                    Analytics.logEvent("NI_INS_BIND_ACCOUNT");
                    Intent intent = new Intent(this, WebViewActivityV2.class);
                    // The browser flow reports nothing back directly; the button turns bound only
                    // when onEvent receives TYPE_BIND_INSTAGRAM_ACCOUNT_SUC.
                    String bindUrl = "https://api.instagram.com/oauth/authorize/?client_id=YOUR_INSTAGRAM_CLIENT_ID&redirect_uri=http://app.example/instagram/move?type=bind&response_type=code&scope=comments";
                    intent.putExtra("url", bindUrl);
                    intent.putExtra("title", getString(R.string.bind_account_activity_v2_string_4));
                    startActivity(intent);
                } else {
                    Analytics.logEvent("NI_INS_UNBIND_ACCOUNT");
                    // True for isBindInstagram lets the unbind dialog open even when no phone
                    // number is bound.
                    showBindDialog(instagramAccount, true, "");
                }
                break;
            }
            case R.id.facebook_bind: {
                // Three states: the unbound label opens the bind screen, text_2 (set by
                // updateFacebookView) opens the modify screen, and any other text, such as the
                // markBound label, does nothing.
                if (facebookButton.getText().toString().equals(getString(R.string.bind_account_activity_v2_string))) {
                    Intent it = new Intent(this, BindFacebookAccountActivity.class);
                    startActivity(it);
                } else if (facebookButton.getText().toString().equals(getString(R.string.bind_account_activity_v2_text_2))) {
                    // Request code 1 is the one onActivityResult checks before resetting the
                    // Facebook row.
                    startActivityForResult(ModifyFacebookAccountActivity_.intentBuilder(this)
                            .withAccount(facebookAccount).get(), 1);
                }
                break;
            }
        }
    }

    /**
     * 初始化控件事件和检查授权信息.
     */
    protected final void initContent() {

        initTitleBar();
        setTitle(R.string.bind_account_activity_v2_title);

        // Asks the server for the verification state; VerifyStatusCallback handles the reply.
        ApiRequest getVerifyRequest = new ApiRequest();
        getVerifyRequest.listener = new VerifyStatusCallback(this);
        ApiRequestHandler cacheRequestTask = new ApiRequestHandler(getVerifyRequest);
        JSONObject params = new JSONObject();
        AppUtils.request("user/isVerified", params, cacheRequestTask).execute(false);

        // Each icon gets a platform background color with a white glyph; WeChat uses the
        // WECHAT_CONTACTS channel icon.
        setPlatformIcon(weiboIcon, ShareChannelType.WEIBO, Color.parseColor("#eb5555"), Color.WHITE);
        setPlatformIcon(qqIcon, ShareChannelType.QQ, Color.parseColor("#35adf2"), Color.WHITE);
        setPlatformIcon(wechatIcon, ShareChannelType.WECHAT_CONTACTS, Color.parseColor("#71c448"), Color.WHITE);
        setPlatformIcon(instagramIcon, ShareChannelType.INSTAGRAM, Color.parseColor("#5499ce"), Color.WHITE);
        setPlatformIcon(facebookIcon, ShareChannelType.FACEBOOK, Color.parseColor("#3b5999"), Color.WHITE);

        wechatHelper = WechatLogin.getInstance();
        // Unregistering first keeps the helper from being registered twice when initContent runs
        // again.
        EventBus.getDefault().unregister(wechatHelper);
        EventBus.getDefault().register(wechatHelper, true, 0);
        // Because onEvent is sticky, registering delivers the last posted NotificationCenter at
        // once, so a bind reported before this screen existed still updates the buttons.
        EventBus.getDefault().register(this);

    }

    /**
     * POSTING runs the handler on whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(NotificationCenter center) {
        switch (center.getType()) {
            case "TYPE_BIND_INSTAGRAM_ACCOUNT_SUC":
                if (instagramAccount == null) {
                    instagramAccount = new Account();
                    instagramAccount.id = "instagram";
                    instagramAccount.platform = "instagram";
                    instagramAccount.status = "no";
                }
                markBound(instagramButton);
                break;
            case "TYPE_BIND_FACEBOOK_ACCOUNT_SUC":
                // An existing facebookAccount is kept as it is; a new one gets only the stored
                // facebook_id and a platform, so with no name or mode updateFacebookView takes its
                // last branch and shows the alias field.
                if (facebookAccount == null) {
                    facebookAccount = new Account();
                    facebookAccount.id = AppUtils.getPreference("facebook_id");
                    facebookAccount.platform = "facebook";
                }
                updateFacebookView();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loading indicator goes up before the account list is requested.
        showLoading();

        ApiRequest getAccountListRequest = new ApiRequest();
        getAccountListRequest.listener = new AccountListCallback(this);
        // The account list reply is handled by AccountListCallback, which receives this activity.
        getAccountListRequest.loadAccounts();

        // 绑定微博成功后广播
        try {
            // Drops the previous receiver before adding a new one. On the first resume, or after
            // onStop has already removed it, unregisterReceiver throws, and that exception is
            // ignored.
            unregisterReceiver(weiboReceiver);
        } catch (Exception ex) {
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("workerservice_bind_weibo_suc");
            weiboReceiver = new WeiboBindReceiver();
            // Registering for an action that has a sticky broadcast delivers that broadcast right
            // away, which is why the receiver removes it after handling it.
            registerReceiver(weiboReceiver, filter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Weibo results are received only between onResume and onStop; a sticky broadcast sent
            // in between is delivered at the next registration.
            unregisterReceiver(weiboReceiver);
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onDestroy() {
        // Both EventBus registrations made in initContent are undone before the activity is torn
        // down.
        EventBus.getDefault().unregister(wechatHelper);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the Facebook modify screen (request code 1) turns the row
        // back to unbound; any other result leaves it as it was.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            resetButton(facebookButton, facebookStatus);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 重设按钮颜色和提示信息.
     *
     * @param button The button to be resetted
     * @param text   The text
     */
    public void resetButton(Button button, TextView text) {
        // Either argument may be null, and that part is then skipped.
        if (button != null) {
            button.setText(R.string.bind_account_activity_v2_string);
            button.setSelected(false);
            button.setTextColor(getResources().getColor(R.color.bind_account_activity_v2_color_2));
        }

        if (text != null) {
            text.setText("");
            // Clears the status text and hides its row entirely, so no empty line is left.
            text.setVisibility(View.GONE);
        }
    }

    // mark the button has bound
    public void markBound(final Button button) {
        // Sets the bound label, which differs from the text_2 label used by the phone and Facebook
        // rows.
        button.setText(R.string.bind_account_activity_v2_text);
        button.setSelected(true);
        button.setTextColor(getResources().getColor(R.color.bind_account_activity_v2_color));
    }

    private void setPlatformIcon(ImageView img, ShareChannelType channel, int bkgColor, int foreColor) {
        // The background is built from bkgColor and the platform glyph is tinted with foreColor.
        ImageSizeReader.setBackground(img,
                ImageSizeReader.createBackground(this,bkgColor));
        img.setImageDrawable(
                ShareRequest.getPlatformIcon(this, channel, foreColor));
    }

    private void showBindDialog(final Account acc, boolean isBindInstagram, String accountName) {
        String phone = "";
        if (phoneAccount != null && phoneAccount.id != null) {
            // Takes the phone number the same way as showPhoneBound, but stays empty when there is
            // no phone account.
            phone = phoneAccount.id.split(",")[1];
        }
        boolean canUnbind = true;
        // A number that is only whitespace counts as missing. The hint has %% replaced by the
        // account name, so accountName "QQ" puts QQ into the message.
        if (TextUtils.isEmpty(phone.trim())) {
            canUnbind = false;
            String hint = getString(R.string.bind_account_activity_v2_hint);
            String account = accountName;
            hint = hint.replace("%%", account);
            // 未绑定手机时先提示
            DialogBuilder dialog = new DialogBuilder(this.getSupportFragmentManager());
            dialog.message = hint;
            dialog.negativeListener = new BindPhoneDialogListener(this);
            dialog.show();
        }
        // Instagram skips the phone requirement, so without a bound phone both the hint dialog and
        // the unbind dialog are shown.
        if (canUnbind || isBindInstagram) {

            DialogBuilder dialog = new DialogBuilder(this.getSupportFragmentManager());
            dialog.message = getString(R.string.bind_account_activity_v2_dialog_message);
            dialog.negativeListener = new UnbindDialogListener(this);
            // Confirming hands the chosen account to UnbindAccountListener, and cancelling goes to
            // UnbindDialogListener.
            dialog.positiveListener = new UnbindAccountListener(this, acc);
            dialog.positiveText = getString(R.string.bind_account_activity_v2_dialog_positive_text);
            dialog.negativeText = getString(R.string.bind_account_activity_v2_dialog_negative_text);
            dialog.show();
        }
    }

    private void updateFacebookView() {
        StringBuilder sb = new StringBuilder();
        // facebookAccount must be non-null here; a missing name counts as empty.
        String name = facebookAccount.name == null ? "" : facebookAccount.name;
        // Example: name "Ann" with mode "0" gives string_2, then " Ann " highlighted, then
        // string_6. An empty name with mode "0" gives string_2, " ", string_7 and string_6 with no
        // highlight.
        sb.append(getString(R.string.bind_account_activity_v2_string_2));
        if (!name.isEmpty()) {
            sb.append("<font color=#e66a20>");
            // Mode "0" shows the name followed by bind_account_activity_v2_string_6; any other
            // mode shows the alias instead of the name.
            if ("0".equals(facebookAccount.mode)) {
                sb.append(" ").append(name).append(" ");
                sb.append("</font>");
                sb.append(getString(R.string.bind_account_activity_v2_string_6));
            } else {
                sb.append(" ").append(facebookAccount.alias).append(" ");
                sb.append("</font>");
            }
        } else if ("0".equals(facebookAccount.mode)) {
            sb.append(" ");
            sb.append(getString(R.string.bind_account_activity_v2_string_7));
            sb.append(getString(R.string.bind_account_activity_v2_string_6));
        } else {
            sb.append("<font color=#e66a20>");
            sb.append(" ").append(facebookAccount.alias).append(" ");
            sb.append("</font>");
        }
        facebookStatus.setText(Html.fromHtml(sb.toString()));
        facebookStatus.setVisibility(View.VISIBLE);
        // text_2 is the label onBindClick's Facebook case looks for to open the modify screen, and
        // color_2 is the color resetButton uses, not the one markBound uses.
        facebookButton.setText(R.string.bind_account_activity_v2_text_2);
        facebookButton.setSelected(true);
        facebookButton.setTextColor(getResources()
                .getColor(R.color.bind_account_activity_v2_color_2));
    }

    /**
     * Broadcast receiver for Weibo bind.
     *
     */
    final class WeiboBindReceiver extends BroadcastReceiver {
        /**
         * Points at the enclosing activity, the same instance the unqualified calls below reach.
         */
        private BindAccountActivityV2 activity = BindAccountActivityV2.this;

        /**
         * On received.
         *
         * @param context The context
         * @param intent  The intent
         */
        @Override
        public final void onReceive(Context context, Intent intent) {
            // A null action makes the equals call below throw, and that exception is caught and
            // printed.
            String action = intent.getAction();
            ErrorReporter.log(Log.DEBUG, TAG, "onReceive " + action);
            try {
                if (action.equals("workerservice_bind_weibo_suc")) {

                    // Removing the sticky broadcast keeps the next registerReceiver in onResume
                    // from delivering this same bind again.
                    activity.removeStickyBroadcast(intent);
                    BindAccountActivityV2.getTag();
                    Account acc = new Account();
                    // The account id comes from the broadcast's "id" extra, and the platform is
                    // stored as "sina".
                    acc.id = intent.getStringExtra("id");
                    acc.platform = "sina";
                    markBound(weiboButton);
                    weiboAccount = acc;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
