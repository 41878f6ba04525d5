/*
 * Shows the resale item list in a pull-to-refresh RecyclerView and pages through it with a nextkey
 * cursor. initViews builds three requests: initial, refresh and load-more (reqCode 100). It
 * creates the controller and adapter and fires the initial request. Initial and refresh replies go
 * to refershAndFristSuccess, and load-more replies go to loadMoreSuccess. Both store the returned
 * nextkey in loadMoreRequest, which is the shared paging state. showError resets the refresh and
 * loading state and shows the empty view only when nothing is listed.
 */
package com.quaronia.main.shop.myniceresale.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.shop.base.RequestError;
import com.quaronia.main.shop.base.base2.SubscribeResponse;
import com.quaronia.main.shop.base.fragment.BasePullTorefreshRecyclerFragment;
import com.quaronia.main.shop.myniceresale.adapter.ResaleRecyclerAdapter;
import com.quaronia.main.shop.myniceresale.bean.ResaleInfoBean;
import com.quaronia.main.shop.myniceresale.bean.ResaleRequest;
import com.quaronia.main.shop.myniceresale.bean.ResaleResponse;
import com.quaronia.main.shop.myniceresale.controller.ResaleController;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import app.request.ResultView;

@EFragment(R.layout.fragment_resale)
public class ResaleFragment extends BasePullTorefreshRecyclerFragment implements ResultView {
    /**
     * Filled from fragment arguments. When empty, initViews sets it to "in_resale".
     */
    @FragmentArg
    public String type;
    @FragmentArg
    public String tips;
    private ResaleController controller;
    private ResaleRecyclerAdapter adapter;
    /**
     * Each request object is reused for every call of its kind. Only loadMoreRequest's nextkey
     * changes after setup.
     */
    private ResaleRequest refreshRequest;
    private ResaleRequest loadMoreRequest;
    private ResaleRequest initialRequest;
    @ViewById(R.id.resale_progress)
    ProgressBar progressBar;
    @ViewById(R.id.none)
    TextView emptyTextView;
    /**
     * Marks the first onResume. initViews has already sent the initial request by then, so that
     * resume must not send it again.
     */
    private boolean firstResume = true;

    @Override
    public void onResume() {
        // On later resumes of the "in_resale" list only, the data is reloaded. This is skipped
        // while a load-more or a refresh is running, so requests do not overlap.
        if (!firstResume &&
                !TextUtils.isEmpty(type) &&
                "in_resale".equalsIgnoreCase(type) &&
                !isLoading() &&
                !refreshLayout.isRefreshing()) {
            Disposable disposable =
                    controller.subscribeJson(initialRequest);
            if (disposable != null) {
                addDisposable(disposable);
            }
        }
        if (firstResume) {
            firstResume = false;
        }
        super.onResume();
    }

    /**
     * 刷新请求
     * */
    @Override
    public void onRefreshData() {
        Disposable disposable = controller.subscribeJson(refreshRequest);
        if (disposable != null) {
            addDisposable(disposable);
        }
    }

    /**
     * 刷新和初始化请求成功
     * */
    @SubscribeResponse
    public void refershAndFristSuccess(ResaleResponse response) {
        if (response != null) {
            String nextkey = response.getNextkey();
            // An empty nextkey marks the last page. Otherwise the cursor is stored, so a reply
            // with "k2" makes the next loadMore send "k2".
            if (TextUtils.isEmpty(nextkey)) {
                markNoMoreData();
            } else {
                loadMoreRequest.setNextkey(nextkey);
            }

            response.getFilterList();
            ArrayList<ResaleInfoBean> resaleInfos = response.getList();
            // Shows the empty view when the reply has no items, or a null list, and the list when
            // it has at least one.
            if (resaleInfos != null && resaleInfos.size() > 0) {
                emptyTextView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            } else {
                emptyTextView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
            // update is given the whole reply list, including a null list.
            adapter.update(resaleInfos);
        }
        // 停止刷新UI
        stopRefreshing();
    }

    @Override
    public void loadMore() {
        Disposable disposable = controller.subscribeJson(loadMoreRequest);
        if (disposable != null) {
            addDisposable(disposable);
        }
    }

    /**
     * 加载更多成功
     * */
    @SubscribeResponse(reqCode = 100)
    public void loadMoreSuccess(ResaleResponse response) {
        if (response != null) {
            String nextkey = response.getNextkey();
            if (TextUtils.isEmpty(nextkey)) {
                markNoMoreData();
            } else {
                loadMoreRequest.setNextkey(nextkey);
            }
            ArrayList<ResaleInfoBean> resaleInfos = response.getList();
            adapter.append(resaleInfos);
            // The check uses the adapter's total after appending, so a blank page after earlier
            // pages keeps the list visible.
            if (adapter.getItemCount() > 0) {
                emptyTextView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                emptyTextView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
        finishLoading();
    }

    @AfterViews
    public void initViews() {
        // Defaulting the type here also makes the onResume reload condition true when no type
        // argument was given.
        this.type = TextUtils.isEmpty(type) ? "in_resale" : type;
        this.emptyTextView.setText(TextUtils.isEmpty(tips) ? "空页面" : tips);
        this.initialRequest = new ResaleRequest();
        // All three requests start with an empty cursor, which requests the first page.
        this.initialRequest.setNextkey("");
        this.initialRequest.setType(type);
        this.refreshRequest = new ResaleRequest();
        this.refreshRequest.setNextkey("");
        this.refreshRequest.setType(type);
        this.loadMoreRequest = new ResaleRequest();
        this.loadMoreRequest.setNextkey("");
        this.loadMoreRequest.setType(type);
        // This request code routes load-more replies to loadMoreSuccess instead of the default
        // handler.
        this.loadMoreRequest.setReqCode(100);
        controller = new ResaleController(this);
        adapter = new ResaleRecyclerAdapter();
        adapter.setType(type);
        this.recyclerView.setAdapter(adapter);
        // The initial load is sent as soon as the views are bound. onResume's firstResume flag
        // depends on this.
        Disposable disposable = controller.subscribeJson(initialRequest);
        if (disposable != null) {
            addDisposable(disposable);
        }
    }

    @Override
    public void showError(RequestError requestError) {
        refreshLayout.setRefreshing(false);
        // Existing items stay on screen after a failed request. The empty view only replaces an
        // empty list.
        if (adapter != null && adapter.getItemCount() <= 0) {
            emptyTextView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
        // Both the loading and refreshing states are reset, since the error may come from any of
        // the three requests.
        finishLoading();
        stopRefreshing();
    }

    @Override
    public int getRecyclerViewId() {
        return R.id.resale_recyclerview;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.resale_swipe;
    }

    @Override
    public RecyclerView.ItemAnimator getItemAnimator() {
        // No item animator is supplied.
        return null;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }
}
