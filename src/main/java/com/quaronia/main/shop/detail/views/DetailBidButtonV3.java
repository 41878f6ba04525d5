/*
 * A detail-page bid button that shows the label and icon of the SKU's "bid" button entry. On click
 * it fetches size and price data for the SKU, then either opens the size picker or goes straight
 * to the bid page. setSkuDetail stores the SKU and binds the entry, and clicks pass through the
 * CheckLogin-annotated onClick to submitBid. The request runs on an io thread with callbacks on
 * the main thread. Both navigation paths first reset the shared SkuBidManager, SkuBuyHelper and
 * SkuBuyNavigator singletons and seed them with the SKU.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.shop.buysize.BuySizeActivity_;
import com.quaronia.main.shop.buysize.PurchaseType;
import com.quaronia.main.shop.enumerable.BidType;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.helper.SkuBidManager;
import com.quaronia.main.shop.helper.SkuBuyHelper;
import com.quaronia.main.shop.helper.SkuBuyNavigator;
import com.quaronia.main.shop.provider.SneakerBidRequests;

import app.bid.navigation.BidDetailNavigator;
import app.events.BuyRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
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
@EViewGroup(R.layout.detail_bid_button_v3)
public class DetailBidButtonV3 extends LinearLayout {
    private static final String TAG = "DetailBidButtonV3";
    public static final String TYPE_BID = "bid";

    @ViewById(R.id.iv_bid)
    RemoteDraweeView ivBid;
    @ViewById(R.id.tv_bid)
    TextView tvBid;

    private SkuDetail skuDetail;
    /**
     * The first entry of skuDetail.buttons with type "bid", or null when there is none; it is
     * rebuilt on every setSkuDetail.
     */
    private SkuDetail.BtnInfo btnInfo;
    private Disposable disposable;
    /**
     * Every request is also added here so that onDetachedFromWindow can stop them all at once.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public DetailBidButtonV3(Context context) {
        super(context);
    }

    public DetailBidButtonV3(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Starts from the extras stored for the "switchGoodsSize" scene and overlays bid_type, price,
     * goods and category ids, goods_size, stock_type and size_id from the price item. A null
     * priceItem leaves only the scene extras. Exceptions are printed, and the map built so far is
     * returned.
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
     * Used when the server says no size choice is needed. It reads the first price item, writes
     * bid type, stock id, SKU and size into SkuBidManager's raw data, and clears price info. It
     * then opens the bid detail page with the item's bid version and index.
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
        // Purchase code 1 gives BID_DIRECT, 3 gives BID_FUTURES, and anything else gives BID.
        SkuBidManager.getInstance().getRawData().setBidType(typeValue == 1 ? BidType.BID_DIRECT : typeValue == 3 ? BidType.BID_FUTURES : BidType.BID);
        // A non-numeric stockId throws here; inside the success callback RxJava passes that to
        // handleBidError, which shows operate_failed.
        sizePriceItem.stockId = Long.parseLong(priceItem.stockId);
        SkuBidManager.getInstance().getRawData().setSkuDetail(skuDetail);
        SkuBidManager.getInstance().getRawData().setSizePrice(sizePriceItem);
        SkuBidManager.getInstance().getRawData().setPriceInfo(null);

        Context context = getContext();
        if (context != null) {
            SceneModuleConfig.setEnterExtras(buildBidExtras(priceItem, sizePriceItem.sizeId));
            BidDetailNavigator.openBidDetail(context, priceItem.newBidVersion, "new_detail", priceItem.bidIndex);
        }
    }

    /**
     * Uses the type of the "bid" entry found by bindBtnInfo, or TYPE_BID when there is none.
     */
    private void startSelectSize(SkuBuySize skuBuySize) {
        Context context = getContext();
        if (context != null) {
            SceneModuleConfig.setEnterExtras(getExtrasForEnterSelectSize());
            BuySizeActivity_.createBuilder(context).type(btnInfo != null ? btnInfo.type : TYPE_BID).start();
            // The sticky post keeps the request on the bus for a subscriber that registers after
            // the picker opens.
            EventBus.getDefault().postSticky(new BuyRequest(skuBuySize, skuDetail));
        }
    }

    /**
     * goods_from and search_page_from are added only when set; a missing SKU or btnInfo gives
     * empty strings for goods_id, category_id and price.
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
     * Only code 206306 shows error_tip_buy_no_stock, and other numbers show operate_failed. A null
     * or non-numeric message makes parseInt throw, which is caught, and operate_failed is shown.
     */
    private void handleBidError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        try {
            int errCode = Integer.parseInt(throwable.getMessage());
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
     * needSelected sends the user to the size picker; otherwise the first default size, when there
     * is one, goes straight to the bid page. Shared state is reset just before either path, and a
     * null result or no default sizes does nothing.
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

    @AfterViews
    protected void initView() {
        // Every click goes through onViewClick to the annotated onClick rather than calling
        // submitBid directly.
        setOnClickListener(this::onViewClick);
    }

    @CheckLogin(desc = "DetailBidButtonV3.onClick")
    private void onClick() {
        submitBid();
    }

    /**
     * Does nothing until a SKU is set. A running request is disposed first so that only the newest
     * answer is handled.
     */
    private void submitBid() {
        if (skuDetail == null) {
            return;
        }

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = SneakerBidRequests.getBuySizePriceInfos(TYPE_BID, skuDetail.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleSizeResult, this::handleBidError);
        // Tracked so that onDetachedFromWindow can stop it.
        compositeDisposable.add(disposable);
    }

    private void showToast(int text) {
        Toaster.show(text);
    }

    /**
     * Sets btnInfo to null, then picks the first non-null entry of type "bid" in
     * skuDetail.buttons. Without a match, the text and icon views keep what they showed before.
     * With a match, tvBid gets its text, and the icon loads only when its URL is non-empty.
     */
    private void bindBtnInfo() {
        btnInfo = null;
        if (skuDetail == null) {
            return;
        }
        if (skuDetail.buttons == null || skuDetail.buttons.isEmpty()) {
            return;
        }
        try {
            // The loop variable shadows the field, so the match is stored through this.btnInfo;
            // after the loop, btnInfo refers to the field again.
            for (SkuDetail.BtnInfo btnInfo : skuDetail.buttons) {
                if (btnInfo != null && TYPE_BID.equals(btnInfo.type)) {
                    this.btnInfo = btnInfo;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (btnInfo == null) {
            return;
        }
        tvBid.setText(btnInfo.text);
        if (!TextUtils.isEmpty(btnInfo.icon)) {
            ivBid.setUri(Uri.parse(btnInfo.icon));
        }
    }

    public void setSkuDetail(SkuDetail detail) {
        this.skuDetail = detail;
        bindBtnInfo();
    }

    /**
     * Calls reset on each shared singleton and sets the current SKU on the object it returns;
     * handleSizeResult runs it right before either navigation path.
     */
    private void resetBidState() {
        SkuBidManager.getInstance().reset().getRawData().setSkuDetail(skuDetail);
        SkuBuyHelper.getInstance().reset().getBuyInfo().setSkuDetail(skuDetail);
        SkuBuyNavigator.getInstance().reset().getParams().setSkuDetail(skuDetail);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear disposes the pending requests but leaves the container usable, so clicks still
        // work after the view is attached again.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.clear();
        }
    }

    /**
     * Adapts the View click callback to the no-argument onClick.
     */
    private void onViewClick(View view) {
        onClick();
    }
}
