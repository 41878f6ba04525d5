/*
 * Shows the appraisal list for the current SKU as a horizontal strip of cards, with a tip text in
 * place of the list when it is empty. bindData takes an optional String as the tip and calls
 * loadEvaluates, which asks the ShopSkuDetailListener for the SkuDetail and, when the inherited
 * dataChanged flag is set, requests the list from ShopSkuApi. onResponseLoaded stores the page,
 * and refreshList rebuilds the adapter, sets visibility and margins, and posts an
 * EvaluateCountEvent. addShow prepends one new show locally and posts an updated count. Card
 * widths depend on the item count and on the page's fromCache flag, and impressions are reported
 * through the adapter.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.discovery.adapter.LogSupportedRecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.helpers.events.EvaluateCountEvent;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.shop.detail.ShopSkuDetailListener;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(R.layout.view_detail_evaluate_v2)
public class DetailEvaluateView extends BaseItemView {
    @ViewById(R.id.rv_list)
    protected RecyclerView recyclerView;
    @ViewById(R.id.tv_tip)
    protected TextView emptyTipView;

    private String emptyTip = "";
    private ShowListenerAdapter discoverViewListener;

    private LogSupportedRecyclerViewAdapterBase adapter;
    private ListPage<Show> showListResponse;
    /**
     * Taken from the page's offset field and raised by one for each addShow; it is sent with every
     * EvaluateCountEvent.
     */
    private int totalCount;
    private ShopSkuDetailListener actionListener;
    private SkuDetail skuDetail;
    /**
     * Copied from the loaded page's fromCache flag; when set, a list of one or two cards uses
     * wider cards instead of cardWidth.
     */
    private boolean useWideCards = false;

    /**
     * Sized so roughly 2.2 cards span the screen width less 40dp; for example, a 1080px screen at
     * density 3 gives (1080 - 120) / 2.2 = 436px. It is computed once, when the class is loaded.
     */
    public static final int cardWidth =
            (int) ((ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(40f)) / 2.2f);

    public DetailEvaluateView(Context context) {
        super(context);
    }

    public DetailEvaluateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailEvaluateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void onResponseLoaded(ListPage<Show> response) throws Exception {
        this.showListResponse = response;
        this.totalCount = showListResponse.offset;
        this.useWideCards = response.fromCache;
        refreshList();
    }


    @Override
    protected void bindData() {
        if (data.getItem() instanceof String) {
            this.emptyTip = (String) data.getItem();
        }
        this.loadEvaluates();
    }

    private void logAdapterResume() {
        if (adapter.getItemCount() > 0) {
            this.adapter.logOnResume();
        }
    }

    private void loadEvaluates() {
        // actionListener must be set before bindData. A null SkuDetail or unchanged data skips the
        // request and only re-reports impressions for cards already shown.
        skuDetail = actionListener.getSkuDetail();
        if (skuDetail == null || !dataChanged) {
            if (this.adapter.getItemCount() > 0) {
                this.adapter.logOnResume();
            }
            return;
        }
        ShopSkuApi.getAppraisalList(skuDetail.id)
                .subscribe(this::onResponseLoaded);
    }

    private void logExposure(IndexedItem indexedItem) {
        // The event is sent even for a non-Show item, in that case with an empty map. Any
        // exception while filling the map or sending is caught and dropped, so exposure logging
        // cannot interrupt binding.
        Map<String, String> map = new HashMap<>();
        try {
            if(indexedItem.getItem()  instanceof Show){
                Show show = (Show) indexedItem.getItem();
                map.put("sid", "" + show.id);
                map.put("uid", "" + show.user.getId());
                map.put("sid_type", show.isVideoType() ? "price_video" : "price_article");
                if(show.isEvaluate()&&show.skuInfo!=null){
                    map.put("goods_id",""+ show.skuInfo.id);
                }
            }
            ImpressLogAgent.onXLogEvent("priceEvaluateExpose", map);
        }catch (Exception e){

        }

    }

    @AfterViews
    protected void setupRecycler() {
        this.adapter = new LogSupportedRecyclerViewAdapterBase() {
            @Override
            public boolean log(IndexedItem item) {
                if (item == null) {
                    return false;
                }
                // Only items reporting position 1 are sent to logExposure and counted as logged;
                // every card built in this view is created with IndexedItem(1, show).
                if (item.getPosition() == 1) {
                    logExposure(item);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            protected BaseItemView onCreateItemView(ViewGroup viewGroup, int viewType) {
                // Each card gets the shared show listener when it is created, so
                // setDiscoverViewListener must be called before cards are created for it to take
                // effect.
                EvaluateItemView itemView = EvaluateItemView_.build(viewGroup.getContext());
                itemView.setShowViewListener(discoverViewListener);
                return itemView;
            }

            @Override
            public void onBindViewHolder(ViewWrapper<IndexedItem, BaseItemView> viewWrapper, int i) {
                EvaluateItemView itemView = (EvaluateItemView) viewWrapper.getView();
                if (itemView == null) {
                    return;
                }
                int itemCount = adapter.getItemCount();
                int targetWidth = cardWidth;
                // Wide widths apply only to one or two items. One card spans the screen minus
                // 32dp, e.g. 1080 - 96 = 984px at density 3; two cards split the screen minus
                // 44dp, e.g. (1080 - 132) / 2 = 474px. Three or more cards keep cardWidth.
                if (useWideCards) {
                    if (itemCount == 1) {
                        targetWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(32f);
                    } else if (itemCount == 2) {
                        targetWidth = (ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(44f)) / 2;
                    }
                }

                // The height follows the card content.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(targetWidth, RecyclerView.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = ScreenUtils.dp2px(16f);
                // A -4dp right margin on every card but the last overlaps the next card's 16dp
                // left margin, leaving a 12dp gap. The last card gets 16dp, so the strip ends with
                // the same padding it starts with.
                layoutParams.rightMargin = ScreenUtils.dp2px(i == getItemCount() - 1 ? 16f : -4f);
                itemView.setLayoutParams(layoutParams);
                // Wide images are used only for a single card, even when two wide cards are shown.
                boolean useWide = itemCount == 1 ? useWideCards : false;
                itemView.setImageSize(useWide, targetWidth);
                // Size and margins are set before the base binding fills the card.
                super.onBindViewHolder(viewWrapper, i);
            }
        };

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The horizontal scroll distance dx is passed to the adapter's scroll logging; the
                // vertical dy is not used.
                adapter.logOnScrolled(dx);
            }
        });
    }

    private void refreshList() {
        // Treats a null page or a null item list as empty, so the tip view is shown instead of the
        // list.
        int size = showListResponse != null &&
                showListResponse.items != null ? showListResponse.items.size() : 0;
        if (size <= 0) {
            this.adapter.clear();
            this.recyclerView.setVisibility(GONE);
            this.emptyTipView.setVisibility(VISIBLE);
            this.emptyTipView.setText(this.emptyTip);
        } else {
            this.recyclerView.setVisibility(VISIBLE);
            this.emptyTipView.setVisibility(GONE);
            List<IndexedItem> itemList = new ArrayList<>();
            for (Show show : showListResponse.items) {
                IndexedItem indexedItem = new IndexedItem(1, show);
                itemList.add(indexedItem);
            }

            this.adapter.update(itemList);
        }

        // A list of two cards or fewer gets a 16dp bottom margin and a longer list gets none;
        // addShow repeats the same rule.
        if (recyclerView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams()).bottomMargin =
                    adapter.getItemCount() <= 2 ? ScreenUtils.dp2px(16f) : 0;
        }

        EventBus.getDefault().post(new EvaluateCountEvent(skuDetail.id + "", size, totalCount));

        // Impressions are reported 300ms later, and only if the adapter then has items.
        recyclerView.postDelayed(this::logAdapterResume, 300);
    }

    public void setDiscoverViewListener(ShowListenerAdapter discoverViewListener) {
        this.discoverViewListener = discoverViewListener;
    }

    public void setListener(ShopSkuDetailListener actionListener) {
        this.actionListener = actionListener;
    }

    public void addShow(Show show) {
        if (show == null) {
            return;
        }
        IndexedItem indexedItem = new IndexedItem(1, show);
        // New shows go to the front; an empty adapter is filled through update instead.
        if (adapter.getItemCount() > 0) {
            adapter.append(0, indexedItem);
        } else {
            List<IndexedItem> itemList = new ArrayList<>();
            itemList.add(indexedItem);
            adapter.update(itemList);
        }

        if (recyclerView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams()).bottomMargin =
                    adapter.getItemCount() <= 2 ? ScreenUtils.dp2px(16f) : 0;
        }
        this.emptyTipView.setVisibility(GONE);
        this.recyclerView.setVisibility(VISIBLE);
        // Scrolling to the start keeps the newly added card in view.
        this.recyclerView.scrollToPosition(0);
        // The count sent is the adapter's item count after the insert, with totalCount raised by
        // one; skuDetail must already have been set by an earlier loadEvaluates.
        totalCount++;
        EventBus.getDefault().post(new EvaluateCountEvent(skuDetail.id + "", adapter.getItemCount(), totalCount));
    }

}
