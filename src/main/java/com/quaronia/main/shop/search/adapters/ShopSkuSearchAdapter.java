/*
 * Builds and binds the rows of a sku search list laid out in a staggered grid, and records
 * display, expose and click events for its goods. Each IndexedItem's getPosition() value is its
 * view type: onCreateItemView maps it to a view, onBindViewHolder spans all columns for every type
 * but 4, 15 and 35 and attaches click handlers to types 4 and 15, and log, which overrides the
 * base class, sends events for those same two types. The values set through the setters are read
 * later at view creation, bind, click or logging time, so the listener has to be set before views
 * are built for the views that capture it at creation.
 */
package com.quaronia.main.shop.search.adapters;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.discovery.adapter.LogSupportedRecyclerViewAdapterBase;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.branddetail.BrandDetailActivity;
import com.quaronia.main.shop.discover.views.SkuDiscoverSHSkuView_;
import com.quaronia.main.shop.enumerable.SHSkuDetail;
import com.quaronia.main.shop.search.ShopSkuSearchActivity;
import com.quaronia.main.shop.search.ShopSkuSearchHotNormalResultItemView;
import com.quaronia.main.shop.search.ShopSkuSearchHotNormalResultItemView_;
import com.quaronia.main.shop.search.fragments.SkuSearchResultFragment;
import com.quaronia.main.shop.search.itemviews.SelectOldProductItemView_;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchBottomSuggestItemView_;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchCardItemView;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchHistoryLayoutView;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchHistoryLayoutView_;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchHistoryTitleView_;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchHotResultItemView;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchHotResultItemView_;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchHotTitleView_;
import com.quaronia.main.shop.search.itemviews.ShopSkuSearchProductItemView;
import com.quaronia.main.shop.skulist.RecommendSkuListActivity;
import com.quaronia.main.shop.views.SkuFeedbackView;
import com.quaronia.main.shop.views.SkuFeedbackView_;
import com.quaronia.main.shop.views.SkuSearchTipView_;
import com.quaronia.main.views.ViewWrapper;

import java.util.HashMap;
import java.util.Map;

public class ShopSkuSearchAdapter extends LogSupportedRecyclerViewAdapterBase {

    /**
     * Handed to history, hot result and card views when they are created and called on product and
     * second-hand sku clicks; product clicks (type 4) do nothing at all while it is null.
     */
    private ShopSkuSearchAdapter.ItemClickListener itemClickListener;
    /**
     * Added to product log params as search_key only when non-empty.
     */
    private String searchKey;
    /**
     * Passed through styleForFlag both when a product view is built and on every bind, so changing
     * it restyles recycled product views on their next bind.
     */
    private boolean newGoodsCardStyle;
    /**
     * When equal to SNEAKER_RECOMMEND_LIST, display and click events use the recommend variants;
     * any other value, including null, uses the search variants.
     */
    private SkuSearchResultFragment.ResultType listType;

    public ShopSkuSearchAdapter() {
        this.newGoodsCardStyle = false;
    }

    /**
     * Records a goods_display action tagged as a level-two product detail recommendation; like the
     * other log helpers it catches any exception and only prints its stack trace, so a logging
     * failure does not reach the caller.
     */
    private void logRecommendGoodsDisplay(String goodsId) {
        try {
            Activity topActivity = NiceApplication.getApplication().getCurrentActivity();

            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", "product_detail_recommend");
            params.put("page_level", "level_two");
            params.put("goods_id", goodsId);
            ImpressLogAgent.onActionEvent(topActivity, "goods_display", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logSearchGoodsDisplay(String goodsId) {
        try {
            Activity topActivity = NiceApplication.getApplication().getCurrentActivity();
            // No event is sent when no activity is current.
            if (topActivity == null) {
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", "search_result");
            params.put("goods_id", goodsId);
            ImpressLogAgent.onActionEvent(topActivity, "goods_display", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click counterpart of logSearchGoodsDisplay, sending goods_click with the same search_result
     * tag.
     */
    private void logSearchGoodsClick(String goodsId) {
        try {
            Activity topActivity = NiceApplication.getApplication().getCurrentActivity();
            if (topActivity == null) {
                return;
            }

            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", "search_result");
            params.put("goods_id", goodsId);
            ImpressLogAgent.onActionEvent(topActivity, "goods_click", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a goodsExpose event whose goods_location is the item's index in the adapter's item
     * list, found by indexOf rather than taken from the bound position; the cast expects a type 4
     * payload, and a failed cast is caught.
     */
    private void logProductExpose(IndexedItem item) {
        try {

            ShopSkuSearchProductItemView.ProductData productData = (ShopSkuSearchProductItemView.ProductData) item.getItem();
            Map<String, String> params = buildProductLogParams(productData, getItems().indexOf(item));
            ImpressLogAgent.onXLogEvent("goodsExpose", params);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as logProductExpose for second-hand sku payloads, whose parameters carry sale_id and
     * the current activity's extras but no location.
     */
    private void logSkuExpose(IndexedItem item) {
        try {

            SHSkuDetail skuDetail = (SHSkuDetail) item.getItem();
            Map<String, String> params = buildSkuLogParams(skuDetail);
            ImpressLogAgent.onXLogEvent("goodsExpose", params);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds parameters with sale_id plus extra entries from the current activity when it is one
     * of three known screens; for any other activity, or none, only sale_id is present. An
     * exception partway through still returns whatever was added before it.
     */
    private Map<String, String> buildSkuLogParams(SHSkuDetail skuData) {

        Map<String, String> params = new HashMap<>();
        try {
            params.put("sale_id", skuData.skuId + "");

            Activity topActivity = NiceApplication.getApplication().getCurrentActivity();
            // Each branch asks its activity for its own extras map; putAll lets an extras entry
            // named sale_id replace the one set above.
            if (topActivity instanceof RecommendSkuListActivity) {
                Map<String, String> enterExtras = ((RecommendSkuListActivity) topActivity).getEnterExtras();
                params.putAll(enterExtras);

            } else if (topActivity instanceof BrandDetailActivity) {
                Map<String, String> enterExtras = ((BrandDetailActivity) topActivity).getRecommendExtras();
                params.putAll(enterExtras);

            } else if (topActivity instanceof ShopSkuSearchActivity) {

                Map<String, String> enterExtras = ((ShopSkuSearchActivity) topActivity).getExtraParams();
                params.putAll(enterExtras);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Collects product fields, the given position as goods_location and any non-empty page-source
     * values from SceneModuleConfig, then merges extras from the current activity last so they
     * override same-named keys. For example a product with id 42 at position 3 yields goods_id
     * "42" and goods_location "3".
     */
    private Map<String, String> buildProductLogParams(ShopSkuSearchProductItemView.ProductData productData, int position) {
        Map<String, String> params = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(searchKey)) {
                params.put("search_key", searchKey);
            }
            params.put("goods_id", productData.id + "");
            params.put("sku", productData.subtitle);

            // category_id is added only when a detail is present, and brand_id additionally needs
            // that detail to have a brand.
            if (productData.getDetail() != null) {
                params.put("category_id", productData.getDetail().categoryId + "");
                if (productData.getDetail().getBrand() != null) {
                    params.put("brand_id", productData.getDetail().getBrand().id + "");
                }
            }
            params.put("goods_location", position + "");

            if (!TextUtils.isEmpty(SceneModuleConfig.getSearchPageFrom())) {
                params.put("search_page_from", SceneModuleConfig.getSearchPageFrom());
            }
            if (!TextUtils.isEmpty(SceneModuleConfig.getRecommendPageFrom())) {
                params.put("recommend_page_from", SceneModuleConfig.getRecommendPageFrom());
            }

            Activity topActivity = NiceApplication.getApplication().getCurrentActivity();
            if (topActivity instanceof RecommendSkuListActivity) {
                Map<String, String> enterExtras = ((RecommendSkuListActivity) topActivity).getEnterExtras();
                params.putAll(enterExtras);

            } else if (topActivity instanceof BrandDetailActivity) {
                Map<String, String> enterExtras = ((BrandDetailActivity) topActivity).getRecommendExtras();
                params.putAll(enterExtras);

            } else if (topActivity instanceof ShopSkuSearchActivity) {

                Map<String, String> enterExtras = ((ShopSkuSearchActivity) topActivity).getExtraParams();
                params.putAll(enterExtras);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Handles a second-hand sku tap: notifies the listener if set, then stores the sku log params
     * as enter extras so they are already set when navigation starts. A non-empty detailUrl is
     * opened directly; otherwise a detail uri is built from the sku with a second_hand_tab_detail
     * source. Any exception, including a payload that is not an SHSkuDetail, is caught and
     * printed.
     */
    private void openSkuDetail(ViewWrapper<IndexedItem, BaseItemView> holder, View view) {
        try {
            if (this.itemClickListener != null) {
                this.itemClickListener.onItemClick(holder.getView());
            }
            IndexedItem indexedItem = holder.getView().getData2();
            SHSkuDetail skuDetail = (SHSkuDetail) indexedItem.getItem();
            if (skuDetail != null) {
                SceneModuleConfig.setEnterExtras(buildSkuLogParams(skuDetail));
                if (!TextUtils.isEmpty(skuDetail.detailUrl)) {
                    Router.handleUrlWithContext(Uri.parse(skuDetail.detailUrl), holder.getView().getContext());
                } else {
                    Uri uri = Router.secondhandDetailUri(skuDetail, "second_hand_tab_detail");
                    Router.handleUrlWithContext(uri, holder.getView().getContext());
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached only from type 4 cells; enter extras and the click event are produced only when a
     * listener is set, and both happen before the listener is notified.
     */
    private void onProductItemClick(int position, BaseItemView item) {
        try {
            if (this.itemClickListener != null) {
                ShopSkuSearchProductItemView.ProductData productData = (ShopSkuSearchProductItemView.ProductData) item.getData2().getItem();

                handleProductClick(productData, position);

                this.itemClickListener.onItemClick(item);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores product log params as enter extras, then sends a goods_click event of the recommend
     * or search kind depending on listType; a null product does nothing.
     */
    private void handleProductClick(ShopSkuSearchProductItemView.ProductData productData, int position) {
        if (productData == null) {
            return;
        }
        String goodsId = productData.id + "";

        SceneModuleConfig.setEnterExtras(buildProductLogParams(productData, position));

        if (this.listType == SkuSearchResultFragment.ResultType.SNEAKER_RECOMMEND_LIST) {
            logRecommendGoodsClick(goodsId);
        } else {
            logSearchGoodsClick(goodsId);
        }

    }

    /**
     * Click counterpart of logRecommendGoodsDisplay, but skipped when no activity is current.
     */
    private void logRecommendGoodsClick(String goodsId) {
        try {
            Activity topActivity = NiceApplication.getApplication().getCurrentActivity();
            if (topActivity == null) {
                return;
            }

            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", "product_detail_recommend");
            params.put("page_level", "level_two");
            params.put("goods_id", goodsId);
            ImpressLogAgent.onActionEvent(topActivity, "goods_click", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        BaseItemView itemView = null;
        // Views of types 1, 3, 12 and 35 take the listener held at this moment, so a listener set
        // later does not reach views already built; types not listed here yield null.
        switch (viewType) {
            case 0:
                itemView = ShopSkuSearchHistoryTitleView_.build(context, null);
                break;
            case 1:
                ShopSkuSearchHistoryLayoutView histView = ShopSkuSearchHistoryLayoutView_.create(context, null);
                histView.setOnClickListener(itemClickListener);
                itemView = histView;
                break;
            case 2:
                itemView = ShopSkuSearchHotTitleView_.build(context, null);
                break;
            case 3:
                ShopSkuSearchHotResultItemView hotResultItemView = ShopSkuSearchHotResultItemView_.build(context, null);
                hotResultItemView.setOnClickListener(itemClickListener);
                itemView = hotResultItemView;
                break;
            case 12:
                ShopSkuSearchHotNormalResultItemView hotNormalResultItemView = ShopSkuSearchHotNormalResultItemView_.build(context, null);
                hotNormalResultItemView.setOnClickListener(itemClickListener);
                itemView = hotNormalResultItemView;
                break;
            case 9:
                itemView = SkuSearchTipView_.build(context);
                break;
            case 4:
                // Product cells get their style here at creation and again on every bind.
                itemView = new ShopSkuSearchProductItemView(ShopSkuSearchProductItemView.styleForFlag(newGoodsCardStyle), context);
                break;
            case 15:
                itemView = SkuDiscoverSHSkuView_.buildWithAttrs(context, null);
                break;
            case 5:
                itemView = ShopSkuSearchBottomSuggestItemView_.create(context, null);
                break;
            case 7:
                SkuFeedbackView skuFeedbackView = SkuFeedbackView_.createView(context);
                // Feedback cells are tagged with the search_result source.
                skuFeedbackView.setFrom("search_result");
                itemView = skuFeedbackView;
                break;
            case 18:
                itemView = SelectOldProductItemView_.create(context);
                break;
            case 35:
                ShopSkuSearchCardItemView cardItemView = new ShopSkuSearchCardItemView(context);
                itemView = cardItemView;
                cardItemView.setOnClickListener(itemClickListener);
                break;
            default:
                break;
        }
        return itemView;
    }

    /**
     * Sends display and expose events for product (4) and second-hand sku (15) items and returns
     * true; returns false without logging for a null item, a null payload or any other type. The
     * display event picks the recommend or search variant from listType, and sku items report
     * skuId as goods_id.
     */
    @Override
    public boolean log(IndexedItem item) {
        if (item == null || item.getItem() == null) {
            return false;
        }

        // 4: product result item, 15: second-hand sku item
        if (item.getPosition() == 4) {
            ShopSkuSearchProductItemView.ProductData productData = (ShopSkuSearchProductItemView.ProductData) item.getItem();
            String goodsId = String.valueOf(productData.id);
            if (this.listType == SkuSearchResultFragment.ResultType.SNEAKER_RECOMMEND_LIST) {
                logRecommendGoodsDisplay(goodsId);
            } else {
                logSearchGoodsDisplay(goodsId);
            }
            logProductExpose(item);

            return true;

        } else if (item.getPosition() == 15) {
            SHSkuDetail skuDetail = (SHSkuDetail) item.getItem();
            String goodsId = String.valueOf(skuDetail.skuId);
            if (this.listType == SkuSearchResultFragment.ResultType.SNEAKER_RECOMMEND_LIST) {
                logRecommendGoodsDisplay(goodsId);
            } else {
                logSearchGoodsDisplay(goodsId);
            }
            logSkuExpose(item);

            return true;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<IndexedItem, BaseItemView> holder, int position) {
        // Product, card and second-hand sku cells keep their own layout params and occupy one
        // column; every other type gets new full-span params on each bind so it stretches across
        // the grid.
        if (holder.getItemViewType() == 4 || holder.getItemViewType() == 35
                || holder.getItemViewType() == 15) {
            // do nothing

        } else {
            // set full span
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                    StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
            layoutParams.setFullSpan(true);
            holder.itemView.setLayoutParams(layoutParams);
        }

        // Reapplied on every bind so a change made through setNewGoodsCardStyle reaches recycled
        // product views.
        if (holder.getView() instanceof ShopSkuSearchProductItemView) {
            ((ShopSkuSearchProductItemView) holder.getView()).setStyleType(ShopSkuSearchProductItemView.styleForFlag(newGoodsCardStyle));
        }


        // Click handlers are replaced on every bind so each refers to the current holder, and the
        // product handler captures the position passed to this bind. The cast makes the product
        // lambda an ItemClickListener, so it receives the clicked BaseItemView.
        if (holder.getItemViewType() == 15) {
            holder.getView().setOnClickListener(view -> openSkuDetail(holder, view));
        } else if (holder.getItemViewType() == 4) {
            ((ShopSkuSearchProductItemView) holder.getView()).setOnClickListener((ItemClickListener) view -> onProductItemClick(position, view));
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // An item returning 15 here, for example, is created as a second-hand sku cell and is also
        // one of the two types log reports.
        return getItem(position).getPosition();
    }

    /**
     * Reaches product views already built at their next bind, since onBindViewHolder restyles
     * them.
     */
    public void setNewGoodsCardStyle(boolean b) {
        this.newGoodsCardStyle = b;
    }

    /**
     * Views built before this call keep the previous listener; product and sku clicks read the
     * field at click time.
     */
    public void setOnClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(BaseItemView view);
    }

    /**
     * Read only when product log params are built, so it affects later clicks and exposes.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    /**
     * Read at display and click logging time to choose recommend or search events.
     */
    public void setType(SkuSearchResultFragment.ResultType type) {
        listType = type;
    }

}
