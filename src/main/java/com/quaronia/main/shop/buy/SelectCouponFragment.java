/*
 * Bottom dialog that lists either coupons or activity discounts for the current order and reports
 * the one the user picks. initViews sets up the list and, depending on isForDiscount, loads one of
 * the two lists from CouponApi on an io thread. On the main thread it converts the items to typed
 * CouponWrapper rows, marks the order's current choice and appends the rows to the adapter. A pick
 * in the adapter reaches onCouponSelected, which calls the listener and dismisses the dialog.
 * Pending requests are kept in disposables and dropped in onDestroy.
 */
package com.quaronia.main.shop.buy;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.shop.enumerable.CouponItem;
import com.quaronia.main.shop.enumerable.CouponList;

import java.util.List;

import unnamed.CouponApi;
import unnamed.CouponFlow;
import unnamed.CouponWrapper;
import unnamed.CustomToast;
import unnamed.DisplayUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.RequestParams;
import com.quaronia.main.views.ToastUtils;
import unnamed.UserManager;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SelectCouponFragment extends AbsBottomDialog {

    public interface OnSelectCouponListener {
        void onSelectCoupon(String couponId);
    }

    protected TextView titleView;

    protected RecyclerView recyclerView;

    private SelectCouponAdapter adapter;

    //是否是活动折扣
    public boolean isForDiscount;

    /**
     * Passed along with the order parameters to both CouponApi calls; it is set from the fragment
     * arguments.
     */
    public String batch;


    /**
     * Set only through setOnSelectCouponListener, so it is null after the dialog is recreated.
     */
    private OnSelectCouponListener listener;

    /**
     * Holds the request subscriptions so that onDestroy can cancel any still in flight.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated without its listener, a pick would be lost, so the dialog closes.
        if (savedInstanceState != null && listener == null) {
            dismissAllowingStateLoss();
        }
    }

    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // For discounts the title changes and the rows get a decoration built with
        // split_line_color and dp2px(6.0F).
        if (isForDiscount) {
            titleView.setText("活动折扣");//活动折扣
            recyclerView.addItemDecoration(new CustomRecyclerViewItemDecoration(getContext(), R.color.split_line_color, 0, DisplayUtils.dp2px(6.0F)));
        }
        adapter = new SelectCouponAdapter();
        // The adapter's pick is routed through onCouponSelected so the dialog closes after
        // reporting it.
        adapter.setOnSelectCouponListener(this::onCouponSelected);
        recyclerView.setAdapter(adapter);
        if (isForDiscount) {
            loadDiscounts();
        } else {
            loadCoupons();
        }
    }

    private void onCouponSelected(String couponId) {
        // 当没有优惠券和选择不用优惠券时，couponId为0
        if (listener != null) {
            listener.onSelectCoupon(couponId);
        }

        // Closes even without a listener. The state-loss variant avoids the exception a plain
        // dismiss throws once state has been saved.
        this.dismissAllowingStateLoss();
    }

    public void dismissDialog() {
        this.dismissAllowingStateLoss();
    }

    private void loadCoupons() {
        // The catch handles only failures while the request is being built, such as reading order
        // info. Errors from the request itself go to handleCouponsError.
        try {
            Disposable disposable = CouponApi.getCoupons(RequestParams.toParams(RequestParams.fromOrderInfo(UserManager.getInstance().getOrderInfo())), batch)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleCoupons, this::handleCouponsError);
            this.disposables.add(disposable);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(R.string.network_error);
        }
    }

    private void handleCoupons(CouponList couponList) throws Exception {
        // A one-element array shared by every mapping call, so only the first item that matches
        // the order's coupon is marked selected. Example: ids "0", "12", "12" with current coupon
        // "12" give types 1, 0, 0, with only the second item selected.
        boolean[] isSelected = new boolean[]{false};

        List<CouponWrapper> wrappers = CouponFlow.from(couponList.getItems())
                .map(item -> toCouponWrapper(isSelected, item))
                .toList()
                .blockingGet();

        adapter.append(wrappers);
    }

    private static CouponWrapper toCouponWrapper(boolean[] isSelected, CouponItem item) throws Exception {
        // When the order has no coupon id, equals returns false for every item and nothing is
        // preselected.
        String currentCoupon = UserManager.getInstance().getOrderInfo().getCouponId();
        if (item.getCouponId().equals(currentCoupon)) {
            if (!isSelected[0]) {
                isSelected[0] = true;
                item.setSelected(true);
            }
        }
        // Every item is put in select mode, whether it matched or not.
        item.setSelectMode(true);
        if (item.getCouponId().equals("0")) {
            return new CouponWrapper<>(1, item);
        }
        return new CouponWrapper<>(0, item);
    }


    /**
     * Every error reaching the subscriber shows the same network error toast, and the list is left
     * as it was.
     */
    private void handleCouponsError(Throwable e) throws Exception {
        CustomToast.makeText(getContext(), R.string.network_error, Toast.LENGTH_SHORT)
                .show();
    }

    private void loadDiscounts() {
        try {
            Disposable disposable = CouponApi.getDiscounts(RequestParams.toParams(RequestParams.fromOrderInfo(UserManager.getInstance().getOrderInfo())), batch)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleDiscounts, this::handleDiscountsError);
            this.disposables.add(disposable);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(R.string.network_error);
        }
    }

    /**
     * Works like handleCoupons, except that it matches against the order's discount id and the
     * rows get types 3 and 4.
     */
    private void handleDiscounts(CouponList couponList) throws Exception {
        boolean[] isSelected = new boolean[]{false};

        List<CouponWrapper> wrappers = CouponFlow.from(couponList.getItems())
                .map(item -> toDiscountWrapper(isSelected, item))
                .toList()
                .blockingGet();

        adapter.append(wrappers);
    }

    private static CouponWrapper toDiscountWrapper(boolean[] isSelected, CouponItem item) throws Exception {
        String current = UserManager.getInstance().getOrderInfo().getDiscountId();
        if (item.getCouponId().equals(current)) {
            if (!isSelected[0]) {
                isSelected[0] = true;
                item.setSelected(true);
            }
        }
        item.setSelectMode(true);
        if (item.getCouponId().equals("0")) {
            return new CouponWrapper<>(4, item);
        }
        return new CouponWrapper<>(3, item);
    }

    private void handleDiscountsError(Throwable e) throws Exception {
        CustomToast.makeText(getContext(), R.string.network_error, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public String getFragmentTag() {
        return "select_coupon_dialog";
    }

    @Override
    public float getDimAmount() {
        return -1;
    }

    public void setOnSelectCouponListener(OnSelectCouponListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so that no handler appends to the adapter after the dialog is
        // gone.
        if (this.disposables != null) {
            this.disposables.dispose();
        }
    }

    /**
     * isForDiscount and batch go into fragment arguments. The listener is set only on this
     * instance and is not kept in them, so a recreated dialog closes in onCreate.
     */
    public static void showDialog(boolean forDiscount, FragmentActivity activity, OnSelectCouponListener listener, String batch) {
        SelectCouponFragment couponFragment = SelectCouponFragment_.builder().setForDiscount(forDiscount).setBatch(batch).buildFragment();
        couponFragment.setOnSelectCouponListener(listener);
        // The tag here is the runtime class's simple name, not the value getFragmentTag returns.
        couponFragment.show(activity.getSupportFragmentManager(), couponFragment.getClass().getSimpleName());
    }
}
