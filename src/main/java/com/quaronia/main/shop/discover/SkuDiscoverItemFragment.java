/*
 * Shows one channel of a two-column goods feed, loading it page by page and keeping its filter
 * choices in step across three places: an in-list sort bar, a popup that edits one bar category,
 * and a floating sort item. loadMore chains the header, the filter config and the items page into
 * one stream, and dataObserver routes each result by its type to onHeaderLoaded, applyFilterData
 * or onItemsLoaded. Filter changes go through syncSortTab or syncSortItemFilter, then
 * requestFilterData and refreshItems, which cancels any load still pending through the shared
 * itemsLoad disposable. pageCursor, loading and headerData decide what the next load requests. A
 * first page that carries guide data can start a task guide and then a goods guide, and used
 * channels get a floating sell button that checks authorisation before opening the sell flows.
 */
package com.quaronia.main.shop.discover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.common.util.UriUtil;
import com.quaronia.common.analytics.AnalyticsConfigDelegate;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.exceptions.AlertMsgException;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.GuideSkuData;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.providable.LaunchConfigManager;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.helpers.events.PauseEvent;
import com.quaronia.main.helpers.events.VisibleEvent;
import com.quaronia.main.helpers.managers.SkuSkinHeaderManager;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.createproduct.CreateOldDressActivity_;
import com.quaronia.main.shop.discover.views.SkuDiscoverHeaderView;
import com.quaronia.main.shop.discover.views.SkuDiscoverSHSkuView;
import com.quaronia.main.shop.discover.views.SkuDiscoverSortBarView;
import com.quaronia.main.shop.discover.views.SkuDiscoverSortPopupView;
import com.quaronia.main.shop.enumerable.QuickResellConfigData;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData;
import com.quaronia.main.shop.enumerable.SkuFilterData;
import com.quaronia.main.shop.enumerable.SkuFilterParam;
import com.quaronia.main.shop.enumerable.SkuSecSellInfo;
import com.quaronia.main.shop.enumerable.NullSafeText;
import com.quaronia.main.shop.enumerable.StringWithStyle;
import com.quaronia.main.shop.helper.CertifyHelper;
import com.quaronia.main.shop.helper.SkuSellLogHelper;
import com.quaronia.main.shop.owndetail.UserOwnDetailFragment;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.provider.SneakerApiProvider;
import com.quaronia.main.shop.publishsearch.PublishSkuSearchActivity;
import com.quaronia.main.shop.publishsearch.PublishSkuSearchActivity_;
import com.quaronia.main.shop.search.adapters.ShopSkuSearchAdapter;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchProductItemView;
import com.quaronia.main.shop.views.SkuFilterView;
import com.quaronia.main.shop.views.SkuFloatImageView;
import com.quaronia.main.shop.views.SkuSortItem;
import com.quaronia.main.utils.StatusBarUtil;
import com.quaronia.main.utils.guide.core.GuideController;
import com.quaronia.main.utils.guide.model.GuidePage;
import com.quaronia.main.utils.guide.model.HighLight;
import com.quaronia.main.utils.guide.model.HighlightOptions;
import com.quaronia.main.views.DynamicSmoothScrollGirdLayoutManager;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.storage.LocalDataPrvdr;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.filter.SkuFilterListener;
import login.LoginChecker;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import com.quaronia.ui.popups.PopupBuilder;
import com.quaronia.ui.popups.PopupHelper;
import com.quaronia.ui.popups.PopupManager;

@EFragment
public class SkuDiscoverItemFragment extends PullToRefreshRecyclerFragment<SkuDiscoverItemAdapter> {

    private static final String TAG = "SkuDiscoverItemFragment";
    private static final String LAUNCH = "launch";
    private static final String FOREGROUND = "foreground";

    /**
     * An empty cursor marks a first-page load. loadMore then scrolls to the top and also asks for
     * filter config, plus the header if none is cached. Each page's nextKey replaces this value.
     */
    private String pageCursor = "";
    /**
     * Set when a page arrives with an empty nextKey and cleared by onRefresh. hasMore reports its
     * negation.
     */
    private boolean noMoreData;
    /**
     * Set before a request goes out and cleared by finishLoading. While it is set, loadMore
     * returns at once and filterListener.isChecked reports false.
     */
    private boolean loading;

    /**
     * Starts null, so the first requestItems sends LAUNCH and every later one sends FOREGROUND.
     * onRefresh does not reset it.
     */
    private String launchMode;
    private GuideController goodsGuide;
    private GuideController taskGuide;

    @ViewById(R.id.view_dependent)
    protected View dependView;

    @ViewById(R.id.viewstub_translate_view)
    protected ViewStub translateStub;

    /**
     * Not injected: onViewCreated looks it up, and addSellFloatImage adds the floating sell image
     * to it. When it is null, the image is built but never attached.
     */
    protected FrameLayout mainFrame;

    @ViewById(R.id.sort_bar_view)
    protected SkuDiscoverSortBarView sortBarView;

    @ViewById(R.id.view_sort_popup)
    protected SkuDiscoverSortPopupView sortPopupView;

    @ViewById(R.id.sku_sort_item)
    protected SkuSortItem sortItem;
    /**
     * Inflated from translateStub on the first shouldExpandPopup call and reused after that.
     * onChannelsChanged hides it again.
     */
    private View translateView;

    /**
     * Tab position of this fragment. The task guide and the honest-seller alert only run for index
     * 0.
     */
    @FragmentArg
    public int index;

    @FragmentArg
    public SkuDiscoverChannel.Channel channel;

    @FragmentArg
    public ArrayList<SkuDiscoverChannel.Channel> channels;

    /**
     * Built at most once: addSellFloatImage returns early once it is set.
     */
    private SkuFloatImageView floatImage;
    /**
     * Set to false by a fast downward fling and back to true when scrolling goes idle. While it is
     * false, the adapter gets no per-scroll logging calls.
     */
    private boolean shouldLogOnScroll = true;

    /**
     * Handed to the adapter in onCreate, so taps on any card arrive in onItemClick.
     */
    private final ShopSkuSearchAdapter.ItemClickListener itemClickListener = this::onItemClick;
    /**
     * Receives taps on the in-list sort bar categories. A category with several options opens the
     * popup, and a single-option category acts as a toggle that reloads the list at once.
     */
    private final SkuFilterListener filterListener = new SkuFilterListener() {

        @Override
        public void onCategorySelected(SkuFilterData.SkuFilterCategory category) {
            try {
                // A null category or one with no items is ignored, so the popup is never opened
                // empty.
                if (category == null || category.getItemCount() <= 0) {
                    return;
                }
                if (category.getItemCount() > 1) {
                    if (sortPopupView.getVisibility() == View.VISIBLE) {
                        SkuFilterData.SkuFilterCategory originalCategory = sortPopupView.getOriginalCategory();
                        // Tapping the category whose popup is already open closes the popup
                        // instead of reopening it.
                        if (TextUtils.equals(category.id, originalCategory.id)) {
                            hideSortPopup();
                            return;
                        }
                    }
                    // The list is scrolled to the sort bar row before the popup opens.
                    // showSortPopup then locks list scrolling until hideSortPopup runs.
                    scrollToSortBar();
                    showSortPopup(category);
                } else {
                    hideSortPopup();
                    scrollToTop();
                    // syncSortTab first copies the bar's checked items into the floating sort
                    // item. Its callback then fetches fresh filter config for the new selection,
                    // applies it, and reloads page one with the popup-aware scroll of
                    // refreshItems(true).
                    syncSortTab(filterData -> requestFilterData().subscribe(filterData1 -> {
                        applyFilterData(filterData1);
                        refreshItems(true);
                    }));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean isChecked() {
            // Reports true only while no load is running.
            return !loading;
        }

        @Override
        public void onReset() {
            hideSortPopup();
        }
    };

    /**
     * Receives the popup's reset, dismiss and confirm actions. originalCategory is the category
     * the popup was opened with, and category is its edited copy.
     */
    private final SkuDiscoverSortPopupView.OnSortActionListener sortPopupListener =
            new SkuDiscoverSortPopupView.OnSortActionListener() {
                @Override
                public void onReset(SkuFilterData.SkuFilterCategory originalCategory, SkuFilterData.SkuFilterCategory category) {
                    try {
                        // The bar is put back to the category the popup started from. The list is
                        // reloaded only if the popup had already diverged from it, and that reload
                        // scrolls to the sort bar rather than to the top.
                        sortBarView.updateCategory(originalCategory);
                        if (!originalCategory.equals(category)) {
                            syncSortTab(filterData -> requestFilterData().subscribe(filterData1 -> {
                                applyFilterData(filterData1);
                                refreshItems(false);
                            }));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDismiss(SkuFilterData.SkuFilterCategory originalCategory, SkuFilterData.SkuFilterCategory category) {
                    // A plain dismiss keeps the popup's edits without reloading: the bar entry
                    // with the same id is replaced by the edited category, so the next
                    // buildFilterParam picks up those checks.
                    if (adapter.getSortBarPosition() >= 0) {
                        List<SkuFilterData.SkuFilterCategory> sortCategories = sortBarView.getData();
                        if (sortCategories != null && !sortCategories.isEmpty()) {
                            SkuFilterData.SkuFilterCategory sortCategory = Flowable.fromIterable(sortCategories)
                                    .filter(c -> TextUtils.equals(category.id, c.id))
                                    .blockingFirst();
                            if (sortCategory != null) {
                                int index = sortCategories.indexOf(sortCategory);
                                sortCategories.set(index, category);
                            }
                        }
                    }
                    hideSortPopup();
                    scrollToTop();
                }

                @Override
                public void onConfirm(SkuFilterData.SkuFilterCategory originalCategory, SkuFilterData.SkuFilterCategory category) {
                    try {
                        // Confirming without any change just closes the popup and scrolls up, with
                        // no request.
                        if (originalCategory.equals(category)) {
                            hideSortPopup();
                            scrollToTop();
                            return;
                        }
                        // With a real change, the popup closes and the list scrolls up first. The
                        // selection is then synced to the sort item, the filter config refetched
                        // and page one reloaded.
                        sortBarView.updateCategory(originalCategory);
                        hideSortPopup();
                        scrollToTop();
                        syncSortTab(filterData -> requestFilterData().subscribe(filterData1 -> {
                            applyFilterData(filterData1);
                            refreshItems(true);
                        }));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

    /**
     * A single observer instance serves every loadMore stream. It receives, in the order the
     * stream was concatenated, an optional header, optional filter config and one items page.
     */
    private final Observer<Object> dataObserver = new Observer<Object>() {
        @Override
        public void onSubscribe(Disposable d) {
            // Keeping the disposable lets refreshItems cancel a loadMore still in flight, so a
            // late page cannot overwrite a list reloaded for a new filter.
            addDisposable(itemsLoad = d);
        }

        @Override
        public void onNext(Object o) {
            if (o == null) return;

            // Results are told apart only by runtime type. A new result type added to the stream
            // would be silently dropped here.
            if (o instanceof SkuDiscoverHeaderData) {
                onHeaderLoaded((SkuDiscoverHeaderData) o);
            } else if (o instanceof SkuFilterData) {
                applyFilterData((SkuFilterData) o);
            } else if (o instanceof ListPage) {
                onItemsLoaded((ListPage<IndexedItem>) o);
            }
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            finishLoading();
        }

        @Override
        public void onComplete() {
            finishLoading();
        }
    };
    /**
     * Cached after the first header arrives. While it is set, shouldRequestHeader is false and
     * later first-page loads skip the header request; reload clears it.
     */
    private SkuDiscoverHeaderData headerData;
    /**
     * The most recent load subscription, set by dataObserver or by refreshItems. Only the last one
     * is kept for cancelling.
     */
    private Disposable itemsLoad;
    /**
     * How many items the last onHeaderLoaded put at the top (1, or 2 with the sort bar row). The
     * next header uses it to remove them before inserting new ones.
     */
    private int headerItemCount;
    /**
     * Copied from the header's showFilterBar. It decides whether the type 14 row is inserted,
     * whether the floating sort item is visible, and whether scrollToTop re-positions that item.
     */
    private boolean showSortBar;
    private RelativeLayout resellLayout;
    private RemoteDraweeView resellImage;
    private NiceEmojiTextView resellTitle;
    private NiceEmojiTextView resellDesc;
    private TextView resellButton;
    /**
     * The single decoration on the list. onItemsLoaded changes its spacing to 4dp or 12dp
     * depending on whether the page carries a guide.
     */
    private SpacesItemDecoration spacesDecoration;
    /**
     * Taken from each first page. It drives the task and goods guides, which look for the goods
     * whose id matches guideGoodsId.
     */
    private GuideSkuData guideData;
    /**
     * Also used for scroll locking while the popup is open and for the guide's offset scroll.
     */
    private DynamicSmoothScrollGirdLayoutManager layoutManager;
    /**
     * Inflated on the first showSellEntrance call and kept, along with the resell views found in
     * it, for later popups.
     */
    private View sellEntranceView;

    public SkuDiscoverItemFragment() {

    }

    /**
     * Confirming the goods guide posts a sticky visible event, replays a click on the highlighted
     * card itself, logs it and closes the guide.
     */
    private void onGoodsGuideConfirm(View goodsView, View view) {
        EventBus.getDefault().postSticky(new VisibleEvent(true));
        goodsView.performClick();
        logGoodsLookGuide(getActivity());
        if (goodsGuide != null) {
            goodsGuide.dismiss();
        }
    }

    private void onGoodsGuideCancel(View view) {
        logGuideStep("guide_goods_cancel");
        if (goodsGuide != null) {
            goodsGuide.dismiss();
        }
    }

    /**
     * Fills the goods guide's layout from guideData. It runs from the guide's inflate callback, so
     * its views exist only at that point.
     */
    private void inflateGoodsGuide(boolean isLeft, View view, GuideController guide) {
        logGuideStep("guide_goods_inflate");
        ImageView ivCancel = view.findViewById(R.id.iv_cancel);
        // The close button is shown only when the guide data allows closing. Otherwise the guide
        // can only be left by tapping the highlighted card.
        ivCancel.setVisibility(guideData.allowClose ? View.VISIBLE : View.GONE);
        ivCancel.setOnClickListener(this::onGoodsGuideCancel);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_sub_title);
        // arrow direction
        if (isLeft) {
            // isLeft is true when the card starts within 60dp of the screen's left edge, as a
            // left-column card does. iv_arrow is used then, iv_arrow_left otherwise.
            view.findViewById(R.id.iv_arrow).setVisibility(View.VISIBLE);
            view.findViewById(R.id.iv_arrow_left).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.iv_arrow).setVisibility(View.GONE);
            view.findViewById(R.id.iv_arrow_left).setVisibility(View.VISIBLE);
        }
        StringWithStyle title = guideData.title;
        // The title is applied only when present. An empty content string leaves the layout's own
        // subtitle text in place.
        if (title != null && tvTitle != null) {
            title.applyToView(tvTitle);
        }
        if (!TextUtils.isEmpty(guideData.content)) {
            tvContent.setText(guideData.content);
        }
    }

    /**
     * Highlights the guide goods card at scrolledPosition. It relies on scheduleGoodsGuide having
     * scrolled there about 300ms earlier so the card is laid out.
     */
    private void showGoodsGuide(int scrolledPosition, boolean isFirst) {
        View decorView = getActivity().getWindow().getDecorView();
        View goodsView = layoutManager.findViewByPosition(scrolledPosition);
        // If the row is not yet attached as a product card view, the first attempt retries once
        // after 200ms. The retry passes isFirst false, so a second miss is only logged.
        if (!(goodsView instanceof ShopSkuSearchProductItemView)) {
            if (isFirst) {
                Worker.postMain(() -> retryGoodsGuide(), 200);
                logGuideError("guide_goods_view_error", scrolledPosition);
            } else {
                logGuideError("guide_goods_view_error_again", scrolledPosition);
            }
            return;
        }
        // Corner radius of the rounded highlight cut around the card.
        int radius = ScreenUtils.dp2px(4);

        int minLeft = ScreenUtils.dp2px(60) ;
        // Picks the arrow side: with two columns, only a left-column card starts within 60dp of
        // the edge.
        boolean isLeft = goodsView.getLeft() < minLeft;

        // Taps on the highlighted area confirm the guide. Since the page is not cancelable, this
        // or the optional close button is the way out.
        HighlightOptions step = new HighlightOptions.Builder()
                .setOnClickListener(view -> onGoodsGuideConfirm(goodsView, view))
                .build();

        goodsGuide = new GuideController.Builder(getActivity()).anchor(decorView).alwaysShow(true)
                .label("guide_sku")
                .addPage(GuidePage.create().backgroundColor(Color.parseColor(""))
                        .cancelable(false)
                        .addHighLight(goodsView, HighLight.Shape.ROUND_RECTANGLE, radius, 0, step)
                        .layoutRes(R.layout.view_guide_sku)
                        .onLayoutInflated((view, guide) -> inflateGoodsGuide(isLeft, view, guide)))
                .build();
        goodsGuide.show();
    }

    /**
     * Closing the task guide just logs and dismisses it. The goods guide is not started from this
     * path.
     */
    private void onTaskGuideCancel(GuideController guide, View view) {
        logGuideStep("guide_task_cancel");
        guide.dismiss();
    }

    /**
     * Going ahead from the task guide logs the task with its model style, closes the task guide
     * and starts the goods guide as a first attempt.
     */
    private void onTaskGuideGo(View view) {
        logFinishTask(getActivity(), guideData.modelStyle);
        if (taskGuide != null && taskGuide.isShowing() ) {
            taskGuide.dismiss();
        }
        scheduleGoodsGuide(true);
    }

    /**
     * Binds the task guide's layout: an optional close button, the task image when a URL is set,
     * and the go button that leads into the goods guide.
     */
    private void inflateTaskGuide(View view, GuideController guide) {
        logGuideStep("guide_task_inflate");
        ImageView ivCancel = view.findViewById(R.id.iv_cancel);
        ivCancel.setVisibility(guideData.allowClose ? View.VISIBLE : View.GONE);
        ivCancel.setOnClickListener(v -> onTaskGuideCancel(guide, v));
        if (!TextUtils.isEmpty(guideData.imgUrl)) {
            SquareDraweeView ivTask = view.findViewById(R.id.iv_task);
            ivTask.setUri(Uri.parse(guideData.imgUrl));
        }
        Button btnGo = view.findViewById(R.id.btn_go);
        btnGo.setOnClickListener(this::onTaskGuideGo);
    }

    /**
     * Sends one guide-step event under a single event name, with the step in function_tapped.
     * Nothing is sent once the fragment is detached from its activity.
     */
    public void logGuideStep(String item) {
        if (getActivity() == null) return;
        Map<String, String> logParams = new HashMap<>();
        try {
            logParams.put("function_tapped", item);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getActivity(), "nice_android_test_guide_goods", logParams);
    }

    /**
     * Reports whether either guide is currently showing, logging a back step for each one that is,
     * so the caller can treat the back press as consumed. Neither guide is dismissed here.
     */
    public boolean handleGuideBack() {
        boolean isConsume = false;
        if (taskGuide != null && taskGuide.isShowing()) {
            logGuideStep("guide_task_back");
            isConsume = true;
        }
        if (goodsGuide != null && goodsGuide.isShowing()) {
            logGuideStep("guide_goods_back");
            isConsume = true;
        }
        return isConsume;
    }

    /**
     * Same event as logGuideStep, with the adapter position that failed to resolve to a card added
     * as sku_position.
     */
    public void logGuideError(String item, int scrolledPosition) {
        if (getActivity() == null) return;
        Map<String, String> logParams = new HashMap<>();
        try {
            logParams.put("function_tapped", item);
            logParams.put("sku_position", "" + scrolledPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(getActivity(), "nice_android_test_guide_goods", logParams);
    }

    /**
     * Unlike the guide-step logs, these two events take the context from the caller and do not
     * check that an activity is present.
     */
    public void logGoodsLookGuide(Context context) {
        Map<String, String> logParams = new HashMap<>();
        try {
            logParams.put("function_tapped", "click_goods");
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "goods_product_look_guide", logParams);
    }

    public void logFinishTask(Context context, String modelStyle) {
        Map<String, String> logParams = new HashMap<>();
        try {
            logParams.put("function_tapped", "finish_task");
            logParams.put("style_type", modelStyle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "goods_product_look_guide", logParams);
    }

    /**
     * Only the view attached at child index 0 is checked. The header card is told about the
     * visibility change only when it is the first attached view, which is when the list sits at or
     * near the top.
     */
    public void updateHiddenState(boolean isVisible) {
        View child = recyclerView.getLayoutManager() == null ? null : recyclerView.getLayoutManager().getChildAt(0);
        if (child instanceof SkuDiscoverHeaderView) {
            SkuDiscoverHeaderView headerView = (SkuDiscoverHeaderView) child;
            headerView.updateFirstCardState(isVisible);
        }
        if (adapter != null) {
            adapter.logForHiddenChange(isVisible);
        }
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Two spans per row. Goods cards share a row in pairs, and every other type takes the full
        // width.
        layoutManager = new DynamicSmoothScrollGirdLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                // goods cards take one column, everything else the full row
                if (viewType == 4 || viewType == 15) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        return layoutManager;
    }

    /**
     * Runs when the sell popup is dismissed. It restores the status bar styling that
     * showSellEntrance darkened and dismisses both popup managers.
     */
    private void updateStatusBar() {
        if (getActivity() == null) {
            return;
        }

        if (getActivity() instanceof SkuChannelDetailActivity) {
            ((SkuChannelDetailActivity) getActivity()).applyWhiteStatusBar(getActivity());
        } else {
            StatusBarUtil.setTranslucentStatus(getActivity());
            // Dark status icons are used only when the skin header manager reports no header image
            // URL.
            StatusBarUtil.setDarkStatusIcon(getActivity(), !SkuSkinHeaderManager.getInstance().hasHeaderUrl());
        }
        PopupHelper.dismiss();
        PopupManager.dismiss();
    }

    @AfterViews
    protected void initViews() {
        sortBarView.setOnItemClickListener(filterListener);
        sortPopupView.setOnViewClickListener(sortPopupListener);
        refreshLayout.setStartDependView(dependView);
        sortItem.setRequestSource(channel.extra);
        initSortItem();
    }

    @Override
    @SuppressLint("AutoDispose")
    protected void loadMore() {
        if (loading) {
            return;
        }

        // The pause event is posted even when the method then returns for a missing channel.
        EventBus.getDefault().post(new PauseEvent());
        if (channel == null) {
            return;
        }
        loading = true;
        if (TextUtils.isEmpty(pageCursor)) {
            scrollToTop();
        }

        Observable observable = null;
        if (shouldRequestHeader()) {
            // A failed header request completes empty instead of erroring, so the filter and items
            // requests still run.
            observable = requestHeader().onErrorResumeNext(Observable.empty());
        }

        if (isFirstPage()) {
            if (observable == null) {
                observable = requestFilterData();
            } else {
                observable = Observable.concat(observable, requestFilterData());
            }
        }

        if (observable == null) {
            observable = requestItems();
        } else {
            observable = Observable.concat(observable, requestItems());
        }

        // Network work runs on the io scheduler and results are handled on the main thread, where
        // dataObserver touches the adapter and views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(dataObserver);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new SkuDiscoverItemAdapter();
        adapter.setChannel(channel);
        adapter.setIndex(index);
        adapter.setOnClickListener(itemClickListener);
        headerData = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Used and flaw channels get a separate layout. The floating sell image is still added
        // only for used channels.
        View view = inflateLayout(
                isUsedChannel() ? R.layout.fragment_sku_discover_item_used : R.layout.fragment_sku_discover_item,
                inflater, container, savedInstanceState);
        // Resets paging and loading before the list exists, so the first load starts at page one.
        onRefresh();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        ViewGroup v = (ViewGroup) view;
        mainFrame = view.findViewById(R.id.sku_main_frame);
        try {
            container = v;
            emptyViewHolder = (RelativeLayout) v.findViewById(R.id.empty_view_holder);
            recyclerView = (RecyclerView) v.findViewById(android.R.id.list);
            recyclerView.setLayoutManager(createLayoutManager());
            recyclerView.setItemAnimator(createItemAnimator());
            recyclerView.addOnScrollListener(scrollListener);
            spacesDecoration = new SpacesItemDecoration();
            recyclerView.addItemDecoration(spacesDecoration);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Logging resumes when scrolling stops while the page is visible, after a fast
                    // fling may have turned it off.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && getUserVisibleHint()) {
                        shouldLogOnScroll = true;
                        adapter.logOnStateChanged();
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    try {
                        // The floating sort item follows its row in the list on every scroll,
                        // except while the popup is open and scrolling is locked.
                        if (sortPopupView.getVisibility() != View.VISIBLE) {
                            updateSortItemMargin(null);
                        }
                        if (shouldLogOnScroll && getUserVisibleHint() && adapter != null) {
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
                    // A fling is measured in units of 281.5dp per second. If that unit were 844px,
                    // a velocityY of 8000 gives a ratio of 9 and turns logging off; upward flings
                    // give a negative ratio and keep it on. Returning false leaves the fling
                    // itself to the list.
                    float flingUnit = ScreenUtils.dp2px(281.5f);
                    int velocityRatio = (int) (velocityY * 1.0f / flingUnit);
                    shouldLogOnScroll = velocityRatio <= 8;
                    return false;
                }
            });
            refreshLayout = (NiceSwipeRefreshLayout) v.findViewById(R.id.refresh_layout);
            refreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);
            refreshLayout.setOnRefreshListener(refreshListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (channel != null && channel.isUsed()) {
            addSellFloatImage();
        } else {
            Log.i(TAG, "channel error");
        }
    }

    /**
     * Connects the floating sort item to this fragment: its selection changes reload the list, and
     * its filter changes are mirrored into the in-list sort bar.
     */
    private void initSortItem() {
        sortItem.setOnSelectSortItemListener(new SkuSortItem.EmptySortListener() {
            @Override
            public void onFilterParamChanged(SkuFilterParam filterParam) {
                // Calls the base reload directly, skipping this class's override, so the cached
                // header survives and is not requested again.
                SkuDiscoverItemFragment.super.reload();
            }

            @Override
            public void onFilterChanged() {
                // After the sort item's checks are copied over, fresh filter config is fetched
                // only if the in-list sort bar row exists.
                syncSortItemFilter(sortItem, filterData -> {
                    if (adapter.getSortBarPosition() >= 0) {
                        addDisposable(requestFilterData().subscribe(f -> {
                            applyFilterData(f);
                        }));
                    }
                });
            }

            @Override
            public SkuFilterParam getSortFilterParam() {
                return buildFilterParam();
            }

            @Override
            public Map<String, String> getExtraParams() {
                return channel == null ? null : channel.params;
            }

            @Override
            public boolean shouldExpandPopup(int popupHeight) {
                // The stub can be inflated only once, so the result is kept and merely shown on
                // later calls. Returning true lets the popup expand.
                if (translateView == null) {
                    View inflated = translateStub.inflate();
                    translateView = inflated.findViewById(R.id.translate_view);
                }
                translateView.setVisibility(View.VISIBLE);
                return true;
            }

            @Override
            public boolean isLoading() {
                // Closes the bar popup and scrolls to the filter row, then returns false on every
                // call.
                hideSortPopup();
                scrollToSortFilter();
                return false;
            }

            @Override
            public void onChannelsChanged() {
                if (translateView != null) {
                    translateView.setVisibility(View.GONE);
                }
            }
        });
        sortItem.createFilterView();
    }

    /**
     * Copies the checked state from the given sort item's filter categories onto the in-list sort
     * bar and onto a second sort item. It returns early if the source has no categories.
     */
    private void syncSortItemFilter(SkuSortItem sortItem, SkuFilterView.FilterResultListener listener) {
        if (sortItem == null || sortItem.getFilterData() == null || sortItem.getFilterData().categoryCount() <= 0) {
            return;
        }
        SkuFilterData sortItemFilterData = sortItem.getFilterData();
        SkuFilterParam sortItemFilterParam = sortItem.getFilterParam();
        // The second sort item is this fragment's own one, and only when a different sort item is
        // passed in. Called with the field itself, nothing is synced that way and the listener is
        // not called.
        SkuSortItem secondSortItem = sortItem != this.sortItem ? this.sortItem : null;

        if (adapter.getSortBarPosition() >= 0) {
            List<SkuFilterData.SkuFilterCategory> sortBarCategories = sortBarView.getData();
            syncFilterCategories(sortItemFilterData.filterConfig, sortBarCategories);
        }

        if (secondSortItem != null && secondSortItem.getFilterData() != null && secondSortItem.getFilterData().categoryCount() > 0) {
            SkuFilterData sortFilterData = secondSortItem.getFilterData();
            syncFilterCategories(sortItemFilterData.filterConfig, sortFilterData.filterConfig);
            SkuFilterParam sourceFilterParam = new SkuFilterParam();
            // The second sort item gets the source's initial and price range, but its selected
            // list is rebuilt from its own categories after the merge.
            sourceFilterParam.initial = sortItemFilterParam.initial;
            sourceFilterParam.minPrice = sortItemFilterParam.minPrice;
            sourceFilterParam.maxPrice = sortItemFilterParam.maxPrice;
            sourceFilterParam.selectedItemList = new ArrayList<>();
            // Observable.fromIterable with no scheduler runs synchronously, so selectedItemList is
            // complete before updateSelection reads it.
            addDisposable(Observable.fromIterable(sortFilterData.filterConfig)
                    .filter(category -> category != null && category.hasCheckedItem())
                    .subscribe(category -> sourceFilterParam.selectedItemList.addAll(category.getCheckedItems())));
            secondSortItem.updateSelection(sortItem.getCurrentChannel(), sourceFilterParam, listener);
        }
    }

    /**
     * The reverse direction of syncSortItemFilter: the in-list sort bar's checks are pushed into
     * the floating sort item, which then reports back through listener.
     */
    private void syncSortTab(SkuFilterView.FilterResultListener listener) {
        if (adapter.getSortBarPosition() < 0) {
            return;
        }
        List<SkuFilterData.SkuFilterCategory> sortBarCategories = sortBarView.getData();
        if (sortBarCategories == null || sortBarCategories.isEmpty()) {
            return;
        }
        // The initial value and the price range come from the sort item's current parameter. Only
        // the checked items are taken from the categories after the merge.
        SkuFilterParam sortItemFilterParam = sortItem.getFilterParam();
        SkuFilterParam sourceFilterParam = new SkuFilterParam();
        sourceFilterParam.initial = sortItemFilterParam.initial;
        sourceFilterParam.minPrice = sortItemFilterParam.minPrice;
        sourceFilterParam.maxPrice = sortItemFilterParam.maxPrice;

        if (sortItem != null && sortItem.getFilterData() != null && sortItem.getFilterData().categoryCount() > 0) {
            syncFilterCategories(sortBarCategories, sortItem.getFilterData().filterConfig);
            sourceFilterParam.selectedItemList = new ArrayList<>();
            addDisposable(Observable.fromIterable(sortItem.getFilterData().filterConfig)
                    .filter(category -> category != null && category.hasCheckedItem())
                    .subscribe(category -> sourceFilterParam.selectedItemList.addAll(category.getCheckedItems())));
            sortItem.updateSelection(sortItem.getCurrentChannel(), sourceFilterParam, listener);
        } else {
            // the sort item's filter panel has not had its answer yet: the bar's choice still reloads the list
            listener.onResult(null);
        }
    }

    // copies the checked state from the items of categories onto the matching items of sortCategories
    private void syncFilterCategories(List<SkuFilterData.SkuFilterCategory> categories, List<SkuFilterData.SkuFilterCategory> sortCategories) {
        // Both lists are flattened into item lists first. Because these subscriptions run
        // synchronously, the emptiness check below already sees the filled lists. Items are
        // matched with equals, and when several source items match, the last one's checked state
        // wins.
        if (categories == null || categories.isEmpty() || sortCategories == null || sortCategories.isEmpty()) {
            return;
        }
        List<SkuFilterData.SkuFilterCategoryItem> allItems = new ArrayList<>();
        addDisposable(Observable.fromIterable(categories).filter(
                c -> c != null && c.getItemCount() > 0)
                .subscribe(c -> allItems.addAll(c.list)));
        List<SkuFilterData.SkuFilterCategoryItem> sortAllItems = new ArrayList<>();
        addDisposable(Observable.fromIterable(sortCategories).filter(
                c -> c != null && c.getItemCount() > 0)
                .subscribe(c -> sortAllItems.addAll(c.list)));
        if (allItems.isEmpty() || sortAllItems.isEmpty()) {
            return;
        }
        addDisposable(Observable.fromIterable(sortAllItems)
                .filter(item -> item != null)
                .subscribe(item -> mergeCategoryItem(allItems, item), Throwable::printStackTrace));
    }

    /**
     * Re-enables list scrolling and refreshes the bar's item states, since showSortPopup locked
     * scrolling.
     */
    private void hideSortPopup() {
        sortPopupView.setVisibility(View.GONE);
        sortBarView.refreshItemStates();
        layoutManager.setScrollEnabled(true);
    }

    /**
     * The popup is shown only for a category with items, and scrolling stays locked until
     * hideSortPopup.
     */
    private void showSortPopup(SkuFilterData.SkuFilterCategory category) {
        if (category != null && category.getItemCount() > 0) {
            sortPopupView.setData(category);
            sortPopupView.setVisibility(View.VISIBLE);
            layoutManager.setScrollEnabled(false);
        }
    }

    /**
     * The margin update is posted rather than run inline, so it reads child positions only after
     * the pending scroll has been handled.
     */
    private void scrollToTop() {
        layoutManager.scrollToPositionWithOffset(0, 0);
        if (showSortBar) {
            Worker.postMain(() -> updateSortItemMargin(null));
        }
    }

    /**
     * Scrolls the guide goods under the floating sort item: the offset is the sort item's height
     * plus 12dp. The sort item is pinned at margin 0 even when the position is -1 and no scroll
     * happens.
     */
    private void scrollToGuideGoods(int scrolledPosition) {
        if (scrolledPosition >= 0) {
            recyclerView.stopScroll();
            recyclerView.stopNestedScroll();
            int offset = sortItem.getHeight() + ScreenUtils.dp2px(12);
            layoutManager.smoothScrollWithOffset(recyclerView, scrolledPosition, offset);
        }
        updateSortItemMargin(0);
    }

    /**
     * Jumps the sort bar row to the top and moves the floating sort item 40dp up from its anchor.
     */
    private void scrollToSortBar() {
        int position = adapter.getSortBarPosition();
        if (position >= 0) {
            recyclerView.stopScroll();
            recyclerView.stopNestedScroll();
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
        updateSortItemMargin(ScreenUtils.dp2px(-40));
    }

    /**
     * Jumps the filter row to the top and pins the floating sort item at margin 0.
     */
    private void scrollToSortFilter() {
        int position = adapter.getSortFilterPosition();
        if (position >= 0) {
            recyclerView.stopScroll();
            recyclerView.stopNestedScroll();
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
        updateSortItemMargin(0);
    }

    /**
     * Finds the SkuDetail behind a tapped card, either from a product card's ProductData or from
     * an item that is itself a SkuDetail, then routes to the detail page.
     */
    private void onItemClick(BaseItemView view) {
        IndexedItem data = view.getData2();
        SkuDetail sku = null;
        if (view instanceof ShopSkuSearchProductItemView) {
            ShopSkuSearchProductItemView.ProductData productData = (ShopSkuSearchProductItemView.ProductData) data.getItem();
            sku = productData.getDetail();
        } else if (data != null && data.getItem() instanceof SkuDetail) {
            sku = (SkuDetail) data.getItem();
        }
        if (sku != null) {
            EventBus.getDefault().postSticky(new VisibleEvent(false));
            // The SKU's own link wins when present. Otherwise the router builds a detail URI from
            // the SKU.
            if (!TextUtils.isEmpty(sku.linkUrl)) {
                Router.handleUrlWithContext(Uri.parse(sku.linkUrl), getActivity());
            } else {
                Uri uri = Router.sneakerDetailUri(sku);
                Router.handleUrlWithContext(uri, getActivity());
            }
        }
    }

    /**
     * Adds the floating sell button as a 68dp square near the bottom-right corner of mainFrame,
     * using a stored image URL when one exists and a bundled drawable otherwise.
     */
    private void addSellFloatImage() {
        if (floatImage != null) {
            Log.i(TAG, "skuFloatImageView != null ");
            return;
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtils.dp2px(68f), ScreenUtils.dp2px(68f));
        String imageUrl = LocalDataPrvdr.get("key_defect_sale_entrance", "");
        if (TextUtils.isEmpty(imageUrl)) {
            // Both branches place the button 4dp from the right edge and 190dp above the screen
            // bottom. On a 1080px-wide screen where 68dp is 204px and 4dp is 12px, left is 1080 -
            // 204 - 12 = 864.
            int left = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(68f) - ScreenUtils.dp2px(4f);
            if (getContext() == null) {
                return;
            }
            int top = ScreenUtils.getScreenHeightPx() - ScreenUtils.dp2px(190);
            floatImage = new SkuFloatImageView(getContext());
            Uri uri = UriUtil.getUriForResourceId(R.drawable.haohuo_feed_chushou_icon);
            floatImage.setUri(uri);
            floatImage.setLeftMargin(left)
                    .setTopMargin(top);
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            floatImage.setOnClickListener(v -> onClickSellEntrance());
            if (mainFrame != null) {
                mainFrame.addView(floatImage, layoutParams);
            }
        } else {
            int left = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(68f) - ScreenUtils.dp2px(4f);
            // Unlike the other branch, this one builds the view from the activity without a null
            // check and also passes its size to the view.
            floatImage = new SkuFloatImageView(getActivity());
            Uri parse = Uri.parse(imageUrl);
            floatImage.setUri(parse);
            Log.i(TAG, "setImageBitmap");
            floatImage.setLeftMargin(left)
                    .setTopMargin(ScreenUtils.getScreenHeightPx() - ScreenUtils.dp2px(190))
                    .setWidth(ScreenUtils.dp2px(68f))
                    .setHeight(ScreenUtils.dp2px(68f));
            layoutParams.leftMargin = left;
            layoutParams.topMargin = ScreenUtils.getScreenHeightPx() - ScreenUtils.dp2px(190);
            floatImage.setOnClickListener(v -> onClickSellEntrance());
            if (mainFrame != null) {
                Log.i(TAG, "addView(skuFloatImageView, layoutParams)");
                mainFrame.addView(floatImage, layoutParams);
            } else {
                Log.i(TAG, "mainFrame is null");
            }
        }
    }

    /**
     * The task guide runs only on the first tab, for guide data marked to show that has an image.
     * NiceApplication.isColdStart works as a once-per-process flag: it is set true after the first
     * schedule, and every later call returns early.
     */
    private void showGuideIfNeeded() {
        if (index == 0 && guideData != null && guideData.isShow &&!TextUtils.isEmpty(guideData.imgUrl)) {
            if (NiceApplication.isColdStart) {
                return;
            }
            Worker.postMain(() -> tryShowTaskGuide(), 300);
            NiceApplication.isColdStart = true;
            LaunchConfigManager.reportFirstOpen();
            logGuideStep("guide_task_start");
        }
    }

    /**
     * Shows the task guide page over the whole window. Its content is bound by inflateTaskGuide.
     */
    private void showTaskGuide() {
        if (getActivity() == null) return;
        View decorView = getActivity().getWindow().getDecorView();

        taskGuide = new GuideController.Builder(getActivity()).anchor(decorView).alwaysShow(true)
                .label("guide_task")
                .addPage(GuidePage.create().backgroundColor(Color.parseColor(""))
                        .layoutRes(R.layout.view_guide_task)
                        .cancelable(false)
                        .onLayoutInflated((view, guide) -> inflateTaskGuide(view, guide)))
                .show();
    }

    /**
     * Runs 300ms after the first page. The task guide appears only if the guide goods id is set
     * and that card is present in the loaded list; otherwise a position error is logged.
     */
    private void tryShowTaskGuide() {
        if (guideData != null && guideData.isShow && index == 0 && !TextUtils.isEmpty(guideData.guideGoodsId)) {
            int guidePosition = findGuideGoodsPosition();
            if (guidePosition >= 0) {
                showTaskGuide();
            } else {
                logGuideStep("guide_task_position_error");
            }
        } else {
            logGuideStep("guide_task_position_error");
        }
    }

    /**
     * Looks up the guide goods, scrolls it into place and, 300ms later, tries to highlight it.
     * isFirst decides whether showGoodsGuide may retry once.
     */
    private void scheduleGoodsGuide(boolean isFirst) {
        if (getActivity() == null) return;
        if (guideData == null) {
            return;
        }
        int scrolledPosition = findGuideGoodsPosition();
        scrollToGuideGoods(scrolledPosition);
        recyclerView.postDelayed(() -> showGoodsGuide(scrolledPosition, isFirst), 300);
    }

    private void retryGoodsGuide() {
        scheduleGoodsGuide(false);
    }

    /**
     * @return adapter position of the guide goods, or -1 if it is not in the list
     */
    private int findGuideGoodsPosition() {
        // Scans the adapter items linearly and returns the index of the first one that matches.
        List<IndexedItem> items = adapter.getItems();
        if (items == null || items.isEmpty()) {
            return -1;
        }
        if (guideData == null || TextUtils.isEmpty(guideData.guideGoodsId)) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            IndexedItem item = items.get(i);
            if (item.getItem() instanceof ShopSkuSearchProductItemView.ProductData) {
                ShopSkuSearchProductItemView.ProductData data = (ShopSkuSearchProductItemView.ProductData) item.getItem();
                // Only type 4 goods cards can match; type 15 cards are never used for the guide.
                // The id is compared in its string form.
                if (4 == item.getPosition() && data != null && guideData.guideGoodsId.equals("" + data.id)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @CheckLogin(desc = "SkuDiscoverItemFragment.onClickSellEntrance")
    private void onClickSellEntrance() {
        if (!LoginChecker.isEnabled())
            return;

        try {
            // The auth check is bound to this fragment's lifecycle, so its result is not delivered
            // after the fragment goes away. An exception thrown while setting it up shows a
            // generic failure toast.
            SneakerApiProvider.checkAuthById("").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(RxHelper.bindLifecycle(this))
                    .subscribe(this::onSellAuthResult, this::onSellAuthError);
            logSellEvent("sku_tab_sell_click");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(getContext(), R.string.operate_failed);
        }
    }

    /**
     * A code of 0 lets the user sell. Nonzero codes other than 206300 show a denial toast, and
     * 206300 offers a dialog that opens certification.
     */
    private void onSellAuthResult(Integer code) {
        Context context = getContext();
        int intValue = code;
        if (intValue != 0) {
            // 206300: the seller has to verify first
            if (intValue != 206300) {
                ToastUtils.show(context, R.string.tip_error_sell_auth_deny);
            } else if (context != null) {
                AlertDialogHelper.builder(context)
                        .setContent(context.getString(R.string.dialog_sell_auth_content))
                        .setPositiveText(getContext().getString(R.string.go_verify))
                        .setNegativeText(getContext().getString(R.string.cancel))
                        .setPositiveListener(v -> startCertifyVerifyFromDialog(context, v))
                        .show();
            }
        } else if ("yes".equals(LocalDataPrvdr.get("key_defect_sale_entrance_type", "yes"))) {
            // The stored entrance type defaults to "yes", so with nothing stored a successful
            // check opens the sell popup. Any other stored value skips the popup and opens the
            // sale search directly.
            SkuSellLogHelper.logEnter(context, "sell_enter_sec");
            showSellEntrance();
        } else {
            SkuSellLogHelper.logEnter(context, "sell_enter");
            PublishSkuSearchActivity_.intentBuilder(getActivity())
                    .searchType(PublishSkuSearchActivity.SearchType.SALE)
                    .start();
        }
    }

    /**
     * AlertMsgException errors get no generic toast here. Every other error shows the
     * operate-failed toast.
     */
    private void onSellAuthError(Throwable throwable) {
        throwable.printStackTrace();
        if (!(throwable instanceof AlertMsgException)) {
            ToastUtils.show(getContext(), R.string.operate_failed);
        }
    }

    /**
     * Any exception, including one from reading the current user, is swallowed, so a logging
     * failure never interrupts the sell flow.
     */
    private void logSellEvent(String functionTapped) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("function_tapped", functionTapped);
            map.put("user_id", "" + Me.getCurrentUser().uid);
            if (!TextUtils.isEmpty(AnalyticsConfigDelegate.getImpl().getCurrentPageId())) {
                map.put("module_cur", AnalyticsConfigDelegate.getImpl().getCurrentPageId());
            }
            if (!TextUtils.isEmpty(AnalyticsConfigDelegate.getImpl().getPreviousPageId())) {
                map.put("scene_trace", AnalyticsConfigDelegate.getImpl().getPreviousPageId());
            }
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "android_test_sell", map);
        } catch (Exception ignored) {
        }
    }

    private void showSellEntrance() {
        // Inflated once. The shoes and clothes rows are wired at that point, and the tip texts are
        // styled from stored JSON config.
        if (sellEntranceView == null) {
            sellEntranceView = LayoutInflater.from(getContext()).inflate(R.layout.popup_sell_entrance, null);
            resellLayout = sellEntranceView.findViewById(R.id.rl_resell);
            resellImage = sellEntranceView.findViewById(R.id.iv_resell_goods);
            resellTitle = sellEntranceView.findViewById(R.id.tv_resell_title);
            resellDesc = sellEntranceView.findViewById(R.id.tv_resell_desc);
            resellButton = sellEntranceView.findViewById(R.id.tv_resell_btn);
            sellEntranceView.findViewById(R.id.ll_shoes).setOnClickListener(this::onShoesSellClick);
            sellEntranceView.findViewById(R.id.ll_clothes).setOnClickListener(this::onClothesSellClick);

            try {
                TextView titleView = sellEntranceView.findViewById(R.id.tv_tip_title);
                TextView descView = sellEntranceView.findViewById(R.id.tv_tip_desc);
                // Title and subtitle fall back to 14 and 11 for the size and ffffff for the color
                // when the config omits them.
                JSONObject jsonObject = new JSONObject(LocalDataPrvdr.get("KEY_SALE_ENTRANCE_CONFIG", ""));
                titleView.setText(jsonObject.optString("title", ""));
                titleView.setTextSize(jsonObject.optInt("title_font_size", 14));
                titleView.setTextColor(Color.parseColor("#" + jsonObject.optString("title_font_color", "ffffff")));
                descView.setText(jsonObject.optString("sub_title", ""));
                descView.setTextSize(jsonObject.optInt("sub_title_font_size", 11));
                descView.setTextColor(Color.parseColor("#" + jsonObject.optString("sub_title_font_color", "ffffff")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The quick-resell block is refreshed on every popup show. A result binds it and an error
        // hides it.
        addDisposable(SneakerApiProvider.getQuickResellConfig().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bindResell, this::onSellEntranceError));

        // The popup is not cancelable and not outside-touchable, and any click on it dismisses it.
        // Its dismissal restores the status bar through updateStatusBar.
        PopupBuilder builder = new PopupBuilder();
        builder.setAnchorView(sellEntranceView)
                .setOnDismissListener(this::updateStatusBar)
                .setOnClickListener(SkuDiscoverItemFragment::dismissPopup)
                .setCustomView(rootView)
                .setDismissOnTouchOutside(true)
                .setMarginBottom(0).setGravity(0)
                .setXOffset(-1)
                .setYOffset(-1)
                .setOnStateChangeListener(PopupHelper.BackgroundStyle.TRANSPARENT)
                .setCancelable(false)
                .setOutsideTouchable(false)
                .setAnimation(true, R.style.anim_view_sku_size)
                .setAnimationDuration(0);

        // The status bar is darkened to match the popup's background until updateStatusBar runs on
        // dismiss.
        StatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.black_alpha_90));
        PopupManager.showAtLocation(getContext(), builder);
    }

    private static void dismissPopup(View v) {
        PopupManager.dismiss();
    }

    /**
     * Hides the resell block when there is no config or no title. Otherwise it fills the image,
     * texts and click targets, and both targets open the config's link.
     */
    private void bindResell(QuickResellConfigData resellConfig) {
        if (resellConfig == null || TextUtils.isEmpty(resellConfig.title)) {
            resellLayout.setVisibility(View.GONE);
            return;
        }

        resellLayout.setVisibility(View.VISIBLE);
        resellImage.setUri(Uri.parse(resellConfig.imageUrl));
        resellTitle.setText(resellConfig.title);
        resellDesc.setText(NullSafeText.nullToEmpty(resellConfig.leftText));
        resellButton.setText(NullSafeText.nullToEmpty(resellConfig.rightText));
        resellLayout.setOnClickListener(v -> onResellClick(resellConfig, v));
        resellButton.setOnClickListener(v -> onResellButtonClick(resellConfig, v));

        // Colors come from the config as hex digits without the '#'. A value that fails to parse
        // leaves the button with its layout styling.
        try {
            resellButton.setTextColor(Color.parseColor("#" + resellConfig.textColor));
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            shape.setCornerRadius(ScreenUtils.dp2px(4));
            shape.setColor(Color.parseColor("#" + resellConfig.backgroundColor));
            resellButton.setBackground(shape);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The row and its button log the same tap and open the same link.
     */
    private void onResellClick(QuickResellConfigData resellConfig, View view) {
        UserOwnDetailFragment.logResellTap(getContext(), "sec_hand");
        Router.handleUrlWithContext(Uri.parse(resellConfig.link), getContext());
    }

    private void onResellButtonClick(QuickResellConfigData resellConfig, View view) {
        UserOwnDetailFragment.logResellTap(getContext(), "sec_hand");
        Router.handleUrlWithContext(Uri.parse(resellConfig.link), getContext());
    }

    private static void startCertifyVerifyFromDialog(Context context, View v) {
        CertifyHelper.startCertifyVerify(context, "");
    }

    /**
     * Opens the sale search for shoes in the new sell mode, then closes the popup and logs the
     * event.
     */
    private void onShoesSellClick(View v) {
        SkuSellLogHelper.logEnter(getContext(), "sell_enter_shoes");

        PublishSkuSearchActivity_.intentBuilder(getActivity())
                .searchType(PublishSkuSearchActivity.SearchType.SALE)
                .isNewSell(true)
                .productType("shoes")
                .start();
        PopupManager.dismiss();
        logSellEvent("sell_enter_shoes");
    }

    /**
     * The clothes path opens the garment creation screen directly rather than a search, and,
     * unlike the shoes path, logs no sell event.
     */
    private void onClothesSellClick(View v) {
        SkuSellLogHelper.logEnter(getContext(), "sell_enter_clothes");
        CreateOldDressActivity_.intentFor(getActivity()).start();
        PopupManager.dismiss();
    }

    @Override
    public void reload() {
        headerData = null;
        super.reload();
    }

    /**
     * True only for a first page with no header cached yet.
     */
    private boolean shouldRequestHeader() {
        return TextUtils.isEmpty(pageCursor) && headerData == null;
    }

    private boolean isFirstPage() {
        return TextUtils.isEmpty(pageCursor);
    }

    /**
     * Used and flaw channels share the second-hand layout and list endpoint.
     */
    private boolean isUsedChannel() {
        return channel != null && (channel.isUsed() || channel.isFlaw());
    }

    private Observable<SkuDiscoverHeaderData> requestHeader() {
        return ShopSkuApi.getDiscoverHeader(channel).toObservable();
    }

    /**
     * Shows the optional warnings, then replaces the header rows at the top of the list with a
     * header item (type 99) and, when the filter bar is enabled, a sort bar row (type 14).
     */
    private void onHeaderLoaded(SkuDiscoverHeaderData headerData) {
        if (getActivity() == null) {
            return;
        }

        if (headerData.isAntiAddictionVisible()) {
            SkuDiscoverWarningDialog.showWarning(getActivity(), headerData.antiAddictionList);
        }

        // The honest-seller alert appears only on the first tab.
        if (index == 0 && headerData.hasHonestUnauthenticatedAlert()) {
            showSellAlert(headerData.honestUnauthenticated);
        }

        showSortBar = headerData.showFilterBar;
        // Removes the rows the previous header inserted, stopping early at a goods card or a
        // missing item. With headerItemCount 2 and items [99, 14, 19, 4, ...], i reaches 2 and the
        // first two rows are removed, so the type 19 filter row stays.
        if (headerItemCount > 0 && adapter != null && adapter.getItems() != null) {
            int i = 0;
            for (i = 0; i < headerItemCount; i++) {
                IndexedItem item = adapter.getItem(i);
                if (item == null || item.getPosition() == 4 || item.getPosition() == 15) {
                    break;
                }
            }

            if (i > 0) {
                adapter.removeItems(0, i);
            }
        }
        this.headerData = headerData;

        List<IndexedItem> headerItems = new ArrayList<>();
        headerItems.add(new IndexedItem(99, headerData));
        if (showSortBar) {
            headerItems.add(new IndexedItem(14, ""));
        }
        // Recorded so the next header knows how many rows to remove.
        headerItemCount = headerItems.size();
        // Inserted at index 0, so the header rows come before the filter row and the goods.
        adapter.append(0, headerItems);
        updateSortItemVisibility();
        scrollToTop();
    }

    /**
     * Confirming the alert starts certification. Cancel only closes it.
     */
    private void showSellAlert(SkuSecSellInfo.AlertContent content) {
        AlertDialogHelper.builder(getActivity())
                .setTitle(content.title)
                .setContent(content.content)
                .setNegativeText(getString(R.string.cancel))
                .setPositiveText(content.button)
                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                .setPositiveListener(this::onSellAlertConfirm)
                .show();
    }

    private void onSellAlertConfirm(View v) {
        CertifyHelper.startCertifyVerify(getActivity(), "");
    }

    /**
     * Sends the in-list sort bar's checks from buildFilterParam together with the sort item's own
     * parameter.
     */
    private Observable<SkuFilterData> requestFilterData() {
        return ShopSkuApi.getFilterConfigOut(channel, buildFilterParam(), sortItem.getFilterParam()).toObservable();
    }

    /**
     * Collects the checked items of every bar category into a parameter that carries only
     * selectedItemList. It returns null when the bar row is absent, has no categories or has
     * nothing checked.
     */
    private SkuFilterParam buildFilterParam() {
        if (adapter.getSortBarPosition() >= 0) {
            List<SkuFilterData.SkuFilterCategory> categories = sortBarView.getData();
            if (categories != null && !categories.isEmpty()) {
                List<SkuFilterData.SkuFilterCategoryItem> items = new ArrayList<>();
                addDisposable(Observable.fromIterable(categories)
                        .filter(c -> c != null && c.getItemCount() > 0)
                        .map(SkuFilterData.SkuFilterCategory::getCheckedItems)
                        .subscribe(list -> {
                            if (list != null && !list.isEmpty()) {
                                items.addAll(list);
                            }
                        }));
                if (!items.isEmpty()) {
                    SkuFilterParam param = new SkuFilterParam();
                    param.selectedItemList = items;
                    return param;
                }
            }
        }
        return null;
    }

    /**
     * Shown only when the last header enabled the filter bar.
     */
    private void updateSortItemVisibility() {
        if (sortItem != null) {
            sortItem.setVisibility(showSortBar ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Reloads page one for a filter change. Only the items are requested, so the header and filter
     * rows already in the list are kept.
     */
    private void refreshItems(boolean showSortPopUpWhenReady) {
        onRefresh();
        setRefreshing(true);
        EventBus.getDefault().post(new PauseEvent());
        loading = true;
        // A filter chosen while a load is still on its way supersedes it: its late answer must not replace this list.
        if (itemsLoad != null) itemsLoad.dispose();
        addDisposable(itemsLoad = requestItems().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> onItemsResult(showSortPopUpWhenReady, i), this::onLoadError));
    }

    /**
     * Both endpoints take the current cursor, the sort item's tab and parameter, and the bar's
     * parameter from buildFilterParam.
     */
    private Observable<ListPage<IndexedItem>> requestItems() {
        if (TextUtils.isEmpty(launchMode)) {
            launchMode = LAUNCH;
        } else {
            launchMode = FOREGROUND;
        }
        if (isUsedChannel()) {
            return ShopSkuApi.getDiscoverSHSkuList(pageCursor, sortItem.getTab(), channel,
                    sortItem.getFilterParam(), buildFilterParam(), launchMode).toObservable();
        }
        return ShopSkuApi.getDiscoverList(pageCursor, sortItem.getTab(), channel,
                sortItem.getFilterParam(), buildFilterParam(), launchMode).toObservable();
    }

    /**
     * Every load path ends here: the dataObserver callbacks, onItemsLoaded and onLoadError.
     */
    private void finishLoading() {
        loading = false;
        setRefreshing(false);
    }

    /**
     * Later pages are appended. A first page replaces every goods row, keeps the header and filter
     * rows, and manages the type 13 end marker.
     */
    private void onItemsLoaded(ListPage<IndexedItem> page) {
        // Guide pages use 4dp gaps and a different goods card style; other pages use 12dp gaps.
        adapter.setNewGoodsCardStyle(page.hasGuide);
        if (page.hasGuide) {
            spacesDecoration.setHorizontalSpace(ScreenUtils.dp2px(4));
            spacesDecoration.setVerticalSpace(ScreenUtils.dp2px(4));
        } else {
            spacesDecoration.setHorizontalSpace(ScreenUtils.dp2px(12));
            spacesDecoration.setVerticalSpace(ScreenUtils.dp2px(12));
        }

        // not first page
        if (!TextUtils.isEmpty(page.pageKey)) {
            // A page with a pageKey is a later page, and its items are appended as they are.
            if (page.items != null && page.items.size() > 0) {
                adapter.append(page.items);
            }
        } else { // first page
            // Old end markers (type 13) are removed first. The index is stepped back and size
            // re-read after each removal, so adjacent markers are not skipped.
            int size = adapter.getItemCount();
            if (page.items != null && page.items.size() > 0) {
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        if (adapter.getItem(i).getPosition() == 13) {
                            adapter.remove(i);
                            i--;
                            size = adapter.getItemCount();
                        }
                    }
                }

                // firstPos is where goods start, or the last index when there are none. For [99,
                // 14, 19] it is 2, and since that item is not a goods card the page goes to
                // update(3). For [99, 14, 19, 4, 4] it is 3. For an empty list it is 0, which
                // differs from size - 1 = -1, so update(0) is used.
                int firstPos = size > 0 ? size - 1 : 0;
                for (int i = 0; i < size; i++) {
                    IndexedItem item = adapter.getItem(i);
                    if (item.getPosition() == 4 || item.getPosition() == 15) {
                        firstPos = i;
                        break;
                    }
                }

                if (firstPos == size - 1) {
                    IndexedItem lastItem = adapter.getItem(firstPos);
                    if (lastItem.getPosition() == 4 || lastItem.getPosition() == 15) {
                        adapter.update(firstPos, page.items);
                    } else {
                        adapter.update(++firstPos, page.items);
                    }
                } else {
                    adapter.update(firstPos, page.items);
                }

                // When this is the last page and the list does not end on a goods card, a type 13
                // end marker is appended.
                if (TextUtils.isEmpty(page.nextKey)) {
                    IndexedItem lastItem = adapter.getItem(adapter.getItemCount() - 1);
                    if (lastItem.getPosition() != 4 && lastItem.getPosition() != 15) {
                        adapter.append(new IndexedItem(13, "没有找到相关商品"));
                    }
                }
                // Guide data comes only from first pages. showGuideIfNeeded then checks whether
                // the task guide should start.
                guideData = page.guide;
                showGuideIfNeeded();
            } else {
                // An empty first page removes the old goods from the first goods card to the end,
                // when that card is not at index 0, and then makes sure the list ends with exactly
                // one type 13 marker.
                if (size > 0) {
                    int firstPos = -1;
                    for (int i = 0; i < size; i++) {
                        IndexedItem item = adapter.getItem(i);
                        if (item.getPosition() == 4 || item.getPosition() == 15) {
                            firstPos = i;
                            break;
                        }
                    }
                    if (firstPos > 0) {
                        adapter.removeItems(firstPos, size - firstPos);
                    }
                }
                if (adapter.getItemCount() > 0) {
                    IndexedItem lastItem = adapter.getItem(adapter.getItemCount() - 1);
                    if (lastItem.getPosition() != 13) {
                        adapter.append(new IndexedItem(13, "没有找到相关商品"));
                    }
                }
            }
        }

        // An empty nextKey ends paging and sets noMoreData, which hasMore reports.
        pageCursor = page.nextKey;
        noMoreData = TextUtils.isEmpty(pageCursor);
        finishLoading();
    }

    /**
     * Places the in-list sort bar's overlay at the given margin, or at the top of its row in the
     * list, and never above 0.
     */
    private void updateSortBarMargin(Integer margin) {
        if (sortBarView != null && sortBarView.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sortBarView.getLayoutParams();
            if (margin != null) {
                lp.topMargin = Math.max(0, margin);
            } else {
                View barItemView = layoutManager.findViewByPosition(adapter.getSortBarPosition());
                lp.topMargin = barItemView == null ? 0 : Math.max(0, barItemView.getTop());
            }
            sortBarView.setLayoutParams(lp);
        }
    }

    /**
     * Pins the floating sort item. A given margin is used as is; otherwise it follows the filter
     * row, never rising above its floor of -40dp when the bar is visible and 0 when it is not.
     * With the bar hidden, a row top of 200 gives 200 and a top of -30 gives 0.
     */
    private void updateSortItemMargin(Integer margin) {
        if (sortItem != null && sortItem.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sortItem.getLayoutParams();
            if (margin != null) {
                lp.topMargin = margin;
            } else {
                boolean isBarVisible = sortBarView.getVisibility() == View.VISIBLE;
                View sortFilterView = layoutManager.findViewByPosition(adapter.getSortFilterPosition());
                int defaultHeight = ScreenUtils.dp2px(isBarVisible ? -40 : 0);
                if (sortFilterView == null) {
                    // When the filter row is off screen, the item is moved up 40dp if the bar is
                    // visible or the row is still below the last visible position. Otherwise it
                    // rests at the floor.
                    if (isBarVisible || layoutManager.findLastVisibleItemPosition() < adapter.getSortFilterPosition()) {
                        defaultHeight = ScreenUtils.dp2px(-40);
                    }
                    lp.topMargin = defaultHeight;
                } else {
                    lp.topMargin = Math.max(ScreenUtils.dp2px(isBarVisible ? -40 : 0), sortFilterView.getTop());
                }
            }
            sortItem.setLayoutParams(lp);
        } else {
            // With the sort item hidden, the same margin is applied to the sort bar overlay
            // instead.
            updateSortBarMargin(margin);
        }
    }

    /**
     * Keeps the sort bar row at the top while the popup is open; otherwise returns to the list's
     * top.
     */
    private void scrollToSortPosition() {
        if (sortPopupView.getVisibility() == View.VISIBLE) {
            scrollToSortBar();
        } else {
            scrollToTop();
        }
    }

    /**
     * A reload that came from a tap or confirm waits 500ms for the new rows before scrolling. A
     * reset reload scrolls to the sort bar at once.
     */
    private void onItemsResult(boolean showSortPopUpWhenReady, ListPage<IndexedItem> listPage) {
        onItemsLoaded(listPage);
        if (showSortPopUpWhenReady) {
            Worker.postMain(this::scrollToSortPosition, 500);
        } else {
            scrollToSortBar();
        }
    }

    private void onLoadError(Throwable throwable) {
        finishLoading();
        throwable.printStackTrace();
    }

    private void onSellEntranceError(Throwable throwable) {
        resellLayout.setVisibility(View.GONE);
    }

    /**
     * Makes the in-list filter row (type 19) match the new config: it is added when config appears
     * and removed when it disappears. The bar overlay gets the categories and is shown only when
     * there are any.
     */
    private void applyFilterData(SkuFilterData data) {
        boolean hasConfig = data != null && data.categoryCount() > 0;
        int position = adapter.getSortBarPosition();
        if (position >= 0) {
            if (!hasConfig) {
                adapter.remove(position);
            }
        } else {
            if (hasConfig) {
                // the filter bar goes right after the sort bar item, or after the last item
                int position2 = 0;
                // Finds the type 14 row. For [99, 14, 4, 4] the loop stops at 1 and the filter row
                // goes in at 2. Without one, the loop ends at the last index and the row goes at
                // the end; an empty list puts it at 0.
                int itemCount = adapter.getItemCount();
                for (int i = 0; i < itemCount; i++) {
                    position2 = i;
                    if (adapter.getItem(i).getPosition() == 14) {
                        break;
                    }
                }
                adapter.append(itemCount <= 0 ? 0 : position2 + 1, new IndexedItem(19, ""));
            }
        }
        sortBarView.setData(hasConfig ? data.filterConfig : null);
        sortBarView.setVisibility(hasConfig ? View.VISIBLE : View.GONE);
    }

    /**
     * Copies checked from the source item that equals sortItem. The stream runs synchronously, so
     * the copy is done when the method returns, and the last equal item wins.
     */
    private static void mergeCategoryItem(List<SkuFilterData.SkuFilterCategoryItem> allItems,
                                          SkuFilterData.SkuFilterCategoryItem sortItem) {
        Flowable.fromIterable(allItems)
                .filter(allItem -> sortItem.equals(allItem))
                .subscribe(allItem -> {
                    if (allItem != null) {
                        sortItem.checked = allItem.checked;
                    }
                });
    }

    /**
     * Returns the cached header's sale calendar URL, or null before any header has arrived.
     */
    public String getHeaderTitle() {
        return headerData == null ? null : headerData.getSaleCalendarUrl();
    }

    @Override
    public void onViewClick(View v) {
        reload();
    }

    @Override
    protected boolean hasMore() {
        boolean hasMore = !noMoreData;
        return hasMore;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        updateHiddenState(!hidden);

        if (hidden) {
            hideSortPopup();
        }
    }

    @Override
    protected void onRefresh() {
        pageCursor = "";
        noMoreData = false;
        loading = false;
    }

    /**
     * Spaces the goods cards of the two-column grid and paints the background color behind them.
     * Other rows get no offsets.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * These defaults match the non-guide spacing that onItemsLoaded sets.
         */
        public static final int DEFAULT_HORIZONTAL_SPACE = ScreenUtils.dp2px(12);
        public static final int DEFAULT_VERTICAL_SPACE = ScreenUtils.dp2px(12);

        private int horizontalSpace = DEFAULT_HORIZONTAL_SPACE;
        private int verticalSpace = DEFAULT_VERTICAL_SPACE;

        public SpacesItemDecoration() {
        }

        public SpacesItemDecoration(int horizontalSpace, int verticalSpace) {
            this.horizontalSpace = horizontalSpace;
            this.verticalSpace = verticalSpace;
        }

        public void setHorizontalSpace(int horizontalSpace) {
            this.horizontalSpace = horizontalSpace;
        }

        public void setVerticalSpace(int verticalSpace) {
            this.verticalSpace = verticalSpace;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();

            int left = 0, right = 0, top = 0, bottom = 0;
            if (view instanceof ShopSkuSearchProductItemView || view instanceof SkuDiscoverSHSkuView) {
                // The outer edges get the full space and each side of the centre gets half, so
                // with 12dp the left card has 12 and 6, the right card has 6 and 12, and the gap
                // between them is 12dp.
                left = spanIndex == 0 ? horizontalSpace : horizontalSpace / 2;
                right = spanIndex == 0 ? horizontalSpace / 2 : horizontalSpace;
                top = verticalSpace;
            }
            outRect.left = left;
            outRect.right = right;
            outRect.top = top;
            outRect.bottom = bottom;
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);

            Context context = parent.getContext();
            if (context == null) {
                return;
            }
            RecyclerView.Adapter parentAdapter = parent.getAdapter();
            if (!(parentAdapter instanceof SkuDiscoverItemAdapter)) {
                return;
            }

            int childSize = parent.getChildCount();

            for (int i = 0; i < childSize; i++) {
                View child = parent.getChildAt(i);
                if (child instanceof ShopSkuSearchProductItemView || child instanceof SkuDiscoverSHSkuView) {
                    int left = 0;
                    int right = ScreenUtils.getScreenWidthPx();
                    // Each card's band reaches verticalSpace above it, covering its top gap across
                    // the full screen width in the background color.
                    int top = child.getTop() - verticalSpace;
                    int bottom = child.getBottom();
                    Paint paint = new Paint();
                    paint.setColor(context.getResources().getColor(R.color.background_color));
                    c.drawRect(left, top, right, bottom, paint);
                }
            }
        }
    }
}
