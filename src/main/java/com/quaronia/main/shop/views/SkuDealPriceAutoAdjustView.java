/*
 * Lets the user pick an automatic price-adjust type and enter a price for a sale, then sends the
 * submission to a bid or sell adjuster depending on the order type. bind stores the adjust info,
 * order type and sale JSON, then calls refreshViews. refreshViews fills the titles, pre-fills any
 * old fixed price and builds one tappable row per adjust item in a drop-down list; tapping a row
 * sets selectedType and collapses the list. The owning dialog calls refresh, which checks for a
 * positive price before submitPrice starts an adjuster and forwards its confirm or cancel to the
 * registered callback. The child views must already be injected when bind runs, since refreshViews
 * writes to them directly.
 */
package com.quaronia.main.shop.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.SkuPriceAdjustInfo;
import com.quaronia.main.shop.helper.SkuPriceAdjustManager;
import com.quaronia.main.shop.helper.BidPriceAdjuster;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;

import app.widget.DecimalInputWatcher;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TabRefreshable so the owning dialog can trigger submission through refresh.
 */
@EViewGroup(R.layout.view_sku_deal_price_auto_adjust)
public class SkuDealPriceAutoAdjustView extends RelativeLayout implements SkuDealPriceAdjustDialog.TabRefreshable {

    @ViewById(R.id.tv_type_title)
    protected TextView typeTitleView;

    @ViewById(R.id.tv_type_value)
    protected TextView typeValueView;

    @ViewById(R.id.tv_price_title)
    protected TextView priceTitleView;

    @ViewById(R.id.tv_price_unit)
    protected TextView priceUnitView;

    @ViewById(R.id.et_price)
    protected NiceEmojiEditText priceEdit;

    @ViewById(R.id.tv_price_tip)
    protected TextView priceTipView;

    @ViewById(R.id.rl_type_container)
    protected RelativeLayout typeContainer;

    @ViewById(R.id.ll_type_item)
    protected LinearLayout typeItemContainer;

    /**
     * Raw JSON of the sale being adjusted; it is parsed again on each confirm to read the sale id,
     * so invalid JSON makes that confirm print the exception and never reach the callback.
     */
    private String saleJson;

    private SkuDealPriceAdjustDialog.PriceAdjustCallback resultCallback;

    /**
     * Chooses both the hint text and which adjuster submitPrice uses; it must be set through bind
     * before refresh, because a switch on a null enum throws NullPointerException.
     */
    private SkuDealPriceAdjustDialog.PriceAdjustOrderType adjustType;

    private SkuPriceAdjustInfo adjustInfo;

    /**
     * Type key of the chosen adjust item, taken from the item at initIndex or from the tag of a
     * tapped row; it stays null when the config has no items.
     */
    private String selectedType;

    /**
     * Font loaded in setupPriceInput and applied only while the field holds text, so the hint is
     * drawn in the default face.
     */
    private Typeface priceTypeface = null;

    public SkuDealPriceAutoAdjustView(Context context) {
        super(context);
    }

    public SkuDealPriceAutoAdjustView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkuDealPriceAutoAdjustView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Receiver of confirm and cancel results; every forward checks it for null, so leaving it
     * unset discards the results.
     */
    public void setCallback(SkuDealPriceAdjustDialog.PriceAdjustCallback callback) {
        this.resultCallback = callback;
    }

    /**
     * Reads the entered price, derives the deposit from it and dispatches by order type; callers
     * are expected to have rejected non-positive prices first, as refresh does.
     */
    private void submitPrice() {
        double amount = getCurrentPrice();
        double price = adjustInfo.deposit.computeDeposit(amount);
        switch (adjustType) {
            case BID:
                // Bid path: the adjuster gets the amount, the computed deposit, the needDeposit
                // flag, the sale JSON and the selected type, and reports back through the listener
                // below.
                BidPriceAdjuster.getInstance().startAdjust(true, getContext(), amount, price, adjustInfo.needDeposit, saleJson, selectedType, new BidPriceAdjuster.BidPriceListener() {

                    @Override
                    public void onFailure(String errorMsg) {
                    }

                    @Override
                    public void onPriceAdjusted(String method, String notifyResult, boolean finish) {
                        if (resultCallback != null) {
                            try {
                                // The bid path reads the sale id from the "id" key of the sale
                                // JSON.
                                JSONObject saleValue = new JSONObject(saleJson);
                                String saleId = saleValue.optString("id");
                                resultCallback.onConfirm(saleId, method, notifyResult, finish);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (resultCallback != null) {
                            resultCallback.onCancel();
                        }
                    }
                });
                break;
            case SELL:
                // The sell path runs only when the adjust info allows price changes; otherwise a
                // toast is shown and nothing is submitted.
                if (adjustInfo.canAdjustPrice) {
                    SkuPriceAdjustManager.getInstance().startAutoAdjust(getContext(), amount, selectedType, saleJson, new SkuPriceAdjustManager.PriceAdjustListener() {

                        @Override
                        public void onMessage(String errorMsg) {
                        }

                        @Override
                        public void onAdjusted(String method, String notifyResult, boolean finish) {
                            if (resultCallback != null) {
                                try {
                                    JSONObject saleValue = new JSONObject(saleJson);
                                    // The sell path reads the sale id from the "sale_id" key
                                    // instead.
                                    String saleId = saleValue.optString("sale_id");
                                    resultCallback.onConfirm(saleId, method, notifyResult, finish);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onCancel() {
                            if (resultCallback != null) {
                                resultCallback.onCancel();
                            }
                        }
                    });
                } else {
                    ToastUtils.showText(getContext(), "目前不支持调价");
                }
                break;
        }
    }

    /**
     * An empty field counts as 0, which refresh rejects; text that isn't a number makes parseFloat
     * throw NumberFormatException.
     */
    private float getCurrentPrice() {
        String inputPrice = priceEdit.getText().toString();
        return TextUtils.isEmpty(inputPrice) ? 0f : Float.parseFloat(inputPrice);
    }

    /**
     * Matches the tapped row's tag against every adjust item and shows the matching item's title
     * and tip; if two items share a type, the last one wins. The list is then collapsed and the
     * arrow reset.
     */
    private void onTypeItemClick(View v) {
        selectedType = (String) v.getTag();
        for (SkuPriceAdjustInfo.AutoAdjustItem adjustItem : adjustInfo.autoAdjustConfig.autoAdjustItemList) {
            if (TextUtils.equals(selectedType, adjustItem.type)) {
                typeValueView.setText(adjustItem.title);
                priceTipView.setText(adjustItem.tip);
            }
        }
        typeContainer.setVisibility(GONE);
        setArrowIcon(R.drawable.icon_sku_size_arrow_down);
    }

    /**
     * Leaves the hint unchanged when the field already has text; otherwise shows the hint at 12dp
     * and resets the typeface so the hint isn't drawn in the price font.
     */
    private void setPriceHint(String hint) {
        if (priceEdit != null && !TextUtils.isEmpty(priceEdit.getText().toString())) {
            return;
        }
        SpannableString s = new SpannableString(hint);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(12, true);
        s.setSpan(span, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceEdit.setTypeface(null);
        priceEdit.setHint(s);
    }

    /**
     * Runs on each bind: sets the hint by order type, then, when an auto-adjust config exists,
     * fills the titles, selects the item at initIndex and rebuilds the drop-down rows.
     */
    private void refreshViews() {
        String priceTip = "";
        switch (adjustType) {
            case BID:
                priceTip = "请输入出价";
                break;
            case SELL:
                priceTip = "请输入售卖价格";
                break;
            default:
                priceTip = "请输入价格";
                break;
        }
        // The hint is set before any old fixed price is written, so on a first bind it is applied
        // while the field is still empty.
        setPriceHint(priceTip);
        if (adjustInfo.autoAdjustConfig != null) {
            if (!TextUtils.isEmpty(adjustInfo.autoAdjustConfig.oldFixedPrice)) {
                priceEdit.setText(adjustInfo.autoAdjustConfig.oldFixedPrice);
            }
            typeTitleView.setText(adjustInfo.autoAdjustConfig.subTitle);
            priceTitleView.setText(adjustInfo.autoAdjustConfig.tip);
            if (adjustInfo.autoAdjustConfig.getItemCount() > 0) {
                // initIndex must lie inside the item list, or get throws
                // IndexOutOfBoundsException.
                SkuPriceAdjustInfo.AutoAdjustItem defaultAdjustItem = adjustInfo.autoAdjustConfig.autoAdjustItemList.get(adjustInfo.autoAdjustConfig.initIndex);
                typeValueView.setText(defaultAdjustItem.title);
                priceTipView.setText(defaultAdjustItem.tip);
                // Setting selectedType here means submitting without opening the list uses the
                // item at initIndex.
                selectedType = defaultAdjustItem.type;
                // Clearing first stops repeated binds from stacking duplicate rows.
                typeItemContainer.removeAllViews();
                for (SkuPriceAdjustInfo.AutoAdjustItem adjustItem : adjustInfo.autoAdjustConfig.autoAdjustItemList) {
                    NiceEmojiTextView tipView = new NiceEmojiTextView(getContext());
                    tipView.setText(adjustItem.title);
                    tipView.setTextSize(12f);
                    tipView.setMinHeight(ScreenUtils.dp2px(40));
                    tipView.setGravity(Gravity.CENTER);
                    tipView.setTextColor(Color.parseColor("#000000"));
                    tipView.setTag(adjustItem.type);
                    // Each row carries its type as its tag, which onTypeItemClick reads back.
                    tipView.setOnClickListener(v -> onTypeItemClick(v));
                    typeItemContainer.addView(tipView);
                    View line = new View(getContext());
                    line.setBackgroundColor(getContext().getResources().getColor(R.color.split_line_color));
                    // The divider is 1 pixel high and full width, less 16dp on each side.
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            Math.round(1));
                    llp.leftMargin = llp.rightMargin = ScreenUtils.dp2px(16);
                    typeItemContainer.addView(line, llp);
                }
                // drop the divider after the last item
                typeItemContainer.removeView(typeItemContainer.getChildAt(typeItemContainer.getChildCount() - 1));
            }
        }
    }

    /**
     * Toggles the drop-down and sets the arrow to match the new visibility: up when open, down
     * when closed.
     */
    @Click(R.id.tv_type_value)
    protected void onTypeTitleClick() {
        typeContainer.setVisibility(typeContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        setArrowIcon(typeContainer.getVisibility() == View.VISIBLE ? R.drawable.icon_sku_size_arrow_up : R.drawable.icon_sku_size_arrow_down);
    }

    /**
     * A tap on the container itself, one not taken by a row's own listener, closes the list and
     * resets the arrow.
     */
    @Click(R.id.rl_type_container)
    protected void collapseTypeList() {
        typeContainer.setVisibility(View.GONE);
        setArrowIcon(R.drawable.icon_sku_size_arrow_down);
    }

    // shows the given arrow to the right of the selected type
    private void setArrowIcon(int arrowRes) {
        // setCompoundDrawables uses the drawable's existing bounds, so they are set to its minimum
        // size first; without them the arrow would be zero-sized.
        Drawable rightDrawable = getResources().getDrawable(arrowRes);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        typeValueView.setCompoundDrawables(null, null, rightDrawable, null);
    }

    /**
     * Stores the inputs and rebuilds the views; call it again to show a different sale or order
     * type.
     */
    public void bind(SkuPriceAdjustInfo deals, SkuDealPriceAdjustDialog.PriceAdjustOrderType adjustOrderType, String saleJson) {
        this.adjustInfo = deals;
        this.adjustType = adjustOrderType;
        this.saleJson = saleJson;
        refreshViews();
    }

    /**
     * Attaches a watcher to the price field that drops the fraction when decimals aren't allowed
     * and switches the font as text appears or disappears.
     */
    @AfterViews
    public void setupPriceInput() {
        priceTypeface = ResourcesCompat.getFont(getContext(), R.font.roboto_black);
        DecimalInputWatcher decimalInputWatcher = new DecimalInputWatcher(1, priceEdit) {
            @Override
            public void onValueChanged(double amount) {
                try {
                    String amountStr = "";
                    boolean supportTwo = false;
                    if (priceEdit.getText() != null) {
                        amountStr = priceEdit.getText().toString();
                    }
                    // supportTwo marks a fractional entry, either a non-integer amount or a typed
                    // dot; for example, "12." counts because of the dot even if the amount is a
                    // whole 12.
                    if ((int) amount - amount != 0 || amountStr.contains(".")) {
                        supportTwo = true;
                    }

                    amountStr = String.valueOf(amount);
                    // Because && binds tighter than ||, truncation applies when a fraction was
                    // entered and either the amount exceeds a positive maxDecimalPrice or jiao
                    // prices aren't supported. With maxDecimalPrice 100, typing 150.5 rewrites the
                    // field to "150" and moves the cursor to the end; a maxDecimalPrice of 0 or
                    // less turns off the ceiling check.
                    if (adjustInfo != null && supportTwo
                            && (amount > adjustInfo.maxDecimalPrice
                            && adjustInfo.maxDecimalPrice > 0 || !adjustInfo.supportPriceJiao)) {
                        amountStr = String.valueOf((int) amount);
                        // setText notifies the text listeners again, this watcher included; the
                        // new text has no dot and a whole amount, so a second pass leaves it
                        // alone.
                        priceEdit.setText(amountStr);
                        priceEdit.setSelection(amountStr.length());
                    }
                    // An empty field uses the default face so the small hint shows; any text uses
                    // the price font.
                    if (TextUtils.isEmpty(priceEdit.getText())) {
                        priceEdit.setTypeface(null);
                    } else {
                        priceEdit.setTypeface(priceTypeface);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        priceEdit.addTextChangedListener(decimalInputWatcher);
    }

    /**
     * Entry point for the owning dialog: a price of 0 or below, including an empty field, shows a
     * prompt toast instead of submitting.
     */
    @Override
    public void refresh() {
        float currentPrice = getCurrentPrice();
        if (currentPrice <= 0) {
            ToastUtils.show(getContext(), R.string.sell_detail_input_price);
        } else {
            submitPrice();
        }
    }

}
