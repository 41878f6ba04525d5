/*
 * Shows one shop discovery channel as a two-column grid of product items, loaded page by page,
 * with an onboarding guide that points at one product. loadMore builds a request from the channel
 * and the stored nextKey, and dataObserver passes each ListPage to handlePageData. That method
 * replaces the list on a first page (empty pageKey) or appends to it, sets the grid spacing, and
 * records nextKey and noMoreData for hasMore. On tab 0, a first page that carries guide data
 * schedules a task overlay; its button scrolls to the matching product and then shows a second
 * overlay that highlights that cell. SpacesItemDecoration spaces the product cells and paints the
 * background behind them, and EventBus carries tip-close, pause, visibility and confirm events in
 * and out.
 */
package com.quaronia.main.shop.discover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.GuideSkuData;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.providable.LaunchConfigManager;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.helpers.events.ConfirmEvent;
import com.quaronia.main.helpers.events.PauseEvent;
import com.quaronia.main.helpers.events.VisibleEvent;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.discover.views.SkuDiscoverSHSkuView;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.search.adapters.ShopSkuSearchAdapter;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchProductItemView;
import com.quaronia.main.shop.search.itemviews.SkuDiscoverProductSingleView;
import com.quaronia.main.shop.views.SkuSortItem;
import com.quaronia.main.utils.guide.core.GuideController;
import com.quaronia.main.utils.guide.model.GuidePage;
import com.quaronia.main.utils.guide.model.HighLight;
import com.quaronia.main.utils.guide.model.HighlightOptions;
import com.quaronia.main.views.DynamicSmoothScrollGirdLayoutManager;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import events.TipCloseEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EFragment
public class SkuDiscoverItemFragmentV2 extends PullToRefreshRecyclerFragment<SkuDiscoverItemAdapter> {

    private static final String TAG = "SkuDiscoverItemFragmentV2";

    /**
     * Sent as refType with each list request: the first request made by this instance sends
     * LAUNCH, and every later one sends FOREGROUND.
     */
    private static final String LAUNCH = "launch";
    private static final String FOREGROUND = "foreground";

    /**
     * Tab index of this channel, also handed to the adapter; the guide flow runs only when it is
     * 0.
     */
    @FragmentArg
    public int index;
    /**
     * Channel whose list is loaded; loadMore stops while it is null, and isUsed() chooses which
     * ShopSkuApi list call createPageObservable makes.
     */
    @FragmentArg
    public SkuDiscoverChannel.Channel channel;

    /**
     * Passed to refreshLayout.setStartDependView in initViews once AndroidAnnotations has bound
     * it.
     */
    protected @ViewById(R.id.view_dependent)
    View dependentView;

    /**
     * Kept from createLayoutManager so the guide code can look up cells by adapter position and
     * smooth-scroll to them.
     */
    private DynamicSmoothScrollGirdLayoutManager layoutManager;
    /**
     * Created in onViewCreated; handlePageData changes its spacing on every page, depending on
     * whether the page has a guide.
     */
    private SpacesItemDecoration itemDecoration;

    /**
     * True from the start of loadMore until finishLoading runs on success or error; while it is
     * set, further loadMore calls return at once.
     */
    private boolean loading;
    /**
     * Set when a page arrives with an empty nextKey; hasMore returns its negation.
     */
    private boolean noMoreData;

    /**
     * Paging cursor sent with the next request; empty asks for the first page, and onRefresh
     * resets it to empty.
     */
    private String nextKey = "";
    /**
     * Overlay that highlights the guide product; kept so the click and cancel handlers can remove
     * it and handleBackPressed can test it.
     */
    private GuideController goodsGuide;
    /**
     * Overlay that shows the guide task image and its Go button; onGuideTaskGo removes it before
     * scrolling.
     */
    private GuideController taskGuide;
    /**
     * Guide settings taken from the last first page; every guide method reads it, and most return
     * early while it is null.
     */
    private GuideSkuData guideData;
    /**
     * Gate for scroll logging: a fast downward fling clears it, and the scroll reaching idle sets
     * it again.
     */
    private boolean logEnabled = true;
    /**
     * Empty until the first createPageObservable call, which makes that first call the only one
     * that sends LAUNCH.
     */
    private String refType;
    /**
     * Set in onSubscribe for each request; each new subscription overwrites it, so onDestroyView
     * disposes the most recent one.
     */
    private Disposable pageDisposable;


    private final ShopSkuSearchAdapter.ItemClickListener itemClickListener = view -> openDetail(view);

    /**
     * One raw Observer shared by every request that loadMore starts; completion and error both
     * clear the loading flag.
     */
    private final Observer dataObserver = new Observer() {
        @Override
        public void onSubscribe(Disposable disposable) {
            pageDisposable = disposable;
        }

        @Override
        public void onNext(Object data) {
            // Only ListPage values reach handlePageData; any other value is ignored.
            if (data instanceof ListPage) {
                handlePageData((ListPage<IndexedItem>) data);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // The list is left as it is, but loading is cleared so that a later loadMore can try
            // again.
            throwable.printStackTrace();
            finishLoading();
        }

        @Override
        public void onComplete() {
            finishLoading();
        }
    };


    /**
     * When the list is empty, appends one type-13 tip item. When it holds other items too, removes
     * the first type-13 item found, so the tip does not stay next to real items.
     */
    private void updateEmptyTip() {
        if (null != adapter) {
            List<IndexedItem> items = adapter.getItems();
            int size = items.size();

            int emptyTipsPosition = -1;
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    IndexedItem item = items.get(i);
                    if (null != item && item.getPosition() == 13) {
                        emptyTipsPosition = i;
                        break;
                    }
                }
                // A found tip is removed only when other items exist: [tip] stays as it is, while
                // [tip, product] becomes [product].
                if (emptyTipsPosition > -1 && size > 1) {
                    adapter.remove(emptyTipsPosition);
                }
            } else {
                // Runs only when the adapter holds nothing, so after a page is handled with no
                // items shown, this tip becomes the single item.
                adapter.append(new IndexedItem(13, "没有找到相关商品"));
            }

        }
    }

    /**
     * Picks the endpoint and refType for the request that follows nextKey; calling it also moves
     * refType from LAUNCH to FOREGROUND.
     */
    private Observable<ListPage<IndexedItem>> createPageObservable() {
        Observable<ListPage<IndexedItem>> obs;
        if (TextUtils.isEmpty(refType)) {
            refType = LAUNCH;
        } else {
            refType = FOREGROUND;
        }
        // Used channels go to the second-hand list call with the "used" first tab; all other
        // channels use the discover list with an empty tab key.
        if (channel.isUsed()) {
            obs = ShopSkuApi.getDiscoverSHSkuList(nextKey,
                    SkuSortItem.getFirstChannelTab("used"), channel, null, null, refType).toObservable();
        } else {
            obs = ShopSkuApi.getDiscoverList(nextKey, SkuSortItem.getFirstChannelTab(""), channel, null, null, refType).toObservable();
        }
        return obs;
    }

    /**
     * find position of guide goods data, or -1
     */
    private int findGuideGoodsPosition() {
        List<IndexedItem> list = adapter.getItems();
        if (null == list || list.isEmpty() || guideData == null || TextUtils.isEmpty(guideData.guideGoodsId)) {
            return -1;
        }

        // Returns the first item whose position type is 4 and whose ProductData id, turned into a
        // string, equals guideGoodsId; for example, id 1024 matches "1024".
        for (int i = 0; i < list.size(); i++) {
            IndexedItem indexedItem = list.get(i);
            if (indexedItem.getItem() instanceof ShopSkuSearchProductItemView.ProductData) {
                ShopSkuSearchProductItemView.ProductData productData = (ShopSkuSearchProductItemView.ProductData) indexedItem.getItem();
                if (4 == indexedItem.getPosition() && productData!= null && guideData.guideGoodsId.equals("" + productData.id)) {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * try show guide task
     */
    private void showGuideTaskIfReady() {
        // Repeats the guide checks of checkGuideTask, because this runs after a delay and reads
        // guideData and the list as they are by then.
        if (guideData != null && guideData.isShow && !TextUtils.isEmpty(guideData.guideGoodsId) && index == 0) {
            int position = findGuideGoodsPosition();
            // The task overlay is shown only if the guide product is already in the loaded list;
            // otherwise the error is logged and nothing is shown.
            if (position < 0) {
                logGuideAction("guide_task_position_error");
                return;
            }
            showTaskGuide();
        } else {
            logGuideAction("guide_task_position_error");
        }
    }


    /**
     * handle loaded page data
     */
    private void handlePageData(ListPage<IndexedItem> page) {
        // Guide pages switch the adapter to the new card style and use 4dp gaps; other pages use
        // 12dp gaps, the decoration's defaults.
        adapter.setNewGoodsCardStyle(page.hasGuide);

        if (page.hasGuide) {
            itemDecoration.setHorizontalSpacing(ScreenUtils.dp2px(4));
            itemDecoration.setVerticalSpacing(ScreenUtils.dp2px(4));
        } else {
            itemDecoration.setHorizontalSpacing(ScreenUtils.dp2px(12));
            itemDecoration.setVerticalSpacing(ScreenUtils.dp2px(12));
        }

        // An empty pageKey marks a first page, which replaces the list instead of appending to it;
        // an empty first page changes nothing here.
        if (TextUtils.isEmpty(page.pageKey)) {
            if (null == page.items || page.items.isEmpty()) {

            } else {
                List<IndexedItem> list = new ArrayList<>();
                // The header tip (type 32) goes in front of the items only when the page has a tag
                // and the user has not closed the tip before.
                if (shouldShowHeaderTips(page.tag)) {
                    list.add(new IndexedItem(32, page.tag));
                }
                list.addAll(page.items);
                adapter.update(list);
                // Guide data comes only from first pages, so appended pages never start or change
                // the guide flow.
                guideData = page.guide;
                checkGuideTask();
            }
        } else if (null != page.items && !page.items.isEmpty()) {
            adapter.append(page.items);
        }
        // On the last page (empty nextKey) a footer is added according to the last item's type: 28
        // gets a type 29 item and 30 gets a type 31 item; any other type gets none.
        if (TextUtils.isEmpty(page.nextKey) && null != adapter && adapter.getItemCount() > 0) {
            IndexedItem item = adapter.getItem(adapter.getItemCount() - 1);
            if (item.getPosition() == 28) {
                adapter.append(new IndexedItem(29, "已展示全部商品"));
            }
            if (item.getPosition() == 30) {
                adapter.append(new IndexedItem(31, "- 暂无更多 -"));
            }
        }
        nextKey = page.nextKey;
        noMoreData = TextUtils.isEmpty(page.nextKey) ? true : false;


        // finishLoading runs before updateEmptyTip, so the empty tip is judged against the list
        // after this page has been applied.
        finishLoading();
        updateEmptyTip();
    }

    /**
     * True when the tag is non-empty and the stored flag is still true; the flag reads as true
     * when nothing has been stored yet.
     */
    private boolean shouldShowHeaderTips(String tips) {
        if (TextUtils.isEmpty(tips)) {
            return false;
        }

        return LocalDataPrvdr.getBoolean("KEY_SHOW_SKU_DISCOVER_PRODUCT_HEADER_TIPS", true);
    }


    /**
     * Removes the tip from the current list and stores false, so that later first pages skip
     * adding it.
     */
    private void hideHeaderTips() {
        if (adapter != null) {
            adapter.removeHeaderTips();
        }
        LocalDataPrvdr.set("KEY_SHOW_SKU_DISCOVER_PRODUCT_HEADER_TIPS", false);
    }

    /**
     * Qualifies only on tab 0, with a guide that isShow and has an image URL. After the first time
     * it schedules the overlay it sets NiceApplication.isColdStart to true, and later calls return
     * early while that flag stays true.
     */
    private void checkGuideTask() {
        if (index == 0 && guideData != null && guideData.isShow && !TextUtils.isEmpty(guideData.imgUrl)) {

            if (NiceApplication.isColdStart) {
                return;
            }
            // Posted to the main thread with a 300 ms delay, and showGuideTaskIfReady checks again
            // when the delay ends.
            Worker.postMain(() -> {
                showGuideTaskIfReady();
            }, 300);
            NiceApplication.isColdStart = true;
            LaunchConfigManager.reportFirstOpen();
            logGuideAction("guide_task_start");
        }
    }


    /**
     * Takes a SkuDetail from product item views through their ProductData, or straight from the
     * item data of other views. It posts a sticky VisibleEvent(false) before routing, then opens
     * linkUrl when one is set, or else the detail route built from the SkuDetail.
     */
    private void openDetail(BaseItemView view) {
        IndexedItem data = view.getData2();
        SkuDetail detail = null;
        if (view instanceof ShopSkuSearchProductItemView) {
            ShopSkuSearchProductItemView.ProductData model = (ShopSkuSearchProductItemView.ProductData) data.getItem();
            detail = model.getDetail();
        } else if (data != null && data.getItem() instanceof SkuDetail) {
            detail = (SkuDetail) data.getItem();
        }

        if (detail != null) {
            EventBus.getDefault().postSticky(new VisibleEvent(false));
            if (TextUtils.isEmpty(detail.linkUrl)) {
                Router.handleUrlWithContext(Router.sneakerDetailUri(detail), getActivity());
            } else {
                Router.handleUrlWithContext(Uri.parse(detail.linkUrl), getActivity());
            }
        }
    }


    /**
     * on guide goods click
     */
    private void onGuideGoodsClick(View coveredView, View view) {
        // Posts a sticky VisibleEvent(true), forwards the tap to the highlighted product cell
        // through performClick, then logs and removes the overlay.
        EventBus.getDefault().postSticky(new VisibleEvent(true));
        coveredView.performClick();
        logGoodsClick(getActivity());
        if (null == goodsGuide) {
            return;
        }
        goodsGuide.remove();
    }

    /**
     * cancel guide goods
     */
    private void onGuideGoodsCancel(View view) {
        logGuideAction("guide_goods_cancel");
        if (null == goodsGuide) {
            return;
        }
        goodsGuide.remove();
    }


    /**
     * inflats view of sku guide
     */
    private void inflateGuideGoods(boolean left, View view, GuideController controller) {
        // left is true for a cell in the left column; it shows iv_arrow and hides iv_arrow_left,
        // and false does the reverse. The cancel icon appears only when allowClose is set, and the
        // subtitle keeps the layout's text when content is empty.
        logGuideAction("guide_goods_inflate");
        ImageView ivCancel = view.findViewById(R.id.iv_cancel);
        ivCancel.setVisibility(guideData.allowClose ? View.VISIBLE : View.GONE);
        ivCancel.setOnClickListener(v -> onGuideGoodsCancel(v));

        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvSubTitle = view.findViewById(R.id.tv_sub_title);

        if (left) {
            view.findViewById(R.id.iv_arrow).setVisibility(View.VISIBLE);
            view.findViewById(R.id.iv_arrow_left).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.iv_arrow).setVisibility(View.GONE);
            view.findViewById(R.id.iv_arrow_left).setVisibility(View.VISIBLE);
        }

        if (null != guideData.title && null != tvTitle) {
            guideData.title.applyToView(tvTitle);
        }

        if (!TextUtils.isEmpty(guideData.content)) {
            tvSubTitle.setText(guideData.content);
        }
    }

    /**
     * create guide view for guide goods
     */
    private void showGuideGoods(int position, boolean scrolled) {
        // The first try (scrolled true) schedules a single retry after 200 ms when no product view
        // is laid out at the position; the retry passes false, so a second miss only logs.
        View decorView = getActivity().getWindow().getDecorView();

        View coveredView = null;
        boolean alignLeft = false;

        View view = layoutManager.findViewByPosition(position);
        if (view instanceof ShopSkuSearchProductItemView) {
            // A left edge within 60dp of the list's left side marks the left column, which decides
            // which arrow inflateGuideGoods shows.
            alignLeft = view.getLeft() < ScreenUtils.dp2px(60);
            coveredView = view;
        } else if (scrolled) {
            Worker.postMain(() -> {
                retryScrollToGuideGoods();
            }, 200);
            logGuideError("guide_goods_view_error", position);
            return;
        } else {
            logGuideError("guide_goods_view_error_again", position);
            return;
        }
        // Effectively final copies so that the lambdas below can capture them.
        boolean finalLeft = alignLeft;
        View targetView = coveredView;

        int cornerRadius = ScreenUtils.dp2px(4);

        HighlightOptions config = new HighlightOptions.Builder().setOnClickListener(
                v -> onGuideGoodsClick(targetView, v)).build();

        // A single page anchored to the window's decor view, with a dark translucent background,
        // highlighting the cell as a rounded rectangle with 4dp corners.
        goodsGuide = new GuideController.Builder(getActivity())
                .anchor(decorView)
                .alwaysShow(true)
                .setLabel("guide_sku")
                .addPage(GuidePage.create()
                        .setBackgroundColor(Color.parseColor("#E6000000"))
                        .cancelable(false)
                        .addHighLight(targetView, HighLight.Shape.ROUND_RECTANGLE, cornerRadius, 0, config)
                        .setLayoutRes(R.layout.view_guide_sku_v2)
                        .setOnLayoutInflatedListener((guideView, controller) -> {
                            inflateGuideGoods(finalLeft, guideView, controller);
                        })
                ).build();
        goodsGuide.show();
    }

    /**
     * on guide task cancel listener
     */
    private void onGuideTaskCancel(GuideController controller, View view) {
        logGuideAction("guide_task_cancel");
        controller.remove();
    }


    /**
     * Logs the finish together with modelStyle, removes the task overlay if it is still showing,
     * and scrolls with scrolled true so that showGuideGoods may retry once.
     */
    private void onGuideTaskGo(View view) {
        logTaskFinish(getActivity(), guideData.modelStyle);
        if (null != taskGuide) {
            if (taskGuide.isShowing()) {
                taskGuide.remove();
            }
        }
        scrollToGuideGoods(true);
    }

    /**
     * inflat guide task view
     */
    private void inflateGuideTask(View view, GuideController controller) {
        logGuideAction("guide_task_inflate");
        ImageView ivCancel = view.findViewById(R.id.iv_cancel);
        // The cancel icon shows only when allowClose is set; the image loads only when imgUrl is
        // non-empty.
        ivCancel.setVisibility(guideData.allowClose ? View.VISIBLE : View.GONE);
        ivCancel.setOnClickListener(v -> onGuideTaskCancel(controller, v));

        if (!TextUtils.isEmpty(guideData.imgUrl)) {
            SquareDraweeView ivTask = view.findViewById(R.id.iv_task);
            ivTask.setUri(Uri.parse(guideData.imgUrl));
        }

        Button btnGo = view.findViewById(R.id.btn_go);
        btnGo.setOnClickListener(v -> onGuideTaskGo(v));
    }

    /**
     * The setRefreshing override below passes only false through, so this hides the indicator.
     */
    private void finishLoading() {
        loading = false;
        setRefreshing(false);
    }


    /**
     * A negative position, which findGuideGoodsPosition returns when no match is found, is
     * ignored. Any scroll or fling in progress is stopped before the smooth scroll begins.
     */
    private void scrollToPosition(int position) {

        if (position >= 0) {
            recyclerView.stopScroll();
            recyclerView.stopNestedScroll();
            layoutManager.smoothScrollWithOffset(recyclerView, position, 0);
        }
    }


    /**
     * retry to show guide goods
     */
    private void retryScrollToGuideGoods() {
        scrollToGuideGoods(false);
    }


    /**
     * The position is found once, before scrolling. After 300 ms showGuideGoods looks for the view
     * at that same position; a -1 gives no view there and follows the retry or log path.
     */
    private void scrollToGuideGoods(boolean scrolled) {
        if (getActivity() == null) {
            return;
        }

        if (guideData == null) {
            return;
        }

        final int position = findGuideGoodsPosition();
        EventBus.getDefault().post(new ConfirmEvent());
        scrollToPosition(position);

        recyclerView.postDelayed(() -> {
            showGuideGoods(position, scrolled);
        }, 300);
    }


    private void showTaskGuide() {
        if (getActivity() == null) {
            return;
        }

        // One page showing the task layout over the whole window, with inflateGuideTask binding
        // its controls once the layout is inflated.
        View decorView = getActivity().getWindow().getDecorView();
        taskGuide = new GuideController.Builder(getActivity())
                .anchor(decorView)
                .alwaysShow(true)
                .setLabel("guide_task")
                .addPage(GuidePage.create()
                        .setBackgroundColor(Color.parseColor("#E6000000"))
                        .setLayoutRes(R.layout.view_guide_task)
                        .cancelable(false)
                        .setOnLayoutInflatedListener((view, controller) -> inflateGuideTask(view, controller))
                )
                .show();
    }

    /**
     * Returns true when either overlay is showing and logs which one it is; neither overlay is
     * removed here.
     */
    public boolean handleBackPressed() {
        boolean handle = false;
        if (null != taskGuide && taskGuide.isShowing()) {
            handle = true;
            logGuideAction("guide_task_back");
        }
        if (null != goodsGuide && goodsGuide.isShowing()) {
            handle = true;
            logGuideAction("guide_goods_back");
        }
        return handle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is created here, before any views exist, because the span lookup in
        // createLayoutManager reads it for every position.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        adapter = new SkuDiscoverItemAdapter();
        adapter.setChannel(channel);
        adapter.setIndex(index);
        adapter.setOnClickListener(itemClickListener);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two spans: view types 4 and 15 take one column each, and every other type takes the full
        // width; for example, [type 32, type 4, type 4] gives a header row and then two products
        // side by side.
        layoutManager = new DynamicSmoothScrollGirdLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                if (viewType == 4  || viewType == 15) {
                    return 1;
                }
                return  2;
            }
        });

        return layoutManager;
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        // A null animator turns off add, remove and change animations, so the list updates without
        // animation.
        return null;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateLayout(R.layout.fragment_sku_discover_item, inflater, container, savedInstanceState);
        // Resets paging before the view is returned, and registers again in case an earlier
        // onDestroyView unregistered this fragment.
        onRefresh();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * Only resets paging state; the next loadMore then asks for the first page with an empty key.
     */
    @Override
    protected void onRefresh() {
        nextKey = "";
        noMoreData = false;
        loading = false;
    }

    @AfterViews
    protected void initViews() {
        // The refresh layout is given dependentView as its start view.
        refreshLayout.setStartDependView(dependentView);
        recyclerView.setPadding(0, 0, 0, 0);
    }

    public void onVisibilityChanged(boolean visible) {
        if (adapter != null) {
            adapter.logForHiddenChange(visible);
        }
    }

    @Override
    @SuppressLint({"AutoDispose", "CheckResult"})
    protected void loadMore() {
        // While a request is in flight this returns before posting PauseEvent; otherwise the event
        // is posted even when channel is null.
        if (loading) {
            return;
        }
        EventBus.getDefault().post(new PauseEvent());
        if (channel == null) {
            return;
        }
        loading = true;
        Observable<ListPage<IndexedItem>> obs = createPageObservable();
        // The request runs on the io scheduler and results come back on the main thread, so
        // handlePageData changes the adapter on the main thread.
        obs.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(dataObserver);
    }

    /**
     * Builds the list setup here itself: layout manager, animator, the base scrollListener, the
     * spacing decoration, logging listeners, and a refresh layout whose pull gesture is turned
     * off.
     */
    @Override
    public void onViewCreated(@NonNull View contentView, Bundle savedInstanceState) {
        ViewGroup group = (ViewGroup) contentView;
        try {
            container = group;
            emptyViewHolder = contentView.findViewById(R.id.empty_view_holder);

            recyclerView = contentView.findViewById(android.R.id.list);
            recyclerView.setLayoutManager(createLayoutManager());
            recyclerView.setItemAnimator(createItemAnimator());

            recyclerView.addOnScrollListener(scrollListener);
            itemDecoration = new SpacesItemDecoration();

            recyclerView.addItemDecoration(itemDecoration);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Exposure logging runs only when the scroll settles and the fragment is
                    // visible to the user; settling also turns onScrolled logging back on.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && getUserVisibleHint()) {
                        logEnabled = true;
                        adapter.logOnStateChanged();
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    try {
                        if (logEnabled && getUserVisibleHint() && adapter != null) {
                            adapter.logOnScrolled(dy);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
                @Override
                public boolean onFling(int velocityX, int velocityY) {
                    // Scales the vertical fling speed by the pixel size of 281.5dp; at about 845
                    // px, a speed of 8000 gives 9, which is over 8 and turns logging off. Upward
                    // flings are negative and always turn it on.
                    int count = (int) ((velocityY * 1.0f) / ScreenUtils.dp2px(500 * 0.563f));
                    if (count > 8) {
                        logEnabled = false;
                    } else {
                        logEnabled = true;
                    }
                    // Returning false lets the RecyclerView carry out the fling as usual.
                    return false;
                }
            });

            refreshLayout = contentView.findViewById(R.id.refresh_layout);
            refreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);
            refreshLayout.setOnRefreshListener(refreshListener);
            refreshLayout.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment reports false to the adapter, and showing it reports true.
        onVisibilityChanged(!hidden);
    }

    @Subscribe
    public void onEvent(TipCloseEvent event) {
        // A tip close event from the bus removes the header tip and stores that it should stay
        // hidden.
        this.hideHeaderTips();
    }

    @Override
    protected void setRefreshing(boolean refreshing) {
        // Requests to show the refresh indicator are dropped; only hiding it is passed on.
        if (!refreshing) {
            super.setRefreshing(false);
        }
    }

    @Override
    public void reload() {
        super.reload();
    }

    @Override
    public void onDestroyView() {
        // Disposes the most recent request and leaves the bus before the base class tears down the
        // view.
        if (pageDisposable != null) {
            pageDisposable.dispose();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * onClick on view
     */
    @Override
    public void onViewClick(View view) {
        // A click forwarded to this fragment reloads the list.
        reload();
    }

    @Override
    protected boolean hasMore() {
        return !noMoreData;
    }


    /**
     * add guide action log
     *
     * @param action value of function_tapped
     */
    public void logGuideAction(String action) {
        if (getActivity() == null) {
            return;
        }

        Map<String, String> extInfo = new HashMap<>();
        try {
            extInfo.put("function_tapped", action);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both guide log helpers return early without an activity and send under the same event
        // name, with different keys.
        NiceLogAgent.onActionDelayEventByWorker(getActivity(), "nice_android_test_guide_goods", extInfo);
    }


    /**
     * @param action   value of function_tapped
     * @param position value of sku_position
     */
    public void logGuideError(String action, int position) {
        if (getActivity() == null) {
            return;
        }

        Map<String, String> extInfo = new HashMap<>();
        try {
            extInfo.put("function_tapped", action);
            extInfo.put("sku_position", position + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getActivity(), "nice_android_test_guide_goods", extInfo);
    }


    /**
     * log click on the guide goods item
     */
    public void logGoodsClick(Context context) {
        // Shares its event name with logTaskFinish; it takes the Context from the caller instead
        // of reading getActivity().
        Map<String, String> extInfo = new HashMap<>();
        try {
            extInfo.put("function_tapped", "click_goods");
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "goods_product_look_guide", extInfo);
    }

    /**
     * log click on the finish task button, with the guide style type
     *
     * @param context
     * @param actionType value of style_type
     */
    public void logTaskFinish(Context context, String actionType) {
        Map<String, String> extInfo = new HashMap<>();
        try {
            extInfo.put("function_tapped", "finish_task");
            extInfo.put("style_type", actionType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "goods_product_look_guide", extInfo);
    }


    /**
     * Gives product cells two-column gutters and single-product cells 8dp side insets, and paints
     * the app background behind them; all other views get zero offsets.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * The 12dp defaults are the same values handlePageData sets for pages without a guide.
         */
        public static final int DEFAULT_HORIZONTAL_SPACING = ScreenUtils.dp2px(12);
        public static final int DEFAULT_VERTICAL_SPACING = ScreenUtils.dp2px(12);

        private int horizontalSpacing = DEFAULT_HORIZONTAL_SPACING;
        private int verticalSpacing = DEFAULT_VERTICAL_SPACING;

        /**
         * One Paint is reused for every rectangle drawn.
         */
        Paint paint = new Paint();

        public SpacesItemDecoration() {

        }

        public SpacesItemDecoration(int horizontalSpacing, int verticalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }


        public void setHorizontalSpacing(int horizontalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
        }

        public void setVerticalSpacing(int verticalSpacing) {
            this.verticalSpacing = verticalSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect,
                                   View view,
                                   RecyclerView parent,
                                   RecyclerView.State state) {

            // Reads the span index, which requires the GridLayoutManager set in
            // createLayoutManager.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanIndex = layoutParams.getSpanIndex();
            int left = 0;
            int right = 0;
            int top = 0;
            if (view instanceof ShopSkuSearchProductItemView || view instanceof SkuDiscoverSHSkuView) {
                // The outer edge gets the full spacing and the inner edge half of it; at 12dp that
                // is 12 and 6 on the left cell and 6 and 12 on the right, so the middle gap equals
                // the outer margins.
                if (spanIndex == 0) {
                    left = horizontalSpacing;
                    right = left / 2;
                } else {
                    right = horizontalSpacing;
                    left = right / 2;
                }
                top = verticalSpacing;
            }

            if (view instanceof SkuDiscoverProductSingleView) {
                int position = parent.getChildAdapterPosition(view);
                left = ScreenUtils.dp2px(8);
                right = ScreenUtils.dp2px(8);
                // A single-product cell at adapter position 0 gets 8dp of top space, and every
                // later one gets 4dp.
                top = position == 0 ? ScreenUtils.dp2px(8) : ScreenUtils.dp2px(4);
            }

            outRect.left = left;
            outRect.right = right;
            outRect.top = top;
            // Bottom offset is always 0, so vertical gaps come only from top offsets.
            outRect.bottom = 0;
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // onDraw paints before the children, so these fills sit under the cells and show only
            // in the gaps.
            super.onDraw(c, parent, state);
            Context context = parent.getContext();
            if (context == null) {
                return;
            }
            RecyclerView.Adapter adapter = parent.getAdapter();
            // Paints only when the list is bound to this fragment's adapter type.
            if (!(adapter instanceof SkuDiscoverItemAdapter)) {
                return;
            }

            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                View itemView = parent.getChildAt(i);
                if (itemView instanceof ShopSkuSearchProductItemView || itemView instanceof SkuDiscoverSHSkuView) {
                    int left = 0;
                    int right = ScreenUtils.getScreenWidthPx();

                    // Starts verticalSpacing above the cell, covering the top gap that
                    // getItemOffsets added, and runs the full screen width.
                    int topLine = itemView.getTop() - verticalSpacing;
                    int bottomLine = itemView.getBottom();
                    paint.setColor(ContextCompat.getColor(context, R.color.background_color));
                    c.drawRect(left, topLine, right, bottomLine, paint);
                }
                if (itemView instanceof SkuDiscoverProductSingleView) {

                    int left = 0;
                    int right = ScreenUtils.getScreenWidthPx();

                    // Covers the 4dp top gap, or 8dp at adapter position 0, matching the top
                    // offsets set for single-product cells.
                    int topLine = itemView.getTop() - ScreenUtils.dp2px(4);
                    int bottomLine = itemView.getBottom();

                    paint.setColor(ContextCompat.getColor(context, R.color.background_color));
                    int position = parent.getChildAdapterPosition(itemView);
                    if (position == 0) {
                        topLine = topLine - ScreenUtils.dp2px(4);
                    }
                    c.drawRect(left, topLine, right, bottomLine, paint);
                }
            }
        }
    }

}
