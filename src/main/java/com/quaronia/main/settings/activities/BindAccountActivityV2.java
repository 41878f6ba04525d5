/*
 * Shows and edits the user's account security settings: linked third-party and phone accounts,
 * password, second password, identity verification and account protection. On each resume it shows
 * a progress dialog and fires independent requests for the bound-account list, the settings, the
 * second-password info and the identity-verify data, and each request writes its own views and
 * fields when it returns. It also re-registers a receiver for Weibo bind results. Each bind
 * button's text decides whether a tap binds or unbinds, so setButtonBound and setButtonUnbound
 * must keep text and state together. A bind flow stores its provider in snsInfo so that
 * onActivityResult can hand results back, and a provider callback then posts the bind request to
 * the server.
 */
package com.quaronia.main.settings.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.Account;
import com.quaronia.common.data.interfaces.ISNSInfo;
import com.quaronia.common.data.listeners.SNSInfoListener;
import com.quaronia.common.http.observer.DataObserver;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.R;
import com.quaronia.main.activities.CertifyVerifyActivity;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.activities.VerifyCodeActivity;
import com.quaronia.main.data.enumerable.IdentityVerify;
import com.quaronia.main.data.enumerable.IdentityVerifyData;
import com.quaronia.main.data.enumerable.L2PwdInfo;
import com.quaronia.main.data.enumerable.UserGetSettingsData;
import com.quaronia.main.data.enumerable.UserVerifyData;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.providable.AlipayInfoProvider;
import com.quaronia.main.data.providable.QQInfoProvider;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.data.providable.WeiboSNSInfo;
import com.quaronia.main.data.providable.WeixinInfoProvider;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.trade.UnbindAlipayActivity_;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.ui.activity.ActivityCenterTitleRes;
import com.quaronia.utils.Log;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import app.account.AccountRepository;
import app.state.ToggleState;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import login.LoginChecker;

import java.util.Iterator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@EActivity(R.layout.activity_bind_account_v2)
@ActivityCenterTitleRes(R.string.setting_account_security)
public class BindAccountActivityV2 extends TitledActivity {
    private static final String TAG = "BindAccountActivityV2";

    @ViewById(R.id.btn_bind_weibo)
    protected Button btnBindWeibo;

    @ViewById(R.id.btn_bind_qq)
    protected Button btnBindQq;

    @ViewById(R.id.btn_bind_phone)
    protected Button btnBindPhone;

    @ViewById(R.id.phone_name)
    protected TextView phoneName;

    @ViewById(R.id.btn_bind_wx)
    protected Button btnBindWechat;

    @ViewById(R.id.btn_bind_alipay)
    protected Button btnBindAlipay;


    @ViewById(R.id.tip_alipay)
    protected TextView tipAlipay;

    @ViewById(R.id.tip_weibo)
    protected TextView tipWeibo;

    @ViewById(R.id.tip_qq)
    protected TextView tipQq;

    @ViewById(R.id.tip_phone)
    protected TextView tipPhone;

    @ViewById(R.id.tip_wechat)
    protected TextView tipWechat;

    @ViewById(R.id.img_weibo)
    protected ImageView imgWeibo;

    /**
     * Second-password state from loadSecondPwdInfo; it stays null until that request returns, and
     * until then onSecondPwdClick ignores taps.
     */
    private L2PwdInfo secondPwdInfo;
    @ViewById(R.id.img_qq)
    protected ImageView imgQq;

    @ViewById(R.id.img_wechat)
    protected ImageView imgWechat;

    @ViewById(R.id.img_xiaomi)
    protected ImageView imgXiaomi;

    @ViewById(R.id.btn_bind_xiaomi)
    protected Button btnBindXiaomi;

    /**
     * Last known bound account per platform, filled by onAccountsLoaded, the bind callbacks or the
     * Weibo receiver, and read when the user unbinds.
     */
    private Account qqAccount;

    @ViewById(R.id.tip_xiaomi)
    protected TextView tipXiaomi;

    /**
     * Its bindId is read as comma-separated parts with the phone number second; every reader in
     * this class takes split(",")[1].
     */
    private Account phoneAccount;

    @ViewById(R.id.bind_account_status)
    protected TextView bindAccountStatus;

    private Account weiboAccount;

    @ViewById(R.id.tv_password_tips)
    public TextView passwordTips;

    private Account wechatAccount;

    @ViewById(R.id.change_password)
    protected RelativeLayout changePasswordContainer;

    private Account xiaomiAccount;

    @ViewById(R.id.nice_auth_container)
    protected RelativeLayout niceAuthContainer;

    private Account alipayAccount;

    @ViewById(R.id.txt_auth_status)
    protected TextView authStatus;

    /**
     * Provider for the bind flow started last; onActivityResult forwards results to it, so it is
     * set before the provider launches its login screen.
     */
    private ISNSInfo snsInfo;

    private boolean isWeixinRegistered = false;

    @ViewById(R.id.protect)
    protected TextView protectStatus;
    @ViewById(R.id.txt_password)
    protected TextView txtPassword;

    /**
     * Receiver for Weibo bind results; a new one is created and registered on each resume, and it
     * is unregistered on stop.
     */
    private WeiboBindReceiver weiboReceiver;

    @ViewById(R.id.live_verify_status)
    protected TextView liveVerifyStatus;

    private IdentityVerifyData identityVerifyData;

    @ViewById(R.id.rl_cancellation)
    protected RelativeLayout cancellationContainer;

    @ViewById(R.id.second_password)
    protected RelativeLayout secondPasswordContainer;

    @ViewById(R.id.tv_l2pwd_status)
    protected TextView l2PwdStatus;


    private boolean isVerified = false;

    private boolean isVerifyVisible = false;

    /**
     * Filled by loadVerifyInfo; while it is empty, onVerifyClick does nothing.
     */
    private String verifyUrl = "";

    /**
     * Filled from the settings request; it picks the protect label and is passed to the
     * account-protection screen.
     */
    private boolean isAccountProtected = false;

    /**
     * Request code for the Alipay unbind screen, checked in onActivityResult.
     */
    public static final int REQUEST_UNBIND_ALIPAY = 2;

    /**
     * Reads the verify summary once after views are bound: isShow shows or hides the whole
     * certification row, and isVerify picks the certified label or blank text.
     */
    private void loadVerifyInfo() {
        AccountRepository.getInstance().getUserVerify().as(RxHelper.bindLifecycle(this)).subscribe(
                new DataObserver<UserVerifyData>() {
                    @Override
                    public void onSuccess(@NonNull UserVerifyData data) {
                        isVerifyVisible = data.isShow;
                        verifyUrl = data.url;
                        isVerified = data.isVerify;

                        if (isVerifyVisible) {
                            niceAuthContainer.setVisibility(View.VISIBLE);
                        } else {
                            niceAuthContainer.setVisibility(View.GONE);
                        }

                        if (isVerified) {
                            authStatus.setText(getResources().getString(R.string.certified));
                        } else {
                            authStatus.setText("");
                        }
                    }
                });
    }

    /**
     * Called on the main thread after the server accepts a bind. Only the tencent, weixin and
     * alipay platforms change the UI here, and any other platform does nothing; Weibo success
     * arrives through WeiboBindReceiver instead. The new Account holds only bindId and platform,
     * which is enough for a later unbind.
     */
    private void onBindSucceeded(String bindId, String platform) throws Exception {
        Account account = new Account();
        account.bindId = bindId;
        account.platform = platform;

        if (platform.equals("tencent")) {
            Toaster.show(R.string.bind_sucs);
            this.setButtonBound(this.btnBindQq);
            this.qqAccount = account;
        }

        if (platform.equals("weixin")) {
            Toaster.show(R.string.wx_bind_sucs);
            this.setButtonBound(this.btnBindWechat);
            // The WeChat profile is fetched here, and its result is only logged.
            this.initWechatInfo();
            this.wechatAccount = account;
        }

        if (platform.equals("alipay")) {
            Toaster.show(R.string.alipay_bind_sucs);
            this.setButtonBound(this.btnBindAlipay);
            this.alipayAccount = account;
        }
    }

    private void onBindFailed(Throwable throwable) throws Exception {
        // The specific toast appears only when the error message is exactly one of these two codes
        // written as decimal text; every other failure is only logged.
        if (String.valueOf(200105).equals(throwable.getMessage())
                || String.valueOf(200104).equals(throwable.getMessage())) {
            Toaster.show(R.string.bind_failed_other);
        }
        Log.d(TAG, this.getString(R.string.bind_failed));
    }

    /**
     * Runs on the main thread with the bound-account list. All buttons are made visible first,
     * then each item updates its platform's field and button. An item whose isMainAccount is "yes"
     * writes the status line, so if several items are main, the last one in the list wins.
     * Platforms not in the switch, such as xiaomi, leave platDisplayRes at 0 and never reach the
     * status line.
     */
    private void onAccountsLoaded(ListPage<Account> data) throws Exception {
        this.dismissProgressDialogOnUi();
        this.showAllButtons();
        for (Account account : data.items) {
            String platform = account.platform;
            boolean isMain = "yes".equals(account.isMainAccount);
            int platDisplayRes = 0;
            switch (platform) {
                case "mobile":
                    this.phoneAccount = account;
                    this.showPhoneAccount();
                    platDisplayRes = R.string.phone_number;
                    break;
                case "sina":
                    this.weiboAccount = account;
                    // The bind id is kept locally under "weibo_id"; unbindPlatform clears it
                    // together with "weibo_token".
                    LocalDataPrvdr.set("weibo_id", account.bindId);
                    this.btnBindWeibo.setVisibility(View.VISIBLE);
                    this.tipWeibo.setVisibility(View.GONE);
                    this.setButtonBound(this.btnBindWeibo);
                    this.initWeiboInfo();
                    platDisplayRes = R.string.sina_weibo;
                    break;
                case "tencent":
                    this.qqAccount = account;
                    this.btnBindQq.setVisibility(View.VISIBLE);
                    this.tipQq.setVisibility(View.GONE);
                    this.setButtonBound(this.btnBindQq);
                    platDisplayRes = R.string.qq;
                    break;
                case "weixin":
                    this.wechatAccount = account;
                    // The WeChat openid is kept locally under "wechat_openid_id".
                    LocalDataPrvdr.set("wechat_openid_id", account.bindId);
                    this.btnBindWechat.setVisibility(View.VISIBLE);
                    this.tipWechat.setVisibility(View.GONE);
                    this.setButtonBound(this.btnBindWechat);
                    this.initWechatInfo();
                    platDisplayRes = R.string.wechat;
                    break;
                case "alipay":
                    this.alipayAccount = account;
                    this.btnBindAlipay.setVisibility(View.VISIBLE);
                    this.tipAlipay.setVisibility(View.GONE);
                    this.setButtonBound(this.btnBindAlipay);
                    platDisplayRes = R.string.alipay;
                    break;
            }
            if (isMain && platDisplayRes != 0) {
                showBindStatus(getString(platDisplayRes));
            }
        }

        // phoneAccount is only assigned in this method and never cleared, so the not-bound hint
        // appears only when no mobile item has been seen since the activity was created.
        if (this.phoneAccount == null) {
            showPhoneNotBound();
        }
    }

    /**
     * Only hides the progress dialog and prints the trace. showAllButtons is not called here, so
     * the buttons keep whatever visibility they already had.
     */
    private void onAccountsLoadError(Throwable throwable) throws Exception {
        this.dismissProgressDialogOnUi();

        if (throwable != null) {
            throwable.printStackTrace();
        }
    }

    /**
     * The second-password row appears only when the info is present with both a non-empty desc and
     * a non-empty mobile; otherwise it is hidden, but secondPwdInfo still keeps the value for
     * onSecondPwdClick.
     */
    private void onSecondPwdInfo(L2PwdInfo data) throws Exception {
        this.secondPwdInfo = data;
        if (data == null || TextUtils.isEmpty(data.desc) || TextUtils.isEmpty(data.mobile)) {
            secondPasswordContainer.setVisibility(View.GONE);
        } else {
            secondPasswordContainer.setVisibility(View.VISIBLE);
            l2PwdStatus.setText(data.desc);
        }
    }

    /**
     * Runs after the server confirms an unbind and resets only the button for the account's
     * platform, so the next tap on it binds again. For sina it also wipes the stored Weibo id and
     * token. The account field itself is kept.
     */
    private void unbindPlatform(Account account) throws Exception {

        if (account.platform.equals("sina")) {
            LocalDataPrvdr.set("weibo_id", "");
            LocalDataPrvdr.set("weibo_token", "");
            this.setButtonUnbound(this.btnBindWeibo);
        }

        if (account.platform.equals("tencent")) {
            this.setButtonUnbound(this.btnBindQq);
        }

        if (account.platform.equals("weixin")) {
            this.setButtonUnbound(this.btnBindWechat);
        }

        if (account.platform.equals("xiaomi")) {
            this.setButtonUnbound(this.btnBindXiaomi);
        }

        if (account.platform.equals("alipay")) {
            this.setButtonUnbound(this.btnBindAlipay);
        }

    }

    /**
     * Sends the unbind on an IO thread and applies the result on the main thread; the subscription
     * is tied to the activity lifecycle, and only the success path has a handler.
     */
    private void doUnbind(Account account, View view) {
        UserInfoProvider.unbindPlatform(account.bindId, account.platform).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).as(RxHelper.bindLifecycle(this))
                .subscribe(() -> this.unbindPlatform(account));
    }


    /**
     * Loads the second-password info through the shared single transformer and hands it to
     * onSecondPwdInfo.
     */
    private void loadSecondPwdInfo() {
        UserInfoProvider.loadL2PwdInfo().
                compose(RxHelper.singleTransformer()).
                as(RxHelper.bindLifecycle(this)).subscribe(data -> this.onSecondPwdInfo(data));
    }

    /**
     * Listens for the same action string that WeiboBindReceiver checks; a failure to register is
     * only printed.
     */
    private void registerWeiboReceiver() {
        try {
            // 注册广播
            IntentFilter filter = new IntentFilter();
            filter.addAction("workerservice_bind_weibo_suc");
            this.weiboReceiver = new WeiboBindReceiver();
            this.registerReceiver(this.weiboReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Android throws when unregistering a receiver that is not registered; the empty catch lets
     * onResume call this before registering and lets onStop call it without error.
     */
    private void unregisterWeiboReceiver() {
        try {
            this.unregisterReceiver(this.weiboReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Keeps the data for onLiveVerifyClick, which passes the field on even if this request has not
     * returned yet, in which case it is null.
     */
    private void loadIdentityVerify() {
        AccountRepository.getInstance().getIdentityVerifyData().as(RxHelper.bindLifecycle(this))
                .subscribe(new DataObserver<IdentityVerifyData>() {
                    @Override
                    public void onSuccess(@NonNull IdentityVerifyData data) {
                        identityVerifyData = data;
                        liveVerifyStatus.setText(data.statusTxt);
                    }
                });
    }

    /**
     * Masks the bound number to its first three and last four characters: a bindId of
     * "x,12345678901" gives mobile "12345678901" and the text "123****8901" after the bound label.
     * The number needs at least four characters for both substrings. The button text becomes
     * change_mobile_num, which onBtnClick reads to choose the change-number path.
     */
    private void showPhoneAccount() {
        btnBindPhone.setText(R.string.change_mobile_num);
        StringBuilder builder = new StringBuilder();
        String mobile = "";
        if (phoneAccount != null && phoneAccount.bindId != null) {
            mobile = phoneAccount.bindId.split(",")[1];
        }
        if (!TextUtils.isEmpty(mobile)) {
            builder.append(getString(R.string.binded))
                    .append(' ')
                    .append(mobile.substring(0, 3))
                    .append("****")
                    .append(mobile.substring(mobile.length() - 4, mobile.length()))
                    .append("</font>");
            phoneName.setText(Html.fromHtml(builder.toString()));
        }

        btnBindPhone.setSelected(true);
        btnBindPhone.setTextColor(getResources().getColor(R.color.main_color));
    }

    /**
     * Shows the not-bound hint inside a colored font tag, rendered through Html.fromHtml.
     */
    private void showPhoneNotBound() {
        String notBind = getString(R.string.setting_account_alert_phone);
        this.phoneName.setText(Html.fromHtml("<font color=#e66a20>" + notBind + "</font>"));
    }

    /**
     * Called before the per-account loop, so each platform's button is visible even when the user
     * has no account there; the tip views are left unchanged.
     */
    private void showAllButtons() {
        this.btnBindQq.setVisibility(View.VISIBLE);
        this.btnBindWeibo.setVisibility(View.VISIBLE);

        this.btnBindPhone.setVisibility(View.VISIBLE);
        this.phoneName.setVisibility(View.VISIBLE);

        this.btnBindWechat.setVisibility(View.VISIBLE);
        this.btnBindXiaomi.setVisibility(View.VISIBLE);
        this.btnBindAlipay.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the confirm dialog only when a phone is bound or isFromWechat is true; confirming
     * sends the unbind through doUnbind. When no phone is bound, checkPhoneBound has already shown
     * its own explaining dialog.
     */
    private void showUnbindDialog(final Account account, final boolean isFromWechat, final String toast) {
        if (this.checkPhoneBound(toast) || isFromWechat) {
            new AlertDialogHelper.AlertDialogBuilder(getSupportFragmentManager())
                    .setTitle(getString(R.string.bind_account_tips))
                    .setPositiveListener(view -> this.doUnbind(account, view))
                    .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                    .setNegativeText(getString(R.string.cancel))
                    .setPositiveText(getString(R.string.bind_account_confirm)).show();
        }
    }

    /**
     * Returns true when the bound phone number is non-blank. Otherwise it shows a one-button
     * dialog whose title is the confirm_unbind_account_check text with every "%%" replaced by the
     * platform label, for example "微博", and returns false.
     */
    private boolean checkPhoneBound(String toast) {
        String mobile = "";
        if (phoneAccount != null && phoneAccount.bindId != null) {
            mobile = phoneAccount.bindId.split(",")[1];
        }
        if (TextUtils.isEmpty(mobile.trim())) {
            toast = getString(R.string.confirm_unbind_account_check).replace("%%", toast);
            new AlertDialogHelper.AlertDialogBuilder(getSupportFragmentManager())
                    .setTitle(toast)
                    .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                    .show();

            return false;
        }

        return true;
    }

    /**
     * Builds the bind request body from bind_id, platform and token, then copies every key of
     * extraInfo as a string, so a key with the same name overwrites a base key. An exception while
     * building is only printed, and the request is still sent with the keys put so far. Success
     * goes to onBindSucceeded with the original bindId and platform, and failure goes to
     * onBindFailed.
     */
    private void bindPlatform(final String bindId,
                              final String platform,
                              final String token,
                              final JSONObject extraInfo) {

        JSONObject params = new JSONObject();
        try {
            params.put("bind_id", bindId);
            params.put("platform", platform);
            params.put("token", token);
            if (extraInfo != null) {
                Iterator<String> keys = extraInfo.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    params.put(key, extraInfo.getString(key));
                }
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }

        UserInfoProvider.bindAccount(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                as(RxHelper.bindLifecycle(this)).subscribe(() -> this.onBindSucceeded(bindId, platform), throwable -> this.onBindFailed(throwable));
    }


    /**
     * Without a network it hides the progress dialog shown by onResume and stops. Otherwise two
     * independent requests run: the bound-account list, whose handlers hide the dialog, and the
     * settings, which set isAccountProtected, the protect label and the password label.
     */
    private void loadAccountData() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            this.dismissProgressDialogOnUi();
            Toaster.show(R.string.network_error);
            return;
        }
        UserInfoProvider.loadBindAccounts().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                as(RxHelper.bindLifecycle(this)).subscribe(data -> this.onAccountsLoaded(data), throwable -> this.onAccountsLoadError(throwable));

        AccountRepository.getInstance().getSettings().as(RxHelper.bindLifecycle(this))
                .subscribe(new DataObserver<UserGetSettingsData>() {
                    @Override
                    public void onSuccess(@NonNull UserGetSettingsData data) {
                        isAccountProtected = data.accountProtect;
                        if (isAccountProtected) {
                            protectStatus.setText(R.string.already_protected);
                        } else {
                            protectStatus.setText(R.string.protecting);
                        }
                        refreshPasswordText();
                    }
                });
    }

    /**
     * Fetches Weibo profile info; the result is only logged.
     */
    private void initWeiboInfo() {
        ISNSInfo info = new WeiboSNSInfo();
        info.setSNSInfoListener(new SNSInfoListener() {
            @Override
            public void onInfoSuccess(String source, JSONObject json) {
                Log.d(TAG, "info is: " + json);
            }
        });
        info.getInfo(this);
    }

    /**
     * Does the same as initWeiboInfo, but through the shared WeChat provider instance.
     */
    private void initWechatInfo() {

        ISNSInfo info = WeixinInfoProvider.getInstance();
        info.setSNSInfoListener(new SNSInfoListener() {
            @Override
            public void onInfoSuccess(String source, JSONObject json) {
                Log.d(TAG, "info is: " + json);
            }
        });
        info.getInfo(this);
    }


    /**
     * Runs after view injection, which happens during onCreate and therefore before the loads that
     * onResume starts.
     */
    @AfterViews
    protected void initViews() {
        this.loadVerifyInfo();
        this.cancellationContainer.setVisibility(View.VISIBLE);
        refreshPasswordText();
    }

    @Click(R.id.change_password)
    protected void onChangePasswordClick() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toaster.show(R.string.network_error);
            return;
        }
        // Without a password, a user with no phone must first bind one, so the dialog leads to the
        // bind-phone flow; one with a phone sets it with a code to that phone (the forgotten-password flow).
        if (!LoginChecker.hasPassword() && !LoginChecker.isPhoneBound()) {//没有设置过密码,跳转到绑定手机号流程
            // The go-bind button uses the static onGoBindPhoneClick, which needs no reference to
            // this activity.
            AlertDialogHelper.builderWithManager(getSupportFragmentManager())
                    .setContent(getString(R.string.set_pwd_must_bind_phone))
                    .setPositiveText(getString(R.string.go_bind))
                    .setNegativeText(getString(R.string.cancel))
                    .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                    .setPositiveListener(BindAccountActivityV2::onGoBindPhoneClick).show();
        } else if (!LoginChecker.hasPassword()) {
            startActivity(new Intent(this, SetPhoneNumberActivity.class).putExtra("pageType", VerifyCodeActivity.VerifyCodeType.FORGET_PASSWORD));
        } else {
            startActivity(new Intent(this, ChangePasswordActivity.class));
        }
    }


    /**
     * Tapping the certification row first asks the server whether verification is enabled, then
     * opens verifyUrl through Router. If verification is disabled or no URL has been loaded yet,
     * the tap does nothing.
     */
    @Click(R.id.nice_auth_container)
    protected void onVerifyClick() {
        if (!LoginChecker.checkLogin()) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toaster.show(R.string.network_error);
            return;
        }
        AccountRepository.getInstance().getIdentityVerify().as(RxHelper.bindLifecycle(this)).subscribe(new DataObserver<IdentityVerify>() {
            @Override
            public void onSuccess(@NonNull IdentityVerify identityVerify) {
                if (identityVerify.verifyEnable && !TextUtils.isEmpty(verifyUrl)) {
                    try {
                        Router.handleUrlWithContext(Uri.parse(verifyUrl),
                                BindAccountActivityV2.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Needs secondPwdInfo to be loaded. Without real-name status it shows a toast and stops;
     * otherwise it opens the modify screen when a second password is set, and the verify screen to
     * create one when it is not.
     */
    @Click(R.id.second_password)
    protected void onSecondPwdClick() {
        if (this.secondPwdInfo == null) {
            return;
        }
        if (!this.secondPwdInfo.isRealname) {
            ToastUtils.show("请先实名认证");
            return;
        }
        if (this.secondPwdInfo.isSet) {
            SecondPasswordModifyActivity_.intentBuilder(this).start();
        } else {
            SecondPassVerifyActivity_.createBuilder(this).start();
        }
    }

    @UiThread
    protected void setButtonBound(Button button) {
        button.setText(R.string.cancel_bind);
        button.setSelected(true);
        button.setTextColor(getResources().getColor(R.color.secondary_color_01));
    }

    /**
     * Tolerates a null button. Restoring the bind text sends the next tap down the bind path in
     * onBtnClick.
     */
    @UiThread
    protected void setButtonUnbound(Button button) {
        if (button != null) {
            button.setText(R.string.bind);
            button.setSelected(false);
            button.setTextColor(getResources().getColor(R.color.main_color));
        }
    }

    /**
     * Passes identityVerifyData as loaded by loadIdentityVerify; it is null until that request
     * returns.
     */
    @Click(R.id.live_verify)
    protected void onLiveVerifyClick() {
        if (!LoginChecker.checkLogin()) {
            return;
        }
        CertifyVerifyActivity.start(this, identityVerifyData);
    }


    /**
     * The Alipay unbind result is handled first, then the pending provider gets the result: the QQ
     * provider only for request code 11101, and the Alipay provider for every code. super runs
     * last.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_UNBIND_ALIPAY) {
            if (resultCode == RESULT_OK) {
                // 解绑成功
                setButtonUnbound(btnBindAlipay);
            }
        }
        if (this.snsInfo != null) {
            if (this.snsInfo instanceof QQInfoProvider
                    && requestCode == 11101) {
                QQInfoProvider provider = (QQInfoProvider) this.snsInfo;
                provider.onActivityResult(requestCode, resultCode, data);
            }
            if (this.snsInfo instanceof AlipayInfoProvider) {
                AlipayInfoProvider provider = (AlipayInfoProvider) this.snsInfo;
                provider.onAuthActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each button's bound state is read from its text: text equal to R.string.bind means bind, and
     * anything else means unbind, or change for the phone. The network check runs before any
     * branch.
     */
    @Click({R.id.btn_bind_phone, R.id.btn_bind_weibo, R.id.btn_bind_qq,
            R.id.btn_bind_wx, R.id.btn_bind_alipay, R.id.btn_bind_xiaomi})
    public void onBtnClick(View view) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toaster.show(R.string.network_error);
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_bind_phone) {
            // Any text other than bind means showPhoneAccount has switched the button to
            // change-number; the old number goes to the change screen and is empty when no phone
            // account is known.
            if (this.btnBindPhone.getText().toString().equals(this.getString(R.string.bind))) {
                LoginChecker.bindPhone();
            } else {
                // 更换手机号码按钮
                String oldPhoneNumber = "";
                if (phoneAccount != null && phoneAccount.bindId != null) {
                    oldPhoneNumber = phoneAccount.bindId.split(",")[1];
                }
                Intent intent = new Intent(this, ChangeMobilePhoneActivity.class);
                intent.putExtra("oldPhoneNumber", oldPhoneNumber);
                startActivity(intent);
            }
        } else if (id == R.id.btn_bind_weibo) {
            if (this.btnBindWeibo.getText().toString().equals(this.getString(R.string.bind))) {
                // Started without a result, so success reaches this screen only through
                // WeiboBindReceiver.
                Intent intent = new Intent(this, BindWeiboAccountActivity.class);
                intent.putExtra("isNeedBroadCast", "1");
                startActivity(intent);

            } else {
                this.confirmUnbind(this.weiboAccount, "微博");
            }
        } else if (id == R.id.btn_bind_qq) {

            // The installed-app check runs before both bind and unbind, so without the QQ app
            // neither is possible.
            if (!AppUtils.checkAppInstalled(this, "com.tencent.mobileqq", this.getString(R.string.qq))) {
                return;
            }

            if (this.btnBindQq.getText().toString().equals(this.getString(R.string.bind))) {
                // A new provider is created for each bind, and storing it in snsInfo before login
                // lets onActivityResult pass the QQ login result back. On login success the openid
                // and the access token, or "" if absent, are sent as a tencent bind.
                this.snsInfo = new QQInfoProvider();
                this.snsInfo.setSNSInfoListener(new SNSInfoListener() {
                    @Override
                    public void onInfoSuccess(String source, JSONObject json) {
                    }

                    @Override
                    public void onInfoError(String source, Throwable throwable) {
                    }

                    @Override
                    public void onLoginSuccess(String source, JSONObject data) {
                        try {
                            BindAccountActivityV2.this.bindPlatformAccount(data.getString("openid"),
                                    "tencent",
                                    data.has("access_token") ? data.getString("access_token") : "");
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                });
                this.snsInfo.login(this);
            } else {
                this.confirmUnbind(this.qqAccount, "QQ");
            }
        } else if (id == R.id.btn_bind_wx) {

            if (!AppUtils.checkAppInstalled(this, "com.tencent.mm", getString(R.string.wechat))) {
                return;
            }
            // register() runs on every WeChat tap, including unbind. onDestroy unregisters the
            // WeChat provider whenever it was registered here.
            this.snsInfo = WeixinInfoProvider.getInstance();
            ((WeixinInfoProvider) this.snsInfo).register();
            this.isWeixinRegistered = true;
            if (this.btnBindWechat.getText().toString().equals(this.getString(R.string.bind))) {
                // Two-step callback chain: onBindSuccess asks the provider to bind with its cached
                // code, and onBindUserSuccess then sends the openid and token as a weixin bind.
                // Without an openid nothing is sent.
                this.snsInfo.setSNSInfoListener(new SNSInfoListener() {
                    @Override
                    public void onInfoError(String source, Throwable throwable) {
                    }

                    @Override
                    public void onBindSuccess(String source, JSONObject data) {
                        if (snsInfo instanceof WeixinInfoProvider) {
                            ((WeixinInfoProvider) snsInfo).bindWithCachedCode();
                        }
                    }

                    @Override
                    public void onBindUserSuccess(String source, JSONObject data) {
                        try {
                            if (data.has("openid")) {
                                BindAccountActivityV2.this.bindPlatformAccount(data.getString("openid"),
                                        "weixin",
                                        data.has("token") ? data.getString("token") : "");
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                });
                // The bind is only started when the inherited activityRef exists.
                if (this.snsInfo instanceof WeixinInfoProvider && this.activityRef != null) {
                    ((WeixinInfoProvider) this.snsInfo).bind(this.activityRef.get());
                }
            } else {
                this.confirmUnbind(this.wechatAccount, "微信");
            }
        } else if (id == R.id.btn_bind_alipay) {
            // Alipay requires login. The listener is set on both paths, but only the bind path
            // starts the login.
            if (!LoginChecker.checkLogin()) {
                return;
            }
            this.snsInfo = AlipayInfoProvider.getInstance();
            this.snsInfo.setSNSInfoListener(new SNSInfoListener() {

                @Override
                public void onLoginSuccess(String source, JSONObject data) {
                    try {
                        BindAccountActivityV2.this.bindPlatformAccount(data.optString("bind_id"),
                                "alipay",
                                data.optString("token"));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            });
            if (this.btnBindAlipay.getText().toString().equals(this.getString(R.string.bind))) {
                this.snsInfo.login(this);
            } else {
                // Unbinding Alipay happens on a separate screen started for a result, and only
                // when a phone is bound; onActivityResult then resets the button.
                if (!checkPhoneBound("支付宝")) {
                    return;
                }
                Intent intent = UnbindAlipayActivity_.intentBuilder(this).
                        accountId(this.alipayAccount.bindId).
                        platform(this.alipayAccount.platform).
                        get();
                startActivityForResult(intent, REQUEST_UNBIND_ALIPAY);
            }
        }
    }

    /**
     * A ToggleState event, delivered on the main thread, re-reads whether a password exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToggleState state) {
        refreshPasswordText();
    }

    /**
     * Registers for EventBus events; the isRegistered check avoids the exception EventBus throws
     * on a second registration, and onDestroy unregisters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Static so that it fits the dialog's listener method reference.
     */
    private static void onGoBindPhoneClick(View view) {
        LoginChecker.bindPhone();
    }

    /**
     * Chooses between the modify and set labels from LoginChecker.hasPassword(); it is called
     * after views bind, after settings load and on ToggleState events.
     */
    private void refreshPasswordText() {
        passwordTips.setText(LoginChecker.hasPassword() ? R.string.modify_pwd : R.string.set_pwd);
    }

    /**
     * Formats bind_account_status with the main account's platform name.
     */
    private void showBindStatus(String str) {
        bindAccountStatus.setText(getString(R.string.bind_account_status, str));
    }


    /**
     * Tap-driven unbinds for Weibo, QQ and WeChat go through here with isFromWechat false, so the
     * phone-bound check always applies to them.
     */
    private void confirmUnbind(Account account, String toast) {
        showUnbindDialog(account, false, toast);
    }

    /**
     * Binds without extra request fields.
     */
    private void bindPlatformAccount(String bindId, String platform, String token) {
        bindPlatform(bindId, platform, token, null);
    }


    @Override
    protected void onDestroy() {
        if (this.isWeixinRegistered) {
            WeixinInfoProvider.getInstance().unregister();
        }
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Each resume shows a progress dialog and reloads everything, so changes made on screens
     * started from here appear on return. The old receiver is unregistered before a new one is
     * registered, so a resume without a matching stop does not leave two registered.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.showLoading();
        this.loadAccountData();
        this.loadSecondPwdInfo();
        this.loadIdentityVerify();
        this.unregisterWeiboReceiver();
        this.registerWeiboReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Hides any progress dialog left from loading and stops listening for Weibo results while the
     * screen is not visible.
     */
    @Override
    public void onStop() {
        this.dismissProgressDialogOnUi();
        super.onStop();
        this.unregisterWeiboReceiver();
    }

    /**
     * Opens account protection with the current protect flag and the bound number, which is empty
     * when no phone is bound.
     */
    @Click(R.id.protect)
    protected void onAccountProtectClick() {
        if (!LoginChecker.checkLogin()) {
            return;
        }

        String mobile = "";
        if (phoneAccount != null && phoneAccount.bindId != null) {
            mobile = phoneAccount.bindId.split(",")[1];
        }
        startActivity(AccountProtectActivity_.newBuilder(this)
                .withBindStatus(isAccountProtected)
                .withPhoneNumber(mobile)
                .get());
    }


    /**
     * Opens the cancellation request screen; initViews makes this row visible.
     */
    @Click(R.id.rl_cancellation)
    protected void onCancellationClick() {
        CancellationApplyActivity_.intent(this).start();
    }

    /**
     * An inner class so it can update this activity's button and weiboAccount. On the bind action
     * it removes the sticky broadcast so it is not delivered again, then records a sina account
     * whose bindId is the "id" extra.
     */
    private class WeiboBindReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals("workerservice_bind_weibo_suc")) {
                    removeStickyBroadcast(intent);
                    Log.d(TAG, "绑定成功");
                    Account buAccount = new Account();
                    buAccount.bindId = intent.getStringExtra("id");
                    buAccount.platform = "sina";
                    setButtonBound(btnBindWeibo);
                    weiboAccount = buAccount;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
