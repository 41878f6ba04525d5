/*
 * Screen for leaving the merchant program. It shows quit tips from the page config and puts a
 * submit action in the title bar. The action requires a non-empty reason, then asks for
 * confirmation using the server's hint text or a built-in message. On confirm the reason is sent
 * to quitHonestAccount. On code 0 the shared step data gets "quit" set to "yes" and the callback
 * moves to the apply-result step.
 */
package com.quaronia.main.shop.honestaccount.fragments;

import android.text.TextUtils;
import android.view.View;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.shop.honestaccount.HonestAccountActivity;
import com.quaronia.main.shop.honestaccount.data.AccountData;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.views.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 退出商家入驻
 */
@EFragment(R.layout.fragment_quit_honest_account)
public class QuitHonestAccountFragment extends TitledFragment {

    /**
     * Only this object is required. Its pageConfig is optional and is read for the tips and the
     * dialog text.
     */
    @FragmentArg protected AccountData accountData;
    @ViewById(R.id.et_reason) protected NiceEmojiEditText reasonEditText;
    @ViewById(R.id.tv_tip) protected NiceEmojiTextView tipView;

    private HonestAccountActivity.StepCallback callback;

    @AfterViews
    protected void initViews() {
        initTitleBar();
        setCenterTitle("退出入驻");
        setActionButtonText("提交");
        // The tips view keeps its layout text when the config is missing.
        if (accountData != null && accountData.pageConfig != null) {
            tipView.setText(accountData.pageConfig.quitApplyTips);
        }
    }

    @Override
    protected void onActionClick() {
        if (accountData == null) {
            ToastUtils.showToast(getContext(), R.string.operate_failed);
            return;
        }
        // Only an empty field is rejected. A reason made only of spaces passes, because isEmpty
        // checks length only.
        if (TextUtils.isEmpty(reasonEditText.getText().toString())) {
            ToastUtils.showToast(getContext(), "输入退出入驻的原因");
            return;
        }
        AlertDialogHelper.AlertDialogBuilder dialogBuilder = AlertDialogHelper.builder(getContext());
        // The built-in message is used when pageConfig is null or its exitPopUpHints is empty.
        String msg = accountData.pageConfig == null || TextUtils.isEmpty(accountData.pageConfig.exitPopUpHints) ?
                "退出商家入驻后将无法再次申请，确认要退出吗？" :
                accountData.pageConfig.exitPopUpHints;
        // Only the positive button leads on to the quit request, through onConfirmClicked. The
        // dialog can also be dismissed.
        dialogBuilder
                .setTitle(msg)
                .setPositiveText("确认退出")
                .setNegativeText(getString(R.string.cancel))
                .setCancelable(true)
                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                .setPositiveListener(this::onConfirmClicked)
                .show();
    }

    private void onConfirmClicked(View view) {
        requestQuit();
    }

    private void requestQuit() {
        // The reason is read again at confirm time, not kept from the earlier empty check.
        ShopSkuApi.quitHonestAccount(reasonEditText.getText().toString(), new ShopSkuApi.JsonResultCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // A reply without "code" falls back to -1 and is reported as an error.
                    int resultCode = response.optInt("code", -1);
                    response.optJSONObject("data");
                    if (resultCode != 0) {
                        onError(new Exception());
                    } else {
                        if (callback != null) {
                            // The flag is written before goToStep, so it is already in the shared
                            // step data when the next step is shown. A JSONException from put is
                            // caught below.
                            callback.getStepData().put("quit", "yes");
                            callback.goToStep(HonestAccountActivity.Step.STEP_APPLY_RESULT);
                        }
                    }
                } catch (Exception e) {
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                // This step keeps no in-flight flag, so an error only logs and shows the failure
                // toast, and the user can submit again.
                e.printStackTrace();
                ToastUtils.showToast(getContext(), R.string.operate_failed);
            }
        });
    }

    public void setCallback(HonestAccountActivity.StepCallback callback) {
        this.callback = callback;
    }
}
