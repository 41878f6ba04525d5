/*
 * Paged coupon list for one tab, fetched from CouponApi with a cursor. Pages load only while the
 * fragment is visible. setUserVisibleHint attaches the adapter and starts the first page when the
 * list is empty. onRefresh resets the cursor and flags and cancels any in-flight request, and
 * loadMore issues the next request. onCouponsLoaded replaces the list for a first page, adding a
 * count header on the coupon and stamp tabs, appends later pages, and stores the next cursor. The
 * delete and exchange-code flows call the API and then reload from the first page with onRefresh
 * followed by loadMore. The stamp button is shown only when the server reports a stamp entry.
 */
package com.quaronia.main.shop.coupon;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.network.ApiRequestException;
import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.main.R;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.helpers.utils.AppUtils;
import com.quaronia.main.shop.coupon.adapter.CouponAdapter;
import com.quaronia.main.shop.enumerable.CommandCoupon;
import com.quaronia.main.shop.enumerable.CouponItem;
import com.quaronia.main.shop.enumerable.CouponList;
import com.quaronia.main.shop.views.SimpleNoResultView_;

import java.util.List;

import org.json.JSONObject;

import unnamed.AdapterItem;
import unnamed.ConfirmDialogBuilder;
import unnamed.CouponApi;
import unnamed.CouponItemListener;
import unnamed.StampDialog;
import unnamed.StampDialogListener;
import com.quaronia.main.views.ToastUtils;
import unnamed.DisplayUtils;
import unnamed.ToastUtils2;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.quaronia.main.router.Router;
public class SkuMyCouponFragmemt extends PullToRefreshRecyclerFragment<CouponAdapter>
        implements View.OnClickListener {

    /**
     * Null at first and set to "" by onRefresh. An empty value marks the next response as a first
     * page, and it then holds the server's nextKey.
     */
    private String lastCursor = null;
    /**
     * Set once a response arrives without a nextKey. hasMoreData reports the opposite.
     */
    private boolean noMoreData = false;
    /**
     * Blocks a second page request while one is in flight. It is cleared on both success and
     * error.
     */
    private boolean loading = false;
    /**
     * The current page request, kept so onRefresh can dispose of it.
     */
    private Disposable pageRequest;
    private StampDialog stampDialog;
    private TextView stampView;

    /**
     * Code entered in the stamp dialog goes straight to exchangeCode.
     */
    private StampDialogListener stampDialogListener = this::exchangeCode;

    /**
     * Compared against "coupon", "stamp", "used" and "invalid" to choose the header, padding and
     * disabled state.
     */
    protected String tabType;

    private CouponItemListener itemListener = new CouponItemListener() {
        @Override
        public void onHistoryClick() {
            UriRouter
                    .open(Uri.parse("http://www.shop.example/sneaker_coupon_history"), getActivity());
        }

        @Override
        public void onDeleteClick(CouponItem couponItem) {
            confirmDelete(couponItem);
        }

        // Resets to the first page and fetches it.
        @Override
        public void onReload() {
            onRefresh();
            loadMore();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(R.layout.fragment_coupon_list, inflater, container, savedInstanceState);
        // Only resets the paging state here. No request is made until loadMore runs.
        onRefresh();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            this.recyclerView = view.findViewById(R.id.listview);
            this.emptyViewHolder = (RelativeLayout) view.findViewById(R.id.empty_view_holder);
            this.recyclerView.setLayoutManager(this.createLayoutManager());
            this.recyclerView.setItemAnimator(this.createItemAnimator());
            this.recyclerView.addOnScrollListener(this.scrollListener);
            // 11dp on the sides and 100dp at the bottom. The 18dp top padding applies only to used
            // or invalid tabs.
            this.recyclerView.setPadding(
                    DisplayUtils.dp2px(11.0F), isUsedOrInvalidTab() ? DisplayUtils.dp2px(18.0F) : 0, DisplayUtils.dp2px(11.0F), DisplayUtils.dp2px(100.0F)
            );

            this.refreshLayout = (NiceSwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
            this.refreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);
            this.refreshLayout.setOnRefreshListener(this.refreshListener);
            this.refreshLayout.setStartDependView(getListView());
            this.stampView = view.findViewById(R.id.tv_get_stamp);
            this.stampView.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        adapter = new CouponAdapter();
        adapter.setItemClickListener(this.itemListener);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // Disposing of the old request stops a late response from being applied after the cursor
        // is reset.
        if (pageRequest != null) {
            pageRequest.dispose();
            pageRequest = null;
        }
        lastCursor = "";
        loading = false;
        noMoreData = false;
    }

    @Override
    public boolean hasMoreData() {
        return !noMoreData;
    }

    @Override
    public void loadMore() {
        // Ignored while a request is running or the fragment is not visible to the user. A hidden
        // tab therefore fetches nothing until it becomes visible.
        if (!loading && getUserVisibleHint()) {
            loading = true;
            requestCoupons();
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    @Override
    public View createEmptyView() {
        return SimpleNoResultView_.build(getContext(), getContext().getResources().getString(R.string.empty_list_notify));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, recyclerView is null and nothing happens. Once visible, the
        // adapter is attached if needed, and an empty list triggers a first-page load with the
        // loading view and refresh spinner shown.
        if (isVisibleToUser && recyclerView != null) {
            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(adapter);
            }
            if (adapter.getItemCount() == 0) {
                showLoadingView();
                setRefreshing(true);
                onRefresh();
                loadMore();
            }
        }
    }

    private void requestCoupons() {
        // The request runs on the io scheduler and the result is handled on the main thread. The
        // subscription is also passed to addSubscription.
        pageRequest = CouponApi.getCouponList(tabType, lastCursor)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCouponsLoaded, this::onLoadError);
        addSubscription(pageRequest);
    }

    private void onCouponsLoaded(CouponList result) throws Exception {
        // Loading is cleared first, so even a null result lets the next loadMore go through.
        loading = false;
        setRefreshing(false);
        if (result == null) {
            return;
        }

        updateStampVisibility(result);

        List<AdapterItem> wrappedItems = convertItems(result);
        // An empty nextKey ends paging. A later loadMore can still request with the old cursor,
        // because loadMore does not check noMoreData.
        if (TextUtils.isEmpty(result.nextKey)) {
            noMoreData = true;
        }

        // An empty cursor means a first page, which replaces the list. On the coupon and stamp
        // tabs the header is added even when there are no coupons, so the clear branch is reached
        // only on other tabs.
        if (TextUtils.isEmpty(lastCursor)) {
            if ("coupon".equals(tabType) || "stamp".equals(tabType)) {
                wrappedItems.add(0, buildHeaderItem(result, tabType));
            }
            if (!wrappedItems.isEmpty()) {
                ((CouponAdapter) adapter).update(wrappedItems);
            } else {
                adapter.clear();
            }
        } else {
            ((CouponAdapter) adapter).append(wrappedItems);
        }

        // hasNoValidItems ignores header items, so a list with only a header still shows the empty
        // view.
        if (hasNoValidItems()) {
            showEmptyView();
        } else {
            hideEmptyView();
        }
        // The cursor is updated last because the first-page check above needs the old value.
        lastCursor = result.nextKey;
    }

    private void onLoadError(Throwable throwable) throws Exception {
        loading = false;
        setRefreshing(false);
        ToastUtils2.makeText(getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
    }

    private void updateStampVisibility(CouponList data) {
        // The stamp button is visible only when stampEntry equals "yes". Any other value, or an
        // empty one, hides it.
        if(!TextUtils.isEmpty(data.getStampEntry()) && "yes".equals(data.getStampEntry())){
            stampView.setVisibility(View.VISIBLE);
        } else {
            stampView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a type-1 header with the count filled into a tab-specific string. For example, a
     * stamp tab with count 3 formats coupon_free_shipping_count with "3". Any tab other than
     * coupon or stamp gets null.
     */
    private AdapterItem buildHeaderItem(CouponList result, String tabId) {
        AdapterItem couponHeader = "coupon".equals(tabId)
                ? new AdapterItem(1, String.format(getString(R.string.coupon_full_reduce_count), String.valueOf(result.getCount())))
                : null;
        return "stamp".equals(tabId)
                ? new AdapterItem(1, String.format(getString(R.string.coupon_free_shipping_count), String.valueOf(result.getCount())))
                : couponHeader;
    }

    private List<AdapterItem> convertItems(CouponList result) {
        // fromIterable is synchronous, so blockingGet returns right away on the calling thread
        // with one wrapped item per coupon, in order.
        return Flowable.fromIterable(result.getItems())
                .map(this::wrapCouponItem)
                .toList()
                .blockingGet();
    }

    /**
     * Wraps a coupon as a type-0 item and marks it disabled on used or invalid tabs. It also turns
     * the remaining seconds into an absolute end time: 90 seconds left gives now plus 90000 ms,
     * measured when the page arrives.
     */
    private AdapterItem wrapCouponItem(CouponItem couponItem) throws Exception {
        AdapterItem adapterItem = new AdapterItem(0, couponItem);
        if ("used".equals(tabType) || "invalid".equals(tabType)) {
            couponItem.setDisabled(true);
        }
        ((CouponItem) adapterItem.getData()).getTimeLimit().setEndTimeMillis(((CouponItem) adapterItem.getData()).getTimeLimit().getLeftSeconds() * 1000L + System.currentTimeMillis());
        return adapterItem;
    }

    private void confirmDelete(CouponItem data) {
        // The coupon is deleted only when the positive button is pressed. The negative button just
        // uses a plain DialogCallback.
        ConfirmDialogBuilder.create(getChildFragmentManager())
                .setMessage("是否删除历史")
                .setPositiveText(getString(R.string.delete))
                .setOnPositiveClickListener(v -> onDeleteConfirmed(data, v))
                .setNegativeText(getString(R.string.cancel))
                .setOnNegativeClickListener(new ConfirmDialogBuilder.DialogCallback())
                .show();
    }

    private void onDeleteConfirmed(CouponItem data, View v) {
        deleteCoupon(data);
    }

    private void deleteCoupon(CouponItem data) {
        // A successful delete reloads from the first page. Errors are shown only for code 200904,
        // and other failures pass silently.
        addSubscription(CouponApi.deleteCoupon(data.getCouponId(), data.getType())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeleteSuccess, this::onDeleteError));
    }

    private void onDeleteSuccess(JSONObject result) throws Exception {
        // 删除成功，重新加载数据
        onRefresh();
        loadMore();
    }

    private void onDeleteError(Throwable throwable) throws Exception {
        if (throwable instanceof ApiRequestException) {
            // Only this code's server message is shown, through both toast helpers.
            if (((ApiRequestException) throwable).code == 200904) {
                ToastUtils.showToast(getContext(), ((ApiRequestException) throwable).msg);
                ToastUtils2.makeText(getContext(), ((ApiRequestException) throwable).msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void exchangeCode(String exchangeCode) {
        // Sends the code entered in the stamp dialog together with the current tab.
        addSubscription(CouponApi.exchangeCoupon(exchangeCode, tabType)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onExchangeSuccess, this::onExchangeError));
    }

    private void onExchangeSuccess(CommandCoupon command) throws Exception {
        // The dialog is dismissed only if it still exists and is showing. The server message is
        // then shown and the list reloads from the first page.
        if(stampDialog != null && stampDialog.isShowing()){
            stampDialog.dismiss();
        }
        ToastUtils2.makeText(getContext(), command.getMessage(), Toast.LENGTH_SHORT).show();
        onRefresh();
        loadMore();
    }

    private void onExchangeError(Throwable throwable) throws Exception {
        // Code 200904 shows the server message. Other errors show the generic network error unless
        // AppUtils.isUserFacingException returns true for them.
        if (throwable instanceof ApiRequestException && ((ApiRequestException) throwable).code == 200904) {
            ToastUtils.showToast(getContext(), ((ApiRequestException) throwable).msg);
            ToastUtils2.makeText(getContext(), ((ApiRequestException) throwable).msg, Toast.LENGTH_SHORT).show();
        } else if (!AppUtils.isUserFacingException(throwable)) {
            ToastUtils2.makeText(getContext(), R.string.network_error, Toast.LENGTH_SHORT).show();
        }
    }

    private boolean hasNoValidItems() {
        // A null or empty list, or one with no type-0 coupon rows, counts as having no valid
        // items.
        List<AdapterItem> items = ((CouponAdapter) adapter).getItems();
        if (items == null || items.isEmpty()) {
            return true;
        }
        int validCount = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() == 0) {
                validCount++;
            }
        }
        return validCount == 0;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_get_stamp){
            showStampDialog();
        }
    }

    private void showStampDialog(){
        // Each click creates a new dialog. The field keeps the latest one so onExchangeSuccess can
        // dismiss it.
        stampDialog = new StampDialog(getActivity(), stampDialogListener);
        stampDialog.show();
    }

    private boolean isUsedOrInvalidTab() {
        return "used".equals(tabType)
                || "invalid".equals(tabType);
    }
}
