/*
 * A withdrawal overview page. It loads GrowthWithdrawInfo through CoinApis.loadGrowthInfo whenever
 * it is resumed or unhidden, and renders the available amount in an animated TextSwitcher with
 * tips and clickable banner rows. The withdraw button checks canWithdraw and a zero balance, then
 * opens TradeWithdrawDialog. A bound channel goes straight to the WithdrawFlowListener. An unbound
 * one starts binding: "alipay" fetches an auth code and runs AuthAlipayActivity for a result,
 * while "weixin" uses WeixinInfoProvider callbacks. Both paths end in bindAccount. A successful
 * bind reloads the info, and WithdrawInfoObserver then forwards it to the matching withdraw page.
 */
package com.quaronia.main.shop.growthwithdraw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.listeners.SNSInfoListener;
import com.quaronia.main.R;
import com.quaronia.main.coin.data.CoinApis;
import com.quaronia.main.data.enumerable.AuthResult;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.data.providable.WeixinInfoProvider;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.pay.activities.AuthAlipayActivity;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.AlipayWithdrawData;
import com.quaronia.main.shop.enumerable.GrowthWithdrawInfo;
import com.quaronia.main.shop.provider.AccountProvider;
import com.quaronia.main.shop.trade.TradeWithdrawDialog;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.observers.DisposableSingleObserver;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 提现详情页
 */
@EFragment(R.layout.fragment_withdraw_detail)
public class WithdrawDetailFragment extends TitledFragment {

    @ViewById(R.id.available_value_switcher)
    protected TextSwitcher amountSwitcher;

    @ViewById(R.id.tv_amount_tip)
    protected TextView amountTipView;

    @ViewById(R.id.tv_withdraw_tip)
    protected TextView withdrawTipView;

    @ViewById(R.id.ll_banner)
    protected LinearLayout bannerLayout;

    /**
     * Replaced with each successful load in WithdrawInfoObserver; it stays null until the first
     * load finishes, and onWithdrawClick ignores taps until then.
     */
    private GrowthWithdrawInfo withdrawInfo;
    /**
     * Used to open the alipay or weixin withdraw page, both directly from the dialog and after a
     * bind; when it is null those steps are skipped.
     */
    private GrowthWithdrawActivity.WithdrawFlowListener withdrawListener;

    @AfterViews
    protected void afterViewsReady() {
        this.initTitleBar();
        this.setCenterTitleRes(R.string.setting_account);
        // The switcher needs its factory before updateViews calls setCurrentText, and the first
        // load only finishes after this runs.
        initAnimations();
    }

    @Click(R.id.withdraw)
    protected void onWithdrawClick() {
        try {
            if (this.withdrawInfo == null) {
                return;
            }
            // When withdrawing is disabled, the server-provided enableWithdrawTips text is shown
            // as a toast instead.
            if (!this.withdrawInfo.canWithdraw) {
                ToastUtils.showToast(this.withdrawInfo.enableWithdrawTips);
                return;
            }
            // A value such as "0.00" parses to 0f and shows the no-cash dialog; a non-numeric
            // value throws into the outer catch, which only logs it.
            float actualMoney = Float.valueOf(this.withdrawInfo.availableIncome);
            float allow_withdraw_money = actualMoney;
            if (allow_withdraw_money == 0f) {
                AlertDialogHelper.builderWithManager(getChildFragmentManager())
                        .setTitle(this.getString(R.string.withdraw_no_cash))
                        .setCancelable(false)
                        .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                        .show();
                return;
            }

            // Each channel choice checks its own bound flag on the info loaded at click time.
            TradeWithdrawDialog.showDialog(getActivity(), new TradeWithdrawDialog.Callback2() {
                @Override
                public void onAlipaySelected() {
                    if (WithdrawDetailFragment.this.withdrawInfo.alipayBinded) {
                        if (WithdrawDetailFragment.this.withdrawListener != null) {
                            WithdrawDetailFragment.this.withdrawListener.showAlipayWithdraw(
                                    WithdrawDetailFragment.this.withdrawInfo);
                        }
                    } else {
                        // An unbound alipay account gets a two-button prompt; the positive button
                        // starts startAlipayAuth.
                        AlertDialogHelper.builderWithManager(WithdrawDetailFragment.this.getChildFragmentManager())
                                .setTitle(WithdrawDetailFragment.this.getString(R.string.withdraw_need_bind_alipay))
                                .setPositiveText(WithdrawDetailFragment.this.getString(R.string.go_bind))
                                .setNegativeText(WithdrawDetailFragment.this.getString(R.string.cancel))
                                .setPositiveListener(view -> {
                                    onAlipayBindClick(view);
                                })
                                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                                .show();
                    }
                }

                @Override
                public void onWechatSelected() {
                    if (WithdrawDetailFragment.this.withdrawInfo.weichatBinded) {
                        if (WithdrawDetailFragment.this.withdrawListener != null) {
                            WithdrawDetailFragment.this.withdrawListener.showWxWithdraw(WithdrawDetailFragment.this.withdrawInfo);
                        }
                    } else {
                        // The weixin prompt cannot be cancelled and uses the helper's default
                        // button texts; the positive button starts startWechatBind.
                        AlertDialogHelper.builderWithManager(WithdrawDetailFragment.this.getChildFragmentManager())
                                .setTitle(WithdrawDetailFragment.this.getString(R.string.withdraw_need_bind_wechat))
                                .setCancelable(false)
                                .setPositiveListener(view -> {
                                    onWechatBindClick(view);
                                })
                                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                                .show();
                    }
                }

                @Override
                public void onCancel() {

                }

                private void onAlipayBindClick(View view) {
                    startAlipayAuth();
                }

                private void onWechatBindClick(View view) {
                    startWechatBind();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result extra must be present on an OK result; its user id and auth code are bound
        // under the "alipay" platform.
        if (resultCode == Activity.RESULT_OK) {
            AuthResult authResult = (AuthResult) data.getSerializableExtra("auth_info");
            bindAccount(authResult.getUserId(), "alipay", authResult.getAuthCode());
        }
    }

    /**
     * 绑定第三方账号信息
     *
     * @param bindId   绑定uid
     * @param platform 绑定平台
     * @param token    绑定token
     */
    @SuppressLint("CheckResult")
    private void bindAccount(String bindId, String platform, String token) {
        this.showLoading();
        // put failures are only logged, so the request can go out with fewer fields.
        JSONObject param = new JSONObject();
        try {
            param.put("bind_id", bindId);
            param.put("platform", platform);
            param.put("token", token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Completion and error are routed to onBindSucceeded and onBindFailed; the loading shown
        // here stays up on success until the reload observer dismisses it.
        UserInfoProvider.bindAccount(param).subscribe(() -> {
            onBindSucceeded(platform);
        }, e -> {
            onBindFailed(platform, e);
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Each time the fragment becomes visible, fresh info is loaded without forwarding it
            // to the listener.
            this.showLoading();
            CoinApis.loadGrowthInfo().subscribe(new WithdrawInfoObserver(false));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment also gets onResume, so loading only when visible avoids a duplicate
        // fetch with onHiddenChanged.
        if (!this.isHidden()) {
            this.showLoading();
            CoinApis.loadGrowthInfo().subscribe(new WithdrawInfoObserver(false));
        }
    }

    private void startAlipayAuth() {
        this.showLoading();
        // On success, launchAlipayAuth dismisses the loading and opens the auth screen; on
        // failure, the loading is dismissed and a network-error toast shown.
        AccountProvider.getAlipayOpenAuthCode()
                .subscribe(data -> {
                    launchAlipayAuth(data);
                }, e -> {
                    onAlipayAuthError(e);
                });
    }

    private void startWechatBind() {
        // Binding proceeds when there is no context or when AppUtils.checkAppInstalled reports the
        // package installed; otherwise nothing further happens here.
        if (this.getContext() == null || AppUtils.checkAppInstalled(this.getContext(), "com.tencent.mm", getString(R.string.wechat))) {
            this.showLoading();
            WeixinInfoProvider infoProvider = WeixinInfoProvider.getInstance();
            infoProvider.register();
            // The listener is attached before bind is called, so no callback from that call is
            // missed.
            infoProvider.setSNSInfoListener(new SNSInfoListener() {
                @Override
                public void onInfoError(String bindType, Throwable error) {
                    if (getContext() != null) {
                        dismissProgress();
                        Toaster.show(R.string.bind_failed);
                    }
                }

                @Override
                public void onBindUserSuccess(String s, JSONObject obj) {
                    try {
                        if (obj.has("openid")) {
                            // A missing token is sent as an empty string; a response without
                            // openid ends the flow with the loading still shown.
                            String token = obj.has("token") ? obj.getString("token") : "";
                            bindAccount(obj.getString("openid"), "weixin", token);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onBindSuccess(String s, JSONObject obj) {
                    // The first success only reports a code; bindWithCachedCode continues the
                    // exchange, whose user result arrives in onBindUserSuccess.
                    infoProvider.bindWithCachedCode();
                }

            });

            infoProvider.bind(getActivity());
        }
    }

    /**
     * 初始化提现金额切换动画
     */
    private void initAnimations() {
        //入场动画效果
        TranslateAnimation animIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        // The in animation starts one full height of the view below its place (1 relative to self)
        // and slides up over 300 ms.
        animIn.setDuration(300);

        //出场动画效果
        TranslateAnimation animOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        // The out animation slides the old text up by its own height over the same 300 ms, so the
        // two move together.
        animOut.setDuration(300);

        amountSwitcher.setInAnimation(animIn);
        amountSwitcher.setOutAnimation(animOut);
        // The factory supplies the two TextViews the switcher alternates between.
        amountSwitcher.setFactory(viewFactory);

    }

    private void onBindSucceeded(String platform) throws Exception {
        if (this.getContext() != null) {
            if (platform.equals("alipay")) {
                Toaster.show(R.string.alipay_auth_success);
                // The loading started in bindAccount is dismissed by this observer, which also
                // opens the matching withdraw page, because notifyCallback is true.
                CoinApis.loadGrowthInfo().subscribe(new WithdrawInfoObserver(true, platform));
            } else if (platform.equals("weixin")) {
                Toaster.show(R.string.wx_bind_sucs);
                CoinApis.loadGrowthInfo().subscribe(new WithdrawInfoObserver(true, platform));
            }
        }
    }

    private void onBindFailed(String platform, Throwable e) throws Exception {
        if (this.getContext() != null) {
            this.dismissProgress();

            // Two specific codes carried in the error message get a platform-specific toast; any
            // other failure gets the generic bind_failed toast.
            if (String.valueOf(200105).equals(e.getMessage()) || String.valueOf(200104).equals(e.getMessage())) {
                if (platform.equals("alipay")) {
                    Toaster.show(R.string.bind_alipay_fail);
                } else if (platform.equals("weixin")) {
                    Toaster.show(R.string.bind_wx_fail);
                }
            } else {
                Toaster.show(R.string.bind_failed);
            }
        }
    }

    private void launchAlipayAuth(AlipayWithdrawData data) throws Exception {
        if (this.getActivity() != null) {
            this.dismissProgress();
            Intent intent = new Intent();
            intent.setClass(this.getActivity(), AuthAlipayActivity.class);
            intent.putExtra("extra_info", data.code);
            // Request code 100; onActivityResult reads the result by resultCode alone.
            this.startActivityForResult(intent, 100);
        }
    }

    private void onAlipayAuthError(Throwable e) throws Exception {
        if (this.getContext() != null) {
            this.dismissProgress();
            Toaster.show(R.string.network_error);
        }
    }

    /**
     * Initialised with the fragment, so it exists before initAnimations hands it to the switcher.
     */
    private ViewSwitcher.ViewFactory viewFactory = () -> createSwitcherView();

    private View createSwitcherView() {
        //创建显示的Textview，一个已显示的和一个将显示的
        TextView tv = new TextView(getContext());
        // Each generated view is a single line of 48sp fake-bold black text that ellipsizes at the
        // end and has no font padding.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48);
        tv.setTextColor(getResources().getColor(R.color.black));
        tv.setMaxLines(1);
        TextPaint paint = tv.getPaint();
        paint.setFakeBoldText(true);
        tv.setIncludeFontPadding(false);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    private void updateAmountText() {
        // Unlike setCurrentText, setText runs the slide animations set up in initAnimations.
        amountSwitcher.setText(withdrawInfo.availableIncome);
    }

    private void onBannerItemClick(GrowthWithdrawInfo.Item item, View v) {
        if (!TextUtils.isEmpty(item.clickUrl)) {
            Router.handleUrlWithContext(Uri.parse(item.clickUrl), getContext());
        }
    }

    /**
     * 刷新金额、提示和入口列表显示
     */
    private void updateViews() {
        if (this.withdrawInfo == null) {
            return;
        }

        // When the read amount differs, it is shown first and the new amount slides in 500 ms
        // later; for example, a read value of "10.00" and an available value of "12.50" show
        // 10.00, then animate to 12.50.
        if (!TextUtils.isEmpty(withdrawInfo.readAvailableIncome) && !withdrawInfo.readAvailableIncome.equals(withdrawInfo.availableIncome)) {
            amountSwitcher.setCurrentText(withdrawInfo.readAvailableIncome);
            amountSwitcher.postDelayed(() -> updateAmountText(), 500);
        } else {
            amountSwitcher.setCurrentText(withdrawInfo.availableIncome);
        }

        amountTipView.setText(withdrawInfo.incomeTips);
        withdrawTipView.setText(withdrawInfo.tips);

        // With no items the layout is hidden, but earlier rows are kept until the next non-empty
        // rebuild.
        if (withdrawInfo.items == null || withdrawInfo.items.isEmpty()) {
            bannerLayout.setVisibility(View.GONE);
        } else {
            // Clears rows from earlier loads, because updateViews runs after every load and would
            // otherwise append duplicates.
            bannerLayout.removeAllViews();
            for (GrowthWithdrawInfo.Item item : withdrawInfo.items) {
                RelativeLayout rl = new RelativeLayout(getContext());
                // Each row is 56dp tall.
                rl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(56)));
                TextView tv_title = new TextView(getContext());
                tv_title.setTextSize(16);
                tv_title.setTextColor(getResources().getColor(R.color.main_color));
                tv_title.getPaint().setFakeBoldText(true);
                tv_title.setText(item.title);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                lp.leftMargin = ScreenUtils.dp2px(16);
                rl.addView(tv_title, lp);

                TextView tv_sub_title = new TextView(getContext());
                tv_sub_title.setTextSize(16);
                tv_sub_title.setTextColor(getResources().getColor(R.color.main_color));
                tv_sub_title.getPaint().setFakeBoldText(true);
                tv_sub_title.setText(item.subTitle);
                RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp2.addRule(RelativeLayout.CENTER_VERTICAL);
                lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                // The subtitle's 36dp right margin leaves room for the arrow, which sits 16dp from
                // the right edge.
                lp2.rightMargin = ScreenUtils.dp2px(36);
                rl.addView(tv_sub_title, lp2);

                ImageView iv_arrow = new ImageView(getContext());
                iv_arrow.setImageResource(R.drawable.common_disclosure_arrow_icon);
                RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp3.addRule(RelativeLayout.CENTER_VERTICAL);
                lp3.rightMargin = ScreenUtils.dp2px(16);
                rl.addView(iv_arrow, lp3);

                rl.setOnClickListener(v -> {
                    onBannerItemClick(item, v);
                });
                bannerLayout.addView(rl);


                // A 1px divider inset 16dp follows every row, the last one included.
                View line = new View(getContext());
                line.setBackgroundColor(getResources().getColor(R.color.split_line_color));
                LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                lp4.leftMargin = ScreenUtils.dp2px(16);
                bannerLayout.addView(line, lp4);
            }
            bannerLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setWithdrawListener(GrowthWithdrawActivity.WithdrawFlowListener listener) {
        this.withdrawListener = listener;
    }

    /**
     * Carries per-load state: notifyCallback decides whether the loaded info is forwarded to the
     * listener, and platform picks which withdraw page opens.
     */
    private class WithdrawInfoObserver extends DisposableSingleObserver<GrowthWithdrawInfo> {
        private boolean notifyCallback;
        private String platform;

        WithdrawInfoObserver(boolean notifyCallback) {
            this.notifyCallback = notifyCallback;
        }

        /**
         * Only the bind-success path uses this constructor; with the other constructor, platform
         * stays null and notifyCallback is false, so platform is never read.
         */
        WithdrawInfoObserver(boolean notifyCallback, String platform) {
            this.notifyCallback = notifyCallback;
            this.platform = platform;
        }

        @Override
        public void onError(Throwable e) {
            WithdrawDetailFragment.this.dismissProgress();
            e.printStackTrace();
        }

        @Override
        public void onSuccess(GrowthWithdrawInfo growthWithdrawInfo) {
            // A detached fragment drops the result without touching views or the stored info.
            if (WithdrawDetailFragment.this.getContext() == null) {
                return;
            }
            WithdrawDetailFragment.this.dismissProgress();
            withdrawInfo = growthWithdrawInfo;
            updateViews();
            // Forwarding happens after updateViews, so the withdraw page receives the same freshly
            // loaded info that the page shows.
            if (notifyCallback && withdrawListener != null) {
                if (platform.equals("alipay")) {
                    withdrawListener.showAlipayWithdraw(withdrawInfo);
                } else if (platform.equals("weixin")) {
                    withdrawListener.showWxWithdraw(withdrawInfo);
                }
            }
        }
    }
}
