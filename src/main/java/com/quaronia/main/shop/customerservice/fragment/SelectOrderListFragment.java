/*
 * Shows one tab of the order-selection list in a pull-to-refresh recycler and pages through it
 * with a server cursor. initViews creates the adapter, takes the tab type and sets up sub-tabs and
 * item clicks. loadMore chooses the request by type and sends nextCursor, and onDataLoaded
 * replaces the list on the first page or appends on later ones before storing the next cursor.
 * finishLoading ends paging once the cursor comes back empty and shows the empty header when
 * nothing was loaded. nextCursor, loadingMore and noMoreData are the shared paging state that
 * onRefresh resets. A sub-tab click changes subTabType and reloads, and an item click shows its
 * toast or opens its link.
 */
package com.quaronia.main.shop.customerservice.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.CustomerServiceOrderItemData;
import com.quaronia.main.data.enumerable.CustomerServiceSelectOrderData;
import com.quaronia.main.data.enumerable.CustomerServiceSelectOrderHeadConfig;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.customerservice.CustomerServiceRequests;
import com.quaronia.main.shop.customerservice.adapter.SelectOrderListAdapter;
import com.quaronia.main.shop.customerservice.views.SelectOrderSubTabView;
import com.quaronia.main.shop.views.SimpleNoResultView_;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;

import com.quaronia.main.helpers.events.DismissEvent;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EFragment
public class SelectOrderListFragment extends PullToRefreshRecyclerFragment<SelectOrderListAdapter> {
    public static final String TAG = "SelectOrderListFragment";

    /**
     * Without a "type" argument the value stays 10; type decides both the request in loadMore and
     * the item converter in onDataLoaded.
     */
    @FragmentArg
    public int type = 10;

    @FragmentArg
    public CustomerServiceSelectOrderHeadConfig.TabBean tabBean;

    @FragmentArg
    public String subTabType;

    @ViewById(R.id.sub_tab)
    public SelectOrderSubTabView subTabView;

    /**
     * Set from tabBean.type in initViews; stays null when no tabBean was passed.
     */
    public String tabType;


    private String emptyTips;
    /**
     * An empty cursor means the first page: loadMore sends it as is, and onDataLoaded then
     * replaces the list instead of appending.
     */
    private String nextCursor = "";
    // 是否正在加载下一页数据
    private boolean loadingMore = false;
    // 是否没有更多页数据
    private boolean noMoreData;

    private List<CustomerServiceSelectOrderHeadConfig.SubTabBean> subTabs;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflateLayout(R.layout.fragment_customer_service_select_order_list, inflater,
                container, savedInstanceState);
        // Only resets paging state here; no request is issued by this call.
        onRefresh();
        return rootView;
    }

    private void setupSubTabs() {
        // A null or empty filter list hides the sub-tab row and leaves subTabs null, so sub-tab
        // clicks are ignored.
        List<CustomerServiceSelectOrderHeadConfig.SubTabBean> filterList = tabBean.filterList;
        if (filterList == null || filterList.isEmpty()) {
            subTabView.setVisibility(View.GONE);
            return;
        }
        subTabView.setVisibility(View.VISIBLE);
        subTabs = tabBean.filterList;
        subTabView.setOnSubTabClickListener((tab, position) -> onSubTabSelected(tab, position));
        //子tab类型为空时，优先使用已选中的子tab，否则选中第一个子tab
        if (TextUtils.isEmpty(subTabType)) {
            boolean isSelect = false;
            for (CustomerServiceSelectOrderHeadConfig.SubTabBean subTab : subTabs) {
                if (subTab.isSelect) {
                    subTabType = subTab.type;
                    isSelect = true;
                    break;
                }
            }
            // Example: for sub-tabs [A (isSelect false), B (isSelect true)] subTabType becomes
            // B.type; if both are false, A is chosen and flagged so bindTab shows it as selected.
            if (!isSelect) {
                CustomerServiceSelectOrderHeadConfig.SubTabBean subTabBean = subTabs.get(0);
                if (subTabBean != null) {
                    subTabType = subTabBean.type;
                    subTabBean.isSelect = true;
                }
            }
        }
        subTabView.bindTab(tabBean);
    }

    @Override
    protected void onRefresh() {
        nextCursor = "";
        loadingMore = false;
        noMoreData = false;
    }

    @Override
    protected void loadMore() {
        // Prevents overlapping page requests. loadingMore is cleared in finishLoading,
        // onLoadDataError and onRefresh.
        if (loadingMore || tabBean == null) {
            return;
        }
        loadingMore = true;
        // Stays null when type is neither kind, and then nothing is subscribed.
        Single observable = null;
        if (SelectOrderDialogFragment.isOrderType(type)) {
            // Address orders are filtered by sub-tab type, while express orders use only the tab
            // type and cursor.
            observable = CustomerServiceRequests.loadAddressOrderList(tabType, subTabType, nextCursor);
        } else if (SelectOrderDialogFragment.isAltOrderType(type)) {
            observable = CustomerServiceRequests.loadExpressOrderList(tabType, nextCursor);
        }
        if (observable != null)
            addDisposable(observable
                    .subscribe((Consumer<CustomerServiceSelectOrderData>) this::onDataLoaded,
                            (Consumer<Throwable>) this::onLoadDataError));
    }

    @AfterViews
    void initViews() {
        // The adapter is created before the tabBean check, so it exists even when no tab was
        // passed.
        this.adapter = new SelectOrderListAdapter();
        if (tabBean == null) {
            return;
        }
        tabType = tabBean.type;
        setupSubTabs();
        setupItemClickListener();
    }

    private void finishLoading() {
        try {
            // A null or empty cursor from the last response ends paging, and hasMore then returns
            // false.
            if (TextUtils.isEmpty(nextCursor)) {
                noMoreData = true;
            }
            loadingMore = false;
            setRefreshing(false);
            // The empty-result header appears only when the last page is reached and the adapter
            // holds no items.
            if (TextUtils.isEmpty(nextCursor) && adapter != null && adapter.getItemCount() == 0) {
                showHeaderView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupItemClickListener() {
        this.adapter.setOnItemClickListener(this::handleItemClick);
    }

    private void handleItemClick(View view, IndexedItem indexedItem, int i) {
        // Only order items react, and a toast takes priority, so an item with both a toast and a
        // link only shows the toast.
        if (indexedItem.getItem() instanceof CustomerServiceOrderItemData) {
            CustomerServiceOrderItemData itemData = (CustomerServiceOrderItemData) indexedItem.getItem();
            String toast = itemData.toast;
            if (!TextUtils.isEmpty(toast)) {
                ToastUtils.show(toast);
                return;
            }
            String link = itemData.link;
            if (!TextUtils.isEmpty(link)) {
                Router.openUrl(link, getContext());
                // DismissEvent is posted only after a link was opened.
                EventBus.getDefault().post(new DismissEvent());
            }
        }
    }

    private void onSubTabSelected(CustomerServiceSelectOrderHeadConfig.TabBean curTab, int position) {
        // A missing sub-tab list or an out-of-range position is ignored.
        if (subTabs == null || position < 0 || position >= subTabs.size()) {
            return;
        }
        // Clearing every flag first leaves exactly one sub-tab selected.
        for (CustomerServiceSelectOrderHeadConfig.SubTabBean tab : subTabs) {
            tab.isSelect = false;
        }
        CustomerServiceSelectOrderHeadConfig.SubTabBean subTab = subTabs.get(position);
        subTab.isSelect = true;
        this.subTabType = subTab.type;
        subTabView.bindTab(curTab);
        // Data for the newly chosen sub-tab is requested through reload.
        reload();
    }

    private void onDataLoaded(CustomerServiceSelectOrderData customerServiceSelectTabData) {
        if (customerServiceSelectTabData != null) {
            hideHeaderView();
            // Read before nextCursor is overwritten below; an empty cursor marks this response as
            // the first page.
            boolean isOnRefresh = TextUtils.isEmpty(nextCursor);
            List<IndexedItem> items = new ArrayList<>();
            if (SelectOrderDialogFragment.isOrderType(type)) {
                items.addAll(SelectOrderListAdapter.getChangeAddressOrderItem(customerServiceSelectTabData.list));
            } else if (SelectOrderDialogFragment.isAltOrderType(type)) {
                items.addAll(SelectOrderListAdapter.getChangeExpressNumItem(customerServiceSelectTabData.list));
            }
            if (isOnRefresh) {
                // The empty-state tip is taken only from the first page, because createHeaderView
                // reads it when the list is empty.
                emptyTips = customerServiceSelectTabData.emptyTips;
                adapter.update(items);
            } else {
                adapter.append(items);
            }
            // A null or empty next cursor turns into noMoreData in finishLoading.
            nextCursor = customerServiceSelectTabData.next;
        }
        // Runs even for a null response so that loadingMore and the refresh indicator are cleared.
        finishLoading();
    }

    private void onLoadDataError(Throwable error) {
        Log.e(TAG, "loadDataError:" + error.toString());
        DebugUtils.log(TAG + ",loadDataError:" + error.toString());
        // The cursor and noMoreData are left as they are, so the same page can be requested again.
        loadingMore = false;
        setRefreshing(false);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        // Returning null turns off item animations for this list.
        return null;
    }

    @Override
    protected boolean hasMore() {
        return !noMoreData;
    }

    @Override
    protected View createHeaderView() {
        // Uses the server's empty tip when there is one, otherwise a fixed fallback text.
        return SimpleNoResultView_.build(getContext(), TextUtils.isEmpty(emptyTips) ? "这里什么都没有" : emptyTips);
    }
}
