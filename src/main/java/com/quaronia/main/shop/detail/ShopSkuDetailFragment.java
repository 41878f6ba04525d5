/*
 * Shows one product's detail page as a two-column staggered list. It fetches the detail, builds
 * adapter rows for each content tab, and then pages in either recommended products or related
 * posts as the user scrolls or pulls up. Scroll position drives the tab bar and the title bar's
 * alpha, and tab taps scroll the list back to a section. Comment and reply drafts are handed to
 * the host activity, while EventBus events and activity results patch comment counts, own/want
 * state and like counts in place. loadData sets the shared loading flag, and the detail,
 * recommendation, post and error consumers clear it; nextKey and noMoreData carry the paging
 * cursor between them.
 */
package com.quaronia.main.shop.detail;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.events.ZanShowDetailEvent;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.QuoteInfo;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.discovery.views.DiscoverShowWithUserView;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.fragments.ShowDetailFragmentType;
import com.quaronia.main.helpers.events.GuideFromEvent;
import com.quaronia.main.shop.detail.views.DetailTabView;
import com.quaronia.main.shop.enumerable.DetailGuideData;
import com.quaronia.main.shop.enumerable.DetailGuideItem;
import com.quaronia.main.shop.enumerable.SHSkuDetailListData;
import com.quaronia.main.shop.enumerable.SkuComment;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuFilterParam;
import com.quaronia.main.shop.enumerable.SkuReplyComment;
import com.quaronia.main.shop.events.DeleteSkuCommentEvent;
import com.quaronia.main.shop.events.ShopOwnWantSkuEvent;
import com.quaronia.main.shop.events.SkuCommentEvent;
import com.quaronia.main.shop.search.fragments.SkuSearchResultFragment;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchProductItemView;
import com.quaronia.main.shop.skulist.RecommendSkuListActivity_;
import com.quaronia.main.shop.views.SkuFloatImageView;
import com.quaronia.main.views.SmoothScrollStaggeredGirdLayoutManager;
import com.quaronia.ui.helpers.EndlessRecyclerScrollListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ActionLogger;
import unnamed.PageLogger;
import unnamed.ShowSource;
import unnamed.MediaType;
import unnamed.StringJoinUtils;
import unnamed.PagedResult;
import unnamed.AdapterItem;
import unnamed.GuideBuilder;
import unnamed.GuideOverlay;
import unnamed.GuideListener;
import unnamed.GuideConfig;
import unnamed.DiscoverViewListener;
import unnamed.ImageLoadListener2;
import unnamed.SkuDetailChecker;
import unnamed.ConfirmDialogBuilder;
import unnamed.PermissionUtils;
import unnamed.RouterHelper;
import unnamed.CommentEntryDialog;
import unnamed.QuoteClickListener;
import unnamed.UserListType;
import unnamed.CommentDraft;
import unnamed.SkuStatusHelper;
import unnamed.QuoteApi;
import com.quaronia.main.views.ToastUtils;
import unnamed.MultiImageFactory;
import com.quaronia.router.api.ContextRouteHandler;
import unnamed.RecyclerPositionHelper;
import unnamed.Logger;
import unnamed.DisplayUtils;
import unnamed.ThreadUtils;
import unnamed.PreferenceUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ListStream;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import unnamed.PermissionCallback;

/**
 * 潮流详情Fragment
 */
public class ShopSkuDetailFragment extends BaseFragment {

    /**
     * Read once when the class loads. It is the scroll distance over which the title bar fades in,
     * since alpha is offset / screenWidth capped at 1. For example, scrolling half a screen width
     * gives alpha 0.5.
     */
    private static final int screenWidth = DisplayUtils.getScreenWidth(); // 屏幕宽度
    /**
     * Used as the product key in every QuoteApi request and in the JSON extras passed to routed
     * show pages.
     */
    public long id; // 潮流ID

    protected DetailTabView tabView; // 标签条

    protected RelativeLayout titleBar; //标题栏

    protected RecyclerView recyclerView; // 列表

    protected SmartRefreshLayout refreshLayout; // 刷新控件

    protected RelativeLayout containerLayout; // 容器

    private ShopSkuDetailAdapter adapter; // 适配器

    /**
     * Created lazily in initViews and kept, so a repeated initViews reuses the same factory for
     * the new adapter.
     */
    private MultiImageFactory multiImgViewFactory;
    /**
     * Overlay created by showGuide. onBackPressed removes it first if it is showing, and
     * showGuideStep removes it once the steps run out.
     */
    private GuideOverlay guideView;
    /**
     * Root of the inflated guide layout, set in onGuideShown. showGuideStep looks up its title,
     * button and hint views on every step.
     */
    private View guideTargetView;

    /**
     * Its spacing is switched between 4dp and 12dp by appendRecSkus according to the server's card
     * style.
     */
    private ItemDecoration itemDecoration;
    /**
     * Non-null after the first icon bitmap loads. showClickIcon returns early from then on, so the
     * floating icon is added at most once per fragment.
     */
    private SkuFloatImageView floatImageView;
    /**
     * Null until the first detail response is bound. Many callbacks check it, and the others rely
     * on their surrounding try blocks.
     */
    private SkuDetail skuDetail; // 潮流详情

    /**
     * Last guide response. It decides whether the overlay shows, which steps it has and what
     * onGuideFinished does.
     */
    private DetailGuideData guideData;

    /**
     * Paging cursor. An empty value asks for the first page, resetLoadState empties it, and each
     * page response overwrites it. An empty value after a page marks the end.
     */
    private String nextKey; // 下一页游标
    private String emptyCommentTip; // 空评论提示
    /**
     * Stops loadData from starting a second request while one is in flight; scroll, pull-up and
     * endless-scroll triggers can all fire together.
     */
    private boolean loading; // 列表加载状态
    private boolean noMoreData; // 无更多数据
    /**
     * Makes the next loadData refetch the whole detail even though the adapter already has rows.
     */
    private boolean forceRefresh; // 列表强制刷新

    /**
     * While true, onScrolled skips tab syncing and title fading. It is set before programmatic
     * scrolls and cleared when scrolling goes idle or 300 ms after a jump.
     */
    private boolean ignoreScroll; // 忽略列表滚动

    private boolean fromGuide; //是否从新手指引来

    /**
     * Set while binding when a RELATE_SHOW tab appears in new style or a RECOMMEND tab in old
     * style. Without it, loadData never pages past the detail.
     */
    private boolean needRelateLoad = false;
    /**
     * True when the bound detail has a COLLAPSE_POST tab. Post rows then map to that tab instead
     * of RELATE_SHOW, posts are fetched once without a cursor, and the type chooser opens a full
     * list page.
     */
    private boolean inCollapsePost = false;
    /**
     * Starts from a stored preference in onCreateView and is replaced by the detail's isNewStyle
     * on each bind. It chooses related posts (true) or recommended products (false) for paging.
     */
    private boolean newStyle;

    /**
     * Recomputed on every fling and reset on idle. While true, each scroll step logs visible rows,
     * so fast flings skip that logging until they settle.
     */
    private boolean slowFling = true;
    /**
     * Row position where used-product rows are inserted when their separate response arrives. It
     * stays -1 until a USED_SKU tab is bound.
     */
    private int usedSkuIndex = -1;
    /**
     * Ensures the related-post type chooser row is added only once per detail load. loadData's
     * full-refresh branch clears it.
     */
    private boolean relatedShowsAdded = false;
    /**
     * Heights of rows seen at the top of the list, keyed by adapter position, for getScrollOffset.
     * Positions never cached read as 0.
     */
    private SparseIntArray itemHeights = new SparseIntArray();

    /**
     * Index of the next guide item to show. showGuideStep increments it, and a value equal to the
     * item count means every step was shown.
     */
    private int guideStep = 0;

    // 评论草稿相关
    private CommentDraft.Draft pendingComment = null;
    /**
     * Reply drafts kept so reopening a reply to the same comment and reply resumes the same draft;
     * addReply drops a draft once its reply is added.
     */
    private List<CommentDraft.Draft> pendingComments = new ArrayList<>();

    /**
     * Asks for write access to external storage and reports the outcome to the given callback.
     */
    public void requestStoragePermission(PermissionCallback permissionCallback) {
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        PermissionUtils.requestWithCallback(getActivity(), permissionCallback, permissions);
    }

    /**
     * Same storage request, with no callback for the result.
     */
    public void requestStoragePermissionSimple() {
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        PermissionUtils.request(getActivity(), permissions);
    }

    /**
     * Returns early if the activity is gone; otherwise it wires the tab bar, adapter, two-span
     * layout manager, decoration, fling and scroll listeners and the refresh layout, then starts
     * the first load. It dereferences tabView, recyclerView and refreshLayout, so those views must
     * already be bound.
     */
    protected void initViews() {
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }

        tabView.setOnTabClickListener((index, tab) -> onTabClick(index, tab));

        adapter = new ShopSkuDetailAdapter();
        adapter.setListener(skuDetailListener);
        adapter.setRelatePostListener(relatePostListener);
        if (multiImgViewFactory == null) {
            multiImgViewFactory = new MultiImageFactory(getActivity(), true);
            multiImgViewFactory.setMode(0);
        }
        adapter.setMultiImgViewFactory(multiImgViewFactory);
        recyclerView.setAdapter(adapter);

        // Stored in the field that onScrolled, getScrollOffset and the scroll helpers use.
        layoutManager = new SmoothScrollStaggeredGirdLayoutManager(2);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setPadding(0, 0, 0, 0);
        itemDecoration = new ItemDecoration();
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Velocity is divided by the pixel size of 281.5dp, truncated and compared with 8.
                // For example, if that size is 845 px, 7000 px/s gives 8 (slow) and 8000 px/s
                // gives 9 (fast); upward flings give negative values and count as slow. Returning
                // false leaves the normal fling to RecyclerView.
                slowFling = (int)(velocityY * 1.0f / DisplayUtils.dp2px(281.5f)) <= 8;
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling settles, it reopens tab syncing, restores slowFling and logs the
                // rows now visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ignoreScroll = false;
                    slowFling = true;
                    if (adapter != null) {
                        adapter.logAll(true);
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                try {
                    if (ignoreScroll) {
                        return;
                    }

                    if (slowFling && adapter != null) {
                        adapter.logAll(true);
                    }
                    // Fades the title bar in over the first screen width of scroll.
                    int offset = getScrollOffset();
                    float alpha = offset * 1.0f / screenWidth;
                    titleBar.setAlpha(Math.min(1.0f, alpha));

                    // The staggered manager returns one first position per span. Only the first
                    // span's value is used, with 0 when none is reported.
                    int[] positions = layoutManager.findFirstVisibleItemPositions(null);
                    int index = positions != null && positions.length >= 1 ? positions[0] : 0;
                    View view = layoutManager.findViewByPosition(index);
                    //如果第一个view的底部小于等于tab则认为index+1
                    if (view != null && view.getBottom() <= tabView.getBottom()) {
                        index += 1;
                    }
                    // The adjusted index can pass the last row at the end of the list, and getItem
                    // would fail.
                    if (index >= adapter.getItemCount()) {
                        return;
                    }
                    AdapterItem item = adapter.getItem(index);
                    int tabIndex = -1;
                    // Maps the row type at the top to a tab. Types not listed leave tabIndex at
                    // -1, so the current tab stays, and types 20 and 29 follow inCollapsePost.
                    switch(item.getType()) {
                        case 0:
                            tabIndex = skuDetail.getTabIndex(SkuDetail.TabType.SKU);
                            break;
                        case 1:
                        case 2:
                            tabIndex = skuDetail.getTabIndex(SkuDetail.TabType.UGC);
                            break;
                        case 5:
                            tabIndex = skuDetail.getTabIndex(SkuDetail.TabType.RECOMMEND);
                            break;
                        case 8:
                        case 9:
                            tabIndex = skuDetail.getTabIndex(SkuDetail.TabType.COMMENT);
                            break;
                        case 12:
                            tabIndex = skuDetail.getTabIndex(SkuDetail.TabType.TRADE);
                            break;
                        case 14:
                        case 25:
                            tabIndex = skuDetail.getTabIndex(SkuDetail.TabType.USED_SKU);
                            break;
                        case 15:
                        case 16:
                            tabIndex = skuDetail.getTabIndex(SkuDetail.TabType.QUOTE);
                            break;
                        case 19:
                            tabIndex = skuDetail.getTabIndex(SkuDetail.TabType.RELATE_SKU);
                            break;
                        case 20:
                        case 29:
                            if (inCollapsePost) {
                                tabIndex = skuDetail.getTabIndex(SkuDetail.TabType.COLLAPSE_POST);
                            } else {
                                tabIndex = skuDetail.getTabIndex(SkuDetail.TabType.RELATE_SHOW);
                            }
                            break;
                        default:
                            break;
                    }

                    // Only switches when the tab differs, so steady scrolling within one section
                    // does not keep resetting the bar.
                    if (tabIndex >= 0 && tabView.getCurrentPos() != tabIndex) {
                        tabView.setCurrentTab(tabIndex);
                    }

                    Logger.debug("ShopSkuDetailFragment", "onScrolled... position = " + index + " , type = " +  item.getType() + " , tabIndex = " + tabIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // A second load-more trigger alongside the refresh layout's pull-up. The loading flag
        // keeps them from issuing duplicate requests.
        recyclerView.addOnScrollListener(endlessScrollListener);

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(getResources().getColor(R.color.pull_to_refresh_color)));
        // Pull-to-refresh rebuilds everything from a fresh detail request.
        refreshLayout.setOnRefreshListener(event -> onRefreshRequest(event));
        refreshLayout.setOnLoadMoreListener(event -> onLoadMoreRequest(event));

        refreshAll();
    }

    // 标签条点击响应
    private void onTabClick(int pos, SkuDetail.Tab tab) {
        // ignoreScroll is set before scrolling, so the smooth scroll passing other sections does
        // not bounce the tab bar. It is cleared when the scroll goes idle.
        try {
            Logger.debug("ShopSkuDetailFragment", "onTabClick..." + pos);
            ignoreScroll = true;
            scrollToTab(tab);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新请求
     */
    private void onRefreshRequest(RefreshLayout event) {
        refreshAll();
    }

    /**
     * 加载更多请求
     */
    private void onLoadMoreRequest(RefreshLayout event) {
        loadMore();
    }

    /**
     * 重置加载状态
     */
    private void resetLoadState() {
        nextKey = "";
        noMoreData = false;
        loading = false;
        refreshLayout.resetNoMoreData();
    }

    private void refreshAll() {
        resetLoadState();
        // Forces loadData into its detail branch even though rows exist.
        forceRefresh = true;
        loadData();
    }

    private void loadMore() {
        if (!noMoreData) {
            loadData();
        }
    }

    /**
     * Has two paths. On a forced refresh or an empty list, it refetches the detail and drops
     * cached heights. Otherwise it fetches the next page of related posts (new style) or
     * recommended products (old style), but only when the bound detail enabled paging and more
     * data remains. With nothing to fetch, it clears loading and ends the refresh animation.
     */
    private void loadData() {
        if (loading) {
            return;
        }
        loading = true;
        if (!forceRefresh && adapter.getItemCount() != 0) {
            if (needRelateLoad && !noMoreData) {
                if (newStyle) {
                    requestRelatePosts();
                } else {
                    requestRecSkus();
                }
            } else {
                loading = false;
                finishRefresh();
            }
        } else {
            forceRefresh = false;
            // Lets the rebuilt list add the post type chooser again.
            relatedShowsAdded = false;
            requestSkuDetail();
            // Cached heights belong to the old rows and would skew getScrollOffset.
            clearItemHeights(true);
        }
    }

    private void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    public RecyclerView getListView() {
        return recyclerView;
    }

    // 刷新标签条
    private void updateTabs() {
        // Shows the bar only when the detail has tabs, and then selects the first one.
        if (skuDetail != null && skuDetail.tabs != null && !skuDetail.tabs.isEmpty()) {
            tabView.setVisibility(View.VISIBLE);
            tabView.setData(skuDetail.tabs);
            tabView.setCurrentTab(0);
        } else {
            tabView.setVisibility(View.GONE);
        }
    }

    // 刷新标签条中的单个标签
    private void highlightTab(SkuDetail.Tab tab) {
        if (tabView != null) {
            // Only a tab object that belongs to the current detail's list is redrawn.
            if (skuDetail != null && skuDetail.tabs != null && !skuDetail.tabs.isEmpty() && tab != null && skuDetail.tabs.contains(tab)) {
                tabView.updateTab(tab);
            }
        }
    }

    /**
     * Rx consumers kept as fields, so each request subscribes with the same handlers.
     * errorConsumer is shared by every request that has an error path.
     */
    private Consumer<SkuDetail> skuDetailConsumer = detail -> bindSkuDetail(detail);
    private Consumer<SHSkuDetailListData> usedSkuConsumer = data -> appendUsedSkus(data);
    private Consumer<PagedResult<SkuDetail>> recSkuConsumer = bbs -> appendRecSkus(bbs);
    private Consumer<PagedResult<Show>> relateShowConsumer = bbs -> appendRelateShows(bbs);
    private Consumer<PagedResult<Show>> collapsePostConsumer = bbs -> appendCollapsePosts(bbs);
    private Consumer<Throwable> errorConsumer = e -> onLoadError(e);

    private SmoothScrollStaggeredGirdLayoutManager layoutManager;
    /**
     * Fires when scrolling nears the end and goes through the same loadMore guard as pull-up.
     */
    private EndlessRecyclerScrollListener endlessScrollListener = new EndlessRecyclerScrollListener() {
        @Override
        public void onLoadMore(int currentPage, int totalItemsCount) {
            loadMore();
        }
    };

    /**
     * 绑定详情数据
     */
    private void bindSkuDetail(SkuDetail detail) throws Exception {
        // Binds a new detail. It builds a fresh row list with the detail row first and then rows
        // for each content tab in server order. USED_SKU and COLLAPSE_POST only start async
        // requests, whose rows are inserted later. After replacing the rows, it clears loading and
        // calls loadData again; with rows present and forceRefresh false, that starts the first
        // page of recommendations or related posts if a tab enabled paging. Finally it asks for
        // the onboarding guide.
        try {
            if (skuDetail == null) {
                // Only the first bound detail goes through SkuDetailChecker; later refreshes skip
                // it.
                SkuDetailChecker.check(detail);
            }
            skuDetail = detail;
            newStyle = skuDetail.isNewStyle;
            // Cleared before the tab loop so a refreshed detail without a COLLAPSE_POST tab maps
            // post rows back to RELATE_SHOW.
            inCollapsePost = false;

            if (getActivity() instanceof ShopSkuDetailActivity) {
                ((ShopSkuDetailActivity) getActivity()).setSkuDetail(skuDetail);
            }

            showClickIcon(detail.clickIcon);

            updateTabs();

            List<AdapterItem> items = new ArrayList<>();
            // 添加详情条目
            items.add(adapter.getDetailItem(detail));

            List<SkuDetail.Tab> tabs = skuDetail.contentTabs;
            if (tabs != null && !tabs.isEmpty()) {
                for (SkuDetail.Tab tab : tabs) {
                    // The tab's own empty tip, falling back to a default string. Every tip row
                    // built for this tab uses it.
                    String content = TextUtils.isEmpty(tab.emptyTip) ? getString(R.string.empty_list_notify) : tab.emptyTip;
                    AdapterItem item = null;
                    switch (tab.type) {
                        // Adds up to two rows, and none when both the trend and the trade bar are
                        // hidden.
                        case TRADE:
                            if (skuDetail.dealTrend != null && skuDetail.dealTrend.visible) {
                                item = adapter.getDealTrendItem(skuDetail);
                                items.add(item);
                            }
                            if (skuDetail.tradeData != null && skuDetail.tradeData.visible) {
                                item = adapter.getTradeDataBarItem(skuDetail.tradeData);
                                items.add(item);
                            }
                            break;
                        case COMMENT:
                            //评论
                            if (skuDetail.commentConfig != null &&
                                    skuDetail.commentConfig.banner != null &&
                                    getActivity() instanceof ShopSkuDetailActivity) {
                                ((ShopSkuDetailActivity) getActivity()).setInputHint(skuDetail.commentConfig.banner.inputHint);
                            }
                            // The banner is always added. The tip is saved so deleteComment can
                            // restore it when the last comment goes.
                            item = adapter.getCommentBannerCanConfigItem(skuDetail.commentConfig, skuDetail.commentCount);
                            items.add(item);
                            emptyCommentTip = content;
                            // The tip row shows only for a count of 0 or less. Otherwise it adds
                            // the inline comments, plus a view-all row when the server count
                            // exceeds them; for example, a count of 12 with 3 inline comments
                            // gives 3 comment rows and one button row.
                            if (skuDetail.commentCount <= 0) {
                                items.add(adapter.getTipItem(content));
                            } else {
                                List<SkuComment> comments = skuDetail.comments;
                                int size = comments == null ? 0 : comments.size();
                                if (size > 0) {
                                    for (SkuComment comment : comments) {
                                        item = adapter.getCommentItem(comment);
                                        items.add(item);
                                    }
                                }
                                if (skuDetail.commentCount > size) {
                                    // Uses the configured banner button text, otherwise the
                                    // default view-all label.
                                    String buttonName = skuDetail.commentConfig != null && skuDetail.commentConfig.banner != null ? skuDetail.commentConfig.banner.buttonText : getString(R.string.view_all_sku_comment);
                                    items.add(new AdapterItem(11, buttonName));
                                }
                            }
                            break;
                        case UGC:
                            item = adapter.getUGCBannerItem(String.valueOf(skuDetail.ugcCount));
                            items.add(item);
                            if (skuDetail.ugcCount <= 0) {
                                items.add(adapter.getTipItem(content));
                            } else {
                                List<Show> shows = skuDetail.ugcShows;
                                int size = shows == null ? 0 : shows.size();
                                if (size > 0) {
                                    List<Show> showList = new ArrayList<>();
                                    // Each show is stamped with this product's id before all of
                                    // them are grouped into one row.
                                    for (Show show : shows) {
                                        show.goodsId = String.valueOf(skuDetail.id);
                                        showList.add(show);
                                    }
                                    if (!showList.isEmpty()) {
                                        item = adapter.getUgcItems(showList);
                                        items.add(item);
                                    }
                                }
                                if (skuDetail.ugcCount > size) {
                                    items.add(new AdapterItem(10, getString(R.string.view_all_sku_ugc)));
                                }
                            }

                            break;
                        case RELATE_SHOW:
                            // In new style this enables related-post paging after the bind. The
                            // banner is added in either style.
                            if (newStyle) {
                                needRelateLoad = true;
                            }
                            addPostBanner(items);
                            break;
                        case USED_SKU:
                            // The insertion point is the count of rows built so far, which is the
                            // spot right after the preceding tabs. Rows added by later tabs come
                            // after it, so the async insert lands in tab order.
                            usedSkuIndex = items.size();
                            requestUsedSkus();
                            break;
                        case QUOTE:
                            item = adapter.getQuoteBannerItem(TextUtils.isEmpty(skuDetail.quoteCountText) ? String.valueOf(skuDetail.quoteCount) : skuDetail.quoteCountText);
                            items.add(item);
                            if (skuDetail.quoteCount <= 0) {
                                items.add(adapter.getTipItem(content));
                            } else {
                                List<QuoteInfo> quotes = skuDetail.quotes;
                                int size = quotes == null ? 0 : quotes.size();
                                if (size > 0) {
                                    for (QuoteInfo quote : quotes) {
                                        item = adapter.getQuoteItem(quote);
                                        items.add(item);
                                    }
                                }
                                if (skuDetail.quoteCount > size) {
                                    items.add(new AdapterItem(17, getString(R.string.view_all_sku_quote)));
                                }
                            }
                            break;
                        case RELATE_SKU:
                            // 相关推荐
                            item = adapter.getRelateSkuItem(content);
                            items.add(item);
                            if (skuDetail.hasMoreRelateSku) {
                                items.add(new AdapterItem(23, getString(R.string.view_all_sku_relate)));
                            }
                            break;
                        case COLLAPSE_POST:
                            // The post request runs asynchronously, and its result is delivered on
                            // the main thread. It therefore arrives after this method has
                            // installed the banner row it looks up.
                            inCollapsePost = true;
                            addPostBanner(items);
                            requestRelatePosts();
                            break;
                        case RECOMMEND:
                            // Adds no rows here. In old style it enables paging, and appendRecSkus
                            // adds the recommendations with their title at the end.
                            if (!newStyle) {
                                needRelateLoad = true;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            // Jumps to the top before swapping the rows, so the new list starts at the detail row.
            recyclerView.scrollToPosition(0);
            adapter.update(items);
            loading = false;
            finishRefresh();
            // loading was just cleared, so this call starts the first page of related content when
            // paging is enabled.
            loadData();
            requestGuide();
        } catch (Exception e) {
            // A failed bind still clears loading and ends the refresh animation, so later
            // refreshes are not blocked.
            e.printStackTrace();
            loading = false;
            finishRefresh();
        }
    }

    /**
     * Inserts the used-product section. It skips when no detail is bound, no USED_SKU tab was
     * seen, or the saved index now lies past the list end. The tab label comes from the response.
     * The rows are a banner, then either the empty tip or one used-product row plus a view-all row
     * when the total exceeds 2 (3 shows the button, 2 does not). Failures are dropped silently.
     */
    private void appendUsedSkus(SHSkuDetailListData data) throws Exception {
        try {
            if (skuDetail == null || usedSkuIndex == -1 || usedSkuIndex > adapter.getItemCount()) {
                return;
            }
            SkuDetail.Tab tab = skuDetail.getTab(SkuDetail.TabType.USED_SKU);
            if (tab != null && tabView != null) {
                tab.label = data.tabLabel;
                highlightTab(tab);
            }
            List<AdapterItem> items = new ArrayList<>();
            long count = data.total;
            AdapterItem item = adapter.getUsedSkuBannerItem(String.valueOf(count));
            items.add(item);
            if (count <= 0) {
                SkuDetail.Tab tabOld = skuDetail.getContentTab(SkuDetail.TabType.USED_SKU);
                String tips = tabOld == null ? "" : tabOld.emptyTip;
                item = adapter.getTipItem(tips);
                items.add(item);
            } else {
                item = adapter.getUsedSkuItem();
                items.add(item);
                if (count > 2) {
                    items.add(new AdapterItem(26, getString(R.string.view_all_sku_used)));
                }
            }
            adapter.append(usedSkuIndex, items);
        } catch (Exception e) {
        }
    }

    /**
     * Appends one page of recommended products. The server's card style sets both the adapter
     * style and the decoration spacing (4dp vs 12dp). A title row goes first only on the first
     * page, which is when currentKey is empty. The next cursor is saved, and an empty one marks
     * the end of the list. A failure clears loading but leaves the load-more state as it was.
     */
    private void appendRecSkus(PagedResult<SkuDetail> data) throws Exception {
        try {
            List<AdapterItem> items = new ArrayList<>();
            adapter.setNewGoodsCardStyle(data.newCardStyle);
            if (data.newCardStyle) {
                itemDecoration.setColumnSpacing(DisplayUtils.dp2px(4.0f));
                itemDecoration.setRowSpacing(DisplayUtils.dp2px(4.0f));
            } else {
                itemDecoration.setColumnSpacing(DisplayUtils.dp2px(12.0f));
                itemDecoration.setRowSpacing(DisplayUtils.dp2px(12.0f));
            }
            if (data.items != null && data.items.size() > 0) {
                items = ListStream.from(data.items).map(detail -> buildRecSkuItem(detail)).toList().blockingGet();
            }
            String title = getString(R.string.sku_detail_rec_title);
            // A configured recommendation title replaces the default only when it is non-empty.
            if (skuDetail != null &&
                    skuDetail.commentConfig != null &&
                    !TextUtils.isEmpty(skuDetail.commentConfig.recTitle)) {
                title = skuDetail.commentConfig.recTitle;
            }
            if (TextUtils.isEmpty(data.currentKey)) {
                items.add(0, adapter.getTitleItem(title));
            }
            adapter.append(items);
            nextKey = data.nextKey;
            loading = false;
            if (TextUtils.isEmpty(nextKey)) {
                noMoreData = true;
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            refreshLayout.finishLoadMore();
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
        }
    }

    private AdapterItem buildRecSkuItem(SkuDetail sku) throws Exception {
        return adapter.getRecSkuItem(sku);
    }

    private void addPostBanner(List<AdapterItem> list) {
        // Falls back to a fixed post title when the detail has none.
        String title = TextUtils.isEmpty(skuDetail.postTitle) ? "帖子" : skuDetail.postTitle;
        AdapterItem postBanner = adapter.getPostBannerItem(title);
        list.add(postBanner);

        // The type chooser is added only once per detail load. All types are reset to unselected
        // and enabled, and the first is selected, so requestRelatePosts sends the first type's
        // key. An empty or missing type list adds no chooser.
        if (!relatedShowsAdded) {
            relatedShowsAdded = true;
            if (skuDetail.relatedShowTypes != null && !skuDetail.relatedShowTypes.isEmpty()) {
                for(SkuDetail.RelatedShowType type: skuDetail.relatedShowTypes) {
                    type.selected = false;
                    type.enabled = true;
                }
                skuDetail.relatedShowTypes.get(0).selected = true;
                AdapterItem item = adapter.getRelatedShowTypesItem(skuDetail.relatedShowTypes);
                list.add(item);
            }
        }
    }

    private void appendRelateShows(PagedResult<Show> data) throws Exception {
        try {
            // A later page asked with a cursor other than the current one belongs to a request made
            // before the cursor was reset, also when the new type's first page came first.
            if (!TextUtils.isEmpty(data.currentKey) && !data.currentKey.equals(nextKey)) {
                return;
            }
            List<AdapterItem> items = new ArrayList<>();
            // A first page replaces posts, for example after the type chooser changes, so the old
            // post rows from the first post row onward are cleared before the new page is
            // appended.
            if (TextUtils.isEmpty(data.currentKey)) {
                int index = adapter.getFirstPostIndex();
                if (index != -1) {
                    adapter.removeItemRange(index, adapter.getItemCount());
                }
            }
            // An empty result adds a bottom tip row and recolours a classic footer. Otherwise each
            // post is mapped to its own row.
            if (data.total <= 0) {
                String tipText = getString(R.string.empty_list_notify);
                SkuDetail.Tab tabOld = skuDetail.getContentTab(SkuDetail.TabType.RELATE_SHOW);
                tipText = tabOld == null || TextUtils.isEmpty(tabOld.emptyTip) ? tipText : tabOld.emptyTip;
                AdapterItem tipItem = adapter.getBottomTipItem(tipText);
                items.add(tipItem);
                if (refreshLayout.getRefreshFooter() instanceof ClassicsFooter) {
                    ClassicsFooter footer = (ClassicsFooter) refreshLayout.getRefreshFooter();
                    footer.setAccentColor(getResources().getColor(R.color.white));
                    footer.setPrimaryColor(getResources().getColor(R.color.own_button_normal));
                }
            } else if (data.items != null && data.items.size() > 0) {
                items.addAll(ListStream.from(data.items).map(show -> buildRelateShowItem(show)).toList().blockingGet());
            }

            adapter.append(items);
            nextKey = data.nextKey;
            loading = false;
            // An empty cursor ends paging. Otherwise the load-more spinner stops and paging
            // continues.
            if (TextUtils.isEmpty(nextKey)) {
                noMoreData = true;
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
        }
    }

    private AdapterItem buildRelateShowItem(Show show) throws Exception {
        return adapter.getRelateShowItem(show);
    }

    /**
     * Handles the single collapse-post response. With no posts, a tip row is placed at the chooser
     * row's position, or after the banner when there is no chooser. With posts, one row holding
     * all of them goes after the chooser, or after the banner. The cursor and no-more-data state
     * are left alone because this list is not paged.
     */
    private void appendCollapsePosts(PagedResult<Show> data) throws Exception {
        try {
            int bannerIndex = adapter.getPostBannerIndex();
            int postIndex = adapter.getPostTypeIndex();
            List<AdapterItem> items = new ArrayList<>();
            if (data.total <= 0) {
                String tipText = getString(R.string.empty_list_notify);
                SkuDetail.Tab tabOld = skuDetail.getContentTab(SkuDetail.TabType.COLLAPSE_POST);
                tipText = tabOld == null || TextUtils.isEmpty(tabOld.emptyTip) ? tipText : tabOld.emptyTip;
                AdapterItem tipItem = adapter.getTipItem(tipText);
                items.add(tipItem);
                if (refreshLayout.getRefreshFooter() instanceof ClassicsFooter) {
                    ClassicsFooter footer = (ClassicsFooter) refreshLayout.getRefreshFooter();
                    footer.setAccentColor(getResources().getColor(R.color.white));
                    footer.setPrimaryColor(getResources().getColor(R.color.own_button_normal));
                }
                if (postIndex >= 0) {
                    adapter.update(postIndex, items);
                } else {
                    adapter.append(bannerIndex + 1, items);
                }
            } else if (data.items != null && data.items.size() > 0) {
                AdapterItem adapterItem = adapter.getCollapsePostItem(data.items);
                items.add(adapterItem);
                if (postIndex >= 0) {
                    adapter.append(postIndex +1, items);
                } else {
                    adapter.append(bannerIndex + 1, items);
                }
            }
            loading = false;
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
        }
    }

    private void onLoadError(Throwable e) throws Exception {
        // Shared error path. It clears loading and the pull-to-refresh animation but does not end
        // a pending load-more.
        try {
            loading = false;
            finishRefresh();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PageLogger.onPageResume();
        if (adapter != null) {
            // false is passed here, unlike the scroll-idle calls, which pass true.
            adapter.logAll(false);
        }
        // Events are received only between resume and pause. A sticky GuideFromEvent posted in
        // between is still delivered when this registers.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateLayout(R.layout.fragment_shop_sku_detail, inflater, container, savedInstanceState);
        // Only a starting value; bindSkuDetail replaces it with the detail's own flag.
        newStyle = PreferenceUtils.getBoolean("KEY_SKU_DETAIL_NEW_STYLE", false);
        return view;
    }

    /**
     * Matches by reference on both the comment and the reply, not by equals, so only the exact
     * objects the adapter passed back are found.
     */
    private CommentDraft.Draft findPendingComment(SkuComment comment, SkuReplyComment reply) {
        int index = -1;
        int size = pendingComments.size();
        for (int i = 0; i < size; i++) {
            CommentDraft.Draft item = pendingComments.get(i);
            if (item.comment == comment && item.reply == reply) {
                index = i;
                break;
            }
        }
        return index != -1 ? pendingComments.get(index) : null;
    }

    /**
     * Removes only the first draft matching the same pair of references.
     */
    private void removePendingComment(SkuComment comment, SkuReplyComment reply) {
        int index = -1;
        int size = pendingComments.size();
        for (int i = 0; i < size; i++) {
            CommentDraft.Draft item = pendingComments.get(i);
            if (item.comment == comment && item.reply == reply) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            pendingComments.remove(index);
        }
    }

    /**
     * Callback for the detail adapter's rows: it routes taps to other pages, opens comment and
     * reply drafts, and applies deletions. Callbacks that read skuDetail without a check rely on
     * the detail being bound first.
     */
    private QuoteClickListener skuDetailListener = new QuoteClickListener() {
        @Override
        public void onUserClick(User user) {
            try {
                RouterHelper.start(RouterHelper.userUri(user), getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUserListClick(UserListType type) {
            try {
                startActivity(UserListActivity_.createBuilder(getContext()).goodsId(skuDetail.id).listType(type).get());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAddPhotoClick() {
            try {
                RouterHelper.start(RouterHelper.toUri(skuDetail.getAddPhotoLink()), getContext());
                logSkuDetail("add_photo");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onQuoteClick(QuoteInfo info) {
            try {
                // Quotes without a link are ignored.
                if (info == null || TextUtils.isEmpty(info.link)) {
                    return;
                }
                String index = info.showId;
                // The opened pager gets the showIds of all quote rows (type 16) in list order and
                // starts at the tapped one. For example, quote rows a, b and c with b tapped give
                // "a,b,c" and drawCount 1. With no quote rows, only the tapped showId is sent.
                int drawCount = 0;
                if (adapter != null && adapter.getItemCount() > 0) {
                    List<AdapterItem> items = adapter.getItems();
                    List<String> indexs = new ArrayList<>();
                    for (AdapterItem item : items) {
                        if (item.getType() == 16) {
                            QuoteInfo info2 = (QuoteInfo) item.getData();
                            indexs.add(String.valueOf(info2.showId));
                            if (info2.showId.equals(info.showId)) {
                                drawCount = indexs.size() - 1;
                            }
                        }
                    }
                    if (!indexs.isEmpty()) {
                        index = StringJoinUtils.join(indexs.toArray(), ",");
                    }
                }
                JSONObject obj = new JSONObject();
                obj.put("nextkey", "");
                obj.put("id", id);
                RouterHelper.start(RouterHelper.showIdsUri(index, ShowSource.SHOP_SKU_QUOTE, ShowDetailFragmentType.NORMAL, obj, drawCount, 0), contextRef.get());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onShowClick(Show show) {
            try {
                // The pager is built only from the first row of type 2. Its shows are flattened,
                // and the start index is the one matching both id and imageIndex; drawCount stays
                // 0 if none match.
                if (show == null || adapter == null || adapter.getItemCount() <= 0) {
                    return;
                }
                List<AdapterItem> items = adapter.getItems();
                List<Show> showList = new ArrayList<>();
                int drawCount = 0;
                for (int i = 0; i < items.size(); i++) {
                    AdapterItem item = items.get(i);
                    if (item != null &&
                            item.getData() != null &&
                            item.getType() == 2) {
                        List<Show> sources = (List<Show>) item.getData();
                        if (sources != null && !sources.isEmpty()) {
                            for (Show s : sources) {
                                showList.add(s);
                                if (s.id == show.id && s.imageIndex == show.imageIndex) {
                                    drawCount = showList.size() - 1;
                                }
                            }
                        }
                        break;
                    }
                }
                JSONObject obj = new JSONObject();
                // A failed put leaves the extras partial, but navigation still happens.
                try {
                    obj.put("nextkey", "");
                    obj.put("id", id);
                    if (!TextUtils.isEmpty(show.moduleId)) {
                        obj.put("module_id", show.moduleId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RouterHelper.start(
                        RouterHelper.showListUri(
                                showList,
                                "ShopSkuDetailFragment",
                                drawCount,
                                ShowSource.SHOP_SKU_DETAIL,
                                ShowDetailFragmentType.NORMAL,
                                null,
                                obj
                        ),
                        contextRef.get()
                );
                logUgcClick(show.id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSkuDetailClick(SkuDetail sku) {
            if (sku != null) {
                // An explicit link takes priority over the route built from the product.
                if (!TextUtils.isEmpty(sku.link)) {
                    Uri uri = Uri.parse(sku.link);
                    RouterHelper.start(uri, getContext());
                } else {
                    RouterHelper.start(RouterHelper.skuDetailUri(sku), getContext());
                }
                logRecommendClick();
            }
        }

        @Override
        public void onBigPicClick(int index) {
            if (getActivity() instanceof ShopSkuDetailActivity) {
                ((ShopSkuDetailActivity) getActivity()).showBigPic(index);
            }
        }

        @Override
        public void onOwnClick(SkuDetail sku) {
            if (sku != null) {
                // Request code 100 is handled in onActivityResult, which marks the product as
                // owned and saves the size.
                OwnActivity_.buildWithContext(getContext()).goodsId(String.valueOf(sku.id)).startForResult(100);
            }
        }

        @Override
        public void onWantClick(SkuDetail sku) {
            if (sku != null) {
                // Request code 101 is handled in onActivityResult, which sets or clears the want
                // state.
                WantActivity_.intent(getContext()).goodsId(String.valueOf(sku.id)).startForResult(101);
            }
        }

        @Override
        public void onBrowseAllPhotosClick() {
            // A stored preference chooses between the two UGC list pages. Only the older page also
            // receives the count and name.
            if (PreferenceUtils.getBoolean("KEY_SHOW_UGC_NEW_STYLE", false)) {
                ShopSkuUGCActivityV2_.createBuilder(getActivity()).goodsId(skuDetail.id).start();
            } else {
                ShopSkuUGCActivity_.createBuilder(getActivity()).goodsId(skuDetail.id).ugcCount(skuDetail.ugcCount).skuName(skuDetail.name).start();
            }
            logSkuDetail("all_browse_photo");
        }

        @Override
        public void onQuoteListClick() {
            QuoteListActivity_.intentBuilder(getActivity()).goodsId(skuDetail.id).skuName(skuDetail.name).start();
        }

        @Override
        public void onCommentListClick() {
            ShopSkuCommentActivity_.intentBuilder(getActivity()).goodsId(skuDetail.id).commentCount(skuDetail.commentCount).skuName(skuDetail.name).start();
        }

        @Override
        public boolean onCommentClick(SkuComment comment) {
            // Opens the comment list focused on the tapped comment's id. Returning true marks the
            // tap as handled.
            ShopSkuCommentActivity_.intentBuilder(getActivity()).
                    goodsId(skuDetail.id).
                    commentCount(skuDetail.commentCount).
                    commentId(comment.commentId).
                    openType(5).
                    skuName(skuDetail.name).
                    start();
            return true;
        }

        @Override
        public void onRecommendListClick() {
            logSkuDetail("all_browse_recommend");
            RecommendSkuListActivity_.intentFor(contextRef.get()).
                    title("相关推荐").
                    pageKey("recommendList").
                    goodsId(skuDetail.id).
                    listType(SkuSearchResultFragment.ListType.SNEAKER_RECOMMEND_LIST).filterEnabled(false)
                    .start();
        }

        @Override
        public void onCommentEntryClick(boolean isOwnShow) {
            if (skuDetail == null) {
                return;
            }
            if (isOwnShow) {
                if (ShopSkuDetailActivity.isCommentWithShow()) {
                    if (pendingComment == null) {
                        pendingComment = new CommentDraft.Draft();
                    }
                    if (pendingComment.photos == null) {
                        pendingComment.photos = new ArrayList<>();
                    }
                    if (pendingComment.newComment == null) {
                        pendingComment.newComment = new SkuComment();
                    }
                    pendingComment.type = CommentDraft.DraftType.COMMENT;
                    SkuDetail detail = new SkuDetail();
                    detail.id = id;
                    pendingComment.skuDetail = detail;
                    if (getActivity() instanceof ShopSkuDetailActivity) {
                        ((ShopSkuDetailActivity) getActivity()).addComment(pendingComment, -1, 0);
                    }
                } else {
                    // The offset is taken before the dialog opens. Scrolling to row 0 at minus
                    // that offset after open, close and post puts the list back where it was, as
                    // far as the cached heights allow.
                    int offset = getScrollOffset();
                    CommentEntryDialog.show(getActivity(), skuDetail, new CommentEntryDialog.CommentEntryListener() {
                        @Override
                        public void onEntryOpened() {
                            layoutManager.scrollToPositionWithOffset(0, -offset);
                        }

                        @Override
                        public void onEntryClosed() {
                            layoutManager.scrollToPositionWithOffset(0, -offset);
                        }

                        @Override
                        public void onCommentPosted(SkuComment comment) {
                            addComment2(comment);
                            layoutManager.scrollToPositionWithOffset(0, -offset);
                        }
                    });
                }
            } else {
                try {
                    CommentDraft.Draft draft = new CommentDraft.Draft();
                    draft.type = CommentDraft.DraftType.COMMENT;
                    draft.skuDetail = skuDetail;
                    draft.photos = new ArrayList<>();
                    if (getActivity() instanceof ShopSkuDetailActivity) {
                        ((ShopSkuDetailActivity) getActivity()).addComment(draft, -1, -1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onReplyClick(SkuComment comment, SkuReplyComment reply, int offset, int totalHeights) {
            try {
                // Reopening a reply to the same comment and reply resumes the earlier draft.
                // Otherwise a new reply draft is built. offset and totalHeights are passed on for
                // the activity to position its input.
                CommentDraft.Draft draft = findPendingComment(comment, reply);
                if (draft == null) {
                    draft = new CommentDraft.Draft();
                    draft.type = CommentDraft.DraftType.REPLY;
                    draft.skuDetail = skuDetail;
                    draft.comment = comment;
                    draft.reply = reply;
                    draft.newReply = new SkuReplyComment();
                }
                pendingComments.add(draft);
                if (getActivity() instanceof ShopSkuDetailActivity) {
                    ((ShopSkuDetailActivity) getActivity()).addComment(draft, offset, totalHeights);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDeleteCommentClick(final SkuComment comment) {
            try {
                ConfirmDialogBuilder.with(getContext())
                        .setMessage("确认要删除评论吗？")
                        .setNegativeText(getResources().getString(R.string.cancel))
                        .setPositiveText(getResources().getString(R.string.ok))
                        .setOnPositiveClick(v -> confirmDeleteComment(comment, v))
                        .setOnNegativeClick(new ConfirmDialogBuilder.DialogCallback())
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //确认删评论
        private void confirmDeleteComment(final SkuComment comment, View view) {
            // The row is removed locally only after the server delete completes.
            QuoteApi.deleteComment(comment).subscribe(() -> doDeleteComment(comment));
        }

        private void doDeleteComment(SkuComment comment) throws Exception {
            deleteComment(comment);
        }

        @Override
        public void onDeleteReplyClick(final SkuComment comment, final SkuReplyComment reply) {
            try {
                ConfirmDialogBuilder.with(getContext())
                        .setMessage("确认要删除回复吗？")
                        .setNegativeText(getResources().getString(R.string.cancel))
                        .setPositiveText(getResources().getString(R.string.ok))
                        .setOnPositiveClick(v -> confirmDeleteReply(reply, comment, v))
                        .setOnNegativeClick(new ConfirmDialogBuilder.DialogCallback())
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //确认删回复
        private void confirmDeleteReply(final SkuReplyComment comment, final SkuComment showComment, View view) {
            // Here comment is the reply being deleted and showComment is its parent. doDeleteReply
            // takes them in parent, reply order.
            QuoteApi.deleteReply(comment).subscribe(() -> doDeleteReply(showComment, comment));
        }

        private void doDeleteReply(final SkuComment comment, final SkuReplyComment reply) throws Exception {
            deleteReply(comment, reply);
        }

        @Override
        public void onScrollEnabledChange(boolean enabled) {
            if (layoutManager != null) {
                layoutManager.setScrollEnabled(enabled);
            }
        }

        @Override
        public SkuDetail getDetail() {
            return skuDetail;
        }

        @Override
        public void onSecondHandClick() {
            if (skuDetail != null) {
                logSkuDetail("all_browse_sec_hand");
                RouterHelper.start(RouterHelper.secondHandUri(skuDetail, "from_detail"), getContext());
            }
        }

        @Override
        public void onSecondHandSellClick() {
            if (skuDetail != null) {
                RouterHelper.start(RouterHelper.sellUri(skuDetail), getContext());
            }
        }

        @Override
        public void onScrollToPostClick() {
            doScrollToPost();
        }

        @Override
        public void onRelatedShowTypeClick(SkuDetail.RelatedShowType selectedType, boolean needRequest) {
            String target = "";
            if (inCollapsePost) {
                String type = selectedType != null ? selectedType.key : target;
                ShopSkuPostListActivity_.intentBuilder(getContext()).goodsId(skuDetail.id).postType(type).start();

            } else if (needRequest){
                resetLoadState();
                loading = true;
                requestRelatePosts();
            }
        }
    };

    /**
     * Jumps to the post section of the current mode without animation and logs the slide. It does
     * nothing before a detail is bound or when that tab is absent.
     */
    public void doScrollToPost() {
        if (skuDetail == null) {
            return;
        }
        SkuDetail.Tab tab = skuDetail.getContentTab(inCollapsePost ? SkuDetail.TabType.COLLAPSE_POST : SkuDetail.TabType.RELATE_SHOW);
        if (tab != null) {
            logSlideTappped(getContext());
            scrollToTabTypeAnimated(tab.type, false);
        }
    }

    /**
     * Spaces product cards and post cards in the two spans, and paints a gradient behind the first
     * post row. Its spacing starts at 12dp and appendRecSkus changes it.
     */
    public static class ItemDecoration extends RecyclerView.ItemDecoration {

        public void setColumnSpacing(int columnSpacing) {
            this.columnSpacing = columnSpacing;
        }

        public void setRowSpacing(int rowSpacing) {
            this.rowSpacing = rowSpacing;
        }

        public static final int defaultColumnSpacing = DisplayUtils.dp2px(12.0f);
        public static final int defaultRowSpacing = DisplayUtils.dp2px(12.0f);

        private int columnSpacing = defaultColumnSpacing;
        private int rowSpacing = defaultRowSpacing;

        /**
         * Finds the first row of type 21. If that row is laid out as a post card view, it paints a
         * screen-wide vertical gradient from the white colour to the low background colour. The
         * gradient runs from 12dp above the view's top to 267 raw pixels below it; 267 is not
         * converted from dp.
         */
        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            Context context = parent.getContext();

            if (context == null || !(parent.getAdapter() instanceof ShopSkuDetailAdapter)) {
                return;
            }

            ShopSkuDetailAdapter adapter = (ShopSkuDetailAdapter) parent.getAdapter();
            int postIndex = findDiscoverItemPosition(adapter);
            if (parent.getLayoutManager() != null && postIndex >= 0) {
                View view = parent.getLayoutManager().findViewByPosition(postIndex);
                if (view instanceof DiscoverShowWithUserView) {
                    int viewWidth = DisplayUtils.getScreenWidth();
                    int topMargin = DisplayUtils.dp2px(12.0f);
                    int top = view.getTop() - topMargin;
                    int bottom = view.getTop() + 267;
                    Paint paint = new Paint();
                    paint.setShader(new LinearGradient(0, top, 0, bottom, new int[] {context.getResources().getColor(R.color.white),
                            context.getResources().getColor(R.color.low_background_color)}, new float[]{0, 1}, Shader.TileMode.CLAMP));
                    c.drawRect(0, top, viewWidth, bottom, paint);
                }
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The cast requires the staggered grid's layout params, which the layout manager set
            // in initViews provides.
            int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            int right = 0;
            int left = 0;
            int top = 0;
            int bottom = 0;
            if (view instanceof ShopSkuSearchProductItemView) {
                // Outer edges get the full spacing and inner edges half, so the two cards meet
                // with one full spacing between them. With 12dp, the left card gets 12 and 6, the
                // right card gets 6 and 12, and the gap between them is 12.
                if (spanIndex == 0) {
                    left = columnSpacing;
                    right = columnSpacing / 2;
                } else {
                    right = columnSpacing;
                    left = columnSpacing / 2;
                }
                top = rowSpacing;
            } else if (view instanceof DiscoverShowWithUserView) {
                // Post cards get 16dp outer and 6dp inner margins, a 12dp gap between columns and
                // 12dp below. Other rows get no offsets.
                if (spanIndex == 0) {
                    left = DisplayUtils.dp2px(16.0f);
                    right = DisplayUtils.dp2px(6.0f);
                } else {
                    left = DisplayUtils.dp2px(6.0f);
                    right = DisplayUtils.dp2px(16.0f);
                }
                bottom = DisplayUtils.dp2px(12.0f);
            }
            outRect.left = left;
            outRect.right = right;
            outRect.top = top;
            outRect.bottom = bottom;
        }

        private int findDiscoverItemPosition(ShopSkuDetailAdapter adapter) {
            // Linear scan run on every draw. It returns the first type-21 row, or -1 for an empty
            // adapter or no match.
            if (adapter == null || adapter.getItemCount() == 0) {
                return -1;
            }
            for (int position = 0; position < adapter.getItemCount(); position++){
                if (adapter.getItem(position).getType() == 21) {
                    return position;
                }
            }
            return -1;
        }
    }

    // Activity 回调

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the own (100) and want (101) pages. Both are ignored if no detail is bound.
        switch (requestCode) {
            case 100:
                // 添加为我有的
                if (skuDetail == null) {
                    return;
                }
                if (resultCode == Activity.RESULT_OK) {
                    // The own event is posted only on the first change to owned. The size and have
                    // id are saved whenever the result carries a size, with haveId defaulting to
                    // 0.
                    if (!skuDetail.owned) {
                        skuDetail.owned = true;
                        EventBus.getDefault().post(new ShopOwnWantSkuEvent(skuDetail, ShopOwnWantSkuEvent.Action.OWN));
                    }
                    if (data.hasExtra("extra_size")) {
                        int haveId = data.getIntExtra("extra_have_id", 0);
                        saveSkuSizeAndHave(data.getStringExtra("extra_size"), haveId);
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    logSkuDetail("i_have_close");
                }
                break;

            case 101:
                // 添加为我想要的
                if (skuDetail == null) {
                    return;
                }
                // Only RESULT_OK matters. The page reports an un-want through extra_cancel_want
                // equal to "yes"; any other value counts as a want, and the size is saved when
                // present.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                if (TextUtils.equals(data.getStringExtra("extra_cancel_want"), "yes")) {
                    skuDetail.wanted = false;
                    EventBus.getDefault().post(new ShopOwnWantSkuEvent(skuDetail, ShopOwnWantSkuEvent.Action.UNWANT));
                    logSkuDetail("i_want_close");
                } else {
                    skuDetail.wanted = true;
                    EventBus.getDefault().post(new ShopOwnWantSkuEvent(skuDetail, ShopOwnWantSkuEvent.Action.WANT));
                    if (data.hasExtra("extra_size")) {
                        saveSkuSize(data.getStringExtra("extra_size"));
                    }
                }
                break;

            default:
                break;
        }
    }

    // 事件处理

    @Subscribe
    public void onEvent(DeleteSkuCommentEvent event) {
        // Only deletions for the product shown here are applied.
        if (skuDetail != null && event.skuId == skuDetail.id) {
            deleteComment(event.comment);
        }
    }

    @Subscribe
    public void onEvent(SkuCommentEvent event) {
        // Accepts only events marked as coming from this detail and for this product. Both the
        // fake and the success upload statuses take the same add path. addComment2's sequence
        // match lets a later event for the same sequence replace the earlier row instead of adding
        // a second one.
        if (skuDetail != null &&
                event != null &&
                event.type != null &&
                event.type.skuDetail != null &&
                TextUtils.equals(event.content, "source_sku_detail") &&
                event.type.skuDetail.id == skuDetail.id) {
            switch (event.status) {
                case TYPE_UPLOAD_COMMENT_FAKE:
                case TYPE_UPLOAD_COMMENT_SUC:
                    switch (event.type.type) {
                        case COMMENT:
                            addComment2(event.comment);
                            break;
                        case REPLY:
                            addReply(event.type.comment, event.replyComment);
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(GuideFromEvent event) {
        if (event == null) {
            return;
        }
        this.fromGuide = event.fromGuide;
        EventBus.getDefault().removeStickyEvent(event);
    }
    // 功能

    /**
     * 中断返回键被按下
     */
    public boolean onBackPressed() {
        // Back first closes a showing guide and reports the press as consumed.
        if (guideView != null && guideView.isShowing()) {
            guideView.remove();
            return true;
        }
        return false;
    }

    /**
     * 清除条目高度缓存
     *
     * @param animated 为true时同时取消忽略列表滚动
     */
    private void clearItemHeights(boolean animated) {
        // Non-animated tab jumps pass false so ignoreScroll stays set until their own reset runs.
        if (animated) {
            ignoreScroll = false;
        }
        itemHeights.clear();
    }

    /**
     * 请求潮流详情
     */
    private void requestSkuDetail() {
        // Runs on an IO thread, and the result is bound on the main thread through the shared
        // consumers.
        addSubscription(QuoteApi.getSkuDetail(id).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(skuDetailConsumer, errorConsumer)
        );
    }

    /**
     * 请求推荐列表
     */
    private void requestRecSkus() {
        // Sends the current cursor, so an empty nextKey fetches the first page.
        addSubscription(QuoteApi.getRecommendSkus(id, nextKey).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(recSkuConsumer, errorConsumer)
        );
    }

    private void requestRelatePosts() {
        // Sends the key of the first selected type, or an empty string when there is no chooser or
        // none is selected. Collapse mode ignores the cursor and uses the one-shot consumer;
        // otherwise the paged consumer gets nextKey.
        String type = "";
        if (skuDetail != null && skuDetail.relatedShowTypes != null && !skuDetail.relatedShowTypes.isEmpty()) {
            for(SkuDetail.RelatedShowType item: skuDetail.relatedShowTypes) {
                if (item.selected) {
                    type = item.key;
                    break;
                }
            }
        }
        Consumer consumer = inCollapsePost ? collapsePostConsumer : relateShowConsumer;
        addSubscription(QuoteApi.getRelatedPosts(id, inCollapsePost ? "" : nextKey, type, "detail").
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(consumer, errorConsumer)
        );
    }

    private void requestUsedSkus() {
        // Always asks for the first page with empty filters; appendUsedSkus handles the result.
        if (skuDetail != null) {
            addSubscription(QuoteApi.getUsedSkus(String.valueOf(skuDetail.id), "", "detail", "", (SkuFilterParam) null, "").
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(usedSkuConsumer)
            );
        }
    }

    /**
     * Approximates how far the list has scrolled, in pixels. It takes the first child's hidden top
     * part and adds the cached heights of the rows above. The current top row's height is cached
     * on each call, so the sum fills in as rows pass the top. For example, position 2 with its top
     * at -30 and cached heights 400 and 0 gives 430.
     */
    private int getScrollOffset() {
        if (recyclerView == null || layoutManager == null) {
            return 0;
        }
        int pos = RecyclerPositionHelper.of(recyclerView).findFirstVisibleItemPosition();
        View view = layoutManager.getChildAt(0);
        if (view == null) {
            return 0;
        }
        int top = -view.getTop();
        itemHeights.put(pos, view.getHeight());
        for (int i = 0; i < pos; i++) {
            int height = itemHeights.get(i);
            top += height;
        }
        return top;
    }

    // 滚动到标签指定条目
    private void scrollToTab(SkuDetail.Tab tab) {
        if (tab == null) {
            return;
        }
        scrollToTabType(tab.type);
    }

    // 滚动到标签指定条目
    private void scrollToTabType(SkuDetail.TabType type) {
        scrollToTabTypeAnimated(type, true);
    }

    // 滚动到标签指定条目
    private void scrollToTabTypeAnimated(SkuDetail.TabType type, boolean animated) {
        // SKU scrolls to the top, so cached heights are dropped and the title bar is hidden; other
        // tabs show it fully. Animated jumps smooth-scroll to the section row with a 20dp offset.
        // Otherwise the list jumps there, tab syncing is paused for 300 ms, and the tab bar
        // switches without animation. That switch happens only for an index above 0, so the first
        // tab is never switched here.
        if (type == null || type == SkuDetail.TabType.NONE) {
            return;
        }
        if (type == SkuDetail.TabType.SKU) {
            clearItemHeights(false);
            titleBar.setAlpha(0);
        } else {
            titleBar.setAlpha(1);
        }
        final int pos = findTabItemPosition(type);
        if (pos >= 0) {
            recyclerView.stopScroll();
            if (layoutManager != null) {
                if (animated) {
                    layoutManager.smoothScrollToPositionWithOffset(recyclerView, pos, DisplayUtils.dp2px(20.0f));
                } else {
                    ignoreScroll = true;
                    int index = skuDetail.getTabIndex(type);
                    if (tabView != null && index > 0) {
                        tabView.switchToTab(index, false);
                    }
                    ThreadUtils.postDelayed(() -> resetScrolling(), 300);
                    layoutManager.scrollToPositionWithOffset(pos, DisplayUtils.dp2px(20.0f));
                }
            }
        }
    }

    private void resetScrolling() {
        ignoreScroll = false;
    }

    // 查找标签条目位置
    private int findTabItemPosition(SkuDetail.TabType type) {
        // Returns the first row whose type maps to the requested tab, row 0 for SKU, or -1. It
        // maps fewer types than onScrolled (for example 1 but not 2 for UGC), so a jump lands on
        // the first row of the types listed here.
        if (type == SkuDetail.TabType.SKU) {
            return 0;
        }
        int count = adapter.getItemCount();
        for (int pos = 0; pos < count; pos++) {
            SkuDetail.TabType tabType = null;
            AdapterItem item = adapter.getItem(pos);
            int itemType = item.getType();
            switch (itemType) {
                case 1:
                    tabType = SkuDetail.TabType.UGC;
                    break;
                case 5:
                    tabType = SkuDetail.TabType.RECOMMEND;
                    break;
                case 9:
                    tabType = SkuDetail.TabType.COMMENT;
                    break;
                case 12:
                    tabType = SkuDetail.TabType.TRADE;
                    break;
                case 14:
                case 25:
                    tabType = SkuDetail.TabType.USED_SKU;
                    break;
                case 15:
                    tabType = SkuDetail.TabType.QUOTE;
                    break;
                case 19:
                    tabType = SkuDetail.TabType.RELATE_SKU;
                    break;
                case 20:
                    tabType = inCollapsePost ? SkuDetail.TabType.COLLAPSE_POST : SkuDetail.TabType.RELATE_SHOW;
                    break;
                default:
                    break;
            }
            if (tabType != null && tabType == type) {
                return pos;
            }
        }
        return -1;
    }

    // 发表评论成功后的处理
    private void addComment2(SkuComment comment) {
        // Adds a posted comment. It ignores null and comments already in the list (by equals). A
        // comment with a positive sequence and an id other than -2 replaces the stored comment and
        // its row when the sequence matches, without changing the count. Otherwise the count grows
        // by 1, the comment is put first, the banner count is redrawn, and a row is inserted
        // before the first comment row.
        synchronized (this) {
            if (comment == null) {
                return;
            }
            try {
                if (skuDetail.comments == null) {
                    skuDetail.comments = new ArrayList<>();
                }
                if (skuDetail.comments.contains(comment)) {
                    return;
                }

                List<SkuComment> comments = skuDetail.comments;

                // 已有相同clientId的评论时替换该条
                if (comment.commentId != -2 && comment.sequence > 0) {
                    for (int i = 0; i < comments.size(); i++) {
                        if (comments.get(i).sequence == comment.sequence) {
                            int position = adapter.getCommentIndex(comments.get(i));
                            if (position >= 0) {
                                AdapterItem item = new AdapterItem(8, comment);
                                adapter.update(position, item);
                            }
                            comments.set(i, comment);
                            return;
                        }
                    }
                }

                skuDetail.commentCount += 1;
                comments.add(0, comment);

                int bannerIndex = adapter.getCommentBannerIndex();
                if (bannerIndex >= 0) {
                    AdapterItem item = adapter.getCommentBannerCanConfigItem(skuDetail.commentConfig, skuDetail.commentCount);
                    adapter.update(bannerIndex, item);
                }

                int index = adapter.getFirstCommentIndex();
                if (index >= 0) {
                    adapter.append(index, adapter.getCommentItem(comment));
                } else {
                    // With no comment rows, the row right after the banner is the empty tip built
                    // in bindSkuDetail. The new comment replaces it.
                    adapter.update(bannerIndex + 1, adapter.getCommentItem(comment));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加回复
     */
    private void addReply(SkuComment showComment, SkuReplyComment reply) {
        // Adds a reply under the comment with the same commentId, after dropping its pending
        // draft. A reply already present is ignored, and one with an equal reserved value replaces
        // the stored reply and redraws the row. Otherwise both the total and the comment's reply
        // count grow by 1, and the banner and comment row are redrawn. Row positions assume
        // comment rows follow skuDetail.comments order from the first comment row.
        synchronized (this) {
            if (showComment == null ||
                    reply == null) {
                return;
            }
            try {
                removePendingComment(showComment, reply);
                if (skuDetail.comments == null) {
                    skuDetail.comments = new ArrayList<>();
                }
                List<SkuComment> comments = skuDetail.comments;
                if (!comments.isEmpty()) {
                    for (int i = 0; i < comments.size(); i++) {
                        SkuComment comment = comments.get(i);
                        if (comment.commentId == showComment.commentId) {
                            if (comment.replies == null) {
                                comment.replies = new ArrayList<>();
                            }
                            List<SkuReplyComment> replies = comment.replies;
                            if (replies.contains(reply)) {
                                return;
                            }
                            for (int j = 0; j < replies.size(); j++) {
                                if (replies.get(j).reserved == reply.reserved) {
                                    replies.set(j, reply);
                                    int position = i + adapter.getFirstCommentIndex();
                                    if (position >= 0 && position < adapter.getItemCount()) {
                                        AdapterItem item = new AdapterItem(8, comment);
                                        adapter.update(position, item);
                                    }
                                    return;
                                }
                            }
                            // Replies count toward the total, which is why deleteComment subtracts
                            // a comment's replies along with it.
                            skuDetail.commentCount += 1;
                            comment.replyCount += 1;
                            comment.replies.add(reply);

                            int position = i + adapter.getFirstCommentIndex();
                            int index = adapter.getCommentBannerIndex();
                            if (index >= 0) {
                                AdapterItem item = adapter.getCommentBannerCanConfigItem(skuDetail.commentConfig, skuDetail.commentCount);
                                adapter.update(index, item);
                            }

                            if (position >= 0 && position < adapter.getItemCount()) {
                                AdapterItem item = new AdapterItem(8, comment);
                                adapter.update(position, item);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删评论
     */
    private void deleteComment(SkuComment comment) {
        try {
            // Removes the comment and all its replies from the total, never going below 0. For
            // example, a total of 10 minus a comment with 3 replies gives 6. When the total
            // reaches 0, the removed row is replaced by the empty tip, using the saved tab tip or
            // a default.
            long total = 1 + comment.replyCount;
            skuDetail.commentCount = Math.max(0, skuDetail.commentCount - total);

            int index = adapter.getCommentBannerIndex();

            if (index >= 0) {
                AdapterItem item = adapter.getCommentBannerCanConfigItem(skuDetail.commentConfig, skuDetail.commentCount);
                adapter.update(index, item);
            }

            index = adapter.getMyCommentIndex(comment);
            if (index >= 0) {
                adapter.remove(index);
                if (skuDetail.commentCount <= 0) {
                    AdapterItem item = adapter.getTipItem(TextUtils.isEmpty(emptyCommentTip) ? getString(R.string.tip_no_sku_comment) : emptyCommentTip);
                    adapter.append(index, item);
                }
            }
            List<SkuComment> comments = skuDetail.comments;
            if (comments != null) {
                for (int i = 0; i < comments.size(); i++) {
                    if (comments.get(i).commentId == comment.commentId) {
                        comments.remove(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删回复
     */
    private void deleteReply(SkuComment showComment, SkuReplyComment reply) {
        try {
            // A reply counts for exactly one in the total, floored at 0 like deleteComment.
            long total = 1;
            skuDetail.commentCount = Math.max(0, skuDetail.commentCount - total);

            int index = adapter.getCommentBannerIndex();
            if (index >= 0) {
                AdapterItem item = adapter.getCommentBannerCanConfigItem(skuDetail.commentConfig, skuDetail.commentCount);
                adapter.update(index, item);
            }

            List<SkuComment> comments = skuDetail.comments;
            if (comments != null && !comments.isEmpty()) {
                for (int i = 0; i < comments.size(); i++) {
                    SkuComment skuComment = comments.get(i);
                    if (skuComment.commentId == showComment.commentId) {
                        if (skuComment.replies == null) {
                            skuComment.replies = new ArrayList<>();
                        }
                        List<SkuReplyComment> replies = skuComment.replies;
                        if (replies.isEmpty()) {
                            return;
                        }
                        // The loop breaks right after removing the reply, so the iterator is not
                        // advanced over the modified list.
                        for (SkuReplyComment reply1 : replies) {
                            if (reply1.id == reply.id) {
                                skuComment.replyCount = skuComment.replyCount - 1;
                                skuComment.replies.remove(reply1);
                                break;
                            }
                        }

                        int position = i + adapter.getFirstCommentIndex();
                        if (position >= 0 && position < adapter.getItemCount()) {
                            AdapterItem item = new AdapterItem(8, skuComment);
                            adapter.update(position, item);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取潮流详情
     */
    public SkuDetail getSkuDetail() {
        return skuDetail;
    }

    /**
     * 底部弹起时滚动到当前条目
     */
    public void scrollForAddComment(int position, int pageTop, int softKeyboardHeight) {
        // Places the row so it sits above the keyboard with 178dp of room, as offset = screen
        // height minus keyboard height minus pageTop minus 178dp. For example, 2000 - 800 - 100 -
        // 534 gives 566 px from the top.
        try {
            int activityHeight = DisplayUtils.getScreenHeight();
            int offset = activityHeight - softKeyboardHeight - pageTop - DisplayUtils.dp2px(178.0f);
            if (recyclerView != null && layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(position, offset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback for the related-post rows added by appendRelateShows.
     */
    private DiscoverViewListener relatePostListener = new DiscoverViewListener() {
        @Override
        public void onUserClick(User user) {
            Activity activity = activityRef.get();
            if (user != null && activity != null) {
                RouterHelper.startWith(RouterHelper.userUri(user), new ContextRouteHandler(activity));
            }
        }

        @Override
        public void onMultiPhotoClick(ArrayList<String> photos, View view, Show show, int index) {
            if (getActivity() instanceof ShopSkuDetailActivity) {
                ((ShopSkuDetailActivity) getActivity()).showMultiPhotoDetail(photos, show, index);
            }
        }

        @Override
        public void onShowClick(Show show) {
            viewShowDetail(show);
        }

        @Override
        public boolean onShowLongClick(Show show) {
            return false;
        }
    };

    /**
     * 行为打点
     */
    public void logSkuDetail(String p) {
        // goods_id is added inside the try, so with no bound detail the event is still sent, just
        // without it.
        Map<String, String> args = new HashMap<>();
        try {
            args.put("function_tapped", p);
            args.put("goods_id", String.valueOf(skuDetail.id));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "goods_detail_tapped", args);
    }

    /**
     * 行为打点：看图点击
     */
    public void logUgcClick(long sId) {
        Map<String, String> args = new HashMap<>();
        try {
            args.put("function_tapped", "browse_photo");
            args.put("type", "head");
            args.put("sid", String.valueOf(sId));
            args.put("goods_id", String.valueOf(skuDetail.id));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "goods_detail_tapped", args);
    }

    private void logPhotoClick(final Show show) {
        try {
            // An imageIndex outside the show's images throws, and nothing is logged.
            Image image = show.images.get(show.imageIndex);
            Map<String, String> args = new ArrayMap<>();
            args.put("function_tapped", "product_detail_post");
            args.put("sid", String.valueOf(show.id));
            args.put("imgid", String.valueOf(image.id));
            args.put("type", show.type == MediaType.VIDEO ? "video" : "photo");
            ActionLogger.onActionEvent(NiceApplication.getApplication().getCurrentActivity(), "photo_video_click", args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logRecommendClick() {
        try {
            // Skips logging when no current activity is known.
            Activity activity = NiceApplication.getApplication().getCurrentActivity();
            if (activity != null) {
                Map<String, String> args = new HashMap<>();
                args.put("function_tapped", "product_detail_recommend");
                args.put("page_level", "level_one");
                args.put("goods_id", String.valueOf(skuDetail.id));
                ActionLogger.onActionEvent(activity, "goods_click", args);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 新手指引事件
     */
    public void logGuideTappped(Context context, String tab) {
        Map<String, String> args = new HashMap<>();
        try {
            args.put("function_tapped", tab);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "goods_product_look_guide", args);
    }

    /**
     * 新手指引事件
     */
    public void logGuideShowTask(Context context) {
        // Nothing is logged before a guide response is stored.
        if (guideData == null) {
            return;
        }
        Map<String, String> args = new HashMap<>();
        try {
            args.put("function_tapped", "goods_guide_params");
            args.put("other_desc", guideData.desc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "goods_product_look_guide", args);
    }

    /**
     * 滑动事件
     */
    public void logSlideTappped(Context context) {
        Map<String, String> args = new HashMap<>();
        try {
            args.put("function_tapped", "left_slide");
            args.put("goods_id", String.valueOf(skuDetail.id));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "goods_detail_left_slide", args);
    }

    public void viewShowDetail(Show show) {
        // Opens a pager over every type-21 row's show, in list order, starting at the tapped id.
        // The current cursor and the related-post API path go along, so the pager can keep paging
        // the same list. Ad, discover, module and tag fields are added only when the show has
        // them.
        if (show == null || adapter == null || adapter.getItemCount() <= 0) {
            return;
        }
        final List<AdapterItem> items = adapter.getItems();
        if (items == null || items.size() <= 0) {
            return;
        }
        List<Show> showList = new ArrayList<>();
        int drawCount = 0;
        for (int i = 0; i < items.size(); i++) {
            final AdapterItem item = items.get(i);
            if (item != null
                    && item.getType() == 21) {
                showList.add((Show) item.getData());
                if (((Show) item.getData()).id == show.id) {
                    drawCount = showList.size() - 1;
                }
            }
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("nextkey", nextKey);
            obj.put("api", "/Product/relatedPost");
            if (show.getAdInfo() != null && !TextUtils.isEmpty(show.getAdInfo().getAdId())) {
                obj.put("ad_id", show.getAdInfo().getAdId());
            }
            if (show.isFromDiscover()) {
                obj.put("from_page", "discover");
            }
            if (!TextUtils.isEmpty(show.moduleId)) {
                obj.put("module_id", show.moduleId);
            }
            if (show.tag != null) {
                obj.put("api_params_tag_name", show.tag.name);
                obj.put("api_params_tag_sense", show.tag.sense);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Context context = contextRef.get();
        if (context != null) {
            RouterHelper.startWith(RouterHelper.showListUri(showList, "ShopSkuDetailFragment", drawCount, ShowSource.DISCOVER, ShowDetailFragmentType.NORMAL, null, obj), new ContextRouteHandler(context));
            logPhotoClick(show);
        }
    }

    /**
     * 点赞回调
     */
    public void updateZanStatus(long showId, boolean zan) {
        // Updates the first type-21 row with the matching show id. The count moves by 1 only when
        // the state actually changes, so a repeated event does not count twice. For example, liked
        // with 5 and an unlike gives 4, and a second unlike changes nothing.
        if (showId <= 0 || adapter == null) {
            return;
        }
        List<AdapterItem> items = adapter.getItems();
        int len = items == null ? 0 : items.size();
        for (int i = 0; i < len; i++) {
            final AdapterItem item = items.get(i);
            if (item == null || item.getData() == null || item.getType() != 21) {
                continue;
            }
            Show show = (Show) item.getData();
            if (show == null) {
                continue;
            }
            if (showId == show.id) {
                if (show.zaned != zan) {
                    show.zaned = zan;
                    show.zanNum += show.zaned ? 1 : -1;
                    adapter.update(i, item);
                }
                return;
            }
        }
    }

    @Subscribe
    public void onEvent(ZanShowDetailEvent event) {
        updateZanStatus(event.showId, event.zan);
    }

    /**
     * Adds the floating icon once, and only when both an image URL and a link exist. The bitmap
     * loads asynchronously.
     */
    private void showClickIcon(SkuDetail.ClickIcon icon) {
        if (floatImageView != null) {
            return;
        }

        if (icon == null ||
                TextUtils.isEmpty(icon.icon) ||
                TextUtils.isEmpty(icon.link)) {
            return;
        }

        ImageLoader.getInstance().loadImage(icon.icon, new ImageLoadListener2() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                try {
                    // The fragment may have been detached while the image loaded.
                    if (getContext() == null) {
                        return;
                    }
                    int margin = DisplayUtils.dp2px(8.0f);
                    // The bitmap's pixel size is halved and treated as dp, then the icon is placed
                    // 8dp from the top-right corner. For example, a 120 px wide bitmap becomes
                    // 60dp; integer division drops a half for odd sizes.
                    int x = DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(loadedImage.getWidth() / 2) - margin;
                    int y = margin;
                    floatImageView = new SkuFloatImageView(getActivity());
                    floatImageView.setImageBitmap(loadedImage);
                    int width = DisplayUtils.dp2px(loadedImage.getWidth() / 2);
                    int height = DisplayUtils.dp2px(loadedImage.getHeight() / 2);
                    floatImageView.leftMargin(x).topMargin(y).width(width).edgeMargin(y).height(height);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                    layoutParams.leftMargin = x;
                    layoutParams.topMargin = y;
                    floatImageView.setOnClickListener(v -> onIconClicked(icon, v));

                    if (containerLayout != null) {
                        containerLayout.addView(floatImageView, layoutParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            private void onIconClicked(SkuDetail.ClickIcon icon, View view) {
                onClickIcon(icon);
            }
        });
    }

    private void onClickIcon(SkuDetail.ClickIcon icon) {
        // Icons without a link do nothing.
        if (icon == null || TextUtils.isEmpty(icon.link)) {
            return;
        }
        Uri uri = Uri.parse(icon.link);
        RouterHelper.start(uri, getActivity());
    }

    /**
     * 保存码数和拥有记录ID
     */
    public void saveSkuSizeAndHave(String size, int haveId) {
        // The have id is passed on as a string; it is 0 when the own page sent none.
        SkuStatusHelper.saveSizeAndHave(getContext(), skuDetail, size, String.valueOf(haveId));
    }

    /**
     * 保存码数
     */
    public void saveSkuSize(String size) {
        SkuStatusHelper.saveSize(getContext(), skuDetail, size);
    }

    private void requestGuide() {
        // Called after each bind. fromGuide comes from the sticky GuideFromEvent.
        if (skuDetail == null) {
            return;
        }
        addSubscription(QuoteApi.getGuide(fromGuide, skuDetail.id).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(guideConsumer, errorConsumer)
        );
    }
    private Consumer<DetailGuideData> guideConsumer = data -> onGuideLoaded(data);
    private void onGuideLoaded(DetailGuideData data) throws Exception {
        // Stores the response, and shows the overlay only when its show flag is set.
        if (data == null) {
            return;
        }
        try {
            guideData = data;
            if (guideData.show) {
                logGuideShowTask(getActivity());
                showGuide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showGuide() {
        if (getActivity() == null || guideData == null) {
            return;
        }
        // The trade row index is captured once. The same row is marked as guiding now and unmarked
        // on dismiss.
        final int tradeIndex = findTabItemPosition(SkuDetail.TabType.TRADE);
        if (skuDetail.dealTrend != null && tradeIndex >= 0) {
            skuDetail.dealTrend.guiding = true;
            adapter.notifyItemChanged(tradeIndex);
        }
        View decorView = getActivity().getWindow().getDecorView();
        // The overlay anchors on the activity's decor view and can be cancelled. Its inflated
        // layout goes to onGuideShown, which shows the first step.
        guideView = GuideBuilder.with(getActivity()).
                anchor(decorView).
                setCancelable(true).
                setLabel("guide_detail").
                setOnGuideChangedListener(new GuideListener() {
                    @Override
                    public void onShow(GuideOverlay guideOverlay) {

                    }

                    @Override
                    public void onDismiss(GuideOverlay guideOverlay) {
                        if (!TextUtils.isEmpty(guideData.toast)) {
                            ToastUtils.show(guideData.toast);
                        }
                        if (skuDetail.dealTrend != null && tradeIndex >= 0) {
                            skuDetail.dealTrend.guiding = false;
                            adapter.notifyItemChanged(tradeIndex);
                        }
                    }
                }).
                addGuidePage(GuideConfig.newInstance().
                        setBackgroundColor(Color.parseColor("#01000000")).
                        setLayoutRes(R.layout.view_guide_detail, new int[0]).
                        setEverywhereCancelable(false).
                        setOnLayoutInflatedListener((view, overlay) -> onGuideShown(view, overlay))
                ).
                show();
    }

    /**
     * 导航View显示回调
     */
    private void onGuideShown(View view, GuideOverlay overlay) {
        // Keeps the layout for showGuideStep and routes all its touches to the swipe handler.
        guideTargetView = view;
        view.setOnTouchListener((v, event) -> onGuideTouch(view, v, event));
        showGuideStep(false);
    }

    private float touchDownY = 0, touchLastY = 0;

    /**
     * An upward swipe longer than the touch slop shows the next step and switches to that step's
     * tab. For example, down at 800 and up at 700 with a slop of 24 is a swipe. The first touch
     * hides the slide hint. It returns true, so the layout consumes every touch, and performClick
     * runs on release.
     */
    private boolean onGuideTouch(View targetView, View view, MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                targetView.findViewById(R.id.iv_slide).setVisibility(View.GONE);
                targetView.findViewById(R.id.iv_hand).setVisibility(View.GONE);
                touchDownY = event.getY();
                touchLastY = touchDownY;
                break;

            case MotionEvent.ACTION_MOVE:
                touchLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int touchSlop = ViewConfiguration.get(getActivity()).getScaledTouchSlop();
                // touchLastY starts at the DOWN position, so a tap with no movement is not
                // taken as a swipe.
                if (touchLastY - touchDownY < 0 && Math.abs(touchLastY - touchDownY) > touchSlop) {
                    showGuideStep(true);
                }
                targetView.performClick();
                break;
            default:
                break;
        }
        return true;
    }

    private void showGuideStep(boolean switchTab) {
        // Once the steps run out, or there are none, the overlay is removed. When a swipe goes
        // just past the last step, the finish is also logged and the finish action runs.
        if (guideData == null ||
                guideData.items == null ||
                guideData.items.isEmpty() ||
                guideStep < 0 ||
                guideStep > guideData.items.size() - 1) {
            guideView.remove();
            if (switchTab && guideStep == guideData.items.size()) {
                logGuideTappped(getActivity(), getGuideTabLogName(SkuDetail.TabType.NONE));
                onGuideFinished();
            }
            return;
        }
        DetailGuideItem item = guideData.items.get(guideStep);
        // Advanced before the views are bound, so the next call shows the following item.
        guideStep += 1;

        View btn = guideTargetView.findViewById(R.id.view_back);

        TextView title = guideTargetView.findViewById(R.id.tv_title);
        TextView subTitle = guideTargetView.findViewById(R.id.tv_sub_title);
        TextView button = guideTargetView.findViewById(R.id.tv_btn);
        ImageView slide = guideTargetView.findViewById(R.id.iv_slide);
        ImageView tips = guideTargetView.findViewById(R.id.iv_hand);
        if (item.title != null) {
            item.title.bindTo(title);
        }
        subTitle.setText(item.subTitle);
        button.setText(item.buttonText);

        if (item.hasSlideHint()) {
            slide.setVisibility(View.VISIBLE);
            tips.setVisibility(View.VISIBLE);
            // The hand moves up 88dp over 1100 ms after a 200 ms delay and repeats 3 more times,
            // but both hint views are hidden after 3500 ms.
            int offset = DisplayUtils.dp2px(88.0f);
            ObjectAnimator animator = ObjectAnimator.ofFloat(tips, "translationY", 0, -offset);
            animator.setDuration(1100);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setRepeatCount(3);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setStartDelay(200);
            animator.start();
            ThreadUtils.postDelayed(() -> hideGuideViews(slide, tips), 3500);
        } else {
            slide.setVisibility(View.GONE);
            tips.setVisibility(View.GONE);
        }

        // Only swipes switch the tab bar to the step's slide tab; the first step, shown from
        // onGuideShown, does not.
        if (switchTab) {
            onGuideTabClick(item.slideTab, false);
        }
        // Listeners are rebound on every step so the button uses the current item's target tab.
        button.setOnClickListener(view -> onGuideButtonClick(item, view));
        btn.setOnClickListener(view -> onBackClick(view));
    }

    private static void hideGuideViews(ImageView slide, ImageView tips) {
        slide.setVisibility(View.GONE);
        tips.setVisibility(View.GONE);
    }

    private void onGuideButtonClick(DetailGuideItem item, View view) {
        // The button switches to its tab and moves to the next step.
        onGuideTabClick(item.buttonTab, true);
    }

    private void onBackClick(View view) {
        if (getActivity() instanceof ShopSkuDetailActivity) {
            getActivity().finish();
        }
    }

    private void onGuideTabClick(SkuDetail.TabType type, boolean showStep) {
        // NONE ends the guide: the finish action runs and the overlay is removed. Other types
        // switch the tab bar (indexes above 0 only) and optionally show the next step.
        logGuideTappped(getActivity(), getGuideTabLogName(type));
        if (type == SkuDetail.TabType.NONE) {
            onGuideFinished();
            guideView.remove();
        } else {
            int index = skuDetail.getTabIndex(type);
            if (tabView != null && index > 0) {
                tabView.switchToTab(index, true);
            }
            if (showStep) {
                showGuideStep(false);
            }
        }
    }

    private void onGuideFinished() {
        // "sneaker_list" closes the page. "sneaker_detail" scrolls to the top, posted so it runs
        // after pending layout. Any other value does nothing.
        if ("sneaker_list".equals(guideData.finishAction)) {
            if (getActivity() instanceof ShopSkuDetailActivity) {
                getActivity().finish();
            }
        } else if ("sneaker_detail".equals(guideData.finishAction)) {
            if (getActivity() instanceof ShopSkuDetailActivity) {
                if (recyclerView != null && adapter != null && adapter.getItemCount() > 0) {
                    recyclerView.post(() -> scrollToTop());
                }
            }
        }
    }

    private void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    private String getGuideTabLogName(SkuDetail.TabType type) {
        // Tab types not listed log an empty name.
        String tabStr = "";
        switch (type) {
            case NONE:
                tabStr = "click_nice_journey";
                break;
            case TRADE:
                tabStr = "click_discover";
                break;
            case COMMENT:
                tabStr = "click_look_comment";
                break;
            case UGC:
                tabStr = "click_look_photo";
                break;
            case RELATE_SHOW:
                tabStr = "click_look_post";
                break;
            case USED_SKU:
                tabStr = "click_second_hand";
                break;
            default:
                break;
        }
        return tabStr;
    }

}
