/*
 * Shows the lowest sell price of one SKU detail and turns a tap into a buy flow. setSkuDetail
 * stores the detail and redraws the price. A tap requests buy-size price info off the main thread;
 * on success it resets three shared buy singletons with the detail, sets entry analytics extras,
 * starts the size-selection screen and posts a sticky BuyRequest. selectedSkuKey arrives
 * separately through an EventBus DescriptionHolder event and is passed to that screen, while
 * failures map the error message to a toast and every tap also logs a purchase-click event.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.shop.buysize.BuySizeActivity_;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.helper.SkuBidManager;
import com.quaronia.main.shop.helper.SkuBuyNavigator;
import com.quaronia.main.shop.helper.SkuBuyHelper;
import com.quaronia.main.shop.provider.SneakerBidRequests;
import com.quaronia.utils.ScreenUtils;

import app.events.DescriptionHolder;
import app.events.BuyRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * Laid out from detail_buy_button; the generated subclass DetailBuyButton_ inflates that layout,
 * binds lowestSellPrice and only then calls initViews.
 */
@EViewGroup(R.layout.detail_buy_button)
public class DetailBuyButton extends LinearLayout {

    @ViewById(R.id.tv_lowest_sell_price)
    protected TextView lowestSellPrice;

    /**
     * Null until setSkuDetail is called; while it is null a tap does nothing and the price shows
     * as --.
     */
    private SkuDetail skuDetail;
    /**
     * Latest description from a DescriptionHolder event; it stays null if none arrived before a
     * tap and is passed as-is to the size screen.
     */
    private String selectedSkuKey;

    public DetailBuyButton(Context context) {
        super(context);
    }

    public DetailBuyButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailBuyButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DetailBuyButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DescriptionHolder dh) {
        // Each event overwrites the previous value, so the last one posted before a tap is the one
        // used.
        selectedSkuKey = dh.description;
    }

    @AfterViews
    protected void initViews() {
        EventBus.getDefault().register(this);

        // Registered here and again in onAttachedToWindow after a detach; onDetachedFromWindow
        // unregisters.
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackground(getResources().getDrawable(R.drawable.background_buy_button_4dp));

        // If no detail has been set yet, this draws the -- placeholder.
        updatePriceText();
        setOnClickListener(this::onBuyClick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void setSkuDetail(SkuDetail skuDetail) {
        this.skuDetail = skuDetail;
        updatePriceText();
    }

    private boolean hasPrice() {
        return skuDetail != null && !TextUtils.isEmpty(skuDetail.price);
    }

    private void showToast(int resId) {
        Toaster.show(resId);
    }

    private void onBuySizeSelected(SkuBuySize sbs) throws Exception {
        // Recording comes first so the three shared singletons hold this detail by the time the
        // size screen is started.
        recordSkuDetail(sbs);
        openSizeSelection(sbs);
    }

    private void onBuyError(Throwable t) throws Exception {
        t.printStackTrace();
        try {
            // A null or non-numeric message throws here, is caught below, and the generic toast is shown.
            int code = Integer.valueOf(t.getMessage());
            switch (code) {
                // server error code for "no stock"
                case 206306:
                    showToast(R.string.error_tip_buy_no_stock);
                    break;
                default:
                    showToast(R.string.operate_failed);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(R.string.operate_failed);
        }
    }

    private void updatePriceText() {
        // The -- placeholder is kept when there is no detail or its price is empty.
        String priceText = "--";
        if (hasPrice() && !TextUtils.isEmpty(skuDetail.price)) {
            priceText = skuDetail.price;
        }
        // The prefix is six characters with ¥ at index 5, and the span offsets below depend on
        // that fixed length.
        String prefix = "最低售价\n¥";
        SpannableString ss = new SpannableString(prefix + priceText);
        // Indices 5 to 6 cover only the ¥ sign, drawn bold at 16sp.
        ss.setSpan(new StyleSpan(Typeface.BOLD) {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setTextSize(ScreenUtils.sp2px(16));
                super.updateDrawState(ds);
            }
        }, 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Index 6 to the end is the price itself, bold at 20sp; for example, price 899 gives a
        // text length of 9 and a span of 6..9. The inclusive start lets text inserted at index 6
        // take the same style.
        ss.setSpan(new StyleSpan(Typeface.BOLD) {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setTextSize(ScreenUtils.sp2px(20));
                super.updateDrawState(ds);
            }
        }, 6, prefix.length() + priceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        lowestSellPrice.setText(ss);
    }

    private void onBuyClick(View view) {
        // Without a detail there is no id to request, so the tap is ignored.
        if (skuDetail == null) {
            return;
        }

        // The request runs on the IO scheduler and its result is delivered on the main thread
        // because both handlers touch UI; each tap starts a new request.
        SneakerBidRequests.getBuySizePriceInfos(skuDetail.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBuySizeSelected, this::onBuyError);

        // Logged right after subscribing, so the click is recorded whether or not the request
        // later succeeds.
        logPurchaseClick();
    }

    private void recordSkuDetail(SkuBuySize sbs) {
        SkuBidManager skl = SkuBidManager.getInstance();
        // Each singleton is reset before the detail is set, clearing whatever state it held.
        skl.reset().getRawData().setSkuDetail(skuDetail);

        SkuBuyHelper skc = SkuBuyHelper.getInstance();
        skc.reset().getBuyInfo().setSkuDetail(skuDetail);

        SkuBuyNavigator sbn = SkuBuyNavigator.getInstance();
        sbn.reset().getParams().setSkuDetail(skuDetail);
    }

    private void openSizeSelection(SkuBuySize data) {
        Context context = getContext();
        // A null context ends the flow without starting the screen or posting the request.
        if (context == null) {
            return;
        }
        // Extras are set before the activity starts so they are already in place when it is
        // entered.
        SceneModuleConfig.setEnterExtras(getExtrasForEnterSelectSize());

        BuySizeActivity_
                .createBuilder(context)
                .setHuabeiId(selectedSkuKey)
                .start();
        // Posted sticky, so a subscriber that registers after this post still receives the last
        // BuyRequest.
        EventBus.getDefault().postSticky(new BuyRequest(data, skuDetail));
    }

    private Map<String, String> getExtrasForEnterSelectSize() {
        Map<String, String> extras = new HashMap<>();
        // An exception part-way through leaves the map with only the keys added so far, and that
        // partial map is still returned.
        try {
            extras.put("channel", SceneModuleConfig.skuDetailChannel);
            // With no detail, goods_id and category_id are empty strings; otherwise the number is
            // turned into text, e.g. id 42 becomes "42".
            extras.put("goods_id", (skuDetail != null ? skuDetail.id + "" : ""));
            extras.put("price", (hasPrice() ? skuDetail.price : ""));
            // goods_from and search_page_from are added only when non-empty, so the map may lack
            // those keys.
            if (!TextUtils.isEmpty(SceneModuleConfig.getGoodsFrom())) {
                extras.put("goods_from", SceneModuleConfig.getGoodsFrom());
            }
            if (!TextUtils.isEmpty(SceneModuleConfig.getSearchPageFrom())) {
                extras.put("search_page_from", SceneModuleConfig.getSearchPageFrom());
            }
            extras.put("category_id", (skuDetail != null ? skuDetail.categoryId + "" : ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extras;
    }

    private void logPurchaseClick() {
        try {
            // Sent through the worker-based log call with the fixed keys function_tapped and from;
            // any exception is printed and swallowed so logging cannot break the tap.
            Context context = NiceApplication.getApplication().getApplicationContext();
            if (context != null) {
                Map<String, String> builder = new HashMap<>();
                builder.put("function_tapped", "click_purchase");
                builder.put("from", "new_detail");
                NiceLogAgent.onActionEventByWorker(context, "goods_purchase_process", builder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
