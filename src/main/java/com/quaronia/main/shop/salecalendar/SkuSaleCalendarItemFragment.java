/*
 * Shows one sale-calendar month as a list of SKU rows: initViews sets up the pull header and
 * footer, the RecyclerView and its adapter, then loadData fetches the month and handleSaleData
 * fills the list and scrolls it. Pulling down or up loads nothing here; it posts a BooleanHolder
 * on the default EventBus (true from the header, false from the footer) and ends the gesture at
 * once. The fields skuId, anchorOrder and refreshing decide where the list scrolls: the first load
 * jumps to the row for skuId and records its sortOrder, and a later reload returns to the titled
 * group that holds that order. Exposure logging is switched on and off by scroll state, fling
 * speed and resume. Want-state events from the bus update the matching row in place.
 */
package com.quaronia.main.shop.salecalendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.events.SkuCollectionState;
import app.flags2.BooleanHolder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.SkuShareInfo;
import com.quaronia.main.discovery.adapter.LogSupportedRecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.fragments.MainFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.detail.WantActivity_;
import com.quaronia.main.shop.detail.dialog.ShopSkuDetailShareDialog;
import com.quaronia.main.shop.enumerable.SaleCalendarSaleData;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuFilterParam;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.shop.salecalendar.views.LookLastMonthHeader;
import com.quaronia.main.shop.salecalendar.views.LookNextMonthFooter;
import com.quaronia.main.shop.salecalendar.views.SkuSaleCalendarItemView;
import com.quaronia.main.shop.salecalendar.views.SkuSaleCalendarItemView_;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Flowable;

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
import org.greenrobot.eventbus.ThreadMode;

@EFragment(R.layout.fragment_calendar_item)
public class SkuSaleCalendarItemFragment extends BaseFragment {

    public static final String TAG = "SkuSaleCalendarItemFragment";

    /**
     * Request code for the want screen that the adapter's want button starts; onActivityResult
     * acts only on results that carry it.
     */
    private static final int REQUEST_CODE_WANT = 101;

    @FragmentArg
    protected String year;

    @FragmentArg
    protected String month;

    /**
     * Decimal id of the SKU to jump to on the first load; handleSaleData parses it with
     * Long.parseLong, and an empty value means no jump.
     */
    @FragmentArg
    protected String skuId;

    /**
     * Month this page shows; loadData sends its year and month fields with the request.
     */
    @FragmentArg
    protected SaleCalendarSaleData.SaleMonth saleMonth;

    /**
     * When false the header shows its no-more-data state and pulling down posts nothing;
     * canLoadMore does the same for the footer.
     */
    @FragmentArg
    protected boolean canRefresh;

    @FragmentArg
    protected boolean canLoadMore;

    @ViewById(R.id.smt_refresh)
    protected SmartRefreshLayout refreshLayout;

    @ViewById(android.R.id.list)
    protected RecyclerView recyclerView;

    @ViewById(R.id.empty_view_holder)
    protected RelativeLayout emptyViewHolder;

    private LogSupportedRecyclerViewAdapterBase adapter;

    private SaleCalendarSaleData saleData;

    /**
     * Gates logOnScrolled: it starts false, turns on when scrolling goes idle or the page resumes
     * while visible, and turns off after a fling faster than the limit in onFling.
     */
    private boolean logEnabled = false;

    /**
     * Row whose want button was tapped last; onActivityResult writes the chosen size into it
     * before opening the share dialog.
     */
    private SkuDetail selectedDetail;

    /**
     * True from reload until the response or error has been handled; while it is set,
     * handleSaleData scrolls by anchorOrder instead of by skuId.
     */
    private boolean refreshing = false;

    /**
     * sortOrder of the row matched by skuId on the first load; 0 means nothing was matched, and
     * then a reload does not scroll.
     */
    private int anchorOrder = 0;

    /**
     * Removes every child of the holder, the progress bar included, so the next showProgress has
     * to create a new bar.
     */
    private void clearEmptyView() {
        try {
            emptyViewHolder.removeAllViews();
            emptyViewHolder.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only hides the progress bar and keeps it as a child, so a later showProgress finds it by id
     * and reuses it; the whole holder is hidden as well.
     */
    private void hideProgress() {
        try {
            ProgressBar view = emptyViewHolder.findViewById(R.id.progress_bar);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            emptyViewHolder.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setupRefreshLayout() {
        LookLastMonthHeader header = new LookLastMonthHeader(getContext());
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(new LookNextMonthFooter(getContext()));
        // The first page has no earlier month, so its header is marked as having no more data; the
        // footer of the last page is marked through the layout instead.
        if (!canRefresh) {
            header.setNoMoreData(true);
        }
        if (!canLoadMore) {
            refreshLayout.setNoMoreData(true);
        }
        // With auto load-more off, reaching the end of the list does not fire onLoadMore; the user
        // has to pull the footer.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (canRefresh) {
                    EventBus.getDefault().post(new BooleanHolder(true));
                }
                // The gesture is ended right away whether or not an event was posted; this page's
                // own data is not reloaded here.
                SkuSaleCalendarItemFragment.this.refreshLayout.finishRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (canLoadMore) {
                    EventBus.getDefault().post(new BooleanHolder(false));
                }
                SkuSaleCalendarItemFragment.this.refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Success path of loadData. Any exception inside, such as a non-numeric skuId failing
     * Long.parseLong, is printed and swallowed, and refreshing is reset after the try in every
     * case.
     */
    private void handleSaleData(SaleCalendarSaleData saleData) throws Exception {
        try {
            hideProgress();
            this.saleData = saleData;
            if (this.saleData.skuList == null || this.saleData.skuList.isEmpty()) {
                showEmptyView();
            } else {
                clearEmptyView();
                // fromIterable over a list runs synchronously, so blockingGet returns at once with
                // one IndexedItem per SkuDetail, in the same order.
                List<IndexedItem> models = Flowable.fromIterable(this.saleData.skuList)
                        .map(detail -> toItemModel(detail))
                        .toList()
                        .blockingGet();
                adapter.update(models);
                int count = this.saleData.skuList.size();
                // Three cases: no target and no reload means no scroll; a reload scrolls by
                // anchorOrder; a first load with a skuId scrolls to that SKU.
                if (TextUtils.isEmpty(skuId) || refreshing) {
                    // Example: sortOrders 1, 2, 3, 5 with titles at indices 0 and 2 and
                    // anchorOrder 3 give position 2, the last titled row not past the anchor; the
                    // loop stops at the row with order 5.
                    if (refreshing && anchorOrder > 0) {
                        int position = 0;
                        for (int i = 0; i < count; i++) {
                            SkuDetail detail = this.saleData.skuList.get(i);
                            if (detail.sortOrder > anchorOrder) {
                                break;
                            }
                            if (!TextUtils.isEmpty(detail.groupTitle)) {
                                position = i;
                            }
                        }
                        scrollToItem(position);
                    }
                } else {
                    // Scrolls to the first row whose id equals skuId and keeps its sortOrder for
                    // later reloads; if nothing matches there is no scroll and anchorOrder stays
                    // as it was.
                    for (int i = 0; i < count; i++) {
                        SkuDetail detail = this.saleData.skuList.get(i);
                        if (Long.parseLong(skuId) == detail.id) {
                            scrollToItem(i);
                            anchorOrder = this.saleData.skuList.get(i).sortOrder;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshing = false;
    }

    /**
     * Error path of loadData: hides the holder with its spinner and clears refreshing; no error
     * text is shown.
     */
    private void handleLoadError(Throwable throwable) throws Exception {
        refreshing = false;
        hideProgress();
    }

    private void loadData() {
        showProgress();
        // The filter comes from the host activity when it is a SkuSaleCalendarActivity; any other
        // host sends null.
        SkuFilterParam filterParam = null;
        if (getActivity() instanceof SkuSaleCalendarActivity) {
            SkuSaleCalendarActivity activity = (SkuSaleCalendarActivity) getActivity();
            filterParam = activity.getFilterParam();
        }
        ShopSkuApi.getSaleCalendarList(saleMonth.year, saleMonth.month, filterParam)
                .compose(RxHelper.singleTransformer())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(saleData -> handleSaleData(saleData),
                        throwable -> handleLoadError(throwable));
    }

    /**
     * Out-of-range positions, a missing list or a missing adapter are ignored, so callers may pass
     * 0 for an empty list.
     */
    private void scrollToItem(int position) {
        if (recyclerView != null && position >= 0 &&
                adapter != null && position < adapter.getItemCount()) {
            try {
                recyclerView.scrollToPosition(position);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Replaces the holder's children, spinner included, with a centered 14sp hint text and then
     * shows the holder.
     */
    private void showEmptyView() {
        try {
            emptyViewHolder.removeAllViews();
            NiceEmojiTextView emptyTextView = new NiceEmojiTextView(getContext());
            emptyTextView.setText(getString(R.string.empty_list_notify));
            emptyTextView.setTextColor(getResources().getColor(R.color.hint_text_color));
            emptyTextView.setTextSize(14);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            emptyTextView.setLayoutParams(params);
            emptyViewHolder.addView(emptyTextView);
            emptyViewHolder.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reuses the bar found by id or makes a new 25dp one; addView runs only when the bar has no
     * parent, so repeated calls never add it twice.
     */
    private void showProgress() {
        try {
            ProgressBar progressBar = emptyViewHolder.findViewById(R.id.progress_bar);
            if (progressBar == null) {
                progressBar = new ProgressBar(getContext());
            }
            progressBar.setId(R.id.progress_bar);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.dp2px(25f), ScreenUtils.dp2px(25f));
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            if (progressBar.getParent() == null) {
                emptyViewHolder.addView(progressBar, params);
            }
            progressBar.setVisibility(View.VISIBLE);
            emptyViewHolder.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs once the views are bound. The adapter is assigned before loadData because the response
     * callback calls adapter.update, and the listeners below read the adapter field when they
     * fire, not when they are created.
     */
    @AfterViews
    protected void initViews() {
        setupRefreshLayout();
        recyclerView.setClipToPadding(false);
        recyclerView.setHasFixedSize(true);
        // clipToPadding false lets rows scroll through the 16dp top and 24dp bottom padding
        // instead of being cut off at it.
        recyclerView.setPadding(0, ScreenUtils.dp2px(16f), 0, ScreenUtils.dp2px(24f));
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Logging is always re-enabled when a scroll ends, including after a fast fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    logEnabled = true;
                    adapter.logOnStateChanged();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (logEnabled && adapter != null) {
                    adapter.logOnScrolled(dy);
                }
            }
        });
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Fast flings skip exposure logging until scrolling settles
                float velocity = 1.0f * velocityY / ScreenUtils.dp2px(96f);
                // Velocity is counted in 96dp units per second and truncated toward zero. Example
                // at 3x density (96dp = 288px): 2592 px/s gives 9 and turns logging off, while
                // 2304 gives 8 and keeps it on; upward (negative) flings count by their speed.
                // Returning false leaves the fling itself to RecyclerView.
                logEnabled = (int) Math.abs(velocity) <= 8;
                return false;
            }
        });
        // Indices in topLineIndices hide a row's top line, and indices in bottomLineIndices hide
        // its bottom line. Both lists are rebuilt from the current items on every bind.
        adapter = new LogSupportedRecyclerViewAdapterBase() {
            private List<Integer> topLineIndices = new ArrayList<>();
            private List<Integer> bottomLineIndices = new ArrayList<>();

            // Sends a goodsExpose event for a SkuDetail item and skips items of any other type;
            // goods_location is the item's index in the current list, found by indexOf.
            private void logExpose(IndexedItem itemModel) {
                try {
                    if (itemModel == null) {
                        return;
                    }
                    if (itemModel.getItem() instanceof SkuDetail) {
                        SkuDetail detail = (SkuDetail) itemModel.getItem();
                        if (detail == null) {
                            return;
                        }
                        int position = getItems().indexOf(itemModel);
                        Map<String, String> param = new HashMap<>();
                        param.put("goods_id", detail.id + "");
                        param.put("goods_location", position + "");
                        param.put("sale_date", detail.saleDate);
                        param.put("channel", MainFragment.getCurrentChannelId());
                        ImpressLogAgent.onXLogEvent("goodsExpose", param);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Extras handed to the detail screen on click; goods_location here is the position
            // captured at bind time, and calendar_page_from records the last module from
            // SceneModuleConfig.
            private Map<String, String> buildLogMap(SkuDetail detail, int position) {
                Map<String, String> param = new HashMap<>();
                try {
                    param.put("goods_id", detail.id + "");
                    param.put("goods_location", position + "");
                    param.put("sale_date", detail.saleDate);
                    param.put("calendar_page_from", SceneModuleConfig.getLastModule());
                    param.put("channel", MainFragment.getCurrentChannelId());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return param;
            }

            // Collects the indices of the last group, counted back to its titled item
            private void collectBottomIndices() {
                // Indices are prepended, so the list ends up ascending. Example: six items with
                // titles at 0 and 3 give 3, 4, 5; if no item has a title, the list holds every
                // index.
                int count = getItemCount();
                for (int i = count - 1; i >= 0; i--) {
                    bottomLineIndices.add(0, i);
                    IndexedItem item = getItem(i);
                    SkuDetail detail = (SkuDetail) item.getItem();
                    if (!TextUtils.isEmpty(detail.groupTitle)) {
                        break;
                    }
                }
            }

            // Must run after collectBottomIndices and needs at least one item, which holds
            // whenever a row is bound. Row 0 and every row of the last group after its titled row
            // hide their top line; bottom indices 3, 4, 5 give 0, 4, 5, and a one-row last group
            // gives only 0.
            private void collectTopIndices() {
                topLineIndices.add(0);
                if (bottomLineIndices.size() == 2) {
                    topLineIndices.add(bottomLineIndices.get(1));
                } else {
                    topLineIndices.addAll(bottomLineIndices.subList(1, bottomLineIndices.size()));
                }
            }

            // Reads the item back from the bound view rather than from the list, stores the log
            // map as enter extras before routing to the detail screen, then logs the click.
            private void onItemClick(ViewWrapper viewWrapper, int position, View view) {
                IndexedItem indexedItem = ((BaseItemView) viewWrapper.getView()).getData2();
                SkuDetail detail = (SkuDetail) indexedItem.getItem();
                if (detail != null) {
                    SceneModuleConfig.setEnterExtras(buildLogMap(detail, position));
                    Router.handleUrlWithContext(Router.sneakerDetailUri(detail),
                            SkuSaleCalendarItemFragment.this.getContext());
                    logClick(detail);
                }
            }

            // selectedDetail is set before the want screen starts, so onActivityResult knows which
            // row the result belongs to.
            private void onWantClick(SkuDetail detail) {
                if (detail != null) {
                    selectedDetail = detail;
                    WantActivity_.intent(SkuSaleCalendarItemFragment.this.getContext())
                            .shopId(String.valueOf(detail.id)).startForResult(REQUEST_CODE_WANT);
                }
            }

            // Each row view gets its want-button listener once, when it is created; the row click
            // listener is set again on every bind.
            @Override
            protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
                SkuSaleCalendarItemView itemView = SkuSaleCalendarItemView_.build(parent.getContext());
                itemView.setOnClickWantListener(detail -> onWantClick(detail));
                return itemView;
            }

            // Both index lists are rebuilt from all items on every bind. Example with titles at 0
            // and 3 in six items: row 4 hides both lines, row 3 hides only its bottom line, and
            // row 0 hides only its top line.
            @Override
            public void onBindViewHolder(final ViewWrapper<IndexedItem, BaseItemView> holder, final int position) {
                bottomLineIndices.clear();
                collectBottomIndices();
                topLineIndices.clear();
                collectTopIndices();
                ((SkuSaleCalendarItemView) holder.getView()).setShowTopLine(!topLineIndices.contains(position));
                ((SkuSaleCalendarItemView) holder.getView()).setShowBottomLine(!bottomLineIndices.contains(position));
                // position is fixed at bind time and later sent as goods_location in the click
                // extras.
                holder.getView().setOnClickListener(view -> onItemClick(holder, position, view));
                super.onBindViewHolder(holder, position);
            }

            // Does nothing without a current activity; otherwise it sends a goods_click impression
            // and then a delayed sale_calendar_tapped action.
            private void logClick(SkuDetail detail) {
                Activity activity = NiceApplication.getApplication().getCurrentActivity();
                if (activity == null || detail == null) {
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("function_tapped", "sell_calendar");
                map.put("goods_id", String.valueOf(detail.id));
                ImpressLogAgent.onActionEvent(activity, "goods_click", map);
                Map<String, String> map1 = new HashMap<>();
                map1.put("function_tapped", "goods_detail");
                NiceLogAgent.onActionDelayEventByWorker(activity, "sale_calendar_tapped", map1);
            }

            // Returns false only for a null model and true otherwise, even when sending failed,
            // because errors are printed and logExpose still runs.
            @Override
            public boolean log(IndexedItem model) {
                if (model == null) {
                    return false;
                }
                try {
                    Activity activity = NiceApplication.getApplication().getCurrentActivity();
                    if (activity != null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("function_tapped", "sell_calendar");
                        SkuDetail detail = (SkuDetail) model.getItem();
                        map.put("goods_id", String.valueOf(detail.id));
                        ImpressLogAgent.onActionEvent(activity, "goods_display", map);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                logExpose(model);
                return true;
            }
        };
        recyclerView.setAdapter(adapter);
        loadData();
    }

    /**
     * Clears the current rows and sets refreshing before loading, so the response scrolls back to
     * the anchor group rather than to skuId.
     */
    public void reload(boolean forceRefresh) {
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.clear();
        }
        refreshing = true;
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_WANT:
                String cancelWant = data.getStringExtra("extra_cancel_want");
                if (TextUtils.equals(cancelWant, "yes")) {
                    return;
                }
                if (!data.hasExtra("extra_size") ||
                        !data.hasExtra("extra_size")) {
                    return;
                }
                selectedDetail.wantSize = data.getStringExtra("extra_size");
                showShareDialog(selectedDetail);
                break;
            default:
                break;
        }
    }

    /**
     * EventBus throws when the same object registers twice, hence the check; onDestroy undoes the
     * registration behind the same kind of guard.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread. Finds the first row with the event's SKU id, changes its wantedNum
     * and wanted in place for WANT or UNWANT, then gives the adapter a new IndexedItem at that
     * position. Before any data has arrived saleData is null, and the exception is printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SkuCollectionState event) {
        int replacePosition = -1;
        SkuDetail replaceItem = null;
        try {
            for (SkuDetail item : saleData.skuList) {
                if (item.id == event.skuDetail.id) {
                    replaceItem = item;
                    replacePosition = saleData.skuList.indexOf(item);
                    if (event.status == SkuCollectionState.CollectionStatus.WANT) {
                        replaceItem.wantedNum += 1;
                        replaceItem.wanted = true;
                    } else if (event.status == SkuCollectionState.CollectionStatus.UNWANT) {
                        replaceItem.wantedNum -= 1;
                        replaceItem.wanted = false;
                    }
                    break;
                }
            }
            adapter.update(replacePosition, new IndexedItem(0, replaceItem));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Logging comes back on at resume only when this page is the visible one.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null && getUserVisibleHint()) {
            logEnabled = true;
            adapter.logOnResume();
        }
    }

    void showShareDialog(SkuDetail data) {
        ShopSkuDetailShareDialog dialog = ShopSkuDetailShareDialog.newInstance();
        dialog.setShareData(data, SkuShareInfo.IntentionType.Wanted, true);
        dialog.show(getChildFragmentManager(), "ShopSkuDetailShareDialog");
    }

    /**
     * Every row gets index 0; the throws clause matches the RxJava map function this is used in.
     */
    private static IndexedItem toItemModel(SkuDetail detail) throws Exception {
        return new IndexedItem(0, detail);
    }

    /**
     * For an empty list the target is 0, which scrollToItem rejects, so nothing happens.
     */
    public void scrollToLast() {
        scrollToItem(Math.max(0, adapter.getItemCount() - 1));
    }

    public void scrollToTop() {
        scrollToItem(0);
    }
}
