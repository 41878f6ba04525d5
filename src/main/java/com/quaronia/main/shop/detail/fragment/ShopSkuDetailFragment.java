/*
 * Shows one product detail page as a single two-column staggered RecyclerView of typed IndexedItem
 * rows built by ShopSkuDetailAdapter, with a tab bar that follows the scroll position and scrolls
 * to a module when tapped. loadMore is the one entry point for network loads: while
 * needsFullReload or needsSizeRefresh is set, or the adapter is empty, it fetches the detail;
 * otherwise it pages the tail of the list (newest comments, related posts or recommendations) by
 * nextPageCursor. When a full detail arrives, applyDetail turns detail.modules into rows in order
 * and starts side loads: used items, art sizes, collapsed posts and the page guide, which later
 * insert or replace rows by view type. reloadDetail, reloadComments and refreshAfterSizeChange
 * each reset the shared loading, cursor and flag state before calling loadMore. EventBus events
 * keep the list in step with comments, replies, likes, login, banner paging and evaluation counts
 * posted from other screens.
 */
package com.quaronia.main.shop.detail.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.events.ZanShowDetailEvent;
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.common.http.observer.DataObserver;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.QuoteInfo;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.SkuShareInfo;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.jsonmodels.ShowList;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.DiscoverShowWithUserView;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.helpers.events.EvaluateCountEvent;
import com.quaronia.main.helpers.events.VisibleEvent;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.router.Router;
import com.quaronia.main.router.routers.RouteKFChat;
import com.quaronia.main.router.routers.RouteServiceHelp;
import com.quaronia.main.shop.detail.ShopSkuDetailActivity;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.shop.detail.adapter.ShopSkuDetailAdapter;
import com.quaronia.main.shop.detail.dialog.CommoditySpecificationsDialog;
import com.quaronia.main.shop.detail.dialog.ShopSkuDetailShareDialog;
import com.quaronia.main.shop.detail.views.DetailHeaderViewV2;
import com.quaronia.main.shop.detail.views.DetailPriceTrendView;
import com.quaronia.main.shop.detail.views.DetailSizeRowView;
import com.quaronia.main.shop.detail.views.DetailTabView;
import com.quaronia.main.shop.enumerable.ArtSizeData;
import com.quaronia.main.shop.enumerable.DetailGuideData;
import com.quaronia.main.shop.enumerable.DetailGuideItem;
import com.quaronia.main.shop.enumerable.DetailSize;
import com.quaronia.main.shop.enumerable.RelateNotice;
import com.quaronia.main.shop.enumerable.SHSkuDetailListData;
import com.quaronia.main.shop.enumerable.ShopLabel;
import com.quaronia.main.shop.enumerable.ShopModuleType;
import com.quaronia.main.shop.enumerable.SkuComment;
import com.quaronia.main.shop.enumerable.SkuCommentEntityV2;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuReplyComment;
import com.quaronia.main.shop.enumerable.StringWithStyle;
import com.quaronia.main.shop.helper.SkuCommentDataManager;
import com.quaronia.main.shop.provider.ShopRepository;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchCardItemView;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchProductItemView;
import com.quaronia.main.shop.views.SkuFloatImageView;
import com.quaronia.main.shop.views.ownshare.SkuOwnShareDialog;
import com.quaronia.main.utils.guide.core.GuideController;
import com.quaronia.main.utils.guide.model.GuidePage;
import com.quaronia.main.views.SkuDetailGirdLayoutManager;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.views.feedview.MultiViewPoolManager;
import com.quaronia.ui.helpers.EndlessRecyclerScrollListener;
import com.quaronia.ui.helpers.RecyclerPositionHelper;
import com.quaronia.ui.popups.PopupBuilder;
import com.quaronia.ui.popups.PopupHelper;
import com.quaronia.ui.popups.PopupManager;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import events.LoginSuccessEvent;

import events.BannerPageEvent;
import app.events.CommentDraft;
import app.events.CommentEvent;
import app.events.SkuCollectionState;

import io.reactivex.functions.Consumer;
import guide.GuideLauncher;
import listeners.GuideListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment
public class ShopSkuDetailFragment extends BaseFragment {

    /**
     * Also passed to Router.showListUri as the source tag when a single post is opened from this
     * page.
     */
    public static final String TAG = "ShopSkuDetailFragment";
    /**
     * onActivityResult checks this code: an OK result marks the detail owned and, when a size came
     * back, opens the own-share dialog.
     */
    public static final int REQUEST_CODE_OWN = 100;
    /**
     * onActivityResult checks this code: an OK result either cancels or sets the want state,
     * depending on the extra_cancel_want extra.
     */
    private static final int REQUEST_CODE_WANT = 101;
    /**
     * Read once when the class loads. onScrolled uses it as the scroll distance over which the tab
     * bar fades in; for example, an offset of 540 px on a 1080 px screen gives alpha 0.5.
     */
    private static final int SCREEN_WIDTH_PX = ScreenUtils.getScreenWidthPx();

    /**
     * Sent with every request. After a full reload, applySkuId overwrites it with the id in the
     * returned detail.
     */
    @FragmentArg
    public long skuId;

    /**
     * The selected size, it may empty.
     */
    @FragmentArg
    public String sizeId;

    /**
     * Used only by buildDetailRequest, as the channel argument of the detail request.
     */
    @FragmentArg
    public String channel;

    @ViewById(R.id.root_view)
    protected RelativeLayout rootView;

    @ViewById(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;

    @ViewById(R.id.recyclerView)
    protected RecyclerView recyclerView;

    @ViewById(R.id.rl_tab_container)
    protected RelativeLayout tabContainer;

    @ViewById(R.id.tab_layout)
    protected DetailTabView tabLayout;

    @ViewById(R.id.rl_size)
    protected RelativeLayout sizeLayout;

    @ViewById(R.id.tv_size)
    protected TextView sizeText;

    @ViewById(R.id.iv_arrow)
    protected ImageView arrowView;

    /**
     * Spinner shown by showLoadingAnimation after a size pick. It is hidden after two seconds, or
     * sooner when bindDetail receives the size-filtered detail.
     */
    @ViewById(R.id.iv_loading)
    protected ImageView loadingImage;

    @ViewById(R.id.rl_content)
    protected View contentView;

    /**
     * Stays visible, with contentView gone, until applyDetail binds the first full detail.
     */
    @ViewById(R.id.rl_placeholder)
    protected RelativeLayout placeholderView;

    @ViewById(R.id.iv_bg_top)
    protected SimpleDraweeView topBgImage;

    /**
     * Text put in sizeText when the picked size entry is the synthetic all-sizes row, so that
     * sizeId is cleared.
     */
    private final String allCodeLabel = "全码";

    /**
     * Content and "size" param of the synthetic first row that buildSizeList prepends. selectSize
     * compares the picked row's content with it to decide whether to clear the size.
     */
    private final String allSizesLabel = "全部尺码";

    private final String newestReplyLabel = "最新回复";

    private final String newestPublishLabel = "最新发布";

    /**
     * Rows of the comment sort popup. loadNewestComments sends "newest_reply" for newestReplyLabel
     * and "newest_pub" for any other value.
     */
    private final String[] commentSortOptions = new String[]{newestReplyLabel, newestPublishLabel};

    /**
     * Set by reloadDetail. It makes loadMore fetch the detail, and makes handleDetailResult
     * rebuild the whole list. It is cleared when the result arrives, and takes priority over
     * needsSizeRefresh when both are set.
     */
    private boolean needsFullReload;

    /**
     * Set by refreshAfterSizeChange. The next detail result then goes to bindDetail, which updates
     * only the size-dependent rows instead of rebuilding the list.
     */
    private boolean needsSizeRefresh;

    /**
     * Current comment sort label. The sort popup changes it, and onCommentsLoaded copies it into
     * the comment banner config on first pages.
     */
    private String commentSort = newestReplyLabel;

    /**
     * Null until the first detail result is applied. Many handlers read it without a null check,
     * or inside a try block.
     */
    SkuDetail detail;

    public ShopSkuDetailAdapter adapter = new ShopSkuDetailAdapter();

    /**
     * True while a tab tap or guide step scrolls the list, so that onScrolled does not
     * re-highlight tabs from intermediate positions. It is cleared when the scroll goes idle, by
     * resetScrolling, or by clearHeights(true).
     */
    private boolean tabScrolling;

    /**
     * Lets loadMore page the list tail. applyDetail only ever sets it to true: for RELATE_SHOW in
     * the new style, RECOMMEND in the old style, or COMMENT_LIST.
     */
    private boolean pagingEnabled = false;

    /**
     * True when the modules contain COLLAPSE_POST. It decides whether view types 20 and 29 mean
     * COLLAPSE_POST or RELATE_SHOW, and which consumer loadCollapsePosts uses.
     */
    private boolean collapsePostTab = false;

    /**
     * Re-entry guard for loadMore. It is set when a request starts and cleared by finishRefresh,
     * by each page handler, or on their exceptions.
     */
    private boolean loading;

    /**
     * Maps an adapter position to the height last seen when that item was first visible.
     * getScrollOffset sums these values, and clearHeights empties the map.
     */
    private final SparseIntArray heightCache = new SparseIntArray();

    /**
     * Turned off by a fling faster than eight grid rows, so that the adapter does not log every
     * scrolled row. It is turned back on when the scroll goes idle.
     */
    private boolean logScrollEnabled = true;

    /**
     * Cursor for the next page of the list tail. An empty value tells the page handlers to treat
     * the response as a first page: they add a title or replace the old rows.
     */
    String nextPageCursor;

    /**
     * Set when a page returns an empty nextKey. After that, onLoadMoreTriggered and loadMore stop
     * paging until resetLoadState runs.
     */
    private boolean noMoreData;

    /**
     * Index into guideData.guideItems of the next guide card to show. showGuideItem advances it.
     */
    private int guideStep = 0;

    private GuideController guidePopup;

    private View guideView;

    private DetailGuideData guideData;

    private float touchDownY;

    private float touchMoveY;

    /**
     * True when the modules contain COMMENT_LIST. loadMore then pages newest comments, and the
     * scroll handler maps comment rows to the COMMENT_LIST tab.
     */
    private boolean commentListMode;

    /**
     * First read from local storage in onCreateView, then replaced by detail.newStyle in
     * applyDetail. When set, paging uses loadCollapsePosts instead of loadRecommend.
     */
    private boolean newStyle;

    /**
     * Empty-state text of the COMMENT module. removeComment reuses it when the last comment row is
     * removed.
     */
    private String commentEmptyText;

    /**
     * Makes addRelatedShowTypes add the post type row at most once per detail load. loadMore
     * resets it before each detail request.
     */
    private boolean relatedTypesAdded;

    /**
     * Created on the first initViews call and kept for later calls, so the adapter keeps the same
     * multi-image view factory.
     */
    private MultiViewPoolManager multiViewPool;

    /**
     * Last value from the sticky VisibleEvent. It is passed to the guide request in
     * loadPriceTrend.
     */
    private boolean visible;

    /**
     * Holds only the detail request. It is disposed when a new detail request starts and in
     * onDestroy; the other requests are bound to the lifecycle or added through addDisposable.
     */
    private Disposable pendingRequest;

    SkuDetailGirdLayoutManager layoutManager;

    private ItemDecoration itemDecoration;

    /**
     * Comments loaded by onCommentsLoaded plus ones added locally, kept in adapter order.
     * removeReply and addReply turn list index i into adapter position getFirstCommentIndex() + i,
     * so the two orders must match.
     */
    private List<SkuComment> comments;

    private int evaluateCount;

    SkuCommentDataManager.CommentRequest pendingCommentRequest = null;

    /**
     * Created once by showFloatIcon. While it exists, later details do not replace it.
     */
    private SkuFloatImageView floatIcon;

    /**
     * Inflated on the first size popup. Its list and height are built then and reused on every
     * later open.
     */
    private View sizePopupView;

    private View goodsTypePopupView;

    /**
     * Pending reply requests. removeReplyRef and findReplyRef match entries by object identity of
     * both the comment and the reply.
     */
    final List<SkuCommentDataManager.CommentRequest> replyRefs = new ArrayList<>();

    /**
     * One shared label object passed to every trade info row. buildDetailRequest sets primaryText
     * and secondaryText to skuId and sizeId, and the module code sets expanded and selectable.
     */
    private final ShopLabel tradeInfoState = new ShopLabel();

    /**
     * Created on first use and reused. showSpecifications skips the call while it is showing.
     */
    private CommoditySpecificationsDialog specificationsDialog = null;

    // Callbacks from the detail item views.
    private final ShopSkuDetailListener detailListener = new ShopSkuDetailFragmentListener(this);
    /**
     * These consumer fields pass Rx results to the on*Loaded handlers. Their checked exceptions
     * are allowed because Rx Consumer.accept may throw.
     */
    private final Consumer<SHSkuDetailListData> usedSkuConsumer = data -> {
        onUsedSkuLoaded(data);
    };
    private final Consumer<ListPage<SkuDetail>> recommendConsumer = page -> {
        onRecommendLoaded(page);
    };
    private final Consumer<ListPage<Show>> relateShowConsumer = page -> {
        onRelateShowLoaded(page);
    };
    private final Consumer<ListPage<Show>> collapsePostConsumer = page -> {
        onCollapsePostLoaded(page);
    };
    private final Consumer<SkuCommentEntityV2> commentsConsumer = v -> {
        onCommentsLoaded(v);
    };
    /**
     * Every paged request and the guide request send failures here. It only calls finishRefresh,
     * so cursor and noMoreData stay as they were for a retry.
     */
    private final Consumer<Throwable> errorConsumer = e -> {
        onRequestError(e);
    };
    /**
     * Second load-more trigger, driven by scrolling near the end of the RecyclerView. It and the
     * refresh layout's load-more both go through onLoadMoreTriggered, and the loading flag drops a
     * duplicate call.
     */
    private final EndlessRecyclerScrollListener endlessScrollListener = new EndlessRecyclerScrollListener() {
        @Override
        public void onLoadMore(int page, int totalItemsCount) {
            onLoadMoreTriggered();
        }
    };
    private final Consumer<DetailGuideData> guideConsumer = data -> {
        onGuideLoaded(data);
    };
    /**
     * Handles taps inside related post rows: user avatars, images, report and comment actions.
     */
    private final ShowListenerAdapter relatePostListener = new ShowListenerAdapter() {
        @Override
        public void onUserClick(User user) {
            // The user page opens only while the activity reference still resolves and the user is
            // not null.
            Activity acti = activityRef.get();
            if (user != null && acti != null) {
                Router.handleUrl(Router.userUri(user), new com.quaronia.router.api.ContextRouteHandler(acti));
            }
        }

        @Override
        public boolean canShow(Show show) {
            return false;
        }

        @Override
        public void onShowImageClick(ArrayList<String> list, View view, Show show, int position) {
            // The image viewer belongs to the host activity, so taps do nothing when the fragment
            // sits in another activity.
            if (getActivity() instanceof ShopSkuDetailActivity) {
                ((ShopSkuDetailActivity) getActivity()).showImgDetail(list, show, position);
            }
        }

        @Override
        public void onShowReport(Show show) {
            // Sets the analytics module to the photo wall before the post list opens.
            SceneModuleConfig.setCurrentModule("goods_profile_photo_wall");
            openShowList(show);
        }

        @Override
        public void onShowComment(Show show, CommentMode commentMode) {
            openShowListWithMode(show, commentMode);
        }
    };

    /**
     * Estimates how far the list has scrolled: the sum of cached heights of all positions above
     * the first visible one, plus how much of that item is already off screen. For example, first
     * visible index 2 with top -30 and cached heights 400 and 120 gives 30 + 400 + 120 = 550. A
     * position never seen as first visible counts as 0.
     */
    final int getScrollOffset() {
        if (recyclerView == null || layoutManager == null) {
            return 0;
        }

        int index = RecyclerPositionHelper.create(recyclerView).findFirstVisibleItemPosition();
        View v = layoutManager.getChildAt(0);
        if (v != null) {
            int offset = -v.getTop();
            // Caching as a side effect means each first-visible item's height is known later, once
            // it scrolls above the top.
            heightCache.put(index, v.getHeight());
            for (int i = 0; i < index; i++) {
                offset += heightCache.get(i);
            }

            return offset;
        }

        return 0;
    }

    /**
     * Builds the rows of the size popup. With more than one size, it puts a synthetic all-sizes
     * row first; with one size, it instead lets resolveSelectedSize pick that size. With an empty
     * list it returns an empty list, and with a null list a new empty list.
     */
    private List<DetailSize> buildSizeList() {
        List<DetailSize> sizes = detail.sizeList;
        if (sizes == null) {
            return new ArrayList<>();
        }

        List<DetailSize> newList = new ArrayList<>();
        // 增加一个全码
        if (detail.sizeList.size() > 1) {
            DetailSize ds = new DetailSize();
            ds.content = allSizesLabel;
            HashMap<String, String> labelMap = new HashMap<>();
            labelMap.put("size", allSizesLabel);
            ds.params = labelMap;
            newList.add(ds);
        } else {
            // The single-size branch changes state as well as building the list: sizeId,
            // detail.selectedSize and sizeText are set here.
            resolveSelectedSize();
        }

        newList.addAll(detail.sizeList);

        return newList;
    }

    /**
     * The popup view is built on the first call only. Later calls reuse it and just rebuild the
     * PopupBuilder, so the size rows stay those of the detail loaded at first open.
     */
    private PopupBuilder buildSizePopup(View anchorView) {
        if (sizePopupView == null) {
            sizePopupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_trend_size, null);
            RecyclerView recyclerView = (RecyclerView) sizePopupView.findViewById(R.id.rv_size);
            CustomRecyclerViewItemDecoration itemDecoration = new CustomRecyclerViewItemDecoration(
                    getContext(), R.color.split_line_color, 0, ScreenUtils.dp2px(16), ScreenUtils.dp2px(16));
            recyclerView.addItemDecoration(itemDecoration);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            DetailPriceTrendView.ChartSizeAdapter sizeAdapter = new DetailPriceTrendView.ChartSizeAdapter();
            sizeAdapter.setOnItemClickListener(view -> {
                // The adapter stores each row's position in its view tag; the cast assumes an
                // Integer is there.
                int position = (Integer) view.getTag();
                DetailSize size = (DetailSize) sizeAdapter.getItem(position);
                // Passing allSizesLabel makes selectSize clear the size when the picked row is the
                // synthetic first row. It also starts the loading spinner.
                selectSize(size, allSizesLabel);

                PopupManager.dismiss();
            });
            recyclerView.setAdapter(sizeAdapter);

            List<DetailSize> sizes = buildSizeList();
            int visibleCount = Math.min(sizes.size(), 5);
            // Shows at most five rows of 40 dp plus 5 dp padding. For example, 8 sizes give min(8,
            // 5) = 5 and a height of 205 dp; 2 sizes give 85 dp.
            recyclerView.getLayoutParams().height = ScreenUtils.dp2px(5 + visibleCount * 40);
            sizeAdapter.update(sizes);
        }

        // Marks the arrow as open. dismissPopups clears it when the popup closes.
        arrowView.setSelected(true);

        PopupBuilder popupBuilder = new PopupBuilder();
        popupBuilder.setCustomView(sizePopupView)
                .setOnDismissListener(() -> dismissPopups())
                .setOnClickListener((apiView) -> dismissSizePopupClick(apiView))
                .setAnchorView(anchorView)
                .setOutsideTouchable(true)
                .setXOffset(0)
                .setWidth(ScreenUtils.dp2px(115))
                .setBackgroundStyle(PopupHelper.BackgroundStyle.TRANSPARENT)
                .setShowArrow(false)
                .setYOffset(0);

        return popupBuilder;
    }

    /**
     * Logs a service help click only when the URL matches one of the two routes; empty URLs and
     * other links are not logged.
     */
    private void logServiceHelp(String url) {
        if (!TextUtils.isEmpty(url) && (Router.matchesRouteClass(RouteServiceHelp.class, url)
                || Router.matchesRouteClass(RouteKFChat.class, url))) {
            NiceLogAgent.onXLogEvent("clickServiceHelp", null);
        }
    }

    /**
     * Builds the comment sort popup, which reuses the size popup layout with the two sort options
     * as rows. The click handler keeps the anchorView passed on the first call, because the view
     * is built only once.
     */
    final PopupBuilder buildGoodsTypePopup(View anchorView) {
        if (goodsTypePopupView == null) {
            goodsTypePopupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_trend_size, null);
            RecyclerView recyclerView = (RecyclerView) goodsTypePopupView.findViewById(R.id.rv_size);
            CustomRecyclerViewItemDecoration itemDecoration = new CustomRecyclerViewItemDecoration(
                    getContext(), R.color.split_line_color, 0, ScreenUtils.dp2px(16), ScreenUtils.dp2px(16));
            recyclerView.addItemDecoration(itemDecoration);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            DetailPriceTrendView.ChartSizeAdapter sizeAdapter = new DetailPriceTrendView.ChartSizeAdapter();
            sizeAdapter.setOnItemClickListener(view -> onSortItemClick(sizeAdapter, anchorView, view));
            recyclerView.setAdapter(sizeAdapter);

            List<String> sizes = Arrays.asList(commentSortOptions);
            int visibleCount = Math.min(sizes.size(), 5);
            recyclerView.getLayoutParams().height = ScreenUtils.dp2px(5 + visibleCount * 40);
            sizeAdapter.update(sizes);
        }

        // The anchor may lack an arrow image. In that case img is null or another view, and
        // onPopupDismiss ignores it.
        View img = anchorView.findViewById(R.id.iv_arrow);
        if (img instanceof ImageView) {
            img.setSelected(true);
        }

        PopupBuilder popupBuilder = new PopupBuilder();
        popupBuilder.setCustomView(goodsTypePopupView)
                .setOnDismissListener(() -> onPopupDismiss(img))
                .setOnClickListener((apiView) -> dismissGoodsTypePopupClick(apiView))
                .setAnchorView(anchorView)
                .setOutsideTouchable(true)
                .setXOffset(0)
                .setWidth(ScreenUtils.dp2px(115))
                .setBackgroundStyle(PopupHelper.BackgroundStyle.TRANSPARENT)
                .setShowArrow(false)
                .setYOffset(0);

        return popupBuilder;
    }

    public SkuDetail getDetail() {
        return detail;
    }

    /**
     * Returns true, so the caller treats back as handled, only when the page guide is showing; the
     * guide is removed in that case.
     */
    public boolean onBackPressed() {
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.remove();
            return true;
        }

        return false;
    }

    /**
     * Runs after the view fields are bound. It wires the list, tabs, scroll and refresh listeners,
     * then starts the first load with reloadDetail.
     */
    @AfterViews
    protected void initViews() {
        Activity activity = getActivity();
        // If the activity is already gone, nothing is wired and no request starts.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // The focus point at the top center keeps the upper part of the background image visible
        // when it is cropped.
        PointF focusPoint = new PointF(0.5f, 0);
        // The height is the screen width divided by a fixed ratio; a 1080 px screen gives about
        // 1615 px.
        topBgImage.getLayoutParams().height = (int) (ScreenUtils.getScreenWidthPx() / 0.6684492F);
        topBgImage.getHierarchy().setActualImageFocusPoint(focusPoint);

        // The content stays hidden behind the placeholder until applyDetail shows it.
        placeholderView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);

        final ShopSkuDetailFragment fragment = ShopSkuDetailFragment.this;

        tabLayout.setOnTabClickListener((position, moduleType) -> onTabClick(position, moduleType));

        adapter.setListener(detailListener);
        adapter.setRelatePostListener(relatePostListener);
        if (multiViewPool == null) {
            multiViewPool = new MultiViewPoolManager(getActivity(), true);
            multiViewPool.setMargin(0);
        }
        adapter.setMultiImgViewFactory(multiViewPool);
        recyclerView.setAdapter(adapter);

        // The grid has two vertical spans. onScrolled reads span 0's first visible position, and
        // ItemDecoration uses span indexes for side spacing.
        layoutManager = new SkuDetailGirdLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPadding(0, 0, 0, 0);
        itemDecoration = new ItemDecoration();
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // One grid row is taken as 281.5 dp. If dp2px gives 844 px, a fling of 7596 px/s
                // counts as 9 rows and turns scroll logging off. Upward flings have negative
                // velocity, so they never do.
                float itemGridHeightPx = ScreenUtils.dp2px(281.5F);
                int flingSpanCount = (int) (velocityY * 1.0f / itemGridHeightPx);

                logScrollEnabled = flingSpanCount <= 8;
                // Returning false lets RecyclerView run its normal fling.
                return false;
            }
        });

        SimpleItemAnimator itemAnimator = new DefaultItemAnimator();
        // With change animations off, adapter.update() on one row rebinds it without a crossfade.
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setItemAnimator(itemAnimator);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Idle ends a tab click scroll and turns scroll logging back on after a fast fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    tabScrolling = false;
                    logScrollEnabled = true;
                    if (adapter != null) {
                        adapter.logOnStateChanged();
                    }
                }

                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                try {
                    if (tabScrolling) {
                        return;
                    }
                    if (logScrollEnabled && fragment.adapter != null) {
                        fragment.adapter.logOnScrolled(dy);
                    }

                    // Fades the tab bar in over one screen width of scroll. It clamps at 1, so
                    // deeper scroll keeps it opaque.
                    float alpha = Math.min(1.0f, getScrollOffset() * 1.0f / SCREEN_WIDTH_PX);
                    tabContainer.setAlpha(alpha);
                    // Uses the first visible position of span 0 as the reference row for tab
                    // highlighting.
                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPositions(null)[0];

                    View holderView = layoutManager.findViewByPosition(firstVisiblePosition);
                    if (holderView != null) {
                        // A row whose bottom is already hidden behind the tab bar no longer
                        // counts, so the next row decides the tab.
                        if (holderView.getBottom() <= tabLayout.getBottom()) {
                            firstVisiblePosition = firstVisiblePosition + 1;
                        }
                    }

                    if (firstVisiblePosition >= adapter.getItemCount()) {
                        return;
                    }

                    IndexedItem item = adapter.getItem(firstVisiblePosition);
                    int activePos = -1;
                    // Maps the reference row's view type to its module tab. It covers more types
                    // than findTabIndex, such as 0, 2, 8, 16 and 29, so the tab stays lit anywhere
                    // inside a module. Keep both switches in step when view types change.
                    switch (item.getPosition()) {
                        case 0:
                            activePos = detail.getMenuTabIndex(ShopModuleType.SKU);
                            break;
                        case 5:
                            activePos = detail.getMenuTabIndex(ShopModuleType.RECOMMEND);
                            break;
                        case 33:
                        case 32:
                            activePos = detail.getMenuTabIndex(ShopModuleType.EVALUATE);
                            break;
                        case 37:
                            activePos = detail.getMenuTabIndex(ShopModuleType.PRICE_SIZE);
                            break;
                        case 38:
                            activePos = detail.getMenuTabIndex(ShopModuleType.LATEST_DEAL);
                            break;
                        case 30:
                            activePos = detail.getMenuTabIndex(ShopModuleType.PRICE_TREND);
                            break;
                        case 12:
                            activePos = detail.getMenuTabIndex(ShopModuleType.TRADE_INFO);
                            break;
                        case 35:
                        case 36:
                            activePos = detail.getMenuTabIndex(ShopModuleType.SKU_PARAMS);
                            break;
                        case 20:
                            activePos = detail.getMenuTabIndex(collapsePostTab ? ShopModuleType.COLLAPSE_POST : ShopModuleType.RELATE_SHOW);
                            break;
                        case 15:
                        case 16:
                            activePos = detail.getMenuTabIndex(ShopModuleType.QUOTE);
                            break;
                        case 25:
                        case 14:
                            activePos = detail.getMenuTabIndex(ShopModuleType.USED_SKU);
                            break;
                        case 8:
                        case 9:
                            activePos = detail.getMenuTabIndex(commentListMode ? ShopModuleType.COMMENT_LIST : ShopModuleType.COMMENT);
                            break;
                        case 1:
                        case 2:
                            activePos = detail.getMenuTabIndex(ShopModuleType.UGC);
                            break;
                        case 19:
                            activePos = detail.getMenuTabIndex(ShopModuleType.RELATE_SKU);
                            break;
                        case 29:
                            activePos = detail.getMenuTabIndex(collapsePostTab ? ShopModuleType.COLLAPSE_POST : ShopModuleType.RELATE_SHOW);
                            break;
                        case 39:
                            activePos = detail.getMenuTabIndex(ShopModuleType.SIZE_ROW);
                            break;
                    }

                    // activePos stays -1 when the type has no case or getMenuTabIndex does not
                    // find the module. The tab view is touched only when the index changes.
                    if (activePos >= 0) {
                        if (tabLayout.getCurrentPos() != activePos) {
                            tabLayout.selectTabSilently(activePos);
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the lookup is printed and scrolling goes on.
                    e.printStackTrace();
                }
            }
        });

        // Added after the tab listener, so both receive scroll events.
        recyclerView.addOnScrollListener(endlessScrollListener);
        refreshLayout.setEnableAutoLoadMore(true);
        MaterialHeader materialHeader = new MaterialHeader(getActivity());
        materialHeader.setColorSchemeColors(getResources().getColor(R.color.pull_to_refresh_color));
        refreshLayout.setRefreshHeader(materialHeader);
        // A pull to refresh runs the same full reload as the first load.
        refreshLayout.setOnRefreshListener(layout -> fragment.onRefresh(layout));
        refreshLayout.setOnLoadMoreListener(layout -> fragment.onLoadMore(layout));

        // Sets needsFullReload and calls loadMore, which requests the detail because the flag is
        // set and the adapter is still empty.
        reloadDetail();
    }

    @Click(R.id.show_size_popup)
    protected void showSizePopup() {
        // buildSizePopup marks the arrow selected. dismissPopups clears it when the popup closes.
        PopupManager.showAsDropDown(getContext(), buildSizePopup(sizeLayout));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The isRegistered check avoids a second registration when the view is recreated.
        // onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View contentView = inflateLayout(R.layout.fragment_shop_sku_detail_v2, inflater, container, savedInstanceState);
        // A stored default used until the first detail arrives; applyDetail then replaces it with
        // detail.newStyle.
        newStyle = LocalDataPrvdr.getBoolean("KEY_SKU_DETAIL_NEW_STYLE", false);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();

        SceneModuleConfig.clearManualModuleOnTop();
        if (adapter != null) {
            adapter.logOnResume();
        }
    }

    /**
     * Needs a loaded detail and RESULT_OK. data is then read without a null check. Each branch
     * posts a SkuCollectionState event before it changes the local flags.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (detail == null) {
            return;
        }

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_CODE_OWN) {
            // The OWN event is posted only on the first change, so repeated results do not post it
            // again.
            if (!detail.owned) {
                EventBus.getDefault().post(new SkuCollectionState(detail, SkuCollectionState.CollectionStatus.OWN));
                detail.owned = true;
            }

            if (data.hasExtra("extra_size")) {
                // If extra_have_id is missing, 0 is passed to the share dialog as the have id.
                int haveId = data.getIntExtra("extra_have_id", 0);
                detail.shareSize = data.getStringExtra("extra_size");
                SkuOwnShareDialog skuDetailOwnShareDialog = SkuOwnShareDialog.newInstance();
                skuDetailOwnShareDialog.configure(detail, true, String.valueOf(haveId));
                skuDetailOwnShareDialog.show(getChildFragmentManager(), "SkuOwnShareDialog");
            }
        } else if (requestCode == REQUEST_CODE_WANT) {
            String command = data.getStringExtra("extra_cancel_want");
            // The literal "yes" cancels the want. Any other value, including a missing extra, is
            // treated as want.
            if (TextUtils.equals(command, "yes")) {
                EventBus.getDefault().post(new SkuCollectionState(detail, SkuCollectionState.CollectionStatus.UNWANT));
                detail.wanted = false;
                logDetailTap("i_want_close");
            } else {
                EventBus.getDefault().post(new SkuCollectionState(detail, SkuCollectionState.CollectionStatus.WANT));
                detail.wanted = true;
                if (data.hasExtra("extra_size")) {
                    detail.shareSize = data.getStringExtra("extra_size");
                    ShopSkuDetailShareDialog dialog = ShopSkuDetailShareDialog.newInstance();
                    dialog.setShareData(detail, SkuShareInfo.IntentionType.Wanted, true);
                    dialog.show(getChildFragmentManager(), "ShopSkuDetailShareDialog");
                }
            }
        }
    }

    /**
     * After login, the detail is fully reloaded, so fields that depend on the user are fetched
     * again.
     */
    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        reloadDetail();
    }

    @Override
    public void onDestroy() {
        // Only the detail request is held here; the other requests end through lifecycle binding
        // or addDisposable.
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(CommentEvent event) {
        // Only comments on this detail are removed; events for other product ids are ignored.
        if (detail != null && event.id == detail.id) {
            removeComment(event.comment);
        }
    }

    @Subscribe
    public void onEvent(CommentDraft draft) {
        if (detail == null || draft == null) {
            return;
        }

        final SkuCommentDataManager.CommentRequest cr = draft.callback;
        // A draft is used only when its text equals "source_sku_detail" and its request's sku id
        // matches this detail.
        if (cr == null || cr.sku == null || !TextUtils.equals(draft.text, "source_sku_detail")
                || cr.sku.id != detail.id) {
            return;
        }

        switch (draft.eventType) {
            // Both the early and the successful upload events insert the comment. addNewComment
            // replaces an entry with the same positive sequence, so the second event updates the
            // row instead of adding a duplicate. It does add one when commentId is -2 or the
            // sequence is not positive.
            case TYPE_UPLOAD_COMMENT_FAKE:
            case TYPE_UPLOAD_COMMENT_SUC:
                switch (cr.type) {
                    case COMMENT:
                        addNewComment(draft.comment);
                        break;
                    case REPLY:
                        addReply(cr.comment, draft.replyComment);
                        break;
                    default:
                        break;
                }

                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BannerPageEvent event) {
        // Any failure, such as a missing header, is printed instead of crashing the event
        // delivery.
        try {
            selectBannerPage(event.position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getSelectedSize() {
        // Returns "" instead of null, so callers can concatenate or compare without a null check.
        return TextUtils.isEmpty(sizeId) ? "" : sizeId;
    }

    /**
     * Closes both popup helpers and tells the detail listener that the popup closed, so its own
     * popup state stays in step.
     */
    private void dismissPopups() {
        arrowView.setSelected(false);
        PopupHelper.dismiss();
        PopupManager.dismiss();
        if (detailListener != null) {
            detailListener.setPopupClosed(true);
        }
    }

    private void applySkuId(SkuDetail sd) {
        try {
            // Adopts the server's id, so later page and side requests use the id of the detail
            // actually shown.
            skuId = sd.id;
            tradeInfoState.primaryText = "" + skuId;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears paging state: the empty cursor makes the next page handler replace first-page rows,
     * and the footer's no-more state is reset.
     */
    private void resetLoadState() {
        nextPageCursor = "";
        noMoreData = false;
        loading = false;
        refreshLayout.resetNoMoreData();
    }

    /**
     * Sorting again with the current value only closes the popup. A new value updates the anchor's
     * sort text and reloads the comments from the first page.
     */
    private void onSortItemClick(DetailPriceTrendView.ChartSizeAdapter sizeAdapter, View anchorView, View itemView) {
        int position = (Integer) itemView.getTag();
        String val = (String) sizeAdapter.getItem(position);
        if (!TextUtils.equals(commentSort, val)) {
            commentSort = val;
            View sortText = anchorView.findViewById(R.id.tv_comment_sort);
            if (sortText instanceof TextView) {
                ((TextView) sortText).setText(val);
            }

            // reloadComments resets the cursor and calls loadMore. Because no reload flag is set
            // and the list is not empty, loadMore takes the paging path, which is
            // loadNewestComments when commentListMode is on.
            reloadComments();
        }

        PopupManager.dismiss();
    }

    private static void dismissSizePopupClick(View view) {
        PopupManager.dismiss();
    }

    private static void dismissGoodsTypePopupClick(View view) {
        PopupManager.dismiss();
    }

    private void clearHeights(boolean clearScrollMark) {
        // clearScrollMark also ends a tab scroll; scrollToModule passes false, so a scroll already
        // in progress keeps its mark.
        if (clearScrollMark) {
            tabScrolling = false;
        }

        heightCache.clear();
    }

    /**
     * Same cleanup as dismissPopups, but for the sort popup, whose arrow is found inside its
     * anchor.
     */
    private void onPopupDismiss(View iconView) {
        if (iconView instanceof ImageView) {
            iconView.setSelected(false);
        }

        PopupHelper.dismiss();
        PopupManager.dismiss();
        if (detailListener != null) {
            detailListener.setPopupClosed(true);
        }
    }

    private void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    private void scrollToTab(SkuDetail.Tab tab) {
        if (tab == null) {
            return;
        }

        scrollToModuleType(tab.name);
    }

    private void scrollToModuleType(ShopModuleType moduleType) {
        scrollToModule(moduleType, true);
    }

    private void finishRefresh() {
        try {
            loading = false;
            stopRefreshLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The mark is set before scrolling, so onScrolled ignores the intermediate positions of the
     * scroll the tap causes.
     */
    private void onTabClick(int position, SkuDetail.Tab tab) {
        try {
            Log.i(TAG, "onTabClick..." + position);
            tabScrolling = true;
            scrollToTab(tab);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onFloatIconClick(SkuDetail.ClickIcon icon, View view) {
        handleIconClick(icon);
    }

    /**
     * Scrolls the list so the module's first row sits 36 dp below the top, under the tab bar. The
     * smooth path is used for tab taps. The other path, used by scrollToRecommendTab, selects the
     * tab itself and clears tabScrolling after 300 ms.
     */
    private void scrollToModule(ShopModuleType moduleType, boolean smooth) {
        if (moduleType == null || moduleType == ShopModuleType.NONE) {
            return;
        }

        // Going to the top clears the height cache and hides the tab bar; any other module makes
        // the bar fully visible at once.
        if (moduleType == ShopModuleType.SKU) {
            clearHeights(false);
            tabContainer.setAlpha(0);
        } else {
            tabContainer.setAlpha(1.0f);
        }

        int toPosition = findTabIndex(moduleType);
        if (toPosition >= 0 && recyclerView != null) {
            recyclerView.stopScroll();
            if (layoutManager != null) {
                if (smooth) {
                    // A tap on the tab that was already selected jumps without animation. Other
                    // taps animate.
                    if (tabLayout != null && tabLayout.wasLastSelected()) {
                        layoutManager.scrollToPositionWithOffset(toPosition, ScreenUtils.dp2px(36));
                    } else {
                        layoutManager.scrollToPositionSmooth(recyclerView, toPosition, ScreenUtils.dp2px(36));
                    }

                    return;
                }

                tabScrolling = true;
                int tabIndex = detail.getMenuTabIndex(moduleType);
                // Tab index 0 is never set here, because the condition needs an index above 0.
                if (tabLayout != null && tabIndex > 0) {
                    tabLayout.setSelectedTab(tabIndex, false);
                }
                // The 300 ms timer clears tabScrolling, because a direct jump may end without the
                // idle state change that clears it otherwise.
                Worker.postMain(() -> resetScrolling(), 300);
                layoutManager.scrollToPositionWithOffset(toPosition, ScreenUtils.dp2px(36));
            }
        }
    }

    // Maps adapter view types to the module they belong to.
    private int findTabIndex(ShopModuleType moduleType) {
        // The product header is always the first row, so SKU needs no scan.
        if (moduleType == ShopModuleType.SKU) {
            return 0;
        }

        // Returns the first row whose view type is a module header for moduleType, or -1 when the
        // module has no row. It matches fewer types than the scroll handler, which also maps body
        // rows.
        int totalCount = adapter.getItemCount();
        for (int i = 0; i < totalCount; i++) {
            IndexedItem item = adapter.getItem(i);
            switch (item.getPosition()) {
                case 1:
                    if (moduleType == ShopModuleType.UGC) {
                        return i;
                    }
                    break;
                case 5:
                    if (moduleType == ShopModuleType.RECOMMEND) {
                        return i;
                    }
                    break;
                case 9:
                    if (moduleType == ShopModuleType.COMMENT || moduleType == ShopModuleType.COMMENT_LIST) {
                        return i;
                    }
                    break;
                case 12:
                    if (moduleType == ShopModuleType.TRADE_INFO) {
                        return i;
                    }
                    break;
                case 25:
                case 14:
                    if (moduleType == ShopModuleType.USED_SKU) {
                        return i;
                    }
                    break;
                case 30:
                    if (moduleType == ShopModuleType.PRICE_TREND) {
                        return i;
                    }
                    break;
                case 15:
                    if (moduleType == ShopModuleType.QUOTE) {
                        return i;
                    }
                    break;
                case 19:
                    if (moduleType == ShopModuleType.RELATE_SKU) {
                        return i;
                    }
                    break;
                case 20:
                    if (moduleType == (collapsePostTab ? ShopModuleType.COLLAPSE_POST : ShopModuleType.RELATE_SHOW)) {
                        return i;
                    }
                    break;
                case 33:
                case 32:
                    if (moduleType == ShopModuleType.EVALUATE) {
                        return i;
                    }
                    break;
                case 35:
                case 36:
                    if (moduleType == ShopModuleType.SKU_PARAMS) {
                        return i;
                    }
                    break;
                case 37:
                    if (moduleType == ShopModuleType.PRICE_SIZE) {
                        return i;
                    }
                    break;
                case 38:
                    if (moduleType == ShopModuleType.LATEST_DEAL) {
                        return i;
                    }
                    break;
                case 39:
                    if (moduleType == ShopModuleType.SIZE_ROW) {
                        return i;
                    }
                    break;
                default:
                    break;
            }
        }

        return -1;
    }

    private void handleSourceBack() {
        // The guide data decides where the end of the guide leads: "sneaker_list" closes the
        // activity, and "sneaker_detail" scrolls this list to the top. Other values do nothing.
        if ("sneaker_list".equals(guideData.endJump)) {
            if (getActivity() instanceof ShopSkuDetailActivity) {
                getActivity().finish();
            }
        } else if ("sneaker_detail".equals(guideData.endJump) && getActivity() instanceof ShopSkuDetailActivity
                && recyclerView != null) {
            if (adapter != null && adapter.getItemCount() > 0) {
                // Posted to the list so that the scroll runs after any pending layout, once the
                // guide overlay is gone.
                recyclerView.post(() -> scrollToTop());
            }
        }
    }

    /**
     * Syncs sizeId, detail.selectedSize and the size label with the detail's size list. A single
     * size is always chosen; with several sizes, sizeId is kept only as a key to find its label.
     * An unknown sizeId leaves the label as it was.
     */
    private void resolveSelectedSize() {
        if (detail.sizeList == null || detail.sizeList.isEmpty()) {
            return;
        }

        if (detail.sizeList.size() == 1) {
            final DetailSize size = detail.sizeList.get(0);
            sizeId = size.getSizeId();
            detail.selectedSize = sizeId;
            sizeText.setText(size.content);
            return;
        }

        if (TextUtils.isEmpty(sizeId)) {
            return;
        }

        for (DetailSize ds : detail.sizeList) {
            if (sizeId.equals(ds.getSizeId())) {
                sizeId = ds.getSizeId();
                detail.selectedSize = sizeId;
                sizeText.setText(ds.content);
                break;
            }
        }
    }

    private void handleIconClick(SkuDetail.ClickIcon icon) {
        // Icons without a click URL do nothing; otherwise the link is logged (when it is a service
        // help route) and routed with the activity.
        if (icon == null || TextUtils.isEmpty(icon.clickUrl)) {
            return;
        }

        logServiceHelp(icon.clickUrl);
        Router.handleUrlWithContext(Uri.parse(icon.clickUrl), getActivity());
    }

    /**
     * Applies a size picked by the user and asks for a size-filtered detail. For example, with
     * sizeId "42" and a picked row whose id and content are "43", sizeId and the label become
     * "43". If the picked row's content equals defaultSizeName, sizeId becomes "" and the label
     * shows allCodeLabel.
     */
    final void selectSize(DetailSize size, String defaultSizeName) {
        if (size == null) {
            return;
        }

        String sizeId = size.getSizeId();
        if (TextUtils.isEmpty(sizeId) && TextUtils.isEmpty(this.sizeId)) { // same size.
            return;
        }

        // Picking the size already selected does nothing, so no request is made.
        if (!TextUtils.equals(this.sizeId, sizeId)) {
            if (TextUtils.isEmpty(defaultSizeName) || !defaultSizeName.equals(size.content)) {
                this.sizeId = sizeId;
                detail.selectedSize = sizeId;
                sizeText.setText(size.content);
            } else {
                this.sizeId = "";
                detail.selectedSize = "";
                sizeText.setText(allCodeLabel);
            }

            // The spinner runs only when the caller passes allSizesLabel, as the size popup does.
            if (allSizesLabel.equals(defaultSizeName)) {
                showLoadingAnimation();
            }

            refreshAfterSizeChange();
        }
    }

    private void hideLoadingAnimation() {
        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.GONE);
    }

    private void resetScrolling() {
        tabScrolling = false;
    }

    /**
     * Sends a detail result to one of two bindings, based on which flag loadMore's caller set. If
     * neither flag is set, the result is dropped.
     */
    private void handleDetailResult(SkuDetail value) throws Exception {
        if (value == null) {
            return;
        }

        if (needsFullReload) {
            needsFullReload = false;
            applySkuId(value);
            applyDetail(value);
        } else if (needsSizeRefresh) {
            needsSizeRefresh = false;
            bindDetail(value);
        }
    }

    private void onDetailError(Throwable th) throws Exception {
        // Clears loading and stops the refresh animations; the old list stays on screen.
        finishRefresh();
    }

    /**
     * Swaps in a size-filtered detail without rebuilding the list. It rebinds only the rows that
     * depend on size: size row, latest deal, price trend and trade info.
     */
    private void bindDetail(SkuDetail value) {
        hideLoading();
        detail = value;
        // The returned detail may not carry the user's choice, so the current sizeId is copied
        // onto it.
        value.selectedSize = sizeId;
        updateTabs();

        int sizeRowIndex = adapter.getItemIndexByType(39);
        // When the size row is on screen, its view is updated in place to keep its state. When it
        // is off screen, the row item is replaced and is rebuilt on the next bind.
        if (sizeRowIndex != -1 && recyclerView != null && recyclerView.getLayoutManager() != null) {
            View view = recyclerView.getLayoutManager().findViewByPosition(sizeRowIndex);
            if (view instanceof DetailSizeRowView) {
                DetailSizeRowView sizeRowView = (DetailSizeRowView) view;
                sizeRowView.setSelectedSize(sizeId);
                sizeRowView.resetTabs();
            } else {
                adapter.update(sizeRowIndex, adapter.getSizeRowItem(value));
            }
        }

        int latestDealIndex = adapter.getItemIndexByType(38);
        if (latestDealIndex != -1) {
            adapter.update(latestDealIndex, adapter.getLatestDealItem(value.latestDealV2));
        }

        int dealPriceTrendIndex = adapter.getItemIndexByType(30);
        if (dealPriceTrendIndex != -1) {
            adapter.update(dealPriceTrendIndex, adapter.getDealPriceTrendItem(value));
        }

        int tradeInfoIndex = adapter.getItemIndexByType(12);
        if (tradeInfoIndex != -1) {
            // Trade info is expanded only when it sits right after the price trend row. If there
            // is no price trend row (index -1), trade info at index 0 counts as right after it.
            tradeInfoState.expanded = tradeInfoIndex == (dealPriceTrendIndex + 1);
            adapter.update(tradeInfoIndex, adapter.getTradeInfoItem(tradeInfoState));
        }

        if (getActivity() instanceof ShopSkuDetailActivity) {
            ((ShopSkuDetailActivity) getActivity()).bindSkuDetail(value);
        }

        // Clears the loading flag that loadMore set for this request.
        finishRefresh();
    }

    private void hideLoading() {
        loadingImage.clearAnimation();
        loadingImage.setVisibility(View.GONE);
    }

    private void showLoadingAnimation() {
        loadingImage.setVisibility(View.VISIBLE);
        Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate);
        rotate.setInterpolator(new LinearInterpolator());
        loadingImage.setAnimation(rotate);
        loadingImage.startAnimation(rotate);
        // The spinner is hidden after two seconds even if the size request has not returned.
        loadingImage.postDelayed(() -> hideLoadingAnimation(), 2000);
    }

    private void onLoadMoreTriggered() {
        // Both load-more sources stop here once the last page has arrived.
        if (noMoreData) {
            return;
        }

        loadMore();
    }

    /**
     * Shows the full-screen guide over the activity. When the price trend row exists, it sets
     * extraFlag on the trend picture and rebinds that row; the listener clears the flag when the
     * guide is removed.
     */
    private void showDetailGuide() {
        int priceTrendIndex;

        if (getActivity() == null || guideData == null) {
            return;
        }

        priceTrendIndex = findTabIndex(ShopModuleType.PRICE_TREND);
        if (priceTrendIndex >= 0) {
            // detail.trendPic is read without a null check here, but onRemoved checks it.
            detail.trendPic.extraFlag = true;
            adapter.notifyItemChanged(priceTrendIndex);
        }

        View decorView = getActivity().getWindow().getDecorView();
        guidePopup = GuideLauncher.with(getActivity())
                .anchor(decorView)
                .alwaysShow(true)
                .label("guide_detail")
                .listener(new GuideListener() {
                    @Override
                    public void onRemoved(GuideController c) {
                        // Shows the guide's closing toast, if it has one, when the guide closes.
                        if (!TextUtils.isEmpty(guideData.toastContent)) {
                            ToastUtils.show(guideData.toastContent);
                        }

                        if (detail.trendPic != null && priceTrendIndex >= 0) {
                            detail.trendPic.extraFlag = false;
                            adapter.notifyItemChanged(priceTrendIndex);
                        }
                    }

                    @Override
                    public void onShowed(GuideController c) {
                    }
                })
                .addPage(GuidePage.create()
                        .backgroundColor(Color.parseColor("#01000000"))
                        .layoutRes(R.layout.view_guide_detail)
                        .cancelable(false)
                        .onLayoutInflated((view, c) -> bindGuideView(view, c)))
                .show();
    }

    /**
     * Logs the guide step. For NONE it ends the guide and runs the end jump. For any other module
     * it selects that tab with the flag true, unlike scrollToModule, which passes false. When
     * showItem is set, it also shows the next card.
     */
    private void advanceGuide(ShopModuleType moduleType, boolean showItem) {
        logGuideTap(getActivity(), guideEventName(moduleType));
        if (moduleType == ShopModuleType.NONE) {
            handleSourceBack();
            guidePopup.remove();
            return;
        }

        int tabIndex = detail.getMenuTabIndex(moduleType);
        if (tabLayout != null && tabIndex > 0) {
            tabLayout.setSelectedTab(tabIndex, true);
        }

        if (showItem) {
            showGuideItem(false);
        }
    }

    /**
     * Shows guideData.guideItems[guideStep] and advances guideStep. When the step is out of range, or
     * there are no items, the guide is removed. If that happened through a swipe right after the
     * last item, the finish event is logged and handleSourceBack runs.
     */
    private void showGuideItem(boolean alsoHideGuide) {
        if (guideData == null || (guideData.guideItems == null)
                || guideData.guideItems.isEmpty() || guideStep < 0 || guideStep > guideData.guideItems.size() - 1) {
            guidePopup.remove();
            if (alsoHideGuide) {
                // For example, with three items, guideStep is 3 after the third card, so a swipe
                // then logs the finish and runs the end jump. Removing the guide for any other
                // reason does neither.
                if (guideStep == guideData.guideItems.size()) {
                    logGuideTap(getActivity(), guideEventName(ShopModuleType.NONE));
                    handleSourceBack();
                }
            }

            return;
        }

        final DetailGuideItem item = guideData.guideItems.get(guideStep);
        // The step advances before the card is built, so the next call shows the next item even if
        // this one fails to bind.
        guideStep++;
        final View viewBack = guideView.findViewById(R.id.view_back);
        final TextView titleText = (TextView) guideView.findViewById(R.id.tv_title);
        final TextView subText = (TextView) guideView.findViewById(R.id.tv_sub_title);
        final TextView button = (TextView) guideView.findViewById(R.id.tv_btn);
        final ImageView slidePath = (ImageView) guideView.findViewById(R.id.iv_slide);
        final ImageView handImg = (ImageView) guideView.findViewById(R.id.iv_hand);
        StringWithStyle tvt = item.title;
        if (tvt != null) {
            tvt.applyTo(titleText);
        }
        subText.setText(item.content);
        button.setText(item.buttonName);
        if (item.isCurrMenuSku()) {
            slidePath.setVisibility(View.VISIBLE);
            handImg.setVisibility(View.VISIBLE);
            float distance = ScreenUtils.dp2px(88);
            // The hand moves up 88 dp in 1100 ms, starts after 200 ms, and repeats three times
            // (four runs, about 4600 ms in all). The 3500 ms timer hides the images during the
            // fourth run.
            ObjectAnimator animator = ObjectAnimator.ofFloat(handImg, "translationY", 0, -distance);
            animator.setDuration(1100);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setRepeatCount(3);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setStartDelay(200);
            animator.start();
            Worker.postMain(() -> hideGuideImages(slidePath, handImg), 3500);
        } else {
            slidePath.setVisibility(View.GONE);
            handImg.setVisibility(View.GONE);
        }

        // A swipe also moves to the card's current menu tab. It passes false so that advanceGuide
        // does not show another card on top of this one.
        if (alsoHideGuide) {
            advanceGuide(item.currMenu, false);
        }

        // Listeners are set again for each card, so the button always acts on the item shown now.
        button.setOnClickListener(v -> onGuideButtonClick(item, v));
        viewBack.setOnClickListener(v -> onGuideCloseClick(v));
    }

    private static void hideGuideImages(ImageView slidePath, ImageView handImg) {
        slidePath.setVisibility(View.GONE);
        handImg.setVisibility(View.GONE);
    }

    /**
     * Called when the guide layout is inflated. It keeps the view for later cards and shows the
     * first card.
     */
    private void bindGuideView(View view, GuideController controller) {
        guideView = view;
        view.setOnTouchListener((v, event) -> onGuideTouch(view, v, event));
        showGuideItem(false);
    }

    /**
     * Counts an upward swipe longer than the system touch slop as "next card". For example, down
     * at y 800 and up at y 700 with a slop of 24 gives -100, so the guide advances. Returns true
     * to take every touch, so nothing reaches the page below.
     */
    private boolean onGuideTouch(View parentView, View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                parentView.findViewById(R.id.iv_slide).setVisibility(View.GONE);
                parentView.findViewById(R.id.iv_hand).setVisibility(View.GONE);
                // The hand hint is hidden as soon as the user touches, whether or not the touch
                // becomes a swipe.
                touchDownY = event.getY();
                touchMoveY = touchDownY;
                break;
            case MotionEvent.ACTION_MOVE:
                touchMoveY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                final ViewConfiguration vc = ViewConfiguration.get(getActivity());
                int scaledTouchSlop = vc.getScaledTouchSlop();
                if ((touchMoveY - touchDownY) < 0 && Math.abs(touchMoveY - touchDownY) > scaledTouchSlop) {
                    showGuideItem(true);
                }

                // Reports the click for accessibility services, since this listener takes the
                // touch stream.
                parentView.performClick();
            default:
                break;
        }

        return true;
    }

    private void onRefresh(RefreshLayout layout) {
        reloadDetail();
    }

    private void onLoadMore(RefreshLayout layout) {
        onLoadMoreTriggered();
    }

    /**
     * Replaces the whole list with rows built from detail.modules, in the server's order, with the
     * product header first. Then it starts paging and the guide request. Per-module side loads
     * (used items, art sizes, collapsed posts) are started during the loop and fill in rows later.
     */
    private void applyDetail(SkuDetail value) {
        try {
            placeholderView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            detail = value;
            resolveSelectedSize();
            newStyle = detail.newStyle;
            // Both mode flags are reset before the loop, so only modules in this detail can turn
            // them back on.
            collapsePostTab = false;
            commentListMode = false;
            if (getActivity() instanceof ShopSkuDetailActivity) {
                ((ShopSkuDetailActivity) getActivity()).bindSkuDetail(detail);
            }

            showFloatIcon(value.clickIcon);

            updateTabs();

            final List<IndexedItem> items = new ArrayList<>();
            items.add(adapter.getDetailItem(value));

            final List<SkuDetail.Tab> tabs = detail.modules;
            // With no modules, only the header is shown, but paging and the guide request still
            // run.
            if (tabs == null || tabs.isEmpty()) {
                recyclerView.scrollToPosition(0);
                adapter.update(items);
                finishRefresh();
                loadMore();
                loadPriceTrend();
                return;
            }

            for (SkuDetail.Tab tab : tabs) {
                // Each module's empty-state text falls back to a shared string when the server
                // gives none.
                String tip = TextUtils.isEmpty(tab.emptyDesc) ? getString(R.string.empty_list_notify) : tab.emptyDesc;

                if (tab.name == ShopModuleType.SKU_PARAMS) {
                    List<SkuDetail.Record> list = detail.params;
                    if (list == null || list.isEmpty()) {
                        continue;
                    }

                    String title = "商品参数";
                    if (detail.contentConfig != null && !TextUtils.isEmpty(detail.contentConfig.paramsTitle)) {
                        title = detail.contentConfig.paramsTitle;
                    }

                    items.add(adapter.getParamsBannerItem(title));
                    items.add(adapter.getParamsItem(detail));
                } else if (tab.name == ShopModuleType.PRICE_SIZE) {
                    items.add(adapter.getDealPriceSizeItem(detail));
                } else if (tab.name == ShopModuleType.EVALUATE) {
                    String evaluateText = getEvaluateText();
                    if (!TextUtils.isEmpty(evaluateText)) {
                        items.add(adapter.getEvaluateBannerItem(evaluateText));
                    }

                    items.add(adapter.getEvaluateItem(tip));
                } else if (tab.name == ShopModuleType.SIZE_ROW) {
                    final List<DetailSize> sz = detail.sizeList;
                    if (sz != null && !sz.isEmpty()) {
                        items.add(adapter.getSizeRowItem(value));
                    }
                } else if (tab.name == ShopModuleType.ART_SIZE) {
                    // Reuses an art size row from the current list, with its loaded data, before
                    // the list is replaced. Otherwise it uses a placeholder specifications row,
                    // which loadArtSize fills in later.
                    int artSizeIndex = adapter.getItemIndexByType(40);
                    if (artSizeIndex >= 0) {
                        items.add(adapter.getItem(artSizeIndex));
                    } else {
                        items.add(adapter.getSpecificationsItem());
                    }

                    loadArtSize();
                } else if (tab.name == ShopModuleType.PRICE_TREND) {
                    items.add(adapter.getDealPriceTrendItem(detail));
                } else if (tab.name == ShopModuleType.LATEST_DEAL) {
                    final SkuDetail.DealInfoV2 di = detail.latestDealV2;
                    if (di == null) {
                        continue;
                    }

                    items.add(adapter.getLatestDealItem(di));
                } else if (tab.name == ShopModuleType.USED_SKU) {
                    // The banner starts without a count. onUsedSkuLoaded later sets the count and
                    // inserts the item rows right after it.
                    items.add(adapter.getUsedSkuBannerItem(""));
                    loadUsedSku();
                } else if (tab.name == ShopModuleType.QUOTE) {
                    String quoteText = detail.quoteText;
                    if (TextUtils.isEmpty(quoteText)) {
                        // Without a quote text, the banner shows the raw count, for example "12".
                        quoteText = String.valueOf(detail.userMarketNum);
                    }

                    items.add(adapter.getQuoteBannerItem(quoteText));

                    if (detail.userMarketNum <= 0) {
                        items.add(adapter.getTipItem(tip));
                    } else {
                        List<QuoteInfo> quotes = detail.userMarketList;
                        int quoteCount = quotes == null ? 0 : quotes.size();
                        if (quoteCount > 0) {
                            for (QuoteInfo quote : detail.userMarketList) {
                                items.add(adapter.getQuoteItem(quote));
                            }
                        }

                        // The view-all row (type 17) is added only when the server counts more
                        // quotes than it sent. For example, 12 in total with 3 listed adds it; 3
                        // with 3 does not.
                        if (detail.userMarketNum > quoteCount) {
                            items.add(new IndexedItem(17, getString(R.string.view_all_sku_quote)));
                        }
                    }
                } else if (tab.name == ShopModuleType.COMMENT) {
                    if (detail.contentConfig != null && detail.contentConfig.commentConfig != null
                            && (getActivity() instanceof ShopSkuDetailActivity)) {
                        ((ShopSkuDetailActivity) getActivity()).setCommentHint(detail.contentConfig.commentConfig.addNewHint);
                    }

                    if (detail.contentConfig != null) {
                        items.add(adapter.getCommentBannerCanConfigItem(detail.contentConfig, detail.commentNum, false));
                    }

                    // Kept so that removeComment can show the same empty text when the last
                    // comment is deleted.
                    commentEmptyText = tip;

                    if (detail.commentNum <= 0) {
                        items.add(adapter.getTipItem(tip));
                    } else {
                        List<SkuComment> comments = detail.commentList;
                        int commentCount = comments == null ? 0 : comments.size();
                        if (commentCount > 0) {
                            for (SkuComment comment : detail.commentList) {
                                items.add(adapter.getCommentItem(comment));
                            }
                        }

                        // Same rule as quotes: the view-all row (type 11) appears only when
                        // commentNum exceeds the comments listed.
                        if (detail.commentNum > commentCount) {
                            String viewAllTip = (detail.contentConfig == null || detail.contentConfig.commentConfig == null)
                                    ? getString(R.string.view_all_sku_comment) : detail.contentConfig.commentConfig.showAllContent;
                            items.add(new IndexedItem(11, viewAllTip));
                        }
                    }
                } else if (tab.name == ShopModuleType.UGC) {
                    items.add(adapter.getUgcBannerCanConfigItem(detail.contentConfig, detail.userShowNum));

                    if (detail.userShowNum <= 0) {
                        items.add(adapter.getTipItem(tip));
                    } else {
                        List<Show> ugcShows = detail.userShowList;
                        int ugcCount = ugcShows == null ? 0 : ugcShows.size();
                        if (ugcCount > 0) {
                            List<Show> convertShows = new ArrayList<>();
                            for (Show show : detail.userShowList) {
                                // Each post is stamped with this product's id before it reaches
                                // the adapter.
                                show.skuId = String.valueOf(detail.id);
                                convertShows.add(show);
                            }
                            if (!convertShows.isEmpty()) {
                                items.add(adapter.getUgcItems(convertShows));
                            }
                        }

                        if (detail.userShowNum > ugcCount) {
                            String viewAllTip = (detail.contentConfig == null || detail.contentConfig.ugcConfig == null)
                                    ? getString(R.string.view_all_sku_ugc) : detail.contentConfig.ugcConfig.showAllContent;
                            items.add(new IndexedItem(10, viewAllTip));
                        }
                    }
                } else if (tab.name == ShopModuleType.RELATE_SKU) {
                    items.add(adapter.getRelateSkuItem(tip));
                    if (detail.hasMoreRelateSku) {
                        items.add(new IndexedItem(23, getString(R.string.view_all_sku_relate)));
                    }
                } else if (tab.name == ShopModuleType.RELATE_SHOW) {
                    // In the new style, the related posts section is the paged tail. loadMore then
                    // calls loadCollapsePosts with relateShowConsumer.
                    if (newStyle) {
                        pagingEnabled = true;
                    }

                    addRelatedShowTypes(items);
                } else if (tab.name == ShopModuleType.COLLAPSE_POST) {
                    // The flag is set before loadCollapsePosts, so that call uses
                    // collapsePostConsumer and an empty cursor.
                    collapsePostTab = true;
                    addRelatedShowTypes(items);
                    loadCollapsePosts();
                } else if (tab.name == ShopModuleType.RELATE_NOTICE) {
                    final RelateNotice rln = detail.relateNotice;
                    // Without notice data, trade info is made not selectable and no notice row is
                    // added.
                    if (rln == null) {
                        tradeInfoState.selectable = false;
                        continue;
                    }

                    tradeInfoState.selectable = true;
                    rln.extraText = tab.title;
                    items.add(adapter.getRelateNoticeItem(detail));
                } else if (tab.name == ShopModuleType.RECOMMEND) {
                    // Adds no rows here. In the old style it only turns on paging; loadRecommend
                    // adds the title and cards at the tail.
                    if (!newStyle) {
                        pagingEnabled = true;
                    }
                } else if (tab.name == ShopModuleType.TRADE_INFO) {
                    int priceTrendIndex = detail.getSortTabIndex(ShopModuleType.PRICE_TREND);
                    int tradeInfoIndex = detail.getSortTabIndex(ShopModuleType.TRADE_INFO);
                    // Uses the sorted module order, unlike bindDetail, which uses adapter
                    // positions. For example, price trend at sort index 3 and trade info at 4
                    // gives an expanded row.
                    tradeInfoState.expanded = tradeInfoIndex == (priceTrendIndex + 1);
                    items.add(adapter.getTradeInfoItem(tradeInfoState));
                } else if (tab.name == ShopModuleType.COMMENT_LIST) {
                    commentListMode = true;
                    pagingEnabled = true;
                }
            }

            // The reset must come before loadMore. finishRefresh clears the loading flag that the
            // detail request set; without it, loadMore would return at once. handleDetailResult
            // has already cleared needsFullReload, so loadMore takes the paging path.
            recyclerView.scrollToPosition(0);
            adapter.update(items);
            finishRefresh();
            loadMore();
            loadPriceTrend();
        } catch (Exception e) {
            // On failure, loading is cleared so that a later refresh or load-more can run.
            e.printStackTrace();
            loading = false;
        }
    }

    /**
     * Adds a draggable 68 dp icon 8 dp from the top right corner of the root view. For example, at
     * 3x density on a 1080 px screen, x is 1080 - 204 - 24 = 852. Nothing is added without both an
     * image and a click URL.
     */
    private void showFloatIcon(SkuDetail.ClickIcon icon) {
        if (floatIcon != null) {
            return;
        }

        if (icon == null || TextUtils.isEmpty(icon.icon) || TextUtils.isEmpty(icon.clickUrl)) {
            return;
        }

        int width = ScreenUtils.dp2px(68), height = ScreenUtils.dp2px(68);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        int screenWidth = ScreenUtils.getScreenWidthPx();
        int x = screenWidth - width - ScreenUtils.dp2px(8);
        floatIcon = new SkuFloatImageView(getActivity());
        floatIcon.setUri(Uri.parse(icon.icon));
        floatIcon.setLeftMargin(x)
                .setTopMargin(ScreenUtils.dp2px(8))
                .setWidth(width)
                .setEdgeMargin(ScreenUtils.dp2px(8))
                .setHeight(height);
        lp.leftMargin = x;
        lp.topMargin = ScreenUtils.dp2px(8);
        floatIcon.setOnClickListener(view -> onFloatIconClick(icon, view));
        if (rootView != null) {
            rootView.addView(floatIcon, lp);
        }
    }

    /**
     * Hides the tab bar when there is no menu. Otherwise it rebinds the menu and selects the first
     * tab, without passing the selection to the tab click listener.
     */
    private void updateTabs() {
        if (detail == null || detail.menu == null || detail.menu.isEmpty()) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setData(detail.menu);
            tabLayout.selectTabSilently(0);
        }
    }

    /**
     * Despite its name, this requests the guide data for this product, sending the current visible
     * flag; onGuideLoaded decides which guide to show.
     */
    private void loadPriceTrend() {
        if (detail == null) {
            return;
        }

        ShopSkuApi.getNoviceGuide(visible, detail.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(guideConsumer, errorConsumer);
    }

    private void onGuideLoaded(DetailGuideData guideData) throws Exception {
        if (guideData == null) {
            return;
        }

        try {
            this.guideData = guideData;
            // allowGuide shows this fragment's own step-by-step guide; otherwise the host activity
            // may show its own guide.
            if (guideData.allowGuide) {
                logGuideParams(getActivity());
                showDetailGuide();
            } else {
                if (getActivity() instanceof ShopSkuDetailActivity) {
                    ((ShopSkuDetailActivity) getActivity()).showGuide();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the post banner every time it is called. The post type row is added only on the first
     * call after each detail request, with every type marked choosable and only the first one
     * selected.
     */
    private void addRelatedShowTypes(List<IndexedItem> items) {
        final String postBanner = TextUtils.isEmpty(detail.userPostTitle) ? "帖子" : detail.userPostTitle;
        items.add(adapter.getPostBannerItem(postBanner));

        if (!relatedTypesAdded) {
            relatedTypesAdded = true;
            final List<SkuDetail.RelatedShowType> tpns = detail.relatedShowTypes;
            if (tpns != null && !tpns.isEmpty()) {
                for (SkuDetail.RelatedShowType rst : detail.relatedShowTypes) {
                    rst.selected = false;
                    rst.choose = true;
                }

                SkuDetail.RelatedShowType tpn = detail.relatedShowTypes.get(0);
                tpn.selected = true;
                items.add(adapter.getRelatedShowTypesItem(detail.relatedShowTypes));
            }
        }
    }

    /**
     * Single dispatcher for all loads. It sends a detail request when a reload flag is set or the
     * list is empty. Otherwise it requests the next page of the list tail, unless paging is off or
     * finished. The loading flag drops calls while a request runs, and each result handler clears
     * it.
     */
    @SuppressLint("AutoDispose")
    public void loadMore() {
        if (loading) {
            return;
        }

        loading = true;
        // An empty adapter, as on the first load, also sends the detail request, even with no flag
        // set. handleDetailResult then drops the result unless a flag is set.
        if (needsFullReload || needsSizeRefresh || adapter.getItemCount() == 0) {
            if (needsFullReload) {
                // Heights are cleared only on full reloads, because a size refresh keeps the same
                // rows.
                clearHeights(true);
            }

            relatedTypesAdded = false;
            // The previous detail request is disposed, so a slower, stale result cannot be applied
            // after the new one.
            if (pendingRequest != null && !pendingRequest.isDisposed()) {
                pendingRequest.dispose();
            }

            pendingRequest = buildDetailRequest()
                    .compose(RxHelper.observableTransformer())
                    .subscribe(detail -> handleDetailResult(detail), e1 -> onDetailError(e1));
            return;
        }

        if (!pagingEnabled || noMoreData) {
            // With nothing to page, finishRefresh still runs to clear loading and stop the footer
            // animation.
            finishRefresh();
            return;
        }

        // Comment list mode takes priority over the new style, which takes priority over
        // recommendations.
        if (commentListMode) {
            loadNewestComments();
        } else if (newStyle) {
            loadCollapsePosts();
        } else {
            loadRecommend();
        }
    }

    /**
     * Before building the request, it stores the requested ids in tradeInfoState for the trade
     * info row.
     */
    private Observable<SkuDetail> buildDetailRequest() {
        tradeInfoState.primaryText = "" + skuId;
        tradeInfoState.secondaryText = sizeId;
        return ShopSkuApi.getSkuDetail(skuId, sizeId, channel).toObservable();
    }

    private void stopRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @SuppressLint("AutoDispose")
    private void loadRecommend() {
        addDisposable(
                ShopSkuApi.getRelatedRecommend(skuId, nextPageCursor)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(recommendConsumer, errorConsumer)
        );
    }

    @SuppressLint("AutoDispose")
    final void loadCollapsePosts() {
        // Collapse mode asks for the first page (empty cursor) every time, and the result replaces
        // the collapsed block. Otherwise related posts are paged from nextPageCursor.
        String tid = detail == null ? "" : detail.getTopicId();
        Consumer<ListPage<Show>> consumer = collapsePostTab ? collapsePostConsumer : relateShowConsumer;
        String cc = collapsePostTab ? "" : nextPageCursor;
        addDisposable(
                ShopSkuApi.getRelatedPosts(skuId, cc, tid, "detail")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(consumer, errorConsumer)
        );
    }

    private void loadNewestComments() {
        // Maps the sort label to the value the comments API expects; any label other than
        // newestReplyLabel sends "newest_pub".
        String sort = TextUtils.equals(commentSort, newestReplyLabel) ? "newest_reply" : "newest_pub";
        ShopSkuApi.getCommentsNew(skuId, nextPageCursor, 0, 5, "detail", 0L, sort)
                .as(RxHelper.bindLifecycle(this))
                .subscribe(commentsConsumer, errorConsumer);
    }

    private void loadUsedSku() {
        // No request is sent before a detail exists.
        if (detail != null) {
            ShopSkuApi.getSHSkuListV1(String.valueOf(detail.id), "", "detail", "", null, "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(RxHelper.bindLifecycle(this))
                    .subscribe(usedSkuConsumer);
        }
    }

    public void logBrowsePhoto(long skuId) {
        Map<String, String> browsePhotos = new HashMap<>();
        try {
            browsePhotos.put("function_tapped", "browse_photo");
            browsePhotos.put("type", "head");
            browsePhotos.put("sid", String.valueOf(skuId));
            // Reading detail.id sits inside the try block, so the event is still logged without
            // goods_id when no detail exists.
            browsePhotos.put("goods_id", String.valueOf(this.detail.id));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(this.getContext(), "goods_detail_tapped", browsePhotos);
    }

    /**
     * Sets spacing for the two-column cards. Product and card rows get the full side spacing on
     * the outer edge, half of it on the inner edge, and top spacing. Post rows get 16 dp outside,
     * 6 dp inside and 12 dp below. Other rows get no offsets.
     */
    public static class ItemDecoration extends RecyclerView.ItemDecoration {

        public final static int DEFAULT_SIDE_SPACING = ScreenUtils.dp2px(12);

        public final static int DEFAULT_TOP_SPACING = ScreenUtils.dp2px(12);

        private int sideSpacing = DEFAULT_SIDE_SPACING;

        private int topSpacing = DEFAULT_TOP_SPACING;

        public ItemDecoration() {

        }

        /**
         * Callers can set their own spacing; onRecommendLoaded switches between 4 dp and 12 dp
         * with the setters instead.
         */
        public ItemDecoration(int sideSpacing, int topSpacing) {
            this.sideSpacing = sideSpacing;
            this.topSpacing = topSpacing;
        }

        public void setSideSpacing(int sideSpacing) {
            this.sideSpacing = sideSpacing;
        }

        public void setTopSpacing(int topSpacing) {
            this.topSpacing = topSpacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int left = 0;
            int right = 0;
            int top = 0;
            int bottom = 0;

            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanIndex = lp.getSpanIndex();
            if (view instanceof ShopSkuSearchProductItemView || view instanceof ShopSkuSearchCardItemView) {
                if (spanIndex == 0) {
                    // With the 12 dp default, a left-column card gets 12 dp on the left and 6 dp
                    // on the right, so the gutter between columns is 12 dp.
                    left = sideSpacing;
                    right = left / 2;
                } else {
                    right = sideSpacing;
                    left = right / 2;
                }
                top = topSpacing;
            } else if (view instanceof DiscoverShowWithUserView) {
                if (spanIndex == 0) {
                    left = ScreenUtils.dp2px(16);
                    right = ScreenUtils.dp2px(6);
                } else {
                    left = ScreenUtils.dp2px(6);
                    right = ScreenUtils.dp2px(16);
                }
                bottom = ScreenUtils.dp2px(12);
            }

            outRect.left = left;
            outRect.right = right;
            outRect.top = top;
            outRect.bottom = bottom;
        }

        /**
         * Finds the first row with view type 21, the type updateZanState reads as a Show. Returns
         * -1 for a null or empty adapter.
         */
        private int findShowItemIndex(ShopSkuDetailAdapter adapter) {
            if (adapter == null || adapter.getItemCount() == 0) {
                return -1;
            }

            for (int i = 0; i < adapter.getItemCount(); i++) {
                int viewType = adapter.getItem(i).getPosition();

                if (viewType == 21) {
                    return i;
                }
            }

            return -1;
        }

        /**
         * Paints a vertical gradient behind the first type 21 row, from white to the low
         * background color. It spans the screen width, from 12 dp above the row's top to 267 px
         * below it, and is drawn only while that row is laid out.
         */
        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);

            Context context = parent.getContext();
            if (context == null) {
                return;
            }

            RecyclerView.Adapter adapter = parent.getAdapter();
            if (!(adapter instanceof ShopSkuDetailAdapter)) {
                return;
            }

            int position = findShowItemIndex((ShopSkuDetailAdapter) adapter);
            if (parent.getLayoutManager() == null || position < 0) {
                return;
            }

            View view = parent.getLayoutManager().findViewByPosition(position);
            if (view instanceof DiscoverShowWithUserView) {
                int resId = context.getResources().getColor(R.color.low_background_color);
                int x = ScreenUtils.getScreenWidthPx();
                int y = view.getTop() - ScreenUtils.dp2px(12);
                int y2 = view.getTop() + 267;
                int x2 = 0;

                Paint mPaint = new Paint();
                Shader mShader = new LinearGradient(x2, y, x2, y2, new int[]{context.getResources().getColor(R.color.white), resId}, new float[]{0, 1}, Shader.TileMode.CLAMP);
                mPaint.setShader(mShader);
                c.drawRect(x2, y, x, y2, mPaint);
            }
        }
    }

    /**
     * Declared to throw Exception so it can serve as an Rx map function.
     */
    private IndexedItem mapRecSku(SkuDetail sku) throws Exception {
        return adapter.getRecSkuItem(sku);
    }

    private IndexedItem mapRelateShow(Show sku) throws Exception {
        return adapter.getRelateShowItem(sku);
    }

    /**
     * Appends a page of recommended products. hasGuide switches the card style and sets spacing to
     * 4 dp (12 dp otherwise). The section title is added only when the page's own cursor is empty,
     * which marks the first page. An empty nextKey ends paging.
     */
    private void onRecommendLoaded(ListPage<SkuDetail> page) throws Exception {
        try {
            List<IndexedItem> items = new ArrayList<>();
            adapter.setNewGoodsCardStyle(page.hasGuide);
            if (page.hasGuide) {
                itemDecoration.setSideSpacing(ScreenUtils.dp2px(4));
                itemDecoration.setTopSpacing(ScreenUtils.dp2px(4));
            } else {
                itemDecoration.setSideSpacing(ScreenUtils.dp2px(12));
                itemDecoration.setTopSpacing(ScreenUtils.dp2px(12));
            }

            if (page.items != null && page.items.size() > 0) {
                // blockingGet returns at once here, because the Flowable only maps an in-memory
                // list on the calling thread.
                items = Flowable.fromIterable(page.items)
                        .map(sku -> mapRecSku(sku))
                        .toList()
                        .blockingGet();
            }

            String title = getString(R.string.sku_detail_rec_title);
            if (detail != null && detail.contentConfig != null && !TextUtils.isEmpty(detail.contentConfig.recommendSkuTitle)) {
                title = detail.contentConfig.recommendSkuTitle;
            }
            if (TextUtils.isEmpty(page.cursor)) {
                items.add(0, adapter.getTitleItem(title));
            }

            adapter.append(items);
            nextPageCursor = page.nextKey;
            loading = false;

            if (TextUtils.isEmpty(nextPageCursor)) {
                noMoreData = true;
                refreshLayout.finishLoadMoreWithNoMoreData();
            }

            // finishLoadMore runs even after the no-more state is set, so the footer's loading
            // animation stops in both cases.
            refreshLayout.finishLoadMore();
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
        }
    }

    /**
     * Appends a page of related posts. On the first page (empty page cursor), it first removes
     * every row from the first post row to the end, so a refresh does not duplicate posts. A
     * non-positive offset counts as empty and adds a bottom tip with recolored footer text.
     */
    private void onRelateShowLoaded(ListPage<Show> page) throws Exception {
        try {
            List<IndexedItem> items = new ArrayList<>();
            if (TextUtils.isEmpty(page.cursor)) {
                int removeIndex = adapter.getFirstPostIndex();
                if (removeIndex != -1) {
                    adapter.removeItemRange(removeIndex, adapter.getItemCount());
                }
            }

            if (page.offset <= 0) {
                String tip = getString(R.string.empty_list_notify);
                // The empty text comes from the RELATE_SHOW module when it has one, else from the
                // shared string.
                SkuDetail.Tab tab = detail.getSortTab(ShopModuleType.RELATE_SHOW);
                if (tab != null && !TextUtils.isEmpty(tab.emptyDesc)) {
                    tip = tab.emptyDesc;
                }

                items.add(adapter.getBottomTipItem(tip));

                if (refreshLayout.getRefreshFooter() instanceof ClassicsFooter) {
                    ClassicsAbstract classicsFooter = (ClassicsFooter) refreshLayout.getRefreshFooter();
                    classicsFooter.setPrimaryColor(getResources().getColor(R.color.white));
                    classicsFooter.setAccentColor(getResources().getColor(R.color.own_button_normal));
                }
            } else {
                if (page.items != null && page.items.size() > 0) {
                    items.addAll(Flowable.fromIterable(page.items)
                            .map(sku -> mapRelateShow(sku))
                            .toList()
                            .blockingGet());
                }
            }

            adapter.append(items);
            // Sets the cursor even after an empty page; an empty nextKey then ends paging.
            nextPageCursor = page.nextKey;
            loading = false;

            if (TextUtils.isEmpty(nextPageCursor)) {
                noMoreData = true;
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                // load success
                refreshLayout.finishLoadMore();
            }
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
        }
    }

    /**
     * Puts the collapsed post block under the post type row, or under the post banner when there
     * is no type row. tradeInfoIndex holds the post banner index. It does not change cursor or
     * noMoreData, because each call replaces the block rather than paging it.
     */
    private void onCollapsePostLoaded(ListPage<Show> page) throws Exception {
        try {
            int tradeInfoIndex = adapter.getPostBannerIndex();
            int postTypeIndex = adapter.getPostTypeIndex();
            int collapseIndex = adapter.getCollapsePostIndex();

            if (page.offset <= 0) {
                String tip = getString(R.string.empty_list_notify);
                SkuDetail.Tab tab = detail.getSortTab(ShopModuleType.COLLAPSE_POST);
                if (tab != null && !TextUtils.isEmpty(tab.emptyDesc)) {
                    tip = tab.emptyDesc;
                }

                // When posts are empty and there is a type row, the tip replaces that row and the
                // old block is removed; without a type row, the tip goes right after the banner.
                if (postTypeIndex >= 0) {
                    if (collapseIndex >= 0) {
                        adapter.remove(collapseIndex);
                    }

                    adapter.update(postTypeIndex, adapter.getTipItem(tip));
                } else {
                    adapter.append(tradeInfoIndex + 1, adapter.getTipItem(tip));
                }
            } else {
                if (page.items != null && page.items.size() > 0) {
                    final ShowList showList = new ShowList();
                    showList.shows = page.items;
                    // More than three posts makes the block expandable. For example, offset 5 also
                    // adds one view-all row (type 50) if none exists yet; offset 3 adds neither.
                    showList.hasMore = page.offset > 3;
                    IndexedItem collapseItem = adapter.getCollapsePostItem(showList);
                    IndexedItem loadMoreItem = null;

                    int moreIndex = adapter.getItemIndexByType(50);
                    if (page.offset > 3 && moreIndex < 0) {
                        loadMoreItem = new IndexedItem(50, "查看全部");
                    }

                    if (postTypeIndex >= 0) {
                        tradeInfoIndex = postTypeIndex;
                    }
                    if (collapseIndex >= 0) {
                        // When a block already exists, it is updated in place and the view-all row
                        // goes right after it; otherwise both are inserted after the anchor row.
                        adapter.update(collapseIndex, collapseItem);
                        if (loadMoreItem != null) {
                            adapter.append(collapseIndex + 1, loadMoreItem);
                        }
                    } else {
                        final List<IndexedItem> items = new ArrayList<>();
                        items.add(collapseItem);
                        if (loadMoreItem != null) {
                            items.add(loadMoreItem);
                        }

                        adapter.append(tradeInfoIndex + 1, items);
                    }
                }
            }

            loading = false;
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
        }
    }

    /**
     * Map step with a side effect: each comment is also collected into sourceComments, which then
     * updates the comments field in the same order.
     */
    private IndexedItem mapCommentItem(List<SkuComment> sourceComments, SkuComment comment) throws Exception {
        sourceComments.add(comment);
        return adapter.getCommentItem(comment);
    }

    /**
     * Appends a page of newest comments. On a first page (empty cursor), it removes everything
     * from the first type 9 row to the end, then adds back a comment banner with the current sort
     * text. A null response only stops the footer, and the cursor stays unchanged.
     */
    private void onCommentsLoaded(SkuCommentEntityV2 info) throws Exception {
        try {
            if (info == null || info.orderLists == null) {
                loading = false;
                refreshLayout.finishLoadMore();
                return;
            }

            List<IndexedItem> items = new ArrayList<>();
            final List<SkuComment> sourceComments = new ArrayList<>();
            if (TextUtils.isEmpty(nextPageCursor)) {
                int commentIndex = adapter.getItemIndexByType(9);
                if (commentIndex != -1) {
                    adapter.removeItemRange(commentIndex, adapter.getItemCount());
                }

                if (detail.contentConfig != null && detail.contentConfig.commentConfig != null) {
                    // The banner reads the sort label from extraText; the true argument builds it
                    // in list mode.
                    detail.contentConfig.commentConfig.extraText = commentSort;
                    IndexedItem commentBannerItem = adapter.getCommentBannerCanConfigItem(detail.contentConfig, detail.commentNum, true);
                    items.add(0, commentBannerItem);
                }
            }

            // The total in the response, not the list size, decides the empty state.
            if (info.orderLists.commentNum <= 0) {
                String tip = getString(R.string.empty_list_notify);
                SkuDetail.Tab tab = detail.getSortTab(ShopModuleType.COMMENT_LIST);
                if (tab != null && !TextUtils.isEmpty(tab.emptyDesc)) {
                    tip = tab.emptyDesc;
                }

                items.add(adapter.getBottomTipItem(tip));

                if (refreshLayout.getRefreshFooter() instanceof ClassicsFooter) {
                    ClassicsAbstract classicsFooter = (ClassicsFooter) refreshLayout.getRefreshFooter();
                    classicsFooter.setPrimaryColor(getResources().getColor(R.color.white));
                    classicsFooter.setAccentColor(getResources().getColor(R.color.own_button_normal));
                }
            } else {
                if (info.orderLists.commentList != null && info.orderLists.commentList.size() > 0) {
                    items.addAll(Flowable.fromIterable(info.orderLists.commentList)
                            .map(comment -> mapCommentItem(sourceComments, comment))
                            .toList()
                            .blockingGet());
                }
            }

            adapter.append(items);

            if (!sourceComments.isEmpty()) {
                if (comments == null) {
                    comments = new ArrayList<>();
                }

                // A first page replaces the kept comments and later pages append, so list index i
                // keeps matching getFirstCommentIndex() + i.
                if (TextUtils.isEmpty(nextPageCursor)) {
                    comments = sourceComments;
                } else {
                    comments.addAll(sourceComments);
                }
            }

            nextPageCursor = info.orderLists.nextKey;
            loading = false;

            if (TextUtils.isEmpty(nextPageCursor)) {
                noMoreData = true;
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                // load success
                refreshLayout.finishLoadMore();
            }

        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
        }
    }

    private void onRequestError(Throwable th) throws Exception {
        finishRefresh();
    }

    /**
     * Fills in the used items section after the banner that applyDetail added. The tab count comes
     * from secondHandCount and the banner text from secSaleNum. Any exception is dropped without
     * logging.
     */
    private void onUsedSkuLoaded(SHSkuDetailListData data) throws Exception {
        try {
            if (detail == null) {
                return;
            }

            int usedSkuBannerIndex = adapter.getItemIndexByType(25);
            // Index 0 is the product header, so a banner found there, or no banner at all, stops
            // the update.
            if (usedSkuBannerIndex <= 0) {
                return;
            }

            SkuDetail.Tab usedSkuTab = detail.getMenuTab(ShopModuleType.USED_SKU);
            if (usedSkuTab != null && tabLayout != null) {
                usedSkuTab.count = data.secondHandCount;
                updateTab(usedSkuTab);
            }

            List<IndexedItem> items = new ArrayList<>();
            final long usedCount = data.secSaleNum;
            adapter.update(usedSkuBannerIndex, adapter.getUsedSkuBannerItem(String.valueOf(usedCount)));

            if (usedCount <= 0) {
                SkuDetail.Tab tab = detail.getSortTab(ShopModuleType.USED_SKU);
                String tip = tab == null ? "" : tab.emptyDesc;
                items.add(adapter.getTipItem(tip));
            } else {
                // More than two items use the multi-item layout and add a view-all row (type 26).
                // For example, 5 items give getUsedSkuItem(false) plus view-all; 2 items give
                // getUsedSkuItem(true) only.
                boolean convertMulti = (usedCount > 2);
                items.add(adapter.getUsedSkuItem(!convertMulti));
                if (convertMulti) {
                    items.add(new IndexedItem(26, getString(R.string.view_all_sku_used)));
                }
            }

            adapter.append(usedSkuBannerIndex + 1, items);
        } catch (Exception e) {

        }
    }

    private void updateTab(SkuDetail.Tab usedSkuTab) {
        if (tabLayout != null && detail != null && detail.menu != null
                && !detail.menu.isEmpty() && usedSkuTab != null) {
            // Only a tab that is in the menu is updated, so a module tab missing from the menu is
            // not pushed to the tab view.
            if (detail.menu.contains(usedSkuTab)) {
                tabLayout.updateTab(usedSkuTab);
            }
        }
    }

    /**
     * Reloads only the paged tail, which is the comments when comment list mode is on; the detail
     * itself is not fetched again.
     */
    private void reloadComments() {
        resetLoadState();
        loadMore();
    }

    /**
     * Full reload: clears paging state and sets the flag that makes loadMore fetch the detail and
     * rebuild the list.
     */
    private void reloadDetail() {
        resetLoadState();
        needsFullReload = true;
        loadMore();
    }

    private void refreshAfterSizeChange() {
        // loading is cleared first, so a size change is not blocked by a page request still
        // running; that page's result may still be appended later.
        loading = false;
        needsSizeRefresh = true;
        loadMore();
    }

    /**
     * Returns the configured evaluation title, or "" when any level of the config is missing;
     * callers then skip the evaluation banner text.
     */
    public String getEvaluateText() {
        if (detail != null && detail.contentConfig != null
                && detail.contentConfig.appraisalConfig != null
                && !TextUtils.isEmpty(detail.contentConfig.appraisalConfig.title)) {
            return detail.contentConfig.appraisalConfig.title;
        }

        return "";
    }

    private void logPhotoClick(Show show) {
        try {
            // Logs the image at imageIndex. An out-of-range index or missing images list is
            // printed and not logged.
            Image image = show.images.get(show.imageIndex);
            Map<String, String> logs = new ArrayMap<>();
            logs.put("function_tapped", "product_detail_post");
            logs.put("sid", String.valueOf(show.id));
            logs.put("imgid", String.valueOf(image.id));
            logs.put("type", show.type == ShowTypes.VIDEO ? "video" : "photo");
            ImpressLogAgent.onActionEvent(NiceApplication.getApplication().getCurrentActivity(),
                    "photo_video_click", logs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectBannerPage(int p) {
        DetailHeaderViewV2 headerView = getHeaderView();
        if (headerView != null) {
            // Changes the header's picture pager without animation, and only while the header row
            // is laid out.
            headerView.getViewPic().setCurrentItem(p, false);
        }
    }

    final void logRecommendClick() {
        try {
            Activity act = NiceApplication.getApplication().getCurrentActivity();
            if (act == null) {
                return;
            }

            Map<String, String> logs = new HashMap<>();
            logs.put("function_tapped", "product_detail_recommend");
            logs.put("page_level", "level_one");
            logs.put("goods_id", String.valueOf(detail.id));
            ImpressLogAgent.onActionEvent(act, "goods_click", logs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the like state of the first post row (type 21) whose show id matches. The count
     * changes by one only when the state changes, so a repeated event does not count twice. For
     * example, zanNum 10 with a new like gives 11.
     */
    public void updateZanState(long zanId, boolean zan) {
        if (zanId <= 0) {
            return;
        }

        if (adapter == null) {
            return;
        }

        List<IndexedItem> items = adapter.getItems();
        int size = items == null ? 0 : items.size();
        int index;
        for (index = 0; index < size; index++) {
            IndexedItem item = items.get(index);
            if (item == null || item.getItem() == null || item.getPosition() != 21) {
                continue;
            }

            Show show = (Show) item.getItem();
            if (show == null || zanId != show.id) {
                continue;
            }

            if (show.zaned != zan) {
                show.zaned = zan;
                show.zanNum += zan ? 1 : -1;
                adapter.update(index, item);
            }

            return;
        }
    }

    /**
     * Removes a deleted comment and its replies from the count, never going below zero; for
     * example, commentNum 10 with replyNum 3 gives 6. It refreshes the banner and removes the row.
     * If it was the last comment row and the count is zero, an empty tip takes its place and the
     * view-all row is removed.
     */
    final void removeComment(SkuComment comment) {
        try {
            long replyCount = comment.replyNum + 1;
            detail.commentNum -= replyCount;
            detail.commentNum = Math.max(0, detail.commentNum);

            int commentBannerIndex = adapter.getCommentBannerIndex();
            if (commentBannerIndex >= 0) {
                adapter.update(commentBannerIndex,
                        adapter.getCommentBannerCanConfigItem(detail.contentConfig, detail.commentNum, commentListMode));
            }

            int commentIndex = adapter.getMyCommentIndex(comment);
            // If the comment has no row, only the count and banner change.
            if (commentIndex < 0) {
                return;
            }

            if (comments != null && !comments.isEmpty()) {
                for (Iterator<SkuComment> iter = comments.iterator(); iter.hasNext(); ) {
                    SkuComment sc = iter.next();
                    if (sc != null && sc.commentId == comment.commentId) {
                        iter.remove();
                        break;
                    }
                }
            }

            adapter.remove(commentIndex);
            int index = adapter.getItemIndexByType(8);
            // Another comment row (type 8) still exists, so no empty tip is needed.
            if (index >= 0) {
                return;
            }

            if (detail.commentNum <= 0) {
                String tip = TextUtils.isEmpty(commentEmptyText) ? getString(R.string.tip_no_sku_comment) : commentEmptyText;
                adapter.append(commentIndex, adapter.getTipItem(tip));
                int moreIndex = adapter.getItemIndexByType(11);
                if (moreIndex >= 0) {
                    adapter.remove(moreIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes one reply. The count drops by one, floored at zero, and the owning comment is
     * rebound at getFirstCommentIndex() + i, which relies on the comments field matching adapter
     * order.
     */
    final void removeReply(SkuComment comment, SkuReplyComment reply) {
        try {
            detail.commentNum = Math.max(0L, detail.commentNum - 1L);

            int commentBannerIndex = adapter.getCommentBannerIndex();
            if (commentBannerIndex >= 0) {
                adapter.update(commentBannerIndex,
                        adapter.getCommentBannerCanConfigItem(detail.contentConfig, detail.commentNum, commentListMode));
            }

            if (comments != null && !comments.isEmpty()) {
                for (int i = 0; i < comments.size(); i++) {
                    SkuComment sc = comments.get(i);
                    if (sc.commentId != comment.commentId) {
                        continue;
                    }

                    if (sc.replies == null) {
                        sc.replies = new ArrayList<>();
                    }

                    if (sc.replies.isEmpty()) {
                        // Without cached replies there is nothing to remove, so the row is not
                        // rebound.
                        return;
                    }

                    for (SkuReplyComment src : sc.replies) {
                        if (src.id == reply.id) {
                            sc.replyNum--;
                            sc.replies.remove(src);
                            // The break right after remove keeps the for-each loop from moving on
                            // after the list changed.
                            break;
                        }
                    }

                    int index = adapter.getFirstCommentIndex() + i;
                    if (index >= 0 && index < adapter.getItemCount()) {
                        adapter.update(index, new IndexedItem(8, sc));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts a newly posted comment at the top, both in the comments field and before the first
     * comment row. Synchronized on the fragment, like addReply. An equal comment is ignored; one
     * with the same positive sequence replaces the old entry and row without changing the count.
     */
    final void addNewComment(SkuComment comment) {
        synchronized (this) {
            if (comment == null) {
                return;
            }

            try {
                if (comments == null) {
                    comments = new ArrayList<>();
                }

                if (comments.contains(comment)) {
                    return;
                }

                if (comment.commentId != -2L && comment.sequence > 0) {
                    for (int i = 0; i < comments.size(); i++) {
                        if (comments.get(i).sequence == comment.sequence) {
                            int idx = adapter.getCommentIndex(comments.get(i));
                            if (idx >= 0) {
                                adapter.update(idx, new IndexedItem(8, comment));
                            }
                            comments.set(i, comment);
                            return;
                        }
                    }
                }

                detail.commentNum += 1;
                comments.add(0, comment);

                int commentBannerIndex = adapter.getCommentBannerIndex();
                if (commentBannerIndex >= 0) {
                    adapter.update(commentBannerIndex,
                            adapter.getCommentBannerCanConfigItem(detail.contentConfig, detail.commentNum, commentListMode));
                }

                // With no comment row yet, the new comment replaces the row right after the
                // banner, such as an empty tip. With neither row present, only the count and
                // banner change.
                int index = adapter.getFirstCommentIndex();
                if (index >= 0) {
                    adapter.append(index, adapter.getCommentItem(comment));
                } else if (commentBannerIndex >= 0) {
                    adapter.update(commentBannerIndex + 1, adapter.getCommentItem(comment));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds a reply to a kept comment and drops its pending request first. A reply whose reserved
     * value matches an existing reply replaces it in place, without changing counts; otherwise it
     * is appended and both counts go up by one. Inside the loop, the local comments is the reply
     * list, not the field.
     */
    private void addReply(SkuComment sc, SkuReplyComment src) {
        synchronized (this) {
            if (sc == null || src == null) {
                return;
            }

            try {
                removeReplyRef(sc, src);
                if (comments == null) {
                    comments = new ArrayList<>();
                }

                if (comments.isEmpty()) {
                    // Replies can only attach to comments kept in the comments field; with none
                    // kept, the reply is dropped.
                    return;
                }

                for (int i = 0; i < comments.size(); i++) {
                    SkuComment comment = comments.get(i);
                    if (comment.commentId != sc.commentId) {
                        continue;
                    }

                    if (comment.replies == null) {
                        comment.replies = new ArrayList<>();
                    }

                    if (comment.replies.contains(src)) {
                        return;
                    }

                    List<SkuReplyComment> comments = comment.replies;

                    for (int j = 0; j < comments.size(); j++) {
                        SkuReplyComment ent = comments.get(j);
                        if (ent.reserved == src.reserved) {
                            comments.set(j, src);
                            int index = i + adapter.getFirstCommentIndex();
                            if (index >= 0 && index < adapter.getItemCount()) {
                                adapter.update(index, new IndexedItem(8, comment));
                            }
                            return;
                        }
                    }

                    detail.commentNum += 1;
                    comment.replyNum += 1;

                    comment.replies.add(src);
                    int index = i + adapter.getFirstCommentIndex();

                    int commentBannerIndex = adapter.getCommentBannerIndex();
                    if (commentBannerIndex >= 0) {
                        adapter.update(commentBannerIndex,
                                adapter.getCommentBannerCanConfigItem(detail.contentConfig, detail.commentNum, commentListMode));
                    }

                    if (index >= 0 && index < adapter.getItemCount()) {
                        adapter.update(index, new IndexedItem(8, comment));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Drops the first pending request whose comment and reply are the same objects as those given;
     * no match leaves the list unchanged.
     */
    private void removeReplyRef(SkuComment comment, SkuReplyComment reply) {
        int size = replyRefs.size();
        int index = -1;
        for (int i = 0; i < size; i++) {
            SkuCommentDataManager.CommentRequest request = replyRefs.get(i);
            if (request.comment == comment && request.replyComment == reply) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            replyRefs.remove(index);
        }
    }

    /**
     * Same identity search as removeReplyRef, but returns the matching request, or null, without
     * removing it.
     */
    final SkuCommentDataManager.CommentRequest findReplyRef(SkuComment comment, SkuReplyComment reply) {
        int size = replyRefs.size();
        int index = -1;
        for (int i = 0; i < size; i++) {
            SkuCommentDataManager.CommentRequest request = replyRefs.get(i);
            if (request.comment == comment && request.replyComment == reply) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            return replyRefs.get(index);
        }

        return null;
    }

    public void openShowList(Show show) {
        // Opens a list screen holding just this one post, through the router, with the fragment's
        // context. It does nothing while the page has no rows or the context reference is gone,
        // and it logs the photo click only after routing.
        if (show != null && adapter != null && adapter.getItemCount() > 0) {
            List<IndexedItem> items = adapter.getItems();
            if (items == null || items.size() <= 0) {
                return;
            }

            List<Show> shows = new ArrayList<>();
            shows.add(show);
            Context ctx = contextRef.get();
            if (ctx != null) {
                Router.handleUrl(Router.showListUri(shows,
                        TAG,
                        0,
                        ShowListFragmentType.SHOP_SKU_DETAIL,
                        CommentMode.NORMAL, null, null
                        ), new com.quaronia.router.api.ContextRouteHandler(ctx));
                logPhotoClick(show);
            }
        }
    }

    /**
     * Same as openShowList, but opens with the given comment mode and logs no photo click.
     */
    public void openShowListWithMode(Show show, CommentMode commentMode) {
        if (show != null && adapter != null && adapter.getItemCount() > 0) {
            List<IndexedItem> items = adapter.getItems();
            if (items == null || items.size() <= 0) {
                return;
            }

            List<Show> shows = new ArrayList<>();
            shows.add(show);
            Context ctx = contextRef.get();
            if (ctx != null) {
                Router.handleUrl(Router.showListUri(
                        shows,
                        TAG,
                        0,
                        ShowListFragmentType.SHOP_SKU_DETAIL,
                        commentMode,
                        null, null
                ), new com.quaronia.router.api.ContextRouteHandler(ctx));
            }
        }
    }

    public void logLeftSlide(Context context) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("function_tapped", "left_slide");
            // Reading detail.id sits inside the try block, so the slide event is logged even
            // before a detail exists.
            map.put("goods_id", String.valueOf(detail.id));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "goods_detail_left_slide", map);
    }

    /**
     * Handles a left slide by jumping, without animation, to the posts module (collapsed or
     * related), or to UGC when posts are absent. Without either module it neither logs nor
     * scrolls.
     */
    public void scrollToRecommendTab() {
        if (detail == null) {
            return;
        }

        SkuDetail.Tab tab = detail.getSortTab(collapsePostTab ? ShopModuleType.COLLAPSE_POST : ShopModuleType.RELATE_SHOW);
        if (tab == null) {
            tab = detail.getSortTab(ShopModuleType.UGC);
        }
        if (tab == null) {
            return;
        }

        logLeftSlide(getContext());
        scrollToModule(tab.name, false);
    }

    /**
     * Returns the header view only while it is laid out and the list uses the detail grid layout
     * manager; callers must handle null.
     */
    @Nullable
    public DetailHeaderViewV2 getHeaderView() {
        if (adapter == null || recyclerView == null) {
            return null;
        }

        int headerIndex = adapter.getBannerHeaderItemIndex();
        if (headerIndex < 0) {
            return null;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof SkuDetailGirdLayoutManager) {
            View view = layoutManager.findViewByPosition(headerIndex);
            if (view instanceof DetailHeaderViewV2) {
                return (DetailHeaderViewV2) view;
            }
        }

        return null;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Scrolls so that item i starts at an offset of screen height - height - from - 162 dp from
     * the top. For example, 2400 - 300 - 200 - 486 (162 dp at 3x) gives 1414 px.
     */
    public void scrollToItem(int i, int from, int height) {
        try {
            int padding = ScreenUtils.getScreenHeightPx() - height - from - ScreenUtils.dp2px(162);

            if (recyclerView != null && layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(i, padding);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logGuideTap(Context context, String function) {
        Map<String, String> logs = new HashMap<>();
        try {
            logs.put("function_tapped", function);
        } catch (Exception e) {
            e.printStackTrace();
        }

        NiceLogAgent.onActionDelayEventByWorker(context, "goods_product_look_guide", logs);
    }

    public void logGuideParams(Context context) {
        if (guideData == null) {
            return;
        }

        Map<String, String> logs = new HashMap<>();
        try {
            logs.put("function_tapped", "goods_guide_params");
            // otherDesc may be null; the map then holds a null value for other_desc.
            logs.put("other_desc", guideData.otherDesc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "goods_product_look_guide", logs);
    }

    public void logDetailTap(String function) {
        Map<String, String> logs = new HashMap<>();
        try {
            logs.put("function_tapped", function);
            logs.put("goods_id", String.valueOf(detail.id));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getContext(), "goods_detail_tapped", logs);
    }

    private void onGuideCloseClick(View v) {
        // The guide close button leaves the whole page, not just the guide.
        if (getActivity() instanceof ShopSkuDetailActivity) {
            getActivity().finish();
        }
    }

    private void onGuideButtonClick(DetailGuideItem item, View v) {
        // The button jumps to the item's target tab, then shows the next card.
        advanceGuide(item.gotoMenu, true);
    }

    private String guideEventName(ShopModuleType moduleType) {
        String finalTitle = "";
        // Module types without a case map to "", so those guide taps are logged with an empty
        // function name.
        switch (moduleType) {
            case USED_SKU:
                finalTitle = "click_second_hand";
                break;
            case NONE:
                finalTitle = "click_nice_journey";
                break;
            case COMMENT:
                finalTitle = "click_look_comment";
                break;
            case TRADE_INFO:
                finalTitle = "click_discover";
                break;
            case UGC:
                finalTitle = "click_look_photo";
                break;
            case RELATE_SHOW:
                finalTitle = "click_look_post";
                break;
            default:
                break;
        }

        return finalTitle;
    }

    private void loadArtSize() {
        // Bound until ON_STOP. On success, it replaces the first art size row (type 40) with the
        // loaded data; if no such row exists, nothing changes.
        ShopRepository.getInstance().getArtSizes(String.valueOf(skuId), "")
                .as(RxHelper.bindLifecycle(this, Lifecycle.Event.ON_STOP))
                .subscribe(new DataObserver<ArtSizeData>() {
                    @Override
                    public void onSuccess(@NonNull ArtSizeData artSizeData) {
                        try {
                            List<IndexedItem> items = adapter.getItems();
                            if (items.isEmpty()) {
                                return;
                            }

                            int artSizeIndex = -1;
                            int size = items.size();
                            for (int i = 0; i < size; i++) {
                                int position = items.get(i).getPosition();
                                if (position == 40) {
                                    artSizeIndex = i;
                                    break;
                                }
                            }

                            if (artSizeIndex >= 0) {
                                adapter.update(artSizeIndex, new IndexedItem(40, artSizeData));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sticky, so a value posted before registration still arrives. It is removed after reading, so
     * later registrations do not get the stale value.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(VisibleEvent event) {
        visible = event.visible;
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Shows one reused specifications dialog with the given data; a call while it is showing does
     * nothing.
     */
    final void showSpecifications(@NonNull ArtSizeData artSizeData) {
        if (specificationsDialog == null) {
            specificationsDialog = CommoditySpecificationsDialog.newInstance();
        }

        // 是否显示中
        if (specificationsDialog.isShowing()) {
            return;
        }

        specificationsDialog.bindArtSizeData(artSizeData);
        specificationsDialog.show(getChildFragmentManager(), "CommoditySpecificationsDialog");
    }

    @Subscribe
    public void onEvent(ZanShowDetailEvent event) {
        updateZanState(event.showid, event.newZanStatus);
    }

    @Subscribe
    public void onEvent(EvaluateCountEvent event) {
        // Only counts for this product are applied; goodsId is compared as a string with the
        // numeric detail id.
        if (event == null || detail == null || TextUtils.isEmpty(event.goodsId)
                || !event.goodsId.equals("" + detail.id)) {
            return;
        }

        int evaluateBannerIndex = adapter.getEvaluateBannerIndex();
        int evaluateIndex = adapter.getItemIndexByType(33);
        // Both the evaluation banner and the evaluation row must exist after the header (index
        // above 0).
        if (evaluateBannerIndex <= 0 || evaluateIndex <= 0) {
            return;
        }

        evaluateCount = event.count;

        int viewAllIndex = adapter.getItemIndexByType(34);
        if (viewAllIndex < 0) {
            List<IndexedItem> items = new ArrayList<>();
            // The view-all row (type 34) is added once, when more than two evaluations exist. For
            // example, 5 adds it, while 2 appends an empty list.
            if (evaluateCount > 2) {
                String viewAllTip = (detail.contentConfig == null || detail.contentConfig.appraisalConfig == null)
                        ? getString(R.string.view_all_sku_evaluate) : detail.contentConfig.appraisalConfig.showAllContent;
                items.add(new IndexedItem(34, viewAllTip));
            }

            adapter.append(evaluateIndex + 1, items);
        }

        String evaluateText = getEvaluateText();
        if (TextUtils.isEmpty(evaluateText)) {
            return;
        }

        // A zero count keeps the plain title; otherwise the count is added in parentheses, for
        // example "Title(5)".
        if (evaluateCount != 0) {
            evaluateText += "(" + evaluateCount + ")";
        }

        adapter.update(evaluateBannerIndex, adapter.getEvaluateBannerItem(evaluateText));
    }
}
