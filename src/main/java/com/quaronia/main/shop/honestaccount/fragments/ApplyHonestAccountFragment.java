/*
 * Shows the account application page, listing tips from the page configuration and handling the
 * apply button. A tap first checks whether the account data carries a message that forbids
 * applying, and shows it in a dialog if so. Otherwise it asks the server for an auth code on an IO
 * thread and, on code 0, tells the step listener to move to the deposit payment step. Other codes
 * lead to a toast or to a dialog that can open certification. Without a listener set through
 * setListener, a passing check does not move to the next step.
 */
package com.quaronia.main.shop.honestaccount.fragments;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.quaronia.common.exceptions.AlertMsgException;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.helper.CertifyHelper;
import com.quaronia.main.shop.honestaccount.HonestAccountActivity;
import com.quaronia.main.shop.honestaccount.data.AccountData;
import com.quaronia.main.shop.provider.SneakerApiProvider;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_apply_honest_account)
public class ApplyHonestAccountFragment extends TitledFragment {

    /**
     * Read from the fragment arguments. It may be null, and each use here checks for that.
     */
    @FragmentArg
    protected AccountData accountData;

    @ViewById(R.id.ll_container)
    protected LinearLayout containerLayout;

    @ViewById(R.id.ll_old_container)
    protected LinearLayout oldContainerLayout;

    /**
     * Set by the host through setListener. While it is null, a successful auth check does not
     * advance the step.
     */
    private HonestAccountActivity.StepCallback listener;

    private void proceedToPayDeposit() {
        if (listener != null) {
            listener.goToStep(HonestAccountActivity.Step.STEP_PAY_DEPOSIT);
        }
    }

    /**
     * Results arrive on the main thread because both handlers show toasts or dialogs and may
     * change the step.
     */
    private void requestDepositAuth() {
        addDisposable(SneakerApiProvider.checkAuthById("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleAuthResult,
                        this::handleAuthError));
    }

    /**
     * Routes the returned code. 206301 and any unlisted code show the same denial toast. 206300
     * offers verification in a dialog, but only while the fragment still has a context. 0 advances
     * to the deposit step.
     */
    private void handleAuthResult(Integer code) throws Exception {
        Context context = getContext();
        switch (code) {
            case 206301:
                ToastUtils.showToast(getContext(), R.string.tip_error_sell_auth_deny);
                break;
            case 206300:
                if (context != null) {
                    AlertDialogHelper.builder(context)
                            .setContent(context.getString(R.string.dialog_pay_deposit_auth_content))
                            .setPositiveText(getContext().getString(R.string.go_verify))
                            .setNegativeText(getContext().getString(R.string.cancel))
                            .setPositiveListener(v -> openVerifyPage(context, v))
                            .show();
                }
                break;
            case 0:
                proceedToPayDeposit();
                break;
            default:
                ToastUtils.showToast(getContext(), R.string.tip_error_sell_auth_deny);
                break;
        }
    }

    /**
     * An AlertMsgException gets no toast here. Every other error shows a generic failure toast
     * after its stack trace is printed.
     */
    private void handleAuthError(Throwable error) throws Exception {
        error.printStackTrace();
        if (!(error instanceof AlertMsgException)) {
            ToastUtils.showToast(getContext(), R.string.operate_failed);
        }
    }

    /**
     * Returns false when the user must be stopped, which happens when the account data carries a
     * non-empty forbidden-apply message; that message is shown as the title of a dismissible
     * dialog. Null account data counts as allowed.
     */
    private boolean checkTipAndBlock() {
        if (accountData != null && !TextUtils.isEmpty(accountData.forbiddenApplyMsg)) {
            AlertDialogHelper.builder(getContext())
                    .setTitle(accountData.forbiddenApplyMsg)
                    .setCancelable(true)
                    .setPositiveText(getString(R.string.i_know))
                    .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                    .show();
            return false;
        }
        return true;
    }

    @Click(R.id.btn_apply)
    protected void onApplyClicked() {
        if (!checkTipAndBlock()) {
            return;
        }
        requestDepositAuth();

    }

    private static void openVerifyPage(Context context, View view) {
        CertifyHelper.startCertifyVerify(context, "");
    }

    /**
     * Runs once the views are bound. The action button gets its text only when a help page URL is
     * configured, and it is hidden at the end in either case.
     */
    @AfterViews
    protected void initViews() {
        initTitleBar();
        setCenterTitle("");
        if (accountData != null) {
            if (accountData.pageConfig != null
                    && !TextUtils.isEmpty(accountData.pageConfig.helperH5)) {
                setActionButtonText("");
            }
        }
        setActionButtonVisibility(View.GONE);
        populateTips();
    }

    /**
     * Opens the configured help page through the router. It does nothing when the account data,
     * the page config or the URL is missing or empty.
     */
    @Override
    protected void onActionClick() {
        if (accountData != null) {
            if (accountData.pageConfig != null
                    && !TextUtils.isEmpty(accountData.pageConfig.helperH5)) {
                Router.handleUrlWithContext(Uri.parse(accountData.pageConfig.helperH5), getContext());
            }
        }
    }

    /**
     * With no tips configured (null data, config or list, or an empty list), the static layout is
     * shown instead. Otherwise the container is cleared first, so repeated calls do not duplicate
     * entries. Each tip then adds a title view followed by a content view, so two tips give four
     * children in that order.
     */
    private void populateTips() {
        if (accountData == null
                || accountData.pageConfig == null
                || accountData.pageConfig.configTips == null
                || accountData.pageConfig.configTips.isEmpty()) {
            oldContainerLayout.setVisibility(View.VISIBLE);
            containerLayout.setVisibility(View.GONE);
        } else {
            containerLayout.removeAllViews();
            containerLayout.setVisibility(View.VISIBLE);
            for (AccountData.PageConfig.ConfigTip tip : accountData.pageConfig.configTips) {
                View titleView = createTitleTipView(tip);
                View subTitleView = createSubTipView(tip);
                containerLayout.addView(titleView);
                containerLayout.addView(subTitleView);
            }
        }
    }

    /**
     * Builds a bold 17sp title that wraps its content, with margins of 25dp left, 20dp top and
     * 40dp right.
     */
    private View createTitleTipView(AccountData.PageConfig.ConfigTip configTip) {
        NiceEmojiTextView textView = new NiceEmojiTextView(getContext());
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
        textView.setTextSize(17f);
        textView.getPaint().setFakeBoldText(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(ScreenUtils.dp2px(25), ScreenUtils.dp2px(20), ScreenUtils.dp2px(40), 0);
        textView.setLayoutParams(params);
        // Appending an empty string turns a null title into the text "null" instead of passing
        // null.
        textView.setText(configTip.title + "");
        return textView;
    }

    /**
     * Builds a 14sp content view inset 40dp on both sides and 8dp below the title. It adds 3dp of
     * extra line spacing and keeps the current spacing multiplier.
     */
    private View createSubTipView(AccountData.PageConfig.ConfigTip configTip) {
        NiceEmojiTextView textView = new NiceEmojiTextView(getContext());
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
        textView.setTextSize(14f);
        textView.setLineSpacing(ScreenUtils.dp2px(3), textView.getLineSpacingMultiplier());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(ScreenUtils.dp2px(40), ScreenUtils.dp2px(8), ScreenUtils.dp2px(40), 0);
        textView.setLayoutParams(params);
        textView.setText(configTip.content);
        return textView;
    }

    public void setListener(HonestAccountActivity.StepCallback listener) {
        this.listener = listener;
    }
}
