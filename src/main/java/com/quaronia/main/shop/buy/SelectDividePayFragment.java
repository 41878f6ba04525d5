/*
 * Shows a bottom dialog that lists the coupon items from `discountData` and lets exactly one of
 * them be checked, keeping its id in `selectedCouponId`. Confirming loads the "purchase"
 * size-price info for the SKU. Depending on the result, it either opens the size picker or goes
 * straight to the buy-detail screen, passing the chosen coupon id as the "couponId" extra. Before
 * navigating, it resets three shared singletons (bid manager, buy helper, navigator) and reseeds
 * them with `skuDetail`. The dialog is dismissed after a successful load but stays open on an
 * error.
 */
package com.quaronia.main.shop.buy;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.shop.buy.views.DividePayItemView;
import com.quaronia.main.shop.buy.views.DividePayItemView_;
import com.quaronia.main.shop.buysize.BuySizeActivity_;
import com.quaronia.main.shop.buysize.PurchaseType;
import com.quaronia.main.shop.enumerable.CouponItem;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.helper.SkuBidManager;
import com.quaronia.main.shop.helper.SkuBuyHelper;
import com.quaronia.main.shop.helper.SkuBuyNavigator;
import com.quaronia.main.shop.provider.SneakerBidRequests;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.views.ViewWrapper;

import app.events.BuyRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

@EFragment(R.layout.fragment_divide_pay)
public class SelectDividePayFragment extends AbsBottomDialog {


    public static final String TAG = "SelectDividePayFragment";


    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;

    private RecyclerViewAdapterBase adapter;

    @FragmentArg
    SkuDetail.DiscountData discountData;

    @FragmentArg
    SkuDetail skuDetail;
    /**
     * Null until a coupon is checked, either by default in `initViews` or by a tap;
     * `onConfirmClick` refuses to continue while it is empty.
     */
    private String selectedCouponId;



    @AfterViews
    protected void initViews() {
        adapter = new RecyclerViewAdapterBase<CouponItem, DividePayItemView>() {
            @Override
            protected DividePayItemView onCreateItemView(ViewGroup parent, int viewType) {
                return DividePayItemView_.create(parent.getContext());
            }

            @Override
            public void onBindViewHolder(ViewWrapper<CouponItem, DividePayItemView> holder1, final int pos) {
                super.onBindViewHolder(holder1, pos);
                holder1.getView().setOnClickListener(view -> {
                    // The loop walks the same list passed to `adapter.update`, so the tapped index
                    // lines up with the displayed row. Example: tapping row 1 of [A, B, C] checks
                    // only B and sets `selectedCouponId` to B's id.
                    for(int i =0; i<discountData.couponItems.size();i++){
                        if(pos == i){
                            discountData.couponItems.get(i).setChecked(true);
                            selectedCouponId =  discountData.couponItems.get(i).getCouponId();
                        }else{
                            discountData.couponItems.get(i).setChecked(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                });
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Preselects the item whose id equals `defaultCouponId` and unchecks all others. If the
        // default is null or matches nothing, no item is checked and `selectedCouponId` stays
        // null. `discountData` must have been supplied as an argument, since it is dereferenced
        // here.
        final ArrayList<CouponItem> f = discountData.couponItems;
        for(int i =0; i<f.size(); i++){
            if(discountData.defaultCouponId != null && discountData.defaultCouponId.equals(f.get(i).getCouponId())){
                f.get(i).setChecked(true);
                this.selectedCouponId = discountData.defaultCouponId;
            }else{
               f.get(i).setChecked(false);
            }
        }
        adapter.update(f);
    }


    /**
     * Builds the analytics extras: "pur_type" and "price" from the price item when one exists,
     * plus "goods_from" and "search_page_from" only when non-empty. Any exception is printed and
     * the entries added so far are still returned, so the map may be empty.
     */
    private Map<String, String> buildPayExtras(SkuBuySize.PriceItem priceItem) {
        Map<String, String> eventProp = new HashMap<>();
        try {
            if (priceItem != null) {
                String purchaseType = PurchaseType.toValue(priceItem.type);
                eventProp.put("pur_type", purchaseType);
                eventProp.put("price", priceItem.price);
            }
            if (!TextUtils.isEmpty(SceneModuleConfig.getGoodsFrom())) {
                eventProp.put("goods_from", SceneModuleConfig.getGoodsFrom());
            }

            if (!TextUtils.isEmpty(SceneModuleConfig.getSearchPageFrom())) {
                eventProp.put("search_page_from", SceneModuleConfig.getSearchPageFrom());
            }
        } catch (Exception var) {
            var.printStackTrace();
        }
        return eventProp;
    }

    private void goToDetail(SkuBuySize.SizePrice selectSize) {
        Context context = this.getContext();
        if (context != null && selectSize != null) {
            // With no buttons, `goodsItem` stays null and `purchaseType` stays "", so the extras
            // hold no price entries and the detail screen receives an empty type.
            SkuBuySize.PriceItem goodsItem = null;
            String purchaseType = "";
            if (selectSize.button != null && !selectSize.button.isEmpty()) {
                goodsItem = selectSize.button.get(0);
                purchaseType = PurchaseType.toValue(goodsItem.type);
                // The first button's stock id and price are written onto the size before it is
                // cloned, so the stored copy carries them. A non-numeric `stockId` throws here,
                // before any navigation.
                selectSize.stockId = Long.parseLong(goodsItem.stockId);
                selectSize.price = String.valueOf(goodsItem.price);
            }

            try {
                selectSize = selectSize.clone();
            } catch (CloneNotSupportedException var6) {
                var6.printStackTrace();
            }

            // This must run after `clearCachedData`, which resets `SkuBuyHelper`; reversing the
            // order would wipe the size price just set.
            SkuBuyHelper.getInstance().getBuyInfo().setSizePrice(selectSize);
            SceneModuleConfig.setEnterExtras(this.buildPayExtras(goodsItem));
            BuyDetailV2Activity_.intentBuilder(context)
                    .type(purchaseType).extra("couponId", this.selectedCouponId).setFrom("new_detail")
                    .start();
        }
    }

    private void goToBuySize(SkuBuySize skuBuySize) {
        Context context = this.getContext();
        if (context != null) {
            // The sticky post lets the started size screen pick up the request even if it
            // subscribes after the event is sent.
            context.startActivity(BuySizeActivity_.createBuilder(context).type("purchase").extra("couponId", selectedCouponId).get());
            EventBus.getDefault().postSticky(new BuyRequest(skuBuySize, this.skuDetail));
        }
    }


    /**
     * Chooses the next screen. If `needSelected` is set, the user must pick a size. Otherwise the
     * first default size goes straight to detail. When neither applies, nothing navigates, but
     * `onSizeLoaded` still dismisses the dialog.
     */
    private void handleSizeResult(SkuBuySize buySizeInfo) {
        if (buySizeInfo == null) {
            return;
        }

        if (buySizeInfo.needSelected) {
            this.clearCachedData();
            this.goToBuySize(buySizeInfo);
        } else if (buySizeInfo.defaultSize != null
                && buySizeInfo.defaultSize.sizes != null
                && !buySizeInfo.defaultSize.sizes.isEmpty()) {
            SkuBuySize.SizePrice selectSize = buySizeInfo.defaultSize.sizes.get(0);
            if (selectSize != null) {
                this.clearCachedData();
                this.goToDetail(selectSize);
            }
        }

    }

    private void onSizeLoaded(SkuBuySize buySizeInfo) throws Exception {
        this.handleSizeResult(buySizeInfo);
        this.dismissAllowingStateLoss();
    }

    /**
     * Only numeric error messages produce a toast. A null or non-numeric message makes `parseInt`
     * throw, which is caught and printed, leaving the dialog open with no feedback.
     */
    private void onSizeLoadError(Throwable err) throws Exception {
        err.printStackTrace();
        try {
            int code = Integer.parseInt(err.getMessage());
            // 206306: the size is out of stock
            if (code != 206306) {
                this.showToast(R.string.operate_failed);
            } else {
                this.showToast(R.string.error_tip_buy_no_stock);
            }
        } catch (Exception var4) {
            var4.printStackTrace();
        }
    }


    @Click({R.id.btn_confirm, R.id.iv_close})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
            case R.id.btn_confirm:
                onConfirmClick();
                break;
        }
    }


    @Override
    public float getDimAmount() {
        return -1;
    }


    // Runs only for logged-in users; the CheckLogin aspect sends visitors to login instead.
    @CheckLogin(desc = "SelectDividePayFragment.onConfirmClick")
    private void onConfirmClick() {
        // Confirmation needs both a SKU and a checked coupon. The request is made on the io
        // scheduler and its result is handled on the main thread, where navigation and toasts
        // happen.
        if(this.skuDetail==null){
            return;
        }

        if(TextUtils.isEmpty(selectedCouponId)){
            Toaster.show(R.string.please_select_divide);
            return;
        }

        final SkuDetail detail = this.skuDetail;
        this.addDisposable(SneakerBidRequests.getBuySizePriceInfos("purchase", detail.id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SkuBuySize>() {
            public void accept(final SkuBuySize result) throws Exception {
                SelectDividePayFragment.this.onSizeLoaded(result);
            }
        }, new Consumer<Throwable>() {
            public void accept(final Throwable err) throws Exception {
                SelectDividePayFragment.this.onSizeLoadError(err);
            }
        }));
    }


    private void showToast(int messageId) {
        ToastUtils.show(messageId);
    }


    /**
     * Each singleton is reset and then given the current `skuDetail`, so the next buy flow starts
     * from this SKU with no state left from earlier flows.
     */
    private void clearCachedData() {
        SkuBidManager.getInstance().reset().getRawData().setSkuDetail(this.skuDetail);
        SkuBuyHelper.getInstance().reset().getBuyInfo().setSkuDetail(this.skuDetail);
        SkuBuyNavigator.getInstance().reset().getParams().setSkuDetail(this.skuDetail);
    }



    @Override
    public String getDialogTag() {
        return "select_divider_pay_dialog";
    }


}
