/*
 * Bottom dialog that lists the coupons it was given and offers a buy action. initViews fills the
 * list once the views are bound. onBuyClick loads the buy sizes for the item on an IO thread, then
 * on the main thread stores the item in three caches, opens the buy-size screen and closes the
 * dialog. Failures become toasts, chosen by a numeric code read from the error message. Every
 * request goes into a CompositeDisposable that onDestroy disposes.
 */
package com.quaronia.main.shop.detail;

import android.content.Context;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.shop.buysize.BuySizeActivity_;
import com.quaronia.main.shop.enumerable.CouponItem;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterItem;
import unnamed.CartSizeCache;
import unnamed.SkuSizeCache;
import unnamed.SkuStockCache;
import unnamed.SkuSizeApi;
import unnamed.ToastUtils2;
import unnamed.ListStream;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SearchUsefulCouponFragment extends AbsBottomDialog {

    /**
     * Assigned by SearchUsefulCouponFragment_ from the layout before initViews runs.
     */
    RecyclerView recyclerView;

    /**
     * Read from the "skuDetail" argument; without it the buy action does nothing.
     */
    SkuDetail skuDetail;

    /**
     * Read from the "mCouponItems" argument.
     */
    ArrayList<CouponItem> couponItems;

    private SearchUsefulCouponAdapter adapter;

    private CompositeDisposable disposables = new CompositeDisposable();

    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SearchUsefulCouponAdapter();
        recyclerView.setAdapter(adapter);
        // Turns each coupon into a type 0 row and waits for the whole list with blockingGet before
        // appending it.
        List<AdapterItem> items = ListStream
                .fromIterable(couponItems)
                .map(SearchUsefulCouponFragment::toListItem)
                .toList()
                .blockingGet();
        adapter.append(items);
    }

    private static AdapterItem toListItem(CouponItem couponItem) throws Exception {
        // The coupon object passed in is changed, so every coupon shown here starts unselected.
        couponItem.setSelected(false);
        return new AdapterItem<>(0, couponItem);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels a pending buy-size request, so its callbacks do not run after the
        // dialog is destroyed.
        if (null != disposables) {
            disposables.dispose();
        }
    }

    @Override
    public float getHeightRatio() {
        return -1;
    }

    @Override
    public String getDialogTag() {
        return "search_useful_coupon_dialog";
    }

    public void onCloseClick() {
        dismiss();
    }

    public void onBuyClick() {
        // With no item there is no id to request sizes for, so the click is ignored.
        if (skuDetail == null) {
            return;
        }
        Disposable disposable = SkuSizeApi
                .getBuySize(skuDetail.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSizeLoaded, this::onBuyError);
        // Kept so onDestroy can cancel it.
        disposables.add(disposable);
    }

    private void onSizeLoaded(SkuBuySize result) throws Exception {
        // The caches get the item before the buy-size screen opens.
        notifyCartChanged();
        navigateToBuySize(result);
    }

    private void onBuyError(Throwable error) throws Exception {
        error.printStackTrace();
        try {
            // The error message is parsed as a numeric code. A null or non-numeric message throws
            // and is caught below, where a generic failure toast shows.
            int code = Integer.valueOf(error.getMessage());
            // Example: the message "206306" shows the out-of-stock toast, "500" shows the generic
            // failure toast, and "abc" throws and reaches the same generic toast through the
            // catch.
            switch (code) {
                case 206306:
                    showToast(R.string.error_tip_buy_no_stock);
                    break;
                default:
                    showToast(R.string.operate_failed);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(R.string.operate_failed);
        }
    }

    private void notifyCartChanged() {
        CartSizeCache.getInstance().getHelper().getData().setSkuDetail(skuDetail);
        SkuSizeCache.getInstance().getHelper().getData().setSkuDetail(skuDetail);
        SkuStockCache.getInstance().getHelper().getData().setSkuDetail(skuDetail);
    }

    private void navigateToBuySize(SkuBuySize sizes) {
        Context context = getContext();
        // Without a context no screen is opened, but the dialog is still dismissed.
        if (context != null) {
            context.startActivity(BuySizeActivity_
                    .createBuilder(context)
                    .buySize(sizes)
                    .skuDetail(skuDetail)
                    .extraValue("-1")
                    .toIntent());
        }
        // Allowing state loss lets the dismissal go through even when it arrives after the state
        // was saved.
        super.dismissAllowingStateLoss();
    }

    private void showToast(int text) {
        ToastUtils2.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

}
