/*
 * Shows a paged, two-column list of posts related to one goods id, with a sort title, optional
 * type tabs and an add-post button. Loading happens in two steps: a config request,
 * getPostListConfig, fills listInfo, the titles and the type tabs. Then related-post pages are
 * requested cursor by cursor through getRelatedPostDetail. The loading, needsReload, hasNoMore and
 * nextCursor fields together make sure only one request is active, and decide whether the next
 * load fetches the config or the next page. Pull-to-refresh, sort events and type selection reset
 * paging. EventBus zan events update like counts in place while the fragment is resumed.
 */
package com.quaronia.main.shop.detail.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.events.ZanShowDetailEvent;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.helpers.events.PostSortEvent;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.detail.ShopSkuPostListActivity;
import com.quaronia.main.shop.detail.SkuPostAdapter;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.shop.detail.views.PostAreaTitleView;
import com.quaronia.main.shop.detail.views.RelatedShowTypesView;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuPostListInfo;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.views.SmoothScrollStaggeredGirdLayoutManager;
import com.quaronia.main.views.decoration.StaggeredPostItemDecoration;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.ui.helpers.EndlessRecyclerScrollListener;
import com.quaronia.utils.ScreenUtils;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import login.LoginChecker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EFragment(R.layout.fragment_sku_post_list)
public class ShopSkuPostListFragment extends BaseFragment {

    public static final String TAG = "ShopSkuPostListFragment";

    @FragmentArg
    public long goodsId;

    @FragmentArg
    public String type;

    @ViewById(R.id.view_title)
    PostAreaTitleView titleView;

    @ViewById(R.id.view_types)
    RelatedShowTypesView typesView;

    @ViewById(R.id.recyclerView)
    RecyclerView recyclerView;

    @ViewById(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @ViewById(R.id.ll_add)
    LinearLayout addLayout;

    /**
     * This holds the last config response. The add button builds its publish target from it.
     */
    private SkuPostListInfo listInfo;

    private SkuPostAdapter adapter;

    /**
     * An empty cursor asks for the first page. It is set from each page's nextKey.
     */
    private String nextCursor;
    /**
     * While true, loadMore returns at once, so only one request is active at a time. Every success
     * and error path clears it.
     */
    private boolean loading;
    private boolean hasNoMore;
    /**
     * When true, the next loadMore fetches the config instead of a post page. Only refresh sets
     * it.
     */
    private boolean needsReload;

    @Nullable
    private SkuPostListInfo.SortConfig sortConfig;

    @Nullable
    private SkuDetail.RelatedShowType selectedType;

    /**
     * This holds only the most recent request, which resetPaging disposes. Each request is also
     * handed to addDisposable.
     */
    @Nullable
    private Disposable subscription;


    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * The default label is used when the config's name or postTitle is empty.
     */
    private void onInfoLoaded(SkuPostListInfo info) throws Exception {
        try {
            listInfo = info;

            String name = TextUtils.isEmpty(listInfo.name) ? "帖子" : listInfo.name;
            if (getActivity() instanceof ShopSkuPostListActivity) {
                ((ShopSkuPostListActivity) getActivity()).showTextOrImage(listInfo.title, name);
            }

            String postTitle = TextUtils.isEmpty(listInfo.postTitle) ? "帖子" : listInfo.postTitle;
            SkuPostListInfo.SortConfigGroup sortConfigGroup = new SkuPostListInfo.SortConfigGroup(postTitle, listInfo.sortConfigs);
            titleView.setData(new IndexedItem(1, sortConfigGroup));

            // Type tabs are chosen only while no type is selected. Later reloads, such as a sort
            // change, keep the current type and leave the tabs as they are. Only the first entry
            // flagged selected is picked. If none is flagged, selectedType stays null and the
            // related request sends an empty key.
            if (selectedType == null) {
                if (listInfo.typeList != null && !listInfo.typeList.isEmpty()) {
                    for (SkuDetail.RelatedShowType type : listInfo.typeList) {
                        if (type == null || !type.selected) {
                            continue;
                        }
                        selectedType = type;
                        break;
                    }
                    typesView.setVisibility(View.VISIBLE);
                    typesView.setData(new IndexedItem(24, listInfo.typeList));
                } else {
                    typesView.setVisibility(View.GONE);
                }
            }

            // Clearing loading first lets this loadMore go through. needsReload is already false,
            // so it requests the first related page.
            loading = false;
            loadMore();
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
        }
    }

    private void onShowsLoaded(ListPage<Show> items) throws Exception {
        try {
            refreshLayout.setVisibility(View.VISIBLE);
            List<IndexedItem> adapterItems = new ArrayList<>();
            if (items.items != null && items.items.size() > 0) {
                // blockingGet only converts the in-memory list in one pass. No network call waits
                // here.
                adapterItems.addAll(Observable.fromIterable(items.items).map(this::toRelateShowItem).toList().blockingGet());
            }
            // An empty pageKey is treated as the first page. The list is replaced and scrolled to
            // the top, and the pull-refresh spinner stops. Any other page is appended.
            if (TextUtils.isEmpty(items.pageKey)) {
                adapter.update(adapterItems);
                if (adapter.getItemCount() > 0) {
                    recyclerView.scrollToPosition(0);
                }
                finishRefresh();
            } else {
                adapter.append(adapterItems);
            }
            nextCursor = items.nextKey;
            loading = false;
            // An empty nextKey ends paging. For example, a page with nextKey "" sets hasNoMore,
            // and later scroll-end calls do nothing until a reset.
            if (TextUtils.isEmpty(items.nextKey)) {
                hasNoMore = true;
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
        }
    }

    /**
     * Only the spinners and the loading flag are reset. The cursor and hasNoMore stay, so the next
     * load-more retries the same cursor. needsReload was already cleared, so a load-more after a
     * failed config request goes straight to the related-post request.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        try {
            loading = false;
            finishRefresh();
            refreshLayout.finishLoadMore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadSortedPage() {
        // A missing sort config sends an empty sort type.
        String sortType = sortConfig == null ? "" : sortConfig.sortType;
        subscription = ShopSkuApi.getPostListConfig(goodsId, type, sortType).subscribe(this::onInfoLoaded, this::onLoadError);
        addDisposable(subscription);
    }

    private void loadRelatedPage() {
        String relatedKey = selectedType == null ? "" : selectedType.category;
        String sortType = sortConfig == null ? "" : sortConfig.sortType;
        subscription = ShopSkuApi.getRelatedPostDetail(goodsId, nextCursor, relatedKey, sortType)
                .subscribe(this::onShowsLoaded, this::onLoadError);
        addDisposable(subscription);
    }

    /**
     * Clearing nextCursor makes the next related request start from the first page. The request
     * still in flight is disposed first, so its response cannot land in the reset list.
     */
    private void resetPaging() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        nextCursor = "";
        hasNoMore = false;
        loading = false;
        refreshLayout.resetNoMoreData();
    }

    /**
     * Order of checks: an active request wins first, then a pending config reload, then paging.
     * When no pages remain, loading is cleared again and only the refresh spinner stops.
     */
    private void loadMore() {
        if (loading) {
            return;
        }

        loading = true;
        if (needsReload) {
            needsReload = false;
            loadSortedPage();
            return;
        }

        if (!hasNoMore) {
            loadRelatedPage();
        } else {
            loading = false;
            finishRefresh();
        }
    }


    private void onScrolledToEnd() {
        if (!hasNoMore) {
            loadMore();
        }
    }

    /**
     * Cleared by fast flings and set again when scrolling goes idle. While false, scroll distances
     * are not passed to the adapter.
     */
    private boolean logScrollEnabled = true;

    /**
     * resetPaging disposes the active request and clears loading, so the config request started
     * here is never blocked by an older one.
     */
    private void refresh() {
        resetPaging();
        needsReload = true;
        loadMore();
    }

    private SmoothScrollStaggeredGirdLayoutManager layoutManager;

    /**
     * Only the first item tagged 21 whose show id matches is considered, and the method returns
     * there even if the state already matched. For example, zanNum 10 with zaned false and isZaned
     * true becomes 11 and zaned true. Then only that row is updated. Non-positive ids, or no
     * adapter yet, are ignored.
     */
    public void updateShowZan(long showId, boolean isZaned) {
        if (showId <= 0) {
            return;
        }
        if (adapter == null) {
            return;
        }
        List<IndexedItem> items = adapter.getItems();
        int itemCount = items == null ? 0 : items.size();
        for (int i = 0; i < itemCount; i++) {
            IndexedItem item = items.get(i);
            if (item == null || item.getItem() == null) {
                continue;
            }
            if (item.getPosition() == 21) {
                Show show = (Show) item.getItem();
                if (show != null && showId == show.id) {
                    if (show.zaned != isZaned) {
                        show.zaned = isZaned;
                        if (isZaned) {
                            show.zanNum += 1;
                        } else {
                            show.zanNum -= 1;
                        }
                        adapter.update(i, item);
                    }
                    return;
                }
            }
        }
    }

    public void openShowDetail(Show show) {
        if (show == null) {
            return;
        }
        if (adapter == null || adapter.getItemCount() <= 0) {
            return;
        }

        // index counts positions among shows only, not adapter positions. For items [title, A, B],
        // tapping B gives index 1. If the show is not found, index stays 0. If the same id appears
        // twice, the later one wins.
        int index = 0;
        List<IndexedItem> indexedItems = adapter.getItems();
        List<Show> showsList = new ArrayList<>();
        if (indexedItems != null && indexedItems.size() > 0) {
            for (int i = 0; i < indexedItems.size(); i++) {
                IndexedItem indexedItem = indexedItems.get(i);
                if (indexedItem == null) {
                    continue;
                }

                if (indexedItem.getPosition() == 21) {
                    showsList.add((Show) indexedItem.getItem());
                    if (((Show) indexedItem.getItem()).id == show.id) {
                        index = showsList.size() - 1;
                    }
                }
            }

            // Navigation is skipped when the held context reference is empty.
            Context context = contextRef.get();
            if (context != null) {
                Uri uri = Router.showListUri(showsList, TAG, index, ShowListFragmentType.DISCOVER,
                        CommentMode.NORMAL, null, null);
                Router.handleUrl(uri, new ContextRouteHandler(context));
            }
        }
    }

    @AfterViews
    protected void initViews() {
        // A missing or closing activity leaves adapter null, which the other methods check before
        // use.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        adapter = new SkuPostAdapter();
        adapter.setListener(postListListener);
        adapter.setRelatePostListener(relatePostListener);
        recyclerView.setAdapter(adapter);

        layoutManager = new SmoothScrollStaggeredGirdLayoutManager(2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.addItemDecoration(new StaggeredPostItemDecoration());
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Scroll logging is paused during fast flings
                int size = (int) (velocityY * 1.0f / ScreenUtils.dp2px(281.5f));
                logScrollEnabled = size <= 8;
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    logScrollEnabled = true;
                    if (adapter != null) {
                        adapter.logOnStateChanged();
                    }
                }
                // Dropping back to idle turns logging on again and asks the adapter to log what is
                // now shown.
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                try {
                    if (logScrollEnabled && adapter != null) {
                        adapter.logOnScrolled(dy);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Reaching the end of the list and the footer's load-more listener both lead to
        // onScrolledToEnd.
        recyclerView.addOnScrollListener(endlessScrollListener);

        typesView.setRelatedShowTypeSelectListener(type -> onRelatedTypeSelected(type));

        refreshLayout.setEnableAutoLoadMore(true);
        MaterialHeader header = new MaterialHeader(getActivity());
        header.setColorSchemeColors(getResources().getColor(R.color.pull_to_refresh_color));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            onPullRefresh(refreshLayout);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            onPullLoadMore(refreshLayout);
        });

        addLayout.setOnClickListener(view -> onAddClicked(view));

        // The first refresh starts the config-then-page load, after all listeners are attached.
        refresh();
    }

    private ShopSkuDetailListener postListListener = new ShopSkuDetailListener() {

        // Scrolling is enabled on the layout manager only when followed is true.
        @Override
        public void onFollowChanged(boolean followed) {
            if (layoutManager != null) {
                layoutManager.setScrollEnabled(followed);
            }
        }

        @Override
        public void onUserClicked(User user) {
            try {
                Uri uri = Router.userUri(user);
                Router.handleUrlWithContext(uri, getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A type change does not reload the config. needsReload stays false, so loadMore asks for
        // the first related page with the new type and the current sort.
        @Override
        public void onRelatedShowTypeClicked(SkuDetail.RelatedShowType type) {
            resetPaging();
            selectedType = type;
            loadMore();
        }
    };

    private EndlessRecyclerScrollListener endlessScrollListener = new EndlessRecyclerScrollListener() {
        @Override
        public void onLoadMore(int currentPage, int totalItemsCount) {
            onScrolledToEnd();
        }
    };

    private ShowListenerAdapter relatePostListener = new ShowListenerAdapter() {

        @Override
        public boolean canShow(Show show) {
            return false;
        }

        @Override
        public void onShowReport(Show show) {
            openShowDetail(show);
        }

        @Override
        public void onUserClick(User user) {
            // User clicks route through the held activity and are ignored when the user or the
            // activity is absent.
            Activity activity = activityRef.get();
            if (user != null && activity != null) {
                Uri uri = Router.userUri(user);
                ContextRouteHandler routeHandler = new ContextRouteHandler(activity);
                Router.handleUrl(uri, routeHandler);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Events are received only while the fragment is resumed. Sort or zan events posted while
        // it is paused are not delivered here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.logOnResume();
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe
    public void onSortEvent(PostSortEvent event) {
        if (getContext() == null) {
            return;
        }
        if (event == null) {
            // An event without a sort config is ignored and leaves the list as it is.
            return;
        }
        if (event.sortConfig != null) {
            this.sortConfig = event.sortConfig;

            // refresh disposes the in-flight request, so a response for the old sort cannot land
            // after the list is reloaded.
            refresh();
        }
    }

    private void onRelatedTypeSelected(SkuDetail.RelatedShowType type) {
        postListListener.onRelatedShowTypeClicked(type);
    }

    private void onPullRefresh(RefreshLayout refreshLayoutApi) {
        refresh();
    }

    private void onPullLoadMore(RefreshLayout refreshLayoutApi) {
        onScrolledToEnd();
    }

    private void onAddClicked(View view) {
        clickAdd();
    }

    private IndexedItem toRelateShowItem(Show show) throws Exception {
        // This needs adapter to exist. It is only reached from onShowsLoaded, after initViews has
        // created the adapter.
        return adapter.getRelateShowItem(show);
    }

    // The login check around this method is woven in by the AspectJCheckIsLogin aspect
    @CheckLogin(desc = TAG + ".clickAdd")
    private void clickAdd() {
        // Publishing stops if the privacy dialog is shown or the user is not logged in. Errors
        // while building the publish link, including a missing listInfo before the config loads,
        // are caught and printed.
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
            return;
        }
        if (!LoginChecker.isLoggedIn()) {
            return;
        }
        try {
            Uri uri = Router.publishSkuUri(listInfo.toSku());
            Router.handleUrlWithContext(uri, getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Subscribe
    public void onEvent(ZanShowDetailEvent event) {
        updateShowZan(event.showid, event.newZanStatus);
    }
}
