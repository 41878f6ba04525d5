/*
 * Bottom sheet that lists recharge options, one row per item, with checkboxes that act as a single
 * choice. The RechargeData must be passed through setRechargeData before the views are ready,
 * because initViews builds the rows once and selects the first one. The recharge button checks the
 * selection. It then either hands items without an amount to the custom amount input dialog, or
 * shows the payment method dialog, asks ShopSkuApi.payDeposit for an order and passes the returned
 * pay string to a PayActor. The submitting flag blocks repeat submits until the flow ends.
 */
package com.quaronia.main.shop.honestaccount.views;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.R;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.pay.actors.PayActor;
import com.quaronia.main.shop.buy.views.BuyPayDialog;
import com.quaronia.main.shop.honestaccount.data.RechargeData;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_honest_account_recharge_dialog)
public class HonestAccountRechargeDialog extends AbsBottomDialog {

    /**
     * Read only by initViews and the click handlers. Changing it after the rows are built does not
     * rebuild them.
     */
    private RechargeData rechargeData;

    /**
     * Maps each item's index to its checkbox. The keys match positions in rechargeData.items and
     * the integer tags on the row, its text and its box.
     */
    private SparseArray<CheckBox> checkBoxes = new SparseArray<>();

    /**
     * The box chosen last, or null before any choice. It can be non-null while unchecked, which
     * onRechargeClick checks for.
     */
    private CheckBox selectedBox;


    @ViewById(R.id.ll_recharge_list)
    protected LinearLayout rechargeList;

    @ViewById(R.id.btn_recharge)
    protected Button btnRecharge;

    /**
     * Set when a submit starts. It is cleared when the input dialog takes over, when payment fails
     * or is cancelled, and after a server response is handled.
     */
    private boolean submitting;


    /**
     * Builds one 60 dp row in code: a label on the left, a checkbox on the right and a 1 px
     * divider along the bottom. The row itself is tagged by the caller, so all three clickable
     * parts report the same index to the listener.
     */
    private RelativeLayout createItemView(Context context,
                                          int index,
                                          RechargeData.RechargeItem itemView,
                                          View.OnClickListener listener) {
        RelativeLayout container = new RelativeLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(60.0F)));

        TextView tv = new TextView(context);
        tv.setTextColor(context.getResources().getColor(R.color.main_color));
        tv.setTextSize(14);
        // The currency suffix is added only when the item has an amount. A description "100" shows
        // as "100元", while an item without an amount shows its description as it is.
        tv.setText(itemView.isAmountEmpty() ? itemView.description : itemView.description + "元");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.leftMargin = ScreenUtils.dp2px(16.0F);
        tv.setLayoutParams(layoutParams);
        // The text, checkbox and row share one listener. The text carries the item index as its
        // tag, so a tap on the text selects the same item.
        tv.setTag(index);
        tv.setOnClickListener(listener);
        container.addView(tv);


        CheckBox box = new CheckBox(context);
        box.setButtonDrawable(R.drawable.defray_checked);
        layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.rightMargin = ScreenUtils.dp2px(16.0F);
        box.setLayoutParams(layoutParams);
        box.setTag(index);
        box.setOnClickListener(listener);
        // Boxes are appended in increasing index order from initViews, which keeps SparseArray's
        // append on its fast path.
        checkBoxes.append(index, box);
        container.addView(box);


        View divider = new View(getContext());
        divider.setBackgroundColor(getResources().getColor(R.color.split_line_color));
        layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.leftMargin = ScreenUtils.dp2px(16.0F);
        divider.setLayoutParams(layoutParams);
        container.addView(divider);


        container.setOnClickListener(listener);
        return container;
    }


    /**
     * Every selection first unchecks the previous box. Picking a different item checks the new
     * box. Picking the item that is already selected leaves it unchecked with selectedBox
     * unchanged, so the recharge button will ask for a choice. A tap on the checkbox itself
     * toggles it first, but the explicit setChecked calls decide the end state.
     */
    private void onItemSelected(View view) {
        if (view == null || view.getTag() == null) {
            return;
        }
        int position = (int) view.getTag();
        if (selectedBox != null) {
            selectedBox.setChecked(false);
        }

        CheckBox box = this.checkBoxes.get(position);
        if (selectedBox == null || selectedBox != box) {
            selectedBox = box;
            if (selectedBox != null) {
                selectedBox.setChecked(true);
            }

            // Items without a fixed amount ask for a custom amount
            RechargeData.RechargeItem item = this.rechargeData.items.get(position);
            // Choosing an item without a fixed amount hands over to the input dialog at once and
            // dismisses this sheet.
            if (item != null && item.isAmountEmpty()) {
                openInputDialog(item);
            }
        }
    }


    private void submitRecharge() {
        try {
            if (submitting) {
                return;
            }

            // The flag is set before any other check, so a second tap during the same call returns
            // at once.
            this.submitting = true;

            // onRechargeClick has already made sure selectedBox is non-null and checked. Its tag
            // is the item index set in createItemView.
            int position = (int) selectedBox.getTag();
            if (position < 0 || position >= this.rechargeData.items.size()) {
                return;
            }
            RechargeData.RechargeItem item = this.rechargeData.items.get(position);
            if (item.isAmountEmpty()) {
                openInputDialog(item);
            } else {
                payWithDialog(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.submitting = false;
        }

    }

    /**
     * The flag is cleared before dismissing, because the input dialog runs its own payment flow
     * from then on.
     */
    private void openInputDialog(RechargeData.RechargeItem item) {
        HonestAccountRechargeInputDialog.showInputDialog(this.getActivity(), item);
        this.submitting = false;
        this.dismissAllowingStateLoss();
    }


    @Click(R.id.iv_close)
    protected void onCloseClick() {
        try {
            this.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Click(R.id.btn_recharge)
    protected void onRechargeClick() {
        // If there is no data or no rows, the tap is ignored silently. If rows exist but nothing
        // is checked, a prompt toast asks the user to choose an amount.
        try {
            if (this.rechargeData == null
                    || this.rechargeData.items == null
                    || this.rechargeData.items.isEmpty()
                    || checkBoxes.size() <= 0) {
                return;
            }

            if (selectedBox == null || !selectedBox.isChecked()) {
                ToastUtils.showText(getContext(), "请选择充值金额");
                return;
            }

            submitRecharge();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @AfterViews
    protected void initViews() {
        // Without items no rows are built, and onRechargeClick then ignores taps.
        if (this.rechargeData == null || this.rechargeData.items == null || this.rechargeData.items.isEmpty()) {
            return;
        }

        View.OnClickListener listener = this::onItemSelected;

        View firstView = null;

        for (int i = 0; i < this.rechargeData.items.size(); i++) {
            View view = createItemView(getContext(), i, this.rechargeData.items.get(i), listener);
            // The row is tagged as well, so a tap on the row's empty area resolves to the same
            // index as a tap on its text or box.
            view.setTag(i);

            if (firstView == null) {
                firstView = view;
            }

            rechargeList.addView(view);
        }

        // firstView cannot be null here because items is non-empty. Clicking it selects item 0,
        // and if item 0 has no amount, the input dialog opens and this sheet closes straight away.
        firstView.performClick();
    }


    /**
     * The chosen pay type maps to "wechat" or "alipay". Any other type sends an empty string. The
     * deposit request uses the item's description, while the PayActor receives item.amount.
     */
    private void payWithDialog(RechargeData.RechargeItem item) {
        BuyPayDialog.showForType(this.getActivity(), BuyPayDialog.DialogType.HONEST_ACCOUNT_RECHARGE, item.description,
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

                        ShopSkuApi.payDeposit(mPayType, item.description, new ShopSkuApi.JsonResultCallback() {
                            @Override
                            public void onSuccess(JSONObject resp) {
                                try {
                                    // A response without a code defaults to -1 and falls into the
                                    // error branch.
                                    int code = resp.optInt("code", -1);
                                    JSONObject dataObj = resp.optJSONObject("data");

                                    switch (code) {
                                        case 0:
                                            if (dataObj != null) {
                                                FragmentActivity activity = HonestAccountRechargeDialog.this.getActivity();
                                                if (activity != null) {
                                                    PayActor.PayType.createActor(payType)
                                                            .pay(dataObj.optString("paystr"), String.valueOf(item.amount),
                                                            new PayActor.CallbackDispatcher("honestAccountRecharge"), activity);

                                                    // The sheet closes only when the activity is still
                                                    // present. Otherwise nothing is paid and the sheet
                                                    // stays open.
                                                    HonestAccountRechargeDialog.this.dismissAllowingStateLoss();
                                                }
                                            } else {
                                                onError(new Exception());
                                            }
                                            break;
                                        case 206403:
                                            // This code shows its own toast instead of the generic
                                            // failure message and leaves the sheet open.
                                            ToastUtils.showText(getContext(), "已支付保证金");
                                            break;
                                        default:
                                            onError(new Exception());
                                            break;
                                    }

                                    // Cleared after each handled code. The error path clears it as
                                    // well, so the button works again after any outcome.
                                    submitting = false;
                                } catch (Exception e) {
                                    onError(e);
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                submitting = false;
                                throwable.printStackTrace();
                                ToastUtils.showRes(getContext(), R.string.operate_failed);
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        // Closing the payment method dialog re-enables the recharge button.
                        submitting = false;
                    }
                });
    }

    @Override
    public String getDialogTag() {
        return "honest_account_recharge_dialog";
    }


    /**
     * This must be called before the fragment's view is created. initViews reads the data only
     * once.
     */
    public void setRechargeData(RechargeData rechargeData) {
        this.rechargeData = rechargeData;
    }
}
