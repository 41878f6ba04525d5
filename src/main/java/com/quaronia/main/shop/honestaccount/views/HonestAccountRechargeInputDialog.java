/*
 * Dialog for entering a custom recharge amount. After the views are ready, it focuses the amount
 * field and shows the keyboard with a short delay. Any editor action acts as a tap on submit.
 * Submit checks that text was entered, shows the payment method dialog, requests a deposit order
 * for the typed amount and passes the returned pay string to a PayActor. Cancel posts an
 * EmptyAccountData event before closing. A text watcher blanks any input that parses to zero.
 * onCreateDialog and onResume style the window: no title, transparent background, heavy dim, and a
 * width of the screen minus 80 dp.
 */
package com.quaronia.main.shop.honestaccount.views;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.pay.actors.PayActor;
import com.quaronia.main.shop.buy.views.BuyPayDialog;
import com.quaronia.main.shop.honestaccount.data.EmptyAccountData;
import com.quaronia.main.shop.honestaccount.data.RechargeData;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.SysUtilsNew;
import com.quaronia.utils.Worker;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@EFragment(R.layout.dialog_honest_account_recharge_input)
public class HonestAccountRechargeInputDialog extends DialogFragment {

    @FragmentArg
    protected RechargeData.RechargeItem item;

    @ViewById(R.id.et_price)
    protected NiceEmojiEditText priceInput;

    @ViewById(R.id.btn_submit)
    protected Button submitButton;


    /**
     * Empty or missing text counts as 0. Text that is not a number, or too large for a long, makes
     * parseLong throw, which the text watcher catches.
     */
    private long getPriceValue() {
        String priceStr = getPriceText();
        return TextUtils.isEmpty(priceStr) ? 0 : Long.parseLong(priceStr);
    }


    private void focusPriceInput() {
        this.priceInput.requestFocus();
        SysUtilsNew.showSoftInput(this.getActivity(), this.priceInput);
    }


    /**
     * Uses the activity's platform fragment manager, since this class extends
     * android.app.DialogFragment. Failures such as a null activity are printed and no dialog is
     * shown.
     */
    public static void showInputDialog(FragmentActivity activity, RechargeData.RechargeItem item) {
        try {
            HonestAccountRechargeInputDialog_.builder().rechargeItem(item).build()
                    .show(activity.getFragmentManager(), "recharge_input");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the toast through the application's current activity rather than this fragment's. When
     * no activity is current, no toast is shown.
     */
    private void showToast(String text) {
        Activity activity = NiceApplication.getApplication().getCurrentActivity();
        if (activity != null) {
            ToastUtils.showText(activity, text);
        }
    }

    @AfterViews
    protected void setupViews() {
        priceInput.setOnEditorActionListener(this::onEditorAction);
        // Focusing is posted to the main thread with a 200 ms delay, so it runs after setupViews
        // has returned.
        Worker.postMain(this::focusPriceInput, 200);
    }


    /**
     * Any editor action, such as Done or Enter, runs the submit handler. Returning true consumes
     * the event.
     */
    private boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        submitButton.performClick();
        return true;
    }


    @Click(R.id.cancel)
    protected void onCancelClick() {
        SysUtilsNew.hideSoftInput(this.getActivity(), this.priceInput);
        // The event is posted before dismissing, on the default EventBus.
        EventBus.getDefault().post(new EmptyAccountData());
        dismiss();
    }


    @Click(R.id.btn_submit)
    protected void onSubmitClick() {
        // The trimmed text is the amount, so " 50 " is sent as "50". The same string goes to the
        // payment method dialog, payDeposit and the PayActor.
        String price = getPriceText();
        if (TextUtils.isEmpty(price)) {
            showToast("请输入充值金额");
            return;
        }

        SysUtilsNew.hideSoftInput(this.getActivity(), this.priceInput);


        BuyPayDialog.showForType(this.getActivity(), BuyPayDialog.DialogType.HONEST_ACCOUNT_RECHARGE, price,
                new BuyPayDialog.PayResultListener() {
                    @Override
                    public void onPayTypeSelected(PayActor.PayType payType, String extra, String from) {
                        String mPayType;
                        switch (payType) {
                            case WECHAT:
                                mPayType = "wechat";
                                break;
                            case ALIPAY:
                                mPayType = "alipay";
                                break;
                            default:
                                mPayType = "";
                                break;
                        }

                        // Pay types map as in the recharge sheet: "wechat", "alipay", or an empty
                        // string for any other type.
                        ShopSkuApi.payDeposit(mPayType, price, new ShopSkuApi.JsonResultCallback() {
                            @Override
                            public void onSuccess(JSONObject resp) {
                                try {
                                    // A missing code defaults to -1 and falls into the error
                                    // branch.
                                    int code = resp.optInt("code", -1);
                                    JSONObject dataObj = resp.optJSONObject("data");

                                    switch (code) {
                                        case 0:
                                            if (dataObj != null) {
                                                Activity activity = getActivity();
                                                if (activity != null) {
                                                    PayActor.PayType.createActor(payType)
                                                            .pay(dataObj.optString("paystr"), String.valueOf(price),
                                                            new PayActor.CallbackDispatcher("honestAccountRecharge"), activity);

                                                    // The dialog closes only once the payment has been
                                                    // handed to the PayActor. Other outcomes leave it
                                                    // open for another try.
                                                    dismissAllowingStateLoss();
                                                }
                                            } else {
                                                onError(new Exception());
                                            }
                                            break;
                                        case 206403:
                                            showToast("已支付保证金");
                                            break;
                                        default:
                                            onError(new Exception());
                                            break;
                                    }
                                } catch (Exception e) {
                                    onError(e);
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                throwable.printStackTrace();
                                ToastUtils.showRes(getActivity(), R.string.operate_failed);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    // Clears input that parses to zero, such as leading zeros
    @TextChange(R.id.et_price)
    protected void onPriceTextChanged() {
        try {
            long value = getPriceValue();
            // Input "0" or "000" parses to 0 and is cleared, while "05" parses to 5 and stays.
            // Clearing the text fires this handler again, but empty text fails the check, so it
            // stops there.
            if (value == 0 && !TextUtils.isEmpty(priceInput.getText())) {
                priceInput.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private String getPriceText() {
        // Null before the views are bound, which getPriceValue treats as 0 and onSubmitClick
        // treats as empty.
        return this.priceInput == null ? null : this.priceInput.getText().toString().trim();
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // requestFeature has to run before any content is set on the window, which is why it
            // is done here, right after the dialog is created.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setDimAmount(0.9f);
        // A fully transparent background lets the layout's own background define the visible
        // shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.getWindow().setWindowAnimations(R.style.anim_menu_bottombar);
        return dialog;
    }


    @Override
    public void onResume() {
        super.onResume();

        try {
            int displayWidth = ScreenUtils.getScreenWidthPx();
            // On a 1080 px wide screen where 80 dp comes to 240 px, the dialog is 840 px wide.
            int dialogWidth = displayWidth - ScreenUtils.dp2px(80.0F);
            if (this.getDialog() != null && this.getDialog().getWindow() != null) {
                // This runs on every resume, after DialogFragment has shown the dialog in onStart,
                // so this width replaces the window's default layout.
                this.getDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
