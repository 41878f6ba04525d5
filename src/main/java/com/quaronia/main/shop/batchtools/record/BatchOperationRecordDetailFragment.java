/*
 * Shows the items of one batch operation, fetched page by page for batchId from BatchOperationApi.
 * nextPage holds the server's cursor. When it is empty, the next response is a first page: it
 * replaces the list, adds a title item and sets the host's bottom button. Later pages are appended
 * instead. loading blocks overlapping requests, noMoreData ends paging once no cursor comes back,
 * and onRefresh resets all three so that a reload starts again from the first page.
 */
package com.quaronia.main.shop.batchtools.record;

import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.BatchOperationRecordDetailData;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.batchtools.adapter.BatchOperationRecordDetailAdapter;
import com.quaronia.main.shop.provider.BatchOperationApi;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

/**
 * 批量操作记录详情
 */
@EFragment
public class BatchOperationRecordDetailFragment extends PullToRefreshRecyclerFragment<BatchOperationRecordDetailAdapter> {


    public static final String TAG = "BatchOperationRecordDetailFragment";

    @FragmentArg
    public String batchId;

    /**
     * Becomes true once a load finishes with no next cursor; only onRefresh sets it back to false.
     */
    private boolean noMoreData;
    // 是否在加载中
    private boolean loading;
    // 加载下一页
    private String nextPage;


    @AfterViews
    void initViews() {
        // The adapter is created once the views are ready, and item clicks are routed to
        // onDetailItemClick.
        adapter = new BatchOperationRecordDetailAdapter();
        adapter.setOnItemClickListener(this::onDetailItemClick);
    }

    @Override
    protected void loadMore() {
        // Ignores the call while a request is outstanding, so a repeated trigger does not fetch
        // the same page twice.
        if (loading) {
            return;
        }
        loading = true;
        loadDetail();
    }

    @Override
    protected void onRefresh() {
        // An empty cursor makes the next response count as a first page, which replaces the list
        // rather than appending to it. Clearing loading keeps the next loadMore from being blocked
        // by an earlier request.
        nextPage = "";
        noMoreData = false;
        loading = false;
    }


    @Override
    protected boolean hasMore() {
        // Stays true until a response or an error leaves nextPage empty.
        return !noMoreData;
    }


    @Override
    protected View createHeaderView() {
        // Empty-state view, which updateLoadState shows when the adapter has no items.
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(ScreenUtils.dp2px(16), 0, ScreenUtils.dp2px(16), 0);
        textView.setText(getString(R.string.empty_list_notify));
        textView.setTextSize(12.0f);
        textView.setTextColor(getResources().getColor(R.color.hint_text_color));
        return textView;
    }

    private void loadDetail() {
        // An empty nextPage requests the first page. Both callbacks end in updateLoadState, which
        // clears loading.
        addDisposable(BatchOperationApi.getItemList(this.batchId, this.nextPage)
                        .subscribe(this::onDataLoaded,
                                this::onLoadError)
        );
    }

    /**
     * 数据加载错误
     */
    private void onLoadError(Throwable throwable) {
        // nextPage is left unchanged. A failed first page (empty cursor) therefore sets noMoreData
        // and stops paging until a refresh, while a failed later page keeps its cursor for the
        // next try.
        updateLoadState();
        Log.e(TAG, "loadDataError:" + throwable.toString());
    }

    /**
     * 加载到的数据
     *
     * @param data 加载到的数据
     */
    private void onDataLoaded(BatchOperationRecordDetailData data) {
        if (data == null) {
            updateLoadState();
            return;
        }
        List<IndexedItem> list = new ArrayList<>();
        List<IndexedItem> detailDataList = BatchOperationRecordDetailAdapter.getItemListData(data.list);
        // An empty cursor marks a first page. For example, after onRefresh nextPage is empty, so a
        // response with next "p2" replaces the list here. nextPage then becomes "p2", and the
        // following response is appended below.
        if (TextUtils.isEmpty(this.nextPage)) {
            // The button is set only when the host is the detail activity. The listener keeps this
            // page's data, so each first-page load binds it again with the new link.
            if (getActivity() instanceof BatchOperationRecordDetailActivity) {
                // 显示下方按钮
                ((BatchOperationRecordDetailActivity) getActivity()).setBottomButton(
                        data.bottomBtnName, view -> onBottomButtonClick(data, view));
            }
            // 显示头部信息区域
            if (data.detailInfoBean != null) {
                // The title item goes first, ahead of the detail rows, and is skipped when
                // detailInfoBean is null.
                list.add(BatchOperationRecordDetailAdapter.getTitleInfoData(data.detailInfoBean));
            }
            // 数据列表区域
            list.addAll(detailDataList);
            adapter.update(list);
        } else {
            list.addAll(detailDataList);
            adapter.append(list);
        }
        // Cursor for the next request. A null or empty next ends paging in updateLoadState.
        this.nextPage = data.next;
        updateLoadState();
    }

    /**
     * 更新加载状态
     */
    private void updateLoadState() {
        // This only ever sets noMoreData; clearing it is left to onRefresh.
        if (TextUtils.isEmpty(this.nextPage)) {
            noMoreData = true;
        }
        loading = false;
        setRefreshing(false);
        // Counted after the list changed, so an empty first page shows the empty-state header.
        if (adapter.getItemCount() == 0) {
            showHeaderView();
        } else {
            hideHeaderView();
        }
    }


    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    /**
     * 操作详情item点击事件监听
     */
    private void onDetailItemClick(View view, IndexedItem item, int position) {
        // Only detail rows respond to a tap. The title item and other types are ignored, as are
        // rows with an empty h5Url.
        if (item.getItem() instanceof BatchOperationRecordDetailData.RecordDetailItemBean) {
            BatchOperationRecordDetailData.RecordDetailItemBean historyData = (BatchOperationRecordDetailData.RecordDetailItemBean) item.getItem();
            if (!TextUtils.isEmpty(historyData.h5Url)) {
                Router.handleUrlWithContext(Uri.parse(historyData.h5Url), getContext());
            }
        }
    }

    /**
     * 底部按钮点击事件
     */
    private void onBottomButtonClick(BatchOperationRecordDetailData data, View view) {
        // Opens the link taken from the first-page data that set up this button.
        Router.openUrl(data.bottomBtnLink, getContext());
    }
}
