/*
 * Appraiser home screen: a config header, a paged history list, and an order button that puts the
 * appraiser online to take orders. Data comes from two endpoints. getExaminerHome returns the
 * config plus the first history page, and getExaminerHistory(nextKey) returns later pages.
 * loadHistoryOrHome picks between them by whether nextKey is empty. nextKey and online are shared
 * state: reloadHistory clears nextKey so that a refresh restarts from the home endpoint, and
 * bindHome and appendHistory set it from each result. onResume reloads only the config to refresh
 * the online status, and any EventMessage on the bus triggers a full reload.
 */
package com.quaronia.main.shop.appraiser.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.AppraiserHomeBean;
import com.quaronia.main.data.enumerable.AppraiserHomeHistoryDataBean;
import com.quaronia.main.data.enumerable.AppraiserResultBean;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.appraiser.AppraiserTakeOrderActivity;
import com.quaronia.main.shop.appraiser.adapter.AppraiserHomeAdapter;
import com.quaronia.main.shop.appraiser.views.SlideRightViewDragHelper;
import com.quaronia.main.shop.provider.AppraisalProvider;
import com.quaronia.utils.Log;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.state2.EventMessage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment(R.layout.fragment_appraiser_home)
public class AppraiserHomeFragment extends TitledFragment {

    public static final String TAG = "AppraiserHomeFragment";

    @ViewById(R.id.rv_home)
    RecyclerView recyclerView;

    @ViewById(R.id.tv_order_button)
    TextView orderButton;

    @ViewById(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;

    @ViewById(R.id.drag_helper)
    SlideRightViewDragHelper dragHelper;

    /**
     * Paging cursor: empty means start from the home endpoint, or that no further page is known.
     */
    private String nextKey = "";
    /**
     * Local copy of the receive status; takeOrder flips it before the server confirms.
     */
    private boolean online = false;

    // 鉴定师的配置信息
    private AppraiserHomeBean homeBean;

    private AppraiserHomeAdapter adapter;

    @AfterViews
    void initViews() {
        initTitleBar();
        initRefresh();
        initRecyclerView();
        bindListeners();
        // Registration also happens in onCreate; the isRegistered guard avoids a second register,
        // which EventBus rejects. Registering here also re-registers after onDestroyView when a
        // new view is built.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
    }

    private void bindListeners() {

        orderButton.setOnClickListener(this::onOrderButtonClick);
        // Dragging starts disabled; a release runs the same action as the button, then puts the
        // drag view back.
        dragHelper.setCanDrag(false);
        dragHelper.setOnReleasedListener(this::onDragReleased);

        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onDragReleased() {

        this.onOrderClick();
        dragHelper.reset();

    }

    private void onItemClick(View view, IndexedItem indexedItem, int position) {

        // Only items whose position value is 11 and that carry an AppraiserResultBean react to
        // taps; an empty jumpUrl does nothing.
        if (indexedItem.getPosition() == 11 && indexedItem.getItem() instanceof AppraiserResultBean) {
            AppraiserResultBean bean = (AppraiserResultBean)indexedItem.getItem();
            if (!TextUtils.isEmpty(bean.jumpUrl)) {

                Router.handleUrlWithContext(Uri.parse(bean.jumpUrl), getContext());

            }
        }

    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AppraiserHomeAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh() {

        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(getResources().getColor(R.color.pull_to_refresh_color)));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));

        // Load-more can also fire when the list is shorter than the screen.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);

    }

    private void onOrderClick() {

        // When already online the user goes straight to the order screen; otherwise they must
        // confirm the dialog first.
        if (online) {
            startTakeOrderActivity();
        } else {
            showTakeOrderDialog();
        }

    }

    private void showTakeOrderDialog() {

        AlertDialogHelper.AlertDialogBuilder builder = new AlertDialogHelper
                .AlertDialogBuilder(getActivity().getSupportFragmentManager())
                .setNegativeText(getString(R.string.cancel))
                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                .setPositiveText(getString(R.string.ok))
                .setPositiveListener(this::onTakeOrderConfirm);

        // Server-provided title and content are used when present; otherwise a fixed title is
        // shown and the content is left out.
        if (homeBean != null && !TextUtils.isEmpty(homeBean.takeOrderDialogTitle)) {
            builder.setTitle(homeBean.takeOrderDialogTitle);
        } else {
            builder.setTitle("确定要开始接单了？");
        }
        if (homeBean != null && !TextUtils.isEmpty(homeBean.takeOrderDialogContent)) {
            builder.setContent(homeBean.takeOrderDialogContent);
        }
        builder.show();

    }

    private void onTakeOrderConfirm(View view) {

        takeOrder();

    }

    private void takeOrder() {

        // The button switches to online before the request completes; onTakeOrderError toggles it
        // back.
        toggleOnline();

        Disposable disposable = AppraisalProvider.startReview()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTakeOrderResult,
                        this::onTakeOrderError);

        this.addDisposable(disposable);

    }

    private void onTakeOrderError(Throwable throwable) throws Exception {

        // Undoes the toggle made in takeOrder.
        this.toggleOnline();
        throwable.printStackTrace();
        Log.e(TAG, "接单失败");

    }

    private void onTakeOrderResult(Boolean result) throws Exception {

        if (result) {
            startTakeOrderActivity();
        }

    }

    private void startTakeOrderActivity() {
        AppraiserTakeOrderActivity.start(this.getActivity(), "start");
    }

    private void toggleOnline() {
        online = !online;

        updateOrderButtonText();

    }

    private void updateOrderButtonText() {
        orderButton.setText(online ? "在线中" : "开始接单");
    }

    private void onOrderButtonClick(View v) {

        this.onOrderClick();
    }

    private void initData() {

        reloadHistory();
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        reloadHistory();
    }

    private void onLoadMore(RefreshLayout refreshlayout) {
        onLoadMoreRequested();
    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            // Both are finished because the same callbacks end either a refresh or a load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private boolean isNextKeyEmpty() {
        return TextUtils.isEmpty(nextKey);
    }

    /**
     * With skipList true only the config, online flag and button text are updated, and the list is
     * left untouched.
     */
    private void loadConfig(boolean skipList) {

        Disposable disposable = AppraisalProvider.getExaminerHome()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((bean) -> this.onConfigLoaded(skipList, bean),
                        this::onConfigError);

        this.addDisposable(disposable);
    }

    private void onConfigLoaded(boolean skipList, AppraiserHomeBean bean) throws Exception {

        bindHome(bean, skipList);

    }

    private void onConfigError(Throwable throwable) {
        Log.e(TAG, "加载鉴定师首页配置数据失败:" + throwable.toString());

        // On error the order button stays visible only if the list already has rows.
        if (adapter != null) {
            setOrderButtonVisible(!adapter.getItems().isEmpty());
        } else {
            setOrderButtonVisible(false);
        }

        finishRefresh();
    }

    private void bindHome(AppraiserHomeBean bean, boolean skipList) {

        // A null bean hides the button and keeps the list, but still updates the no-more-data
        // state and ends the refresh animation.
        setOrderButtonVisible(bean != null);

        if (bean != null) {

            homeBean = bean;
            // 刷新在线状态
            online = AppraiserHomeBean.isOnline(bean.receiveStatus);
            updateOrderButtonText();

            // 如果跳过列表数据绑定，则直接返回
            if (skipList) {
                return;
            }

            // 绑定鉴定记录数据
            List<IndexedItem> mData = new ArrayList<>();

            // 添加头部数据
            mData.add(AppraiserHomeAdapter.getHeaderItemData(bean));

            // Example: 10 records with nextkey "k" give a header plus 10 rows and set nextKey to
            // "k". With no records, a header plus one empty-state row is shown and load-more is
            // turned off; nextKey keeps its value, which reloadHistory has already cleared.
            if (bean.currResult != null && bean.currResult.examineList != null && !bean.currResult.examineList.isEmpty()) {
                mData.addAll(AppraiserHomeAdapter.getHistoryItemDataList(bean.currResult.examineList));
                // 保存下一页的Key
                nextKey = bean.currResult.nextkey;
                refreshLayout.setEnableLoadMore(true);
            } else {
                // 没有鉴定数据
                mData.add(AppraiserHomeAdapter.getEmptyHistoryItemData(bean));
                refreshLayout.setEnableLoadMore(false);
            }

            adapter.update(mData);
        }

        // setLoadMoreEnabled passes its argument straight to setNoMoreData, so an empty nextKey
        // marks the list as having no more data.
        setLoadMoreEnabled(TextUtils.isEmpty(nextKey));
        finishRefresh();
    }

    private void loadHistoryOrHome() {

        if (isNextKeyEmpty()) {
            this.loadConfig(false);
        } else {
            this.loadHistory();
        }

    }

    private void appendHistory(AppraiserHomeHistoryDataBean bean) {
        if (bean != null) {
            if (bean.list != null) {
                // A bean with a null list appends nothing and leaves nextKey unchanged.
                adapter.append(AppraiserHomeAdapter.getHistoryItemDataList(bean.list));

                nextKey = bean.next;
            }
        }

        setLoadMoreEnabled(TextUtils.isEmpty(nextKey));
        finishRefresh();
    }

    private void onHistoryError(Throwable throwable) {

        Log.e(TAG, "加载数据失败:" + throwable.toString());

        this.finishRefresh();
    }

    private void loadHistory() {

        Disposable disposable = AppraisalProvider.getExaminerHistory(nextKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::appendHistory,
                        this::onHistoryError);

        this.addDisposable(disposable);
    }

    private void reloadHistory() {

        // The refresh is skipped while a load-more is running, so the cursor is not cleared under
        // a page request that is still pending.
        if (isLoading()) {
            return;
        }
        this.nextKey = "";

        this.loadHistoryOrHome();

    }

    private void onLoadMoreRequested() {
        // Load-more is ignored while a pull-to-refresh is running.
        if (isRefreshing()) {
            return;
        }

        this.loadHistoryOrHome();

    }

    /**
     * true means no more data.
     */
    private void setLoadMoreEnabled(boolean enabled) {

        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(enabled);
        }
    }

    private void setOrderButtonVisible(boolean visible) {

        if (orderButton != null) {
            orderButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

    }

    private boolean isRefreshing() {
        if (refreshLayout == null) {
            return false;
        }
        return refreshLayout.getState() == RefreshState.Refreshing;
    }

    public boolean isLoading() {
        if (refreshLayout == null) {
            return false;
        }
        return refreshLayout.getState() == RefreshState.Loading;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // This pairs with the registration in initViews for the next view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Each resume refreshes the online state and the dialog texts, but not the list. On first
        // display this runs alongside the full config load from initData.
        this.loadConfig(true);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {

        // Any non-null EventMessage, whatever its content, restarts the list from the first page.
        if (eventMessage == null) {
            return;
        }

        reloadHistory();

    }

}
