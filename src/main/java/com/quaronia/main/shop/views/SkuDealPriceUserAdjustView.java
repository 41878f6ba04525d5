/*
 * A price-entry panel for adjusting a bid or a sale price. bindData stores the adjust info, the
 * order type and the raw order JSON, then refreshViews sets the hint, the deposit rows, the tip
 * and the fee list. A text watcher installed by initViews trims disallowed decimals and, on each
 * change, recomputes the deposit, fee rates and total through updateAmounts and calculateTotal.
 * refresh validates the typed price, may ask for confirmation, and then submit passes price and
 * deposit to BidPriceAdjuster or SkuPriceAdjustManager, forwarding their outcome to the callback.
 * bindData has to run before refresh, since refreshViews and submit read priceInfo and adjustType
 * without null checks.
 */
package com.quaronia.main.shop.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.SkuPriceAdjustInfo;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.shop.buy.views.FeeView;
import com.quaronia.main.shop.enumerable.SkuSellInfo;
import com.quaronia.main.shop.enumerable.StringWithStyle;
import com.quaronia.main.shop.helper.SkuPriceAdjustManager;
import com.quaronia.main.shop.helper.BidPriceAdjuster;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.Worker;

import app.widget.DecimalInputWatcher;

import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品调价（出价、出售）视图
 */
@EViewGroup(R.layout.view_sku_deal_price_user_adjust)
public class SkuDealPriceUserAdjustView extends RelativeLayout implements SkuDealPriceAdjustDialog.TabRefreshable {

    @ViewById(R.id.tv_price_unit)
    protected TextView priceUnitView;
    @ViewById(R.id.et_price)
    protected NiceEmojiEditText priceInput;
    @ViewById(R.id.tv_deposit_unit)
    protected TextView depositUnitView;
    @ViewById(R.id.tv_deposit_info)
    protected TextView depositInfoView;
    @ViewById(R.id.tv_deposit_num)
    protected TextView depositNumView;
    @ViewById(R.id.tv_express_tip)
    protected NiceEmojiTextView expressTipView;
    @ViewById(R.id.view_fee)
    protected FeeView feeView;
    @ViewById(R.id.tv_amount_num)
    protected TextView amountNumView;

    /**
     * Raw order JSON kept as given; submit parses it again on success to read the order id ("id"
     * for bids, "sale_id" for sales).
     */
    private String infoJson;
    /**
     * Set only by bindData; supplies the deposit rule, fee list, tips, the auto-adjust tip and the
     * decimal limits used by the input watcher.
     */
    private SkuPriceAdjustInfo priceInfo;
    /**
     * Chooses both the hint text in refreshViews and which adjuster submit calls.
     */
    private SkuDealPriceAdjustDialog.PriceAdjustOrderType adjustType;
    /**
     * May be null; every callback path checks it before use.
     */
    private SkuDealPriceAdjustDialog.PriceAdjustCallback listener;
    /**
     * Loaded in initViews and applied only while the field holds text, so the hint keeps the
     * default typeface.
     */
    private Typeface typeface = null;


    public SkuDealPriceUserAdjustView(Context context) {
        super(context);
    }

    public SkuDealPriceUserAdjustView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuDealPriceUserAdjustView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SkuDealPriceAdjustDialog.PriceAdjustCallback callback) {
        this.listener = callback;
    }

    /**
     * 格式化价格
     *
     * @param price 价格
     * @return      格式化后的价格
     */
    private String formatPrice(double price) {
        // Locale.US keeps '.' as the decimal separator, so calculateTotal can parse the result
        // back with Double.valueOf; one decimal place, so 99.96 becomes "100.0".
        return String.format(Locale.US, "%.1f", price);
    }

    /**
     * 获取当前价格
     */
    private float getCurrentPrice() {
        String priceStr = this.priceInput.getText().toString();
        // Empty input counts as 0, which refresh rejects as "no price entered".
        return TextUtils.isEmpty(priceStr) ? 0 : Float.parseFloat(priceStr);
    }

    /**
     * 确认调价
     */
    private void onPopupConfirm(View view) {
        // Positive button of the auto-adjust tip dialog; it submits directly, because refresh has
        // already validated the price before showing the dialog.
        submit();
    }

    /**
     * 提交调价
     */
    private void submit() {
        float currentPrice = getCurrentPrice();
        // The deposit is computed from the price exactly as typed and sent along with it to
        // whichever adjuster handles the order type.
        double deposit = this.priceInfo.deposit.computeDeposit(currentPrice);

        // No default branch, so any other order type submits nothing.
        switch (this.adjustType) {
            case BID:
                BidPriceAdjuster.getInstance().startAdjustDefault(false, getContext(), currentPrice, deposit,this.priceInfo.needDeposit, this.infoJson, new BidPriceAdjuster.BidPriceListener() {
                    @Override
                    public void onPriceAdjusted(String sendConfirmData, String shopInfo, boolean isFromBid) {
                        if(listener != null) {
                            try {
                                // The JSON is parsed only on success; optString yields an empty
                                // string when "id" is absent, and a JSONException skips onConfirm
                                // after printing the trace.
                                JSONObject jsonObject = new JSONObject(infoJson);
                                String bidId = jsonObject.optString("id");
                                listener.onConfirm(bidId, sendConfirmData, shopInfo, isFromBid);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        if(listener != null){
                            listener.onCancel();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // The error display touches the EditText and shows a toast, so it is
                        // routed through Worker.postMainNow rather than run inline.
                        Worker.postMainNow(() -> showError(message));
                    }

                    private void showError(String message) {
                        if (getContext() == null) {
                            return;
                        }

                        if (priceInput != null) {
                            // Clearing the rejected price and refocusing the field lets the user
                            // type a new one straight away.
                            priceInput.setText("");
                            priceInput.requestFocus();
                            ToastUtils.showToast(getContext(), message);
                        }
                    }
                });
                break;

            case SELL:
                // Selling is refused locally, with a toast, when the adjust info does not allow
                // price changes; the manager is never contacted.
                if (!this.priceInfo.canAdjustPrice) {
                    ToastUtils.showToast(getContext(), "目前不支持调价");
                    return;
                }

                SkuPriceAdjustManager.getInstance().startAdjust(getContext(), currentPrice, deposit, this.priceInfo.needDeposit, this.infoJson, new SkuPriceAdjustManager.PriceAdjustListener() {
                    @Override
                    public void onAdjusted(String sendConfirmData, String shopInfo, boolean isFromBid) {
                        if(listener != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(infoJson);
                                // The sale id is passed in the same argument slot that the bid
                                // path uses for the bid id.
                                String bidId = jsonObject.optString("sale_id");
                                listener.onConfirm(bidId, sendConfirmData, shopInfo, isFromBid);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        if(listener != null){
                            listener.onCancel();
                        }
                    }

                    @Override
                    public void onMessage(String message) {
                        // Same error handling as the bid path: clear the field, refocus it and
                        // show the message.
                        Worker.postMainNow(() -> showError(message));
                    }

                    private void showError(String message) {
                        if (getContext() == null) {
                            return;
                        }

                        if (priceInput != null) {
                            priceInput.setText("");
                            priceInput.requestFocus();
                            ToastUtils.showToast(getContext(), message);
                        }
                    }
                });
                break;
        }
    }

    /**
     * 计算总价
     *
     * @param currentPrice 当前价格
     * @return             总价
     */
    private double calculateTotal(double currentPrice) {
        // A missing priceInfo or fee list leaves the total equal to the price.
        List<SkuSellInfo.Fee> fees = this.priceInfo == null ? null : this.priceInfo.feeList;

        double total = currentPrice;

        if (fees != null && !fees.isEmpty()) {
            // INCREASE fees are added and DECREASE fees subtracted, each computed on the current
            // price; other fee types do not affect the total. Example: price 100, an INCREASE fee
            // of 5 and a DECREASE fee of 8 give 97.0.
            for (SkuSellInfo.Fee f : fees) {
                switch (f.feeType) {
                    case INCREASE:
                        total += f.computeFeeOrZero(currentPrice);
                        break;
                    case DECREASE:
                        total -= f.computeFeeOrZero(currentPrice);
                        break;
                }
            }
        }

        // Round-trips through formatPrice so the total is rounded to one decimal before refresh
        // compares it with zero.
        return Double.valueOf(formatPrice(total));
    }

    /**
     * 设置输入框的提示信息
     *
     * @param hint 提示信息
     */
    private void showHint(String hint) {
        // The hint is applied only while the field is empty.
        if (this.priceInput != null && !TextUtils.isEmpty(this.priceInput.getText().toString())) {
            return;
        }

        SpannableString spannableString = new SpannableString(hint);
        // Size 12 with dip = true, so the hint renders at 12dp whatever the input's own text size.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Resets the typeface so the hint does not use the bold font the watcher sets for entered
        // text.
        this.priceInput.setTypeface(null);
        this.priceInput.setHint(spannableString);
    }

    /**
     * 更新所有视图
     */
    private void refreshViews() {
        // Generic prompt kept for any order type other than BID or SELL.
        String title = "请输入价格";
        switch (this.adjustType) {
            case BID:
                title = "请输入出价";
                break;

            case SELL:
                title = "请输入售卖价格";
                break;
        }
        this.showHint(title);

        if (this.priceInfo.needDeposit) {
            depositUnitView.setVisibility(VISIBLE);
            depositInfoView.setVisibility(VISIBLE);
            depositNumView.setVisibility(VISIBLE);
            // Fills the deposit and total labels for a price of 0 until the user types something.
            updateAmounts(0);

        } else {
            this.depositUnitView.setVisibility(GONE);
            this.depositInfoView.setVisibility(GONE);
            this.depositNumView.setVisibility(GONE);
        }

        StringWithStyle tips = this.priceInfo.tips;
        if (tips != null && !TextUtils.isEmpty(tips.text)) {
            this.priceInfo.tips.applyToView(this.expressTipView);
            this.expressTipView.setVisibility(VISIBLE);
        } else {
            this.expressTipView.setVisibility(GONE);
        }

        // The fee list starts with a price of 0; updateFeeRate refreshes it as the price changes.
        this.feeView.setFees(this.priceInfo.feeList, 0);
    }

    /**
     * 更新价格
     *
     * @param price 价格
     */
    private void updateAmounts(double price) {
        // The text watcher can fire before bindData, so amounts are left alone until priceInfo
        // exists.
        if(this.priceInfo == null) {
            return;
        }

        // Deposit, fee rates and total are all recomputed from the same price on every change.
        double totalDeposit = this.priceInfo.deposit.computeDeposit(price);
        this.depositNumView.setText(formatPrice(totalDeposit));
        this.feeView.updateFeeRate(price);
        double total = this.calculateTotal(price);
        this.amountNumView.setText(formatPrice(total));
    }

    @Override
    public void refresh() {
        // Checks run in order: a positive price, then a non-negative total, then the optional
        // confirmation tip, and only then submit.
        if (this.getCurrentPrice() <= 0) {
            // 用户未输入价格
            ToastUtils.showToast(getContext(), R.string.sell_detail_input_price);
            return;
        }

        // Example: a price of 10 with DECREASE fees totalling 12 gives -2.0, so submission is
        // blocked.
        if (this.calculateTotal(this.getCurrentPrice()) < 0) {
            ToastUtils.showToast(getContext(), "总价不可为负");
            return;
        }

        // When an auto-adjust tip exists, submission waits for OK; the negative button only closes
        // the dialog.
        if (!TextUtils.isEmpty(this.priceInfo.autoAdjustTip)) {
            AlertDialogHelper.builder(getContext())
                    .setContent(this.priceInfo.autoAdjustTip)
                    .setPositiveText(getContext().getResources().getString(R.string.ok))
                    .setNegativeText(getContext().getResources().getString(R.string.cancel))
                    .setPositiveListener(this::onPopupConfirm)
                    .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                    .show();
            return;
        }

        // 调价
        submit();
    }

    @AfterViews
    public void initViews() {
        this.typeface = ResourcesCompat.getFont(getContext(), R.font.roboto_black);
        // Watcher callback that runs on every edit of the price field with the parsed value.
        DecimalInputWatcher decimalInputWatcher = new DecimalInputWatcher(1, this.priceInput) {
            @Override
            public void onValueChanged(double val) {
                try {
                    String priceStr = priceInput.getText() != null ? priceInput.getText().toString() : "";
                    // A dot counts even without a fractional value, so typing "12." has val 12 but
                    // is still treated as decimal input.
                    boolean hasDot = !((val - (int)val) == 0) || priceStr.contains(".");
                    // The amount update later parses this string, so it is rebuilt from the parsed
                    // value rather than the raw text.
                    priceStr = String.valueOf(val);

                    // Decimals are cut off when jiao prices are not supported, or when the value
                    // exceeds a positive maxDecimalPrice; e.g. with a limit of 500, "600.5"
                    // becomes "600". The setText re-enters this watcher, but the new text has no
                    // dot, so it does not loop.
                    if (priceInfo != null &&
                            hasDot &&
                            ((val > priceInfo.maxDecimalPrice && priceInfo.maxDecimalPrice > 0) ||  !priceInfo.supportPriceJiao)) {
                        priceStr = String.valueOf((int)val);
                        priceInput.setText(priceStr);
                        // Puts the cursor at the end after the truncated text replaces the input.
                        priceInput.setSelection(priceStr.length());
                    }

                    // The bold typeface is used only for entered text; an empty field falls back
                    // to the default so the hint looks normal.
                    if (TextUtils.isEmpty(priceInput.getText())) {
                        priceInput.setTypeface(null);
                    } else {
                        priceInput.setTypeface(typeface);
                    }
                    updateAmounts(Double.parseDouble(priceStr));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        this.priceInput.addTextChangedListener(decimalInputWatcher);
    }

    /**
     * 绑定数据
     *
     * @param priceInfo 价格数据
     */
    public void bindData(SkuPriceAdjustInfo priceInfo, SkuDealPriceAdjustDialog.PriceAdjustOrderType adjustType, String infoJson) {
        // All three values are stored before refreshViews, which reads priceInfo and adjustType.
        this.priceInfo = priceInfo;
        this.adjustType = adjustType;
        this.infoJson = infoJson;

        this.refreshViews();
    }
}
