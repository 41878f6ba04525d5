/*
 * Lists the batch operation history, loaded page by page from BatchOperationApi with a cursor;
 * tapping an entry opens it. nextPage is that cursor. When it is empty, the next response is a
 * first page and replaces the list; otherwise the response is appended. loading keeps loads from
 * overlapping, noMoreData stops paging once no cursor is returned, and onRefresh resets these so a
 * reload starts over from the first page.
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
import com.quaronia.main.data.enumerable.BatchOperationRecordData;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.batchtools.adapter.BatchOperationRecordAdapter;
import com.quaronia.main.shop.provider.BatchOperationApi;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

/**
 * 批量操作记录列表
 */
@EFragment
public class BatchOperationRecordFragment extends PullToRefreshRecyclerFragment<BatchOperationRecordAdapter> {

    public static final String TAG = "BatchOperationRecordFragment";

    /**
     * Set true once a load ends with no next cursor. Only onRefresh clears it, and hasMore reports
     * its inverse.
     */
    private boolean noMoreData;
    // 是否在加载中
    private boolean loading;
    // 加载下一页
    private String nextPage;


    @AfterViews
    public void initViews() {
        adapter = new BatchOperationRecordAdapter();
        adapter.setOnItemClickListener(this::onRecordItemClick);
    }

    @Override
    protected void loadMore() {
        // A call made during an outstanding request is dropped, not queued.
        if (loading) {
            return;
        }
        loading = true;
        loadData();
    }

    @Override
    protected void onRefresh() {
        // Returns to a first-page state: the next response replaces the existing list, and a new
        // loadMore is no longer blocked.
        nextPage = "";
        noMoreData = false;
        loading = false;
    }


    @Override
    protected boolean hasMore() {
        return !noMoreData;
    }


    @Override
    protected View createHeaderView() {
        // Empty-state view, which updateLoadState shows when the list has no items.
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

    /**
     * 历史记录列表item点击事件监听
     */
    private void onRecordItemClick(View view, IndexedItem item, int position) {
        // Only history rows with a non-empty jumpUrl navigate; any other item does nothing.
        if (item.getItem() instanceof BatchOperationRecordData.BatchOperationRecordItemData) {
            BatchOperationRecordData.BatchOperationRecordItemData historyData = (BatchOperationRecordData.BatchOperationRecordItemData) item.getItem();
            if (!TextUtils.isEmpty(historyData.jumpUrl)) {
                Router.handleUrlWithContext(Uri.parse(historyData.jumpUrl), getContext());
            }
        }
    }

    private void loadData() {
        addDisposable(
                BatchOperationApi.getHistoryList(this.nextPage)
                        .subscribe(this::onDataLoaded,
                                this::onLoadError)
        );
    }

    /**
     * 数据加载错误
     */
    private void onLoadError(Throwable throwable) {
        // nextPage is kept. A failed first page therefore ends paging until a refresh, while a
        // failed later page can be retried with the same cursor.
        updateLoadState();
        Log.e(TAG, "loadDataError:" + throwable.toString());
    }

    /**
     * 加载到的数据操作
     *
     * @param data 加载到的数据
     */
    private void onDataLoaded(BatchOperationRecordData data) {
        if (data == null) {
            updateLoadState();
            return;
        }
        List<IndexedItem> list = BatchOperationRecordAdapter.getBaseItemDataList(data.list);
        // For example, after a refresh nextPage is empty, so the first response replaces the list.
        // If its next is non-empty, the following response is appended, and a response with an
        // empty next ends paging.
        if (TextUtils.isEmpty(this.nextPage)) {
            adapter.update(list);
        } else {
            adapter.append(list);
        }
        // Saved before updateLoadState, which reads it to decide whether paging ends.
        this.nextPage = data.next;
        updateLoadState();
    }

    /**
     * 更新加载状态
     */
    private void updateLoadState() {
        if (TextUtils.isEmpty(this.nextPage)) {
            noMoreData = true;
        }
        loading = false;
        setRefreshing(false);
        // Checked after the update or append, so an empty first page shows the header view.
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
}
