/*
 * Turns each header item into the card view for its kind, for a RecyclerView. getItemViewType uses
 * the number the item reports from getPosition() as the view type. onCreateItemView switches on
 * that number to build and set up the matching view. The channel, index and banner flag come in
 * through the setters and are read only when a view is created, so set them before the list first
 * binds.
 */
package com.quaronia.main.shop.discover;

import android.content.Context;
import android.view.ViewGroup;

import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.discover.views.SkuDiscoverCardView;
import com.quaronia.main.shop.discover.views.SkuDiscoverCategoryCardView;
import com.quaronia.main.shop.discover.views.SkuDiscoverCategoryMultiRowsCardView;
import com.quaronia.main.shop.discover.views.SkuDiscoverFakeView;
import com.quaronia.main.shop.discover.views.SkuDiscoverHotKeysView_;
import com.quaronia.main.shop.discover.views.SkuDiscoverNewTradeCardViewV2_;
import com.quaronia.main.shop.discover.views.SkuDiscoverNewTradeCardView_;
import com.quaronia.main.shop.discover.views.SkuDiscoverNoDataView;
import com.quaronia.main.shop.discover.views.SkuDiscoverPromotionView;
import com.quaronia.main.shop.discover.views.SkuDiscoverPromotionView_;
import com.quaronia.main.shop.discover.views.SkuDiscoverRankListView_;
import com.quaronia.main.shop.discover.views.SkuDiscoverSloganView;
import com.quaronia.main.shop.discover.views.SkuDiscoverTradeCardView;
import com.quaronia.main.shop.discover.views.SkuDiscoverTradeCardView_;
import com.quaronia.main.shop.discover.views.SkuFragmentCategoryViewV2;
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel;
import com.quaronia.utils.ScreenUtils;

public class SkuDiscoverItemHeaderAdapter extends RecyclerViewAdapterBase<IndexedItem, BaseItemView> {

    private static final String TAG = SkuDiscoverItemHeaderAdapter.class.getSimpleName();
    /**
     * Handed to the two category card views (types 21 and 11) when they are created.
     */
    private SkuDiscoverChannel.Channel channel;
    /**
     * Only its zero test matters: index 0 turns on auto start for the card views of types 33, 8
     * and 10.
     */
    private int index;
    /**
     * Read only for type 25: when false, the category view is built in compact form.
     */
    private boolean showNoviceResaleBanner;

    public SkuDiscoverItemHeaderAdapter() {
        super();
    }

    @Override
    public int getItemViewType(int position) {
        // Any position outside 0..getItemCount()-1, or a null item, falls back to 13, the no-data
        // view. For example, an empty list asked for position 0 fails the count test and gets 13.
        if (position >= 0 && getItemCount() > position && getItem(position) != null) {
            // The view type is the number the item carries, not its place in the list, so two
            // items with the same number share one view type.
            return getItem(position).getPosition();
        } else {
            return 13;
        }
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        // Stays null for any view type the switch does not list, such as 9, and that null is what
        // gets returned.
        BaseItemView view = null;
        Context context = parent.getContext();
        // Reused by cases 33, 8 and 17, which each build a fresh SkuDiscoverCardView with
        // different margins.
        SkuDiscoverCardView skuDiscoverCardView;
        switch (viewType) {
            case 20: // new trade card
                view = SkuDiscoverNewTradeCardView_.createFromAttributes(context, null);
                break;
            case 21: // multi rows category
                SkuDiscoverCategoryMultiRowsCardView skuDiscoverCategoryMultiRowsCardView = new SkuDiscoverCategoryMultiRowsCardView(context);
                skuDiscoverCategoryMultiRowsCardView.setChannel(channel);
                view = skuDiscoverCategoryMultiRowsCardView;
                break;
            case 22: // new trade card v2
                view = SkuDiscoverNewTradeCardViewV2_.createFromContext(context);
                break;
            case 23: // rank list
                view = SkuDiscoverRankListView_.build(context);
                break;
            case 24: // hot keys
                view = SkuDiscoverHotKeysView_.inflate(context, null);
                break;
            case 25: // category
                SkuFragmentCategoryViewV2 skuFragmentCategoryView = new SkuFragmentCategoryViewV2(context);
                // A compact layout is used when the novice resale banner is hidden, and the full
                // layout when it is shown.
                skuFragmentCategoryView.setCompact(!showNoviceResaleBanner);
                view = skuFragmentCategoryView;
                break;
            case 26: // promotion
                view = SkuDiscoverPromotionView_.build(context);
                ((SkuDiscoverPromotionView) view).setOnSale(false);
                break;
            case 27: // promotion on sale
                view = SkuDiscoverPromotionView_.build(context);
                ((SkuDiscoverPromotionView) view).setOnSale(true);
                break;
            // Same card as case 8, but with a 16dp top margin instead of 12dp and a divider added.
            case 33:
                skuDiscoverCardView = new SkuDiscoverCardView(context);
                skuDiscoverCardView.setBottomMargin(ScreenUtils.dp2px(16));
                skuDiscoverCardView.setTopMargin(ScreenUtils.dp2px(16));
                // Only the card in the first pager page (index 0) starts on its own; on other
                // pages it waits.
                skuDiscoverCardView.setAutoStart(index == 0);
                skuDiscoverCardView.showDivider();
                view = skuDiscoverCardView;
                break;
            case 8:
                skuDiscoverCardView = new SkuDiscoverCardView(context);
                skuDiscoverCardView.setBottomMargin(ScreenUtils.dp2px(16));
                skuDiscoverCardView.setTopMargin(ScreenUtils.dp2px(12));
                skuDiscoverCardView.setAutoStart(index == 0);
                view = skuDiscoverCardView;
                break;
            case 10: // trade
                SkuDiscoverTradeCardView skuDiscoverTradeCardView = SkuDiscoverTradeCardView_.createWithAttributes(context, null);
                skuDiscoverTradeCardView.setAutoStart(index == 0);
                view = skuDiscoverTradeCardView;
                break;
            case 34: // slogan
                view = new SkuDiscoverSloganView(context);
                break;
            // Unlike cases 33 and 8, this card always auto-starts whatever the index, and only its
            // bottom margin is set (12dp).
            case 17:
                skuDiscoverCardView = new SkuDiscoverCardView(context);
                skuDiscoverCardView.setBottomMargin(ScreenUtils.dp2px(12));
                skuDiscoverCardView.setAutoStart(true);
                view = skuDiscoverCardView;
                break;
            case 14: // fake header
                view = new SkuDiscoverFakeView(context);
                // Keeps the placeholder at least 40dp tall even when it has no content.
                view.setMinimumHeight(ScreenUtils.dp2px(40));
                break;
            case 11: // category
                SkuDiscoverCategoryCardView skuDiscoverCategoryCardView = new SkuDiscoverCategoryCardView(context);
                skuDiscoverCategoryCardView.setChannel(channel);
                view = skuDiscoverCategoryCardView;
                break;
            case 13: // no data
                view = new SkuDiscoverNoDataView(context);
                break;
        }

        return view;
    }

    public void setChannel(SkuDiscoverChannel.Channel channel) {
        this.channel = channel;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setShowNoviceResaleBanner(boolean showNoviceResaleBanner) {
        this.showNoviceResaleBanner = showNoviceResaleBanner;
    }
}
