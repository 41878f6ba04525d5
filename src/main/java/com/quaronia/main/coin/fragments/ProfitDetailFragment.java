/*
 * Shows the anchor's income balance and decides whether a withdrawal may start. Whenever the
 * fragment becomes visible (resumed while not hidden, or unhidden), it shows a loading indicator,
 * records the request time and loads ProfitInfo; ProfitInfoObserver stores the result in
 * profitInfo and redraws the balance switcher and tips. Both withdraw taps set onetimeWithdraw,
 * then checkWithdrawCondition either shows a blocking dialog or passes profitInfo and that flag to
 * the host's WithdrawCallback. When WeChat is not yet bound, startWechatBind and bindAccount bind
 * it, and awaitingWeixinBind makes the next successful reload go straight on to the withdrawal.
 */
package com.quaronia.main.coin.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Account;
import com.quaronia.common.data.listeners.SNSInfoListener;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.R;
import com.quaronia.main.activities.CertifyVerifyActivity;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.coin.activities.ProfileLiveActivity;
import com.quaronia.main.coin.data.ProfitInfo;
import com.quaronia.main.coin.data.CoinApis;
import com.quaronia.main.data.providable.WeixinInfoProvider;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * Description：提现
 * 
 */
@EFragment(R.layout.fragment_profit_detail)
public class ProfitDetailFragment extends TitledFragment {

    /**
     * Used only for the debug log written when binding fails.
     */
    private static final String TAG = ProfitDetailFragment.class.getSimpleName();

    @ViewById(R.id.available_value_switcher)
    protected TextSwitcher availableValueSwitcher;

    @ViewById(R.id.total_profit_value)
    protected TextView totalProfitValue;

    /**
     * Null until the first successful load, and replaced as a whole by each later one; the
     * withdraw click handlers return early while it is null.
     */
    public ProfitInfo profitInfo;

    private ProfileLiveActivity.WithdrawCallback liveCallback;

    @ViewById(R.id.withdraw_onetime_tip)
    protected TextView withdrawOnetimeTip;

    @ViewById(R.id.withdraw_cash_available_tip)
    protected TextView withdrawCashAvailableTip;

    /**
     * True when the one-time tip was tapped and false for the normal withdraw button; doWithdraw
     * forwards it to the host unchanged.
     */
    private boolean onetimeWithdraw;
    /**
     * Set after a WeChat account is bound and cleared by the next successful reload, which then
     * calls doWithdraw once; also cleared in onDestroy.
     */
    private boolean awaitingWeixinBind;
    /**
     * Start time of the last load begun in onResume or onHiddenChanged; ProfitInfoObserver uses it
     * to keep the loading indicator up for at least 800 ms.
     */
    private long lastRequestTime = 0;

    /**
     * Builds the two TextViews the switcher alternates between: 36sp, main colour, one line, fake
     * bold, no font padding, ellipsized at the end.
     */
    private final ViewSwitcher.ViewFactory textViewFactory = new ViewSwitcher.ViewFactory() {

        @Override
        public View makeView() {
            TextView txt = new TextView(getContext());
            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
            txt.setTextColor(getResources().getColor(R.color.main_color));
            txt.setMaxLines(1);
            txt.getPaint().setFakeBoldText(true);
            txt.setIncludeFontPadding(false);
            txt.setEllipsize(TextUtils.TruncateAt.END);
            return txt;
        }

    };

    /**
     * 绑定账户
     * 
     * @param bindId
     * @param platform
     * @param token
     */
    private void bindAccount(final String bindId, final String platform, final String token) {
        // JSON put failures are only printed, and the request is still sent with whatever keys
        // were added.
        JSONObject params = new JSONObject();
        try {
            params.put("bind_id", bindId);
            params.put("platform", platform);
            params.put("token", token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On success an Account is built just to read its platform back; only "weixin" shows the
        // success toast, sets awaitingWeixinBind and reloads profit info, so the withdrawal
        // resumes once fresh info arrives.
        UserInfoProvider.bindAccount(params)
                .as(RxHelper.bindLifecycle(this))
                .subscribe(new Action() {

                    @Override
                    public void run() {
                        Account account = new Account();
                        account.bindId = bindId;
                        account.platform = platform;
                        boolean isWeixin = account.platform.equals("weixin");
                        if (isWeixin) {
                            Toaster.show(R.string.wx_bind_sucs);
                            awaitingWeixinBind = true;
                            // 刷新
                            CoinApis.loadProfitInfo().subscribe(new ProfitInfoObserver());
                        }
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable t) {
                        // Dismisses the indicator shown by startWechatBind; two server codes,
                        // matched against the error message text, get a dedicated toast, and every
                        // other failure is only logged.
                        dismissProgress();
                        if (String.valueOf(200105).equals(t.getMessage())
                                || String.valueOf(200104).equals(t.getMessage())) {
                            Toaster.show(R.string.bind_failed_other);
                        }
                        Log.d(TAG, getString(R.string.bind_failed));
                    }
                });
    }

    /**
     * Returns without showing loading when the WeChat app check fails. Otherwise it registers the
     * shared provider and starts binding from the activity; the listener passes the provider's
     * cached code on, and onBindUserSuccess finally calls bindAccount with the openid.
     */
    private void startWechatBind() {
        if (!AppUtils.checkAppInstalled(getContext(), "com.tencent.mm",
                getString(R.string.wechat))) {
            return;
        }

        showLoading();
        final WeixinInfoProvider weixinInfoProvider = WeixinInfoProvider.getInstance();
        weixinInfoProvider.register();
        weixinInfoProvider.setSNSInfoListener(new SNSInfoListener() {

            @Override
            public void onInfoError(String keyClass, Throwable error) {
                dismissProgress();
            }

            @Override
            public void onLoginError(String keyClass, Throwable error) {
                // A cancelled or failed WeChat authorization returns no code and lands here.
                dismissProgress();
            }

            @Override
            public void onBindSuccess(String keyClass, JSONObject userInfo) {
                // Asks the provider to finish binding with the code it cached; the user info is
                // then delivered to onBindUserSuccess.
                weixinInfoProvider.bindWithCachedCode();
            }

            @Override
            public void onBindUserSuccess(String keyClass, JSONObject userInfo) {
                try {
                    // Without an openid nothing is bound; a missing token is sent as an empty
                    // string.
                    if (userInfo.has("openid")) {
                        String token = userInfo.has("token") ? userInfo.getString("token") : "";
                        bindAccount(userInfo.getString("openid"), "weixin", token);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        weixinInfoProvider.bind(getActivity());
    }

    /**
     * The incoming text slides up from one own-height below (Y 1.0 to 0.0) while the outgoing text
     * slides up out of view (Y 0.0 to -1.0), each over 300 ms; the factory gives the switcher its
     * two children.
     */
    private void setupSwitcher() {
        TranslateAnimation inAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF,
                0.0f);
        inAnimation.setDuration(300);
        TranslateAnimation outAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                -1.0f);
        outAnimation.setDuration(300);

        availableValueSwitcher.setInAnimation(inAnimation);
        availableValueSwitcher.setOutAnimation(outAnimation);
        availableValueSwitcher.setFactory(textViewFactory);
    }

    private void updateProfitViews() {
        try {
            // When a previously read value exists and differs, it is shown first without animation
            // and, 500 ms later, setText animates to the new value; for example "12.00" is shown
            // and then slides to "15.50". Otherwise the current value is shown with no animation.
            // On the first call from initViews profitInfo is still null, so the exception is
            // caught and the layout defaults stay.
            if (!TextUtils.isEmpty(profitInfo.readAvailableIncome) && !profitInfo.readAvailableIncome.equals(profitInfo.availableIncome)) {
                availableValueSwitcher.setCurrentText(profitInfo.readAvailableIncome);
                availableValueSwitcher.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        availableValueSwitcher.setText(profitInfo.availableIncome);
                    }
                }, 500);
            } else {
                availableValueSwitcher.setCurrentText(profitInfo.availableIncome);
            }
            totalProfitValue.setText(String.format(getString(R.string.yuan_value), profitInfo.totalIncome));

            // An empty one-time title shows the general tip; otherwise the clickable one-time tip
            // shows that title and becomes the entry to the one-time withdrawal.
            if (TextUtils.isEmpty(profitInfo.allAvailableTitle)) {
                withdrawCashAvailableTip.setVisibility(View.VISIBLE);
                withdrawOnetimeTip.setVisibility(View.GONE);
            } else {
                withdrawCashAvailableTip.setVisibility(View.GONE);
                withdrawOnetimeTip.setVisibility(View.VISIBLE);
                withdrawOnetimeTip.setText(profitInfo.allAvailableTitle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in a fixed order and the first one that fails shows its dialog and stops: not
     * verified, partly verified, verification pending, WeChat not bound, zero balance. Only when
     * all pass does doWithdraw run. A balance such as "0.00" parses to 0 and shows the no-cash
     * dialog; an unparsable balance throws and is caught, so nothing is shown.
     */
    private void checkWithdrawCondition() {
        try {
            if (profitInfo.realnameAuth == ProfitInfo.AuthStatus.UNAUTHENTICATED) {
                WithdrawFragment.logEvent(getContext(), "display_certification_win");
                AlertDialogHelper.builderWithManager(getChildFragmentManager())
                        .setTitle(getString(R.string.withdraw_need_verification))
                        .setCancelable(false)
                        .setPositiveText(getString(R.string.go_verify))
                        .setPositiveListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                openCertification();
                                WithdrawFragment.logEvent(getContext(), "click_certification_enter");
                            }
                        })
                        .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
            } else if (profitInfo.realnameAuth == ProfitInfo.AuthStatus.PARTIAL_AUTHENTICATING) {
                // Confirming opens the partial-application web page in WebViewActivityV2 through
                // the "url" extra.
                AlertDialogHelper.builderWithManager(getChildFragmentManager())
                        .setTitle(getString(R.string.withdraw_partial_verification))
                        .setCancelable(false)
                        .setPositiveListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent.putExtra("url",
                                        "https://m.portal.example/go/redirect?redirect_uri=https://m.portal.example/live/liveapplypartial");
                                intent.setClass(getContext(), WebViewActivityV2.class);
                                startActivity(intent);
                            }
                        })
                        .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
            } else if (profitInfo.realnameAuth == ProfitInfo.AuthStatus.AUTHENTICATING) {
                AlertDialogHelper.builderWithManager(getChildFragmentManager())
                        .setTitle(getString(R.string.withdraw_wait_verification))
                        .setCancelable(false)
                        .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
            } else if (!profitInfo.weichatBinded) {
                // Confirming starts the WeChat bind; once bound, the refresh in bindAccount
                // carries on to doWithdraw without this dialog chain running again.
                WithdrawFragment.logEvent(getContext(), "display_wechat_binding_win");
                AlertDialogHelper.builderWithManager(getChildFragmentManager())
                        .setTitle(getString(R.string.withdraw_need_bind_wechat))
                        .setCancelable(false)
                        .setPositiveListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                startWechatBind();
                                WithdrawFragment.logEvent(getContext(), "click_wechat_binding_enter");
                            }
                        })
                        .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
            } else if (Float.valueOf(profitInfo.availableIncome) == 0) {
                AlertDialogHelper.builderWithManager(getChildFragmentManager())
                        .setTitle(getString(R.string.withdraw_no_cash))
                        .setCancelable(false)
                        .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
            } else {
                doWithdraw();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openCertification() {
        // Guards against the fragment being detached when the dialog button is pressed.
        if (getActivity() != null) {
            CertifyVerifyActivity.start(getActivity());
        }
    }

    @AfterViews
    protected void initViews() {
        // The title bar is set up before its title and action text are set, and setupSwitcher runs
        // before updateProfitViews so the switcher has its factory-made children before any text
        // is set.
        initTitleBar();
        setCenterTitle(getResources().getString(R.string.feed_live_header));
        setupSwitcher();
        updateProfitViews();
        setActionButtonText(getString(R.string.withdraw_record));
    }

    public void logTapEvent(String function) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", function);
            params.put("terminal", "anchor");
            // Reported as "my_live_tapped", with the tapped function and the fixed terminal
            // "anchor".
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "my_live_tapped", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.withdraw_help)
    protected void onHelpClick() {
        // Each web entry passes its page address to WebViewActivityV2 in the "url" extra.
        Intent intent = new Intent();
        intent.putExtra("url",
                "https://m.portal.example/go/redirect?redirect_uri=https://m.portal.example/live/help");
        intent.setClass(getContext(), WebViewActivityV2.class);
        getContext().startActivity(intent);
    }

    @Click(R.id.layout_income_list)
    public void onIncomeListClick() {
        Intent intent = new Intent();
        intent.putExtra("url",
                "https://m.portal.example/go/redirect?redirect_uri=https://m.portal.example/income/incomelist");
        intent.setClass(getContext(), WebViewActivityV2.class);
        getContext().startActivity(intent);
        logTapEvent("accumlate_income");
    }

    @Click(R.id.withdraw_onetime_tip)
    public void onWithdrawOnetimeClick() {
        if (null == profitInfo) {
            return;
        }
        // Set before the checks so the value that eventually reaches doWithdraw marks this as a
        // one-time withdrawal.
        onetimeWithdraw = true;
        checkWithdrawCondition();
    }

    @Click(R.id.withdraw)
    protected void onWithdrawClick() {
        if (null == profitInfo) {
            return;
        }
        logTapEvent("cash_withdrawal");
        onetimeWithdraw = false;
        checkWithdrawCondition();
    }

    @Override
    protected void onActionClick() {
        Intent intent = new Intent();
        intent.putExtra("url",
                "https://m.portal.example/go/redirect?redirect_uri=https://m.portal.example/income/withdrawrecords");
        intent.setClass(getContext(), WebViewActivityV2.class);
        getContext().startActivity(intent);

        logTapEvent("withdraw_record");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears a pending bind so a reload that finishes after destruction does not start a
        // withdrawal.
        awaitingWeixinBind = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers coming back into view through show/hide, which does not trigger onResume.
        if (!hidden) {
            showLoading();
            lastRequestTime = System.currentTimeMillis();
            CoinApis.loadProfitInfo()
                    .as(RxHelper.bindLifecycle(this))
                    .subscribe(new ProfitInfoObserver());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the load while the fragment is hidden, because hidden fragments are resumed as
        // well.
        if (!isHidden()) {
            showLoading();
            lastRequestTime = System.currentTimeMillis();
            CoinApis.loadProfitInfo()
                    .as(RxHelper.bindLifecycle(this))
                    .subscribe(new ProfitInfoObserver());
        }
    }

    private void doWithdraw() {
        // Passes the latest profit info and the one-time flag to the host; setLiveCallback has to
        // have been called before this is reached.
        liveCallback.onWithdrawRequested(profitInfo, onetimeWithdraw);
    }

    public void setLiveCallback(ProfileLiveActivity.WithdrawCallback callback) {
        liveCallback = callback;
    }

    /**
     * A new instance is created for every subscription, because a DisposableSingleObserver can be
     * subscribed only once.
     */
    private class ProfitInfoObserver extends DisposableSingleObserver<ProfitInfo> {

        @Override
        public void onSuccess(ProfitInfo profitInfo) {
            long curTime = System.currentTimeMillis();
            // Keeps the indicator up for at least 800 ms after the load began: a reply after 300
            // ms posts the dismissal 500 ms later, while a reply after 1000 ms dismisses at once.
            if (curTime - lastRequestTime < 800L) {
                long delay = 800L - (curTime - lastRequestTime);
                Worker.postMain(ProfitDetailFragment.this::dismissProgress, (int) delay);
            } else {
                dismissProgress();
            }
            ProfitDetailFragment.this.profitInfo = profitInfo;
            updateProfitViews();

            // 微信绑定完成后继续提现
            if (awaitingWeixinBind) {
                // Cleared before doWithdraw so one successful bind leads to exactly one
                // withdrawal.
                awaitingWeixinBind = false;
                doWithdraw();
            }
        }

        @Override
        public void onError(Throwable tr) {
            // Uses the same minimum display time as onSuccess; no message is shown and the
            // previous profitInfo and views are kept.
            long curTime = System.currentTimeMillis();
            if (curTime - lastRequestTime < 800L) {
                long delay = 800L - (curTime - lastRequestTime);
                Worker.postMain(ProfitDetailFragment.this::dismissProgress, (int) delay);
            } else {
                dismissProgress();
            }
            tr.printStackTrace();
        }
    }
}
