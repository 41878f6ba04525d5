/*
 * Drives a RecyclerView discover feed, where each IndexedItem's getPosition() value is its view
 * type and picks the item view built for it. Clicks on product, sku and second-hand sale cards
 * first store analytics extras through SceneModuleConfig.setEnterExtras. Product and sku clicks
 * then go to the external click listener, and sale clicks route straight to a detail URI. Exposure
 * logging in log() sends "goods_display" and "goodsExpose" events for the goods types only. The
 * channel, index and card style come from setters and are read when views are created, bound or
 * logged. Sort-item views are kept out of recycling and out of layout-manager handling.
 */
package com.quaronia.main.shop.discover;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.discovery.adapter.LogSupportedRecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.fragments.MainFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.discover.views.SkuDiscoverFakeView;
import com.quaronia.main.shop.discover.views.SkuDiscoverHeaderView;
import com.quaronia.main.shop.discover.views.SkuDiscoverHeaderView_;
import com.quaronia.main.shop.discover.views.SkuDiscoverNoDataView;
import com.quaronia.main.shop.discover.views.SkuDiscoverSHSkuView_;
import com.quaronia.main.shop.discover.views.SkuDiscoverTradeListEndView_;
import com.quaronia.main.shop.discover.views.SkuDiscoverTradeView_;
import com.quaronia.main.shop.enumerable.SHSkuDetail;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.enumerable.SkuDiscoverChannel;
import com.quaronia.main.shop.search.adapters.ShopSkuSearchAdapter;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchProductItemView;
import com.quaronia.main.shop.search.itemviews.SkuDiscoverProductHeaderTipView;
import com.quaronia.main.shop.search.itemviews.SkuDiscoverProductSingleEndView;
import com.quaronia.main.shop.search.itemviews.SkuDiscoverProductSingleView;
import com.quaronia.main.shop.views.SkuSortItem;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

public class SkuDiscoverItemAdapter extends LogSupportedRecyclerViewAdapterBase {


    /**
     * Captured in onAttachedToRecyclerView and used by onViewAttachedToWindow to reach the layout
     * manager; if it is still null there, the exception is caught.
     */
    private RecyclerView recyclerView;

    /**
     * Feeds the "from" attribute (empty string when null) and is the fallback for getChannelName.
     */
    private SkuDiscoverChannel.Channel channel;

    /**
     * Handed to the header view (type 99) only when that view is created, so a later setIndex does
     * not reach an existing header.
     */
    private int index = 0;

    /**
     * Used both when a product card is created and on every bind, so changing it restyles recycled
     * cards too.
     */
    private boolean newGoodsCardStyle = false;

    /**
     * Receives product and sku clicks after their extras are stored; may be null, in which case
     * clicks only log and set extras.
     */
    private ShopSkuSearchAdapter.ItemClickListener clickListener;

    /**
     * If the bound item is not ProductData, the cast throws and is swallowed, so nothing is
     * logged, stored or forwarded. The order is click log, then extras, then listener, so the
     * listener runs with the extras already in place.
     */
    private void onProductItemClicked(BaseItemView baseItemView) {
        try {
            final ShopSkuSearchProductItemView.ProductData item = (ShopSkuSearchProductItemView.ProductData) baseItemView.getData2().getItem();
            if (item != null) {
                logProductClick(item);
                SceneModuleConfig.setEnterExtras(buildProductExtras(item));
                if (clickListener != null) {
                    clickListener.onItemClick(baseItemView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSkuItemClicked(BaseItemView baseItemView) {
        try {
            final SkuDetail d = (SkuDetail) baseItemView.getData2().getItem();
            if (d != null) {
                SceneModuleConfig.setEnterExtras(buildSkuExtras(d));
                if (clickListener != null) {
                    clickListener.onItemClick(baseItemView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends a "goods_click" action event keyed by sale_id; it does nothing when there is no
     * current activity or the detail is null.
     */
    private void logGoodsClick(SHSkuDetail sHDetail) {
        final Activity mainActivity = NiceApplication.getApplication().getCurrentActivity();
        if (mainActivity != null && sHDetail != null) {
            final Map<String, String> attributes = new HashMap<>();
            attributes.put("function_tapped", "goods_feed");
            String channelString = this.channel == null ? "" : this.channel.type;
            attributes.put("from", channelString);
            attributes.put("sale_id", sHDetail.skuId);
            ImpressLogAgent.onActionEvent(mainActivity, "goods_click", attributes);
        }
    }

    /**
     * Same event as logGoodsClick but keyed by goods_id, with the numeric id turned into a string.
     */
    private void logProductClick(ShopSkuSearchProductItemView.ProductData productData) {
        final Activity mainActivity = NiceApplication.getApplication().getCurrentActivity();
        if (mainActivity != null && productData != null) {
            final Map<String, String> attributes = new HashMap<>();
            attributes.put("function_tapped", "goods_feed");
            String channelString = this.channel == null ? "" : this.channel.type;
            attributes.put("from", channelString);
            attributes.put("goods_id", String.valueOf(productData.id));
            ImpressLogAgent.onActionEvent(mainActivity, "goods_click", attributes);
        }
    }

    /**
     * Expects a non-null item, which log() checks first. The id key depends on the item's class,
     * and any other class sends only the channel.
     */
    private void logGoodsExpose(IndexedItem item) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("channel", getChannelName());
        if (item.getItem() instanceof ShopSkuSearchProductItemView.ProductData) {
            params.put("goods_id", "" + ((ShopSkuSearchProductItemView.ProductData) item.getItem()).id);
        } else if (item.getItem() instanceof SHSkuDetail) {
            params.put("sale_id", ((SHSkuDetail) item.getItem()).skuId);
        }
        ImpressLogAgent.onXLogEvent("goodsExpose", params);
    }

    /**
     * Prefers the main fragment's current channel id and falls back to channel.type only when that
     * id is empty. With no channel set it returns whatever MainFragment gave, possibly null.
     */
    private String getChannelName() {
        String channelName = MainFragment.getCurrentChannelId();
        if (TextUtils.isEmpty(channelName) && this.channel != null) {
            channelName = TextUtils.isEmpty(this.channel.type) ? "" : this.channel.type;
        }

        return channelName;
    }

    /**
     * An exception part way through leaves a partly filled map instead of failing. Channel is put
     * first, so it survives.
     */
    private Map<String, String> buildSaleExtras(SHSkuDetail sHDetail) {
        final Map<String, String> extras = new HashMap<String, String>();
        try {
            extras.put("channel", getChannelName());
            extras.put("sale_id", "" + sHDetail.skuId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extras;
    }

    /**
     * Example: if getBrand() returns null, the exception at brand_id stops filling, so the map
     * holds channel, goods_id and sku but lacks brand_id and category_id.
     */
    private Map<String, String> buildSkuExtras(SkuDetail skuDetail) {
        final Map<String, String> extras = new HashMap<String, String>();
        try {
            extras.put("channel", getChannelName());
            extras.put("goods_id", "" + skuDetail.id);
            extras.put("sku", "" + skuDetail.sku);
            extras.put("brand_id", "" + skuDetail.getBrand().id);
            extras.put("category_id", "" + skuDetail.categoryId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extras;
    }

    /**
     * The "sku" key takes the product's subtitle, and brand and category come from getDetail(), so
     * a null detail cuts the map off after sku.
     */
    private Map<String, String> buildProductExtras(ShopSkuSearchProductItemView.ProductData productData) {
        final Map<String, String> extras = new HashMap<String, String>();
        try {
            extras.put("channel", getChannelName());
            extras.put("goods_id", "" + productData.id);
            extras.put("sku", "" + productData.subtitle);
            extras.put("brand_id", "" + productData.getDetail().getBrand().id);
            extras.put("category_id", "" + productData.getDetail().categoryId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extras;
    }

    /**
     * Reads the sale detail from the bound view and stores its extras. It routes to detailUrl when
     * that is non-empty, otherwise to a built second-hand detail URI. The click log runs even for
     * a null item, which logGoodsClick ignores.
     */
    private void onSaleItemClick(ViewWrapper<?, ?> viewWrapper, View view) {
        try {
            final SHSkuDetail item = (SHSkuDetail) ((BaseItemView) viewWrapper.getView()).getData2().getItem();
            if (item != null) {
                SceneModuleConfig.setEnterExtras(buildSaleExtras(item));
                if (!TextUtils.isEmpty(item.detailUrl)) {
                    Router.handleUrlWithContext(Uri.parse(item.detailUrl), ((BaseItemView) viewWrapper.getView()).getContext());
                } else {
                    Router.handleUrlWithContext(Router.secondhandDetailUri(item,"second_hand_tab_detail"), ((BaseItemView) viewWrapper.getView()).getContext());
                }
            }
            logGoodsClick(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click handlers for types 30 and 4 are attached once here, at creation, while type 15 gets
     * its handler at bind time. The header (99) is given the channel and index now.
     */
    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        BaseItemView itemView = null;
        switch (viewType) {
            case 13:
                itemView = new SkuDiscoverNoDataView(context);
                break;
            case 15:
                itemView = SkuDiscoverSHSkuView_.buildWithAttrs(context, null);
                break;
            case 30:
                final SkuDiscoverProductSingleView view = new SkuDiscoverProductSingleView(context);
                itemView = view;
                // Sku single cards report clicks back through onSkuItemClicked, which sets extras
                // before calling the external listener.
                view.setClickListener(clickedView -> onSkuItemClicked(clickedView));
                break;
            case 31:
                itemView = new SkuDiscoverProductSingleEndView(context);
                break;
            case 32:
                itemView = new SkuDiscoverProductHeaderTipView(context);
                break;
            case 28:
                itemView = SkuDiscoverTradeView_.create(context, null);
                break;
            case 29:
                itemView = SkuDiscoverTradeListEndView_.create(context);
                break;
            case 99:
                SkuDiscoverHeaderView header = SkuDiscoverHeaderView_.inflate(context);
                itemView = header;
                header.setChannel(channel);
                header.setIndex(index);
                break;
            case 19:
                itemView = new SkuDiscoverFakeView(context);
                // Type 19 is the placeholder that getSortBarPosition looks for, and type 14,
                // below, the one getSortFilterPosition looks for.
                itemView.setMinimumHeight(ScreenUtils.dp2px(48));
                break;
            case 14:
                itemView = new SkuDiscoverFakeView(context);
                itemView.setMinimumHeight(ScreenUtils.dp2px(40));
                break;
            case 4:
                ShopSkuSearchProductItemView v = new ShopSkuSearchProductItemView(ShopSkuSearchProductItemView.styleForFlag(newGoodsCardStyle), context);
                itemView = v;
                v.setOnClickListener((ShopSkuSearchAdapter.ItemClickListener) clickedView -> onProductItemClicked(clickedView));
                break;
        }

        applyItemBackground(parent.getContext(), itemView, viewType);
        return itemView;
    }

    /**
     * Example: getItemViewType(-1), or any index whose item is null, gives 13, the no-data view.
     * Otherwise the item's getPosition() value is the type.
     */
    @Override
    public int getItemViewType(int i) {
        return i < 0 || getItemCount() <= i || getItem(i) == null ? 13 : getItem(i).getPosition();
    }

    /**
     * Linear scan that returns the first index of type 19, or -1. A null item throws, and that is
     * caught and also gives -1.
     */
    public int getSortBarPosition() {
        try {
            final int itemCount = getItemCount();
            for (int i = 0; i < itemCount; i++) {
                if (getItem(i).getPosition() == 19) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Same scan for type 14, with the same -1 result on a miss or a thrown exception.
     */
    public int getSortFilterPosition() {
        try {
            final int itemCount = getItemCount();
            for (int i = 0; i < itemCount; i++) {
                if (getItem(i).getPosition() == 14) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Unlike the two scans above, it reads items directly and skips null entries instead of
     * throwing.
     */
    public int indexOfHeaderTips() {
        int index = -1;
        try {
            if (!(this.items == null || this.items.isEmpty())) {
                for (int i = 0; i < this.items.size(); i++) {
                    final IndexedItem tmp = this.items.get(i);
                    if (tmp != null && tmp.getPosition() == 32) {
                        return i;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return index;
    }

    /**
     * Returns true only for types 28, 4, 15 and 30, after logging; null or any other type returns
     * false with nothing sent. A failure in the action event is caught, so goodsExpose is still
     * sent.
     */
    @Override
    public boolean log(IndexedItem indexedItem) {
        if (indexedItem == null) {
            return false;
        }

        if (indexedItem.getPosition() != 28 && indexedItem.getPosition() != 4 && indexedItem.getPosition() != 15 && indexedItem.getPosition() != 30) {
            return false;
        }

        try {
            final Activity mainActivity = NiceApplication.getApplication().getCurrentActivity();
            if (mainActivity != null) {
                final Map<String, String> attributes = new HashMap<String, String>();
                attributes.put("function_tapped", "goods_feed");
                String channelString = this.channel == null ? "" : this.channel.type;
                attributes.put("from", channelString);
                if (indexedItem.getItem() instanceof ShopSkuSearchProductItemView.ProductData) {
                    attributes.put("goods_id", String.valueOf(((ShopSkuSearchProductItemView.ProductData) indexedItem.getItem()).id));
                } else if (indexedItem.getItem() instanceof SHSkuDetail) {
                    attributes.put("sale_id", ((SHSkuDetail) indexedItem.getItem()).skuId);
                }
                ImpressLogAgent.onActionEvent(mainActivity, "goods_display", attributes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        logGoodsExpose(indexedItem);

        return true;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Removes the first type-32 entry found by indexOfHeaderTips and does nothing when there is
     * none (-1).
     */
    public void removeHeaderTips() {
        try {
            final int index = indexOfHeaderTips();
            if (!(this.items == null || this.items.isEmpty() || index < 0 || index > this.items.size())) {
                remove(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sort items are marked non-recyclable and product cards get the current style again. Type 15
     * gets a fresh listener capturing this wrapper on each bind, and only then does the base class
     * bind the data.
     */
    @Override
    public void onBindViewHolder(ViewWrapper<IndexedItem, BaseItemView> viewWrapper, int i) {
        if (viewWrapper.getView() instanceof SkuSortItem) {
            viewWrapper.setIsRecyclable(false);
        }
        if (viewWrapper.getView() instanceof ShopSkuSearchProductItemView) {
            ((ShopSkuSearchProductItemView) viewWrapper.getView()).setStyleType(ShopSkuSearchProductItemView.styleForFlag(newGoodsCardStyle));
        }
        if (viewWrapper.getItemViewType() == 15) {
            viewWrapper.getView().setOnClickListener(view -> onSaleItemClick(viewWrapper, view));
        }
        super.onBindViewHolder(viewWrapper, i);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewWrapper<IndexedItem, BaseItemView> viewWrapper) {
        // A missing recyclerView or layout manager throws inside the try and is only printed.
        super.onViewAttachedToWindow(viewWrapper);
        try {
            if (viewWrapper.getView() instanceof SkuSortItem) {
                // the sort bar is positioned by the list itself, the layout manager leaves it alone
                this.recyclerView.getLayoutManager().ignoreView(viewWrapper.getView());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Types 4, 13, 15, 30, 31 and 32 keep their own background, and every other type is painted
     * white. Example: type 28, a trade view, becomes white.
     */
    private void applyItemBackground(Context context, BaseItemView baseItemView, int type) {
        if (type == 4) {
            return;
        }

        switch (type) {
            case 30:
            case 31:
            case 32:
                return;
            default:

                switch (type) {
                    case 15:
                    case 13:
                        return;
                    default:
                        baseItemView.setBackgroundColor(context.getResources().getColor(R.color.white));
                        return;
                }
        }
    }



    public void setChannel(SkuDiscoverChannel.Channel channel) {
        this.channel = channel;
    }

    /**
     * Affects only header views created after this call.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Takes effect on the next bind or creation of each product card.
     */
    public void setNewGoodsCardStyle(boolean newGoodsCardStyle) {
        this.newGoodsCardStyle = newGoodsCardStyle;
    }

    /**
     * Replaces any earlier listener; pass null to stop forwarding clicks.
     */
    public void setOnClickListener(ShopSkuSearchAdapter.ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
