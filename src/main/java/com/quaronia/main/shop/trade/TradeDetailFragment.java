/*
 * Shows the user's available income and decides where a withdraw tap leads. Each time the page
 * becomes visible, it reloads ProfitInfo through CoinApis and ProfitObserver, which stores the
 * result and updates the animated balance. A withdraw tap checks the balance and which of Alipay
 * and WeChat are enabled. It then either asks the activity's TradeListener to open a withdraw form
 * or, if the account is not yet bound, runs a bind flow. Both bind flows end in bindAccount; on
 * success the balance is reloaded and the matching withdraw form opens.
 */
package com.quaronia.main.shop.trade;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.listeners.SNSInfoListener;
import com.quaronia.main.R;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.coin.data.CoinApis;
import com.quaronia.main.coin.data.ProfitInfo;
import com.quaronia.main.coin.fragments.WithdrawFragment;
import com.quaronia.main.data.enumerable.AuthResult;
import com.quaronia.main.data.providable.WeixinInfoProvider;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.pay.activities.AuthAlipayActivity;
import com.quaronia.main.shop.enumerable.AlipayWithdrawData;
import com.quaronia.main.shop.provider.AccountProvider;

import io.reactivex.observers.DisposableSingleObserver;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_trade_detail)
public class TradeDetailFragment extends TitledFragment {
    /**
     * Shows the balance; setupAnimations gives it a view factory before any text is set.
     */
    @ViewById(R.id.available_value_switcher)
    protected TextSwitcher valueSwitcher;

    /**
     * Null until the first balance load succeeds; click handlers that need it do nothing until
     * then.
     */
    private ProfitInfo profitInfo;
    private TradeActivity.TradeListener listener;
    /**
     * Builds the two TextViews the switcher alternates between.
     */
    private ViewSwitcher.ViewFactory viewFactory = this::createValueView;

    /**
     * 绑定账号
     */
    @SuppressLint("CheckResult")
    private void bindAccount(String accountId, String accountType, String name) {
        // On failure onBindError hides this loading state; on success the balance reload started
        // by onBindSucceeded hides it.
        showLoading();
        JSONObject params = new JSONObject();
        // A put failure is only printed, and the request still goes out with whatever was put.
        try {
            params.put("bind_id", accountId);
            params.put("platform", accountType);
            params.put("token", name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Completion hands the platform to onBindSucceeded, and failure hands it to onBindError.
        UserInfoProvider.bindAccount(params).subscribe(() -> {
            onBindSucceeded(accountType);
        }, throwable -> {
            onBindError(accountType, throwable);
        });
    }

    /**
     * 支付宝绑定，获取授权码
     */
    private void fetchAlipayWithdrawData() {
        showLoading();
        // openAlipayAuth passes the returned code to AuthAlipayActivity; its result returns
        // through onActivityResult.
        AccountProvider.getAlipayOpenAuthCode()
                .subscribe(alipayWithdrawData -> {
                    openAlipayAuth(alipayWithdrawData);
                }, throwable -> {
                    onAlipayAuthError(throwable);
                });
    }

    /**
     * 界面初始化
     */
    @AfterViews
    protected void initViews() {
        initTitleBar();
        setCenterTitleRes(R.string.setting_account);
        // Runs after the switcher is bound, since setupAnimations uses it.
        setupAnimations();
    }

    @Click(R.id.rl_trade_record)
    protected void onTradeRecordClick() {
        // Ignored until a balance load has supplied the record URL.
        if (profitInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("url", profitInfo.withdrawRecordUrl);
            intent.setClass(getContext(), WebViewActivityV2.class);
            startActivity(intent);
        }
    }

    @Click(R.id.withdraw)
    protected void onWithdrawClick() {
        try {
            if (profitInfo == null) {
                return;
            }

            // A zero balance, such as "0.00", only shows a notice. A value that does not parse as
            // a number throws and is swallowed by the catch below, so the tap does nothing.
            if (Float.valueOf(profitInfo.availableIncome) == 0){
                AlertDialogHelper.builderWithManager(getChildFragmentManager())
                        .setContent(getString(R.string.withdraw_no_cash))
                        .setCancelable(false)
                        .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
                return;
            }

            boolean wechatSupported = profitInfo.supportWechat;//开关
            boolean alipaySupported = profitInfo.supportAlipay;
            // With both enabled the user chooses; with one enabled the tap goes straight to it;
            // with neither enabled the tap has no effect.
            if (alipaySupported && wechatSupported) {
                showWithdrawDialog();
            } else if (alipaySupported){
                handleAlipayWithdraw();
            } else if (wechatSupported){
                handleWechatWithdraw();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setupAnimations() {
        // Incoming text slides up from one full height below into place over 300 ms.
        Animation animation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation1.setDuration(300);

        // Outgoing text slides up by its own height over the same 300 ms, so the two move
        // together.
        Animation animation2 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        animation2.setDuration(300);

        valueSwitcher.setInAnimation(animation1);
        valueSwitcher.setOutAnimation(animation2);

        // The factory creates the switcher's two child views, so it must be set before any text.
        valueSwitcher.setFactory(viewFactory);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful auth is handled; the returned AuthResult supplies the user id and auth
        // code sent as bind_id and token.
        if (resultCode == Activity.RESULT_OK) {
            AuthResult authResult = (AuthResult) data.getSerializableExtra("auth_info");
            bindAccount(authResult.getUserId(), "alipay", authResult.getAuthCode());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The activity switches tabs with show and hide, so this fires on returning to the detail
        // tab and refreshes the balance without opening a withdraw form.
        if (!hidden) {
            showLoading();
            CoinApis.loadBalanceInfo().subscribe(new ProfitObserver(false));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers the first display and returning to the activity; while hidden the load is
        // skipped, and onHiddenChanged does it once the page is shown.
        if (!isHidden()) {
            showLoading();
            CoinApis.loadBalanceInfo().subscribe(new ProfitObserver(false));
        }
    }

    private void bindWechat() {
        if (getContext() != null) {
            // Stops when the package is not installed; without a context the check is skipped.
            if(!AppUtils.checkAppInstalled(getContext(), "com.tencent.mm", getString(R.string.wechat))) return;
        }
        showLoading();
        WeixinInfoProvider provider = WeixinInfoProvider.getInstance();
        // The provider is shared, so setting the listener replaces any earlier one; it is set
        // before bind is called so the callbacks reach this page.
        provider.register();
        provider.setSNSInfoListener(new SNSInfoListener() {
            @Override
            public void onInfoError(String type, Throwable e) {
                if (getContext() != null) {
                    dismissProgress();
                    Toaster.show(R.string.bind_failed);
                }
            }

            @Override
            public void onBindSuccess(String type, JSONObject result) {
                // First stage: the provider then binds with the code it cached.
                provider.bindWithCachedCode();
            }

            @Override
            public void onBindUserSuccess(String type, JSONObject result) {
                try {
                    // A result without openid is ignored; a missing token leaves the default in
                    // place.
                    if (result.has("openid")) {
                        String token = "";
                        if (result.has("token")) {
                            token = result.getString("token");
                        }
                        bindAccount(result.getString("openid"), "weixin", token);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        provider.bind(getActivity());
    }

    private void updateValueText() {
        // Animated change, unlike setCurrentText, which switches without the in and out
        // animations.
        valueSwitcher.setText(profitInfo.availableIncome);
    }

    private void onBindSucceeded(String type) throws Exception {
        // Ignored once detached. Reloads the balance with a ProfitObserver that, after storing it,
        // opens the withdraw form for the same platform, so the user lands there with fresh data.
        if (getContext() != null) {
            if (type.equals("alipay")) {
                Toaster.show(R.string.alipay_auth_success);
                //重新获取收益
                CoinApis.loadBalanceInfo().subscribe(new ProfitObserver(true, type));
            } else if (type.equals("weixin")) {
                Toaster.show(R.string.wx_bind_sucs);
                //重新获取收益
                CoinApis.loadBalanceInfo().subscribe(new ProfitObserver(true, type));
            }
        }
    }
    private void onBindError(String type, Throwable e) throws Exception {
        if (getContext() != null) {
            dismissProgress();
            // Two specific error codes carried as the message get a message specific to the
            // platform; any other failure gets the generic one.
            if (String.valueOf(200105).equals(e.getMessage()) || String.valueOf(200104).equals(e.getMessage())) {
                if (type.equals("alipay")) {
                    Toaster.show(R.string.bind_alipay_fail);
                } else if (type.equals("weixin")) {
                    Toaster.show(R.string.bind_wx_fail);
                }
            } else {
                Toaster.show(R.string.bind_failed);
            }
        }
    }

    private void openAlipayAuth(AlipayWithdrawData data) throws Exception {
        // Runs only while attached; the auth result comes back to onActivityResult.
        if (getActivity() != null) {
            dismissProgress();
            Intent intent = new Intent();
            intent.setClass(getActivity(), AuthAlipayActivity.class);
            intent.putExtra("extra_info", data.code);
            startActivityForResult(intent, 100);
        }
    }

    private void onAlipayAuthError(Throwable e) throws Exception {
        if (getContext() != null) {
            dismissProgress();
            Toaster.show(R.string.network_error);
        }
    }

    private View createValueView() {
        // Single-line, 48sp, bold text, ellipsized at the end when too long.
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48);
        tv.setTextColor(getResources().getColor(R.color.black));

        tv.setMaxLines(1);
        tv.getPaint().setFakeBoldText(true);
        tv.setIncludeFontPadding(false);
        tv.setEllipsize(TextUtils.TruncateAt.END);

        return tv;
    }

    private void onWechatBindClick(View v) {
        bindWechat();
        WithdrawFragment.logEvent(getContext(), "click_wechat_binding_enter");
    }

    private void showProfitText() {
        if (profitInfo != null) {
            // Example: readAvailableIncome "1.20" and availableIncome "1.50" show 1.20 at once,
            // then slide to 1.50 after 500 ms; an empty or equal read value shows availableIncome
            // without animation.
            if (!TextUtils.isEmpty(profitInfo.readAvailableIncome) && !profitInfo.readAvailableIncome.equals(profitInfo.availableIncome)) {
                valueSwitcher.setCurrentText(profitInfo.readAvailableIncome);
                valueSwitcher.postDelayed(this::updateValueText, 500);
            } else {
                valueSwitcher.setCurrentText(profitInfo.availableIncome);
            }
        }
    }

    private void onAlipayBindClick(View v) {
        fetchAlipayWithdrawData();
    }

    private void handleAlipayWithdraw() {
        // A bound account goes straight to the Alipay form; otherwise a dialog offers to start the
        // Alipay bind flow.
        if (profitInfo.alipayBinded) {
            if (this.listener != null) {
                listener.showAlipayWithdraw(profitInfo);
            }
        } else {
            AlertDialogHelper.builderWithManager(getChildFragmentManager())
                    .setContent(getString(R.string.withdraw_need_bind_alipay))
                    .setPositiveText(getString(R.string.go_bind))
                    .setNegativeText(getString(R.string.cancel))
                    .setPositiveListener(this::onAlipayBindClick)
                    .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                    .show();
        }
    }

    private void handleWechatWithdraw() {
        if (profitInfo.weichatBinded) {
            if (this.listener != null) {
                listener.showWxWithdraw(profitInfo);
            }
        } else {
            // Cannot be dismissed by tapping outside; the positive button starts the WeChat bind
            // flow and logs the entry.
            AlertDialogHelper.builderWithManager(getChildFragmentManager())
                    .setContent(getString(R.string.withdraw_need_bind_wechat))
                    .setCancelable(false)
                    .setPositiveListener(this::onWechatBindClick)
                    .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                    .show();
        }
    }


    public void setTradeListener(TradeActivity.TradeListener listener) {
        this.listener = listener;
    }

    private void showWithdrawDialog() {
        // Either choice goes through the same handler as a single-platform tap, so the bind check
        // still applies; cancel does nothing.
        TradeWithdrawDialog.showDialog(getActivity(), new TradeWithdrawDialog.Callback2() {
            @Override
            public void onAlipaySelected() {
                handleAlipayWithdraw();
            }

            @Override
            public void onWechatSelected() {
                handleWechatWithdraw();
            }

            @Override
            public void onCancel() {

            }
        });
    }




    /**
     * Receives a balance load. With notifyListener false it only refreshes the display; with true,
     * used after a bind, it also opens the withdraw form for platform.
     */
    private class ProfitObserver extends DisposableSingleObserver<ProfitInfo> {
        private boolean notifyListener;
        private String platform;
        ProfitObserver(boolean notifyListener) {
            this.notifyListener = notifyListener;
        }

        ProfitObserver(boolean notifyListener, String platform) {
            this.notifyListener = notifyListener;
            this.platform = platform;
        }

        @Override
        public void onSuccess(ProfitInfo profitInfo) {
            // Results arriving after the fragment is detached are dropped.
            if (getContext() != null) {
                dismissProgress();
                TradeDetailFragment.this.profitInfo = profitInfo;
                showProfitText();
                if (notifyListener && listener != null) {
                    // platform is set whenever notifyListener is true, since only the two-argument
                    // constructor is called with true.
                    if (platform.equals("alipay")) {
                        listener.showAlipayWithdraw(TradeDetailFragment.this.profitInfo);
                    } else if (platform.equals("weixin")) {
                        listener.showWxWithdraw(TradeDetailFragment.this.profitInfo);
                    }
                }
            }
        }

        @Override
        public void onError(Throwable e) {
            // Hides loading and prints the error; profitInfo keeps its last value.
            dismissProgress();
            e.printStackTrace();
        }
    }
}
