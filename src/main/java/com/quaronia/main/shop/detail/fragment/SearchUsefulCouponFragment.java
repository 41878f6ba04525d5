/*
 * Shows a bottom dialog that lists the coupons passed in as arguments and offers a buy button for
 * the given sku. The buy action, annotated with CheckLogin, fetches buy-size prices off the main
 * thread. If the response asks for a size choice, it stores the sku in three buy singletons,
 * starts the size screen and posts a sticky BuyRequest. Otherwise it takes the first default size
 * and its first price button, stores them, records tracking extras, and starts the buy detail
 * screen. Both navigation paths dismiss the dialog, and pending requests are disposed in
 * onDestroy.
 */
package com.quaronia.main.shop.detail.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.shop.buy.BuyDetailV2Activity_;
import com.quaronia.main.shop.buysize.BuySizeActivity_;
import com.quaronia.main.shop.buysize.PurchaseType;
import com.quaronia.main.shop.detail.adapter.SearchUsefulCouponAdapter;
import com.quaronia.main.shop.enumerable.CouponItem;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.helper.SkuBidManager;
import com.quaronia.main.shop.helper.SkuBuyHelper;
import com.quaronia.main.shop.helper.SkuBuyNavigator;
import com.quaronia.main.shop.provider.SneakerBidRequests;
import com.quaronia.main.views.ToastUtils;

import app.events.BuyRequest;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 搜索页面 可用优惠券
 */
@EFragment(R.layout.fragment_search_useful_coupon)
public class SearchUsefulCouponFragment extends AbsBottomDialog {

    public static final String TAG = "SearchUsefulCouponFragment";

    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;

    private SearchUsefulCouponAdapter adapter;

    @FragmentArg
    SkuDetail sku;
    @FragmentArg
    ArrayList<CouponItem> coupons;

    private CompositeDisposable disposables = new CompositeDisposable();


    /**
     * Builds tracking extras that are read when the buy screen opens. With a null price item only
     * the scene fields appear, and empty scene values are left out. Any exception leaves the map
     * with whatever was added before it.
     */
    private Map<String, String> buildTrackingParams(SkuBuySize.PriceItem priceItem) {
        Map<String, String> params = new HashMap<>();
        try {
            if (priceItem != null) {
                params.put("pur_type", PurchaseType.toValue(priceItem.type));
                params.put("price", priceItem.price);
            }
            if (!TextUtils.isEmpty(SceneModuleConfig.getGoodsFrom())) {
                params.put("goods_from", SceneModuleConfig.getGoodsFrom());
            }
            if (!TextUtils.isEmpty(SceneModuleConfig.getSearchPageFrom())) {
                params.put("search_page_from", SceneModuleConfig.getSearchPageFrom());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    private void buyWithPrice(SkuBuySize.SizePrice size) {
        Context context = getContext();
        if (context == null || size == null) {
            return;
        }
        SkuBuySize.PriceItem priceItem = null;
        String purchaseType = "";
        // When the size has price buttons, the first one decides the purchase type, stock id and
        // price. These are written into the passed size itself. With no buttons, purchaseType
        // stays empty and no price fields change.
        if (size.button != null && !size.button.isEmpty()) {
            priceItem = size.button.get(0);
            purchaseType = PurchaseType.toValue(priceItem.type);
            size.stockId = Long.parseLong(priceItem.stockId);
            size.price = String.valueOf(priceItem.price);
        }
        try {
            // The clone, not the response object, is stored in the buy helper. If cloning is
            // unsupported, the mutated original is stored instead.
            size = size.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        SkuBuyHelper.getInstance().getBuyInfo().setSizePrice(size);
        SceneModuleConfig.setEnterExtras(buildTrackingParams(priceItem));
        BuyDetailV2Activity_.intentBuilder(context).type(purchaseType).setFrom("new_detail").start();
        dismissAllowingStateLoss();
    }

    private void openBuySize(SkuBuySize buySize) {
        Context context = getContext();
        if (context != null) {
            Intent intent = BuySizeActivity_.createBuilder(context).setButtonType("purchase").get();
            context.startActivity(intent);
            // Posted sticky after starting the activity, so the size screen can still receive the
            // request when it subscribes later. The dialog is dismissed even without a context.
            EventBus.getDefault().postSticky(new BuyRequest(buySize, sku));
        }
        dismissAllowingStateLoss();
    }

    private void onSizeLoaded(SkuBuySize buySize) {
        if (buySize == null) {
            return;
        }
        // Has three outcomes: a required size choice opens the size screen; otherwise the first
        // default size buys directly; and if neither a default size nor a non-null first entry
        // exists, nothing happens and the dialog stays open.
        if (buySize.needSelected) {
            saveSelectedSku();
            openBuySize(buySize);
        } else if (buySize.defaultSize != null
                && buySize.defaultSize.sizes != null
                && !buySize.defaultSize.sizes.isEmpty()) {
            SkuBuySize.SizePriceList sizePriceList = buySize.defaultSize;
            SkuBuySize.SizePrice sizePrice = sizePriceList.sizes.get(0);
            if (sizePrice != null) {
                saveSelectedSku();
                buyWithPrice(sizePrice);
            }
        }
    }

    /**
     * Every coupon is reset to unselected before being wrapped as an item of type 0.
     */
    private IndexedItem toListItem(CouponItem coupon) throws Exception {
        coupon.setSelected(false);
        return new IndexedItem(0, coupon);
    }

    private void onBuyError(Throwable error) throws Exception {
        error.printStackTrace();
        try {
            // The error message is read as a numeric code. Code 206306 shows the no-stock tip, and
            // any other number shows the generic failure. A non-numeric message throws, is caught,
            // and also shows the generic failure.
            int errorCode = Integer.parseInt(error.getMessage());
            if (errorCode != 206306) {
                showErrorToast(R.string.operate_failed);
            } else {
                showErrorToast(R.string.error_tip_buy_no_stock);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showErrorToast(R.string.operate_failed);
        }
    }

    /**
     * The request runs on an IO thread with results on the main thread. Its disposable is kept so
     * onDestroy can cancel it.
     */
    private void subscribeBuySizes() {
        if (sku == null) {
            return;
        }
        Disposable disposable = SneakerBidRequests.getBuySizePriceInfos("purchase", sku.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSizeLoaded, this::onBuyError);
        disposables.add(disposable);
    }

    /**
     * Each helper singleton is reset and then given this sku, so all three hold the same product
     * before either buy screen starts.
     */
    private void saveSelectedSku() {
        SkuBidManager.getInstance().reset().getRawData().setSkuDetail(sku);
        SkuBuyHelper.getInstance().reset().getBuyInfo().setSkuDetail(sku);
        SkuBuyNavigator.getInstance().reset().getParams().setSkuDetail(sku);
    }

    @AfterViews
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SearchUsefulCouponAdapter();
        recyclerView.setAdapter(adapter);
        // The coupon list is already in memory, so blockingGet finishes synchronously on the main
        // thread.
        List<IndexedItem> items = Flowable.fromIterable(coupons)
                .map(this::toListItem)
                .toList()
                .blockingGet();
        adapter.append(items);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels any buy-size request still pending, so none of its callbacks run after
        // destruction.
        if (disposables != null) {
            disposables.dispose();
        }
    }

    private void showErrorToast(int resId) {
        ToastUtils.showToast(resId);
    }

    @Override
    public float getDimAmount() {
        return -1.0f;
    }

    @Override
    public String getDialogTag() {
        return "search_useful_coupon_dialog";
    }

    @Click(R.id.iv_close)
    public void onCloseClick() {
        dismiss();
    }

    /**
     * subscribeBuySizes is reached only when the CheckLogin annotation lets the click through.
     */
    @Click(R.id.btn_buy)
    @CheckLogin(desc = "SearchUsefulCouponFragment.onBuyClick")
    public void onBuyClick() {
        subscribeBuySizes();
    }
}
