/*
 * A horizontal detail-page button that shows the SKU's bid label and price, and on click fetches
 * size and price data, then opens either the size picker or the bid page. setSkuDetail stores the
 * SKU and fills the text from its buttons list. A click calls getBuySizePriceInfos on an io thread
 * and handles the answer on the main thread. Before either navigation path, the shared
 * SkuBidManager, SkuBuyHelper and SkuBuyNavigator singletons are reset and given the SKU. Nothing
 * happens on a click until setSkuDetail has supplied a SKU.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.graphics.Typeface;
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

import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.main.R;
import com.quaronia.main.shop.buysize.BuySizeActivity_;
import com.quaronia.main.shop.buysize.PurchaseType;
import com.quaronia.main.shop.enumerable.BidType;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.helper.SkuBidManager;
import com.quaronia.main.shop.helper.SkuBuyHelper;
import com.quaronia.main.shop.helper.SkuBuyNavigator;
import com.quaronia.main.shop.provider.SneakerBidRequests;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;

import app.bid.navigation.BidDetailNavigator;
import app.events.BuyRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * 详情页出价按钮
 */
@EViewGroup(R.layout.detail_bid_button)
public class DetailBidButton extends LinearLayout {
    /**
     * Sent as the request type to getBuySizePriceInfos, and the only button type bindBtnInfo
     * accepts.
     */
    public static final String TYPE_BID = "bid";

    @ViewById(R.id.tv_highest_bid_price)
    protected TextView tvHighestBidPrice;
    @ViewById(R.id.tv_bid)
    protected TextView tvBid;

    /**
     * Set by setSkuDetail; while null, clicks return at once and the analytics extras use empty
     * strings for goods and category ids.
     */
    private SkuDetail skuDetail;
    /**
     * Taken from position 1 of btnInfoList by bindBtnInfo. startSelectSize falls back to TYPE_BID
     * while it is null.
     */
    private SkuDetail.BtnInfo btnInfo;
    /**
     * The latest size-price request; a new click or detaching the view disposes it.
     */
    private Disposable disposable;

    public DetailBidButton(Context context) {
        super(context);
    }

    public DetailBidButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Builds analytics extras for the bid page by copying the extras stored for the
     * "switchGoodsSize" scene and then adding or overwriting keys from the chosen price item. A
     * null priceItem returns only the scene extras. Any exception while filling is printed, and
     * the map built so far is still returned.
     */
    private Map<String, String> buildBidExtras(SkuBuySize.PriceItem priceItem, long size) {
        Map<String, String> map = new HashMap<>();
        Map<String, String> extras = SceneModuleConfig.getExtras("switchGoodsSize");
        try {
            if (extras.size() != 0) {
                map.putAll(extras);
            }
            if (priceItem != null) {
                map.put("bid_type", PurchaseType.toValue(priceItem.type));
                map.put("price", priceItem.price);
                map.put("goods_id", skuDetail == null ? "" : "" + skuDetail.id);
                map.put("category_id", skuDetail == null ? "" : "" + skuDetail.categoryId);
                SkuBuySize.SizePrice sizePrice = priceItem.sizePrice;
                map.put("goods_size", sizePrice != null ? sizePrice.size : "");
                map.put("stock_type", priceItem.stockId);
                map.put("size_id", String.valueOf(size));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Direct path for when no size choice is needed. It takes the first price item of the size,
     * writes bid type, stock id, SKU and size into the shared SkuBidManager raw data, and opens
     * the bid detail page. A null or empty button list, or a null first item, returns with nothing
     * changed.
     */
    private void handleSizePriceItem(SkuBuySize.SizePrice sizePriceItem) {
        if (sizePriceItem == null || sizePriceItem.button == null || sizePriceItem.button.isEmpty()) {
            return;
        }

        SkuBuySize.PriceItem priceItem = sizePriceItem.button.get(0);
        if (priceItem == null) {
            return;
        }

        int typeValue = PurchaseType.getPurchaseCode(priceItem.type);
        // Maps the purchase code to a bid type: 1 becomes BID_DIRECT, 3 becomes BID_FUTURES, and
        // any other code, for example 2, becomes plain BID.
        SkuBidManager.getInstance().getRawData().setBidType(typeValue == 1 ? BidType.BID_DIRECT : typeValue == 3 ? BidType.BID_FUTURES : BidType.BID);
        // stockId arrives as text on the price item and is copied as a number onto the size, so
        // "2" becomes 2L. Text that is not a number throws here, and because this runs inside the
        // success callback, RxJava passes the exception to handleBidError.
        sizePriceItem.stockId = Long.parseLong(priceItem.stockId);
        SkuBidManager.getInstance().getRawData().setSkuDetail(skuDetail);
        SkuBidManager.getInstance().getRawData().setSizePrice(sizePriceItem);
        // Clears price info left by an earlier bid so it is not carried into this one.
        SkuBidManager.getInstance().getRawData().setPriceInfo(null);

        Context context = getContext();
        if (context != null) {
            // The extras are placed in SceneModuleConfig before openBidDetail runs.
            SceneModuleConfig.setEnterExtras(buildBidExtras(priceItem, sizePriceItem.sizeId));
            BidDetailNavigator.openBidDetail(context, priceItem.newBidVersion, "new_detail", priceItem.bidIndex);
        }
    }

    /**
     * Opens the size picker and posts the size list together with the SKU on EventBus. Uses the
     * type of btnInfo, or TYPE_BID when it is not set.
     */
    private void startSelectSize(SkuBuySize skuBuySize) {
        Context context = getContext();
        if (context != null) {
            SceneModuleConfig.setEnterExtras(getExtrasForEnterSelectSize());
            BuySizeActivity_.createBuilder(context).type(btnInfo != null ? btnInfo.type : TYPE_BID).start();
            // A sticky post stays on the bus after the picker is started, so a subscriber that
            // registers later still receives this request.
            EventBus.getDefault().postSticky(new BuyRequest(skuBuySize, skuDetail));
        }
    }

    /**
     * Analytics extras for entering the size picker. goods_from and search_page_from are added
     * only when SceneModuleConfig holds a non-empty value, and price is an empty string while
     * btnInfo is null.
     */
    private Map<String, String> getExtrasForEnterSelectSize() {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("channel", SceneModuleConfig.skuDetailChannel);
            map.put("goods_id", skuDetail != null ? skuDetail.id + "" : "");
            map.put("price", btnInfo == null ? "" : btnInfo.price);
            if (!TextUtils.isEmpty(SceneModuleConfig.getGoodsFrom())) {
                map.put("goods_from", SceneModuleConfig.getGoodsFrom());
            }
            if (!TextUtils.isEmpty(SceneModuleConfig.getSearchPageFrom())) {
                map.put("search_page_from", SceneModuleConfig.getSearchPageFrom());
            }
            map.put("category_id", skuDetail != null ? skuDetail.categoryId + "" : "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * The message is expected to hold a numeric error code. Only 206306 shows
     * error_tip_buy_no_stock, and every other number shows operate_failed. A null or non-numeric
     * message throws in valueOf, is caught, and shows operate_failed.
     */
    private void handleBidError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        try {
            int errCode = Integer.valueOf(throwable.getMessage());
            if (errCode == 206306) {
                showToast(R.string.error_tip_buy_no_stock);
            } else {
                showToast(R.string.operate_failed);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(R.string.operate_failed);
        }
    }

    /**
     * Chooses the path from the server answer: needSelected opens the size picker, and otherwise
     * the first default size goes straight to handleSizePriceItem. A null result, or no default
     * sizes, does nothing. Shared state is reset just before whichever path runs.
     */
    private void handleSizeResult(SkuBuySize result) {
        if (result == null) {
            return;
        }
        if (result.needSelected) { //进入选择轮盘页面
            resetBidState();
            startSelectSize(result);
        } else {
            if (result.defaultSize != null && result.defaultSize.sizes != null && !result.defaultSize.sizes.isEmpty()) {
                SkuBuySize.SizePrice sizePriceItem = result.defaultSize.sizes.get(0);
                if (sizePriceItem != null) {
                    resetBidState();
                    handleSizePriceItem(sizePriceItem);
                }
            }
        }
    }

    /**
     * Runs once the child views are bound; in DetailBidButton_ this is called from onViewChanged
     * after inflation.
     */
    @AfterViews
    protected void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackground(getResources().getDrawable(R.drawable.background_sell_button));
        setOnClickListener(this::submitBid);
    }

    /**
     * Click handler; ignored until setSkuDetail has supplied a SKU.
     */
    private void submitBid(View view) {
        if (skuDetail == null) {
            return;
        }

        // Disposing a request still in flight means only the latest click's answer reaches
        // handleSizeResult.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // The network call runs on the io scheduler, and both callbacks run on the main thread
        // because they touch views and start activities.
        disposable = SneakerBidRequests.getBuySizePriceInfos(TYPE_BID, skuDetail.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleSizeResult, this::handleBidError);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a pending request so its callbacks do not run for a view that is no longer
        // attached.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void showToast(int text) {
        ToastUtils.show(text);
    }

    /**
     * Fills both text views from the second entry of skuDetail.buttons, which must have type
     * "bid"; otherwise btnInfo is set to null and the views are left untouched. The price line is
     * topText, a newline, a smaller bold yuan sign and a larger bold price.
     */
    private void bindBtnInfo() {
        if (skuDetail == null) {
            return;
        }
        // At least two entries are needed because index 1 is read.
        if (skuDetail.buttons == null || skuDetail.buttons.size() < 2) {
            return;
        }
        btnInfo = skuDetail.buttons.get(1);
        if (btnInfo == null || !TYPE_BID.equals(btnInfo.type)) {
            btnInfo = null;
            return;
        }
        tvBid.setText(btnInfo.text);

        String leftEmptyString = btnInfo.topText + "\n";
        // An empty price and a price of "0" both show as "--".
        String priceString = TextUtils.isEmpty(btnInfo.price) ? "--" : btnInfo.price;
        if ("0".equals(priceString)) {
            priceString = "--";
        }
        // Example: topText "Top" and price "1299" give a 9-character string. "Top" and the newline
        // take indexes 0 to 3, the yuan sign is index 4, and the price takes indexes 5 to 8.
        SpannableString spannableString = new SpannableString(leftEmptyString + "\u00a5" + priceString);
        //人民币符号小一些
        StyleSpan sizeConvertStyleSmall = new StyleSpan(Typeface.BOLD) {
            @Override
            public void updateDrawState(TextPaint ds) {
                // 14sp is converted to pixels when drawn and measured. Bold comes from the StyleSpan itself.
                ds.setTextSize(ScreenUtils.sp2px(14));
                super.updateDrawState(ds);
            }

            @Override
            public void updateMeasureState(TextPaint paint) {
                paint.setTextSize(ScreenUtils.sp2px(14));
                super.updateMeasureState(paint);
            }
        };
        // Covers only the single yuan sign right after the newline, which is [4,5) in the example.
        spannableString.setSpan(sizeConvertStyleSmall, leftEmptyString.length(), leftEmptyString.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //价格大一些
        StyleSpan sizeConvertStyleBig = new StyleSpan(Typeface.BOLD) {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setTextSize(ScreenUtils.sp2px(18));
                super.updateDrawState(ds);
            }

            @Override
            public void updateMeasureState(TextPaint paint) {
                paint.setTextSize(ScreenUtils.sp2px(18));
                super.updateMeasureState(paint);
            }
        };
        // Covers the price from just after the yuan sign to the end, [5,9) in the example.
        // INCLUSIVE_EXCLUSIVE lets text inserted at its start take the 18sp style.
        spannableString.setSpan(sizeConvertStyleBig, leftEmptyString.length() + 1, leftEmptyString.length() + 1 + priceString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvHighestBidPrice.setText(spannableString);
    }

    /**
     * Public entry point that stores the SKU and refreshes the labels; it must be called before a
     * click can do anything.
     */
    public void setSkuDetail(SkuDetail detail) {
        this.skuDetail = detail;
        bindBtnInfo();
    }

    /**
     * Calls reset on each of the three shared singletons and sets the current SKU on the object
     * each returns. handleSizeResult calls it right before either navigation path.
     */
    private void resetBidState() {
        SkuBidManager.getInstance().reset().getRawData().setSkuDetail(skuDetail);
        SkuBuyHelper.getInstance().reset().getBuyInfo().setSkuDetail(skuDetail);
        SkuBuyNavigator.getInstance().reset().getParams().setSkuDetail(skuDetail);
    }
}
