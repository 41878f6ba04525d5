/*
 * Bottom dialog for choosing one discount for the current purchase. initViews sets up the list and
 * starts loadCoupons, which posts the order built from SkuBuyHelper's buy info together with
 * batch. The response reaches onCouponsLoaded on the main thread, which turns each CouponItem into
 * a row and ticks the one whose id matches the buy info's order id. A click in
 * SelectDiscountAdapter reaches onDiscountSelected, which hands the id to SelectDiscountListener
 * and closes; the dialog itself writes nothing back into the buy info.
 */
package com.quaronia.main.shop.buy;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.shop.enumerable.CouponList;
import com.quaronia.main.shop.enumerable.OrderRequest;
import com.quaronia.main.shop.helper.SkuBuyHelper;
import com.quaronia.main.shop.provider.SneakerBidRequests;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 折扣选择弹窗
 */

@EFragment(R.layout.fragment_select_discount)
public class SelectDiscountFragment extends AbsBottomDialog {
    @ViewById(R.id.tv_title)
    protected TextView titleView;
    @ViewById(R.id.recycler_view)
    protected RecyclerView recyclerView;

    /**
     * Passed unchanged to the discount list request.
     */
    @FragmentArg
    public String batch;

    private SelectDiscountAdapter adapter;

    private SelectDiscountListener listener; // 选择折扣回调

    @Override
    public float getDimAmount() {
        return -1;
    }

    @Override
    public String getDialogTag() {
        return "select_discount_dialog";
    }

    /**
     * 折扣选择回调
     */
    private void onDiscountSelected(String discountId) {
        // A pick closes the dialog at once; there is no confirm step.
        if (listener != null) {
            listener.onSelected(discountId);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Collects every list request so onDestroy can cancel them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 弹窗方法
     */
    public static void show(
            FragmentActivity activity,
            SelectDiscountListener listener,
            String batch) {
        SelectDiscountFragment selectDiscountDialog = SelectDiscountFragment_.builder()
                .batch(batch).build();
        // The listener lives only in a field, not in the arguments, so recreation from a saved
        // state does not restore it: onCreate then closes the dialog.
        selectDiscountDialog.setOnSelectDiscountListener(listener);
        selectDiscountDialog.show(
                activity.getSupportFragmentManager(),
                selectDiscountDialog.getClass().getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated without its listener, a pick would be lost, so the dialog closes.
        if (savedInstanceState != null && listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @AfterViews
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // 页面标题
        titleView.setText("活动折扣");

        recyclerView.addItemDecoration(
                new CustomRecyclerViewItemDecoration(
                        getContext(), R.color.split_line_color, 0, ScreenUtils.dp2px(6)));

        adapter = new SelectDiscountAdapter();
        adapter.setOnSelectDiscountListener(this::onDiscountSelected);
        recyclerView.setAdapter(adapter);

        // Rows are appended, not replaced, so the list starts from the empty adapter created just
        // above.
        loadCoupons();
    }

    @Click(R.id.tv_cancel)
    public void onCancelClick() {
        // Closes without calling the listener, so the pick held in buy info stays as it was.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * 请求优惠券列表回调加工处理
     */
    private void onCouponsLoaded(CouponList couponList) throws Exception {
        // A one-element array lets the lambda set the flag, which a plain local could not. Only
        // the first row matching the order id is ticked. Id "0" becomes the type 4 "not use" row
        // and every other row type 3. Example: ids [0, D1, D2] with order id D2 give types [4, 3,
        // 3] with D2 ticked.
        final boolean[] hasChecked = {false};
        // The Flowable runs over an in-memory list, so blockingGet returns straight away on the
        // main thread.
        List<IndexedItem> available = Flowable.fromIterable(couponList.getList())
                .map(couponItem -> {
                    String couponId = SkuBuyHelper.getInstance().getBuyInfo().getOrderId();
                    if (couponItem.getCouponId().equals(couponId) && !hasChecked[0]) {
                        hasChecked[0] = true;
                        couponItem.setChecked(true);
                    }
                    couponItem.setSelected(true);

                    if (couponItem.getCouponId().equals("0")) {
                        return new IndexedItem(4, couponItem);
                    } else {
                        return new IndexedItem(3, couponItem);
                    }
                })
                .toList()
                .blockingGet();

        adapter.append(available);
    }

    // 请求优惠券列表
    private void loadCoupons() {
        try {
            Disposable disposable = SneakerBidRequests.getValidDiscountList(
                    OrderRequest.toJson(OrderRequest.fromBuyInfo(SkuBuyHelper.getInstance().getBuyInfo())), batch)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onCouponsLoaded, SelectDiscountFragment::onLoadError);
            disposables.add(disposable);
        } catch (Exception e) {
            // Only errors raised while building the request land here; failures of the request
            // itself go to onLoadError.
            e.printStackTrace();
            ToastUtils.show(R.string.network_error);
        }
    }

    private static void onLoadError(Throwable throwable) throws Exception {
        // Shows the same network-error message as the catch in loadCoupons, but through Toaster
        // rather than ToastUtils.
        Toaster.show(R.string.network_error);
    }

    public void setOnSelectDiscountListener(SelectDiscountListener listener) {
        this.listener = listener;
    }

    /**
     * 折扣选择回调
     */
    public interface SelectDiscountListener {
        /**
         * discountId is the picked row's id, "0" for the "not use" row.
         */
        void onSelected(String discountId);
    }
}
