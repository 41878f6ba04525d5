/*
 * Shows a row of ranking tabs with a vertical product list for the chosen ranking and an optional
 * bottom button under it. bindData takes a RankListV2 from the bound item, builds one TextView tab
 * for each non-null RankListData, and calls selectRank with the stored index. selectRank restyles
 * the tabs, loads the chosen ranking's items into the adapter as IndexedItem rows and rebinds the
 * bottom button. It writes the new index back into rankData.index, so the selection is kept in the
 * shared data object. Clicks on tabs, products and the bottom button record analytics extras
 * through SceneModuleConfig and NiceLogAgent. Product and bottom-button clicks then open their
 * link through Router.
 */
package com.quaronia.main.shop.discover.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.SkuDiscoverHeaderData;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 商品top榜单 上下排版
 */
@EViewGroup(R.layout.view_sku_discover_rank_list)
public class SkuDiscoverRankListView extends BaseItemView {

    /**
     * These view fields are null until the layout is inflated and onViewChanged fills them.
     * setupRecyclerView and every bind method rely on them being set.
     */
    @ViewById(R.id.ll_title_btn)
    LinearLayout titleButtonLayout;

    @ViewById(R.id.rv_rank)
    RecyclerView rankRecyclerView;

    @ViewById(R.id.tv_look_all_list_tip)
    TextView lookAllTipView;

    @ViewById(R.id.iv_arrow)
    ImageView arrowView;

    @ViewById(R.id.ll_bottom_btn)
    LinearLayout bottomButtonLayout;

    @ViewById(R.id.rl_content)
    RelativeLayout contentLayout;

    /**
     * Holds the last non-empty RankListV2 passed to bindData. selectRank changes its index field
     * on each selection.
     */
    private SkuDiscoverHeaderData.RankListV2 rankData;

    private SkuDiscoverRankListAdapter rankAdapter;

    /**
     * The type of the selected ranking. It is sent as rank_type when a product in the list is
     * clicked.
     */
    private String currentCategory;

    /**
     * Holds one tab for each non-null ranking, in item order, so it can be shorter than
     * rankData.items.
     */
    private List<TextView> rankTabViews;

    /**
     * The same Drawable instances are set on every tab. selectRank swaps them between tabs instead
     * of creating new ones.
     */
    private Drawable selectedBackground;
    private Drawable normalBackground;

    private int selectedTextColor;
    private int normalTextColor;

    private Typeface selectedTypeface;
    private Typeface normalTypeface;

    public SkuDiscoverRankListView(Context context) {
        this(context, null);
    }

    public SkuDiscoverRankListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkuDiscoverRankListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initResources(context);
    }

    @AfterViews
    void setupRecyclerView() {
        // A LinearLayoutManager built this way lays rows out vertically. With nested scrolling
        // off, the list does not scroll by itself inside its scrolling parent.
        rankRecyclerView.setLayoutManager(new LinearLayoutManager(contextRef.get()));
        rankRecyclerView.setNestedScrollingEnabled(false);
        rankRecyclerView.setHasFixedSize(false);
        rankRecyclerView.setFocusableInTouchMode(false);
        rankRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every row but the first gets a 0.5dp top offset. Decoration onDraw runs before
                // the rows are drawn, so the grey fill below shows through these gaps as divider
                // lines.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = ScreenUtils.dp2px(0.5f);
                }
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
                c.drawColor(Color.parseColor("#eeeeee"));
            }
        });
        rankAdapter = new SkuDiscoverRankListAdapter();
        // Product clicks from the adapter come back here with the IndexedItem of the clicked row.
        rankAdapter.setOnItemClickListener(((view, indexedItem, position) -> {
            onGoodsItemClick(view, indexedItem, position);
        }));
        rankRecyclerView.setAdapter(rankAdapter);
    }

    private void initResources(Context context) {
        rankTabViews = new ArrayList<>();
        selectedBackground = ContextCompat.getDrawable(contextRef.get(), R.drawable.bg_black_round_4dp);
        normalBackground = ContextCompat.getDrawable(contextRef.get(), R.drawable.round_background);
        selectedTextColor = ContextCompat.getColor(contextRef.get(), R.color.white);
        normalTextColor = ContextCompat.getColor(contextRef.get(), R.color.black_text_color);
        selectedTypeface = Typeface.DEFAULT_BOLD;
        normalTypeface = Typeface.DEFAULT;
    }

    /**
     * position is the index in rankData.items, not the index of the tab, which is what selectRank
     * expects.
     */
    private void onRankTabClick(SkuDiscoverHeaderData.RankListData data, int position, View view) {
        logRankClick(data, position);
        selectRank(position);
    }


    private void onGoodsItemClick(View view, IndexedItem indexedItem, int position) {
        // For these rows getPosition() returns the view type, because getNormalDataList stores
        // ITEM_TYPE_GOODS in that slot. The list position arrives separately as position.
        if (indexedItem.getPosition() == SkuDiscoverRankListAdapter.ITEM_TYPE_GOODS && indexedItem.getItem() instanceof SkuDiscoverHeaderData.RankListData.RankItemData) {
            SkuDiscoverHeaderData.RankListData.RankItemData data = (SkuDiscoverHeaderData.RankListData.RankItemData) indexedItem.getItem();
            if (data != null && data.goodsInfo != null && !TextUtils.isEmpty(data.goodsInfo.link)) {
                // The enter extras are set before routing, and a product with an empty link
                // neither logs nor navigates.
                logGoodsClick(data, currentCategory);
                Router.handleUrlWithContext(Uri.parse(data.goodsInfo.link), contextRef.get());
            }
        }
    }

    private void onBottomButtonClick(SkuDiscoverHeaderData.RankListData rankListData, int selectRankIndex, View view) {
        // rankListData.button is not null here, because bindBottomButton attaches this listener
        // only when a button exists.
        if (!TextUtils.isEmpty(rankListData.button.linkUrl)) {
            logWholeRankClick(rankListData, selectRankIndex);
            Router.handleUrlWithContext(Uri.parse(rankListData.button.linkUrl), contextRef.get());
        }
    }

    @Override
    protected void bindData() {
        try {
            // A wrong item type throws on this cast and is caught below. A null or empty list
            // leaves the earlier rankData, tabs and list unchanged.
            SkuDiscoverHeaderData.RankListV2 rankListV2 = (SkuDiscoverHeaderData.RankListV2) data.getItem();
            if (rankListV2 != null && rankListV2.items != null && !rankListV2.items.isEmpty()) {
                this.rankData = rankListV2;
                // The tabs are built first, so selectRank finds rankTabViews filled and does not
                // rebuild them.
                buildRankTabs(this.rankData);
                selectRank(this.rankData.index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void selectRank(int selectRankIndex) {
        if (this.rankData != null && this.rankData.items != null) {
            // An index out of range, or an adapter not yet created, changes nothing.
            if (selectRankIndex >= 0 && selectRankIndex < this.rankData.items.size() && rankAdapter != null) {
                this.rankData.index = selectRankIndex;
                SkuDiscoverHeaderData.RankListData rankListData = this.rankData.items.get(selectRankIndex);
                currentCategory = rankListData.type;
                // The tabs are rebuilt here when none exist. If every entry is null, the rebuild
                // adds no tabs and the check below skips binding.
                if (this.rankTabViews.isEmpty()) {
                    buildRankTabs(this.rankData);
                }
                // Tabs exist only for non-null entries, so rankTabViews can be shorter than items.
                // The tab index counts the non-null entries before the selected one.
                int tabIndex = 0;
                // Example: with items [A, null, C] and selectRankIndex 2, one null entry is
                // skipped, so tabIndex is 1 and the second tab view, built from C, is chosen.
                for (int i = 0; i < selectRankIndex; i++) {
                    if (this.rankData.items.get(i) != null) {
                        tabIndex++;
                    }
                }
                if (tabIndex < this.rankTabViews.size()) {
                    // Every tab is reset to the normal style first, so only the selected tab ends
                    // up bold with the selected colours.
                    for (TextView view : this.rankTabViews) {
                        view.setBackground(normalBackground);
                        view.setTextColor(normalTextColor);
                        view.setTypeface(normalTypeface);
                    }
                    TextView selectView = this.rankTabViews.get(tabIndex);
                    selectView.setTextColor(selectedTextColor);
                    selectView.setBackground(selectedBackground);
                    selectView.setTypeface(selectedTypeface);
                    bindRankItems(rankListData);
                    bindBottomButton(rankListData, selectRankIndex);
                }
            }
        }
    }

    /**
     * With no button config the whole bottom button is hidden. With a button but an empty title,
     * the layout stays visible and clickable and only the text and arrow are hidden.
     */
    private void bindBottomButton(SkuDiscoverHeaderData.RankListData rankListData, int selectRankIndex) {
        if (rankListData == null || rankListData.button == null) {
            bottomButtonLayout.setVisibility(GONE);
            return;
        }
        bottomButtonLayout.setVisibility(VISIBLE);
        if (TextUtils.isEmpty(rankListData.button.title)) {
            lookAllTipView.setVisibility(GONE);
            arrowView.setVisibility(GONE);
        } else {
            lookAllTipView.setText(rankListData.button.title);
            lookAllTipView.setVisibility(VISIBLE);
            arrowView.setVisibility(VISIBLE);
        }
        // The listener keeps this ranking and index. It is replaced on every selection, so a click
        // always opens the ranking that is currently selected.
        bottomButtonLayout.setOnClickListener(v -> {
            onBottomButtonClick(rankListData, selectRankIndex, v);
        });
    }

    /**
     * A null ranking hides the whole content area. A ranking with null items keeps the area
     * visible and clears the adapter.
     */
    private void bindRankItems(SkuDiscoverHeaderData.RankListData rankListData) {
        if (rankListData != null) {
            contentLayout.setVisibility(VISIBLE);
            if (rankListData.items != null) {
                rankAdapter.update(SkuDiscoverRankListAdapter.getNormalDataList(rankListData.items));
            } else {
                rankAdapter.clear();
            }
        } else {
            contentLayout.setVisibility(GONE);
        }
    }

    private void buildRankTabs(SkuDiscoverHeaderData.RankListV2 data) {
        int selectIndex = data.index;
        int size = data.items.size();
        // The width left for tabs is the screen width minus 32dp and two 8dp gaps, split into
        // three. Example at density 3 on a 1080px screen: 1080 - 96 - 48 = 936, so each tab is
        // 312px wide.
        int padding = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(32) - ScreenUtils.dp2px(8 * 2);
        int width = padding / 3;
        titleButtonLayout.removeAllViews();
        rankTabViews.clear();
        for (int i = 0; i < size; i++) {
            SkuDiscoverHeaderData.RankListData rankListData = data.items.get(i);
            if (rankListData != null) {
                TextView textView = createRankTab(rankListData.title, i == selectIndex);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The test compares the item index, so only the tab built from the final entry has
                // no 8dp right margin.
                if (i != size - 1) {
                    layoutParams.rightMargin = ScreenUtils.dp2px(8);
                }
                // A copy of the item index for the lambda. It is passed to onRankTabClick as the
                // selected position.
                final int position = i;
                textView.setOnClickListener(v -> {
                    onRankTabClick(rankListData, position, v);
                });
                titleButtonLayout.addView(textView, layoutParams);
                this.rankTabViews.add(textView);
            }
        }
    }

    /**
     * setTextSize(12) is in sp. The tab is at least 24dp tall with 4dp padding on all sides, and
     * its first style depends on whether it starts selected.
     */
    public TextView createRankTab(String text, boolean selected) {
        TextView tabNameView = new TextView(contextRef.get());
        tabNameView.setTextSize(12);
        tabNameView.setGravity(Gravity.CENTER);
        tabNameView.setMinHeight(ScreenUtils.dp2px(24));
        int padding = ScreenUtils.dp2px(4);
        tabNameView.setPadding(padding, padding, padding, padding);
        tabNameView.setBackground(selected ? selectedBackground : normalBackground);
        tabNameView.setTextColor(selected ? selectedTextColor : normalTextColor);
        tabNameView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        tabNameView.setText(text);
        return tabNameView;
    }

    /**
     * Builds a row view only for ITEM_TYPE_GOODS and returns null for any other view type. Each
     * row's view type is read from IndexedItem.getPosition().
     */
    public static class SkuDiscoverRankListAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

        private static final int ITEM_TYPE_GOODS = 10;

        @Override
        protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
            if (viewType == ITEM_TYPE_GOODS) {
                return SkuDiscoverRankListItemView_.build(parent.getContext());
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).getPosition();
        }

        /**
         * Wraps every entry, null entries included, as a goods row. Null or empty input gives an
         * empty list, never null.
         */
        public static List<IndexedItem> getNormalDataList(List<SkuDiscoverHeaderData.RankListData.RankItemData> rankItemDataList) {
            List<IndexedItem> indexedItemList = new ArrayList<>();
            if (rankItemDataList != null && !rankItemDataList.isEmpty()) {
                for (SkuDiscoverHeaderData.RankListData.RankItemData rankItemDataList1 : rankItemDataList) {
                    indexedItemList.add(new IndexedItem(ITEM_TYPE_GOODS, rankItemDataList1));
                }
            }
            return indexedItemList;
        }
    }

    /**
     * rank_location is the item index as a decimal string. If building the map throws, for example
     * on a null ranking, the event is still sent with the keys added up to that point.
     */
    public void logRankClick(SkuDiscoverHeaderData.RankListData rankListData, int position) {
        Map<String, String> extras = new HashMap<>();
        try {
            extras.put("rank_type", rankListData.type);
            extras.put("rank_location", position + "");
            extras.put("current_module", SceneModuleConfig.getCurrentScene() + "_rank_main_card");
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onXLogEvent("clickGoodsRank", extras);
    }

    public void logWholeRankClick(SkuDiscoverHeaderData.RankListData rankListData, int position) {
        // The current module is set before the event is sent. buildRankLogParams is called twice,
        // so the event and the enter extras each get their own map, and both are null for a null
        // ranking.
        SceneModuleConfig.setCurrentModule(SceneModuleConfig.getCurrentScene() + "_market_card");
        NiceLogAgent.onXLogEvent("clickGoodsWholeRank", buildRankLogParams(rankListData, position));
        SceneModuleConfig.setEnterExtras(buildRankLogParams(rankListData, position));
    }

    private Map<String, String> buildRankLogParams(SkuDiscoverHeaderData.RankListData rankListData, int position) {
        if (rankListData == null) {
            return null;
        }
        Map<String, String> extras = new HashMap<>();
        try {
            extras.put("rank_type", rankListData.type);
            extras.put("rank_location", position + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extras;
    }

    /**
     * Only stores enter extras for the product click and sends no event.
     */
    private void logGoodsClick(SkuDiscoverHeaderData.RankListData.RankItemData rankItemData, String category) {
        SceneModuleConfig.setEnterExtras(buildGoodsLogParams(rankItemData, category));
    }

    /**
     * If infos or goodsInfo is null, the exception is caught and the map keeps only the keys added
     * before it. Example: with null infos, only rank_type is set.
     */
    private Map<String, String> buildGoodsLogParams(SkuDiscoverHeaderData.RankListData.RankItemData rankItemData, String category) {
        if (rankItemData == null) {
            return null;
        }
        Map<String, String> extras = new HashMap<>();
        try {
            extras.put("rank_type", category);
            extras.put("goods_rank", rankItemData.infos.rank);
            extras.put("goods_id", rankItemData.goodsInfo.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extras;
    }
}
