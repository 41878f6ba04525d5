/*
 * Bottom dialog that shows a list of coupons. The static show method builds the dialog, stores the
 * coupon list and shows it. Once the layout's views are bound, initViews creates the adapter,
 * makes the background and cancel button dismiss, and pushes the stored coupons into the adapter.
 * Coupons must be set before the views are created, because setCoupons only stores the list and
 * does not refresh it.
 */
package com.quaronia.main.shop.bid.v3.views;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.shop.bid.v3.adapter.BidCouponAdapter;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_bid_coupon_dialog)
public class BidCouponDialog extends AbsBottomDialog {
    public static final String TAG = "BidCouponDialog";

    private static final float DIM_AMOUNT = 0.8f;

    @ViewById(R.id.bg_view)
    View bgView;

    @ViewById(R.id.tv_title)
    TextView titleView;

    @ViewById(R.id.btn_cancel)
    ImageView cancelButton;

    @ViewById(R.id.tv_tips)
    TextView tipsView;

    @ViewById(R.id.rv_bid_type)
    RecyclerView couponList;


    /**
     * Held until initViews runs; if it is still null then, the list stays empty.
     */
    private List<IndexedItem> coupons;

    private BidCouponAdapter couponAdapter;


    private void dismissDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Needs both the stored list and the adapter, so it does nothing before initRecyclerView has
     * run.
     */
    private void updateAdapter() {
        if (coupons != null && couponAdapter != null) {
            couponAdapter.update(coupons);
        }
    }

    private void bindClickListeners() {
        bgView.setOnClickListener(this::onBgClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    private void initRecyclerView() {
        couponList.setLayoutManager(new LinearLayoutManager(getContext()));
        couponAdapter = new BidCouponAdapter();
        couponList.setAdapter(couponAdapter);
    }

    public static void show(FragmentActivity activity, List<IndexedItem> coupons) {

        BidCouponDialog dialog = BidCouponDialog_.builder()
                .build();
        // setCoupons runs before show so the list is in place when initViews reads it.
        dialog.setCoupons(coupons);

        dialog.show(activity.getSupportFragmentManager(), TAG);
    }

    @AfterViews
    void initViews() {
        // The adapter is made first because updateAdapter skips its work while couponAdapter is
        // null.
        initRecyclerView();

        bindClickListeners();
        updateAdapter();
    }


    private void onBgClick(View v) {
        dismissDialog();
    }

    private void onCancelClick(View v) {
        dismissDialog();
    }

    @Override
    public float getDimAmount() {
        return DIM_AMOUNT;
    }

    @Override
    public String getDialogTag() {
        return TAG;
    }


    public void setCoupons(List<IndexedItem> coupons) {
        this.coupons = coupons;
    }
}
