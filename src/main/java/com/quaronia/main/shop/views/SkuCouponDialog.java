/*
 * Shows a coupon dialog built from fragment arguments: an action key and a coupon list. initViews
 * sizes a RecyclerView and fills it from that list. The get button asks SneakerCouponRequests for
 * the award, then shows the returned tips and closes on success, or simply closes on error. The
 * window has no title, a transparent background, ignores touches outside it, and is 80dp narrower
 * than the screen.
 */
package com.quaronia.main.shop.views;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.shop.coupon.adapter.CouponListAdapter;
import com.quaronia.main.shop.enumerable.CommandCoupon;
import com.quaronia.main.shop.enumerable.CouponItem;
import com.quaronia.main.shop.enumerable.KeyCouponList;
import com.quaronia.main.shop.provider.SneakerCouponRequests;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.Observable;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_sku_coupon_dialog)
public class SkuCouponDialog extends DialogFragment {

    /**
     * Computed once when the class loads, as the screen height minus 290dp; it caps the list
     * height.
     */
    private final static int maxListHeight = ScreenUtils.getScreenHeightPx() - ScreenUtils.dp2px(290);

    @FragmentArg
    public String        key;
    @FragmentArg
    public KeyCouponList couponList;
    @ViewById(R.id.rl_container)
    public RelativeLayout container;
    @ViewById(R.id.btn_get)
    public Button         btnGet;
    @ViewById(R.id.tv_title)
    public TextView       titleView;
    @ViewById(R.id.rv_coupon)
    public RecyclerView   couponRecycler;


    private CouponListAdapter couponAdapter;

    /**
     * Success path: shows the server's tips, then closes even if the fragment state is already
     * saved.
     */
    private void onCouponCommand(CommandCoupon couponCommand) throws Exception {
        ToastUtils.show(couponCommand.getTips());
        dismissAllowingStateLoss();
    }

    private void onError(Throwable e) throws Exception {
        dismissAllowingStateLoss();
    }

    /**
     * Sizes the list for its rows, caps it at maxListHeight, then binds only the non-null items.
     * Example: 3 coupons give 3*96 + 2*16 = 320dp, which is converted to pixels and then capped.
     * The count includes null entries even though they are filtered out below.
     */
    private void bindCoupons() {
        // 设置列表高度
        int calculatedHeight = ScreenUtils.dp2px(couponList.couponList.size() * 96 +
                (couponList.couponList.size() - 1) * 16);
        couponRecycler.getLayoutParams().height = Math.min(maxListHeight, calculatedHeight);
        // 设置标题
        titleView.setText(couponList.title);
        // 设置按钮
        btnGet.setText(couponList.btn);
        // 绑定coupon列表
        List<IndexedItem<CouponItem>> items = Observable.fromIterable(couponList.couponList)
                                                        .filter(couponItem -> isValidItem(couponItem))
                                                        .map(couponItem -> toDiscoveryItem(couponItem))
                                                        .toList().blockingGet();
        couponAdapter.update((List) items);
    }

    /**
     * Does nothing unless the activity is a FragmentActivity.
     */
    public static void show(Activity activity, String actionKey, KeyCouponList data) {
        if (activity instanceof FragmentActivity) {
            SkuCouponDialog fragment = SkuCouponDialog_.builder()
                                                       .key(actionKey)
                                                       .couponList(data)
                                                       .build();
            fragment.show(((FragmentActivity) activity).getSupportFragmentManager(), "sku_coupon_action");
        }
    }

    @Click(R.id.btn_get)
    public void onGetClicked() {
        // With no coupons the click does nothing. Otherwise the button stays disabled, since both
        // the success and the error path close the dialog.
        if (couponList != null && couponList.couponList != null && !couponList.couponList.isEmpty()) {
            btnGet.setEnabled(false);
            // 请求领取优惠券
            SneakerCouponRequests.searchGetCommandAward(couponList.commandId, key)
                                 .as(RxHelper.bindLifecycle(this))
                                 .subscribe(couponCommand -> {
                                     onCouponCommand(couponCommand);
                                 }, throwable -> {
                                     onError(throwable);
                                 });
        }
    }

    @Click(R.id.iv_close)
    public void onCloseClicked() {
        dismissAllowingStateLoss();
    }

    @AfterViews
    public void initViews() {
        couponRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        couponAdapter = new CouponListAdapter();
        couponAdapter.setLeftWidth(ScreenUtils.dp2px(96));
        couponRecycler.setAdapter(couponAdapter);

        // The adapter is attached first, so the list exists even when there is nothing to bind. An
        // empty or missing list only shows a network error toast and leaves the dialog open.
        if (couponList == null || couponList.couponList == null || couponList.couponList.isEmpty()) {
            ToastUtils.show(getActivity(), R.string.network_error);
        } else {
            bindCoupons();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Width is the screen width minus 80dp; the height is left as the window sets it.
        lp.width = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(80);
        getDialog().getWindow().setAttributes(lp);
    }

    private static boolean isValidItem(CouponItem item) throws Exception {
        return item != null;
    }

    /**
     * Wraps each coupon with index 0 for the adapter.
     */
    private static IndexedItem<CouponItem> toDiscoveryItem(CouponItem couponItem) throws Exception {
        return new IndexedItem<CouponItem>(0, couponItem);
    }
}
