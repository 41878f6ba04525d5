/*
 * Lets the user move an existing bid to a new price on a ruler. The user can then submit that
 * price, or, when the ruler sits exactly on the maximum sale price, go straight to the order page.
 * When the views are ready it loads adjustment info for the jsonParams string into
 * skuPriceAdjustInfo and binds the product, ruler, current bid, time limit and bottom tip from it.
 * Ruler scrolls update priceInput, the tip line and reachedMaxSalePrice, and that flag decides
 * what the submit button does. A submitted price goes through BidPriceAdjuster, and its outcome is
 * broadcast on EventBus before the hosting activity is finished.
 */
package com.quaronia.main.shop.bid;

import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.hjq.toast.Toaster;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.BidOfferConfigBean;
import com.quaronia.main.data.enumerable.SkuPriceAdjustInfo;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.bid.views.BidPriceRulerView;
import com.quaronia.main.shop.buy.BuyDetailV2Activity_;
import com.quaronia.main.shop.enumerable.SkuBidInfo;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.helper.BidPriceAdjuster;
import com.quaronia.main.shop.helper.SkuBuyHelper;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.Worker;

import app.bus.BidChangeEvent;
import app.bus.KeyValue;
import app.events.NamePair;
import app.events.PurchaseListState;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@EFragment(R.layout.fragment_bid_adjust_price_v2)
public class BidAdjustPriceV2Fragment extends TitledFragment {

    public static final String TAG = "BidAdjustPriceV2Fragment";

    /**
     * newUserTipsShown makes only the first ruler callback show the new-user tip.
     * reachedMaxSalePrice is true while the ruler sits exactly on ruleConfig.maxSalePrice, and it
     * switches the button label, colours and click action.
     */
    private boolean newUserTipsShown = false;
    private boolean reachedMaxSalePrice = false;

    /**
     * Request string sent unchanged to the info API and to BidPriceAdjuster; it is parsed as JSON
     * only to read its id field after a successful adjustment.
     */
    @FragmentArg
    protected String jsonParams;
    /**
     * h5 传入的 回调参数
     */
    @FragmentArg
    protected String h5CallBackAction;

    @ViewById(R.id.iv_goods)
    RemoteDraweeView goodsImage;

    @ViewById(R.id.tv_size)
    TextView sizeText;

    @ViewById(R.id.tv_price)
    TextView priceText;

    @ViewById(R.id.tv_price_desc)
    TextView priceDescText;

    @ViewById(R.id.price_ruler)
    BidPriceRulerView priceRuler;

    @ViewById(R.id.tv_price_tips)
    TextView priceTipsText;

    @ViewById(R.id.tv_my_offer_price_title)
    TextView myOfferPriceTitle;

    @ViewById(R.id.tv_my_offer_price_value)
    TextView myOfferPriceValue;

    @ViewById(R.id.rl_my_offer_price)
    RelativeLayout myOfferPriceLayout;

    @ViewById(R.id.tv_time_limit_title)
    TextView timeLimitTitle;

    @ViewById(R.id.tv_time_limit_value)
    TextView timeLimitValue;

    @ViewById(R.id.rl_time_limit)
    RelativeLayout timeLimitLayout;

    @ViewById(R.id.tv_bottom_tip)
    NiceEmojiTextView bottomTip;

    @ViewById(R.id.btn_submit)
    Button submitButton;

    /**
     * skuPriceAdjustInfo stays null until the load returns. priceInput holds the last non-empty
     * price shown, as text, and is the only thing getPriceValue parses.
     */
    private SkuPriceAdjustInfo skuPriceAdjustInfo;
    private String priceInput;

    /**
     * Runs after the view fields are bound. The button is styled before any data arrives, so it
     * starts in the update-bid state.
     */
    @AfterViews
    void initViews() {
        initTitleBar();
        setCenterTitle("更新出价");
        bindListeners();
        updateSubmitButton();
        fetchData();
    }

    /**
     * Label, background and text colour all follow reachedMaxSalePrice, so callers must set the
     * flag before calling this, as checkMaxSalePrice does.
     */
    public void updateSubmitButton() {
        submitButton.setText(reachedMaxSalePrice ? "立即买" : "更新出价");
        submitButton.setBackgroundColor(ContextCompat.getColor(getContext(), reachedMaxSalePrice ? R.color.brand_color : R.color.black));
        submitButton.setTextColor(ContextCompat.getColor(getContext(), reachedMaxSalePrice ? R.color.black : R.color.white));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check keeps a repeated onCreate from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void fetchData() {
        requestSkuInfo();
    }

    private void requestSkuInfo() {
        // The request runs on the io scheduler and is delivered on the main thread, so both
        // callbacks can touch views; the subscription is handed to addDisposable.
        addDisposable(ShopSkuApi.getAdjustPriceInfoV2(jsonParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onInfoLoaded, BidAdjustPriceV2Fragment::onLoadError));
    }

    private void onInfoLoaded(SkuPriceAdjustInfo skuPriceAdjustInfo) throws Exception {
        this.skuPriceAdjustInfo = skuPriceAdjustInfo;
        // The field is assigned before the null check, so a null result also replaces any earlier
        // data.
        if (skuPriceAdjustInfo == null) {
            ToastUtils.showToast(getActivity(), R.string.network_error);
            return;
        }
        bindViews();
    }

    private static void onLoadError(Throwable throwable) throws Exception {
        try {
            // The error message is read as a numeric code. 200904 shows no toast and any other
            // number shows the network error. A null or non-numeric message throws here and falls
            // to the catch, which also shows it.
            int errorCode = Integer.parseInt(throwable.getMessage());
            if (errorCode != 200904) {
                Toaster.show(R.string.network_error);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Toaster.show(R.string.network_error);
        }
    }

    private void bindListeners() {
        // SingleClickListener routes taps to onButtonClick, which chooses buy or submit from
        // reachedMaxSalePrice.
        submitButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View view) {
                onButtonClick();
            }
        });
        bottomTip.setOnClickListener(this::onBottomTipClick);
        priceRuler.setOnRulerScrollListener(this::onPriceScroll);
    }

    /**
     * Only a non-empty tipsUrl is routed; otherwise the tap does nothing.
     */
    private void onBottomTipClick(View view) {
        if (skuPriceAdjustInfo != null && skuPriceAdjustInfo.bidTips != null
                && !TextUtils.isEmpty(skuPriceAdjustInfo.bidTips.tipsUrl)) {
            Router.handleUrlWithContext(Uri.parse(skuPriceAdjustInfo.bidTips.tipsUrl), getContext());
        }
    }

    private void bindSkuInfo() {
        if (skuPriceAdjustInfo == null) {
            return;
        }

        if (skuPriceAdjustInfo.skuDetail != null && !TextUtils.isEmpty(skuPriceAdjustInfo.skuDetail.cover)) {
            goodsImage.setUri(Uri.parse(skuPriceAdjustInfo.skuDetail.cover));
        }

        if (skuPriceAdjustInfo.sizePrice != null) {
            sizeText.setText(skuPriceAdjustInfo.sizePrice.size);
        }

        if (skuPriceAdjustInfo.ruleConfig != null) {
            // The default price seeds priceInput, so submitting without scrolling uses
            // ruleConfig.defaultPrice.
            setPriceText(skuPriceAdjustInfo.ruleConfig.defaultPrice);
        }
    }

    private void bindBidInfo() {
        // The current-bid row is shown only when myBid exists. Its title keeps the layout's own
        // text when myBid.text is empty.
        if (skuPriceAdjustInfo == null || skuPriceAdjustInfo.priceInfo == null || skuPriceAdjustInfo.priceInfo.myBid == null) {
            myOfferPriceLayout.setVisibility(View.GONE);
        } else {
            myOfferPriceLayout.setVisibility(View.VISIBLE);
            BidOfferConfigBean.TabBean.BidBean myBid = skuPriceAdjustInfo.priceInfo.myBid;
            if (!TextUtils.isEmpty(myBid.text)) {
                myOfferPriceTitle.setText(myBid.text);
            }

            myOfferPriceValue.setText(myBid.value);
        }

        // The time-limit row shows defaultItem.desc, or is hidden when any link in that chain is
        // null.
        if (skuPriceAdjustInfo == null || skuPriceAdjustInfo.timeLimit == null || skuPriceAdjustInfo.timeLimit.defaultItem == null) {
            timeLimitLayout.setVisibility(View.GONE);
        } else {
            timeLimitLayout.setVisibility(View.VISIBLE);
            SkuBidInfo.TimeItem timeItem = skuPriceAdjustInfo.timeLimit.defaultItem;
            timeLimitValue.setText(timeItem.desc);
        }
    }

    private void bindPriceRuler() {
        if (skuPriceAdjustInfo == null || skuPriceAdjustInfo.ruleConfig == null) {
            priceRuler.setVisibility(View.GONE);
            return;
        }

        priceRuler.setVisibility(View.VISIBLE);
        BidOfferConfigBean.TabBean.RuleConfig ruleConfig = skuPriceAdjustInfo.ruleConfig;
        // Gives the ruler its range, step and starting price, plus the maxBidPrice and
        // maxSalePrice marks that updateTipsForPrice and checkMaxSalePrice compare against.
        priceRuler.setRulerDataWithTips(ruleConfig.ruleMaxPrice, ruleConfig.ruleMinPrice, ruleConfig.step,
                ruleConfig.defaultPrice, ruleConfig.maxBidPrice, ruleConfig.maxSalePrice);
    }

    private void bindBottomTip() {
        // Precondition: skuPriceAdjustInfo is non-null, which bindViews checks before calling
        // this.
        if (skuPriceAdjustInfo.bidTips == null || skuPriceAdjustInfo.bidTips.content == null) {
            bottomTip.setVisibility(View.GONE);
        } else {
            skuPriceAdjustInfo.bidTips.content.applyToView(bottomTip);
            bottomTip.setVisibility(View.VISIBLE);
        }
    }

    private void bindViews() {
        if (skuPriceAdjustInfo == null) {
            return;
        }
        bindSkuInfo();
        bindPriceRuler();
        bindBidInfo();
        bindBottomTip();
    }

    private void onPriceScroll(int value) {
        // The first callback leaves the price text and priceInput at defaultPrice and only runs
        // the new-user tip and the max-sale check. Every later callback writes the value and
        // recomputes the tip. The flag is set even when no info has loaded.
        if (!newUserTipsShown) {
            if (skuPriceAdjustInfo != null) {
                if (skuPriceAdjustInfo.ruleConfig != null) {
                    setTipsText(skuPriceAdjustInfo.ruleConfig.newUserTips);
                    checkMaxSalePrice(value);
                }
            }
            newUserTipsShown = true;
        } else {
            setPriceText(String.valueOf(value));
            updateTipsForPrice(value);
        }
    }

    private void setPriceText(String value) {
        if (priceText == null) {
            return;
        }
        // An empty value hides the price and leaves priceInput at its previous value.
        if (TextUtils.isEmpty(value)) {
            priceText.setVisibility(View.GONE);
            return;
        }

        priceInput = value;

        // For "1299" the text becomes the currency sign followed by 1299. Only the range 0 to 1,
        // the sign, is sized to 24 (true means dip units), and the digits keep the view's own
        // size.
        String fullText = "\uFFE5" + value;
        SpannableString spannableString = new SpannableString(fullText);
        spannableString.setSpan(
                new AbsoluteSizeSpan(24, true),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        priceText.setVisibility(View.VISIBLE);
        priceText.setText(spannableString);
    }

    private void updateTipsForPrice(int value) {
        if (skuPriceAdjustInfo != null) {
            if (skuPriceAdjustInfo.ruleConfig != null) {
                String tipsText;
                // Checked in order: a value equal to maxSalePrice gets equalTips; otherwise a
                // maxBidPrice of 0 gets emptyTips; otherwise a value below maxBidPrice gets
                // greaterTips and one at or above it gets lessTips. With maxBidPrice 500 and
                // maxSalePrice 800, 450 shows greaterTips, 500 shows lessTips and 800 shows
                // equalTips.
                if (value == skuPriceAdjustInfo.ruleConfig.maxSalePrice) {
                    tipsText = skuPriceAdjustInfo.ruleConfig.equalTips;
                } else if (skuPriceAdjustInfo.ruleConfig.maxBidPrice == 0) {
                    tipsText = skuPriceAdjustInfo.ruleConfig.emptyTips;
                } else {
                    tipsText = value < skuPriceAdjustInfo.ruleConfig.maxBidPrice ? skuPriceAdjustInfo.ruleConfig.greaterTips : skuPriceAdjustInfo.ruleConfig.lessTips;
                }
                setTipsText(tipsText);
                checkMaxSalePrice(value);
            }

        }
    }

    private void checkMaxSalePrice(int value) {
        if (skuPriceAdjustInfo != null){
            if (skuPriceAdjustInfo.ruleConfig != null) {
                // Recomputed on every call, so scrolling off the maximum turns the flag off and
                // restores the update-bid button. At the maximum, equalTips replaces whatever tip
                // was just set.
                reachedMaxSalePrice = value == skuPriceAdjustInfo.ruleConfig.maxSalePrice;
                if (reachedMaxSalePrice) {
                    setTipsText(skuPriceAdjustInfo.ruleConfig.equalTips);
                }
                updateSubmitButton();
            }
        }
    }

    /**
     * The null check covers calls made while the view is absent. An empty tip hides the line
     * instead of leaving a blank row.
     */
    private void setTipsText(String value) {
        if (priceTipsText == null) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            priceTipsText.setVisibility(View.GONE);
            return;
        }
        priceTipsText.setVisibility(View.VISIBLE);
        priceTipsText.setText(value);
    }

    /**
     * 确认出价
     */
    private void onSubmitClick() {
        int priceValue = getPriceValue();
        // getPriceValue returns 0 for a missing or unparsable priceInput, so that case gets the
        // same minimum-amount toast as a zero price.
        if (priceValue <= 0) {
            ToastUtils.showToast("出价金额不能少于1元");
            return;
        }
        // A non-empty autoAdjustTip asks for confirmation first. The positive button reaches
        // submitPrice through onRetryClick, and cancel does nothing.
        if (!TextUtils.isEmpty(skuPriceAdjustInfo.autoAdjustTip)) {
            AlertDialogHelper.builder(getContext()).setContent(skuPriceAdjustInfo.autoAdjustTip)
                    .setPositiveText(getContext().getResources().getString(R.string.ok))
                    .setNegativeText(getContext().getResources().getString(R.string.cancel))
                    .setPositiveListener(this::onRetryClick)
                    .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                    .show();
        } else {
            submitPrice();
        }
    }

    /**
     * 跳转下单页
     */
    private void buyNow() {
        // Buy info is stored in the shared SkuBuyHelper before the order page starts, and the
        // intent carries no extras. If data is missing, nothing is stored but the page still
        // opens.
        saveSizePriceCache();
        // 跳转至下单页
        BuyDetailV2Activity_.intentBuilder(getActivity())
                .start();
    }

    private void saveSizePriceCache() {
        if (skuPriceAdjustInfo == null || skuPriceAdjustInfo.skuDetail == null || skuPriceAdjustInfo.sizePrice == null) {
            return;
        }

        SkuBuyHelper.getInstance().getBuyInfo().setSkuDetail(skuPriceAdjustInfo.skuDetail);

        // A fresh SizePrice copies only stockId, size and sizeId from the loaded size, with price
        // set to "0".
        SkuBuySize.SizePrice sizePrice = new SkuBuySize.SizePrice();
        sizePrice.price = "0";
        sizePrice.stockId = skuPriceAdjustInfo.sizePrice.stockId;
        sizePrice.size = skuPriceAdjustInfo.sizePrice.size;
        sizePrice.sizeId = skuPriceAdjustInfo.sizePrice.sizeId;

        SkuBuyHelper.getInstance().getBuyInfo().setSizePrice(sizePrice);
    }

    /**
     * 提交出价
     */
    private void submitPrice() {
        int priceValue = getPriceValue();
        double offerPrice = priceValue;

        // The ruler's integer price is widened to double for both the deposit computation and the
        // adjuster call.
        double deposit = skuPriceAdjustInfo.deposit.computeDeposit(offerPrice);
        BidPriceAdjuster.BidPriceListener listener = new BidPriceAdjuster.BidPriceListener() {

            /**
             * 调价结果
             */
            @Override
            public void onPriceAdjusted(String skuId, String message, boolean success) {
                // Posted sticky, so a subscriber that registers later still receives it. It fires
                // for both success and failure.
                if (!TextUtils.isEmpty(h5CallBackAction)) {
                    EventBus.getDefault().postSticky(new KeyValue(skuId, h5CallBackAction));
                }
                if (success) {
                    ToastUtils.showToast("调价成功");
                    // bidId stays an empty string when jsonParams is not valid JSON, and optString
                    // also gives an empty string when there is no id.
                    String bidId = "";
                    try {
                        bidId = new JSONObject(jsonParams).optString("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    EventBus.getDefault().post(new NamePair(bidId, skuId));
                    closeHost();
                } else {
                    // On a reported failure the purchase-list state event is posted. A non-empty
                    // message is opened as a URI and the screen closes, while an empty message
                    // leaves the screen open.
                    EventBus.getDefault().post(new PurchaseListState(true));
                    if (!TextUtils.isEmpty(message)) {
                        Router.handleUrlWithContext(Uri.parse(message), getContext());
                        closeHost();
                    }
                }
            }

            /**
             * 调价失败
             */
            @Override
            public void onFailure(String message) {
                // Posted to the main thread so the toast works whichever thread calls back.
                // String.valueOf shows a null message as the text null.
                Worker.postMainNow(() -> ToastUtils.showToast(String.valueOf(message)));
            }

            /**
             * 调价取消
             */
            @Override
            public void onCancel() {
            }
        };
        // Passes the computed deposit, the needDeposit flag and the raw jsonParams. The outcome
        // arrives only through the listener above.
        BidPriceAdjuster.getInstance().startAdjustDefault(false, getContext(), offerPrice, deposit, skuPriceAdjustInfo.needDeposit, jsonParams, listener);
    }

    private void onRetryClick(View view) {
        submitPrice();
    }

    private int getPriceValue() {
        // For example, "1299" gives 1299, while null, "" or "12a" throw NumberFormatException and
        // leave 0.
        int result = 0;
        try {
            result = Integer.parseInt(priceInput);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    private void closeHost() {
        // getActivity is null once the fragment is detached, and then nothing is finished.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Any BidChangeEvent delivered while the fragment is registered closes the host on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BidChangeEvent event) {
        closeHost();
    }

    private void onButtonClick() {

        // At the maximum sale price the button goes to the order page instead of updating the bid.
        if (reachedMaxSalePrice) {
            buyNow();
        } else {
            onSubmitClick();
        }
    }
}
