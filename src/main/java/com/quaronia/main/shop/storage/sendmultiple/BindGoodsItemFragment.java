/*
 * Shows one tab's paged list of goods waiting to be bound to a shipment, for either the sell or
 * the storage type, and reports selection changes to the screen that hosts it. loadMore requests a
 * page for the current cursor off the main thread. onDataLoaded replaces or appends rows and
 * advances the cursor, and finishLoading clears the in-flight flag. Every selection change and
 * every finished or failed load posts a ConfirmStatusEvent so the parent can recount. On each
 * selection change the parent is also asked whether the bind limit is exceeded.
 */
package com.quaronia.main.shop.storage.sendmultiple;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.shop.enumerable.WaitBindGoodsListData;
import com.quaronia.main.shop.provider.PromiseSellRequests;
import com.quaronia.main.shop.storage.sendmultiple.adapter.BindGoodsAdapter;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.EventBus;

import orderupdate.ConfirmStatusEvent;

@EFragment
public class BindGoodsItemFragment extends PullToRefreshRecyclerFragment<BindGoodsAdapter> {

    /**
     * Tab type values. The chosen one is sent with each page request and is compared in
     * isSellType.
     */
    public static final String SELL_TYPE = "sell";
    public static final String STORAGE_TYPE = "storage";

    /**
     * Read from the fragment arguments under the key "type" and stays SELL_TYPE when no argument
     * was given. Any value other than SELL_TYPE gets the storage placeholder text.
     */
    @FragmentArg
    public String type = SELL_TYPE;

    /**
     * Kept as one field so each page request reuses the same error handler.
     */
    private Consumer<Throwable> errorConsumer = BindGoodsItemFragment.this::onLoadError;

    /**
     * Paging cursor. Empty or null means the next load is the first page, which replaces the list.
     * The server's next value moves it forward, and an empty next marks the end.
     */
    private String nextCursor;
    /**
     * Guards loadMore against a second request while one is in flight. It is cleared by onRefresh
     * and finishLoading.
     */
    private boolean loading;
    private boolean reachedEnd;

    private BindSendGoodsFragment parentFragment;

    @AfterViews
    void initViews() {
        adapter = new BindGoodsAdapter();
        // Every checkbox change in the adapter goes through onGoodsSelectChanged so that the limit
        // check and the status event run.
        adapter.setListener((bindGoods, checked) -> BindGoodsItemFragment.this.onGoodsSelectChanged(bindGoods, checked));
    }

    @Override
    protected void loadMore() {
        // Drops the call while a request is pending, so a page is never requested twice for the
        // same cursor.
        if (this.loading) {
            return;
        }
        this.loading = true;
        this.addDisposable(PromiseSellRequests.getWaitBindGoodsList(nextCursor, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BindGoodsItemFragment.this::onDataLoaded, this.errorConsumer));
    }

    @Override
    protected boolean hasMore() {
        return !reachedEnd;
    }

    @Override
    protected void onRefresh() {
        // Resetting the cursor to empty makes the next onDataLoaded treat its result as the first
        // page and replace the list.
        this.nextCursor = "";
        this.loading = false;
        this.reachedEnd = false;
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh is turned off, so pages load only through loadMore.
        this.refreshLayout.setEnabled(false);
    }

    @Override
    protected View createHeaderView() {
        TextView tvPlaceHolder = new TextView(getContext());
        tvPlaceHolder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        tvPlaceHolder.setGravity(Gravity.CENTER);

        tvPlaceHolder.setPadding(ScreenUtils.dp2px(16), 0, ScreenUtils.dp2px(16), 0);
        // Empty-list message, picked by the tab type.
        String msg = isSellType() ? "当前没有出售待发货订单" : "当前没有寄存待发货订单";
        tvPlaceHolder.setText(msg);
        tvPlaceHolder.setTextSize(12);
        tvPlaceHolder.setTextColor(getResources().getColor(R.color.hint_text_color));
        return tvPlaceHolder;
    }

    private void onGoodsSelectChanged(WaitBindGoodsListData.BindGoodsInfo bindGoods, boolean checked) {
        // Tags the item with this tab's type, so each entry in the parent's combined checked list
        // carries the tab it came from.
        bindGoods.remark = this.type;
        // 超出绑定上限时禁用该商品
        if (parentFragment != null && parentFragment.exceedsBindLimit()) {
            bindGoods.enabled = false;
            adapter.notifyDataSetChanged();
        }

        // Posted on every change, so the parent recounts and refreshes its button even when the
        // limit was hit.
        notifyStatusChanged();
    }

    private void onDataLoaded(WaitBindGoodsListData data) {
        try {
            // Hidden first and shown again below only if the first page came back empty.
            hideHeaderView();

            // 是第一页，替换
            if (TextUtils.isEmpty(nextCursor)) {
                if (data.bindGoodsList == null || data.bindGoodsList.isEmpty()) {
                    this.adapter.clear();
                } else {
                    this.adapter.update(data.bindGoodsList);
                }
            } else {
                if (data.bindGoodsList != null && !data.bindGoodsList.isEmpty()) {
                    this.adapter.append(data.bindGoodsList);
                }
            }

            // 是第一页且没有数据, 显示空页面
            if (TextUtils.isEmpty(nextCursor) && this.adapter.getItemCount() == 0) {
                showHeaderView();
            }

            // Updated only after the first-page checks above, which depend on the cursor used for
            // this request. For example, a request with an empty cursor that returns no rows and
            // next "" clears the list, shows the placeholder and sets reachedEnd.
            nextCursor = data.next;
            loading = false;
            // 是最后一页
            if (TextUtils.isEmpty(nextCursor)) {
                this.reachedEnd = true;
            }

            finishLoading();
        } catch (Exception e) {
            e.printStackTrace();
            finishLoading();
        }
    }

    /**
     * Clears the loading state and shows a generic network error toast. Cursor and reachedEnd are
     * left untouched, so a later loadMore retries the same page.
     */
    private void onLoadError(Throwable e) throws Exception {
        try {
            finishLoading();

            ToastUtils.show(R.string.network_error);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private void finishLoading() {
        loading = false;
        // Stops the refresh indicator and posts a status event, so the parent's count also updates
        // after a load.
        setRefreshing(false);

        notifyStatusChanged();
    }

    private boolean isSellType () {
        return type.equals(SELL_TYPE);
    }

    private void notifyStatusChanged () {
        EventBus.getDefault().post(new ConfirmStatusEvent());
    }

    /**
     * Returns an empty list before initViews has created the adapter, so the parent can query any
     * tab at any time.
     */
    public List<WaitBindGoodsListData.BindGoodsInfo> getSelectedGoods () {
        if(adapter == null) {
            return new ArrayList<>();
        }
        return adapter.getCheckedGoods();
    }

    /**
     * Stored so onGoodsSelectChanged can ask the parent about the bind limit. With no parent set,
     * no limit is checked.
     */
    public void setParentFragment(BindSendGoodsFragment parentFragment) {
        this.parentFragment = parentFragment;
    }
}
