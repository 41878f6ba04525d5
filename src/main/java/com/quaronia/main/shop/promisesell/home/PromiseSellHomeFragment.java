/*
 * Shows the promise-sell home list with pull-to-refresh and paging, a title bar that fades as the
 * list scrolls, and an apply button at the bottom. initViews sets up the layout, list and
 * listeners, then requests the first page. Refresh and load-more both go through loadData, which
 * requests with the current cursor and hands the result to onDataLoaded. An empty cursor when the
 * response arrives marks a first page: the data is stored, the title, header and button are bound,
 * and the list is replaced; otherwise rows are appended.
 */
package com.quaronia.main.shop.promisesell.home;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.views.NiceTintImageView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.PromiseSellHomeData;
import com.quaronia.main.shop.promisesell.adapter.PromiseSellHomeAdapter;
import com.quaronia.main.shop.provider.PromiseSellRequests;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 承诺出售 首页
 */
@EFragment(R.layout.fragment_promise_sell_home)
public class PromiseSellHomeFragment extends BaseFragment {

    public static final String TAG = PromiseSellHomeFragment.class.getSimpleName();

    @ViewById(R.id.iv_back)
    NiceTintImageView backButton;
    @ViewById(R.id.tv_title)
    NiceEmojiTextView titleView;
    @ViewById(R.id.rl_title_bar)
    RelativeLayout titleBar;
    @ViewById(R.id.rv_deal)
    RecyclerView recyclerView;
    @ViewById(R.id.smart_refresh)
    SmartRefreshLayout refreshLayout;
    @ViewById(R.id.tv_apply_btn)
    TextView applyButton;

    private PromiseSellHomeAdapter adapter;

    private PromiseSellHomeData data;
    /**
     * Accumulated vertical scroll in pixels, which drives both alphas in the scroll listener.
     */
    private float scrollOffset = 0f;
    /**
     * Paging key sent with each request; empty means the first page, and onRefresh resets it.
     */
    private String cursor = "";

    @AfterViews
    void initViews() {
        applyStatusBarPadding();
        initRefreshLayout();
        initRecyclerView();
        bindListeners();
        // Runs last, so the adapter and the refresh listeners exist before the first response
        // arrives.
        requestFirstPage();
    }

    /**
     * Before the first page has loaded; bindBottom then binds the button to onApplyClick.
     */
    private void onApplyButtonClicked(View v) {
        bindApplyButton();
    }

    /**
     * Goes through onRefresh, so the cursor is cleared and the response is treated as a first
     * page.
     */
    private void requestFirstPage() {
        onRefresh();
    }

    private void onBackClick(View v) {
        if (this.getActivity() != null) {
            this.getActivity().finish();
        }
    }

    /**
     * 设置标题栏顶部的状态栏占位
     */
    private void applyStatusBarPadding() {
        int height = ScreenUtils.getStatusBarHeight();
        titleBar.setPadding(0, height, 0, 0);
    }

    /**
     * 初始化刷新组件
     */
    private void initRefreshLayout() {
        // Without a context no header, footer or listeners are set, so no refresh or load-more
        // callbacks are registered.
        if (getContext() == null) {
            return;
        }
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()).setColorSchemeColors(getResources().getColor(R.color.pull_to_refresh_color)));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(this::onRefreshListener);
        refreshLayout.setOnLoadMoreListener(this::onLoadMoreListener);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this::onBackClick);
        applyButton.setOnClickListener(this::onApplyButtonClicked);
        scrollOffset = 0f;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The offset accumulates dy since the listener was added. A refresh does not
                // reset it.
                scrollOffset += dy;
                // The title text stays hidden up to an offset of 130, then fades in linearly over
                // the next 10; at 135 it is (135-130)/10 = 0.5.
                float titleViewAlpha = 0f;
                if (scrollOffset <= 130) {
                    titleViewAlpha = 0f;
                } else if (scrollOffset < 140) {
                    titleViewAlpha = 1.0f * (scrollOffset - 130) / 10;
                } else {
                    titleViewAlpha = 1.0f;
                }
                titleView.setAlpha(titleViewAlpha);
                float titleBarAlpha = 0f;
                // The bar's yellow fades out over the first 140: at 0 it is fully opaque (alpha
                // 255, hex ff); at 135 it is 5/140 ≈ 0.036, giving alpha 9, which is padded to 09
                // and parsed as #09FAE100.
                if (scrollOffset < 140) {
                    titleBarAlpha = 1.0f * (140 - scrollOffset) / 140;
                } else {
                    titleBarAlpha = 0f;
                }
                int alpha = (int) (255 * titleBarAlpha);
                String hexString = Integer.toHexString(alpha);
                if (hexString.length() < 2) {
                    hexString = "0" + hexString;
                }
                int backgroundColor = Color.parseColor("#FAE100");
                // With a negative offset the alpha exceeds 255, the hex gets three digits and
                // parsing throws, so the opaque #FAE100 fallback stays.
                try {
                    backgroundColor = Color.parseColor("#" + hexString + "FAE100");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                titleBar.setBackgroundColor(backgroundColor);
                Context context = getContext();
                if (context != null) {
                    // Only a fully opaque bar, at an offset of 0 or below, gets the black back
                    // icon; any fade switches it to the hint color.
                    if (titleBarAlpha >= 1.0f) {
                        backButton.setNormalColor(ContextCompat.getColor(context, R.color.black_text_color));
                    } else {
                        backButton.setNormalColor(ContextCompat.getColor(context, R.color.hint_text_color));
                    }
                }
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PromiseSellHomeAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void onRefreshListener(RefreshLayout layout) {
        onRefresh();
    }

    private void onLoadMoreListener(RefreshLayout layout) {
        onLoadMore();
    }

    /**
     * Reads data.bottom without checks; this listener is only attached by bindApplyButton after
     * both were found non-null.
     */
    private void onApplyClick(View applyBtn) {
        Router.openUrl(this.data.bottom.link, getContext());
    }

    private boolean isRefreshing() {
        if (refreshLayout == null) {
            return false;
        }
        return refreshLayout.getState() == RefreshState.Refreshing;
    }

    public boolean isLoadingMore() {
        return refreshLayout == null ? false : refreshLayout.getState() == RefreshState.Loading;
    }


    /**
     * Load-more is dropped while a refresh runs, and onRefresh likewise drops a refresh during
     * load-more, so the two do not overlap.
     */
    private void onLoadMore() {
        if (isRefreshing()) {
            return;
        }
        loadData();
    }

    private void onRefresh() {
        if (isLoadingMore()) {
            return;
        }
        cursor = "";
        loadData();
    }

    private void loadData() {
        // The request runs on the io scheduler, and its result or error is delivered on the main
        // thread, where the views are touched; the subscription is passed to addDisposable.
        addDisposable(PromiseSellRequests.getHomeData(cursor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDataLoaded, this::onLoadError));
    }

    /**
     * Errors are only logged: the list and the cursor stay as they were, and both indicators are
     * stopped.
     */
    private void onLoadError(Throwable t) {
        Log.e(TAG, "加载数据失败:" + t.toString());
        finishRefreshLoad();
    }

    /**
     * 设置是否为没有更多数据
     */
    private void setLoadMoreEnabled(boolean enabled) {
        // The flag goes straight to setNoMoreData, so true marks the list as exhausted and false
        // allows further loading.
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(enabled);
        }
    }

    private void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.nice_promise_sell);
        }
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    private void bindApplyButton() {
        // Called from both bindBottom and the pre-load click listener; while there is no bottom
        // section nothing changes.
        if (this.data == null || this.data.bottom == null) {
            return;
        }
        applyButton.setOnClickListener(this::onApplyClick);
    }

    private void onDataLoaded(PromiseSellHomeData data) {
        if (data == null) {
            finishRefreshLoad();
            return;
        }
        List<IndexedItem> list = new ArrayList<>();
        PromiseSellHomeData.FeedBean feed = data.feed;
        // The cursor is checked when the response arrives, not when the request was made.
        if (TextUtils.isEmpty(cursor)) {
            this.data = data;
            bindBottom(data);
            setTitle(data.title);
            // A first page always starts with the header row; the feed title row is added only
            // when it is non-empty, followed by the deal rows.
            list.add(PromiseSellHomeAdapter.getHeaderData(data));
            if (feed != null && feed.list != null) {
                if (!TextUtils.isEmpty(feed.title)) {
                    list.add(PromiseSellHomeAdapter.getDealDynamicListTitleData(feed.title));
                }
                list.addAll(PromiseSellHomeAdapter.getDealDynamicListData(feed.list));
            }
            adapter.update(list);
        } else {
            // A later page without a feed list appends nothing, but it still updates the cursor
            // and stops loading.
            if (feed != null && feed.list != null) {
                list.addAll(PromiseSellHomeAdapter.getDealDynamicListData(feed.list));
                adapter.append(list);
            }
        }
        String nextKey = "";
        if (feed != null) {
            nextKey = feed.nextKey;
        }
        // A non-empty nextKey keeps paging open; a missing or empty one marks no more data.
        if (!TextUtils.isEmpty(nextKey)) {
            setLoadMoreEnabled(false);
        } else {
            setLoadMoreEnabled(true);
        }
        cursor = nextKey;
        finishRefreshLoad();
    }

    /**
     * Both are finished because the same handlers serve refresh and load-more and do not track
     * which one started the request.
     */
    private void finishRefreshLoad() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private void bindBottom(PromiseSellHomeData data) {
        if (data == null || data.bottom == null) {
            // With no bottom section the button is hidden, but its earlier click listener stays
            // set.
            applyButton.setVisibility(View.GONE);
            return;
        }
        PromiseSellHomeData.BottomBean bottomData = data.bottom;
        applyButton.setVisibility(View.VISIBLE);
        applyButton.setText(bottomData.title);
        bindApplyButton();
    }
}
