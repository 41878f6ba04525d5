/*
 * Form step where the user enters a shop name, a shop link and an optional social account, and
 * ticks the agreement. The next button checks the fields in order and sends them to
 * joinHonestAccount. On code 0 with data, the status, pass_time, name and id from the reply are
 * copied into the callback's shared step data, and the flow moves to the pay-deposit step. The
 * seller notice opens from the page config URL, and the agreement label toggles the checkbox.
 */
package com.quaronia.main.shop.honestaccount.fragments;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.honestaccount.HonestAccountActivity;
import com.quaronia.main.shop.honestaccount.data.AccountData;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.views.ToastUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

/**
 * 填写店铺信息
 */
@EFragment(R.layout.fragment_set_honest_account_info)
public class SetHonestAccountInfoFragment extends TitledFragment {

    /**
     * Submit checks only that this is non-null. openAgreement also reads
     * pageConfig.sellerNoticeH5.
     */
    @FragmentArg protected AccountData accountData;
    @ViewById(R.id.et_shop_name) protected NiceEmojiEditText shopNameEditText;
    @ViewById(R.id.et_shop_link) protected NiceEmojiEditText shopLinkEditText;
    @ViewById(R.id.et_wx) protected NiceEmojiEditText wxEditText;
    @ViewById(R.id.checkbox_agree) protected CheckBox agreeCheckBox;

    private HonestAccountActivity.StepCallback callback;

    @Click(R.id.btn_next)
    protected void submitInfo() {
        try {
            if (accountData == null) {
                ToastUtils.showToast(getContext(), R.string.operate_failed);
                return;
            }
            // Checks run in this order: name, link, then agreement. Only the first one that fails
            // shows its toast.
            String shopName = shopNameEditText.getText().toString();
            if (TextUtils.isEmpty(shopName)) {
                ToastUtils.showToast(getContext(), "输入店铺名称");
                return;
            }
            String shopLink = shopLinkEditText.getText().toString();
            if (TextUtils.isEmpty(shopLink)) {
                ToastUtils.showToast(getContext(), "输入店铺链接");
                return;
            }
            if (!agreeCheckBox.isChecked()) {
                ToastUtils.showToast(getContext(), "请阅读并同意商家须知");
                return;
            }
            // This field is optional and is sent as typed, even when empty.
            final String wxNum = wxEditText.getText().toString();
            ShopSkuApi.joinHonestAccount(shopName, shopLink, wxNum, new ShopSkuApi.JsonResultCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    try {
                        // A reply without "code" falls back to -1 and is reported as an error.
                        int resultCode = response.optInt("code", -1);
                        JSONObject data = response.optJSONObject("data");
                        if (resultCode != 0) {
                            onError(new Exception());
                        } else {
                            if (data != null) {
                                if (callback != null) {
                                    // optString stores an empty string for any key the reply
                                    // lacks. For example, a reply without pass_time stores "". All
                                    // four values are written before goToStep, so the pay-deposit
                                    // step can read them.
                                    JSONObject stepData = callback.getStepData();
                                    stepData.put("status", data.optString("status"));
                                    stepData.put("pass_time", data.optString("pass_time"));
                                    stepData.put("name", data.optString("name"));
                                    stepData.put("id", data.optString("id"));
                                    // Without a callback the reply is accepted but the flow stays
                                    // on this step.
                                    callback.goToStep(HonestAccountActivity.Step.STEP_PAY_DEPOSIT);
                                }
                            } else {
                                // Code 0 with no data object is treated as a failure.
                                onError(new Exception());
                            }
                        }
                    } catch (Exception e) {
                        // A JSONException from writing the step data lands here and is shown as
                        // the failure toast.
                        onError(e);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    ToastUtils.showToast(getContext(), R.string.operate_failed);
                }
            });
        } catch (Exception e) {
            // This outer catch only logs, with no toast, unlike errors in the reply handler.
            e.printStackTrace();
        }
    }

    @Click({R.id.tv_agree_info, R.id.iv_agree_arrow})
    protected void openAgreement() {
        if (accountData != null && accountData.pageConfig != null) {
            String url = accountData.pageConfig.sellerNoticeH5;
            // Opens the notice only when the URL is non-empty. Otherwise the tap does nothing.
            if (!TextUtils.isEmpty(url)) {
                Router.handleUrlWithContext(Uri.parse(url), getContext());
            }
        }
    }

    @AfterViews
    protected void initViews() {
        // Unlike the deposit and quit screens, this screen fills no field from accountData.
        initTitleBar();
        setCenterTitle("商家入驻");
    }

    @Click(R.id.tv_agree)
    protected void toggleAgree() {
        // The label flips the checkbox, just as tapping the box does.
        agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
    }

    /**
     * Every use checks for null, so without a callback a successful reply does not navigate.
     */
    public void setCallback(HonestAccountActivity.StepCallback callback) {
        this.callback = callback;
    }
}
