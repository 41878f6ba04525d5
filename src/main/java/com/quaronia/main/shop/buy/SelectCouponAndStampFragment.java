/*
 * Bottom dialog for picking one coupon or one free-shipping stamp for the current purchase, with a
 * tab row to switch between the two lists. initViews sets up a SelectCouponStampAdapter and starts
 * loadCoupons. loadCoupons posts the order built from SkuBuyHelper's buy info and passes the
 * response to couponListCallback on the main thread. Each row click goes through the adapter to
 * onCouponSelected, which writes the pick straight into the shared buy info: a stamp id into its
 * title, a coupon id into its params. Confirm, or ticking the "not use" row, then only has to
 * notify SelectDoneListener and dismiss.
 */
package com.quaronia.main.shop.buy;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.functions.Consumer;

import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.shop.enumerable.CouponItem;
import com.quaronia.main.shop.enumerable.CouponList;
import com.quaronia.main.shop.enumerable.CouponStampTabData;
import com.quaronia.main.shop.enumerable.OrderRequest;
import com.quaronia.main.shop.helper.SkuBuyHelper;
import com.quaronia.main.shop.provider.SneakerBidRequests;
import com.quaronia.main.views.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 选择优惠券/包邮券弹窗
 */
@EFragment(R.layout.fragment_select_coupon_stamp)
public class SelectCouponAndStampFragment extends AbsBottomDialog {
    /**
     * Coupon id of the "not use" row. The callback renders it as view type 1 with the tab row
     * right after it, and ticking it clears both picks.
     */
    public static final String UNUSED_COUPON_CODE = "notuse";

    @ViewById(R.id.recycler_view)
    protected RecyclerView recyclerView;

    /**
     * Read from the "isForStamp" argument and also flipped by the tab row, so after a switch it
     * names the list being loaded.
     */
    @FragmentArg
    public boolean forStamp; // 是否展示包邮券

    /**
     * Passed unchanged to the list request.
     */
    @FragmentArg
    public String batch;

    private SelectCouponStampAdapter selectAdapter;

    /**
     * One shared instance: its names are set once, its selected flag on every load, and the same
     * object is put into each rebuilt list.
     */
    private CouponStampTabData tabData = new CouponStampTabData(); // 用于优惠券/包邮券页签切换

    /**
     * Holds only the latest list request. loadCoupons disposes the previous one, so a late
     * response for the other tab cannot overwrite the list.
     */
    private Disposable disposable;

    private SelectDoneListener doneListener; // 选择完成回调

    /**
     * 加载券列表回调
     */
    private Consumer<CouponList> couponListCallback = new Consumer<CouponList>() {

        // Rebuilds the whole row list and replaces the adapter's rows with update. The current
        // pick is read from buy info (title for stamps, params for coupons), and only the first
        // row with that id is ticked, so duplicate ids show one tick. Example: rows [notuse, A, B]
        // with params "B" give view types [1, 9, 0, 0] with B ticked.
        @Override
        public void accept(CouponList couponList) {
            // A null response or list leaves the rows already shown untouched.
            if (couponList == null || couponList.getList() == null) {
                return;
            }

            // Stays true when only "not use" rows arrive, which adds the empty tip below.
            boolean isEmpty = true;
            boolean hasChecked = false;
            List<IndexedItem> data = new ArrayList<>();
            for (CouponItem item : couponList.getList()) {
                if (forStamp) {
                    String couponId = SkuBuyHelper.getInstance().getBuyInfo().getTitle();
                    if (item.getCouponId().equals(couponId) && !hasChecked) {
                        item.setChecked(true);
                        hasChecked = true;
                    }
                } else {
                    String couponId = SkuBuyHelper.getInstance().getBuyInfo().getParams();
                    if (item.getCouponId().equals(couponId) && !hasChecked) {
                        item.setChecked(true);
                        hasChecked = true;
                    }
                }
                item.setSelected(true);
                if (item.getCouponId().equals(UNUSED_COUPON_CODE)) {
                    data.add(new IndexedItem<>(1, item)); // 暂不使用
                    tabData.selected = forStamp;
                    data.add(new IndexedItem<>(9, tabData)); // 优惠券、包邮券tab
                } else {
                    if (item.getTextList() != null) {
                        // Treats the timestamp as seconds from now and stores an absolute time in
                        // milliseconds on the item: 3600 becomes now + 3,600,000.
                        long expiredOn = item.getTextList().getTimeStamp()
                                * 1000L + System.currentTimeMillis();
                        item.getTextList().setTimeStamp(expiredOn);
                    }
                    data.add(new IndexedItem<>(0, item));
                    isEmpty = false;
                }
            }

            // The empty tip (type 10) is appended last, below any tab row, so the tabs stay
            // reachable when a list has no usable coupons.
            if (isEmpty) {
                data.add(
                        new IndexedItem<>(10, getString(R.string.empty_list_notify)));
            }
            selectAdapter.update(data);
        }
    };

    @Override
    public float getDimAmount() {
        return -1;
    }

    @Override
    public String getDialogTag() {
        return "select_coupon_dialog";
    }

    // 生成优惠券/包邮区切换页签数据
    private void loadTabNames() {
        // The tab row shows these names; tabData.selected tells it which of the two is active.
        List<String> tabNames = new ArrayList<>();
        tabNames.add("优惠券");
        tabNames.add("包邮券");
        tabData.tabNames = tabNames;
    }

    /**
     * 优惠券/包邮券选中状态更新回调
     */
    private void onCouponSelected(String couponId, boolean isChecked) {
        // Ticking "not use" drops both the coupon and the stamp pick, not only the current tab's,
        // and closes the dialog.
        if (isChecked && UNUSED_COUPON_CODE.equals(couponId)) {
            clearSelectionAndDismiss();
            return;
        }
        // Unticking writes an empty id into the same field the tick used.
        if (forStamp) {
            SkuBuyHelper.getInstance()
                    .getBuyInfo()
                    .setTitle(isChecked ? couponId : "");
        } else {
            SkuBuyHelper.getInstance()
                    .getBuyInfo()
                    .setParams(isChecked ? couponId : "");
        }
    }

    /**
     * 优惠券/包邮区切换回调
     */
    private void onTypeChanged(boolean isStamp) {
        // forStamp must change first, because loadCoupons picks the request by it and the callback
        // picks the buy-info field by it.
        this.forStamp = isStamp;
        loadCoupons();
    }

    /**
     * 加载优惠券/包邮券列表
     */
    private void loadCoupons() {
        try {
            if (disposable != null) {
                disposable.dispose();
            }
            // The request body is the order serialised from the current buy info, so earlier picks
            // are sent along. The work runs on the io scheduler and results arrive on the main
            // thread, where the adapter can be touched.
            disposable = SneakerBidRequests.getValidCardList(
                    OrderRequest.toJson(OrderRequest.fromBuyInfo(SkuBuyHelper.getInstance().getBuyInfo())),
                    batch, forStamp)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(couponListCallback, SelectCouponAndStampFragment::onLoadError);
        } catch (Exception e) {
            // Only errors raised while building the request land here; failures of the request
            // itself go to onLoadError.
            e.printStackTrace();
            ToastUtils.show(R.string.network_error);
        }
    }

    /**
     * 弹窗方法
     */
    public static void show(
            FragmentActivity activity,
            String batch,
            boolean isForStamp,
            SelectDoneListener doneListener) {
        // forStamp and batch travel in the fragment arguments; the listener is only set on this
        // instance.
        SelectCouponAndStampFragment dialog = SelectCouponAndStampFragment_.builder()
                .forStamp(isForStamp)
                .batch(batch)
                .build();
        dialog.setOnSelectDoneListener(doneListener);
        dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }

    // 清空优惠券、包邮券选择数据，并关闭弹窗
    private void clearSelectionAndDismiss() {
        // Both fields are cleared, whichever tab is showing.
        SkuBuyHelper.getInstance().getBuyInfo().setParams("");
        SkuBuyHelper.getInstance().getBuyInfo().setTitle("");
        if (doneListener != null) {
            doneListener.onDone();
        }
        dismissAllowingStateLoss();
    }

    @AfterViews
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        selectAdapter = new SelectCouponStampAdapter();
        // Both listeners must be set before setAdapter, because the adapter hands the type
        // listener to the tab row only when it creates that view.
        selectAdapter.setOnSelectItemListener(this::onCouponSelected);
        selectAdapter.setOnTypeChangedListener(this::onTypeChanged);

        recyclerView.setAdapter(selectAdapter);

        // Tab names are filled in before the list is requested, since the callback puts tabData
        // into the rows.
        loadTabNames();
        loadCoupons();
    }

    @Click(R.id.tv_confirm)
    public void onConfirmClick() {
        // Picks were already written to buy info on each click, so confirm only notifies and
        // closes.
        if (doneListener != null) {
            doneListener.onDone();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending request so its callback cannot update the adapter after the dialog is
        // gone.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Any request failure only shows the network-error toast; the rows stay as they were.
     */
    private static void onLoadError(Throwable throwable) throws Exception {
        ToastUtils.show(R.string.network_error);
    }

    public void setOnSelectDoneListener(SelectDoneListener doneListener) {
        this.doneListener = doneListener;
    }

    /**
     * 数据选择完成回调函数
     */
    public interface SelectDoneListener {
        /**
         * Called after confirm or "not use". The resulting picks are read from SkuBuyHelper's buy
         * info, not passed here.
         */
        void onDone();
    }


    /**
     * 优惠券/包邮券选择回调函数
     */
    public interface SelectItemListener {
        /**
         * isChecked false means the row was unticked; couponId is still that row's id.
         */
        void onItemSelected(String couponId, boolean isChecked);
    }
}
